/*
 * Wraps every added widget in its own SimplePanel styled "flow-container" before placing it in the
 * flow, so even plain add calls get wrapped; with the stretch flag both the widget and its wrapper
 * also get the "full-size" style.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Enhanced FlowPanel that wraps each added widget within a
 * SimplePanel to allow for more styling possibilities.
 *
 */
public class CubeFlowPanel extends FlowPanel {

	private static final String FULL_SIZE = "full-size";
	private static final String FLOW_CONTAINER = "flow-container";
	private static final String CUBE_FLOW_PANEL = "cube-flow-panel";

	public CubeFlowPanel() {
		super();
		init();
	}

	public CubeFlowPanel(String elementTag) {
		super(elementTag);
		init();
	}

	private void init() {
		addStyleName(CUBE_FLOW_PANEL);
	}

	public void addFlowWidget(Widget widget) {
		addFlowWidget(widget, false);
	}

	public void addFlowWidget(Widget widget, boolean stretch) {
		SimplePanel container = new SimplePanel();
		container.add(widget);
		container.addStyleName(FLOW_CONTAINER);

		if (stretch) {
			stretch(widget);
			stretch(container);
		}

		// Calling super.add directly bypasses the overridden add, which would otherwise wrap the
		// container a second time.
		super.add(container);
	}

	private void stretch(Widget widget) {
		widget.addStyleName(FULL_SIZE);
	}

	@Override
	public void add(Widget w) {
		addFlowWidget(w);
	}
}
