package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.websocket.autobean.IHTML5ViewerWebSocketAction;
import com.sytavia.viewer.html5viewer.client.api.IViewer;

/**
 * Base class which holds some javascript methods for a viewer.
 */
public abstract class JSConnectableViewer extends Composite implements CloseHandler<Window>, Window.ClosingHandler, IViewer, ResizeHandler {
	/**
	 * Exposes this instance as window.html5viewer, and its viewer members as functions of the window
	 * of the same name, which the main client's ViewerWrapper calls; the last viewer built in a window
	 * replaces any earlier one.
	 */
	protected JSConnectableViewer() {
		createJSAccess(this);
	}

	private native void createJSAccess(JSConnectableViewer jsViewer) /*-{
			$wnd.html5viewer = jsViewer;
			$wnd.stopRunningThreads = $entry(function(ticket, guid) { jsViewer.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::stopRunningThreads(Ljava/lang/String;Ljava/lang/String;)(ticket, guid); });
			$wnd.save = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::save()(); });
			$wnd.showFirstPage = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::showFirstPageInternal()(); });
			$wnd.showPrevPage = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::showPrevPageInternal()(); });
			$wnd.showNextPage = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::showNextPageInternal()(); });
			$wnd.showLastPage = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::showLastPageInternal()(); });
			$wnd.leftRotation = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::leftRotation()(); });
			$wnd.rightRotation = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::rightRotation()(); });
			$wnd.horizontalFit = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::horizontalFit()(); });
			$wnd.verticalFit = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::verticalFit()(); });
			$wnd.horizontalAndVerticalFit = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::horizontalAndVerticalFit()(); });
			$wnd.oneToOneFit = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::oneToOneFit()(); });
			$wnd.activateDrawFreehand = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawFreehand()(); });
			$wnd.activateDrawRectangle = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawRectangle()(); });
			$wnd.activateDragAndDrop = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDragAndDrop()(); });
			$wnd.activateDrawMarker = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawMarker()(); });
			$wnd.activateDrawHyperlink = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawHyperlink()(); });
			$wnd.activateDrawText = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawText()(); });
			$wnd.activateDrawStamp = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawStamp()(); });
			$wnd.activateDrawNote = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawNote()(); });
			$wnd.activateDrawArrow = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDrawArrow()(); });
			$wnd.deactivateDrawing = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::deactivateDrawing()(); });
			$wnd.showLayerManagement = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::showLayerManagement()(); });
			$wnd.showTextProperties = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::showTextProperties()(); });
			$wnd.getStampsAsArray = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getStampsAsArray()(); });
			$wnd.setSelectedStamp = $entry(function(stampName) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setSelectedStamp(Ljava/lang/String;)(stampName); });
			$wnd.changePartDocument = $entry(function(position) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::changePartDocument(I)(position); });
			$wnd.fireOnClose = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::fireOnClose()(); });
			$wnd.activateDeleteAnnotation = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::activateDeleteAnnotation()(); });
			$wnd.showAnnotations = $entry(function(show) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::showAnnotations(Z)(show); });
			$wnd.canShowHideAnnotations = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canShowHideAnnotations()(); });
			$wnd.canSaveAnnotations = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canSaveAnnotations()(); });
			$wnd.canDrawHyperlinks = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawHyperlinks()(); });
			$wnd.canDrawFreehandlines = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawFreehandlines()(); });
			$wnd.canDrawRectangles = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawRectangles()(); });
			$wnd.canDeleteAnnotations = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDeleteAnnotations()(); });
			$wnd.canManageOverlays = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canManageOverlays()(); });
			$wnd.canDrawStamps = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawStamps()(); });
			$wnd.canDrawMarkers = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawMarkers()(); });
			$wnd.canDrawArrows = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawArrows()(); });
			$wnd.canDrawNotes = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawNotes()(); });
			$wnd.canDrawText = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDrawText()(); });
			$wnd.repaintActionToolbar = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::repaintActionToolbar()(); });
			$wnd.update = $entry(function(repNo, partNo, pageNo) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::update(III)(repNo, partNo, pageNo); });
			$wnd.changeRepresentation = $entry(function(position, showPleaseWait) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::changeRepresentation(IZ)(position, showPleaseWait); });
			$wnd.getTicketId = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getTicketId()(); });
			$wnd.getDefaultArrowColor = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getDefaultArrowColor()(); });
			$wnd.setDefaultArrowColor = $entry(function(colorCode) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setDefaultArrowColor(Ljava/lang/String;)(colorCode); });
			$wnd.getDefaultMarkerColor = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getDefaultMarkerColor()(); });
			$wnd.setDefaultMarkerColor = $entry(function(colorCode) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setDefaultMarkerColor(Ljava/lang/String;)(colorCode); });
			$wnd.getDefaultFreehandlineColor = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getDefaultFreehandlineColor()(); });
			$wnd.getDefaultRectangleColor = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getDefaultRectangleColor()(); });
			$wnd.setDefaultFreehandlineColor = $entry(function(colorCode) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setDefaultFreehandlineColor(Ljava/lang/String;)(colorCode); });
			$wnd.setDefaultRectangleColor = $entry(function(colorCode) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setDefaultRectangleColor(Ljava/lang/String;)(colorCode); });
			$wnd.updateMutabilityInAllViewers = $entry(function(currentMutabilityFlags) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::updateMutabilityInAllViewers(I)(currentMutabilityFlags); });
			$wnd.canSelectAnnotations = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canSelectAnnotations()(); });
			$wnd.reload = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::reload()(); });
			$wnd.isShowAnnotationList = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::isShowAnnotationList()(); });
			$wnd.getAnnotationListPosition = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getAnnotationListPosition()(); });
			$wnd.setShowAnnotationList = $entry(function(showAnnotationList) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setShowAnnotationList(Z)(showAnnotationList); });
			$wnd.isShowThumbnails = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::isShowThumbnails()(); });
			$wnd.setShowThumbnailList = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setShowThumbnailList()(); });
			$wnd.setAnnotationListPosition = $entry(function(annotationListPosition) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setAnnotationListPosition(Ljava/lang/String;)(annotationListPosition); });
			$wnd.setThumbnailListPosition = $entry(function(thumbnailListPosition) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setThumbnailListPosition(Ljava/lang/String;)(thumbnailListPosition); });
			$wnd.discardNotPossesingAnnotations = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::discardNotPossesingAnnotations()(); });
			$wnd.setShowThumbnails = $entry(function(showthumbnails) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setShowThumbnails(Z)(showthumbnails); });
			$wnd.addFiles = $entry(function(filelist) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::addFiles(Lcom/sytavia/cubeHelper/client/ui/filedrop/FileList;)(filelist); });
			$wnd.addFilesWithParentApplication = $entry(function(filelist) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::addFilesWithParentApplication(Lcom/sytavia/cubeHelper/client/ui/filedrop/FileList;)(filelist); });
			$wnd.deleteSelectedPart = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::deleteSelectedPart()(); });
			$wnd.canImportDocument = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canImportDocument()(); });
			$wnd.canDeletePart = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::canDeletePart()(); });
			$wnd.hasDocumentTemplatePart = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::hasDocumentTemplatePart()(); });
			$wnd.showSettingsDialog = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::showSettingsDialog()(); });
			$wnd.getViewerGuid = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getViewerGuid()(); });
			$wnd.updateViewerSettingsInOtherWindows = $entry(function(ticketId, settingsJson, fullUpdate) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::updateViewerSettingsInOtherWindows(Ljava/lang/String;Ljava/lang/String;Z)(ticketId, settingsJson, fullUpdate); });
			$wnd.updateViewerSettings = $entry(function(ticketId, settingsJson, fullUpdate) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::updateViewerSettings(Ljava/lang/String;Ljava/lang/String;Z)(ticketId, settingsJson, fullUpdate); });
			$wnd.saveWithExecuteHandler = $entry(function(onSaveDone) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::saveWithExecuteHandler(Lcom/sytavia/cubeHelper/client/CubeHandler;)(onSaveDone.@com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper::toCubeHandler()()); });
			$wnd.hasContent = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::hasContent()(); });
			$wnd.changeDocument = $entry(function(documentId, ticket, onDoneHandler) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::changeDocument(Ljava/lang/String;Ljava/lang/String;Lcom/sytavia/cubeHelper/client/JavaScriptHandlerWrapper;)(documentId, ticket, onDoneHandler); });
			$wnd.setChangeDocClassActive = $entry(function(active) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setChangeDocClassActive(Z)(active); });
			$wnd.clearDisplayedData = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::clearDisplayedData()(); });
			$wnd.updateHtml5ViewerPagingButtons = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::updateHtml5ViewerPagingButtons()(); });
			$wnd.updateFeedsPosition = $entry(function(optionName) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::updateFeedsPosition(Ljava/lang/String;)(optionName); });
			$wnd.setMaximumUploadSize = $entry(function(maximumUploadSize) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setMaximumUploadSize(D)(maximumUploadSize); });
			$wnd.setAllowedFileExtensions = $entry(function(fileExtensions) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setAllowedFileExtensions(Lcom/google/gwt/core/client/JsArrayString;)(fileExtensions); });
			$wnd.getAllowedFileExtensions = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getAllowedFileExtensions()(); });
			$wnd.setHighlighting = $entry(function(active) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::setHighlighting(Z)(active); });
			$wnd.getCanvasOverlay = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getCanvasOverlay()(); });
			$wnd.showPage = $entry(function(page) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::showPage(I)(page); });
			$wnd.getCurrentDPI = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getCurrentDPI()(); });
			$wnd.getOriginalDPI = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getOriginalDPI()(); });
			$wnd.updateSelectionMode = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::updateSelectionMode()(); });
			$wnd.getPageRotation = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getPageRotation()(); });
			$wnd.getViewerRotation = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getViewerRotation()(); });
			$wnd.getCurrentPage = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::getCurrentPage()(); });
			$wnd.deregisterViewer = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::deregisterViewer()(); });
			$wnd.fireOnShow = $entry(function() { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::fireOnShow()(); });
			$wnd.isCurrentReadOnly = $entry(function() { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::isCurrentReadOnly()(); });
			$wnd.isActionToolbarElementAvailable = $entry(function(elementId) { return jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::isActionToolbarElementAvailable(Ljava/lang/String;)(elementId); });
			$wnd.fireClickEventActionToolbarElement = $entry(function(elementId, callScriptedHandler, ctrlKey) { jsViewer.@com.sytavia.viewer.html5viewer.client.api.IViewer::fireClickEventActionToolbarElement(Ljava/lang/String;ZZ)(elementId, callScriptedHandler, ctrlKey); });
	}-*/;

