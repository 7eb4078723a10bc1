/*
 * A header label for one grid column holding its name and display text, its starting width (200
 * unless set, used by TreeGrid as the header slot size) and an HTML flag.
 */
package com.sytavia.cubeHelper.client.ui.table.treegrid;

import com.google.gwt.user.client.ui.Label;

public class TreeGridColumn extends Label
{
  protected String columnName = "Col" + System.currentTimeMillis();

  protected int defaultWidth = 200;

  protected boolean isHTML = false;

  protected TreeGridColumn()
  {

  }

  public TreeGridColumn(String name)
  {
    columnName = name;
    setText(name);
  }

  public int getDefaultWidth()
  {
    return defaultWidth;
  }

  public void setDefaultWidth(int defaultwidth)
  {
    defaultWidth = defaultwidth;
  }

  public boolean isHTMLColumn()
  {
    return isHTML;
  }

  public void setHTMLColumn(boolean isHTML)
  {
    this.isHTML = isHTML;
  }

}
