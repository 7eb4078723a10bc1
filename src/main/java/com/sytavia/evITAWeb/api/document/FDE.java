package com.sytavia.evITAWeb.api.document;

/**
 * Scripting API view of the fde.
 */
public interface FDE {

	/**
	 * Scripting API view of the type.
	 */
	enum Type {
		ASCII,
		FAKSIM,
		FILE,
		TXT;
	}
}
