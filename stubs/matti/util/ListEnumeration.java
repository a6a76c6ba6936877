// Stand-in for the missing matti library: walks an ObjectList in order.
package matti.util;

import java.util.Enumeration;

public class ListEnumeration implements Enumeration<Object>
{
  private final ObjectList list;
  private int next = 0;

  ListEnumeration(ObjectList list)
  {
    this.list = list;
  }

  public boolean hasMoreElements()
  {
    return next < list.size();
  }

  public Object nextElement()
  {
    return list.itemAt(next++);
  }
}
