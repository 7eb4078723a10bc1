/*
 * Builds, stores and converts a user's favorites and most-recently-used (MRU) entries, which point
 * at documents, folders, work items, tasks, document or workflow result lists, workbaskets and
 * filing masks. The add…2MRUList entry points check the MRU preference and then go through the
 * store… and create… methods, which end in storeFavorite or updateFavoriteInDB and write rows of
 * the user_favorites table. makeFavorite and getFavoriteForDB convert between such a row and a
 * Favorite, while makeClientFavorite and makeServerFavorite convert between a Favorite and the
 * ClientFavorite sent to the browser, whose action is encrypted. getInformationObjectsFromDB
 * bulk-loads the documents and process instances behind stored entries so makeClientFavorite can
 * receive them preloaded instead of loading each one. Actions are plain strings: a document id
 * with an optional ";page" suffix, "processInstance&workItem", "processInstance&task", or
 * "environment&child" for filing masks.
 */
package com.sytavia.evITAWeb.framework.favorites;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoritePreferences;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.guiObjects.mask.GuiMaskHelper;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsObject;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.FavoriteObject;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.MetadataCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.favorites.IFavorite;
import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.workflow.search.CubeSearch;
import com.sytavia.evITAWeb.cube.IconTooltipHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.util.DateTimeLocale;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFItems;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFQuerySync;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;
import com.sytavia.wfl.bpmlineimpl.WFSession;

