/*
 * Mutable configuration a script fills in for a view: context, grid type, extra context menu
 * elements, sharing view settings, modified ribbon elements and rights. The getters return the
 * held objects themselves, so scripts change them in place. Only context and grid type have
 * setters.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.collaboration.IInformationObjectSharingView;
import com.sytavia.evITAWeb.api.navigation.IRibbonElement;
import com.sytavia.evITAWeb.api.navigation.menu.contextmenu.IContextMenuElements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BasicConfiguration implements IBasicConfiguration {

	private IBasicConfiguration.Context context;
	private AdditionalContextMenuElements contextMenuElementsForScripting = new AdditionalContextMenuElements();
	private InformationObjectSharingView filterRuleView = new InformationObjectSharingView();
	/**
	 * Stays -1 until setGridType is called.
	 */
	private int gridType = -1;
	private Set<IRibbonElement> modifiedRibbonElements = new HashSet<IRibbonElement>();
	private Map<String, Boolean> rights = new HashMap<String, Boolean>();

	@Override
	public IContextMenuElements getAdditionalContextMenuElements() {
		// The same AdditionalContextMenuElements instance is returned on every call, so groups
		// added through it accumulate on this configuration.
		return contextMenuElementsForScripting;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public int getGridType() {
		return gridType;
	}

	@Override
	public IInformationObjectSharingView getInformationObjectSharingView() {
		return filterRuleView;
	}

	@Override
	public Set<IRibbonElement> getModifiedRibbonElements() {
		return modifiedRibbonElements;
	}

	@Override
	public Map<String, Boolean> getRights() {
		return rights;
	}

	public void setContext(IBasicConfiguration.Context context) {
		this.context = context;
	}

	public void setGridType(int gridType) {
		this.gridType = gridType;
	}

}
