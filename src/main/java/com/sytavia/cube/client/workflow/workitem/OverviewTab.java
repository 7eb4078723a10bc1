/*
 * Builds a work item's overview: a horizontal splitter whose left side stacks the metadata form,
 * wrapped in a clickable focus panel, above the work item's document list, and whose right side
 * previews a selected document. The constructor only prepares the splitter. The first successful
 * onShow builds the metadata tab and document list and sets bInit, so later shows just restore
 * them; refresh clears bInit to force a rebuild. changeDocument creates the preview component on
 * the first viewable document and afterwards swaps its content. changeDocumentVisibility records
 * whether the preview pane should show and hands that to alterSplitterPosition.
 */
package com.sytavia.cube.client.workflow.workitem;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.workflow.objects.Documents;
import com.sytavia.cube.client.workflow.objects.Metadata;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.ribbon.client.GroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;

public class OverviewTab extends CubeTab implements HasDocComponent{
	
	/**
	 * Works as a one-shot latch: alterSplitterPosition applies the pane state once and sets it
	 * true, and changeDocumentVisibility and onShow reset it to false so the next call applies
	 * again.
	 */
	private boolean bAlterSplitter = false; //for alternating horizontal splitter pane visibility
	/**
	 * Set once onShow has built the panels for a loaded work item; refresh clears it so the next
	 * onShow rebuilds everything.
	 */
	private boolean bInit;
	/**
	 * When true, the tab came from the parent, so onShow re-sets its widget into the focus panel
	 * on every show, and refreshExclusiveView lets the tab refresh itself instead of replacing its
	 * mask.
	 */
	protected boolean bMetadataTabReference = false; //reference to already existing Metadata Tab
	
	private boolean bShowSplitter = false; // to show the splitter on the basis of selection from metadata and doclist
	
	private DocumentList documentList = null;
	
	private DocComponent docComponent;
	
	protected CubeHorizontalSplitPanel hPanel = new CubeHorizontalSplitPanel();
	protected HorizontalPanel hPanelWithoutDoc = new HorizontalPanel();
	
	protected  MetadataTab metadataTab = null;
	
	private WorkitemTab parent = null;
	
	protected CubeVerticalSplitPanel vPanel =new CubeVerticalSplitPanel(true, false);
	/**
	 * Wraps the metadata widget so a click anywhere in it can select the work item's navigation
	 * entry.
	 */
	private FocusPanel fp = new FocusPanel();
    
	public OverviewTab(WorkitemTab parent) {
		this.parent = parent;
		this.hPanel.setResizeHandler(MainEntryPoint.get());
		this.vPanel.setResizeHandler(MainEntryPoint.get());
        
		// A click switches navigation to this work item's toolbar tab, and does nothing if that
		// sink is already selected.
		fp.addClickHandler(event -> {
			int sinkId = this.parent.getNavigation().getSinkId(this.parent.getToolbar().getName());

			if (this.parent.getToolbar() != null) {
				if (!this.parent.getNavigation().isSinkSelected(sinkId)) {
					this.parent.getNavigation().setNavigationTab(this.parent.getToolbar().getName());
				}
			}
		});
		
		fp.setHeight("100%");
		
		MainEntryPoint.get().getCache().ifOCXCanBeUsedAsPrimaryViewer();
		// Starts with the preview hidden; no right widget exists yet, so this only clears the
		// flags and puts the toolbar into the overview state.
		changeDocumentVisibility(false);

		this.setWidget(this.hPanel);
	}
	
	/**
	 * Hides/shows the right widget of the splitter using the bShowSplitter flag
	 */
	private void alterSplitterPosition() {
		// Repeated calls are no-ops until a visibility change or onShow clears the latch.
		if (bAlterSplitter == true){
			return;
		}

		if (bShowSplitter == true)  { 
			hPanel.showLeftAndRightWidget();
		}
		else {
            hPanel.hideRightWidget();
            // Hiding the preview also hides the overview's document ribbon panel; the show branch
            // does not make it visible again.
            parent.getWorkItemToolbar().getOverViewTabsDocRibbonPanel().setVisible(false);
		}
		
		bAlterSplitter = true;
	}

