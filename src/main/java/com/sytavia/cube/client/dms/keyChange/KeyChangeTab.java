/*
 * Drives a GWT tab for editing a document's index values: a mask form (MaskRenderer wrapped in
 * CubeMaskWidget) sits on the left of a horizontal split panel, and a DocComponent viewer is shown
 * on the right when the document may be displayed. The first onShow runs fillTab, which fetches a
 * KeyChangeView from the DMS service; fillTabServerCallBackImpl builds the renderer, and
 * onFirstShow then shows the viewer and the toolbar. Saving runs executeAction, the
 * comments-editor check, saveAction and updateKeyChange, then handleCallbackSaveActionOnSuccess
 * and onValidSaveAction. Closing runs through checkKeyChangeDirty, which may show a Yes/No/Cancel
 * dialog. The optional host fields documentViewer, workItemTab and taskTab change how the viewer
 * is built, where actions are routed and which ribbon is updated.
 */
package com.sytavia.cube.client.dms.keyChange;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.dms.document.SaveHandler;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.main.navigation.KeyChangeToolbar;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.client.objects.KeyChangeView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.JSConnectableViewer;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.ViewingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for Key Change mask
 * 
 */
public class KeyChangeTab extends CubeTab implements HasDocComponent, FeedsTab, HasMaskRenderer
{
	public static final String KEYCHANGE = "keychange";
	
	/**
	 * Describes the document and its flags; it is sent to getKeyChangeView and read by the
	 * read-only, retention and viewer checks. destroy sets it to null.
	 */
	private KeyChangeObject				keyChangeObject				= null;
	/**
	 * The left side holds the mask form and the right side holds the DocComponent; the right side
	 * is hidden until showDocComponent runs.
	 */
	private CubeHorizontalSplitPanel	panel						= new CubeHorizontalSplitPanel();
	/**
	 * Stays null until the first view is built; fillTab treats a non-null form as "view already
	 * loaded" and skips the server call.
	 */
	private CubeMaskWidget				keyChangeForm				= null;
	/**
	 * Created in the constructor; its instance is cast to KeyChangeToolbar by getKeyChangeToolbar.
	 */
	private NavigationTabInfo			toolbar						= null;
	private HorizontalPanel				searchResultPanel;

	/**
	 * The last KeyChangeView received, or null before the first load; isKeyChangeIconEnabled and
	 * the rollback in handleConfirmDialogOnNo read it.
	 */
	private KeyChangeView				view						= null;
	/**
	 * Created lazily by fillTab; it becomes null again when a task-tab load fails, and in destroy.
	 */
	private DocComponent				doc							= null;
	/**
	 * Set once fillTabServerCallBackImpl has run; onFirstShow and showNavigationIcons do nothing
	 * until it is true.
	 */
	private boolean						isCallbackBack				= false;
	/**
	 * Cleared by onFirstShow; updateDocument sets it again so that the next onShow reloads through
	 * fillTab.
	 */
	private boolean						isFirstShow					= true;

	private MaskRenderer				renderer;
	/**
	 * Host viewer when this tab is embedded in one; it must be set before the first show for
	 * createDocComponent to take its viewer type and sessions.
	 */
	private DocumentViewer				documentViewer				= null;
	private SaveHandler					savehandler					= new SaveHandler(this);
	private WorkitemTab					workItemTab;
	private TaskTab						taskTab;
	/**
	 * Set only by executeOnShowFromModalDialog, which builds the mask without going through
	 * onFirstShow.
	 */
	private boolean						isMaskOnlyLoaded			= false;

	public KeyChangeTab(KeyChangeObject keyChangeObject)
	{
		this.keyChangeObject = keyChangeObject;
		// Fixing the issue with sizes related to js.scroll in FF/Edge screen
		// resizing when iframe is not properly loaded
		panel.setResizeHandler(MainEntryPoint.get());
		// getToolbarInstance is overridable and is called here during construction, so a subclass
		// override runs before the subclass's own fields are initialised.
		toolbar = getToolbarInstance();
		panel.setWidth("100%");
		setWidget(panel);
	}

	public static void showKeyChangeTab(final String docId, final String tabSession, final boolean retention,
			final boolean readonly, final boolean showDocument)
	{
		// No KeyChangeObject or tab is created unless the ABAC rights check for the document
		// succeeds. On success the tab is added to the main tabbed workspace.
		Settings.getDMSService().checkABACRights(docId, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession,
				DragItemType.DOCUMENT, new CubeAsyncCallback<Void>()
				{
					@Override
					public void onSuccess(Void result)
					{
						KeyChangeObject keyChangeObj = new KeyChangeObject();
						keyChangeObj.setId(docId);
						keyChangeObj.setReadOnly(readonly);
						keyChangeObj.setRetentionQueryClass(retention);
						keyChangeObj.setShowDocument(showDocument);
						keyChangeObj.setTabSession(tabSession);
						keyChangeObj.setName(Intl.getIntl().TXT_TITLE_KEYCHANGE());
						getKeyChangeTab(MainEntryPoint.get().getTabbedWorkSpace(), keyChangeObj, "tabKeychange");
					}
				});
	}

	@Override
	public void execute(String action)
	{
		// Every ribbon or toolbar action enters through here; executeAction does the routing.
		executeAction(action);
	}

	/**
	 * Returns true, if the SaveButton in Toolbar should be enabled.
	 * 
	 * @return
	 */
	public boolean isKeyChangeIconEnabled()
	{
		// Returns false until a view has been loaded. Example: not read-only, not a retention
		// class, view loaded and document not frozen gives true; any frozen document gives false.
		return !keyChangeObject.isReadOnly() && !keyChangeObject.isRetentionQueryClass()
				&& (view != null) && !view.isDocumentFrozen();
	}

