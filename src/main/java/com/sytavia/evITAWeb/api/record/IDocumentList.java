package com.sytavia.evITAWeb.api.record;

/**
 * Scripting API view of the document list.
 */
public interface IDocumentList extends IElementList {

}
