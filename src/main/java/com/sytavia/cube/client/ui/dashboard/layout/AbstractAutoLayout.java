/*
 * Base for layouts that recompute a list of grid bounds for a new row count; subclasses read the
 * bounds passed at construction and return new bounds in the same order. A cell counts as occupied
 * when any bounds cover both its column and its row, each tested as a 1-based inclusive range.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.dashboard.definition.GridBounds;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractAutoLayout {

  protected List<GridBounds> originalElementBounds;

  public AbstractAutoLayout(List<GridBounds> elementBounds) {
    this.originalElementBounds = Collections.unmodifiableList(elementBounds);
  }

  /**
   * @return the new bounds of the elements, in the order of the original bounds
   */
  public abstract List<GridBounds> layout(int rowCount);

  /**
   * The range is inclusive: bounds with x 13 and w 12 cover columns 13 to 24.
   */
  protected boolean isInColumn(GridBounds originalBounds, int column) {
    return column >= originalBounds.getX()
        && column <= originalBounds.getX() + originalBounds.getW() - 1;
  }

  private boolean isInRow(GridBounds originalBounds, int row) {
    return row >= originalBounds.getY() && row <= originalBounds.getY() + originalBounds.getH() - 1;
  }


  protected boolean isCellEmpty(int x, int y, Collection<GridBounds> originalElementBounds2) {
    for (GridBounds existingBounds : originalElementBounds2) {
      if (isInColumn(existingBounds, x) && isInRow(existingBounds, y)) {
        return false;
      }
    }
    return true;
  }

}
