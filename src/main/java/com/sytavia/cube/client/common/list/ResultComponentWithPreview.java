/*
 * Adds a split-pane preview area to a result grid that shows, for the selected row, a document
 * viewer, a metadata mask fetched from the server, or a read-only comment feed. Row selections are
 * debounced by a 300 ms timer and then routed through selectionImpl according to the active mode.
 * The three activation methods switch modes by clearing shared state through resetPreviewBase and
 * then calling enablePreview. selectedGridItemForPreview records which row is shown, and
 * asynchronous callbacks compare against it to drop stale replies. The chosen mode and split
 * orientation are stored in a cookie keyed by the result dialog or workbasket id, and
 * initUserPreview restores them once the ribbon drop-down exists.
 */
package com.sytavia.cube.client.common.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentFeedPanelInformation;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.objects.PreviewModeCookie;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponentFeedPanelInformation;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskFeedsPanelInformation;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementWithCheckedState;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HasMaskRenderer so that the mask renderer built for a metadata preview can be reached
 * through getMaskRenderer; it stays null until a metadata reply has been rendered.
 */
public class ResultComponentWithPreview extends ResultComponent implements HasMaskRenderer
{
	/**
	 * The grid container is the first widget and the current preview widget is the second; the
	 * orientation of this panel is what the cookie's position code records.
	 */
	private CubeSplitPanelDynamicOrientation previewContainer = new CubeSplitPanelDynamicOrientation();
	
	/**
	 * Created on the first document preview in previewDocumentImpl and reused after that through
	 * changeDocument; null means there is no viewer, and clearAndRemoveDocComponent sets it back
	 * to null.
	 */
	private DocComponent previewDocument = null;
	/**
	 * True from enablePreview until resetPreviewBase; enablePreview returns at once while it is
	 * set, so a second enable has no effect.
	 */
	private boolean previewEnabled = false;
	/**
	 * Set when the grid state's preview click event is "1"; in that case selecting a row drives
	 * the document preview, otherwise documents reach the preview through executePreview or
	 * previewByTask.
	 */
	private boolean documentPreviewOnRowSelection = false;
	/**
	 * True selects the document-viewer branch of selectionImpl, false selects the metadata or
	 * feeds branch; resetPreviewBase sets it back to true.
	 */
	private boolean userPreviewDocMode = true;
	/**
	 * Taken from preview mode "2"; it decides whether the viewer is editable (isFullPreview) or
	 * shown in minimal read-only form.
	 */
	private boolean userPreviewDocModeEditable = false;
	/**
	 * Server-side tab session of the metadata mask now shown; it is sent with the next mask
	 * request and released through clearTabSessionObject.
	 */
	private String tabSessionForMetaDataPreview = null;
	
	/**
	 * These ribbon entries are created by initializeUserPreviewGroupElements and are null before
	 * that and after resetPreview.
	 */
	private GroupElementWithCheckedState manualPreviewModeDocument;
	private GroupElementWithCheckedState manualPreviewModeMetadata;
	private GroupElementWithCheckedState manualPreviewModeFeeds;
	
	private GroupElement previewChangePosition;
	private GroupElement previewDropDownElement;
	
	/**
	 * Row value that is shown or being loaded; renderMetaData and renderFeeds skip a row equal to
	 * it, and async replies for any other row are ignored.
	 */
	private String selectedGridItemForPreview = null;
	/**
	 * Mode flags: each activation method clears the other two before enabling, resetPreviewBase
	 * clears all three, and addPreviewCookie stores the first one that is set.
	 */
	private boolean previewModeDocumentActivated = false;
	private boolean previewModeMetadataActivated = false;
	private boolean previewModeFeedsActivated = false;
	
	/**
	 * Pending debounce timer for row selection, or null when no selection is waiting.
	 */
	private Timer timer = null;
	private FeedsPanel feedsPanel = null;
	
	private MaskRenderer maskRenderer = null;
	
	public ResultComponentWithPreview(String subSessionName, String tabSession, SmartResultGridWithDocPreview grid, boolean ignoreSelectionCount)
	{
		super(subSessionName, tabSession, grid, ignoreSelectionCount);
	}
	
	public ResultComponentWithPreview(String tabSession, SmartResultGridWithDocPreview grid, boolean ignoreSelectionCount)
	{
		this(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, grid, ignoreSelectionCount);
	}

	public ResultComponentWithPreview(String tabSession, SmartResultGridWithDocPreview grid)
	{
		super(tabSession, grid);
	}
	
	public static final int SPLITTER_WIDGET_MIN_SIZE = 80;
	
	/**
	 * Builds an outer div with a fade-in class around an inner div; the text is set with
	 * setInnerText, so it appears literally and is not parsed as HTML.
	 */
	public static Element createBackgroundText(String text)
	{
		Element backgroundText = DOM.createDiv();
		backgroundText.setClassName("background-displayed-text fadeIn");
		Element internal = DOM.createDiv();
		internal.setInnerText(text);
		internal.setClassName("background-displayed-text-inner");
		backgroundText.appendChild(internal);
		return backgroundText;
	}
	  
	@Override
	protected void onRowSelected(final CrossVector<String> selectedValues)
	{
		if (timer != null)
		{
			timer.cancel();
		}
		
		timer = new Timer()
		{
			@Override
			public void run()
			{
				if (previewEnabled)
				{
					// Metadata and feeds modes (userPreviewDocMode false) always follow the
					// selection, while document mode follows it only when row selection is the
					// configured trigger.
					if (documentPreviewOnRowSelection || !userPreviewDocMode)
					{
						int size = selectedValues.size();
						// With several rows selected, the preview changes only if the shown row
						// has left the selection: selection [A,B] with A shown keeps A, selection
						// [B,C] with A shown switches to B, and an empty selection passes an empty
						// row id.
						if (size <= 1 || !selectedValues.contains(selectedGridItemForPreview))
						{
							final String selectedRowId = size >= 1 ? selectedValues.get(0) : "";
							selectionImpl(selectedRowId, null, false);
						}
					}
					// Runs even when the shown row is kept, because canExecuteCustomAction bases
					// the previous/next state on the current selection.
					if (previewDocument != null && previewDocument.isHTML5Viewer())
					{
						previewDocument.updateHtml5ViewerPagingButtons();
					}
				}
				timer = null;
			}
		};
		timer.schedule(300);
	}
	
