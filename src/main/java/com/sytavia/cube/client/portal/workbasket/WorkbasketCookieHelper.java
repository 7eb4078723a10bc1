/*
 * Stores the chosen work basket's name in a browser cookie. The constructor registers the helper
 * with the model, and each workBasketObject change with a non-null basket writes the name under
 * the model's subsession and tab session concatenated.
 */
package com.sytavia.cube.client.portal.workbasket;

import com.google.gwt.user.client.Cookies;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketModel;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;

public class WorkbasketCookieHelper implements  ModelChangeListener{
	
	private PortletWorkbasketModel model;
	
	public WorkbasketCookieHelper(PortletWorkbasketModel model){
		this.model = model;
		model.addModelChangeListener(this);
	}

	@Override
	public void propertyChange(WebcubeBaseModel model) {
		PortletWorkbasketModel m =  (PortletWorkbasketModel) model;
		// Changes to glass, settings and any other property are ignored.
		if(m.getPropertyName().equals("workBasketObject") ) {
			WorkBasketObject wbo = m.getWorkBasketObject();
			if(wbo == null) return;
			String wbName = wbo.getName();
			Cookies.setCookie(m.getSubsession()+m.getTabsession(), wbName);
		}
	}
}
