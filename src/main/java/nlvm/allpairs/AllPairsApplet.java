/*
 * Runs a counting exercise in which the user builds a path over a grid of integer lattice points
 * drawn by a PairBoard, with a list box on the left echoing each point as it is added. Arrow
 * buttons move the board's visible window, Undo drops the last point and Clear empties the path;
 * after each button release the arrow buttons are enabled or disabled from the board's answers.
 * initialize must run first, since it creates every component and then calls layoutComponents,
 * which sizes them all. A configuration can be read through AllPairsLoader and written as XML
 * through AllPairsSaver, both working through the getters and setters here.
 */
package nlvm.allpairs;

import java.awt.Font;

import matti.text.TextBox;
import matti.gui.MApplet;
import matti.gui.buttons.MButton;
import matti.gui.buttons.ButtonBase;
import matti.gui.buttons.ButtonListener;
import matti.gui.MLabel;
import matti.gui.Alignment;
import matti.gui.MFont;
import matti.gui.MImage;
import matti.util.ListEnumeration;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlAppletSaver;

import mattix.gui.lists.ListBox;
import mattix.gui.lists.ListItem;

public class AllPairsApplet extends MApplet
                            implements ButtonListener
{
  private PairBoard  board;
  private MLabel       titleLabel;
  private TextBox  instructionsLabel;
  private MButton               leftButton;
  private MButton              rightButton;
  private MButton                 upButton;
  private MButton               downButton;
  private MButton               undoButton;
  private MButton              clearButton;
  /**
   * One entry per path point, in path order; Undo relies on the last entry matching the board's
   * last point.
   */
  private ListBox               pairList;
  /*------------------------------------------------------*/
  public void addPathEntry
    (int i,
     int[] point)
  {
    // The index comes from PairBoard.addPoint as the path size after appending, so entries count
    // from 1; point {2, 5} added third reads "3->(2,5)".
    pairList.addItem(new ListItem("" + i + "->(" 
                      + point[0] + ","
                      + point[1] + ")", null));
    // Keeps the newest entry in view once the list outgrows its 17 visible lines.
    pairList.scrollToBottom();
  }
  /*------------------------------------------------------*/
  public void addPair
    (int x, int y)
  {
    // The board appends the point and calls back addPathEntry, so the list updates with no further
    // work here; unlike a mouse click, this route makes no duplicate check.
    board.addPoint(x, y);
  }
  /*------------------------------------------------------*/
  public void buttonPressed(ButtonBase button)
  {}
  /*------------------------------------------------------*/
  public void buttonReleased(ButtonBase button)
  {
    if (button == clearButton)
    {
      clearPairs();
    }
    else if (button == leftButton)
    {
      board.scrollLeft();
    }
    else if (button == rightButton)
    {
      board.scrollRight();
    }
    else if (button == upButton)
    {
      board.scrollUp();
    }
    else if (button == downButton)
    {
      board.scrollDown();
    }
    else if (button == undoButton)
    {
      // The board and the list are trimmed separately, each only when non-empty, which keeps them
      // in step as long as every path point produced exactly one list entry.
      board.undoLastPoint();
      int itemCount = pairList.getItemCount();
      if (itemCount > 0)
      {
        pairList.removeItem(pairList.getItem(itemCount - 1));
      }
    }
    // Recomputed after every button, including Undo and Clear, because scrolling and clearing both
    // move the board's origin.
    leftButton.setEnabled(board.canScrollLeft());
    rightButton.setEnabled(board.canScrollRight());
    upButton.setEnabled(board.canScrollUp());
    downButton.setEnabled(board.canScrollDown());
  }
  /*------------------------------------------------------*/
  public int getLowerLeftX()
  {
    return(board.getOriginX());  
  }
  /*------------------------------------------------------*/
  public int getLowerLeftY()
  {
    return(board.getOriginY());
  }
  /*------------------------------------------------------*/
  public ListEnumeration getPairs()
  {
    // Enumerates the board's path as int[2] {x, y} pairs in the order they were added;
    // AllPairsSaver writes them out from this.
    return(board.getPathPoints());
  }
  /*------------------------------------------------------*/
  public int getGridWidth()
  {
    return(board.getGridWidth());
  }
  /*------------------------------------------------------*/
  public int getGridHeight()
  {
    return(board.getGridHeight());
  }
  /*------------------------------------------------------*/
  public void initialize()
  {
    MFont titleFont        = new MFont("SansSerif", Font.BOLD, 20);
    MFont instructionsFont = new MFont("SansSerif", Font.PLAIN, 16);
    MFont listFont         = new MFont("SansSerif", Font.PLAIN, 13);
    MFont buttonFont       = new MFont("SansSerif", Font.BOLD, 14);
    titleLabel       = new MLabel(this, "Counting All Pairs");
    titleLabel.setFont(titleFont);
    instructionsLabel= new TextBox(this, 
     "The points below have integer coordinates. " +
     "To draw a path, click on points one at a time. " +
     "Your list will appear at the left.");
    instructionsLabel.setFont(instructionsFont);
    instructionsLabel.setEditable(false);
    // Matching the applet background makes the read-only text box look like a plain label.
    instructionsLabel.setBackground(getAppletBackground());
    instructionsLabel.setAlignment(Alignment.CENTER);
    // The board's constructor casts this applet to AllPairsApplet and keeps it so it can call
    // addPathEntry.
    board            = new PairBoard(this);
    upButton         = new MButton(this);
    MImage     upArrow    = upButton.loadImage("uparrow.gif");
    upButton.setImage(upArrow);
    upButton.addButtonListener(this);
    downButton       = new MButton(this);
    MImage   downArrow    = downButton.loadImage("downarrow.gif");
    downButton.setImage(downArrow);
    downButton.addButtonListener(this);
    leftButton       = new MButton(this);
    MImage   leftArrow    = leftButton.loadImage("leftarrow.gif");
    leftButton.setImage(leftArrow);
    leftButton.addButtonListener(this);
    rightButton      = new MButton(this);
    MImage  rightArrow    = rightButton.loadImage("rightarrow.gif");
    rightButton.setImage(rightArrow);
    rightButton.addButtonListener(this);
    pairList         = new ListBox(this);
    pairList.setFont(listFont);
    pairList.setVisibleLines(17);
    undoButton       = new MButton(this, "Undo");
    undoButton.setFont(buttonFont);
    undoButton.addButtonListener(this);
    clearButton      = new MButton(this, "Clear");
    clearButton.setFont(buttonFont);
    clearButton.addButtonListener(this);

    // Must come last, since it sets bounds on every component created above.
    layoutComponents();
  }
  /*------------------------------------------------------*/
  // called from initialization
  /*------------------------------------------------------*/
  public void layoutComponents()
  {
    // Stacks the title (y 2, height 30) and the instructions (y 35, height 70), then places the
    // board at x 100, y 115, leaving 24 pixels right and below for the arrow buttons and 100
    // pixels on the left for the list; a 600 by 500 applet gives a 476 by 361 board.
    int x = 5;
    int y = 2;
    int height = 30;
    titleLabel.setBounds(x, y, getWidth() - 10, height);
     
    x = 2;
    y = y + height + 3; 
    height = 70;
    instructionsLabel.setBounds(x, y, getWidth() - 4, height);
     
    y = y + height + 10;
    x = 100;

    int boardX = x;
    int boardY = y;
    int boardWidth  = getWidth()  - x - 24;
    int boardHeight = getHeight() - y - 24;
    board.setBounds(x, y, boardWidth, boardHeight);

    x = getWidth() - 21;
    y = getHeight() - 21; 
    int arrowThickness = 18;
    int arrowLength = 60;
    // Up and down buttons sit at the right edge and meet at the board's vertical middle: with the
    // numbers above, up spans y 235 to 295 and down 295 to 355.
    upButton.setBounds(x, 
               boardY + boardHeight / 2 - arrowLength,
               arrowThickness, arrowLength);
    downButton.setBounds(x, 
               boardY + boardHeight / 2,
               arrowThickness, arrowLength);
    // Left and right buttons meet at the board's horizontal middle along the bottom edge; for a
    // 476-wide board at x 100, left starts at x 278 and right at 338.
    x = boardX + boardWidth / 2 - arrowLength;
    y = getHeight() - 21;
    leftButton.setBounds(x, 
                 y,
                 arrowLength, arrowThickness);
    rightButton.setBounds(x + arrowLength, 
                 y,
                 arrowLength, arrowThickness);
    x = 5; 
    y = boardY;
    int     w = 90;
    // The list runs down from the board's top, leaving room for two 25-pixel buttons plus gaps;
    // for a height of 500 it is 330 tall, with Undo at y 446 and Clear at y 472.
    int     h = getHeight() - y - (25 * 2) - 5;
    pairList.setBounds(x, y, w, h);
    h = 25;
    undoButton.setBounds(x, getHeight() - 2 * h - 4, w, h);
    clearButton.setBounds(x, getHeight() - h - 3, w, h);
  }
  /*------------------------------------------------------*/
  // read in the configuration file
  /*------------------------------------------------------*/
  public void loadConfig()
  {
    // get the file name
    String configFile =
      getParameter("configfile");
    // Unless both applet parameters are non-empty, nothing is loaded and the board keeps its
    // defaults.
    if ((configFile == null) ||
        (configFile.length() <= 0))
      return;
    String configBase =
      getParameter("xmlpath");
    if ((configBase == null) ||
        (configBase.length() <= 0))
      return;
    // The cast throws ClassCastException if the factory returns any other loader type.
    AllPairsLoader loader =
      (AllPairsLoader)XmlAppletLoader.create(this);
    // The two parameters are joined with no separator, so xmlpath must end in one, as in "xml/"
    // followed by "grid.xml".
    loader.loadFromFile(configBase + configFile);
  }
  /*------------------------------------------------------*/
  public void clearPairs()
  {
    pairList.clear();
    pairList.scrollToTop();
    // PairBoard.clearPath also resets the view origin to (0, 0), so a window set by setLowerLeft
    // is lost.
    board.clearPath();
  }
  /*------------------------------------------------------*/
  public void printConfig()
  {
    // The saver is looked up by class name, so renaming or moving AllPairsSaver breaks this only
    // at run time.
    XmlAppletSaver saver = 
      XmlAppletSaver.create("nlvm.allpairs.AllPairsSaver", 
                            this);
    String xml = saver.writeToString();
    // The XML goes to standard output, not back to the configuration file.
    System.out.println(xml);
  }
  /*------------------------------------------------------*/
  
  public void setLowerLeft
    (int x, int y)
  {
    // Moves the window so its lower-left point is (x, y); nothing repaints here, so callers such
    // as the loader call refresh afterwards.
    board.setOrigin(x, y);
  }
  /*------------------------------------------------------*/
  public void setGridSize
    (int x, int y)
  {
    // Changes how many points are shown across and up and rebuilds the board's layout; the origin
    // stays where it is.
    board.setGridSize(x, y); 
  }
  /*------------------------------------------------------*/
  public void refresh()
  {
    board.repaint();
  }
  /*------------------------------------------------------*/
  
}
