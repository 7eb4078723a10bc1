/*
 * Base panel for editing one detailed profile. It builds the Save, Update and Back buttons and
 * leaves validation, copying inputs into the model, undo and UI refresh to subclasses. Save and
 * Update validate, call save() to push inputs into the profile, show a wait overlay and send the
 * profile through ActionBus. Their callbacks swap the returned profile into the shared profiles
 * list with updateProfile, then refresh the UI. The profile field is shared by handlers and
 * callbacks and is replaced after each reply. refreshSystems merges a server list of systems into
 * the profile and then calls refreshSystemsUI.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.transfer.RecordManagementServer;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.WorkflowServer;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

import java.util.Iterator;
import java.util.List;

public abstract class ProfileUI extends AdminUIStatusPanel {

	
	/***
	 * Refers to the profile
	 */
	protected DetailedProfile profile;
	
	public ProfileUI(DetailedProfile profile)
	{
		this.profile = profile;
		// profile must be assigned first, because renderButtonPanel reads profile.getProfileId()
		// and would throw NullPointerException on a null field.
		this.renderButtonPanel();
	}
	
	/***
	 * Returns the profile
	 * @return
	 */
	public DetailedProfile getProfile()
	{
		return profile;
	}
	
	/***
	 * Needs to be implemented in order to validate the current inputs
	 * @return
	 */
	public abstract boolean validate();
	
	/***
	 * Refreshes the UI
	 */
	public abstract void refreshUI();

	/***
	 * Returns whether there are unsaved changes
	 * @return
	 */
	public abstract boolean hasUnsavedChanges();
	
	/***
	 * Saves all changes
	 */
	public abstract void save();
	
	/***
	 * Discards unsaved changes
	 */
	public abstract void undo();
	
	/***
	 * Renders the buttons
	 */
	public void renderButtonPanel()
	{	
		// Clearing first means a repeated call rebuilds the buttons instead of appending
		// duplicates.
		this.getButtonPanel().clear();
		
		/*---- Save button ----*/
		Button saveButton = new Button();
		saveButton.setText(Intl.getIntl().adm_Save());
		saveButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				onSaveClicked();
			}
		});
		
		/*---- Update Button ----*/
		if(!"newProfile".equals(profile.getProfileId()))
		{
			// Only profiles whose id is not the "newProfile" marker get an Update button. It is
			// added before Save, so the order is Update, Save, Back, or just Save, Back for a new
			// profile.
			Button updateButton = new Button();
			updateButton.setText(Intl.getIntl().adm_Update());
			updateButton.addClickHandler(new ClickHandler() {
	
				@Override
				public void onClick(ClickEvent event) {
					onUpdateClicked();
				}
			});
			getButtonPanel().add(updateButton);
		}
		
		this.getButtonPanel().add(saveButton);


		Button backButton = new Button();
		backButton.setText(Intl.getIntl().adm_back());

		backButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				onBackClicked();
			}
		});
		this.getButtonPanel().add(backButton);
	}
	/**
	 * Returns to the profiles table view
	 */
	protected void onBackClicked() {
		// Three paths: no changes leaves at once; a new profile with changes is discarded
		// silently; an existing profile with changes asks for confirmation first.
		if(hasUnsavedChanges())
		{
			if("newProfile".equals(profile.getProfileId()))
			{
				this.undo();
				// Each leaving path runs the same steps: wait overlay, switch to the profiles
				// table with this profile, clear the status line.
				PleaseWaitOverlay.showPleaseWait(0);
				ActionBus.show("ProfilesTable", profile);
				setStatus("");
			}
			else
			{
				// If the dialog is not confirmed, nothing is undone and the panel stays open.
				ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().UNSAVED_CHANGES_TITLE(), Intl.getIntl().UNSAVED_CHANGES_MESSAGE())
				{

					@Override
					public void onConfirm() {
						ProfileUI.this.undo();
						PleaseWaitOverlay.showPleaseWait(0);
						ActionBus.show("ProfilesTable", ProfileUI.this.profile);
						ProfileUI.this.setStatus("");
					}
		
				};
				dialog.show();
			}
		}
		else
		{
			PleaseWaitOverlay.showPleaseWait(0);
			ActionBus.show("ProfilesTable", profile);
			setStatus("");
		}				
	}
	
	/***
	 * Validates, saves and sends an update request for the profile
	 */
	protected void onUpdateClicked() {
		// Validation runs before save() so invalid inputs are never written into the profile.
		if (this.validate() )
		{
			this.save();
			PleaseWaitOverlay.showPleaseWait(0);	
			// The request sends the profile after save() has copied the current inputs into it.
			ActionBus.updateProfile(profile, new AdminCallback<DetailedProfile>() {

					@Override
					public void onSucceeded(DetailedProfile result) {
						// The csb30 flag in the reply is overwritten with the locally held value.
						// The cast of profile assumes the local profile is also a SednaProfile
						// whenever the reply is one; otherwise it throws ClassCastException.
						if(result instanceof SednaProfile)
						{
							SednaProfile sednaProfile = (SednaProfile) result;
							sednaProfile.setCsb30(((SednaProfile) profile).isCsb30());
						}
						
						// updateProfile has to run before refreshUI so that the UI reads the new
						// profile object.
						updateProfile(result);
						refreshUI();
						setStatus(Intl.getIntl().adm_successfullyReload());					
					}
				});

		}
		else
		{
			ValidatorHelper.showValidationException();
		}		
	}
	
	/***
	 * Validates, saves and sends a create or save request for the profile
	 */
	protected void onSaveClicked()
	{
		if(this.validate())
		{
			this.save();	
			PleaseWaitOverlay.showPleaseWait(0);	
			// The "newProfile" marker id chooses between a create request and a save request.
			if("newProfile".equals(profile.getProfileId()))
			{
				ActionBus.createProfile(profile, new AdminCallback<DetailedProfile>() {
					@Override
					public void onSucceeded(DetailedProfile result) {
						updateProfile(result);
						refreshUI();
						if(result instanceof SednaProfile)
						{
							// A newly created Sedna profile also rebuilds its systems-dependent
							// UI.
							refreshSystemsUI();
						}
						setStatus(Intl.getIntl().adm_successfullySaved());
					}
				});			
			}
			else
			{
				ActionBus.saveProfile(profile, new AdminCallback<DetailedProfile>() {
					@Override
					public void onSucceeded(DetailedProfile result) {
						updateProfile(result);
						refreshUI();
						setStatus(Intl.getIntl().adm_successfullySaved());
					}
				});	
			}
		}
		else
		{
			ValidatorHelper.showValidationException();
		}  
	}
	
	/***
	 * Replaces updated profile
	 * @param result
	 */
	public void updateProfile(DetailedProfile result)
	{
		// remove old profile from the overview panel so we can replace it	
		Iterator<DetailedProfile> iter = ActionBus.getProfiles().getProfiles().iterator();
		// Every entry in the shared list whose id equals the current, still old, profile id is
		// removed. The iterator's remove avoids ConcurrentModificationException.
		while(iter.hasNext())
		{
			if(iter.next().getProfileId().equals(profile.getProfileId()))
			{
				iter.remove();
			}
		}
		
		// Client-side state of each old SystemSettings is copied onto the entry in the reply with
		// the same non-null id. Old settings with a null id or no match are dropped.
		if(this.profile instanceof SednaProfile)
		{  
			if (result instanceof SednaProfile) {
			// restore removed system settings information
				for(SystemSettings back : ((SednaProfile) this.profile).getSystemSettings())
				{
					for(SystemSettings current : ((SednaProfile) result).getSystemSettings())
					{
						if(back.getId() != null && back.getId().equals(current.getId()))
						{
							// Login-dependent data is copied only for logged-in settings. The
							// lists are copied only when non-empty, so an empty local list keeps
							// the server's value. Role names are copied even when null.
							if(back.isLoggedIn()) //search results only if systemSettings is selected
							{
								current.setLoggedIn(back.isLoggedIn());
								if(null != back.getRetrievalProfiles() && !back.getRetrievalProfiles().isEmpty())
									current.setRetrievalProfiles(back.getRetrievalProfiles());
								if(null != back.getDescriptorProfiles() && !back.getDescriptorProfiles().isEmpty())
									current.setDescriptorProfiles(back.getDescriptorProfiles());
								if(null != back.getSystemGroups() && !back.getSystemGroups().isEmpty())
									current.setSystemGroups(back.getSystemGroups());
								current.setAllRoleNames(back.getAllRoleNames());
								if(!back.getDescriptorMap().isEmpty())
									current.setDescriptorMap(back.getDescriptorMap());
							}
							// These four values are copied whether or not the settings are logged
							// in.
							current.setCollaborationSettings(back.getCollaborationSettings());
							current.setAllowedRoles(back.getAllowedRoles());
							current.setLoginWithoutRoleAllowed(back.isLoginWithoutRoleAllowed());
							current.setDeleted(back.isDeleted());
							// Only the first entry with a matching id receives the values.
							break;
							}
					}
				}
			}
		}
		
		// The reply replaces the field and goes to the end of the shared list. For example,
		// updating B in [A, B, C] gives [A, C, B'].
		profile = result;
		ActionBus.getProfiles().getProfiles().add(profile);
	}
	
	/***
	 * Updates systems by the result of a getUpdatedSystems() request
	 */
	public void refreshSystems()
	{
		// Deferred, so the request starts after the current event handling. It reads profile's id
		// only when the command executes.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

			@Override
            public void execute() {
				
				ActionBus.getUpdatedSystems(profile.getProfileId(), new AdminCallback<List<com.sytavia.cubeadmin.client.transfer.System>>() {
					@Override
					public void onSucceeded(List<com.sytavia.cubeadmin.client.transfer.System> result) {
						// A null result changes nothing and skips refreshSystemsUI.
						if(result != null)
						{

							if(profile instanceof SednaProfile)
							{
								// Each matched system updates the existing settings and is removed
								// from result, so only systems new to this profile remain. The
								// break right after the removal stops the for-each before it can
								// throw ConcurrentModificationException.
								for(SystemSettings back : ((SednaProfile) profile).getSystemSettings())
								{
									if(back.getId() != null)
									{
										for(com.sytavia.cubeadmin.client.transfer.System current : result)
										{
											if(back.getId().equals(current.getId()))
											{
												back.setRemoved(current.isRemoved());
												back.setServerName(current.getServerName());
												back.setProfileId(current.getProfileId());
												back.setActive(current.isActive());
												result.remove(current);
												break;
											}
										}
									}
								}
							}
							else
							{
								// For other profile types, matched systems are only removed from
								// result and no fields are copied.
								for(WorkflowServer back : profile.getWorkflowServers())
								{
									if(back.getId() != null)
									{
										for(com.sytavia.cubeadmin.client.transfer.System current : result)
										{
											if(back.getId().equals(current.getId()))
											{
												result.remove(current);
												break;
											}
										}
									}
								}
							}
							
							// After the loop this holds the id of the last new system, or "" if
							// there were none.
							String defaultSystem = ""; 
							if(null != result && !result.isEmpty())
							{		
								// the remaining systems are new to this profile
								for(com.sytavia.cubeadmin.client.transfer.System s : result)
								{
									// Each new system becomes a WorkflowServer with an empty port
									// and server name, for every profile type, Sedna and ITA
									// included.
									WorkflowServer workflowServer = new WorkflowServer();
									workflowServer.setId(s.getId());
									defaultSystem = s.getId();
									workflowServer.setSystemName(s.getSystemName());
									workflowServer.setServerPort("");
									workflowServer.setServerName("");
									workflowServer.setRemoved(s.isRemoved());
									workflowServer.setDisplayName(s.getDisplayName());
									profile.getWorkflowServers().add(workflowServer);
								}
								if(profile instanceof SednaProfile)
								{
									for(com.sytavia.cubeadmin.client.transfer.System s : result)
									{
										// Sedna profiles additionally receive a SystemSettings per
										// new system, carrying active state, server name and
										// profile id.
										SystemSettings systemSettings = new SystemSettings();
										systemSettings.setId(s.getId());
										systemSettings.setSystemName(s.getSystemName());
										systemSettings.setRemoved(s.isRemoved());
										systemSettings.setDisplayName(s.getDisplayName());
										systemSettings.setActive(s.isActive());
										systemSettings.setServerName(s.getServerName());
										systemSettings.setProfileId(s.getProfileId());
										if(profile != null)
										{
											((SednaProfile)profile).getSystemSettings().add(systemSettings);
										}
									}
								}
								if(profile instanceof ITAProfile)
								{
									ITAProfile itaProfile = (ITAProfile) profile;
									for(com.sytavia.cubeadmin.client.transfer.System s : result)
									{
										// ITA profiles additionally receive a
										// RecordManagementServer per new system with an empty URL.
										RecordManagementServer itaSystem = new RecordManagementServer();
										itaSystem.setId(s.getId());
										itaSystem.setSystemName(s.getSystemName());
										itaSystem.setServerUrl("");
										itaSystem.setRemoved(s.isRemoved());
										itaSystem.setDisplayName(s.getDisplayName());
										itaProfile.getRecordManagementServer().add(itaSystem);
									}
								}
							}
							
							//set new Default system and new Profile as default Profile if system was only defined system in profile
							if(ActionBus.getProfiles().getProfiles().size() == 1)
							{
								// This runs only when exactly one profile exists and no default
								// system is set. The default system becomes the last new system's
								// id, and that sole profile becomes the default profile and the
								// value of the field.
								Profiles profiles = ActionBus.getProfiles();
								if(profiles != null && (profiles.getDefaultSystem() == null || "".equals(profiles.getDefaultSystem())))
								{
									profiles.setDefaultSystem(defaultSystem);
									String defaultProfileId = "";
									// If the sole entry is null, the default profile id stays ""
									// and the field keeps its old value, which is then put in
									// place of the null entry.
									if(profiles.getProfiles().get(0) != null)
									{	
										defaultProfileId = profiles.getProfiles().get(0).getProfileId();
										profile = profiles.getProfiles().get(0);
									}
									// Removing and re-adding keeps the list at exactly one entry.
									ActionBus.getProfiles().getProfiles().remove(0);
									ActionBus.getProfiles().getProfiles().add(profile);
									profiles.setDefaultProfile(defaultProfileId);
								}
							}
							// The systems UI is refreshed even when no new systems were found.
							refreshSystemsUI();
						}		


					}
					
					@Override
			        public void onFailure(Throwable t){
						// The inherited failure handling runs first, then the subclass hook
						// onRPCError.
						super.onFailure(t);						
						onRPCError();
					}
				});								
			}
		});		
	}
	
	/***
	 * Actions to do on RPC response error
	 */
	public abstract void onRPCError();
	
	/***
	 * Updates tables and other systems dependent UI items according to new updated results
	 */
	public abstract void refreshSystemsUI();

}
