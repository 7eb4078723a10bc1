/*
 * Shows the account-management settings page once the security-mechanism list is available, either
 * from the ActionBus cache or from an asynchronous load. It then builds an AccountManagementTable
 * plus Update and Save buttons. Both buttons copy the table's selections into the held transfer
 * object, show a wait overlay and send it through ActionBus: Update through saveAndReload, Save
 * through onlySave. On a non-null reply the returned object replaces the held one and the page is
 * rebuilt, so the new table shows the server's values.
 */
package com.sytavia.cubeadmin.client.security.accountmanagement.ui;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

import java.util.ArrayList;
import java.util.List;

public class AccountManagementUI extends AdminUIStatusPanel implements IsDirtyComponent {
	
	/**
	 * Replaced on every render; save, refresh and hasUnsavedChanges delegate to it and so need
	 * render to have run.
	 */
	private AccountManagementTable accountManagementTable;
	/**
	 * Replaced by the server's reply after each successful save; the table reads it through the
	 * getter.
	 */
	private AccountManagementTransferObject accountManagementTransferObject;

	private AdminCallback<SecurityMechanisms> callback = new AdminCallback<SecurityMechanisms>() {
		@Override
		public void onSucceeded(SecurityMechanisms entity) {
			// The table is built once the mechanisms are there, as its mechanism list is filled
			// from them.
			if(entity != null) {
				// Registers the result with ActionBus and takes the list back from it; the table's
				// mechanism box is filled from that list.
				ActionBus.initSecurityMechanisms(entity);
				cachedSecurityMechanisms = ActionBus.getSecurityMechanisms().getSecurityMechanismList();
				render();
			}
		}
	};

	/**
	 * Field initializers run before the constructor body, so this panel exists when the
	 * constructor triggers render synchronously.
	 */
	private VerticalPanel contentPanel = createContentPanel();
	/**
	 * Protected so AccountManagementTable, in the same package, can read it directly.
	 */
	protected List<SecurityMechanismTransferObject> cachedSecurityMechanisms = new ArrayList<SecurityMechanismTransferObject>();
	
	public AccountManagementUI(AccountManagementTransferObject accountManagementTransferObject) {
		super();
		
		this.accountManagementTransferObject = accountManagementTransferObject;

		// Without cached mechanisms the page stays empty until the asynchronous load renders it;
		// otherwise the cached value goes through the same callback at once.
		if(ActionBus.getSecurityMechanisms() == null) {
			ActionBus.getSecurityMechanisms(callback);
		} else {
			callback.onSuccess(ActionBus.getSecurityMechanisms());
		}
	}

	public boolean hasUnsavedChanges() {
		return accountManagementTable.hasUnsavedChanges();
	}

	public void refresh() {
		accountManagementTable.refresh();
	}

	public void refreshUI() {
		render();
	}

	/**
	 * Builds a fresh table from the current transfer object each time, so selections not yet saved
	 * are discarded.
	 */
	public void render() {
		renderButtonPanel();
		setPageTitle(Intl.getIntl().adm_account_management());

		accountManagementTable = new AccountManagementTable(this);
		contentPanel.clear();
		contentPanel.add(accountManagementTable);

		mainContentPanel.setWidget(contentPanel);
	}

	public void renderButtonPanel() {
		// Clearing first keeps repeated renders from stacking duplicate buttons.
		getButtonPanel().clear();

		final Button updateButton = new Button();
		updateButton.setText(Intl.getIntl().adm_Update());
		updateButton.addClickHandler(event -> onUpdateClicked());
		getButtonPanel().add(updateButton);

		final Button saveButton = new Button();
		saveButton.setText(Intl.getIntl().adm_Save());
		saveButton.addClickHandler(event -> onSaveClicked());
		getButtonPanel().add(saveButton);
	}

	public void save() {
		accountManagementTable.save();
	}

	protected AccountManagementTransferObject getAccountManagementTransferObject() {
		return accountManagementTransferObject;
	}

	public boolean validate() {
		boolean result = true;
		if (!accountManagementTable.validate()) {
			result = false;
		}
		return result;
	}
	
	private void onSaveClicked() {
		// save copies the selections into the transfer object before it is sent, so the request
		// carries the edited values.
		if (validate()) {
			save();

			PleaseWaitOverlay.showPleaseWait(0);
			ActionBus.onlySaveAccountManagementSettings(getAccountManagementTransferObject(), new AdminCallback<AccountManagementTransferObject>() {
				@Override
				public void onSucceeded(AccountManagementTransferObject entity) {
					if(entity != null) {
						// The transfer object is replaced before refreshUI so that the rebuilt
						// table selects the server's values.
						updateAccountManagementSettings(entity);

						PleaseWaitOverlay.hidePleaseWait();
						refreshUI();

						setStatus(Intl.getIntl().adm_successfullySaved());
					}
				}
			});
		} else {
			ValidatorHelper.showValidationException();
		}
	}

	private void onUpdateClicked() {
		// Follows the same steps as the Save path and differs only in the ActionBus call it makes.
		if (validate()) {
			save();

			PleaseWaitOverlay.showPleaseWait(0);
			ActionBus.saveAndReloadAccountManagementSettings(getAccountManagementTransferObject(), new AdminCallback<AccountManagementTransferObject>() {
				@Override
				public void onSucceeded(AccountManagementTransferObject entity) {
					if(entity != null) {
						updateAccountManagementSettings(entity);

						PleaseWaitOverlay.hidePleaseWait();
						refreshUI();

						setStatus(Intl.getIntl().adm_successfullySaved());
					}
				}
			});
		} else {
			ValidatorHelper.showValidationException();
		}
	}

	private void updateAccountManagementSettings(AccountManagementTransferObject entity) {
		this.accountManagementTransferObject = entity;
	}

}
