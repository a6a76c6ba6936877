// Stand-in for the missing matti library: an ordered list of objects.
package matti.util;

import java.util.ArrayList;

public class ObjectList
{
  private final ArrayList<Object> items = new ArrayList<>();

  public void add(Object item)
  {
    items.add(item);
  }

  public int size()
  {
    return items.size();
  }

  public Object itemAt(int index)
  {
    return items.get(index);
  }

  public void remove(Object item)
  {
    items.remove(item);
  }

  public void removeAllItems()
  {
    items.clear();
  }

  public ListEnumeration enumerate()
  {
    return new ListEnumeration(this);
  }
}
