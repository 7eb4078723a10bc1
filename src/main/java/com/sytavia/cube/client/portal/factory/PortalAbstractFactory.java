/*
 * Hands out the factory that creates portlet animators. getInstance returns the stored factory
 * when one is set and otherwise falls back to a PortalGeneralFactory.
 */
package com.sytavia.cube.client.portal.factory;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimator;

public abstract class PortalAbstractFactory
{
	private static PortalAbstractFactory currentFacory = null;

	public static PortalAbstractFactory getInstance()
	{
		PortalAbstractFactory factory = null;
		if(currentFacory != null)
		{
			factory = currentFacory;
		}
		else
		{
			// The fallback is not stored, so every call made while none is set builds a new
			// factory.
			factory = new PortalGeneralFactory();
		}
		return factory;
	}

	public abstract PortletAnimator createPortletAnimator(Widget portletWidget);
}
