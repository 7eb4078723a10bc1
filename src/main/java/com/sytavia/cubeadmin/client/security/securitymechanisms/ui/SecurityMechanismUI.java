/*
 * Edit page for one security mechanism. It wraps a single transfer object in a
 * SecurityMechanismTable, adds Save and Back buttons, and sends the object through ActionBus. The
 * object's state steers the flow: UNCHANGED picks the "modify" title, NEW sends Save to the create
 * call, and any other state sends it to update. After a successful save, the callback swaps in the
 * object returned by the server and re-renders, so the table is rebuilt around that copy. Back
 * first checks for unsaved edits and may reset the fields before it returns to the
 * "securityMechanism" view.
 */
package com.sytavia.cubeadmin.client.security.securitymechanisms.ui;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.captcha.CaptchaVersion;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

public class SecurityMechanismUI extends AdminUIStatusPanel implements IsDirtyComponent {
    /**
     * Created once, when the field is initialised, and reused; render clears it before adding the
     * new table, so repeated renders replace the content instead of stacking it.
     */
    private VerticalPanel contentPanel = createContentPanel();
    private SecurityMechanismTable securityMechanismTable;
    /**
     * Replaced by updateSecurityMechanism after each successful save, so every later call works on
     * the server's copy.
     */
    protected SecurityMechanismTransferObject securityMechanismTransferObject;

    public SecurityMechanismUI(SecurityMechanismTransferObject securityMechanismTransferObject){
        this.securityMechanismTransferObject = securityMechanismTransferObject;
        // Rendering here creates securityMechanismTable. hasUnsavedChanges, save, validate and
        // refresh all dereference that field.
        render();
    }

    public boolean hasUnsavedChanges(){
        // Besides answering, this marks the transfer object CHANGED when the table reports edits,
        // but a NEW object stays NEW so that Save still creates it.
        if(this.securityMechanismTable.hasUnsavedChanges()) {
            if (!TransferObjectStatus.NEW.equals(this.getSecurityMechanismTransferObject().getState())) {
                this.getSecurityMechanismTransferObject().setState(TransferObjectStatus.CHANGED);
            }
            return true;
        }
        return false;
    }

    public void refresh(){
        this.securityMechanismTable.refresh();
    }
    public void refreshUI() {
        render();
    }

    /**
     * Each call rebuilds both the button bar and a new table. Only UNCHANGED gets the "modify"
     * title; NEW and CHANGED both show the "new" title.
     */
    public void render() {
        renderButtonPanel();
        this.setPageTitle((this.securityMechanismTransferObject.getState()== TransferObjectStatus.UNCHANGED)?  Intl.getIntl().adm_modify_security_mechanism() : Intl.getIntl().adm_new_security_mechanism());

        securityMechanismTable = new SecurityMechanismTable(this);
        this.contentPanel.clear();
        this.contentPanel.add(securityMechanismTable);
        this.mainContentPanel.setWidget(contentPanel);
    }

    public void renderButtonPanel() {
        // Clearing first keeps the Save and Back buttons from being added twice when refreshUI
        // renders again.
        getButtonPanel().clear();
        Button saveBtn = new Button();
        saveBtn.setText(Intl.getIntl().adm_Save());
        saveBtn.addClickHandler( event -> onSaveClicked());
        getButtonPanel().add(saveBtn);

        Button backBtn = new Button();
        backBtn.setText(Intl.getIntl().adm_back());
        backBtn.addClickHandler( event -> onBackClicked());
        getButtonPanel().add(backBtn);
    }

    /**
     * onSaveClicked calls this before it reads the state and sends the object.
     */
    public void save() {
        this.securityMechanismTable.save();
    }

