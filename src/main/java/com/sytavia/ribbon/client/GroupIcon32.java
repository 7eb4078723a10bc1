/*
 * Builds an icon with its image followed by its text label in a flow panel. The two-argument
 * constructors show a tooltip and keep words uncut; only the prototype constructor with flags can
 * change either.
 */
package com.sytavia.ribbon.client;

import com.google.gwt.user.client.ui.FlowPanel;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;

public class GroupIcon32 extends BaseIcon {

	private static final String STYLENAME_ENABLED = "groupicon32";

	public static final String STYLENAME_DISABLED = "groupicon32disabled";

	private FlowPanel p = new FlowPanel();
	private boolean cutWords = false;
	
	public GroupIcon32(final String text, final AbstractImagePrototype imageProto) {
		this(text, imageProto.createImage(), false, true);
	}
	

	public GroupIcon32(final String text, final Image image) {
		this(text, image, false, true);
	}
	
	public GroupIcon32(final String text, final AbstractImagePrototype imageProto, final boolean cutWords, final boolean showTooltip) {
		this(text, imageProto.createImage(), cutWords, showTooltip);
	}
	
	private GroupIcon32(final String text, final Image image, final boolean cutWords, final boolean showTooltip) {
		// The tooltip flag passed to the parent is false and is then replaced by setShowTooltip,
		// so the panel gets a title only when showTooltip is true.
		super(image, getSafeHtml(text, cutWords), false);
		
		// Stored so that setText renders later text with the same flag.
		this.cutWords = cutWords;
		setShowTooltip(showTooltip);

		if (cutWords) {
			// Cut text also gets the ellipsis class on its label.
			textLabel.addStyleName("ellipsis");
		}

		p.add(imagePanel);
		p.add(textLabel);

		if (isShowTooltip()) {
			p.setTitle(this.getTooltip());
		}
		initWidget(p);
	}
	

	@Override
	public void setText(final String text) {
		super.setSafeHtml(getSafeHtml(text, cutWords));
	}

	@Override
	public String getDisabledStyleName() {
		return STYLENAME_DISABLED;
	}

	@Override
	public String getStyleName() {
		return STYLENAME_ENABLED;
	}
}
