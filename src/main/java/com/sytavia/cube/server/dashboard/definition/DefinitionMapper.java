/*
 * Converts dashboards in both directions. toWebcube reads a blueline definition and builds a
 * client definition: a configuration, one element per blueline element produced by a type-specific
 * ElementMapper, the modification date, and a context that must agree with the stored one. toCsb
 * writes a client definition back onto an existing blueline object. It first copies the
 * configuration, then removes blueline elements that have no match in the client list, then
 * updates or creates each client element. Enums cross sides by constant name, so valueOf throws
 * IllegalArgumentException when a name exists on one side only.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.DashStyle;
import com.sytavia.blueline.dashboards.GradientStyle;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.HeaderSize;
import com.sytavia.cube.client.ui.dashboard.Gradient;
import com.sytavia.cube.server.dashboard.command.DefinitionHelper;
import com.sytavia.cube.server.dashboard.definition.elementmapper.ElementMapper;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Maps dashboard definitions and their elements between the webcube and the
 * blueline representation.
 */

public class DefinitionMapper
{
  private final static String ATTRIBUTE_NAME = "Name";
  /**
   * Created eagerly; the class has no fields besides constants, so this one instance serves all
   * callers.
   */
  private static DefinitionMapper mapper = new DefinitionMapper();

  private DefinitionMapper()
  {
  }

  public static DefinitionMapper getInstance()
  {
    return DefinitionMapper.mapper;
  }

  /**
   * Steps run in order, and the context check comes last. A context mismatch therefore throws only
   * after the configuration and elements have been built, and nothing is returned.
   */
  public DashboardDefinition toWebcube(final ISession session,
                                       final IDashboardDefinition dashboardDefinition,
                                       final DashboardContext context,
                                       final Intl intl)
  {
    DashboardDefinition webcubeDashboard = new DashboardDefinition();

    webcubeDashboard.setDashboardType(DefinitionHelper.getDashboardType(dashboardDefinition));

    webcubeDashboard.setConfiguration(this.createDashboardConfiguration(session, dashboardDefinition));
    webcubeDashboard.setElements(this.createElements(session, dashboardDefinition));
    webcubeDashboard.setModificationDate(dashboardDefinition.getModificationDate());
    webcubeDashboard.setDashboardContext(this.mapDashboardContext(dashboardDefinition, context, intl));
    return webcubeDashboard;
  }

  /**
   * Returns the caller's context unchanged when it matches. Otherwise it throws
   * IllegalStateException with a localized message whose first argument is the definition's
   * context and whose second is the requested one.
   */
  DashboardContext mapDashboardContext(final IDashboardDefinition dashboardDefinition,
                                       final DashboardContext context,
                                       final Intl intl)
  {
    if (this.hasSameContext(dashboardDefinition, context))
    {
      return context;
    }
    throw new IllegalStateException( //
                                    MessageFormat.format( //
                                                         Intl.getLocaleString(intl, "ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH"), //
                                                         DefinitionHelper.getObjectContextDisplayString(intl,
                                                                                                        dashboardDefinition.getObjectContext()), //
                                                         DefinitionHelper.getObjectContextDisplayString(intl, context.getContextType())));
  }

  private boolean hasSameContext(final IDashboardDefinition dashboardDefinition,
                                 final DashboardContext context)
  {
    // Compares constant names because the two context enums are different types. A context whose
    // type is null fails here with a NullPointerException.
    return Objects.equals(dashboardDefinition.getObjectContext().name(), context.getContextType().name());
  }

  private DashboardConfiguration createDashboardConfiguration(final ISession session,
                                                              final IDashboardDefinition dashboardDefinition)
  {
    DashboardConfiguration dashboardConfiguration = new DashboardConfiguration();
    dashboardConfiguration.setDashboardName(dashboardDefinition.getName());
    dashboardConfiguration.setNamespaceId(dashboardDefinition.getNamespaceID());
    dashboardConfiguration.setDisplayName(this.getDefinitionTranslation(session, dashboardDefinition));
    dashboardConfiguration.setCustomIconId(dashboardDefinition.getIconID());
    dashboardConfiguration.setBackgroundColor1(DefinitionHelper.getColor(dashboardDefinition.getBackgroundGradientStartColor()));
    dashboardConfiguration.setBackgroundColor2(DefinitionHelper.getColor(dashboardDefinition.getBackgroundGradientEndColor()));
    dashboardConfiguration.setElementHeaderSize(HeaderSize.valueOf(dashboardDefinition.getElementHeaderSize().name()));
    // The direction is needed twice: once for the configuration and once to choose the second
    // background color.
    final Gradient.Direction direction = Gradient.Direction.valueOf(dashboardDefinition.getBackgroundGradientStyle().name());
    dashboardConfiguration.setGradientDirection(direction);
    // Replaces the end color set a few lines above. With direction NONE the second color becomes
    // white whatever the definition stores; otherwise it is the stored end color again.
    dashboardConfiguration.setBackgroundColor2(decideBackgroundColor2(dashboardDefinition, direction));
    dashboardConfiguration.setElementBorderColor(DefinitionHelper.getColor(dashboardDefinition.getElementBorderColor()));
    dashboardConfiguration.setElementBorderStyle(BorderStyle.valueOf(dashboardDefinition.getElementBorderDashStyle()
                                                                                        .name()));
    dashboardConfiguration.setElementBorderThickness(dashboardDefinition.getElementBorderWidth());
    dashboardConfiguration.setWallpaperCustomImageId(dashboardDefinition.getBackgroundImageIconID());
    dashboardConfiguration.setAutoOpen(dashboardDefinition.isAutoOpen());
    return dashboardConfiguration;
  }



