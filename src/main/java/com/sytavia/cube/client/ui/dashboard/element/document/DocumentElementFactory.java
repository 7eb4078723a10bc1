/*
 * Creates document dashboard elements: a DocumentElement view paired with a
 * DocumentElementPresenter that uses the shared dashboard service and the client factory's
 * availability cache. It also supplies a new definition preset to the current version and the
 * localized type name. The wizard gets one settings screen for choosing the version, and the
 * factory reports that the display name comes from the server.
 */
package com.sytavia.cube.client.ui.dashboard.element.document;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.DocumentElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.Version;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

public class DocumentElementFactory implements ElementFactory<DocumentElementDefinition>
{
  @Override
  public DashboardElementPresenter<?, ?, ?> createPresenter(final DocumentElementDefinition elementDefinition,
                                                            final DashboardPanelPresenter dashboardPanelPresenter)
  {
    // A new view is created for each presenter; views are not shared between elements.
    DocumentElement documentTabWrapperElement = new DocumentElement();

    return new DocumentElementPresenter(documentTabWrapperElement, dashboardPanelPresenter,
            elementDefinition, DashboardService.Instance.getInstance(),
            MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
  }

  @Override
  public DocumentElementDefinition newElementDefinitionInstance()
  {
    DocumentElementDefinition documentElementDefinition = new DocumentElementDefinition();
    // New elements start with the current version. The setting screen treats a missing version as
    // newest, so this preset decides what the radio buttons show for a new element.
    documentElementDefinition.setVersion(Version.CURRENT_VERSION);
    return documentElementDefinition;
  }

  @Override
  public String getTypeDisplayName()
  {
    return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT();
  }

  @Override
  public GridBounds getSmallGridbounds()
  {
    return new GridBounds(0, 0, 3, 4);
  }

  @Override
  public List<SettingScreen<?, ?>> createSettingScreens(final ObjectContext objectContext)
  {
    // The single-element list cannot be changed, so callers cannot add further screens to it.
    return Collections.singletonList(new DocumentSettingScreen());
  }

  @Override
  public boolean hasServerSideDisplayName()
  {
    return true;
  }
}
