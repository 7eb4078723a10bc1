/*
 * Provides a search mask that binds a component id to a query class and one of its query dialogs,
 * then takes dialog defaults for hit limits, date range, time limit and result list. The dialog is
 * picked in initQueryDlg, and initialize must run before the settings and reset methods because it
 * fills the dialog fields and the default settings snapshot. Settings move between this object and
 * SettingsView objects: getSettingsView adds search options, and updateSettings reads them back.
 * Where clauses pass through scriptOnExecuteSQL, which adds a wiki alias condition and then hands
 * the clause to a scripting hook. Selected databases are kept as ids and are checked against the
 * session when set.
 */
package com.sytavia.evITAWeb.components.search;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.common.ResultDlgWrapperObject;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.QueryClassContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IBaseSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;
import com.sytavia.evITAWeb.api.controls.mapping.MappingType;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.api.search.ISearchDlg;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.controlmapper.ControlMapping;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shares many inherited fields with Mask, such as webSession, id, isession, documentServer,
 * scripting and configuration.
 */
public class SearchComponent extends Mask implements ISearchDlg {
   private static final String ERR_DATABASE_NOTFOUND = "ERR_DATABASE_NOTFOUND";
   /**
    * Matches the initial value of range set in the constructor.
    */
   public static final int DEFAULT_RANGE = 3;
   public static final EnumFilterRangeUnit DEFAULT_RANGE_UNIT;
   private int arrangement;
   private final List<String> characterizingWords;
   private String[] databaseIDs;
   private SettingsView defaultSettings;
   private String dlgId;
   /**
    * Defaults to 100 in the constructor.
    */
   private int fullTextDepth;
   /**
    * Defaults to 70 in the constructor.
    */
   private int fullTextMinScore;
   /**
    * Keyed by grid name; setHitListComponent only ever stores the key "main".
    */
   private final HashMap<String, CubeInformationObjectsGrid> hitlistComponents;
   private IQueryClass queryClass;
   private IQueryDlg queryDlg;
   private boolean searchForAllVersions;
   private boolean searchForProcessInstancesOnly;
   private boolean searchRetention;
   /**
    * Starts and is reset as an empty string, never null, unless a caller passes null to
    * setWhereClause.
    */
   private String whereClause;
   /**
    * Result dialog from the chosen query dialog, or from overwriteResultDlgFromFolder; used only
    * when no scripting result dialog is set.
    */
   private IResultDlg resultDlgInternal;
   /**
    * Set through setResultDlg, and when non-null it takes priority over resultDlgInternal.
    */
   private IResultDlg resultDlgFromScripting;
   private String dlgName;
   private IBaseSearchSelectionControl parentSelector;
   private SearchDefinition searchDefinition;
   private EnumFilterRangeUnit rangeUnit;
   private int range;
   private TimeFilterIntervalType timeFilter;

   /**
    * Starts the search range as 3 months with no time filter, matching DEFAULT_RANGE and
    * DEFAULT_RANGE_UNIT.
    */
   public SearchComponent(WebSession webSession) {
      super();
      this.arrangement = 1;
      this.dlgId = null;
      this.queryClass = null;
      this.searchForAllVersions = false;
      this.searchForProcessInstancesOnly = false;
      this.searchRetention = false;
      this.whereClause = "";
      this.resultDlgInternal = null;
      this.resultDlgFromScripting = null;
      this.parentSelector = null;
      this.rangeUnit = DEFAULT_RANGE_UNIT;
      this.range = 3;
      this.timeFilter = TimeFilterIntervalType.NONE;
      this.fullTextDepth = 100;
      this.fullTextMinScore = 70;
      this.characterizingWords = new Vector<>();
      this.setWebSession(webSession);
      this.hitlistComponents = new HashMap<>();
   }

   public int getArrangement() {
      return this.arrangement;
   }

   public List<String> getCharacterizingWords() {
      return this.characterizingWords;
   }

   public String[] getDatabaseIDs() {
      return this.databaseIDs;
   }

