/*
 * A widget for editing one SednaServer entry of the profile: a two-row table with a name box and a
 * port box, and a header with an order list box and a close image. The constructor builds the
 * header and rows only for a non-null server. Change handlers copy edits at once into the server's
 * client-temp fields, and save() later writes the box values into the saved name, port and order.
 * validate() and hasUnsavedChanges() read the boxes, the latter comparing them with the saved
 * values. Clicking the close image marks the server deleted, detaches this widget and asks the
 * owning profile UI to refresh.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.SednaServer;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Cell;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

public class SednaServerTable extends Composite {
	
	private AdminTable adminTable;
	private TextBox serverNameTextBox;
	private TextBox serverPortTextBox; 
	private Column columnName;
	private Column columnValue;
	private ListBox orderBox;
	private HorizontalPanel headerPanel;
	private HorizontalPanel orderPanel;
	private SednaServer sednaServer;
	private VerticalPanel mainPanel;
	private SednaProfileUI sednaProfileUi;
	
	/**
	 * With a null server this.sednaServer stays null and the table is never added to mainPanel, so
	 * the widget shows only the line break.
	 */
	public SednaServerTable(final SednaServer sednaServer, SednaProfileUI sednaProfileUi) {
		adminTable = new AdminTable(Intl.getIntl().navigation_ita_serversscript());
		serverNameTextBox = new TextBox();
		serverPortTextBox = new TextBox();
		columnName = adminTable.getNewColumn("name", false);
		columnValue = adminTable.getNewColumn("value", false);
		orderBox = new ListBox();
		headerPanel = new HorizontalPanelRTLCompatible();
		orderPanel = new HorizontalPanelRTLCompatible(); 
		this.sednaServer = null;
		mainPanel = new VerticalPanelRTLCompatible();
		this.sednaProfileUi = sednaProfileUi;
		headerPanel.setWidth("100%");
		if (sednaServer != null) {
			// Must be set before makeHeader, which compares profile servers against
			// this.sednaServer to preselect the order item.
			this.sednaServer = sednaServer;
			makeHeader();
			
			// add change handlers.
			serverNameTextBox.addChangeHandler(event -> {
                if(sednaServer != null)
                  sednaServer.setClientTempServerName(serverNameTextBox.getValue());
            });
			
			serverPortTextBox.addChangeHandler(event -> {
                if(sednaServer != null)
                   sednaServer.setClientTempServerPort(serverPortTextBox.getValue());
            });	 

            // Item values are the strings "1".."n" added in makeHeader, so the parse gets a plain
            // number.
            orderBox.addChangeHandler(event -> {
                if (sednaServer != null)
                    sednaServer.setClientOrder(Integer.parseInt(orderBox.getValue(orderBox.getSelectedIndex())));
            });	
			
			// add rows.
			addNameRow(sednaServer);
			addPortRow(sednaServer);
			
			// render the table.
			adminTable.renderRows();
		}
		mainPanel.setWidth("100%");
		mainPanel.add(new HTML("<br>"));
		initWidget(mainPanel);
		
		// the first header cell spans one column less, but at least one
		int colspan = adminTable.getFlexCellFormatter().getColSpan(0,0) - 1;
        if (colspan < 1) colspan = 1;
        this.adminTable.getFlexCellFormatter().setColSpan(0, 0, colspan);
	}
	
	/**
	 * Puts a label in the name column and the name box in the value column, preloaded from the
	 * client-temp name.
	 */
	private void addNameRow(final SednaServer sednaServer) {
		final Row row = adminTable.createRow();
		
		final Label nameLabel = new Label(Intl.getIntl().sedna_ServerName());
		final Cell cellName = adminTable.getNewCell(nameLabel, Intl.getIntl().sedna_ServerName());
		row.put(columnName, cellName);
		
		// add validation
		ValidatorHelper.addOnTheFlyValitdator(serverNameTextBox, ValidatorHelper.Type.EMPTY_VALIDATION);
		
		// load value
		serverNameTextBox.setValue(sednaServer.getClientTempServerName());
		
		// add name & value into the row.
		final Cell cellValue = adminTable.getNewCell(serverNameTextBox, "");
		row.put(columnValue, cellValue);
		
		// add the row to the table.
		adminTable.addRow(row);
	}
	
	/**
	 * Same layout as the name row, but the port box uses the INTEGER_AND_EMPTY_VALIDATION type and
	 * loads the client-temp port.
	 */
	private void addPortRow(final SednaServer sednaServer) {
		final Row row = adminTable.createRow();
		
		final Label nameLabel = new Label(Intl.getIntl().sedna_ServerPort());
		final Cell cellName = adminTable.getNewCell(nameLabel, Intl.getIntl().sedna_ServerPort());
		row.put(columnName, cellName);

		// add validation
		ValidatorHelper.addOnTheFlyValitdator(serverPortTextBox, ValidatorHelper.Type.INTEGER_AND_EMPTY_VALIDATION);

		// load value
		serverPortTextBox.setValue(sednaServer.getClientTempServerPort());
		
		// add name & value into the row.
		final Cell cellValue = adminTable.getNewCell(serverPortTextBox, "");
		row.put(columnValue, cellValue);
		
		// add the row to the table.
		adminTable.addRow(row);
	}	
	
	/**
	 * Columns must exist before rows are put in them; the table joins mainPanel only here, so only
	 * for a non-null server.
	 */
	private void makeHeader(){		
		adminTable.addColumn(columnName);
		adminTable.addColumn(columnValue);
		adminTable.addPropertyStyleOnTable();
		adminTable.setColumnHeaderVisible(false);
		
		mainPanel.add(adminTable);
		
		// make Order [order]
		Label orderLabel = new Label(Intl.getIntl().ORDER() + ": ");
		orderLabel.setStyleName("captiontext");
		orderPanel.add(orderLabel);
		orderPanel.setCellVerticalAlignment(orderLabel, HasVerticalAlignment.ALIGN_MIDDLE);
		
		// Only non-deleted servers get a number, in profile list order. E.g. for [A deleted, B, C]
		// the box holds "1","2", and if this is C, item "2" is selected.
		int count = 1;
		for (SednaServer sednaServer: sednaProfileUi.getProfile().getSednaServers()) {
			if (!sednaServer.isClientTempDel()) {
				orderBox.addItem(String.valueOf(count));
				if (this.sednaServer.equals(sednaServer)) {
					orderBox.setItemSelected(orderBox.getItemCount() - 1, true);
				}
				
				count++;
			}
		}
		
		orderPanel.add(orderBox);
		orderPanel.setCellVerticalAlignment(orderBox, HasVerticalAlignment.ALIGN_MIDDLE);
	
		headerPanel.setSpacing(0);
		orderPanel.setSpacing(0);
		headerPanel.add(orderPanel);
		
		// Row 0, column 1 holds the order and close controls; the constructor narrows cell (0,0)
		// to make room.
		adminTable.setWidget(0, 1, headerPanel);
		adminTable.getCellFormatter().setAlignment(0, 1, RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT), HasVerticalAlignment.ALIGN_MIDDLE);
		
		Image closeFrame = HelperImages.getImages().closeCubeFrame().createImage();
		// Matches on the saved name and port, not the temp ones, so every entry sharing them is
		// marked deleted too.
		closeFrame.addClickHandler(event -> {
            // mark every server with the same name and port as deleted.
            for (SednaServer sednaServerToDel: this.sednaProfileUi.getProfile().getSednaServers()) {
                if (this.sednaServer.getServerName().equals(sednaServerToDel.getServerName()) &&
                		this.sednaServer.getServerPort().equals(sednaServerToDel.getServerPort())) {
                    sednaServerToDel.setClientTempDel(true);
                }
            }

            removeFromParent();

            // here we should set clientTempDel to true.
            this.sednaServer.setClientTempDel(true);

            sednaProfileUi.refresh();
            sednaProfileUi.refreshSystemsUI();
            // The status shows the client-temp name, i.e. what the user last typed.
            sednaProfileUi.setStatus(Intl.getIntl().adm_delserver() + ":" + this.sednaServer.getClientTempServerName());
        });
		
		headerPanel.add(closeFrame);		
		headerPanel.setCellHorizontalAlignment(closeFrame, HasHorizontalAlignment.ALIGN_RIGHT);
		headerPanel.setCellVerticalAlignment(closeFrame, HasVerticalAlignment.ALIGN_MIDDLE);
	}

	/**
	 * Runs every check without stopping early; the integer check on the port only runs when the
	 * port is not empty.
	 */
	public boolean validate() {
		boolean validationStatus = true;
		
		// name
		if (ValidatorHelper.isEmpty(serverNameTextBox)) {
			validationStatus = false;
		}
		
		// port
		if (ValidatorHelper.isEmpty(serverPortTextBox)) {
			validationStatus = false;
		}
		
		else if (!ValidatorHelper.isInteger(serverPortTextBox)) {
			validationStatus = false;
		}
		
		return validationStatus;
	}
	
	/**
	 * Deleted or new servers count as changed at once; otherwise the boxes are compared with the
	 * saved name and port, then the order.
	 */
	public boolean hasUnsavedChanges() {
		boolean changes = false;
		if (sednaServer.isClientTempDel() || sednaServer.isClientTempNew()) {
			return true;
		}
		
		// name
		if (!(sednaServer.getServerName().equals(serverNameTextBox.getValue()))) {
			return true;
		}
		
		// port
		if (!(sednaServer.getServerPort().equals(serverPortTextBox.getValue()))) {
			return true;
		}
		
		// The order is compared only when an item is selected, since index -1 has no value to
		// parse.
		if ((orderBox.getSelectedIndex() != -1) && (sednaServer.getOrder() != Integer.parseInt(orderBox.getValue(orderBox.getSelectedIndex())))) {
			changes = true;
		}
		
		return changes;
	}
	
	/**
	 * Expects an order item to be selected, as makeHeader does when this server is a non-deleted
	 * entry of the profile list.
	 */
	public void save() {
		this.sednaServer.setServerName(serverNameTextBox.getValue());
		this.sednaServer.setServerPort(serverPortTextBox.getValue());
		this.sednaServer.setOrder(Integer.parseInt(orderBox.getValue(orderBox.getSelectedIndex())));
	}
}
