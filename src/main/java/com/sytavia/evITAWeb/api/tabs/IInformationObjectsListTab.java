package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the information objects list tab.
 */
public interface IInformationObjectsListTab extends ITab {

}
