// Stand-in for the missing matti library: the drawing surface that a DrawPanel hands to draw().
package matti.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import matti.geom.IntPoint;
import matti.geom.Rect;

public class MGraphics
{
  private final Graphics graphics;

  public MGraphics(Graphics graphics)
  {
    this.graphics = graphics;
  }

  public void setColor(Color color)
  {
    graphics.setColor(color);
  }

  public void setFont(MFont font)
  {
    graphics.setFont(font);
  }

  public void drawLine(int x1, int y1, int x2, int y2)
  {
    graphics.drawLine(x1, y1, x2, y2);
  }

  public void fill(Rect rect)
  {
    graphics.fillRect(rect.x, rect.y, rect.width, rect.height);
  }

  public void drawThickLine(IntPoint from, IntPoint to, int width)
  {
    Graphics2D g2 = (Graphics2D)graphics;
    Stroke stroke = g2.getStroke();
    g2.setStroke(new BasicStroke(width));
    g2.drawLine(from.x, from.y, to.x, to.y);
    g2.setStroke(stroke);
  }

  public void drawString(String text, int x, int y)
  {
    graphics.drawString(text, x, y);
  }

  /** Draws the text centred in the rectangle. */
  public void drawStringIn(String text, Rect rect)
  {
    FontMetrics metrics = graphics.getFontMetrics();
    graphics.drawString(text,
      rect.x + (rect.width - metrics.stringWidth(text)) / 2,
      rect.y + (rect.height - metrics.getHeight()) / 2 + metrics.getAscent());
  }

  public int stringWidth(String text)
  {
    return graphics.getFontMetrics().stringWidth(text);
  }

  public int getFontHeight()
  {
    return graphics.getFontMetrics().getHeight();
  }
}
