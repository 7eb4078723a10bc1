package com.sytavia.evITAWeb.api.actions;

import com.sytavia.evITAWeb.api.objects.IListObject;

import java.util.List;

/**
 * Scripting API view of the basic action.
 */
public interface IBasicAction {

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the ribbon element id.
	 */
	String getRibbonElementId();

	/**
	 * Returns the lists to refresh.
	 */
	List<IListObject> getListsToRefresh();
}
