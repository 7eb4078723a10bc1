package com.sytavia.ribbon.client;

/**
 * DTO for the UpdateStateHandler.
 */
public interface IGroupElementState extends HasGroupElementId {
	/**
	 * Together with isVisible and isAvailable, this describes the element's state in one object.
	 */
	boolean isEnabled();

	boolean isVisible();

	boolean isAvailable();
}
