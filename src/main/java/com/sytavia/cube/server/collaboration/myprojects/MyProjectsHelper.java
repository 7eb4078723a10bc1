/*
 * Converts My Projects saved searches between three forms: a search tab's cached state, the server
 * MyProjectsObject and the client MyProjectsTransferObject. It also loads and stores the server
 * object in the sys_myprojects_new preferences table, keyed by the current system id. Loading
 * checks the session cache first and then reads the table, where fillMyProjectsObject parses the
 * row and checkQueryRightForDbIds drops databases the user may not search. Storing inserts or
 * updates the row and then refreshes the cache. All methods are static on a class that cannot be
 * instantiated.
 */
package com.sytavia.cube.server.collaboration.myprojects;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.directory.components.DirectoryDocumentListComponent;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoritePreference;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Helper for MyProjects. The {@link MyProjectsHelper#createMyProjectsTransferObject(WebSession, String)} method
 * creates MyProjectsTransferObject based on given parameters.
 */
public class MyProjectsHelper {

    private static final Logger LOG = Logger.getLogger(MyProjectsHelper.class);

    private MyProjectsHelper() {
    }

    /**
     * 
     * Creates {@link MyProjectsTransferObject} from a search tab cache object.
     * 
     * @param webSession
     *        web session object
     * @param tabId
     *        tabId related search tab cache object
     * @return {@link MyProjectsTransferObject} object
     * @throws EvitaWebException
     */
    public static MyProjectsTransferObject createMyProjectsTransferObject(final WebSession webSession,
            final String tabId) throws EvitaWebException {

        final String systemId = webSession.getDoxisServer().getSystemIdFromDB();

        Component mask = null;

        // A transfer object is built only when this tab's cache object is a document list that is
        // not an external hit list and carries a query parameter. Every other case falls through
        // to return null.
        TabCacheObject cacheObject = webSession.getDMSSession().getSearchTabCacheObject(tabId);
        Date fromDate = null, toDate = null;
        int usrMaxHits = 0;
        String resultDlgId = null;

        if (cacheObject instanceof DocumentListSessionObject) {
            DocumentListSessionObject sessObj = (DocumentListSessionObject) cacheObject;

            IQueryParameter queryParameter = null;

            if (sessObj != null && !sessObj.isExternalHitlist()) {
                queryParameter = sessObj.getQueryParameter();
                if (queryParameter != null) {

                    // Date bounds, user hit limit and result dialog come from the tab's mask when
                    // it is a SearchComponent, or else from quick search parameters stored on the
                    // cache object. If neither applies, they stay null or zero.
                    mask = webSession.getMaskById(tabId);

                    if (mask instanceof SearchComponent) {
                        SearchComponent sc = (SearchComponent) mask;
                        fromDate = sc.getDateFrom();
                        toDate = sc.getDateTo();
                        usrMaxHits = sc.getUserMaxHits();
                        if (sc.getResultDlg() != null) {
                            // we take the first result dlg as default
                            resultDlgId = sc.getResultDlg().getID();
                        }
                    } else if (sessObj.getObject() instanceof QuickSearchResultComponent.QuickSearchParams) {
                        // Quick search dates are strings in the user's preferred date format. A
                        // null or empty string leaves the bound null, and text that does not match
                        // the pattern aborts with EvitaWebException.
                        String datePattern = EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences());
                        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);

                        QuickSearchResultComponent.QuickSearchParams searchParams =
                                (QuickSearchResultComponent.QuickSearchParams) sessObj.getObject();
                        String startDate = null, endDate = null;
                        try {
                            startDate = searchParams.getSettingsView().getStartDate();
                            if (startDate != null && !startDate.isEmpty()) {

                                fromDate = formatter.parse(startDate);
                            }
                        } catch (ParseException pe) {
                            throw new EvitaWebException(pe);
                        }

                        try {
                            endDate = searchParams.getSettingsView().getEndDate();
                            if (endDate != null && !endDate.isEmpty()) {
                                toDate = formatter.parse(endDate);
                            }
                        } catch (ParseException pe) {
                            throw new EvitaWebException(pe);
                        }
                        usrMaxHits = searchParams.getSettingsView().getUserMaxHits();

                        if (searchParams != null && searchParams.getResultDlg() != null) {
                            // we take the first result dlg as default
                            resultDlgId = searchParams.getResultDlg().getID();
                        }
                    }

                    // Last fallback for the result dialog id is a directory document list grid
                    // behind the cached table.
                    if (resultDlgId == null) {
                        if (sessObj.getTable() != null && sessObj.getTable().getComponent() != null) {
                            Grid table = sessObj.getTable().getComponent();
                            if (table instanceof DirectoryDocumentListComponent) {
                                if (((DirectoryDocumentListComponent) table).getResultDlg() != null) {
                                    resultDlgId = ((DirectoryDocumentListComponent) table).getResultDlg().getID();
                                }
                            }
                        }
                    }

                    // The new object is keyed by the current system id, and the query text becomes
                    // its action.
                    MyProjectsObject mpo = MyProjectsObject.createNewMyProject(systemId);
                    mpo.setAction(queryParameter.getQueryText());
                    mpo.setResultDlgDefinitionId(resultDlgId);

                    FavoritePreference fp = mpo.getResultListSettings();

                    // Retention state 1 selects favorite type 2, and any other state selects type
                    // 5.
                    if (queryParameter.getRetentionState() == 1) {
                        mpo.setType(FavoriteHelper.getFavoriteType(2));
                    } else {
                        mpo.setType(FavoriteHelper.getFavoriteType(5));
                    }

                    if (fp != null) {
                        // Database names in the query are turned into ids in the same order, with
                        // one session lookup per name.
                        String[] dbNameArr = queryParameter.getDatabaseNames();
                        String[] databaseIdList = new String[dbNameArr.length];
                        for (int index = 0; index < dbNameArr.length; index++) {
                            ISession s = webSession.getDMSSession().getSession();
                            IDatabase db = s.getDatabaseByName(dbNameArr[index]);
                            databaseIdList[index] = db.getDatabaseID();
                        }

                        // set attributes.
                        fp.setDatabaseIds(databaseIdList);

                        // An explicit start date on the query wins and closes the range start.
                        // Otherwise the mask or quick search date is used, possibly null, and the
                        // start is marked open. The end date below follows the same rule.
                        if (queryParameter.getStartDate() == null) {
                            fp.setDateFrom(fromDate);
                            fp.setStartRangeOpen(true);
                        } else {
                            fp.setDateFrom(queryParameter.getStartDate());
                            fp.setStartRangeOpen(false);
                        }

                        fp.setMaxSec(queryParameter.getTimeLimit());
                        fp.setHitLimit(queryParameter.getHitLimit());
                        fp.setMaximumHits(queryParameter.getMaxHits());
                        fp.setHitLimitThreshold(queryParameter.getHitLimitThreshold());
                        fp.setUserMaxHits(usrMaxHits);

                        if (queryParameter.getEndDate() == null) {
                            fp.setDateTo(toDate);
                            fp.setEndRangeOpen(true);
                        } else {
                            fp.setDateTo(queryParameter.getEndDate());
                            fp.setEndRangeOpen(false);
                        }
                    }

                    // Converted with no extra params and without linked databases.
                    return fillMyProjectsTransferObject(mpo, webSession, null, false);
                }
            }
        }
        return null;
    }

    /**
     * Returns the cached object if there is one, or else loads it from the database, or null when
     * no row exists. A loaded object is not put into the cache here, so each call reads the table
     * again until storeMyProjects caches one.
     */
    public static MyProjectsObject fetchMyProjects(WebSession webSession) throws EvitaWebException {

        MyProjectsObject myProjects = webSession.getCache().getCollaborationMyProjects();
        if (myProjects == null) {
            myProjects = getMyProjectsObject(webSession);
        }
        return myProjects;
    }

    /**
     * Rebuilds a MyProjectsObject from one table row given as a map of lower-case column names to
     * text. The action is decoded, and the other values are parsed into the result list settings.
     */
    public static MyProjectsObject fillMyProjectsObject(WebSession session, Map<String, String> myProjMap) {
        String systemId = myProjMap.get("systemid");
        String dateRangeType = myProjMap.get("rangetype");
        String dateFrom = myProjMap.get("fromdate");
        String dateTo = myProjMap.get("todate");
        String maxSecs = myProjMap.get("duration");
        String hitLimit = myProjMap.get("hitlimit");
        String dbIds = myProjMap.get("dbids");
        String resultDlgId = myProjMap.get("resultdlgid");
        String action = EvitaWebHelper.decode(myProjMap.get("action"));
        String usrMaxHits = myProjMap.get("usermaxhits");
        String hitLimitThreshold = myProjMap.get("hitlimitthreshold");
        String srvMaxHits = myProjMap.get("servermaxhits");
        String dateFromOpen = myProjMap.get("fromdateopen");
        String dateToOpen = myProjMap.get("todateopen");

        MyProjectsObject myProject = new MyProjectsObject(systemId);
        myProject.setAction(action);
        myProject.setResultDlgDefinitionId(resultDlgId);

        String[] dbIdArr = null;
        // Defaults that remain when parsing stops early: a hit limit of 100, 30 seconds, the
        // USE_RANGE date type, null dates and database ids, zero limits and closed ranges.
        int hitLimitVal = 100;
        long maxSec = 30L;
        int usrMaxHitsVal = 0;
        int hitLimitThresholdVal = 0;
        int srvMaxHitsVal = 0;
        boolean dateFromOpenVal = false;
        boolean dateToOpenVal = false;

        Date fromDate = null, toDate = null;
        int dateRangeTypeInt = IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue();
        // All parsing shares one try block, so the first NumberFormatException skips the rest. For
        // example, a duration of "abc" keeps the already parsed hit limit but leaves max seconds
        // at 30, the range type at USE_RANGE, and the dates, database ids, limits and open flags
        // at their defaults. The error is only logged at debug level.
        try {
            hitLimitVal = Integer.parseInt(hitLimit);
            maxSec = Long.parseLong(maxSecs);
            dateRangeTypeInt = Integer.parseInt(dateRangeType);
            // The literal text "null" in a date column means no date.
            fromDate = "null".equals(dateFrom) ? null : Favorite.getDate(dateFrom);
            toDate = "null".equals(dateTo) ? null : Favorite.getDate(dateTo);

            // Stored ids are separated by '#', and only those the current user may search are
            // kept.
            String[] dbIdArrChecked = checkQueryRightForDbIds(session, dbIds.split("#"));
            dbIdArr = dbIdArrChecked;

            usrMaxHitsVal = Integer.parseInt(usrMaxHits);
            hitLimitThresholdVal = Integer.parseInt(hitLimitThreshold);
            srvMaxHitsVal = Integer.parseInt(srvMaxHits);
            // parseBoolean never throws; it yields true only for "true" in any letter case.
            dateFromOpenVal = Boolean.parseBoolean(dateFromOpen);
            dateToOpenVal = Boolean.parseBoolean(dateToOpen);
        } catch (NumberFormatException nfe) {
            LOG.debug("", nfe);
        }

        // The parsed values are applied only if the object has result list settings.
        if (myProject.getResultListSettings() != null) {
            FavoritePreference fp = myProject.getResultListSettings();
            fp.setMaxSec(maxSec);
            fp.setHitLimit(hitLimitVal);
            fp.setDateRange(FavoriteHelper.getFavSearchPreferences(dateRangeTypeInt));
            fp.setDateFrom(fromDate);
            fp.setDateTo(toDate);
            fp.setDatabaseIds(dbIdArr);
            fp.setUserMaxHits(usrMaxHitsVal);
            fp.setHitLimitThreshold(hitLimitThresholdVal);
            fp.setMaximumHits(srvMaxHitsVal);
            fp.setStartRangeOpen(dateFromOpenVal);
            fp.setEndRangeOpen(dateToOpenVal);
        }
        return myProject;
    }

    /**
     * @param webSession
     *        current user session
     * @param myProjectObj
     *        {@link MyProjectsObject} Object
     * @return {@link MyProjectsTransferObject} object
     */
    public static MyProjectsTransferObject fillMyProjectsTransferObject(MyProjectsObject myProjectObj,
            WebSession webSession, Object params, boolean showLinkedDbs) {
        // FavoriteHelper builds the client object. Its system id is then replaced with the current
        // session's, its type is set to 2, and the result dialog id is copied over, because the
        // generic conversion does not carry it.
        MyProjectsTransferObject transObj = (MyProjectsTransferObject) FavoriteHelper.makeClientFavorite(
                myProjectObj, webSession, params, showLinkedDbs);
        transObj.setSystemId(webSession.getDoxisServer().getSystemIdFromDB());
        transObj.setType(2);
        transObj.setResultDlgDefinitionId(myProjectObj.getResultDlgDefinitionId());
        return transObj;
    }

    /**
     * 
     * Fetches {@link MyProjectsObject} from database.
     * 
     * @param webSession
     *        web session object
     * @throws EvitaWebException
     */
    public static MyProjectsObject getMyProjectsObject(WebSession webSession) throws EvitaWebException {
        // Selects all rows for the current system id and rebuilds the object from the first row
        // only. Returns null when no row matches, and wraps SQL errors in EvitaWebException.
        String systemId = webSession.getDoxisServer().getSystemIdFromDB();

        SQLHelper sqlHelper = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();
        DBTable table = Database.getTable("sys_myprojects_new");

        List<Map<String, String>> resultSet;
        try {
            resultSet = sqlHelper.executeSQLQueryStatement(table.generateSelectAllQuery() + " where "
                    + "systemid" + "='" + systemId + "'", table);
        } catch (SQLException sq) {
            throw new EvitaWebException(sq);
        }

        if (resultSet != null && !resultSet.isEmpty()) {
            return MyProjectsHelper.fillMyProjectsObject(webSession, resultSet.get(0));
        }
        return null;
    }

    /**
     * Copies a client transfer object into a new server object keyed by the transfer object's
     * system id. The action is decrypted, and FavoriteHelper rebuilds the preferences from the
     * transfer object.
     */
    public static MyProjectsObject mapClientToServerObject(WebSession webSession, MyProjectsTransferObject mpto) {
        MyProjectsObject myProjObj = MyProjectsObject.createNewMyProject(mpto.getSystemId());

        myProjObj.setAction(FavoriteHelper.getDecryptedFavoriteAction(webSession, mpto));
        myProjObj.setId(mpto.getId());
        myProjObj.setName(mpto.getName());
        myProjObj.setType(FavoriteHelper.getFavoriteType(mpto.getType()));
        myProjObj.setFavoriteType(mpto.getFavoriteType());
        myProjObj.setLayoutObject(mpto.getLayoutObject());
        myProjObj.setAddToHomePage(mpto.isAutostart());
        myProjObj.setResultDlgDefinitionId(mpto.getResultDlgDefinitionId());
        FavoritePreference prefs = FavoriteHelper.makeServerFavoritePreferences(mpto);
        myProjObj.setPreference(prefs);

        return myProjObj;
    }

    /**
     * The database write happens before the cache update, so a write that throws SQLException
     * leaves the cache unchanged. A null argument does nothing.
     */
    public static void storeMyProjects(WebSession webSession, MyProjectsObject myProjects) throws SQLException {

        if (myProjects == null) {
            return;
        }

        MyProjectsHelper.storeMyProjectsInDB(webSession, myProjects);

        webSession.getCache().setCollaborationMyProjects(myProjects);
    }

    /**
     * Keeps, in their original order, the database ids that exist in the session and for which the
     * security manager grants right 4 to the session. For example, ids a, b and c where b is
     * unknown yield a and c. Returns null for null or empty input, when no id passes, or when a
     * BlueLineException is thrown, which is logged.
     */
    private static String[] checkQueryRightForDbIds(WebSession webSession, String[] databaseids) {
        if (databaseids != null && databaseids.length > 0) {
            List<String> dbIdsList = new ArrayList<String>();
            try {
                ISession s = webSession.getDMSSession().getSession();
                IDatabase db = null;
                IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
                for (int index = 0; index < databaseids.length; index++) {

                    db = s.getDatabase(databaseids[index]);
                    if (db != null) {
                        if (documentServer.getSecurityManager().hasRight(s, db, 4L)) {
                            dbIdsList.add(databaseids[index]);
                        } else {
                            LOG.debug("No search allowed in DB [Id:" + databaseids[index] + " Name: "
                                    + db.getDatabaseName() + "]");
                        }
                    } else {
                        LOG.debug("DB not found for [Id:" + databaseids[index] + "]");
                    }
                }
                return dbIdsList.isEmpty() ? null : dbIdsList.toArray(new String[dbIdsList.size()]);
            } catch (BlueLineException e) {
                LOG.error("", e);
            }
        }
        return null;
    }

    /**
     * Inserts or updates the row for the current system id. A prepared select checks whether the
     * row exists, and then the SQL helper updates or inserts it. The connection taken under the
     * name MyProjects4 serves the existence check and is released in finally together with any
     * open result set.
     */
    private static void storeMyProjectsInDB(WebSession webSession, MyProjectsObject myProjects) throws SQLException {
        PreferencesDBManager prefDBManager = webSession.getEvitaWebSession().getPreferencesDBManager();
        String systemId = webSession.getDoxisServer().getSystemIdFromDB();

        Connection connection = null;
        ResultSet resultSet = null;
        DBTable table = Database.getTable("sys_myprojects_new");
        try {
            connection = prefDBManager.getConnection("MyProjects4");
            boolean entryExists = false;
            // search related SystemId entry.
            resultSet = webSession
                    .getEvitaWebSession()
                    .getPreferencesDBManager()
                    .getSqlHelper()
                    .getSafePreparedStatement(
                            "select " + "systemid" + " from " + table.getName() + " where "
                                    + "systemid" + "=?", connection).executeSelect(systemId);

            if (resultSet.next()) {
                entryExists = true;
            }

            if (entryExists) {
                // update entry.
                resultSet.close();
                resultSet = null;
                webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper()
                        .updateMyProjectsEntry(myProjects);
            } else {
                // insert entry.
                webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper()
                        .insertMyProjectsEntry(myProjects);
            }
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            if (connection != null) {
                prefDBManager.silentCloseConnection(connection, "MyProjects4");
            }
        }
    }
}
