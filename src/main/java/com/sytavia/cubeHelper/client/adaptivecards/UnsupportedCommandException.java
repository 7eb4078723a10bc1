/*
 * Checked exception that ICommandFactory.getCommand throws for a command code it cannot serve;
 * AdaptiveCardController.handleSubmit catches it and runs an AlertCommand on the action instead.
 */
package com.sytavia.cubeHelper.client.adaptivecards;

/**
 * Command which is not  be implemented just now
 * 
 *
 */
public class UnsupportedCommandException extends Exception{

  private static final long serialVersionUID = 4815367022863516778L;

  public UnsupportedCommandException() {
    super();
  }

  /**
   * Per Throwable, passing false for enableSuppression or writableStackTrace turns off
   * suppressed-exception recording or stack trace capture.
   */
  public UnsupportedCommandException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public UnsupportedCommandException(String message, Throwable cause) {
    super(message, cause);
  }

  public UnsupportedCommandException(String message) {
    super(message);
  }

  public UnsupportedCommandException(Throwable cause) {
    super(cause);
  }

}
