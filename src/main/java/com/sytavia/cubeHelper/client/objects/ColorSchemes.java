/*
 * Holds the configured color schemes: a list of entries, a list of entries marked for removal, the
 * id of the default entry, flags for the two built-in schemes and a custom less path. The
 * constants name the URL parameters and cookies that carry the chosen scheme, and fix the colors
 * of the built-in main1 and main2 schemes.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class ColorSchemes implements IsCubeSerializable{


	private static final long serialVersionUID = -8176356123281466067L;
	public static final String URL_PARAM_LAYOUT = "layout";
	public static final String URL_PARAM_BUILDED = "builded";
	public static final String URL_PARAM_SUBSESSION = "subsession";
	public static final String URL_PARAM_MODE_CHANGE = "change";
	public static final String URL_PARAM_RTL = "rtl";
	public static final String COOKIE_TYPE = "schemeid";
	public static final String COOKIE_BUILDED = "builded";

	public static final String MAIN1_ID = "main1";
	/**
	 * Colors are six hex digits without a leading #.
	 */
	public static final String MAIN1_PRIMARY = "407ABF";
	public static final String MAIN1_SECONDARY = "999999";
	public static final String MAIN1_BORDER = "CCCCCC";

	public static final String MAIN2_ID = "main2";
	public static final String MAIN2_PRIMARY = "333333";
	public static final String MAIN2_SECONDARY = "888888";
	public static final String MAIN2_BORDER = "888888";
	
	
	public static final String PREVIEW_ID = "ADMIN_PREVIEW";
	
	private List<ColorSchemeEntry> entries = new ArrayList<ColorSchemeEntry>();
	
	/**
	 * Kept separate from entries; both getters return the live lists, so callers add and remove
	 * items through them.
	 */
	private List<ColorSchemeEntry> entriesForRemove = new ArrayList<ColorSchemeEntry>();
	
	/**
	 * Empty string, not null, when no default has been set.
	 */
	private String defaultEntry = "";
	
	/**
	 * Both built-in schemes start disabled.
	 */
	private boolean main1Enabled = false;
	
	private boolean main2Enabled = false;
	
	private String customLessPath = "";
	
	public String getDefaultEntry() {
		return defaultEntry;
	}

	public void setDefaultEntry(String defaultEntry) {
		this.defaultEntry = defaultEntry;
	}

	public List<ColorSchemeEntry> getEntries() {
		return entries;
	}

	public List<ColorSchemeEntry> getEntriesForRemove() {
		return entriesForRemove;
	}
	
	/**
	 * Linear search that returns the first match or null. A null id never matches, but an entry
	 * whose own id is null throws.
	 */
	public ColorSchemeEntry getEntryById(String id){
		for(ColorSchemeEntry entry: entries){
			if(entry.getId().equals(id)) return entry;
		}
		return null;
	}

	public boolean isMain1Enabled() {
		return main1Enabled;
	}

	public void setMain1Enabled(boolean main1Enabled) {
		this.main1Enabled = main1Enabled;
	}

	public boolean isMain2Enabled() {
		return main2Enabled;
	}

	public void setMain2Enabled(boolean main2Enabled) {
		this.main2Enabled = main2Enabled;
	}

	public String getCustomLessPath() {
		return customLessPath;
	}

	public void setCustomLessPath(String customLessPath) {
		this.customLessPath = customLessPath;
	}

}
