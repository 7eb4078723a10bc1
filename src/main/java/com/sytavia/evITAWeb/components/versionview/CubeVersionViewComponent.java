/*
 * Shows every version of one document as a table, one row per version. initialize reads the
 * request parameters into fields and resolves the selected document from the viewer tab cache or
 * by ID. It then fetches all of that document's versions and calls initializeTable, which adds
 * version columns, sorts by version number and marks the selected version in bold. getResultDlg
 * decides which result list, if any, defines the columns, using the vlusage, fromdocumentviewer,
 * maintab and resultlistid values that initialize stored. The same values are written back as
 * hidden variables so a later request can rebuild the view.
 */
package com.sytavia.evITAWeb.components.versionview;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

public class CubeVersionViewComponent extends CubeResultComponent {

	/**
	 * Key of the version column added when the table has no DocumentVersion column; its cells
	 * carry a SortableVersion so sorting is numeric.
	 */
	public final static String VERSION_NUMBER_FIXED_COLUMN_NAME = "wc_vn";
	
	private IDocument[] documents;
	private IDocument selectedDoc = null;

	/**
	 * Request value of fromdocumentviewer; only "true", in any letter case, makes getResultDlg
	 * take the result list from the document display.
	 */
	private String fromDocumentViewer="";
	
	/**
	 * True only when the maintab request value is exactly "true"; it enables vlusage modes 2 and 3
	 * and turns off bold marking of the selected version.
	 */
	private boolean isAddedAsMainTab = false;
	/**
	 * Set from the resultlistid request value; getResultDlg may replace it with the document
	 * display's definition.
	 */
	private String resultDefinitionId;
	/**
	 * Raw vlusage request value, parsed in getResultDlg, where the code acts on 1, 2 and 3 and an
	 * empty value counts as 0.
	 */
	private String strVersionListUsage;
	private Toolbar ribbon;
	

	@Override
	public int getDragItemState() {
		if (!searchRetention)
			return 1;
		return 0;
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	/**
	 * Returns the wrapper's result list when one is already set. Otherwise it picks a definition
	 * ID, builds a wrapper for it and returns that wrapper's list. It returns null when vlusage is
	 * 1, is not a number, or no definition ID results. Example: maintab true, vlusage 3 and an
	 * empty resultlistid take the document display's definition, while a set resultlistid is used
	 * as it is.
	 */
	@Override
	public IResultDlg getResultDlg() {

		IResultDlg dlg =getResultDlgFromWrapper();
		if (dlg != null)
			return dlg;
		
		int _versionListUsage = 0;
		
		try {
			// While the field is still null, parseInt throws NumberFormatException and lands in
			// the catch like any non-numeric value.
			if(!"".equals(strVersionListUsage))
				_versionListUsage = Integer.parseInt(strVersionListUsage);
		}catch(NumberFormatException ex) {
			getLog().debug("No version usage option usable["+strVersionListUsage+"]");
			return dlg;
		}
		
		try {
		
			//if user wants to use the version list from mask attributes
			if(_versionListUsage==1) {
				return dlg;
			}
			
			boolean fromDocumentViewerLogic = false;

			//if document viewer activated, use the version list defined in document viewer as default
			if (fromDocumentViewer != null && "true".equalsIgnoreCase(fromDocumentViewer))
				fromDocumentViewerLogic = true;

			else if (isAddedAsMainTab) {

				if (_versionListUsage == 2)
					fromDocumentViewerLogic = true;
				
				if(fromDocumentViewerLogic == false) {
					if("".equals(resultDefinitionId) && _versionListUsage==3)
						fromDocumentViewerLogic = true;
				}
			}
			
			// The document display's item definition for 1 replaces resultDefinitionId; when no
			// display is found, the request's value is kept.
			if(fromDocumentViewerLogic) {
				IDocumentDisplay dd = BluelineHelper.findInformationObjectDisplay(selectedDoc, getWebSession());
				if(dd!=null) {
					resultDefinitionId = dd.getItemDefinitionId(1);
				}
			}
			
			if(resultDefinitionId==null || "".equals(resultDefinitionId))
				return dlg;
				
			setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, resultDefinitionId, tabSession));
			return this.getResultDlgFromWrapper();
		
		}catch(RuntimeException ex) {
			this.getLog().debug("",ex);
		}
		
