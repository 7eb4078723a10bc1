package com.sytavia.cube.client.controls;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A transfer object containing all the controls for the dialog and some additional properties.
 *
 */
public class ControlsTransferObject implements IsCubeSerializable {

  /**
   * Modes for highlighting required controls.
   */
  public enum RequiredControlHighlightMode implements IsCubeSerializable {
    NONE,
    INVALID_CONTROLS,
    INVALID_CONTROLS_AFTER_VALIDATION_FAILURE
  }
  private static final long serialVersionUID = -5232293732481088906L;

  /**
   * Collections start empty, not null, but the setters accept null, so after a set a getter can
   * return null.
   */
  private List<Control> controls = new ArrayList<Control>();
  private Control focusedControl = null;
  private boolean focusControlFromScripting = false;

  /**
   * Neither set has a setter; callers fill them through the returned live HashSet, which ignores
   * duplicate ids.
   */
  private Set<String> htmlIdsForTriggerFilterUpdate = new HashSet<String>();
  private Set<String> htmlIdsOfControlsWithFilter = new HashSet<String>();

  /**
   * The dialog class id, both colors and the focused control default to null, meaning not
   * specified.
   */
  private String dialogClassId = null;

  private CrossVector<ValidationError> validationErrors = new CrossVector<ValidationError>();
  
  private String backgroundColor = null;

  private String backgroundColorForRequiredControls = null;

  /**
   * Starts true, so required controls use the background color whenever one is configured, until
   * this is switched off.
   */
  private boolean backgroundColorUsedByRequiredControls = true;

  private RequiredControlHighlightMode requiredControlHighlightMode = RequiredControlHighlightMode.NONE;

  private String highlightColorForRequiredControls = null;

  /**
   * Starts true, so label font size is adjusted on overflow unless disabled.
   */
  private boolean adjustLabelFontSize = true;

  /**
   * Returns a list of the controls.
   * @return Controls	   
   */
  public List<Control> getControls() {
    // Returns the live list; adding to it changes what is transferred.
    return controls;
  }

  /**
   * Sets a list of controls.
   * @param controls for Dialog
   * 
   */
  public void setControls(List<Control> controls) {
    this.controls = controls;
  }

  /**
   * Returns the control that should be focused on the client first.
   * 
   * @return Control	focusedControl	   
   */
  public Control getFocusedControl() {
    return focusedControl;
  }

  /**
   * @param focusedControl The control that should be focused on the client.
   */
  public void setFocusedControl(Control focusedControl) {
    this.focusedControl = focusedControl;
  }

  /**
   * @return If a control should be focussed from scripting.
   */
  public boolean isFocusControlFromScripting() {
    return focusControlFromScripting;
  }

  /**
   * @param focusControlFromScripting If a control should be focussed from scripting.
   */
  public void setFocusControlFromScripting(boolean focusControlFromScripting) {
    this.focusControlFromScripting = focusControlFromScripting;
  }

  /**
   * @return A set of html ids for filter triggering controls.
   */
  public Set<String> getHtmlIdsForTriggerFilterUpdate() {
    return htmlIdsForTriggerFilterUpdate;
  }

  /**
   * @return The set of the html ids of the controls that have a filter configured.
   */
  public Set<String> getHtmlIdsOfControlsWithFilter() {
    return htmlIdsOfControlsWithFilter;
  }

  /**
   * @return The class id of the dialog.
   */
  public String getDialogClassId() {
    return dialogClassId;
  }

  /**
   * @param dialogClassId The class id of the dialog.
   */
  public void setDialogClassId(String dialogClassId) {
    this.dialogClassId = dialogClassId;
  }

  /**
   * @return The validation errors that should get displayed on the client when the dialog opens.
   */
  public CrossVector<ValidationError> getValidationErrors() {
    // Returns the live container rather than a copy.
    return validationErrors;
  }

  /**
   * @param validationErrors The validation errors that should get displayed on the client when the dialog opens.
   */
  public void setValidationErrors(CrossVector<ValidationError> validationErrors) {
    this.validationErrors = validationErrors;
  }

  /**
   * 
   * @return Configured background color or null if none was specified
   */
  public String getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * 
   * @param backgroundColor background color for the dialog, if null, no background color will be set
   */
  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }
  
  /**
   * 
   * @return Configured background color for controls that are marked as required or null if none was specified
   */
  public String getBackgroundColorForRequiredControls() {
    return backgroundColorForRequiredControls;
  }

  /**
   * 
   * @param backgroundColorForRequiredControls background color for the required control, if null, no background color will be set
   */
  public void setBackgroundColorForRequiredControls(String backgroundColorForRequiredControls) {
    this.backgroundColorForRequiredControls = backgroundColorForRequiredControls;
  }

  /**
   * 
   * @return Configured highlight color for controls that are marked as required or null if none was specified
   */
  public String getHighlightColorForRequiredControls() {
    return highlightColorForRequiredControls;
  }

  /**
   * 
   * @param highlightColorForRequiredControls highlight color for the required control, if null, no highlight color will be set
   */
  public void setHighlightColorForRequiredControls(String highlightColorForRequiredControls) {
    this.highlightColorForRequiredControls = highlightColorForRequiredControls;
  }
  /**
   * 
   * @return How required controls should be highlighted
   */
  public RequiredControlHighlightMode getRequiredControlHighlightMode() {
    return requiredControlHighlightMode;
  }

  /**
   * 
   * @param requiredControlHighlightMode how required controls should be highlighted
   */
  public void setRequiredControlHighlightMode(RequiredControlHighlightMode requiredControlHighlightMode) {
    this.requiredControlHighlightMode = requiredControlHighlightMode;
  }

  /**
   * 
   * @return If control background should be visibly highlighted when mandatory
   */
  public boolean isBackgroundColorUsedByRequiredControls() {
    return backgroundColorUsedByRequiredControls;
  }

  /**
   * 
   * @param backgroundColorUsedByRequiredControls if control background should be visibly highlighted when mandatory
   */
  public void setBackgroundColorUsedByRequiredControls(boolean backgroundColorUsedByRequiredControls) {
    this.backgroundColorUsedByRequiredControls = backgroundColorUsedByRequiredControls;
  }

  /**
   * 
   * @return If font size of labels should be decreased if text overflows space
   */
  public boolean isAdjustLabelFontSize() {
    return adjustLabelFontSize;
  }

  /**
   * 
   * @param adjustLabelFontSize if font size of labels should be decreased if text overflows space
   */
  public void setAdjustLabelFontSize(boolean adjustLabelFontSize) {
    this.adjustLabelFontSize = adjustLabelFontSize;
  }
}
