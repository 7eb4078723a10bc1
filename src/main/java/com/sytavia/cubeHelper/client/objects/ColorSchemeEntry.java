/*
 * Plain serializable holder for one color scheme's settings. Each getter returns exactly what its
 * setter last stored, with no check or conversion, so any rule on the color format has to be kept
 * by whoever fills the entry.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * One color scheme of {@link ColorSchemes}: its id, name, base colors (six hex digits without
 * "#") and whether users may choose it.
 */
public class ColorSchemeEntry implements IsCubeSerializable {

	private static final long serialVersionUID = -3271626925123093412L;

	/**
	 * Null until setId is called; nothing here checks that ids are unique or non-null.
	 */
	private String id;
	private String name;
	private String primaryBaseColor;
	private String secondaryBaseColor;
	private String borderColor;
	/**
	 * False on a new entry until setEnabled(true) is called, because no constructor sets it.
	 */
	private boolean enabled;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrimaryBaseColor() {
		return primaryBaseColor;
	}

	public void setPrimaryBaseColor(String primaryBaseColor) {
		this.primaryBaseColor = primaryBaseColor;
	}

	public String getSecondaryBaseColor() {
		return secondaryBaseColor;
	}

	public void setSecondaryBaseColor(String secondaryBaseColor) {
		this.secondaryBaseColor = secondaryBaseColor;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
