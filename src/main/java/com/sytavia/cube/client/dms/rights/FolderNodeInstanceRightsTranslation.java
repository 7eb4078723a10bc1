/*
 * Turns folder-node right keys into localized display text. getTranslation builds a static map
 * from each key to a text from Intl.getIntl() on its first call and reads from it afterwards. A
 * key without a non-null text is returned as given.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only helper; unlike the other rights classes, its key strings are identical to the
 * constant names.
 */
public class FolderNodeInstanceRightsTranslation
{
	/**
	 * Private so the class cannot be instantiated.
	 */
	private FolderNodeInstanceRightsTranslation() {}
	
	public static final String NODE_SHOW_ELEMENTS = "NODE_SHOW_ELEMENTS";
	public static final String NODE_SHOW_NODES = "NODE_SHOW_NODES";
	public static final String NODE_SHOW = "NODE_SHOW";
	public static final String NODE_CHANGE_ATTRIBUTES = "NODE_CHANGE_ATTRIBUTES";
	public static final String NODE_MOVE = "NODE_MOVE";
	public static final String NODE_CHANGE_ELEMENT = "NODE_CHANGE_ELEMENT";
	public static final String NODE_REMOVE_ELEMENT = "NODE_REMOVE_ELEMENT";
	public static final String NODE_ADD_ELEMENT = "NODE_ADD_ELEMENT";
	public static final String NODE_EDIT = "NODE_EDIT";
	public static final String NODE_REMOVE = "NODE_REMOVE";
	public static final String NODE_ADD = "NODE_ADD";

	/**
	 * Shared lookup table, empty until the first getTranslation call.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * For example, getTranslation("NODE_MOVE") returns the TXT_NODE_MOVE text, while the lowercase
	 * "node_move" has no entry and is returned unchanged. A null key returns null.
	 */
	public static String getTranslation(String aKey)
	{
		// Once any entry is stored, the table is never rebuilt, so the texts are those Intl gave
		// at the first call.
		if (map.isEmpty()) createTranslationMap();
		String translation = map.get(aKey);
		if (translation != null) return translation;
		return aKey;
	}

	/**
	 * Puts one entry for each of the eleven keys. The order of the calls does not matter, because
	 * the map is a HashMap.
	 */
	private static void createTranslationMap () 
	{
		map.put(NODE_SHOW_ELEMENTS, Intl.getIntl().TXT_NODE_SHOW_ELEMENTS());
		map.put(NODE_SHOW_NODES, Intl.getIntl().TXT_NODE_SHOW_NODES());
		map.put(NODE_SHOW, Intl.getIntl().TXT_NODE_SHOW());
		map.put(NODE_CHANGE_ATTRIBUTES, Intl.getIntl().TXT_NODE_CHANGE_ATTRIBUTES());
		map.put(NODE_CHANGE_ELEMENT, Intl.getIntl().TXT_NODE_CHANGE_ELEMENT());
		map.put(NODE_REMOVE_ELEMENT, Intl.getIntl().TXT_NODE_REMOVE_ELEMENT());
		map.put(NODE_ADD_ELEMENT, Intl.getIntl().TXT_NODE_ADD_ELEMENT());
		map.put(NODE_EDIT, Intl.getIntl().TXT_NODE_EDIT());
		map.put(NODE_REMOVE, Intl.getIntl().TXT_NODE_REMOVE());
		map.put(NODE_ADD, Intl.getIntl().TXT_NODE_ADD());
		map.put(NODE_MOVE, Intl.getIntl().TXT_NODE_MOVE());
	}
	
    
}
