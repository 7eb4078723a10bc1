/*
 * Shows the systems of the current Sedna profile as a one-column admin table in which each system
 * is a collapsible row. A row's header carries an active checkbox, or a delete button once the
 * system is marked removed, and its body is that system's SystemSettingsTable. render fills two
 * maps keyed by the settings object, one for settings tables and one for checkboxes, and the
 * enable, disable, hasUnsavedChanges and save methods all walk those maps. Opening, activating or
 * logging in to a system loads its additional information through ActionBus and refreshes its
 * settings table behind a wait overlay. The set of open panel ids outlives each rebuild, so
 * refreshUI can restore which rows are open.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DisclosurePanel;
import com.google.gwt.user.client.ui.DisclosurePanelImages;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.systemlogin.SystemLoginDialog;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SednaServer;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.ui.AdminDeleteButton;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/** Represents UI for sedna profile system table
 * 
 *
 */
public class SednaProfileSystemsTable extends Composite {

	/**
	 * Rebuilt by each refreshUI call, so a reference taken through getAdminTable goes stale after
	 * a refresh.
	 */
	private AdminTable adminTable;
	private AdminTable.Column columnSystem;
	/**
	 * Root widget handed to initWidget; it only receives the table in makeHeader, so it stays
	 * empty while the profile is null.
	 */
	private SimplePanel mainPanel = new SimplePanel();
	/**
	 * Cast to SednaProfileUI wherever the profile-level active checkbox or the workflow servers
	 * table is needed.
	 */
	private ProfileUI uiProfile;
	/**
	 * Filled by render for every non-deleted setting and cleared at the start of each render.
	 */
	protected Map<SystemSettings, SystemSettingsTable> systemSettingsMap = new HashMap<>();
	/**
	 * Holds null for settings marked removed, because those rows get a delete button instead of a
	 * checkbox; every reader skips null values.
	 */
	protected Map<SystemSettings, CheckBox> systemSettingsActiveCheckBoxes = new HashMap<>();
	// Active flag of each system as loaded; the checkbox handler sets the flag itself at once.
	private Map<SystemSettings, Boolean> savedActiveFlags = new HashMap<>();
	/**
	 * Ids of the panels currently open, added by the open handler and removed by the close
	 * handler; render does not clear it, so open panels stay open across rebuilds.
	 */
	private HashSet<String> openSystemPanelId = new HashSet<>();
	/**
	 * Arrow images used in the custom header, which has to be rebuilt on each open and close to
	 * swap the arrow.
	 */
	final DisclosurePanelImages images = (DisclosurePanelImages) GWT.create(DisclosurePanelImages.class);
	private boolean showFirstActiveSystem = false;
	/**
	 * Only read and written through its accessors.
	 */
	private boolean alreadyUpdated = false;
	/**
	 * False for the first render from the constructor, and true after any refreshUI call, which
	 * lets the alphabetically first active system open by default.
	 */
	private boolean openFirstActiveSystem = false;

	/**
	 * The render call needs uiProfile already set, since getProfile reads it; initWidget then
	 * attaches the root panel.
	 */
	public SednaProfileSystemsTable(ProfileUI uiProfile) {
		this.uiProfile = uiProfile;
		createAdminTable();
		render();
		initWidget(mainPanel);
	}

	/** disabled all fields
	 * 
	 */
	public void disableFields() {
		// Only affects systems that currently have a settings table, which means non-deleted
		// settings from the last render.
		if (null != systemSettingsMap) {
			for (SystemSettingsTable systemSettingsTable : systemSettingsMap.values()) {
				systemSettingsTable.disableFields();
			}
		}
	}

