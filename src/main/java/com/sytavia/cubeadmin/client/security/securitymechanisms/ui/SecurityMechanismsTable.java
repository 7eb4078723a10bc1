/*
 * List table for all security mechanisms. Each transfer object gets one row with its name, captcha
 * version, an Active checkbox and a delete button, and a map links each object to its checkbox.
 * The checkbox handler writes the active flag and marks the object CHANGED in the same step, so
 * hasUnsavedChanges only has to scan states. save copies each checkbox value back into its object
 * before the parent page sends the collection. Clicking the name or version cell opens the detail
 * view. Deleting needs a confirmation and a successful server call, after which the row, the map
 * entry and the list entry are removed together.
 */
package com.sytavia.cubeadmin.client.security.securitymechanisms.ui;

import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.CubeCaptchaVersionHelper;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.cubeadmin.client.ui.AdminDeleteButton;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.HashMap;
import java.util.Map;

public class SecurityMechanismsTable extends Composite {
    private AdminTable adminTable;

    private SecurityMechanismsUI securityMechanismsUI;
    /**
     * Entries are added as each row is built and removed on delete, so the map follows the rows on
     * screen. Lookups rely on the transfer object's equals and hashCode.
     */
    private HashMap<SecurityMechanismTransferObject, CheckBox> checkboxes = new HashMap<SecurityMechanismTransferObject, CheckBox>();
    private SimplePanel mainPanel = new SimplePanel();
    /**
     * The same collection instance that SecurityMechanismsUI sends on Update and Save, so a delete
     * removed here is also missing from the next send.
     */
    private SecurityMechanisms cachedSecurityMechanisms;



    public SecurityMechanismsTable(SecurityMechanisms securityMechanisms, SecurityMechanismsUI securityMechanismsUI) {
        this.securityMechanismsUI = securityMechanismsUI;
        // With null input, no header or rows are built and adminTable stays null; only the empty
        // panel is shown.
        if (securityMechanisms != null){
            this.cachedSecurityMechanisms = securityMechanisms;
            // Must run before the loop, because it creates the adminTable that each row is added
            // to.
            makeHeader();
            for (SecurityMechanismTransferObject secMechTO: securityMechanisms.getSecurityMechanismList()) {
                addClusterInfoToFlexTable(secMechTO);
            }
            // Rendered once, after all rows are added.
            adminTable.renderRows();
        }
        initWidget(mainPanel);
    }

