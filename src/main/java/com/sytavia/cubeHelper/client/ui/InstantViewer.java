package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.IFrameElement;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

/**
 * Shows a document full size over the page: a bar with the document's title and a button back,
 * and below it a frame with the document's URL (the browser's own PDF viewer). It is built from
 * plain DOM elements, so it can also be put into the page of the main window. Only one is open at
 * a time.
 */
public class InstantViewer {

	private static final String STYLE = "instant-viewer";

	private static Element openViewer = null;

	private final String title;
	private final String url;
	private final String backText;

	/**
	 * @param title the title shown in the bar
	 * @param url the URL of the document
	 * @param backText the text of the button that closes the viewer
	 */
	public InstantViewer(String title, String url, String backText) {
		this.title = title;
		this.url = url;
		this.backText = backText;
	}

	/**
	 * Opens the viewer in the given element (e.g. a body), in place of a viewer open before, and
	 * shows the wait overlay until the document is loaded.
	 */
	public void attachViewer(Element parent) {
		closePossibleInstantViewer();
		Document document = parent.getOwnerDocument();
		String waitingContext = "instantviewer" + System.currentTimeMillis();

		Element viewer = document.createDivElement();
		viewer.setClassName(STYLE);
		Element header = document.createDivElement();
		header.setClassName(STYLE + "-header");
		Element titleElement = document.createDivElement();
		titleElement.setClassName(STYLE + "-title");
		titleElement.setInnerText(title);
		Element backButton = document.createButtonElement();
		backButton.setClassName(STYLE + "-back");
		backButton.setInnerText(backText);
		header.appendChild(backButton);
		header.appendChild(titleElement);
		IFrameElement frame = document.createIFrameElement();
		frame.setClassName(STYLE + "-frame");
		frame.setFrameBorder(0);
		frame.setSrc(url + PleaseWaitOverlay.generateWaitingContextUrlAppend(waitingContext));
		viewer.appendChild(header);
		viewer.appendChild(frame);

		addCloseListener(backButton);
		parent.appendChild(viewer);
		openViewer = viewer;
		handlePleaseWait(waitingContext);
	}

	/**
	 * Shows the wait overlay for the given waiting context while the document loads. Overwrite
	 * where another overlay is to be shown.
	 */
	public void handlePleaseWait(String waitingContext) {
		PleaseWaitOverlay.showPleaseWait(0, waitingContext);
	}

	/**
	 * Closes the open viewer, if there is one.
	 */
	public static void closePossibleInstantViewer() {
		if (openViewer != null) {
			openViewer.removeFromParent();
			openViewer = null;
		}
	}

	private static native void addCloseListener(Element button)
	/*-{
		button.addEventListener("click", $entry(function() {
			@com.sytavia.cubeHelper.client.ui.InstantViewer::closePossibleInstantViewer()();
		}), false);
	}-*/;
}
