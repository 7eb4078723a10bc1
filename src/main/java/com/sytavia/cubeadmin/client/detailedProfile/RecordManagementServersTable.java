/*
 * Lists the record-management servers of the profile held by a ProfileUI, one row per server with
 * its display name, an active checkbox and a URL text box. Each server object is mapped to its
 * checkbox and text box. validate, hasUnsavedChanges and save work through those maps, and save
 * writes the widget values into the same server objects. The table's refresh event disables every
 * widget and asks the ProfileUI to reload its systems. refreshUI then builds a fresh table and
 * renders the rows again.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.RecordManagementServer;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class RecordManagementServersTable extends Composite {

	private AdminTable adminTable;
	private AdminTable.Column columnSystem;
	private AdminTable.Column columnActive;
	private AdminTable.Column columnServerUrl;

	/**
	 * These maps are keyed by the server objects themselves, so lookups use
	 * RecordManagementServer's equals and hashCode. A server equal to an earlier one would replace
	 * that server's widgets.
	 */
	private Map<RecordManagementServer, TextBox> recordManagementServerUrlTextBoxes = new HashMap<RecordManagementServer, TextBox>();
	private Map<RecordManagementServer, CheckBox> recordManagementServerCheckBoxes = new HashMap<RecordManagementServer, CheckBox>();
	private SimplePanel mainPanel;

	private ProfileUI uiProfile;

	public RecordManagementServersTable(ProfileUI uiProfile) {
		mainPanel = new SimplePanel();
		this.uiProfile = uiProfile;
		createAdminTable();
		render();
		initWidget(mainPanel);
	}

	/**
	 * Each call builds a new table and new column objects, so after refreshUI the columns belong
	 * to the new table. When uiProfile is null, the refresh handler does only the base handling.
	 */
	public void createAdminTable() {
		adminTable = new AdminTable(Intl.getIntl().adm_recordsManager(), true, true) {
			@Override
			public void refreshEvent() {
				super.refreshEvent();
				if (uiProfile != null) {
					disableFields();
					uiProfile.refreshSystems();
				}
			}
		};

		columnSystem = adminTable.getNewColumn(Intl.getIntl().adm_systemname(), true);

		columnActive = adminTable.getNewColumn(Intl.getIntl().adm_Active(), false);
		columnServerUrl = adminTable.getNewColumn(Intl.getIntl().adm_URL(), false);

	}

	public void render() {
		// Clearing first drops the widgets of a previous render, so validate, hasUnsavedChanges
		// and save see only the rows now shown. When there is no profile or its list is empty, no
		// header or rows are built and mainPanel is not given this table.
		recordManagementServerUrlTextBoxes.clear();
		recordManagementServerCheckBoxes.clear();

		if (uiProfile.getProfile() != null) {
			if (!((ITAProfile) uiProfile.getProfile()).getRecordManagementServer().isEmpty()) {
				makeHeader();
				for (RecordManagementServer recordManagementServer : ((ITAProfile) uiProfile.getProfile())
						.getRecordManagementServer()) {
					addRow(recordManagementServer);
				}
				adminTable.renderRows();
			}
		}
	}

	private void addRow(RecordManagementServer recordManagementServer) {
		AdminTable.Row row = adminTable.createRow();
		createAndAddNameCell(recordManagementServer, row);
		// The checkbox cell is built before the URL cell because createAndAddServerUrlCell looks
		// up this server's checkbox in the map to hand to its validator. In the other order, that
		// lookup would return null.
		createAndAddCheckboxCell(recordManagementServer, row);
		createAndAddServerUrlCell(recordManagementServer, row);
		adminTable.addRow(row);
	}

	private void createAndAddServerUrlCell(final RecordManagementServer recordManagementServer,
			AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
		AdminTable.Cell cell;
		TextBox serverUrlTextBox = new TextBox();
		recordManagementServerUrlTextBoxes.put(recordManagementServer, serverUrlTextBox);
		ValidatorHelper.addOnTheFlyValitdator(serverUrlTextBox, ValidatorHelper.Type.EMPTY_VALIDATION,
				recordManagementServerCheckBoxes.get(recordManagementServer));
		serverUrlTextBox.setValue(recordManagementServer.getServerUrl());
		cell = adminTable.getNewCell(serverUrlTextBox, "");
		row.put(columnServerUrl, cell);
	}

	private void createAndAddNameCell(RecordManagementServer recordManagementServer,
			AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
		AdminTable.Cell cell;
		Label navigationTableSimpleLabel = new Label(recordManagementServer.getDisplayName());
		// Removed servers stay in the list but get the "removedSystem" style.
		if (recordManagementServer.isRemoved()) {
			navigationTableSimpleLabel.addStyleName("removedSystem");
		}
		cell = adminTable.getNewCell(navigationTableSimpleLabel, recordManagementServer.getDisplayName());
		row.put(columnSystem, cell);
	}

	private void createAndAddCheckboxCell(final RecordManagementServer recordManagementServer,
			AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
		AdminTable.Cell cell;

		CheckBox checkBox = new CheckBox();
		recordManagementServerCheckBoxes.put(recordManagementServer, checkBox);

		checkBox.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// If the url is empty and user checks the checkbox, fill in the seratio server
				// name as a placeholder
				if (checkBox.getValue() && (recordManagementServer.getServerUrl() == null
						|| "".equals(recordManagementServer.getServerUrl()))) {
					recordManagementServerUrlTextBoxes.get(recordManagementServer).setText("http://"
							+ ((ITAProfile) uiProfile.getProfile()).getSeratioName() + ":8080/itaxmlserver/webservice");
				}
			}
		});

		checkBox.setValue(recordManagementServer.isActive());
		cell = adminTable.getNewCell(checkBox, String.valueOf(recordManagementServer.isActive()));
		row.put(columnActive, cell);
	}

	/**
	 * The refresh handler calls this to lock every row while the systems reload. enableFields
	 * undoes it.
	 */
	public void disableFields() {
		for (TextBox textBox : recordManagementServerUrlTextBoxes.values()) {
			textBox.setEnabled(false);
		}
		for (CheckBox checkBox : recordManagementServerCheckBoxes.values()) {
			checkBox.setEnabled(false);
		}
	}

	public void enableFields() {
		for (TextBox textBox : recordManagementServerUrlTextBoxes.values()) {
			textBox.setEnabled(true);
		}
		for (CheckBox checkBox : recordManagementServerCheckBoxes.values()) {
			checkBox.setEnabled(true);
		}
	}

	private void makeHeader() {
		adminTable.addColumn(columnSystem);
		columnActive.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		adminTable.addColumn(columnActive);
		adminTable.addColumn(columnServerUrl);
		adminTable.addPropertyStyleOnTable();
		mainPanel.setWidget(adminTable);
	}

	/**
	 * Walks the profile's list rather than the maps, so each listed server must have been
	 * rendered, or the map lookup yields null. An active row with an empty URL makes the result
	 * false. An inactive row has any validation error on its URL box removed. Every row is visited
	 * even after a failure.
	 */
	public boolean validate() {
		boolean isValid = true;
		for (RecordManagementServer recordManagementServer : ((ITAProfile) uiProfile.getProfile())
				.getRecordManagementServer()) {
			if (recordManagementServerCheckBoxes.get(recordManagementServer).getValue()) {
				if (ValidatorHelper.isEmpty(recordManagementServerUrlTextBoxes.get(recordManagementServer))) {
					isValid = false;
					continue;
				}
			} else {
				ValidatorHelper.removeValidationError(recordManagementServerUrlTextBoxes.get(recordManagementServer));
			}
		}
		return isValid;
	}

	public void refreshUI() {
		createAdminTable();
		render();
	}

	public AdminTable getAdminTable() {
		return adminTable;
	}

	/**
	 * A server with a null stored URL is compared as having an empty URL.
	 */
	public boolean hasUnsavedChanges() {
		// Stops at the first difference and checks all URLs before any active states.
		for (Entry<RecordManagementServer, TextBox> entry : recordManagementServerUrlTextBoxes.entrySet()) {
			if (!(entry.getKey().getServerUrl() == null ? "" : entry.getKey().getServerUrl())
					.equals(entry.getValue().getValue())) {
				return true;
			}
		}

		for (Entry<RecordManagementServer, CheckBox> entry : recordManagementServerCheckBoxes.entrySet()) {
			// !stored == box is true exactly when the two booleans differ.
			if (!entry.getKey().isActive() == entry.getValue().getValue()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Writes each text box and checkbox into its server object. These are the objects render took
	 * from the profile's list, so the profile itself changes.
	 */
	public void save() {
		for (Entry<RecordManagementServer, TextBox> entry : recordManagementServerUrlTextBoxes.entrySet()) {
			entry.getKey().setServerUrl(entry.getValue().getValue());
		}

		for (Entry<RecordManagementServer, CheckBox> entry : recordManagementServerCheckBoxes.entrySet()) {
			entry.getKey().setActive(entry.getValue().getValue());
		}
	}
}
