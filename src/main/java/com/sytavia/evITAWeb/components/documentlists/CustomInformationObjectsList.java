/*
 * Shows the information objects held in a cached tab as a result grid. initialize binds the web
 * session for the request's sub-session and then calls initializeTable. initializeTable first
 * loads the tab's objects, search component, result list definition id and scripting, then builds
 * a new table with one row per object. getResultDlg picks the result dialog: the custom definition
 * id if it is set, otherwise a wrapper already stored, otherwise the search component's dialog.
 * The object count and result list type are sent to the page as hidden variables.
 */
package com.sytavia.evITAWeb.components.documentlists;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.scripting.tabs.DocumentListTab;
import com.sytavia.cube.server.scripting.tabs.InformationObjectsListTab;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.BluelineHelper;

/**
 * Class for CustomInformationObjectList.
 * 
 *
 */
public class CustomInformationObjectsList extends CubeResultComponent {

  /**
   * Filled from the cached tab; it stays null when the tab is missing or of another type, and then
   * no rows are built and "countofdocs" is empty.
   */
  private IInformationObject[] informationObjects;

  /**
   * A non-null, non-empty value takes precedence in getResultDlg over the search component's
   * dialog.
   */
  private String customResultListDefinitionId;

  @Override
  public IResultDlg getResultDlg() throws EvitaWebException {
    try {
      // A failed metadata lookup is logged and rethrown wrapped in EvitaWebException.
      if (null != this.customResultListDefinitionId && !"".equals(this.customResultListDefinitionId)) { //$NON-NLS-1$
        setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, this.customResultListDefinitionId, tabSession));
      }
    } catch (final MetaDataException e) {
      getLog().error("Error", e); //$NON-NLS-1$
      throw new EvitaWebException(e);
    }

    final IResultDlg resultDlgFromWrapper = getResultDlgFromWrapper();
    if (null != resultDlgFromWrapper) {
      return resultDlgFromWrapper;
    }

    // Reached only when no wrapper dialog exists; the search component's dialog is wrapped when
    // present, and otherwise the method returns null.
    if (null != this.searchComponent) {
      final IResultDlg l_ResultDlg = this.searchComponent.getResultDlg();
      if (null != l_ResultDlg) {
        setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, l_ResultDlg, tabSession));
      }
    }

    return getResultDlgFromWrapper();
  }

  @Override
  public boolean initialize() throws EvitaWebException {
    try {
      // The web session is replaced first so that every later call reads the session of this
      // request's sub-session.
      final String subSession = GridMapper.getSubSession(requestData);
      setWebSession(WebSession.getWebSession(requestData.getSession(), subSession));
      getConfiguration().setContextMenuVisibility(true);
      getConfiguration().setShowNumbers(true);
      initializeTable();
      scriptOnInit();

      // For example, three loaded objects give "countofdocs" the value "3"; without a result
      // dialog "resultlisttype" is an empty string.
      final HTMLHelper.Parameters[] hiddenVariables = new HTMLHelper.Parameters[2];
      hiddenVariables[0] = new HTMLHelper.Parameters("countofdocs", //$NON-NLS-1$
          informationObjects != null ? Integer.toString(informationObjects.length) : ""); //$NON-NLS-1$

      final IResultDlg resultDlgFromWrapper = getResultDlgFromWrapper();
      hiddenVariables[1] = new HTMLHelper.Parameters("resultlisttype", //$NON-NLS-1$
          resultDlgFromWrapper != null ? Integer.toString(resultDlgFromWrapper.getResultType()) : ""); //$NON-NLS-1$
      configuration.setHiddenVariables(hiddenVariables);

    } catch (final Exception e) {
      getLog().error("", e); //$NON-NLS-1$
      throw new EvitaWebException(e);
    }

    // Returns false on success, while any exception is logged and rethrown as EvitaWebException.
    return false;
  }

  /**
   * this method initializes all columns and creates an table object containing the columns. Then sets all cell data
   * for the rows.
   * 
   * @throws Exception
   *         if anything goes wrong
   */
  public void initializeTable() throws Exception {
    // this initializeList method sets the information objects, the search component, the result list definition id
    // and the scripting object
    initializeList();
    // A fresh table replaces any earlier one before the standard columns and result template are
    // set up on it.
    table = new Table(0, 0, this);
    initializeStandardColumns();
    initializeResultTemplate();

    if (informationObjects != null) {
      int infoObjectsCount = informationObjects.length;
      // Row numbers continue after any rows already present and are one-based, so with no earlier
      // rows the third object gets row number 3.
      int currentRowNumber = table.getNumberOfRows();

      for (int infoObjectsIdx = 0; infoObjectsIdx < infoObjectsCount; infoObjectsIdx++) {
        IInformationObject informationObject = informationObjects[infoObjectsIdx];
        IValueDescriptor descriptors[] = getDescriptorList(informationObject, getResultDlgFromWrapper());

        // Without a result dialog, columns come from the object's own descriptors, keyed by
        // descriptor id and titled with the display name.
        if (getResultDlgFromWrapper() == null) {
          for (int descriptorIdx = 0; descriptorIdx < descriptors.length; descriptorIdx++) {
            IDescriptor descriptor = descriptors[descriptorIdx].getDescriptor();
            String columnID = descriptor.getId();
            String columnName = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);
            Column column = Column.createColumn(table, columnName);
            table.appendColumn(column, columnID);
          }
        }
        String rowID;
        // Folders are keyed by their record id and other objects by their document id; that id is
        // used both as the row key and as the checkbox value.
        if (BluelineHelper.isFolder(informationObject)) {
          rowID = BluelineHelper.getRecordId(documentServer, isession, informationObject);
        } else {
          rowID = informationObject.getDocumentID().getID();
        }

        Row row = Row.createRow(table, informationObject, rowID);
        row.setRowNumber(currentRowNumber + infoObjectsIdx + 1);
        row.getCheckBox().setValue(rowID);
        boolean isInformationObject = true;

        // Container objects become read-only rows, while other objects keep the default row
        // configuration.
        if (BluelineHelper.isContainer(informationObject)) {
          isInformationObject = false;
        }

        if (isInformationObject == false) {
          row.getConfiguration().setReadOnly(true);
        }

        table.appendRow(row);
        // now setting the cell data
        setCellData(informationObject, descriptors, row);
      }
    }
  }

  /**
   * sets the documents which are contained in the tab (session bean)
   * 
   * @throws Exception
   */
  private void initializeList() throws Exception {

    String tabSessionString = GridMapper.getTabSession(requestData);
    TabCacheObject tabCacheObject = getWebSession().getTabFromCache(tabSessionString);

    // Only DocumentListTab and InformationObjectsListTab are read; a missing tab or any other
    // cached object leaves every field unchanged.
    if (null != tabCacheObject && null != tabCacheObject.getObject()) {
      if (tabCacheObject.getObject() instanceof DocumentListTab) {
        DocumentListTab documentListSession = (DocumentListTab) tabCacheObject.getObject();
        searchComponent = documentListSession.getSearchDlgReference();
        informationObjects = documentListSession.getDocuments();
        customResultListDefinitionId = documentListSession.getResultListDefinitionId();
        scripting = getWebSession().getScriptingConfig().findHitListScripting(webSession.getDoxisServer(), searchComponent, this);
      }else if (tabCacheObject.getObject() instanceof InformationObjectsListTab) {
    	    InformationObjectsListTab documentListSession = (InformationObjectsListTab) tabCacheObject.getObject();
    	    searchComponent = documentListSession.getSearchDlgReference();
    	    informationObjects = documentListSession.getInformationObjects();
    	    customResultListDefinitionId = documentListSession.getResultListDefinitionId();
    	    scripting = getWebSession().getScriptingConfig().findHitListScripting(webSession.getDoxisServer(), searchComponent, this);
    	 }
    }
  }
}
