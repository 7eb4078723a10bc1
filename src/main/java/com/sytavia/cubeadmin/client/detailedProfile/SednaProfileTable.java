/*
 * Builds the server-definition part of the profile editor: a header, the profile name, a server
 * name and port, the SSL, active, load-balancing and failover flags, and two ini rows. The name
 * and port rows edit one SednaServer and are shown only when the profile has exactly one server
 * not marked for deletion; mapSednaServer picks that server or hides the rows. Typed name and port
 * values go to the server's client-temp fields straight away and reach its saved fields only in
 * save. Checking the active box on a saved, inactive profile fetches the full profile once, per
 * server, and refreshes the UI's systems table.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SednaServer;
import com.sytavia.cubeadmin.client.ui.AdminTable;

public class SednaProfileTable extends DetailedProfileTable {

	private TextBox					serverNameTextBox		= new TextBox();
	private TextBox					serverPortTextBox		= new TextBox();
	protected CheckBox				loadBalancingCheckBox	= new CheckBox();
	protected CheckBox				transparentApplicationFailoverCheckBox	= new CheckBox();
	private AdminTable.Row<AdminTable.Column, AdminTable.Cell>		serverNameRow;
	private AdminTable.Row<AdminTable.Column, AdminTable.Cell>		serverPortRow;
	/**
	 * The one non-deleted server that the name and port boxes edit, or null when there are none or
	 * several; validate, hasUnsavedChanges and save skip the name and port while it is null.
	 */
	private SednaServer				sednaServer				= null;

	public SednaProfileTable(SednaProfileUI ui) {
		super(ui);

		makeHeader();
		addProfileNameRow();

		// Both rows are created before the change handlers and addNameRow/addPortRow, which fill
		// and add them, and are kept so their visibility can be switched later.
		serverNameRow = adminTable.createRow();
		serverPortRow = adminTable.createRow();

		serverNameTextBox.addChangeHandler(new ChangeHandler() {
			public void onChange(ChangeEvent event) {
				if (sednaServer != null)
					sednaServer.setClientTempServerName(serverNameTextBox
							.getValue());
			}
		});
		serverPortTextBox.addChangeHandler(new ChangeHandler() {
			public void onChange(ChangeEvent event) {
				if (sednaServer != null)
					sednaServer.setClientTempServerPort(serverPortTextBox
							.getValue());
			}
		});

		addNameRow();
		addPortRow();
		addSSLRow();
		addActiveRow();
		addLoadBalancingRow();
		addtransparentApplicationFailoverRow();
		addFmttxtIniRow();
		addFormIniRow();

		activeCheckBox
			.addClickHandler(event -> {
				if(null != ((CheckBox)event.getSource())){
					if(((CheckBox)event.getSource()).getValue()){
						// isAlreadyUpdated is set by the callback below, so this fetch runs at
						// most once; checking the box again after that goes to the else branch and
						// only enables fields.
						if(!((SednaProfileUI)(profileUI)).getProfile().isActive() && !"newProfile".equals(getProfile().getProfileId()) && !((SednaProfileUI)(profileUI)).getServerSystemSettingsTable().isAlreadyUpdated()){
							PleaseWaitOverlay.showPleaseWait(0);
							boolean requestSent = false;
							for(SednaServer serv : ((SednaProfileUI)(profileUI)).getProfile().getSednaServers()){
								if(null != serv){
									requestSent = true;
									// One request is sent for each non-null server, keyed by its
									// server name; each success replaces the UI's profile with its
									// result, so the last response to arrive is the one kept.
									ActionBus.getDetailedProfile(((SednaProfileUI)(profileUI)).getProfile().getProfileId(), serv.getServerName(), new AdminCallback<DetailedProfile>(){

										public void onSucceeded(DetailedProfile result) {
											if(null != result){
												if(null != ((SednaProfileUI)(profileUI)).getServerSystemSettingsTable()){
													((SednaProfileUI)(profileUI)).profile = result;
													((SednaProfileUI)(profileUI)).getServerSystemSettingsTable().setAlreadyUpdated(true);
													((SednaProfileUI)(profileUI)).getServerSystemSettingsTable().refreshUI();
												}
											}
											// The overlay is hidden whether or not the result
											// is null.
											PleaseWaitOverlay.hidePleaseWait();
										}
										
									});
								}
							}
							// With no servers no callback would run to hide the overlay, so it is
							// hidden here.
							if(!requestSent){
								PleaseWaitOverlay.hidePleaseWait();
							}
						}else{
							((SednaProfileUI)(profileUI)).getServerSystemSettingsTable().enableFields();
						}
					}else{
						((SednaProfileUI)(profileUI)).getServerSystemSettingsTable().disableActiveBoxes(true);
					}
				}
			});

		adminTable.renderRows();
		// Runs after renderRows because it calls setServerNameAndServerPortVisible, which shows or
		// hides the two rows and renders again.
		mapSednaServer();

		mainPanel.setWidth("100%");
		initWidget(mainPanel);
	}

	public SednaProfile getProfile() {
		return (SednaProfile) super.getProfile();
	}

	public void setServerNameAndServerPortVisible(boolean flag) {
		// Hiding the rows also drops the edited server, so a hidden name or port is never
		// validated, compared or saved.
		if (!flag)
			sednaServer = null;

		serverNameRow.setVisible(flag);
		serverPortRow.setVisible(flag);
		adminTable.renderRows();
	}

	/**
	 * Needs a non-null sednaServer; shows the client-temp values, so unsaved edits survive a
	 * refresh instead of being reset to the saved name and port.
	 */
	private void refreshServerNameAndServerPortTextField() {
		serverNameTextBox.setValue(sednaServer.getClientTempServerName());
		serverPortTextBox.setValue(sednaServer.getClientTempServerPort());
	}

	private void addNameRow() {
		Label key = new Label(Intl.getIntl().sedna_ServerName());
		AdminTable.Cell cell = adminTable.getNewCell(key, "");
		serverNameRow.put(columnName, cell);

		ValidatorHelper.addOnTheFlyValitdator(serverNameTextBox,
				ValidatorHelper.Type.EMPTY_VALIDATION);
		serverNameTextBox.setWidth("100%");
		cell = adminTable.getNewCell(serverNameTextBox, "");
		serverNameRow.put(columnValue, cell);

		adminTable.addRow(serverNameRow);
	}

	private void addPortRow() {
		Label key = new Label(Intl.getIntl().sedna_ServerPort());
		AdminTable.Cell cell = adminTable.getNewCell(key, Intl.getIntl()
				.sedna_ServerPort());
		serverPortRow.put(columnName, cell);

		ValidatorHelper.addOnTheFlyValitdator(serverPortTextBox,
				ValidatorHelper.Type.INTEGER_AND_EMPTY_VALIDATION);
		serverPortTextBox.setWidth("100%");
		cell = adminTable.getNewCell(serverPortTextBox, "");
		serverPortRow.put(columnValue, cell);

		adminTable.addRow(serverPortRow);
	}

	/**
	 * Each check sets a flag rather than returning early, so super.validate always runs as well.
	 */
	public boolean validate() {
		boolean valid = true;

		if (sednaServer != null) {
			if (ValidatorHelper.isEmpty(serverNameTextBox))
				valid = false;

			if (ValidatorHelper.isEmpty(serverPortTextBox)
					|| !ValidatorHelper.isInteger(serverPortTextBox))
				valid = false;
		}

		if (!super.validate())
			valid = false;

		return valid;
	}

	public void onProfileNameChanged() {
		// Defaults are filled only while both boxes are empty, so a name or port the user typed is
		// never overwritten.
		if ("".equals(serverNameTextBox.getText())
				&& "".equals(serverPortTextBox.getText())) {
			serverNameTextBox.setValue(serverProfileTextBox.getText(), true);
			// The returned value is ignored.
			ValidatorHelper.isEmpty(serverNameTextBox);
			if (sednaServer != null)
				sednaServer.setClientTempServerName(serverNameTextBox.getValue());

			serverPortTextBox.setValue("8080", true);
			ValidatorHelper.isEmpty(serverPortTextBox);
			if (sednaServer != null)
				sednaServer.setClientTempServerPort(serverPortTextBox.getValue());
		}
	}

	public boolean hasUnsavedChanges() {
		if (sednaServer != null) {
			// The saved name and port may be null, as for a server added with the add-node button.
			if (!serverNameTextBox.getValue().equals(
					sednaServer.getServerName()))
				return true;

			// String.equals returns false for a null saved port, so a server with no saved port
			// counts as changed.
			if (!serverPortTextBox.getValue().equals(
					sednaServer.getServerPort()))
				return true;
		}
		return super.hasUnsavedChanges();
	}

	public void save() {
		// The base fields are saved first; then the boxes are copied from the client-temp stage
		// into the server's saved name and port.
		super.save();

		if (sednaServer != null) {
			sednaServer.setServerName(serverNameTextBox.getValue());
			sednaServer.setServerPort(serverPortTextBox.getValue());
		}
		// A flag is written only when its box is shown and enabled; otherwise the profile keeps
		// its current value.
		if (loadBalancingCheckBox != null && loadBalancingCheckBox.isVisible() && loadBalancingCheckBox.isEnabled()) {
			getProfile().setLoadBalancing(loadBalancingCheckBox.getValue());
		}
		if (transparentApplicationFailoverCheckBox != null && transparentApplicationFailoverCheckBox.isVisible() && transparentApplicationFailoverCheckBox.isEnabled()) {
			getProfile().setTransparentApplicationFailover(transparentApplicationFailoverCheckBox.getValue());
		}
	}

	public void refresh() {
		mapSednaServer();
	}

	protected void addLoadBalancingRow() {
		AdminTable.Row<AdminTable.Column, AdminTable.Cell> row3 = adminTable.createRow();

		Label key3 = new Label(Intl.getIntl().ADM_LOADBALANCING());
		AdminTable.Cell cell3 = adminTable.getNewCell(key3, "");
		row3.put(columnName, cell3);

		// The box starts with the profile's stored value; getProfile must already work here, as
		// this runs from the constructor.
		loadBalancingCheckBox.setValue(getProfile().useLoadBalancing());
		AdminTable.Cell cell4 = adminTable.getNewCell(loadBalancingCheckBox, "");
		row3.put(columnValue, cell4);

		adminTable.addRow(row3);
	}

	protected void addtransparentApplicationFailoverRow() {
		AdminTable.Row<AdminTable.Column, AdminTable.Cell> row3 = adminTable.createRow();

		Label key3 = new Label(Intl.getIntl().ADM_TRANSPARENT_APPLICATION_FAILOVER());
		AdminTable.Cell cell3 = adminTable.getNewCell(key3, "");
		row3.put(columnName, cell3);

		transparentApplicationFailoverCheckBox.setValue(getProfile().useTransparentApplicationFailover());
		AdminTable.Cell cell4 = adminTable.getNewCell(transparentApplicationFailoverCheckBox, "");
		row3.put(columnValue, cell4);		

		adminTable.addRow(row3);
	}
	
	private void mapSednaServer() {
		boolean foundOnlyOneNotDeletedServer = false;
		// For servers [A deleted, B, C], B is taken first, then C clears the flag and ends the
		// loop, so the rows are hidden; for [A deleted, B], B is kept and shown; an empty list
		// hides them.
		for (SednaServer server : getProfile().getSednaServers()) {
			if (server.isClientTempDel())
				continue;

			if (foundOnlyOneNotDeletedServer == true) {
				foundOnlyOneNotDeletedServer = false;
				break;
			}

			sednaServer = server;
			foundOnlyOneNotDeletedServer = true;
		}

		if (foundOnlyOneNotDeletedServer && sednaServer != null) {
			refreshServerNameAndServerPortTextField();
			setServerNameAndServerPortVisible(true);
		} else {
			// This also sets sednaServer to null, undoing the assignment made when a second server
			// was found.
			setServerNameAndServerPortVisible(false);
		}
	}

}
