/*
 * Swaps a displayed widget for a new one through an animation that a subclass implements. Each
 * setFinalPanel overload ends in the three-argument form, which stores the height limit and
 * completion callback, wraps the widget in a new full-width panelC and calls animate. Subclasses
 * read panelC and share panelA, panelB, the source and target heights and startTime between timer
 * steps, and they supply the glass-panel display.
 */
package com.sytavia.cube.client.portal.ui.animator;

import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.portal.dialogs.GlassPanel;

public abstract class PortletAnimator extends Composite implements ResizeHandler {

	public static final int INITIAL_HEIGHT = 150;
	public static final int DELAY_IN_MILISEC = 100;
	public static final long ANIMATION_TIME = 2000;	// 2 sec
	protected int srcHeight;
	protected int destHeight;
	protected SimplePanel panelA;
	protected SimplePanel panelB;
	protected SimplePanel panelC;
	protected GlassPanel blindedPopup;
	/**
	 * A value of -1 means no fixed height, and the setters without a height pass -1.
	 */
	protected int maxHeight = -1;
	protected AsyncCallback callback;
	protected long startTime;

	public PortletAnimator() {
	}
	
	public void setFinalPanel(Widget widget, AsyncCallback asyncCallback){
		setFinalPanel(widget, -1, asyncCallback);
	}

	public void setFinalPanel(Widget widget){
		setFinalPanel(widget, -1, null);
	}
	
	public void setFinalPanel(Widget widget, int maxHeight){
		setFinalPanel(widget, maxHeight, null);
	}
	
	private Widget finalPanel;
	
	/**
	 * Each call overwrites maxHeight, callback and panelC, so only the latest widget and callback
	 * are kept in these fields.
	 */
	public void setFinalPanel(Widget widget, int maxHeight, AsyncCallback asyncCallback){
		this.maxHeight = maxHeight;
		this.callback = asyncCallback;
		finalPanel = widget;
		panelC = new SimplePanel();
		panelC.add(widget);
		panelC.setWidth("100%");

		// Zero or negative values leave the height unset, so the wrapper takes the widget's own
		// height; a value of 300 gives "300px".
		if (maxHeight > 0) {
			panelC.setHeight(maxHeight + "px");
		}
		
		animate(); // calling animate doesn't mean we are always animating. The animation won't start, if panelB is already animated.
	}

	public Widget getFinalPanelWidget() {
		return finalPanel;
	}
	
	protected abstract void animate();

	public abstract void hideGlassPanel();
	public abstract void showGlassPanel();

}
