/*
 * Three constants naming where a refinement originates.
 */
package com.sytavia.cube.server.workflow.bpm;

public enum EnumRefinementOrigin {
    DEFAULT, SUBTASKS_LIST, COMMENT_TASK
}
