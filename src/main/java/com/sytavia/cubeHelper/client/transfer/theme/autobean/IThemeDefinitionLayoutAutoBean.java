package com.sytavia.cubeHelper.client.transfer.theme.autobean;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Colors and ribbon text option of the "layout" section. Values are hex strings and are compared
 * as plain strings, so "#FFFFFF" and "#ffffff" count as different.
 */
public interface IThemeDefinitionLayoutAutoBean extends IsCubeSerializable{

	/**
	 * 
	 * Implements the "layout" attribute of the themes definition, if available.
	 * Allows changing the color of the logo top bar of Cube AFX.
	 * <p>
	 * This is expected to be a hex color value.
	 * 
	 * @return hex string - {@code #ffffff}
	 */
	public String getPrimary();
	
	/**
	 * 
	 * Sets the HEX color value in RGB format.
	 * 
	 * @param primary
	 * @see #getPrimary()
	 */
	public void setPrimary( String primary );
	
	/**
	 * 
	 * Implements the "layout.border" attribute of the themes definition, if available.
	 * This is the color of borders.
	 * 
	 * @return hex string
	 */
	public String getBorder();
	
	/**
	 * 
	 * Sets the RGB based color value for the border color setting.
	 * @param border (i.e. {@code #fbfcfd})
	 */
	public void setBorder( String border );
	
	/**
	 * 
	 * Returns whether to enable the "Use different ribbon text color matched to icon color" option.
	 * 
	 * @return {@code true} or {@code false}
	 */
	public Boolean isUseIconColorForRibbonText();
	
	/**
	 * 
	 * Sets whether the "Use different ribbon text color matched to icon color" option should be enabled.
	 * 
	 * @param useIconColorForRibbonText {@code true} or {@code false}
	 */
	public void setUseIconColorForRibbonText( Boolean useIconColorForRibbonText );

}
