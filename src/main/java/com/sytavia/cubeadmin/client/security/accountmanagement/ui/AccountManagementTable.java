/*
 * Builds the account-management settings form as a two-column AdminTable with a label and a
 * ListBox on each row: advanced security, captcha frequency and security mechanism. All three are
 * read from, and written to, the transfer object held by the owning AccountManagementUI. Each
 * ListBox has a map from item position to the value it stands for, filled as items are added, and
 * the lookup methods translate between positions and values in both directions. The constructor
 * selects each box from the stored values, and change handlers on the first two boxes rerun
 * showListBoxes to show or hide rows. save copies the selections back into the transfer object,
 * and hasUnsavedChanges compares the two.
 */
package com.sytavia.cubeadmin.client.security.accountmanagement.ui;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.captcha.ShowCaptchaFrequency;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Cell;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AccountManagementTable extends Composite {

	/**
	 * Source of the transfer object and the cached mechanism list; both are fetched through it on
	 * every call, so when the owner swaps its transfer object, save and hasUnsavedChanges act on
	 * the new one.
	 */
	private AccountManagementUI accountManagementUI;
	private ListBox securityMechanismListBox = new ListBox();
	/**
	 * Key is the item position in securityMechanismListBox and value is the mechanism ID; only
	 * active mechanisms get entries.
	 */
	private Map<Integer, String> securityMechanismListBoxIndexMap = new HashMap<Integer, String>();
	private ListBox showCaptchaListBox = new ListBox();
	/**
	 * Filled in add order, so positions 0, 1 and 2 map to NEVER, ALWAYS and ADAPTIV.
	 */
	private Map<Integer, ShowCaptchaFrequency> showCaptchaListBoxIndexMap = new HashMap<Integer, ShowCaptchaFrequency>();
	private ListBox useAdvanceSecurityListBox = new ListBox();
	/**
	 * Position 0 maps to true (enabled) and position 1 to false (disabled).
	 */
	private Map<Integer, Boolean> useAdvanceSecurityListBoxIndexMap = new HashMap<Integer, Boolean>();

	protected AdminTable adminTable;
	protected SimplePanel mainPanel;

	protected Column columnName;
	protected Column columnValue;

	/**
	 * The order matters: both columns must exist before makeHeader adds them and the rows put
	 * cells under them, and the owner's transfer object and mechanism list must be ready because
	 * each row builder selects from them. showListBoxes runs once before renderRows so the first
	 * display already matches the stored options.
	 */
	public AccountManagementTable(AccountManagementUI accountManagementUI) {

		adminTable = new AdminTable(Intl.getIntl().adm_account_management(), false);
		columnName = adminTable.getNewColumn("name", false);
		columnValue = adminTable.getNewColumn("value", false);
		mainPanel = new SimplePanel();

		this.accountManagementUI = accountManagementUI;

		makeHeader();
		addUseAdvanceSecurityRow();
		addShowCaptchaFrequencyRow();
		addSecurityMechanismRow();
		showListBoxes();
		adminTable.renderRows();
		mainPanel.setWidth("100%");

		initWidget(mainPanel);
	}

	/**
	 * Returns the ListBox index for the specified security mechanism ID
	 */
	public int getListBoxIndexFromSecurityMechanism(String securityMechanismId) {
		// Linear scan over the entries, returning the first match; a null ID or one not among the
		// active mechanisms falls back to position 0, the first active mechanism.
		for(Map.Entry<Integer, String> securityMechanismListBoxIndexMapEntry : securityMechanismListBoxIndexMap.entrySet()) {
			if(securityMechanismListBoxIndexMapEntry.getValue().equals(securityMechanismId)) {
				return securityMechanismListBoxIndexMapEntry.getKey();
			}
		}
		return 0;
	}

	/**
	 * Returns the ListBox index for the specified show captcha option
	 */
	public int getListBoxIndexFromShowCaptchaOption(ShowCaptchaFrequency showCaptcha) {
		// The fallback 0 is the position of NEVER.
		for(Map.Entry<Integer, ShowCaptchaFrequency> showCaptchaListBoxIndexMapEntry : showCaptchaListBoxIndexMap.entrySet()) {
			if(showCaptchaListBoxIndexMapEntry.getValue().equals(showCaptcha)) {
				return showCaptchaListBoxIndexMapEntry.getKey();
			}
		}
		return 0;
	}

	/**
	 * Returns the ListBox index for the specified use advance security option
	 */
	public int getListBoxIndexFromUseAdvanceSecurityOption(boolean useAdvancedSecurity) {
		// The fallback 1 is the position of the disabled (false) item.
		for(Map.Entry<Integer, Boolean> useAdvanceSecurityListBoxIndexMapEntry : useAdvanceSecurityListBoxIndexMap.entrySet()) {
			if(useAdvanceSecurityListBoxIndexMapEntry.getValue().equals(useAdvancedSecurity)) {
				return useAdvanceSecurityListBoxIndexMapEntry.getKey();
			}
		}
		return 1;
	}

	/**
	 * Returns the security mechanism ID for the specified ListBox index
	 */
	public String getSecurityMechanismFromListBoxIndex(int index) {
		// Yields null when no entry has this key, for example -1 from getSelectedIndex on an empty
		// list when no mechanism is active.
		for(Map.Entry<Integer, String> securityMechanismListBoxIndexMapEntry : securityMechanismListBoxIndexMap.entrySet()) {
			if(securityMechanismListBoxIndexMapEntry.getKey().equals(index)) {
				return securityMechanismListBoxIndexMapEntry.getValue();
			}
		}
		return null;
	}

	/**
	 * Returns the show captcha option for the specified ListBox index
	 */
	public ShowCaptchaFrequency getShowCaptchaOptionFromListBoxIndex(int index) {
		// An unknown position, including -1, is read as NEVER.
		for(Map.Entry<Integer, ShowCaptchaFrequency> showCaptchaListBoxIndexMapEntry : showCaptchaListBoxIndexMap.entrySet()) {
			if(showCaptchaListBoxIndexMapEntry.getKey().equals(index)) {
				return showCaptchaListBoxIndexMapEntry.getValue();
			}
		}
		return ShowCaptchaFrequency.NEVER;
	}

	/**
	 * Returns the use advance security option for the specified ListBox index
	 */
	public Boolean getUseAdvanceSecurityOptionFromListBoxIndex(int index) {
		// An unknown position is read as false, so the returned Boolean is never null.
		for(Map.Entry<Integer, Boolean> useAdvanceSecurityListBoxIndexMapEntry : useAdvanceSecurityListBoxIndexMap.entrySet()) {
			if(useAdvanceSecurityListBoxIndexMapEntry.getKey().equals(index)) {
				return useAdvanceSecurityListBoxIndexMapEntry.getValue();
			}
		}
		return false;
	}

	public boolean hasUnsavedChanges() {
		// With no transfer object there is nothing to compare, so the form counts as unchanged.
		if(getAccountManagementTransferObject() == null) {
			return false;
		}

		// Compares the stored flag with the selection; e.g. stored true with position 1 selected
		// gives false, so a change is reported.
		if(getAccountManagementTransferObject().isUseAdvancedSecurity() != getUseAdvanceSecurityOptionFromListBoxIndex(useAdvanceSecurityListBox.getSelectedIndex())) {
			return true;
		}
		// The stored frequency and the selected one are compared by reference, not with equals.
		if(getAccountManagementTransferObject().getShowCaptchaFrequency() != getShowCaptchaOptionFromListBoxIndex(showCaptchaListBox.getSelectedIndex())) {
			return true;
		}
		// The stored mechanism ID is null after a save with no active mechanism. When captcha is
		// NEVER, save() leaves the ID unchanged, so the list selection is compared only for the
		// other options.
		if(!ShowCaptchaFrequency.NEVER.equals(getAccountManagementTransferObject().getShowCaptchaFrequency())
				&& !Objects.equals(getAccountManagementTransferObject().getSecurityMechanismId(), getSecurityMechanismFromListBoxIndex(securityMechanismListBox.getSelectedIndex()))) {
			return true;
		}
		return false;
	}

	/**
	 * Only re-renders the rows; it neither rebuilds the list boxes nor reselects them from the
	 * transfer object.
	 */
	public void refresh() {
		adminTable.renderRows();
	}

	/**
	 * Writes into the owner's transfer object in place; it does nothing when there is none.
	 */
	public void save() {
		if(getAccountManagementTransferObject() == null) {
			return;
		}

		getAccountManagementTransferObject().setUseAdvancedSecurity(getUseAdvanceSecurityOptionFromListBoxIndex(useAdvanceSecurityListBox.getSelectedIndex()));
		getAccountManagementTransferObject().setShowCaptchaFrequency(getShowCaptchaOptionFromListBoxIndex(showCaptchaListBox.getSelectedIndex()));

		// get selected security mechanism only if show captcha is not set to "never"
		if (!ShowCaptchaFrequency.NEVER.equals(getAccountManagementTransferObject().getShowCaptchaFrequency())) {
			getAccountManagementTransferObject().setSecurityMechanismId(getSecurityMechanismFromListBoxIndex(securityMechanismListBox.getSelectedIndex()));
		}
	}

	/**
	 * Always returns true, and AccountManagementUI.validate passes this result on.
	 */
	public boolean validate() {
		return true;
	}

	private void addSecurityMechanismRow() {
		// The box must be filled before setSelectedIndex below so the stored ID can be matched to
		// a position.
		initSecurityMechanismListBox();
		Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_forgot_password_captcha_version());
		Cell cell = adminTable.getNewCell(label, "");
		row.put(columnName, cell);

		// Selects the stored mechanism, or position 0 when it is null or not active.
		securityMechanismListBox.setSelectedIndex(getListBoxIndexFromSecurityMechanism(getAccountManagementTransferObject().getSecurityMechanismId()));
		cell = adminTable.getNewCell(securityMechanismListBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addShowCaptchaFrequencyRow() {
		initShowCaptchaListBox();

		Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_show_captcha());
		Cell cell = adminTable.getNewCell(label, "");
		row.put(columnName, cell);

		// Changing the frequency reruns showListBoxes, so row 4 appears only for a choice other
		// than NEVER while advanced security is on.
		showCaptchaListBox.addChangeHandler(attachEvent -> showListBoxes());

		// An unmatched stored frequency selects position 0, NEVER.
		showCaptchaListBox.setSelectedIndex(getListBoxIndexFromShowCaptchaOption(getAccountManagementTransferObject().getShowCaptchaFrequency()));
		cell = adminTable.getNewCell(showCaptchaListBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addUseAdvanceSecurityRow() {
		initUseAdvanceSecurityListBox();

		Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_forgot_password_use_captcha());
		Cell cell = adminTable.getNewCell(label, "");
		row.put(columnName, cell);

		// Switching advanced security on or off reruns showListBoxes to show or hide rows 3 and 4.
		useAdvanceSecurityListBox.addChangeHandler(attachEvent -> showListBoxes());

		// true selects position 0 and false position 1.
		useAdvanceSecurityListBox.setSelectedIndex(getListBoxIndexFromUseAdvanceSecurityOption(getAccountManagementTransferObject().isUseAdvancedSecurity()));
		cell = adminTable.getNewCell(useAdvanceSecurityListBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private AccountManagementTransferObject getAccountManagementTransferObject() {
		return accountManagementUI.getAccountManagementTransferObject();
	}

	private List<SecurityMechanismTransferObject> getSecurityMechanismsList() {
		// Reads the owner's field on each call, so the box reflects whatever list the owner holds
		// when the table is built.
		return accountManagementUI.cachedSecurityMechanisms;
	}

	/**
	 * Initialize security mechanism list box
	 */
	private void initSecurityMechanismListBox() {
		// Inactive mechanisms are skipped, so positions only count active ones: for A active, B
		// inactive, C active, position 0 is A and position 1 is C.
		for (SecurityMechanismTransferObject securityMechanismTransferObject : getSecurityMechanismsList()) {
			if(securityMechanismTransferObject.isActive()) {
				securityMechanismListBox.addItem(securityMechanismTransferObject.getSecurityMechanismName(), securityMechanismTransferObject.getSecurityMechanismId());
				// getItemCount() - 1 is the position of the item just added, keeping the map in
				// step with the list.
				securityMechanismListBoxIndexMap.put(securityMechanismListBox.getItemCount() - 1, securityMechanismTransferObject.getSecurityMechanismId());
			}
		}
	}

	/**
	 * Initialize show captcha list box
	 */
	private void initShowCaptchaListBox() {
		// NEVER is added first so it sits at position 0, which the index fallbacks assume.
		showCaptchaListBox.addItem(Intl.getIntl().adm_never_use_captcha(), String.valueOf(ShowCaptchaFrequency.NEVER.getValue()));
		showCaptchaListBoxIndexMap.put(showCaptchaListBox.getItemCount() - 1, ShowCaptchaFrequency.NEVER);

		showCaptchaListBox.addItem(Intl.getIntl().adm_always_use_captcha(), String.valueOf(ShowCaptchaFrequency.ALWAYS.getValue()));
		showCaptchaListBoxIndexMap.put(showCaptchaListBox.getItemCount() - 1, ShowCaptchaFrequency.ALWAYS);

		showCaptchaListBox.addItem(Intl.getIntl().adm_adaptive_use_captcha(), String.valueOf(ShowCaptchaFrequency.ADAPTIV.getValue()));
		showCaptchaListBoxIndexMap.put(showCaptchaListBox.getItemCount() - 1, ShowCaptchaFrequency.ADAPTIV);
	}

	/**
	 * Initialize use advance security list box
	 */
	private void initUseAdvanceSecurityListBox() {
		// true is added first and false second, matching the fallback position 1 for false.
		useAdvanceSecurityListBox.addItem(Intl.getIntl().adm_forgot_password_enabled(), String.valueOf(true));
		useAdvanceSecurityListBoxIndexMap.put(useAdvanceSecurityListBox.getItemCount() - 1, true);

		useAdvanceSecurityListBox.addItem(Intl.getIntl().adm_forgot_password_disabled(), String.valueOf(false));
		useAdvanceSecurityListBoxIndexMap.put(useAdvanceSecurityListBox.getItemCount() - 1, false);
	}

	/**
	 * Depending on the selected use advance security and show captcha options, list boxes get shown or hidden
	 */
	private void showListBoxes() {
		// With advanced security on, row 3 is shown and row 4 follows the frequency: on with
		// ALWAYS shows both rows, on with NEVER shows only row 3, and off hides both.
		if (getUseAdvanceSecurityOptionFromListBoxIndex(useAdvanceSecurityListBox.getSelectedIndex())) {
			adminTable.getRowFormatter().setVisible(3, true);
			// Row 4 is hidden first, so a switch to NEVER hides it even if an earlier call had
			// shown it.
			adminTable.getRowFormatter().setVisible(4, false);

			if (!ShowCaptchaFrequency.NEVER.equals(getShowCaptchaOptionFromListBoxIndex(showCaptchaListBox.getSelectedIndex()))) {
				adminTable.getRowFormatter().setVisible(4, true);
			}

		} else {
			adminTable.getRowFormatter().setVisible(3, false);
			adminTable.getRowFormatter().setVisible(4, false);
		}
	}

	/**
	 * The columns added here are the keys every row puts its cells under, so this runs before any
	 * row is built.
	 */
	protected void makeHeader() {
		adminTable.addColumn(columnName);
		adminTable.addColumn(columnValue);
		adminTable.addPropertyStyleOnTable();
		adminTable.setColumnHeaderVisible(false);
		mainPanel.setWidget(adminTable);
	}

}
