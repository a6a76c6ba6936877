// Stand-in for the missing matti library: a push button showing an image or a label.
package matti.gui.buttons;

import java.awt.Color;
import java.awt.Graphics;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.MGraphics;
import matti.gui.MImage;

public class MButton extends ButtonBase
{
  private final MApplet applet;
  private final String label;
  private MImage image;

  public MButton(MApplet applet)
  {
    this(applet, null);
  }

  public MButton(MApplet applet, String label)
  {
    super(applet);
    this.applet = applet;
    this.label = label;
  }

  /** Reads the named image that lies beside the applet's class. */
  public MImage loadImage(String name)
  {
    return new MImage(getToolkit().getImage(applet.getClass().getResource(name)));
  }

  public void setImage(MImage image)
  {
    this.image = image;
    repaint();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    repaint();
  }

  /** Draws a raised frame with the image or label centred, greyed while disabled. */
  public void paint(Graphics g)
  {
    int w = getWidth();
    int h = getHeight();
    g.setColor(Color.lightGray);
    g.fill3DRect(0, 0, w, h, true);
    if (image != null)
    {
      g.drawImage(image.image, (w - image.image.getWidth(this)) / 2,
                  (h - image.image.getHeight(this)) / 2, this);
    }
    else if (label != null)
    {
      g.setColor(Color.black);
      g.setFont(getFont());
      new MGraphics(g).drawStringIn(label, new Rect(0, 0, w, h));
    }
    if (!isEnabled())
    {
      g.setColor(new Color(192, 192, 192, 128));
      g.fillRect(0, 0, w, h);
    }
  }
}
