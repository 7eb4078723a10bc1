package com.sytavia.viewer.html5viewer.client.api;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

/**
 * Common interface for all the viewers.
 */

public interface IViewer {

	/**
	 * Parameter names used for viewer settings and request parameters. The spellings
	 * "annotaionlist" and "annotaionlistposition" are the actual keys, so they must be kept as
	 * they are. THUMBNAIL_PARAM_NAME and PARAM_THUMBNAIL_IMAGE_LOADED share the value "thumbnail".
	 */
	public static final String SHOW_ANNOTATIONS = "annotations";
	public static final String SHOW_ANNOTATION_LIST = "showannotaionlist";
	public static final String ANNOTATION_LIST_POSITION = "annotaionlistposition";
	public static final String VIEWER_TYPE_PARAM_NAME = "vt";
	public static final String REPRESENTATION_NO_PARAM_NAME = "rep";
	public static final String PARTDOCUMENT_NO_PARAM_NAME = "partdoc";
	public static final String READ_ONLY_MODE = "readonlymode";
	public static final String INTEGRATION_MODE_PARAM_NAME = "integrationmode";
	public static final String OPENER_ID_PARAM_NAME = "parenttabsession";
	public static final String SHOW_ACTION_BUTTONS = "showactionbuttons";
	public static final String PRELOAD_THRESHOLD_PARAM_NAME = "preload";
	public static final String PARTDOCUMENTCOUNT_NO_PARAM_NAME = "partdoccount";
	public static final String THUMBNAIL_PARAM_NAME = "thumbnail";
	public static final String SHOW_THUMBNAIL_LIST = "showthumblist";
	public static final String THUMBNAIL_LIST_POSITION = "thumbposition";
	public static final String THUMBNAIL_WIDTH = "thumbwidth";
	public static final String THUMBNAIL_HEIGHT = "thumbheight";
	public static final String THUMBNAIL_SHOW_ONLY_SYMBOLS = "thumbonlysymbols";
	public static final String THUMBNAIL_SHOW_TITLE = "thumbshowtitle";
	public static final String THUMBNAIL_HORIZONTAL_FIT = "thumbhtfit";
	public static final String THUMBNAIL_VERTICAL_FIT = "thumbvtfit";
	public static final String THUMBNAIL_LOAD_COUNT_CLIENT = "thumbloadcountclient";	
	public static final String OVERVIEW_MODE = "overviewmode";
	public static final String PARAM_THUMBNAIL_IMAGE_LOADED = "thumbnail";
	public static final String MINIMAL_CONTENT_READONLY_DISPLAY = "minireadonly";
	/**
	 * Separator string placed between parts of a ticket identifier.
	 */
	public static final String TICKET_ID_SPLITTER = "-tic-";
	
	/**
	 * Default page to show. Show current page.
	 */
	public static final int DEFAULT_PAGE = -1;
	
	/**
	 * Do not change selection mode for the annotations
	 */
	public static final int NO_SELECTION_CHANGE = -2;
	
	/**
	 * Try to save the annotations to the document
	 */
	public static final int FULL_UPDATE = -3;
	
	/**
	 * The handlers are optional. ViewerWrapper ignores them.
	 */
	public void showFirstPage(CubeHandler... handlers);
	
	public void showPrevPage(CubeHandler... handlers);
	
	public void showNextPage(CubeHandler... handlers);
	
	public void showLastPage(CubeHandler... handlers);
	
	public void leftRotation();
	
	public void rightRotation();
	
	public void horizontalFit();
	
	public void verticalFit();
	
	public void horizontalAndVerticalFit();
	
	public void oneToOneFit();
	
	/**
	 * The boolean is the viewer window's own result, returned unchanged.
	 */
	public boolean save();
	
	public void activateDrawFreehand();
	
	public void activateDragAndDrop();
	
	public void activateDrawMarker();
	
	public void activateDrawRectangle();
	
	public void activateDrawHyperlink();
	
	public void activateDrawStamp();
	
	public void activateDrawArrow();
	
	public void activateDrawText();
	
	public void deactivateDrawing();
	
	public void showLayerManagement();
	
	public void showTextProperties();
	
	public void activateDrawNote();
	
	public JavaScriptObject getStampsAsArray();
	
	public void setSelectedStamp(String stampName);
	