	/** Disables/enables fields
	 * @param disableAll if true disable all fields
	 */
	public void disableActiveBoxes(boolean disableAll) {
		// Called with true before a refresh reloads systems, and with false at the end of render
		// to apply the profile-level activation to fresh checkboxes.
		final Set<Map.Entry<SystemSettings, CheckBox>> entrySet = systemSettingsActiveCheckBoxes.entrySet();
		for (final Map.Entry<SystemSettings, CheckBox> entrySystemCheckBox : entrySet) {
			final SystemSettings systemSettings = entrySystemCheckBox.getKey();
			final CheckBox activeCheckBox = entrySystemCheckBox.getValue();
			// Removed systems have no checkbox and are left untouched.
			if (activeCheckBox != null) {
				final SystemSettingsTable systemsSettingsTable = systemSettingsMap.get(systemSettings);
				// Full lock: the checkbox is disabled and the system's fields are disabled in both
				// its settings table and the workflow servers table.
				if (disableAll) {
					activeCheckBox.setEnabled(false);
					if (null != systemsSettingsTable) {
						systemsSettingsTable.enableFieldsForSystem(systemSettings.getId(), false);
						if (null != ((SednaProfileUI) uiProfile).getWorkflowServersTable()) {
							((SednaProfileUI) uiProfile).getWorkflowServersTable().enableFieldsForSystem(systemSettings.getId(), false);
						}
					}
				} else {
					// A system's fields are editable only when both its own checkbox and the
					// profile's active checkbox are checked. For example, with the system checked
					// and the profile unchecked, the checkbox is disabled and the fields are
					// disabled too.
					boolean enableSystem = activeCheckBox.getValue();
					boolean activationAllowed = ((SednaProfileUI) uiProfile).getSednaProfileTable().activeCheckBox.getValue();
					if (activationAllowed) {
						activeCheckBox.setEnabled(true);
					} else {
						enableSystem = false;
						activeCheckBox.setEnabled(false);
					}
					if (null != systemsSettingsTable) {
						systemsSettingsTable.enableFieldsForSystem(systemSettings.getId(), enableSystem);
						if (null != ((SednaProfileUI) uiProfile).getWorkflowServersTable()) {
							((SednaProfileUI) uiProfile).getWorkflowServersTable().enableFieldsForSystem(systemSettings.getId(), enableSystem);
						}
					}
				}
			}
		}
	}

	/**
	 * Enables all fields
	 */
	public void enableFields() {
		// Unlike disableActiveBoxes, this ignores the profile-level active checkbox.
		for (Map.Entry<SystemSettings, CheckBox> entrySystemCheckBox : systemSettingsActiveCheckBoxes.entrySet()) {
			final SystemSettings systemSettings = entrySystemCheckBox.getKey();
			final CheckBox activeCheckBox = entrySystemCheckBox.getValue();
			if (activeCheckBox != null) {
				enableField(systemSettings, activeCheckBox);
			}
		}
	}

	/**
	 * Always enables the checkbox, but enables fields only for a checked system that is neither
	 * removed nor deleted; fields of other systems are left as they are rather than disabled.
	 */
	private void enableField(SystemSettings systemSettings, CheckBox activeCheckBox) {
		activeCheckBox.setEnabled(true);
		if (systemSettingsMap.get(systemSettings) != null) {
			final SystemSettingsTable systemsSettingsTable = systemSettingsMap.get(systemSettings);
			if (!systemSettings.isRemoved() && !systemSettings.isDeleted() && activeCheckBox.getValue()) {
				systemsSettingsTable.enableFieldsForSystem(systemSettings.getId(), true);
				// Inside this branch the checkbox value is already known to be true, so the
				// workflow fields are enabled.
				if (null != ((SednaProfileUI) this.uiProfile).getWorkflowServersTable()) {
					((SednaProfileUI) this.uiProfile).getWorkflowServersTable().enableFieldsForSystem(systemSettings.getId(),
					        activeCheckBox.getValue());
				}
			}
		}
	}

	/** create admin table
	 * 
	 */
	private void createAdminTable() {
		// The anonymous subclass hooks the table's refresh action into a profile reload.
		adminTable = new AdminTable(Intl.getIntl().adm_systemcount(), true, true) {

			@Override
			public void refreshEvent() {
				// The overlay is shown before the reload starts; hiding it is left to whatever
				// handles the reload.
				PleaseWaitOverlay.showPleaseWait(3000000);
				super.refreshEvent();
				if (null != uiProfile) {
					// Locks every checkbox and field so nothing can be edited while the systems
					// are reloading.
					disableActiveBoxes(true);
					uiProfile.refreshSystems();
				}
			}

		};
		// Single column whose cells hold the disclosure panels; it is sorted at the end of render.
		columnSystem = adminTable.getNewColumn(Intl.getIntl().adm_systemname(), true);
	}