import de.serac.bluelineimpl.interfaces.IInternalDocumentHitList;
import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class FavoriteHelper {
  /**
   * Localization key resolved with Intl.getLocaleString for the exception thrown whenever no
   * storable result list or workflow search can be found for a mask.
   */
  private static final String ERROR_MESSAGE_STORE_FAVORITE = "ERR_UNABLE_TO_STORE_FAVORITE";
  private static final Logger LOGGER = Logger.getLogger(FavoriteHelper.class);

  /**
   * All members are static; the private constructor keeps the class from being instantiated.
   */
  private FavoriteHelper() {
  }

  /**
   * Records an opened document as an MRU entry. Null and external documents are ignored, and
   * nothing happens when the user has MRU disabled. Any exception from storing is logged and not
   * rethrown, so a failure to write the MRU row never breaks the caller's document display.
   */
  public static void addDocument2MRUList(final WebSession webSession, IDocument document) throws EvitaWebException {
    if (!UserPreferences.isMRUEnabled(webSession)) {
      return;
    }

    if (document != null && !document.isExternal()) {
      // Outside Sedna, a folder is swapped for the document returned by getDocumentNullVersion
      // when that call returns one, so the MRU row stores that document's id instead of the id of
      // the version that was opened.
      if (!webSession.getDMSSession().isSedna()) {
        if (BluelineHelper.isFolder(document)) {
          IDocument docVersion = webSession.getDMSSession().getDocumentServer().getDocumentNullVersion(document, webSession.getDMSSession().getSession());
          if (docVersion != null) {
            document = docVersion;
          }
        }
      }
      try {
        // Empty name, null page and empty custom icon: no ";page" suffix is added, and MRU names
        // are generated later in makeClientFavorite from the display name or localized labels.
        storeDocumentAsFavorite(webSession, document, "", null, true, "");
      } catch (Exception e) {
        LOGGER.error("", e);
      }
    }
  }

  /**
   * Adds the document result list shown in the tab maskId to the MRU list through
   * createDMSClientFavorite with favorite type "2". A null maskId does nothing, and errors,
   * including the store-favorite exception, are logged rather than thrown.
   */
  public static void addResultList2MRUList(final WebSession webSession, final String maskId, final LayoutObject layoutObj)
      throws EvitaWebException {
    if (!UserPreferences.isMRUEnabled(webSession)) {
      return;
    }

    try {
      if (maskId != null) {
        createDMSClientFavorite(webSession, "", maskId, "2", layoutObj);
      }
    }
    catch (Exception e) {
      LOGGER.error("", e);
    }
  }

  /**
   * Adds a task to the MRU list as object type 10 with action "processInstance&task". A null task
   * does nothing and storing errors are only logged.
   */
  public static void addTask2MRUList(final WebSession webSession, ITask task) throws EvitaWebException {
    if (!UserPreferences.isMRUEnabled(webSession)) {
      return;
    }

    try {
      if (task != null) {
        storeTaskAsFavorite(webSession, task, "", true);
      }
    }
    catch (Exception e) {
      LOGGER.error("", e);
    }
  }

  /**
   * Adds a workflow work item to the MRU list as object type 6 with action
   * "processInstanceGuid&workItemGuid"; a null item is ignored and errors are logged.
   */
  public static void addWorkItem2MRUList(final WebSession webSession, IWFWorkItem item) throws EvitaWebException {
    if (!UserPreferences.isMRUEnabled(webSession)) {
      return;
    }
    try {
      if (item != null) {
        storeWorkItemAsFavorite(webSession, item, "", true);
      }
    }
    catch (Exception e) {
      LOGGER.error("", e);
    }
  }

  /**
   * Adds the workflow search result of the given search mask to the MRU list.
   * createWorkflowFavorite may still throw in MRU mode, for example when the cached filter is
   * empty; such exceptions end up in the log here.
   */
  public static void addWorkItemsList2MRUList(final WebSession webSession, final String maskId) throws EvitaWebException {
    if (!UserPreferences.isMRUEnabled(webSession)) {
      return;
    }

    try {
      createWorkflowFavorite(webSession, "", maskId, true);
    }
    catch (Exception e) {
      LOGGER.error("", e);
    }
  }

  /**
   * Looks up the display name and optional custom icon id for a mask-type favorite. The result
   * holds the name at index 0 and, only when set, the icon id at index 1; null means nothing
   * matched. The mask kind derived from iType chooses the source: search masks from the metadata
   * cache, workbaskets from the workflow sessions, archive classes or records inside a filing
   * environment, or the filing environment itself.
   */
  public static CrossVector<String> buildContentNameForMaskObject(WebSession webSession, String sAction, int iType) throws EvitaWebException {

    final MetadataCache cache = webSession.getCache().getMetadataCache();

    GuiMaskHelper.GuiMaskType actionWebSessionMask = GuiMaskHelper.getGuiMaskType(iType);
    if (actionWebSessionMask == GuiMaskHelper.GuiMaskType.SEARCH_DIALOG) {
      return buildContentNameForSearchDialogMask(cache, sAction);
    }

    if (actionWebSessionMask == GuiMaskHelper.GuiMaskType.WORKBASKET) {
      return buildContentNameForWorkbasket(webSession, sAction);
    }

    // These four types are tested on the raw iType before the filing-environment mask type. The
    // action must split into exactly two parts on "&", for example "env1&cls7" gives environment
    // "env1" and child "cls7"; types 18, 41 and 42 then search archive classes and 21 searches
    // records. Any other number of parts, or no cached environments, ends at the final return
    // null.
    if ((18 == iType) || (41 == iType) || (42 == iType) || (21 == iType)) {
      FilingEnvironmentObject[] aFilingEnvironments = cache.getFilingEnvironments();
      if (aFilingEnvironments != null) {
        String[] asTokens = sAction.split("&");
        if (asTokens.length == 2) {
          String sFilingEnvironmentId = asTokens[0];
          String sEnvironmentChildId = asTokens[1];
          return buildContentNameForFilingArchiveClassOrRecord(iType, aFilingEnvironments, sFilingEnvironmentId, sEnvironmentChildId);
        }
      }
    } else if (actionWebSessionMask == GuiMaskHelper.GuiMaskType.FILING_ENVIROMENT) {
      FilingEnvironmentObject[] aFilingEnvironments = cache.getFilingEnvironments();
      if (aFilingEnvironments != null) {
        return buildContentNameForFilingEnvironment(aFilingEnvironments, sAction);
      }
    }
    return null;
  }

  /**
   * Turns the document result list cached for maskId into a favorite. For MRU type "2" it is
   * written to the database and null is returned; for other types a ClientFavorite is returned
   * without storing, and the caller saves it. When the tab holds no usable query, the favorite
   * registered under maskId is reused instead; if none exists, non-MRU callers get an exception
   * and MRU callers get null.
   */
  public static ClientFavorite createDMSClientFavorite(final WebSession webSession, final String sFavoriteName, final String maskId,
      final String sFavoriteType, final LayoutObject layoutObj) throws EvitaWebException {
    final TabCacheObject searchTabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(maskId);
    if (searchTabCacheObject instanceof DocumentListSessionObject) {
      DocumentListSessionObject dlso = (DocumentListSessionObject) searchTabCacheObject;
      // External hit lists and tabs without query parameters skip the new favorite and fall
      // through to the lookup by maskId below.
      if (!dlso.isExternalHitlist()) {
        IQueryParameter c = dlso.getQueryParameter();
        if (c != null) {
          Favorite favorite = Favorite.createNewFavorite(webSession);
          favorite.setName(sFavoriteName);
          // The favorite receives a LayoutObject constructed from the given one rather than the
          // caller's instance; a null layout stays null.
          final LayoutObject layoutObjectCopy = layoutObj != null ? new LayoutObject(layoutObj) : null;
          favorite.setLayoutObject(layoutObjectCopy);
          favorite.setAction(c.getQueryText());
          favorite.setFavoriteType(sFavoriteType);
          // Retention state 1 selects object type 2 and any other state selects type 5;
          // makeFavorite and makeClientFavorite treat both types as document search results.
          if (c.getRetentionState() == 1) {
            favorite.setType(getFavoriteType(2));
          } else {
            favorite.setType(getFavoriteType(5));
          }

          // Fills dates, limits, database ids, dialog ids and filter settings from the query
          // parameters and the mask; this must happen before the MRU branch, because
          // updateFavoriteInDB compares these settings when it looks for an existing entry.
          fillFavoritePreferencesBasedOnQueryParameters(favorite, c, maskId, webSession, dlso);

          if (sFavoriteType.equals("2")) { // Mru
            // An MRU entry with no name takes the name of the session favorite registered under
            // the same maskId, or "" when there is none.
            if (sFavoriteName == null || sFavoriteName.isEmpty()) {
              favorite.setName(getNameFromCachedFavorite(webSession, maskId));
            }
            updateFavoriteInDB(webSession, favorite, true);
          } else {
            return makeClientFavorite(favorite, webSession, null, false);
          }
          return null;
        }
      }
    }

    // Here maskId is used as a favorite id: fetchFavorite looks in the session, the cached user
    // favorites and the cached database entries, in that order.
    Favorite favoriteFromSession = fetchFavorite(webSession, maskId);

    if (favoriteFromSession != null) {
      favoriteFromSession.setFavoriteType(sFavoriteType);
      favoriteFromSession.setName(sFavoriteName);
      return makeClientFavorite(favoriteFromSession, webSession, null, false);
    }

    if (!"2".equals(sFavoriteType)) {
      throw new EvitaWebException(Intl.getLocaleString(webSession.getLocalization(), ERROR_MESSAGE_STORE_FAVORITE));
    }
    return null;
  }

  /**
   * Builds a workflow search result favorite for the CubeSearch mask searchMaskId. The tab cache
   * holds either the filter string of a fresh search or the Favorite the tab was opened from; both
   * paths copy five preference fields. With isMru the favorite is stored as type "2" and null is
   * returned, otherwise an unsaved ClientFavorite is returned.
   */
  public static ClientFavorite createWorkflowFavorite(final WebSession webSession, final String name, final String searchMaskId, boolean isMru)
      throws EvitaWebException {
    // The cast requires the mask registered under this id to be a CubeSearch or absent; the null
    // case is handled in the string branch below.
    final CubeSearch maskObject = (CubeSearch) webSession.getMaskById(searchMaskId);

    // The tab cache entry is dereferenced without a check, so a tab must exist for searchMaskId.
    final TabCacheObject searchResultObject = webSession.getTabFromCache(searchMaskId);

    if (searchResultObject.getObject() instanceof String) {
      if (maskObject != null) {
        final String filter = (String) searchResultObject.getObject();
        // A null or empty filter and a missing mask both throw the store-favorite error, even in
        // MRU mode.
        if (filter != null && !"".equals(filter)) {
          Favorite favorite = Favorite.createNewFavorite(webSession);
          favorite.setName(name);
          if (searchResultObject.getGridState() != null) {
            favorite.setLayoutObject(searchResultObject.getGridState().getLayoutObject());
          }
          favorite.setAction(filter);
          // Object type 3 marks a workflow search result; makeFavorite restores result-list
          // preferences for it and makeClientFavorite gives it its own icon and name.
          favorite.setType(getFavoriteType(3));

          FavoritePreference prefrences = favorite.getResultListSettings();
          prefrences.setDateFrom(maskObject.getDateFrom());
          prefrences.setMaxSec(maskObject.getMaxSec());
          prefrences.setHitLimit(maskObject.getHitLimit());
          prefrences.setSearchDlgId(maskObject.getId());
          prefrences.setDateTo(maskObject.getDateTo());

          if (isMru) { // Mru
            favorite.setFavoriteType("2");
            updateFavoriteInDB(webSession, favorite, true);
          } else {
            return makeClientFavorite(favorite, webSession, null, false);
          }

          return null;
        }
        throw new EvitaWebException(Intl.getLocaleString(webSession.getLocalization(), ERROR_MESSAGE_STORE_FAVORITE));
      }

      throw new EvitaWebException(Intl.getLocaleString(webSession.getLocalization(), ERROR_MESSAGE_STORE_FAVORITE));
    }

    // Reopened favorite: a new favorite is built with a fresh id but the old object type and
    // action. The layout is taken from the old favorite, but only while the tab has a grid state.
    // Only the five listed preference fields are copied; all others keep the defaults of a new
    // Favorite.
    if (searchResultObject.getObject() instanceof Favorite) {
      final Favorite old_favorite = (Favorite) searchResultObject.getObject();
      Favorite favorite = Favorite.createNewFavorite(webSession);
      IFavorite.EnumFavoriteType type = old_favorite.getType();
      favorite.setName(name);
      if (searchResultObject.getGridState() != null) {
        favorite.setLayoutObject(old_favorite.getLayoutObject());
      }

      favorite.setAction(old_favorite.getAction());
      favorite.setType(type);

      FavoritePreference prefrences = favorite.getResultListSettings();
      prefrences.setDateFrom(old_favorite.getResultListSettings().getDateFrom());
      prefrences.setMaxSec(old_favorite.getResultListSettings().getMaxSec());
      prefrences.setHitLimit(old_favorite.getResultListSettings().getHitLimit());
      prefrences.setSearchDlgId(old_favorite.getResultListSettings().getSearchDlgId());
      prefrences.setDateTo(old_favorite.getResultListSettings().getDateTo());

      if (isMru) { // Mru
        favorite.setFavoriteType("2");
        updateFavoriteInDB(webSession, favorite, true);
      } else {
        return makeClientFavorite(favorite, webSession, null, false);
      }

      return null;
    }

    // Any other cached object yields no favorite: an error for normal favorites and a silent null
    // for MRU.
    if (!isMru) {
      throw new EvitaWebException(Intl.getLocaleString(webSession.getLocalization(), ERROR_MESSAGE_STORE_FAVORITE));
    }

    return null;
  }

  /**
   * Retrieves a {@link Favorite} by its ID. The favorite is either loaded from the session or from the db.
   *
   * @param favoriteId
   *          the ID of the {@link Favorite} to retrieve
   * @return the {@link Favorite} or null if none was found
   * @throws EvitaWebException
   */
  public static Favorite fetchFavorite(WebSession webSession, String favoriteId) throws EvitaWebException {
    // The first non-null source wins: the session's own favorite, then the cached user favorites,
    // then the cached database entries. A null return means none of the three knows the id.
    Favorite favorite = webSession.getFavorite(favoriteId);
    if (favorite == null) {
      favorite = webSession.getCache().getUserFavorites().getFavoriteById(favoriteId);
    }
    if (favorite == null) {
      favorite = webSession.getCache().getUserFavorites().getDBEntryById(favoriteId);
    }

    return favorite;
  }

  /**
   * Flattens a Favorite into the FavoriteObject stored in user_favorites. The action is encoded
   * with EvitaWebHelper.encode, which makeFavorite reverses with decode. Numeric and boolean
   * settings become text via String.valueOf, and every result-list column stays "" when the
   * favorite has no result list settings.
   */
  public static FavoriteObject getFavoriteForDB(WebSession webSession, Favorite favorite) {
    FavoriteObject favoriteObject = new FavoriteObject();
    favoriteObject.setUserid(webSession.getUserPreferences().getUserId());
    favoriteObject.setCustomIconID(favorite.getCustomIconID());
    favoriteObject.setAction(EvitaWebHelper.encode(favorite.getAction()));
    String sFrom = "";
    String sTo = "";
    String sMaxSec = "";
    String sDBIds = "";
    String sHitLimit = "";
    String sSearchDlgIds = "";
    String resultDlgId = "";
    String sRangeType = "";

    String ns_hitlimitthreshold = "";
    String ns_usermaxhits = "";
    String ns_maximumhits = "";
    String sDateFromOpen = "";
    String sDateToOpen = "";
    String ns_filterMode = "";
    String ns_filterRange = "";
    String ns_filterRangeUnit = "";

    if (favorite.getResultListSettings() != null) {
      FavoritePreference prefrences = favorite.getResultListSettings();

      sFrom = String.valueOf(Favorite.getDate(prefrences.getDateFrom()));
      sTo = String.valueOf(Favorite.getDate(prefrences.getDateTo()));
      sMaxSec = String.valueOf(favorite.getResultListSettings().getMaxSec());
      sHitLimit = String.valueOf(favorite.getResultListSettings().getHitLimit());

      ns_hitlimitthreshold = String.valueOf(favorite.getResultListSettings().getHitLimitThreshold());
      ns_usermaxhits = String.valueOf(favorite.getResultListSettings().getUserMaxHits());
      ns_maximumhits = String.valueOf(favorite.getResultListSettings().getMaximumHits());

      // IDs of all databases to search
      sDBIds = favorite.getResultListSettings().getDatabaseIdsAsString();

      sSearchDlgIds = favorite.getResultListSettings().getSearchDlgId();
      resultDlgId = favorite.getResultListSettings().getResultDlgId();

      sRangeType = String.valueOf(prefrences.getDateRange().getValue());
      sDateFromOpen = String.valueOf(prefrences.isStartRangeOpen());
      sDateToOpen = String.valueOf(prefrences.isEndRangeOpen());

      ns_filterMode = prefrences.getFilterMode();
      ns_filterRange = prefrences.getFilterRange();
      ns_filterRangeUnit = prefrences.getFilterRangeUnit();
    }

    favoriteObject.setDbids(sDBIds);
    favoriteObject.setDuration(sMaxSec);
    favoriteObject.setFavoritetype(favorite.getFavoriteType());
    // The insertion time feeds the insertiontimes column, which the MRU trimming and the
    // information object query sort on in descending order.
    favoriteObject.setInsertiontimes(DateHelper.formatDateForDbTimestamp(favorite.getInsertionDate()));
    favoriteObject.setHitLimit(sHitLimit);
    favoriteObject.setName(favorite.getName());
    favoriteObject.setNfrom(sFrom);
    favoriteObject.setNto(sTo);
    favoriteObject.setObjectid(favorite.getID());
    favoriteObject.setObjecttype(String.valueOf(favorite.getType().getValue()));
    favoriteObject.setRangetype(sRangeType);
    favoriteObject.setSearchdlgid(sSearchDlgIds);
    favoriteObject.setResultDlgId(resultDlgId);
    favoriteObject.setHitLimitThreshold(ns_hitlimitthreshold);
    favoriteObject.setUserMaxHits(ns_usermaxhits);
    favoriteObject.setMaximumHits(ns_maximumhits);

    favoriteObject.setLayoutObject(favorite.getLayoutObject());

    favoriteObject.setStartDateOpen(sDateFromOpen);
    favoriteObject.setEndDateOpen(sDateToOpen);
    favoriteObject.setAutostart(String.valueOf(favorite.isAddToHomePage()));

    // The setCurrentVersionOnly column carries the flag named SearchForAllVersions; makeFavorite,
    // makeClientFavorite and makeServerFavoritePreferences use the same pairing, so a change to
    // one mapping has to be repeated in all of them.
    String sCurrentVersionOnly = String.valueOf(favorite.getResultListSettings().isSearchForAllVersions());
    String sRootTasksOnly = String.valueOf(favorite.getResultListSettings().isSearchForProcessInstancesOnly());

    favoriteObject.setCurrentVersionOnly(sCurrentVersionOnly);
    favoriteObject.setRootTaskOnly(sRootTasksOnly);

    favoriteObject.setFilterMode(ns_filterMode);
    favoriteObject.setFilterRange(ns_filterRange);
    favoriteObject.setFilterRangeUnit(ns_filterRangeUnit);

    return favoriteObject;
  }

  /**
   * Same lookup without a caller-supplied connection.
   */
  public static String getIdOfAlreadyExistingFavorite(final WebSession webSession, final Favorite favorite) throws EvitaWebException {
    return getIdOfAlreadyExistingFavorite(webSession, favorite, null);
  }

  /**
   * Finds the id of a row that already represents this favorite for the current user. The query
   * narrows rows to the same object type and favorite type; each row must then have the same
   * decoded action. Document, folder, work item, retention and task types match on the action
   * alone, result-list types also need equal result list settings, and all other types never
   * match. Returns the first match in query order, or null.
   */
  public static String getIdOfAlreadyExistingFavorite(final WebSession webSession, final Favorite favorite, Connection connection)
      throws EvitaWebException {
    PreferencesDBManager prefsDBmgr = webSession.getEvitaWebSession().getPreferencesDBManager();
    DBTable table = Database.getTable("user_favorites");
    String id = null;
    String userid = webSession.getUserPreferences().getUserId();
    // quotes in the user id are escaped for the SQL literal
    String sqlUserid = userid == null ? null : userid.replace("'", "''");
    String sqlFavoriteType = favorite.getFavoriteType() == null ? null : favorite.getFavoriteType().replace("'", "''");
    String sSelectQuery = table.generateSelectAllQuery() + " where " + "userid" + "='" + sqlUserid + "' and "
        + "objecttype" + "='" + favorite.getType().getValue() + "' and " + "favoritetype" + "='"
        + sqlFavoriteType + "'";

    LOGGER.debug(sSelectQuery);

    IFavorite.EnumFavoriteType type = favorite.getType();
    SQLHelper sqlHelper = prefsDBmgr.getSqlHelper();
    List<Map<String, String>> list;
    try {
      list = sqlHelper.executeSQLQueryStatement(sSelectQuery, table, connection);
    } catch (SQLException e) {
      throw new EvitaWebException(e);
    }
    for (Map<String, String> element : list) {
      // Each row is rebuilt through makeFavorite so that actions are decoded and preferences
      // parsed; for result lists with a relative filter mode this also recomputes the stored dates
      // before the settings are compared.
      Favorite f = makeFavorite(webSession, element);

      if (!f.getAction().equals(favorite.getAction())) {
        continue;
      }

      if (isInformationObjectOrRetantionType(type) || isResultListTypeWithEqualSettings(type, favorite, f)) {
        id = f.getID();
        break;
      }
    }
    return id;
  }

  /**
   * Result-list, deleted-items result-list and work-items result-list types count as duplicates
   * only when FavoritePreference.equals reports equal settings.
   */
  private static boolean isResultListTypeWithEqualSettings(IFavorite.EnumFavoriteType type, Favorite favorite, Favorite favoriteDB) {
    return (type.isResultList() || type.isDeletedItemsResultList() || type.isWorkitemsResultList())

        && favoriteDB.getResultListSettings().equals(favorite.getResultListSettings());
  }

  private static boolean isInformationObjectOrRetantionType(IFavorite.EnumFavoriteType type) {
    return type.isDocument() || type.isFolder() || type.isWorkItem() || type.isDocumentRetention() || type.isFolderRetention() || type.isTask();
  }

  /**
   * Loads the objects behind the user's stored favorites, or behind the MRU entries when
   * isMRUView, and maps each favorite id to its object. Documents, folders and tasks are fetched
   * in one bulk getInformationObjectsByIDs call; process instances for work items come from one
   * workflow query. Entries the user may not search or that did not load get no document entry,
   * and every decision is collected in logSB and logged once at debug level.
   */
  public static Map<String, Object> getInformationObjectsFromDB(WebSession webSession, boolean isMRUView) throws SQLException {
    final Map<String, Object> informationObjectMap = new HashMap<>();

    // Work item rows (type 6) are only queried with a workflow session, and task rows (type 10)
    // only with a CSB workflow service; types 1, 7, 4 and 8 are always included. With both flags
    // set, the clause reads "(objecttype='1' or objecttype='7' or objecttype='4' or objecttype='8'
    // or objecttype='6' or objecttype='10')".
    boolean isRegularUserInBluelineEnv = webSession.getWorkflowSession() != null && webSession.getWorkflowSession().getWorkflowSession() != null;
    boolean isCSBEnv = webSession.getWorkflowSessionCSB() != null && webSession.getWorkflowSessionCSB().getWorkflowService() != null;

    Map<String, String> favInfoObjectMap = new HashMap<>();
    Map<String, String> favWorkItemMap = new HashMap<>();
    Map<String, String> favProcessInstanceMap = new HashMap<>();

    SQLHelper sqlHelper = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();
    DBTable dbTable = Database.getTable("user_favorites");

    String sWhereClause = "";
    sWhereClause = "(objecttype='1' or ";
    sWhereClause += "objecttype='7'";

    sWhereClause += " or ";
    sWhereClause += "objecttype='4'";

    sWhereClause += " or ";
    sWhereClause += "objecttype='8'";

    if (isRegularUserInBluelineEnv) {
      sWhereClause += " or ";
      sWhereClause += "objecttype='6'";
    }

    if (isCSBEnv) {
      sWhereClause += " or ";
      sWhereClause += "objecttype='10'";
    }

    sWhereClause += ")";

    String userid = webSession.getUserPreferences().getUserId();
    // quotes in the user id are escaped for the SQL literal
    String sqlUserid = userid == null ? null : userid.replace("'", "''");
    // Favorite type "2" selects MRU rows and "1" regular favorites; rows come newest first.
    String sSelectQuery = dbTable.generateSelectAllQuery() + " where " + "userid" + "='"
        + sqlUserid + "' and " + sWhereClause + " and " + "favoritetype" + "='"
        + (isMRUView ? "2" : "1") + "' order by " + "insertiontimes" + " desc";
    List<Map<String, String>> fois;
    fois = sqlHelper.executeSQLQueryStatement(sSelectQuery, dbTable);

    StringBuilder logSB = new StringBuilder();
    ISession session = webSession.getDMSSession().getSession();
    IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
    int count = 0;
    try {
      for (Map<String, String> foi : fois) {
        ++count;
        logSB.append("\n").append(isMRUView ? "MRU" : "Favorite").append("[").append(count).append("]=>[").append(foi).append("]");
        String sObjectType = foi.get("objecttype");

        // Types 1, 7, 4, 8 and 10 are resolved to an information object id; type 6 rows are split
        // into work item and process instance ids.
        if (isInfoObjectTypeWithDocId(sObjectType)) {
          addDocIdToMap(favInfoObjectMap, foi, sObjectType, webSession, isMRUView, logSB);
        } else if (sObjectType.equals(String.valueOf(6))) {
          addWorkItemAndPiIdToMap(favWorkItemMap, favProcessInstanceMap, foi);
        }
      }

      // The cast requires the session's document server to implement IInternalDocumentServer.
      // nOptions is 1, or 3 on Sedna, and is passed to the bulk call unchanged.
      IInternalDocumentServer documentServerInternal = (IInternalDocumentServer) documentServer;
      int nOptions = 1;
      if (webSession.getDMSSession().isSedna()) {
        nOptions += 2;
      }

      VersionIdentifier vi = BluelineHelper.getBluelineVersionIdentifier(webSession);
      IDocumentHitList infoObjects = null;
      long startTime = System.currentTimeMillis();
      // Two favorites pointing at the same object both keep their own key, so both receive the
      // object in the mapping loop below.
      ArrayList<String> ids = new ArrayList<>(favInfoObjectMap.values());
      if (!ids.isEmpty()) {
        try {
          logSB.append(
              "\nInformation object ids passed to call [com.sytavia.blueline.IDocumentServer.getInformationObjectsByIDs]=[" + ids + "]");

          // A failing bulk call is only logged; infoObjects then stays null and the mapping block
          // is skipped, so no document-type entry appears in the result.
          infoObjects = documentServerInternal.getInformationObjectsByIDs(session, ids, vi, nOptions, true);
        } catch (BlueLineException e) {
          LOGGER.error("", e);
        } finally {
          logSB.append("\nDuration of call[com.sytavia.blueline.IDocumentServer.getInformationObjectsByIDs]=["
              + (System.currentTimeMillis() - startTime) + "]ms");
        }
      }

      // The instanceof test is also false for null, covering both an empty id list and a failed
      // call.
      if (infoObjects instanceof IInternalDocumentHitList) {
        Map<String, IInformationObject> foiMap = ((IInternalDocumentHitList) infoObjects).getInformationObjectMap();
        Set<String> keys = favInfoObjectMap.keySet();
        Iterator<String> keysItr = keys.iterator();
        logSB.append("\nMRU: Information objects not returned in bulk call: [");
        while (keysItr.hasNext()) {
          String favoriteId = keysItr.next();
          String informationObjectId = favInfoObjectMap.get(favoriteId);
          // An id missing from the returned map is listed as not returned and left out of the
          // result, so makeClientFavorite later loads it on its own.
          IInformationObject informationObject = foiMap.get(informationObjectId);
          if (informationObject == null) {
            logSB.append(informationObjectId).append(", ");
            continue;
          }

          informationObjectMap.put(favoriteId, informationObject);

        }
        logSB.append("]");
        // Every returned object, not only the mapped ones, is passed to the locked process
        // instance cache update.
        BpmHelperForCSB.updateLockedProcessInstancesCache(webSession, Arrays.asList(infoObjects.getInformationObjects()));
      }

      // Retrieve process instances for work item entries
      if (isRegularUserInBluelineEnv) {
        if (favWorkItemMap != null && favWorkItemMap.size() > 0) {
          try {
            StringBuilder whereClause = new StringBuilder();
            Set<String> mapKeys = favProcessInstanceMap.keySet();
            for (String key : mapKeys) {
              String piId = favProcessInstanceMap.get(key);
              // Process instance ids are written into the where clause as they are, so only ids
              // made of letters, digits and underscores are used. For ids "A1" and "B2" the clause
              // becomes "(g.igz = A1) or (g.igz = B2)".
              if (!isQueryToken(piId)) {
                LOGGER.debug("Process instance id skipped in query: [" + piId + "]");
                continue;
              }
              if (whereClause.length() > 0) {
                whereClause.append(" or ");
              }
              whereClause.append("(g.igz = " + piId + ")");
            }
            IWFSession wfSession = webSession.getWorkflowSession().getWorkflowSession();
            Map<String, IWFProcessInstance> processInstanceMap = new HashMap<>();
            IWFQuerySync wfQuerySync = wfSession.createQuerySync(3);
            if (wfQuerySync != null) {
              if (whereClause.length() > 0) {
                wfQuerySync.setWhereClause(whereClause.toString());
                // No date bounds are set and copies are included, so process instances are found
                // regardless of date and whether or not they are copies.
                wfQuerySync.setStartDate(null);
                wfQuerySync.setEndDate(null);
                wfQuerySync.includeCopies(true);

                IWFItems wfItems = wfQuerySync.execute();

                // Results are indexed by GUID so that each favorite's stored process instance id
                // can be looked up directly.
                for (int nCount = 0; nCount < wfItems.getTotalCount(); nCount++) {
                  IWFProcessInstance processInstance = (IWFProcessInstance) wfItems.getDocument(nCount);
                  if (processInstance != null) {
                    String processInstanceId = processInstance.getGUID();
                    processInstanceMap.put(processInstanceId, processInstance);
                  }
                }
              }

              // Every work item favorite gets an entry, null when its process instance was not
              // found, skipped or never queried. With isPreConfigureBL set, makeClientFavorite
              // treats such a null as a missing process instance and deletes the MRU entry.
              for (String favoriteKey : mapKeys) {
                IWFProcessInstance pi = processInstanceMap.get(favProcessInstanceMap.get(favoriteKey));
                informationObjectMap.put(favoriteKey, pi);
              }

            }

          } catch (BpmLineException e) {
            LOGGER.error("", e);
          }
        }
      }
    } finally {
      LOGGER.debug(logSB.toString());
    }
    return informationObjectMap;
  }

  /**
   * True only when a matching row exists and its id is not blank; an id of only whitespace counts
   * as no match.
   */
  public static boolean ifFavoriteAlreadyExists(final WebSession webSession, final Favorite favorite) throws EvitaWebException {
    boolean exists = false;
    final String id = getIdOfAlreadyExistingFavorite(webSession, favorite, null);
    if (id != null && !id.trim().isEmpty()) {
      exists = true;
    }

    return exists;
  }

  /**
   * Whether root-task search can be offered for the favorite's databases; false without a favorite
   * or result list settings.
   */
  public static boolean isRootTaskSearchOptionAvailable(Favorite favorite, WebSession webSession) {
    if (favorite != null && favorite.getResultListSettings() != null) {
      return BluelineHelper.isRootTaskSearchOptionAvailable(webSession, favorite.getResultListSettings().getDatabaseIds());
    }
    return false;
  }

  /**
   * Starts from the database-level version option and, when a search dialog id is set and resolves
   * to a query class, additionally requires right 16 on that class. An unresolved query class
   * leaves the database result as it is.
   */
  public static boolean isVersionOptionAvailable(final Favorite favorite, final WebSession webSession) {
    if (favorite != null && favorite.getResultListSettings() != null) {
      boolean result = BluelineHelper.isVersionOptionAvailable(webSession, favorite.getResultListSettings().getDatabaseIds());
      String searchDlgId = favorite.getResultListSettings().getSearchDlgId();
      if (searchDlgId != null && !searchDlgId.isEmpty() && result) {
        IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();
        IQueryClass queryClass = documentServer.getQueryClass(searchDlgId, session);
        if (queryClass != null) {
          result &= documentServer.getSecurityManager().hasRight(session, queryClass, 16L);
        }
      }
      return result;
    }
    return false;
  }

  /**
   * Encrypts the action with the session's CubeCrypto and stores it on the client favorite. On
   * failure the error is logged, the plain action only at debug level, and the favorite keeps
   * whatever action it had before.
   */
  public static void setEncryptedFavoriteAction(WebSession webSession, ClientFavorite clientFavorite, String action) {
    final CubeCrypto crypto = webSession.getCubeCrypto(null);

    try {
      clientFavorite.setAction(crypto.encrypt(action));
    } catch (RuntimeException | CryptoException e) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Can't encrypt: [" + action + "]");
      }
      LOGGER.error("Encryption failed.", e);
    }
  }

  /**
   * Reverses setEncryptedFavoriteAction; any failure is logged and yields "", so callers receive
   * an empty action instead of an exception.
   */
  public static String getDecryptedFavoriteAction(final WebSession webSession, final ClientFavorite clientFavorite) {
    final CubeCrypto crypto = webSession.getCubeCrypto(null);
    try {
      return crypto.decrypt(clientFavorite.getAction());
    } catch (RuntimeException | CryptoException e) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Can't decrypt: [" + clientFavorite.getAction() + "]");
      }
      LOGGER.error("Decryption failed.", e);
      return "";
    }
  }

  /**
   * Builds the client view of a favorite: copies every result-list preference, encrypts the
   * action, formats the insertion date, then chooses icon, tooltip and, for MRU entries, a
   * generated name by object type. Returns null for a null favorite, an unavailable document, a
   * workflow type without its session, or an MRU entry deleted because its process instance or
   * task is gone. preLoadedInformationObject usually comes from getInformationObjectsFromDB, and
   * isPreConfigureBL makes it authoritative for work items and tasks.
   */
  public static ClientFavorite makeClientFavorite(final Favorite favorite, final WebSession webSession, final Object preLoadedInformationObject,
      boolean isPreConfigureBL) {
    if (favorite == null) {
      return null;
    }

    Intl localization = webSession.getLocalization();
    int imageId = -1;
    String tooltip = "";

    boolean myProjectFavorite = false;
    final ClientFavorite clientFavorite;
    // MyProjectsObject favorites become MyProjectsTransferObject; the flag later skips the
    // root-task and version option checks for result lists.
    if (favorite instanceof MyProjectsObject) {
      clientFavorite = new MyProjectsTransferObject();
      myProjectFavorite = true;
    } else {
      clientFavorite = new ClientFavorite();
    }

    final ClientFavoritePreferences clientFavoritePreferences = new ClientFavoritePreferences();
    // Result list settings are read without a null check, so every favorite passed here must carry
    // them, whatever its type.
    clientFavoritePreferences.setDatabaseIds(favorite.getResultListSettings().getDatabaseIds());
    clientFavoritePreferences.setDateRangeOption(favorite.getResultListSettings().getDateRange().getValue());

    clientFavoritePreferences.setFrom(favorite.getResultListSettings().getDateFrom());
    clientFavoritePreferences.setStartDateOpen(favorite.getResultListSettings().isStartRangeOpen());
    clientFavoritePreferences.setEndDateOpen(favorite.getResultListSettings().isEndRangeOpen());
    clientFavoritePreferences.setMaxDuration(favorite.getResultListSettings().getMaxSec());
    clientFavoritePreferences.setHitLimit(favorite.getResultListSettings().getHitLimit());
    clientFavoritePreferences.setSearchDlgId(favorite.getResultListSettings().getSearchDlgId());
    clientFavoritePreferences.setResultDlgId(favorite.getResultListSettings().getResultDlgId());
    clientFavoritePreferences.setTo(favorite.getResultListSettings().getDateTo());
    clientFavoritePreferences.setMaximumHits(favorite.getResultListSettings().getMaximumHits());
    clientFavoritePreferences.setHitLimitThreshold(favorite.getResultListSettings().getHitLimitThreshold());
    clientFavoritePreferences.setUserMaxHits(favorite.getResultListSettings().getUserMaxHits());

    clientFavoritePreferences.setCurrentVersionOnly(favorite.getResultListSettings().isSearchForAllVersions());
    clientFavoritePreferences.setRootTaskOnly(favorite.getResultListSettings().isSearchForProcessInstancesOnly());

    // The filter mode is decimal text; makeServerFavoritePreferences and
    // fillFavoritePreferencesBasedOnQueryParameters write an enum ordinal, and Integer.valueOf
    // parses it back here, so non-numeric text throws NumberFormatException. An empty or null mode
    // means no time filter, and range and unit are then not copied.
    if (favorite.getResultListSettings().getFilterMode() != null && !favorite.getResultListSettings().getFilterMode().isEmpty()) {
      clientFavoritePreferences.setTimeFilter(
          TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(favorite.getResultListSettings().getFilterMode())));
      clientFavoritePreferences.setRange(favorite.getResultListSettings().getFilterRange());
      clientFavoritePreferences.setRangeUnit(favorite.getResultListSettings().getFilterRangeUnit());
    } else {
      clientFavoritePreferences.setTimeFilter(TimeFilterIntervalType.NONE);
    }

    clientFavorite.setPreference(clientFavoritePreferences);

    String name = favorite.getName();
    if (name != null) {
      clientFavorite.setName(name);
    }

    clientFavorite.setId(favorite.getID());
    clientFavorite.setType(favorite.getType().getValue());
    // The stored action is encrypted first; the document and work item branches may re-encrypt a
    // corrected action below.
    setEncryptedFavoriteAction(webSession, clientFavorite, favorite.getAction());
    clientFavorite.setAutostart(favorite.isAddToHomePage());

    final String dateFormat = webSession.getUserPreferences().getDateFormat();
    // The formatted insertion date is reused in the generated MRU names, for example "<label>
    // <from> <date>".
    final String favoriteInsertionDate = DateTimeLocale.getDateTime(webSession.getLocalization().getLocale(), favorite.getInsertionDate(),
        dateFormat, true, false);
    clientFavorite.setInsertionDate(favoriteInsertionDate);
    clientFavorite.setFavoriteType(favorite.getFavoriteType());
    WFSession wfSession = (WFSession) webSession.getWorkflowSession().getWorkflowSession();

    // Object types 1, 4, 7 and 8 are the document and folder types, including removed ones. An
    // action such as "abc;5" splits into id "abc" and secondary action ";5"; the semicolon stays
    // in the suffix so that it can be appended unchanged.
    if (favorite.getType() != null && favorite.getType().getValue() == 1
        || favorite.getType().getValue() == 4 || favorite.getType().getValue() == 7
        || favorite.getType().getValue() == 8) {

      try {
        String docID = favorite.getAction();
        String sSecondaryAction = null;
        int index = docID.indexOf(";");
        if (index > -1) {
          docID = favorite.getAction().substring(0, index);
          sSecondaryAction = favorite.getAction().substring(index);
        }
        IDocument document = null;
        if (preLoadedInformationObject instanceof IDocument) {
          document = (IDocument) preLoadedInformationObject;
        }

        // Without a preloaded document, the version matching the session's version identifier is
        // loaded; a load error or a null result returns null, so the entry is hidden from the
        // list.
        if (document == null) {
          LOGGER.debug("Retrieving document skipped from Bulk call[" + docID + "])");

          try {
            document = BluelineHelper.getDocumentVersion(webSession, docID, BluelineHelper.getBluelineVersionIdentifier(webSession));
          } catch (BlueLineException e) {
            LOGGER.error("", e);
            return null;
          }
        }

        if (document == null) {
          LOGGER.debug("Document ID stored as Favorite/MRU is unavailable [" + docID + "]");
          return null;
        }

        // The action is rebuilt from the loaded document's own id plus the page suffix, so the
        // client receives the id of the version actually loaded.
        docID = document.getDocumentID().getID();
        if (sSecondaryAction != null) {
          docID += sSecondaryAction;
        }
        setEncryptedFavoriteAction(webSession, clientFavorite, docID);
        // ----- Update name (only for MRU) -----
        if ("2".equals(favorite.getFavoriteType())) {
          webSession.addMRUDocument(document);

          String docName = DisplayNameHelper.getDisplayName(webSession, document);

          if (docName != null && !"".equals(docName)) {
            clientFavorite.setName(docName);
          } else {
            String from = localization.getLocaleString("TXT_FROM2");
            String name_TXT_FAV_NAME_DOC = localization.getLocaleString("TXT_FAV_NAME_DOC");

            if (BluelineHelper.isFolder(document)) {
              name_TXT_FAV_NAME_DOC = localization.getLocaleString("TXT_FAV_NAME_FOLDER");
            }
            clientFavorite.setName(name_TXT_FAV_NAME_DOC + " " + from + " " + clientFavorite.getInsertionDate());
          }
        }
        clientFavorite.setSearchRetention(document.isRemoved());
        imageId = CubeResultComponent.getImageNameForDocument(document, webSession);
        tooltip = IconTooltipHelper.getOpenLinkTooltipValue(webSession, document, true);
        clientFavorite.setContentLink(BluelineHelper.isContentLink(document));
      } catch (RuntimeException e) {
        LOGGER.error("", e);
      }
    } // Work Item
    else if (favorite.getType().getValue() == 6) {
      if (wfSession == null) {
        return null;
      }

      String method = favorite.getAction();
      String processInstanceID = "";
      String workItemId = "";
      if (method != null) {
        String[] tokens = method.split("&");
        if (tokens != null && tokens.length == 2) {
          processInstanceID = tokens[0];
          workItemId = tokens[1];
        }
      }

      try {
        IWFProcessInstance pi = null;
        boolean ifProcessInstanceExists = false;
        // In preconfigured mode only a preloaded IWFProcessInstance counts as existing; otherwise
        // the workflow session is asked whether the process instance exists and it is then loaded.
        if (isPreConfigureBL) {
          if (preLoadedInformationObject instanceof IWFProcessInstance) {
            pi = (IWFProcessInstance) preLoadedInformationObject;
            ifProcessInstanceExists = true;
          }

        } else {
          ifProcessInstanceExists = wfSession.ifProcessInstanceExists(processInstanceID);
          if (ifProcessInstanceExists) {
            pi = wfSession.getProcessInstance(processInstanceID, false);
          }
        }

        // Only MRU entries whose process instance is gone are deleted. A successful delete hides
        // the entry by returning null; a failed delete is logged and the entry is shown with pi
        // null and icon 99. Regular favorites are never deleted here.
        if (ifProcessInstanceExists == false && favorite.isMRUListEntry()) {
          PreferencesDBManager dbManager = webSession.getUserPreferences().getPreferencesDBManager();
          SQLHelper sqlHelper = dbManager.getSqlHelper();
          if (null != sqlHelper) {
            try {
              LOGGER.debug("MRU: PI [" + processInstanceID + "] not found. Deleting from webCube database. MRU Id[" + favorite.getID() + "]");
              sqlHelper.deleteFavorite(favorite.getID());
              return null;
            } catch (SQLException e) {
              LOGGER.error("Unable to remove MRU", e);
            }

          }
        }

        // ---- Update Name ----
        try {
          if (pi != null) {
            // Update name only if type mru
            if ("2".equals(favorite.getFavoriteType())) {
              String pInstanceName = WorkFlowHelper.getProcessInstanceName(pi);
              clientFavorite.setName(pInstanceName);

            }
          }
        } catch (BpmLineException e) {
          LOGGER.error("error finding pi with id=[" + processInstanceID + "]", e);
        }

        // -------------------
        if (pi != null) {
          // Copies get icon 98, other process instances and missing ones 99.
          if (pi.isCopy()) {
            imageId = 98;
          } else {
            imageId = 99;
          }

          IWFWorkItems nwis = pi.getWorkItems();
          List<String> wi_ids = new ArrayList<>();
          if (nwis != null) {

            for (int i = 0; i < nwis.getCount(); i++) {
              wi_ids.add(nwis.getItem(i).getGUID());
            }

            // When the stored work item still belongs to the process instance, it becomes the only
            // secondary action. Otherwise the action is retargeted to the first current work item
            // and all current ids become secondary actions: stored "p&w9" with items w1 and w2
            // gives action "p&w1" and secondary [w1, w2].
            if (wi_ids.contains(workItemId)) {
              wi_ids.clear();
              wi_ids.add(workItemId);
            } else {
              if (!wi_ids.isEmpty()) {
                setEncryptedFavoriteAction(webSession, clientFavorite, processInstanceID + "&" + wi_ids.get(0));
              }
            }

          }
          if (!wi_ids.isEmpty())

          {
            clientFavorite.setSecondaryAction(wi_ids.toArray(new String[wi_ids.size()]));
          }
        } else {
          imageId = 99;
        }
      } catch (BpmLineException e) {
        LOGGER.error("", e);
      }

    } else if (favorite.getType().getValue() == 3) // Workflow search result
    {
      if (wfSession == null) {
        return null;
      }
      imageId = 97;
      String qryClassName = BluelineHelper.getWFQueryClassName(webSession, favorite.getResultListSettings().getSearchDlgId());

      // Update name only if type mru
      if ("2".equals(favorite.getFavoriteType())) {

        String from = localization.getLocaleString("TXT_FROM2");
        String nameTxt = "";

        if (null != qryClassName && !"".equals(qryClassName)) {
          nameTxt = localization.getLocaleString("TXT_FAV_NAME_SEARCHRESULT") + " " + qryClassName + " " + from + " "
              + clientFavorite.getInsertionDate();
        } else {
          nameTxt = localization.getLocaleString("TXT_FAV_NAME_WFSEARCHRESULT") + " " + from + " " + clientFavorite.getInsertionDate();
        }

        clientFavorite.setName(nameTxt);
      }

    }

    else if (favorite.getType().getValue() == 2
        || favorite.getType().getValue() == 5) // Document search result
    {
      imageId = 17;
      tooltip = localization.getLocaleString("TXT_RESULTLIST");
      setEncryptedFavoriteAction(webSession, clientFavorite, favorite.getAction());
      // Update name only if type is mru
      if ("2".equals(favorite.getFavoriteType())) {
        String sQueryClassName = BluelineHelper.getQueryClassName(webSession, favorite.getResultListSettings().getSearchDlgId());

        if (null != sQueryClassName && !"".equals(sQueryClassName)) {
          String from = localization.getLocaleString("TXT_FROM2");
          String nameTxt = localization.getLocaleString("TXT_FAV_NAME_SEARCHRESULT") + " " + sQueryClassName + " " + from + " "
              + clientFavorite.getInsertionDate();
          clientFavorite.setName(nameTxt);
        } else {
          String from = localization.getLocaleString("TXT_FROM2");
          String nameTxt = localization.getLocaleString("TXT_FAV_NAME_DOCSEARCHRESULT") + " " + from + " " + clientFavorite.getInsertionDate();
          clientFavorite.setName(nameTxt);
        }
      }

      // The root-task and version options depend on the stored databases and search dialog, and
      // they are computed only for favorites that are not My Projects favorites.
      if (!myProjectFavorite) {
        clientFavoritePreferences.setSearchForRootTasksPossible(isRootTaskSearchOptionAvailable(favorite, webSession));
        clientFavoritePreferences.setSearchForAllVersionsPossible(isVersionOptionAvailable(favorite, webSession));
      }

    } else {
      // Workbaskets return null when their workflow backend is missing: a workbasket the
      // ClientFavorite reports as a Doxis one with workflow enabled needs wfSession, and a CSB
      // workbasket needs the CSB workflow service.
      if (clientFavorite.isWorkbasket()) {
        if ((clientFavorite.isDoxisWorkbasket()) && (webSession.getWorkflowSession().isWorkFlowEnabled())) {
          if (wfSession == null) {
            return null;
          }
        }

        if (clientFavorite.isCSBWorkbasket()) {
          if (webSession.getWorkflowSessionCSB().getWorkflowService() == null) {
            return null;
          }
        }

        imageId = GuiMaskHelper.getImageIdByType(clientFavorite.getType());

      } else if (favorite.getType().getValue() == 10) {

        if (webSession.getWorkflowSessionCSB().getWorkflowService() == null) {
          return null;
        }

        String method = favorite.getAction();
        String taskId = "";
        if (method != null) {
          String[] tokens = method.split("&");
          if (tokens != null && tokens.length == 2) {

            taskId = tokens[1];
          }
        }
        try {
          ITask task = null;
          boolean exists = false;
          if (isPreConfigureBL) {
            if (preLoadedInformationObject instanceof ITask) {
              task = (ITask) preLoadedInformationObject;
              exists = true;
            }
          } else {
            // Outside preconfigured mode the task is loaded directly and counted as existing
            // whatever getTask returns, so only the preconfigured path can delete a task MRU
            // entry.
            task = BluelineHelper.getTask(webSession, null, taskId);
            exists = true;
          }

          if (exists == false && favorite.isMRUListEntry()) {
            PreferencesDBManager dbManager = webSession.getUserPreferences().getPreferencesDBManager();
            SQLHelper sqlHelper = dbManager.getSqlHelper();
            if (null != sqlHelper) {
              try {
                LOGGER.debug("MRU: Task [" + taskId + "] not found. Deleting from webCube database. MRU Id[" + favorite.getID() + "]");
                sqlHelper.deleteFavorite(favorite.getID());
                return null;
              } catch (SQLException e) {
                LOGGER.error("Unable to remove MRU", e);
              }

            }
          }

          if (task != null) {
            // Only MRU entries take the task's display name; regular favorites keep their saved
            // name.
            if (favorite.isMRUListEntry())
            // Update name
            {
              String tName = DisplayNameHelper.getDisplayName(webSession, task);
              clientFavorite.setName(tName);
            }
          }

          imageId = getTaskImageType(task);
          tooltip = webSession.getLocalization().getLocaleString("TXT_TOOLTIP_TASK");
        } catch (RuntimeException e) {
          LOGGER.error("", e);
        }

      } else {
        imageId = GuiMaskHelper.getImageIdByType(clientFavorite.getType());
      }
    }

    // -1 means no branch chose an icon; asking for the document image with a null document
    // supplies the default.
    if (imageId == -1) {
      imageId = CubeResultComponent.getImageNameForDocument(null, webSession);
    }
    clientFavorite.setImageId(imageId);
    clientFavorite.setTooltip(tooltip);

    try {
      // A stored custom icon wins. Otherwise the decrypted action and type are resolved like a
      // mask favorite, and index 1 of that result, when present and non-empty, becomes the icon.
      if (null != favorite.getCustomIconID() && !"".equals(favorite.getCustomIconID())) {
        clientFavorite.setCustomIconID(favorite.getCustomIconID());
      } else {
        final CrossVector<String> result = FavoriteHelper.buildContentNameForMaskObject(webSession,
            getDecryptedFavoriteAction(webSession, clientFavorite), clientFavorite.getType());
        if (result != null && result.size() > 1) {
          String result1 = result.get(1);

          if (result1 != null && !"".equals(result1)) {
            clientFavorite.setCustomIconID(result1);
          }
        }

      }
    } catch (EvitaWebException e) {
      LOGGER.error("no customicon exist", e);
    }

    return clientFavorite;
  }

  /**
   * Builds a ClientFavorite straight from a loaded object, without a database row: folders become
   * type 4, tasks type 10, other documents type 1, and anything else null. The folder test comes
   * before the plain IDocument test and casts to IDocument, so folders reach this method as
   * IDocument instances. No id or favorite type is set, and a blank display name falls back to a
   * localized label for the type.
   */
  public static ClientFavorite makeClientFavorite(final WebSession webSession, final IInformationObject informationObject) {
    if (informationObject == null) {
      return null;
    }
    int type;
    int imageId;
    String tooltip;
    String name;
    boolean isContentLink = false;
    boolean isRemoved;

    if (BluelineHelper.isFolder(informationObject)) {
      type = 4;
      IDocument doc = (IDocument) informationObject;
      imageId = CubeResultComponent.getImageNameForDocument(doc, webSession);
      isRemoved = doc.isRemoved();
      tooltip = IconTooltipHelper.getOpenLinkTooltipValue(webSession, doc, true);
    } else if (BluelineHelper.isTask(informationObject)) {
      type = 10;
      imageId = getTaskImageType((ITask) informationObject);
      isRemoved = false;
      tooltip = webSession.getLocalization().getLocaleString("TXT_TOOLTIP_TASK");
    }

    else if (informationObject instanceof IDocument) {
      type = 1;
      IDocument doc = (IDocument) informationObject;
      imageId = CubeResultComponent.getImageNameForDocument(doc, webSession);
      isRemoved = doc.isRemoved();
      tooltip = IconTooltipHelper.getOpenLinkTooltipValue(webSession, doc, true);
      isContentLink = BluelineHelper.isContentLink(doc);
    } else {
      return null;
    }

    ClientFavorite clientFavorite = new ClientFavorite();
    setEncryptedFavoriteAction(webSession, clientFavorite, informationObject.getDocumentID().getID());
    clientFavorite.setImageId(imageId);
    clientFavorite.setTooltip(tooltip);
    clientFavorite.setType(type);
    clientFavorite.setSearchRetention(isRemoved);
    clientFavorite.setContentLink(isContentLink);
    name = DisplayNameHelper.getDisplayName(webSession, informationObject);
    if (name == null || name.isEmpty()) {
      if (type == 4) {
        name = webSession.getLocalization().getLocaleString("TXT_FOLDER");
      } else if (type == 10) {
        name = webSession.getLocalization().getLocaleString("TXT_WORKITEM");
      } else if (type == 1) {
        name = webSession.getLocalization().getLocaleString("TXT_TAB_LABEL_DOCUMENT");
      } else {
        name = ""; // should not be possible
      }
    }
    clientFavorite.setName(name);

    return clientFavorite;
  }

  /**
   * Rebuilds a Favorite from one user_favorites row, given as a map from column name to text. Name
   * and action are decoded, an unparseable object type becomes -1 for getFavoriteType, and
   * insertiontimes is parsed with parseDate. Result-list preferences are restored only for types
   * 5, 2 and 3, with unparseable numbers falling back to defaults.
   */
  public static Favorite makeFavorite(WebSession webSession, Map<String, String> databaseFavoriteRow) {
    String nsName = EvitaWebHelper.decode(databaseFavoriteRow.get("name"));
    String nsObjecttype = databaseFavoriteRow.get("objecttype");
    String nsRangetype = databaseFavoriteRow.get("rangetype");
    String nsNfrom = databaseFavoriteRow.get("nfrom");
    String nsNto = databaseFavoriteRow.get("nto");
    String nsDuration = databaseFavoriteRow.get("duration");
    String nsHitLimit = databaseFavoriteRow.get("maxhits");
    String nsDbids = databaseFavoriteRow.get("dbids");
    String nsSearchDlgId = databaseFavoriteRow.get("searchdlgid"); // query id
    String nsResultDlgId = databaseFavoriteRow.get("resultdlgid");
    String nsFavoriteType = databaseFavoriteRow.get("favoritetype");
    String nsObjectid = databaseFavoriteRow.get("objectid");
    String nsAction = EvitaWebHelper.decode(databaseFavoriteRow.get("action"));
    String nsUserMaxHits = databaseFavoriteRow.get("usermaxhits");
    String nsHitLimitThreshold = databaseFavoriteRow.get("hitlimitthreshold");
    String nsMaximumHits = databaseFavoriteRow.get("maximumhits");
    String nsDateFromOpen = databaseFavoriteRow.get("startdateopen");
    String nsDateToOpen = databaseFavoriteRow.get("enddateopen");
    String nsAutostart = databaseFavoriteRow.get("autostart");
    String nsFilterMode = databaseFavoriteRow.get("filtermode");
    String nsFilterRange = databaseFavoriteRow.get("filterrange");
    String nsFilterRangeUnit = databaseFavoriteRow.get("filterrangeunit");

    int objecttype = -1;
    try {
      objecttype = Integer.parseInt(nsObjecttype);
    } catch (NumberFormatException e) {
      LOGGER.debug("", e);
    }

    Favorite favorite = new Favorite(webSession);
    favorite.setName(nsName);
    favorite.setAction(nsAction);
    favorite.setType(getFavoriteType(objecttype));
    favorite.setFavoriteType(nsFavoriteType);
    favorite.setId(nsObjectid);
    favorite.setVisible(true);
    favorite.setAddToHomePage(Boolean.parseBoolean(nsAutostart));
    favorite.setInsertiondate(parseDate(databaseFavoriteRow.get("insertiontimes")));

    // Update preferences for result list types
    if (favorite.getType().getValue() == 5 || favorite.getType().getValue() == 2
        || objecttype == 3) {
      // Defaults used when a column is missing or not numeric: hit limit 100, duration 30, other
      // counters 0 and range type USE_RANGE. A maxhits value of "" therefore leaves the hit limit
      // at 100.
      int hitLimit = 100;
      long maxSec = 30;
      int rangeType = 0;
      int ns_hitlimitthreshold = 0;
      int ns_usermaxhits = 0;
      int ns_maximumhits = 0;

      rangeType = IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue();

      try {
        hitLimit = Integer.parseInt(nsHitLimit);
      } catch (NumberFormatException e) {
        LOGGER.debug("", e);
      }

      try {
        maxSec = Long.parseLong(nsDuration);
      } catch (NumberFormatException e) {
        LOGGER.debug("", e);
      }

      try {
        rangeType = Integer.parseInt(nsRangetype);
      } catch (NumberFormatException e) {
        LOGGER.debug("", e);
      }

      Date nfrom = Favorite.getDate(nsNfrom);
      Date nto = Favorite.getDate(nsNto);
      // The dbids value is split on "#", so "a#b" becomes ["a", "b"]; a null column gives a null
      // array.
      String[] ns_ids = getDbIdsFromFavoritePreferenceStringValue(nsDbids);

      try {
        ns_usermaxhits = Integer.parseInt(nsUserMaxHits);
      } catch (NumberFormatException e) {
        LOGGER.debug("", e);
      }

      try {
        ns_hitlimitthreshold = Integer.parseInt(nsHitLimitThreshold);
      } catch (NumberFormatException e) {
        LOGGER.debug("", e);
      }

      try {
        ns_maximumhits = Integer.parseInt(nsMaximumHits);
      } catch (NumberFormatException e) {
        LOGGER.debug("", e);
      }

      boolean b_datefromopen = Boolean.parseBoolean(nsDateFromOpen);
      boolean b_datetoopen = Boolean.parseBoolean(nsDateToOpen);

      if (favorite.getResultListSettings() != null) {
        FavoritePreference prefrences = favorite.getResultListSettings();
        prefrences.setMaxSec(maxSec);
        prefrences.setHitLimit(hitLimit);
        prefrences.setDateFrom(nfrom);
        prefrences.setDateTo(nto);
        prefrences.setStartRangeOpen(b_datefromopen);
        prefrences.setEndRangeOpen(b_datetoopen);
        prefrences.setDateRange(getFavSearchPreferences(rangeType));
        prefrences.setDatabaseIds(ns_ids);
        prefrences.setSearchDlgId(nsSearchDlgId);
        prefrences.setResultDlgId(nsResultDlgId);

        prefrences.setUserMaxHits(ns_usermaxhits);
        prefrences.setHitLimitThreshold(ns_hitlimitthreshold);
        prefrences.setMaximumHits(ns_maximumhits);

        // The roottaskoption and versionoption columns are parsed with Boolean.parseBoolean, so a
        // missing column yields false.
        prefrences.setSearchForProcessInstancesOnly(Boolean.parseBoolean(databaseFavoriteRow.get("roottaskoption")));
        prefrences.setSearchForAllVersions(Boolean.parseBoolean(databaseFavoriteRow.get("versionoption")));

        prefrences.setFilterMode(nsFilterMode);
        prefrences.setFilterRange(nsFilterRange);
        prefrences.setFilterRangeUnit(nsFilterRangeUnit);
        // Must run after the stored dates are set, because a relative filter mode replaces them.
        updatePreferenceBasedOnFilterMode(webSession, prefrences);
      }
    }

    return favorite;
  }

  /**
   * For a filter mode other than NONE or CUSTOM, replaces the stored date window with one that
   * ends today; both ends are then marked closed. The range is the stored range when it maps to an
   * integer, else the search dialog's default range, else 3. The unit is the stored unit, else the
   * dialog's unit, else SearchComponent.DEFAULT_RANGE_UNIT. Example: range "7" with an unreadable
   * unit and no dialog gives a start seven default units back.
   */
  private static void updatePreferenceBasedOnFilterMode(WebSession webSession, FavoritePreference prefrences) {

    if (prefrences.getFilterMode() != null && !prefrences.getFilterMode().isEmpty()) {
      TimeFilterIntervalType timeFilterInt = TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(prefrences.getFilterMode()));
      if (!TimeFilterIntervalType.NONE.equals(timeFilterInt) && !TimeFilterIntervalType.CUSTOM.equals(timeFilterInt)) {
        IQueryDlg qDlg = BluelineHelper.getQueryDialogFromSearchDialogId(prefrences.getSearchDlgId(), webSession);

        int rangeFrom = 3;
        Integer range = ResultListFilterMapper.getFilterRangeInteger(prefrences.getFilterRange());
        if (range != null) {
          rangeFrom = range;
        } else if (qDlg != null) {
          rangeFrom = qDlg.getSearchRange();
        }

        EnumFilterRangeUnit unit = SearchComponent.DEFAULT_RANGE_UNIT;
        EnumFilterRangeUnit rangeUnit = ResultListFilterMapper.getFilterRangeUnitFromString(prefrences.getFilterRangeUnit());
        if (rangeUnit != null) {
          unit = rangeUnit;
        } else if (qDlg != null) {
          unit = ResultListFilterMapper.getRangeUnitFromInteger(qDlg.getSearchUnit(), SearchComponent.DEFAULT_RANGE_UNIT);
        }
        prefrences.setDateFrom(ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(timeFilterInt, rangeFrom, unit));
        prefrences.setDateTo(ResultListFilterMapper.getTodaysDate());
        prefrences.setStartRangeOpen(false);
        prefrences.setEndRangeOpen(false);
      }
    }
  }

  /**
   * Maps a stored object type number to its enum constant. The closing loop covers every constant,
   * so the explicit checks only decide the result when two constants share a value; a number no
   * constant has returns UNKNOWN.
   */
  public static IFavorite.EnumFavoriteType getFavoriteType(int favType) {

    if (IFavorite.EnumFavoriteType.DOCUMENT.getValue() == favType) {
      return IFavorite.EnumFavoriteType.DOCUMENT;
    }

    if (IFavorite.EnumFavoriteType.FOLDER.getValue() == favType) {
      return IFavorite.EnumFavoriteType.FOLDER;
    }

    if (IFavorite.EnumFavoriteType.FOLDERRETENTION.getValue() == favType) {
      return IFavorite.EnumFavoriteType.FOLDERRETENTION;
    }

    if (IFavorite.EnumFavoriteType.RESULTLIST.getValue() == favType) {
      return IFavorite.EnumFavoriteType.RESULTLIST;
    }

    if (IFavorite.EnumFavoriteType.DOCUMENTRETENTION.getValue() == favType) {
      return IFavorite.EnumFavoriteType.DOCUMENTRETENTION;
    }

    if (IFavorite.EnumFavoriteType.RETENTIONSEARCHRESULT.getValue() == favType) {
      return IFavorite.EnumFavoriteType.RETENTIONSEARCHRESULT;
    }

    if (IFavorite.EnumFavoriteType.TASK.getValue() == favType) {
      return IFavorite.EnumFavoriteType.TASK;
    }

    if (IFavorite.EnumFavoriteType.WORKITEMSRESULTLIST.getValue() == favType) {
      return IFavorite.EnumFavoriteType.WORKITEMSRESULTLIST;
    }

    if (IFavorite.EnumFavoriteType.WBBPMPERSONAL.getValue() == favType) {
      return IFavorite.EnumFavoriteType.WBBPMPERSONAL;
    }

    if (IFavorite.EnumFavoriteType.WORKITEM.getValue() == favType) {
      return IFavorite.EnumFavoriteType.WORKITEM;
    }

    if (IFavorite.EnumFavoriteType.WBBPMFOREIGNWORKBASKET.getValue() == favType) {
      return IFavorite.EnumFavoriteType.WBBPMFOREIGNWORKBASKET;
    }

    if (IFavorite.EnumFavoriteType.WBBPMGROUP.getValue() == favType) {
      return IFavorite.EnumFavoriteType.WBBPMGROUP;
    }

    if (IFavorite.EnumFavoriteType.WBBPMROLE.getValue() == favType) {
      return IFavorite.EnumFavoriteType.WBBPMROLE;
    }

    if (IFavorite.EnumFavoriteType.WBBPMUNIT.getValue() == favType) {
      return IFavorite.EnumFavoriteType.WBBPMUNIT;
    }

    if (IFavorite.EnumFavoriteType.FILINGENVIRONMENT.getValue() == favType) {
      return IFavorite.EnumFavoriteType.FILINGENVIRONMENT;
    }

    if (IFavorite.EnumFavoriteType.FILINGRECORDONLY.getValue() == favType) {
      return IFavorite.EnumFavoriteType.FILINGRECORDONLY;
    }

    if (IFavorite.EnumFavoriteType.SEARCHCLASS.getValue() == favType) {
      return IFavorite.EnumFavoriteType.SEARCHCLASS;
    }

    for (IFavorite.EnumFavoriteType type : IFavorite.EnumFavoriteType.values()) {
      if (type.getValue() == favType) {
        return type;
      }
    }

    return IFavorite.EnumFavoriteType.UNKNOWN;
  }

  /**
   * Only the two to-today variants are recognized; every other number, including unknown ones,
   * yields USE_RANGE.
   */
  public static IResultListFavoriteSettings.EnumDateRange getFavSearchPreferences(int i) {

    if (IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue() == i) {
      return IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE;
    }

    if (IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE.getValue() == i) {
      return IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE;
    }

    return IResultListFavoriteSettings.EnumDateRange.USE_RANGE;
  }

  /**
   * Converts a client favorite back into a server Favorite. createNewFavorite is used and its id
   * is then replaced with the client's id. The action is decrypted, so a failed decryption leaves
   * "". The custom icon and insertion date are not taken over from the client object.
   */
  public static Favorite makeServerFavorite(WebSession webSession, ClientFavorite clientFavorite) {
    Favorite favorite = Favorite.createNewFavorite(webSession);
    favorite.setAction(getDecryptedFavoriteAction(webSession, clientFavorite));
    favorite.setId(clientFavorite.getId());
    favorite.setName(clientFavorite.getName());
    favorite.setType(getFavoriteType(clientFavorite.getType()));
    favorite.setFavoriteType(clientFavorite.getFavoriteType());
    favorite.setLayoutObject(clientFavorite.getLayoutObject());
    favorite.setAddToHomePage(clientFavorite.isAutostart());
    favorite.setPreference(makeServerFavoritePreferences(clientFavorite));
    return favorite;
  }

  /**
   * Copies the client preferences field by field. For My Projects transfer objects the search
   * dialog id stays unset. The time filter is stored as its ordinal in text form, for example "2"
   * for the third constant, and "" when no filter is given.
   */
  public static FavoritePreference makeServerFavoritePreferences(final ClientFavorite clientFavorite) {
    ClientFavoritePreferences clientFavoritePreference = clientFavorite.getPreference();
    FavoritePreference favoritePreference = new FavoritePreference();
    favoritePreference.setDatabaseIds(clientFavoritePreference.getDatabaseIds());
    favoritePreference.setDateRange(getFavSearchPreferences(clientFavoritePreference.getDateRangeOption()));

    favoritePreference.setDateFrom(clientFavoritePreference.getFrom());
    favoritePreference.setMaxSec(clientFavoritePreference.getMaxDuration());
    favoritePreference.setHitLimit(clientFavoritePreference.getHitLimit());
    if (!(clientFavorite instanceof MyProjectsTransferObject)) {
      favoritePreference.setSearchDlgId(clientFavoritePreference.getSearchDlgId());
    }
    favoritePreference.setResultDlgId(clientFavoritePreference.getResultDlgId());
    favoritePreference.setDateTo(clientFavoritePreference.getTo());
    favoritePreference.setUserMaxHits(clientFavoritePreference.getUserMaxHits());
    favoritePreference.setHitLimitThreshold(clientFavoritePreference.getHitLimitThreshold());
    favoritePreference.setMaximumHits(clientFavoritePreference.getMaximumHits());
    favoritePreference.setStartRangeOpen(clientFavoritePreference.isStartDateOpen());
    favoritePreference.setEndRangeOpen(clientFavoritePreference.isEndDateOpen());
    favoritePreference.setSearchForProcessInstancesOnly(clientFavoritePreference.isRootTaskOnly());
    favoritePreference.setSearchForAllVersions(clientFavoritePreference.isCurrentVersionOnly());
    String timeFilter = "";
    if (clientFavoritePreference.getTimeFilter() != null) {
      timeFilter = String.valueOf(clientFavoritePreference.getTimeFilter().ordinal());
    }
    favoritePreference.setFilterMode(timeFilter);
    favoritePreference.setFilterRange(clientFavoritePreference.getRange());
    favoritePreference.setFilterRangeUnit(clientFavoritePreference.getRangeUnit());

    return favoritePreference;
  }

  /**
   * Stores a document or folder favorite and chooses the object type: 1 for a document, 7 for a
   * removed document, 4 for a folder and 8 for a removed folder. A removed folder first gets 7,
   * then 4, and ends with 8. A non-null page is appended as ";page", and a null document stores
   * nothing and returns null.
   */
  public static Favorite storeDocumentAsFavorite(WebSession webSession, IDocument document, String sFavoriteName, String sPage,
      boolean isMru, String customIcon) throws EvitaWebException {

    int doctype = 1;

    if (document != null) {
      String docID = document.getDocumentID().getID();

      if (document.isRemoved()) {
        doctype = 7;
      }

      if (BluelineHelper.isFolder(document)) {
        // target is always a folder retention or a folder, never a document
        doctype = 4;

        if (document.isRemoved()) {
          doctype = 8;
        }
      }
      if (sPage != null) {
        docID += ";" + sPage;
      }

      return storeFavorite(webSession, isMru, sFavoriteName, docID, doctype, customIcon);
    }

    return null;

  }

  /**
   * Stores a favorite for a dragged or selected object. The type is a drag or mask type, not the
   * stored object type: the types in isDragModeDocumentOrFolder load a document, 4 loads a
   * workflow work item stored as object type 6, 30 loads a task stored as type 10, and every other
   * type is stored with the id as action. A non-empty result supplies the name at index 0 and the
   * custom icon at index 1.
   */
  public static Favorite storeInformationObjectAsFavorite(WebSession webSession, String docID, String name, CrossVector<String> result, int type)
      throws EvitaWebException {
    Favorite favorite = null;
    String sCustomIcon = "";
    String sFavoriteName = "";
    String dsId = docID;
    if (result != null && !result.isEmpty()) {
      sFavoriteName = result.get(0);
      if (result.size() > 1) {
        sCustomIcon = result.get(1);
      }
    }

    if (isDragModeDocumentOrFolder(type)) {

      String sPage = null;
      // Case Add to Favorites for Search Result Document
      if (type == 12) {
        String[] docInfo = dsId.split(";");
        dsId = docInfo[0];
        sPage = docInfo[1];
      }

      IDocument document = BluelineHelper.getDocument(webSession, name, dsId);
      favorite = storeDocumentAsFavorite(webSession, document, sFavoriteName, sPage, false, sCustomIcon);

    } else {
      if (type == 4) {

        IWFSession wfSession = webSession.getWorkflowSession().getWorkflowSession();
        IWFWorkItem iwfWorkItem;
        try {
          iwfWorkItem = wfSession.getWorkItem(dsId);
        } catch (BpmLineException e) {
          throw new EvitaWebException(e);
        }
        favorite = storeWorkItemAsFavorite(webSession, iwfWorkItem, sFavoriteName, false);
      } else {
        if (type == 30) {
          ITask task = BluelineHelper.getTask(webSession, null, dsId);
          favorite = storeTaskAsFavorite(webSession, task, sFavoriteName, false);
        } else {

          // When no name was supplied, mask-type favorites take their name and icon from the mask
          // metadata, the same lookup makeClientFavorite uses.
          if (sFavoriteName == null || sFavoriteName.isEmpty()) {
            CrossVector<String> sFromActionResult = FavoriteHelper.buildContentNameForMaskObject(webSession, dsId, type);
            if (sFromActionResult != null && !sFromActionResult.isEmpty()) {
              sFavoriteName = sFromActionResult.get(0);
              if (sFromActionResult.size() > 1) {
                sCustomIcon = sFromActionResult.get(1);
              }
            }
          }

          favorite = storeFavorite(webSession, false, sFavoriteName, dsId, type, sCustomIcon);

        }
      }
    }

    return favorite;
  }

  /**
   * Writes a favorite on one connection named "Fav4", closed in the finally block. MRU entries
   * that are not cached as database entries either refresh an identical existing row's timestamp
   * and layout or are inserted; cached ones are deleted and inserted again. Regular favorites
   * optionally skip known duplicates, update the row with the same user, favorite type and object
   * id, or are inserted. Every MRU insert is followed by trimming the MRU list.
   */
  public static void updateFavoriteInDB(final WebSession webSession, final Favorite favorite, boolean bCheckIfFavoriteAlreadyExists)
      throws EvitaWebException {
    PreferencesDBManager prefsDBmgr = webSession.getEvitaWebSession().getPreferencesDBManager();
    String userid = webSession.getUserPreferences().getUserId();
    boolean bFavoriteExists = false;
    Connection connection = null;
    DBTable table = Database.getTable("user_favorites");
    try {
      connection = prefsDBmgr.getConnection("Fav4");
      String idOfExistingFavorite = null;
      String favoriteId = favorite.getID();
      if (favorite.isMRUListEntry()) {

        // A cached database entry with this id is deleted and inserted again below, giving it a
        // new insertion time and moving it to the top of the newest-first order.
        Favorite fromDb = webSession.getCache().getUserFavorites().getDBEntryById(favorite.getID());
        if (fromDb == null) {
          // MRU is not in cache so update it in DB, if same MRU is present in db then update last access time for it
          idOfExistingFavorite = getIdOfAlreadyExistingFavorite(webSession, favorite, connection);
          if (idOfExistingFavorite == null || idOfExistingFavorite.trim().isEmpty()) {
            // MRU with same link not there in DB . So ready to save
          } else {
            FavoriteObject fo = getFavoriteForDB(webSession, favorite);
            // The existing row keeps its id, gets the current time as insertion time and takes the
            // other fields from this favorite; its layout is then stored under that id and object
            // type.
            prefsDBmgr.getSqlHelper().updateExistingMRUEntry(idOfExistingFavorite, fo, DateHelper.formatDateForDbTimestamp(new Date()),
                connection);

            LayoutObject lo = favorite.getLayoutObject();
            // Update tablelayout for MRU from the grid
            if (lo != null) {
              lo.setObjectId(idOfExistingFavorite);
              lo.setType(favorite.getType().getValue());
              prefsDBmgr.getSqlHelper().insertOrUpdateLayout(lo, userid, connection);
            }

            return;
          }
        } else {
          // If the MRU is in cache just delete the old one from DB
          prefsDBmgr.getSqlHelper().deleteFavorite(favoriteId);
        }
      } else {

        // With the duplicate check on, an identical favorite already present makes the call a
        // no-op.
        if (bCheckIfFavoriteAlreadyExists) {
          idOfExistingFavorite = getIdOfAlreadyExistingFavorite(webSession, favorite, connection);

          if (idOfExistingFavorite != null && !idOfExistingFavorite.isEmpty()) {
            return;
          }
        }

        // Bound parameters are used for user id, favorite type and object id; a hit means this
        // favorite was stored before and gets updated instead of inserted.
        String sSelectQuery = "select " + "userid" + " from " + table.getName() + " where " + "userid" + "=? and " + "favoritetype" + "=? and "
            + "objectid" + "=?";
        SQLHelper.SafePreparedStatement statement = null;
        try {
          statement = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper()
              .getSafePreparedStatement(sSelectQuery, connection);

          try (ResultSet res = statement.executeSelect(userid, favorite.getFavoriteType(), favoriteId);) {
            if (res.next()) {
              bFavoriteExists = true;
            }
          }
        } finally {
          // The statement is closed even when the select fails, while the ResultSet is closed by
          // the try-with-resources block.
          if (statement != null) {
            statement.closeStatementSilently();
          }
        }
        if (bFavoriteExists) {
          FavoriteObject fo = getFavoriteForDB(webSession, favorite);
          webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().updateFavoriteOrMRUEntry(fo, connection);
          return;
        }
      }

      FavoriteObject fofd = getFavoriteForDB(webSession, favorite);
      webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().insertFavoriteOrMRUEntry(fofd, connection);
      // Only MRU inserts trim the list; regular favorites have no count limit here.
      if ("2".equals(favorite.getFavoriteType())) {
        deleteLastRecentlyUsed(webSession, connection, prefsDBmgr, table, userid);
      }
    } catch (SQLException e) {
      throw new EvitaWebException(e);
    } finally {
      prefsDBmgr.silentCloseConnection(connection, "Fav4");
    }
  }

  /**
   * Adds favoriteId → information object id when the user may search the object's database. The id
   * is the task id for type 10, the part before ";" for folders, and the whole decoded action
   * otherwise. A database unknown to the session is added without checks; a known one needs both
   * rights the log names normal search (4) and retention search (4096), and an id that DocumentID
   * cannot parse is skipped.
   */
  private static void addDocIdToMap(Map<String, String> documentIDs, Map<String, String> dbFavorite, String sObjectType, WebSession webSession,
      boolean isMRUView, StringBuilder logSB) {
    ISession session = webSession.getDMSSession().getSession();
    IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
    String favoriteId = dbFavorite.get("objectid");
    String informationObjectId;
    if (sObjectType.equals(String.valueOf(10))) {
      informationObjectId = getInfoObjIdForTask(dbFavorite);
    } else if (sObjectType.equals(String.valueOf(4)) || sObjectType.equals(String.valueOf(8))) {
      informationObjectId = getInfoObjIdForFolder(dbFavorite);
    } else {
      informationObjectId = EvitaWebHelper.decode(dbFavorite.get("action"));
    }

    DocumentID di;

    try {
      di = new DocumentID(informationObjectId);
    } catch (BlueLineException e) {
      LOGGER.error("", e);
      return;
    }

    String databaseName = di.getDatabaseName();
    IDatabase dbName = session.getDatabaseByName(databaseName);

    if (dbName != null) {
      boolean normal = documentServer.getSecurityManager().hasRight(session, dbName, 4L);
      boolean retention = documentServer.getSecurityManager().hasRight(session, dbName, 4096L);
      if (!(normal && retention)) {
        logSB.append("\n").append(isMRUView ? "MRU" : "Favorite").append(":Informationobject Id:[").append(informationObjectId)
            .append("] explicitly skipped in call. Reason:[");

        if (!normal) {
          logSB.append("No search allowed in DB[:" + databaseName);
        } else {
          if (!retention) {
            logSB.append("No search allowed in Retention DB[:" + databaseName);
          }
        }
        logSB.append("]]");
        return;
      }
    }
    documentIDs.put(favoriteId, informationObjectId);
  }

  /**
   * Splits the action "processInstance&workItem" into two maps keyed by favorite id. A malformed
   * action stores "" for both, and isQueryToken then keeps the empty process instance id out of
   * the workflow query.
   */
  private static void addWorkItemAndPiIdToMap(Map<String, String> nwis, Map<String, String> np, Map<String, String> dbFavorite) {
    String favoriteId = dbFavorite.get("objectid");

    String method = EvitaWebHelper.decode(dbFavorite.get("action"));
    String processInstanceID = "";
    String workItemId = "";
    if (method != null) {
      String[] tokens = method.split("&");
      if (tokens != null && tokens.length == 2) {
        processInstanceID = tokens[0];
        workItemId = tokens[1];
      }
    }

    nwis.put(favoriteId, workItemId);
    np.put(favoriteId, processInstanceID);
  }

  /**
   * Returns the display name and optional icon of the first archive class with the given id, or
   * null when the environment has no classes or none matches.
   */
  private static CrossVector<String> buildContentNameForFilingArchiveClass(FilingEnvironmentObject fileEnv, String archiveClassId) {
    CrossVector<String> result = new CrossVector<>();
    ArchiveClass[] archiveClasses = fileEnv.getArchiveClasses();
    if (archiveClasses != null) {
      for (ArchiveClass archiveClass : archiveClasses) {
        if (archiveClass.getId().equals(archiveClassId)) {
          result.add(archiveClass.getDisplayName());
          if (archiveClass.getCustomIconID() != null && !archiveClass.getCustomIconID().isEmpty()) {
            result.add(archiveClass.getCustomIconID());
          }
          return result;
        }
      }
    }
    return null;
  }

  /**
   * Only the environment with the matching id is examined; types 18, 41 and 42 search its archive
   * classes and 21 its records. A failed lookup or another type continues the loop and ends in
   * null.
   */
  private static CrossVector<String> buildContentNameForFilingArchiveClassOrRecord(final int actionWebSessionMaskType,
      FilingEnvironmentObject[] aFilingEnvironments, String sFilingEnvironmentId, String record_Or_ArchiveClassId_actionWebSessionMaskType) {
    for (FilingEnvironmentObject filingEnvironment : aFilingEnvironments) {
      if (filingEnvironment.getId().equals(sFilingEnvironmentId)) {
        if (18 == actionWebSessionMaskType || 41 == actionWebSessionMaskType || 42 == actionWebSessionMaskType) {
          return buildContentNameForFilingArchiveClass(filingEnvironment, record_Or_ArchiveClassId_actionWebSessionMaskType);
        } else if (21 == actionWebSessionMaskType) {
          return buildContentNameForFilingRecord(filingEnvironment, record_Or_ArchiveClassId_actionWebSessionMaskType);
        }
      }
    }
    return null;
  }

  /**
   * Returns the name and optional icon of the filing environment whose id equals the action, or
   * null when none matches.
   */
  private static CrossVector<String> buildContentNameForFilingEnvironment(FilingEnvironmentObject[] aFilingEnvironments,
      String sFilingEnvironmentId) {
    final CrossVector<String> result = new CrossVector<>();
    for (FilingEnvironmentObject filingEnvironment : aFilingEnvironments) {
      if (filingEnvironment.getId().equals(sFilingEnvironmentId)) {
        result.add(filingEnvironment.getDisplayName());
        if (filingEnvironment.getCustomIconID() != null && !filingEnvironment.getCustomIconID().isEmpty()) {
          result.add(filingEnvironment.getCustomIconID());
        }
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the name and optional icon of the first record class (ArchiveFolderClass) with the
   * given id, or null.
   */
  private static CrossVector<String> buildContentNameForFilingRecord(FilingEnvironmentObject fileEnv, String recordId) {
    final CrossVector<String> result = new CrossVector<>();
    ArchiveFolderClass[] archiveFolderClasses = fileEnv.getArchiveFolderClasses();
    if (archiveFolderClasses != null) {
      for (ArchiveFolderClass archiveFolderClass : archiveFolderClasses) {
        if (archiveFolderClass.getId().equals(recordId)) {
          result.add(archiveFolderClass.getDisplayName());
          if (archiveFolderClass.getCustomIconID() != null && !archiveFolderClass.getCustomIconID().isEmpty()) {
            result.add(archiveFolderClass.getCustomIconID());
          }
          return result;
        }
      }
    }
    return null;
  }

  /**
   * The action of a search dialog favorite is the search mask id; the name and, if set, the icon
   * of the first matching mask are returned, otherwise null.
   */
  private static CrossVector<String> buildContentNameForSearchDialogMask(MetadataCache cache, String sAction) throws EvitaWebException {
    CrossVector<String> result = new CrossVector<>();
    for (SearchMaskObject objSearchMask : cache.getSearchMasks()) {

      if (objSearchMask.getId().equals(sAction)) {
        result.add(objSearchMask.getDisplayName());
        if (objSearchMask.getCustomIconID() != null && !objSearchMask.getCustomIconID().isEmpty()) {
          result.add(objSearchMask.getCustomIconID());
        }
        return result;
      }
    }
    return null;
  }

  /**
   * Workbaskets are looked up in the Blueline workflow session first and in CSB second; only the
   * display name is returned, never an icon, and null means neither session knows the id.
   */
  private static CrossVector<String> buildContentNameForWorkbasket(WebSession webSession, String sAction) throws EvitaWebException {

    try {
      CrossVector<String> result = new CrossVector<>();

      // first look for this Workbasket in BLUELINE

      if ((webSession != null) && (webSession.getWorkflowSession() != null)) {
        CrossVector<WorkBasketObject> wbList = webSession.getWorkflowSession().getWorkBaskets();
        if (wbList != null) {
          for (WorkBasketObject wb : wbList) {
            if (wb.getId().equals(sAction)) {
              result.add(wb.getDisplayName());
              return result;
            }
          }
        }
      }
      // then look for this Workbasket in CSB

      if ((webSession != null) && (webSession.getWorkflowSessionCSB() != null)) {
        CrossVector<WorkBasketObject> wbList = webSession.getWorkflowSessionCSB().getWorkBaskets(false, false);
        if (wbList != null) {
          for (WorkBasketObject wb : wbList) {
            if (wb.getId().equals(sAction)) {
              result.add(wb.getDisplayName());
              return result;
            }
          }
        }
      }
    } catch (BpmLineException e) {
      throw new EvitaWebException(e);
    }
    return null;
  }

  /**
   * Keeps the newest MRU rows and deletes the rest on the caller's connection. Rows are indexed
   * from 0 in newest-first order and those with index greater than nmax are collected, so nmax+1
   * rows survive: with nmax 10 and 14 rows, indexes 11, 12 and 13 are deleted and 11 remain.
   */
  private static void deleteLastRecentlyUsed(WebSession webSession, Connection connection, PreferencesDBManager prefsDBmgr,
      DBTable table, String userid) throws EvitaWebException {
    int nmax = UserPreferences.getMaxRecentlyUsedItems(webSession);
    String sSelectQuery = table.generateSelectAllQuery() + " where " + "userid" + "=? and " + " " + "favoritetype" + "='"
        + "2" + "'" + " order by " + "insertiontimes" + " desc";
    List<String> delqry = new ArrayList<>();
    SQLHelper.SafePreparedStatement statement = null;
    try {
      statement = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper()
          .getSafePreparedStatement(sSelectQuery, connection);

      try (ResultSet res = statement.executeSelect(userid);) {
        int i = 0;
        while (res.next()) {
          if (i > nmax) {
            delqry.add(res.getString("objectid"));
          }
          i++;
        }
      }
    } catch (SQLException e) {
      throw new EvitaWebException(e);
    } finally {
      if (statement != null) {
        statement.closeStatementSilently();
      }
    }

    // Deletion happens after the ResultSet and statement are closed, one row per call; the first
    // SQL error stops the loop and is rethrown.
    try {
      for (int i = 0; i < delqry.size(); i++) {
        prefsDBmgr.getSqlHelper().deleteFavorite(delqry.get(i), connection);
      }
    } catch (SQLException e) {
      throw new EvitaWebException(e);
    }
  }

  /**
   * Fills the result list settings from the query parameters plus the mask that produced the list.
   * A SearchComponent supplies dialog ids, dates, user max hits and filter settings; quick search
   * parameters supply dates and user max hits only; otherwise only the filter settings of a
   * session favorite under maskId are used. Database ids, limits and any dates set on the query
   * come from the query parameters.
   */
  private static void fillFavoritePreferencesBasedOnQueryParameters(Favorite fav, IQueryParameter searchFilter, String maskId, WebSession webSession,
      DocumentListSessionObject tabData) {

    FavoritePreference prefrences = fav.getResultListSettings();

    Date searchStart = null;
    Date searchEnd = null;
    String searchDlgId = null;
    String resultDlgId = null;
    int userMaxHits = 0;

    String filterMode = "";
    String filterRange = "";
    String filterRangeUnit = "";

    Component mask = webSession.getMaskById(maskId);
    if (mask instanceof SearchComponent) {
      SearchComponent search = (SearchComponent) mask;
      searchDlgId = search.getId();
      if (search.getResultDlg() != null) {
        resultDlgId = search.getResultDlg().getID();
      }
      searchStart = search.getDateFrom();
      searchEnd = search.getDateTo();
      userMaxHits = search.getUserMaxHits();

      // The time filter is stored as its ordinal in text form, and the range unit as the text of
      // its numeric value; makeClientFavorite and updatePreferenceBasedOnFilterMode read these
      // forms back.
      filterMode = String.valueOf(search.getTimeFilter().ordinal());
      filterRange = String.valueOf(search.getRange());
      filterRangeUnit = String.valueOf(search.getRangeUnit().getValue());
    } else if (tabData.getObject() instanceof QuickSearchResultComponent.QuickSearchParams) {
      // Handle for QuickSearch

      String datePattern = EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences());
      // Quick search dates are strings in the user's date pattern; a parse failure is logged and
      // the date stays null.
      SimpleDateFormat df = new SimpleDateFormat(datePattern);
      QuickSearchResultComponent.QuickSearchParams searchObject = (QuickSearchResultComponent.QuickSearchParams) tabData.getObject();
      try {
        searchStart = df.parse(searchObject.getSettingsView().getStartDate());
      } catch (ParseException e) {
        LOGGER.error("", e);
      }
      try {
        searchEnd = df.parse(searchObject.getSettingsView().getEndDate());
      } catch (ParseException e) {
        LOGGER.error("", e);
      }
      userMaxHits = searchObject.getSettingsView().getUserMaxHits();
    } else {
      Favorite f = webSession.getFavorite(maskId);
      if (f != null) {
        filterMode = f.getResultListSettings().getFilterMode();
        filterRange = f.getResultListSettings().getFilterRange();
        filterRangeUnit = f.getResultListSettings().getFilterRangeUnit();

      }
    }

    // IDs of all databases to search
    String[] databaseNames = searchFilter.getDatabaseNames();
    String[] databaseIds = new String[databaseNames.length];
    for (int i = 0; i < databaseNames.length; i++) {
      // Each database name must be known to the session, since the looked-up database is
      // dereferenced without a check.
      databaseIds[i] = webSession.getDMSSession().getSession().getDatabaseByName(databaseNames[i]).getDatabaseID();
    }
    prefrences.setDatabaseIds(databaseIds);
    // A query without a start date marks the range as open at the start, keeping the mask's date
    // only as a value; with a start date, the query's date is used and the range is closed. The
    // end date follows the same rule below.
    if (searchFilter.getSearchStart() == null) {
      // open from range
      prefrences.setDateFrom(searchStart);
      prefrences.setStartRangeOpen(true);

    } else {
      prefrences.setDateFrom(searchFilter.getSearchStart());
      prefrences.setStartRangeOpen(false);
    }

    prefrences.setMaxSec(searchFilter.getTimeLimit());
    prefrences.setHitLimit(searchFilter.getHitLimit());
    prefrences.setMaximumHits(searchFilter.getMaxHits());
    prefrences.setHitLimitThreshold(searchFilter.getHitLimitThreshold());
    prefrences.setUserMaxHits(userMaxHits);
    // An MRU result list whose mask gave no search dialog id takes the dialog id of the cached
    // favorite under maskId, or "" when there is none.
    final boolean useSearchDialogIdFromCachedFavorite = isUseSearchDialogIdFromCachedFavorite(fav, searchDlgId);
    if (useSearchDialogIdFromCachedFavorite) {
      prefrences.setSearchDlgId(getSearchDialogIdFromCachedFavorite(webSession, maskId));
    } else {
      prefrences.setSearchDlgId(searchDlgId);
    }

    // A result dialog id from the layout takes precedence over the one from the mask.
    if (fav.getLayoutObject() != null) {
      prefrences.setResultDlgId(fav.getLayoutObject().getResultDialogId());

    } else if (resultDlgId != null) {
      prefrences.setResultDlgId(resultDlgId);
    }

    if (searchFilter.getSearchEnd() == null) {
      // open to range
      prefrences.setDateTo(searchEnd);
      prefrences.setEndRangeOpen(true);

    } else {
      prefrences.setDateTo(searchFilter.getSearchEnd());
      prefrences.setEndRangeOpen(false);
    }

    // The query's current-version flag fills SearchForAllVersions, the same pairing used when the
    // favorite is written to the database.
    prefrences.setSearchForAllVersions(searchFilter.isCurrentVersionOnly());
    prefrences.setSearchForProcessInstancesOnly(searchFilter.isRootTaskOnly());
    prefrences.setFilterMode(filterMode);
    prefrences.setFilterRange(filterRange);
    prefrences.setFilterRangeUnit(filterRangeUnit);
  }

  private static String[] getDbIdsFromFavoritePreferenceStringValue(String nsDbids) {
    String[] ns_ids = null;
    if (nsDbids != null) {
      ns_ids = nsDbids.split("#");
    }
    return ns_ids;
  }

  /**
   * Returns the part of the decoded action before the first ";", so "f1;3" gives "f1" and an
   * action without ";" is returned whole; a null action gives null.
   */
  private static String getInfoObjIdForFolder(final Map<String, String> dbFavorite) {
    String informationObjectId = EvitaWebHelper.decode(dbFavorite.get("action"));
    String method = EvitaWebHelper.decode(dbFavorite.get("action"));
    if (method != null) {
      String[] tokens = method.split(";");
      if (tokens != null && tokens.length >= 1) {
        informationObjectId = tokens[0];
      }
    }
    return informationObjectId;
  }

  /**
   * Returns the second part of "processInstance&task"; any other shape gives "", and a null action
   * gives null.
   */
  private static String getInfoObjIdForTask(final Map<String, String> dbFavorite) {
    String informationObjectId = EvitaWebHelper.decode(dbFavorite.get("action"));
    String method = EvitaWebHelper.decode(dbFavorite.get("action"));
    String taskId = "";
    if (method != null) {
      String[] tokens = method.split("&");
      if (tokens != null && tokens.length == 2) {

        taskId = tokens[1];
      }
      informationObjectId = taskId;
    }
    return informationObjectId;
  }

  /**
   * Name of the session favorite registered under maskId, or "" when there is none.
   */
  private static String getNameFromCachedFavorite(WebSession webSession, String maskId) {
    String name;
    Favorite cachedFavorite = webSession.getFavorite(maskId);
    if (cachedFavorite != null) {
      name = cachedFavorite.getName();
    } else {
      name = "";
    }
    return name;
  }

  /**
   * Search dialog id of the session favorite under maskId, or "" when there is none.
   */
  private static String getSearchDialogIdFromCachedFavorite(WebSession webSession, String maskId) {
    String searchDialodId;
    Favorite cachedFavorite = webSession.getFavorite(maskId);
    if (cachedFavorite != null) {
      searchDialodId = cachedFavorite.getResultListSettings().getSearchDlgId();
    } else {
      searchDialodId = "";
    }
    return searchDialodId;
  }

  private static int getTaskImageType(final ITask task) {
    // use a different icon for the image of an active task and a task-copy
    int taskType = 602;
    // BpmHelperForCSB.isCopy chooses icon 603 for copies and 602 otherwise.
    if (BpmHelperForCSB.isCopy(task)) {
      taskType = 603;
    }
    return taskType;
  }

  /**
   * Drag types 1, 2, 3, 8, 9, 10 and 12 are handled as documents or folders in
   * storeInformationObjectAsFavorite; the set is rebuilt on each call.
   */
  private static boolean isDragModeDocumentOrFolder(int type) {
    Set<Integer> set = new HashSet<>();
    set.add(1);
    set.add(2);
    set.add(3);
    set.add(12);
    set.add(8);
    set.add(9);
    set.add(10);
    return set.contains(Integer.valueOf(type));
  }

  /**
   * True only for a non-empty string made of letters, digits and underscores, as
   * Character.isLetterOrDigit defines them: "ab_12" passes, while "a-b" and "" fail.
   */
  private static boolean isQueryToken(String value) {
    if (value == null || value.isEmpty()) {
      return false;
    }
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '_') {
        return false;
      }
    }
    return true;
  }

  /**
   * Object types whose action names an information object: documents and folders with their
   * removed variants, and tasks.
   */
  private static boolean isInfoObjectTypeWithDocId(String sObjectType) {
    Set<String> set = new HashSet<>();
    set.add(String.valueOf(1));
    set.add(String.valueOf(7));
    set.add(String.valueOf(4));
    set.add(String.valueOf(8));
    set.add(String.valueOf(10));
    return set.contains(sObjectType);
  }

  /**
   * True for an MRU favorite whose search dialog id is null or empty; the favorite type must not
   * be null, since equals is called on it.
   */
  private static boolean isUseSearchDialogIdFromCachedFavorite(Favorite fav, String favoritePreferences_SearchDialogIds) {
    return fav.getFavoriteType().equals("2")
        && (favoritePreferences_SearchDialogIds == null || favoritePreferences_SearchDialogIds.isEmpty());
  }

  /**
   * Parses the stored insertion time in the pattern yyyyMMddHHmmssSSS. A blank or unparseable
   * value yields new Date(0), the epoch, so such rows sort as the oldest.
   */
  private static Date parseDate(String s_date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    if ((s_date == null) || (s_date.trim().length() == 0)) {
      return new Date(0);
    }

    try {
      return sdf.parse(s_date);
    } catch (ParseException e) {
      return new Date(0);
    }
  }

  /**
   * MRU entries get an empty name and favorite type "2" and are written to the database at once
   * with the duplicate check. Regular favorites are only added to the session's user favorite
   * cache with the given name, not written here, and keep the favorite type of a new Favorite.
   */
  private static Favorite storeFavorite(final WebSession webSession, final boolean isMRUEntry, final String name, final String action, final int type,
      final String customIcon) throws EvitaWebException {

    // --- create a MRU ---
    if (isMRUEntry) {
      Favorite f = new Favorite(webSession);
      f.setName("");
      f.setAddToHomePage(false);
      f.setAction(action);
      f.setType(getFavoriteType(type));
      f.setFavoriteType("2");
      f.setCustomIconID(customIcon);

      FavoriteHelper.updateFavoriteInDB(webSession, f, true);
      return f;
    }

    // --- create a favorite ---
    Favorite f = new Favorite(webSession);
    f.setName(name);
    f.setAddToHomePage(false);
    f.setAction(action);
    f.setType(getFavoriteType(type));
    f.setCustomIconID(customIcon);
    webSession.getCache().getUserFavorites().add(f);
    return f;
  }

  /**
   * The action is "processInstance&task"; a task without a process instance gives "&taskId".
   */
  private static Favorite storeTaskAsFavorite(final WebSession webSession, ITask task, final String favoriteName, boolean isMru)
      throws EvitaWebException {
    Favorite favorite = null;
    if (task != null) {
      String taskId = task.getID();
      String processiId = "";
      if (task.getProcessInstance() != null) {
        processiId = task.getProcessInstance().getID();
      }

      favorite = storeFavorite(webSession, isMru, favoriteName, processiId + "&" + taskId, 10, "");
    }
    return favorite;
  }

  /**
   * The action is "processInstanceGuid&workItemGuid" with object type 6; an item without a process
   * instance gives "&workItemGuid", and workflow errors are wrapped in EvitaWebException.
   */
  private static Favorite storeWorkItemAsFavorite(WebSession webSession, IWFWorkItem iwfWorkItem, String favoriteName, boolean isMru)
      throws EvitaWebException {
    Favorite favorite = null;
    if (iwfWorkItem != null) {
      try {
        String workitemId = iwfWorkItem.getGUID();
        String processiId = "";

        if (iwfWorkItem.getProcessInstance() != null) {
          processiId = iwfWorkItem.getProcessInstance().getGUID();
        }
        favorite = storeFavorite(webSession, isMru, favoriteName, processiId + "&" + workitemId, 6, "");

      } catch (BpmLineException e) {
        throw new EvitaWebException(e);
      }
    }
    return favorite;
  }

  /**
   * Finds the favorite whose decoded action refers to the given key. For type 30 the key must
   * equal the task part after "&", for types 3 and 12 the part before ";" when there is a second
   * part, and any type also matches on the whole action. With action "p&t5" and key "t5", type 30
   * matches. The first match in the map's iteration order is returned, or null.
   */
  public static Favorite getFavoriteToRenameOrDelete(String resultListMasked, int iType, Favorites favoritesList) {
    Set<Map.Entry<String, Favorite>> entrySet = favoritesList.getIdsMap().entrySet();

    for (Map.Entry<String, Favorite> entry : entrySet) {
      String action = EvitaWebHelper.decode(entry.getValue().getAction());
      if (iType == 30) {
        String[] tokens = action.split("&");
        if (tokens != null && tokens.length > 1 && tokens[1].equals(resultListMasked)) {
          return entry.getValue();
        }
      } else if (iType == 3 || iType == 12) {
        String[] tokens = action.split(";");
        if (tokens != null && tokens.length > 1 && tokens[0].equals(resultListMasked)) {
          return entry.getValue();
        }
      }
      if (resultListMasked.equals(action)) {
        return entry.getValue();
      }
    }

    return null;
  }
}
