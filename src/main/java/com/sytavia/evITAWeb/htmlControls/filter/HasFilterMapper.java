/*
 * Contract for controls whose content is built by a FilterMapper: expose the mapper, refresh the
 * string matrix from the mask's current control values, and set a refresh flag.
 */
package com.sytavia.evITAWeb.htmlControls.filter;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;

import java.util.List;

public interface HasFilterMapper {

	public void refreshStringMatrixByFilter(WebSession session, Mask mask, List<IControl> refreshControls) throws EvitaWebException;
	
	public FilterMapper getFilterMapper();
	
	public void setRefreshControl(boolean refresh);
	
}
