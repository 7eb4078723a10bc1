package com.sytavia.evITAWeb.api.workflow.dialogs;

/**
 * Scripting API view of the process step.
 */
public interface IProcessStep {

}
