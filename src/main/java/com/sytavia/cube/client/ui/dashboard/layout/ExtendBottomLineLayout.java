/*
 * Stretches a layout designed for 20 rows to a larger row count. Only blocks with nothing below
 * them grow, and each keeps its gap to the bottom edge; all other blocks keep their bounds.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.dashboard.definition.GridBounds;

import java.util.ArrayList;
import java.util.List;

public class ExtendBottomLineLayout extends AbstractAutoLayout {

  public ExtendBottomLineLayout(List<GridBounds> elementBounds) {
    super(elementBounds);
  }

  public List<GridBounds> layout(int rowCount) {

    List<GridBounds> result = new ArrayList<>();
    for (GridBounds originalBounds : originalElementBounds) {
      GridBounds newBounds = new GridBounds(originalBounds);
      boolean changeHeight = hasNoElementUnderneath(newBounds);
      if (changeHeight) {
        int lastPossibleRow = 20;
        int originalBottomRow = originalBounds.getY() + originalBounds.getH() - 1;
        int emptyRowsBelow = lastPossibleRow - originalBottomRow;
        // Example: HORIZONTAL_LAYOUT's block (1, 11, 12, 10) ends on row 20, so at rowCount 30 its
        // height becomes 30 - 11 + 1 - 0 = 20 and it ends on row 30. The top block has blocks
        // below it and stays 10 high.
        newBounds.setH(rowCount - newBounds.getY() + 1 - emptyRowsBelow);
      }
      result.add(newBounds);
    }
    return result;
  }

  private boolean hasNoElementUnderneath(GridBounds originalBounds) {
    int firstNonEmptyRow = originalBounds.getY() + originalBounds.getH() + 1;
    for (int row = firstNonEmptyRow; row <= 20; row++) {
      for (int column = originalBounds.getX(); column < originalBounds.getX()
          + originalBounds.getW(); column++) {
        if (!isCellEmpty(column, row)) {
          return false;
        }
      }
    }
    return true;
  }

  private boolean isCellEmpty(int x, int y) {
    return isCellEmpty(x, y, originalElementBounds);
  }


}
