package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Holds the smart grid properties for a Document Grid
 */
public class CubeSmartGridState implements IsCubeSerializable {

	private static final long serialVersionUID = -8879474612283782544L;

	private boolean aggregationSummaryEnabled = false;
	private AlternativeResultDlgInformation alternativeResultDlgInformation = null;
	private boolean contextMenuVisible = true;
	private String customResultViewUrl;
	/**
	 * Starts as 1, which is LIST_VIEW; any value stored here should be one of the view bit
	 * constants declared below.
	 */
	private int defaultGridView = 1;

	private String firstToOpen;
	private boolean fulltext;
	private LayoutObject layoutObject = new LayoutObject();
	private int numberOfRows = 0;
	/**
	 * 15 is 1 | 2 | 4 | 8, every view bit set. Whether the value is read as a bitmask depends on
	 * the code that consumes it.
	 */
	private int optResultListView = 15;
	/**
	 * The preview settings are codes kept as strings rather than ints, so callers have to compare
	 * them as strings; "1" and 1 are not equal.
	 */
	private String previewClickEvent = "1";
	private String previewMode = "0";
	private String previewPosition = "2";
	private String previewType = null;
	private boolean readonly = false;
	private boolean resultSetTruncated = false;
	private RibbonState ribbonState = new RibbonState();
	/**
	 * Stays null until setRowIndexToBeOpened is called, so readers must handle null as well as an
	 * empty array.
	 */
	private int[] rowNumbersToOpen;
	private boolean shortcutsVisibleOnHover = false;
	private int total = 0;
	private Column.Sorting treeViewGroupOrder = Column.Sorting.NONE;
	private boolean useMimeTypeIcons;
    /**
     * Defaults to true, so the rating tab link is offered unless it is switched off explicitly.
     */
    private boolean provideRatingTabLink = true; 
    /**
     * Starts as an empty Errors instance, but setErrors can replace it with null.
     */
    protected Errors errors = new Errors();
	
    /**
     * Starts as UNKNOWN_VERSION, which that enum documents as an error state for the version
     * chooser dialog, so a real identifier must be set before that dialog is used.
     */
    private DocumentVersionIdentifier documentVersionIdentifier = DocumentVersionIdentifier.UNKNOWN_VERSION;

    /**
	 * if set to true, we will keep an info object cache
	 */
	private boolean useInformationObjectCache = true;

	/**
	 * Allows to transfer objects (folders) from grid to cube client favorite list 
	 */
	private boolean canGridDragToFavorites = false;

	/**
	 * The view constants are single bits (1, 2, 4, 8), so they can be combined with bitwise OR;
	 * for example 1 | 4 = 5 means list and tree view.
	 */
	public static final int LIST_VIEW = 0x1;
	public static final int THUMBNAIL_VIEW = 0x2;
	public static final int TREE_VIEW = 0x4;
	public static final int ADAPTIVE_CARDS_VIEW = 0x8;

    public AlternativeResultDlgInformation getAlternativeResultDlgInformation() {
		return alternativeResultDlgInformation;
	}

    /**
     * If specified, this URL should be shown instead of the default grid view.
     * @return The custom result view URL
     */
    public String getCustomResultViewUrl() {
        return customResultViewUrl;
    }

    /**
     * Specifies which grid view should be set as default for this result.
     * Possible values:
     * <ul>
     * <li>1 - list view</li>
     * <li>2 - thumbnail view</li>
     * <li>4 - tree view</li>
     * <li>8 - adaptive cards view</li>
     * </ul>
     * The default value is {@link #LIST_VIEW}
     * @return The default grid view
     */
	public int getDefaultGridView() {
		return defaultGridView;
	}

	/**
	 * @return the errors list for this query
	 */
	public Errors getErrors() {
		return errors;
	}

	public String getFirstToOpen() {
		return firstToOpen;
	}

    public LayoutObject getLayoutObject() {
		return layoutObject;
	}
    
    public int getNumberOfRows() {
		return numberOfRows;
    }

    public int getOptResultListView() {
		return optResultListView;
	}

    public String getPreviewClickEvent() {
		return previewClickEvent;
	}

    public String getPreviewMode() {
		return previewMode;
	}

    public String getPreviewPosition() {
		return previewPosition;
	}

	/**
	 * Gets the preview type in case documents of that type should be previewed within the grid, null otherwise
	 * 
	 * @return the preview type
	 */
	public String getPreviewType() {
		return previewType;
	}

	public RibbonState getRibbonState() {
		return ribbonState;
	}
	
	/**
	 * get the list of row indexes to be opened	
	 * @return the array of row indexes
	 */
	public int[] getRowIndexToBeOpened() {
		return rowNumbersToOpen;
	}

	public int getTotal() {
		return total;
	}

	public Column.Sorting getTreeViewGroupOrder() {
		return treeViewGroupOrder;
	}

	/**
	 * Returns true if aggregation summary should be enabled.
	 * @return true if aggregation summary is enabled
	 */
	public boolean isAggregationSummaryEnabled() {
		return aggregationSummaryEnabled;
	}

	/**
	 * Checks whether the context menu of the grid view is visible.
	 * By default, the context menu is visible.
	 * @return true if the context menu is visible
	 */
	public boolean isContextMenuVisible() {
		return contextMenuVisible;
	}
	
	/**
	 * Specifies if the current result is a fulltext search result
	 * @return true if it is a fulltext search result
	 */
	public boolean isFulltext() {
		return fulltext;
	}

