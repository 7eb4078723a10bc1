/*
 * Tab panel for picking one owner among users and, outside sedna sessions, roles and units. show
 * builds the tabs, each preselecting the current owner with radio set to true, and selects the tab
 * that matches the owner id. getOwnerId then reads the single selected id from whichever tab is
 * active.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class OwnerSelection extends Composite {
	protected CubeTabPanel tabpanel=new CubeTabPanel(GUIResourceIDHelper.getGUIResourceIDs().TAB_PANEL_OWNER_SELECTION_TAB());
	protected OrgaTab users=null;
	protected OrgaTab role=null;
	protected OrgaTab unit=null;
	private SecurityObject securityObject;
	private boolean readonly;
	private String openerTabSession;
	
	public OwnerSelection(SecurityObject securityObject,boolean readonly, String openerTabSession) {
		super();
		this.securityObject=securityObject;
		this.readonly=readonly;
		this.openerTabSession=openerTabSession;
		this.tabpanel.addStyleDependentName("rights");
		
		this.initWidget(this.tabpanel);
	}
	
	/**
	 * Tabs are added in the order user, role, unit, which the indices 0, 1 and 2 below rely on. An
	 * owner id starting with "Role" opens tab 1; when the role tab was not created, as in a sedna
	 * session, selection falls back to tab 0.
	 */
	public void show() {
		this.users=new OrgaTab(OrgaTab.USER,securityObject.getOwnerId(),true,readonly,false);
		this.tabpanel.add(this.users,new TabWidget(Intl.getIntl().TXT_USER(),this.users,false,42));
		// role and unit owners are not offered for sedna sessions
		if ( MainEntryPoint.isSedna(MainEntryPoint.get().getCache().getSubSessionName(this.openerTabSession)) == false ) {
			this.role=new OrgaTab(OrgaTab.ROLE,securityObject.getOwnerId(),true,readonly,false);
			this.unit=new OrgaTab(OrgaTab.UNIT,securityObject.getOwnerId(),true,readonly,false);
			this.tabpanel.add(this.role,new TabWidget(Intl.getIntl().TXT_ROLE(),this.role,false,39));
			this.tabpanel.add(this.unit,new TabWidget(Intl.getIntl().TXT_UNIT(),this.unit,false,41));
		}
		if (this.securityObject.getOwnerId()!=null) {
			if (this.securityObject.getOwnerId().startsWith("Unit") && this.unit!=null) {
				this.tabpanel.selectTab(2);
			} else if (this.securityObject.getOwnerId().startsWith("Role") && this.role!=null) {
				this.tabpanel.selectTab(1);
			} else {
				this.tabpanel.selectTab(0);
			}
		} else {
			this.tabpanel.selectTab(0);
		}
	}
	
	/**
	 * Returns null when no tab is selected, when the tab is not an OrgaTab, or when its selection
	 * holds zero or several ids; with exactly one selected id, that id is returned.
	 */
	public String getOwnerId() {
		int index=this.tabpanel.getSelectTabIndex();
		if (index>=0) {
			Object object=this.tabpanel.getWidget(index);
			if (object instanceof OrgaTab) {
				OrgaTab orgaTab=(OrgaTab)object;
				CrossVector<String> vec=orgaTab.getSelectedIds();
				if (vec.size()==1) {
					return vec.get(0);
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
}
