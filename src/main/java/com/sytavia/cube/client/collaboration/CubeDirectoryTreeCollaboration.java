/*
 * Shows the public directories as a tree under one fixed root item, and collapses the levels that
 * hold only one entry. A static registry of every constructed tree lets the static methods
 * broadcast a new directory level or a restyle to all of them. After a refresh,
 * updateVisibilitiyStyleImpl may first load up to two single-child levels asynchronously, then
 * runs updateStylingImpl. That sets the hide-level CSS classes, makes the tree visible and decides
 * whether opening a directory uses DirectoryTabAsMyProjects or the plain DirectoryTab.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoriesNode;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryBasicTree;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CubeDirectoryTreeCollaboration extends CubeDirectoryBasicTree {

    /**
     * Fixed root that all public directories hang under; it is created in init and is read by the
     * styling, lookup and refresh methods.
     */
    private BasicTreeItem publicDirectoriesItem = null;
    private CubeDirectoryTreeItem currentDraggingElement = null;
    /**
     * Set by updateStylingImpl when at least two levels were collapsed; showDirectoryDocumentData
     * reads it to pick the tab type.
     */
    private boolean renderDirectoryTabAsMyProjects = false;
    /**
     * Becomes true on the first styling pass, so the asynchronous preloading in
     * updateVisibilitiyStyleImpl happens only before the first render.
     */
    private boolean initiated = false;

    /**
     * Only resetInstances clears this registry, so each constructed tree keeps getting broadcasts
     * until that call.
     */
    private static List<CubeDirectoryTreeCollaboration> instances = new ArrayList<>();

    public CubeDirectoryTreeCollaboration(HasGuidPrefix result) {
        super(result);
        // Registered before the tree is built so the static broadcasts reach it at once.
        instances.add(this);
        addStyleName("collaboration-directory-tree");
        preInit();
        // Kept hidden until updateStylingImpl has applied the level classes, which avoids showing
        // the tree before levels are collapsed.
        setVisible(false);
    }

    public CubeDirectoryTreeItem getCurrentDraggingElement() {
        return currentDraggingElement;
    }

    public void setCurrentDraggingElement(CubeDirectoryTreeItem currentDraggingElement) {
        this.currentDraggingElement = currentDraggingElement;
    }

    @Override
    public void refreshTreeItem(BasicTreeItem parentItem, boolean loadDialog) {
        // Directory items reload through the base class; any other item, such as the public root,
        // triggers a reload of public directories on every CubeDirectoryTree instead.
        if (parentItem instanceof CubeDirectoryTreeItem) {
            super.refreshTreeItem(parentItem, loadDialog);
        } else {
            CubeDirectoryTree.executeEach((tree) -> {
                tree.loadPublicDirectories(null);
            });
        }

    }

    @Override
    public CubeDirectory getCubeDirectory(CubeDirectoryTreeItem selectedItem) {
        // Climbs until the grandparent is null, which yields the ancestor directly below a
        // top-level item. For R > A > B > C with C selected, the loop stops at item = A. A
        // top-level item with no parent is returned as itself.
        if (null != selectedItem) {
            TreeItem item = selectedItem;
            TreeItem parent = null == item.getParentItem() ? null : item.getParentItem();
            TreeItem parentParent = null == parent ? null : parent.getParentItem();
            while (null != parentParent) {
                item = parent;
                parent = parentParent;
                parentParent = parent.getParentItem();
            }
            if (item instanceof CubeDirectoryTreeItem) {
                CubeDirectoryNode mNode = ((CubeDirectoryTreeItem) item).getCubeDirectoryNode();
                // Only a CubeDirectoriesNode carries a CubeDirectory; any other node, or no
                // selection, gives null.
                if (mNode instanceof CubeDirectoriesNode) {
                    return ((CubeDirectoriesNode) mNode).getCubeDirectory();
                }
            }
        }
        return null;
    }


    @Override
    protected void init() {
        TreeNode rootNode = new TreeNode();
        rootNode.setNodeImageId(30);
        rootNode.setNodeText(Intl.getIntl().TXT_DIRECTORIES_PUBLIC());
        rootNode.setNodeId("publicRootElement");
        // Node id "publicRootElement" names this root; refreshTreeItem treats it, being no
        // CubeDirectoryTreeItem, as a request to reload all public directories.
        publicDirectoriesItem = generateTreeItem(rootNode);
        addItem(publicDirectoriesItem);

    }

    private void updateStyling() {
        instances.forEach((instance) -> {
            updateStylingImpl();
        });
    }

    private void updateStylingImpl() {
        initiated = true;
        // The count starts at -1 (no children) and goes up once per collapsed level. For example,
        // one non-empty directory whose first child is non-empty gives 2. If that directory has
        // exactly one child, and that child has a non-empty child, the count is 3. Several public
        // directories stop the count at 0.
        int openedItems = -1;
        int size = publicDirectoriesItem.getChildCount();
        if (size >= 1) {
            openedItems++;
            // An EmptyTreeItem placeholder does not count as content, so that level is not
            // collapsed.
            if (size == 1 && !(publicDirectoriesItem.getChild(0) instanceof BasicTreeItem.EmptyTreeItem)) {
                openedItems++;
                // Expands the single directory without firing events so its children render inline
                // under the hidden level.
                publicDirectoriesItem.setState(true, false);
                TreeItem levelOne = publicDirectoriesItem.getChild(0);
                if (levelOne.getChildCount() >= 1 && !(levelOne.getChild(0) instanceof BasicTreeItem.EmptyTreeItem)) {
                    openedItems++;
                    if (levelOne.getChildCount() == 1 && levelOne.getChild(0).getChildCount() >= 1 && !(levelOne.getChild(0).getChild(0) instanceof BasicTreeItem.EmptyTreeItem)) {
                        levelOne.getChild(0).setState(true, false);
                        openedItems++;
                    }
                }
            }
        }
        // Each class hides one level: at 1 the root row, at 2 the single directory, at 3 its
        // single child.
        CubeDOM.updateCSSClass(this, "hide-level1", openedItems >= 1);
        renderDirectoryTabAsMyProjects = openedItems >= 2;
        CubeDOM.updateCSSClass(this, "hide-level2", renderDirectoryTabAsMyProjects);
        CubeDOM.updateCSSClass(this, "hide-level3", openedItems >= 3);
        setVisible(true);
    }


    /**
     * Preloading happens only on the path where the root has exactly one directory with exactly
     * one child and styling has not yet run. Every other case goes straight to updateStyling. That
     * one child is loaded, then, if it is itself a single directory, its child is loaded and
     * opened. Styling waits for these callbacks, so the counts in updateStylingImpl see the loaded
     * children.
     */
    public void updateVisibilitiyStyleImpl() {
        if (publicDirectoriesItem.getChildCount() == 1) {
            TreeItem childLevel1 = publicDirectoriesItem.getChild(0);
            if (childLevel1.getChildCount() == 1) {
                if (childLevel1 instanceof CubeDirectoryTreeItem) {
                    CubeDirectoryTreeItem childLevel1Casted = (CubeDirectoryTreeItem) childLevel1;
                    if (!initiated) {
                        refreshTreeItem(childLevel1Casted, false, false, true, null, null,
                                new CubeHandler() {
                                    @Override
                                    public void execute() {
                                        if (childLevel1Casted.getChildCount() == 1) {
                                            if (childLevel1Casted.getChild(0) instanceof CubeDirectoryTreeItem) {
                                                CubeDirectoryTreeItem childLevel2Casted = (CubeDirectoryTreeItem) childLevel1Casted.getChild(0);
                                                refreshTreeItem(childLevel2Casted, false, false, true, null, null,
                                                        new CubeHandler() {
                                                            @Override
                                                            public void execute() {
                                                                childLevel2Casted.setState(true, false);
                                                                updateStyling();
                                                            }
                                                        });
                                            } else {
                                                updateStyling();
                                            }
                                        } else {
                                            updateStyling();
                                        }
                                    }
                                });
                    } else {
                        updateStyling();
                    }
                } else {
                    updateStyling();
                }
            } else {
                updateStyling();
            }
        } else {
            updateStyling();
        }
    }

    @Override
    protected void showDirectoryDocumentData(CubeDirectory cubeDirectory, CubeDirectoryTreeItem cubeDirectoryTreeItem, boolean bSelectItemOfTree,
                                             InformationTransferObject resultViewStateAndConfig, TreeNode node) {
        // With two or more collapsed levels the directory opens in the My Projects tab, which does
        // not show the hidden levels; otherwise the regular directory tab opens it.
        if (renderDirectoryTabAsMyProjects) {
            DirectoryTabAsMyProjects.show(cubeDirectory, cubeDirectoryTreeItem, resultViewStateAndConfig);
        } else {
            DirectoryTab.showDirectory(cubeDirectory, cubeDirectoryTreeItem, bSelectItemOfTree, resultViewStateAndConfig, node);
        }
    }

    /**
     * Searches only the direct children of the public root, comparing node ids. It returns null
     * when none matches; elementId must not be null.
     */
    public CubeDirectoryTreeItem fetchDirectoryRootItem(String elementId) {
        int size = publicDirectoriesItem.getChildCount();
        for (int i = 0; i < size; i++) {
            TreeItem item = publicDirectoriesItem.getChild(i);
            if (item instanceof CubeDirectoryTreeItem) {
                CubeDirectoryTreeItem directoryTreeItem = (CubeDirectoryTreeItem) item;
                if (directoryTreeItem.getCubeDirectoryNode() instanceof CubeDirectoriesNode) {
                    CubeDirectoriesNode cubeDirectoriesNode = (CubeDirectoriesNode) directoryTreeItem.getCubeDirectoryNode();
                    if (elementId.equals(cubeDirectoriesNode.getNodeId())) {
                        return directoryTreeItem;
                    }
                }
            }
        }
        return null;
    }


    @Override
    protected CubeDirectory.DirectoryType getNodeZoneImpl(TreeItem selectedItem) {
        // Every item in this tree is in the public zone, whatever is selected.
        return CubeDirectory.DirectoryType.PUBLIC;
    }

    private void refreshDirectoryLevelImpl(List<TreeNode> directoryLevel) {
        // Replaces the root's children with the given level, then recomputes the collapsing, since
        // the child counts may have changed.
        refreshNode(publicDirectoriesItem, directoryLevel, true, true);
        updateVisibilitiyStyleImpl();
    }

    // instances management
    public static void resetInstances() {
        instances.clear();
    }

    /**
     * Runs the consumer on every registered tree, in registration order.
     */
    public static void executeEach(Consumer<? super CubeDirectoryTreeCollaboration> consumer) {
        instances.forEach(consumer);
    }

    public static void refreshDirectoryLevel(List<TreeNode> directoryLevel) {
        executeEach((instance) -> {
            instance.refreshDirectoryLevelImpl(directoryLevel);
        });
    }

    public static void updateVisibilitiyStyle() {
        executeEach((instance) -> {
            instance.updateVisibilitiyStyleImpl();
        });
    }

}
