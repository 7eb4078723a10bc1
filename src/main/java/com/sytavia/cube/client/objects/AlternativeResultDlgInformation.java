/*
 * Holds the default result dialog id and the alternative result dialogs for one element, and
 * tracks which one is selected. updateSelectedResultDlg marks matching entries as selected and
 * clears all others, then records whether the pick differs from the default. getSelectedResultDlg
 * reads back the first selected entry.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class AlternativeResultDlgInformation implements IsCubeSerializable {

	private static final long serialVersionUID = 4932325392857642063L;
	
	public static final int DMS_SEARCH = 1;
	public static final int WORKFLOW_WORKBASKET = 5;
	public static final int SUBTASK_LIST = 7;

	/**
	 * Starts as an empty string rather than null, so the equals call in updateSelectedResultDlg
	 * works before a default is set.
	 */
	private String defaultResultDlgId = ""; 
	private List<AlternativeResultDlg> alternativeResultDlgList = new ArrayList<AlternativeResultDlg>();
	private String elementId = "";
	private int elementType = 0;
	/**
	 * Set only by its setter or by updateSelectedResultDlg when a matching entry is found.
	 */
	private boolean isAlternativeSelection = false;
	
	public String getDefaultResultDlgId() {
		return defaultResultDlgId;
	}
	
	public void setDefaultResultDlgId(String defaultResultDlgId) {
		this.defaultResultDlgId = defaultResultDlgId;
	}
	
	public List<AlternativeResultDlg> getAlternativeResultDlgList() {
		return alternativeResultDlgList;
	}
	
	public void setAlternativeResultDlgList(
			List<AlternativeResultDlg> alternativeResultDlgList) {
		this.alternativeResultDlgList = alternativeResultDlgList;
	}
	
	public boolean isAlternativeSelection() {
		return isAlternativeSelection;
	}
	
	public void setAlternativeSelection(boolean isAlternativeSelection) {
		this.isAlternativeSelection = isAlternativeSelection;
	}

	public String getElementId() {
		return elementId;
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}
	
	public int getElementType() {
		return elementType;
	}

	public void setElementType(int elementType) {
		this.elementType = elementType;
	}
	
	public AlternativeResultDlg getSelectedResultDlg() {
	    AlternativeResultDlg selectedResultDlg = null;
	    // Returns the first selected entry in list order; null when the list is empty or nothing
	    // is selected.
	    for (AlternativeResultDlg resultDlg : this.alternativeResultDlgList) {
	        if (resultDlg.isSelected()) {
	            selectedResultDlg = resultDlg;
	            break;
	        }
	    }

	    return selectedResultDlg;
	}
	
	public void updateSelectedResultDlg(String alternativeResultId) {
	    // Example: default "A", list [A, B], update("B") leaves A unselected and B selected and
	    // sets isAlternativeSelection true; update("A") sets it false. An id matching no entry
	    // clears every entry and leaves isAlternativeSelection unchanged; duplicate ids are all
	    // selected.
	    for (AlternativeResultDlg resultDlg : this.alternativeResultDlgList) {
	        if (resultDlg.getResultDlgId().equals(alternativeResultId)) {
	            resultDlg.setSelected(true);
	            resultDlg.setUserSelectAction(true);
	            if (this.defaultResultDlgId.equals(alternativeResultId)) {
	                this.isAlternativeSelection = false;
	            }
	            else {
	                this.isAlternativeSelection = true;
	            }
	        }
	        else {
	            resultDlg.setSelected(false);
	            resultDlg.setUserSelectAction(false);
	        }
	    }
	}
}
