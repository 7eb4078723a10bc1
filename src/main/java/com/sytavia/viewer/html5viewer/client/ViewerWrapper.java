/*
 * Forwards each viewer operation to a viewer page that runs in a sibling frame of the parent
 * window, found by frame name. The frame's window object is looked up on first use and cached; the
 * first successful lookup also installs a callback on that window, so files dropped there reach
 * the abstract onFileDroppedHandleScripting. Nearly every forwarded call goes through
 * getViewerWindowWithInitCheck, which yields null until init() has run, so init() must be called
 * once the frame's viewer is ready and before any forwarded method. init() also hands the viewer
 * the files that were given to the constructor.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.viewer.html5viewer.client.api.IViewer;

/**
 * Subclasses supply onFileDroppedHandleScripting and the IViewer members not implemented here:
 * showException, hideExternalPleaseWait and showExternalPleaseWait.
 */
public abstract class ViewerWrapper implements IViewer {

	/**
	 * Hold this instance of a viewer.
	 */
	private JavaScriptObject viewerWindow = null;

	/**
	 * The used frame name.
	 */
	private String frameName;

	/**
	 * Whether this viewer is initialized properly and it is safe to interact with
	 * it or not.
	 */
	private boolean initialized = false;

	/**
	 * The files that should be loaded after the viewer is initialized.
	 */
	private FileList filelist = null;

	/**
	 * Only stores its arguments; no frame lookup happens here, so the frame need not exist yet. A
	 * null file list means nothing is loaded by init().
	 */
	public ViewerWrapper(String frameName, FileList filelist) {
		this.frameName = frameName;
		this.filelist = filelist;
	}

	/**
	 * Marks the wrapper ready and loads the pending files; may run more than once.
	 */
	public void init() {
		// Must be set before addFiles below, because addFiles goes through
		// getViewerWindowWithInitCheck, which returns null while this flag is false.
		initialized = true;
		// Drops any window cached before init, so the next access searches the frames again and
		// installs the bridge on the window found then.
		viewerWindow = null;
		// The file list is kept after loading, so each further call to init hands the same list to
		// the viewer again.
		if (filelist != null) {
			addFiles(filelist);
		}
	}

	/**
	 * Searches the parent's frames only while nothing is cached: a null result is not stored, so
	 * every call retries until the frame exists, and once found the window is reused without
	 * checking the initialized flag.
	 */
	public JavaScriptObject getViewerWindow() {
		if (viewerWindow == null) {
			viewerWindow = findWindowByName(frameName);
			if (viewerWindow != null) {
				// Runs once per cached window, so the drop callback is installed on each newly
				// found window, including the one found again after init() clears the cache.
				initBridgeMethods(viewerWindow);
			}
		}
		return viewerWindow;
	}
	
	/**
	 * Returns the viewer window only when it has been found and init() has run, otherwise null.
	 */
	public JavaScriptObject getViewerWindowWithInitCheck() {
		// getViewerWindow is evaluated first, so the lookup and bridge install happen even before
		// init; init() then clears that cached window. The second call below returns the cached
		// value without searching again.
		if (getViewerWindow() != null && initialized) {
			return getViewerWindow();
		} else {
			return null;
		}
	}

	/**
	 * Looks up the frame with the given name among the frames of the parent window.
	 */
	protected static native JavaScriptObject findWindowByName(String frameName)
	/*-{
		var parent = $wnd.parent;
		var frames = parent.frames;
		for ( var i = 0; i < frames.length; i++) {		
			if (frames[i]["name"] == frameName) { 
				return frames[i];
			}
		}
		return null;
	}-*/;

