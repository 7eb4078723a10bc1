/*
 * Every method here must keep the name, parameter types and parameter order of its
 * AdminScriptDefService method, with the return type moved into the callback's type argument; GWT
 * pairs the two interfaces by these signatures when it builds the client proxy. A call returns at
 * once. An RPCException thrown by the server reaches the callback's onFailure, where AdminCallback
 * shows it in an error dialog.
 */
package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.ExportMode;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.SelectedDataType;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.TransferMode;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;

import java.util.List;

/**
 * Async counterpart of AdminScriptDefService; the result comes through the trailing callback.
 */
public interface AdminScriptDefServiceAsync {

	/**
	 * The List<BaseObject> of the sync method becomes the callback's type; both process GUIDs are
	 * passed on unchanged.
	 */
	void requestServerData(String sessionId, String userName, String password, SelectedDataType type, String processDefinitionGuid, String processVersionGuid, AsyncCallback<List<BaseObject>> callback);

	void getDmsData(String sessionId, boolean returnData, AsyncCallback<ResponseServerData<DmsScriptDefinition>> callback);

	void getWorkflowData(String sessionId, boolean returnData, AsyncCallback<ResponseServerData<WorkflowScriptDefinition>> callback);

	void saveDmsData(String sessionId, List<DmsScriptDefinition> dmsScriptDefinitionList, boolean checkClass, boolean reloadScripting, TransferMode mode, AsyncCallback<ResponseServerData<DmsScriptDefinition>> callback);

	void saveWorkflowData(String sessionId, List<WorkflowScriptDefinition> wfScriptDefinitionList, boolean checkClass, boolean reloadScripting, TransferMode mode, AsyncCallback<ResponseServerData<WorkflowScriptDefinition>> callback);

	/**
	 * The sync method returns void, so the callback is typed Void and its onSuccess receives null.
	 */
	void exportDmsData(String sessionId, List<DmsScriptDefinition> scriptsForExport, ExportMode exportMode, AsyncCallback<Void> callback);
}
