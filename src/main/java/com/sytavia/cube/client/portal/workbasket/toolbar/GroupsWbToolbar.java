/*
 * Toolbar for the WORKGROUP display mode; its initPanel adds nothing, so the panel stays empty and
 * the list box is neither filled nor registered.
 */
package com.sytavia.cube.client.portal.workbasket.toolbar;

import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketModel;

public class GroupsWbToolbar extends AbstractWbToolbar {

    public GroupsWbToolbar(PortletWorkbasketModel model, WbPortletParameters parameters) {
        super(model, parameters);
    }

    @Override
    public void initPanel(WbPortletParameters parameters) {
    }
}
