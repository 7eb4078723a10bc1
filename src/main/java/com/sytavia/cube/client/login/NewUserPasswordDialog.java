/*
 * On OK the dialog copies its fields, encrypts each password with the current sub-session name and
 * sends them with the login page's user name. The callback either shows the errors and re-enables
 * the fields for another try, or hides the dialog and hands the result to the login page to finish
 * the login. On cancel it logs the sub-session out first and reopens the login page only once that
 * succeeds.
 */
package com.sytavia.cube.client.login;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.settings.Password;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Password dialog of the login page for a password that is empty or has to be changed at the first
 * login; on OK the password of the user in the login page is set and the login goes on, on cancel
 * the session is logged out and the login page shown again.
 */
class NewUserPasswordDialog extends NewPassword
{
	final LoginPage loginPage;
	final LoginParameter loginParameter;

	NewUserPasswordDialog(final LoginPage loginPage, final LoginParameter loginParameter)
	{
		super();
		this.loginPage = loginPage;
		this.loginParameter = loginParameter;
	}

	@Override
	public void onOK()
	{
		MainEntryPoint.showPleaseWait(0);
		// Must run before the encryption below, which reads the value fields that store fills.
		store();
		disableControls();

		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		String oldPwd = Password.encryptPassword(oldPassWordValue, subSessionName);
		String newPwd = Password.encryptPassword(newPasswordValue, subSessionName);
		String confirmPwd = Password.encryptPassword(confirmPasswordValue, subSessionName);

		// The user name is read from the login page, not from this dialog's own user-name field.
		LoginPage.getService().setPasswordForNewUser(loginPage.usernameBox.getText(), oldPwd, newPwd, confirmPwd, subSessionName,
				new AsyncCallback<LoginReturnObject>()
				{
					@Override
					public void onFailure(Throwable caught)
					{
						MainEntryPoint.showException(caught);
						enableControls();
					}

					@Override
					public void onSuccess(LoginReturnObject result)
					{
						MainEntryPoint.hidePleaseWait();
						if (result == null)
						{
							return;
						}
						// Server errors are checked before the message, and a message that is only
						// spaces counts as none.
						if (!result.getErrors().getErrors().isEmpty())
						{
							ExceptionDialog.showErrors(Intl.getIntl().TXT_FEHLER_PASSWORTS(), result.getErrors().getErrors());
							enableControls();
						}
						else if (result.getDmsErrorMessage() != null && result.getDmsErrorMessage().trim().compareTo("") != 0)
						{
							ExceptionDialog.showError(Intl.getIntl().TXT_FEHLER_PASSWORTS(), result.getDmsErrorMessage());
							enableControls();
						}
						else
						{
							hide();
							loginPage.postLogin(result, loginParameter);
						}
					}
				});
	}

	@Override
	public void onCancel()
	{
		super.onCancel();
		LoginPage.getService().logout(MainEntryPoint.get().getCache().getSubSessionName(null), true, false, true, new AsyncCallback<Void>()
		{
			@Override
			public void onFailure(Throwable caught)
			{
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(Void result)
			{
				// Reached only after the logout succeeded; on failure the login page stays hidden.
				loginPage.showDialog();
			}
		});
	}
}
