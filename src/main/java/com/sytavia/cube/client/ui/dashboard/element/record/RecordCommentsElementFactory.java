/*
 * Registers the record comments element type with the dashboard. createPresenter builds a new
 * RecordCommentsElement on each call and wraps it in a RecordCommentsElementPresenter, passing the
 * shared dashboard service and the client factory's element type availability cache. The
 * presenter's constructor then gives the view its record component. The factory also makes empty
 * definitions, contributes no setting screens and takes its display name from the i18n text.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.RecordCommentsElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

/**
 * Element factory to create instances of {@link RecordCommentsElement}.
 */
public class RecordCommentsElementFactory implements ElementFactory<RecordCommentsElementDefinition> {

    @Override
    public DashboardElementPresenter<?, ?, ?> createPresenter(RecordCommentsElementDefinition elementDefinition, DashboardPanelPresenter parentPresenter) {

        RecordCommentsElement feedsElement = new RecordCommentsElement();
        // A new view and presenter pair is made per definition, so two comments elements on one
        // dashboard never share a feeds panel.
        return new RecordCommentsElementPresenter(feedsElement, parentPresenter, elementDefinition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
    }

    @Override
    public RecordCommentsElementDefinition newElementDefinitionInstance() {
        return new RecordCommentsElementDefinition();
    }

    @Override
    public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext editContext) {
        // Returns an empty immutable list, so this type contributes no setting screens when it is
        // edited.
        return Collections.emptyList();
    }

    @Override
    public String getTypeDisplayName() {
        // The label comes from the i18n bundle active when the method is called.
        return Intl.getIntl().TXT_SHOW_COMMENTS();
    }


}
