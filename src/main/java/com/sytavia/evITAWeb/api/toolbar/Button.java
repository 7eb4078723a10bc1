package com.sytavia.evITAWeb.api.toolbar;

/**
 * Scripting API view of the button.
 */
public interface Button {

	/**
	 * Returns the class to execute.
	 */
	String getClassToExecute();

	/**
	 * Returns the icon id.
	 */
	String getIconID();

	/**
	 * Returns the id.
	 */
	String getId();

	/**
	 * Returns the image path.
	 */
	String getImagePath();

	/**
	 * Returns the message before action.
	 */
	String getMessageBeforeAction();

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the redirection url.
	 */
	String getRedirectionUrl();

	/**
	 * Returns the title.
	 */
	String getTitle();

	/**
	 * Returns the tool tip.
	 */
	String getToolTip();

	/**
	 * Returns the type.
	 */
	ButtonType getType();

	/**
	 * Tells whether synchronized execution applies.
	 */
	boolean isSynchronizedExecution();

	/**
	 * Sets the title.
	 */
	void setTitle(String title);

	/**
	 * Sets the tool tip.
	 */
	void setToolTip(String toolTip);

	/**
	 * The icon size of a button; each size has a client icon type of the same name.
	 */
	enum ButtonType {
		TYPE16,
		TYPE_SMALL,
		TYPE32
	}
}
