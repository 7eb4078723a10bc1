package com.sytavia.cubeHelper.client.images;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;

/**
 * The project's image widget. The URL gets an anti caching tag (see {@link #createUrl(String)}).
 * In background form the picture is the element's background image and the image source is a
 * transparent placeholder, so the picture can be scaled and positioned by style.
 */
public class Image extends com.google.gwt.user.client.ui.Image {

	/**
	 * Same for all images of a page load: the browser reuses images within the page but asks for
	 * them again after a reload.
	 */
	private static final String ANTI_CACHING_TAG = "ct=" + System.currentTimeMillis();

	private static final String STYLE_CLICKABLE = "clickable";

	private String url;
	private boolean background;

	/**
	 * @param url the image URL
	 */
	public Image(String url) {
		this(url, false);
	}

	/**
	 * @param url the image URL
	 * @param background true for the background form
	 */
	public Image(String url, boolean background) {
		super();
		this.url = url;
		this.background = background;
		if (background) {
			setUrl(GWT.getModuleBaseURL() + "clear.cache.gif");
			getElement().getStyle().setProperty("backgroundImage", "url(\"" + createUrl(url) + "\")");
		} else {
			setUrl(createUrl(url));
		}
	}

	/**
	 * For images made of another element (e.g. font icons).
	 */
	protected Image(Element element) {
		super(element);
		// GWT sinks the events on the element at once; as in the URL form, only once attached, so that an element used
		// without its widget hands no click of its own to a listener around it, which gets the bubbling click too
		int events = DOM.getEventsSunk(element);
		DOM.sinkEvents(element, 0);
		sinkEvents(events);
	}

	/**
	 * Adds the anti caching tag to the resource URL; data URLs stay as they are. Overwrite to use
	 * other URLs.
	 */
	public String createUrl(String resource) {
		if (resource == null || resource.isEmpty() || resource.startsWith("data:")) {
			return resource;
		}
		int hash = resource.indexOf('#');
		String fragment = hash < 0 ? "" : resource.substring(hash);
		String path = hash < 0 ? resource : resource.substring(0, hash);
		return path + (path.indexOf('?') < 0 ? "?" : "&") + ANTI_CACHING_TAG + fragment;
	}

	/**
	 * @return the URL the image was made with (without anti caching tag)
	 */
	public String getURL() {
		return url;
	}

	/**
	 * Marks the image as clickable (pointer cursor by style).
	 */
	public void addClickableStyle() {
		addStyleName(STYLE_CLICKABLE);
	}

	/**
	 * @return a new image of the same URL, form and styles, for showing it a second time
	 */
	public Image replicate() {
		Image copy = new Image(url, background);
		copy.setStyleName(getStyleName());
		return copy;
	}

	/**
	 * @return true once the browser has finished loading the image, also when it failed
	 */
	public boolean isLoadingComplete() {
		return isLoadingComplete(getElement());
	}

	private static native boolean isLoadingComplete(Element element)
	/*-{
		return !!element.complete;
	}-*/;
}
