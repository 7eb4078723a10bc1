/*
 * Wraps the page's jQuery library as a GWT overlay type, so Java code can select elements, walk
 * and change them, and bind events on them. The static $ overloads all funnel into the two native
 * getJQueryObject methods, which call $wnd.jQuery. Most instance methods forward to the jQuery
 * method of the same name on the wrapped object. Many of them return a JQueryObject, so calls can
 * be chained. Instances cannot be created with new; they only come from $ or from other wrapper
 * calls.
 */
package com.sytavia.cubeHelper.client.jquery;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandler;

public class JQueryObject extends JavaScriptObject {
	

	/**
	 * Overlay types need a protected empty constructor; the object behind it is always a
	 * JavaScript value.
	 */
	protected JQueryObject() { }


	public static final JQueryObject $() {
		return getJQueryObject();
	}

	public static final JQueryObject $(String selector) {
		return getJQueryObject(selector);
	}

	public static final JQueryObject $(Document document) {
		return getJQueryObject(document);
	}

	public static final JQueryObject $(Element element) {
		return getJQueryObject(element);
	}
	
	public static final JQueryObject $(Widget widget) {
		// Wraps the widget's root element.
		return getJQueryObject(widget.getElement());
	}

	public static final JQueryObject $(JsArray<Element> jsArray) {
		return getJQueryObject(jsArray);
	}

	public static final JQueryObject $(Event event) {
		// A null event gives an empty selection. Otherwise the selection holds the current target,
		// the element the handler is attached to, not the innermost element that was hit.
		return event == null ? $() : $((Element)event.getCurrentEventTarget().cast());
	}

	/**
	 * If jQuery is not loaded, the falsy $wnd.jQuery value itself is returned instead of a
	 * wrapper, and instance methods cannot be called on it.
	 */
	private static final native JQueryObject getJQueryObject(Object o) /*-{
																		if ($wnd.jQuery) {
																		return $wnd.jQuery(o);
																		} else {
																		return $wnd.jQuery;
																		}
																		}-*/;

	private static final native JQueryObject getJQueryObject() /*-{
																if ($wnd.jQuery) {
																return $wnd.jQuery();
																} else {
																return $wnd.jQuery;
																}
																}-*/;


	public final native JQueryObject find(String q) /*-{
													return this.find(q);
													}-*/;

	public final native JQueryObject append(String s) /*-{
														return this.append(s);
														}-*/;

	public final native JQueryObject append(Element e) /*-{
														return this.append(e);
														}-*/;

	public final native JQueryObject append(JQueryObject jq) /*-{
															return this.append(jq);
															}-*/;

	public final native JQueryObject filter(String q) /*-{
													return this.filter(q);
													}-*/;

	public final native String attr(String name) /*-{
													return this.attr(name);
													}-*/;


	public final native String prop(String name, boolean value) /*-{
														return this.prop(name, value);
														}-*/;

	/**
	 * Returns the raw DOM element at position i; jQuery counts a negative i from the end of the
	 * set.
	 */
	public final native Element get(int i) /*-{
											return this.get(i);
											}-*/;

	public final native JsArray<Element> get() /*-{
												return this.get();
												}-*/;
	
	/**
	 * Reads jQuery's length property; 0 means the selector matched nothing.
	 */
	public final native int size() /*-{
									return this.length;
									}-*/;

	public final native JQueryObject last() /*-{
													return this.last();
													}-*/;

	public final native JQueryObject first() /*-{
											return this.first();
												}-*/;
	
	public final native JQueryObject after(String s) /*-{
													return this.after(s);
													}-*/;
	
	
	public final native JQueryObject after(Element e) /*-{
													return this.after(e);
													}-*/;
	
	public final native JQueryObject after(JQueryObject jq) /*-{
															return this.after(jq);
															}-*/;
	
	public final native JQueryObject before(String s) /*-{
													return this.before(s);
													}-*/;
	
	
	public final native JQueryObject before(Element e) /*-{
													return this.before(e);
													}-*/;
	
	public final native JQueryObject before(JQueryObject jq) /*-{
															return this.before(jq);
															}-*/;
	
	public final native JQueryObject closest(String s) /*-{
													return this.closest(s);
														}-*/;
	
	public final native JQueryObject removeClass(String name) /*-{
														return this.removeClass(name);
														}-*/;
	
	public final native JQueryObject next() /*-{
											return this.next();
											}-*/;
	
