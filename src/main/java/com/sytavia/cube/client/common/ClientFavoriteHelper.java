/*
 * Decrypts and encrypts favorite action strings with the CubeCrypto instance that MainEntryPoint
 * supplies for a sub-session. Decryption failures are logged and turned into an empty result.
 * Encryption failures are rethrown as IllegalStateException.
 */
package com.sytavia.cube.client.common;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.logger.LogLevel;

public class ClientFavoriteHelper
{
  private ClientFavoriteHelper()
  {
    // Do Nothing...
  }

  public static String decryptFavoriteAction(ClientFavorite clientFavorite)
  {
    // Uses the sub-session name that the cache returns for a null argument.
    final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
    return decryptFavoriteAction(subSessionName, clientFavorite);
  }

  public static String decryptFavoriteAction(String subSessionName, ClientFavorite clientFavorite)
  {
    try
    {
      CubeCrypto cubeCrypto = getCubeCrypto(subSessionName);
      String action = clientFavorite.getAction();
      return cubeCrypto.decrypt(action);
    }
    catch (RuntimeException |CryptoException ex)
    {
      MainEntryPoint.logError(LogLevel.ERROR, "Can't decrypt value [" + clientFavorite.getAction() + "]", ex);
    }
    // Reached only after a logged RuntimeException or CryptoException.
    return "";
  }

  private static CubeCrypto getCubeCrypto(String subSessionName)
  {
    return MainEntryPoint.get().getCubeCrypto(subSessionName);
  }

  public static String encryptFavoriteAction(String subSessionName, String action)
  {
    try
    {
      return getCubeCrypto(subSessionName).encrypt(action);
    }
    catch(CryptoException ex)
    {
      // Unlike decryption, a failed encryption propagates to the caller.
      throw new IllegalStateException(ex);
    }
  }

}
