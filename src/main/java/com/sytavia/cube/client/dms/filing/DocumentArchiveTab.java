package com.sytavia.cube.client.dms.filing;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.FormPanel.SubmitCompleteEvent;
import com.google.gwt.user.client.ui.FormPanel.SubmitCompleteHandler;
import com.google.gwt.user.client.ui.FormPanel.SubmitEvent;
import com.google.gwt.user.client.ui.FormPanel.SubmitHandler;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentFeedPanelInformation;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentDisplay;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.FilingToolbar;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.DescriptorClass;
import com.sytavia.cube.client.objects.filing.DocumentClass;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.objects.filing.OCXView;
import com.sytavia.cube.client.ui.ocx.OCXViewer;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.FileDropPanel;
import com.sytavia.cubeHelper.client.ui.filedrop.FileSelectionUploadCallBack;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tab, which contains the controls and the import panels of the document, which should be archived.
 * Depending on the settings the latter may be with OCX, with HTML 5 viewer or the classic file selection using 
 * a {@link FileUpload} widget or a {@link MultiFileDropPanelFiling}.
 * Controls on archive are assigned the {@link MaskRenderer} object.
 */
public class DocumentArchiveTab extends CubeTab implements HasMaskRenderer {
	
	/**
	 * Starts from the import-document menu right. init() can turn it off when no document class
	 * has preferred content type 0 or 2. Once it is false it never becomes true again.
	 */
	private boolean bShowImportDocPanel = true;
	
	/**
	 * document class caching to avoid creating the related {@link MaskRenderer} instances again
	 */
	private Map<String, CubeMaskWidget> documentClassCache = new HashMap<String, CubeMaskWidget>();
	
	/**
	 * selected files
	 */
	private List<String> fileNames = new ArrayList<String>();
	
	/**
	 * file chooser dialog
	 */
	private FileUpload fileUpload = new FileUpload();
	
	/**
	 * the access to the globally stored document data and all supporting methods
	 */
	private FilingView filingView = null;
	
	/**
	 * The form panel which should be used when the file upload using the default HTML button is triggered.
	 */
	private FormPanel form = null;
	
	/**
	 * hidden form fields for the sub session and the tab session
	 */
	private Hidden hSubsession, hTabSession;
	
	/**
	 * Guards init() so the document class and template are applied only on the first onShow.
	 */
	private boolean init = false;
	
	/**
	 * Set only after a panel has really been built under isImportDocumentAllowed().
	 * refreshSplitPosition clears it for comment-type classes so that a later class with imports
	 * builds its panel again.
	 */
	private boolean initImportPanel = false;
	
	/**
	 * viewer for display uploaded documents. For the moment only OCX-based.
	 */
	private OCXViewer ocxViewer;
	
	/**
	 * parent tab which is a instance of the {@link Filing} object
	 */
	private Filing parent = null;

	/**
	 * Callback for a pending upload. It is set in submitFileSelection and cleared after the form
	 * result or the file drop send. The multi-file drop handlers read it later, so it must stay
	 * set until their JavaScript handler runs.
	 */
	private FileSelectionUploadCallBack postBrowserUploadCallback = null;
	
	/**
	 * currently selected document class
	 */
	private String selectedDocumentClass = "";
	
	/**
	 * container widget
	 */
	protected CubeHorizontalSplitPanel horizontalSplitPanel = null;
	/**
	 * Holds the classic upload form at index 0 and the mask as the full-sized widget.
	 * setWidgetVisible(0, ...) relies on that order.
	 */
	protected CubeVerticalDivPanel verticalDivPanel = null;
	
	/**
	 * HTML 5 import panel with file drop
	 */
	protected FileDropPanel fileDropPanel = null;
	
	/**
	 * HTML 5 based display of uploaded documents
	 */
	protected DocComponent html5DocComponent = null;
	
	/**
	 * HTML5 panel with multi file drop
	 */
	private MultiFileDropPanelFiling multiFileDropPanel = null;
	
	/**
	 * handler which is to be executed once after the HTML 5 based viewer is initialized
	 */
	private CubeHandler executeAfterHtml5InitializationHandler = null;
	
	/**
	 * panel which should display the copied document in case "Apply document data from copied document" was used
	 */
	private DocComponent docComponentDisplayOfCopiedDocument = null;
	
	/**
	 * TRUE: processing of batch files is finished
	 */
	private boolean batchFinished = true;
	
	/**
	 * Set only once the copied-document display has been created.
	 */
	boolean isDocComponentInited = false;
	
	/**
	 * maximum width of the current mask, used for the split position; -1 if unknown
	 */
	private int cachedSplitPosition = -1;
	
	/**
	 * document class mask
	 */
	private CubeMaskWidget cw = null;
	
	/**
	 * Form field name the archiveupload servlet reads the file from. It is shared by the form and
	 * the FileDropPanel.
	 */
	public static final String FILE_UPLOAD_FIELD_NAME = "uploadFormElement";

	/**
	 * Prevents onFrameLoaded from pushing the extension limits again. A document class change
	 * passes bReset=true to bypass it.
	 */
	private boolean updateAllowedFileExtensionForFileInputExecuted = false;
	
	/**
	 * counter for invalid documents selected for archive
	 */
	private int invalidEntriesCount = 0;
	
	/**
	 * Comments panel that is shown in place of the import panel for document classes of preferred
	 * content type 3.
	 */
	private FeedsPanel feedsPanel;

	/**
	 * Set before the server call so that repeated refreshes do not start a second request. It is
	 * cleared again on failure so that a retry is possible.
	 */
	private boolean feedsPanelInitialized = false;
	
	
	/**
	 * Constructor
	 * @param parent tab which is calling the constructor
	 */
	public DocumentArchiveTab(Filing parent) {
		// Whether documents may be imported at all. init() may narrow this further based on the
		// document classes.
		this.bShowImportDocPanel = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canImportDocument();
		
		this.parent = parent;
		
		this.filingView = parent.getFilingView();
		
		
		final FilingEnvironmentObject filing = this.parent.getFilingEnvironment();
		
		boolean bImportCopiedDocument = false;
		
		if (filing != null) {
			//  evaluating copied document import activation
			bImportCopiedDocument = (this.parent.getFilingEnvironment().getIdOfToBeCopiedDocument() != null 
					&& !this.parent.getFilingEnvironment().getIdOfToBeCopiedDocument().isEmpty() 
					&& this.parent.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument());
		}
		
		// Both the multi-file drop and quick archive put their panel into the right side of a
		// split panel. They therefore need the horizontal layout just like the OCX and HTML5
		// viewers. This choice is made once in the constructor and fixes which of
		// horizontalSplitPanel and verticalDivPanel is non-null for the lifetime of the tab.
		if (this.parent.isOCX() || this.parent.isHTML5Viewer() || bImportCopiedDocument || this.isMultiFileDropActive() || this.parent.isUseQuickArchive()) {
			horizontalSplitPanel = new CubeHorizontalSplitPanel(true, false);
			horizontalSplitPanel.setResizeHandler(MainEntryPoint.get());
			setWidget(horizontalSplitPanel);
		} else {
			// The vertical layout is used only for the classic single-file upload. Code that
			// touches the right widget must check horizontalSplitPanel for null, because in this
			// layout it stays null.
			verticalDivPanel = new CubeVerticalDivPanel();
			verticalDivPanel.setExpandToParentStyle(true);
			setWidget(verticalDivPanel);
		}
		
	}


