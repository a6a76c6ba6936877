package nlvm.allpairs;

import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Rectangle;
import java.io.File;
import java.net.URL;
import java.util.Map;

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
}
