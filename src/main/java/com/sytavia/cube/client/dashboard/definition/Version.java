package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

/**
 * The Blueline version to use when presenting the requested object.
 */
public enum Version implements IsCubeSerializable {
    CURRENT_VERSION("CurrentVersion"),
    /**
     * The Blueline value for the newest version is "LastVersion", which does not match the
     * constant name.
     */
    NEWEST_VERSION("LastVersion"),
    EXACT_VERSION("SpecifiedVersion");

    /**
     * String representation of the enum as used in the Blueline URL.
     */
    private String elementParameterValue;

    Version(String elementParameterValue) {
        this.elementParameterValue = elementParameterValue;
    }

    public String getElementParameterValue() {
        return elementParameterValue;
    }

    /**
     * Maps an exact, case-sensitive Blueline parameter value to a constant. For example,
     * "LastVersion" gives NEWEST_VERSION.
     */
    public static Version ofBl(String value) {
        Optional<Version> version = Arrays.stream(values()).filter(v -> Objects.equals(value, v.getElementParameterValue())).findFirst();
        // A null value or any unknown value throws IllegalArgumentException. It never returns
        // null.
        return version.orElseThrow(() -> new IllegalArgumentException("Unsupported Blueline version specified value: " + value));
    }
}