   /**
    * Returns an array parallel to databaseIDs; an entry stays null if its lookup throws or returns
    * no database, so callers must check each entry.
    */
   public String[] getDatabaseNames() {
      if (this.databaseIDs != null) {
         String[] ret = new String[this.databaseIDs.length];

         for(int i = 0; i < this.databaseIDs.length; ++i) {
            IDatabase db = null;

            try {
               db = isession.getDatabase(this.databaseIDs[i]);
            } catch (BlueLineException e) {
               // The failure is only logged, so the loop goes on with the next id.
               LOG.error(e);
            }

            if (db != null) {
               ret[i] = db.getDatabaseName();
               LOG.info(i + " : " + this.databaseIDs[i] + " : " + ret[i]);
            }
         }

         return ret;
      } else {
         return null;
      }
   }

   public SettingsView getDefaultSettings() {
      return this.defaultSettings;
   }

   public int getFullTextDepth() {
      return this.fullTextDepth;
   }

   public int getFullTextMinScore() {
      return this.fullTextMinScore;
   }

   /**
    * Returns null for any name other than "main", since no other key is ever stored.
    */
   public CubeInformationObjectsGrid getHitListComponent(String name) {
      return this.hitlistComponents.get(name);
   }

   /**
    * Delegates to the hit limit, not to the maximum hits value.
    */
   @Deprecated
   public int getMaxHits() {
      return this.getHitLimit();
   }

   public IQueryClass getQueryClass() {
      return this.queryClass;
   }

   public IQueryDlg getQueryDlg() {
      return this.queryDlg;
   }

