/*
 * Loads a filing view from the DMS service for one filing environment, builds a UI from it, and
 * sends the edited view back to archive documents or start process instances. The UI is either a
 * single document-archive pane or a tab panel holding document, process-instance and
 * work-item-search sub-tabs. Static factories create the tab, link it to the tab that launched it
 * (work item, task or record) through ribbon listeners, and attach drop and close listeners to its
 * tab widget. The shared `view` field is filled by initFilingEnvironment on first show and read by
 * addTabs, archive and postArchiveDocument, so save actions depend on onShow having completed.
 * Closing runs through onCloseRequested and the dirty checks, which may offer to save before the
 * close handler runs.
 */
package com.sytavia.cube.client.dms.filing;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.dms.filing.contentlinkdialog.ContentLinkDialog;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.main.navigation.FilingToolbar;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryBasicTree;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.InfoObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.objects.filing.OCXView;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.ui.filedrop.FileSelectionUploadCallBack;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;

import java.util.List;
import java.util.Map;

public class Filing extends CubeTab implements HasMaskRenderer {
	/**
	 * Action names routed by execute. These constants are compared with compareTo(action), so
	 * execute expects a non-null action string.
	 */
	public static final String LOAD_WI = "loadwi";
	public static final String UPLOAD = "upload";
	public static final String DELETE = "delete";
	public static final String UPLOAD_TEMPLATE = "uploadTemplate";
	public static final String REFRESH_TEMPLATE = "refreshTemplate";
	public static final String DELETE_TEMPLATE = "deleteTemplate";
	/**
	 * Source operation type, replaced by the filingType given to the constructor. isWorkflow only
	 * accepts 3 or 4, updateSourceTab switches on 1, 2, 4 and 10, and archive copies it into the
	 * view as the filing source.
	 */
	private int actionType = 3;
	private DocumentArchiveTab archiveDocumentsTab;
	/**
	 * Set by initFilingEnvironment after the filing view has arrived and the tabs are built;
	 * onShow checks it so the view is only requested once.
	 */
	private boolean bInit = false;
	/**
	 * Read by onCloseRequested; postArchiveDocument sets it to false right before closing the tab
	 * itself, so that close skips the save question.
	 */
	private boolean checkDirtyNeeded = true;
	/**
	 * Guards the doc component panel clear in clear(), which can run more than once (onUnload
	 * calls it), so that panel is cleared at most one time.
	 */
	private boolean clearDocCompontentPanelRunned = false;

	/**
	 * Resets the selected document template if the HTML5 viewer no longer
	 * contains a document template part.
	 */
	private CubeHandler documentTemplateDeletePartHandlerForHtml5Viewer = new CubeHandler() {

		@Override
		public void execute() {
			// Only reached through the getter; it expects the archive tab and its HTML5 viewer
			// component to exist when the handler fires.
			final boolean hasDocumentTemplate = getArchiveDocumentsTab().getHtml5ViewerDocComponent()
					.getViewerWrapper().hasDocumentTemplatePart();
			if (hasDocumentTemplate == false) {
				getFilingView().setSelectedDocumentTemplate(null);
			}
		}
	};

	/**
	 * Repaints the document template elements in the ribbon.
	 */
	private CubeHandler documentTemplateRibbonHandlerForHtml5Viewer = new CubeHandler() {

		@Override
		public void execute() {
			repaintDocumentTemplateElements();
		}
	};

	/**
	 * Holds the object returned by FilingEnvironmentObject.clone in the factories;
	 * setInformationObjectIdFromSourceTab writes the source id, node id and operation type into it
	 * before the view is requested.
	 */
	private FilingEnvironmentObject filingEnvironment;
	/**
	 * Created in every constructor call, but used as the tab content only in the workflow branch
	 * of addTabs; outside workflow mode the archive tab's widget is shown directly.
	 */
	private CubeTabPanel filingTabs;
	private CubeTabInfo info = null;
	/**
	 * Viewer flags decided in the constructor. addTabs sets both to false for batch filing or
	 * quick archive, and archive copies them into the view on each call.
	 */
	private boolean isOCX;
	private boolean isHtml5Viewer;
	/**
	 * Files handed over with setLastSelectedDocumentTemplateFiles and passed to
	 * DocumentTemplatesHelper.uploadTemplate by the UPLOAD_TEMPLATE action.
	 */
	private FileList lastSelectedDocumentTemplateFiles;

	/**
	 * Work item tab shown inside filingTabs at index 1; replaced by showWorkitemInFiling and
	 * closed by clear.
	 */
	private WorkitemTab loadedWorkItem = null;
	private ProcessInstanceTab processInstanceTab;
	/**
	 * Created once by initToolbar in the constructor; getToolbar casts its instance to
	 * FilingToolbar.
	 */
	protected NavigationTabInfo filingToolbar = null;

	private RecordNode recordNode;
	/**
	 * Enabled states remembered when setSaveButtonsLocked(true) locks the save buttons and
	 * restored by setSaveButtonsLocked(false).
	 */
	private boolean saveDocButtonPreviousEnabledState;
	private boolean savePIButtonPreviousEnabledState;
	/**
	 * When set, archive writes its element and node ids into the view as target directory, and
	 * postArchiveDocument runs the add-to-directory script and may close the tab.
	 */
	private CubeDirectoryTreeItem sourceDirectoryTreeItem;
	private CubeTab sourceTab;
	/**
	 * Null until the getFilingView callback in initFilingEnvironment; later replaced by
	 * refreshDocuments and by completeStep2ForOCX.
	 */
	private FilingView view;

	/**
	 * Passed unchanged to getFilingView when the view is first requested.
	 */
	private CrossVector<String> predefinedDocIds;
	private String predefinedProcessDefinitionId;
	private String predefinedStartStepId;

	private WISearchInFiling wiSearchTab;
	/**
	 * Quick archive mode, set by the full getFilingTab factory before any ribbon listener is
	 * wired. It disables both viewers, forces batch handling in archive and can close the tab
	 * after a finished batch.
	 */
	private boolean useQuickArchive = false;

