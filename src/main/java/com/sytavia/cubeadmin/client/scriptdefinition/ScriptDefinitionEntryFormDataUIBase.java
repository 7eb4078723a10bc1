/*
 * Abstract base for a form that edits one script definition inside the default admin dialog. The
 * initHandler looks up itemId in getScriptList(). If the id is not found, it uses a new item in
 * INSERT mode, otherwise UPDATE. It then calls buildForm(), which creates the table, the Save and
 * Back buttons, the field managers, the subclass data and the rows, and finally fills the list
 * boxes. Changing a list box calls updateScriptDefinitionDetails, which refills the dependent
 * boxes and hands the selection to the subclass hooks. Save validates every entry of
 * formManagerEntries, maps the values into currentItem and calls save(). afterSaveCallBackHandler
 * then merges the reply and returns to the overview.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FocusWidget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.BaseObjectComparator;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptingTypes;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.SelectedDataType;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.TransferMode;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.CheckBoxFormManager;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.ListBoxFormManager;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.TextBoxFormManager;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.System;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * T is the concrete script definition type. Subclasses supply the script list, new items, the type
 * lists, the request panel, the default namespace and the actual save.
 */
public abstract class ScriptDefinitionEntryFormDataUIBase<T extends ScriptDefinitionBase>
{
  protected TextBoxFormManager nameTextBoxFromManager;

  protected CheckBoxFormManager activeCheckBoxFormManager;

  protected ListBoxFormManager typeListBoxFromManager;

  protected ListBoxFormManager serverListBoxFromManager;

  protected ListBoxFormManager systemListBoxFromManager;

  protected ListBoxFormManager refenceListBoxFormManager;

  protected TextBoxFormManager classTextBoxFromManager;

  /**
   * Stays null until initHandler runs. It is then INSERT when no item matched itemId, otherwise
   * UPDATE, and the after-save mapping reads it.
   */
  private TransferMode transferMode = null;

  private AdminTable adminTable;

  private Column columnName;

  private Column columnValue;

  /**
   * Only switches the page title and table caption. It can be set but never reset here.
   */
  private boolean isNewEntry = false;

  /**
   * Navigation target for both the Back button and the after-save handler. An empty token is
   * passed on as is when it was never set.
   */
  private String urlTokenForOverView = "";

  /**
   * The list order is both the row order of the table and the order in which fields are validated
   * and mapped. It must be non-null before buildForm reaches initTableEntries and before Save is
   * clicked, or size() fails.
   */
  private List<FormManagerBase<? extends FocusWidget, ?>> formManagerEntries;

  public TransferMode getTransferMode()
  {
    return transferMode;
  }

  /**
   * Object that every manager's transferDataInObject writes into. For an existing entry it is the
   * element returned from getScriptList().
   */
  private T currentItem;

  /**
   * Handles a save reply in a fixed order: first merge the returned scripts into the local list
   * using the current transfer mode, then leave the form, then show a status. The status is a
   * warning when the server did not find the class, otherwise a success message.
   */
  protected ScriptDefinitionHandler<ResponseServerData<T>> afterSaveCallBackHandler = new ScriptDefinitionHandler<ResponseServerData<T>>()
  {

    @Override
    public void execute(final ResponseServerData<T> result)
    {
      // Mapping data to script List
      ScriptDefinitionHelper.mappingData(getScriptList(),
              result.getScriptList(),
              getTransferMode());

      // Change to overView
      ActionBus.show(urlTokenForOverView, "");

      // Show Status
      if (!result.isClassFounded()) {
        AdminCacheOnClient.getDefaultDialog().setStatus("",
                Intl.getIntl().adm_noclass());
      } else {
        AdminCacheOnClient.getDefaultDialog().setStatus(Intl.getIntl().adm_successfullySaved());
      }
    }
  };

  /**
   * Must run before buildForm, because the caption, initDefaultFields and
   * updateScriptDefinitionDetails all read the current item without a null check.
   */
  public void setCurrentItem(final T item)
  {
    currentItem = item;
  }

