// Stand-in for the missing matti library: walks a list of XML elements.
package matti.xml;

import java.util.Iterator;

public class XmlElementList
{
  private final Iterator<XmlElement> elements;

  XmlElementList(Iterator<XmlElement> elements)
  {
    this.elements = elements;
  }

  public boolean hasNext()
  {
    return elements.hasNext();
  }

  public XmlElement next()
  {
    return elements.next();
  }
}
