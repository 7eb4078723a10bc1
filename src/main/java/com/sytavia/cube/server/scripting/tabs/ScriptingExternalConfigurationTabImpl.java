/*
 * Tab of type 7 for an external application, holding an icon path, a toolbar used as its ribbon
 * and a URL configuration. The ribbon and configuration are created up front and have only
 * getters, so callers configure them in place.
 */
package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.external.application.URLConfiguration;
import com.sytavia.evITAWeb.api.tabs.IExternalConfigurationTab;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.scripting.external.application.URLConfigurationImpl;

public class ScriptingExternalConfigurationTabImpl extends Tab implements IExternalConfigurationTab{
	
	protected String iconPath;
	protected com.sytavia.evITAWeb.api.toolbar.Toolbar ribbon = new Toolbar();
	protected URLConfiguration urlConfiguration = new URLConfigurationImpl();
	
	public ScriptingExternalConfigurationTabImpl() {
		super();
		this.type = 7;
		// The id starts null; the icon path is also null until set.
		setId(null);
	}
	
	public String getIconPath() {
		return iconPath;
	}
	
	public com.sytavia.evITAWeb.api.toolbar.Toolbar getRibbon() {
		return this.ribbon;
	}
	
	public URLConfiguration getURLConfiguration() {
		return this.urlConfiguration;
	}
	
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	
}
