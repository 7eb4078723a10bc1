package com.sytavia.cube.server.scripting.dialogopen;

import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogControlTransferObject;
import com.sytavia.evITAWeb.api.dialogs.IDialogControl;

/**
 * A control of a dialog the scripting opens (text field, password input): id, label, text,
 * maximum length and a note with its color, kept in the transfer object of the control's kind.
 *
 * @param <T> the transfer object of the control's kind
 */
public abstract class DialogControl<T extends DialogControlTransferObject> implements IDialogControl {

	private final T transferObject = createEmptyTransferObject();

	/**
	 * @return a new transfer object of the control's kind
	 */
	protected abstract T createEmptyTransferObject();

	@Override
	public String getId() {
		return transferObject.getId();
	}

	public void setId(String id) {
		transferObject.setId(id);
	}

	@Override
	public String getLabel() {
		return transferObject.getLabel();
	}

	public void setLabel(String label) {
		transferObject.setLabel(label);
	}

	@Override
	public int getMaxLength() {
		return transferObject.getMaxLength();
	}

	public void setMaxLength(int maxLength) {
		transferObject.setMaxLength(maxLength);
	}

	@Override
	public String getNoteColor() {
		return transferObject.getNoteColor();
	}

	public void setNoteColor(String noteColor) {
		transferObject.setNoteColor(noteColor);
	}

	@Override
	public String getNoteText() {
		return transferObject.getNoteText();
	}

	public void setNoteText(String noteText) {
		transferObject.setNoteText(noteText);
	}

	@Override
	public String getText() {
		return transferObject.getText();
	}

	public void setText(String text) {
		transferObject.setText(text);
	}
}
