/*
 * Holds one table row as a list of cell widgets plus the column index to sort by, so lists of rows
 * can be sorted on that column.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

public class RowData implements Comparable<RowData>
{
  List<Widget> columnValues = new ArrayList<Widget>();

  int sortColIndex = 0;

  public void addColumnValue(Widget cellContent)
  {
    columnValues.add(cellContent);
  }

  public Widget getColumnValue(int index)
  {
    return columnValues.get(index);
  }

  public List<Widget> getColumnValues()
  {
    return columnValues;
  }

  public void setColumnValues(List<Widget> columnValues)
  {
    this.columnValues = columnValues;
  }

  public int getSortColIndex()
  {
    return sortColIndex;
  }

  public void setSortColIndex(int sortColIndex)
  {
    this.sortColIndex = sortColIndex;
  }

  /**
   * Only this row's sortColIndex is used for both rows. Two Label cells compare by case-sensitive
   * text, so "10" sorts before "9" and "Z" before "a"; any other pair of cells compares equal, and
   * a null row sorts after this one.
   */
  @Override
  public int compareTo(RowData otherRowData)
  {
    if (null == otherRowData) return -1;

    int result = 0;

    RowData row_one = this;
    RowData row_two = otherRowData;

    Widget w_one = row_one.getColumnValue(this.sortColIndex);
    Widget w_two = row_two.getColumnValue(this.sortColIndex);

    if (w_one instanceof Label && w_two instanceof Label)
    {
      Label cellOne = (Label) w_one;
      Label cellTwo = (Label) w_two;

      result = cellOne.getText().compareTo(cellTwo.getText());
    }

    return result;
  }

}
