package com.sytavia.cube.client.dms.document.overview;

import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListenerDocComponent;
import com.sytavia.cube.client.common.list.ResultComponentHelper;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * The Class DocumentsOverviewTab is a special tab which shows an overview of several documents next to a viewer for the selected one.
 * 
 */
public class DocumentsOverviewTab extends CubeTab implements HasDocComponent, FeedsTab {
	
	/** The Constant SHOW_ALL.*/
	public static final String SHOW_ALL = "showall";
	
	/** The doc component. */
	private DocComponent docComponent;
	
	/** The main horizontal split panel. */
	private CubeHorizontalSplitPanel mainHorizontalSplitPanel = new CubeHorizontalSplitPanel();
	
	/** The documents vector list. */
	private CrossVector<DocumentCallbackObject> documentsList = new CrossVector<DocumentCallbackObject>();
	
	/** The selected doc ids list. */
	private CrossVector<String> selectedIds = new CrossVector<String>();
	
	/** The valid selected ids. */
	private CrossVector<String> validSelectedIds = new CrossVector<String>();
	
	/** The main entry point. */
	private MainEntryPoint mainEntryPoint = MainEntryPoint.get();
	
	/** The documents overview panel. */
	private DocumentsOverviewPanel documentsOverviewPanel = null;
	
	/** The cache documents map. */
	private Map<String, DocumentCallbackObject> cacheDocumentsMap = new LinkedHashMap<String, DocumentCallbackObject>();
	
	/** The viewer type. */
	private String viewerType = null;
	
	/** The forced viewer type. */
	private boolean forcedViewerType;
	
	/** The is highlighting active. */
	private boolean isHighlightingActive = false;
	
	/** The show in new window. */
	private boolean showInNewWindow = true;
	
	/** The is show annos. */
	private boolean isShowAnnos = false;
	
	/** The check for new version. */
	private boolean checkForNewVersion = true;
	
	/** The current document selected id. */
	private String currentDocumentSelectedId;
	
	/** The tab idx. */
	private int tabIdx = 20000;
	
	/** The result list tab session. */
	private String resultListTabSession = null;
	