	/**
	 * Checks if multi file drop is active, this depends on browser HTML 5 support and the sub session.
	 * @return TRUE: usage of {@link MultiFileDropPanelFiling} is enabled; otherwise it is FALSE
	 */
	private boolean isMultiFileDropActive() {
		// Multi-file drop is an alternative to both viewers. It needs the browser File API and a
		// sub session for which MainEntryPoint.isSedna is true.
		return !parent.isOCX()
			&& !parent.isHTML5Viewer()
			&& BrowserHelper.isHTML5FileApiSupported()
			&& MainEntryPoint.isSedna(parent.getSubSession());
	}

	
	/**
	 * Adds a new file item to all selected items for archive.
	 * @param item the document, which should be added.
	 */
	protected void addFile(String item) {
		// Null and empty names are ignored, so fileNames never holds an empty entry.
		if (item == null || item.compareTo("") == 0) {
			return; 
		}
		
		fileNames.add(item);
	
	}
	/**
	 * Resets the UI:
	 * <ul>
	 * <li>clears the OCX viewer</li> 
	 * <li>resets the filing on the server when not in workflow</li>
	 * </ul>
	 * 
	 */
	@Override
	public void clear() {
		
		if (ocxViewer != null) { 
			ocxViewer.clear();
		}
		
		// In a workflow the server filing state is kept. Only the OCX viewer is cleared locally.
		if (!parent.isWorkflow()) {
			/**
			 * we only reset filing when we are not in workflow
			 */
			final DMSServiceAsync service = Settings.getDMSService();
			if (service != null) {
				service.resetFiling(MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), parent.getTabSessionName(), new AsyncCallback<Void>() {
	
					@Override public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}
	
					@Override public void onSuccess(Void result) { /** nothing to do */ }
					
				});
			}
		}
	}
	
	/**
	 * Clears archive history:
	 * <ul>
	 * <li>removes all HTML5-based file uploads selections</li>
	 * <li>delete file
	 * <li>resets document template</li>
	 * <li>clear caches</li>
	 * <li>reselects document class</li>
	 * </ul>
	 */
	void clearArchiveHistory(boolean _forceKeepOfSelection, boolean _bSkipResetOfDocumentTemplate) {		
		// A pending content link is removed instead of resetting the viewer or file selection,
		// unless the template reset is being skipped. removeLocalContentLink itself reinitialises
		// the HTML5 viewer.
		if ((filingView.getContentLinkToAdd() != null)&&(!_bSkipResetOfDocumentTemplate))
			removeLocalContentLink();
		else {
			if (isImportDocumentAllowed() && parent.isHTML5Viewer()) {
				/**
				 * the document component is only reinitialized when the document template is reset as well
				 */
				if (!_bSkipResetOfDocumentTemplate)
					initDocComponent();
			} else if (this.isCommentsType(getDocumentClass())) {
				// Comment-type classes have no file import. Only the feeds panel is torn down, and
				// it is rebuilt by the next refreshSplitPosition.
				clearFeedsPanel();
			} else if (!parent.isOCX()) {
				// Classic and multi-file drop path: drop the collected names, clear the widget
				// selection, and write the session names back into the form.
				deleteFiles();
				resetFileSelection(_forceKeepOfSelection);
				initializeFormHiddenVariables();
			}
		}
		
		// Masks are cached per class. Clearing the cache and reselecting with bAvoidReset=true
		// forces a fresh MaskRenderer with empty values.
		if (!_bSkipResetOfDocumentTemplate) parent.resetDocumentTemplateGroupElements();
		// clear caches 
		documentClassCache.clear();
		
		if (!_bSkipResetOfDocumentTemplate) setSelectedDocumentClass(selectedDocumentClass, true);
	}
	
	private void clearFeedsPanel() {
		// Reset first so that initializeFeedsPanel will create a new panel even when feedsPanel is
		// already null.
		this.feedsPanelInitialized = false;
		if (this.feedsPanel != null) {
			// Detached, cleared and destroyed in that order before the reference is dropped, so no
			// stale widget stays in the split panel.
			this.feedsPanel.removeFromParent();
			this.feedsPanel.clear();
			this.feedsPanel.destroy();
			this.feedsPanel = null;
		}
	}

	
	/**
	 * Continues batch processing, in case the "Upload files one after another" is selected
	 * @param bContinue TRUE: proceed with next waiting batch; FALSE: cancel batch processing
	 */
	void continueBatch(boolean bContinue) {
		if (multiFileDropPanel != null) {
			multiFileDropPanel.continuneBatchUpload(bContinue);
		}
	}
	
	/**
	 * <p>Sets current waiting batch to ready state</p>
	 * <p>This happens when in single step mode.</p>
	 * @param sUniqueFileName the batch file key 
	 */
	void setCurrentBatchReady(String sUniqueFileName) {
		if (multiFileDropPanel != null) {
			multiFileDropPanel.setCurrentBatchReady(sUniqueFileName);
		}
	}
	
