/*
 * Shows a multi-value edit control as a text box plus an image that opens an MveDialog wrapping
 * the shared MultiValueEditControlWidget. Text pasted or typed into the text box is not kept
 * there: a paste listener, or a short timer restarted on each key event, works out which
 * characters were inserted, restores the box to its earlier text and opens the dialog with those
 * characters as input. The widget's value list feeds submit and dirty checks, and setValues
 * refills it and shows the values joined in the text box.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.htmlControls.mve.MultiValueEditControlWidget;
import com.sytavia.cube.client.htmlControls.mve.MveDialog;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.List;

@SuppressWarnings("nls")
public class MultiValueEditCompactRenderer extends PopupDialogControlRenderer {
  private MultiValueEditControlWidget mve;
  /**
   * Pending key-event timer; null when none is scheduled or after it has run.
   */
  private Timer timer = null;
  // forwards paste events of the element to handlePaste
  private native void initPastEvent(Element element) /*-{
    var self = this;
    element.addEventListener('paste', function(event) {
      self.@com.sytavia.cube.client.htmlControls.MultiValueEditCompactRenderer::handlePaste(Lcom/google/gwt/user/client/Event;)(event);
    }, false);
   }-*/;
  public MultiValueEditCompactRenderer(MultiValueEditControlWidget mve, MaskRenderer parent) {
    super(mve.getControl(), parent);
    this.mve= mve;
    if(parent != null) {
      setWhiteSpaceConfiguration(parent.getWhiteSpaceConfiguration());
    }
    mve.getListBox().setVisibleItemCount(5);
    init(new MveDialog(mve) {
      @Override
      public void onOK() {
        // Text still typed in the dialog's input is first applied as a value asynchronously, and
        // the values are copied back and the dialog closed only in that callback.
        if(!mve.getTextBox().getText().isEmpty()) {
          mve.applyAndClearText(new CubeHandler() {
            @Override
            public void execute() {
              MultiValueEditCompactRenderer.this.setValues(mve.getValues());
              executeOnOk();
            }
          });
        }
        else {          
          MultiValueEditCompactRenderer.this.setValues(mve.getValues());
          super.onOK();
        }
        
      }
      
      // Lets the anonymous callback reach the dialog's own onOK through super.
      private void executeOnOk() {
        super.onOK();
      }      
    }, MainEntryPoint.get().getImages().multiValueEditRendererPic().createImage());
    initWidget(panel);
    initEventHandling();
  }
  
  private void setTimer() {
    // An existing timer is only cancelled and rescheduled, so its snapshot of value, cursor and
    // selection stays from the first key event of a burst.
    if(timer != null) {
      timer.cancel(); 
    }
    else {
      timer = new Timer() {
        String oldValue = textBox.getValue();
        int oldValueLength = oldValue.length();
        
        int selectionLength = textBox.getSelectionLength();
        int oldLeftLength = textBox.getCursorPos();
        // Snapshot taken when the timer is created: "abcd" with cursor 2 and one character
        // selected gives oldLeftLength 2 and rightOldMaxLength 1, the characters after the
        // selection.
        int rightOldMaxLength = oldValueLength - oldLeftLength - selectionLength;

        @Override
        public void run() {
          if (textBox == null) {
            timer.cancel();
            timer = null;
            return;
          }
          String value = textBox.getValue();
          boolean isPastOperation = !value.equals(oldValue);
          int valueLen = value.length();
          if(!isPastOperation) {
            /* do nothing if nothing changed*/
          }
          else if(valueLen == 0 || (valueLen < oldValueLength && selectionLength <= 0)) {
            textBox.setValue(oldValue);
          }
          else {          
            /* compute actually pasted stuff:*/
            int leftCommon =0;
            int rightCommon = 0;
            //find left prefix with common values
            if(oldLeftLength > 0) {
              while(leftCommon < oldValueLength && leftCommon < valueLen &&
                  oldValue.charAt(leftCommon) == value.charAt(leftCommon)) {
                leftCommon ++;
              }
            }
            int rightNewMaxLength = valueLen - leftCommon;
            // Example: old "abcd", cursor 2, no selection gives rightOldMaxLength 2; new "abXYcd"
            // gives leftCommon 2, then "d" and "c" match for rightCommon 2, and the extract is
            // "XY".
            while(rightCommon <= rightOldMaxLength && rightCommon < rightNewMaxLength &&
                  rightCommon <= oldValueLength-1 && rightCommon <= valueLen-1 && 
                  oldValue.charAt(oldValueLength-1-rightCommon) == value.charAt(valueLen - 1 - rightCommon)) {
              rightCommon++;
            }
            if(valueLen - leftCommon - rightCommon == 0) {
              // When the whole new text matches on both sides, stepping the prefix back by one
              // keeps the extract non-empty.
              leftCommon --; // keep at least one character of the new value
            }
            String text = value.substring(leftCommon, valueLen - rightCommon);
            // The box returns to its old text and the extracted characters go to the dialog
            // instead.
            textBox.setValue(oldValue);
            displayDialog(text);
          }
          // Cleared after running so the next key event creates a fresh snapshot.
          timer = null;
        }
      };
    }
    // The 5 ms delay lets the browser apply the key's effect before the comparison runs.
    timer.schedule(5);
  }
  
  @Override
  public void render(StringValueControl control) {
    super.render(control);
    if(control instanceof MultiValueEdit) {
      MultiValueEdit mve = (MultiValueEdit) control;
      List<String> values = mve.getValues();
      // render also loads the control's values into the widget and text box through setValues.
      setValues(values);
    }
  }
  
  private void initEventHandling() {
    textBox.addKeyDownHandler(event -> setTimer());
    textBox.addKeyUpHandler(event -> setTimer());
    initPastEvent(textBox.getElement());
  } 

  
  private void displayDialog(String text) {
    if (getDialog() instanceof MveDialog) {
      // The dialog is opened through click at the image's page position, only when the dialog is
      // an MveDialog; the text is then set as the widget's input.
      click(getImage().getAbsoluteLeft(), getImage().getAbsoluteTop());
    }
    mve.setInputTextValue(text, true);
  }

  private void handlePaste(Event event) {
    // A paste cancels any pending key timer so the same insertion is not handled twice.
    if(timer != null) {
      timer.cancel(); 
      timer = null;
    }
    
    final int prefixLength = textBox.getCursorPos();
    final int selectionLength = textBox.getSelectionLength();
    final String value = textBox.getValue();
    // The lengths around the selection are recorded before the paste lands: "abcd" with cursor 1
    // and two characters selected gives prefix 1 and suffix 1, so pasting "XY" yields "aXYd" and
    // the extract "XY".
    final int suffixLength = value.length() - prefixLength - selectionLength;
    // A zero delay with a false return runs the check once, after the browser has applied the
    // paste.
    Scheduler.get().scheduleFixedDelay(() -> {
      if(textBox != null) {
              /* compute actually pasted stuff:*/
      String newValue = textBox.getValue();
      textBox.setValue(value);    
      int len = newValue.length();
      // Guards the substring when the text became too short for the recorded prefix and suffix.
      if(len >= prefixLength && len - prefixLength >= suffixLength) {
        String text = newValue.substring(prefixLength, len - suffixLength);
        displayDialog(text);
        }
      }
      return false;
    }, 0);
  }
  
    @Override
  protected List<String> getCurrentValuesForDirtyCheck() {
    return mve.getValues();
  }

  @Override
  protected String getSubmitValue() {
    List<String> values = mve.getValues();
    WhiteSpaceConfiguration whiteSpaceConfiguration = getWhiteSpaceConfiguration();
    // Values are trimmed only when a configuration exists and asks for trimmed submit values.
    boolean trimStrings = whiteSpaceConfiguration != null && whiteSpaceConfiguration.isTrimSubmitValue();
    if(trimStrings) {
      for(int i = 0; i < values.size(); i++) {
        values.set(i, values.get(i).trim());
      }
    }
    return MultiValueSelectionBoxRenderer.getJSONListSubmitValue(values);
  }

  private void updateTextBoxValue(List<String> values) {
    StringBuilder sb = new StringBuilder();
    sb.append(StringHelper.join(values));
    
    setValue(sb.toString());
  }
  
  public void setValues(List<String> values) {
    // A null list clears all values; the list returned by the widget is cleared and refilled,
    // shown joined in the text box, and after-change handling runs.
    List<String> currentValues = mve.getValues();
    currentValues.clear();
    if(values != null) {
      currentValues.addAll(values);
    }
    updateTextBoxValue(currentValues);
    executeHandlingAfterValueChanged();
  }

}
