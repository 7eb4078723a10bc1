/*
 * Describes a dialog to open: CustomIcon entries for its cancel and OK buttons plus an ordered
 * list of DialogControlTransferObject controls, such as text or password fields, each set and read
 * through plain getter and setter pairs.
 */
package com.sytavia.cubeHelper.client.scripting.confirm.transfer;

import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class OpenDialogActionView implements IsCubeSerializable  {
	private static final long serialVersionUID = 1L;
	private CustomIcon cancelButton;
	private CustomIcon okButton;
	/**
	 * No initial value is assigned, so getControls returns null until setControls is called, and
	 * after that it returns the caller's list itself.
	 */
	private List<DialogControlTransferObject> controls;
	

	public CustomIcon getCancelButton() {
		return cancelButton;
	}
	public void setCancelButton(CustomIcon cancelButton) {
		this.cancelButton = cancelButton;
	}
	public CustomIcon getOkButton() {
		return okButton;
	}
	public void setOkButton(CustomIcon okButton) {
		this.okButton = okButton;
	}
	public List<DialogControlTransferObject> getControls() {
		return controls;
	}
	public void setControls(List<DialogControlTransferObject> controls) {
		this.controls = controls;
	}
	
	
}
