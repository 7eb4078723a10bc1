package com.sytavia.cubeHelper.client.transfer.theme.autobean;

/**
 * Left navigation adds the wiki and noBackground flags to the shared navigation flags; both take
 * part in isEquals.
 */
public interface IThemeDefinitionLeftNavAutoBean extends IThemeDefinitionNavBaseAutoBean{
	
	/**
	 * Whether left navigation should display the Wiki link.
	 * @return {@code true} or {@code false}
	 */
	public Boolean getWiki();
	
	/**
	 * 
	 * Set whether or not to display the Wiki link in left navigation bar.
	 * 
	 * @param wiki
	 */
	public void setWiki( Boolean wiki ); 
	
	/**
	 * 
	 * Returns the "no background" option of the left navigation.
	 * 
	 * @return {@code true} or {@code false}
	 */
	public Boolean getNoBackground();
	
	/**
	 * 
	 * Sets the "no background" option of the left navigation.
	 * 
	 * @param noBackground
	 */
	public void setNoBackground( Boolean noBackground );

}
