/*
 * Filters and reshapes key presses in a TextBox so the text follows the user's date format,
 * optionally followed by " HH:mm:ss". Each press reads the format and compares the typed character
 * with the format character under the cursor. The handler then lets the key through, cancels it,
 * or rewrites the text itself and cancels the key. The letters d, M, y, H, m and s mark fields;
 * any other format character acts as a separator that the code inserts or pads around. The event
 * source must be a TextBox, or the cast fails.
 */
package com.sytavia.cube.client.listener.keylistener;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;

public class DateTimeListener implements KeyPressHandler {

	/**
	 * Selects whose user preferences supply the date format on each key press.
	 */
	private String subSessionName;

	private boolean withTime = false;

	/**
	 * DateTime Listener
	 * 
	 * @param isLong Zeigt auch Daten mit Uhrzeit an
	 * @param subSessionName Name der SubSession, wird gebraucht um das Format des Datums zu prüfen
	 */
	public DateTimeListener(boolean isLong, String subSessionName) {
		this.withTime = isLong;
		this.subSessionName = subSessionName;
	}

	/**
	 * Date-only variant: withTime stays false, so no time part is appended.
	 */
	public DateTimeListener(String subSessionName) {
		this.subSessionName = subSessionName;
	}

	@Override
	public void onKeyPress(KeyPressEvent event) {
		// The format is read on every key press, so a changed user preference takes effect at
		// once.
		String dateFormat = MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getDateFormat();
		if (this.withTime){
			dateFormat += " HH:mm:ss";
		}
		TextBox txtBox = (TextBox) event.getSource();

		int keyCode = event.getNativeEvent().getKeyCode();
		char charCode = (char) event.getNativeEvent().getCharCode();

		// A key passes if it is a digit, has the backspace key code, or appears in the format
		// while the cursor sits on a separator. The last alternative repeats the digit case. Once
		// the text reaches the format length, every press reaching this handler is cancelled.
		// Because the cursor cannot exceed the text length, which here is below the format length,
		// each charAt(cursorPos) below stays in range.
		if (txtBox.getText().length() < dateFormat.length() &&
				(Character.isDigit(charCode)
				|| event.getNativeEvent().getKeyCode() == KeyCodes.KEY_BACKSPACE
				|| (dateFormat.charAt(txtBox.getCursorPos()) != 'M' && 
					dateFormat.charAt(txtBox.getCursorPos()) != 'm' && 
					dateFormat.charAt(txtBox.getCursorPos()) != 'd' && 
					dateFormat.charAt(txtBox.getCursorPos()) != 'H' && 
					dateFormat.charAt(txtBox.getCursorPos()) != 's' &&
					dateFormat.charAt(txtBox.getCursorPos()) != 'y' && 
					dateFormat.indexOf(charCode) != -1)
				|| (Character.isDigit(charCode) && 
					(dateFormat.charAt(txtBox.getCursorPos()) == 'm' || 
					dateFormat.charAt(txtBox.getCursorPos()) == 'd' || 
					dateFormat.charAt(txtBox.getCursorPos()) == 'y' || 
					dateFormat.charAt(txtBox.getCursorPos()) == 'M' || 
					dateFormat.charAt(txtBox.getCursorPos()) == 's' ||
					dateFormat.charAt(txtBox.getCursorPos()) == 'H'))
				)){
			
			// At the start of a field, a first digit that cannot be a tens digit is padded: day
			// above 3, month above 1, hour above 2, minute or second above 6. The text gets a
			// leading 0 and the key is not cancelled. A year may only start with 1 or 2.
			if (txtBox.getCursorPos() == 0){
				String testText = "0" + txtBox.getText();
				if (dateFormat.charAt(txtBox.getCursorPos()) == 'd' &&
					charCode != '0' &&
					charCode != '1' &&
					charCode != '2' &&
					charCode != '3') {
					txtBox.setText(testText);	
				}
				else if (dateFormat.charAt(txtBox.getCursorPos()) == 'M' &&
						charCode != '0' &&
						charCode != '1'){
					txtBox.setText(testText);
				}
				else if (dateFormat.charAt(txtBox.getCursorPos()) == 'H' &&
						charCode != '0' &&
						charCode != '1' &&
						charCode != '2'){
					txtBox.setText(testText);
				}
				else if ((dateFormat.charAt(txtBox.getCursorPos()) == 'm' ||
						dateFormat.charAt(txtBox.getCursorPos()) == 's') &&
						charCode != '0' &&
						charCode != '1' &&
						charCode != '2' &&
						charCode != '3' &&
						charCode != '4' &&
						charCode != '5' &&
						charCode != '6'){
					txtBox.setText(testText);					
				}
				else if ( dateFormat.charAt(txtBox.getCursorPos()) == 'y' && 
						charCode != '1' &&
						charCode != '2'){
					txtBox.cancelKey();
				}
			}
			else if (txtBox.getCursorPos() < dateFormat.length() &&
					dateFormat.charAt(txtBox.getCursorPos()) == dateFormat.charAt(txtBox.getCursorPos() - 1) &&
					Character.isDigit(charCode)){ // Ziffer an der zweiten Stelle desselben Feldes
				// The digit before the cursor is the field's tens digit, typed just before.
				char before = txtBox.getText().charAt(txtBox.getCursorPos() - 1);
				if (dateFormat.charAt(txtBox.getCursorPos()) == 'd'){ // und im Tag
					if (before  == '3'){ // Zehnerstelle 3: danach nur noch 0 oder 1 erlaubt
						if (charCode != '0' && charCode != '1'){
							txtBox.cancelKey();
						}
					}
				} else if (dateFormat.charAt(txtBox.getCursorPos()) == 'M'){ // und im Monat
					if (before  == '1' ){ // Zehnerstelle 1: danach nur noch 0, 1 oder 2 erlaubt
						if (charCode != '0' && charCode != '1' && charCode != '2'){
							txtBox.cancelKey();
						}
					}
				}
			} else if(txtBox.getCursorPos() < dateFormat.length() && 
					!Character.isDigit(charCode) &&
					(dateFormat.charAt(txtBox.getCursorPos()) == 'm' || 
					dateFormat.charAt(txtBox.getCursorPos()) == 'd' || 
					dateFormat.charAt(txtBox.getCursorPos()) == 'y' || 
					dateFormat.charAt(txtBox.getCursorPos()) == 'M' ||
					dateFormat.charAt(txtBox.getCursorPos()) == 's' ||
					dateFormat.charAt(txtBox.getCursorPos()) == 'H')){
				
				// Pads a one-digit field that precedes the cursor. Years are not padded. Example:
				// format "dd.MM.yyyy", text "5", cursor 1 becomes "05" followed by the typed
				// character, and the key itself is cancelled because the text already holds it.
				if (dateFormat.charAt(txtBox.getCursorPos() - 1) == 'd' || // wenn an der Stelle eines Feldes keine Ziffer gedrückt wurde
						dateFormat.charAt(txtBox.getCursorPos() - 1) == 'M' ||
						dateFormat.charAt(txtBox.getCursorPos() - 1) == 'H' ||
						dateFormat.charAt(txtBox.getCursorPos() - 1) == 'm' ||
						dateFormat.charAt(txtBox.getCursorPos() - 1) == 's'){
					String beginOfstring = txtBox.getText();
					String returnVal = beginOfstring.substring(0, txtBox.getCursorPos() - 1);
					returnVal += "0";
					String token = beginOfstring.substring(txtBox.getCursorPos() - 1, txtBox.getCursorPos());
					returnVal += token;
					// charCode is a char, so the typed character itself is appended.
					returnVal += charCode;
					returnVal += beginOfstring.substring(txtBox.getCursorPos());
					txtBox.setText(returnVal);
					txtBox.cancelKey();
				}
			} else if(txtBox.getCursorPos() < dateFormat.length() && 
					Character.isDigit(charCode) &&
					dateFormat.charAt(txtBox.getCursorPos()) != 'm' && 
					dateFormat.charAt(txtBox.getCursorPos()) != 'd' && 
					dateFormat.charAt(txtBox.getCursorPos()) != 'y' && 
					dateFormat.charAt(txtBox.getCursorPos()) != 'M' &&
					dateFormat.charAt(txtBox.getCursorPos()) != 's' &&
					dateFormat.charAt(txtBox.getCursorPos()) != 'H'){
				// A digit typed on a separator position gets the separator inserted first.
				// Example: format "dd.MM.yyyy", text "12", cursor 2, key '3' gives "12.3". The key
				// is cancelled so the digit is not added twice.
				String beginOfstring = txtBox.getText();
				String returnVal = beginOfstring.substring(0, txtBox.getCursorPos());
				returnVal += dateFormat.charAt(txtBox.getCursorPos());
				returnVal += charCode;
				returnVal += beginOfstring.substring(txtBox.getCursorPos());
				txtBox.setText(returnVal);
				txtBox.cancelKey();
			}
		} else {
			txtBox.cancelKey();
		}
	}
}