	/**
	 * In document mode a task is first resolved to a document on the server, a document is shown
	 * only if the open checks pass, and any other row gets an empty viewer that still tracks the
	 * row; ignoreSelectionCount is true for previous/next navigation so that basicCheck accepts a
	 * multi-row selection.
	 */
	private void selectionImpl(String rowId, Element element, boolean ignoreSelectionCount)
	{ 
		if (userPreviewDocMode)
		{
			if (isTask(rowId))
			{
				previewByTaskImpl(rowId, -1, false, false, tabSession, null, false, element);
			}
			else if (getTable().isDocument(rowId) && isDocumentDisplayingInPreviewImpl(rowId, ignoreSelectionCount))
			{
				previewDocumentImpl(rowId, rowId, element);
			}
			else
			{
				displayDocumentViewEmpty(rowId, element);
			}
		}
		else if (previewModeMetadataActivated)
		{
			renderMetaData(rowId);
		}
		else if (previewModeFeedsActivated)
		{
			renderFeeds(rowId);
		}
	}
	
	private boolean renderMetaData(final String rowId)
	{
		// A repeated selection of the row that is already shown or loading sends no new request.
		if (!rowId.equals(selectedGridItemForPreview))
		{
			if (isTask(rowId) || getTable().isDocument(rowId) || isFolder(rowId))
			{
				// If the row's scripting disables or hides the "displaySeparatly" element, nothing
				// is requested and the current preview stays; when no such element is found, the
				// preview is allowed.
				ICubeRibbonElement ribbonElement = Group.findGroupElement(getScriptingRibbonElements(rowId).get("displaySeparatly"), getToolbar().getRibbonType());
				if (ribbonElement == null || (ribbonElement.isEnabled() && ribbonElement.isVisible()))
				{
					// Set before the request goes out so that a later selection makes this reply
					// stale.
					selectedGridItemForPreview = rowId;
					// Each request gets a fresh mask session, and the previous one is passed along
					// with it.
					final String newMaskTabSession = CubeTab.generateTabSession();
					Settings.getDMSService().getMaskControlsForPreview(tabSession, tabSessionForMetaDataPreview, newMaskTabSession, subSessionName, rowId, new AsyncCallback<ControlsTransferObject>()
					{
						@Override
						public void onFailure(Throwable caught)
						{
							// Stale failure: a newer row has been chosen since the request, so the
							// preview for that row is left as it is.
							if (!rowId.equals(selectedGridItemForPreview))
							{
								return;
							}
							tabSessionForMetaDataPreview = null;
							setPreviewWidget(null);
						}

						@Override
						public void onSuccess(ControlsTransferObject controls)
						{
							if (!rowId.equals(selectedGridItemForPreview))
							{
								return;
							}
							CrossVector selectedValues = table.getSelectedValues();
							Widget newWidget;
							// The reply is also dropped if the grid's first selected row is no
							// longer this row or the server sent no controls; the preview area is
							// then emptied and the mask session forgotten.
							if (selectedValues.isEmpty() || !rowId.equals(selectedValues.get(0)) || controls == null)
							{
								newWidget = null;
								tabSessionForMetaDataPreview = null;
							}
							else
							{
								tabSessionForMetaDataPreview = newMaskTabSession;
								maskRenderer = new MaskRenderer(controls, newMaskTabSession);
								// Closing a tab does nothing here, because the mask is embedded in
								// the preview and does not own a tab.
								maskRenderer.setScriptActionHandler(new MaskScriptingActionHandler()
								{
									@Override
									public void closeTab()
									{
									}
								});
								maskRenderer.addStyleName("fadeIn");
								newWidget = new CubeBoxPanel(maskRenderer);
							}
							setPreviewWidget(newWidget);
						}
					});
				}
			}
			else
			{
				// Rows that are neither task, document nor folder clear the preview without
				// updating selectedGridItemForPreview.
				setPreviewWidget(null);
			}
		}
		// Always returns true.
		return true;
	}
	
	private void renderFeeds(String rowId)
	{
		if (!rowId.equals(selectedGridItemForPreview))
		{
			// The old panel is removed only when the row changes, so selecting the same row again
			// keeps the feed that is shown.
			removePreviousFeedsPanel();
			ICubeRibbonElement ribbonElement = Group.findGroupElement(getScriptingRibbonElements(rowId).get("displaySeparatly"), getToolbar().getRibbonType());
			// Unlike renderMetaData, a disabled or hidden "displaySeparatly" element here empties
			// the preview.
			if (ribbonElement != null && (!ribbonElement.isEnabled() || !ribbonElement.isVisible()))
			{
				setPreviewWidget(null);
			}
			else
			{
				selectedGridItemForPreview = rowId;
				if (isTask(rowId))
				{
					addProcessFeedsTab(rowId);
				}
				else if (getTable().isDocument(rowId))
				{
					addDocFeedsPanel(rowId);
				}
				else if (isFolder(rowId))
				{
					addRecordFeedsTab(rowId);
				}
				else
				{
					setPreviewWidget(null);
				}
			}
		}
	}
	