	/** render table
	 * 
	 */
	private void render() {
		// Clearing both maps first keeps rows from an earlier render from being counted by save or
		// hasUnsavedChanges.
		systemSettingsMap.clear();
		systemSettingsActiveCheckBoxes.clear();
		if (null != getProfile()) {
			makeHeader();
			// The comparator trims and ignores case, so " beta" and "Alpha" sort as Alpha then
			// beta, and names that differ only in case or surrounding spaces collapse into one
			// entry.
			SortedSet<String> displayNames = new TreeSet<String>((s1, s2) -> s1.trim().compareToIgnoreCase(s2.trim()));
			// Candidates for the default-open system are collected only while the profile itself
			// is active; otherwise the set stays empty.
			if (((SednaProfileUI) uiProfile).getSednaProfileTable().activeCheckBox.getValue()) {
				String defaultSystemId = "";
				// A default system counts only when the global default profile is this profile and
				// both values are non-empty.
				if (null != ActionBus.getProfiles()) {
					final Profiles pro = ActionBus.getProfiles();
					final String defaultProfile = pro.getDefaultProfile();
					final String defaultSystem = pro.getDefaultSystem();
					if (null != defaultProfile && null != defaultSystem 
							&& !"".equals(defaultProfile) 
							&& !"".equals(defaultSystem)
							&& defaultProfile.equals(getProfile().getProfileId())) {
						defaultSystemId = defaultSystem;
					}
				}
				// A setting whose server name matches none of the profile's Sedna servers is
				// marked removed, which later swaps its checkbox for a delete button; the flag is
				// never cleared here.
				for (SystemSettings systemSettings : getProfile().getSystemSettings()) {
					boolean isChecked = false;
					for (SednaServer server : getProfile().getSednaServers()) {
						if (server.getServerName().equals(systemSettings.getServerName())) {
							isChecked = true;
						}
					}
					if (!isChecked) {
						systemSettings.setRemoved(true);
					}
					if (!systemSettings.isDeleted() && systemSettings.isActive()) {
						if (!systemSettings.isRemoved()) {
							if (!"".equals(systemSettings.getId())) {
								// When a default system is set, only that system's display name is
								// a candidate. Otherwise every active, non-removed system with a
								// non-empty id is a candidate, named by its display name or, if
								// that is empty, its system name.
								if (!"".equals(defaultSystemId)) {
									if (systemSettings.getId().equals(defaultSystemId)) {
										displayNames.add(systemSettings.getDisplayName());
									}
								} else {
									if (!"".equals(systemSettings.getDisplayName())) {
										displayNames.add(systemSettings.getDisplayName());
									} else {
										displayNames.add(systemSettings.getSystemName());
									}
								}
							}
						}
					}
				}
			}
			String firstActiveSystem = "";
			// The first entry in the sorted set is the system to open; the name stays empty when
			// there are no candidates.
			if (null != displayNames && !displayNames.isEmpty()) {
				firstActiveSystem = displayNames.first();
			}
			for (SystemSettings systemSettings : getProfile().getSystemSettings()) {
				if (!systemSettings.isDeleted()) {
					String systemDisplayName = systemSettings.getDisplayName();
					if ("".equals(systemDisplayName)) {
						systemDisplayName = systemSettings.getSystemName();
					}
					// Names are compared exactly here, unlike the trimmed, case-insensitive sort
					// that chose firstActiveSystem.
					if (systemSettings.isActive() && !systemSettings.isRemoved() && !"".equals(systemSettings.getId()) && firstActiveSystem.equals(systemDisplayName)
					        && openFirstActiveSystem) {
						// If any panel is already recorded as open, that record wins and the first
						// active system gets no special treatment. Otherwise its id is recorded
						// and its row opens.
						if (null != getOpenSystemPanelId() && !getOpenSystemPanelId().isEmpty()) {
							addRow(systemSettings, false);
						} else {
							getOpenSystemPanelId().add(systemSettings.getId());
							addRow(systemSettings, true);
						}
					} else {
						addRow(systemSettings, false);
					}
				}
			}

			// Sorting happens after all rows are added, so row insertion order does not matter.
			columnSystem.sort(-1);
			disableActiveBoxes(false);
		}
	}

	/** creates new row for a sedna server
	 * 
	 * @param systemSettings sedna server settings
	 * @param isOpen if true row should be open, else false
	 */
	private void addRow(SystemSettings systemSettings, boolean isOpen) {
		// Creating the cell also registers the settings table and checkbox in the two maps.
		AdminTable.Row row = adminTable.createRow();
		createAndAddNameCell(systemSettings, row, isOpen);
		adminTable.addRow(row);
	}

