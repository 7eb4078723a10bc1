/*
 * Base result of a scripting button action: an action name, an optional ribbon element id, and the
 * lists the client should refresh afterwards. Message and dialog actions inherit these fields.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.cube.server.scripting.impl.ListObject;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.objects.IListObject;
import com.sytavia.evITAWeb.api.options.EnumListType;

import java.util.ArrayList;
import java.util.List;

public class BasicAction implements IBasicAction {

	private String name = "";
	private String ribbonElementId = null;

	/**
	 * Returned as is by getListsToRefresh, so callers can add to or clear it directly.
	 */
	private List<IListObject> refreshList = new ArrayList<IListObject>();

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getRibbonElementId() {
		return ribbonElementId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRibbonElementId(String ribbonElementId) {
		this.ribbonElementId = ribbonElementId;
	}

	@Override
	public List<IListObject> getListsToRefresh() {
		return refreshList;
	}

	public IListObject addListToRefresh(EnumListType list, String workspaceID) {
		ListObject listObject = new ListObject();
		// A null or empty workspace id leaves the list object's id unset; the created object is
		// still returned so the caller can configure it further.
		if (workspaceID != null && !workspaceID.isEmpty())
			listObject.setId(workspaceID);
		listObject.setListType(list);
		refreshList.add(listObject);
		return listObject;
	}

	public IListObject addListToRefresh(EnumListType list) {
		return addListToRefresh(list, null);
	}

}
