/*
 * Maps task-instance right keys to localized display labels. The static map is filled from Intl on
 * the first getTranslation call that finds it empty; lookups after that read the shared map
 * directly. Keys with no entry come back unchanged, so callers always get a displayable string for
 * any non-null key. Because filling depends only on emptiness, any entry put into the public map
 * before the first lookup stops the built-in labels from ever loading.
 */
package com.sytavia.cube.client.workflow.task.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;

public class TaskInstanceRightsTranslation
{
	/**
	 * Each constant's value is the key used in lookups; every one of these constants also has an
	 * entry in createTranslationMap.
	 */
	public static final String UPDATE_TASK_PLANNING_ATTRIBUTES = "updateTaskPlanningAttributes";  
	public static final String ASSIGN_TASK = "assignTask";
	public static final String REFINE_TASK = "refineTask";
	public static final String RECALL_TASK = "recallTask";
	public static final String CANCEL_TASK = "cancelTask";
	public static final String HANDLE_TASK_ERROR = "handleTaskError";
	public static final String EXECUTE_FOREIGN_TASKS = "executeForeignTasks";
	/**
	 * These three keys use the generic values read, delete and update; TaskTypeRightsTranslation
	 * has its own entries for delete and update, so that class never returns this class's labels
	 * for them.
	 */
	public static final String VIEW_PROCESS_INSTANCE = "read";
	public static final String DELETE_PROCESS_INSTANCE = "delete";
	public static final String UPDATE_PROCESS_INSTANCE = "update";
	public static final String ADD_DOCUMENT = "addProcessInstanceRelationship";
	public static final String REMOVE_DOCUMENT = "deleteProcessInstanceRelationship";
	public static final String UPDATE_FINISHED_PROCESS_INSTANCE = "updateFinishedProcessInstance";
	public static final String DELETE_COMMENT_ITEM = "deleteAdditionalItemComment";
	public static final String DELETE_FOREIGN_COMMENT_ITEM = "deleteForeignAdditionalItemComment";
	public static final String DELETE_FOREIGN_RATING_AND_LIKE_ITEMS = "deleteForeignRatings";
	public static final String EDIT_COMMENT_ITEM = "updateAdditionalItemComment";
	public static final String EDIT_FOREIGN_COMMENT_ITEM = "updateForeignComment";
	public static final String ADD_COMMENT_ITEM = "createAdditionalItemComment";
	public static final String USE_RATING_AND_LIKE_ITEMS = "useRatings";
	public static final String KEYCHANGE_PROCESS_INSTANCE = "updateAttributeValues";
	public static final String REVOKE_PROCESS_INSTANCE_LOCKS = "revokeLock";
	public static final String LOCK_PROCESS_INSTANCE = "lock";
	public static final String SUBSCRIBE_NOTIFICATION = "useSubscription";
	public static final String REASSIGN_PROCESS_CLASS = "changeProcessType";
	public static final String SET_PRIMARY_PARENT = "setPrimaryParent";
	public static final String CREATE_NON_EXECUTABLE_TASKS = "createNonExecutableTasks";
	
	public static final String EXTEND_WRITE_ACCESS_TO_ALL_TASKS = "extendWriteAccessToAllTasks";
	
	/**
	 * Shared by all callers and filled at most once through getTranslation, as long as no entry is
	 * removed.
	 */
	public static HashMap<String, String> map = new HashMap<String, String>();
	
	/**
	 * For example, "lock" returns the localized lock label, while an unmapped "foo" returns "foo";
	 * a null key finds no entry and returns null.
	 */
	public static String getTranslation(String key)
	{
		// Filling on first use delays the Intl calls until a translation is actually requested.
		if(map.isEmpty())
			createTranslationMap();
		String s = map.get(key);
		if(s != null)
			return s;
		else
			return key;
	}

	/**
	 * A constant added above also needs a put here, or getTranslation will return its raw key
	 * instead of a label.
	 */
	private static void createTranslationMap()
	{
		map.put(ADD_COMMENT_ITEM, Intl.getIntl().TXT_RIGHTS_ADD_COMMENT_ITEM());
		map.put(ADD_DOCUMENT, Intl.getIntl().TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP());
		map.put(ASSIGN_TASK, Intl.getIntl().TXT_RIGHTS_ASSIGN_TASK());
		map.put(CANCEL_TASK, Intl.getIntl().TXT_RIGHTS_CANCEL_TASK());
		map.put(DELETE_COMMENT_ITEM, Intl.getIntl().TXT_RIGHTS_DELETE_COMMENT_ITEM());
		map.put(DELETE_FOREIGN_COMMENT_ITEM, Intl.getIntl().TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM());
		map.put(DELETE_FOREIGN_RATING_AND_LIKE_ITEMS, Intl.getIntl().TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS());
		map.put(DELETE_PROCESS_INSTANCE, Intl.getIntl().TXT_RIGHTS_DELETE_PROCESS_INSTANCE());
		map.put(EDIT_COMMENT_ITEM, Intl.getIntl().TXT_RIGHTS_EDIT_COMMENT_ITEM());
		map.put(EDIT_FOREIGN_COMMENT_ITEM, Intl.getIntl().TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM());
		map.put(EXECUTE_FOREIGN_TASKS, Intl.getIntl().TXT_RIGHTS_EXECUTE_FOREIGN_TASKS());
		map.put(EXTEND_WRITE_ACCESS_TO_ALL_TASKS, Intl.getIntl().TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS());
		map.put(HANDLE_TASK_ERROR, Intl.getIntl().TXT_RIGHTS_HANDLE_TASK_ERROR());
		map.put(KEYCHANGE_PROCESS_INSTANCE, Intl.getIntl().TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE());
		map.put(LOCK_PROCESS_INSTANCE, Intl.getIntl().TXT_RIGHTS_LOCK_PROCESS_INSTANCE());
		map.put(REASSIGN_PROCESS_CLASS, Intl.getIntl().TXT_RIGHTS_REASSIGN_PROCESS_CLASS());
		map.put(RECALL_TASK, Intl.getIntl().TXT_RIGHTS_RECALL_TASK());
		map.put(REFINE_TASK, Intl.getIntl().TXT_RIGHTS_REFINE_TASK());
		map.put(REMOVE_DOCUMENT, Intl.getIntl().TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP());
		map.put(REVOKE_PROCESS_INSTANCE_LOCKS, Intl.getIntl().TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS());
		map.put(SUBSCRIBE_NOTIFICATION, Intl.getIntl().TXT_RIGHTS_SUBSCRIBE_NOTIFICATION());
		map.put(UPDATE_FINISHED_PROCESS_INSTANCE, Intl.getIntl().TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE());
		map.put(UPDATE_PROCESS_INSTANCE, Intl.getIntl().TXT_RIGHTS_UPDATE_PROCESS_INSTANCE());
		map.put(UPDATE_TASK_PLANNING_ATTRIBUTES, Intl.getIntl().TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES());
		map.put(USE_RATING_AND_LIKE_ITEMS, Intl.getIntl().TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS());
		map.put(VIEW_PROCESS_INSTANCE, Intl.getIntl().TXT_RIGHTS_VIEW_PROCESS_INSTANCE());	
		map.put(SET_PRIMARY_PARENT, Intl.getIntl().TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS());
		map.put(CREATE_NON_EXECUTABLE_TASKS, Intl.getIntl().TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS());
		
		
	}

	
}
