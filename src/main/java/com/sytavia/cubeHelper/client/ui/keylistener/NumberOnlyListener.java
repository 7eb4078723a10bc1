package com.sytavia.cubeHelper.client.ui.keylistener;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.TextBox;

/**
 * Liste zu Eingaben von Zahlen in TextBoxen.
 * Erzwingt Eingaben von Zahlen. Ausnahmen sind: Rücktaste.
 */
public class NumberOnlyListener implements KeyUpHandler, KeyPressHandler  {
	
	/** Gibt an, ob die letzte Eingabe verworfen wurde. */
	protected boolean canceled = false;
	
	/** {@inheritDoc} */
	@Override
	public void onKeyPress(KeyPressEvent event) {
		// Only at key press can a typed character still be kept out of the box; at key-up it is
		// already in. Keys without a character (char code 0) pass.
		char charCode = (char) event.getNativeEvent().getCharCode();
		if (charCode != 0 && !Character.isDigit(charCode) && event.getSource() instanceof TextBox) {
			((TextBox) event.getSource()).cancelKey();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onKeyUp(KeyUpEvent event) {
		  // Zustand der vorherigen Eingabe zurücksetzen.
	      canceled = false;
	      // The digit keys 0 to 9 pass, as does backspace. Every other key, including arrows, tab
	      // and delete, counts as cancelled (a typed character is kept out in onKeyPress).
	      if (    (event.getNativeEvent().getKeyCode() >= KeyCodes.KEY_ZERO)
	            &&(event.getNativeEvent().getKeyCode() <= KeyCodes.KEY_NINE)) {
	                
	      }
	      else {
	        if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_BACKSPACE) { // Rücktaste ausnehmen.
	          
	        }
	        else {
	          // Only a TextBox can cancel the key. For other sources, canceled stays false, so
	          // subclasses go on to run their own checks.
	          if (event.getSource() instanceof TextBox) {                      
	            ((TextBox) event.getSource()).cancelKey();
	            // Subclasses read this flag after calling super, so that a key already rejected is
	            // not checked a second time.
	            canceled = true;
	          }              
	        }             
	      }
	}

}