	/**
	 * Instantiates a new document overview tab.
	 */
	public DocumentsOverviewTab() {
		enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.DOCUMENT);
	}
	
	/**
	 * Open documents for overview.
	 *
	 * @param selectedIds the selected ids
	 * @param documentsList the documents list
	 * @param resultListTabSession the result list tab session
	 * @param type the type
	 * @param showInNewWindow the show in new window
	 * @param ctrlPressed the ctrl pressed
	 * @param isHighlightingActive the is highlighting active
	 * @param isShowAnnos the is show annos
	 * @param checkForNewVersion the check for new version
	 * @param tabTitle the tab title
	 */
	public void openDocuments(CrossVector<String> selectedIds, CrossVector<DocumentCallbackObject> documentsList, String resultListTabSession, CubeViewerType type,
							  boolean showInNewWindow, boolean ctrlPressed, boolean isHighlightingActive, boolean isShowAnnos, final boolean checkForNewVersion, String tabTitle) {
		// A null or empty document list leaves the tab unopened and unadded to the workspace.
		if(documentsList != null && !documentsList.isEmpty()) {
			CubeTabPanelRoot tabs = mainEntryPoint.getTabbedWorkSpace();
			this.documentsList = documentsList;
			this.selectedIds = selectedIds;
			this.resultListTabSession = resultListTabSession;
			// Only a non-default viewer type is treated as forced; a default one is resolved
			// through the result helper for this sub-session.
			this.forcedViewerType = type != null && !type.isDefault();
			if(forcedViewerType){
				this.viewerType = String.valueOf(type.getValue());
			}else{
				this.viewerType = String.valueOf(ResultComponentHelper.getViewerType(type, subSessionName).getValue());
			}
			this.showInNewWindow = showInNewWindow;
			this.isHighlightingActive = isHighlightingActive;
			this.isShowAnnos = isShowAnnos;
			this.checkForNewVersion = checkForNewVersion;
			// Fill documents cache.
			fillDocumentsCache();
			// Create first index document component.
			String docId = getValidDocIdOnPosition(0);
			if(docId != null) {
				// Setting the current id before displayDocument means setDocumentSelected sees no
				// change and doesn't try to reach the overview panel, which is created only on the
				// next line.
				currentDocumentSelectedId = docId;
				displayDocument(docId);
			    createDocumentsOverview();
			}
			
			mainHorizontalSplitPanel.setResizeHandler(MainEntryPoint.get());
			mainHorizontalSplitPanel.setSplitPosition("7%");
			
			setWidget(mainHorizontalSplitPanel);
						
			tabs.setCtrlPressed(ctrlPressed);

			String tabName = Intl.getIntl().TXT_DOCUMENTS_OVERVIEW(); 
			
			if(tabTitle != null && !tabTitle.isEmpty()) {
				tabName = tabTitle;
			}
			
			final TabWidget tab = new TabWidget(tabName, this, !showInNewWindow, 94, "tabDocumentView");
			
			tab.setExecuteCloseHandler(new TabWidgetCloseListenerDocComponent(tab) {

				@Override
				protected DocComponent getDocComponent() {
					return DocumentsOverviewTab.this.docComponent;
				}
			});
						
			// Close handling returns the live docComponent field, so a component replaced later is
			// still the one cleaned up.
			tabs.add(this, tab);
			
			showNavigationIcons();
		}
	}
	
	/**
	 * Fill documents cache.
	 */
	private void fillDocumentsCache() {
		// Under viewer type 1 shown in this tab, a synthetic entry keyed "-1" goes first so that
		// position 0 opens the combined PDF of all documents; the LinkedHashMap keeps it ahead of
		// the real documents.
		if(viewerType.equals(String.valueOf(1)) && !this.showInNewWindow){ 
			DocumentCallbackObject docExample = new DocumentCallbackObject();
			docExample.setDocId("-1");
			docExample.setDisplayName(Intl.getIntl().TXT_DOCUMENTS_OVERVIEW());
			docExample.setMimeType("");
			cacheDocumentsMap.put("-1", docExample);
		}
		
		// Ids with no matching document still get a cache entry (state 1, error label) so the
		// overview can show them, but only found ids join validSelectedIds, which drives
		// navigation.
		for (int i = 0; i < selectedIds.size(); i++) {
			DocumentCallbackObject document = getDocumentForId(selectedIds.get(i)); 
			if(document != null){
				document.setState(0);
				cacheDocumentsMap.put(selectedIds.get(i), document);
				validSelectedIds.add(selectedIds.get(i));
			}else{
				DocumentCallbackObject docWithNoUsage = new DocumentCallbackObject();
				// The placeholder's doc id is the loop index, not the requested id; the map key is
				// still the requested id.
				docWithNoUsage.setDocId(Integer.toString(i));
				docWithNoUsage.setDisplayName(MessageFormat.format(Intl.getIntl().ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS(), selectedIds.get(i)));
				docWithNoUsage.setState(1);
				cacheDocumentsMap.put(selectedIds.get(i), docWithNoUsage);
			}
		}
	}
	
	/**
	 * Creates the documents overview panel.
	 */
	private void createDocumentsOverview() {
		// Create documents overview panel and add it to the left side of split panel. 
		documentsOverviewPanel = new DocumentsOverviewPanel(this);
		mainHorizontalSplitPanel.setLeftWidget(documentsOverviewPanel);
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.CubeTab#onShow()
	 */
	@Override
	public void onShow() {
		super.onShow();
		// Initialize first index document component on the right. 
		if(docComponent == null && cacheDocumentsMap != null && !cacheDocumentsMap.isEmpty()){
			String docId = getValidDocIdOnPosition(0);
			if(docId != null) {
				displayDocument(docId);
				showNavigationIcons();
			}
		
		}
		
		// Bind tab indexes for each symbol label and detect the maximum height of labels.
		if(documentsOverviewPanel != null && documentsOverviewPanel.isAttached() && documentsOverviewPanel.isVisible() &&
		   documentsOverviewPanel.getCachedDocumentsSymbols() != null){
			
			int height = 0;
			for(DocumentSymbol documentSymbol : documentsOverviewPanel.getCachedDocumentsSymbols().values()) {
				if(documentSymbol.isAttached() && documentSymbol.isVisible()) {
					// tabIdx is never reset, so each onShow hands out fresh indexes above the
					// earlier ones.
					documentSymbol.getElement().setTabIndex(tabIdx++);
					
					if(documentSymbol.getDocOverViewLabel().getOffsetHeight() > height){
						height = documentSymbol.getDocOverViewLabel().getOffsetHeight();
					}
				}
			}
			
			// Set all labels to maximum height
			if(MainEntryPoint.get().getCache().getUserPreferences(getSubSession()).getDocumentsOverviewSettingsData().isDocumentsOverviewShowTitle() && height > 0){
				documentsOverviewPanel.updateLabelSize(height);
			}
		}
	}
	
	/**
	 * Gets the document for id.
	 *
	 * @param docId the doc id
	 * @return the document for id
	 */
	private DocumentCallbackObject getDocumentForId(String docId) {
		for (DocumentCallbackObject doc : documentsList) {
			if(doc.getDocId().equals(docId)) {
				return doc;
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.CubeTab#showNavigationIcons()
	 */
	@Override
	public void showNavigationIcons() {
		// Ribbon and navigation are set up once for each navigation tab info; if it already
		// exists, nothing is done.
		if (docComponent != null && docComponent.getRibbon() != null && !getNavigation().exists(docComponent.getNavigationTabInfo())) {
			if (!docComponent.getRibbon().isInitialized()) {
				docComponent.getRibbon().setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.DOCUMENT);
				// A web browser viewer gets a reduced document group instead of the full panel
				// setup.
				if (docComponent.isWebbrowserViewer()) {
					Group documentGroup = docComponent.getRibbon().getDocumentGroupWithoutSave();
					documentGroup.clear();
					documentGroup.addGroupElement(docComponent.getRibbon().getShowInNewWindow());
					documentGroup.addGroupElement(docComponent.getRibbon().getRightsElement());
					if(docComponent.isHighlightActive()){
						documentGroup.addGroupElement(docComponent.getRibbon().getToggleHighlight());
					}
					GroupElement crossElement = docComponent.getRibbon().getCrossReferencedElement();
					if(crossElement != null && crossElement.isVisible()) {
						documentGroup.addGroupElement(crossElement);
					}
					docComponent.getRibbon().addGroup(documentGroup);
					
					if (docComponent.getDocId() != null) {
						docComponent.getRibbon().addGroup(docComponent.getRibbon().getRepresentationsGroup());
					}
					
					docComponent.getRibbon().addGroup(docComponent.getRibbon().getSendGroup());
					
					// Without a doc id, for example the combined view, representations are left
					// out and the send-file button is removed.
					if (docComponent.getDocId() == null) {
						docComponent.getRibbon().getSendGroup().removeGroupElement(docComponent.getRibbon().getSendFileButton());
					}
				} else {
					docComponent.getRibbon().initPanels();
				}
			}
			getNavigation().clearAndAddNavigationTab(docComponent.getNavigationTabInfo());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.CubeTab#clear()
	 */
	@Override
	public void clear() {
		if (docComponent != null) {
            docComponent.clear();
		}
		super.clear();
	}
	
	/**
	 * Creates the url for all.
	 *
	 * @param tabSession the tab session
	 * @return the string
	 */
	private String createURLforAll(String tabSession) {
		String contextPath = mainEntryPoint.getContextPath();
		
		// Trims one trailing slash so the appended "/" doesn't double it, for example "/app/"
		// becomes "/app".
		if (contextPath.endsWith("/") && contextPath.length() > 0) {
			contextPath = contextPath.substring(0, contextPath.length() - 1);
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(contextPath);
		sb.append("/").append("ShowDocumentServlet").append("/");
		sb.append(Intl.getIntl().TXT_OVERVIEW()).append(".pdf").append("?");
		sb.append("id=").append(DocumentsOverviewTab.SHOW_ALL);
		sb.append("&rmdb=0");
		sb.append("&tabsession=").append(tabSession);
		sb.append("&subsession=").append(getSubSession());
		sb.append("&ext=/document.pdf");
		
		return sb.toString();
	}
	
	/**
	 * Display document with a given ID (all documents if given id is null) on the right side of the tab.
	 *
	 * @param docId the document ID (all documents if null)
	 */
	protected void displayDocument(String docId) {
		String url = null; 
		String tabSession = getTabSessionName();
		
		// For viewer type 1 with active highlighting, use the result list tab session.
		if(viewerType.equals(String.valueOf(1)) && isHighlightingActive && resultListTabSession != null) {
			tabSession = resultListTabSession;
		}
		
		// A null or "-1" id means the combined view: docId becomes null and the document is loaded
		// from the show-all servlet URL instead of by id.
		if (docId == null || "-1".equals(docId)) {
			docId = null;
			url = createURLforAll(tabSession);
		} 
		
		// The first call builds the component and marks the selection at once; later calls reuse
		// it and mark the selection only after the document change finishes in the callback.
		if(docComponent == null){
			setDocumentSelected(docId);
			createDocComponent(docId, url, tabSession);
			mainHorizontalSplitPanel.setRightWidget(docComponent);
			MainEntryPoint.showPleaseWait(0);
			docComponent.onShow();
		}else{
			final String idFinal = docId;
			// url stays null for a real id, so a URL left from a prior show-all view is cleared.
			docComponent.setDocumentUrl(url);
			
			DocumentStateProperties arguments = new DocumentStateProperties();
			arguments.setDocId(docId);
			arguments.setIndexOnly(false);
			arguments.setWikiDocument(false);
			arguments.setContentLink(false);
			arguments.setCommentsOnly(false);
			
			docComponent.changeDocument(arguments, new CubeHandler() {
				@Override
				public void execute() {
					setDocumentSelected(idFinal);
				}
			}, true, true);
		}
	}
	
	/**
	 * Creates the doc component using the given document ID and URL and the given tab session name.
	 *
	 * @param docId the document ID
	 * @param url the url to the document
	 * @param tabSession the tab session name
	 */
	private void createDocComponent(String docId, String url, String tabSession) {
		DocComponentPropertyObject docProp = new DocComponentPropertyObject();
		List<String> idsList = new ArrayList<String>();
		idsList.add(docId);
		docProp.setDocIds(idsList);
		
		// A forced viewer type overrides the default viewer.
		if (forcedViewerType) {
			docProp.setForcedViewerType(viewerType);
		}
		docProp.setRmdb(0);
		docProp.setUrl(url);
		docProp.setCheckForNewVersion(checkForNewVersion);
		docProp.setTabSession(tabSession);
		docProp.setHighlightActive(isHighlightingActive);
		docProp.setReadOnlyMode(false);
		docProp.setShowAnnotation(isShowAnnos);
		docProp.setViewerTabSession(getTabSessionName());
		docProp.setIndexOnly(false);
		docProp.setWikiDocument(false);
		docProp.setContentLink(false);
		docProp.setCommentsOnly(false);
		
		docComponent = new DocComponent(docProp){
			
			@Override
			public boolean canExecuteCustomAction(String strActionName) {
				// Previous and next stay enabled only while the current selection isn't at the
				// first or last valid position.
				if("showPreviousPage".equals(strActionName))
					return !isDocIdOnFirstPosition(currentDocumentSelectedId);
				else if("showNextPage".equals(strActionName))
					return !isDocIdOnLastPosition(currentDocumentSelectedId);
				else
					return super.canExecuteCustomAction(strActionName);
			};
			
			/* (non-Javadoc)
			 * @see com.sytavia.cube.client.dms.document.DocComponent#excuteCustomAction(java.lang.String)
			 */
			@Override
			public void excuteCustomAction(String strActionName) {
				if("showPreviousPage".equals(strActionName))
					changeToPrevDocId(getDocId());
				else if("showNextPage".equals(strActionName))
					changeToNextDocId(getDocId());
			}
			
			@Override
			public CrossVector<String> getValidSelectedIds() {
				return validSelectedIds;
			}
			
			/* (non-Javadoc)
			 * @see com.sytavia.cube.client.dms.document.DocComponent#onViewingError()
			 */
			@Override
			protected void onViewingError() {
				// The display is cleared before the base error handling runs.
				clearDisplay("");
				super.onViewingError();
			};
		};
		docComponent.setPreviewMode(true);
		// Comments are turned off for every viewer but the HTML5 one.
		docComponent.setForceCommentDisabled(!docComponent.isHTML5Viewer());
	}
	
	/**
	 * Gets the valid document id for the given position.
	 *
	 * @param position the position
	 * @return the valid doc id on position
	 */
	private String getValidDocIdOnPosition(int position) {
		// Position 0 under viewer type 1 resolves to the synthetic "-1" entry when
		// fillDocumentsCache added it (viewer type 1 and not showInNewWindow); otherwise
		// the first valid selected id is used.
		if(position == 0 && viewerType.equals(String.valueOf(1)) && cacheDocumentsMap.get("-1") != null) {
			if(cacheDocumentsMap.get("-1") != null) {
				return "-1";
			}
		} else {
			// The upper bound admits position == size, so a call with size itself would make get()
			// go past the end; current callers pass 0 or size-1 only.
			if(validSelectedIds != null && !validSelectedIds.isEmpty() && position <= validSelectedIds.size() && position >= 0){
				return validSelectedIds.get(position);
			} 
		}
		return null;
	}
	
	/**
	 * Checks if given document ID is on the first valid position in the documents list.
	 *
	 * @param docId the doc id
	 * @return true, if is on first valid position
	 */
	private boolean isDocIdOnFirstPosition(String docId) {
		String firstValidDocId = getValidDocIdOnPosition(0);
		if(firstValidDocId != null && firstValidDocId.equals(docId)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if given ducument ID is on the last valid position in the documents list.
	 *
	 * @param docId the current document ID
	 * @return true, if is on last valid position
	 */
	private boolean isDocIdOnLastPosition(String docId) {
		// With an empty validSelectedIds this asks for position -1, which fails the range check
		// and yields null, so the result is false.
		String lastValidDocId = getValidDocIdOnPosition(validSelectedIds.size()-1);
		if(lastValidDocId != null && lastValidDocId.equals(docId)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Changes the document to the next document ID.
	 * 
	 * @param docId the document ID
	 */
	public void changeToNextDocId(String docId) {
		if(validSelectedIds != null && !validSelectedIds.isEmpty()) {
			if((docId == null || "-1".equals(docId)) && cacheDocumentsMap.get("-1") != null) {
				displayDocument(validSelectedIds.get(0));
				return;
			}
			// Navigation walks a copy so the shared validSelectedIds stays untouched; the iterator
			// starts just before docId, so the first next() returns docId itself and the second
			// the following id.
			List<String> newList = new LinkedList<String>(validSelectedIds);
			if(validSelectedIds.contains(docId)) {
				ListIterator<String> lit = newList.listIterator(newList.indexOf(docId));
				if(lit.hasNext()) {
					lit.next();
					if(lit.hasNext()) {
						String newDocId = lit.next();
						if(!newDocId.equals(docId)) {
							displayDocument(newDocId);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Changes the document to the previous document ID.
	 * 
	 * @param docId the document ID
	 */
	public void changeToPrevDocId(String docId) {
		if(validSelectedIds != null && !validSelectedIds.isEmpty()) {
			List<String> newList = new LinkedList<String>(validSelectedIds);
			if(validSelectedIds.contains(docId)) {
				ListIterator<String> lit = newList.listIterator(newList.indexOf(docId));
				// The iterator starts just before docId, so previous() yields the entry in front
				// of it; at the first position the combined view is shown if it exists.
				if(lit.hasPrevious()) {
					String newDocId = lit.previous();
					if(!newDocId.equals(docId)) {
						displayDocument(newDocId);
					}
				} else if(cacheDocumentsMap.get("-1") != null) {
					displayDocument("-1");
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.CubeTab#getTabInfo()
	 */
	@Override
	public CubeTabInfo getTabInfo() {
		String tabSessionName = getTabSessionName();
		if(cacheDocumentsMap != null && !cacheDocumentsMap.isEmpty()) {
			// With a filled cache, the tab info carries all cached ids, including "-1" and unfound
			// ones, joined by commas in place of the session name.
			tabSessionName = CubeTabPanelRoot.convertArrayToString(",", cacheDocumentsMap.keySet().toArray(new String[0]));
		}
		return CubeTabInfo.create(Intl.getIntl().TXT_VIEWER(), 37, tabSessionName, null);
	}

	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.dms.document.HasDocComponent#getDocComponent()
	 */
	@Override
	public DocComponent getDocComponent() {
		return docComponent;
	}
	
	/**
	 * Gets the documents overview panel which holds the symboles displayes on the left.
	 *
	 * @return the documents overview panel
	 */
	public DocumentsOverviewPanel getDocumentsOverviewPanel() {
		return documentsOverviewPanel;
	}
	
	/**
	 * Sets the given document ID to a selected document.
	 *
	 * @param docId the document ID
	 */
	public void setDocumentSelected(String docId) {
		// A null id stands for the combined view and maps to its "-1" key.
		if (docId == null) {
			docId = "-1";
		}
		
		// Change selected state when the current document selection isn't the same as the current one.
		if(!docId.equals(currentDocumentSelectedId)) {
			// The old selection is cleared before the new one is set, and nothing changes when the
			// id is already current.
			setDocumentSelected(currentDocumentSelectedId, false);
			setDocumentSelected(docId, true);
			currentDocumentSelectedId = docId;
		}
	}
	
	/**
	 * Sets the document selection for a given document ID.
	 **
	 * @param docId the document ID
	 * @param selectState <code>true</code> for selected document else <code>false</code>
	 */
	private void setDocumentSelected(String docId, boolean selectState) {
		DocumentsOverviewPanel cube = getDocumentsOverviewPanel();
		
		// This needs the overview panel to exist; before createDocumentsOverview runs it is null.
		LinkedHashMap<String, DocumentSymbol> cachedSymbols = cube.getCachedDocumentsSymbols();
		if(cachedSymbols != null && !cachedSymbols.isEmpty() && cachedSymbols.containsKey(docId)) {
			cachedSymbols.get(docId).setDocumentSelected(selectState);
		}
	}
	
	/**
	 * Gets the cache documents map.
	 *
	 * @return the cache documents map
	 */
	public Map<String, DocumentCallbackObject> getCacheDocumentsMap() {
		return cacheDocumentsMap;
	}
	
	/**
	 * Gets the current document selected ID.
	 *
	 * @return the current document selected id
	 */
	public String getCurrentDocumentSelectedId() {
		return currentDocumentSelectedId;
	}
	
	/**
	 * Update first page image.
	 *
	 * @param tabSession the tab session name of the overview tab
	 * @param url the url
	 */
	public static void updateFirstPageImage(String tabSession, String url) {
		DocumentsOverviewTab overviewTab = getDocumentsOverviewTab(tabSession);
		if(overviewTab != null) {
			// Expects the matching tab to already have a doc component; the image is set only for
			// the selected, existing symbol that has no image or initial thumbnail yet.
			String selectedDocId = overviewTab.getDocComponent().getDocId();
			DocumentsOverviewPanel over = overviewTab.getDocumentsOverviewPanel();
			if(over.getCachedDocumentsSymbols().containsKey(selectedDocId)) {
				DocumentSymbol symbol = over.getCachedDocumentsSymbols().get(selectedDocId);
				if(symbol.isDocExist() && symbol.isSelected() && symbol.getDocOverViewImgURL() == null && !symbol.isInitThumbnailExist()){
					// The image is shown with its label unless the user prefers symbols only.
					symbol.updateDocumentImage(url, !MainEntryPoint.get().getCache().getUserPreferences(overviewTab.getSubSession()).getDocumentsOverviewSettingsData().isDocumentsOverviewShowOnlySymbols());
				}
			}
		}
	}
	
	/**
	 * Gets the documents overview tab.
	 *
	 * @param tabSession the tab session name
	 * @return the documents overview tab
	 */
	private static DocumentsOverviewTab getDocumentsOverviewTab(String tabSession) {
		CubeTabPanelRoot tabs = MainEntryPoint.get().getTabbedWorkSpace();
		int num = tabs.getWidgetCount();

		for (int i = 0; i < num; i++) {
			CubeTab w = tabs.getWidget(i);
			if (w instanceof CubeTab) {
				CubeTab tab = w;
				if(tab instanceof DocumentsOverviewTab) {
					DocumentsOverviewTab overviewTab = (DocumentsOverviewTab) tab;
					// Finds the first overview tab whose own tab session equals the given name, or
					// null.
					if (overviewTab.getTabSessionName().equals(tabSession)) {
						return overviewTab;
					}
				}
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.CubeTab#runContentStateCheck()
	 */
	@Override
	public void runContentStateCheck() {
		// The base state check runs only when the asynchronous dirty-state check for the doc
		// component was not started.
		if (!DocComponent.checkDirtyStateOnServerForContentCleanupAsync(this)) {
			super.runContentStateCheck();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.additionalelements.client.feeds.FeedsTab#updateFeedEntries(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries)
	 */
	@Override
	public void updateFeedEntries(IFeedEntries feeds) {
		// Feed updates apply only to the document now shown in the viewer.
		if (docComponent != null && feeds.getObjectId().equals(docComponent.getDocId())) {
			docComponent.updateFeedEntries(feeds);
		}
	}
}
