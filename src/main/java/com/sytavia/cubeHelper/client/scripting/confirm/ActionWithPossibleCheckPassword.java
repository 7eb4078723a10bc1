package com.sytavia.cubeHelper.client.scripting.confirm;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.GlobalService;
import com.sytavia.cubeHelper.client.crypto.PasswordEncryptionHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBoxWithFormPanelAndFlexTable;
import com.sytavia.cubeHelper.client.ui.dialog.DialogCloseListener;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Runs a handler either directly or after the user's password has been confirmed by the server in
 * a modal dialog.
 */
public abstract class ActionWithPossibleCheckPassword {
	
	protected abstract void handleError(Throwable e);
	protected abstract String getSubsessionName();

	/**
	 * Executes the given handler, optionally after checking the user's password.
	 * @param cubeHandler
	 * @param checkPassword
	 */
	public void execute(final CubeHandler cubeHandler, boolean checkPassword) {
		
		if (checkPassword) {
			
			final PasswordTextBox box = new PasswordTextBox();
			
			// Create a custom dialog and add a flextable with some rows.
			CubeDialogBoxWithFormPanelAndFlexTable dialogBox = new CubeDialogBoxWithFormPanelAndFlexTable() {
				// Counts the wrong submits this dialog still allows; after ten rejections the
				// dialog hides itself.
				int possibleWrongPasswordsSubmits = 10;
				@Override
				public void onOK() {
					try {
						handleOK(getSubsessionName(), box);
					} catch (Exception e) {
						handleError(e);
					}
				}
	
				// An empty input only refocuses the box and sends nothing to the server, so it
				// does not use up an attempt.
				private void handleOK(String subsessionName, PasswordTextBox box) {
					// Check the user input.
					String inputTxt = box.getText();
					if (inputTxt.isEmpty()) { // the user does not input.
						box.setFocus(true);
						return;
					}
					
					String encryptedPassword = PasswordEncryptionHelper.encryptPassword(subsessionName, inputTxt);
					
					// The overlay is hidden on success only; the failure path passes straight to
					// handleError.
					PleaseWaitOverlay.showPleaseWait(0);
					GlobalService.Instance.getInstance().checkUserPassword(subsessionName, encryptedPassword, new AsyncCallback<Boolean>() {
	
						@Override
						public void onSuccess(Boolean success) {
							PleaseWaitOverlay.hidePleaseWait();
							if (success) {
								// Closes the dialog through the base onOK before running the
								// handler, since this class overrides onOK to check first.
								onOKSuper();
								cubeHandler.execute();
							} else {
								
								// Only a server answer of false counts as a wrong submit; an RPC
								// failure leaves the counter unchanged.
								--possibleWrongPasswordsSubmits;
								
								ExceptionDialog dialog = ExceptionDialog.showError(Intl.getIntl().TXT_STATE_PASSWORD_INVALID());
								// if there are possibilities left, finally, do an action on the dialog close
								if (possibleWrongPasswordsSubmits > 0) {
									// refocus the password field once the error dialog is closed
									dialog.setDialogCloseListener(new DialogCloseListener() {
										
										@Override
										public void onDialogClose() {
											box.setFocus(true);
											box.selectAll();
										}
									});
								} else {
									// no more possibilities left. hide the dialog
									hide();
								}
							}
						}
	
						@Override
						public void onFailure(Throwable e) {
							handleError(e);
						}
	
					});
				}
				
				// Lets the async callback reach the base onOK, which the override would otherwise
				// hide.
				final void onOKSuper() {
					super.onOK();
				}
				
			};
			// The message, placeholder and box are set up before show so the dialog opens
			// complete.
			dialogBox.addMessage(Intl.getIntl().TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED(), 2);
			CubeDOM.setPlaceHolderText(box.getElement(), Intl.getIntl().TXT_INSERT_YOUR_USER_PASSWORD());
			dialogBox.addWidget(box);
			dialogBox.show();
		} else {
			cubeHandler.execute();
		}
	}

	

}
