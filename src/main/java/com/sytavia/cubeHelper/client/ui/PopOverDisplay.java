package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

/**
 * This class is a java wrapper for using the popover.js library.
 * This object can be created once and should then be reused.
 */
public abstract class PopOverDisplay {

	/**
	 * Pop over position - values
	 */
	public static enum PopOverPosition implements IsCubeSerializable {
		/**
		 * The string values are passed straight into the popover settings, so they have to match
		 * the names the script expects.
		 */
		TOP("top"), BOTTOM("bottom"), LEFT("left"), RIGHT("right"), CENTER("center");

		String value;

		PopOverPosition(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Pop over alignment - values
	 */
	public static enum PopOverAlignment implements IsCubeSerializable {

		/**
		 * These values go into the "horizontalAlignment" setting and the "alignments" array, even
		 * for vertical values such as TOP.
		 */
		LEFT("left-aligned"),
		RIGHT("right-aligned"),
		CENTER("center-aligned"),
		MIDDLE("middle-aligned"),
		TOP("top-aligned"),
		BOTTOM("bottom-aligned");

		String value;

		PopOverAlignment(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Pop over configuration entry class.
	 */
	public class PopOverConfigurationEntry {

		private PopOverPosition position;
		private PopOverAlignment alignment;

		public PopOverConfigurationEntry(PopOverPosition position, PopOverAlignment alignment) {
			this.position = position;
			this.alignment = alignment;
		}

		public PopOverPosition getPosition() {
			return position;
		}

		public PopOverAlignment getAlignment() {
			return alignment;
		}
	}

	/** internal javascript object of the pop over */
	private JavaScriptObject element = null;

	/**
	 * Base constructor
	 *
	 * @param targetElement anchor element for pop over
	 */
	public PopOverDisplay(Element targetElement) {
		// The script object is created once here; every native method below dereferences it
		// without checking it for null.
		element = init(targetElement);
	}

	/**
	 * Initialize the pop over
	 *
	 * @param ele anchor element for pop over
	 * @return pop over object
	 */
	private native JavaScriptObject init(Element ele) /*-{
		var self = this;
		var config = {};
		config["target"] = ele;
		config["onShow"] = $entry(function () {
			self.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::onStartShow()();
		});
		return $wnd['$']($doc).popover(config);
	}-*/;

	/**
	 * Retrive the settings object in which you can set individual parameters
	 *
	 * @return jQuery object containing the current settings
	 */
	public native JavaScriptObject getSettings() /*-{
		return this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.element().data('settings');
	}-*/;

	/**
	 * Show the popover if it was hidden before.
	 * <br><br>
	 * <p>
	 * The popover gets displayed near the element in which the reference to the pop over is set in the constructor call.
	 * <br>
	 * Use <code>setCustomContent</code> and <code>setMessage</code> to set the pop over content
	 * to display.
	 * <br>
	 * Use <code>setTitle</code> to place text in the header element of this pop over.
	 * </p>
	 *
	 * @see PopOverDisplay#setCustomContent(Element)
	 * @see PopOverDisplay#setMessage(String)
	 *
	 */
	public native void show() /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.show();
	}-*/;

	/**
	 * Replaces the content of the pop over with a string (html is supported)
	 *
	 * @param message content of the pop over element as string (if this content is set, previous custom settings were removed)
	 * @see PopOverDisplay#setCustomContent(Element)
	 */
	public native void setMessage(String message) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.updatePopover("message", message);
	}-*/;

	/**
	 * Set the content of pop open. If previously content was set <e>setMessage</e>),
	 * it will be overridden.
	 *
	 * @param domElement custom element that should be shown
	 * @see PopOverDisplay#setMessage(String)
	 */
	public native void setCustomContent(Element domElement) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.settings["customContent"] = domElement;
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.updatePopover();
	}-*/;

	/**
	 * Only works with default content (<e>setMessage</e>)
	 *
	 * @param title content for pop over header <i>(can be null to hide it)</i>
	 *
	 * @see PopOverDisplay#setMessage(String)
	 */
	public native void setTitle(String title) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.updatePopover("title", title);
	}-*/;

