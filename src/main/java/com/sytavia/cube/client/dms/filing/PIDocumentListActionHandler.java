/*
 * Runs work-item actions on documents of a process instance shown in the filing. Two action
 * strings are forwarded to the DMS service together with the opener's document ids, the filing
 * view and the session names. When the server replies that a refresh is needed, the opener's grid
 * is reloaded. setOpener must be called before executeAction, which reaches the filing view and
 * ids through the opener.
 */
package com.sytavia.cube.client.dms.filing;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.workflow.workitem.WorkItemActionState;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * Special DocumentAction class for document-objects that can perform actions on WorkItems.
 */
public class PIDocumentListActionHandler extends ActionHandler {
	private DocumentList opener = null;

	@Override
	public void execute(String action, CrossVector<String> docId) {
		// Only setmaindoc and deletedocreffromwi are forwarded; any other action is ignored, and
		// the docId argument is unused because ids come from the opener.
		if (action.equals("setmaindoc")) {
			// Set selected Document as the main document of the processInstance.
			executeAction("setmaindoc");
		} else {
			 if (action.equals("deletedocreffromwi")) {
				// Remove selected document record from the processInstance
				executeAction("deletedocreffromwi");
			}
		}
	}

	public void executeAction(String action) {
		// Null or empty actions return without a server call.
		if (action == null) return;
		if (action.equals("")) return;

		WorkItemActionState wias = new WorkItemActionState();
		wias.setAction(action);
		wias.setDocumentIds(opener.getDocumentIds()); 
		// The filing view and tab session name are reached through opener, its ProcessInstanceTab
		// and that tab's Filing.
		Settings.getDMSService().executePIActionInFiling(opener.getParentTab().getParentTab().getFilingView(), wias, MainEntryPoint.get().getCache().getSubSessionName(), opener.getParentTab().getParentTab().getTabSessionName(), new AsyncCallback<WorkItemActionState>() {
	          @Override
	          public void onFailure(Throwable caught) {
	        	  MainEntryPoint.showException(caught);
	          }
	          public void onSuccess(WorkItemActionState wiasRefreshed) {
	            try {
	            	// The grid is refreshed only when the server sets the refresh flag; errors
	            	// while refreshing are shown rather than thrown.
	            	if (wiasRefreshed.isRefresh()) {
	            		refreshDocList();
	            	}
	            } catch (Exception e) {	              
	            	MainEntryPoint.showException(e);
	            }
	          }
		});
	}

	@Override
	public void onDocumentSelected(CrossVector<String> docId) {

	}

	/**
	 * @return the opener
	 */
	public DocumentList getOpener() {
		return opener;
	}

	private void refreshDocList() {
		if (opener != null) opener.refreshGrid();
	}

	/**
	 * @param opener
	 *            the opener to set
	 */
	public void setOpener(DocumentList opener) {
		this.opener = opener;
	}
	
	@Override
	public CrossVector<String> getOperationsToBeOverRidden() {
	    CrossVector<String> operationVector = new CrossVector<String>();
	    // Reports refresh as the only operation this handler overrides.
	    operationVector.add("refresh");
	    return operationVector;
	  }

}
