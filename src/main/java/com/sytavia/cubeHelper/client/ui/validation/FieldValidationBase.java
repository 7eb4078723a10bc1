package com.sytavia.cubeHelper.client.ui.validation;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;

/**
 * Binds one text box to a validator chosen by FieldValidationType, masking each input and rolling
 * back to the last valid state when the validator rejects it.
 */
public abstract class FieldValidationBase implements IsDestroyable {
    
    protected TextBoxBase textBox;
    
    protected boolean handlingSkipped = false;
    
    protected ValidatorEntry validatorEntry = null;
    
    private boolean eventHandlingEnabled = true;
    
    /**
     * Built with a null event, so all key flags are false and the texts are empty; the -1 key code
     * is never read on that path.
     */
    protected FieldStates currentStates = new FieldStates(null, null, -1);
    
    /**
     * State for rollback in case of invalid data write.
     */
    protected FieldStates statesForRollback = currentStates.createCopy();
    
    boolean mouseDown = false;
    /**
     * Last masked input value
     */
    String lastMaskedValue = null;
    
    /**
     * copy selected text from key handling
     **/
    String selectedTextTemp = null;
    
    CubeHandler preFocusHandler = null;
    
    CubeHandler bluredHandler = null;
    
    /**
     * Static, so only one field across all instances is tracked as focused; removeFocus blurs that
     * one.
     */
    private static TextBoxBase focusedField = null;
    
    private boolean handlersTemporyDisabled = false;
    
    private boolean trimWhitespaces = false;
    
    private boolean canDateBeEmpty = true;
    
    protected FieldValidationBase() {
        
    }

    /**
     * Creates a new instance of {@link FieldValidationBase}.
     * 
     * @param textBox
     *            The text field to be validated.
     * @param type
     *            Type of validation.
     */
    public FieldValidationBase(final TextBoxBase textBox, final FieldValidationType type) {

        init(textBox, type);
    }

    /**
     * The order matters: the mask is chosen before the listeners are bound, because the listeners
     * call into validatorEntry.
     */
    protected void init(TextBoxBase textBox, final FieldValidationType type) {

        this.textBox = textBox;
        initMask(type);
        initEventHandling(textBox.getElement());
    }

    /**
     * A null or unmatched type leaves validatorEntry null, which turns off all masking through
     * eventHandlingPossible.
     */
    public void initMask(final FieldValidationType type) {

        boolean numberField = false;
        if (type == null) {
            validatorEntry = null;
        } else {
            switch (type) {
            case ALPHA:
            case ALPHANUM:
            case ANY:
            case ANY_UPPERCASE:
            case ANY_LOWERCASE:
            case ALPHA_UPPERCASE:
            case ALPHA_LOWERCASE:
            case ALPHANUM_UPPERCASE:
            case ALPHANUM_LOWERCASE:
                validatorEntry = new AlphaNumUpperLowerCaseValidator(type, this);
                break;
            case CURRENCY:
            case SIGNED_CURRENCY:
            case FLOAT:
            case DOUBLE:
                numberField = true;
                validatorEntry = new CurrencyValidator(type, this);
                break;
            case NUMBER:
            case NUMBER_LEADINGZERO:
            case SIGNED_NUMBER:
                numberField = true;
                // With wildcard characters, a NUMBER field uses the plain NumberValidator; without
                // them it uses the group separator variant.
                if (!getWildcardChars().isEmpty()) {
                    validatorEntry = new NumberValidator(type, this);
                } else {
                    validatorEntry = new NumberWithGroupSeparatorValidator(type, this);
                }
                break;
            case DIGIT:
            case DIGIT_LEADINGZERO:
            case SIGNED_DIGIT:
            case INTEGER:
            case LONG:
                numberField = true;
                validatorEntry = new NumberValidator(type, this);
                break;
            case DATE:
            case DATETIME:
            case TIME:
                validatorEntry = new DateTimeValidator(type, this);
                break;
            case RGB:
                validatorEntry = new RgbValidator(type, this);
                break;
            default:
                validatorEntry = null;
                break;
            }
        }
        // Adds or removes the "number-field" CSS class so numeric fields can be styled apart from
        // the others.
        CubeDOM.updateCSSClass(textBox, "number-field", numberField);
    }

