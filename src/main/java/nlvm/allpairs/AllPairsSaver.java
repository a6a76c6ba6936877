/*
 * Writes the applet's state as the XML that AllPairsLoader reads back: the window's lower-left
 * point, the grid size, then one pair element per path point in path order, using the same element
 * and attribute names the loader expects.
 */
package nlvm.allpairs;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

public class AllPairsSaver extends XmlAppletSaver
{
  private AllPairsApplet applet;
  /*----------------------------------------------------*/
  public void write()
  {
    writeLine("<?xml version='1.0'?>");
    writeLine("<allPairsConfig>");
    writeLine("  <lowerleftcoords x='" 
        + applet.getLowerLeftX() + "' y='"
        + applet.getLowerLeftY() + "'/>");
    writeLine("  <numpoints xpoints='" + applet.getGridWidth() + "' " +
      "ypoints='" + applet.getGridHeight() + "'/>");
    writePairs();
    writeLine("</allPairsConfig>");
  } 
  /*----------------------------------------------------*/
  private final void writePairs()
  {
    Enumeration elems = applet.getPairs();
    while (elems.hasMoreElements())
    {
      // Each path element is an int[2] {x, y}, as built by PairBoard.addPoint.
      int[] nextPair = (int[])elems.nextElement();
      writeLine("  <pair x='" +
        nextPair[0] + "' y='" + 
        nextPair[1] + "'" +
        " />");
    }
  }
  /*----------------------------------------------------*/
  public AllPairsSaver(MApplet applet)
  {
    super(applet);
    // The cast throws ClassCastException unless the applet is an AllPairsApplet.
    this.applet = (AllPairsApplet)applet;
  }
  /*----------------------------------------------------*/
}
