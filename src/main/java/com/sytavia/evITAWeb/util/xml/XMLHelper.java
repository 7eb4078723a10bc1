package com.sytavia.evITAWeb.util.xml;

/**
 * Helps writing XML by hand (e.g. in feed templates, where an instance is put into the context).
 */
public class XMLHelper {

	/**
	 * Escapes the characters with a meaning in XML (&amp;, &lt;, &gt;, &quot; and &apos;), so the text
	 * can be put into elements and attributes.
	 *
	 * @param text the text, may be null
	 * @return the escaped text, null for null
	 */
	public static String escape(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					escaped.append("&amp;");
					break;
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				case '\'':
					escaped.append("&apos;");
					break;
				default:
					escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
