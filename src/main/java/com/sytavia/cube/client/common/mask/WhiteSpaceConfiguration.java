package com.sytavia.cube.client.common.mask;

/**
 * Whitespace trimming settings for text controls.
 */
public class WhiteSpaceConfiguration {

  /**
   * Both flags default to false, so with the no-argument constructor no trimming happens.
   */
  private boolean trimSubmitValue = false;

  private boolean trimOnUserInput = false;

  public WhiteSpaceConfiguration() {

  }

  /**
   * Argument order is submit trimming first, then trimming of user input.
   */
  public WhiteSpaceConfiguration(boolean trimSubmitValue, boolean trimOnUserInput) {
    this.trimSubmitValue = trimSubmitValue;
    this.trimOnUserInput = trimOnUserInput;
  }

  /**
   * @return true if the submitted control value should be trimmed
   */
  public boolean isTrimSubmitValue() {
    return trimSubmitValue;
  }

  /**
   * @param trimSubmitValue - if the submitted control value should be trimmed
   */
  public void setTrimSubmitValue(boolean trimSubmitValue) {
    this.trimSubmitValue = trimSubmitValue;
  }

  /**
   * @return true if the user input should be trimmed
   */
  public boolean isTrimOnUserInput() {
    return trimOnUserInput;
  }

  /**
   * @param trimOnUserInput - if the user input should be trimmed
   */
  public void setTrimOnUserInput(boolean trimOnUserInput) {
    this.trimOnUserInput = trimOnUserInput;
  }

}