	@Override
	public int getCurrentPage() {
		return getSelectedPageNo();
	}

	protected void closeWindow() {
		// The parent is told before the window closes, because the native call needs this page
		// still alive.
		requestedWindowClosed();
		CubeWindow.closeWindow(CubeWindow.getWindow());
	}

	public void showFirstPageInternal() {
		showFirstPage();
	}

	public void showLastPageInternal() {
		showLastPage();
	}

	public void showNextPageInternal() {
		showNextPage();
	}

	public void showPrevPageInternal() {
		showPrevPage();
	}

	public void showPageInternal(int pageNo) {
		showPage(pageNo);
	}

	/**
	 * Call this if the user pressed a key down. Method is needed to send the message to the viewer (if it's active).
	 * @param event Information of the Event
	 */
	public abstract void onKeyDownEvent(Event event);

	/**
	 * Call this if the user released a key. Method is needed to send the message to the viewer (if it's active).
	 * @param event Information of the Event
	 */
	public abstract void onKeyUpEvent(Event event);

	/**
	 * Call this if the user pressed a key. Method is needed to send the message to the viewer (if it's active).
	 * @param event Information of the Event
	 */
	public abstract void onKeyPressEvent(Event event);

	/**
	 * Returns whether the window of the document component is active.
	 *
	 * @return Whether the window is active or not.
	 */
	public abstract boolean isWindowActive();

