package com.sytavia.evITAWeb.components.common.base.grid;

/**
 * this class serves as repository for fixed values of a grid
 * use it only for values which are often used unchanged and shouldn't be defined in a property configuration
 */
public class GridResource {
	
	/**
	 * Private constructor: this class only holds constants and is never instantiated.
	 */
	private GridResource(){
		super();
	}
	
	/**
	 * Folder of the classic grid images; the IMAGE_ file names below are relative to a folder like
	 * this one.
	 */
	public static final String IMAGEPATH = "images/grid";
	/**
	 * Alternative image folder, kept beside IMAGEPATH so callers can pick the icon set.
	 */
	public static final String IMAGEPATH2015 = "images/icons2015";
	/**
	 * The rquote character.
	 */
	public static final String RQUOTE = "<RQUOTE>";
	/**
	 * The lquote character.
	 */
	public static final String LQUOTE = "<LQUOTE>";
	/**
	 * The mquote character.
	 */
	public static final String MQUOTE = "MQUOTE";

	/**
	 * Expand and collapse icons, presumably for group rows; file names only, without a folder.
	 */
	public static final String IMAGE_PLUS = "plus.gif";
	public static final String IMAGE_MINUS = "minus.gif";
	/**
	 * Increasing sorted.
	 */
	public static final String IMAGE_UP_ARROW = "RL_AufsteigendSortiert.gif";
	/**
	 * Decreasing sorted.
	 */
	public static final String IMAGE_DOWN_ARROW = "RL_AbsteigendSortiert.gif";
	/**
	 * Three group-by icon variants exist; they are separate files and are not interchangeable.
	 */
	public static final String IMAGE_GROUPBY = "groupby.gif";
	public static final String IMAGE_GROUPBY_NEW="groupby1.gif";
	public static final String IMAGE_UNGROUPBY = "ungroupby1.gif";
	public static final String IMAGE_NAVIGATE = "RL_WeitereTreffer.gif";
	public static final String IMAGE_ADD_TO_FAV = "AddListToFavorites.gif";
	public static final String IMAGE_TB_REFRESH = "RL_Trefferliste_aktualisieren.gif";
	/**
	 * The document image which is used for opening the document.
	 */
	public static final String IMAGE_DOC = "RL_StattDoppelklick.gif";
	/**
	 * CSS class for the top border of a zone header; the value must match a selector in the style
	 * sheet.
	 */
	public static final String ZONE_CLASS_TOPBORDER = "zoneheadertop";  

	/**
	 * The main optional class of a row.
	 */
	public static final String CLASS_PALEZONE = "palezone";

	/**
	 * Dark zone class.
	 */
	public static final String CLASS_DARKZONE = "darkzone";

	/**
	 * Highlight zone class.
	 */
	public static final String CLASS_HIGHLIGHTZONE = "highlightzone";  

	/**
	 * The standard class of the filter columns..
	 */
	public static final String CLASS_CELL = "cell";

	/**
	 * Displays no border of a cell.
	 */
	public static final String CLASS_CELL_NO_BORDER = "cellnoborder";

	/**
	 * Class of first column of an aggregation row.
	 */
	public static final String CLASS_AGGREGATION_CATEGORY_COLUMN = "aggregationcategorycolumn";

	/**
	 * Separator column between the category column and the
	 * header of the remaining part of the grid header.
	 */
	public static final String CLASS_AGGREGATION_COLUMN_HEADER = "aggregationcolumnheader";

	/**
	 * Class of all aggregation headers except the first one.
	 */
	public static final String CLASS_AGGREGATION_COLUMN_HEADER_INTERVAL = "aggregationcolumnheaderinterval";

	/**
	 * Class of the aggregation header which contains the global title.
	 */
	public static final String CLASS_AGGREGATION_HEADER="aggregationheaderinterval";

	/**
	 * CSS class for an empty cell in the aggregation header.
	 */
	public static final String CLASS_AGGREGATION_HEADER_EMPTY="aggregationheaderempty";

	/**
	 * Same as the empty header class, but for the second header line; the name uses a hyphen, not
	 * the concatenated style of the other classes.
	 */
	public static final String CLASS_AGGREGATION_HEADER_EMPTY_SECOND_LINE = "aggregationheaderempty-second";

	/**
	 * Class of the first column of the filter panel.
	 */
	public static final String CLASS_AGGREGATION_FILTER_COLUMN="aggregationfiltercolumn";

	/**
	 * Less critical color class for the aggregation filter panel row.
	 */
	public static final String CLASS_AGGREGATION_FILTER_COLUMN_CRITICAL_INTERVAL="criticalinterval";

	/**
	 * More critical color class for the aggregation filter panel row.
	 */
	public static final String CLASS_AGGREGATION_FILTER_COLUMN_CRITICAL_VALUE="criticalvalue";

	/**
	 * A dummy class to fill the new total result grid
	 * so that the size will has the same size of the column
	 * of the total row inside this grid.
	 */
	public static final String CLASS_DUMMY_FULLSIZE_CELL="dummy-fullsize-cell";

	/**
	 * Class of an empty row, for example then no results are found.
	 */
	public static final String CLASS_NAVIGATION_NO_RESULTS="hitlistnavigationnoresults";

	/**
	 * Class of the column which contains the aggregation results.
	 */
	public static final String CLASS_AGGREGATION_RESULT_COLUMN="aggregationresultcolumn";

