/*
 * Offers tabs for users, roles, units, groups and all organisation elements, each an OrgaTab whose
 * read-only state comes from the owning RightsDialog. The tabs are built in init, not in the
 * constructor, so init must run before the panel shows anything.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class OrganisationSelection extends Composite {
	private CubeTabPanel tabpanel;
	private RightsDialog maindialog;

	public OrganisationSelection(RightsDialog maindialog) {
		this.tabpanel=new CubeTabPanel(GUIResourceIDHelper.getGUIResourceIDs().TAB_PANEL_ORGANISATION_TABS());
		this.maindialog=maindialog;
		this.tabpanel.removeTabWidgetMinWidth();
		this.initWidget(this.tabpanel);
	}

	public void resizeTabPanelTopScrollerWidth() {
		this.tabpanel.resize();
	}

	/**
	 * Clears the panel first, so calling init again rebuilds the five tabs instead of adding more.
	 * The rights style is removed during the rebuild and added back at the end, after the user tab
	 * is selected.
	 */
	public void init() {
		this.tabpanel.clear();
		this.tabpanel.removeStyleDependentName("rights");
		OrgaTab user = new OrgaTab(OrgaTab.USER, this.maindialog.isReadOnly(), false);
		this.tabpanel.add(user,new TabWidget(Intl.getIntl().TXT_USER(),user,false,42));
		
		OrgaTab role = new OrgaTab(OrgaTab.ROLE, this.maindialog.isReadOnly(), false);
		this.tabpanel.add(role,new TabWidget(Intl.getIntl().TXT_ROLES(),role,false,39));

		OrgaTab unit = new OrgaTab(OrgaTab.UNIT, this.maindialog.isReadOnly(), false);
		this.tabpanel.add(unit,new TabWidget(Intl.getIntl().TXT_UNITS(),unit,false,41));
			
		OrgaTab group = new OrgaTab(OrgaTab.GROUP, this.maindialog.isReadOnly(), false);
		this.tabpanel.add(group,new TabWidget(Intl.getIntl().TXT_GROUPS(),group,false,40));
			
		OrgaTab all = new OrgaTab(OrgaTab.ALL, this.maindialog.isReadOnly(), false);
		this.tabpanel.add(all,new TabWidget(Intl.getIntl().TXT_ALLE(),all,false,43));
		
		this.tabpanel.selectTab(0);
		this.tabpanel.addStyleDependentName("rights");
	}

}
