/*
 * Holds the settings of a list grid as mutable fields with defaults, read and changed through
 * plain getters and setters. Three nested holders, for preview, grouping and full-size behaviour,
 * are created with each instance and reached through their getters. A few getters combine flags
 * instead of returning one field: drag and drop and column resizing also need browser events
 * enabled, and the offered result views shrink to the tree view alone when tree-view-only is set.
 * Row-number visibility reads and writes the same flag as show-numbers. Getters hand out the
 * stored set, list and nested objects themselves, so changing what a caller receives changes this
 * instance.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.cube.server.scripting.ExternalConfigurationImpl;
import com.sytavia.evITAWeb.api.actions.IExternalConfiguration;
import com.sytavia.evITAWeb.api.components.IListConfiguration;
import com.sytavia.evITAWeb.api.components.IPreviewConfiguration;
import com.sytavia.evITAWeb.components.common.base.Configuration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GridConfiguration extends Configuration implements IListConfiguration {

    //region grid configuration fields

    private int bottomSpace = 50;
    /**
     * Has no getter of its own; it is read only through canDragGrid, where it must be combined
     * with isBrowserEventsEnabled.
     */
    private boolean canDragAndDrop = false;
    private boolean cellEventEnabled = false;
    /**
     * setCheckBox replaces this without a null check, so getCheckBox returns whatever was last
     * set, null included.
     */
    private CheckBoxConfiguration checkBoxConfiguration = new CheckBoxConfiguration();
    private boolean columnSort = true;
    private boolean csvExport = false;
    private ResultListView defaultListType = ResultListView.LIST_VIEW;
    private int expandDepth = 0;
    /**
     * Has a getter but no setter here, so each instance keeps the ExternalConfigurationImpl
     * created with it.
     */
    private IExternalConfiguration externalConfiguration = new ExternalConfigurationImpl();
    /**
     * Starts in DUMMY_COLUMN mode; with no setter for the holder itself, the mode changes only
     * through the holder's own setMode.
     */
    private FullSizeConfiguration fullSizeConfiguration = new FullSizeConfiguration(FullSizeConfiguration.FullSizeMode.DUMMY_COLUMN);
    /**
     * Empty by default; getGridCustomClassNames returns this set itself, so names a caller adds to
     * the returned set are stored here.
     */
    private Set<String> gridCustomClassNames = new HashSet<>();
    /**
     * An instance of the non-static inner class, so it is tied to this GridConfiguration; without
     * a setter, its flags change only through the object returned by getGroupConfiguration.
     */
    private GroupConfiguration groupConfiguration = new GroupConfiguration();
    private boolean isAlternateRowColorEnabled = true;
    private boolean isBrowserEventsEnabled = true;
    private boolean isColumnResizable = true;
    private boolean isGridColumnLineEnabled = false;
    private boolean isGridRowLineEnabled = true;
    /**
     * When true, getPossibleResultListViews ignores possibleListTypes and reports only TREE_VIEW;
     * setting it leaves defaultListType as it is.
     */
    private boolean isTreeViewOnly = false;
    private boolean modernGrid = true;
    private boolean positionChangeAllowed = true;
    /**
     * Filled by the constructor; there is no setter, so the list changes only through the
     * reference that getPossibleResultListViews returns while tree-view-only is off.
     */
    private List<ResultListView> possibleListTypes = new ArrayList<>();
    /**
     * Declared as the private nested class, but callers only ever see it as IPreviewConfiguration.
     */
    private PreviewConfiguration previewConfiguration = new PreviewConfiguration();
    private boolean readonly = false;
    private boolean mandatory = false;
    private boolean selectFirst = true;
    /**
     * No initializer, so it starts false, as showCheckboxesOnFilter does.
     */
    private boolean shortcutsVisibleOnHover;
    private boolean showColumnsWithNoValue = true;
    private boolean showFilters = true;
    private boolean showGroupView = true;
    private boolean showNumbers = false;
    private boolean showOpenLink = true;
    private boolean showTime = false;
    private boolean contextMenuVisible = true;
    private boolean optimizeViewForFulltext = false;
    private boolean informationObjectCache = true;
    private boolean keepShowingSelectedRowsOnFilter = false;
    private boolean showCheckboxesOnFilter;

    //endregion

    //region   constructor and methods of the GridConfiguration

    public GridConfiguration() {
        // Insertion order is the order callers see: list, thumbnail, tree, then adaptive cards.
        this.possibleListTypes.add(ResultListView.LIST_VIEW);
        this.possibleListTypes.add(ResultListView.THUMBNAIL_VIEW);
        this.possibleListTypes.add(ResultListView.TREE_VIEW);
        this.possibleListTypes.add(ResultListView.ADAPTIVE_CARDS_VIEW);
    }

    /**
     * Both flags must be true. With the defaults canDragAndDrop is false, so dragging stays off
     * until setCanDragAndDrop(true), and setBrowserEventsEnabled(false) turns it off again
     * whatever the drag flag holds.
     */
    public boolean canDragGrid() {
        return this.canDragAndDrop && this.isBrowserEventsEnabled();
    }

    public int getBottomSpace() {
        return bottomSpace;
    }

    public CheckBoxConfiguration getCheckBox() {
        return this.checkBoxConfiguration;
    }

    public ResultListView getCurrentResultListView() {
        return null;
    }

    public ResultListView getDefaultResultListView() {
        return defaultListType;
    }

    public int getExpandDepth() {
        return expandDepth;
    }

    public IExternalConfiguration getExternalConfiguration() {
        return this.externalConfiguration;
    }

    public FullSizeConfiguration getFullSizeConfiguration() {
        return fullSizeConfiguration;
    }

    public Set<String> getGridCustomClassNames() {
        return gridCustomClassNames;
    }

    public GroupConfiguration getGroupConfiguration() {
        return this.groupConfiguration;
    }

    public List<ResultListView> getPossibleResultListViews() {
        // A fresh one-element list is built on each call, so changes a caller makes to it are
        // lost, unlike the shared list returned when the flag is off.
        if (this.isTreeViewOnly()) {
            List<ResultListView> list = new ArrayList<>();
            list.add(ResultListView.TREE_VIEW);
            return list;
        }
        return this.possibleListTypes;
    }

    /**
     * Returns the live nested object, so its setters change this grid's preview settings directly.
     */
    public IPreviewConfiguration getPreviewConfiguration() {
        return previewConfiguration;
    }

    public boolean isContextMenuVisible() {
        return contextMenuVisible;
    }

    public boolean ifShortcutsVisibleOnHover() {
        return shortcutsVisibleOnHover;
    }

    public boolean isAlternateRowColorEnabled() {
        return isAlternateRowColorEnabled;
    }

    public boolean isBrowserEventsEnabled() {
        return isBrowserEventsEnabled;
    }

    public boolean isCellEventEnabled() {
        return cellEventEnabled;
    }

    /**
     * Returns false whenever browser events are disabled even though the stored flag is untouched.
     * Example: the defaults true and true give true; after setBrowserEventsEnabled(false) it gives
     * false, and re-enabling events restores true.
     */
    public boolean isColumnResizable() {
        return this.isColumnResizable && this.isBrowserEventsEnabled();
    }

    public boolean isColumnSort() {
        return columnSort;
    }

    public boolean isCsvExport() {
        return csvExport;
    }

    public boolean isGridColumnLineEnabled() {
        return this.isGridColumnLineEnabled;
    }

    public boolean isGridRowLineEnabled() {
        return this.isGridRowLineEnabled;
    }

    public boolean isModernGrid() {
        return modernGrid;
    }

    public boolean isPositionChangeAllowed() {
        return positionChangeAllowed;
    }

    public boolean isReadonly() {
        return readonly;
    }

    /**
     * Alias for isShowNumbers; both read the showNumbers field.
     */
    public boolean isRowNumbersVisible() {
        return this.isShowNumbers();
    }

    public boolean isSelectFirst() {
        return selectFirst;
    }

    public boolean isShowFilters() {
        return showFilters;
    }

    public boolean isShowNumbers() {
        return showNumbers;
    }

    public boolean isTreeViewOnly() {
        return isTreeViewOnly;
    }

    public void setAlternateRowColorEnabled(boolean isAlternateRowColorEnabled) {
        this.isAlternateRowColorEnabled = isAlternateRowColorEnabled;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    /**
     * Besides this flag's own getter, it also gates canDragGrid and isColumnResizable.
     */
    public void setBrowserEventsEnabled(boolean isBrowserEventsEnabled) {
        this.isBrowserEventsEnabled = isBrowserEventsEnabled;
    }

    public void setCanDragAndDrop(boolean canDragAndDrop) {
        this.canDragAndDrop = canDragAndDrop;
    }

    public void setCellEventEnabled(boolean cellEventEnabled) {
        this.cellEventEnabled = cellEventEnabled;
    }

    public void setCheckBox(CheckBoxConfiguration checkBoxConfiguration) {
        this.checkBoxConfiguration = checkBoxConfiguration;
    }

    public void setColumnResizable(boolean isColumnResizable) {
        this.isColumnResizable = isColumnResizable;
    }

    public void setColumnSort(boolean columnSort) {
        this.columnSort = columnSort;
    }

    public void setCsvExport(boolean csvExport) {
        this.csvExport = csvExport;
    }

    /**
     * Accepts any value, including null or a view not in getPossibleResultListViews; no check
     * against that list is made here.
     */
    public void setDefaultResultListView(ResultListView listViewType) {
        this.defaultListType = listViewType;
    }

    /**
     * Stored as given; 0 by default and not range-checked.
     */
    public void setExpandDepth(int expandDepth) {
        this.expandDepth = expandDepth;
    }

    public void setGridColumnLineEnabled(boolean isGridColumnLineEnabled) {
        this.isGridColumnLineEnabled = isGridColumnLineEnabled;

    }

    public void setGridRowLineEnabled(boolean isGridRowLineEnabled) {
        this.isGridRowLineEnabled = isGridRowLineEnabled;

    }

    public void setPositionChangeAllowed(boolean positionChangeAllowed) {
        this.positionChangeAllowed = positionChangeAllowed;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    /**
     * Delegates to setShowNumbers, so both setter names change the same flag.
     */
    public void setRowNumbersVisible(boolean rowNumbersVisible) {
        this.setShowNumbers(rowNumbersVisible);
    }

    public void setSelectFirst(boolean selectFirst) {
        this.selectFirst = selectFirst;
    }

    public void setShortcutsVisibleOnHover(boolean ifShortcutBarVisibleOnHover) {
        this.shortcutsVisibleOnHover = ifShortcutBarVisibleOnHover;
    }

    public void setShowColumnsWithNoValue(boolean showColumnsWithNoValue) {
        this.showColumnsWithNoValue = showColumnsWithNoValue;
    }

    public void setShowFilters(boolean showFilters) {
        this.showFilters = showFilters;
    }

    public void setShowGroupView(boolean showGroupView) {
        this.showGroupView = showGroupView;
    }

    public void setShowNumbers(boolean showNumbers) {
        this.showNumbers = showNumbers;
    }

    public void setShowOpenLink(boolean showOpenLink) {
        this.showOpenLink = showOpenLink;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Takes effect on the next getPossibleResultListViews call; possibleListTypes is left intact,
     * so clearing the flag brings back all four views.
     */
    public void setTreeViewOnly(boolean isTreeViewOnly) {
        this.isTreeViewOnly = isTreeViewOnly;
    }

    public boolean showColumnsWithNoValue() {
        return showColumnsWithNoValue;
    }

    public boolean showGroupView() {
        return showGroupView;
    }

    public boolean showOpenLink() {
        return showOpenLink;
    }

    public boolean showTime() {
        return showTime;
    }

    public void setContextMenuVisibility(boolean contextMenuVisible) {
        this.contextMenuVisible = contextMenuVisible;
    }

    public void setOptimizeViewForFulltext(boolean optimizeViewForFulltext) {
        this.optimizeViewForFulltext = optimizeViewForFulltext;
    }

    /**
     * @return <b>True</b> if {@link GridConfiguration#setOptimizeViewForFulltext(boolean)}  is enabled.<br/>
     * <b>False</b> otherwise.
     */
    public boolean isOptimizeViewForFulltext() {
        return optimizeViewForFulltext;
    }

    public void setInformationObjectCache(boolean informationObjectCache) {
        this.informationObjectCache = informationObjectCache;
    }

    public boolean isInformationObjectCache() {
         return informationObjectCache;
    }

    public void setKeepShowingSelectedRowsOnFilter(boolean keepShowingSelectedRowsOnFilter) {
        this.keepShowingSelectedRowsOnFilter = keepShowingSelectedRowsOnFilter;
    }

    /**
     * Get current state of {@link #keepShowingSelectedRowsOnFilter}
     */
    public boolean isKeepShowingSelectedRowsOnFilter() {
        return this.keepShowingSelectedRowsOnFilter;
    }

    public boolean isShowCheckboxesOnFilter() {
        return this.showCheckboxesOnFilter;
    }

    public void setShowCheckboxesOnFilter(boolean showCheckboxesOnFilter) {
        this.showCheckboxesOnFilter = showCheckboxesOnFilter;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    //endregion

    //region inner classes

    private static class PreviewConfiguration implements IPreviewConfiguration {
        /**
         * Defaults: RIGHT_POSITION, click event CLICK, mode NONE and no type.
         */
        PreviewPosition position = PreviewPosition.RIGHT_POSITION;
        PreviewClickEvent previewClickEvent = PreviewClickEvent.CLICK;
        PreviewMode previewMode = PreviewMode.NONE;
        /**
         * getType returns null until setType is called, so readers must handle a missing type.
         */
        PreviewType type = null;

        public PreviewClickEvent getClickEvent() {
            return this.previewClickEvent;
        }

        public void setClickEvent(PreviewClickEvent previewClickEvent) {
            this.previewClickEvent = previewClickEvent;
        }

        public PreviewMode getMode() {
            return this.previewMode;
        }

        public void setMode(PreviewMode mode) {
            this.previewMode = mode;
        }

        public PreviewPosition getPosition() {
            return this.position;
        }

        public void setPosition(PreviewPosition position) {
            this.position = position;
        }

        public PreviewType getType() {
            return this.type;
        }

        public void setType(PreviewType type) {
            this.type = type;
        }
    }

    /**
     * All three grouping options start allowed; the getters use Allowed names while the setters
     * follow the field names.
     */
    public class GroupConfiguration {
        private boolean adHocGrouping = true;
        private boolean showCollapseAll = true;
        private boolean showExpandAll = true;

        public boolean isAdHocGroupingAllowed() {
            return adHocGrouping;
        }

        public boolean isCollapseAllAllowed() {
            return showCollapseAll;
        }

        public boolean isExpandAllAllowed() {
            return showExpandAll;
        }

        public void setAdHocGrouping(boolean adHocGrouping) {
            this.adHocGrouping = adHocGrouping;
        }

        public void setShowCollapseAll(boolean showCollapseAll) {
            this.showCollapseAll = showCollapseAll;
        }

        public void setShowExpandAll(boolean showExpandAll) {
            this.showExpandAll = showExpandAll;
        }
    }

    /**
     * Static, so it can be created without a GridConfiguration; neither the constructor nor
     * setMode checks for null, and isResponsiveFixedColumns starts false.
     */
    public static class FullSizeConfiguration {
        private boolean isResponsiveFixedColumns;
        private FullSizeMode mode;

        public FullSizeConfiguration(FullSizeMode mode) {
            this.mode = mode;
        }

        public FullSizeMode getMode() {
            return this.mode;
        }

        public void setMode(FullSizeMode mode) {
            this.mode = mode;
        }

        public boolean isResponsiveFixedColumns() {
            return this.isResponsiveFixedColumns;
        }

        public void setResponsiveFixedColumns(boolean isResponsiveFixedColumns) {
            this.isResponsiveFixedColumns = isResponsiveFixedColumns;
        }

        public static enum FullSizeMode {
            DUMMY_COLUMN, OFF, STRETCHED
        }
    }

    //endregion
}
