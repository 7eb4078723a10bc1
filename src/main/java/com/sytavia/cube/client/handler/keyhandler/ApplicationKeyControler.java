/*
 * Sends document-wide key events through one shared instance. createMethodToHandleKey installs
 * document onkeydown, onkeypress and onkeyup functions, and each of them calls the matching handle
 * method. Each handler first updates drag state or the shortcut hints. Then, if an element was
 * stored with setLastActiveElement and lies in the selected, visible tab, the handler forwards the
 * same native event to it. That target stays set until deregisterElement clears it.
 */
package com.sytavia.cube.client.handler.keyhandler;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutHints;

public class ApplicationKeyControler {
	private static ApplicationKeyControler applicationKeyControler = new ApplicationKeyControler();
	/**
	 * Key code of the last access key clicked while Alt+Shift is held, so a repeated keydown does
	 * not click the same element again. It is reset to 0 once Alt and Shift are no longer both
	 * down.
	 */
	private int eventCodeCache;
	private Element lastActiveElement = null;

	private ApplicationKeyControler() {
	}

	public static ApplicationKeyControler get() {
		return applicationKeyControler;
	}

	public void handleKeyPress(Event event) {
		if (event.getKeyCode() == KeyCodes.KEY_ESCAPE && DragControler.isDragActive()) {
			DragControler.stopDrag();
		}
		if (lastActiveElement != null && CubeDOM.isElementInSelectedAndVisibleTab(lastActiveElement)) {
			sendKeyPressEvent(lastActiveElement, event);
		}
	}

	/**
	 * A key-up with Alt or Shift held hides the hints. Escape stops a drag only if one is active,
	 * while every other key calls stopDrag whatever the drag state.
	 */
	public void handleKeyUp(Event event) {
	    if (event.getAltKey() || event.getShiftKey()) {
			ShortcutHints.get().hide();
	    } else if (event.getKeyCode() == KeyCodes.KEY_ESCAPE) {
	    	if (DragControler.isDragActive()) {
	    		DragControler.stopDrag();
	    	}
	    } else {
	    	DragControler.stopDrag();
	    }
		if (lastActiveElement != null && CubeDOM.isElementInSelectedAndVisibleTab(lastActiveElement)) {
			sendKeyUpEvent(lastActiveElement, event);
		}
	}

	/**
	 * The document handler installed below passes a null tabSession. The access-key clicking
	 * branch therefore runs only for callers that pass a non-empty session.
	 */
	public void handleKeyDown(String tabSession, Event event) {
		if (!event.getAltKey() && event.getKeyCode() == KeyCodes.KEY_ESCAPE && DragControler.isDragActive()) {
    		DragControler.stopDrag();
    	}
		if (event.getAltKey() && event.getShiftKey()) {
			ShortcutHints.get().show();
			if (BrowserHelper.isChromeOrSafari() && tabSession != null && !tabSession.isEmpty()) {
				JsArray<Element> elements = ShortcutHints.get().getAccessKeyElements();
				for (int i = 0; i < elements.length(); i++) {
					Element element = elements.get(i);
					// Compares the accesskey attribute with the key code cast to a char; for
					// example, code 65 gives "A", and the attribute must equal that exact
					// character.
					if (element.getAttribute("accesskey").equals(String.valueOf(((char) event.getKeyCode())))) {
						if (eventCodeCache != event.getKeyCode()) {
							eventCodeCache = event.getKeyCode();
							CubeDOM.clickElement(element);
						}
					}
				}
			}
		} else {
			eventCodeCache = 0;
			ShortcutHints.get().hide();
		}
		if (lastActiveElement != null && CubeDOM.isElementInSelectedAndVisibleTab(lastActiveElement)) {
			sendKeyDownEvent(lastActiveElement, event);
		}
	}

	/**
	 * Calls the element's own onkeydown only when the event type is keydown. An element with no
	 * such handler receives the event through dispatchEvent or, failing that, fireEvent.
	 */
	private native void sendKeyDownEvent(Element elem, Event event) /*-{
		if (elem.onkeydown) {
			if (event.type == 'keydown') {
				elem.onkeydown(event);
			}
		} else if (elem.dispatchEvent) {
			elem.dispatchEvent(event);
		} else if (elem.fireEvent) {
			elem.fireEvent(event);
		}

	}-*/;

	private native void sendKeyPressEvent(Element elem, Event event) /*-{
		if (elem.onkeypress) {
			if (event.type == 'keypress') {
				elem.onkeypress(event);
			}
		} else if (elem.dispatchEvent) {
			elem.dispatchEvent(event);
		} else if (elem.fireEvent) {
			elem.fireEvent(event);
		}
	}-*/;

	private native void sendKeyUpEvent(Element elem, Event event) /*-{
		if (elem.onkeyup) {
			if (event.type == 'keyup') {
				elem.onkeyup(event);
			}
		} else if (elem.dispatchEvent) {
			elem.dispatchEvent(event);
		} else if (elem.fireEvent) {
			elem.fireEvent(event);
		}
	}-*/;

	public void createMethodToHandleKey() {
		createMethodToHandleKey(this);
	}

	/**
	 * Each call replaces whatever onkeydown, onkeypress and onkeyup functions the document held,
	 * so calling it again does not stack handlers.
	 */
	private native void createMethodToHandleKey(ApplicationKeyControler controler) /*-{
		$doc.onkeydown = function(e) {
			controler.@com.sytavia.cube.client.handler.keyhandler.ApplicationKeyControler::handleKeyDown(Ljava/lang/String;Lcom/google/gwt/user/client/Event;)(null, e);
		};

		$doc.onkeypress = function(e) {
			controler.@com.sytavia.cube.client.handler.keyhandler.ApplicationKeyControler::handleKeyPress(Lcom/google/gwt/user/client/Event;)(e);
		};

		$doc.onkeyup = function(e) {
			controler.@com.sytavia.cube.client.handler.keyhandler.ApplicationKeyControler::handleKeyUp(Lcom/google/gwt/user/client/Event;)(e);
		};

	}-*/;
	
	public void deregisterElement() {
		lastActiveElement = null;
	}
	
	public void setLastActiveElement(final Element element) {
		lastActiveElement = element;
	}
}
