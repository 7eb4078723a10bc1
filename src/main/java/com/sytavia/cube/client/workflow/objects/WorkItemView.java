/*
 * Holds display state for a work item view: which tab is selected, which tabs are visible, a
 * result type and an information transfer object created with each instance. The constructor makes
 * every tab visible except the main document key change tab, and callers switch tabs on or off
 * through the visibility setters, with setOverViewTabVisible for the overview tab.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkItemView implements IsCubeSerializable {

	private static final long serialVersionUID = 1073218923857745096L;
	/**
	 * Starts at 55 until setSelectedTab changes it; nothing here ties this number to the
	 * visibility flags.
	 */
	private int selectedTab = 55;
	private boolean documentTabVisible;
	private boolean historyTabVisible;
	private boolean mainDocumentTabVisible;
	private boolean mainDocumentKeyChangeTabVisible;
	private boolean metaDataTabVisible;
	private boolean overViewTabVisible;
	/**
	 * Created once per view; the getter hands out this same instance, so changes made through it
	 * are seen by the view.
	 */
	private InformationTransferObject informationTransferObject = new InformationTransferObject();
	/**
	 * Defaults to RESULT_TYPE_ANY until setResultType is called.
	 */
	private ResultType resultType = ResultType.RESULT_TYPE_ANY;
	
	public WorkItemView() {
		documentTabVisible = true;
		historyTabVisible = true;
		mainDocumentKeyChangeTabVisible = false;
		metaDataTabVisible = true;
		mainDocumentTabVisible = true;
		overViewTabVisible = true;
	}

	public int getSelectedTab() {
		return selectedTab;
	}

	public boolean isDocumentTabVisible() {
		return documentTabVisible;
	}

	public boolean isHistoryTabVisible() {
		return historyTabVisible;
	}

	public boolean isMainDocumentKeyChangeTabVisible() {
		return mainDocumentKeyChangeTabVisible;
	}

	public boolean isMainDocumentTabVisible() {
		return mainDocumentTabVisible;
	}

	public boolean isMetaDataTabVisible() {
		return metaDataTabVisible;
	}
	
	public boolean isOverViewTabVisible() {
		return overViewTabVisible;
	}
	
	public void setOverViewTabVisible(boolean overViewTabVisible) {
		this.overViewTabVisible = overViewTabVisible;
	}

	public void setSelectedTab(int selectedTab) {
		this.selectedTab = selectedTab;
	}
	
	public void setVisibilityForMainDocumentKeyChangeTab(boolean value) {
		mainDocumentKeyChangeTabVisible = value;
	}
	
	public void setVisibiltyForDocumentTab(boolean value) {
		documentTabVisible = value;
	}
	
	public void setVisibiltyForHistoryTab(boolean value) {
		historyTabVisible = value;
	}
	
	public void setVisibiltyForMainDocumentTab(boolean value) {
		mainDocumentTabVisible = value;
	}
	
	public void setVisibiltyForMetaDataTab(boolean value) {
		metaDataTabVisible = value;
	}
	
	public InformationTransferObject getInformationTransferObject() {
		return informationTransferObject;
	}
	

	public ResultType getResultType() {
		return resultType;
	}
	
	public void setResultType(ResultType resultType) {
		this.resultType = resultType;
	}
}
