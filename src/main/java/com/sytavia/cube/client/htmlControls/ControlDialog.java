package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

/**
 * Base class for all ControlDialogs
 */
public class ControlDialog extends CubeDialogBox {

    /**
     * part of the focus handling. when a control of this renderer is focused and a
     * dialog should enter with keyboard focus, than after the dialog is leaved
     * again, the focus should be back to this input.
     */
    private TextBox textBox = null;

    /**
     * Control, mask renderer and session name are all read through this renderer.
     */
    private ControlRenderer renderer;

    public ControlDialog(ControlRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Called when some property of the dialog is changed or a dialog is created
     */
    public void initialize() {
        // do nothing for now
    }

    public TextBox getTextBox() {
        return textBox;
    }

    public void setTextBox(TextBox keyboardFocusTextBox) {
        this.textBox = keyboardFocusTextBox;
    }

    public Control getControl() {
        return getControlRenderer().getControl();
    }

    @Override
    public void hide() {
        super.hide();
        // Focus is restored after the dialog is hidden, so it is not taken back by the closing
        // dialog.
        setFocusToMaskControl();
    }

    /**
     * Set the keyboard cursor to the input which was focused before the dialog
     * opened.
     */
    protected void setFocusToMaskControl() {
        // only when no scripting handles the value change and the control is visible and enabled
        if (!getControlRenderer().isControlChangedFired(true, false) && getControl().isVisible()
                && getControl().isEnabled() && textBox != null) {
            textBox.setFocus(true);
        }
    }

    public ControlRenderer getControlRenderer() {
        return renderer;
    }

    protected String getTabSessionName() {
        return getControlRenderer().getTabSessionName();
    }

    /**
     * Sets the caption for a dialog of a Control. Sets the caption to the default value if the control text is null or empty.
     *
     * @param controlText  controlText
     * @param defaultTitle defaultTitle
     */
    protected void setControlDialogCaption(String controlText, String defaultTitle) {
        // An empty control text also falls back to the default title.
        String title = (controlText == null || controlText.isEmpty()) ? defaultTitle : controlText;
        setCaption(title);
    }
}
