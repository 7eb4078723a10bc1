package com.sytavia.evITAWeb.api.bpmservice;

import com.sytavia.evITAWeb.api.hitlist.IHitList;

/**
 * Scripting API view of the task list.
 */
public interface ITaskList extends IHitList {

}
