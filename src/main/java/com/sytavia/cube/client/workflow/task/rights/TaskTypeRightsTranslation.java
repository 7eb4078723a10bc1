/*
 * Translates task-type right keys by trying its own three labels first, then
 * TaskInstanceRightsTranslation, and finally returning the key unchanged.
 */
package com.sytavia.cube.client.workflow.task.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;

public class TaskTypeRightsTranslation
{

	public static final String CREATE_PROCESS_INSTANCE = "createProcessInstance"; 
	public static final String DELETE = "delete"; 
	public static final String EDIT = "update"; 
	
	public static HashMap<String, String> map = new HashMap<String, String>();
	
	
	public static String getTranslation(String key)
	{
		if(map.isEmpty())
			createTranslationMap();
		String s = map.get(key);
		if(s != null)
			return s;
		else
		{
			// fall back to the task instance rights translations
			String specific = TaskInstanceRightsTranslation.getTranslation(key);
			// The instance lookup returns the key itself when it has no entry, so a result
			// different from the key means a real label was found.
			if(specific != null && !specific.equals(key))
				return specific;
			else
				return key;
		}
		}

	
	private static void createTranslationMap()
	{
		map.put(CREATE_PROCESS_INSTANCE, Intl.getIntl().TXT_RIGHTS_CREATE_PROCESS_INSTANCE());
		map.put(DELETE, Intl.getIntl().TXT_RIGHTS_DELETE());
		map.put(EDIT, Intl.getIntl().TXT_RIGHTS_UPDATE());
	}
}
