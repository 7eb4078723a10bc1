package com.sytavia.cubeHelper.client.touch;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Touch;
import com.google.gwt.event.dom.client.TouchCancelEvent;
import com.google.gwt.event.dom.client.TouchCancelHandler;
import com.google.gwt.event.dom.client.TouchEndEvent;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchEvent;
import com.google.gwt.event.dom.client.TouchMoveEvent;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartEvent;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

/**
 * Registration for special handling of touchEvents
 */
public class TouchHandlerRegistration implements HandlerRegistration, IsDestroyable {


	public enum TouchEventStep{
		START, MOVE, END
	}
	
	
	public interface TouchHandler {

		/**
		 * Handle touchstart of touchRegistration
		 * @param touchData  TouchData
		 * @return false to prevent the default action of the event
		 */
		boolean onTouchStart(TouchData touchData);
		/**
		 * 
		 * Handle touchmove of touchRegistration
		 * @param touchData  TouchData
		 * @return false to prevent the default action of the event
		 */
		boolean onTouchMove(TouchData touchData);
		
		/**
		 * 
		 * Handle touchend of touchRegistration
		 * @param touchData  TouchData
		 * @return false to prevent the default action of the event
		 */
		boolean onTouchEnd(TouchData touchData);
	}
	

	/**
	 * Inner class that reads the shared static touch state, so its values reflect the latest event
	 * from any registration, not a snapshot.
	 */
	public abstract class TouchData {

		private TouchData() {
		}
		
		
		/**
		 * Get the page x position where the touch started
		 * @return PIxelPositionX
		 */
		public int getStartTouchX() {
			return touchXStart;
		}
		/**
		 * Get the page y position where the touch started
		 * @return PixelPositionY
		 */
		public int getStartTouchY() {
			return touchYStart;
		}
		
		/**
		 * Get the x difference between the start of the touch and the current event
		 * @return Difference from start X to currentMove
		 */
		public int getTouchXDifference(){
			return touchXDifference;
		}
		/**
		 * Get the y difference between the start of the touch and the current event
		 * @return Difference from start Y to currentMove
		 */
		public int getTouchYDifference(){
			return touchYDifference;
		}
		
		
		/**
		 * Get the current x position of the touch
		 * 
		 * @return	Position where x is currently pressed
		 */
		public int getClientX(){
			// Start plus difference, e.g. a start at 100 with a difference of 30 gives 130.
			return getStartTouchX() + getTouchXDifference();
		}
		
		/**
		 * Get the current y position of the touch
		 * 
		 * @return	Position where y is currently pressed
		 */
		public int getClientY(){
			return getStartTouchY() + getTouchYDifference();
		}
		
		/**
		 * is the start position of the touch inside the TouchElement
		 * 
		 * @return	True if the touch has been started inside the TouchTarget
		 */
		public boolean isTouchInSource(){
			return CubeDOM.isMouseCursorPositionInElement(getStartTouchX(), getStartTouchY(), getTargetElement(), false);
		}
		
		
		/**
		 * Get the current event
		 * 
		 * @return	Current Event
		 */
		public abstract Event getEvent();
		/**
		 * Get the TouchTargetElement
		 * 
		 * @return	Element
		 */
		public abstract Element getTargetElement();
	}
	
	private CubeHandlerRegistrations handlerRegistrations = new CubeHandlerRegistrations();
	private Widget target;
	private TouchHandler handler;
	
	
	/**
	 * Static fields: all registrations share one touch state, so only one tracked touch at a time
	 * is supported.
	 */
	private static int touchXStart;
	private static int touchYStart;
	private static int touchXCached;
	private static int touchYCached;

	private static int touchXDifference;
	private static int touchYDifference;


	private TouchHandlerRegistration() {
	}


	/**
	 * Save PositionX and PositionY on Touch Activity
	 * 
	 * @param touchEvent		Event
	 */
	private void savePos(TouchEvent<?> touchEvent){
		int touchX = 0;
		int touchY = 0;
		JsArray<Touch> touches = touchEvent.getTouches();
		// A start event with no touches records position 0,0 instead of failing.
		if(touches.length() > 0){
			touchX = touches.get(0).getPageX();
			touchY = touches.get(0).getPageY();
		}
		savePosImpl(touchX, touchY);
	}
	
	
	/**
	 * Create Touch Data from Event
	 * 
	 * @param event		Event
	 * @return			TouchData
	 */
	private TouchData createTouchData(Event event){
		TouchData touch = new TouchData() {
			@Override
			public Event getEvent() {
				return event;
			}
			
			@Override
			public Element getTargetElement() {
				return target.getElement();
			}
		}; 
	return touch;
	}


