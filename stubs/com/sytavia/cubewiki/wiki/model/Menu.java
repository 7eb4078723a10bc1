// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.model;

import java.util.ArrayList;
import java.util.List;

/** A navigation menu: groups of links. */
public class Menu {

	private final List<MenuGroup> groups = new ArrayList<>();

	/** @return the groups */
	public List<MenuGroup> getGroups() {
		return groups;
	}
}
