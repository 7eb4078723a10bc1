package com.sytavia.cube.client.component;

import com.google.gwt.dom.client.Document;

/**
 * Lets the page that embeds the document component style it.
 */
public final class DocChooserComponentJs {

	private DocChooserComponentJs() {
	}

	/**
	 * Adds the CSS class to the body of the document component's page.
	 */
	public static void addClassToDocComponent(String className) {
		Document.get().getBody().addClassName(className);
	}

	/**
	 * Removes the CSS class from the body of the document component's page.
	 */
	public static void removeClassFromDocComponent(String className) {
		Document.get().getBody().removeClassName(className);
	}
}
