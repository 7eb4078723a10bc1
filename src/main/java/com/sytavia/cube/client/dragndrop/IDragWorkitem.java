package com.sytavia.cube.client.dragndrop;

/**
 * this extends IDragItem to get the workitemId
 * 
 *
 */
public interface IDragWorkitem extends IDragItem {

	/**
	 * getter for work item id
	 * 
	 * @return workItemId
	 */
	public String getWorkItemId();

}
