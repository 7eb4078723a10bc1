/*
 * Parses a "major.minor" version string into two integers and orders versions by major, then minor
 * number, giving numeric rather than text order. equals and hashCode agree with that ordering.
 */
package com.sytavia.evITAWeb.components.versionview;

import java.util.Objects;

public class SortableVersion implements Comparable<SortableVersion> {

	private int majorVersion;
	private int minorVersion;

	/**
	 * A missing minor part counts as 0 and parts after the second are ignored, so "2" equals "2.0"
	 * and "1.2.5" equals "1.2"; a non-numeric part throws NumberFormatException.
	 */
	public SortableVersion(String version) {
		String[] parts = version.split("\\.");
		majorVersion = Integer.parseInt(parts[0]);
		if (parts.length > 1)
			minorVersion = Integer.parseInt(parts[1]);
	}

	@Override
	public int compareTo(SortableVersion other) {
		int value = Integer.compare(majorVersion, other.majorVersion);
		if (value == 0)
			return Integer.compare(minorVersion, other.minorVersion);
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SortableVersion))
			return false;
		return compareTo((SortableVersion) obj) == 0;
	}

	@Override
	public int hashCode() {
		return Objects.hash(majorVersion, minorVersion);
	}

}
