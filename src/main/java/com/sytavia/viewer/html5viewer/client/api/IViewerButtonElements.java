/*
 * Collects the string ids for the elements of the viewer's action toolbar and its annotation
 * context menu: buttons, colour pickers, radio options for list positions, a status element and a
 * find control. Each constant is a plain literal, compared as written, so case and spelling must
 * be copied exactly.
 */
package com.sytavia.viewer.html5viewer.client.api;

/**
 * Constant names and values do not always match: DRAW_HYPERLINK_BUTTON is "drawLink", SAVE is
 * "SaveDocument" and LEFT_ROTATION_BUTTON is all lower case, so search by value when tracing an
 * id.
 */
public interface IViewerButtonElements {

	public static final String SHOW_ANNOTATIONS_BUTTON = "showAnnotations";
	public static final String DOCUMENT_STATUS = "documentStatus";
	public static final String USER_LIST_BUTTON = "userList";
	public static final String DRAW_ARROW_BUTTON = "drawArrow";
	public static final String DRAW_FREEHAND_BUTTON = "drawFreehand";
	public static final String DRAW_RECTANGLE_BUTTON = "drawRectangle";
	public static final String DRAW_HYPERLINK_BUTTON = "drawLink";
	public static final String DRAW_MARKER_BUTTON = "drawMarker";
	public static final String DRAW_NOTIZ_BUTTON = "drawNotiz";
	public static final String DRAW_STAMP_BUTTON = "drawStamp";
	public static final String DRAW_TEXT_BUTTON = "drawText";
	/**
	 * These two values start with an upper-case letter, unlike most of the other ids here.
	 */
	public static final String SHOW_TEXT_PROPERTIES_BUTTON = "ShowtextProperties";
	public static final String SHOW_LAYERMANAGEMENT_BUTTON = "ShowLayermanagement";
	public static final String SELECT_ANNOTATION_BUTTON = "selectAnnotation";
	public static final String MOVE_VIEW_BUTTON = "moveView";
	public static final String SELECTION_ZOOM_BUTTON = "selectionZoom";
	public static final String SHOW_FIRST_PAGE_BUTTON = "showFirstPage";
	public static final String SHOW_LAST_PAGE_BUTTON = "showLastPage";
	public static final String SHOW_NEXT_PAGE_BUTTON = "showNextPage";
	public static final String SHOW_PREVIOUS_PAGE_BUTTON = "showPreviousPage";
	public static final String LEFT_ROTATION_BUTTON = "leftrotation";
	public static final String RIGHT_ROTATION_BUTTON = "rightrotation";	
	public static final String HORIZONTAL_FIT_BUTTON = "horizontalFit";
	public static final String VERTICAL_FIT_BUTTON = "verticalFit";
	public static final String HORIZONTAL_AND_VERTICAL_FIT_BUTTON = "horizontalAndVerticalFit";
	public static final String ONE_TO_ONE_FIT_BUTTON = "oneToOneFit";
	public static final String SAVE = "SaveDocument";
	public static final String DELETE_ANNOTATION = "deleteAnnotation";
	/**
	 * COLOR is a general colour picker id; the four below are per-tool pickers for freehand lines,
	 * arrows, markers and rectangles.
	 */
	public static final String COLOR = "selectColor";
	public static final String COLOR_FREEHANDLINE = "selectFreehandlineColor";
	public static final String COLOR_ARROW = "selectArrowColor";
	public static final String COLOR_MARKER = "selectMarkerColor";
	public static final String COLOR_RECTANGLE = "selectRectangleColor";
	public static final String OPEN_IN_EXTERNAL_APPLICATION_BUTTON = "openInExternalApplication";
	public static final String OPEN_IN_NEW_WINDOW_BUTTON = "openInNewWindow";
	public static final String SHOW_ANNOTATIONS_LIST_BUTTON = "showAnnotationsList";
	/**
	 * Each radio option id is its list button's id followed by "screenPosition" and a side, for
	 * example "showAnnotationsList" + "screenPosition" + "Top" gives
	 * "showAnnotationsListscreenPositionTop"; new options should follow the same pattern.
	 */
	public static final String RBN_SHOW_ANNOTATIONS_LIST_BUTTON_OPTION_TOP = "showAnnotationsListscreenPositionTop";
	public static final String RBN_SHOW_ANNOTATIONS_LIST_BUTTON_OPTION_LEFT = "showAnnotationsListscreenPositionLeft";
	public static final String RBN_SHOW_ANNOTATIONS_LIST_BUTTON_OPTION_RIGHT = "showAnnotationsListscreenPositionRight";
	public static final String RBN_SHOW_ANNOTATIONS_LIST_BUTTON_OPTION_BOTTOM = "showAnnotationsListscreenPositionBottom";
	public static final String RBN_SHOW_ANNOTATIONS_LIST_BUTTON_OPTION_DEFAULT = "showAnnotationsListscreenPositionDefault";
	public static final String SHOW_VIEWER_SETTINGS_BUTTON = "showViewerSettings";
	public static final String TOGGLE_HIGHLIGHT_BUTTON = "toggleHighlight";	
	public static final String FULL_SCREEN_VIEW_BUTTON = "fullScreenView";	
	/**
	 * Context menu entries share the same id space as the toolbar buttons, so their values must
	 * stay distinct from every other id here.
	 */
	public static final String CONTEXT_MENU_DELETE_ANNOTATION = "contextMenuDeleteAnnotation";
	public static final String CONTEXT_MENU_SELECT_ANNOTATION = "contextMenuSelectAnnotation";
	public static final String CONTEXT_MENU_ANNOTATION_OPTIONS = "contextMenuAnnotationOptions";
	public static final String SHOW_DOCUMENTS_OVERVIEW_SETTINGS_BUTTON = "showDocumentsOverviewSettings";
	
	public static final String SHOW_THUMBNAILS_BUTTON = "showThumbnails";
	/**
	 * Built like the annotation list options: "showThumbnails" + "screenPosition" + "Left" gives
	 * "showThumbnailsscreenPositionLeft".
	 */
	public static final String RBN_SHOW_THUMBNAILS_BUTTON_OPTION_TOP = "showThumbnailsscreenPositionTop";
	public static final String RBN_SHOW_THUMBNAILS_BUTTON_OPTION_LEFT = "showThumbnailsscreenPositionLeft";
	public static final String RBN_SHOW_THUMBNAILS_BUTTON_OPTION_RIGHT = "showThumbnailsscreenPositionRight";
	public static final String RBN_SHOW_THUMBNAILS_BUTTON_OPTION_BOTTOM = "showThumbnailsscreenPositionBottom";
	public static final String RBN_SHOW_THUMBNAILS_BUTTON_OPTION_DEFAULT = "showThumbnailsscreenPositionDefault";
	
	/**
	 * Ids for stepping between occurrences and for a custom selection; IViewer's
	 * updateSelectionMode refers to these previous and next occurrence buttons.
	 */
	public static final String PREVIOUS_OCCURENCE_BUTTON = "previousOccurence";
	public static final String NEXT_OCCURENCE_BUTTON = "nextOccurence";
	public static final String CUSTOM_SELECTION_BUTTON = "customSelection";
	
	public static final String FIND_BUTTON = "find";

}
