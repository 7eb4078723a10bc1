// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.List;

import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IGlobalSettings;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;

/**
 * The global settings of the in-memory server. The main quick search is the first quick search of
 * the definitions file, and the file names the group of the invitation templates; it configures
 * nothing else: no source language of the dictionaries ("0"), no document display and no audit
 * operation types for invitations and shares.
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
		List<String> ids = Definitions.ids("quicksearch");
		return ids.isEmpty() ? null : ids.get(0);
	}

	@Override
	public String getDefaultLanguageId() {
		return "0";
	}
}