	/**
	 * Returns whatever the viewer window's save returns, read as a Java boolean.
	 */
	@Override
	public native boolean save()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().save();
	}-*/;

	@Override
	public void showFirstPage(CubeHandler... onRefreshDocumentHandler) {
		this.showFirstPageInternal();
	}
	
	/**
	 * Calls showFirstPage on the viewer window without arguments; the other three paging methods
	 * below work the same way.
	 */
	private native void showFirstPageInternal()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showFirstPage();
	}-*/;

	@Override
	public void showPrevPage(CubeHandler... onRefreshDocumentHandler) {
		this.showPrevPageInternal();
	}
	
	private native void showPrevPageInternal()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showPrevPage();
	}-*/;

	@Override
	public void showNextPage(CubeHandler... onRefreshDocumentHandler) {
		this.showNextPageInternal();
	}
	
	private native void showNextPageInternal()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showNextPage();
	}-*/;

	@Override
	public void showLastPage(CubeHandler... onRefreshDocumentHandler) {
		this.showLastPageInternal();
	}
	
	private native void showLastPageInternal()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showLastPage();
	}-*/;

	/**
	 * Rotation, fit and drawing-mode methods from here on only forward the call; what each one
	 * changes is decided inside the viewer window.
	 */
	@Override
	public native void leftRotation()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().leftRotation();
	}-*/;

	@Override
	public native void rightRotation()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().rightRotation();
	}-*/;

	@Override
	public native void horizontalFit()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().horizontalFit();
	}-*/;

	@Override
	public native void verticalFit()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().verticalFit();
	}-*/;

	@Override
	public native void horizontalAndVerticalFit()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().horizontalAndVerticalFit();
	}-*/;

	@Override
	public native void oneToOneFit()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().oneToOneFit();
	}-*/;

	/**
	 * Selecting a drawing tool, and whether any other tool is turned off, happens in the viewer
	 * window; this class keeps no record of the active tool.
	 */
	@Override
	public native void activateDrawFreehand()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawFreehand();
	}-*/;

	@Override
	public native void activateDrawRectangle()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawRectangle();
	}-*/;

	@Override
	public native void activateDragAndDrop()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDragAndDrop();
	}-*/;

	@Override
	public native void activateDrawMarker()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawMarker();
	}-*/;

	@Override
	public native void activateDrawHyperlink()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawHyperlink();
	}-*/;

	@Override
	public native void activateDrawText()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawText();
	}-*/;

	@Override
	public native void activateDrawStamp()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawStamp();
	}-*/;

	@Override
	public native void activateDrawNote()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawNote();
	}-*/;

	@Override
	public native void activateDrawArrow()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDrawArrow();
	}-*/;

	@Override
	public native void deactivateDrawing()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().deactivateDrawing();
	}-*/;

	@Override
	public native void showLayerManagement()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showLayerManagement();
	}-*/;

	@Override
	public native void showTextProperties()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showTextProperties();
	}-*/;

	/**
	 * Hands back the viewer window's result as an untyped JavaScriptObject with no conversion.
	 */
	@Override
	public native JavaScriptObject getStampsAsArray()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getStampsAsArray();
	}-*/;

	/**
	 * The stamp name is passed through as given.
	 */
	@Override
	public native void setSelectedStamp(String stamp)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setSelectedStamp(stamp);
	}-*/;

	/**
	 * The position is forwarded unchanged; any range check on it happens in the viewer window.
	 */
	@Override
	public native void changePartDocument(int position)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().changePartDocument(position);
	}-*/;

	/**
	 * Forwards the close notification; the wrapper's own state (cached window, initialized flag)
	 * is left unchanged.
	 */
	@Override
	public native void fireOnClose()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().fireOnClose();
	}-*/;

	@Override
	public native void activateDeleteAnnotation()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().activateDeleteAnnotation();
	}-*/;

	@Override
	public native void showAnnotations(boolean showAnnotations)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showAnnotations(showAnnotations);
	}-*/;

	/**
	 * The can... methods below each return the matching answer of the viewer window; this class
	 * adds no rule of its own to them.
	 */
	@Override
	public native boolean canShowHideAnnotations()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canShowHideAnnotations();
	}-*/;

	@Override
	public native boolean canSaveAnnotations()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canSaveAnnotations();
	}-*/;

	@Override
	public native boolean canDrawHyperlinks()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawHyperlinks();
	}-*/;

	@Override
	public native boolean canDrawFreehandlines()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawFreehandlines();
	}-*/;

	@Override
	public native boolean canDrawRectangles()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawRectangles();
	}-*/;

	@Override
	public native boolean canDeleteAnnotations()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDeleteAnnotations();
	}-*/;

	@Override
	public native boolean canManageOverlays()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canManageOverlays();
	}-*/;

	@Override
	public native boolean canDrawStamps()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawStamps();
	}-*/;

	@Override
	public native boolean canDrawMarkers()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawMarkers();
	}-*/;

	@Override
	public native boolean canDrawArrows()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawArrows();
	}-*/;

	@Override
	public native boolean canDrawNotes()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawNotes();
	}-*/;

	@Override
	public native boolean canDrawText()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDrawText();
	}-*/;

	/**
	 * Asks the viewer window to redraw its action toolbar.
	 */
	@Override
	public native void repaintActionToolbar()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().repaintActionToolbar();
	}-*/;

	/**
	 * The three numbers are forwarded unchanged, in the same order.
	 */
	@Override
	public native void update(int repNo, int partNo, int pageNo)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().update(repNo, partNo,pageNo);
	}-*/;

	/**
	 * Both the position and the please-wait flag are forwarded unchanged.
	 */
	@Override
	public native void changeRepresentation(int position, boolean showPleaseWait)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().changeRepresentation(position, showPleaseWait);
	}-*/;

	/**
	 * Unlike the other forwarding methods, checks the window first and returns null instead of
	 * calling into it, so it may be called before init() or before the frame exists.
	 */
	@Override
	public native String getTicketId()
	/*-{
		// null while the viewer window does not exist yet
		var viewerWindow = this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()();
		return viewerWindow ? viewerWindow.getTicketId() : null;
	}-*/;

	/**
	 * The colour getters and setters below forward colour strings in whatever format the viewer
	 * window uses; no conversion happens here.
	 */
	@Override
	public native String getDefaultArrowColor()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getDefaultArrowColor();
	}-*/;

	@Override
	public native void setDefaultArrowColor(String color)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setDefaultArrowColor(color);
	}-*/;

	@Override
	public native String getDefaultMarkerColor()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getDefaultMarkerColor();
	}-*/;

	@Override
	public native void setDefaultMarkerColor(String color)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setDefaultMarkerColor(color);
	}-*/;

	@Override
	public native String getDefaultFreehandlineColor()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getDefaultFreehandlineColor();
	}-*/;

	@Override
	public native String getDefaultRectangleColor()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getDefaultRectangleColor();
	}-*/;

	@Override
	public native void setDefaultFreehandlineColor(String color)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setDefaultFreehandlineColor(color);
	}-*/;

	@Override
	public native void setDefaultRectangleColor(String color)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setDefaultRectangleColor(color);
	}-*/;
	
	/**
	 * The flags are forwarded as one int; their meaning is defined by the viewer window.
	 */
	@Override
	public native void updateMutabilityInAllViewers(int currentMutabilityFlags)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().updateMutabilityInAllViewers(currentMutabilityFlags);
	}-*/;

	@Override
	public native boolean canSelectAnnotations()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canSelectAnnotations();
	}-*/;

	/**
	 * Fixed answer: this wrapper never offers opening in an external application.
	 */
	@Override
	public boolean canOpenInExternalApplication() {
		return false;
	}

	/**
	 * Intentionally empty, matching canOpenInExternalApplication returning false.
	 */
	@Override
	public void showDocumentInExternalApplication() {
		// Nothing to do here.
	}

	/**
	 * Not part of IViewer, so it can only be reached through this class or its subclasses.
	 */
	public native void reload()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().reload();
	}-*/;

	/**
	 * The annotation-list and thumbnail settings below are read from and written to the viewer
	 * window; this class keeps no copy of them.
	 */
	@Override
	public native boolean isShowAnnotationList()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().isShowAnnotationList();	
	}-*/;

	@Override
	public native String getAnnotationListPosition()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getAnnotationListPosition();
	}-*/;
	
	@Override
	public native void setShowAnnotationList(boolean show)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setShowAnnotationList(show);
	}-*/;

	@Override
	public native boolean isShowThumbnails()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().isShowThumbnails();			
	}-*/;

	@Override
	public native void setShowThumbnailList()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setShowThumbnailList();
	}-*/;
	
	@Override
	public native void setAnnotationListPosition(String position)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setAnnotationListPosition(position);
	}-*/;

	@Override
	public native void setThumbnailListPosition(String position)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setThumbnailListPosition(position);
	}-*/;

	@Override
	public native void discardNotPossesingAnnotations()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().discardNotPossesingAnnotations();
	}-*/;

	@Override
	public native void setShowThumbnails(boolean show)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setShowThumbnails(show);
	}-*/;
	
	/**
	 * Also called by init() for the files passed to the constructor; once init() has run, files
	 * can be added at any time.
	 */
	@Override
	public void addFiles(FileList filelist) {
		addFilesImpl(filelist);
	}
	
	/**
	 * Passes the FileList object itself into the viewer window.
	 */
	private native void addFilesImpl(FileList filelist)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().addFiles(filelist);
	}-*/;

	/**
	 * Forwards the file list like addFiles, but to the viewer window's
	 * addFilesWithParentApplication.
	 */
	@Override	
	public void addFilesWithParentApplication(FileList filelist) {
		addFilesWithParentApplicationImpl(filelist);
	}
	
	private native void addFilesWithParentApplicationImpl(FileList filelist)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().addFilesWithParentApplication(filelist);
	}-*/;
	
	@Override
	public native void deleteSelectedPart()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().deleteSelectedPart();
	}-*/;

	@Override
	public native boolean canImportDocument()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canImportDocument();
	}-*/;

	@Override
	public native boolean canDeletePart()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().canDeletePart();
	}-*/;

	@Override
	public native boolean hasDocumentTemplatePart()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().hasDocumentTemplatePart();
	}-*/;

	@Override
	public native void showSettingsDialog()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showSettingsDialog();
	}-*/;

	/**
	 * The identifier comes from the viewer window, not from this wrapper, so it may differ for a
	 * window found again after init().
	 */
	@Override
	public native String getViewerGuid()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getViewerGuid();
	}-*/;

	/**
	 * The ticket, settings JSON and full-update flag are passed through unchanged; this method
	 * targets the other viewers, updateViewerSettings below targets all of them.
	 */
	@Override
	public native void updateViewerSettingsInOtherWindows(String ticketId, String settingsJson, boolean fullUpdate)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().updateViewerSettingsInOtherWindows(ticketId, settingsJson, fullUpdate);
	}-*/;
	
	@Override
	public native void updateViewerSettings(String ticketId, String settingsJson, boolean fullUpdate)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().updateViewerSettings(ticketId, settingsJson, fullUpdate);
	}-*/;
	
	/**
	 * The handler is passed to the viewer window as a function that runs it (the viewer's module
	 * cannot call this module's objects). Whether and when it runs depends on that window.
	 */
	@Override
	public native void saveWithExecuteHandler(CubeHandler onSaveDone)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().saveWithExecuteHandler($entry(function() { onSaveDone.@com.sytavia.cubeHelper.client.CubeHandler::execute()(); }));
	}-*/;

	@Override
	public native boolean hasContent()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().hasContent();
	}-*/;
	
	/**
	 * The handler wrapper is passed to the viewer window as is, unlike saveWithExecuteHandler,
	 * which wraps its CubeHandler in a function first.
	 */
	@Override
	public native void changeDocument(String documentId, String ticket, JavaScriptHandlerWrapper onDoneHandler)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().changeDocument(documentId, ticket, onDoneHandler);
	}-*/;

	@Override
	public native void setChangeDocClassActive(boolean active)
	/*-{
	    this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setChangeDocClassActive(active);
	}-*/;

	/**
	 * Clears only what the viewer window displays; the cached window and initialized flag here
	 * stay as they are.
	 */
	@Override
	public void clearDisplayedData() {
		clearDisplayedDataImpl();
	}
	
	private native void clearDisplayedDataImpl()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().clearDisplayedData();
	}-*/;

	@Override
	public native void updateHtml5ViewerPagingButtons()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().updateHtml5ViewerPagingButtons();
	}-*/;
	
	@Override
	public native void updateFeedsPosition(String position)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().updateFeedsPosition(position);
	}-*/;

	/**
	 * Empty by intent; the three-argument overload above does the forwarding.
	 */
	@Override
	@Deprecated
	public void updateViewerSettingsInOtherWindows() {
		/* Obsolete method signature. */
	}

	/**
	 * The size is forwarded as a JavaScript number; per IViewer it is a count of bytes.
	 */
	@Override
	public native void setMaximumUploadSize(double maximumUploadSize)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setMaximumUploadSize(maximumUploadSize);
	}-*/;
	
	/**
	 * The JsArrayString is handed over as a plain JavaScript array of strings.
	 */
	@Override
	public native void setAllowedFileExtensions(JsArrayString fileExtensions)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setAllowedFileExtensions(fileExtensions);
	}-*/;
	
	@Override
	public native JsArrayString getAllowedFileExtensions()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getAllowedFileExtensions();
	}-*/;

	/**
	 * This will init the methods that are used as bridge methods from other viewers
	 * to the external application.
	 * 
	 * @param viewerWindow The viewer window.
	 */
	private native void initBridgeMethods(JavaScriptObject viewerWindow)
	/*-{
		var me = this;
		viewerWindow.onFileDroppedHandleScripting = function(fileName, cubeHandler) {
			me.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::onFileDroppedHandleScripting(Ljava/lang/String;Lcom/sytavia/cubeHelper/client/JavaScriptHandlerWrapper;)(fileName, cubeHandler);
		};
	}-*/;
	
	/**
	 * Called from the viewer window through the function installed by initBridgeMethods, with the
	 * file name and handler wrapper that window supplies.
	 */
	protected abstract void onFileDroppedHandleScripting(String file, JavaScriptHandlerWrapper handler);


	@Override
	public native void setHighlighting(boolean highlighting)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().setHighlighting(highlighting);
	}-*/;



	/**
	 * Returns the viewer window's element as a DOM Element.
	 */
	@Override
	public native Element getCanvasOverlay()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getCanvasOverlay();
	}-*/;



	/**
	 * The page number is forwarded unchanged; scrolling is done by the viewer window.
	 */
	@Override
	public native void showPage(int page)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().showPage(page);
	}-*/;



	/**
	 * Returns the viewer window's current DPI as an int; getOriginalDPI below works the same way.
	 */
	@Override
	public native int getCurrentDPI()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getCurrentDPI();
	}-*/;



	@Override
	public native int getOriginalDPI()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getOriginalDPI();
	}-*/;

	@Override
	public native void updateSelectionMode()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().updateSelectionMode();
	}-*/;
	
	/**
	 * Rotation values are in degrees as reported by the viewer window.
	 */
	@Override
	public native int getPageRotation()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getPageRotation();
	}-*/;
	
	@Override
	public native int getViewerRotation()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getViewerRotation();
	}-*/;
	
	@Override
	public native int getCurrentPage()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().getCurrentPage();
	}-*/;
	
	/**
	 * Returns the viewer window's answer; per IViewer, false when the viewer could not be found.
	 */
	@Override
	public native boolean deregisterViewer()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().deregisterViewer();
	}-*/;

	/**
	 * Fixed answer: this wrapper never reports itself as closed.
	 */
	@Override
	public boolean isClosed() {
		return false;
	}

	/**
	 * Fixed answer: this wrapper always reports that it runs inside an external application.
	 */
	@Override
	public boolean isIntegratedInExternalApplication() {
		return true;
	}

	@Override
	public native void fireOnShow()
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().fireOnShow();
	}-*/;

	@Override
	public native boolean isCurrentReadOnly()
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().isCurrentReadOnly();
	}-*/;

	/**
	 * The element id is passed through; the ids in IViewerButtonElements are plain strings of this
	 * kind.
	 */
	@Override
	public native boolean isActionToolbarElementAvailable(String elementId)
	/*-{
		return this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().isActionToolbarElementAvailable(elementId);
	}-*/;

	/**
	 * Forwards the element id and both flags unchanged; the click itself is simulated in the
	 * viewer window.
	 */
	@Override
	public native void fireClickEventActionToolbarElement(String elementId, boolean callScriptedHandler, boolean ctrlKey)
	/*-{
		this.@com.sytavia.viewer.html5viewer.client.ViewerWrapper::getViewerWindowWithInitCheck()().fireClickEventActionToolbarElement(elementId, callScriptedHandler, ctrlKey);
	}-*/;
}
