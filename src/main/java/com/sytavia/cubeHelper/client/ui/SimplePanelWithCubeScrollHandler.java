/*
 * Panel that turns DOM scroll events into calls on one CubeScrollHandler, passing the element's
 * raw offsets and scroll sizes. setScrollHandler registers the DOM listener and enables scrolling
 * on the element; destroy removes the listener and drops the callback.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ScrollEvent;
import com.google.gwt.event.dom.client.ScrollHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.sytavia.cubeHelper.client.CubeScrollHandler;

public class SimplePanelWithCubeScrollHandler extends CubeSimplePanel implements IsDestroyable {

	private CubeScrollHandler scrollHandler = null;
	private boolean gwtScrollEventInitilized = false;
	private HandlerRegistration handlerRegistration = null;
	
	/**
	 * Guarded by the flag, so repeated setScrollHandler calls register only one DOM listener.
	 */
	private void initGwtEvent() {
		if(!gwtScrollEventInitilized){
			handlerRegistration = this.addDomHandler(new ScrollHandler() {
				
				@Override
				public void onScroll(ScrollEvent event) {
					if(scrollHandler != null) {
					Element element = event.getRelativeElement();
					
					int currentScrollHeight = element.getScrollHeight();
					int currentScrollWidth = element.getScrollWidth();
					int currentVerticalScrollingOffset = element.getScrollTop();
					int currentHorizontalScrollingOffset = element.getScrollLeft();

					// Argument order is horizontal offset, vertical offset, scroll height, scroll
					// width.
					scrollHandler.onScroll(currentHorizontalScrollingOffset, currentVerticalScrollingOffset,
							currentScrollHeight, currentScrollWidth);
				}
				}
			}, ScrollEvent.getType());
			
			gwtScrollEventInitilized = true;
		}
	}
	
	public void setScrollingPossible(boolean newVal) {
		CubeBoxPanel.setScrolling(this.getElement(), newVal);
	}
	
	public void setScrollHandler(CubeScrollHandler scrollHandler) {
		initGwtEvent();
		setScrollingPossible(true);
		// The callback is stored after registration; events arriving while it is null are skipped
		// by the check in onScroll.
		this.scrollHandler = scrollHandler;
	}
	
	public CubeScrollHandler getScrollHandler() {
		return this.scrollHandler;
	}
	
	@Override
	public void destroy() {
		if(handlerRegistration!=null){
			handlerRegistration.removeHandler();
			handlerRegistration=null;
		}
		scrollHandler = null;
	}
}