	/**
	 * A document is previewed only if the list allows viewing it separately and it is not a
	 * folder, index-only, external or a content link; otherwise the preview gets an empty id.
	 * Without a preview component, a non-viewable document changes nothing.
	 */
	protected void changeDocument(String sDocId) {
		String sShowDocId;
		ResultComponent result = this.documentList.getResultComponent();
		if (result != null) {
			boolean bWikiDoc = result.isWikiDocument(sDocId);
			boolean indexOnly = result.isIndexOnly(sDocId);
			// Captured before any creation below, so a component created in this call is not also
			// sent changeDocument.
			boolean attached = (this.docComponent != null);
			boolean contentLink = result.isContentLink(sDocId);
			boolean commentsOnly = result.isCommentsOnly(sDocId);
			boolean bShowNewDocument = false;
			
			if (result.canViewInformationObject(sDocId, (GroupElementId.getGroupElementId("displaySeparatly")))
					&& !result.isFolder(sDocId) && !indexOnly && !result.isInformationObjectExternal(sDocId) && !contentLink) {
				sShowDocId = sDocId;
				bShowNewDocument = true;
				
				if (attached == false){
					createDocComponent(sDocId, result);
					hPanel.setRightWidget(docComponent);
					reShowDocument();
					changeDocumentVisibility(bShowNewDocument);
				}
			}else {
				sShowDocId = "";
			}
		
			if (attached == true) {
				// Copied into a final local so the anonymous handler can read it.
				final boolean bcDocPanelState = bShowNewDocument;
				DocumentStateProperties docStateProps = new DocumentStateProperties();
				docStateProps.setDocId(sShowDocId);
				docStateProps.setIndexOnly(indexOnly);
				docStateProps.setWikiDocument(bWikiDoc);
				docStateProps.setContentLink(contentLink);
				docStateProps.setCommentsOnly(commentsOnly);
				this.docComponent.changeDocument(docStateProps, new CubeHandler() {
					
					@Override
					public void execute() {
						changeDocumentVisibility(bcDocPanelState);						
					}
					
					@Override
					public void executeOnCancel() {
						// A cancelled switch still sets pane visibility to match the requested
						// document.
						execute();						
					}
				}, false, true);
			}
		}
	}
	 
	
	/**
	 * Builds a preview-mode component for one document id, sharing the document list's tab
	 * session; read-only mode comes from the document's status in the result table, and the
	 * index-only, wiki, content-link and comments-only flags are copied from the result list.
	 * Requires documentList to be set.
	 */
	private void createDocComponent(String sShowDocId, ResultComponent result) {
	    DocComponentPropertyObject docCompPropertyObj = new DocComponentPropertyObject();
	    List<String> docIds = new ArrayList<String>();
	    docIds.add(sShowDocId);
	    docCompPropertyObj.setDocIds(docIds);
	    docCompPropertyObj.setRmdb(0);
	    docCompPropertyObj.setCheckForNewVersion(true);
	    docCompPropertyObj.setTabSession(this.documentList.getTabSessionName());
	    docCompPropertyObj.setHighlightActive(false);
	    docCompPropertyObj.setReadOnlyMode(DocComponent.isReadOnly(result.getTable().getStatusForDocId(sShowDocId)));
	    docCompPropertyObj.setShowAnnotation(true);
	    docCompPropertyObj.setWorkItemId(this.parent.getWorkItemId());
	    docCompPropertyObj.setIndexOnly(result.isIndexOnly(sShowDocId));
	    docCompPropertyObj.setWikiDocument(result.isWikiDocument(sShowDocId));
	    docCompPropertyObj.setContentLink(result.isContentLink(sShowDocId));
	    docCompPropertyObj.setCommentsOnly(result.isCommentsOnly(sShowDocId));
	    this.docComponent = new DocComponent(docCompPropertyObj);
	    this.docComponent.setParentTabSession(this.documentList.getTabSessionName());
	    this.docComponent.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
	    this.docComponent.setPreviewMode(true);
	}
	
