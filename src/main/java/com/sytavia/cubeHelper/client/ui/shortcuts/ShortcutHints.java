/*
 * Shows a small popup with each element's access key next to the visible elements that carry an
 * accesskey attribute and a position attribute, then fades all of them out. show() finds the
 * elements through the page's global $ selector and builds one popup per element, and each placed
 * popup restarts a shared 500 ms hide timer. hide() adds a hide style, and 1000 ms later it hides
 * and clears all popups. The popup list is shared state: show() only builds hints while the list
 * is empty, so calls made while hints exist only push back the timer.
 */
package com.sytavia.cubeHelper.client.ui.shortcuts;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton collection class for all the active shortcut hints on the current page.<br>
 * Hints are shown for visible elements with an access key, placed according to their position attribute.<br>
 * 
 * <br>
 * <ul>
 * <li>Elements whose position is {@link HintsPosition#HIDDEN} get no hint.</li>
 * <br>
 * <li>Elements without a position attribute get no hint either.</li> 
 * </ul>
 *
 */
public class ShortcutHints {
	
	/**
	 * Written by ShortcutWidget with an enum constant's name; show() parses it with
	 * HintsPosition.valueOf, which throws IllegalArgumentException for any text that is not an
	 * exact constant name.
	 */
	public static final String DATA_POSITION_CONSTANT = "data-hitsposition";

	public enum HintsPosition { TOP_LEFT, TOP_CENTER, TOP_RIGHT, MIDDLE_LEFT, MIDDLE_CENTER, MIDDLE_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, HIDDEN}

	/**
	 * Keeps a second hide() call during the 1000 ms fade from scheduling another cleanup.
	 */
	private boolean isHidingActive = false;
	private List<PopupPanel> shortCutHints = new ArrayList<>();
	private static ShortcutHints hints = new ShortcutHints();
	
	/**
	 * Tracks whether hideTimer is pending; the overridden schedule and cancel keep it in step.
	 */
	private boolean hideTimerActive = false;
	private Timer hideTimer = new Timer() {
		
		@Override
		public void run() {
			hide();
			// Runs after firing only to reset hideTimerActive to false through the overridden
			// cancel.
			cancel();
		}
		
		@Override
		public void cancel() {
			super.cancel();
			hideTimerActive = false;
		}
		
		@Override
		public void schedule(int delayMillis) {
			super.schedule(delayMillis);
			hideTimerActive = true;
		}
	};
	

	private ShortcutHints() {
	}

	public static ShortcutHints get() {
		return hints;
	}

	/**
	 * Find all visible access key elements and show a shortcut hint popup next to each of them.
	 */
	public void show() {
	  
	  // When hints are already up and the timer is pending, this delays their hiding by a fresh
	  // 500 ms instead of rebuilding them.
	  if(hideTimerActive) {
	    hideTimer.cancel();
      hideTimer.schedule(500);
	  }
	  
		// During a fade the list is still full until cleanup, so no new hints appear until the
		// list has been cleared.
		if (shortCutHints.isEmpty()) {
      JsArray<Element> elements = getAccessKeyElements();

      for (int i = 0; i < elements.length(); i++) {

        final Element element = elements.get(i);

        if (CubeDOM.isElementVisible(element)) {

          String position = element.getAttribute(DATA_POSITION_CONSTANT);
          // Elements with no position attribute or only whitespace in it get no hint.
          if (position != null && !position.trim().isEmpty()) {
            final HintsPosition positionEnum = HintsPosition.valueOf(position);

            if (positionEnum != HintsPosition.HIDDEN) {
              // autoHide is true, so a click outside the popup also closes it.
              final PopupPanel p = new PopupPanel(true);

              shortCutHints.add(p);

              p.addStyleName("cube-tooltip");
              p.setWidget(new Label(" " + element.getAttribute("accesskey") + " "));

              // The popup is measured before the callback runs, so offsetWidth and offsetHeight
              // are the popup's own size, not the element's.
              p.setPopupPositionAndShow(new PopupPanel.PositionCallback() {

                @Override
                public void setPosition(final int offsetWidth, final int offsetHeight) {
                 
                  switch (positionEnum) {
                  case BOTTOM_CENTER:
                    showOnBottomCenterSide(element, p, offsetWidth);
                    break;
                  case BOTTOM_LEFT:
                    showOnBottomLeftSide(element, p, offsetWidth);
                    break;
                  case BOTTOM_RIGHT:
                    showOnBottomRightSide(element, p, offsetWidth);
                    break;
                  case MIDDLE_CENTER:
                    showOnMiddleCenterSide(element, p, offsetWidth, offsetHeight);
                    break;
                  case MIDDLE_LEFT:
                    showOnMiddleLeftSide(element, p, offsetWidth, offsetHeight);
                    break;
                  case MIDDLE_RIGHT:
                    showOnMiddleRightSide(element, p, offsetWidth, offsetHeight);
                    break;
                  case TOP_CENTER:
                    showOnTopCenterSide(element, p, offsetWidth, offsetHeight);
                    break;
                  case TOP_LEFT:
                    showOnTopLeftSide(element, p, offsetWidth, offsetHeight);
                    break;
                  case TOP_RIGHT:
                    showOnTopRightSide(element, p, offsetWidth, offsetHeight);
                    break;
                  default:
                    break;

                  }
                  // Each placed popup restarts the same timer, so the 500 ms is counted from the
                  // last popup placed.
                  hideTimer.schedule(500);
                }
              });

            }
          }
        }
      }
		}
		
	}

	private void showOnBottomCenterSide(final Element element, final PopupPanel p, final int offsetWidth) {
    // The popup starts 4 px above the element's bottom edge, for example 116 for a bottom edge of
    // 120.
    int top = element.getAbsoluteBottom() - 4;
    // Centred horizontally: with left 100, element width 80 and popup width 20, this gives 100 +
    // 30 = 130.
    int left = element.getAbsoluteLeft() + (element.getOffsetWidth() - offsetWidth) / 2;
    p.setPopupPosition(left, top);
	}

	private void showOnBottomLeftSide(final Element element, final PopupPanel p, final int offsetWidth) {
		int top = element.getAbsoluteBottom() - 4;
		// The popup's right edge meets the element's left edge.
		int left = element.getAbsoluteLeft() - offsetWidth;

		p.setPopupPosition(left, top);
	}

	private void showOnBottomRightSide(final Element element, final PopupPanel p, final int offsetWidth) {
		int top = element.getAbsoluteBottom() - 4;
		// Starts one popup width past the element's right edge: with right 180 and popup width 20,
		// this gives 200.
		int left = element.getAbsoluteRight() + offsetWidth;

		p.setPopupPosition(left, top);
	}

	private void showOnMiddleCenterSide(final Element element, final PopupPanel p, final int offsetWidth, final int offsetHeight) {
		// Centred vertically: with top 50, element height 30 and popup height 16, this gives 50 +
		// 7 = 57.
		int top = element.getAbsoluteTop() + ((element.getOffsetHeight() - offsetHeight) / 2);
		int left = element.getAbsoluteLeft() + (element.getOffsetWidth() - offsetWidth) / 2;

		p.setPopupPosition(left, top);
	}

	private void showOnMiddleLeftSide(final Element element, final PopupPanel p, final int offsetWidth, final int offsetHeight) {
		int top = element.getAbsoluteTop() + (element.getOffsetHeight() - offsetHeight) / 2;
		int left = element.getAbsoluteLeft() - offsetWidth;

		p.setPopupPosition(left, top);
	}

	private void showOnMiddleRightSide(final Element element, final PopupPanel p, final int offsetWidth, final int offsetHeight) {
		int top = element.getAbsoluteTop() + (element.getOffsetHeight() - offsetHeight) / 2;
		int left = element.getAbsoluteRight() + offsetWidth;

		p.setPopupPosition(left, top);
	}

	private void showOnTopCenterSide(final Element element, final PopupPanel p, final int offsetWidth, final int offsetHeight) {
		// The popup's bottom lies 4 px below the element's top; with top 10 and popup height 20
		// this gives -6, which falls back to bottom placement.
		int top = element.getAbsoluteTop() + 4 - offsetHeight;

		// if the top is negative and therefore invisible, show at the bottom instead
		if (top < 0) {
			showOnBottomCenterSide(element, p, offsetWidth);
		} else {
			int left = element.getAbsoluteLeft() + (element.getOffsetWidth() - offsetWidth) / 2;
			p.setPopupPosition(left, top);
		}
	}

	private void showOnTopLeftSide(final Element element, final PopupPanel p, final int offsetWidth, final int offsetHeight) {
		int top = element.getAbsoluteTop() + 4 - offsetHeight;

		// if the top is negative and therefore invisible, show at the bottom instead
		if (top < 0) {
			showOnBottomLeftSide(element, p, offsetWidth);
		} else {

			int left = element.getAbsoluteLeft() - offsetWidth;
			p.setPopupPosition(left, top);
		}
	}

	private void showOnTopRightSide(final Element element, final PopupPanel p, final int offsetWidth, final int offsetHeight) {
		int top = element.getAbsoluteTop() + 4 - offsetHeight;

		// Same fallback as the other top placements when the popup would start above the page.
		if (top < 0) {
			showOnBottomRightSide(element, p, offsetWidth);
		} else {
			int left = element.getAbsoluteRight() + offsetWidth;
			p.setPopupPosition(left, top);
		}
	}

	/**
	 * Hide all existing shortcut hints.
	 */
	public void hide() {
		if (!isHidingActive) {

			isHidingActive = true;

			for (PopupPanel p : shortCutHints) {
				// The popups stay shown with this style for 1000 ms before they are hidden.
				p.addStyleName("cube-tooltip-hide");
			}

			// Returning false from execute makes this a one-shot delayed command.
			Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {

				@Override
				public boolean execute() {
					for (Iterator<PopupPanel> iterator = shortCutHints.iterator(); iterator.hasNext();) {
						PopupPanel p = iterator.next();
						p.hide();
					}
					// Emptying the list lets the next show() build fresh hints.
					shortCutHints.clear();
					isHidingActive = false;

					return false;
				}
			}, 1000);
		}

	}

	/**
	 * Returns every element with an accesskey attribute, using the $ function on the host window;
	 * this needs that function to be loaded on the page.
	 */
	public native JsArray<Element> getAccessKeyElements()
	/*-{
			return $wnd.$("[accesskey]");
	}-*/;

	public native JsArray<Element> getAccessableElements()
	/*-{
			return $wnd.$("div.cs-menu-item"); 
	}-*/;
}