	public void changePartDocument(int position);
	
	public void changeRepresentation(int position, boolean showPleaseWait);
	
	public void fireOnClose();
	
	public void activateDeleteAnnotation();
	
	public void showAnnotations(boolean show);
	
	public boolean canShowHideAnnotations();
	
	public boolean canSaveAnnotations();
	
	public boolean canSelectAnnotations();
	
	public boolean canDrawHyperlinks();
	
	public boolean canDrawFreehandlines();
	
	public boolean canDrawRectangles();
	
	public boolean canDeleteAnnotations();
	
	public boolean canManageOverlays();
	
	public boolean canDrawStamps();
	
	public boolean canDrawMarkers();
	
	public boolean canDrawArrows();
	
	public boolean canDrawNotes();
	
	public boolean canDrawText();

	/**
	 * The second argument accepts NO_SELECTION_CHANGE. The third accepts FULL_UPDATE.
	 */
	public void update(int repNo, int partNo, int pageNo);
	
	public String getDefaultArrowColor();	
	
	public void setDefaultArrowColor(String colorCode);
	
	public String getDefaultMarkerColor();
	
	public void setDefaultMarkerColor(String colorCode);
	
	public String getDefaultFreehandlineColor();
	
	public void setDefaultFreehandlineColor(String colorCode);
	
	public String getDefaultRectangleColor();
	
	public void setDefaultRectangleColor(String colorCode);
	
	public boolean canOpenInExternalApplication();
	
	public void showDocumentInExternalApplication();
	
	public void discardNotPossesingAnnotations();
	
	public void setShowAnnotationList(boolean showAnnotationList);

	public void setAnnotationListPosition(String annotationListPosition);

	public boolean isShowAnnotationList();
	
	/**
	 * Set the position of the thumbnail list in the viewer.
	 * 
	 * @param thumbnailListPosition Position to set in the viewer.
	 */
	
	public void setThumbnailListPosition(String thumbnailListPosition);
		
	/**
	 * The argument is forwarded as a position string.
	 */
	public void updateFeedsPosition(String optionName);
	
	/**
	 * This takes no argument. The visibility variant is setShowThumbnails(boolean).
	 */
	public void setShowThumbnailList();
	
	public void setShowThumbnails(boolean showthumbnails);
		
	public void addFiles(FileList filelist);
	
	public void addFilesWithParentApplication(FileList filelist);
	
	public void deleteSelectedPart();
	
	public boolean canImportDocument();
	
	public boolean canDeletePart();
	
	public boolean hasDocumentTemplatePart();
	
	public boolean isShowThumbnails();
	
	public void showSettingsDialog();
	
	public String getAnnotationListPosition();
	
	/**
	 * Gets the identifier of this viewer.
	 * 
	 * @return The viewer guid.
	 */
	public String getViewerGuid();
	
	/**
	 * Updates the given viewer setting in all open viewers except this one
	 * with the given value. 
	 * 
	 * @param ticketId The ticket identifier.
	 * @param settingsJson The new viewer settings as JSON.
	 * @param fullUpdate If <code>true</code> the display settings are also 
	 *   applied in full.
	 */
	public void updateViewerSettingsInOtherWindows(String ticketId, String settingsJson, boolean fullUpdate);
	
	/**
	 * Updates the given viewer setting in all open viewers. 
	 * 
	 * @param ticketId The ticket identifier.
	 * @param settingsJson The new viewer settings as JSON.
	 * @param fullUpdate If <code>true</code> the display settings are also 
	 *   applied in full.
	 */
	public void updateViewerSettings(String ticketId, String settingsJson, boolean fullUpdate);

	/***
	 * Saves the document and executes the passed handler when the save ends
	 * @param onSaveDone  Handler that will be executed when the save request ends
	 */
	public void saveWithExecuteHandler(CubeHandler onSaveDone);

	/**
	 * Returns true, if the current viewer is loaded with a document or file, false else
	 */
	public boolean hasContent();
	
	/**
	 * Repaints the action bar
	 */
	public void repaintActionToolbar();
	
	/**
	 * Changes the document in the current viewer to the given document.
	 * @param documentId The document identifier.
	 * @param ticket The ticket of the new document.
	 * @param onDoneHandler Handler executed when the change is done.
	 */
	public void changeDocument(String documentId, String ticket, JavaScriptHandlerWrapper onDoneHandler);
	
