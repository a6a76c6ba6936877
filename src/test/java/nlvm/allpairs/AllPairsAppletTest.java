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
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import matti.geom.Rect;
import mattix.gui.lists.ListBox;

import org.junit.Test;

/** Starts the applet as its host does and works it the way a user does. */
public class AllPairsAppletTest
{
  /** Sizes the applet to 500x400, hands it a stub with these parameters, then calls init(). */
  static AllPairsApplet start(URL codeBase, Map<String, String> parameters)
  {
    AllPairsApplet applet = new AllPairsApplet();
    applet.setSize(500, 400);
    applet.setStub(new AppletStub()
    {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    applet.init();
    return applet;
  }

  static AllPairsApplet start() throws Exception
  {
    return start(new File(".").toURI().toURL(), Map.of());
  }

  static PairBoard board(AllPairsApplet applet)
  {
    return (PairBoard)applet.getComponentAt(200, 200);
  }

  /** Sends the mouse event of this kind at (x, y) of the applet to whatever lies there. */
  static void mouse(AllPairsApplet applet, int id, int x, int y)
  {
    Component target = applet.getComponentAt(x, y);
    target.dispatchEvent(new MouseEvent(target, id, 0, 0, x - target.getX(), y - target.getY(),
                                        1, false, MouseEvent.BUTTON1));
  }

  /** Presses, releases and clicks at (x, y) of the applet, as a user's click does. */
  static void click(AllPairsApplet applet, int x, int y)
  {
    mouse(applet, MouseEvent.MOUSE_PRESSED, x, y);
    mouse(applet, MouseEvent.MOUSE_RELEASED, x, y);
    mouse(applet, MouseEvent.MOUSE_CLICKED, x, y);
  }

  /** Clicks the centre of the point drawn at view position (i, j). */
  static void clickPoint(AllPairsApplet applet, int i, int j)
  {
    PairBoard board = board(applet);
    Rect shape = board.pointShapes[i][j];
    click(applet, board.getX() + shape.x + 3, board.getY() + shape.y + 3);
  }

  static List<String> listLines(AllPairsApplet applet)
  {
    ListBox list = (ListBox)applet.getComponentAt(20, 150);
    List<String> lines = new ArrayList<>();
    for (int i = 0; i < list.getItemCount(); i++)
      lines.add(list.getItem(i).toString());
    return lines;
  }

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
    assertEquals(2, applet.getLowerLeftX());
    assertEquals(1, applet.getLowerLeftY());
    clickPoint(applet, 0, 0);
    click(applet, LEFT_X, ARROW_Y);
    click(applet, UP_X, DOWN_Y);
    assertEquals(1, applet.getLowerLeftX());
    assertEquals(0, applet.getLowerLeftY());
    assertEquals(List.of("1->(0,0)", "2->(2,1)"), listLines(applet));
  }

  @Test
  public void undoRemovesTheLastPointAndItsLine() throws Exception
  {
    AllPairsApplet applet = start();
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
    assertEquals(0, applet.getLowerLeftX());
  }

  @Test
  public void aLargerGridThatIsNotSquareIsDrawnAndClickedRight() throws Exception
  {
    AllPairsApplet applet = start();
    applet.setGridSize(10, 12);
    PairBoard board = board(applet);
    BufferedImage image = new BufferedImage(board.getWidth(), board.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
    board.paint(g);
    Rect topRight = board.pointShapes[9][11];
    assertEquals(Color.black.getRGB(), image.getRGB(topRight.x + 3, topRight.y + 3));
    clickPoint(applet, 9, 11);
    // where an eleventh column would be, there is no point
    click(applet, board.getX() + board.cellWidth * 11 + 1, board.getY() + topRight.y + 3);
    assertEquals(List.of("1->(9,11)"), listLines(applet));
  }
}
