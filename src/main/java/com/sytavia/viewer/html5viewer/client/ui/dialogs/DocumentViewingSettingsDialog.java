/*
 * Builds and runs a modal settings dialog for the HTML5 viewer, with three tabs: the placement of
 * the annotation toolbar, thumbnail, annotation and feeds panels, the size and fit of thumbnails,
 * and seven fulltext highlight colours. Check-box handlers and position-menu items write straight
 * into the shared settingsData object as the user clicks. Spinners, colours and the fulltext check
 * boxes are copied into it only when updateSettingsData runs. show() first stores a deep copy in
 * shaddowSettingsData, and onCancel swaps that copy back in. settingsData must therefore be set,
 * through showSettings, before show() and before the tabs are built in init().
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.SimpleTabPanel;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper.ControlType;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementWithCheckedState;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;
import com.sytavia.viewer.html5viewer.client.ViewerClientFactoryImpl;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerSettings;
import com.sytavia.viewer.html5viewer.client.ui.ColorBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A dialog for the viewer settings.
 */
public class DocumentViewingSettingsDialog extends CubeDialogBox {

  /**
   * Fixed width shared by the four labels of the thumbnail size table, so that the spinners in
   * column 2 line up in one column.
   */
  private static final String THUMB_LABEL_WIDTH = "135px";

  /**
   * Width given to the blank 16px image placed in column 1 of every table row, which acts as a
   * horizontal gap between a caption and its control.
   */
  private static final String EMPTY_IMAGE_WIDTH = "30px";

  /**
   * Style for the thin panels that separate the groups on the Views tab; each one spans all three
   * table columns.
   */
  private static final String CSS_SEPARATOR = "separator";

  private static final String CSS_THUMBS_TAB = "thumbs-tab";

  /**
   * Style name added to the labels and spinners of every thumbnail size row except the last
   * (vertical fit) row.
   */
  private static final String MARGIN_BOTTOM = "thumbs-size";

  /**
   * Bounds for the thumbnail width and height spinners: 1 to 500.
   */
  private static final int SPINNER_MIN = 1;
  private static final int SPINNER_MAX = 500;

  /**
   * Bounds for the horizontal and vertical fit spinners: 0 to 150, so zero is allowed here but not
   * for the size spinners.
   */
  private static final int SPINNER_MIN_FIT = 0;
  private static final int SPINNER_MAX_FIT = 150;

  /**
   * The settings object being edited. It is null until showSettings sets it. Handlers write into
   * it directly, so it reflects every click before OK or Cancel is pressed.
   */
  private IViewerSettings settingsData = null;

  /**
   * Independent copy of settingsData taken each time show() runs; onCancel replaces settingsData
   * with it.
   */
  private IViewerSettings shaddowSettingsData = null;

  /**
   * Holds the close-handler registrations created when a validation error dialog is shown; entries
   * are only ever added.
   */
  private Set<HandlerRegistration> registeredHandlers = new HashSet<>();

  /**
   * The seven highlight colour boxes in relevance order: index i holds the colour for relevance
   * i+1, which is written to setSelectedHighlightColor(i+1).
   */
  private final List<ColorBox> colorBoxList = new ArrayList<>();

  /*
   * all controls for the settings dialog
   */

  // LISTS

  // Thumbnails
  private NumberSpinner thumbWidth = new NumberSpinner(SPINNER_MIN, SPINNER_MAX);
  /**
   * Together with thumbWidth, edited as text and parsed into a long only in updateSettingsData.
   */
  private NumberSpinner thumbHeight = new NumberSpinner(SPINNER_MIN, SPINNER_MAX);

  // horizontal/vertical fit of the thumbnails
  private NumberSpinner thumbHorizontalFit = new NumberSpinner(SPINNER_MIN_FIT, SPINNER_MAX_FIT);
  /**
   * Together with thumbHorizontalFit, parsed the same way as the size spinners but with the 0 to
   * 150 bounds.
   */
  private NumberSpinner thumbVerticalFit = new NumberSpinner(SPINNER_MIN_FIT, SPINNER_MAX_FIT);

  /**
   * Writes to settingsData on every user change through the handler added in the constructor;
   * show() disables it while thumbnails are globally disabled.
   */
  private CheckBox thumbShowOnlySymbolsCheckBox = new CheckBox();
  private CheckBox thumbShowTitleCheckBox = new CheckBox();

  /**
   * Toggles both the thumbnail panel flag and whether the thumbnail position drop-down can be
   * used.
   */
  private CheckBox showThumbnailsCheckBox = new CheckBox();

  // Fulltext
  private CheckBox asDefaultCheckbox = new CheckBox();
  /**
   * Unlike the Views tab check boxes, neither fulltext check box has a change handler; their
   * values reach settingsData only inside updateSettingsData.
   */
  private CheckBox showFirstOccurenceCheckbox = new CheckBox();

  // Anno
  private CheckBox showAnnoListCheckBox = new CheckBox();

  // Feeds
  private CheckBox showFeedsCheckBox = new CheckBox();

  // Annotation
  // (list arrangement)
  private GroupElement annoPositionPanel;

  /**
   * The four checkable items of the annotation list position menu; changeListState keeps exactly
   * one of them checked after a click.
   */
  private GroupElementWithCheckedState annoPositionLeft;
  private GroupElementWithCheckedState annoPositionRight;
  private GroupElementWithCheckedState annoPositionTop;
  private GroupElementWithCheckedState annoPositionBottom;

  // Thumbnails
  // (list arrangement)
  private GroupElement thumbsPositionPanel;

  /**
   * The four checkable items of the thumbnail list position menu, handled the same way as the
   * annotation items.
   */
  private GroupElementWithCheckedState thumbsPositionLeft;
  private GroupElementWithCheckedState thumbsPositionRight;
  private GroupElementWithCheckedState thumbsPositionTop;
  private GroupElementWithCheckedState thumbsPositionBottom;

  // (toolbar arrangement)
  private GroupElement actionToolbarPositionPanel;

  /**
   * The four checkable items of the annotation toolbar position menu.
   */
  private GroupElementWithCheckedState actionToolbarPositionLeft;
  private GroupElementWithCheckedState actionToolbarPositionRight;
  private GroupElementWithCheckedState actionToolbarPositionTop;
  private GroupElementWithCheckedState actionToolbarPositionBottom;

  // Feeds
  // (list arrangement)
  private GroupElement feedsPositionPanel;

  /**
   * The four checkable items of the feeds position menu.
   */
  private GroupElementWithCheckedState feedsPositionLeft;
  private GroupElementWithCheckedState feedsPositionRight;
  private GroupElementWithCheckedState feedsPositionTop;
  private GroupElementWithCheckedState feedsPositionBottom;

  // position texts
  private String txtPositionLeft = Intl.getIntl().TXT_ARRANGE_LEFT();
  /**
   * These localized captions are field initializers, so they already hold values when the
   * constructor body calls the create*Elements methods that use them as item and holder texts.
   */
  private String txtPositionRight = Intl.getIntl().TXT_ARRANGE_RIGHT();
  private String txtPositionTop = Intl.getIntl().TXT_ARRANGE_TOP();
  private String txtPositionBottom = Intl.getIntl().TXT_ARRANGE_BOTTOM();

