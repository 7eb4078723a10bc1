package com.sytavia.cubeHelper.client.images;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.sytavia.cubeHelper.client.images.svg.Icons;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;

/**
 * Icon drawn from an SVG sprite: a span holding an svg element that uses the icon's symbol. It
 * can show a loader (the spinner icon with the loader class) in place of its icon.
 */
public class CubeAwesomeIcon extends Image implements IconWithLoader {

	private static final String STYLE = "ci";

	private SvgMetaData icon;
	private boolean loaderVisible = false;
	private String loadedIconClass = "ci-spin";

	/**
	 * @param icon the icon to show
	 */
	public CubeAwesomeIcon(SvgMetaData icon) {
		super(Document.get().createSpanElement());
		setStyleName(STYLE);
		replaceIcon(icon);
	}

	/**
	 * Shows another icon in this element.
	 */
	public void replaceIcon(SvgMetaData newIcon) {
		this.icon = newIcon;
		if (!loaderVisible) {
			render(newIcon);
		}
	}

	private void render(SvgMetaData iconToShow) {
		render(getElement(), iconToShow);
	}

	/**
	 * Draws the icon into the given element, as this widget does with its own element.
	 */
	public static void render(Element element, SvgMetaData iconToShow) {
		if (iconToShow == null) {
			// an icon created without one stays empty until replaceIcon gives it one
			element.setInnerHTML("");
			return;
		}
		Icons icons = Icons.get();
		boolean inline = icons.isEmbedded(iconToShow);
		if (inline && !icons.getIconsToEmbed().contains(iconToShow)) {
			// the page has to hold the symbol of an inline icon
			icons.getIconsToEmbed().add(iconToShow);
		}
		element.setInnerHTML("<svg class=\"" + STYLE + "-svg\"><use xlink:href=\"" + icons.getIconPath(iconToShow, inline).asString()
				+ "\"></use></svg>");
		element.setAttribute("data-icon", iconToShow.getIconName());
	}

	@Override
	public void setLoader(boolean showLoader) {
		if (showLoader == loaderVisible) {
			return;
		}
		loaderVisible = showLoader;
		if (showLoader) {
			render(SvgIcons.get().getSpinner());
			if (loadedIconClass != null) {
				addStyleName(loadedIconClass);
			}
		} else {
			if (loadedIconClass != null) {
				removeStyleName(loadedIconClass);
			}
			render(icon);
		}
	}

	@Override
	public boolean isLoaderVisible() {
		return loaderVisible;
	}

	/**
	 * @param loadedIconClass the class the icon has while the loader is shown (default "ci-spin")
	 */
	public void setLoadedIconClass(String loadedIconClass) {
		if (loaderVisible && this.loadedIconClass != null) {
			removeStyleName(this.loadedIconClass);
		}
		this.loadedIconClass = loadedIconClass;
		if (loaderVisible && loadedIconClass != null) {
			addStyleName(loadedIconClass);
		}
	}

	@Override
	public String getURL() {
		return Icons.get().getIconPath(icon, false).asString();
	}

	@Override
	public Image replicate() {
		CubeAwesomeIcon copy = new CubeAwesomeIcon(icon);
		copy.setStyleName(getStyleName());
		copy.setLoadedIconClass(loadedIconClass);
		copy.setLoader(loaderVisible);
		return copy;
	}
}
