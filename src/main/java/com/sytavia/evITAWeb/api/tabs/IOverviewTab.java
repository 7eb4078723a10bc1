package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the overview tab.
 */
public interface IOverviewTab extends ITab {

}