////////////////////// html5 viewer //////////////
	/**
	 * <p>Clears the document group of the HTML 5 viewer ribbon and sets the content link group as document import groups panel.</p>
	 * <p>The method should be used if the HTML 5 based document viewer is used</p>
	 */
	protected void initializeHTML5ViewerRibbon() {
		HorizontalPanel panel = new HorizontalPanel();
		
		html5DocComponent.getRibbon().getDocumentGroupWithoutSave().clear();
		if (getFilingRibbon().getContentLinkGroup() != null) {
			panel.add(getFilingRibbon().getContentLinkGroup());
		}
		getFilingRibbon().setDocumentImportGroupsPanel(panel);
	}
	
	
	/**
	 * Returns the ribbon, which is buttons, buildings blocks etc. which are usually located in the top of the application.
	 * @return ribbon
	 */
	protected FilingToolbar getFilingRibbon() {
		return parent.getToolbar();
	}

	/**
	 * removes selected documents from document request
	 */
	protected void deleteFiles() {
		fileNames.clear();
	}

	/**
	 * Resets the currently open document in OCX.
	 * Uses {@link OCXViewer#reset()}.
	 */
	public void resetViewer() {
		if (this.ocxViewer != null) {
			ocxViewer.reset();
		}
	}
	
	/**
	 * Sets an external created content to the document viewer.
	 * @param base64document the document
	 */
	public void loadExternalDocumentInViewer(String base64document) {
		if (this.ocxViewer != null) {
			ocxViewer.addDocument(base64document);
		}
	}
	
	/**
	 * Fetches the selected document class with the given identifier. 
	 * If its controls were already fetched, the cached document class is used; otherwise the controls are requested from the server.
	 * <p>Afterwards {@link #setSelectedDocumentClassInternal(String, DocumentClass, boolean)} is invoked.</p>
	 * <p>If the argument is true, a blocking dialog is displayed while fetching.</p>
	 * @param id the internal document type identifier
	 * @param bInvokedByChangeEvent TRUE if a wait dialog should be shown; FALSE in other case.
	 */
	public void fetchSelectedDocumentClass(final String id, final boolean bInvokedByChangeEvent) {
		if (bInvokedByChangeEvent) {
			MainEntryPoint.showPleaseWait(0);
		}
		
		// The environment is updated before the controls request, because the server call sends
		// the whole environment, including this id.
		filingView.getFilingEnvironment().setSelectedDocumentClass(id);

		Map<String, DocumentClass> documentClassMap = filingView.getDocumentClasses();
		// Controls are fetched once per class and then kept on the DocumentClass. Only the first
		// selection costs a round trip.
		if (documentClassMap.containsKey(id) && documentClassMap.get(id).isControlsFetched()) {
			setSelectedDocumentClassInternal(id, null, bInvokedByChangeEvent);
			
		} else {
			final DMSServiceAsync service = Settings.getDMSService(); 
			
			// The wait dialog shown above is hidden only on success. On failure it stays until the
			// exception dialog handles it.
			service.getControlsForDocumentClass(
					filingView.getFilingEnvironment(), 
					MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), 
					parent.getTabSessionName(), new AsyncCallback<CubeMaskState>() {
				@Override public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}
				
				@Override public void onSuccess(CubeMaskState result) {
					if (result != null) {
						// Server-side errors are shown but do not stop the update. The controls
						// and file rules are still applied.
						ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), result.getErrors().getErrors());
						updateControlsInCache(result.getControlsTransferObject(), id);
						setFileDropPossibilityState(result);
						
						if (bInvokedByChangeEvent) {
							MainEntryPoint.hidePleaseWait();
						}
					}
					
					
				}
				
				
				private void setFileDropPossibilityState(CubeMaskState result) {
					// Only a DocumentClass result carries file-size and extension rules. Any other
					// mask state updates the controls only and does not reselect the class.
					if (result instanceof DocumentClass) {
						setSelectedDocumentClassInternal(id, (DocumentClass) result, bInvokedByChangeEvent);
					}
				}
				
			});
		}
	}

	/**
	 * Executed setting of the document class.
	 * @param id the document class identifier
	 * @param documentClassWithFileRights document class with file limitations to take over; may be null
	 * @param bInvokedByChangeEvent TRUE if the wait dialog should be hidden afterwards
	 */
	private void setSelectedDocumentClassInternal(String id, DocumentClass documentClassWithFileRights, boolean bInvokedByChangeEvent) {
		setSelectedDocumentClass(id, false);
		
		if (documentClassWithFileRights != null) {
			DocumentClass documentClass = getDocumentClass();
			// The cached class takes over the server's file rules. The extension set is cleared
			// and refilled rather than replaced, so holders of the same set see the change.
			documentClass.setMaximumFileSize(documentClassWithFileRights.getMaximumFileSize());
			documentClass.getAllowedFileExtensions().clear();
			documentClass.getAllowedFileExtensions().addAll(documentClassWithFileRights.getAllowedFileExtensions());
			documentClass.setAllowedContentLinkType(documentClassWithFileRights.getAllowedContentLinkType());
		}
		
		/**
		 * set the new document class in session.
		 */
		String controlMaskSessionId = getTabSessionForMaskRenderer();
		// Without the HTML5 viewer no ticket exists and null is sent.
		String ticketId = null;
		if (getHtml5ViewerDocComponent() != null) {
			ticketId = getHtml5ViewerDocComponent().getTicketId();
		}
		Settings.getDMSService().setSelectedDocumentClass(
				MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), parent.getTabSessionName(), 
				controlMaskSessionId, ticketId, new CubeAsyncCallback<Void>() {
					@Override public void onSuccess(Void result) {
						if (bInvokedByChangeEvent) {
							MainEntryPoint.hidePleaseWait();
						}
					}
		});
	
		
		// Forced, because the new class may allow different extensions than the one the drop panel
		// already received.
		updateFileInputLimitations(true);
		
		updateMultiFileDropPanel();
		
		
		updateContentLinkState();
	}


	


	protected void updateMultiFileDropPanel() {
		// The frame bridge must be loaded before settings can reach the drop panel. onFrameLoaded
		// calls this again once it is ready.
		if (this.multiFileDropPanel != null && this.multiFileDropPanel.isFrameBridgeAvailable()) {
			DocumentClass documentClass = filingView.getDocumentClasses().get(selectedDocumentClass);
			if (documentClass != null) {
				boolean isDocumentTemplateConfigured = false;
				if(filingView.getFilingEnvironment() != null && filingView.getFilingEnvironment().getArchiveClasses() != null) {
					ArchiveClass[] archiveClassesOfUser = filingView.getFilingEnvironment().getArchiveClasses();
					for(ArchiveClass archiveClass: archiveClassesOfUser) {
						// The template flag comes from the environment, so it counts only when the
						// selected class is one of the user's archive classes.
						if(archiveClass.getId().equals(selectedDocumentClass)
								&& filingView.getFilingEnvironment().isDocumentTemplatesConfigured()) {
							isDocumentTemplateConfigured = true;
						}					
					}
				}
				// Files upload automatically as soon as they are dropped if the class maps
				// descriptors, uses templates, or the user enabled auto upload.
				this.multiFileDropPanel.setAutoUpload(documentClass.hasDescriptorMapping() 
						|| isDocumentTemplateConfigured 
						|| getUserPreferences().isFileAutoUploadEnabled());
			}	
		}

	}


	private void updateFileInputLimitations(boolean bReset) {
		
		if (this.updateAllowedFileExtensionForFileInputExecuted && !bReset) {
			return;
		}
		
		DocumentClass documentClass = getDocumentClass();
		if (documentClass == null) {
			return;
		}
		
		Set<String> extensions = documentClass.getAllowedFileExtensions();
		// The multi-file drop wins over the HTML5 viewer. The flag is set only when one of them
		// really received the limits.
		if (this.multiFileDropPanel != null && this.multiFileDropPanel.isFrameBridgeAvailable()) {
			this.multiFileDropPanel.setAllowedFileExtensions(extensions);
			this.updateAllowedFileExtensionForFileInputExecuted = true;
		} else if (this.html5DocComponent != null) {
			this.html5DocComponent.getViewerWrapper().setAllowedFileExtensions(StringHelper.toJsArrayString(extensions));
			this.html5DocComponent.getViewerWrapper().setMaximumUploadSize(documentClass.getMaximumFileSize());
			this.updateAllowedFileExtensionForFileInputExecuted = true;
		}
		
	}

	private void updateContentLinkState() {
		if (getFilingRibbon().getImportContentLinkURLElement() != null || getFilingRibbon().getImportContentLinkUNCElement() != null){
			// Throws if no class is selected, so this is reached only after a class was set. A
			// pending link that the new class forbids is removed.
			boolean isContentLinkAllowed = !DocumentClass.AllowedContentLinkType.NONE.equals(getDocumentClass().getAllowedContentLinkType());
			getFilingRibbon().updateContentLinkElements();
			if (!isContentLinkAllowed && filingView.getContentLinkToAdd() != null) {
				removeLocalContentLink();
			}
			
		}
		
	}


	/**
	 * Read access to the selected document class. The document class is a template which is selectable for the current document which should be archived.  
	 * @return if exist the selected document class. In other case null.
	 */
	public DocumentClass getDocumentClass() {
		return getDocumentClass(selectedDocumentClass);
	}
	
	/**
	 * Read access to a document class by given id.
	 * @param id the identifier of the requested document class
	 * @return the requested document class
	 */
	private DocumentClass getDocumentClass(String id) {
		Map<String, DocumentClass> documentClasses = filingView.getDocumentClasses();
		if (documentClasses.containsKey(id)) {
			return filingView.getDocumentClasses().get(id);
		} else {
			return null;
		}
	}

	/**
	 * @return the identifier of the selected document class
	 */
	public String getSelectedDocumentClass() {
		return selectedDocumentClass;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}
	
	public String getTabSessionForMaskRenderer() {
		return FilingUtil.generateTabSessionForArchiveMask(parent.getTabSessionName(), selectedDocumentClass);
	}
	
	/**
	 * Checks if the file upload using the {@link FileUpload} can be done before arching and after that the control should be submitted.
	 * <p>Following criteria:</p>
	 * <ul>
	 * <li>is not OCX viewer required</li>
	 * <li>the list of fileNames should be empty (self-explaining)</li>
	 * <li>is a file selected</li>
	 * </ul>
	 * @return TRUE: all criteria are fulfilled; FALSE: at least one of the criteria is not fulfilled
	 */
	public boolean ifUploadCanBeDoneBeforeArchiving() {
		// Uploading ahead of archiving happens only when nothing has been collected yet and a
		// widget holds a selection. OCX handles its own files.
		return (!parent.isOCX() && fileNames.isEmpty() && isFileSelectedForUpload());
	}

	/**
	 * Checks whether a file was selected for upload:
	 * <ul>
	 * <li>the {@link FileUpload} is not empty</li>
	 * <li>the {@link FileDropPanel} exists and a file is selected there</li>
	 * <li>the {@link MultiFileDropPanelFiling} exists and a file is selected for archive there</li>
	 * </ul>
	 * @return TRUE if a file is selected; otherwise FALSE
	 */
	public boolean isFileSelectedForUpload() {
		// The FileUpload is always constructed, so its filename is checked even when it is not in
		// the page.
		return !fileUpload.getFilename().isEmpty() || (fileDropPanel != null && fileDropPanel.isFileSelected())
				|| (multiFileDropPanel != null && multiFileDropPanel.isFileSelectedForArchive());
	}

	/**
	 * Initializes the tab content once.  
	 */
	public void init() {
		if (!init) {
			if (filingView != null) {
				
				if (this.bShowImportDocPanel) {
					// hide the import panel if no document class has preferred content type 0 or 2
					if (filingView.getDocumentClasses() != null) {
						// Only preferred content types 0 and 2 need an import panel. If every
						// class is of another type, the import panel is switched off for the whole
						// tab.
						boolean bHideDocInportPanel = true;
						
						Collection<DocumentClass> dcl = filingView.getDocumentClasses().values();
						for (DocumentClass documentClass : dcl) {
							if (documentClass.getPreferredContentType() == 2 ||
									  documentClass.getPreferredContentType() == 0) {
								bHideDocInportPanel = false;
								break;
							}		 
						}
						
						if (bHideDocInportPanel) this.bShowImportDocPanel = false;
					}
				}
				
				// The class is applied before the template, because changing the template acts on
				// the current class mask.
				setSelectedDocumentClass(filingView.getFilingEnvironment().getSelectedDocumentClass(), false);
				if(filingView.getFilingEnvironment().getSelectedDocumentTemplate() != null){
					DocumentTemplatesHelper.changeDocumentTemplate(filingView.getFilingEnvironment().getSelectedDocumentTemplate(), parent);
				}
				getFilingRibbon().updateTemplateButtons();
			}
			init = true;
		}
	}
	
	/**
	 * Initializes import (upload) panel. 
	 */
	private void initFileUploadImportPanel() {
		final String formURL = "archiveupload"; //$NON-NLS-1$

		final Widget uploadWidget;
		
		if (BrowserHelper.isHTML5FileApiSupported()) {
			final String contextPath = MainEntryPoint.get().getContextPath() + "/"; //$NON-NLS-1$
			// append a custom parameter to overcome the browser cache, b = build
			final String customCss = "css/main.css?b=1193"; //$NON-NLS-1$
			final String customScript =  "basic.js?b=1193"; //$NON-NLS-1$
			
			final Map<String, String> iconMap = MainEntryPoint.get().getCache().getLoginReturnObject().getFileTypeIcons();
				
			fileDropPanel = new FileDropPanel(
					FILE_UPLOAD_FIELD_NAME, formURL, contextPath, customCss, customScript, iconMap) {
				@Override
				protected void addEvents(Element el) {
					super.addEvents(el);
					// A file that was dragged onto the application before this panel existed is
					// taken over as the selection. It is then cleared so it is not reused.
					DocumentArchiveTab.this.fileDropPanel.setSelectedFile(HTML5DragAndDropController.getFirstDroppedFile());
					HTML5DragAndDropController.clearDroppedFiles();
				}
			};
			uploadWidget = fileDropPanel;
		} else {
			final Label lblFileForArchive = new Label(Intl.getIntl().TXT_FILE_FOR_ARCHIVE());
			lblFileForArchive.setWordWrap(false);
			lblFileForArchive.setStyleName("gwt-Label-bold"); //$NON-NLS-1$
			Style lblStyle = lblFileForArchive.getElement().getStyle();
			RTLController.setPaddingLeft(lblStyle,5, Style.Unit.PX);

			// The upload field
			fileUpload.setName(FILE_UPLOAD_FIELD_NAME);

			// The subsession
			hSubsession = new Hidden("subsession"); //$NON-NLS-1$
			// The tabsession
			hTabSession = new Hidden("tabsession"); //$NON-NLS-1$
			
			// the horizontal panel for labels, fields and buttons
			HorizontalPanel horizontalPanel = new HorizontalPanel();
			horizontalPanel.addStyleName("darkzoneheader"); //$NON-NLS-1$
			horizontalPanel.getElement().getStyle().setPadding(3, Style.Unit.PX);
			horizontalPanel.setWidth("100%"); //$NON-NLS-1$
			horizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

			// add elements
			horizontalPanel.add(lblFileForArchive);
			horizontalPanel.add(hSubsession);
			horizontalPanel.add(hTabSession);
			horizontalPanel.add(fileUpload);
			fileUpload.setWidth("100%"); //$NON-NLS-1$
			horizontalPanel.setCellWidth(fileUpload, "100%"); //$NON-NLS-1$
			RTLController.setPaddingRight(lblStyle,10, Style.Unit.PX);


			// Create a form panel to be able to upload the file
			form = new FormPanel();
			form.setAction(formURL);

			// Because we're going to add a FileUpload widget,
			// we'll need to set the form to use the POST method,
			// and multipart MIME encoding.
			form.setEncoding(FormPanel.ENCODING_MULTIPART);
			form.setMethod(FormPanel.METHOD_POST);

			// the form holds the panel with the upload field
			form.setWidget(horizontalPanel);

			// cancel the submit when there is nothing to upload
			form.addSubmitHandler(new SubmitHandler() {

				@SuppressWarnings("synthetic-access")
				@Override public void onSubmit(SubmitEvent event) {
					// The submit is cancelled when nothing is to be uploaded. The caller is told
					// through onEmptySelection instead of onSuccess.
					if (!ifUploadCanBeDoneBeforeArchiving()) {
						// cancel the form submit
						event.cancel();
						if (postBrowserUploadCallback != null ) {
							postBrowserUploadCallback.onEmptySelection();
						}
					}
				}

			});

			// Add an event handler to receive the upload posting results
			form.addSubmitCompleteHandler(new SubmitCompleteHandler() {
				@Override public void onSubmitComplete(SubmitCompleteEvent event) {
					// The servlet answers with the unique server-side name of the stored file. It
					// is passed on as a single-element list.
					String uniqueFileName = event.getResults();
					
					if (postBrowserUploadCallback != null) {
						List<String> uniqueFileNames = new ArrayList<String>();
						uniqueFileNames.add(uniqueFileName);
						postBrowserUploadCallback.onSuccess(uniqueFileNames);
					}
					// Cleared after every completion, so a late result cannot call a callback from
					// an earlier submit.
					postBrowserUploadCallback = null;
				}
			});
			
			uploadWidget = form;
		}
		
		initializeFormHiddenVariables();
		// Inserted at index 0, above the mask, because refreshSplitPosition toggles the visibility
		// of widget 0.
		verticalDivPanel.insert(uploadWidget, 0);
		
	}
	
	private void initializeFormHiddenVariables() {
		String tabSessionName = parent.getTabSessionName();		
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(parent.getTabSessionName());
		
		// The file drop panel sends the session names with its own request, so the hidden fields
		// exist only in the form variant.
		if (fileDropPanel != null) {
			fileDropPanel.setTabSession(tabSessionName);
			fileDropPanel.setSubSession(subSessionName);
		} else {
			if (hSubsession != null) { hSubsession.setValue(subSessionName); } 
			if (hTabSession != null) { hTabSession.setValue(tabSessionName); }
		}
	}
	

	/**
	 * Initializes the import panel:
	 * <ul>
	 * <li>OCX is used: use OCX panel</li>
	 * <li>HTML5 panel for upload is required: use DocComponent</li>
	 * <li>copied document should be used: use DocComponent for copied document</li>
	 * <li>multi file drop should be used: use multi file drop</li>
	 * <li>single file drop should be used: use single file drop</li>
	 * </ul>
	 * 
	 * 
	 */
	private void initImportPanel() {
		
		// The panel is built at most once per initImportPanel flag. Rebuilding would create a
		// second viewer or frame.
		if (initImportPanel) return;
			
		boolean bImportCopiedDocument = false;
		
		if (isImportDocumentAllowed()) {
			
			final FilingEnvironmentObject filing = parent.getFilingEnvironment();
			
			if (filing != null) {
				//  Declaring boolean which checks if copieddocument is can be imported.
				bImportCopiedDocument= (parent.getFilingEnvironment().getIdOfToBeCopiedDocument()!=null 
						&& !(parent.getFilingEnvironment().getIdOfToBeCopiedDocument().isEmpty()) 
						&& (parent.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument()));	
			}
			
			if (parent.isOCX()) {
				// Files dropped before OCX was chosen cannot be used by the OCX viewer and are
				// discarded.
				HTML5DragAndDropController.clearDroppedFiles();
				initOCX();
				
			} else if (parent.isHTML5Viewer() || bImportCopiedDocument) {
				initDocComponent();
				
			} else {
				
				if (this.isMultiFileDropActive() || this.parent.isUseQuickArchive()) {
					multiFileDropPanel = new MultiFileDropPanelFiling(this, subSessionName, parent.getTabSessionName()) {
						@Override
						protected void onFrameLoaded() {
							super.onFrameLoaded();
							DocumentArchiveTab.this.updateFileInputLimitations(false);
							DocumentArchiveTab.this.updateMultiFileDropPanel();
						}
						
						@Override
						protected boolean onAdditionalResponse(String response) {
							String errorId = ServletResponseClientHelper.extractErrorId(response);
							if (errorId != null) {
								MainEntryPoint.get().showErrorMessage(errorId, 0);
							}
							String scriptingActionId = ServletResponseClientHelper.extractScriptingActionViewId(response);
							if (scriptingActionId != null) {
								CustomRibbonActionHandler.executeBasicAction(DocumentArchiveTab.this.getSubSession(), DocumentArchiveTab.this.getFiling(), DocumentArchiveTab.this.getFilingRibbon(), scriptingActionId);
							}
							
							// Unless the servlet asked to stop further actions, the drop panel
							// continues with the upload.
							return !ServletResponseClientHelper.hasStopFurtherAction(response);
						};
					};
					
					horizontalSplitPanel.setRightWidget(multiFileDropPanel);
					
				} else {
					initFileUploadImportPanel();
				}
			}
			
			initImportPanel = true;
		}

	}
	
	
	
	
	protected void initializeFeedsPanel() {
		if(!this.feedsPanelInitialized) {
			this.feedsPanelInitialized = true;
			Settings.getDMSService().initializeFeedsOnArchive(this.parent.getFilingView(), this.subSessionName, this.parent.getTabSessionName(), new AsyncCallback<DocumentDisplay>() {
				
				@Override
				public void onFailure(Throwable caught) {
					DocumentArchiveTab.this.feedsPanelInitialized = false;
					MainEntryPoint.showException(caught);
				}
	
				@Override
				public void onSuccess(DocumentDisplay result) { 
					
					// Session id for the unsaved document. Because it is freshly generated, each
					// panel instance gets its own id.
					String sessionID = "new" + UniqueIdGenerator.generateId(2);
							
					DocComponentFeedPanelInformation feedPanelInformation = new DocComponentFeedPanelInformation(sessionID, result,
							DocumentArchiveTab.this.parent.getTabSessionName(), DocumentArchiveTab.this.tabSessionName, null);
					feedPanelInformation.setCommentsOnly(true);
					feedPanelInformation.enableCommentsForArchive();
					DocumentArchiveTab.this.feedsPanel = new FeedsPanel(DocumentArchiveTab.this.tabSessionName, sessionID, feedPanelInformation, null,
							AdditionalElementsPanel.AdditionalElementsPanelSourceObject.DOCUMENT);
					LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
					if (loginReturnObject != null) {
						if (!loginReturnObject.isUserPictureDisplayEnabled()) {
							DocumentArchiveTab.this.feedsPanel.disableUserPictureDisplay(); 
						}
					}
					if (DocumentArchiveTab.this.horizontalSplitPanel != null) {
						DocumentArchiveTab.this.horizontalSplitPanel.setRightWidget(feedsPanel);
					} else if (DocumentArchiveTab.this.verticalDivPanel != null) {
						DocumentArchiveTab.this.verticalDivPanel.insert(feedsPanel, 0);
					}
					DocumentArchiveTab.this.feedsPanel.init();
					DocumentArchiveTab.this.feedsPanel.onShow();
				
				}
			});
		}
	}
	
	protected DocComponent getDocCompontentPanel() {
		return docComponentDisplayOfCopiedDocument;
	}
	
	/**
	 * Creates OCX viewer using the {@link OCXViewer#OCXViewer(Map, String, String)}.
	 */
	private void initOCX() {
		Map<String, String> documentImportParams = new HashMap<String, String>();
		documentImportParams.put("tabsession", parent.getTabSessionName()); //$NON-NLS-1$
		// The OCX viewer gets a separate tab session derived from this tab's name.
		String ocxTabSession = "ocx_" + tabSessionName; //$NON-NLS-1$

		
		//Add parameters to documentImportParams map if the copy document data
		//checkbox was selected in search result when copying document
		if (filingView.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument()) {
			 documentImportParams.put("copydocid", filingView.getFilingEnvironment().getIdOfToBeCopiedDocument());
			 if (filingView.getFilingEnvironment().isApplyAnnotationOfToBeCopiedDocument()) {
				 documentImportParams.put("copydocannotation", "1");
			 }
		}
		
		ocxViewer = new OCXViewer(documentImportParams, parent.getTabSessionName(), ocxTabSession);
		horizontalSplitPanel.setRightWidget(ocxViewer);
	}
	
	/**
	 * Initializes the {@link DocComponent}
	 * <ul>
	 * <li>for copied document or </li>
	 * <li>previously uploaded document</li>
	 * </ul>
	 * 
	 * 
	 */
	private void initDocComponent() {
		Settings.getDMSService().initializeIDocumentArchiving(parent.getFilingView(), subSessionName, parent.getTabSessionName(), new AsyncCallback<String>() {
			@Override public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(String resourceId) {
				// The HTML5 viewer replaces the ribbon document group. The copied-document display
				// only adds its representations group.
				if (parent.isHTML5Viewer()) {
					createDocComponentHtml5(resourceId);
					horizontalSplitPanel.setRightWidget(html5DocComponent);
					html5DocComponent.onShow();
						 
					initializeHTML5ViewerRibbon();
					
					// Runs the pending handler once, after the viewer exists, then drops it.
					if (executeAfterHtml5InitializationHandler != null) {
						executeAfterHtml5InitializationHandler.executeHandler();
						executeAfterHtml5InitializationHandler = null;
					}
					
				} else {
					createDocComponentDisplayOfCopiedDocument(resourceId);
					docComponentDisplayOfCopiedDocument.onShow();
	
					getFilingRibbon().addGroup(docComponentDisplayOfCopiedDocument.getRibbon().getRepresentationsGroup());
					isDocComponentInited = true;
					horizontalSplitPanel.setRightWidget(docComponentDisplayOfCopiedDocument);
				}
			}
		});
	}
	
	
	private void createDocComponentHtml5(String resourceID) {
		DocComponentPropertyObject docComponentPropertyObject = new DocComponentPropertyObject();
		
		List<String> docIds = new ArrayList<String>();
		docIds.add(resourceID);
		docComponentPropertyObject.setDocIds(docIds);
		// Forces viewer type 4 with rmdb 1 for the editable upload viewer. The copied document
		// uses rmdb 0 and is read-only.
		docComponentPropertyObject.setForcedViewerType(String.valueOf(4));
		docComponentPropertyObject.setRmdb(1);
		docComponentPropertyObject.setCheckForNewVersion(false);
		docComponentPropertyObject.setTabSession(parent.getTabSessionName());
		docComponentPropertyObject.setHighlightActive(false);
		docComponentPropertyObject.setReadOnlyMode(false);
		docComponentPropertyObject.setShowAnnotation(true);
		docComponentPropertyObject.setWorkItemId("");
		docComponentPropertyObject.setIndexOnly(false);
		docComponentPropertyObject.setWikiDocument(false);
		docComponentPropertyObject.setContentLink(false);
		docComponentPropertyObject.setCommentsOnly(false);

		html5DocComponent = new DocComponent(docComponentPropertyObject);
	}
	
	private void createDocComponentDisplayOfCopiedDocument(String resourceID) {
		DocComponentPropertyObject docComponentPropertyObject = new DocComponentPropertyObject();
		
		List<String> docIds = new ArrayList<String>();
		docIds.add(resourceID);
		docComponentPropertyObject.setDocIds(docIds);
		docComponentPropertyObject.setRmdb(0);
		docComponentPropertyObject.setCheckForNewVersion(false);
		docComponentPropertyObject.setTabSession(parent.getTabSessionName());
		docComponentPropertyObject.setHighlightActive(false);
		docComponentPropertyObject.setReadOnlyMode(true);
		// Annotations of the copied document are shown only when they are also copied into the new
		// one.
		docComponentPropertyObject.setShowAnnotation(parent.getFilingEnvironment().isApplyAnnotationOfToBeCopiedDocument());
		docComponentPropertyObject.setIndexOnly(false);
		docComponentPropertyObject.setWikiDocument(false);
		docComponentPropertyObject.setContentLink(false);
		docComponentPropertyObject.setCommentsOnly(false);

		docComponentDisplayOfCopiedDocument = new DocComponent(docComponentPropertyObject);
	}


	/**
	 * checks whether the import panels should be displayed; the panels are allowed by rights and if a document class requires importing of content of some kind
	 * @return TRUE if the import panels should be displayed; otherwise FALSE
	 */
	public boolean isImportDocumentAllowed() {
		
		// Without the import right nothing else matters.
		if (!this.bShowImportDocPanel) return false;

		boolean importDocumentAllowed = true;
		if (filingView != null) {
			final DocumentClass documentClass = getDocumentClass();
			if (documentClass != null) {
				// Preferred content type 1, and comment type 3, need no file import.
				if (documentClass.getPreferredContentType() == 1 || 
						this.isCommentsType(documentClass)) {
					importDocumentAllowed = false;
				}
			}
			
			// A document template replaces the import unless the HTML5 viewer exists, because that
			// viewer can show template content.
			if (filingView.getSelectedDocumentTemplate() != null && getHtml5ViewerDocComponent() == null) {
				importDocumentAllowed = false;
			}
		}
		return importDocumentAllowed;
	}
		
	@Override
	public void onShow() {
		// init() must run before the mask lookup, because it selects the first class and fills the
		// cache.
		init();
		super.onShow();
		if (documentClassCache.containsKey(selectedDocumentClass)) {
			CubeMaskWidget cw = documentClassCache.get(selectedDocumentClass);
			if (cw != null) {
				
				if (cw.getWidget() instanceof MaskRenderer) {
					((MaskRenderer) cw.getWidget()).fireOnShow();
				}
			}
		}
	}

	/**
	 * removes selection from the file import field
	 */
	private void resetFileSelection(boolean _doNotResetFileSelection) {
		// Only one of these widgets exists. The flag protects the multi-file drop selection alone.
		if (form != null) {
			form.reset();
		} else if (fileDropPanel != null) {
			fileDropPanel.clearFileSelection();
		} else if (multiFileDropPanel != null && !_doNotResetFileSelection) {
			multiFileDropPanel.clearSelection();
		}
	}

	/**
	 * Sumbitting of file import control. 
	 * Browser upload (using {@link FileUpload}) is superfluous, in case the HTML5 components are used 
	 * @param postBrowserUploadCallback callback which should be executed after form is succesfully checked, required for file upload
	 */
	public void submitFileSelection(final FileSelectionUploadCallBack postBrowserUploadCallback, boolean bContinueBatch) {
		// Kept in a field because the form's submit handlers read it asynchronously.
		this.postBrowserUploadCallback = postBrowserUploadCallback;
		if (form != null) {
			// Fire the form
			// This will launch firing SubmitEvent
			// Handlers will be executed
			form.submit();
		} else if (fileDropPanel != null) {
			// skip upload using form element, but remove the file from the list of uploaded filed as well
			fileDropPanel.sendSelectedFileToServer(this.postBrowserUploadCallback);
			// The file drop takes the callback directly, so the field is cleared so that no form
			// handler reuses it.
			this.postBrowserUploadCallback = null;
		} else if (multiFileDropPanel != null) {
			/**
			 * call upload in the frame 
			 * check if multiple separate uploads should be executed
			 */
			this.batchFinished = false;
			// Without batch filing or quick archive, all files go up together and every unique key
			// reaches the callback in one call.
			if (!getFilingView().isBatchFilingEnabled() && !this.getFiling().isUseQuickArchive()) {
				multiFileDropPanel.finishUpload(new JavaScriptHandler() {
					@Override
					public void execute() {
						List<String> uniqueKeys = getTransferObjectAsList();
						DocumentArchiveTab.this.postBrowserUploadCallback.onSuccess(uniqueKeys);
					}
				});
				
			} else {
				
				// If a batch is already running, this only advances it. Initialising again would
				// restart the batch.
				if (multiFileDropPanel.continuneBatchUpload(bContinueBatch)) return;
				
				multiFileDropPanel.initBatchUpload(new JavaScriptHandler() {
					
					@Override
					public void execute() {
						parent.archivePleaseWait();
						MultiFileDropPanelFiling.FilePostData filePostData = getTransferObject().cast();
						// Each batch step reports one file. An empty name means no file and yields
						// an empty key list.
						batchFinished = filePostData.getFinishedState();
						String uniqueFileName = filePostData.getUniqueFileName();
						List<String> uniqueKeys = new ArrayList<String>();
						if (!uniqueFileName.isEmpty()) {
							uniqueKeys.add(uniqueFileName);
						}
						DocumentArchiveTab.this.postBrowserUploadCallback.onSuccess(uniqueKeys);
					}
				});
				
				// Starts the first step of the new batch.
				multiFileDropPanel.continuneBatchUpload(bContinueBatch);
				
			}
			
		}
	}

	/**
	 * Stores the selected files and the values of the current mask into the {@link FilingView} object. 
	 */
	protected void saveDescriptorsAndFiles() {

		filingView.getFileNames().clear();
		// Previous OCX results are cleared first, so an empty result does not keep stale values.
		filingView.getOcxView().setDocumentIdFromOcxViewerCommit("");
		filingView.getOcxView().getFileSizes().clear();

		if (isImportDocumentAllowed()) {
			if (parent.isOCX() && ocxViewer != null) {
				// The urls -> file names 
				String temp = ocxViewer.getFileName();
				if (temp != null) {
					filingView.getFileNames().add(temp);						
				}

				// The file sizes ...
				temp = ocxViewer.getFileSize();
				if (temp != null) {
					// The OCX reports sizes comma-separated, for example "12, 40," which gives
					// "12" and "40". Blank parts are dropped.
					String[] tempA = temp.split(",");
					if (tempA != null) {
						for (int i=0; i<tempA.length;i++) {
							if (tempA[i] != null) {
								String trimmedString = tempA[i].trim();
								if (trimmedString.compareTo("")!=0) {filingView.getOcxView().getFileSizes().add(trimmedString);	}
							}
						}							
					}
				}
			} else {
				filingView.getFileNames().addAll(fileNames);
			}
		}

		// save to the filing view
		CubeMaskWidget cw = null;
		if (documentClassCache.containsKey(selectedDocumentClass)) {
			cw = documentClassCache.get(selectedDocumentClass);
		}

		if (cw != null) {
			if (cw.getWidget() instanceof MaskRenderer) {
				MaskRenderer amr = (MaskRenderer) cw.getWidget();
				// The dirty state is read before store(), because store() may reset it.
				filingView.setClientSideMaskDirty(amr.isDirty());
				amr.store();
				DocumentClass documentClass = getDocumentClass(selectedDocumentClass);
				if (documentClass != null) {
					documentClass.setControlMap(amr.getSubmitValueMap());
				}
			}
		}
	}
	
	@Override
	public MaskRenderer getMaskRenderer() {
		CubeMaskWidget cw = null;
		if (documentClassCache.containsKey(selectedDocumentClass)) {
			cw = documentClassCache.get(selectedDocumentClass);
		}

		if (cw != null) {
			if (cw.getWidget() instanceof MaskRenderer) {
				return (MaskRenderer)cw.getWidget();
			}
		}
		return null;
		
	}
	
	/**
	 * Sets the descriptors of the given {@link FilingView} object in the OCX viewer and commits the document.
	 * @param filingView the filing view with the document data to archive
	 * @return the new document identifier; empty if no OCX viewer exists
	 */
	public String setDescriptorsAndCommitDocInOcx(FilingView filingView) {
		
		// Replaces this tab's view with the given one, so later calls use the committed data.
		this.filingView = filingView;
		
		OCXView ocxView = filingView.getOcxView();
		String newDocIdFromOcxViewer = "";
		if (ocxViewer != null) {
			// set the document date
			if (ocxView.getDocumentDate() != null) {
				String[] documentDateArray = ocxView.getDocumentDate().split(":");
				if (documentDateArray != null) {
					// The date must split on ':' into at least 7 parts, otherwise it is not set.
					// The retention base date needs at least 3 parts.
					if (documentDateArray.length >= 7) {
						ocxViewer.setDocumentDate(documentDateArray[0], documentDateArray[1], documentDateArray[2], documentDateArray[3], 
								documentDateArray[4], documentDateArray[5], documentDateArray[6]);
					}
				}
			}

			// set the retentionBaseDate
			if (ocxView.getRetentionBaseDate() != null) {
				String[] retentionBaseDateArray = ocxView.getRetentionBaseDate().split(":");
				if (retentionBaseDateArray != null) {
					if (retentionBaseDateArray.length >= 3) {
						ocxViewer.setRetentionBaseDate(retentionBaseDateArray[0], retentionBaseDateArray[1], retentionBaseDateArray[2]);
					}
				}
			}

			// set the retentionRuleId
			if (ocxView.getRetentionRuleId() != null) {
				ocxViewer.setRetentionRuleId(ocxView.getRetentionRuleId());
			}

			// check is index only
			if (ocxView.isIndexOnly()) {
				ocxViewer.setIndexOnly();
			}else {
				// Index-only is reset explicitly, so an earlier commit's setting does not carry
				// over.
				ocxViewer.resetIndexOnly();
			}
			// remove old descriptors
			ocxViewer.removeAllDescriptors();

			// add descriptors
			DescriptorClass[] descriptors = ocxView.getDescriptors();
			if (descriptors != null) {
				for (int i=0; i<descriptors.length; i++) {
					DescriptorClass descriptorClass = descriptors[i];
					int type = descriptorClass.getType();
					int valueType = descriptorClass.getValueType();
					String name = descriptorClass.getName();
					String value = descriptorClass.getStringValue();
					Object objectValue = descriptorClass.getStringValue();
					// A date value takes precedence. Otherwise types 3, 4 and 11 pass a long,
					// float or boolean value, and other types pass the string.
					if (descriptorClass.getDateValue() != null) {
						objectValue = descriptorClass.getDateValue();
					}else if (type == 3) {
						objectValue = descriptorClass.getLongValue();
					}else if (type == 4) {
						objectValue = descriptorClass.getFloatValue();			
					}else if (type == 11) {
						objectValue = descriptorClass.getBooleanValue();
					}

					ocxViewer.addDescriptor(name, value, objectValue, type, valueType, ocxView.getMaskId());
				}
			}
			// execute commit			
			newDocIdFromOcxViewer = ocxViewer.getNewDocumentIdAfterCommit(ocxView.getDatabaseIdForCommit());
		}
		return newDocIdFromOcxViewer;
	}
	
	/**
	 * Sets the selected document class.
	 * The created masks are cached per document class in documentClassCache.
	 * @param selectedDocumentClass the identifier of the document class to select.
	 * @param bAvoidReset TRUE: create a new mask even if one is cached
	 */
	public void setSelectedDocumentClass(String selectedDocumentClass, boolean bAvoidReset) {
		
		// Cleared so that the splitter falls back to 40% when the new class has no mask.
		this.cachedSplitPosition = -1;
		this.selectedDocumentClass = selectedDocumentClass;
		// if document class mask is inside cache, take it from there
		if (documentClassCache.containsKey(selectedDocumentClass) && !bAvoidReset) {
			// take document class from cache
			cw = documentClassCache.get(selectedDocumentClass);
		} else {
			
			// create the mask of the document class
			final DocumentClass selectedDocClass = getDocumentClass();
			if (selectedDocClass != null) {
				String tabSessionForMaskRenderer = getTabSessionForMaskRenderer();
				// Renders the controls fetched for the class under a tab session derived from the
				// class id, so the masks of different classes do not share state.
				final MaskRenderer maskRenderer = new MaskRenderer(selectedDocClass.getControlsTransferObject(), tabSessionForMaskRenderer, false, new WhiteSpaceConfiguration(true, false));
				maskRenderer.addMaskToCache();
				maskRenderer.setScriptActionHandler(new MaskScriptingActionHandler() {
					
					@Override
					public void closeTab() {
						parent.closeMe();
					}
				});
				cw = new CubeMaskWidget(maskRenderer, null);
				
				documentClassCache.put(selectedDocumentClass, cw);
			}
		}

		if (cw != null) {
			cw.addStyleName("gwt-Mask"); //$NON-NLS-1$
			
			if (horizontalSplitPanel != null) {
				horizontalSplitPanel.setLeftWidget(cw);
			} else if (verticalDivPanel != null) {
				if (verticalDivPanel.getFullSizedWidget() != null ) {
					// The previous mask is removed, so only one mask is ever the full-sized
					// widget.
					verticalDivPanel.remove(verticalDivPanel.getFullSizedWidget());
				}
				verticalDivPanel.add(cw);
				verticalDivPanel.setFullSizedWidget(cw, true);
				verticalDivPanel.setExpandToParentStyle(true);
			}
			
			if (cw.getWidget() instanceof MaskRenderer) {
				// The mask width is kept for the splitter. refreshSplitPosition adds 30px, so a
				// 600px mask gives "630px".
				this.cachedSplitPosition = ((MaskRenderer)cw.getWidget()).getMaxWidth();
			}
		}
		
		
		CubeSnackBar.closeContextbasedToasts();
		
		this.refreshSplitPosition();
		
	}
	

	/**
	 * (re)positions the split panel splitter between center and the right panel
	 */
	public void refreshSplitPosition() {
		boolean defaultImportPanelsAreHidden = true;
		
		// The right side is shown when importing is allowed or the class is comment type.
		// Otherwise every import panel is hidden below.
		if ((this.bShowImportDocPanel && isImportDocumentAllowed()) || this.isCommentsType(getDocumentClass())) {
			defaultImportPanelsAreHidden = false;
			if (horizontalSplitPanel != null) {
				horizontalSplitPanel.showLeftAndRightWidget();			
				horizontalSplitPanel.setSplitPosition(this.cachedSplitPosition != -1 ? this.cachedSplitPosition + 30 + "px" : "40%" );
			} else if (verticalDivPanel != null) {
				if (BrowserHelper.isHTML5FileApiSupported()) {
					verticalDivPanel.addStyleName("documentArchiveVerticalPanelHasFileDropPanel");
				}
				verticalDivPanel.setWidgetVisible(0, true);
			}

			if (!this.isCommentsType(getDocumentClass()))
				this.clearFeedsPanel();
			if (isImportDocumentAllowed())
				this.initImportPanel();
			else if(this.isCommentsType(getDocumentClass())){
				// Cleared so that switching back to an importable class rebuilds the import panel
				// after the feeds panel took its place.
				this.initImportPanel = false;
				this.initializeFeedsPanel();
			}
			// Deferred so that the resize runs after the browser has laid out the newly shown
			// panels.
			Scheduler.get().scheduleDeferred(() -> {
				onResize(ResizeListener.RESIZELISTENER_HEIGHT_CHANGE);
			});
		}
		
		if (null != ocxViewer) {ocxViewer.setVisible(!defaultImportPanelsAreHidden);}
		if ((null != html5DocComponent) || (this.multiFileDropPanel != null))
			getFilingRibbon().getDocumentImportGroupsPanel().setVisible(!defaultImportPanelsAreHidden);
		if (null != docComponentDisplayOfCopiedDocument) {docComponentDisplayOfCopiedDocument.setVisible(!defaultImportPanelsAreHidden);}
		
		if (defaultImportPanelsAreHidden) {
			if (horizontalSplitPanel != null) {
				horizontalSplitPanel.hideRightWidget();
			} else if (verticalDivPanel != null) {
				verticalDivPanel.setWidgetVisible(0, false);
				if (BrowserHelper.isHTML5FileApiSupported()) {
					verticalDivPanel.removeStyleName("documentArchiveVerticalPanelHasFileDropPanel");
				}
			}
		}
	}

	@Override
	public void showNavigationIcons() {
		parent.changeRibbonState(1);		
	}
	
	

	private void updateControlsInCache(ControlsTransferObject controlsTransferObject, String selectedDocumentClass) {
		// A class that is unknown locally is ignored.
		DocumentClass documentClass = getDocumentClass(selectedDocumentClass);
		if (documentClass != null) {
			documentClass.setControlsTransferObject(controlsTransferObject);
		}
	}

	
	/**
	 * Executes the scripting action action:
	 * <ul>
	 * <li>gets the mask renderer</li>
	 * <li>executes the scripting action</li>
	 * </ul>
	 * @param scriptingActionObject a scripting action object, which was received using a workflow task or a document class with scripting action.
	 * @param ribbon the ribbon of the tab in which the script should be executed.
	 * @param afterExecutionScriptingHandler optional handler which is passed to the scripting action execution
	 * @param afterExecutionNonScriptingHandler second optional handler which is passed to the scripting action execution
	 */
	public void executeScriptAction(ScriptingActionObject scriptingActionObject, NavigationIcons ribbon, 
			CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecutionScriptingHandler, CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecutionNonScriptingHandler) {
		final MaskRenderer maskRenderer = getMaskRenderer();
		if (maskRenderer != null) {
			maskRenderer.executeScriptingAction(scriptingActionObject, ribbon, afterExecutionScriptingHandler, afterExecutionNonScriptingHandler);
		}	
	}
	
	
	/**
	 * @return the ocxViewer
	 */
	public OCXViewer getOcxViewer() {
		return ocxViewer;
	}


	/**
	 * @return the html5DocComponent
	 */
	public DocComponent getHtml5ViewerDocComponent() {
		return html5DocComponent;
	}


	/**
	 * @param executeAfterHtml5InitializationHandler the executeAfterHtml5InitializationHandler to set
	 */
	public void setExecuteAfterHtml5InitializationHandler(CubeHandler executeAfterHtml5InitializationHandler) {
		this.executeAfterHtml5InitializationHandler = executeAfterHtml5InitializationHandler;
	}
	
	/**
	 * @return TRUE if the batch process is finished
	 */
	public boolean isBatchFinished() {
		return this.batchFinished;
	}

	
	/**
	 * @return the access to the globally stored {@link FilingView} object with the document to archive
	 */
	public FilingView getFilingView() {
		return filingView;
	}
	
	/**
	 * Resets the batch processing state in the {@link MultiFileDropPanelFiling}.
	 */
	public void resetBatchProcessingState() {
		if (multiFileDropPanel != null) {
			multiFileDropPanel.resetBatchProcessingState();
		}
	}



	/**
	 * Gets the tab.
	 * @return the parent
	 */
	public Filing getFiling() {
		return parent;
	}
	
	/**
	 * Handles event, that no valid file to archive is selected.
	 * Shows an error message depending on whether only invalid files are selected.
	 */
	protected void onEmptySelection() {
		// This message applies only when files are selected but none of them is valid. Every other
		// case is reported as no selection.
		if (multiFileDropPanel != null 
				&& multiFileDropPanel.getSelectionCount(true) == 0
				&& multiFileDropPanel.getSelectionCount(false) > 0) {
			
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_NONE_OF_FILES_CAN_ARCHIVED());
			
		} else {
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_NO_FILE_SELECTED());
		}
	}

	/**
	 * Handles the case if the user tries to archive the document(s) with invalid file(s).
	 * <p>If the user selects <strong>Continue</strong> the process will be continued, otherwise cancelled. The decision is done by the user.
	 * @param confirmProcessHandler the handler, which should be executed in case the user wants to continue.
	 */
	protected void handleEntryInalidsContinueConfirm(final CubeHandler confirmProcessHandler) {
		boolean dialogShown = false;
		if (multiFileDropPanel != null) {
			int validCount = multiFileDropPanel.getSelectionCount(true);
			int overAllCount = multiFileDropPanel.getSelectionCount(false);
			// The count is stored so that isEntryInvalidCountChanged can detect a change in the
			// selection after the dialog.
			this.invalidEntriesCount = overAllCount - validCount;
			if (this.invalidEntriesCount > 0) {
				dialogShown = true;
				new ConfirmDialog(Intl.getIntl().TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM()) {
					@Override public void onConfirm() {
						confirmProcessHandler.execute();
					}
				}.show();
			}
		}
		if (!dialogShown) {
			// Without a multi-file drop or invalid files, the process continues without asking.
			confirmProcessHandler.execute();
		}
	}

	/**
	 * Checks if the invalid entries are changed.
	 * @return TRUE: different number of files; otherwise FALSE
	 */
	protected boolean isEntryInvalidCountChanged() {
		boolean entryInalidEntriesCountChanged = false;
		if (this.multiFileDropPanel != null) {
			entryInalidEntriesCountChanged = this.invalidEntriesCount != this.multiFileDropPanel.getSelectionCount(false) - this.multiFileDropPanel.getSelectionCount(true);
		}
		return entryInalidEntriesCountChanged;
	}

	/**
	 * Updates the activation state of the "Import URL" and "Import UNC" buttons.
	 * @param enable TRUE to enable the buttons; FALSE to disable them
	 */
	public void updateImportContentLinkRights(boolean enable) {
		if (getFilingRibbon().getImportContentLinkURLElement() != null) {
			getFilingRibbon().getImportContentLinkURLElement().setEnabled(enable);
		}
		if (getFilingRibbon().getImportContentLinkUNCElement() != null) {
			getFilingRibbon().getImportContentLinkUNCElement().setEnabled(enable);
		}	
	}

	/**
	 * Enables or disables the <strong>Save</strong> button based on activation state of the argument.
	 * @param inputIsValid boolean indicator to determine the activation steat of the save button element.
	 */
	public void updateSaveButtonEnabled(boolean inputIsValid) {
		if (getFilingRibbon() != null && getFilingRibbon().getSaveDoc() != null){
			getFilingRibbon().getSaveDoc().setEnabled(inputIsValid);
		}
	}

	/**
	 * Validates the given input content link and calls the {@link #createLocalContentLink(String, String)} internally.
	 * In case the check was successful, the given {@param handlerAfterValidation} handler will be executed.
	 * <br>Invokes the service call at {@link DMSService#validateContentLinkInput} with given user input.
	 * @param contentLinkValue value to be checked
	 * @param contentLinkType type of content in the argument above.
	 * @param handlerAfterValidation handler which should be executed in case the value is valid; can also do further validation.
	 */
	public void validateAndCreateLocalContentLink(final String contentLinkValue, final String contentLinkType, final CubeHandler handlerAfterValidation) {
		DMSServiceAsync dmsService = Settings.getDMSService();
		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(parent.getTabSessionName());
		dmsService.validateContentLinkInput(subSessionName, parent.getTabSessionName(), contentLinkType, contentLinkValue, new CubeAsyncCallback<InformationObjectContentLink>() {
			
			@Override
			public void onSuccess(InformationObjectContentLink result) {
				
				ScriptingActionObject scriptingActionObject = result.getScriptAction();
				
				// When the script returns, the validation is run again with the same input.
				executeScriptAction(scriptingActionObject, (parent == null ? null : parent.getToolbar()), null, new CustomRibbonActionHandler.AfterExecutionHandlerScripting() {

					@Override
					public void execute(ScriptingActionView scriptingActionViewParam) {
						validateAndCreateLocalContentLink(contentLinkValue, contentLinkType, handlerAfterValidation);
						
					}
				});
				
				// If the server asked to stop, neither the handler nor link creation runs.
				if (CustomRibbonActionHandler.isStopFurtherAction(result)) {
					MainEntryPoint.hidePleaseWait();
					return;
				}
				
				if (isContentLinkInputValid(result)) { //the provided contentLink is valid
					// The handler runs before the link is stored, so it sees the state before the
					// link.
					handlerAfterValidation.execute();
					createLocalContentLink(result.getContentLink(), result.getContentLinkType());
				} else {
					ExceptionDialog.showError(Intl.getIntl().TXT_CONTENT_LINK_DIALOG_ERR());	
				}
				
			}
		});
		
	}

	/**
	 * Validates given {@link InformationObjectContentLink}.
	 * <p>Note 1: If the validation is skipped, the content link counts as valid.</p>
	 * @param result content link object
	 * @return true in case the content link is valid, otherwise false.
	 */
	private boolean isContentLinkInputValid(InformationObjectContentLink result) {
		// A skipped validation counts as valid.
		boolean isValidContentLink = !result.isSkipValidation() ? result.isValidContentLink() : true; //Note 1
		return isValidContentLink;
	}

	/**
	 * Adds the argument data to the {@link InformationObjectContentLink} which is stored as content link to add in the filing view.
	 * <br/>The button to remove the content link is enabled.
	 * <br/>If the user tries to import document again, the new local content link will be overwritten the old one.
	 * @param contentLinkValue the content the content link ("c:\myFile.doc")
	 * @param contentLinkType the content link type; see {@link InformationObjectContentLink.ContentLinkType}
	 */
	public void createLocalContentLink(String contentLinkValue, String contentLinkType) {
		InformationObjectContentLink contentLink = new InformationObjectContentLink();
		contentLink.setContentLink(true);
		contentLink.setArchived(false);
		contentLink.setContentLink(contentLinkValue);
		contentLink.setContentLinkType(contentLinkType);
		// Only one link is held. A new one replaces the previous link.
		filingView.setContentLinkToAdd(contentLink);
		
		if (multiFileDropPanel != null) {
			GroupElement importDocElem = multiFileDropPanel.getImportDocumentElement();
			SimplePanel contentPanelToReplaceFrame = new SimplePanel();
			DocComponent.createContentLink(contentLink, contentPanelToReplaceFrame);
			// The frame is replaced by a panel showing the link. Import stays disabled until the
			// link is removed.
			horizontalSplitPanel.setRightWidget(contentPanelToReplaceFrame);
			importDocElem.setEnabled(false);
		} else if (html5DocComponent != null) {
			html5DocComponent.displayContentLink(contentLink);
		}
		
		getFilingRibbon().getImportContentLinkURLElement().setEnabled(false);
		getFilingRibbon().getImportContentLinkUNCElement().setEnabled(false);
		getFilingRibbon().getRemoveContentLinkElement().setEnabled(true);
	}

	/**
	 * Removes the currently content link.
	 * The view will be reinitialized.
	 * in case multi file drop is available, putting with file is available
	 * in other case, the mask will be disabled
	 */
	 public void removeLocalContentLink() {
		filingView.setContentLinkToAdd(null);
		// Reset before the viewer is rebuilt, because resetContentLinkFrame reads the current
		// right widget.
		resetContentLinkFrame();
		
		if (parent.isHTML5Viewer()) {
			initDocComponent();
		} else if (multiFileDropPanel != null) {
			// The drop panel is put back in place of the link panel.
			horizontalSplitPanel.setRightWidget(multiFileDropPanel);
			GroupElement importDocElem = multiFileDropPanel.getImportDocumentElement();
			if (importDocElem != null) {
				importDocElem.setEnabled(true);
			}
		} 
		
		getFilingRibbon().getImportContentLinkURLElement().setEnabled(true);
		getFilingRibbon().getImportContentLinkUNCElement().setEnabled(true);
		getFilingRibbon().getRemoveContentLinkElement().setEnabled(false);
		
	}
	 
	private void resetContentLinkFrame() {
		if (multiFileDropPanel != null) {
			Widget contentLinkFrame = horizontalSplitPanel.getRightWidget();
			if (contentLinkFrame instanceof SimplePanel) {
				DocComponent.resetContentLinkPanel((SimplePanel) contentLinkFrame);
			}
		} else if (html5DocComponent != null) {
			html5DocComponent.resetContentLinkPanel();
		}
	}

	private boolean isCommentsType(DocumentClass documentClass) {
		// Preferred content type 3 marks comment-only classes. A null class is never this type.
		return documentClass != null && 3 == documentClass.getPreferredContentType();
	}
	 
}
