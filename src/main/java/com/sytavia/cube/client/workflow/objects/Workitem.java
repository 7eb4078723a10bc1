/*
 * Full work item transfer object that extends the basic work item with documents, metadata,
 * timers, ribbon states, a view, collected errors, the workbasket it belongs to and an integer of
 * allowed operations. Documents and Metadata are built with a reference back to this item. Most
 * members start as fresh or empty values, so getters return non-null objects until a setter
 * replaces them.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Workitem extends WorkitemBasic implements IsCubeSerializable {

    private static final long serialVersionUID = -455914708650675158L;
    private CrossVector<String> activeTimers = new CrossVector<String>();
    /**
     * setDocuments stores the given instance as is, so any link to an owner comes from however
     * that instance was built.
     */
    protected Documents documents = new Documents(this);
    private RibbonState ribbonState = new RibbonState();
    /**
     * Unlike ribbonState, this field has no initializer and is null until
     * setToolbarScriptingForWIDocumentList is called.
     */
    private RibbonState toolbarScriptingForWIDocumentList;
    protected Metadata metadata = new Metadata(this);
    private CrossVector<String> timers = new CrossVector<String>();
    private WorkItemView view = new WorkItemView();
    /**
     * Starts as an empty string, not null, until a workbasket id is assigned.
     */
    private String currentWorkBasketId = "";
    /**
     * Holds whatever integer the setter supplies and is 0 until then. No meaning is given to its
     * value here.
     */
    private int allowedOperations = 0;
    private Errors errors = new Errors();

    /**
     * Passes an empty id, which the superclass constructor also copies into name.
     */
    public Workitem() {
        super("");
    }

    public void setDocuments(Documents documents) {
        this.documents = documents;
    }

    /**
     * The id also becomes the initial name through the superclass constructor.
     */
    public Workitem(String workitemId) {
        super(workitemId);
    }

    public CrossVector<String> getActiveTimers() {
        return activeTimers;
    }

    public Documents getDocuments() {
        return documents;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public CrossVector<String> getTimers() {
        return timers;
    }

    public WorkItemView getView() {
        return view;
    }

    public void setView(WorkItemView view) {
        this.view = view;
    }

    public RibbonState getRibbonState() {
        return ribbonState;
    }

    public RibbonState getToolbarScriptingForWIDocumentList() {
        return toolbarScriptingForWIDocumentList;
    }

    public void setToolbarScriptingForWIDocumentList(RibbonState toolbarScriptingForWIDocumentList) {
        this.toolbarScriptingForWIDocumentList = toolbarScriptingForWIDocumentList;
    }

    public String getCurrentWorkBasketId() {
        return currentWorkBasketId;
    }

    public void setCurrentWorkBasketId(String currentWorkBasketId) {
        this.currentWorkBasketId = currentWorkBasketId;
    }

    public int getAllowedOperations() {
        return allowedOperations;
    }

    public void setAllowedOperations(int allowedOperations) {
        this.allowedOperations = allowedOperations;
    }

	public Errors getErrors() {
		return errors;
	}
    

}
