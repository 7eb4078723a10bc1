package com.sytavia.evITAWeb.admin;

import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Helpers of the admin configuration pages: values of submitted forms, attributes of the
 * configuration XML files and the way those files store flags ("{cxiBoolean}1") and keys.
 */
public class AdminHelper {

	private static final Logger log = Logger.getLogger(AdminHelper.class);

	/** Flag values as written into the configuration files. */
	private static final String CXI_TRUE = "{cxiBoolean}1";
	private static final String CXI_FALSE = "{cxiBoolean}0";

	/** Language of the login page when the admin defined none. */
	private static final String FALLBACK_LANGUAGE = "en_US";

	private AdminHelper() {
	}

	/**
	 * Converts a flag to the form the configuration files store it in.
	 */
	public static String convertBooleanToCxiString(boolean value) {
		return value ? CXI_TRUE : CXI_FALSE;
	}

	/**
	 * Reads a flag as stored in the configuration files: "{cxiBoolean}1", "1" or "checked" (case
	 * ignored) are true, anything else (also null) is false.
	 */
	public static boolean convertCxiStringToBoolean(String value) {
		return CXI_TRUE.equalsIgnoreCase(value) || "1".equalsIgnoreCase(value) || "checked".equalsIgnoreCase(value);
	}

	/**
	 * Returns the first value of a parameter of a submitted form, or null if it was not sent.
	 */
	public static String getRequestParameter(Map<String, String[]> formParameters, String name) {
		if (formParameters == null) {
			return null;
		}
		String[] values = formParameters.get(name);
		if (values == null || values.length == 0) {
			return null;
		}
		return values[0];
	}

	/**
	 * Returns the value of an attribute, or an empty string if the attribute is missing.
	 */
	public static String readNode(NamedNodeMap attributes, String name) {
		Node node = attributes == null ? null : attributes.getNamedItem(name);
		if (node == null || node.getNodeValue() == null) {
			return "";
		}
		return node.getNodeValue();
	}

	/**
	 * Reads a flag attribute; a missing attribute gives the default value.
	 */
	public static boolean readNode(NamedNodeMap attributes, String name, boolean defaultValue) {
		Node node = attributes == null ? null : attributes.getNamedItem(name);
		if (node == null || node.getNodeValue() == null || node.getNodeValue().isEmpty()) {
			return defaultValue;
		}
		return convertCxiStringToBoolean(node.getNodeValue());
	}

	/**
	 * Reads a number attribute; a missing or malformed attribute gives null.
	 */
	public static Integer readNodeAsInteger(NamedNodeMap attributes, String name) {
		return parseInt(readNode(attributes, name));
	}

	/**
	 * Parses a number; an empty or malformed value gives null.
	 */
	public static Integer parseInt(String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			log.debug("Not a number: [" + value + "]");
			return null;
		}
	}

	/**
	 * Parses a flag given as "true" or in the form of the configuration files.
	 */
	public static boolean parseBoolean(String value) {
		return Boolean.parseBoolean(value) || convertCxiStringToBoolean(value);
	}

	/**
	 * Encodes a key (e.g. a password) so it is not stored as plain text in a configuration file.
	 */
	public static String encode(String value) {
		if (value == null || value.isEmpty()) {
			return "";
		}
		return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Decodes a key written with {@link #encode(String)}; a value that is not encoded is returned
	 * as it is.
	 */
	public static String decode(String value) {
		if (value == null || value.isEmpty()) {
			return "";
		}
		try {
			return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			log.debug("Key is not encoded");
			return value;
		}
	}

	/**
	 * Returns the default language the admin defined for the web application.
	 */
	public static String getDefaultLanguage(ServletContext context) {
		EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(context);
		if (evitaWebSession != null && evitaWebSession.getSystemProperties() != null) {
			String language = evitaWebSession.getSystemProperties().getProperty("evitaweb.global." + SystemConf.DEFAULT_LANGUAGE);
			if (language != null && !language.isEmpty()) {
				return language;
			}
		}
		return FALLBACK_LANGUAGE;
	}
}
