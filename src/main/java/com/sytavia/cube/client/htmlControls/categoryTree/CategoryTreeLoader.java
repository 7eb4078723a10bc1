/*
 * Fetches a category tree from the DMS service, builds a checkbox ClassicTree inside a given
 * scroll panel, and reads checked values back out of it. loadCategoryTree puts a loading widget in
 * the panel and requests the view for the control's html id and value; LoadTreeCallback then
 * replaces that widget with a freshly built tree, wires the click listener, marks checked items as
 * defaults, runs the renderer's post-load action and notifies the dialog. The tree and isLoading
 * fields are shared state: the tree is replaced on each successful non-null load and read by the
 * checked-value getters. Display texts needed before a tree exists are fetched from the service.
 */
package com.sytavia.cube.client.htmlControls.categoryTree;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.htmlControls.CategoryTreeListener;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.ITreePostLoadAction;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.LoadingContentPanel;
import com.sytavia.cubeHelper.client.ui.dialog.InlineMessageDisplay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CategoryTreeLoader {

    /**
     * Set true when a request starts and false as soon as its callback runs, whether it succeeded
     * or failed.
     */
    private boolean isLoading = true;

    private ClassicTree tree;

    /**
     * Stored here so each newly built tree receives it; it stays null if no handler was set before
     * a load.
     */
    private CubeHandler resetTreeToDefaultMethod;

    public void loadCategoryTree(
        ITreePostLoadAction postLoadAction,
        CategoryTree categoryTree,
        String tabSessionName,
        ScrollPanel sp,
        String value,
        CategoryTreeDialog categoryTreeDialog) {
        isLoading = true;
        // The panel's visibility follows the control's.
        sp.setVisible(categoryTree.isVisible());
        Widget loadingWidget = LoadingContentPanel.getLoadingPanelWidthSmallIcon();
        // The loading widget is replaced by the tree widget on success, or removed on failure or a
        // null result.
        sp.setWidget(loadingWidget);
        AsyncCallback<CategoryTreeNode> callback = new LoadTreeCallback(
            categoryTree,
            postLoadAction,
            categoryTreeDialog,
            loadingWidget,
            sp);
        // The sub-session name is derived from the tab session through the client cache, and both
        // names are sent.
        String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
        Settings.getDMSService().getCategoryTreeView(
            categoryTree.getHtmlId(),
            value,
            subSessionName,
            tabSessionName,
            callback);
    }

    /**
     * Same naming rules as loadCategoryTree; the service result goes straight to the caller's
     * callback.
     */
    public void fetchDisplayValues(CategoryTree categoryTree, String tabSessionName, String value, AsyncCallback<String> callback) {
        String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
        Settings.getDMSService().getCategoryTreeDisplayValues(categoryTree.getHtmlId(), value, subSessionName, tabSessionName, callback);
    }

    public String getCheckedValues(CategoryTree categoryTree) {
        // Joins using this loader's current tree, not a tree passed in.
        return StringHelper.join(getCheckedValuesAsList(categoryTree, tree));
    }

    public List<String> getCheckedValuesAsList(CategoryTree categoryTree, ClassicTree tree) {
        List<String> value = new ArrayList<String>();
        // LinkedHashSet drops duplicates and keeps first-checked order; checked values "x", "y",
        // "x" give [x, y].
        Set<String> uniqueValueSet = new LinkedHashSet<>();
        // A null tree, or no checked items, gives an empty list.
        if (tree != null) {
            for (BasicTreeItem item : (Iterable<BasicTreeItem>) tree.getCheckedItems()) {
                // Checked items whose user object is not a CategoryTreeNode are skipped.
                if (item.getUserObject() instanceof CategoryTreeNode) {
                    CategoryTreeNode node = (CategoryTreeNode) item.getUserObject();
                    // With usePath the node path is stored, otherwise the field chosen by the
                    // control's data field code.
                    String str = categoryTree.isUsePath()
                            ? node.getPath()
                            : getDataFieldValue(categoryTree, node);
                    uniqueValueSet.add(str);
                }
            }
        }
        value.addAll(uniqueValueSet);
        return value;
    }

    public String getCheckedDisplayValues(CategoryTree categoryTree) {
        return StringHelper.join(getCheckedDisplayValuesAsList(categoryTree, tree));
    }

    public List<String> getCheckedDisplayValuesAsList(CategoryTree categoryTree, ClassicTree tree) {
        List<String> value = new ArrayList<String>();
        // Deduplicated on its own, so when two nodes share a display text but have distinct values
        // this list is shorter than the value list, and positions no longer line up.
        Set<String> uniqueValueSet = new LinkedHashSet<>();
        if (tree != null) {
            for (BasicTreeItem item : (Iterable<BasicTreeItem>) tree.getCheckedItems()) {
                if (item.getUserObject() instanceof CategoryTreeNode) {
                    uniqueValueSet.add(getDisplayFieldValue(categoryTree, (CategoryTreeNode) item.getUserObject()));
                }
            }
        }
        value.addAll(uniqueValueSet);
        return value;
    }

    private String getDataFieldValue(CategoryTree categoryTree, CategoryTreeNode node) {
        return getField(node, categoryTree.getDataField());
    }

    private String getDisplayFieldValue(CategoryTree categoryTree, CategoryTreeNode node) {
        return getField(node, categoryTree.getDisplayField());
    }

    // 1 = node id, 0 = name, 2 = short name
    public static String getField(CategoryTreeNode node, int field) {
        // Any field code other than 0, 1 or 2 yields an empty string.
        String fieldValue = "";
        if (field == 1) {
            fieldValue = node.getNodeId();
        } else if (field == 0) {
            fieldValue = node.getName();
        } else if (field == 2) {
            fieldValue = node.getShortName();
        }
        return fieldValue;
    }

    public ClassicTree getTree() {
        return tree;
    }

    public void setResetTreeToDefaultMethod(CubeHandler resetTreeToDefaultMethod) {
        this.resetTreeToDefaultMethod = resetTreeToDefaultMethod;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Built per loadCategoryTree call; it holds that call's control, panel, loading widget and
     * dialog, and writes the outer tree and isLoading fields.
     */
    private final class LoadTreeCallback implements AsyncCallback<CategoryTreeNode> {

        private final CategoryTreeDialog dialog;

        private final CategoryTree categoryTree;

        private final Widget loadingWidget;

        private ITreePostLoadAction postLoadAction;

        private final ScrollPanel sp;

        private LoadTreeCallback(
            CategoryTree categoryTree,
            ITreePostLoadAction postLoadAction,
            CategoryTreeDialog dialog,
            Widget loadingWidget,
            ScrollPanel sp) {
            this.postLoadAction = postLoadAction;
            this.categoryTree = categoryTree;
            this.dialog = dialog;
            this.loadingWidget = loadingWidget;
            this.sp = sp;
        }

        @Override
        public void onFailure(Throwable caught) { //load category tree failure...
            // The loading widget is removed first. With a dialog, the dialog is hidden and the
            // exception shown; without one, a database-error message is shown inline in the panel
            // instead of an exception popup, and any other error is shown via showException.
            isLoading = false;
            disableLoader();
            if (dialog != null) {
                dialog.hide();
            } else {
                if (Intl.getIntl().ERR_DATABASE_ERROR().equals(caught.getMessage())) {
                    Widget messagePanel = InlineMessageDisplay.createMessagePanel(caught.getMessage());
                    sp.setWidget(messagePanel);
                    return;
                }
            }
            MainEntryPoint.showException(caught);
        }

        @Override
        public void onSuccess(CategoryTreeNode result) {  //load category tree success....
            // For a null result only the loading widget is removed, and the previous tree stays in
            // the field; the post-load action and onTreeLoaded run in both cases.
            isLoading = false;
            if (result != null) {
                updateTree(result, categoryTree);
            } else {
                disableLoader();
            }
            postLoadAction.executePostLoadAction();
            if (dialog != null) {
                dialog.onTreeLoaded();
            }
        }

        private void updateTree(CategoryTreeNode result, CategoryTree categoryTree) {//render Classic tree
            // A new tree replaces the field on every successful load, so later reads of checked
            // values see the latest tree.
            tree = new CategoryDeferredrenderingTree();
            tree.setCheckBoxUsed(true);
            tree.setMultiValuesAllowed(categoryTree.isMultivalue());
            tree.setReadOnly(categoryTree.isReadOnly());
            tree.setDoubleClickOnParentEnabled(true);
            // With ignoreNode the root and its first child are skipped and that child's children
            // become the top level; the root must have at least one child.
            if (result.isIgnoreNode()) {
                tree.setTreeNodeList(result.getChildNodes().get(0).getChildNodes());
            } else {
                tree.setRootNode(result);
            }
            tree.addTreeClickListener(createTreeListener());
            tree.setReadOnly(categoryTree.isReadOnly());
            tree.setEnabled(categoryTree.isEnabled());
            tree.setOpenAllNodes(categoryTree.isExpandAllNodes());
            tree.setTreeImageHandler(new CategoryTreeImageHandler());
            // init() runs after all configuration; setWidget then replaces the loading widget with
            // the tree.
            tree.init();
            sp.setWidget(tree.getTreeWidget());
            sp.addStyleName("max-height-100");
            // Every item that is checked after init is registered as a default through
            // setItemAsDefault.
            setSelectedItemsAsDefault();
            tree.setResetTreeToDefaultMethod(resetTreeToDefaultMethod);
            tree.addStyleName("category-tree");
        }

        public void setSelectedItemsAsDefault() {
            for (TreeItem selIt : tree.getCheckedItems()) {
                tree.setItemAsDefault(selIt);
            }
        }

        private CategoryTreeListener createTreeListener() {
            // One new listener per tree; the previous main listener, if any, is pointed at the new
            // tree before being replaced as main listener.
            CategoryTreeListener categoryListener = new CategoryTreeListener((ControlRenderer) postLoadAction, tree, CategoryTreeLoader.this);
            CategoryTreeListener mainListener = ((CategoryTreeListener) postLoadAction.getMainListener());
            if (mainListener != null) {
                mainListener.setTree(tree);
            }
            postLoadAction.setMainListener(categoryListener);
            return categoryListener;
        }

        private void disableLoader() {
            // Only the loading widget is removed; any other panel content is left in place.
            sp.remove(loadingWidget);
        }
    }

    /**
     * Tree that always renders in infinite tree mode.
     */
    protected class CategoryDeferredrenderingTree extends ClassicTree {

        public CategoryDeferredrenderingTree() {
            super();
            // Checkboxes of disabled items are hidden for every tree of this type.
            this.hideDisabledCheckBoxes();
        }

        @Override
        public TreeRenderingMode getRenderingMode() {
            return TreeRenderingMode.INFINITE_TREE;
        }

        @Override
        public boolean isInitializeInfiniteTreeOnLoad() {
            return false;
        }
    }
}
