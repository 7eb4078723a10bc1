package com.sytavia.cube.server.locale;

import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Converts the custom locale files (customLocale/properties/NAME_ll_CC.properties) into the
 * JavaScript dictionaries the client pages read (customLocale/js/NAME_ll_CC.js, an object named
 * NAME), and applies the customized product names to texts.
 */
public class PropertyToGWTDictonaryConverter {

	private static final Logger log = Logger.getLogger(PropertyToGWTDictonaryConverter.class);

	private static final String SUFFIX = ".properties";

	private final EvitaWebSession evitaWebSession;

	public PropertyToGWTDictonaryConverter(EvitaWebSession evitaWebSession) {
		this.evitaWebSession = evitaWebSession;
	}

	/**
	 * Replaces the product names in a text by the customized ones.
	 */
	public static String handleWebCubePropertyValue(Map<?, ?> customizedProductNames, String value) {
		if (value == null || customizedProductNames == null) {
			return value;
		}
		String result = value;
		for (Map.Entry<?, ?> entry : customizedProductNames.entrySet()) {
			if (entry.getKey() != null && entry.getValue() != null && !entry.getKey().toString().isEmpty()) {
				result = result.replace(entry.getKey().toString(), entry.getValue().toString());
			}
		}
		return result;
	}

	/**
	 * Writes one JavaScript dictionary per custom locale file. Each holds the texts of the file of
	 * the same name in the default folders, overridden by the custom texts, with the customized
	 * product names applied.
	 *
	 * @param customLocaleProperties the folder of the custom locale files
	 * @param defaultProperties the folders of the default texts
	 * @param customLocaleJS the folder the dictionaries are written to
	 */
	public void createCustomLocales(String customLocaleProperties, List<String> defaultProperties, String customLocaleJS) throws IOException {
		File[] files = new File(customLocaleProperties).listFiles((dir, name) -> name.endsWith(SUFFIX));
		if (files == null || files.length == 0) {
			return;
		}
		File jsFolder = new File(customLocaleJS);
		if (!jsFolder.isDirectory() && !jsFolder.mkdirs()) {
			throw new IOException("Folder " + jsFolder + " cannot be created");
		}
		Map<String, String> productNames = evitaWebSession.getWhiteLabellingConfigurator() == null ? null : evitaWebSession.getWhiteLabellingConfigurator().getCustomizedProductNames();
		for (File file : files) {
			String baseName = file.getName().substring(0, file.getName().length() - SUFFIX.length());
			Map<String, String> texts = new TreeMap<>();
			for (String folder : defaultProperties) {
				File defaultFile = new File(folder, file.getName());
				if (defaultFile.isFile()) {
					texts.putAll(read(defaultFile));
				}
			}
			texts.putAll(read(file));
			int localeStart = baseName.indexOf('_', baseName.length() > 6 ? baseName.length() - 6 : 0);
			String dictionaryName = localeStart > 0 ? baseName.substring(0, localeStart) : baseName;
			try (Writer writer = Files.newBufferedWriter(new File(jsFolder, baseName + ".js").toPath(), StandardCharsets.UTF_8)) {
				writer.write("var " + dictionaryName + " = {\n");
				boolean first = true;
				for (Map.Entry<String, String> entry : texts.entrySet()) {
					if (!first) {
						writer.write(",\n");
					}
					first = false;
					writer.write("\"" + escape(entry.getKey()) + "\": \"" + escape(handleWebCubePropertyValue(productNames, entry.getValue())) + "\"");
				}
				writer.write("\n};\n");
			}
			log.debug("Custom locale " + file + " converted");
		}
	}

	private static Map<String, String> read(File file) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		Map<String, String> texts = new TreeMap<>();
		for (String name : properties.stringPropertyNames()) {
			texts.put(name, properties.getProperty(name));
		}
		return texts;
	}

	private static String escape(String text) {
		StringBuilder escaped = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
				case '"':
					escaped.append("\\\"");
					break;
				case '\\':
					escaped.append("\\\\");
					break;
				case '\n':
					escaped.append("\\n");
					break;
				case '\r':
					escaped.append("\\r");
					break;
				case '<':
					escaped.append("\\u003c");
					break;
				default:
					escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
