package com.sytavia.cube.client.portal.ui.animator;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;

public class PortletAnimatorOnAbsolutePanelGeneral extends
		PortletAnimatorOnAbsolutePanel {

	public PortletAnimatorOnAbsolutePanelGeneral(Widget initial) {
		super(initial);
	}

	@Override
	public Timer getTimer() {
		return new Timer() {
			@Override
			public void run() {
				// With no panel in transition, the pending panelC is promoted; with nothing
				// pending the timer stops and animating is reset.
				if (panelB == null) {				// first time; start animation of panelC if present
					if (panelC == null) {
						animating = false;
						cancel();
						return;
					}
					panelB = panelC;
					panelC = null;
					setOpacity(panelB.getElement(), 0.0);
					absolutePanel.add(panelB, 0, 0); // on top of panel A
					// Timing uses wall-clock time, so a slow tick skips ahead instead of making
					// the animation longer.
					startTime = new Date().getTime();	// we always wait for full ANIMATION_TIME to finish the work
					
					// calculate destination height, etc
					fixScroll();
					// Heights are read after panelB is attached so its rendered height is known.
					srcHeight = getOffsetHeight();
					destHeight = panelB.getOffsetHeight();
				} else {							// next times
					double elapsedTime = 1.0 * (new Date().getTime() - startTime);	// how many milisec has passed from animation start till now
					double ratio = elapsedTime/ANIMATION_TIME;							// proportion of elapsed time to total animation time
					// Clamping to 1.0 makes the final frame land exactly on the destination height
					// and full opacity.
					if (ratio > 1.0) {
						ratio = 1.0;
						animating = false;
						cancel();
					}
					setOpacity(panelB.getElement(), ratio);							// we are gonna set it to 1.0 at last step
					setOpacity(panelA.getElement(), 1 - ratio);								// setting it 0.0 is ok
					// Linear interpolation rounded to the nearest pixel: from 150 to 400 at ratio
					// 0.5 gives 275.
					int height = (int) (ratio * (destHeight - srcHeight) + srcHeight + 0.5);
					setHeight(height + "px");
					fixScroll();
					if (!animating) {									// becomes true when ratio > 1.0
						// The faded-out panel is removed and the incoming one becomes panelA,
						// ready for the next transition.
						absolutePanel.remove(panelA);
						panelA = panelB;								// change name
						panelB = null;
						if (panelC != null) {
							// A panel queued during this run starts a new transition; the callback
							// fires only once nothing remains queued.
							animate();										// we have next panel gonna be added
						} else {
							if (callback != null) {
								callback.onSuccess(null);
							}
						}
					}
				}
			}
		};
	}
}
