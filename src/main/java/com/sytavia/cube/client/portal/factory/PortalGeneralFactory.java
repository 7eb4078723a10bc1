/*
 * Default factory used by getInstance. Each call wraps the given portlet widget in a new
 * PortletAnimatorOnAbsolutePanelGeneral.
 */
package com.sytavia.cube.client.portal.factory;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimator;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimatorOnAbsolutePanelGeneral;

public class PortalGeneralFactory extends PortalAbstractFactory
{
	@Override
	public PortletAnimator createPortletAnimator(Widget portletWidget)
	{
		return new PortletAnimatorOnAbsolutePanelGeneral(portletWidget);
	}
	
}
