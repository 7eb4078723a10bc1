/*
 * A CustomTab that adds a URL, an icon path and a ribbon state, and extends toString with the URL
 * and icon. Its type is not preset, so isExternal stays false until setType(EXTERNAL_CONF) is
 * called.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ExternalConfigurationTabTransferObject extends CustomTab implements IsCubeSerializable {

	private static final long serialVersionUID = -6913687698190245928L;

	
	/**
	 * Unlike the other fields, this one is package-private, so code in the same package can set it
	 * without the setter.
	 */
	String tabIconPath;

	
	private String URL;
	
	/**
	 * Created along with the object and given no setter, so getRibbonState always returns this
	 * same object and callers change it in place.
	 */
	private RibbonState ribbonState = new RibbonState();

	public RibbonState getRibbonState() {
		return ribbonState;
	}

	public String getTabIconPath() {
		return this.tabIconPath;
	}

	public String getURL() {
		return this.URL;
	}

	public void setTabIconPath(String tabIconPath) {
		this.tabIconPath = tabIconPath;
	}

	public void setURL(String uRL) {
		this.URL = uRL;
	}
	
	@Override
	public String toString() {
		final StringBuilder stringBuilder = new StringBuilder(super.toString());
		stringBuilder.append("\nTab URL=[").append(this.URL).append("] ");
		stringBuilder.append("\nIcon=[").append(this.tabIconPath).append("]");
		return stringBuilder.toString();
	}
}
