/*
 * List page for all security mechanisms. Both constructors run through the single callback, which
 * passes the collection to ActionBus, rebuilds the table and button bar, and sets the page
 * content. The data comes from ActionBus when it already holds a collection, or from a fetch
 * otherwise. Update and Save are offered only when the list has entries. Each copies checkbox
 * values into the objects, sends the whole collection, and passes the same callback, so the reply
 * rebuilds the page. New asks ActionBus for a fresh transfer object and opens the detail view with
 * it, confirming first when edits are pending.
 */
package com.sytavia.cubeadmin.client.security.securitymechanisms.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

public class SecurityMechanismsUI extends AdminUIStatusPanel implements IsDirtyComponent {

    VerticalPanel contentPanel = createContentPanel();
    SecurityMechanismsTable securityMechanismsTable;

    public SecurityMechanismsUI() {
        // When ActionBus already holds a collection, the page is built at once from it; otherwise
        // it is built when the fetch returns.
        if(ActionBus.getSecurityMechanisms() == null) {
            ActionBus.getSecurityMechanisms(callback);
        }else{
            callback.onSuccess(ActionBus.getSecurityMechanisms());
        }
    }

    public SecurityMechanismsUI (SecurityMechanisms securityMechanisms) {
        callback.onSuccess(securityMechanisms);
    }

    /**
     * Declared below the constructors, but instance field initialisers run before any constructor
     * body, so the field is set by the time the constructors call it.
     */
    AdminCallback<SecurityMechanisms> callback = new AdminCallback<SecurityMechanisms>() {
        @Override
        public void onSucceeded(SecurityMechanisms securityMechanisms) {
            // A null result leaves the page as it was.
            if (securityMechanisms != null) {
                ActionBus.initSecurityMechanisms(securityMechanisms);
                // Both panels are cleared because this also runs on every Update and Save reply;
                // without that, each reply would add another table and another set of buttons.
                contentPanel.clear();
                getButtonPanel().clear();
                setPageTitle(Intl.getIntl().adm_security_mechanism());
                securityMechanismsTable = new SecurityMechanismsTable(securityMechanisms, SecurityMechanismsUI.this);
                contentPanel.add(securityMechanismsTable);

                if(!securityMechanisms.getSecurityMechanismList().isEmpty()) {

                    Button updateBtn = new Button();
                    updateBtn.setText(Intl.getIntl().adm_Update());
                    updateBtn.addClickHandler(event -> {
                        if (securityMechanismsTable.validate()) {
                            securityMechanismsTable.save();
                            // The status text is set when the request is sent, not when the reply
                            // comes back.
                            ActionBus.saveAndReloadSecurityMechanisms(securityMechanisms, SecurityMechanismsUI.this.callback);
                            setStatus(Intl.getIntl().adm_successfullyReload());
                        } else
                            ValidatorHelper.showValidationException();
                    });
                    getButtonPanel().add(updateBtn);

                    Button saveBtn = new Button();
                    saveBtn.setText(Intl.getIntl().adm_Save());
                    saveBtn.addClickHandler(event -> {
                        if (securityMechanismsTable.validate()) {
                            securityMechanismsTable.save();
                            ActionBus.onlySaveSecurityMechanisms(securityMechanisms, SecurityMechanismsUI.this.callback);
                            setStatus(Intl.getIntl().adm_successfullySaved());
                        } else
                            ValidatorHelper.showValidationException();
                    });
                    getButtonPanel().add(saveBtn);
                }

                Button newBtn = new Button();
                newBtn.setText(Intl.getIntl().adm_new_security_mechanism());
                newBtn.addClickHandler(new ClickHandler() {
                    @Override
                    public void onClick(ClickEvent event) {
                        // Pending edits are the CHANGED checkbox rows reported by the table.
                        if (SecurityMechanismsUI.this.hasUnsavedChanges() == true) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().UNSAVED_CHANGES_TITLE(), Intl.getIntl().UNSAVED_CHANGES_MESSAGE()) {
                                @Override
                                public void onConfirm() {
                                    createNewSecurityMechanism();
                                }
                            };
                            confirmDialog.show();
                        }else{
                            createNewSecurityMechanism();
                        }
                    }

                    final void createNewSecurityMechanism() {
                        // Passes null and opens the detail view with whatever object the callback
                        // receives.
                        ActionBus.createNewSecurityMechanism(null, new AdminCallback<SecurityMechanismTransferObject>() {
                            @Override
                            public void onSucceeded(SecurityMechanismTransferObject securityMechanismTransferObject) {
                                ActionBus.show("securityMechanismDetail", securityMechanismTransferObject);
                            }
                        });
                    }
                });
                getButtonPanel().add(newBtn);

                setContent(contentPanel);
            }
        }
    };


    /**
     * Valid only once the callback has built the table; before that, securityMechanismsTable is
     * null.
     */
    public boolean hasUnsavedChanges() {
        return this.securityMechanismsTable.hasUnsavedChanges();
    }
}