    /**
     * Clears focusedField and caches an empty middle text, so the next edit starts from the value
     * left by the blur masking.
     */
    protected void executeBlurHandling(final Event event) {

        // While handlers are disabled the event is stopped and the blur handler is not run.
        if (this.isHandlersTemporyDisabled()) {
            event.stopPropagation();
            return;
        }

        if (eventHandlingPossible()) {
            focusedField = null;
            validatorEntry.executeBlur(event);
            this.cacheStates(event, "", -1);
            lastMaskedValue = null;

        }
        if (bluredHandler != null) {
            bluredHandler.executeHandler();
        }
        
        mouseDown = false;
    }

    private boolean eventHandlingPossible() {

        // Every handler checks this first; a read-only or disabled box is never masked.
        return !isHandlersTemporyDisabled() && validatorEntry != null && !textBox.isReadOnly() && textBox.isEnabled();
    }

    protected void executeFocusHandling(final Event event) {

        if (this.isHandlersTemporyDisabled()) {
            event.stopPropagation();
            return;
        }
        
        if (preFocusHandler != null) {
            preFocusHandler.executeHandler();
        }
        // The state is cached before executeFocus runs, so the focus logic sees the text as it was
        // when focus was gained.
        if (eventHandlingPossible()) {
            focusedField = textBox;
            cacheStates(event, null, -1);
            validatorEntry.executeFocus(event);
        }
        mouseDown = false;
        
    }

    /**
     * True for a date field none of whose parts has a value, so that it shows its bare mask.
     */
    private boolean isDateWithoutValue() {

        return eventHandlingPossible() && validatorEntry instanceof DateTimeValidator
                && !((DateTimeValidator) validatorEntry).hasAnyValue();
    }

    protected static boolean isCursorPosChangedOnly(final int keyCode) {

        return KeyCodes.isArrowKey(keyCode) || KeyCodes.KEY_HOME == keyCode || KeyCodes.KEY_END == keyCode;
    }

    /**
     * 
     * By default all events are fired two times: one time by KeyDown event and second time by KeyPress or input event.
     * This method are handling only KeyDown events for some keys where KeyPress or input event aren't fired.
     * 
     * @param event
     * @param middleText
     * @param keyCode
     */
    protected void executeKeyDownHandling(final Event event, final String middleText, final int keyCode) {
        
        // Ctrl+Alt is excluded because some keyboards produce printable characters with it; those
        // go through normal input handling.
        if ((isCursorPosChangedOnly(keyCode) || keyCode == KeyCodes.KEY_DELETE || event.getCtrlKey()
                || keyCode == KeyCodes.KEY_BACKSPACE) && !(event.getCtrlKey() && event.getAltKey())
                && eventHandlingEnabled) {
            if (event.getCtrlKey() && keyCode == KeyCodes.KEY_A) { // select all
                event.preventDefault();
                cacheStates(event, middleText, keyCode);
                this.completeValue();
                int length = textBox.getText().length();
                // If select-all leaves an empty text, the value is rolled back instead of
                // selecting nothing.
                if (length == 0) {
                    this.doRollback(null);
                } else {
                    textBox.setSelectionRange(0, length);
                }
                this.cacheStates(event, middleText, keyCode);
            } else {
                
                // Up and Down are suppressed so the browser does not move the caret to the start
                // or end.
                if (keyCode == KeyCodes.KEY_UP || keyCode == KeyCodes.KEY_DOWN) {
                    event.preventDefault();
                }
                // Stays disabled until the delayed task runs, so key events that arrive in the
                // meantime are ignored.
                eventHandlingEnabled = false;
                selectedTextTemp = new FieldStates(event, "", -1).selectedText;
                
                // The 10 ms delay lets the browser apply the key first; a keypress is then built
                // for the new text.
                Scheduler.get().scheduleFixedDelay(() -> {
                    eventHandlingEnabled = true;
                    executeKeyPress(textBox.getElement(), keyCode, event);
                    return false;
                }, 10);
                
            }
            
        }
    }

    /**
     * Builds a keypress event and sends it straight to handleInputImpl with forceUpdate set,
     * without dispatching it on the element.
     */
    private native void executeKeyPress(final Element element, final int keyCode, final Event event) /*-{

        var validationBase = element.data$cubeValidationBase;
        if (validationBase != null) {
            var evt = $doc.createEvent('KeyboardEvent');
            if (evt.initKeyboardEvent) {
                evt.initKeyboardEvent("keypress", true, true, element, false, false, false, false, keyCode, keyCode);

            } else {
                evt.initKeyEvent("keypress", true, true, element, false, false, false, false, keyCode, 0);
            }

            validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::handleInputImpl(*)(evt, true);
        }
    }-*/;

