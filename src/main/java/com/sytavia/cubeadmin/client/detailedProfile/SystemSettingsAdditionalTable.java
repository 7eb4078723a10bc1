/*
 * Builds the extra admin controls for one system setting: a ribbon start-view selector, a table of
 * quick-access toolbar template choices per toolbar type with a "changeable by user" checkbox
 * each, and, once addCollaborationSettings is called, invite-user and my-projects selectors. Every
 * control is preselected from the setting's collaboration settings through selectListBoxParameter,
 * and each change handler writes the chosen value into collaborationAttributeValueMap, which
 * getAttributeValueMap exposes to the owning SystemSettingsTable. The update button reloads the
 * template names from ActionBus, merges the pending edits into the setting and asks the table to
 * rebuild its UI. enableFields and disableFields switch all created controls together.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters.QuickAccessToolbarType;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters.RibbonStartViewMode;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar.QuickAccessToolbarTemplateNames;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the widgets for one SystemSettings entry and the pending key/value edits made through
 * them; the entry and the table they are placed in are taken from the SystemSettingsTable passed
 * to the constructor.
 */
public class SystemSettingsAdditionalTable {
	private SystemSettingsTable systemSettingTable;
	private SystemSettings systemSetting;
	private ListBox inviteUsersListBox;
	private ListBox useSearchAsMyProjectsListBox;
	private AdminTable quickAccessToolbarsTable;
	private AdminTable.Column quickAccessToolbarColumnName;
	private AdminTable.Column quickAccessToolbarColumnValue;
	private AdminTable.Column quickAccessToolbarColumnChangeableByUser;
	/**
	 * Every template list box created by addQuickAccessToolbarTemplateMapping, kept so the enable
	 * and disable methods can reach all of them.
	 */
	private ArrayList<ListBox> quickAccessToolbarListBoxes = new ArrayList<ListBox>();
	private ListBox ribbonViewModeListBox;
	/**
	 * Whether the update button may reload templates; only this.systemSetting is used as a key,
	 * and the click handler unboxes its value, so it must be put before any click.
	 */
	private Map<SystemSettings, Boolean> activeQuickAccessUpdates = new HashMap<SystemSettings, Boolean>();
	/**
	 * Pending edits keyed by collaboration attribute name; values are the selected item values, or
	 * "1"/"0" for the user-changeable checkboxes.
	 */
	private HashMap<String, String> collaborationAttributeValueMap;
	private Button focusUpdateQuickAccessTemplatesPanel;
	/**
	 * Set by addCollaborationSettings; the invite and my-projects list boxes exist only once it is
	 * true.
	 */
	private boolean collaborationSettingsAdded = false;
	
	public SystemSettingsAdditionalTable(SystemSettingsTable systemSettingTable) {
		this.systemSettingTable = systemSettingTable;
		this.systemSetting = this.systemSettingTable.getSystemSetting();
		this.collaborationAttributeValueMap = new HashMap<String, String>();
		
		// Order matters: addQuickAccessToolbarsMapping creates quickAccessToolbarColumnValue,
		// which setQuickAccesLabelText dereferences, so the label must be set last.
		addDefineRibbonViewMode();
		addQuickAccessToolbarsMapping();
		setQuickAccesLabelText();
	}
	
	/**
	 * Adds the two collaboration rows to the owning table; the flag is set first so that
	 * enableFields and disableFields will touch the new list boxes.
	 */
	public void addCollaborationSettings() {
		this.collaborationSettingsAdded = true;
		addInviteUsers();
		addUseSearchAsMyProjects();
	}
	