	/**
	 * Detaches, clears and destroys the panel and drops the reference so that onUnload and destroy
	 * do not touch it again; the preview slot is emptied in either case.
	 */
	private void removePreviousFeedsPanel()
	{
		if (feedsPanel != null)
		{
			feedsPanel.removeFromParent();
			feedsPanel.clear();
			feedsPanel.destroy();
			feedsPanel = null;
		}
		setPreviewWidget(null);
	}
	
	/**
	 * The three feed builders share the same settings (preview, read-only, comments only) and
	 * differ only in the information class and the source type passed to FeedsPanel.
	 */
	private void addDocFeedsPanel(String docId)
	{
		FeedsPanelInformation information = new DocComponentFeedPanelInformation(docId, subSessionName, tabSession);
		information.setPreviewMode(true);
		information.setReadOnly(true);
		information.setCommentsOnly(true);
		feedsPanel = new FeedsPanel(tabSession, docId, information, null, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.DOCUMENT);
		showFeedsPanel(feedsPanel);
	}
	
	private void addProcessFeedsTab(String taskId)
	{
		FeedsPanelInformation information = new TaskFeedsPanelInformation(taskId, subSessionName, tabSession);
        information.setPreviewMode(true);
        information.setReadOnly(true);
        information.setCommentsOnly(true);
        feedsPanel = new FeedsPanel(tabSession, taskId, information, null, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.TASK);
        showFeedsPanel(feedsPanel);
	}
	
	private void addRecordFeedsTab(String recordId)
	{
		FeedsPanelInformation information = new RecordComponentFeedPanelInformation(recordId, subSessionName, tabSession);
		information.setPreviewMode(true);
        information.setReadOnly(true);
        information.setCommentsOnly(true);
        feedsPanel = new FeedsPanel(tabSession, recordId, information, null, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.RECORD);
        showFeedsPanel(feedsPanel);
	}
	
	/**
	 * The picture display is turned off only when login data exists and disables it; the panel is
	 * placed in the preview slot first and then initialised and shown.
	 */
	private void showFeedsPanel(FeedsPanel feedsPanel)
	{
		LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
        if (loginReturnObject != null && !loginReturnObject.isUserPictureDisplayEnabled())
        {
        	feedsPanel.disableUserPictureDisplay();
        }
        setPreviewWidget(feedsPanel);
        feedsPanel.init();
        feedsPanel.onShow();
	}
	
	
	/**
	 * An empty document id gives an empty viewer but keeps the grid row value, so row tracking and
	 * previous/next navigation still work.
	 */
	private void displayDocumentViewEmpty(String gridRowValue, Element gridRow)
	{
		previewDocumentImpl("", gridRowValue, gridRow);
	}
	
	@Override
	protected void showNavigationIconsImpl()
	{
		super.showNavigationIconsImpl();
		if (previewDocument != null && !previewDocument.isLoadedWithError())
		{
			if (isFullPreview(previewDocument.getDocId()))
			{
				getNavigation().addNavigationTab(previewDocument.getNavigationTabInfo(), false);
			}
			previewDocument.onShow();
		}
	}
	
	@Override
	protected void initWidgetImpl()
	{
		previewContainer.setSplitPositionMode(SplitPositionMode.Percent);
		previewContainer.setFirstWidget(mainPanelContainer);
		previewContainer.hideSecondWidget();
		previewContainer.setTopCookieName("topResultComponentPreview");
		previewContainer.setLeftCookieName("leftResultComponentPreview");
		initWidget(previewContainer);
	}
	
	/**
	 * Returns true only when the preview takes the document, which requires click-driven document
	 * mode with the preview enabled and the row passing the open checks; false leaves the request
	 * to the caller.
	 */
	public boolean executePreview(String docId)
	{
		if (isOpenOverwriteByPreview(docId) && userPreviewDocMode)
		{
			return previewDocumentImpl(docId, docId, getTable().getRowElementByRowValue(docId));
		}
		return false;
	}
	
	/**
	 * With several rows selected the row is only highlighted (visualizeRow) so the selection stays
	 * as it is; otherwise the row becomes the single selected row.
	 */
	private void updateSelectedGridItemForPreview(String docId, Element element)
	{
		selectedGridItemForPreview = docId;
		if (element != null)
		{
			if (getTable().getSelectionCount() > 1)
			{
				getTable().visualizeRow(element);
			}
			else
			{
				getTable().setSelectedRow(element, true, false);
			}
		}
	}
	
	private boolean previewDocumentImpl(String docId, String gridRowValue, Element gridRowElementForVisualize)
	{
		// The first call builds the viewer, puts it in the preview slot and adds its navigation
		// tab; later calls reuse it through changeDocument and update the row tracking and
		// navigation tab only when changeDocument runs the handler.
		if (previewDocument == null)
		{
			updateSelectedGridItemForPreview(gridRowValue, gridRowElementForVisualize);
			createDocComponentForPreview(docId, gridRowElementForVisualize);
			// Unless preview mode "2" made it editable, the viewer is shown in minimal read-only
			// form.
			if (previewEnabled && !userPreviewDocModeEditable)
			{
				previewDocument.setMinimalContentReadonlyDisplay(true);
			}
			previewDocument.setParentTabSession(tabSession);
			previewDocument.setPreviewMode(true);
			previewDocument.onShow();
			previewDocument.getRibbon().initPanels(true);
			setPreviewWidget(previewDocument);
			addPreviewNavigationTabInfoImpl(true, docId);
			PleaseWaitOverlay.showPleaseWait(0);
		}
		else
		{
			// The document-type flags are read from the grid row so the reused viewer treats the
			// new document like a newly created one would.
			DocumentStateProperties documentProperties = new DocumentStateProperties();
			documentProperties.setDocId(docId);
			documentProperties.setIndexOnly(isIndexOnly(docId));
			documentProperties.setWikiDocument(isWikiDocument(docId));
			documentProperties.setContentLink(isContentLink(docId));
			documentProperties.setCommentsOnly(isCommentsOnly(docId));
			previewDocument.changeDocument(documentProperties, new CubeHandler()
			{
				@Override
				public void execute()
				{
					updateSelectedGridItemForPreview(gridRowValue, gridRowElementForVisualize);
					// An empty or null id is the empty-view case, so the navigation tab is removed
					// instead of added.
					if (docId == null || docId.isEmpty())
					{
						removePreviewNavigationTabInfoImpl();
					}
					else
					{
						addPreviewNavigationTabInfoImpl(true, docId);
					}
				}
			}, previewEnabled, true);
		}
		return true;
	}

