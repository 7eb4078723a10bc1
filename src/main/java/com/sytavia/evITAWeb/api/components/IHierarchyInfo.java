package com.sytavia.evITAWeb.api.components;

/**
 * Scripting API view of the hierarchy info.
 */
public interface IHierarchyInfo {

}
