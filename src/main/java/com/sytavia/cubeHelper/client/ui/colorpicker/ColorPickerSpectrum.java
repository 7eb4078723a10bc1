/*
 * Wraps a TextBox in a SimplePanel and turns it into a jQuery spectrum color picker through JSNI
 * calls on $wnd.debokeh.$jq. The native code reads textBoxElement, containerClassName and the
 * button texts when it configures the picker, so the constructor sets all of them before
 * activateColorPicker. Colors pass to and from the picker as "rgb(r,g,b)" strings. Both picker
 * changes and programmatic sets appear as a native DOM change event on the text box, so handlers
 * added through addChangeHandler see either kind. Enabling, disabling and destroying the picker
 * are passed on to the plugin.
 */
package com.sytavia.cubeHelper.client.ui.colorpicker;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasEnabled;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ColorPickerSpectrum implements IsWidget, HasEnabled {
	private final Panel mainPanel;
	private final Element textBoxElement;
	private final String okText;
	private final String cancelText;
    private final TextBox textBox;
	/**
	 * Handed to the plugin's containerClassName option, which styles the picker's popup container.
	 */
	private final String containerClassName;

	public ColorPickerSpectrum(String initialColor, ColorFormat colorFormat, String containerClassName) {
		this.containerClassName =containerClassName;
		mainPanel = new SimplePanel();
		textBox = new TextBox();
		textBoxElement = textBox.getElement();

		// Read here because activateColorPicker uses these as the choose and cancel button labels.
		okText = Intl.getIntl().BTN_OK();
		cancelText = Intl.getIntl().BTN_ABBRECHEN();

		mainPanel.add(textBox);
		// Must run last, after every field the native configuration reads has been assigned.
		activateColorPicker(initialColor, colorFormat.getValue());
	}

	public HandlerRegistration addChangeHandler(ChangeHandler changeHandler) {
		return textBox.addChangeHandler(changeHandler);
	}

    @Override
	public Widget asWidget() {
		return mainPanel;
	}

	/**
	 * Reports the enabled state from the text box's disabled attribute, not from any state kept by
	 * the plugin.
	 */
	@Override
	public native boolean isEnabled()
	/*-{
		var jqueryObj = $wnd.debokeh.$jq(this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::textBoxElement);
		return !jqueryObj.attr('disabled');
	}-*/;

	@Override
	public void setEnabled(boolean isEnabled) {
		if (isEnabled) {
			enableColorPicker();
		} else {
			disableColorPicker();
		}
	}

	private native void enableColorPicker()
	/*-{
		$wnd.debokeh.$jq(this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::textBoxElement).spectrum("enable");
	}-*/;

	private native void disableColorPicker()
	/*-{
		$wnd.debokeh.$jq(this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::textBoxElement).spectrum("disable");
	}-*/;

	public void setSelectedColor(Color color) {
		setSelectedColor(color, true);
	}

	/**
	 * Passing false updates the picker without notifying change handlers, and passing true fires
	 * an explicit change event after the set.
	 */
	public void setSelectedColor(Color color, boolean fireEvent) {
		setSelectedColor(color.getRGB());
		if (fireEvent) {
			fireChangeEvent();
		}
	}

	/**
	 * The picker value is turned into an rgb string and then converted by ColorHelper.getColor, so
	 * alpha never reaches the result.
	 */
	public Color getSelectedColor() {
		return ColorHelper.getColor(getSelectedColorFromPicker());
	}

	private native void setSelectedColor(String colorRgb)
	/*-{
		$wnd.debokeh.$jq(this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::textBoxElement).spectrum("set", colorRgb);
	}-*/;

	/**
	 * Builds the string only from r, g and b, e.g. a picker holding pure red returns
	 * "rgb(255,0,0)".
	 */
	private native String getSelectedColorFromPicker()
	/*-{
		var rgbInput = $wnd.debokeh.$jq(this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::textBoxElement).spectrum('get').toRgb();
		return 'rgb(' + rgbInput.r + ',' + rgbInput.g + ',' + rgbInput.b + ')';
	}-*/;

	/**
	 * that keeps the Java instance so the change callback can call fireChangeEvent.
	 */
	private native void activateColorPicker(String initialColor, String colorFormat)
	/*-{
		var that = this;
		$wnd.debokeh.$jq(this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::textBoxElement).spectrum({
			preferredFormat : colorFormat,
			color : initialColor,
			showAlpha : false,
			showInput : true,
			containerClassName : this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::containerClassName,
			showInitial : true,
			chooseText : this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::okText,
			cancelText : this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::cancelText,
			change : function(color) {
				that.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::fireChangeEvent()();
			}
		});
	}-*/;

	/**
	 * Fires a synthetic native change event on textBox so handlers registered through
	 * addChangeHandler run.
	 */
	private void fireChangeEvent() {
		DomEvent.fireNativeEvent(Document.get().createChangeEvent(), textBox);
	}

	/**
	 * Removes every element with the sp-container class from the whole document, not only this
	 * picker's popup.
	 */
	public native void hide()
	/*-{
		$wnd.debokeh.$jq(".sp-container").remove();
	}-*/;

	public native void cleanup()
	/*-{
		$wnd.debokeh.$jq(this.@com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum::textBoxElement).spectrum("destroy");
	}-*/;

	/**
	 * The value is passed as the preferredFormat option, which sets the format of the text shown
	 * in the input.
	 */
	public enum ColorFormat {
		HEX("hex"), RGB("rgb");

		private final String value;

		private ColorFormat(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
