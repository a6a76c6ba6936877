// Stand-in for the missing matti library: a component that reports presses and releases.
package matti.gui.buttons;

import java.awt.Canvas;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import matti.gui.MApplet;

public abstract class ButtonBase extends Canvas
{
  private final ArrayList<ButtonListener> listeners = new ArrayList<>();

  public ButtonBase(MApplet applet)
  {
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (isEnabled())
          for (ButtonListener listener : listeners)
            listener.buttonPressed(ButtonBase.this);
      }

      public void mouseReleased(MouseEvent e)
      {
        if (isEnabled())
          for (ButtonListener listener : listeners)
            listener.buttonReleased(ButtonBase.this);
      }
    });
    applet.add(this);
  }

  public void addButtonListener(ButtonListener listener)
  {
    listeners.add(listener);
  }
}
