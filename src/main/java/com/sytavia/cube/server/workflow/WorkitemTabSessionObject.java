/*
 * Keeps per-tab workflow state in the session's tab cache: the work item and the work item and
 * toolbar scripting found for it. getWorkitemSessionObject returns the cached entry for a tab id.
 * On a miss it builds a new entry, passing the tab id as the work item id, and stores it;
 * clearWorkitemSessionObject removes the entry. The fields are set only in the constructor. The
 * scripting fields stay null when the item, its process instance, the workbasket id or the
 * scripting config is missing.
 */
package com.sytavia.cube.server.workflow;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.WorkItemToolbarScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.WFSession;

import org.apache.log4j.Logger;

public class WorkitemTabSessionObject extends TabCacheObject {

	private static Logger log = Logger.getLogger(WorkitemTabSessionObject.class);
	
	private IWFWorkItem workItem;
	
	private WorkItemScripting workitemScripting = null;
	private WorkItemToolbarScripting workitemToolbarScripting = null;
	
	public WorkitemTabSessionObject(WebSession webSession, String workitemId) throws BpmLineException {
		ScriptingConfig scriptingConfig = webSession.getScriptingConfig();
		Toolbar workItemToolbar = new Toolbar();
		
		// This lookup is outside the try, so its BpmLineException reaches the caller and nothing
		// is cached.
		workItem = ((WFSession)webSession.getWorkflowSession().getWorkflowSession()).getWorkItem(workitemId, false);
		// An item with no process instance ends construction here, leaving both scripting fields
		// null.
		if(workItem!=null)
			if (workItem.getProcessInstance() == null) return;
		
		String workbasketId = "";
		try{
		if(workItem!=null){
			if (workItem.getCurrentWorkBasket() != null) {
				workbasketId = workItem.getCurrentWorkBasket().getId();
			}
			// Scripting is looked up only when a config exists and both the workbasket id and the
			// item id are non-empty.
			if (scriptingConfig == null || workbasketId == null || "".compareTo(workbasketId) == 0 || workitemId == null || "".compareTo(workitemId) == 0) {
				// do nothing
			} else {
				try {
					workitemScripting = scriptingConfig.findWorkItemScripting(webSession.getDoxisServer(), workItem);
					workitemToolbarScripting = scriptingConfig.findWorkItemToolbarScripting(webSession.getDoxisServer(), workbasketId, workItem, workItemToolbar);
				} catch (EvitaWebException e) {
					// If the work item scripting lookup throws, the toolbar lookup is skipped. The
					// object is still built.
					log.error("Exception while initialize scripting", e);
				}
			}
		}
		} catch (BpmLineException e) {
			// A BpmLineException while reading the workbasket or resolving scripting is logged and
			// swallowed.
			log.error("Exception in fetching workitem",e);
		}
		
	}

	/**
	 * Returns the removed entry, or null when the session is null or the tab has no entry.
	 */
	public static WorkitemTabSessionObject clearWorkitemSessionObject(WebSession webSession, String tabId) {
		WorkitemTabSessionObject wfSO = null;
		if (webSession != null) {
			wfSO = (WorkitemTabSessionObject) webSession.getCache().getTabCache().remove(tabId);
		}
		return wfSO;

	}
	
	public static WorkitemTabSessionObject getWorkitemSessionObject(WebSession webSession, String tabId) throws BpmLineException{
		WorkitemTabSessionObject wfSO = null;
		if (webSession != null) {
			SessionCache cache = webSession.getCache();
			if(cache.getTabCache().containsKey(tabId)){
				// The entry under this tab id must be a WorkitemTabSessionObject, or the cast
				// throws ClassCastException.
				wfSO = (WorkitemTabSessionObject) cache.getTabCache().get(tabId);
			}else{
				wfSO = new WorkitemTabSessionObject(webSession,tabId);
				cache.getTabCache().put(tabId, wfSO);
			}
		}
		return wfSO;
	}
	
	public IWFWorkItem getWorkItem() {
		return workItem;
	}

	public WorkItemScripting getWorkitemScripting() {
		return workitemScripting;
	}

	public WorkItemToolbarScripting getWorkitemToolbarScripting() {
		return workitemToolbarScripting;
	}

}