  public final T getCurrentItem()
  {
    return currentItem;
  }

  public void changeDialogToNewEntryMode()
  {
    isNewEntry = true;
  }

  /**
   * The order of steps matters. initDefaultFields needs currentItem. The subclass initData runs
   * after the managers exist. initTableEntries needs formManagerEntries. The INIT_DATA refresh
   * fills the list boxes and renders the rows last.
   */
  public void buildForm()
  {

    AdminCacheOnClient.getDefaultDialog().setPageTitle(
            (isNewEntry ? Intl.getIntl().
                    adm_newScriptDefinition()
                    : Intl.getIntl().
                            adm_scriptEdit()));

    // In edit mode the caption is the item name plus the edit label, for example "Export" + " " +
    // edit text. This is why currentItem must not be null here.
    final String currentItemContentCaption =
            (isNewEntry ? Intl.getIntl().adm_script_details()
                    : getCurrentItem().getName()
                    + " " + Intl.getIntl().adm_edit());

    adminTable =
            new AdminTable(currentItemContentCaption,
                    false);

    adminTable.addPropertyStyleOnTable();

    /* Define columns */
    columnName = adminTable.getNewColumn("name", false);
    columnValue = adminTable.getNewColumn("value", false);

    adminTable.addColumn(columnName);
    adminTable.addColumn(columnValue);

    adminTable.setColumnHeaderVisible(false);

    // Save does not post directly: preSaveInternal validates and maps first and calls save() only
    // if every field passes.
    AdminCacheOnClient.getDefaultDialog().
            addButton(Intl.getIntl().adm_Save(),
                    new ClickHandler()
                    {

                      @Override
                      public void onClick(final ClickEvent event)
                      {
                        preSaveInternal();
                      }
                    });

    // Back navigates without mapping, so field edits never reach currentItem, because mappingData
    // runs only on Save.
    String localI =
            Intl.getIntl().adm_back();
    AdminCacheOnClient.getDefaultDialog().
            addButton(localI,
                    new ClickHandler()
                    {

                      @Override
                      public void onClick(final ClickEvent event)
                      {
                        ActionBus.show(urlTokenForOverView,
                                "");
                      }
                    });

    initDefaultFields();

    initData();

    initTableEntries();

    updateScriptDefinitionDetails(ChangedDetailElementSource.INIT_DATA);

  }

  /**
   * Tells updateScriptDefinitionDetails what triggered it. INIT_DATA fills every box from the
   * item; the other values react only to that box's change.
   */
  protected enum ChangedDetailElementSource implements IsCubeSerializable
  {
    INIT_DATA, TYPE_LIST_BOX, SERVER_LIST_BOX, SYSTEM_LIST_BOX

  }

  /**
   * Stores the token and the id that initHandler reads later, so it must be called before
   * initHandler.execute().
   */
  public void initData(final String urlTokenForInitOverViewArg,
          final String currentItemIdArg)
  {
    // Get Url Token for overView
    setUrlTokenForOverView(urlTokenForInitOverViewArg);
    this.itemId = currentItemIdArg;
  }

  /**
   * Set the urlToken for the overView for the change back
   * @param urlTokenForOverView
   */
  public void setUrlTokenForOverView(String urlTokenForOverView)
  {
    this.urlTokenForOverView = urlTokenForOverView;
  }

  /**
   * Set a list with all single propertys, in the order they should be displayed in the entry form
   * @param formManagerEntries
   */
  public void setPropertyListWithOrder(
          final
          List<FormManagerBase<? extends FocusWidget, ?>> formManagerEntries)
  {
    this.formManagerEntries = formManagerEntries;
  }

  public void clearTable()
  {
    adminTable.removeAllRows();
  }

