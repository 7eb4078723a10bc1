package com.sytavia.evITAWeb.api.record;

import com.sytavia.evITAWeb.api.workflow.ISearchResult;

/**
 * Scripting API view of the work item list.
 */
public interface IWorkItemList extends ISearchResult {

}
