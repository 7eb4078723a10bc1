/*
 * Provides the grid tab that lists the links (grid type 22) or cross-references (grid type 21) of
 * a document viewer, record tab or task tab. The static addLinksOrReferencesTab picks the grid
 * type, builds the tab through the constructor matching the parent's kind and adds it to that
 * parent's subtab panel. On first show, onShow builds the grid from parameters taken from the
 * parent, plus a result component that opens folders and directories itself. After each grid load,
 * onGridLoaded syncs state and the ribbon, then reports requested relations that are not among the
 * selected rows. Dropping items links them and removing selected rows deletes links; both refresh
 * the grid, and the bRefresh flag shared by refreshList, refreshGrid and onShow defers reloads
 * until the tab is visible.
 */
package com.sytavia.cube.client.dms.document;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.audittrail.ReferenceObjectOpener;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dms.document.ribbon.DocumentViewerRibbon;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.sedna.SednaConnectorServiceAsync;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LinksListTab extends ResultTab {

	/**
	 * Keys of the parameter map that fillParameterMap builds for the grid.
	 */
	public static final String PARAM_SOURCE_ID = "sourceid";
	public static final String PARAM_INFOOBJ_IDS = "infoobjids";
	public static final String PARAM_SOURCE_INFOOBJ_TYPE = "dragItemType";
	public static final String PARAM_OPENER_TAB_SESSION_NAME = "openerTabSessionName";
	public static final String PARAM_VIEWER_TAB_SESSION_NAME = "viewertabsession";
	/**
	 * Row property holding the link ID; execute reads it from the selected rows to know which
	 * links to delete.
	 */
	public static final String DELETE_LINK_ID = "linkid";
	public static final String DELETE_LINK_POSSIBLE = "deletelinkpossible";

	/**
	 * Only created for the links grid (type 22) when the parent's display does not mark links
	 * read-only, so it stays null for references and for read-only parents; destroy clears it.
	 */
	private LinksListDropListener dropListener = null;
	/**
	 * Object whose links are listed; it is sent as PARAM_SOURCE_ID, is the target when dropped
	 * items are linked and links are deleted, and refreshList(String) can replace it.
	 */
	private String sourceInformationObjectId = "";
	/**
	 * Relations to reveal on the next show; onShow passes the first one's ID to the grid and
	 * handleMissingRelations empties the list after the following load.
	 */
	private List<Relationship> infoObjectsToOpen = new LinkedList<>();
	/**
	 * Owning widget; the typed accessors cast it, and after destroy sets it to null they all
	 * return null.
	 */
	private Widget parent;
	// grid type: 21 = references, 22 = links
	protected int type = 0;

	/**
	 * Marks a pending reload; refreshGrid consumes it, and onShow clears it when it attaches a
	 * freshly built component.
	 */
	private boolean bRefresh;

	/**
	 * The private constructor runs first and stores ID and type; parent is assigned afterwards, so
	 * the accessors work only once this constructor finishes.
	 */
	public LinksListTab(DocumentViewer parent, int type) {
		this(parent.getDocID(), type);
		this.parent = parent;
		if (type == 22 && !parent.getDocumentDisplay().isDisplayItemReadonly(CubeDocumentDisplayItem.LINKS)) {
			dropListener = new LinksListDropListener(this);
		}
	}

	/**
	 * A record without a record display gets no drop listener, even for the links grid.
	 */
	public LinksListTab(RecordTab parent, int type) {
		this(parent.getRecordObject().getId(), type);
		this.parent = parent;
		if (type == 22 && parent.getRecordComponent().getRecordDisplay() != null && !parent.getRecordComponent().getRecordDisplay().isLinksReadonly()) {
			dropListener = new LinksListDropListener(this);
		}
	}

	/**
	 * A task tab with no task loaded gets no drop listener.
	 */
	public LinksListTab(TaskTab parent, int type) {
		this(parent.getTaskId(), type);
		this.parent = parent;
		if (type == 22 && parent.getTask() != null && !parent.getTask().getTaskDisplay().isLinksReadonly()) {
			dropListener = new LinksListDropListener(this);
		}
	}

	/**
	 * Stores only the ID and the grid type; parent stays null until a public constructor sets it.
	 */
	private LinksListTab(String id, int informationObjectType) {
		this.sourceInformationObjectId = id;
		this.type = informationObjectType;
	}

	/**
	 * Maps 45 to the links grid (22) and 44 to the references grid (21); any other type, or a
	 * parent without a subtab panel, returns null and adds nothing. Example: type 44 on a
	 * RecordTab gives gridType 21 and tab ID "tabDocumentUsage", and no drop listener is
	 * registered on the header because gridType is 21.
	 */
	public static LinksListTab addLinksOrReferencesTab(Widget parent, int type) {
		CubeTabPanelData subtabs = getSubtabs(parent);
		if (subtabs != null) {
			String tabId = null;
			int gridType = 0;
			String caption = "";

			switch (type) {
			case 45:
				gridType = 22;
				caption = Intl.getIntl().TXT_DOC_LIST_LINKS();
				tabId = "tabDocumentLinks";
				break;
			case 44:
				gridType = 21;
				caption = Intl.getIntl().TXT_DOC_LIST_CROSSREFERENCES();
				tabId = "tabDocumentUsage";
				break;
			}

			if (gridType != 0) {
				LinksListTab newTab = createLinksListTab(parent, gridType);
				TabWidget tabWidget = new TabWidget(caption, newTab, false, type, tabId);
				// The header gets the same listener that onShow later puts on the grid, so items
				// can be dropped on either.
				if (newTab != null && newTab.dropListener != null && gridType != 21) {
					tabWidget.setDropListener(newTab.dropListener);
				}
				subtabs.add(newTab, tabWidget);
				return newTab;
			}
		}
		return null;
	}

	/**
	 * Each parent kind exposes its subtab panel through a different getter; any other widget
	 * yields null.
	 */
	private static CubeTabPanelData getSubtabs(Widget parent) {
		CubeTabPanelData subTabPanel = null;
		if (isDocumentViewer(parent)) {
			DocumentViewer dv = getDocumentViewer(parent);
			if (dv != null) {
				subTabPanel = dv.getSubtabs();
			}
		} else if (isRecordTab(parent)) {
			RecordTab recordTab = getRecordTab(parent);
			if (recordTab != null) {
				subTabPanel = recordTab.getTabPanel();
			}
		} else if (isTaskTab(parent)) {
			TaskTab taskTab = getTaskTab(parent);
			if (taskTab != null) {
				subTabPanel = taskTab.getSubTabsPanel();
			}
		}

		return subTabPanel;
	}

	/**
	 * Mirrors getSubtabs: dispatches on the parent's runtime type to the matching public
	 * constructor, returning null for other widgets.
	 */
	private static LinksListTab createLinksListTab(Widget parent, int type) {
		LinksListTab linksTab = null;
		if (isDocumentViewer(parent)) {
			DocumentViewer dv = getDocumentViewer(parent);
			if (dv != null) {
				linksTab = new LinksListTab(dv, type);
			}
		} else if (isRecordTab(parent)) {
			RecordTab recordTab = getRecordTab(parent);
			if (recordTab != null) {
				linksTab = new LinksListTab(recordTab, type);
			}
		} else if (isTaskTab(parent)) {
			TaskTab taskTab = getTaskTab(parent);
			if (taskTab != null) {
				linksTab = new LinksListTab(taskTab, type);
			}
		}

		return linksTab;
	}

	private static boolean isDocumentViewer(Widget parent) {
		return parent instanceof DocumentViewer;
	}

	private static boolean isRecordTab(Widget parent) {
		return parent instanceof RecordTab;
	}

	private static boolean isTaskTab(Widget parent) {
		return parent instanceof TaskTab;
	}

	/**
	 * Static casts for a widget passed in, unlike the instance accessors further down, which cast
	 * the stored parent.
	 */
	private static DocumentViewer getDocumentViewer(Widget parent) {
		DocumentViewer dV = null;
		if (parent instanceof DocumentViewer) {
			dV = (DocumentViewer) parent;
		}
		return dV;
	}

	private static RecordTab getRecordTab(Widget parent) {
		RecordTab rT = null;
		if (parent instanceof RecordTab) {
			rT = (RecordTab) parent;
		}
		return rT;
	}

	private static TaskTab getTaskTab(Widget parent) {
		TaskTab tT = null;
		if (parent instanceof TaskTab) {
			tT = (TaskTab) parent;
		}
		return tT;
	}

	/**
	 * Checked in the order task, document, record; the value goes to the grid as dragItemType, is
	 * stored on the relation opened by openFolder, and 3 turns off the result component's own
	 * ribbon.
	 */
	public int getSourceInformationObjectType() {
		if (getTaskTab() != null) {
			return 30;
		} else if (getDocumentViewer() != null) {
			return 2;
		} else if (getRecordTab() != null) {
			return 3;
		} else {
			return 0;
		}
	}

	/**
	 * Handles the remove action itself and passes every other action to the superclass.
	 */
	@Override
	public void execute(String action) {
		if ("ID_RemoveReference".equals(action) && getGrid() != null) {
			SmartResultGrid grid = getGrid();
			// Collects the linkid property of each selected row; with no selection or no IDs, no
			// dialog opens and nothing is sent.
			final CrossVector linkIds = grid.getProperty(grid.getSelectedValues(), DELETE_LINK_ID);

			if (linkIds != null && !linkIds.isEmpty()) {
				ConfirmDialog confirm = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl()
						.MSG_REF_DELETE()) {
					@Override
					public void onConfirm() {
						// The service call needs both the tab session and the sub-session that the
						// cache maps it to.
						String tabSessionName = getTabSessionName();
						String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);

						Settings.getDMSService().deleteLinks(subSessionName, tabSessionName,
								sourceInformationObjectId, linkIds, new AsyncCallback<Void>() {

									@Override
									public void onFailure(Throwable caught) {
										MainEntryPoint.showException(caught);
									}

									@Override
									public void onSuccess(Void result) {
										// Reloads the grid so the deleted links disappear.
										postLinksUpdated();
									}
								});
						// The dialog closes as soon as the request is sent, without waiting for
						// the reply; a failure is reported through showException.
						hide();
					}
				};
				confirm.center();
			}
		} else {
			super.execute(action);
		}
	}

	/**
	 * Each accessor returns the parent only when it has the matching type, so at most one of the
	 * three is non-null.
	 */
	protected DocumentViewer getDocumentViewer() {
		DocumentViewer returnValue = null;
		if (parent instanceof DocumentViewer) {
			returnValue = (DocumentViewer) parent;
		}
		return returnValue;
	}

	protected RecordTab getRecordTab() {
		RecordTab returnValue = null;
		if (parent instanceof RecordTab) {
			returnValue = (RecordTab) parent;
		}
		return returnValue;
	}

	protected TaskTab getTaskTab() {
		TaskTab returnValue = null;
		if (parent instanceof TaskTab) {
			returnValue = (TaskTab) parent;
		}
		return returnValue;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}

	/**
	 * The grid and component are built lazily; the please-wait indicator is shown only when no
	 * component exists yet.
	 */
	@Override
	public void onShow() {
		if (getResultComponent() == null) {
			MainEntryPoint.showPleaseWait(0);
		}
		super.onShow();
		String infoObjIds = "";
		// Only the first pending relation's ID is sent to the grid.
		if (!infoObjectsToOpen.isEmpty()) {
			infoObjIds = infoObjectsToOpen.get(0).getId();
		}
		// A pending relation forces a new grid even when one exists, so the list reloads with that
		// ID in its parameters.
		if (getResultComponent() == null || !infoObjIds.isEmpty()) {
			final String informationObjectIdToPreselect = getInformationObjectIdToPreselect();
			final SmartResultGrid grid = createNewSmartResultGrid(infoObjIds, informationObjectIdToPreselect);
			ResultComponent resultComponent = createNewResultComponent(grid, informationObjectIdToPreselect);
			resultComponent.setActionHandler(new LinksListActionHandler(this));
			// Record parents (type 3) supply their own ribbon, so the component's ribbon is
			// hidden.
			resultComponent.setShowOwnResultRibbon(getSourceInformationObjectType() != 3);

			setResultComponent(resultComponent);

			grid.setResultComponent(resultComponent);
			getUserInterfaceHandler().addSmartGrid(grid);

			if (dropListener != null) {
				grid.setDropListener(dropListener);
			}
			grid.setPostLoadUpdater(this::onGridLoaded);
			getResultComponent().setCubeTab(this);
			// Must run after setResultComponent, because the settings are applied through
			// getResultComponent.
			initializeResultDlgSettings(grid);

		}
		// A newly built component is not attached yet and becomes the tab's widget; its grid loads
		// current data, so a pending refresh is dropped. Otherwise a pending refresh runs now.
		if (getResultComponent() != null && !getResultComponent().isAttached()) {
			getResultComponent().setResultView(null);
			setWidget(getResultComponent());
			bRefresh = false;
		} else if (getResultComponent() != null && bRefresh) {
			refreshGrid();
		}

		if (getResultComponent() != null) {
			getResultComponent().resize();
		}
	}

	/**
	 * On the cross-reference grid, the open actions route folders and directories through this tab
	 * and pass only the remaining rows to the default handling; when every row was consumed, the
	 * default is skipped. Example: "showAll" on one folder and one document opens the folder as a
	 * record tab and passes only the document on.
	 */
	private ResultComponent createNewResultComponent(final SmartResultGrid grid, final String informationObjectIdToPreselect) {
		ResultComponent resultComponent = new ResultComponent(this.getTabSessionName(), grid) {
			@Override
			protected void executeAction(String actionID, CrossVector<SmartGridElement> selectedElements) {
				CrossVector<SmartGridElement> vecRows = selectedElements;
				if (table.getGridType() == GridMapping.DOC_LIST_CROSSREFERENCELIST) {
					switch (actionID) {
					case "openFolder":
					case "keychange":
					case "displaySeparatly":
					case "showAllCTRL":
					case "showAll":
						vecRows = fillAndOpen(actionID, selectedElements);
						break;
					default:
						break;
					}
				}
				if (!vecRows.isEmpty()) {
					super.executeAction(actionID, vecRows);
				}
			}

			// opens folders and directories itself and returns the remaining elements
			private CrossVector<SmartGridElement> fillAndOpen(String actionID, CrossVector<SmartGridElement> selectedElements) {
				CrossVector<SmartGridElement> result = new CrossVector<>();
				for (SmartGridElement element : selectedElements) {
					String rowValue = element.getInformationObjectId();
					SmartResultGrid table = getTable();

					// Folders are recognised by the element's type and directories by the result
					// component; "keychange" always opens the folder exclusively, otherwise the
					// user's preference decides.
					if (GuiObjectHelper.isFolder(element.getInformationObjectType())) {
						String sNode = table.getProperty(rowValue, "nodeid");
						LinksListTab.this.openFolder(rowValue, sNode, "keychange".equals(actionID)
								|| MainEntryPoint.get().getCache().getUserPreferences(LinksListTab.this.getSubSession())
								.isRecordToBeOpenedExclusively());
					} else if (LinksListTab.this.getResultComponent().isDirectory(rowValue)) {
						String sNode = table.getProperty(rowValue, "nodeid");
						LinksListTab.this.openDirectory(rowValue, sNode, informationObjectIdToPreselect);
					} else {
						result.add(element);
					}
				}
				return result;
			}

		};
		return resultComponent;
	}

	/**
	 * Double-click follows the same folder and directory routing as fillAndOpen, except that
	 * exclusivity comes only from the user's preference; other grid types keep the default
	 * behaviour.
	 */
	private SmartResultGrid createNewSmartResultGrid(final String infoObjIds, final String informationObjectIdToPreselect) {
		Map<String, String> parameters = fillParameterMap(infoObjIds);

		final SmartResultGrid grid = new SmartResultGrid(getTabSessionName(), type, parameters, 0, 600, 500) {
			@Override
			protected void onDblClick(Event event, Element target) {
				if (getGridType() == GridMapping.DOC_LIST_CROSSREFERENCELIST && target != null) {
					String rowValue = getRowValueByRowElement(target);

					if (getResultComponent().isFolder(rowValue)) {
						String sNode = getProperty(rowValue, "nodeid");
						LinksListTab.this.openFolder(rowValue, sNode, MainEntryPoint.get().getCache().getUserPreferences(getSubSession())
								.isRecordToBeOpenedExclusively());
					} else if (getResultComponent().isDirectory(rowValue)) {
						String sNode = getProperty(rowValue, "nodeid");
						LinksListTab.this.openDirectory(rowValue, sNode, informationObjectIdToPreselect);
					} else {
						super.onDblClick(event, target);
					}
				} else {
					super.onDblClick(event, target);
				}
			}
		};
		return grid;
	}

	/**
	 * Opener session: the viewer's mask tab session (plus its own tab session), the record's
	 * parent tab session when present, or the task's opener session; a record without a parent
	 * session sends none.
	 */
	private Map<String, String> fillParameterMap(String infoObjIds) {
		Map<String, String> parameters = new HashMap<>();
		parameters.put(LinksListTab.PARAM_SOURCE_ID, sourceInformationObjectId);
		parameters.put(LinksListTab.PARAM_INFOOBJ_IDS, infoObjIds);
		parameters.put(LinksListTab.PARAM_SOURCE_INFOOBJ_TYPE, getSourceInformationObjectType() + "");

		if (getDocumentViewer() != null) {
			parameters.put(LinksListTab.PARAM_OPENER_TAB_SESSION_NAME, getDocumentViewer().getMaskTabSession());
			parameters.put(LinksListTab.PARAM_VIEWER_TAB_SESSION_NAME, getDocumentViewer().getTabSession());
		} else if (getRecordTab() != null && getRecordTab().getRecordObject() != null
				&& getRecordTab().getRecordObject().getParentTabSession() != null) {
			parameters.put(LinksListTab.PARAM_OPENER_TAB_SESSION_NAME, getRecordTab().getRecordObject()
					.getParentTabSession());
		} else if (getTaskTab() != null) {
			parameters.put(LinksListTab.PARAM_OPENER_TAB_SESSION_NAME, getTaskTab().getOpenerTabSession());
		}

		return parameters;
	}

	/**
	 * Yields the document ID, the record's folder ID (only for records that have a parent tab
	 * session), the task ID or null; it is the preselection handed to opened directories.
	 */
	private String getInformationObjectIdToPreselect() {
		String informationObjectIdToPreselect;
		if (getDocumentViewer() != null) {
			informationObjectIdToPreselect = getDocumentViewer().getDocID();
		} else if (getRecordTab() != null && getRecordTab().getRecordObject() != null
				&& getRecordTab().getRecordObject().getParentTabSession() != null) {
			informationObjectIdToPreselect = getRecordTab().getRecordComponent().getFolderId();
		} else if (getTaskTab() != null) {
			informationObjectIdToPreselect = getTaskTab().getTaskId();
		} else {
			informationObjectIdToPreselect = null;
		}
		return informationObjectIdToPreselect;
	}

	/**
	 * Only one parent accessor is non-null, so at most one of the three branches applies settings.
	 */
	private void initializeResultDlgSettings(SmartResultGrid grid) {
		RecordTab recordTab = getRecordTab();
		if (recordTab != null) {
			initializeResultDlgSettingsRecord(recordTab, grid);
		}

		TaskTab taskTab = getTaskTab();
		if (taskTab != null) {
			initializeResultDlgSettingsTask(taskTab, grid);
		}
		
		DocumentViewer documentViewer = getDocumentViewer();
		if (documentViewer != null) {
			initializeResultDlgSettingsDocument(documentViewer, grid);
		}
	}

	/**
	 * Picks the references or links settings by grid type; any other grid type passes null, which
	 * applies nothing.
	 */
	private void initializeResultDlgSettingsDocument(DocumentViewer documentViewer, SmartResultGrid grid) {
		ResultDlgDisplaySettings resultDlgSettings = null;
		if (grid.getGridType() == GridMapping.DOC_LIST_CROSSREFERENCELIST) {
			resultDlgSettings = documentViewer.getDocumentDisplay().getResultDlgDisplaySettingsReferences();
		}
		if (grid.getGridType() == GridMapping.DOC_LIST_LINKSLIST) {
			resultDlgSettings = documentViewer.getDocumentDisplay().getResultDlgDisplaySettingsLinksList();
		}
		initializeResultDlgSettings(resultDlgSettings);
	}

	private void initializeResultDlgSettingsTask(final TaskTab recordTab, SmartResultGrid grid) {
		// With no task loaded there is no task display to read settings from.
		if (recordTab.getTask() == null) {
			return;
		}
		ResultDlgDisplaySettings resultDlgSettings = null;
		if (grid.getGridType() == GridMapping.DOC_LIST_CROSSREFERENCELIST) {
			resultDlgSettings = recordTab.getTask().getTaskDisplay().getResultDlgDisplaySettingsReferences();
		}

		if (grid.getGridType() == GridMapping.DOC_LIST_LINKSLIST) {
			resultDlgSettings = recordTab.getTask().getTaskDisplay().getResultDlgDisplaySettingsLinksList();
		}
		initializeResultDlgSettings(resultDlgSettings);
	}

	private void initializeResultDlgSettingsRecord(final RecordTab recordTab, SmartResultGrid grid) {
		// Without a record display there are no settings to apply.
		if (recordTab.getRecordComponent().getRecordDisplay() == null) {
			return;
		}
		ResultDlgDisplaySettings resultDlgSettings = null;
		if (grid.getGridType() == GridMapping.DOC_LIST_CROSSREFERENCELIST) {
			resultDlgSettings = recordTab.getRecordComponent().getRecordDisplay().getResultDlgDisplaySettingsReferences();
		}
		if (grid.getGridType() == GridMapping.DOC_LIST_LINKSLIST) {
			resultDlgSettings = recordTab.getRecordComponent().getRecordDisplay().getResultDlgDisplaySettingsLinksList();
		}
		initializeResultDlgSettings(resultDlgSettings);
	}

	/**
	 * Sets the result type and can only switch the breadcrumb on; a setting without breadcrumb
	 * leaves its current state unchanged.
	 */
	private void initializeResultDlgSettings(ResultDlgDisplaySettings resultDlgSettings) {
		if (resultDlgSettings != null) {
			getResultComponent().setResultType(resultDlgSettings.getResultType());
			if (resultDlgSettings.isShowBredcrumb()) {
				getResultComponent().setBreadCrumbActive(true);
				getResultComponent().showBreadCrumb(true);
			}
		}
	}

	/**
	 * Opens the folder as a record tab with the source object as its selected relation (carrying
	 * the source type), key change enabled and this tab's session as parent session;
	 * showFolderLocked comes from the caller.
	 */
	private void openFolder(String sInfoObjId, String sNode, boolean showFolderLocked) {
		RecordObject recordObject = new RecordObject();
		recordObject.setName(Intl.getIntl().TXT_FOLDER());
		recordObject.setId(sInfoObjId);
		recordObject.setOpenNodeId(sNode);
		List<Relationship> list = new ArrayList<>();
		Relationship relation = new Relationship();
		relation.setId(sourceInformationObjectId);
		relation.setItemType(getSourceInformationObjectType());
		list.add(relation);
		recordObject.setSelectedElements(list);
		recordObject.setKeyChange(true);
		recordObject.setRetentionQueryClass(false);
		recordObject.setShowFolderLocked(showFolderLocked);
		recordObject.setParentTabSession(getTabSessionName());
		RecordTab.getRecordTab(recordObject);
	}

	private void openDirectory(String sInfoObjId, String sNode, String preselectId) {
		DirectoryTab.showDirectory(sInfoObjId, sNode, preselectId, getSubSession());
	}

	/**
	 * Forces a reload after links are added or deleted; does nothing while no grid exists.
	 */
	private void postLinksUpdated() {
		if (getGrid() != null) {
			getGrid().refresh(true);
		}
	}

	/**
	 * A null list is ignored; the given list is stored as is, so handleMissingRelations later
	 * empties the caller's list too.
	 */
	public void selectRelationShips(List<Relationship> infoObjectsToOpen) {
		if (infoObjectsToOpen != null) {
			this.infoObjectsToOpen = infoObjectsToOpen;
		}
	}

	@Override
	public void showNavigationIcons() {
		// Switches the parent's ribbon to the state for this grid type, then lets the result
		// component update its own controls.
		if (getDocumentViewer() != null) {
			changeDocumentViewerState();
		} else if (getRecordTab() != null) {
			changeRecordState();
		} else if (getTaskTab() != null) {
			changeTaskState();
		}
		if (getResultComponent() != null) {
			getResultComponent().onShowResultComponent();
		}
	}

	/**
	 * Types other than 21 and 22 leave the ribbon state unchanged, but the viewer's show handling
	 * always runs.
	 */
	private void changeDocumentViewerState() {
		DocumentViewer documentViewer = getDocumentViewer();
		if (type == 21) {
			documentViewer.getDocumentViewerRibbon().changeState(6);
		} else if (type == 22) {
			documentViewer.getDocumentViewerRibbon().changeState(5);
		}

		documentViewer.onShowDocumentViewer();
	}

	/**
	 * Skips the ribbon change when the record has no component or no ribbon.
	 */
	private void changeRecordState() {
		RecordComponent recordComponent = getRecordTab().getRecordComponent();
		if (recordComponent != null) {
			RecordRibbon recordRibbon = recordComponent.getRecordRibbon();
			if (recordRibbon != null) {
				if (type == 21) {
					recordRibbon.changeState(12);
				} else if (type == 22) {
					recordRibbon.changeState(13);
				}
			}
		}
	}
	
	private void changeTaskState() {
		TaskTab taskTab = getTaskTab();
		if (type == 21) {
			taskTab.getTaskRibbon().changeState(2);
		} else if (type == 22) {
			taskTab.getTaskRibbon().changeState(1);
		}
	}

	/**
	 * Only records the new source and marks the list dirty; the reload happens on the next onShow
	 * or refreshGrid.
	 */
	public void refreshList(String id) {
		sourceInformationObjectId = id;
		bRefresh = true;
	}
	
	/**
	 * Reloads immediately only when this tab and its parent are both selected; otherwise the flag
	 * waits for onShow.
	 */
	public void refreshList() {
		bRefresh = true;
		
		if (isTabSelected()) {
			if (this.parent instanceof CubeTab) {
				if (((CubeTab)this.parent).isTabSelected()) {
					refreshGrid();
				}
			} else if (this.parent instanceof DocumentViewer) {
				DocumentViewer tab = (DocumentViewer) this.parent;
				// A document viewer is not a CubeTab, so its visibility is read from the parent
				// tab of its tab panel.
				if (tab.getCubeTabPanel().getParentTab() != null && tab.getCubeTabPanel().getParentTab().isTabSelected()) {
					refreshGrid();
				}
			} else {
				refreshGrid();
			}
		}
	}

	/**
	 * The flag is cleared only when a component exists, so a refresh requested before the first
	 * show is not lost.
	 */
	public void refreshGrid() {
		if (!bRefresh) {
			return;
		}
		
		if (getResultComponent() != null) {
			getResultComponent().getTable().refresh(true);
			bRefresh = false;
		}
	}

	/**
	 * Releases the drop listener's references and the parent before the superclass destroys the
	 * rest.
	 */
	@Override
	public void destroy() {
		if (dropListener != null) {
			MemoryCleaner.clearReferences(dropListener);
			dropListener = null;
		}
		parent = null;
		
		super.destroy();
	}

	/**
	 * Runs after every grid load: grid state and result settings first, then the ribbon, and last
	 * the check for pending relations.
	 */
	private void onGridLoaded(CubeSmartGridState state) {
		getResultComponent().setGridState(state);
		getResultComponent().updateResultDlgChanges(state);
		updateRibbonState();
		if (infoObjectsToOpen != null && !infoObjectsToOpen.isEmpty()) {
			handleMissingRelations();
		}
	}

	/**
	 * Shows a dialog for each requested relation whose ID is not among the selected rows. Example:
	 * with A and B requested and only A selected, the dialog lists B. The list is then emptied so
	 * later loads do not repeat the dialog.
	 */
	private void handleMissingRelations() {
		MainEntryPoint.showPleaseWait(0);
		List<Relationship> relations = new LinkedList<>();
		for (Relationship relation : infoObjectsToOpen) {
			boolean addRelation = true;
			for (String informationObjectId : getResultComponent().getTable().getSelectedValues()) {
				if (informationObjectId.equals(relation.getId())) {
					addRelation = false;
					break;
				}
			}
			if (addRelation) {
				relations.add(relation);
			}
		}
		if (!relations.isEmpty()) {
			ReferenceObjectOpener.showDialog(relations);
		}
		infoObjectsToOpen.clear();
		MainEntryPoint.hidePleaseWait();
	}

	/**
	 * Reapplies the current toolbar state of the selected navigation ribbon; ribbons that are
	 * neither record nor document viewer ribbons are left alone.
	 */
	private void updateRibbonState() {
		NavigationIcons instance = getNavigation().getSelectedNavigationTabInfo().getInstance();
		if (instance instanceof RecordRibbon) {
			RecordRibbon recordRibbon = (RecordRibbon) instance;
			recordRibbon.changeState(recordRibbon.getToolbarState());
		} else if (instance instanceof DocumentViewerRibbon) {
			DocumentViewerRibbon documentViewerRibbon = (DocumentViewerRibbon) instance;
			documentViewerRibbon.changeState(documentViewerRibbon.getToolbarState());
		} 
	}

	public LinksListDropListener getDropListener() {
		return dropListener;
	}

	/**
	 * Links dropped items to this tab's source object.
	 */
	private class LinksListDropListener implements DropListener, IsDestroyable {
		/**
		 * Item types returned as droppable, and only for the links grid.
		 */
		private int[] possibleDragOnElements = new int[] { 1, 2, 3, 30 };
		private LinksListTab linksTab;

		public LinksListDropListener(LinksListTab tab) {
			linksTab = tab;
		}

		@Override
		public int[] getPossibleDragElements() {
			if (linksTab != null && linksTab.type == 22) {
				return possibleDragOnElements;
			}
			// Any other grid type, or a destroyed listener, accepts no drops.
			return new int[0];
		}

		@Override
		public String getElementId() {
			return null;
		}

		@Override
		public String getElementNodeId() {
			return null;
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void onDropped(Event evt, DragItemInfo dragItemInfo) {
			// Collects the IDs of all dropped items but takes the type from the first one only, so
			// items of other types travel with it; the request is sent only when that type is 1,
			// 2, 3 or 30.
			CrossVector vecID = new CrossVector();
			int dragItemType = DragItemType.UNDEFINED.ordinal();
			for (int i = 0; i < dragItemInfo.getDragItems().size(); i++) {
				DragItemInfo.DragItem dragItem = dragItemInfo.getDragItems().getItem(i);
				vecID.add(dragItem.getId());

				if (i == 0) {
					dragItemType = dragItem.getType().ordinal();
				}
			}

			if (dragItemType == 1 || dragItemType == 2
					|| dragItemType == 3 || dragItemType == 30) {
				SednaConnectorServiceAsync sednaService = Settings.getSednaService();
				AsyncCallback<Void> callback = new AsyncCallback<Void>() {

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(Void result) {
						// Reloads the grid so the new links appear.
						linksTab.postLinksUpdated();
					}
				};

				String sSubSession = MainEntryPoint.get().getCache()
						.getSubSessionName(linksTab.getTabSessionName());
				sednaService.linkInformationObjects(vecID, linksTab.sourceInformationObjectId, sSubSession,
						linksTab.getTabSessionName(), callback);
			}
		}

		/**
		 * Drag-over and drag-leave need no handling here.
		 */
		@Override
		public void onDragOver(DragOverInformation dragOverInformation) {
		}

		@Override
		public void onDragLeave(Event evt, DragItemInfo dragItemInfo) {
		}

		@Override
		public void destroy() {
			linksTab = null;
		}
	}

}
