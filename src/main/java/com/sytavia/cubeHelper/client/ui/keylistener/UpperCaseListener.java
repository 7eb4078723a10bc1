package com.sytavia.cubeHelper.client.ui.keylistener;

import com.google.gwt.user.client.ui.KeyboardListener;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

/**
 * Liste zu Eingaben von Text in TextBoxen.
 * Erzwingt Eingaben in Grossbuchstaben, ausser bei den Sonderzeichen Tabulator, Backspace, . (Punkt), CR (Enter), $ (Dollar), # (Raute), % (Prozent), 
 * & (und), '(Hochkomma), und ( (Klammer auf).
 */
public class UpperCaseListener implements KeyboardListener {
	
	/**
	 * Keine Aktion, wenn eine Taste heruntergedrückt wurde.
	 */
	@Override
	public void onKeyDown(Widget sender, char keyCode, int modifiers) {

	}
	
	/**
	 * Erledigt die Arbeit, wenn eine Taste dauerhaft heruntergedrückt ist.
	 */
	@Override
	public void onKeyPress(Widget sender, char keyCode, int modifiers) {
	    
	    // Only a lowercase letter is rewritten. The excluded codes are not lowercase letters, so
	    // they never change the result. Senders that are not a TextBox are ignored.
	    if (   (Character.isLowerCase(keyCode))
	         &&(keyCode != KeyboardListener.KEY_TAB)
	         &&(keyCode != KeyboardListener.KEY_BACKSPACE)
	         &&(keyCode != 46) 		// .
	         &&(keyCode != KeyboardListener.KEY_ENTER)	
	         &&(keyCode != 36) 		// Dollar
	         &&(keyCode != 35) // #	
	         && (keyCode != 37) // %
	         && (keyCode != 38) // &	
	         && (keyCode != 39) // '
	         && (keyCode != 40))	 // (
	    	  if (sender instanceof TextBox) {
	    		  ((TextBox) sender).setKey(Character.toUpperCase(keyCode));
	    	  }				    		  	    
	}

	/**
	 * Keine Aktion, wenn eine Taste losgelassen wurde.
	 */
	@Override
	public void onKeyUp(Widget sender, char keyCode, int modifiers) {

	}

}
