/*
 * Session map of WorkItemObject entries keyed by work-item id, filled from a workflow item list.
 * create walks every index below the list's total count, casts each document to a work item and
 * adds it. addWorkItem wraps a work item and stores it under the wrapper's id.
 */
package com.sytavia.evITAWeb.components.workflow.searchresult;

import com.sytavia.evITAWeb.components.common.util.SessionMap;
import com.sytavia.evITAWeb.workflow.WorkItemObject;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFItems;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

public class WorkItemsMap extends SessionMap<WorkItemObject>
{
    public WorkItemsMap()
    {
        super();
    }

    /**
     * create a workItemsMap
     * @param workItems
     * @throws BpmLineException
     */
    public static WorkItemsMap create(IWFItems workItems) throws BpmLineException
    {
        WorkItemsMap workItemsMap = new WorkItemsMap();
        // A null list yields an empty map.
        if(null != workItems)
        {
            long totalCount = workItems.getTotalCount();
            for(long idx = 0; idx < totalCount; idx++)
            {
                // The long index is narrowed to int for getDocument.
                IWFWorkItem workItem = (IWFWorkItem) workItems.getDocument((int) idx);
                workItemsMap.addWorkItem(workItem);
            }
        }
        return workItemsMap;
    }

    /**
     * add a work item to the work items map
     * @param workItem
     */
    public void addWorkItem(IWFWorkItem workItem)
    {
        // Null work items are ignored.
        if(workItem == null)
            return;
        WorkItemObject workItemObject = new WorkItemObject();
        workItemObject.setWorkItem(workItem);

        this.add(workItemObject.getId(), workItemObject);
    }

    public boolean contains(String workItemId)
    {
        return this.containsKey(workItemId);
    }

    public WorkItemObject getWorkItem(String workItemId)
    {
        // Returns null when no entry has this id.
        if(contains(workItemId))
            return this.get(workItemId);
        return null;
    }
}
