package com.sytavia.cube.client.dms.breadcrumb.taskview;

/**
 * Shows the task graph for one workitem id.
 */
public interface TaskDisplayComponent {

	/**
	 * Method to display a subgraph on a GWT-Object
	 * @param zuordDokID -> the workitem-ID
	 */
	public void displaySubgraph(String zuordDokID);
	
}
