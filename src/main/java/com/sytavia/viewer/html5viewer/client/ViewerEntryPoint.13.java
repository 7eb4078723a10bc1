package com.sytavia.viewer.html5viewer.client;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.DataTransfer;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.DragEnterEvent;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveEvent;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverEvent;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropEvent;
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
import com.google.gwt.http.client.URL;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.xhr.client.XMLHttpRequest;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.ContextMenuOnlyGroupElements;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Shape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint,
MouseDownHandler, MouseMoveHandler, MouseUpHandler, ClickHandler,
DoubleClickHandler, KeyPressHandler, KeyDownHandler, KeyUpHandler,
TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler,
MouseOverHandler, MouseWheelHandler, ResizeHandler, MouseOutHandler,
DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler,
HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers,
HasAllGestureHandlers, HasAllMouseHandlers, HasAllTouchHandlers {

	private static String webSocketUserName = "";

	private TextArea noteArea = new TextArea();

    /** startposition of the action canvas relative to the layer */
    private Point actionCanvasStartPosition;

	/** Holds some of the elements to show comments and other stuff to the right of the layer panel.*/
	private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();

	protected final ActionToolbar actionToolbar = new ActionToolbar(this);

	protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, actionToolbar);

	private Context2d actionContext = null;

	private boolean start = false;

	private Shape<? extends Overlay> actionShape = null;

	private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();

	private DrawMode mode = DrawMode.DRAGMODE;

	private String ticket = null;
	
	protected Representation representation;

	/**
	 * The panel used to display the image and all parts.
	 */
	private ScrollPanel mainScrollPanel = new ScrollPanel();


    /**
     * Copies text, colors, position and font settings from a comment JSON object into the given
     * overlay. Each text line becomes one array entry, in JSON order.
     */
    private void createCommentOverlay(JSONObject object, CommentOverlay overlay) {
        JSONObject color = object.get("color").isObject();
        JSONObject backgroundColor = object.get("backgroundColor").isObject();
        JSONObject startPosition = object.get("startPosition").isObject();
        JSONArray textline = object.get("text").isArray();

        // Color parts are read as JSON numbers and truncated to int, for example 127.9 becomes
        // 127.
        Color actualColor = new Color((int) color.get("red").isNumber().doubleValue(), (int) color.get("green").isNumber().doubleValue(), (int) color.get("blue").isNumber().doubleValue());
        Color actualBackgroundColor = new Color((int) backgroundColor.get("red").isNumber().doubleValue(), (int) backgroundColor.get("green").isNumber().doubleValue(), (int) backgroundColor.get("blue").isNumber().doubleValue());
        Point actualStartPosition = new Point(startPosition.get("x").isNumber().doubleValue(), startPosition.get("y").isNumber().doubleValue());

        String[] actualTextList = new String[textline.size()];

        for (int i = 0; i < textline.size(); i++) {
            actualTextList[i] = textline.get(i).isString().stringValue();
        }

        overlay.setText(actualTextList);
        overlay.setColor(actualColor);
        overlay.setBackgroundColor(actualBackgroundColor);
        overlay.setStartPosition(actualStartPosition);

        overlay.setFontName(object.get("fontName").isString().stringValue());
        overlay.setAlignment((int) object.get("alignment").isNumber().doubleValue());
        overlay.setFontSize((int) object.get("fontSize").isNumber().doubleValue());
        overlay.setFontWeight((int) object.get("fontWeight").isNumber().doubleValue());
        overlay.setOpacity((int) object.get("opacity").isNumber().doubleValue());
        overlay.setItalic(object.get("italic").isBoolean().booleanValue());
        overlay.setStrikeOut(object.get("strikeOut").isBoolean().booleanValue());
        overlay.setUnderline(object.get("underline").isBoolean().booleanValue());
    }

    private void createOverlayObject(JSONObject object, Overlay overlay) {
        overlay.setCreatingUser(object.get("creatingUser").isString().stringValue());
        overlay.setCreatingUserId(object.get("creatingUserId").isString().stringValue());
        overlay.setCreationDateAsString(object.get("creationDateAsString").isString().stringValue());
        overlay.setCollaboratingWebSocketUser(object.get("collaboratingWebSocketUser").isString().stringValue());

        overlay.setModificationDateAsString(object.get("modificationDateAsString").isString().stringValue());
        overlay.setModifyingUser(object.get("modifyingUser").isString().stringValue());
        overlay.setModifyingUserId(object.get("modifyingUserId").isString().stringValue());

        // memo, temporaryID and version are optional. All other keys read here must be present
        // with the expected JSON type, or the isString, isNumber or isBoolean call returns null
        // and the chained call throws.
        if (object.containsKey("memo")) {
            overlay.setMemo(object.get("memo").isString().stringValue());
        }
        if (object.containsKey("temporaryID")) {
            overlay.setTemporaryID(object.get("temporaryID").isString().stringValue());
        }
        if (object.containsKey("version")) {
            // Inside this block the key is always present, so the -1 fallback is never used.
            overlay.setVersion(object.containsKey("version") ? (int) object.get("version").isNumber().doubleValue() : -1);
        }
        overlay.setOverlayStatus(TransferObjectStatus.valueOf(object.get("overlayStatus").isString().stringValue()));
    }

    /**
     * Shows a popup of the connected websocket users below the user-list toolbar icon. The entry
     * equal to this client's websocket user name gets an extra style.
     */
    private void createUserList(JSONObject object) {
        GroupElement groupElement = html5ToolbarController.getUserListIcon();

        JSONArray userList = object.get("userList").isArray();

        VerticalPanel verticalPanel = new VerticalPanel();

        verticalPanel.setStyleName("websocketuserlistmenugrid");

        for (int i = 0; i < userList.size(); i++) {
            Label label = new Label(userList.get(i).isString().stringValue());

            if (webSocketUserName.equals(userList.get(i).isString().stringValue())) {
                label.setStyleName("websocketuseritemself", true);
            }
            verticalPanel.add(label);
        }

        // autoHide and modal are both true, so a click outside closes the list.
        PopupPanel popup = new PopupPanel(true, true);

        popup.setStyleName("websocketuserlistmenu");

        popup.add(verticalPanel);

        popup.showRelativeTo(groupElement);
    }

	/**
	 * Removes the matching overlay and its shape from the document and
	 * adds the given overlay again unless it is deleted.
	 * @param overlay the overlay to change
	 */
	private void refreshOverlay(Overlay overlay) {
		// Overlays and shapes are matched by type, creating user id and creation date string, not
		// by object identity. Only the first match in each list is removed; the break also avoids
		// changing a list while iterating it.
		List<Overlay> overlayList = getSelectedDocument().getActiveLayer().getOverlayes();
		for(Overlay element : overlayList) {
			if(element.getType() == overlay.getType() && element.getCreatingUserId().equals(overlay.getCreatingUserId()) && element.getCreationDateAsString().equals(overlay.getCreationDateAsString())) {
				overlayList.remove(element);
				break;
			}
		}
		List<Shape> shapeList = getSelectedDocument().getShapeList();
		for(Shape shape : shapeList) {
			if(((Overlay) shape.getOverlay()).getType() == overlay.getType() && ((Overlay) shape.getOverlay()).getCreatingUserId().equals(overlay.getCreatingUserId()) && ((Overlay) shape.getOverlay()).getCreationDateAsString().equals(overlay.getCreationDateAsString())) {
				shapeList.remove(shape);
				break;
			}
		}
		// A DELETED status only removes the old entries; any other status puts the given overlay
		// back and builds a new shape for it.
		if(overlay.getOverlayStatus() != TransferObjectStatus.DELETED) {
			overlayList.add(overlay);
			createAndAddOverlay(getSelectedDocument(), overlay);
		}
		repaintPropsContext(getSelectedDocument());
	}

	@Override
	public void discardNotPossesingAnnotations() {

		// Removes overlays and shapes that belong to another collaborating websocket user. Entries
		// with an empty collaborating user are kept, as are the current user's own. Matches are
		// collected first and removed afterwards, so the lists are not changed while being
		// iterated.
		List<Overlay> tempCommentOverlay = new ArrayList<Overlay>();
		for(Overlay overlay : getSelectedDocument().getActiveLayer().getOverlayes()) {
			if (!overlay.getCollaboratingWebSocketUser().equals(webSocketUserName) && !overlay.getCollaboratingWebSocketUser().isEmpty()) {
				tempCommentOverlay.add(overlay);
			}
		}
		getSelectedDocument().getActiveLayer().getOverlayes().removeAll(tempCommentOverlay);

		List<Shape> tempShapes = new ArrayList<Shape>();
		for(Shape shape : getSelectedDocument().getShapeList()) {
			if (!((Overlay) shape.getOverlay()).getCollaboratingWebSocketUser().equals(webSocketUserName) && !((Overlay) shape.getOverlay()).getCollaboratingWebSocketUser().isEmpty()) {
				tempShapes.add(shape);
			}
		}
		getSelectedDocument().getShapeList().removeAll(tempShapes);
	}

	
	/**
	 * Server text marks line breaks as "<br>"; the text area needs "\n".
	 */
	private void refreshTextarea(String text) {
	    if (noteArea != null) {
	        noteArea.setText(text.replace("<br>", "\n"));
	    }
	}
	
	@Override
	public boolean isIntegratedInExternalApplication() {
		// Returns false when no initialization parameters are set.
		return viewerInitializationParamerters != null && viewerInitializationParamerters.isIntegratedInExternalApplication();
	}

	public boolean isShowActionToolbar() {
	    return viewerInitializationParamerters != null && viewerInitializationParamerters.isShowActionToolbar();
	}


	@Override
	public void setShowThumbnails(boolean showThumbnails) {
		viewerInitializationParamerters.setShowThumbnails(showThumbnails);
		viewerInitializationParamerters.getViewerSettings().setShowThumbnailPanel(showThumbnails);
	}

	@Override
	public String getTabSessionId() {
		return viewerInitializationParamerters.getTabSessionId();
	}
	
	@Override
	public String getParentTabSessionId() {
		return viewerInitializationParamerters.getParentTabSessionId();
	}
	
	public Context2d getActionContext() {
		return actionContext;
	}

	/**
	 * Builds the context menu for the current action shape. The delete entry is added only with
	 * the delete right, and nothing is shown when no shape is active.
	 */
	private void displayShapeContextMenu(int x, int y) {
		if(actionShape != null) {
			// The shape is captured here so the menu actions work on the shape that was active
			// when the menu opened, even if actionShape changes later.
			Shape shape = actionShape;
			List<GroupElement> groupElementList = new ArrayList<GroupElement>();
			if(canDeleteAnnotations()) {
				groupElementList.add(GroupElement.createTextOnlyElement(Intl.getIntl().TXT_DELETE_ANNOTATION(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_DELETE_ANNOTATION(), "contextMenuDeleteAnnotation", new CubeHandler() {
	
					@Override
					public void execute() {
						deleteShape(shape);
					}
	
				}));
			}
			groupElementList.add(GroupElement.createTextOnlyElement(Intl.getIntl().TXT_ANNOTATION_OPTIONS(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_ANNOTATION_OPTIONS(), "contextMenuAnnotationOptions", new CubeHandler() {
	
				@Override
				public void execute() {
					shape.showSettings(false);
				}
	
			}));
	
	
			ContextMenuOnlyGroupElements contextMenuOnlyGroupElements = new ContextMenuOnlyGroupElements(groupElementList, null);
	
			contextMenuOnlyGroupElements.setPosition(x, y);
			contextMenuOnlyGroupElements.show();
		}

	}

	/**
	 * When the event is consumed, the view first scrolls to the shape. Canvas size and selection
	 * painting are deferred so they use the position after scrolling. Rights are updated in every
	 * case, even when actionShape is null.
	 */
	private void setActionShape(Shape<? extends Overlay> shape, boolean consumeEvent) {
		actionShape = shape;

		if(paintSelectionEnabled(actionShape)) {
			if(consumeEvent) {
				actionShape.scrollToElement(mainScrollPanel);

				Scheduler.get().scheduleDeferred(()-> {

						updateActionCanvasPositionAndSize(getSelectedDocument());

						actionShape.paintSelection(true);

				});
			} else {
				updateActionCanvasPositionAndSize(getSelectedDocument());

				actionShape.paintSelection(false);
			}

		} else {
			updateActionCanvasPositionAndSize(getSelectedDocument());
		}

		updateRights();
	}

	public Shape<? extends Overlay> getActionShape() {
		return actionShape;
	}

	public boolean paintSelectionEnabled(Shape<?> shape){
		// The selection is painted only for the current action shape, and while a drawing is in
		// progress only in drag mode.
		return actionShape != null && actionShape.equals(shape) && (!start || DrawMode.DRAGMODE == mode);
	}

	public Point getActionCanvasStartPosition() {
        return actionCanvasStartPosition;
    }

	// START: DRAG & DROP handler methods
	private void addDropEvents() {
		addDomHandler(this, DropEvent.getType());
		addDomHandler(this, DragLeaveEvent.getType());
		addDomHandler(this, DragEnterEvent.getType());
		addDomHandler(this, DragOverEvent.getType());
	}
	
	@Override
	public void onDragLeave(DragLeaveEvent event) {
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
	}
	
	@Override
	public void onDragOver(DragOverEvent event) {
		setDropEffect(event.getDataTransfer());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		// Default handling is prevented only when import is not allowed. When import is allowed
		// the event keeps its default, and the drop effect is set to "copy" on every drag event.
		if(!canImportDocument()) {
			event.stopPropagation();
			event.preventDefault();
		}
	}
	
	@Override
	public void onDrop(DropEvent event) {
		setDropEffect(event.getDataTransfer());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		
		boolean importButtonIsActive = true;
		if (viewerInitializationParamerters.getChangedRibbonElements() != null) {
			ArrayList<ICubeRibbonElement> importButtons = viewerInitializationParamerters.getChangedRibbonElements().get("ID_ImportData");
			if (importButtons != null) {
				// One hidden or disabled import element is enough to block the drop, so the loop
				// stops at the first one.
				for (ICubeRibbonElement ribbonElement : importButtons) {
					importButtonIsActive = ribbonElement.isVisible() && ribbonElement.isEnabled();

					if (!importButtonIsActive) {
						break;
					}
				}
			}
		}
		
		// Import needs three things at once: the import right, every configured "ID_ImportData"
		// ribbon element visible and enabled, and a visible import button in the action toolbar.
		if(canImportDocument() && importButtonIsActive && actionToolbar.getImportDoc().isVisible()) {
			final FileList files = getFilesFromEvent(event.getDataTransfer());
			// A drop with no files returns before stopPropagation and preventDefault, so the
			// browser's default drop handling still applies.
			if (files == null || files.getLength()<1) return;
			if(isIntegratedInExternalApplication()) {
				addFilesWithParentApplication(files);
			} else {
				addFiles(files);
			}
			event.stopPropagation();
			event.preventDefault();
		} else {
			event.stopPropagation();
			event.preventDefault();
			return;
		}
	}
	
	private void setDropEffect(DataTransfer dataTransfer) {
		CubeDOM.setDropEffectNative(dataTransfer, "copy");
	}

	/**
	 * Reads the files from the DataTransfer itself, or from a nested dataTransfer when an event
	 * object is passed in. The result can be null or undefined.
	 */
	public native FileList getFilesFromEvent(DataTransfer event)/*-{
		return event.files || (event.dataTransfer && event.dataTransfer.files);
	}-*/;

	@Override
	public void onDragEnter(DragEnterEvent event) {
		setDropEffect(event.getDataTransfer());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		if(!canImportDocument()) {
			event.stopPropagation();
			event.preventDefault();
		}
	}
	
	@Override
	public void addFiles(final FileList files) {
		// Returns before anything is registered when the files may not be added, so no loading
		// state is left set.
		if (!FileList.canAddFiles(files, viewerInitializationParamerters)) {
			return;
		}
		LoadingControler.registerLoading(this);
		setUploadOrDeleteInProgress(true);
		List<File> filesList = new ArrayList<File>();
		for(int i=0; i<files.getLength(); i++) {
			filesList.add(files.getItem(i));
		}
		uploadFile(filesList, true);
	}

	/**
	 * Uploads the files one at a time: only the head of the list is posted, and the next call with
	 * the tail starts only after the server answered and the representation or new part was
	 * loaded. An empty list ends the chain without clearing the upload state, so addFiles never
	 * calls it with an empty list after registering the loading indicator.
	 */
	private void uploadFile(final List<File> filesList, final boolean firstRun) {
		if(filesList.isEmpty()) {
			return;
		}
		File file = filesList.get(0);
		int repno = 0;
		if(representation != null) {
			repno = representation.getRepresentationNo();
		}
		// Every query value except repno is URL-encoded. repno stays 0 when no representation is
		// loaded yet.
		FileDropServerPost dropServerPost = new FileDropServerPost(viewerInitializationParamerters.getContextPath()+ "/viewerfileupload?ticket=" + URL.encode(ticket) + "&repno="+ repno+"&tabsession="+URL.encode(viewerInitializationParamerters.getTabSessionId())+ "&parenttabsession="+URL.encode(viewerInitializationParamerters.getParentTabSessionId())+"&viewertabsession="+URL.encode(viewerInitializationParamerters.getViewerTabSessionId()));
		dropServerPost.setOnReadyStateChange(request -> {
			if (request.getReadyState() == XMLHttpRequest.DONE) {
				final String responseText = request.getResponseText();

				final String errorID = ServletResponseClientHelper.extractErrorId(responseText);
				// On a server error the chain stops here: the error is fetched for display, but
				// neither the remaining files nor the upload state are touched in this branch.
				if (errorID != null && !errorID.isEmpty()) {
					getService().getError(ticket, errorID, new ViewerCallback<Void>(false, ticket, this) {

						@Override
						public void onSucceeded(Void result) {
							//doing nothing is fine
						}
					});
				} else {
					JavaScriptHandler jsHandler = new JavaScriptHandler() {

						@Override
						public void execute() {
							// The server can ask to stop; the upload state is cleared and no
							// further files are posted.
							if (ServletResponseClientHelper.hasStopFurtherAction(responseText)) {
								clearUploadState();
								return;
							}
							if(representation == null) {
								// No representation is loaded yet, so the first upload creates one
								// and it is loaded by number instead of appending a new part.
								changeRepresentationImpl(viewerInitializationParamerters.getRepresentationNo(), true, new CubeHandler() {

									@Override
									public void execute() {
										// A list of size 1 means the last file has been handled,
										// so only then are annotations refreshed and the loading
										// state released.
										if(filesList.size() == 1) {
											annotationOverview.updateAnnotations();
											clearUploadState();
										} else {
											// Recursion on the tail: with three files, the second
											// call gets a view of size 2, the third a view of size
											// 1, which then clears the upload state instead of
											// recursing again.
											uploadFile(filesList.subList(1, filesList.size()), false);
										}
									}
								});
							} else {
								// firstRun is true only for the first file of a drop; later files
								// pass false.
								loadNewCreatedPart(representation.getRepresentationNo(), representation.getPartCount(), true, firstRun, new CubeHandler() {

									@Override
									public void execute() {
										if(filesList.size() == 1) {
											annotationOverview.updateAnnotations();
											clearUploadState();
										} else {
											uploadFile(filesList.subList(1, filesList.size()), false);
										}
									}
								});
							}

						}

						public void clearUploadState() {
							ViewerEntryPoint.this.setUploadOrDeleteInProgress(false);
							LoadingControler.deregisterLoading(ViewerEntryPoint.this);
						}
					};

					// If the response names a scripting action view, continuing the upload is
					// handed to that scripting step as a JS function, so it runs only when the
					// script calls it.
					final String scriptingActionViewId = ServletResponseClientHelper.extractScriptingActionViewId(responseText);
					if (null == scriptingActionViewId) {
						jsHandler.execute();
					} else {
						onFileDroppedHandleScripting(scriptingActionViewId, jsHandler.asJsFunction());
					}
				}
			}
		});

		dropServerPost.setFile("uploadFormElement", file);
		dropServerPost.sendData();

	}
}
