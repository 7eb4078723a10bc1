package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Type of the workbasket portlet.
 */
public enum WbPortletType implements IsCubeSerializable {
    /**
     * Constants are serialized by name, so renaming one breaks stored or in-flight values.
     */
    PERSONAL, WORKGROUP, ALL
}
