/*
 * Keeps grid columns in a LinkedHashSet, so the order of addColumn calls sets each column's index
 * and re-adding a column is ignored; getColumn walks to an index and returns null beyond the end.
 */
package com.sytavia.cubeHelper.client.ui.table.treegrid;

import java.util.LinkedHashSet;
import java.util.Set;

public class TreeGridColumns
{
  Set<TreeGridColumn> treeGridColumns = new LinkedHashSet<TreeGridColumn>();

  public void addColumn(TreeGridColumn column)
  {
    treeGridColumns.add(column);
  }

  public Set<TreeGridColumn> getColumns()
  {
    return treeGridColumns;
  }

  public TreeGridColumn getColumn(int value)
  {
    int i = 0;

    for (TreeGridColumn treegridcolumn : treeGridColumns)
    {
      if (value == i)
        return treegridcolumn;
      i++;
    }
    return null;
  }

  public int size()
  {
    return treeGridColumns.size();
  }
}
