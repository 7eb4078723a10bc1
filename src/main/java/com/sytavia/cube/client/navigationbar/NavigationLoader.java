/*
 * Runs the post-login loading of navigation metadata and the startup actions that depend on it.
 * loadMetadata first fetches object categories and then calls init, which sends independent
 * asynchronous requests for search masks, filing environments, classic and BPM workbaskets,
 * process types, the DMN modeler and collaboration settings, storing each result in the shared
 * ClientCache. When open is true, those callbacks open a start item chosen by the URL action
 * parameter or by the user's start-with preference. Work that needs several caches filled, namely
 * autostart favorites and absence checks, polls through CubeTimer until the cache reports them
 * fetched.
 */
package com.sytavia.cube.client.navigationbar;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ItemOpenByIdHelper;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.main.navigation.CubeTopBar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.workflow.AbsenceDialog;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.WorkflowServiceAsync;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.CubeTimer;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.LoadingContentPanel;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Loads the navigation metadata after login and provides loading panels
 * 
 */
public class NavigationLoader {

  /**
   * When first is true the spinner is forced to 32x32 pixels; otherwise it keeps the image's own
   * size, which is what NavigationBarEntry uses with first false.
   */
  public static Widget getLoadingPanel(String headline, String body, boolean first) {
    Image indicator = Images.getImages().loadingIndicatorBig().createImage();

    if (first) {
      indicator.setPixelSize(32, 32);
    }

    return LoadingContentPanel.getLoadingPanel(indicator, headline, body);
  }

  /**
   * return startUpId; if startWith is null or equals "0" returns "".
   * @param cache
   * @return
   */
  private static String getStartUpId(ClientCache cache) {
    // A start-with value of null or "0" means no start item, and the method then returns "". The
    // values "1", "2" and "3" select search, filing and workbasket in the openers below.
    if (cache.getUserPreferences().getStartWith() == null || cache.getUserPreferences().getStartWith().equals("0")) {
      return "";
    }
    return cache.getUserPreferences().getStartUpId();
  }
  
  /**
   * open decides whether the callbacks may open start items. loadMetadata passes false when the
   * dashboard is the target, so that only the caches are filled.
   */
  private static void init(final MainEntryPoint mep, boolean open) {
    final ClientCache cache = MainEntryPoint.get().getCache();
    final WorkflowServiceAsync wfservice = WFDialogManager.getWorkflowService();
    final DMSServiceAsync dmsService = Settings.getDMSService();
    String subSessionName = mep.getCache().getSubSessionName();
    if ( cache.isBpmSupported() ) {
      loadProcessTypes(cache);
      loadDmnModeler();
    }
    dmsService.getSearchMasks(subSessionName, new AsyncCallback<SearchMaskObject[]>() {

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
        cache.setSearchMasks(null);

      }

      @Override
      public void onSuccess(SearchMaskObject[] result) {
        // The cache is written only while it is still null, so a value that is already present is
        // kept. A failure resets it to null.
        if (cache.getSearchMasks() == null) {
          cache.setSearchMasks(result);
        }
        // The start dialog is attempted only when at least one mask arrived; a null or empty
        // result opens nothing.
        if (open && null != result && result.length > 0) {
          openStartWithSearchDilaog();
        }
      }
    });
    
