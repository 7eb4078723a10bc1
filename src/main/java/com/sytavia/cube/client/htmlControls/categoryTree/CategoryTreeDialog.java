/*
 * Shows a category tree control in a resizable dialog and writes the nodes the user checks back to
 * the control renderer that opened it. A CategoryTreeLoader fills the dialog's scroll panel
 * asynchronously and calls onTreeLoaded when a load succeeds. On OK or Cancel, when the renderer's
 * isControlChangedFired(true, false) returns true, a tree scripting action runs first and the
 * dialog closes only in that action's success callback; otherwise it closes at once. Display texts
 * for stored values come from the loaded tree when one exists, and from the service before that.
 */
package com.sytavia.cube.client.htmlControls.categoryTree;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.htmlControls.CategoryTreeCompactRenderer;
import com.sytavia.cube.client.htmlControls.ControlDialog;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.ITreePostLoadAction;
import com.sytavia.cube.client.htmlControls.ITreeValueDisplay;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.actions.TreeScriptingAction;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;

import java.util.List;

public class CategoryTreeDialog extends ControlDialog {

    /**
     * Holds the loading indicator first and then the tree widget; it is the dialog's only resizing
     * widget.
     */
    private ScrollPanel sp = new ScrollPanel();

    /**
     * Stays true until the first show() finishes, so only later shows call initialize() and reload
     * the tree.
     */
    private boolean isFirstInitializeBlockedOnShow = true;

    private CategoryTreeLoader categoryTreeLoader = new CategoryTreeLoader();

    /**
     * Read by initialize() while the dialog is showing, in place of the renderer's value; hide()
     * resets it to null.
     */
    private String valuesInDialog;

    /**
     * Captured once at construction; the reset handler re-renders from this control's own text
     * rather than from the renderer's value.
     */
    private CategoryTree controlForReset;

    public CategoryTreeDialog(ControlRenderer parentRenderer) {
        super(parentRenderer);
        // getCategoryTree() casts getControl(), so the dialog works only for CategoryTree
        // controls.
        setCaption(getCategoryTree().getDialogCaption());
        sp.setPixelSize(650, 400);
        sp.setStyleName("categoryTreeDialog solidBorder");
        getWorkPanel().add(sp);
        setResizingSingleWidget(sp);
        setResizingDefaultMinSize();
        // Throws ClassCastException here if the renderer's control is not a CategoryTree.
        controlForReset = (CategoryTree) parentRenderer.getControl();
    }

    @Override
    public CubeFrame.ResizeType getAllowedResizeType() {
        return CubeFrame.ResizeType.WIDTH_HEIGHT;
    }

    private CategoryTree getCategoryTree() {
        return (CategoryTree) getControl();
    }

    @Override //set value passed from main Render 
    public void initialize() {
        CategoryTree control = (CategoryTree) getControl();
        ControlRenderer controlRenderer = getControlRenderer();
        ITreeValueDisplay treeValueDisplay = (ITreeValueDisplay) controlRenderer;
        // While the dialog is already showing, a non-null valuesInDialog wins; in every other case
        // the renderer's current value is used.
        String text = isShowing() ? valuesInDialog != null ? valuesInDialog : treeValueDisplay.getValue()
                : treeValueDisplay.getValue();
        // Read-only controls get no button panel, so OK and Cancel cannot be pressed.
        getButtonPanel().setVisible(!getCategoryTree().isReadOnly()); 
        renderTree(control, text);
        // A new reset handler is set on every initialize; the loader passes it on to each tree it
        // builds.
        categoryTreeLoader.setResetTreeToDefaultMethod(new CubeHandler() {

            @Override
            public void execute() {
                renderTree(controlForReset);
            }
        });
        ControlRenderer.updateControlStateStyles(control, controlRenderer, sp);
    }

    private void renderTree(CategoryTree control) {
        // Uses the control's own text as the value to load.
        renderTree(control, control.getText());
    }

    private void renderTree(Control control, String text) {
        // The renderer must implement ITreePostLoadAction; passing this dialog makes the loader
        // call onTreeLoaded after a successful load.
        categoryTreeLoader.loadCategoryTree(
            (ITreePostLoadAction) getControlRenderer(),
            (CategoryTree) control,
            getTabSessionName(),
            sp,
            text,
            this);
    }

    @Override
    public void show() {
        super.show();
        if (!isFirstInitializeBlockedOnShow) {
            initialize();
        }
        isFirstInitializeBlockedOnShow = false;
    }

    private ClassicTree getTree() {
        // Null until the loader has built a tree from a non-null service result.
        return categoryTreeLoader.getTree();
    }