		return this.getResultDlgFromWrapper();
	}

	/**
	 * Returns false, leaving the view unbuilt, when there is no web session, no request, or no hit
	 * list. A hit list is missing when no document could be found.
	 */
	@Override
	public boolean initialize() throws EvitaWebException {
		
		getConfiguration().setContextMenuVisibility(true);

		if (this.getWebSession() == null)
			return false;

		String maintab = "";
		
		// Without a request, initialization reports failure after this read.
		if (requestData != null) {

			maintab = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("maintab"));
			if ("true".equals(maintab))
				isAddedAsMainTab = true;
		}
		if (requestData == null)
			return false;
		String documentId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("document"));
		String openerTabSessionName = EvitaWebHelper
				.getValueWithoutNull(requestData.getParameter("openerTabSessionName"));
		
		this.fromDocumentViewer = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("fromdocumentviewer")); 
		
		String evitaViewerTabSessionName = EvitaWebHelper
				.getValueWithoutNull(requestData.getParameter("viewertabsession"));
		
		resultDefinitionId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("resultlistid"));

		this.strVersionListUsage = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("vlusage"));

		// The opener mask becomes the search component only when it is a SearchComponent; other
		// masks are ignored.
		if (this.webSession.getMaskById(openerTabSessionName) != null) {

			if (this.webSession.getMaskById(openerTabSessionName) instanceof SearchComponent) {

				SearchComponent mask = (SearchComponent) this.webSession
						.getMaskById(openerTabSessionName);
				this.setSearchComponent(mask);
			}
		}

		// Set before initializeTable so the first build adds the default ascending sort by
		// version.
		firstTimeInitialize = true;
		DocumentViewerTabCacheObject cacheObject = DocumentViewerTabCacheObject
				.getDocumentViewerTabCacheObject(evitaViewerTabSessionName, webSession);
		
		// A document cached for the viewer tab takes precedence over a lookup by the document
		// request parameter.
		if (cacheObject != null && cacheObject.getDocument() != null)
			selectedDoc = cacheObject.getDocument();
		else
			selectedDoc = BluelineHelper.getDocument(webSession, getOpenerTabSession(), documentId);

		IDocumentHitList hitList = getDocumenHitList();

		if (hitList == null)
			return false;
		documents = hitList.getDocumentObjects();

		initializeTable();

		// Echoes the request values so the next request carries them. openerTabSessionName comes
		// from getOpenerTabSession rather than the raw parameter, and resultlistid holds the
		// field's current value.
		this.configuration.setHiddenVariables(new HTMLHelper.Parameters[] { new HTMLHelper.Parameters("id", documentId),
				new HTMLHelper.Parameters("document", documentId), new HTMLHelper.Parameters("maintab", maintab),
				new HTMLHelper.Parameters("fromdocumentviewer", this.fromDocumentViewer), 
				new HTMLHelper.Parameters("openerTabSessionName", getOpenerTabSession()),
				new HTMLHelper.Parameters("viewertabsession", evitaViewerTabSessionName),
				new HTMLHelper.Parameters("resultlistid", resultDefinitionId),
				new HTMLHelper.Parameters("vlusage", strVersionListUsage) });
	return true;
	}

	/**
	 * Returns null without a selected document; otherwise asks the document server for all
	 * versions of it.
	 */
	private IDocumentHitList getDocumenHitList() {

		if (selectedDoc == null)
			return null;
		return documentServer.searchAllVersions(selectedDoc, isession);
	}

	/**
	 * Builds a fresh table and may insert version columns. On first initialization it adds the
	 * default sort, then appends one row per document version, with cells taken from that
	 * document's descriptors.
	 */
	protected void initializeTable() throws EvitaWebException {
		table = new Table(0, 0, this);

		initializeResultTemplate();

		IResultDlg resultDlg = getResultDlgFromWrapper();

		// Put additional version columns at the beginning.
		if (resultDlg == null || ((resultDlg != null && resultDlg.isAutoExtendVersionAttributes()))) {
			// New columns go after the number and open-link columns when those are shown. Example:
			// with both shown and none of these columns present yet, Version lands at 2, creator
			// at 3, date at 4 and comment at 5.
			int indexOfNewColumn = 0;
			if (this.configuration.isShowNumbers())
				indexOfNewColumn++;
			if (this.configuration.showOpenLink())
				indexOfNewColumn++;

			if (!this.table.exists("DocumentVersion")) {
				//add the column for version number
				Column colNr = Column.createColumn(table, "Version");
				table.addColumnAtPosition(colNr, VERSION_NUMBER_FIXED_COLUMN_NAME, indexOfNewColumn++);
			}
			if (!this.table.exists("DocumentVersionCreator") && 
					!this.table.exists("DocumentVersionCreatorFullName")) {
				// add the column for version creator
				Column colCreator = Column.createColumn(table, getWebSession().getLocalization().getLocaleString("TXT_CREATED_BY"));
				table.addColumnAtPosition(colCreator, "DocumentVersionCreatorFullName", indexOfNewColumn++);
			}
			//add column for date
			Column colDate = Column.createColumn(table, getWebSession().getLocalization().getLocaleString("TXT_DATE"));
			// Unlike the other version columns, the date column is added without checking whether
			// one already exists.
			table.addColumnAtPosition(colDate, "DocumentDate", indexOfNewColumn++);
			
			if(!this.table.exists("VersionComment")) {
				//add the column for version comment
				Column colComment = Column.createColumn(table, getWebSession().getLocalization().getLocaleString("TXT_VERSION_COMMENT"));
				table.addColumnAtPosition(colComment, "VersionComment", indexOfNewColumn);
			}
		}

		if (firstTimeInitialize) {

			// Sorting falls back to the fixed version column when the result list has no
			// DocumentVersion column.
			int columnVersionNumberIndex = table.getColumnNumber("DocumentVersion");
			if(columnVersionNumberIndex < 0)
				columnVersionNumberIndex = table.getColumnNumber(VERSION_NUMBER_FIXED_COLUMN_NAME);
			
			table.addColumnToSort(columnVersionNumberIndex,
					com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC, 0);
		}

		boolean isFirstDocument = false;
		if (documents != null) {

			for (int i = 0; i < documents.length; i++) {
				IDocument document = documents[i];

				// Bold marks only the selected document, and only when the view is not a main tab.
				isFirstDocument = false;
				/*
				 * if not called as main tab and the document id is same as the selected document 
				 * , put the row as bold
				 */
				if (isAddedAsMainTab != true
						&& document.getDocumentID().getID().equals(selectedDoc.getDocumentID().getID()))
					isFirstDocument = true;

				IValueDescriptor[] valueDescriptors = getDescriptorList(document,
						resultDlg);

				// Without a result list, columns come from the first document's descriptors only;
				// later documents add none.
				if (i == 0 && resultDlg == null) {
					// Fill columns for version view.
					for (int j = 0; j < valueDescriptors.length; j++) {
						IValueDescriptor valueDescriptor = valueDescriptors[j];
						IDescriptor currentDescriptor = valueDescriptor.getDescriptor();
						String displayName = DisplayNameHelper.getDisplayName(getWebSession(), currentDescriptor);
						Column column = Column.createColumn(table, displayName);
						table.appendColumn(column, currentDescriptor.getId());
					}
				}

				Row row = Row.createRow(table, document, document.getDocumentID().getID());
				row.getConfiguration().setBold(isFirstDocument); // In bold if it is the selected document.
				row.getCheckBox().setValue(document.getDocumentID().getID());
				row.setRowNumber(i+1);
				table.appendRow(row);
				setCellData(document, valueDescriptors, row);

				// The fixed version column shows the version number text and sorts by a
				// SortableVersion with locale formatting off, so "1.10" sorts after "1.9".
				if(table.exists(VERSION_NUMBER_FIXED_COLUMN_NAME)) {
					Item item = new Item(table);
					String sVersion = BluelineHelper.getDocumentVersionNumber(document);					
					
					item.setItem(sVersion);
					
					SortableVersion versionSort = new SortableVersion(sVersion);
					item.setSortingItem(versionSort);
					item.setUseLocale(false);
					Items items = new Items(table, item);
					table.setItems(row, VERSION_NUMBER_FIXED_COLUMN_NAME, items);
				}
				
			}
		}
	}

	public IDocument getSelectedDoc() {
		return selectedDoc;
	}

	public Toolbar getRibbon() {
		return ribbon;
	}

	public void setRibbon(Toolbar ribbon) {
		this.ribbon = ribbon;
	}
}
