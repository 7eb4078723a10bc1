package com.sytavia.evITAWeb.util.xml;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes Boolean values as "true" or "false" and reads them back; "1" also reads as true. A null
 * value stays null (the attribute is left out).
 */
public class BooleanAdapter extends XmlAdapter<String, Boolean> {

	@Override
	public Boolean unmarshal(String value) {
		if (value == null) {
			return null;
		}
		String trimmed = value.trim();
		return Boolean.valueOf("true".equalsIgnoreCase(trimmed) || "1".equals(trimmed));
	}

	@Override
	public String marshal(Boolean value) {
		return value == null ? null : value.toString();
	}
}
