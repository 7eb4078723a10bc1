package com.sytavia.evITAWeb.api.workflow;

import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

/**
 * Scripting API view of the work item.
 */
public interface WorkItem {

	/**
	 * Returns the external configuration.
	 */
	ExternalConfiguration getExternalConfiguration();

	/**
	 * Returns the work item operation dialogs.
	 */
	IWorkItemOperationDialogs getWorkItemOperationDialogs();

	/**
	 * Returns the work item operations.
	 */
	IWorkItemOperations getWorkItemOperations();

	/**
	 * Returns the work item view.
	 */
	IWorkItemView getWorkItemView();

	/**
	 * Sets the work item.
	 */
	void setWorkItem(IWFWorkItem workItem);
}
