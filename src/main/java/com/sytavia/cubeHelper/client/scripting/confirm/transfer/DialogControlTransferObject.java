package com.sytavia.cubeHelper.client.scripting.confirm.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Base of the controls of a scripted dialog: id, label, entered text, maximum length and an
 * optional note with its color. The subclass tells the kind of control.
 */
public class DialogControlTransferObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String label;
	private String text;
	private int maxLength;
	private String noteText;
	private String noteColor;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public String getNoteText() {
		return noteText;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public String getNoteColor() {
		return noteColor;
	}

	public void setNoteColor(String noteColor) {
		this.noteColor = noteColor;
	}
}
