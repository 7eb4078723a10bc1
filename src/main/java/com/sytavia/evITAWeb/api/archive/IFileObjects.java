package com.sytavia.evITAWeb.api.archive;

/**
 * Scripting API view of the file objects.
 */
public interface IFileObjects {

}
