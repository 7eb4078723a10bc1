package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.controls.MultiLineEdit;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.htmlControls.listener.UnloadListener;
import com.sytavia.cube.client.htmlControls.listener.UnloadListenerCollection;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.CubeAnimationHelper;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for every control renderer, which brings basic feedback and needed communication of the mask and the dirty flag, which is controlled globally on the mask.
 */
public abstract class ControlRenderer extends Composite implements IsDestroyable {

    public static final String HIGHLIGHT_ANIMATION_SPOT_ON = "highlight-animation-spot-on";

    /**
     * Control this render is linked to
     */
    protected Control control;
    /**
     * Id of the control this render is linked to
     */
    protected String htmlId;
    /**
     * Reference to the MaskRenderer gui that is being rendered with this renderer
     */
    protected MaskRenderer maskRenderer;

    /**
     * session name of the current mask session (tab)
     */
    private String tabSessionName;

    /**
     * The listeners notified about the unload of this renderer.
     */
    protected UnloadListenerCollection unloadListenerCollection;

    /**
     * List of all event handlers registered of this renderer
     */
    protected CubeHandlerRegistrations handlerRegistrations = new CubeHandlerRegistrations();

    /**
     * The value widget. this is a widget in which the value of this control is rendered.
     */
    protected Widget valueWidget;

    /**
     * The whitespace configuration for the Control.
     */
    private WhiteSpaceConfiguration whiteSpaceConf;

    /**
     * A null mask renderer leaves the tab session name null until setTabSessionName() is called.
     */
    public ControlRenderer(Control control, MaskRenderer mr) {
        this.control = control;
        this.maskRenderer = mr;

        if (maskRenderer != null) {
            tabSessionName = maskRenderer.getTabSessionName();
        }
    }

    /**
     * Update the Control of this control renderer. If the control has changed, the implementation of this method should be aware that.
     *
     * @param c new control
     */
    public abstract void update(Control c);

    /**
     * like {@link #update(Control)} but with a nice small update animation to show that the value / data was changed
     *
     * @param c control to be updated
     */
    public void updateThenHighlight(Control c) {
        update(c);
        // Renderers without a value widget update without the highlight animation.
        if (valueWidget != null) {
            CubeAnimationHelper.runCssAnimation(valueWidget.getElement(), HIGHLIGHT_ANIMATION_SPOT_ON, false);
        }
    }

    /**
     * Add a new UnloadListener to notify about the unload of this ControlRenderer.
     *
     * @param ul a new UnloadListener
     */
    public void addUnloadListener(UnloadListener ul) {
        // The collection is created lazily on the first listener.
        if (unloadListenerCollection == null) {
            unloadListenerCollection = new UnloadListenerCollection();
        }

        unloadListenerCollection.add(ul);
    }

    @Override
    protected void onUnload() {
        if (unloadListenerCollection != null) {
            // Listeners are told before the widget itself unloads.
            unloadListenerCollection.fireUnload(this);
        }
        super.onUnload();
    }

    /**
     * Removes a previously added UnloadListener from this ControlRenderer.
     *
     * @param ul ul
     */
    public void removeUnloadListener(UnloadListener ul) {
        if (unloadListenerCollection != null) {
            unloadListenerCollection.remove(ul);
        }
    }

    /**
     * Returns the control.
     *
     * @return the control
     */
    public Control getControl() {
        return control;
    }

    /**
     * Returns the mask renderer.
     *
     * @return the mask renderer.
     */
    public MaskRenderer getMaskRenderer() {
        return maskRenderer;
    }

    /**
     * Checks whether the edited data is changed (dirty).
     *
     * @return true when the data of this control has changed, false otherwise
     */
    public final boolean isDirty() {
        // for dirty by scripting, always set as dirty.
        if (getControlForDirtyCheck().isDirtyByScripting()) {
            return true;
        }

        return isDirtyImpl();
    }

    /**
     * Template method for implementation specific check on the dirty state. This
     * implementation compares the values of the control to the current values.
     *
     * @return true when the data of this control has changed, false otherwise
     */
    protected boolean isDirtyImpl() {
        List<String> edited = getControlForDirtyCheck().getValuesForDirtyCheck();
        List<String> submitted = getCurrentValuesForDirtyCheck();

        // Edited values come from the control, submitted ones from the renderer's current widget
        // state.
        return StringHelper.isControlListDataDirty(edited, submitted);
    }

    /**
     * This method returns the Control for the use of the isDirty()-Method. For some Renderers other Controls are needed to check the dirty status.
     *
     * @return the control for usage in the isDirty()-Method.
     */
    protected Control getControlForDirtyCheck() {
        return getControl();
    }

