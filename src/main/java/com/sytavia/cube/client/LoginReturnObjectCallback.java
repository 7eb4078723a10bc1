/*
 * Receives the login return object requested in the "preLogin" branch of startup. A non-null
 * result goes straight to checkAndGetLoginParameter. A null result sends a second request with the
 * parameter map, the logout flag and the sub-session name, and FallbackLoginReturnCallback handles
 * its reply.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.objects.LoginReturnObject;

import java.util.HashMap;

class LoginReturnObjectCallback implements AsyncCallback<LoginReturnObject> {

    final HashMap parameter;
    final boolean logout;
    final ClientSideStartUpParameterCallback callback;

    LoginReturnObjectCallback(final ClientSideStartUpParameterCallback sessionCallback, final HashMap response, final boolean tempLogout) {
        this.callback = sessionCallback;
        this.parameter = response;
        this.logout = tempLogout;
    }

    @Override
    public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
    }

    @Override
    public void onSuccess(LoginReturnObject result) {
        // Hides the overlay shown before the request; the fallback request then runs without it.
        MainEntryPoint.hidePleaseWait();

        if (result == null) {
            LoginPage.getService().getLoginReturnObject(parameter,
                    logout,
                    MainEntryPoint.get().getCache().getSubSessionName(),
                    new FallbackLoginReturnCallback(this));
        } else {
            // Here the logout flag is passed as false, while the fallback path passes the stored
            // flag.
            callback.mainEntryPoint.checkAndGetLoginParameter(false, parameter, result);
        }

    }

}
