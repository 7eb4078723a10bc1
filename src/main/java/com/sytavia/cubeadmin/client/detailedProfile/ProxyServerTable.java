/*
 * Shows a profile's proxy-server settings as a two-column label and value table, and keeps its
 * widgets in step with the profile's ProxyServer model. The constructor builds the rows only when
 * a proxy server is present, copying model values into the widgets, and it starts a refresh at
 * once if both URL and port are filled. The table's refresh event defers a server call and locks
 * the fields that call will overwrite. The callback stores the returned proxy in the profile, then
 * unlocks and reloads those fields. validate, hasUnsavedChanges and save then read the widgets,
 * and save writes all of them back into the model.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.ProxyServer;
import com.sytavia.cubeadmin.client.ui.AdminTable;

public class ProxyServerTable extends Composite {

	private TextBox serverNameTextBox = new TextBox();
	private TextBox serverPortTextBox = new TextBox();
	private TextBox seratioNameTextBox = new TextBox();
	private TextBox seratioPortTextBox = new TextBox();
	private TextBox urlTextBox = new TextBox();
	private TextBox portTextBox = new TextBox();
	private CheckBox encryptedCommunicationActiveCheckBox = new CheckBox();
	private CheckBox debugModeActiveCheckBox = new CheckBox();
	private CheckBox activeCheckBox = new CheckBox();
	private ListBox protocolListBox = new ListBox();

	private ITAProfile profile = null;

	/**
	 * Handles the result of refreshProxyServerInfo. On success, the returned proxy must replace
	 * the profile's one before refreshUI reads it back, so the first two calls cannot swap. Both
	 * paths then report back to the table with refreshedEvent.
	 */
	private AdminCallback<ProxyServer> callback = new AdminCallback<ProxyServer>() {

		@Override
		public void onSucceeded(ProxyServer proxy) {
			profile.setProxyServer(proxy);
			refreshUI();
			adminTable.refreshedEvent();
		}

		@Override
		public void onFailure(Throwable thr) {
			super.onFailure(thr);
			adminTable.refreshedEvent();
		}
	};

	/**
	 * Besides the base refresh handling, the table's refresh event runs refresh() to fetch current
	 * proxy data and lock the affected fields.
	 */
	private AdminTable adminTable = new AdminTable(Intl.getIntl().adm_proxyOptions(), true, true) {
		@Override
		public void refreshEvent() {
			super.refreshEvent();
			refresh();
		}
	};
	private SimplePanel mainPanel = new SimplePanel();

	/**
	 * Field initializers run in declaration order, so these two must stay below adminTable, which
	 * they call.
	 */
	protected AdminTable.Column columnName = adminTable.getNewColumn("name", false);
	protected AdminTable.Column columnValue = adminTable.getNewColumn("value", false);

	public ProxyServerTable(ITAProfile profile) {
		this.profile = profile;

		// With no profile or no proxy server, no rows are built and mainPanel stays empty.
		// hasUnsavedChanges and save call getProxyServer() without a check, so they assume this
		// branch was taken.
		if (profile != null && profile.getProxyServer() != null) {
			// makeHeader runs first so the table has its columns and sits in mainPanel before any
			// row is added.
			makeHeader();
			addActiveRow();
			addURLRow();
			addItaServerNameRow();
			addItaServerPortRow();
			addSeratioServerNameRow();
			addSeratioServerPortRow();
			addEncryptionRow();
			addDebugRow();

			// An automatic refresh starts only when both URL and port are non-null and non-empty.
			// Otherwise the fields keep the values copied from the model.
			if (profile.getProxyServer().getUrl() != null && !"".equals(profile.getProxyServer().getUrl())) {
				if (profile.getProxyServer().getPort() != null && !"".equals(profile.getProxyServer().getPort())) {
					adminTable.refreshEvent();
				}
			}

			adminTable.renderRows();
			adminTable.close();
		}

		initWidget(mainPanel);
	}

	private void refresh() {
		// The request and the locking run after the current event has finished. Only the six
		// fields the callback will overwrite are made read-only or disabled. Active, protocol, URL
		// and port stay editable.
		Scheduler.get().scheduleDeferred(() -> {
			if (profile.getProxyServer() != null) {
				ActionBus.refreshProxyServerInfo(profile.getProxyServer(), callback);
			}

			// Lock UI-fields until the refreshed proxy server info arrives
			serverNameTextBox.setReadOnly(true);
			serverPortTextBox.setReadOnly(true);
			seratioNameTextBox.setReadOnly(true);
			seratioPortTextBox.setReadOnly(true);
			encryptedCommunicationActiveCheckBox.setEnabled(false);
			debugModeActiveCheckBox.setEnabled(false);
		});
	}

	/**
	 * Counterpart of refresh. It reopens the six locked fields and reloads them from the proxy the
	 * callback just stored, replacing anything typed there in the meantime.
	 */
	private void refreshUI() {
		serverNameTextBox.setReadOnly(false);
		serverNameTextBox.setValue(profile.getProxyServer().getItaServerName());
		serverPortTextBox.setReadOnly(false);
		serverPortTextBox.setValue(profile.getProxyServer().getItaServerPort());
		seratioNameTextBox.setReadOnly(false);
		seratioNameTextBox.setValue(profile.getProxyServer().getSeratioServerName());
		seratioPortTextBox.setReadOnly(false);
		seratioPortTextBox.setValue(profile.getProxyServer().getSeratioServerPort());
		encryptedCommunicationActiveCheckBox.setEnabled(true);
		encryptedCommunicationActiveCheckBox.setValue(profile.getProxyServer().isEncryptedCommunicationActive());
		debugModeActiveCheckBox.setEnabled(true);
		debugModeActiveCheckBox.setValue(profile.getProxyServer().isDebugModeActive());
	}

	private void addItaServerNameRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label(Intl.getIntl().adm_archivServerName());
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		// The validator gets activeCheckBox, the same box validate() uses to decide whether these
		// fields are required at all.
		ValidatorHelper.addOnTheFlyValitdator(serverNameTextBox, ValidatorHelper.Type.EMPTY_VALIDATION,
				activeCheckBox);
		serverNameTextBox.setValue(profile.getProxyServer().getItaServerName());

		// Add value text box
		cell = adminTable.getNewCell(serverNameTextBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addItaServerPortRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label(Intl.getIntl().adm_archivServerPort());
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		// Ports use the integer-or-empty check while typing. validate() also rejects an empty port
		// when the proxy is active.
		ValidatorHelper.addOnTheFlyValitdator(serverPortTextBox, ValidatorHelper.Type.INTEGER_AND_EMPTY_VALIDATION,
				activeCheckBox);
		serverPortTextBox.setValue(profile.getProxyServer().getItaServerPort());

		// Add value text box
		cell = adminTable.getNewCell(serverPortTextBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addSeratioServerNameRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label(Intl.getIntl().adm_seratioServerName());
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		ValidatorHelper.addOnTheFlyValitdator(seratioNameTextBox, ValidatorHelper.Type.EMPTY_VALIDATION,
				activeCheckBox);
		seratioNameTextBox.setValue(profile.getProxyServer().getSeratioServerName());

		// Add value text box
		cell = adminTable.getNewCell(seratioNameTextBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addSeratioServerPortRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label(Intl.getIntl().adm_seratioServerPort());
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		ValidatorHelper.addOnTheFlyValitdator(seratioPortTextBox, ValidatorHelper.Type.INTEGER_AND_EMPTY_VALIDATION,
				activeCheckBox);
		seratioPortTextBox.setValue(profile.getProxyServer().getSeratioServerPort());

		// Add value text box
		cell = adminTable.getNewCell(seratioPortTextBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addEncryptionRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label("Encrypted Communication");
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		encryptedCommunicationActiveCheckBox
				.setValue(profile.getProxyServer().isEncryptedCommunicationActive());
		cell = adminTable.getNewCell(encryptedCommunicationActiveCheckBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addDebugRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label("Debug Mode");
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		debugModeActiveCheckBox
				.setValue(profile.getProxyServer().isDebugModeActive());
		cell = adminTable.getNewCell(debugModeActiveCheckBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addURLRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label(Intl.getIntl().proxy_ip());
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		// Add value text box
		HorizontalPanel horizontalPanel = new HorizontalPanel();
		horizontalPanel.setWidth("100%");

		// Add protocolListBox
		protocolListBox.addItem("http://", "http");
		protocolListBox.addItem("https://", "https");
		// Any stored protocol other than "https", null included, is replaced in the model by
		// "http". This keeps hasUnsavedChanges from reporting a change right after loading and
		// keeps getProtocol() non-null for its equals call. Index 0 is http and index 1 is https,
		// matching the addItem order.
		if ("https".equals(profile.getProxyServer().getProtocol())) {
			protocolListBox.setSelectedIndex(1);
		} else {
			// initialize with default value
			profile.getProxyServer().setProtocol("http");
			protocolListBox.setSelectedIndex(0);
		}
		horizontalPanel.add(protocolListBox);
		horizontalPanel.setCellWidth(protocolListBox, "10%");

		ValidatorHelper.addOnTheFlyValitdator(urlTextBox, ValidatorHelper.Type.EMPTY_VALIDATION, activeCheckBox);
		urlTextBox.setValue(profile.getProxyServer().getUrl());
		horizontalPanel.add(urlTextBox);
		horizontalPanel.setCellWidth(urlTextBox, "80%");
		ValidatorHelper.addOnTheFlyValitdator(portTextBox, ValidatorHelper.Type.INTEGER_AND_EMPTY_VALIDATION,
				activeCheckBox);
		portTextBox.setValue(profile.getProxyServer().getPort());
		horizontalPanel.add(portTextBox);
		horizontalPanel.setCellWidth(portTextBox, "10%");

		horizontalPanel.setSpacing(0);
		cell = adminTable.getNewCell(horizontalPanel, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);
	}

	private void addActiveRow() {
		AdminTable.Row row = adminTable.createRow();

		// Add name label
		Label navigationTableSimpleLabel = new Label(Intl.getIntl().proxy_on());
		AdminTable.Cell cell = adminTable.getNewCell(navigationTableSimpleLabel, "");
		row.put(columnName, cell);

		activeCheckBox.setValue(profile.getProxyServer().isActive());
		cell = adminTable.getNewCell(activeCheckBox, "");
		row.put(columnValue, cell);

		adminTable.addRow(row);

	}

	private void makeHeader() {
		adminTable.addColumn(columnName);
		adminTable.addColumn(columnValue);

		adminTable.addPropertyStyleOnTable();
		adminTable.setColumnHeaderVisible(false);

		mainPanel.setWidget(adminTable);
	}

	/**
	 * When the active box is unchecked, this returns true without checking anything. Otherwise
	 * every check runs even after one fails, and the result is false if any fails. Names and URL
	 * must be non-empty, and all three ports must be non-empty integers. Example: active with
	 * server port "80a" gives false.
	 */
	public boolean validate() {

		boolean isValid = true;

		// fields must be filled only in case activeCheckBox is checked
		if (activeCheckBox.getValue()) {

			if (ValidatorHelper.isEmpty(serverNameTextBox)) {
				isValid = false;
			}
			if (ValidatorHelper.isEmpty(serverPortTextBox) || !ValidatorHelper.isInteger(serverPortTextBox)) {
				isValid = false;
			}

			if (ValidatorHelper.isEmpty(seratioNameTextBox)) {
				isValid = false;
			}
			if (ValidatorHelper.isEmpty(seratioPortTextBox) || !ValidatorHelper.isInteger(seratioPortTextBox)) {
				isValid = false;
			}
			
			if (ValidatorHelper.isEmpty(urlTextBox)) {
				isValid = false;
			}

			if (ValidatorHelper.isEmpty(portTextBox) || !ValidatorHelper.isInteger(portTextBox)) {
				isValid = false;
			}

		}

		return isValid;
	}

	public boolean hasUnsavedChanges() {
		// !model == box is true exactly when the two booleans differ. Example: model active true
		// and box unchecked gives !true == false, which is true.
		if (!profile.getProxyServer().isActive() == activeCheckBox.getValue()) {
			return true;
		}

		// String fields are compared with a null model value treated as empty, matching the text an
		// empty box returns.
		if (differs(profile.getProxyServer().getItaServerName(), serverNameTextBox.getValue())) {
			return true;
		}

		if (differs(profile.getProxyServer().getItaServerPort(), serverPortTextBox.getValue())) {
			return true;
		}

		if (differs(profile.getProxyServer().getPort(), portTextBox.getValue())) {
			return true;
		}

		if (differs(profile.getProxyServer().getUrl(), urlTextBox.getValue())) {
			return true;
		}

		// Protocol is compared with equals on the model value, so this relies on addURLRow having
		// set a non-null protocol. The list value is "http" or "https".
		if (!profile.getProxyServer().getProtocol().equals(protocolListBox.getValue(protocolListBox.getSelectedIndex()))) {
			return true;
		}

		if (differs(profile.getProxyServer().getSeratioServerName(), seratioNameTextBox.getValue())) {
			return true;
		}

		if (differs(profile.getProxyServer().getSeratioServerPort(), seratioPortTextBox.getValue())) {
			return true;
		}

		if (!profile.getProxyServer().isEncryptedCommunicationActive() == encryptedCommunicationActiveCheckBox.getValue()) {
			return true;
		}

		if (!profile.getProxyServer().isDebugModeActive() == debugModeActiveCheckBox.getValue()) {
			return true;
		}

		return false;
	}

	/**
	 * Null on either side counts as "". So differs(null, "") is false, while differs("8080",
	 * "8081") is true.
	 */
	private static boolean differs(String model, String value) {
		return !(model == null ? "" : model).equals(value == null ? "" : value);
	}

	/**
	 * Copies every widget back into the current ProxyServer, including the fields refreshUI last
	 * loaded from the server. Like hasUnsavedChanges, it needs a non-null proxy server.
	 */
	public void save() {
		profile.getProxyServer().setActive(activeCheckBox.getValue());
		profile.getProxyServer().setItaServerName(serverNameTextBox.getValue());
		profile.getProxyServer().setItaServerPort(serverPortTextBox.getValue());
		profile.getProxyServer().setPort(portTextBox.getValue());
		profile.getProxyServer().setUrl(urlTextBox.getValue());
		profile.getProxyServer().setProtocol(protocolListBox.getValue(protocolListBox.getSelectedIndex()));
		profile.getProxyServer().setSeratioServerName(seratioNameTextBox.getValue());
		profile.getProxyServer().setSeratioServerPort(seratioPortTextBox.getValue());
		profile.getProxyServer().setEncryptedCommunicationActive(encryptedCommunicationActiveCheckBox.getValue());
		profile.getProxyServer().setDebugModeActive(debugModeActiveCheckBox.getValue());
	}

}
