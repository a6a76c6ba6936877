// Stand-in for the missing matti library: an element of a read XML document.
package matti.xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlElement
{
  private final Element element;

  XmlElement(Element element)
  {
    this.element = element;
  }

  /** The child elements with this tag, in document order. */
  public XmlElementList getChildren(String tag)
  {
    ArrayList<XmlElement> children = new ArrayList<>();
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
      if (child instanceof Element && ((Element)child).getTagName().equals(tag))
        children.add(new XmlElement((Element)child));
    return new XmlElementList(children.iterator());
  }

  public int getIntAttribute(String name)
  {
    return Integer.parseInt(element.getAttribute(name).trim());
  }
}
