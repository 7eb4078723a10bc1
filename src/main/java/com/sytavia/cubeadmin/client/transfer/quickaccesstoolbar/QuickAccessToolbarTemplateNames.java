/*
 * Maps each quick access toolbar type to its list of template names, and keeps a filename prefix
 * that defaults to "quickaccess".
 */
package com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar;

import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters.QuickAccessToolbarType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickAccessToolbarTemplateNames implements IsCubeSerializable {

	private static final long serialVersionUID = 3083357068303280489L;

	private String quickAccessFilenamePrefix = "quickaccess";
	private Map<QuickAccessToolbarType, List<String>> quickAccessToolbarTemplatesMap = new HashMap<QuickAccessToolbarType, List<String>>();

	public List<String> getTemplateNames(QuickAccessToolbarType quickAccessToolbarType) {
		// Returns null for a type with no entry. There is no setter, so entries get in only
		// through the map returned by getQuickAccessToolbarTemplatesMap.
		return quickAccessToolbarTemplatesMap.get(quickAccessToolbarType);
	}

	public String getQuickAccessFilenamePrefix() {
		return quickAccessFilenamePrefix;
	}

	public void setQuickAccessFilenamePrefix(String quickAccessFilenamePrefix) {
		this.quickAccessFilenamePrefix = quickAccessFilenamePrefix;
	}

	/**
	 * Returns the live map, so puts and removes by the caller change this object.
	 */
	public Map<QuickAccessToolbarType, List<String>> getQuickAccessToolbarTemplatesMap() {
		return quickAccessToolbarTemplatesMap;
	}
}
