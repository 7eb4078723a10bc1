/*
 * Full-list toolbar, used for the ALL display mode and as the factory's fallback; its panel holds
 * only the filled work basket list box.
 */
package com.sytavia.cube.client.portal.workbasket.toolbar;

import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketModel;

public class AvailableWbToolbar extends AbstractWbToolbar {

    public AvailableWbToolbar(PortletWorkbasketModel model, WbPortletParameters parameters) {
        super(model, parameters);
    }

    @Override
    public void initPanel(WbPortletParameters parameters) {
        initWidgets(parameters);

        this.add(availableWorkBaskets);
    }
}
