/*
 * Handles the server's reply to the new-user password change sent by PasswordChangeDialog. Entries
 * in the reply's error list, or a non-blank DMS error message, are shown under the password error
 * title and the dialog is re-enabled for another try. A clean reply closes the dialog and asks for
 * login parameters with the dialog's map, logout flag and sub-session name. LoginParameterCallback
 * continues from there.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

class PasswordChangeCallback implements AsyncCallback<LoginReturnObject> {

    final String subSessionName;
    final PasswordChangeDialog dialog;
    PasswordChangeCallback(final PasswordChangeDialog passwordChangeDialog, final String subSessionName) {
        this.dialog = passwordChangeDialog;
        this.subSessionName = subSessionName;
    }

    @Override
    public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
        // The controls are re-enabled because onOK disabled them before sending.
        dialog.enableControls();
    }

    @Override
    public void onSuccess(LoginReturnObject result) {
        PleaseWaitOverlay.hidePleaseWait();

        // A null reply returns after hiding the overlay and leaves the dialog as it is.
        if (result == null) {
            return;
        }

        // The error list is checked before the DMS message, so when both are present only the list
        // is shown.
        if (!result.getErrors().getErrors().isEmpty()) {
            ExceptionDialog.showErrors(
                    Intl.getIntl().TXT_FEHLER_PASSWORTS(),
                    result.getErrors().getErrors());
            dialog.enableControls();
        } else if (result.getDmsErrorMessage() != null
                && result.getDmsErrorMessage().trim()
                .compareTo("") != 0) {

            ExceptionDialog.showError(Intl.getIntl()
                            .TXT_FEHLER_PASSWORTS(),
                    result.getDmsErrorMessage());
            dialog.enableControls();
        } else {
            // The dialog is hidden only on a clean reply; on any error it stays open.
            dialog.hide();

            LoginPage.getService().getLoginParameter(dialog.parameter,
                    dialog.logout, subSessionName,
                    new LoginParameterCallback(this, result));
        }
    }
}
