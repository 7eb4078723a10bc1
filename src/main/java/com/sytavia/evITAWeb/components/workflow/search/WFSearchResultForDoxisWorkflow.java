/*
 * Runs a workflow work-item search and shows the hits as a grid. The query is built in
 * initQuerySync from the submitted search component's controls, date range, hit limit and any
 * search scripting. It is executed by either initialize method, which then sets the hidden form
 * fields. initializeTable rebuilds the table: columns come from the result dialog of the search,
 * or else from every descriptor definition, and there is one row per work item with its descriptor
 * values converted for display. The query sync, the result items, the result dialog and the copy
 * counter are kept in fields shared across these calls, so the query must be set up before the
 * table is built.
 */
package com.sytavia.evITAWeb.components.workflow.search;

import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IWFResultControl;
import com.sytavia.blueline.metaDataComponents.IWFResultDlg;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.IListConfiguration;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.api.workflow.ISearchResult;
import com.sytavia.evITAWeb.api.workflow.WorkItem;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBox;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search.SearchMasks;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.components.workflow.workitemlist.record.WorkitemsSearchListComponent;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.MultiStringValueControl;
import com.sytavia.evITAWeb.htmlControls.StringValueControl;
import com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.evITAWeb.workflow.WorkItemObject;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFItems;
import com.sytavia.wfl.bpmline.api.IWFQuerySync;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Grid of workflow search results that keeps the query, its results and the result layout between
 * requests.
 */
public class WFSearchResultForDoxisWorkflow extends CubeInformationObjectsGrid implements ISearchResult {

    protected Logger log = Logger.getLogger(this.getClass());

    /**
     * Result of the last executed query; null until a query runs, in which case the table gets no
     * rows and the total is zero.
     */
    protected IWFItems items;

    /**
     * Cache id of the tab that holds this search, stored by the search-component initialize call.
     */
    protected String maskCachingId;

    protected boolean optimizeScripting = false;


    /**
     * Standard display columns filled from DisplayNameHelper rather than from descriptor values;
     * keys and values are equal, so iterating the values yields the column ids.
     */
    protected Map<String, String> predefinedDescriptors = new HashMap<String, String>();

    /**
     * Query object built by initQuerySync; it keeps its previous value when the search component
     * is missing or not submitted.
     */
    protected IWFQuerySync querySync;

    protected SearchComponent searchComponent;

    /**
     * One "descriptorId=value" entry per control that contributed to the query, later joined by
     * getQuery.
     */
    protected Vector<String> searchDialogControlAndValues = new Vector<String>();

    protected WorkItemScripting wiScripting = null;

    /**
     * Result definition dialog of the search; when null, columns are built from all descriptor
     * definitions instead.
     */
    protected IWFResultDlg wfResultDlg;
    
    /**
     * Number of rows that are copies, counted while the table is built and handed to the
     * select-all click handler.
     */
    private int copycnt;

    /**
     * Registers the four standard display columns and removes the thumbnail view from the list
     * views this grid offers.
     */
    public WFSearchResultForDoxisWorkflow() {

        super();

        predefinedDescriptors = new HashMap<String, String>();
        predefinedDescriptors.put("DisplayNameRule", "DisplayNameRule");
        predefinedDescriptors.put("DisplayTypeRule", "DisplayTypeRule");
        predefinedDescriptors.put("DocumentDisplayName","DocumentDisplayName");
        predefinedDescriptors.put("DocumentDisplayType","DocumentDisplayType");

        configuration.getPossibleResultListViews().remove(IListConfiguration.ResultListView.THUMBNAIL_VIEW);
    }


    /**
     * Registers a drag-start script that passes dragListState and the tab session to the main
     * window, plus a global dragItemState variable for other scripts to read.
     */
    protected void createDragnDropJavascript(int dragItemState, int dragListState){
        StringBuilder sb = new StringBuilder(128);
        sb.append("function startGridDragResultList(e){\n");
        sb.append("  return getMainWindow().startDragFromTreeList(tabsession, " + dragListState + ", tabsession);\n");
        sb.append("}\n");
        javaScripts.addMethod("startGridDragResultList",sb.toString());

        javaScripts.addMethod("dragItemState", "var dragItemState="+dragItemState+";");
    }


