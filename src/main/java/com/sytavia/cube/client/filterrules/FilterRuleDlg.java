/*
 * Shows a filter rule in a dialog and lets the user edit it: a grid of descriptor entries
 * (descriptor, operator, values), a grid of organizational elements with search, read and write
 * checkboxes, an optional expiry date, mail notification options and a copy-link button. Setup
 * runs in a fixed chain: init loads the type rights when none were given, then initDialog loads
 * the dialog view when none was given, then initDialogInternal builds the widgets, copies the
 * permission lists and renders the rows. Edits go only to working copies (the three permission
 * lists, orgaSet and filterRuleEntrysCopy). onOK writes these copies back into the rule and
 * saveFilterRule sends the dialog view to the server. The dialog closes only after a successful
 * save that no scripting action stops.
 */
package com.sytavia.cube.client.filterrules;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.UserInputOrgaPanel;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleDialogView;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleSaveReturnObject;
import com.sytavia.cube.client.collaboration.transfer.ClientNotificationOptions;
import com.sytavia.cube.client.collaboration.transfer.ClientNotificationPanelDisplayOptions;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemInfo.DragItem;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule.ClientFilterRuleStatus;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleEntry;
import com.sytavia.cube.client.filterrules.transfer.FilterRuleTypeRights;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.controls.CubeButton;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.ui.controls.CubeRadioButton;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.PopOverDisplay;
import com.sytavia.cubeHelper.client.ui.PopOverDisplay.PopOverAlignment;
import com.sytavia.cubeHelper.client.ui.PopOverDisplay.PopOverPosition;
import com.sytavia.cubeHelper.client.ui.WidgetExpandContainer;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame.ResizeType;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Cell;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Column;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Row;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper.ControlType;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Dialog to edit a filter rule.
 *
 */
public class FilterRuleDlg extends CubeDialogBox {

  /**
   * The default and minimum width of the dialog.
   */
  private static final int WIDTH = 500;

  /**
   * The height of the descriptor table.
   */
  private static final int DESCRIPTORS_TABLE_HEIGHT = 120;

  /**
   * The height of the users table.
   */
  private static final int ORGA_ELEMENTS_TABLE_HEIGHT = 250;

  /**
   * The descriptors grid.
   */
  private ClientGrid descriptorsGrid = new ClientGrid(true);

  /**
   * The selected users grid.
   */
  private ClientGrid selectedUsersGrid = new ClientGrid(false);

