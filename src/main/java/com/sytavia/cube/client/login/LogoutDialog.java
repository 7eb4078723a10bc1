package com.sytavia.cube.client.login;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Asks before the logout. With showDialog the user may hide the dialog for later logouts; with a
 * saved (automatic) login the user may switch it off. onConfirm gets whether the login stays saved.
 */
public abstract class LogoutDialog extends CubeDialogBox
{
	private final String subSession;
	private CheckBox hideDialogCheckBox = null;
	private CheckBox autoLoginOffCheckBox = null;

	/**
	 * @param showDialog true if the "do not show again" box is offered
	 * @param subSession the sub session to log out
	 */
	public LogoutDialog(boolean showDialog, String subSession)
	{
		super();
		this.subSession = subSession;
		setCaption(Intl.getIntl().TXT_ABMELDEN());
		if (showDialog)
		{
			hideDialogCheckBox = HideableInfoDialogBox.buildCheckBoxForHiddeMessage();
		}
		if (MainEntryPoint.get().getCache().isSaveLogin())
		{
			autoLoginOffCheckBox = new CheckBox(Intl.getIntl().TXT_AUTOLOGIN_OFF());
		}
	}

	@Override
	public void init()
	{
		getWorkPanel().clear();
		getWorkPanel().setSpacing(10);
		VerticalPanel content = new VerticalPanel();
		content.add(new CubeLabel(Intl.getIntl().TXT_LOGOUT_LONG()));
		if (autoLoginOffCheckBox != null)
		{
			content.add(autoLoginOffCheckBox);
		}
		if (hideDialogCheckBox != null)
		{
			content.add(hideDialogCheckBox);
		}
		getWorkPanel().add(content);
		super.init();
	}

	/**
	 * Runs the logout.
	 * 
	 * @param saveLogin false if the automatic login is to be switched off
	 */
	public abstract void onConfirm(boolean saveLogin);

	@Override
	public void onOK()
	{
		final boolean saveLogin = autoLoginOffCheckBox == null || !autoLoginOffCheckBox.getValue();
		boolean store = hideDialogCheckBox != null && hideDialogCheckBox.getValue();
		HideableInfoDialogBox.runInfoOperation(store, ClientUserPreferences.OPT_SHOW_LOGOUT_DIALOG, subSession, new ExecuteHandler()
		{
			@Override
			public void execute()
			{
				LogoutDialog.super.onOK();
				onConfirm(saveLogin);
			}
		});
	}
}