	/**
	 * Gets the selected page number of the document component.
	 *
	 * @return The page number.
	 */
	public abstract int getSelectedPageNo();

	/**
	 * Reloads the document that belongs to the document component.
	 */
	public abstract void reload();

	/**
	 * Updates the viewer according to a user interaction.
	 */
	public abstract void updateForRefresh();

	/**
	 * Updates the viewer in case of added part(s) and swichted active part.
	 */
	public abstract void updateForNewPart(int repNo, int partNo);

	/**
	 * Updates the thumbnail view or repacks the part list on the info page if removing a part.
	 * @param repNo the representation number of the removed part
	 * @param partName the name of the document part if the user removed a part
	 */
	public abstract void updateForRemovePart(int repNo, String partName);

	/**
	 * Used to update the viewers in the Application and the option to remove parts
	 * @param inProgress Whether the upload or delete is curently active
	 */
	public abstract void updateForUploadOrDelete(boolean inProgress);

	/**
	 * Used to change the editable state of the document in case of a read-only session
	 * @param isReadOnly Indicates whether the viewer is read-only or not.
	 */
	public abstract void updateReadOnlyState(boolean isReadOnly);

	/**
	 * Call this method to check the dirty flag of the viewer. Returns true if the
	 * document is dirty (annotations/comments, etc. changed) and needs to be saved.
	 *
	 * @return A boolean, wether the document is dirty or not.
	 */
	public abstract boolean isDirty();

	/**
	 * Call this function to indicate to show the save dialog to the user and inform the parent application.
	 */
	public abstract void showSaveQuestionAndInformParent();

	/**
	 * Used to create a GUID from Java Script Code.
	 * @return The GUID of the Viewer
	 */
	public abstract String createGuid();

	/**
	 * If the viewer is closed normally, call this to deactivate save window question
	 */
	public abstract void deactivateDirtyCheck();

