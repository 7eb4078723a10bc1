// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IGlobalSettings;

/**
 * The global settings of the in-memory server. Its definitions file names only the group of the
 * invitation templates; it configures no source language of the dictionaries ("0"), no main quick
 * search, no document display and no audit operation types for invitations and shares.
 */
public class GlobalSettings implements IGlobalSettings {

	@Override
	public IDocumentDisplay getDocumentDisplay(String value) {
		return null;
	}

	@Override
	public int getIRoomInvitationAuditOperationTypeNumber() {
		return 0;
	}

	@Override
	public String getIRoomInvitationTemplatesGroupGUID() {
		return com.sytavia.sedna.client.bluelineimpl.system.MemoryStore.get().invitationTemplatesGroup;
	}

	@Override
	public int getIRoomShareAuditOperationTypeNumber() {
		return 0;
	}

	@Override
	public String getMainQuickSearchDefinitionId() {
		return null;
	}

	@Override
	public String getDefaultLanguageId() {
		return "0";
	}
}
