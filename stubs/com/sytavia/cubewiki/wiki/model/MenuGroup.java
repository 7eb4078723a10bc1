// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.model;

import java.util.ArrayList;
import java.util.List;

/** A titled group of menu links. */
public class MenuGroup {

	private final String title;
	private final List<MenuItem> items = new ArrayList<>();

	/** Creates the group. */
	public MenuGroup(String title) {
		this.title = title;
	}

	/** @return the title */
	public String getTitle() {
		return title;
	}

	/** @return the links */
	public List<MenuItem> getItems() {
		return items;
	}
}
