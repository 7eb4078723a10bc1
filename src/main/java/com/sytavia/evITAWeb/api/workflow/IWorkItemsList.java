package com.sytavia.evITAWeb.api.workflow;

import com.sytavia.evITAWeb.api.hitlist.IHitList;

/**
 * Scripting API view of the work items list.
 */
public interface IWorkItemsList extends IHitList {

}
