/*
 * Settings tab for how records are opened and how a newly created record behaves when saved.
 * initialize places two captioned panels into the tab's FlexTable. refresh loads the list boxes
 * and the check box from the client user preferences, and save writes them back. The save-behavior
 * preference packs two choices into one integer: the list box picks between 1 and any other
 * number, and the check box adds the "leave open" variant, giving 0, 1, 2 or 3. initialize must
 * run before refresh and save.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.CubeOptions;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class RecordOptionsTab extends SettingsTab {
	
	private FlexTable gridRecords					= null;
	private ListBox openRecordListBox				= new ListBox();
	private ListBox newRecordSaveBehaviorListBox	= new ListBox();
	/**
	 * Its state is not stored on its own; it is folded into the single save-behavior integer
	 * together with the list box choice.
	 */
	private CheckBox openRecordAfterArchiveCheckBox = new CheckBox(Intl.getIntl().TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN());
	
	public RecordOptionsTab(Settings settings) {
		super(Intl.getIntl().TXT_SETTINGS_RECORDS(), settings);
		
		GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_RECORDS_TAB());
	}
	
	/**
	 * Builds the content of this tab.
	 */
	@Override
	public void initialize() {
		
		// The content is the FlexTable built by getNewDummyFlexTable in the SettingsTab
		// constructor, so the cast holds; row 0 gets the open panel and row 1 the save-behavior
		// panel.
		gridRecords = (FlexTable) this.getContent();
		
		CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_DEFAULT_RECORD_OPEN());
		panel.setContentWidget(openRecordListBox);
		GUIResourceIDHelper.setUIObjectId(openRecordListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_RECORDS_OPEN_RECORD_BEHAVIOR());

		// "18em" matches DEFAULT_CONTENT_WIDTH_MEDIUM.
		changeElementLayoutData(openRecordListBox, "18em");
		fillTable(gridRecords, 0, 0, panel);

		CaptionPanel saveBehaviorCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR());
		VerticalPanel saveBehaviorPanel = new VerticalPanel();
		saveBehaviorPanel.add(newRecordSaveBehaviorListBox);
		GUIResourceIDHelper.setUIObjectId(newRecordSaveBehaviorListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_RECORDS_SAVE_RECORD_BEHAVIOR());
		saveBehaviorPanel.add(openRecordAfterArchiveCheckBox);
		GUIResourceIDHelper.setUIObjectId(openRecordAfterArchiveCheckBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_RECORDS_OPEN_NEW_RECORD());
		saveBehaviorCaptionPanel.setContentWidget(saveBehaviorPanel);

		changeElementLayoutData(newRecordSaveBehaviorListBox, "18em");

		fillTable(gridRecords, 1, 0, saveBehaviorCaptionPanel);
	}
	
	/**
	 * getSelectedValue yields null when no row is selected, and then the preference is left
	 * unchanged; a non-numeric value is passed to MainEntryPoint.showException and nothing is
	 * stored.
	 */
	private void saveNewRecordSaveBehavior() {
		String newRecordSaveBehavior = null;
		int newRecordSaveBehaviorInt = 0;
		try {
			newRecordSaveBehavior = newRecordSaveBehaviorListBox.getSelectedValue();
			if (newRecordSaveBehavior != null) {
				newRecordSaveBehaviorInt = Integer.parseInt(newRecordSaveBehavior);
				
				setNewRecordSaveBehaviorToUserPreferences(newRecordSaveBehaviorInt);
			}
		} catch (NumberFormatException e) {
			MainEntryPoint.showException(e);
		}
	}

	/**
	 * Worked example: list value 1 with the box ticked stores 2, while list value 0 with the box
	 * unticked stores 0; every list value other than 1 takes the second branch.
	 */
	private void setNewRecordSaveBehaviorToUserPreferences(int newRecordSaveBehaviorInt) {
		if (newRecordSaveBehaviorInt == 1) {
			// is Simple, so if we leave record open, behavior must change from 1 to 2
			if (openRecordAfterArchiveCheckBox.getValue()) {
				settings.getClientUserPreferences().setNewRecordSaveBehavior(2);
			} else {
				settings.getClientUserPreferences().setNewRecordSaveBehavior(1);
			}
		} else {
			// is Advanced, so if we leave record open, behavior is 3, otherwise 0
			if (openRecordAfterArchiveCheckBox.getValue()) {
				settings.getClientUserPreferences().setNewRecordSaveBehavior(3);
			} else {
				settings.getClientUserPreferences().setNewRecordSaveBehavior(0);
			}
		}
	}

	/**
	 * With no selected row the preference keeps its old value; a selected value of "1" means
	 * exclusive, and every other value stores false.
	 */
	private void saveExclusivePreferences() {
		String open = "";
		
		int sIndex = openRecordListBox.getSelectedIndex();
		if (-1 != sIndex) {
			open = openRecordListBox.getValue(sIndex);
			if ("1".equals(open)) {
				settings.getClientUserPreferences().setRecordToBeOpenedExclusively(true);
			} else {
				settings.getClientUserPreferences().setRecordToBeOpenedExclusively(false);
			}
		}
	}
	
	/**
	 * Refreshes all contents of this tab
	 */
	@Override
	public void refresh() {
		// Both list boxes are rebuilt from the stored preferences on each call, so unsaved edits
		// in this tab are discarded.
		CubeOptions cor = new CubeOptions();
		List listOpenRecord = cor.makeOpenRecordOptions(settings.getClientUserPreferences().isRecordToBeOpenedExclusively());
		fillListBoxWithOptions(openRecordListBox, listOpenRecord);
		
		List listSaveBehavior = cor.makeNewRecordSaveBehaviorOptions(settings.getClientUserPreferences().getNewRecordSaveBehavior());
		fillListBoxWithOptions(newRecordSaveBehaviorListBox, listSaveBehavior);
		// The check box is derived from the stored integer: 2 or 3 ticks it and 0 or 1 unticks it,
		// the reverse of the mapping in setNewRecordSaveBehaviorToUserPreferences.
		boolean openNewRecord = settings.getClientUserPreferences().getNewRecordSaveBehavior() == 2 || settings.getClientUserPreferences().getNewRecordSaveBehavior() == 3;
		openRecordAfterArchiveCheckBox.setValue(openNewRecord);
	}

	/**
	 * Applys all changes to this section
	 */
	@Override
	public boolean save() {
		
		// The two steps are independent, and true is returned even when the save-behavior value
		// could not be parsed.
		saveExclusivePreferences();
		saveNewRecordSaveBehavior();
				
		return true;
	}
	
	@Override
	public void destroy() {		
		// After this, refresh or save would dereference null widgets, so destroy must be the last
		// call on the tab.
		gridRecords = null;
		openRecordListBox = null;
		newRecordSaveBehaviorListBox = null;
		openRecordAfterArchiveCheckBox = null;
		super.destroy();
	}
	
}
