/*
 * Maps directory-instance permission names to localized labels from Intl, filling a static map on
 * the first lookup while the map is empty. A name with no entry is returned unchanged.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class DirectoryInstanceRightsTranslation {

	private static Map<String, String> map = new HashMap<String, String>();

	private DirectoryInstanceRightsTranslation(){  	}
	
	public static String getTranslation(String permissionName) {

		if (map.isEmpty())
			createTranslationMap();

		String translation = map.get(permissionName);

		if (translation != null)
			return translation;

		return permissionName;
	}

	/**
	 * Labels are read once, when the map is first built, and reused by later lookups.
	 */
	private static void createTranslationMap() {
		map.put("read", Intl.getIntl().TXT_RIGHTS_SHOW_DIRECTORY()); 
		map.put("update", Intl.getIntl().TXT_RIGHTS_UPDATE_DIRECTORY());  
		map.put("delete", Intl.getIntl().TXT_RIGHTS_DELETE_DIRECTORY());  
		map.put("reassignInfoObjType", Intl.getIntl().TXT_RIGHTS_CHANGE_DIRECTORY_CLASS());  
		map.put("updateRetentionProperties", Intl.getIntl().TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY());  
		map.put("createEntity", Intl.getIntl().TXT_RIGHTS_CREATE_DIRECTORY());  
	}
}
