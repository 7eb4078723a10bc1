/*
 * Exception for validation failures that carries the name of a control, a user message and two
 * flags.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.evITAWeb.EvitaWebException;

public class ValidationException extends EvitaWebException {

  private static final long serialVersionUID = 3038305328651308871L;

  private final String control;
  private final String message;
  private final boolean forceMessage;
  private final boolean clientValidation;

  /**
   * Both flags default to false; the timeline validator uses this form.
   */
  public ValidationException(final String control, final String message) {
    this(control, message, false, false);
  }

  public ValidationException(final String control, final String message, final boolean forceMessage, final boolean clientValidation) {
    super();
    this.control = control;
    this.message = message;
    this.forceMessage = forceMessage;
    this.clientValidation = clientValidation;
  }

  public String getControl() {
    return control;
  }

  /**
   * Returns the message stored here, because the superclass is constructed without one.
   */
  @Override
  public String getMessage() {
    return message;
  }

  public boolean isForceMessage() {
    return forceMessage;
  }

  public boolean isClientValidation() {
    return clientValidation;
  }
}
