// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * OrganisationViewElementType values of the document server.
 */
public enum OrganisationViewElementType
{
	/** person */
	PERSON,
	/** role */
	ROLE,
	/** unit */
	UNIT,
	/** work basket */
	WORK_BASKET
}
