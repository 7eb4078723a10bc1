/*
 * Builds the FAT header style. The header background takes the title colour. With a custom icon,
 * the image sits in row 0 and the title sits top-aligned in row 1. Without one, only the title is
 * shown, centred both ways in row 0.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.navigation.TitleStyle;
import com.sytavia.cubeHelper.client.ui.Styles;

class FatHeaderCreator extends HeaderCreator {

  FatHeaderCreator(Navigation navigation) {
    super(navigation);
  }

  @Override
  public void fillHeaderTable(FlexTable table) {
    table.getElement().getStyle().setBackgroundColor(navigation.getTitleBackgroundColor().getRGB());
    createHeaderFatTableContent(table);
  }

  private void createHeaderFatTableContent(FlexTable headerTable) {
    if (isCustomIconAvailable()) {
      addHeaderImageWidget(headerTable);
      // Row 0 gets whatever header height remains once the label cell is taken away, which keeps
      // the image and the title inside the fixed header height.
      headerTable.getFlexCellFormatter().setHeight(0, 0, Styles.getPxString(getFatHeaderImageCellHeightPx()));
      addHeaderLabel(1, 0, headerTable, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_TOP);
    } else {
      addHeaderLabel(0, 0, headerTable, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
    }
  }

  /**
   * Example: with a header height of 100 px and a label cell height of 30 px, the image cell gets
   * 70 px.
   */
  private int getFatHeaderImageCellHeightPx() {
    TitleStyle titleStyle = navigation.getTitleStyle();
    return titleStyle.getHeaderHeightPx() - titleStyle.getHeaderLabelCellHeightPx(isCustomIconAvailable());
  }
}
