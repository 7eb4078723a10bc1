/*
 * Shows the audit history of one document, record or task as a sub-tab inside the widget that
 * displays that object, backed by a server-loaded grid. The static addDocumentReferencesTab
 * factory picks a private constructor by parent type, which fixes the object id, a numeric type
 * code and a grid layout id; the grid itself is built only on the first onShow, from parameters
 * derived from those fields. When the grid reports a load, the tab reads a query id from the
 * returned preferences and registers with the activity feed controller; refresh and onUnload
 * remove that registration again. Ribbon buttons follow the current row selection through
 * updateAllowedOperations, and commands come back through execute.
 */
package com.sytavia.cube.client.audittrail;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.list.HasHierarchicalView;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.sedna.SednaConnectorServiceAsync;
import com.sytavia.cube.client.ui.table.LayoutDialog;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementWithCheckedState;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditTrail extends CubeTab {

	/**
	 * Obtained once per instance from the shared manager and used by initFloatingElements to
	 * enable the per-row floating access menu on the grid.
	 */
	final private CubeFloatingElementsManager floatingElementsManager = CubeFloatingElementsManager.get();
	public static final String COLUMN_USER_PICTURE = "userpic";
	public static final String CSS_HIDE_USER_PIC_CELL = "hide-user-pic-cell";

	/**
	 * Layout ids sent as gridLayoutId in the grid request; each parent-specific constructor picks
	 * one of the first three.
	 */
	public static final String GRID_LAYOUT_ID_DOC = "doc";
	public static final String GRID_LAYOUT_ID_REC = "rec";
	public static final String GRID_LAYOUT_ID_TASK = "task";
	public static final String GRID_LAYOUT_ID_SEARCH = "search";

	public static final String AUDIT_ATTRIBUTE_REFERENCE_OBJECT_TYPE = "reltype";
	public static final String AUDIT_ATTRIBUTE_SHOW_DETAILS = "detailsValues";
	public static final String AUDIT_ATTRIBUTE_SHOW_DETAILS_MODE_DESC_CHANGE = "2";
	public static final String AUDIT_ATTRIBUTE_SHOW_DETAILS_MODE_DEFAULT = "1";
	public static final String AUDIT_ATTRIBUTE_REFERENCED_OBJECT_ID = "relid";
	public static final String AUDIT_INFO_OBJECT_ID = "infoobjid";
	public static final String AUDIT_RECORD_ID = "auditRecordId";
	public static final String URL_PARAM_MAIN_AUDIT_TAB_SESSION = "mainAudiTabSession";
	public static final String URL_PARAM_GRID_LAYOUT_ID = "gridLayoutId";
	public static final String AUDIT_INFO_OBJECT_TYPE = "infoobjtype";
	public static final String AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_ID = "searchAuditTrailMainReferenceId";
	public static final String AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_TYPE = "searchAuditTrailMainReferenceType";
	public static final String AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_VERSION_STATE = "searchAuditTrailMainReferenceVersionState";
	/**
	 * Values of the version-state row property; getReferenceVersionState maps "2" to 2 and
	 * anything else to 1, so EXACT is also the fallback.
	 */
	public static final String AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_VERSION_EXACT = "1";
	public static final String AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_VERSION_CURRENT = "2";
	public static final String AUDIT_ATTRIBUTE_SEARCH_REFERENCE_OBJECT_TYPE = "referenceObjectType";
	public static final String AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_UUID = "searchAuditTrailMainReferenceUniqueId";

	/**
	 * Guards onShow so the grid is built only once; refreshTab clears it to force a rebuild on the
	 * next show.
	 */
	protected boolean hasAlreadyBeenShown = false;
	private String informationObjectId = ""; // can be either a docID / task-ID / record-ID depending on informationObjectType
	/**
	 * Numeric code sent as infoobjtype; set only by the parent-specific constructors (2, 3 or 30)
	 * and left at 0 by the public constructor.
	 */
	private int informationObjectType;

	private Widget parent; // depending on the informationObjectType either DocumentViewer, RecordTab or TaskTab
	protected SmartGrid table = null;
	private AuditTrailRibbonExtension toolbar;

	protected String gridLayoutId;

	/**
	 * Last details mode read from a selected row's detailsValues property; "0" keeps the
	 * show-details button disabled, and the dialog caption switches on "1".
	 */
	protected String currentDetailsMode = "0";
	private GroupElementWithCheckedState showPictureBtn;

	private GroupElementWithCheckedState showAdditionalInfosBtn;

	private boolean isObserveActivitiesActive = false;
	
	/**
	 * Query id taken from the grid's settings after load; 0 means no activity feed registration is
	 * made, and the same id is used to unregister in refresh and onUnload.
	 */
	private int queryId;

	/**
	 * Ribbon "view" group whose dropdown element gets its expand content (layout options) on the
	 * grid's first load.
	 */
	Group viewGroup = Group.create(Intl.getIntl().TXT_RIBBON_DROPDOWN_VIEW(), "rbnGroupAuditTrail");
	GroupElementModern viewGroupElement = new GroupElementModern(MainEntryPoint.get().getImages().layoutResultList(), Intl.getIntl().TXT_RIBBON_DROPDOWN_VIEW(),
			"layoutDropDown", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_LAYOUT_OPTION(), true) {

		@Override
		public void onClick() {
		}
	};
	
	public AuditTrail() {
		initBasics();
	}

	private void initBasics() {
		viewGroup.addGroupElement(viewGroupElement);

	}

	/**
	 * Shared by the three parent-specific constructors; unlike the public constructor it installs
	 * the UI handler but does not call initBasics, which addDocumentReferencesTab does afterwards.
	 */
	private AuditTrail(final String informationObjectId) {
		this.informationObjectId = informationObjectId;

		setUserInterfaceHandler(new AuditTrailUserInterfaceHandler(this));
	}

	private AuditTrail(final DocumentViewer docViewer) {
		this(docViewer.getDocID());
		informationObjectType = 2;
		this.parent = docViewer;

		gridLayoutId = GRID_LAYOUT_ID_DOC;
	}

	private AuditTrail(final RecordTab recordTab) {
		this(recordTab.getRecordObject().getId());
		informationObjectType = 3;
		this.parent = recordTab;

		gridLayoutId = GRID_LAYOUT_ID_REC;
	}
	
	private AuditTrail(final TaskTab taskTab) {
		this(taskTab.getTaskId());
		informationObjectType = 30;
		this.parent = taskTab;
		
		gridLayoutId = GRID_LAYOUT_ID_TASK;
	}

	/**
	 * If workable parent is given, this method creates a grid with "Document References", {@link AuditTrail}, as subTab.
	 * 
	 * @param parent Document Viewer, Record Tab or Task Tab, where the tab will be created.
	 * @return AuditTrail instance that is created. If no tab was created {@code null} is returned.
	 */
	public static AuditTrail addDocumentReferencesTab(final Widget parent) {
		CubeTabPanelData subTabs = null;
		final DocumentViewer dv = getDocumentViewer(parent);
		final RecordTab rt = getRecordTab(parent);
		final TaskTab tt = getTaskTab(parent);
		
		AuditTrail viewer = null;
		if (dv != null) {
			subTabs = dv.getSubtabs();
			if (subTabs != null) {
				viewer = new AuditTrail(dv);
			}
		}
		else if (rt != null) {
			subTabs = rt.getTabPanel();
			if (subTabs != null) {
				viewer = new AuditTrail(rt);
			}
		}
		else if (tt != null) {
			subTabs = tt.getSubTabsPanel();
			if (subTabs != null) {
				viewer = new AuditTrail(tt);
			}
		}
		if (subTabs != null) {
			viewer.initBasics();

			final String title = Intl.getIntl().NAVIGATION_HISTORY();
			subTabs.add(viewer, new TabWidget(title, viewer, false, 46, "tabAuditTrail"));

			return viewer;
		}
		return null;
	}
	
	/**
	 * Returns the widget cast to the type, or null for any other type or a null widget, since
	 * instanceof is false for null.
	 */
	public static TaskTab getTaskTab(final  Widget widget) {
		TaskTab ret = null;
		if (widget instanceof TaskTab) {
			ret = (TaskTab) widget;
		}
		return ret;	
	}

	public static RecordTab getRecordTab(final Widget widget) {
		RecordTab ret = null;
		if (widget instanceof RecordTab) {
			ret = (RecordTab) widget;
		}
		return ret;
	}

	public static DocumentViewer getDocumentViewer(final Widget subTabs) {
		DocumentViewer ret = null;
		if (subTabs instanceof DocumentViewer) {
			ret = (DocumentViewer) subTabs;
		}
		return ret;
	}

	@Override
	public void execute(final String commandName) {
		if ("refresh".equals(commandName)) {
			refresh();
		} else if ("openlink".equals(commandName)) {
			openReferenceObject();
		} else if ("showDetails".equals(commandName)) {
			showDetailsDlg();
		} else if ("auditChangeLayout".equals(commandName)) {
			LayoutDialog.buildDlg(this, table);
		}
		else {
			super.execute(commandName);
		}
	}
	
	private void showDetailsDlg() {
		// The selected values feed the dialog, which uses only the first one as the audit record
		// id; an empty selection opens nothing.
		CrossVector<String> rows = table.getSelectedValues();
		if (rows.isEmpty()) {
			return;
		}
		CubeDialogBox dlgBox = new AuditTrailCubeDialogBox(rows);
		// A zero delay is passed to the please-wait indicator before the dialog's grid starts
		// loading.
		MainEntryPoint.showPleaseWait(0);

		dlgBox.show();
	}

	private DocumentViewer getDocumentViewer() {
		if (parent instanceof DocumentViewer) {
			return (DocumentViewer) parent;
		} else {
			return null;
		}

	}

	private RecordTab getRecordTab() {
		if (parent instanceof RecordTab) {
			return (RecordTab) parent;
		} else {
			return null;
		}
	}

	/**
	 * Retrieves Settings from the Toolbar and adjusts Settings in {@link AuditTrailSettingsView} instance.
	 */
	private AuditTrailPreferences getSettingsFromToolbar() {
		if (getToolbar() != null) {
			updateSettingsViewFromToolbar();

			final AuditTrailPreferences auditTrailPreferences = new AuditTrailPreferences();
			final AuditTrailSettingsView settings = (AuditTrailSettingsView) getSettingsView();

			final LayoutObject layoutObject = table.getCubeSmartGridState().getLayoutObject();
			settings.setLayoutObject(layoutObject);
			auditTrailPreferences.setLayoutObject(layoutObject);

			auditTrailPreferences.setSettings(settings);

			return auditTrailPreferences;
		}
		return null;
	}

	protected void updateSettingsViewFromToolbar() {
			toolbar.updateSettingsInAuditTrailTab();
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}

	private TaskTab getTaskTab() {
		if (parent instanceof TaskTab) {
			return (TaskTab) parent;
		} else {
			return null;
		}
	}

	public AuditTrailRibbonExtension getToolbar() {
		// Created lazily on first request, so callers reaching the toolbar through this method get
		// an instance; the field itself stays null until then and after destroy.
		if (this.toolbar == null) {
			this.toolbar = new AuditTrailRibbonExtension(this);
		}
		return this.toolbar;
	}

	@Override
	public void onShow() {
		super.onShow();
		if (this.hasAlreadyBeenShown) {
			if (ActivityFeedClientController.isInstantiated()) {
				ActivityFeedClientController.getInstance().resetNumbers(tabSessionName);
				}
			return;
		}
		this.hasAlreadyBeenShown = true;
		final int delay = 1000 * 60 * 2;
		MainEntryPoint.showPleaseWait(delay);
		final int width = 600;
		final int height = 500;

		final Map<String, String> params = getAuditTrailParams();
		final int frameBorder = 0;

		setWidget(initializeSmartGrid(params, frameBorder, width, height));
	}

	protected void initFloatingElements(SmartGrid table) {
		getFloatingElementsManager().manage(table).enableRowFloatingAccessMenu(true);
	}

	protected CubeFloatingElementsManager getFloatingElementsManager() {
		return this.floatingElementsManager;
	}

	protected Map<String, String> getAuditTrailParams() {
		// Always carries object id, type code and layout id. A document viewer parent adds its
		// opener and viewer sessions plus rmdb as "1" or "0" for a retention query class; a record
		// tab adds only its session; a task tab adds nothing more.
		final Map<String, String> params = new HashMap<String, String>();
		params.put(AUDIT_INFO_OBJECT_ID, informationObjectId);
		params.put(AUDIT_INFO_OBJECT_TYPE, String.valueOf(informationObjectType));
		params.put(URL_PARAM_GRID_LAYOUT_ID, gridLayoutId);
		final DocumentViewer documentViewer = getDocumentViewer();
		
		if (documentViewer != null) {
			params.put("openerTabSessionName", documentViewer.getMaskTabSession());
			params.put("viewertabsession", documentViewer.getTabSession());
			params.put("rmdb", documentViewer.isRetentionQueryClass() ? "1" : "0");
		} else {
			final RecordTab recordTab = getRecordTab();
			if (recordTab != null) {
				params.put("openerTabSessionName", recordTab.getTabSessionName());
			}
		}

		return params;
	}

	protected SmartGrid initializeSmartGrid(final Map<String, String> params, final int frameBorder, final int width, final int height) {

		final Navigation nav = getNavigation();

		// The third argument is the query class, 23; the dialog grid uses 50.
		table = new AuditTrailSmartGrid(getTabSessionName(), 23, params, frameBorder, width, height, nav);
		// The grid is registered with the UI handler and given the post-load callback before being
		// returned for setWidget, so loads after this point go through AuditTrailLoadedCallback.
		getUserInterfaceHandler().addSmartGrid(table);

		table.setPostLoadUpdater(new AuditTrailLoadedCallback());
		initFloatingElements(table);
		return table;
	}

	/**
	 * Runs after a grid load: if the state is AuditTrailPreferences it stores the query id and
	 * timestamp and refreshes the toolbar, then registers the activity feed when a non-zero query
	 * id is known. A RuntimeException is shown to the user instead of propagating out of the grid
	 * callback.
	 */
	private final class AuditTrailLoadedCallback implements SmartGridCallback {

		@Override
		public void onGridLoaded(final CubeSmartGridState gridState) {
			try {
				int unixTimestamp=0;
				if (gridState instanceof AuditTrailPreferences) {
					AuditTrailSettingsView settings = ((AuditTrailPreferences) gridState).getSettings();
					queryId = settings.getQueryId();
					unixTimestamp=settings.getUnixTimestamp();
					updateToolbar((AuditTrailPreferences) gridState);
				}
				if (!isObserveActivitiesActive) {
					if (queryId != 0) {
						ActivityFeedClientController.getInstance().initiateActivityFeedForTab(queryId, tabSessionName, unixTimestamp, IActivityFeedSocketAction.ActivityFeedType.AUDIT_TRAIL);						
					}
				}
			}
			catch (RuntimeException exc) {
				MainEntryPoint.showException(exc);
			}
		}
	}

	private void openReferenceObject() {
		// Collects the first selected row's reference properties into one parameter object; with
		// no selected row the opener still runs, but with an empty list.
		final List<AuditRecordParameters> audits = new ArrayList<AuditRecordParameters>();

		final Element selectedRow = table.getFirstSelectedRow();
		if (selectedRow != null) {
			AuditRecordParameters parameter = new AuditRecordParameters();
			final AuditReferencedObjectType referenceObjectType = getAuditReferencedObjectType(selectedRow);
			final int referenceType = getReferenceType(selectedRow);
			final String nodeId = getNodeId(selectedRow);
			final String mainReferenceId = table.getProperty(selectedRow, AuditTrail.AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_ID);
			final int mainReferenceIdType = getMainReferenceType(selectedRow);
			final int versionState = getReferenceVersionState(selectedRow);
			parameter.setReferenceObjectId(table.getProperty(selectedRow, AuditTrail.AUDIT_ATTRIBUTE_REFERENCED_OBJECT_ID));
			parameter.setReferencedObjectType(referenceObjectType);
			parameter.setReferenceType(referenceType);
			parameter.setNodeId(nodeId);
			parameter.setSearchAuditTrailMainReferenceId(mainReferenceId);
			parameter.setSearchAuditTrailMainReferenceType(mainReferenceIdType);
			parameter.setSearchAuditTrailMainReferenceVersionState(versionState);
			parameter.setMainUUID(table.getProperty(selectedRow, AuditTrail.AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_UUID));
			audits.add(parameter);
		}
		final AuditTrailReferenceOpener auditTrailReferenceOpener = new AuditTrailReferenceOpener(audits, informationObjectId, table.getTabSession(), parent);
		auditTrailReferenceOpener.openReferenceObject();
	}

	/**
	 * A missing, empty or non-numeric reltype property gives UNKNOWN, as does a number no enum
	 * constant carries; for example "6" gives TASK and "9" gives UNKNOWN.
	 */
	private AuditReferencedObjectType getAuditReferencedObjectType(final Element selectedRow) {
		final String typeStr = table.getProperty(selectedRow, AuditTrail.AUDIT_ATTRIBUTE_REFERENCE_OBJECT_TYPE);
		AuditReferencedObjectType type = AuditReferencedObjectType.UNKNOWN;
		if (typeStr != null && typeStr.isEmpty() == false) {
			try {
				type = AuditReferencedObjectType.valueOf(Integer.parseInt(typeStr));
			} catch (final NumberFormatException e) {
				// do nothing
			}
		}
		return type;
	}

	private int getReferenceType(final Element selectedRow) {
		final String stringRefType = table.getProperty(selectedRow, AUDIT_ATTRIBUTE_SEARCH_REFERENCE_OBJECT_TYPE);
		int refType = 0;
		if (stringRefType != null && stringRefType.isEmpty() == false) {
			refType = Integer.valueOf(stringRefType);
		}
		return refType;
	}

	/**
	 * Returns 2 only for the exact string "2"; null, empty, "1" or any other text gives 1.
	 */
	private int getReferenceVersionState(final Element selectedRow) {
		final String stringRef = table.getProperty(selectedRow, AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_VERSION_STATE);
		int refRes = 1;
		if (stringRef != null && stringRef.isEmpty() == false) {
			if (stringRef.equals(AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_VERSION_CURRENT)) {
				refRes = 2;
			}
		}
		return refRes;
	}

	private int getMainReferenceType(final Element selectedRow) {
		final String refIdType = table.getProperty(selectedRow, AUDIT_ATTRIBUTE_SEARCH_MAIN_REFERENCE_TYPE);
		int type = 0;
		if (refIdType != null && refIdType.isEmpty() == false) {
			type = Integer.valueOf(refIdType);
		}
		return type;
	}

	private String getNodeId(final Element selectedRow) {
		// A missing nodeid property becomes an empty string so the opener never receives null
		// here.
		String nodeId = table.getProperty(selectedRow, "nodeid");
		if (nodeId == null) {
			nodeId = "";
		}
		return nodeId;
	}

	@Override
	public void refresh() {
		final SednaConnectorServiceAsync sednaService = Settings.getSednaService();

		final CubeAsyncCallback<Void> callback = new CubeAsyncCallback<Void>() {

			@Override
			public void onSuccess(final Void result) {
				table.refresh(true);
			}
		};

		if (ActivityFeedClientController.isInstantiated()) {
			ActivityFeedClientController.getInstance().removeQueryTabSession(queryId, tabSessionName, IActivityFeedSocketAction.ActivityFeedType.AUDIT_TRAIL);
		}
		
		sednaService.searchAuditTrail(MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), getSettingsFromToolbar(), callback);
	}

	/**
	 * Reloads the grid without a new server-side search or activity feed changes.
	 */
	public void refreshGridOnly() {
		table.refresh(true);
	}

	/**
	 * Only stores the new id and clears the shown flag; the grid is rebuilt with the new id on the
	 * next onShow.
	 */
	public void refreshTab(final String informationObjectId) {
		this.informationObjectId = informationObjectId;
		this.hasAlreadyBeenShown = false;
	}

	@Override
	public void showNavigationIcons() {
		final DocumentViewer dv = getDocumentViewer();
		final RecordTab rt = getRecordTab();

		if (dv != null) {
			dv.getDocumentViewerRibbon().changeState(7);
		} else if (rt != null) {
			final RecordComponent rc = rt.getRecordComponent();
			if (rc != null) {
				final RecordRibbon recordRibbon = rc.getRecordRibbon();
				if (recordRibbon != null) {
					recordRibbon.changeState(11);
				}
			}
		} else {
			final TaskTab tt = getTaskTab();
			if (tt != null) {
				tt.getTaskRibbon().changeState(14);
			}
		}
	}

	public void updateAllowedOperations() {
		// The open-link button is enabled only when exactly one row is selected and its reltype
		// maps to a known type. A null or non-numeric reltype throws NumberFormatException from
		// parseInt, which leaves UNKNOWN. Show-details needs a single selected row whose
		// detailsValues mode is not "0"; with no single selection currentDetailsMode keeps its old
		// value but the button is disabled anyway.
		AuditReferencedObjectType refType = AuditReferencedObjectType.UNKNOWN;
		Element selectedRow = null;
		if (table != null && getToolbar() != null) {
			int numberOfSelectedRows = table.getSelectionCount();
			if (numberOfSelectedRows == 1) {
				selectedRow = table.getFirstSelectedRow();
				final String refTypeStr = table.getProperty(selectedRow, AUDIT_ATTRIBUTE_REFERENCE_OBJECT_TYPE);
				try {
					refType = AuditReferencedObjectType.valueOf(Integer.parseInt(refTypeStr));
				} catch (final NumberFormatException e) {
					// do nothing
				}

			}
		}

		if (getToolbar() != null) {
			final GroupElement openLink = getToolbar().getOpenReferenceObject();
			if (openLink != null) {
				openLink.setEnabled(refType != AuditReferencedObjectType.UNKNOWN);
			}
		}
		if (selectedRow != null) {
			currentDetailsMode = table.getProperty(selectedRow, AUDIT_ATTRIBUTE_SHOW_DETAILS);
		}

		final GroupElement showDetails = getToolbar().getShowDetails();
		showDetails.setEnabled(selectedRow != null && "0".equals(currentDetailsMode) == false);
		
		

	}

	/**
	 * Copies the loaded settings into the tab's settings view before the toolbar updates from the
	 * same preferences.
	 */
	protected void updateToolbar(AuditTrailPreferences gridState) {
		if ( (gridState != null) && (getToolbar() != null) ) {
			setSettingsView(gridState.getSettings());

			toolbar.update(gridState);
		}
	}

	public SmartGrid getTable() {
		return table;
	}

	/**
	 * Custom grid for AuditTrails.
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public class AuditTrailSmartGrid extends SmartGrid implements HasHierarchicalView {

		/**
		 * False until the first load; makes the layout elements get added to the view dropdown
		 * only once per grid.
		 */
		boolean firstTimeLoaded;

		public AuditTrailSmartGrid(final String tabSession, final int queryClass, final Map<String, String> params, final int frameBorder, final int width,
				final int height, final Navigation nav) {
			super(tabSession, queryClass, params, frameBorder, width, height, nav);
		}

		@Override
		public String getContextMenuNameForViewSelection() {
			return "";
		}

		@Override
		protected void onDblClick(final Event event, final Element row) {
			AuditTrail.this.openReferenceObject();
		}

		@Override
		protected void onEnter(final Event event) {
			AuditTrail.this.openReferenceObject();
		}

		@Override
		public void onGridLoaded(final CubeSmartGridState gridState) {
			handleCheckboxStates(gridState);
			if (!firstTimeLoaded) {
				firstTimeLoaded = true;
				List<GroupElement> elements = createLayoutElements();
				for (GroupElement element : elements) {
					viewGroupElement.addExpandContent(element);
				}
			}
			getHitlistTableElement().addClassName("no-wide-indentation");

			ActivityFeedClientController.getInstance().resetNumbers(AuditTrail.this.tabSessionName);

			super.onGridLoaded(gridState);
		}

		/**
		 * Each button is created once and re-checked on every load: the picture button is checked
		 * when the userpic column has no hidden value, the footnote button when the showFootnotes
		 * option equals "1". A button is never created if its column or option is absent.
		 */
		private void handleCheckboxStates(CubeSmartGridState gridState) {
			ColumnObject userPicColumn = null;
			for (ColumnObject co : gridState.getLayoutObject().getColumnsMap().values()) {
				if (COLUMN_USER_PICTURE.equals(co.getId())) {
					userPicColumn = co;
					break;
				}
			}

			if (userPicColumn != null) {
				if (showPictureBtn == null) {
					showPictureBtn = new GroupElementWithCheckedState(Intl.getIntl().TXT_SHOW_PICTURE(), GUIResourceIDHelper.getGUIResourceIDs().SHOW_PICTURE(),
							"showPicture", layoutDropDownElement) {

						@Override
						public void onClick() {
							updateLayoutOptionOnClick(this, COLUMN_USER_PICTURE, CSS_HIDE_USER_PIC_CELL);
						}
					};
				}
				showPictureBtn.setCheckedState(userPicColumn.getHidden() == null);
			}
			String showFootnotesOption = gridState.getLayoutObject().getOptions().get("showFootnotes");
			if (showFootnotesOption != null) {
				if (showAdditionalInfosBtn == null) {
					showAdditionalInfosBtn = new GroupElementWithCheckedState(Intl.getIntl().TXT_SHOW_ADDITIONAL_INFORMATIONS(), GUIResourceIDHelper
							.getGUIResourceIDs().SHOW_ADDITIONAL_INFORMATIONS(), "showAdditionalInformations", layoutDropDownElement) {

						@Override
						public void onClick() {
							updateLayoutOptionOnClick(this, "showFootnotes",
									"hide-footnotes");

						}
					};
				}
				showAdditionalInfosBtn.setCheckedState("1".equals(showFootnotesOption));
			}

		}

		@Override
		protected List<GroupElement> createLayoutElements() {
			List<GroupElement> elements = super.createLayoutElements();
			elements.add(0, new GroupElement(new GroupIcon(Intl.getIntl().TXT_CHANGE_COLUMNS(), MainEntryPoint.get().getImages().changeColumn()), Intl.getIntl()
					.TXT_CHANGE_COLUMNS(), "auditChangeLayout") {

				@Override
				public void onClick() {
					AuditTrail.this.execute("auditChangeLayout");
				}
			});

			if (showPictureBtn != null) {
				elements.add(showPictureBtn);
			}
			if (showAdditionalInfosBtn != null) {
				elements.add(showAdditionalInfosBtn);
			}
			return elements;
		}

		@Override
		public void refreshInformationTransferObjectForSelectedElements() {
		}

		@Override
		public void refreshInformationTransferObjectForSelectedElements(final List<SmartGridElement> elements) {
		}

		@Override
		public void onNewRowsAdded(int rowsCount) {
			final CubeTab cubeTab = CubeTab.getCubeTab(tabSession);
			
			TabWidgetNotificationStrategy.displayNewRecordsTabNotification(
					cubeTab,
					TabWidgetNotificationStrategy.generateCountText(cubeTab, rowsCount)
			);
			
		}
		
		/**
		 * Sends the toggled value as "1" or "0" to the server; the button's checked state and the
		 * grid only change on success, so a failed call leaves both as they were.
		 */
		private void updateLayoutOptionOnClick(GroupElementWithCheckedState element, String columnOptionName, String css) {
			boolean newValue = !element.getCheckedState();
			String newValueString = newValue ? "1" : "0";
			CommonService.Instance.getInstance().updateLayoutObject(getSubSession(), AuditTrail.this.getTabSessionName(), columnOptionName, newValueString, new CubeAsyncCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					element.setCheckedState(newValue);
					AuditTrail.this.table.updateLayoutOptionOnSuccess(columnOptionName, newValue, css);					
				}
			});
		}
	}

	/**
	 * Each constant carries the integer stored in a row's reltype property; UNKNOWN (0) is the
	 * fallback for unmatched values.
	 */
	public enum AuditReferencedObjectType {
		FOLDER_NODES(5), LINK(4), OPEN_SELF(2), REP_CONTENT_OBJECT(3), TASK(6), PROCESS_OBJECT(7), UNKNOWN(0);

		private final int value;

		private AuditReferencedObjectType(final int value) {
			this.value = value;
		}

		/**
		 * Overloads the generated valueOf(String) with a lookup by the stored integer, scanning
		 * all constants in declaration order and returning the first match or UNKNOWN.
		 */
		public static AuditReferencedObjectType valueOf(final int value) {
			AuditReferencedObjectType assigned = UNKNOWN;
			final AuditReferencedObjectType[] values = values();
			for (final AuditReferencedObjectType current : values) {
				if (current.value == value) {
					assigned = current;
					break;
				}
			}
			return assigned;
		}

		public int getValue() {
			return value;
		}
	}

	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(toolbar, table, showAdditionalInfosBtn, showPictureBtn);

		parent = null;
		table = null;
		toolbar = null;
		showAdditionalInfosBtn = null;
		showPictureBtn = null;

		setWidget(null);

		super.destroy();
	}
	
	@Override
	protected void onUnload() {
		ActivityFeedClientController.getInstance().removeQueryTabSession(queryId, tabSessionName, IActivityFeedSocketAction.ActivityFeedType.AUDIT_TRAIL);
		super.onUnload();
	}

	protected Group getViewGroup() {
		return viewGroup;
	}
	
	/**
	 * Dialog listing the changed values of one audit entry in its own grid whose session is the
	 * main grid's session plus "_1", for example "ts42" becomes "ts42_1".
	 */
	public class AuditTrailCubeDialogBox extends CubeDialogBox {

		public AuditTrailCubeDialogBox(CrossVector<String> rows) {
			// Mode "1" gets the details caption; any other mode, including "2", gets the
			// description-changes caption.
			if (AUDIT_ATTRIBUTE_SHOW_DETAILS_MODE_DEFAULT.equals(AuditTrail.this.currentDetailsMode)) {
				setCaption(Intl.getIntl().TXT_DETAILS());
			} else {
				setCaption(Intl.getIntl().TXT_DISPLAY_DESC_CHANGES());
			}
			getButtonPanel().setVisible(false);

			Map<String, String> params = new HashMap<String, String>();
			String document = rows.get(0);
			String tabSession = AuditTrail.this.table.getTabSession();
			params.put(AUDIT_RECORD_ID, document);
			params.put(URL_PARAM_MAIN_AUDIT_TAB_SESSION, tabSession);

			SmartGrid table2 = new SmartGrid(tabSession + "_1", GridMapping.AUDIT_TRAIL_CHANGED_DESC_VALUES, params, 0, 300, 200, AuditTrail.this.getNavigation());
			CubeBoxPanel pnl = new CubeBoxPanel(table2);
			pnl.addStyleName("solidBorder");

			// The dialog resizes in both directions down to 200x100, starting from a 350x200
			// panel.
			setResizingMinSize(200, 100);
			setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
			pnl.setSize("350px", "200px");
			setResizingSingleWidget(pnl);

			getWorkPanel().add(pnl);
		}
		
	}

}