  /**
   * Builds a two-cell row, title label and input container. The row is also handed to the manager
   * through setTableRowReference.
   */
  private void fillTable(final FormManagerBase<? extends FocusWidget, ?> entry)
  {
    AdminTable.Row row = adminTable.createRow();
    row.put(columnName,
            adminTable.getNewCell(entry.getTitleLabel(), ""));
    row.put(columnValue,
            adminTable.getNewCell(entry.getContentContainerWidget(),
                    ""));
    entry.setTableRowReference(row);
    adminTable.addRow(row);
  }

  /**
   * Rows are added in list order and the table becomes the dialog content. They are drawn later by
   * renderTable in updateScriptDefinitionDetails.
   */
  private void initTableEntries()
  {
    int size = formManagerEntries.size();

    for (int i = 0; i < size; i++) {
      fillTable(formManagerEntries.get(i));
    }

    AdminCacheOnClient.getDefaultDialog().setContent(
            adminTable);
  }

  public void renderTable()
  {
    adminTable.renderRows();
  }

  /**
   * Validate all fields separately
   */
  private final void preSaveInternal()
  {
    ScriptDefinitionHelper.showWait();
    boolean result = true;
    int size = formManagerEntries.size();
    // The loop does not stop at the first failure, so isValid runs on every entry before the
    // result is checked.
    for (int i = 0; i < size; i++) {
      FormManagerBase<? extends FocusWidget, ?> entry = formManagerEntries.get(i);
      if (!entry.isValid()) {
        if (result) {
          result = false;
        }
      }
    }
    if (!result) {
      PleaseWaitOverlay.hidePleaseWait();
      return;
    }

    // Mapping starts only after all entries are valid, so currentItem is never partly overwritten
    // by a rejected form.
    for (int i = 0; i < size; i++) {
      FormManagerBase<? extends FocusWidget, ?> entry = formManagerEntries.get(i);
      entry.mappingData();
    }

    save();
  }

  /**
   * Always a one-element list holding currentItem, even when that is null.
   */
  public List<T> getChangedData()
  {
    List<T> changedDataIdents = new ArrayList<T>();
    // Only the current item is returned as changed data
    changedDataIdents.add(currentItem);
    return changedDataIdents;
  }

  /**
   * Set by initData. A null or unmatched id makes initHandler create a new item in INSERT mode.
   */
  String itemId;

  protected CubeHandler initHandler = new CubeHandler()
  {
    @Override
    public void execute()
    {

      // A missing item switches the dialog to new-entry mode. The item must be set before
      // buildForm, which reads it throughout.
      T item = getItemById(itemId);

      if (item == null) {
        item = getNewItem();
        transferMode = TransferMode.INSERT;

        changeDialogToNewEntryMode();
      }
      else {
        transferMode = TransferMode.UPDATE;
      }

      setCurrentItem(item);
      buildForm();
    }

    /**
     * Return the ScriptItem with the given id
     * @param idArg
     * @return
     */
    private T getItemById(final String idArg)
    {
      List<T> list = getScriptList();
      if (list != null) {
        for (Iterator<T> iterator = list.iterator(); iterator.hasNext();) {
          T item = iterator.next();
          if (item.equalsId(idArg)) {
            return item;
          }
        }
      }
      return null;
    }
  };

