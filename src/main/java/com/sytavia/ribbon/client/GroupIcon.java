/*
 * Builds an icon with its image and a single-line text label side by side in a horizontal panel,
 * centred vertically. The panel's title is set from getTooltip, and the enabled and disabled style
 * names are fixed constants.
 */
package com.sytavia.ribbon.client;

import com.google.gwt.dom.client.Style;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;

public class GroupIcon extends BaseIcon {

	public static final String STYLENAME_ENABLED = "groupicon";

	public static final String STYLENAME_DISABLED = "groupicondisabled";
	
	protected HorizontalPanel p = new HorizontalPanel();
	
	public GroupIcon(String text, AbstractImagePrototype imageProto) {
		this(text, imageProto, false);
	}
	
	public GroupIcon(String text, AbstractImagePrototype imageProto, boolean showTooltip) {
		this(text, imageProto.createImage(), showTooltip);
	}
	
	public GroupIcon(final String text, final Image image) {
		this(text, image, false);
	}
	
	public GroupIcon(final String text, final Image image, final boolean showTooltip) {
		// Constructor text always goes through getSafeHtml with true, the same flag GroupIcon32
		// passes as cutWords.
		super(image, getSafeHtml(text, true), showTooltip);
		
		p.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE); //  implicit "valign=middle"

		p.add(imagePanel);

		// Keeps the label on one line.
		textLabel.getElement().getStyle().setWhiteSpace(Style.WhiteSpace.NOWRAP);
		p.add(textLabel);
		p.setTitle(this.getTooltip());
		initWidget(p);
	}
	
	@Override
	public void setText(final String text) {
		SafeHtmlBuilder b = new SafeHtmlBuilder();
		b.appendEscaped(text);
		super.setSafeHtml(b.toSafeHtml());
	}

	@Override
	public String getDisabledStyleName() {
		return STYLENAME_DISABLED;
	}

	@Override
	public String getStyleName() {
		// Returns a constant, not the classes actually set on the widget.
		return STYLENAME_ENABLED;
	}
}
