// Stand-in for the missing mattix library: a list of lines with a scrollbar.
package mattix.gui.lists;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.util.ArrayList;

import matti.gui.MApplet;

public class ListBox extends Panel
{
  private final ArrayList<ListItem> items = new ArrayList<>();
  /** Its value is the index of the first line in view. */
  private final Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);
  private int visibleLines = 1;

  public ListBox(MApplet applet)
  {
    setLayout(new BorderLayout());
    add(scrollbar, BorderLayout.EAST);
    scrollbar.addAdjustmentListener(e -> repaint());
    applet.add(this);
  }

  /** Sets how many lines the list's height shows. */
  public void setVisibleLines(int lines)
  {
    visibleLines = lines;
    updateScrollbar();
  }

  public void addItem(ListItem item)
  {
    items.add(item);
    updateScrollbar();
  }

  public int getItemCount()
  {
    return items.size();
  }

  public ListItem getItem(int index)
  {
    return items.get(index);
  }

  public void removeItem(ListItem item)
  {
    items.remove(item);
    updateScrollbar();
  }

  public void clear()
  {
    items.clear();
    updateScrollbar();
  }

  public void scrollToTop()
  {
    scrollbar.setValue(0);
    repaint();
  }

  public void scrollToBottom()
  {
    scrollbar.setValue(items.size());
    repaint();
  }

  private void updateScrollbar()
  {
    scrollbar.setValues(scrollbar.getValue(), visibleLines, 0,
                        Math.max(items.size(), visibleLines));
    repaint();
  }

  public void paint(Graphics g)
  {
    int lineHeight = getHeight() / visibleLines;
    int first = scrollbar.getValue();
    for (int i = 0; i < visibleLines && first + i < items.size(); i++)
      g.drawString(items.get(first + i).toString(), 2,
                   i * lineHeight + (lineHeight + g.getFontMetrics().getAscent()) / 2);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }
}
