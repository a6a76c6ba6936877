// Stand-in for the missing matti library: how a text box places its lines.
package matti.gui;

public enum Alignment
{
  CENTER
}
