/*
 * Hosts the forgot-password settings page: it loads the security mechanisms, builds a
 * ForgotPasswordAssistantTable over the held transfer object, and offers Update and Save buttons.
 * Both buttons validate, copy the table selections into the transfer object, send it through
 * ActionBus, then swap in the returned object and rebuild the page. The table is created only by
 * render, so hasUnsavedChanges, refresh, save and validate need render to have run first.
 */
package com.sytavia.cubeadmin.client.security.forgotPassword.ui;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordAssistantUI extends AdminUIStatusPanel implements IsDirtyComponent{

    /**
     * Stores the mechanisms in ActionBus, caches their list for the table and renders; a null
     * result leaves the page unrendered.
     */
    private AdminCallback<SecurityMechanisms> callback = new AdminCallback<SecurityMechanisms>() {
        @Override
        public void onSucceeded(SecurityMechanisms result) {
            if (result != null) {
                ActionBus.initSecurityMechanisms(result);
                cachedSecurityMechanisms = ActionBus.getSecurityMechanisms().getSecurityMechanismList();
                render();
            }
        }
    };

    private VerticalPanel contentPanel = createContentPanel();
    private ForgotPasswordAssistantTable forgotPasswordAssistantTable;
    private ForgotPasswordTransferObject forgotPasswordAssistantTransferObject;

    /**
     * Read directly by ForgotPasswordAssistantTable when it fills its mechanism list box.
     */
    protected List<SecurityMechanismTransferObject> cachedSecurityMechanisms = new ArrayList<>();

	public ForgotPasswordAssistantUI(ForgotPasswordTransferObject forgotPasswordAssistantTransferObject){
		this.forgotPasswordAssistantTransferObject = forgotPasswordAssistantTransferObject;
		// When ActionBus already holds mechanisms, the fetch is skipped and they go straight to
		// the same callback; otherwise rendering waits for the fetch to answer.
		if(ActionBus.getSecurityMechanisms() == null){
			ActionBus.getSecurityMechanisms(callback);
		}else{
			callback.onSuccess(ActionBus.getSecurityMechanisms());
		}
	}

	public boolean hasUnsavedChanges() {
		return forgotPasswordAssistantTable.hasUnsavedChanges();
    }

	public void refresh() {
        forgotPasswordAssistantTable.refresh();
    }

	public void refreshUI(){
		render();
	}

	/**
	 * Builds a fresh table each time, so it picks up the current transfer object and cached
	 * mechanisms and discards any unsaved selections.
	 */
	public void render() {
		renderButtonPanel();
		setPageTitle(Intl.getIntl().adm_forgot_password_head());
		forgotPasswordAssistantTable = new ForgotPasswordAssistantTable(this);
		contentPanel.clear();
		contentPanel.add(forgotPasswordAssistantTable);
		mainContentPanel.setWidget(contentPanel);
	}

	public void renderButtonPanel() {
        // Cleared first so that repeated renders do not stack extra buttons.
        getButtonPanel().clear();
        Button updateButton = new Button();
        updateButton.setText(Intl.getIntl().adm_Update());
        updateButton.addClickHandler(event -> onUpdateClicked());
        getButtonPanel().add(updateButton);

        Button saveButton = new Button();
        saveButton.setText(Intl.getIntl().adm_Save());
        saveButton.addClickHandler((event) -> {onSaveClicked();});
        getButtonPanel().add(saveButton);
    }

	public void save() {
	      forgotPasswordAssistantTable.save();
	}

	public boolean validate() {
		boolean response = true;
        if (!forgotPasswordAssistantTable.validate()) {
            response = false;
        }
        return response;
    }

	private void onSaveClicked(){
		if(validate()){
			// save must run before the send, because it is what writes the selections into the
			// transfer object.
			save();
			PleaseWaitOverlay.showPleaseWait(0);
			ActionBus.onlySaveForgotPasswordSettings(getForgotPasswordAssitantTransferObject(), new AdminCallback<ForgotPasswordTransferObject>(){
				@Override
				public void onSucceeded(ForgotPasswordTransferObject forgotPasswordTransferObject){
					if(forgotPasswordTransferObject != null){
						// The returned object replaces the held one and refreshUI rebuilds the
						// table from it, so the page shows what the call returned.
						updateForgotPasswordSettings(forgotPasswordTransferObject);
						PleaseWaitOverlay.hidePleaseWait();
						refreshUI();
						setStatus(Intl.getIntl().adm_successfullySaved());
					}
				}
			});
		}else{
			ValidatorHelper.showValidationException();
		}
	}

	private void onUpdateClicked(){
		if(validate()){
			save();
			PleaseWaitOverlay.showPleaseWait(0);
			// Same flow as onSaveClicked, but sent through saveAndReloadForgotPasswordSettings.
			ActionBus.saveAndReloadForgotPasswordSettings(getForgotPasswordAssitantTransferObject(), new AdminCallback<ForgotPasswordTransferObject>(){
				@Override
				public void onSucceeded(ForgotPasswordTransferObject forgotPasswordTransferObject){
					if(forgotPasswordTransferObject != null){
						updateForgotPasswordSettings(forgotPasswordTransferObject);
						PleaseWaitOverlay.hidePleaseWait();
						refreshUI();
						setStatus(Intl.getIntl().adm_successfullySaved());
					}
				}
			});
		}else{
			ValidatorHelper.showValidationException();
		}
	}

	private void updateForgotPasswordSettings(ForgotPasswordTransferObject forgotPasswordTransferObject) {
		this.forgotPasswordAssistantTransferObject = forgotPasswordTransferObject;
	}

	/**
	 * The table reads this on every access, so replacing the field is enough for a later render to
	 * use the new object.
	 */
	protected ForgotPasswordTransferObject getForgotPasswordAssitantTransferObject() {
		return forgotPasswordAssistantTransferObject;
	}
}
