package com.sytavia.evITAWeb.api.context;

/**
 * Scripting API view of the scripting context.
 */
public interface IScriptingContext {

}
