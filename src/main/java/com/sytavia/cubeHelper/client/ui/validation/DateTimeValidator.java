/*
 * Masks a GWT text box for date, time or date-time input. Each part (day, month, year, hour,
 * minute, second) is kept as a number in a map, and the displayed text is rebuilt from a format
 * pattern. Typing goes through maskValue, which adjusts the text around the cursor, reparses the
 * whole text with updateDateObject and renders it with buildMaskedValue. Focus, mouse-up and arrow
 * keys go through executeCustomEventHandlingImpl, which selects the part under the cursor and
 * steps it up or down. All of these share the values map plus currentStep and
 * currentStepZeroCount, which track the part being edited and the leading zeros typed into it;
 * parsing runs before rendering so both see the same step.
 */
package com.sytavia.cubeHelper.client.ui.validation;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.TextBoxBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DateTimeValidator extends ValidatorEntry implements IHasAutoComplete
{
  /**
   * Pattern tokens: each is both a key in values and the text replaced in the format, and its
   * length is the padded width of its part.
   */
  private static final String DAY = "dd"; 
  private static final String MONTH = "MM"; 
  private static final String YEAR = "yyyy"; 
  public static final String HOUR = "HH"; 
  public static final String MINUTE = "mm"; 
  private static final String SECOND = "ss"; 

  public static final String TIME_FORMAT = HOUR + ":" + MINUTE + ":" + SECOND;

  /**
   * Fixed order in which parts are rendered, and in which a token starting at the current pattern
   * position is searched for while parsing.
   */
  private static String[] keys = new String[] {DAY, MONTH, YEAR, HOUR, MINUTE, SECOND};
  
  /**
   * Marks a digit slot in filterTextDigits; every letter of the pattern becomes this character, so
   * only the pattern's separators differ from it.
   */
  private static char DIGIT = 'X';

  /**
   * Part being edited, or null when no step is active; a null step makes buildMaskedValue pad
   * every part with zeros.
   */
  private String currentStep = null;
  /**
   * Leading zeros typed into the current step, counted while parsing so they can be shown and so
   * they shrink the part's allowed value.
   */
  private int currentStepZeroCount = 0;

  /**
   * Parsed number per key; a key stays absent until at least one digit was typed into its part.
   */
  private HashMap<String, Integer> values;
  private String filterText;
  private String filterTextDigits;
  /**
   * Number of parts the format needs; hasAllValues compares the map size against it.
   */
  private int keyCount;

  protected DateTimeValidator(FieldValidationType type, FieldValidationBase fieldValidator)
  {
    super(fieldValidator);
    
    keyCount = fieldValidator.getDateKeyPartCount(type);
    values = new HashMap<String, Integer>();
    
    if (type == FieldValidationType.TIME)
    {
      filterText = fieldValidator.getTimeFormat();
    }
    else if (type == FieldValidationType.DATETIME)
    {
      // Date and time are joined by the space char, so this separator equals the empty-slot
      // filler; updateDateObject handles that case separately.
      filterText = (fieldValidator.getDateFormat() + getSpaceChar() + fieldValidator.getTimeFormat());
    }
    else
    {
      filterText = fieldValidator.getDateFormat();
    }
    
    // Example: a pattern "dd.MM.yyyy" becomes "XX.XX.XXXX".
    filterTextDigits = filterText.replaceAll("[a-zA-Z]", String.valueOf(DIGIT));
  }
  
  String removeNumbers(String text)
  {
    // Keeps separators but blanks digits, so a deleted selection leaves its slots empty in place
    // instead of shortening the text.
    return text.replaceAll("[0-9]", String.valueOf(getSpaceChar()));
  }
  
  private boolean checkIfAllDataSetted(String text)
  {
    // Copy taken because updateDateObject replaces values on success; an incomplete text must not
    // leave partial values behind.
    HashMap<String, Integer> valuesPrevious = new HashMap<String, Integer>(values);
    
    updateDateObject(text, false);
    
    if (values.size() != keyCount)
    {
      values = valuesPrevious;
      
      return false;
    }
    
    // On success the newly parsed values stay in place.
    return hasDatePartsMinSize();
  }
  
  private boolean hasDatePartsMinSize()
  {
    // Absent parts pass; only a present day, month or year below 1 fails.
    Integer i = values.get(DAY);
    if (i != null && i < 1)
    {
      return false;
    }
    i = values.get(MONTH);
    if (i != null && i < 1)
    {
      return false;
    }
    i = getYearValue();
    if (i != null && i < 1)
    {
      return false;
    }    

    return true;
  }

  public boolean hasAllValues()
  {
    return hasAllValues(true);
  }
  
  /**
   * checks if all values are setted or not
   * 
   * @return false, if some key does't exist or year is under 1000
   */
  public boolean hasAllValues(boolean checkIfYearIsOver1000)
  {
    if (values.size() != keyCount)
    {
      return false;
    }
    
    if (!hasDatePartsMinSize())
    {
      return false;
    }
    
    if (checkIfYearIsOver1000)
    {
      // Also rejects 1 to 999, e.g. a two-digit 24 that setDefaultValues has not yet expanded.
      Integer i = getYearValue();
      
      if (i != null && i < 1000)
      {
        return false;
      }
    }
    
    return true;
  }
  
  public Integer getYearValue()
  {
    return values.get(YEAR);
  }
  
  @Override
  protected void maskValue(FieldValidationBase.FieldStates states)
  {
    // Separator found at or after the cursor, or DIGIT when the deletion scan below stops on a
    // digit slot.
    Character expectedChar = null;
    // updateLeft and updateRight flag that a separator was stepped over or restored;
    // forcedRightValue pins the text right of the cursor after a selection was blanked.
    int updateRight = 0;
    int updateLeft = 0;
    String forcedRightValue = null;
    
    //default is undefined(-1); only if there was a character than the new cursor will be set to the next field
    int newCursorPosition = -1;
    // Values set by script skip all cursor handling and are only accepted when they parse
    // completely.
    boolean setByScript = parent.isSettedInvalidValueByScript();
    
    if (setByScript)
    {
      String text = states.getValue();
      
      if (text.isEmpty())
      {
        states.maskedValue = "";
        return;
      }
      
      // checkIfAllDataSetted also loads the parsed parts, which buildMaskedValue(true) below
      // renders with zeros; on failure maskedValue is left as it was.
      if (!checkIfAllDataSetted(text))
      {
        return; //only complete dates are accepted
      }
    }
    else
    {      
      //look for next separator character
      if (states.textLeft.length() <= filterTextDigits.length())
      {
        // Scans from the cursor for the next separator of the pattern; stays null when the cursor
        // is past the pattern or only digit slots follow.
        for (int i = states.textLeft.length(); i < filterTextDigits.length(); i++)
        {
          char character = filterTextDigits.charAt(i);
          if (character != DIGIT)
          {
            expectedChar = character;
            break;
          }
        }
      }
      
      // Typing the next separator overwrites it in place when the text right of the cursor starts
      // with it, so the cursor moves past it without inserting a second one; otherwise maskValue
      // returns before building a value.
      if (expectedChar != null && states.textMiddle.length() == 1 && states.textMiddle.charAt(0) == expectedChar)
      {
        if (!states.textRight.startsWith(states.textMiddle))
        {
          return;
        }
        //take over middle text but delete character on right
        states.textLeft += (states.selectedText + states.textMiddle);
        states.textRight = states.textRight.substring(1);
        states.textMiddle = "";
        // Marks that a separator was passed, so currentStep is cleared below.
        updateLeft = 1;
      }
      else
      {
        //replace digits of the selected text by space characters
        String insertText = removeNumbers(states.selectedText);
        states.textRight = insertText + states.textRight;
        
        // A blanked selection keeps its slots: the selection collapses and the right text is
        // pinned so rendering cannot shift it.
        if (insertText.length() > 0)
        {
          states.selectionLength = 0;
          forcedRightValue = states.textRight;
        }
        else
        {
          // Nothing was typed, e.g. after Backspace or Delete, so the left text is compared slot
          // by slot with the pattern to find what was removed.
          if (states.textMiddle.isEmpty())
          {
            //check difference between displayed text and idle mask input
            if (states.isKeyDelete && states.textLeft.length() == filterTextDigits.length())
            {
              //if delete on end, then do nothing
              return;
            }
            
            // True only when the scan ends on a blank digit slot or on a digit slot at the cursor;
            // otherwise newCursorPosition is discarded.
            boolean continueDigitCheck = false;
            
            for (int i = 0; i < filterTextDigits.length(); i++)
            {
              char familarChar = filterTextDigits.charAt(i);
              if (states.textLeft.length() != i)
              {
                char dateChar = states.textLeft.charAt(i);
                
                if (familarChar == DIGIT)
                {
                  if (dateChar != getSpaceChar())
                  {
                    if (dateChar < '0' || dateChar > '9')
                    {
                      expectedChar = familarChar;
                      break; //character is no digit
                    }
                    
                    continueDigitCheck = false;
                  }
                  else
                  {
                    continueDigitCheck = true;
                  }
                }
                else
                {
                  // Remembers the last separator position passed before the cursor.
                  newCursorPosition = i;
                  continueDigitCheck = false;
                  
                  if (familarChar != dateChar)
                  {
                    expectedChar = familarChar;
                    break;
                  }
                }
              }
              else
              {
                // The slot at the cursor decides what the deletion hit.
                expectedChar = familarChar;
                
                if (states.isKeyDelete)
                {
                  // Delete on a separator: the pre-edit text from statesForRollback is taken again
                  // with the separator moved to the left side, so the cursor steps over it instead
                  // of removing it.
                  if (expectedChar != DIGIT)
                  {
                    states.textLeft = parent.statesForRollback.textLeft + parent.statesForRollback.textRight.substring(0, 1);
                    states.textRight = parent.statesForRollback.textRight.substring(1);
                    
                    newCursorPosition = parent.statesForRollback.cursorPosition + 1;
                  }
                  else
                  {
                    newCursorPosition = -1;
                  }
                }
                else
                {
                  if (familarChar == DIGIT)
                  {
                    if (states.textLeft.isEmpty())
                    {
                      newCursorPosition = 0; //set on first position
                    }
                    
                    continueDigitCheck = true;
                  }                  
                }
                
                break;
              }
            }
            
            if (!continueDigitCheck)
            {
              newCursorPosition = -1; //nothing to position
            }
            
            // A separator went missing: without Delete it is put back in front of the right text;
            // with Delete it was handled by the rollback above.
            if (expectedChar != null && expectedChar != DIGIT)
            {
              if (states.isKeyDelete)
              {
                forcedRightValue = null;
              }
              else
              {
                states.textRight = String.valueOf(expectedChar) + states.textRight;
                updateRight = 1;
              }
              updateLeft = 1;
            }
          }
        }

        // The part under the cursor or selection becomes the active step before parsing.
        currentStep = getKeyFromPosition(filterText, states.textLeft.length(), states.selectionLength);
      }
      
      // Overflowing digits may spill into the next part only when nothing or a non-digit follows
      // the cursor, so typing never pushes into digits already on the right.
      boolean allowJumpRightOnNextField = states.textRight.length() <= 0 || getNumberValue(states.textRight.charAt(0)) < 0;
      
      updateDateObject(states.getValue(), allowJumpRightOnNextField);
      // Clamps the day to the month, e.g. day 31 with month 4 becomes 30.
      refreshMaxOnCurentData(null, -1); //fixing date
    }

    //update text
    states.maskedValue = buildMaskedValue(setByScript);
    
    if (parent.isSettedInvalidValueByScript() && states.getValue().isEmpty())
    {
      states.textRight = states.maskedValue;
    }

    // Stepping over or restoring a separator, or putting the cursor back at the start, ends the
    // current step.
    if (updateLeft != 0 || newCursorPosition == 0)
    {
      //clear actual step if something was entered into mask
      currentStep = null;
    }
    
    if (forcedRightValue != null)
    {
      states.textRight = forcedRightValue;
    }
    else
    {
      if (updateRight != 0)
      {
        // Keeps the right text's length but takes its characters from the new mask; e.g. mask
        // length 10 and right text length 4 give offset 6 and the last four mask characters.
        int offset = states.maskedValue.length();
        if (offset >= states.textRight.length())
        {
          offset -= states.textRight.length(); 
        }

        states.textRight = states.maskedValue.substring(offset, states.maskedValue.length());
      }
      else
      {
        // Moves the cursor to the remembered separator only when the rendered mask matches the
        // last one.
        if (newCursorPosition >= 0 && states.maskedValue != null && (parent.lastMaskedValue == null || states.maskedValue.equals(parent.lastMaskedValue)))
        {
          states.textRight = states.maskedValue.substring(newCursorPosition, states.maskedValue.length());
        }
      }
    }
  }

  /**
   * Digit value 0 to 9, or -1 for any other character including the space char.
   */
  private int getNumberValue(char numberChar)
  {
    if (numberChar >= '0' && numberChar <= '9')
    {
      return (numberChar - '0');
    }
    
    return -1;
  }

  @Override
  protected void executeFocus(Event event)
  {
    if (parent.isSettedInvalidValueByScript())
    {
      return;
    }
    
    // Keyboard focus on an existing value resumes editing the part under the cursor; mouse focus
    // or an empty field starts without a step.
    if (parent.hadValue() && !parent.mouseDown)
    {
      currentStep = getKeyFromPosition(filterText, parent.currentStates.textLeft.length(), parent.currentStates.selectionLength);
      currentStepZeroCount = 0;
    }
    else
    {
      resetStepMembers();
    }
    
    // Parses the box text without jumps, then selects the part under the cursor through the
    // handler with no key.
    updateDateObject(parent.textBox.getValue(), false);
    executeCustomEventHandlingImpl(-1);
  }

  @Override
  public void completeValue()
  {
    if (parent.isSettedInvalidValueByScript())
    {
      return;
    }
    
    resetStepMembers();
    setDefaultValues();

    // An empty map remains only when setDefaultValues allowed an empty date; setValue with true
    // fires value change events.
    String value = values.isEmpty() ? "" : buildMaskedValue(true);

    parent.textBox.setValue(value, true);
  }
  
  @Override
  protected FieldValidationBase.CustomEventHandlingMode getCutomEventHandlingMode(Event event, int keyCode)
  {
    int type = event.getTypeInt();

    // Mouse-up and arrow keys suppress the browser default so the handler sets its own selection;
    // Ctrl+A and other cursor-only keys run the handler but keep the default.
    if (type == Event.ONMOUSEUP)
    {
      return FieldValidationBase.CustomEventHandlingMode.EXECUTE_AND_PREVENT_DEFAULT;
    }
    else if (type == Event.ONKEYPRESS)
    {
      //Ctrl+A
      if (event.getCtrlKey() && keyCode == KeyCodes.KEY_A || FieldValidationBase.isCursorPosChangedOnly(keyCode))
      {
        if (KeyCodes.KEY_UP == keyCode || KeyCodes.KEY_DOWN == keyCode)
        {
          return FieldValidationBase.CustomEventHandlingMode.EXECUTE_AND_PREVENT_DEFAULT;          
        }
        
        return FieldValidationBase.CustomEventHandlingMode.ONLY_EXECUTE;
      }
    }
    
    return FieldValidationBase.CustomEventHandlingMode.SKIP;
  }
  
  @Override
  protected void setSelectionRangeFromEventHandling(boolean isBackup, FieldValidationBase.FieldStates fieldStates)
  {
    // After the base class sets the selection, the part under the new cursor is reselected.
    super.setSelectionRangeFromEventHandling(isBackup, fieldStates); 
    
    executeCustomEventHandlingImpl(-1);  
  }
  
  @Override
  public Character getSpaceChar()
  {
    return parent.getConfig().getDateSpaceChar();
  }
  
  /**
   * Pads on the left only and returns longer values unchanged; e.g. ("7", true, 2) gives "07",
   * while fillZero false puts the space char before the 7.
   */
  private String fixedLength(String value, boolean fillZero, int fixedLength)
  {
    while (value.length() < fixedLength)
    {
      value = (fillZero ? "0" : getSpaceChar()) + value;
    }

    return value;
  }
  
  private String buildMaskedValue(boolean withStringValue)
  {
    return buildMaskedValue(withStringValue, null);
  }

  /**
   * Missing parts count as 0, which refreshMaxOnCurentData treats as unset.
   */
  private int getValueWithoutNull(String forKey)
  {
    Integer i = values.get(forKey);
    
    if (i == null)
    {
      return 0;
    }
    
    return i;
  }
  
  /**
   * Corrects the stored day for the date in which key would take newValue, and returns true only
   * when it wrote the day.
   */
  private boolean refreshMaxOnCurentData(String key, int newValue)
  {
    int day = getValueWithoutNull(DAY);
    int month = getValueWithoutNull(MONTH);
    int year = getValueWithoutNull(YEAR);
    
    if (DAY.equals(key))
    {
      day = newValue;
    }
    if (MONTH.equals(key))
    {
      month = newValue;
    }
    if (YEAR.equals(key))
    {
      year = newValue;
    }
    
    if (day == 0 || month == 0)
    {
      return false; //day or month not set
    }
    
    //check if day is equal to actual max day
    boolean is30day = day == getMaxDay(getValueWithoutNull(MONTH), getValueWithoutNull(YEAR)) && month != getValueWithoutNull(MONTH);
    
    int max = getMaxDay(month, year); 
    
    if (max < day || is30day)
    {
      values.put(DAY, max);
      
      return true;
    }
    
    return false;
  }
  
  private int getMaxDay(int month, int year)
  {
    // Month 0 or any unknown month yields 31, which getMaxValue uses for a day without context.
    int max = 31;
    if (month == 2)
    {
      // Century years are leap only when divisible by 400; year 0 skips this branch and is treated
      // as a leap year below.
      if (year > 0 && year % 100 == 0)
      {
        if (year % 400 == 0)
        {
          max = 29;
        }
        else
        {
          max = 28;
        }
      }
      else if (year == 0 || (year % 100 != 0 && year % 4 == 0))
      {
        max = 29;
      }
      else
      {
        max = 28;
      }
    }
    else if (month == 4 || month == 6 || month == 9 || month == 11)
    {
      max= 30;
    }
    
    return max;
  }
  
  /**
   * 
   * @param withStringValue fill all parts with leading zeros
   * @param startKey key which gets leading zeros while a step is active
   * @return masked string
   */
  private String buildMaskedValue(boolean withStringValue, String startKey)
  {
    // Each token in the pattern is replaced by its padded number, so separators come straight from
    // the pattern.
    String maskedValue = filterText;

    // With no active step every part, even an empty one, is zero padded; during a step, empty
    // parts and the edited part are padded with the space char unless withStringValue is set.
    final boolean isRaw = currentStep == null;
    final boolean strict = isRaw == false && startKey != null;
    
    for (String key : keys)
    {
      int size = key.length();

      Integer value = values.get(key);
      boolean noValue = value == null;
      String stringValue = noValue ? "" : String.valueOf(value);
      
      boolean onCurrentKey = key.equals(currentStep);
      boolean usesStartZeros = "0".equals(stringValue) || stringValue.length() == 0;
      
      // Shows typed leading zeros: zero count 1 and value 5 in dd give "05"; a value of 0 is
      // dropped first, so "00" typed into HH shows as two zeros, capped at the token width.
      if (onCurrentKey && currentStepZeroCount > 0)
      {
        if (usesStartZeros)
        {
          stringValue = ""; //replace zeros when needed
        }
        
        int length = currentStepZeroCount + stringValue.length();
        if (length > key.length())
        {
          length = key.length();
        }
        stringValue = fixedLength(stringValue, true, length);
      }
      
      //strict mode
      //toDo check if is it needed for day and realy atomatic switching to month?!
      boolean fillZero = strict && startKey.equals(key) && stringValue.length() != 0 ? true : (isRaw || withStringValue || (onCurrentKey == false && !noValue));
      stringValue = fixedLength(stringValue, fillZero, size);

      maskedValue = maskedValue.replace(key, stringValue);
    }
    
    return maskedValue;
  }

  private void setDefaultValues()
  {
    // An empty date stays empty when the field allows it; otherwise missing date parts come from
    // today's date, while time parts are not touched.
    if (values.isEmpty() && parent.canDateBeEmpty())
    {
      return;
    }

    DateTimeFormat format = DateTimeFormat.getFormat("d-M-yyyy");
    String formatedDate = format.format(new Date());
    String[] allValues = formatedDate.split("-");
    
    // A day or month of 0 also counts as missing.
    if (!values.containsKey(DAY) || values.get(DAY) == 0)
    {
      values.put(DAY, Integer.valueOf(allValues[0]));
    }
    if (!values.containsKey(MONTH) || values.get(MONTH) == 0)
    {
      values.put(MONTH, Integer.valueOf(allValues[1]));
    }
    Integer year = getYearValue();
    if (year == null)
    {
      values.put(YEAR, Integer.valueOf(allValues[2]));
    }
    else if (year < 100)
    {
      // Two-digit years are expanded: 24 becomes 2024 and 75 becomes 1975.
      values.put(YEAR, year + (year <= 40 ? 2000 : 1900));
    }
    
    // Clamps today's day to a typed month, e.g. day 31 taken from today with a typed month 2.
    refreshMaxOnCurentData(null, -1);
  }

  /**
   * Parses value against filterText in two passes: first the digits between separators for each
   * key, then range checks that may carry overflow digits into the next part. The carry needs
   * allowJump; without it, or when the receiving part already has digits, an exception ends the
   * parse and values stays as it was.
   */
  private void updateDateObject(String value, boolean allowJump)
  {
    //restored when the conversion fails
    String oldCurrentStep = currentStep;
    int oldCurrentStepZeroCount = currentStepZeroCount;
    
    try
    {
      String entered = value;
      List<String> keyOrder = new ArrayList<String>();
      HashMap<String, Long> save = new HashMap<String, Long>();
      
      //getting maybe possible numbers from left to right
      
      int strindex = 0;
      String original = filterText;
  
      final int length = original.length();
      int enteredindex = 0;
      final int enteredLength = entered.length();
       
      // Recounted from scratch on every parse.
      currentStepZeroCount = 0;
      
      // The pattern is read as tokens each followed by one separator character; each pass takes
      // the token whose first occurrence starts at strindex.
      while (strindex < length)
      {
        for (String key : DateTimeValidator.keys)
        {
          int indexStr = original.indexOf(key);
          if (indexStr != strindex)
          {
            continue;
          }
          keyOrder.add(key);
          strindex += key.length();
          indexStr = enteredLength;
          
          // Leading zeros are only counted for the active step.
          boolean strict = this.currentStep != null && this.currentStep.equals(key);
          
          if (strindex < length)
          {
  
            //get separator value from original
            char separator = original.charAt(strindex);
            
            // The space char separator (the date-time gap) cannot be searched for, because empty
            // slots use the same char; instead the next real separator is found and the digit
            // slots in between are counted back. With _ as space char, "01.02.2024_10:30" has ':'
            // at 13, minus 2 hour slots and 1 gives 10.
            if (separator == getSpaceChar() && strict)
            {
              //found space, so also search char and count before
              int digitsSkip = 0;
              Character found = null;
              for (int i = strindex + 1; i < length; i++)
              {
                char charFamilar = filterTextDigits.charAt(i);
                if (charFamilar != DIGIT)
                {
                  found = charFamilar;
                  break;
                }
                
                digitsSkip++;
              }
              
              //look for the real char and calculate shift position
              indexStr = entered.indexOf(found, enteredindex) - digitsSkip;
              //use part before it
              indexStr--;
            }
            else
            {
              indexStr = entered.indexOf(separator, enteredindex);
            }
            
            // A missing separator lets the part run to the end of the text.
            if (indexStr < 0)
            {
              indexStr = enteredLength;
            }
            strindex++;
          }
          else
          {
            indexStr = enteredLength;
          }
          
          if (strindex == length)
          {
            indexStr = enteredLength;
          }
          
          long amount = -1;
          
          // Non-digits such as the space char are skipped, so a half-filled part still reads its
          // digits.
          while (enteredindex < indexStr)
          {
            int number = getNumberValue(entered.charAt(enteredindex));
            if (number >= 0)
            {
              if (amount == -1)
              {
                amount = 0;
              }
              else
              {
                amount *= 10;
              }
              amount += number;
              
              // Counts zeros read while the number is still 0, i.e. leading zeros.
              if (strict && amount == 0)
              {
                currentStepZeroCount++;
              }
              
            }
            enteredindex++;
          }
          
          enteredindex++;
  
          // Parts without any digit are left out of save and so stay absent from values.
          if (amount >= 0)
          {
            save.put(key, amount);
          }
          break;
        }
      }
      
      
      // Overflow digits waiting for the next part; -1 means none.
      long buffer = -1;
      
      HashMap<String, Integer> values = new HashMap<String, Integer>();
      
      //fixing values when bigger or greater then expceted
      
      int zeroCount = currentStepZeroCount;
      
      for (String key : keyOrder)
      {
        Long possibleValue = save.get(key);
        
        // Carried digits go into the next part, which becomes the active step; if that part
        // already has digits the parse fails.
        if (buffer >= 0)
        {
          if (possibleValue != null)
          {
            throw new Exception("bufferedValue can not mapped, because next part not empty");
          }
          possibleValue = buffer;
          buffer = -1;
  
          this.currentStep = key;
          this.currentStepZeroCount = 0;
        }
        else
        {
          if (possibleValue == null)
          {
            continue; //part was not typed
          }
        }
        
        // Day is capped at 31 here whatever the month; the exact month limit comes from
        // refreshMaxOnCurentData.
        int max = getMaxValue(key, false);
        
        // Leading zeros use up width and the limit becomes the remaining digits' worth of 9s: yyyy
        // with one typed zero allows up to 999, and dd with two zeros fails because a day cannot
        // be 0.
        if (zeroCount > 0 && currentStep == key)
        {
          int digits = (int) (Math.log10(max) + 1);
          
          digits -= zeroCount;
          zeroCount = 0;
          max = 0;
          
          if (digits == 0 && getMinValue(key) > 0)
          {
            throw new Exception("field cannot be 0");
          }
          
          // For time parts, zeros beyond the width move digit by digit into the buffer, keeping a
          // zero count, and the part itself becomes 0.
          if (digits <= 0 && getMinValue(key) == 0)
          {
            if (digits < 0)
            {
              digits = digits / -1;
              for (int i = 0; i < digits; i++)
              {
                long rest = possibleValue % 10;
                
                if (rest == 0)
                {
                  zeroCount++;
                }
                else
                {
                  zeroCount = 0;
                }
                
                if (buffer < 0)
                {
                  buffer = 0l;
                }
                
                buffer *= 10;
                buffer += rest;
                possibleValue = possibleValue / 10;
              }
            }
            
            possibleValue = 0l;
          }
          else
          {
            for (int i = 0; i < digits; i++)
            {
              max *= 10;
              max += 9;
            }
          }
        }
        
        if (max > 0)
        {
          //correct field
          if (possibleValue > max)
          {
            if (!allowJump)
            {
              throw new Exception("jump not possible");
            }
            
            //move rest to buffer
            long useBuffer = 0;
            do
            {
              long rest = possibleValue % 10;
              
              if (buffer == -1)
              {
                buffer = rest;
                useBuffer = 10l;
              }
              else
              {
                buffer += rest * useBuffer;
                useBuffer *=10l;
              }
              possibleValue = possibleValue / 10;
            }
            while (possibleValue > max);
          }
        }
        
        values.put(key, possibleValue.intValue());
      }
      
      // Replaced only after every part passed, so a failed parse leaves values unchanged.
      this.values = values;
    }
    catch (Exception e)
    {
      this.currentStep = oldCurrentStep;
      this.currentStepZeroCount = oldCurrentStepZeroCount;
    }
  }
  
  /**
   * Date parts start at 1 and time parts at 0; used for wraparound and the zero-width check.
   */
  private int getMinValue(String key)
  {
    if (DAY.equals(key) || MONTH.equals(key) || YEAR.equals(key))
    {
      return 1;
    }
    
    return 0;
  }
  
  /**
   * withValue false ignores the stored month and year, so the day limit is 31.
   */
  private int getMaxValue(String key, boolean withValue)
  {
    int max = 0;
    if (DAY.equals(key))
    {
      max = getMaxDay(withValue ? getValueWithoutNull(MONTH) : 0, withValue ? getValueWithoutNull(YEAR) : 0);
    }
    else if (MONTH.equals(key))
    {
      max = 12;
    }
    else if (YEAR.equals(key))
    {
      max = 9999;
    }
    else if (HOUR.equals(key))
    {
      max = 23;
    }
    else if (MINUTE.equals(key) || SECOND.equals(key))
    {
      max = 59;
    }
    
    return max;
  }

  @Override
  protected void executeCustomEventHandling(int type, int keyCode)
  {
    if (type != Event.ONMOUSEUP && type != Event.ONKEYDOWN && type != Event.ONKEYPRESS)
    {
      return;
    }
    
    executeCustomEventHandlingImpl(keyCode); 
  };
    
  /**
   * Returns the first key whose token span contains both the cursor and the selection end,
   * counting a part's end as inside it; in "dd.MM.yyyy" cursor 2 gives dd, cursor 3 with selection
   * 2 gives MM, and a selection across a separator gives null.
   */
  private String getKeyFromPosition(String text, int textLeftLength, int selectionLength)
  {
    for (String key : keys)
    {
      int size = key.length();
      int index = text.indexOf(key);
      
      if (index >= 0)
      {
        if (index <= textLeftLength && textLeftLength + selectionLength <= index + size)
        {
          return key;
        }
      }
    }
    
    return null;
  }

  private void executeCustomEventHandlingImpl(int keyCode)
  {
    if (parent.isSettedInvalidValueByScript())
    {
      return;
    }
    
    // +1 for up, -1 for down, 0 for every other key.
    int shift = 0;
    
    //up or down changes the value of the current part
    if (keyCode == KeyCodes.KEY_UP)
    {
      shift++;
    }
    else if (keyCode == KeyCodes.KEY_DOWN)
    {
      shift--;
    }

    final TextBoxBase box = parent.textBox;
    String maskNew = null;
    
    int selectionStart = -1;
    int selectionLength = -1;

    if (parent.currentStates.shiftPressed)
    {
      // Shift+Home or Shift+End ends the step and redraws every part zero padded.
      if (KeyCodes.KEY_HOME == keyCode || KeyCodes.KEY_END == keyCode)
      {
        resetStepMembers();
        
        box.setText(buildMaskedValue(false));
      }
    }
    
    String key = getKeyFromPosition(filterText, parent.currentStates.cursorPosition, parent.currentStates.selectionLength);
    
    if (key != null)
    {
      if (shift != 0)
      {
        //increment date values
        Integer value = values.get(key);
        
        int min = getMinValue(key);
        int max = getMaxValue(key, true);
        // Wraps around, with a missing value counting as 0: down on an empty hour gives 23, and up
        // on month 12 gives 1.
        int newValue = (value == null ? 0 : value) + shift;
        
        if (min > newValue)
        {
          newValue = max;
        }
        else if (max < newValue)
        {
          newValue = min;
        }
        
        // A day corrected inside refreshMaxOnCurentData is not overwritten; a month or year is
        // always stored, after the day was clamped to it.
        boolean wasFixed = refreshMaxOnCurentData(key, newValue);
        
        if (!wasFixed || !DAY.equals(key))
        {
          values.put(key, newValue);
        }
      }
      
      boolean changedStep = key.equals(currentStep) == false;
      
      if (changedStep)
      {
        //difference
        currentStepZeroCount = 0; //reset steps
      }
      
      if (changedStep || shift != 0)
      {
        //print keys as new selection
        currentStep = key;

        boolean isTextEmpty = box.getText().isEmpty();
        
        maskNew = buildMaskedValue(false);
        
        // Keyboard, focus and empty-text cases select the whole part; a mouse selection is kept as
        // made.
        if ((!parent.mouseDown && parent.currentStates.eventTypeInt != Event.ONMOUSEUP) || parent.currentStates.eventTypeInt == Event.ONFOCUS || isTextEmpty)
        {
          selectionLength = key.length();
          selectionStart = filterText.indexOf(key);
        }
        else
        {
          selectionStart = parent.currentStates.cursorPosition;
          selectionLength = parent.currentStates.selectionLength;
        }
      }
    }
    else
    {
      // The cursor is outside every part: the step ends, so the rebuild below zero pads every part
      // and the current selection is kept.
      if (currentStep != null)
      {
        //rebuild strict mode
        maskNew = buildMaskedValue(false, currentStep);
        
        resetStepMembers();
        
        //rebuild mask
        selectionStart = parent.currentStates.cursorPosition;
        selectionLength = parent.currentStates.selectionLength;
      }
    }
    
    if (maskNew != null)
    {
      // Rendered from the state after any step reset; setValue fires change events, and the
      // selection is applied only if it fits the new text.
      maskNew = buildMaskedValue(false);
      parent.currentStates.maskedValue = maskNew;
      box.setValue(maskNew, true);
      
      if (selectionStart >= 0 && selectionLength >= 0 && selectionStart + selectionLength <= maskNew.length())
      {
        box.setSelectionRange(selectionStart, selectionLength);
      }
    }
  }
  
  private void resetStepMembers()
  {
    currentStepZeroCount = 0;
    currentStep = null;
  }

  @Override
  public boolean jumpTopRightByDefault()
  {
    return true;
  }

  @Override
  protected boolean isSelectionRangeFromEventHandlingSkipped(FieldValidationBase.FieldStates fieldStates)
  {
    return false;
  }

  @Override
  public void clearLocalStates()
  {
    super.clearLocalStates();

    resetStepMembers();
    // Also drops parsed parts, so hasAnyValue returns false afterwards.
    values.clear();
  }

  public boolean hasAnyValue()
  {
    return values.isEmpty() == false;
  }
}
