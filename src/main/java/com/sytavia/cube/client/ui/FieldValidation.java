/*
 * Connects the shared field validation base to a control renderer, and handles values set by
 * script that fail validation. The constructor reads the initial value from the control or text
 * box and runs it through checkSettedValue. During that check a flag makes setInvalidInvalid write
 * the masked result back into the control. Script values go through setValueForValidationImpl,
 * which resets both current and rollback states and reruns validation. While
 * valueSettedByScriptInvalid stays true, rollback is suppressed until valid data arrives.
 * Configuration, date format, maximum length and wildcard support come from the renderer, its tab
 * and the main cache.
 */
package com.sytavia.cube.client.ui;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.DateRenderer;
import com.sytavia.cube.client.htmlControls.PopupDialogControlRenderer;
import com.sytavia.cube.client.htmlControls.TextFieldRenderer;
import com.sytavia.cube.client.htmlControls.date.DateDialog;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;
import com.sytavia.cubeHelper.client.ui.validation.DateTimeValidator;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationConfig;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;
import com.sytavia.cubeHelper.client.ui.validation.NumberValidator;

public class FieldValidation extends FieldValidationBase {
    private ControlRenderer controlRenderer;

    private FieldValidationConfig config;

    /**
     * Set to true before each scripted check and cleared only in resetInvalidValueByScriptImpl,
     * which runs from onValidDataSetted. So if it stays true after validation, the value was not
     * accepted.
     */
    private boolean valueSettedByScriptInvalid = false;

    private CubeHandlerRegistrations keyUpRegistration;

    /**
     * True only during the constructor's check. In that window setInvalidInvalid writes the masked
     * value into the control instead of refreshing styles.
     */
    private boolean calledByContructor = false;

    public FieldValidation(ControlRenderer controlRenderer, TextBoxBase textBox, FieldValidationType mode) {
        keyUpRegistration = new CubeHandlerRegistrations();
        this.controlRenderer = controlRenderer;
        // A date renderer without a tab session name must not be empty. Every other case,
        // including a null renderer, allows an empty value.
        setCanDateBeEmpty(//
                !(getControlRenderer() instanceof DateRenderer) //
                        || getControlRenderer().getTabSessionName() != null //
        );

        // init runs before the check below, which does nothing while validatorEntry is null.
        init(textBox, mode);

        final String value;
        // The control's stored text is preferred over what the text box currently shows.
        if (getControlRenderer() != null && getControlRenderer().getControl() instanceof StringValueControl) {
            final StringValueControl control = (StringValueControl) getControlRenderer().getControl();
            value = control.getText();
        } else {
            value = textBox.getText();
        }

        calledByContructor = true;
        checkSettedValue(value);
        calledByContructor = false;
    }

    public boolean checkSettedValue(String value) {
        // Once a script value is flagged invalid, later calls skip validation and return the flag
        // unchanged until valid data clears it. Without a validator the flag is also returned
        // unchanged.
        if (!valueSettedByScriptInvalid && validatorEntry != null) {

            valueSettedByScriptInvalid = true;
            if (value == null) {
                value = "";
            }

            // The rollback target is the same value, so a failed check cannot fall back to an
            // older value.
            setValueForValidationImpl(value, value);

            return valueSettedByScriptInvalid;
        }

        return valueSettedByScriptInvalid;
    }

    public void setValueForValidation(String value, String valueForRollback) {
        if (validatorEntry != null) {
            setValueForValidationImpl(value, valueForRollback);
        }
    }

    /**
     * Clears the masked values and updates both state sets with the new value as their only
     * non-empty argument. It then validates with no DOM event.
     */
    private void setValueForValidationImpl(String value, String valueForRollback) {

        validatorEntry.clearLocalStates();
        currentStates.maskedValue = null;
        currentStates.updateImpl("", value, "", "");
        statesForRollback.maskedValue = null;
        statesForRollback.updateImpl("", valueForRollback, "", "");

        handleInputImpl(null, true);
    }

