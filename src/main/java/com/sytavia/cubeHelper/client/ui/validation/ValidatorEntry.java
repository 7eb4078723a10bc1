/*
 * Base class for per-field validation strategies to which a FieldValidationBase parent hands
 * keyboard, focus, selection and masking work. Subclasses must supply maskValue and may override
 * the hook methods, whose defaults do nothing, skip custom handling or fall back to the parent's
 * config. The parent reference is the shared state used for the text box, current states and
 * config, and destroy clears it, so no hook may run after destroy.
 */
package com.sytavia.cubeHelper.client.ui.validation;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Event;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

public abstract class ValidatorEntry implements IsDestroyable {

    protected FieldValidationBase parent;

    protected ValidatorEntry(FieldValidationBase parent) {
        super();
        this.parent = parent;
    }

    @SuppressWarnings("unused")
    protected void executeBlur(Event event) {
        // Blur triggers auto-completion only for subclasses that also implement IHasAutoComplete.
        if (this instanceof IHasAutoComplete) {
            IHasAutoComplete autoCompleteEntry = (IHasAutoComplete) this;
            autoCompleteEntry.completeValue();
        }
    }

    /**
     * Called when the text box gains focus. Does nothing by default.
     */
    protected void executeFocus(Event event) {
        // do nothing
    }

    protected void executeCustomEventHandling(int type, int keyCode) {
        // do nothing
    }

    @SuppressWarnings("unused")
    protected FieldValidationBase.CustomEventHandlingMode getCutomEventHandlingMode(Event event, int keyCode) {
        // Returns SKIP by default, so a subclass must override this to opt in to custom event
        // handling.
        return FieldValidationBase.CustomEventHandlingMode.SKIP;
    }

    protected void setSelectionRangeFromEventHandling(boolean isBackup, FieldValidationBase.FieldStates currentStates) {
        // Clamps the stored cursor position to the current text length, e.g. position 7 in a
        // 5-character text becomes 5, so setSelectionRange never gets an index past the end.
        int selectionPos = Math.min(parent.currentStates.cursorPosition, parent.textBox.getText().length());
        // for skipped states and in Firefox only the cursor position is set
        if (isSelectionRangeFromEventHandlingSkipped(currentStates) || BrowserHelper.isFirefox()) {
            parent.textBox.setSelectionRange(selectionPos, 0);
        } else {
            // Handlers stay disabled while focus and selection are changed here; for IE they are
            // re-enabled after a scheduled 1 ms delay, and for Chrome, Safari and Edge right after
            // the selection is set.
            parent.setHandlersTemporyDisabled(true);
            if (BrowserHelper.isIE()) {
                parent.textBox.setVisible(false);
                parent.textBox.setVisible(true);
                parent.textBox.setFocus(true);
                parent.textBox.setSelectionRange(selectionPos, 0);
                // reenable event handlers delayed
                Scheduler.get().scheduleFixedDelay(() -> {
                    parent.setHandlersTemporyDisabled(false);
                    return false;
                }, 1);
            } else if (BrowserHelper.isChromeOrSafari() || BrowserHelper.isEdge() || BrowserHelper.isFirefox()) {
                // Focus is dropped before the selection range is set and restored after it.
                parent.textBox.setFocus(false);
                parent.textBox.setSelectionRange(selectionPos, 0);
                parent.textBox.setFocus(true);
                parent.setHandlersTemporyDisabled(false);
            }
        }
    }

    protected boolean isSelectionRangeFromEventHandlingSkipped(FieldValidationBase.FieldStates currentStates) {
        // Backspace and Delete take the short path, so only the cursor position is set for them.
        return currentStates.isKeyBackspace || currentStates.isKeyDelete; 
    }

    protected String getCuttetRightText(String leftText, String modifiedValue, String nonFormattedNewValue,
            int leftSelection) {
        // Returns the unformatted new value from leftSelection onward; leftText and modifiedValue
        // are ignored here but are available to overrides, and a leftSelection past the value's
        // length throws.
        return nonFormattedNewValue.substring(leftSelection);
    }

    protected Character getSpaceChar() {
        return null;
    }

    protected abstract void maskValue(FieldValidationBase.FieldStates fieldStates);

    /**
     * Indicates whether the cursor should jump to the top right by default. Returns false by default.
     * 
     * @return True, if the cursor jumps to the top right by default.
     */
    public boolean jumpTopRightByDefault() {
        return false;
    }

    protected String getPossibleCharInputRegex(String unmaskedValue) {
        // Falls back to the parent's config for any character; RgbValidator narrows this to hex
        // digits.
        return parent.getConfig().getAnyCharRegex();
    }

    public void clearLocalStates() {

    }

    @Override
    public void destroy() {
        // After this, any call that goes through parent fails with a NullPointerException.
        parent = null;
    }
}
