/*
 * Horizontal slider widget with a draggable handle between a minus and a plus button, which
 * reports the handle position to a ZoomHandler. Dragging captures the mouse on the handle and
 * moves it to the pointer. Holding a button starts a 50 ms repeating task that steps the handle
 * one pixel per tick until a release or mouse-out clears the flag. Every move goes through
 * setSplitter, which clamps to the track width measured in onAttach and notifies the handler only
 * for user moves; setSplitterPosition moves the handle silently. Until the widget is attached the
 * track width is zero and no move takes effect.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.MouseEvent;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

public class ZoomSlider extends Composite {
  /**
   * Receives the handle's left offset plus 5 after each drag or button step, never after
   * setSplitterPosition.
   */
  public interface ZoomHandler {
    public void sliderMove(int position);
  }

  private Image slider;
  private FocusPanel sliderAreaBg;
  private SimplePanel sliderAreaMiddleBg;
  private ZoomHandler handler;
  private HorizontalPanel hp;
  private CubeAbsolutePanel ap;

  /**
   * Track width plus 10, set in onAttach; while it is zero, setSplitter rejects every position.
   */
  private int sliderAreaWidth = 0;
  /**
   * True from mouse-down on the handle until mouse-up; mouse-move only repositions while it holds.
   */
  private boolean moveActive = false;

  /**
   * Polled by the repeating task started in zoomIn or zoomOut; clearing it ends that task on its
   * next tick.
   */
  private boolean zoomInActive = false;
  private boolean zoomOutActive = false;
  private GroupElement zoomOut;
  private GroupElement zoomIn;

  public GroupElement getZoomIn() {
	  return zoomIn;
  }

  public GroupElement getZoomOut() {
	  return zoomOut;
  }

  /**
   * Initializes the zoom slider
   * 
   * @param handler notified when the slider is moved
   */
  public ZoomSlider(ZoomHandler handler) {
    this.slider = ViewerImages.getImages().zoomSliderSplitter().createImageBackground();
    this.sliderAreaBg = new FocusPanel();
    this.sliderAreaMiddleBg = new SimplePanel();
    this.hp = new HorizontalPanel();
    this.ap = new CubeAbsolutePanel();

    this.handler = handler;

    // onClick is empty because zooming is driven by the press and release handlers registered
    // below, not by clicks.
    this.zoomOut = new GroupElement(new GroupIcon("", ViewerImages.getImages().zoomSliderMinus(), true), "", "") {
		@Override
		public void onClick() {
		}
	};

	this.zoomOut.addMouseDownHandler(this::startZoomOutEvent);
	this.zoomOut.addTouchStartHandler(this::startZoomOutEvent);
	// Mouse-out also ends the repeat, so sliding off the button while it is held stops the
	// stepping.
	this.zoomOut.addMouseOutHandler(this::stopZoomOutEvent);
	this.zoomOut.addMouseUpHandler(this::stopZoomOutEvent);
	this.zoomOut.addTouchEndHandler(this::stopZoomOutEvent);
	  
	this.zoomIn = new GroupElement(new GroupIcon("", ViewerImages.getImages().zoomSliderPlus(), true), "", "") {
		@Override
		public void onClick() {
		}
	};
	
	this.zoomIn.addMouseDownHandler(this::startZoomInEvent);
	this.zoomIn.addTouchStartHandler(this::startZoomInEvent);
	this.zoomIn.addMouseUpHandler(this::stopZoomInEvent);
	this.zoomIn.addMouseOutHandler(this::stopZoomInEvent);
	this.zoomIn.addTouchEndHandler(this::stopZoomInEvent);
	  

    slider.setPixelSize(9,13);

    slider.addMouseDownHandler(event -> {
      moveActive = true;
      // Capture sends later mouse-move and mouse-up events to the handle even when the pointer
      // leaves it, so a fast drag keeps tracking.
      DOM.setCapture(slider.getElement());
      event.preventDefault();
      event.stopPropagation();
    });

    slider.addMouseMoveHandler(event -> {
      if (moveActive) {
        // Pointer x relative to the track, minus 5; setSplitter adds the 5 back when it reports to
        // the handler.
        setSplitter(event.getRelativeX(sliderAreaBg.getElement())-5, true);
      }
      event.preventDefault();
      event.stopPropagation();
    });

    slider.addMouseUpHandler(this::stopMoving);

    hp.add(this.zoomOut);

    sliderAreaBg.setStyleName("sliderArea");
    sliderAreaMiddleBg.setStyleName("sliderAreaMiddle");
    slider.setStyleName("slider");
    ap.setStyleName("sliderPanel");
    ap.sinkEvents(Event.ONMOUSEMOVE | Event.ONMOUSEUP);
    // Visible overflow lets the handle show where it sits past the panel's left edge, down to
    // offset -4.
    ap.getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
    ap.add(sliderAreaBg);
    ap.add(sliderAreaMiddleBg);
    ap.add(slider);
    hp.add(ap);
    hp.setSpacing(0);
    hp.add(this.zoomIn);
    initWidget(hp);
    setStyleName("zoomslider");
  }
  
  
  private void stopZoomInEvent(DomEvent<?> event) {
	  zoomInActive = false;
      event.preventDefault();
      event.stopPropagation();
  }
  
  private void startZoomInEvent(DomEvent<?> event) {
	  zoomInActive = true;
	  zoomIn();
      event.preventDefault();
      event.stopPropagation();
  }
  
  private void stopZoomOutEvent(DomEvent<?> event) {
	  zoomOutActive = false;
      event.preventDefault();
      event.stopPropagation();
  }
  
  private void startZoomOutEvent(DomEvent<?> event) {
	  zoomOutActive = true;
	  zoomOut();
      event.preventDefault();
      event.stopPropagation();
  }
  
  

  @Override
  protected void onAttach() {
    super.onAttach();
    // offsetWidth is only meaningful once the element is in the document, so the width is measured
    // here and not in the constructor. Example: a 100 px track gives sliderAreaWidth 110 and a 110
    // px panel.
    sliderAreaWidth = sliderAreaBg.getOffsetWidth();
    sliderAreaWidth = sliderAreaWidth + 10;
    ap.setWidth(sliderAreaWidth+"px");
  }

  private void zoomIn() {
	  // Returning true repeats the task after another 50 ms and false stops it. The first step
	  // comes after 50 ms, and each step moves one pixel from the current offsetLeft: rightward
	  // left-to-right, leftward in RTL mode.
	  Scheduler.get().scheduleFixedDelay(() -> {
		if (zoomInActive) {
			if (RTLController.isRTLViewMode()) {
				setSplitter(slider.getElement().getOffsetLeft() - 1, true);
			} else {
				setSplitter(slider.getElement().getOffsetLeft() + 1, true);
			}
			return true;
		} else {
			return false;
		}
		}, 50);
  }
  
  /**
   * Mirror of zoomIn: while zoomOutActive holds, it steps one pixel leftward every 50 ms, or
   * rightward in RTL mode.
   */
  private void zoomOut() {
	  Scheduler.get().scheduleFixedDelay(() -> {
		if (zoomOutActive) {
			if (RTLController.isRTLViewMode()) {
				setSplitter(slider.getElement().getOffsetLeft() + 1, true);
			} else {
				setSplitter(slider.getElement().getOffsetLeft() - 1, true);
			}
			return true;
		} else {
			return false;
		}
	  }, 50);
  }
  
  /**
   * Positions at or beyond sliderAreaWidth - 5 are pulled to sliderAreaWidth - 6, while positions
   * at -5 or below are ignored, not clamped. With width 110, 200 becomes 104 and -7 does nothing.
   * With width 0, any input fails the range test.
   */
  private void setSplitter(int xPos, boolean callHandler) {

    if (xPos >= sliderAreaWidth - 5) {
      xPos = sliderAreaWidth - 5 - 1;
    }

    if (xPos > -5 && xPos < sliderAreaWidth - 5) {
      ap.setWidgetPosition(slider, xPos, slider.getElement().getOffsetTop());
      if (handler != null && callHandler) {
        handler.sliderMove(getSplitterPosition()+5);
      }
    }
  }

  public int getSliderPanelWidth() {
    return sliderAreaWidth;
  }

  /**
   * Takes a value on the handler's scale (offset plus 5), converts it back and moves the handle
   * without notifying. setSplitter then pulls any value at or above sliderAreaWidth - 5 down to
   * sliderAreaWidth - 6.
   */
  public void setSplitterPosition(int xPos) {
    xPos = xPos-5;

    if (xPos > sliderAreaWidth - 5) {
      xPos = sliderAreaWidth - 5;
    }

    setSplitter(xPos, false);
  }

  /**
   * The handle's left offset within the panel, without the +5 that the handler receives.
   */
  public int getSplitterPosition() {
    return slider.getElement().getOffsetLeft();
  }

  /**
   * Releases the capture taken on mouse-down; capture is what lets the handle's own mouse-up
   * handler see a release made off the handle.
   */
  private void stopMoving(MouseEvent<?> event) {
    DOM.releaseCapture(slider.getElement());
    moveActive = false;
    event.preventDefault();
    event.stopPropagation();
  }
}
