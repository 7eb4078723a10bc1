/*
 * Names a list to refresh by an id, empty by default, and by its kind from ListRefreshType, which
 * stays null until set.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ListRefreshObject implements IsCubeSerializable{

	private static final long serialVersionUID = 3449509894441647551L;

	private String id = "";
	
	private ListRefreshType listRefreshType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ListRefreshType getListRefreshType() {
		return listRefreshType;
	}

	public void setListRefreshType(ListRefreshType listRefreshType) {
		this.listRefreshType = listRefreshType;
	}
}
