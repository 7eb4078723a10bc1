package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.user.client.ui.Widget;

/**
 * A headline: an h1, h2 ... element with a text.
 */
public class HeadlineWidget extends Widget {

	/**
	 * @param level the headline level, 1 for h1, 2 for h2 ...
	 */
	public HeadlineWidget(int level) {
		setElement(Document.get().createHElement(level));
	}

	/**
	 * @param text the headline text
	 */
	public void setText(String text) {
		getElement().setInnerText(text);
	}
}