    /**
     * Returns the local value of the current control. The local value can be different to the value in the database.
     *
     * @return local values
     */
    protected List<String> getCurrentValuesForDirtyCheck() {
        // A null submit value gives an empty list rather than a list holding null.
        String submitData = getRawSubmitValue();
        List<String> list = new ArrayList<String>();

        if (submitData != null) {
            list.add(submitData);
        }

        return list;
    }

    /**
     * Returns all the controls id with their value. If a control has no value, its id won't be in the map
     *
     * @return HashMap with id-value as key-value pairs respectively
     */
    public Map<String, String> getSubmitData() {
        final Map<String, String> values = new HashMap<String, String>();

        String value = getSubmitValue();
        // A null value leaves the control's html id out of the map; an empty string is still
        // added.
        if (value != null) {
            values.put(getControl().getHtmlId(), value);
        }

        return values;
    }

    /**
     * Returns the local submit value of a control.
     *
     * @return raw value in String
     */
    protected String getSubmitValue() {
        // if this control has a FieldValidation and no value, return empty value
        if (this instanceof HasFieldValidation && !((HasFieldValidation) this).getFieldValidation().hasValue()) {
            return "";
        } else if (getValueWidget() instanceof TextBox) {
            String returnValue = ((TextBox) getValueWidget()).getText();
            // Trimming applies only when a whitespace configuration is set and asks for it.
            if (whiteSpaceConf != null && whiteSpaceConf.isTrimSubmitValue()) {
                returnValue = returnValue.trim();
            }
            return returnValue;
        } else {
            // Widgets other than TextBox submit null unless a subclass overrides this method.
            return null;
        }
    }

    /**
     * Returns the raw submit value. By default this is the normal submit value. The raw value can be
     * compared with {@link #getCurrentValuesForDirtyCheck()}.
     *
     * @return the raw submit value.
     */
    protected String getRawSubmitValue() {
        return getSubmitValue();
    }

    /**
     * Returns the tabSessionName of the control.
     *
     * @return the tabSessionName
     */
    public String getTabSessionName() {
        return tabSessionName;
    }

    /**
     * Returns the value widget.
     *
     * @return the value widget.
     */
    public Widget getValueWidget() {
        return valueWidget;
    }

    /**
     * Sets the control.
     *
     * @param control the control to set
     */
    public void setControl(Control control) {
        this.control = control;
    }

    /**
     * Sets the tabSessionName.
     *
     * @param tabSessionName the tabSessionName to set
     */
    public void setTabSessionName(String tabSessionName) {
        this.tabSessionName = tabSessionName;
    }

    /**
     * Sets the value widget.
     *
     * @param valueWidget new value widget
     */
    public void setValueWidget(Widget valueWidget) {
        this.valueWidget = valueWidget;
    }

    /**
     * Returns a widget which can be used to display a note regarding the current value. By default, this will fall back to {@link #getValueWidget()}.
     *
     * @return the value widget to use for the note, or null
     */
    public Widget getNoteWidget() {
        return getValueWidget();
    }

    /**
     * If you want to set control style classes with ControlRenderer, please use the renderer in the parameter. Use {@link #updateControlStateStyles(Control, MaskRenderer, Widget...)}
     * if you don't have access to a {@link ControlRenderer} instance in context.
     *
     * @param control       control
     * @param renderer      renderer
     * @param elementsInput Widgets to be marked
     */
    public static void updateControlStateStyles(Control control, ControlRenderer renderer, Widget... elementsInput) {
        updateControlStateStyles(control, renderer == null ? null : renderer.getMaskRenderer(), elementsInput);
    }

    /**
     * Like {@link #updateControlStateStyles(Control, ControlRenderer, Widget...)}, but sets the mandatory style only if
     * there is no mask renderer or it uses the background color for required controls.
     *
     * @param control       control
     * @param mr            mr
     * @param elementsInput Widgets to be marked
     * @see MaskRenderer#isBackgroundColorUsedByRequiredControls()
     */
    public static void updateControlStateStyles(Control control, MaskRenderer mr, Widget... elementsInput) {
        for (Widget w : elementsInput) {

            // mandatory
            if (mr == null || mr.isBackgroundColorUsedByRequiredControls()) {
                // Mandatory styling is shown only for editable controls: enabled and not
                // read-only.
                CubeDOM.updateCSSClass(w, "element-mandatory", control.isMandatory() && !control.isReadOnly() && control.isEnabled());

                // add the generated css class of the mask
                if (mr != null) {
                    w.addStyleName(mr.getRandomUniqueIdForCss());
                }
            }

            // readonly
            CubeDOM.updateCSSClass(w, "element-read-only", control.isReadOnly() && control.isEnabled());

            // disabled
            CubeDOM.updateCSSClass(w, "element-disabled", !control.isEnabled());
        }
    }

