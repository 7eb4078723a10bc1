/*
 * Decides which navigation tiles the current user may see and lays them out as dashboard element
 * definitions. createGlobalNavigationElementDefinitions fetches every tile definition from the
 * document server and keeps those the user may use, judged by permission plus the global settings
 * visibility map. It then keeps those whose object context is NONE, maps them to client Navigation
 * objects and drops any without at least one available action. Action availability first consults
 * the same global settings map for scripting overrides, then runs a type-specific check against
 * the DMS session, workflow session, reporting service or metadata cache. The remaining tiles are
 * sorted and placed on a grid four tiles wide.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.dashboards.ObjectContext;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.NavigationElementDefinition;
import com.sytavia.cube.client.dashboard.definition.navigation.Action;
import com.sytavia.cube.client.dashboard.definition.navigation.BpmWorkbasket;
import com.sytavia.cube.client.dashboard.definition.navigation.CreateProcessInstance;
import com.sytavia.cube.client.dashboard.definition.navigation.CreateRecord;
import com.sytavia.cube.client.dashboard.definition.navigation.FilingEnvironment;
import com.sytavia.cube.client.dashboard.definition.navigation.PersonalWorkbasket;
import com.sytavia.cube.client.dashboard.definition.navigation.QuickSearch;
import com.sytavia.cube.client.dashboard.definition.navigation.ReportingChart;
import com.sytavia.cube.client.dashboard.definition.navigation.Script;
import com.sytavia.cube.client.dashboard.definition.navigation.SearchMask;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.server.dashboard.definition.NavigationMapper;
import com.sytavia.cube.server.session.objects.DMSSession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.MetadataCache;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.objects.INavigationTileActionState;
import com.sytavia.evITAWeb.api.objects.INavigationTileDefinitionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Static utility; the private constructor prevents instances.
 */
public class NavigationHelper {
    private static final Logger LOG = Logger.getLogger(NavigationHelper.class);

    private NavigationHelper() {
    }

    /**
     * True as soon as one action passes isActionAvailable; anyMatch stops at the first match, so
     * later actions are not checked, and an empty action list yields false.
     */
    static boolean hasAtLeastOneAvailableAction(WebSession webSession, Navigation navigation) {
        return navigation.getActions().stream()
                .anyMatch(action -> isActionAvailable(webSession, action));
    }

    /**
     * The scripting override is checked before any type-specific test, so a hidden action is
     * unavailable even if its target exists. Types are compared with == on the runtime class
     * rather than instanceof, so a subclass of any listed action type is not matched and falls
     * through to the IllegalArgumentException.
     */
    static boolean isActionAvailable(WebSession webSession, Action action) {
        Class<? extends Action> actionClass = action.getClass();
        if (isActionDisabledByScripting(webSession, action)) {
            return false;
        }

        if (actionClass == BpmWorkbasket.class) {
            return IsElementAvailable.workbasketExists(webSession, ((BpmWorkbasket) action).getWorkbasketId());
        } else if (actionClass == FilingEnvironment.class) {
            return isFilingEnvironmentAvailable(webSession, ((FilingEnvironment) action).getFilingEnvironmentId());
        } else if (actionClass == PersonalWorkbasket.class) {
            return hasPersonalWorkbasket(webSession);
        } else if (actionClass == ReportingChart.class) {
            return IsElementAvailable.chartExists(((ReportingChart) action).getChartId(),
                    webSession.getDMSSession().getSession().getReportingService());
        } else if (actionClass == SearchMask.class) {
            return isSearchMaskAvailable(webSession, ((SearchMask) action).getSearchMaskId());
        } else if (actionClass == CreateRecord.class) {
            return canCreateRecordsOfClass(webSession, ((CreateRecord) action).getRecordClassId());
        } else if (actionClass == CreateProcessInstance.class) {
            return canCreateProcessInstances(webSession, ((CreateProcessInstance) action).getProcessTypeId());
        } else if (actionClass == Script.class) {
            // A script action needs only a global scripting object on the session; its visibility
            // was already handled by isActionDisabledByScripting.
            return webSession.getGlobalScripting() != null;
        } else if (actionClass == QuickSearch.class) {
            return isQuickSearchAvailable(((QuickSearch) action).getQuickSearchClientDefinition());
        } else {
            throw new IllegalArgumentException("Unsupported action " + action.getClass().getName());
        }
    }

