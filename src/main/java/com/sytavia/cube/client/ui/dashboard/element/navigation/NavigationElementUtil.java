/*
 * Shared CSS class names, attribute names and sizes for navigation tile tables, plus a check for
 * two-column action rows.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.user.client.ui.FlexTable;

public class NavigationElementUtil {

  static final String CSS_CLASS_ACTION_STYLE_TWO_COLUMNS = "action-style-two-columns";
  static final String CSS_CLASS_NAVIGATION_ACTION_ELEMENT_GROUP = "navigationActionElementGroup";
  static final String CSS_CLASS_PREFIX_COL = "col_";
  public static final String CSS_CLASS_PREFIX_ROW = "row_";
  static final String ATTRIBUTE_ORIGINAL_TEXT = "original-text";
  /**
   * Padding in pixels applied to each header cell by HeaderCreator.setCellPadding.
   */
  public static final int CELL_PADDING = 5;
  public static final String FIFTY_PERCENT = "50%";

  private NavigationElementUtil() {
  }

  /**
   * Looks at the widget in column 0 of the given row, so that cell must hold a widget.
   */
  static boolean hasActionStyleTwoColumns(FlexTable navigationActionTable, int row) {
    return navigationActionTable.getWidget(row, 0).getElement().hasClassName(CSS_CLASS_ACTION_STYLE_TWO_COLUMNS);
  }
}