	private void createDocComponentForPreview(final String docId, final Element gridRowElementForVisualize)
	{
		// Search-term highlighting is on only when the grid state is a full-text search; a null
		// grid state turns it off.
		boolean highlightActive = getGridState() != null && getGridState().isFulltext();
		DocComponentPropertyObject propertyObject = new DocComponentPropertyObject();
		List<String> docIds = new ArrayList<String>();
		docIds.add(docId);
		propertyObject.setDocIds(docIds);
		propertyObject.setRmdb(0);
		propertyObject.setCheckForNewVersion(true);
		propertyObject.setTabSession(tabSession);
		propertyObject.setHighlightActive(highlightActive);
		propertyObject.setReadOnlyMode(false);
		propertyObject.setShowAnnotation(true);
		propertyObject.setIndexOnly(isIndexOnly(docId));
		propertyObject.setWikiDocument(isWikiDocument(docId));
		propertyObject.setContentLink(isContentLink(docId));
		propertyObject.setCommentsOnly(isCommentsOnly(docId));
		previewDocument = new DocComponent(propertyObject){
			
			@Override
			public boolean canExecuteCustomAction(String actionScriptKey)
			{
				if (selectedGridItemForPreview == null)
				{
					return false;
				}
				boolean isPrevious = "showPreviousPage".equals(actionScriptKey);
				boolean isNext = "showNextPage".equals(actionScriptKey);
				if (isPrevious || isNext)
				{
					Element rowElement = getTable().getRowElementByRowValue(selectedGridItemForPreview);
					CrossVector<String> selectedRows = getTable().getSelectedValues();
					int selectionCount = selectedRows.size();
					if (rowElement == null && getGridState().getTotal() > 0)
					{
						return true;
					}
					else if (selectionCount <= 1)
					{
						if (isPrevious)
						{
							return getTable().canSelectBefore(rowElement);
						}
						return getTable().canSelectAfter(rowElement);
					}
					else
					{
						int selectedRowIndex = selectedRows.indexOf(selectedGridItemForPreview);
						if (selectedRowIndex == -1)
						{
							return true;
						}
						else if (isPrevious)
						{
							if (selectedRowIndex > 0)
							{
								return true;
							}
						}
						else
						{
							if (selectionCount > selectedRowIndex + 1)
							{
								return true;
							}
						}
					}
				}
				return super.canExecuteCustomAction(actionScriptKey);
			}
			
			@Override
			public void onViewingError()
			{
				// Switches to the empty view for the same row before the base handling, so a
				// failed document does not stay on screen.
				displayDocumentViewEmpty(docId, gridRowElementForVisualize);
				super.onViewingError();
			};
			
			@Override
			public void excuteCustomAction(String actionScript)
			{
				if (selectedGridItemForPreview == null)
				{
					return;
				}
				boolean isPrevious = "showPreviousPage".equals(actionScript);
				boolean isNext = "showNextPage".equals(actionScript);
				if (isPrevious || isNext)
				{
					Element rowElement = getTable().getRowElementByRowValue(selectedGridItemForPreview);
					CrossVector<String> selectedRows = getTable().getSelectedValues();
					int selectionCount = selectedRows.size();
					
					String target = null;
					Element targetElement = null;
					if (rowElement == null && getGridState().getTotal() > 0 && selectionCount >= 1)
					{
						targetElement = table.getElement(1);
					}
					else if (selectionCount > 1)
					{
						int selectedRowIndex = selectedRows.indexOf(selectedGridItemForPreview);
						if (selectedRowIndex == -1)
						{
							target = selectedRows.get(0);
							targetElement = getTable().getRowElementByRowValue(target);
						}
						else if (isPrevious)
						{
							if (selectedRowIndex > 0)
							{
								target = selectedRows.get(selectedRowIndex - 1);
								targetElement = getTable().getRowElementByRowValue(target);
							}
						}
						else
						{
							if (selectionCount > selectedRowIndex + 1)
							{
								target = selectedRows.get(selectedRowIndex + 1);
								targetElement = getTable().getRowElementByRowValue(target);
							}
						}
					}
					if (targetElement == null)
					{
						if (isPrevious)
						{
							targetElement = table.getPreviousRowElement(rowElement);
						}
						else
						{
							targetElement = table.getNextRowElement(rowElement);
						}
					}
					if (targetElement != null)
					{
						if (target == null)
						{
							target = getTable().getRowValueByRowElement(targetElement);
						}
						if (target != null)
						{
							// ignoreSelectionCount is true so that basicCheck does not block the
							// jump while several rows are selected.
							selectionImpl(target, targetElement, true);
						}
					}
				}
			}
			
			@Override
			public String getTabSessionOfReferencedTab()
			{
				String tabSession = getTabSessionOfReferencedTabSelection();
				if (tabSession != null)
				{
					return tabSession;
				}
				return super.getTabSessionOfReferencedTab();
			}
			
			@Override
			public boolean isReusePrevSaveState()
			{
				return false;
			}
		};
	}
	
	public boolean isOpenOverwriteByPreview(String docId)
	{
		// Only when row selection does not trigger the preview can an explicit open be redirected
		// into it.
		return !documentPreviewOnRowSelection && previewEnabled && isDocumentDisplayingInPreviewImpl(docId, false);
	}
	
