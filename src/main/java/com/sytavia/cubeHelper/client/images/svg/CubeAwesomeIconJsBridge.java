package com.sytavia.cubeHelper.client.images.svg;

import com.google.gwt.dom.client.Element;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;

/**
 * 
 * Methods stemmed from CubeAwesomeIcon to access it from the outside (mainly for JavaScript)
 * 
 *
 */
public class CubeAwesomeIconJsBridge {
	
	static {
		// Running init in the static block means the window functions exist as soon as this class
		// is loaded.
		init();
	}
	
	private CubeAwesomeIconJsBridge() {
	}
	
	/**
     * Registers the SVG icon factory functions on the window for JavaScript callers.
     */
    public static native void init() /*-{
        $wnd.createSvgIconElement = function(libName) {
            return @com.sytavia.cubeHelper.client.images.svg.CubeAwesomeIconJsBridge::createSvgIconElement(Ljava/lang/String;)(libName);
        };

        $wnd.createSvgIconHtml = function(libName) {
            return @com.sytavia.cubeHelper.client.images.svg.CubeAwesomeIconJsBridge::createSvgIconHtml(Ljava/lang/String;)(libName);
        };
    }-*/;
	
	/**
	 * An unknown or null library name never fails here, because match falls back to the favorite
	 * icon.
	 */
	private static Element createSvgIconElement (String libName) {
		SvgMetaData iconToCreate = match(libName);
		
		return new CubeAwesomeIcon(iconToCreate).getElement();
	}
	
	private static String createSvgIconHtml(String libName) {
    	// Relies on the outer HTML of the element to produce its markup for JavaScript callers.
    	return createSvgIconElement(libName).getString();
    }
	
	/**
	 * Looks the icon up by name and returns the favorite icon when no icon matches.
	 */
	private static SvgMetaData match(String libName){
		SvgMetaData iconToReturn = SvgIcons.get().getIconByName(libName);
		
		if (iconToReturn == null){
			iconToReturn = SvgIcons.get().getFavorite();
		} 
		
		return iconToReturn;
	}

}
