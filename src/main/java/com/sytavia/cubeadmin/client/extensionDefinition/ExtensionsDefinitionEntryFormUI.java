/*
 * Edits one extension definition in a form and loads workflow process data for it from the server.
 * The constructor sets up the page, starts the initial load through
 * runSaveModeExtensionDefinitionsOperation and prepares a save callback. initData sets the field
 * order, and adds the process type and process definition list boxes only for task metadata
 * add-ins. For a BPM service task, buildRequestingServerData requests the system data and then
 * passes it to refreshWorkFlowAddonSettings. That method fills the process type list and, once a
 * usable type is selected, requests the process definition versions and fills that list. A later
 * change of process type runs the same chain again, starting from the version request.
 */
package com.sytavia.cubeadmin.client.extensionDefinition;

import com.google.gwt.user.client.ui.FocusWidget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptingTypes;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionEntryFormDataUIBase;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHandler;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.SelectedDataType;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.ListBoxFormManager;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.TextBoxFormManager;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.System;

import java.util.ArrayList;
import java.util.List;

public class ExtensionsDefinitionEntryFormUI extends
    ScriptDefinitionEntryFormDataUIBase<WebCubeExtensionDefinition> implements IsDirtyComponent
{

  /**
   * The types offered by getScriptTypes; only TYPE_BPMSERVICE_TASK makes buildRequestingServerData
   * load workflow data, while the other two only hide the wait overlay.
   */
  private static final BaseObject[] EXTENSIONTYPES = {
      ScriptingTypes.TYPE_BPMSERVICE_TASK,
      ScriptingTypes.TYPE_ADDIN_EXTENSION,
      ScriptingTypes.TYPE_ADDIN_SCRIPTING };

  /**start of workflow specific fields & methods **/

  public enum ChangedAddonField implements IsCubeSerializable
  {
    /**
     * Names the field that started a refresh: INIT keeps the stored values, SYSTEM resets both
     * workflow lists, PROCESS_TYPE resets only the definition list, and PROCESS_DEF resets
     * neither.
     */
    INIT, SYSTEM, PROCESS_TYPE, PROCESS_DEF
  }

  /**
   * These three managers are assigned in initCustomFields, which initData calls first, so they are
   * null until initData has run.
   */
  protected ListBoxFormManager bpmServiceProcessTypeListBoxFormManager;
  protected ListBoxFormManager bpmServiceProcessDefinitionListBoxFormManager;
  protected TextBoxFormManager jarFileTextBoxFromManager;

  /** end of workflow specific fields  **/

  public ExtensionsDefinitionEntryFormUI(String urlParameter)
  {
    // Uses the same page token that the overview registers and that the save callback below
    // navigates back to.
    initData("ExtensionsMainConfiguration", urlParameter);
    ScriptDefinitionHelper.runSaveModeExtensionDefinitionsOperation(initHandler, true);

    // After a save, the returned definitions are mapped into the local list from getScriptList,
    // the status is shown, and the user is sent back to the overview page.
    afterSaveCallBackHandler = new ScriptDefinitionHandler<ResponseServerData<WebCubeExtensionDefinition>>()
    {

      @Override
      public void execute(ResponseServerData<WebCubeExtensionDefinition> responseData)
      {
        ScriptDefinitionHelper.mappingData(getScriptList(), responseData.getScriptList(), getTransferMode());
        AdminCacheOnClient.getDefaultDialog().setStatus(Intl.getIntl().adm_successfullySaved());
        ActionBus.show("ExtensionsMainConfiguration", "");
      }
    };

  }

  @Override
  public void buildForm()
  {
    super.buildForm();
    AdminCacheOnClient.getDefaultDialog().setPageTitle(Intl.getIntl().adm_extensionsAdministration());
  }

  @Override
  public void initData()
  {
    initCustomFields();

    // The order of the adds is the field order on the form. The workflow list boxes sit between
    // the system list and the jar field. The serialVersionUID exists only because this anonymous
    // subclass extends the serializable ArrayList.
    setPropertyListWithOrder(new ArrayList<FormManagerBase<? extends FocusWidget, ?>>() {
      private static final long serialVersionUID = 4980564305101415325L;

      {
        add(activeCheckBoxFormManager);
        add(serverListBoxFromManager);
        add(systemListBoxFromManager);

        /** only for workflow addons enabled listboxes **/
        if (getCurrentItem().isTaskMetadataAddIn())
        {
          // getCurrentItem is read when initData runs, so the item present at that moment decides
          // whether these two fields appear.
          add(bpmServiceProcessTypeListBoxFormManager);
          add(bpmServiceProcessDefinitionListBoxFormManager);
        }

        add(jarFileTextBoxFromManager);
      }
    });
  }

  private void initCustomFields()
  {
    /** workflow addon fields  **/

    bpmServiceProcessTypeListBoxFormManager = new ListBoxFormManager()
    {
      {
        setDisplayTitle(Intl.getIntl().adm_script_bpmservice_processtypes());
      }

      @Override
      public void validate(String value)
      {
        if (checkEmpty(CHOOSE_TEXT))
        {
          return;
        }
      }

      @Override
      public void transferDataInObject(String value)
      {
        // The wildcard entry "*" is stored as an empty string, so an item never holds "*" as its
        // process ref; refreshWorkFlowAddonSettings also treats "" and "*" as no type chosen.
        if ("*".equals(value))
          value = "";
        getCurrentItem().setProcessref(value);
      }

      @Override
      public void onValueChanged(String value)
      {
        // Each change of process type resets the definition list and reloads the versions only if
        // the new type is usable.
        refreshWorkFlowAddonSettings(ChangedAddonField.PROCESS_TYPE);
      }
    };

    bpmServiceProcessDefinitionListBoxFormManager = new ListBoxFormManager()
    {
      {
        setDisplayTitle(Intl.getIntl().adm_processRef());
      }

      @Override
      public void validate(String value)
      {

      }

      @Override
      public void transferDataInObject(String value)
      {
        // Same wildcard rule as the type list: "*" is saved as an empty version.
        if ("*".equals(value))
          value = "";
        getCurrentItem().setVersion(value);
      }

      @Override
      public void onValueChanged(String value)
      {
      }
    };

    jarFileTextBoxFromManager = new TextBoxFormManager()
    {
      {
        setDisplayTitle(Intl.getIntl().adm_extensionJar());
        // The jar path is shown read-only and taken from the current item when the manager is
        // built, so getCurrentItem must already return an item here.
        getWidget().setEnabled(false);
        updateValue(getCurrentItem().getJarPath());
      }

      @Override
      public void validate(String value)
      {
        if (!checkEmpty(""))
        {
          if (checkEmpty(value.trim().endsWith(".")))
          {
            return;
          }
        }
      }

      @Override
      public void transferDataInObject(String value)
      {
        // Copies the shown jar path back onto the item.
        getCurrentItem().setJarPath(value);
      }

      @Override
      public void onValueChanged(String value)
      {
      }
    };
  }

  /**
   * Shows the progress state, while determining what information the page
   * still needs from the server, then sends a request for it.
   */
  private void refreshWorkFlowAddonSettings(
      ChangedAddonField changeMode)
  {
    // The wait overlay is shown first. If no servers data is cached, the method ends without
    // calling the overloaded refresh.
    ScriptDefinitionHelper.showWait();

    // currentSelectedSystem must not be null when using this method 
    String currentSelectedSystem = systemListBoxFromManager.getCurrentValue();
    // SYSTEM clears both inputs so old selections are not reused, and PROCESS_DEF clears only the
    // definition. For example, PROCESS_TYPE with type "A" and definition "2" passes "A" and "2".
    String currentProcessType = ChangedAddonField.SYSTEM == changeMode ? "" : bpmServiceProcessTypeListBoxFormManager.getCurrentValue();
    String currentProcessDefinition = ChangedAddonField.SYSTEM == changeMode || ChangedAddonField.PROCESS_DEF == changeMode ? //
            "" : bpmServiceProcessDefinitionListBoxFormManager.getCurrentValue();

    ServersData serversData = ScriptDefinitionHelper.getServersData();
    if (serversData != null)
    {
      // The selected system name is resolved to its System object; a null result is handled by the
      // overload, which hides the overlay.
      refreshWorkFlowAddonSettings(
          serversData.getSystem(currentSelectedSystem),
          currentProcessType, currentProcessDefinition, changeMode);
    }
  }

  /**
   * Resets the addon list boxes to their default data, depending on which
   * field has changed.
   * @param changeMode determines which data needs to be removed
   */
  private void rebuildAddonListBoxData(ChangedAddonField changeMode)
  {
    // INIT and SYSTEM reset both lists to the wildcard default. PROCESS_TYPE resets only the
    // definition list, since the versions depend on the type.
    boolean needToAddDefaultValue = // 
        ChangedAddonField.INIT == changeMode || ChangedAddonField.SYSTEM == changeMode;

    if (needToAddDefaultValue)
    {
      bpmServiceProcessTypeListBoxFormManager.rebuildDefaultDataAndSelectStar();
    }

    if (needToAddDefaultValue || ChangedAddonField.PROCESS_TYPE == changeMode)
    {
      bpmServiceProcessDefinitionListBoxFormManager.rebuildDefaultDataAndSelectStar();
    }
  }

  /**
   * Rebuilds the values (only values, load data from server before) of the addon
   * ListBoxes and if some BaseObjects aren't in the list, they will be added.
   * @param system the selected system, containing the necessary data
   * @param processDefNameInput value of the process type
   * @param processDefVersionInput value of the process definition
   * @param changeMode determines which field the user has changed
   */
  private void refreshWorkFlowAddonSettings(
      final System system, final String processDefNameInput,
      final String processDefVersionInput, final ChangedAddonField changeMode)
  {
    // SYSTEM is skipped because buildRequestingServerData has already reset the lists for a system
    // change before issuing its request.
    if (ChangedAddonField.SYSTEM != changeMode)
    {
      rebuildAddonListBoxData(changeMode);
    }

    if (system == null)
    {
      PleaseWaitOverlay.hidePleaseWait();
      return;
    }

    // A type counts as chosen unless it is "", "*" or CHOOSE_TEXT. A version excludes only "" and
    // CHOOSE_TEXT, so on INIT a stored version "*" passes the check and is restored with
    // updateValue.
    final boolean isProcessTypeValid = !("".equals(processDefNameInput) 
        || "*".equals(processDefNameInput) 
        || ListBoxFormManager.CHOOSE_TEXT.equals(processDefNameInput));
    final boolean isProcessVersionValid = !("".equals(processDefVersionInput)
        || ListBoxFormManager.CHOOSE_TEXT.equals(processDefVersionInput));

    // Deferred version step: it requests the process definition data for the current type and then
    // fills the definition list. It runs right away for PROCESS_TYPE, or after the type list has
    // loaded on INIT.
    final CubeHandler requestProcessDefinitionVersionData = new CubeHandler() {
      @Override
      public void execute()
      {
        final CubeHandler processDefinitionVersionHandler = new CubeHandler() {

          @Override
          public void execute()
          {
            // Reads the versions for the chosen type from the System object once the request's
            // handler runs.
            List<? extends BaseObject> processVersionList = system
                .getProcessVersions(processDefNameInput);

            bpmServiceProcessDefinitionListBoxFormManager
                .addBaseObjectsFromList(processVersionList);
            bpmServiceProcessDefinitionListBoxFormManager.setEnabled(true);

            // On INIT with a stored version, that version is reselected; in every other case
            // selectSecondItem picks the list's second entry.
            if (ChangedAddonField.INIT == changeMode && isProcessVersionValid)
            {
              bpmServiceProcessDefinitionListBoxFormManager
                  .updateValue(processDefVersionInput);
            }
            else
            {
              bpmServiceProcessDefinitionListBoxFormManager
                  .selectSecondItem();
            }

            PleaseWaitOverlay.hidePleaseWait();
          }
        };

        ScriptDefinitionHelper.runRequestedServerData(system,
            SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION, processDefNameInput,
            processDefVersionInput, processDefinitionVersionHandler);
      }
    };

    // INIT and SYSTEM load the type list first. Only INIT with a usable stored type goes on to the
    // versions, while SYSTEM stops after selecting the second type entry.
    if (ChangedAddonField.INIT == changeMode || ChangedAddonField.SYSTEM == changeMode)
    {
      final CubeHandler processTypeHandler = new CubeHandler()
      {
        @Override
        public void execute()
        {
          bpmServiceProcessTypeListBoxFormManager
              .addBaseObjectsFromList(system.getProcessDefinitionList());

          if (ChangedAddonField.INIT == changeMode && isProcessTypeValid)
          {
            bpmServiceProcessTypeListBoxFormManager
                .updateValue(processDefNameInput);

            requestProcessDefinitionVersionData.execute();
          }
          else
          {
            bpmServiceProcessTypeListBoxFormManager.selectSecondItem();
            PleaseWaitOverlay.hidePleaseWait();
          }
        }

      };

      ScriptDefinitionHelper.runRequestedServerData(system,
          SelectedDataType.BPM_SERVICE_PROCESS_TYPE, null, null, 
          processTypeHandler);

    }
    else if (ChangedAddonField.PROCESS_TYPE == changeMode && isProcessTypeValid)
    {
      // A usable new type loads its versions directly. A wildcard or empty type, and any
      // PROCESS_DEF change, only hides the overlay.
      requestProcessDefinitionVersionData.execute();
    }
    else
    {
      PleaseWaitOverlay.hidePleaseWait();
    }
  }

  /**
   * Maps a type id to the data to request: BPM service tasks and add-in scripting have their own
   * kinds, and every other id, TYPE_ADDIN_EXTENSION included, gives EXTENSION_GENERAL.
   */
  private SelectedDataType getCurrentSelectedDataType(String currentScriptType)
  {
    if (ScriptingTypes.TYPE_BPMSERVICE_TASK.equalsId(currentScriptType))
    {
      return SelectedDataType.BPM_SERVICE_TASK;
    }
    else if (ScriptingTypes.TYPE_ADDIN_SCRIPTING.equalsId(currentScriptType))
    {
      return SelectedDataType.EXTENSION_SCRIPTING;
    }
    return SelectedDataType.EXTENSION_GENERAL;
  }

  @Override
  public void buildRequestingServerData(String selectedType,
      final System system, final boolean isInit, boolean hasServerError)
  {    
    // On a server error nothing is rebuilt; only the overlay is hidden.
    if (hasServerError)
    {
      PleaseWaitOverlay.hidePleaseWait();
    }
    else
    {
      SelectedDataType currentSelectedDataType = getCurrentSelectedDataType(selectedType);

      if (currentSelectedDataType != null)
      {      
        if (currentSelectedDataType == SelectedDataType.BPM_SERVICE_TASK)
        {
          // on init the stored values are kept, otherwise the system has changed
          final ChangedAddonField changeMode = isInit ? //
              ChangedAddonField.INIT : ChangedAddonField.SYSTEM;         

          // Resets the lists before the request; on INIT the stored values are added back just
          // below.
          rebuildAddonListBoxData(changeMode);

          final String processDefName = getCurrentItem().getProcessref();
          final String processDefVersion = getCurrentItem().getVersion();
          if (isInit)
          {

            // On init the stored type and version are put into the freshly reset lists right away,
            // so they are visible before the server data arrives; the definition list is enabled
            // only when a version is stored.
            bpmServiceProcessTypeListBoxFormManager
                .addAndSelectValueWhenNotEmpty(processDefName);

            bpmServiceProcessDefinitionListBoxFormManager
                .addAndSelectValueWhenNotEmpty(processDefVersion);

            if (!"".equals(processDefVersion))
            {
              bpmServiceProcessDefinitionListBoxFormManager.setEnabled(true);
            }
          }

          CubeHandler handler = new CubeHandler()
          {
            @Override
            public void execute()
            {
              // Runs after the system data has arrived, passing the stored values, which only INIT
              // uses for reselection.
              refreshWorkFlowAddonSettings(system, processDefName,
                  processDefVersion, changeMode);
            }
          };

          ScriptDefinitionHelper.runRequestedServerData(system,
              currentSelectedDataType, null, null, handler);
        }
        else
        {
          PleaseWaitOverlay.hidePleaseWait();
        }
      }
      else
      {
        PleaseWaitOverlay.hidePleaseWait();
      }
    }
  }

  @Override
  public void save()
  {
    // Sends only the changed definitions; afterSaveCallBackHandler from the constructor handles
    // the response.
    ScriptDefinitionHelper.saveExtensionDefinitions(getChangedData(), true,
        false, afterSaveCallBackHandler, getTransferMode());
  }

  @Override
  public List<WebCubeExtensionDefinition> getScriptList()
  {
    // Returns the same shared list that the overview reads in getScriptDefinitions.
    return ScriptDefinitionHelper.getWebCubeExtensionDefinitions();
  }

  @Override
  public WebCubeExtensionDefinition getNewItem()
  {
    return new WebCubeExtensionDefinition();
  }

  @Override
  public BaseObject[] getScriptTypes()
  {
    return EXTENSIONTYPES;
  }

  @Override
  public void onChangeType(String scriptType)
  {
    // nothing to do
  }

  @Override
  public String getDefaultScriptNameSpace(String typeId)
  {
    // For example, type id "x" gives the namespace "com.sytavia.evITAWeb.scripting.x.".
    return "com.sytavia.evITAWeb.scripting." + typeId + ".";
  }

  @Override
  public List<BaseObject> getDeprecatedScriptTypes()
  {
    // Returns null, not an empty list.
    return null;
  }

}
