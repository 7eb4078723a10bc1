/*
 * Top navigation settings: exactly the shared navigation flags, with nothing added.
 */
package com.sytavia.cubeHelper.client.transfer.theme.autobean;

public interface IThemeDefinitionTopNavAutoBean extends IThemeDefinitionNavBaseAutoBean{

}
