package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the external configuration tab.
 */
public interface IExternalConfigurationTab extends ITab {

}
