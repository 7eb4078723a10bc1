/*
 * A popup built from four nested SimplePanels: this outer panel, inner1, inner2 and widgetHolder,
 * which holds the content. setWidget and the style methods are redirected to widgetHolder. show
 * registers a fading background overlay for this popup and then attaches the popup to the
 * RootPanel, and hide removes both. A click on inner2 outside the content closes the popup, and
 * inner1 keeps click and key events from bubbling past the popup.
 */
package com.sytavia.cube.client.ui;

import com.google.gwt.dom.client.Node;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;

/**
 * Centered popup shown above a fading background overlay; a click outside the content closes it.
 */
public class PermanentCenterPopupPanel extends SimplePanel {

	SimplePanel widgetHolder;
	
	public PermanentCenterPopupPanel() {
		widgetHolder = new SimplePanel();
		
		widgetHolder.addStyleName("permanent-center-popup-inner3");

		SimplePanel inner2Panel = new SimplePanel(widgetHolder);
		
		inner2Panel.addStyleName("permanent-center-popup-inner2");
		inner2Panel.addDomHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				// isOrHasChild treats the content and all its descendants as inside, so only
				// clicks on inner2's own area around the content call hide.
				if (!widgetHolder.getElement().isOrHasChild(Node.as(event.getNativeEvent().getEventTarget()))) {
					hide();
				}
			}
		}, ClickEvent.getType());

		SimplePanel inner1Panel = new SimplePanel(inner2Panel);

		// nicht schliessen, wenn man reinklickt, also Events nicht durchlassen.
		inner1Panel.addDomHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				event.stopPropagation();
			}
		}, ClickEvent.getType());
		inner1Panel.addDomHandler(new KeyDownHandler() {
			@Override
			public void onKeyDown(KeyDownEvent event) {
				event.stopPropagation();
			}
		}, KeyDownEvent.getType());
		inner1Panel.addDomHandler(new KeyUpHandler() {
			@Override
			public void onKeyUp(KeyUpEvent event) {
				event.stopPropagation();
			}
		}, KeyUpEvent.getType());
		inner1Panel.addDomHandler(new KeyPressHandler() {
			@Override
			public void onKeyPress(KeyPressEvent event) {
				event.stopPropagation();
			}
		}, KeyPressEvent.getType());

		inner1Panel.addStyleName("permanent-center-popup-inner");

		// super is required because the overridden setWidget would put inner1 into widgetHolder,
		// which is its own descendant.
		super.setWidget(inner1Panel);
		// Calls super because the override sends style names to widgetHolder; this one must land
		// on the outer panel.
		super.addStyleName("permanent-center-popup-outer");
		
		BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue(widgetHolder.getElement(), true);
	}
	
	/**
	 * No position is computed; this only delegates to show.
	 */
	public void center() {
		show();
	}
	
	

	@Override
	public void setWidget(Widget w) {
		widgetHolder.setWidget(w);
	}

	@Override
	public void addStyleName(String style) {
		widgetHolder.addStyleName(style);
	}

	@Override
	public void addStyleDependentName(String styledep) {
		widgetHolder.addStyleDependentName(styledep);
	}
	
	public void show() {
		BackgroundOverlay.addOverlay(RootPanel.get(), this);
		// The overlay is looked up by the same RootPanel and popup pair that hide passes to
		// removeOverlay.
		BackgroundOverlay.getOverlay(RootPanel.get(), this).setColorMode(BackgroundOverlay.BackgroundOverlayColorMode.FADE);
		RootPanel.get().add(this);
	}
	
	public void hide() {
		BackgroundOverlay.removeOverlay(RootPanel.get(), this);
		RootPanel.get().remove(this);
	}
	
	
	
}
