/*
 * Maps the three folder type right keys (update, delete and changeClassificationScheme) to Intl
 * texts. The map is filled on the first getTranslation call, and unknown keys are returned
 * unchanged.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class FolderTypeRightsTranslation {
	
	public final static String UPDATE = "update";
	public final static String DELETE = "delete";	
	public final static String CHANGE_CLASSIFICATION = "changeClassificationScheme";
	
	private static Map<String, String> map = new HashMap<String, String>();

	
	
	private FolderTypeRightsTranslation() {
	}

	public static String getTranslation(String value) {
		if (map.isEmpty()) {
			createTranslationMap();
		}
		String result = map.get(value);
		if (result != null) {
			return result;
		} else {
			return value;
		}
	}
	
	private static void createTranslationMap() {		
		map.put(UPDATE, Intl.getIntl().TXT_RIGHTS_UPDATE());
		map.put(DELETE, Intl.getIntl().TXT_RIGHTS_DELETE());
		// The classification key uses a record text, not one of the TXT_RIGHTS texts.
		map.put(CHANGE_CLASSIFICATION, Intl.getIntl().TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME());			
	}
}