	public final native JQueryObject next(String s) /*-{
													return this.next(s);
													}-*/;
	
	public final native JQueryObject nextAll(String s) /*-{
													return this.nextAll(s);
													}-*/;
	
	public final native JQueryObject prev() /*-{
											return this.prev();
											}-*/;
	
	public final native JQueryObject prev(String s) /*-{
													return this.prev(s);
													}-*/;
	
	public final native JQueryObject prevAll(String s) /*-{
													return this.prevAll(s);
													}-*/;
	
	public final native String html() /*-{
										return this.html();
										}-*/;
	
	/**
	 * Gives the position of the first element among its siblings, or -1 when the selection is
	 * empty.
	 */
	public final native int index() /*-{
									return this.index();
										}-*/;
	
	
	/**
	 * Takes the following siblings up to, but not including, the given element.
	 */
	public final native JQueryObject nextUntil(Element e) /*-{
														return this.nextUntil(e);
														}-*/;
	
	/**
	 * Adds the previous set in the chain to the current one, for example after find or nextAll.
	 */
	public final native JQueryObject addBack() /*-{
												return this.addBack();
												}-*/;
	
	public final native JQueryObject add(Element e) /*-{
													return this.add(e);
													}-*/;
	
	public final native JQueryObject add(JQueryObject jq) /*-{
														return this.add(jq);
														}-*/;
	
	/**
	 * A negative index counts from the end; an index out of range gives an empty selection instead
	 * of failing.
	 */
	public final native JQueryObject eq(int i) /*-{
											return this.eq(i);
												}-*/;
	
	public final native JQueryObject children(String s) /*-{
														return this.children(s);
														}-*/;
	
	public final native JQueryObject children() /*-{
											return this.children();
											}-*/;
	
	public final native String data(String key) /*-{
											return this.data(key);
												}-*/;
	
	public final native JQueryObject data(String key, String newval) /*-{
																return this.data(key, newval);
																}-*/;

	/**
	 * Includes padding and border but not margin.
	 */
	public final native int outerHeight() /*-{
											return this.outerHeight();
											}-*/;
	
	public final native int outerWidth() /*-{
									return this.outerWidth();
										}-*/;
	
	public final native JQueryObject addClass(String s) /*-{
											return this.addClass(s);
												}-*/;
	
	/**
	 * True adds the class and false removes it, whatever its current state.
	 */
	public final native JQueryObject toggleClass(String s, boolean b) /*-{
											return this.toggleClass(s,b);
										}-*/;

	/**
	 * Passes the CubeHandler object straight to jQuery's bind and returns that same object, which
	 * removebind takes as the key for unbinding.
	 */
	public final native JavaScriptObject addbind(String s, CubeHandler eventCallback) /*-{
													this.bind(s, eventCallback);
													return eventCallback;
													}-*/;

		//remove a Handler set by addbind()
	public final native void removebind(String s, JavaScriptObject eventCallback) /*-{
															this.unbind(s, eventCallback);
															}-*/;
		
	public final native boolean hasClass(String s) /*-{
											return this.hasClass(s);
										}-*/;
		
	/**
	 * Unlike addbind, this wraps the handler in a $entry function, so GWT's uncaught exception
	 * handling applies. executeHandler is called without arguments, so the jQuery event object is
	 * not passed on. A fresh wrapper is created on each call and is not returned, so removebind
	 * cannot remove it.
	 */
	public final native JQueryObject on(String s, CubeHandler eventCallback) /*-{
											// jQuery calls a function: the handler is run by one
											return this.on(s, $entry(function() {
												eventCallback.@com.sytavia.cubeHelper.client.CubeHandler::executeHandler()();
											}));
										}-*/;
		
	public final native JQueryObject not(Element element) /*-{
											return this.not(element);
										}-*/;
		
	public final native JQueryObject not(JQueryObject jQObject) /*-{
											return this.not(jQObject);
										}-*/;
		
	public final native boolean is(String s) /*-{
											return this.is(s);
										}-*/;
		
	/**
	 * Removes all child nodes of each element but keeps the elements themselves.
	 */
	public final native void empty() /*-{
										this.empty();
										}-*/;
		
	public final native void removeData(String key) /*-{
											this.removeData(key);
										}-*/;
		
	/**
	 * Stores the Java object under key on each element, replacing any earlier value; removeData
	 * deletes it.
	 */
	public final native void data(String key, HasCubeHandler value) /*-{
											this.data( key, value );
										}-*/;

}
