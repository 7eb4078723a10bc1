/*
 * Supplies the dashboard with what it needs for a record metadata element. It can build a
 * presenter around a new RecordMetaDataElement view, an empty definition, a localized type name
 * and a single setting screen for choosing a dialog. createPresenter takes the dashboard service
 * and the element type availability cache from application-wide accessors instead of receiving
 * them as arguments.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.RecordMetaDataElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

/**
 * Element factory for {@link RecordMetaDataElement}s.
 */
public class RecordMetaDataElementFactory implements ElementFactory<RecordMetaDataElementDefinition>
{

    @Override
    public DashboardElementPresenter<?, ?, ?> createPresenter(RecordMetaDataElementDefinition definition, DashboardPanelPresenter dashboardPanelPresenter)
    {
        RecordMetaDataElement element = new RecordMetaDataElement();
        // The view is created first and handed to the presenter, whose constructor immediately
        // gives it the record component of the parent dashboard tab.
        return new RecordMetaDataElementPresenter(element, dashboardPanelPresenter, definition, DashboardService.Instance.getInstance(), MainEntryPoint.get()
                .getClientFactory()
                .getElementTypeAvailabilityCache());
    }

    @Override
    public RecordMetaDataElementDefinition newElementDefinitionInstance()
    {
        return new RecordMetaDataElementDefinition();
    }

    @Override
    public String getTypeDisplayName()
    {
        return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG();
    }

    @Override
    public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext context)
    {
        // The context is ignored; every call returns an immutable one-element list holding a fresh
        // RecordMetadataDialogList.
        return Collections.singletonList(new RecordMetadataDialogList());
    }

    @Override
    public boolean hasServerSideDisplayName()
    {
        // Reports that the display name for this element type comes from the server.
        return true;
    }

}
