/*
 * Builds the profile administration page from one callback that runs whenever a Profiles object
 * arrives, either from the server or from the copy ActionBus already holds. Each run registers the
 * list with ActionBus, clears the content and button panels, and rebuilds the table, the defaults
 * panel and the buttons. Update and Save validate first, then copy pending edits from both panels
 * into the same Profiles object and send it with this callback, so the reply redraws the page.
 * ProfilesTable calls back into this class for checkbox changes, unsaved-change checks and status
 * text.
 */
package com.sytavia.cubeadmin.client.profiles;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.Profile;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

import java.util.Map;

public class ProfilesUI extends AdminUIStatusPanel implements IsDirtyComponent {

	/**
	 * Reused across rebuilds; the callback clears it each time instead of creating a new panel.
	 */
	VerticalPanel contentPanel = createContentPanel();

	ProfilesTable profilesTable;
	ProfilesDefaults profilesDefaults;

	/**
	 * Also passed to updateProfiles and saveProfiles, so each server reply rebuilds the whole
	 * page.
	 */
	AdminCallback<Profiles> callback = new AdminCallback<Profiles>() {

		@Override
		public void onSucceeded(final Profiles profiles) {
			// A null reply leaves the current page as it is.
			if (profiles != null) {

				ActionBus.initProfiles(profiles);
				contentPanel.clear();
				getButtonPanel().clear();

				setPageTitle(Intl.getIntl().adm_ServerKonfiguration());

				profilesTable = new ProfilesTable(profiles, ProfilesUI.this);
				contentPanel.add(profilesTable);
				// With no profiles there is no defaults panel and no Update or Save button, which
				// is why profilesDefaults is null-checked elsewhere.
				if (!profiles.getProfiles().isEmpty()) {
					profilesDefaults = new ProfilesDefaults(profiles);

					contentPanel.add(profilesDefaults);

					final Button updateButton = new Button();
					updateButton.setText(Intl.getIntl().adm_Update());
					updateButton.addClickHandler(event -> {
						if (profilesDefaults.validate(profiles) && profilesTable.validate(profiles)) {
							// Both save() calls must come before the request so the sent object
							// carries the edited values.
							profilesDefaults.save();
							profilesTable.save();
							ActionBus.updateProfiles(profiles, callback);
							// Set as soon as the request is issued, before any reply arrives.
							setStatus(Intl.getIntl().adm_successfullyReload());
						} else {
							ValidatorHelper.showValidationException();
						}
					});
					getButtonPanel().add(updateButton);

					final Button saveButton = new Button();
					saveButton.setText(Intl.getIntl().adm_Save());
					saveButton.addClickHandler(event -> {
						if (profilesDefaults.validate(profiles) && profilesTable.validate(profiles)) {
							profilesDefaults.save();
							profilesTable.save();
							ActionBus.saveProfiles(profiles, callback);
							setStatus(Intl.getIntl().adm_successfullySaved());
						} else {
							ValidatorHelper.showValidationException();
						}
					});
					getButtonPanel().add(saveButton);

				}

				final Button newButton = new Button();
				newButton.setText(Intl.getIntl().adm_newServerDefinition());
				newButton.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						// Captured now because the confirm dialog may create the profile later,
						// when the click event has ended.
						final boolean ctrlPressed = event.getNativeEvent().getCtrlKey();
						if (hasUnsavedChanges()) {

							ConfirmDialog dialog = new ConfirmDialog(
									Intl.getIntl().UNSAVED_CHANGES_TITLE(), Intl.getIntl().UNSAVED_CHANGES_MESSAGE()) {

								@Override
								public void onConfirm() {
									createNewProfile(ctrlPressed);
								}
							};
							dialog.show();
						} else {
							createNewProfile(ctrlPressed);
						}

					}

					// Ctrl-click lets the user choose the profile type; a plain click opens a profile of type 1.
					void createNewProfile(final boolean ctrlPressed) {
						if (ctrlPressed) {

							final ListBox profilesList = new ListBox();
							CubeDialogBox dialog = new CubeDialogBox() {

								@Override
								public void onOK() {
									// An index of -1 means nothing is selected, and in that case
									// OK does nothing.
									if (profilesList.getSelectedIndex() > -1) {
										ActionBus.show("NewProfilesDetail", profilesList.getValue(profilesList.getSelectedIndex()));
									}
								}
							};
							dialog.setCaption(Intl.getIntl().NEW_PROFILE_SELECT_TYPE());

							Label label = new Label(Intl.getIntl().script_selectserver_head() + ":");
							dialog.getWorkPanel().add(label);
							dialog.getWorkPanel().setCellVerticalAlignment(label, HasVerticalAlignment.ALIGN_MIDDLE);

							// Each item's value is the profile type number as text, and it is
							// passed unchanged to NewProfilesDetail.
							profilesList.addItem(Intl.getIntl().NEW_PROFILE_ITA(), String.valueOf(0));
							profilesList.addItem(Intl.getIntl().NEW_PROFILE_SEDNA(), String.valueOf(1));

							dialog.getWorkPanel().add(profilesList);
							dialog.getWorkPanel().setCellVerticalAlignment(profilesList, HasVerticalAlignment.ALIGN_MIDDLE);
							dialog.getWorkPanel().setSpacing(10);

							dialog.show();

						} else {
							ActionBus.show("NewProfilesDetail", String.valueOf(1));
						}
					}
				});
				getButtonPanel().add(newButton);

				ProfilesUI.this.setContent(contentPanel);
			}
		}
	};

	public ProfilesUI() {
		// If ActionBus has no profiles yet, they are fetched asynchronously and the page stays
		// empty until the reply arrives; otherwise the page is built at once from the held copy.
		if (ActionBus.getProfiles() == null) {

			ActionBus.getProfiles(callback);
		} else {
			callback.onSuccess(ActionBus.getProfiles());
		}
	}

	public ProfilesUI(Profiles result) {
		// Builds directly from the given result without asking ActionBus.
		callback.onSuccess(result);
	}

	public void refreshDefaultProfiles(Map<Profile, CheckBox> checkboxes) {

		if (profilesDefaults != null) {
			profilesDefaults.refreshDefaultProfiles(checkboxes);
		}
	}

	public boolean hasUnsavedChanges() {
		// The defaults panel counts only if it exists; the table's check compares each checkbox
		// against its profile's active flag.
		return (profilesDefaults != null && profilesDefaults.hasUnsavedChanges()) ||
				profilesTable.hasUnsavedChanges();
	}

}
