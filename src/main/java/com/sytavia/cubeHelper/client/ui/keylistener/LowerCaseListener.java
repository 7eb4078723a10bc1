package com.sytavia.cubeHelper.client.ui.keylistener;

import com.google.gwt.user.client.ui.KeyboardListener;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

/**
 * Liste zu Eingaben von Text in TextBoxen.
 * Erzwingt Eingaben in Kleinbuchstaben, ausser bei den Sonderzeichen Tabulator, Backspace, . (Punkt), CR (Enter), $ (Dollar), # (Raute), % (Prozent), 
 * & (und), '(Hochkomma), und ( (Klammer auf).
 */
public class LowerCaseListener implements KeyboardListener {
	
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

		// Only an uppercase letter is rewritten. Tab, backspace, enter and the listed codes 35 to
		// 40 and 46 are not letters, so the exclusions never change the result. A non-TextBox
		// sender is left untouched, and any other key passes through unchanged.
		if    (   (Character.isUpperCase(keyCode))
				&&(keyCode != KeyboardListener.KEY_TAB)
				&&(keyCode != KeyboardListener.KEY_BACKSPACE)
				&&(keyCode != 46)                   		// .
				&&(keyCode != KeyboardListener.KEY_ENTER)        	  
				&&(keyCode != 36)                   		// Dollar
				&&(keyCode != 35) 			  // #	
				&& (keyCode != 37) 			  // %
				&& (keyCode != 38) 			  // &	
				&& (keyCode != 39)	                  	// '
				&& (keyCode != 40))	                  	// (
				if (sender instanceof TextBox) {
					((TextBox) sender).setKey(Character.toLowerCase(keyCode));
				}	    	
	}
	
	/**
	 * Keine Aktion, wenn eine Taste losgelassen wurde.
	 */
	@Override
	public void onKeyUp(Widget sender, char keyCode, int modifiers) {

	}

}
