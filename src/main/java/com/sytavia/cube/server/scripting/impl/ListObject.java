package com.sytavia.cube.server.scripting.impl;

import com.sytavia.evITAWeb.api.objects.IListObject;
import com.sytavia.evITAWeb.api.options.EnumListType;

/**
 * A list the client refreshes after a scripting action: its type and, for a list in a given
 * workspace, the id of that workspace.
 */
public class ListObject implements IListObject {

	private String id;
	private EnumListType listType;

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public EnumListType getType() {
		return listType;
	}

	public void setListType(EnumListType listType) {
		this.listType = listType;
	}
}