	/** add system name cell
	 * @param systemSettings systemsettings to use
	 * @param row row to add system name cell
	 * @param isOpen true if cell should be open, else false
	 * 
	 */
	private void createAndAddNameCell(SystemSettings systemSettings, AdminTable.Row<AdminTable.Column, AdminTable.Cell> row, boolean isOpen) {
		// One settings table per setting, created anew on every render.
		SystemSettingsTable systemsSettingsTable = new SystemSettingsTable((SednaProfileUI) uiProfile, systemSettings);
		systemSettingsMap.put(systemSettings, systemsSettingsTable);

		CheckBox activeCheckBox = null;
		// Both controls are created, then one of them is dropped: non-removed systems keep only
		// the checkbox, removed systems keep only the delete button.
		AdminDeleteButton imagePanel = new AdminDeleteButton();
		imagePanel.setTitle(Intl.getIntl().adm_delete_system_from_database());
		activeCheckBox = new CheckBox();
		// The checkbox value comes from the saved active flag, which hasUnsavedChanges compares
		// against; a later render keeps the flag first recorded for this setting.
		activeCheckBox.setValue(systemSettings.isActive());
		// putIfAbsent keeps the flag from the first render even after the click handler has
		// changed isActive.
		savedActiveFlags.putIfAbsent(systemSettings, systemSettings.isActive());
		if (!systemSettings.isRemoved()) {
			imagePanel = null;
		} else {
			activeCheckBox = null;
		}
		DisclosurePanel disPanel = createDisclosurePanel(activeCheckBox, imagePanel, systemsSettingsTable, row, isOpen);
		// Stored even when null, so the key exists for every rendered setting.
		systemSettingsActiveCheckBoxes.put(systemSettings, activeCheckBox);

		// The display name is passed along with the widget, presumably as the cell's sort key for
		// columnSystem.
		AdminTable.Cell cell = adminTable.getNewCell(disPanel, systemSettings.getDisplayName());
		row.put(columnSystem, cell);
	}

	/**
	 * create disclosure panel
	 * @param header panel header
	 * @param content panel content
	 * 
	 * @return disclosure panel
	 */
	public static DisclosurePanel createAdminDisclosurePanel(Widget header, Widget content) {
		// Header and content are supplied by the caller; the panel adds no header image of its own
		// here.
		final DisclosurePanel disclosurePanel = new DisclosurePanel();
		disclosurePanel.setWidth("100%");
		disclosurePanel.setStyleName("admin-table-disclosure");

		disclosurePanel.setHeader(header);
		disclosurePanel.setContent(content);
		disclosurePanel.setAnimationEnabled(true);

		return disclosurePanel;
	}

