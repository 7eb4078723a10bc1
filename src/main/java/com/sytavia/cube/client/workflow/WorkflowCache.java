/*
 * Keeps client-side copies of workbaskets and organizational roles and units from the workflow
 * service, plus a separate list from the BPM service, with lookup maps by id and by name.
 * initOrgaElements fetches the organisation and the roles and units once, and init then builds the
 * id and name maps lazily on the first lookup. The flags bAllWBs and bInitOrgaWbs stop the maps
 * from being rebuilt until clear resets everything. refreshWorkbasketCount asks one or both
 * services for fresh item counts: workflow counts are copied into the cached objects in place,
 * while the BPM list is replaced as a whole. Rights per workbasket and the personal workbaskets
 * are looked up once and then memoized.
 */
package com.sytavia.cube.client.workflow;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.workflow.objects.WFOrga;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketRights;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Cache
 *
 */
public class WorkflowCache {

  /**
   * Set once initAllWbs has indexed organisation into workbasketIdMap and workbasketNameMap; while
   * it is set, the initOrgaElements callback also keeps the current organisation instead of taking
   * the server's.
   */
  private boolean                                     bAllWBs                   = false;

  /**
   * Roles and units from the server; only entries that carry an OrganizationalElement reach
   * orgaIdMap and orgaNameMap, keyed by that element's id and name rather than the workbasket's
   * own.
   */
  private CrossVector<WorkBasketObject>               orgaElements              = new CrossVector<WorkBasketObject>();

  private Map<String, WorkBasketObject>               orgaIdMap                 = new HashMap<String, WorkBasketObject>();

  private Map<String, WorkBasketObject>               orgaNameMap               = new HashMap<String, WorkBasketObject>();

  private CrossVector<WorkBasketObject>               organisation              = new CrossVector<WorkBasketObject>();
  private Map<String, WorkBasketObject>               workbasketIdMap           = new HashMap<String, WorkBasketObject>();
  private Map<String, WorkBasketObject>               workbasketNameMap         = new HashMap<String, WorkBasketObject>();

  /**
   * Null until setWorkbaskets is called; while it is null, refreshWorkbasketCountBPM discards
   * every result.
   */
  private CrossVector<WorkBasketObject>               workbaskets               = null;
  /**
   * Memoized rights keyed by workbasket id, filled only from a successful server answer in
   * initRightsForWorkbasket.
   */
  private Map<String, WorkBasketRights>               workbasketRights          = new HashMap<String, WorkBasketRights>();
  /**
   * Replaced wholesale by each BPM count refresh; null until then or until setWorkbasketsBPM.
   */
  private CrossVector<WorkBasketObject>               workbasketsBPM            = null;

  /**
   * Starts true, and clear resets it to true rather than to false.
   */
  private boolean                                     hasProcessTypesBPM        = true;

  private boolean                                     hasCCProcessTypesBPM      = true;

  /**
   * Read and emptied here but never filled; callers fill the vector returned by
   * getRemovedAccessWorkbaskets.
   */
  private Vector<String>                              removedAccessWorkBaskets  = new Vector<String>();

  /**
   * First value wins: set either by setPersonalWorkBasket while still null, or by the first scan
   * in getPersonalWorkBasket.
   */
  private WorkBasketObject                            personalWorkBasket        = null;

  private WorkBasketObject                            personalWorkBasketCSB30   = null;

  /**
   * Set once init has indexed a non-empty orgaElements; it also short-circuits initOrgaElements.
   */
  private boolean                                     bInitOrgaWbs;

  public WorkBasketRights getWorkbasketRights(String id) {
    return this.workbasketRights.get(id);
  }

  /**
   * @return the organisation
   */
  public CrossVector<WorkBasketObject> getOrganisation() {
    return this.organisation;
  }

  public CrossVector<WorkBasketObject> getOrganElements() {
    return this.orgaElements;
  }

  public CrossVector<WorkBasketObject> getWorkbaskets() {
    return this.workbaskets;
  }

  /**
   * @return the workbasketsBPM
   */
  public CrossVector<WorkBasketObject> getWorkbasketsBPM() {

    return this.workbasketsBPM;
  }

  /**
   * @return the hasProcessTypesBPM
   */
  public boolean isHasProcessTypesBPM() {
    return this.hasProcessTypesBPM;
  }

