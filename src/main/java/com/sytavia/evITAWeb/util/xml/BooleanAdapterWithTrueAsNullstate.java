package com.sytavia.evITAWeb.util.xml;

/**
 * Like {@link BooleanAdapter}, but a missing (null or empty) value means true.
 */
public class BooleanAdapterWithTrueAsNullstate extends BooleanAdapter {

	@Override
	public Boolean unmarshal(String value) {
		if (value == null || value.trim().isEmpty()) {
			return Boolean.TRUE;
		}
		return super.unmarshal(value);
	}

	@Override
	public String marshal(Boolean value) {
		return value == null ? Boolean.TRUE.toString() : value.toString();
	}
}
