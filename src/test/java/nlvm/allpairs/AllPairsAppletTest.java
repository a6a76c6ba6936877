/*
 * Drives AllPairsApplet through AWT the way a browser and a user would: start() builds it with a
 * hand-made AppletStub and runs init(), and the helpers find components by applet coordinates and
 * send them synthetic mouse events. Tests then read state back from PairBoard fields, the grid
 * getters and the ListBox lines. Configuration tests point the code base at the working directory
 * or a temporary folder, so the files named by the xmlpath and configfile parameters resolve
 * against it. Each test builds its own applet; the one other shared resource, System.out, is
 * swapped by one test and restored.
 */
package nlvm.allpairs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import matti.geom.Rect;
import matti.xml.XmlAppletLoader;
import mattix.gui.lists.ListBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts the applet as its host does and works it the way a user does. */
public class AllPairsAppletTest
{
  /**
   * JUnit gives each test a fresh empty directory and deletes it afterwards; tests that write XML
   * use its root as the applet's code base.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** Sizes the applet to 500x400, hands it a stub with these parameters, then calls init(). */
  static AllPairsApplet start(URL codeBase, Map<String, String> parameters)
  {
    AllPairsApplet applet = new AllPairsApplet();
    applet.setSize(500, 400);
    // Only the parameters and the two base URLs carry information: the applet context is null and
    // resize requests are ignored.
    applet.setStub(new AppletStub()
    {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      // Map.get gives null for an absent key, as a real host does for a parameter the page does
      // not set.
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    applet.init();
    return applet;
  }

  static AllPairsApplet start() throws Exception
  {
    // With an empty map every parameter reads as null, so the applet keeps its default 7x7 grid,
    // as the first test checks.
    return start(new File(".").toURI().toURL(), Map.of());
  }

  static PairBoard board(AllPairsApplet applet)
  {
    // (200, 200) lies inside the board, whose bounds the first test pins at x 100..476 and y
    // 115..376.
    return (PairBoard)applet.getComponentAt(200, 200);
  }

  /** Sends the mouse event of this kind at (x, y) of the applet to whatever lies there. */
  static void mouse(AllPairsApplet applet, int id, int x, int y)
  {
    // getComponentAt gives the child under the point, or the applet itself where no child lies
    // there.
    Component target = applet.getComponentAt(x, y);
    // MouseEvent positions are relative to their source, so the point is shifted by the target's
    // origin: (200, 200) on the board at (100, 115) arrives as (100, 85).
    target.dispatchEvent(new MouseEvent(target, id, 0, 0, x - target.getX(), y - target.getY(),
                                        1, false, MouseEvent.BUTTON1));
  }

  /** Presses, releases and clicks at (x, y) of the applet, as a user's click does. */
  static void click(AllPairsApplet applet, int x, int y)
  {
    // Sending all three in AWT's order lets one helper reach components that listen for the press
    // or release as well as those that listen for the click.
    mouse(applet, MouseEvent.MOUSE_PRESSED, x, y);
    mouse(applet, MouseEvent.MOUSE_RELEASED, x, y);
    mouse(applet, MouseEvent.MOUSE_CLICKED, x, y);
  }

  /** Clicks the centre of the point drawn at view position (i, j). */
  static void clickPoint(AllPairsApplet applet, int i, int j)
  {
    PairBoard board = board(applet);
    Rect shape = board.pointShapes[i][j];
    // Point shapes are 7x7 in board coordinates, so the board's origin plus 3 hits the shape's
    // centre pixel.
    click(applet, board.getX() + shape.x + 3, board.getY() + shape.y + 3);
  }

  static List<String> listLines(AllPairsApplet applet)
  {
    // (20, 150) falls on the list box; each item's toString gives its shown text, such as
    // 1->(0,0).
    ListBox list = (ListBox)applet.getComponentAt(20, 150);
    List<String> lines = new ArrayList<>();
    for (int i = 0; i < list.getItemCount(); i++)
      lines.add(list.getItem(i).toString());
    return lines;
  }

  /**
   * The up and down arrows share UP_X, the left and right arrows share ARROW_Y, and undo and clear
   * share UNDO_X.
   */
  static final int UP_X = 485, UP_Y = 200, DOWN_Y = 260;
  static final int LEFT_X = 250, RIGHT_X = 310, ARROW_Y = 385;
  static final int UNDO_X = 50, UNDO_Y = 358, CLEAR_Y = 384;

  @Test
  public void startLaysOutTheBoardWithSevenBySevenPoints() throws Exception
  {
    PairBoard board = board(start());
    assertEquals(new Rectangle(100, 115, 376, 261), board.getBounds());
    assertEquals(7, board.getGridWidth());
    assertEquals(7, board.getGridHeight());
    // Seven points span 282 pixels across and 192 up, so neighbours sit 47 apart in x and 32 in y,
    // and j grows upward as y shrinks.
    assertEquals(new Rectangle(44, 224, 7, 7), board.pointShapes[0][0]);
    assertEquals(new Rectangle(326, 32, 7, 7), board.pointShapes[6][6]);
  }

  @Test
  public void clickingPointsBuildsThePathAndItsList() throws Exception
  {
    AllPairsApplet applet = start();
    clickPoint(applet, 0, 0);
    clickPoint(applet, 2, 3);
    // a point already on the path, and a click halfway between two points, add nothing
    clickPoint(applet, 2, 3);
    PairBoard board = board(applet);
    click(applet, board.getX() + board.cellWidth * 3 / 2, board.getY() + board.cellHeight * 3 / 2);
    assertEquals(List.of("1->(0,0)", "2->(2,3)"), listLines(applet));
    assertEquals(2, board.path.size());
  }

  @Test
  public void hoveringOverAPointShowsItsCoordinates() throws Exception
  {
    AllPairsApplet applet = start();
    PairBoard board = board(applet);
    Rect shape = board.pointShapes[3][4];
    mouse(applet, MouseEvent.MOUSE_MOVED, board.getX() + shape.x + 3, board.getY() + shape.y + 3);
    assertArrayEquals(new int[] {3, 4}, board.hoverPoint);
    mouse(applet, MouseEvent.MOUSE_EXITED, board.getX() + 1, board.getY() + 1);
    assertNull(board.hoverBounds);
  }

  @Test
  public void arrowsMoveTheViewAndThePathKeepsItsPoints() throws Exception
  {
    AllPairsApplet applet = start();
    clickPoint(applet, 0, 0);
    click(applet, RIGHT_X, ARROW_Y);
    click(applet, RIGHT_X, ARROW_Y);
    click(applet, UP_X, UP_Y);
    // Two right steps and one up step move the view's lower-left corner from (0,0) to (2,1), one
    // unit per click.
    assertGrid(applet, 7, 7, 2, 1);
    // View point (0,0) now stands for (2,1), which is what the list records.
    clickPoint(applet, 0, 0);
    click(applet, LEFT_X, ARROW_Y);
    click(applet, UP_X, DOWN_Y);
    // Moving the view back leaves the path's stored points unchanged, as the list shows.
    assertGrid(applet, 7, 7, 1, 0);
    assertEquals(List.of("1->(0,0)", "2->(2,1)"), listLines(applet));
  }

  @Test
  public void undoRemovesTheLastPointAndItsLine() throws Exception
  {
    AllPairsApplet applet = start();
    // Undo on an empty path must do nothing rather than fail.
    click(applet, UNDO_X, UNDO_Y);
    assertEquals(List.of(), listLines(applet));
    clickPoint(applet, 1, 1);
    clickPoint(applet, 2, 2);
    click(applet, UNDO_X, UNDO_Y);
    assertEquals(List.of("1->(1,1)"), listLines(applet));
    assertEquals(1, board(applet).path.size());
  }

  @Test
  public void clearEmptiesThePathAndReturnsTheViewToTheOrigin() throws Exception
  {
    AllPairsApplet applet = start();
    clickPoint(applet, 1, 1);
    click(applet, RIGHT_X, ARROW_Y);
    click(applet, UNDO_X, CLEAR_Y);
    assertEquals(List.of(), listLines(applet));
    assertEquals(0, board(applet).path.size());
    // One right step had put the view at (1,0); clear brings it back to (0,0).
    assertGrid(applet, 7, 7, 0, 0);
  }

  @Test
  public void aLargerGridThatIsNotSquareIsDrawnAndClickedRight() throws Exception
  {
    AllPairsApplet applet = start();
    // Ten columns and twelve rows, so the top-right view point is [9][11].
    applet.setGridSize(10, 12);
    PairBoard board = board(applet);
    BufferedImage image = new BufferedImage(board.getWidth(), board.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
    // A black centre at [9][11] on the white image shows that drawing and pointShapes agree for a
    // non-square grid.
    board.paint(g);
    Rect topRight = board.pointShapes[9][11];
    assertEquals(Color.black.getRGB(), image.getRGB(topRight.x + 3, topRight.y + 3));
    clickPoint(applet, 9, 11);
    // where an eleventh column would be, there is no point
    click(applet, board.getX() + board.cellWidth * 11 + 1, board.getY() + topRight.y + 3);
    assertEquals(List.of("1->(9,11)"), listLines(applet));
  }

  static void assertGrid(AllPairsApplet applet, int width, int height, int lowerLeftX, int lowerLeftY)
  {
    // Comparing one four-item list makes a failure show all four values at once.
    assertEquals(List.of(width, height, lowerLeftX, lowerLeftY),
                 List.of(applet.getGridWidth(), applet.getGridHeight(),
                         applet.getLowerLeftX(), applet.getLowerLeftY()));
  }

  static AllPairsApplet startWithExample() throws Exception
  {
    // Both parameters resolve against the working directory, so config/example.xml must exist
    // where the tests run.
    return start(new File(".").toURI().toURL(),
                 Map.of("xmlpath", "config/", "configfile", "example.xml"));
  }

  @Test
  public void theExampleConfigurationLoadsAtStart() throws Exception
  {
    AllPairsApplet applet = startWithExample();
    // The example sets a 9x6 grid whose lower-left corner (-2,1) is also the path's first point.
    assertGrid(applet, 9, 6, -2, 1);
    assertEquals(List.of("1->(-2,1)", "2->(0,3)", "3->(4,2)", "4->(6,6)"), listLines(applet));
    assertEquals(4, board(applet).path.size());
  }

  @Test
  public void aMissingOrEmptyParameterKeepsTheDefaultGrid() throws Exception
  {
    URL codeBase = new File(".").toURI().toURL();
    // Each map lacks or empties one of xmlpath and configfile; any of these must leave the default
    // grid at the origin with no path.
    for (Map<String, String> parameters : List.of(
           Map.of("xmlpath", "config/"),
           Map.of("xmlpath", "config/", "configfile", ""),
           Map.of("configfile", "example.xml"),
           Map.of("xmlpath", "", "configfile", "example.xml")))
    {
      AllPairsApplet applet = start(codeBase, parameters);
      assertGrid(applet, 7, 7, 0, 0);
      assertEquals(List.of(), listLines(applet));
    }
  }

  @Test
  public void aDocumentWithAnotherRootChangesNothing() throws Exception
  {
    Files.writeString(folder.newFile("other.xml").toPath(),
                      "<otherConfig><numpoints xpoints='9' ypoints='9'/></otherConfig>");
    AllPairsApplet applet = start(folder.getRoot().toURI().toURL(), Map.of());
    clickPoint(applet, 1, 2);
    click(applet, RIGHT_X, ARROW_Y);
    ((AllPairsLoader)XmlAppletLoader.create(applet)).loadFromFile("other.xml");
    // A document with another root is ignored, so the view stays at (1,0) and the path keeps
    // (1,2), clicked before the step right.
    assertGrid(applet, 7, 7, 1, 0);
    assertEquals(List.of("1->(1,2)"), listLines(applet));
  }

  @Test
  public void aPrintedConfigurationLoadsBackToTheSameState() throws Exception
  {
    AllPairsApplet applet = startWithExample();
    clickPoint(applet, 1, 0);
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream out = System.out;
    // printConfig writes to System.out, so its output is captured; autoflush pushes each println
    // into the buffer.
    System.setOut(new PrintStream(printed, true));
    try
    {
      applet.printConfig();
    }
    finally
    {
      // Restored in finally so that a failing print does not leave later tests writing into the
      // buffer.
      System.setOut(out);
    }
    Files.write(folder.newFile("printed.xml").toPath(), printed.toByteArray());
    // xmlpath "./" resolves printed.xml against the temporary folder used as code base.
    AllPairsApplet loaded = start(folder.getRoot().toURI().toURL(),
                                  Map.of("xmlpath", "./", "configfile", "printed.xml"));
    assertGrid(loaded, 9, 6, -2, 1);
    assertEquals(listLines(applet), listLines(loaded));
    // The four example points plus view (1,0) under lower-left (-2,1), recorded as (-1,1), make
    // five lines.
    assertEquals(5, listLines(loaded).size());
  }
}
