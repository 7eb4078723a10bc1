/*
 * Client-side cache and remote-call front end for the admin tool's DMS script, workflow script and
 * extension definitions, and for per-system server data. Static fields hold the three definition
 * lists and the shared servers data. Each runSaveMode… loader fills its list once through an async
 * service and reuses it on later calls unless forced. The save and export methods go through these
 * loaders first, so the list and the servers data exist before their own server call.
 * runRequestedServerData fills a System's data on demand: it checks the System's own cache, asks
 * for a login through the shared dialog when needed, fetches, and lets buildMapCacheClient store
 * the result before the caller's handler runs. Because all state is static, every caller in the
 * page shares one cache.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import com.google.gwt.core.client.GWT;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptingTypes;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.AdminScriptDefService;
import com.sytavia.cubeadmin.client.AdminScriptDefServiceAsync;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.ExtensionsDefService;
import com.sytavia.cubeadmin.client.ExtensionsDefServiceAsync;
import com.sytavia.cubeadmin.client.systemlogin.SystemLoginDialog;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ProcessDefinition;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ProcessVersion;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;

import java.util.ArrayList;
import java.util.List;

public class ScriptDefinitionHelper {

    /**
     * One login dialog shared by all requests; runRequestedServerData sets its system and
     * after-login handler again before each show, so only the latest request's handler is kept.
     */
    private static SystemLoginDialog systemLoginDialog = new SystemLoginDialog(false);

    /**
     * Null until runSaveModeDMSScriptDefinitionsOperation gets its first reply; that loader treats
     * null as "not loaded yet".
     */
    private static List<DmsScriptDefinition> dmsScriptDefinitions;

    /**
     * Shared by all three loaders: whichever loader runs first while this is null asks the server
     * for it, and runRequestedServerData does nothing while it is still null.
     */
    private static ServersData serversData;

    private static List<WorkflowScriptDefinition> workflowScriptDefinitions;

    private static List<WebCubeExtensionDefinition> webcubeExtensionDefinitions;

    /**
     * Async remote-call proxy made by GWT.create for the script-definition service; the DMS and
     * workflow methods and runRequestedServerData use it.
     */
    private static AdminScriptDefServiceAsync asyncService = (AdminScriptDefServiceAsync) GWT
            .create(AdminScriptDefService.class);

    /**
     * Separate proxy for the extension-definition service, used only by the extension load and
     * save methods.
     */
    private static ExtensionsDefServiceAsync extensionService = (ExtensionsDefServiceAsync) GWT
            .create(ExtensionsDefService.class);






    public static SystemLoginDialog getSystemLoginDialog() {
        return systemLoginDialog;
    }

    /**
     * Returns the shared cached list itself, or null before the first load, so callers change the
     * cache when they change the list.
     */
    public static List<DmsScriptDefinition> getDmsScriptDefintions() {
        return dmsScriptDefinitions;
    }

    public static List<WorkflowScriptDefinition> getWorkflowScriptDefintions() {
        return workflowScriptDefinitions;
    }

    public static List<WebCubeExtensionDefinition> getWebCubeExtensionDefinitions() {
        return webcubeExtensionDefinitions;
    }

    public static ServersData getServersData() {
        return serversData;
    }

    public static void showWait() {
        PleaseWaitOverlay.showPleaseWait(60000);
    }

    /**
     * Tells mappingData how to merge server results and is passed as-is to the save calls.
     */
    public enum TransferMode implements IsCubeSerializable {
        UPDATE, DELETE, INSERT;
    }

    /**
     * Picks the cache slot in runRequestedServerData and buildMapCacheClient. Process-definition,
     * version and step kinds go into the ProcessDefinition tree; every other kind goes into the
     * System's generic data map.
     */
    public enum SelectedDataType implements IsCubeSerializable {
        DOC_CLASS, DIRECTORY_CLASS, FILING_CLASS, SEARCH_CLASS, RECORD_CLASS, WORKBASKET, WORKFLOW_SEARCH_CLASS, WORKFLOW_PROCESS_DEFINTION, PROCESS_VERSION, PROCESS_STEP, BPM_SERVICE_TASK, BPM_SERVICE_PROCESS_TYPE, BPM_SERVICE_PROCESS_DEFINITION, BPM_SERVICE_TASK_DEFINITION, BPM_SERVICE_WORKBASKET,
        PORTLET_CSB_WORKBASKET, EXTENSION_GENERAL, EXTENSION_SCRIPTING;
    }

    /**
     * Instance method that clears static shared caches. Any field that was never loaded is null
     * here and is skipped.
     */
    public void clearCachedData() {
        if (serversData != null) {
            serversData.clear();
        }
        if (dmsScriptDefinitions != null) {
            dmsScriptDefinitions.clear();
        }
        if (workflowScriptDefinitions != null) {
            workflowScriptDefinitions.clear();
        }
        if (webcubeExtensionDefinitions != null) {
            webcubeExtensionDefinitions.clear();
        }
    }

    /**
     * Merges server results into a cached list in place. INSERT appends every source entry. DELETE
     * and UPDATE look up each source id in the target with equalsId, and then remove or replace
     * the first match. An empty or null source leaves the target unchanged.
     */
    public static <S extends ScriptDefinitionBase> void mappingData(List<S> target,
            List<S> source, TransferMode transferMode) {
        if (source == null || source.isEmpty()) {
            return;
        }
        // INSERT does no id check, so inserting an id that is already there gives a duplicate.
        if (transferMode == TransferMode.INSERT) {
            int countSource = source.size();
            for (int i = 0; i < countSource; i++) {
                target.add(source.get(i));
            }
            return;
        }
        // stops at the first source entry whose id is not found in the target
        boolean continueWhile = true;
        int counter = 0;
        int count;
        boolean idExists;
        do {
            idExists = false;
            // The size is read again on each pass because a DELETE on the previous pass made the
            // target shorter.
            count = target.size();
            // Example with DELETE, target ids [a,b,c] and source [b,x,c]: b is removed, leaving
            // [a,c]; x is not found, so the loop ends and c stays in the target.
            ScriptDefinitionBase fromServer = source.get(counter);
            counter++;
            String idFromServer = fromServer.getId();
            for (int i = 0; i < count; i++) {
                S full = target.get(i);
                if (full.equalsId(idFromServer)) {
                    idExists = true;
                    if (transferMode == TransferMode.DELETE) {
                        target.remove(i);
                    } else if (transferMode == TransferMode.UPDATE) {
                        // Unchecked cast: the source entry takes the target's slot, and only one
                        // slot is replaced even if the target holds the id twice.
                        target.set(i, (S) fromServer);
                    }
                    // Stops at the first match, so for DELETE the removed index is not revisited.
                    break;
                }
            }
            // Also ends after the last source entry, so a one-element source gets exactly one
            // pass.
            continueWhile = (idExists && counter < source.size());
        } while (continueWhile);
    }

    /**
     * Stores a fetched list where runRequestedServerData will look for it next time, then always
     * runs the handler, even when the process definition or version is missing and nothing was
     * stored.
     */
    private static void buildMapCacheClient(SelectedDataType type, String processDefId, String processVersion,
            final com.sytavia.cubeadmin.client.transfer.scriptdefinition.System system, List<BaseObject> dataList,
            final CubeHandler handler) {

        if (type == SelectedDataType.WORKFLOW_PROCESS_DEFINTION || SelectedDataType.BPM_SERVICE_PROCESS_TYPE == type) {
            // Replaces the System's process-definition list; its non-null state is the cache check
            // for these two kinds.
            system.setProcessDefinitionsFromBaseObjects(dataList);
        } else if (type == SelectedDataType.PROCESS_VERSION || type == SelectedDataType.PROCESS_STEP
                || type == SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION
                || type == SelectedDataType.BPM_SERVICE_TASK_DEFINITION) {
            ProcessDefinition processDefinition = system.getProcessDefinition(processDefId);
            if (processDefinition != null) {
                if (type == SelectedDataType.PROCESS_VERSION
                        || type == SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION) {
                    processDefinition.setProcessVersionsFromBaseObjects(dataList);
                    // Sets the flag that runRequestedServerData reads through isBuilded, so this
                    // definition's versions are not fetched again.
                    processDefinition.setBuilded();
                } else {
                    ProcessVersion processVersionObj = processDefinition.getVersion(processVersion);
                    if (processVersionObj != null) {
                        processVersionObj.setSteps(dataList);
                        // Same for steps: the flag is kept on the version, so steps are cached per
                        // process version.
                        processVersionObj.setBuilded();

                    }
                }
            }

        } else {
            system.addDataEntry(type, dataList);
        }
        handler.execute();
    }

    /**
     * Returns without calling callBack when any argument is null or the servers data has not been
     * loaded yet, so callers must load it first through one of the runSaveMode… loaders.
     */
    public static void runRequestedServerData(final com.sytavia.cubeadmin.client.transfer.scriptdefinition.System system,
            final SelectedDataType requestedDataType, final String processDefId, final String processVersion,
            final CubeHandler callBack) {

        if (system == null || requestedDataType == null || callBack == null || serversData == null) {
            return;
        }

        boolean mapClientContainData = false;
        // A type already in the System's generic data map counts as cached whatever its kind.
        if (system.containsKey(requestedDataType)) {
            mapClientContainData = true;
        } else if (SelectedDataType.WORKFLOW_PROCESS_DEFINTION == requestedDataType
                || SelectedDataType.BPM_SERVICE_PROCESS_TYPE == requestedDataType) {
            if (system.getProcessDefinitionList() != null) {


                mapClientContainData = true;
            }
        } else if (requestedDataType == SelectedDataType.PROCESS_VERSION
                || requestedDataType == SelectedDataType.PROCESS_STEP
                || requestedDataType == SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION
                || requestedDataType == SelectedDataType.BPM_SERVICE_TASK_DEFINITION) {
            ProcessDefinition processDefinition = system.getProcessDefinition(processDefId);
            if (processDefinition != null) {

                if (requestedDataType == SelectedDataType.PROCESS_VERSION
                        || requestedDataType == SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION) {
                    // For versions, the cache test is the built flag and not a null check, so a
                    // definition whose versions were never fetched still triggers a request.
                    mapClientContainData = processDefinition.isBuilded();
                } else {
                    ProcessVersion processVersionObj = processDefinition.getVersion(processVersion);
                    // A missing version leaves the flag false, so the data is requested and
                    // buildMapCacheClient then finds no version to store into.
                    if (processVersionObj != null) {

                        mapClientContainData = processVersionObj.isBuilded();
                    }
                }
            }
        }

        // On a cache hit the handler runs synchronously, before this method returns; otherwise it
        // runs later from the async reply.
        if (mapClientContainData) {
            callBack.execute();
            return;
        }


        // The same request is built in both branches; the login path only marks the system logged
        // in first, from inside the dialog's handler.
        if (system.isLoggedIn()) {
            asyncService.requestServerData(AdminToolEntryPoint.getSubSession(), system.getServer().getId(),
                    system.getId(), requestedDataType, processDefId, processVersion,
                    new AdminCallback<List<BaseObject>>(false) {
                        @Override
                        public void onSucceeded(List<BaseObject> dataList) {
                            buildMapCacheClient(requestedDataType, processDefId, processVersion, system, dataList,
                                    callBack);
                        }
                    });
        } else {

            // The system is set before show so the dialog checks the login against this system.
            systemLoginDialog.setSystem(system);
            systemLoginDialog.setHandlerAfterValidLogin(new CubeHandler() {
                public void execute() {
                    // Set before the request, so later calls for this system skip the dialog even
                    // while this request is still running.
                    system.setLoggedIn(true);
                    asyncService.requestServerData(AdminToolEntryPoint.getSubSession(), system.getServer().getId(),
                            system.getId(), requestedDataType, processDefId, processVersion,
                            new AdminCallback<List<BaseObject>>(false) {
                                @Override
                                public void onSucceeded(List<BaseObject> dataList) {
                                    buildMapCacheClient(requestedDataType, processDefId, processVersion, system,
                                            dataList, callBack);
                                }
                            });
                }
            });

            systemLoginDialog.show();
        }
    }

    /**
     * The reloading need is read before any async call, so the reply only replaces the servers
     * data when this call asked for it.
     */
    public static void runSaveModeDMSScriptDefinitionsOperation(final CubeHandler callBack,
            final boolean forceGetServersList) {

        final boolean isReloadingNeed = forceGetServersList || serversData == null;

        // On a cache hit callBack is called without a null check; only the async branch allows a
        // null callBack.
        if (dmsScriptDefinitions != null && !forceGetServersList) {
            callBack.execute();
        } else {

            asyncService.getDmsData(AdminToolEntryPoint.getSubSession(), isReloadingNeed,
                    new AdminCallback<ResponseServerData<DmsScriptDefinition>>(false) {
                        @Override
                        public void onSucceeded(ResponseServerData<DmsScriptDefinition> responseServerData) {
                            // Replaces the cached list with the server's list, whatever was cached
                            // before.
                            dmsScriptDefinitions = responseServerData.getScriptList();
                            if (isReloadingNeed) {
                                serversData = responseServerData.getServersData();
                            }
                            if (callBack != null) {
                                callBack.execute();
                            }
                        }
                    });

        }
    }

    /**
     * Same flow as the DMS loader, but for extension definitions through the extension service.
     */
    public static void runSaveModeExtensionDefinitionsOperation(final CubeHandler callBack,
            final boolean forceGetServersList) {
        final boolean isReloadingNeed = forceGetServersList || serversData == null;

        if (webcubeExtensionDefinitions != null && !forceGetServersList) {
            callBack.execute();
        } else {

            extensionService.getWebCubeExtensionData(AdminToolEntryPoint.getSubSession(), isReloadingNeed,
                    new AdminCallback<ResponseServerData<WebCubeExtensionDefinition>>(false) {
                        @Override
                        public void onSucceeded(ResponseServerData<WebCubeExtensionDefinition> responseServerData) {
                            webcubeExtensionDefinitions = responseServerData.getScriptList();
                            if (isReloadingNeed) {
                                serversData = responseServerData.getServersData();
                            }
                            if (callBack != null) {
                                callBack.execute();
                            }
                        }
                    });

        }
    }

    /**
     * Makes sure the extension list and servers data are loaded (without forcing), then sends the
     * changed definitions. On success it reloads the navigation frame before handing the reply to
     * scriptDefHandler. The cached list is not updated here; the handler gets the reply and can do
     * that, for example with mappingData.
     */
    public static void saveExtensionDefinitions(final List<WebCubeExtensionDefinition> changedScripts,
            final boolean isCheckNeeded, final boolean reloadingScripting,
            final ScriptDefinitionHandler<ResponseServerData<WebCubeExtensionDefinition>> scriptDefHandler,
            final TransferMode transferMode) {

        runSaveModeExtensionDefinitionsOperation(new CubeHandler() {
            public void execute() {
                extensionService.saveWebCubeExtensionData(AdminToolEntryPoint.getSubSession(), changedScripts,
                        isCheckNeeded, reloadingScripting, transferMode,
                        new AdminCallback<ResponseServerData<WebCubeExtensionDefinition>>(false) {
                            @Override
                            public void onSucceeded(ResponseServerData<WebCubeExtensionDefinition> responseServerData) {
                                reloadNavigationFrame();
                                scriptDefHandler.execute(responseServerData);
                            }

                            // Reloads the frame named navigation in the parent window. It checks
                            // that the frame is not this window and has a location, so it does
                            // nothing when no such frame exists.
                            private native void reloadNavigationFrame() /*-{
                                var nav = $wnd.parent ? $wnd.parent.frames["navigation"] : null;
                                // only a frame of that name: without one Chromium gives the window's navigation object
                                if (nav && nav !== $wnd && nav.location) {
                                    nav.location.reload();
                                }
                            }-*/;
                        });
            }
        }, false);
    }

    /**
     * Same order as the extension save: load the DMS list if needed, save, then pass the reply to
     * scriptDefHandler, with no frame reload.
     */
    public static void saveDmsScriptDefinitions(final List<DmsScriptDefinition> changedScripts,
            final boolean isCheckNeeded, final boolean reloadingScripting,
            final ScriptDefinitionHandler<ResponseServerData<DmsScriptDefinition>> scriptDefHandler,
            final TransferMode transferMode) {

        runSaveModeDMSScriptDefinitionsOperation(new CubeHandler() {
            public void execute() {
                asyncService.saveDmsData(AdminToolEntryPoint.getSubSession(), changedScripts, isCheckNeeded,
                        reloadingScripting, transferMode, new AdminCallback<ResponseServerData<DmsScriptDefinition>>(
                                false) {
                            @Override
                            public void onSucceeded(ResponseServerData<DmsScriptDefinition> responseServerData) {
                                scriptDefHandler.execute(responseServerData);
                            }
                        });
            }
        }, false);
    }

    /**
     * Loads the DMS list if needed, builds the export list, asks the server to prepare the export,
     * and once that succeeds downloads the prepared file through the hidden frame.
     */
    public static void exportDmsScriptDefinitions(final ExportMode exportMode) {

        runSaveModeDMSScriptDefinitionsOperation(new CubeHandler() {
            public void execute() {
                List<DmsScriptDefinition> exportList = new ArrayList<DmsScriptDefinition>();
                if (exportMode == ExportMode.ALL) {
                    // ALL sends the shared cached list itself, and the new ArrayList above is
                    // dropped.
                    exportList = dmsScriptDefinitions;
                } else if (exportMode == ExportMode.SELECTED) {
                    // SELECTED keeps only entries whose isSelected is true; with nothing selected
                    // an empty list is sent.
                    if (dmsScriptDefinitions != null) {
                        for (DmsScriptDefinition entry : dmsScriptDefinitions) {
                            if (entry.isSelected()) {
                                exportList.add(entry);
                            }
                        }
                    }
                }

                asyncService.exportDmsData(AdminToolEntryPoint.getSubSession(), exportList, exportMode,
                        new AdminCallback<Void>(false) {
                            @Override
                            public void onSucceeded(Void nothing) {
                                // The download URL is built from the context path and the current
                                // sub-session, with a fixed mode value.
                                String url = AdminToolEntryPoint.get().getContextPath() + "/admin/downloadfile"
                                        + "?subsession=" + AdminToolEntryPoint.getSubSession() + "&mode="
                                        + "ExportCSBScriptingDefinitions";
                                downloadFileInHiddenFrame(url);
                            }
                        });
            }
        }, false);
    }

    /**
     * Same flow as the DMS loader, but for workflow script definitions and their cache field.
     */
    public static void runSaveModeWorkflowScriptDefinitionsOperation(final CubeHandler callBack,
            final boolean forceGetServersList) {

        final boolean isReloadingNeed = forceGetServersList || serversData == null;

        if (workflowScriptDefinitions != null && !forceGetServersList) {
            callBack.execute();
        } else {

            asyncService.getWorkflowData(AdminToolEntryPoint.getSubSession(), isReloadingNeed,
                    new AdminCallback<ResponseServerData<WorkflowScriptDefinition>>(false) {
                        @Override
                        public void onSucceeded(ResponseServerData<WorkflowScriptDefinition> responseServerData) {
                            workflowScriptDefinitions = responseServerData.getScriptList();
                            if (isReloadingNeed) {
                                serversData = responseServerData.getServersData();
                            }
                            if (callBack != null) {
                                callBack.execute();
                            }
                        }
                    });

        }
    }

    /**
     * Loads the workflow list if needed, saves the changed definitions with the given transfer
     * mode, and passes the reply to scriptDefHandler.
     */
    public static void saveWorkflowScriptDefinitions(final List<WorkflowScriptDefinition> changedScripts,
            final boolean isCheckNeeded, final boolean reloadingScripting,
            final ScriptDefinitionHandler<ResponseServerData<WorkflowScriptDefinition>> scriptDefHandler,
            final TransferMode transferMode) {

        runSaveModeWorkflowScriptDefinitionsOperation(new CubeHandler() {
            public void execute() {
                asyncService.saveWorkflowData(AdminToolEntryPoint.getSubSession(), changedScripts, isCheckNeeded,
                        reloadingScripting, transferMode,
                        new AdminCallback<ResponseServerData<WorkflowScriptDefinition>>(false) {
                            @Override
                            public void onSucceeded(ResponseServerData<WorkflowScriptDefinition> responseServerData) {
                                scriptDefHandler.execute(responseServerData);
                            }
                        });
            }
        }, false);
    }

    /**
     * Picks what exportDmsScriptDefinitions sends: the whole cached list or only the selected
     * entries.
     */
    public enum ExportMode implements IsCubeSerializable {
        SELECTED, ALL;
    }

    /**
     * Downloads by pointing a hidden iframe at the URL, so the page stays where it is. The iframe
     * is created once, found again by its id on later calls, and then reused.
     */
    public static native void downloadFileInHiddenFrame(final String url) /*-{
        var e = $doc.getElementById('downloadifrm');
        if (e == null) {
            e = $doc.createElement("iframe");
            e.setAttribute("id", "downloadifrm");
            e.style.display = "none";
            $doc.body.appendChild(e);
        }
        e.src = url;
    }-*/;

    /**
     * Maps a scripting-type id to its display name by a linear search over a fixed set of
     * ScriptingTypes constants, rebuilt on each call. An id that matches none of them is returned
     * unchanged.
     */
    public static String getDisplayName(String id) {
        BaseObject[] items = { ScriptingTypes.TYPE_DMS_CHECKIN, ScriptingTypes.TYPE_DMS_DIRECTORY,
                ScriptingTypes.TYPE_DMS_DISPLAY, ScriptingTypes.TYPE_DMS_DOCUMENT, ScriptingTypes.TYPE_DMS_FILING,
                ScriptingTypes.TYPE_DMS_GLOBAL, ScriptingTypes.TYPE_DMS_HITLIST, ScriptingTypes.TYPE_DMS_KEYCHANGE,
                ScriptingTypes.TYPE_DMS_LOGIN, ScriptingTypes.TYPE_DMS_SEARCH, ScriptingTypes.TYPE_DMS_PASSWORD,
                ScriptingTypes.TYPE_DMS_PASSWORDMENU, ScriptingTypes.TYPE_DMS_ROLE, ScriptingTypes.TYPE_DMS_RECORD,
                ScriptingTypes.TYPE_BPMSERVICE_TASK, ScriptingTypes.TYPE_BPMSERVICE_WORKBASKET,
                ScriptingTypes.TYPE_ADDIN_EXTENSION, ScriptingTypes.TYPE_ADDIN_SCRIPTING };

        String result = id;

        for (int i = 0; i < items.length; i++) {
            BaseObject entry = items[i];
            // Exact, case-sensitive comparison; the first match wins.
            if (entry.getId().equals(id)) {
                result = entry.getDisplayName();
                break;
            }
        }
        return result;
    }

}
