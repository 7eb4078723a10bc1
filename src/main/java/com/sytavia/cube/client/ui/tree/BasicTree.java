/*
 * Builds a GWT tree whose items wrap TreeNode user objects and keeps a map from node id to every
 * BasicTreeItem showing that node, so lookup, selection, removal and destruction work by node id
 * instead of walking the widget tree. Items are built either completely (checkbox, image, label
 * and count label) or shallowly in infinite rendering mode, and checked nodes are recorded in the
 * checkedItems list as they are built. Selection goes through modifyItemSelection, which updates
 * every item sharing a node id and keeps checkedItems in step with the visual state and the node's
 * checked flag. Renaming swaps an item's label for one shared TextBox, suspends drag and drop, and
 * must end through commitRenameItemOnDialog, which overriders of onSubmitRenameItem have to call.
 * Auto-numbering, filter display, default selections and forced-loading markers all work on the
 * same items and node ids.
 */
package com.sytavia.cube.client.ui.tree;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.htmlControls.checkbox.CheckboxContextMenu;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeTree;
import com.sytavia.cube.client.ui.ImageCheckBox;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.RenderingDataForBasicTreeItem;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.CustomTreeItemResources;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A tree widget for cube dialogs. Uses {@link TreeNode}s as user object in {@link BasicTreeItem}s.
 * <p>
 * <p>
 * Basic tree uses a Map<String, List<BasicTreeItem>>. Nodes id of the data ({@link TreeNode#getNodeId()}) will be used as key
 * in this map and the associated values will be items for this map and this tree. This is helpful for clearing and
 * removing items in this tree.
 */
public class BasicTree extends FilterableTree implements IsDestroyable {

    private static final String STYLE_RENAME_TEXT_BOX = "rename-text-box";
    /**
     * CSS class toggled on an item's panel to show selection when the item has no checkbox;
     * isCheckedAsSelected reads it back for items without a TreeNode.
     */
    static final String CUBE_TREE_ITEM_SELECTED = "cubeTreeItemSelected";
    /**
     * DOM attribute whose value is saved when a rename starts and put back when it ends.
     */
    protected static final String DRAGGABLE = "draggable";
    private String guiResourceIdPrefix;
    /**
     * readOnly and enabled decide how new checkboxes are configured in createCheckBox, and their
     * setters push the change to checkboxes that already exist.
     */
    private boolean readOnly = false;
    private boolean enabled = true;

    /**
     * Node id to all items showing that node; one node can appear in several places, so each key
     * holds a list. Filled by addItem and addItemInMap, trimmed by removeItem, removeNodeFromMap
     * and deleteNode, and emptied by clear().
     */
    private HashMap<String, List<BasicTreeItem>> map = new HashMap<String, List<BasicTreeItem>>();
    /**
     * When true, generateCompleteItem gives each item a checkbox; when false, selection is shown
     * with the CUBE_TREE_ITEM_SELECTED class instead.
     */
    private boolean isCheckBoxUsed = false;
    /**
     * When false, every modifyItemSelection call first unchecks all checked items, so only one
     * node stays selected.
     */
    private boolean isMultiValuesAllowed = false;
    /**
     * When false (see hideDisabledCheckBoxes), checkboxes of non-selectable nodes are hidden
     * instead of only disabled.
     */
    boolean showDisabledCheckBoxes = true;

    /*
     * save checked items that we avoid to iterate over all tree items (use checked items for the selected values if
     * possible!)
     */
    protected List<BasicTreeItem> checkedItems = new ArrayList<BasicTreeItem>();
    /**
     * True while a rename is in progress; it blocks a second rename and makes onBrowserEvent drop
     * all events.
     */
    boolean isCurrentRenameItem = false;
    /**
     * When false, invisible items do not advance the auto-number count of their siblings.
     */
    protected boolean numberInvisibleItems = false;

    /**
     * Rename state: the text box is created once and reused, the cached label is the one it
     * replaced, and renameItem is the item being edited.
     */
    private TextBox renameTextField = null;
    private Label renameItemCachedLabel = null;
    private BasicTreeItem renameItem = null;
    private boolean autoNumerate = false;

    /**
     * Value of the draggable attribute read when a rename starts; only the value "true" is acted
     * on, and it is reset to null when the rename ends.
     */
    private String dragableString = "false";
    /**
     * Shared resource bundle handed to the superclass constructor by every BasicTree.
     */
    static CustomTreeItemResources images = GWT.create(CustomTreeItemResources.class);

    /**
     * Items that resetToDefaultSelection reselects unless a reset handler is set.
     */
    private Set<TreeItem> defaultSelection = new HashSet<TreeItem>();
    /**
     * Optional handler that replaces selectDefaultEntries during resetToDefaultSelection.
     */
    private CubeHandler resetTreeToDefaultMethod = null;

    /**
     * Node ids whose items currently show the loader through addLoadingForced.
     */
    private Set<String> forcedLoading = new HashSet<String>();

    /**
     * Default icon lookup: asks GuiObjectHelper for the node's custom icon id, with the folder
     * image given as the second argument, and turns the result into a background image.
     */
    private TreeImageHandler treeImageHandler = new TreeImageHandler() {
        @Override
        public Image getImage(TreeNode treeNode) {
            return GuiObjectHelper.getImage16(
                    treeNode.getNodeCustomIconId(),
                    MainEntryPoint.get().getImages().folder()
            ).createImageBackground();
        }
    };
    /**
     * Created lazily by getContextMenuInstance and reused for every checkbox context menu of this
     * tree.
     */
    private CheckboxContextMenu contextMenuInstance;
    /**
     * Only stored and returned by this class.
     */
    private List<String> checkedIdsBeforeMultiselect;
    /**
     * True only while destroy() runs.
     */
    private boolean isBeingDestroyed = false;

    public BasicTree() {
        super(images);
    }

    /**
     * Returns the most recently checked item, not the focused one; getFocusedItem gives the
     * focused item.
     */
    public BasicTreeItem fetchLastSelectedItem() {
        return fetchLastSelectedItemFromCheckedList();
    }

    protected BasicTreeItem fetchLastSelectedItemFromCheckedList() {
        BasicTreeItem selectedItem;
        // Takes the last entry of checkedItems; with three checked items it returns index 2, with
        // none it returns null.
        int checkedListSize = getCheckedItems().size();
        if(checkedListSize > 0){
            selectedItem = getCheckedItems().get(checkedListSize - 1);
        } else {
            selectedItem = null;
        }
        return selectedItem;
    }

    /**
     * Calls the standard implementation and, if no events are fired, additionally marks the given
     * {@link BasicTreeItem} as selected.
     */
    @Override
    public void setSelectedItem(TreeItem item, boolean fireEvents) {
        super.setSelectedItem(item, fireEvents);
        // No handler will react when events are suppressed, so the item is marked here; the call
        // is not forced, so a read-only tree leaves the selection unchanged, and in single-value
        // mode other checked items are cleared first.
        if (!fireEvents && item instanceof BasicTreeItem) {
            // marking an item as selected is always a proper "selection"
            modifyItemSelection((BasicTreeItem) item, true);
        }
    }

    public BasicTreeItem getFocusedItem() {
        // Uses super.getSelectedItem because this class overrides getSelectedItem to return the
        // last checked item instead of the focused one.
        return super.getSelectedItem() instanceof BasicTreeItem ? (BasicTreeItem) super.getSelectedItem() : null;
    }

    /**
     * Deselects all items that are flagged as selected (internally remembered in the {@link #checkedItems}-list)
     */
    public void clearSelectedItems() {
        // Each item is unchecked visually and its node flag cleared; the list is emptied only
        // after the loop so it is not changed while being iterated.
        for (BasicTreeItem item : this.checkedItems) {
            updateBasicTreeItemSelection(item, false);
        }
        this.checkedItems.clear();
    }

    /**
     * Method to change the visual representation of the item to be selected or deselected. Is called if the item is
     * deselected out of the old checkedItems-array or if the new item in the checkedItems-array becomes selected.
     *
     * @param item     The tree item to check
     * @param newState the new state
     * @return the applied state (false if the node of the item is not selectable)
     */
    protected boolean updateBasicTreeItemSelection(BasicTreeItem item, boolean newState) {
        // The applied state is newState and-ed with the node's selectable flag, so asking to check
        // a non-selectable node yields false and the caller keeps it out of checkedItems; items
        // without a TreeNode keep newState.
        boolean value = newState;
        TreeNode node = null;
        if (item.getUserObject() instanceof TreeNode) {
            node = (TreeNode) item.getUserObject();
            value &= node.isSelectable();
        }

        // Without a checkbox the state is a CSS class on the panel; if the panel does not exist
        // yet, only the node flag below records it.
        if (item.getTreeCheckBox() == null) {
            if (item.getPanel() != null) {
				CubeDOM.updateCSSClass(item.getPanel(), CUBE_TREE_ITEM_SELECTED, value);
            }
        } else {
            item.getTreeCheckBox().setValue(value);
        }

        if (node != null) {
            // The node flag is kept in step so isCheckedAsSelected and item generation can read
            // the state without touching widgets.
            node.setCheckboxChecked(value);
        }

        return value;
    }

    /**
     * Returns if the item is represented in the GUI in the "checked" state or not.
     *
     * @param item The tree item to check
     * @return true if the item is shown as selected, otherwise false
     */
    public boolean isCheckedAsSelected(BasicTreeItem item) {
        boolean result = false;

        // The node flag takes precedence; the CSS class or checkbox value is read only when the
        // user object is not a TreeNode.
        if (item.getUserObject() instanceof TreeNode) {
            result = ((TreeNode) item.getUserObject()).isCheckboxChecked();
        } else if (item.getTreeCheckBox() == null) {
            if (item.getPanel() != null) {
                result = item.getPanel().getElement().hasClassName(CUBE_TREE_ITEM_SELECTED);
            }
        } else {
            result = item.getTreeCheckBox().getValue_2();
        }
        return result;
    }

    protected boolean modifyItemSelectionInternal(BasicTreeItem item,  boolean wasUserAction) {
        // Chooses the target state: in multi-value mode it toggles by membership in checkedItems;
        // in single-value mode a user click on the already selected item of a
        // ClassificationSchemeTree deselects it, otherwise the item is checked.
        boolean intendedCheckedValue = true;
        if (isMultiValuesAllowed()) {
            intendedCheckedValue = !getCheckedItems().contains(item);
        } else if (wasUserAction) {
            // getSelectedItem here is this class's override, so it compares with the last checked
            // item.
            if (item.equals(getSelectedItem()) && (this instanceof ClassificationSchemeTree)) {
                intendedCheckedValue = false;
            }
        }
        // With a checkbox the result ends up as the opposite of the node's checked flag: if the
        // checkbox still equals the flag it is inverted, and if it already differs its value is
        // used as is. Example: flag true, checkbox true gives false; flag true, checkbox already
        // false also gives false.
        if (null != item.getTreeCheckBox()) {
            intendedCheckedValue = item.getTreeCheckBox().getValue_2();
            if (intendedCheckedValue == ((TreeNode) item.getUserObject()).isCheckboxChecked()) {
                intendedCheckedValue = !intendedCheckedValue;
            }
        }
        return modifyItemSelection(item, intendedCheckedValue);
    }

    /**
     * Selects or deselects the item and all items with the same node id.
     *
     * @param item        The item to select or deselect
     * @param intendedCheckedValue Is the tree item new checked if return is true or unchecked if return is false
     * @return the applied state
     */
    public boolean modifyItemSelection(BasicTreeItem item, boolean intendedCheckedValue) {
        // Not forced, so a read-only tree ignores the request.
        return this.modifyItemSelection(item, intendedCheckedValue, false);
    }

    public List<BasicTreeItem> getCheckedItems() {
        // Returns the live list, so changes made by callers change the tree's selection
        // bookkeeping.
        return this.checkedItems;
    }

    public boolean isMultiValuesAllowed() {
        return isMultiValuesAllowed;
    }

    public void setMultiValuesAllowed(boolean isMultiValuesAllowed) {
        this.isMultiValuesAllowed = isMultiValuesAllowed;
    }

    public boolean isCheckBoxUsed() {
        return isCheckBoxUsed;
    }

    public void setCheckBoxUsed(boolean isCheckBoxUsed) {
        this.isCheckBoxUsed = isCheckBoxUsed;
    }

    @Override
    public void clear() {
        // The superclass removes the widgets; the map and checked list are emptied too, otherwise
        // lookups would return detached items.
        super.clear();
        this.checkedItems.clear();
        this.map.clear();
    }

    public final BasicTreeItem searchTreeItem(String nodeId) {
        // First item registered for the node id, or null when the id is unknown or its list is
        // empty.
        List<BasicTreeItem> lx = this.searchTreeItems(nodeId);
        return lx != null && !lx.isEmpty() ? lx.get(0) : null;
    }

    public final List<BasicTreeItem> searchTreeItems(String nodeId) {
        // Returns the live list from the map, or null for an unknown id.
        return this.map.get(nodeId);
    }

    public TreeNode searchTreeNode(String nodeId) {
        TreeItem item = this.searchTreeItem(nodeId);
        if (item == null) {
            return null;
        } else {
            return (TreeNode) item.getUserObject();
        }
    }

    /**
     * @param node the TreeNode to transform to a BasicTreeItem, might be null
     * @return the additional fields will be set for icon and checkbox by this method. BUT the children are not added by
     * this metod!
     */
    protected BasicTreeItem generateTreeItem(TreeNode node) {
        if (null == node) {
            return null;
        }
        // In infinite mode the item is created without widgets; the create* methods later build
        // them from RenderingDataForBasicTreeItem.
        if (TreeRenderingMode.INFINITE_TREE.equals(getRenderingMode())) {
            return generateShallowTreeItem(node);
        } else {
            return generateCompleteItem(node);
        }
    }

    private BasicTreeItem generateShallowTreeItem(TreeNode node) {
        BasicTreeItem newTreeItem = createBasicTreeItem(null, null, null, null, node.isHasDragOnEvent(), node.getPossibleDragOnElements(), node);
        // A checked node is added straight to checkedItems without modifyItemSelection, so no
        // widget is updated and other selections are not cleared here.
        if (node.isCheckboxChecked()) {
            checkedItems.add(newTreeItem);
        }
        // set entries for dragAndDrop
        newTreeItem.setDragItemId(node.getDragItemId());
        newTreeItem.setDragItemType(node.getDragItemType());
        return newTreeItem;
    }

    private BasicTreeItem generateCompleteItem(TreeNode node) {
        ImageCheckBox treeCheckBox = null;
        Image image = null;
        Label label = null;
        Label countLabel = null;
        if (isCheckBoxUsed) {
            // Passing null render data makes each create method build a fresh widget.
            treeCheckBox = createCheckBox(node, null /*No Item here*/);
        }
        image = createImage(node, null);
        label = (Label) createLabel(node, null);
        countLabel = createCountLabel(node, null);
        /*
         * Not giving the rendering item is ok for now because we do not have an old item. After one item is already
         * rendered we should check the conditions up
         */
        BasicTreeItem newTreeItem = createBasicTreeItem(
                treeCheckBox, image, label, countLabel, node.isHasDragOnEvent(), node.getPossibleDragOnElements(), node
        );

        // The item is added to checkedItems first, so the forced call below does not add it a
        // second time; in single-value mode that call also clears every previously checked item
        // before marking this one.
        if (node.isCheckboxChecked()) {
            checkedItems.add(newTreeItem);
            if (!isCheckBoxUsed) {
                // mark the item as selected if there is no other way of visually indicating a selection
                this.modifyItemSelection(newTreeItem, true, true);
            }
        }

        // set entries for dragAndDrop
        newTreeItem.setDragItemId(node.getDragItemId());
        newTreeItem.setDragItemType(node.getDragItemType());
        return newTreeItem;
    }

    public Label createCountLabel(TreeNode treeNode, RenderingDataForBasicTreeItem renderData) {
        // A count label from render data is reused untouched; only a newly created one gets the
        // bold dependent style for bold nodes.
        Label countLabel = (renderData == null ? null : renderData.getCountLabel());
        if (null == countLabel) {
            countLabel = new Label();
            if (treeNode != null && treeNode.isTextBold()) {
                countLabel.addStyleDependentName("bold");
            }
        }
        return countLabel;
    }

    public Widget createLabel(TreeNode treeNode, RenderingDataForBasicTreeItem renderData) {
        // A reused label keeps its text; the tooltip is set only when render data carries neither
        // label text nor a title, so an existing title is not replaced, while bold styling applies
        // to reused labels too.
        Widget label = (renderData == null ? null : renderData.getLabel());
        if (null == label) {
            String itemLabel = getNodeText(treeNode);
            label = new Label(itemLabel);
        }
        if (treeNode != null) {
            if (treeNode.ifShowTooltip() && (renderData == null || (renderData.getLabelText() == null && renderData.getTreeLabelTitle() == null))) {
                label.setTitle(getNodeToolTip(treeNode));
            }
            if (treeNode.isTextBold()) {
                label.addStyleDependentName("bold");
            }
        }

        return label;
    }

    public Image createImage(TreeNode treeNode, RenderingDataForBasicTreeItem renderData) {
        Image image = null;
        // isImageInit records that the handler was already asked, so a null image is kept instead
        // of asking again. Example: the handler returns null, setImageInit is called, and the next
        // call returns null without calling the handler.
        if (renderData != null && ((renderData.getImage() != null) || (renderData.isImageInit() ))) {
            image = renderData.getImage();
        } else {
            if (treeNode != null && treeImageHandler != null) {
                image = treeImageHandler.getImage(treeNode);
                if (renderData != null) {
                    renderData.setImageInit();
                }
            }
        }
        return image;
    }

    public ImageCheckBox createCheckBox(TreeNode node, RenderingDataForBasicTreeItem renderData) {
        // Returns null only when there is neither a checkbox in the render data nor a node to
        // build one from.
        ImageCheckBox treeCheckBox = renderData == null ? null : renderData.getCheckBox();
        if (null == treeCheckBox) {
            if (null == node) {
                return null;
            }
            treeCheckBox = new ImageCheckBox(false);
            treeCheckBox.setValue(node.isCheckboxChecked());
            // Non-selectable nodes get a disabled checkbox (hidden too when showDisabledCheckBoxes
            // is false); a selectable node in an enabled read-only tree gets a read-only checkbox;
            // a selectable node in a disabled tree gets a disabled one.
            if (isReadOnly() || !isEnabled() || !node.isSelectable()) {
                if (!node.isSelectable() && !this.showDisabledCheckBoxes) {
                    CubeDOM.setVisibility(treeCheckBox.getElement(), false);
                }
                if (!node.isSelectable()) {
                    treeCheckBox.setEnabled(false);
                } else if (isEnabled() && isReadOnly()) {
                    treeCheckBox.setReadOnly(true);
                } else {
                    treeCheckBox.setEnabled(isEnabled());
                }
            }
        }
        return treeCheckBox;
    }

    private BasicTreeItem createBasicTreeItem(ImageCheckBox treeCheckBox, Image image, Label label, Label countLabel, boolean hasDragOnEvent, int[] possibleDragOnElements, TreeNode node) {
        return new BasicTreeItem(this, treeCheckBox, image, label, countLabel, hasDragOnEvent, possibleDragOnElements, node);
    }

    protected String getNodeToolTip(TreeNode node) {
        // Falls back to an empty string for a null node and to the node text when the node has no
        // tooltip.
        if (node == null) {
            return "";
        } else {
            String tooltip = node.getNodeToolTip();
            if(tooltip == null) {
                return getNodeText(node);
            } else {
                return tooltip;
            }
        }
    }

    protected String getNodeText(TreeNode treeNode) {
        // Never returns null: a missing node or missing text gives an empty string.
        String itemLabel = "";
        if (treeNode != null) {
            itemLabel = treeNode.getNodeText();
            if (itemLabel == null) {
                itemLabel = "";
            }
        }
        return itemLabel;
    }

    public TreeImageHandler getTreeImageHandler() {
        return treeImageHandler;
    }

    public void setTreeImageHandler(TreeImageHandler treeImageHandler) {
        this.treeImageHandler = treeImageHandler;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Only applied while the tree is enabled, so a disabled tree's checkboxes keep their
        // disabled state; checkboxes of non-selectable nodes are skipped because they stay
        // disabled.
        if (isEnabled()) {
            Iterator<TreeItem> iterator = treeItemIterator();
            while (iterator.hasNext()) {
                BasicTreeItem tempItem = (BasicTreeItem) iterator.next();

                ImageCheckBox tempCheckBox = tempItem.getTreeCheckBox();
                if (tempCheckBox != null) {
                    if ((tempItem.getUserObject() instanceof TreeNode)
                            && ((TreeNode) tempItem.getUserObject()).isSelectable()) {
                        tempCheckBox.setReadOnly(readOnly);
                    }
                }

            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Applied to every selectable item's checkbox; when disabling, setStyleName replaces all
        // of the checkbox's style names with checkboxdisabled.
        Iterator<TreeItem> iterator = treeItemIterator();
        while (iterator.hasNext()) {
            BasicTreeItem tempItem = (BasicTreeItem) iterator.next();
            ImageCheckBox tempCheckBox = tempItem.getTreeCheckBox();
            if (tempCheckBox != null) {
                if ((tempItem.getUserObject() instanceof TreeNode)
                        && ((TreeNode) tempItem.getUserObject()).isSelectable()) {
                    tempCheckBox.setEnabled(enabled);
                    if (!enabled) {
                        tempCheckBox.setStyleName("checkboxdisabled");
                    }
                }
            }
        }
    }

    public void selectedItem(TreeItem treeItem) {
        // Focuses the item and then runs the non-user selection path, so the
        // ClassificationSchemeTree click-to-deselect rule does not apply.
        this.setSelectedItem(treeItem);
        if (treeItem instanceof BasicTreeItem) {
            this.modifyItemSelectionInternal((BasicTreeItem)treeItem,  false);
        }
    }

    public void openAndActivateNode(String nodeId) {
        // Every item for the node id is made visible, all its ancestors are expanded without
        // firing events and made visible, and then the item is selected.
        List<BasicTreeItem> items = searchTreeItems(nodeId);
        if (items != null) {
            for (BasicTreeItem item : items) {
                item.setVisible(true);
                TreeItem parentItem = item;
                while (parentItem.getParentItem() != null) {
                    parentItem = parentItem.getParentItem();
                    parentItem.setState(true, false);
                    parentItem.setVisible(true);
                }
                this.selectedItem(item);
            }
        }
    }

    @Override
    public void onBrowserEvent(Event event) {
        // All events are dropped while disabled or during a rename, so keys and clicks in the
        // rename box do not reach tree handling.
        if (isEnabled() && !this.isCurrentRenameItem) {
            if (DOM.eventGetType(event) == Event.ONCLICK) {
                Element e = DOM.eventGetTarget(event);
                String eventName = e.getTagName();
                if ("IMG".equals(eventName)) {
                    // clicks on images are ignored
                    return;
                }
            }
            super.onBrowserEvent(event);
        }
    }

    protected TextBox getRenameTextField() {
        // Created once; the blur and key handlers are attached only here, so they are not added
        // again for later renames.
        if ( null == renameTextField ) {
            renameTextField = new TextBox();
            renameTextField.addBlurHandler(new BlurHandler() {
                @Override
                public void onBlur(BlurEvent event) {
                    // submit change
                    if (!renameTextField.isReadOnly() ) {
                        String newText = renameTextField.getText();
                        submitRenameItem(renameItem, newText);
                    }
                }
            });
            renameTextField.addKeyUpHandler(new KeyUpHandler() {
                @Override
                public void onKeyUp(KeyUpEvent event) {
                    int keyCode = event.getNativeKeyCode();
                    // Escape discards the edit; Enter submits the same way a blur does.
                    if (keyCode == KeyCodes.KEY_ESCAPE) {
                        // discard change
                        commitRenameItemOnDialog(false);
                    }  else if (keyCode == KeyCodes.KEY_ENTER) {
                        // submit change
                        String newText = renameTextField.getText();
                        submitRenameItem(renameItem, newText);
                    }
                }
            });
            renameTextField.addStyleName(STYLE_RENAME_TEXT_BOX);
            GUIResourceIDHelper.setElementId(renameTextField.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RENAME_TEXTBOX());
        }
        return renameTextField;
    }

    public void startRenameItem(BasicTreeItem item) {
        // Only one rename at a time, and only for items whose label is a Label. The draggable
        // attribute is read before drag and drop is switched off so it can be restored afterwards.
        if (!this.isCurrentRenameItem && item.getTreeLabel() instanceof Label) {
            this.isCurrentRenameItem = true;
            dragableString = item.getPanel().getElement().getAttribute(DRAGGABLE);
            deactivateDragAndDrop(item);
            this.renameItem = item;
            this.renameItemCachedLabel = (Label) item.getTreeLabel();
            // The text box takes the label's place; the cached label keeps the original text for
            // comparison and for restoring it.
            item.setTreeLabel(getRenameTextField());
            getRenameTextField().setText(this.renameItemCachedLabel.getText());
            onRenameItemStateChanged(item, true);
            focusRenameTextField();
        }
    }

    protected void deactivateDragAndDrop(BasicTreeItem item) {
        // Only acts when the saved attribute was "true".
        if ("true".equals(dragableString)) {
            item.getPanel().getElement().setAttribute(DRAGGABLE, "false");
        }
    }

    protected void activateDragAndDrop(BasicTreeItem item) {
        if ("true".equals(dragableString)) {
            item.getPanel().getElement().setAttribute(DRAGGABLE, dragableString);
        }
    }

    public void focusRenameTextField() {
        // Deferred so the text box is attached before it is focused; the cursor goes to the end of
        // the text, the loader is hidden and read-only is lifted.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
            @Override
            public void execute() {
                if ( null != renameItem ) {
                    renameItem.showLoader(false);
                }
                TextBox tx = getRenameTextField();
                int length = tx.getText().length();
                tx.setCursorPos(length);
                tx.setFocus(true);
                tx.setReadOnly(false);
            }
        });
    }

    private void submitRenameItem(BasicTreeItem item, String newText) {
        // The trimmed text is compared with the original label; unchanged or blank text cancels.
        // Example: original "Docs", typed " Docs " trims to "Docs" and is discarded, while the
        // untrimmed text is what onSubmitRenameItem receives.
        String label = newText;
        if (newText != null) {
            label = newText.trim();
        }
        if (!this.renameItemCachedLabel.getText().equals(label) && !"".equals(label)) {
            // Loader and read-only state remain until the overriding method calls
            // commitRenameItemOnDialog.
            item.showLoader(true);
            this.renameTextField.setReadOnly(true);
            onSubmitRenameItem(item, newText);
        } else {
            // nothing changed, discard
            commitRenameItemOnDialog(false);
        }
    }

    /**
     * Handle the renaming of an item.
     *
     * Overriding implementations have to call {@link #commitRenameItemOnDialog(boolean)} or
     * {@link #commitRenameItemOnDialog(boolean, boolean)} at the end of their processing.
     */
    public void onSubmitRenameItem(BasicTreeItem item, String newText) {
        // default is to discard the new name
        commitRenameItemOnDialog(false);
    }

    /**
     * Ends the rename mode.
     *
     * @param updateLabel true to take over the entered text as new label
     */
    public void commitRenameItemOnDialog(boolean updateLabel) {
        // Ends the rename without sorting.
        commitRenameItemOnDialog(updateLabel, false);
    }

    /**
     * Ends the rename mode.
     *
     * @param updateLabel   true to take over the entered text as new label
     * @param rearrangeTree true to sort the tree after the label was updated
     */
    public void commitRenameItemOnDialog(boolean updateLabel, boolean rearrangeTree) {
        // if currently in text box, reset old node
        if ( this.isCurrentRenameItem ) {
            // The original label is put back, taking the text box's text (untrimmed) when
            // updateLabel is true.
            if ( null != renameItem ) {
                if ( updateLabel ) {
                    this.renameItemCachedLabel.setText(this.getRenameTextField().getText());
                }
                this.renameItem.setTreeLabel(this.renameItemCachedLabel);
                renameItem.showLoader(false);
            }
            this.renameTextField.setReadOnly(false);
            this.isCurrentRenameItem = false;
            // Drag and drop is restored using the saved value before that value is reset to null.
            activateDragAndDrop(renameItem);
            dragableString = null;
            if(updateLabel) {
                if(rearrangeTree) {
                    // Sorting re-adds every item, so the renamed item is selected again
                    // afterwards.
                    sortItems();
                    setSelectedItem(renameItem);
                }
            }
            if (renameItem != null) {
                // Listeners are told that editing ended only after the label and drag state are
                // restored.
                onRenameItemStateChanged(renameItem, false);
            }
        }
    }

    /**
     * Sorts the top level items of this tree and recursively their children.
     */
    public void sortItems() {

        int itemsCount = getItemCount();
        if (itemsCount == 0)
            return;

        // Re-adding the items (here and in sortItemChildren) drops them from the node-id map, and
        // clear() also empties checkedItems, so both are saved here and restored at the end.
        HashMap<String, List<BasicTreeItem>> savedMap = new HashMap<String, List<BasicTreeItem>>(this.map);
        List<BasicTreeItem> savedCheckedItems = new ArrayList<BasicTreeItem>(this.checkedItems);

        List<TreeItem> topLevelItems = new ArrayList<TreeItem>();
        // Children are sorted depth-first before each top-level item is collected.
        for (int i = 0; i < itemsCount; i++) {
            TreeItem item = getItem(i);
            sortItemChildren(item);
            topLevelItems.add(item);
        }

        sortTreeItemList(topLevelItems);

        // clear() empties the map and checkedItems, which is why both were copied above.
        clear();

        for (TreeItem item : topLevelItems) {
            // addItem registers each top-level item again (duplicates are skipped) and renumbers
            // when auto-numbering is on; putAll then restores the entries of nested items.
            addItem(item);
        }
        this.map.putAll(savedMap);
        this.checkedItems.addAll(savedCheckedItems);

    }

    /**
     * Sorts the given items case-insensitively by their text.
     *
     * @param items The items to sort
     */
    private static void sortTreeItemList(List<TreeItem> items) {
        Collections.sort(items, new Comparator<TreeItem>() {
            @Override
            public int compare(TreeItem item1, TreeItem item2) {
                // Case-insensitive order of the display text, e.g. "apple" sorts before "Banana".
                return item1.getText().compareToIgnoreCase(item2.getText());
            }
        });
    }

    /**
     * Sorts the item's children (and recursively of their children)
     * Does nothing if given item has no children.
     *
     * @param treeItem The item to sort its top level items (children)
     */
    private void sortItemChildren(TreeItem treeItem) {

        int topLevelCount = treeItem.getChildCount();
        if (topLevelCount == 0)
            return;

        List<TreeItem> topLevelItems = new ArrayList<TreeItem>();
        for (int i = 0; i < topLevelCount; i++) {
            TreeItem topItem = treeItem.getChild(i);
            sortItemChildren(topItem);
            topLevelItems.add(topItem);
        }

        // Children are detached, sorted and re-attached in the new order.
        treeItem.removeItems();
        sortTreeItemList(topLevelItems);

        for (TreeItem item : topLevelItems) {
            treeItem.addItem(item);
        }
    }

    public boolean isCurrentRenameItem() {
        return isCurrentRenameItem;
    }

    public boolean modifyItemSelection(BasicTreeItem item, boolean intendedCheckedValue, boolean forceSelection) {
        boolean newState = intendedCheckedValue;
        // A read-only tree returns the intended value unchanged unless the call is forced.
        if (this.isReadOnly() && !forceSelection) return newState;
        if (!this.isMultiValuesAllowed()) {
            this.clearSelectedItems();
        }
        // Every item sharing the node id is updated together; an item not yet in the map is
        // handled on its own.
        List<BasicTreeItem> lc = this.searchTreeItems(item.getNodeId());
        if (lc == null) {
            lc = new ArrayList<BasicTreeItem>();
            lc.add(item);
        }
        for (BasicTreeItem c : lc) {

            boolean isCurrentMarked = this.checkedItems.contains(c);
            // The returned state is the one applied to the last item of the list. Example: node
            // "n1" shown twice and selectable, intended true: both items are checked, both added
            // to checkedItems, true is returned.
            newState = this.updateBasicTreeItemSelection(c, intendedCheckedValue);

            // checkedItems changes only on a real transition, so an item is never added twice or
            // removed when absent.
            if (isCurrentMarked && !newState) { /* remove from preselected */
                this.checkedItems.remove(c);
            } else if (!isCurrentMarked && newState) { /* add to preselected */
                this.checkedItems.add(c);
            }
        }
        return newState;
    }

    public static void checkDropPossibility(BasicTreeItem basicTreeItem) {
        // Shows the no-drop cursor only while a drag is active, the item refuses the drop and the
        // mouse is over the item's panel.
        if (DragControler.isDragActive() && (!basicTreeItem.canDrop())) {
            if ((basicTreeItem.getPanel() != null)
                    && DragControler.isMouseCursorPositionInElement(basicTreeItem.getPanel().getElement())) {
                DragControler.showNODrop();
            }
        }
    }

    public boolean isAutoNumerate() {
        return autoNumerate;
    }

    public void setAutoNumerate(boolean autoNumerate) {
        this.autoNumerate = autoNumerate;
    }

    public void addItem(BasicTreeItem item) {
        // The parent and the item's index under it are captured before the superclass adds the
        // item.
        TreeItem parentItem = item.getParentItem();
        int index = 0;
        boolean shouldAutoNumerate = this.isAutoNumerate();
        if (shouldAutoNumerate) {
            index = getChildIndex(parentItem, item);
        }
        super.addItem(item);
        addItemInMap(item.getNodeId(), item);
        if (shouldAutoNumerate) {
            if (parentItem != null) {
                autoNumerateChildren(parentItem, index);
            }
            // Numbers the last top-level item from the number of the one before it.
            autoNumberateChildren(getItemCount() - 1);
        }
    }

    protected void removeNodeFromMap(String nodeId) {
        // Removes the whole list, including other items sharing this node id.
        map.remove(nodeId);
    }

    protected void addItemInMap(String nodeId, BasicTreeItem item) {
        List<BasicTreeItem> items;
        // An item already registered for the id is skipped, so re-adding (as in sortItems) does
        // not register it twice.
        if (map.containsKey(nodeId)) {
            items = searchTreeItems(nodeId);
            if (items.contains(item)) {
                return;
            }
        } else {
            items = new ArrayList<BasicTreeItem>();
            map.put(nodeId, items);
        }
        items.add(item);
    }

    public static int getChildIndex(TreeItem treeItem, TreeItem child) {
        if (treeItem != null) {
            // Scans from the last child; returns -1 for a null parent or when the child is not
            // found.
            for (int i = treeItem.getChildCount() - 1; i >= 0; i--) {
                if (treeItem.getChild(i).equals(child)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void removeItem(TreeItem item) {
        TreeItem parentItem = item.getParentItem();
        int index = -1;
        boolean shouldAutoNumerate = this.isAutoNumerate();
        if (shouldAutoNumerate) {
            // The index is taken before removal so the following siblings can be renumbered from
            // that position, e.g. removing the third child of "1" turns "1.4" into "1.3".
            index = getChildIndex(parentItem, item);
        }
        super.removeItem(item);
        if (item.getUserObject() != null) {
            // The map entry for the node id is removed entirely, including other items sharing
            // that id.
            map.remove(((TreeNode) item.getUserObject()).getNodeId());
        }
        if (shouldAutoNumerate && (index != -1)) {
            if (parentItem != null) {
                autoNumerateChildren(parentItem, index);
            }
        }
    }

    public void autoNumerateChildren(TreeItem root, int start) {
        if (this.isAutoNumerate()) {
            for (int i = start; i < root.getChildCount(); i++) {
                // For i = 0 the lookup is at index -1; the null check then starts the count at 0,
                // so the first child gets 1.
                BasicTreeItem previousChild = (BasicTreeItem) root.getChild(i - 1);
                int previouseIndex = 0;
                if (previousChild != null) {
                    previouseIndex = previousChild.getAutoNumberIndex();
                }
                TreeItem child = root.getChild(i);
                // An invisible child is labelled with the previous index instead of previous index
                // + 1, so it does not advance the count when numberInvisibleItems is false.
                if (!child.isVisible() && !numberInvisibleItems) {
                    this.autoNumberateChild(child, child.getParentItem(), --previouseIndex);
                } else {
                    this.autoNumberateChild(child, child.getParentItem(), previouseIndex);
                }
            }
        }
    }

    public void autoNumberateChildren(int start) {
        if (this.isAutoNumerate()) {
            for (int i = start; i < this.getItemCount(); i++) {
                BasicTreeItem previousChild = (BasicTreeItem) this.getItem(i - 1);
                int previouseIndex = 0;
                if (previousChild != null) {
                    previouseIndex = previousChild.getAutoNumberIndex();
                }
                TreeItem child = this.getItem(i);
                // Same rule as autoNumerateChildren but for top-level items, which get plain
                // numbers because the parent passed is null.
                if (!child.isVisible() && !numberInvisibleItems) {
                    this.autoNumberateChild(child, null, previouseIndex - 1);
                } else {
                    this.autoNumberateChild(child, null, previouseIndex);
                }
            }
        }
    }

    private void autoNumberateChild(TreeItem item, TreeItem parentItem, int previousIndex) {
        if (item instanceof BasicTreeItem) {
            BasicTreeItem basicTreeItem = (BasicTreeItem) item;
            // A numbered parent gives a dotted label, e.g. parent "2" and previous index 2 gives
            // "2.3"; otherwise the label is just "3". Children are then renumbered from their
            // first entry.
            if ((parentItem instanceof BasicTreeItem) && ((BasicTreeItem) parentItem).getAutoNumber() != null) {
                basicTreeItem.setAutoNumberLabelText(((BasicTreeItem) parentItem).getAutoNumber() + "." + (previousIndex + 1));
            } else {
                basicTreeItem.setAutoNumberLabelText(String.valueOf(previousIndex + 1));
            }
            if (basicTreeItem.getChildCount() > 0) {
                this.autoNumerateChildren(basicTreeItem, 0);
            }
        }
    }

    public String getGuiResourceIdPrefix() {
        return guiResourceIdPrefix;
    }

    public void setGuiResourceIdPrefix(String guiResourceIdPrefix) {
        this.guiResourceIdPrefix = guiResourceIdPrefix;
    }

    public boolean isNumberInvisibleItems() {
        return this.numberInvisibleItems;
    }

    public void setNumberInvisibleItems(boolean numberDirtyItems) {
        this.numberInvisibleItems = numberDirtyItems;
    }

    @Override
    public TreeItem getSelectedItem() {
        // Returns the last checked item, not the focused item; use getFocusedItem for focus.
        return fetchLastSelectedItem();
    }

    public void hideDisabledCheckBoxes() {
        // Only affects checkboxes created after this call.
        this.showDisabledCheckBoxes = false;
    }

    /**
     * @param item     the edited item
     * @param isRename true if edit mode starts, false when edit mode is completed (submitted, canceled, etc)
     */
    protected void onRenameItemStateChanged(TreeItem item, boolean isRename) {
    }

    /**
     * Shows or hides and expands or collapses the item according to the filter and highlights the filter text in
     * matching {@link BasicTreeItem}s.
     */
    @Override
    protected void setItemFilterState(TreeItem treeItem, String filterText, boolean itemMatchesFilter, boolean matchingChildren) {

        // An item that neither matches nor has matching children stays visible only if its parent's
        // subtree matches, and it stays collapsed. Infinite trees never change visibility here.
        if (!itemMatchesFilter && !matchingChildren) {
            if ((treeItem.getParentItem() != null)
                    && subtreeMatchesFilter(treeItem.getParentItem(),filterText)) {
                if (!isInfiniteTree()) {
                    treeItem.setVisible(true);
                }
                treeItem.setState(false);
            } else {
                if (!isInfiniteTree()) {
                    treeItem.setVisible(false);
                }
                treeItem.setState(false);
            }
        } else {
            if (!isInfiniteTree()) {
                treeItem.setVisible(true);
            }
            // A matching item is shown and expanded only when it has matching children.
            treeItem.setState(matchingChildren);
        }
        if (treeItem instanceof BasicTreeItem) {
            // Items that match get the filter text highlighted; all others lose any earlier
            // highlight.
            if (!itemMatchesFilter((BasicTreeItem) treeItem, filterText)) {
                ((BasicTreeItem) treeItem).clearHighLight();
            }else {
                ((BasicTreeItem) treeItem).highlight(filterText);
            }
        }
    }

    public boolean setItemAsDefault(TreeItem item){
        // Returns false when the item was already a default.
        return this.defaultSelection.add(item);
    }

    public void setSelectedItemsAsDefault() {
        // Adds the current checked items to the defaults without removing earlier ones.
        List<BasicTreeItem> checkedItems = getCheckedItems();
        for (TreeItem item : checkedItems) {
            setItemAsDefault(item);
        }
    }

    public boolean removeItemAsDefault(TreeItem item){
        return this.defaultSelection.remove(item);
    }

    public void clearDefaultSelectionSetting(){
        this.defaultSelection.clear();
    }

    public void resetToDefaultSelection(){
        // Selection and filter are cleared first, then either the custom handler or the stored
        // defaults restore the selection.
        clearSelectedItems();
        clearTreeFilter();
        if(resetTreeToDefaultMethod == null){
            selectDefaultEntries();
        } else {
            resetTreeToDefaultMethod.execute();
        }
    }

    protected void selectDefaultEntries() {
        // Each default is selected without forcing and its parent subtree opened; in single-value
        // mode each call clears the previous one, so only the last default stays checked.
        for (TreeItem item : this.defaultSelection) {
            if (item instanceof BasicTreeItem) {
                this.modifyItemSelection((BasicTreeItem) item, true);
                openParentSubtree(item);
            }
        }
    }

    protected CheckboxContextMenu getContextMenuInstance() {
        if(contextMenuInstance == null){
            contextMenuInstance = new CheckboxContextMenu(this);
        }
        return contextMenuInstance;
    }

    public void showCheckboxContextMenu(BasicTreeItem basicTreeItem, int mouseEventX, int mouseEventY) {
        CheckboxContextMenu contextMenu = getContextMenuInstance();
        contextMenu.setPosition(mouseEventX, mouseEventY);
        contextMenu.setTreeItem(basicTreeItem);
        contextMenu.show();
    }

    public List<String> getCheckedNodeIds() {
        // Collects distinct node ids in checked order; an id shown by several checked items
        // appears once and items without a TreeNode are skipped.
        List<String> nodeIds = new ArrayList<String>();
        List<BasicTreeItem> selectedItems = getCheckedItems();
        for (BasicTreeItem basicTreeItem : selectedItems) {
            Object userObject = basicTreeItem.getUserObject();
            if (userObject instanceof TreeNode) {
                String currentNodeId = ((TreeNode) userObject).getNodeId();
                if(!nodeIds.contains(currentNodeId)) {
                    nodeIds.add(currentNodeId);
                }
            }
        }
        return nodeIds;
    }

    @Override
    public void destroy() {
        this.isBeingDestroyed = true;
        // Items are gathered into a set so each is removed and destroyed once; the flag stays
        // raised during this so items can ask isBeingDestroyed.
        Set<BasicTreeItem> allItems = new HashSet<BasicTreeItem>();
        for (Map.Entry<String, List<BasicTreeItem>> entry : map.entrySet()) {
            allItems.addAll(entry
                    .getValue());
        }
        for (BasicTreeItem item : allItems) {
            item.remove();
            item.destroy();
        }
        // The map and checked list go to MemoryCleaner, and rename and image references are
        // dropped.
        MemoryCleaner.clearReferences(this.map, this.checkedItems);
        renameTextField = null;
        renameItemCachedLabel = null;
        renameItem = null;
        treeImageHandler = null;
        this.isBeingDestroyed = false;
    }

    public void setCheckedIdsBeforeMultiselect(List<String> checkedIdsBeforeMultiselect) {
        this.checkedIdsBeforeMultiselect = checkedIdsBeforeMultiselect;
    }

    public List<String> getCheckedIdsBeforeMultiselect() {
        return checkedIdsBeforeMultiselect;
    }

    public boolean isBeingDestroyed() {
        return isBeingDestroyed;
    }

    public CubeHandler getResetTreeToDefaultHandler() {
        return resetTreeToDefaultMethod;
    }

    public void setResetTreeToDefaultMethod(CubeHandler resetTreeToDefaultMethod) {
        this.resetTreeToDefaultMethod = resetTreeToDefaultMethod;
    }

    public boolean isLoadingForced(BasicTreeItem item) {
        // Keyed by node id, so every item sharing an id shares the forced-loading state.
        return this.forcedLoading.contains(item.getNodeId());
    }

    public void addLoadingForced(BasicTreeItem item) {
        this.forcedLoading.add(item.getNodeId());
        item.showLoader(true);
    }

    public void clearLoadingForced() {
        for (String nodeId : this.forcedLoading) {
            // The loader is hidden only on the first item registered for each id before the set is
            // emptied.
            BasicTreeItem item = searchTreeItem(nodeId);
            if (item != null) {
                item.showLoader(false);
            }
        }
        this.forcedLoading.clear();
    }

    public void deleteNode(String nodeId) {
        BasicTreeItem item = fetchLastSelectedItem();
        // If the last checked item shows this node, all selections are cleared before its items
        // are removed.
        if (item != null && nodeId.equals(item.getNodeId())) {
            clearSelectedItems();
        }
        List<BasicTreeItem> items = searchTreeItems(nodeId);
        if (items != null) {
            for (BasicTreeItem basicTreeItem : items) {
                basicTreeItem.remove();
            }
            // The removed items are dropped from checkedItems and the node id from the map so no
            // stale reference remains.
            checkedItems.removeAll(items);
        }
        map.remove(nodeId);
    }

}
