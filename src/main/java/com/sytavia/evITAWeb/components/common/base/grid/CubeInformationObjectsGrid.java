/*
 * Abstract base for hit-list grids that turns search hits (information objects, documents, tasks
 * and workflow items) into table rows and cells, driven by a result-list definition (IResultDlg)
 * held in a ResultDlgWrapperObject. initializeResultTemplate configures the grid from that
 * definition, resolves alternative result lists, and builds the columns with their initial
 * grouping and sorting. setCellData then fills one row: user descriptors are keyed by descriptor
 * ID, and internal descriptors are keyed by name. The shared HitsMap in hitsList feeds getHits and
 * the score, hotspot and referencing-folder cells. Partial re-rendering puts objects into
 * updatedElementsCache, rebuilds the matching rows, clears the cache and returns HTML for those
 * IDs only.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDescriptorFormat;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDoubleValue;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.ILongValue;
import com.sytavia.blueline.IReferencingLinksManager;
import com.sytavia.blueline.IStringValue;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.LinkType;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.QuerySelectMode;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IDatabaseBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.IStringMatrix;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.common.ResultDlgWrapperObject;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.parse.CubeSqlParserHelper;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.api.document.Document;
import com.sytavia.evITAWeb.api.hitlist.IHitList;
import com.sytavia.evITAWeb.api.metadata.StringMatrix;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.ColumnValueFormatRuleConverter;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.GridAddionalInnerRow;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.metadata.StringMatrixImpl;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.searchresult.DocumentImpl;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.components.versionview.SortableVersion;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.hitlist.HitListScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Subclasses inherit the whole cell-filling and column-setup pipeline below and supply the Grid
 * parts this class leaves abstract; the IHitList methods here answer from hitsList and from the
 * current result definition.
 */
public abstract class CubeInformationObjectsGrid extends Grid implements IHitList {
	public static final int HAS_NO_VIEW_RIGHT = -1;
	public static final int HAS_VIEW_RIGHT = 1;
	public static final String ID_PREFIX = "id";
	/**
	 * Case-insensitive alternation of two wildcard expressions built by CubeSqlParserHelper, one
	 * introduced by '$' (escaped because '$' is a regex anchor) and one by '&'. renderFootNoteImpl
	 * treats each match as a placeholder and relies on two delimiter characters at each end of it.
	 */
	private static final Pattern FOOTNOTE_PATTERN = Pattern
			.compile("("
					+ CubeSqlParserHelper.buildWildCardRegexType("\\$")
					+ "|" + CubeSqlParserHelper.buildWildCardRegexType(String.valueOf('&'))
					+ ")", Pattern.CASE_INSENSITIVE);
	/**
	 * Column key shared by createLockingStatusColumn and addLockingStatusPropertieWorkItem; the
	 * lock cell is written only when a column with exactly this key exists.
	 */
	private static final String LOCKSTATUS = "lockstatus";
	/**
	 * Request parameter that getSourceFolderOrDirectoryIfExisting reads to find a folder and that
	 * addExtraHidden echoes back as a hidden field.
	 */
	private static final String PARAMETER_DOCID = "docid";
	protected BreadCrumbParameters bcp = null;
	protected boolean bExternalHitlist = false;
	protected IDatabaseBreadcrumbDefinition breadcrumbDefinition = null;

	/**
	 * Sent to the page as the hidden "id" parameter by addExtraHidden, so requests from the page
	 * can name this hit list in the session.
	 */
	protected String currentSessionObjectName = "hitsmap_";
	/**
	 * Gates only the initial sorting, both the default date sort and the per-control sort orders;
	 * column grouping in initializeResultTemplate is applied regardless of this flag.
	 */
	protected boolean firstTimeInitialize = true;

	/**
	 * Collects hidden form fields. Entries added through addHiddenParameter before addExtraHidden
	 * runs are included in the array handed to the configuration; a second addExtraHidden call
	 * appends its fixed entries again.
	 */
	protected List<HTMLHelper.Parameters> hiddenparameter = new ArrayList<HTMLHelper.Parameters>();

	protected int hitLimit = 10;

	protected int hitLimitThreshold = 0;

	/**
	 * Container for one or more document hit lists. Every method below that needs hits, scores,
	 * hotspots or referencing links iterates getDocumentHitsMap().values().
	 */
	protected HitsMap hitsList = new HitsMap();
	/**
	 * Copied from the result definition in initializeGridConfiguration and read by
	 * initializeHotSpot, so the configuration step must run before the hotspot row is set up.
	 */
	protected int hotSpotLineCount;

	protected int maximumHits = 0;

	protected String openerTabSession = "";

	protected boolean searchAllVersions = false;

	/**
	 * Cache of updated information objects. Used for on demand re-rendering.
	 */
	protected Map<String, IInformationObject> updatedElementsCache = new ConcurrentHashMap<>();
	protected int userMaxHits = 0;

	protected AlternativeResultDlgInformation alternativeResultDlgInformation = null;

	/**
	 * Starts as an empty wrapper and is replaced by setBreadcrumbDefinition or
	 * setResultDlgWrapper. Readers choose between its selected and base definitions; see
	 * getResultDlgFromWrapper.
	 */
	protected ResultDlgWrapperObject resultDlgWrapper = new ResultDlgWrapperObject();

	protected CubeInformationObjectsGrid() {
		super();
	}

	/**
	 * Only affects the page if called before addExtraHidden, which copies the list into the
	 * configuration once.
	 */
	public void addHiddenParameter(String name, String value) {
		HTMLHelper.Parameters parameter = new HTMLHelper.Parameters(name, value);
		hiddenparameter.add(parameter);
	}

	@Override
	public void createJavascriptMethods() {
		// Grids not shown in the Cube client keep their select-all handler untouched and skip the
		// base JavaScript setup as well.
		if (!this.isFromCube()) {
			return;
		}
		this.configuration.getCheckBox().getSelectAll().clear();
		String selectAllFunction = this.configuration.getCheckBox().getSelectAll().getOnClick();
		String js = "callRibbon(this);";
		// When no handler is left, callRibbon(this); is the whole handler; otherwise it is chained
		// after the existing one with a ';' separator so both run on click.
		if ((selectAllFunction == null) || ("".equals(selectAllFunction))) {
			selectAllFunction = js;
		} else {
			selectAllFunction += ";" + js;
		}
		this.configuration.getCheckBox().getSelectAll().addOnClick(selectAllFunction);
		// The base setup runs after the select-all handler has been rebuilt, so it sees the
		// combined onClick.
		super.createJavascriptMethods();
	}

	public IDatabaseBreadcrumbDefinition getBreadcrumbDefinition() {
		return this.breadcrumbDefinition;
	}

	public BreadCrumbParameters getBreadCrumbParameters() {
		return this.bcp;
	}

	/**
	 * Returns null for rows whose object is neither an IDocument nor a RowContainer holding one,
	 * for example workflow items.
	 */
	public Document getDocument(int row) throws EvitaWebException {
		Object object = getObject(row);
		if (object instanceof RowContainer) {
			object = ((RowContainer) object).getDocument();
		}
		if (object instanceof IDocument) {
			// Only rows holding an IDocument, directly or in a RowContainer, yield a document.
			IDocument doc = (IDocument) object;
			return new DocumentImpl(doc);
		}
		return null;
	}

