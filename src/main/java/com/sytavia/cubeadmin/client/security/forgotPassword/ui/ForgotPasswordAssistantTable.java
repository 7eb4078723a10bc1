/*
 * Builds the editing table for the forgot-password settings and moves values between its list
 * boxes and the transfer object held by the owning ForgotPasswordAssistantUI. The constructor adds
 * the assistant, advanced-security and mechanism rows, selecting each list box from the stored
 * values, then sets row visibility and renders. Index maps translate list box positions to
 * booleans or mechanism ids and back. hasUnsavedChanges, validate and save read the current
 * selections, and only save writes them back into the shared transfer object.
 */
package com.sytavia.cubeadmin.client.security.forgotPassword.ui;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ForgotPasswordAssistantTable extends Composite {

    private ForgotPasswordAssistantUI forgotPasswordAssistantUI;
    private ListBox securityMechanismListBox = new ListBox();
    /**
     * Maps each list box position to the id of the active mechanism shown there;
     * initSecurityMechanismListBox fills it once.
     */
    private Map<Integer, String> securityMechanismListBoxIndexMap = new HashMap<>();

    /**
     * Has no map of its own. Its items are added in the same enabled, disabled order as the
     * assistant list box, so lookups for it go through useForgotPasswordOptionsListBoxIndexMap and
     * both boxes must keep that order.
     */
    private ListBox useAdvanceSecurityListBox = new ListBox();

    private ListBox useForgotPasswordAssistantListBox = new ListBox();
    /**
     * Holds 0 to true and 1 to false once initUseForgotPasswordOptionsListBox has run.
     */
    private Map<Integer, Boolean> useForgotPasswordOptionsListBoxIndexMap = new HashMap<>();

    protected AdminTable adminTable = new AdminTable(Intl.getIntl().adm_forgot_password_options(), false);
    protected AdminTable.Column columnName = adminTable.getNewColumn("name", false);
    protected AdminTable.Column columnValue = adminTable.getNewColumn("value", false);

    protected SimplePanel mainPanel = new SimplePanel();

    /**
     * Rows are added in a fixed order because showListBoxes toggles rows by position. Each add
     * method reads the owning UI's transfer object and cached mechanisms, so both must already be
     * set.
     */
    public ForgotPasswordAssistantTable(ForgotPasswordAssistantUI forgotPasswordAssistantUI){
    	this.forgotPasswordAssistantUI = forgotPasswordAssistantUI;
        makeHeader();
        addUseForgotPasswordAssistantRow();
        addUseAdvanceSecurityRow();
        addSecurityMechanismRow();
        showListBoxes();
        adminTable.renderRows();
        mainPanel.setWidth("100%");
        this.initWidget(mainPanel);
    }

    /**
     * Linear search over the map. An id not shown, such as the default empty string or an inactive
     * mechanism, falls back to position 0, the first active mechanism.
     */
    public int getListBoxIndexFromSecurityMechanism(String securityMechanism) {
        for (Entry<Integer, String> entry : securityMechanismListBoxIndexMap.entrySet()) {
            if (entry.getValue().equals(securityMechanism)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * With the map filled, true gives 0 and false gives 1; the fallback of 1 is reached only if
     * the map is empty.
     */
    public int getListBoxIndexFromUseForgotPasswordOption(boolean useForgotPasswordOption) {
        for (Entry<Integer, Boolean> entry : useForgotPasswordOptionsListBoxIndexMap.entrySet()) {
            if (entry.getValue().equals(useForgotPasswordOption)) {
                return entry.getKey();
            }
        }
        return 1;
    }

    /**
     * Returns null for a position not in the map, such as -1 when the list box has no selection or
     * no items.
     */
    public String getSecurityMechanismFromListBoxIndex(int value) {
        for (Entry<Integer, String> entry : securityMechanismListBoxIndexMap.entrySet()) {
			if (entry.getKey().equals(value)) {
				return entry.getValue();
			}
		}
		return null;
    }

    /**
     * Any unmapped position, including -1, reads as false, that is, disabled.
     */
    public Boolean getBooleanValueFromListBox(int value) {
    	for (Entry<Integer, Boolean> entry : useForgotPasswordOptionsListBoxIndexMap.entrySet()) {
    		if (entry.getKey().equals(value)) {
    			return entry.getValue();
    		}
    	}
    	return false;
    }

    /**
     * The mechanism is compared only while advanced security is selected, matching save, which
     * writes the mechanism id only in that case.
     */
    public boolean hasUnsavedChanges(){
    	// Without a transfer object there is nothing to compare, so no changes are reported.
    	// Example: a stored assistant flag of true with the box at position 1 reads as false,
    	// which differs, so the method returns true.
    	if(getForgotPasswordAssitantTransferObject() != null){
    		if(getForgotPasswordAssitantTransferObject().isUseForgotPasswordAssistant() != getBooleanValueFromListBox(useForgotPasswordAssistantListBox.getSelectedIndex()).booleanValue()){
    			return true;
    		}else if(getForgotPasswordAssitantTransferObject().isUseAdvancedSecurity() != getBooleanValueFromListBox(useAdvanceSecurityListBox.getSelectedIndex()).booleanValue()){
    			return true;
    		}else if(getBooleanValueFromListBox(useAdvanceSecurityListBox.getSelectedIndex()).booleanValue()
    				&& !getForgotPasswordAssitantTransferObject().getSecurityMechanismId().equals(getSecurityMechanismFromListBoxIndex(securityMechanismListBox.getSelectedIndex()))){
    			return true;
    		}
    	}
    	return false;
    }

    /**
     * Re-renders the existing rows and keeps list box contents and selections as they are.
     */
    public void refresh() {
        adminTable.renderRows();
    }

    /**
     * Copies the selections into the same transfer object the UI will send, so the UI must call
     * this before handing the object on.
     */
    public void save() {
        if (getForgotPasswordAssitantTransferObject() != null) {
        	getForgotPasswordAssitantTransferObject().setUseForgotPasswordAssistant(getBooleanValueFromListBox(useForgotPasswordAssistantListBox.getSelectedIndex()));
        	getForgotPasswordAssitantTransferObject().setUseAdvancedSecurity(getBooleanValueFromListBox(useAdvanceSecurityListBox.getSelectedIndex()));
            // With advanced security off, the stored mechanism id is left unchanged.
            if (getForgotPasswordAssitantTransferObject().isUseAdvancedSecurity()) {
                getForgotPasswordAssitantTransferObject().
                    setSecurityMechanismId(getSecurityMechanismFromListBoxIndex(securityMechanismListBox.getSelectedIndex()));
            }
        }
    }

    /**
     * Fails only when advanced security is enabled and no mechanism id can be read, for instance
     * when no active mechanisms exist and the list box is empty.
     */
    public boolean validate() {
        boolean response = true;
        if (getBooleanValueFromListBox(useAdvanceSecurityListBox.getSelectedIndex())) {
            String securityMechanismId = getSecurityMechanismFromListBoxIndex(securityMechanismListBox.getSelectedIndex());
            if (securityMechanismId == null || securityMechanismId.isEmpty()){
                response = false;
            }
        }
        return response;
    }

    private void addSecurityMechanismRow() {
        initSecurityMechanismListBox();
        AdminTable.Row row = adminTable.createRow();
        Label nameField = new Label(Intl.getIntl().adm_forgot_password_captcha_version());
        AdminTable.Cell mdiStep1Cell = adminTable.getNewCell(nameField, "");
        row.put(columnName, mdiStep1Cell);
        // Selection is set after initSecurityMechanismListBox so that the index map is already
        // filled.
        securityMechanismListBox
            .setSelectedIndex(getListBoxIndexFromSecurityMechanism(getForgotPasswordAssitantTransferObject().getSecurityMechanismId()));
        AdminTable.Cell securityMechanismValueCell = adminTable.getNewCell(securityMechanismListBox, "");
        row.put(columnValue, securityMechanismValueCell);
        adminTable.addRow(row);
    }

    private void addUseAdvanceSecurityRow() {
        initUseAdvanceSecurityListBox();
        AdminTable.Row row = adminTable.createRow();
        Label nameField = new Label(Intl.getIntl().adm_forgot_password_use_captcha());
        AdminTable.Cell useAdvanceSecurityNameCell = adminTable.getNewCell(nameField, "");
        row.put(columnName, useAdvanceSecurityNameCell);
        // Changing this choice re-runs showListBoxes so row visibility follows the new selection
        // at once.
        useAdvanceSecurityListBox.addChangeHandler((event)-> {
        	showListBoxes();
        });
        useAdvanceSecurityListBox.setSelectedIndex(
        		getListBoxIndexFromUseForgotPasswordOption(getForgotPasswordAssitantTransferObject().isUseAdvancedSecurity()));
        AdminTable.Cell useAdvanceSecurityValueCell = adminTable.getNewCell(useAdvanceSecurityListBox, "");
        row.put(columnValue, useAdvanceSecurityValueCell);
        adminTable.addRow(row);
	}

	private void addUseForgotPasswordAssistantRow() {
		initUseForgotPasswordOptionsListBox();
        AdminTable.Row row = adminTable.createRow();
        Label nameField = new Label(Intl.getIntl().adm_forgot_password_supported());
        AdminTable.Cell useForgotPasswordOptionNameCell = adminTable.getNewCell(nameField, "");
        row.put(columnName, useForgotPasswordOptionNameCell);
        // Switching the assistant on or off recomputes which dependent rows are shown.
        useForgotPasswordAssistantListBox.addChangeHandler((event)-> {
        	showListBoxes();
        });
        useForgotPasswordAssistantListBox.setSelectedIndex(
        		getListBoxIndexFromUseForgotPasswordOption(getForgotPasswordAssitantTransferObject().isUseForgotPasswordAssistant()));
        AdminTable.Cell useForgotPasswordOptionValueCell = adminTable.getNewCell(useForgotPasswordAssistantListBox, "");
        row.put(columnValue, useForgotPasswordOptionValueCell);
        adminTable.addRow(row);
    }

	/**
	 * Reads through the UI on each call, so after the UI swaps in a new transfer object the table
	 * sees it.
	 */
	private ForgotPasswordTransferObject getForgotPasswordAssitantTransferObject() {
		return forgotPasswordAssistantUI.getForgotPasswordAssitantTransferObject();
	}

    /**
     * Reads the UI's protected cache directly; the UI fills it before building this table.
     */
    private List<SecurityMechanismTransferObject> getSecurityMechanismsList() {
        return forgotPasswordAssistantUI.cachedSecurityMechanisms;
    }

    private void initSecurityMechanismListBox() {
        for (SecurityMechanismTransferObject securityMechanismTransferObject : getSecurityMechanismsList()) {
            if (securityMechanismTransferObject.isActive()) {
                securityMechanismListBox.addItem(securityMechanismTransferObject.getSecurityMechanismName(),
                        securityMechanismTransferObject.getSecurityMechanismId());
                // After addItem the new item sits in the last position, so the item count minus
                // one is its index. Example: with A active, B inactive and C active, A maps to 0
                // and C to 1.
                securityMechanismListBoxIndexMap.put(securityMechanismListBox.getItemCount() - 1,
                        securityMechanismTransferObject.getSecurityMechanismId());
            }
        }
    }

    private void initUseAdvanceSecurityListBox() {
    	useAdvanceSecurityListBox.addItem(Intl.getIntl().adm_forgot_password_enabled(),String.valueOf(true));
    	useAdvanceSecurityListBox.addItem(Intl.getIntl().adm_forgot_password_disabled(),String.valueOf(false));
    }

    private void initUseForgotPasswordOptionsListBox() {
    	useForgotPasswordAssistantListBox.addItem(Intl.getIntl().adm_forgot_password_enabled(),String.valueOf(true));
    	useForgotPasswordOptionsListBoxIndexMap.put(useForgotPasswordAssistantListBox.getItemCount() -1, true);
    	useForgotPasswordAssistantListBox.addItem(Intl.getIntl().adm_forgot_password_disabled(),String.valueOf(false));
    	useForgotPasswordOptionsListBoxIndexMap.put(useForgotPasswordAssistantListBox.getItemCount() -1, false);
    }

    /**
     * Positions 3 and 4 are fixed row indices in adminTable, so they stay correct only while the
     * constructor adds rows in its current order. Example: with the assistant enabled and advanced
     * security disabled, row 3 is shown and row 4 hidden; with the assistant disabled, both are
     * hidden whatever the other box says.
     */
    private void showListBoxes() {

		if (getBooleanValueFromListBox(useForgotPasswordAssistantListBox.getSelectedIndex())){
			adminTable.getRowFormatter().setVisible(3, true);
			adminTable.getRowFormatter().setVisible(4, false);
			if(getBooleanValueFromListBox(useAdvanceSecurityListBox.getSelectedIndex())){
				adminTable.getRowFormatter().setVisible(4, true);
			}
		}else {
			adminTable.getRowFormatter().setVisible(3, false);
			adminTable.getRowFormatter().setVisible(4, false);
		}
	}

	/**
	 * Called first in the constructor so the two columns exist before any row puts cells into
	 * them.
	 */
	protected void makeHeader() {
        adminTable.addColumn(columnName);
        adminTable.addColumn(columnValue);
        adminTable.addPropertyStyleOnTable();
        adminTable.setColumnHeaderVisible(false);
        mainPanel.setWidget(adminTable);
    }
}