  /**
   * Init all default fields
   */
  public void initDefaultFields()
  {
    // Name
    nameTextBoxFromManager = new TextBoxFormManager()
    {
      @Override
      public void validate(final String value)
      {
        // If either checkEmpty call returns true, the uniqueness scan is skipped. The second call
        // passes whether the trimmed value is blank, so "   " counts as empty.
        if (checkEmpty("")
                || checkEmpty(value.trim().length() == 0)) {
          return;
        }
        List<T> list = getScriptList();
        if (list != null) {
          int listSize = list.size();
          for (int i = 0; i < listSize; i++) {
            ScriptDefinitionBase script = list.get(i);
            // Every other entry is compared by equalsName, and currentItem is excluded by equals.
            // For example, naming an item "Export" while another entry is already called "Export"
            // yields "Export " + the already text and stops at that first clash.
            if (!script.equals(currentItem)
                    && script.equalsName(value)) {
              applyInvalidMessage(value
                      + " "
                      + Intl.getIntl().adm_already());
              break;
            }
          }
        }
      }

      /**
       * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#transferDataInObject(java.lang.Object)
       */
      @Override
      public void transferDataInObject(final String value)
      {
        currentItem.setName(value);
      }

      /* (non-Javadoc)
       * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#onValueChanged(java.lang.Object)
       */
      @Override
      public void onValueChanged(final String oldValue)
      {
        // Do Nothing...
      }
    };
    nameTextBoxFromManager.setDisplayTitle(Intl.getIntl().adm_scriptName());
    nameTextBoxFromManager.updateValue(getCurrentItem().getName());

    // Active
    activeCheckBoxFormManager = new CheckBoxFormManager()
    {

      /* (non-Javadoc)
       * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#validate(java.lang.Object)
       */
      @Override
      public void validate(final Boolean value)
      {
        // Nothing to do here..
      }

      /* (non-Javadoc)
       * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#onValueChanged(java.lang.Object)
       */
      @Override
      public void onValueChanged(final Boolean oldValue)
      {
        // Nothing to do here..
      }

      /* (non-Javadoc)
       * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#transferDataInObject(java.lang.Object)
       */
      @Override
      public void transferDataInObject(final Boolean currentValue)
      {
        currentItem.setDisplayActive(currentValue);
      }
    };
    activeCheckBoxFormManager.setDisplayTitle(Intl.getIntl().
            adm_Active());
    // The checkbox is disabled only for an extension-based script whose extension is inactive. In
    // that case it also shows unchecked, whatever isDisplayActive holds.
    boolean enabled =
            (!getCurrentItem().isExtensionBasedScript()
            || getCurrentItem().isExtensionActive());
    activeCheckBoxFormManager.updateValue(
            enabled
            && getCurrentItem().isDisplayActive());
    activeCheckBoxFormManager.setEnabled(enabled);

    // init Type Listbox
    typeListBoxFromManager = new ListBoxFormManager()
    {
      @Override
      public void validate(final String value)
      {
        if (checkEmpty(DEFAULT_EMPTY_VALUES)) {
          return;
        }
      }

      @Override
      public void transferDataInObject(final String value)
      {
        getCurrentItem().setType(value);
      }

      /* (non-Javadoc)
       * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#onValueChanged(java.lang.Object)
       */
      @Override
      public void onValueChanged(final String value)
      {
        // When the new type is valid, the class field is cleared of errors and overwritten with
        // that type's default namespace, replacing any class name the user typed. The dependent
        // boxes are refreshed either way.
        if (isValidStatic()) {
          // Insert the default namespace
          classTextBoxFromManager.clearInvalid();
          classTextBoxFromManager.getWidget().setText(
                  getDefaultScriptNameSpace(value));
        }
        // update system list values on action load
        updateScriptDefinitionDetails(ChangedDetailElementSource.TYPE_LIST_BOX);
      }
    };
    typeListBoxFromManager.setDisplayTitle(Intl.getIntl().adm_typ());

    // init Server Listbox
    serverListBoxFromManager =
            new ListBoxFormManager()
            {
              @Override
              public void validate(final String value)
              {
                if (checkEmpty(CHOOSE_TEXT)) {
                  return;
                }
              }

              @Override
              public void transferDataInObject(final String value)
              {
                // "*" is the box entry for an empty server and is stored as "". This reverses the
                // "" to "*" substitution in updateScriptDefinitionDetails.
                String serverValue = value;

                if ("*".equals(value)) {
                  serverValue =
                          "";
                }

                getCurrentItem().setServer(serverValue);
              }

              /* (non-Javadoc)
               * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#onValueChanged(java.lang.Object)
               */
              @Override
              public void onValueChanged(final String oldValue)
              {
                // A server change makes updateScriptDefinitionDetails rebuild the system list for
                // the new server.
                updateScriptDefinitionDetails(ChangedDetailElementSource.SERVER_LIST_BOX);
              }
            };
    serverListBoxFromManager.setDisplayTitle(Intl.getIntl().adm_serverprofile());

    // init System Listbox
    systemListBoxFromManager =
            new ListBoxFormManager()
            {
              @Override
              public void validate(final String value)
              {
                if (checkEmpty(DEFAULT_EMPTY_VALUES)) {
                  return;
                }
              }

              @Override
              public void transferDataInObject(final String value)
              {
                // As with the server, "*" in the box is stored as an empty system.
                String systemValue = value;

                if ("*".equals(value)) {
                  systemValue =
                          "";
                }

                getCurrentItem().setSystem(systemValue);
              }

              /* (non-Javadoc)
               * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#onValueChanged(java.lang.Object)
               */
              @Override
              public void onValueChanged(final String oldValue)
              {
                updateScriptDefinitionDetails(ChangedDetailElementSource.SYSTEM_LIST_BOX);
              }
            };
    systemListBoxFromManager.setDisplayTitle(Intl.getIntl().
            script_login_system());

    // init Reference Listbox
    refenceListBoxFormManager =
            new ListBoxFormManager()
            {

              @Override
              public void validate(final String value)
              {
                // A reference is required only when the selected type is the BPM service task
                // type. For every other type, validation returns with no checks.
                if (!ScriptingTypes.TYPE_BPMSERVICE_TASK.getId().equals(
                        typeListBoxFromManager.getCurrentValue())) {
                  return;
                }
                if (checkEmpty(DEFAULT_EMPTY_VALUES)) {
                  return;
                }
              }

              @Override
              public void transferDataInObject(final String value)
              {
                // "*" selects no reference and is stored as "".
                String referenceValue = value;
                if ("*".equals(value)) {
                  referenceValue = "";
                }
                getCurrentItem().setReference(referenceValue);
              }

              /* (non-Javadoc)
               * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#onValueChanged(java.lang.Object)
               */
              @Override
              public void onValueChanged(final String oldValue)
              {
              }
            };

    // build classTextboxFormManager
    classTextBoxFromManager = new TextBoxFormManager()
    {
      @Override
      public void validate(final String value)
      {
        // A value ending in "." is treated like an empty field. For example, "a.b." is a bare
        // namespace, such as one inserted on a type change, with no class name after it.
        if (checkEmpty("")
                || checkEmpty(value.trim().endsWith(
                                        "."))) {
          return;
        }
      }

      @Override
      public void transferDataInObject(final String value)
      {
        getCurrentItem().setClassname(value);
      }

      /* (non-Javadoc)
       * @see com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase#onValueChanged(java.lang.Object)
       */
      @Override
      public void onValueChanged(final String oldValue)
      {
        // Do Nothing...
      }
    };
    classTextBoxFromManager.setDisplayTitle(Intl.getIntl().
            adm_classname());
    classTextBoxFromManager.updateValue(getCurrentItem().getClassname());

  }

