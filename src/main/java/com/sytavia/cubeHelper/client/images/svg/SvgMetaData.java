/*
 * Describes one SVG icon: its name, the sprite library it lives in, and whether it uses a clip
 * path, which Icons reads to decide embedding.
 */
package com.sytavia.cubeHelper.client.images.svg;

public class SvgMetaData {

	private String iconId;
	private String iconName;
	private SvgSprite sprite;
	private boolean hasClipPath = false;

	public SvgMetaData(String icon, SvgSprite sprite) {
		// The element id is the name with an svg- prefix, for example gear gives svg-gear.
		// setIconId can replace the id later without changing iconName.
		this.iconId = "svg-" + icon;
		this.iconName = icon;
		this.sprite = sprite;
	}

	public SvgMetaData(String icon, SvgSprite sprite, boolean hasClipPath) {
		this(icon, sprite);
		this.hasClipPath = hasClipPath;
	}

	/**
	 * @return the id
	 */
	public String getIconId() {
		return iconId;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setIconId(String id) {
		this.iconId = id;
	}

	/**
	 * @return the iconName
	 */
	public String getIconName() {
		return iconName;
	}

	public String getLibraryName() {
		// Taken from the sprite, so a null sprite throws here.
		return sprite.getName();
	}

	public SvgSprite getSprite() {
		return sprite;
	}

	public boolean isHasClipPath() {
		return hasClipPath;
	}

	public void setHasClipPath(boolean hasClipPath) {
		this.hasClipPath = hasClipPath;
	}

}
