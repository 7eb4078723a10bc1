/*
 * Bundles a list of task ids, a parent information object, tab and subsession identifiers, a
 * from-list flag, a string control map and a transfer action into one cube-serializable value
 * passed between client and server. Setters store values as given with no checks, and getters
 * return them. The only logic is toString, which builds a multi-line description.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Used to wrap several objects we pass client side
 */
public class BpmTransferObject implements IsCubeSerializable {

	private static final long serialVersionUID = 6275171458661532928L;
	
	/**
	 * Starts as an empty list so toString can print it without a null check.
	 */
	private List<String> taskIds = new ArrayList<String>();
	
	private InformationObject parentObject;
	
	private String tabSession;
	
	private String openerTabSession;
	
	private String subsession;
	
	private boolean fromList;

	private Map<String,String> controls;
	
	/**
	 * This a dedicated field, to transfer the parent task id in case of an adhoc refinement
	 */
	private String adhocRefinementParentTaskId = "";
	
	/**
	 * Serializable by itself so it can travel inside this object; a new instance stays at DEFAULT
	 * until a caller sets COMPLETE.
	 */
	public static enum BpmTransferAction implements IsCubeSerializable {
		
		DEFAULT,
		
		COMPLETE
	}
	
	/**
	 * Non-null by default because toString calls name() on it.
	 */
	private BpmTransferAction transferAction = BpmTransferAction.DEFAULT;
	
	
	public List<String> getTaskIds() {
		return taskIds;
	}

	public void setTaskIds(List<String> taskIds) {
		// Keeps the caller's list reference rather than copying it, so later changes by either
		// side show in both; passing null makes toString throw.
		this.taskIds = taskIds;
	}

	public InformationObject getParentObject() {
		return parentObject;
	}

	public void setParentObject(InformationObject parentObject) {
		this.parentObject = parentObject;
	}

	public String getTabSession() {
		return tabSession;
	}

	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

	public String getOpenerTabSession() {
		return openerTabSession;
	}

	public void setOpenerTabSession(String openerTabSession) {
		this.openerTabSession = openerTabSession;
	}

	public String getSubsession() {
		return subsession;
	}

	public void setSubsession(String subsession) {
		this.subsession = subsession;
	}

	public boolean isFromList() {
		return fromList;
	}

	public void setFromList(boolean fromList) {
		this.fromList = fromList;
	}

	public Map<String, String> getControls() {
		return controls;
	}

	public void setControls(Map<String, String> controls) {
		this.controls = controls;
	}
	
	
	public String getAdhocRefinementParentTaskId() {
		return adhocRefinementParentTaskId;
	}

	public void setAdhocRefinementParentTaskId(String adhocRefinementParentTaskId) {
		this.adhocRefinementParentTaskId = adhocRefinementParentTaskId;
	}
	
	

	public BpmTransferAction getTransferAction() {
		return transferAction;
	}
	
	

	public void setTransferAction(BpmTransferAction transferAction) {
		this.transferAction = transferAction;
	}

	@Override
	public String toString() {
		
		// A null control map or parent object prints as empty text, while null session strings
		// print as "null" through append.
		String pctrl = controls != null ? controls.toString() : "";
		String pobj = parentObject !=null ? parentObject.toString() : ""; 
		
		StringBuilder st = new StringBuilder("BpmTransferObject:{");
		st.append("\ntaskIds =").append(this.taskIds.toString());
		st.append("\nparentObject =").append(pobj);
		st.append("\ntabSession =").append(this.tabSession);
		st.append("\nopenerTabSession =").append(this.openerTabSession);
		st.append("\nsubsession =").append(this.subsession);
		// The fromList value is printed under the label autoCommit.
		st.append("\nautoCommit =").append(this.fromList);
		st.append("\ncontrols =").append(pctrl);
		st.append("\nadhocRefinementParentTaskId =").append(this.adhocRefinementParentTaskId);
		// Throws if setTransferAction was given null.
		st.append("\ntransferAction =").append(this.transferAction.name());
		st.append("}");
		
		return st.toString();
	}
	
	
	
}
