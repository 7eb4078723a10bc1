package com.sytavia.ribbon.client.custom;

import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.ribbon.client.GroupElement;

public abstract class CustomRibbonEventHandler
{
	/**
	 * This method is called by the Ribbon when the ribbon element is clicked.
	 * 
	 * @param element
	 *            {@link GroupElement} that is clicked/activated
	 * @param handler
	 *            the cube handler
	 */
	public abstract void preClick(GroupElement element, CubeHandler handler);
}