    /**
     * A script-dispatched event is not trusted, so doRollback writes the value itself instead of
     * cancelling the key.
     */
    private native boolean firedByScript(final Event event) /*-{
        return !event.isTrusted;
    }-*/;

    /**
     * Keeps one step of history: the former current state becomes the rollback target.
     */
    private void cacheStates(final Event event, final String middleText, final int keyCode) {

        statesForRollback = currentStates;
        currentStates = new FieldStates(event, middleText, keyCode);
    }

    protected void executeHandling(final Event event, final String middleText, final int keyCode) {

        mouseDown = false;
        // Also stops while a deferred task is pending, because eventHandlingEnabled is false at
        // that time.
        if (!eventHandlingPossible() || !eventHandlingEnabled) {
            return;
        }

        cacheStates(event, middleText, keyCode);
        // handled as normal input
        boolean isNormalInput = true;
        // Backspace and Delete are always treated as normal input, so the masking runs on the text
        // after the deletion.
        if (currentStates.isKeyBackspace || currentStates.isKeyDelete) {
            String s1 = "";
        } else if (middleText == null) {
            // Key codes below 32 and modified keys are not normal input. Key-down codes are
            // negated, so they always land here as well.
            isNormalInput = keyCode >= 32 && !currentStates.ctrlKeyPressed && !currentStates.altKeyPressed
                    && !currentStates.metaKeyPressed && !isCursorPosChangedOnly(keyCode);
        }

        if (isNormalInput) {
            handleInputImpl(event, false);
        } else {
            CustomEventHandlingMode cutomEventHandlingMode = validatorEntry.getCutomEventHandlingMode(event, keyCode);
            if (cutomEventHandlingMode != CustomEventHandlingMode.SKIP) {
                eventHandlingEnabled = false;
                final int keyCodeCopy = keyCode;
                final int typeInt = event.getTypeInt();
                // deferred, further handling stays disabled until the custom handling has run
                Scheduler.get().scheduleFixedDelay(() -> {
                    eventHandlingEnabled = true;
                    validatorEntry.executeCustomEventHandling(typeInt, keyCodeCopy);
                    currentStates.update(textBox.getText(), textBox.getSelectedText());
                    return false;
                }, 0);
            }
            if (cutomEventHandlingMode == CustomEventHandlingMode.EXECUTE_AND_PREVENT_DEFAULT) {
                event.preventDefault();
            }
        }

    }

    /**
     * Has to be given the same listener references and capture flags that initEventHandling
     * stored, or the window listeners stay bound.
     */
    private native void unbindEventHandling(Element element)/*-{
        $wnd.removeEventListener("keydown", element.data$cubeValidationKeyDownListener, true);
        $wnd.removeEventListener("keydown", element.data$cubeValidationKeyDownListener, false);
        $wnd.removeEventListener("keyup", element.data$cubeValidationKeyUpListener, true);
        $wnd.removeEventListener("keyup", element.data$cubeValidationKeyUpListener, false);
        $wnd.removeEventListener("mousedown", element.data$cubeValidatorOnMouseDown, true);
        $wnd.removeEventListener("mouseup", element.data$cubeValidatorOnMouseUp, true);
        element.removeEventListener("dragstart", element.data$cubeValidatorOnStopEvent, false);
        element.removeEventListener("dragappend", element.data$cubeValidatorOnStopEvent, false);
        element.removeEventListener("dragend", element.data$cubeValidatorOnStopEvent, false);
        element.removeEventListener("input", element.data$cubeValidatorOnInput, false);
        element.removeEventListener("focus", element.data$cubeValidatorOnFocus, false);
        
        element.data$cubeValidationBase = null;
        element.data$cubeValidationKeyDownListener = null;
        element.data$cubeValidationKeyUpListener = null;
        element.data$cubeValidatorOnMouseDown = null;
        element.data$cubeValidatorOnMouseUp = null;
        element.data$cubeValidatorOnStopEvent = null;
        element.data$cubeValidatorOnInput = null;
        element.data$cubeValidatorOnFocus = null;
    }-*/;

