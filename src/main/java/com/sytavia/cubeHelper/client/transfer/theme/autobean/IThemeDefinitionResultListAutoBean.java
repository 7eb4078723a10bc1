package com.sytavia.cubeHelper.client.transfer.theme.autobean;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Result list options. Every flag, including the quick access toolbar flag, is compared in
 * isEquals, and a null object on either side makes themes unequal.
 */
public interface IThemeDefinitionResultListAutoBean extends IsCubeSerializable{
	
	/**
	 * Whether the result list offers the "tabular" view.
	 */
	public Boolean getTabular();
	/**
	 * Sets the "tabular" option of the result list view.
	 * @param tabular {@code true} or {@code false}
	 */
	public void setTabular( Boolean tabular );
	

	/**
	 * Whether the result list offers the "thumbs" view.
	 */
	public Boolean getThumbs();
	/**
	 * 
	 * Sets the "thumbs" option of the result list view.
	 * @param thumbs {@code true} or {@code false}
	 */
	public void setThumbs( Boolean thumbs );

	
	/**
	 * Whether the result list offers the "grouped" view.
	 */
	public Boolean getGrouped();
	/**
	 * Sets the "grouped" option of the result list view.
	 * @param grouped {@code true} or {@code false}
	 */
	public void setGrouped( Boolean grouped );

	
	/**
	 * Whether the 'adaptive cards' tile is shown for each result object.
	 */
	public Boolean getAdaptiveCards();
	/**
	 * 
	 * Sets whether to display the 'adaptive cards' tile for each result object.
	 * @param adaptiveCards {@code true} or {@code false}
	 */
	public void setAdaptiveCards( Boolean adaptiveCards );
	
	
	/**
	 * Whether single result rows get the mini quick access toolbar.
	 */
	public Boolean isDisplayRowQuickAccessToolbar();	
	
	/**
	 * Sets whether the result list view should be displayed with mini quick access toolbar for single result objects.
	 * @param displayRowQuickAccessToolbar
	 */
	public void setDisplayRowQuickAccessToolbar( Boolean displayRowQuickAccessToolbar );
}