  /**
   * The headers for decriptors.
   */
  private Column descriptorColumn = descriptorsGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE(), true);

  /**
   * Operator column of the descriptors grid; initDescriptorsGrid adds the three descriptor columns
   * at widths of 45%, 10% and 45%.
   */
  private Column operatorColumn = descriptorsGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE(), true);

  private Column valueColumn = descriptorsGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE(), true);

  /**
   * The headers for users.
   */
  private Column orgaElementColumn = selectedUsersGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE(), true);

  /**
   * Created in every case, but initSelectedUsersGrid adds it to the grid only when the view allows
   * changing the search state, and addSearchCheckboxColumn fills its cells under the same
   * condition.
   */
  private Column searchColumn = selectedUsersGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE(), true);

  private Column readColumn = selectedUsersGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE(), true);

  private Column writeColumn = selectedUsersGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE(), true);

  /**
   * Untitled column holding the per-row delete image; it is added to the grid only when the dialog
   * is not read-only.
   */
  private Column deleteColumn = selectedUsersGrid.createColumn("", false);

  /**
   * The button to add user.
   */
  private CubeButton addButton = new CubeButton(Intl.getIntl().TXT_DLG_FILTER_RULES_BUTTON_ADD());

  /**
   * The button to remove users.
   */
  private CubeButton removeButton = new CubeButton(Intl.getIntl().TXT_DLG_FILTER_RULES_BUTTON_DELETE());

  /**
   * The main horizontal panel.
   */
  private HorizontalPanel mainHp = new HorizontalPanel();

  /**
   * Column that stacks both grids, the expiry row and the mail/copy panel; onDialogBoxResized
   * keeps its width at no less than WIDTH.
   */
  private VerticalPanel descriptorAndSelectedUsersPanel = new VerticalPanel();

  /**
   * The tab and sub session are passed on to every service call; the sub session also selects the
   * user preferences and the name format.
   */
  private String tabSession;

  private String subSession;

  private DateControl expiryDateControl;

  /**
   * Built from the user's date format preference, so the expiry date is shown in fillDialog and
   * parsed back in onOK with the same pattern.
   */
  DateTimeFormat dateTimeFormat;

  /**
   * The three radio buttons share the group name "mail", so selecting one clears the others; onOK
   * turns the selection into a notification option.
   */
  private CubeRadioButton noMail = new CubeRadioButton("mail", Intl.getIntl().TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL());

  private CubeRadioButton mailToNewElements = new CubeRadioButton("mail", Intl.getIntl().TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS());

  private CubeRadioButton mailToAllElements = new CubeRadioButton("mail", Intl.getIntl().TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS());

  /**
   * The filter rule.
   */
  private ClientFilterRule filterRule;

  /**
   * Server-supplied view that decides what may be edited, which columns and panels appear and
   * which URL parameters the link gets; it is also the object sent on save and stays null until
   * initDialog has it.
   */
  private ClientFilterRuleDialogView filterRuleDialogView;

  /**
   * The organizational elements shown in the users grid.
   */
  private Set<OrganizationalElement> orgaSet;

  /**
   * The permitted orga elements with search, read, write access respectively.
   */
  protected List<OrganizationalElement> searchPermittedOrgaElements;

  protected List<OrganizationalElement> readPermittedOrgaElements;

  protected List<OrganizationalElement> writePermittedOrgaElements;

  /**
   * The copy of filter rule entries.
   */
  protected List<ClientFilterRuleEntry> filterRuleEntrysCopy = new ArrayList<ClientFilterRuleEntry>();

  /**
   * When null it is loaded in init; isReadOnly dereferences it, so every method that calls
   * isReadOnly must run after it is set.
   */
  private FilterRuleTypeRights filterRuleTypeRights;

  /**
   * Passed unchanged to the dialog view request and to the save request.
   */
  private String informationObjectId;

  /**
   * Created once, so onCopied can anchor its pop-over at the same image that fillDialog placed in
   * the copy panel.
   */
  private Image copyImage = Images.getImages().copyToClipboard().createImage();

  /**
   * Sent with the dialog view request and not used anywhere else in this class.
   */
  private boolean managementMode = false;

  /**
   * Constructor for filter rule dialogs.
   *
   * @param filterRule The filter rule to view/edit.
   * @param informationObjectId id of the object
   * @param tabSession the tab session
   * @param subSession the subSession
   */
  public FilterRuleDlg(final ClientFilterRule filterRule, final String informationObjectId, final String tabSession, final String subSession) {
    // Delegates with managementMode false and both the rights and the view null, so init loads
    // both from the server.
    this(filterRule, false, null, informationObjectId, tabSession, subSession, null);
  }

  /**
   * Constructor for filter rule dialogs.
   *
   * @param filterRule The filter rule to view/edit.
   * @param managementMode set by whether it is from management panel or not
   * @param filterRuleTypeRights the filter rule type rights, loaded when null
   * @param informationObjectId id of the object
   * @param tabSession the tab session
   * @param subSession the subSession
   * @param filterRuleDialogView the dialog view, loaded when null
   */
  public FilterRuleDlg(final ClientFilterRule filterRule, final boolean managementMode, final FilterRuleTypeRights filterRuleTypeRights, final String informationObjectId, final String tabSession, final String subSession, final ClientFilterRuleDialogView filterRuleDialogView) {
    // The constructor only stores the arguments and builds the date control; all server loading
    // waits until init.
    this.filterRule = filterRule;

    this.filterRuleTypeRights = filterRuleTypeRights;
    this.informationObjectId = informationObjectId;
    this.tabSession = tabSession;
    this.subSession = subSession;
    this.filterRuleDialogView = filterRuleDialogView;
    this.managementMode = managementMode;

    // Needs the user preferences for subSession to be in the cache already when the dialog is
    // constructed.
    dateTimeFormat = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat());
    // The date control uses the same format that onOK later parses with, so any text it writes can
    // be read back.
    expiryDateControl = new DateControl(false, dateTimeFormat, true);

    // Only the radio buttons get their ids here; init assigns the ids of the other controls
    // through addGuiResourceIds.
    setTestIds();

    // Allows resizing in both directions; onDialogBoxResized adapts the layout after each resize.
    setAllowedResizeType(ResizeType.WIDTH_HEIGHT);
  }

  /**
   * Registers the three mail radio buttons under their GUI resource ids with the radio button
   * control type.
   */
  private void setTestIds() {
    GUIResourceIDHelper.setControlId(noMail, GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_SEND_NO_MAIL(), ControlType.RadioButton);
    GUIResourceIDHelper.setControlId(mailToNewElements, GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_SEND_MAIL_TO_NEW(), ControlType.RadioButton);
    GUIResourceIDHelper.setControlId(mailToAllElements, GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_SEND_MAIL_TO_ALL(), ControlType.RadioButton);
  }

  /**
   * Starts the asynchronous setup chain. super.init is not called here but at the end of
   * renderRows, so the base dialog initializes only after the content exists.
   */
  @Override
  public void init() {
    addGuiResourceIds();
    if (filterRuleTypeRights == null) {
      // The wait indicator is hidden on success; on failure the error is shown and the dialog is
      // hidden.
      MainEntryPoint.showPleaseWait(0);
      AsyncCallback<FilterRuleTypeRights> callback = new AsyncCallback<FilterRuleTypeRights>() {

        @Override
        public void onSuccess(FilterRuleTypeRights result) {
          filterRuleTypeRights = result;
          // If the server returns null rights, the dialog is never built, but the wait indicator
          // is still hidden.
          if (filterRuleTypeRights != null) {
            initDialog();
          }
          MainEntryPoint.hidePleaseWait();
        }

        @Override
        public void onFailure(Throwable caught) {
          MainEntryPoint.showException(caught);
          hide();
        }

      };

      // Rights are requested for the rule's filter rule type id.
      Settings.getCommonService().getFilterRuleTypeRights(filterRule.getFilterRuleTypeId(), subSession, callback);
    } else {
      initDialog();
    }

  }

  /**
   * Sets ids on the date control, the buttons and the column headers; row cells get the same ids
   * with a row index suffix when they are created.
   */
  private void addGuiResourceIds() {
    GUIResourceIDHelper.setElementId(expiryDateControl.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_EXPIRY_DATE());

    GUIResourceIDHelper.setElementId(addButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_ADD());
    GUIResourceIDHelper.setElementId(removeButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_REMOVE());

    GUIResourceIDHelper.setElementId(descriptorColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_DESCRIPTORS_DESCRIPTOR());
    GUIResourceIDHelper.setElementId(operatorColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_DESCRIPTORS_OPERATOR());
    GUIResourceIDHelper.setElementId(valueColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_DESCRIPTORS_VALUE());

    GUIResourceIDHelper.setElementId(orgaElementColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_ORGA_ELEMENT());
    GUIResourceIDHelper.setElementId(searchColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_SEARCH());
    GUIResourceIDHelper.setElementId(writeColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_WRITE());
    GUIResourceIDHelper.setElementId(readColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_READ());
    GUIResourceIDHelper.setElementId(deleteColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_DELETE());
  }

  /**
   * Second stage: fetches the dialog view when the constructor got none, then builds the content.
   */
  private void initDialog() {
    if (filterRuleDialogView == null) {
      AsyncCallback<ClientFilterRuleDialogView> callback = new AsyncCallback<ClientFilterRuleDialogView>() {

        @Override
        public void onSuccess(final ClientFilterRuleDialogView filterRuleDialogView) {
          // A scripting action that comes with the view runs before anything is built; if it asks
          // to stop further actions, the dialog is hidden and stays empty.
          if (filterRuleDialogView.getScriptingAction() != null && filterRuleDialogView.getScriptingAction().getScriptingActionView() != null) {
            CustomRibbonActionHandler.executeBasicAction(filterRuleDialogView.getScriptingAction().getScriptingActionView(), null, null);
            if (filterRuleDialogView.getScriptingAction().getScriptingActionView().isStopFurtherAction()) {
              hide();
              return;
            }
          }
          // The server's rule is merged into the local filterRule object. The view field is set
          // before initDialogInternal because that method reads it throughout.
          filterRule.overwride(filterRuleDialogView.getFilterRule());
          FilterRuleDlg.this.filterRuleDialogView = filterRuleDialogView;
          // Reached only when both the rights and the view are present.
          initDialogInternal();
        }

        @Override
        public void onFailure(final Throwable caught) {
          MainEntryPoint.showException(caught);
          hide();
        }

      };

      // The request carries the current rule together with managementMode and the object id.
      Settings.getCommonService().getFilterRuleDialogView(filterRule, managementMode, informationObjectId, tabSession, subSession, callback);
    } else {
      initDialogInternal();
    }

  }

  /**
   * The order matters: grid columns must exist before addRow puts cells in them, fillDialog lays
   * out the panels, and the working permission lists must exist before renderRows reads them for
   * the checkbox states.
   */
  private void initDialogInternal() {

    setCaption(Intl.getIntl().TXT_DLG_FILTER_RULE_CAPTION());

    addStyleName("filter-rule-dlg");
    descriptorsGrid.addStyleName("descriptors-grid");

    // Keyboard and double-click editing are wired only for editable dialogs; descriptor editing
    // also needs the view's permission.
    if (!isReadOnly()) {
      if (filterRuleDialogView.canEditDesciptors()) {
        // A double-click or the Enter key opens the entry dialog for the selected descriptor row.
        descriptorsGrid.addDoubleClickHandler(e -> showFilterRuleEntryDialog());

        descriptorsGrid.addDomHandler((KeyUpHandler) (final KeyUpEvent event) -> {
          if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
            showFilterRuleEntryDialog();
          }
        }, KeyUpEvent.getType());

        // Sinking ONKEYUP makes the grid receive the key-up DOM events the handler above listens
        // for.
        descriptorsGrid.sinkEvents(Event.ONKEYUP);
      }

      // Add keyboard Action to selectedUsersGrid
      selectedUsersGrid.addDomHandler((KeyUpHandler) (final KeyUpEvent event) -> {
        // The Delete key removes every selected row, the same way the remove button does.
        if (event.getNativeKeyCode() == KeyCodes.KEY_DELETE) {
          deleteSelectedRows();
        }
      }, KeyUpEvent.getType());

      selectedUsersGrid.sinkEvents(Event.ONKEYUP);
    }

    selectedUsersGrid.addStyleName("selected-user-grid");

    // The organization is fetched asynchronously from the cache before the picker dialog opens;
    // the userInput field is shared between onSuccess and the picker dialog's onOK.
    addButton.addClickHandler(event -> MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {
      UserInputOrgaPanel userInput;

      @Override
      public void onSuccess(final DoxisOrga result) {
        try {
          CubeDialogBox dlg = new CubeDialogBox() {

            @Override
            public void onOK() {
              // The current row count becomes the id suffix for all rows added in this batch;
              // addOrganizationalElementsById drops elements that are already shown.
              addOrganizationalElementsById(userInput.getSelectedElements(), selectedUsersGrid.getRowsCount());
              super.onOK();
            }

          };
          // The picker offers only the organizational element ids that the view lists as possible.
          userInput = new UserInputOrgaPanel(result, filterRuleDialogView.getPossibleOrgaElementIds(), subSession, tabSession) {
            @Override
            protected void onItemCountChanged(final int itemCount, final boolean added) {
              // OK is enabled only with at least one selection and when the last change removed an item
              // rather than adding one.
              dlg.setOkButtonEnabled(itemCount > 0 && !added);
            }
          };
          userInput.addDynamicWidthStyle();
          dlg.getWorkPanel().add(userInput);
          dlg.setCaption(Intl.getIntl().TXT_ADD_ORGA_ELEMENTS());
          dlg.show();
        } catch (CryptoException e) {
          ExceptionDialog.showError(e.getMessage());
        }
      }
    }));

    removeButton.addClickHandler(event -> deleteSelectedRows());

    // Add and remove require both an editable dialog and the matching permission from the view.
    addButton.setEnabled(!isReadOnly() && filterRuleDialogView.canAddOrganizationalElements());
    removeButton.setEnabled(!isReadOnly() && filterRuleDialogView.canDeleteOrganizationalElements());
    // Sets the initial OK state; updateOkButtonEnabledState refines it once the rows exist.
    getOkButton().setEnabled(!isReadOnly());

    initSelectedUsersGrid();
    initDescriptorsGrid();

    fillDialog();

    // Working copies: changes made in the dialog reach filterRule only in onOK.
    searchPermittedOrgaElements = new ArrayList<OrganizationalElement>(filterRule.getSearchPermittedOrgaElements());
    readPermittedOrgaElements = new ArrayList<OrganizationalElement>(filterRule.getReadPermittedOrgaElements());
    writePermittedOrgaElements = new ArrayList<OrganizationalElement>(filterRule.getWritePermittedOrgaElements());

    // renderRows also fills orgaSet and ends by calling super.init.
    renderRows(filterRule);

    updateOkButtonEnabledState();
  }

  /**
   * Does nothing when read-only. For each non-null selected row it drops the row's element from
   * all three permission lists and from orgaSet, then removes the rows and rechecks the OK button.
   */
  private void deleteSelectedRows() {
    if (!isReadOnly()) {
      List<Row> selectedRows = selectedUsersGrid.getSelectedRows();
      for (Row row : selectedRows) {
        if (row != null) {
          OrganizationalElement element = (OrganizationalElement) row.getUserObject();
          searchPermittedOrgaElements.remove(element);
          readPermittedOrgaElements.remove(element);
          writePermittedOrgaElements.remove(element);
          orgaSet.remove(element);
        }
      }
      selectedUsersGrid.removeRows(selectedRows);
      updateOkButtonEnabledState();
    }
  }

  /**
   * Skips null elements and elements already in orgaSet; for example, picking A and B when A is
   * already listed adds only B, with full permissions.
   */
  private void addOrganizationalElementsById(final List<OrganizationalElement> usersToAdd, final int rowIndex) {
    if (!isReadOnly()) {
      List<OrganizationalElement> orgaElementList = new ArrayList<OrganizationalElement>();
      for (OrganizationalElement element : usersToAdd) {
        if ((element != null) && !orgaSet.contains(element)) {
          orgaElementList.add(element);
        }
      }
      addOrganizationalElements(orgaElementList, rowIndex);
    }
  }

  /**
   * Add a row with user.
   */
  public void addRow(final OrganizationalElement orgaElement, final int rowIndex) {
    Row row = selectedUsersGrid.createRow();
    row.setUserObject(orgaElement);
    // The display name comes from DoxisOrga.getUserFullName for the current sub session.
    Cell newCell = selectedUsersGrid.getNewCell(DoxisOrga.getUserFullName(orgaElement, subSession));
    newCell.addStyleName("ellipsis");
    GUIResourceIDHelper.setElementId(newCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_ORGA_ELEMENT() + "_" + rowIndex);
    row.put(orgaElementColumn, newCell);

    addSearchCheckboxColumn(orgaElement, row, rowIndex);

    addReadCheckboxColumn(orgaElement, row, rowIndex);

    addWriteCheckboxColumn(orgaElement, row, rowIndex);

    addDeleteColumn(orgaElement, row, rowIndex);

    selectedUsersGrid.addRow(row);
  }

  /**
   * Only editable dialogs get the delete image. Clicking it clears the element from every list and
   * from orgaSet, like deleteSelectedRows, and stopPropagation keeps the click from reaching the
   * grid row.
   */
  private void addDeleteColumn(final OrganizationalElement orgaElement, final Row row, final int rowIndex) {
    if (!isReadOnly()) {
      Image buttonImage = HelperImages.getImages().closeImageSmart();
      buttonImage.addStyleName("smartDeleteButton");
      buttonImage.addClickHandler(clickEvent -> {
        searchPermittedOrgaElements.remove(orgaElement);
        readPermittedOrgaElements.remove(orgaElement);
        writePermittedOrgaElements.remove(orgaElement);
        orgaSet.remove(orgaElement);
        selectedUsersGrid.removeRow(row);
        clickEvent.stopPropagation();
        updateOkButtonEnabledState();
      });
      Cell newCell = selectedUsersGrid.getNewCell(buttonImage);
      GUIResourceIDHelper.setElementId(buttonImage.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_DELETE_IMAGE() + "_" + rowIndex);
      GUIResourceIDHelper.setElementId(newCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_DELETE() + "_" + rowIndex);
      row.put(deleteColumn, newCell);
    }
  }

  private void addWriteCheckboxColumn(final OrganizationalElement orgaElement, final Row row, final int rowIndex) {
    // This is the same condition initSelectedUsersGrid uses for the write column, so the cell is
    // put only when its column exists.
    if (filterRuleDialogView == null || filterRuleDialogView.canModifyWriteState()) {
      CubeCheckBox writeCheckBox = new CubeCheckBox();
      // The initial state comes from the working list; toggling adds or removes the element and
      // then rechecks the OK button.
      writeCheckBox.setChecked(writePermittedOrgaElements.contains(orgaElement));
      writeCheckBox.setEnabled(!isReadOnly());
      writeCheckBox.addValueChangeHandler(event -> {
        if (event.getValue()) {
          writePermittedOrgaElements.add(orgaElement);
        } else {
          writePermittedOrgaElements.remove(orgaElement);
        }
        updateOkButtonEnabledState();
      });
      // The cast to HasValue chooses the getNewCell variant for value widgets.
      Cell newCell = selectedUsersGrid.getNewCell((HasValue) writeCheckBox);
      GUIResourceIDHelper.setElementId(writeCheckBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_WRITE_CHECKBOX() + "_" + rowIndex);
      GUIResourceIDHelper.setElementId(newCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_WRITE() + "_" + rowIndex);
      row.put(writeColumn, newCell);
    }

  }

  private void addReadCheckboxColumn(final OrganizationalElement orgaElement, final Row row, final int rowIndex) {
    if (filterRuleDialogView == null || filterRuleDialogView.canModifyReadState()) {
      CubeCheckBox readCheckBox = new CubeCheckBox();
      readCheckBox.setChecked(readPermittedOrgaElements.contains(orgaElement));
      readCheckBox.setEnabled(!isReadOnly());
      readCheckBox.addValueChangeHandler(event -> {
        if (event.getValue()) {
          readPermittedOrgaElements.add(orgaElement);
        } else {
          readPermittedOrgaElements.remove(orgaElement);
        }
        updateOkButtonEnabledState();
      });
      Cell newCell = selectedUsersGrid.getNewCell((HasValue) readCheckBox);
      GUIResourceIDHelper.setElementId(readCheckBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_READ_CHECKBOX() + "_" + rowIndex);
      GUIResourceIDHelper.setElementId(newCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_READ() + "_" + rowIndex);
      row.put(readColumn, newCell);
    }

  }

  /**
   * Unlike read and write, toggling search also updates the read and write lists when those
   * columns are hidden.
   */
  private void addSearchCheckboxColumn(final OrganizationalElement orgaElement, final Row row, final int rowIndex) {
    if (filterRuleDialogView == null || filterRuleDialogView.canModifySearchState()) {
      CubeCheckBox searchCheckBox = new CubeCheckBox();
      searchCheckBox.setChecked(searchPermittedOrgaElements.contains(orgaElement));
      searchCheckBox.setEnabled(!isReadOnly());
      searchCheckBox.addValueChangeHandler(event -> {
        if (event.getValue()) {
          searchPermittedOrgaElements.add(orgaElement);
          addReadAndWritePermittedOrgaElementWhenInvisible(orgaElement);
        } else {
          searchPermittedOrgaElements.remove(orgaElement);
          removeReadAndWritePermittedOrgaElementWhenInvisible(orgaElement);
        }
        updateOkButtonEnabledState();
      });
      Cell newCell = selectedUsersGrid.getNewCell((HasValue) searchCheckBox);
      GUIResourceIDHelper.setElementId(searchCheckBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_SEARCH_CHECKBOX() + "_" + rowIndex);
      GUIResourceIDHelper.setElementId(newCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_USERS_SEARCH() + "_" + rowIndex);
      row.put(searchColumn, newCell);
    }

  }

  /**
   * Applies when the view lets search be changed but not read or write. Example: with read locked
   * and write editable, checking search adds the element to the search and read lists and leaves
   * write alone.
   */
  private void addReadAndWritePermittedOrgaElementWhenInvisible(final OrganizationalElement orgaElement) {
    if (!filterRuleDialogView.canModifyReadState()) {
      readPermittedOrgaElements.add(orgaElement);
    }
    if (!filterRuleDialogView.canModifyWriteState()) {
      writePermittedOrgaElements.add(orgaElement);
    }
  }

  /**
   * Mirrors addReadAndWritePermittedOrgaElementWhenInvisible: unchecking search also removes the
   * element from each permission list whose column is hidden.
   */
  private void removeReadAndWritePermittedOrgaElementWhenInvisible(final OrganizationalElement orgaElement) {
    if (!filterRuleDialogView.canModifyReadState()) {
      readPermittedOrgaElements.remove(orgaElement);
    }
    if (!filterRuleDialogView.canModifyWriteState()) {
      writePermittedOrgaElements.remove(orgaElement);
    }
  }

  /**
   * OK requires an editable dialog and either a rule that already has an id or at least one
   * non-empty permission list. For example, a new rule without an id stays disabled until an
   * element is added, since adding puts it in all three lists.
   */
  private void updateOkButtonEnabledState() {
    getOkButton().setEnabled(!isReadOnly() && (filterRule.getId() != null || !writePermittedOrgaElements.isEmpty() || !readPermittedOrgaElements.isEmpty() || !searchPermittedOrgaElements.isEmpty()));
  }

  /**
   * Render the rows initially.
   */
  private void renderRows(final ClientFilterRule filterRule) {
    for (ClientFilterRuleEntry filterRuleEntry : filterRule.getFilterRuleEntrys()) {
      // make copy of the original entries
      ClientFilterRuleEntry newEntryRule = filterRuleEntry.copy();
      filterRuleEntrysCopy.add(newEntryRule);
    }
    // Runs from 0 and gives each descriptor row's cell ids their suffix.
    int descriptorIndex = 0;
    for (ClientFilterRuleEntry filterRuleEntry : filterRuleEntrysCopy) {
      Row row = descriptorsGrid.createRow();
      row.setUserObject(filterRuleEntry);

      Cell newCell = descriptorsGrid.getNewCell(filterRuleEntry.getDescriptorDisplayString());
      newCell.addStyleName("ellipsis");
      row.put(descriptorColumn, newCell);
      GUIResourceIDHelper.setElementId(newCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_DESCRIPTORS_DESCRIPTOR() + "_" + descriptorIndex);

      // The operator is shown through getValue, and the values are joined with commas.
      Cell operatorCell = descriptorsGrid.getNewCell(filterRuleEntry.getOperator().getValue());
      operatorCell.addStyleName("ellipsis");
      row.put(operatorColumn, operatorCell);
      GUIResourceIDHelper.setElementId(operatorCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_DESCRIPTORS_OPERATOR() + "_" + descriptorIndex);

      Cell valueCell = descriptorsGrid.getNewCell(StringHelper.joinByComma(filterRuleEntry.getValues()));
      valueCell.addStyleName("ellipsis");
      row.put(valueColumn, valueCell);
      GUIResourceIDHelper.setElementId(valueCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_DESCRIPTORS_VALUE() + "_" + descriptorIndex);

      descriptorsGrid.addRow(row);
      descriptorIndex++;
    }

    // orgaSet is the union of the rule's three lists, so an element in all three lists still gets
    // a single row.
    orgaSet = new HashSet<OrganizationalElement>();
    orgaSet.addAll(filterRule.getReadPermittedOrgaElements());
    orgaSet.addAll(filterRule.getSearchPermittedOrgaElements());
    orgaSet.addAll(filterRule.getWritePermittedOrgaElements());

    int orgaElementIndex = 0;
    // HashSet iteration order is unspecified; the sort calls below fix the order in which the rows
    // appear.
    for (OrganizationalElement orgaElement : orgaSet) {
      addRow(orgaElement, orgaElementIndex);
      orgaElementIndex++;
    }

    // Both grids are sorted through sort(1) on their first column once all rows are in.
    descriptorColumn.sort(1);
    orgaElementColumn.sort(1);

    updateOkButtonEnabledState();

    // The base dialog init runs only here, after both grids are filled.
    super.init();
  }

  /**
   * Fill in the dialog.
   */
  public void fillDialog() {
    ScrollPanel descriptorsScrollPanel = new ScrollPanel();
    descriptorsScrollPanel.addStyleName("descriptors-grid-scroll-panel");
    descriptorsScrollPanel.setHeight(DESCRIPTORS_TABLE_HEIGHT + "px");
    descriptorsScrollPanel.setWidget(descriptorsGrid);

    // An existing expiry date is written into the text box; an empty box makes onOK store null.
    if (filterRule.getExpiryDate() != null) {
      String dateString = dateTimeFormat.format(filterRule.getExpiryDate());
      expiryDateControl.getTimeBox().setText(dateString);
    }

    ScrollPanel selectedUsersScrollPanel = new ScrollPanel();
    selectedUsersScrollPanel.addStyleName("selected-user-grid-scroll-panel");
    selectedUsersScrollPanel.setHeight(ORGA_ELEMENTS_TABLE_HEIGHT + "px");
    selectedUsersScrollPanel.setWidget(selectedUsersGrid);

    // Dropping onto the users list is possible only when the dialog is editable.
    if (!isReadOnly()) {
      HTML5DragAndDropController.makeDroppable(selectedUsersScrollPanel, new DropListener() {

        @Override
        public void onDragOver(DragOverInformation dragOverInfo) {
        }

        @Override
        public void onDragLeave(Event event, DragItemInfo dragItemInfo) {
        }

        @Override
        public void onDropped(Event event, DragItemInfo dragItemInfo) {

          // Collects the id of each non-null dragged item.
          List<String> droppedElements = new ArrayList<String>();

          if (dragItemInfo.getDragItems() != null) {
            for (int index = 0; index < dragItemInfo.getDragItems().size(); index++) {
              DragItem drag = dragItemInfo.getDragItems().getItem(index);
              if (drag != null) {
                droppedElements.add(drag.getId());
              }
            }
          }
        }

        @Override
        public int[] getPossibleDragElements() {
          return new int[] { 5 };
        }

        @Override
        public String getElementNodeId() {
          return null;
        }

        @Override
        public String getElementId() {
          return null;
        }
      });
    }

    Label descriptorsCaption = new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION());
    descriptorsCaption.addStyleName("caption");
    descriptorAndSelectedUsersPanel.setWidth(WIDTH + "px");
    descriptorAndSelectedUsersPanel.add(descriptorsCaption);
    descriptorAndSelectedUsersPanel.add(descriptorsScrollPanel);

    // The expiry row appears only on servers that report version 04 or higher. The text box is
    // filled either way, so an existing date is still parsed back and kept on OK.
    if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion04OrHigher()) {
      HorizontalPanel expiryDatePanel = new HorizontalPanel();
      expiryDatePanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
      expiryDatePanel.addStyleName("expiry-date-panel");

      Label expiryDate = new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION());
      expiryDate.addStyleName("caption");
      expiryDatePanel.add(expiryDate);

      expiryDatePanel.add(expiryDateControl);

      descriptorAndSelectedUsersPanel.add(expiryDatePanel);
    }

    Label selectedOrgaElementsCaption = new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION());
    selectedOrgaElementsCaption.addStyleName("caption");

    HorizontalPanel captionAddButtonTable = new HorizontalPanel();
    captionAddButtonTable.addStyleName("captionAddButtonTable");
    captionAddButtonTable.add(selectedOrgaElementsCaption);

    captionAddButtonTable.add(addButton);
    descriptorAndSelectedUsersPanel.add(captionAddButtonTable);

    descriptorAndSelectedUsersPanel.add(selectedUsersScrollPanel);

    mainHp.add(descriptorAndSelectedUsersPanel);

    final FlowPanel mailAndCopyPanel = new FlowPanel();
    mailAndCopyPanel.setStyleName("mail-and-copy-panel");
    // Shows the mail options only when the dialog is editable, sending mail is available after
    // login and the view's display option says to show them; onOK checks the same condition before
    // reading the radio buttons.
    if (!isReadOnly() && MainEntryPoint.get().getCache().getLoginReturnObject() != null && MainEntryPoint.get().getCache().getLoginReturnObject().isSendMailAvailable() && filterRuleDialogView.getNotificationPanelDisplayOption().showNotificationPanel()) {
      final WidgetExpandContainer mailOptionsPanel = new WidgetExpandContainer(null, Intl.getIntl().TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE()) {

        // Mirrors the expanded state as the "expand" style on the outer mail-and-copy panel.
        @Override
        public void setExpanded(boolean expanded) {
          if (expanded) {
            mailAndCopyPanel.addStyleName("expand");
          } else {
            mailAndCopyPanel.removeStyleName("expand");
          }
          super.setExpanded(expanded);
        }

      };

      mailOptionsPanel.addStyleName("mail-options-panel");
      mailOptionsPanel.addContent(noMail);
      mailOptionsPanel.addContent(mailToNewElements);
      mailOptionsPanel.addContent(mailToAllElements);

      // Preselects the radio button for the view's default option; the default branch leaves none
      // of them selected.
      switch (filterRuleDialogView.getDefaultNotificationOption()) {
        case ALL:
          mailToAllElements.setValue(true);
          break;
        case MODIFIED_ONLY:
          mailToNewElements.setValue(true);
          break;
        case NONE:
          noMail.setValue(true);
          break;
        default:
          break;
      }
      // The panel starts expanded only for the EXPANDED display option.
      mailOptionsPanel.setExpanded(filterRuleDialogView.getNotificationPanelDisplayOption() == ClientNotificationPanelDisplayOptions.EXPANDED);

      mailAndCopyPanel.add(mailOptionsPanel);
    }

    if (filterRuleDialogView.showCopyToClipboardButton()) {
      final FlowPanel copyPanel = new FlowPanel();
      copyPanel.addStyleName("copy-panel");
      copyImage.setTitle(Intl.getIntl().TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD());
      copyImage.addStyleName("copy-image");
      GUIResourceIDHelper.setElementId(copyImage.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_COPY_LINK());

      copyPanel.add(copyImage);

      // Builds protocol//host + context path + "/?" followed by key=value pairs joined with "&".
      // For example, parameters a=1 and b=2 give ".../?a=1&b=2" in the map's iteration order; keys
      // and values are appended as they are.
      String protocol = CubeURL.getProtocol();
      String host = CubeURL.getHost();
      String contextPath = MainEntryPoint.get().getContextPath();
      StringBuilder url = new StringBuilder(protocol).append("//").append(host).append(contextPath).append("/?");

      boolean isFirstParameter = true;
      for (Entry<String, String> urlParameter : filterRuleDialogView.getUrlParameters().entrySet()) {
        if (!isFirstParameter) {
          url.append("&");
        }
        url.append(urlParameter.getKey()).append("=").append(urlParameter.getValue());
        isFirstParameter = false;
      }

      // Binds the clipboard copy of the URL to the copy panel's element.
      copyToClipboard(copyPanel.getElement(), url.toString(), Intl.getIntl().TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD());
      mailAndCopyPanel.add(copyPanel);
    }

    // The mail-and-copy panel is added only when it holds at least one widget.
    if (mailAndCopyPanel.getWidgetCount() > 0) {
      descriptorAndSelectedUsersPanel.add(mailAndCopyPanel);
    }

    getWorkPanel().add(mainHp);

    // adjust the panel while resizing.
    setResizingSingleWidget(selectedUsersScrollPanel);
  }

  /**
   * Clamps the width to at least WIDTH, so 420 becomes 500 while 650 stays 650. It then notifies
   * the resize listeners below the column, lets the base class resize and centers the dialog
   * again.
   */
  @Override
  protected void onDialogBoxResized(final int width, final int height) {
    int wd = width < WIDTH ? WIDTH : width;
    descriptorAndSelectedUsersPanel.setWidth(wd + "px");
    ResizeController.executeAllListeners(descriptorAndSelectedUsersPanel, 1);
    super.onDialogBoxResized(width, height);
    super.center();
  }

  /**
   * Attaches a ZeroClipboard instance to the element. After a copy it hides the tooltip and calls
   * onCopied inside $entry, so the call runs as a GWT entry point. On an error it logs the error,
   * shows the fallback message when the error is flash-unavailable, and destroys the clipboard.
   * The tooltip's title is set to popOverMessage.
   */
  public native void copyToClipboard(final Element element, final String text, final String popOverMessage) /*-{
	var self = this;
	var clip = new $wnd.ZeroClipboard(element);
	clip.on('ready', function(readyEvent) {
		console.log('CLIPBOARD READY');
		clip.on('aftercopy', function(event) {
			$(element).tooltip('hide');
			console.log('COPIED');
			$entry(function() {
				self.@com.sytavia.cube.client.filterrules.FilterRuleDlg::onCopied()();
			})();
		});
	});

	clip.on('error', function(event) {
		console.log('ZeroClipboard error of type "' + event.name
				+ '": ' + event.message);
		if (event.name === 'flash-unavailable') {
			$('#fallback-message').addClass('visible');
		}
		ZeroClipboard.destroy();
	});

	$(element).tooltip();

	$(element).data('title', popOverMessage);
}-*/;

  /**
   * Shows a centered pop-over without a close image below the copy image; the scheduled task
   * returns false, so it runs once and removes the pop-over after 1000 ms.
   */
  public void onCopied() {
    PopOverDisplay popOver = new PopOverDisplay(copyImage.getElement()) {

      @Override
      protected void onStartShow() {
        setMessage(Intl.getIntl().TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD());
        Scheduler.get().scheduleFixedDelay(() -> {
          removePopOver();
          return false;
        }, 1000);
      }

    };
    popOver.setPosition(PopOverPosition.BOTTOM);
    popOver.setAlignment(PopOverAlignment.CENTER);
    popOver.setShowCloseImage(false);
    popOver.show();
  }

  /**
   * read only if the user has no rights to edit the rule and the rule is not new
   *
   * @return true when the dialog should be read only
   */
  private boolean isReadOnly() {
    return !filterRuleTypeRights.canEditFilterRule() && (filterRule.getClientFilterRuleStatus() != ClientFilterRuleStatus.NEW);
  }

  /**
   * The descriptor columns add up to 45 + 10 + 45 = 100% of the width.
   */
  private void initDescriptorsGrid() {
    descriptorsGrid.addColumn(descriptorColumn);
    descriptorColumn.setWidth("45%");
    descriptorsGrid.addColumn(operatorColumn);
    operatorColumn.setWidth("10%");
    descriptorsGrid.addColumn(valueColumn);
    valueColumn.setWidth("45%");
  }

  /**
   * The name column takes 64%, each permission column 10% and the delete column 6%, which adds up
   * to 100% when all are shown. Columns the view or read-only mode hides leave that share unused.
   */
  private void initSelectedUsersGrid() {
    selectedUsersGrid.addColumn(orgaElementColumn);
    orgaElementColumn.setWidth("64%");
    if (filterRuleDialogView == null || filterRuleDialogView.canModifySearchState()) {
      selectedUsersGrid.addColumn(searchColumn);
      searchColumn.setWidth("10%");
    }
    if (filterRuleDialogView == null || filterRuleDialogView.canModifyReadState()) {
      selectedUsersGrid.addColumn(readColumn);
      readColumn.setWidth("10%");
    }
    if (filterRuleDialogView == null || filterRuleDialogView.canModifyWriteState()) {
      selectedUsersGrid.addColumn(writeColumn);
      writeColumn.setWidth("10%");
    }
    if (!isReadOnly()) {
      selectedUsersGrid.addColumn(deleteColumn);
      deleteColumn.setWidth("6%");
    }
  }

  /**
   * Shows the wait indicator, then parses the expiry date. On a parse error it hides the
   * indicator, shows an error and returns with the dialog open. Otherwise it copies the working
   * state into the rule and the view and starts the save, whose callback hides the indicator.
   */
  @Override
  public void onOK() {
    MainEntryPoint.showPleaseWait(0);

    TextBox timeBox = expiryDateControl.getTimeBox();
    String date = timeBox.getText();
    Date expiryDate = null;

    try {
      // Empty text means no expiry date, so the rule's date is cleared.
      if (date != null && !date.isEmpty()) {
        expiryDate = dateTimeFormat.parse(date);
      }
    } catch (Exception e) {
      MainEntryPoint.hidePleaseWait();
      // Closing the error selects the text and focuses the box so the user can correct the date.
      ExceptionDialog.showError(MessageFormat.formatDate(Intl.getIntl().ERR_START_DATE_INCORRECT(), true, timeBox)).addCloseHandler(e1 -> {
        timeBox.selectAll();
        timeBox.setFocus(true);
      });
      return;
    }

    // store selected permitted users based on rights
    filterRule.setDirty(true);

    // Each of the rule's lists is emptied and refilled from the matching working copy.
    filterRule.getSearchPermittedOrgaElements().clear();
    filterRule.getSearchPermittedOrgaElements().addAll(searchPermittedOrgaElements);

    filterRule.getReadPermittedOrgaElements().clear();
    filterRule.getReadPermittedOrgaElements().addAll(readPermittedOrgaElements);

    filterRule.getWritePermittedOrgaElements().clear();
    filterRule.getWritePermittedOrgaElements().addAll(writePermittedOrgaElements);

    filterRule.getFilterRuleEntrys().clear();
    filterRule.getFilterRuleEntrys().addAll(filterRuleEntrysCopy);
    filterRule.setExpiryDate(expiryDate);
    // The view carries the updated rule to the server in saveFilterRule.
    filterRuleDialogView.setFilterRule(filterRule);

    // No mail maps to NONE and new elements to MODIFIED_ONLY; every other case maps to ALL,
    // including no radio button selected.
    if (!isReadOnly() && MainEntryPoint.get().getCache().getLoginReturnObject() != null && MainEntryPoint.get().getCache().getLoginReturnObject().isSendMailAvailable() && filterRuleDialogView.getNotificationPanelDisplayOption().showNotificationPanel()) {
      if (noMail.getValue()) {
        filterRuleDialogView.setDefaultNotificationOption(ClientNotificationOptions.NONE);
      } else {
        if (mailToNewElements.getValue()) {
          filterRuleDialogView.setDefaultNotificationOption(ClientNotificationOptions.MODIFIED_ONLY);
        } else {
          filterRuleDialogView.setDefaultNotificationOption(ClientNotificationOptions.ALL);
        }
      }
    }

    // The dialog does not close here; closing happens in the save callback.
    saveFilterRule();

  }

  /**
   * Saves the filter rule.
   */
  public void saveFilterRule() {
    AsyncCallback<ClientFilterRuleSaveReturnObject> callback = new CubeAsyncCallback<ClientFilterRuleSaveReturnObject>() {

      @Override
      public void onSuccess(final ClientFilterRuleSaveReturnObject returnObject) {
        MainEntryPoint.hidePleaseWait();
        if (returnObject.getScriptingAction() != null && returnObject.getScriptingAction().getScriptingActionView() != null) {
          CustomRibbonActionHandler.executeBasicAction(returnObject.getScriptingAction().getScriptingActionView(), null, null);
          if (returnObject.getScriptingAction().getScriptingActionView().isStopFurtherAction()) {
            return;
          }
        }
        FilterRuleDlg.super.onOK();
      }

    };

    Settings.getCommonService().saveFilterRule(filterRuleDialogView, informationObjectId, tabSession, subSession, callback);
  }
  
  /**
   * Show the filter rule entry dialog to edit an entry.
   */
  private void showFilterRuleEntryDialog() {
    Row row = descriptorsGrid.getSelectedRow();
    if (row != null) {
      ClientFilterRuleEntry filterRuleEntry = (ClientFilterRuleEntry) row.getUserObject();
      FilterRuleEntryDlg dlg = new FilterRuleEntryDlg(filterRuleEntry, new CubeHandler() {

        @Override
        public void execute() {
          // The cell widgets are cast to Label so their text can be replaced in place.
          Cell cell = (Cell) row.get(operatorColumn);
          Label operatorLabel = (Label) cell.getWidget();
          operatorLabel.setText(filterRuleEntry.getOperator().getValue());

          cell = (Cell) row.get(valueColumn);
          Label valueLabel = (Label) cell.getWidget();
          valueLabel.setText(StringHelper.joinByComma(filterRuleEntry.getValues()));

          descriptorsGrid.renderRows();
        }

      });
      GUIResourceIDHelper.setElementId(dlg.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_ENTRY_DLG());
      dlg.center();
    }
  }

  /**
   * Add organizational elements.
   * 
   * @param orgaElements The organizational elements to add.
   * @param size The row index used for the element ids.
   */
  private void addOrganizationalElements(final List<OrganizationalElement> orgaElements, final int size) {
    for (OrganizationalElement orgaElement : orgaElements) {
      orgaSet.add(orgaElement);
      // directly set as searchable, readable, writeable
      searchPermittedOrgaElements.add(orgaElement);
      readPermittedOrgaElements.add(orgaElement);
      writePermittedOrgaElements.add(orgaElement);
      addRow(orgaElement, size);
    }
    // Renders the grid once after the whole batch, then rechecks the OK button.
    selectedUsersGrid.renderRows();
    updateOkButtonEnabledState();
  }

  /**
   * Returns the dialog's rule, which holds the dialog's edits once onOK has run.
   */
  public ClientFilterRule getFilterRule() {
    return filterRule;
  }

  /**
   * Returns the dialog view; it stays null until initDialog has loaded one when none was given.
   */
  public ClientFilterRuleDialogView getFilterRuleDialogView() {
    return filterRuleDialogView;
  }

}
