package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the search tab.
 */
public interface ISearchTab extends ITab {

}
