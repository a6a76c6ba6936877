/*
 * Reads an allPairsConfig XML document into the applet: it clears the current path, applies the
 * first numpoints and lowerleftcoords elements if present, appends every pair element in document
 * order and then repaints. Clearing must come first, because clearing also resets the board's
 * origin and would undo a lowerleftcoords value applied before it.
 */
package nlvm.allpairs;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class AllPairsLoader extends XmlAppletLoader
{
  /*----------------------------------------------------*/
  protected void processDocument()
  {
    XmlElement rootElem =
      getRootElement("allPairsConfig");
    // A document with any other root leaves the applet unchanged.
    if (rootElem == null)
      return;
    ((AllPairsApplet)applet).clearPairs();
    // read in the extents of the grid
    XmlElementList subElems =
      rootElem.getChildren("numpoints");
    if (subElems.hasNext())
    {
      XmlElement elem = subElems.next();
      int x = elem.getIntAttribute("xpoints");
      int y = elem.getIntAttribute("ypoints");
      ((AllPairsApplet)applet).setGridSize(x, y);
    }
    // read in its location
    subElems =
      rootElem.getChildren("lowerleftcoords");
    if (subElems.hasNext())
    {
      XmlElement elem = subElems.next();
      int x = elem.getIntAttribute("x");
      int y = elem.getIntAttribute("y");
      ((AllPairsApplet)applet).setLowerLeft(x, y);
    }
    // read in the pairs
    subElems =
      rootElem.getChildren("pair");
    // Pairs go through addPair, which skips the duplicate check a mouse click applies, so a pair
    // repeated in the file becomes two path points and two list entries.
    while (subElems.hasNext())
    {
      XmlElement elem = subElems.next();
      int x = elem.getIntAttribute("x");
      int y = elem.getIntAttribute("y");
      ((AllPairsApplet)applet).addPair(x, y);
    }
    ((AllPairsApplet)applet).refresh();
  }
  /*----------------------------------------------------*/
  public void reset()
  {
    ((AllPairsApplet)applet).clearPairs();
  }
  /*----------------------------------------------------*/
  public AllPairsLoader(MApplet applet)
  {
    super(applet);
  }
  /*----------------------------------------------------*/
}
