// Stand-in for the missing matti library: writes an applet's state as XML lines.
package matti.xml;

import matti.gui.MApplet;

public abstract class XmlAppletSaver
{
  private StringBuilder lines;

  /** The subclass reads what it writes from the applet that it is given. */
  public XmlAppletSaver(MApplet applet)
  {}

  /** The named saver class, made for this applet. */
  public static XmlAppletSaver create(String className, MApplet applet)
  {
    try
    {
      return (XmlAppletSaver)Class.forName(className).getConstructor(MApplet.class)
        .newInstance(applet);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("no saver " + className, e);
    }
  }

  /** Runs write() and returns the lines that it wrote, each ended by a newline. */
  public String writeToString()
  {
    lines = new StringBuilder();
    write();
    return lines.toString();
  }

  protected void writeLine(String line)
  {
    lines.append(line).append('\n');
  }

  public abstract void write();
}
