/*
 * Finds the invitation template GUID, first from the server's global settings and, if that is null
 * or empty, from the "invitationTemplate" entry of the collaboration preferences. The value from
 * each source is appended to the caller's logMessage.
 */
package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IGlobalSettings;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.Map;

public class CollaborationHelper {
	private CollaborationHelper() {
	}

	public static String getInviteTemplateUserID(WebSession webSession, StringBuilder logMessage) {
		String inviteTemplateUserID = null;

		ISession session = webSession.getDMSSession().getSession();
		IGlobalSettings settings = webSession.getDMSSession().getDocumentServer().getGlobalSettings(session);
		if (settings != null) {
			inviteTemplateUserID = settings.getIRoomInvitationTemplatesGroupGUID();
		}
		logMessage.append("\n").append("IRoomInvitationTemplates GUID from cubeDesigner=[").append(inviteTemplateUserID).append("]");

		// Example: if the settings give "" and the preferences are null or empty, the empty string
		// from the settings is returned.
		boolean usePref = inviteTemplateUserID == null || inviteTemplateUserID.isEmpty();
		if (usePref && webSession.getCollaborationPreferences() != null && !webSession.getCollaborationPreferences().isEmpty()) {
			if (usePref) {
				Map<?, ?> preferences = webSession.getCollaborationPreferences();
				// A missing entry yields null; a value that is not a String throws
				// ClassCastException.
				inviteTemplateUserID = (String) preferences.get("invitationTemplate");
				logMessage.append("\n").append("IRoomInvitationTemplates GUID not defined in  cubeDesigner. Using Fallback GUID from Adminkonsole=[").append(inviteTemplateUserID).append("]");
			}
		}

		return inviteTemplateUserID;
	}
}
