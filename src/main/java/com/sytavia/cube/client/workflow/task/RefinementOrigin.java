package com.sytavia.cube.client.workflow.task;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Defines from where the Refinement dialog was opened(from the Task toolbar, between the tasks in the Tasks List or inside a Comments Task - for Editing a comment)
 */
public enum RefinementOrigin implements IsCubeSerializable {
	DEFAULT, SUBTASKS_LIST, COMMENT_TASK;
}
