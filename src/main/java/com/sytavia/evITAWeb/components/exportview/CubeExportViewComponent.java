/*
 * Builds the grid and the transfer model behind a document export dialog. initialize loads the
 * documents named by the IDs from setSelectedDocIds. initializeTable turns every viewable document
 * that is neither a folder nor index-only into a row, taking columns from a result dialog, from
 * workflow result controls or from each document's descriptors, and marks columns that are empty.
 * fillExportView rebuilds that table and turns each displayed row into an ExportDocument with its
 * representations and part documents. The selected representation number, the force flag and the
 * script export items, all set beforehand, decide which representations are listed and preselected
 * and which part documents are flagged as skipped.
 */
package com.sytavia.evITAWeb.components.exportview;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.IWFDocRefList;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.metaDataComponents.IWFResultControl;
import com.sytavia.cube.client.dms.export.transfer.ExportDocument;
import com.sytavia.cube.client.dms.export.transfer.ExportPartDocument;
import com.sytavia.cube.client.dms.export.transfer.ExportRepresentation;
import com.sytavia.cube.client.dms.export.transfer.ExportView;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.dms.CubeExport;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.FilterRenderer;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.base.grid.SimpleView;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.workflow.processdialog.CubeMetadata;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.global.ExportItem;
import com.sytavia.evITAWeb.workflow.ITAHelper;
import com.sytavia.evITAWeb.workflow.PIView;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CubeExportViewComponent extends CubeResultComponent {

	/**
	 * Separator inside part-document keys, built as docId + PLACEHOLDER + representation +
	 * PLACEHOLDER + partNr; for document "A1", representation 0 and part 2 the key is
	 * "A1export0export2". getPartDocsFromScripting and makePartSelection must build keys the same
	 * way or no key will match.
	 */
	public static final String PLACEHOLDER = "export"; //$NON-NLS-1$

	/**
	 * Filled by initialize and read by initializeTable; addAll appends, so each call to initialize
	 * adds to what is already in the list.
	 */
	private List<IDocument> documents = new ArrayList<IDocument>();

	/**
	 * Null means scripting places no restriction; a non-null list, even an empty one, limits
	 * exportable part documents to those it names.
	 */
	private List<ExportItem> exportItemsFromScript;

	/**
	 * Set by initializeTable when a viewable document is a folder or index-only and was left out;
	 * fillExportView passes it on to the ExportView.
	 */
	private boolean foldersFound = false;

	private CubeMetadata metadataComponent = null;

	/**
	 * Set by initializeResultTemplate from the workflow document list; while it is non-null,
	 * initializeTable adds no per-document descriptor columns.
	 */
	private IWFResultControl[] resultControls = null;

	private int selectedRepresentationNumber = -1;

	private boolean forceProvideAllRepresentations;
	
	/**
	 * Array of selected document ids
	 */
	protected String[] auswahl = null;

	// when selectedRepresentationNumber equals -1 all representations are
	// provided
	// otherwise only the representation with that number is provided in the
	// export view
	// when forceAllRepresentations is true, then all representations of a
	// document are provided

	public CubeExportViewComponent() {

		super();

		// Fixes the grid as a plain list: no filters, sorting, grouping, context menu or column
		// reordering, with CSV export on and value-less columns hidden.
		GridConfiguration configuration = getConfiguration();
		configuration.setShowFilters(false);
		configuration.setShowOpenLink(false);
		configuration.setShowNumbers(false);
		configuration.setColumnSort(false);
		configuration.setCsvExport(true);
		configuration.setContextMenuVisibility(false);
		configuration.setShowColumnsWithNoValue(false);
		configuration.setShowGroupView(false);
		configuration.setPositionChangeAllowed(false);
	}

	/**
	 * Rebuilds the table, then for each displayed row adds an ExportDocument with display name,
	 * descriptor HTML, ID and representations; a downloadMode of 2 reloads each document first on
	 * Sedna sessions.
	 */
	public void fillExportView(ExportView exportView, int downloadMode) throws EvitaWebException {


		// The table is rebuilt on every call, and the row indexes passed to getDescriptorHTML
		// refer to the display rows created on the next line.
		this.initializeTable();

		table.createDisplayRows();

		StringBuilder columnDataBuilder = new StringBuilder(500);

		boolean useRepresentationDescription = true;

		
		Set<String> partDocKeysFromScripting = null;

		try {
			// A null result means no scripting restriction, and every part document stays
			// exportable.
			partDocKeysFromScripting = getPartDocsFromScripting();
		} catch (BlueLineException e2) {
			getLog().error(e2);
			throw new EvitaWebException(e2);
		}

		exportView.setDescriptorHeader(getHeader());

		
		for (int rowCounter = 0; rowCounter < table.getNumberOfRowsForDisplay(); rowCounter++) {
			Row r = table.getRowFromDisplayMap(rowCounter);

			if (r != null) {
				IDocument doc = (IDocument) r.getObject();

				// Refreshing before a download makes the representation and part-document data
				// read below current.
				if (2 == downloadMode) {
					if (webSession.getDMSSession().isSedna()) {
						// reload the document data before the download
						doc.refresh();
					}
				}

				ExportDocument exportDocument = new ExportDocument();
				exportDocument.setDisplayName(DisplayNameHelper.getDisplayName(webSession, doc));
				exportDocument.setDescriptorHTML(this.getDescriptorHTML(rowCounter));
				exportView.getExportDocuments().add(exportDocument);

				exportDocument.setDocId(doc.getDocumentID().getID());

				// instance right required to provide all representations
				boolean instanceRightIsSet = doc.hasRight(webSession.getDMSSession().getSession(), 1048576L);

				try {
					// Preselection: the default representation if it is in range; with the
					// instance right, an explicit selection under the force flag, or else the
					// candidate passed through selectRepresentationToCheck. For example, with 3
					// representations and a default of -1, the candidate -1 becomes 2.
					int checkedRepresentationNumber = -1;
					int numberOfRepresentations = doc.getRepresentationCount();

					int defaultRepresentationNumber = -1;

					if (numberOfRepresentations > 0) {
						defaultRepresentationNumber = doc.getDefaultRepresentation();
						if ((defaultRepresentationNumber >= 0) && (defaultRepresentationNumber < numberOfRepresentations)) {
							checkedRepresentationNumber = defaultRepresentationNumber;
						}

						if (instanceRightIsSet) {
							if (forceProvideAllRepresentations && (selectedRepresentationNumber != -1)) {
								checkedRepresentationNumber = selectRepresentationToCheck(
										selectedRepresentationNumber,
										numberOfRepresentations,
										defaultRepresentationNumber);
							} else {
								checkedRepresentationNumber = selectRepresentationToCheck(
										checkedRepresentationNumber,
										numberOfRepresentations,
										defaultRepresentationNumber);
							}
						}
					}

					// A representation is listed only if the user holds the instance right or it
					// is the default, and only if all are provided or it is the selected one. With
					// selected 1, default 0 and no instance right, nothing is listed.
					for (int rep = 0; rep < numberOfRepresentations; rep++) {
						if (!instanceRightIsSet && (rep != defaultRepresentationNumber)) {
							continue;
						}

						if (!isProvideAllRepresenations() && (selectedRepresentationNumber != rep)) {
							continue;
						}

						IRepresentation representation = doc.getRepresentation(rep);
						ExportRepresentation exportRepresentation = new ExportRepresentation();

						exportDocument.getRepresentations().add(exportRepresentation);
						exportRepresentation.setRepresentationNumber(rep);

						
						// Marked when it is the computed preselection or the explicitly selected
						// number.
						if ((rep == checkedRepresentationNumber) ||
								(selectedRepresentationNumber == rep)) {
							exportRepresentation.setSelected(true);
						}

						makePartSelection(doc, rep, partDocKeysFromScripting, exportRepresentation);

						// Counts representations that have at least one part document not skipped
						// by scripting.
						if (exportRepresentation.hasMinimumOneAvailablePartDocument()) {
							exportDocument.addRepresentationsWithAvailablePartDocument();
						}

						if (useRepresentationDescription) {
							exportRepresentation.setRepresentationName(representation.getDescription());
						} else {
							exportRepresentation
									.setRepresentationName(ITAHelper.getDefaultRepresentationDescription(webSession, representation.getRepresentationNumber()));
						}

					}
				} catch (RuntimeException e) {
					// Runtime failures in any representation abort the whole export view and are
					// wrapped as EvitaWebException.
					getLog().error("Error creating export view", e); //$NON-NLS-1$
					throw new EvitaWebException(e);
				}

				for (int colCounter = 0; colCounter < table.getNumberOfColumns(); colCounter++) {
					Column column = r.getColumn(colCounter);
					if (!column.isVisible()) {
						continue;
					}
					if (!isAddColumnToTable(column, colCounter)) {
						continue;
					}

					Items items = table.getItemsAt(r, colCounter);

					if (items.size() > 1) {
						// more than one item
						StringBuilder fillerCell = HTMLHelper.createTD(items, "multivaluecellnoborder", null, 0, 0);
						columnDataBuilder.append(fillerCell);

					} else {
						StringBuilder fillerCell = HTMLHelper.createTD(items, "cellnoborder", null, 0, 0);
						columnDataBuilder.append(fillerCell);
					}

				}
			}
		}

		exportView.setFoldersFound(this.foldersFound);

	}

	/**
	 * True when the force flag is set or no representation was selected (-1).
	 */
	private boolean isProvideAllRepresenations() {
		return forceProvideAllRepresentations || selectedRepresentationNumber == -1;
	}

	public List<IDocument> getDocuments() {
		return documents;
	}

	public List<ExportItem> getExportItemsFromScript() {
		return exportItemsFromScript;
	}

	public CubeMetadata getMetadataComponent() {
		return metadataComponent;
	}

	@Override
	public boolean initialize() throws EvitaWebException {

		// setSelectedDocIds must be called first: a null selection makes Arrays.asList throw
		// NullPointerException.
		ArrayList<String> docIds = new ArrayList<>(Arrays.asList(auswahl));

		List<IDocument> docs = CubeExport.getDocumentsSorted(webSession, docIds, tabSession);

		documents.addAll(docs);

		configuration.setShowGroupView(false);

		return true;

	}

	public void initializeTable() throws EvitaWebException {
		// Reset on each rebuild so the flag reflects only the current document list.
		foldersFound = false;

		// A new table drops the rows and columns of any earlier build.
		table = new Table(0, 0, this);

		// Must run after the table exists, because it appends result-dialog or workflow columns to
		// it before any rows are added.
		initializeResultTemplate();

		if (documents != null) {

			Set<Column> nonEmptyColumns = new HashSet<Column>(); 
			
			for (int docCounter = 0; docCounter < documents.size(); docCounter++) {

				IDocument doc = documents.get(docCounter);

				// Documents without viewing rights are dropped without setting foldersFound.
				if (BluelineHelper.hasInstanceRightsForViewing(webSession, doc)) {

					boolean isFolder = BluelineHelper.isFolder(doc);
					boolean isIndex = doc.isIndexOnly();
					if (isFolder || isIndex) {
						foldersFound = true;
						continue;
					}

					IResultDlg rdt = this.getResultDlgFromWrapper();
					IValueDescriptor[] selectedDescriptors = getDescriptorList(doc, rdt);

					// With neither a result dialog nor workflow result controls, the columns come
					// from each document's own descriptors, appended by descriptor ID.
					if ((rdt == null) && (null == resultControls)) {

						for (int descCounter = 0; descCounter < selectedDescriptors.length; descCounter++) {

							IDescriptor d = selectedDescriptors[descCounter].getDescriptor();
							String name = d.getId();

							String displayName = DisplayNameHelper.getDisplayName(getWebSession(), d);

							Column col = Column.createColumn(table, displayName);
							table.appendColumn(col, name);
						}

					}

					// remember the columns that have a value for this document
					nonEmptyColumns.addAll(getNonEmptyColumns(doc.getInternalDescriptorList(), selectedDescriptors));

					Row row = Row.createRow(table, doc, doc.getDocumentID().getID());

					// Row numbers are 1-based in order of appending; the third appended row gets
					// 3.
					row.setRowNumber(table.getNumberOfRows() + 1);

					/* add document ID as value to the grids checkbox of the row */
					row.getCheckBox().setValue(doc.getDocumentID().getID());

					table.appendRow(row);

					setCellData(doc, selectedDescriptors, row);

				}

			}

			// hide columns without header name or without a value in any document
			List<Column> allColumns = findAllColumns();
			for (Column column : allColumns) {
				// A column is hidden when it has no header name or when no document gave it a
				// non-blank value.
				if (column.getColumnNameIfHeaderColumn().isEmpty() || !nonEmptyColumns.contains(column)) {
					column.getConfiguration().setEmpty(true);
				}
			}
		}
		
	}

	/**
	 * Joins the selected and internal descriptors, looks up each one's column by descriptor ID and
	 * keeps the column if the concatenated string values are non-blank after trimming; values ""
	 * and " " give " ", which trims to empty and does not count. Descriptors with no column are
	 * ignored.
	 */
	private List<Column> getNonEmptyColumns(IValueDescriptor[] internalValueDescriptors, IValueDescriptor[] selectedDescriptors) {

		List<Column> nonEmptyColumns = new ArrayList<>();

		List<IValueDescriptor> allDescriptors = new ArrayList<>(Arrays.asList(selectedDescriptors));
		if (internalValueDescriptors != null) {
			allDescriptors.addAll(Arrays.asList(internalValueDescriptors));
		}

		for (IValueDescriptor descriptor : allDescriptors) {
			Column column = table.getColumn(descriptor.getId());

			if (null == column) {
				continue;
			}

			String descriptorValues = String.join("", descriptor.getStringValues());

			if (!descriptorValues.trim().isEmpty()) {
				nonEmptyColumns.add(column);
			}
		}

		return nonEmptyColumns;
	}

	/**
	 * Returns the table's columns in index order.
	 */
	private List<Column> findAllColumns() {
		List<Column> columns = new ArrayList<>();

		int numberOfColumns = table.getNumberOfColumns();
		for (int i = 0; i < numberOfColumns; i++) {
			Column column = table.getColumn(i);
			columns.add(column);
		}

		return columns;
	}

	public void setExportItemsFromScript(List<ExportItem> exportItemsFromScript) {
		this.exportItemsFromScript = exportItemsFromScript;
	}

	public void setMetadataComponent(CubeMetadata metaDataComponent) {
		this.metadataComponent = metaDataComponent;
	}

	public void setSelectedDocIds(String[] selection) {
		this.auswahl = selection;
	}

	public void setSelectedRepresentationNumber(int selectedRepresentationNumber) {
		this.selectedRepresentationNumber = selectedRepresentationNumber;
	}

	public void setForceProvideAllRepresenations(boolean forceProvideAllRepresenations) {
		this.forceProvideAllRepresentations = forceProvideAllRepresenations;
	}

	/**
	 * Renders one display row of this grid as HTML through a SimpleView; rowNumber is the display
	 * index used in fillExportView.
	 */
	private String getDescriptorHTML(int rowNumber) {

		SimpleView simpleView = new SimpleView();
		simpleView.setFromCube(this.isFromCube());
		simpleView.setGrid(this);

		return simpleView.renderRow(rowNumber).toString();

	}

	/**
	 * Prefers the ID of a document attached to the item and otherwise uses the item's own ID,
	 * which may be null.
	 */
	private IDocumentID getDocIdFromItem(ExportItem exportItem) {

		IDocumentID documentID = null;
		if (exportItem.getDocument() != null) {
			documentID = exportItem.getDocument().getDocumentID();
		} else {
			documentID = exportItem.getDocId();
		}

		return documentID;
	}

	/**
	 * Loads the document by its ID string so a script item that carries only an ID can be expanded
	 * into part keys.
	 */
	private IDocument getDocumentForId(IDocumentID docId) {
		IDocument document = BluelineHelper.getDocument(webSession, "", docId.getID());// $NON-NLS-1$
		return document;
	}

	/**
	 * Renders this grid's header row through FilterRenderer.
	 */
	private String getHeader() {
		FilterRenderer filterRenderer = new FilterRenderer(this);
		StringBuilder headerBuilder = new StringBuilder(1024);
		filterRenderer.createHeaderRow(headerBuilder);
		return headerBuilder.toString();
	}

	/**
	 * Turns script export items into part-document keys: representation and part -1 give every
	 * part of every representation, a representation with part -1 gives all its parts, and both
	 * set give one key. Other combinations add no key, and items with no document ID are skipped.
	 */
	private Set<String> getPartDocsFromScripting() {

		Set<String> partDocKeys = new HashSet<String>();

		if (exportItemsFromScript != null) {
			for (ExportItem exportItem : exportItemsFromScript) {

				IDocumentID docId = getDocIdFromItem(exportItem);
				IDocument document = exportItem.getDocument();
				int representation = exportItem.getRepresentation();
				int partDocNr = exportItem.getPartDocumentNr();

				if (docId == null) {
					continue;
				}

				if (document == null) {
					document = getDocumentForId(docId);
				}

				if ((representation == -1) && (partDocNr == -1)) {
					// no representation given, add all part documents of all representations
					int numberOfRepresentations = document.getRepresentationCount();
					for (int indexerRepresentation = 0; indexerRepresentation < numberOfRepresentations; indexerRepresentation++) {

						IRepresentation repr = document.getRepresentation(indexerRepresentation);
						int numberOfPartDocuments = repr.getPartDocumentCount();

						for (int indexerPartDoc = 0; indexerPartDoc < numberOfPartDocuments; indexerPartDoc++) {
							String key = docId.getID() + PLACEHOLDER + indexerRepresentation
									+ PLACEHOLDER + indexerPartDoc;
							partDocKeys.add(key);
						}
					}
				}

				if ((representation > -1) && (partDocNr == -1)) {
					// representation given, list all partdocs of this
					// representation
					try {
						IRepresentation repr = document.getRepresentation(representation);
						if (repr != null) {
							int numberOfPartDocuments = repr.getPartDocumentCount();

							for (int indexerPartDoc = 0; indexerPartDoc < numberOfPartDocuments; indexerPartDoc++) {
								String key = docId.getID() + PLACEHOLDER + representation
										+ PLACEHOLDER
										+ indexerPartDoc;
								partDocKeys.add(key);
							}

						}

					} catch (BlueLineException e) {
						// A representation that cannot be found is logged, and the item adds no
						// keys.
						getLog().error("represenation not found:" + representation, e); //$NON-NLS-1$
					}

				}

				if ((representation > -1) && (partDocNr > -1)) {
					// representation and partdoc nr given, add representation
					// nr and partdoc nr
					String key = docId.getID() + PLACEHOLDER + representation
							+ PLACEHOLDER + partDocNr;

					partDocKeys.add(key);
				}

			}
			return partDocKeys;
		} else {
			// null means no restriction from scripting
			return null;
		}

	}

	/**
	 * Maps 1 to ASC and 2 to DESC; any other value gives NONE.
	 */
	private com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting getSortOrder(int intervalSortOrder) {
		com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting sortOrder;
		if (intervalSortOrder == 1) {
			sortOrder = com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC;
		} else if (intervalSortOrder == 2) {
			sortOrder = com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC;
		} else {
			sortOrder = com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE;
		}

		return sortOrder;
	}

	/**
	 * True only when the item's document ID, representation and part number all match and it has a
	 * non-empty content object name.
	 */
	private boolean isUseFileNameFromContentObjectName(ExportItem exportItem, IDocument document, int representation, int partDocNr) {
		IDocumentID docId = getDocIdFromItem(exportItem);
		boolean docIdsEqual = document.getDocumentID().equals(docId);
		boolean reprNrsEqual = representation == exportItem.getRepresentation();
		boolean partDocNrsEqual = partDocNr == exportItem.getPartDocumentNr();
		boolean hasContentObjectname = exportItem.getContentObjectName() != null && !exportItem.getContentObjectName().isEmpty();
		return docIdsEqual && reprNrsEqual && partDocNrsEqual && hasContentObjectname;
	}

	/**
	 * Adds one ExportPartDocument per part of the representation. Parts missing from a non-null
	 * scripting key set are flagged skipped and get no file name or size; others get name and size
	 * and raise the representation's available count. The debug text is only built when debug
	 * logging is on.
	 */
	private void makePartSelection(IDocument doc, int representationNumber, Set<String> partDocKeysFromScripting,
			ExportRepresentation exportRepresentation) {

		StringBuilder sb = new StringBuilder();
		String docID = doc.getDocumentID().getID();
		if (getLog().isDebugEnabled()) {
			sb.append("Document ID:[").append(docID).append("]/ Displayname:[").append(doc).append("]");
		}

		int numberOfPartDocuments = doc.getPartDocumentCount(representationNumber);
		for (int indexPartDocument = 0; indexPartDocument < numberOfPartDocuments; indexPartDocument++) {

			String currentKey = docID + PLACEHOLDER + representationNumber + PLACEHOLDER + indexPartDocument;
			if (getLog().isDebugEnabled()) {
				sb.append("\nKey=[").append(currentKey).append("]");
			}

			ExportPartDocument exportPartDocument = new ExportPartDocument();
			exportPartDocument.setPartDocumentNumber(indexPartDocument);

			// skip part documents not listed by scripting
			if (partDocKeysFromScripting != null && !partDocKeysFromScripting.contains(currentKey)) {

				if (getLog().isDebugEnabled()) {
					sb.append("...Skipped from scripting");
				}
				exportPartDocument.setExportSkipped(true);

			} else {

				IDocumentPart docPart = doc.getPartDocument(representationNumber, indexPartDocument);

				PartDocumentTransferHelper transHelper = new PartDocumentTransferHelper(docPart);

				String fileName = transHelper.getFileName();

				// use the content object name of a matching export item as file name
				if (webSession.getCache().getExportView() != null && webSession.getCache().getExportView().getContentObjects() != null) {

					// If several cached items match, the last one's name is used.
					for (ExportItem exportItem : webSession.getCache().getExportView().getContentObjects()) {

						if (isUseFileNameFromContentObjectName(exportItem, doc, representationNumber, indexPartDocument)) {
							fileName = exportItem.getContentObjectName();
						}
					}

				}

				exportPartDocument.setFileName(fileName);
				long iterationFileSize = transHelper.getFileSize();
				exportPartDocument.setFileSize(iterationFileSize);
				exportRepresentation.incrementAvailabledPartDocumentCount();

				if (getLog().isDebugEnabled()) {
					sb.append(", Filename=[").append(fileName).append("], Filesize=[").append(iterationFileSize).append("]");
				}
			}

			exportRepresentation.getPartDocuments().add(exportPartDocument);
		}

		if (getLog().isDebugEnabled()) {
			getLog().debug(sb.toString());
		}

	}

	/**
	 * Returns the candidate unless it is -1; then it returns the highest index other than the
	 * default. With 3 representations and default 2 the loop assigns 0, then 1, giving 1; with one
	 * representation that is the default, -1 is returned.
	 */
	private int selectRepresentationToCheck(int checkedRepresenationNumberCandidate, int numberOfRepresentations, int defaultRepresentationNumber) {
		int selectedRepresentationNumber = checkedRepresenationNumberCandidate;
		for (int i = 0; (checkedRepresenationNumberCandidate == -1) && (i < numberOfRepresentations); i++) {
			if (i != defaultRepresentationNumber) {
				selectedRepresentationNumber = i;
			}
		}
		return selectedRepresentationNumber;
	}

	// builds the result columns from the IWFResultControl objects of the
	// process when no result dialog is given
	@Override
	protected void initializeResultTemplate() throws EvitaWebException {
		// initializes resultDlg --
		// must be done before calling super.initializeResultTemplate()
		this.getResultDlg();

		// Result dialog present: use it. Otherwise, with a metadata component, build columns from
		// the process's workflow result controls. With neither, no template columns are added, and
		// initializeTable falls back to descriptor columns.
		if (getResultDlgFromWrapper() != null) {
			// just use given result dialog template
			super.initializeResultTemplate();
			this.getConfiguration().setShowNumbers(false);
		} else if (metadataComponent != null) {
			// prepare result template from WFResultControl objects
			IWFWorkItem wi = metadataComponent.getWorkItem();
			try {
				// Uses the first document list found for PIView.displayViewTypes, checked in array
				// order.
				String pid = wi.getProcessInstance().getProcessDefinition().getId();
				IWFProcess wfProcess = this.documentServer.getWFProcess(pid, this.isession);
				IWFDocRefList docRefList = null;
				for (int i = 0; i < PIView.displayViewTypes.length; i++) {
					docRefList = wfProcess.getWFDocRefList(PIView.displayViewTypes[i]);
					if (docRefList != null) {
						getLog().debug("found document list:" + PIView.displayViewTypes[i]); //$NON-NLS-1$
						break;
					}
				}
				if (docRefList == null) {
					// Without a document list no columns are added and resultControls keeps its
					// earlier value.
					return;
				}

				// Keyed by column number, so sort columns are added in ascending column order, not
				// in control order.
				Map<Integer, ColumnToSort> colsToSort = new TreeMap<>();
				resultControls = docRefList.getResultControls();
				for (int i = 0; i < resultControls.length; i++) {
					IWFResultControl wfResultControl = resultControls[i];
					// Reduces to skipping controls that are invisible and have sort level 0;
					// invisible controls with a sort level still become columns.
					if (!wfResultControl.isVisible() && (wfResultControl.isVisible() || (wfResultControl.getSortLevel() == 0))) {
						continue;
					}

					String columnId = wfResultControl.getId();
					String name = wfResultControl.getDisplayString(this.getSession());
					int intervalSortLevel = wfResultControl.getSortLevel();

					Column column = Column.createColumn(table, name, wfResultControl);
					column.setAlignment(wfResultControl.getAlignment());
					table.appendColumn(column, columnId);
					// A nonzero sort level also groups by the column, with the sort level as the
					// grouping hierarchy.
					if (intervalSortLevel != 0) {
						ColumnToGroup columnToGroup = new ColumnToGroup();
						columnToGroup.setColumnNumber(table.getColumnNumber(columnId));
						columnToGroup.setHeirarchy(intervalSortLevel);
						table.addColumnToGroup(columnToGroup);

					}
					// Sort orders from the controls are only applied on first initialization.
					if (this.firstTimeInitialize) {
						int intervalSortOrder = wfResultControl.getSortOrder();
						if (intervalSortOrder != 0) {
							int colNumber = table.getColumnNumber(columnId);
							ColumnToSort columnToSort = new ColumnToSort();
							columnToSort.setColumnNumber(colNumber);
							columnToSort.setSortOrder(getSortOrder(intervalSortOrder));
							colsToSort.put(colNumber, columnToSort);
						}
					}
				}
				if (colsToSort.size() > 0) {
					for (ColumnToSort colToSort : colsToSort.values()) {
						table.addColumnToSort(colToSort);
					}
				}
			} catch (RuntimeException | BpmLineException e) {
				// Runtime and workflow failures are both logged and wrapped in an
				// EvitaWebException.
				getLog().error("Error in CubeExportViewComponent.initializeResultTemplate()", e); //$NON-NLS-1$
				throw new EvitaWebException(e.getMessage(), e);
			}

		}
	}

}
