/*
 * Resolves user-facing strings for one locale from the session's localisation cache, falls back to
 * the cache's default map, and applies white-label product-name substitution. setLocale picks both
 * dictionaries and must run before any lookup; the public constructors call it once the logger
 * exists. Lookups never throw: a failure is logged and a placeholder text naming the key is
 * returned.
 */
package com.sytavia.evITAWeb.i18n;

import com.sytavia.cube.server.locale.LocalisationCache;
import com.sytavia.cube.server.locale.PropertyToGWTDictonaryConverter;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * All functions and capabilities to deal with locales and local language.
 * The dictionaries are taken from the LocalisationCache of the session.
 */
public class Intl 
{

	private EvitaWebSession evitaWebSession = null;

	public Intl(EvitaWebSession evitaWebSession) 
	{
		this(Locale.getDefault(), evitaWebSession);
	}

	public Intl(Locale locale, EvitaWebSession evitaWebSession) 
	{
		// The logger must exist before setLocale runs, because setLocale logs the chosen locale.
		log = Logger.getLogger(this.getClass());
		this.evitaWebSession = evitaWebSession;
		setLocale(locale);
	}

	private Intl()
	{
		// default
	}
	
	/**
	 * Static convenience wrapper; a null intl throws NullPointerException.
	 */
	public static String getLocaleString(Intl intl, String key)
	{
		return intl.getLocaleString(key);
	}
	
	/**
	 * Gets the evita web session.
	 *
	 * @return the evita web session
	 */
	public EvitaWebSession getEvitaWebSession()
	{
		return evitaWebSession;
	}

	/** the log. */
	private Logger log;

	private Locale locale;

	/**
	 * Dictionary for the selected locale. After setLocale it falls back to the default map, so it
	 * is null only when the cache's default map is null.
	 */
	private LocalisationCache.LocalizationMap propertiesEvitaWebUTF8 = null;

	/**
	 * Default dictionary taken from the cache, used for missing or empty entries.
	 */
	private LocalisationCache.LocalizationMap propertiesEvitaWebUTF8_EN = null;


	/**
	 * Reads the default dictionary only and applies no white-label substitution. A null or empty
	 * entry, or any exception, yields the placeholder text.
	 */
	public String getITAServerMsg(String key)
	{
		try
		{
			String dictValue = this.propertiesEvitaWebUTF8_EN.getLocaleString(key);
			if (dictValue == null || "".equals(dictValue))
			{
				dictValue = this.propertiesEvitaWebUTF8_EN.getLocaleString(key);
			}

			if (dictValue != null && !"".equals(dictValue))
			{
				return dictValue;

			}
		}
		catch (Exception ex)
		{
			log.error("Resource Not Found for : [" + key + "]", ex);
		}
		return "Resource Not Found for : [" + key + "]";
	}


	/**
	 * Returns the current Locale of this Intl
	 * 
	 * @return the locale
	 */
	public Locale getLocale() 
	{
		return locale;
	}

	public String getLocaleString(String key) 
	{
		try 
		{
			// An empty value counts as missing, so it falls through to the default map.
			String dictValue = this.propertiesEvitaWebUTF8.getLocaleString(key);
			if (dictValue == null || "".equals(dictValue))
			{
				// fall back to the default dictionary
				dictValue = this.propertiesEvitaWebUTF8_EN.getLocaleString(key);
			}

			if (dictValue != null && !"".equals(dictValue))
			{
				// Product names are replaced only when a session, its white-labelling configurator
				// and a non-empty name map all exist; otherwise the dictionary text is returned
				// unchanged.
				if (evitaWebSession != null 
						&& evitaWebSession.getWhiteLabellingConfigurator() != null 
						&& evitaWebSession.getWhiteLabellingConfigurator().getCustomizedProductNames() != null)
				{
					Map customizedProductNames = evitaWebSession.getWhiteLabellingConfigurator().getCustomizedProductNames();

					if (customizedProductNames != null && customizedProductNames.size() > 0)
					{

						dictValue = PropertyToGWTDictonaryConverter.handleWebCubePropertyValue(evitaWebSession.getWhiteLabellingConfigurator().getCustomizedProductNames(), dictValue);
					}
				}

				return dictValue;

			}
		} 
		catch (Exception ex) 
		{
			log.error("Resource Not Found for : [" + key + "]", ex);
		}
		return "Resource not found for : [" + key + "]";
	}

	/**
	 * Needs a non-null session and localisation cache, since both are dereferenced here. A null
	 * locale selects the JVM default.
	 */
	public void setLocale(Locale locale) 
	{
		if (locale == null)
		{
			this.locale = Locale.getDefault();
		}
		else
		{
			this.locale = locale;
		}
		log.info("*******Setting locale to " + this.locale.getLanguage()
				+ "_" + this.locale.getCountry() + "*******");
		this.propertiesEvitaWebUTF8 = evitaWebSession.getLocalisationCache().getLocalizationMap(this.locale);
		
		// With no exact match, takes the first cached locale with the same language, so de_AT can
		// resolve to a cached de_DE. Which locale wins depends on the map's iteration order.
		if(this.propertiesEvitaWebUTF8 == null && evitaWebSession.getLocalisationCache().getLocalizationMaps() != null)
		{
			Set localizationCacheEntrySet = evitaWebSession.getLocalisationCache().getLocalizationMaps().entrySet();
		
			if(localizationCacheEntrySet != null)
			{
				Iterator iterator = localizationCacheEntrySet.iterator();
				while (iterator.hasNext())
				{
					Locale tmpLocale = (Locale) ((Map.Entry) iterator.next()).getKey();
					// check at least for the language
					if(tmpLocale != null && this.locale.getLanguage() != null && this.locale.getLanguage().equals(tmpLocale.getLanguage()))
					{
						this.propertiesEvitaWebUTF8 = evitaWebSession.getLocalisationCache().getLocalizationMap(tmpLocale);
						break;
					}
				}	
			}
		}
		
		this.propertiesEvitaWebUTF8_EN = evitaWebSession.getLocalisationCache().getDefaultLocalizationMap();

		// Lookups then always have a map whenever the default map exists.
		if (this.propertiesEvitaWebUTF8 == null)
		{
			this.propertiesEvitaWebUTF8 = this.propertiesEvitaWebUTF8_EN;
		}
	}

}
