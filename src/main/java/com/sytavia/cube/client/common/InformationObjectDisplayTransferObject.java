package com.sytavia.cube.client.common;

import com.sytavia.cube.client.main.custom.AddInsTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

/*
 * Class that hold the settings which decide which specific Information Object Properties are available on the client or not. 
 */
public class InformationObjectDisplayTransferObject implements IsCubeSerializable {
	
	/**
	 * Keep this fixed while the serialized form stays compatible, so sender and receiver agree on
	 * the class.
	 */
	private static final long	serialVersionUID	= -6153118642347203513L;
	
	/*
	 * When rating is enabled or not
	 * By default, it is disabled
	 */
	private boolean isCanShowRatings = false;
	
	/*
	 * When comments are enabled or not
	 * By default, it is disabled
	 */
	private boolean canShowComments;

	/*
	 * When feeds are enabled or not
	 * By default, it is disabled
	 */
	private boolean canShowFeeds;
	
	/*
	 * Optional additional tabs that have been rendered by AddIns
	 */
	private AddInsTransferObject customTabs = new AddInsTransferObject();
	
	/**
	 * Returns whether comments are currently enabled
	 */
	public boolean canShowComments() {
		return canShowComments;
	}
	

	/**
	 * Returns whether ratings are currently enabled
	 * If not defined, we return false by default
	 */
	public boolean canShowRatings() {
		return isCanShowRatings;
	}
	
	
	public AddInsTransferObject getCustomTabs() {
		return customTabs;
	}


	/**
	 * Defines for the current session whether comments are enabled
	 */
	public void setShowComments(boolean canShowComments) {
		this.canShowComments = canShowComments;
	}

	/**
	 * Defines for the current session whether ratings are enabled
	 */
	public void setShowRatings(boolean isCanShowRatings) {
		this.isCanShowRatings = isCanShowRatings;
	}


	public boolean isCanShowFeeds() {
		return canShowFeeds;
	}

	/**
	 * @param canShowFeeds the canShowFeeds to set
	 */
	public void setCanShowFeeds(boolean canShowFeeds) {
		this.canShowFeeds = canShowFeeds;
	}
	
	/**
	 * Keyed by specification ID; created eagerly so callers can read it without a null check.
	 */
	private Map<String, ResultDlgDisplaySettings> resultDlgDisplaySettings = new HashMap<String, ResultDlgDisplaySettings>();
	
	/**
	 * Returns the live map, so callers' changes update this object.
	 */
	public Map<String, ResultDlgDisplaySettings> getResultDlgDisplaySettings() {
		return resultDlgDisplaySettings;
	}

	/**
	 * Puts default settings for the ID, replacing any settings already stored under it.
	 */
	protected void addDefaultResultDlgDisplaySettings(String specificationID) 
	{
		ResultDlgDisplaySettings settings = new ResultDlgDisplaySettings();
		
		getResultDlgDisplaySettings().put(specificationID, settings);
	}
	
}