	public void onTabClose(ExecuteHandler executeCloseHandler)
	{
		// isClosingTab is true here, so answering No in the dialog skips the mask rollback,
		// because the tab is going away anyway.
		checkKeyChangeDirty(executeCloseHandler, true);
	}

	public void checkKeyChangeDirty(ExecuteHandler executeHandler, boolean isClosingTab)
	{
		// Three ways to learn the dirty state, and all of them end in the private overload. The
		// first asks the viewer to run a server-side check. The second asks the DMS service,
		// unless ContentCleanUpController says to skip server calls. The third assumes nothing
		// outside the mask is dirty.
		if ((doc != null) && doc.isShowDocument() && doc.isServerDirtyCheckNeeded())
		{
			doc.executeServerDirtyCheck(new ViewerCallback<Boolean>(false, doc.getViewerWrapper().getTicketId(), doc
					.getViewerWrapper())
			{
				@Override
				public void onSucceeded(Boolean result)
				{
					// The single viewer result is passed both as viewerDirty and as serverDirty.
					checkKeyChangeDirty(executeHandler, isClosingTab, result, result);
				}

				@Override
				public void onFailure(Throwable caught)
				{
					// On failure the owning tab is brought forward and the error is shown;
					// executeHandler is not run, so the pending close or action does not go ahead.
					ContentCleanUpController.selectReferencedTab(doc);
					MainEntryPoint.showException(caught);
				}
			});
		}
		else if (!ContentCleanUpController.isSeverCallsSkipped() && (doc != null) && doc.isShowDocument())
		{
			Settings.getDMSService().isDocumentDirty(doc.getDocId(), doc.getParentTabSession(), doc.getViewerTabSession(), doc
					.getTabSession(), doc.getSubSession(), new CubeAsyncCallback<Boolean>()
			{
				@Override
				public void onSuccess(Boolean result)
				{
					// The DMS check reports only server state, so viewerDirty is false on this
					// path.
					checkKeyChangeDirty(executeHandler, isClosingTab, false, result);
				}

				@Override
				public void onFailure(Throwable caught)
				{
					ContentCleanUpController.selectReferencedTab(doc);
					MainEntryPoint.showException(caught);
				}
			});
		}
		else
		{
			checkKeyChangeDirty(executeHandler, isClosingTab, false, false);
		}
	}

