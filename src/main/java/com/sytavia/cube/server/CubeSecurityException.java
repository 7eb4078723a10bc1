/*
 * Exception for a missing right that carries, besides its message, a translated text of that
 * right, which can be read and replaced through its getter and setter.
 */
package com.sytavia.cube.server;

import com.sytavia.evITAWeb.EvitaWebException;

public class CubeSecurityException extends EvitaWebException
{
  private static final long serialVersionUID = 7827201726331123831L;
  private String translatedMissingRight;

  public CubeSecurityException(final String message, final String translatedMissingRight)
  {
    super(message);
    this.translatedMissingRight = translatedMissingRight;
  }

  public String getTranslatedMissingRight()
  {
    return translatedMissingRight;
  }

  public void setTranslatedMissingRight(final String translatedMissingRight)
  {
    this.translatedMissingRight = translatedMissingRight;
  }

}
