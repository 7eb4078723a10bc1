/*
 * Lets the user switch to another role. init builds a label and a list box, shows the wait overlay
 * and requests the user's roles asynchronously. When they arrive, refreshData fills the list and
 * records which entry was preselected. onOK closes the dialog without a server call when there is
 * nothing to change. Otherwise it first closes all tabs and windows, then sends the chosen role to
 * the server and restarts the GUI with the returned login object.
 */
package com.sytavia.cube.client.main.settings;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.RoleChangeResult;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class Role extends SettingsPanel
{

    // Rolenbeschreibung
    private Label changeRoleLabel = new Label(Intl.getIntl().TXT_CHOOSE_NEW_ROLE());

    // Index des AusgangsItems bei der Rolenauswahl
    private int defaultSelectedItem = -1;

    // Rollenauswahl
    private ListBox listBox = new ListBox();

    // welche Rolen hat der User
    private RoleChangeResult roleChangeResult;

    /**
     * Rebuilds the list from roleChangeResult; if the result or its role list is null, the list
     * stays empty. Each item's value is the role name as returned by
     * DoxisOrga.getNameEncryptedIfNeeded for the sub-session, and the current role is found by
     * comparing these values.
     */
    public void refreshData()
    {
        // refresh Dialog
        PleaseWaitOverlay.showPleaseWait(0);
        listBox.clear();

        if (roleChangeResult != null && roleChangeResult.getRoles() != null)
        {
            List<com.sytavia.cube.client.common.organization.Role> cubeRoles = roleChangeResult.getRoles();
            com.sytavia.cube.client.common.organization.Role currentRole = roleChangeResult.getCurrentRole();
            // lokale Var
            int currentRoleIndex = -1;
            // Die Null-Role erschaffen
            if (currentRole == null)
            {
                // The loop index i can be used directly as the list position. The blank entry is
                // added only when there is no current role, and in that case no role can match.
                listBox.addItem("", "");
                currentRoleIndex = 0;
            }
            // füllen der Liste mit den Rolen
            for (int i = 0; i < cubeRoles.size(); i++)
            {
                com.sytavia.cube.client.common.organization.Role role = cubeRoles.get(i);
                final String displayString = role.getDisplayString();
                final String roleId = DoxisOrga.getNameEncryptedIfNeeded(role, MainEntryPoint.get().getCache().getSubSessionName(null));

                // Example: roles [A, B, C] with current role B give currentRoleIndex 1, so item 1
                // is selected and defaultSelectedItem becomes 1.
                if (currentRole != null && roleId != null && roleId.equals(DoxisOrga.getNameEncryptedIfNeeded(currentRole, MainEntryPoint.get().getCache().getSubSessionName(null))))
                {
                    currentRoleIndex = i;
                }

                listBox.addItem(displayString, roleId);
            }
            // If the current role is not among the listed roles, nothing is selected explicitly
            // and defaultSelectedItem keeps its earlier value (-1 on the first fill).
            if (currentRoleIndex > -1)
            {
                listBox.setItemSelected(currentRoleIndex, true);
                defaultSelectedItem = currentRoleIndex;
            }
        }

        PleaseWaitOverlay.hidePleaseWait();
        final Style style = listBox.getElement().getStyle();
        // The rebuilt list is hidden and only shown again in a deferred command, which also moves
        // focus to the first form element after the browser has processed the change.
        style.setOpacity(0);
        style.setDisplay(Style.Display.NONE);
        Scheduler.get().scheduleDeferred(() ->
        {
            style.clearOpacity();
            style.clearDisplay();
            setFocusToFirstFormElement();
        });
    }

    @Override
    public void onOK()
    {
        // Wenn es nur die nullrole gibt, auf jeden fall schließen
        if (listBox.getItemCount() == 1)
        {
            closeDialog();
            return;
        }

        final int selectedIndex = listBox.getSelectedIndex();

        // An unchanged selection closes without a server call. With no recorded preselection (-1),
        // any selection goes on to the role change.
        if (defaultSelectedItem != -1 && defaultSelectedItem == selectedIndex)
        {
            closeDialog();
            return;
        }

        // The role change runs only when closeAllTabsAndWindows invokes this handler.
        ContentCleanUpController.closeAllTabsAndWindows(new CubeHandler()
        {
            @Override
            public void execute()
            {
                executeRoleChange();
            }
        });
    }

    private void executeRoleChange()
    {
        MainEntryPoint.showPleaseWait(0);
        closeDialog();
        String roleValue = listBox.getValue(listBox.getSelectedIndex());
        // Drops everything up to and including the first backslash: "abc\def" becomes "def". A
        // value without a backslash stays whole, because indexOf returns -1 and substring(0) keeps
        // the full string.
        roleValue = roleValue.substring(roleValue.indexOf('\\') + 1);
        Settings.getDMSService().changeRole(roleValue, MainEntryPoint.get().getCache().getSubSessionName(null), new CubeAsyncCallback<LoginReturnObject>()
        {
            @Override
            public void onSuccess(final LoginReturnObject loginReturnObject)
            {
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.get().restartGui(loginReturnObject);
            }
        });
    }

    @Override
    protected void init()
    {
        // Refresh dialog as long as pleaseWait dialog is showing
        PleaseWaitOverlay.showPleaseWait(0);
        setTitle(Intl.getIntl().TXT_CAPTION_CHANGE_ROLE());
        VerticalPanel content = new VerticalPanel();
        content.addStyleName("change-role-dialog");

        changeRoleLabel.addStyleName("textfield-info-label");
        content.add(changeRoleLabel);

        GUIResourceIDHelper.setElementId(listBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().CHANGE_DIALOG_SELECT_ROLE_FIELD());
        content.add(listBox);

        setContent(content);
        // The list stays empty until this callback stores the result and calls refreshData.
        Settings.getDMSService().getRoles(MainEntryPoint.get().getCache().getSubSessionName(null), new CubeAsyncCallback<RoleChangeResult>()
        {
            @Override
            public void onSuccess(final RoleChangeResult result)
            {
                roleChangeResult = result;
                refreshData();
            }
        });
    }

}
