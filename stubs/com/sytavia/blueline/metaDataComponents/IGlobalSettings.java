// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * GlobalSettings of the document server.
 */
public interface IGlobalSettings
{
	/**
	 * Returns the document display.
	 * @param value the value
	 * @return the document display
	 */
	IDocumentDisplay getDocumentDisplay(String value);

	/**
	 * Returns the i room invitation audit operation type number.
	 * @return the i room invitation audit operation type number
	 */
	int getIRoomInvitationAuditOperationTypeNumber();

	/**
	 * Returns the i room invitation templates groupguid.
	 * @return the i room invitation templates groupguid
	 */
	String getIRoomInvitationTemplatesGroupGUID();

	/**
	 * Returns the i room share audit operation type number.
	 * @return the i room share audit operation type number
	 */
	int getIRoomShareAuditOperationTypeNumber();

	/**
	 * Returns the main quick search definition id.
	 * @return the main quick search definition id
	 */
	String getMainQuickSearchDefinitionId();

	/**
	 * Performs: default language id.
	 */
	String getDefaultLanguageId();
}
