/*
 * Converts a blueline navigation tile into a client Navigation object. It copies the tile's
 * identifiers, index, colors and styles, resolving localized text through the blueline session
 * held inside the web session. Each tile action then goes through two steps. createAction picks an
 * Action subclass from the action type and fills its type-specific ids; getAction then sets the
 * fields every action shares and links the action back to its tile. All members are static, and
 * constructing an instance is blocked.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.navigation.Action;
import com.sytavia.cube.client.dashboard.definition.navigation.ActionStyle;
import com.sytavia.cube.client.dashboard.definition.navigation.BpmWorkbasket;
import com.sytavia.cube.client.dashboard.definition.navigation.ColorMode;
import com.sytavia.cube.client.dashboard.definition.navigation.CreateProcessInstance;
import com.sytavia.cube.client.dashboard.definition.navigation.CreateRecord;
import com.sytavia.cube.client.dashboard.definition.navigation.FilingEnvironment;
import com.sytavia.cube.client.dashboard.definition.navigation.PersonalWorkbasket;
import com.sytavia.cube.client.dashboard.definition.navigation.PresentationStyle;
import com.sytavia.cube.client.dashboard.definition.navigation.QuickSearch;
import com.sytavia.cube.client.dashboard.definition.navigation.ReportingChart;
import com.sytavia.cube.client.dashboard.definition.navigation.Script;
import com.sytavia.cube.client.dashboard.definition.navigation.SearchMask;
import com.sytavia.cube.client.dashboard.definition.navigation.TitleStyle;
import com.sytavia.cube.server.dashboard.command.DefinitionHelper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class NavigationMapper
{
  private NavigationMapper()
  {
  }

  /**
   * Style, title style and object context are converted by constant name, so a blueline constant
   * with no client counterpart throws IllegalArgumentException.
   */
  public static Navigation toWebcube(final INavigationTileDefinition navigationTileDefintion,
                                     final WebSession session)
  {
    Navigation navigation = new Navigation();
    navigation.setId(navigationTileDefintion.getID());
    navigation.setIconId(navigationTileDefintion.getIconID());

    navigation.setDisplayTitle(navigationTileDefintion.getDisplayString(session.getDMSSession().getSession()));
    navigation.setIndex(navigationTileDefintion.getIndex());
    navigation.setStyle(PresentationStyle.valueOf(navigationTileDefintion.getStyle().name()));
    navigation.setContentBackgroundColor(DefinitionHelper.getColor(navigationTileDefintion.getBackgroundColor()));
    navigation.setTitleBackgroundColor(DefinitionHelper.getColor(navigationTileDefintion.getTitleBarBackgroundColor()));
    navigation.setTitleForegroundColor(DefinitionHelper.getColor(navigationTileDefintion.getTitleBarForegroundColor()));
    navigation.setTitleStyle(TitleStyle.valueOf(navigationTileDefintion.getTitleStyle().name()));
    navigation.setObjectContext(ObjectContext.valueOf(navigationTileDefintion.getObjectContext().name()));
    // Reads the id back from navigation, which holds the tile id only because setId ran earlier;
    // moving this call above setId would pass the wrong id to every action.
    navigation.setActions(NavigationMapper.getActions(session,
                                                      navigation.getId(),
                                                      navigationTileDefintion.getActions()));
    return navigation;
  }

  /**
   * Produces exactly one Action per tile action, in the same order as the input list.
   */
  private static List<Action> getActions(final WebSession session,
                                         final String navigationTileId,
                                         final List<INavigationTileAction> iNavigationTileActions)
  {
    return iNavigationTileActions.stream()
                                 .map(iNavigationTileAction -> NavigationMapper.getAction(session,
                                                                                          navigationTileId,
                                                                                          iNavigationTileAction))
                                 .collect(Collectors.toList());
  }

  /**
   * The subtype comes from createAction first, so the common colors, code, texts, icon, index and
   * tile id set here apply to every action kind alike. Hint, caption and tooltip are resolved with
   * the blueline session, which takes them from the session's context.
   */
  private static Action getAction(final WebSession session,
                                  final String navigationTileId,
                                  final INavigationTileAction iNavigationTileAction)
  {
    ISession blSession = session.getDMSSession().getSession();
    Action navigationTileAction = NavigationMapper.createAction(session, iNavigationTileAction);

    navigationTileAction.setBackgroundColor(DefinitionHelper.getColor(iNavigationTileAction.getBackgroundColor()));
    navigationTileAction.setBackgroundColorMode(ColorMode.valueOf(iNavigationTileAction.getBackgroundColorMode().name()));
    navigationTileAction.setCode(iNavigationTileAction.getCode());
    navigationTileAction.setForegroundColor(DefinitionHelper.getColor(iNavigationTileAction.getForegroundColor()));
    navigationTileAction.setForegroundColorMode(ColorMode.valueOf(iNavigationTileAction.getForegroundColorMode()
                                                                                       .name()));
    navigationTileAction.setHint(iNavigationTileAction.getHint(blSession));
    navigationTileAction.setHintColor(DefinitionHelper.getColor(iNavigationTileAction.getHintColor()));
    navigationTileAction.setIconId(iNavigationTileAction.getIconID());
    navigationTileAction.setLabel(iNavigationTileAction.getCaption(blSession));
    navigationTileAction.setTooltip(iNavigationTileAction.getTooltip(blSession));
    navigationTileAction.setNavigationTileDefinitionId(navigationTileId);
    navigationTileAction.setIndex(iNavigationTileAction.getIndex());

    return navigationTileAction;
  }

  /**
   * The action type picks the client class. Workbasket, query and record actions carry the item
   * id; reports carry the sub item id; filing environments carry both; scripts carry parameters; a
   * personal workbasket carries no id. Any type without a case throws IllegalArgumentException
   * naming that type, so a new blueline action type needs its own case here.
   */
  private static Action createAction(final WebSession session,
                                     final INavigationTileAction iNavigationTileAction)
  {
    switch (iNavigationTileAction.getType())
    {
      case OPEN_WORKBASKET:
        return createBpmWorkbasket(iNavigationTileAction);
      case OPEN_PERSONAL_WORKBASKET:
        return new PersonalWorkbasket();
      case OPEN_QUERY:
        return createSeachMask(iNavigationTileAction);
      case OPEN_FILING_ENVIRONMENT:
        return createFilingEnvironment(iNavigationTileAction);
      case OPEN_REPORT:
        return createReportingChart(iNavigationTileAction);

      case EXECUTE_SCRIPT:
        return createScript(iNavigationTileAction);
      case QUICK_SEARCH:
        return createQuickSearch(session, iNavigationTileAction);
      case NEW_RECORD:
        return createRecord(iNavigationTileAction);
      case NEW_PROCESS_INSTANCE:
        // processInstance
        return createProcessInstance(iNavigationTileAction);
      default:
        throw new IllegalArgumentException("Unknown actionType " + iNavigationTileAction.getType());
    }
  }

  /**
   * Takes the process type from the item id and converts the action style by constant name.
   */
  private static Action createProcessInstance(final INavigationTileAction iNavigationTileAction)
  {
    CreateProcessInstance createProcessInstance = new CreateProcessInstance();
    createProcessInstance.setProcessTypeId(iNavigationTileAction.getItemID());
    createProcessInstance.setActionStyle(ActionStyle.valueOf(iNavigationTileAction.getStyle().name()));
    return createProcessInstance;
  }

  private static Action createRecord(final INavigationTileAction iNavigationTileAction)
  {
    CreateRecord createRecord = new CreateRecord();
    createRecord.setRecordClassId(iNavigationTileAction.getItemID());
    return createRecord;
  }

  /**
   * This is the only factory that needs the web session, which it uses to load the client quick
   * search definition for the item id through QuickSearchHelper.
   */
  private static Action createQuickSearch(final WebSession session,
                                          final INavigationTileAction iNavigationTileAction)
  {
    QuickSearch quickSearch = new QuickSearch();
    quickSearch.setQuickSearchId(iNavigationTileAction.getItemID());
    quickSearch.setQuickSearchDefinition(QuickSearchHelper.getQuickSearchClientDefinition(quickSearch.getQuickSearchId(),
                                                                                          session));
    return quickSearch;
  }

  private static Action createScript(final INavigationTileAction iNavigationTileAction)
  {
    Script script = new Script();
    // parameters
    script.setParameters(new ArrayList<>(iNavigationTileAction.getParameters()));
    return script;
  }

  /**
   * Takes the chart id from the sub item id, unlike most other actions, which read the item id.
   */
  private static Action createReportingChart(final INavigationTileAction iNavigationTileAction)
  {
    ReportingChart reportingChart = new ReportingChart();
    reportingChart.setChartId(iNavigationTileAction.getSubItemID());
    return reportingChart;
  }

  /**
   * Uses the item id as the filing environment and the sub item id as the archive class, and
   * converts the action style by name.
   */
  private static Action createFilingEnvironment(final INavigationTileAction iNavigationTileAction)
  {
    FilingEnvironment filingEnvironment = new FilingEnvironment();
    filingEnvironment.setActionStyle(ActionStyle.valueOf(iNavigationTileAction.getStyle().name()));
    filingEnvironment.setFilingEnvironmentId(iNavigationTileAction.getItemID());
    filingEnvironment.setArchiveClassId(iNavigationTileAction.getSubItemID());
    return filingEnvironment;
  }

  /**
   * The item id becomes the search mask id.
   */
  private static Action createSeachMask(final INavigationTileAction iNavigationTileAction)
  {
    SearchMask searchMask = new SearchMask();
    searchMask.setSearchMaskId(iNavigationTileAction.getItemID());
    return searchMask;
  }

  /**
   * The item id becomes the workbasket id.
   */
  private static Action createBpmWorkbasket(final INavigationTileAction iNavigationTileAction)
  {
    BpmWorkbasket bpmWorkbasket = new BpmWorkbasket();
    bpmWorkbasket.setWorkbasketId(iNavigationTileAction.getItemID());
    return bpmWorkbasket;
  }
}
