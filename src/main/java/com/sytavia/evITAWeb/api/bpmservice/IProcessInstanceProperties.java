package com.sytavia.evITAWeb.api.bpmservice;

/**
 * Scripting API view of the process instance properties.
 */
public interface IProcessInstanceProperties {

}
