/*
 * Wraps a focusable widget so that it gets an access key from AccessKeyControler, based on its
 * label, each time it is attached, and hands the key back each time it is detached. The
 * constructor also tags the focusable element with the hint position that ShortcutHints reads. The
 * factories either wrap an existing FocusWidget or build a Button with a click handler inside a
 * panel with the "shortcut-access-zero-height-line" style.
 */
package com.sytavia.cubeHelper.client.ui.shortcuts;

import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.controler.AccessKeyControler;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutHints.HintsPosition;

/**
 * Widget that obtains an access key for its text and assigns it to a focusable element.<br>
 * The access key is registered when the widget is attached and released when it is detached.<br>
 *
 */
public class ShortcutWidget extends Composite  {
	
	private FocusWidget widget;

	/**
	 * Null until the first attach, and null again whenever the controller returns no key; onDetach
	 * passes it on either way.
	 */
	private Character accessKey;
	private String predefinedAccessKey;
	private String text;
	private HintsPosition position;

	
	public static ShortcutWidget generateAccessKeyWidget(final FocusWidget widget, final String label, final HintsPosition position) {
		return generateAccessKeyWidget(widget, label, null, position);
	}
	
	public static ShortcutWidget generateAccessKeyWidget(final FocusWidget widget, final String label, final String predefinedAccessKey, 
	    final HintsPosition position) {

		// The same widget both holds the key and is the displayed widget.
		return new ShortcutWidget(widget, widget, label, predefinedAccessKey, position);
	}
	
	public static ShortcutWidget generateAccessKeyWidgetPanel(final ClickHandler clickHandeler, final String label, final String predefinedAccessKey,
	    final HintsPosition position) {

		Button button = new Button();
		button.addClickHandler(clickHandeler);
		
		SimplePanel panel = new SimplePanel(button);
		
		panel.addStyleName("shortcut-access-zero-height-line");
		
		// The button receives the key while the panel around it is what gets displayed.
		return new ShortcutWidget(button, panel, label, predefinedAccessKey, position);
	}
	
 
	
	private ShortcutWidget(final FocusWidget widget, final Widget panel, final String label, final String predefinedAccessKey, final HintsPosition position) {
	
		this.widget = widget;
		this.text = label;
		this.predefinedAccessKey = predefinedAccessKey;
		this.position = position;
		
		// Stores the enum name, for example "BOTTOM_LEFT", which ShortcutHints turns back into the
		// constant with valueOf.
		widget.getElement().setAttribute(ShortcutHints.DATA_POSITION_CONSTANT, String.valueOf(this.position));
		
		initWidget(panel);
	}
  
  @Override
	protected void onAttach() {	
		
	  // Only the first character of a predefined key is requested, so "xy" asks for 'x'; a null or
	  // empty one passes null, leaving the choice to the controller from the text.
	  accessKey = AccessKeyControler.getAccessKey(text, (predefinedAccessKey != null && !predefinedAccessKey.isEmpty()) ? predefinedAccessKey.charAt(0) : null);
		
		if(accessKey != null)
			widget.setAccessKey(accessKey);
		
		super.onAttach();
	}
	
	@Override
	protected void onDetach() {
		
		// Released on every detach, so a re-attached widget asks for a key again and may receive a
		// different one.
		AccessKeyControler.deregisterAccessKey(accessKey);
		
		super.onDetach();
	}

}
