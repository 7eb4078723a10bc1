/*
 * Builds the URLs that SVG icons are referenced by, and decides which icons must be embedded in
 * the page instead of loaded from sprite files. get() lazily creates one shared instance that
 * carries the root path read from the host page. The instance getIconPath passes that path on to
 * the static variant, which code without an instance can call with its own prefix. Sprite URLs
 * take the form prefix/images/svg-sprites/<library>.svg?<anti-caching parameter>#<icon id>, while
 * inline references keep only the #<icon id> fragment.
 */
package com.sytavia.cubeHelper.client.images.svg;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Icons {

	private String relativePathPrefix;
	private static Icons instance;
	private List<SvgMetaData> iconsToEmbed = new ArrayList<SvgMetaData>();
	/**
	 * Filled once by the static block below; getSpritesToEmbedAlways returns this live list, so
	 * adding to it changes isEmbedded for every later call.
	 */
	private static List<SvgSprite> spritesToEmbedAlways = new ArrayList<SvgSprite>();

	static {
		spritesToEmbedAlways.add(SvgSprite.LOADER);
		spritesToEmbedAlways.add(SvgSprite.RESULTLIST);
	}

	private Icons() {

	}

	/**
	 * On the client each call reads the prefix from the window again, so a changed root value is
	 * picked up by the next get(). Off the client the prefix is never set and stays null.
	 */
	public static Icons get() {
		if (instance == null) {
			instance = new Icons();
		}
		if (GWT.isClient()) {
			instance.relativePathPrefix = getRelativePath();
		}
		return instance;
	}
	
	public static List<SvgSprite> getSpritesToEmbedAlways() {
		return spritesToEmbedAlways;
	}
	
	public SafeHtml getIconPath(SvgMetaData iconToGet, boolean isInline) {
		return getIconPath(iconToGet, isInline, relativePathPrefix);
	}

	/**
	 * Example: library main, icon id svg-gear, prefix app and not inline gives
	 * app/images/svg-sprites/main.svg?b=1193#svg-gear; inline gives just #svg-gear.
	 */
	public static SafeHtml getIconPath(SvgMetaData iconToGet, boolean isInline, String relativePathPrefix) {
		SafeHtmlBuilder sb = new SafeHtmlBuilder();

		if (!isInline) {
			// A null prefix drops the leading segment and its slash, leaving a path relative to
			// the current page.
			if (relativePathPrefix != null) {
				sb.appendHtmlConstant(relativePathPrefix + "/");
			}
			String library = SafeHtmlUtils.htmlEscape(iconToGet.getLibraryName());
			sb.appendHtmlConstant("images/svg-sprites/")
			  .appendEscaped(library)
			  .appendHtmlConstant(".svg");
			  sb.appendHtmlConstant("?");
		  sb.append(getAntiCachingUrlParameter());
		}

		sb.appendHtmlConstant("#");

		// Escape the iconId to ensure safety.
        sb.appendEscaped(SafeHtmlUtils.htmlEscape(iconToGet.getIconId()));

        return sb.toSafeHtml();
	}

	public static String getRawIconUrl(SvgMetaData iconToGet) {
		// Uses the plain icon name, not the svg- prefixed id, and is relative to the current page.
		return "imagesupplier?type=rawsvg&imgId=" + iconToGet.getIconName();
	}

	protected static native String getRelativePath()/*-{
												    return $wnd.GWT_ROOT;
												    }-*/;

	/**
	 * The anti caching parameter appended to sprite URLs.
	 * 
	 * @return the parameter as safe html
	 */
	public static SafeHtml getAntiCachingUrlParameter() {
		return SafeHtmlUtils.fromSafeConstant("b=1193");
	}

	public boolean isEmbedded(SvgMetaData icon) {
		// Icons of the loader and result list sprites count as embedded whatever the browser.
		return isIconNeedsEmbedding(icon) || getSpritesToEmbedAlways().contains(icon.getSprite());
	}

	public static boolean isIconNeedsEmbedding(SvgMetaData icon) {
		// On IE11 every icon needs embedding; elsewhere only clip-path icons on a client that is
		// not Firefox.
		return (icon.isHasClipPath() && GWT.isClient() && !BrowserHelper.isFirefox()) || BrowserHelper.isIE11();
	}

	public Collection<SvgMetaData> getIconsToEmbed() {
		return iconsToEmbed;
	}

}
