package com.sytavia.cube.client.common.list;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentViewerPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewTab;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.exception.CubeClientException;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.CubeViewMode;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultComponent extends Composite implements ResizeListener, HasNavigation,
		IsDestroyable, ICommandExecutor<String>
{
	public static void openDocument(	final String fNR, final int fVersionUsage,
										final String fForcedViewerTypeExternal,
										final String tabSession,
										final boolean ctrlPressed,
										final String customDialogType)
	{
		// A primary action registered on the source result list takes over opening completely, and
		// none of the default handling below runs.
		CubeHandler handler = null;
		if(tabSession != null)
		{
			ResultComponent res = MainEntryPoint.get().getCache().getResultList(tabSession);
			handler = res == null ? null : res.getPrimaryAction();
		}

		if(handler != null)
		{
			handler.execute();
			return;
		}

		final DMSServiceAsync docService = Settings.getDMSService();
		final MainEntryPoint mep = MainEntryPoint.get();
		// Without a DMS service the call silently does nothing.
		if(docService != null)
		{
			final String subSessionName = mep.getCache().getSubSessionName(tabSession);
			final boolean notEmbeddedEvenOnce = isNotEmbeddedEvenOnce();

			final CubeViewerType viewerType = ResultComponentHelper
					.getViewerType(CubeViewerType.convert(fForcedViewerTypeExternal), subSessionName);
			final CubeDisplayAnnotationsOption displayAnnotations = ResultComponentHelper
					.getDisplayAnnotationsOption(viewerType, null, subSessionName);
			final CubeViewMode viewMode = ResultComponentHelper.getViewMode(null, subSessionName);

			// A comma in the id string marks several ids, for example "12,13" becomes the list
			// [12, 13]. The ids are split without trimming, so spaces around them stay part of the
			// id.
			if(fNR.contains(","))
			{
				// Several ids: open the documents overview
				final boolean inNewWindow = viewMode.isNewWindow();
				boolean showAnno = displayAnnotations.isShowAnnotations();
				final CrossVector nrs = new CrossVector();
				nrs.addAll(Arrays.asList(fNR.split(",")));
				boolean showPdfFullSize = false;
				if(viewerType.isOCX())
				{
					// All PDF documents are shown in full size
					showPdfFullSize = true;
					if(!MainEntryPoint.get().getCache().getUserPreferences(subSessionName)
							.isShowAnnotationsForWebViewer())
						showAnno = false;
				}
				else if(viewerType.isWebBrowser() && viewMode.isNewWindow())
				{
					// All PDF documents are shown in full size
					showPdfFullSize = true;
				}

				// Final copies are needed so the anonymous callback can read the values adjusted
				// above.
				final boolean showAnno2 = showAnno;
				final boolean showPdfFullSize2 = showPdfFullSize;
				final DocumentsOverviewTab docOverviewObj = new DocumentsOverviewTab();
				final String subSessionDocOverview = docOverviewObj.getTabSessionName();

				MainEntryPoint.showPleaseWait(0);
				docService.getOverviewDocuments(nrs, fVersionUsage, MainEntryPoint.get().getCache()
						.getSubSessionName(subSessionDocOverview), subSessionDocOverview, tabSession,
						new AsyncCallback<CrossVector<DocumentCallbackObject>>()
						{
							@Override
							public void onFailure(Throwable caught)
							{
								MainEntryPoint.showException(caught);
							}

							@Override
							public void onSuccess(final CrossVector<DocumentCallbackObject> result)
							{
								if(result != null && !result.isEmpty())
								{
									// With versionUsage 2 or 3 the server may return other
									// document ids for the requested versions, so they replace the
									// requested ids, but only when each requested id got a result.
									// If the sizes differ, the original ids are kept.
									if(fVersionUsage > 1 && result.size() == nrs.size())
									{
										nrs.clear();
										for(final DocumentCallbackObject o : result)
										{
											nrs.add(o.getDocId());
										}
									}

									// Full-size PDF display replaces the whole outer layout, which
									// is only done when no tab is open yet and the basic full
									// layout is not active. In every other case, including when
									// the layout is active, nothing is opened in this branch.
									if(showPdfFullSize2 && notEmbeddedEvenOnce)
									{
										if(!mep.hasBasicFullLayout())
										{
											final boolean showOcrText = false;
											final String url = createURLforAllPdfView(nrs,
													subSessionDocOverview, showOcrText);
											// An empty URL means no combined view could be built,
											// and in that case nothing is shown.
											if(!"".equals(url))
											{
												MainEntryPoint.get().getVerticalOuter().clear();
												final DocComponent docComp = createDocComponent(
														fForcedViewerTypeExternal == null ? null : String.valueOf(viewerType
																.getValue()), url, subSessionDocOverview, showAnno2);
												docComp.setEmbedded(true);
												PostLoginControler
														.showDocComponentForUrlAction(docComp,
																MainEntryPoint.get());
											}
										}
									}
									else
										docOverviewObj.openDocuments(nrs, result, tabSession,
												fForcedViewerTypeExternal == null ? null : viewerType,
												inNewWindow, ctrlPressed,
												false, showAnno2, true, null);
								}
								else
									MainEntryPoint
											.showException(new CubeClientException(
													Intl.getIntl()
															.ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS()));
							}
						});

			}
			else
				openInformationObject(fNR, tabSession, false,
						fForcedViewerTypeExternal == null ? null : viewerType,
						ctrlPressed, customDialogType, displayAnnotations, null,
						fVersionUsage);
		}
	}

	private static DocComponent createDocComponent(final String viewerType, final String url,
			final String tabSession, final boolean showAnnotation)
	{
		final DocComponentPropertyObject docCompPropObject = new DocComponentPropertyObject();
		final List<String> nrs = new ArrayList<String>();
		// The component gets a single null id because its content comes from the URL rather than
		// from a document id.
		nrs.add(null);
		docCompPropObject.setDocIds(nrs);
		docCompPropObject.setForcedViewerType(viewerType);
		docCompPropObject.setRmdb(0);
		docCompPropObject.setUrl(url);
		docCompPropObject.setCheckForNewVersion(false);
		docCompPropObject.setTabSession(tabSession);
		docCompPropObject.setHighlightActive(false);
		docCompPropObject.setReadOnlyMode(false);
		docCompPropObject.setShowAnnotation(showAnnotation);
		docCompPropObject.setViewerTabSession(tabSession);
		docCompPropObject.setIndexOnly(false);
		docCompPropObject.setWikiDocument(false);
		docCompPropObject.setContentLink(false);
		docCompPropObject.setCommentsOnly(false);
		final DocComponent docComp = new DocComponent(docCompPropObject);
		return docComp;
	}

	private static DocComponent createDocComponentForUrlAction(final String docId,
			final String viewerType, final int rmdb, final String tabSession,
			final boolean readOnlyMode)
	{
		final DocComponentPropertyObject docCompPropObject = new DocComponentPropertyObject();
		final List<String> docIds = new ArrayList<String>();
		docIds.add(docId);
		docCompPropObject.setDocIds(docIds);
		docCompPropObject.setForcedViewerType(viewerType);
		docCompPropObject.setRmdb(rmdb);
		docCompPropObject.setCheckForNewVersion(false);
		docCompPropObject.setTabSession(tabSession);
		docCompPropObject.setParentTabSession(tabSession);
		docCompPropObject.setHighlightActive(false);
		docCompPropObject.setReadOnlyMode(readOnlyMode);
		docCompPropObject.setShowAnnotation(true);
		docCompPropObject.setIndexOnly(false);
		docCompPropObject.setWikiDocument(false);
		docCompPropObject.setContentLink(false);
		docCompPropObject.setCommentsOnly(false);
		final DocComponent docComp = new DocComponent(docCompPropObject);
		return docComp;
	}

	public static void openInformationObject(	final String informationObjectId,
												final String tabSession,
												final boolean isForceHighlightingActive,
												final CubeViewerType forcedViewerType,
												final boolean ctrlPressed,
												final String customDialogType,
												final CubeDisplayAnnotationsOption displayAnnotations,
												final CubeViewMode viewMode,
												final int versionUsage)
	{
		openInformationObject(	informationObjectId, tabSession, isForceHighlightingActive,
								forcedViewerType, ctrlPressed, customDialogType, displayAnnotations,
								viewMode, versionUsage, null);
	}

	/**
	 * This is the final method which opens a single information object.
	 * 
	 * @param informationObjectId
	 *          The ID of the information object which should be displayed.
	 * @param tabSession
	 *          The session name of the result component where the information object is selected from.
	 * @param isForceHighlightingActive
	 *          Indicates whether (true) or not (false) the highlighting for the search phrase is activated.
	 * @param forcedViewerType
	 *          Optional: The viewer type which should be used to display the content of this information object.
	 * @param ctrlPressed
	 *          Set to true if the CTRL key was pressed before when starting the action
	 * @param customDialogType
	 *          Optional: A custom dialog type a record tab will be opened with (not for other types of information
	 *          objects)
	 * @param displayAnnotations
	 *          Optional: Specifies the dominant annotations option to be used, which can be <code>null</code>.
	 * @param viewMode
	 *          Optional: Specifies the dominant view mode option to be used, which can be <code>null</code>.
	 * @param versionUsage
	 *          Which version of a document is opened (2: current version, 3: latest version).
	 * @param tabTask
	 *          The order number used to attach the opened tab.
	 */
	private static void openInformationObject(	final String informationObjectId,
												final String tabSession,
												final boolean isForceHighlightingActive,
												final CubeViewerType forcedViewerType,
												final boolean ctrlPressed,
												final String customDialogType,
												final CubeDisplayAnnotationsOption displayAnnotations,
												final CubeViewMode viewMode,
												final int versionUsage,
												final ITabAttachOrderNumber tabTask)
	{
		final MainEntryPoint mep = MainEntryPoint.get();
		final String mapSubsession = mep.getCache().getSubSessionName(tabSession);
		final CubeViewMode basicViewMode = ResultComponentHelper.getViewMode(viewMode, mapSubsession);
		// Before any document is opened, the flag drops to false unless the login request carries
		// action=showdocument, so only the first open triggered by a showdocument URL is treated
		// as coming from the URL.
		if(!"showdocument".equals(PostLoginControler.getRequestParameter(
				mep.getLoginParameter(), "action")) && isMaybeDisplayDocByURL)
		{
			// ensuring this switch is only set from "true" to "false" and only for the first document opened from
			// url parameter
			isMaybeDisplayDocByURL = false;
		}
		// The fourth argument is the inverse of the URL flag, so the state request for the
		// document opened from the URL differs from all later ones; every callback path below
		// resets the flag afterwards.
		Settings.getDMSService().getInformationObjectCurrentState(informationObjectId,
				MainEntryPoint.get().getCache().getSubSessionName(tabSession), true,
				!isMaybeDisplayDocByURL, new AsyncCallback<InformationObjectInfo>()
				{
					@Override
					public void onFailure(final Throwable caught)
					{
						MainEntryPoint.showException(caught);
						if(isMaybeDisplayDocByURL)
							isMaybeDisplayDocByURL = false;
					}

					@Override
					public void onSuccess(final InformationObjectInfo state)
					{
						if(state != null && state.getOnInitScriptingView() != null)
						{
							// Scripting attached to the view runs before anything opens; when it
							// stops further action or goes to an external URL, the wait indicator
							// is hidden and nothing else is opened.
							CustomRibbonActionHandler.executeBasicAction(
									state.getOnInitScriptingView(), null, null);
							if(state.getOnInitScriptingView().isStopFurtherAction()
									|| state.getOnInitScriptingView().isExternalURL())
							{
								// opening an URL was requested or further action was stopped
								MainEntryPoint.hidePleaseWait();
								if(isMaybeDisplayDocByURL)
									isMaybeDisplayDocByURL = false;
								return;
							}
						}
						// The flag is reset here as well, so any success that continues to the
						// normal open also ends the one-time URL handling.
						if(isMaybeDisplayDocByURL)
							isMaybeDisplayDocByURL = false;
						openInformationObjectAfterCurrentStateWasChecked(	informationObjectId,
																			tabSession,
																			isForceHighlightingActive,
																			forcedViewerType,
																			ctrlPressed,
																			customDialogType,
																			displayAnnotations,
																			versionUsage,
																			mep,
																			mapSubsession,
																			basicViewMode,
																			state,
																			tabTask);
					}
				});
	}

	private static boolean isNotEmbeddedEvenOnce()
	{
		// True while the tabbed workspace holds no widgets, which means no tab has been opened in
		// this page yet.
		return MainEntryPoint.get().getTabbedWorkSpace().getWidgetCount() == 0;
	}

	/**
	 * This is the helper method of
	 * {@link #openInformationObject(String, String, boolean, CubeViewerType, boolean, String, CubeDisplayAnnotationsOption, CubeViewMode, int)}
	 * which performs the actual action to open an information object after its current state was checked for any custom
	 * handlers for going to an external location by an external URL or by a custom URL action.
	 * 
	 */
	private static void openInformationObjectAfterCurrentStateWasChecked(	final String informationObjectId,
																			final String tabSession,
																			final boolean isForceHighlightingActive,
																			final CubeViewerType forcedViewerType,
																			final boolean ctrlPressed,
																			final String customDialogType,
																			final CubeDisplayAnnotationsOption displayAnnotations,
																			final int versionUsage,
																			final MainEntryPoint mep,
																			final String mapSubsession,
																			final CubeViewMode basicViewMode,
																			final InformationObjectInfo state,
																			final ITabAttachOrderNumber tabTask)
	{
		final boolean isShowDocument = "showdocument".equals(PostLoginControler
				.getRequestParameter(mep.getLoginParameter(), "action"));
		final boolean isShowSearch = "showsearch".equals(PostLoginControler.getRequestParameter(mep
				.getLoginParameter(), "action"));
		final ClientUserPreferences userPref = mep.getCache().getUserPreferences(mapSubsession);
		// The type checks read state before the null test, so a null state is only reached safely
		// in the branch below if the HitlistResource checks accept null.
		if(HitlistResource.isFolder(state.getHitlistResourceState()))
		{
			String element = null;
			String preselectedElement = null;
			String preselectedElementType = null;

			boolean exclusive = userPref.isRecordToBeOpenedExclusively();
			// Parameters from a showdocument URL are taken from the login parameters once and then
			// removed, so later opens do not reuse them.
			if(isShowDocument)
			{
				element = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "nodeid");
				if(element != null)
					mep.getLoginParameter().getRequestParameter().remove("nodeid");

				preselectedElement = PostLoginControler.getRequestParameter(
					mep.getLoginParameter(), "preselectedelement");
				preselectedElementType = PostLoginControler.getRequestParameter(
					mep.getLoginParameter(), "preselectedelementtype");
				if(preselectedElement != null)
					mep.getLoginParameter().getRequestParameter().remove("preselectedelement");
				if(preselectedElementType != null)
					mep.getLoginParameter().getRequestParameter().remove("preselectedelementtype");
				// The URL can only switch exclusive opening on, never off, and the "exclusive"
				// parameter is removed even when it is not read.
				if(!exclusive)
				{
					exclusive = "1".equals(mep.getLoginParameter().getRequestParameter().get(
						"exclusive"));
					mep.getLoginParameter().getRequestParameter().remove("exclusive");
				}
			}

			// tell the workspace, whether the CTRL key is pressed
			mep.getTabbedWorkSpace().setCtrlPressed(ctrlPressed);

			Relationship preselectedRelation = null;
			// An empty preselected element is ignored. The element type must be an integer string,
			// or Integer.valueOf throws NumberFormatException.
			if(preselectedElement != null && !preselectedElement.isEmpty())
			{
				preselectedRelation = new Relationship();
				preselectedRelation.setId(preselectedElement);
				if(preselectedElementType != null && !preselectedElementType.isEmpty())
				{
					preselectedRelation.setItemType(Integer.valueOf(preselectedElementType));
					preselectedRelation.setShowDialogForMissingRelation(true);
				}
			}

			mep.addRecordTab(	informationObjectId, element, preselectedRelation,
								state.isSearchRetention(), tabSession, exclusive, customDialogType,
								false, tabTask);
		}
		else if(HitlistResource.isDirectory(state.getHitlistResourceState()))
			DirectoryTab.showDirectory(informationObjectId);
		else if(state != null)
		{
			String docId = informationObjectId;
			// versionUsage 2 opens the current version and 3 the latest. Any other value, or an
			// empty id from the state, falls back to the id that was given.
			if(versionUsage == 2)
				docId = state.getDocumentState().getDocumentIdForCurrentVersion();
			else if(versionUsage == 3)
				docId = state.getDocumentState().getDocumentIdForLatestVersion();
			if(docId == null || "".equals(docId))
				docId = informationObjectId;

			final ResultComponent res = mep.getCache().getResultList(tabSession);
			final CubeViewerType viewerType = ResultComponentHelper.getViewerType(forcedViewerType,
					mapSubsession);
			// A result list with a preview gets the first chance to handle the object, and if it
			// does, no viewer is opened.
			if(res instanceof ResultComponentWithPreview
					&& ((ResultComponentWithPreview) res).executePreview(informationObjectId))
				return;

			final String viewerTypeNo = String.valueOf(viewerType.getValue());
			final boolean inNewWindow;
			// The window decision runs in this order: index-only never opens a window, then
			// embedding for a URL login, then external content always opens a window, and then the
			// view mode combined with CTRL.
			if(HitlistResource.isIndexOnly(state.getHitlistResourceState()))
				inNewWindow = false;
			else if(!HitlistResource.isExternal(state.getHitlistResourceState())
					&& !mep.isStandard() && isNotEmbeddedEvenOnce()
					&& (isShowDocument || isShowSearch))
			{
				inNewWindow = false;
				// When only content may be shown, or there is no valid view-mode URL parameter and
				// the user preference is "3", the document replaces the whole outer layout instead
				// of opening in a tab.
				if(PostLoginControler.isDocumentContentOnlyForced() || (!PostLoginControler
						.hasValidVMParamValue() && "3".equals(userPref
						.getDocViewInWindowMode())))
				{
					MainEntryPoint.get().getVerticalOuter().clear();
					final DocComponent docComp = createDocComponentForUrlAction(docId, forcedViewerType == null ? null
							: viewerTypeNo, state.isSearchRetention() ? 1 : 0, tabSession, DocComponent
							.isReadOnly(state.getHitlistResourceState()));
					docComp.setEmbedded(true);
					PostLoginControler.showDocComponentForUrlAction(docComp, MainEntryPoint.get());
					return;
				}
			}
			else if(HitlistResource.isExternal(state.getHitlistResourceState()))
				inNewWindow = true;
			// check view mode and ctrl for new window
			else if(basicViewMode.isNewWindow())
			{
				boolean actToTab = false;
				if(MainEntryPoint.get().getActionValue() != null)
					actToTab = (MainEntryPoint.get().getCache().getUserPreferences()
							.getInfoObjectFollowingTabViewModeId() == 1);
				// When an action value is present and the user prefers that following objects open
				// in tabs, CTRL requests a new window. Otherwise CTRL reverses the new-window mode
				// and keeps the document in a tab.
				inNewWindow = actToTab ? ctrlPressed : !ctrlPressed;
			}
			else
				inNewWindow = ctrlPressed;

			if(inNewWindow)
			{
				if(DocComponent.isContentLinkExternalDisplay(state.getContentLink()))
					openContentLink(state);
				else
					DocComponent.openInNewWindow(viewerType, displayAnnotations.isShowAnnotations(),
							DocComponent.isReadOnly(state.getHitlistResourceState()),
							informationObjectId, tabSession);
			}
			else
			{
				mep.getTabbedWorkSpace().setCtrlPressed(ctrlPressed);
				final DocumentViewerPropertyObject documentViewerTabPropertyObject = createDocumentViewerTabPropertyObject(
						state, docId, tabSession, forcedViewerType == null ? null : viewerTypeNo,
						isForceHighlightingActive, customDialogType);
				documentViewerTabPropertyObject.setTabAttachOrderNumber(tabTask);
				DocumentViewerTab.getDocumentViewerTab(mep.getTabbedWorkSpace(),
						documentViewerTabPropertyObject);
			}
		}
	}

	private static DocumentViewerPropertyObject createDocumentViewerTabPropertyObject(
			final InformationObjectInfo state, final String docId, final String maskTabSession,
			final String forcedViewerType, final boolean isHighlightActive,
			final String customDialogType)
	{
		final DocumentViewerPropertyObject result = new DocumentViewerPropertyObject();

		final List<String> swDocIds = new ArrayList<String>();
		swDocIds.add(docId);
		result.setDocIds(swDocIds);
		result.setMaskTabSession(maskTabSession);
		result.setRetentionQueryClass(state.isSearchRetention());
		result.setHitlistResourceState(state.getHitlistResourceState());
		result.setWikiDocument(state.isWikiDocument());
		result.setHighlightActive(isHighlightActive);
		if(forcedViewerType == null)
			result.setForcedViewerType(ResultComponentHelper.getViewerTypeFromUrl());
		else
			result.setForcedViewerType(forcedViewerType);
		// getContentLink() must not be null for documents, because both here and in
		// openContentLink it is dereferenced without a check.
		result.setContentLink(state.getContentLink().isContentLink());
		result.setCommentsOnly(state.isCommentsOnly());
		result.setCustomDialogType(customDialogType);
		return result;
	}

	/**
	 * Opens the given content link URL in a new window
	 * 
	 * @param state
	 *          The information object with the content link
	 */
	private static void openContentLink(final InformationObjectInfo state)
	{
		final InformationObjectContentLink contentLink = state.getContentLink();
		if(contentLink.isContentLink())
		{
			String url = contentLink.getContentLink();
			// A link without a scheme that is of URL type gets "//" in front, so "host/x" opens as
			// "//host/x" relative to the page's protocol instead of as a relative path.
			if(!url.contains("://"))
			{
				if(contentLink.isContentLinkTypeURL())
					url = "//" + url;
			}
			CubeTabPanelRoot.openWebCubeLinkInWindow(url);
		}
	}

	public static String getURLParameterHighlight(final boolean highlight)
	{
		// For example, true gives "&hl=1" and false gives "&hl=0". The result is meant to be
		// appended to an existing query string.
		return "&hl=" + (highlight ? "1" : "0");
	}

	/**
	 * This static flag is shared by all instances. It starts as true and is only ever set to
	 * false.
	 */
	private static boolean isMaybeDisplayDocByURL = true;
	protected SimplePanelWithCubeScrollHandler panel = new SimplePanelWithCubeScrollHandler();

	protected SmartResultGrid table;

	protected NavigationTabInfo toolbar;

	protected String tabSession = "";

	protected String subSessionName;

	protected CubeTabInfo info = null;

	/**
	 * Refreshes the navigation icons and the result toolbar.
	 */
	public void show()
	{
		showNavigationIcons();

		if(toolbar != null && toolbar.getInstance() instanceof ResultToolbar)
		{
			final ResultToolbar resToolbar = (ResultToolbar) toolbar.getInstance();
			// sets navigation counters
			resToolbar.refreshHitsCounter();

			// prepare follow search (If follow search is on or off).
			resToolbar.updateFollowSearch(getGridState());
		}
	}

	/**
	 * Clears the panel and shows the grid again.
	 */
	public void clear()
	{
		panel.clear();

		// table must already be set, or this throws a NullPointerException.
		table.setVisible(true);
	}

	/**
	 * @return The tab information.
	 */
	public CubeTabInfo getTabInfo()
	{
		return info;
	}

	protected void executeAction(final String action, final CrossVector<SmartGridElement> records)
	{
		// A null action is ignored. All other actions are applied to the given records as document
		// ids.
		if(action == null)
			return;

		executeActionforDocIds(action, records, false);
	}

	protected void openInformationObjects(	final CrossVector<SmartGridElement> records,
											final boolean isForceHighlightingActive,
											final boolean ctrlPressed)
	{
		boolean showDocsOverview = false;
		final CrossVector allDocs = new CrossVector();
		final CrossVector allSelected = new CrossVector();
		// Folders and tasks open right away, one per record. Other documents are collected, and a
		// single overview opens after the loop.
		for(int r = 0; r < records.size(); r++)
		{
			final SmartGridElement record = records.get(r);
			final String informationObjectId = record.getInformationObjectId();
			allSelected.add(informationObjectId);
			final int informationObjectType = record.getInformationObjectType();
			if(GuiObjectHelper.isFolder(informationObjectType))
			{
				final RecordObject recObj = new RecordObject();
				recObj.setRetentionQueryClass(isSearchRetention());
				recObj.setId(informationObjectId);
				recObj.setKeyChange(true);
				recObj.setName(Intl.getIntl().TXT_FOLDER());
				recObj.setParentTabSession(getTabSession());
				RecordTab.getRecordTab(recObj);
			}
			else if(GuiObjectHelper.isTask(informationObjectType))
			{
				final TaskOpenerObject openerObject = new TaskOpenerObject(	informationObjectId,
																																		getTabSession(),
																																		false);
				openerObject.setCtrlPressed(ctrlPressed);
				openerObject.setGridMapping(getResultListState());
				openerObject.setPreviewMode(true);
				TaskActionsHelper.openTask(openerObject);
			}
			else if(isIndexOnly(informationObjectId))
				openInformationObject(informationObjectId, tabSession, isForceHighlightingActive,
						CubeViewerType.DEFAULT, ctrlPressed, null, CubeDisplayAnnotationsOption.DEFAULT,
						null, 1);
			else
			{
				showDocsOverview = true;
				// A record sets showDocsOverview even when it is not a document in the grid, so
				// the overview can open with an empty list.
				if(table.isDocument(informationObjectId))
					allDocs.add(informationObjectId);
			}
		}

		if(showDocsOverview)
			openDocumentsOverview(	allDocs, tabSession, isForceHighlightingActive, ctrlPressed,
									CubeViewMode.DEFAULT, CubeViewerType.DEFAULT, null,
									CubeDisplayAnnotationsOption.DEFAULT);
	}
}