    private native void initEventHandling(Element element)/*-{
        var validationBase = this;
        element.data$cubeValidationBase = validationBase;
        var keydownListener = function(event) {
            var keyCode = event.which || event.keyCode;
            keyCode = -keyCode; // negative to distinguish key down codes from key press codes
            if (event.target === element) {
                validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::executeHandling(*)(event, null, keyCode);
            }
        };

        var keyupListener = function(event) {
            if (event.target === element) {

                var str = event.target.value;
                // an empty value while the input's handling is pending is not left empty (the mask comes back)
                if (str != null && str != undefined && str.length == 0 && validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::eventHandlingEnabled) {
                    validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::handlingSkipped = true;
                } else if (validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::handlingSkipped || (validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::mouseDown == true)) {
                    validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::executeHandling(*)(event, null, event.keyCode);
                    validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::handlingSkipped = false;
                }
            }
        };

        $wnd.addEventListener("keydown", keydownListener, true);
        $wnd.addEventListener("keydown", keydownListener, false);
        $wnd.addEventListener("keyup", keyupListener, true);
        $wnd.addEventListener("keyup", keyupListener, false);
        element.data$cubeValidationKeyDownListener = keydownListener;
        element.data$cubeValidationKeyUpListener = keyupListener;

        // Prevent the mask from going left or right
        var onMouseDown = function(event) {

            if (event.target === element) {

                if (validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::eventHandlingPossible()()
                        && validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::lastMaskedValue != null) {
                    event.target.value = validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::lastMaskedValue;
                }

                validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::mouseDown = true;

                validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::executeFocusHandling(*)(event);
            }
        };
        var onMouseUp = function(event) {
            if (event.target === element) {
                var start, end;
                if (event.currentTarget.setSelectionRange) {
                    start = event.currentTarget.selectionStart;
                    end = event.currentTarget.selectionEnd;
                    event.currentTarget.setSelectionRange(start, end);
                } else if (event.currentTarget.createTextRange) {
                    var range = document.selection.createRange();
                    range.collapse(true);
                    range.moveEnd('character', end);
                    range.moveStart('character', start);
                    range.select();
                }
                // a click into a date without a value (its bare mask) starts typing at the first part, not where it fell
                if (validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::isDateWithoutValue()()) {
                    element.setSelectionRange(0, 0);
                }
            }
        };
        // mouse events are listened on the window in the capturing phase and compared with the input
        $wnd.addEventListener("mousedown", onMouseDown, true);
        $wnd.addEventListener("mouseup", onMouseUp, true);
        element.data$cubeValidatorOnMouseDown = onMouseDown;
        element.data$cubeValidatorOnMouseUp = onMouseUp;

        // Prevent drag and drop
        var onStopEvent = function(event) {
            event.target.focus();
            event.preventDefault();
        };

        element.addEventListener("dragstart", onStopEvent, false);
        element.addEventListener("dragappend", onStopEvent, false);
        element.addEventListener("dragend", onStopEvent, false);
        element.data$cubeValidatorOnStopEvent = onStopEvent;

        // input event covers every value change, including paste
        var onInput = function(event) {
            validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::executePasteHandling(*)(event);
        };
        element.addEventListener("input", onInput, false);
        element.data$cubeValidatorOnInput = onInput;

        // focus from the keyboard (or by script) prepares the mask as a mouse down does
        var onFocus = function(event) {
            validationBase.@com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase::executeFocusHandling(*)(event);
        };
        element.addEventListener("focus", onFocus, false);
        element.data$cubeValidatorOnFocus = onFocus;
    }-*/;

