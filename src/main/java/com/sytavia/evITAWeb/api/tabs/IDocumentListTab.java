package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the document list tab.
 */
public interface IDocumentListTab extends ITab {

}
