package com.sytavia.cubeHelper.client;

/**
 * The Class VersionInfo holds the current WebCube version and build number.
 */

public class VersionInfo {

	/** The Constant BUILD. */
	public static final String BUILD = "1193";

	/** The Constant VERSION. */
	public static final String VERSION = "V09.00p2.1";

	public static final String COMPANY_ADDRESS = "D-00000 Sampletown";

	public static final String COPYRIGHT_COMPANY = "Acme Software Corp";

	public static final String COMPANY_ADDRESS_FULL_BONN = "Sample Avenue 2, D-00001 Exampleville";

	public static final String COMPANY_ADDRESS_FULL_BERLIN = "Example Street 1, D-00000 Sampletown";

	public static final String COPYRIGHT_FIRST_YEAR = "2003";

	public static final String COPYRIGHT_LAST_YEAR = "2020";

}
