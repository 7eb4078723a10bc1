/*
 * Shows a set of profiles as a three-column table (name with a type icon, an active checkbox and a
 * delete button) and keeps each checkbox as a pending edit until save. The constructor builds the
 * header and then one row per profile before rendering; if it is given null profiles, the panel
 * stays empty. The checkbox map is shared with ProfilesUI through refreshDefaultProfiles.
 * hasUnsavedChanges compares each checkbox with its profile's stored flag, and save copies the
 * checkboxes back. A delete asks the server first and changes local state only after it succeeds.
 */
package com.sytavia.cubeadmin.client.profiles;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.images.Images;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.Profile;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.ui.AdminDeleteButton;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.HashMap;
import java.util.Map;

public class ProfilesTable extends Composite {
	/**
	 * Created only in makeHeader, so it stays null when the constructor receives null profiles.
	 */
	private AdminTable adminTable;

	private SimplePanel mainPanel = new SimplePanel();
	private Images images = AdminToolEntryPoint.get().getImages();
	private Profiles cachedProfiles;
	private ProfilesUI profilesUI;
	/**
	 * One checkbox per rendered row; lookups and removals depend on Profile's equals and hashCode.
	 */
	private HashMap<Profile, CheckBox> checkboxes = new HashMap<Profile, CheckBox>();

	public ProfilesTable(final Profiles profiles, ProfilesUI ui) {

		profilesUI = ui;
		if (profiles != null) {
			cachedProfiles = profiles;

			// Must run before any row is built, because it creates adminTable and the columns that
			// rows later look up by header text.
			makeHeader();

			for (Profile profile : profiles.getProfiles())
				addClusterInfoToFlexTable(profile);
			// Rows are collected first and drawn in one pass here.
			adminTable.renderRows();
		}

		initWidget(mainPanel);
	}

	private void makeHeader() {
		// Cells are later placed with getColumn using these same localized labels, so a header
		// text and its lookup must stay identical.
		adminTable = new AdminTable(Intl.getIntl().navigation_ita_servers(), false);
		AdminTable.Column name = adminTable.getNewColumn(Intl.getIntl().adm_Name(), true);
		AdminTable.Column active = adminTable.getNewColumn(Intl.getIntl().adm_Active(), false);
		active.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

		AdminTable.Column delete = adminTable.getNewColumn(Intl.getIntl().adm_Delete(), false);
		delete.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

		adminTable.addColumn(name);
		adminTable.addColumn(active);
		adminTable.addColumn(delete);

		name.setWidth("80%");

		adminTable.setWidth("100%");
		mainPanel.setWidget(adminTable);
	}

	private void addClusterInfoToFlexTable(final Profile profile) {
		AdminTable.Row row = adminTable.createRow();
		createAndAddNameCell(profile, row);
		createAndAddCheckboxCell(profile, row);
		createAndAddDeleteImageCell(profile, row);

		// The style reflects the stored flag at build time; toggling the checkbox does not change
		// it.
		if (profile.isActive())
			row.setStyleName("active");
		adminTable.addRow(row);
	}

