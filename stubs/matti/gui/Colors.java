// Stand-in for the missing matti library: the colours that its drawings use.
package matti.gui;

import java.awt.Color;

public class Colors
{
  public static final Color BACKGROUND = Color.white;
  public static final Color FOREGROUND = Color.black;
  public static final Color AXIS       = Color.gray;
  public static final Color HIGHLIGHT  = Color.red;
  public static final Color PATH       = Color.blue;
}
