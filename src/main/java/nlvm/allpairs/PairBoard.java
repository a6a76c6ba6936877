/*
 * Draws a gridWidth by gridHeight window of integer lattice points whose lower-left point is
 * (originX, originY), with maxX and maxY holding the upper-right point. The path is an ordered
 * list of int[2] world coordinates; a click near a visible point appends it unless it is already
 * in the path, and each append is reported to the applet so it can list the point. Scrolling
 * shifts origin and max together, and drawing maps world coordinates to pixels by subtracting the
 * origin and flipping y. computeLayout, run from setupComponent or setGridSize, must run before
 * drawing or hit testing, since cell sizes and point squares come from it.
 */
package nlvm.allpairs;

import java.awt.Font;
import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.Rect;
import matti.util.ListEnumeration;
import matti.util.ObjectList;
import matti.gui.MApplet;
import matti.gui.Colors;
import matti.gui.DrawPanel;
import matti.gui.MFont;
import matti.gui.MGraphics;

public class PairBoard extends DrawPanel
{
  AllPairsApplet applet;
  // grid properties
  /*------------------------------------------------------*/
  int    gridWidth = 7;
  int   gridHeight = 7;
  int      originX = 0;
  /**
   * Relies on gridWidth and gridHeight being declared above; maxX and maxY are always set to
   * origin plus size minus one, so the window covers exactly gridWidth by gridHeight points.
   */
  int         maxX = gridWidth - 1;
  int      originY = 0;
  int         maxY = gridHeight - 1;
  /**
   * While true, left and down scrolling are never blocked, so the window can move into negative
   * coordinates.
   */
  boolean unbounded = true;
  /**
   * Pixels per lattice step, set by computeLayout to the panel width divided by gridWidth plus
   * one, which leaves a one-cell margin around the points.
   */
  int    cellWidth;
  int     cellHeight;
  int    pointSize = 7;
  /**
   * Indexed by offset from the origin, not by world coordinate; rebuilt by computeLayout.
   */
  Rect[][] pointShapes = 
    new Rect[gridWidth + 1][gridHeight + 1];
  int    spareWidth;
  int   spareHeight;

  /**
   * Holds int[2] world coordinates in the order they were added.
   */
  ObjectList  path = new ObjectList();

