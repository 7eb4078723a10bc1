/*
 * Edits one workflow script definition in a form whose fields are registered in display order by
 * initData. The chosen script type decides which list boxes are shown. The three process list
 * boxes form a chain (definition, then version, then step): each level is filled from
 * ScriptDefinitionHelper's server data for the selected system. On initialization the current
 * item's stored values are reselected and each level's callback starts the next. On a user change
 * only the changed level and the levels below it are cleared, and the next level is reloaded.
 * Edits go back into the current item through each box's transferDataInObject, and save sends the
 * changed data through the helper.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptingTypes;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.ListBoxFormManager;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;

import java.util.ArrayList;
import java.util.List;

public class WorkflowScriptingDefinitionEntryFormUI extends ScriptDefinitionEntryFormDataUIBase<WorkflowScriptDefinition> implements IsDirtyComponent {

    /**
     * Tells the refresh logic how far down the chain to clear and reload. INIT and SYSTEM restart
     * from the process definition list, PROCESSDEFINITION reloads version and step, and
     * PROCESSDEFINITIONVERSION reloads only step. Only INIT reselects the values stored in the
     * current item.
     */
    public enum ChangedAddonField implements IsCubeSerializable {
        INIT,
        SYSTEM,
        PROCESSDEFINITION,
        PROCESSDEFINITIONVERSION
    }

    /**
     * supported types of WF Data with special logic for {@link #getCurrentSelectedDataType(String)}
     */
    private static final BaseObject[] TYPES_ARRAY = new BaseObject[]{ScriptingTypes.TYPE_WF_WORKITEM, ScriptingTypes.TYPE_WF_SEARCH,
                                                                     ScriptingTypes.TYPE_WF_WORKITEMSEARCHRESULT, ScriptingTypes.TYPE_WF_WORKBASKET};

    /**
     * These three boxes are created in initCustomFields, so they stay null until initData has run.
     */
    protected ListBoxFormManager workflowProcessDefinitionListBoxFormManager;
    protected ListBoxFormManager workflowProcessDefinitionVersionListBoxFormManager;
    protected ListBoxFormManager workflowProcessStepListBoxFormManager;

    /**
     * Constructor of the WorkflowScriptingDefinitionForm. Is also initialize the component.
     */
    public WorkflowScriptingDefinitionEntryFormUI(String nameSpace) {
        initData("ScriptingDefinitionWF", nameSpace);
        // Passes the inherited initHandler to the helper's workflow save-mode operation, the same
        // call the overview screen's constructor makes with its own handler.
        ScriptDefinitionHelper.runSaveModeWorkflowScriptDefinitionsOperation(initHandler, true);
    }

    /**
     * Picks which kind of server data fills the reference list. Work item, work basket and their
     * toolbar variants map to WORKBASKET. Search, search result and search result toolbar map to
     * WORKFLOW_SEARCH_CLASS. Any other id yields null, which onChangeType treats as hiding the
     * reference list and buildRequestingServerData as sending no request.
     */
    public ScriptDefinitionHelper.SelectedDataType getCurrentSelectedDataType(String value) {
        if (ScriptingTypes.TYPE_WF_WORKITEM.equalsId(value)
            || ScriptingTypes.TYPE_WF_WORKITEMTOOLBAR.equalsId(value)
            || ScriptingTypes.TYPE_WF_WORKBASKET.equalsId(value)
            || ScriptingTypes.TYPE_WF_WORKBASKETTOOLBAR.equalsId(value)) {
            return ScriptDefinitionHelper.SelectedDataType.WORKBASKET;
        }
        if (ScriptingTypes.TYPE_WF_SEARCH.equalsId(value)
            || ScriptingTypes.TYPE_WF_WORKITEMSEARCHRESULT.equalsId(value)
            || ScriptingTypes.TYPE_WF_WORKITEMSEARCHRESULTTOOLBAR.equalsId(value)) {
            return ScriptDefinitionHelper.SelectedDataType.WORKFLOW_SEARCH_CLASS;
        }
        return null;
    }

    /**
     * Return true when addon settings should be enabled
     *
     * @param selectedType type id
     * @return true for work item and work item toolbar types
     */
    public boolean isAddonSetingsEnable(final String selectedType) {
        // Drives both the visibility of the process boxes in onChangeType and whether
        // buildRequestingServerData rebuilds and refreshes them. A work basket type, for instance,
        // shows the reference list but not the process boxes.
        return ScriptingTypes.TYPE_WF_WORKITEM.equalsId(selectedType) || ScriptingTypes.TYPE_WF_WORKITEMTOOLBAR.equalsId(selectedType);
    }

    @Override
    public void onChangeType(final String selectedType) {
        // Starting values cover an unmapped type: reference list hidden with an empty title, all
        // process boxes hidden.
        String refTitle = "";
        boolean isReferenceDataShown = true;
        boolean isProcessDefVisible = false;
        boolean isProcessStepVisible = false;
        boolean isProcessVersionVisible = false;

        final ScriptDefinitionHelper.SelectedDataType selectedDataType = getCurrentSelectedDataType(selectedType);
        if (ScriptDefinitionHelper.SelectedDataType.WORKBASKET == selectedDataType) {
            refTitle = Intl.getIntl().adm_WorkBaskets();
        } else if (ScriptDefinitionHelper.SelectedDataType.WORKFLOW_SEARCH_CLASS == selectedDataType) {
            refTitle = Intl.getIntl().adm_searchclass();
        } else {
            isReferenceDataShown = false;
        }

        // The three process boxes are shown or hidden together. For a search result type they stay
        // hidden while the reference list shows with the search class title.
        if (isAddonSetingsEnable(selectedType)) {
            isProcessDefVisible = true;
            isProcessVersionVisible = true;
            isProcessStepVisible = true;

        }

        refenceListBoxFormManager.updateTableVisibilityData(isReferenceDataShown, "*");
        // The title is written even when the list is hidden, so an unmapped type leaves an empty
        // title behind.
        refenceListBoxFormManager.setDisplayTitle(refTitle);

        workflowProcessDefinitionListBoxFormManager.updateTableVisibilityData(isProcessDefVisible, "*");

        workflowProcessDefinitionVersionListBoxFormManager.updateTableVisibilityData(isProcessVersionVisible, "*");
        workflowProcessStepListBoxFormManager.updateTableVisibilityData(isProcessStepVisible, "*");
    }

    @Override
    public BaseObject[] getScriptTypes() {
        return TYPES_ARRAY;
    }

    /**
     * Entry point for user changes in the definition and version boxes. Selections at or below the
     * changed level are blanked so stale values are not sent to the server. Example: with
     * PROCESSDEFINITION the definition keeps its current value while version and step become "".
     * With PROCESSDEFINITIONVERSION both definition and version are kept.
     */
    private void refreshWorkFlowAddonSettings(final ChangedAddonField changeMode) {
        ScriptDefinitionHelper.showWait();
        final String selectedSystem = systemListBoxFromManager.getCurrentValue();
        final String selectedProcessDefintion = (ChangedAddonField.SYSTEM == changeMode) ? "" : workflowProcessDefinitionListBoxFormManager
            .getCurrentValue();
        final String selectedProcessVersion = (ChangedAddonField.SYSTEM == changeMode || ChangedAddonField.PROCESSDEFINITION == changeMode) ? ""
                                                                                                                                           : workflowProcessDefinitionVersionListBoxFormManager.getCurrentValue();
        // Step is always blank here because no level depends on it and its box is always rebuilt.
        final String selectedProcessStep = "";

        final ServersData serversData = ScriptDefinitionHelper.getServersData();
        // Without servers data no refresh happens and the boxes keep their current contents.
        if (serversData != null) {
            refreshWorkFlowAddonSettings(serversData.getSystem(selectedSystem), selectedProcessDefintion, selectedProcessVersion, selectedProcessStep, changeMode);
        }
    }

    /**
     * Leaves the box holding only the choose placeholder and disables it until a server callback
     * fills and enables it again.
     */
    private void rebuildAddonListBox(final ListBoxFormManager listBoxForm) {
        listBoxForm.clearData();
        listBoxForm.addChooseItem();
        listBoxForm.setEnabled(false);
    }

    /**
     * INIT and SYSTEM reset all three boxes, PROCESSDEFINITION resets version and step, and
     * PROCESSDEFINITIONVERSION resets step only.
     */
    private void rebuildAddonListBoxData(final ChangedAddonField changeMode) {
        final boolean allRebuilding = ChangedAddonField.INIT == changeMode || ChangedAddonField.SYSTEM == changeMode;
        if (allRebuilding) {
            workflowProcessDefinitionListBoxFormManager.rebuildDefaultDataAndSelectStar();
        }

        if (allRebuilding || ChangedAddonField.PROCESSDEFINITION == changeMode) {
            rebuildAddonListBox(workflowProcessDefinitionVersionListBoxFormManager);
        }
        // The step box is rebuilt for every mode because every change above it makes its entries
        // invalid.
        rebuildAddonListBox(workflowProcessStepListBoxFormManager);
    }

    private void refreshWorkFlowAddonSettings(final com.sytavia.cubeadmin.client.transfer.scriptdefinition.System system, final String processDefId,
                                              final String processVersion, final String processStep, final ChangedAddonField changeMode) {
        // The SYSTEM path comes from buildRequestingServerData, which has already rebuilt the
        // boxes before calling here, so a second rebuild is skipped.
        if (ChangedAddonField.SYSTEM != changeMode) {
            rebuildAddonListBoxData(changeMode);
        }
        // No system means nothing can be fetched, so the boxes stay cleared and the overlay is
        // hidden.
        if (system == null) {
            PleaseWaitOverlay.hidePleaseWait();
            return;
        }
        // Only the definition treats "*" as empty. This matches its transferDataInObject, which
        // stores "*" as "". Version and step count only "" or the placeholder as empty.
        final boolean isProcessDefIdEmpty = "".equals(processDefId) || "*".equals(processDefId)
                                            || ListBoxFormManager.CHOOSE_TEXT.equals(processDefId);

        final boolean isProcessVersionEmpty = "".equals(processVersion) || ListBoxFormManager.CHOOSE_TEXT.equals(processVersion);
        final boolean isProcessStepEmpty = "".equals(processStep) || ListBoxFormManager.CHOOSE_TEXT.equals(processStep);

        // Declared before requestWorkVersion because that handler's callback calls it, and a local
        // must be assigned before an inner class can capture it. Neither handler runs until
        // execute is called.
        final CubeHandler requestWorkStep = new CubeHandler() {
            @Override
            public void execute() {
                // Requests step data for this definition and version, then reads the steps from
                // the system object in the callback.
                ScriptDefinitionHelper.runRequestedServerData(system, ScriptDefinitionHelper.SelectedDataType.PROCESS_STEP, processDefId, processVersion,
                                                              new CubeHandler() {
                                                                  @Override
                                                                  public void execute() {
                                                                      final List<BaseObject> processSteps = system.getProcessSteps(processDefId,
                                                                                                                                 processVersion);
                                                                      workflowProcessStepListBoxFormManager.addBaseObjectsFromList(processSteps);

                                                                      workflowProcessStepListBoxFormManager.setEnabled(true);
                                                                      // Only initialization with a stored step restores
                                                                      // it; any other case selects the first entry. This
                                                                      // is the end of the chain, so the overlay is hidden
                                                                      // here.
                                                                      if (ChangedAddonField.INIT == changeMode && !isProcessStepEmpty) {
                                                                          workflowProcessStepListBoxFormManager.updateValue(processStep);
                                                                      } else {
                                                                          workflowProcessStepListBoxFormManager.selectFirstItem();
                                                                      }
                                                                      PleaseWaitOverlay.hidePleaseWait();
                                                                  }
                                                              });
            }
        };

        final CubeHandler requestWorkVersion = new CubeHandler() {
            @Override
            public void execute() {
                // Requests version data for the definition; the callback appends the versions and
                // enables the box.
                ScriptDefinitionHelper.runRequestedServerData(system, ScriptDefinitionHelper.SelectedDataType.PROCESS_VERSION, processDefId, processVersion,
                                                              new CubeHandler() {
                                                                  @Override
                                                                  public void execute() {
                                                                      final List<? extends BaseObject> processVersions = system.getProcessVersions(processDefId);
                                                                      workflowProcessDefinitionVersionListBoxFormManager
                                                                          .addBaseObjectsFromList(processVersions);

                                                                      workflowProcessDefinitionVersionListBoxFormManager.setEnabled(true);
                                                                      // On initialization with a stored version the chain
                                                                      // continues to the step level. Otherwise it stops
                                                                      // here: the step box stays cleared and disabled, and
                                                                      // the overlay is hidden.
                                                                      if (ChangedAddonField.INIT == changeMode && !isProcessVersionEmpty) {
                                                                          workflowProcessDefinitionVersionListBoxFormManager.updateValue(processVersion);
                                                                          requestWorkStep.execute();
                                                                      } else {
                                                                          workflowProcessDefinitionVersionListBoxFormManager.selectFirstItem();
                                                                          PleaseWaitOverlay.hidePleaseWait();
                                                                      }
                                                                  }
                                                              });

            }
        };

        // INIT and SYSTEM start at the top and load the definition list. Worked case: a user picks
        // definition P1, so PROCESSDEFINITION skips this branch, reaches requestWorkVersion, loads
        // P1's versions, selects the first entry and hides the overlay. The step box stays
        // disabled until a version is picked.
        if (ChangedAddonField.INIT == changeMode || ChangedAddonField.SYSTEM == changeMode) {
            ScriptDefinitionHelper.runRequestedServerData(system, ScriptDefinitionHelper.SelectedDataType.WORKFLOW_PROCESS_DEFINTION, null, null, new CubeHandler() {
                @Override
                public void execute() {
                    workflowProcessDefinitionListBoxFormManager.addBaseObjectsFromList(system.getProcessDefinitionList());
                    if (ChangedAddonField.INIT == changeMode && !isProcessDefIdEmpty) {
                        workflowProcessDefinitionListBoxFormManager.updateValue(processDefId);
                        requestWorkVersion.execute();
                    } else {
                        // Outside initialization, or with no stored definition, the second entry
                        // is selected and the chain stops, so version and step stay disabled.
                        workflowProcessDefinitionListBoxFormManager.selectSecondItem();
                        PleaseWaitOverlay.hidePleaseWait();
                    }
                }
            });
        } else if (ChangedAddonField.PROCESSDEFINITION == changeMode && !isProcessDefIdEmpty) {
            // Choosing "*", "" or the placeholder as definition falls through to the final else
            // instead. Its dependents stay cleared and only the overlay is hidden.
            requestWorkVersion.execute();
        } else if (ChangedAddonField.PROCESSDEFINITIONVERSION == changeMode && !isProcessVersionEmpty) {
            requestWorkStep.execute();
        } else {
            PleaseWaitOverlay.hidePleaseWait();
        }
    }

    /**
     * build addon settings and reference data
     *
     * @param selectedType
     * @param selectedSystem
     * @param isInitialization
     */
    @Override
    public void buildRequestingServerData(String selectedType, final com.sytavia.cubeadmin.client.transfer.scriptdefinition.System selectedSystem,
                                          final boolean isInitialization, boolean skipServerData) {
        final boolean isAddonSettingEnable = isAddonSetingsEnable(selectedType);
        // Initialization restores the stored selections; any other call (a system change) is
        // treated as SYSTEM, which loads the definition list fresh.
        final ChangedAddonField changeMode = (isInitialization) ? ChangedAddonField.INIT : ChangedAddonField.SYSTEM;
        if (isAddonSettingEnable) {
            // Boxes are cleared before anything is added, so entries from a previously shown item
            // or system do not remain.
            rebuildAddonListBoxData(changeMode);
        }

        // The stored values are captured before the asynchronous request, and the callback later
        // uses these captured values.
        final String processDef = getCurrentItem().getProcessref();
        final String processVersion = getCurrentItem().getVersion();
        final String processStep = getCurrentItem().getStep();

        // On initialization the stored values are put into the boxes right away so they show
        // before the server answers. Version and step are enabled only when a stored value exists.
        if (isInitialization && isAddonSettingEnable) {
            workflowProcessDefinitionListBoxFormManager.addAndSelectValueWhenNotEmpty(processDef);
            workflowProcessDefinitionVersionListBoxFormManager.addAndSelectValueWhenNotEmpty(processVersion);
            workflowProcessStepListBoxFormManager.addAndSelectValueWhenNotEmpty(processStep);

            if (!"".equals(processVersion)) {
                workflowProcessDefinitionVersionListBoxFormManager.setEnabled(true);
            }

            if (!"".equals(processStep)) {
                workflowProcessStepListBoxFormManager.setEnabled(true);
            }
        }

        // With skipServerData set, the lists keep what was added above and only the overlay is
        // hidden.
        if (!skipServerData) {
            final ScriptDefinitionHelper.SelectedDataType currentMode = getCurrentSelectedDataType(selectedType);
            if (currentMode != null) {
                // Reference data is loaded first. The callback fills the reference list and then
                // runs the process chain with the stored values, so INIT can reselect them.
                ScriptDefinitionHelper.runRequestedServerData(selectedSystem, currentMode, null, null, new CubeHandler() {
                    @Override
                    public void execute() {
                        fillReferenceList(selectedSystem, currentMode, isInitialization);
                        if (isAddonSettingEnable) {
                            refreshWorkFlowAddonSettings(selectedSystem, processDef, processVersion, processStep, changeMode);
                        } else {
                            PleaseWaitOverlay.hidePleaseWait();
                        }
                    }
                });
            } else {
                // A type with no mapped data kind sends no request at all.
                PleaseWaitOverlay.hidePleaseWait();
            }
        } else {
            PleaseWaitOverlay.hidePleaseWait();
        }
    }

    /**
     * Each box is an anonymous ListBoxFormManager. transferDataInObject writes the selection into
     * the current item, and onValueChanged, where present, starts the chain refresh.
     */
    private void initCustomFields() {
        workflowProcessDefinitionListBoxFormManager = new ListBoxFormManager() {
            @Override
            public void validate(String value) {
                // The definition box checks its value against the placeholder text through
                // checkEmpty; the version and step boxes define no checks.
                if (checkEmpty(ListBoxFormManager.CHOOSE_TEXT)) {
                    return;
                }
            }

            @Override
            public void transferDataInObject(String value) {
                // "*" is stored as an empty process reference, and the refresh logic treats "*" as
                // empty too.
                if ("*".equals(value)) {
                    value = "";
                }
                getCurrentItem().setProcessref(value);
            }

            @Override
            public void onValueChanged(String value) {
                // Changing the definition reloads versions and clears steps.
                refreshWorkFlowAddonSettings(ChangedAddonField.PROCESSDEFINITION);
            }
        };

        workflowProcessDefinitionListBoxFormManager.setDisplayTitle(Intl.getIntl().adm_processRef());

        workflowProcessDefinitionVersionListBoxFormManager = new ListBoxFormManager() {
            @Override
            public void validate(String value) {
            }

            @Override
            public void transferDataInObject(String value) {
                // The placeholder is never stored as a version; an unselected version is saved as
                // "".
                if (CHOOSE_TEXT.equals(value)) {
                    value = "";
                }
                getCurrentItem().setVersion(value);
            }

            @Override
            public void onValueChanged(String value) {
                // Changing the version reloads only the step list.
                refreshWorkFlowAddonSettings(ChangedAddonField.PROCESSDEFINITIONVERSION);
            }
        };

        workflowProcessDefinitionVersionListBoxFormManager.setDisplayTitle(Intl.getIntl().adm_processRefVers());

        workflowProcessStepListBoxFormManager = new ListBoxFormManager() {
            @Override
            public void validate(String value) {
            }

            @Override
            public void transferDataInObject(String value) {
                if (CHOOSE_TEXT.equals(value)) {
                    value = "";
                }
                getCurrentItem().setStep(value);
            }

            // A step change starts nothing because no other box depends on the step.
            @Override
            public void onValueChanged(String value) {
            }
        };

        workflowProcessStepListBoxFormManager.setDisplayTitle(Intl.getIntl().adm_Step());

    }

    @Override
    public void initData() {
        // Must run first, otherwise the three process boxes would still be null when added below.
        initCustomFields();
        // The order of this list is the order passed to setPropertyListWithOrder. The process
        // boxes sit between the reference list and the class text box.
        final ArrayList formFields = new ArrayList<>();
        formFields.add(nameTextBoxFromManager);
        formFields.add(activeCheckBoxFormManager);
        formFields.add(typeListBoxFromManager);
        formFields.add(serverListBoxFromManager);
        formFields.add(systemListBoxFromManager);
        formFields.add(refenceListBoxFormManager);
        formFields.add(workflowProcessDefinitionListBoxFormManager);
        formFields.add(workflowProcessDefinitionVersionListBoxFormManager);
        formFields.add(workflowProcessStepListBoxFormManager);
        formFields.add(classTextBoxFromManager);

        setPropertyListWithOrder(formFields);
    }

    @Override
    public List<WorkflowScriptDefinition> getScriptList() {
        return ScriptDefinitionHelper.getWorkflowScriptDefintions();
    }

    @Override
    public WorkflowScriptDefinition getNewItem() {
        return new WorkflowScriptDefinition();
    }

    @Override
    public void save() {
        // Only the data from getChangedData is sent, together with the inherited after-save
        // handler and the current transfer mode.
        ScriptDefinitionHelper.saveWorkflowScriptDefinitions(getChangedData(), true, false, afterSaveCallBackHandler, getTransferMode());
    }

    @Override
    public String getDefaultScriptNameSpace(final String scriptType) {
        // Builds the default package for a script type. For example, a work basket toolbar type
        // gives "com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.". Types with no branch of
        // their own get "com.sytavia.evITAWeb.scripting.workflow." followed by the type id and ".".
        final String namespaceBase = "com.sytavia.evITAWeb.scripting.";
        final String workspaceString = "toolbar.";
        final String workFlowString = "workflow.";
        String result = "";
        if (ScriptingTypes.TYPE_WF_WORKBASKETTOOLBAR.equalsId(scriptType)) {
            result = namespaceBase + workspaceString + workFlowString + "workitem.";
        } else if (ScriptingTypes.TYPE_WF_WORKBASKET.equalsId(scriptType)) {
            // A plain work basket type also gets the toolbar package; it differs from its toolbar
            // variant only in the last segment.
            result = namespaceBase + workspaceString + workFlowString + "workbasket.";
        } else if (ScriptingTypes.TYPE_WF_WORKITEMSEARCHRESULT.equalsId(scriptType)) {
            result = namespaceBase + workFlowString + "searchresult.";
        } else if (ScriptingTypes.TYPE_WF_WORKITEMSEARCHRESULTTOOLBAR.equalsId(scriptType)) {
            result = namespaceBase + workspaceString + workFlowString + "searchresult.";
        } else {
            result = namespaceBase + workFlowString + scriptType + ".";
        }
        return result;
    }

    @Override
    public List<BaseObject> getDeprecatedScriptTypes() {
        return null;
    }

}