  /**
   * Method to get the workbasket/orga element by its id
   * @param id
   * @return
   */
  public WorkBasketObject getWorkBasketWithId(String id) {

    // The maps are consulted only with a workflow connection, and init runs first so they reflect
    // the current lists; an id present in both maps resolves to the workbasket, not the orga
    // element.
    if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
      init();

      if (this.workbasketIdMap.containsKey(id)) {
        return this.workbasketIdMap.get(id);
      } else
        if (this.orgaIdMap.containsKey(id)) {
          return this.orgaIdMap.get(id);
        }
    }
    // Linear scan of the BPM list, reached both without a workflow connection and when neither map
    // holds the id.
    if (MainEntryPoint.get().getCache().isBpmSupported() && null != this.workbasketsBPM) {
      for (WorkBasketObject wb : this.workbasketsBPM) {
        if (wb.getId().equals(id)) {
          return wb;
        }
      }
    }

    return null;
  }

  /**
   * Get the workbasket by name
   */
  public WorkBasketObject getWorkBasketWithName(String name) {

    // Unlike the id lookup, init runs whatever the connection type; workbasket display names take
    // precedence over orga element names, and null comes back when neither map has the name.
    init();

    if (this.workbasketNameMap.containsKey(name)) {
      return this.workbasketNameMap.get(name);
    }
    return this.orgaNameMap.get(name);
  }

  /**
   * Is this a personal workbasket of csb-bpm
   * @param workbasket
   * @return true if the workbasket is a personal workbasket of csb-bpm
   */
  public boolean isPersonalWorkbasketBPM(WorkBasketObject workbasket) {
    // Matches by id, not identity, so workbasket must be non-null; the getter may also cache the
    // first personal entry of workbasketsBPM as a side effect.
    final WorkBasketObject personalWorkBasketBPM = getPersonalWorkBasketCSB30();
    return personalWorkBasketBPM != null && personalWorkBasketBPM.getId().equals(workbasket.getId());
  }

  /*
   * Init the maps to get access to the workbasket by its id and name
   */
  private void init() {

    // Workbasket maps are built first, so they exist even when there are no orga elements yet.
    initAllWbs();

    // Init Orga Elements
    if (!bInitOrgaWbs && null != this.orgaElements && !this.orgaElements.isEmpty()) {

      // Runs at most once per clear; while orgaElements is empty the flag stays false, so a later
      // call builds the maps once data has arrived. With duplicate names the last element wins.
      for (int i = 0; i < this.orgaElements.size(); i++) {
        WorkBasketObject wbo = this.orgaElements.elementAt(i);
        OrganizationalElement element = wbo.getOrganizationalElement();
        if (null != element) {
          String name = element.getName();
          String internalName = element.getId();
          this.orgaIdMap.put(internalName, wbo);
          this.orgaNameMap.put(name, wbo);
        }
      }

      this.bInitOrgaWbs = true;
    }
  }

  /*
   * Init AllWBs
   */
  private void initAllWbs() {

    // If organisation is still empty the flag stays false and the build is retried on the next
    // lookup; duplicate display names keep the last workbasket.
    if (!bAllWBs && null != this.organisation && !this.organisation.isEmpty()) {

      for (int i = 0; i < this.organisation.size(); i++) {

        WorkBasketObject wbo = this.organisation.elementAt(i);
        String name = wbo.getDisplayName();
        String internalName = wbo.getId();
        this.workbasketIdMap.put(internalName, wbo);
        this.workbasketNameMap.put(name, wbo);
      }

      bAllWBs = true;
    }
  }

  /**
   * actionCallback always receives null, since it only signals completion; on a server failure
   * only the exception is shown and actionCallback is never called.
   */
  public void initOrgaElements(final AsyncCallback<Void> actionCallback) {

    // nothing to do
    if (bInitOrgaWbs) {
      if (null != actionCallback) {
        actionCallback.onSuccess(null);
      }
      return;
    }

    // The server is asked only when no roles or units are cached; otherwise completion is reported
    // at once and the maps are left for init to build on the next lookup.
    if (this.orgaElements.isEmpty()) {

      final long startTime = System.currentTimeMillis();

      AsyncCallback<WFOrga> orgaCallback = new AsyncCallback<WFOrga>() {

        @Override
        public void onFailure(Throwable caught) {
          MainEntryPoint.showException(caught);
        }

        @Override
        public void onSuccess(WFOrga wfOrga) {

          if (null != wfOrga) {

            // Once organisation has been indexed it is not swapped, so workbasketIdMap and
            // workbasketNameMap stay consistent with it.
            if (!bAllWBs) { // do not reinit
              CrossVector<WorkBasketObject> orga = wfOrga.getOrganization();
              if (null != orga) {

                organisation = orga;
              }
            }
            CrossVector<WorkBasketObject> vec = wfOrga.getOrganizationalRolesAndUnits();
            if (null != vec) {

              orgaElements = vec;
            }

            // init
            init();

            // success
            final long stopTime = System.currentTimeMillis();
            // Elapsed wall time, e.g. start 1000 and stop 1250 make the message end in "250ms"; it
            // is logged at DEBUG level through logError.
            String msg = "Time taken for GUI WFOrga initialization" + (stopTime - startTime) + "ms";
            MainEntryPoint.logError(LogLevel.DEBUG, msg, null);
          }

          // Reached also when wfOrga is null, in which case nothing was loaded but completion is
          // still reported.
          if (null != actionCallback) {
            actionCallback.onSuccess(null);
          }
        }
      };

      WFDialogManager.getWorkflowService().getOrgaElementsWithWorkflow(getSubSessionName(), orgaCallback);
    } else {
      if (null != actionCallback) {
        actionCallback.onSuccess(null);
      }
    }
  }

  /**
   * Get the workbasket number of items with BPM data/process types and csb30
   * session
   * @param tabSessionId
   * @param customCallBack
   */
  public void refreshWorkbasketCount(String tabSessionId,
      final AsyncCallback<CrossVector<WorkBasketObject>> customCallBack) {

    // Both refreshes can run for the same request, so customCallBack may be called twice, once per
    // service, each time with null.
    String sSessionId = MainEntryPoint.get().getCache().getSubSessionName(tabSessionId);

    if (MainEntryPoint.get().getCache().isWorkflowConnection()) {

      refreshWorkbasketCountBPM(sSessionId, customCallBack);
    }

    if (MainEntryPoint.get().getCache().isBpmSupported()) {
      refreshWorkbasketCountCSB(sSessionId, tabSessionId, customCallBack);
    }
  }

  /**
   * Get the workbasket number of items including process types
   * @param sessionId
   * @param customCallBack
   */
  private void refreshWorkbasketCountBPM(String sessionId,
      final AsyncCallback<CrossVector<WorkBasketObject>> customCallBack) {

    // Passing null as the second argument means no CSB30 session is requested.
    WFDialogManager.getWorkflowService().refreshWorkbasketCount(sessionId, null,
        new AsyncCallback<CrossVector<WorkBasketObject>>() {

          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
          }

          @Override
          public void onSuccess(CrossVector<WorkBasketObject> result) {

            // Counts are copied only when the new list has the same size as the cached one, and
            // entries are paired by position, not by id. For example, 5 cached and 4 returned
            // means nothing is updated and customCallBack is not called.
            if ((null == WorkflowCache.this.workbaskets) || (result.isEmpty())
                || result.size() != WorkflowCache.this.workbaskets.size()) {
              return;
            }
            for (int i = 0; i < result.size(); i++) {
              WorkBasketObject wbOld = WorkflowCache.this.workbaskets.get(i);
              WorkBasketObject wbNwe = result.get(i);

              wbOld.setCountOfSuspendedWorkItems(wbNwe.getCountOfSuspendedWorkItems());
              wbOld.setCountOfAllWorkItems(wbNwe.getCountOfAllWorkItems());
              wbOld.setCountOfNewWorkItems(wbNwe.getCountOfNewWorkItems());
              // Looks the same id up again through getWorkBasketWithId, so an orga element or BPM
              // entry sharing that id receives the counts as well; this also triggers init.
              updateMaps(wbNwe);
            }

            if (customCallBack != null) {
              customCallBack.onSuccess(null);
            }
          }
        });
  }

  /**
   * Get the workbasket number of items
   * @param sessionId
   * @param customCallBack
   */
  private void refreshWorkbasketCountCSB(String sessionId, String tabSessionId,
      final AsyncCallback<CrossVector<WorkBasketObject>> customCallBack) {

    // Unlike the workflow refresh, the tab session id is passed along as the second argument.
    Settings.getBpmService().refreshWorkbasketCount(sessionId, tabSessionId,
        new AsyncCallback<CrossVector<WorkBasketObject>>() {

          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);

          }

          @Override
          public void onSuccess(CrossVector<WorkBasketObject> result) {
            // The list is replaced, but an already cached personalWorkBasketCSB30 still refers to
            // the object from the earlier list.
            workbasketsBPM = result;
            if (customCallBack != null) {
              customCallBack.onSuccess(null);
            }
          }
        });
  }

  /**
   * @param organisation the organisation to set
   */
  public void setOrganisation(CrossVector<WorkBasketObject> organisation) {
    // Neither the maps nor bAllWBs are touched, so after indexing has run the maps keep the
    // entries from the previous organisation.
    this.organisation = organisation;
  }

  /**
   * @param workbaskets the workbaskets to set
   */
  public void setWorkbaskets(CrossVector<WorkBasketObject> workbaskets) {
    // Entries are added without clearing the maps first, so workbaskets from earlier lists stay
    // findable and an equal id or name is overwritten.
    this.workbaskets = workbaskets;

    if (this.workbaskets != null) {
      for (int i = 0; i < this.workbaskets.size(); i++) {

        WorkBasketObject wbo = workbaskets.elementAt(i);
        String name = wbo.getDisplayName();
        String internalName = wbo.getId();
        this.workbasketIdMap.put(internalName, wbo);
        this.workbasketNameMap.put(name, wbo);
      }
    }
  }

  /**
   * @param workbasketsBPM the workbasketsBPM to set
   */
  public void setWorkbasketsBPM(CrossVector<WorkBasketObject> workbasketsBPM) {
    this.workbasketsBPM = workbasketsBPM;
  }

  /**
   * @param hasProcessTypesBPM the hasProcessTypesBPM to set
   */
  public void setHasProcessTypesBPM(boolean hasProcessTypesBPM) {
    this.hasProcessTypesBPM = hasProcessTypesBPM;
  }

  /**
   * Copies the item counts to the cached workbasket with the same id
   * @param wbNwe
   */
  private void updateMaps(WorkBasketObject wbNwe) {

    // Resolves through the full id lookup, which first runs init and may fall back to the BPM
    // list.
    WorkBasketObject wbOld = getWorkBasketWithId(wbNwe.getId());
    if (null != wbOld) {

      wbOld.setCountOfAllWorkItems(wbNwe.getCountOfAllWorkItems());
      wbOld.setCountOfNewWorkItems(wbNwe.getCountOfNewWorkItems());
      wbOld.setCountOfSuspendedWorkItems(wbNwe.getCountOfSuspendedWorkItems());
    }
  }

  public Vector<String> getRemovedAccessWorkbaskets() {
    return this.removedAccessWorkBaskets;
  }

  /**
   * Sets the personal workbasket if none is set yet
   * @param personalWorkbasketCSB30 the personal workbasket to set
   */
  public void setPersonalWorkBasket(WorkBasketObject personalWorkbasketCSB30) {

    // Later calls are ignored until clear resets the field.
    if (this.personalWorkBasket == null) {
      this.personalWorkBasket = personalWorkbasketCSB30;
    }
  }

  /**
   * Check if the personal workbasket exist
   * @return workbasket if it exists or null
   */
  public WorkBasketObject getPersonalWorkBasket() {

    // Caches the first workbasket flagged personal; once found, later changes to workbaskets do
    // not replace it.
    if (null == this.personalWorkBasket && null != this.workbaskets) {
      for (int i = 0; i < this.workbaskets.size(); i++) {

        WorkBasketObject wbo = this.workbaskets.elementAt(i);
        if (wbo.isPersonal()) {

          this.personalWorkBasket = wbo;
          break;
        }
      }
    }
    return this.personalWorkBasket;
  }

  public WorkBasketObject getPersonalWorkBasketCSB30() {

    // Same first-match caching as getPersonalWorkBasket, but over the BPM list.
    if (this.personalWorkBasketCSB30 == null && null != this.workbasketsBPM) {
      for (int i = 0; i < this.workbasketsBPM.size(); i++) {

        WorkBasketObject wbo = this.workbasketsBPM.elementAt(i);
        if (wbo.isPersonal()) {

          this.personalWorkBasketCSB30 = wbo;
          break;
        }
      }
    }
    return this.personalWorkBasketCSB30;
  }

  /**
   * Check if user has a personal workbasket in CSB
   * @return true is the user has personal workbasket
   */
  public boolean hasPersonalWorkbasket() {
    // Looks only at the BPM list; a personal workbasket held in personalWorkBasket does not count
    // here.
    return getPersonalWorkBasketCSB30() != null;
  }

  /**
   * Is access removed
   * @param id The workbasket id
   * @return
   */
  public boolean isWorkBasketAccessRemoved(String id) {

    return this.removedAccessWorkBaskets.contains(id);
  }

  /**
   * Get the rights for a given workbasket
   * @param id
   */
  public void initRightsForWorkbasket(final String id, final AsyncCallback<WorkBasketRights> callback2) {

    // The wait indicator is shown before either path, including when the rights are already
    // cached.
    MainEntryPoint.showPleaseWait(0);

    AsyncCallback<WorkBasketRights> rightsCallback = new AsyncCallback<WorkBasketRights>() {

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);

      }

      @Override
      public void onSuccess(WorkBasketRights result) {

        // A null result stores nothing and leaves callback2 uncalled; a failure only shows the
        // exception.
        if (result != null) {
          // rights for workbasket
          workbasketRights.put(id, result);

          if (callback2 != null) {
            callback2.onSuccess(result);
          }
        }
      }
    };

    // A cache hit answers synchronously, inside this call, without contacting the server.
    WorkBasketRights workbasketRightsForWB = getWorkbasketRights(id);

    if (null != workbasketRightsForWB) {
      if (callback2 != null) {
        callback2.onSuccess(workbasketRightsForWB);
      }
    } else {

      WFDialogManager.getWorkflowService().getWorkBasketRights(getSubSessionName(), id,
          rightsCallback);
    }
  }

  /**
   * Get the active sub session object name
   */
  private String getSubSessionName() {
    return MainEntryPoint.get().getCache().getSubSessionName();
  }

  /**
   * @return the hasCCProcessTypesBPM
   */
  public boolean isHasCCProcessTypesBPM() {
    return hasCCProcessTypesBPM;
  }

  /**
   * @param hasCCProcessTypesBPM the hasCCProcessTypesBPM to set
   */
  public void setHasCCProcessTypesBPM(boolean hasCCProcessTypesBPM) {
    this.hasCCProcessTypesBPM = hasCCProcessTypesBPM;
  }

  /*
   * Clean the cache
   */
  public void clear() {

    // Each collection is emptied in place when it exists, so references handed out earlier, such
    // as the vector from getRemovedAccessWorkbaskets, see the empty state.
    if (null == orgaElements) {
      orgaElements = new CrossVector<WorkBasketObject>();
    } else {
      orgaElements.clear();
    }

    if (null == orgaIdMap) {
      orgaIdMap = new HashMap<String, WorkBasketObject>();
    } else {
      orgaIdMap.clear();
    }

    if (null == orgaNameMap) {
      orgaNameMap = new HashMap<String, WorkBasketObject>();
    } else {
      orgaNameMap.clear();
    }

    if (null == organisation) {
      organisation = new CrossVector<WorkBasketObject>();
    } else {

      organisation.clear();
    }

    if (null == workbasketIdMap) {
      workbasketIdMap = new HashMap<String, WorkBasketObject>();
    } else {

      workbasketIdMap.clear();
    }

    if (null == workbasketNameMap) {
      workbasketNameMap = new HashMap<String, WorkBasketObject>();
    } else {

      workbasketNameMap.clear();
    }

    if (null == workbasketRights) {
      workbasketRights = new HashMap<String, WorkBasketRights>();
    } else {

      workbasketRights.clear();
    }

    if (null == removedAccessWorkBaskets) {
      removedAccessWorkBaskets = new Vector<String>();
    } else {

      removedAccessWorkBaskets.clear();
    }

    // Set to null rather than emptied, so getWorkbaskets and getWorkbasketsBPM return null after a
    // clear.
    workbaskets = null;
    workbasketsBPM = null;

    personalWorkBasket = null;
    personalWorkBasketCSB30 = null;

    hasProcessTypesBPM = true;
    hasCCProcessTypesBPM = true;

    // Resetting both flags lets the next lookup or initOrgaElements index freshly loaded data.
    bAllWBs = false;
    bInitOrgaWbs = false;
  }
}
