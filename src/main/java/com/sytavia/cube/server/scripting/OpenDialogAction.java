/*
 * Message action that opens a dialog with a title, input controls and OK and Cancel buttons, and
 * builds the transfer object sent to the client. createTransferObject converts both buttons
 * through CubeHelper using the scripting instance and session id. It maps each control to a
 * password or text field transfer object. The constructor turns stopFurtherAction on by default.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogControlTransferObject;
import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogPasswordInputTransferObject;
import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogTextFieldTransferObject;
import com.sytavia.cubeHelper.client.scripting.confirm.transfer.OpenDialogActionView;
import com.sytavia.evITAWeb.api.actions.IOpenDialogAction;
import com.sytavia.evITAWeb.api.dialogs.IDialogControl;
import com.sytavia.evITAWeb.api.dialogs.IDialogPasswordInput;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.ArrayList;
import java.util.List;

public class OpenDialogAction extends MessageAction implements IOpenDialogAction {

	private List<IDialogControl> controls = new ArrayList<>();
	private String title;
	private Button cancelButton;
	private Button okButton;
	
	public OpenDialogAction() {
		super();
		setStopFurtherAction(true);
	}

	@Override
	public IDialogControl getControl() {
		// Returns only the first control, or null when there are none.
		return this.controls.isEmpty() ? null : this.controls.get(0);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public List<IDialogControl> getControls() {
		return this.controls;
	}

	@Override
	public void setControl(IDialogControl control) {
		// Replaces all controls with the one given, dropping any added earlier through
		// getControls().
		this.controls.clear();
		this.controls.add(control);
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Unlike ConfirmAction, no default button is created here; the value stays null until set.
	 */
	public Button getCancelButton() {
		return cancelButton;
	}

	public void setCancelButton(Button cancelButton) {
		this.cancelButton = cancelButton;
	}

	public Button getOKButton() {
		return okButton;
	}

	public void setOKButton(Button okButton) {
		this.okButton = okButton;
	}

	private List<DialogControlTransferObject> getControlsForTransfer() {
		List<DialogControlTransferObject> controlsTransferObject = new ArrayList<>();

		for (IDialogControl control: this.getControls()) {
			DialogControlTransferObject controlTransferObject;

			// Password inputs become password transfer objects; every other control, whatever its
			// type, becomes a text field.
			if (control instanceof IDialogPasswordInput) {
				controlTransferObject = new DialogPasswordInputTransferObject();
			} else {
				controlTransferObject = new DialogTextFieldTransferObject();
			}

			// The same six properties are copied for both kinds of transfer object.
			controlTransferObject.setId(control.getId());
			controlTransferObject.setLabel(control.getLabel());
			controlTransferObject.setMaxLength(control.getMaxLength());
			controlTransferObject.setNoteColor(control.getNoteColor());
			controlTransferObject.setNoteText(control.getNoteText());
			controlTransferObject.setText(control.getText());

			controlsTransferObject.add(controlTransferObject);
		}

		return controlsTransferObject;
	}

	public OpenDialogActionView createTransferObject(ScriptingBase instance, String sessionID) {

		OpenDialogActionView openDialogActionView = new OpenDialogActionView();
		openDialogActionView.setOkButton(CubeHelper.createButton(instance, sessionID, this.getOKButton()));
		openDialogActionView.setCancelButton(CubeHelper.createButton(instance, sessionID, this.getCancelButton()));
		// Controls are converted in list order, so index 0 of the transfer list matches
		// getControl().
		openDialogActionView.setControls(this.getControlsForTransfer());

		return openDialogActionView;

	}
}
