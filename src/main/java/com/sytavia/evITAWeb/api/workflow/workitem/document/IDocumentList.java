package com.sytavia.evITAWeb.api.workflow.workitem.document;

import com.sytavia.evITAWeb.api.hitlist.IHitList;

/**
 * Scripting API view of the document list.
 */
public interface IDocumentList extends IHitList {

}