    /**
     * Looks up the tile's state by the action's tile definition id, then the action's state by its
     * code. With no tile state nothing is disabled. With an action state, the action is disabled
     * when it is not visible. With a tile state but no action state, only Script actions are
     * disabled, so a script must be listed explicitly to remain usable.
     */
    private static boolean isActionDisabledByScripting(final WebSession webSession, final Action action) {
        boolean result = false;
        final Map<String, INavigationTileDefinitionState> navigationTileDefinitionStates
                = webSession.getGlobalSettings().getNavigationTileDefinitions();
        final INavigationTileDefinitionState state = navigationTileDefinitionStates.get(action.getNavigationTileDefinitionId());
        if (state != null) {
            final INavigationTileActionState actionState = state.getNavigationTileActions().get(action.getCode());
            if (actionState != null) {
                result = !actionState.isVisible();
            } else if (action instanceof Script) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A quick search needs a definition with at least one shortcut; a null definition or a null or
     * empty shortcut list makes it unavailable.
     */
    private static boolean isQuickSearchAvailable(QuickSearchClientDefinition quickSearchClientDefinition) {
        if (quickSearchClientDefinition == null)
            return false;

        return CollectionUtils.isNotEmpty(quickSearchClientDefinition.getQuickSearchShortcutDefinitionList());
    }

    /**
     * An empty or null class id means no specific class is required, so the action is allowed.
     * Otherwise the folder class must exist and the security manager must grant right value 4 on
     * it.
     */
    private static boolean canCreateRecordsOfClass(WebSession webSession, String recordClassId) {
        if (StringUtils.isEmpty(recordClassId))
            return true;
        DMSSession dmsSession = webSession.getDMSSession();
        ISession session = dmsSession.getSession();
        IArchiveFolderClass archiveFolderClass = dmsSession.getDocumentServer().getArchiveFolderClass(recordClassId, session);
        if (archiveFolderClass == null)
            return false;
        return dmsSession.getSecurityManager().hasRight(session, archiveFolderClass, 4L);
    }

    /**
     * Requires the session-wide ID_BPMCreateProcessInstance right first; without it the result is
     * false even for an empty process type id. With the right, an empty id allows creation in
     * general, an unknown id denies it, and a known type is checked per type by BpmHelperForCSB.
     */
    private static boolean canCreateProcessInstances(WebSession webSession, String processTypeId) {
        if (webSession.checkRight("ID_BPMCreateProcessInstance")) {
            if (StringUtils.isEmpty(processTypeId))
                return true;
            IBpmService workflowService = webSession.getWorkflowSessionCSB().getWorkflowService();
            DMSSession dmsSession = webSession.getDMSSession();
            IProcessType processType = workflowService.getProcessType(processTypeId);
            if (processType == null) {
                return false;
            }
            return BpmHelperForCSB.hasCreateProcessInstanceRightForProcessType(processType, dmsSession.getSecurityManager(), dmsSession.getSession());
        } else {
            return false;
        }
    }

    /**
     * True if either workflow session reports a personal workbasket; the second is only queried
     * when the first returns false. A checked EvitaWebException is rethrown unchecked, so it
     * aborts the whole tile computation instead of just hiding the tile.
     */
    private static boolean hasPersonalWorkbasket(WebSession webSession) {
        try {
            return webSession.getWorkflowSessionCSB().hasPersonalWorkbasket() || hasWflPersonalWorkbasket(webSession);
        } catch (EvitaWebException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("deprecation")
    private static boolean hasWflPersonalWorkbasket(WebSession webSession) {
        return webSession.getWorkflowSession().hasPersonalWorkbasket();
    }

    /**
     * Scans the cached search masks for an exact id match; unlike filing environments there is no
     * empty-id shortcut. A metadata lookup failure is logged at info level and treated as
     * unavailable.
     */
    private static boolean isSearchMaskAvailable(WebSession webSession, String searchMaskId) {
        try {
            return Arrays.stream(getMetadataCache(webSession).getSearchMasks())
                    .anyMatch(searchMaskObject -> Objects.equals(searchMaskObject.getId(), searchMaskId));
        } catch (EvitaWebException e) {
            LOG.info(String.format("SearchMask with id %s is not available", searchMaskId), e);
            return false;
        }
    }

    /**
     * An empty or null id counts as available; otherwise the id must match one of the cached
     * filing environments, and lookup failures count as unavailable.
     */
    private static boolean isFilingEnvironmentAvailable(WebSession webSession, String filingEnvironmentId) {
        if (StringUtils.isEmpty(filingEnvironmentId))
            return true;

        try {
        	FilingEnvironmentObject[] filingEnvs = getMetadataCache(webSession).getFilingEnvironments();
            return Arrays.stream(filingEnvs)
                    .anyMatch(env -> Objects.equals(env.getId(), filingEnvironmentId));
        } catch (EvitaWebException e) {
            LOG.info(String.format("FilingEnvironment with id %s is not available", filingEnvironmentId), e);
            return false;
        }
    }

    private static MetadataCache getMetadataCache(WebSession webSession) {
        return webSession.getCache().getMetadataCache();
    }

    /**
     * Places tiles row by row, four per row, each 6 columns wide and 8 rows high, starting at
     * (1,1). The row is floor(count / 4) and the slot within the row is count minus row times 4.
     * Example: count 5 gives row 1, slot 1, so x = 1 + 6 = 7 and y = 1 + 8 = 9; count 3 gives row
     * 0, slot 3, so x = 19 and y = 1.
     */
    public static GridBounds getNavigationElementGridBounds(int navElementCount) {
        int startX = 1;
        int startY = 1;

        int gridWidth = 6;
        int gridHeight = 8;

        Double elementXIndex = Math.floor(navElementCount / 4d);
        int gridX = startX + gridWidth * (navElementCount - elementXIndex.intValue() * 4);
        int gridY = startY + elementXIndex.intValue() * gridHeight;

        return new GridBounds(gridX, gridY, gridWidth, gridHeight);
    }

    /**
     * True when any navigation passes the use-permission check; any exception from fetching or
     * filtering is wrapped in IllegalStateException.
     */
    static boolean hasUseRightForOneNavigation(WebSession webSession) {
        try {
            return !getAllNavigations(webSession).isEmpty();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The document server's list is filtered by hasNavigationUsePermission and collected into a
     * Set, so its order is lost and definitions equal under equals collapse; callers that need an
     * order sort afterwards.
     */
    @SuppressWarnings("unchecked")
    protected static Set<INavigationTileDefinition> getAllNavigations(WebSession webSession) {
        List<INavigationTileDefinition> allNavigations = webSession.getDoxisServer().getDocumentServer()
                .getNavigationTileDefinitions(webSession.getDMSSession().getSession());

        return allNavigations.stream()
                .filter(navigation -> hasNavigationUsePermission(webSession, navigation))
                .collect(Collectors.toSet());
    }

    static List<ElementDefinition> createGlobalNavigationElementDefinitions(WebSession webSession) {
        final List<ElementDefinition> navTilesPanelDefinitions = new ArrayList<>();

        // collect all those navigation CSB objects that are visible by the current user
        final Set<INavigationTileDefinition> navigationTileDefinitions = getAllNavigations(webSession);

        // The stream is lazy: nothing is mapped or checked for actions until forEach below runs
        // it. Sorting uses Navigation's natural order, which fixes each tile's grid position.
        final Stream<Navigation> navigations = navigationTileDefinitions.stream()
                .filter(NavigationHelper::hasObjectContext)
                .map(definition -> NavigationMapper.toWebcube(definition, webSession))
                .filter(navigation -> hasAtLeastOneAvailableAction(webSession, navigation))
                .sorted();

        // convert all visible navigations to navigation element definitions
        navigations.forEach(navigation -> {
            // The next grid slot is the number of tiles added so far, so the first sorted
            // navigation gets slot 0 at (1,1) and later slots follow the sort order without gaps.
            int navigationsCount = navTilesPanelDefinitions.size();
            final GridBounds gridBounds = getNavigationElementGridBounds(navigationsCount);
            navTilesPanelDefinitions.add(createNavigationElementDefinition(navigation, gridBounds));
        });

        return navTilesPanelDefinitions;
    }

    /**
     * Keeps only definitions whose object context is NONE; definitions with any other object
     * context are left out of the global panel.
     */
    private static boolean hasObjectContext(INavigationTileDefinition navigationTileDefinition) {
        return navigationTileDefinition.getObjectContext() == ObjectContext.NONE;
    }

    /**
     * Builds an empty navigation tile element through the NAVIGATION_TILE factory and fills in
     * only the navigation id and the grid bounds; the cast expects that factory to return a
     * NavigationElementDefinition.
     */
    private static NavigationElementDefinition createNavigationElementDefinition(Navigation navigation, GridBounds gridBounds) {
        NavigationElementDefinition navigationElementDefinition = (NavigationElementDefinition) ElementType.NAVIGATION_TILE.getElementFactory()
                .createElementDefinition();
        navigationElementDefinition.setNavigationId(navigation.getId());
        navigationElementDefinition.setGridBounds(gridBounds);

        return navigationElementDefinition;
    }

    /**
     * The global settings entry can only narrow access. It is consulted only after
     * DefinitionHelper grants right value 4, and when the tile id has an entry its visibility flag
     * replaces the result. Tiles with no entry keep the permission outcome.
     */
    static boolean hasNavigationUsePermission(WebSession webSession,
                                              INavigationTileDefinition navigationTileDefinition) {
        boolean hasUsePermission = DefinitionHelper.hasPermission(webSession, navigationTileDefinition,
                4L);
        if (hasUsePermission) {
            if (webSession.getGlobalSettings().getNavigationTileDefinitions().containsKey(navigationTileDefinition.getID())) {
                hasUsePermission = webSession.getGlobalSettings().getNavigationTileDefinitions()
                        .get(navigationTileDefinition.getID()).isVisible();
            }
        }
        return hasUsePermission;
    }
}
