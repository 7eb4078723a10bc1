/*
 * Maps permission ids to granted flags for one reporting query; UPDATE is the only id defined.
 */
package com.sytavia.cube.client.dashboard.chart;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class ReportingQueryInstanceRights implements IsCubeSerializable {

    private static final long serialVersionUID = 3830907699749828167L;

    public enum PermissionId implements IsCubeSerializable {
        UPDATE
    }

    private Map<PermissionId, Boolean> permissions;

    public ReportingQueryInstanceRights() {}

    public ReportingQueryInstanceRights(Map<PermissionId, Boolean> permissions) {
        this.permissions = permissions;
    }

    public boolean hasUpdatePermission() {
        // The map must be non-null and hold a non-null UPDATE entry, because the Boolean is
        // unboxed to boolean and a missing key throws NullPointerException.
        return permissions.get(PermissionId.UPDATE);
    }
}
