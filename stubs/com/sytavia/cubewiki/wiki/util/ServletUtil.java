// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.util;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;

/**
 * Helpers for wiki links. A topic is "Namespace:Title"; without a namespace the page is in the
 * namespace {@link #DEFAULT_NAMESPACE}.
 */
public final class ServletUtil {

	/** Namespace of topics that name none. */
	public static final String DEFAULT_NAMESPACE = "PAGE";

	private ServletUtil() {
	}

	/** @return whether the link is an external URL rather than a wiki topic */
	public static boolean isExternalURL(String link) {
		return link != null && (link.contains("://") || link.startsWith("mailto:") || link.startsWith("www."));
	}

	/** @return the namespace of a topic */
	public static String getNamespaceFromTopic(String topic) {
		int colon = topic.indexOf(':');
		return colon < 0 ? DEFAULT_NAMESPACE : topic.substring(0, colon).trim();
	}

	/** @return the title of a topic, without namespace */
	public static String cutNamespace(String topic) {
		int colon = topic.indexOf(':');
		return (colon < 0 ? topic : topic.substring(colon + 1)).trim();
	}

	/** @return the topic in the form "Title" (default namespace) or "Namespace:Title" */
	public static String normalizeTopic(String topic) {
		return toTopic(getNamespaceFromTopic(topic), cutNamespace(topic));
	}

	/** @return the topic of a title in a namespace */
	public static String toTopic(String namespace, String title) {
		return namespace == null || namespace.isEmpty() || DEFAULT_NAMESPACE.equals(namespace) ? title : namespace + ":" + title;
	}

	/** @return the text read again as UTF-8 if it was UTF-8 taken for ISO-8859-1, else unchanged */
	public static String fixEncoding(String text) {
		if (text == null) {
			return null;
		}
		for (char c : text.toCharArray()) {
			if (c > 0xFF) {
				return text;
			}
		}
		try {
			return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(text.getBytes(StandardCharsets.ISO_8859_1))).toString();
		} catch (CharacterCodingException e) {
			return text;
		}
	}
}