	@SuppressWarnings("unchecked")
	private void checkKeyChangeDirty(final ExecuteHandler executeHandler, final boolean isClosingTab,
			final boolean viewerDirty, final boolean serverDirty)
	{
		// A null handler means there is nothing to continue with, so no dialog is shown either.
		if (executeHandler == null)
		{
			return;
		}

		boolean isMaskDirty = (renderer != null) && renderer.isDirty();
		// When the mask is dirty and this controller call returns true, the method returns without
		// a dialog and without running the handler.
		if (isMaskDirty && ContentCleanUpController.forceWindowCloseConfirmMessage())
		{
			return;
		}

		// Any one dirty source is enough to ask. For example, a clean mask with serverDirty true
		// still shows the dialog.
		if (viewerDirty || isMaskDirty || serverDirty)
		{
			final ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl()
					.TXT_KEYCHANGE_CLOSE_TAB())
			{
				@Override
				public void onConfirm()
				{
					hide();
					// Yes saves and passes viewerDirty on, so saveAction can decide whether to
					// save the viewer first. The handler runs only after a successful save.
					saveAction(executeHandler, viewerDirty);
				}

				@Override
				public void onNo()
				{
					hide();
					handleConfirmDialogOnNo(executeHandler, isClosingTab, viewerDirty, serverDirty);
				}

				@Override
				public void onCancel()
				{
					super.onCancel();
					if (executeHandler != null)
					{
						executeHandler.executeOnCancel();
					}
				}
			};

			// Brings the hosting tab forward so the dialog appears over its owner. A work item
			// takes priority over a task, and a task over the document viewer.
			if (workItemTab != null)
			{
				ContentCleanUpController.selectReferencedTab(workItemTab);
			}
			else if (taskTab != null)
			{
				ContentCleanUpController.selectReferencedTab(taskTab);
			}
			else
			{
				ContentCleanUpController.selectReferencedTab(documentViewer);
			}

			dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
			dialog.center();
		}
		else
		{
			executeHandler.execute();
		}
	}

	@SuppressWarnings("unchecked")
	protected void handleConfirmDialogOnNo(final ExecuteHandler executeHandler, final boolean isClosingTab,
			final boolean viewerDirty, final boolean serverDirty)
	{
		// rollback mask only if it is not closing action
		if (!isClosingTab && (renderer != null) && (view != null)
				&& (view.getControlsTransferObject() != null))
		{
			renderer.update(view.getControlsTransferObject(), "");
		}

		// If there is no viewer instance, simply execute handler
		if ((!viewerDirty && !serverDirty) || (doc == null))
		{
			executeHandler.execute();
		}
		else
		{
			doc.rollbackViewer(executeHandler, false);
		}
	}

	private void fillTab()
	{
		// The DocComponent is built only once per tab. Its parent source tab is the task tab, then
		// the viewer's main tab, then this tab itself. A task host also moves ribbon elements to
		// the TASK location.
		if (doc == null)
		{
			createDocComponent();
			if (taskTab != null)
			{
				doc.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.TASK);
				doc.setParentSourceTab(taskTab);
			}
			else if (documentViewer != null)
			{
				doc.setParentSourceTab(documentViewer.getMainTab());
			}
			else
			{
				doc.setParentSourceTab(this);
			}
			doc.setSaveHandler(savehandler);
		}
		AsyncCallback<KeyChangeView> callback = new AsyncCallback<KeyChangeView>()
		{
			@Override
			public void onSuccess(KeyChangeView result)
			{
				if (result != null)
				{
					fillTabServerCallBackImpl(result);
				}
			}

			@Override
			public void onFailure(Throwable caught)
			{
				MainEntryPoint.hidePleaseWait();
				if (taskTab != null)
				{
					doc = null;
					taskTab.getTaskRibbon().changeState(15);
				}
				panel.hideRightWidget();
				MainEntryPoint.showException(caught);
			}
		};

		// The information object is requested only when the tab is not embedded in a document
		// viewer.
		if (documentViewer == null)
		{
			keyChangeObject.setFillInformationObject(true);
		}

		// The first load fetches from the server; later loads, once the form exists, reuse the
		// cached view synchronously.
		if (keyChangeForm == null)
		{
			Settings.getDMSService().getKeyChangeView(keyChangeObject, MainEntryPoint.get().getCache()
					.getSubSessionName(getTabSessionName()), getTabSessionName(), callback);
		}
		else
		{
			fillTabServerCallBackImpl(view);
		}

		TabWidget tw = getTabWidget();
		// Replaces the tab widget's close behaviour so that closing first passes through the dirty
		// check; the real close runs only when onTabClose runs the handler.
		tw.setExecuteCloseHandler(new TabWidgetCloseListener(tw)
		{
			@Override
			public void execute()
			{
				onTabClose(new ExecuteHandler()
				{
					@Override
					public void execute()
					{
						executeSuper();
					}
				});
			}

			public void executeSuper()
			{
				// super here is TabWidgetCloseListener.execute, the close that was bypassed above.
				super.execute();
				MainEntryPoint.hidePleaseWait();
			}
		});
	}

	protected void fillTabServerCallBackImpl(KeyChangeView result)
	{
		// view must be stored before updateTitle and the renderer creation, because both read it.
		this.view = result;

		updateTitle();
		getKeyChangeToolbar().loadIcons();

		if (keyChangeForm == null)
		{
			// The renderer and form are built only once; later calls reuse keyChangeForm and only
			// place it back into the panel.
			renderer = createMaskRenderer(this.view.getControlsTransferObject(), getTabSessionName());
			renderer.setScriptActionHandler(new MaskScriptingActionHandler()
			{
				// A scripting action that asks to close the tab is mapped to closeMe.
				@Override
				public void closeTab()
				{
					closeMe();
				}
			});
			keyChangeForm = new CubeMaskWidget(renderer, keyChangeObject);
		}
		panel.setLeftWidget(keyChangeForm);
		// The viewer side is hidden here; onFirstShow shows it again through showDocComponent when
		// isShowDocument allows it.
		panel.hideRightWidget();

		// Must be set before onFirstShow, which returns without doing anything while it is false.
		isCallbackBack = true;

		onFirstShow();

		// Enable quick access toolbar when not hosted in a document viewer
		if ((isMainTab() || (workItemTab != null) || (taskTab != null)) && (documentViewer == null))
		{
			enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.KEYCHANGE);
		}

		MainEntryPoint.hidePleaseWait();
	}

	protected MaskRenderer createMaskRenderer(ControlsTransferObject controlsObj, String tabSession)
	{
		// Overridable factory; both load paths, fillTabServerCallBackImpl and
		// executeOnShowFromModalDialog, create their renderer through it.
		return new MaskRenderer(controlsObj, tabSession, new WhiteSpaceConfiguration(true, false));
	}

	/**
	 * Factory method for creating a key change tab and populate it with the data specified in the given object.
	 * 
	 * @param keyChangeObject
	 * @return
	 */
	public static KeyChangeTab getKeyChangeTab(CubeTabPanelData parentTabPanelData,
			KeyChangeObject keyChangeObject, String tabType)
	{
		// Builds the tab, creates its TabWidget from the object's name, close-button flag and
		// widget id, and adds both to the given panel data.
		KeyChangeTab tab = new KeyChangeTab(keyChangeObject);
		// also create TabWidget
		TabWidget tw = new TabWidget(keyChangeObject.getName(), tab, keyChangeObject.isAddCloseButton(),
				keyChangeObject.getTabWidgetId(), tabType);
		parentTabPanelData.add(tab, tw);
		return tab;
	}

	/**
	 * Creates a key change tab with its TabWidget without adding it to a tab panel.
	 * 
	 * @param keyChangeObject
	 * @param tabType
	 * @return
	 */
	public static KeyChangeTab getKeyChangeTab(KeyChangeObject keyChangeObject, String tabType)
	{
		// Same as the factory above, but nothing is added to a tab panel; the caller decides where
		// the tab goes.
		KeyChangeTab tab = new KeyChangeTab(keyChangeObject);
		// also create TabWidget
		new TabWidget(keyChangeObject.getName(), tab, keyChangeObject.isAddCloseButton(),
				keyChangeObject.getTabWidgetId(), tabType);
		return tab;
	}

	/**
	 * @param isRetentionQuery
	 * @param checkForNewerVersion
	 *            check or new versions
	 * @param showDocument
	 *            show the viewer
	 * @param parentTabSession
	 *            tab session to the parent element. if there is a reference available
	 * @param openerListTabSession
	 *            tab session to dms result list. if there is a reference available. otherwise use empty string
	 * @param customDialogType
	 *            a dialog type such as ArchiveCase
	 * @return
	 */
	public static CubeTab getKeyChangeTab(boolean isRetentionQuery, boolean checkForNewerVersion,
			boolean showDocument, String parentTabSession, String openerListTabSession,
			String customDialogType, DocumentStateProperties docProperties)
	{
		CubeTab resultTab = null;
		String docId = docProperties.getDocId();
		// A folder opens a RecordTab marked for key change and shown locked, instead of a
		// KeyChangeTab.
		if (docProperties.isFolder())
		{
			RecordObject recordObj = new RecordObject();
			recordObj.setRetentionQueryClass(isRetentionQuery);
			recordObj.setId(docId);
			recordObj.setKeyChange(true);
			recordObj.setShowFolderLocked(true);
			recordObj.setName(Intl.getIntl().TXT_FOLDER());
			recordObj.setParentTabSession(parentTabSession);
			recordObj.setCustomDialogType(customDialogType);
			resultTab = RecordTab.createRecordTab(recordObj);
		}
		else
		{
			KeyChangeObject keyChangeObject = new KeyChangeObject();
			keyChangeObject.setRetentionQueryClass(isRetentionQuery);
			if (isRetentionQuery)
			{
				// Retention queries get widget id 63; showNavigationIcons compares against this id
				// when choosing the document viewer ribbon state.
				keyChangeObject.setTabWidgetId(63);
			}
			keyChangeObject.setId(docId);
			keyChangeObject.setCheckForNewVersionOnShow(checkForNewerVersion);
			keyChangeObject.setName(Intl.getIntl().TXT_TITLE_KEYCHANGE());
			keyChangeObject.setShowDocument(showDocument);
			keyChangeObject.setParentTabSession(parentTabSession);
			keyChangeObject.setOpenerListTabSession(openerListTabSession);
			keyChangeObject.setIndexOnly(docProperties.isIndexOnly());
			keyChangeObject.setWikiDocument(docProperties.isWikiDocument());
			keyChangeObject.setReadOnly(docProperties.isReadOnly());
			keyChangeObject.setContentLink(docProperties.isContentLink());
			keyChangeObject.setCommentsOnly(docProperties.isCommentsOnly());
			keyChangeObject.setCustomDialogType(customDialogType);
			KeyChangeTab keyChangeTab = new KeyChangeTab(keyChangeObject);
			// This TabWidget constructor is not given the close-button flag, unlike the one in the
			// two factories above.
			new TabWidget(keyChangeObject.getName(), keyChangeTab, keyChangeObject.getTabWidgetId(), "tabKeychange");
			resultTab = keyChangeTab;
		}
		return resultTab;
	}

	private void executeAction(String action)
	{
		if (action == null)
		{
			return;
		}
		// "Save" and "saveDocument" are compared ignoring case. When a viewer component exists,
		// its comments editor is checked and saved first, and the mask save follows in the
		// callback.
		if ("Save".equalsIgnoreCase(action)
				|| "saveDocument".equalsIgnoreCase(action))
		{
			if (doc != null)
			{
				doc.checkAndSaveCommentsEditor(new ExecuteHandler()
				{
					@Override
					public void execute()
					{
						handleExecuteOnCheckAndSaveCommentsEditor();
					}
				});
			}
			else
			{
				handleExecuteOnCheckAndSaveCommentsEditor();
			}
		}
		else
		{
			if (documentViewer != null)
			{
				executeActionWithDocumentViewer(action);
			}
		}
		// Every non-null action, save included, also goes through either the task-tab route or
		// super.execute after the branch above.
		if (taskTab != null)
		{
			executeActionWithTaskTab(action);
		}
		else
		{
			super.execute(action);
		}
	}

	private void executeActionWithDocumentViewer(String action)
	{
		// Compared with case, unlike the save aliases. Only "closetab" stays with this tab; every
		// other action is forwarded to the host viewer's ribbon.
		if (action.equals("closetab"))
		{
			super.execute(action);
		}
		else
		{
			Navigation.callRibbonFunction(documentViewer.getNavigationTabInfo().getInstance(), action, true);
		}
	}

	private void executeActionWithTaskTab(String action)
	{
		if (action.equals("closetab"))
		{
			super.execute(action);
		}
		else if (doc != null)
		{
			Navigation.callRibbonFunction(doc.getNavigationTabInfo().getInstance(), action, true);
		}
	}

	protected void handleExecuteOnCheckAndSaveCommentsEditor()
	{
		// When editing is allowed, the mask is saved, together with the viewer if it is an HTML5
		// viewer for a document that is not wiki, index-only or content link. Otherwise only the
		// viewer is saved: after asking the viewing service when a ticket exists, or
		// unconditionally when the document is merely shown.
		if (isKeyChangeIconEnabled())
		{
			boolean isSaveNeeded = view.isShowViewer() && (doc != null) && doc.isHTML5Viewer()
					&& (!doc.isWikiDocument()) && !doc.isIndexOnly() && !doc.isContentLink();
			// A null handler means nothing runs after the save; isSaveNeeded becomes saveAction's
			// viewerDirty.
			saveAction(null, isSaveNeeded);
		}
		else if (doc != null && doc.isShowDocument() && doc.isHTML5Viewer()
				&& doc.getViewerWrapper().getTicketId() != null)
		{
			ViewingService.Instance.getInstance().isDirty(
					doc.getViewerWrapper().getTicketId(),
					new ViewerCallback<Boolean>(false, doc.getViewerWrapper().getTicketId(), doc
							.getViewerWrapper())
					{
						@Override
						public void onSucceeded(Boolean result)
						{
							if (result)
							{
								doc.saveDocumentViewerOnly();
							}
						}

						@Override
						public void onFailure(Throwable caught)
						{
							MainEntryPoint.showException(caught);
						}
					});

		}
		else if (doc != null && doc.isShowDocument())
		{
			doc.saveDocumentViewerOnly();
		}
	}

	private void saveAction(final ExecuteHandler executeHandler, final boolean viewerDirty)
	{
		// The save goes ahead only when the form holds a MaskRenderer and its mask is a
		// KeyChangeObject.
		MainEntryPoint.showPleaseWait(0);
		final CubeMaskWidget maskWidget = getSearchMaskWidget();
		if ((maskWidget != null) && (maskWidget.getWidget() instanceof MaskRenderer))
		{
			final MaskRenderer maskRenderer = (MaskRenderer) maskWidget.getWidget();
			// store() commits the edited inputs to the renderer before getSubmitValueMap reads
			// them.
			maskRenderer.store();

			final CubeAsyncCallback<KeyChangeView> callback = new CubeAsyncCallback<KeyChangeView>()
			{
				@Override
				public void onSuccess(KeyChangeView result)
				{
					// The lambda is the after-scripting handler: once a scripting action succeeds,
					// the whole save runs again with the same arguments.
					handleCallbackSaveActionOnSuccess(result, executeHandler, viewerDirty, maskRenderer,
							// on success of successfully executed Scripting after action, perform save action
							aoParamOnAfterScripting -> KeyChangeTab.this.saveAction(executeHandler, viewerDirty));
				}

				/**
				 * In case of Concurrency, present common screen
				 */
				@Override
				public void onFailure(Throwable caught)
				{
					if (caught instanceof RPCException)
					{
						MainEntryPoint.hidePleaseWait();
						// Error code 10 with an HTML5 viewer leads to the refresh dialog; every
						// other failure goes to the default CubeAsyncCallback handling.
						if (((RPCException) caught).getErrorCode() == 10)
						{
							if ((doc != null) && doc.isHTML5Viewer())
							{
								createConfirmDialogOnFailureOnSave();
								return;
							}
						}
					}
					super.onFailure(caught);
				}
			};

			if (maskWidget.getMask() instanceof KeyChangeObject)
			{
				// When the viewer is dirty and the viewer's document id differs from this key
				// change's id, the viewer instance is saved on the server first, and
				// updateKeyChange runs only after that save succeeds.
				if (viewerDirty
						&& !((doc != null) && doc.getDocId().equals(getKeyChangeObject().getDocId())))
				{
					if (doc != null)
					{
						//viewer instance saved on client side; document not saved on server
						//save the viewer in server
						ViewingService.Instance.getInstance().save(doc.getViewerWrapper().getTicketId(),
								getTabSessionName(), subSessionName, new ViewerCallback<SaveReturnObject>(false, doc.getViewerWrapper().getTicketId(), doc.getViewerWrapper())
								{
									//after save of the viewer instance
									@Override
									public void onSucceeded(SaveReturnObject result)
									{
										//save the changes of the mask
										Settings.getDMSService().updateKeyChange(maskRenderer.getSubmitValueMap(), MainEntryPoint
												.get().getCache().getSubSessionName(getTabSessionName()),
												getTabSessionName(), keyChangeObject.getParentTabSession(), doc != null && doc.isHTML5Viewer(),
												(CubeAsyncCallback)callback);

									}
									
									@Override
									public void onFailure(Throwable caught)
									{
										// Uses the same error-code-10 refresh dialog as the mask
										// save callback, but without checking the viewer type.
										if (caught instanceof RPCException
												&& ((RPCException) caught).getErrorCode() == 10)
										{
											createConfirmDialogOnFailureOnSave();
											return;
										}
										super.onFailure(caught);
									}
								});
					}
				}
				else
				{
					// The last flag here also requires the document to be shown, while the path
					// after a viewer save checks only isHTML5Viewer.
					Settings.getDMSService().updateKeyChange(maskRenderer.getSubmitValueMap(), MainEntryPoint.get().getCache()
							.getSubSessionName(getTabSessionName()), getTabSessionName(), keyChangeObject.getParentTabSession(), doc != null
							&& doc.isShowDocument() 
							&& doc.isHTML5Viewer(), callback);
				}
			}
		}
	}

	/**
	 * inheritable method, which handles on success callback for save action To be handled in modal dialog specific
	 * classes
	 */
	protected void handleCallbackSaveActionOnSuccess(KeyChangeView result, ExecuteHandler executeHandler,
			boolean viewerDirty, MaskRenderer maskRenderer,
			CustomRibbonActionHandler.AfterExecutionHandlerScripting afterScriptingHandler)
	{
		if (result != null)
		{
			// The viewer for the ticket is updated only when it had unsaved changes and is still
			// shown.
			if ((doc != null) && doc.isShowDocument() && (doc.getViewerWrapper() != null)
					&& (doc.getViewerWrapper().getTicketId() != null) && viewerDirty)
			{
				JSConnectableViewer.updateViewer(doc.getViewerWrapper().getTicketId(),
						-2, -2, -2);
			}

			MainEntryPoint.hidePleaseWait();
			// In order to handle case of initialization of anonymous keychange view object
			KeyChangeView finalKCViewVersion = result;
			// Validation errors end the save: they are shown as a toast on the renderer, and
			// onValidSaveAction and the handler do not run.
			if (!finalKCViewVersion.getErrors().getValidationErrors().isEmpty())
			{
				getMaskRenderer().showValidationErrorToast(
						Intl.getIntl().TXT_INVALID_VALUE_KEYCHANGE(),
						finalKCViewVersion.getErrors().getValidationErrors());
			}
			else
			{
				onValidSaveAction(maskRenderer, result, executeHandler, afterScriptingHandler);
			}
		}
	}

	protected void createConfirmDialogOnFailureOnSave()
	{
		ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_ERROR(), Intl.getIntl()
				.TXT_DOCUMENT_CHANGED_REFRESH())
		{
			@Override
			public void onConfirm()
			{
				// Confirming reloads the viewer so it shows the current server version of the
				// document.
				if (doc != null)
				{
					doc.getViewerWrapper().reload();
				}
			}
		};
		dialog.center();
		dialog.show();
	}

	protected void onValidSaveAction(MaskRenderer maskRenderer, KeyChangeView result,
			ExecuteHandler executeHandler,
			CustomRibbonActionHandler.AfterExecutionHandlerScripting afterScriptingHandler)
	{
		// Overridable step between a valid save and onValidSaveActionImpl.
		onValidSaveActionImpl(maskRenderer, result, executeHandler, afterScriptingHandler);
	}

	protected void onValidSaveActionImpl(MaskRenderer maskRenderer, KeyChangeView result,
			ExecuteHandler executeHandler,
			CustomRibbonActionHandler.AfterExecutionHandlerScripting afterScriptingHandler)
	{
		final ScriptingActionObject scriptingActionObject = result.getScriptAction();
		// gets case of validation error, lock error
		if (CustomRibbonActionHandler.isStopFurtherAction(result))
		{
			executeScriptAction(scriptingActionObject,null, afterScriptingHandler);
			// do not go further
			return;
		}
		// If new value is OK, refresh the column, otherwise it isn't recognized
		// in the table.
		GridHelper.refreshInformationTransferObjectsForGridRow(getKeyChangeObject().getOpenerListTabSession(),
				getKeyChangeObject().getDocId());
		// Execute scripting on successful save action
		executeScriptAction(scriptingActionObject,null, afterScriptingHandler);
		// Execute Scripting Action close tab
		if (isCloseTabScriptingAction(scriptingActionObject))
		{
			// The close handler is removed so that closing after a close-tab script does not go
			// through the dirty check again. The viewer also drops its link to this tab.
			getTabWidget().setExecuteCloseHandler(null);
			if (documentViewer != null)
			{
				documentViewer.setKeyChangeTab(null);
			}
		}
		else
		{
			if ((workItemTab != null) || (taskTab != null))
			{
				// Only work item and task hosts keep the saved controls in view, so a later
				// rollback in handleConfirmDialogOnNo restores the saved values rather than the
				// loaded ones.
				view.setControlsTransferObject(result.getControlsTransferObject());
			}
			// In case of the dmsView, update fields.
			maskRenderer.updateOnSaveAction(result.getControlsTransferObject());
			if (doc != null)
			{
				if (doc.getFeedsPanel() != null)
				{
					FeedsController.fullUpdateComments(doc.getDocId());
				}
				// Ratings are refreshed for every save that has a viewer component; comments are
				// refreshed only when a feeds panel exists.
				RatingsController.fullUpdateAllRatingWindows(doc.getDocId());
			}
			// Execute autoclose from settings
			if (isCloseTabAfterSave())
			{
				closeMe();
			}
		}

		// Runs after either branch; it is null when the save was started from the toolbar.
		if (executeHandler != null)
		{
			executeHandler.executeHandler();
		}
	}

	private boolean isCloseTabAfterSave()
	{
		// Automatic closing needs a main tab and a user preference value of 1.
		return this.isMainTab()
				&& (MainEntryPoint.get().getCache().getUserPreferences(subSessionName)
						.getCloseKeyChangeTabOnSave() == 1);
	}

	private boolean isCloseTabScriptingAction(final ScriptingActionObject scriptingActionObject)
	{
		// Each link in the chain is null-checked, and only a main tab honours the close request.
		return scriptingActionObject != null && scriptingActionObject.getScriptingActionView() != null
				&& scriptingActionObject.getScriptingActionView().isCloseTab() && this.isMainTab();
	}

	private void showDocComponent()
	{
		panel.showLeftAndRightWidget();
		panel.setRightWidget(doc);
		doc.onShow();
		// The split position is the mask's maximum width plus 25 pixels. Example: 400 + 25 gives
		// "425px"; the integer sum is taken before the concatenation. renderer must already exist.
		this.panel.setSplitPosition((renderer.getMaxWidth()) + 25 + "px");
	}

	@Override
	public void showNavigationIcons()
	{
		// Nothing happens until the first view has loaded. A main tab replaces the navigation with
		// its own toolbar; a tab that is not a main tab uses the default when it has no viewer,
		// and otherwise sets the viewer's ribbon state and reshows it.
		if (isCallbackBack)
		{
			// Add the local toolbar instance to main navigation
			if (isMainTab())
			{
				getNavigation().clearAndAddNavigationTab(toolbar);
			}
			else
			{
				//We are in the doc viewer mode.
				//In order to update the keychange ribbon, the call is to the DocViewer to update its ribbon showing the
				//correct keychange buttons state which depends on which was the tabwidget that opened it such as
				//Record, Inbox, Retention management, or other...
				if (documentViewer == null)
				{
					super.showNavigationIcons();
				}
				else
				{
					// Ids 47 and 63 choose ribbon states 8 and 9; any other id, or a null object,
					// chooses 3.
					if ((keyChangeObject != null) && (keyChangeObject.getTabWidgetId() == 47))
					{
						//In the audit trail
						this.documentViewer.getDocumentViewerRibbon().changeState(8);
					}
					else if ((keyChangeObject != null)
							&& (keyChangeObject.getTabWidgetId() == 63))
					{
						//In Retency management
						this.documentViewer.getDocumentViewerRibbon().changeState(9);
					}
					else
					{
						//Other scenarios
						this.documentViewer.getDocumentViewerRibbon().changeState(3);
					}
					// Reload the docviewer that has been fully closed
					documentViewer.onShowDocumentViewer();
				}
			}

		}
	}

	private void createDocComponent()
	{
		// Defaults apply to a standalone tab: no forced viewer type, this tab's session for the
		// viewer, and an empty parent session. A document viewer host overrides all three. A work
		// item id is used only when there is no viewer host.
		String forcedViewerType = null;
		String workItemId = null;
		String viewerTabSession = getTabSessionName();
		String parentTabSession = "";
		if (documentViewer != null)
		{
			forcedViewerType = documentViewer.getViewerType();
			viewerTabSession = documentViewer.getTabSession();
			parentTabSession = documentViewer.getMaskTabSession();
		}
		else if (workItemTab != null)
		{
			workItemId = workItemTab.getWorkItemId();
		}

		DocComponentPropertyObject docProperty = new DocComponentPropertyObject();
		List<String> ids = new ArrayList<String>();
		ids.add(this.keyChangeObject.getId());
		docProperty.setDocIds(ids);
		docProperty.setForcedViewerType(forcedViewerType);
		// Retention classes are sent as 1 and all others as 0.
		docProperty.setRmdb(keyChangeObject.isRetentionQueryClass() ? 1 : 0);
		docProperty.setCheckForNewVersion(keyChangeObject.ifCheckForNewVersionOnShow());
		docProperty.setTabSession(getTabSessionName());
		docProperty.setHighlightActive(false);
		docProperty.setReadOnlyMode(keyChangeObject.isViewerReadOnly());
		docProperty.setShowAnnotation(true);
		docProperty.setViewerTabSession(viewerTabSession);
		docProperty.setWorkItemId(workItemId);
		docProperty.setIndexOnly(keyChangeObject.isIndexOnly());
		docProperty.setWikiDocument(keyChangeObject.isWikiDocument());
		docProperty.setContentLink(keyChangeObject.isContentLink());
		docProperty.setCommentsOnly(keyChangeObject.isCommentsOnly());
		docProperty.setParentTabSession(parentTabSession);
		this.doc = new DocComponent(docProperty);
	}

	private void onFirstShow()
	{
		// Runs once for each load; it needs keyChangeForm and doc, which fillTab and its callback
		// have created by this point.
		if (isCallbackBack && isFirstShow)
		{
			keyChangeForm.fireOnShow();

			if (isShowDocument())
			{
				showDocComponent();
				// The viewer component records whether it is shown; checkKeyChangeDirty and the
				// save paths read this flag through isShowDocument.
				doc.setShowDocument(true);
			}
			else
			{
				doc.setShowDocument(false);
			}
			showNavigationIcons();
			isFirstShow = false;
		}
	}

	private boolean isShowDocument()
	{
		// In archive document version, hide the viewer for index only document.
		boolean viewerSupportAllowed = ((view != null) && (!view.isIndexOnly() || keyChangeObject
				.isCommentsOnly()) && view.isShowViewer());
		boolean viewerPermissionAllowed = !keyChangeObject.isWikiDocument() && keyChangeObject.isShowDocument();
		return viewerSupportAllowed && viewerPermissionAllowed;
	}

	@Override
	public void onShow()
	{
		// The first show, or the first after updateDocument, loads everything. Later shows only
		// reshow the viewer host and restore the split position.
		if (isFirstShow)
		{
			MainEntryPoint.showPleaseWait(0);
			fillTab();
		}
		else
		{
			if (documentViewer != null)
			{
				documentViewer.onShowDocumentViewer();
			}
			if ((doc != null) && doc.isAttached())
			{
				// If no viewer present and only splitter, do not set maxWidth
				if (!panel.isSplitterCollapsed())
				{
					this.panel.setSplitPosition((renderer.getMaxWidth() + 25) + "px");
				}
				doc.onShow();
			}
			else
			{
				// The splitter has left widget width equals to left widget required width.
				// In archive version the right widget has height=0.
				this.panel.setSplitPosition("100%");
			}
		}
		super.onShow();
		// On the first show the form may still be null while the server call is pending, and then
		// this reshow is skipped.
		CubeMaskWidget widget = getSearchMaskWidget();
		if ((widget != null) && (widget.getWidget() instanceof MaskRenderer))
		{
			((MaskRenderer) widget.getWidget()).fireOnShow();
		}
	}

	@Override
	public CubeTabInfo getTabInfo()
	{
		// The tab's name, the toolbar's type, the document id and the toolbar itself make up the
		// tab info.
		return CubeTabInfo.create(keyChangeObject.getName(), toolbar.getType(), keyChangeObject.getId(), toolbar);
	}

	public HorizontalPanel getSearchResultPanel()
	{
		return searchResultPanel;
	}

	@Override
	public void clear()
	{
		// The viewer component is cleared before the base class clears the tab.
		if (doc != null)
		{
			doc.clear();
		}
		super.clear();
	}

	public KeyChangeToolbar getKeyChangeToolbar()
	{
		// Assumes getToolbarInstance produced a KeyChangeToolbar instance.
		return (KeyChangeToolbar) toolbar.getInstance();
	}

	/**
	 * Executes the given scripting action on the loaded view.
	 * 
	 * @param sao
	 *            the object representing the action to execute
	 * @param afterScriptingActionHandler
	 */
	private void executeScriptAction(ScriptingActionObject sao, 
			CustomRibbonActionHandler.AfterExecutionHandlerScripting afterScriptingActionHandler ,
			CustomRibbonActionHandler.AfterExecutionHandlerScripting afterScriptingHandler)
	{
		// Does nothing before a renderer exists. The callers in this class always pass null as the
		// first handler.
		if (renderer != null)
		{
			renderer.executeScriptingAction(sao, this.getToolbarInstance().getInstance(), afterScriptingActionHandler,
					afterScriptingHandler);
		}
	}

	public WorkitemTab getWorkItemTab()
	{
		return workItemTab;
	}

	public void setWorkItemTab(WorkitemTab workItemTab)
	{
		this.workItemTab = workItemTab;
	}

	public TaskTab getTaskTab()
	{
		return taskTab;
	}

	public void setTaskTab(TaskTab taskTab)
	{
		this.taskTab = taskTab;
	}

	/**
	 * Re-shows the document.
	 */
	public void reShowDocument()
	{
		// Only reshows an existing viewer component; it does not load one.
		if (doc != null)
		{
			doc.onShow();
		}
	}

	@Override
	public DocComponent getDocComponent()
	{
		return this.doc;
	}

	public DocumentViewer getDocumentViewer()
	{
		return documentViewer;
	}

	protected NavigationTabInfo getToolbarInstance()
	{
		// Called from the constructor; overrides must not depend on fields of their own class
		// being initialised.
		return KeyChangeToolbar.init(this);
	}

	public KeyChangeObject getKeyChangeObject()
	{
		return this.keyChangeObject;
	}

	public void setDocumentViewer(DocumentViewer documentViewer)
	{
		this.documentViewer = documentViewer;
	}

	public CubeMaskWidget getSearchMaskWidget()
	{
		return this.keyChangeForm;
	}

	public KeyChangeView getKeyChangeView()
	{
		return this.view;
	}

	public SaveHandler getSaveHandler()
	{
		return savehandler;
	}

	public void updateDocument(String docId)
	{
		// Resets the first-show flag and empties the panel, so that the next onShow goes through
		// fillTab and onFirstShow again for the new document id.
		isFirstShow = true;
		keyChangeObject.setDocId(docId);
		panel.clear();
	}
	
	public InformationTransferObject getInformationTransferObject()
	{
		// Returns null until a view has been loaded.
		if(view != null)
			return view.getInformationTransferObject();
		else
			return null;
	}

	/**
	 * Overriding to check Async server dirty state check for document handling
	 */
	@Override
	public void runContentStateCheck()
	{
		// The asynchronous server check takes over when it returns true; otherwise the base
		// class's check runs.
		if (!DocComponent.checkDirtyStateOnServerForContentCleanupAsync(this))
		{
			super.runContentStateCheck();
		}
	}

	@Override
	public void destroy()
	{
		// Releases the renderer and viewer references first, then nulls every field; the tab must
		// not be used after destroy.
		MemoryCleaner.clearReferences(renderer, doc);
		keyChangeObject = null;
		keyChangeForm = null;
		toolbar = null;
		view = null;
		doc = null;
		renderer = null;
		documentViewer = null;
		savehandler = null;
		workItemTab = null;
		taskTab = null;
		super.destroy();
	}

	public void setInformationTransferObject(InformationTransferObject infoTrans) {
		// Requires a loaded view; before the first load, view is null.
		view.setInformationTransferObject(infoTrans);		
	}

	@Override
	public int getObjectType()
	{
		return 2;
	}

	private void updateTitle()
	{
		// Only a standalone tab takes the server title; hosted tabs keep their own text. An empty
		// or null title leaves the text as it is.
		if((taskTab == null) && (workItemTab == null) && (documentViewer == null))
		{
			if(getTabWidget() != null && (view.getTitle() != null && !view.getTitle().isEmpty()))
			{
				getTabWidget().setText(view.getTitle());
			}
		}
	}
	
	@Override
	public void updateFeedEntries(IFeedEntries feedEntries)
	{
		// Entries for any other object id are ignored.
		if ((doc != null) && feedEntries.getObjectId().equals(doc.getDocId()))
		{
			doc.updateFeedEntries(feedEntries);
		}
	}
	
	@Override
	public MaskRenderer getMaskRenderer()
	{
		return this.renderer;
	}

	public void setMaskRenderer(MaskRenderer renderer)
	{
		// Replaces the renderer that saves, rollbacks and scripting actions use.
		this.renderer = renderer;
	}
	
	public void setMaskRenderWidget(CubeMaskWidget widget)
	{
		// Placing a form here makes a later fillTab skip the server fetch, because keyChangeForm
		// is no longer null.
		panel.setLeftWidget(widget);
		this.keyChangeForm = widget;
	}

	public void executeOnShowFromModalDialog(final KeyChangeMaskOnlyTab maskTab)
	{
		MainEntryPoint.showPleaseWait(0);
		if (documentViewer == null)
		{
			// Same rule as in fillTab: the information object is requested only without a document
			// viewer host.
			keyChangeObject.setFillInformationObject(true);
		}
		Settings.getDMSService().getKeyChangeView(keyChangeObject, MainEntryPoint.get().getCache()
				.getSubSessionName(getTabSessionName()), getTabSessionName(), new CubeAsyncCallback<KeyChangeView>()
		{
			@Override
			public void onSuccess(KeyChangeView result)
			{
				if (result != null)
				{
					// Builds the view, renderer and form as fillTabServerCallBackImpl does, but
					// hands the form to the mask-only tab instead of the split panel.
					// isCallbackBack and isFirstShow are left unchanged.
					view = result;
					renderer = createMaskRenderer(view.getControlsTransferObject(), getTabSessionName());
					renderer.setScriptActionHandler(new MaskScriptingActionHandler()
					{
						@Override
						public void closeTab()
						{
							closeMe();
						}
					});
					CubeMaskWidget widget = new CubeMaskWidget(renderer, keyChangeObject);
					keyChangeForm = widget;
					maskTab.executeOnShow(keyChangeForm);
					isMaskOnlyLoaded = true;
				}
				MainEntryPoint.hidePleaseWait();
			}
		});
	}
	
	public boolean isMaskLoaded()
	{
		// True after a full first show, or after a load for a mask-only tab.
		return (isCallbackBack && !isFirstShow) || isMaskOnlyLoaded;
	}
}
