/*
 * Lays out the opener inside a FlowPanel styled as a floating ribbon. The button is marked as the
 * ribbon's inner part and given a "more" icon from the SVG icon set. The panel, not the button,
 * becomes the container's root widget, and one shared instance is created on first use.
 */
package com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button.FloatingActionButtonStateful;

public class FloatingQuickAccessRenderer implements IRenderingMethod {

	public static final String WIDGET_STYLE_NAME = "floating-ribbon";

	private static final String FLOATING_RIBBON_INNER = "floating-ribbon-inner";

	protected static FloatingQuickAccessRenderer instance = null;

	public static FloatingQuickAccessRenderer getInstance() {

		if (instance == null) {

			instance = new FloatingQuickAccessRenderer();

		}

		return instance;

	}

	@Override
	public Widget render(FloatingActionButtonStateful stateful) {

		FlowPanel panel = new FlowPanel();

		panel.addStyleName(FloatingQuickAccessRenderer.WIDGET_STYLE_NAME);

		stateful.addStyleName(FLOATING_RIBBON_INNER);

		stateful.setIcon(new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().more()).createImage());

		panel.add(stateful);

		// Returning the panel puts the ribbon styling on the outer element.
		return panel;

	}

}
