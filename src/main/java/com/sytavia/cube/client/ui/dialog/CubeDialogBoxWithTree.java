/*
 * Provides an abstract dialog that shows a ClassicTree in a bordered, resizable scroll panel at
 * the top of a vertical work area and passes tree clicks to subclass hooks. Selection requests
 * made before finishDialogLayout are only recorded. finishDialogLayout unblocks them, sizes the
 * scroll panel, hides the wait overlay, and runs the recorded selection in a deferred command, at
 * once if the dialog is visible or else on the next show. A double-click acts as a click followed
 * by OK.
 */
package com.sytavia.cube.client.ui.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;

public abstract class CubeDialogBoxWithTree extends CubeDialogBox {

    protected ClassicTree tree = new ClassicTree();

    protected ScrollPanel sp = new ScrollPanel();

    protected final static int DEFAULT_TREE_HEIGHT = 310;
    /**
     * A value of -1 means no minimum, because every measured size here is at least 2.
     */
    protected int defaultMinTreeWidth = -1;
    protected int defaultMinTreeHeight = -1;

    private VerticalPanel workPanelVertical = new VerticalPanel();
    private boolean initialExecuteSelectionOnFirstShow = false;
    private boolean initialSelectFirstElement = false;

    private String initialSelectedNodeIdElement = null;
    /**
     * Starts true so that selection requests are stored until finishDialogLayout sets it to false.
     */
    private boolean liveTreeSelectionIsBlocked = true;

    @Override
    public void init() {
        super.init();

        workPanelVertical.setWidth("100%");
        workPanelVertical.setSpacing(5);

        super.getWorkPanel().add(workPanelVertical);

        if (!BrowserHelper.isIE()) {
            tree.setWidth("auto");
        }

        setSubmitDialogOnEnterPress(true);

        sp.add(tree);
        // This size is only the start: width is the minimum width, possibly -1, and height is 310.
        // refreshScrollPanelSize measures the real size later.
        sp.setPixelSize(defaultMinTreeWidth, DEFAULT_TREE_HEIGHT);
        sp.addStyleName("solidBorder");

        addWidgetOnTop(sp);

        tree.setExecuteClickOnItemSelection(true);

        tree.setTreeImageHandler(new TreeImageHandler() {
            @Override
            public Image getImage(TreeNode treeNode) {
                return getTreeImage(treeNode);
            }

        });

        tree.addTreeClickListener(new TreeClickListener() {
            @Override
            public void onItemLeftClick(BasicTreeItem item, int offsetX, int offsetY) {
                // Only items whose user object is a TreeNode reach the subclass hooks; all others
                // are ignored.
                if (item.getUserObject() instanceof TreeNode) {
                    onTreeItemLeftClick((TreeNode) item.getUserObject());
                }
            }

            @Override
            public void onItemLeftDblClick(BasicTreeItem item, int offsetX, int offsetY) {
                if (item.getUserObject() instanceof TreeNode) {
                    onTreeItemLeftDblClick((TreeNode) item.getUserObject());
                }
            }
        });

        setResizingSingleWidget(sp);
    }

    protected void finishDialogLayout() {
        liveTreeSelectionIsBlocked = false;

        refreshScrollPanelSize();
        PleaseWaitOverlay.hidePleaseWait();

        if (isVisible()) {
            executeInitalSelection();
        } else {
            initialExecuteSelectionOnFirstShow = true;
        }
    }

    /**
     * Runs in a deferred command, after the current layout pass. A stored node id takes precedence
     * over the select-first flag.
     */
    protected void executeInitalSelection() {
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
            @Override
            public void execute() {
                if (initialSelectedNodeIdElement != null) {
                    selectTreeItemByNodeId(initialSelectedNodeIdElement);
                } else if (initialSelectFirstElement) {
                    selectFirstTreeItem();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // The flag is cleared before selecting, so the pending selection runs only on the first
        // show after finishDialogLayout.
        if (initialExecuteSelectionOnFirstShow) {
            initialExecuteSelectionOnFirstShow = false;
            executeInitalSelection();
        }
    }

    /**
     * Width is the work panel's width plus 2, widened to the tree's width if the tree is wider,
     * then raised to the minimum width. For example, a panel width of 300 and a tree width of 420
     * give 420 px.
     */
    protected void refreshScrollPanelSize() {

        int width = workPanelVertical.getOffsetWidth() + 2;
        if (width != -1) {
            int treeOffsetWidth = tree.getOffsetWidth();
            if (treeOffsetWidth > width) {
                width = treeOffsetWidth;
            }
        }
        if (width < defaultMinTreeWidth) {
            width = defaultMinTreeWidth;
        }
        sp.getElement().getStyle().setWidth(width, Style.Unit.PX);
        refreshScrollPanelHeighSize();
    }

    /**
     * Height is the tree's height plus 2, capped at 310. A result of exactly 2 means the tree
     * measured 0 and also becomes 310. Either way the height is then raised to the minimum height,
     * so a 120 px tree gives 122.
     */
    protected void refreshScrollPanelHeighSize() {
        int height = tree.getOffsetHeight() + 2;

        if (height > DEFAULT_TREE_HEIGHT || height == 2) {
            height = DEFAULT_TREE_HEIGHT;
        }

        if (height < defaultMinTreeHeight) {
            height = defaultMinTreeHeight;
        }

        sp.getElement().getStyle().setHeight(height, Style.Unit.PX);
    }

    /**
     * While blocked, this only stores the id. Afterwards it selects the item and fires the click
     * hook, and it clears the stored id even when no item matches.
     */
    protected void selectTreeItemByNodeId(String nodeId) {
        if (liveTreeSelectionIsBlocked) {
            initialSelectedNodeIdElement = nodeId;
        } else {
            BasicTreeItem item = tree.searchTreeItem(nodeId);
            if (item != null) {
                tree.selectedItem(item);
                onTreeItemLeftClick(item.getTreeNode());
            }

            initialSelectedNodeIdElement = null;
        }
    }

    /**
     * Runs the click hook first, so the subclass has the node's state before onOK submits.
     */
    protected void onTreeItemLeftDblClick(TreeNode treeNode) {
        onTreeItemLeftClick(treeNode);

        onOK();
    }

    /**
     * Same blocking rule as selection by id. Only a first item that carries a TreeNode gets
     * selected.
     */
    protected void selectFirstTreeItem() {
        if (liveTreeSelectionIsBlocked) {
            initialSelectFirstElement = true;
        } else {
            if (tree.getItemCount() > 0) {
                TreeItem item = tree.getItem(0);
                if (item.getUserObject() instanceof TreeNode) {
                    tree.selectedItem(item);
                    onTreeItemLeftClick((TreeNode) item.getUserObject());
                }
            }

            initialSelectFirstElement = false;
        }
    }

    protected void addWidgetOnBottom(Widget w) {
        workPanelVertical.insert(w, workPanelVertical.getWidgetCount());
    }

    protected void addWidgetOnTop(Widget w) {
        // Inserting at index 0 puts later top widgets above the scroll panel, which init adds this
        // way.
        workPanelVertical.insert(w, 0);
    }

    @Override
    public CubeFrame.ResizeType getAllowedResizeType() {
        return CubeFrame.ResizeType.WIDTH_HEIGHT;
    }

    protected static void setBottomLayoutSpace(Widget widget) {
        widget.addStyleName("bottomDistance");
    }

    abstract protected Image getTreeImage(TreeNode treeNode);

    abstract protected void onTreeItemLeftClick(TreeNode treeNode);
}
