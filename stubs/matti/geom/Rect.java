// Stand-in for the missing matti library: a rectangle that also gives its edges.
package matti.geom;

import java.awt.Rectangle;

public class Rect extends Rectangle
{
  public int left;
  public int top;
  public int right;
  public int bottom;

  public Rect(int x, int y, int width, int height)
  {
    super(x, y, width, height);
    setLocation(x, y);
  }

  /** Moves the rectangle, keeping its size. */
  public void setLocation(int x, int y)
  {
    super.setLocation(x, y);
    left   = x;
    top    = y;
    right  = x + width;
    bottom = y + height;
  }
}