	/**
	 * Resets the latch and records the wanted state. The pane is changed here only when the
	 * toolbar is already in the overview state; the toolbar is switched to that state either way.
	 * Hiding leaves the right widget's own visibility alone and works through the splitter
	 * instead.
	 */
	public void changeDocumentVisibility(boolean bShow)  {
		
		if (bShow) {
			if (hPanel.getRightWidget() != null) hPanel.getRightWidget().setVisible(true);
			bShowSplitter = true;
			bAlterSplitter = false;
		}
		else {
			bShowSplitter = false;
			bAlterSplitter = false;
		}
		
		// 8: overview toolbar state
		if(parent.getWorkItemToolbar().getToolbarState() == 8)
			alterSplitterPosition();
		parent.getWorkItemToolbar().changeState(8);
	}
 
	@Override
	public void clear() {
		if (docComponent!=null) {
			docComponent.clear();
		}
		
		if (documentList!=null) {
			documentList.clear();
		}
		
	}
	
	/**
	 * Reloads the work item's documents; if a preview exists and the main document now differs,
	 * the preview switches to it, otherwise the current preview is redrawn. For example, showing
	 * "A" with main "B" reported calls changeDocument("B"); a null current id or a zero count only
	 * redraws, and a null result does nothing.
	 */
	public void fetchLatestVersion() {
		
		this.parent.reFetchDocumentsInfoForWorkItem(new AsyncCallback<Documents>() {
			
			@Override
		     public void onFailure(Throwable caught) {
		        MainEntryPoint.showException(caught);
		     }
			
			@Override
			public void onSuccess(Documents result) {
				if (result == null) {
					return;
				}
				boolean bChangeDocument = false;
				
				if (result.getCountOfDocuments() > 0 && docComponent != null) {
					String newDocId = result.getMainDocument().getDocumentId();
					String currentId = docComponent.getDocId();
					if (currentId != null && !currentId.equals(newDocId)) {
						bChangeDocument = true;
					}
				}
				if (bChangeDocument) {
					changeDocument(result.getMainDocument().getDocumentId());
				} else {
					reShowDocument();
				}
			}
		}, null);
	}
	
	public DocumentList getDocumentListTab() {
		return documentList;
	}
	
	@Override
	public CubeTabInfo getTabInfo() {
	    return null;
	}
	
	public CrossVector<String> getWFDocumentIds() {
	    if (this.documentList != null) {
	      return this.documentList.getWFDocumentIds();
	    }
	    return null;
	}
	
