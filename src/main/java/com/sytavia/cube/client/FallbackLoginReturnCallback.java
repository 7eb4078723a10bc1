/*
 * Second attempt of the pre-login lookup: it receives the reply to the fuller request that
 * LoginReturnObjectCallback sends after a null result, and passes it on to
 * checkAndGetLoginParameter.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.login.objects.LoginReturnObject;

class FallbackLoginReturnCallback implements AsyncCallback<LoginReturnObject> {

    final LoginReturnObjectCallback owner;
    FallbackLoginReturnCallback(final LoginReturnObjectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
    }

    @Override
    public void onSuccess(LoginReturnObject result) {
        // Unlike the first attempt, which passes false, this passes the stored logout flag.
        owner.callback.mainEntryPoint.checkAndGetLoginParameter(owner.logout, owner.parameter, result);
    }
}