  private Color decideBackgroundColor2(final IDashboardDefinition dashboardDefinition,
                                       final Gradient.Direction direction)
  {
    if (direction == Gradient.Direction.NONE)
    {
      return ColorHelper.WHITE;
    }
    return DefinitionHelper.getColor(dashboardDefinition.getBackgroundGradientEndColor());
  }

  /**
   * Passes both the internal name and the translation of the Name attribute in the session's
   * language to DefinitionHelper.getTranslation, which returns the display name.
   */
  private String getDefinitionTranslation(final ISession session,
                                          final IDashboardDefinition dashboardDefinition)
  {
    return DefinitionHelper.getTranslation(session,
                                           dashboardDefinition.getName(),
                                           dashboardDefinition.getPropertyTranslation(session.getLanguage(),
                                                                                      ATTRIBUTE_NAME));
  }

  /**
   * Chooses a mapper per element from that element's own type. The resulting list keeps the order
   * of the blueline element list.
   */
  private List<ElementDefinition> createElements(final ISession session,
                                                 final IDashboardDefinition dashboardDefinition)
  {
    return dashboardDefinition.getElements() //
                              .stream() //
                              .map(iDashboardElement -> ElementMapper.createMapper(iDashboardElement.getType(), session) //
                                                                     .getElement(session, iDashboardElement)) //
                              .collect(Collectors.toList());
  }

  /**
   * Changes the given blueline dashboard in place and returns nothing. Configuration fields are
   * written before elements, and deletion runs before addition so that elements dropped on the
   * client side are gone before the remaining ones are updated or created.
   */
  public void toCsb(final ISession session,
                    final DashboardDefinition webcubeDashboard,
                    final IDashboardDefinition dashboard)
  {
    DashboardConfiguration configuration = webcubeDashboard.getConfiguration();
    dashboard.setName(configuration.getDashboardName());
    dashboard.setNamespace(DefinitionHelper.getNamespace(session, configuration));
    
    dashboard.setIconID(configuration.getCustomIconId());
    dashboard.setBackgroundGradientStartColor(DefinitionHelper.toIColor(configuration.getBackgroundColor1()));
    // With no gradient colors, the blueline end color is left untouched rather than cleared.
    if (configuration.hasGradientBackgroundColors())
    {
      dashboard.setBackgroundGradientEndColor(DefinitionHelper.toIColor(configuration.getBackgroundColor2()));
    }
 
    dashboard.setElementHeaderSize(com.sytavia.blueline.dashboards.HeaderSize.valueOf(configuration.getElementHeaderSize()
                                                                                               .name()));
    dashboard.setElementBorderWidth(configuration.getElementBorderThickness());
    dashboard.setElementBorderColor(DefinitionHelper.toIColor(configuration.getElementBorderColor()));
    dashboard.setBackgroundImageIconID(configuration.getWallpaperCustomImageId());

    dashboard.setBackgroundGradientStyle(GradientStyle.valueOf(configuration.getGradientDirection().name()));
    dashboard.setElementBorderDashStyle(DashStyle.valueOf(configuration.getElementBorderStyle().name()));
    // autoOpen
    dashboard.setAutoOpen(configuration.isAutoOpen());
    // context
    dashboard.setObjectContext(DefinitionHelper.getObjectContext(webcubeDashboard));

    // elements will be updated based on the type
    maybeDeleteElements(dashboard, webcubeDashboard);
    addElements(dashboard, webcubeDashboard, session);
  }

  private void maybeDeleteElements(final IDashboardDefinition dashboard,
                                   final DashboardDefinition webcubeDashboard)
  {
    for (IDashboardElement element : dashboard.getElements())
    {
      if (this.shouldRemoveElement(element, webcubeDashboard))
      {
        dashboard.removeElement(element);
      }
    }
  }

  /**
   * An element is removed exactly when DefinitionHelper.findDashboardElement finds no counterpart
   * for it in the client element list.
   */
  private boolean shouldRemoveElement(final IDashboardElement element,
                                      final DashboardDefinition webcubeDashboard)
  {
    return !DefinitionHelper.findDashboardElement(element, webcubeDashboard.getElements()).isPresent();
  }

  /**
   * Goes through the client elements in list order and dispatches each to a mapper picked by its
   * type. That mapper's updateOrCreateBlElement decides whether to update an existing blueline
   * element or create one.
   */
  void addElements(IDashboardDefinition dashboard,
                   DashboardDefinition webcubeDashboard,
                   ISession session)
  {

    webcubeDashboard.getElements()
                    .forEach(feature -> ElementMapper.createMapper(feature.getType(), session)
                                                     .updateOrCreateBlElement(dashboard, feature, session));

  }
}
