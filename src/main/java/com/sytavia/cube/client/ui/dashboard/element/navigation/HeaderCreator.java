/*
 * Builds the title header of a navigation tile as a fixed-height table wrapped in a clipping
 * panel. create picks a subclass by title style, and createHeaderPanel is a template method: it
 * creates a styled table, lets the subclass fill it through fillHeaderTable, then fixes the height
 * and wraps it. Subclasses use the shared helpers to place the icon and the title label into table
 * cells. Every image, label and cell these helpers produce carries the part-of-draggable-header
 * class.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.Styles;

abstract class HeaderCreator {

  /**
   * Also used by NavigationElement to locate the header in the DOM when refitting the label.
   */
  public static final String CSS_CLASS_NAVIGATION_HEADER = "navigation-header";
  protected final Navigation navigation;

  HeaderCreator(Navigation navigation) {
    this.navigation = navigation;
  }

  /**
   * Covers FAT, THIN and SOLID; any other title style reaches the IllegalArgumentException below.
   */
  static HeaderCreator create(Navigation navigation) {
    switch (navigation.getTitleStyle()) {
      case FAT:
        return new FatHeaderCreator(navigation);
      case THIN:
        return new ThinHeaderCreator(navigation);
      case SOLID:
        return new SolidHeaderCreator(navigation);
    }
    throw new IllegalArgumentException("Unexpected titleStyle: " + navigation.getTitleStyle());
  }

  /**
   * Subclasses put their cells into the table here; createHeaderPanel then sets the table's
   * height.
   */
  abstract void fillHeaderTable(FlexTable headerTable);

  public Panel createHeaderPanel() {
    SimplePanel headerPanel = new SimplePanel();
    FlexTable headerTable = createHeaderTable();
    fillHeaderTable(headerTable);
    // The table height always comes from the title style, whatever the subclass put into it;
    // overflow is hidden on the wrapper so taller content is clipped.
    int headerHeightPx = navigation.getTitleStyle().getHeaderHeightPx();
    headerTable.getElement().getStyle().setHeight(headerHeightPx, Style.Unit.PX);
    headerPanel.setWidget(headerTable);
    headerPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
    return headerPanel;
  }

  /**
   * Always places the image at cell 0,0 and centres it, so a subclass that uses it must put the
   * label in another cell.
   */
  void addHeaderImageWidget(FlexTable headerTable) {
    headerTable.setWidget(0, 0, createHeaderImageWidget());
    headerTable.getFlexCellFormatter().addStyleName(0, 0, "part-of-draggable-header");
    headerTable.getCellFormatter().setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);
    headerTable.getCellFormatter().setVerticalAlignment(0, 0, HasVerticalAlignment.ALIGN_MIDDLE);
    setCellPadding(0, 0, headerTable);
  }

  /**
   * The image sits in its own one-cell table whose CSS position comes from the title style, so it
   * can be placed independently of the header layout.
   */
  private FlexTable createHeaderImageWidget() {
    Image iconImage = createHeaderImage();
    FlexTable imageTable = new FlexTable();
    imageTable.getElement().getStyle().setPosition(navigation.getTitleStyle().getImagePosition());
    imageTable.getElement().addClassName("part-of-draggable-header");
    imageTable.setWidget(0, 0, iconImage);
    formatHeaderImageWidget(imageTable.getFlexCellFormatter());
    return imageTable;
  }

  private void formatHeaderImageWidget(FlexTable.FlexCellFormatter cellFormatter) {
    // The cell is sized to the style's maximum image size, and createHeaderImage caps the image at
    // the same size, so the icon fits inside the cell.
    String maxSize = Styles.getPxString(navigation.getTitleStyle().getMaxImageSizePx());
    cellFormatter.addStyleName(0, 0, "part-of-draggable-header");
    cellFormatter.setWidth(0, 0, maxSize);
    cellFormatter.setHeight(0, 0, maxSize);
    cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);
    cellFormatter.setVerticalAlignment(0, 0, HasVerticalAlignment.ALIGN_MIDDLE);
  }

  protected void setCellPadding(int headerTableRow, int headerTableColumn, FlexTable headerTable) {
    // Every header cell filled through these helpers gets the same
    // NavigationElementUtil.CELL_PADDING, 5 px on all sides.
    headerTable.getFlexCellFormatter().getElement(headerTableRow, headerTableColumn).getStyle()
        .setPadding(NavigationElementUtil.CELL_PADDING, Style.Unit.PX);
  }

  boolean isCustomIconAvailable() {
    return GuiObjectHelper.isCustomIconAvailable(navigation.getIconId());
  }

  /**
   * Fills cell 0,0 with empty text so the table has a cell even when there is no content.
   */
  void createEmptyCell(FlexTable headerTable) {
    headerTable.setText(0, 0, "");
  }

  void addHeaderLabel(int row, int column, FlexTable headerTable,
      HasHorizontalAlignment.HorizontalAlignmentConstant horizontalAlignment,
      HasVerticalAlignment.VerticalAlignmentConstant verticalAlignment) {
    headerTable.setWidget(row, column, createHeaderLabel());
    headerTable.getFlexCellFormatter().addStyleName(row, column, "part-of-draggable-header");
    headerTable.getCellFormatter().setHorizontalAlignment(row, column, horizontalAlignment);
    headerTable.getCellFormatter().setVerticalAlignment(row, column, verticalAlignment);
    setCellPadding(row, column, headerTable);
  }

  private Image createHeaderImage() {
    Image image = GuiObjectHelper.createImage(navigation.getIconId()).createImage();
    image.getElement().addClassName("part-of-draggable-header");
    String maxSize = Styles.getPxString(navigation.getTitleStyle().getMaxImageSizePx());
    image.getElement().getStyle().setProperty("maxHeight", maxSize);
    image.getElement().getStyle().setProperty("maxWidth", maxSize);
    return image;
  }

  private Widget createHeaderLabel() {
    Label headerLabel = new Label(navigation.getDisplayTitle());
    headerLabel.getElement().addClassName("part-of-draggable-header");
    return headerLabel;
  }

  private FlexTable createHeaderTable() {
    FlexTable headerTable = new FlexTable();
    headerTable.addStyleName(CSS_CLASS_NAVIGATION_HEADER);
    // Adds the style's lower-case name as a class, for example "fat" for FAT, next to
    // navigation-header.
    headerTable.addStyleName(navigation.getTitleStyle().name().toLowerCase());
    headerTable.getElement().getStyle().setColor(navigation.getTitleForegroundColor().getRGB());
    return headerTable;
  }
}
