/*
 * Lets the user change their password. The old, new and confirmation entries are each encrypted
 * with a key built from the current sub-session name, and the DMS service validates them. Only
 * after a valid validation reply is a separate change request sent. A wait overlay is shown before
 * the first call and hidden once a reply is handled. Errors from either step appear in an error
 * dialog, and a successful change hides this dialog.
 */
package com.sytavia.cube.client.main.settings;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.PassWordChangeResult;
import com.sytavia.cube.client.login.NewPassword;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class Password extends NewPassword
{
    /**
     * The encrypted old and new passwords are kept in fields so that the nested change callback,
     * which runs after validation returns, sends exactly the values that were validated.
     */
    private String oldSecurityCode = "";
    private String newSecurityCode = "";

    public void clearData()
    {
        oldPassWordTextBox.setText("");
        newPassWordTextBox.setText("");
        confirmPassWordTextBox.setText("");
    }

    @Override
    public void onOK()
    {
        final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);

        oldSecurityCode = encryptPassword(oldPassWordTextBox.getText(), subSessionName);
        newSecurityCode = encryptPassword(newPassWordTextBox.getText(), subSessionName);
        String confirmCode = encryptPassword(confirmPassWordTextBox.getText(), subSessionName);

        MainEntryPoint.showPleaseWait(0);

        // The two server calls happen strictly in order, because the change request is issued only
        // from this success branch.
        Settings.getDMSService().validatePassWords(oldSecurityCode, newSecurityCode, confirmCode, subSessionName, new CubeAsyncCallback<PassWordChangeResult>()
        {
            @Override
            public void onSuccess(final PassWordChangeResult result)
            {
                if (result.isValid())
                {
                    Settings.getDMSService().changePassWords(oldSecurityCode, newSecurityCode, subSessionName, new CubeAsyncCallback<PassWordChangeResult>()
                    {
                        @Override
                        public void onSuccess(final PassWordChangeResult result)
                        {
                            // The instanceof test also rules out a null result, and the wait
                            // overlay is hidden only inside this branch.
                            if (result instanceof PassWordChangeResult)
                            {
                                PassWordChangeResult dialogResult = result;
                                if (dialogResult.isValid())
                                {
                                    Password.this.hide();
                                }
                                else
                                {
                                    ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), dialogResult.getErrors());
                                }
                                MainEntryPoint.hidePleaseWait();
                            }
                        }

                    });
                }
                else
                {
                    ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), result.getErrors());
                    MainEntryPoint.hidePleaseWait();
                }
            }
        });
    }

    /**
     * The CubeCrypto instance is keyed by the sub-session name joined to a fixed suffix. Any
     * exception thrown while constructing it or encrypting returns the input text unchanged.
     */
    public static String encryptPassword(String unencryptedPassword, String subSession)
    {
        try
        {
            CubeCrypto crypto = new CubeCrypto(subSession + "SER123");
            return crypto.encrypt(unencryptedPassword);
        }
        catch (Exception e)
        {
            return unencryptedPassword;
        }
    }
}
