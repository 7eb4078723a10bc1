/*
 * Keeps the client-side state of one login session, shared by the rest of the client: filing
 * environments, search masks, workbaskets (held in a WorkflowCache), user preferences, server
 * info, global properties and the UI components that are open, such as result lists, grids, masks
 * and document components. Those components are kept in maps keyed by session strings. The setters
 * for fetched data also raise "fetched" flags, which the if…Fetched methods report. Derived
 * values, the global-usage filing environments and the workflow counters, are computed on first
 * request and kept until clear(). Feature switches are read from string global properties.
 * getDatabases loads its list asynchronously through CommonService the first time it is needed.
 * clear() returns most of this state to its initial values for a new login.
 */
package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.Console;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.menurights.MenuRightsCache;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.database.CubeDatabase;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.UserLoginInfo;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.portal.objects.PortletParameters;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.sedna.CubeSednaServerInfo;
import com.sytavia.cube.client.ui.queue.QueueDialog;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.workflow.WorkflowCache;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.date.ICalendarLocale;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClientCache {

  /**
   * Null until setFilingEnvironments. initFE iterates it, so it must be set before
   * getNumberOfFilingEnvironmentWithWorkFlow is first called.
   */
  private FilingEnvironmentObject[] filingEnvironments = null;
  /**
   * Filled by getFilingEnvironmentsForGlobalUsage once filing environments are fetched. It is not
   * rebuilt when setFilingEnvironments runs again; only clear() sets it back to null.
   */
  private List<FilingEnvironmentObject> filingEnvironmentsForGlobalUsage = null;
  /**
   * HashMap with key=session and value=ResultList.
   */
  private HashMap<String, ResultComponent> resultlists = new HashMap<>();
  /**
   * HashMap with key=session and value=SmartGrid.
   */
  private HashMap<String, SmartGrid> grids = new HashMap<>();
  /**
   * HashMap with key=maskid and value=MaskRenderer.
   */
  private HashMap<String, MaskRenderer> masks = new HashMap<>();
  /**
   * HashMap with key=subsession and value=tabSession.
   */
  private HashMap<String, String> subSessions = new HashMap<>();
  /**
   * Connection and workflow switches are set from outside; clear() resets every one of them to
   * false.
   */
  private boolean folderConnection;
  private boolean workflowConnection;
  private boolean bpmSupported;
  private boolean bpmWorkflowDefault;
  private boolean saveLogin;
  /**
   * Stored as given. isAutoLoginFromKerberos tests it against 3 and 4, and clear() resets it to 0.
   */
  private int autoLoginMethod;

  /**
   * Save the setting for the display of the portlets password
   * true = save password
   * false = do not save password
   */
  private Map<String, Boolean> savePasswordInPortlets = new HashMap<>();

  /**
   * Login results per portal component, handed out as a live map by getLroPortlets; clear()
   * empties it.
   */
  private Map<String, LoginReturnObject> lroPortlets = new HashMap<>();

  /**
   * Per-tab-session user preferences for portal mode. setUserPreferences(tabSession, ...) fills it
   * and getUserPreferences(tabSession) reads it, throwing when a key is missing.
   */
  private Map<String, ClientUserPreferences> upPortlets = new HashMap<>();

  /**
   * Stays -1 until setNaviWidth stores a width; clear() restores -1.
   */
  private int naviWidth = -1;
  private String globalQuickSearchDefinitionId;
  private SearchMaskObject[] searchMasks = null;
  /**
   * Default sub-session, returned by getSubSessionName whenever no tab-specific mapping applies;
   * clear() restores "main".
   */
  private String subsessionName = "main";
  private CubeSednaServerInfo cubeSednaServerInfo = null;
  private ClientUserPreferences userPreferences = null;
  private WorkflowCache workflowCache = new WorkflowCache();
  private DoxisOrgaCache orgaCache = new DoxisOrgaCache();
  private boolean wikiEnabled;
  private boolean initParallel;
  private boolean showGlobalQuickSearchView;
  /**
   * The setters setFilingEnvironments, setSearchMasks, setWorkbaskets and setWorkbasketsBPM raise
   * these flags even when the stored value is null. The flags therefore tell whether a fetch
   * completed, not whether data exists.
   */
  private boolean bFilingEnvironmentsFetched = false;
  private boolean bImagingServiceVersionFetched = false;
  private boolean bSearchMasksFetched = false;
  private boolean bWorkbasketsFetched = false;
  private boolean bWorkbasketsCSB30Fetched = false;

  private boolean onlyNTLMRssUsage = false;
  private LoginReturnObject loginReturnObject;
  /**
   * Null until setObjectCategories is called. clear() sets it back to null rather than emptying
   * it, so callers must handle null.
   */
  private Map<String, ObjectCategory> objectCategories = null;
  private Map<String, DmsPortletParameters> dmsPortletParameters = new HashMap<>();
  private Map<String, WbPortletParameters> wbPortletParameters = new HashMap<>();
  private Map<String, Relationship> documentLinkSelection = new HashMap<>();
  private UserLoginInfo userLoginInfo;
  private Map<String, Boolean> groupingEnabled = new HashMap<>();
  /**
   * HashMap with key=session and value=DocComponent.
   */
  private HashMap<String, DocComponent> docComponents = new HashMap<>();

  private MenuRightsCache menuRightsCache = new MenuRightsCache();

  private ICalendarLocale calendarLocale;

  /**
   * setGlobalProperties refills this map in place, so the overriding get below stays in use for
   * the lifetime of the cache.
   */
  private Map<String, String> globalProperties = new HashMap<String, String>() {
    private static final long serialVersionUID = 8953253084590974181L;

    @Override
    public synchronized String get(Object key) {
      // The key is lowercased before lookup, so callers may ask with mixed case such as
      // "viewerUseHTML5", but only entries stored under lowercase keys are found. A null key
      // throws NullPointerException and a non-String key throws ClassCastException.
      return super.get(((String) key).toLowerCase());
    }
  };

  /**
   * Not emptied by clear(), unlike most collections here; the same holds for cubeDialogList and
   * taskAutoOpenQueueDialogs.
   */
  private Set<String> documentTemplateMimeTypes = new HashSet<>();

  private CollaborationInitializationParameters collaborationInitializationParameters = new CollaborationInitializationParameters();

  /**
   * Becomes true only through setCollaborationInitializationParameters, so the default parameters
   * object created above does not count as initialized.
   */
  private boolean bCollaborationinitialized = false;
  private boolean doxisWorkflowConfigured;

  /**
   * Null until getDatabases receives a non-null result; clear() sets it back to null so the next
   * request fetches again.
   */
  private List<CubeDatabase> databases;

  /**
   * Both counters are filled once by initFE, guarded by bInitFE. clear() zeroes them and lowers
   * the guard, so the next call recounts.
   */
  private int numberOfFilingEnvironmentWithWorkFlow = 0;

  private int numberOfFilingEnvironmentWithoutWorkFlowOnly = 0;
  private boolean bInitFE = false;

  /**
   * Start as true and false respectively; clear() restores these defaults.
   */
  private boolean useApplet = true;
  private boolean useDoxisSmartCube = false;
  private Map<String, CubeDialogBox> cubeDialogList = new HashMap<>();

  /**
   * One queue dialog per subsession that has auto open for task entries.
   */
  private Map<String, QueueDialog> taskAutoOpenQueueDialogs = new HashMap<>();

  public ClientCache() {
  }

  /**
   * Not held in this object: each call delegates to the client factory, so clear() does not reset
   * it.
   */
  public DashboardDigestCache getDashboardsCache() {
    return MainEntryPoint.get().getClientFactory().getDashboardsCache();
  }

  public DoxisOrgaCache getOrgaCache() {
    return this.orgaCache;
  }

  /**
   * Example: "0", "false", "FALSE", an empty value or a missing property all give false. Any other
   * value, such as "1" or "yes", defers to the login return object, which must be set by then.
   */
  public boolean isHTML5ViewerAvailable() {
    final String html5View = getGlobalProperties().get("viewerUseHTML5");
    if ((html5View == null) || "".equals(html5View)) {
      return false;
    } else if ("0".equals(html5View) || "false".equalsIgnoreCase(html5View)) {
      return false;
    } else {
      // is the use of the HTML5 viewer enabled in the global properties?
      // --> yes
      // is imaging service configured in administration tool of a FE?
      // --> yes
      return getLoginReturnObject().isImagingServiceConfiguredInAdminTool();
    }
  }

  public boolean isUseMailViewer() {
    final String mailView = getGlobalProperties().get("optUseMailViewer");
    // Only the exact value "0" turns the mail viewer off; a missing property gives true.
    return !"0".equals(mailView);
  }

  public boolean isShowContentLinkExternal() {
    final String value = getGlobalProperties().get("optShowContentLink");
    // On by default: a missing, empty or "1" value gives true, and any other value such as "0"
    // gives false.
    return (value == null) || value.isEmpty() || "1".equals(value);
  }

  public boolean isReloadUIPostDesignUpdate() {
    final String value = getGlobalProperties().get("optReloadUIPostDesignUpdate");
    // Off by default, unlike the content link switches: only "1" enables it.
    return "1".equals(value);
  }

  public boolean isShowContentLinkOpenButton() {
    final String value = getGlobalProperties().get("optShowContentLinkInNewWindow");
    return (value == null) || value.isEmpty() || "1".equals(value);
  }

  /**
   * Flag from the global properties, whether WebSockets are used for transferring
   * SmartCube document templates. Only enabled if the property is "1".
   */
  public boolean isUseWebsocketForSmartCubeDocumentTemplate() {
    return "1".equals(getGlobalProperties().get("optUseWebSocketForSmartCubeDocumentTemplate"));
  }

  public boolean hasFilingEnvironmentsForGlobalUsage() {
    List<FilingEnvironmentObject> listOfFilingEnvironments = getFilingEnvironmentsForGlobalUsage();
    // The list is null before filing environments are fetched, so the null test covers the
    // not-yet-fetched case as well as the empty list.
    return (listOfFilingEnvironments != null) && !listOfFilingEnvironments.isEmpty();
  }

  public boolean isDashboardsFeatureEnabled() {
    // A login under the user name "NoDashboards" disables the feature before preferences or server
    // version are consulted.
    if ("NoDashboards".equals(loginReturnObject.getUserName())) {
      return false;
    }
    // Needs loginReturnObject, cubeSednaServerInfo and preferences for the current subsessionName.
    // In portal mode getUserPreferences throws when no preferences are registered under that name.
    return getUserPreferences(subsessionName).isUseDashboards() && cubeSednaServerInfo.isVersion03_04OrHigher();
  }

  /**
   * Gets the filing environments, which are allowed to use them for my documents or for
   * search module (= allow global usage enabled filing environments).
   *
   * @return List with file environment objects, can be empty; null if the filing
   * environments are not fetched yet
   */
  public List<FilingEnvironmentObject> getFilingEnvironmentsForGlobalUsage() {
    // Built once: the first call after the fetch flag is set creates the list, and later calls
    // return the same instance. Before the fetch the result stays null.
    if ((filingEnvironmentsForGlobalUsage == null) && ifFilingEnvironmentsFetched()) {
      filingEnvironmentsForGlobalUsage = new ArrayList<>();

      // Example: after a fetch that stored a null array the loop is skipped and the result is an
      // empty list, not null. Null entries in the array are skipped.
      if ((getFilingEnvironments() != null) && (getFilingEnvironments().length > 0)) {
        for (FilingEnvironmentObject feo : getFilingEnvironments()) {
          if ((feo != null) && feo.isGlobalUsageAllowed()) {
            filingEnvironmentsForGlobalUsage.add(feo);
          }
        }
      }
    }
    return filingEnvironmentsForGlobalUsage;
  }

  public boolean ifOCXCanBeUsedAsPrimaryViewer() {
    // On other browsers getAvailablePrimaryViewer never returns "2", so this early exit only
    // spares the preference lookup.
    if (!BrowserHelper.isIE()) {
      return false;
    }
    return String.valueOf(2).equals(getAvailablePrimaryViewer());
  }

  /**
   * Viewer type from the user preferences, overridden by the "vt" request parameter.
   * Falls back to the default viewer if the chosen one cannot be used.
   */
  public String getAvailablePrimaryViewer() {
    // Uses the no-argument getUserPreferences, which throws in portal mode, so this resolution
    // works only outside the portal.
    String viewerType = getUserPreferences().getViewerType();
    String defaultViewer = String.valueOf(1);
    String requestViewer = PostLoginControler.getRequestParameter(MainEntryPoint.get().getLoginParameter(), "vt");
    // A non-empty "vt" request parameter overrides the stored preference; an empty one keeps it.
    if (!"".equals(requestViewer)) {
      viewerType = requestViewer;
    }
    // Example: preference "2" on a browser other than IE resolves to the default "1".
    if (!BrowserHelper.isIE() && String.valueOf(2).equals(viewerType)) {
      viewerType = defaultViewer;
    }
    // Example: preference "4" with no request parameter, while isHTML5ViewerAvailable is false,
    // resolves to "1"; with it true, "4" is kept.
    if (String.valueOf(4).equals(viewerType) && !isHTML5ViewerAvailable()) {
      viewerType = defaultViewer;
    }
    return viewerType;
  }

  public boolean isWikiEnabled() {
    return wikiEnabled;
  }

  public void setWikiEnabled(boolean wikiEnabled) {
    this.wikiEnabled = wikiEnabled;
  }

  public boolean isOnlyNTLMRssUsage() {
    return onlyNTLMRssUsage;
  }

  public void setOnlyNTLMRssUsage(boolean onlyNTLMRssUsage) {
    this.onlyNTLMRssUsage = onlyNTLMRssUsage;
  }

  public boolean isSaveLogin() {
    return saveLogin;
  }

  public boolean ifFilingEnvironmentsFetched() {
    return bFilingEnvironmentsFetched;
  }

  public boolean isImagingServiceVersionFetched() {
    return bImagingServiceVersionFetched;
  }

  public boolean ifSearchMasksFetched() {
    return bSearchMasksFetched;
  }

  public boolean ifWorkbasketsFetched() {
    return bWorkbasketsFetched;
  }

  public boolean ifBPMWorkbasketsFetched() {
    return bWorkbasketsCSB30Fetched;
  }

  public void setSaveLogin(boolean saveLogin) {
    this.saveLogin = saveLogin;
  }

  public void addResultList(String session, ResultComponent resultComponent) {
    resultlists.put(session, resultComponent);
  }

  public ResultComponent getResultList(String session) {
    return resultlists.get(session);
  }

  public ResultComponent[] getResultLists() {
    // The array is a snapshot in hash-map order; later registrations do not appear in it.
    ResultComponent[] res = new ResultComponent[resultlists.size()];
    resultlists.values().toArray(res);
    return res;
  }

  public void removeResultList(String session) {
    resultlists.remove(session);
  }

  /**
   * Removes the grid with the given <code>session</code>, if the the same as given
   * {@link BasicGrid} <code>grid</code> is registered under <code>session</code>.
   */
  public void removeGrid(String session, BasicGrid grid) {
    // Removal happens only when the registered grid equals the caller's grid, so a component
    // holding an older grid cannot drop a newer one registered under the same session.
    BasicGrid g = grids.get(session);
    if ((g != null) && g.equals(grid)) {
      grids.remove(session);
    }
  }

  /**
   * Adds the given {@link SmartGrid} <code>sg</code> under the key<code>session</code>.
   */
  public void addGrid(String session, SmartGrid sg) {
    // Replaces any grid already stored under this session.
    grids.put(session, sg);
  }

  public SmartGrid getGrid(String session) {
    return grids.get(session);
  }

  /**
   * @return a {@link Collection}<String> with all registered tab-sessions for grids
   */
  public Collection<String> getGridTabSessions() {
    // Returns the map's live key view, so it changes with later addGrid and removeGrid calls, and
    // removing a key through it removes that grid.
    return grids.keySet();
  }

  public SmartGrid[] getGrids() {
    // Snapshot in hash-map order, like getResultLists.
    SmartGrid[] res = new SmartGrid[grids.size()];
    grids.values().toArray(res);
    return res;
  }

  public FilingEnvironmentObject[] getFilingEnvironments() {
    return filingEnvironments;
  }

  public FilingEnvironmentObject getFilingEnvironment(String prefix) {
    if (null != filingEnvironments) {
      for (int i = 0; i < filingEnvironments.length; i++) {
        FilingEnvironmentObject feo = filingEnvironments[i];
        // compareTo equal to 0 means the strings are equal; the first match wins. A null prefix, a
        // null entry or an entry with a null id throws NullPointerException.
        if (feo.getId().compareTo(prefix) == 0) {
          return feo;
        }
      }
    }
    return null;
  }

  public boolean ifAtleastFilingEnvironmentAvailable() {
    return (getFilingEnvironments() != null) && (getFilingEnvironments().length > 0);
  }

  public boolean ifAtleastOneFilingEnvironmentWithWFAvailable() {
    // The availability check short-circuits first, so through this method initFE is never reached
    // with a null filing environment array.
    return ifAtleastFilingEnvironmentAvailable() && (getNumberOfFilingEnvironmentWithWorkFlow() > 0);
  }

  public SearchMaskObject[] getSearchMasks() {
    return searchMasks;
  }

  /**
   * @deprecated use getSubSessionName(String)
   * @return the subsession of the cache
   */
  @Deprecated
  public String getSubSessionName() {
    return subsessionName;
  }

  /**
   * The map is keyed by tabSession, the key getSubSessionName(String) looks it up by.
   */
  public void registerSubSessionForTabSession(String subSession, String tabSession) {
    // Stored in reverse of the argument order: tabSession is the key and subSession the value.
    subSessions.put(tabSession, subSession);
  }

  /**
   *
   * @param tabSession the actual tabSession, \"main\" is valid for the complete portal side
   *
   * @return the subsession for the given tab session
   */
  public String getSubSessionName(String tabSession) {
    // Example: in the portal, "tab7" registered to "sub2" gives "sub2", while an unregistered
    // "tab8" gives subsessionName, "main" by default. Outside the portal every tab gets
    // subsessionName.
    if (!MainEntryPoint.get().isPortal()) {
      return subsessionName;
    } else {
      String subSession = subSessions.get(tabSession);
      if (subSession == null) {
        return subsessionName;
      } else {
        return subSession;
      }
    }
  }

  /**
   * @deprecated use getUserPreferences(String)
   * @return cached user preferences
   */
  @Deprecated
  public ClientUserPreferences getUserPreferences() {
    if (MainEntryPoint.get().isPortal()) {
      // In portal mode the single preferences field is not consulted; the exception message points
      // callers to the tab-session overload.
      throw new NullPointerException("Internal error: use getCache().getUserPreferences(subsession)!");
    } else {
      return userPreferences;
    }
  }

  public ClientUserPreferences getUserPreferences(String tabSession) {
    // Portal mode reads only upPortlets and throws for a missing entry. Outside the portal the tab
    // session is ignored and the single preferences object, possibly null, is returned.
    if (MainEntryPoint.get().isPortal()) {
      ClientUserPreferences subSession = upPortlets.get(tabSession);
      if (subSession == null) {
        throw new NullPointerException("Cannot find ClientUserPreferences for subsession " + tabSession);
      } else {
        return subSession;
      }
    } else {
      return userPreferences;
    }
  }

  public CrossVector<WorkBasketObject> getWorkbaskets() {
    return workflowCache.getWorkbaskets();
  }

  public CrossVector<WorkBasketObject> getWorkbasketsBPM() {
    return workflowCache.getWorkbasketsBPM();
  }

  public WorkflowCache getWorkflowCache() {
    return workflowCache;
  }

  public boolean isFolderConnection() {
    return folderConnection;
  }

  public boolean isWorkflowConnection() {
    return workflowConnection;
  }

  public boolean isBpmSupported() {
    return bpmSupported;
  }

  public boolean isBpmWorkflowDefault() {
    return bpmWorkflowDefault;
  }

  public void setFilingEnvironments(FilingEnvironmentObject[] filingEnvironments) {
    // Marks the fetch as done even for null or an empty array. The global-usage list and the
    // workflow counters are not recomputed here.
    this.filingEnvironments = filingEnvironments;
    bFilingEnvironmentsFetched = true;
  }

  public void setFolderConnection(boolean folderConnection) {
    this.folderConnection = folderConnection;
  }

  public void setNaviWidth(int naviWidth) {
    this.naviWidth = naviWidth;
  }

  public int getNaviWidth() {
    return naviWidth;
  }

  public void setSearchMasks(SearchMaskObject[] searchMasks) {
    this.searchMasks = searchMasks;
    bSearchMasksFetched = true;
  }

  public void setSubsessionName(String subsessionName) {
    this.subsessionName = subsessionName;
  }

  /**
   * Caches the user preferences
   *
   * @param userPreferences ClientUserPreferences
   */
  public void setUserPreferences(ClientUserPreferences userPreferences) {
    this.userPreferences = userPreferences;
  }

  /**
   * Caches the user preferences
   *
   * @param tabSession The actual tabSession, \"main\" is valid for the complete portal
   * side
   * @param userPreferences ClientUserPreferences
   */
  public void setUserPreferences(String tabSession, ClientUserPreferences userPreferences) {
    upPortlets.put(tabSession, userPreferences);
  }

  public void setWorkbaskets(CrossVector<WorkBasketObject> workbaskets) {
    workflowCache.setWorkbaskets(workbaskets);
    bWorkbasketsFetched = true;
  }

  public void setWorkbasketsBPM(CrossVector<WorkBasketObject> workbaskets) {
    workflowCache.setWorkbasketsBPM(workbaskets);
    bWorkbasketsCSB30Fetched = true;
  }

  public void setWorkflowConnection(boolean workflowConnection) {
    this.workflowConnection = workflowConnection;
  }

  public void setBpmSupported(boolean bpmSupported) {
    this.bpmSupported = bpmSupported;
  }

  public void setBpmWorkflowDefault(boolean bpmWorkflowDefault) {
    this.bpmWorkflowDefault = bpmWorkflowDefault;
  }

  public int getNumberOfFilingEnvironmentWithWorkFlow() {
    // initFE counts on the first call only; later calls return the stored number until clear().
    initFE();
    return numberOfFilingEnvironmentWithWorkFlow;
  }

  /**
   * Precondition: when first called, filingEnvironments is non-null and has no null entries,
   * because the loop dereferences both.
   */
  private void initFE() {
    if (bInitFE) {
      return;
    }
    // One environment can raise both counters. Example: three environments, one marked
    // workflow-only and two with process definitions, give 2 for the without-workflow-only count
    // and 2 for the with-workflow count.
    for (int i = 0; i < filingEnvironments.length; i++) {
      FilingEnvironmentObject feo = filingEnvironments[i];
      // count FEs without WorkflowOnly flag
      if (!feo.isWorkflowOnly()) {
        numberOfFilingEnvironmentWithoutWorkFlowOnly++;
      }
      // count FEs WITH WF definitions
      if (feo.hasProcessDefinitions()) {
        numberOfFilingEnvironmentWithWorkFlow++;
      }

    }
    // Without this guard a second call would add to the counters again and double them.
    bInitFE = true;
  }

  public LoginReturnObject getLoginReturnObject() {
    return loginReturnObject;
  }

  public void setLoginReturnObject(LoginReturnObject loginReturnObject) {
    this.loginReturnObject = loginReturnObject;
  }

  public void setAutoLoginMethod(int autoLoginMethod) {
    this.autoLoginMethod = autoLoginMethod;
  }

  public int getAutoLoginMethod() {
    return autoLoginMethod;
  }

  public boolean isAutoLoginFromKerberos() {
    // True only for the method values 3 and 4; the default 0 gives false.
    return (autoLoginMethod == 3) || (autoLoginMethod == 4);
  }

  /**
   * Each collection is emptied in place when present and recreated only if null. Maps handed out
   * earlier, such as getDocComponents or getGroupingEnabled, therefore show the emptied contents.
   */
  public void clear() {
    if (resultlists == null) {
      resultlists = new HashMap<>();
    } else {
      resultlists.clear();
    }
    if (docComponents == null) {
      docComponents = new HashMap<>();
    } else {
      docComponents.clear();
    }
    if (grids == null) {
      grids = new HashMap<>();
    } else {
      grids.clear();
    }
    if (masks == null) {
      masks = new HashMap<>();
    } else {
      masks.clear();
    }
    if (subSessions == null) {
      subSessions = new HashMap<>();
    } else {
      subSessions.clear();
    }
    if (savePasswordInPortlets == null) {
      savePasswordInPortlets = new HashMap<>();
    } else {
      savePasswordInPortlets.clear();
    }
    if (lroPortlets == null) {
      lroPortlets = new HashMap<>();
    } else {
      lroPortlets.clear();
    }
    if (upPortlets == null) {
      upPortlets = new HashMap<>();
    } else {
      upPortlets.clear();
    }
    if (dmsPortletParameters == null) {
      dmsPortletParameters = new HashMap<>();
    } else {
      dmsPortletParameters.clear();
    }
    if (wbPortletParameters == null) {
      wbPortletParameters = new HashMap<>();
    } else {
      wbPortletParameters.clear();
    }
    if (groupingEnabled == null) {
      groupingEnabled = new HashMap<>();
    } else {
      groupingEnabled.clear();
    }
    if (workflowCache == null) {
      workflowCache = new WorkflowCache();
    } else {
      workflowCache.clear();
    }
    if (orgaCache == null) {
      orgaCache = new DoxisOrgaCache();
    } else {
      orgaCache.clear();
    }
    if (collaborationInitializationParameters == null) {
      collaborationInitializationParameters = new CollaborationInitializationParameters();
    } else {
      collaborationInitializationParameters.clear();
    }
    if (menuRightsCache == null) {
      menuRightsCache = new MenuRightsCache();
    } else {
      menuRightsCache.clear();
    }
    // Recreated with the same lowercasing get as the field initializer, so lookups keep ignoring
    // key case.
    if (globalProperties == null) {
      globalProperties = new HashMap<String, String>() {
        private static final long serialVersionUID = 5592812496033574563L;

        @Override
        public synchronized String get(Object key) {
          return super.get(((String) key).toLowerCase());
        }
      };
    } else {
      globalProperties.clear();
    }

    // documentTemplateMimeTypes, cubeDialogList, taskAutoOpenQueueDialogs and
    // bImagingServiceVersionFetched are left as they are by this method.
    documentLinkSelection.clear();

    filingEnvironments = null;
    filingEnvironmentsForGlobalUsage = null;
    userPreferences = null;
    searchMasks = null;
    cubeSednaServerInfo = null;
    loginReturnObject = null;
    objectCategories = null;
    calendarLocale = null;
    globalQuickSearchDefinitionId = null;
    databases = null;

    // The counters go back to zero here and bInitFE is lowered below, so initFE recounts after the
    // next setFilingEnvironments.
    autoLoginMethod = 0;
    numberOfFilingEnvironmentWithWorkFlow = 0;
    numberOfFilingEnvironmentWithoutWorkFlowOnly = 0;
    naviWidth = -1;
    useApplet = true;
    useDoxisSmartCube = false;

    // These defaults match the field initializers, for example "main", naviWidth -1 and useApplet
    // true.
    subsessionName = "main";
    saveLogin = false;
    folderConnection = false;
    wikiEnabled = false;
    bWorkbasketsFetched = false;
    bWorkbasketsCSB30Fetched = false;
    bpmSupported = false;
    workflowConnection = false;
    bpmWorkflowDefault = false;
    initParallel = false;
    showGlobalQuickSearchView = false;
    bFilingEnvironmentsFetched = false;
    bSearchMasksFetched = false;
    onlyNTLMRssUsage = false;

    bCollaborationinitialized = false;
    doxisWorkflowConfigured = false;

    bInitFE = false;

    userLoginInfo = null;
  }

  /**
   * Returns the {@link MenuRightsCache}
   *
   * @return Returns the {@link MenuRightsCache}.
   */
  public MenuRightsCache getMenuRightsCache() {
    return menuRightsCache;
  }

  /**
   * Returns the map of components in the portal, which save the password
   *
   * @return Returns the map of components in the portal, which save the password
   */
  public Map<String, Boolean> getSavePasswordInPortlets() {
    return savePasswordInPortlets;
  }

  /**
   * Returns true if the password is saved
   *
   * @param key DSTKey of the Portlets
   * @return Returns true if the password is saved
   */
  public boolean getSavePasswordInPortlets(String key) {
    // A key that was never set returns false instead of failing on unboxing null.
    if (savePasswordInPortlets.get(key) == null) {
      return false;
    }

    return savePasswordInPortlets.get(key).booleanValue();
  }

  /**
   * Sets the savePassword-Flag
   *
   * @param key DSTKey of the Portlets
   * @param savePassword true = save password
   */
  public void setSavePasswordInPortlets(String key, boolean savePassword) {
    savePasswordInPortlets.put(key, savePassword);
  }

  public void addDialog(String dialogId, MaskRenderer mr) {
    masks.put(dialogId, mr);
  }

  public void removeDialog(String dialogId) {
    removeMaskImpl(dialogId);
  }

  /**
   * Remove the mask or renderer from the internal map. And removes also toasts from
   * displaying.
   */
  private void removeMaskImpl(String dialogId) {
    MaskRenderer maskRenderer = masks.remove(dialogId);
    // Unknown ids are ignored. For a known renderer, its toast entry is also removed from the
    // snack bar using the renderer's unique toast id.
    if (maskRenderer != null) {
      CubeSnackBar.removeEntryById(maskRenderer.getUniqueIdForToastDisplay());
    }
  }

  public void removeAllDialogs(String startWith) {
    // Ids are collected first and removed afterwards, because removing from the key set while
    // iterating over it would throw ConcurrentModificationException.
    Iterator<String> it = masks.keySet().iterator();
    List<String> ids = new ArrayList<>();
    while (it.hasNext()) {
      String id = it.next();
      // Matching is by prefix: an empty startWith removes every dialog, and "dlg" also removes
      // "dlg1" and "dlgX".
      if (id.startsWith(startWith)) {
        ids.add(id);
      }
      if (id.equals(startWith)) {
        ids.add(id);
      }
    }
    for (String id : ids) {
      removeMaskImpl(id);
    }
  }

  public MaskRenderer getDialog(String dialogId) {
    return masks.get(dialogId);
  }

  /**
   * @return Returns the map of login return objects for the portal
   */
  public Map<String, LoginReturnObject> getLroPortlets() {
    return lroPortlets;
  }

  public Map<String, DmsPortletParameters> getDmsPortletParameters() {
    return dmsPortletParameters;
  }

  public Map<String, WbPortletParameters> getWbPortletParameters() {
    return wbPortletParameters;
  }

  /**
   * @param id Portlet id
   * @return PortletParameters for the correct DMS or WB Portlet
   */
  public PortletParameters getPortletParameters(String id) {
    // The workbasket map is checked first, so when both maps hold the same id the workbasket
    // parameters win; the result is null when neither map has the id.
    PortletParameters portletParameters = getWbPortletParameters().get(id);
    if (portletParameters == null) {
      portletParameters = getDmsPortletParameters().get(id);
    }
    return portletParameters;
  }

  public boolean isInitParallel() {
    return initParallel;
  }

  public void setInitParallel(boolean initParallel) {
    this.initParallel = initParallel;
  }

  /**
   * Shows up, if global quick search view should be shown.
   */
  public boolean getShowGlobalQuickSearchView() {
    return showGlobalQuickSearchView;
  }

  public void setShowGlobalQuickSearchView(boolean showGlobalQuickSearchForm) {
    this.showGlobalQuickSearchView = showGlobalQuickSearchForm;
  }

  public void setGlobalQuickSearchDefinitionId(String globalQuickSearchDefinitionId) {
    this.globalQuickSearchDefinitionId = globalQuickSearchDefinitionId;
  }

  public String getGlobalQuickSearchDefinitionId() {
    return globalQuickSearchDefinitionId;
  }

  /**
   * Adds a {@link DocComponent} to the grid with the given <code>session</code>.
   */
  public void addDocComponent(String session, DocComponent dc) {
    // Null or empty sessions are dropped silently, so getDocComponent with such a key returns
    // null.
    if ((null == session) || "".equals(session)) {
      // nothing to do
      return;
    }
    docComponents.put(session, dc);
  }

  public DocComponent getDocComponent(String session) {
    return docComponents.get(session);
  }

  public DocComponent removeDocComponent(String session) {
    // Returns the removed component, or null when the session had none.
    return docComponents.remove(session);
  }

  public Map<String, DocComponent> getDocComponents() {
    return docComponents;
  }

  public Map<String, Boolean> getGroupingEnabled() {
    return groupingEnabled;
  }

  public CubeSednaServerInfo getCubeSednaServerInfo() {
    return cubeSednaServerInfo;
  }

  public void setCubeSednaServerInfo(CubeSednaServerInfo cubeSednaServerInfo) {
    this.cubeSednaServerInfo = cubeSednaServerInfo;
  }

  public List<CubeDatabase> getDatabases(AsyncCallback<List<CubeDatabase>> executeAfterFetchingDBs) {
    // A fetch starts only while databases is null. Each call made before the first answer arrives
    // starts its own request and returns null, so callers should rely on the callback.
    if (databases == null) {
      CommonService.Instance.getInstance().getDatabases(MainEntryPoint.get().getCache().getSubSessionName(),
          new AsyncCallback<List<CubeDatabase>>() {

            @Override
            public void onFailure(Throwable caught) {
              // On failure the exception is shown and the caller's callback is never invoked.
              MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(List<CubeDatabase> result) {
              // A null result leaves databases null and skips the callback, so the next call
              // fetches again.
              if (result != null) {
                databases = result;
                if (executeAfterFetchingDBs != null) {
                  executeAfterFetchingDBs.onSuccess(result);
                }
              }
            }
          });
    } else if (executeAfterFetchingDBs != null) {
      // When the list is already cached, the callback runs synchronously before the list is
      // returned.
      executeAfterFetchingDBs.onSuccess(databases);
    }
    return databases;
  }

  public Map<String, String> getGlobalProperties() {
    return globalProperties;
  }

  public void setGlobalProperties(Map<String, String> properties) {
    // Filled in place rather than replaced, so the lowercasing get stays active; the keys keep the
    // case they are given here.
    globalProperties.clear();
    globalProperties.putAll(properties);
  }

  public String getGlobalProperty(String key) {
    String prop = getGlobalProperties().get(key);
    // A missing key reads as an empty string, unlike getGlobalProperties().get, which returns
    // null.
    if (prop == null) {
      prop = "";
    }
    return prop;
  }

  public int getGlobalPropertyAsInt(String key) {
    String globalProperty = getGlobalProperty(key);
    try {
      // Example: "12" gives 12, while a missing key, "" or "abc" is logged and gives -1, so a
      // stored "-1" looks the same as a parse failure. Integer.parseInt does not trim, so " 5"
      // also gives -1.
      return Integer.parseInt(globalProperty);
    } catch (NumberFormatException nbe) {
      Console.log("Cannot parse value ['" + globalProperty + "'] to int for key ['" + key + "']");
    }
    return -1;
  }

  public boolean getGlobalPropertyAsBoolean(String key) {
    String globalProperty = getGlobalProperty(key);
    // Example: " 1 " and "true" give true; "TRUE", "yes" or a missing key give false, because the
    // comparison is case sensitive after trimming.
    return "1".equals(globalProperty.trim()) || "true".equals(globalProperty.trim());
  }

  public boolean isCollaborationinitialized() {
    return bCollaborationinitialized;
  }

  public void setCollaborationInitializationParameters(CollaborationInitializationParameters collaborationInitializationParameters) {
    // Any call, even with null, marks collaboration as initialized.
    bCollaborationinitialized = true;
    this.collaborationInitializationParameters = collaborationInitializationParameters;
  }

  public CollaborationInitializationParameters getCollaborationInitializationParameters() {
    return collaborationInitializationParameters;
  }

  public Map<String, ObjectCategory> getObjectCategories() {
    return objectCategories;
  }

  public void setObjectCategories(Map<String, ObjectCategory> objectCategories) {
    this.objectCategories = objectCategories;
  }

  public boolean isDoxisWorkflowConfigured() {
    return doxisWorkflowConfigured;
  }

  public void setDoxisWorkflowConfigured(boolean doxisWorkflowConfigured) {
    this.doxisWorkflowConfigured = doxisWorkflowConfigured;
  }

  public Map<String, Relationship> getDocumentLinkSelection() {
    return documentLinkSelection;
  }

  public CustomImageInfoCache getCustomImageInfoCache() {
    return MainEntryPoint.get().getClientFactory().getCustomImageInfoCache();
  }

  public ICalendarLocale getCalendarLocale() {
    return calendarLocale;
  }

  public void setCalendarLocale(ICalendarLocale calendarLocale) {
    this.calendarLocale = calendarLocale;
  }

  public boolean isUseApplet() {
    return useApplet;
  }

  public void setUseApplet(boolean useApplet) {
    this.useApplet = useApplet;
  }

  public boolean isUseDoxisSmartCube() {
    return useDoxisSmartCube;
  }

  public void setUseDoxisSmartCube(boolean useDoxisSmartCube) {
    this.useDoxisSmartCube = useDoxisSmartCube;
  }

  public Set<String> getDocumentTemplateMimeTypes() {
    return documentTemplateMimeTypes;
  }

  public Map<String, CubeDialogBox> getCubeDialogList() {
    return cubeDialogList;
  }

  /**
   * @return the global property which defines the cookie-name to compute the default-isnavi-state
   */
  public String getNavibarCookieName() {
    // Returns null when the property is missing, because it reads the map directly instead of
    // using getGlobalProperty.
    return getGlobalProperties().get("optNavibarCookieName");
  }

  /**
   * Map with queue dialogs, which have the auto open feature on for task entries
   * key = subsession, value = queue dialog for this subsession
   *
   * @return map with all queue dialogs for task entries with auto open
   */
  public Map<String, QueueDialog> getTaskAutoOpenQueueDialogs() {
    return taskAutoOpenQueueDialogs;
  }

  public UserLoginInfo getUserLoginInfo() {
    return userLoginInfo;
  }

  public void setUserLoginInfo(UserLoginInfo userLoginInfo) {
    this.userLoginInfo = userLoginInfo;
  }
}
