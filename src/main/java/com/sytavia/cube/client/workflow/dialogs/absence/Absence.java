/*
 * Lets the user mark themselves present or absent and, when absent, name exactly one deputy. The
 * deputy can be typed into a suggest box fed with work basket suggestions, or picked with a
 * single-select receiver dialog. The dialog state is an AbsenceDialogView: show() builds the
 * controls and loads the deputy and absent flag from it, and onOK() validates and writes the
 * deputy back before handing the dialog to WFDialogManager.executeDialogOnOK. The suggest box is
 * built in the constructor, so it already exists when show() and the handlers call getTextBox().
 */
package com.sytavia.cube.client.workflow.dialogs.absence;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.ui.CubeSuggestBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cube.client.htmlControls.TextFieldRenderer;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.dialogs.SelectReceiversDialog;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.SuspendDialog;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class Absence extends WorkflowDialog {

	protected TextFieldRenderer absenceSuggestBoxRenderer;
	private RadioButton btn1 = null;
	private RadioButton btn2 = null;
	private PushButton deputyButton = null;
	/**
	 * Deputy currently entered in the dialog; it is replaced when the suggest box value changes,
	 * during validation and when show() loads the view, and it reaches the view only on OK with
	 * the second option selected.
	 */
	private Receivers deputyRcvrs = new Receivers();
	private static final int DEFAULT_WIDTH_OF_SHORTCUT = 200;
	private static final int HEIGHT_OF_SHORTCUT = 20;

	public Absence(CubeTab tab) {
		super(tab);
		createSuggestionBox();
	}

	/**
	 * Keeps the two radio buttons and the deputy controls in step: true selects btn2 and enables
	 * deputy entry, false selects btn1 and disables it. btn1, btn2 and deputyButton are created in
	 * show(), so this must not run before show().
	 */
	private void changeControlsState(boolean bAbsent) {
		btn1.setValue(!bAbsent);
		btn2.setValue(bAbsent);
		deputyButton.setEnabled(bAbsent);
		getTextBox().setEnabled(bAbsent);
	}

	private void createSuggestionBox() {
		TextField suggestBox = new TextField();
		suggestBox.setWidth(DEFAULT_WIDTH_OF_SHORTCUT);
		suggestBox.setHeight(HEIGHT_OF_SHORTCUT);
		ProposalHandler proposalHandler = new ProposalHandler() {

			@Override
			public void onActivateProposals(CubeSuggestBox suggestBox) {
				// Cancels the pending key, then opens suggestions for the text already typed and
				// keeps focus in the box.
				suggestBox.getTextBox().cancelKey();
				suggestBox.showSuggestions(suggestBox.getText());
				suggestBox.setFocus(true);
			}

			@Override
			public void onKeyDown(KeyDownEvent e) {
				int keycode = e.getNativeEvent().getKeyCode();

				// For an ordinary typed key in a CubeSuggestBox, text that contains ";" is cleared
				// so a fresh entry starts; otherwise suggestions are shown. Enter runs the
				// highlighted suggestion's action, and Escape does nothing.
				if (e.getSource() != null
						&& keycode != KeyCodes.KEY_ENTER
						&& keycode != KeyCodes.KEY_UP
						&& keycode != KeyCodes.KEY_DOWN
						&& keycode != KeyCodes.KEY_TAB
						&& keycode != KeyCodes.KEY_ESCAPE
						&& e.getSource() instanceof CubeSuggestBox) {
					CubeSuggestBox sb = (CubeSuggestBox) e.getSource();
					if (sb.getText().contains(";")) {
						sb.setText("");
					} else {
						onActivateProposals(sb);
					}

				} else if (e.getSource() != null
						&& keycode == KeyCodes.KEY_ENTER) {
					((CubeSuggestBox) e.getSource()).getSuggestionMenu()
							.doSelectedItemAction();
					absenceSuggestBoxRenderer.setFocus(true);
				} else if (keycode == KeyCodes.KEY_ESCAPE) {
					return;
				}
			}

			@Override
			public void onKeyUp(KeyUpEvent event) {
			}

			@Override
			public void onValueChanged() {
				absenceSuggestBoxRenderer.setFocus(true);
				// Parses the box into receivers, empties it and writes back the display text for
				// the parsed list, so the box shows the deputy as the code understood it.
				deputyRcvrs = WFDialogManager.getValidReceivers(getTextBox());
				getTextBox().setText("");
				WFDialogManager.updateTextForDisplay(getTextBox(), deputyRcvrs,
						true);
			}

		};

		absenceSuggestBoxRenderer = new TextFieldRenderer(suggestBox,
				proposalHandler);
		// Focusing the deputy box switches the dialog to the absent option and enables the deputy
		// controls.
		absenceSuggestBoxRenderer.addFocusHandler(new FocusHandler() {
			@Override
			public void onFocus(FocusEvent event) {
				changeControlsState(true);
			}
		});
		absenceSuggestBoxRenderer.getSuggestionBox().setOracle(
				WFDialogManager.getWorkBasketSuggestions(null, true, false));
	}

	private AbsenceDialogView getDialogView() {
		return (AbsenceDialogView) getState();
	}

	private TextBox getTextBox() {
		return absenceSuggestBoxRenderer.getTextBox();
	}

	@Override
	public void hide() {
		// Closes an open suggestion popup before the dialog hides; each level is null-checked
		// because the popup may never have been created.
		if (absenceSuggestBoxRenderer != null) {
			if (absenceSuggestBoxRenderer.getSuggestionBox() != null)
				if (absenceSuggestBoxRenderer.getSuggestionBox()
						.getSuggestionPopup() != null)
					absenceSuggestBoxRenderer.getSuggestionBox()
							.getSuggestionPopup().hide();
			absenceSuggestBoxRenderer.setFocus(true);
		}
		super.hide();
	}

	@Override
	public void onOK() {
		// The wait indicator goes up first and is taken down here only when validation fails.
		MainEntryPoint.showPleaseWait(0);
		if (!validate()) {
			MainEntryPoint.hidePleaseWait();
			return;
		}
		// Receivers-Liste aktualisieren
		AbsenceDialogView absenceDialogView = getDialogView();
		// The first option clears any deputy in the view; otherwise the single deputy confirmed by
		// validate() is stored.
		if (btn1.getValue())
			absenceDialogView.getDeputy().clear();
		else
			absenceDialogView.setDeputy(deputyRcvrs);
		WFDialogManager.executeDialogOnOK(this);
		super.onOK();
	}

	@Override
	public void show() {
		setCaption(getState().getCaption());
		HorizontalPanel container = getWorkPanel();
		VerticalPanel vpEnAdv = new VerticalPanel();
		vpEnAdv.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		container.add(vpEnAdv);
		// Both radio buttons share the group "abs", so selecting one deselects the other.
		btn1 = new RadioButton("abs", Intl.getIntl().TXT_ABSENCE_OPT1());
		btn1.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				changeControlsState(false);
			}
		});
		vpEnAdv.add(btn1);

		btn2 = new RadioButton("abs", Intl.getIntl().TXT_ABSENCE_OPT2());
		btn2.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				changeControlsState(true);
			}
		});
		vpEnAdv.add(btn2);

		deputyButton = new PushButton("...", new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Opens a single-select receiver dialog; postSelect hands the chosen keys to
				// SuspendDialog.addAndShowReceivers together with this dialog's text box and
				// deputy list.
				SelectReceiversDialog srd = new SelectReceiversDialog(null) {

					@Override
					public void postSelect(CrossVector<String> keys) {
						SuspendDialog.addAndShowReceivers(keys,
								Absence.this.getTextBox(),
								Absence.this.deputyRcvrs);
					}

				};
				srd.setSingleSelectOnly(true);
				srd.center();
			}
		});

		WFDialogManager.updateTextForDisplay(getTextBox(), deputyRcvrs, true);
		getTextBox().setName("deputyabsence");

		HorizontalPanel deputySelectPanel = new HorizontalPanel();
		deputySelectPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		deputySelectPanel.add(absenceSuggestBoxRenderer);
		deputySelectPanel.add(deputyButton);
		deputySelectPanel.add(new HTML("&nbsp;"));
		deputySelectPanel.add(new HTML("&nbsp;"));

		vpEnAdv.add(deputySelectPanel);

		// With no state set, the radio buttons and deputy controls keep their initial values;
		// otherwise the stored deputy and absent flag are shown.
		if (getDialogView() != null) {
			AbsenceDialogView absenceDialogView = getDialogView();
			deputyRcvrs = absenceDialogView.getDeputy();
			WFDialogManager
					.updateTextForDisplay(getTextBox(), deputyRcvrs, true);
			changeControlsState(absenceDialogView.isAbsent());
		}

		super.show();
	}

	/**
	 * The first option needs no deputy. For the second, the text box must pass validateTextBox and
	 * must yield exactly one receiver that is not the view's own work basket id. For example, text
	 * that yields two receivers fails with the multi-receiver error, and an empty result fails
	 * with the no-receivers error.
	 */
	private boolean validate() {
		if (btn1.getValue())
			return true;

		TextBox t = getTextBox();

		if (!WFDialogManager.validateTextBox(t))
			return false;

		deputyRcvrs = WFDialogManager.getValidReceivers(t);
		if (deputyRcvrs == null || deputyRcvrs.isEmpty()) {
			ExceptionDialog.showError(null, Intl.getIntl().ERR_NO_RCVRS());
			return false;

		} else if (deputyRcvrs.size() != 1) {
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
					Intl.getIntl().ERR_MULTI_RCVR_NOT_ALLOWED());
			return false;
		} else {
			String newReceivers = deputyRcvrs.get(0);
			if (getDialogView().getWorkBasketId().equals(newReceivers)) {
				ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
						Intl.getIntl().ERR_DEPUTY_SAME());
				return false;
			}
		}
		return true;
	}

}