	private boolean isDocumentDisplayingInPreviewImpl(String rowNumber, boolean ignoreSelectionCount)
	{
		// A row qualifies when it is a document or a task and passes the check made through the
		// open button.
		if (basicCheck(ignoreSelectionCount) && userPreviewDocMode)
		{
			boolean isDocument = getTable().isDocument(rowNumber) || isTask(rowNumber);
			return isDocument && checkViewRightViaOpenButton(rowNumber);
		}
		return false;
	}

	private boolean basicCheck(boolean ignoreSelectionCount)
	{
		// For example, with two rows selected and click-driven mode this is false unless
		// ignoreSelectionCount is set; a single selected row passes, and a disabled preview always
		// fails.
		return (ignoreSelectionCount || getTable().getSelectedValues().size() == 1 || (getTable().getSelectedValues().size() > 1 && documentPreviewOnRowSelection)) && previewEnabled;
	}
	
	protected void enablePreview(CubeSmartGridState gridState, boolean documentPreview)
	{
		// Preview-mode values other than "1" and "2" leave the editable flag unchanged. In
		// click-driven document mode the preview opens on an empty viewer; otherwise the current
		// selection is replayed through the debounced onRowSelected, and metadata or feeds with
		// nothing selected show nothing. The cookie is written last.
		if (previewDocument != null || previewEnabled)
		{
			return;
		}
		
		previewEnabled = true;
		previewModeDocumentActivated = documentPreview;
		
		documentPreviewOnRowSelection = "1".equals(gridState.getPreviewClickEvent());
		if ("2".equals(gridState.getPreviewMode()))
		{
			userPreviewDocModeEditable = true;
		}
		else if ("1".equals(gridState.getPreviewMode()))
		{
			userPreviewDocModeEditable = false;
		}
		userPreviewDocMode = documentPreview;
		
		showPreviewWidget();
		
		if (previewChangePosition != null)
		{
			previewChangePosition.setEnabled(true);
		}

		if (!documentPreviewOnRowSelection && documentPreview)
		{
			displayDocumentViewEmpty(null, null);
		}
		else
		{
			CrossVector<String> selectedValues = getTable().getSelectedValues();
			if (selectedValues.isEmpty())
			{
				if (documentPreview)
				{
					displayDocumentViewEmpty(null, null);
				}
			}
			else
			{
				onRowSelected(selectedValues);
			}
		}
		addPreviewCookie();
	}
	
	private void addPreviewCookie()
	{
		// "1" = document, "2" = metadata, "3" = feeds
		String type = "";
		if (previewModeDocumentActivated)
		{
			type = "1";
		}
		else if (previewModeMetadataActivated)
		{
			type = "2";
		}
		else if (previewModeFeedsActivated)
		{
			type = "3";
		}
		
		String position = getCurrentPreviewPosition();
		PreviewModeCookie.setPreviewModeCookie(getPreviewModeObjectId(), type, position);
	}

	private String getCurrentPreviewPosition()
	{
		// "1" = top, "2" = left
		String position = "";
		if (ScreenPosition.LEFT.equals(getPreviewContainer().getOrientation()))
		{
			position = "2";
		}
		else if (ScreenPosition.TOP.equals(getPreviewContainer().getOrientation()))
		{
			position = "1";
		}
		return position;
	}

	private String getPreviewModeObjectId()
	{
		// A workbasket tab uses its tab id; otherwise the selected alternative result dialog id or
		// the layout's result dialog id is used. The id stays empty when there is no grid state or
		// no alternative-dialog information.
		String id = "";
		if (cubeTab instanceof WorkbasketCSBTab)
		{
			id = cubeTab.getTabInfo().getId();
		}
		else if (table.getCubeSmartGridState() != null)
		{
			if (table.getCubeSmartGridState().getAlternativeResultDlgInformation() != null)
			{
				if (table.getCubeSmartGridState().getAlternativeResultDlgInformation().getSelectedResultDlg() != null)
				{
					id = table.getCubeSmartGridState().getAlternativeResultDlgInformation().getSelectedResultDlg().getResultDlgId();
				}
				else
				{
					id = table.getCubeSmartGridState().getLayoutObject().getResultDialogId();
				}
			}
		}
		return id;
	}

	private void showPreviewWidget()
	{
		getPreviewContainer().showBothWidgets();
	}
	
	private void setPreviewWidget(Widget widget)
	{
		getPreviewContainer().setSecondWidget(widget);
	}
	
	private void hidePreviewWidget()
	{
		getPreviewContainer().hideSecondWidget();
	}
	
	public void addPreviewNavigationTabInfo(boolean selectTab)
	{
		addPreviewNavigationTabInfoImpl(selectTab, previewDocument == null? null: previewDocument.getDocId());
	}
	
	public void addPreviewNavigationTabInfoImpl(boolean selectTab, String docId)
	{
		// The navigation tab is added only for an editable preview with a document id, only while
		// the owning tab is selected, and never twice.
		if (previewDocument != null && isFullPreview(docId) && cubeTab.isTabSelected())
		{
			NavigationTabInfo navigationTabInfo = previewDocument.getNavigationTabInfo();
			if (!getNavigation().exists(navigationTabInfo))
			{
				getNavigation().addNavigationTab(navigationTabInfo, selectTab);
			}
		}
	}
	
	private boolean isFullPreview(String docId)
	{
		return userPreviewDocModeEditable && docId != null && !docId.isEmpty();
	}
	
	public void checkPreviewChanges(CubeHandler handler)
	{
		checkPreviewChangesImpl(handler, true);
	}
	
