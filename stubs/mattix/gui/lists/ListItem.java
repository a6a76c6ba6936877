// Stand-in for the missing mattix library: one line of a ListBox, shown by its text.
package mattix.gui.lists;

public class ListItem
{
  private final String text;

  public ListItem(String text, Object data)
  {
    this.text = text;
  }

  public String toString()
  {
    return text;
  }
}
