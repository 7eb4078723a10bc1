/*
 * A settings dialog for the documents overview, shared as a single static instance, lets the user
 * edit thumbnail width and height, horizontal and vertical fit, and two display flags. Each show
 * takes a fresh copy of the settings for the current subSession from the user-preferences cache
 * and keeps a second copy for cancel. The checkboxes write into that working copy at once, while
 * the four spinners are parsed into it only when OK is pressed. A valid OK saves the copy through
 * the common settings service and, on success, refreshes every open overview tab and stores the
 * copy back in the cache.
 */
package com.sytavia.cube.client.dms.document.overview;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.SimpleTabPanel;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.HashSet;
import java.util.Set;

/**
 * DocumentsOverview dialog
 *
 */
public class DocumentsOverviewSettingsDialog extends CubeDialogBox {

  /**
   * Lazily created by showDocumentsOverviewSettings and reused for every later call, so field
   * state such as registeredHandlers lives as long as the page.
   */
  public static DocumentsOverviewSettingsDialog documentsOverviewSettingsDialog;

  /**
   * Collects the close-handler registrations added each time a spinner value fails to parse.
   */
  private Set<HandlerRegistration> registeredHandlers = new HashSet<HandlerRegistration>();

  private DocComponent docComponent = null;

  /**
   * Working copy that the controls edit; it is null until show runs, and the checkbox handlers
   * depend on show having set it.
   */
  private DocumentsOverviewSettingsData settingsData = null;

  /**
   * Second copy taken in show, restored into settingsData by onCancel so that partial edits are
   * dropped.
   */
  private DocumentsOverviewSettingsData shaddowSettingsData = null;

  /**
   * Key for the user-preferences cache and the save call; set in the constructor and replaced by
   * setDocComponent before each show.
   */
  private String subSession = null;

  private final static String THUMB_LABEL_WIDTH = "135px";

  private final static String EMPTY_IMAGE_WIDTH = "30px";

  private final static String CSS_THUMBS_TAB = "thumbs-tab";

  private final static String MARGIN_BOTTOM = "thumbs-size";

  /**
   * Bounds for the width and height spinners (1 to 500).
   */
  private final static int SPINNER_MIN = 1;

  private final static int SPINNER_MAX = 500;

  /**
   * Bounds for the fit spinners, which unlike width and height accept 0 (0 to 150).
   */
  private final static int SPINNER_MIN_FIT = 0;

  private final static int SPINNER_MAX_FIT = 150;

  private NumberSpinner docOverviewWidth = new NumberSpinner(SPINNER_MIN, SPINNER_MAX);

  private NumberSpinner docOverviewHeight = new NumberSpinner(SPINNER_MIN, SPINNER_MAX);

  private NumberSpinner docOverviewHorizontalFit = new NumberSpinner(SPINNER_MIN_FIT, SPINNER_MAX_FIT);

  private NumberSpinner docOverviewVerticalFit = new NumberSpinner(SPINNER_MIN_FIT, SPINNER_MAX_FIT);

  private CubeCheckBox docOverviewShowOnlySymbolsCheckBox = new CubeCheckBox();

  private CubeCheckBox docOverviewShowTitleCheckBox = new CubeCheckBox();

  private SimpleTabPanel contentTab = new SimpleTabPanel();

  /**
   * Private because instances are only made through showDocumentsOverviewSettings; the layout
   * itself is built later in init.
   */
  private DocumentsOverviewSettingsDialog(String subSession) {

    super();
    this.subSession = subSession;
    setCaption(Intl.getIntl().TXT_PROPERTIES());

    // Writes straight into settingsData, which stays correct because show replaces settingsData
    // before the dialog is visible and cancel restores the shadow copy.
    docOverviewShowOnlySymbolsCheckBox.addValueChangeHandler(new ValueChangeHandler<Boolean>() {

      @Override
      public void onValueChange(ValueChangeEvent<Boolean> event) {
        settingsData.setDocumentsOverviewShowOnlySymbols(event.getValue());
      }
    });

    docOverviewShowOnlySymbolsCheckBox
        .setText(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS());
    docOverviewShowTitleCheckBox.addValueChangeHandler(new ValueChangeHandler<Boolean>() {

      @Override
      public void onValueChange(ValueChangeEvent<Boolean> event) {
        settingsData.setDocumentsOverviewShowTitle(event.getValue());
      }
    });

    docOverviewShowTitleCheckBox.setText(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE());
  }

