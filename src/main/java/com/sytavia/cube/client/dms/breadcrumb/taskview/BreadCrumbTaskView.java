package com.sytavia.cube.client.dms.breadcrumb.taskview;

import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cube.client.controls.suggestions.SuggestionListWithIDs;
import com.sytavia.cube.client.dms.breadcrumb.simple.SimpleBreadCrumb;
import com.sytavia.cube.client.dms.breadcrumb.simple.SimpleBreadObject;
import com.sytavia.cube.client.dms.breadcrumb.simple.SimpleCrumb;

import java.util.ArrayList;
import java.util.List;

/**
 * Breadcrumb for the task view: crumbs are read from a JSON array, and choosing a crumb asks the
 * attached TaskDisplayComponent to show that workitem's subgraph.
 */
public class BreadCrumbTaskView extends SimpleBreadCrumb{
    
	// Needed to display the task-graph
	protected TaskDisplayComponent taskDisplay = null;
	
    /**
     * @param zuordDokID -> the current workitem id
     */
    public BreadCrumbTaskView(String zuordDokID,String currDocTitle) {
        // The id is handed to super before the null check, so only setDocId below receives the ""
        // replacement; super still gets a null id.
        super(zuordDokID, currDocTitle);
        // only set currDocID if it's not null -> otherwise, set to ""
        if (zuordDokID == null)
            zuordDokID = "";
        this.setDocId(zuordDokID);
    }
    
    /**
     * @param zuordDokID -> the current workitem id
     */
    public BreadCrumbTaskView(String zuordDokID, String currDocTitle, TaskDisplayComponent display) {
        // Delegates first so the null-to-"" id rule also applies when a display component is
        // given.
        this(zuordDokID, currDocTitle);
        this.setTaskDisplayComponent(display);
    }

    public void updateBreadCrumb(JSONArray breadcrumbCrumbs) {
        SimpleBreadObject[] breadCrumbObjects;
        List<SimpleBreadObject> objList = readFromJSON(breadcrumbCrumbs);
        // An empty list is passed on as null, not as an empty array, so setCrumbData sees null
        // when no crumb was read.
        if (!objList.isEmpty())
            breadCrumbObjects = objList.toArray(new SimpleBreadObject[objList.size()]);
        else
            breadCrumbObjects = null;
        this.setCrumbData(breadCrumbObjects);
    }
	
	/**
	 * A crumb without "tail" is the head: it takes id, name and tooltip from "selected", "name"
	 * and "tooltip", and its suggestions from "data". Any crumb with "tail" gets only a suggestion
	 * list, with no id or display value of its own. A crumb that ends up with neither list is
	 * dropped.
	 */
	private List<SimpleBreadObject> readFromJSON(JSONArray breadcrumb){
		List<SimpleBreadObject> objList = new ArrayList<SimpleBreadObject>();
		JSONValue singleCrumb, jusstArray;
		SimpleBreadObject breadObject;
		JSONObject singleCrumbObj;
		String id;
		String displayValue;
		String tooltip;
		List<String> suggestions;
		List<String> suggestionIDs;
		JSONArray subCrumbArray;
		
		for (int i = 0; i < breadcrumb.size(); i++){
			singleCrumb = breadcrumb.get(i);
			if (singleCrumb == null)
				continue;
			breadObject = new SimpleBreadObject();
			singleCrumbObj = singleCrumb.isObject();
			// isObject() returns null for a non-object entry, so this call throws on such input.
			jusstArray = singleCrumbObj.get("tail"); //$NON-NLS-1$
			
			if (jusstArray == null){
				// we are on "head" -> take normal data
				jusstArray = singleCrumbObj.get("data"); //$NON-NLS-1$
				// head has to be workitem -> so the id is "selected" and caption/displayvalue is "name"
				id = this.getStringValue(singleCrumbObj.get("selected")); //$NON-NLS-1$
				displayValue = CubeDOM.safeDecodeHTMLEncodingForSetText(this.getStringValue(singleCrumbObj.get("name"))); //$NON-NLS-1$
				// head has a simple tooltip
				tooltip = CubeDOM.safeDecodeHTMLEncodingForSetText(this.getStringValue(singleCrumbObj.get("tooltip"))); //$NON-NLS-1$
				breadObject.setID(id);
				breadObject.setDisplayValue(displayValue);
				breadObject.setTooltip(tooltip);
			} 
			
			if (jusstArray != null){
				suggestions = new ArrayList<String>();
				suggestionIDs = new ArrayList<String>();
				subCrumbArray = jusstArray.isArray();
				// Null entries are skipped, so the suggestion array and the id array stay the same
				// length and share indexes.
				for (int j = 0; j < subCrumbArray.size(); j++){
					singleCrumb = subCrumbArray.get(j);
					if (singleCrumb != null && singleCrumb.isNull() == null){
						singleCrumbObj = singleCrumb.isObject();
						suggestionIDs.add(this.getStringValue(singleCrumbObj.get("id"))); //$NON-NLS-1$
						suggestions.add(CubeDOM.safeDecodeHTMLEncodingForSetText(this.getStringValue(singleCrumbObj.get("display_name")))); //$NON-NLS-1$
					}
				}
				// The two arrays line up by index: suggs[k] is shown and suggIDs[k] is its id,
				// which revertTo relies on.
				String[] suggs = suggestions.toArray(new String[suggestions.size()]);
				String[] suggIDs = suggestionIDs.toArray(new String[suggestionIDs.size()]);
				SuggestionListWithIDs list = new SuggestionListWithIDs();
				list.setSuggestions(suggs);
				list.setSuggestionIDs(suggIDs);
				breadObject.setList(list);
				objList.add(breadObject);
			}
		}
		return objList;
	}
	
	/**
	 * A missing key or a JSON null gives "". Any other value that is not a JSON string makes
	 * isString() return null, so this call throws.
	 */
	private String getStringValue(JSONValue value){
		String ret = ""; //$NON-NLS-1$
		if (value != null && value.isNull() == null)
			ret = value.isString().stringValue();
		return ret;
	}
	
	@Override
	public void revertTo(SimpleCrumb crumb, boolean noload) {
		String nextID = crumb.getID();
		SuggestionList sugList;
		// check if id is valid
		if (nextID == null || nextID.isEmpty()){
			// not valid -> try to extract from parent-list
			sugList = crumb.getParentProposals();
			if (sugList instanceof SuggestionListWithIDs){
				SuggestionListWithIDs list = (SuggestionListWithIDs) sugList;
				int index = crumb.getOwnProposalIdx();
				if (index >= 0)
					nextID = list.getSuggestionIDs()[index];
			}
		}
		if (nextID == null || nextID.isEmpty() || this.taskDisplay == null)
			return;
		
		this.taskDisplay.displaySubgraph(nextID);
	}
	
	/**
	 * Nur Getter, muss noch gesetzt werden (siehe {@link #setTaskDisplayComponent(TaskDisplayComponent)})
	 */
	public TaskDisplayComponent getTaskGraphWidget(){
		return this.taskDisplay;
	}
	
	public void setTaskDisplayComponent(TaskDisplayComponent taskDisplay){
		this.taskDisplay = taskDisplay;
	}
}
