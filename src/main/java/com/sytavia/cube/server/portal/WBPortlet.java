package com.sytavia.cube.server.portal;

/**
 * The WebCube WB portlet
 */
public class WBPortlet extends WebCubePortlet {

    //---------------------------------------------------------- protected methods

    @Override
    protected String getPortletType() {
        // The type string is passed to the client as the portletType request attribute.
        return "WB";
    }
}
