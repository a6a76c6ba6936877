// Stand-in for the missing matti library: a panel that its subclass draws on and takes mouse
// events through.
package matti.gui;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import matti.geom.IntPoint;
import matti.geom.Rect;

public abstract class DrawPanel extends Canvas
{
  /** The panel's current height. */
  protected int height;

  public DrawPanel(MApplet applet)
  {
    MouseAdapter mouse = new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        DrawPanel.this.mouseClicked(new IntPoint(e.getX(), e.getY()));
      }

      public void mouseMoved(MouseEvent e)
      {
        DrawPanel.this.mouseMoved(new IntPoint(e.getX(), e.getY()));
      }

      public void mouseExited(MouseEvent e)
      {
        DrawPanel.this.mouseExited(new IntPoint(e.getX(), e.getY()));
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
    applet.add(this);
  }

  /** Sets the bounds, then lets the subclass lay itself out for the new size. */
  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    this.height = height;
    setupComponent();
  }

  public Rect getBounds()
  {
    return new Rect(getX(), getY(), getWidth(), getHeight());
  }

  /** Draws once the panel has a size, and so a layout. */
  public void paint(Graphics g)
  {
    if (getWidth() > 0 && getHeight() > 0)
      draw(new MGraphics(g));
  }

  public abstract void draw(MGraphics canvas);

  public void setupComponent()
  {}

  public void mouseClicked(IntPoint pt)
  {}

  public void mouseMoved(IntPoint pt)
  {}

  public void mouseExited(IntPoint pt)
  {}
}
