// Stand-in for the missing matti library: an image that a button draws.
package matti.gui;

import java.awt.Image;

public class MImage
{
  public final Image image;

  public MImage(Image image)
  {
    this.image = image;
  }
}
