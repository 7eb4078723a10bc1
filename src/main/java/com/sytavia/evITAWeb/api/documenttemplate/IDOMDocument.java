package com.sytavia.evITAWeb.api.documenttemplate;

/**
 * Scripting API view of the dom document.
 */
public interface IDOMDocument {

}
