package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.dom.builder.shared.DivBuilder;
import com.google.gwt.dom.builder.shared.HtmlBuilderFactory;
import com.google.gwt.dom.builder.shared.HtmlButtonBuilder;
import com.google.gwt.dom.builder.shared.HtmlParagraphBuilder;
import com.google.gwt.dom.builder.shared.HtmlSpanBuilder;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.ParagraphElement;
import com.google.gwt.dom.client.SpanElement;
import com.google.gwt.user.client.DOM;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

/**
 * Static factories for the DOM elements used by dashboard widgets. Button elements get the "btn
 * btn-default" classes.
 */
public class ElementCreator {
	public static final String CSS_STYLE_BNT_DEFAULT = "btn-default";
	private static final String CSS_CLASS_BTN = "btn";

	private ElementCreator() {
	}

	public static Element div(final String className) {
		final DivBuilder div = HtmlBuilderFactory.get().createDivBuilder();
		div.className(className);
		return div.finish();
	}

	public static Element img() {
		return HtmlBuilderFactory.get().createImageBuilder().finish();
	}

	/**
	 * A button consists of a large label with the icon as child.
	 */
	public static Element buildDragButton(final AbstractImagePrototype icon) {
	final Element result = HtmlBuilderFactory.get().createLabelBuilder().finish();
	result.addClassName("dragbutton");
	result.addClassName(CSS_CLASS_BTN);
	result.addClassName(CSS_STYLE_BNT_DEFAULT);
	final Element iconElement = buildIcon(icon);
	iconElement.addClassName("dragbutton");
	// the icon's first child is an SVG element, whose className is no string: set the attribute
	final Element svgElement = iconElement.getFirstChildElement();
	svgElement.setAttribute("class", svgElement.getAttribute("class") + " dragbutton");
	result.appendChild(iconElement);
	return result;
	}

	/**
	 * The given element is moved into the new button, which removes it from any parent it had.
	 * The events it sinks itself (an image's clicks) are dropped: the button takes them, and each
	 * click on the element would otherwise reach the button's listener twice.
	 */
	public static Element buildButton(final Element elementElement) {
		final HtmlButtonBuilder builder = HtmlBuilderFactory.get().createPushButtonBuilder();
		builder.className(CSS_CLASS_BTN + " " + CSS_STYLE_BNT_DEFAULT);
		final Element result = builder.finish();
		DOM.sinkEvents(elementElement, 0);
		result.appendChild(elementElement);
		return result;
	}
	
	public static Element buildIconButton(final AbstractImagePrototype icon) {
		return buildButton(buildIcon(icon));
	}

	public static Element buildIcon(final AbstractImagePrototype icon) {
		final Element result = icon.createImage().getElement();
		// The icon is hidden from screen readers because the button around it carries the meaning.
		result.setAttribute("aria-hidden", "true");
		return result;
	}

	public static SpanElement span(final String className) {
		final HtmlSpanBuilder builder = HtmlBuilderFactory.get().createSpanBuilder();
		builder.className(className);
		// SpanElement.as and ParagraphElement.as cast the built element, so the builder type must
		// match the element type.
		return SpanElement.as(builder.finish());
	}

	public static ParagraphElement p(final String className) {
		final HtmlParagraphBuilder builder = HtmlBuilderFactory.get().createParagraphBuilder(); 
		builder.className(className);
		return ParagraphElement.as(builder.finish());
	}
}