    /**
     * Only for grids opened from the cube client: it adds a ribbon refresh to the select-all
     * click. An existing handler "x" becomes "x;callRibbon(this);", and an empty or null one
     * becomes just the ribbon call. The base class then emits the scripts.
     */
    public void createJavascriptMethods(){
        if (!isFromCube())
          return;
        configuration.getCheckBox().getSelectAll().clear();
        String selectAllOnClick = configuration.getCheckBox().getSelectAll().getOnClick();
        String setCall = "callRibbon(this);";
        if (selectAllOnClick != null && !"".equals(selectAllOnClick)) {
          selectAllOnClick += ";";
          selectAllOnClick += setCall;
        } else {
          selectAllOnClick = setCall;
        }
        configuration.getCheckBox().getSelectAll().addOnClick(selectAllOnClick);
        
        super.createJavascriptMethods();
    }



    public int getDragItemState() {
        return 4;
    }

    public int getDragListState() {
        return 7;
    }

    public IWFItems getItems() {
        return items;
    }

    /**
     * Returns "" when no query sync exists. Otherwise it joins the recorded control values with
     * "&", so entries ["A=1", "B=x"] give "A=1&B=x", and an empty list gives "".
     */
    public String getQuery() {
        String query = "";

        if (querySync != null) {
            StringBuilder sb = new StringBuilder();
            if (searchDialogControlAndValues != null) {
              for (int i=0;i < searchDialogControlAndValues.size();i++) {
                sb.append(searchDialogControlAndValues.elementAt(i));
                if (i < (searchDialogControlAndValues.size() - 1)) {
                  sb.append("&");
                }
              }
            }
            query = sb.toString();
        }

        return query;
    }

    public SearchComponent getSearchComponent() {
        return searchComponent;
    }

    /**
     * Reports zero when no query has run; a workflow error while counting is wrapped in
     * EvitaWebException.
     */
    public long getTotal() throws EvitaWebException {
        long total = 0;
        if (items == null) {
          return total;
        }
        try {
          total = items.getTotalCount();
        }
        catch (BpmLineException bpmlineEx) {
          throw new EvitaWebException(bpmlineEx);
        }
        return total;
    }

    /**
     * Returns null when the row is missing, has no object, or holds something other than an
     * IWFWorkItem (for example a RowContainer). A hit is wrapped in a new WorkItemObject.
     */
    public WorkItem getWorkItem(int rowindex) throws EvitaWebException {
        WorkItem workItem = null;
        Row row = table.getRow(rowindex);
        if (row == null) return workItem;
        if (row.getObject() == null) return workItem;

        if (!(row.getObject() instanceof IWFWorkItem)) return workItem;

        IWFWorkItem itemTmp = (IWFWorkItem)row.getObject();
        if (itemTmp != null) {
          workItem = new WorkItemObject();
          workItem.setWorkItem(itemTmp);
        }

        return workItem;
    }

    /**
     * Request-driven initialization. An empty or missing id parameter marks a first-time build, so
     * sort orders from the result dialog are applied. The id "reset" only clears the submitted
     * flag of the search component and returns false without running anything. Any other id
     * becomes the session object name.
     */
    public boolean initialize() throws EvitaWebException {
        try {

            getConfiguration().setContextMenuVisibility(true);

            if (EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id")).compareTo("") == 0) 
              firstTimeInitialize = true;

            if (EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id")).compareTo("reset") == 0) {
              if (searchComponent != null) {
                this.searchComponent.setSubmitted(false);
              }
              return false;
            }

            this.currentSessionObjectName = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id"));
            if (this.currentSessionObjectName == null || this.currentSessionObjectName.compareTo("") == 0)
              this.currentSessionObjectName = getSubSessionName();

            // The query is built from the current search component, but it only executes when at
            // least one descriptor was added, so an empty search leaves the previous items in
            // place.
            initQuerySync();

            if (querySync != null) {
                if (querySync.getQueryDescriptors().getCount() > 0 ) {
                    items = querySync.execute();
                }
              
            }
    
            // Lock information is refreshed before the table is built so that the locking status
            // column reflects the current state.
            wfSession.refreshLockInfos();
            
            initializeTable();

            Map<String, String> htmlParameters = new HashMap<String, String>();

            // Filing-environment searches also carry their archive, filing-environment and filing
            // ids as hidden fields.
            if (searchComponent instanceof SearchMasks) {
              htmlParameters.put("archiveid", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("archiveid")));
              htmlParameters.put("feid", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("feid")));
              htmlParameters.put("filing", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("filing")));
            }

            // Three fixed hidden fields plus one per extra parameter: with SearchMasks the array
            // has six slots, and the extras go to indexes 3 to 5.
            HTMLHelper.Parameters[] hiddenVariables = new HTMLHelper.Parameters[3 + htmlParameters.size()];
            hiddenVariables[0] = new HTMLHelper.Parameters("id", currentSessionObjectName);
            hiddenVariables[1] = new HTMLHelper.Parameters("cbaction", "");
            hiddenVariables[2] = new HTMLHelper.Parameters("countofdocs", Integer.toString(getNumberOfRows()));

