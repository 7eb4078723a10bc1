/*
 * Password dialog for a startup map that carries a "token", tied to the startup callback that
 * opened it. Cancel goes back to the normal login start with the saved logout flag and parameter
 * map. OK encrypts the old, new and confirm values with the sub-session name and sends them to the
 * server with the username. PasswordChangeCallback handles the reply.
 */
package com.sytavia.cube.client;

import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.NewPassword;
import com.sytavia.cube.client.main.settings.Password;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

import java.util.HashMap;

class PasswordChangeDialog extends NewPassword {
    final boolean logout;
    final HashMap parameter;
    final ClientSideStartUpParameterCallback callback;

    PasswordChangeDialog(final ClientSideStartUpParameterCallback sessionCallback, final boolean tempLogout, final HashMap response) {
        super();
        this.callback = sessionCallback;
        this.logout = tempLogout;
        this.parameter = response;

    }

    @Override
    public void onCancel() {
        super.onCancel();
        callback.mainEntryPoint.initAndGetLoginReturnObject(logout, parameter);
    }

    @Override
    public void onOK() {

        PleaseWaitOverlay.showPleaseWait(0);
        store();
        // The controls stay disabled until PasswordChangeCallback re-enables them after an error
        // or a failed call.
        disableControls();

        // The same name is used for encryption and is passed to the reply callback for its
        // follow-up parameter request.
        String subSessionName = MainEntryPoint.get().getCache().getSubSessionName();

        String oldPwd = Password.encryptPassword(oldPassWordValue,
                subSessionName);
        String newPwd = Password.encryptPassword(newPasswordValue,
                subSessionName);
        String confirmPwd = Password.encryptPassword(
                confirmPasswordValue, subSessionName);

        // The request uses its own call, getSubSessionName(null), rather than the value read
        // above.
        LoginPage.getService().setPasswordForNewUser(userName,
                oldPwd, newPwd, confirmPwd, MainEntryPoint.get()
                        .getCache().getSubSessionName(null),
                new PasswordChangeCallback(this, subSessionName));
    }

}