   public ResultDlgWrapperObject getResultDlgWrapper() {
      IResultDlg dlg = null;
      if (this.resultDlgFromScripting != null) {
         dlg = this.resultDlgFromScripting;
      } else {
         dlg = this.resultDlgInternal;
      }

      // The boolean tells the wrapper whether the dialog came from scripting or from the query
      // dialog configuration.
      return ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, this.id, dlg, this.resultDlgFromScripting != null, this.getTabSession());
   }

   /**
    * Prefers the result list the user selected in the wrapper and falls back to the wrapper's base
    * result dialog.
    */
   public IResultDlg getResultDlg() {
      IResultDlg selectedResultList = null;
      ResultDlgWrapperObject wrapper = this.getResultDlgWrapper();
      if (wrapper.getSelectedResultDlg() != null) {
         selectedResultList = wrapper.getSelectedResultDlg();
      } else {
         selectedResultList = wrapper.getBaseResultDlg();
      }

      return selectedResultList;
   }

   public SettingsView getSettingsView() {
      SettingsView ret = super.getSettingsView();
      // Both options are worked out from the currently selected databases, so their values change
      // when databaseIDs changes.
      boolean rootTaskSearchAvailableInDb = BluelineHelper.isRootTaskSearchOptionAvailable(this.webSession, this.databaseIDs);
      boolean versioningEnabledOnDatabase = BluelineHelper.isVersionOptionAvailable(this.webSession, this.databaseIDs);
      ret.setRootTaskSearchAvailableInSettings(rootTaskSearchAvailableInDb);
      ret.setSearchAllVersions(this.isSearchForAllVersions());
      ret.setRootTaskSearchOnly(this.isSearchForProcessInstancesOnly());
      // Without a query class the "can search all versions" flag is left as the superclass set it.
      if (this.getQueryClass() != null) {
         // Allowed only when versioning is available on the databases and the session user holds
         // right 16 on the query class.
         ret.setCanSearchAllVersions(versioningEnabledOnDatabase && this.webSession.getDMSSession().getDocumentServer().getSecurityManager().hasRight(this.webSession.getDMSSession().getSession(), this.getQueryClass(), 16L));
      }

      // True only while a saved search definition is loaded, so resetSettings turns it off.
      ret.setSaveSearchSettings(this.searchDefinition != null);
      ret.setTimeFilter(this.timeFilter);
      return ret;
   }

   public String getWhereClause() {
      return this.whereClause;
   }

   /**
    * Returns false and changes no range or limit field when no query dialog can be found;
    * otherwise it copies the dialog configuration and returns true.
    */
   public boolean initialize() throws EvitaWebException {
      this.initQueryDlg();
      IQueryDlg dlg = this.getQueryDlg();
      if (dlg == null) {
         return false;
      } else {
         this.setWildCardSearch(dlg.isPartialMatching());
         this.setStartRangeOpen(dlg.isStartRangeOpen());
         this.setEndRangeOpen(dlg.isEndRangeOpen());
         this.range = dlg.getSearchRange();
         this.rangeUnit = ResultListFilterMapper.getRangeUnitFromInteger(dlg.getSearchUnit(), DEFAULT_RANGE_UNIT);
         this.resultDlgInternal = dlg.getResultDlg();
         // Values already set on the mask win; null or zero counts as unset, so for example a hit
         // limit of 0 is replaced by the dialog hit limit while 50 is kept.
         if (super.getDateFrom() == null) {
            this.setDateFrom(dlg.getQueryFrom());
         }

         if (super.getDateTo() == null) {
            // The end date defaults to now, not to a dialog value.
            this.setDateTo(new Date());
         }

         if (super.getHitLimit() == 0) {
            this.setHitLimit(dlg.getHitLimit());
         }

         if (super.getMaximumHits() == 0) {
            this.setMaximumHits(dlg.getMaxHits());
         }

         if (super.getHitLimitThreshold() == 0) {
            this.setHitLimitThreshold(dlg.getHitLimitThreshold());
         }

         if (super.getUserMaxHits() == 0) {
            this.setUserMaxHits(dlg.getUserMaxHits());
         }

         if (super.getMaxSec() == 0L) {
            this.setMaxSec(dlg.getTimeLimit());
         }

         this.setArrangement(dlg.getArrangement());
         // The default snapshot is taken after the dialog values are applied and before range
         // parameters from the request are read.
         this.initializeDefaultSettingsView();
         // A range given in the request takes precedence over a preset time filter, so the filter
         // is cleared.
         if (this.setSearchRangeFromRequestParameters()) {
            this.setTimeFilter(TimeFilterIntervalType.NONE);
         }

         this.addBluelineComponents(dlg);
         this.configuration.setShowForm(true);
         return true;
      }
   }

   /**
    * False when no result dialog can be resolved.
    */
   public boolean isOverrideBreadcrumbDatabases() {
      IResultDlg resultDlg = this.getResultDlg();
      if (resultDlg != null) {
         return resultDlg.isOverrideBreadcrumbDatabases();
      } else {
         return false;
      }
   }

   public boolean isOverrideBreadcrumbSearchRange() {
      IResultDlg resultDlg = this.getResultDlg();
      if (resultDlg != null) {
         return resultDlg.isOverrideBreadcrumbSearchRange();
      } else {
         return false;
      }
   }

   public boolean isSearchForAllVersions() {
      return this.searchForAllVersions;
   }

   public boolean isSearchForProcessInstancesOnly() {
      return this.searchForProcessInstancesOnly;
   }

   public boolean isSearchRangeControl() {
      boolean ret = false;
      // True only when a query dialog is set and its range timeline value equals 1.
      if (this.queryDlg != null && this.queryDlg.getRangeTimeLine() == 1) {
         ret = true;
      }

      return ret;
   }

   public boolean isSearchRetention() {
      return this.searchRetention;
   }

   public boolean isShowBreadCrumb() {
      IResultDlg resultDlg = this.getResultDlg();
      if (resultDlg != null) {
         return resultDlg.isShowBreadcrumb();
      } else {
         return false;
      }
   }

   public boolean isShowCharacterizingWords() {
      return this.getQueryDlg() != null ? this.getQueryDlg().isShowCharacterizingWords() : false;
   }

   /**
    * Needs initialize to have filled defaultSettings; clearing the search definition also makes
    * getSettingsView report that settings are no longer saved.
    */
   public void resetSettings() {
      this.updateSettings(this.defaultSettings);
      this.setSearchDefinition(null);
   }

   /**
    * The wiki alias condition is added first, so a SearchScripting hook sees and may change the
    * expanded clause.
    */
   public String scriptOnExecuteSQL(String whereClause) {
      String ret = this.includeAliasForWikiTitleSearch(whereClause);
      if (this.scripting instanceof SearchScripting) {
         ret = ((SearchScripting)this.scripting).onExecuteSQL(ret);
      }

      return ret;
   }

   /**
    * The where clause is emptied before onSubmit, so scripting starts from an empty clause; the
    * method always returns null.
    */
   public IBasicAction scriptOnSubmit() throws EvitaWebException {
      this.clear();
      if (this.scripting != null) {
         this.scripting.onSubmit();
      }

      return null;
   }

   public void setArrangement(int arrangement) {
      this.arrangement = arrangement;
   }

   /**
    * Checks every id before storing any of them: one unknown id throws and leaves the previous ids
    * in place; a null array is ignored.
    */
   public void setDatabaseIDs(String[] databaseIDs) throws EvitaWebException {
      if (databaseIDs != null) {
         for(int i = 0; i < databaseIDs.length; ++i) {
            IDatabase db = null;

            try {
               db = isession.getDatabase(databaseIDs[i]);
            } catch (BlueLineException e) {
               LOG.debug("", e);
               throw new EvitaWebException(this.getWebSession().getLocalization().getLocaleString("ERR_DATABASE_NOTFOUND") + " : " + databaseIDs[i]);
            }

            if (db == null) {
               throw new EvitaWebException(this.getWebSession().getLocalization().getLocaleString("ERR_DATABASE_NOTFOUND") + " : " + databaseIDs[i]);
            }
         }

         this.databaseIDs = databaseIDs;
      }

   }

   /**
    * Resolves names to ids with the same all-or-nothing rule as setDatabaseIDs; the stored ids
    * follow the order of the given names.
    */
   public void setDatabaseNames(String[] databaseNames) throws EvitaWebException {
      if (databaseNames != null) {
         String[] databaseIDs = new String[databaseNames.length];

         for(int i = 0; i < databaseNames.length; ++i) {
            IDatabase db = null;

            try {
               db = isession.getDatabaseByName(databaseNames[i]);
               if (db != null) {
                  databaseIDs[i] = db.getDatabaseID();
               }
            } catch (BlueLineException e) {
               LOG.debug("", e);
               throw new EvitaWebException(this.getWebSession().getLocalization().getLocaleString("ERR_DATABASE_NOTFOUND") + " : " + databaseNames[i]);
            }

            if (db == null) {
               throw new EvitaWebException(this.getWebSession().getLocalization().getLocaleString("ERR_DATABASE_NOTFOUND") + " : " + databaseNames[i]);
            }
         }

         this.databaseIDs = databaseIDs;
      }

   }

   public void setDlgId(String dlgId) {
      this.dlgId = dlgId;
   }

   public void setFullTextDepth(int fullTextDepth) {
      this.fullTextDepth = fullTextDepth;
   }

   public void setFullTextMinScore(int fullTextMinScore) {
      this.fullTextMinScore = fullTextMinScore;
   }

   /**
    * Names other than "main" are silently ignored.
    */
   public void setHitListComponent(String name, CubeInformationObjectsGrid component) {
      if ("main".equals(name)) {
         this.hitlistComponents.put(name, component);
      }

   }

   /**
    * Sets the hit limit, like getMaxHits reads it.
    */
   @Deprecated
   public void setMaxHits(int maxHits) {
      this.setHitLimit(maxHits);
   }

   public void setQueryDlg(IQueryDlg queryDlg) {
      this.queryDlg = queryDlg;
   }

   /**
    * Overrides the internal result dialog in getResultDlgWrapper until it is set back to null.
    */
   public void setResultDlg(IResultDlg resultDlg) {
      this.resultDlgFromScripting = resultDlg;
   }

   /**
    * Has no visible effect while a scripting result dialog is set, since that one takes priority.
    */
   public void overwriteResultDlgFromFolder(IResultDlg resultListFromDocument) {
      this.resultDlgInternal = resultListFromDocument;
   }

   public void setSearchForAllVersions(boolean searchForAllVersions) {
      this.searchForAllVersions = searchForAllVersions;
   }

   public void setSearchForProcessInstancesOnly(boolean searchForProcessInstancesOnly) {
      this.searchForProcessInstancesOnly = searchForProcessInstancesOnly;
   }

   public void setSearchRetention(boolean searchRetention) {
      this.searchRetention = searchRetention;
   }

   public void setWhereClause(String sqlClause) throws EvitaWebException {
      this.whereClause = sqlClause;
   }

   private void clear() {
      this.whereClause = "";
   }

   // Extends a wiki title LIKE condition so that the alias descriptor is searched with the same input
   private String includeAliasForWikiTitleSearch(String whereClause) {
      try {
         // Each link of the wiki session chain is null-checked; if wiki is off or a link is
         // missing, the clause is returned unchanged.
         if (this.getWebSession() != null && this.getWebSession().isWikiEnabled() && this.getWebSession().getWikiObjects() != null && this.getWebSession().getWikiObjects().getWikiSession() != null && this.getWebSession().getWikiObjects().getWikiSession().getClient() != null) {
            IDescriptor titleDescriptor = this.getWebSession().getWikiObjects().getWikiSession().getClient().getTitelDescriptor();
            if (whereClause != null && whereClause.contains(titleDescriptor.getQueryLiteral())) {
               IDescriptor aliasDescriptor = this.getWebSession().getWikiObjects().getWikiSession().getClient().getAliasDescriptor();
               // The lookbehind and lookahead capture only the text between the quotes after
               // "<title> LIKE '".
               Pattern compilationPattern = Pattern.compile("(?<=" + titleDescriptor.getQueryLiteral() + " LIKE \\')(.*?)(?=\\')");
               Matcher regExpMatcher = compilationPattern.matcher(whereClause);
               // If find matches nothing, group throws, the catch below logs it, and the clause is
               // returned unchanged because it is only reassigned after a successful match.
               regExpMatcher.find();
               String searchinput = regExpMatcher.group(1);
               // For a title literal T and an alias literal A, "T LIKE 'abc%'" becomes "T LIKE
               // 'abc%' OR A LIKE 'abc%'"; every title LIKE is rewritten, but the alias always
               // uses the first match's text.
               whereClause = whereClause.replaceAll(titleDescriptor.getQueryLiteral() + " LIKE \\'(.*?)\\'", titleDescriptor.getQueryLiteral() + " LIKE \\'$1\\' OR " + aliasDescriptor.getQueryLiteral() + " LIKE '" + Matcher.quoteReplacement(searchinput) + "'");
            }
         }
      } catch (RuntimeException e) {
         LOG.error("", e);
      }

      return whereClause;
   }

   private void initializeDefaultSettingsView() {
      this.defaultSettings = this.getSettingsView();
      // The defaults never claim saved settings, so restoring them marks the search as not saved.
      this.defaultSettings.setSaveSearchSettings(false);
   }

   /**
    * Looks up a saved definition by this component's id and the current user id; if none exists,
    * the settings stay as they are.
    */
   public void initializeSearchDefinitionsFromDatabase() throws EvitaWebException {
      SQLHelper sqlHelp = this.webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();
      String searchDefinitionId = this.getId();
      String userId = this.webSession.getUserPreferences().getUserId();

      try {
         this.searchDefinition = sqlHelp.selectUserSearchDefinition(searchDefinitionId, userId);
         if (this.searchDefinition != null) {
            SettingsView settingsView = this.getSettingsView();
            // Maps the stored values onto the current settings view, and updateSettings then
            // applies them to this mask.
            SearchDefinitionMapper.mapSearchDefintionValuesToExistingSettingsView(this.searchDefinition, settingsView, this, this.webSession);
            this.updateSettings(settingsView);
         }
      } catch (SQLException e) {
         LOG.error("", e);
         // The SQL failure is logged and rethrown as the web exception type.
         throw new EvitaWebException("", e);
      }
   }

   /**
    * Picks the dialog in priority order: explicit dlgId, then dialog type dlgName, then a name
    * from global scripting, then the standard type list; the last two run only when neither id nor
    * name is set.
    */
   private void initQueryDlg() throws EvitaWebException {
      StringBuilder dumpsterFire = new StringBuilder();
      // Read once so the debug trace is built only when debug logging is on.
      boolean debugEnabled = LOG.isDebugEnabled();

      try {
         this.queryClass = this.documentServer.getQueryClass(this.id, this.isession);
         // Without a query class the dialog is left as it was and databaseIDs is not touched.
         if (this.queryClass == null) {
            return;
         }

         IQueryDlg[] queryDlgs;
         int count;
         IQueryDlg ret;
         if (this.dlgId != null) {
            queryDlgs = this.queryClass.getQueryDlgs();
            count = queryDlgs.length;

            for(int j = 0; j < count; ++j) {
               ret = queryDlgs[j];
               // When no dialog has a matching id, queryDlg keeps its earlier value and no
               // fallback is tried.
               if (this.dlgId.equals(ret.getID())) {
                  this.queryDlg = ret;
                  break;
               }
            }
         } else if (this.dlgName != null) {
            queryDlgs = this.queryClass.getQueryDlgs();
            count = queryDlgs.length;

            for(int j = 0; j < count; ++j) {
               ret = queryDlgs[j];
               if (this.dlgName.equals(ret.getType())) {
                  this.queryDlg = ret;
                  // Records the id of the matched dialog so later calls pick it by id.
                  this.dlgId = ret.getID();
                  break;
               }
            }
         } else {
            String defaultvalue;
            // Scripting is only asked when no dialog was set beforehand, for example through
            // setQueryDlg.
            if (this.queryDlg == null && this.webSession.getGlobalScripting() != null) {
               QueryClassContext qCCtx = CreationContextFactory.createQueryClassContext(this.getQueryClass());
               defaultvalue = this.webSession.getGlobalScripting().getCustomDialog(qCCtx);
               if (debugEnabled) {
                  dumpsterFire.append("\n Scripting returned search dialog name=[").append(defaultvalue).append("]");
               }

               // A null or empty name from scripting falls through to the standard types.
               if (defaultvalue != null && !defaultvalue.isEmpty()) {
                  this.queryDlg = this.queryClass.getQueryDlg(defaultvalue);
                  if (debugEnabled) {
                     if (this.queryDlg != null) {
                        dumpsterFire.append("\n Scripting custom search dialog: [").append("Type=").append(defaultvalue).append("]").append("[").append("Blueline dlg Id=").append(this.queryDlg.getID()).append("]").append("[").append("Blueline dlg Title=").append(this.queryDlg.getLabel()).append("]").append(" available.");
                     } else {
                        dumpsterFire.append("\n Scripting returned search dialog [").append(defaultvalue).append("] not available");
                     }
                  }
               }
            }

            // Fall back to the first available standard dialog type
            if (this.queryDlg == null) {
               // The first type present wins, for example "evITAWeb-Query" when a class has both
               // it and "default" but no "webCube-Query".
               String[] dlgTypes = new String[]{"webCube-Query", "evITAWeb-Query", "default"};
               count = dlgTypes.length;

               for(int j = 0; j < count; ++j) {
                  defaultvalue = dlgTypes[j];
                  IQueryDlg _dlg = this.queryClass.getQueryDlg(defaultvalue);
                  if (_dlg != null) {
                     if (debugEnabled) {
                        dumpsterFire.append("\n Search dialog: [").append("Type=").append(defaultvalue).append("]").append("[").append("Blueline dlg Id=").append(_dlg.getID()).append("]").append("[").append("Blueline dlg Title=").append(_dlg.getLabel()).append("]").append(" available.");
                     }

                     this.queryDlg = _dlg;
                     break;
                  }

                  if (debugEnabled) {
                     dumpsterFire.append("\n Search dialog: [").append("Type=").append(defaultvalue).append("]").append(" not available.");
                  }
               }
            }
         }

         // Replaces any earlier database selection with the chosen dialog's databases.
         if (this.queryDlg != null) {
            this.databaseIDs = this.queryDlg.getDatabaseIDs();
         }
      } catch (RuntimeException e) {
         LOG.error("", e);
         // Runtime errors are wrapped so callers only deal with EvitaWebException.
         throw new EvitaWebException(e);
      } finally {
         if (debugEnabled) {
            // Logged in finally so the trace appears on early return and on failure too.
            LOG.debug(dumpsterFire);
         }

      }

   }

   // Maps each mapping reference id to the ids of the controls that are its destination
   public Map<Integer, List<Integer>> getDestinationMap(List<IControlMapping> controlMapping) {
      // Works on a copy so the caller's list is not changed by the removals below.
      Map<Integer, List<Integer>> destinationMap = new HashMap<>();
      List<IControlMapping> controlMappingList = new ArrayList<>();
      controlMappingList.addAll(controlMapping);

      // Controls are visited in the iteration order of getControls.
      for (IControl control : this.getControls().values()) {
         ListIterator<IControlMapping> iterator = controlMappingList.listIterator();

         while(iterator.hasNext()) {
            IControlMapping map = iterator.next();
            // Only ControlMapping instances are matched; other mappings are never removed.
            if (map instanceof ControlMapping && isDestination(control, map)) {
               Integer referenceId = ((ControlMapping)map).getReferenceId();
               // A matching mapping without a reference id adds nothing to the map but is still
               // removed.
               if (referenceId != null) {
                  List<Integer> controlIds = destinationMap.computeIfAbsent(referenceId, (key) -> {
                     return new ArrayList<>();
                  });
                  controlIds.add(control.getId());
               }

               // Removing a matched mapping makes it count for the first matching control only,
               // not for later controls that would match it too.
               iterator.remove();
               if (iterator.hasPrevious()) {
                  iterator.previous();
               }
            }
         }
      }

      return destinationMap;
   }

   /**
    * Matches by control name or by descriptor id, depending on the mapping's destination type; any
    * other type never matches.
    */
   static boolean isDestination(IControl control, IControlMapping map) {
      return map.getDestinationType() == MappingType.CONTROL_NAME && map.getDestination().equals(control.getName()) || map.getDestinationType() == MappingType.DESCRIPTOR_ID && map.getDestination().equals(control.getDescriptorId());
   }

   public void setDlgName(String dlgName) {
      this.dlgName = dlgName;
   }

   public IBaseSearchSelectionControl getParentSelector() {
      return this.parentSelector;
   }

   public void setParentSelector(IBaseSearchSelectionControl parentSelector) {
      this.parentSelector = parentSelector;
   }

   /**
    * Every control's data is stored; no control is excluded.
    */
   protected boolean isStoreControlData(Control control) {
      return true;
   }

   public void setSearchDefinition(SearchDefinition newSearchDefinition) {
      this.searchDefinition = newSearchDefinition;
   }

   public SearchDefinition getSearchDefinition() {
      return this.searchDefinition;
   }

   public void setRangeUnit(EnumFilterRangeUnit rangeUnit) {
      this.rangeUnit = rangeUnit;
   }

   public void setRange(int range) {
      this.range = range;
   }

   public EnumFilterRangeUnit getRangeUnit() {
      return this.rangeUnit;
   }

   public int getRange() {
      return this.range;
   }

   public TimeFilterIntervalType getTimeFilter() {
      return this.timeFilter;
   }

   public void setTimeFilter(TimeFilterIntervalType timeFilter) {
      this.timeFilter = timeFilter;
   }

   /**
    * The superclass applies its settings first; then the time filter and version and root task
    * flags are taken from the view.
    */
   public void updateSettings(SettingsView settingsView) {
      super.updateSettings(settingsView);
      this.timeFilter = settingsView.getTimeFilter();
      this.searchForAllVersions = settingsView.isSearchAllVersions();
      this.searchForProcessInstancesOnly = settingsView.isRootTaskSearchOnly();
   }

   /**
    * Changes only the date fields of the given view and relies on defaultSettings, which
    * initialize fills.
    */
   public void updateDateSettingsOnTimeFilterAction(SettingsView settingsView) {
      if (!settingsView.getTimeFilter().equals(TimeFilterIntervalType.NONE)) {
         // For example, with range 3 and unit MONTH, the start date is worked out from the
         // selected filter, range 3 and unit MONTH, and both ends become closed.
         Date fromDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(settingsView.getTimeFilter(), this.range, this.rangeUnit);
         settingsView.setStartDate(DateHelper.getDateAsString(this.webSession, fromDate, false));
         settingsView.setStartRangeOpen(false);
         Date toDate = ResultListFilterMapper.getTodaysDate();
         settingsView.setEndDate(DateHelper.getDateAsString(this.webSession, toDate, false));
         settingsView.setEndRangeOpen(false);
      } else {
         // With no time filter, the dates and open-range flags come back from the default
         // snapshot.
         settingsView.setStartDate(this.defaultSettings.getStartDate());
         settingsView.setStartRangeOpen(this.defaultSettings.isStartRangeOpen());
         settingsView.setEndDate(this.defaultSettings.getEndDate());
         settingsView.setEndRangeOpen(this.defaultSettings.isEndRangeOpen());
      }

   }

   static {
      // Month is the default unit for the search range.
      DEFAULT_RANGE_UNIT = EnumFilterRangeUnit.MONTH;
   }
}
