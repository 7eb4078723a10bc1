/*
 * Widget contract for a string-valued input. It gets and sets the value and focus, exposes the
 * element and offset size, and cancels the current key. It registers handlers for double click,
 * key press, mouse over and out, focus and blur. Unload listeners can also be removed; the other
 * handlers can only be added.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.Element;
import com.sytavia.cube.client.htmlControls.listener.UnloadListener;

public interface ICharacterizingWordsControl {

  void addDoubleClickHandler(DoubleClickHandler handler);

  void addUnloadListener(UnloadListener listener);

  void removeUnloadListener(UnloadListener listener);

  void setFocus(boolean focused);

  void setValue(String value);

  String getValue();

  Element getElement();

  int getOffsetWidth();

  int getOffsetHeight();

  void cancelKey();

  void addKeyPressHandler(KeyPressHandler handler);

  void addMouseOverHandler(MouseOverHandler mouseOverHandler);

  void addFocusHandler(FocusHandler defaultFocusHandler);

  void addMouseOutHandler(MouseOutHandler handler);

  void addBlurHandler(BlurHandler handler);
}
