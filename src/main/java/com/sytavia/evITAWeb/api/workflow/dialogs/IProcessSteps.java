package com.sytavia.evITAWeb.api.workflow.dialogs;

/**
 * Scripting API view of the process steps.
 */
public interface IProcessSteps {

}
