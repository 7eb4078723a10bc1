package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the db record selector.
 */
public interface IDBRecordSelector extends IDBControl {

}
