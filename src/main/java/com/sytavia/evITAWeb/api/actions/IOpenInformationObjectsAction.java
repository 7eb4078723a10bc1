package com.sytavia.evITAWeb.api.actions;

import com.sytavia.evITAWeb.api.objects.IInformationObject;

import java.util.Map;

/**
 * Scripting API view of the open information objects action.
 */
public interface IOpenInformationObjectsAction extends IMessageAction {

	/**
	 * Adds the given value.
	 */
	IInformationObject add(int selectedTabIndex, String selectedInformationObjectID);

	/**
	 * Returns the information objects.
	 */
	Map<String, IInformationObject> getInformationObjects();

	/**
	 * Tells whether show information objects together applies.
	 */
	boolean isShowInformationObjectsTogether();
}
