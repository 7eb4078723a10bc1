/*
 * A GWT composite that edits the login defaults stored in a Profiles object: the default server
 * profile, the default system, the default user, and two yes/no login-screen flags. The
 * constructor builds a two-column AdminTable one row at a time. The server list is filled from the
 * active profiles, and each time it changes, the system list is refilled from the selected
 * profile's systems. Those systems are Sedna system settings, sometimes fetched from the server,
 * or ITA workflow servers. validate, hasUnsavedChanges and save all compare against, or write
 * into, the same Profiles instance given to the constructor.
 */
package com.sytavia.cubeadmin.client.profiles;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.Profile;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.WorkflowServer;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class ProfilesDefaults extends Composite {
	
	/**
	 * Two-column property table: labels in columnName, editing widgets in columnValue. makeHeader
	 * hides its header row.
	 */
	private AdminTable adminTable = new AdminTable(Intl.getIntl().adm_Properties(), false);
	private AdminTable.Column columnName = adminTable.getNewColumn("name", false);
	private AdminTable.Column columnValue = adminTable.getNewColumn("value", false);
	
	private SimplePanel mainPanel = new SimplePanel();
	
	private TextBox defaultUserTextBox = new TextBox();
	/**
	 * Item text is a profile name and item value is the profile id. Only the id is compared with
	 * the stored default and written back by save.
	 */
	private ListBox defaultServerListBox = new ListBox();
	/**
	 * Item values are SystemSettings or WorkflowServer ids for whichever profile is currently
	 * selected in defaultServerListBox.
	 */
	private ListBox defaultSystemListBox = new ListBox();
	private ListBox showServerProfilesInTheLoginScreenListBox = new ListBox();
	private ListBox showCustomersInTheLoginScreenListBox = new ListBox();
	
	/**
	 * Case-insensitive ordering for the name-keyed TreeMaps, so list items appear alphabetically
	 * regardless of case. Two names differing only in case share one key, and the later put
	 * replaces the earlier id.
	 */
	private Comparator<String> comparator = (str1, str2) -> str1.compareToIgnoreCase(str2);
	
	/**
	 * Source of every initial value, and the object that save writes back into.
	 */
	private Profiles profiles;
	
	/**
	 * Shows Properties in edit mode
	 */
	public ProfilesDefaults(Profiles profiles) {
		super();
		
		this.profiles = profiles;
		
		makeHeader();
		
		// The server row must come first: fillDefaultProfileBox also populates
		// defaultSystemListBox, which is a field and so exists before its own row is added. Table
		// rows appear in the order of these calls.
		addDefaultServerRow();
		addDefaultSystemRow();
		addDefaultUserRow();
		addShowServerProfilesInTheLoginScreenListBoxRow();
		addShowCustomersInTheLoginScreenListBoxRow();
		
		adminTable.renderRows();
		
		initWidget(mainPanel);
	}
	
	private void addDefaultServerRow() {
		AdminTable.Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_defaultServer());
		AdminTable.Cell cell = adminTable.getNewCell(label, Intl.getIntl().sedna_ServerName());
		row.put(columnName, cell);
		
		// Passing null selects the initial path, which reads profiles.getProfiles() and each
		// profile's own isActive flag instead of checkbox state.
		fillDefaultProfileBox(null);
		// true makes a Sedna selection fetch its detailed profile, so the system list reflects
		// systems loaded from the server rather than the cached ones.
		defaultServerListBox.addChangeHandler((e) -> fillDefaultSystemBox(true));
		cell = adminTable.getNewCell(defaultServerListBox, "");
		row.put(columnValue, cell);
		
		adminTable.addRow(row);
	}

	private void addShowServerProfilesInTheLoginScreenListBoxRow() {
		AdminTable.Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_show_server_profiles_in_the_login_screen());
		AdminTable.Cell cell = adminTable.getNewCell(label, "");
		row.put(columnName, cell);
		
		// Index 0 means yes and index 1 means no. hasUnsavedChanges and save rely on this order.
		boolean showServerProfilesInTheLoginScreen = profiles.isShowServerProfilesInTheLoginScreen();		
		showServerProfilesInTheLoginScreenListBox.addItem(Intl.getIntl().adm_yes());
		showServerProfilesInTheLoginScreenListBox.addItem(Intl.getIntl().adm_no());
		if(showServerProfilesInTheLoginScreen) {
			showServerProfilesInTheLoginScreenListBox.setSelectedIndex(0);
		} else {
			showServerProfilesInTheLoginScreenListBox.setSelectedIndex(1);
		}
		cell = adminTable.getNewCell(showServerProfilesInTheLoginScreenListBox, "");
		row.put(columnValue, cell);
		
		adminTable.addRow(row);
	}
	
	private void addShowCustomersInTheLoginScreenListBoxRow() {
		AdminTable.Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_show_customers_in_the_login_screen());
		AdminTable.Cell cell = adminTable.getNewCell(label, "");
		row.put(columnName, cell);
		
		boolean showCustomersInTheLoginScreen = profiles.isShowCustomersInTheLoginScreen();		
		showCustomersInTheLoginScreenListBox.addItem(Intl.getIntl().adm_yes());
		showCustomersInTheLoginScreenListBox.addItem(Intl.getIntl().adm_no());
		if(showCustomersInTheLoginScreen) {
			showCustomersInTheLoginScreenListBox.setSelectedIndex(0);
		} else {
			showCustomersInTheLoginScreenListBox.setSelectedIndex(1);
		}
		cell = adminTable.getNewCell(showCustomersInTheLoginScreenListBox, "");
		row.put(columnValue, cell);
		
		adminTable.addRow(row);
	}

	/**
	 * Rebuilds the server list. With activeProfiles, only checked profiles are listed, and the
	 * current selection overrides the stored default. Sedna profiles with systems are added first,
	 * then ITA ones. Sedna profiles without systems are only added when nothing else got selected,
	 * and only on the checkbox path. emptyProfileSelected turns false when an ITA profile holds
	 * the default, which stops the Sedna pass from selecting anything. Example: default "ita1",
	 * Sedna "s1" with systems, ITA "ita1" → list [s1, ita1] with ita1 selected.
	 */
	private void fillDefaultProfileBox(Map<Profile, CheckBox> activeProfiles) {
		String value = profiles.getDefaultProfile();
		TreeMap<String, String> profileNamesSedna = new TreeMap<>(comparator);
		TreeMap<String, String> sednaProfilesWithoutSystems = new TreeMap<>(comparator);
		TreeMap<String, String> profileNamesITA = new TreeMap<>(comparator);
		
		boolean emptyProfileSelected = true;
		
		if (activeProfiles != null) {
			// Read before clear() so that a choice the user already made survives the rebuild.
			if(defaultServerListBox.getSelectedIndex() > -1) {
				value = defaultServerListBox.getValue(defaultServerListBox.getSelectedIndex());
			}
			
			for(Profile profile : activeProfiles.keySet()) {
				if(activeProfiles.get(profile).getValue()) {
					if (profile instanceof SednaProfile) {
						// A Sedna profile is only a candidate default server if it has system
						// settings. The others go to a separate map that is used only as a
						// fallback.
						if (!((SednaProfile) profile).getSystemSettings().isEmpty()) {
							profileNamesSedna.put(profile.getProfileName(), profile.getProfileId());
						} else {
							sednaProfilesWithoutSystems.put(profile.getProfileName(), profile.getProfileId());
						}
					} else {
						if(profile.getProfileId().equals(value)) {
							emptyProfileSelected = false;
						}
						profileNamesITA.put(profile.getProfileName(), profile.getProfileId());
					}	
				}
			}			
		} else if(!profiles.getProfiles().isEmpty()) {
			for (Profile active : profiles.getProfiles()) {
				if (active.isActive()) {
					if (active instanceof SednaProfile) {
						if (!((SednaProfile) active).getSystemSettings().isEmpty()) {
							profileNamesSedna.put(active.getProfileName(), active.getProfileId());
						}
					} else {
						if(active.getProfileId().equals(value)) {
							emptyProfileSelected = false;
						}
						profileNamesITA.put(active.getProfileName(), active.getProfileId());
					}
				}
			}
		}
		
		boolean valueGotSelected = false;
		boolean valueGotSelectedInDefaultServerListBox = false;
		
		defaultServerListBox.clear();
		
		// The Sedna pass runs first, so its entries occupy the top of the list. The ITA pass may
		// only select when the Sedna pass did not.
		if (profileNamesSedna != null && !profileNamesSedna.isEmpty()) {
			valueGotSelected = this.fillDefaultProfileBoxFromMap(profileNamesSedna, value, emptyProfileSelected);
		}
		if (profileNamesITA != null && !profileNamesITA.isEmpty()) {
			valueGotSelectedInDefaultServerListBox = this.fillDefaultProfileBoxFromMap(profileNamesITA, value, !valueGotSelected);
		}
		
		if(valueGotSelected || valueGotSelectedInDefaultServerListBox) {
			// An actual profile was selected
			valueGotSelectedInDefaultServerListBox = true;
		} else if (sednaProfilesWithoutSystems != null && !sednaProfilesWithoutSystems.isEmpty()) {
			valueGotSelectedInDefaultServerListBox = this.fillDefaultProfileBoxFromMap(sednaProfilesWithoutSystems, value, true);
		}
		
		// When nothing was selected, a blank item is placed first so the list is never left
		// without a selection. validate treats that blank as missing.
		if(!valueGotSelectedInDefaultServerListBox) {
			// A static "none" profile is shown in case no Other/Sedna profiles are available
			defaultServerListBox.insertItem("", "", 0);
			defaultServerListBox.setSelectedIndex(0);
		}
		ValidatorHelper.isEmpty(defaultServerListBox);
		
		// The system list is fetched from the server only when the selected server is still the
		// stored or previously chosen one. Otherwise cached settings are used.
		if(value != null) {
			fillDefaultSystemBox(value.equals(defaultServerListBox.getValue(defaultServerListBox.getSelectedIndex())));
		} else {
			fillDefaultSystemBox(false);
		}
	}
	
	/**
	 * Appends the map's entries, sorted by name, to the server list and reports whether it made a
	 * selection. emptyProfileSelected only permits selecting. On a match, the whole list is
	 * scanned, including items from earlier passes. If the value is empty or absent from this map,
	 * index 0 of the entire list is selected, which may be an item from an earlier pass.
	 */
	private boolean fillDefaultProfileBoxFromMap(TreeMap<String, String> profileNameMap, String value, boolean emptyProfileSelected) {
		boolean valueGotSelectedInDefaultServerListBox = false;
		if (profileNameMap != null && !profileNameMap.isEmpty()) {
			for (Map.Entry<String, String> entry : profileNameMap.entrySet()) {
				defaultServerListBox.addItem(entry.getKey(), entry.getValue());
				if (value != null && !"".equals(value) && value.equals(entry.getValue()) && emptyProfileSelected) {
					for (int i = 0; i < defaultServerListBox.getItemCount(); i++) {
						if(defaultServerListBox.getValue(i).equals(value)) {
							defaultServerListBox.setItemSelected(i, true);
							valueGotSelectedInDefaultServerListBox = true;
						}
					}
				}
			}
			// containsValue is used because the map values are profile ids, while the keys are
			// display names.
			if (!valueGotSelectedInDefaultServerListBox && (value == null || "".equals(value) || !profileNameMap.containsValue(value))
					&& emptyProfileSelected) {
				defaultServerListBox.setSelectedIndex(0);
				valueGotSelectedInDefaultServerListBox = true;
			}
		}
		return valueGotSelectedInDefaultServerListBox;
	}
	
	private void addDefaultSystemRow() {
		AdminTable.Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_defaultSystem());
		AdminTable.Cell cell = adminTable.getNewCell(label, Intl.getIntl().sedna_ServerPort());
		row.put(columnName, cell);
		
		defaultSystemListBox.addChangeHandler((e) -> {ValidatorHelper.isEmpty(defaultSystemListBox);});
		cell = adminTable.getNewCell(defaultSystemListBox, "");
		row.put(columnValue, cell);
		
		adminTable.addRow(row);
	}

	/**
	 * Refills the system list for the profile selected in defaultServerListBox, looked up by id in
	 * profiles.getProfiles(). A blank or missing server selection yields a single blank system
	 * item. With getDetailedProfile, a Sedna profile's systems come from an asynchronous call, so
	 * the list is only rebuilt inside the callback. The ValidatorHelper check at the end of the
	 * loop therefore runs on the old contents.
	 */
	private void fillDefaultSystemBox(boolean getDetailedProfile) {
		if(this.profiles == null) {
			return;
		}
		
		if(defaultServerListBox.getValue(defaultServerListBox.getSelectedIndex()) == null 
				|| "".equals(defaultServerListBox.getValue(defaultServerListBox.getSelectedIndex()))) {
			
			defaultSystemListBox.clear();
			defaultSystemListBox.insertItem("", "", 0);
			defaultSystemListBox.setSelectedIndex(0);
			ValidatorHelper.isEmpty(defaultSystemListBox);
			return;
		}
		
		// The stored default system id, matched against item values to restore the selection.
		String value = profiles.getDefaultSystem();
		
		for (DetailedProfile profile : this.profiles.getProfiles()) {
			if (profile.getProfileId() != null && defaultServerListBox.getSelectedIndex() != -1
					&& profile.getProfileId().equals(defaultServerListBox.getValue(defaultServerListBox.getSelectedIndex()))) {
				TreeMap<String, String> mapToFill = new TreeMap<>(comparator);
				if (profile instanceof SednaProfile) {
					if (getDetailedProfile) {
						// A wait overlay covers the UI while the detailed profile is requested.
						PleaseWaitOverlay.showPleaseWait(0);
						ActionBus.getDetailedProfile(profile.getProfileId(), new AdminCallback<DetailedProfile>() {

							@Override
							public void onSucceeded(DetailedProfile result) {
								// Replies that are not Sedna profiles, or that carry a different
								// id than the one requested, leave the list untouched.
								if (result instanceof SednaProfile && profile.getProfileId().equals(result.getProfileId())) {
									for (SystemSettings systemSetting : ((SednaProfile) result).getSystemSettings()) {
										// Only systems that are active and neither removed nor
										// deleted are offered, here and in the cached branch.
										if (!systemSetting.isRemoved() && !systemSetting.isDeleted() && systemSetting.isActive()) {
											mapToFill.put(systemSetting.getDisplayName(), systemSetting.getId());
										}
									}
									defaultSystemListBox.clear();
									if (mapToFill != null && !mapToFill.isEmpty()) {
										int i = 0;
										boolean valueGotSelected = false;
										// i follows the list index because every map entry is
										// added. A match on the stored id selects that item,
										// otherwise the first one is selected.
										for (Map.Entry<String, String> entry : mapToFill.entrySet()) {
											defaultSystemListBox.addItem(entry.getKey(), entry.getValue());
											if (value != null && !"".equals(value) && value.equals(entry.getValue())) {
												defaultSystemListBox.setSelectedIndex(i);
												valueGotSelected = true;
											}
											i++;
										}
										if (!valueGotSelected && (value == null || "".equals(value) || !mapToFill.containsKey(value))) {
											defaultSystemListBox.setSelectedIndex(0);
										}
									} else {
										defaultSystemListBox.insertItem("", "", 0);
										defaultSystemListBox.setSelectedIndex(0);
									}
									ValidatorHelper.isEmpty(defaultSystemListBox);
								}

							}

						});
					} else {
						// Cached branch: items keep the order of getSystemSettings(), not sorted
						// by name. i counts only the settings actually added, so it stays equal to
						// the list index.
						defaultSystemListBox.clear();
						int i = 0;
						for (SystemSettings systemSetting : ((SednaProfile) profile).getSystemSettings()) {
							if (!systemSetting.isRemoved() && !systemSetting.isDeleted() && systemSetting.isActive()) {
								defaultSystemListBox.addItem(systemSetting.getDisplayName(), systemSetting.getId());
								if (systemSetting.getId().equals(value)) {
									defaultSystemListBox.setSelectedIndex(i);
								}
								i++;
							}
						}
					}
					
				} else {
					defaultSystemListBox.clear();
					// Any non-Sedna profile is treated as an ITA profile, with workflow servers as
					// its systems, sorted by display name.
					for (WorkflowServer workflowServer : ((ITAProfile) profile).getWorkflowServers()) {
						mapToFill.put(workflowServer.getDisplayName(), workflowServer.getId());
					}
					if (mapToFill != null && !mapToFill.isEmpty()) {
						int i = 0;
						for (Map.Entry<String, String> entry : mapToFill.entrySet()) {
							defaultSystemListBox.addItem(entry.getKey(), entry.getValue());
							if (value != null && !"".equals(value) && value.equals(entry.getValue())) {
								defaultSystemListBox.setSelectedIndex(i);
							}
							i++;
						}
						// Falls back to the first workflow server when there is no stored default
						// or it is not among the ids.
						if (value == null || "".equals(value) || !mapToFill.containsValue(value)) {
							defaultSystemListBox.setSelectedIndex(0);
						}
					} else {
						defaultSystemListBox.insertItem("", "", 0);
						defaultSystemListBox.setSelectedIndex(0);
					}
				}
				
				ValidatorHelper.isEmpty(defaultSystemListBox);
				break;
			}
		}
	}
	
	private void addDefaultUserRow() {
		AdminTable.Row row = adminTable.createRow();
		Label label = new Label(Intl.getIntl().adm_defaultUser());
		AdminTable.Cell cell = adminTable.getNewCell(label, Intl.getIntl().sedna_ServerPort());
		row.put(columnName, cell);
		
		// The text box stays empty when no default user is stored.
		if (this.profiles.getDefaultUser() != null && !"".equals(this.profiles.getDefaultUser())) {
			defaultUserTextBox.setValue(this.profiles.getDefaultUser());
		}
		cell = adminTable.getNewCell(defaultUserTextBox, "");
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
	 * Validates the entered data, marks the missing spots and mark the Panel
	 * 
	 * @return true if a default server and a default system are selected
	 */

	public boolean validate(Profiles profiles) {
		boolean fine;
		
		fine = true;
		
		if(ValidatorHelper.isEmpty(defaultServerListBox)) {
			fine = false;
		}
		
		if(ValidatorHelper.isEmpty(defaultSystemListBox)) {
			fine = false;
		}

		return fine;
	}

	public boolean hasUnsavedChanges() {
				
		boolean hasChanged = false; 

		// The user field only counts as changed when a non-empty default user is stored. Text
		// typed with no stored default is not detected here.
		if(this.profiles.getDefaultUser() != null && !"".equals(this.profiles.getDefaultUser())) {
			if(!this.defaultUserTextBox.getText().equals(this.profiles.getDefaultUser())) {
				hasChanged = true;
			}
			
		}

		// A stored default system with no selection at all counts as a change, as does a selection
		// whose id differs from the stored one.
		if(defaultSystemListBox.getSelectedIndex() != -1) {
			if (this.profiles.getDefaultSystem() != null && !"".equals(this.profiles.getDefaultSystem())) {
				if(!defaultSystemListBox.getValue(defaultSystemListBox.getSelectedIndex()).equals(this.profiles.getDefaultSystem())) {
					hasChanged = true;
				}
			}
		} else if (this.profiles.getDefaultSystem() != null && !"".equals(this.profiles.getDefaultSystem())) {
			hasChanged = true;
		}

		if(defaultServerListBox.getSelectedIndex() != -1) {
			if(!defaultServerListBox.getValue(defaultServerListBox.getSelectedIndex()).equals(this.profiles.getDefaultProfile())) {
				hasChanged = true;
			}
		} else if (this.profiles.getDefaultProfile() != null && !"".equals(this.profiles.getDefaultProfile())) {
			hasChanged = true;
		}
		
		// A flag differs when its selected index does not match the stored boolean (0 = yes, 1 =
		// no). Example: stored true with "no" selected → index 1 ≠ 0 → changed.
		if((this.showServerProfilesInTheLoginScreenListBox.getSelectedIndex() != 0 && this.profiles.isShowServerProfilesInTheLoginScreen()) || 
				(this.showServerProfilesInTheLoginScreenListBox.getSelectedIndex() != 1 && !this.profiles.isShowServerProfilesInTheLoginScreen())) {
			hasChanged = true;
		}
		
		if((this.showCustomersInTheLoginScreenListBox.getSelectedIndex() != 0 && this.profiles.isShowCustomersInTheLoginScreen()) || 
				(this.showCustomersInTheLoginScreenListBox.getSelectedIndex() != 1 && !this.profiles.isShowCustomersInTheLoginScreen())) {
			hasChanged = true;
		}

		return hasChanged;
	}

	/**
	 * Writes the widget values into the Profiles given to the constructor. Later hasUnsavedChanges
	 * calls therefore compare against these values. Index 0 of each flag list is saved as true.
	 */
	public void save() {
		this.profiles.setDefaultUser(this.defaultUserTextBox.getText());
		this.profiles.setDefaultSystem(this.defaultSystemListBox.getValue(defaultSystemListBox.getSelectedIndex()));
		this.profiles.setDefaultProfile(defaultServerListBox.getValue(defaultServerListBox.getSelectedIndex()));
		this.profiles.setShowServerProfilesInTheLoginScreen(this.showServerProfilesInTheLoginScreenListBox.getSelectedIndex() == 0);
		this.profiles.setShowCustomersInTheLoginScreen(this.showCustomersInTheLoginScreenListBox.getSelectedIndex() == 0);
	}

	/**
	 * The caller passes each profile with its checkbox, and only checked profiles are offered as
	 * default servers.
	 */
	public void refreshDefaultProfiles(Map<Profile, CheckBox> activeProfiles) {
		fillDefaultProfileBox(activeProfiles);
	}
	
}
