// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sytavia.blueline.IProperties;

/** Connection settings by section and key (e.g. section "Global", key "SeratioServerName"); like ini files, names ignore case. */
public class BluelineProperties implements IProperties {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/** Creates empty settings. */
	public BluelineProperties() {
	}

	/** Creates a copy of other settings. */
	public BluelineProperties(IProperties from) {
		if (from instanceof BluelineProperties) {
			values.putAll(((BluelineProperties) from).values);
		}
	}

	@Override
	public String getProperty(String section, String key) {
		return values.get((section + "." + key).toLowerCase());
	}

	@Override
	public void setProperty(String section, String key, String value) {
		values.put((section + "." + key).toLowerCase(), value);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
