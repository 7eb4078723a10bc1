package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the add in tab.
 */
public interface IAddInTab extends IExternalConfigurationTab {

}