	private void checkPreviewChangesImpl(CubeHandler handler, boolean askUser)
	{
		// With an active viewer the handler is handed to the viewer's onCloseRequested (the
		// three-argument form when askUser is false); otherwise it runs at once, and a null
		// handler is skipped.
		if (previewDocument != null && previewEnabled)
		{
			if (askUser)
			{
				previewDocument.onCloseRequested(handler);
			}
			else
			{
				previewDocument.onCloseRequested(handler, false, true);
			}
		}
		else
		{
			if (handler != null)
			{
				handler.executeHandler();
			}
		}
	}
	
	@Override
	protected void onUnload()
	{
		super.onUnload();
		if (previewDocument != null)
		{
			previewDocument.clear();
		}
		if (feedsPanel != null)
		{
			feedsPanel.clear();
		}
		clearTabSessionForMetaDataPreview();
	}
	
	private void clearTabSessionForMetaDataPreview()
	{
		// The server call's result is not awaited, and the field is cleared at once, so a later
		// request never resends this session.
		if (tabSessionForMetaDataPreview != null)
		{
			Settings.getCommonService().clearTabSessionObject(subSessionName, tabSessionForMetaDataPreview, new CubeAsyncCallback<Void>()
			{
				@Override
				public void onSuccess(Void result)
				{
				}
			});
			tabSessionForMetaDataPreview = null;
		}
	}
	
	public void resetPreview()
	{
		// Also removes the drop-down and its entries, so the next initUserPreview takes the branch
		// that rebuilds them.
		resetPreviewBase();
		if (previewDropDownElement != null)
		{
			previewDropDownElement.removeFromParent();
			previewDropDownElement = null;
			
			manualPreviewModeDocument = null;
			manualPreviewModeMetadata = null;
			manualPreviewModeFeeds = null;
			previewChangePosition = null;
		}
	}
	
	private void resetPreviewBase()
	{
		// Does not write the cookie; callers that need the off state stored call addPreviewCookie
		// afterwards. The viewer's navigation tab is removed here, before the reference is
		// dropped.
		previewModeDocumentActivated = false;
		previewModeMetadataActivated = false;
		previewModeFeedsActivated = false;
		clearAndRemoveDocComponent();
		if (previewChangePosition != null)
		{
			previewChangePosition.setEnabled(false);
		}
		previewEnabled = false;
		updateSelectedGridItemForPreview(null, null);
		userPreviewDocMode = true;
		clearTabSessionForMetaDataPreview();
		setPreviewWidget(null);
		hidePreviewWidget();
	}

	private void clearAndRemoveDocComponent()
	{
		if (previewDocument != null)
		{
			// The navigation tab has to be removed while previewDocument is still set, because
			// removePreviewNavigationTabInfoImpl reads its tab info.
			previewDocument.clear();
			removePreviewNavigationTabInfoImpl();
			previewDocument.removeFromParent();
			previewDocument = null;
		}
	}
	
	public void removePreviewNavigationTabInfo()
	{
		if (previewDocument != null)
		{
		    removePreviewNavigationTabInfoImpl();
		}
	}
	
	private void removePreviewNavigationTabInfoImpl()
	{
		// Requires a non-null previewDocument.
		getNavigation().clearNavigationTab(previewDocument.getNavigationTabInfo());
	}
	
