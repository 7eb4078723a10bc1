package com.sytavia.cube.server.portal;

/**
 * Portlet of the DMS type.
 */
public class DMSPortlet extends WebCubePortlet {
	@Override
	protected String getPortletType() {
		return PortalConstants.PORTLET_TYPE_DMS;
	}
}
