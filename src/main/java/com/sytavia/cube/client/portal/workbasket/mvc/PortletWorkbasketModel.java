/*
 * Observable state shared by the portal work basket parts. Each notifying setter records a
 * property name, stores the value and fires a model change event, so listeners check
 * getPropertyName to learn what changed. The tab session and subsession setters store their value
 * without notifying.
 */
package com.sytavia.cube.client.portal.workbasket.mvc;

import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;

public class PortletWorkbasketModel extends WebcubeBaseModel {
	public final static String GLASS_PROPERTY_NAME = "glass";
	public final static String WORK_BASKET_OBJECT_PROPERTY = "workBasketObject";
	public final static String SETTINGS_PROPERTY = "settings";
	public static final String CHANGED_FROM_COOKIE_PROPERTY = "changedFromCookie";
	public static final String LOGOUT_PROPERTY = "logout";
	private WorkBasketObject workBasketObject;
	/**
	 * Null until setGlass is first called.
	 */
	private Boolean glass;
	private WBSettingsView settings;
	private String tabsession;
	private String subsession;
	private boolean changedFromCookie = false;

	public WorkBasketObject getWorkBasketObject() {
		return workBasketObject;
	}

	public String getTabsession() {
		return tabsession;
	}

	public void setTabsession(String tabsession) {
		this.tabsession = tabsession;
	}

	public String getSubsession() {
		return subsession;
	}

	public void setSubsession(String subsession) {
		this.subsession = subsession;
	}

	public WBSettingsView getSettings() {
		return settings;
	}

	public void setSettings(WBSettingsView settings) {
		setPropertyName(SETTINGS_PROPERTY);
		this.settings = settings;
		fireModelChangedEvent();
	}

	public Boolean getGlass() {
		return glass;
	}

	public void setGlass(Boolean glass) {
		setPropertyName(GLASS_PROPERTY_NAME);
		this.glass = glass;
		fireModelChangedEvent();
	}

	/**
	 * Listeners see the new basket first. A non-null basket then fires a second event that turns
	 * the glass on, leaving the property name as glass.
	 */
	public void setWorkBasketObject(WorkBasketObject workBasketObject) {
		setPropertyName(WORK_BASKET_OBJECT_PROPERTY);
		this.workBasketObject = workBasketObject;
		fireModelChangedEvent();
		if(this.workBasketObject != null) setGlass(true);

	}
	
	/**
	 * Stores nothing; it only fires an event named logout.
	 */
	public void logout() {
		setPropertyName(LOGOUT_PROPERTY);
		fireModelChangedEvent();
		
	}

	public boolean isChangedFromCookie() {
		return changedFromCookie;
	}

	public void setChangedFromCookie(boolean changedFromCookie) {
		setPropertyName(CHANGED_FROM_COOKIE_PROPERTY);
		this.changedFromCookie = changedFromCookie;
		fireModelChangedEvent();
	}
}
