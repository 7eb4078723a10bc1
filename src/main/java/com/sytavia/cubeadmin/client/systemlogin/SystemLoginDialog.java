/*
 * Asks for a user name and password for one server/system pair and sends them to the server
 * through ActionBus.login. One of the setSystem overloads first fills the shared SystemLogin
 * object, which the embedded SystemLoginTable also holds. show() clears the fields, sets the
 * caption and focuses the user name box. Enter or OK runs onOK. On a true reply, onOK hides the
 * dialog and runs the optional after-login handler.
 */
package com.sytavia.cubeadmin.client.systemlogin;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.user.client.ui.FocusPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.SystemLogin;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.System;

public class SystemLoginDialog extends CubeDialogBox {

	/**
	 * Shared with systemLoginTable, whose change handlers write into it; onOK sends this same
	 * object.
	 */
	private SystemLogin systemLogin = new SystemLogin();
	private System loggingSystem;
	private SystemLoginTable systemLoginTable;
	private CubeHandler handlerAfterValidLogin;

	/**
	 * isProfileShow becomes the table's showTitle flag. The table reads its title from systemLogin
	 * now, so later setSystem calls do not change it.
	 */
	public SystemLoginDialog(boolean isProfileShow) {
		super();
		systemLoginTable = new SystemLoginTable(systemLogin, isProfileShow);
		FocusPanel panel = new FocusPanel();
		panel.add(systemLoginTable);
		// Enter pressed anywhere inside the focus panel submits the same way as the OK button.
		panel.addKeyDownHandler(new KeyDownHandler() {
			
			@Override
			public void onKeyDown(KeyDownEvent event) {				
				  if (  (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) )
					    onOK();
			}
		});
		getWorkPanel().add(panel);
	}

	public void setHandlerAfterValidLogin(CubeHandler handlerAfterValidLogin) {
		this.handlerAfterValidLogin = handlerAfterValidLogin;
	}

	public void setSystem(System system) {
		this.loggingSystem = system;
		systemLogin.setSelectedServer(this.loggingSystem.getServer().getName());
		systemLogin.setSelectedSystem(this.loggingSystem.getName());
		// The profile id comes from the server's id, not from the system itself.
		systemLogin.setProfileId(this.loggingSystem.getServer().getId());
		systemLogin.setSystemId(this.loggingSystem.getId());
	}
	
	/**
	 * Leaves loggingSystem untouched, so after an earlier setSystem(System) call, show() still
	 * takes its caption from that system.
	 */
	public void setSystem(String profileId, String server, String system, String systemId) {
		systemLogin.setSelectedServer(server);
		systemLogin.setSelectedSystem(system);
		systemLogin.setProfileId(profileId);
		systemLogin.setSystemId(systemId);
	}

	@Override
	public void show() {
		systemLoginTable.clearForm();
		String server = null;
		String system = null;
		if (loggingSystem != null) {
			server = loggingSystem.getServer().getName();
			system = loggingSystem.getDisplayName();
		}
		else {
			server = systemLogin.getSelectedServer();
			system = systemLogin.getSelectedSystem();
		}
		// If either part is null, no caption is set and the dialog keeps its previous one.
		if (server != null && system != null) {
			setCaption(MessageFormat.format(Intl.getIntl().ADM_SYSTEM_LOGIN_TITLE(), server + "/" + system));
		}
		super.show();
		PleaseWaitOverlay.hidePleaseWait();
		systemLoginTable.setFocusUserName();
	}

	public String getUserName() {
		return systemLoginTable.getUserName();
	}

	public String getPassword() {
		return systemLoginTable.getPassword();
	}

	@Override
	public void onOK() {

		String userName = getUserName();
		String password = getPassword();
		// Blank or null credentials end here with no message and no server call. "".equals(null)
		// is false, so the null tests still catch null.
		if("".equals(userName) || userName == null
				|| "".equals(password) || password == null) {
			return;
		}
		systemLogin.setUserName(getUserName());
		systemLogin.setPassword(getPassword());
		PleaseWaitOverlay.showPleaseWait(90 * 1000);
		ActionBus.login(systemLogin, new AdminCallback<Boolean>() {
			@Override
			public void onSucceeded(Boolean result) {
				// Any non-null reply clears the fields. On false the dialog stays open with empty
				// fields; on null the fields keep what was typed.
				if (result != null) {
					systemLoginTable.clearForm();
				}
				if(result!=null){
					if (result.booleanValue() == true) {
						hide();
						if (handlerAfterValidLogin != null) {
							handlerAfterValidLogin.execute();
						}
					}
				}
			}
		});
	}
}
