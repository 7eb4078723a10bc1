/*
 * Reads the startup parameter map the server returns and picks the client's first screen from it.
 * It first reads two one-shot cookies and removes them: "noautologin" forces a logout-style start,
 * and "sessiontimeout" sets status 1 on the login info. The map is then converted to a HashMap and
 * given the browser type. An "action" of "portalsearchmask" or "portal" opens that view instead of
 * the login flow. Otherwise a "token" entry opens a password dialog, a "preLogin" entry first asks
 * the server for the login return object, and anything else goes straight to login initialization.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.NewPassword;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.ResultMaskUI;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

import java.util.HashMap;
import java.util.Map;

class ClientSideStartUpParameterCallback implements AsyncCallback<Map<String, String>> {

    /**
     * Logout flag given at construction; onSuccess works on a local copy, so the cookie can
     * override it for one run without changing this field.
     */
    final boolean tempLogout;
    final MainEntryPoint mainEntryPoint;
    ClientSideStartUpParameterCallback(final MainEntryPoint mainEntryPoint, final boolean tempLogout) {
        this.mainEntryPoint = mainEntryPoint;
        this.tempLogout = tempLogout;
    }

    @Override
    public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        MainEntryPoint.hidePleaseWait();
        // Local copy, because the field is final and the "noautologin" cookie may switch it to
        // true for this run only.
        boolean tempLogout = this.tempLogout;
        // Ist das Cookie "noautologin" gesetzt, wird es entfernt und die Sitzung nicht wiederverwendet
        String cookie = Cookies.getCookie("noautologin");
        // Accepts "1" or "true" in any case; a missing cookie comes back as null, which both
        // checks reject.
        boolean sessionNotToBeReused = "1".equals(cookie) || "true".equalsIgnoreCase(cookie);
        if (sessionNotToBeReused) {
            Cookies.removeCookie("noautologin");
            tempLogout = true;
        }
        // Must come after the cookie check so the login page gets the possibly overridden flag.
        LoginPage.get().setAfterLogout(tempLogout);
        // Wenn wegen inaktiver Web-Sitzung das Login erfolgte, wird das im Loginpanel angezeigt.
        String sessionTimedOut = Cookies.getCookie("sessiontimeout");
        if ("1".equals(sessionTimedOut) || "true".equalsIgnoreCase(sessionTimedOut)) {
            // Removing the cookie makes the timeout notice show only once.
            Cookies.removeCookie("sessiontimeout");
            MainEntryPoint.mainEntryPoint.loginInfo.setStatus(1);
        }

        HashMap response;

        // With "reusesession" present and no forced logout, false is passed; otherwise the logout
        // flag is passed, e.g. tempLogout true gives the second branch with true.
        if (result.containsKey("reusesession") && !tempLogout) {
            response = mainEntryPoint
                    .convertDictionaryToHashMap(result, false);
        } else {
            response = mainEntryPoint
                    .convertDictionaryToHashMap(result, tempLogout);
        }

        // Added before the action check, so the portal views and every login path get it.
        response.put("webcubebrowsertype",
                String.valueOf(BrowserHelper.getBrowserType()
                        .getValue()));

        // Both portal actions return early, so the context menu is left alone and no password or
        // login step runs.
        if (response.get("action") != null
                && "portalsearchmask".equals(response
                .get("action"))) {
            mainEntryPoint.actionValue = "portalsearchmask";
            CubeDialogBox.setPortal(true);
            ResultMaskUI resultMask = new ResultMaskUI();
            resultMask.onResultMaskLoad(response);

            mainEntryPoint.portal = resultMask;

            JsMethodsHelper.createJSMethods();
            return;
        } else if (response.get("action") != null && "portal".equals(response.get("action"))) {
            CubeDialogBox.setPortal(true);
            mainEntryPoint.portal = new PortalUI();
            mainEntryPoint.portal.onPortalLoad(response);
            JsMethodsHelper.createJSMethods();
            return;
        }

        // Only reached on the login paths, not for portal views.
        CubeDOM.disableContextMenu(RootPanel.get().getElement());

        if (response.containsKey("token")) {
            // The dialog keeps this callback, the logout flag and the map, so that cancel or
            // success can continue the login flow with the same data.
            NewPassword passForm = new PasswordChangeDialog(this, tempLogout, response);
            passForm.setShowOldPassword(false);
            passForm.setShowUsername(true);

            String userName = PostLoginControler.getUserName(response);
            // The username is filled in and locked only when a non-empty name is found; otherwise
            // the user types it.
            if (userName != null && !userName.isEmpty()) {
                passForm.setUsername(PostLoginControler.getUserName(response));
                passForm.getUsernameTextBox().setEnabled(false);
            }

            JsMethodsHelper.createJSMethods();

            passForm.center();
        } else if (!response.containsKey("preLogin")) {
            mainEntryPoint.initAndGetLoginReturnObject(tempLogout, response);
        } else {
            // The overlay stays until LoginReturnObjectCallback hides it in onSuccess.
            MainEntryPoint.showPleaseWait(0);

            LoginPage.getService().getLoginReturnObject(
                    mainEntryPoint.cache.getSubSessionName(null), new LoginReturnObjectCallback(this, response, tempLogout));
        }
    }

}