	/**
	 * Returns a flag whether the grid should be readonly (clicking/editing not allowed)
	 * @return readonly flag
	 */
	public boolean isReadonly() {
		return readonly;
	}

	/**
	 * @return the resultSetTruncated
	 */
	public boolean isResultSetTruncated() {
		return resultSetTruncated;
	}

	/**
	 * Checks whether shortcut menu should be visible when mouse hovering over document icon
	 * @return true if the shortcuts are visible on hover
	 */
	public boolean isShortcutsVisibleOnHover() {
		return shortcutsVisibleOnHover;
	}

    /**
     * If set to true, icons should be preloaded according to the mime type of the grid row (if there exists an attached mime type object)
     * 
     * @return The flag value
     */
	public boolean isUseMimeTypeIcons() {
		return useMimeTypeIcons;
	}

	/**
	 * Enables or disables the aggregation summary.
	 * @param aggregationSummaryEnabled true enables, false disables the aggregation summary
	 */
	public void setAggregationSummaryEnabled(boolean aggregationSummaryEnabled) {
		this.aggregationSummaryEnabled = aggregationSummaryEnabled;
	}

	public void setAlternativeResultDlgInformation(AlternativeResultDlgInformation alternativeResultDlgInformation) {
		this.alternativeResultDlgInformation = alternativeResultDlgInformation;
	}

	/**
	 * Toggles the context menu visibility
	 * @param contextMenuVisible true to make it visible, false to hide
	 */
	public void setContextMenuVisibility(boolean contextMenuVisible) {
		this.contextMenuVisible = contextMenuVisible;
	}

	public void setCustomResultViewUrl(String customResultViewUrl) {
		this.customResultViewUrl = customResultViewUrl;
	}

	public void setDefaultGridView(int defaultGridView) {
		this.defaultGridView = defaultGridView;
	}

	/**
	 * sets the errors list for this query
	 * 
	 * @param errors the errors list 
	 */
	public void setErrors(Errors errors) {
		this.errors = errors;
	}

	public void setFirstToOpen(String firstToOpen) {
		this.firstToOpen = firstToOpen;
	}

	public void setFulltext(boolean fulltext) {
		this.fulltext = fulltext;
	}

	public void setLayoutObject(LayoutObject layoutObject) {
		this.layoutObject = layoutObject;
	}

	public void setNumberOfRows(int numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public void setOptResultListView(int optResultListView) {
		this.optResultListView = optResultListView;
	}

	public void setPreviewClickEvent(String previewClickEvent) {
		this.previewClickEvent = previewClickEvent;
	}
	
	public void setPreviewMode(String previewMode) {
		this.previewMode = previewMode;
	}

	public void setPreviewPosition(String previewPosition) {
		this.previewPosition = previewPosition;
	}

	/**
	 * Allows setting the preview type in case documents of that type may be previewed within the grid
	 * 
	 * @param previewType the preview type to set
	 */
	public void setPreviewType(String previewType) {
		this.previewType = previewType;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	/**
	 * @param resultSetTruncated the resultSetTruncated to set
	 */
	public void setResultSetTruncated(boolean resultSetTruncated) {
		this.resultSetTruncated = resultSetTruncated;
	}

	/**
	 * set the array containing the row indexes that should be opened
	 * @param rowNumbersToOpen the row indexes to open
	 */
	public void setRowIndexToBeOpened(int[] rowNumbersToOpen) {
		this.rowNumbersToOpen = rowNumbersToOpen;		
	}

	/**
	 * Sets the shortcuts visibility on hover.
	 * @param shortcutsVisibleOnHover true to make visible, false to make invisible on hover
	 */
	public void setShortcutsVisibleOnHover(boolean shortcutsVisibleOnHover) {
		this.shortcutsVisibleOnHover = shortcutsVisibleOnHover;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTreeViewGroupOrder(Column.Sorting treeViewGroupOrder) {
		this.treeViewGroupOrder = treeViewGroupOrder;
	}

    /**
     * If set to true, icons should be preloaded according to the mime type of the grid row (if there exists an attached mime type object).
     * 
     * @param useMimeTypeIcons The flag value
     */
	public void setUseMimeTypeIcons(boolean useMimeTypeIcons) {
		this.useMimeTypeIcons = useMimeTypeIcons;
	}

	public DocumentVersionIdentifier getDocumentVersionIdentifier() {
		return documentVersionIdentifier;
	}
	
	public void setDocumentVersionIdentifier(DocumentVersionIdentifier documentVersionIdentifier) {
		this.documentVersionIdentifier = documentVersionIdentifier;
	}

	public boolean isProvideRatingTabLink() {
		return provideRatingTabLink;
	}

	public void setProvideRatingTabLink(boolean provideRatingTabLink) {
		this.provideRatingTabLink = provideRatingTabLink;
	}

	/**
	 * @return the useInformationObjectCache
	 */
	public boolean isUseInformationObjectCache() {
		return useInformationObjectCache;
	}

	/**
	 * @param useInformationObjectCache the useInformationObjectCache to set
	 */
	public void setUseInformationObjectCache(boolean useInformationObjectCache) {
		this.useInformationObjectCache = useInformationObjectCache;
	}

	
	/**
	 * Read-only boolean accessor; it is paired with setGridDragToFavorites. The default is false,
	 * so dragging to favorites stays off until enabled.
	 */
	public boolean canGridDragToFavorites() {
		return canGridDragToFavorites;
	}

	public void setGridDragToFavorites(boolean canGridDragToFavorites) {
		this.canGridDragToFavorites = canGridDragToFavorites;
	}

}
