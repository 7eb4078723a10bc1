/*
 * Extends Properties so that each key passing through get, getProperty, put and putAll is first
 * normalised by the case mode fixed at construction: lowercased, uppercased or left unchanged.
 * Since Properties.load stores entries through put, keys read by the UTF-8 loaders are normalised
 * the same way. In LOWER_CASE or UPPER_CASE mode, lookups in either case therefore find them.
 */
package com.sytavia.cube.server;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;

/**
 * Proximity Java Properties for Cube specific operations. Based on the case-sensitive option these keys will be transformed
 * either to lower/upper case or will not be modified.
 */
public class CubeProperties extends Properties
{
  private static final long serialVersionUID = 1L;
  private KeyCaseSensitivity keyCaseSensitivity = KeyCaseSensitivity.CASE_SENSITIVE;

  public CubeProperties(final KeyCaseSensitivity caseSensitivity)
  {
    this.keyCaseSensitivity = caseSensitivity;
  }

  @Override
  public synchronized Object get(final Object key)
  {
    // Keys must be Strings; any other key type fails on this cast.
    return super.get(getKeyCaseSensitivity((String) key));
  }

  /**
   * Returns the key unchanged in CASE_SENSITIVE mode. ViewerId becomes viewerid under LOWER_CASE
   * and VIEWERID under UPPER_CASE, using the default locale's case rules.
   */
  public String getKeyCaseSensitivity(final String key)
  {
    String caseSensitiveKey;
    if (KeyCaseSensitivity.LOWER_CASE == keyCaseSensitivity)
    {
      caseSensitiveKey = key.toLowerCase();
    }
    else if (KeyCaseSensitivity.UPPER_CASE == keyCaseSensitivity)
    {
      caseSensitiveKey = key.toUpperCase();
    }
    else
    {
      caseSensitiveKey = key;
    }
    return caseSensitiveKey;
  }

  @Override
  public String getProperty(final String key)
  {
    return super.getProperty(getKeyCaseSensitivity(key));
  }

  @Override
  public String getProperty(final String key, final String defaultValue)
  {
    return super.getProperty(getKeyCaseSensitivity(key), defaultValue);
  }

  public void loadUtf8File(final File file) throws IOException
  {
    try (FileInputStream ioFileInputStream = new FileInputStream(file))
    {
      loadUtf8File(ioFileInputStream);
    }
  }

  /**
   * Decodes the stream as UTF-8 rather than the ISO-8859-1 that Properties.load(InputStream)
   * assumes. The stream is not closed here; the overloads that open a file close it themselves.
   */
  public void loadUtf8File(final InputStream inputStream) throws IOException
  {
    this.load(new InputStreamReader(inputStream, "UTF-8"));
  }

  public void loadUtf8File(final String filename) throws IOException
  {
    try (FileInputStream utf8PropertiesInputStream = new FileInputStream(filename))
    {
      loadUtf8File(utf8PropertiesInputStream);
    }
  }

  @Override
  public synchronized Object put(final Object key, final Object value)
  {
    return super.put(getKeyCaseSensitivity((String) key), value);
  }

  @Override
  public synchronized void putAll(final Map<? extends Object, ? extends Object> t)
  {
    // A null map is ignored instead of throwing.
    if (t != null)
    {
      for (final Map.Entry<? extends Object, ? extends Object> entry : t.entrySet())
      {
        super.put(getKeyCaseSensitivity((String) entry.getKey()), entry.getValue());
      }
    }
  }

  public enum KeyCaseSensitivity implements IsCubeSerializable
  {
    CASE_SENSITIVE,
    LOWER_CASE,
    UPPER_CASE
  }
}
