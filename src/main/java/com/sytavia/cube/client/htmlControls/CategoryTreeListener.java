/*
 * Handles clicks and checkbox changes on a category tree for one control renderer. Right clicks
 * open the tree's checkbox context menu, and left clicks are passed on only to trees that
 * implement TreeWithClickListener. For select, deselect, select-all and deselect-all, the renderer
 * may report that change scripting fires. In that case the tree change is first undone, a
 * scripting action is sent through ControlValueChangedHandler, and the change is re-applied after
 * the reply unless the script's view asks to stop further action. If the reply can change the mask
 * or marks the scripted control for refresh, re-applying is parked on the renderer as a post-load
 * action; otherwise it runs at once. Without scripting, the change is applied directly.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.htmlControls.categoryTree.CategoryTreeLoader;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.actions.TreeScriptingAction;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.TreeWithClickListener;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

import java.util.List;

public class CategoryTreeListener implements TreeClickListener {

    /**
     * When scripting fires, this renderer must implement ITreePostLoadAction, because each success
     * callback casts it.
     */
    private final ControlRenderer controlRenderer;
    /**
     * Replaceable through setTree; every handler reads the current value of this field, not the
     * tree from construction.
     */
    private BasicTree tree;
    private CategoryTreeLoader loader;

    public CategoryTreeListener(ControlRenderer renderer, BasicTree tree, CategoryTreeLoader loader) {
        this.controlRenderer = renderer;
        this.tree = tree;
        this.loader = loader;
    }

    public void setTree(BasicTree tree) {
        this.tree = tree;
    }

    @Override
    public void onItemRightClick(BasicTreeItem item, int x, int y) {
        tree.showCheckboxContextMenu(item, x, y);
    }

    @Override
    public void onItemLeftClick(BasicTreeItem item, int x, int y) {
        if (tree instanceof TreeWithClickListener) {
            TreeWithClickListener treeWithClick = (TreeWithClickListener) tree;
            treeWithClick.handleFireSelectionEvent(item);
        }

    }

    @Override
    public void onSelect(BasicTreeItem selectedItem) {
        CategoryTree control = getControl();
        // The second argument is true only for non-compact trees; when the call returns false, the
        // selection is applied straight away.
        if (getControlRenderer().isControlChangedFired(true, !control.isCompact())) {
            // Unchecking first keeps the tree at its old state while the script decides.
            revertSelection(selectedItem);

            // The checked ids are read after the revert, so the scripting action sees the state
            // from before the click.
            ControlValueChangedHandler.executeChanged(ControlValueChangedHandler
                    .createTreeScriptingActionInstance(tree.getCheckedNodeIds(), TreeScriptingAction.TreeActionType.SELECT, selectedItem),
                    getControlRenderer(),
                    new AsyncCallback<ScriptingActionObject>() {

                        @Override
                        public void onSuccess(ScriptingActionObject result) {

                            final ScriptingActionView scriptingView = result.getScriptingActionView();
                            // Re-applies the selection later unless the script's view sets
                            // stop-further-action; a null view counts as allowed.
                            CubeHandler postLoadAction = new CubeHandler() {
                                @Override
                                public void execute() {
                                    if (scriptingView == null || !scriptingView.isStopFurtherAction()) {
                                        applySelectionToCurrentTree(selectedItem);
                                    }
                                }
                            };

                            // The action is always stored on the renderer, even when it also runs
                            // at once below.
                            Control cnt = result.getScriptedControl();
                            ((ITreePostLoadAction) getControlRenderer()).setPostLoadAction(postLoadAction);

                            // In this case nothing runs here; the stored action is left for the
                            // renderer's executePostLoadAction after the reload.
                            if (result.canChangeMask() || (cnt != null && cnt.isRefreshControl())) {

                            } else {
                                postLoadAction.execute();
                            }
                        }

                        // A failure runs nothing, so the tree stays in its reverted state.
                        @Override
                        public void onFailure(Throwable caught) {
                        }
                    }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
        } else {
            applySelectionToCurrentTree(selectedItem);
        }
    }

    private CategoryTree getControl() {
        return (CategoryTree) getControlRenderer().getControl();
    }

    @Override
    public void onDeselect(BasicTreeItem selectedItem) {
        CategoryTree control = getControl();
        if (getControlRenderer().isControlChangedFired(true, !control.isCompact())) {
            // Mirror of onSelect: the item is re-checked before the DESELECT action is sent.
            revertDeselection(selectedItem);

            ControlValueChangedHandler.executeChanged(ControlValueChangedHandler
                    .createTreeScriptingActionInstance(tree.getCheckedNodeIds(), TreeScriptingAction.TreeActionType.DESELECT, selectedItem),
                    getControlRenderer(),
                    new AsyncCallback<ScriptingActionObject>() {

                        @Override
                        public void onSuccess(ScriptingActionObject result) {

                            final ScriptingActionView scriptingView = result.getScriptingActionView();
                            CubeHandler postLoadAction = new CubeHandler() {
                                @Override
                                public void execute() {
                                    // A null view or a view that does not stop further action lets
                                    // the deselection be re-applied.
                                    if (scriptingView == null || !scriptingView.isStopFurtherAction()) {

                                        applyDeselectionToCurrentTree(selectedItem);
                                    }
                                }
                            };
                            Control cnt = result.getScriptedControl();
                            ((ITreePostLoadAction) getControlRenderer()).setPostLoadAction(postLoadAction);

                            if (result.canChangeMask() || (cnt != null && cnt.isRefreshControl())) {
                            } else {
                                postLoadAction.execute();
                            }
                        }

                        @Override
                        public void onFailure(Throwable caught) {

                        }
                    }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
        } else {
            applyDeselectionToCurrentTree(selectedItem);
        }
    }

    @Override
    public void onSelectAll(BasicTreeItem item, List<TreeItem> selectedItems) {

        CategoryTree control = getControl();

        if (getControlRenderer().isControlChangedFired(true, !control.isCompact())) {

            // Unchecks only items that were not checked before the multi-select. Example: before
            // {a}, select-all checks a, b, c; b and c are unchecked, and a stays checked.
            revertSelection(selectedItems, tree.getCheckedIdsBeforeMultiselect());

            ControlValueChangedHandler.executeChanged(ControlValueChangedHandler
                    .createTreeScriptingActionInstance(tree.getCheckedNodeIds(), TreeScriptingAction.TreeActionType.SELECTALL, item),
                    getControlRenderer(),
                    new AsyncCallback<ScriptingActionObject>() {

                        @Override
                        public void onSuccess(ScriptingActionObject result) {

                            final ScriptingActionView scriptingView = result.getScriptingActionView();

                            CubeHandler postLoadAction = new CubeHandler() {
                                @Override
                                public void execute() {
                                    if (scriptingView == null || !scriptingView.isStopFurtherAction()) {

                                        applySelectionToCurrentTree(selectedItems);
                                    }
                                }
                            };
                            Control cnt = result.getScriptedControl();
                            ((ITreePostLoadAction) getControlRenderer()).setPostLoadAction(postLoadAction);

                            if (result.canChangeMask() || (cnt != null && cnt.isRefreshControl())) {
                            } else {
                                postLoadAction.execute();
                            }
                        }

                        @Override
                        public void onFailure(Throwable caught) {

                        }
                    }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
        } else {
            applySelectionToCurrentTree(selectedItems);
        }
    }

    @Override
    public void onDeselectAll(BasicTreeItem item, List<TreeItem> selectedItems) {

        CategoryTree control = getControl();
        if (getControlRenderer().isControlChangedFired(true, !control.isCompact())) {

            // Re-checks only items that were checked before the multi-select; a null id list
            // re-checks every item.
            revertDeselection(selectedItems, tree.getCheckedIdsBeforeMultiselect());

            ControlValueChangedHandler.executeChanged(ControlValueChangedHandler
                    .createTreeScriptingActionInstance(tree.getCheckedNodeIds(), TreeScriptingAction.TreeActionType.DESELECTALL, item),
                    getControlRenderer(),
                    new AsyncCallback<ScriptingActionObject>() {

                        @Override
                        public void onSuccess(ScriptingActionObject result) {

                            final ScriptingActionView scriptingView = result.getScriptingActionView();
                            CubeHandler postLoadAction = new CubeHandler() {
                                @Override
                                public void execute() {
                                    if (scriptingView == null || !scriptingView.isStopFurtherAction()) {

                                        applyDeselectionToCurrentTree(selectedItems);
                                    }
                                }
                            };
                            Control cnt = result.getScriptedControl();
                            ((ITreePostLoadAction) getControlRenderer()).setPostLoadAction(postLoadAction);

                            if (result.canChangeMask() || (cnt != null && cnt.isRefreshControl())) {
                            } else {
                                postLoadAction.execute();
                            }
                        }

                        @Override
                        public void onFailure(Throwable caught) {

                        }
                    }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
        } else {
            applyDeselectionToCurrentTree(selectedItems);
        }

    }

    private void revertSelection(BasicTreeItem item) {
        tree.modifyItemSelection(item, false);
    }

    private void revertSelection(List<TreeItem> selectedItems, List<String> checkedIds) {
        for (TreeItem ti : selectedItems) {
            TreeNode tn = (TreeNode) ti.getUserObject();
            // A null list means no earlier state is known, so every item is unchecked.
            if (checkedIds == null || !checkedIds.contains(tn.getNodeId())) {
                revertSelection((BasicTreeItem) ti);
            }
        }
    }

    private void applySelectionToCurrentTree(BasicTreeItem selectedItem) {

        CategoryTree control = (CategoryTree) getControlRenderer().getControl();

        applySelection(selectedItem);

        controlDataReady(control);
    }

    private void applySelectionToCurrentTree(List<TreeItem> selectedItems) {

        CategoryTree control = (CategoryTree) getControlRenderer().getControl();

        for (TreeItem ti : selectedItems) {
            applySelection((BasicTreeItem) ti);
        }

        controlDataReady(control);
    }

    /**
     * Compact trees skip the renderer's after-value-changed handling here.
     */
    private void controlDataReady(CategoryTree control) {
        if (!control.isCompact()) {
            getControlRenderer().executeHandlingAfterValueChanged();
        }
    }

    private void applySelection(BasicTreeItem selectedItem) {
        TreeNode tn = (TreeNode) selectedItem.getUserObject();
        // The item is looked up again by node id in the current tree, which setTree may have
        // replaced while scripting ran; nodes that are not found are skipped.
        BasicTreeItem ti = tree.searchTreeItem(tn.getNodeId());
        if (ti != null) {
            tree.modifyItemSelection(ti, true);
        }
    }

    private void revertDeselection(BasicTreeItem item) {
        tree.modifyItemSelection(item, true);
    }

    private void revertDeselection(List<TreeItem> selectedItems, List<String> checkedIds) {
        for (TreeItem ti : selectedItems) {
            TreeNode tn = (TreeNode) ti.getUserObject();

            if (checkedIds == null || checkedIds.contains(tn.getNodeId())) {
                revertDeselection((BasicTreeItem) ti);
            }
        }
    }

    private void applyDeselectionToCurrentTree(BasicTreeItem selectedItem) {

        CategoryTree control = (CategoryTree) getControlRenderer().getControl();
        applyDeselection(selectedItem);
        controlDataReady(control);
    }

    private void applyDeselectionToCurrentTree(List<TreeItem> selectedItems) {
        CategoryTree control = (CategoryTree) getControlRenderer().getControl();
        for (TreeItem ti : selectedItems) {
            applyDeselection((BasicTreeItem) ti);
        }

        controlDataReady(control);
    }

    private void applyDeselection(BasicTreeItem selectedItem) {
        TreeNode tn = (TreeNode) selectedItem.getUserObject();
        // Same id lookup as applySelection, so a stale item from a replaced tree is not touched.
        BasicTreeItem ti = tree.searchTreeItem(tn.getNodeId());
        if (ti != null) {
            tree.modifyItemSelection(ti, false);
        }
    }

    public ControlRenderer getControlRenderer() {
        return controlRenderer;
    }

}
