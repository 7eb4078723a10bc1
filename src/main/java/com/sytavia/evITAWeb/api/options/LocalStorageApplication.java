package com.sytavia.evITAWeb.api.options;

/**
 * Scripting API view of the local storage application.
 */
public enum LocalStorageApplication {
	DOXIS4_SMARTCUBE,
	JAVA_APPLET,
	NONE,
	WEB_BROWSER;
}
