/*
 * Parses a literal version string once in the constructor into major, minor and patch numbers, and
 * compares them with a caller-given triple. The build number is a separate string, and all four
 * parts can be overwritten through setters.
 */
package com.sytavia.doxis4;

import com.sytavia.evITAWeb.api.IWebCubeVersionInfo;

public class WebCubeVersionInfo implements IWebCubeVersionInfo {

    private int majorNumber;
    private int minorNumber;
    private int patchNumber;
    private String buildNumber = "1193";

    public WebCubeVersionInfo() {
        // Parse of SER.version
        String versionString = "V09.00p2.1".replace("V", "");
        // After "V" is removed, "09.00p2.1" splits on dots into "09", "00p2" and "1", so major
        // becomes 9 and the trailing "1" is not used.
        String[] parts = versionString.split("\\.");
        setMajorNumber(Integer.parseInt(parts[0]));
        // "00p2" splits into minor 0 and patch 2; without a "p", only minor is set and patch stays
        // 0.
        parts = parts[1].split("p");
        if (parts.length > 1) {
            setMinorNumber(Integer.parseInt(parts[0]));
            setPatchNumber(Integer.parseInt(parts[1]));
        } else {
            setMinorNumber(Integer.parseInt(parts[0]));
        }
    }

    @Override
    public int getMajorNumber() {
        return majorNumber;
    }

    @Override
    public int getMinorNumber() {
        return minorNumber;
    }

    @Override
    public int getPatchNumber() {
        return patchNumber;
    }

    @Override
    public String getBuildNumber() {
        return buildNumber;
    }

    @Override
    public int compareTo(int majorNumber, int minorNumber, int patchNumber) {
        // Wert: 1 = Version ist höher
        if (getMajorNumber() > majorNumber) {
            return 1;
        } else if (getMajorNumber() == majorNumber &&
                getMinorNumber() > minorNumber) {
            return 1;
        } else if (getMajorNumber() == majorNumber &&
                getMinorNumber() == minorNumber &&
                getPatchNumber() > patchNumber) {
            return 1;
        } else if (getMajorNumber() == majorNumber &&
                getMinorNumber() == minorNumber &&
                getPatchNumber() == patchNumber) {
            // identisch
            return 0;
        } else {
            // ist niedriger
            return -1;
        }
    }

    public void setMajorNumber(int majorNumber) {
        this.majorNumber = majorNumber;
    }

    public void setMinorNumber(int minorNumber) {
        this.minorNumber = minorNumber;
    }

    public void setPatchNumber(int patchNumber) {
        this.patchNumber = patchNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }
}
