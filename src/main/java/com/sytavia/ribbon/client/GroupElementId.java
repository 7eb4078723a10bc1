/*
 * Holds one changeable group element id string so it can be passed wherever a HasGroupElementId is
 * expected.
 */
package com.sytavia.ribbon.client;

public class GroupElementId implements HasGroupElementId {

	private String groupElementId = null;

	public GroupElementId(String groupElementId) {
		super();
		this.groupElementId = groupElementId;
	}

	/**
	 * Same as the constructor: each call builds a new instance, even for an equal id.
	 */
	public static GroupElementId getGroupElementId(final String groupElementId) {
		return new GroupElementId(groupElementId);
	}

	public void setGroupElementId(String groupElementId) {
		this.groupElementId = groupElementId;
	}

	@Override
	public String getGroupElementId() {
		return groupElementId;
	}

}
