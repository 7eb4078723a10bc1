/*
 * Creates the dashboard element that shows a register's result list, together with its presenter,
 * its register-selection setting screen and an empty definition. It can also add such an element
 * to a folder node: it builds a definition for a given register and publishes it as a NewElement
 * event on the dashboard event bus, which keeps the caller apart from whoever adds the element.
 * The presenter's dependencies come from application-wide accessors.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterResultListElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.NewElement;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

/**
 * Element factory for {@link RecordRegisterResultListElement}s.
 */
public class RecordRegisterResultListElementFactory implements ElementFactory<RecordRegisterResultListElementDefinition>
{
    @Override
    public DashboardElementPresenter<?, ?, ?> createPresenter(RecordRegisterResultListElementDefinition definition, DashboardPanelPresenter dashboardPanelPresenter)
    {
        RecordRegisterResultListElement element = new RecordRegisterResultListElement();
        // The element serves as the presenter's view; the presenter's constructor passes the
        // record component to it.
        return new RecordRegisterResultListElementPresenter(element, dashboardPanelPresenter, definition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
    }

    @Override
    public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext context)
    {
        // The context is ignored; each call returns an immutable list with one new register tree
        // screen.
        return Collections.singletonList(new RecordRegisterResultListSettingScreen());
    }

    @Override
    public RecordRegisterResultListElementDefinition newElementDefinitionInstance()
    {
        return new RecordRegisterResultListElementDefinition();
    }

    @Override
    public String getTypeDisplayName()
    {
        return Intl.getIntl().TXT_RECORD_REGISTER();
    }

    public void addRecordRegisterElement(String containingFolderNodeId, String registerId)
    {
        // The definition comes from the factory registered for FOLDER_NODE_CONTENT, not from
        // newElementDefinitionInstance on this instance, and the cast requires that factory to
        // produce a RecordRegisterResultListElementDefinition.
        RecordRegisterResultListElementDefinition elementDefinition = (RecordRegisterResultListElementDefinition)ElementType.FOLDER_NODE_CONTENT.getElementFactory().createElementDefinition();
        elementDefinition.setObjectId(registerId);

        // Nothing is added directly; the NewElement event carries the containing folder node id
        // and the prepared definition to the bus's listeners.
        DashboardEventBus.fireEvent(new NewElement(containingFolderNodeId, elementDefinition));
    }
}
