package com.sytavia.cubeHelper.client.captcha;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Diese Enumeration beschreibt, in welcher Häufigkeit das Captcha abgefragt werden soll.
 *
 */
public enum ShowCaptchaFrequency implements IsCubeSerializable
{
  /**
   * Captcha wird bei bestimmten Aktionen angezeigt
   */
  ADAPTIV(3),
  /**
   * Captcha wird immer angezeigt
   */
  ALWAYS(2),
  /**
   * Captcha wird nie angezeigt
   */
  NEVER(1);

  /**
   * The numbers are what getFrequency maps back from; changing them changes the meaning of saved
   * values.
   */
  private int value;

  /**
   *
   * Konstruktor
   *
   * @param value
   */
  private ShowCaptchaFrequency(int value)
  {
    this.value = value;
  }

  /**
   * Hole die geforderte Frequenz
   *
   * @param version
   * @return die geforderte Frequenz
   */
  public static ShowCaptchaFrequency getFrequency(int version)
  {
    // Any number without a matching constant falls back to NEVER, so the captcha stays off for
    // unknown input.
    for (ShowCaptchaFrequency versionValue : ShowCaptchaFrequency.values())
    {
      if (versionValue.getValue() == version)
      {
        return versionValue;
      }
    }
    return ShowCaptchaFrequency.NEVER;
  }

  /**
   * @return die Frequenz
   */
  public int getValue()
  {
    return this.value;
  }
}