  boolean showCoords = true;
  /*------------------------------------------------------*/
  Rect hoverBounds = null;
  int[] hoverPoint;
  MFont labelFont =
    new MFont("SansSerif", Font.PLAIN, 14);
  /*------------------------------------------------------*/
  // allow the main applet to add to the path
  //  and point to the newly added point
  /*------------------------------------------------------*/
  public void addPoint(int x, int y)
  {
    int[] newPoint = new int[2];
    newPoint[0] = x;
    newPoint[1] = y;
    path.add(newPoint);
    // Passes the size after appending, which gives the applet a 1-based index.
    applet.addPathEntry(path.size(), newPoint);
  }
  /*------------------------------------------------------*/
  public boolean canScrollDown()
  {
    // Left and down answer true while unbounded is set, and otherwise only while the origin is
    // above zero; right and up are never limited.
    return(unbounded || (originY > 0));
  }
  /*------------------------------------------------------*/
  public boolean canScrollLeft()
  {
    return(unbounded || (originX > 0));
  }
  /*------------------------------------------------------*/
  public boolean canScrollRight() { return(true); }
  /*------------------------------------------------------*/
  public boolean canScrollUp() { return(true); }
  /*------------------------------------------------------*/
  public void clearPath()
  {
    hoverBounds = null;
    hoverPoint  = null;
    path.removeAllItems();
    // Clearing also returns the window to (0, 0) at the current grid size.
    originX = 0;
    maxX = gridWidth - 1;
    originY = 0;
    maxY = gridHeight - 1;
    repaint();
  }
  /*------------------------------------------------------*/
  public void draw(MGraphics canvas)
  {
    Rect viewBounds = getBounds();
    // Only the size is needed here; moving the rectangle to 0, 0 gives the panel's own drawing
    // area.
    viewBounds.setLocation(0, 0);   
    // vertical gridline
    if ((originX <= 0) && (maxX >= 0))
    {
      canvas.setColor(Colors.AXIS);
      // The axis x = 0 lies -originX columns right of the first column, so its pixel is (|originX|
      // + 1) times cellWidth plus half a point; with originX -2, cellWidth 50 and pointSize 7 that
      // is 153.
      int x = (Math.abs(originX) + 1) * cellWidth + pointSize / 2;
      canvas.drawLine(x, viewBounds.top,
                        x, viewBounds.bottom);
    }
    // horizontal gridline
    if ((originY <= 0) && (maxY >= 0))
    {
      canvas.setColor(Colors.AXIS);
      // Rows count down from maxY, so the axis y = 0 sits maxY + 1 cells from the top; with maxY 4
      // and cellHeight 40 it is at 203.
      int y = (maxY + 1) * cellHeight + pointSize / 2;
      canvas.drawLine(viewBounds.left,
                          y,
                          viewBounds.right,
                          y);
    }
    canvas.setColor(Colors.FOREGROUND);
    for (int i = 0; i < gridWidth; i++)
      for (int j = 0; j < gridHeight; j++)
        canvas.fill(pointShapes[i][j]);
    // The first point is highlighted on its own, then each later point is highlighted and joined
    // by a line to the one before it.
    if (path.size() > 0)
    {
      Enumeration elems = path.enumerate();
      int[] prevPoint = (int[])elems.nextElement();
      canvas.setColor(Colors.HIGHLIGHT);
      // Only points inside the window have a square to fill; points outside it are still used as
      // line ends below.
      if ((prevPoint[0] >= originX) &&
          (prevPoint[0] <= maxX)    &&
          (prevPoint[1] >= originY) &&
          (prevPoint[1] <= maxY))
      {
        canvas.fill( 
         pointShapes[prevPoint[0] - originX][prevPoint[1] -
                       originY]);
      }
      while(elems.hasMoreElements())
      {
        int[] nextPoint = (int[])elems.nextElement();
        canvas.setColor(Colors.HIGHLIGHT);
        // highlight the point; 
        if ((nextPoint[0] >= originX) &&
            (nextPoint[0] <= maxX)    &&
            (nextPoint[1] >= originY) &&
            (nextPoint[1] <= maxY))
        {
          canvas.fill( 
           pointShapes[nextPoint[0] - originX][nextPoint[1] -
                         originY]);
        }
        // draw the connecting line
        canvas.setColor(Colors.PATH);
        // Same column and row mapping as the axes, with y flipped through maxY; a line to a point
        // outside the window runs past the grid rather than being skipped.
        int x1 = 
          (prevPoint[0] - originX + 1) *
            cellWidth + pointSize / 2;
        int y1 = 
          (maxY - prevPoint[1] + 1) *
            cellHeight + pointSize / 2;
        int x2 = 
          (nextPoint[0] - originX + 1) *
          cellWidth + 
          pointSize / 2;
        int y2 = 
          (maxY - nextPoint[1] + 1) *
          cellHeight + 
          pointSize / 2;
        canvas.drawThickLine(new
          IntPoint(x1, y1), 
          new IntPoint(x2, y2), 2);
        prevPoint = nextPoint;
      }
    }
    if (showCoords && (hoverBounds != null))
    {
      canvas.setColor(Colors.FOREGROUND);
      canvas.setFont(labelFont);
      // Drawn inside the 50 by 20 box that mouseMoved places just above the cursor.
      canvas.drawStringIn("(" + 
                            hoverPoint[0] + ", " + 
                            hoverPoint[1] + ")", 
                            hoverBounds);
    }
    // draw the origin point
      canvas.setColor(Colors.FOREGROUND);
      canvas.setFont(labelFont);
      // Labels the window's lower-left point, centred horizontally on its square and one font
      // height below the square's top.
      String originString =
        "(" + originX + ", " + originY + ")";
      int sWidth  = canvas.stringWidth(originString);
      int sHeight = canvas.getFontHeight();
      canvas.drawString(originString, 
      pointShapes[0][0].left - sWidth / 2,
                 pointShapes[0][0].top + sHeight);

  }
  /*------------------------------------------------------*/
  // grid point near the given mouse position, or null
  /*------------------------------------------------------*/
  private final int[] findPointAt
    (IntPoint pt)
  {
    int[] retval = null;
    // Converts the pixel to lattice units, measuring y up from the bottom edge so it grows with
    // world y.
    double xPos  = (double)pt.x / cellWidth;
    double yPos  = 
      ((double)this.height - pt.y) / 
        cellHeight;
    double xFrac = xPos - Math.floor(xPos);
    double yFrac = yPos - Math.floor(yPos);
    // A click counts only when both fractions lie within 0.2 of a whole number, that is, within a
    // fifth of a cell of a lattice point; with cellWidth 50, x 148 gives 2.96 and passes, while x
    // 125 gives 2.5 and fails.
    if (((xFrac < 0.2) || (xFrac > 0.8)) &&
        ((yFrac < 0.2) || (yFrac > 0.8)))
    {
      // Rounding finds the nearest lattice step and subtracting 1 removes the margin cell, so 2.96
      // becomes column 2, which is world x originX + 2.
      int x = originX + (int)Math.round(xPos) - 1;
      int y = originY + (int)Math.round(yPos) - 1;
      // Hits in the margins or beyond the last point return null.
      if ((x < originX) || (x > maxX)) ;
      else if ((y < originY) || (y > maxY)) ;
      else
      {
        retval = new int[2];
        retval[0] = x;
        retval[1] = y;
      }
    }
    return(retval);
  }
  /*------------------------------------------------------*/
  public ListEnumeration getPathPoints()
  {
    return(path.enumerate());
  }
  /*------------------------------------------------------*/
  public int getOriginX()
  {
    return(originX);
  }
  /*------------------------------------------------------*/
  public int getOriginY()
  {
    return(originY);
  }
  /*------------------------------------------------------*/
  public int getGridWidth()
  {
    return(gridWidth);
  }
  /*------------------------------------------------------*/
  public int getGridHeight()
  {
    return(gridHeight);
  }
  /*------------------------------------------------------*/
  public void mouseClicked(IntPoint pt)
  {
    int[] point = findPointAt(pt);
    if (point != null)
    {
      // don't allow duplicates
      boolean found = false;
      // Linear scan over the whole path that stops at the first match; clicking a point already in
      // the path adds nothing but still repaints.
      Enumeration elems = path.enumerate();
      while (elems.hasMoreElements() && !found)
      {
        int[] pathPoint = (int[])elems.nextElement();
        found = (pathPoint[0] == point[0]) && (pathPoint[1] == point[1]);
      }
      if (found == false)
        addPoint(point[0], point[1]);
    }
    repaint();
  }
  /*------------------------------------------------------*/
  public void mouseExited(IntPoint pt)
  {  
    hoverBounds =  null;
    hoverPoint  = null;
    repaint();
  }
  /*------------------------------------------------------*/
  public void mouseMoved(IntPoint pt)
  {
    int[] point = findPointAt(pt);
    if (point != null)
    {
      // A 50 by 20 box starting 25 pixels left of and above the cursor, so the label sits centred
      // over it.
      hoverBounds = new Rect(pt.x - 25,
                                                pt.y - 25, 50, 20);
      hoverPoint = point;
    }
    else
    {
      hoverBounds = null;
      hoverPoint  = null;
    }
    repaint();
  }
  /*------------------------------------------------------*/
  public void scrollDown()
  {
   // Origin and max move together so the window keeps its size; path points keep their world
   // coordinates and only their place on screen changes.
   if (canScrollDown())
   {
     originY--;
     maxY--;
     repaint();
   }
  }
  /*------------------------------------------------------*/
  public void scrollLeft()
  {
    if (canScrollLeft())
    {
      originX--;
      maxX--;
      repaint();
    }
  }
  /*------------------------------------------------------*/
  public void scrollRight()
  {
    if (canScrollRight())
    {
      originX++;
      maxX++;
      repaint();
    }
  }
  /*------------------------------------------------------*/
  public void scrollUp()
  {
    if (canScrollUp())
    {
      originY++;
      maxY++;
      repaint();
    }
  }
  /*------------------------------------------------------*/
  public void setOrigin(int x, int y)
  {
    // Neither this nor setGridSize repaints; the loader calls AllPairsApplet.refresh afterwards.
    originX = x;
    maxX = originX + gridWidth - 1;
    originY = y;
    maxY = originY + gridHeight - 1;
  }
  /*------------------------------------------------------*/
  public void setGridSize(int x, int y)
  {
    gridWidth = x;
    gridHeight = y;
    maxX = originX + gridWidth - 1;
    maxY = originY + gridHeight - 1;
    // Cell sizes and point squares depend on the grid size, so they are rebuilt here rather than
    // waiting for setupComponent.
    computeLayout();
  }
  /*------------------------------------------------------*/
  // compute the grid layout and the point shapes
  /*------------------------------------------------------*/
  public void setupComponent()
  {
    computeLayout();
  }
  /*------------------------------------------------------*/
  private final void computeLayout()
  {
    // Integer division leaves spareWidth and spareHeight pixels over, between 0 and gridWidth or
    // gridHeight; a 400-pixel-wide panel showing 7 points gets cellWidth 50 and spareWidth 0.
    cellWidth = getWidth() / (gridWidth + 1);
    cellHeight = getHeight() / (gridHeight + 1);
    spareWidth  = getWidth() - (gridWidth + 1) * cellWidth;
    spareHeight = getHeight() - (gridHeight + 1) * cellHeight;
    pointShapes = new Rect[gridWidth + 1][gridHeight + 1];
    // With cellWidth 50, spareWidth 0 and pointSize 7, column 0 starts at 50 - 3 = 47, so its
    // 7-pixel square covers x 50.
    for (int i = 0; i <= gridWidth; i++)
      for (int j = 0; j <= gridHeight; j++)
      {
        // Offsets the square by half its size so it roughly centres on the lattice line, shifted
        // by half the leftover width.
        int pointX = 
          (i + 1) * cellWidth - (int)Math.floor(
            pointSize / 2 - 
              (spareWidth / 2.0));
        // Rows are placed up from the bottom edge; a 400-pixel-tall panel with cellHeight 50,
        // spareHeight 0 and pointSize 7 puts the top of row 0 at 400 - 53 = 347.
        int pointY = 
          this.height - 
            ( ((j + 1) * cellHeight) + 
              (int)Math.floor(pointSize / 2 + 
                (spareHeight / 2.0))); 
        pointShapes[i][j] = 
          new Rect(pointX, pointY, pointSize, pointSize);
      }
  }
  /*------------------------------------------------------*/
  // remove the last point of the path
  /*------------------------------------------------------*/
  public void undoLastPoint()
  {
    // Only the path changes here; the applet removes its own last list entry after calling this.
    int pathSize = path.size();
    if (pathSize > 0)
    {
      path.remove(path.itemAt(pathSize - 1));
    }
    repaint();
  }
  /*------------------------------------------------------*/
  public PairBoard
    (MApplet applet)
  {
    super(applet);
    // The board can only be built for an AllPairsApplet, because addPoint calls back into it.
    this.applet = (AllPairsApplet)applet;
    setBackground(Colors.BACKGROUND);
  }
  /*------------------------------------------------------*/
}
