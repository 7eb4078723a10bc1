/*
 * Serializable carrier the server returns for each crumb: a descriptor id, its display name, its
 * current value and an optional suggestion list. BreadCrumb copies these into a Crumb and uses the
 * list's suggestions as preloaded proposals, so no extra fetch is needed.
 */
package com.sytavia.cube.client.dms.breadcrumb;

import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class BreadObject implements IsCubeSerializable {
	private static final long serialVersionUID = -3216921527993930362L;
	SuggestionList list = null;
	String descID = null;
	String descValue = null;
	String descName = null;
	public String getDescID() {
		return descID;
	}
	public void setDescID(String descID) {
		this.descID = descID;
	}
	public String getDescName() {
		return descName;
	}
	public void setDescName(String descName) {
		this.descName = descName;
	}
	public String getDescValue() {
		return descValue;
	}
	public void setDescValue(String descValue) {
		this.descValue = descValue;
	}
	public SuggestionList getList() {
		return list;
	}
	public void setList(SuggestionList list) {
		this.list = list;
	}
	
	
}
