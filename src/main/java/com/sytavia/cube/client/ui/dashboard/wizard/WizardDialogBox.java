package com.sytavia.cube.client.ui.dashboard.wizard;

import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog box for input of settings of a dashboard element.
 *
 */
public class WizardDialogBox extends CubeDialogBox {

	private final List<BeforeOkHandler> beforeOkHandlers = new ArrayList<>();
	private final List<CancelHandler> cancelHandlers = new ArrayList<>();
	private FinishHandler finishHandler;

	/**
	 * CSS class to adjust the dialog box.
	 */
	public static final String CSS_CLASS_DASHBOARD_WIZARD_DIALOG = "dashboardWizardDialog";

	/**
	 * @param caption Caption to show at the top of the dialog box.
	 */
	public WizardDialogBox(String caption) {
		setCaption(caption);
		getMainPanel().addStyleName(CSS_CLASS_DASHBOARD_WIZARD_DIALOG);
	}

	/**
	 * Validation and finish action before closing the dialog box. If any before OK handler causes validation error and returns
	 * false, the wizard will not close.
	 */
	@Override
	public void onOK() {
		// Finish runs only when every before-OK handler passes; otherwise the dialog stays open
		// and finish is not called.
		if (beforeOk()) {
			if (finishHandler != null) {
				finishHandler.finish();
			}
			super.onOK();
		}
	}

	/**
	 * Non-short-circuit & is used so every handler runs, letting each screen show its own
	 * validation errors even after an earlier one failed.
	 */
	private boolean beforeOk() {
		boolean valid = true;
		for (BeforeOkHandler beforeOkHandler : beforeOkHandlers) {
			valid = valid & beforeOkHandler.beforeOk();
		}
		return valid;
	}

	public CubeDialogButton getFinishButton() {
		return getOkButton();
	}

	@Override
	public CubeDialogButton getCancelButton() {
		return super.getCancelButton();
	}

	public void addBeforeOkHandler(BeforeOkHandler beforeOkHandler) {
		beforeOkHandlers.add(beforeOkHandler);
	}

	@Override
	public void onCancel() {
		// The dialog is cancelled first; cancel handlers then run in the order they were added.
		super.onCancel();
		for (CancelHandler cancelHandler : cancelHandlers) {
			cancelHandler.cancel();
		}
	}

	public void addCancelHandler(CancelHandler cancelHandler) {
		cancelHandlers.add(cancelHandler);
	}

	/**
	 * Set the finish handler. The finish handler overwrites the previously set finish handler.
	 */
	public void setFinishHandler(FinishHandler finishHandler) {
		this.finishHandler = finishHandler;
	}

}