    /**
     * Returns on the first CHANGED object it finds. With no rows, the map is empty and the result
     * is false.
     */
    public boolean hasUnsavedChanges(){
        for (Map.Entry<SecurityMechanismTransferObject, CheckBox> entry : checkboxes.entrySet()) {
            // The checkbox handler writes isActive on every change, so the two are always equal;
            // the CHANGED state it also sets marks what Save has yet to write.
            if(TransferObjectStatus.CHANGED.equals(entry.getKey().getState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each checkbox value into its object. SecurityMechanismsUI calls this before every
     * send.
     */
    public void save(){
        for (Map.Entry<SecurityMechanismTransferObject, CheckBox> entry : checkboxes.entrySet()) {
            entry.getKey().setActive(entry.getValue().getValue());
        }
    }

    /**
     * Always true, so the parent's Update and Save handlers never reach their validation-error
     * branch.
     */
    public boolean validate() {
        return true;
    }

    private void addClusterInfoToFlexTable(SecurityMechanismTransferObject securityMechanismTransferObject){
        AdminTable.Row row = this.adminTable.createRow();
        createAndAddNameCell(securityMechanismTransferObject, row);
        createAndAddCaptchaVersionCell(securityMechanismTransferObject, row);
        createAndAddCheckboxCell(securityMechanismTransferObject, row);
        createAndAddDeleteImageCell(securityMechanismTransferObject, row);
        // The "active" style is set only when the row is built. Toggling the checkbox later does
        // not change it.
        if(securityMechanismTransferObject.isActive()){
            row.setStyleName("active");
        }
        this.adminTable.addRow(row);
    }


    private void createAndAddCaptchaVersionCell(SecurityMechanismTransferObject securityMechanismTransferObject, AdminTable.Row<AdminTable.Column, AdminTable.Cell> row){
        Label captchaidtyp = new Label(CubeCaptchaVersionHelper.getCaptchaVersionString(securityMechanismTransferObject.getCaptchaVersion()));
        AdminTable.Cell cellTyp = adminTable.getNewCell(captchaidtyp, CubeCaptchaVersionHelper.getCaptchaVersionString(securityMechanismTransferObject.getCaptchaVersion()));
        cellTyp.addClickHandler(selectSecMechanismClickHandler(securityMechanismTransferObject));
        // The cell is placed under the column found by this header text, so the text must match
        // the one used in makeHeader.
        row.put(adminTable.getColumn(Intl.getIntl().adm_typ()), cellTyp);

    }

    private void createAndAddCheckboxCell(SecurityMechanismTransferObject securityMechanismTransferObject, AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
        CheckBox cbox = new CheckBox();
        // Registered before the handler is added, so save and hasUnsavedChanges can find this
        // object as soon as the row exists.
        checkboxes.put(securityMechanismTransferObject, cbox);
        cbox.setValue(securityMechanismTransferObject.isActive());
        cbox.addValueChangeHandler(event -> {
            securityMechanismTransferObject.setActive(cbox.getValue());
            securityMechanismTransferObject.setState(TransferObjectStatus.CHANGED);
        });
        // The cell value comes from isActive when the row is built and is not updated when the box
        // is toggled.
        AdminTable.Cell cellCheck = adminTable.getNewCell(cbox, String.valueOf(securityMechanismTransferObject.isActive()));
        row.put(adminTable.getColumn(Intl.getIntl().adm_Active()), cellCheck);
    }

    private void createAndAddDeleteImageCell(SecurityMechanismTransferObject securityMechanismTransferObject, AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
        AdminDeleteButton button = new AdminDeleteButton();
        button.addClickHandler(event -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().CONFIRM_DELETION(), MessageFormat.format(Intl.getIntl().adm_del_security_mechanism(), securityMechanismTransferObject.getSecurityMechanismName())) {

                @Override
                public void onConfirm() {
                    // The state is set to DELETED before the request is sent. All local cleanup
                    // waits for the success callback.
                    securityMechanismTransferObject.setState(TransferObjectStatus.DELETED);
                    ActionBus.deleteSecurityMechanism(AdminToolEntryPoint.getSubSession(), securityMechanismTransferObject, new AdminCallback<Void>() {
                        @Override
                        public void onSucceeded(Void aVoid) {
                            adminTable.removeRow(row);
                            checkboxes.remove(securityMechanismTransferObject);
                            // Removes the object from the shared collection as well as from the
                            // table, so the next Update or Save does not send it again.
                            cachedSecurityMechanisms.getSecurityMechanismList().remove(securityMechanismTransferObject);
                            adminTable.renderRows();
                            String statusInfo = Intl.getIntl().adm_delete_captcha_settings() + ": " + securityMechanismTransferObject.getSecurityMechanismName();
                            securityMechanismsUI.setStatus(statusInfo);
                            // When the last entry is removed, the "securityMechanism" view is
                            // shown again with the now empty collection.
                            if(cachedSecurityMechanisms.getSecurityMechanismList().isEmpty()){
                                ActionBus.show("securityMechanism", cachedSecurityMechanisms);
                            }
                        }
                    });
                }
            };
            confirmDialog.center();
        });
        AdminTable.Cell cellDelete = adminTable.getNewCell(button, "");
        row.put(adminTable.getColumn(Intl.getIntl().adm_Delete()), cellDelete);
    }

    private void createAndAddNameCell(SecurityMechanismTransferObject securityMechanismTransferObject, AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
        Label nameLabel = new Label(securityMechanismTransferObject.getSecurityMechanismName());
        AdminTable.Cell cellName = adminTable.getNewCell(nameLabel, securityMechanismTransferObject.getSecurityMechanismName());
        cellName.addClickHandler(selectSecMechanismClickHandler(securityMechanismTransferObject));
        row.put(adminTable.getColumn(Intl.getIntl().adm_Name()), cellName);
    }

    /**
     * Creates adminTable and adds the columns in the order name, type, active, delete; cells are
     * later placed by matching these header texts. Name and type each take 40%, leaving the rest
     * for the two narrow centred columns.
     */
    private void makeHeader() {
        this.adminTable = new AdminTable(Intl.getIntl().adm_security_mechanism(), false);

        AdminTable.Column columnName = adminTable.getNewColumn(Intl.getIntl().adm_Name(), true);
        AdminTable.Column columnTyp = adminTable.getNewColumn(Intl.getIntl().adm_typ(), false);
        AdminTable.Column columnActive = adminTable.getNewColumn(Intl.getIntl().adm_Active(), false);
        columnActive.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        AdminTable.Column columnDelete = adminTable.getNewColumn(Intl.getIntl().adm_Delete(), false);
        columnDelete.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

        adminTable.addColumn(columnName);
        adminTable.addColumn(columnTyp);
        adminTable.addColumn(columnActive);
        adminTable.addColumn(columnDelete);

        columnName.setWidth("40%");
        columnTyp.setWidth("40%");
        this.adminTable.setWidth("100%");

        mainPanel.setWidget(adminTable);
    }

    /**
     * Shared by the name and version cells of a row. With no pending edits, the state is set to
     * UNCHANGED first, so SecurityMechanismUI shows the "modify" title and later routes Save to
     * update. On the confirm path, the state is left as it is.
     */
    private ClickHandler selectSecMechanismClickHandler(final SecurityMechanismTransferObject securityMechanismTransferObject){
        return event -> {
            if(securityMechanismsUI.hasUnsavedChanges() == true){
                ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().UNSAVED_CHANGES_TITLE(), Intl.getIntl().UNSAVED_CHANGES_MESSAGE()) {
                    @Override
                    public void onConfirm() {
                        ActionBus.show("securityMechanismDetail", securityMechanismTransferObject);
                    }
                };
                confirmDialog.show();
            }else{
                securityMechanismTransferObject.setState(TransferObjectStatus.UNCHANGED);
                ActionBus.show("securityMechanismDetail", securityMechanismTransferObject);
            }
        };
    }
}