	private void addInviteUsers() {
		this.inviteUsersListBox = new ListBox();
		inviteUsersListBox.addItem(Intl.getIntl().adm_invite_users_show_both(), WebCubeCollaborationParameters.InviteUsersViewMode.GLOBAL_AND_SHARING.getValue());
		inviteUsersListBox.addItem(Intl.getIntl().adm_invite_users_show_global(), WebCubeCollaborationParameters.InviteUsersViewMode.GLOBAL.getValue());
		inviteUsersListBox.addItem(Intl.getIntl().adm_invite_users_show_sharing(), WebCubeCollaborationParameters.InviteUsersViewMode.SHARING.getValue());
		inviteUsersListBox.setWidth("100%");
		
		boolean enableInviteUsers;
		// The control is editable only when the setting is active, not removed and the profile
		// table's active checkbox is checked; this is read once at build time, and later changes
		// come through enableFields.
		if(this.systemSetting.isActive() && !this.systemSetting.isRemoved() && SystemSettingsTable.getUiProfile().getSednaProfileTable().activeCheckBox.getValue())
			enableInviteUsers = true;
		else
			enableInviteUsers = false;
		
		this.inviteUsersListBox.setEnabled(enableInviteUsers);
		
		// Reads by item value and falls back to index 0, the GLOBAL_AND_SHARING entry, when no
		// stored value matches.
		selectListBoxParameter("inviteUsersViewMode", inviteUsersListBox, true, 0);
		
		inviteUsersListBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				ListBox source = (ListBox) event.getSource();
				// Drops focus after each change and records the new value under the same key
				// selectListBoxParameter reads, so a rebuilt UI shows the pending choice.
				source.setFocus(false);
				collaborationAttributeValueMap.put("inviteUsersViewMode", source.getValue(source.getSelectedIndex()));
			}
		});
		this.systemSettingTable.fillCollaborationTable(Intl.getIntl().adm_invite_users(), inviteUsersListBox, true);
	}
	
	private void setQuickAccesLabelText() {
		// Replaces the empty header text given to this column in addQuickAccessToolbarsMapping
		// with both captions joined by " / ".
		quickAccessToolbarColumnValue.setText(Intl.getIntl().adm_quickaccess_toolbar()+" / "+Intl.getIntl().adm_compact_ribbons());
	}
	
	private void addDefineRibbonViewMode() {
		this.ribbonViewModeListBox = new ListBox();
		ribbonViewModeListBox.addItem(Intl.getIntl().adm_toolbar_view_mode_normal(), WebCubeCollaborationParameters.RibbonStartViewMode.NORMAL.getValue());
		ribbonViewModeListBox.addItem(Intl.getIntl().adm_toolbar_view_mode_compact(), WebCubeCollaborationParameters.RibbonStartViewMode.COMPACT.getValue());
		ribbonViewModeListBox.setWidth("100%");
		
		boolean enableRibbon = false;
		if(this.systemSetting.isActive() && !this.systemSetting.isRemoved() && SystemSettingsTable.getUiProfile().getSednaProfileTable().activeCheckBox.getValue())
			enableRibbon = true;
		
		this.ribbonViewModeListBox.setEnabled(enableRibbon);
		// Falls back to index 1, COMPACT; because its value differs from NORMAL's, the default is
		// also recorded in the pending map, while a stored NORMAL or a default of NORMAL is not.
		selectListBoxParameter("ribbonStartViewMode", ribbonViewModeListBox, true, 1);
		
		// Wraps the list box in a padding-free single-cell table before it is handed to the owning
		// table.
		FlexTable ribbonTable = new FlexTable();
		ribbonTable.setWidth("100%");
		ribbonTable.addStyleName("no-padding");
		ribbonTable.setCellPadding(0);
		ribbonTable.setCellSpacing(0);
		ribbonTable.setWidget(0, 0, ribbonViewModeListBox);
		
		ribbonViewModeListBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				ListBox source = (ListBox) event.getSource();
				source.setFocus(false);
				String value = source.getSelectedValue();
				collaborationAttributeValueMap.put("ribbonStartViewMode", value);
			}
		});
		
		// Places the row in the general settings table, not the collaboration table.
		this.systemSettingTable.fillTable(Intl.getIntl().adm_ribbon_view_mode(), ribbonTable);
	}
	
	private void addUseSearchAsMyProjects() {
		this.useSearchAsMyProjectsListBox = new ListBox();
		useSearchAsMyProjectsListBox.addItem(Intl.getIntl().adm_display_myprojects_as_directories(), WebCubeCollaborationParameters.MyProjectsViewMode.AS_PUBLIC_DIRECTORIES.getValue());
		useSearchAsMyProjectsListBox.addItem(Intl.getIntl().adm_display_myprojects_as_query(), WebCubeCollaborationParameters.MyProjectsViewMode.AS_SEARCH_QUERY_RESULTS.getValue());
		useSearchAsMyProjectsListBox.setWidth("100%");
		
		boolean isActive;
		if(this.systemSetting.isActive() && !this.systemSetting.isRemoved() && SystemSettingsTable.getUiProfile().getSednaProfileTable().activeCheckBox.getValue())
			isActive = true;
		else
			isActive = false;
		
		useSearchAsMyProjectsListBox.setEnabled(isActive);
		
		selectListBoxParameter("myProjectsViewMode", useSearchAsMyProjectsListBox, true, 0);
		
		final FlowPanel panel = new FlowPanel();
		// Built once and shared by the change handler and the initial check below, so the same
		// widget is added or removed instead of being recreated.
		final Widget restartCubeToolHintPanel = SystemSettingsTable.createInfoPanel(MessageFormat.format(Intl.getIntl().adm_display_myprojects_as_query_hint(), Intl.getIntl().adm_start_webcube_tool_box()));
		
		useSearchAsMyProjectsListBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				ListBox source = (ListBox) event.getSource();
				source.setFocus(false);
				// Shows the restart hint only while AS_SEARCH_QUERY_RESULTS is selected; removing
				// a widget that is not in the panel leaves the panel unchanged.
				if (source.getValue(source.getSelectedIndex()).equals(WebCubeCollaborationParameters.MyProjectsViewMode.AS_SEARCH_QUERY_RESULTS.getValue())) {
					panel.add(restartCubeToolHintPanel);
				} else {
					panel.remove(restartCubeToolHintPanel);
				}
				collaborationAttributeValueMap.put("myProjectsViewMode", source.getValue(source.getSelectedIndex()));
			}
		});

		// The list box is added before any hint, so the hint always appears below it.
		panel.add(useSearchAsMyProjectsListBox);
		
		// Checked after selectListBoxParameter so that a stored AS_SEARCH_QUERY_RESULTS value
		// shows the hint as soon as the row is built.
		if (useSearchAsMyProjectsListBox.getValue(useSearchAsMyProjectsListBox.getSelectedIndex()).equals(
				WebCubeCollaborationParameters.MyProjectsViewMode.AS_SEARCH_QUERY_RESULTS.getValue())) {
			panel.add(restartCubeToolHintPanel);
		}
		panel.setWidth("100%");
		this.systemSettingTable.fillCollaborationTable(Intl.getIntl().adm_display_myprojects(), panel, true);
	}
	
	private void addQuickAccessToolbarsMapping() {
		// Starts an empty list even though the field initializer already created one;
		// addQuickAccessToolbarTemplateMapping replaces it again while filling rows.
		quickAccessToolbarListBoxes = new ArrayList<ListBox>();
		this.quickAccessToolbarsTable = new AdminTable();
		
		this.quickAccessToolbarColumnName = this.quickAccessToolbarsTable.getNewColumn(Intl.getIntl().adm_typ(), false);
		// The header text is left empty here and set by setQuickAccesLabelText after construction.
		this.quickAccessToolbarColumnValue = this.quickAccessToolbarsTable.getNewColumn("", false);
		this.quickAccessToolbarColumnChangeableByUser =  this.quickAccessToolbarsTable.getNewColumn(Intl.getIntl().adm_quickaccess_toolbar_view_changeable_by_user(), false);
		this.quickAccessToolbarColumnChangeableByUser.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		
		// Must follow the three getNewColumn calls, because makeHeader and fillTable use those
		// columns.
		render();
		
		this.quickAccessToolbarsTable.addStyleName("basic-table");
		final FlowPanel panel = new FlowPanel();
		panel.add(this.quickAccessToolbarsTable);
		
		// Creates focusUpdateQuickAccessTemplatesPanel, which the next call uses as the row's
		// label widget, so it must run first.
		refreshQuickAccessToolbarWithTitel();
		
		this.systemSettingTable.fillTable(focusUpdateQuickAccessTemplatesPanel, this.quickAccessToolbarsTable);
	}
	
	/**
	 * Adds the columns, then one row per toolbar type, then renders; nothing is drawn without an
	 * owning table.
	 */
	private void render() {
		if(null != this.systemSettingTable) {
			makeHeader();
			addQuickAccessToolbarTemplateMapping();
			renderTable();
		}
	}
	
	private void makeHeader() {
		this.quickAccessToolbarsTable.addColumn(this.quickAccessToolbarColumnName);
		this.quickAccessToolbarsTable.addColumn(this.quickAccessToolbarColumnValue);
		this.quickAccessToolbarsTable.addColumn(this.quickAccessToolbarColumnChangeableByUser);
		
		// Width shares add up to 100%, with the template list box getting most of the room.
		this.quickAccessToolbarColumnName.setWidth("15%");
		this.quickAccessToolbarColumnValue.setWidth("80%");
		this.quickAccessToolbarColumnChangeableByUser.setWidth("5%");
	}
	
	private void renderTable() {
		this.quickAccessToolbarsTable.renderRows();
	}
	
	/**
	 * Builds one row from the type name, its template list box and its user-changeable checkbox,
	 * in the column order set by makeHeader.
	 */
	private void fillTable(QuickAccessToolbarData data) {
		AdminTable.Row row = this.quickAccessToolbarsTable.createRow();
		row.put(this.quickAccessToolbarColumnName,this.quickAccessToolbarsTable.getNewCell(data.getDisplayText(), ""));
		row.put(this.quickAccessToolbarColumnValue,this.quickAccessToolbarsTable.getNewCell(data.getListBox(), ""));
		row.put(this.quickAccessToolbarColumnChangeableByUser,this.quickAccessToolbarsTable.getNewCell(data.getCheckbox(), ""));
		
		row.setStyleName("white");
		this.quickAccessToolbarsTable.addRow(row);
	}
	
	private void addQuickAccessToolbarTemplateMapping() { 
		// Without cached profiles or template names no rows are built, and an update-failed error
		// is shown on the UI profile instead.
		if(null != ActionBus.getProfiles() && null != ActionBus.getProfiles().getQuickAccessToolbarTemplates()) {
			QuickAccessToolbarTemplateNames names = ActionBus.getProfiles().getQuickAccessToolbarTemplates();
			String quickAccessFilenamePrefix = names.getQuickAccessFilenamePrefix();
			
			List<QuickAccessToolbarData> participantData = new ArrayList<QuickAccessToolbarData>();
			
            QuickAccessToolbarType[] types =	QuickAccessToolbarType.values();
            quickAccessToolbarListBoxes = new ArrayList<ListBox>();
            
            // Only types for which getTemplateNames returns a list get a row; a null list skips
            // the type, while an empty list still gets a row offering only the standard entry.
            for (final QuickAccessToolbarType type : types) {
                List<String> list = names.getTemplateNames(type);
                if(list != null) {
                	final CheckBox checkboxView = new CheckBox();
	                final ListBox listBox = new ListBox();
	                listBox.setWidth("100%");
	                // Index 0 has the empty value and stands for the standard compact ribbon; it
	                // is the fallback when no stored template matches.
	                listBox.addItem(Intl.getIntl().adm_toolbar_view_standard_compact_ribbon(), "");
		            // The attribute key is the template prefix, a dot and the type's value; for
		            // prefix "p" and type value "v" it is "p.v".
		            final String parameter =  quickAccessFilenamePrefix + "." + type.getValue();
	                if(!list.isEmpty()) {
	                	listBox.addStyleName("quick-access-toolbar-listbox-opt-style");
	                	// A group header whose value is also empty, so choosing it stores "" just
	                	// like the standard entry.
	                	listBox.addItem(Intl.getIntl().adm_quickaccess_toolbar()+":", "");
	                	for (String filename : list) {
		                	listBox.addItem("  "+filename, filename);
		                }
	                }
	                
	                boolean enableListBox;
	                if(this.systemSetting.isActive() && !this.systemSetting.isRemoved() && SystemSettingsTable.getUiProfile().getSednaProfileTable().activeCheckBox.getValue())
	        			enableListBox = true;
	        		else
	        			enableListBox = false;
	                
	                listBox.setEnabled(enableListBox);
		            listBox.addChangeHandler(new ChangeHandler() {
		    			@Override
		    			public void onChange(final ChangeEvent event) {
		    				final ListBox source = (ListBox) event.getSource();
		    				source.setFocus(false);
		    				String selectedValue = source.getSelectedValue();
		    				// A null selection, or a value equal to the localized "choose" text,
		    				// is stored as "".
		    				if(selectedValue == null || selectedValue.equals(Intl.getIntl().adm_choose()))
		    					selectedValue = "";
		    				collaborationAttributeValueMap.put(parameter, selectedValue);
		    			}
		    		});
		            // Template lists are matched by value, the stored filename (the item text carries
		            // two leading spaces).
		            selectListBoxParameter(parameter, listBox, true, 0);
	                quickAccessToolbarListBoxes.add(listBox);
	                
	                String displayText = getToolbarTypeLocalString(type);
	                // The checkbox key adds "switchableByUser." in front of the template key,
	                // giving "switchableByUser.p.v" in the example above.
	                final String userChangeAbleMode = "switchableByUser." + parameter;
	                if(this.systemSetting.getCollaborationSettings() != null)  {
		                // A missing value or "1" checks the box and any other value clears it;
		                // with no collaboration settings at all, the box keeps its initial state.
		                String userChangeAbleModeValue = this.systemSetting.getCollaborationSettings().get(userChangeAbleMode);
		                if(userChangeAbleModeValue == null ||  "1".equals(userChangeAbleModeValue))
		                	checkboxView.setValue(true);
		                else
		                	checkboxView.setValue(false);
	                }
	                
	                checkboxView.addValueChangeHandler(new ValueChangeHandler<Boolean>() {
	     			@Override
	     			public void onValueChange(final ValueChangeEvent<Boolean> event) {
	     				// Stored only after a user toggle, so untouched checkboxes add nothing to
	     				// the pending map.
	     				collaborationAttributeValueMap.put(userChangeAbleMode, event.getValue() ? "1" : "0");
	     			}
	     		});
	                
	                participantData.add(new QuickAccessToolbarData(displayText, listBox, checkboxView));
                }
            }
            
            // Rows are sorted by their localized display text with String.compareTo, so the table
            // order follows the current language and not the enum order.
            if(participantData != null && !participantData.isEmpty()) {
            	Collections.sort(participantData);
            	for (QuickAccessToolbarData data : participantData) {
            		fillTable(data);
            	}
            }
		} else {
			SystemSettingsTable.getUiProfile().setError(Intl.getIntl().adm_quickaccess_toolbar_update_failed());
		}
	}
	
	/**
	 * Maps each toolbar type to its localized row caption; a type not listed here yields null.
	 */
	private String getToolbarTypeLocalString(QuickAccessToolbarType type) {
		switch (type) {
		case SEARCH:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_searchresult();
		case DIRECTORY:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_directory();
		case DOCUMENT:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_document();
		case FILING:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_filing();
		case FOLDER:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_folder();
		case TASK:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_task();
		case WORKBASKET:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_workbasket();
		case WORKBASKET_CSB:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_workbasket_csb();
		case WORKITEM:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_workitem();
		case TASK_NEW:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_tasknew();
		case VERSION:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_version();
		case KEYCHANGE:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_keychange();
		case DASHBOARD:
			return Intl.getIntl().adm_quickaccess_toolbar_ribbon_dashboard();
		default:
			return null;
		}
	}
	
	/**
	 * Selects the item whose value, or whose text when checkValue is false, equals the stored
	 * attribute and copies that value into the pending map; with no match, a missing key or an
	 * empty stored value, it selects standardIndex, or 0 when standardIndex is out of range.
	 */
	private void selectListBoxParameter(String attribute, ListBox listBox, boolean checkValue, int standardIndex) {
		boolean isSelected = false;
		
		if(this.systemSetting.getCollaborationSettings() != null && !this.systemSetting.getCollaborationSettings().isEmpty() 
				&& this.systemSetting.getCollaborationSettings().containsKey(attribute)) {
			String attributeValue =  this.systemSetting.getCollaborationSettings().get(attribute);
			// An empty stored value is treated as unset, so it falls through to the default index.
			if(!"".equals(attributeValue)) {
				int arraylength = listBox.getItemCount();
                for (int i = 0; i < arraylength; i++) {
                	String currentVal;
                	if(checkValue)
                		currentVal = listBox.getValue(i);
                	else
                		currentVal = listBox.getItemText(i);
                	
                    // The loop continues after a match, so if several items share the value, the
                    // last one stays selected; a multi-select box would keep them all.
                    if (currentVal.equals(attributeValue)) {
                    	listBox.setItemSelected(i, true);
                    	this.collaborationAttributeValueMap.put(attribute, attributeValue);
                    	isSelected = true;
                    }
                }
			}
		}
		
		if(!isSelected) {
			if(standardIndex >= 0 && standardIndex < listBox.getItemCount())
				listBox.setItemSelected(standardIndex, true);
			else
				listBox.setItemSelected(0, true);
			
			// A default is recorded only when its value is neither empty nor NORMAL's value, so
			// the standard template entry and a NORMAL ribbon default add no pending edit.
			if(!"".equals(listBox.getValue(listBox.getSelectedIndex())) && !listBox.getValue(listBox.getSelectedIndex()).equals(RibbonStartViewMode.NORMAL.getValue()))
				this.collaborationAttributeValueMap.put(attribute, listBox.getValue(listBox.getSelectedIndex()));
		}
	}
	
	/**
	 * One template-table row before insertion; rows are ordered by displayText, which must not be
	 * null for the sort to work.
	 */
	private static class QuickAccessToolbarData implements Comparable<QuickAccessToolbarData> {
		String displayText;
		ListBox listBox;
		private CheckBox checkbox;

		public QuickAccessToolbarData(String displayText, ListBox listBox, CheckBox checkbox) {
			this.displayText = displayText;
			this.listBox = listBox;
			this.checkbox = checkbox;
		}
		
		public String getDisplayText() {
			return this.displayText;
		}

		@Override
		public int compareTo(QuickAccessToolbarData o) {
			return this.displayText.compareTo(o.displayText);
		}

		public ListBox getListBox() {
			return this.listBox;
		}

		public CheckBox getCheckbox() {
			return checkbox;
		}
	}

	/**
	 * Creates the update button and the initial entry in activeQuickAccessUpdates; the button
	 * starts disabled under the same three conditions that disable the other controls.
	 */
	private void refreshQuickAccessToolbarWithTitel() {
		focusUpdateQuickAccessTemplatesPanel = new Button();
		focusUpdateQuickAccessTemplatesPanel.setText(Intl.getIntl().adm_quickaccess_toolbar_update());
		focusUpdateQuickAccessTemplatesPanel.addStyleName("nowrap");
		
		boolean enabledQuickAccessUpdate;
		if(this.systemSetting.isActive() && !this.systemSetting.isRemoved()
				&& SystemSettingsTable.getUiProfile().getSednaProfileTable().activeCheckBox.getValue())
			enabledQuickAccessUpdate = true;
		else {
			this.focusUpdateQuickAccessTemplatesPanel.setEnabled(false);
			enabledQuickAccessUpdate = false;
		}
		
		this.activeQuickAccessUpdates.put(this.systemSetting, enabledQuickAccessUpdate);
		
		// When the UI profile's own profile is active, the flag is overwritten with the setting's
		// active state alone, ignoring the removed and checkbox tests above.
		if(SystemSettingsTable.getUiProfile().getProfile().isActive())
			this.activeQuickAccessUpdates.put(this.systemSetting, this.systemSetting.isActive());
		
		focusUpdateQuickAccessTemplatesPanel.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(final ClickEvent event) {
				final Button source = (Button) event.getSource();
				source.setFocus(false);
				// Rechecks removal and the profile checkbox on each click, since these can change
				// after the button was built.
				if(!SystemSettingsAdditionalTable.this.systemSetting.isRemoved() 
						&& SystemSettingsTable.getUiProfile().getSednaProfileTable().activeCheckBox.getValue()
						&& activeQuickAccessUpdates != null  && activeQuickAccessUpdates.get(SystemSettingsAdditionalTable.this.systemSetting))
					reloadQuickAccessTemplates();
			}
		});
	}
	
	private void reloadQuickAccessTemplates() {
		// The glow style and wait overlay mark the running request; both branches of the callback
		// remove them.
		focusUpdateQuickAccessTemplatesPanel.addStyleName("glow");
		PleaseWaitOverlay.showPleaseWait(0);
		ActionBus.getQuickAccessToolbarTemplates(true, new AdminCallback<QuickAccessToolbarTemplateNames>() {
			@Override
			public void onSucceeded(QuickAccessToolbarTemplateNames newNames) {
				// On a null result or missing profiles the error is shown and the overlay and the
				// glow style are removed.
				if(newNames != null && null != ActionBus.getProfiles()) {
					// Caches the new names so the rebuild below builds rows from them.
					ActionBus.getProfiles().setQuickAccessToolbarTemplates(newNames);
					focusUpdateQuickAccessTemplatesPanel.removeStyleName("glow");
					
					// Pending edits override the stored settings on duplicate keys, and the merged
					// map is stored on the setting, so the UI rebuilt by refreshUI preselects the
					// user's unsaved choices.
					Map<String, String> mergedSettings = new HashMap<String, String>();
					if(systemSetting.getCollaborationSettings() != null)
						mergedSettings.putAll(systemSetting.getCollaborationSettings());
					mergedSettings.putAll(getAttributeValueMap());
					systemSetting.setCollaborationSettings(mergedSettings);
					
					systemSettingTable.refreshUI(systemSettingTable.getSystemSetting());
					PleaseWaitOverlay.hidePleaseWait();
					SystemSettingsTable.getUiProfile().setStatus(Intl.getIntl().adm_quickaccess_toolbar_updated());
				} else {
					focusUpdateQuickAccessTemplatesPanel.removeStyleName("glow");
					PleaseWaitOverlay.hidePleaseWait();
					SystemSettingsTable.getUiProfile().setError(Intl.getIntl().adm_quickaccess_toolbar_update_failed());
				}
			}
		});
	}

	/**
	 * The update button is disabled and its flag set to false, so clicks are ignored until
	 * enableFields runs; the invite list box is touched only after addCollaborationSettings has
	 * created it.
	 */
	public void disableFields() {
		if(this.ribbonViewModeListBox != null)
			this.ribbonViewModeListBox.setEnabled(false);
		if(this.quickAccessToolbarListBoxes != null && !this.quickAccessToolbarListBoxes.isEmpty()) {
			for (ListBox qatListbox : this.quickAccessToolbarListBoxes) {
				qatListbox.setEnabled(false);
			}
		}
		this.focusUpdateQuickAccessTemplatesPanel.setEnabled(false);
		this.activeQuickAccessUpdates.put(this.systemSetting, false);
		if(collaborationSettingsAdded)
			this.inviteUsersListBox.setEnabled(false);
	}
	
	/**
	 * Applies one enabled state to every created control and to the update flag; the my-projects
	 * list box is not guarded, so it must exist before this is called.
	 */
	public void enableFields(boolean enabled) {
		if(this.ribbonViewModeListBox != null)
			this.ribbonViewModeListBox.setEnabled(enabled);
		if(this.quickAccessToolbarListBoxes != null && !this.quickAccessToolbarListBoxes.isEmpty()) {
			for (ListBox qatListbox : this.quickAccessToolbarListBoxes) {
				qatListbox.setEnabled(enabled);
			}
		}
		if(null != this.focusUpdateQuickAccessTemplatesPanel) {
			this.focusUpdateQuickAccessTemplatesPanel.setEnabled(enabled);
			this.activeQuickAccessUpdates.put(this.systemSetting, enabled);
		}
		this.useSearchAsMyProjectsListBox.setEnabled(enabled);
		
		if(collaborationSettingsAdded) {
			this.inviteUsersListBox.setEnabled(enabled);
			if(this.quickAccessToolbarListBoxes != null && !this.quickAccessToolbarListBoxes.isEmpty()) {
				for (ListBox qatListbox : this.quickAccessToolbarListBoxes) {
					qatListbox.setEnabled(enabled);
				}
			}
		}
	}

	/**
	 * Returns the live map rather than a copy, so later edits stay visible to the caller.
	 */
	public Map<String, String> getAttributeValueMap() {
		return collaborationAttributeValueMap;
	}
	
	public ListBox getInviteUsersListBox() {
		return this.inviteUsersListBox;
	}

	public boolean isCollaborationSettingsAdded() {
		return collaborationSettingsAdded;
	}
}
