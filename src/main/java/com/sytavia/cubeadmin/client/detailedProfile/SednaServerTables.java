/*
 * Shows one SednaServerTable for each non-deleted server of the profile and passes validate,
 * hasUnsavedChanges and save on to them. render rebuilds everything: it sorts the profile's own
 * server list by client order and renumbers the non-deleted servers from 1. It then builds a table
 * for each of them and drops deleted servers from the profile list. With exactly one non-deleted
 * server the container is hidden and no tables are built, so the delegating methods then loop over
 * an empty list.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeadmin.client.transfer.SednaServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SednaServerTables extends Composite{
	
	private SimplePanel mainPanel;
	private VerticalPanel serverTables;
	private VerticalPanel mainVP;
	private SednaProfileUI sednaProfileUi;
	/**
	 * Ascending by client order; e.g. orders 3 and 1 give 2, so the server with order 1 comes
	 * first.
	 */
	Comparator<SednaServer> comp =new Comparator<SednaServer>(){
		
		@Override
		public int compare(SednaServer o1, SednaServer o2) { 
			
			return (o1.getClientOrder()- o2.getClientOrder());
			
		}
	};

	private List<SednaServerTable> sednaServerTables;

	public SednaServerTables(SednaProfileUI sednaProfileUi) {
		mainPanel = new SimplePanel();
		serverTables = new VerticalPanel();
		mainVP = new VerticalPanelRTLCompatible();
		sednaServerTables = new ArrayList<SednaServerTable>();
		this.sednaProfileUi = sednaProfileUi;
		
		render();
		mainVP.add(serverTables);
		mainVP.setCellHorizontalAlignment(serverTables, HasHorizontalAlignment.ALIGN_LEFT);
		mainPanel.add(mainVP);
		serverTables.setWidth("100%");
		mainVP.setWidth("100%");
		mainPanel.setWidth("100%");
		initWidget(mainPanel);
		
	}

	public void render() {
        // remove all the server tables from screen.
        this.sednaServerTables.clear();
        this.serverTables.clear();
        
        // Sorts the profile's list in place; the renumbering below and each table's order box
        // follow this order.
        Collections.sort(this.sednaProfileUi.getProfile().getSednaServers(), comp);
        
        // if there is exactly one server that is not deleted,
        // the tables are not shown.
        int countActions = 0;
        List<SednaServer> tempNonActiveOrders = new ArrayList<SednaServer>();
        for (SednaServer sednaServer: this.sednaProfileUi.getProfile().getSednaServers()) {
            if (sednaServer.isClientTempDel()) {
                tempNonActiveOrders.add(sednaServer);
            } else {
                countActions++;
            }
        }
        
        

        // normal render.
        
       
        if (countActions == 1  || this.sednaProfileUi.getProfile()==null) {
            this.serverTables.setVisible(false);
        } else {
            this.serverTables.setVisible(true);
            int count=1;
            for (SednaServer sednaServer: this.sednaProfileUi.getProfile().getSednaServers()) {
                if (!sednaServer.isClientTempDel()) {
                    // Closes gaps: sorted orders [1, 2 deleted, 5] become 1 and 2 for the two kept
                    // servers.
                    sednaServer.setClientOrder(count);
                    SednaServerTable sednaServerTable;
                    sednaServerTable = new SednaServerTable(sednaServer, sednaProfileUi);
                    this.sednaServerTables.add(sednaServerTable);
                    this.serverTables.add(sednaServerTable);
                    count++;
                }
            }
        }
        // in every case, remove the deleted servers from the profile.
        if (null != tempNonActiveOrders && !tempNonActiveOrders.isEmpty()) {
            for (SednaServer sednaServer: tempNonActiveOrders) {
                this.sednaProfileUi.getProfile().getSednaServers().remove(sednaServer);
            }
        }
        
       tempNonActiveOrders.clear();
    }
	
	public boolean validate() {
		boolean validationStatus = true;
		
	
				// Every table is checked, not just up to the first failure.
				for (SednaServerTable serverTable: this.sednaServerTables) {
					if (!serverTable.validate()) {
						validationStatus = false;
					}
				}
		return validationStatus;
	}
	
	public boolean hasUnsavedChanges() {
		// Stops at the first table reporting a change.
		for (SednaServerTable serverTable: this.sednaServerTables) {
			if (serverTable.hasUnsavedChanges()) {
				return true;
			}
		}

		return false;
	}
	
	public void save() {
		for (SednaServerTable serverTable : this.sednaServerTables) {
			serverTable.save();
		}
		
    }
	
	public void refresh() {
		// Edits survive this rebuild, since the change handlers already stored them in the
		// client-temp fields that new tables load.
		render();
	}
	
}