  /**
   * Parses the spinners in a fixed order and stops at the first failure, so fields before it are
   * already written into settingsData; for example, a valid width with height text "abc" leaves
   * the new width in the working copy.
   */
  private boolean updateSettingsData() {

    if (!validateFieldDocumentsOverviewWidth(docOverviewWidth)) {
      return false;
    }
    if (!validateFieldDocumentsOverviewHeight(docOverviewHeight)) {
      return false;
    }

    if (!validateFieldDocumentsOverviewHorizontalFit(docOverviewHorizontalFit)) {
      return false;
    }
    if (!validateFieldDocumentsOverviewVerticalFit(docOverviewVerticalFit)) {
      return false;
    }

    return true;
  }

  /**
   * Long.valueOf turns text such as "12" into 12 and throws for text like "" or "1.5"; on failure
   * an error dialog is shown and, once it closes, the offending spinner is selected and focused so
   * the user can retype it.
   */
  private boolean validateFieldDocumentsOverviewVerticalFit(final NumberSpinner widget) {

    try {
      settingsData.setDocumentsOverviewVerticalFit(Long.valueOf(widget.getText()));
      return true;
    } catch (Exception e) {

      ExceptionDialog dlg = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());

      registeredHandlers.add(dlg.addCloseHandler(l -> {
        widget.selectAll();
        widget.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Same parse-or-report pattern as the vertical fit, writing the horizontal fit value.
   */
  private boolean validateFieldDocumentsOverviewHorizontalFit(final NumberSpinner widget) {

    try {
      settingsData.setDocumentsOverviewHorizontalFit(Long.valueOf(widget.getText()));
      return true;
    } catch (Exception e) {

      ExceptionDialog dlg = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());

      registeredHandlers.add(dlg.addCloseHandler(l -> {
        widget.selectAll();
        widget.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Same parse-or-report pattern, writing the thumbnail height.
   */
  private boolean validateFieldDocumentsOverviewHeight(final NumberSpinner widget) {

    try {
      settingsData.setDocumentsOverviewHeight(Long.valueOf(widget.getText()));
      return true;
    } catch (Exception e) {

      ExceptionDialog dlg = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());

      registeredHandlers.add(dlg.addCloseHandler(l -> {
        widget.selectAll();
        widget.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Same parse-or-report pattern, writing the thumbnail width; it runs first in
   * updateSettingsData.
   */
  private boolean validateFieldDocumentsOverviewWidth(final NumberSpinner widget) {

    try {
      settingsData.setDocumentsOverviewWidth(Long.valueOf(widget.getText()));
      return true;
    } catch (Exception e) {

      ExceptionDialog dlg = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());

      registeredHandlers.add(dlg.addCloseHandler(l -> {
        widget.selectAll();
        widget.setFocus(true);
      }));
      return false;
    }
  }

  /**
   * Outer table rows: 0 title label, 1 nested spinner grid, 2 and 3 the two checkboxes; in the
   * nested grid each row holds label, a blank 16px image widened to 30px as a spacer, and the
   * spinner.
   */
  private Widget getDocumentsOverviewSettingsTab() {

    FlexTable table = new FlexTable();
    table.setCellPadding(4);

    Label label = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL());
    label.addStyleName("thumb-title");
    table.setWidget(0, 0, label);

    FlexTable thumbsTable = new FlexTable();
    thumbsTable.addStyleName(CSS_THUMBS_TAB);

    Label docOverviewWidthLabel = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH());
    Label docOverviewHeightLabel = new Label(Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT());

    docOverviewWidthLabel.setWidth(THUMB_LABEL_WIDTH);
    docOverviewWidthLabel.addStyleName(MARGIN_BOTTOM);
    docOverviewHeightLabel.setWidth(THUMB_LABEL_WIDTH);
    docOverviewHeightLabel.addStyleName(MARGIN_BOTTOM);

    docOverviewWidth.setWidth("5em");
    docOverviewWidth.addStyleName(MARGIN_BOTTOM);

    docOverviewHeight.setWidth("5em");
    docOverviewHeight.addStyleName(MARGIN_BOTTOM);

    thumbsTable.setWidget(0, 0, docOverviewWidthLabel);
    Image img = ViewerImages.getImages().empty16().createImage();
    img.setWidth(EMPTY_IMAGE_WIDTH);
    thumbsTable.setWidget(0, 1, img);
    thumbsTable.setWidget(0, 2, docOverviewWidth);
    thumbsTable.setWidget(1, 0, docOverviewHeightLabel);
    img = ViewerImages.getImages().empty16().createImage();
    img.setWidth(EMPTY_IMAGE_WIDTH);
    thumbsTable.setWidget(1, 1, img);
    thumbsTable.setWidget(1, 2, docOverviewHeight);

    Label docOverviewHorizontalFitLabel = new Label(
        Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT());

    Label docOverviewVerticalFitLabel = new Label(
        Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT());
    docOverviewHorizontalFitLabel.setWidth(THUMB_LABEL_WIDTH);
    docOverviewHorizontalFitLabel.addStyleName(MARGIN_BOTTOM);
    docOverviewVerticalFitLabel.setWidth(THUMB_LABEL_WIDTH);
    // The vertical fit label and spinner, unlike the other rows, get no MARGIN_BOTTOM style.
    docOverviewHorizontalFit.setWidth("5em");
    docOverviewHorizontalFit.addStyleName(MARGIN_BOTTOM);
    docOverviewVerticalFit.setWidth("5em");

    thumbsTable.setWidget(2, 0, docOverviewHorizontalFitLabel);
    Image imageHrz = ViewerImages.getImages().empty16().createImage();
    imageHrz.setWidth(EMPTY_IMAGE_WIDTH);
    thumbsTable.setWidget(2, 1, imageHrz);
    thumbsTable.setWidget(2, 2, docOverviewHorizontalFit);
    thumbsTable.setWidget(3, 0, docOverviewVerticalFitLabel);
    Image imageVrt = ViewerImages.getImages().empty16().createImage();
    imageVrt.setWidth(EMPTY_IMAGE_WIDTH);
    thumbsTable.setWidget(3, 1, imageVrt);
    thumbsTable.setWidget(3, 2, docOverviewVerticalFit);

    table.setWidget(1, 0, thumbsTable);
    table.setWidget(2, 0, docOverviewShowOnlySymbolsCheckBox);
    table.setWidget(3, 0, docOverviewShowTitleCheckBox);

    return table;
  }

  /**
   * Call this method to show preference dialog.
   */
  public final static void showDocumentsOverviewSettings(DocComponent docComponent) {
    // There is a single shared dialog. Later calls reuse the instance and replace the DocComponent
    // together with its subSession.
    if (documentsOverviewSettingsDialog == null) {
      documentsOverviewSettingsDialog = new DocumentsOverviewSettingsDialog(docComponent.getSubSession());
    }
    // Called on every request, even when the dialog was just created, so docComponent is never
    // null once the dialog is shown.
    documentsOverviewSettingsDialog.setDocComponent(docComponent);
    documentsOverviewSettingsDialog.show();
  }

  /**
   * Both values are taken together so that updateUI and the cache lookup in show refer to the same
   * subSession.
   */
  private void setDocComponent(DocComponent docComponent) {

    this.docComponent = docComponent;
    this.subSession = docComponent.getSubSession();
  }

  /**
   * Builds the single tab with the settings layout, assigns control IDs, and adds the tab panel
   * before centering and running the base initialization.
   */
  @Override
  public void init() {
    SimpleTabPanel.SimpleTab tab = new SimpleTabPanel.SimpleTab(Intl.getIntl().TXT_DOCUMENTS_OVERVIEW(),
        getDocumentsOverviewSettingsTab());
    tab.setSpecialMarginLeft(true);
    contentTab.addSimpleTab(tab);

    contentTab.getContentPanel().addStyleName("html5viewer-settings-content-tab");

    createGUIResourceIDs();

    getWorkPanel().add(contentTab);

    // Deferred so the first tab is opened only after this method and the surrounding event
    // handling have finished and the panel is in place.
    Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
      @Override
      public void execute() {
        contentTab.openTab(0, true);
      }
    });

    center();
    super.init();
  }

  @Override
  public void show() {
    // A copy of the settings object is fetched from the user preferences cache for this dialog's
    // subSession on every show, so edits from an earlier cancelled session do not carry over.
    settingsData = MainEntryPoint.get().getCache().getUserPreferences(subSession).getDocumentsOverviewSettingsData()
        .copyObject();

    // Taken from the fresh copy before any control is filled, so it holds the cached values as
    // they were at show time.
    shaddowSettingsData = settingsData.copyObject();

    // The spinners are filled with the long values as text; updateSettingsData later parses this
    // text back.
    docOverviewWidth.setText(String.valueOf(settingsData.getDocumentsOverviewWidth()));
    docOverviewHeight.setText(String.valueOf(settingsData.getDocumentsOverviewHeight()));
    docOverviewHorizontalFit.setText(String.valueOf(settingsData.getDocumentsOverviewHorizontalFit()));
    docOverviewVerticalFit.setText(String.valueOf(settingsData.getDocumentsOverviewVerticalFit()));
    docOverviewShowOnlySymbolsCheckBox.setValue(settingsData.isDocumentsOverviewShowOnlySymbols());
    docOverviewShowTitleCheckBox.setValue(settingsData.isDocumentsOverviewShowTitle());

    super.show();
  }

  /**
   * The wait indicator is raised first; the save is only requested when all four spinner values
   * parse.
   */
  @Override
  public void onOK() {
    MainEntryPoint.showPleaseWait(0);
    if (updateSettingsData()) {
      Settings.getCommonService().saveDocumentsOverviewSettings(settingsData, subSession, new AsyncCallback<Void>() {
        @Override
        public void onSuccess(Void result) {

          // Open overview tabs are refreshed before the saved settings are put into the cache.
          updateUI();
          MainEntryPoint.get().getCache().getUserPreferences(subSession)
              .setDocumentsOverviewSettingsData(settingsData);
          // Qualified super call because this runs inside the anonymous callback, not in the
          // dialog itself.
          DocumentsOverviewSettingsDialog.super.onOK();
          MainEntryPoint.hidePleaseWait();
        }

        @Override
        public void onFailure(Throwable t) {

          MainEntryPoint.showException(t);
        }
      });
    }
  }

  @Override
  public void onCancel() {
    // Replaces the edited working copy with the snapshot; the cache is untouched, since only onOK
    // writes to it.
    settingsData = shaddowSettingsData;
    super.onCancel();
  }

  /**
   * Walks every widget in the tabbed workspace and asks each DocumentsOverviewTab's panel to
   * update its symbol view for the docComponent's subSession; other widgets are skipped.
   */
  private void updateUI() {

    CubeTabPanelRoot workspace = MainEntryPoint.get().getTabbedWorkSpace();
    int cnt = workspace.getWidgetCount();
    for (int i = 0; i < cnt; i++) {
      Widget widget = workspace.getWidget(i);

      if (!(widget instanceof CubeTab)) {
        continue;
      }

      CubeTab tab = (CubeTab) widget;
      if (tab != null) {
        if (tab instanceof DocumentsOverviewTab) {
          DocumentsOverviewTab ovvTab = (DocumentsOverviewTab) tab;
          DocumentsOverviewPanel ovvPanel = ovvTab.getDocumentsOverviewPanel();
          ovvPanel.updateDocumentsSymbolView(docComponent.getSubSession());
        }
      }
    }
  }

  /**
   * Assigns the GUI resource IDs of the four spinners and two checkboxes; the spinners use their
   * own setter and the checkboxes go through the helper with the CheckBox control type.
   */
  private void createGUIResourceIDs() {
    if (docOverviewWidth != null) {
      docOverviewWidth
          .setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_SETTINGS_DLG_WIDTH());
    }

    if (docOverviewHeight != null) {
      docOverviewHeight
          .setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_SETTINGS_DLG_HEIGHT());
    }

    GUIResourceIDHelper.setControlId(docOverviewShowOnlySymbolsCheckBox,
        GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_SETTINGS_DLG_SHOW_SYMBOLS(),
        GUIResourceIDHelper.ControlType.CheckBox);
    GUIResourceIDHelper.setControlId(docOverviewShowTitleCheckBox,
        GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_SETTINGS_DLG_SHOW_TITLE(),
        GUIResourceIDHelper.ControlType.CheckBox);

    if (docOverviewHorizontalFit != null) {
      docOverviewHorizontalFit.setGUIResourceId(
          GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_SETTINGS_DLG_HORIZONTAL_FIT());
    }

    if (docOverviewVerticalFit != null) {
      docOverviewVerticalFit.setGUIResourceId(
          GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_SETTINGS_DLG_VERTICAL_FIT());
    }

  }

}
