package com.sytavia.evITAWeb.api.objects;

import com.sytavia.evITAWeb.api.options.EnumListType;

/**
 * Scripting API view of the list object.
 */
public interface IListObject {

	/**
	 * Returns the id.
	 */
	String getId();

	/**
	 * Returns the type.
	 */
	EnumListType getType();
}
