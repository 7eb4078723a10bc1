package com.sytavia.evITAWeb.api.user.settings.html5viewer;

/**
 * Scripting API view of the html5 viewer settings.
 */
public interface IHTML5ViewerSettings {

	/**
	 * Scripting API view of the display position html5 viewer.
	 */
	enum DisplayPositionHTML5Viewer {
		BOTTOM,
		LEFT,
		RIGHT,
		TOP;
	}
}