  /**
   * Treats "", "*" and the choose text as no real selection. For example, "*" gives true, while
   * null gives false because every comparison is made on the literal.
   */
  public static boolean isValueEmptyListBox(
          final String LISTBOX_MASTERVALUE)
  {
    if ("".equals(LISTBOX_MASTERVALUE)
            || "*".equals(LISTBOX_MASTERVALUE)
            || ListBoxFormManager.CHOOSE_TEXT.equals(LISTBOX_MASTERVALUE)) {
      return true;
    }
    return false;
  }

  /**
   * For INIT_DATA the selections come from the item; for other sources they come from the current
   * widget values. The wait overlay shown here is hidden in this method only when no server data
   * exists.
   */
  public void updateScriptDefinitionDetails(
                  final ChangedDetailElementSource changedSource)
  {
    ScriptDefinitionHelper.showWait();

       ServersData data = ScriptDefinitionHelper.getServersData();

    // DEFINE CHANGE SOURCE

    boolean definePanelEntries = false;
    if (changedSource == ChangedDetailElementSource.INIT_DATA) {
      definePanelEntries = true;
    }

    String SELECTED_TYPE = typeListBoxFromManager.getCurrentValue();
    String SELECTED_SERVER = serverListBoxFromManager.getCurrentValue();
    String SELECTED_SYSTEM = systemListBoxFromManager.getCurrentValue();

    if (definePanelEntries) {
      // BUILD TYPE LISTBOX
      SELECTED_TYPE = getCurrentItem().getType();

      // check whether the incoming script type is one of the known types

      boolean found = ("".equals(SELECTED_TYPE));
      BaseObject[] definedTypes = getScriptTypes();
      if (!found && definedTypes != null) {
        definedTypes = getScriptTypes();
        for (BaseObject enumValue : definedTypes) {
          if (enumValue.equalsId(SELECTED_TYPE)) {
            found = true;
            break;
          }
        }
      }
      // For a type that is neither known nor empty, only that one entry is added: the deprecated
      // type's name if one matches, else the raw id as both label and value. The box is then
      // disabled, so the type cannot be changed. For example, type "X" with no deprecated match
      // shows a single disabled "X".
      if (!found) {
        // get DeprecatedScriptType for type id
        BaseObject bo = null;
        List<BaseObject> list = getDeprecatedScriptTypes();
        if (list != null && !list.isEmpty()) {
          for (BaseObject enumValue : list) {
            if (enumValue.getId().equals(SELECTED_TYPE)) {
              bo = enumValue;
              break;
            }
          }
        }
        if (bo != null) {
          typeListBoxFromManager.getWidget().
                  addItem(bo.getName(), bo.getId());
        }
        else {
          typeListBoxFromManager.getWidget().addItem(SELECTED_TYPE,
                  SELECTED_TYPE);
        }
        typeListBoxFromManager.getWidget().setEnabled(false);
      }
      else {
        // Known types are listed after the choose entry, sorted with BaseObjectComparator.
        typeListBoxFromManager.addChooseItem();
        BaseObject[] listBoxTypes = getScriptTypes();
        Arrays.sort(listBoxTypes, BaseObjectComparator.get());
        for (BaseObject type : listBoxTypes) {
          typeListBoxFromManager.getWidget().
                  addItem(type.getName(), type.getId());
        }
      }

      if (!"".equals(SELECTED_TYPE) && SELECTED_TYPE != null) {
        typeListBoxFromManager.updateValue(SELECTED_TYPE);
      }

      // BUILD SERVER LISTBOX
      // Empty selected server is shown as "*"

      SELECTED_SERVER = getCurrentItem().getServer();

      // A stored empty server is selected as "*", which the transfer turns back into "".
      serverListBoxFromManager.addDefaultItems();

      // build serverlist
      if (data != null) {
        serverListBoxFromManager.addBaseObjectsFromList(data.getServerList());
      }

      if ("".equals(SELECTED_SERVER)) {
        SELECTED_SERVER = "*";
      }
      serverListBoxFromManager.updateValue(SELECTED_SERVER);

      // BUILD SYSTEM LISTBOX
      // Empty selected system is shown as "*"
      SELECTED_SYSTEM = getCurrentItem().getSystem();

      if ("".equals(SELECTED_SYSTEM)) {
        SELECTED_SYSTEM = "*";
      }

      // The system list depends on the selected server, so it is built after the server value is
      // fixed.
      buildSystemListBox(SELECTED_SERVER,
              SELECTED_SYSTEM);

      refenceListBoxFormManager.addAndSelectValueWhenNotEmpty(
              getCurrentItem().getReference());
    }
    else {

      refenceListBoxFormManager.rebuildDefaultData();
      refenceListBoxFormManager.updateValue("*");
    }

    // build systemList when Server Listbox is the caller
    if (changedSource == ChangedDetailElementSource.
            SERVER_LIST_BOX) {
      buildSystemListBox(SELECTED_SERVER, "*");
      SELECTED_SYSTEM = "*";
    }

    // The subclass type hook runs only on initialisation and on type changes, not on server or
    // system changes.
    if (definePanelEntries || changedSource == ChangedDetailElementSource.
            TYPE_LIST_BOX) {
      onChangeType(SELECTED_TYPE);
    }

    // Render Entries
    renderTable();

    // build Data Requesting Server List
    ServersData tempData = ScriptDefinitionHelper.getServersData();
    if (tempData != null) {
      System selectedSystem = tempData.getSystem(
              SELECTED_SYSTEM);
      buildRequestingServerData(SELECTED_TYPE,
                      selectedSystem,
                      definePanelEntries,
                      isValueEmptyListBox(
                              SELECTED_SERVER)
                      || isValueEmptyListBox(SELECTED_SYSTEM)
                      || selectedSystem == null);
    }
    else {
      PleaseWaitOverlay.hidePleaseWait();
    }

  }

