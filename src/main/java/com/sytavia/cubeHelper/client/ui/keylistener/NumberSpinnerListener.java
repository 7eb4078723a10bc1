package com.sytavia.cubeHelper.client.ui.keylistener;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinnerTextBox;

/**
 * Liste zu Eingaben von Zahlen in TextBoxen.
 * Erzwingt Eingaben von Zahlen. Dulded Pfeil hoch und Pfeil runter für Erhöhen / erniedrigen.
 * Überprüft bei einstelligem Minimum-Wert, dass die erste Ziffer diesen nicht unterschreitet.
 */
public class NumberSpinnerListener extends NumberOnlyListener implements KeyDownHandler  {
	
	/** Anzeige-Element für die Textbox. */
	private NumberSpinner numberSpinner;
	
	/**
	 * Parametrisierter Konstruktor.
	 * 
	 * Parameterwerte werdne in Member-Variablen zwischengesetzt.
	 * 
	 * @param numberSpinner Das Anzeige-Element
	 */
	public NumberSpinnerListener(NumberSpinner numberSpinner) {
		// This instance is changed by the arrow keys and receives the checked text.
		this.numberSpinner = numberSpinner;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onKeyDown(final KeyDownEvent event) {		
		 
		
		// The cast fails with ClassCastException if the handler is attached to any widget other
		// than a NumberSpinnerTextBox.
		final NumberSpinnerTextBox txtBox = (NumberSpinnerTextBox) event.getSource();
		
		if (txtBox.isEnabled()) {
		
			// Keys other than arrow up and arrow down only trigger the
			// deferred check below.
			if (event.getNativeKeyCode() == KeyCodes.KEY_UP) {
				NumberSpinner.increaseNumber(numberSpinner);
			} else if (event.getNativeKeyCode() == KeyCodes.KEY_DOWN) {
				NumberSpinner.decreaseNumber(numberSpinner);
			}
			
			// The check is deferred so that it runs after the browser has put the key into the
			// box. On keydown, getValue still holds the old text.
			Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
		        @Override
		        public void execute () {
		          
		        			          				          		
		        	try {
		        		String value = txtBox.getValue();
		        		
		        		// An empty box is not copied to the spinner. It keeps its previous text.
		        		if (!"".equals(value)) {
		        			// Prüft nur, ob der Wert eine gültige Zahl ist.
		        			Integer.parseInt(value);
		        			// Only text that parses as an int reaches the spinner. For example,
		        			// "12a" or "99999999999" throw, and the last text is restored.
		        			numberSpinner.setText(value);
		        	      }
		        	} catch (NumberFormatException exception) {
		        		numberSpinner.revertToLastText();
		        	}
		        	
		        }                
		    });			
		}
						  	
	}
	
	public void onKeyDown(Widget sender, char keyCode, int modifiers) {

	}
	
	/** {@inheritDoc} */
	@Override
	public void onKeyUp(KeyUpEvent event) {
		// This runs the digit filter first. If it cancelled the key, the minimum check is skipped.
		super.onKeyUp(event);
		if (!canceled)
		      {
		        NumberSpinnerTextBox source = 
		          (NumberSpinnerTextBox) event.getSource();
		        // Only a single-digit minimum such as 3 is enforced. With a minimum like 10 or -5
		        // the string has two or more characters, so no check is made.
		        String s = String.valueOf(source.getMinNumber());
		        if (s.length() == 1)
		        {
		          char number = s.charAt(0);
		          // A first digit below the minimum is rejected. For example, with a minimum of 3,
		          // typing "2" at position 0 is removed again (at key-up it is already in the box).
		          if (   (source.getCursorPos() == 1)
		               &&(source.getValue().charAt(0) < number))
		          {          
		            numberSpinner.setText(source.getValue().substring(1));
		            canceled = true;
		          }
		        }
		        
		      }
	}

}
