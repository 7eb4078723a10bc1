package com.sytavia.cube.client.login;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Dialog to enter a new password: optional user name and old password, the new password and its
 * confirmation. Subclasses send the values in onOK; store() copies the boxes into the value fields
 * first.
 */
public class NewPassword extends CubeDialogBox
{
	protected TextBox usernameTextBox = new TextBox();
	protected PasswordTextBox oldPassWordTextBox = new PasswordTextBox();
	protected PasswordTextBox newPassWordTextBox = new PasswordTextBox();
	protected PasswordTextBox confirmPassWordTextBox = new PasswordTextBox();

	/** The user name as last stored. */
	protected String userName = "";
	/** The old password as last stored. */
	protected String oldPassWordValue = "";
	/** The new password as last stored. */
	protected String newPasswordValue = "";
	/** The confirmation as last stored. */
	protected String confirmPasswordValue = "";

	private boolean showUsername = false;
	private boolean showOldPassword = true;
	private boolean showText = true;

	/**
	 * Creates the dialog; the content is built when it is shown first.
	 */
	public NewPassword()
	{
		super();
		setCaption(Intl.getIntl().TXT_PASSWORT_ANDERN());
	}

	@Override
	public void init()
	{
		getWorkPanel().clear();
		getWorkPanel().setSpacing(10);
		FlexTable table = new FlexTable();
		int row = 0;
		if (showText)
		{
			table.setWidget(row, 0, new CubeLabel(Intl.getIntl().TXT_EMPTY_PASSWORD()));
			table.getFlexCellFormatter().setColSpan(row++, 0, 2);
		}
		if (showUsername)
		{
			table.setWidget(row, 0, new CubeLabel(Intl.getIntl().TXT_USER()));
			table.setWidget(row++, 1, usernameTextBox);
		}
		if (showOldPassword)
		{
			table.setWidget(row, 0, new CubeLabel(Intl.getIntl().TXT_ALTES_PASSWORT()));
			table.setWidget(row++, 1, oldPassWordTextBox);
		}
		table.setWidget(row, 0, new CubeLabel(Intl.getIntl().TXT_NEUES_PASSWORT()));
		table.setWidget(row++, 1, newPassWordTextBox);
		table.setWidget(row, 0, new CubeLabel(Intl.getIntl().TXT_PASSWORT_BESTATIGUNG()));
		table.setWidget(row, 1, confirmPassWordTextBox);
		getWorkPanel().add(table);
		super.init();
	}

	/**
	 * Shows or hides the old-password field; call before the dialog is shown.
	 */
	public void setShowOldPassword(boolean showOldPassword)
	{
		this.showOldPassword = showOldPassword;
	}

	/**
	 * Shows or hides the user-name field; call before the dialog is shown.
	 */
	public void setShowUsername(boolean showUsername)
	{
		this.showUsername = showUsername;
	}

	/**
	 * Shows or hides the text asking to change the password; call before the dialog is shown.
	 */
	public void setShowText(boolean showText)
	{
		this.showText = showText;
	}

	/**
	 * Fills the user-name field.
	 */
	public void setUsername(String username)
	{
		usernameTextBox.setText(username);
	}

	/**
	 * @return the user-name field
	 */
	public TextBox getUsernameTextBox()
	{
		return usernameTextBox;
	}

	/**
	 * Copies the field contents into the value fields.
	 */
	public void store()
	{
		userName = usernameTextBox.getText();
		oldPassWordValue = oldPassWordTextBox.getText();
		newPasswordValue = newPassWordTextBox.getText();
		confirmPasswordValue = confirmPassWordTextBox.getText();
	}

	/**
	 * Disables the fields and the OK button while a request runs.
	 */
	public void disableControls()
	{
		setControlsEnabled(false);
	}

	/**
	 * Enables the fields and the OK button again.
	 */
	public void enableControls()
	{
		setControlsEnabled(true);
	}

	private void setControlsEnabled(boolean enabled)
	{
		oldPassWordTextBox.setEnabled(enabled);
		newPassWordTextBox.setEnabled(enabled);
		confirmPassWordTextBox.setEnabled(enabled);
		setOkButtonEnabled(enabled);
	}
}
