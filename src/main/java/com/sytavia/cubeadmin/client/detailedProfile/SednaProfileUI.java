/*
 * Assembles the page for editing one profile from a profile-and-server table, a per-server table
 * set, an add-node button and, for saved profiles only, a systems table and a workflow-servers
 * table. Added and removed servers are first only flagged in the profile's server list: new ones
 * carry a client-temp new flag, and removed ones a delete flag. undo drops the new servers and
 * clears delete flags; save has every table write its fields, then keeps new servers, drops
 * flagged ones and sets the profile type from the number left. validate and hasUnsavedChanges
 * combine the answers of the tables that exist.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SednaServer;

import java.util.ArrayList;
import java.util.List;

public class SednaProfileUI extends ProfileUI {

	private VerticalPanel		contentPanel			= createContentPanel();
	private Button				addServer				= new Button();
	private SednaProfileTable	sednaProfileTable;
	private WorkflowServersTable	workflowServersTable = null;
	private SednaProfileSystemsTable serverSystemSettingsTable  = null;
	private SednaServerTables	sednaServerTables;

	public SednaProfileUI(SednaProfile profile) {
		super(profile);
		render();
		addServer.setText(Intl.getIntl().ADD_CSB_NODE());
		addServer.addClickHandler((event) -> {
			SednaServer server = new SednaServer();
			server.setClientTempNew(true);
			// The order is the list size before adding, so with two servers the new one gets 2,
			// its index in the list.
			server.setClientOrder(getProfile().getSednaServers().size());
			getProfile().getSednaServers().add(server);
			refresh();
		});
	}

	public SednaProfile getProfile() {
		return (SednaProfile) super.getProfile();
	}

	public void render() {
		super.renderButtonPanel();

		setPageTitle(("newProfile".equals(getProfile().getProfileId())) ? Intl.getIntl().adm_newServerDefinition() : Intl.getIntl().adm_serveredit());

		// Each render builds new profile and server tables, while the systems and workflow tables
		// are reused and refreshed if they already exist.
		sednaProfileTable = new SednaProfileTable(this);
		contentPanel.clear();
		contentPanel.add(sednaProfileTable);

		sednaServerTables = new SednaServerTables(this);
		contentPanel.add(sednaServerTables);

		// add server node button to panel
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.add(addServer);
		contentPanel.add(buttonPanel);
		contentPanel.setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_RIGHT);
		
		// Profiles still carrying the "newProfile" id get no systems or workflow table, so those
		// fields stay null and every later use checks for null.
		if(!"newProfile".equals(getProfile().getProfileId())){
			if(null != serverSystemSettingsTable){
				serverSystemSettingsTable.refreshUI();
			}else{
				serverSystemSettingsTable = new SednaProfileSystemsTable(this);
			}
			contentPanel.add(serverSystemSettingsTable);
		}
		

		if(!"newProfile".equals(getProfile().getProfileId())){
			if(null != getWorkflowServersTable()){
				workflowServersTable.refreshUI();
			}else{
				workflowServersTable = new WorkflowServersTable(this);
			}
			contentPanel.add(workflowServersTable);
		}

		setContent(contentPanel);
	}

	public void refresh() {
		sednaProfileTable.refresh();
		sednaServerTables.refresh();
	}

	/**
	 * No check returns early, so every table's validate runs even after one fails.
	 */
	public boolean validate() {
		boolean valid = true;

		if (!sednaProfileTable.validate())
			valid = false;

		if (!sednaServerTables.validate())
			valid = false;
		
		if(!"newProfile".equals(profile.getProfileId())){
			if(null != serverSystemSettingsTable){
				if(!serverSystemSettingsTable.validate()){
					valid = false;
				}
			}
			if(null != workflowServersTable){
				if(!workflowServersTable.validate()){
					valid = false;
				}
			}
		}
		

		return valid;
	}

	/**
	 * Returns true at the first table that reports a change; the server flags are checked only
	 * after all tables report none.
	 */
	public boolean hasUnsavedChanges() {

		if (sednaServerTables.hasUnsavedChanges())
			return true;

		if (sednaProfileTable.hasUnsavedChanges()) {
			return true;
		}
		if(!"newProfile".equals(profile.getProfileId())){
			if(null != serverSystemSettingsTable){
				if(serverSystemSettingsTable.hasUnsavedChanges()){
					return true;
				}
			}
			if(null != workflowServersTable){
				if(workflowServersTable.hasUnsavedChanges()){
					return true;
				}
			}
		}

		// Stops at the first server that is new or marked for deletion. A server both added and
		// deleted in this session cancels out and is skipped.
		for (SednaServer server : getProfile().getSednaServers()) {
			if (server.isClientTempNew() && server.isClientTempDel())
				continue;
			else if (server.isClientTempNew() || server.isClientTempDel())
				return true;
		}

		return false;
	}

	public void undo() {

		// New servers are collected first and removed after the loop, since removing from a list
		// inside a for-each over it is not allowed by the standard list iterators.
		List<SednaServer> newServerCopy = new ArrayList<SednaServer>();
		for (SednaServer server : getProfile().getSednaServers()) {
			if (server.isClientTempNew())
				newServerCopy.add(server);

			if (server.isClientTempDel())
				server.setClientTempDel(false);
		}

		for (SednaServer server : newServerCopy) {
			getProfile().getSednaServers().remove(server);
		}
	}

	public void save() {

		// Tables save before the flags are cleared, so SednaProfileTable still writes into the
		// server it edits even if that server is about to be dropped.
		sednaProfileTable.save();
		sednaServerTables.save();
		if(null != serverSystemSettingsTable){
			serverSystemSettingsTable.save();
		}
		if(null != workflowServersTable){
			workflowServersTable.save();
		}
		
		List<SednaServer> deleteCopy = new ArrayList<SednaServer>();
		for (SednaServer server : getProfile().getSednaServers()) {
			
			if (server.isClientTempNew())
				server.setClientTempNew(false);
			
			if (server.isClientTempDel())
				deleteCopy.add(server);
		}

		for (SednaServer server : deleteCopy) {
			getProfile().getSednaServers().remove(server);
		}
		
		if (getProfile().getSednaServers().size() == 1)
			getProfile().setProfileTyp(1);
		else
			getProfile().setProfileTyp(2);
	}

	public void onRPCError() {
		// Uses both the systems and the workflow table, which render creates only for profiles
		// whose id is not "newProfile".
		serverSystemSettingsTable.getAdminTable().refreshedEvent();
		workflowServersTable.getAdminTable().refreshedEvent();
	}
	
	public void refreshSystemsUI(){
		// Remaps the single editable server before the systems and workflow tables redraw.
		sednaProfileTable.refresh();
		serverSystemSettingsTable.refreshUI();
		workflowServersTable.refreshUI();
	}
	
	public void refreshUI(){
		// Rebuilds the whole page, including fresh profile and server tables.
		render();
	}

	public WorkflowServersTable getWorkflowServersTable() {
		return workflowServersTable;
	}

	public SednaProfileSystemsTable getServerSystemSettingsTable() {
		return serverSystemSettingsTable;
	}

	public SednaProfileTable getSednaProfileTable() {
		return sednaProfileTable;
	}

}
