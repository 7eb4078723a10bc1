/*
 * Kinds of lists that a ListRefreshObject can ask to refresh, from the current list to a folder.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ListRefreshType implements IsCubeSerializable{
	CURRENT_LIST,
	TASK_ATTACHMENTS,
	TASK_SUBTASKS,
	LINKS,
	REFERENCES,
	HISTORY,
	WORKBASKET,
	FOLDER
}