	private DisclosurePanel createDisclosurePanel(final CheckBox activeCheckBox, final AdminDeleteButton imagePanel, final SystemSettingsTable systemsSettingsTable,
	        final AdminTable.Row<AdminTable.Column, AdminTable.Cell> row, final boolean isOpen) {

		// The panel starts closed with a closed-arrow header; the block below may open it.
		final DisclosurePanel disPanel = createAdminDisclosurePanel(disclosurePanelHeader(false, systemsSettingsTable.getSystemSetting().getDisplayName(), activeCheckBox, imagePanel),
		        systemsSettingsTable);

		// Only rows with a checkbox, meaning non-removed systems, can start open.
		if (null != activeCheckBox) {
			boolean open = isOpen;
			// When any panel ids are recorded, membership in that set overrides the isOpen
			// argument, so previously open panels reopen and the default-open choice is ignored.
			if (null != getOpenSystemPanelId() && !getOpenSystemPanelId().isEmpty()) {
				open = getOpenSystemPanelId().contains(systemsSettingsTable.getSystemSetting().getId());
			}

			if (open) {
				// Additional information is loaded on initial open only for a logged-in system
				// whose descriptor and retrieval profile lists are both empty. This has to be done
				// here because the open handler is not registered yet when setOpen runs below.
				if (systemsSettingsTable.getSystemSetting().isLoggedIn() && systemsSettingsTable.getSystemSetting().getDescriptorProfiles().size() == 0
				        && systemsSettingsTable.getSystemSetting().getRetrievalProfiles().size() == 0) {

					PleaseWaitOverlay.showPleaseWait(0);

					ActionBus.getAdditionalInformationForSystem(getProfile().getProfileId(), systemsSettingsTable.getSystemSetting().getId(), new AdminCallback<SystemSettings>(false) {
						@Override
						public void onSucceeded(SystemSettings result) {
							if (null != result) {
								// The collaboration values currently entered in the additional
								// table are copied onto the fetched result, so refreshUI does not
								// discard them.
								result.setCollaborationSettings(systemsSettingsTable.getSystemSettingsAdditionalTable().getAttributeValueMap());
								systemsSettingsTable.refreshUI(result);
							}
							PleaseWaitOverlay.hidePleaseWait();
						}
					});
				}

				// Animation is turned off for the opening that happens during rendering; the close
				// handler turns it back on.
				disPanel.setAnimationEnabled(false);
				disPanel.setOpen(true);
				disPanel.setHeader(disclosurePanelHeader(true, systemsSettingsTable.getSystemSetting().getDisplayName(), activeCheckBox, imagePanel));

			}

		}

		// Runs on every later open by the user or by setOpen, including the one the checkbox click
		// handler triggers.
		disPanel.addOpenHandler(new OpenHandler<DisclosurePanel>() {

			@Override
			public void onOpen(OpenEvent<DisclosurePanel> event) {
				SystemSettings systemSettings = systemsSettingsTable.getSystemSetting();
				// Removed or deleted systems are not recorded, so they will not reopen after a
				// rebuild.
				if (null != getOpenSystemPanelId() && !getOpenSystemPanelId().contains(systemSettings.getId()) && !systemSettings.isRemoved() && !systemSettings.isDeleted()) {
					getOpenSystemPanelId().add(systemSettings.getId());
				}

				disPanel.setHeader(disclosurePanelHeader(true, systemSettings.getDisplayName(), activeCheckBox, imagePanel));
				// Field states are synced only while the checkbox is enabled, that is, while the
				// profile is active and the table is not locked.
				if (null != activeCheckBox && activeCheckBox.isEnabled()) {

					systemsSettingsTable.enableFieldsForSystem(systemSettings.getId(), activeCheckBox.getValue());
					if (null != ((SednaProfileUI) uiProfile).getWorkflowServersTable()) {
						((SednaProfileUI) uiProfile).getWorkflowServersTable().enableFieldsForSystem(systemSettings.getId(), activeCheckBox.getValue());
					}
					if (activeCheckBox.getValue() && activeCheckBox.isEnabled()) {
						boolean proceedWithoutLogin = systemSettings.isLoggedIn();
						// A checked system that is not logged in shows the login dialog, which
						// loads the additional information after a valid login. A logged-in system
						// fetches it only if both profile lists are still empty.
						if (proceedWithoutLogin || showFirstActiveSystem) {
							if (systemSettings.getDescriptorProfiles().size() == 0 && systemSettings.getRetrievalProfiles().size() == 0) {
								PleaseWaitOverlay.showPleaseWait(0);
								ActionBus.getAdditionalInformationForSystem(getProfile().getProfileId(), systemSettings.getId(), new AdminCallback<SystemSettings>(false) {
									@Override
									public void onSucceeded(SystemSettings result) {
										if (null != result) {
											result.setCollaborationSettings(systemsSettingsTable.getSystemSettingsAdditionalTable().getAttributeValueMap());
											systemsSettingsTable.refreshUI(result);
										}
										PleaseWaitOverlay.hidePleaseWait();
									}
								});
							}
							// One-shot flag: it is cleared after the first open that uses it.
							showFirstActiveSystem = false;
						} else {
							showSystemLogin(systemsSettingsTable).show();
						}
					}
				}

			}
		});

		disPanel.addCloseHandler(new CloseHandler<DisclosurePanel>() {

			@Override
			public void onClose(CloseEvent<DisclosurePanel> event) {
				// Animation is restored here because an initial open may have turned it off.
				disPanel.setAnimationEnabled(true);
				if (null != getOpenSystemPanelId() && getOpenSystemPanelId().contains(systemsSettingsTable.getSystemSetting().getId())) {
					getOpenSystemPanelId().remove(systemsSettingsTable.getSystemSetting().getId());
				}
				disPanel.setHeader(disclosurePanelHeader(false, systemsSettingsTable.getSystemSetting().getDisplayName(), activeCheckBox, imagePanel));
			}
		});

		if (null != activeCheckBox) {
			activeCheckBox.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					// Stops the click from reaching the disclosure header, which would otherwise
					// toggle the panel as well.
					event.stopPropagation();
					final CheckBox checkBox = (CheckBox) event.getSource();
					boolean activateSystem = checkBox.getValue();
					final SystemSettings systemSettings = systemsSettingsTable.getSystemSetting();
					systemsSettingsTable.enableFieldsForSystem(systemSettings.getId(), activateSystem);
					// The model's active flag is changed right away, while hasUnsavedChanges
					// compares the checkbox with the flag recorded at first render.
					systemSettings.setActive(activateSystem);
					if (null != ((SednaProfileUI) uiProfile).getWorkflowServersTable()) {
						((SednaProfileUI) uiProfile).getWorkflowServersTable().enableFieldsForSystem(systemSettings.getId(), activateSystem);
					}
					if (activateSystem) {
						activeCheckBox.setTitle(Intl.getIntl().adm_deactivate_system());
						// If the panel is open, the system is handled in place: login if needed,
						// otherwise a load of missing profiles. If the panel is closed, opening it
						// fires the open handler, which does the same work.
						if (disPanel.isOpen()) {
							if (!systemSettings.isLoggedIn()) {
								showSystemLogin(systemsSettingsTable).show();
							} else if (systemSettings.getDescriptorProfiles().size() == 0 && systemSettings.getRetrievalProfiles().size() == 0) {
								PleaseWaitOverlay.showPleaseWait(0);
								ActionBus.getAdditionalInformationForSystem(getProfile().getProfileId(), systemSettings.getId(),
								        new AdminCallback<SystemSettings>(false) {
									        @Override
									        public void onSucceeded(SystemSettings result) {
										        if (null != result) {
											        result.setCollaborationSettings(systemsSettingsTable.getSystemSettingsAdditionalTable().getAttributeValueMap());
											        systemsSettingsTable.refreshUI(result);
										        }
										        PleaseWaitOverlay.hidePleaseWait();
									        }
								        });
							}
						} else {
							disPanel.setOpen(true);
						}

					} else {
						activeCheckBox.setTitle(Intl.getIntl().adm_activate_system());
					}
				}
			});
		}
		if (null != imagePanel) {
			imagePanel.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					// Stops the click from toggling the disclosure panel.
					event.stopPropagation();
					ConfirmDialog confirmDialog = new ConfirmDialog(
					        Intl.getIntl().CONFIRM_DELETION(),
					        MessageFormat.format(Intl.getIntl().admin_deleteSystemWithHisReferences(),
					                systemsSettingsTable.getSystemSetting().getDisplayName())) {
						@Override
						public void onConfirm() {
							// Once confirmed, the row is removed from the table and the setting is
							// flagged deleted, so render and save skip it and hasUnsavedChanges
							// reports true.
							adminTable.removeRow(row);
							systemsSettingsTable.getSystemSetting().setDeleted(true);
							uiProfile.refreshSystems();
						}
					};
					confirmDialog.center();
				}
			});
		}

		return disPanel;
	}

	/**
	 * Creates a login dialog for the system; after a valid login the system's additional information is loaded
	 * @param systemsSettingsTable table of the system to log in to
	 * @return login dialog
	 */
	protected SystemLoginDialog showSystemLogin(final SystemSettingsTable systemsSettingsTable) {
		// The dialog is returned without being shown; callers call show themselves.
		final SystemLoginDialog systemLoginDialog = new SystemLoginDialog(false);
		systemLoginDialog.setSystem(getProfile().getProfileId(), systemsSettingsTable.getSystemSetting().getServerName(), systemsSettingsTable.getSystemSetting().getSystemName(),
		        systemsSettingsTable.getSystemSetting().getId());
		systemLoginDialog.setHandlerAfterValidLogin(new CubeHandler() {

			@Override
			public void execute() {
				// Runs only after a valid login, and loads the system's additional information.
				PleaseWaitOverlay.showPleaseWait(0);
				final SystemSettings systemSettings = systemsSettingsTable.getSystemSetting();
				ActionBus.getAdditionalInformationForSystem(getProfile().getProfileId(), systemSettings.getId(), new AdminCallback<SystemSettings>(false) {
					@Override
					public void onSucceeded(SystemSettings result) {
						if (null != result) {
							result.setCollaborationSettings(systemsSettingsTable.getSystemSettingsAdditionalTable().getAttributeValueMap());
							// Both the live setting and the fetched result are marked logged in,
							// so later opens fetch directly instead of asking for a login again.
							systemsSettingsTable.getSystemSetting().setLoggedIn(true);
							result.setLoggedIn(true);
							systemsSettingsTable.refreshUI(result);
						}
						PleaseWaitOverlay.hidePleaseWait();
					}
				});
			}
		});
		return systemLoginDialog;
	}

	/** create header of disclosure panel
	 * @param isOpen true if panel is open, else false
	 * @param systemName name of sedna server
	 * @param activeCheckBox acttive checkbox
	 * @param deleteImage image for delete
	 * @return header panel
	 */
	private HorizontalPanel disclosurePanelHeader(boolean isOpen, String systemName, CheckBox activeCheckBox, Widget deleteImage) {
		// Built fresh on each call; adding the existing checkbox and delete button moves them from
		// the previous header into this one.
		final HorizontalPanel flow = new HorizontalPanel();
		flow.add(isOpen ? images.disclosurePanelOpen().createImage() : images.disclosurePanelClosed().createImage());
		if (null != activeCheckBox) {
			flow.add(activeCheckBox);
		}
		if (null != deleteImage) {
			flow.add(deleteImage);
		}
		Label label = new Label();
		label.setText(systemName);
		label.addStyleName("default-text");
		flow.add(label);
		flow.addStyleName("inline-block");
		return flow;
	}

	private void makeHeader() {
		// Also puts the current admin table into the root panel, which is how a refresh replaces
		// the displayed table.
		adminTable.addColumn(columnSystem);
		columnSystem.setWidth("100%");
		adminTable.setWidth("100%");
		mainPanel.setWidget(adminTable);
	}

	public AdminTable getAdminTable() {
		return this.adminTable;
	}

	public void refreshUI() {
		// Unlike the constructor's render, this lets the first active system open when no panel is
		// recorded as open.
		openFirstActiveSystem = true;
		this.createAdminTable();
		this.render();
	}

	public boolean validate() {
		boolean allValid = true;
		for (SystemSettings systemSettings : getProfile().getSystemSettings()) {
			if (systemSettings.isDeleted()) {
				return true;
			}
		}
		return allValid;
	}

	public boolean hasUnsavedChanges() {
		// Returns on the first difference found, checking deletion first, then the active
		// checkbox, then each field of the settings table.
		for (SystemSettings systemSettings : getProfile().getSystemSettings()) {
			if (systemSettings.isDeleted()) {
				return true;
			} else {
				CheckBox checkBox = null;
				if (null != systemSettingsActiveCheckBoxes && systemSettingsActiveCheckBoxes.containsKey(systemSettings)) {
					checkBox = systemSettingsActiveCheckBoxes.get(systemSettings);
				}
				if (null != checkBox) {
					// Safe to unbox: every setting that has a checkbox had its flag recorded in
					// createAndAddNameCell.
					boolean active = savedActiveFlags.get(systemSettings);
					boolean currentEnabledStatus = checkBox.getValue();
					if (active != currentEnabledStatus) {
						return true;
					}
				}
			}
			SystemSettingsTable systemsSettingsTable = systemSettingsMap.get(systemSettings);
			if (null != systemsSettingsTable) {
				// Rendering URLs are compared only when both sides are non-null.
				if (null != systemSettings.getRenderingServiceUrls() && null != systemsSettingsTable.getCurrentImagingServiceUrls()) {
					if (!systemSettings.getRenderingServiceUrls().equals(systemsSettingsTable.getCurrentImagingServiceUrls())) {
						return true;
					}
				}
				String systemSettingsDescriptorProfileId = systemSettings.getDescriptorProfileId();
				// The selected list value passes through checkForEmptyString before it is compared
				// with the stored id.
				String tableDescriptorProfileId = ValidatorHelper
				        .checkForEmptyString(systemsSettingsTable.getWikiListBox()
				                .getValue(systemsSettingsTable.getWikiListBox().getSelectedIndex()));
				if (!systemSettingsDescriptorProfileId.equals(tableDescriptorProfileId)) {
					return true;
				}
				String systemSettingsRetrievalProfileId = systemSettings.getRetrievalProfileId();
				String tableRetrievalProfilId = ValidatorHelper
				        .checkForEmptyString(systemsSettingsTable.getRetrievalListBox()
				                .getValue(systemsSettingsTable.getRetrievalListBox().getSelectedIndex()));
				if (!systemSettingsRetrievalProfileId.equals(tableRetrievalProfilId)) {
					return true;
				}
				if (systemSettingsMap.get(systemSettings).getSystemSettingsAdditionalTable() != null) {
					SystemSettingsAdditionalTable additionalTable = systemSettingsMap.get(systemSettings).getSystemSettingsAdditionalTable();
					// A non-empty table map against an empty or null model map counts as changed.
					// Otherwise a key is flagged only when the model has neither that key nor its
					// value.
					if (additionalTable.getAttributeValueMap() != null && !additionalTable.getAttributeValueMap().isEmpty()) {
						if (systemSettings.getCollaborationSettings() == null || systemSettings.getCollaborationSettings().isEmpty()) {
							return true;
						}
						for (String key : additionalTable.getAttributeValueMap().keySet()) {
							if (!systemSettings.getCollaborationSettings().containsKey(key)
							        && !systemSettings.getCollaborationSettings().containsValue(additionalTable.getAttributeValueMap().get(key))) {
								return true;
							}
						}
					}
				}
				if (!systemSettings.getGridPreviewMode().equals(systemsSettingsTable.getGridPreviewModeListBoxValue())) {
					return true;
				}
				// The table stores the choice as text, and "1" means the user picture is used; a
				// table value of "1" against a false model flag counts as changed.
				if (systemSettings.isUseUserPicture() != "1".equals(systemsSettingsTable.getUserPictureSelectedValue())) {
					return true;
				}
				String systemSettingsDescriptorId = systemSettings.getSmartCubeDescriptorId();
				// A selected index of -1 means nothing is selected and is treated as an empty id.
				final int descriptorIndex = systemsSettingsTable.getDescriptorListBox().getSelectedIndex();
				String tableDescriptorId = ValidatorHelper
				        .checkForEmptyString(
				                descriptorIndex >= 0 ? systemsSettingsTable.getDescriptorListBox()
				                        .getValue(descriptorIndex) : "");
				if (!systemSettingsDescriptorId.equals(tableDescriptorId)) {
					return true;
				}
			}
		}
		return false;
	}

	public void save() {
		// Deleted settings are skipped and keep their deleted flag, and every other setting is
		// overwritten with its widget values. A non-deleted setting is expected to have a table in
		// systemSettingsMap.
		for (SystemSettings systemSettings : getProfile().getSystemSettings()) {
			if (!systemSettings.isDeleted()) {
				if (systemSettingsActiveCheckBoxes.containsKey(systemSettings) && null != systemSettingsActiveCheckBoxes.get(systemSettings)) {
					// Removed systems have no checkbox, so their active flag is left unchanged.
					systemSettings.setActive(systemSettingsActiveCheckBoxes.get(systemSettings).getValue());
				}
				SystemSettingsTable currentTable = systemSettingsMap.get(systemSettings);

				if (null != ActionBus.getProfiles()) {
					// Rendering URLs are written only when the profiles are loaded and the feature
					// is enabled.
					if (ActionBus.getProfiles().isRenderingServiceURLEnabled()) {
						systemSettings.setRenderingServiceUrls(currentTable.getCurrentImagingServiceUrls());
					}
				} else {
					if (null != ActionBus.getProfiles() && ActionBus.getProfiles().isRenderingServiceURLEnabled()) {
						systemSettings.setRenderingServiceUrls(currentTable.getCurrentImagingServiceUrls());
					}
				}

				systemSettings.setDescriptorProfileName(ValidatorHelper
						.checkForEmptyString(currentTable.getWikiListBox().getItemText(currentTable.getWikiListBox().getSelectedIndex())));
				systemSettings.setDescriptorProfileId(ValidatorHelper
						.checkForEmptyString(currentTable.getWikiListBox().getValue(currentTable.getWikiListBox().getSelectedIndex())));

				systemSettings.setRetrievalProfileName(ValidatorHelper
						.checkForEmptyString(currentTable.getRetrievalListBox().getItemText(currentTable.getRetrievalListBox().getSelectedIndex())));
				systemSettings.setRetrievalProfileId(ValidatorHelper
						.checkForEmptyString(currentTable.getRetrievalListBox().getValue(currentTable.getRetrievalListBox().getSelectedIndex())));
				
				if (currentTable.getSystemSettingsAdditionalTable() != null) {
					SystemSettingsAdditionalTable additionalTable = currentTable.getSystemSettingsAdditionalTable();
					if (additionalTable.getAttributeValueMap() != null && !additionalTable.getAttributeValueMap().isEmpty()) {
						// putAll merges the entered values into the existing map, so keys not
						// shown in the table keep their old values.
						systemSettings.getCollaborationSettings().putAll(additionalTable.getAttributeValueMap());
					}
				}

				systemSettings.setGridPreviewMode(currentTable.getGridPreviewModeListBoxValue());

				// Stored as a boolean: only the text "1" becomes true.
				systemSettings.setUseUserPicture("1".equals(currentTable.getUserPictureSelectedValue()));

				systemSettings.setAllowedRoles(currentTable.getAllowedRoles());
				systemSettings.setLoginWithoutRoleAllowed(currentTable.isLoginWithoutRoleAllowed());

				// Same handling as in hasUnsavedChanges: no selection gives an empty descriptor
				// id.
				final int indexOfDescriptor = currentTable.getDescriptorListBox().getSelectedIndex();
				final String idOfDescriptor = indexOfDescriptor >= 0 ? currentTable.getDescriptorListBox()
						.getValue(indexOfDescriptor) : "";
				systemSettings.setSmartCubeDescriptorId(ValidatorHelper
						.checkForEmptyString(idOfDescriptor));

			}
		}
	}

	/**
	 * Returns the live set, so callers can change which panels are treated as open.
	 */
	public Set<String> getOpenSystemPanelId() {
		return openSystemPanelId;
	}

	public SednaProfile getProfile() {
		// Assumes the owner's profile is a SednaProfile; the cast fails otherwise.
		return (SednaProfile) uiProfile.getProfile();
	}

	public boolean isAlreadyUpdated() {
		return alreadyUpdated;
	}

	public void setAlreadyUpdated(boolean alreadyUpdated) {
		this.alreadyUpdated = alreadyUpdated;
	}

	/**
	 * Gets map with checkboxes for active systems
	 * 
	 * 
	 * @return map with checkboxes for active systems
	 */
	public Map<SystemSettings, CheckBox> getSystemSettingsActiveCheckBoxes() {
		// Returns the live map, rebuilt on each render, with null values for removed systems.
		return systemSettingsActiveCheckBoxes;
	}

}
