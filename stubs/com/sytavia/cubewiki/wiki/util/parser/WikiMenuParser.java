// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.util.parser;

import com.sytavia.cubewiki.wiki.model.Menu;
import com.sytavia.cubewiki.wiki.model.MenuGroup;
import com.sytavia.cubewiki.wiki.model.MenuItem;

/**
 * Reads a navigation menu from wiki text: a line "* Title" starts a group, a line
 * "** target|label" (or "** target") adds a link to the current group; other lines are ignored.
 */
public class WikiMenuParser {

	/** @return the menu of the text */
	public Menu parse(String text) {
		Menu menu = new Menu();
		MenuGroup group = null;
		for (String line : text.split("\\r?\\n")) {
			String l = line.trim();
			if (l.startsWith("**")) {
				String entry = l.substring(2).trim();
				if (entry.isEmpty()) {
					continue;
				}
				if (group == null) {
					group = new MenuGroup("");
					menu.getGroups().add(group);
				}
				int bar = entry.indexOf('|');
				String target = bar < 0 ? entry : entry.substring(0, bar).trim();
				String label = bar < 0 ? entry : entry.substring(bar + 1).trim();
				group.getItems().add(new MenuItem(target, label));
			} else if (l.startsWith("*")) {
				group = new MenuGroup(l.substring(1).trim());
				menu.getGroups().add(group);
			}
		}
		return menu;
	}
}