	/**
	 * Hide the pop over if it was visible before.
	 */
	public native void hidePopOver() /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.hide();
	}-*/;

	/**
	 * Remove the pop over from the document
	 */
	public native void removePopOver() /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.destroy(10);
	}-*/;

	/**
	 * Define a position of the pop over.
	 *
	 * @param position position of the popover in relation to the target element
	 * @see PopOverPosition
	 */
	public void setPosition(PopOverPosition position) {
		// A null argument is ignored, which keeps the previous position setting.
		if (position != null) {
			setPosition(position.getValue());
		}
	}

	/**
	 * Define a position of the pop over.
	 *
	 * @param position String representation of the position of the popover in relation to the target element
	 */
	private native void setPosition(String position) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::setSetting(Ljava/lang/String;Ljava/lang/Object;)("position", position);
	}-*/;

	/**
	 * Set the alignment of the pop over.
	 *
	 * @param alignment of the popover in relation to the target element
	 * @see PopOverAlignment
	 */
	public void setAlignment(PopOverAlignment alignment) {
		// A null argument is ignored, which keeps the previous alignment setting.
		if (alignment != null) {
			setAlignment(alignment.getValue());
		}
	}

	/**
	 * Define the alignment of the pop over.
	 *
	 * @param alignment String representation of the popover alignment
	 */
	private native void setAlignment(String alignment) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::setSetting(Ljava/lang/String;Ljava/lang/Object;)("horizontalAlignment", alignment);
	}-*/;

	/**
	 * Define multiple position and alignment of the pop over, with hierarchical order of occurrence.
	 *
	 * @param possibleLocations ordered list of all possible combinations of position and alignments
	 * @see PopOverConfigurationEntry
	 */
	public void setPossibleLocations(List<PopOverConfigurationEntry> possibleLocations) {
		// Two parallel arrays are built, so index i in allowedPositions belongs with index i in
		// alignments; the list order sets the priority.
		JsArrayString allowedPositions = (JsArrayString) JavaScriptObject.createArray();
		JsArrayString alignments = (JsArrayString) JavaScriptObject.createArray();

		for (PopOverConfigurationEntry currentEntry : possibleLocations) {
			PopOverPosition currentPosition = currentEntry.getPosition();
			PopOverAlignment currentAlignement = currentEntry.getAlignment();

			// Entries missing either part are dropped entirely so the arrays stay the same length.
			if (currentPosition != null && currentAlignement != null) {
				allowedPositions.push(currentPosition.getValue());
				alignments.push(currentAlignement.getValue());
			}
		}

		// This writes into the settings object returned by getSettings. Calling it with a null
		// list throws while iterating, before any setting is written.
		setSetting("allowedPositions", allowedPositions);
		setSetting("alignments", alignments);
	}

	/**
	 * If set to true, the popover gets only displayed centered on the reference object (in width, if {@link PopOverPosition#TOP} or {@link PopOverPosition#BOTTOM} is used or
	 * in heigth, if {@link PopOverPosition#LEFT} or {@link PopOverPosition#RIGHT} is used). If set to false the popover is shown as possible with in the given
	 * alignment.
	 *
	 * @param value true, to set the pop over centered on the target element
	 */
	public native void setCenterAnchor(boolean value) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::setSetting(Ljava/lang/String;Ljava/lang/Object;)("centerAnchor", value ? 1 : 0);
	}-*/;

	/**
	 * If true the pop over shows a close button.
	 *
	 * @param value state that defines if the pop over shows a close button
	 */
	public native void setShowCloseImage(boolean value) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::setSetting(Ljava/lang/String;Ljava/lang/Object;)("showClose", value ? 1 : 0);
	}-*/;

	/**
	 * Set the blockCloserFunction to this value on the current element.
	 *
	 * @param value new state of the blockCloserFunction setting
	 */
	public native void setBlockCloserFunctionState(boolean value) /*-{
		this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.settings["blockCloserFunction"] = value ? 1 : 0;
	}-*/;

	/**
	 * Set a setting at the javascript object
	 * 
	 * @param name name of the setting to set
	 * @param value value of the setting to set
	 */
	private native void setSetting(String name, Object value) /*-{
		var settings = this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::getSettings()();
		settings[name] = value;
	}-*/;

	/**
	 * This method gets called if the popover is starting to display.
	 * <br>
	 * <b>Note:</b> this method needs to be overridden for all occurrences of <code>PopOverDisplay</code>. <br>
	 * Here you can change the content of the pop over.
	 *
	 * @see PopOverDisplay#setCustomContent(Element)
	 * @see PopOverDisplay#setMessage(String)
	 */
	protected abstract void onStartShow();

	/**
	 * @return the wrapping main element of the dialog. Through this element you can
	 *         manipulate the css properties of the dialog.
	 */
	protected native Element getContainerElement() /*-{
		return this.@com.sytavia.cubeHelper.client.ui.PopOverDisplay::element.el();
	}-*/;
}
