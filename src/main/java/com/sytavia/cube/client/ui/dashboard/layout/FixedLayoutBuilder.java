/*
 * Builds a fixed preset at a requested row count: the hand-placed bounds unchanged at 20 rows,
 * stretched by ExtendBottomLineLayout above that, and passed to ProportionalLayout below it.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.dashboard.definition.GridBounds;

import java.util.List;

public class FixedLayoutBuilder implements LayoutBuilder {

  private static final long serialVersionUID = 641282343078627153L;

  public static final int DEFAULT_ROW_COUNT = 20;
  private List<GridBounds> layoutDefinition;
  

  public FixedLayoutBuilder() {}
  
  public FixedLayoutBuilder(final List<GridBounds> layoutDefinition) {
    this.layoutDefinition = layoutDefinition;
  }


  @Override
  public boolean isActive(final int elementCount) {
    // This is false only for an empty definition once elements exist, which hides an empty preset
    // from a tab that has content.
    return elementCount == 0 || !layoutDefinition.isEmpty();
  }

  @Override
  public List<GridBounds> build(final List<GridBounds> elements, int rowCount) {    
    if (rowCount == DEFAULT_ROW_COUNT) {
      return layoutDefinition;
    } else if (rowCount > DEFAULT_ROW_COUNT) {
      return new ExtendBottomLineLayout(layoutDefinition).layout(rowCount);
    }
    return new ProportionalLayout(layoutDefinition).layout(rowCount);
  }

}
