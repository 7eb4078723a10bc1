package com.sytavia.evITAWeb.api.components;

import com.sytavia.blueline.IDescriptor;

/**
 * Scripting API view of the column info.
 */
public interface IColumnInfo {

	/**
	 * Returns the descriptor.
	 */
	IDescriptor getDescriptor();

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the number.
	 */
	int getNumber();
}
