package com.sytavia.evITAWeb.api.actions;

/**
 * Scripting API view of the message action.
 */
public interface IMessageAction extends IBasicAction {

	/**
	 * Scripting API view of the enum close tab type.
	 */
	enum EnumCloseTabType {
		CLOSETAB_WITH_DIRTYCHECK,
		CLOSETAB_WITHOUT_DIRTYCHECK,
		NONE;
	}

	/**
	 * Scripting API view of the enum message type.
	 */
	enum EnumMessageType {
		INFO;
	}

	/**
	 * Returns the caption.
	 */
	String getCaption();

	/**
	 * Returns the message.
	 */
	String getMessage();

	/**
	 * Tells whether close tab applies.
	 */
	boolean isCloseTab();

	/**
	 * Tells whether close tab without dirty check applies.
	 */
	boolean isCloseTabWithoutDirtyCheck();

	/**
	 * Tells whether stop further action applies.
	 */
	boolean isStopFurtherAction();

	/**
	 * Returns the type.
	 */
	EnumMessageType getType();
}
