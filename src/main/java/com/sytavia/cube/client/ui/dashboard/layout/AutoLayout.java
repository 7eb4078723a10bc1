/*
 * Presets for arranging dashboard elements, each pairing an icon path with a LayoutBuilder that
 * produces the element bounds. The column and row presets compute a uniform grid from the element
 * count. The fixed presets hold hand-placed bounds on a 24-column, 20-row grid, which the fixed
 * builder adapts to the requested row count. The list screen asks isActive which presets to offer
 * and shows each one with getTitle and createImage.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype32;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AutoLayout {
  /**
   * With an empty definition this preset is active only for a tab with no elements, and it yields
   * no bounds at the base row count.
   */
  EMPTY_LAYOUT("images/dashboard/Dashboard_LayoutUndefined_32.png", new FixedLayoutBuilder(Collections.emptyList())),
  TWO_COLUMN_LAYOUT("images/dashboard/Dashboard_Layout_two_columns_32.png",
      new GridLayoutBuilder(GridLayoutBuilder.Orientation.COLUMN, 2)),
  THREE_COLUMN_LAYOUT("images/dashboard/Dashboard_Layout_three_columns_32.png",
      new GridLayoutBuilder(GridLayoutBuilder.Orientation.COLUMN, 3)),
  FOUR_COLUMN_LAYOUT("images/dashboard/Dashboard_Layout_four_columns_32.png",
      new GridLayoutBuilder(GridLayoutBuilder.Orientation.COLUMN, 4)),
  TWO_ROW_LAYOUT("images/dashboard/Dashboard_Layout_two_rows_32.png",
      new GridLayoutBuilder(GridLayoutBuilder.Orientation.ROW, 2)),
  THREE_ROW_LAYOUT("images/dashboard/Dashboard_Layout_three_rows_32.png",
      new GridLayoutBuilder(GridLayoutBuilder.Orientation.ROW, 3)),
  FOUR_ROW_LAYOUT("images/dashboard/Dashboard_Layout_four_rows_32.png",
      new GridLayoutBuilder(GridLayoutBuilder.Orientation.ROW, 4)),
  /**
   * Bounds are x, y, width, height with 1-based coordinates: here a full-width block over rows 1
   * to 10, and two half-width blocks filling rows 11 to 20.
   */
  HORIZONTAL_LAYOUT("images/dashboard/Dashboard_Layout1_32.png", new FixedLayoutBuilder(Arrays.asList(
      new GridBounds(1, 1, 24, 10),
      new GridBounds(1, 11, 12, 10),
      new GridBounds(13, 11, 12, 10)))),
  VERTICAL_LAYOUT("images/dashboard/Dashboard_Layout2_32.png", new FixedLayoutBuilder(Arrays.asList(
      new GridBounds(1, 1, 12, 20),
      new GridBounds(13, 1, 12, 10),
      new GridBounds(13, 11, 12, 10)))),
  FOURTH_LAYOUT("images/dashboard/Dashboard_Layout3_32.png", new FixedLayoutBuilder(Arrays.asList(
      new GridBounds(1, 1, 12, 10),
      new GridBounds(13, 1, 12, 10),
      new GridBounds(1, 11, 12, 10),
      new GridBounds(13, 11, 12, 10)))),
  /**
   * The top half is split in two, and the bottom half into three blocks 8 columns wide.
   */
  FIFTH_LAYOUT("images/dashboard/Dashboard_Layout4_32.png", new FixedLayoutBuilder(Arrays.asList(
      new GridBounds(1, 1, 12, 10),
      new GridBounds(13, 1, 12, 10),
      new GridBounds(1, 11, 8, 10),
      new GridBounds(9, 11, 8, 10),
      new GridBounds(17, 11, 8, 10)))),
  /**
   * The first two blocks stack in the left half within the 20-row base height the builders assume.
   */
  WIKI_LAYOUT("images/dashboard/Dashboard_Layout5_32.png", new FixedLayoutBuilder(Arrays.asList(
      new GridBounds(1, 1, 12, 10),
      new GridBounds(1, 11, 12, 10),
      new GridBounds(13, 1, 12, 7),
      new GridBounds(13, 8, 12, 7),
      new GridBounds(13, 15, 12, 6))));

  private String imageUrl;

  /**
   * This builder is shared by every use of the constant, because each enum constant is a single
   * instance.
   */
  private LayoutBuilder layoutBuilder;

  
  AutoLayout(final String imageUrl, final LayoutBuilder layoutBuilder) {
    this.imageUrl = imageUrl;
    this.layoutBuilder = layoutBuilder;
  }
  /**
   * The call goes straight to the builder; grid builders use only the size of elements, and fixed
   * builders ignore it. Example: TWO_COLUMN_LAYOUT with 3 elements at rowCount 20 gives two lines
   * of two blocks, each 12 wide and 10 high.
   */
  public List<GridBounds> getElementBounds(List<GridBounds> elements, final int rowCount) {

    
    
    return layoutBuilder.build(elements, rowCount);
  }

  /**
   * Every constant has its own case, so each title comes from the localized message set.
   */
  public String getTitle() {

    switch (this) {
      case EMPTY_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT();
      default:
        return "TODO: i18n for " + this;
      case FIFTH_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_FIVE();
      case FOURTH_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_QUARTERED();
      case HORIZONTAL_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL();
      case VERTICAL_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_VERTICAL();
      case WIKI_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_WIKI();
      case TWO_COLUMN_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS();
      case THREE_COLUMN_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS();
      case FOUR_COLUMN_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS();
      case TWO_ROW_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS();
      case THREE_ROW_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS();
      case FOUR_ROW_LAYOUT:
        return Intl.getIntl().DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS();
    }
  }
  public AbstractImagePrototype createImage() {
    return new AbstractImagePrototype32(imageUrl);
  }

  /**
   * Fixed presets with bounds are always offered, and EMPTY_LAYOUT only for zero elements. Column
   * presets are always offered, row presets only while the elements fit in at most 12 lines; for
   * example, TWO_ROW_LAYOUT is offered for up to 24 elements.
   */
  public boolean isActive(final int elementCount) {
    return layoutBuilder.isActive(elementCount);
  }
}
