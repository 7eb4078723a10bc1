/*
 * Wraps the data the client sends when a button action runs, exposing the selected element ids and
 * the values entered in an open dialog's controls. The constructor copies the selection and
 * decrypts encrypted control values with the session id, so the getters only return stored plain
 * values.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.cubeHelper.client.crypto.PasswordEncryptionHelper;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.evITAWeb.api.toolbar.IButtonActionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicActionData implements IButtonActionView {

    private List<String> selected;

    private List<String> openDialogActionControlValues = new ArrayList<>();

    public BasicActionData(ExecuteButtonActionTransferObject data, String SESSION_ID){

        String[] selectedIDs = data.getSelectedIds();

        // A missing selection becomes an empty mutable list, so getSelectedElements never returns
        // null.
        this.selected = selectedIDs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(selectedIDs));

        // Values are appended in the order the client sent them, so index 0 is what
        // getOpenDialogActionControlValue returns.
        for (ExecuteButtonActionTransferObject.OpenDialogActionControlValueTransfer openDialogActionControlValueTransfer : data.getOpenDialogActionControlValues()) {
            String decryptedValue;

            String rawValue = openDialogActionControlValueTransfer.getValue();
            if(openDialogActionControlValueTransfer.isEncrypted()) {
                decryptedValue = PasswordEncryptionHelper.decryptPassword(SESSION_ID, rawValue);
            } else {
                decryptedValue = rawValue;
            }

            openDialogActionControlValues.add(decryptedValue);
        }

    }

    @Override
    public List<String> getSelectedElements() {
        return this.selected;
    }

    @Override
    public String getOpenDialogActionControlValue() {
        if(!openDialogActionControlValues.isEmpty()) {
            return openDialogActionControlValues.get(0);
        }
        // An empty string rather than null when the dialog sent no control values.
        return "";
    }

    @Override
    public List<String> getOpenDialogActionControlValues() {
        return openDialogActionControlValues;
    }
}