	/**
	 * Use this to send a received message over the web socket. This message is then injected in the document component at the open viewer.
	 * If the JSON String can not be converted to a valid web socket message, it is ignored.
	 *
	 * @param msg The message as JSON String.
	 */
	public abstract void receiveWebSocketMessages(String msg);

	protected abstract void setDrawMode(DrawMode drawMode);

	protected abstract void updateMutability(int mutability);

	@Override
	public void activateDrawFreehand() {
		setDrawMode(DrawMode.FREEHAND);
	}

	@Override
	public void activateDragAndDrop() {
		setDrawMode(DrawMode.DRAGMODE);
	}

	@Override
	public void activateDrawText() {
		setDrawMode(DrawMode.TEXT);
	}

	@Override
	public void activateDrawMarker() {
		setDrawMode(DrawMode.MARKER);
	}

	@Override
	public void activateDrawRectangle() {
		setDrawMode(DrawMode.RECTANGLE);
	}

	@Override
	public void activateDrawHyperlink() {
		setDrawMode(DrawMode.LINK);
	}

	@Override
	public void activateDrawStamp() {
		setDrawMode(DrawMode.STAMP);
	}

	@Override
	public void activateDrawArrow() {
		setDrawMode(DrawMode.ARROW);
	}

	@Override
	public void activateDrawNote() {
		setDrawMode(DrawMode.NOTE);
	}

	@Override
	public void deactivateDrawing() {
		setDrawMode(DrawMode.NONE);
	}

	@Override
	public void activateDeleteAnnotation() {
		deleteSelectedAnnotation();
	}

