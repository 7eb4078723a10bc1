package com.sytavia.evITAWeb.api.components;

/**
 * Scripting API view of the scripting.
 */
public interface Scripting {

}
