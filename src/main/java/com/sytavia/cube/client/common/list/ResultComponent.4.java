package com.sytavia.cube.client.common.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewTab;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.timeline.DateSlider;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.portal.dialogs.InfoCubeDIalogBox;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.RecordTransferObject;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.CubeViewMode;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String> {

	/**
	 * An panel which implements the scrollHandler for the table inside. See
	 * SimplePanelWithCubeScrollHandler
	 */
	protected SimplePanelWithCubeScrollHandler panel = new SimplePanelWithCubeScrollHandler();

	/**
	 * The table which contains the data or which is empty or contains a info
	 * message if nothing existed or if access is denied
	 */
	protected SmartResultGrid table;

	/**
	 * The tab session of this result list
	 */
	protected String tabSession = "";

	/**
	 * The currently used subsession name for this result tab
	 */
	protected String subSessionName;

	/**
	 * This flag is to identifiy if this result view is a result of an searching
	 * within the loaded retention or premis volume
	 */
	protected boolean searchRetention;

	/**
	 * search specific attribute - whether the search hits are highlighted when
	 * a document is opened.
	 */
	protected boolean isHighlightingActive;

	private String parentTabSession;

	private boolean showTimeFilter = true;

	public static void openDocumentsOverview(final CrossVector<String> selectdDocIds, final String tabSession, boolean highlight, final boolean ctrlPressed, CubeViewMode mode, CubeViewerType forcedViewerType, final String tabTitle, CubeDisplayAnnotationsOption forcedAnnotationOption) {
		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

		final CubeViewerType viewerType = ResultComponentHelper.getViewerType(forcedViewerType, subSessionName);
		final CubeViewMode viewMode = ResultComponentHelper.getViewMode(mode, subSessionName);
		final CubeDisplayAnnotationsOption cubeDisplayAnnotationsOptions = ResultComponentHelper.getDisplayAnnotationsOption(viewerType, forcedAnnotationOption, subSessionName);

		boolean newWindow = viewMode.isNewWindow();
		// Ctrl inverts the configured mode: with a new-window default it opens in a tab, and the
		// other way round.
		boolean showInNewWindow = ctrlPressed ? !newWindow : newWindow;

		if (!showInNewWindow) {
			final DocumentsOverviewTab documentsOverviewTab = new DocumentsOverviewTab();
			// Only shown on the in-tab path; on failure the exception display handles it, and an
			// empty or null result opens nothing.
			MainEntryPoint.showPleaseWait(0);

			Settings.getDMSService().getOverviewDocuments(selectdDocIds, 1, subSessionName, documentsOverviewTab.getTabSessionName(), tabSession, new AsyncCallback<CrossVector<DocumentCallbackObject>>() {

				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(CrossVector<DocumentCallbackObject> result) {
					if (result != null && !result.isEmpty()) {
						documentsOverviewTab.openDocuments(selectdDocIds, result, tabSession, forcedViewerType, showInNewWindow, ctrlPressed, highlight, cubeDisplayAnnotationsOptions.isShowAnnotations(), true, tabTitle);
					}
				}
			});
		} else {
			VerticalPanel vt = new VerticalPanel();
			String url = "showdocument";

			for (String id : selectdDocIds) {
				vt.add(new Hidden("id", id));
			}

			// make the target
			String formName = String.valueOf("showdocs" + System.currentTimeMillis());
			final FormPanel formPanel = new FormPanel(formName);
			RootPanel.get().add(formPanel);
			formPanel.setVisible(false);

			// open window
			MainEntryPoint.get().openWindow("", formName, CubeWindow.getDefaultFeatures(), false);
			formPanel.setMethod(FormPanel.METHOD_POST);

			// Each id is posted as a repeated "id" field; these fields carry session and display
			// options with them.
			vt.add(new Hidden("tabsession", tabSession));
			vt.add(new Hidden("ext", "/document.pdf"));
			vt.add(new Hidden("subsession", subSessionName));
			vt.add(new Hidden("hl", highlight ? "1" : "0"));
			vt.add(new Hidden("reusesession", "1"));
			vt.add(new Hidden("annotations", "1"));

			// HTML5 viewers go through "showdocument" with extra URL parameters; all others are
			// posted to the servlet.
			if (viewerType.isHTML5()) {
				HashMap<String, String> parameter = new HashMap<String, String>();
				parameter.put("vt", String.valueOf(viewerType));
				parameter.put("topbar", "0");
				parameter.put("view", "1");
				url = CubeURL.getURIWithCustomParameter(url, parameter);
			} else {
				url = "ShowDocumentServlet";
			}

			formPanel.setWidget(vt);
			formPanel.setAction(url);
			formPanel.submit();

			// The hidden form is removed right after submit; it only exists to carry the POST.
			RootPanel.get().remove(formPanel);
		}
	}

	public void executeAction(String action, final String informationObjectId) {
		CrossVector<SmartGridElement> selectedIds = new CrossVector<SmartGridElement>();

		// Wraps a single id with its type as looked up in the table, so the list variant can be
		// reused.
		SmartGridElement id = new SmartGridElement(informationObjectId, getTable().getInformationObjectType(informationObjectId));
		selectedIds.add(id);

		executeAction(action, selectedIds);
	}

	/**
	 * displays every doc in a separate tab or window, respectively.
	 * 
	 * @param selectedIds
	 * @param ctrlPressed
	 * @param useDefaultSettingsForExclusive
	 *            if true the user preferences decide whether records and tasks
	 *            are opened exclusively
	 */
	protected void showDocumentsSeperately(final CrossVector<SmartGridElement> selectedIds, final boolean ctrlPressed, final boolean useDefaultSettingsForExclusive) {
		// A primary action, when present, replaces separate display entirely.
		CubeHandler action = getPrimaryAction();
		if (action != null) {
			action.execute();
			return;
		}

		final List<SmartGridElement> missingEntries = new ArrayList<SmartGridElement>();

		// check if callback object is there for this string id
		for (SmartGridElement id : selectedIds) {
			// An entry is fetched from the server when it is not cached, or always when the grid
			// disables the information object cache.
			if (!(getTable().getInformationTransferObjects().containsKey(id.getInformationObjectId())) || !getTable().getCubeSmartGridState().isUseInformationObjectCache()) {
				missingEntries.add(id);
			}
		}

		if (!missingEntries.isEmpty()) {
			//Get InformationTransferObjects from server
			Settings.getCommonService().getInformationTransferObjects(missingEntries, getTable().getGridType(), tabSession, subSessionName, new CubeAsyncCallback<InformationTransferObjects>() {

				@Override
				public void onSuccess(InformationTransferObjects result) {
					// The fetched objects are merged into the table's cache before the missing
					// entries are shown, so the ribbon right checks find them.
					getTable().getInformationTransferObjects().putAll(result);
					showDocumentsSeperately(missingEntries, ctrlPressed, useDefaultSettingsForExclusive, false);
				}
			});

			// The cached entries are shown at once while the missing ones wait for the server; the
			// caller's list is changed in place.
			selectedIds.removeAll(missingEntries);

			//Show the rest
			showDocumentsSeperately(selectedIds, ctrlPressed, useDefaultSettingsForExclusive, false);
		} else {
			showDocumentsSeperately(selectedIds, ctrlPressed, useDefaultSettingsForExclusive, false);
		}
	}

	/**
	 * Convenience function to check client side rights on actions
	 * 
	 * @return true if the ribbon element and the navigation element allow the
	 *         action
	 */
	private boolean checkCubeRibbonElementRight(Map<String, ArrayList<ICubeRibbonElement>> map, String ribbonElementName) {
		// A missing ribbon element or missing navigation element counts as allowed; present ones
		// must be enabled and visible, or available.
		ICubeRibbonElement element = Group.findGroupElement(map.get(ribbonElementName), getToolbar().getRibbonType());
		GroupElement groupElement = Navigation.fetchGroupElement(getNavigation(), ribbonElementName);

		boolean result = (element == null) || (element.isEnabled() && element.isVisible());
		result = result && (groupElement == null || groupElement.isAvailable());

		return result;
	}

	/**
	 * displays every doc in a separate tab or window, respectively.
	 * 
	 * @param selectedIds
	 * @param ctrlPressed
	 * @param useDefaultSettingsForExclusive
	 *            if true the user preferences decide whether records and tasks
	 *            are opened exclusively
	 * @param forceNormalDisplay
	 *            if true no preview is used
	 */
	private void showDocumentsSeperately(final List<SmartGridElement> selectedIds, final boolean ctrlPressed, final boolean useDefaultSettingsForExclusive, boolean forceNormalDisplay) {
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		String path = MainEntryPoint.get().getContextPath();
		// Strips one trailing slash from the context path, e.g. "/cube/" becomes "/cube".
		if (path.endsWith("/") && path.length() > 0)
			path = path.substring(0, path.length() - 1);

		final boolean openAllRecordTabsInATab = useDefaultSettingsForExclusive && MainEntryPoint.get().getCache().getUserPreferences(subSession).isRecordToBeOpenedExclusively();
		final boolean openAllWorkItemOrTaskInATab = useDefaultSettingsForExclusive && MainEntryPoint.get().getCache().getUserPreferences(subSession).isWorkItemToBeOpenedExclusively();

		for (int i = 0; i < selectedIds.size(); i++) {
			final int currentIndex = i;
			final SmartGridElement gridElement = selectedIds.get(i);
			final String guiID = gridElement.getInformationObjectId();
			// CHECK RIBBON BUTTON-RIGHTS
			Map<String, ArrayList<ICubeRibbonElement>> map = getScriptingRibbonElements(guiID);
			boolean isOpenActionAllowed = checkCubeRibbonElementRight(map, "displaySeparatly");
			boolean isOpenExclusiveActionAllowed = checkCubeRibbonElementRight(map, "ID_FolderShowLocked");

			int informationObjectType = gridElement.getInformationObjectType();
			if (MainEntryPoint.get().isPortal()) {
				if (isOpenActionAllowed) {
					if (GuiObjectHelper.isFolder(informationObjectType)) {
						new InfoCubeDIalogBox(Intl.getIntl().TXT_PORTLET_CANNOT_OPEN_RECORD_TAB()) {

							@Override
							public void onOK() {
								final CrossVector<String> selectedIds = new CrossVector<String>();
								selectedIds.add(guiID);
								openReferenzAction(selectedIds, subSession);

								this.hide();
							}
						}.center();
						// In the portal, a folder entry shows the dialog and returns, so any later
						// selected entries are not processed.
						return;
					} else if (GuiObjectHelper.isTask(informationObjectType)) {
						// Tasks cannot be opened in the portal; this also ends processing of the
						// remaining selection.
						return;
					} else {
						showAsPdf(path, guiID, searchRetention, subSession, tabSession);
					}
				}
			} else {
				// The order ticket is taken synchronously in the loop so that tabs opened by the
				// deferred commands can be attached in selection order even though they run later.
				final ITabAttachOrderNumber tabAttachOrderNumber = MainEntryPoint.get().getTabbedWorkSpace().getNewOrderTicket();
				// Each element is handled in a deferred command, so the loop finishes before any
				// tab opens; values it uses are captured as finals per iteration.
				Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

					@Override
					public void execute() {
						// grid type of the task refinement list
						if (47 == table.getGridType()) {
							InformationTransferObject informationTransferObject = table.getInformationTransferObject(guiID);
							if (informationTransferObject instanceof TaskState) {
								TaskState task = (TaskState) informationTransferObject;
								if (task.hasRight("taskRefinementEdit")) {
									TaskRefinementActionsHelper.editTask(task.getId(), parentTabSession);
								}
							}
						} else if (GuiObjectHelper.isTask(informationObjectType)) {
							//CHECK EXCLUSIVE RIGHT
							boolean reallyLockTask = isOpenExclusiveActionAllowed && (openAllWorkItemOrTaskInATab || !isOpenActionAllowed); //do the allowed exclusive-locking if there is no other chance of opening the task
							if (!reallyLockTask && !isOpenActionAllowed) {
								ExceptionDialog.showError(Intl.getIntl().ERR_NO_VIEW_RIGHT_TASK());
								return;
							}

							TaskOpenerObject taskOpener = new TaskOpenerObject(guiID, tabSession, reallyLockTask);
							taskOpener.setCtrlPressed(ctrlPressed);
							taskOpener.setGridMapping(table.getGridType());
							taskOpener.setPreviewMode(!forceNormalDisplay);
							taskOpener.setCheckExclusiveOpenBasedOnTaskState(true);
							taskOpener.setTabAttachOrderNumber(tabAttachOrderNumber);
							TaskActionsHelper.openTask(taskOpener);
						} else if (GuiObjectHelper.isFolder(informationObjectType)) { //check if this is a record
							//CHECK EXCLUSIVE RIGHT
							boolean reallyLockRecord = isOpenExclusiveActionAllowed && (openAllRecordTabsInATab || !isOpenActionAllowed); //do the allowed exclusive-locking if there is no other chance of opening the record
							if (!reallyLockRecord && !isOpenActionAllowed) {
								ExceptionDialog.showError(Intl.getIntl().ERR_NO_VIEW_RIGHT_FOLDER());
								return;
							}

							if (!forceNormalDisplay) {
								ResultComponent cache = MainEntryPoint.get().getCache().getResultList(tabSession);
								if (cache instanceof ResultComponentWithPreview) {
									if (((ResultComponentWithPreview) cache).executePreview(guiID)) {
										return;
									}
								}
							}

							InformationTransferObject ito = table.getInformationTransferObject(guiID);
							boolean parallel = true;
							if (ito instanceof RecordTransferObject) {
								// The exclusive preference forces parallel to true; otherwise the
								// record's own flag decides, and true is kept when no record
								// object is cached.
								parallel = openAllRecordTabsInATab || ((RecordTransferObject) ito).isParallel();
							}

							MainEntryPoint point = MainEntryPoint.get();
							point.getTabbedWorkSpace().setCtrlPressed(ctrlPressed);
							point.addRecordTab(guiID, null, null, searchRetention, tabSession, reallyLockRecord, null, parallel, tabAttachOrderNumber);
						} else { //not a task not a record => document
							//CHECK VIEW RIGHT
							if (isOpenActionAllowed) {
								boolean allowHighlighting = isHighlightingActive;
								if (allowHighlighting) {
									String viewerType = MainEntryPoint.get().getCache().getUserPreferences(subSession).getViewerType();
									// With viewer type "1", highlighting also requires the user's
									// highlight default; other viewers keep the search setting.
									if (String.valueOf(1).equals(viewerType)) {
										allowHighlighting = MainEntryPoint.get().getCache().getUserPreferences(subSession).showHighlightsAsDefault();
									}
								}
								openInformationObject(guiID, tabSession, allowHighlighting, null, ctrlPressed, null, CubeDisplayAnnotationsOption.DEFAULT, null, 1, tabAttachOrderNumber);
							} else {
								ExceptionDialog.showError(Intl.getIntl().ERR_NO_VIEW_RIGHT_DOCUMENT());
							}
						}
					}
				});
			}
		}

		if (forceNormalDisplay || !(this instanceof ResultComponentWithPreview)
				|| !selectedIds.isEmpty() && !((ResultComponentWithPreview) this).isOpenOverwriteByPreview(selectedIds.get(0).getInformationObjectId())) {
			Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

				@Override
				public void execute() {
					loadDisplayText(subSession, tabSession, selectedIds, false);
				}
			});
		}
	}

	/**
	 * If there is a ModifiedRibbonElementsInformationTransferObject return it
	 * else an empty list
	 * 
	 * @param guiId
	 * @return
	 */
	public Map<String, ArrayList<ICubeRibbonElement>> getScriptingRibbonElements(String guiId) {

		// Never returns null; without a cached object or modified elements an empty map is
		// returned, which the right checks treat as allowed.
		Map<String, ArrayList<ICubeRibbonElement>> map = null;

		InformationTransferObject ito = getTable().getInformationTransferObject(guiId);

		if (ito != null) {
			map = ito.getModifiedRibbonElements();
		}

		if (map == null) {
			map = new HashMap<String, ArrayList<ICubeRibbonElement>>();
		}

		return map;
	}

	/**
	 * loads the display texts from the server and sets them to the tabs
	 * 
	 * @param subSession
	 * @param tabSession
	 * @param list
	 * @param includeSelectedTab
	 *            if false the currently selected tab is skipped
	 */
	public static void loadDisplayText(final String subSession, final String tabSession, final List<SmartGridElement> list, boolean includeSelectedTab) {
		/*
		 * list all document tab which are loaded at the moment
		 */
		final List<CubeTab> checkedTabs = new ArrayList<CubeTab>();
		final List<SmartGridElement> ids = new CrossVector<SmartGridElement>();

		// Nothing is loaded while there is no tabbed workspace.
		if (MainEntryPoint.get().getTabbedWorkSpace() == null) {
			return;
		}

		for (CubeTab t : MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs()) {
			String id = "";
			int informationObjectType = 0;
			// The selected tab is skipped unless asked for, so its title is left as it is.
			if (t.isTabSelected() && !includeSelectedTab) {
				continue;
			}

			// Each known tab kind maps to its id and an object type code for the server request;
			// other tabs keep an empty id and are skipped.
			if (t instanceof DocumentViewerTab) {
				DocumentViewerTab b = (DocumentViewerTab) t;
				checkedTabs.add(b);
				id = b.getDocumentViewer().getDocID();
				informationObjectType = 2;
			} else if (t instanceof RecordTab) {
				RecordTab a = (RecordTab) t;
				checkedTabs.add(a);
				id = a.getRecordObject().getId();
				informationObjectType = 3;
			} else if (t instanceof TaskTab) {
				TaskTab b = (TaskTab) t;
				checkedTabs.add(b);
				id = b.getTaskId();
				informationObjectType = 30;
			} else if (t instanceof KeyChangeTab) {
				KeyChangeTab k = (KeyChangeTab) t;
				checkedTabs.add(k);
				id = k.getKeyChangeObject().getDocId();
				informationObjectType = 1;
			}

			if (id.isEmpty()) {
				continue;
			}

			// Only tabs whose id is among the given elements are requested; a tab matching several
			// equal elements is requested once per match.
			for (SmartGridElement element : list) {
				if (element.getInformationObjectId().equals(id)) {
					//We can now create a SmartGrid element directly
					ids.add(new SmartGridElement(id, informationObjectType));
				}
			}
		}

		Settings.getCommonService().getDisplayText(ids, subSession, tabSession, new CubeAsyncCallback<Map<String, String>>() {

			@Override
			public void onSuccess(Map<String, String> result) {
				// All checked tabs are revisited, and a tab gets a new title only when the server
				// returned a non-empty text for its id.
				for (CubeTab t : checkedTabs) {
					String id = null;
					if (t instanceof DocumentViewerTab) {
						DocumentViewerTab document = (DocumentViewerTab) t;
						id = document.getDocumentViewer().getDocID();
						id = result.get(id);
					} else if (t instanceof RecordTab) {
						RecordTab document = (RecordTab) t;
						id = document.getRecordObject().getId();
						id = result.get(id);
					} else if (t instanceof TaskTab) {
						TaskTab document = (TaskTab) t;
						id = document.getTaskId();
						id = result.get(id);
					} else if (t instanceof KeyChangeTab) {
						KeyChangeTab document = (KeyChangeTab) t;
						id = document.getKeyChangeObject().getDocId();
						id = result.get(id);
					}

					if (id != null && !id.isEmpty()) {
						t.getTabWidget().setText(id);
					}
				}
			}
		});
	}

	public void refresh() {
		setResultView(null, false);

		show();
	}

	protected void showSettings() {
		SearchMaskTab searchMaskTab = null;
		// A search mask tab already holds its settings; otherwise they are fetched from the
		// server.
		if (getCubeTab() instanceof SearchMaskTab) {
			searchMaskTab = (SearchMaskTab) getCubeTab();

			SettingsView settingsView = searchMaskTab.getSettingsView();
			showSettings(settingsView);
		} else {
			Settings.getDMSService().getSettingsView(subSessionName, getTabSession(), new AsyncCallback<SettingsView>() {

				@Override
				public void onFailure(Throwable a) {
					MainEntryPoint.showException(a);
				}

				@Override
				public void onSuccess(SettingsView settings) {
					showSettings(settings);
				}
			});
		}
	}

	private void showSettings(final SettingsView settingsView) {
		// A null settings view shows no dialog.
		if (settingsView != null) {
			SearchFilterPreferencesDialog dialog = new SearchFilterPreferencesDialog(this, settingsView, subSessionName) {
				@Override
				public void onOK() {
					// The dialog closes and settings are sent only when saving succeeds.
					if (save()) {
						hide();

						updateSearchSettings(settingsView);
					}
				}
			};
			dialog.setTimeFilterBoxVisible(showTimeFilter);
			dialog.center();
		}
	}

	/**
	 * 1. call update searchSettings on server 2. update timelineControls 3.
	 * refresh action
	 * 
	 * @param settingsView
	 */
	public void updateSearchSettings(SettingsView settingsView) {
		Settings.getDMSService().updateSearchSettings(subSessionName, getTabSession(), settingsView, new AsyncCallback<SettingsView>() {

			@Override
			public void onFailure(Throwable a) {
				MainEntryPoint.showException(a);
			}

			@Override
			public void onSuccess(SettingsView result) {

				// Outside a search mask tab the list is always refreshed; inside one, only while a
				// search is running.
				boolean isSearching = true;
				SearchMaskTab searchMaskTab = null;

				if (getCubeTab() instanceof SearchMaskTab) {
					searchMaskTab = (SearchMaskTab) getCubeTab();
				}

				if (searchMaskTab != null) {
					isSearching = searchMaskTab.isSearching();

					if (result != null) {
						searchMaskTab.setSettingsView(result);
					}

					updateTimelineControls(searchMaskTab);
				}

				// The toolbar filter is reset unless the change came from the time filter itself,
				// keeping both in line.
				if (!settingsView.isTimeFilterAction())
					getResultToolbar().resetFilter(settingsView.getTimeFilter().ordinal());
				if (isSearching)
					refreshAction();
			}
		});
	}

	/**
	 * updates the values of the timelineControls according to the values of the
	 * settingsView of the searchMaskTab
	 * 
	 * @param searchMaskTab
	 */
	public void updateTimelineControls(SearchMaskTab searchMaskTab) {
		List<DateSlider> timelineControls = searchMaskTab.getTimelineControls();

		if (timelineControls != null) {
			for (int i = 0; i < timelineControls.size(); i++) {
				DateSlider ds = timelineControls.get(i);

				// Every slider gets the same range from the tab's current settings view.
				ds.setFromDate(searchMaskTab.getSettingsView().getStartDate());
				ds.setToDate(searchMaskTab.getSettingsView().getEndDate());
			}
		}

	}

	public void callRefreshAction() {
		refreshAction();
	}

}
