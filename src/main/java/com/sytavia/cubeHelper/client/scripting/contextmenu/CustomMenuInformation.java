/*
 * Keeps an ordered list of icon groups for a menu, each group itself a list of CustomIcon. Groups
 * can be appended, iterated, replaced wholesale or cleared, and every accessor works on the one
 * stored list rather than a copy.
 */
package com.sytavia.cubeHelper.client.scripting.contextmenu;

import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains information which is specific for the use in certain context-menus.
 *
 */
public class CustomMenuInformation implements IsCubeSerializable {

	private static final long serialVersionUID = -6587637455409695553L;
	private List<List<CustomIcon>> customGroups = new ArrayList<List<CustomIcon>>();

	public CustomMenuInformation() {
	}
	
	/**
	 * A null argument is skipped, leaving the empty ArrayList in place so addGroup and clearGroups
	 * still work.
	 */
	public CustomMenuInformation(List<List<CustomIcon>> customGroups) {
		if (customGroups != null) {
			setCustomGroups(customGroups);
		}
	}
	
	public boolean addGroup(List<CustomIcon> group) {
		return customGroups.add(group);
	}
	
	public Iterator<List<CustomIcon>> getIterator() {
		return  customGroups.iterator();
	}

	public List<List<CustomIcon>> getCustomGroups() {
		return customGroups;
	}

	/**
	 * Being final, subclasses cannot change what the constructor invokes; unlike the constructor,
	 * this setter stores null as given.
	 */
	public final void setCustomGroups(List<List<CustomIcon>> customGroups) {
		this.customGroups = customGroups;
	}

	/**
	 * Empties the stored list itself, so a list passed in or returned by getCustomGroups is
	 * emptied too.
	 */
	public void clearGroups() {
		customGroups.clear();
	}
}