	/**
	 * Bridge methods below look up a handler on the top window and call it only if it exists; a
	 * missing handler means no call and, where a value is returned, false.
	 */
	protected native void deregisterLastActive() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			if (obj!=null) obj.lastActive = null;
	}-*/;

	/**
	 * Keeps one element per top window as lastActive; the stored element is replaced only when the
	 * new element is not inside it, so a click within the active viewer keeps it registered.
	 */
	protected native void setAsLastActive(Element element) /*-{
			function isChildOf(parent, child) {
			   if ( !(parent && parent.children) )
					return false;       // parent invalid

				if (parent === child)
					return true;        // parent itself given

				var arrChildren = parent.children;

				for (var i = 0; i < arrChildren.length; i++) {
					var curChild = parent.children[i];

					if (arguments.callee(curChild, child))
						return true;    // in nested children
				}

				return false;           // not in current parent or any nested children
			}

			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.lastActive)
				{
					var lastActiveElement = obj.lastActive;
					if ((!isChildOf(lastActiveElement, element)))
					{
						instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::deregisterLastActive()();
						obj.lastActive = element;
					}
				}
				else obj.lastActive = element;
			}
	}-*/;

	protected native void fireViewerActivated() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.onViewerActivated) 
					obj.onViewerActivated(instance);
			}
	}-*/;

	protected native void onPostSave(String viewerGuid) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.onViewerPostSave) 
					obj.onViewerPostSave(viewerGuid);
			}
	}-*/;

	protected native void fireViewingNotPossible() /*-{
			alert($doc.getElementById('message'));
			$doc.getElementById('message').innerHTML = '<h1>Leider kann das Dokument in Ihrem Browser nicht angezeigt werden:</h1><span1> Ihr Browser kann WebGL nicht ausführen.</span1>';
			$doc.getElementById('content').className = 'content';
			$doc.getElementById('outer_container').className = 'outer_container blur';
	}-*/;

	/**
	 * Unlike the other bridges, a missing addFiles handler shows an alert instead of doing
	 * nothing.
	 */
	@Override
	public native void addFilesWithParentApplication(FileList filesToAdd) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.addFiles) 
					obj.addFiles(filesToAdd);
				else
					$wnd.alert("no drop handler");
			}
	}-*/;

	/**
	 * Goes to the opener window, not the top window; with no opener nothing happens.
	 */
	protected native void changeRepresentationViaParent(int repValue) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getStartMainWindow()();

			if (obj!=null) {
				if (obj.onChangeRep) 
					obj.onChangeRep(repValue);
			}
	}-*/;

	protected native void informParentApplicationForDeletedPart() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.onPartWasDeleted) 
					obj.onPartWasDeleted();
			}
	}-*/;

	protected native void requestedWindowClosed() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.viewerClosed) 
					obj.viewerClosed(guid);
			}
	}-*/;

	protected native void registerViewer(String viewerGuid) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.viewerCreated) 
					obj.viewerCreated(instance, viewerGuid);
			}
	}-*/;

	@Override
	public boolean deregisterViewer() {
		return deregisterViewer(getTicketId());
	}

	/**
	 * The window is dropped from the list before the native deregistration, which also stops
	 * running threads for this ticket.
	 */
	protected boolean deregisterViewer(String ticketId) {
		CubeWindow.removeWindowFromList();

		return deregisterViewer(ticketId, isIntegratedInExternalApplication());
	}

	/**
	 * Returns true only when integrated and the top window has onClosed; viewerClosed is then
	 * called where the top window has it, and dialogs named lwvDialog0, lwvDialog1, ... are closed in
	 * order until the first gap.
	 */
	public native boolean deregisterViewer(String guid, boolean isCompressed) /*-{
			var instance = this;
			instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::stopRunningThreads(Ljava/lang/String;Ljava/lang/String;)(guid, null);
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj != null) {
				if (isCompressed) {
					var dialogIndex = 0;

					if (obj.viewerClosed)
						obj.viewerClosed(guid);

					while (obj["lwvDialog" + dialogIndex]) {
						obj["lwvDialog" + dialogIndex].close();
						obj["lwvDialog" + dialogIndex] = null;
						dialogIndex = dialogIndex+1;
					}

					if (obj.onClosed) {
						obj.onClosed(guid);
						return true;
					}
				}
			}

			return false;
	}-*/;

	public void showDocumentInExternalApplication(String url, int width, int height, String target) {
		showDocumentInExternalApplicationNative(url, width, height, target);
	}

	private native void showDocumentInExternalApplicationNative(String url, int width, int height, String target) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.onShowDocument) 
					obj.onShowDocument(url, width, height, target);
			}
	}-*/;

	protected native void excuteCustomDocComponentAction(String action) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.onExecuteDocCompAction) 
					obj.onExecuteDocCompAction(guid, action);
			}
	}-*/;

	protected native boolean canExcuteCustomDocComponentAction(String action) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.onCanExecuteDocCompAction) 
					return obj.onCanExecuteDocCompAction(guid, action);
			}

			return false;
	}-*/;

	protected native void changeDocumentImgOnDocOverview(String url) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.onThumbnailChanged) 
					obj.onThumbnailChanged(guid, url);
			}
	}-*/;

	private native void updateRbnShowCommentsBtnNative(String guid) /*-{
			$wnd.com.ser.viewer.View.updateRbnShowCommentsBtn(guid);
	}-*/;

	protected static native void updateViewersSettingsInternal(String guid, String settingsJSON,
			boolean closeViewerAfterCrop) /*-{
			$wnd.com.ser.viewer.View.updateAllViewersSettings(guid, settingsJSON, closeViewerAfterCrop);
	}-*/;

	protected void updateViewers(String guid, int partIdx, int pageNo, int modString) {
		updateViewer(guid, partIdx, pageNo, modString);
	}

	/**
	 * Another window reports a changed page status of this document: the mutability is taken over
	 * and the viewer reloads, so parts and page count are read anew from the server.
	 */
	protected void updatePageStatus(String parts, int currentPart, int mutability, int pageCount) {
		updateMutability(mutability);
		updateForRefresh();
	}

	/**
	 * Asked by the parent application before it closes the viewer: with unsaved changes the user is
	 * asked whether to save (unless forceClose), otherwise the viewer deregisters itself.
	 */
	protected void checkForSaveAndPostSaveInternal(boolean isCompressed, boolean forceClose) {
		if (isDirty() && !forceClose) {
			showSaveQuestionAndInformParent();
		} else {
			deregisterViewer(getGUID(), isCompressed);
		}
	}

	protected native void initializationSucceded() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.viewerInitializationSucceded) 
					obj.viewerInitializationSucceded(instance);
			}
	}-*/;

	protected native void onPartLoaded(String partName) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.onPartLoaded) 
					obj.onPartLoaded(guid, partName);
			}
	}-*/;

	public abstract String getTabSessionId();

	public abstract String getParentTabSessionId();

	public static void updateViewer(String guid, int partId, int pageCount, int mutabilityId) {
		updateViewerInternal(guid, partId, pageCount, mutabilityId);
	}

	private static native void updateViewerInternal(String guid, int partId, int pageCount, int mutabilityId) /*-{
			$wnd.com.ser.viewer.View.updateViewer(guid, partId, pageCount, mutabilityId);
	}-*/;

	public void updateViewerForRemovePart(String guid, int partIndex, String partName) {
		updateViewerForRemovePartInternal(guid, partIndex, partName);
	}

	private static native void updateViewerForRemovePartInternal(String viewerGuid, int partIndex,
			String partName) /*-{
			$wnd.com.ser.viewer.View.updateViewerForRemovePart(viewerGuid, partIndex, partName);
	}-*/;

	public void updateViewerForUploadOrDeleteInProgress(String guid, boolean inProgress) {
		updateViewerForUploadOrDeleteInProgressInternal(guid, inProgress);
	}

	private static native void updateViewerForUploadOrDeleteInProgressInternal(String viewerGuid, boolean inProgress) /*-{
			$wnd.com.ser.viewer.View.updateViewerForUploadOrDelete(viewerGuid, inProgress);
	}-*/;

	public void updateViewerForNewPart(String guid, int partId, int pageCount) {
		updateViewerForNewPartInternal(guid, partId, pageCount);
	}

	private static native void updateViewerForNewPartInternal(String viewerGuid, int partId,
			int pageCount) /*-{
			$wnd.com.ser.viewer.View.updateViewerForNewPart(viewerGuid, partId, pageCount);
	}-*/;

	public static void updateViewerForRefresh(String viewerGuid) {
		updateViewerForRefreshInternal(viewerGuid);
	}

	private static native void updateViewerForRefreshInternal(String viewerGuid) /*-{
			$wnd.com.ser.viewer.View.updateViewerForRefresh(viewerGuid);
	}-*/;

	public static void updateViewerReadonlyState(String viewerGuid, boolean isReadOnly) {
		updateViewerReadonlyStateInternal(viewerGuid, isReadOnly);
	}

	public native void updateMutabilityInAllViewers(String viewerGuid, int mutAsInt) /*-{
			$wnd.com.ser.viewer.View.updateMutabilityInAllViewers(viewerGuid, mutAsInt);
	}-*/;

	private static native void updateViewerReadonlyStateInternal(String viewerGuid, boolean isReadOnly) /*-{
			$wnd.com.ser.viewer.View.updateViewerReadonlyState(viewerGuid, isReadOnly);
	}-*/;

	/**
	 * Returns the top window, which is this window itself when there is no frame around it.
	 */
	protected native JavaScriptObject getTopWindow() /*-{
			return $wnd.top;
	}-*/;

	protected native JavaScriptObject getStartMainWindow() /*-{
			if (!$wnd.opener) return null;
			else return $wnd.opener;
	}-*/;

	/**
	 * Each document callback checks the GUID first, so several viewers can share the document and
	 * only the matching one acts.
	 */
	private native void registerUpdateEvent(JSConnectableViewer instance) /*-{
			$doc.updateViewer = $entry(function(guid) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::updateForRefresh()();
			});
			$doc.updateViewerForRemovePart = $entry(function(guid, partId, pageNo) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::updateForRemovePart(ILjava/lang/String;)(partId, pageNo);
			});
			$doc.updateViewerForUploadOrDeleteInProgress = $entry(function(guid, disabled) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::updateForUploadOrDelete(Z)(disabled);
			});
			$doc.updateViewerForNewPart = $entry(function(guid, partId, pageCount) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::updateForNewPart(II)(partId, pageCount);
			});
			$doc.updateViewerReadonlyState = $entry(function(guid, isReadOnly) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::updateReadOnlyState(Z)(isReadOnly);
			});
			$doc.updateViewers = $entry(function(guid, partId, pageNo, modString) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::updateViewers(Ljava/lang/String;III)(guid, partId, pageNo, modString);
			});
			$doc.updateViewersInstance = $entry(function(guid, settingsJSON, closeViewerAfterCrop) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.api.IViewer::updateViewerSettings(Ljava/lang/String;Ljava/lang/String;Z)(guid, settingsJSON, closeViewerAfterCrop);
			});
			$doc.updatePage = $entry(function(guid, parts, currpart, mutability,pagecount) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::updatePageStatus(Ljava/lang/String;III)(parts, currpart, mutability,pagecount);
			});
	}-*/;

	/**
	 * An empty or missing GUID reaches every viewer, so one call can save-check all viewers.
	 */
	private native void registerSaveEvent(JSConnectableViewer instance) /*-{
			$doc.checkForSaveAndPostSave = $entry(function(guid, isCompressed, forceClose) {
				if (instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()() == guid || !guid)
					instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::checkForSaveAndPostSaveInternal(ZZ)(isCompressed, forceClose);
			});
	}-*/;

	private native void registerGetGuidEvent(JSConnectableViewer instance) /*-{
			$doc.createGuid = $entry(function(guid) {
				return instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::createGuid()();
			});
	}-*/;

	/**
	 * closeAll == 1 passes 1 instead of this viewer's GUID to stopRunningThreads; the window is
	 * closed in both cases.
	 */
	private native void registerStopRunningThreadsEvent(JSConnectableViewer _this) /*-{
			$doc.stopRunningThreadsInViewers = $entry(function(closeAll, tabSessionId) {
				var removeAll = closeAll == 1 ? true : false;
				_this.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::stopRunningThreads(Ljava/lang/String;Ljava/lang/String;)((removeAll ? 1 : _this.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()()), tabSessionId);
				_this.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::closeWindow()();
			});
	}-*/;

	/**
	 * Native callbacks are put on the document before the window handlers are added; calling this
	 * twice adds each window handler twice.
	 */
	protected void registerWindowEvents() {
		registerUpdateEvent(this);
		registerSaveEvent(this);
		registerGetGuidEvent(this);
		registerStopRunningThreadsEvent(this);
		
		Window.addCloseHandler(this);
		Window.addWindowClosingHandler(this);
		Window.addResizeHandler(this);
	}

	public abstract String getGUID();

	public abstract void stopRunningThreads(String ticket, String guid);

	/**
	 * Use this to enquire if an update message should be send
	 *
	 * @return Whether the settings should be updated or not.
	 */
	public abstract boolean canUpdateSettings();

	/**
	 * Call this to set the annotation list visibility and Position
	 *
	 * @param annotationListPositionValue The Position or null, if not visible.
	 */
	public abstract void setAnnotationListPosition(ScreenPosition annotationListPositionValue);

	/**
	 * Call this to set the comment bar visibility and position
	 *
	 * @param position The Position to update the comment bar to or null if not visible.
	 */
	public abstract void updateCommentsPosition(ScreenPosition position);

	/**
	 * Call this to set the thumbnail bar visibility and Position.
	 *
	 * @param thumbnailListPositionValue The Position to set it to.
	 */
	public abstract void setThumbnailListPosition(ScreenPosition thumbnailListPositionValue);

	/**
	 * Call to set the width of the thumbnails.
	 * 
	 * @param width The width in px.
	 */
	public abstract void setThumbnailWidth(long width);

	/**
	 * Call to set the height of the thumbnails.
	 * 
	 * @param height The height in px.
	 */
	public abstract void setThumbnailHeight(long height);

	/**
	 * Call to set the horizontal space between thumbnails.
	 * 
	 * @param horizontalFit The space in px.
	 */
	public abstract void setThumbnailHorizontalFit(long horizontalFit);

	/**
	 * Call to set the vertical space between thumbnails.
	 * 
	 * @param verticalFit The space in px.
	 */
	public abstract void setThumbnailVerticalFit(long verticalFit);

	/**
	 * Use this call, if you want to delete the annotation or comment in the viewer that is currently selected.
	 */
	public abstract void deleteSelectedAnnotation();

	/**
	 * Call this to set the GUID of the viewer.
	 * 
	 * @param guid The String of the new GUID.
	 */
	public abstract void setGUID(String guid);

	@Override
	public void setAnnotationListPosition(String annotationListPositionValue) {
		if (annotationListPositionValue == null) {
			// A null position is passed on as a typed null, meaning "not visible"; other strings
			// must match a ScreenPosition constant, or valueOf throws.
			setAnnotationListPosition((ScreenPosition) null);
		} else {
			setAnnotationListPosition(ScreenPosition.valueOf(annotationListPositionValue));
		}
	};

	@Override
	public void updateFeedsPosition(String newDocCompCommentsPos) {
		if (newDocCompCommentsPos == null) {
			updateCommentsPosition((ScreenPosition) null);
		} else {
			updateCommentsPosition(ScreenPosition.valueOf(newDocCompCommentsPos));
		}
	}

	@Override
	public void setThumbnailListPosition(String thumbnailListPositionValue) {
		// Thumbnails are switched off or on before the position is set, so the position setter
		// sees the new visibility.
		if (thumbnailListPositionValue == null) {
			setShowThumbnails(false);
			setThumbnailListPosition((ScreenPosition) null);
		} else {
			setShowThumbnails(true);
			setThumbnailListPosition(ScreenPosition.valueOf(thumbnailListPositionValue));
		}
	}

	/**
	 * Sets the thumbnail width value.
	 * @param width The new thumbnail width.
	 */
	public void setThumbnailWidth(String width) {
		// Long.valueOf throws NumberFormatException for null or non-numeric text; the same holds
		// for the three setters below.
		setThumbnailWidth(Long.valueOf(width));
	}

	/**
	 * Sets the thumbnail height value.
	 * @param height The new thumbnail height.
	 */
	public void setThumbnailHeight(String height) {
		setThumbnailHeight(Long.valueOf(height));
	}

	/**
	 * Sets the size of the horizontal space between the thumbnails.
	 * @param horizontalFit The new size.
	 */
	public void setThumbnailHorizontalFit(String horizontalFit) {
		setThumbnailHorizontalFit(Long.valueOf(horizontalFit));
	}

	/**
	 * Sets the size of the vertical space between the thumbnails.
	 * @param verticalFit The new size.
	 */
	public void setThumbnailVerticalFit(String verticalFit) {
		setThumbnailVerticalFit(Long.valueOf(verticalFit));
	}

	/**
	 * Returns the integration state of the viewer.
	 * @return The integration state as boolean.
	 */
	@Override
	public abstract boolean isIntegratedInExternalApplication();

	public native void invalidateClient() /*-{
			var instance = this;
			if(instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::isIntegratedInExternalApplication()()) $wnd.com.ser.viewer.View.invalidate();
	}-*/;

	public native void updateRights() /*-{
			var instance = this;
			if(instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::isIntegratedInExternalApplication()()) $wnd.com.ser.viewer.View.updateRights();
	}-*/;

	@Override
	public native void showExternalPleaseWait(int ticksToWait) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.showExternalPleaseWait) 
					obj.showExternalPleaseWait(guid, ticksToWait);
			}
	}-*/;

	@Override
	public native void hideExternalPleaseWait() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.hideExternalPleaseWait) 
					obj.hideExternalPleaseWait(guid);
			}
	}-*/;

	/**
	 * Returns false when there is no top window or no webSocketConnection; otherwise it first sets
	 * up the send callback, then returns open()'s result.
	 */
	public native boolean createWebSocketConnection(String serverUrl) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (typeof obj.com.ser.viewer.View == 'undefined'
					|| typeof obj.com.ser.viewer.View.webSocketConnection == 'undefined')
						return false;	
				else 
					obj.com.ser.viewer.View.webSocketConnection.sendWebSocketMessagesFromConnectable = $entry(function(msg) {
						instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::sendWebSocketMessages(Ljava/lang/String;)(msg);
					});
			} else return false;
	
			return obj.com.ser.viewer.View.webSocketConnection.open(serverUrl, instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()());
	}-*/;

	public void sendWebSocketMessages(IHTML5ViewerWebSocketAction htViewerMessage) {
		String jsonText = AutoBeanCodex.encode(AutoBeanUtils.getAutoBean(htViewerMessage)).getPayload();
		sendWebSocketMessages(jsonText);
	}

	/**
	 * Outside an external application this sends through the current window's connection rather
	 * than the top window's.
	 */
	private native void sendWebSocketMessages(String jsonString) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::isIntegratedInExternalApplication()();
			var intObj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (!obj) intObj = $wnd;
			if (typeof intObj.com.ser.viewer.View.webSocketConnection != 'undefined') intObj.com.ser.viewer.View.webSocketConnection.sendMessage(jsonString);
	}-*/;

	public static native void handleReceiveWebSocketMessages(String guid, String msg) /*-{
			$wnd.SerApp.onReceivedWebSocketMessage(guid, msg);
	}-*/;

	public static void stopViewerThreads(String guid, String cancelId) {
		stopViewerThreadsInternal(guid, cancelId);
	}

	private static native void stopViewerThreadsInternal(String guid, String cancelId) /*-{
			$wnd.com.ser.viewer.View.stopRunningThreads(guid, cancelId);
	}-*/;

	protected native void onFileDroppedHandleScripting(String filesAsJSON,
			JavaScriptHandlerWrapper wrapper) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null)
			{
				if (obj.onFileDroppedHandleScripting)
					obj.onFileDroppedHandleScripting(filesAsJSON, function(resultAsJson){
						wrapper.@com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper::execute(Ljava/lang/String;)(resultAsJson);
					});
			}
	}-*/;

	/**
	 * Reads the Connector from the top window; null where the embedding page provides none.
	 */
	public native Html5ViewerConnector getHtml5ViewerConnector() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			if (obj == null || !obj.com || !obj.com.ser || !obj.com.ser.viewer || !obj.com.ser.viewer.Connector)
				return null;
			return obj.com.ser.viewer.Connector;
	}-*/;

	protected native void updateDocComponentFeedsPosition(ScreenPosition newDocCompFeedsPositionValue) /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();

			if (obj!=null) {
				if (obj.onDocCompFeedsPosChanged) 
					obj.onDocCompFeedsPosChanged(instance, newDocCompFeedsPositionValue);
			}

	}-*/;

	@Override
	public native void showSettingsDialog() /*-{
			var instance = this;
			var obj = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getTopWindow()();
			var guid = instance.@com.sytavia.viewer.html5viewer.client.JSConnectableViewer::getGUID()();

			if (obj!=null) {
				if (obj.onShowSettingsDialog) 
					obj.onShowSettingsDialog(guid);
			}
	}-*/;
}
