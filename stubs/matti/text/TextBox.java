// Stand-in for the missing matti library: a block of text wrapped to its width.
package matti.text;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;

import matti.gui.Alignment;
import matti.gui.MApplet;

public class TextBox extends Canvas
{
  private final String text;
  private Alignment alignment;

  public TextBox(MApplet applet, String text)
  {
    this.text = text;
    applet.add(this);
  }

  /** This box only draws its text, which can't be typed into either way. */
  public void setEditable(boolean editable)
  {}

  public void setAlignment(Alignment alignment)
  {
    this.alignment = alignment;
    repaint();
  }

  /** Draws the words line by line, each line as long as the width allows. */
  public void paint(Graphics g)
  {
    FontMetrics metrics = g.getFontMetrics();
    int y = metrics.getAscent();
    String line = "";
    for (String word : text.split(" "))
    {
      String longer = line.isEmpty() ? word : line + " " + word;
      if (!line.isEmpty() && metrics.stringWidth(longer) > getWidth())
      {
        drawLine(g, metrics, line, y);
        y += metrics.getHeight();
        longer = word;
      }
      line = longer;
    }
    drawLine(g, metrics, line, y);
  }

  private void drawLine(Graphics g, FontMetrics metrics, String line, int y)
  {
    int x = (alignment == Alignment.CENTER) ? (getWidth() - metrics.stringWidth(line)) / 2 : 0;
    g.drawString(line, x, y);
  }
}
