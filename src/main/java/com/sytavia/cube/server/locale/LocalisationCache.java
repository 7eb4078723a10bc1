package com.sytavia.cube.server.locale;

import com.google.gwt.i18n.client.Constants.DefaultStringValue;
import com.google.gwt.i18n.client.LocalizableResource.Key;
import com.sytavia.cubeProperties.client.properties.i18n.EVITA_WEB;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The texts of the web application per language, read once from the files EVITA_WEB_ll_CC.properties
 * (UTF-8) of the i18n folder. The texts the application is built with (the defaults of
 * {@link EVITA_WEB}) are the default dictionary unless an English file is present.
 */
public class LocalisationCache {

	private static final Logger log = Logger.getLogger(LocalisationCache.class);

	private static final String PREFIX = "EVITA_WEB_";

	private static final String SUFFIX = ".properties";

	/**
	 * The texts of one language.
	 */
	public static class LocalizationMap {

		private final Map<String, String> texts;

		LocalizationMap(Map<String, String> texts) {
			this.texts = texts;
		}

		/**
		 * @return the text of the key, or null if the language has none
		 */
		public String getLocaleString(String key) {
			return texts.get(key);
		}
	}

	private final Map<Locale, LocalizationMap> localizationMaps = new LinkedHashMap<>();

	private LocalizationMap defaultLocalizationMap;

	/**
	 * Reads the texts of all languages of the application.
	 */
	public LocalisationCache(EvitaWebSession evitaWebSession) {
		File folder = new File(evitaWebSession.getPropertiesFilePath());
		File[] files = folder.listFiles((dir, name) -> name.startsWith(PREFIX) && name.endsWith(SUFFIX));
		if (files != null) {
			for (File file : files) {
				String[] parts = file.getName().substring(PREFIX.length(), file.getName().length() - SUFFIX.length()).split("_");
				Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
				localizationMaps.put(locale, new LocalizationMap(read(file)));
			}
		}
		LocalizationMap builtIn = new LocalizationMap(readBuiltInTexts());
		for (Map.Entry<Locale, LocalizationMap> entry : localizationMaps.entrySet()) {
			if ("en".equals(entry.getKey().getLanguage())) {
				defaultLocalizationMap = entry.getValue();
				break;
			}
		}
		if (defaultLocalizationMap == null) {
			defaultLocalizationMap = builtIn;
		}
		if (!localizationMaps.containsKey(Locale.GERMANY)) {
			localizationMaps.put(Locale.GERMANY, builtIn);
		}
		log.info("Localisations read for " + localizationMaps.keySet() + " from " + folder);
	}

	/**
	 * @return the texts of the locale, or null if the application has no texts for it
	 */
	public LocalizationMap getLocalizationMap(Locale locale) {
		return localizationMaps.get(locale);
	}

	/**
	 * @return the texts of all languages by locale
	 */
	public Map<Locale, LocalizationMap> getLocalizationMaps() {
		return localizationMaps;
	}

	/**
	 * @return the texts used when a language has no text for a key
	 */
	public LocalizationMap getDefaultLocalizationMap() {
		return defaultLocalizationMap;
	}

	private static Map<String, String> read(File file) {
		Map<String, String> texts = new HashMap<>();
		Properties properties = new Properties();
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (IOException e) {
			log.error("Localisation file " + file + " not read", e);
		}
		for (String name : properties.stringPropertyNames()) {
			texts.put(name, properties.getProperty(name));
		}
		return texts;
	}

	/**
	 * The texts the application is built with, taken from the declarations of {@link EVITA_WEB}.
	 */
	private static Map<String, String> readBuiltInTexts() {
		Map<String, String> texts = new HashMap<>();
		for (Method method : EVITA_WEB.class.getMethods()) {
			DefaultStringValue value = method.getAnnotation(DefaultStringValue.class);
			if (value != null) {
				Key key = method.getAnnotation(Key.class);
				texts.put(key != null ? key.value() : method.getName(), value.value());
			}
		}
		return texts;
	}
}