  /**
   * Put all available data to the system listbox
   * @param SELECTED_SERVER Selected Server in Serverlistbox
   * @param SELECTED_SYSTEM Selected System in Systemlistbox
   */
  private void buildSystemListBox(final String SELECTED_SERVER,
          final String SELECTED_SYSTEM)
  {
    ServersData tmpData = ScriptDefinitionHelper.getServersData();

    systemListBoxFromManager.rebuildDefaultData();
    // build system list
    if (tmpData != null) {
      systemListBoxFromManager.
              addBaseObjectsFromList(tmpData.getSystemList(
                              SELECTED_SERVER));
    }

    String value = SELECTED_SYSTEM;

    systemListBoxFromManager.updateValue(value);

  }

  /**
   * Adds the system's entries for the given data type. With createEmptyEntries, the box is first
   * reset and the stored reference is selected, or the second item when no reference is stored.
   * Without it, entries are appended and the selection is left alone.
   */
  protected void fillReferenceList(final System incomingSystem,
          final SelectedDataType type,
          final boolean createEmptyEntries)
  {
    List<BaseObject> list = incomingSystem.
            getDataEntryList(type);

    if (createEmptyEntries) {
      refenceListBoxFormManager.rebuildDefaultData();
    }
    // build reference list
    refenceListBoxFormManager.addBaseObjectsFromList(list);

    if (createEmptyEntries) {
      // empty selected Value
      String selectedRef = getCurrentItem().getReference();

      if (selectedRef != null && !"".equals(selectedRef)) {
        refenceListBoxFormManager.updateValue(selectedRef);
      }
      else {
        refenceListBoxFormManager.selectSecondItem();
      }
    }
  }

