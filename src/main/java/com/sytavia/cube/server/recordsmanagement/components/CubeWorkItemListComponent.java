/*
 * Extends the workflow work-item list for a folder node. It emits the grid's save, column-delete
 * and refresh scripts and can remove, move or add columns for the node elements tied to workflow
 * processes. Elements are looked up by process instance GUID, which deleteProcess and moveProcess
 * get by asking the workflow session for the work item behind each given id. deleteProcess removes
 * the element from the node, the map and processInstanceIds, with the folder's RecordScripting
 * called before and after; moveProcess only reparents the elements it finds.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.workflow.workitemlist.record.WorkitemsListComponent;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.INode;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFSession;

import java.util.Map;

public class CubeWorkItemListComponent extends WorkitemsListComponent {

	@Override
	public void createJavascriptMethods() {
		// Emits the same three scripts as the URL list, except that save passes list-type code 29.
		StringBuffer jsScriptSave = new StringBuffer(512);
		jsScriptSave.append("function save(cell,value){\n");
		jsScriptSave.append("    getMainWindow().updateRecordAttribute(cell,value,'" + openerTabSession + "', " + 29 + ");\n");
		jsScriptSave.append("}\n\n");
		javaScripts.addMethod("save", jsScriptSave.toString());

		StringBuffer jsScriptSubmit = new StringBuffer(512);
		jsScriptSubmit.append("function submitDocumentListAction(columnname){\n");
		jsScriptSubmit.append("    if( window.confirm(\"");
		jsScriptSubmit.append(getWebSession().getLocalization().getLocaleString("MSG_DELETE_COLUMN"));
		jsScriptSubmit.append("\") ){\n");
		jsScriptSubmit.append("        var formName = document.mainForm;\n");
		jsScriptSubmit.append("        formName.action=\"\";\n");
		jsScriptSubmit.append("        formName.columnname.value=columnname;\n");
		jsScriptSubmit.append("        formName.dlaction.value = '");
		jsScriptSubmit.append("deletecolumn");
		jsScriptSubmit.append("';\n");
		jsScriptSubmit.append("        formName.submit();\n");
		jsScriptSubmit.append("    }\n");
		jsScriptSubmit.append("}\n\n");
		javaScripts.addMethod("submitDocumentListAction", jsScriptSubmit.toString());

		StringBuffer jsScriptRefresh = new StringBuffer(512);
		jsScriptRefresh.append("function refresh(){\n");
		jsScriptRefresh.append("    var formName = document.mainForm;\n");
		jsScriptRefresh.append("    formName.action=\"\";\n");
		jsScriptRefresh.append("    formName.columnname.value=\"\";\n");
		jsScriptRefresh.append("    formName.dlaction.value = \"\";\n");
		jsScriptRefresh.append("    formName.submit();\n");
		jsScriptRefresh.append("}\n\n");
		javaScripts.addMethod("refresh", jsScriptRefresh.toString());

		super.createJavascriptMethods();
	}
	
	/**
	 * For each given id, the work item's process GUID selects the node element, which is removed
	 * from the node, from the local map and from processInstanceIds. onWorkItemDelete runs before
	 * the removal and onWorkItemDeleted after it, with the scripting node set only for each call.
	 */
	public void deleteProcess(final CrossVector<String> processInstanceIDs, INode node) throws BpmLineException, EvitaWebException {
		Map<String, IElement> mapEls 		= getElements4List(node);
		IWFSession wfMngr					= doxisServer.getWorkFlowSession();

		for (int i = 0; i < processInstanceIDs.size(); i++) {
			String instanceID				= processInstanceIDs.get(i);
			String id						= wfMngr.getWorkItem(instanceID).getProcessInstance().getGUID();
			
			// Each GUID must have an element in the map built above, because get is dereferenced
			// directly.
			int elemIndex					= mapEls.get(id).getIndex();

			RecordScripting recordScripting = folder.getRecordScripting();
			if (recordScripting != null) {
				recordScripting.setNode(this.node);
				recordScripting.onWorkItemDelete(wfMngr.getWorkItem(instanceID), id);
				recordScripting.setNode(null);
			}
			node.getElements().remove(elemIndex);
			mapEls.remove(id);
			processInstanceIds.remove(id);
			if (recordScripting != null) {
				recordScripting.setNode(this.node);
				recordScripting.onWorkItemDeleted(wfMngr.getWorkItem(instanceID), id);
				recordScripting.setNode(null);
			}
		}
	}
		
	@Override
	public int getDragListState() {
		return 0;
	}	

	/**
	 * Passes this list's elements for the node to flc, which adds the new attribute column.
	 */
	public void insertColumn(final CubeFolder folder, final INode node, final String columnName) throws EvitaWebException {
		Map<String, IElement> mapElements = getElements4List(node);
		flc.insertNewAttributeColumn(mapElements, node, columnName);
	}	
	
	/**
	 * Looks elements up in the map built from this.node and sets nodeDest as their parent. Ids
	 * whose GUID has no element are skipped, and no scripting callbacks run.
	 */
	public void moveProcess(final CrossVector<String> processInstanceIDs, INode nodeSource, INode nodeDest) throws BpmLineException {
		Map<String, IElement> mapEls = getElements4List(this.node);

		IWFSession wfMngr			=	doxisServer.getWorkFlowSession();
		IElement elem;
		for (int i=0; i<processInstanceIDs.size(); i++) {
			String processInstanceID 	= processInstanceIDs.get(i);
			String id					= wfMngr.getWorkItem(processInstanceID).getProcessInstance().getGUID();
			elem						= mapEls.get(id);
			if( elem != null ) {
				elem.setParent(nodeDest);
			}
		}
	}

}
