// Stand-in for the missing matti library: one line of text.
package matti.gui;

import java.awt.Label;

public class MLabel extends Label
{
  public MLabel(MApplet applet, String text)
  {
    super(text);
    applet.add(this);
  }
}
