package com.sytavia.evITAWeb.api.objects;

/**
 * Scripting API view of the information object.
 */
public interface IInformationObject {

	/**
	 * Returns the id.
	 */
	String getId();

	/**
	 * Returns the type.
	 */
	int getType();

	/**
	 * Tells whether open exclusive applies.
	 */
	boolean ifOpenExclusive();

	/**
	 * Returns the dialog type.
	 */
	String getDialogType();
}
