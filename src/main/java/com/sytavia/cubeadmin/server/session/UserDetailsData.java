/*
 * A map key that pairs a profile id with a system id, either of which may be null. Two keys are
 * equal only when both ids match, and a null matches only null.
 */
package com.sytavia.cubeadmin.server.session;

public class UserDetailsData {
	private String profileId;
	private String systemId;

	public UserDetailsData(String profileId, String systemId) {
		this.profileId = profileId;
		this.systemId = systemId;
	}

	/**
	 * Two nulls count as equal, and a null never equals a non-null value.
	 */
	private boolean checkStringEqual(String first, String second) {
		if (first == null && second == null) {
			return true;
		}

		if (first != null && first.equals(second)) {
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (obj instanceof UserDetailsData) {
			UserDetailsData toCompare = (UserDetailsData) obj;

			boolean result = this.checkStringEqual(this.profileId, toCompare.profileId);
			if(result) {
				result = this.checkStringEqual(this.systemId, toCompare.systemId);
			}

			return result;
		} else {
			return false;
		}
	}

	/**
	 * Every instance returns the same hash, so a HashMap keeps all keys in one bucket and tells
	 * them apart by equals.
	 */
	@Override
	public int hashCode() {
		//ensure that equal objects have also the same hashcode. This doesn't mean that for unique objects the hashcode is unique
		return 19878481;
	}

	/**
	 * A space goes before every part except the first, and null prints as blank; profileId p1 with
	 * a null systemId gives "profileId:p1 systemId:blank".
	 */
	private void buildToString(StringBuilder builder, String prefix, String value) {
		if (builder.length() > 0) {
			builder.append(" ");
		}

		builder.append(prefix).append(":");

		if (value == null) {
			builder.append("blank");
		} else {
			builder.append(value);
		}
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		this.buildToString(result, "profileId", this.profileId);
		this.buildToString(result, "systemId", this.systemId);

		return result.toString();
	}
}
