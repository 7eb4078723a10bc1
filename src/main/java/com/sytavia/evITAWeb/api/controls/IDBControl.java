package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the db control.
 */
public interface IDBControl extends IMultiStringValueControl {

	/**
	 * Returns the url.
	 */
	String getUrl();
}
