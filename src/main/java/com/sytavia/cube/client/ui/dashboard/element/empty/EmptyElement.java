/*
 * Builds the placeholder element shown in a dashboard slot with no content yet: a grouped
 * container holding a localized prompt and a configure button, plus a scaled icon for the small
 * view. The constructor creates the button before the container because the prompt span appends
 * that same button element, and EmptyElementPresenter later fetches it through
 * getReplaceConfigureButton to attach its click handler.
 */
package com.sytavia.cube.client.ui.dashboard.element.empty;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.SpanElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.EmptyElementDefinition;
import com.sytavia.cube.client.ui.dashboard.ElementCreator;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class EmptyElement extends DashboardElement<EmptyElementDefinition> implements EmptyElementView  {
	private static final String DASHBOARD_EMPTY_ELEMENT = "dashboardEmptyElement";
	public static final String CSS_CLASS_DASHBOARD_EMPTY_ELEMENT_BACKGROUND_LABEL = "dashboardEmptyElementBackgroundLabel";

	/**
	 * One button instance serves both the visible prompt and getReplaceConfigureButton, so the
	 * listener the presenter adds is on the button the user sees.
	 */
	private Element glyphiconConfigureButton;

	/**
	 * Represents an empty place holding element.
	 */
	public EmptyElement() {
		super(ElementType.EMPTY);
		// Must run before createContainerElement, since createBackgroundTextElement appends this
		// field and would otherwise receive null.
		glyphiconConfigureButton = createGlyphiconButton();
		setNormalView(createContainerElement());
	}

	@Override
	protected Element createSmallViewElement() {
		Image image = MainEntryPoint.get().getImages().addElementFontIcon();
		image.setWidth("100%");

		final int fontRatioForSmallView = 2;
		// The font size is half the smaller offset dimension. For an element 300 px wide and 200
		// px high this gives min(100, 150) = 100 px. Integer division truncates, so an offset of 0
		// or 1 gives 0.
		int smallerViewSize = Math.min(getOffsetHeight() / fontRatioForSmallView, getOffsetWidth() / fontRatioForSmallView);
		image.getElement().getStyle().setFontSize(smallerViewSize, Style.Unit.PX);

		Widget panel = DashboardUtil.createCenterContentPanel(image, "100%");
		return panel.getElement();
	}

	private Widget createContainerElement() {
		Panel container = new SimplePanel();
		container.setStyleName(DASHBOARD_EMPTY_ELEMENT);
		container.getElement().setAttribute("role", "group");
		container.getElement().appendChild(createBackgroundTextElement());
		return container;
	}

	private com.google.gwt.dom.client.Element createGlyphiconButton() {
		Image configureNewElementImage = MainEntryPoint.get().getImages().addElementFontIcon();
		return ElementCreator.buildButton(configureNewElementImage.getElement());
	}

	private SpanElement createBackgroundTextElement() {
		SpanElement span = ElementCreator.span(CSS_CLASS_DASHBOARD_EMPTY_ELEMENT_BACKGROUND_LABEL);
		span.setInnerText(Intl.getIntl().DASHBOARD_EMPTY_CHOOSE_CONTENT());
		// The text is set first because setInnerText replaces the span's children, and appending
		// the button afterward keeps it beside the text.
		span.appendChild(glyphiconConfigureButton);
		return span;
	}

	@Override
	public Element getReplaceConfigureButton() {
		return glyphiconConfigureButton;
	}

}