	/**
	 * Constructor
	 * 
	 * @param filingEnvironment
	 * @param predefinedDocIds
	 * @param predefinedProcessDefinitionId
	 * @param predefinedStartStepId
	 * @param sourceTab
	 * @param sourceDirectoryTreeItem
	 * @param filingType
	 */
	private Filing(FilingEnvironmentObject filingEnvironment, CrossVector<String> predefinedDocIds,
			String predefinedProcessDefinitionId, String predefinedStartStepId, CubeTab sourceTab,
			CubeDirectoryTreeItem sourceDirectoryTreeItem, int filingType) {
		// With a null environment the object keeps its default field values and gets no tab panel,
		// toolbar or tab info.
		if (filingEnvironment == null) {
			return;
		}
		this.sourceTab = sourceTab;
		this.sourceDirectoryTreeItem = sourceDirectoryTreeItem;
		actionType = filingType;
		this.filingEnvironment = filingEnvironment;
		this.predefinedDocIds = predefinedDocIds;
		this.predefinedProcessDefinitionId = predefinedProcessDefinitionId;
		this.predefinedStartStepId = predefinedStartStepId;
		// The panel takes this tab and the source tab so its ribbon location is FILING within the
		// launching context.
		filingTabs = new CubeTabPanel("2", ICubeRibbonElement.CubeMenuElementLocation.FILING, this, sourceTab);

		// The viewer type is looked up with a null first argument and this tab's sub-session.
		CubeViewerType type = DocComponent.getViewerType(null, this.getSubSession());

		// OCX is only considered when no files are waiting from an HTML5 drag and drop; with
		// dropped files, or if type.isOCX() throws, isOCX stays false and the HTML5 viewer can
		// still be chosen.
		if (HTML5DragAndDropController.getDroppedFiles() == null) {
			try {
				isOCX = type.isOCX();
			} catch (final RuntimeException re) {

				MainEntryPoint.logError(LogLevel.ERROR, "Unable to use OCX viewer in Filing", re);
			}
		}
		// The HTML5 viewer needs all four conditions: no OCX, an HTML5 viewer type, the viewer
		// available in the cache, and browser File API support.
		isHtml5Viewer = !isOCX && type.isHTML5() && MainEntryPoint.get().getCache().isHTML5ViewerAvailable()
				&& BrowserHelper.isHTML5FileApiSupported();
		// The toolbar is created first because CubeTabInfo.create takes it as the navigation info
		// of the tab.
		initToolbar();
		if (info == null) {
			info = CubeTabInfo.create(filingEnvironment.getDisplayName(), 10,
					filingEnvironment.getId(), filingToolbar, filingEnvironment.getCustomIconID());
		}

		// flag for quickAccessToolbarButtons
		this.enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.FILING);
	}

	/**
	 * Add the tab based on various parameters
	 * 
	 * @param filingEnvironment
	 * 
	 * @param checkExistance
	 * @param sourceTab
	 * @param filingType
	 */
	public static void addFilingTab(FilingEnvironmentObject filingEnvironment, boolean checkExistance,
			CubeTab sourceTab, int filingType) {
		// Existing tabs are looked up in the main tabbed workspace, not in a source tab's panel.
		final CubeTabPanel tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
		// A new Filing is always constructed, even when an already open tab is reused and this one
		// is discarded.
		final Filing filingTab = getFilingTab(filingEnvironment, null, null, null, checkExistance, sourceTab, null,
				filingType, false);
		// Icon 53 for workflow-only environments, otherwise 10, the same choice getFilingTab makes
		// for the tab widget, so the lookup below compares against the icon an open tab was given.
		int iconID = 10;
		if (filingTab.filingEnvironment.isWorkflowOnly()) {
			iconID = 53;
		}
		// With checkExistance false the tab is always added; otherwise it is added only if no
		// Filing with the same environment id and icon is open.
		if (!checkExistance || !checkIfAlreadyExists(filingTab, tabPanel, iconID)) {

			tabPanel.add(filingTab, filingTab.getTabWidget());
		}
	}

	/***
	 * Check if a tab with same ID already exists. Set if archive tab already exists
	 * the new document class. For example ok, when filing environment was opened
	 * from other context such as process.
	 * 
	 * @param filingTab
	 *            the filing tab
	 * @param tabPanel
	 *            the panel with tabs
	 * @return true, if tab already exists.
	 */
	public static boolean checkIfAlreadyExists(Filing filingTab, CubeTabPanel tabPanel, int iconID) {
		// Matches open tabs by environment id and icon id in the given panel.
		final CubeTab filingAlreadyexists = CubeTabInfo.getAlreadyOpenTab(tabPanel,
				filingTab.getFilingEnvironment().getId(), iconID);
		// Any open Filing counts as existing; a null or non-Filing result returns false so the
		// caller adds the new tab.
		if (filingAlreadyexists instanceof Filing) {
			final Filing oldFilingTab = (Filing) filingAlreadyexists;
			if (oldFilingTab.getArchiveDocumentsTab() != null) {
				final String oldClass = oldFilingTab.getArchiveDocumentsTab().getSelectedDocumentClass();
				final String newClass = filingTab.getFilingEnvironment().getSelectedDocumentClass();
				// Only when both document classes are set and differ, for example an open tab on
				// class A reopened from a process with class B, the open tab's toolbar switches to
				// B instead of opening a second tab.
				if (oldClass != null && newClass != null && oldClass.compareTo(newClass) != 0) {
					if (oldFilingTab.getToolbar() != null) {
						// set the selection
						oldFilingTab.getToolbar().updateDocumentClassListBox(newClass);

					}
				}
			}

			return true;
		}
		return false;

	}

	/**
	 * Create the filing tab with given parameters
	 * 
	 * @param filingEnvironment
	 * 
	 * @param checkExistance
	 * @param sourceTab
	 * @param filingType
	 * @param useQuickArchive
	 * 
	 * @return
	 */
	public static Filing getFilingTab(FilingEnvironmentObject filingEnvironment,
			CrossVector<String> predefinedDocIds, String predefinedProcessDefinitionId,
			String predefinedStartStepId, boolean checkExistance, final CubeTab sourceTab,
			CubeDirectoryTreeItem directoryTreeItem, int filingType, boolean useQuickArchive) {

		// The tab works on the clone, not on the passed environment object.
		final FilingEnvironmentObject clone = FilingEnvironmentObject.clone(filingEnvironment);

		final Filing filingTab = new Filing(clone, predefinedDocIds, predefinedProcessDefinitionId,
				predefinedStartStepId, sourceTab, directoryTreeItem, filingType);
		int iconID = 10;
		if (filingTab.getFilingEnvironment().isWorkflowOnly()) {
			iconID = 53;
		}
		// Stored before the source tab wiring below, which reads useQuickArchive to decide whether
		// a ribbon listener is installed.
		filingTab.setUseQuickArchive(useQuickArchive);
		if (sourceTab != null) {
			// A work item source always gets a ribbon listener: removing the ribbon clears the
			// work item toolbar's context panel and drops this tab from the work item's tab panel;
			// showing it sets the work item toolbar to state 7.
			if (sourceTab instanceof WorkitemTab) {
				final WorkitemTab wiTab = (WorkitemTab) sourceTab;
				wiTab.setImportDocumentTab(filingTab);
				filingTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {

					@Override
					public void removeRibbon(CubeTab owner) {
						wiTab.getWorkItemToolbar().clearContextSensitivePanel();
						wiTab.getTabPanel().remove(filingTab);

					}

					@Override
					public void showRibbon(CubeTab owner) {
						wiTab.getWorkItemToolbar().changeState(7);

					}
				});
			} else if (sourceTab instanceof TaskTab) {
				final TaskTab taskTab = (TaskTab) sourceTab;
				taskTab.setImportDocumentTab(filingTab);
				// In quick archive no listener is set, so showNavigationIcons and
				// removeNavigationIcons fall back to the default ribbon handling, which they allow
				// when useQuickArchive is true.
				if (!useQuickArchive) {
					filingTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {

						@Override
						public void removeRibbon(CubeTab owner) {
							taskTab.getSubTabsPanel().remove(filingTab);

						}

						@Override
						public void showRibbon(CubeTab owner) {
							taskTab.getTaskRibbon().changeState(12);

						}
					});
				}
			} else if (sourceTab instanceof IRecordTab) {
				final IRecordTab recordTab = (IRecordTab) sourceTab;
				// filingType 2 registers this tab as the record's document import tab (ribbon
				// state 9); any other type registers it as the record's work item import tab
				// (ribbon state 10), always with a listener.
				if (filingType == 2) {

					recordTab.getRecordComponent().setImportDocumentTab(filingTab);
					recordTab.getRecordComponent().getRecordDisplay();
					if (!useQuickArchive) {
						filingTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {

							@Override
							public void removeRibbon(CubeTab owner) {
								recordTab.getRecordComponent().getSubTabs().remove(filingTab);

							}

							@Override
							public void showRibbon(CubeTab owner) {
								recordTab.getRecordComponent().getRecordRibbon().changeState(9);

							}
						});
					}
				} else {

					recordTab.getRecordComponent().setImportWITab(filingTab);

					filingTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {

						@Override
						public void removeRibbon(CubeTab owner) {

							recordTab.getRecordComponent().getSubTabs().remove(filingTab);

						}

						@Override
						public void showRibbon(CubeTab owner) {
							recordTab.getRecordComponent().getRecordRibbon().changeState(10);

						}
					});
				}

			}
		}
		// The tab widget shows the batch icon for batch environments; for all others it uses the
		// icon for the given id.
		final TabWidget tabWidget = new TabWidget(filingTab.getFilingEnvironment().getDisplayName(), filingTab, true,
				iconID, "tabFiling") {
			@Override
			public AbstractImagePrototype getAbstractImage(int iconValue) {
				if (filingTab.getFilingEnvironment().isBatchEnvironment()) {
					return MainEntryPoint.get().getImages().filingEnvironmentBatch();
				}
				return super.getAbstractImage(iconValue);

			}
		};
		// addDocumentDragListener only attaches a drop listener when isWorkflow() holds; the close
		// listener is always attached.
		filingTab.addDocumentDragListener(tabWidget);
		filingTab.addTabCloseListener(tabWidget);
		return filingTab;
	}

	private void setUseQuickArchive(boolean useQuickArchive) {
		this.useQuickArchive = useQuickArchive;

	}

	/**
	 * Create the filing tab with given parameters
	 * 
	 * @param filingEnvironment
	 * @param checkExistance
	 * @param sourceTab
	 * @param filingType
	 * @return
	 */
	public static Filing getFilingTab(FilingEnvironmentObject filingEnvironment,
			CrossVector<String> predefinedDocIds, String predefinedProcessDefinitionId,
			String predefinedStartStepId, boolean checkExistance, final CubeTab sourceTab, int filingType) {
		// Same as the full factory without directory item and without quick archive.
		return getFilingTab(filingEnvironment, predefinedDocIds, predefinedProcessDefinitionId, predefinedStartStepId,
				checkExistance, sourceTab, null, filingType, false);
	}

	/**
	 * Create the filing tab based on filing environment
	 * 
	 * @param filingEnvironment
	 * @param filingType
	 * @return the filing tab
	 */
	public static Filing getFilingTab(FilingEnvironmentObject filingEnvironment, int filingType) {

		// No source tab here, so no ribbon listener is set and the tab widget has no batch icon
		// override.
		FilingEnvironmentObject clone = FilingEnvironmentObject.clone(filingEnvironment);

		final Filing filingTab = new Filing(clone, null, null, null, null, null, filingType);
		int iconID = 10;
		if (filingTab.getFilingEnvironment().isWorkflowOnly()) {
			iconID = 53;
		}
		final TabWidget tabWidget = new TabWidget(filingTab.getFilingEnvironment().getDisplayName(), filingTab, true,
				iconID, "tabFiling");
		filingTab.addDocumentDragListener(tabWidget);
		filingTab.addTabCloseListener(tabWidget);
		return filingTab;

	}

	/**
	 * adds the document archive and process instance tabs to the tab panel or sets
	 * the widget according to the flow of filing
	 */
	public void addTabs() {
		// Batch filing and quick archive run without any embedded viewer, so both flags are
		// cleared before the tabs are built and before archive copies them into the view.
		if ((this.view != null && this.view.isBatchFilingEnabled()) || useQuickArchive) {
			// no html5 viewer in batch archiving
			isHtml5Viewer = false;
			// and no OCX viewer either
			isOCX = false;
		}
		if (isWorkflow()) {
			// A workflow-only environment with at least one process definition and no work item
			// search shows only the process instance tab as the whole content and returns early.
			if (filingEnvironment.isWorkflowOnly() && !filingEnvironment.isWorkflowSearch()
					&& view.getProcessDefinitions() != null && view.getProcessDefinitions().size() > 0) {
				processInstanceTab = new ProcessInstanceTab(this);
				processInstanceTab.init();
				setWidget(processInstanceTab.getTabPanel());
				processInstanceTab.showNavigationIcons();
				refreshToolbar();
				return;
			}

			if (!filingEnvironment.isWorkflowOnly()) {
				// The document sub-tab exists only for environments that are not workflow-only and
				// whose view has document classes; otherwise archiveDocumentsTab stays null.
				final Map documentClasses = view.getDocumentClasses();
				if (documentClasses != null && !documentClasses.isEmpty()) {
					archiveDocumentsTab = new DocumentArchiveTab(this);
					final TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_DOCUMENT(), archiveDocumentsTab,
							false, 48, "tabFilingDocImport");

					filingTabs.add(archiveDocumentsTab, tabWidget);
				}
			}
			setWidget(filingTabs);

			// In the workflow branch the process instance tab is always added, so it is the
			// fallback when the preferred tab is missing.
			processInstanceTab = new ProcessInstanceTab(this);
			final TabWidget tabWidget = new TabWidget(Intl.getIntl().RBN_WORKITEM(), processInstanceTab, false,
					6, "tabFilingProcessInstance");
			addDocumentDragListener(tabWidget);
			filingTabs.add(processInstanceTab, tabWidget);

			// The work item search tab needs a workflow search environment, a launch without
			// source tab or from a plain work basket, and at least one search dialog in the view.
			if (filingEnvironment.isWorkflowSearch() && (sourceTab == null || isSourceTabWorkBasketOnly())
					&& view != null) {
				final SearchMaskObject[] searchDialogs = view.getWFSearchDialogs();
				if (searchDialogs != null) {
					if (searchDialogs.length > 0) {
						wiSearchTab = new WISearchInFiling(this);
						final TabWidget tabWidget1 = new TabWidget(Intl.getIntl().TXT_SEARCH_WI(), wiSearchTab, false,
								2, "tabFilingProcessSearch");

						filingTabs.add(wiSearchTab, tabWidget1);
					}
				}
			}
			// Picks the tab to select: the view's default tab (1, 4 or 5) wins; any other value
			// falls back to the environment's default pane. Example: default tab 1 with no archive
			// tab sets both work item flags, and the chain below selects the process instance tab
			// because it always exists here.
			refreshToolbar();
			boolean selectArchiveTab = false;
			boolean selectWITab = false;
			boolean selectWISearchTab = false;
			if (view.getDefaultTab() == 1) {
				if (archiveDocumentsTab == null) {
					selectWITab = true;
					selectWISearchTab = true;
				} else {
					selectArchiveTab = true;
				}
			} else if (view.getDefaultTab() == 4) {
				selectWITab = true;
			} else if (view.getDefaultTab() == 5) {
				selectWISearchTab = true;
			} else {
				final int defaultPane = filingEnvironment.getDefaultPane();
				// Pane 0 sets all three flags, so the first existing tab in the order archive,
				// process instance, search is selected; a pane outside 0, 1, 4 and 5 selects
				// nothing explicitly.
				if (defaultPane == 0) {
					selectArchiveTab = true;
					selectWITab = true;
					selectWISearchTab = true;
				} else if (defaultPane == 1) {
					if (archiveDocumentsTab == null) {
						selectWITab = true;
						selectWISearchTab = true;
					} else {
						selectArchiveTab = true;
					}
				} else if (defaultPane == 4) {
					selectWITab = true;
				} else if (defaultPane == 5) {
					selectWISearchTab = true;
				}
			}
			if (selectArchiveTab && archiveDocumentsTab != null) {
				filingTabs.selectTab(filingTabs.getWidgetIndex(archiveDocumentsTab));
			} else if (selectWITab && processInstanceTab != null) {
				filingTabs.selectTab(filingTabs.getWidgetIndex(processInstanceTab));
			} else if (selectWISearchTab && wiSearchTab != null) {
				filingTabs.selectTab(filingTabs.getWidgetIndex(wiSearchTab));
			}
		} else {
			// Outside workflow mode the archive tab is the whole content, and its onShow is called
			// directly because it is not inside a tab panel that would show it.
			archiveDocumentsTab = new DocumentArchiveTab(this);
			setWidget(archiveDocumentsTab.getWidget());
			archiveDocumentsTab.showNavigationIcons();
			refreshToolbar();
			archiveDocumentsTab.onShow();
		}
		// Files dropped before the tab opened are discarded when no archive tab was created.
		if (archiveDocumentsTab == null) {
			HTML5DragAndDropController.clearDroppedFiles();
		}
	}

	/**
	 * Does nothing until the view is loaded; the work item id is also stored in the view, and the
	 * tab is inserted at index 1 and selected.
	 */
	public void addWorkitemInFiling(String wiId, String title) {
		if (view != null) {

			view.setLoadedWorkItem(wiId);
			// The user preference decides whether the work item tab is opened exclusively; the
			// same flag is passed to its tab widget.
			final boolean bBlockTab = MainEntryPoint.get().getCache()
					.getUserPreferences(getTabSessionName()).isWorkItemToBeOpenedExclusively();
			loadedWorkItem = new WorkitemTab(wiId, title, true, 0, bBlockTab, true);

			final TabWidget tabWidget = new TabWidget(title, loadedWorkItem, bBlockTab, 6, "tabWorkItem");
			filingTabs.insert(loadedWorkItem, tabWidget, 1);

			filingTabs.selectTab(loadedWorkItem);

		}
	}

	public void changeDocumentTemplate() {
		repaintDocumentTemplateElements();
		// With an HTML5 viewer component the viewer switches to representation 0; otherwise only
		// the split position of the archive tab is recalculated.
		if (isHTML5Viewer() && this.getArchiveDocumentsTab().getHtml5ViewerDocComponent() != null) {
			getArchiveDocumentsTab().getHtml5ViewerDocComponent().getViewerWrapper().changeRepresentation(0, true);
		} else {
			this.getArchiveDocumentsTab().refreshSplitPosition();
		}
	}

	public void changeRibbonState(int state) {
		// Ignored when no toolbar exists.
		if (filingToolbar != null) {
			filingToolbar.getInstance().changeState(state);
		}
	}

	/**
	 * Checks if any change was made in the dialog. If so, the save prompt is
	 * opened, otherwise the handler is executed.
	 * 
	 * @param handler
	 */
	public void checkDirty(final CubeHandler handler) {
		// When server calls are skipped, neither the save question nor the handler runs.
		if (!ContentCleanUpController.isSeverCallsSkipped()) {
			// Process instance changes are checked first: a dirty metadata tab or a PI marked as
			// updated asks with the "SavePI" command.
			if (isWorkflow() && getProcessInstanceTab() != null
					&& ((getProcessInstanceTab().getMetadatTab() != null && getProcessInstanceTab().getMetadatTab().isDirty())
							|| getProcessInstanceTab().isPiUpdated())) {
				showSaveQuestionDialog(handler, "SavePI");
			} else if (getArchiveDocumentsTab() != null) {
				// For a dirty check on the server, the HTML5 component must report that it needs
				// one; the answer arrives asynchronously and is passed to the private checkDirty.
				if (isHTML5Viewer() && getArchiveDocumentsTab().getHtml5ViewerDocComponent() != null
						&& getArchiveDocumentsTab().getHtml5ViewerDocComponent().isHTML5Viewer()
						&& getArchiveDocumentsTab().getHtml5ViewerDocComponent().isServerDirtyCheckNeeded()) {
					// check the server dirtyFlag to see if the document template
					// was moved for example
					DocComponent documentComponent = getArchiveDocumentsTab().getHtml5ViewerDocComponent();
					documentComponent.executeServerDirtyCheck(new ViewerCallback<Boolean>(
							false, documentComponent.getViewerWrapper().getTicketId(),
							documentComponent.getViewerWrapper()) {

						@Override
						public void onFailure(Throwable error) {
							// On failure the referenced tab is selected and the error shown; the
							// handler is not run.
							ContentCleanUpController.selectReferencedTab(Filing.this, sourceTab);
							MainEntryPoint.showException(error);
						}

						@Override
						public void onSucceeded(Boolean result) {
							checkDirty(handler, result);
						}
					});
				} else {
					checkDirty(handler, false);
				}
			} else {
				// Without an archive tab and with no PI changes nothing can be lost, so the
				// handler runs at once.
				if (handler != null) {
					handler.executeHandler();
				}
			}
		}
	}

	@Override
	public void clear() {
		// Detaches this tab from whatever launched it, so the source no longer points at a cleared
		// import tab.
		HTML5DragAndDropController.clearDroppedFiles();
		if (sourceTab != null && sourceTab instanceof WorkitemTab) {
			((WorkitemTab) sourceTab).setImportDocumentTab(null);
		} else if (sourceTab != null && sourceTab instanceof IRecordTab) {
			// A record keeps separate document and work item import slots; only the slot holding
			// this tab is reset.
			if (equals(((IRecordTab) sourceTab).getRecordComponent().getImportDocumentTab())) {
				((IRecordTab) sourceTab).getRecordComponent().setImportDocumentTab(null);
			} else if (equals(((IRecordTab) sourceTab).getRecordComponent().getImportWiTab())) {
				((IRecordTab) sourceTab).getRecordComponent().setImportWITab(null);
			}
		} else if (sourceTab != null && sourceTab instanceof TaskTab) {
			((TaskTab) sourceTab).setImportDocumentTab(null);
		} else if (sourceDirectoryTreeItem != null) {
			// The directory is notified only when the source tab is none of the three types above;
			// this reads the view, so it expects the view to be loaded.
			CubeDirectoryBasicTree.handleDocumentAdded(view.getTargetDirectory(), view.getTargetDirectoryNode(),
					true);
		}
		if (loadedWorkItem != null) {
			loadedWorkItem.closeMe();
			loadedWorkItem = null;
		}
		if (null != archiveDocumentsTab) {
			if (archiveDocumentsTab.isDocComponentInited) {
				// The doc component panel is cleared only when the archive tab has initialized its
				// doc component, and only on the first clear.
				if (null != archiveDocumentsTab.getDocCompontentPanel() && !clearDocCompontentPanelRunned) {
					clearDocCompontentPanelRunned = true;
					archiveDocumentsTab.getDocCompontentPanel().clear();
				}
			}
		}
		if (archiveDocumentsTab != null) {
			archiveDocumentsTab.clear();

		}
		if (processInstanceTab != null) {
			processInstanceTab.clear();
		}
		// Removes all dialogs cached for this tab's session.
		MainEntryPoint.get().getCache().removeAllDialogs(getTabSessionName());
		if (wiSearchTab != null) {
			wiSearchTab.clear();
		}
		// CubeTab.clear runs only after the server has reset the filing state; on failure, or when
		// no DMS service exists, it is not called.
		final DMSServiceAsync dmsService = Settings.getDMSService();
		if (dmsService != null) {
			dmsService.resetFiling(subSessionName, getTabSessionName(),
					new AsyncCallback<Void>() {

						@Override
						public void onFailure(Throwable caught) {
							MainEntryPoint.showException(caught);

						}

						@Override
						public void onSuccess(Void result) {

							callClearOnSuper();
						}
					});
		}

	}

	/**
	 * Gives the anonymous callback above a way to run the inherited clear of this tab.
	 */
	private void callClearOnSuper() {
		super.clear();

	}

	@Override
	public void execute(String action) {

		// UPLOAD, DELETE and contentLinkRemove go straight to the archive tab and therefore need
		// one.
		if (UPLOAD.compareTo(action) == 0) {
			archiveDocumentsTab.execute(action);
		} else if (DELETE.compareTo(action) == 0) {
			archiveDocumentsTab.execute(action);

		} else if ("saveDocument".equals(action)) {
			// saveDocument continues a batch automatically only in quick archive; SavePI and
			// rbnBatchArchive always continue.
			saveDocumentOrPi(action, useQuickArchive);
		} else if ("SavePI".equals(action)) {
			saveDocumentOrPi(action, true);
		} else if (LOAD_WI.compareTo(action) == 0) {
			getWISearchTab().loadWorkitem();
		} else if (UPLOAD_TEMPLATE.compareTo(action) == 0) {
			// After the template upload finishes, the normal upload action of the archive tab
			// runs.
			DocumentTemplatesHelper.uploadTemplate(Filing.this, lastSelectedDocumentTemplateFiles, new CubeHandler() {

				@Override
				public void execute() {

					archiveDocumentsTab.execute(Filing.UPLOAD);
				}
			});
		} else if (REFRESH_TEMPLATE.compareTo(action) == 0) {
			DocumentTemplatesHelper.refreshTemplate(Filing.this);
		} else if (DELETE_TEMPLATE.compareTo(action) == 0) {
			DocumentTemplatesHelper.deleteTemplate(Filing.this);
		} else if ("rbnBatchArchive".equals(action)) {
			saveDocumentOrPi(action, true);
		} else if ("contentLinkURL".equals(action)) {
			createContentLink("URL");
		} else if ("contentLinkUNC".equals(action)) {
			createContentLink("UNC");
		} else if ("contentLinkRemove".equals(action)) {
			archiveDocumentsTab.removeLocalContentLink();
		} else {
			// Unknown actions are left to CubeTab.execute.
			super.execute(action);
		}
	}

	/**
	 * Opens the content link dialog for the given content link type.
	 * 
	 * @param contentLinkType
	 */
	private void createContentLink(final String contentLinkType) {

		// Requests the dialog information for the link type ("URL" or "UNC") for this tab's
		// session and sub-session.
		Settings.getDMSService().getContentLinkDialogInformation(MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
				getTabSessionName(), contentLinkType,
				new CubeAsyncCallback<InformationObjectContentLink>() {

					@Override
					public void onSuccess(final InformationObjectContentLink contentLinkInfo) {
						// The script action runs first; its re-run handler calls createContentLink
						// again with the same type.
						getArchiveDocumentsTab().executeScriptAction(contentLinkInfo.getScriptAction(),
								getToolbar(), null,
								response -> createContentLink(contentLinkType));

						// When the script stops further action, the please-wait overlay is hidden
						// and no dialog opens.
						if (CustomRibbonActionHandler.isStopFurtherAction(contentLinkInfo)) {
							PleaseWaitOverlay.hidePleaseWait();
							return;
						}

						final ContentLinkDialog contentLinkDialog = new ContentLinkDialog(archiveDocumentsTab,
								contentLinkType);

						// The dialog is prefilled only with a non-null, non-empty link from the
						// server.
						if (contentLinkInfo.getContentLink() != null && !contentLinkInfo.getContentLink().isEmpty()) {
							contentLinkDialog.setContentLinkText(contentLinkInfo.getContentLink());
						}
						contentLinkDialog.show();
					}
				});

	}

	public DocumentArchiveTab getArchiveDocumentsTab() {
		return archiveDocumentsTab;
	}

	public CubeHandler getDocumentTemplateDeletePartHandlerForHtml5Viewer() {
		return documentTemplateDeletePartHandlerForHtml5Viewer;
	}

	public CubeHandler getDocumentTemplateRibbonHandlerForHtml5Viewer() {
		return documentTemplateRibbonHandlerForHtml5Viewer;
	}

	public FilingEnvironmentObject getFilingEnvironment() {
		return filingEnvironment;
	}

	/**
	 * Returns the filing tabs.
	 * 
	 * @return the filing tabs as CubeTabPanel
	 */
	public CubeTabPanel getFilingTabs() {
		return filingTabs;
	}

	public FilingView getFilingView() {
		return view;
	}

	public WorkitemTab getLoadedWorkItem() {
		return loadedWorkItem;
	}

	/**
	 * Returns the process instance tab.
	 * 
	 * @return the process instance tab
	 */
	public ProcessInstanceTab getProcessInstanceTab() {
		return processInstanceTab;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return info;
	}

	public FilingToolbar getToolbar() {
		// Returns null when no toolbar exists, so callers that use it directly expect a toolbar.
		if (filingToolbar != null) {
			return (FilingToolbar) filingToolbar.getInstance();
		}
		return null;
	}

	/**
	 * @return the filingToolbar
	 */
	public NavigationTabInfo getNavigationTabInfo() {
		return filingToolbar;
	}

	public WISearchInFiling getWISearchTab() {
		return wiSearchTab;
	}

	/**
	 * Returns whether a dirty check is needed before closing.
	 * 
	 * @return
	 */
	public boolean isCheckDirtyNeeded() {
		return checkDirtyNeeded;
	}

	public boolean isHTML5Viewer() {
		return isHtml5Viewer;
	}

	public boolean isOCX() {
		return isOCX;
	}

	/**
	 * Flag to find out if source tab was Work basket or record. In case of record,
	 * the WI tabs are also added to the Filing.
	 * 
	 * @return
	 */
	public boolean isSourceTabWorkBasketOnly() {
		// A RecordWorkItemListTab does not count as work-basket-only even when it is a
		// WorkbasketTab, so record launches keep their own work item handling.
		if (sourceTab != null && sourceTab instanceof WorkbasketTab) {
			return !(sourceTab instanceof RecordWorkItemListTab);
		}
		return false;
	}

	/**
	 * Returns true if the filing was started without source tab, from a work
	 * basket or from a record work item list, and the filing environment has
	 * process definitions.
	 * 
	 * @return boolean
	 */
	public boolean isWorkflow() {

		// All four conditions must hold. Example: actionType 1 from a WorkitemTab gives false,
		// while actionType 3 with no source tab and an environment with process definitions gives
		// true.
		return filingEnvironment != null
				&& (actionType == 3 || actionType == 4)
				&& (sourceTab == null || (sourceTab instanceof WorkbasketTab)
						|| (sourceTab instanceof RecordWorkItemListTab))
				&& filingEnvironment.hasProcessDefinitions();
	}

	/**
	 * Runs the dirty check if needed, otherwise executes the handler.
	 * 
	 * @param handler
	 */
	public void onCloseRequested(final CubeHandler handler) {
		// After postArchiveDocument has cleared checkDirtyNeeded, the close handler runs without
		// any check.
		if (isCheckDirtyNeeded()) {
			checkDirty(handler);
		} else {
			if (handler != null) {
				handler.executeHandler();
			}
		}

	}

	@Override
	public void onShow() {
		// After the first successful load, later shows return before super.onShow.
		if (bInit) {
			return;
		}
		initFilingEnvironment();
		super.onShow();
	}

	public void refreshDocuments(FilingView view) {
		// Also marks the process instance as updated, so a later dirty check asks to save the PI.
		this.view = view;
		if (processInstanceTab != null) {
			processInstanceTab.updatePI();
			processInstanceTab.setPiUpdated(true);
		}
	}

	@Override
	public void removeNavigationIcons() {
		// With a ribbon listener the launching tab removes the ribbon; without one the default
		// handling applies only to standalone, work basket or quick archive tabs.
		if (userInterfaceHandler != null) {
			if (userInterfaceHandler.getRibbonListener() != null) {
				userInterfaceHandler.getRibbonListener().removeRibbon(this);
			} else {
				if (sourceTab == null || sourceTab instanceof WorkbasketTab || useQuickArchive) {
					super.removeNavigationIcons();
				}
			}
		}
	}

	/**
	 * Repaints all the buttons that are relevant for the document template.
	 */
	public void repaintDocumentTemplateElements() {
		// Expects a toolbar; getToolbar returns null without one.
		getToolbar().updateTemplateButtons();
	}

	/**
	 * Resets the selected document template, repaints the document template
	 * buttons and refreshes the split position of the archive documents tab.
	 */
	public void resetDocumentTemplateGroupElements() {
		// Order matters: the template is cleared in the view before the buttons, which are derived
		// from it, are repainted.
		getFilingView().setSelectedDocumentTemplate(null);
		getToolbar().updateTemplateButtons();
		this.getArchiveDocumentsTab().refreshSplitPosition();

	}

	/**
	 * Saves the document or the process instance.
	 * 
	 * @param archiveHandler
	 *            the action ("SavePI" creates a process instance)
	 * @param continueState
	 *            the batch automatic mode
	 * @param handlers
	 *            optional handlers, executed after a finished archiving
	 */
	public void saveDocumentOrPi(final String archiveHandler, final boolean continueState,
			final CubeHandler... handlers) {
		// Flow: the archive tab confirms invalid entries, a selected template is checked for being
		// up to date, then the handler uploads files, stores descriptors and calls archive with
		// state 2 for SavePI or 1 otherwise.
		final boolean isSavePI = "SavePI".compareTo(archiveHandler) == 0;

		final ExecuteHandler handler = new ExecuteHandler() {
			@Override
			public void execute() {
				// The please-wait overlay is shown before the upload starts; archive or its
				// callbacks hide it.
				archivePleaseWait();

				// Files listed in the documents view are deleted before the new selection is
				// uploaded, and again when the upload result arrives, so the list only holds the
				// files of this round.
				if (archiveDocumentsTab != null) {
					// delete all files in the documents view
					archiveDocumentsTab.deleteFiles();
					final FileSelectionUploadCallBack callBack = new FileSelectionUploadCallBack() {

						@Override
						public void onEmptySelection() {
							archiveDocumentsTab.onEmptySelection();

						}

						@Override
						public void onFailure(Throwable caught) {
							MainEntryPoint.showException(caught);

						}

						@Override
						public void onSuccess(List<String> tmpFiles) {
							// delete all underlying files
							archiveDocumentsTab.deleteFiles();
							// Each uploaded temporary file name is added to the documents view
							// before the descriptors and files are stored.
							if (tmpFiles != null && !tmpFiles.isEmpty()) {
								// add the uploaded files to the documents view
								for (final String tmpFileName : tmpFiles) {
									archiveDocumentsTab.addFile(tmpFileName);
								}
							} else if (view.isBatchFilingEnabled() && !archiveDocumentsTab.isFileSelectedForUpload()
									&& getFilingView().getSelectedDocumentTemplate() == null
									&& getFilingView().getContentLinkToAdd() == null) {
								onEmptySelection();
								return;
							}
							// store the descriptors and files in the view
							archiveDocumentsTab.saveDescriptorsAndFiles();
							if (isSavePI) {
								// For SavePI the metadata descriptors of the process instance are
								// stored in the view as well as those of the documents.
								if (processInstanceTab != null && processInstanceTab.getMetadatTab() != null) {
									// save the descriptor fields in the view
									processInstanceTab.getMetadatTab().saveDescriptors();
								}
								archive(2, continueState, handlers);
							} else {
								archive(1, continueState, handlers);
							}
						}
					};

					// upload the selected files first, if this is possible before archiving
					if (archiveDocumentsTab.ifUploadCanBeDoneBeforeArchiving()) {
						archiveDocumentsTab.submitFileSelection(callBack, continueState);
					} else {
						callBack.onSuccess(null);
					}
				} else if (isSavePI) {
					if (processInstanceTab != null) {
						// save the descriptor fields in the view
						processInstanceTab.getMetadatTab().saveDescriptors();
					}
					archive(2, continueState, handlers);
				}
			}
		};

		if (archiveDocumentsTab != null) {
			archiveDocumentsTab.handleEntryInalidsContinueConfirm(new CubeHandler() {

				@Override
				public void execute() {

					// A selected template is first checked against the current descriptors on the
					// server; only a confirmed or accepted result runs the handler.
					DocumentTemplate selectedDocumentTemplate = getFilingView().getSelectedDocumentTemplate();

					if (selectedDocumentTemplate != null) {
						checkDocumentTemplateActuality(handler, selectedDocumentTemplate);
					} else {
						handler.execute();
					}
				}
			});
		}

	}

	public void setCheckDirtyNeeded(boolean checkDirty) {
		checkDirtyNeeded = checkDirty;
	}

	/**
	 * Setter.
	 * 
	 * @param init
	 *            <code>bInit</code>
	 */
	public void setInit(boolean init) {
		bInit = init;

	}

	public void setLastSelectedDocumentTemplateFiles(FileList lastSelectedDocumentTemplateFiles) {
		this.lastSelectedDocumentTemplateFiles = lastSelectedDocumentTemplateFiles;
	}

	public void setRecordNode(RecordNode recordNode) {
		this.recordNode = recordNode;
	}

	@Override
	public void showNavigationIcons() {

		if (userInterfaceHandler != null) {
			if (userInterfaceHandler.getRibbonListener() != null) {
				userInterfaceHandler.getRibbonListener().showRibbon(this);
			} else {
				// Without a ribbon listener, the filing ribbon is shown only for standalone, work
				// basket or quick archive tabs.
				if ((!useQuickArchive) && !(sourceTab == null || sourceTab instanceof WorkbasketTab)) {
					return;
				}

				// Replacing the navigation tab reloads the toolbar content, so its current state
				// is applied again.
				getNavigation().clearAndAddNavigationTab(filingToolbar);
				// the toolbar content was reloaded, so the state has to be applied again
				getToolbar().changeState(getToolbar().getToolbarState());
			}
		}
	}

	/***
	 * Shows the save question dialog with YES/NO/CANCEL options. If yes selected,
	 * then execute the SavePI (in case of workflow and metadata tab), otherwise
	 * saveDocument.
	 * 
	 * @param handlerCopy
	 *            the copy of handler, which needs to be executed in case of Cancel.
	 */
	public void showSaveQuestionDialog(final CubeHandler handlerCopy, final String command) {
		// Question choice: with no command, a workflow with only a PI tab asks the PI question,
		// with both tabs the filing question, and with only an archive tab keeps the default.
		// Outside workflow, the filing question appears only without an archive tab. With a
		// command, only workflow tabs change it.
		String question = Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB();
		if (command == null) {
			if (isWorkflow()) {

				if (getArchiveDocumentsTab() == null && getProcessInstanceTab() != null) {
					question = Intl.getIntl().TXT_PIDIALOG_ASKCOMMIT();
				} else if (getArchiveDocumentsTab() != null && getProcessInstanceTab() != null) {

					question = Intl.getIntl().TXT_FILING_ASKCOMMIT();
				}

			} else {
				if (getArchiveDocumentsTab() == null) {
					question = Intl.getIntl().TXT_FILING_ASKCOMMIT();
				}

			}
		} else {
			if (isWorkflow()) {
				if (getArchiveDocumentsTab() != null) {

					question = Intl.getIntl().TXT_FILING_ASKCOMMIT();
				} else {
					question = Intl.getIntl().TXT_PIDIALOG_ASKCOMMIT();
				}

			}
		}

		// The tab is selected before the dialog opens, so the user sees the tab being asked about.
		ContentCleanUpController.selectReferencedTab(Filing.this, sourceTab);
		final ConfirmDialog dialog = new ConfirmDialog(question) {

			@Override
			public void onCancel() {
				// Cancel keeps the tab open and lets the caller undo through executeOnCancel.
				super.onCancel();
				if (handlerCopy != null) {
					handlerCopy.executeOnCancel();
				}
			}

			@Override
			public void onConfirm() {
				hide();
				// With both a document and a PI tab in a workflow, Yes always saves the PI,
				// whatever command was given; otherwise it saves with the command, or saveDocument
				// when none was given. The caller's handler is passed along so it runs after
				// archiving.
				if (isWorkflow() && getArchiveDocumentsTab() != null && getProcessInstanceTab() != null) {
					saveDocumentOrPi("SavePI", true, handlerCopy);
				} else {
					if (command == null) {
						saveDocumentOrPi("saveDocument", true, handlerCopy);
					} else {
						saveDocumentOrPi(command, true, handlerCopy);
					}
				}
			}

			@Override
			public void onNo() {
				// No runs the caller's handler without saving anything.
				hide();
				if (handlerCopy != null) {
					handlerCopy.executeHandler();
				}

			}

		};
		dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
		dialog.show();
	}

	/**
	 * Does nothing until the view is loaded. The process instance tab is closed and dropped, so a
	 * loaded work item takes its place.
	 */
	public void showWorkitemInFiling(final String wiId, String title) {
		if (view != null) {
			if (processInstanceTab != null) {
				processInstanceTab.closeMe();
			}
			processInstanceTab = null;
			if (loadedWorkItem != null) {
				// The new work item is added only after the old one has finished closing, so the
				// filing panel never holds two loaded work items.
				loadedWorkItem.setPostTabClose(new TabWidgetCloseListener(null) {
					@Override
					public void execute() {
						addWorkitemInFiling(wiId, title);
					}
				});
				loadedWorkItem.closeMe();
			} else {
				addWorkitemInFiling(wiId, title);
			}

		}
	}

	/**
	 * archives the selected documents
	 * 
	 * @param actionstate
	 * @param batchAutomatic
	 * @param handlers
	 */
	private void archive(int actionstate, boolean batchAutomatic, CubeHandler... handlers) {
		// Re-run handler for script actions, for example after a password has to be entered again;
		// it calls archive with the same arguments.
		final CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted =
				filingView -> archive(actionstate, batchAutomatic, handlers);
		int currentActionstate = actionstate;
		// Save buttons stay locked until a callback below or postArchiveDocument unlocks them.
		this.setSaveButtonsLocked(true);
		// In batch or quick archive mode, while the archive tab reports the batch as not finished,
		// the state is forced to 1. Example: SavePI over three files sends state 1 for the first
		// two and state 2 only once isBatchFinished is true.
		if ((view.isBatchFilingEnabled() || useQuickArchive) && archiveDocumentsTab != null) {
			final boolean isBatchFinished = archiveDocumentsTab.isBatchFinished();
			if (!isBatchFinished) {
				currentActionstate = 1;
			}
			view.setProcessingLastBatchFile(isBatchFinished);
			view.setBatchAutomaticMode(batchAutomatic);
		}
		// Script actions from a previous round are cleared so the server does not receive them
		// again.
		view.setPostArchiveScriptAction(null);
		view.setPreArchiveScriptAction(null);
		view.setActionstate(currentActionstate);
		view.setRecordNode(recordNode);
		view.setFilingSource(actionType);
		view.setOCX(isOCX);
		view.setQuickArchive(useQuickArchive);
		// The HTML5 flag sent to the server also requires the archive tab to allow document import
		// and its component to report an HTML5 viewer.
		view.setHtml5Viewer(isHtml5Viewer && getArchiveDocumentsTab() != null
				&& getArchiveDocumentsTab().isImportDocumentAllowed()
				&& getArchiveDocumentsTab().getHtml5ViewerDocComponent().isHTML5Viewer());
		/**
		 * Ticket-ID ist nur setten, wenn HTML5
		 */
		if (getArchiveDocumentsTab() != null && getArchiveDocumentsTab().getHtml5ViewerDocComponent() != null) {
			view.setHtml5ViewerTicket(getArchiveDocumentsTab().getHtml5ViewerDocComponent().getTicketId());
		}

		// Directory, work item and task ids are copied into the view on each call, so the server
		// knows where the documents belong.
		if (sourceDirectoryTreeItem != null) {
			view.setTargetDirectory(sourceDirectoryTreeItem.getElementId());
			view.setTargetDirectoryNode(sourceDirectoryTreeItem.getElementNodeId());
		}
		if (sourceTab != null && sourceTab instanceof WorkitemTab) {
			final WorkitemTab wiTab = (WorkitemTab) sourceTab;
			view.setLoadedWorkItem(wiTab.getWorkItemId());
		}

		if (sourceTab != null && sourceTab instanceof TaskTab) {
			final TaskTab taskTab = (TaskTab) sourceTab;
			view.setLoadedTaskId(taskTab.getTaskId());
		}

		final DMSServiceAsync dmsService = Settings.getDMSService();
		if (dmsService != null) {
			dmsService.file(
					view,
					MainEntryPoint.get().getCache()
							.getSubSessionName(getTabSessionName()),
					getTabSessionName(),
					new AsyncCallback<FilingView>() {

						@Override
						public void onFailure(Throwable e) {
							// On failure the batch state is reset and the buttons unlocked, so the
							// user can retry.
							resetBatchProcessingState();
							setSaveButtonsLocked(false);
							MainEntryPoint.hidePleaseWait();
							MainEntryPoint.showException(e);
						}

						@Override
						public void onSuccess(FilingView result) {
							// Validation errors stop the process here: nothing further runs and
							// the errors are shown as a toast on the mask renderer.
							if (!result.getErrors().getValidationErrors().isEmpty()) {
								resetBatchProcessingState();
								setSaveButtonsLocked(false);
								getMaskRenderer().showValidationErrorToast(
										Intl.getIntl().TXT_INVALID_VALUE_ARCHIVE(),
										result.getErrors().getValidationErrors());
								return;
							}

							final boolean stopFurtherAction = CustomRibbonActionHandler
									.isStopFurtherAction(result.getPreArchiveScriptAction());
							// With OCX and files listed, and no stopping pre-archive script, a
							// second file call commits the document from the viewer before the
							// post-archive handling.
							if (isOCX() && !view.getFileNames().isEmpty() && !stopFurtherAction) {
								completeStep2ForOCX(result, afterReEnterPasswordExecuted);
								return;
							}

							// A pre-archive script that stops further action runs with the re-run
							// handler, so archiving can be started again once the script has
							// completed.
							if (stopFurtherAction) {
								final ScriptingActionObject currentPreAction = result.getPreArchiveScriptAction();
								getArchiveDocumentsTab().executeScriptAction(currentPreAction, getToolbar(),
										null, afterReEnterPasswordExecuted);
								setSaveButtonsLocked(false);
								MainEntryPoint.hidePleaseWait();
								return;
							}

							postArchiveDocument(result, batchAutomatic, afterReEnterPasswordExecuted, handlers);
						}
					});
		}
	}

	/**
	 * Checks if any change is done in the dialog with mask renderer or document,
	 * like new file added, file renamed etc. If there are changes, the save
	 * question dialog is opened, otherwise the handler is executed.
	 * 
	 * @param handler
	 */
	private void checkDirty(final CubeHandler handler, boolean isHTML5DirtyFromServer) {
		if (getArchiveDocumentsTab() != null) {
			// Pending uploads, a dirty OCX viewer or a server-reported change ask with
			// "saveDocument"; only mask renderer changes ask with no command, which selects the
			// question text by tab layout.
			final boolean isDirty = isHTML5DirtyFromServer || (getArchiveDocumentsTab().ifUploadCanBeDoneBeforeArchiving() || isOCXViewerDirty());
			if (isDirty) {
				showSaveQuestionDialog(handler, "saveDocument");
			} else if (getArchiveDocumentsTab().getMaskRenderer() != null
					&& getArchiveDocumentsTab().getMaskRenderer().isDirty()) {
				showSaveQuestionDialog(handler, null);
			} else {
				if (handler != null) {
					handler.executeHandler();
				}
			}

		}
	}

	private boolean isOCXViewerDirty() {
		// The conditions are checked in order, so isDirty is only asked of an attached viewer with
		// an initialized frame.
		return isOCX() && getArchiveDocumentsTab().getOcxViewer() != null
				&& getArchiveDocumentsTab().getOcxViewer().isAttached()
				&& getArchiveDocumentsTab().getOcxViewer().isFrameInitialized()
				&& getArchiveDocumentsTab().getOcxViewer().isDirty();
	}

	private void checkDocumentTemplateActuality(final ExecuteHandler handler, DocumentTemplate selectedDocumentTemplate) {

		// get map of values of descriptors:
		String savedTabSesion = getArchiveDocumentsTab().getTabSessionForMaskRenderer();

		// The cached mask renderer stores its current input first, so the submit value map sent to
		// the server holds what the user typed.
		MaskRenderer maskRenderer = MainEntryPoint.get().getCache().getDialog(savedTabSesion);
		maskRenderer.store();

		// An empty id is sent when no HTML5 viewer component exists.
		String ticketID = "";
		if (getArchiveDocumentsTab().getHtml5ViewerDocComponent() != null) {
			ticketID = getArchiveDocumentsTab().getHtml5ViewerDocComponent().getViewerWrapper().getTicketId();
		}

		Settings.getDMSService().isDocumentTemplateUpToDateForFiling(maskRenderer.getSubmitValueMap(),
				selectedDocumentTemplate, getTabSessionName(), getArchiveDocumentsTab().getTabSessionForMaskRenderer(),
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), ticketID, new AsyncCallback<Boolean>() {

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);

					}

					@Override
					public void onSuccess(Boolean result) {

						// An up-to-date template continues archiving at once.
						if (result == true) {
							handler.execute();

						} else {
							ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(),
									Intl.getIntl().TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS()) {
								@Override
								public void onConfirm() {
									// Yes refreshes the template and does not continue archiving;
									// No archives with the current template; Cancel does neither.
									DocumentTemplatesHelper.refreshTemplate(Filing.this);
								}

								@Override
								public void onNo() {
									handler.execute();
									super.onNo();
								}
							};

							confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
							confirmDialog.center();

						}

					}
				});

	}

	private void completeStep2ForOCX(FilingView result, final CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
		// The server result becomes the working view, which is marked as the second commit and
		// receives the document id returned by the OCX commit.
		view = result;
		view.getOcxView().setSecondTimeCommitForOCX(true);// isSecondTime for
															// Commit
		view.getOcxView().setDocumentIdFromOcxViewerCommit(archiveDocumentsTab.setDescriptorsAndCommitDocInOcx(view));
		final DMSServiceAsync dmsService = Settings.getDMSService();
		if (dmsService != null) {
			MainEntryPoint.showPleaseWait(0);
			dmsService.file(
					view,
					subSessionName,
					getTabSessionName(),

					new AsyncCallback<FilingView>() {

						@Override
						public void onFailure(Throwable e) {
							setSaveButtonsLocked(false);
							MainEntryPoint.hidePleaseWait();
							MainEntryPoint.showException(e);
						}

						@Override
						public void onSuccess(final FilingView result) {
							if (!result.getErrors().getValidationErrors().isEmpty()) {
								setSaveButtonsLocked(false);
								getMaskRenderer().showValidationErrorToast(
										Intl.getIntl().TXT_INVALID_VALUE_ARCHIVE(),
										result.getErrors().getValidationErrors());
								return;
							}
							// Only the documents view is taken from the second result, and the OCX
							// view is reset for the next archiving round.
							view.setDocumentsView(result.getDocumentsView());
							view.setOcxView(new OCXView());

							// Post-archive handling runs with automatic batch continuation off and
							// without the caller's handlers.
							postArchiveDocument(result, false, afterReEnterPasswordExecuted);
						}

					});
		}

	}

	private void initFilingEnvironment() {
		MainEntryPoint.showPleaseWait(0);
		final DMSServiceAsync dmsService = Settings.getDMSService();
		if (dmsService != null) {
			// Source ids must be set in the environment before it is sent with the view request.
			setInformationObjectIdFromSourceTab();
			dmsService.getFilingView(
					filingEnvironment,
					predefinedDocIds,
					predefinedProcessDefinitionId,
					predefinedStartStepId,
					useQuickArchive,
					subSessionName,
					getTabSessionName(),
					new AsyncCallback<FilingView>() {
						@Override
						public void onFailure(Throwable e) {
							MainEntryPoint.showException(e);
						}

						@Override
						public void onSuccess(FilingView result) {
							view = result;
							// Without the browser File API, batch filing is switched off before
							// the tabs are built.
							if (BrowserHelper.isHTML5FileApiSupported() == false) {
								view.setBatchFilingEnabled(false);
							}
							addTabs();
							// Errors delivered with the view are shown once and then cleared, so
							// they are not shown again later.
							ExceptionDialog.showExceptions(null, view.getErrors());
							view.getErrors().clear();
							setInit(true);
							MainEntryPoint.hidePleaseWait();
							// Tabs launched from another tab show their ribbon now that the view
							// and tabs exist.
							if (sourceTab != null) {
								showNavigationIcons();
							}
						}
					});
		}
	}

	private void initToolbar() {
		// Only creates the toolbar if none exists yet.
		if (filingToolbar == null) {
			filingToolbar = FilingToolbar.init(this);
		}
	}

	private void postArchiveDocument(FilingView result, boolean batchAutomatic,
			final CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted,
			CubeHandler... handlers) {

		// the batch only continues automatically if no post archive script stops further actions
		if (!batchAutomatic
				|| (result.getPostArchiveScriptAction() != null
				&& result.getPostArchiveScriptAction().getScriptingActionView() != null
				&& result.getPostArchiveScriptAction().getScriptingActionView().isStopFurtherAction())) {
			result.setBatchAutomaticMode(false);
			batchAutomatic = false;
		}

		// When an existing document was copied, the post-archive script runs directly and the tab
		// closes without a dirty check; nothing else below runs.
		if (result.getFilingEnvironment().getIdOfToBeCopiedDocument() != null) {
			if (result.getPostArchiveScriptAction() != null && result.getPostArchiveScriptAction().getScriptingActionView() != null) {
				CustomRibbonActionHandler.executeBasicAction(result.getPostArchiveScriptAction().getScriptingActionView(),
						null, null);
			}
			checkDirtyNeeded = false;
			closeMe();
			return;
		}

		// isBatchFinished stays true outside batch mode, so single archiving takes the
		// finished-batch path below.
		final boolean isBatchEnabled = result.isBatchFilingEnabled() || useQuickArchive;
		boolean isBatchFinished = true;
		if (isBatchEnabled && archiveDocumentsTab != null) {
			isBatchFinished = archiveDocumentsTab.isBatchFinished();
		}

		ExceptionDialog
				.showExceptions(Intl.getIntl().TXT_ERROR(),
						result.getErrors());
		ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), result.getErrors().getErrors());

		// The pre-archive script runs whenever the result contains one, with the same re-run
		// handler as archive.
		if (result.getPreArchiveScriptAction() != null && getArchiveDocumentsTab() != null) {
			getArchiveDocumentsTab().executeScriptAction(result.getPreArchiveScriptAction(),
					getToolbar(), null, afterReEnterPasswordExecuted);
		}

		// if preArchive script method forbids the archiving: return
		if (result.isPreArchiveHandled()) {
			setSaveButtonsLocked(false);
			return;
		}

		// The working view takes the new documents view and replaces its document classes with
		// those of the result.
		view.setDocumentsView(result.getDocumentsView());
		view.getDocumentClasses().clear();
		view.getDocumentClasses().putAll(result.getDocumentClasses());

		final int actionstate = result.getActionstate();

		setSaveButtonsLocked(false);

		boolean executeResetState = getExecuteResetState(result, isBatchFinished);
		if (archiveDocumentsTab != null && executeResetState) {
			final boolean isHandledUncheckedClose = isFilingCloseHandlerAction(handlers);
			// The archive history is cleared, with flags for an unfinished batch and for a close
			// triggered by the filing close handler.
			archiveDocumentsTab.clearArchiveHistory(!isBatchFinished, isHandledUncheckedClose);
		}

		if (isWorkflow() && processInstanceTab != null) {
			processInstanceTab.setPiUpdated(false);
			// State 1 only stored documents, so the PI is refreshed; states 2 and 3 clear the PI
			// history and all control maps once the batch is finished.
			if (actionstate == 1) {
				processInstanceTab.updatePI();
			} else if (actionstate == 2 || actionstate == 3) {
				if (isBatchFinished) {
					processInstanceTab.clearProcessInstanceHistory();
					for (final ProcessDefinition pd : this.view.getProcessDefinitions().values()) {
						if (pd.getControlMap() != null) {
							pd.getControlMap().clear();
						}
					}
				}
			}
		}

		if (isWorkflow() && loadedWorkItem != null) {
			loadedWorkItem.refreshDocuments("refresh");
		}

		if (sourceTab != null) {
			updateSourceTab(result, isBatchFinished);
		}

		if (sourceDirectoryTreeItem != null) {
			// execute archive item in directory
			CustomRibbonActionHandler.executeBasicAction(result.getAddToDirectoryScriptingView(), null, null);
		}

		// handle post archive document event
		if (result.getPostArchiveScriptAction() != null && getProcessInstanceTab() != null
				&& actionstate == 2) {
			getProcessInstanceTab().executeScriptAction(result.getPostArchiveScriptAction(),
					getToolbar(), null, afterReEnterPasswordExecuted);
		} else if (result.getPostArchiveScriptAction() != null && getArchiveDocumentsTab() != null) {
			getArchiveDocumentsTab().executeScriptAction(result.getPostArchiveScriptAction(),
					getToolbar(), null, afterReEnterPasswordExecuted);
		}

		// Only a call with exactly one handler runs it, and only after the last batch item, so a
		// pending close waits for the whole batch.
		if (handlers != null && handlers.length == 1) {
			if (isBatchFinished) {
				handlers[0].executeHandler();
			}
		}

		// The please-wait overlay stays visible while the batch continues automatically with more
		// items.
		boolean batchContinued = (isBatchEnabled && batchAutomatic && archiveDocumentsTab != null
				&& !archiveDocumentsTab.isBatchFinished());
		if (!batchContinued) {
			MainEntryPoint.hidePleaseWait();
		}
		// Each newly created work item or document is opened in its own tab.
		if (result.getLastCreatedInfoObjects() != null && !result.getLastCreatedInfoObjects().isEmpty()) {
			for (final InfoObject infoObject : result.getLastCreatedInfoObjects()) {
				final String id = infoObject.getId();
				if (infoObject.isWorkItem()) {
					WorkitemTab.openWorkItem(id);
				}
				if (infoObject.isDocument()) {
					ResultComponent.openDocument(id, 1, null);
				}
			}
		}
		// The archived document id marks the current batch item as done before the next one is
		// started.
		if (isBatchEnabled && archiveDocumentsTab != null) {
			archiveDocumentsTab.setCurrentBatchReady(result.getArchivedDocId());
			if (batchAutomatic) {
				archiveDocumentsTab.continueBatch(batchAutomatic);
			}
		}
		if (isCloseWithoutDirtyCheckOnPostArchiveDocument(result)) {
			setCheckDirtyNeeded(false);
			closeMe();
		}
	}

	/**
	 * Determines if the archive dialog should be reset after archiving.
	 *
	 * @param view
	 * @param isBatchFinished
	 * @return true if the dialog should be reset
	 */
	private boolean getExecuteResetState(final FilingView view, final boolean isBatchFinished) {
		// Resetting needs a finished batch or reset-after-archive enabled. Example: an unfinished
		// batch with reset disabled returns false at once; a finished batch still returns false
		// when the post script closes the tab, the invalid entry count changed, or the tab is
		// about to close.
		boolean result = (isBatchFinished || view.isResetDialogAfterArchiveEnabled());
		if (result == false) {
			return false;
		}

		final boolean isResetByScriptAction = view.getPostArchiveScriptAction() != null
				&& view.getPostArchiveScriptAction().getScriptingActionView() != null
				&& view.getPostArchiveScriptAction().getScriptingActionView().isCloseTabWithoutDirtyCheck();

		// no reset if the number of invalid entries has changed
		final boolean isChangeOfEntryInvalidCount = archiveDocumentsTab != null
				&& archiveDocumentsTab.isEntryInvalidCountChanged();
		if (isResetByScriptAction || isChangeOfEntryInvalidCount || isCloseWithoutDirtyCheckOnPostArchiveDocument(view)) {
			result = false;
		}
		return result;
	}

	/**
	 * Determines if the tab should be closed without dirty check after archiving.
	 *
	 * Method includes the cases:
	 * <ul>
	 * <li>quick archiving with a finished batch
	 * <li>a related document
	 * <li>archiving into a directory
	 * </ul>
	 *
	 * @param view
	 * @return
	 */
	private boolean isCloseWithoutDirtyCheckOnPostArchiveDocument(final FilingView view) {
		// Three cases close the tab: quick archive with a finished batch; a related document id
		// with no archive tab or a finished batch; a source directory item with a finished batch
		// or no archive tab. The related document id must not be null.
		final boolean isHandledWithDocumentArchiveTab = archiveDocumentsTab != null;
		final boolean isBatchFinishedWithoutError = isHandledWithDocumentArchiveTab
				&& archiveDocumentsTab.isBatchFinished();
		final boolean isQuickArchive = (useQuickArchive && isBatchFinishedWithoutError);
		final boolean isRelatedDoc = !view.getFilingEnvironment().getRelatedDocumentId().isEmpty()
				&& (archiveDocumentsTab == null || archiveDocumentsTab.isBatchFinished());
		final boolean isResetByDirectory = (isBatchFinishedWithoutError || !isHandledWithDocumentArchiveTab)
				&& sourceDirectoryTreeItem != null;

		return isQuickArchive || isRelatedDoc || isResetByDirectory;
	}

	/**
	 * Updates the source tab (the tab that started the archiving).
	 *
	 * @param result
	 * @param isBatchFinished
	 */
	private void updateSourceTab(final FilingView result, final boolean isBatchFinished) {
		// Each source operation type updates only its matching tab type; any other combination, or
		// another type, leaves the source tab unchanged.
		switch (actionType) {
		case 2: {
			if (sourceTab instanceof IRecordTab) {
				final RecordComponent rec = ((IRecordTab) sourceTab).getRecordComponent();
				updateRecordComponentOnDocumentArchive(rec, result, isBatchFinished);
			}
			break;
		}
		case 1: {
			if (sourceTab instanceof WorkitemTab) {
				updateWorkitemTab((WorkitemTab) sourceTab);
			}
			break;
		}

		case 4: {
			if (sourceTab instanceof IRecordTab) {
				final RecordComponent rec = ((IRecordTab) sourceTab).getRecordComponent();
				updateRecordComponentOnWorkitemArchive(rec, result);
			}
			break;
		}

		case 10: {
			// Task tabs are refreshed only after the last batch item.
			if (sourceTab instanceof TaskTab && isBatchFinished) {
				final TaskTab taskTab = (TaskTab) sourceTab;
				updateTaskTab(taskTab, result);
			}
			break;
		}
		}
	}

	private void updateTaskTab(TaskTab taskTab, FilingView result) {
		// The information object list and the main object are refreshed before the optional
		// add-to-task script runs.
		taskTab.refreshInformationObjectList(true);
		TaskActionsHelper.refreshMainInformationObject(taskTab);
		if (result.getAddToTaskScriptingAction() != null
				&& result.getAddToTaskScriptingAction().getScriptingActionView() != null) {
			CustomRibbonActionHandler.executeBasicAction(result.getAddToTaskScriptingAction().getScriptingActionView(),
					null, null);
		}
	}

	/**
	 * Updates the record component after a work item was archived.
	 *
	 * @param recordComponent
	 *            the record component to be updated
	 * @param result
	 *            new values of the record from FilingView
	 */
	private void updateRecordComponentOnWorkitemArchive(final RecordComponent recordComponent,
			final FilingView result) {
		if (recordComponent != null) {
			// Without a record node in the result nothing is updated.
			if (result.getRecordNode() != null) {
				// record component tree must be updated
				final BasicTreeItem recordNodeItem = recordComponent.getRecordTree()
						.searchTreeItem(result.getRecordNode().getNodeId());
				// The tree item found by the node id gets the new node data; the work item tab's
				// grid is refreshed first when visible, else the dynamic list's grid.
				if (recordNodeItem != null) {
					// replace the record node data
					recordNodeItem.setUserObject(result.getRecordNode());
				}
				// the work item list might need to be updated
				if (recordComponent.getWiTab() != null && recordComponent.getWiTab().getTabWidget().isVisible()) {
					recordComponent.getWiTab().refreshGrid(result.getRecordNode());
				} else if (recordComponent.getDynWIListTab() != null
						&& recordComponent.getDynWIListTab().getTabWidget().isVisible()) {
					recordComponent.getDynWIListTab().refreshGrid(result.getRecordNode());
				}

			}
		}
	}

	/**
	 * Updates the record component after a document was archived.
	 *
	 * @param recordComponent
	 *            the record component to be updated
	 * @param result
	 *            new values of the record from FilingView
	 */
	private void updateRecordComponentOnDocumentArchive(final RecordComponent recordComponent,
			final FilingView result, final boolean isBatchFinished) {
		if (recordComponent != null && result != null) {
			// Passes the record node, the batch state and the quick archive flag to the record
			// component.
			recordComponent.updateRecordComponentOnDocumentArchive(result.getRecordNode(),
					isBatchFinished, result.isQuickArchive());
		}
	}

	/**
	 * Refreshes the documents of the source work item tab.
	 */
	private void updateWorkitemTab(WorkitemTab sourceTab) {
		// The document count comes from this tab's view, which postArchiveDocument has just
		// updated, and is shown on the document list tab's widget.
		final long noDocs = view.getDocumentsView().getNumberOfRows();
		sourceTab.refreshDocuments("importnewdoc");
		if (sourceTab.getDocumentListTab() != null) {
			sourceTab.getDocumentListTab().updateTabWidget(Long.toString(noDocs));
		}

	}

	/**
	 * Returns the close handler flag if the only handler is a
	 * {@link FilingCloseExecuteHandler}.
	 *
	 * @param handlers
	 *            the handlers
	 * @return
	 */
	private boolean isFilingCloseHandlerAction(final CubeHandler... handlers) {
		boolean isFilingCloseHandler = false;
		// Only a single FilingCloseExecuteHandler counts; with no handler or several, the result
		// is false.
		if (handlers != null && handlers.length == 1 && handlers[0] instanceof FilingCloseExecuteHandler) {
			isFilingCloseHandler = ((FilingCloseExecuteHandler) handlers[0]).isCloseHandler();
		}
		return isFilingCloseHandler;
	}

	private void refreshToolbar() {
		if (filingToolbar != null) {
			filingToolbar.refresh();
		}
	}

	/**
	 * Resets the batch processing state of the archive documents tab.
	 */
	private void resetBatchProcessingState() {
		if (archiveDocumentsTab != null) {
			archiveDocumentsTab.resetBatchProcessingState();
		}
	}

	/**
	 * Sets the source id, source operation type and source node id to the filing
	 * environment.
	 */
	private void setInformationObjectIdFromSourceTab() {
		// Runtime exceptions are logged at debug level and swallowed, so the view request still
		// goes out.
		try {

			if (filingEnvironment != null && sourceTab != null) {
				String infoObjectId = null;
				String nodeId = null;
				// Each source operation type reads its id from the matching tab type; with no
				// match the id and node stay null but are still written, together with the type.
				if (actionType == 3 && sourceTab instanceof WorkbasketTab) {
					final WorkbasketTab basketTab = (WorkbasketTab) sourceTab;
					if (basketTab.getWorkBasketObject() != null) {
						infoObjectId = basketTab.getWorkBasketObject().getId();
					}
				} else if (actionType == 4 && (sourceTab instanceof RecordWorkItemListTab)) {
					final RecordWorkItemListTab recordWITab = (RecordWorkItemListTab) sourceTab;
					infoObjectId = recordWITab.getRecordComponent().getRecordObject().getId();
					nodeId = recordWITab.getRecordComponent().getDisplayedNodeId();

				} else if (actionType == 1 && sourceTab instanceof WorkitemTab) {
					final WorkitemTab wiTab = (WorkitemTab) sourceTab;
					infoObjectId = wiTab.getWorkItemId();
				} else if (actionType == 2 && (sourceTab instanceof RecordDocListTab)) {
					final RecordDocListTab recordDocListTab = (RecordDocListTab) sourceTab;
					infoObjectId = recordDocListTab.getRecordComponent().getRecordObject().getId();
					nodeId = recordDocListTab.getRecordComponent().getDisplayedNodeId();
				} else if (actionType == 10 && sourceTab instanceof TaskTab) {
					final TaskTab taskTab = (TaskTab) sourceTab;
					infoObjectId = taskTab.getTaskId();
				}
				filingEnvironment.setSourceId(infoObjectId);
				filingEnvironment.setSourceOperationType(actionType);
				filingEnvironment.setSourceNodeId(nodeId);
			} else if (filingEnvironment != null && actionType == 14) {
				filingEnvironment.setSourceOperationType(actionType);
			}
		} catch (final RuntimeException re) {
			MainEntryPoint.logError(LogLevel.DEBUG, "", re);
		}
	}

	/**
	 * Disables the save buttons while archiving and restores their previous
	 * enabled state afterwards.
	 *
	 * @param setToDelete
	 *            true to lock the buttons
	 */
	private void setSaveButtonsLocked(final boolean setToDelete) {
		// setToDelete true locks: the current states are remembered and both buttons disabled.
		// False restores the remembered states, so lock and unlock are expected to alternate.
		boolean enabledSaveDocumentButton, enabledSavePIButton;
		if (setToDelete) {
			// remember the previous enabled state and disable the button
			saveDocButtonPreviousEnabledState = getToolbar().getSaveDoc().isEnabled();
			// The PI button is only read and set in workflow mode.
			if (isWorkflow()) {
				savePIButtonPreviousEnabledState = getToolbar().getSavePI().isEnabled();
			}
			enabledSaveDocumentButton = false;
			enabledSavePIButton = false;
		} else {
			enabledSaveDocumentButton = saveDocButtonPreviousEnabledState;
			enabledSavePIButton = savePIButtonPreviousEnabledState;
		}
		getToolbar().getSaveDoc().setEnabled(enabledSaveDocumentButton);
		if (isWorkflow()) {
			getToolbar().getSavePI().setEnabled(enabledSavePIButton);
		}

		// update rights as well
		getToolbar().updateRights(getFilingView(), !setToDelete);
	}

	/**
	 * Adds a drop listener to the tab widget to add dropped documents to the
	 * process instance.
	 *
	 * @param tabWidget
	 */
	protected void addDocumentDragListener(TabWidget tabWidget) {
		/**
		 * add a listener to add the document to process
		 */
		if (tabWidget != null && isWorkflow()) {
			tabWidget.setDropListener(new DropListener() {
				// Drag types accepted, as ordinal values of DragItemType.
				private int[] possibleDragItemElements = { 2, 3, 1 };

				@Override
				public String getElementId() {
					return null;
				}

				@Override
				public String getElementNodeId() {
					return null;
				}

				@Override
				public int[] getPossibleDragElements() {
					return possibleDragItemElements;
				}

				@Override
				public void onDragLeave(Event event, DragItemInfo dragItemInfo) {
					// nothing to do
				}

				@Override
				public void onDragOver(DragOverInformation info) {
					// nothing to do
				}

				@Override
				public void onDropped(Event event, DragItemInfo dragItemInfo) {
					// All dragged ids are collected, but only the first item's type decides
					// whether the drop is handled; with no items the type stays the UNDEFINED
					// ordinal.
					final CrossVector<String> docIds = new CrossVector<String>();
					int type = DragItemType.UNDEFINED.ordinal();

					for (int i = 0; i < dragItemInfo.getDragItems().size(); i++) {

						final DragItemInfo.DragItem item = dragItemInfo.getDragItems().getItem(i);
						docIds.add(item.getId());
						if (i == 0) {
							type = item.getType().ordinal();
						}
					}

					if (type == 3 || type == 2 || type == 1) {
						// document added
						final DMSServiceAsync dmsService = Settings.getDMSService();
						if (dmsService != null) {
							final AsyncCallback<FilingView> callback = new AsyncCallback<FilingView>() {
								@Override
								public void onFailure(Throwable e) {
									MainEntryPoint.showException(e);
								}

								@Override
								public void onSuccess(FilingView result) {
									// The returned view replaces the current one and marks the
									// process instance as updated.
									refreshDocuments(result);

								}
							};
							dmsService.addDocumentsToProcessInstance(view, docIds, subSessionName,
									getTabSessionName(), callback);
						}
					}
				}
			});
		}

	}

	/**
	 * Adds a close listener to the tab widget, which runs the dirty check before
	 * closing.
	 *
	 * @param tabWidget
	 */
	protected void addTabCloseListener(TabWidget tabWidget) {
		// A null widget gets no close listener.
		if (tabWidget == null) {
			return;
		}

		tabWidget.setExecuteCloseHandler(new TabWidgetCloseListener(getTabWidget()) {
			@Override
			public void execute() {

				// A close request goes through the dirty check; the close itself runs as the
				// handler, after saving or after No.
				onCloseRequested(new FilingCloseExecuteHandler() {

					@Override
					public void execute() {
						executeSuper();
					}

				});

			}

			// Runs the listener's inherited close and hides the please-wait overlay; inside the
			// nested handler, super would refer to the handler's own supertype.
			public void executeSuper() {
				super.execute();

				MainEntryPoint.hidePleaseWait();
			}

		});
	}

	@Override
	protected void onUnload() {
		// Clears the filing state before the widget is unloaded.
		clear();
		super.onUnload();
	}

	/**
	 * Shows the please wait overlay while archiving
	 */
	void archivePleaseWait() {
		MainEntryPoint.showPleaseWait(3000000);
	}

	public boolean isUseQuickArchive() {
		return useQuickArchive;
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		// Delegates to the archive tab, so a mask renderer exists only when an archive tab does.
		return getArchiveDocumentsTab().getMaskRenderer();
	}
}
