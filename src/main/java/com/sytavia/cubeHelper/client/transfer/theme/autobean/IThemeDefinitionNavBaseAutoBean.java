package com.sytavia.cubeHelper.client.transfer.theme.autobean;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * 
 * Info Object for Navigation.
 * <p>
 * This interface contains values accessible for a normal navigation area which is displayed by Cube AFX.
 * 
 */
public interface IThemeDefinitionNavBaseAutoBean extends IsCubeSerializable{
	
	/**
	 * Whether to display the search item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getSearch();
	
	/**
	 * Whether to set to display the search item.
	 * @param search {@code true} or {@code false}
	 */
	public void setSearch( Boolean search );
	
	/**
	 * Whether to display the "Filing" (Quick Access Toolbar) item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getFiling();
	
	/**
	 * Whether to set to display the "Filing" (Quick Access Toolbar) item.
	 * @param filing {@code true} or {@code false}
	 */
	public void setFiling( Boolean filing );
	
	/**
	 * Whether to display the Workbaskets item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getWorkbaskets();
	
	/**
	 * Whether to set to display the Workbaskets item.
	 * @param workbaskets {@code true} or {@code false}
	 */
	public void setWorkbaskets( Boolean workbaskets );
	
	/**
	 * Whether to display the dashboards item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getDashboards();
	
	/**
	 * 
	 * Whether to set to display the dashboards item.
	 * @param dashboards {@code true} or {@code false}
	 */
	public void setDashboards( Boolean dashboards );
	
	/**
	 * 
	 * Whether to display the collaboration item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getCollaboration();
	
	/**
	 * 
	 * Whether to set to display the collaboration item.
	 * @param collaboration {@code true} or {@code false}
	 */
	public void setCollaboration( Boolean collaboration );
	
	/**
	 * 
	 * Whether to display the Checked Out item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getCheckedout();
	
	/**
	 * 
	 * Whether to set to display the checked out item.
	 * @param checkedout {@code true} or {@code false}
	 */
	public void setCheckedout( Boolean checkedout );

	/**
	 * 
	 * Whether to display the favourites item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getFavorites();
	
	/**
	 * 
	 * Whether to set to display the favourites item.
	 * @param favorites {@code true} or {@code false}
	 */
	public void setFavorites( Boolean favorites );
	
	/**
	 * 
	 * Whether to display the MRU item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getMru();
	
	/**
	 * 
	 * Whether to set to display the MRU item.
	 * @param mru {@code true} or {@code false}
	 */
	public void setMru( Boolean mru );
	
	/**
	 * 
	 * Whether to set to always display titles for each navigation/ribbon item.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getShowLabels();
	
	/**
	 * 
	 * Whether to show labels for each ribbon / navigation item.
	 * @param showLabels {@code true} or {@code false}
	 */
	public void setShowLabels( Boolean showLabels );

}
