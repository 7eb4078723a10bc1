/*
 * Serializable holder for a single fixed organisation element id, ADMINS.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class OrganisationElementsId implements IsCubeSerializable {

	private static final long serialVersionUID = 9166056054438818032L;
	
	public final static String ADMINS = "00000004-0007-9000-0000-000000000002";
}