            // Starts at 2 because the fixed fields occupy 0 to 2; the pre-increment writes the
            // first extra into slot 3.
            int parameterCount = 2;
            Iterator<String> itr = htmlParameters.keySet().iterator();
            while (itr.hasNext()) {
              String key = itr.next();
              String value = htmlParameters.get(key);
              hiddenVariables[++parameterCount] = new HTMLHelper.Parameters(key, value);
            }

            configuration.setHiddenVariables(hiddenVariables);
            configuration.setShowTime(true);
            // copycnt was just recounted by initializeTable, so the select-all handler receives
            // the number of copy rows in the current result.
            configuration.getCheckBox().getSelectAll().setOnClick("parent.wftoolbar.handleImagesSelectAll(" + copycnt + ",this);");
    
            return true;
        }
        catch (BpmLineException bpmEx) {
            log.error(bpmEx.getMessage(), bpmEx);
            throw new EvitaWebException(bpmEx);
        }
    }

    /**
     * Initialization from a search component and tab cache id. Order matters: the component must
     * be stored before initQuerySync reads it. The component must not be null, because it is
     * dereferenced for the hidden searchid field. When greenCheckBox is true, the query still
     * runs, but the most-recently-used entry and the table build are skipped. The method returns
     * false whenever it completes normally.
     */
    public boolean initialize(CubeSearch searchComponent, String maskCacheId, boolean greenCheckBox) throws EvitaWebException, RPCException {
        try {

            this.searchComponent = searchComponent;
            
            WorkFlowHelper.addBpmLineExtension(getWebSession());

            getConfiguration().setContextMenuVisibility(true);
            
            firstTimeInitialize = true;

            // Keeps a session object name set earlier, and falls back to the sub-session name only
            // when none exists.
            if (this.currentSessionObjectName == null || this.currentSessionObjectName.compareTo("") == 0)
              this.currentSessionObjectName = getSubSessionName();

            this.maskCachingId = maskCacheId;

            initQuerySync();

            TabCacheObject tabCacheObj = getWebSession().getTabFromCache(maskCacheId);

            // For a submitted search with search scripting, the ribbon groups defined by the
            // script are stored in the tab's grid state so the client can show them.
            if (this.searchComponent != null && this.searchComponent.isSubmitted()) {
              if (this.searchComponent.getScripting() != null && this.searchComponent.getScripting() instanceof SearchScripting) {
                SearchScripting scripting = (SearchScripting)this.searchComponent.getScripting();
                Toolbar ribbon = scripting.getRibbon();
                if (ribbon != null)
                  tabCacheObj.getGridState().getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(scripting, ribbon));
              }
            }

            if (querySync != null) {
              String whereClause = querySync.getWhereClause();
              // A query with no descriptors and no where clause (scripting may have set one) is
              // not executed. A localized empty-search error is queued in the tab's grid state
              // instead, and items keep their old value.
              if (querySync.getQueryDescriptors().getCount() == 0 && (null == whereClause || "".equals(whereClause))) {
                  tabCacheObj.getGridState().getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_SUCHE_IST_LEER"))));
              } else {

                items = querySync.execute();
        
                if (!greenCheckBox) {
                  String query = getQuery();
  
                  // Only non-empty queries are cached on the tab and added to the
                  // most-recently-used list, so re-submitting an empty set of values adds nothing.
                  if (query != null && !"".equals(query)) {
                    tabCacheObj.setObject(query);
                    FavoriteHelper.addWorkItemsList2MRUList(webSession, maskCacheId);
                  }
                }
              }
            }

            HTMLHelper.Parameters[] hiddenVariables = new HTMLHelper.Parameters[1];
            hiddenVariables[0] = new HTMLHelper.Parameters("searchid", this.searchComponent.getId());
            configuration.setHiddenVariables(hiddenVariables);

            configuration.setShowTime(true);

            if (!greenCheckBox) {
              wfSession.refreshLockInfos();
              initializeTable();
            }

            javaScripts.addFile("wfjs", "evitaweb/javascripts/workflow.js");

        }
        catch (BpmLineException bpmEx) {
            log.error("", bpmEx);
            throw new EvitaWebException(bpmEx);
        }

        return false;
    }

    /**
     * Writes the where, from and order-by clauses plus each query descriptor's name and first
     * value to the debug log. Runtime and workflow exceptions are logged and swallowed, so logging
     * never stops a search.
     */
    public void logWFSearch(IWFQuerySync sync) {
        try {
            if(null == sync) return;
            StringBuilder sb = new StringBuilder();
            String whereClause= sync.getWhereClause();

            sb.append("\nWhere : " + whereClause);
            sb.append("\nFrom : " + sync.getFromClause());
            sb.append("\nOrderby : " + sync.getOrderByClause());

            IWFDescriptors descriptorsWF = sync.getQueryDescriptors();

            for (long i=0; i < descriptorsWF.getCount(); i++) {
                IWFDescriptor descriptor = descriptorsWF.getItemWF(i);
                String descValue = descriptor.getValue(0).toString();

                sb.append("\nDescriptor [" + descriptor.getDescriptorDefinitionWF().getName() + "] Value [" + descValue + "]");
            }

            log.debug("WF search:" + sb.toString());
        }
        catch (RuntimeException ex) {
            log.error("", ex);
        }
        catch (BpmLineException ex) {
            log.error("", ex);
        }
    }

    public void reinitializeTable() throws EvitaWebException {
      initializeTable();
    }

    public void setOpenerTabSession(String openerTabSession) {
        this.openerTabSession = openerTabSession;
    }

    /**
     * A SearchMasks container is replaced by its current mask, so the query is built from the
     * controls of the mask in use.
     */
    public void setSearchComponent(SearchComponent searchComponent) {
        if (searchComponent instanceof SearchMasks)
          this.searchComponent = ((SearchMasks)searchComponent).getCurrentMask();
        else
          this.searchComponent = searchComponent;
    }

    /**
     * Fills one standard display column for a row. The work item comes either from the row object
     * itself or from a RowContainer, and display-name ids use the display name while display-type
     * ids use the display type. A null result is stored as "", and runtime errors are logged
     * rather than thrown.
     */
    private void setStandardProperty(int rowIndex, String descID) {
        try {
          Item item = new Item(table);
          Row  row  = getTable().getRow(rowIndex);
          IWFWorkItem wfItem = null;

          Object o = row.getObject();

          if (o instanceof IWFWorkItem)
            wfItem = (IWFWorkItem)o;
          else if (o instanceof RowContainer) {
            RowContainer container = (RowContainer)o;
            wfItem = container.getWfItem();
          }

          // Columns not in the table are skipped, so a result layout without these columns leaves
          // the row unchanged.
          if (table.exists(descID)) {
            if (descID.compareTo("DocumentDisplayName") == 0 ||
                descID.compareTo("DisplayNameRule") == 0)
              item.setItem(DisplayNameHelper.getDisplayName(webSession, wfItem));
            else if (descID.compareTo("DocumentDisplayType") == 0 ||
                     descID.compareTo("DisplayTypeRule") == 0)
              item.setItem(DisplayNameHelper.getDisplayType(webSession, wfItem));

            Items i = new Items(table, item);
            if (item.getItem() == null)
              item.setItem("");

            table.setItems(row, descID, i);
          }
        }
        catch (RuntimeException ex) {
            log.error(ex.getMessage(), ex);
        }
    }

    /**
     * Sets the locking status cell first, then each standard display column that exists in the
     * table.
     */
    protected void addStandardProperties(int i) {
        addLockingStatusProperty(i);
        
        Collection<String> stdProps = predefinedDescriptors.values();
        Iterator<String> stdItr = stdProps.iterator();
        while (stdItr.hasNext()) {
          String descID = stdItr.next();
          if (table.exists(descID))
            setStandardProperty(i, descID);
        }
    }

    /**
     * Returns false when either date is null, and returns true when both are set and dateTo is not
     * before dateFrom; equal dates pass. A reversed range throws a localized error.
     */
    protected boolean checkForDates(Date dateFrom, Date dateTo) throws EvitaWebException {

        if (dateFrom != null && dateTo != null) {
            if (dateTo.before(dateFrom)) {
                throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DATEFROM_DATETO"));
            }

            return true;
        }

        return false;
    }

    /**
     * Converts a raw descriptor value for display, keyed by the descriptor definition GUID. Copy
     * flags become "1" or "0", and the document count becomes a string. Working status codes 2,
     * 128, 8, 512 and 256 map to localized texts keyed new, suspended, accepted, completed and
     * released; any other code becomes "". For the current work basket, the descriptor's first
     * value is used. Values of descriptor type 3 become Integer, and strings of types 4 or 5
     * become Double. Anything else is returned unchanged.
     */
    protected Object getStandardDescriptorValue(IWFWorkItem item, IWFDescriptor descriptorWF, Object value) throws BpmLineException {

        String descID = descriptorWF.getDescriptorDefinitionWF().getGUID();
        Object returnObject = value;

        if (descID.compareTo("PI_COUNTOFDOC") == 0) {
            returnObject = String.valueOf(value);
        }
        else if (descID.compareTo("PI_COPYOF") == 0) {
            // Assumes the copy-flag value is a Boolean; any other type throws ClassCastException.
            returnObject = ((Boolean)value).booleanValue() ? "1" : "0";
        }
        else if (descID.compareTo("WI_WORKINGSTATUS") == 0) {
            returnObject = "";

            // Assumes the working status value is an Integer; any other type throws
            // ClassCastException.
            int i = ((Integer) value).intValue();
            if (i == 2)
                returnObject = EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_WI_NEW");

            if (i == 128)
                returnObject = EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_WI_SUSPENDED");

            if (i == 8)
                returnObject = EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_WI_ACCEPTED");

            if (i == 512)
                returnObject = EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_WI_COMPLETED");

            if (i == 256)
                returnObject = EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_WI_RELEASED");
        }
    else if (descID.compareTo("WI_CURRENTWORKBASKET") == 0) {
          // Shows the descriptor's first stored value, not the value passed in for this index.
          returnObject = (String)descriptorWF.getValue(0);
          IWFWorkBasket wb= item.getCurrentWorkBasket();
          if(null != wb) {
              DisplayNameHelper.getDisplayName(webSession, wb);
          }
    }
        else if (descriptorWF.getDescriptorDefinitionWF().getDescriptorType() == 3) {
          if (value instanceof java.lang.Integer)
            returnObject = Integer.valueOf(String.valueOf(value));
          else if (value instanceof String)
            returnObject = Integer.valueOf((String)value);
        }
        else if ((descriptorWF.getDescriptorDefinitionWF().getDescriptorType() == 4 || descriptorWF.getDescriptorDefinitionWF().getDescriptorType() == 5)
            && value instanceof String) {
          // a decimal in filing format (fetch mode 2) becomes a number, shown in the user's format
          returnObject = Double.valueOf((String)value);
        }

        return returnObject;
    }

    /**
     * Derives the session component name from "searchworkitemsmap" and the current session object
     * name, so each sub-session gets its own work-item map.
     */
    protected String getWorkItemsMapSessionObjectName() {
       return EvitaWebSession.getSessionComponentName("searchworkitemsmap", 
                                                      currentSessionObjectName);
    }


    /**
     * Fallback layout when no result dialog exists: one column per descriptor definition, ordered
     * by GUID in lexical order (for example "A1" before "B0"), each titled with the definition's
     * display string and keyed by its GUID.
     */
    protected void initializeDefaultColumns() throws BpmLineException {
        IWFDescriptorDefinitions definitions = wfSession.getDescriptorDefinitions();
        if (definitions != null) {
          long defCount = definitions.getCount();
          if (defCount > 0) {
            List<String> defGuids = new LinkedList<String>();
            for (int i=0;i < defCount; i++) {
              IWFDescriptorDefinition def = definitions.getItemWF(i);
              defGuids.add(def.getGUID());
            }

            Collections.sort(defGuids);
            Iterator<String> defItr = defGuids.iterator();
            while (defItr.hasNext()) {
              String guid = defItr.next();
              IWFDescriptorDefinition def = definitions.getItemByGUIDWF(guid);
              String displayName = def.getDisplayString();
              Column col = Column.createColumn(table, displayName);

              table.appendColumn(col, guid);
            }
          }
        }
    }

    /**
     * Reads the result definition from the query dialog. When the component or its dialog is null,
     * wfResultDlg keeps its previous value.
     */
    protected void initializeResultDlg() {
        if (this.searchComponent != null && searchComponent.getQueryDialog() != null)
          wfResultDlg = searchComponent.getQueryDialog().getResultDefinitionDlg();
    }

    /**
     * Builds columns from the result dialog. Each control gets a column keyed by its descriptor
     * id, and a nonzero hierarchy level makes it a grouping column. On a first-time build, sort
     * order 1 means ascending, 2 descending, and any other nonzero value means none, while 0 adds
     * no sort.
     */
    protected void initializeResultTemplate() throws EvitaWebException {
        initializeResultDlg();
        if (wfResultDlg != null) {
          getConfiguration().setExpandDepth(wfResultDlg.getAutoExpandGroupDepth());
          Map<Integer, ColumnToSort> sortOrderLevel = new HashMap<Integer, ColumnToSort>();

          IWFResultControl[] resultControls = wfResultDlg.getWFResultControls();
          boolean colorMappingsApplied = false;
          for (int j=0;j < resultControls.length; j++) {
            IWFResultControl isword = resultControls[j];
            // hidden controls are only kept when they define a grouping level
            if (!isword.isVisible() && isword.getHierarchyLevel() == 0)
              continue;            
            
            String descriptorId = isword.getId();
            String displayName = isword.getDisplayString(getSession());
            int hierarchyLevel = isword.getHierarchyLevel();

            // The column takes its title from the control's localized display string and keeps the
            // control itself for its settings.
            Column col = Column.createColumn(table, displayName, isword);

            // Color mappings belong to the whole dialog, so they are applied once, while handling
            // the first processed result control.
            if (!colorMappingsApplied && wfResultDlg.getColorMappings() != null && wfResultDlg.getColorMappings().length > 0) {
              colorMappingsApplied = true;
              for (int colorCount=0;colorCount < wfResultDlg.getColorMappings().length;colorCount++) {
                IColorMapping mapping = wfResultDlg.getColorMappings()[colorCount];
                table.setColorMapping(mapping);
              }
            }

            // The same alignment is set twice, once for the grid and once as the workflow
            // alignment, so both renderings agree.
            col.setAlignment(isword.getAlignment());
            col.setWFAlignment(isword.getAlignment());

            table.appendColumn(col, descriptorId);

            if (hierarchyLevel != 0) {
              // The column number is looked up after the column is appended, so it points at the
              // column just added.
              int colNumber = table.getColumnNumber(descriptorId);
              ColumnToGroup colToGrp = new ColumnToGroup();
              
              colToGrp.setColumnNumber(colNumber);
              colToGrp.setHeirarchy(hierarchyLevel);
              table.addColumnToGroup(colToGrp);
            }

            if (firstTimeInitialize) {
              int sortOrder = isword.getSortOrder();
              if (sortOrder != 0) {
                int colNumber = table.getColumnNumber(descriptorId);
                ColumnToSort colToSort = new ColumnToSort();
                colToSort.setColumnNumber(colNumber);
                if (sortOrder == 1)   
                  colToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
                else if (sortOrder == 2)                         
                  colToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC);
                else                     
                  colToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE);

                // Keyed by column number, so a later control that maps to the same column replaces
                // the earlier sort entry.
                sortOrderLevel.put(colNumber, colToSort);
              }
            }
          }
          if (sortOrderLevel.size() > 0) {
              Collection<ColumnToSort> cols = sortOrderLevel.values();
              Iterator<ColumnToSort> colItr = cols.iterator();
              while (colItr.hasNext()) {
                ColumnToSort col = colItr.next();
                table.addColumnToSort(col);
              }
          }
        }
    }

    /**
     * Rebuilds the grid from scratch. It creates a new table, resets the copy counter, adds the
     * base, locking and template columns, and then adds one row per result item. Each row gets its
     * checkbox value, its standard cells, every descriptor value converted by
     * getStandardDescriptorValue, and its standard display properties. Workflow errors are logged
     * and rethrown as EvitaWebException, and the timing is logged in the finally block even on
     * failure.
     */
    protected void initializeTable() throws EvitaWebException {
        long startInitTplt = System.currentTimeMillis();

        table = new Table(0, 0, this);
        copycnt = 0;
        initializeBaseColumns();
        createLockingStatusColumn();
        initializeResultTemplate();

        long endInitTplt = System.currentTimeMillis();
        log.debug("Total time to initialize result template=[" + (endInitTplt - startInitTplt) + "ms] ");
        long startWFsearchResultInit = System.currentTimeMillis();

        try {
          if (items != null) {

            Row defRow;
            boolean showTime = false;
            int isCopy = 0;
            int row = 0, count = 0;
            long descriptorNumber;

            Items docItems;
            Item item;

            IWFWorkItem wfItem;
            IWFDescriptor docDescriptor;
            IWFDescriptors descriptorsWF;

            // Iterates up to the total count reported by the items, fetching each work item by its
            // index.
            for (int rowIndex = 0, rowCount =(int)items.getTotalCount(); rowIndex < rowCount; rowIndex++) {
                long startRowInit = System.currentTimeMillis();

                wfItem = (IWFWorkItem)items.getDocument(rowIndex);
                // New work items are shown in bold, and copies are counted for the select-all
                // handler.
                showTime = WorkFlowHelper.isNewWorkItem(wfItem);
                isCopy = WorkFlowHelper.isCopy(wfItem) ? 1 : 0;
                // copycnt is reset at the start of each rebuild; initialize() passes the count of
                // the current rows to the select-all handler.
                if (isCopy == 1)
                  copycnt++;
                descriptorsWF = wfItem.getDescriptorsWF();

                // Default columns are created only once, on the first row, and only when no result
                // dialog supplied a layout; with no results, no columns are added.
                if (rowIndex == 0 && wfResultDlg == null)
                  initializeDefaultColumns();

                defRow = Row.createRow(table, wfItem, wfItem.getGUID());
                defRow.getConfiguration().setBold(showTime);

                defRow.getCheckBox().setValue(wfItem.getGUID());
                
                CheckBox chkBox = defRow.getCheckBox();
                // The checkbox carries the work item's property string built by
                // WorkBasketComponent, with the GUID as its value beforehand.
                if (this instanceof WFSearchResultForDoxisWorkflow || this instanceof WorkitemsSearchListComponent)
                  WorkBasketComponent.setCheckboxValue(chkBox, wfItem, getWebSession().getLocalization());
                else
                  chkBox.setValue(wfItem.getGUID());

                if (!(this instanceof WFSearchResultForDoxisWorkflow) && !(this instanceof WorkitemsSearchListComponent))
                  chkBox.setOnClick(new StringBuilder().append("parent.wftoolbar.handleImages(").append(isCopy == 1 ? true : false).append(",'")
                                                   .append(255).append("','")
                                                   .append(255).append("',this);")
                                                   .toString());
              
                // Row numbers shown in the grid are 1-based: with three rows already present, the
                // new row is numbered 4. The 0-based index in row is used later for the standard
                // properties.
                row = table.getNumberOfRows();
                defRow.setRowNumber(row + 1);
                table.appendRow(defRow);

                addCellValuesForStandardColumns(defRow);

                // Every descriptor of the work item fills the column keyed by its GUID; a
                // descriptor with several values yields one Item per value in the same cell.
                for (descriptorNumber = 0; descriptorNumber < descriptorsWF.getCount(); descriptorNumber++) {
                    docDescriptor = descriptorsWF.getItemWF(descriptorNumber);
                    String descID = docDescriptor.getDescriptorDefinitionWF().getGUID();
                    int descriptorValueType = docDescriptor.getDescriptorDefinitionWF().getValueType();

                    Vector<Item> descValues = new Vector<Item>();
                    count = docDescriptor.getValueCount();
                    for (int v = 0; v < count; v++) {
                        item = new Item(table);
                        item.setFormatType(descriptorValueType);
                        item.setDescriptorType(docDescriptor.getDescriptorDefinitionWF().getDescriptorType());
                        item.setItem(getStandardDescriptorValue(wfItem, docDescriptor, docDescriptor.getValue(v)));

                        descValues.add(v, item);
                    }
                    docItems = new Items(table, descValues);
                    table.setItems(defRow, descID, docItems);
                }

                addStandardProperties(row);
                long endRowInit = System.currentTimeMillis();

                log.debug("Total time to initialize row:[" + rowIndex + "]=[" + (endRowInit - startRowInit) + "ms] ");
            }
          }
        }
        catch (BpmLineException bpmEx) {
            log.error("", bpmEx);
            throw new EvitaWebException(bpmEx);
        }
        finally {
          long endWFsearchResultInit = System.currentTimeMillis();
          log.debug("Total time to initialize wf search results=[" + (endWFsearchResultInit - startWFsearchResultInit) + "ms] ");
        }
    }

    /**
     * Builds the query from the search component. It returns without change when the component is
     * null, and it clears the recorded control values but skips the rest when the search is not
     * submitted. Otherwise it adds one query descriptor per usable control, sets the date range,
     * hit limit and order-by clause, and lets search scripting adjust the query before it is
     * logged.
     */
    protected void initQuerySync() throws EvitaWebException {
        if (searchComponent == null)
          return;

        searchDialogControlAndValues.clear();

        if (!searchComponent.isSubmitted())
          return;

        try {
           querySync = getWebSession().getWorkflowSession().getWorkflowSession().createQuerySync(4);
            if (querySync != null && searchComponent != null) {

                IWFDescriptors descriptors = querySync.getQueryDescriptors();


                Map<Integer, IControl> htmlControls = searchComponent.getControls();

                Iterator<IControl> iter = htmlControls.values().iterator();
                Control current = null;
                String value;
                IWFDescriptorDefinitions descriptorDefs = wfSession.getDescriptorDefinitions();

                // Controls without a descriptor id, or on an excluded tab of a tabbed dialog, add
                // nothing to the query.
                while (iter.hasNext()) {
                    current = (Control) iter.next();
                    if (current.getDescriptorId() == null )
                      continue;
                    if (current.getTabbedDlgTab() != null && current.getTabbedDlgTab().isTabExcluded())
                      continue;
                    
                    value = null;
                    // The value is taken as text from string controls and date controls; other
                    // controls pass null to the converter.
                    if (current instanceof StringValueControl)
                      value = ((StringValueControl) current).getValue();
                    if (current instanceof com.sytavia.evITAWeb.htmlControls.Date)
                      value = ((com.sytavia.evITAWeb.htmlControls.Date) current).getText();
                    
                    log.debug("Checking control for WF Search Query [" + current + "]");

                    IWFDescriptorDefinition descDef = descriptorDefs.getItemByGUIDWF(current.getDescriptorId());

                    String oper = current.getOperator();

                    // When the descriptor definition is known, the operator is derived from its
                    // descriptor and value types instead of being taken only from the control.
                    if (null != descDef) {
                        oper = DescriptorFormatHelper.getOperator(descDef.getDescriptorType(), descDef.getValueType(), current);
                    }
                    
                    Object objValue = DescriptorFormatHelper.convertDescriptorWFToServerFormat(descDef, value, getWebSession(), this.searchComponent.isWildCardSearch(), oper);

                    // A control counts only when its descriptor definition exists and its value
                    // converts to non-null, so empty fields do not narrow the search.
                    if (descDef != null && objValue != null) {
                      searchDialogControlAndValues.add(current.getDescriptorId() + "=" + value);

                      IWFDescriptor descriptor = descriptors.addNewByGUIDWF(descDef.getGUID());

                      descriptor.setQueryOperator(oper);

                      // Multi-value controls add each split element as a separate raw value; other
                      // controls add the single converted value.
                      if (current instanceof MultiStringValueControl) {
                        List<String> values = StringHelper.split(((MultiStringValueControl) current).getValue());

                        for (String element: values)
                          descriptor.addValue(element);

                      }
                      else 
                        descriptor.addValue(objValue);
                    }
                }

                // An open range end leaves its date null, and the order of the dates is checked
                // only when both ends are closed.
                Date dateFrom = null;
                if (!searchComponent.isStartRangeOpen())
                  dateFrom = searchComponent.getDateFrom();

                Date dateTo = null;
                if (!searchComponent.isEndRangeOpen())
                  dateTo = searchComponent.getDateTo();

                if (!searchComponent.isStartRangeOpen() && !searchComponent.isEndRangeOpen())
                  checkForDates(dateFrom, dateTo);

                querySync.setStartDate(dateFrom);
                querySync.setEndDate(dateTo);

                querySync.setHitLimit(searchComponent.getHitLimit());

                // The order-by clause is cleared on every build, so no ordering from an earlier
                // query carries over.
                querySync.setOrderByClause(null);
                String orderByClause = "";
                if (orderByClause != null && orderByClause.trim().compareTo("") != 0) {
                  querySync.setOrderByClause(orderByClause);
                }

                // The component's own search scripting takes precedence. Otherwise a matching
                // script is looked up in the session's scripting configuration, and either script
                // can rewrite the query in onExecuteSQL.
                if (searchComponent.getScripting() != null && searchComponent.getScripting() instanceof SearchScripting) {
                  SearchScripting scripting = (SearchScripting)searchComponent.getScripting();
                  if (scripting != null) {
                    scripting.onExecuteSQL(querySync);
                  }
                }
                else {
                  if (webSession.getScriptingConfig() != null) {
                    SearchScripting scripting = webSession.getScriptingConfig().findSearchScripting(doxisServer, searchComponent);
                    if (scripting != null)
                      scripting.onExecuteSQL(querySync);
                  }
                }
                
                logWFSearch(querySync);
            }
        }
        catch (BpmLineException bpmEx) {
            log.error("", bpmEx);
            throw new EvitaWebException(bpmEx);
        }
    }  
    
    /**
     * Sets the checkbox value to the work item's basic properties rendered as a string by
     * WorkBasketComponent.
     */
    protected void setCheckboxValue(CheckBox chkBox, IWFWorkItem wfItem) throws BpmLineException {
        chkBox.setValue(WorkBasketComponent.getWorkitemPropertyAsString(wfItem, 
                                                                        WorkBasketComponent.getBasicXMLIds(), 
                                                                        getWebSession().getLocalization()));
    }    
		

}