  // Main-Container (tabs)
  private SimpleTabPanel contentTab = new SimpleTabPanel();

  /**
   * Creates a new instance of this dialog.
   */
  public DocumentViewingSettingsDialog() {
    // The base dialog is set up first; all widgets below are then attached to it.
    super();

    // The position menus are created before the handlers below because those handlers enable and
    // disable the menus' holder elements.
    setCaption(Intl.getIntl().TXT_PROPERTIES());

    // Anno
    createAnnoElements();

    // Thumbs
    createThumbsElements();

    // Annotations toolbar
    createActionToolbarElements();

    // Feeds
    createFeedsElements();

    // set text
    // Anno
    // (Main)
    showAnnoListCheckBox.setText(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION());

    // Thumbnails
    showThumbnailsCheckBox.setText(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION());

    // Feeds
    showFeedsCheckBox.setText(Intl.getIntl().TXT_SHOW_FEEDS());

    // Like every handler added here, this lambda reads the settingsData field when it fires, not
    // when it is registered, so the field only has to be set before the user can click. After
    // onCancel the handlers write into the restored copy.
    thumbShowOnlySymbolsCheckBox.addValueChangeHandler(event -> settingsData.setThumbnailShowOnlySymbols(event.getValue()));
    thumbShowOnlySymbolsCheckBox.setText(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS());

    thumbShowTitleCheckBox.addValueChangeHandler(event -> settingsData.setThumbnailShowTitle(event.getValue()));
    thumbShowTitleCheckBox.setText(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE());

    // Add value change handlers
    addAnnoListValueChangeHandler();
    addThumbnailValueChangeHandler();
    addFeedsValueChangeHandler();
  }

  /**
   * Keeps the annotation position drop-down enabled only while the annotation list is switched on.
   * GWT's CheckBox.setValue(Boolean) does not fire value-change events, so this handler runs only
   * on user clicks; initAnnoListSettings sets the enabled state itself for that reason.
   */
  private void addAnnoListValueChangeHandler() {
    showAnnoListCheckBox.addValueChangeHandler(event -> {
      settingsData.setShowAnnotationList(event.getValue());
      annoPositionPanel.setEnabled(event.getValue());
    });
  }

  /**
   * Same pairing as the annotation list, for the feeds flag (stored as showComments) and the feeds
   * position drop-down.
   */
  private void addFeedsValueChangeHandler() {
    showFeedsCheckBox.addValueChangeHandler(event -> {
      settingsData.setShowComments(event.getValue());
      feedsPositionPanel.setEnabled(event.getValue());
    });
  }

  /**
   * Same pairing for the thumbnail panel flag and the thumbnail position drop-down.
   */
  private void addThumbnailValueChangeHandler() {
    showThumbnailsCheckBox.addValueChangeHandler(event -> {
      settingsData.setShowThumbnailPanel(event.getValue());
      thumbsPositionPanel.setEnabled(event.getValue());
    });
  }

  /**
   * Commits the values that are not written live. The four numeric fields are parsed in the order
   * width, height, horizontal fit, vertical fit, and the method stops at the first that fails and
   * returns false. Fields parsed before the failure are already stored in settingsData. The
   * colours and the first-occurrence flag are written only when all four parse.
   */
  protected boolean updateSettingsData() {
    // Validate fields

    // thumbnail settings
    if (!validateFieldThumbnailWidth(thumbWidth)) {
      return false;
    }

    if (!validateFieldThumbnailHeight(thumbHeight)) {
      return false;
    }

    if (!validateFieldThumbnailHorizontal(thumbHorizontalFit)) {
      return false;
    }

    if (!validateFieldThumbnailVertical(thumbVerticalFit)) {
      return false;
    }

    // fulltext settings

    // temporary or default
    if (asDefaultCheckbox.getValue()) {
      // With "use as default" ticked, the seven box colours go into the selected (default) colour
      // set; otherwise they go into the temporary set. Each Color is turned into a hex string by
      // ColorHelper.toHex, and getFulltextTab reads it back with ColorHelper.getColor.
      settingsData.getSelectedHighlightColors().setSelectedHighlightColor1(
              ColorHelper.toHex(colorBoxList.get(0).getSelectedColor()));
      settingsData.getSelectedHighlightColors().setSelectedHighlightColor2(
              ColorHelper.toHex(colorBoxList.get(1).getSelectedColor()));
      settingsData.getSelectedHighlightColors().setSelectedHighlightColor3(
              ColorHelper.toHex(colorBoxList.get(2).getSelectedColor()));
      settingsData.getSelectedHighlightColors().setSelectedHighlightColor4(
              ColorHelper.toHex(colorBoxList.get(3).getSelectedColor()));
      settingsData.getSelectedHighlightColors().setSelectedHighlightColor5(
              ColorHelper.toHex(colorBoxList.get(4).getSelectedColor()));
      settingsData.getSelectedHighlightColors().setSelectedHighlightColor6(
              ColorHelper.toHex(colorBoxList.get(5).getSelectedColor()));
      settingsData.getSelectedHighlightColors().setSelectedHighlightColor7(
              ColorHelper.toHex(colorBoxList.get(6).getSelectedColor()));
    } else {
      settingsData.getTemporaryHighlightColors().setSelectedHighlightColor1(
              ColorHelper.toHex(colorBoxList.get(0).getSelectedColor()));
      settingsData.getTemporaryHighlightColors().setSelectedHighlightColor2(
              ColorHelper.toHex(colorBoxList.get(1).getSelectedColor()));
      settingsData.getTemporaryHighlightColors().setSelectedHighlightColor3(
              ColorHelper.toHex(colorBoxList.get(2).getSelectedColor()));
      settingsData.getTemporaryHighlightColors().setSelectedHighlightColor4(
              ColorHelper.toHex(colorBoxList.get(3).getSelectedColor()));
      settingsData.getTemporaryHighlightColors().setSelectedHighlightColor5(
              ColorHelper.toHex(colorBoxList.get(4).getSelectedColor()));
      settingsData.getTemporaryHighlightColors().setSelectedHighlightColor6(
              ColorHelper.toHex(colorBoxList.get(5).getSelectedColor()));
      settingsData.getTemporaryHighlightColors().setSelectedHighlightColor7(
              ColorHelper.toHex(colorBoxList.get(6).getSelectedColor()));
    }
    // Records which colour set is active: ticked means false, so the selected set applies;
    // unticked means true, so the temporary set applies.
    settingsData.setTemporaryHighlightColorsUsed(!asDefaultCheckbox.getValue());

    // first occurence (pdf only)
    settingsData.setShowFirstOccurrencePDF(showFirstOccurenceCheckbox.getValue());

    return true;
  }

