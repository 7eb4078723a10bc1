package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.ExportMode;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.SelectedDataType;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.TransferMode;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;

import java.util.List;

/**
 * Service of the admin tool for the scripting definitions of documents and workflows. GWT resolves
 * the path against the module base URL. Calls fail with RPCException when the admin session is not
 * valid.
 */
@RemoteServiceRelativePath("adminscriptdefservice")
public interface AdminScriptDefService extends RemoteService {

	/**
	 * Reads the objects of the requested type from a system, for a process version where needed.
	 */
	List<BaseObject> requestServerData(String sessionId, String userName, String password, SelectedDataType type, String processDefinitionGuid, String processVersionGuid) throws RPCException;

	/**
	 * Reads the document scripting definitions, with the servers data when returnData is set.
	 */
	ResponseServerData<DmsScriptDefinition> getDmsData(String sessionId, boolean returnData) throws RPCException;

	/**
	 * Reads the workflow scripting definitions, with the servers data when returnData is set.
	 */
	ResponseServerData<WorkflowScriptDefinition> getWorkflowData(String sessionId, boolean returnData) throws RPCException;

	/**
	 * Stores the document scripting definitions in the given transfer mode.
	 */
	ResponseServerData<DmsScriptDefinition> saveDmsData(String sessionId, List<DmsScriptDefinition> dmsScriptDefinitionList, boolean checkClass, boolean reloadScripting, TransferMode mode) throws RPCException;

	/**
	 * Stores the workflow scripting definitions in the given transfer mode.
	 */
	ResponseServerData<WorkflowScriptDefinition> saveWorkflowData(String sessionId, List<WorkflowScriptDefinition> wfScriptDefinitionList, boolean checkClass, boolean reloadScripting, TransferMode mode) throws RPCException;

	/**
	 * Prepares the document scripting definitions for the download.
	 */
	void exportDmsData(String sessionId, List<DmsScriptDefinition> scriptsForExport, ExportMode exportMode) throws RPCException;
}
