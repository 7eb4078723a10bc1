/*
 * Last step after a successful password change: it receives the login parameters, attaches them to
 * the login return object from the password reply, and hands both to the login page's post-login
 * handling.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;

class LoginParameterCallback implements AsyncCallback<LoginParameter> {
    final LoginReturnObject lro;
    final PasswordChangeCallback passwordCallback;

    LoginParameterCallback(final PasswordChangeCallback passwordChangeCallback, final LoginReturnObject result) {
        this.passwordCallback = passwordChangeCallback;
        this.lro = result;
    }

    @Override
    public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);

    }

    @Override
    public void onSuccess(LoginParameter result) {
        // Attached first, so postLogin gets an object that already carries its parameters.
        lro.setLoginParameter(result);

        LoginPage.get().postLogin(lro, lro.getLoginParameter());
    }
}
