package com.sytavia.cubeHelper.client.transfer.theme.autobean;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Holds the "control" section of a theme. isEquals treats a null control on either side as
 * unequal, so a theme without this object never matches another theme.
 */
public interface IThemeDefinitionControlAutoBean extends IsCubeSerializable{

	/**
	 * 
	 * Should Classic Skin be enabled.
	 *  
	 * @return {@code true} if this option should be activated - otherwise {@code false}
	 */
	public Boolean isUseClassicStyle();
	
	/**
	 * 
	 * Sets whether to enable the "Use Classic Skin" option.
	 * 
	 * @param useClassicStyle {@code true} or {@code false}
	 */
	public void setUseClassicStyle( Boolean useClassicStyle );
	
}
