package com.sytavia.viewer.html5viewer.client;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.dom.client.GestureStartHandler;
import com.google.gwt.event.dom.client.HasAllGestureHandlers;
import com.google.gwt.event.dom.client.HasAllKeyHandlers;
import com.google.gwt.event.dom.client.HasAllMouseHandlers;
import com.google.gwt.event.dom.client.HasAllTouchHandlers;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.CubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.contextmenu.ContextMenuOnlyGroupElements;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.PartObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderLibrary;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampDefinition;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampsDefinitions;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdatePageCountReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.util.ViewerRunAsyncCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler, MouseMoveHandler, MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler,
		KeyUpHandler, TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler, MouseWheelHandler, ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler, HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers,
		HasAllGestureHandlers, HasAllMouseHandlers, HasAllTouchHandlers {


	private boolean uploadOrDeleteInProgress = false;
	protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);

	protected final ActionToolbar actionToolbar = new ActionToolbar(this);
	protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, actionToolbar);

	private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
	private boolean dirty = false;
	private StampDefinition selectedStampDefinition = null;
	private LinkedList<Page> pages = new LinkedList<Page>();


	private String ticket = null;
	protected Representation representation;
	private StampsDefinitions stampDefinitions;
	private UserInfo userInfo = null;
	private String updateThresholdProcessId = null;

	private void updateDirtyState(final boolean force) {
		getService().isDirty(ticket, new ViewerCallback<Boolean>(force, ticket,this) {
			@Override
			public void onSucceeded(Boolean result) {
				dirty = result;
				// Once the server reports a clean state, the representation and all its parts lose
				// their new flags and the rights are recomputed.
				if (!dirty && getRepresentation() != null) {
					getRepresentation().setNew(false);
					for (Part part : getRepresentation().getPart()) {
						part.setIsNew(false);
					}
					updateRights();
				}
			}
			
		});
	}
	
	//------------------------------- Update Stamps ------------------------------//

	public void initStampDefinitions() {
		final ContextMenuOnlyGroupElements stampContexMenu = actionToolbar.getStampContextMenu();
		
		getService().getStamps(ticket, new ViewerCallback<StampsDefinitions>(ticket,this) {
			@Override
			public void onSucceeded(final StampsDefinitions stampsDefinitions) {
				// A null result leaves the stamp definitions unset, so this path never reaches
				// checkInitialization.
				if(stampsDefinitions!=null) {
					GWT.runAsync(new ViewerRunAsyncCallback(){
						public void onSuccess() {
							// The definitions are stored before the menu is built and before
							// checkInitialization runs, because that check tests them for null.
							ViewerEntryPoint.this.setStampDefinitions(stampsDefinitions);
							
							List<GroupElement> stampContextMenueElements = new ArrayList<GroupElement>();
							for(final StampDefinition stampDefinition : stampsDefinitions) {
								stampContextMenueElements.add(GroupElement.createTextOnlyElement(stampDefinition.getDisplayString(),
										stampDefinition.getId(), stampDefinition.getId(), new CubeHandler() {
											@Override 
											public void execute() {
												// The menu is hidden first, then the stamp is
												// selected and the toolbar is switched into stamp
												// drawing mode.
												stampContexMenu.hide();
												setSelectedStamp(stampDefinition.getId());
												actionToolbar.handleSelection(actionToolbar.getStamp(), DrawMode.STAMP);
										}
									}));
							}
							stampContexMenu.setGroupElements(stampContextMenueElements);
							
							checkInitialization();
						}});
					
				}
			}
		});
	}

	/**
	 * Checks if all viewer parts are initialized and calls the
	 * final initialization method.
	 */
	private void checkInitialization() {
		// Initialization finishes only once both the stamp definitions and the user info are
		// non-null. Until then the loading indicator stays registered.
		if (stampDefinitions != null && userInfo != null) {
			LoadingControler.deregisterLoading(this);
			if (isIntegratedInExternalApplication()) {
				initializationSucceded();
				if(getHtml5ViewerConnector() != null) {
					if(getSelectedDocument() != null) {
						// This reports the flat index of the selected page across all parts, not
						// its index inside its own part.
						getHtml5ViewerConnector().onPageLoadedInternal(getPages().indexOf(getSelectedDocument().getPage()));
					}
				}
				setFeedsSelectedScreenPositionValue();
			}
		}
	}

	/**
	 * Returns all stamp definitions as a JavaScript array.
	 *
	 * @return All stamp definitions of server. Empty if none are available.
	 */
	@Override
	public JavaScriptObject getStampsAsArray() {
		JavaScriptObject jsStampsArray = JavaScriptObject.createArray();
		StampsDefinitions stamps = getStampDefinitions();
		if (stamps != null) {
			for (StampDefinition definition : stamps) {
				CubeDOM.pushToArray(jsStampsArray, getStampAsArray(definition));
			}
		}
		return jsStampsArray;
	}

	/**
	 * Converts the given definition to an array containing its properties.
	 *
	 * @param definition
	 *            Definition to get properties from.
	 * @return The needed properties in an array.
	 */
	public JavaScriptObject getStampAsArray(StampDefinition definition) {
		JavaScriptObject jsDefinition = JavaScriptObject.createArray();

		// The keys "id" and "name" are what the JavaScript side reads for each stamp.
		CubeDOM.addValueByNameToArray(jsDefinition, "id", definition.getId());
		CubeDOM.addValueByNameToArray(jsDefinition, "name", definition.getDisplayString());

		return jsDefinition;
	}

	/**
	 * This may only be called after the definitions have loaded. It returns null when no
	 * definition has the given id.
	 */
	public StampDefinition getStampDefinition(String nameOfStamp) {
		for (StampDefinition def : getStampDefinitions())
			if (def.getId().equals(nameOfStamp))
				return def;
		return null;
	}

	public StampsDefinitions getStampDefinitions() {
		return stampDefinitions;
	}

	protected void setStampDefinitions(StampsDefinitions stampDefinitions) {
		this.stampDefinitions = stampDefinitions;
	}

	private StampOverlay createNewStampFromDefinition() {
		// This returns null when no stamp is selected. The placeholders in the stamp text are
		// resolved when the stamp is created.
		if (selectedStampDefinition != null) {
			StampOverlay stamp = new StampOverlay(userInfo);

			// Copy properties to overlay.
			stamp.setBackgroundColor(selectedStampDefinition.getBackColor());
			stamp.setColor(selectedStampDefinition.getColor());
			stamp.setFontName(selectedStampDefinition.getFontName());
			stamp.setFontSize(selectedStampDefinition.getFontSize());
			stamp.setOpacity(selectedStampDefinition.getOpacity());
			stamp.setText(replaceStempPlaceHolder(selectedStampDefinition.getText()));
			stamp.setFontWeight(selectedStampDefinition.getWeight());
			stamp.setUnderline(selectedStampDefinition.isUnderline());
			stamp.setItalic(selectedStampDefinition.isItalic());
			stamp.setStrikeOut(selectedStampDefinition.isStrikeout());

			return stamp;
		}

		return null;
	}

	private String[] replaceStempPlaceHolder(String[] texts) {
		String[] replacedTexts = new String[texts.length];

		for (int i = 0; i < texts.length; i++) {
			String replacedText = texts[i].replaceAll("\\\\u", userInfo.getUserName());
			replacedText = replacedText.replaceAll("\\\\m", userInfo.getMail());
			replacedText = replacedText.replaceAll("\\\\w", getWindowsUser());
			replacedText = replacedText.replaceAll("\\\\f", userInfo.getFirstName());
			replacedText = replacedText.replaceAll("\\\\s", userInfo.getLastName());
			replacedText = replacedText.replaceAll("\\\\d", DateTimeFormat.getFormat(userInfo.getDateFormat()).format(new Date()));
			// The time always uses a fixed 24-hour pattern, for example 14:05:09, whatever the
			// user's date format is.
			replacedText = replacedText.replaceAll("\\\\t", DateTimeFormat.getFormat("HH:mm:ss").format(new Date()));
			replacedTexts[i] = replacedText;
		}

		return replacedTexts;
	}

	/**
	 * This relies on ActiveXObject. In browsers that lack it, the call raises a script error.
	 */
	public native String getWindowsUser() /*-{
		var networkt = new ActiveXObject("WScript.Network");
		return networkt.UserName;
	}-*/;


	protected void pollForPageCounts(final Representation representation, final CubeHandler... handler) {
		if (representation != null) {
			//set the process id for update threshold request
			if(updateThresholdProcessId == null || "".equals(updateThresholdProcessId) ){
				updateThresholdProcessId = createGuid();
			}
			if (!representation.getPart().isEmpty()) {
				Part part = representation.getPart().getFirst();

				// Only the first part's pages go into the flat page list here. Later parts are
				// appended in startLoadingNextPart.
				pages.addAll(part.getPages());

				if(getViewerInitializationParamerters() != null
						&& getViewerInitializationParamerters().getViewerSettings() != null
						&& getViewerInitializationParamerters().getViewerSettings().isShowFirstOccurrencePDF()
						&& ((Part)representation.getPart().getFirst()).getHighlightId()!= null
						&& representation != null
						&& ((Part)representation.getPart().getFirst()).getRenderLibrary() == RenderLibrary.PDF
						&& getViewerInitializationParamerters().isHighlightingActive()) {
					// When a highlighted PDF is shown with first-occurrence mode on, the handler
					// runs instead of showFirstPage. The first occurrence is jumped to once
					// counting has finished.
					if(handler != null && handler.length > 0) {
						handler[0].executeHandler();
					}
				}else{
					showFirstPage(handler);
				}
				loadRepresentationListBox();

				updateCount(representation, part);
			}
		}
	}

	protected void updateCount(final Representation representation, final Part part, final CubeHandler... handler) {
		PartObject partObject = createPartObject(part);

		getService().getPageCount(ticket, partObject, new ViewerCallback<PageCount>(false, ticket,this)  {
			@Override
			public void onSucceeded(final PageCount pageCount) {
				if (pageCount != null) {
					// The render library and highlight id are taken only from the first count
					// reply for a part. Later polls leave them unchanged.
					if(!part.isLoaded()){
						part.setLoaded(true);
						part.setRenderLibrary(pageCount.getRenderLibrary());

						part.setHighlightId(pageCount.getHighlightId());
					}
					updateCount(representation, part, pageCount, handler);
				}
			}
		});
	}

	private PartObject createPartObject(Part part) {
		PartObject partObject = new PartObject();
		partObject.setPartId(part.getPartId());
		partObject.setPartNo(part.getPartNumber());
		partObject.setRepNo(part.getRepresentation().getRepresentationNo());
		return partObject;
	}

	protected void updateCount(final Representation representation, final Part part, final PageCount pageCount, final CubeHandler... handler) {
		// A reply for a part that no longer belongs to the current representation is ignored. This
		// covers the case where the representation has changed while the request was pending.
		if (getRepresentation() != null && getRepresentation().getPart().contains(part)) {

			part.setPageCount(null);
			// Placeholder pages are created for the gap between the known pages and the reported
			// count. For example, 3 known pages and a count of 10 give new pages with indexes 3 to
			// 9.
			long actualPageCount = part.getPages().size();
			long newPageCount = pageCount.getPageCount();
			part.setPageCount(pageCount);

			ArrayList<Page> futurePages = new ArrayList<Page>();
			for (long i = actualPageCount; i < newPageCount; i++) {
				Page pageToAdd = new Page(part, i);
				futurePages.add(pageToAdd);
			}
			if (!futurePages.isEmpty()) {
				// The new pages are inserted right after the part's current last page, so each
				// part's pages stay contiguous in the flat list. The part must already have at
				// least one page, because getLast fails on an empty list.
				pages.addAll(pages.indexOf(part.getPages().getLast()) + 1, futurePages);
				part.getPages().addAll(futurePages);
			}

			// Only the first handler is ever executed. It runs before any further polling is
			// scheduled.
			if (handler != null && handler.length > 0) {
				handler[0].executeHandler();
			}

			// While counting is in progress, one new request is sent after 1 second. The command
			// returns false, so it runs once, and the next reply schedules the next poll.
			if (part.getPageCount().getPageCountInfo() == PageCount.PageCountInfo.PCP_IN_PROGRESS) {
				Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand(){
					@Override
					public boolean execute() {
						{
							updateCount(representation, part);
						}
						return false;
					}
				}, 1000);
			} else if (pageCount.getPageCountInfo() == PageCount.PageCountInfo.PCP_THRESHOLD_REACHED) {
				Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
					@Override
					public boolean execute() {
						{
							// The check is skipped if the part was deleted during the delay.
							if(thumbnailPanel.isPartDeleted(part)) {
								return false;
							}
								boolean isLastRenderdPage = true;
								if(thumbnailPanel.getPageRangeMap() != null && thumbnailPanel.getLastRenderdPageForPartFromCache(part) >= 0){
									// More thumbnails are loaded only when the last rendered page
									// is within getThumbnailLoadCountClient pages of the end of
									// the part's last cached range. If nothing is cached yet,
									// loading is allowed.
									isLastRenderdPage = (thumbnailPanel.getLastRenderdPageForPartFromCache(part) >= (thumbnailPanel.getPageRangeMap().get(part).get(thumbnailPanel.getPageRangeMap().get(part).lastKey())) - getThumbnailLoadCountClient())?true:false;
								}

								// This caps concurrent thumbnail requests at fewer than 3.
								if(thumbnailPanel.getCurrentServerCalls() < 3 && isLastRenderdPage){
									startLoadAndRenderThumbnails(part);
								}
						}
						//return false, si that this timer stops after a single call
						return false;
					}
				}, 1000);
				// The server is asked to raise the threshold right away, while the thumbnail check
				// above waits 1 second.
				increaseRenderPageThreshold(representation, part);
			} else if (pageCount.getPageCountInfo() == PageCount.PageCountInfo.PCP_FINISHED) {
					
				if(getViewerInitializationParamerters().isHighlightingActive() 
						&& getViewerInitializationParamerters().getViewerSettings().isShowFirstOccurrencePDF() 
						&& representation != null && ((Part)representation.getPart().getFirst()).getHighlightId()!= null
						&& ((Part)representation.getPart().getFirst()).getRenderLibrary() == RenderLibrary.PDF){
					
							 // This searches from the first page of the whole list, not from the
							 // first page of this part.
							 showNextOccurence(pages.getFirst());
				} 
				startLoadAndRenderThumbnails(part);

				// With several parts, this polls every second until the panel allows the next part
				// to load. It stops after starting that part, or as soon as this part is deleted.
				if(getRepresentation().getPart().size() > 1){
					Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
						@Override
						public boolean execute() {
								if(thumbnailPanel.isPartDeleted(part)) {
									return false;
								}
								if (thumbnailPanel.checkLoadingNextPart(part)) {
									startLoadingNextPart(part);
									return false;
								} else {
									return true;
								} 
						}
					}, 1000);
				}

				// Rights are refreshed only once no upload or delete is running. The check is
				// retried every 500 ms.
				if(viewerInitializationParamerters != null && !viewerInitializationParamerters.isThumbnailShowOnlySymbols()){
					Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand(){
						@Override
						public boolean execute() {
							if(!uploadOrDeleteInProgress){
								updateRights();
								return false;
							}
							return true;
						}
					}, 500);
				}
			}

			// The toolbar is updated on every accepted count reply, whatever the count state is.
			html5ToolbarController.updatePageCount();
		}
	}

	private void startLoadingNextPart(final Part part) {
		if(getRepresentation() == null) {
			return;
		}
		Iterator<Part> iter = getRepresentation().getPart().iterator();
		while(iter.hasNext()) {
			if(iter.next().equals(part)){
				if(iter.hasNext()){
					final Part nextPart = iter.next();
					// This avoids adding the next part's pages to the flat list a second time. It
					// assumes the next part has at least one page.
					if(!pages.contains(nextPart.getPages().getFirst())){
						pages.addAll(nextPart.getPages());
					}
					// Thumbnails for the next part start only after its first count reply arrives.
					updateCount(nextPart.getRepresentation(), nextPart, new CubeHandler(){
						@Override
						public void execute() {
							startLoadAndRenderThumbnails(nextPart);
						}
					});
				}
				break;
			}
		}
	}

	public void increaseRenderPageThreshold(final Representation transRep, final Part part){
		// The request targets the last known page of the part, which is the count minus 1. For
		// example, a count of 50 gives page index 49.
		PageRenderObject pageRenderObject = createPageRenderObject(new Page(part,part.getPageCount().getPageCount()-1), 1, 1);

		getService().increaseRenderPageThreshold(pageRenderObject, getGUID(), updateThresholdProcessId, new ViewerCallback<UpdatePageCountReturnObject>(false, ticket,this){

			@Override
			public void onSucceeded(UpdatePageCountReturnObject updatePageCountReturnObject) {
				// Stale replies are dropped. The representation number must match both the
				// requested and the current representation, the process id must match this
				// viewer's id, and the part must still be present.
				if(updatePageCountReturnObject != null
						&& representation != null
						&& updatePageCountReturnObject.getRepNo() == representation.getRepresentationNo()
						&& transRep.getRepresentationNo() == updatePageCountReturnObject.getRepNo()
						&& updatePageCountReturnObject.getProcessId().equals(updateThresholdProcessId)
						&& representation.getPart().contains(part)
						&& updatePageCountReturnObject.getPageCount().getPageCount() > transRep.getPartCount()
						){
					updateCount(transRep, part, updatePageCountReturnObject.getPageCount());
				}
			}
		});
	}

	protected void startLoadAndRenderThumbnails(final Part part) {
		GWT.runAsync(new ViewerRunAsyncCallback(){
			public void onSuccess() {
				if(viewerInitializationParamerters != null && !viewerInitializationParamerters.isThumbnailShowOnlySymbols() && !isStopLoadingThumbnails()){
					thumbnailPanel.loadAndShowThumbnails(part);
				}

				if(thumbnailPanel.getCachedPartSymbols() != null && !thumbnailPanel.getCachedPartSymbols().containsKey(part)){
					thumbnailPanel.generatePartSymbolsView(part);
				}
			}
		});
	}
	

	
	private void generateErrorHandler() {

		/* handler for uncaught exceptions */
		GWT.setUncaughtExceptionHandler(new GWT.UncaughtExceptionHandler() {
			@Override
			public void onUncaughtException(Throwable throwable) {
				// The flag is cleared here so that a failure does not block the rights polling in
				// updateCount indefinitely.
				if (uploadOrDeleteInProgress) {
					setUploadOrDeleteInProgress(false);
				}
				// The loading and wait indicators are reset before the error is shown, so the user
				// is not left behind an overlay.
				LoadingControler.restoreLoading(ViewerEntryPoint.this);
				PleaseWaitOverlay.hidePleaseWait();
				logException(throwable);
				/* in compiled javascript only a short client-side error is shown */
				if (com.google.gwt.core.client.GWT.isScript()) {
					RPCException ex = new RPCException(7,
							Intl.getIntl().ERR_UNEXPECTED());

					ICubeStackTrace cubeStackTrace = ex.getCubeStackTrace();
					cubeStackTrace.setMainCause("Client-side-error");

					CubeStackTraceElement stackTraceElement = new CubeStackTraceElement("", "", "", 0,
							throwable.toString());
					cubeStackTrace.getStackTraceCollection().add(stackTraceElement);

					showException(ex);
				} else {
					/* create an exception, put the stack trace into it */
					RPCException ex = new RPCException(0,
							Intl.getIntl().ERR_UNEXPECTED());
					StackTraceElement[] trace = throwable.getStackTrace();
					ICubeStackTrace cubeStackTrace =  ex.getCubeStackTrace();
					cubeStackTrace.setMainCause(throwable.toString());
					cubeStackTrace.getStackTraceCollection().clear();
					for (int i = 0; i < trace.length; i++) {
						StackTraceElement curTraceLine = trace[i];
						CubeStackTraceElement stackTraceElement = new CubeStackTraceElement(curTraceLine.getClassName(), curTraceLine.getMethodName(), curTraceLine.getFileName(), curTraceLine.getLineNumber(),
								curTraceLine.toString());
						cubeStackTrace.getStackTraceCollection().add(stackTraceElement);
					}

					showException(ex);
					// The rethrow happens after the dialog is shown, so the error also reaches the
					// development console.
					throw new RuntimeException(throwable.getMessage(), throwable);
				}
			}
		});
	}

}
