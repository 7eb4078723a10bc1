package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IUser;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.collaboration.IInviteUserDialogView;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * view for the dialog where a new user can be invited via CUBE web
 * 
 *
 */
public class InviteUserDialogView implements IInviteUserDialogView {

	private String firstName = ""; //$NON-NLS-1$
	private String lastName = ""; //$NON-NLS-1$
	private String emailAddress = ""; //$NON-NLS-1$
	private IInformationObject source = null;
	
	private List <IOrgaElement> inviteUserTemplates = new ArrayList<IOrgaElement>();
	private IOrgaElement selectedTemplate;
	
	/**
	 * creates a new invite user dialog view
	 * @param collaborationInitializationParams the collaboration init params containing information about the chat access identifier and other relevant settings
	 * @param webSession the web session
	 * @param selectedInviteUserTemplate the ID of the user to be used as template if available
	 */
	public InviteUserDialogView(CollaborationInitializationParameters collaborationInitializationParams, WebSession webSession, String selectedInviteUserTemplate) {
		// Passes no object ID, so the source information object stays null.
		this(collaborationInitializationParams, webSession, selectedInviteUserTemplate, null, null, 0);
	}

	/**
	 * creates a new invite user dialog view
	 * @param collaborationInitializationParams the collaboration init params containing information about the chat access identifier and other relevant settings
	 * @param webSession the web session
	 * @param selectedInviteUserTemplate the ID of the user to be used as template if available
	 * @param informationObjectId the ID of the information object that should be shared
	 * @param pid the PID of the information object
	 * @param libraryId the ID of the library the information object originates
	 */
	public InviteUserDialogView(CollaborationInitializationParameters collaborationInitializationParams, WebSession webSession, String selectedInviteUserTemplate, String informationObjectId, String pid, int libraryId) {

		super();
		
		// Without an object ID no source is looked up and getSourceInformationObject returns null,
		// as with the three-argument constructor.
		if (informationObjectId != null && !informationObjectId.isEmpty()) {
			source = InformationObjectHelper.getCubeInformationObject(informationObjectId, pid, libraryId, webSession);
		}
		
		List <OrganizationalElement> tpl = collaborationInitializationParams.getInviteUserTemplates();
		for (OrganizationalElement e: tpl) {
		
			String id = e.getId();
			// The cast assumes every template ID resolves to a user; a null from the cache is
			// added to the list unchanged.
			IUser existing = (IUser)webSession.getOrganizationCache().getIAccessIdentifier(id);
			// If the same ID appears twice, the later entry wins; an ID that matches nothing
			// leaves the selection to the fallback below.
			if (id.equals(selectedInviteUserTemplate)) {
				this.selectedTemplate = existing;	
			}	
			this.inviteUserTemplates.add(existing);
		}
		
		// Without a matching ID the first template is selected; with an empty list the selection
		// stays null.
		if (this.selectedTemplate == null && !this.inviteUserTemplates.isEmpty()) {
			this.selectedTemplate = inviteUserTemplates.get(0);
		}
	}

	@Override
	public void setLastName(String lastName) {

		this.lastName = lastName;
	}

	@Override
	public void setFirstName(String firstName) {

		this.firstName = firstName;
	}

	@Override
	public void setEmailAddress(String emailAddress) {

		this.emailAddress = emailAddress;
	}

	@Override
	public IInformationObject getSourceInformationObject() {

		return source;
	}

	@Override
	public String getLastName() {

		return lastName;
	}

	@Override
	public List<IOrgaElement> getInviteUserTemplates() {

		return inviteUserTemplates;
	}

	@Override
	public String getFirstName() {

		return firstName;
	}

	@Override
	public String getEmailAddress() {

		return emailAddress;
	}

	@Override
	public IOrgaElement getSelectedTemplate() {

		return this.selectedTemplate;
	}
}
