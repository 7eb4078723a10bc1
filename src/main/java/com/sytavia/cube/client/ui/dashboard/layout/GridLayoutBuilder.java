/*
 * Computes uniform grids across the 24-column width. COLUMN fixes the number of columns at size
 * and adds lines downward; ROW fixes the number of lines at size and adds columns. Either way it
 * fills whole lines, so it can return more bounds than there are elements.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.dashboard.definition.GridBounds;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutBuilder implements LayoutBuilder {

  private static final long serialVersionUID = 4964741310484691611L;
  public static enum Orientation {
    COLUMN, ROW
  }

  private int size;
  private Orientation orientation;

  public GridLayoutBuilder() {}
  
  public GridLayoutBuilder(final Orientation orientation, final int size) {
    this.orientation = orientation;
    this.size = size;
  }

  @Override
  public boolean isActive(final int elementCount) {
    // Row grids get one column for each group of size elements, and above 12 columns each would be
    // narrower than 2 cells, since 24 / 13 is 1.
    int lineCount = (int) Math.ceil(elementCount / (double) size);
    return orientation != Orientation.ROW || lineCount <= 12;
  }

  @Override
  public List<GridBounds> build(final List<GridBounds> elements, final int rowCount) {
    int elementCount = getElementCount(elements);

    switch (orientation) {
      case ROW:
        return getRowGrid(elementCount, rowCount);
      case COLUMN:
        return getColumnGrid(elementCount, rowCount);
      default:
        throw new IllegalArgumentException("Unexpected value of orientation: " + orientation);
    }
  }

  private int getElementCount(List<GridBounds> originalElementBounds) {
    // No elements gives 3 * size cells, three full lines, so an empty tab still gets a grid.
    if (originalElementBounds.isEmpty()) {
      // make sure a sample contains at least two lines
      return 2 * size + size;
    }
    if (originalElementBounds.size() < size) {
      // if we have less elements than size, we still show one full line
      return size;
    }
    return originalElementBounds.size();
  }


  private List<GridBounds> getColumnGrid(final int elementCount, final int rowCount) {
    List<GridBounds> result = new ArrayList<>();

    int columnCount = size;
    int lineCount = (int) Math.ceil(elementCount / (double) columnCount);
    // Example: size 2 and 5 elements give 3 lines; at rowCount 20 each line is 20 / 3 = 6 high,
    // which leaves 2 rows unused.
    int lineHeight = rowCount / lineCount;
    // The floor of 3 rows means many lines can exceed rowCount; for example, 8 lines at 20 rows
    // need 24 rows.
    lineHeight = getElementHeight(lineHeight);
    for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
      for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
        result.add(createBounds(columnCount, lineHeight, columnIndex, lineIndex));
      }
    }
    return result;
  }

  private List<GridBounds> getRowGrid(final int elementCount, final int rowCount) {
    List<GridBounds> result = new ArrayList<>();

    int rowCount2 = size;
    int lineCount2 = (int) Math.ceil(elementCount / (double) rowCount2);
    int lineHeight2 = rowCount / rowCount2;
    lineHeight2 = getElementHeight(lineHeight2);
    for (int indexInRow = 0; indexInRow < lineCount2; indexInRow++) {
      for (int rowIndex = 0; rowIndex < rowCount2; rowIndex++) {
        result.add(createBounds(lineCount2, lineHeight2, indexInRow, rowIndex));
      }
    }
    return result;
  }

  private GridBounds createBounds(final int count, final int height, final int indexInRow,
      final int rowIndex) {
    // Integer division can leave right-hand columns unused; for example, 5 columns are 4 wide and
    // end at column 20.
    int width = 24 / count;


    int xOffset = width * indexInRow + 1;

    int yOffset = height * rowIndex + 1;
    return new GridBounds(xOffset, yOffset, width, height);
  }

  private int getElementHeight(int lineHeight2) {
    return Math.max(lineHeight2, 3);
  }
}
