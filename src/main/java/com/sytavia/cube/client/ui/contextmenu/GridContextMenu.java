package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.table.GridMode;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class GridContextMenu extends ContextMenu {

    public static enum GroupManipulationOption implements IsCubeSerializable {
        /**
         * The constant is spelled GROUYBY; it may be serialised, so renaming it changes the values
         * exchanged.
         */
        GROUYBY, REMOVE, NONE;
    }

    protected final Images images = MainEntryPoint.get().getImages();
    protected SmartGrid table;

    public GridContextMenu(SmartGrid table) {
        this.table = table;
    }


    /**
     * Initializes the grouping section of the context menu of the given {@link GroupManipulationOption}.
     * 
     * @param groupManipulationOption the grouping option to be offered
     * @param columnId the id of the column triggering the context menu
     */
    protected void initGroupSection(GroupManipulationOption groupManipulationOption, String columnId) {
        // Reads the {@link LayoutObject}
        final LayoutObject layoutObject = table.getCubeSmartGridState().getLayoutObject();

        // Runs only when layout allows grouping and the grid is in GROUP or TREE mode
        final GridMode gridMode = getActiveGridMode();
        // Both the layout permission and the mode are needed; in any other mode no grouping
        // section is built at all.
        if (layoutObject.canGrouping() && (GridMode.GROUP.equals(gridMode) || GridMode.TREE.equals(gridMode))) {
            // init new GroupSection
            ContextMenuSection groupSection = new ContextMenuSection(this);

            // If the column cannot be grouped by, no option to add such section will be displayed
            if (GridMode.GROUP.equals(gridMode) && !GroupManipulationOption.NONE.equals(groupManipulationOption)) {

                // True if only groupby option should be shown. Otherwise the menu will pop with the remove option.
                boolean isGroupBy = GroupManipulationOption.GROUYBY.equals(groupManipulationOption);
                groupSection.addElement(createGroupingElement(isGroupBy, columnId));
            }
            // Checks layout permissions and displays the expand/collapse option in case TREE mode is activated or
            // hierarchy is defined
            if (GridMode.TREE.equals(gridMode) || isGroupColumnActive()) {
                // Expand and collapse are each gated on their own permission, so the section can
                // end up with no elements; it then hides itself on load.
                if (layoutObject.isExpandAllAllowed()) {
                    groupSection.addElement(createExpandAllElement());
                }
                if (layoutObject.isCollapseAllAllowed()) {
                    groupSection.addElement(createCollapseAllElement());
                }
            }
            // Always added when the outer check passes, even when it is empty.
            addElement(groupSection);
        }
    }

    protected void initSortingOption(Column.Sorting isSorted, boolean isGrouped) {

        if (table.getCubeSmartGridState().getLayoutObject().isColumnSort()) {

            ContextMenuSection sortingSection = new ContextMenuSection(this);

            // Offers each direction that is not already active. Unsorted shows both directions;
            // ASC shows only DESC, and DESC shows only ASC.
            if (Column.Sorting.NONE.equals(isSorted) || Column.Sorting.DESC.equals(isSorted)) {
                // init Sorting from A-Z
                sortingSection.addElement(createSortingASCElement());
            }

            if (Column.Sorting.NONE.equals(isSorted) || Column.Sorting.ASC.equals(isSorted)) {
                // init Sorting from Z-A
                sortingSection.addElement(createSortingDESCElement());
            }

            // A grouped column keeps its sort, so no remove option is offered for it.
            if (!isGrouped && (Column.Sorting.ASC.equals(isSorted) || Column.Sorting.DESC.equals(isSorted))) {
                // init removesorting function
                sortingSection.addElement(createSortingRemoveElement());
            }

            addElement(sortingSection);
        }
    }

    protected ContextMenuElementWithCheckedState createSortingASCElement() {
        return new ContextMenuElementWithCheckedState(Intl.getIntl().TXT_SORTING_ASC(), this,
                "contextMenuSortASC", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_SORT_ASC()) {
            @Override
            public void onClick(NativeEvent e) {
                sortAction(Column.Sorting.ASC);
            }
        };
    }

    protected ContextMenuElementWithCheckedState createSortingDESCElement() {
        return new ContextMenuElementWithCheckedState(Intl.getIntl().TXT_SORTING_DESC(), this,
                "contextMenuSortDESC", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_SORT_DESC()) {

            @Override
            public void onClick(NativeEvent e) {
                sortAction(Column.Sorting.DESC);
            }
        };
    }

    protected ContextMenuElement createSortingRemoveElement() {
        return new ContextMenuElementWithCheckedState(Intl.getIntl().TXT_SORTING_REMOVE(), this,
                "contextMenuSortRemove", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_SORT_REMOVE()) {

            @Override
            public void onClick(NativeEvent e) {
                sortAction(Column.Sorting.NONE);
            }
        };
    }

    /**
     * Sort according to the given sorting
     * 
     * @param sorting the {@link Column.Sorting} to be handled
     */
    protected abstract void sortAction(Column.Sorting sorting);

    /**
     * Returns either the add grouping or the remove grouping {@link ContextMenuElement}
     *
     * @param isGroupBy adds a grouping if the parameter is true, otherwise removes it
     * @param columnId the id of the column to be grouped
     * @return {@link ContextMenuElement}
     */
    private ContextMenuElement createGroupingElement(boolean isGroupBy, final String columnId) {
        String text;
        String icon;
        String cubeUsabilityId;

        if (isGroupBy) {
            text = Intl.getIntl().TXT_GROUP_COLUMN();
            icon = "contextMenuAddGroup";
            cubeUsabilityId = GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_ADD_GROUPING();
        } else {
            text = Intl.getIntl().TXT_GROUP_COLUMN_REMOVE();
            icon = "contextMenuRemoveGroup";
            cubeUsabilityId = GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_REMOVE_GROUPING();
        }

        return new ContextMenuElement(images.empty16(), text, this, icon, cubeUsabilityId) {

            @Override
            public void onClick(NativeEvent e) {
                groupAction(isGroupBy, columnId);
            }
        };
    }

    /**
     * Returns Expand all {@link ContextMenuElement}
     *
     * @return {@link ContextMenuElement}
     */
    protected ContextMenuElement createExpandAllElement() {
        /** image creation **/
        final Image expandAll = MainEntryPoint.get().getImages().expandAll().createImage();
        expandAll.addStyleName("resultExpandAll");

        return new ContextMenuElement(expandAll, Intl.getIntl().TXT_EXPAND_ALL(), this,
                "contextMenuExpandAll", GUIResourceIDHelper.getGUIResourceIDs().EXPAND_ALL()) {
            @Override
            public void onClick(NativeEvent e) {
                collapseExpandAction(true);
            }
        };
    }

    /**
     * Returns Collapse all {@link ContextMenuElement}
     *
     * @return {@link ContextMenuElement}
     */
    protected ContextMenuElement createCollapseAllElement() {
        final Image collapsAll = MainEntryPoint.get().getImages().collapseAll().createImage();
        collapsAll.addStyleName("resultCollapsAll");

        return new ContextMenuElement(collapsAll, Intl.getIntl().TXT_COLLAPSE_ALL(), this,
                "contextMenuCollapseAll", GUIResourceIDHelper.getGUIResourceIDs().COLLAPSE_ALL()) {

            @Override
            public void onClick(NativeEvent e) {
                collapseExpandAction(false);
            }
        };
    }

    /**
     * handles expand all & collapse all actions
     * 
     * @param isExpand true if expand all, false to collapse all
     */
    protected void collapseExpandAction(boolean isExpand) {
        if (isExpand) {
            table.expandAll();
        } else {
            table.collapseAll();
        }
    }

    /**
     * handles the select/deselect of a group action
     * 
     * @param addGrouping true if a grouping is to be added, false otherwise
     * @param columnId the id of the column triggering the action
     */
    protected void groupAction(boolean addGrouping, String columnId) {
        // The wait indicator is shown before the grouping request; closing it is left to the grid.
        MainEntryPoint.showPleaseWait(0);
        if (addGrouping) {
            table.addAdHocGrouping(columnId);
        } else {
            table.removeAdHocGrouping(columnId);
        }
    }

    /**
     * determines the active mode of the grid
     * 
     * @return the active {@link GridMode}, {@link GridMode#GROUP} if no mode is given
     */
    protected GridMode getActiveGridMode() {

        // GROUP is the default when the hidden field is null or empty.
        GridMode activeMode = GridMode.GROUP;
        // as default normal grouping option is taken in case mode is not given
        String mode = table.getValueOfHiddenField("modeselection");
        if (mode != null && !mode.isEmpty()) {
            // valueOf() throws IllegalArgumentException for any text that is not an exact GridMode
            // constant name.
            activeMode = GridMode.valueOf(mode);
        }
        return activeMode;
    }

    /**
     * Checks if a least one column is grouped.
     * 
     * @return true if a column is grouped, otherwise false
     */
    protected boolean isGroupColumnActive() {
        boolean isGroupActive = false;

        // cancel to look for more grouped columns when already one is found
        for (ColumnObject col : table.getCubeSmartGridState().getLayoutObject().getColumnsMap().values()) {
            // A hierarchy of 1 or more means the column is grouped; 0 or less means it is not.
            if (col.getHeirarchy() >= 1) {
                isGroupActive = true;
                break;
            }
        }

        return isGroupActive;
    }

    /**
     * Checks if adjusting the user picture is enabled and if the layout contains the user picture column.
     * 
     * @return true if 'adjust user icon' should be available
     */
    protected boolean isUserIconOptionAvailable() {

        boolean isAdjustUserIconAvailable = false;
        LayoutObject layout = table.getCubeSmartGridState().getLayoutObject();


        // Checks adjusting the user picture is enabled
        if (layout.isAdjustUserPictureEnabled()) {

            // Checks in layout that the specific usageId is configured
            for (ColumnObject column : layout.getColumnsMap().values()) {
                // Matched by column id, not by usage id.
                if ("userpic".equals(column.getId())) {
                    isAdjustUserIconAvailable = true;
                    break;
                }
            }
        }

        return isAdjustUserIconAvailable;
    }

}
