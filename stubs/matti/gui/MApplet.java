// Stand-in for the missing matti library: the applet base class, written from its callers.
package matti.gui;

import java.applet.Applet;
import java.awt.Color;

/**
 * An applet whose components place themselves by bounds. The host calls init(), which builds the
 * applet's components and then loads its configuration.
 */
public abstract class MApplet extends Applet
{
  public void init()
  {
    setLayout(null);
    initialize();
    loadConfig();
  }

  public abstract void initialize();

  public void loadConfig()
  {}

  public Color getAppletBackground()
  {
    return getBackground();
  }
}
