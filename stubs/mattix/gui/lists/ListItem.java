// Stand-in for the missing mattix library: one line of a ListBox and the data that it stands for.
package mattix.gui.lists;

public class ListItem
{
  private final String text;
  private final Object data;

  public ListItem(String text, Object data)
  {
    this.text = text;
    this.data = data;
  }

  public String toString()
  {
    return text;
  }
}
