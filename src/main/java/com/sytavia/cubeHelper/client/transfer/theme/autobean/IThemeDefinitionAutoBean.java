package com.sytavia.cubeHelper.client.transfer.theme.autobean;

import com.google.web.bindery.autobean.shared.AutoBeanFactory;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;

/**
 * The category lets AutoBean route calls through static methods of ThemeDefinition; equality in
 * ThemeDefinitionAutoBeanFactory compares enabled, id, name and every nested bean, but not
 * lastBuild.
 */
@AutoBeanFactory.Category( ThemeDefinition.class )
public interface IThemeDefinitionAutoBean extends IsCubeSerializable{

	/**
	 * 
	 * The ID of the theme i.e. {@code mydefaulttheme}.
	 * 
	 * @return ID of the theme
	 */
	public String getId();

	/**
	 * 
	 * Sets the ID of the theme, do not change the ID of an existing theme, you
	 * should only do that if you want to save the theme, otherwise use the name
	 * attribute mentioned in {@link ThemeDefinition}.
	 * 
	 * @param id ID
	 */
	public void setId( String id );

	/**
	 * 
	 * Returns the name of theme. "Name" is how the current theme is called in
	 * the configuration view.
	 * 
	 * @return name
	 */
	public String getName();

	/**
	 * 
	 * Sets the name of the theme.
	 * 
	 * @param name name
	 * @see #getName()
	 */
	public void setName( String name );

	/**
	 * 
	 * Returns whether the theme is enabled in the configuration view.
	 * 
	 * @return info whether enabled
	 */
	public Boolean isEnabled();

	/**
	 * 
	 * Sets whether the theme is enabled.
	 * 
	 * @param enabled
	 */
	public void setEnabled( boolean enabled );

	/**
	 * 
	 * Gets the layout information of the theme, this contains the background
	 * color information.
	 * 
	 * @return layout data object
	 */
	public IThemeDefinitionLayoutAutoBean getLayout();

	/**
	 * 
	 * Sets the layout information of the theme.
	 * 
	 * @param layout layout
	 */
	public void setLayout( IThemeDefinitionLayoutAutoBean layout );


	/**
	 * 
	 * Gets the current left navigation JSON data object for this theme.
	 * 
	 * @return current left navigation JSON data object
	 */
	public IThemeDefinitionLeftNavAutoBean getLeftNav();

	/**
	 * 
	 * Sets the current left navigation JSON object, which will be the basis
	 * for the next update to be sent to Cube AFX.
	 * 
	 * @param leftNav Current object for left navigation
	 */
	public void setLeftNav( IThemeDefinitionLeftNavAutoBean leftNav );

	/**
	 * 
	 * Gets the current top navigation JSON data object for this theme.
	 * 
	 * @return current top navigation JSON data object
	 */
	public IThemeDefinitionTopNavAutoBean getTopNav();

	/**
	 * 
	 * Sets the current top navigation JSON object, which will be the basis
	 * for the next update to be sent to Cube AFX.
	 * 
	 * @param topNav Current object for top navigation
	 */
	public void setTopNav( IThemeDefinitionTopNavAutoBean topNav );

	/**
	 * 
	 * Returns the last time this theme has been build / updated or saved.
	 * 
	 * @return time/ms
	 */
	public long getLastBuild();

	/**
	 * 
	 * Sets the last modified date/time of this theme.
	 * 
	 * @param lastBuild time in ms
	 */
	public void setLastBuild( long lastBuild );
	
	/**
	 * 
	 * Returns the "result list view" attribute in the theme settings in the CubeHelper theme view.
	 * 
	 * @return Result List View object
	 */
	public com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionResultListAutoBean getResultListView();

	/**
	 * 
	 * Sets the "result list view" attribute of this theme.
	 * 
	 * @param resultListView result list view
	 */
	public void setResultListView( com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionResultListAutoBean resultListView );
	
	/**
	 * 
	 * Returns the "control" attribute in the theme settings in the CubeHelper theme view.
	 * 
	 * @return Control object
	 */
	public com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionControlAutoBean getControl();

	/**
	 * 
	 * Sets the "control" attribute of this theme.
	 * 
	 * @param control control
	 */
	public void setControl( com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionControlAutoBean control );
}