	@Override
	public int getDragItemState() {
		return 0;
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	public String getFirstToOpen() {
		return this.hitsList.getFirstToOpen();
	}

	public int getHitLimit() {
		return this.hitLimit;
	}

	public int getHitLimitThreshold() {
		return this.hitLimitThreshold;
	}

	/**
	 * Flattens every hit list in map iteration order into one array; lists with a null array are
	 * skipped, so no hit lists gives an empty array rather than null.
	 */
	public IInformationObject[] getHits() {
		List<IInformationObject> resultList = new ArrayList<>();
		for (IDocumentHitList hitList : this.hitsList.getDocumentHitsMap().values()) {
			IInformationObject[] infoObjs = hitList.getInformationObjects();
			if (infoObjs != null) {
				for (int i = 0; i < infoObjs.length; i++) {
					resultList.add(infoObjs[i]);
				}
			}
		}
		return resultList.toArray(new IInformationObject[0]);
	}

	public HitsMap getHitsList() {
		return this.hitsList;
	}

	/**
	 * A row holding an IDocument directly or through a RowContainer returns its check-out info;
	 * any other row object, or a container without a document, yields null. BlueLineException from
	 * the lookup is rethrown as EvitaWebException.
	 */
	public ILockInfo getLockInfo(int row) throws EvitaWebException {
		Object obj = getObject(row);
		if (obj instanceof IDocument) {
			IDocument doc = (IDocument) obj;
			ILockInfo lockInfos = null;
			try {
				lockInfos = doc.getCheckOutInfo();
			} catch (BlueLineException e) {
				throw new EvitaWebException(e);
			}
			return lockInfos;
		} else if (obj instanceof RowContainer) {
			RowContainer rowContainer = (RowContainer) obj;
			IDocument doc = rowContainer.getDocument();
			ILockInfo lockInfos = null;
			try {
				if (doc != null) {
					lockInfos = doc.getCheckOutInfo();
				}
				return lockInfos;
			} catch (BlueLineException e) {
				throw new EvitaWebException(e);
			}
		}
		return null;
	}

	public int getMaximumHits() {
		return this.maximumHits;
	}

	@Override
	public String getName() {
		return "HITLIST";
	}

	@Override
	public String getNavigation() {
		return "";
	}

	public String getOpenerTabSession() {
		return this.openerTabSession;
	}

	/**
	 * Resolves which object the row opens. A RowContainer's workflow item wins over its
	 * information object, and a found information object wins over a workflow item. A null row, a
	 * null row object or an unsupported type gives an empty string.
	 */
	@Override
	public String getOpenLink(Row row) throws EvitaWebException {
		String link = "";

		// Null rows are reported as an empty link rather than an error, so callers can render the
		// result without a null check.
		if (row == null) {
			return link;
		}

		if (row.getObject() == null) {
			return link;
		}

		IInformationObject doc = null;
		if (row.getObject() instanceof IInformationObject) {
			doc = (IInformationObject) row.getObject();
		}

		IWFWorkItem obj = null;
		if (row.getObject() instanceof IWFWorkItem) {
			obj = (IWFWorkItem) row.getObject();
		}

		// The container check runs last and overwrites doc or obj, but a container never also
		// matches the earlier instanceof tests, so its content decides the link.
		if (row.getObject() instanceof RowContainer) {
			RowContainer rowContainer = (RowContainer) row.getObject();
			if (rowContainer.getWfItem() != null) {
				obj = rowContainer.getWfItem();
			} else if (rowContainer.getInformationObject() != null) {
				doc = rowContainer.getInformationObject();
			}
		}

		if (doc != null) {
			link = OpenLinkHelper.getOpenLink(this, doc, null);
		} else if (obj != null) {
			link = OpenLinkHelper.getOpenLink(this, obj, null);
		}

		return link;
	}

	@Override
	public IResultDlg getResultDlg() throws EvitaWebException {
		return getResultDlgFromWrapper();
	}

	/**
	 * The selected definition, such as one chosen from a breadcrumb or an alternative result list,
	 * takes precedence over the base; with no wrapper the result is null. Most rendering code
	 * below goes through this method.
	 */
	protected IResultDlg getResultDlgFromWrapper() {
		IResultDlg resultDlg = null;
		if (this.resultDlgWrapper != null) {
			if (this.resultDlgWrapper.getSelectedResultDlg() != null) {
				resultDlg = this.resultDlgWrapper.getSelectedResultDlg();
			} else {
				resultDlg = this.resultDlgWrapper.getBaseResultDlg();
			}
		}
		return resultDlg;
	}

	/**
	 * Ignores any selection; the alternative result lists are always built from the base
	 * definition, so initializeAlternativeResultDlgs uses this.
	 */
	private IResultDlg getResultDlgBaseFromWrapper() {
		IResultDlg resultDlg = null;
		if (this.resultDlgWrapper != null) {
			resultDlg = this.resultDlgWrapper.getBaseResultDlg();
		}
		return resultDlg;
	}

	public AlternativeResultDlgInformation getAlternativeResultDlgInformation() {
		return alternativeResultDlgInformation;
	}

	public void setAlternativeResultDlgInformation(AlternativeResultDlgInformation alternativeResultDlgInformation) {
		this.alternativeResultDlgInformation = alternativeResultDlgInformation;
	}

	/**
	 * A MetaDataException is swallowed, so an unknown matrix ID and a failed lookup both return
	 * null.
	 */
	public StringMatrix getStringMatrix(String matrixID) {
		IStringMatrix m = null;
		try {
			m = this.documentServer.getStringMatrix(matrixID, this.isession);
		} catch (MetaDataException e) {
			// ignore
		}
		if (m != null) {
			return new StringMatrixImpl(getWebSession(), m);
		}
		return null;
	}

	public long getTotalHits() {
		return this.hitsList.getTotalHits();
	}

	@Override
	public IUser getUser(String username) {
		return this.documentServer.getUser(this.isession, username);
	}

	public int getUserMaxHits() {
		return this.userMaxHits;
	}

	/**
	 * A null definition, a null ID or an empty ID all count as disabled; a BlueLineException is
	 * logged and also treated as disabled.
	 */
	public boolean isAggregationSummaryEnabled() {
		boolean isEnabled = false;
		try {
			IResultDlg resultDlg = this.getResultDlgFromWrapper();
			// aggregationSummaryID can also be an empty string.
			isEnabled = resultDlg != null && resultDlg.getAggregationSummaryID() != null
					&& !resultDlg.getAggregationSummaryID().isEmpty();
		} catch (BlueLineException e) {
			getLog().error(e);
			isEnabled = false;
		}
		return isEnabled;
	}

	/**
	 * Rebuilds rows in place from updatedElementsCache. Each cached object is matched to a row of
	 * the table by ID through getIdRowMap, its cells are emptied, and it is refilled with the
	 * descriptors of the current result definition.
	 */
	public void reinitializeTable() throws EvitaWebException {
		// Only rows whose IDs are cached in updatedElementsCache are rebuilt; an ID with no
		// matching row on the current page is skipped.
		for (Map.Entry<String, IInformationObject> entry : this.updatedElementsCache.entrySet()) {
			IInformationObject updatedInformationObject = entry.getValue();
			Row row = table.getIdRowMap().get(entry.getKey());
			if (row == null) {
				continue;
			}

			// Clearing first removes values for columns the new descriptor list no longer fills,
			// because setCellData only overwrites cells it has data for.
			clearAllCellValues(row);
			// Uses the selected result definition, so refreshed rows show the same columns as the
			// rest of the grid.
			IValueDescriptor[] descriptors = getDescriptorList(updatedInformationObject,
					getResultDlgFromWrapper());
			setCellData(updatedInformationObject, descriptors, row);
		}
	}

	/**
	 * Rerender the table page area based on provided list of information object IDs.
	 * 
	 * @param ids
	 * @return
	 * @throws EvitaWebException
	 */
	public synchronized String rerenderHTML4InformationObjectIds(List<String> ids) throws EvitaWebException {
		// Scans every hit list and keeps objects whose ID is in ids. An object found in several
		// hit lists is added once per list, but the cache keyed by ID later collapses those to one
		// entry. ids.contains is a linear search per object.
		List<IInformationObject> informationObjectseToBeUpdated = new ArrayList<IInformationObject>();
		for (IDocumentHitList hitList : this.hitsList.getDocumentHitsMap().values()) {
			IInformationObject[] infoObjs = hitList.getInformationObjects();
			if (infoObjs != null) {
				for (IInformationObject firstInfoObj : infoObjs) {
					if (ids.contains(firstInfoObj.getID())) {
						informationObjectseToBeUpdated.add(firstInfoObj);
					}
				}
			}
		}
		return rerenderHTML4InformationObjects(informationObjectseToBeUpdated);
	}

	/**
	 * Rerender the table page area based on provided list of information objects.
	 * 
	 * @param informationObjectseToBeUpdated
	 * @return
	 * @throws EvitaWebException
	 */
	public synchronized String rerenderHTML4InformationObjects(List<? extends IInformationObject> informationObjectseToBeUpdated)
			throws EvitaWebException {
		// Keyed by ID, so a later object with the same ID replaces an earlier one, and entries
		// left in the cache by an earlier call are rendered too.
		for (IInformationObject element : informationObjectseToBeUpdated) {
			this.updatedElementsCache.put(element.getID(), element);
		}
		// The IDs are copied before the cache is cleared; the key set is a live view, and clearing
		// the map would otherwise empty the set passed to getHtml.
		Set<String> ids2Be2Altered = new HashSet<String>(this.updatedElementsCache.keySet());

		// Re-render
		reinitializeTable();
		// Clearing after the rebuild keeps the next call from re-rendering rows that are already
		// up to date; synchronized keeps concurrent calls from clearing each other's entries.
		this.updatedElementsCache.clear();
		// Init scripting runs after the rows are rebuilt and before the HTML is produced, so
		// script changes to those rows appear in the returned fragment.
		this.scriptOnInit();
		// Only the rows whose IDs were collected are rendered, not the whole page.
		return getHtml(ids2Be2Altered);
	}

	/**
	 * Without HitListScripting attached, the export columns pass through unchanged.
	 */
	public String[][] scriptOnCSVExport(IDocument document, String[][] columns) throws EvitaWebException {
		if (scripting instanceof HitListScripting) {
			return ((HitListScripting) scripting).onCSVExport(document, columns);
		}
		return columns;
	}

	/**
	 * breadcrumbDefinition must not be null because its result definition ID is read at once. If
	 * the server returns no definition for that ID, the definition is still stored but the
	 * previous wrapper is kept.
	 */
	public void setBreadcrumbDefinition(IDatabaseBreadcrumbDefinition breadcrumbDefinition) {
		this.breadcrumbDefinition = breadcrumbDefinition;
		IResultDlg remoteResultDlg = this.documentServer.getResultDlg(breadcrumbDefinition.getResultDlgID(),
				this.isession);

		if (remoteResultDlg != null) {
			this.resultDlgWrapper = ResultDlgWrapper.getResultDlgWrapperObject(webSession, remoteResultDlg,
					this.tabSession);
		}
	}

	public void setBreadCrumbParameters(BreadCrumbParameters bcp) {
		this.bcp = bcp;
	}

	// / <summary>
	// / Setzt die + merkt die maximale (aktuelle) Trefferzahl
	// / </summary>
	public void setHitLimit(int numberHits) {
		this.hitLimit = numberHits;
	}

	public void setHitLimitThreshold(int hitLimitThreshold) {
		this.hitLimitThreshold = hitLimitThreshold;
	}

	public void setMaximumHits(int numberHits) {
		this.maximumHits = numberHits;
	}

	public void setOpenerTabSession(String openerTabSession) {
		this.openerTabSession = openerTabSession;
	}

	public void setResultDlgWrapper(ResultDlgWrapperObject wrapper) {
		this.resultDlgWrapper = wrapper;
	}

	/**
	 * Reverse mode here only opens all hierarchy levels of the grid.
	 */
	public void setReverseMode() {
		this.setOpenAllHierarchies(true);
	}

	public void setSearchAllVersions(boolean searchAllVersions) {
		this.searchAllVersions = searchAllVersions;
	}

	/**
	 * Sets the item's format and descriptor types and returns the raw value; the caller stores it
	 * in the item. Date values are checked first, then format value type 1 or string values, then
	 * double, integer, long and boolean; any other value yields null.
	 */
	public Object setupItem(IValue value, Item item, IValueDescriptor valueDescriptor) {
		Object returnValue = null;
		IDescriptorFormat dscf = valueDescriptor.getDescriptorFormat();
		String descriptorName = valueDescriptor.getName();
		int dscft = -1;
		// Without a descriptor format the item gets format type 10, an error is logged, and dscft
		// stays -1 so the value type alone picks the branch.
		if (dscf != null) {
			dscft = dscf.getValueType();
			item.setFormatType(dscft);
		} else {
			item.setFormatType(10);
			getLog().error(
					"Descriptor has no format: Name: (" + descriptorName + "), ID: (" + valueDescriptor.getId() + ")");
		}
		if (valueDescriptor.getDescriptor() != null)
			item.setDescriptorType(valueDescriptor.getDescriptor().getDescriptorType());

		if (value instanceof IDateValue) {
			IDateValue dateValue = (IDateValue) value;
			// The user's date format is set on the value object itself before its Date is read, so
			// later formatting of that value uses the user's preference.
			if (this.userPreferences != null)
				dateValue.setDateFormat(this.userPreferences.getDateFormat());
			returnValue = ((IDateValue) value).getValue();
		} else if ((dscft == 1) || (value instanceof IStringValue)) {
			// Reached for format value type 1 even when the value's own class is not a string
			// value type.
			returnValue = ((IStringValue) value).getValue();
		} else if (value instanceof IDoubleValue) {
			returnValue = ((IDoubleValue) value).getValue();
		} else if (value instanceof IIntegerValue) {
			returnValue = ((IIntegerValue) value).getValue();
		} else if (value instanceof ILongValue) {
			returnValue = ((ILongValue) value).getValue();
		} else if (value instanceof IBooleanValue) {
			returnValue = ((IBooleanValue) value).getValue();
		}
		return returnValue;
	}

	public void setUserMaxHits(int userMaxHits) {
		this.userMaxHits = userMaxHits;
	}

	/**
	 * Fills one internal-descriptor cell, but only when the table has a column named after the
	 * descriptor. The six special names are computed from the object or the hit lists; all others
	 * read the object's value descriptor. A null object still writes a blank cell.
	 */
	private void addInternalDescriptorsImpl(IInformationObject doc, Row row, IDescriptor descriptor) {
		String strDescriptorName = descriptor.getName();
		if (this.table.exists(strDescriptorName)) {
			List<Item> internalDescriptors = new ArrayList<Item>();
			if (doc != null) {
				// Special names have no stored value, so they are answered before any
				// value-descriptor lookup.
				if (isSpecialInternalDescriptorIndependentOfValueDescriptor(strDescriptorName)) {
					internalDescriptors.addAll(checkAndCreateInternlDescriptorItemBasedOnSpecialAttributeWithoutValueDescriptor(
							strDescriptorName, doc));

				} else {
					IValueDescriptor oValue = getValueDescriptor(doc, descriptor);
					if (oValue != null) {
						internalDescriptors.addAll(createInternalDescriptorItemsBasedOnValueDescriptor(oValue,
								strDescriptorName, doc));
					}
				}

			} // doc != null
			// Called even with an empty list, so an existing cell is replaced by a blank item
			// instead of keeping an older value.
			addItemsToTable(row, strDescriptorName, internalDescriptors);
		}
	}

	/**
	 * These six names are answered by
	 * checkAndCreateInternlDescriptorItemBasedOnSpecialAttributeWithoutValueDescriptor; the set is
	 * rebuilt on every call.
	 */
	private boolean isSpecialInternalDescriptorIndependentOfValueDescriptor(String descriptorName) {
		Set<String> specialDescriptors = new HashSet<String>();
		specialDescriptors.add("DocumentDisplayName");
		specialDescriptors.add("DocumentDisplayType");
		specialDescriptors.add("AmbientReferencingFolderNodeName");
		specialDescriptors.add("ReferencingFolderNodeName");
		specialDescriptors.add("Score");
		specialDescriptors.add("HotSpot");
		
		return specialDescriptors.contains(descriptorName);
	}

	/**
	 * To be overridden by child classes. Is relevant for display of ambient label in folder context
	 * 
	 * @return {@code true} in case the ambient referencing folder node descriptor value should be shown {@code false} else
	 */
	protected boolean isShowAmbientReferencingFolderNodeValue() {
		return false;
	}

	/**
	 * No items gives a single blank item, one item is stored as a single item, and two or more are
	 * stored as a list, such as the one item per hit list produced for scores.
	 */
	private void addItemsToTable(Row row, String strDescriptorName, List<Item> internalDescriptors) {
		Items items;
		if (internalDescriptors.isEmpty()) {
			Item itemNew = new Item(this.table);

			// A new item presumably has no content yet, so an empty string is set to render a
			// blank cell instead of a null value.
			if (itemNew.getItem() == null) {
				itemNew.setItem("");
			}
			items = new Items(this.table, itemNew);
		} else if (internalDescriptors.size() == 1) {
			items = new Items(this.table, internalDescriptors.get(0));
		} else {
			items = new Items(this.table, internalDescriptors);
		}
		this.table.setItems(row, strDescriptorName, items);
	}

	/**
	 * A lookup failure is logged and returns null, which leads to a blank cell rather than an
	 * exception.
	 */
	private IValueDescriptor getValueDescriptor(IInformationObject doc, IDescriptor descriptor) {
		IValueDescriptor oValue = null;
		try {
			oValue = doc.getDescriptor(descriptor);
		} catch (BlueLineException e) {
			getLog().error("", e);
		}
		return oValue;
	}

	/**
	 * Covers all six special names; DocumentDisplayName and DocumentDisplayType give one item
	 * each, while the others can give any number, including none.
	 */
	private List<Item> checkAndCreateInternlDescriptorItemBasedOnSpecialAttributeWithoutValueDescriptor(
			String descriptorName, IInformationObject doc) {
		List<Item> internalDescriptorItems = new ArrayList<Item>();
		if ("DocumentDisplayName".equals(descriptorName)) {
			final Item item = new Item(this.table);
			item.setItem(DisplayNameHelper.getDisplayName(getWebSession(), doc));
			internalDescriptorItems.add(item);
		} else if ("DocumentDisplayType".equals(descriptorName)) {
			final Item item = new Item(this.table);
			item.setItem(DisplayNameHelper.getDisplayType(getWebSession(), doc));
			internalDescriptorItems.add(item);
		} else if ("Score".equals(descriptorName)) {
			internalDescriptorItems.addAll(createInternalDescriptorItemForScore(doc));
		} else if ("HotSpot".equals(descriptorName)) {
			internalDescriptorItems.addAll(createInternalDescriptorItemForHotSpot(doc));
		} else if (isReferencingFolderNodeNameDescriptor(descriptorName)) {
			internalDescriptorItems.addAll(createInternalDescriptorItemForReferencingFolderNode(descriptorName, doc));
		}
		return internalDescriptorItems;
	}

	private boolean isReferencingFolderNodeNameDescriptor(String strDescriptorName) {
		return "AmbientReferencingFolderNodeName".equals(strDescriptorName)
				|| "ReferencingFolderNodeName".equals(strDescriptorName);
	}

	/**
	 * Iterates every hit list and adds one item per referencing node link with the source folder
	 * node's display string, so the same folder can appear once per hit list.
	 */
	private List<Item> createInternalDescriptorItemForReferencingFolderNode(String strDescriptorName,
		IInformationObject doc) {
		List<Item> items = new ArrayList<Item>();
		for (IDocumentHitList hitList : this.hitsList.getDocumentHitsMap().values()) {
			IReferencingLinksManager referencingLinksManager = hitList.getReferencingLinksManager();
			List<ILink> links = null;
			// Plain referencing folder names always use the node links; the ambient variant needs
			// both the subclass opt-in and a resolvable folder, otherwise links stays null and
			// nothing is added.
			if ("ReferencingFolderNodeName".equals(strDescriptorName)) {
				links = referencingLinksManager.getLinks(doc, LinkType.NODE, false);
			} else
				// check if ambient labels should be shown in folder context:
				if ("AmbientReferencingFolderNodeName".equals(strDescriptorName)
			    && isShowAmbientReferencingFolderNodeValue()) { 
				IInformationObject folder = this.getSourceFolderOrDirectoryIfExisting();
				if (folder != null) {
					links = referencingLinksManager.getLinksFromAmbientInformationObject(doc, LinkType.NODE, false,
							folder);
				}
			}

			if (links != null) {
				for (ILink link : links) {
					final Item item = new Item(this.table);
					item.setItem(link.getSourceFolderNodeDisplayString());
					items.add(item);
				}
			}
		}
		return items;
	}

	/**
	 * Resolves the folder context from the request: a non-empty docid is looked up as a folder
	 * first; only when docid is empty is the dir parameter used for a cached directory. Null when
	 * neither resolves.
	 */
	protected IInformationObject getSourceFolderOrDirectoryIfExisting() {
		IInformationObject folder = null;
		String docID = EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter(PARAMETER_DOCID));
		String dirID = EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter("dir"));
		// A docid that does not resolve to a folder returns null without falling back to dir.
		if ((docID != null) && (!docID.isEmpty())) {
			CubeFolder cubeFolder = this.webSession.getFolderById(docID);
			if (cubeFolder != null) {
				folder = cubeFolder.getFolder();
			}
		} else if ((dirID != null) && (!dirID.isEmpty())) {
			DirectorySessionObject dso = this.webSession.getCache().getDirectory(dirID);
			if (dso != null) {
				folder = dso.getIDirectoryObject();
			}
		}
		return folder;
	}

	/**
	 * One item per hit list that scored the object; a score of -1 or less means no score there, so
	 * an object found in one of two lists yields one item.
	 */
	private List<Item> createInternalDescriptorItemForScore(IInformationObject doc) {
		List<Item> items = new ArrayList<Item>();
		for (IDocumentHitList hitList : this.hitsList.getDocumentHitsMap().values()) {
			int score = hitList.getScore2(doc);
			if (score > -1) {
				final Item item = new Item(this.table);
				item.setItem(score);
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Unlike scores, each hit list contributes an item even when its hotspot string is null or
	 * empty, so the cell holds one entry per list.
	 */
	private List<Item> createInternalDescriptorItemForHotSpot(IInformationObject doc) {
		List<Item> items = new ArrayList<Item>();
		for (IDocumentHitList hitList : this.hitsList.getDocumentHitsMap().values()) {
			String hotspot = hitList.getHotSpot2(doc);
			final Item item = new Item(this.table);
			item.setItem(hotspot);
			items.add(item);
		}
		return items;
	}

	/**
	 * One item per stored value, in value order; a null values array yields no items and so a
	 * blank cell.
	 */
	private List<Item> createInternalDescriptorItemsBasedOnValueDescriptor(IValueDescriptor valueDescriptor,
		String descriptorName, IInformationObject doc) {
		List<Item> items = new ArrayList<Item>();
		IValue[] values = valueDescriptor.getValues();
		if (values != null) {
			for (IValue value : values) {
				items.add(createInternalDescriptorItemBasedOnValueDescriptor(value, valueDescriptor, descriptorName,
						doc));
			}
		}
		return items;
	}

	/**
	 * Picks the item content from the value type, with string handling delegated to
	 * createItemBasedOnSpecificStringValue, then runs every item through the format rule converter
	 * for custom display, sorting and group or filter values.
	 */
	private Item createInternalDescriptorItemBasedOnValueDescriptor(IValue value, IValueDescriptor valueDescriptor,
		String descriptorName, IInformationObject doc) {
		final Item item = new Item(this.table);
		// The content-length column gets format type 1024 before its value is set.
		if ("DefaultRepresentationContentLength".equals(descriptorName)) {
			item.setFormatType(1024);
		}
		if (value instanceof IDoubleValue) {
			item.setItem(((IDoubleValue) value).getValue());
		} else if (value instanceof IIntegerValue) {
			item.setItem(((IIntegerValue) value).getValue());
		} else if (value instanceof ILongValue) {
			Long lValue = ((ILongValue) value).getValue();
			// A length of 0 or below leaves the item empty, so an object without content shows a
			// blank cell instead of 0.
			if (("DefaultRepresentationContentLength".equals(descriptorName)) && (lValue <= 0)) {
				// empty length are not shown
			} else {
				item.setItem(lValue);
			}
		} else if (value instanceof IBooleanValue) {
			item.setItem(((IBooleanValue) value).getValue());
		} else {
			createItemBasedOnSpecificStringValue(valueDescriptor, item, descriptorName, doc, value);
		}
		// Runs for every item, including those left empty above, so a display rule can still
		// supply text for them.
		ColumnValueFormatRuleConverter.checkAndCreateCustomDisplayItem(this.webSession, item, this.table,
				descriptorName, doc, value);
		ColumnValueFormatRuleConverter.addCustomSortingValue(item, descriptorName, doc);
		ColumnValueFormatRuleConverter.addCustomGroupByAndFilterMappingValue(item, descriptorName, value);
		return item;
	}

	/**
	 * Uses only the first string value; with no string values the item is left untouched.
	 * Localized document or task text replaces the raw string, version numbers and dates are set
	 * directly, and whatever is still unset falls back to the raw string.
	 */
	private void createItemBasedOnSpecificStringValue(IValueDescriptor valueDescriptor, Item item,
		String descriptorName, IInformationObject doc, IValue value) {
		String[] strValues = valueDescriptor.getStringValues();
		if (strValues != null && strValues.length > 0) {
			String strValue = strValues[0];
			String realValue = strValue;
			// The checks run in order; a name like ReleaseStatus on a non-document object fails
			// the first test and falls through to the later ones.
			if (isDocumentSpecificInternalDescriptor(descriptorName, doc)) {
				realValue = checkAndGetDocumentSpecificValue(descriptorName, doc);
			} else if (isTaskSpecificInternalDescriptor(descriptorName, doc)) {
				realValue = checkAndGetTaskSpecificValue(descriptorName, doc);
			} else if (isDocumentVersionNumber(descriptorName)) {
				craeateItemForDocumentVersionNumber(item, realValue);
			} else {
				checkAndCreateItemForDateOrTimeInternalDescriptor(item, descriptorName, value, strValue);
			}
			// Catches every case that did not set content: e.g. a date name whose string does not
			// parse, or any other string descriptor, shows the raw first string.
			if (item.getItem() == null) {
				item.setItem(realValue);
			}
		}
	}

	/**
	 * Matches DocumentVersion and LastVersionNumber exactly, case-sensitively.
	 */
	private boolean isDocumentVersionNumber(String descriptorName) {
		return "DocumentVersion".compareTo(descriptorName) == 0
				|| descriptorName.compareTo("LastVersionNumber") == 0;
	}

	/**
	 * The name alone is not enough; the object must also be an IDocument for the localized status
	 * strings to apply.
	 */
	private boolean isDocumentSpecificInternalDescriptor(String descriptorName, IInformationObject doc) {
		boolean isDocumentSpecificColumnExist = "ReleaseStatus".equals(descriptorName)
				|| "Mutability".equals(descriptorName)
				|| "RetentionHold".equals(descriptorName);
		return doc instanceof IDocument && isDocumentSpecificColumnExist;
	}

	/**
	 * Returns an empty string when the object is not a document or the name is not one of the
	 * three handled names, which blanks the cell instead of showing the raw value.
	 */
	private String checkAndGetDocumentSpecificValue(String descriptorName, IInformationObject doc) {
		String realValue = "";
		IDocument tmpDoc = null;
		if (doc instanceof IDocument) {
			tmpDoc = (IDocument) doc;
		}
		if ("ReleaseStatus".equals(descriptorName) && tmpDoc != null) {
			realValue = LocalizationHelper.getLocalizedReleaseStateString(getWebSession(), tmpDoc);
		} else if ("Mutability".equals(descriptorName) && tmpDoc != null) {
			realValue = LocalizationHelper.getLocalizedMutabilityString(getWebSession(), tmpDoc);
		} else if ("RetentionHold".equals(descriptorName) && tmpDoc != null) {
			realValue = LocalizationHelper.getLocalizedRetentionHoldString(getWebSession(), tmpDoc);
		}
		return realValue;
	}

	/**
	 * Task columns need both a matching name and an ITask object; otherwise the string is handled
	 * by the later branches.
	 */
	private boolean isTaskSpecificInternalDescriptor(String descriptorName, IInformationObject doc) {
		boolean isTaskSpecificColumnExist = "TaskStatus".equals(descriptorName)
				|| "TaskWorkflowType".equals(descriptorName);
		return doc instanceof ITask && isTaskSpecificColumnExist;
	}

	/**
	 * Returns an empty string unless the object is an ITask and the name is TaskStatus or
	 * TaskWorkflowType.
	 */
	private String checkAndGetTaskSpecificValue(String descriptorName, IInformationObject doc) {
		String realValue = "";
		ITask tmpTask = null;
		if (doc instanceof ITask) {
			tmpTask = (ITask) doc;
		}
		if ("TaskStatus".equals(descriptorName) && tmpTask != null) {
			realValue = LocalizationHelper.getLocalizedTaskStatus(getWebSession(), tmpTask);
		} else if ("TaskWorkflowType".equals(descriptorName) && tmpTask != null) {
			realValue = LocalizationHelper.getLocalizedWorkflowType(this.webSession, tmpTask);
		}
		return realValue;
	}

	/**
	 * The displayed text stays the raw version string, while sorting uses a SortableVersion so
	 * versions compare by version order rather than as text.
	 */
	private void craeateItemForDocumentVersionNumber(Item item, String realValue) {
		try {
			item.setItem(realValue);
			item.setSortingItem(new SortableVersion(realValue));
			item.setUseLocale(false);
			item.setFormatType(1025);
		} catch (RuntimeException e) {
			// Because the raw string is set first, a failure while building the sort value still
			// leaves the version text in the cell.
			getLog().debug("Error getting version number", e);
		}
	}

	/**
	 * Time display is switched on for the listed date names. The Date comes from a date value when
	 * there is one; otherwise three names have their string parsed as yyyyMMdd. If no Date
	 * results, the item stays empty for the caller's raw-string fallback.
	 */
	private void checkAndCreateItemForDateOrTimeInternalDescriptor(Item item, String descriptorName, IValue value,
		String strValue) {
		// for time columns: show time - flag is set
		if (isInternalDescriptorWithTimeFormat(descriptorName)) {
			item.setShowTime(true);
		}

		IDateValue dvalue = null;
		if (value instanceof IDateValue) {
			dvalue = (IDateValue) value;
		}
		Date realDate = null;
		if (dvalue != null) {
			realDate = dvalue.getValue();
		} else if (("CreationDate".equalsIgnoreCase(descriptorName))
				|| ("DocumentDate".equalsIgnoreCase(descriptorName))
				|| ("RetentionBaseDate".equalsIgnoreCase(descriptorName))) {
			// A new formatter per call, since SimpleDateFormat instances are not safe to share
			// between threads, and addInternalDescriptors runs this in parallel.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			try {
				// A parse failure is logged only at debug level and leaves realDate null.
				realDate = dateFormat.parse(strValue);
			} catch (ParseException e) {
				this.getLog().debug(e.getMessage());
			}
		}
		if (realDate != null) {
			item.setItem(realDate);
		}
	}

	/**
	 * Writes the lock icon into the LOCKSTATUS cell as HTML. An empty placeholder image is used
	 * unless the work item has at least one lock entry, in which case the self or foreign lock
	 * icon is chosen. The image carries the id "lock_" plus the item GUID so the page can address
	 * it.
	 */
	private void addLockingStatusPropertieWorkItem(IWFWorkItem item, Row row) throws BpmLineException {
		String descriptorName = LOCKSTATUS;
		Item lockItem = new Item(this.table);
		lockItem.setRenderAsHTML(true);
		String id = "";
		if (item != null) {
			id = "lock_" + item.getGUID();
		}

		// No lock column means nothing is written, so grids without createLockingStatusColumn skip
		// this work.
		if (this.table.exists(descriptorName)) {
			String imageName = HTMLHelper.createImg("images/icons2015/grid", "empty.gif", "", 16, 16, id);
			if (item != null && item.getLockInfos().getCount() != 0) {
				imageName = createLockStateImageNameForWorkItem(item, id);
			}
			lockItem.setItem(imageName);
			Items items = new Items(this.table, lockItem);

			if (lockItem.getItem() == null) {
				lockItem.setItem("");
			}
			this.table.setItems(row, descriptorName, items);
		}
	}

	/**
	 * A foreign lock shows the other-user icon, with the localized text followed by the locking
	 * user's name and a period when the name is known; any other lock shows the self icon.
	 */
	private String createLockStateImageNameForWorkItem(IWFWorkItem item, String id) throws BpmLineException {
		String imageName = "";
		String grdImageLockSelf = "WI_LockedSelf.gif";
		String grdImageLockOther = "WI_LockedOther.gif";
		int count = 0;
		if (WorkFlowHelper.isForeignLocked(item)) {
			String callerName = EvitaWebHelper.getLocalizedText(this.intl, "TXT_LOCKING_COLUMN_OTHER");
			String lockingUserName = null;
			lockingUserName = WorkFlowHelper.getLockingUserName(item);
			if (lockingUserName != null) {
				callerName += " " + lockingUserName + ".";
			}

			imageName = HTMLHelper.createImg("images/icons2015/grid", grdImageLockOther, callerName, 16, 16, id);

		} else {
			imageName = HTMLHelper.createImg("images/icons2015/grid", grdImageLockSelf,
					EvitaWebHelper.getLocalizedText(this.intl, "TXT_LOCKING_COLUMN_SELF"), 16, 16, id);
		}
		return imageName;
	}

	/**
	 * Method used to get the footnote format used for the given row in grid
	 * 
	 * @param row
	 *            current row
	 * @return
	 * @throws EvitaWebException 
	 */
	private String getFooterFormat(Row row) throws EvitaWebException {
		// Footnote format precedence: the per-row footer, then the grid-wide footnote format, then
		// the result definition's row footnote format. Null only when all three are null or empty.
		String nrOfRows = getFooter(row);
		if (nrOfRows != null && !nrOfRows.isEmpty()) {
			return nrOfRows;
		} else {
			nrOfRows = getFootnoteFormat();
			if (nrOfRows != null && !nrOfRows.isEmpty()) {
				return nrOfRows;
			} else {
				IResultDlg resultDlg = getResultDlgFromWrapper();
				if (resultDlg != null) {
					nrOfRows = resultDlg.getRowFootnoteFormatString();
					if (nrOfRows != null && !nrOfRows.isEmpty()) {
						return nrOfRows;
					}
				}
			}
			return null;
		}

	}

	/**
	 * Case-insensitive match against fifteen date and time descriptor names; the set is rebuilt on
	 * each call.
	 */
	private boolean isInternalDescriptorWithTimeFormat(String descriptorName) {
		Set<String> descriptorsWithTimeColumn = new HashSet<String>();
		descriptorsWithTimeColumn.add("CreationDate");
		descriptorsWithTimeColumn.add("DocumentDate");
		descriptorsWithTimeColumn.add("RetentionMinExpireDate");
		descriptorsWithTimeColumn.add("RetentionMaxExpireDate");
		descriptorsWithTimeColumn.add("ModificationDate");
		descriptorsWithTimeColumn.add("TaskFinishedDate");
		descriptorsWithTimeColumn.add("TaskReminderDate");
		descriptorsWithTimeColumn.add("TaskReadyDate");
		descriptorsWithTimeColumn.add("TaskAcceptedDate");
		descriptorsWithTimeColumn.add("TaskScheduledStartDate");
		descriptorsWithTimeColumn.add("TaskScheduledEndDate");
		descriptorsWithTimeColumn.add("EntityCreationDate");
		descriptorsWithTimeColumn.add("EntityModificationDate");
		descriptorsWithTimeColumn.add("ProcessInstanceScheduledEndDate");
		descriptorsWithTimeColumn.add("ProcessInstanceFinishedDate");

		return descriptorsWithTimeColumn.stream()
				.anyMatch(currentDescriptorName -> currentDescriptorName.equalsIgnoreCase(descriptorName));
	}

	/**
	 * Appends a localized date column under the DocumentDate key; only on first initialization is
	 * it sorted by descending date.
	 */
	protected void addDefaultDateColumn() {
		final Column column = Column.createColumn(this.table,
				EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_DATE"));
		this.table.appendColumn(column, "DocumentDate");

		if (this.firstTimeInitialize) {
			addDefaultDateColumnSorting();
		}
	}

	/**
	 * The default sort is not remembered and shows no arrow, so it does not appear as a user
	 * choice.
	 */
	protected void addDefaultDateColumnSorting() {
		final ColumnToSort columnToSort = new ColumnToSort();
		columnToSort.setColumnNumber(this.table.getColumnNumber("DocumentDate"));
		columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC);
		columnToSort.setRemembered(false);
		columnToSort.setShowArrow(false);

		this.table.addColumnToSort(columnToSort);
	}

	/**
	 * Add all extra hidden parameters to the grid.
	 */
	protected void addExtraHidden() {
		// id of hitsList in session
		this.hiddenparameter
				.add(new HTMLHelper.Parameters("id", this.currentSessionObjectName));
		// refreshaction, query and nextbatch start as empty fields for page scripts to fill in
		// before submitting.
		this.hiddenparameter.add(new HTMLHelper.Parameters("refreshaction", ""));
		this.hiddenparameter.add(new HTMLHelper.Parameters("query", ""));

		// Request values such as favorite, node and docid are echoed back so the next request from
		// the page carries the same context.
		this.hiddenparameter.add(new HTMLHelper.Parameters("favorite",
				EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter("favorite"))));
		String realParameter = EvitaWebHelper
				.getValueWithoutNull(this.requestData.getParameter("node"));
		this.hiddenparameter.add(new HTMLHelper.Parameters("node", realParameter));
		realParameter = EvitaWebHelper
				.getValueWithoutNull(this.requestData.getParameter(PARAMETER_DOCID));
		this.hiddenparameter.add(new HTMLHelper.Parameters(PARAMETER_DOCID, realParameter));
		this.hiddenparameter.add(new HTMLHelper.Parameters("openertabsession",
				this.openerTabSession));
		String subsession = EvitaWebHelper
				.getValueWithoutNull(this.requestData.getParameter("subsessionFromSearchComponent"));
		String tabSessionOfSearchMask = EvitaWebHelper
				.getValueWithoutNull(this.requestData.getParameter("tabSessionOfSearchMask"));
		this.hiddenparameter.add(new HTMLHelper.Parameters("subsessionFromSearchComponent",
				subsession));
		this.hiddenparameter.add(new HTMLHelper.Parameters("tabSessionOfSearchMask",
				tabSessionOfSearchMask));

		this.hiddenparameter.add(new HTMLHelper.Parameters("nextbatch", ""));

		// The configuration gets an array copy, so parameters added after this point do not reach
		// the page unless this runs again.
		HTMLHelper.Parameters[] parameteras = this.hiddenparameter
				.toArray(new HTMLHelper.Parameters[this.hiddenparameter.size()]);
		this.configuration.setHiddenVariables(parameteras);
	}

	/**
	 * Fetches all internal descriptors from the document server and fills one cell per descriptor
	 * in a parallel stream, so addInternalDescriptorsImpl and the table writes it makes run
	 * concurrently on several threads.
	 */
	protected void addInternalDescriptors(IInformationObject doc, Row row) {
		IDescriptor[] internalDescriptors = getWebSession().getDMSSession().getDocumentServer()
				.getInternalDescriptors(getWebSession().getDMSSession().getSession());
		IntStream.range(0, internalDescriptors.length).parallel().forEach(
				i -> addInternalDescriptorsImpl(doc, row, internalDescriptors[i]));
	}

	/**
	 * Looks up the row by index and writes lock state only for workflow items, directly or inside
	 * a RowContainer; documents get no lock cell here. BpmLineException is logged at debug level
	 * and the row keeps its previous lock cell.
	 */
	protected void addLockingStatusProperty(int row) {
		IWFWorkItem item = null;
		try {
			Row currentRow = getTable().getRow(row);
			if (currentRow.getObject() instanceof IWFWorkItem) {
				item = (IWFWorkItem) currentRow.getObject();
			} else if (currentRow.getObject() instanceof RowContainer) {
				RowContainer rowContainer = (RowContainer) currentRow.getObject();
				item = rowContainer.getWfItem();
			}
			if (item != null) {
				addLockingStatusPropertieWorkItem(item, currentRow);
			}
		} catch (BpmLineException e) {
			getLog().debug("", e);
		}
	}

	/**
	 * Clear all exist item values in generated row column
	 * 
	 * @param row
	 *            the row internal descriptor list
	 */
	protected void clearAllCellValues(Row row) {
		// Each column of the row gets a fresh empty Items, so a later refill cannot leave values
		// from the previous render behind.
		Collection<Column> columns = row.getColumnMap().values();
		for (Column column : columns) {
			column.setItems(new Items(this.table));
		}
	}

	/**
	 * Dynamically create a javascript for executing the method callRibbon(element) at the client. This method, in turn,
	 * calls a method at the server which is responsible for determining the ribbon.
	 */
	@Override
	protected void createCallRibbonJavascript() {
		/*
		 * get ribbons of the hitdlg and the selected infoobject and select the ribbon in the dropdown
		 * 
		 * @param Object element	element in the dropdown list
		 */
		// At this point you add code that is used in the javascript method
		StringBuilder sb = new StringBuilder(512);
		// The generated function passes the clicked element's value and the page's tabsession
		// variable to the main window's result ribbon call; the select-all handler set in
		// createJavascriptMethods relies on it.
		sb.append("function callRibbon(element){\n");
		sb.append("    var value=element.value;\n");
		sb.append("    getMainWindow().callResultRibbon(value,'',tabsession);\n");
		sb.append("}\n");
		this.javaScripts.addMethod("callRibbon", sb.toString());
	}

	protected void createDragItemListState() {
		// Emits a global cubeliststate variable fixed at 1 for page scripts to read.
		StringBuilder sb = new StringBuilder(128);
		sb.append("var cubeliststate=");
		sb.append(1);
		sb.append(";\n");
		this.javaScripts.addMethod("liststate", sb.toString());
	}

	/**
	 * Generate the additional column showing the locking status.
	 */
	protected void createLockingStatusColumn() {
		// The lock column has neither filter nor title; its cells are filled by
		// addLockingStatusProperty.
		String descriptorName = LOCKSTATUS;
		Column column = Column.createColumn(this.table, descriptorName);
		column.getConfiguration().setShowFilter(false);
		column.getConfiguration().setShowTitle(false);
		this.table.appendColumn(column, descriptorName);
	}

	/**
	 * Dynamically create a javascript that responds to the onclick events of the window. The method at the client saves the
	 * x and y coordinates of the last click.
	 */
	@Override
	protected void createOnClickJavascript() {
		// At this point you add code that is used in the javascript method
		StringBuilder sb = new StringBuilder(512);
		// These are the current values of the x and y coordinates
		sb.append("var x=0;\n");
		// Global x and y keep the last click position so opencontext can fall back to it.
		sb.append("var y=0;\n");
		// The onclick-event is adjusted so that it fires the "onClick" method if a mouse button is clicked.
		sb.append("window.onclick=onClick;\n");
		// Prefers the event's page coordinates; when they are missing it uses window.event
		// coordinates, and if neither exists the previous values stay.
		sb.append("function onClick(event){\n");
		// In the code below, first the "x" coordinate of the event is determined.
		sb.append("if(event.pageX!=null){\n");
		sb.append("     x=event.pageX;\n");
		sb.append("} else {\n");
		sb.append("    if(window.event!=null && window.event.x!=null){\n");
		sb.append("         x=window.event.x;\n");
		sb.append("    }\n");
		sb.append("}\n");
		// In the code below, first the "y" coordinate of the event is determined.
		sb.append("if(event.pageY!=null){\n");
		sb.append("     y=event.pageY;\n");
		sb.append("} else {\n");
		sb.append("    if(window.event!=null && window.event.y!=null){\n");
		sb.append("        y=window.event.y;\n");
		sb.append("    }\n");
		sb.append("}\n");
		sb.append("}\n");
		// The method is added to the method collection "javaScripts".
		this.javaScripts.addMethod("onclick", sb.toString());
	}

	/**
	 * Dynamically create a javascript for opening the context menu. This method is added to the collection "javaScripts".
	 */
	@Override
	protected void createOpenContextJavascript() {
		/*
		 * Opens the context menu for the given docid at the stored click position.
		 * 
		 * @param element object type
		 * 
		 * @param docid docid number
		 * 
		 * @param subsession subsession ID
		 */
		// At this point you add code that is used in the javascript method
		StringBuilder sb = new StringBuilder(512);
		// The context menu is opened at the current window.event position when one exists,
		// otherwise at the position stored by the onclick handler.
		sb.append("function opencontext(element,docid,subsession,searchfor){\n");
		// The browser type is distinguished in the code below
		sb.append("    x=window.event ? window.event.x : x; \n");
		sb.append("    y=window.event ? window.event.y : y; \n");
		// The method from the user interface is then called.
		sb.append("    getMainWindow().callResultRibbon4ContextMenu(docid,x,y,tabsession);\n");
		// The method is closed.
		sb.append("}\n");
		// The method is added to the method collection "javaScripts".
		this.javaScripts.addMethod("opencontext", sb.toString());
	}

	/**
	 * Initialize the grid configuration for the result list. This comprises the pure grid configuration as well as the row
	 * definition.
	 * 
	 * @throws EvitaWebException
	 */
	protected void initializeGridConfiguration() throws EvitaWebException {
		// Alternative result lists are resolved before the grid settings are read. Row footnotes
		// are enabled only when the line count is positive and the format string is non-empty.
		initializeAlternativeResultDlgs();
		IResultDlg resultDlg = getResultDlgFromWrapper();

		if (resultDlg != null) {
			getConfiguration().setExpandDepth(resultDlg.getAutoExpandGroupDepth());
			getConfiguration().setAlternateRowColorEnabled(resultDlg.isUseAlternatingRowColors());
			getConfiguration().setGridRowLineEnabled(resultDlg.isShowRowLines());
			getConfiguration().setGridColumnLineEnabled(resultDlg.isShowColumnLines());

			// Stored for initializeHotSpot, which runs later in initializeResultTemplate.
			this.hotSpotLineCount = resultDlg.getHotSpotLineCount();

			getConfiguration().setShowNumbers(resultDlg.isShowCounterColumn());

			// Initialize the settings for the additional configured row footnote text
			if ((resultDlg.getRowFootnoteLineCount() > 0) && (resultDlg.getRowFootnoteFormatString() != null)
					&& (!resultDlg.getRowFootnoteFormatString().isEmpty())) {
				setFootnoteNumberOfRows(resultDlg.getRowFootnoteLineCount());
				setFootnoteFormat(resultDlg.getRowFootnoteFormatString());
			}
		}
	}

	/**
	 * Set the column information of a result template. These elements are used for the column headers as well as the
	 * initial grouping and sorting.
	 * 
	 * @throws EvitaWebException
	 */
	protected void initializeResultTemplate() throws EvitaWebException {
		getResultDlg();

		// Must run before initializeHotSpot below, which depends on hotSpotLineCount set here;
		// base columns are appended before the definition's own columns.
		initializeGridConfiguration();
		initializeBaseColumns();

		IResultDlg resultDlg = getResultDlgFromWrapper();
		getLog().debug("Result list definition used:[" + resultDlg + "]");

		if (resultDlg != null) {
			initializeHotSpot(resultDlg);
			initializeColorMapping(resultDlg);

			// Keyed by column number, so initial sorts are added in ascending column order rather
			// than control order. For example, sorted controls at columns 5 and 2 add column 2's
			// sort first.
			Map<Integer, ColumnToSort> columnToSortMap = new TreeMap<>();

			// Add document columns
			final IResultControl[] constrols = resultDlg.getControls();
			// Each control becomes one column keyed by the control ID, and the column number used
			// for grouping and sorting is looked up again by that key after appending.
			for (int i = 0; i < constrols.length; i++) {
				final IResultControl resultControl = constrols[i];
				String periodReplacedDescriptorName = resultControl.getID();
				String displayName = resultControl.getLabel(getSession());

				// Add the descriptor to the column and the information if the descriptor is being grouped and sorted
				int groupPosition = 0;
				// The group hierarchy level is taken from the control's sort position; 0 means the
				// column is not grouped.
				groupPosition = resultControl.getSortPosition();

				// Add these columns to the table
				Column column = Column.createColumn(this.table, displayName, resultControl);

				// Invisible controls still get a column, which is only hidden initially and can be
				// shown again by a layout.
				if (!resultControl.isVisible()) {
					this.getInitialHiddenColumns().add(column);
				}

				column.setVisibliltyCanChangedByLayout(true);

				column.setGroupValueFormatRule((resultControl.getGroupValueFormatRule()));
				column.setDisplayValueFormatRule(
						(resultControl.getDisplayValueFormatRule()));
				column.setFilterValueFormatRule(
						(resultControl.getFilterValueFormatRule()));

				if (!StringHelper.isBlank(resultControl.getToolTipText())) {
					column.setTooltip(resultControl.getToolTipText());
				}

				// A header icon replaces the plain title only when the control's icon ID names an
				// existing custom icon.
				if (isCustomIcon(resultControl)) {
					initializeIcon(column, resultControl, displayName);
				}

				column.setMutlipleSort(resultControl.getMultipleSort());

				// Controls with a single-key-change definition get a header context menu that
				// knows the result definition ID.
				if (resultControl.getSingleKeyChangeControlDefinition() != null) {
					column.getConfiguration().setShowHeaderContextMenu(true);
					column.getConfiguration().setResultDlgId(resultDlg.getID());
				}
				column.setAlignment(resultControl.getAlignment());
				this.table.appendColumn(column, periodReplacedDescriptorName);

				// Grouping applies on every initialization, but only when ad hoc grouping is
				// allowed in the configuration.
				if ((groupPosition != 0) && (getConfiguration().getGroupConfiguration().isAdHocGroupingAllowed())) {
					ColumnToGroup columnToGroup = new ColumnToGroup();
					int columnNumber = this.table.getColumnNumber(periodReplacedDescriptorName);
					columnToGroup.setColumnNumber(columnNumber);
					columnToGroup.setHeirarchy(groupPosition);
					this.table.addColumnToGroup(columnToGroup);
				}

				// Sort code 0 means no initial sort, 1 ascending, 2 descending, and any other
				// non-zero code adds an entry with sort order NONE.
				if (this.firstTimeInitialize) {
					int initialSortOrder = resultControl.getSortOrder();
					// The third possibility is that no sorting is specified for the column.
					if (initialSortOrder != 0) {
						int columnNumber = this.table.getColumnNumber(periodReplacedDescriptorName);
						ColumnToSort columnToSort = new ColumnToSort();
						columnToSort.setColumnNumber(columnNumber);
						if (initialSortOrder == 1) {
							columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
						} else if (initialSortOrder == 2) {
							columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC);
						} else {
							columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE);
						}

						columnToSortMap.put(columnNumber, columnToSort);
					}
				}
			}

			if (columnToSortMap.size() > 0) {
				for (ColumnToSort columnToSort : columnToSortMap.values()) {
					this.table.addColumnToSort(columnToSort);
				}
			}
		}
	}

	/**
	 * The icon path is the web context, a slash and the library icon URL. With a label, the text
	 * is shown to the right of the icon; with no label, the column's item is set to the control ID
	 * instead.
	 */
	private void initializeIcon(Column column, IResultControl resultControl, String displayName) {
		StringBuilder iconPathBuilder = new StringBuilder();
		iconPathBuilder.append(EvitaWebHelper.getEvitaWebContext()).append("/")
				.append(webSession.getRealLibraryIconUrl(resultControl.getIconID()));
		String iconPath = iconPathBuilder.toString();

		GridIcon gridIcon = new GridIcon();
		gridIcon.setLocalImagePath(iconPath);
		gridIcon.setDisplayText(displayName);

		if ((displayName != null) && (!displayName.isEmpty())) {
			gridIcon.setShowDisplayText(true);
			gridIcon.setDisplayTextPositionOnTheRight(true);
		} else {
			column.getItems().getItem().setItem(resultControl.getID());
		}
		column.setHeaderDisplayItem(gridIcon);
	}

	/**
	 * All three checks must pass; a null or empty icon ID never reaches the icon lookup.
	 */
	private boolean isCustomIcon(final IResultControl resultControl) {
		return (resultControl.getIconID() != null) && (!resultControl.getIconID().isEmpty())
				&& webSession.isCustomIconExist(resultControl.getIconID());
	}

	/**
	 * Every mapping of the definition is passed to the table in definition order.
	 */
	private void initializeColorMapping(IResultDlg resultDlg) {
		if ((resultDlg.getColorMappings() != null) && (resultDlg.getColorMappings().length > 0)) {
			for (int i = 0; i < resultDlg.getColorMappings().length; i++) {
				IColorMapping colorMapping = resultDlg.getColorMappings()[i];
				this.table.setColorMapping(colorMapping);
			}
		}
	}

	/**
	 * Display information for the Inner Row
	 * 
	 * @param resultDlg
	 */
	private void initializeHotSpot(IResultDlg resultDlg) {
		// Hotspot
		if ((this.hotSpotLineCount > 0) && (resultDlg.isShowHotSpots())) {
			// The hotspot inner row is added only when the definition shows hotspots and asks for
			// at least one line.
			GridAddionalInnerRow addionalInnerRow = new GridAddionalInnerRow();
			addionalInnerRow.setLineCount(this.hotSpotLineCount);
			addionalInnerRow.setCustomClassName("hotspot");
			this.table.appendAddionalInnerRow("hotspot", addionalInnerRow);
		}
	}

	/**
	 * The tab cache's grid state may hold alternatives from an earlier render; they are reused
	 * only when their default ID equals the current base definition's ID. Otherwise a fresh object
	 * is built, which stays empty when there is no base definition.
	 */
	protected void initializeAlternativeResultDlgs() {
		IResultDlg baseResultDlg = getResultDlgBaseFromWrapper();
		this.alternativeResultDlgInformation = getAlternativeResultDlgInformationFromCache();

		// Do a check, if the right alternative result dlgs are used.
		if (!isAlternativeResultDlgInitialized(baseResultDlg)) {
			this.alternativeResultDlgInformation = new AlternativeResultDlgInformation();
			if (baseResultDlg != null) {
				addAlternativeResultDlgInformation(baseResultDlg);
			}
		}
	}

	/**
	 * Builds the list shown for switching result lists: the base definition first, marked
	 * selected, then each configured alternative. When the wrapper's selected definition matches
	 * an alternative, the base entry is unselected and the alternative selection flag is set.
	 * Nothing is added when no alternatives are configured.
	 */
	private void addAlternativeResultDlgInformation(IResultDlg baseResultDlg) {
		List<String> alternativeDlgIds = baseResultDlg.getAlternativeResultDlgDefinitionIDs();
		if ((alternativeDlgIds != null) && (!alternativeDlgIds.isEmpty())) {
			AlternativeResultDlg defaultResultDlg = new AlternativeResultDlg();
			defaultResultDlg.setResultDlgId(baseResultDlg.getID());
			defaultResultDlg.setResultListType(baseResultDlg.getResultType());
			defaultResultDlg.setShowBreadCrumb(baseResultDlg.isShowBreadcrumb());
			defaultResultDlg
					.setDisplayName(DisplayNameHelper.getResultDlgDisplayName(baseResultDlg, isession));
			defaultResultDlg.setSelected(true);
			defaultResultDlg.setUserSelectAction(false);

			this.alternativeResultDlgInformation.getAlternativeResultDlgList().add(defaultResultDlg);
			this.alternativeResultDlgInformation.setDefaultResultDlgId(baseResultDlg.getID());

			// Names and types of the alternatives come from the server's full list of result
			// definitions for this session.
			IResultDlg[] availableResultDlgs = this.documentServer.getResultDlgs(isession);
			IResultDlg selectedResultDlgFromBreadcrump = this.resultDlgWrapper.getSelectedResultDlg();
			String currentResultDlgId = "";
			if (selectedResultDlgFromBreadcrump != null) {
				currentResultDlgId = selectedResultDlgFromBreadcrump.getID();
			}
			for (String alternativeDlgId : alternativeDlgIds) {
				if (addAlternativeResultDlg(alternativeDlgId, availableResultDlgs, currentResultDlgId,
						this.alternativeResultDlgInformation)) {
					// It seems, that this alternative result dlg is used.
					defaultResultDlg.setSelected(false);
					this.alternativeResultDlgInformation.setAlternativeSelection(true);
				}
			}
		}
	}

	/**
	 * Check if the alternative result dlg was properly initialized.
	 * 
	 * @return true or false
	 */
	private boolean isAlternativeResultDlgInitialized(IResultDlg baseResultDlg) {
		// A null base definition, no cached information, or a different default ID all count as
		// not initialized and force a rebuild.
		return (baseResultDlg != null) && (this.alternativeResultDlgInformation != null)
				&& (baseResultDlg.getID().equals(this.alternativeResultDlgInformation.getDefaultResultDlgId()));
	}

	/**
	 * Get the alternative result dlg information from the session object cache.
	 * 
	 * @return alternative result dlg information or null
	 */
	private AlternativeResultDlgInformation getAlternativeResultDlgInformationFromCache() {
		AlternativeResultDlgInformation alternativeResultDlgInformation = null;
		// Null when the tab has no cache entry or no grid state.
		TabCacheObject tabCache = this.webSession.getCache().getTabCache(this.tabSession);
		if ((tabCache != null) && (tabCache.getGridState() != null)) {
			alternativeResultDlgInformation = tabCache.getGridState().getAlternativeResultDlgInformation();
		}
		return alternativeResultDlgInformation;
	}

	/**
	 * Add a single alternative result list to the alternative result dlg information.
	 * 
	 * @param resultDlgId
	 * @param availableResultDlgs
	 * @param currentResultDlgId
	 * @param alternativeResultDlgInformation
	 * @return true or false
	 */
	private boolean addAlternativeResultDlg(String resultDlgId, IResultDlg[] availableResultDlgs,
		String currentResultDlgId, AlternativeResultDlgInformation alternativeResultDlgInformation) {
		// Selection and listing are checked separately. An ID absent from availableResultDlgs is
		// not added to the list, but a match with currentResultDlgId still returns true. The first
		// matching definition supplies the display name, type and breadcrumb flag.
		AlternativeResultDlg alternativeResultDlg = new AlternativeResultDlg();
		boolean alternativeSelectionFound = false;
		alternativeResultDlg.setResultDlgId(resultDlgId);

		if ((currentResultDlgId != null) && (resultDlgId.equals(currentResultDlgId))) {
			alternativeResultDlg.setSelected(true);
			alternativeSelectionFound = true;
		}

		for (IResultDlg resultDlg : availableResultDlgs) {
			if (resultDlg.getID().equals(resultDlgId)) {
				alternativeResultDlg.setDisplayName(DisplayNameHelper.getResultDlgDisplayName(resultDlg, isession));
				alternativeResultDlg.setResultListType(resultDlg.getResultType());
				alternativeResultDlg.setShowBreadCrumb(resultDlg.isShowBreadcrumb());

				alternativeResultDlgInformation.getAlternativeResultDlgList().add(alternativeResultDlg);
				break;
			}
		}
		return alternativeSelectionFound;
	}

	/**
	 * Render the footnote for the specified table row of the CUBE-Client
	 * 
	 * @param row
	 *            - row to be rendered
	 * @throws EvitaWebException
	 */
	@Override
	protected void renderFootNoteImpl(Row row) throws EvitaWebException {
		// Renders footnotes only for rows holding an IInformationObject; each placeholder is
		// replaced by the display text of the matching descriptor value. Unresolved descriptors,
		// missing values and lookup errors become empty text.
		String footnoteStr = getFooterFormat(row);
		if (footnoteStr != null) {
			if (row.getObject() instanceof IInformationObject) {
				final IInformationObject infoObject = (IInformationObject) row.getObject();
				// A set of candidates means a placeholder repeated in the format is resolved once
				// and then replaced at every occurrence.
				Matcher matcher = FOOTNOTE_PATTERN.matcher(footnoteStr);
				Set<String> nameCandidates = new HashSet<String>();
				while (matcher.find()) {
					nameCandidates.add(matcher.group());
				}
				for (String nameCandidate : nameCandidates) {
					// Drops two delimiter characters at each end; a 10-character match yields the
					// 6-character descriptor ID or name.
					final String descriptorName = nameCandidate.substring(2, nameCandidate.length() - 2);
					// '$' marks a descriptor ID, '&' a descriptor name
					char charAt = nameCandidate.charAt(0);
					String newPlaceholder = "";
					try {
						IDescriptor descriptor = null;
						if (charAt == '$') {
							descriptor = getDocumentServer().getDescriptor(descriptorName, getSession());
						} else if (charAt == '&') {
							descriptor = getDocumentServer().getDescriptorForName(getSession(), descriptorName);
						}
						// A descriptor not found by ID or by name is tried as an internal
						// descriptor before the placeholder is blanked.
						if (descriptor == null) {
							descriptor = getDocumentServer().getInternalDescriptor(getSession(), descriptorName);
						}
						if (descriptor == null) {
							newPlaceholder = "";
						} else {
							IValueDescriptor valueDescriptor = infoObject.getDescriptor(descriptor);
							if (valueDescriptor != null) {
								newPlaceholder = StringHelper.join(DescriptorFormatHelper
										.convertToDisplayFormat(webSession, this, valueDescriptor, true, null));
							} else {
								newPlaceholder = "";
							}
						}
					} catch (BlueLineException e) {
						getLog().error(e);

						newPlaceholder = "";
					}
					footnoteStr = footnoteStr.replace(nameCandidate, newPlaceholder);
				}
				// The substituted text is stored on the row even if every placeholder ended up
				// empty.
				table.setFootNote(row, footnoteStr);
			}
		}
	}

	/**
	 * Unseen tasks are shown in bold, and documents allow drag and drop only when neither external
	 * nor removed. Standard columns come first, then user descriptor cells keyed by descriptor ID,
	 * then internal descriptor cells keyed by name.
	 */
	protected void setCellData(IInformationObject informationObject, IValueDescriptor[] valueDescriptors, Row row)
			throws EvitaWebException {
		if (informationObject instanceof ITask) {
			row.getConfiguration().setBold(!((ITask) informationObject).isSeen());
		} else if (informationObject instanceof IDocument) {
			row.getConfiguration().setDragDropEnabled(
					!((IDocument) informationObject).isExternal() && !((IDocument) informationObject).isRemoved());
		}

		addCellValuesForStandardColumns(row);

		// A descriptor with null values still writes an empty Items, clearing that cell.
		for (IValueDescriptor valueDescriptor : valueDescriptors) {
			String id = valueDescriptor.getDescriptor().getId();

			List<Item> itemList = new ArrayList<Item>();
			IValue[] values = valueDescriptor.getValues();
			if (values != null) {
				for (int j = 0; j < values.length; j++) {
					IValue value = values[j];

					Item item = new Item(this.table);
					Object returnedData = setupItem(value, item, valueDescriptor);
					item.setItem(returnedData);
					// Indexes run from 0 upward, so this insert is effectively an append in value
					// order.
					itemList.add(j, item);
				}
			}
			Items items = new Items(this.table, itemList);
			this.table.setItems(row, id, items);
		}

		addInternalDescriptors(informationObject, row);
	}

	/**
	 * With a result definition, one value descriptor per control in control order; controls whose
	 * descriptor is unknown, or whose value is missing on the object, are skipped. Without a
	 * definition, every descriptor of the object is returned.
	 */
	protected IValueDescriptor[] getDescriptorList(IInformationObject informationObject, IResultDlg resultDlg) {
		IValueDescriptor[] valueDescriptors = null;

		if (resultDlg != null) {
			List<IValueDescriptor> valueDescriptorList = new ArrayList<>();
			final IResultControl[] controls = resultDlg.getControls();
			for (int i = 0; i < controls.length; i++) {
				final IResultControl control = controls[i];
				final IDescriptor descriptor = getWebSession().getDMSSession().getDocumentServer()
						.getDescriptor(control.getID(), getWebSession().getDMSSession().getSession());

				if (descriptor != null) {
					// When the definition is limited to single values, only descriptors whose
					// multi-value type is 0 pass, matching the query mode from
					// getQuerySelectModeBasedOnResultDlg.
					if (!resultDlg.isSingleValueDescriptorsOnly()
							|| descriptor.getMultiValueType() == 0) {
						final IValueDescriptor valueDescriptor = informationObject.getDescriptor(descriptor);
						if (valueDescriptor != null) {
							valueDescriptorList.add(valueDescriptor);
						}
					}
				}
			}
			valueDescriptors = valueDescriptorList.toArray(new IValueDescriptor[0]);
		} else {
			valueDescriptors = informationObject.getDescriptorList();
		}

		return valueDescriptors;
	}

	/**
	 * All descriptors are queried unless a definition asks for single-value descriptors only; a
	 * null definition also queries all.
	 */
	protected QuerySelectMode getQuerySelectModeBasedOnResultDlg(IResultDlg resultDlg) {
		QuerySelectMode result = QuerySelectMode.ALL_DESCRIPTORS;

		if (resultDlg != null) {
			if (resultDlg.isSingleValueDescriptorsOnly()) {
				result = QuerySelectMode.SINGLE_VALUE_DESCRIPTORS_ONLY;
			}
		}

		return result;
	}
}
