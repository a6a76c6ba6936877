// Stand-in for the missing matti library: reads an XML document into an applet.
package matti.xml;

import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import matti.gui.MApplet;

public abstract class XmlAppletLoader
{
  protected MApplet applet;
  private Document document;

  public XmlAppletLoader(MApplet applet)
  {
    this.applet = applet;
  }

  /** The loader named after the applet's class: FooApplet gives FooLoader. */
  public static XmlAppletLoader create(MApplet applet)
  {
    String name = applet.getClass().getName().replaceFirst("Applet$", "Loader");
    try
    {
      return (XmlAppletLoader)Class.forName(name).getConstructor(MApplet.class)
        .newInstance(applet);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("no loader " + name, e);
    }
  }

  /** Reads the document at name, taken against the applet's code base, and processes it. */
  public void loadFromFile(String name)
  {
    try
    {
      URL url = new URL(applet.getCodeBase(), name);
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(url.openStream(), url.toString());
    }
    catch (Exception e)
    {
      System.err.println("cannot read " + name + ": " + e);
      return;
    }
    processDocument();
  }

  /** The root element, or null where the root has another tag. */
  protected XmlElement getRootElement(String tag)
  {
    Element root = document.getDocumentElement();
    return root.getTagName().equals(tag) ? new XmlElement(root) : null;
  }

  protected abstract void processDocument();
}
