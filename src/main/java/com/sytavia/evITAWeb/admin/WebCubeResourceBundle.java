/*
 * Supplies admin tool texts for one locale from the properties/i18n resource folder. The
 * constructor loads a locale-specific file and an English default set; the default set comes from
 * Admintool_en_US.properties or, when that file is absent, from the default strings annotated on
 * Admintool's methods. getValue looks a key up in the locale set, falls back to the defaults, then
 * applies white-labelled product names. The standard ResourceBundle hooks return null, so texts
 * must be read through getValue.
 */
package com.sytavia.evITAWeb.admin;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;
import com.sytavia.cube.server.CubeProperties;
import com.sytavia.cube.server.locale.PropertyToGWTDictonaryConverter;
import com.sytavia.cubeadmin.client.properties.i18n.Admintool;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.toolkit.util.ResourceLocator;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

public class WebCubeResourceBundle extends ResourceBundle {
	private static final Logger LOG = Logger.getLogger(WebCubeResourceBundle.class);

	private CubeProperties defaultProperties = null;
	private EvitaWebSession evitaWebSession;
	private Locale locale = Locale.getDefault();
	
	private CubeProperties properties = null;

	public WebCubeResourceBundle(ServletContext context, Locale aLocale) {
		try {
			evitaWebSession = EvitaWebSession.getEvitaWebSession(context);
			locale = aLocale;
			if (locale == null) {
				locale = Locale.getDefault();
			}
			// If the folder is missing, folder.list() returns null and the loop throws; the catch
			// below logs it, leaving properties null, and getValue then returns the not-found
			// text.
			String locationProperties = new ResourceLocator().findResourceAsString("properties/i18n");
			File folder = new File(locationProperties);
			String[] fileNames = folder.list();

			String fileName = locationProperties + "/" + "Admintool.properties";
			// For example, German in Germany gives "de_DE", lowercased to "de_de", which matches
			// "Admintool_de_DE.properties". A locale without a country gives "de_", which matches
			// the first German file listed.
			String localeId = locale.getLanguage() + "_" + locale.getCountry();
			for (int i = 0; i <= fileNames.length - 1; i++) {
				localeId = localeId.toLowerCase();
				// The first matching name in folder listing order wins; the requirement that the
				// index be greater than 0 means the locale id may not start the name. With no
				// match, Admintool.properties is used.
				if (fileNames[i].toLowerCase().startsWith("admin") && fileNames[i].toLowerCase().indexOf(localeId) > 0
						&& fileNames[i].toLowerCase().endsWith("properties")) {
					fileName = locationProperties + "/" + fileNames[i];
					break;
				}
			}

			properties = new CubeProperties(CubeProperties.KeyCaseSensitivity.CASE_SENSITIVE);
			if (new File(fileName).isFile()) {
				properties.loadUtf8File(fileName);
			}
			defaultProperties = new CubeProperties(CubeProperties.KeyCaseSensitivity.CASE_SENSITIVE);
			File defaultFile = new File(locationProperties, "Admintool_en_US.properties");
			if (defaultFile.isFile()) {
				defaultProperties.loadUtf8File(defaultFile);
			} else {
				// without the file the texts the admin tool is built with (the defaults of Admintool) apply
				for (Method method : Admintool.class.getMethods()) {
					Constants.DefaultStringValue value = method.getAnnotation(Constants.DefaultStringValue.class);
					LocalizableResource.Key textKey = method.getAnnotation(LocalizableResource.Key.class);
					if (value != null) {
						// The @Key value is used when present, otherwise the method name; methods
						// without a default string are skipped.
						defaultProperties.put(textKey != null ? textKey.value() : method.getName(), value.value());
					}
				}
			}
		
		} catch (Exception e) {
			LOG.error("locale init error", e);
		}
	}
	

	public static String getValue(WebCubeResourceBundle webCubeResourceBundle, String key) {
		try {
			String value = webCubeResourceBundle.properties.getProperty(key);
			// An empty string counts as missing, so the default text is used instead.
			if (value == null || "".equals(value)) {
				value = webCubeResourceBundle.defaultProperties.getProperty(key);
			}
			
			//define white labeling
			if (value != null && !"".equals(value)) {
				if (webCubeResourceBundle.evitaWebSession != null && webCubeResourceBundle.evitaWebSession.getWhiteLabellingConfigurator() != null)
					if (webCubeResourceBundle.evitaWebSession.getWhiteLabellingConfigurator().getCustomizedProductNames() != null) {						
						Map<?, ?> whiteLabelling = webCubeResourceBundle.evitaWebSession.getWhiteLabellingConfigurator().getCustomizedProductNames();
										
						// Product names are substituted only when the customization map has at
						// least one entry; otherwise the text is returned unchanged.
						if(whiteLabelling != null && whiteLabelling.size()>0)
						{
							return PropertyToGWTDictonaryConverter.handleWebCubePropertyValue(webCubeResourceBundle.evitaWebSession.getWhiteLabellingConfigurator().getCustomizedProductNames(), value);
						}	
						
					}
				
				return value;
			}
		} catch (Exception e) {
			LOG.error("Resource Not Found for : [" + key + "]", e);
		}

		// Reached when neither set has a non-empty value or a lookup threw, for instance when the
		// constructor failed and properties is null.
		return "Resource Not Found for : [" + key + "]";

	}

	@Override
	public Enumeration<String> getKeys() {
		// Returning null means callers cannot enumerate keys through the ResourceBundle API.
		return null;
	}


	@Override
	public Locale getLocale() {
		return locale;
	}

	public String getValue(String key) {
		return getValue(this, key);
	}

	/**
	 * With no parent bundle, a null here makes ResourceBundle.getString and getObject throw
	 * MissingResourceException for every key; use getValue.
	 */
	@Override
	protected Object handleGetObject(String key) {
		return null;
	}

}