	public void registSimpleTabCloseListener(TabWidget tabWidget)
	{
		if (tabWidget != null)
		{
			// Closing the tab first runs checkPreviewChanges, and the normal close plus hiding the
			// please-wait overlay happen only when that handler is executed.
			tabWidget.setExecuteCloseHandler(new TabWidgetCloseListener(tabWidget)
			{
				@Override
				public void execute()
				{
					checkPreviewChanges(new ExecuteHandler()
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
					super.execute();
					MainEntryPoint.hidePleaseWait();
				};
			});
		}
	}
	
	public boolean previewByTask(String taskId, int gridMapping, boolean exclusive, boolean ctrlPressed, String tabSession, String customDialogType)
	{
		// Works only in click-driven document mode with exactly one selected row; false tells the
		// caller to open the task itself.
		if (basicCheck(false) && !documentPreviewOnRowSelection)
		{
			if (userPreviewDocMode)
			{
				previewByTaskImpl(taskId, gridMapping, exclusive, ctrlPressed, tabSession, customDialogType, true, null);
				return true;
			}
		}
		return false;
	}
	
	private void previewByTaskImpl(String taskId, int gridMapping, boolean exclusive, boolean ctrlPressed, String tabSession, String customDialogType, boolean fallBackOpenTask, Element gridRowNumberForVisualize)
	{
		// The viewer session id is the current time in milliseconds; the server maps the task to a
		// document id, or to null when there is none.
		String viewerTabSession = String.valueOf(System.currentTimeMillis());
		Settings.getDMSService().getDocComponentViewFromTask(tabSession, viewerTabSession, subSessionName, taskId, new CubeAsyncCallback<String>(){
			@Override
			public void onSuccess(String docId)
			{
				if (docId == null)
				{
					openTask();
				}
				else
				{
					// If that document is already shown, the new server-side viewer session is
					// released instead of loading the document again.
					if (previewDocument != null && docId.equals(previewDocument.getDocId()))
					{
						previewDocument.clearTabCacheObjectOnServerImpl(viewerTabSession);
					}
					else
					{
						previewDocumentImpl(docId, taskId, gridRowNumberForVisualize);
					}
				} 
						
			}
			
			private void openTask()
			{
				// An explicit preview request falls back to opening the task, while a preview
				// driven by selection shows an empty viewer for the task row.
				if (fallBackOpenTask)
				{
					TaskOpenerObject taskOpenerObject = new TaskOpenerObject(taskId, tabSession, exclusive);
					taskOpenerObject.setCtrlPressed(ctrlPressed);
					taskOpenerObject.setGridMapping(gridMapping);
					taskOpenerObject.setCustomDialogType(customDialogType);
					TaskActionsHelper.openTask(taskOpenerObject);
				}
				else
				{
					displayDocumentViewEmpty(taskId, gridRowNumberForVisualize);
				}
			}
		});
	}
	
	private boolean hasPreviewDropDown()
	{
		return previewDropDownElement != null;
	}
	
	public void initUserPreview(final CubeSmartGridState gridState, final HorizontalPanel panel, boolean gridSearchButtonsVisible)
	{
		// Preview mode "0" skips both setup branches; an existing drop-down re-applies the initial
		// mode only when the grid search buttons are visible, and both branches run it deferred.
		// The last branch empties an enabled preview when the grid has no results.
		if (hasPreviewDropDown() && panel != null && !"0".equals(gridState.getPreviewMode()) && gridSearchButtonsVisible)
		{
			Scheduler.get().scheduleDeferred(() -> activateInitialPreviewMode(gridState));
		}
		else if (!hasPreviewDropDown() &&  panel != null && !"0".equals(gridState.getPreviewMode()))
		{
			initializeUserPreviewGroupElements(panel);
			Scheduler.get().scheduleDeferred(() -> activateInitialPreviewMode(gridState));
		}
		else if (hasPreviewDropDown() && gridState.getTotal() == 0 && previewEnabled)
		{
			if (previewDocument == null)
			{
				selectedGridItemForPreview = null;
				setPreviewWidget(null);
			}
			else
			{
				displayDocumentViewEmpty(null, null);
			}
		}
		
	}

	private void initializeUserPreviewGroupElements(final HorizontalPanel panel)
	{
		previewDropDownElement = new GroupElement(new DropDownGroupIcon(MainEntryPoint.get().getImages().gridPreview().createImage(), Intl.getIntl().TXT_PREVIEW()), Intl.getIntl().TXT_PREVIEW(), "previewDropDown")
		{
			@Override
			public void onClick()
			{
				// Each click on the drop-down resyncs the three check marks from the mode flags.
				manualPreviewModeDocument.setCheckedState(previewModeDocumentActivated);
				manualPreviewModeMetadata.setCheckedState(previewModeMetadataActivated);
				manualPreviewModeFeeds.setCheckedState(previewModeFeedsActivated);
			}
		};
		
		manualPreviewModeDocument = new GroupElementWithCheckedState(getTextForDocumentPreview(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_DOCUMENT(), "previewDocument", previewDropDownElement)
		{
			@Override
			public void onClick()
			{
				previewModeDocumentActivation();
				// Activation can turn the other modes off, so all three check marks are refreshed
				// from the flags afterwards.
				setCheckedState(previewModeDocumentActivated);
				manualPreviewModeMetadata.setCheckedState(previewModeMetadataActivated);
				manualPreviewModeFeeds.setCheckedState(previewModeFeedsActivated);
			}
			
			@Override
			protected void stopPropagationOnClick(Event event)
			{
			}
		};
		
		manualPreviewModeMetadata = new GroupElementWithCheckedState(Intl.getIntl().PNL_METADATA(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_METADATA(), "previewMetadata", previewDropDownElement)
		{
			@Override
			public void onClick()
			{
				previewModeMetadataActivation();
				setCheckedState(previewModeMetadataActivated);
				manualPreviewModeDocument.setCheckedState(previewModeDocumentActivated);
				manualPreviewModeFeeds.setCheckedState(previewModeFeedsActivated);
			}
			
			@Override
			protected void stopPropagationOnClick(Event event)
			{
			}
		};
		
		manualPreviewModeFeeds = new GroupElementWithCheckedState(Intl.getIntl().TXT_SHOW_FEEDS(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_FEEDS(), "previewFeeds", previewDropDownElement)
		{
			@Override
			public void onClick()
			{
				previewModeFeedsActivation();
				setCheckedState(previewModeFeedsActivated);
				manualPreviewModeMetadata.setCheckedState(previewModeMetadataActivated);
				manualPreviewModeDocument.setCheckedState(previewModeDocumentActivated);
			}
			
			@Override
			protected void stopPropagationOnClick(Event event)
			{
			}
		};
		
		previewChangePosition = new GroupElement(new GroupIcon(Intl.getIntl().TXT_PREVIEW_ORIENTATION(), MainEntryPoint.get().getImages().gridPreviewOrientation()), Intl.getIntl().TXT_PREVIEW_ORIENTATION(), "previewOrientation")
		{
			@Override
			public void onClick()
			{
				previewModeChangePosition();
			}
		};
		// Stays disabled until enablePreview enables it.
		previewChangePosition.setEnabled(false);
		
		List<GroupElement> dropDownElements = new ArrayList<>();
		dropDownElements.add(manualPreviewModeDocument);
		dropDownElements.add(manualPreviewModeMetadata);
		dropDownElements.add(manualPreviewModeFeeds);
		dropDownElements.add(previewChangePosition);
		
		previewDropDownElement.setIconOnly(true);
		previewDropDownElement.setContextMenu(new DropDownGroupContextMenu(dropDownElements, previewDropDownElement));
		
		// Without the preview right the drop-down is built but never inserted, so users without
		// that right do not see it.
		if (MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ShowDocumentPreview"))
		{
			panel.insert(previewDropDownElement, 0);
		}
	}
	
	private void activateInitialPreviewMode(CubeSmartGridState gridState)
	{
		// A stored cookie wins over the grid state's defaults, and an empty or null type resets
		// the preview; without the preview right the preview is always reset.
		if (MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ShowDocumentPreview"))
		{
			String type = "";
			String position = "";
			String tempType = null;
			String tempPosition = null;
			final PreviewModeCookie cookie = PreviewModeCookie.getPreviewModeCookie(getPreviewModeObjectId());
			if (cookie != null)
			{
				tempType = cookie.getPreviewType();
				tempPosition = cookie.getPreviewPosition();
			}
			else
			{
				tempType = gridState.getPreviewType();
				tempPosition = gridState.getPreviewPosition();
			}
			type = tempType;
			position = tempPosition;
			
			if (type != null && !type.isEmpty())
			{
				activatePreviewPositionAndType(position, type);
			}
			else
			{
				resetPreviewBase();                                                         
			}
		}
		else
		{
			resetPreviewBase();
		}
	}
	
	private void activatePreviewPositionAndType(String position, String type)
	{
		// The orientation is changed through the same onClick as a user click, which also rewrites
		// the cookie; type values other than "1", "2" and "3" select no mode.
		if (!position.equals(getCurrentPreviewPosition()))
		{
			previewChangePosition.onClick();
		}
		if ("1".equals(type))
		{
			manualPreviewModeDocument.onClick();
		}
		else if ("2".equals(type))
		{
			manualPreviewModeMetadata.onClick();
		}
		else if ("3".equals(type))
		{
			manualPreviewModeFeeds.onClick();
		}
	}
	
	@Override
	public void setResultView(final GridViewFromServer result, boolean clearGroupLinkValues)
	{
		// When a viewer exists, the new result is applied inside the viewer's close callback, and
		// the viewer is thrown away only if the global refresh option is set or the grid shows a
		// full-text search; otherwise it is kept and reused.
		if (getWidget() != null && previewDocument != null)
		{
			previewDocument.onCloseRequested(new CubeHandler()
			{
				@Override
				public void execute()
				{
					if (MainEntryPoint.get().getCache().getGlobalPropertyAsBoolean("optRefreshDocumentPreviewInResultList")
						|| (getGridState() != null && getGridState().isFulltext()))
					{
						clearAndRemoveDocComponent();
					}
					ResultComponentWithPreview.super.setResultView(result, clearGroupLinkValues);
				}
			}, false, true);
		}
		else
		{
			super.setResultView(result, clearGroupLinkValues);
		}
	}
	
	@Override
	public void destroy()
	{
		// Releases references first and then nulls the fields so nothing is left holding the
		// preview widgets before the base class cleans up.
		MemoryCleaner.clearReferences(previewContainer, previewDocument, feedsPanel, manualPreviewModeDocument,
				manualPreviewModeMetadata, manualPreviewModeFeeds);
		previewContainer = null;
		previewDocument = null;
		feedsPanel = null;
		manualPreviewModeDocument = null;
		manualPreviewModeMetadata = null;
		manualPreviewModeFeeds = null;
		previewChangePosition = null;
		previewDropDownElement = null;
		maskRenderer = null;
		super.destroy();
	}
	
	public void previewModeDocumentActivation()
	{
		// Switches to document mode, or turns the preview off if it is already active;
		// enablePreview writes the cookie when switching on, and the off branch writes it
		// explicitly.
		if (!previewModeDocumentActivated)
		{
			if (previewModeMetadataActivated || previewModeFeedsActivated)
			{
				resetPreviewBase();
			}
			previewModeFeedsActivated = false;
			previewModeMetadataActivated = false;
			enablePreview(getGridState(), true);
		}
		else
		{
			resetPreviewBase();
			addPreviewCookie();
		}
	}
	
	public void turnOffPreview()
	{
		resetPreviewBase();
		addPreviewCookie();
	}
	
	public void previewModeMetadataActivation()
	{
		// Unlike the other two activations, this goes through checkPreviewChangesImpl with askUser
		// false, so an open document viewer handles its close request before the mode changes.
		checkPreviewChangesImpl(new CubeHandler()
		{
			@Override
			public void execute()
			{
				if (!previewModeMetadataActivated)
				{
					if (previewModeDocumentActivated || previewModeFeedsActivated)
					{
						resetPreviewBase();
					}
					previewModeMetadataActivated = true;
					previewModeFeedsActivated = false;
					enablePreview(getGridState(), false);
				}
				else
				{
					resetPreviewBase();
					addPreviewCookie();
				}				
			}
		}, false);
	}
	
	public void previewModeFeedsActivation()
	{
		if (!previewModeFeedsActivated)
		{
			if (previewModeMetadataActivated || previewModeDocumentActivated)
			{
				resetPreviewBase();
			}
			previewModeMetadataActivated = false;
			previewModeFeedsActivated = true;
			enablePreview(getGridState(), false);
		}
		else
		{
			resetPreviewBase();
			addPreviewCookie();
		}
	}
	
	public void previewModeChangePosition()
	{
		// Resets the split to 50% and flips the orientation; any orientation other than LEFT
		// becomes LEFT.
		getPreviewContainer().setSplitPosition("50%");
		getPreviewContainer().setOrientation(getPreviewContainer().getOrientation() == ScreenPosition.LEFT ? ScreenPosition.TOP: ScreenPosition.LEFT);
		addPreviewCookie();
	}
	
	public String getTextForDocumentPreview()
	{
		return Intl.getIntl().TXT_DOCUMENT();
	}
	
	protected CubeSplitPanelDynamicOrientation getPreviewContainer()
	{
		return previewContainer;
	}
	
	public DocComponent getPreviewDocDocument()
	{
		return previewDocument;
	}
	
	public String getTabSessionOfReferencedTabSelection()
	{
		// Used by the preview viewer's getTabSessionOfReferencedTab as the preferred session.
		return getTabSession();
	}
	
	public boolean isPreviewModeDocumentActivated()
	{
		return previewModeDocumentActivated;
	}

	public boolean isPreviewModeMetadataActivated()
	{
		return previewModeMetadataActivated;
	}

	public boolean isPreviewModeFeedsActivated()
	{
		return previewModeFeedsActivated;
	}

	public String getTabSessionForMetaDataPreview()
	{
		return tabSessionForMetaDataPreview;
	}

	@Override
	public MaskRenderer getMaskRenderer()
	{
		return maskRenderer;
	}
}
