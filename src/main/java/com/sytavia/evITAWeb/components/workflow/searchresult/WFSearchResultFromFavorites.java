/*
 * Builds a work-item result list from a saved favorite. initialize reads the favorite id from the
 * favid request parameter, finds the favorite in the user's cached favorites and stores it in the
 * tab's cache object. executeQuerySync then turns the favorite's action string and result-list
 * settings into a synchronous workflow query, runs it and fills the table. After the query, the
 * tab's items are added to the most-recently-used list, and the favorite id and row count go into
 * hidden form variables. initializeResultDlg uses the favorite's search dialog id to choose the
 * result definition dialog.
 */
package com.sytavia.evITAWeb.components.workflow.searchresult;

import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemQueryDlg;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.workflow.search.SearchComponent;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;

import java.util.Calendar;
import java.util.Date;

/**
 * The class WFSearchResultFromFavorites gets the data and displays the result
 * in from favorites.
 */
public class WFSearchResultFromFavorites extends WFSearchResultForDoxisWorkflow {

    /**
     * Set by initialize when the request names a known favorite; otherwise it stays null and the
     * query is skipped.
     */
    private Favorite favorite = null;
    /**
     * Filled from the favorite's result-list settings during executeQuerySync; it stays null when
     * no favorite was loaded or the favorite has no such settings.
     */
    private String searchDialogId;

    /**
     * Constructor
     */
    public WFSearchResultFromFavorites() {
    }

