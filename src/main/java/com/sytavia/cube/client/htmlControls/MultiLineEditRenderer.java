/*
 * Renders a multi-line text control as a text area and reports its value with line separators
 * cleaned up by StringHelper. render copies size, max length, text, tooltip, read-only state,
 * visibility, styles and id from the control, and update calls it again for a new MultiLineEdit.
 * When blur-based change detection is enabled, a one-time focus handler installs a blur handler
 * that compares the text with the value seen at first focus and fires a value change when they
 * differ. Plain Enter is suppressed and Ctrl+Enter inserts a line break at the cursor.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.MultiLineEdit;
import com.sytavia.cube.client.ui.controls.TextAreaWithMouseListener;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;

@SuppressWarnings("nls")
public class MultiLineEditRenderer extends ControlRenderer implements ICharacterizingWordsControl, KeyDownHandler, HasSetFocus {
  
  private TextAreaWithMouseListener textArea = new TextAreaWithMouseListener();
  /**
   * Holds the handlers this renderer adds itself; the focus registration is removed from it once
   * it has fired.
   */
  private CubeHandlerRegistrations registrations = new CubeHandlerRegistrations();
  /**
   * Set only when blur change detection is active; the focus lambda reads it to unregister itself.
   */
  private HandlerRegistration focusRegistration = null;
  
  public MultiLineEditRenderer(MultiLineEdit control, MaskRenderer parent) {
    super(control, parent);
    if(parent != null) {
      // Takes over the parent mask's white-space setting; without a parent none is set here.
      setWhiteSpaceConfiguration(parent.getWhiteSpaceConfiguration());
    }
    setValueWidget(textArea);   
    // The renderer handles its own key-down events so onKeyDown can apply the Enter rules.
    textArea.addKeyDownHandler(this);
    render(control);
    initWidget(textArea);
    //
    // When the focus is lost and the text has changed, a value change is fired.
    //
    if (isControlChangedFired(false, true)) {
        focusRegistration = textArea.addFocusHandler(focusEvent -> {
          // First focus removes this focus handler, so the blur handler below is added at most
          // once rather than on every focus.
          registrations.removeRegistration(focusRegistration);
          this.registrations.add(textArea.addBlurHandler(new BlurHandler() {
              // The baseline is the text at first focus and moves to the new text after each fired
              // change: typing "a" and blurring fires once, and blurring again without edits fires
              // nothing.
              String compareValue = textArea.getText();
              @Override
              public void onBlur(BlurEvent event) {
                  String text = textArea.getText();
                  if (!compareValue.equals(text)) {
                      compareValue = text;
                      ControlValueChangedHandler.executeChanged(MultiLineEditRenderer.this, null, false);
                  }
              }
          })
        );
      }
    );
    this.registrations.add(focusRegistration);
    }
  }

  @Override
    public void setFocus(final boolean focus) {
      // Focus is deferred until the current browser event finishes, so a text area that was just
      // rendered or shown can take it; visibility and enabled state are checked at that later
      // time.
      Scheduler.get().scheduleDeferred(() -> {
              //check if element is visible and enabled
          if(textArea != null && textArea.isVisible() && textArea.isEnabled()) {
              textArea.setFocus(focus);
          }
      });
    }
    
    @Override
    public String getSubmitValue() {
    // Submit value and getValue both go through the same cleanup, so they always agree.
    return getCleanupedText();
  }

  private String getCleanupedText() {
    return StringHelper.cleanupLineSeperator(textArea.getText());
  }

  @Override
  public void setValue(String value) {
    // The raw text is written as given; line separator cleanup happens only when reading.
    textArea.setText(value);
  }

  @Override
  public String getValue() {
    return getCleanupedText();
  }

  @Override
  public void update(Control control) {
    if(control instanceof MultiLineEdit) {
      setControl(control);
      MultiLineEdit ctrl = (MultiLineEdit) control;
      render(ctrl);
    }
  }
  
  private void render(MultiLineEdit control) {
    textArea.setPixelSize(control.getWidth(), control.getHeight());
    textArea.setMaxLength(control.getMaxLength());
    textArea.setText(control.getText());
    textArea.setTitle(control.getTooltipText());
    //editable off OR controlled disabled -> readOnly
    textArea.setReadOnly(control.isReadOnly() || !control.isEnabled());
    textArea.setVisible(control.isVisible());
    // setStyleName replaces all earlier style names, so custom-style has to be added after it, and
    // the state styles are applied after both.
    textArea.setStyleName("dialog-TextArea");
    textArea.addStyleName("custom-style");
    updateControlStateStyles(control, this, textArea);
    updateControlId(control, textArea);
  }
  
  @Override
  public void addDoubleClickHandler(DoubleClickHandler handler) {
    textArea.addDoubleClickHandler(handler);
  }
  
  @Override
  public void cancelKey() {
    textArea.cancelKey();
  }
  
  @Override
  public void addKeyPressHandler(KeyPressHandler handler) {
    textArea.addKeyPressHandler(handler);
  }
  
  @Override
  public void addBlurHandler(BlurHandler handler) {
    textArea.addBlurHandler(handler);
  }
  
  @Override
  public void addFocusHandler(FocusHandler handler) {
    textArea.addFocusHandler(handler);
  }
  
  @Override
  public void addMouseOutHandler(MouseOutHandler handler) {
    textArea.addMouseOutHandler(handler);
  }
  
  @Override
  public void addMouseOverHandler(MouseOverHandler handler) {
    textArea.addMouseOverHandler(handler);
  }
  
    
/**
 * Pressing Ctrl-Key + Enter inserts a new line
 */
    @Override
    public void onKeyDown(KeyDownEvent event) {
        // Only Enter pressed in this text area is handled; other keys pass through unchanged.
        if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER && ((Object) textArea).equals(event.getSource())) {
            // When Ctrl is not pressed, suppress the Enter key
            if (!event.isControlKeyDown()) {
                textArea.cancelKey();
            } // When Ctrl is pressed, insert new line
            else {
                // The line break is inserted at the cursor: for text "ab" with the cursor at 1 the
                // result is "a\nb" and the cursor moves to 2, just after the break, with min
                // keeping it within the new length.
                int cursorPos = textArea.getCursorPos();
                String text = textArea.getText();
                
                StringBuilder str= new StringBuilder();
                str.append(text.substring(0, cursorPos));
                str.append("\n");
                str.append(text.substring(cursorPos));
                
                String texttemp = str.toString();
               
                textArea.setText(texttemp);
                cursorPos = Math.min(cursorPos + 1, texttemp.length());
                textArea.setCursorPos(cursorPos);
                
                // The native key is cancelled here as well, so the browser does not add a second
                // line break.
                textArea.cancelKey();
                
            }
        }
    }
}
