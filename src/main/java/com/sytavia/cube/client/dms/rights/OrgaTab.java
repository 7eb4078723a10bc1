/*
 * Shows one kind of organisation element (user, role, unit, group or all) as a selectable grid
 * inside a tab. The constructor only records the request parameters. The grid is built on the
 * first onShow, registered in the client cache and the user interface handler, and sized from the
 * stored panel size. Double clicks and the current selection are read back from the grid, and the
 * grid is removed from the cache when the tab unloads.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.HashMap;
import java.util.Map;
import com.sytavia.cube.client.common.GridMapping;

public class OrgaTab extends CubeTab {

	public static final String GROUP = "group";
	public static final String ROLE = "role";
	public static final String UNIT = "unit";
	public static final String USER = "user";
	public static final String ALL = "all";	
	public static final String CSB_WB_USER = "csbwbuser";

	private SmartGrid table = null;
	
	/**
	 * Holds the tab type, which is both the orgaid request parameter and the id set on the grid's
	 * parent element.
	 */
	private String orgaId = "";
	
	private Map<String, String> params;
	
	private String scrollPanelWidth = "300px";

	private String scrollPanelHeight = "300px";
	
	public OrgaTab(String tabType) {
		this(tabType, null, false, false, false);
	}
	
	public OrgaTab(String tabType, boolean readonly, boolean showemail) {
		this(tabType, null, false, readonly, showemail);
	}
	
	/**
	 * Every option becomes a string parameter for the grid request; for example, readonly true
	 * gives readonly=true, and preselect is sent only when an id is given. addExtraParams runs
	 * inside this constructor, so an override runs before the subclass's own field initialisers.
	 */
	public OrgaTab(String tabType, String preselectId, boolean radiodesign, boolean readonly, boolean showemail) {
		this.orgaId = tabType;
		params = new HashMap<String, String>();
		params.put("orgaid", tabType);
		if (preselectId != null) {
			params.put("preselect", preselectId);
		}
		params.put("radio", String.valueOf(radiodesign));
		params.put("readonly", String.valueOf(readonly));
		params.put("showmail", String.valueOf(showemail));
		addExtraParams(params);

		setScrollingEnabled(true);
	}
		
	// optional - to overwrite
	protected void addExtraParams(Map<String, String> params) {
	}
	
	/**
	 * Hook called with the first selected id after a double click; it does nothing by default.
	 */
	protected void onDblClick(String id) {
	}
	
	/**
	 * The grid is created on the first show only; later shows just call super.onShow.
	 */
	public void onShow() {
		if (table == null) {
			// all items on one page
			table = new SmartGrid(getTabSessionName(), GridMapping.ORGAGRID, params, 0, 1, 1, getNavigation()) {
				
				protected void onDblClick(Event event, Element td) {
					super.onDblClick(event, td);
					if (OrgaTab.this.getSelectedIds().isEmpty() == false)
					{
						OrgaTab.this.onDblClick(OrgaTab.this.getSelectedIds().get(0));
					}
				};
				
				// After loading, tags the parent of the grid's mainForm element with the tab type;
				// if either element is missing, nothing is tagged.
				public void onGridLoaded(CubeSmartGridState gridstate) {
					super.onGridLoaded(gridstate);
					Element mainDiv = this.getElementOnDomOnly("mainForm");
					if (mainDiv != null) {
						Element parent = mainDiv.getParentElement();
						if (parent != null) {
							GUIResourceIDHelper.setCubeId(parent, orgaId);
						}
					}
				}
			};

			MainEntryPoint.get().getCache().addGrid(getTabSessionName(), table);

			getUserInterfaceHandler().addSmartGrid(table);

			setWidget(table);
			// Set panel size
			table.setSize(scrollPanelWidth, scrollPanelHeight);
			
			MainEntryPoint.showPleaseWait(0);
		}
		// called at last
		super.onShow();
	}
	
	/**
	 * Sizes set before the first show are kept and applied when the grid is built.
	 */
	public void setScrollPanelSize(String w, String h) {
	  	this.scrollPanelWidth = w;
	  	this.scrollPanelHeight = h;
	  	
	  	if (table != null) {
	  		table.setSize(scrollPanelWidth, scrollPanelHeight);
	  	}
	}

	@Override
	protected void onUnload() {
		MainEntryPoint.get().getCache().removeGrid(orgaId, table);
		super.onUnload();
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return CubeTabInfo.create("123", 1, "123", null);
	}
		
	/**
	 * Only valid after onShow has built the grid; before that, table is null.
	 */
	public CrossVector<String> getSelectedIds() {
		return table.getSelectedValues();
	}


}