    /**
     * forceUpdate writes the masked value even when it matches the current text.
     */
    protected void handleInputImpl(final Event event, final boolean forceUpdate) {

        String value = currentStates.getValue();
        boolean exceptionCatched = false;
        // When a script has set the value, the whole value is checked; otherwise only the inserted
        // middle text is checked against the allowed characters.
        if (isSettedInvalidValueByScript()) {
            exceptionCatched = !value.isEmpty()
                    && !value.matches(validatorEntry.getPossibleCharInputRegex(this.getValueForRegexCheck()));
        } else {
            exceptionCatched = !currentStates.textMiddle
                    .matches(validatorEntry.getPossibleCharInputRegex(this.getValueForRegexCheck()));
        }

        if (!exceptionCatched) {
            validatorEntry.maskValue(currentStates);
            // A null maskedValue from the validator counts as a rejection, the same as a failed
            // regex check.
            exceptionCatched = (currentStates.maskedValue == null);
        }
        boolean preventDefault = true;

        if (exceptionCatched) {
            preventDefault = this.doRollback(event);
        } else {
            currentStates.selectionLength = 0;
            currentStates.updateCursorPos();
            
            // The name says the opposite of the test: the flag is true when the masked value
            // differs from the rollback value.
            boolean isValueEqualToRollback = !statesForRollback.getValue().equals(currentStates.maskedValue);
            if (forceUpdate || isValueEqualToRollback || !value.equals(currentStates.maskedValue)) {
                textBox.setValue(currentStates.maskedValue, true);
            }
            
            int indexInRightText = currentStates.textRight.length() - 1;
            int indexInMaskedText = currentStates.maskedValue.length() - 1;
            int endPosCorretor = currentStates.maskedValue.length();
            boolean indexChanged = false;
            // counting chars from end and find first difference
            while (indexInRightText >= 0 && indexInMaskedText >= 0 && currentStates.cursorPosition >= 0 && (currentStates.textRight.charAt(indexInRightText) == currentStates.maskedValue
                    .charAt(indexInMaskedText))) {
                indexInRightText--;
                indexInMaskedText--;
                endPosCorretor--;
                if (!indexChanged) {
                    indexChanged = true;
                }
            }
            // Without a matching suffix, and when the validator does not jump to the right, the
            // caret stays where updateCursorPos put it.
            if (!indexChanged && indexInRightText >= 0 && !validatorEntry.jumpTopRightByDefault()) {
            } else {
                currentStates.cursorPosition = endPosCorretor;
            }
           
            if (currentStates.cursorPosition > currentStates.maskedValue.length()) {
                currentStates.cursorPosition = currentStates.maskedValue.length();
            }
            onValidDataSetted();
            // The caret is put back after typed input, also when it came through the input listener
            // without an event (executePasteHandling); only a value set by script (forceUpdate) leaves it.
            if (event != null || !forceUpdate)
                validatorEntry.setSelectionRangeFromEventHandling(isValueEqualToRollback, currentStates);
            
            // The state is refreshed from the masked value before it is copied, so the rollback
            // copy holds the whole text as left text.
            currentStates.update(currentStates.maskedValue, "");
            lastMaskedValue = currentStates.maskedValue;
            statesForRollback = currentStates.createCopy();                      

        }
                
        if (preventDefault && event != null) {
            event.preventDefault();
        }

    }

    protected void onValidDataSetted() {

    }

    /**
     * Always returns true, so the caller always prevents the browser default after a rollback.
     */
    protected boolean doRollback(final Event event) {

        if (statesForRollback != null) {
            currentStates = statesForRollback.createCopy();
        }

        if (event == null || firedByScript(event)) {
            String rollBackValue = currentStates.getRollBackValue();
            textBox.setText(rollBackValue);
            int length = rollBackValue.length();
            // The caret is clamped to the rollback text, and the selection is cut so caret plus
            // selection fits in the text.
            int caretPos = Math.min(length, currentStates.cursorPosition);
            int selectionLength = Math.max(0, currentStates.selectionLength);
            if (length < caretPos + selectionLength) {
                selectionLength = length - caretPos;
            }
            textBox.setSelectionRange(caretPos, selectionLength);
        } else {
            // For a trusted event, cancelling the key leaves the field text as it was.
            textBox.cancelKey();
        }
        return true;
    }

    protected String getCuttetRightText(String textLeft, String textMiddle, String textRight, int selectionLength) {

        return validatorEntry.getCuttetRightText(textLeft, textMiddle, textRight, selectionLength);
    }

