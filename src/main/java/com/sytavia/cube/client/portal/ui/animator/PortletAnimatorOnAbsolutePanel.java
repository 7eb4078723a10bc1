package com.sytavia.cube.client.portal.ui.animator;

import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.portal.ui.PleaseWaitGlassPanel;

public abstract class PortletAnimatorOnAbsolutePanel extends
		PortletAnimator {

	/**
	 * Starts at INITIAL_HEIGHT and holds panelA at its origin, so later panels stack over it.
	 */
	protected AbsolutePanel absolutePanel;		// this panel is made absolute so that panelB can be added on top of it.
	protected boolean animating = false;
	
	public PortletAnimatorOnAbsolutePanel(Widget initial) {
		absolutePanel = new AbsolutePanel();
		panelA = new SimplePanel();
		panelA.add(initial);
		panelA.setSize("100%", INITIAL_HEIGHT + "px");
		
		absolutePanel.setSize("100%", INITIAL_HEIGHT + "px");
		absolutePanel.add(panelA, 0, 0);
		blindedPopup = new PleaseWaitGlassPanel();
		this.initWidget(absolutePanel);
		
		// The resize handler is only registered for this action value, so other pages keep the
		// fixed height.
		if ("portalsearchmask".equals(MainEntryPoint.get().getActionValue())) {
			Window.addResizeHandler(this);
		}
	}
	
	@Override
	public void hideGlassPanel() {
		blindedPopup.hide(absolutePanel);
	}

	@Override
	public void showGlassPanel() {
		blindedPopup.show(absolutePanel);
	}

	@Override
	protected void animate() {
		if (!animating) {			// a running animation picks up the next panel itself
			animating = true;
			// Each call creates a new Timer, which is why the animating flag guards against
			// running two at once.
			getTimer().scheduleRepeating(DELAY_IN_MILISEC);
		}
	}
	
	protected abstract Timer getTimer();
	
	protected void fixScroll() {
		// resets the scroll position of the panels
		DOM.setElementProperty(absolutePanel.getElement(), "scrollTop", "0");
		DOM.setElementProperty(panelA.getElement(), "scrollTop", "0");
		// panelB must be non-null here, so this is only valid while a transition is in progress.
		DOM.setElementProperty(panelB.getElement(), "scrollTop", "0");
	}
	
	@Override
	public void onResize(ResizeEvent event) {
		int height = event.getHeight();
		// Keeps the panel 15 px shorter than the window; a window of 700 px gives 685 px.
		this.setHeight(height - 15 + "px");
		panelA.setHeight(height - 15 + "px");
	}
	
	/**
	 * Sets opacity of the element to double 'o'; values from 0.999 on clear the opacity.
	 * Call this method always instead of element.getStyle().setOpacity().
	 * @param element
	 * @param o
	 */
	protected void setOpacity(Element element, double o) {
		// Clearing instead of setting 1.0 returns the element to its stylesheet opacity; values at
		// or below 0 are pinned to 0.
		if(o>=0.999) {
			element.getStyle().clearOpacity();
		} else if(o <= 0.0) {
			element.getStyle().setOpacity(0);
		} else {
			element.getStyle().setOpacity(o);
		}
	}
}
