package com.sytavia.viewer.html5viewer.client;
import com.google.gwt.core.client.EntryPoint;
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
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.websocket.autobean.IHTML5ViewerWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.ArrowOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Dimension;
import com.sytavia.viewer.html5viewer.client.services.transfer.FreehandOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.LinkOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.MarkerOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.NoteOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.RectangleOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;

import java.util.ArrayList;
import java.util.Date;

/**
 * Entry point classes define <code>onModuleLoad()</code>.
 */
public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler, MouseMoveHandler,
	MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler, KeyUpHandler,
	TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler,
	MouseOverHandler, MouseWheelHandler,
	ResizeHandler, MouseOutHandler,
	DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler,
	HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers,
	HasAllGestureHandlers, HasAllMouseHandlers, HasAllTouchHandlers {
    
    private CubeSplitPanelDynamicOrientation thumbnailAndInnerAnnotationPanel =
	    new CubeSplitPanelDynamicOrientation();

    protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);

    private ViewerInitializationParamerters viewerInitializationParamerters =
	    new ViewerInitializationParamerters();

    private DrawMode mode = DrawMode.DRAGMODE;

    private static String webSocketUserName = "";

    private String ticket = null;

    protected Representation representation;

    protected ImageHolder selectedDocument;

    private String updateThresholdProcessId = null;

    /**
         * hide the thumbnail panel from the main window
         */
    protected void hideThumbnails() {

	thumbnailAndInnerAnnotationPanel.hideFirstWidget();
    }

    /**
    * Updates settings in other viewer instances.
    */
   @Override
   public void updateViewerSettingsInOtherWindows() {
	// Nothing is broadcast when the viewer is embedded in an external application or when settings
	// updates are turned off. The settings are sent to the other windows as AutoBean JSON tied to
	// the current ticket.
	if (isIntegratedInExternalApplication()//
	  || !viewerInitializationParamerters.isUpdateSettings()) {
       return;
   }
   AutoBean settingsBean = ViewerClientFactoryImpl.getClientFactory()//
     .createViewerSettingsBean(viewerInitializationParamerters.getViewerSettings());
   String jsonString = AutoBeanCodex.encode(settingsBean).getPayload();
   updateViewerSettingsInOtherWindows(ticket, jsonString, false);
    }

    /**
         * set the selected comments position in the action toolbar
         */
    public void setFeedsSelectedScreenPositionValue() {

	// The toolbar position is cleared whenever the comments panel is hidden or no comments
	// position is configured.
	if (viewerInitializationParamerters.isShowCommentsPanel()) {
	    if (viewerInitializationParamerters.getCommentsPosition() != null)
		getActionToolbar().getCommentsPosition().setSelectedScreenPosition(
			viewerInitializationParamerters.getCommentsPosition());
	    else
		getActionToolbar().getCommentsPosition().setSelectedScreenPosition(
			null);
	} else {
	    getActionToolbar().getCommentsPosition().setSelectedScreenPosition(null);
	}

    }

    /***
     * Set the thumbnail positions
     */
    @Override
    public void setThumbnailListPosition(ScreenPosition thumbScreenPosition) {

	viewerInitializationParamerters.setThumbScreenPosition(thumbScreenPosition);
	viewerInitializationParamerters.getViewerSettings()
		.setThumbnailListPosition(thumbScreenPosition);
	// Embedded viewers keep the new position only locally. Otherwise it is also saved on the
	// server, and the callback ignores success.
	if (!isIntegratedInExternalApplication())
	    getService().saveThumbnailPosition(
		    viewerInitializationParamerters.getThumbScreenPosition(), ticket,
		    new ViewerCallback<Void>(false, ticket, this) {

			@Override
			public void onSucceeded(Void result) {

			}
		    });
    }

    /***
     * Set the thumbnail width
     */
    @Override
    public void setThumbnailWidth(long width) {

	viewerInitializationParamerters.setThumbnailWidth(width);
    }

    /***
     * Set the thumbnail height
     */
    @Override
    public void setThumbnailHeight(long height) {

	viewerInitializationParamerters.setThumbnailHeight(height);
    }

    /***
     * Set whether thumbnails show only symbols
     */
    public void setThumbnailShowOnlySymbols(boolean showOnlySymbols) {

	viewerInitializationParamerters.setThumbnailShowOnlySymbols(showOnlySymbols);
    }

    /***
     * Set whether thumbnails show their title
     */
    public void setThumbnailShowTitle(boolean showTitle) {

	viewerInitializationParamerters.setThumbShowTitle(
		showTitle);
    }

    @Override
    public void setThumbnailHorizontalFit(long horizontalFit) {
	viewerInitializationParamerters.setThumbnailHorizontalFit(horizontalFit);
    }

    @Override
    public void setThumbnailVerticalFit(long verticalFit) {
	viewerInitializationParamerters.setThumbnailVerticalFit(verticalFit);
    }

    /***
     * True : thumbnails show only symbols
     */
    public boolean isThumbShowOnlySymbols() {

	return viewerInitializationParamerters.isThumbnailShowOnlySymbols();
    }

    /***
     * True : thumbnails show their title, false : hides it
     */
    public boolean isThumbShowTitle() {

	return viewerInitializationParamerters.isThumbShowTitle();
    }

    public long getThumbnailLoadCountClient() {

	return viewerInitializationParamerters.getThumbnailLoadCountClient();
    }

    /**
    * @return the thumbnailWidth
    */
    public long getThumbnailWidth() {

	return viewerInitializationParamerters.getThumbnailWidth();
    }

    /**
    * @return the thumbnailHeight
    */
    public long getThumbnailHeight() {

	return viewerInitializationParamerters.getThumbnailHeight();
    }

    /**
    * @return the thumbnailHorizontalFit
    */
    public long getThumbnailHorizontalFit() {

	return viewerInitializationParamerters.getThumbnailHorizontalFit();
    }

    /**
    * @return the thumbnailVerticalFit
    */
    public long getThumbnailVerticalFit() {

	return viewerInitializationParamerters.getThumbnailVerticalFit();
    }
    
   /**
    * Previous and next navigation go through the custom document component actions
    * "showPreviousPage" and "showNextPage". The "exist" checks only ask whether that action can
    * run.
    */
   public boolean isDocExistBefore() {
       return canExcuteCustomDocComponentAction("showPreviousPage");
   }

   public void selectedDocumentBefore() {

       // The current thumbnails are cleared before switching documents, so thumbnails of the old
       // document do not remain beside the new one.
       thumbnailPanel.cleanUpThumbnails();
       excuteCustomDocComponentAction("showPreviousPage");
   }

   public boolean isDocExistAfter() {
       return canExcuteCustomDocComponentAction("showNextPage");
   }

   public void selectedDocumentAfter() {

       thumbnailPanel.cleanUpThumbnails();
       excuteCustomDocComponentAction("showNextPage");
   }


    /**
         * Apply the thumbnail settings
         *
         * @param viewerSettings
         */
    public void setThumbnailsSettings(IViewerSettings viewerSettings) {

	if (viewerSettings != null) {
	    if (representation != null) {
		// The representation number of the selected document wins over the viewer's own
		// representation number when a document is selected.
		int repNo = representation.getRepresentationNo();
		if (selectedDocument != null) {
		    repNo = selectedDocument.getPage().getPart().getRepresentation()
			    .getRepresentationNo();
		}
		// Switching from full thumbnails to symbols-only stops the running thumbnail loading and
		// leaves it stopped. Every other change stops the running threads with a different flag
		// and restarts loading under a fresh process id.
		if (!viewerInitializationParamerters.isThumbnailShowOnlySymbols()
			&& viewerSettings.isThumbnailShowOnlySymbols()) {
		    stopRunningThreads(ticket, getGUID(), repNo, true, false, null);
		    setStopLoadingThumbnails(true);
		} else {
		    stopRunningThreads(ticket, getGUID(), repNo, true, true, null);
		    updateThresholdProcessId = createGuid();
		    setStopLoadingThumbnails(false);
		}

		// The thumbnail view is rebuilt only when the size changes. Fit, symbol and title changes
		// alone keep the current thumbnails.
		boolean update = false;
		// This comparison has to run before the setters below, because they overwrite the stored
		// width and height that it reads.
		if (getThumbnailWidth() != viewerSettings.getThumbnailWidth()
			|| getThumbnailHeight() != viewerSettings.getThumbnailHeight()) {
		    update = true;
		}

		setThumbnailWidth(viewerSettings.getThumbnailWidth());
		setThumbnailHeight(viewerSettings.getThumbnailHeight());
		setThumbnailHorizontalFit(viewerSettings.getThumbnailHorizontalFit());
		setThumbnailVerticalFit(viewerSettings.getThumbnailVerticalFit());
		setThumbnailShowOnlySymbols(viewerSettings.isThumbnailShowOnlySymbols());
		setThumbnailShowTitle(viewerSettings.isThumbnailShowTitle());

		setShowThumbnails(viewerSettings.isShowThumbnailPanel());
		// The stored thumbnail position is replaced only when one is already set and differs. A
		// null stored position stays null here.
		if (viewerInitializationParamerters.getThumbScreenPosition() != null
			&& !viewerInitializationParamerters.getThumbScreenPosition().equals(
				viewerSettings.getThumbnailListPosition())) {
		    viewerInitializationParamerters.setThumbScreenPosition(viewerSettings
			    .getThumbnailListPosition());
		}
		setShowThumbnailList();
		final boolean updateView = update;
		// Deferred so that the rights update and the thumbnail refresh run after the current event
		// loop pass, once the settings above have been applied.
		Scheduler.get().scheduleDeferred(() -> {
		    updateRights();
		    if (isShowThumbnails()) {
			thumbnailPanel.updateThumbnailView(updateView);
		    }
		});
	    }
	    // The settings object is stored even when no representation is loaded yet. In that case
	    // only this assignment happens, and the thumbnail setters above are skipped.
	    viewerInitializationParamerters.setViewerSettings(viewerSettings);
	}
    }

    /**
     * Returns the instant viewer URL
     */
    public String getInstantViewerUrl() {
        String instantViewer = getInstantViewerUrlImpl();
        String instantUrl = instantViewer;
	    if (instantViewer != null) {
	    	// The file name is spliced in right after "ShowDocumentServlet" only when it is
	    	// non-empty and the URL carries a query string on that servlet; otherwise the URL
	    	// keeps its original path.
	    	if (viewerInitializationParamerters.getFileNameForInstantViewer() != null && !"".equals( viewerInitializationParamerters.getFileNameForInstantViewer()) && instantViewer.contains("ShowDocumentServlet?")) {
	    		instantViewer = instantViewer.replace("ShowDocumentServlet", "ShowDocumentServlet"+ viewerInitializationParamerters.getFileNameForInstantViewer());
	    	}
	    	// remove rep, partdoc and tid from url
		    instantUrl = instantViewer.replaceAll("\\&(rep|partdoc)\\=[-0-9]+", "").replaceAll("\\&tid\\=[^\\&]+", "");
		    // add tid
		    instantUrl += "&tid=" + ticket;
	    	// add rep
		    instantUrl += "&rep=" + viewerInitializationParamerters.getRepresentationNo();
		    // add partdoc
		    instantUrl += "&partdoc="
				    + getCurrentDocumentPart();
	    }
		// When no instant viewer URL is set on the page window, this returns null and nothing is
		// appended.
		return instantUrl;
    }

    private native String getInstantViewerUrlImpl()/*-{
	return $wnd.instantViewerUrl;
    }-*/;  
    
    protected String getDocumentDisplayText() {
    	return viewerInitializationParamerters.getDocumentDisplayText();
    }
    
    protected boolean isPartDocumentViewableWithInstantViewer() {
    	if (selectedDocument != null) {
    		return selectedDocument.getPage().getPart().isPartDocumentViewableWithInstantViewer();
    	}
    	// With no document selected, the viewer counts as viewable in the instant viewer.
    	return true;
    }
    
    @Override
    public void receiveWebSocketMessages(String jsonString) {
	final IHTML5ViewerWebSocketAction webSocketAction = WebSocketClientFactoryImpl
		.getJSONInstance(IHTML5ViewerWebSocketAction.class, jsonString);
	// The data field must itself be strict JSON text describing an object. Each case below reads
	// its keys without null checks, so a missing required key throws.
	JSONObject json = JSONParser.parseStrict(webSocketAction.getData()).isObject();
	switch (webSocketAction.getAction()) {
	// Join and leave notices share one code path and differ only in the verb. The document name is
	// optional.
	case "collaboratingUser":
	case "leavingUser":
	    String userName = "";
	    String docName = null;
	    userName = json.get("userName").isString().stringValue();
	    if (json.containsKey("documentName")) {
		docName = json.get("documentName").isString().stringValue();
	    }
	    String message = "user <" + userName + "> ";
	    if ("collaboratingUser".equals(webSocketAction.getAction()))
		message += "starts";
	    else
		message += "ends";

	    message += " collaborating";
	    if (docName != null) {
		message += " on doc <" + docName + ">";
	    }

	    showInfo(message);
	    break;

	case "sendUserList":
	    createUserList(json);
	    break;
	
	case "refreshAfterSave":
	    // reload viewer
	    reload();

	    break;
	case "refreshTextarea":
	    if (json.containsKey("contentString")) {
	    	refreshTextarea(json.get("contentString").isString().stringValue());
	    }
	    break;
	// A message carries either a single wrapped overlay or a list of overlays. If it contains
	// both, only the single overlay is applied.
	case "updateAnnotation": // single annotation or annotation list
	    if (json.containsKey("TempSaveReturnObject")) {
		refreshAnnotations(json.get("TempSaveReturnObject").isObject().get("overlay").isObject());
	    } else if (json.containsKey("annoList")) {
		JSONArray array = json.get("annoList").isArray();
		for (int i = 0; i < array.size(); i++) {
		    refreshAnnotations(array.get(i).isObject());
		}
	    }
	    break;
	case "setWsUserName":
	    // The user name is stored in a static field, so it is shared by every viewer instance in
	    // the page.
	    webSocketUserName = json.get("name").isString().stringValue();
	    break;
	// Unknown actions are shown to the user with the raw message text instead of being ignored.
	default:
	    showInfo("UNKNOWN: " + jsonString);
	    break;
	}
    }
    
    /**
     * Rebuilds an overlay from its JSON form by type and redraws it. The common fields are filled
     * by createOverlayObject first. An unknown type is ignored. Numeric fields arrive as JSON
     * doubles and are truncated to int where the overlay expects an int; for example, 2.9 becomes
     * 2.
     */
    private void refreshAnnotations(JSONObject json) {
    	Overlay refreshOverlay = null;
    	switch (json.get("type").isString().stringValue()) {
			case "ARROW_OVERLAY":
					// Arrow
					ArrowOverlay arrowOverlay = new ArrowOverlay();
					createOverlayObject(json, arrowOverlay);
					JSONObject arrowheadDimensionObject = json.get("arrowheadDimension").isObject();
					JSONObject colorObject = json.get("color").isObject();
					JSONObject arrowStartPositionObject =json.get("startPosition").isObject();
					JSONObject arrowEndPositionObject = json.get("endPosition").isObject();
	
					Dimension arrowheadDimension = new Dimension(
													arrowheadDimensionObject.get("width").isNumber().doubleValue(),
													arrowheadDimensionObject.get("height").isNumber().doubleValue());
					// Colour channels are truncated from doubles without range checks, so
					// out-of-range values are passed through to Color unchanged.
					Color color = new Color((int) colorObject.get("red").isNumber().doubleValue(),
											(int)colorObject.get("green").isNumber().doubleValue(),
											(int)colorObject.get("blue").isNumber().doubleValue());
					Point arrowStartPosition = new Point(
							arrowStartPositionObject.get("x").isNumber().doubleValue(),
							arrowStartPositionObject.get("y").isNumber().doubleValue());
					Point arrowEndPosition = new Point(
							arrowEndPositionObject.get("x").isNumber().doubleValue(), 
							arrowEndPositionObject.get("y").isNumber().doubleValue());
					
					arrowOverlay.setArrowheadDimension(arrowheadDimension);
					arrowOverlay.setColor(color);
					arrowOverlay.setStartPosition(arrowStartPosition);
					arrowOverlay.setEndPosition(arrowEndPosition);
					arrowOverlay.setWidth((int)json.get("width").isNumber().doubleValue());
					arrowOverlay.setHeight((int)json.get("height").isNumber().doubleValue());
					arrowOverlay.setLineWidth((int)json.get("lineWidth").isNumber().doubleValue());
					this.refreshOverlay(arrowOverlay);
					break;
			case "COMMENT_OVERLAY":
					// Comment
					CommentOverlay commentOverlay = new CommentOverlay();
					createOverlayObject(json, commentOverlay);
					createCommentOverlay(json, commentOverlay);
					this.refreshOverlay(commentOverlay);
					break;
			case "FREEHAND_OVERLAY":
					// Freehand
					FreehandOverlay freehandOverlay = new FreehandOverlay();
					createOverlayObject(json, freehandOverlay);
					
					JSONObject colorObject2 = json.get("color").isObject();
					JSONArray jsonArray = json.get("points").isArray();
					
					Color color2 = new Color((int)colorObject2.get("red").isNumber().doubleValue(), 
									(int)colorObject2.get("green").isNumber().doubleValue(),
									(int)colorObject2.get("blue").isNumber().doubleValue());
				    	ArrayList<Point> points = new ArrayList<Point>();
					
					for (int i = 0; i < jsonArray.size(); i++) {
					    final JSONObject jsonObject = jsonArray.get(i).isObject();
					    points.add(new Point(
						    jsonObject.get("x").isNumber().doubleValue(),
						    jsonObject.get("y").isNumber().doubleValue()));
					}
					
					freehandOverlay.setColor(color2);
					freehandOverlay.setPoints(points);
					freehandOverlay.setLineWidth((int)json.get("lineWidth").isNumber().doubleValue());
					
					this.refreshOverlay(freehandOverlay);
					
					break;
			case "LINK_OVERLAY":
					LinkOverlay linkOverlay = new LinkOverlay();
					createOverlayObject(json, linkOverlay);
					
					JSONObject positionLinkObject = json.get("position").isObject();
					linkOverlay.setPosition(new Point(positionLinkObject.get("x").isNumber().doubleValue(),
									positionLinkObject.get("y").isNumber().doubleValue()));
	
					linkOverlay.setDescription(json.get("description").isString().stringValue());
					linkOverlay.setUrl(json.get("url").isString().stringValue());
					
					this.refreshOverlay(linkOverlay);
					
					break;
			case "MARKER_OVERLAY":
					MarkerOverlay markerOverlay = new MarkerOverlay();
					createOverlayObject(json, markerOverlay);
	
					JSONObject colorObjectMark = json.get("color").isObject();
					JSONObject markerStartPositionObject = json.get("startPosition").isObject();
					JSONObject markerEndPositionObject = json.get("endPosition").isObject();
	
					Color colorMark = new Color((int) colorObjectMark.get("red").isNumber().doubleValue(),
											(int)colorObjectMark.get("green").isNumber().doubleValue(), 
											(int)colorObjectMark.get("blue").isNumber().doubleValue());
					Point markerStartPosition = new Point(markerStartPositionObject.get("x").isNumber().doubleValue(),
												markerStartPositionObject.get("y").isNumber().doubleValue());
					Point markerEndPosition = new Point(markerEndPositionObject.get("x").isNumber().doubleValue(),
											markerEndPositionObject.get("y").isNumber().doubleValue());
					
					markerOverlay.setColor(colorMark);
					markerOverlay.setStartPosition(markerStartPosition);
					markerOverlay.setEndPosition(markerEndPosition);
					
					refreshOverlay = markerOverlay;
					this.refreshOverlay(refreshOverlay);
					
					break;
			case "NOTE_OVERLAY":
					// Note
					NoteOverlay noteOverlay = new NoteOverlay();
					createOverlayObject(json, noteOverlay);
					
					// The lines of the note text keep their JSON array order. An empty array gives
					// a note with no lines.
					JSONArray jsonArrayText = json.get("text").isArray();
					JSONObject positionObjectNote = json.get("position").isObject();
	
					String[] arr = new String[jsonArrayText.size()];
					
					for (int i = 0; i < jsonArrayText.size(); i++) {
					    arr[i] = jsonArrayText.get(i).isString().stringValue();
					}
					
					Point position = new Point(positionObjectNote.get("x").isNumber().doubleValue(), positionObjectNote.get("y").isNumber().doubleValue());
	
					// The date is parsed from its string form with the Date(String) constructor.
					Date date = new Date(json.get("date").isString().stringValue());
					
					noteOverlay.setPosition(position);
					noteOverlay.setText(arr);
					noteOverlay.setCreator(json.get("creator").isString().stringValue());
					noteOverlay.setAnsi(json.get("ansi").isBoolean().booleanValue());
					noteOverlay.setDate(date);
	
					this.refreshOverlay(noteOverlay);
					
					break;
			case "RECTANGLE_OVERLAY":
					RectangleOverlay rectangleOverlay = new RectangleOverlay();
					createOverlayObject(json, rectangleOverlay);
						
					JSONObject colorObjectRect = json.get("color").isObject();
					JSONObject startPositionObject = json.get("startPosition").isObject();
					JSONObject endPositionObject = json.get("endPosition").isObject();
					
					Color colorRect = new Color((int)colorObjectRect.get("red").isNumber().doubleValue(), 
									(int)colorObjectRect.get("green").isNumber().doubleValue(), 
									(int)colorObjectRect.get("blue").isNumber().doubleValue());
					Point startPosition = new Point(startPositionObject.get("x").isNumber().doubleValue(), 
									startPositionObject.get("y").isNumber().doubleValue());
					Point endPosition = new Point(endPositionObject.get("x").isNumber().doubleValue(), 
									endPositionObject.get("y").isNumber().doubleValue());
		
					rectangleOverlay.setColor(colorRect);
					rectangleOverlay.setStartPosition(startPosition);
					rectangleOverlay.setEndPosition(endPosition);
		
					this.refreshOverlay(rectangleOverlay);
					
					break;
			case "STAMP_OVERLAY":
					// STAMP Overlay is also Comment Overlay
					StampOverlay stampOverlay = new StampOverlay();
					createOverlayObject(json, stampOverlay);
					createCommentOverlay(json, stampOverlay);
					this.refreshOverlay(stampOverlay);
					break;	
	
			default:
					break;
    	}
	
    	// The annotation overview is updated only when it exists and an overlay was recorded
    	// above. DELETED removes the entry, NEW and CHANGED update it, and other statuses leave it
    	// as it is.
    	if (annotationOverview != null && refreshOverlay != null) {
    		switch (refreshOverlay.getOverlayStatus()) {
			case DELETED:
			    annotationOverview.deleteAnnotation(refreshOverlay.getTemporaryID());
			    break;
			case CHANGED:
			case NEW:
			    annotationOverview.updateAnnotation(refreshOverlay.getTemporaryID());
			    break;
			default:
			    break;
    		}
    	}
    }    

}