	/**
	 * Class of the label of a new aggregation row which is used to display the clear icon. 
	 */
	public static final String CLASS_AGGREGATION_RESULT_ROW_COLUMN="aggregationresultrowcolumn";

	/**
	 * Class of the row of the result of the aggregation.
	 */
	public static final String CLASS_AGGREGATION_RESULT_ROW= "aggregationresultrow";

	/**
	 * Aggregation row class.
	 */
	public static final String CLASS_AGGREGATION_ROW= "aggregationrow";

	/**
	 * The aggregation main div which contains the panels.
	 */
	public static final String CLASS_AGGREGATION = "aggregation";

	/**
	 * Class of a navigation row which displays for example the "Read more" or "First Page" or "Delete selected documents".
	 */
	public static final String CLASS_NAVIGATION = "hitlistnavigation";

	/**
	 * Class of standard grid column with icons.
	 */
	public static final String STANDARD_COLUMN_FOR_ICON = "standard_icon_column";

	/**
	 * Class of standard grid column for numbers.
	 */
	public static final String STANDARD_COLUMN_FOR_NUMBER = "standard_number_column";

	/**
	 * The information class of the row.
	 */
	public static final String CLASS_GROUPROW = "grouprow";

	/**
	 * The class of the row data which contains for examples icons or user information.
	 */
	public static final String CLASS_GROUPROWDATA = "grouprowdata";

	/**
	 * The border top class of the filter row.
	 */
	public static final String FILTERCLASSTD_TOPBORDER = "darkzoneDheadertop";

	/**
	 * The border bottom class of the filter row.
	 */
	public static final String FILTERCLASSTD_BOTTOMBORDER = "darkzoneDheaderbottom";
	/**
	 * CSS class for the spacer cell between column groups in the filter row.
	 */
	public static final String FILTERCLASSTD_WIDTH_SPACE = "gridColumnGroupSpace";
	/**
	 * CSS class of the element that shows filter information.
	 */
	public static final String FILTERINFO="filterInfo";

	/**
	 * Class TR name of the last row in the main grid which is used when result list is aggregate.
	 */
	public static final String CLASS_RESULT_LIST_AGGREGATION_ROW_TOTAL = "resultlistaggregationrowtotal";

	/**
	 * Group aggregation rows bottom class.
	 */
	public static final String CLASS_RESULT_LIST_AGGREGATION_ROW_GROUP = "resultlistaggregationrowgroup";

	/**
	 * class name for child rows of a drag grid.
	 * 
	 */
	public static final String SMART_GRID_DRAG_GRID  = "drag-grid";

	/** 
	 * class name for child rows of a TREE grid1 and grid2
	 */
	public static final String CLASS_TREE_ROW_FIRST_HIERARCHY = "tree-row-initial-space-first";

	/**
	 * Indent class for second-level tree rows, paired with the first-level class above.
	 */
	public static final String CLASS_TREE_ROW_SECOND_HIERARCHY = "tree-row-initial-space-second";
	/**
	 * fixed col number if all grids are initialized.
	 */
	public static final String CLASS_FIXED_COLUMN = "fixed-column";

	/**
	 * class name for each zone of aggregation like middle,bottom rows of aggregation
	 * **/
	public static final String AGGREGATION_ZONE = "aggregation-zone";

	/**
	 * Combination of AGGREGATION_ZONE_TOTAL given in aggregation-zone and non-Zoiming CSS given in grid for
	 * adjustment of spaces in browser only in case of grouping
	 * **/
	public static final String AGGREGATION_ZONE_TOTAL = "aggregation-zone-total";

	/**
	 * CSS class for the extra column in the total aggregation row.
	 */
	public static final String CLASS_RESULT_LIST_AGGREGATION_ROW_EXTRA_COLUMN = "total-aggregation-extra-column";

	/**
	 * The SESSION_ values are session attribute names; renaming one breaks lookups of values
	 * already stored under the old name.
	 */
	public static final String SESSION_VERITY_IS_VERITY="isverity";
	public static final String SESSION_ASSA_IS_ASSA="isassa";
	/**
	 * The trailing underscore marks a prefix; callers append a suffix to build one key per entry,
	 * and the same holds for SESSION_QUERY and SESSION_HITSMAP.
	 */
	public static final String SESSION_DOCUMENTSEARCHLIST="docsearchresult_";
	public static final String SESSION_PROCESSMASKSMAP="processmasksmap";
	public static final String SESSION_SEARCH_WORKITEMSMAP="searchworkitemsmap";
	/**
	 * Holds the same string as SESSION_FILING_SEARCHMASK, so both constants address one and the
	 * same session attribute.
	 */
	public static final String SESSION_FILING_PROCESSMASK="filingsearchmask";
	public static final String SESSION_PROCESSMASK="processmask";
	public static final String SESSION_FILING_SEARCHMASK="filingsearchmask";
	public static final String SESSION_FILING_WFSEARCHMASK="filingwfsearchmask";
	public static final String SESSION_ASSA_QUERY="assaquery";
	public static final String SESSION_QUERY="query_";
	public static final String SESSION_HITSMAP="hitsmap_";

	/**
	 * DATUM_DISPLAY_NAME looks like a text resource key, and DATUM_DESC_NAME looks like a field
	 * name.
	 */
	public static final String DATUM_DISPLAY_NAME = "TXT_DATE";
	public static final String DATUM_DESC_NAME="DocumentDate";
}
