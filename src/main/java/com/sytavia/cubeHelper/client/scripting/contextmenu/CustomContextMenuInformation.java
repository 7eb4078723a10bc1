package com.sytavia.cubeHelper.client.scripting.contextmenu;

import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;

import java.util.List;
import java.util.Map;

/**
 * This class contains information which is specifically used in the context-menu to define possibility to specify
 * if the group will be placed before a group with the given id or after the group with the given id
 *
 */
public class CustomContextMenuInformation extends CustomMenuInformation {

	private static final long serialVersionUID = -3322692283192339619L;

	
	/**
	 * Maps each group, used as a key by the list itself, to the id of the group it goes before.
	 */
	private Map<List<CustomIcon>, String> groupPositionBeforeId;
	private Map<List<CustomIcon>, String> groupPositionAfterId;

	public CustomContextMenuInformation() {
	}
	
	/**
	 * A null list leaves the empty default groups from the parent in place.
	 */
	public CustomContextMenuInformation(List<List<CustomIcon>> customGroups) {
		super(customGroups);
	}

	/**
	 * Null until set; callers must allow for a missing map.
	 */
	public Map<List<CustomIcon>, String> getGroupPositionBeforeId() {
		return groupPositionBeforeId;
	}

	public void setGroupPositionBeforeId(Map<List<CustomIcon>, String> groupPositionBeforeId) {
		this.groupPositionBeforeId = groupPositionBeforeId;
	}

	public Map<List<CustomIcon>, String> getGroupPositionAfterId() {
		return groupPositionAfterId;
	}

	public void setGroupPositionAfterId(Map<List<CustomIcon>, String> groupPositionAfterId) {
		this.groupPositionAfterId = groupPositionAfterId;
	}


	
	
}
