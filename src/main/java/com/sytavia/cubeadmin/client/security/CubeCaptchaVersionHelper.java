package com.sytavia.cubeadmin.client.security;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cubeHelper.client.captcha.CaptchaVersion;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;

public class CubeCaptchaVersionHelper
{

  /**
   * Simple helper class without public constructor
   */
  private CubeCaptchaVersionHelper()
  {
    // helper class without public constructor
  }

  private static final String SECURITY_CODE_CRYPT_SALT = "SALT123";

  public static final String CAPTCHA_URL_JAVASCRIPT = "https://www.google.com/recaptcha/api.js";

  public static final String CAPTCHA_URL_VERIFICATION_SITE = "https://www.google.com/recaptcha/api/siteverify";

  /**
   * Example: http://localhost:8080/webcube/customJsps/captcha/captcha.js<br>
   * http://localhost:8080/<context_root>/customJsps/captcha/captcha.js
   */
  public static final String CUSTOM_CAPTCHA_JAVASCRIPT = "http://localhost:8080/webcube/customJsps/captcha/captcha.js";

  /**
   * Example: http://localhost:8080/webcube/customJsps/captcha/captcha.jsp<br>
   * http://localhost:8080/<context_root>/customJsps/captcha/captcha.jsp
   */
  public static final String CUSTOM_CAPTCHA_VERIFICATION_SITE = "http://localhost:8080/webcube/customJsps/captcha/captcha.jsp";

  /**
   * Decrypt with special salt
   *
   * @param encoded
   *          secret key
   * @param keyPW
   *          key UserPassword
   * @return decrypted secret key, or the input unchanged when keyPW is empty
   * @throws CryptoException
   */
  public static String decryptKeys(String encoded, String keyPW)
      throws CryptoException
  {
    // A null or empty password skips crypto and passes the value through, so stored data may be
    // plain text.
    if ((keyPW != null) && !keyPW.isEmpty())
    {
      // The key password plus the fixed salt forms the key material; both encrypt and decrypt must
      // use the same combination, or stored values cannot be read back.
      CubeCrypto decrypter = new CubeCrypto(keyPW + SECURITY_CODE_CRYPT_SALT);
      return decrypter.decrypt(encoded);
    }
    else
    {
      // With no password the encoded value comes back unchanged; callers cannot tell it was never
      // decrypted.
      return encoded;
    }
  }

  /**
   * Encrypt with special salt
   *
   * @param decoded
   *          secret key
   * @param keyPW
   *          key UserPassword
   * @return encrypted secret key, or the input unchanged when keyPW is empty
   * @throws CryptoException
   */
  public static String encryptKeys(String decoded, String keyPW)
      throws CryptoException
  {
    // Mirrors decryptKeys: without a password the key is returned unencrypted.
    if ((keyPW != null) && !keyPW.isEmpty())
    {
      CubeCrypto encrypter = new CubeCrypto(keyPW + SECURITY_CODE_CRYPT_SALT);
      return encrypter.encrypt(decoded);
    }
    else
    {
      return decoded;
    }
  }

  /**
   * Converter for all captcha versions CaptchaVersion
   *
   * @param captchaVersion
   * @return meaningful string to captcha version from Intl
   */
  public static String getCaptchaVersionString(CaptchaVersion captchaVersion)
  {
    String captchaVersionString = null;

    // A null captchaVersion throws here; an unlisted constant leaves the result null.
    switch (captchaVersion)
    {
    case V2:
      captchaVersionString = Intl.getIntl().adm_forgot_password_recaptcha_v2();
      break;
    case V3:
      captchaVersionString = Intl.getIntl().adm_forgot_password_recaptcha_v3();
      break;
    case V2INVISIBLE:
      captchaVersionString = Intl.getIntl().adm_forgot_password_recaptcha_invisible();
      break;
    case CUSTOM:
      captchaVersionString = Intl.getIntl().adm_forgot_password_custom_captcha();
      break;
    // Callers must handle null for versions without a text.
    default:
      break;
    }

    return captchaVersionString;
  }

}