	@Override
	public void onShow() {
		
		super.onShow();
		if (this.bInit) {
			// The latch is cleared first, otherwise alterSplitterPosition would ignore the call; a
			// collapsed splitter is left as it is.
			if ((this.docComponent != null) && (!this.hPanel.isSplitterCollapsed())) {
				this.bAlterSplitter = false;
				alterSplitterPosition();
			}
			if ((!this.vPanel.isSplitterCollapsed()) && (this.metadataTab != null) && (this.documentList != null)) {
				this.vPanel.setSplitPosition("60%");
			}
			reShowDocument();
			if (this.documentList != null) this.documentList.onShow();
			// A metadata tab borrowed from the parent gets its current widget, the external iframe
			// or the mask, set into the focus panel again on each show.
			if ((this.bMetadataTabReference) && (this.metadataTab != null)) {
				
				
				if(metadataTab.isExternalMetadata()) {
					setContentWidget(this.metadataTab.externalMetadataIFrame);
				}else {
					setContentWidget(this.metadataTab.mask);
				}
				
			}
			return;
		} 
		// First-show setup. Panels are attached and bInit set only when the parent has a work
		// item, so without one the next show repeats this setup and builds a new document list.
		MainEntryPoint.showPleaseWait(0);
		this.metadataTab = this.parent.getMetadatTab();
		if (this.metadataTab == null) {
			this.metadataTab = new MetadataTab(this.parent);
		} else this.bMetadataTabReference = true;
		
		this.documentList = new DocumentList(this.parent, 31);
		this.documentList.setSyncronizeWithPreview(true);
		this.documentList.show();
		
		if (this.documentList.getResultComponent() != null) {
			if (!this.documentList.getResultComponent().isAttached()) {
				// A result component not yet in the page has its result view reset before going
				// into the bottom pane.
				documentList.getResultComponent().setResultView(null);
			}
			this.vPanel.setBottomWidget(this.documentList.getResultComponent());
			documentList.getResultComponent().resize();
		}
		
		if (this.parent.getWorkItem() != null) {
		    this.hPanel.setLeftWidget(this.vPanel);
		    this.metadataTab.init();

		    if(metadataTab.isExternalMetadata()) {
		    	setContentWidget(this.metadataTab.externalMetadataIFrame);
		    	// The external metadata iframe is shown with scrolling of the first pane element
		    	// disabled.
		    	vPanel.disableScrollingForFirstElement();
		    }else {
		    	setContentWidget(this.metadataTab.mask);
		    }

		    alterSplitterPosition();
		    this.vPanel.setSplitPosition("60%");
		    this.bInit = true;
		}
		
		// Deferred so the wait indicator stays up until the layout work queued above has been
		// handled by the browser.
		Scheduler.get().scheduleDeferred(MainEntryPoint::hidePleaseWait);
		
	}
	
	public void reShowDocument(){
		// Nothing is redrawn without a preview or for an index-only one.
		if(null != docComponent && !docComponent.isIndexOnly()) {
			docComponent.onShow();
		}
	}
	
	/**
	 * The metadata widget always goes inside fp so the click handler covers it, and fp then
	 * becomes the top pane.
	 */
	private void setContentWidget(Widget widget) {
    	fp.setWidget(widget);
    	vPanel.setTopWidget(fp);
	}
	
	@Override
    public void execute(String command) {
	    // Only "save" is handled, and only once a metadata tab exists; any other command is
	    // ignored.
	    if (("save".compareTo(command) == 0) && this.metadataTab != null) {
	      this.metadataTab.save(null, null);
	    }
    }
	
	/**
	 * Clears the preview content but keeps the component, then reruns the first-show setup, which
	 * fetches the metadata tab again and creates a new document list.
	 */
	@Override
	public void refresh() {
		if (docComponent!=null) {
			docComponent.clear();
		}
		bInit =false;
		this.onShow();
		
	}

	/**
	 * Applies only to non-external metadata. A borrowed tab refreshes itself; otherwise a new
	 * MaskRenderer is built from the work item's metadata controls and written into the tab's mask
	 * field before being shown.
	 */
	public void refreshExclusiveView() {
		if (this.metadataTab == null) return;
		if (metadataTab.isExternalMetadata()) return;
		if (this.bMetadataTabReference) {
			this.metadataTab.refreshExclusiveView();
			setContentWidget(this.metadataTab.mask);
		} else {
			Metadata wiItem = this.parent.getWorkItem().getMetadata();
			this.metadataTab.mask =
		        new MaskRenderer(wiItem.getControlsTransferObject(), this.parent
		          .getTabSessionName());
			setContentWidget(this.metadataTab.mask);
		}
	}

  @Override
  public void showNavigationIcons() {
    // Requires the first onShow to have created the document list with a result component.
    this.parent.getWorkItemToolbar().changeState(8);
    this.documentList.getResultComponent().updateRibbonElements();
  }

  @Override
  public DocComponent getDocComponent() {
    return docComponent;
  }

  public boolean isDocVisible() {
	  // Reports the requested pane state, which alterSplitterPosition may not have applied yet.
	  return this.bShowSplitter;
  }
  
public WorkitemTab getWorkItemTab() {
	  
	return this.parent;
  }

}
