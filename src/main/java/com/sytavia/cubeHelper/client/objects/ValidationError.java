/*
 * Serializable value that pairs an error message with the HTML id of the control it belongs to,
 * plus a client-validation flag that defaults to true.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ValidationError implements IsCubeSerializable {
  private static final long serialVersionUID = -518968357587320936L;

  private String controlHtmlId;
  private String message;
  private boolean clientValidation = true;

  public ValidationError() {
  } // Serialization constructor

  /**
   * Delegates with clientValidation true, so both constructors set all three fields.
   */
  public ValidationError(String controlhtmlId, String message) {
    this(controlhtmlId, message, true);
  }

  public ValidationError(String controlhtmlId, String message, boolean clientValidation) {
    this.controlHtmlId = controlhtmlId;
    this.message = message;
    this.clientValidation = clientValidation;
  }

  public String getMessage() {
    return message;
  }

  public String getControlHtmlId() {
    return controlHtmlId;
  }

  public boolean isClientValidation() {
    return clientValidation;
  }

}
