/*
 * Shows a category tree as a compact read-only field with a popup CategoryTreeDialog. The raw
 * selected value is kept in a private TextBox, and the field shows a display text that is resolved
 * separately. setValue stores the raw text first. updateDisplayAsync then shows a display text it
 * already knows, or enters a loading state and asks the dialog for the text on a deferred
 * callback. A reply is used only while still loading and only if the raw value has not changed
 * since, so late replies are dropped. updateDisplay takes fresh values from the dialog, and a
 * parked post-load action runs once through executePostLoadAction.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.htmlControls.categoryTree.CategoryTreeDialog;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CategoryTreeCompactRenderer extends PopupDialogControlRenderer implements ITreePostLoadAction, ITreeValueDisplay {

    /**
     * Shown whenever the loading state ends; a cache hit or a successful fetch then replaces it
     * with the real text.
     */
    private static final String PLACEHOLDER_DISPLAY_VALUE = "...";

    /**
     * Set by setPostLoadAction and cleared after one run in executePostLoadAction.
     */
    private CubeHandler postLoadAction;
    private CategoryTreeListener mainListener;

    private TextBox hiddenValue;

    /**
     * Holds at most one raw-value-to-display-text pair, because every write clears it first.
     */
    private Map<String, String> displayValueCache;
    /**
     * True from enableLoadingState until disableLoadingState; the delayed loading label and both
     * fetch callbacks check it.
     */
    private boolean isLoading;

    public CategoryTreeCompactRenderer(CategoryTree ctree, MaskRenderer maskRenderer) {
        super(ctree, maskRenderer);

        init(new CategoryTreeDialog(this), MainEntryPoint.get().getImages().categoryTreeRendererPic().createImage());
        makeReadOnly();

        if (panel != null) {
            CubeDOM.disableContextMenuStrict(panel.getElement());
        }
    }

    @Override
    public void setFocus(boolean focus) {
        // Deferred so focus is applied after the current event finishes; the value widget is
        // checked again when the task runs.
        Scheduler.get().scheduleDeferred(() -> {
            if (getValueWidget() != null) {
                ((TextBox) getValueWidget()).setFocus(focus);
            }
        });
    }

    @Override
    public void update(Control control) {
        ControlDialog dialog = getDialog();
        if (dialog instanceof CategoryTreeDialog) {
            CategoryTreeDialog ctreeDialog = (CategoryTreeDialog) dialog;
            // When the dialog is closed, the field is refreshed from the control. While it is
            // open, only the control is swapped and the dialog is re-initialized, and the field
            // text is left as it is. A dialog of any other type makes this a no-op.
            if (!ctreeDialog.isShowing()) {
                super.update(control);
                setValue((CategoryTree) control);
                makeReadOnly();
            } else if (control instanceof CategoryTree) {
                setControl(control);
                renderDialog(ctreeDialog);
            }
        }
    }

    private void renderDialog(CategoryTreeDialog ctreeDialog) {
        ctreeDialog.initialize();
    }

    @Override
    public void executePostLoadAction() {
        CubeHandler.executeHandlerWithNullCheck(this.postLoadAction);
        // Clearing after the run means a second call does not repeat the same action.
        this.postLoadAction = null;
    }

    public CubeHandler getPostLoadAction() {
        return postLoadAction;
    }

    @Override
    public void setPostLoadAction(CubeHandler postLoadAction) {
        this.postLoadAction = postLoadAction;
    }

    public void setMainListener(TreeClickListener mainListener) {
        // Throws ClassCastException for any listener that is not a CategoryTreeListener.
        this.mainListener = (CategoryTreeListener) mainListener;
    }

    public CategoryTreeListener getMainListener() {
        return mainListener;
    }

    @Override
    public void updateDisplay(List<String> newDisplayValues, List<String> newValues) {
        // Turning loading off makes pending fetch callbacks ignore their replies, since each one
        // checks isLoading first.
        disableLoadingState();

        // Both lists go through the same StringHelper.join, so the cache key matches the joined
        // raw value that setValue stores.
        String newDisplayText = mergeToTextValue(newDisplayValues);
        String newText = mergeToTextValue(newValues);

        // An empty value is not cached, because getDisplayValueAvailableLocally already maps empty
        // text to itself.
        if (!newText.isEmpty()) {
            updateDisplayValueCache(newText, newDisplayText);
        }
        setValue(newText);
    }

    private void updateDisplayValueCache(String text, String displayText) {
        getDisplayValueCache().clear();
        getDisplayValueCache().put(text, displayText);
    }

    private void updateValue(String text) {
        getHiddenVauleBox().setText(text);
    }

    private Map<String, String> getDisplayValueCache() {
        if (displayValueCache == null) {
            displayValueCache = new HashMap<>();
        }
        return displayValueCache;
    }

    public String getValue() {
        return getHiddenVauleBox().getText();
    }

    public void setValue(CategoryTree ctree) {
        setValue(ctree.getText());
    }

    public void setValue(String text) {
        // The raw value must be stored before the display lookup, because fetch callbacks compare
        // their text against getValue().
        updateValue(text);
        updateDisplayAsync(text);
    }

    private void displayValue(String displayText) {
        // Calls the parent's setValue explicitly, since this class's setValue(String) would
        // overwrite the raw value instead.
        super.setValue(displayText);
    }

    public void updateDisplayAsync(String text) {

        Optional<String> displayTextFromCache = getDisplayValueAvailableLocally(text);

        if (displayTextFromCache.isPresent()) {
            disableLoadingState();
            displayValue(displayTextFromCache.get());
        } else {
            enableLoadingState();
            fetchDisplayValueAsync(text);
        }
    }

    private Optional<String> getDisplayValueAvailableLocally(String text) {
        String displayValFromCache = null;

        // Empty text resolves to itself at once, so no fetch happens.
        if (text.isEmpty()) {
            displayValFromCache = text;
        } else {
            CategoryTree ctree = (CategoryTree) getControl();
            // When the display and data fields compare equal with ==, the raw value is also the
            // display text.
            if (ctree.getDisplayField() == ctree.getDataField()) {
                displayValFromCache = text;
            } else {
                String cached = getDisplayValueCache().get(text);
                if (cached != null) {
                    displayValFromCache = cached;
                }
            }
        }

        return Optional.ofNullable(displayValFromCache);
    }

    private void fetchDisplayValueAsync(String text) {
        // Runs deferred. Example: the value is set to A and a fetch starts, then B is set before
        // the reply; A's reply sees getValue() is B and is dropped, and B's own fetch updates the
        // field.
        Scheduler.get().scheduleDeferred(() -> {
            ((CategoryTreeDialog) getDialog()).fetchDisplayValue(text, new AsyncCallback<String>() {

                @Override
                public void onFailure(Throwable caught) {
                    // On failure the loading state ends and the placeholder stays, but only for
                    // the value still current.
                    if (isLoading && text.equals(getValue())) {
                        disableLoadingState();
                    }
                }

                @Override
                public void onSuccess(String displayText) {
                    if (isLoading && text.equals(getValue())) {
                        disableLoadingState();
                        updateDisplayValueCache(text, displayText);
                        displayValue(displayText);
                    }
                }
            });
        });
    }

    private TextBox getHiddenVauleBox() {
        if (hiddenValue == null) {
            hiddenValue = new TextBox();
        }
        return hiddenValue;
    }

    private void enableLoadingState() {
        isLoading = true;
        // The loading label appears only if still loading after 700 ms, so fast answers never
        // flash it; returning false runs the task only once.
        Scheduler.get().scheduleFixedDelay(() -> {
            if (isLoading) {
                displayValue(Intl.getIntl().TXT_THUMBNAIL_LOADING());
            }
            return false;
        }, 700);
    }

    private void disableLoadingState() {
        isLoading = false;
        displayValue(PLACEHOLDER_DISPLAY_VALUE);
    }

    private static String mergeToTextValue(List<String> vals) {
        // A null or empty list gives an empty string.
        return vals != null && !vals.isEmpty() ? StringHelper.join(vals) : "";
    }

}
