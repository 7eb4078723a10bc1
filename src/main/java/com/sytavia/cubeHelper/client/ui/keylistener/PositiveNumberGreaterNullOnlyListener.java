package com.sytavia.cubeHelper.client.ui.keylistener;

import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.ui.TextBox;

/**
 * Liste zu Eingaben von Zahlen in TextBoxen.
 * Erzwingt Eingaben von Zahlen, die größer als "0" sind. Ausnahmen sind: Rücktaste.
 */
public class PositiveNumberGreaterNullOnlyListener extends NumberOnlyListener  {
	
	/** {@inheritDoc} */
	@Override
	public void onKeyUp(KeyUpEvent event) {
		// The digit filter runs first and sets canceled, which the check below depends on.
		super.onKeyUp(event);
	      
	      if (!canceled) {
	        TextBox source = (TextBox) event.getSource();
	        // At key-up the typed character is already in the box, so a leading "0" is removed again.
	        // A zero is only blocked as the first character, so "10" is allowed but "05" is not.
	        if (source.getText().startsWith("0")){
	          int cursorPos = source.getCursorPos();
	          source.setText(source.getText().substring(1));
	          source.setCursorPos(Math.max(cursorPos - 1, 0));
	          source.cancelKey();
	         
	          canceled = true;
	        }
	      }
	}

}
