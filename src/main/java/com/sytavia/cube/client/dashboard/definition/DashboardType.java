package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Public/Private dashboard type(type of the dashboard configuration files)
 *
 */
public enum DashboardType implements IsCubeSerializable {
    
    /**
     * DYNAMIC has no name, so toEnum(null) resolves to DYNAMIC.
     */
    DYNAMIC(null),
    PRIVATE("http://de.ser.doxis4/iecm/PrivateDashboardDefinition"),
    PUBLIC("http://de.ser.doxis4/iecm/DashboardDefinition");

    String fullyQualifiedName; // qualified name

    private DashboardType(String pFullyQualifiedName) {
        fullyQualifiedName = pFullyQualifiedName;
    }

    public String getFullyQualifiedName() {
        return fullyQualifiedName;
    }

    /**
     * Converts the given string to a DashboardType enum value.
     *
     * @param pFullyQualifiedName dashboard type as String
     * @return translated dashboard type as enum
     */
    public static DashboardType toEnum(String pFullyQualifiedName) {
        // Uses an exact, case-sensitive match through Objects.equals. Any unmatched name throws
        // IllegalArgumentException instead of returning null.
        return Arrays.stream(DashboardType.values())
                .filter(dashboardType -> Objects.equals(dashboardType.getFullyQualifiedName(), pFullyQualifiedName))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown dashboard type: " + pFullyQualifiedName));
    }
}