	private void createAndAddNameCell(final Profile profile, AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
		Image image = null;
		// Types 0, 1 and 2 each get their own icon; any other type shows only the name label.
		if (0 == profile.getProfileTyp())
			image = images.itaServer().createImage();

		if (1 == profile.getProfileTyp())
			image = images.sednaServer().createImage();

		if (2 == profile.getProfileTyp())
			image = images.serverMultiple().createImage();

		HorizontalPanel panel = new HorizontalPanel();
		if (image != null) {
			panel.add(image);
			panel.setCellVerticalAlignment(image, HasVerticalAlignment.ALIGN_MIDDLE);
		}

		panel.add(new Label(profile.getProfileName()));

		AdminTable.Cell cell = adminTable.getNewCell(panel, profile.getProfileName());

		cell.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// Opening the detail view leaves this page, so when the table or defaults hold
				// unsaved edits, navigation waits for the user to confirm.
				if (profilesUI.hasUnsavedChanges()) {
					ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().UNSAVED_CHANGES_TITLE(),
							Intl.getIntl().UNSAVED_CHANGES_MESSAGE()) {
						@Override
						public void onConfirm() {
							ActionBus.show("ProfilesDetail", profile);
						}
					};
					dialog.show();
				} else {
					ActionBus.show("ProfilesDetail", profile);
				}
			}
		});

		row.put(adminTable.getColumn(Intl.getIntl().adm_Name()), cell);

	}

	private void createAndAddCheckboxCell(final Profile profile, AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
		CheckBox cb = new CheckBox();
		// Stored before the handler is attached, so the map passed on every change already
		// includes this box.
		checkboxes.put(profile, cb);
		cb.setValue(profile.isActive());
		cb.addValueChangeHandler(new ValueChangeHandler<Boolean>() {

			@Override
			public void onValueChange(ValueChangeEvent<Boolean> event) {
				// Each toggle hands the whole map to ProfilesUI, which forwards it only if a
				// defaults panel exists.
				profilesUI.refreshDefaultProfiles(checkboxes);
			}
		});

		// The cell's second argument is the stored flag as text, "true" or "false".
		AdminTable.Cell cell = adminTable.getNewCell(cb, "" + profile.isActive());
		row.put(adminTable.getColumn(Intl.getIntl().adm_Active()), cell);

	}

	private void createAndAddDeleteImageCell(final Profile profile, final AdminTable.Row<AdminTable.Column, AdminTable.Cell> row) {
		AdminDeleteButton button = new AdminDeleteButton();
		button.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				ConfirmDialog dialogBox = new ConfirmDialog(Intl.getIntl().CONFIRM_DELETION(),
						MessageFormat.format(Intl.getIntl().admin_deleteServerProfileWithHisReferences(), profile.getProfileName())) {
					@Override
					public void onConfirm() {
						ActionBus.deleteProfile(AdminToolEntryPoint.getSubSession(), profile, new AdminCallback<Void>() {
							@Override
							public void onSucceeded(Void result) {
								// Runs only after the server confirms. It removes the row, the
								// checkbox entry and the list entry, so hasUnsavedChanges and save
								// no longer see this profile.
								adminTable.removeRow(row);
								checkboxes.remove(profile);
								// cachedProfiles is the same Profiles object ProfilesUI passed in,
								// so its Save and Update buttons also send the shortened list.
								cachedProfiles.getProfiles().remove(profile);
								profilesUI.refreshDefaultProfiles(checkboxes);
								String status = Intl.getIntl().adm_delprofile() + ":" + profile.getProfileName();
								// If the deleted profile's name equals the default profile name
								// held by ActionBus, the status gets the extra adm_standard text.
								if (ActionBus.getProfiles().getDefaultProfile().equals(profile.getProfileName())) {
									String s = Intl.getIntl().adm_standard();
									profilesUI.setStatus(status, s);
								} else {
									profilesUI.setStatus(status);
								}
								// After the last profile is removed, the ProfilesTable view is
								// shown again with the empty list.
								if (cachedProfiles.getProfiles().isEmpty())
									ActionBus.show("ProfilesTable", cachedProfiles);
							};
						});
					}
				};
				dialogBox.center();
			}
		});
		AdminTable.Cell cell = adminTable.getNewCell(button, "");
		row.put(adminTable.getColumn(Intl.getIntl().adm_Delete()), cell);

	}

	public boolean validate(Profiles profiles) {

		// Returns true for any input, so the Save and Update checks in ProfilesUI depend only on
		// ProfilesDefaults.validate.
		return true;
	}

	public boolean hasUnsavedChanges() {

		for (Map.Entry<Profile, CheckBox> entry : checkboxes.entrySet()) {
			// Example: a stored active profile whose box is now unchecked compares true against
			// false and reports a change.
			if (entry.getKey().isActive() != entry.getValue().getValue()) {
				return true;
			}
		}
		return false;
	}

	public void save() {

		for (Map.Entry<Profile, CheckBox> entry : checkboxes.entrySet()) {
			// Only updates the Profile objects in memory; ProfilesUI sends them to the server
			// afterwards.
			entry.getKey().setActive(entry.getValue().getValue());
		}

	}

}
