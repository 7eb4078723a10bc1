package com.sytavia.cubeHelper.client.objects;

/**
 * Carries an error code, an optional missing action-right, a toast id and a popup label next to
 * the message, so the client can choose how to show the error.
 */
public class RPCException extends Exception implements IRPCException {

  private static final long serialVersionUID = 2424467285975460828L;

  /**
   * Errorcode to identify this exception
   * 
   */
  protected int errorCode = 0;

  /**
   * Exceptionmessage
   */
  protected String message;

  /**
   * If thrown by missing action-right the missing right will be passed along with the exception.
   */
  private String missingRight = null;

  /**
   * Information about where the exception occurred
   */
  private ICubeStackTrace cubeStackTrace = new CubeStackTrace();

  /**
   * Is set, if the exception shall be displayed as a toast with unique id here
   */
  private String uniqueIdForToastDisplay = null;

  /**
   * Is set, if the exception should display a message with the given label within a popup
   */
  private String labelMessage = null;

  /**
   * System-Constructor - do not use
   */
  public RPCException() {
    super();
  }

  /**
   * 
   * @param e source-exception where message will be set from.
   */
  public RPCException(Throwable e) {

    super(e);
    // The message is copied from the cause because getMessage is overridden to return this field,
    // not the value kept by Throwable.
    this.message = e.getMessage();
  }

  /**
   * Constructor
   * 
   * @param errorCode Errorcode to identify this Exception.
   * @param message Message to be set for the new Exception
   */
  public RPCException(int errorCode, String message) {
    // Passing the message to super keeps Throwable's own message in step with this field;
    // setMessage later changes only this field.
    super(message);
    this.errorCode = errorCode;
    this.message = message;
  }

  /**
   * 
   * @param message The message to set.
   */
  public RPCException(String message) {
    super(message);
    this.message = message;
  }

  @Override
  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  @Override
  public ICubeStackTrace getCubeStackTrace() {
    return cubeStackTrace;
  }

  @Override
  public void setCubeStackTrace(ICubeStackTrace cubeStackTrace) {
    this.cubeStackTrace = cubeStackTrace;
  }

  @Override
  public String getMessage() {
    // Returns this field, not Throwable's message, so it is null after the no-argument constructor
    // and follows setMessage.
    return message;
  }

  @Override
  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String getMissingRight() {
    return missingRight;
  }

  /**
   * 
   * @param missingRight missing right to be set as a string
   */
  public void setMissingRight(String missingRight) {
    this.missingRight = missingRight;
  }

  @Override
  public String getUniqueIdForToastDisplay() {
    return uniqueIdForToastDisplay;
  }

  /**
   * 
   * @param uniqueIdForToastDisplay the unique id which has been used to display this toast
   */
  public void setUniqueIdForToastDisplay(String uniqueIdForToastDisplay) {
    this.uniqueIdForToastDisplay = uniqueIdForToastDisplay;
  }

  @Override
  public String getLabelMessage() {
    return labelMessage;
  }

  /**
   * 
   * @param labelMessage the labelMessage to set
   */
  public void setLabelMessage(String labelMessage) {
    this.labelMessage = labelMessage;
  }
}
