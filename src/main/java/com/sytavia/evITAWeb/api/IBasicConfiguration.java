package com.sytavia.evITAWeb.api;

import com.sytavia.evITAWeb.api.collaboration.IInformationObjectSharingView;
import com.sytavia.evITAWeb.api.navigation.IRibbonElement;
import com.sytavia.evITAWeb.api.navigation.menu.contextmenu.IContextMenuElements;

import java.util.Map;
import java.util.Set;

/**
 * Scripting API view of the basic configuration.
 */
public interface IBasicConfiguration {

	/**
	 * Scripting API view of the context.
	 */
	enum Context {
		DIRECTORY,
		DOCUMENT,
		FOLDER,
		LIST,
		TASK;
	}

	/**
	 * Returns the additional context menu elements.
	 */
	IContextMenuElements getAdditionalContextMenuElements();

	/**
	 * Returns the grid type.
	 */
	int getGridType();

	/**
	 * Returns the information object sharing view.
	 */
	IInformationObjectSharingView getInformationObjectSharingView();

	/**
	 * Returns the modified ribbon elements.
	 */
	Set<IRibbonElement> getModifiedRibbonElements();

	/**
	 * Returns the rights.
	 */
	Map<String, Boolean> getRights();

	/**
	 * Returns the context.
	 */
	Context getContext();
}
