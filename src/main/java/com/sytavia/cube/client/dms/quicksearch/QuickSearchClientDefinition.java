/*
 * Serializable description of a quick search: its id, name, the flag allowing users to change
 * query settings, and the list of shortcut definitions. NodeQuickSearchView reads the flag to show
 * or hide its settings button and iterates the list to choose the initial shortcut. Equality and
 * hash code both use all four fields.
 */
package com.sytavia.cube.client.dms.quicksearch;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuickSearchClientDefinition implements IsCubeSerializable   {

	private static final long serialVersionUID = -3811040082857160905L;
	/**
	 * Starts as an empty list, so callers iterating it see no entries rather than null unless the
	 * setter is given null.
	 */
	private List<QuickSearchClientShortCutDefinition> quickSearchShortcutDefinitionList = new ArrayList<QuickSearchClientShortCutDefinition>();
	private String name;
	private String id;
	private boolean canChangeQuerySettings;

	public QuickSearchClientDefinition() {
	}


	/**
	 * @return the quickSearchShortcutDefinitionList
	 */
	public List<QuickSearchClientShortCutDefinition> getQuickSearchShortcutDefinitionList() {
		return quickSearchShortcutDefinitionList;
	}

	/**
	 * @param quickSearchShortcutDefinitionList the quickSearchShortcutDefinitionList to set
	 */
	public void setQuickSearchShortcutDefinitionList(List<QuickSearchClientShortCutDefinition> quickSearchShortcutDefinitionList) {
		// Stores the given list reference itself, so later changes to that list are visible
		// through this definition.
		this.quickSearchShortcutDefinitionList = quickSearchShortcutDefinitionList;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the canChangeQuerySettings
	 */
	public boolean canChangeQuerySettings() {
		return canChangeQuerySettings;
	}

	/**
	 * @param canChangeQuerySettings the canChangeQuerySettings to set
	 */
	public void setCanChangeQuerySettings(boolean canChangeQuerySettings) {
		this.canChangeQuerySettings = canChangeQuerySettings;
	}
	
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		QuickSearchClientDefinition that = (QuickSearchClientDefinition) other;
		// Lists compare element by element in order, so the same shortcuts in a different order
		// make two definitions unequal.
		return canChangeQuerySettings==that.canChangeQuerySettings && Objects.equals(quickSearchShortcutDefinitionList,that.quickSearchShortcutDefinitionList) && Objects.equals(name,that.name) && Objects.equals(id,that.id);
	}


	@Override
	public int hashCode() {
		// Built from the same fields as equals. Mutating the list changes the hash, which matters
		// while an instance is a key in a hash-based collection.
		return Objects.hash(quickSearchShortcutDefinitionList,name,id,canChangeQuerySettings);
	}
}