    /**
     * If masking is off but a validator is set (for example on a read-only box), the change is
     * blocked by preventDefault.
     */
    private void executePasteHandling(final Event event) {

        if (!eventHandlingPossible()) {
            if (validatorEntry != null) {
                event.preventDefault();
            }
            return;
        }
        this.eventHandlingEnabled = false;

        // the new value is only available after the event, so the handling is deferred
        final FieldStates states = statesForRollback.createCopy();
        final String textLeft = currentStates.textLeft;
        final String textRight = currentStates.textRight;
        Scheduler.get().scheduleFixedDelay(() -> {
            // restore the state from before the input
            this.statesForRollback = states;
            this.eventHandlingEnabled = true;
            String value = textBox.getText();

            // Cuts the known left and right parts away so that only the inserted text remains as
            // the middle text.
            if (value.indexOf(textLeft) == 0) {
                value = value.substring(Math.min(value.length(), textLeft.length()));
                int indexOf = value.lastIndexOf(textRight);
                if (indexOf >= 0 && textRight.length() > 0) {
                    value = value.substring(0, indexOf);
                }
                this.currentStates.updateImpl(textLeft, value, textRight, states.selectedText);
            } else {
                this.currentStates.updateImpl("", value, "", states.selectedText);
            }
            // A null event means doRollback writes the rollback text directly, because there is no
            // key to cancel.
            this.handleInputImpl(null, false);
            return false;
        }, 0);

    }

    protected abstract FieldValidationConfig getConfig();

    protected abstract String getDateFormat();

    protected abstract int getDateKeyPartCount(final FieldValidationType fieldValidationType);

    protected abstract int getMaxLength();

    public abstract boolean hasWildcards();

    public String getTimeFormat() {

        return "HH:mm:ss";
    }

    protected String getWildcardChars() {

        // Wildcards are only used when hasWildcards is true; otherwise this is empty.
        return hasWildcards() ? getConfig().getWildcardChars() : "";
    }

    public FieldStates getCurrentStates() {

        return currentStates;
    }

    /**
     * True when the rollback state had any text, either around the caret or selected.
     */
    protected boolean hadValue() {

        return !statesForRollback.textLeft.isEmpty() || !statesForRollback.textRight.isEmpty()
                || !statesForRollback.selectedText.isEmpty();

    }

    /**
     * Provides correct value for regex check, because original value will be maybe be fetched already and isn't
     * currently correct.
     * 
     */
    protected String getValueForRegexCheck() {

        final String value = statesForRollback.getValue();
        // When there is no previous value, or the previous value was cleared, the current value is
        // used.
        if (value == null || value.isEmpty() || currentStates.isPrevValueCleaned()) {
            return currentStates.getValue();
        } else {
            return value;
        }
    }

    protected boolean isSettedInvalidValueByScript() {

        return false;
    }

    public boolean canDateBeEmpty() {
        return canDateBeEmpty;
    }

    public void setCanDateBeEmpty(boolean canDateBeEmpty) {
        this.canDateBeEmpty = canDateBeEmpty;
    }

    public ValidatorEntry getValidatorEntry() {
        return validatorEntry;
    }

    protected void setPreFocusHandler(CubeHandler preFocusHandler) {
        this.preFocusHandler = preFocusHandler;
    }

    protected void setBluredHandler(CubeHandler bluredHandler) {
        this.bluredHandler = bluredHandler;
    }

    protected enum CustomEventHandlingMode implements IsCubeSerializable {
        ONLY_EXECUTE, EXECUTE_AND_PREVENT_DEFAULT, SKIP;
    }

    /**
     * Holds a snapshot of the field: the text split at the caret into left, inserted middle and
     * right parts, plus the modifier keys of the event.
     */
    protected class FieldStates {
        
        boolean ctrlKeyPressed;
        boolean altKeyPressed;
        boolean metaKeyPressed;
        boolean isKeyBackspace;
        
        boolean isKeyDelete;

        boolean shiftPressed = false;

        int cursorPosition = 0;
        int selectionLength;
        
        String textLeft = "";
        String textMiddle = "";
        String textRight = "";
        String selectedText = "";

        /**
         * Value text after masking
         */
        public String maskedValue = null;

        int eventTypeInt;

