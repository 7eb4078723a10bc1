// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The entries of /standin/definitions.properties that the in-memory server reads as they are asked
 * for: quick searches, breadcrumbs, proposals, categories, classification schemes, aggregations,
 * audit categories and document templates.
 */
public final class Definitions {
	private static Properties properties;

	private Definitions() {
	}

	private static synchronized Properties properties() {
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = Definitions.class.getResourceAsStream("/standin/definitions.properties")) {
				properties.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read /standin/definitions.properties", e);
			}
		}
		return properties;
	}

	/** Returns the value of a key, or null. */
	public static String get(String key) {
		return properties().getProperty(key);
	}

	/** Returns the comma-separated values of a key (none when the key is missing). */
	public static List<String> list(String key) {
		List<String> l = new ArrayList<String>();
		String v = get(key);
		if (v != null) {
			for (String s : v.split(",")) {
				if (!s.trim().isEmpty()) {
					l.add(s.trim());
				}
			}
		}
		return l;
	}

	/** Returns the ids of the entries "prefix.&lt;id&gt;.&lt;key&gt;", sorted. */
	public static List<String> ids(String prefix) {
		List<String> l = new ArrayList<String>();
		for (String k : properties().stringPropertyNames()) {
			if (k.startsWith(prefix + ".") && k.lastIndexOf('.') > prefix.length()) {
				String id = k.substring(prefix.length() + 1, k.lastIndexOf('.'));
				if (!l.contains(id)) {
					l.add(id);
				}
			}
		}
		java.util.Collections.sort(l);
		return l;
	}
}
