/*
 * Four public string constants; DMSPortlet returns PORTLET_TYPE_DMS as its portlet type.
 */
package com.sytavia.cube.server.portal;

public class PortalConstants
{
	public static final String SESSION_PORTAL_PREFIX = "_p0r741_";
	public static final String ENCRYPTED_TEXT_PREFIX = "WEBCUBE";
	public static final String PORTLET_TYPE_WB = "WB";
	public static final String PORTLET_TYPE_DMS = "DM";
}
