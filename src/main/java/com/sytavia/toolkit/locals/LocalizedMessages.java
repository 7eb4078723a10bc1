/*
 * Looks up localized strings in Java resource bundles and uses the default locale when no locale
 * is given. A missing key is logged and replaced by a marker string built from the bundle name or
 * the key, instead of an exception. Bundles of type WebCubeResourceBundle are handed to that
 * class's own lookup.
 */
package com.sytavia.toolkit.locals;

import com.sytavia.evITAWeb.admin.WebCubeResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class LocalizedMessages
{


  private static final Logger LOG = Logger.getLogger(LocalizedMessages.class);

  public static String get(String bundle, String key)
  {
    return get(bundle, key, null);
  }

  public static String get(String bundle, String key, Locale locale)
  {
    ResourceBundle resourceBundle = getBundle(bundle, locale); 
    if (resourceBundle == null)
    {
      return bundle + "*#" + key;//$NON-NLS-1$
    }
    else
    {
      String ret;
      try
      {
        ret = resourceBundle.getString(key);
      }
      catch (MissingResourceException e)
      {
        LOG.error("", e);
        // The bundle name and key are joined, so bundle "msgs" and key "title" give "msgs#*title".
        ret = bundle + "#*" + key;//$NON-NLS-1$
      }
      return ret;
    }
  }
  
  public static ResourceBundle getBundle(String bundle, Locale locale)
  {
    Locale myLocale = locale;
    if (myLocale == null)
      myLocale = Locale.getDefault();
    // ResourceBundle.getBundle throws MissingResourceException when no bundle matches the base
    // name, and that exception reaches callers of get(bundle, key) unhandled.
    return ResourceBundle.getBundle(bundle, myLocale);    
  }
  
  public static String get(ResourceBundle resourceBundle, String key)
  {
    if (resourceBundle instanceof WebCubeResourceBundle)
    {
      return WebCubeResourceBundle.getValue((WebCubeResourceBundle)resourceBundle, key);
    }
    else
    {
      if (resourceBundle == null)
      {
        // A null bundle is checked only after the instanceof test, which is false for null.
        return "(null)#" + key; //$NON-NLS-1$
      }
      else
      {
        String ret = null;
        try
        {
          ret = resourceBundle.getString(key);
        }
        catch (MissingResourceException e)
        {
          LOG.error("", e);
          // Unlike the bundle-name overload, a missing key here returns the bare key.
          ret = key;
        }
        // Properties bundles are read as UTF-8 (ISO-8859-1 as fallback), so the text is returned as read.
        return ret;
      }
    }  
  }
}
