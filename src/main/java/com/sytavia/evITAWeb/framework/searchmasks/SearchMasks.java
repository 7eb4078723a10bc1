/*
 * Builds the list of search masks a web session may open: DMS query classes (each may give a
 * normal mask and a retention mask) and workflow query classes, filtered by whether a usable query
 * dialog exists and by the user's rights. create() runs initialize(), which fetches the DMS masks,
 * then the workflow masks, then sorts every list by display name. Afterwards create() may replace
 * display names using the names returned by the global scripting hook. Each mask object is shared
 * between sortedList and either itaSortedList or wfSortedList, and is also passed to the inherited
 * add() under its id.
 */
package com.sytavia.evITAWeb.framework.searchmasks;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.util.SessionMap;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SearchMasks
        extends SessionMap<SearchMaskObject> {

    /**
     * Selectors for create(): ALL_MASKS loads both kinds, ITA_MASKS only DMS query classes,
     * WORKFLOW_MASKS only workflow query classes.
     */
    public static final int ALL_MASKS = 0;
    public static final int ITA_MASKS = 1;
    public static final int WORKFLOW_MASKS = 2;

    private static final Logger LOG = Logger.getLogger(SearchMasks.class);

    /**
     * itaSortedList holds DMS masks including retention ones, wfSortedList holds workflow masks,
     * and sortedList holds all of them; the same objects appear in two lists, so a change to one
     * object shows in both.
     */
    private final List<SearchMaskObject> itaSortedList = new LinkedList<SearchMaskObject>();
    private final List<SearchMaskObject> sortedList = new LinkedList<SearchMaskObject>();
    private final List<SearchMaskObject> wfSortedList = new LinkedList<SearchMaskObject>();

    /**
     * Private so that instances come only from create(), which always runs initialize() before
     * returning.
     */
    private SearchMasks(WebSession session) {
        setWebSession(session);
    }

    /**
     * Static so the check can run without an instance; it asks the DMS security manager for right
     * value 4 on the workflow query class, the same value checkRightsForDocQueryClasses uses for
     * DMS classes.
     */
    public static boolean checkRightsForWFQueryClasses(WebSession session, IWFQueryClass wfQuery) {
        final IDocumentServer documentServer = session.getDMSSession().getDocumentServer();
        final ISession ndtSession = session.getDMSSession().getSession();
        return documentServer.getSecurityManager()
                .hasRight(ndtSession, wfQuery, 4L);
    }

    /**
     * The scripting hook is called before the masks are fetched; a null GlobalScripting or a null
     * map simply leaves the server display names unchanged.
     */
    public static SearchMasks create(WebSession session, int type)
            throws EvitaWebException {
        GlobalScripting gs = session.getGlobalScripting();
        Map<String, String> nameList = null;
        if (gs != null) {
            nameList = gs.onShowSearchMasksInNavigationTree();
        }

        SearchMasks sms = new SearchMasks(session);
        sms.initialize(type);

        // Keys of the map are matched against the mask name, not the id, so a retention mask and
        // its normal mask, which share a name, both get the new display name.
        if (nameList != null) {
            // step through sorted list and look if name of search mask has to be changed
            for (SearchMaskObject smo : sms.getSortedList()) {
                String id = smo.getName();
                String name = nameList.get(id);
                if (name != null) {
                    smo.setDisplayName(name);
                }
            }
        }
        return sms;
    }

    /**
     * True when any dialog type is "webCube-Query" or "evITAWeb-Query", or when "default" is
     * present and the session uses default dialogs; for example ["default"] with default dialogs
     * off gives false, while ["default", "evITAWeb-Query"] gives true.
     */
    public static boolean ifDMSQueryDialogExists(WebSession session, IQueryClass query) {
        if (query == null) return false;

        String result = null;

        for (String dlg : query.getQueryDlgTypes()) {
            if (dlg.equals("default")) {
                if (result == null && session.useDefaultDialogs()) {
                    result = dlg;
                }
            } else if (dlg.equals("webCube-Query")) {
                result = dlg;
                break;
            } else if (dlg.equals("evITAWeb-Query")) {
                result = dlg;
            }
        }

        return result != null;
    }

    /**
     * Rights are checked first, and the dialog lookup runs only when the right is granted.
     */
    public static boolean ifUseWFSearchQueryClass(WebSession session, IWFQueryClass query) {
        boolean result = checkRightsForWFQueryClasses(session, query);
        if (result)
            result = ifWFQueryDialogExists(session, query);
        return result;
    }

    /**
     * Applies the same three dialog rules as ifDMSQueryDialogExists, but to the workflow item
     * query dialog types of the class.
     */
    public static boolean ifWFQueryDialogExists(WebSession session, IWFQueryClass query) {
        if (query == null) return false;

        String result = null;

        for (String dlg : query.getWFWorkflowItemQueryDlgTypes()) {
            if (dlg.equals("default")) {
                if (result == null && session.useDefaultDialogs()) {
                    result = dlg;
                }
            } else if (dlg.equals("webCube-Query")) {
                result = dlg;
                break;
            } else if (dlg.equals("evITAWeb-Query")) {
                result = dlg;
            }
        }

        return result != null;
    }

    /**
     * Null or empty ids return null without searching.
     */
    public SearchMaskObject getSearchMask(String id) {
        if (id == null || "".equals(id)) return null;

        // an id wins over a name: a class's recycle bin mask ("ret_" id) has the same name as its search
        for (SearchMaskObject smo : getSortedList()) {
            if (id.equalsIgnoreCase(smo.getId())) return smo;
        }
        // Second pass, reached only when no id matched: the name and the display name are compared
        // case-sensitively, and the first mask in sorted order wins.
        for (SearchMaskObject smo : getSortedList()) {
            String searchId = smo.getId();
            String searchName = smo.getName();
            String searchDisplayName = smo.getDisplayName();

            if (id.equalsIgnoreCase(searchId) ||
                    id.equals(searchName) ||
                    id.equals(searchDisplayName)) {
                return smo;
            }
        }

        return null;
    }

    public List<SearchMaskObject> getSortedList() {
        return sortedList;
    }

    public List<SearchMaskObject> getWorkFlowSearchClasses() {
        return wfSortedList;
    }

    /**
     * Right value 4 decides whether the normal (active) mask of a DMS query class is offered.
     */
    public boolean checkRightsForDocQueryClasses(IQueryClass queryClass) {
        final IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        final ISession session = webSession.getDMSSession().getSession();
        return documentServer.getSecurityManager()
                .hasRight(session, queryClass, 4L);
    }

    /**
     * Right value 8 decides whether the "ret_" retention mask of a DMS query class is offered.
     */
    public boolean checkRightsForRetentionQueryClasses(IQueryClass queryClass) {
        final IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        final ISession session = webSession.getDMSSession().getSession();
        return documentServer.getSecurityManager()
                .hasRight(session, queryClass, 8L);
    }

    /**
     * The custom icon id is set only when the session knows that icon; otherwise it stays unset on
     * the new object.
     */
    private SearchMaskObject createSearchMaskObject(String id, String name, String displayName,
                                                    String iconId, String categoryId) {
        SearchMaskObject smo = new SearchMaskObject();
        smo.setId(id);
        smo.setName(name);
        smo.setDisplayName(displayName);
        smo.setCategoryId(categoryId);
        if (webSession.isCustomIconExist(iconId)) smo.setCustomIconID(iconId);
        return smo;
    }

    /**
     * Does nothing unless type is ITA_MASKS or ALL_MASKS.
     */
    private void fetchSearchTemplates(int type) {

        if (type == ITA_MASKS || type == ALL_MASKS) {
            final IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            final ISession session = webSession.getDMSSession().getSession();

            // get query templates from server
            IQueryClass queryClasses[] = documentServer.getQueryClasses(session);
            // An empty server result returns early; fetchWorkflowTemplates is a separate call, so
            // workflow masks are still loaded.
            if (queryClasses == null || queryClasses.length == 0) return;

            for (int i = 0; i < queryClasses.length; i++) {
                final IQueryClass queryClass = queryClasses[i];
                if (!ifDMSQueryDialogExists(webSession, queryClass)) {
                    continue;
                }
                String queryClassId = queryClass.getID();
                String queryClassName = queryClass.getName();

                // One query class can produce two masks: a retention mask when retention state
                // "removed" is enabled and right 8 is held, and a normal mask when state "active"
                // is enabled and right 4 is held.
                if (queryClass.isRetentionStateRemovedEnabled()) {
                    if (checkRightsForRetentionQueryClasses(queryClass)) {
                        // With id "Q1" the retention mask gets id "ret_Q1", so both masks of the
                        // class can be stored under different keys.
                        String retentionId = "ret_"
                                + queryClassId; // Prefix all retention entries because of same id as for the normal search
                        SearchMaskObject smo = createSearchMaskObject(retentionId, queryClass.getName(),
                                queryClass.getDisplayString(session), queryClass.getIconID(),
                                queryClass.getParentCategoryID());
                        smo.setITA();
                        smo.setRetentionQueryClass(true);

                        itaSortedList.add(smo);
                        sortedList.add(smo);
                        add(retentionId, smo);
                        LOG.debug("Found search(retention): id [" + retentionId + "] / name [" + queryClassName + "]");
                    } else {
                        LOG.debug("DMS(Retention) Search mask[" + queryClassId + ":" + queryClassName + "] skipped");
                    }
                }

                if (queryClass.isRetentionStateActiveEnabled()) {
                    if (checkRightsForDocQueryClasses(queryClass)) {
                        SearchMaskObject smo = createSearchMaskObject(queryClassId, queryClass.getName(),
                                queryClass.getDisplayString(session), queryClass.getIconID(),
                                queryClass.getParentCategoryID());
                        smo.setITA();
                        itaSortedList.add(smo);
                        sortedList.add(smo);
                        add(queryClassId, smo);
                        LOG.debug("Found search: id [" + queryClassId + "] / name [" + queryClassName + "]");
                    } else {
                        LOG.debug("DMS Search mask[" + queryClassId + ":" + queryClassName + "] skipped");
                    }
                }
            }
        } // type
    }

    /**
     * Runs only for WORKFLOW_MASKS or ALL_MASKS and only when both the workflow session wrapper
     * and its inner session are non-null; otherwise no workflow masks are added.
     */
    private void fetchWorkflowTemplates(int type) {
        if ((type == WORKFLOW_MASKS || type == ALL_MASKS) &&
                webSession.getWorkflowSession() != null &&
                webSession.getWorkflowSession().getWorkflowSession() != null) {
            final IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            final ISession session = webSession.getDMSSession().getSession();

            // get workflow query templates from server
            IWFQueryClass wfQueryClasses[] = documentServer.getWFQueryClasses(session);
            if (wfQueryClasses == null || wfQueryClasses.length == 0) return;

            for (int i = 0; i < wfQueryClasses.length; i++) {
                final IWFQueryClass wfQueryClass = wfQueryClasses[i];
                // A null class is not a problem here, because ifWFQueryDialogExists returns false
                // for null before the null check below.
                final boolean queryDialogExists = ifWFQueryDialogExists(webSession, wfQueryClass);
                // building of search mask with default icon only
                if (wfQueryClass != null && queryDialogExists) {
                    String wfQueryClassId = wfQueryClass.getID();
                    String wfQueryClassName = wfQueryClass.getName();

                    if (checkRightsForWFQueryClasses(webSession, wfQueryClass)) {
                        // Icon id and category are null, so workflow masks never get a custom icon
                        // and have no category.
                        SearchMaskObject smo = createSearchMaskObject(wfQueryClassId, wfQueryClass.getName(),
                                wfQueryClass.getDisplayString(session), null, null);
                        smo.setWorkflow();
                        getWorkFlowSearchClasses().add(smo);
                        sortedList.add(smo);
                        add(wfQueryClassId, smo);
                    } else {
                        LOG.debug("WF Search mask[" + wfQueryClassId + ":" + wfQueryClassName + "] skipped");
                    }
                }
            }
        } // type
    }

    /**
     * With a null web session nothing is fetched or sorted, and all three lists stay empty.
     */
    private void initialize(int type) {
        if (webSession != null) {
            LOG.debug("Fetching dms and wf search classes begins.");
            long start = System.currentTimeMillis();

            fetchSearchTemplates(type);
            fetchWorkflowTemplates(type);


            long end = System.currentTimeMillis();
            long total = end - start;
            LOG.debug("Fetching dms and wf search classes ends. Total time=[" + total + "ms] ");

            // SORTING
            start = System.currentTimeMillis();
            LOG.debug("Sorting query  templates from server...found " + sortedList.size() + " default templates.");
            // Ordering ignores case, so "alpha" sorts before "Beta"; a null display name would not
            // be accepted by compareToIgnoreCase.
            Comparator c = new Comparator<SearchMaskObject>() {
                @Override
                public int compare(SearchMaskObject o1, SearchMaskObject o2) {
                    return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
                }
            };

            Collections.sort(sortedList, c);  // Sort  search templates
            Collections.sort(wfSortedList, c); // Sort  wf search templates

            Collections.sort(itaSortedList, c); // Sort  ita search templates

            end = System.currentTimeMillis();
            total = end - start;
            LOG.debug("Sorting dms and wf search classes ends. Total time=[" + total + "ms] ");

        }
    }

}
