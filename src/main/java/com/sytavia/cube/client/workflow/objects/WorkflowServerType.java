/*
 * Serializable enumeration of the workflow server kinds, including none.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum WorkflowServerType implements IsCubeSerializable {
    NONE,
    BPMSERVICE,
    DOXIS_WF;
}
