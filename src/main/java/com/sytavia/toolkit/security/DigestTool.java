/*
 * Hashes strings or byte arrays with a MessageDigest algorithm named by the caller. The result is
 * written as lowercase hex, either run together or as colon-separated byte pairs. An unknown
 * algorithm name is logged and yields null instead of an exception.
 */
package com.sytavia.toolkit.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

public class DigestTool
{
  private final static Logger logger = Logger.getLogger(DigestTool.class);

  public static String writeDigest(byte[] digest)
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < digest.length; i++)
    {
      int v = digest[i];
      // Adding 256 maps a signed byte to 0..255, so -1 becomes 255 and then "ff"; the padding
      // below turns 10 into "0a", so each byte gives exactly two characters.
      if (v < 0)
        v += 256;
      String str = Integer.toString(v, 16);
      if (str.length() < 2)
        str = "0" + str;
      buffer.append(str);
    }
    return buffer.toString();
  }

  public static String getDigest(String str, String type)
  {
    String ret = null;
    try
    {
      MessageDigest md = MessageDigest.getInstance(type);
      // getBytes uses the platform default charset, so non-ASCII input can hash differently on
      // JVMs configured with different charsets.
      byte[] digest = md.digest(str.getBytes());
      ret = writeDigest(digest);
    }
    catch (NoSuchAlgorithmException e)
    {
      logger.error("Error during digesting", e);//$NON-NLS-1$
    }
    return ret;
  }

  public static String getFootPrint(byte[] data, String digest)
  {
    String ret = null;
    try
    {
      MessageDigest md = MessageDigest.getInstance(digest);
      byte[] footprint = md.digest(data);
      ret = writeFootPrint(footprint);

    }
    catch (NoSuchAlgorithmException e)
    {
      logger.error("Error during digesting", e);//$NON-NLS-1$
    }
    return ret;
  }

  public static String writeFootPrint(byte[] footprint)
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < footprint.length; i++)
    {
      int v = footprint[i];
      if (v < 0)
        v += 256;
      String str = Integer.toHexString(v);
      if (str.length() < 2)
        str = "0" + str;
      buffer.append(str);
      // The separator goes only between bytes, so the bytes {1, -85} give "01:ab".
      if (i < footprint.length - 1)
        buffer.append(":");
    }
    return buffer.toString();
  }

}