        /**
         * With a null event every field keeps its default value; that is how the empty starting
         * states are built.
         */
        public FieldStates(final Event event, final String middleText, final int keyCode) {

            if (event == null) {
                return;
            }
            this.isKeyBackspace = KeyCodes.KEY_BACKSPACE == keyCode;
            this.isKeyDelete = KeyCodes.KEY_DELETE == keyCode;

            this.ctrlKeyPressed = event.getCtrlKey();
            this.altKeyPressed = event.getAltKey();
            this.metaKeyPressed = event.getMetaKey();
            this.shiftPressed = event.getShiftKey();
            this.eventTypeInt = event.getTypeInt();

            String text = textBox.getText();
            // The cursor is clamped to the text length so the substring calls in update stay in
            // range.
            this.cursorPosition = Math.min(textBox.getCursorPos(), text.length());
            this.selectionLength = textBox.getSelectionLength();
            this.update(text, middleText);
            // Read again because updateImpl sets the selection length to 0.
            this.selectionLength = textBox.getSelectionLength();
        }

        private FieldStates() {

        }

        public boolean isPrevValueCleaned() {

            return textLeft.isEmpty() && textRight.isEmpty();
        }

        public String getValue() {

            return textLeft + textMiddle + textRight;
        }

        String getRollBackValue() {

            return (maskedValue != null) ? maskedValue : (textLeft + textMiddle + selectedText + textRight);
        }

        /**
         * Uses the cursorPosition and selectionLength set before the call; if they exceed the text
         * length, substring throws.
         */
        void update(final String text, final String middleText) {

            final String textLeft = text.substring(0, cursorPosition);
            // text inserted at the cursor position
            final String textMiddle = middleText == null ? "" : middleText;
            final String textRight = text.substring(cursorPosition + selectionLength);
            String selectedText = "";

            // Selected text stored at key down is used once and then cleared, because by now the
            // browser may have removed the selection.
            if (FieldValidationBase.this.selectedTextTemp != null) {
                selectedText = FieldValidationBase.this.selectedTextTemp;
                FieldValidationBase.this.selectedTextTemp = null;
            } else if (cursorPosition >= 0 && selectionLength > 0 && text.length() >= cursorPosition + selectionLength) {
                selectedText = text.substring(cursorPosition, cursorPosition + selectionLength);
            }

            updateImpl(textLeft, textMiddle, textRight, selectedText);
        }

        public void updateImpl(String textLeft, String textMiddle, String textRight, String selectedText) {

            this.textLeft = textLeft;
            this.textMiddle = textMiddle;
            this.textRight = textRight;
            this.selectedText = selectedText;
            updateCursorPos();

            this.selectionLength = 0;

        }

        void updateCursorPos() {

            cursorPosition = textLeft.length() + textMiddle.length();
        }

        /**
         * Copies every field except eventTypeInt, which stays 0 in the copy.
         */
        FieldStates createCopy() {

            FieldStates copy = new FieldStates();
            copy.ctrlKeyPressed = ctrlKeyPressed;
            copy.altKeyPressed = altKeyPressed;
            copy.metaKeyPressed = metaKeyPressed;
            copy.isKeyBackspace = isKeyBackspace;
            copy.isKeyDelete = isKeyDelete;
            copy.shiftPressed = shiftPressed;
            copy.cursorPosition = cursorPosition;
            copy.selectionLength = selectionLength;
            copy.textLeft = textLeft;
            copy.textMiddle = textMiddle;
            copy.textRight = textRight;
            copy.selectedText = selectedText;
            copy.maskedValue = maskedValue;
            return copy;
        }
    }

    @Override
    public void destroy() {

        MemoryCleaner.clearReferences(validatorEntry);
        unbindEventHandling(textBox.getElement());
        this.textBox = null;
        this.validatorEntry = null;
        preFocusHandler = null;
        currentStates = null;
        statesForRollback = null;
        bluredHandler = null;
    }

    public static void removeFocus() {

        if (focusedField != null) {
            focusedField.setFocus(false);
            focusedField = null;
        }
    }

    public boolean isHandlersTemporyDisabled() {

        return handlersTemporyDisabled;
    }

    public void setHandlersTemporyDisabled(boolean handlersTemporyDisabled) {

        this.handlersTemporyDisabled = handlersTemporyDisabled;
    }

    /**
     * Forces the validator to complete the current value, if it supports auto completion.
     */
    public void completeValue() {

        if (validatorEntry instanceof IHasAutoComplete) {
            ((IHasAutoComplete) validatorEntry).completeValue();
        }
    }

    public boolean isTrimWhiteSpaces() {

        return trimWhitespaces;
    }

    public void setTrimWhitespaces(boolean trimWhitespaces) {

        this.trimWhitespaces = trimWhitespaces;
    }
}