    /**
     * Blanks the fields and sets version V2 and inactive, but leaves the state as it is. Both Back
     * paths call it just before leaving the page.
     */
    public void undo() {
        this.getSecurityMechanismTransferObject().setSecurityMechanismName("");
        this.getSecurityMechanismTransferObject().setCaptchaVersion(CaptchaVersion.V2);
        this.getSecurityMechanismTransferObject().setActive(false);
        this.getSecurityMechanismTransferObject().setCaptchaSiteKey("");
        this.getSecurityMechanismTransferObject().setCaptchaSiteKey("");
        this.getSecurityMechanismTransferObject().setCaptchaJsUrl("");
        this.getSecurityMechanismTransferObject().setCaptchaVerificationUrl("");
    }

    public boolean validate() {
        boolean result = true;
        //fill in all validations
        if(!securityMechanismTable.validate()){
            result = false;
        }
        return result;
    }

    private void onBackClicked() {
        // Calling hasUnsavedChanges can itself set the state to CHANGED, but it leaves a NEW object
        // NEW, so an edited new entry takes the first branch below.
        if (this.hasUnsavedChanges() == true) {
            // A NEW entry that has edits is discarded without asking. Any other edited entry asks
            // for confirmation first.
            if (TransferObjectStatus.NEW.equals(this.securityMechanismTransferObject.getState())){
                this.undo();
                PleaseWaitOverlay.showPleaseWait(0);
                ActionBus.show("securityMechanism", this.securityMechanismTransferObject);
                this.setStatus("");
            }else {
                // Only onConfirm acts. Cancelling leaves the page and its edits as they are.
                ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().UNSAVED_CHANGES_TITLE(), Intl.getIntl().UNSAVED_CHANGES_MESSAGE()) {
                    @Override
                    public void onConfirm() {
                        SecurityMechanismUI.this.undo();
                        PleaseWaitOverlay.showPleaseWait(0);
                        ActionBus.show("securityMechanism", SecurityMechanismUI.this.securityMechanismTransferObject);
                        SecurityMechanismUI.this.setStatus("");
                    }
                };
                confirmDialog.show();
            }
        }else {
            PleaseWaitOverlay.showPleaseWait(0);
            ActionBus.show("securityMechanism", this.securityMechanismTransferObject);
            this.setStatus("");
        }
    }

    private void onSaveClicked() {

        // When validation fails, nothing is sent and only the validation message is shown.
        if (validate()) {
            save();
            PleaseWaitOverlay.showPleaseWait(0);
            // The state is read after save(). Because hasUnsavedChanges never turns NEW into
            // CHANGED, a new entry still takes the create path.
            if (TransferObjectStatus.NEW.equals(this.getSecurityMechanismTransferObject().getState())) {
                ActionBus.createNewSecurityMechanism(this.getSecurityMechanismTransferObject(), executeCallback(true));
            } else {
                ActionBus.updateSecurityMechanism(this.getSecurityMechanismTransferObject(), executeCallback(false));
            }
        }else
            ValidatorHelper.showValidationException();
    }

    /**
     * newEntry is true only for a create. Then the returned object is appended to the collection
     * held by ActionBus, so the list view includes it without reloading.
     */
    private AdminCallback<SecurityMechanismTransferObject> executeCallback(final boolean newEntry){
        return new AdminCallback<SecurityMechanismTransferObject>(){

            @Override
            public void onSucceeded(SecurityMechanismTransferObject securityMechanismTO){
                // A null reply skips every step below, including the status message.
                if(securityMechanismTO != null){
                    updateSecurityMechanism(securityMechanismTO);
                    if (newEntry){
                        ActionBus.getSecurityMechanisms().getSecurityMechanismList().add(securityMechanismTO);
                    }
                    PleaseWaitOverlay.hidePleaseWait();
                    // Re-renders against the swapped-in object, so the title follows that object's
                    // state.
                    refreshUI();
                    setStatus(Intl.getIntl().adm_successfullySaved());
                }
            }
        };
    }

    private void updateSecurityMechanism(SecurityMechanismTransferObject updatedSecurityMechanism){
        this.securityMechanismTransferObject = updatedSecurityMechanism;
    }

    protected SecurityMechanismTransferObject getSecurityMechanismTransferObject(){
        return this.securityMechanismTransferObject;
    }
}