    dmsService.getFilingEnvironments(subSessionName,
        new AsyncCallback<FilingEnvironmentObject[]>() {

          @Override
          public void onSuccess(FilingEnvironmentObject[] result) {
            // The same keep-existing rule as for search masks applies here. A filing start item
            // needs at least one environment.
            if (cache.getFilingEnvironments() == null) {
              cache.setFilingEnvironments(result);
            }
            if (open && null != result && result.length > 0) {
              openStartWithFilingDilaog();
            }
          }

          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
            cache.setFilingEnvironments(null);
          }
        });
    
    
    // Classic workbaskets are requested only for a workflow connection, and the favorites timer
    // skips waiting for them in the same case.
    if (cache.isWorkflowConnection()) {
      wfservice.getWorkBaskets(subSessionName, new AsyncCallback<CrossVector<WorkBasketObject>>() {

        @Override
        public void onSuccess(CrossVector<WorkBasketObject> result) {
          if (cache.getWorkbaskets() == null) {
            cache.setWorkbaskets(result);
          }

          // A null or empty result removes the workbasket selector from the main UI.
          if (result == null || result.size() == 0) {
            mep.removeWorkBasketSelector();
          }

          if (mep.getShortcuts() != null) {
            mep.getShortcuts().updateFavoriteWorkbasketCounter();
          }
          if (open && null != result && result.size() > 0) {
            // These locals shadow the captured mep and cache with fresh lookups from
            // MainEntryPoint.get().
            MainEntryPoint mep = MainEntryPoint.get();

            String action = mep.getActionValue();
            ClientCache cache = mep.getCache();

            // The URL action "showwb" opens the workbasket given by the "id" request parameter and
            // wins over the preference. Preference "3" applies only in standard mode.
            if("showwb".equals(action)) {
            String id = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "id");
            ItemOpenByIdHelper.openWorkBasket(cache, id, null);
            } else if (mep.isStandard() && "3".equals(cache.getUserPreferences().getStartWith())){
              ItemOpenByIdHelper.openWorkBasket(cache, getStartUpId(cache), null);
              }
          }

        }

        @Override
        public void onFailure(Throwable caught) {
          cache.setWorkbaskets(null);
          MainEntryPoint.showException(caught);
        }
      });
    }

    if( cache.isBpmSupported() ) {
      Settings.getBpmService().getWorkBaskets(subSessionName, new AsyncCallback<CrossVector<WorkBasketObject>>() {

        @Override
        public void onSuccess(CrossVector<WorkBasketObject> result) {
          if ( cache.getWorkbasketsBPM() == null ) {
            cache.setWorkbasketsBPM(result);
          }
          if ( result == null || result.size() == 0 ) {
            mep.removeWorkBasketCSBSelector();
          }
          // Unlike the classic branch, this ignores the result size and reacts only to the
          // "showwbbpm" URL action, with no preference path.
          if ( open ) {
            MainEntryPoint mep = MainEntryPoint.get();
            String action = mep.getActionValue();
            ClientCache cache = mep.getCache();

            if("showwbbpm".equals(action)) {
              String id = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "id");
              ItemOpenByIdHelper.openWorkBasketBpm(cache, id, null, false);
            }
          }
        }

        @Override
        public void onFailure(Throwable caught) {
          MainEntryPoint.showException(caught);
        }
      } );
    }

    // Invite-user is hidden first and becomes visible only if collaboration setup reports it
    // globally possible and a top bar exists.
    MainEntryPoint.get().getTopBar().setInviteUserVisible(false);
    Settings.getCommonService().initCollaboration(subSessionName, new CubeAsyncCallback<CollaborationInitializationParameters>() {
      @Override
      public void onSuccess(CollaborationInitializationParameters result) {
        cache.setCollaborationInitializationParameters(result);
        if( result.isInviteUsersPossibleGlobally() ) {
          CubeTopBar topBar = MainEntryPoint.get().getTopBar();
          if( topBar != null ) {
            topBar.setInviteUserVisible(true);
          }
        }
      }
    });
  }
  
  /**
   * Both opener types are asked in one call. A type missing from the returned map is stored as a
   * null Boolean in the workflow cache.
   */
  private static void loadProcessTypes( final ClientCache cache) {
    List<ProcessInstanceOpenerType> openerTypeList = new LinkedList<ProcessInstanceOpenerType>();
    openerTypeList.add(ProcessInstanceOpenerType.WORKBASKET);
    openerTypeList.add(ProcessInstanceOpenerType.TASK_SEND_COPY);
    Settings.getBpmService().hasProcessTypes( openerTypeList, MainEntryPoint.get().getCache().getSubSessionName( null ), new AsyncCallback<Map<ProcessInstanceOpenerType, Boolean>>() {
      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException( caught );
      }

      @Override
      public void onSuccess(Map<ProcessInstanceOpenerType, Boolean> result) {
        Boolean hasProcessTypesBPM = result.get( ProcessInstanceOpenerType.WORKBASKET );
        Boolean hasCCProcessTypesBPM = result.get( ProcessInstanceOpenerType.TASK_SEND_COPY );
        cache.getWorkflowCache().setHasProcessTypesBPM( hasProcessTypesBPM );
        cache.getWorkflowCache().setHasCCProcessTypesBPM( hasCCProcessTypesBPM );
      }
    } );
  }

  /**
   * The server is called only when the user holds the "ID_EditDMNDefinitions" right; otherwise no
   * modeler entry is added to the top bar.
   */
  public static void loadDmnModeler() {
    // check for the DMN edit right before server call
    if ( MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight( "ID_EditDMNDefinitions" ) ) {
      Settings.getBpmService().getDmnModeler( MainEntryPoint.get().getCache().getSubSessionName( null ), new CubeAsyncCallback<DMNModeler>() {
        @Override
        public void onSuccess(DMNModeler result) {
          MainEntryPoint.get().getTopBar().addDmnModelerEntry( result );
        }
      } );
    }
  }
  
  /**
   * Object categories are loaded first because init and the autostart steps run only inside this
   * callback.
   */
  public static void loadMetadata(final LoginParameter loginParameter, final MainEntryPoint mep, final boolean gotoDashboard) {
    Settings.getDMSService().getObjectCategories(MainEntryPoint.get().getCache().getSubSessionName(), new CubeAsyncCallback<List<ObjectCategory>>() {
      @Override
      public void onSuccess(List<ObjectCategory> result) {
        // Categories are indexed by id, so a duplicate id keeps the later entry. An existing map
        // is left untouched.
        if (mep.getCache().getObjectCategories() == null) {
          Map<String, ObjectCategory> objectCategories = new HashMap<>();
          for (ObjectCategory objectCategory : result) {
            objectCategories.put(objectCategory.getId(), objectCategory);
          }
          mep.getCache().setObjectCategories(objectCategories);
        }
        // Without the dashboard, init may open start items. When the URL has no action it also
        // runs autostart favorites (outside the portal only), absence checks and scripting
        // autostart.
        if (!gotoDashboard) {
          init(mep, true);
          if (isUrlActionEmpty(loginParameter)) {
            if (isNotPortal(mep)) {
              loadFavoritesForAutostartSimple();
            }
            checkAbsentWorkflows(mep);
            loadScriptingAutostart(loginParameter, mep.getCache().getSubSessionName(null));
          }
        } else {
          init(mep, false);
        }
        // Dashboards are opened when requested, or when the URL has no action outside the portal.
        // For example, gotoDashboard false with an empty action in standard UI still passes true.
        initDashboards(gotoDashboard || (isUrlActionEmpty(loginParameter) && isNotPortal(mep)));
      }
    });
  }

  private static boolean isNotPortal(final MainEntryPoint mep) {
    return !mep.isPortal() && !PortalUI.isPortletUrl();
  }

  /**
   * An absent action is read as the empty string, which counts as no URL action.
   */
  private static boolean isUrlActionEmpty(final LoginParameter loginParameter) {
    return "".equals(PostLoginControler.getRequestParameter(loginParameter, "action"));
  }

  public static void initDashboards(final boolean gotoDashboard) {
    final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName();
    // Nothing happens unless the sub-session is Sedna and the dashboards feature is enabled.
    if (!MainEntryPoint.isSedna(subSessionName) || !MainEntryPoint.get().getCache().isDashboardsFeatureEnabled()) {
      return;
    }

    // If the relevant caches are already filled, the dashboards open directly; otherwise
    // DashboardUtil.initDashboards handles loading together with the flag.
    if (DashboardUtil.allDashboardRelevantCachesFilled() && gotoDashboard) {
      DashboardUtil.autoOpenDashboards(subSessionName);
    } else {
      DashboardUtil.initDashboards(subSessionName, gotoDashboard);
    }
  }

  /**
   * The login request parameters are sent to the server, and the returned action view is executed.
   * The only exception is a custom tab that repeats the start item. For example, with startUpId
   * "F1" and a filing tab whose id is "F1", execution is skipped because the start-with logic
   * opens that item.
   */
  public static void loadScriptingAutostart(LoginParameter loginParameter, String subSessionName) {
    Map<String, String> connectionUrlParameter = loginParameter.getRequestParameter();

    Settings.getCommonService().executeBasicCommand( connectionUrlParameter, subSessionName, new CubeAsyncCallback<ScriptingActionView>() {

      @Override
      public void onSuccess(final ScriptingActionView view) {
        CustomTab customTab = null;
        boolean preventExecution = false;
        try {
          if (null != view) {
            String startUpId = getStartUpId(MainEntryPoint.get().getCache());
            customTab = view.getCustomTab();
            if (null != customTab) {
              String csId = customTab.getId();
              if (csId.equals(startUpId)) {
                if (customTab.isSearch() || customTab.isFiling() || customTab.isWorkBasket()) {
                  preventExecution = true;
                  MainEntryPoint.logError(LogLevel.INFO, "Ignoring scripting request to open already open object[" + csId + "]", null);
                }
              }
            }
          }
        } catch (Exception e) {
          // Any exception during the check is logged at DEBUG, and execution continues below as if
          // nothing was prevented.
          MainEntryPoint.logError(LogLevel.DEBUG, "", e);
        }
        // This runs when there is no custom tab or the tab was not a duplicate, including when
        // view itself is null.
        if (null == customTab || !preventExecution) {
          CustomRibbonActionHandler.executeBasicAction(view, null, null);
        }
      }
    });
  }
  
  public static void checkAbsentWorkflows(MainEntryPoint mep){
    final ClientCache cache = mep.getCache();
    // run returns false while classic workbaskets are still unfetched and true once they have been
    // handled, so the check happens a single time after loading.
    new CubeTimer() {
      @SuppressWarnings("unchecked")
      public boolean run() {
        if (cache.ifWorkbasketsFetched()){
          CrossVector<WorkBasketObject> workbaskets = cache.getWorkbaskets(); 
          if (workbaskets!=null){
            checkAbsenceOldWorkbasket(workbaskets);
          }
          return true;
        } 
        return false;
      }
    };
    // This is an independent poll for BPM workbaskets, so either check can finish first.
    new CubeTimer() {
      @SuppressWarnings("unchecked")
      public boolean run() {
        if (cache.ifBPMWorkbasketsFetched()){
          CrossVector<WorkBasketObject> workbaskets = cache.getWorkbasketsBPM(); 
          if (workbaskets!=null){
            checkAbsenceNewWorkbasket(workbaskets);
          }
          return true;
        } 
        return false;
      }
    };
  }
  
  private static void checkAbsenceOldWorkbasket(final CrossVector<WorkBasketObject> workbaskets) {
    // Only the first personal absent basket shows the dialog; the break stops further dialogs.
    for (WorkBasketObject wbo:workbaskets){
      if ((wbo.isPersonal()) && (wbo.isAbsent())){
        AbsenceDialog.showDialog(wbo, Intl.getIntl().TXT_PRESENT_CONFIRM()); 
        break;
      }
    }
  }
  
  /**
   * Every personal absent basket gets its own toast. The deputy's name is formatted into the
   * message when known; otherwise the plain text is used.
   */
  private static void checkAbsenceNewWorkbasket(final CrossVector<WorkBasketObject> workbaskets) {
    for (final WorkBasketObject wbo : workbaskets) {
      if ((wbo.isPersonal()) && (wbo.isAbsent())
          && (wbo.getAbsenceDeputyDisplayName() != null)) {
        final String deputyName = wbo.getAbsenceDeputyDisplayName();
        
        SmallButton button = new SmallButton(Intl.getIntl().TXT_ABSENCE_DLG_TURNOFF_BUTTON());
        final CubeSnackBar.CubeSnackBarToast toast = CubeSnackBar.createToast(InlineMessageBox.Mode.NOTIFICATION,
            MessageFormat.format(Intl.getIntl().TXT_PRESENT_FORWARDING_CONFIRM(), deputyName), button);
        
        // The button confirms the return from absence and then removes its own toast.
        button.setClickHandler(event -> {
          AbsenceDialog.confirmReturnFromAbsence(wbo);
          toast.remove();
        });
        
        // The toast appears after 2000 ms. Returning false makes the scheduled command run only
        // once.
        Scheduler.get().scheduleFixedDelay(() -> {
          CubeSnackBar.addToast(toast);
          return false;
        }, 2000);
      } else if ((wbo.isPersonal()) && (wbo.isAbsent())) {
        SmallButton button = new SmallButton(Intl.getIntl().TXT_ABSENCE_DLG_TURNOFF_BUTTON());
        final CubeSnackBar.CubeSnackBarToast toast = CubeSnackBar.createToast(InlineMessageBox.Mode.NOTIFICATION,
            Intl.getIntl().TXT_PRESENT_FORWARDING_CONFIRM(), button);
        
        button.setClickHandler(event -> {
          AbsenceDialog.confirmReturnFromAbsence(wbo);
          toast.remove();
        });
        
        Scheduler.get().scheduleFixedDelay(() -> {
          CubeSnackBar.addToast(toast);
          return false;
        }, 2000);
      }
    }
  }
  
  /** try to load favorite entries */
  public static void loadFavoritesForAutostartSimple() {
    final ClientCache cache = MainEntryPoint.get().getCache();
    // A limit of 0 or less disables autostart favorites entirely.
    if (cache.getUserPreferences().getMaxAutostartLimit() > 0) {
      // this timer waits until all required caches are filled
      new CubeTimer() {

        @Override
        public boolean run() {
          // Waits for filing environments and search masks, plus classic or BPM workbaskets when
          // those features are active, because the favorites may open any of them.
          if (!cache.ifFilingEnvironmentsFetched() || !cache.ifSearchMasksFetched()
              || (cache.isWorkflowConnection() && !cache.ifWorkbasketsFetched())
              || (cache.isBpmSupported() && !cache.ifBPMWorkbasketsFetched()))
            return false;

          Settings.getCommonService().getClientFavoritesAutostart(cache.getSubSessionName(),
              new AsyncCallback<List<ClientFavorite>>() {
                @Override
                public void onFailure(Throwable caught) {
                  MainEntryPoint.showException(caught);
                }
  
                @Override
                public void onSuccess(List<ClientFavorite> result) {
                  // Each returned favorite is opened in list order.
                  if (result.size() > 0) {
                    for (ClientFavorite clientFavorite : result) {
                      GuiObjectHelper.createGuiObject(clientFavorite, cache.getSubSessionName()).openGuiObject();
                    }
                  }
                }
              });
  
          // Returning true after sending the request ensures the favorites are requested only
          // once.
          return true;
        }
      };
    }
  }

  private static void openStartWithFilingDilaog() {
    MainEntryPoint mep = MainEntryPoint.get();

    String action = mep.getActionValue();
    ClientCache cache = mep.getCache();

    // The URL action takes priority. "showfiling" uses id and objectclass; "showrecordclass" uses
    // objectclass and falls back to id when it is null or empty. Preference "2" applies only in
    // standard mode.
    if("showfiling".equals(action)) {
      String id = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "id");
      String objectClass = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "objectclass");
      ItemOpenByIdHelper.openFilingDialog(cache, id, true, objectClass,
              true);
    } else if("showrecordclass".equals(action)) {
      String recordClass = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "objectclass");
      if (recordClass == null || "".equals(recordClass)) {
        recordClass = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "id");
      }
      ItemOpenByIdHelper.openRecordClass(cache, recordClass, null, false);
    } else if(mep.isStandard() && "2".equals(cache.getUserPreferences().getStartWith())) {
      ItemOpenByIdHelper.openFilingDialog(cache, getStartUpId(cache),
              true, null,
              true);
    }
  }

  private static void openStartWithSearchDilaog() {
    MainEntryPoint mep = MainEntryPoint.get();
    ClientCache cache = MainEntryPoint.get().getCache();

    // A search start item comes only from preference "1" in standard mode; no URL action is
    // checked here.
    if(mep.isStandard() && "1".equals(cache.getUserPreferences().getStartWith())) {
      ItemOpenByIdHelper.openSearchDialog(cache, getStartUpId(cache),
              true);
    }
  }

}
