package com.sytavia.evITAWeb.api.dialogs;

/**
 * Scripting API view of the dialog control.
 */
public interface IDialogControl {

	/**
	 * Returns the id.
	 */
	String getId();

	/**
	 * Returns the label.
	 */
	String getLabel();

	/**
	 * Returns the max length.
	 */
	int getMaxLength();

	/**
	 * Returns the note color.
	 */
	String getNoteColor();

	/**
	 * Returns the note text.
	 */
	String getNoteText();

	/**
	 * Returns the text.
	 */
	String getText();
}