    /**
     * Method initialize loads the favorite given by the request and initializes the
     * table.
     * @return true, if initialization was successfully
     */
    public boolean initialize() throws EvitaWebException {
        try {
            getConfiguration().setContextMenuVisibility(true);
            wfSession.refreshLockInfos();
            // The table is created before the query because executeQuerySync fills it through
            // initializeTable.
            table = new Table(0, 0, this);
            String _id = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("favid"));


            // The tab session id ties this result to its cache entry and to the most-recently-used
            // update below.
            tabSession = GridMapper.getTabSession(requestData);
            TabCacheObject tabCacheObject = getWebSession().getTabFromCache(tabSession);

            if (_id != null && !"".equals(_id)) {
                favorite = getWebSession().getCache().getUserFavorites().getDBEntryById(_id);
                if (favorite != null) {
                    // The component takes the favorite's id, and the favorite is kept in this
                    // tab's cache object.
                    id = favorite.getID();
                    tabCacheObject.setObject(favorite);
                }
            }

            executeQuerySync();
            FavoriteHelper.addWorkItemsList2MRUList(webSession, tabSession);

            HTMLHelper.Parameters[] parameters = new HTMLHelper.Parameters[2];
            parameters[0] = new HTMLHelper.Parameters("favid", _id);
            // The row count is read after the query has filled the table and is sent as a hidden
            // variable.
            parameters[1] = new HTMLHelper.Parameters("countofwi", getNumberOfRows() + "");
            configuration.setHiddenVariables(parameters);

            configuration.setShowTime(true);
            javaScripts.addFile("wfjs", "evitaweb/javascripts/workflow.js");

            return true;
        } catch (Exception e) {
            // Any failure is logged and rethrown wrapped in an EvitaWebException.
            log.error("", e);
            throw new EvitaWebException(e);

        }


    }

    /**
     * Create QuerySync with only DocServer order params
     */
    private void executeQuerySync() throws Exception {
        // Pairs from an earlier run are cleared first, even when the method then returns early.
        searchDialogControlAndValues.clear();
        if (wfSession == null) {
            return;
        }
        if (favorite == null) {
            return;// no favorite set
        }

        if (favorite.getResultListSettings() != null) {
            searchDialogId = favorite.getResultListSettings().getSearchDlgId();
        }


        IWFDescriptorDefinitions dds = wfSession.getDescriptorDefinitions();

        String action = favorite.getAction();
        if (action == null) {
            return;
        }
        if (action.equals("")) {
            return;
        }

        // Create WFQuerySync for connector
        querySync = wfSession.createQuerySync(4);
        // The query is built only when a session, a favorite and a non-empty action all exist;
        // each missing piece ends the method with no items loaded.
        if (querySync == null) {
            return;
        }

        // Create the favorite query descriptors for connector
        IWFDescriptors colDescriptors = querySync.getQueryDescriptors();

        // The action is a list of descriptorGUID=value pairs joined by "&". For
        // "G1=abc&G2=x=y&G3=", G1 gets "abc" and G2 gets "x", because only the text between the
        // first and second "=" is used. "G3=" splits into a single part and is skipped.
        String[] querySplit = action.split("&");

        if (null != querySplit) {
            for (int i = 0; i < querySplit.length; i++) {
                String tmp = querySplit[i];
                if (tmp == null) {
                    continue;
                }

                String[] line = tmp.split("=");
                if (line.length >= 2) {
                    String key = line[0];
                    String value = line[1];

                    IWFDescriptorDefinition descDef = dds.getItemByGUIDWF(key);

                    // The raw text is converted to the descriptor's server format; pairs with an
                    // unknown descriptor or no converted value are skipped.
                    Object valueServer = DescriptorFormatHelper.convertDescriptorWFToServerFormat(descDef, value, getWebSession(), true, null);

                    if (descDef == null || valueServer == null) {
                        continue;
                    }

                    // Only accepted pairs are recorded, in their original key=value form.
                    searchDialogControlAndValues.add(key + "=" + value);

                    IWFDescriptor colDescriptor = colDescriptors.addNewByGUIDWF(descDef.getGUID());
                    colDescriptor.addValue(valueServer);


                    // Descriptors of type 10 are matched with LIKE, and all others with equality.
                    if (descDef.getDescriptorType() == 10) {
                        colDescriptor.setQueryOperator("LIKE");
                    } else {
                        colDescriptor.setQueryOperator("=");
                    }


                }
            }
        }

        Date dateFrom = favorite.getResultListSettings().getDateFrom();
        Date dateTo = favorite.getResultListSettings().getDateTo();

        // When checkForDates passes, the range is widened to whole days. A from date at 10:30
        // becomes 00:00:00 of that day, and a to date at 08:00 becomes 23:59:59 of its day.
        if (checkForDates(dateFrom, dateTo)) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFrom);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            Date startDate = calendar.getTime();

            calendar.setTime(dateTo);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            Date endDate = calendar.getTime();

            querySync.setStartDate(startDate);
            querySync.setEndDate(endDate);
        }

        // The hit limit comes from the favorite's settings, and the order-by clause is cleared so
        // no ordering is sent with the query.
        querySync.setHitLimit(favorite.getResultListSettings().getHitLimit());
        querySync.setOrderByClause(null); // no server-side ordering
        logWFSearch(querySync); // log the query values

        // Execute Query AND GET RESULT
        items = querySync.execute();

        // The table is filled from the items just returned.
        initializeTable();

    }

    /**
     *
     * @return searchDialogId
     */
    public String getSearchDialogId() {
        return searchDialogId;
    }

    /**
     * Initializes the result dialog.
     */
    protected void initializeResultDlg() {
        // The result dialog is looked up only when a document server and a session are present;
        // otherwise wfResultDlg is left as it was.
        if(documentServer != null  && isession!= null){
            IWFWorkflowItemQueryDlg defaultQueryDlg = null;
        IWFWorkflowItemQueryDlg evitaCustomQueryDlg = null;
        IWFWorkflowItemQueryDlg usedQueryDlg = null;

        try {
            // The favorite's search dialog id is used as the query class id.
            String searchDlgId = favorite.getResultListSettings().getSearchDlgId();
            IWFQueryClass queryClass = documentServer.getWFQueryClass(searchDlgId, isession);
            if (queryClass != null) {
                IWFWorkflowItemQueryDlg[] wfCustomQueryDlgs = queryClass.getWFWorkflowItemQueryDlgs();
                for (int i = 0; i < wfCustomQueryDlgs.length; i++) {
                    IWFWorkflowItemQueryDlg dlg = wfCustomQueryDlgs[i];
                    // The dialog is chosen as in SearchComponent.initialize: a default dialog is
                    // remembered while the scan continues, and a webCube-Query or evITAWeb-Query
                    // dialog is taken at once and ends it.
                    if (dlg.getType().equals(SearchComponent.DEFAULT)) {
                        defaultQueryDlg = dlg;
                    }
                    if (dlg.getType().equals(SearchComponent.WEB_CUBE_QUERY)) {
                        evitaCustomQueryDlg = dlg;
                        break;
                    }
                    if (dlg.getType().equals(SearchComponent.EV_ITA_WEB_QUERY)) {
                        evitaCustomQueryDlg = dlg;
                        break;
                    }
                }
            }

            if (evitaCustomQueryDlg != null) {
                usedQueryDlg = evitaCustomQueryDlg;
            } else if (defaultQueryDlg != null) {
                usedQueryDlg = defaultQueryDlg;
            }

            if (usedQueryDlg != null) {
                // Only the chosen dialog's result definition is kept; if no dialog matched,
                // wfResultDlg is unchanged.
                wfResultDlg = usedQueryDlg.getResultDefinitionDlg();
            }

        } catch (Exception e) {
            // Lookup failures are logged and not rethrown.
            log.error("", e);
        }
        }
    }
    
}