  /**
   * React to Script Type Change
   * @param scriptType
   */
  public abstract void onChangeType(final String scriptType);

  /**
   * Get a Listbox Array with all we know script Types 
   * @return Listbox ScriptTypes
   */
  public abstract BaseObject[] getScriptTypes();

  /**
   * Get a List with the deprecated script Types
   * @return deprecated ScriptTypes
   */
  public abstract List<BaseObject> getDeprecatedScriptTypes();

  /**
   * Build Data requesting Server data panel
   * @param selectedType
   * @param scelectedSystem
   * @param createEmptyEntries 
   * @param showServerList 
   */
  public abstract void buildRequestingServerData(
          final String selectedType, System scelectedSystem,
          final boolean createEmptyEntries, final boolean showServerList);

  /**
   * Return a new script data Item
   * @return ScriptItem
   */
  public abstract T getNewItem();

  /**
   * Initialize the data that are needed for the script entry
   */
  public abstract void initData();

  /**
   * Returns the current script list by the requested ScriptEntryFormDataUIBase
   * @return Current Script List
   */
  public abstract List<T> getScriptList();

  /**
   * Save the filled out data elements
   */
  public abstract void save();

  /**
   * Returns the default namespace for the given script type
   * @param scriptType
   * @return default namespace
   */
  public abstract String getDefaultScriptNameSpace(
          final String scriptType);

}
