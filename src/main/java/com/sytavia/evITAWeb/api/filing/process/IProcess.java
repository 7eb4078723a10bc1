package com.sytavia.evITAWeb.api.filing.process;

/**
 * Scripting API view of the process.
 */
public interface IProcess {

}