    public static void updateControlId(Control control, final Widget valueWidget) {
        // sets the id for the given widget
        valueWidget.getElement().setAttribute("id", control.getName());
        valueWidget.getElement().setAttribute("name", control.getHtmlId());
    }

    /**
     * This method sets the tab index for the Value Widget.
     *
     * @param tabIndex The Tab Index of the ValueWidget.
     */
    public void setTabIndexForControl(int tabIndex) {
        getValueWidget().getElement().setTabIndex(tabIndex);
    }

    /**
     * This method is called, when the access to the subcontrol and it's rendering is no longer used.
     */
    @Override
    public void destroy() {
        this.control = null;
        this.maskRenderer = null;
        this.unloadListenerCollection = null;
        this.valueWidget = null;
        // Registrations are removed before the collection is dropped; calling destroy() twice
        // fails on the null collection.
        this.handlerRegistrations.removeRegistrations();
        this.handlerRegistrations = null;
    }

    /**
     * Checks if the value change is handled for the control, considering scripting and triggering.
     *
     * @return true if the valueChanged is handled.
     */
    public boolean isControlChangedFired() {
        return isControlChangedFired(true, true);
    }

    /**
     * Checks if the value change is handled for a control, which may be handled outside the control. This can be for scripting or triggering of this value.
     *
     * @param considerScripting consider Scripting
     * @param considerTrigger   considerTrigger
     * @return true if the valueChanged is handled.
     */
    public boolean isControlChangedFired(boolean considerScripting, boolean considerTrigger) {
        if (getControl() == null) {
            return false;
        } else if (considerScripting && getControl().isScriptingAvailable()) {
            return true;
        } else {
            // Trigger handling counts only when the control's html id is in the mask's trigger
            // filter update list.
            return considerTrigger && maskRenderer != null ? maskRenderer.getControlsTransferObject().getHtmlIdsForTriggerFilterUpdate().contains(getControl().getHtmlId())
                    : false;
        }
    }

    /**
     * Sets WhiteSpaceConfiguration.
     *
     * @param wsc wsc
     */
    public void setWhiteSpaceConfiguration(WhiteSpaceConfiguration wsc) {
        this.whiteSpaceConf = wsc;
    }

    /**
     * Gets the current whitespace-configuration.
     *
     * @return the whitespace-configuration.
     */
    public WhiteSpaceConfiguration getWhiteSpaceConfiguration() {
        return whiteSpaceConf;
    }

    /**
     * Get maximum length.
     *
     * @return the maximum length of text/value input.
     */
    private int getMaxLengthImpl() {
        if (getControl() instanceof TextField) {
            return ((TextField) getControl()).getMaxLength();
        } else if (getControl() instanceof DBRecordSelector) {
            return ((DBRecordSelector) getControl()).getMaxLengthForValue();
        } else if (getControl() instanceof MultiValueEdit) {
            return ((MultiValueEdit) getControl()).getMaxLengthForValue();
        } else if (getControl() instanceof MultiLineEdit) {
            return ((MultiLineEdit) getControl()).getMaxLength();
        } else {
            return -1;
        }
    }

    /**
     * The {@link #getMaxLengthImpl()} result, or -1 if it is not positive.
     *
     * @return The maxlength for this renderer
     * @see #getMaxLengthImpl()
     */
    public final int getMaxLength() {

        int maxLength = getMaxLengthImpl();
        // Zero or negative lengths, e.g. 0, are reported as -1, meaning no limit.
        return maxLength > 0 ? maxLength : -1;
    }

    /**
     * Get current length
     *
     * @return Current length of the text input, or -1 if the value widget is no text box
     */
    public int getCurentLength() {
        if (getValueWidget() instanceof TextBoxBase) {
            // Covers TextBox and TextArea, unlike getSubmitValue(), which handles only TextBox.
            return ((TextBoxBase) getValueWidget()).getText().length();
        } else {
            return -1;
        }
    }

    /**
     * Says if this input contains some value. Null or blank values give false.
     *
     * @return Useful value will exists.
     */
    public boolean hasValue() {

        String value = getSubmitValue();
        // Whitespace-only values, e.g. "  ", count as no value regardless of trimming
        // configuration.
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Method that have to be called during every event that should change value. Mostly Filter Triggering and Scripting will be executed.
     */
    public void executeHandlingAfterValueChanged() {

        // Runs filter-level changed handling before validation, so validation sees the updated
        // state.
        ControlValueChangedHandler.executeChanged(new ScriptingActionObject(), this, null, ControlValueChangedHandler.ExecuteLevel.FILTER);

        // Validation.
        if (maskRenderer != null) {
            maskRenderer.handleValidation(this);
        }
    }
}
