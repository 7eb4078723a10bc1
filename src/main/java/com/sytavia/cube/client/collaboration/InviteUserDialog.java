/*
 * Collects first name, last name, email and a template choice for inviting a new user, and submits
 * them as a copy-by-template request to the common service. The constructor prefills the fields
 * and the template list from the given dialog data, init lays them out, and onOK reads them back
 * into fresh data that doInviteImpl checks, encrypts and sends. The server result either closes
 * the dialog and records the new user in the organization cache, or, when a returned scripting
 * action asks to stop, refills the dialog with the returned data for another try. The sub-session
 * id serves as the RPC session and also picks the crypto that encrypts the outgoing email and
 * decrypts the returned one.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.transfer.ClientInviteDialogData;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInviteSubmitResult;
import com.sytavia.cube.client.collaboration.transfer.InviteUserTransferObject;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class InviteUserDialog extends CubeDialogBox {
    private Label eMailAddressLabel = new Label(Intl.getIntl().TXT_MAIL_ADDRESS());
    private TextBox eMailAddressTextBox = new TextBox();
    private Label firstNameLabel = new Label(Intl.getIntl().TXT_FIRST_NAME());
    private TextBox firstNameTextBox = new TextBox();
    private Label lastNameLabel = new Label(Intl.getIntl().TXT_LAST_NAME());
    private TextBox lastNameTextBox = new TextBox();
    private Label invitationTemplateLabel = new Label(Intl.getIntl().TXT_INVITE_ROLE());
    private ListBox invitationTemplateListBox = new ListBox();

    private static final String CSS_TEXTFIELD = "textfield";

    /**
     * Source for prefilling the fields and the template list; replaced by the server's returned
     * data when an invitation is restarted, and read again by fillSelectOptions.
     */
    private ClientInviteDialogData view;

    /**
     * Session id passed to copyUserByTemplate and used to look up the crypto for the email
     * address.
     */
    private String subSession;
    /**
     * Optional tab session; null from the two-argument constructor, in which case no tab is found
     * and the request carries a null tab id and tab type 0.
     */
    private String tabSession;

    public InviteUserDialog(ClientInviteDialogData iView, String sessionId) {
        this(iView, sessionId, null);
    }

    /**
     * The fields must be assigned before fillData runs, because fillData reads view; with a null
     * view the text boxes and the template list stay empty.
     */
    public InviteUserDialog(ClientInviteDialogData iView, String sessionId, String tabSessionParam) {
        view = iView;
        subSession = sessionId;
        tabSession = tabSessionParam;

        setCaption(Intl.getIntl().TXT_INVITE_DLG_CAPTION());

        eMailAddressTextBox.addStyleName(CSS_TEXTFIELD);
        firstNameTextBox.addStyleName(CSS_TEXTFIELD);
        lastNameTextBox.addStyleName(CSS_TEXTFIELD);

        eMailAddressLabel.addStyleName(CSS_TEXTFIELD + "-info-label");
        firstNameLabel.addStyleName(CSS_TEXTFIELD + "-info-label");
        lastNameLabel.addStyleName(CSS_TEXTFIELD + "-info-label");
        invitationTemplateLabel.addStyleName(CSS_TEXTFIELD + "-info-label");

        fillData();
    }

    @Override
    public void init() {
        applyGUIResourceIds();

        VerticalPanel contentPanel = new VerticalPanel();
        contentPanel.addStyleName("invite-user-dialog");
        contentPanel.setWidth("320px");

        Label infoLabel = new Label(Intl.getIntl().TXT_INVITE_ENTER_DETAILS());
        infoLabel.addStyleName("info-text");
        contentPanel.add(infoLabel);

        contentPanel.add(firstNameLabel);
        contentPanel.add(firstNameTextBox);
        contentPanel.add(lastNameLabel);
        contentPanel.add(lastNameTextBox);
        contentPanel.add(eMailAddressLabel);
        contentPanel.add(eMailAddressTextBox);
        contentPanel.add(invitationTemplateLabel);
        contentPanel.add(invitationTemplateListBox);

        // All content is placed in the work panel before the base init is called.
        this.getWorkPanel().add(contentPanel);
        super.init();
    }

    @Override
    public void onOK() {
        // A new data object is built from the current text; the template choice travels separately
        // as the selected list value, which fillSelectOptions set to the template element's id.
        ClientInviteDialogData data = new ClientInviteDialogData();
        data.setScriptingAction(null);
        data.setEmailAddress(eMailAddressTextBox.getText());
        data.setFirstName(firstNameTextBox.getText());
        data.setLastName(lastNameTextBox.getText());
        doInvite(invitationTemplateListBox.getSelectedValue(), data);
    }

    private void applyGUIResourceIds() {
        GUIResourceIDHelper.setElementId(eMailAddressTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().INVITE_EMAIL_ADDRESS());
        GUIResourceIDHelper.setElementId(firstNameTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().INVITE_FIRSTNAME());
        GUIResourceIDHelper.setElementId(lastNameTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().INVITE_LASTNAME());
        GUIResourceIDHelper.setElementId(invitationTemplateListBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().INVITE_TEMPLATE());
        GUIResourceIDHelper.setElementId(getOkButton().getElement(), GUIResourceIDHelper.getGUIResourceIDs().INVITE_SUBMIT_BUTTON());
    }

    /**
     * The callback keeps the template id so that a restarted invitation can reselect the same
     * template. An RPCException with error code 1 closes the dialog and invalidates the whole
     * session instead of showing an error; any other failure shows the exception dialog and
     * removes the wait indicator, leaving this dialog open for correction.
     */
    private void callCopyUserByTemplate(InviteUserTransferObject copyUserTO, final String templateUserId, String tabIdParam, int tabType) {
        Settings.getCommonService().copyUserByTemplate(copyUserTO, this.subSession,
                tabIdParam, tabType,
                new CubeAsyncCallback<CollaborationInviteSubmitResult>() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (t instanceof RPCException && ((RPCException) t).getErrorCode() == 1) {
                            InviteUserDialog.this.close();
                            MainEntryPoint.get().invalidateSession();
                            return;
                        }
                        CubeDialogBox dlg = MainEntryPoint.showException(t);
                        MainEntryPoint.hidePleaseWait();
                        dlg.show();
                    }

                    @Override
                    public void onSuccess(CollaborationInviteSubmitResult result) {
                        maybeFinishCreateUser(templateUserId, result);
                    }
                });
    }

    /**
     * A CryptoException from encrypting the email is shown in the exception dialog; the request is
     * then not sent and the dialog stays open.
     */
    private void doInvite(String templateUserId, ClientInviteDialogData cInvite) {
        try {
            doInviteImpl(templateUserId, cInvite);
        } catch (CryptoException e) {
            MainEntryPoint.showException(e);
        }
    }

    private void doInviteImpl(String templateUserId, ClientInviteDialogData cInvite) throws CryptoException {
        String errorMsg = null;
        // Checks run in this order and only the first failure is reported: an empty first name
        // together with a bad email shows only the first-name error. Empty means zero length, so a
        // name made of spaces passes.
        if (cInvite.getFirstName().isEmpty()) {
            errorMsg = Intl.getIntl().ERR_FIRSTNAME_CANNOT_EMPTY();
        } else if (cInvite.getLastName().isEmpty()) {
            errorMsg = Intl.getIntl().ERR_LASTNAME_CANNOT_EMPTY();
        } else if (cInvite.getEmailAddress().isEmpty()) {
            errorMsg = Intl.getIntl().ERR_EMAIL_CANNOT_EMPTY();
        } else if (!ShareDialog.isMail(cInvite.getEmailAddress())) {
            errorMsg = Intl.getIntl().ERR_ENTER_VALID_EMAIL();
        }

        if (errorMsg != null) {
            ExceptionDialog.showError(errorMsg).show();
            return;
        }

        InviteUserTransferObject copyUserTO = new InviteUserTransferObject();
        // The email is encrypted in place in the same data object that is sent, so the plain
        // address remains only in the text box.
        String encryptedEMailStr = MainEntryPoint.get().getCubeCrypto(subSession).encrypt(cInvite.getEmailAddress());
        cInvite.setEmailAddress(encryptedEMailStr);
        copyUserTO.setData(cInvite);
        copyUserTO.setTemplateUserId(templateUserId);
        copyUserTO.setTabSessionName(tabSession);
        // The wait indicator has no timeout; it is removed by the general failure path or at the
        // end of maybeFinishCreateUser.
        MainEntryPoint.showPleaseWaitWithoutTimeout();
        // Without a tab for tabSession the request carries a null tab id and object type 0; with a
        // tab but no tab info only the id is null.
        CubeTab tab = CubeTab.getCubeTab(tabSession);
        CubeTabInfo tabInfo = tab == null ? null : tab.getTabInfo();
        this.callCopyUserByTemplate(copyUserTO, templateUserId, tabInfo == null ? null : tabInfo.getId(), tab == null ? 0 : tab.getObjectType());
    }

    private void fillData() {
        if (view != null) {
            eMailAddressTextBox.setText(view.getEmailAddress());
            firstNameTextBox.setText(view.getFirstName());
            lastNameTextBox.setText(view.getLastName());
            fillSelectOptions();
        }
    }

    private void fillSelectOptions() {
        String description;
        // Each template becomes one list entry whose text is its description, or its display name
        // when the description is null or empty, and whose value is its id. Entries are appended
        // to whatever the list already holds.
        for (OrganizationalElement el : view.getInviteUserTemplates()) {
            description = el.getDescription();
            if (description == null || description.isEmpty())
                description = el.getDisplayName();
            invitationTemplateListBox.addItem(description, el.getId());
        }
    }

    /**
     * Hook called after a created user has been added to the organization cache; the default does
     * nothing.
     */
    protected void onUserCreated(OrganizationalElement userOrga) {
        // do nothing
    }

    private void maybeFinishCreateUser(String templateUserId, CollaborationInviteSubmitResult result) {
        // The returned email is encrypted; an empty value stays empty without decrypting. If
        // decryption fails, the error is shown and the field is set to an empty string.
        ClientInviteDialogData submitedData = result.getSubmitedData();
        String encEmail = submitedData.getEmailAddress();
        String email = "";
        try {
            email = encEmail.isEmpty() ? "" : MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encEmail);
        } catch (CryptoException e) {
            MainEntryPoint.showException(e);
        }
        submitedData.setEmailAddress(email);

        // A returned action object's scripting action runs first, and its stop flag then decides
        // between refilling the dialog and finishing.
        ScriptingActionObject invAction = submitedData.getActionObject();
        ScriptingActionView sav = null;
        if (invAction != null) {
            sav = invAction.getScriptingActionView();
            CustomRibbonActionHandler.executeBasicAction(sav, null, null);
        }
        if (sav != null && sav.isStopFurtherAction()) { // invitation restarted
            view = submitedData;
            updateFields(view, templateUserId);
        } else { // valid invitation
            this.close();
            // Only a non-null created element is cached and passed to onUserCreated; the dialog is
            // closed either way.
            OrganizationalElement userOrga = result.getCreatedOrganizationElement();
            if (userOrga != null) {
                MainEntryPoint.get().getCache().getOrgaCache().addNewUserInCache(userOrga);
                onUserCreated(userOrga);
            }
        }
        // Runs on both branches, ending the wait started in doInviteImpl.
        MainEntryPoint.hidePleaseWait();
    }

    /**
     * Called after view has been set to the returned data, so fillSelectOptions appends that
     * data's templates. The loop then selects the index at the position where cInviteData's
     * template list holds templateUserId; if none matches, the selection is left as it is.
     */
    private void updateFields(ClientInviteDialogData cInviteData, String templateUserId) {
        eMailAddressTextBox.setText(cInviteData.getEmailAddress());
        firstNameTextBox.setText(cInviteData.getFirstName());
        lastNameTextBox.setText(cInviteData.getLastName());
        fillSelectOptions();
        for (int i = 0; i < cInviteData.getInviteUserTemplates().size(); i++) {
            if (cInviteData.getInviteUserTemplates().get(i).getId().equals(templateUserId)) {
                invitationTemplateListBox.setSelectedIndex(i);
            }
        }
    }
}
