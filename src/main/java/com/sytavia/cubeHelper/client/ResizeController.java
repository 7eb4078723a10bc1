package com.sytavia.cubeHelper.client;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Widget;

/**
 * The Class ResizeController.
 */
public class ResizeController {

	/**
	 * set resize listener on dom, listen to height change
	 *
	 * @param w
	 *            the widget
	 * @param l
	 *            the listener
	 */
	public static void setResizeListenerOnDom(Widget w, ResizeListener l) {
		setResizeListenerOnDom(w, l, ResizeListener.RESIZELISTENER_HEIGHT_CHANGE);
	}

	/**
	 * set resize listener on dom,
	 *
	 * @param w
	 *            the widget
	 * @param l
	 *            the listener
	 * @param type
	 *            listen to specific change defined by <b>type</b>. See
	 *            {@link ResizeListener#RESIZELISTENER_HEIGHT_CHANGE},
	 *            {@link ResizeListener#RESIZELISTENER_WIDTH_CHANGE} or
	 *            {@link ResizeListener#RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE}
	 */
	public static void setResizeListenerOnDom(Widget w, ResizeListener l, int type) {
		// Style class marks widgets carrying resize listeners.
		w.addStyleName("has-resize-listener");
		bindResizeListener(w.getElement(), l, type);
	}

	/**
	 * Listeners are kept in an array attached to the DOM element itself, so they belong to that
	 * element; each entry remembers its type and reports that type, not the type passed when
	 * firing. A null listener removes the element's listeners.
	 */
	private native static void bindResizeListener(Element e, ResizeListener l, int type) /*-{

		if (!e.$resizeListeners || l == null) {
			e.$resizeListeners = [];
		}
		if (l == null) {
			return;
		}
		e.$resizeListeners.push({
			f : function() {
				l.@com.sytavia.cubeHelper.client.ResizeListener::onResize(I)(type);
			}
		});
	}-*/;

	/**
	 * executes all listeners defined by the type e.g.
	 * <ul>
	 * <li>{@link ResizeListener#RESIZELISTENER_HEIGHT_CHANGE}</li>
	 * <li>{@link ResizeListener#RESIZELISTENER_WIDTH_CHANGE}</li>
	 * <li>{@link ResizeListener#RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE}</li>
	 * </ul>
	 *
	 * @param w
	 *            the widget
	 * @param type
	 *            resize event type
	 */
	public static void executeAllListeners(Widget w, int type) {
		executeAllListeners(w.getElement(), type);
	}

	/**
	 * Calls every listener on the element and on the displayed elements inside it that carry resize
	 * listeners, in document order and each in registration order, whatever type it was registered
	 * with; nothing happens if none are registered.
	 */
	private native static void executeAllListeners(Element e, int type) /*-{
		var elements = [e].concat(Array.prototype.filter.call(e.querySelectorAll(".has-resize-listener"), function(inner) {
			return inner.offsetWidth > 0 || inner.offsetHeight > 0;
		}));
		for (var j = 0; j < elements.length; j++) {
			var listeners = elements[j].$resizeListeners;
			if (listeners) {
				for (var i = -1, length = listeners.length - 1; i < length;) {
					listeners[++i].f();
				}
			}
		}
	}-*/;
}