  /**
   * Validates the content of the vertical fit field.
   *
   * @param fieldSpinner The spinner for the thumbnail vertical fit field whose content should be validated.
   *
   * @return <code>true</code> if the content of the vertical fit field is valid, <code>false</code> otherwise
   */
  private boolean validateFieldThumbnailVertical(final NumberSpinner fieldSpinner) {
    // Only whether the text parses is checked here. "75" is stored as 75L; "", "7.5" or "12a"
    // makes Long.valueOf throw NumberFormatException, which the catch turns into an error dialog
    // and a false result.
    try {
      settingsData.setThumbnailVerticalFit(Long.valueOf(fieldSpinner.getText()));
      return true;
    } catch (Exception e) {
      // Once the error dialog closes, the spinner's text is selected and focused so the user can
      // type a new value at once. The registration is kept in registeredHandlers.
      final ExceptionDialog exception = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());
      this.registeredHandlers.add(exception.addCloseHandler(event -> {
        fieldSpinner.selectAll();
        fieldSpinner.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Validates the content of the height field.
   *
   * @param fieldSpinner The spinner for the thumbnail height field whose content should be validated.
   *
   * @return <code>true</code> if the content of the height field is valid, <code>false</code> otherwise
   */
  private boolean validateFieldThumbnailHeight(final NumberSpinner fieldSpinner) {
    // Same parse-or-report pattern as the vertical fit check, storing the result through
    // setThumbnailHeight.
    try {
      settingsData.setThumbnailHeight(Long.valueOf(fieldSpinner.getText()));
      return true;
    } catch (Exception e) {
      final ExceptionDialog exception = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());
      this.registeredHandlers.add(exception.addCloseHandler(event -> {
        fieldSpinner.selectAll();
        fieldSpinner.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Validates the content of the horizontal fit field.
   *
   * @param fieldSpinner The spinner for the thumbnail horizontal fit field whose content should be validated.
   *
   * @return <code>true</code> if the content of the horizontal fit field is valid, <code>false</code> otherwise
   */
  private boolean validateFieldThumbnailHorizontal(final NumberSpinner fieldSpinner) {
    // Same parse-or-report pattern, storing the result through setThumbnailHorizontalFit.
    try {
      settingsData.setThumbnailHorizontalFit(Long.valueOf(fieldSpinner.getText()));
      return true;
    } catch (Exception e) {
      final ExceptionDialog exception = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());
      this.registeredHandlers.add(exception.addCloseHandler(event -> {
        fieldSpinner.selectAll();
        fieldSpinner.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Validates the content of the width field.
   *
   * @param fieldSpinner The spinner for the thumbnail width field whose content should be validated.
   *
   * @return <code>true</code> if the content of the width field is valid, <code>false</code> otherwise
   */
  private boolean validateFieldThumbnailWidth(final NumberSpinner fieldSpinner) {
    // Same parse-or-report pattern, storing the result through setThumbnailWidth; this is the
    // first field updateSettingsData checks.
    try {
      settingsData.setThumbnailWidth(Long.valueOf(fieldSpinner.getText()));
      return true;
    } catch (Exception e) {
      final ExceptionDialog exception = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());
      this.registeredHandlers.add(exception.addCloseHandler(event -> {
        fieldSpinner.selectAll();
        fieldSpinner.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Runs once the dialog is on screen. It measures how wide the position captions render and gives
   * all four position drop-downs that width, so they keep one size whichever caption is selected.
   */
  @Override
  protected void afterDialogWasSown() {
    super.afterDialogWasSown();
    // Calculate auto width for position-choice-panels
    final GroupElementWithCheckedState positionFakePanel = new GroupElementWithCheckedState(txtPositionBottom + "\n" + txtPositionLeft + "\n"
            + txtPositionRight + "\n" + txtPositionTop, null, null, null) {
      @Override
      public void onClick() {
        // nothing to do
      }
    };

    // The measuring item must be attached to the page, because a detached DOM element reports an
    // offsetWidth of 0.
    final SimplePanel box = new SimplePanel(positionFakePanel);
    box.addStyleName("calulation-for-text");
    this.getWorkPanel().add(box);
    // The width is read while the box is attached, and the same value is then applied to all four
    // holders.
    final int width = positionFakePanel.getLabelOffsetWidth();
    this.actionToolbarPositionPanel.setMinWidthForLabel(width);
    this.thumbsPositionPanel.setMinWidthForLabel(width);
    this.annoPositionPanel.setMinWidthForLabel(width);
    this.feedsPositionPanel.setMinWidthForLabel(width);

    // The measuring box is detached again, so it is only visible while the width is read.
    box.removeFromParent();
  }

  /**
   * Creates and returns the "Views" tab.
   *
   * @return The "Views" tab.
   */
  private Widget getViewsTab() {

    // Separator panel for the settings toolbar
    new SimplePanel().addStyleName(CSS_SEPARATOR);

    // Define table position for check boxes
    final FlexTable viewTab = new FlexTable();

    // The toolbar row has a plain caption instead of a check box, so this tab offers no on/off
    // switch for the toolbar, only its position.
    final Label actionToolbarLabel = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION());
    actionToolbarLabel.addStyleName("toolbar-text");

    viewTab.addStyleName("html5viewer-settings");
    // Layout: column 0 holds a caption or check box, column 1 a spacer image, column 2 the
    // position drop-down. Rows 0, 2 and 4 hold toolbar, thumbnails and annotations, and rows 1 and
    // 3 hold separators.
    viewTab.setWidget(0, 0, actionToolbarLabel);

    // Empty picture
    final Image emptyImage = ViewerImages.getImages().empty16().createImage();
    emptyImage.setWidth(EMPTY_IMAGE_WIDTH);
    viewTab.setWidget(0, 1, emptyImage);
    viewTab.setWidget(0, 2, actionToolbarPositionPanel);

    // Separator between toolbar and thumbnails
    final SimplePanel separatorPanel = new SimplePanel();
    separatorPanel.addStyleName(CSS_SEPARATOR);
    viewTab.setWidget(1, 0, separatorPanel);
    // A span of 3 lets the separator run across the caption, spacer and drop-down columns.
    viewTab.getFlexCellFormatter().setColSpan(1, 0, 3);

    // Add thumbnails panel
    viewTab.setWidget(2, 0, showThumbnailsCheckBox);

    // Empty picture
    final Image thumbsImage = ViewerImages.getImages().empty16().createImage();
    thumbsImage.setWidth(EMPTY_IMAGE_WIDTH);
    viewTab.setWidget(2, 1, thumbsImage);
    viewTab.setWidget(2, 2, thumbsPositionPanel);

    // Separator between thumbs and annotations
    final SimplePanel separatorPanel2 = new SimplePanel();
    separatorPanel2.addStyleName(CSS_SEPARATOR);
    viewTab.setWidget(3, 0, separatorPanel2);
    viewTab.getFlexCellFormatter().setColSpan(3, 0, 3);

    // Add annotation panel
    viewTab.setWidget(4, 0, showAnnoListCheckBox);
    // Empty picture
    final Image annoImage = ViewerImages.getImages().empty16().createImage();
    annoImage.setWidth(EMPTY_IMAGE_WIDTH);
    viewTab.setWidget(4, 1, annoImage);
    viewTab.setWidget(4, 2, annoPositionPanel);

    // Feeds rows are added only when settingsData grants the right, so settingsData must be set
    // before init builds this tab. With the five rows above, getRowCount returns 5, giving the
    // separator row 5 and the feeds controls row 6.
    if (settingsData.hasRightToShowFeeds()) {// add feeds panel
      int rowCount = viewTab.getRowCount();
      // Separator between annotations and feeds
      final SimplePanel separatorPanel3 = new SimplePanel();
      separatorPanel3.addStyleName(CSS_SEPARATOR);
      viewTab.setWidget(rowCount, 0, separatorPanel3);
      viewTab.getFlexCellFormatter().setColSpan(rowCount, 0, 3);
      ++rowCount;

      viewTab.setWidget(rowCount, 0, showFeedsCheckBox);

      // Empty picture
      final Image feedsImage = ViewerImages.getImages().empty16().createImage();
      feedsImage.setWidth(EMPTY_IMAGE_WIDTH);
      viewTab.setWidget(rowCount, 1, feedsImage);
      viewTab.setWidget(rowCount, 2, feedsPositionPanel);
    }

    // showFeedsCheckBox and the feeds menu are still filled in by show() when the feeds rows are
    // left out; they are then simply not on the page.
    return (viewTab);
  }

  /**
   * Creates and returns the "Fulltext" tab.
   *
   * @return The "Fulltext" tab.
   */
  private Panel getFulltextTab() {
    // Construct table for color box's
    final FlexTable fullTextTab = new FlexTable();
    // Fixed 150px table with 4px padding holding one row per relevance level.
    fullTextTab.setCellPadding(4);
    fullTextTab.setWidth("150px");
    fullTextTab.addStyleName("colors-table");

    // One palette list is shared by all seven boxes, and the defaults are used to fill each box
    // before any stored value is applied.
    final List<Color> possibleHighlightColors = getPossibleHighlightColors();
    final List<Color> defHighlightColors = ViewerSettings.getDefaultHighlightColors();

    // Add all relevance definitions
    int y = 0;
    // Seven rows, one per relevance level; y and i stay equal, so row i holds relevance i+1.
    for (int i = 0; i < 7; i++) {
      // Label with i-th relevance
      fullTextTab.setWidget(y, 0, new Label(MessageFormat.format(Intl.getIntl().TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE(), i + 1)));

      // Empty picture
      final Image emptyImage = ViewerImages.getImages().empty16().createImage();
      emptyImage.setWidth(EMPTY_IMAGE_WIDTH);
      fullTextTab.setWidget(y, 1, emptyImage);

      // Color box widget
      final ColorBox colorSelectionBox = new ColorBox(possibleHighlightColors);
      colorSelectionBox.setEnabled(true);
      // Each box starts on the default colour for its level; defHighlightColors needs at least
      // seven entries or get(i) throws. The stored colours below can overwrite this.
      colorSelectionBox.setSelectedColor(defHighlightColors.get(i));
      // The control id is the base id with the level appended by string concatenation; for i = 2
      // it ends in "3".
      GUIResourceIDHelper.setControlId(colorSelectionBox.getElement(),
              GUIResourceIDHelper.getGUIResourceIDs()
                      .DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR() + (i + 1),
              ControlType.ListBox);
      this.colorBoxList.add(colorSelectionBox);
      // The box is added to colorBoxList in the same order as the rows, which is the index order
      // updateSettingsData relies on.
      fullTextTab.setWidget(y++, 2, colorSelectionBox);
    }

    // selected stored colors as default
    if (!this.colorBoxList.isEmpty()) {
      // temporary used?
      if (this.settingsData.isTemporaryHighlightColorsUsed()) {
        // check IHighlightColors
        if (this.settingsData.getTemporaryHighlightColors() != null) {
          // ColorHelper.getColor turns the stored hex strings back into Color values, the reverse
          // of the toHex calls in updateSettingsData.
          this.colorBoxList.get(0).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getTemporaryHighlightColors().getSelectedHighlightColor1()));
          this.colorBoxList.get(1).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getTemporaryHighlightColors().getSelectedHighlightColor2()));
          this.colorBoxList.get(2).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getTemporaryHighlightColors().getSelectedHighlightColor3()));
          this.colorBoxList.get(3).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getTemporaryHighlightColors().getSelectedHighlightColor4()));
          this.colorBoxList.get(4).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getTemporaryHighlightColors().getSelectedHighlightColor5()));
          this.colorBoxList.get(5).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getTemporaryHighlightColors().getSelectedHighlightColor6()));
          this.colorBoxList.get(6).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getTemporaryHighlightColors().getSelectedHighlightColor7()));
        }
      } else {
        // Selected (default) set branch: same seven-box mapping as the temporary set above.
        if (this.settingsData.getSelectedHighlightColors() != null) {
          this.colorBoxList.get(0).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getSelectedHighlightColors().getSelectedHighlightColor1()));
          this.colorBoxList.get(1).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getSelectedHighlightColors().getSelectedHighlightColor2()));
          this.colorBoxList.get(2).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getSelectedHighlightColors().getSelectedHighlightColor3()));
          this.colorBoxList.get(3).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getSelectedHighlightColors().getSelectedHighlightColor4()));
          this.colorBoxList.get(4).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getSelectedHighlightColors().getSelectedHighlightColor5()));
          this.colorBoxList.get(5).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getSelectedHighlightColors().getSelectedHighlightColor6()));
          this.colorBoxList.get(6).setSelectedColor(
              ColorHelper.getColor(this.settingsData.getSelectedHighlightColors().getSelectedHighlightColor7()));
        }
      }
    }

    // Box includes as default
    final HorizontalPanel checkBoxIncludeAsDefault = new HorizontalPanel();
    checkBoxIncludeAsDefault.add(asDefaultCheckbox);
    GUIResourceIDHelper.setControlId(asDefaultCheckbox,
            GUIResourceIDHelper.getGUIResourceIDs()
                    .DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_AS_DEFAULT(),
            ControlType.CheckBox);
    // The check box starts ticked every time this tab is built, whatever the temporary flag loaded
    // above says. Unless the user unticks it, updateSettingsData writes into the selected set and
    // clears the temporary flag.
    asDefaultCheckbox.setValue(true);
    checkBoxIncludeAsDefault.add(new Label(Intl.getIntl().TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT()));

    // Box first occurence
    final HorizontalPanel checkBoxShowFirstOccurence = new HorizontalPanel();
    // Its value is filled from settingsData in show(), not here, so it is refreshed each time the
    // dialog opens.
    checkBoxShowFirstOccurence.add(this.showFirstOccurenceCheckbox);
    GUIResourceIDHelper.setControlId(showFirstOccurenceCheckbox,
            GUIResourceIDHelper.getGUIResourceIDs()
                    .DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_SHOW_FIRST_OCCURENCE(),
            ControlType.CheckBox);
    checkBoxShowFirstOccurence.add(new Label(Intl.getIntl().TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY()));

    // Create panel
    VerticalPanel finalPanel = new VerticalPanel();
    // The colour table sits above the two check-box rows in a vertical panel that fills the tab
    // width.
    finalPanel.add(fullTextTab);
    finalPanel.addStyleName("fulltext-tab-content");

    // Add checkboxes
    final FlexTable checkBoxPanel = new FlexTable();
    checkBoxPanel.setCellPadding(4);

    // set settings checkboxes into table
    checkBoxPanel.setWidget(0, 0, checkBoxShowFirstOccurence);
    checkBoxPanel.setWidget(1, 0, checkBoxIncludeAsDefault);

    finalPanel.add(checkBoxPanel);
    finalPanel.setWidth("100%");

    return finalPanel;
  }

  /**
   *
   * @return a list of possible highlight colors.
   */
  private List<Color> getPossibleHighlightColors() {
    // Fifteen fixed RGB colours form the choice list of every highlight colour box; a new list is
    // built on each call.
    final List<Color> result = new ArrayList<>();

    result.add(new Color(255, 255, 255)); // White
    result.add(new Color(128, 0, 0)); // Maroon
    result.add(new Color(0, 128, 0)); // Green
    result.add(new Color(128, 128, 0)); // Olive
    result.add(new Color(0, 0, 128)); // Navy
    result.add(new Color(128, 0, 128)); // Purple
    result.add(new Color(0, 128, 128)); // Teal
    result.add(new Color(128, 128, 128)); // Grey
    result.add(new Color(192, 192, 192)); // Silver
    result.add(new Color(255, 0, 0)); // Red
    result.add(new Color(0, 255, 0)); // Lime
    result.add(new Color(255, 255, 0)); // Yellow
    result.add(new Color(0, 0, 255)); // Blue
    result.add(new Color(255, 0, 255)); // Fuchsia
    result.add(new Color(0, 255, 255)); // Aqua

    return result;
  }

  /**
   * Creates and returns the "Thumbnails" tab.
   *
   * @return The "Thumbnails" tab.
   */
  private Widget getThumbnailTab() {

    // Layout: row 0 holds the header, row 1 a nested four-row table for width, height, horizontal
    // fit and vertical fit, and rows 2 and 3 hold the symbols and title check boxes.
    final FlexTable thumbTab = new FlexTable();
    thumbTab.setCellPadding(4);

    final Label header = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL());
    header.addStyleName("thumb-title");
    thumbTab.setWidget(0, 0, header);

    // Size heading
    final FlexTable thumbSize = new FlexTable();
    // The nested table uses the same three columns as the Views tab: caption, spacer image,
    // spinner.
    thumbSize.addStyleName(CSS_THUMBS_TAB);
    final Label wLabel = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH());
    final Label hLabel = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT());

    // labels and width and height input-fields
    wLabel.setWidth(THUMB_LABEL_WIDTH);
    wLabel.addStyleName(MARGIN_BOTTOM);

    hLabel.setWidth(THUMB_LABEL_WIDTH);
    hLabel.addStyleName(MARGIN_BOTTOM);

    // The spinners are 5em wide, enough for the three-digit maximums of 500 and 150.
    thumbWidth.setWidth("5em");
    thumbWidth.addStyleName(MARGIN_BOTTOM);

    thumbHeight.setWidth("5em");
    thumbHeight.addStyleName(MARGIN_BOTTOM);

    // add to FlexTable
    thumbSize.setWidget(0, 0, wLabel);

    // Empty picture
    final Image wEmptyImage = ViewerImages.getImages().empty16().createImage();
    wEmptyImage.setWidth(EMPTY_IMAGE_WIDTH);
    thumbSize.setWidget(0, 1, wEmptyImage);

    thumbSize.setWidget(0, 2, thumbWidth);

    thumbSize.setWidget(1, 0, hLabel);
    // Empty picture
    final Image hEmptyImage = ViewerImages.getImages().empty16().createImage();
    hEmptyImage.setWidth(EMPTY_IMAGE_WIDTH);
    thumbSize.setWidget(1, 1, hEmptyImage);
    thumbSize.setWidget(1, 2, thumbHeight);

    // Labels
    final Label hLabelHorizontal = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT());
    final Label hLabelVertical = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT());

    // horizontal/vertical fit
    hLabelHorizontal.setWidth(THUMB_LABEL_WIDTH);
    hLabelHorizontal.addStyleName(MARGIN_BOTTOM);

    // The vertical-fit label and spinner are in the last row and get no MARGIN_BOTTOM style.
    hLabelVertical.setWidth(THUMB_LABEL_WIDTH);

    // Input fields
    thumbHorizontalFit.setWidth("5em");
    thumbHorizontalFit.addStyleName(MARGIN_BOTTOM);

    thumbVerticalFit.setWidth("5em");

    // add to FlexTable
    thumbSize.setWidget(2, 0, hLabelHorizontal);

    // Empty picture
    final Image hEmptyImageHorizontal = ViewerImages.getImages().empty16().createImage();
    hEmptyImageHorizontal.setWidth(EMPTY_IMAGE_WIDTH);
    thumbSize.setWidget(2, 1, hEmptyImageHorizontal);
    thumbSize.setWidget(2, 2, thumbHorizontalFit);

    thumbSize.setWidget(3, 0, hLabelVertical);
    // Empty picture
    final Image hEmptyImageVertical = ViewerImages.getImages().empty16().createImage();
    hEmptyImageVertical.setWidth(EMPTY_IMAGE_WIDTH);
    thumbSize.setWidget(3, 1, hEmptyImageVertical);
    thumbSize.setWidget(3, 2, thumbVerticalFit);

    // The nested size table fills a single cell in row 1 of the outer table.
    thumbTab.setWidget(1, 0, thumbSize);

    thumbTab.setWidget(2, 0, thumbShowOnlySymbolsCheckBox);
    thumbTab.setWidget(3, 0, thumbShowTitleCheckBox);

    return thumbTab;
  }

  /**
   * Shows this dialog and sets the settings data for it.
   *
   * @param settingsData The settings data for this dialog.
   */
  public void showSettings(IViewerSettings settingsData) {
    // The object has to be stored before show(), because show() encodes this field into the Cancel
    // copy and fills every control from it.
    this.settingsData = settingsData;
    this.show();
  }

  @Override
  public void init() {

    // Views
    final Widget viewsTab = this.getViewsTab();
    // Tabs are added in the order Views, Thumbnails, Fulltext, so index 0 passed to openTab below
    // is the Views tab.
    final SimpleTabPanel.SimpleTab tabViews = new SimpleTabPanel.SimpleTab(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_VIEWS(), viewsTab);
    tabViews.setSpecialMarginLeft(true);
    contentTab.addSimpleTab(tabViews);

    // Thumbnails
    final Widget thumbnailTab = this.getThumbnailTab();
    final SimpleTabPanel.SimpleTab tabThumbnail = new SimpleTabPanel.SimpleTab(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION(), thumbnailTab);
    contentTab.addSimpleTab(tabThumbnail);

    // Fulltext
    final Widget fullTextTab = this.getFulltextTab();
    final SimpleTabPanel.SimpleTab tabFulltext = new SimpleTabPanel.SimpleTab(Intl.getIntl().TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL(), fullTextTab);
    contentTab.addSimpleTab(tabFulltext);

    // set GUI-resource-IDs
    createGUIResourceIDs();

    // Control ids are assigned before this point, after all tabs exist, because the spinners get
    // their ids only when they are already built.
    contentTab.getContentPanel().addStyleName("html5viewer-settings-content-tab");
    this.getWorkPanel().add(contentTab);

    // Select the first tab
    contentTab.openTab(0, true);

    // Center dialog
    this.center();

    // The base class init runs last, after the tab panel has been added to the work panel and the
    // dialog centred.
    super.init();
  }

  @Override
  public void show() {

    // Remember deep copy of current settings data in case of 'Cancel' button
    // will be pressed
    final AutoBean<IViewerSettings> sourceBean = ViewerClientFactoryImpl.getClientFactory().createViewerSettingsBean(settingsData);
    // The Cancel copy is made by a JSON round trip: settingsData is wrapped in an AutoBean and
    // encoded to a string.
    final String json = AutoBeanCodex.encode(sourceBean).getPayload();
    // Decoding that string builds a new bean, so the copy shares no objects with settingsData and
    // later edits do not reach it.
    final AutoBean<IViewerSettings> targetBean = AutoBeanCodex.decode(ViewerClientFactoryImpl.getClientFactory(), IViewerSettings.class, json);
    shaddowSettingsData = targetBean.as();

    // init settings
    // Annotation list
    initAnnoListSettings();

    // Sets the thumbnail check box, the enabled state of its drop-down and the checked position
    // item.
    initThumbnailSettings();

    // Feeds
    initFeedsSettings();

    // Annotations toolbar
    initAnnotationToolbarSettings();

    // Thumbnail settings
    thumbWidth.setText(String.valueOf(settingsData.getThumbnailWidth()));
    // The spinners show the stored longs as text; updateSettingsData parses that text back.
    thumbHeight.setText(String.valueOf(settingsData.getThumbnailHeight()));

    // horizontal/vertical fit
    thumbHorizontalFit.setText(String.valueOf(settingsData.getThumbnailHorizontalFit()));
    thumbVerticalFit.setText(String.valueOf(settingsData.getThumbnailVerticalFit()));

    thumbShowOnlySymbolsCheckBox.setValue(settingsData.isThumbnailShowOnlySymbols());
    // The symbols option can be changed only while thumbnails are not globally disabled; its
    // stored value is shown either way.
    thumbShowOnlySymbolsCheckBox.setEnabled((!settingsData.isShowThumbnailsGlobalDisabled()));

    thumbShowTitleCheckBox.setValue(settingsData.isThumbnailShowTitle());

    // Fulltext settings
    showFirstOccurenceCheckbox.setValue(settingsData.isShowFirstOccurrencePDF());

    // The controls are filled in before the base show() makes the dialog visible.
    super.show();
  }

  /**
   * Checks the menu item matching the stored toolbar position and puts its caption on the holder.
   * Values other than the four listed cases change nothing, and a null position throws
   * NullPointerException when switched on.
   */
  private void initAnnotationToolbarSettings() {
    // Position
    switch (settingsData.getAnnotationsToolbarPosition()) {
      case TOP:
        actionToolbarPositionTop.setCheckedState(true);
        actionToolbarPositionPanel.setText(txtPositionTop);
        break;
      case LEFT:
        actionToolbarPositionLeft.setCheckedState(true);
        actionToolbarPositionPanel.setText(txtPositionLeft);
        break;
      case RIGHT:
        actionToolbarPositionRight.setCheckedState(true);
        actionToolbarPositionPanel.setText(txtPositionRight);
        break;
      case BOTTOM:
        actionToolbarPositionBottom.setCheckedState(true);
        actionToolbarPositionPanel.setText(txtPositionBottom);
        break;
    }
  }

  /**
   * Fills the feeds check box from showComments and sets the drop-down's enabled state explicitly,
   * because setValue does not fire the change handler.
   */
  private void initFeedsSettings() {
    // Show feeds panel
    showFeedsCheckBox.setValue(settingsData.isShowComments());
    feedsPositionPanel.setEnabled(settingsData.isShowComments());

    // Position
    switch (settingsData.getCommentsPosition()) {
      case TOP:
        feedsPositionTop.setCheckedState(true);
        feedsPositionPanel.setText(txtPositionTop);
        break;
      case LEFT:
        feedsPositionLeft.setCheckedState(true);
        feedsPositionPanel.setText(txtPositionLeft);
        break;
      case RIGHT:
        feedsPositionRight.setCheckedState(true);
        feedsPositionPanel.setText(txtPositionRight);
        break;
      case BOTTOM:
        feedsPositionBottom.setCheckedState(true);
        feedsPositionPanel.setText(txtPositionBottom);
        break;
    }
  }

  /**
   * Same steps for the thumbnail panel flag and the thumbnail list position.
   */
  private void initThumbnailSettings() {
    // Show thumbnails panel
    showThumbnailsCheckBox.setValue(settingsData.isShowThumbnailPanel());
    thumbsPositionPanel.setEnabled(settingsData.isShowThumbnailPanel());

    // Position
    switch (settingsData.getThumbnailListPosition()) {
      case TOP:
        thumbsPositionTop.setCheckedState(true);
        thumbsPositionPanel.setText(txtPositionTop);
        break;
      case LEFT:
        thumbsPositionLeft.setCheckedState(true);
        thumbsPositionPanel.setText(txtPositionLeft);
        break;
      case RIGHT:
        thumbsPositionRight.setCheckedState(true);
        thumbsPositionPanel.setText(txtPositionRight);
        break;
      case BOTTOM:
        thumbsPositionBottom.setCheckedState(true);
        thumbsPositionPanel.setText(txtPositionBottom);
        break;
    }
  }

  /**
   * Same steps for the annotation list flag and its position.
   */
  private void initAnnoListSettings() {
    // Show anno panel
    showAnnoListCheckBox.setValue(settingsData.isShowAnnotationList());
    annoPositionPanel.setEnabled(settingsData.isShowAnnotationList());

    // Position
    switch (settingsData.getAnnotationListPosition()) {
      case TOP:
        annoPositionTop.setCheckedState(true);
        annoPositionPanel.setText(txtPositionTop);
        break;
      case LEFT:
        annoPositionLeft.setCheckedState(true);
        annoPositionPanel.setText(txtPositionLeft);
        break;
      case RIGHT:
        annoPositionRight.setCheckedState(true);
        annoPositionPanel.setText(txtPositionRight);
        break;
      case BOTTOM:
        annoPositionBottom.setCheckedState(true);
        annoPositionPanel.setText(txtPositionBottom);
        break;
    }
  }

  @Override
  public void onCancel() {
    // Re-set settings to previous values
    settingsData = shaddowSettingsData;
    super.onCancel();
  }

  /**
   * Returns the viewer settings which were selected in this dialog.
   *
   * @return The viewer settings which were selected in this dialog
   */
  public IViewerSettings getViewerSettings() {
    // Returns whatever settingsData currently points to: the edited object after OK, or the copy
    // restored by onCancel.
    return settingsData;
  }

  /*
   * GUI Resource ID handling
   */

  private void createGUIResourceIDs() {
    // Assigns the ids that identify each control. Check boxes go through setControlId with a
    // control type, while drop-down holders and their items get plain element ids.
    GUIResourceIDHelper.setControlId(showAnnoListCheckBox,
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_SHOW(),
            ControlType.CheckBox);

    GUIResourceIDHelper.setElementId(annoPositionPanel.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ANNOTATION_LIST());

    GUIResourceIDHelper.setElementId(annoPositionLeft.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_LEFT());

    GUIResourceIDHelper.setElementId(annoPositionRight.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_RIGHT());

    GUIResourceIDHelper.setElementId(annoPositionTop.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_TOP());

    GUIResourceIDHelper.setElementId(annoPositionBottom.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_BOTTOM());

    GUIResourceIDHelper.setControlId(showThumbnailsCheckBox,
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW(),
            ControlType.CheckBox);

    GUIResourceIDHelper.setElementId(thumbsPositionPanel.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMBNAILS_LIST());

    GUIResourceIDHelper.setElementId(thumbsPositionLeft.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_LEFT());

    GUIResourceIDHelper.setElementId(thumbsPositionRight.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_RIGHT());

    GUIResourceIDHelper.setElementId(thumbsPositionTop.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_TOP());

    GUIResourceIDHelper.setElementId(thumbsPositionBottom.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_BOTTOM());

    GUIResourceIDHelper.setElementId(actionToolbarPositionPanel.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_LIST());

    GUIResourceIDHelper.setElementId(actionToolbarPositionLeft.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_LEFT());

    GUIResourceIDHelper.setElementId(actionToolbarPositionRight.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_RIGHT());

    GUIResourceIDHelper.setElementId(actionToolbarPositionTop.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_TOP());

    GUIResourceIDHelper.setElementId(actionToolbarPositionBottom.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_BOTTOM());

    GUIResourceIDHelper.setControlId(showFeedsCheckBox,
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_SHOW(),
            ControlType.CheckBox);

    GUIResourceIDHelper.setElementId(feedsPositionPanel.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_LIST());

    GUIResourceIDHelper.setElementId(feedsPositionLeft.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_LEFT());

    GUIResourceIDHelper.setElementId(feedsPositionRight.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_RIGHT());

    GUIResourceIDHelper.setElementId(feedsPositionTop.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_TOP());

    GUIResourceIDHelper.setElementId(feedsPositionBottom.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_BOTTOM());

    // Thumbnails
    if (thumbWidth != null) {
      // The spinners set their ids through their own setGUIResourceId method rather than through
      // GUIResourceIDHelper.
      thumbWidth.setGUIResourceId(GUIResourceIDHelper
              .getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_WIDTH());
    }
    if (thumbHeight != null) {
      thumbHeight.setGUIResourceId(GUIResourceIDHelper
              .getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_HEIGHT());
    }
    GUIResourceIDHelper.setControlId(thumbShowOnlySymbolsCheckBox,
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW_SYMBOLS(),
            ControlType.CheckBox);

    GUIResourceIDHelper.setControlId(thumbShowTitleCheckBox,
            GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW_TITLE(),
            ControlType.CheckBox);
    if (thumbHorizontalFit != null) {
      thumbHorizontalFit.setGUIResourceId(GUIResourceIDHelper
              .getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_HORIZONTAL_FIT());
    }
    if (thumbVerticalFit != null) {
      thumbVerticalFit.setGUIResourceId(GUIResourceIDHelper
              .getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_VERTICAL_FIT());
    }
  }

  /**
   * Builds the annotation list position drop-down: a holder element showing the current caption,
   * plus four checkable items. Each item stores its position in settingsData and then calls
   * changeListState. The other three create methods follow the same pattern for thumbnails,
   * toolbar and feeds.
   */
  private void createAnnoElements() {
    // Anno
    final List<GroupElement> elements = new ArrayList<>();
    // create holder
    // add group element
    this.annoPositionPanel = new GroupElement(new DropDownGroupIcon(
            ViewerImages.getImages().alignComponent().createImage(),
            txtPositionLeft), txtPositionLeft, "") {
      // Clicking the holder itself does nothing here; the choice is made through the items in its
      // context menu.
      @Override
      public void onClick() {
        // nothing to do here
      }
    };

    // List-items
    this.annoPositionLeft = new GroupElementWithCheckedState(txtPositionLeft, "", "", this.annoPositionPanel) {
      @Override
      public void onClick() {
        // The position is written first and then read back, so changeListState sees the value
        // settingsData actually holds.
        settingsData.setAnnotationListPosition(ScreenPosition.LEFT);
        // select the chosen element
        changeListState(settingsData.getAnnotationListPosition(), elements, this, annoPositionPanel);
      }
    };

    this.annoPositionRight = new GroupElementWithCheckedState(txtPositionRight, "", "", this.annoPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setAnnotationListPosition(ScreenPosition.RIGHT);
        // select the chosen element
        changeListState(settingsData.getAnnotationListPosition(), elements, this, annoPositionPanel);
      }
    };

    this.annoPositionTop = new GroupElementWithCheckedState(txtPositionTop, "", "", this.annoPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setAnnotationListPosition(ScreenPosition.TOP);
        // select the chosen element
        changeListState(settingsData.getAnnotationListPosition(), elements, this, annoPositionPanel);
      }
    };

    this.annoPositionBottom = new GroupElementWithCheckedState(txtPositionBottom, "", "", this.annoPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setAnnotationListPosition(ScreenPosition.BOTTOM);
        // select the chosen element
        changeListState(settingsData.getAnnotationListPosition(), elements, this, annoPositionPanel);
      }
    };

    // add children
    elements.add(this.annoPositionLeft);
    // The list order (Left, Top, Right, Bottom) is the menu order. The item classes capture this
    // list while it is still empty, but it is filled before any item can be clicked.
    elements.add(this.annoPositionTop);
    elements.add(this.annoPositionRight);
    elements.add(this.annoPositionBottom);

    // set context menu and add it
    this.annoPositionPanel.setContextMenu(new DropDownGroupContextMenu(elements, this.annoPositionPanel));
  }

  /**
   * Unchecks every item in the list, checks the clicked one and shows the caption for the
   * position. For example, clicking Top unchecks all four items, checks Top and sets the holder
   * text to the top caption. The cast assumes every list entry is a GroupElementWithCheckedState.
   */
  private void changeListState(ScreenPosition screenPosition, List<GroupElement> groupElementList,
          GroupElementWithCheckedState elementWithCheckedState, GroupElement groupElement) {
    // reset all others
    for (final GroupElement groupedListItem : groupElementList) {
      ((GroupElementWithCheckedState) groupedListItem).setCheckedState(false);
    }
    // Checking happens after the reset loop, so the clicked item ends up as the only checked one.
    elementWithCheckedState.setCheckedState(true);

    // set toggle button text
    switch (screenPosition) {
      case TOP:
        groupElement.setText(txtPositionTop);
        break;
      case RIGHT:
        groupElement.setText(txtPositionRight);
        break;
      case BOTTOM:
        groupElement.setText(txtPositionBottom);
        break;
      // LEFT and any other value not matched above fall back to the left caption.
      default:
        groupElement.setText(txtPositionLeft);
        break;
    }
  }

  /**
   * Same structure as createAnnoElements, writing to the thumbnail list position.
   */
  private void createThumbsElements() {
    // Thumbs
    final List<GroupElement> elements = new ArrayList<>();
    // create holder
    // add group element
    this.thumbsPositionPanel = new GroupElement(new DropDownGroupIcon(
            ViewerImages.getImages().alignComponent().createImage(),
            txtPositionLeft), txtPositionLeft, "") {
      // The holder click does nothing; positions are chosen through the menu items.
      @Override
      public void onClick() {
      }
    };

    // List-items
    this.thumbsPositionLeft = new GroupElementWithCheckedState(txtPositionLeft, "", "", this.thumbsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setThumbnailListPosition(ScreenPosition.LEFT);
        // select the chosen element
        changeListState(settingsData.getThumbnailListPosition(), elements, this, thumbsPositionPanel);
      }
    };

    this.thumbsPositionRight = new GroupElementWithCheckedState(txtPositionRight, "", "", this.thumbsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setThumbnailListPosition(ScreenPosition.RIGHT);
        // select the chosen element
        changeListState(settingsData.getThumbnailListPosition(), elements, this, thumbsPositionPanel);
      }
    };

    this.thumbsPositionTop = new GroupElementWithCheckedState(txtPositionTop, "", "", this.thumbsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setThumbnailListPosition(ScreenPosition.TOP);
        // select the chosen element
        changeListState(settingsData.getThumbnailListPosition(), elements, this, thumbsPositionPanel);
      }
    };

    this.thumbsPositionBottom = new GroupElementWithCheckedState(txtPositionBottom, "", "", this.thumbsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setThumbnailListPosition(ScreenPosition.BOTTOM);
        // select the chosen element
        changeListState(settingsData.getThumbnailListPosition(), elements, this, thumbsPositionPanel);
      }
    };

    // add children
    elements.add(this.thumbsPositionLeft);
    // The menu order is again Left, Top, Right, Bottom.
    elements.add(this.thumbsPositionTop);
    elements.add(this.thumbsPositionRight);
    elements.add(this.thumbsPositionBottom);

    // set context menu and add it
    this.thumbsPositionPanel.setContextMenu(new DropDownGroupContextMenu(elements, this.thumbsPositionPanel));
  }

  /**
   * Same structure, writing to the annotations toolbar position that initAnnotationToolbarSettings
   * reads.
   */
  private void createActionToolbarElements() {
    // Toolbarposition
    final List<GroupElement> elements = new ArrayList<>();
    // create holder
    // add group element
    this.actionToolbarPositionPanel = new GroupElement(new DropDownGroupIcon(
            ViewerImages.getImages().alignComponent().createImage(),
            txtPositionLeft), txtPositionLeft, "") {
      @Override
      public void onClick() {
      }
    };

    // List-items
    this.actionToolbarPositionLeft = new GroupElementWithCheckedState(txtPositionLeft, "", "", this.actionToolbarPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setAnnotationsToolbarPosition(ScreenPosition.LEFT);
        // select the chosen element
        changeListState(settingsData.getAnnotationsToolbarPosition(), elements, this, actionToolbarPositionPanel);
      }
    };

    this.actionToolbarPositionRight = new GroupElementWithCheckedState(txtPositionRight, "", "", this.actionToolbarPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setAnnotationsToolbarPosition(ScreenPosition.RIGHT);
        // select the chosen element
        changeListState(settingsData.getAnnotationsToolbarPosition(), elements, this, actionToolbarPositionPanel);
      }
    };

    this.actionToolbarPositionTop = new GroupElementWithCheckedState(txtPositionTop, "", "", this.actionToolbarPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setAnnotationsToolbarPosition(ScreenPosition.TOP);
        // select the chosen element
        changeListState(settingsData.getAnnotationsToolbarPosition(), elements, this, actionToolbarPositionPanel);
      }
    };

    this.actionToolbarPositionBottom = new GroupElementWithCheckedState(txtPositionBottom, "", "", this.actionToolbarPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setAnnotationsToolbarPosition(ScreenPosition.BOTTOM);
        // select the chosen element
        changeListState(settingsData.getAnnotationsToolbarPosition(), elements, this, actionToolbarPositionPanel);
      }
    };

    // add children
    elements.add(this.actionToolbarPositionLeft);
    // The menu order is again Left, Top, Right, Bottom.
    elements.add(this.actionToolbarPositionTop);
    elements.add(this.actionToolbarPositionRight);
    elements.add(this.actionToolbarPositionBottom);

    // set context menu and add it
    this.actionToolbarPositionPanel
            .setContextMenu(new DropDownGroupContextMenu(elements, this.actionToolbarPositionPanel));
  }

  /**
   * Same structure, writing to the comments position that backs the feeds panel.
   */
  private void createFeedsElements() {
    // Feeds
    final List<GroupElement> elements = new ArrayList<>();
    // create holder
    // add group element
    this.feedsPositionPanel = new GroupElement(new DropDownGroupIcon(
            ViewerImages.getImages().alignComponent().createImage(),
            txtPositionLeft), txtPositionLeft, "") {
      @Override
      public void onClick() {
      }
    };

    // List-items
    this.feedsPositionLeft = new GroupElementWithCheckedState(txtPositionLeft, "", "", this.feedsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setCommentsPosition(ScreenPosition.LEFT);
        // select the chosen element
        changeListState(settingsData.getCommentsPosition(), elements, this, feedsPositionPanel);
      }
    };

    this.feedsPositionRight = new GroupElementWithCheckedState(txtPositionRight, "", "", this.feedsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setCommentsPosition(ScreenPosition.RIGHT);
        // select the chosen element
        changeListState(settingsData.getCommentsPosition(), elements, this, feedsPositionPanel);
      }
    };

    this.feedsPositionTop = new GroupElementWithCheckedState(txtPositionTop, "", "", this.feedsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setCommentsPosition(ScreenPosition.TOP);
        // select the chosen element
        changeListState(settingsData.getCommentsPosition(), elements, this, feedsPositionPanel);
      }
    };

    this.feedsPositionBottom = new GroupElementWithCheckedState(txtPositionBottom, "", "", this.feedsPositionPanel) {
      @Override
      public void onClick() {
        settingsData.setCommentsPosition(ScreenPosition.BOTTOM);
        // select the chosen element
        changeListState(settingsData.getCommentsPosition(), elements, this, feedsPositionPanel);
      }
    };

    // add children
    elements.add(this.feedsPositionLeft);
    // The menu order is again Left, Top, Right, Bottom.
    elements.add(this.feedsPositionTop);
    elements.add(this.feedsPositionRight);
    elements.add(this.feedsPositionBottom);

    // set context menu and add it
    this.feedsPositionPanel.setContextMenu(new DropDownGroupContextMenu(elements, this.feedsPositionPanel));
  }
}
