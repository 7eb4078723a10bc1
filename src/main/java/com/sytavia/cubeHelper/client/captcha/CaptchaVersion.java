package com.sytavia.cubeHelper.client.captcha;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Diese Enumeration beschreibt, welcher Captchatyp verwendet werden soll.
 *
 */
public enum CaptchaVersion implements IsCubeSerializable
{
  /**
   * Hier können individuelle Captcha Lösungen hinterlegt werden.
   */
  CUSTOM(4),
  /**
   * Captcha Version 1
   */
  V1(1),
  /**
   * Google Captcha Version 1
   */
  V2(2),
  /**
   * Google Captcha Invisible
   */
  V2INVISIBLE(6),
  /**
   * Google Captcha Version 1.1
   */
  V2WithoutJs(3),
  /**
   * Google Captcha v3
   */
  V3(5);

  /**
   * The stored numbers are not in declaration order and are what getVersion maps back from, so
   * changing them changes the meaning of saved values.
   */
  private int value;

  /**
   *
   * Konstruktor
   *
   * @param value
   */
  private CaptchaVersion(int value)
  {
    this.value = value;
  }

  /**
   * Hole die geforderte Versionsnummer
   *
   * @param version
   * @return die geforderte Versionsnummer
   */
  public static CaptchaVersion getVersion(int version)
  {
    // Any number without a matching constant, e.g. 0 or 7, falls back to V2.
    for (CaptchaVersion versionValue : CaptchaVersion.values())
    {
      if (versionValue.getValue() == version)
      {
        return versionValue;
      }
    }
    return CaptchaVersion.V2;
  }

  /**
   * @return die Versionsnummer
   */
  public int getValue()
  {
    return this.value;
  }
}