	/**
	 * Toggles whether changing the document class is active in the viewer.
	 */
	public void setChangeDocClassActive(boolean active);
	
	/**
	 * Clears all cached data in the viewer in order to refresh data. 
	 */
	public void clearDisplayedData();

	/**
	 * Updates the paging buttons of the html5 viewer according to the currently used viewer.
	 */
	public void updateHtml5ViewerPagingButtons();
	
	/**
	 * Obsolete variant without arguments.
	 */
	@Deprecated
	public void updateViewerSettingsInOtherWindows();

	/**
	 * Sets the maximum allowed file size for a file upload.
	 * 
	 * @param maximumUploadSize The maximum allowed size in bytes.
	 */
	public void setMaximumUploadSize(double maximumUploadSize);
	
	/**
	 * Sets the allowed file extensions for a file upload. 
	 * 
	 * @param fileExtensions The list of allowed file extensions.
	 */
	public void setAllowedFileExtensions(JsArrayString fileExtensions);
	
	/**
	 * Gets the allowed file extensions for a file upload. 
	 * 
	 * @return allowedFileExtensions The list of allowed file extensions.
	 */
	public JsArrayString getAllowedFileExtensions();
	
	/**
	 * Updates the text highlighting to the given value in the Viewer.
	 * 
	 * @param active <code>true</code> Activates the text highlighting. <code>false</code> Deactivates the text highlighting.
	 */
	public void setHighlighting(boolean active);
	
	/**
	 * This will update the mutability of the annotations in all viewer.
	 * 
	 * @param currentMutabilityFlags New mutability that should be propagated.
	 */
	public void updateMutabilityInAllViewers(int currentMutabilityFlags);
	
	/**
	 * Scroll automatically to the given page.
	 * 
	 * @param page The page where the viewer should be scrolled.
	 */
	public void showPage(int page);
	
	/**
	 * The DIV containing all the canvas elements.
	 * 
	 * @return The DIV or <code>null</code> if no such DIV exists.
	 */
	public Element getCanvasOverlay();	

	/**
	 * Gives the current dpi which quality of the viewer adjusts to in pixels (dots) per inch.
	 * 
	 * @return requestCurrentDpi the current dpi which quality of the viewer adjusts to in pixels (dots) per inch
	 */
	public int getCurrentDPI();
	
	/**
	 * Returns the original dpi.
	 */
	public int getOriginalDPI();
	
	/**
	 * Updates the selection mode of the prev./next occurence buttons according to the current selection.
	 */
	public void updateSelectionMode();
	
	/**
	 * Returns the current rotation of the page in the viewer in degrees.
	 */
	public int getPageRotation();
	
	/**
	 * Returns the current rotation angle of the viewer in degrees.
	 */
	public int getViewerRotation();
	
	/**
	 * Returns the current page.
	 */
	public int getCurrentPage();
	
	/**
	 * Gets the current ticket for the blob.
	 * 
	 * @return ticket The current ticket string for the blob.
	 */
	public String getTicketId();
	
	/**
	 * Deregisters this viewer.
	 * 
	 * @return true, if the given Viewer could be found, false otherwise.
	 */
	public boolean deregisterViewer();
	
	/**
	 * Is integrated in external application.
	 */
	public boolean isIntegratedInExternalApplication();
	
	/**
	 * Is closed tab or window.
	 */
	public boolean isClosed();

	/**
	 * Show Exception dialog
	 */
	public void showException(Throwable e);
	
	/**
	 * Hide external please wait div
	 */
	public void hideExternalPleaseWait();

	/**
	 * Shows external please wait div for given ticks
	 */
	public void showExternalPleaseWait(int ticksToWait);
	/**
	 * Fires the load event of the viewer.
	 */
	public void fireOnShow();

	/**
	 * Determines whether the current viewer implements a read only viewer or not.
	 */
	public boolean isCurrentReadOnly();

	/**
	 * Determines whether an action toolbar element with the given elementId can be found or not.
	 */
	boolean isActionToolbarElementAvailable(String elementId);

	/**
	 * Simulates a click event for a specific element in the action toolbar.
	 */
	void fireClickEventActionToolbarElement(String elementId, boolean callScriptedHandler, boolean ctrlKey);
	
}
