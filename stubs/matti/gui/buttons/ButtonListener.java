// Stand-in for the missing matti library: what a button tells its listeners.
package matti.gui.buttons;

public interface ButtonListener
{
  void buttonPressed(ButtonBase button);

  void buttonReleased(ButtonBase button);
}