	/**
	 * Save Position of Touch Event for later (To calculate Distance between current Touchevent and start Touchevent)
	 * 
	 * @param touchX	X position
	 * @param touchY	Y position
	 */
	private static void savePosImpl(int touchX, int touchY) {
		// The cached value is the reference for differences; it stays fixed at the start position
		// until the next save.
		touchXStart = touchX;
		touchXCached = touchX;

		touchYStart = touchY;
		touchYCached = touchY;


		touchXDifference = 0;
		touchYDifference = 0;
	}


	/**
	 * Reset Start Position
	 */
	protected void resetStartTouchPosition(){
		// Only X is set to -1; the next move handler checks this marker to start a fresh tracking
		// baseline.
		touchXStart = -1;
	}


	
	/**
	 * Handle    Event (Get Touches) (FirstTouch)
	 * 	
	 * @param touchEvent	Event
	 * @param step			Start, Move, End
	 * @return				false to prevent the default action of the event
	 */
	private boolean handleEvent(TouchEvent<?> touchEvent, TouchEventStep step) {
		JsArray<Touch> touches = touchEvent.getTouches();

		// Reads the first touch without a length check, so an event with an empty touch list fails
		// here.
		int touchX = touches.get(0).getPageX();
		int touchY = touches.get(0).getPageY();
		return handleEventImpl(touchX, touchY, step, Event.as(touchEvent.getNativeEvent()));
	}


	/**
	 * Process event (Get Touches) (FirstTouch)
	 * 
	 * @param touchX		X
	 * @param touchY		Y
	 * @param step			Start,Move, End
	 * @param event			Event
	 * @return				false to prevent the default action of the event
	 */
	protected boolean handleEventImpl(final int touchX, final int touchY, final TouchEventStep step, final Event event) {
		// Relative to the saved start, not to the previous move, e.g. a start at 50 and a move to
		// 80 give 30.
		touchXDifference = touchX - touchXCached;
		touchYDifference = touchY - touchYCached;
		
		
		if(step == TouchEventStep.START){
			return  handler.onTouchStart(createTouchData(event));
		}else if(step == TouchEventStep.MOVE){
			return handler.onTouchMove(createTouchData(event));
		}else {
			return handler.onTouchEnd(createTouchData(event));
		}
	}


	/**
	 * Apply Handlers on Target, to handle TOuchEvent itselb
	 * 
	 * @param target	Target Widget
	 * @param handler	Touchhandler
	 */
	private void init(final Widget target, final TouchHandler handler) {
		this.target = target;
		this.handler = handler;
		handlerRegistrations.add(target.addDomHandler((TouchStartHandler) event -> {
				// Must save before handling so that the start callback sees a difference of 0.
				savePos(event);
				if (!handleEvent(event, TouchEventStep.START)) {
					event.preventDefault();
				}
				event.stopPropagation();
			}, TouchStartEvent.getType()), target.addDomHandler((TouchMoveHandler) event -> {
				// After an end or a cancel reset, the first move becomes the new start, saved
				// before the callback so it sees that baseline.
				if (touchXStart == -1) {
					savePos(event);
				}
				boolean con = handleEvent(event, TouchEventStep.MOVE);
				if (!con) {
					event.preventDefault();
				}
				event.stopPropagation();
			}, TouchMoveEvent.getType()), target.addDomHandler((TouchEndHandler) event -> {
				// Calls the handler directly because touchend carries no active touches, so
				// handleEvent's first-touch read would fail; differences keep their last move
				// values.
				if (!handler.onTouchEnd(createTouchData(Event.as(event.getNativeEvent())))) {
					event.preventDefault();
				}
				event.stopPropagation();
				resetStartTouchPosition();
			}, TouchEndEvent.getType()), target.addDomHandler((TouchCancelHandler) event -> {
					resetStartTouchPosition();
			}, TouchCancelEvent.getType()));
	}


	@Override
	public void destroy() {
		target = null;
		handlerRegistrations.removeRegistrations();
		// After destroy, removeHandler would fail on the null registrations.
		handlerRegistrations = null;
	}

	/**
	 * Add touchhandler TO target
	 * 
	 * @param target	Target Widget
	 * @param handler	Touchhandler
	 * @return			A Registration to handle watching event
	 */
	public static HandlerRegistration addTouchHandler(final Widget target, final TouchHandler handler){
		TouchHandlerRegistration touchHandlerRegistration = new TouchHandlerRegistration();
		touchHandlerRegistration.init(target, handler);
		return touchHandlerRegistration;
	}


	/**
	 * Remove all registered touch handlers
	 */
	@Override
	public void removeHandler() {
		handlerRegistrations.removeRegistrations();
	}
}