    public void setControlScripting(Control control, String tabSessionName) {
        // Drops the key-up handler of an earlier call, so repeated calls do not stack handlers.
        keyUpRegistration.removeRegistrations();

        setPreFocusHandler(new CubeHandler() {
            // The blur and key-up handlers are registered on the first focus only, while
            // valueOnFocus is refreshed on every focus.
            boolean inited = false;
            String valueOnFocus;
            protected boolean isValueChanged() {
                return (textBox != null && !textBox.getText().equals(valueOnFocus));
            }
            @Override
            public void execute() {
                if (textBox != null) {
                    valueOnFocus = textBox.getText();

                    if (!inited) {
                        setBluredHandler(new CubeHandler() {
                            @Override
                            public void execute() {
                                // The control-changed notification fires on blur only if the text
                                // differs from what it was at focus.
                                if (isValueChanged()) {
                                    ControlValueChangedHandler.executeChanged(
                                            getControlRenderer(), null, false);
                                }
                            }
                        });
                        keyUpRegistration
                                .add(textBox
                                        .addKeyUpHandler(event -> {
                                            if (!isHandlersTemporyDisabled()) {
                                                // Enter without Ctrl only stops the event and drops
                                                // focus when a control change was fired and the text
                                                // changed since focus.
                                                if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER
                                                        && !event.isControlKeyDown()) {

                                                    if (controlRenderer.isControlChangedFired(true, false)) {
                                                        if (isValueChanged()) {
                                                            event.stopPropagation();
                                                            removeFocus();
                                                        }
                                                    }
                                                }
                                            }
                                        }));
                    }
                }

                inited = true;
            }
        });
    }

    /**
     * Does nothing when called from rollback (outOfCurrentContext true). During construction it
     * writes the masked value, or an empty string, into the control. Otherwise it only refreshes
     * styles, and only for text field or popup renderers.
     */
    private void setInvalidInvalid(boolean outOfCurrentContext) {
        if (getControlRenderer() != null && getControlRenderer().getControl() instanceof StringValueControl) {
            final StringValueControl control = (StringValueControl) getControlRenderer().getControl();

            if (!outOfCurrentContext) {

                if (calledByContructor) {
                    control.setText(currentStates.maskedValue != null ? currentStates.maskedValue : "");
                } else {

                    if (getControlRenderer() instanceof TextFieldRenderer) {
                        ((TextFieldRenderer) getControlRenderer()).updateControlStateStyles(control);
                    } else if (getControlRenderer() instanceof PopupDialogControlRenderer) {
                        ((PopupDialogControlRenderer) getControlRenderer()).updateControlStateStyles(control);
                    }
                }
            }
        }
    }

    @Override
    protected void onValidDataSetted() {
        resetInvalidValueByScriptImpl();
    }

    public void resetInvalidValueByScriptImpl() {
        // Acts only while the script flag is set, so ordinary valid input leaves control styles
        // alone.
        if (isSettedInvalidValueByScript()) {
            setInvalidInvalid(false);
            valueSettedByScriptInvalid = false;
        }
    }

    @Override
    protected boolean doRollback(Event event) {
        // While a script value is flagged invalid, rollback becomes a no-op returning false, so
        // that value stays in place.
        if (isSettedInvalidValueByScript()) {
            setInvalidInvalid(true);
            return false;
        }

        return super.doRollback(event);
    }

    @Override
    protected boolean isSettedInvalidValueByScript() {
        return valueSettedByScriptInvalid;
    }

    @Override
    protected FieldValidationConfig getConfig() {
        // Loaded once: the login object's config if available, otherwise a default. The default is
        // cached too, so later calls never re-read the login object.
        if (config == null) {
            // 1. try by get LoginReturnObject
            final MainEntryPoint mep = MainEntryPoint.get();
            if (mep != null) {

                LoginReturnObject loginReturnObject = mep.getCache().getLoginReturnObject();
                if (loginReturnObject != null) {
                    config = loginReturnObject.getFieldValidationConfig();
                }
            }

            if (config == null) {
                config = new FieldValidationConfig();
            }
        }

        return config;
    }

    @Override
    protected String getDateFormat() {
        final String sessionName;
        // A date renderer with a DateDialog returns the dialog's user pattern directly, and other
        // date renderers fall through with no session name. Other renderers try their own session
        // name, then the mask's tab session name, and otherwise end with the renderer's session
        // name, which is null there.
        if (getControlRenderer() instanceof DateRenderer) {
            final DateRenderer datefieldRenderer = (DateRenderer) getControlRenderer();
            if (datefieldRenderer.getDialog() instanceof DateDialog) {
                return ((DateDialog) datefieldRenderer.getDialog()).getUserDTF().getPattern();
            } else {
                sessionName = null;
            }
        } else if (getControlRenderer().getTabSessionName() != null) {
            sessionName = getControlRenderer().getTabSessionName();
        } else {
            if (getControlRenderer().getMaskRenderer() != null && getControlRenderer().getMaskRenderer().getCubeTab() != null) {
                sessionName = getControlRenderer().getMaskRenderer().getCubeTab().getTabSessionName();
            } else {
                sessionName = getControlRenderer().getTabSessionName();
            }
        }
        // In the portal, a missing session name gives the fixed "MM/dd/yyyy" pattern. Otherwise
        // the sub-session's user preferences decide, even when the session name is null.
        if (sessionName == null && MainEntryPoint.get().isPortal()) {
            return "MM/dd/yyyy";
        }

        final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(sessionName);
        return MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getDateFormat();
    }

    @Override
    protected int getMaxLength() {
        // Returns -1 when there is no renderer.
        if (getControlRenderer() != null) {
            return getControlRenderer().getMaxLength();
        } else {
            return -1;
        }
    }

    @Override
    public boolean hasWildcards() {
        // A global property, allowing all masks to work as search mask.
        if ("1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optWildcardsEnabled"))) {
            return true;
        } else {
            if (getControlRenderer() != null) {

                final CubeTab cubeTab = CubeTab.getCubeTab(getControlRenderer().getTabSessionName());
                if (cubeTab instanceof SearchMaskTab || cubeTab instanceof SearchTab) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected int getDateKeyPartCount(FieldValidationType mode) {
        // Date-time values have six key parts, and every other mode has three.
        if (mode == FieldValidationType.DATETIME) {
            return 6;
        } else {
            return 3;
        }
    }

    /**
     * Submittable text must be non-empty. Dates also need every part filled and a year outside 100
     * to 1600: for example 1500 is rejected, while 99 and 1601 pass. For numbers, a lone minus
     * sign is rejected.
     */
    public boolean canSubmitCurrentTextValue() {
        final String text = textBox.getText();
        if (validatorEntry instanceof DateTimeValidator) {
            final DateTimeValidator dtv = (DateTimeValidator) validatorEntry;
            if (!dtv.hasAllValues(false)) {
                return false;
            }

            final Integer year = dtv.getYearValue();
            if (year != null) {
                if (year < 1601 && year >= 100) {
                    return false;
                }
            } else {
                return false;
            }
        } else if (validatorEntry instanceof NumberValidator) {
            if (text.equals("-")) {
                return false;
            }
        }

        return !text.isEmpty();
    }

    @Override
    public void destroy() {
        // Clears the renderer and key registrations before base cleanup. After this call
        // setControlScripting must not be used, because the registration holder is null.
        controlRenderer = null;
        keyUpRegistration.removeRegistrations();
        keyUpRegistration = null;
        super.destroy();
    }

    public ControlRenderer getControlRenderer() {
        return controlRenderer;
    }

    public boolean isCurrentValueValid() {
        // Empty text counts as valid. Other text needs the script flag clear and a submittable
        // value.
        return textBox.getText().isEmpty() || (!isSettedInvalidValueByScript() && canSubmitCurrentTextValue());
    }

    public boolean hasValue() {
        // For dates, any filled part counts as a value even when the date is incomplete. Other
        // types use the submit check.
        if (validatorEntry instanceof DateTimeValidator) {
            return ((DateTimeValidator) validatorEntry).hasAnyValue();
        }

        return canSubmitCurrentTextValue();
    }
}
