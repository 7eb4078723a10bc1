package com.sytavia.cubeHelper.client;

/**
 * Request parameter names shared by grid actions. Holds constants only, and the private
 * constructor keeps it from being instantiated. Most values are lower case without separators, but
 * a few (scrollX, scrollY, scrollHeight, modernViewMode) are camel case, so match each value
 * exactly as written.
 */
public class WebCubeGridParameter {

	/** The Constant ADD_FILTER_ACTION. */
	public static final String ADD_FILTER_ACTION = "addfilteraction";

	/** The Constant ADD_FILTER_VALUES. */
	public static final String ADD_FILTER_VALUES = "addfiltervalues";

	/** The Constant SUBSESSION. */
	public static final String SUBSESSION = "subsession";

	/** The Constant SORT_ACTION. */
	public static final String SORT_ACTION = "sortaction";

	/** The Constant LINK_ACTION. */
	public static final String LINK_ACTION = "linkaction";

	/** The Constant GRID_ACTION. */
	public static final String GRID_ACTION = "gridaction";

	/** The Constant NAVIGATE_ACTION. */
	public static final String NAVIGATE_ACTION = "navigateaction";

	/** The Constant REMOVE_FILTER_ACTION. */
	public static final String REMOVE_FILTER_ACTION = "removefilteraction";

	/** The Constant CUSTOM_FILTER_ACTION. */
	public static final String CUSTOM_FILTER_ACTION = "customfilteraction";

	/** The Constant CUSTOM_FILTER_VALUES. */
	public static final String CUSTOM_FILTER_VALUES = "customfiltervalues";

	/** The Constant ROW_SELECTION. */
	public static final String ROW_SELECTION = "rowselection";

	/** The Constant MODE_SELECTION. */
	public static final String MODE_SELECTION = "modeselection";

	/** The Constant INFORMATION_OBJECT_ID. */
	public static final String INFORMATION_OBJECT_ID = "informationobjectid";

	/** The Constant COLUMNS_WIDTH. */
	public static final String COLUMNS_WIDTH = "columnswidth";

	/** The Constant REMOVE_FILTER_COLUMN. */
	public static final String REMOVE_FILTER_COLUMN = "removefiltercolumn";

	/** The Constant ADD_FILTER_COLUMN. */
	public static final String ADD_FILTER_COLUMN = "addfiltercolumn";

	/** The Constant CUSTOM_FILTER_COLUMN_NAME. */
	public static final String CUSTOM_FILTER_COLUMN_NAME = "customfiltercolumnname";

	/** The Constant ADD_FILTER_VALUE. */
	public static final String ADD_FILTER_VALUE = "addfiltervalue";

	/** The Constant VALUE1. */
	public static final String VALUE1 = "value1";

	/** The Constant VALUE2. */
	public static final String VALUE2 = "value2";

	/** The Constant OP1. */
	public static final String OP1 = "op1";

	/** The Constant OP2. */
	public static final String OP2 = "op2";

	/** The Constant ANDOR. */
	public static final String ANDOR = "andor";

	/** The Constant SCROLL_X. */
	public static final String SCROLL_X = "scrollX";

	/** The Constant SCROLL_Y. */
	public static final String SCROLL_Y = "scrollY";

	/** The Constant SCROLL_HEIGHT. */
	public static final String SCROLL_HEIGHT = "scrollHeight";

	/** The Constant COLUMN_ORDER. */
	public static final String COLUMN_ORDER = "columnorder";

	/** The Constant TYPE. */
	public static final String TYPE = "type";

	/** The Constant PARENT_TABSESSION. */
	public static final String PARENT_TABSESSION = "ptabsession";

	/** The Constant TABSESSION_GRID. */
	public static final String TABSESSION_GRID = "tabsessiongrid";

	/** The Constant OLD_SUBSESSION. */
	public static final String OLD_SUBSESSION = "oldsubsession";

	/** The Constant REFRESH_LINK_ACTION. */
	public static final String REFRESH_LINK_ACTION = "refreshlinkaction";

	/** The Constant NAVIGATE_DIRECTION. */
	public static final String NAVIGATE_DIRECTION = "navigatedirection";

	/** The Constant SORT_COLUMN. */
	public static final String SORT_COLUMN = "sortcolumn";

	/** The Constant SORT_ORDER. */
	public static final String SORT_ORDER = "sortorder";

	/** The Constant SORT_COLUMN_ACTION. */
	public static final String SORT_COLUMN_ACTION = "sortcolumnaction";

	/** The Constant LINK_COLUMN. */
	public static final String LINK_COLUMN = "linkcolumn";

	/** The Constant LINK_ROW. */
	public static final String LINK_ROW = "linkrow";

	/** The Constant LINK_GROUP. */
	public static final String LINK_GROUP = "linkgroup";

	/** The Constant GRID_ACTION_VALUE. */
	public static final String GRID_ACTION_VALUE = "gridactionvalue";

	/** The Constant POSITION_CHANGE_ALLOWED. */
	public static final String POSITION_CHANGE_ALLOWED = "positionchangeallowed";

	/** The Constant DRAG_PARENT_OBJECT_ID. */
	public static final String DRAG_PARENT_OBJECT_ID = "dragparentobjectid";

	/** The Constant DRAG_PARENT_NODE_ID. */
	public static final String DRAG_PARENT_NODE_ID = "dragparentnodeid";

	/** The Constant DRAG_PARENT_TYPE. */
	public static final String DRAG_PARENT_TYPE = "dragparenttype";

	/** The Constant BROWSER_EVENTS. */
	public static final String BROWSER_EVENTS = "browserevents";

	/** The Constant INIT. */
	public static final String INIT = "init";

	/** The Constant MODERN_VIEW_MODE. */
	public static final String MODERN_VIEW_MODE = "modernViewMode";

	/** The Constant REMOVE_GROUP. */
	public static final String REMOVE_GROUP = "removegroupby";

	/** The Constant ADD_GROUP. */
	public static final String ADD_GROUP = "addgroupby";

	/** The Constant RESULT_DLG_ID. */
	public static final String RESULT_DLG_ID = "resultdlgid";

	/** The Constant RESET_GRID_STATES. */
	public static final String RESET_GRID_STATES = "resetgridstates";

	/** The Constant DOC_ID. */
	public static final String DOC_ID = "docid";

	/**
	 * Constants from here down carry no description of their own. Each value is the literal
	 * parameter name the sender and the receiver must both use, so NODE and NODE_ID must stay
	 * distinct strings.
	 */
	public static final String NODE = "node";

	public static final String NODE_ID = "nodeid";

	public static final String FOLDER_ID = "folderid";

	/**
	 * Names the tab session that opened this one, which is a different key from PARENT_TABSESSION
	 * ("ptabsession").
	 */
	public static final String OPENER_TAB_SESSION = "openertabsession";

	public static final String FAVORITE_ID = "favoriteid";

	public static final String RELOAD = "reload";

	/**
	 * Parameter name for the colour used on mandatory fields; only the name is fixed here, and the
	 * value format is up to whoever reads it.
	 */
	public static final String MANDATORY_COLOR = "mandatorycolor";

	/**
	 * Instantiates a new web cube grid parameter.
	 */
	private WebCubeGridParameter() {
		// Hide constructor
	}
}
