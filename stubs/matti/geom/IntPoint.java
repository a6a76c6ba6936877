// Stand-in for the missing matti library: a point with integer coordinates.
package matti.geom;

public class IntPoint
{
  public int x;
  public int y;

  public IntPoint(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
}