    @Override // get the values from dialog and set those into main dialog ......
    public void onOK() {
        CategoryTree categoryTree = getCategoryTree();
        ClassicTree tree = getTree();
        // Both lists are read before any async call and captured as finals, so the callback
        // applies exactly what was checked when OK was pressed.
        final List<String> newSelectedValues = categoryTreeLoader.getCheckedValuesAsList(categoryTree, tree);
        final List<String> newSelectedDisplayValues = categoryTreeLoader.getCheckedDisplayValuesAsList(categoryTree, tree);
        // When true, values are applied and the dialog closes only after the scripting action
        // succeeds.
        if (getControlRenderer().isControlChangedFired(true, false)) {
            CubeAsyncCallback<ScriptingActionObject> asyncCallback = new CubeAsyncCallback<ScriptingActionObject>() {

                @Override
                public void onSuccess(ScriptingActionObject result) {
                    setSelectedValues(newSelectedValues, newSelectedDisplayValues);
                    // Qualified super call reaches ControlDialog.onOK from the anonymous callback;
                    // the post-load action is cleared afterwards.
                    CategoryTreeDialog.super.onOK(); 
                    ((ITreePostLoadAction) getControlRenderer()).setPostLoadAction(null);
                }
            };
            ControlValueChangedHandler.executeChanged(
                ControlValueChangedHandler.createTreeScriptingActionInstance(newSelectedValues, null, null),
                getControlRenderer(),
                asyncCallback,
                ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
        } else {
            setSelectedValues(newSelectedValues, newSelectedDisplayValues);// dialog value 
            super.onOK();
        }
    }

    /**
     * Order matters: the renderer's display is updated first, hide() then clears valuesInDialog,
     * and the after-change handling runs last.
     */
    private void setSelectedValues(final List<String> newSelectedValues, final List<String> newSelectedDisplayValues) {
        ControlRenderer controlRenderer = getControlRenderer();
        ((ITreeValueDisplay) controlRenderer).updateDisplay(newSelectedDisplayValues, newSelectedValues); //assign  new value to main render 
        hide();
        controlRenderer.executeHandlingAfterValueChanged();
    }

    public void fetchDisplayValue(String source, final AsyncCallback<String> callback) {
        // Before a tree exists the service resolves the texts; once loaded they are resolved
        // locally from the tree nodes.
        if (getTree() == null) {
            categoryTreeLoader.fetchDisplayValues(getCategoryTree(), getTabSessionName(), source, callback);
        } else {
            if (source.isEmpty()) {
                // An empty source is returned unchanged instead of being split.
                callback.onSuccess(source);
            } else {
                StringBuilder sb = new StringBuilder();
                // Source is split on ';' and the display texts are joined with ';', as the service
                // does before the tree is loaded. For example, "a;b" gives "text of a;text of b".
                String[] values = source.split(";");
                for (int i = 0; i < values.length; i++) {
                    if (i > 0) {
                        sb.append(";");
                    }
                    sb.append(getDisplayValue(values[i]));
                }
                callback.onSuccess(sb.toString());
            }
        }
    }

    private String getDisplayValue(String nodeId) {
        // An id not found in the tree gives "..."; for example "a;zz" with no node zz yields "text
        // of a;...".
        BasicTreeItem item = getTree().searchTreeItem(nodeId);
        if (item == null) {
            return "..."; //$NON-NLS-1$
        }
        // Uses the control's display field code, read through CategoryTreeLoader.getField.
        return CategoryTreeLoader.getField((CategoryTreeNode) item.getUserObject(), getCategoryTree().getDisplayField());
    }

    @Override
    public void onCancel() { // scripting event execute 
        // Mirrors onOK, but the action carries raw checked node ids and is flagged as a cancel;
        // getTree() must be non-null here.
        if (getControlRenderer().isControlChangedFired(true, false)) {
            CubeAsyncCallback<ScriptingActionObject> asyncCallback = new CubeAsyncCallback<ScriptingActionObject>() {

                @Override
                public void onSuccess(ScriptingActionObject result) {
                    ((ITreePostLoadAction) getControlRenderer()).setPostLoadAction(null);
                    doCancel();
                }
            };
            TreeScriptingAction treeScriptingAction = ControlValueChangedHandler.createTreeScriptingActionInstance(
                getTree().getCheckedNodeIds(),
                null,
                null);
            treeScriptingAction.setCancelFromControl(true);// indicate that cancel was triggered from control
            ControlValueChangedHandler.executeChanged(
                treeScriptingAction,
                getControlRenderer(),
                asyncCallback,
                ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
        } else {
            doCancel();
        }
    }

    private void doCancel() { 
        hide();
    }

    @Override
    public void hide() {
        super.hide();
        // Clearing it makes the next initialize fall back to the renderer's value.
        valuesInDialog = null;
    }

    /**
     * Called by the loader after a successful load; the renderer must be a
     * CategoryTreeCompactRenderer, whose display is refreshed from its current value.
     */
    public void onTreeLoaded() {
        CategoryTreeCompactRenderer categoryTreeCompactRenderer = (CategoryTreeCompactRenderer) getControlRenderer();
        categoryTreeCompactRenderer.updateDisplayAsync(categoryTreeCompactRenderer.getValue());
    }
}
