package com.sytavia.cubeHelper.client.handler;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.UIObject;

import java.util.List;
import java.util.ListIterator;

/**
 * Handler for keyboard navigation in UIObject list
 *
 */
public class GuiListKeyboardHandler implements KeyDownHandler, KeyUpHandler {

	/**
	 * The list is kept by reference, not copied, so later changes to it change navigation.
	 */
	private List<? extends UIObject> elements = null;

	/**
	 * Creates Handler
	 * @param elements all list elements this handler should react on. Don't add elements after please!
	 */
	public GuiListKeyboardHandler(List<? extends UIObject> elements) {
		super();
		this.elements = elements;
	}

	/**
	 * Moves the focus to the previous or next element, wrapping around at the ends of the list
	 */
	@Override
	public void onKeyDown(KeyDownEvent event) {
		if (event.getSource() instanceof UIObject) {
			UIObject oUiObject = (UIObject) event.getSource();
			// The iterator starts before the source element; if the source is not in the list,
			// indexOf gives -1 and listIterator throws.
			ListIterator<? extends UIObject> it = elements.listIterator(elements.indexOf(oUiObject));

			if (event.isLeftArrow() || event.isUpArrow()) {
				if (it.hasPrevious()) {
					CubeDOM.setFocusAndScrollIntoVerticalView(it.previous());
					event.preventDefault();
				} else {
					// At the first element focus wraps to the last one; an empty list would fail
					// here with an index error.
					CubeDOM.setFocusAndScrollIntoVerticalView(elements.get(elements.size()-1));
					event.preventDefault();
				}
			} else if (event.isDownArrow() || event.isRightArrow()) {
				// next() first steps over the source element itself, so the second next() is the
				// element after it; at the last element focus wraps to index 0.
				if (it.hasNext()) {
					it.next();
					if (it.hasNext()) {
						CubeDOM.setFocusAndScrollIntoVerticalView(it.next());
						event.preventDefault();
					} else {
						CubeDOM.setFocusAndScrollIntoVerticalView(elements.get(0));
						event.preventDefault();
					}
				} else {
					CubeDOM.setFocusAndScrollIntoVerticalView(elements.get(0));
					event.preventDefault();
				}
			}
		}
	}

	/**
	 * Click selected elements if event.getNativeKeyCode() is Enter
	 */
	@Override
	public void onKeyUp(KeyUpEvent event) {
		// Enter acts on key up, so the click follows the completed key press.
		if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
			if (event.getSource() instanceof UIObject) {
				CubeDOM.clickElement(((UIObject) event.getSource()).getElement());
			}
		}
	}
}
