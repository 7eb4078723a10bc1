/*
 * Asks for a reason before a privileged delete: a label showing the title sits above a text area
 * limited to 800 characters, with the inherited button panel underneath. The OK button starts
 * disabled and is enabled whenever the text area holds any text, checked after key-up,
 * value-change, cut and paste. Confirming does nothing here; the reason is exposed through
 * getReasonTextArea.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.controls.TextAreaWithOnCutOnPasteListeners;

public class PrivilegedDeleteConfirmDialog extends ConfirmDialog {

	private VerticalPanel verticalPanel = new VerticalPanel();
	private VerticalPanel mainPanel = new VerticalPanel();
	CubeLabel text = new CubeLabel();
	/**
	 * Cut and paste change the text without a key-up, so these overrides trigger the same
	 * OK-button check.
	 */
	private TextAreaWithOnCutOnPasteListeners reasonTextArea = new TextAreaWithOnCutOnPasteListeners() {
		@Override
		public void onCut(Event event) {
			disableOkButtonIfTextAreaIsEmpty();
		}

		@Override
		public void onPaste(Event event) {
			disableOkButtonIfTextAreaIsEmpty();
		}
	};
	private static final String DIALOG_BUTTON_CONTAINER = "dialog-button-container";

	public static final String STYLE_MAIN = "privileged-delete-main";

	public PrivilegedDeleteConfirmDialog(String confirmQuestion, String title) {
		super(confirmQuestion, title);
		text.setText(title);
		setResizingSingleWidget(verticalPanel);
	}

	@Override
	public void onConfirm() {
		// intentionally empty
	}

	@Override
	public void init() {
		text.addStyleName("privileged-delete-text");
		reasonTextArea.setSize("500px", "100px");
		reasonTextArea.addStyleName("privileged-delete-reason-textarea");
		CubeDOM.setMaxLength(reasonTextArea, 800);
		verticalPanel.add(text);
		verticalPanel.add(reasonTextArea);
		verticalPanel.setWidth("520px");

		buttonPanel.addStyleName(DIALOG_BUTTON_CONTAINER);
		mainPanel.add(verticalPanel);
		mainPanel.add(buttonPanel);
		verticalPanel.addStyleName(STYLE_MAIN);
		super.initButtons();
		setWidget(mainPanel);

		getOkButton().setEnabled(false);

		this.reasonTextArea.addValueChangeHandler(event -> disableOkButtonIfTextAreaIsEmpty());
		this.reasonTextArea.addKeyUpHandler(event -> disableOkButtonIfTextAreaIsEmpty());
	}

	private void disableOkButtonIfTextAreaIsEmpty() {
		// Deferred so the check reads the text after the browser has applied the cut, paste or
		// keystroke, because during cut and paste events the content has not changed yet.
		Scheduler.get().scheduleDeferred(() -> getOkButton().setEnabled(!reasonTextArea.getText().isEmpty()));
	}

	public TextArea getReasonTextArea() {
		return this.reasonTextArea;
	}
}
