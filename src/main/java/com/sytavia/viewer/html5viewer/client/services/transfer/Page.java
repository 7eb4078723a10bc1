package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One page of a part, with its annotation layers, highlights and the sizes it was rendered with.
 */
public class Page implements IsCubeSerializable {

	private static final long	serialVersionUID	= -4571840385630046162L;

	private Part	part;

	private long	pageNo;

	private List<Layer>	layers = new ArrayList<Layer>();

	private List<HighlightOverlay>	highlights = new LinkedList<HighlightOverlay>();

	private int	imageWidth;

	private int	imageHeight;

	private long	originalWidth;

	private long	originalHeight;

	private int	targetDpi;

	private int	originalDpi;

	private int	rotation;

	/**
	 * Needed for serialization.
	 */
	public Page() {
	}

	/**
	 * @param part the part the page belongs to
	 * @param pageNo the zero-based number of the page in its part
	 */
	public Page(final Part part, final long pageNo) {
		this.part = part;
		this.pageNo = pageNo;
	}

	/**
	 * @return the part the page belongs to
	 */
	public Part getPart() {
		return this.part;
	}

	/**
	 * @return the zero-based number of the page in its part
	 */
	public long getPageNo() {
		return this.pageNo;
	}

	/**
	 * @return the annotation layers of the page
	 */
	public List<Layer> getLayers() {
		return this.layers;
	}

	/**
	 * @param layers the annotation layers of the page
	 */
	public void setLayers(final List<Layer> layers) {
		this.layers = layers;
	}

	/**
	 * @return the highlights of the page
	 */
	public List<HighlightOverlay> getHighlights() {
		return this.highlights;
	}

	/**
	 * @param highlights the highlights of the page
	 */
	public void setHighlights(final List<HighlightOverlay> highlights) {
		this.highlights = highlights;
	}

	/**
	 * @return the width of the rendered image
	 */
	public int getImageWidth() {
		return this.imageWidth;
	}

	/**
	 * @param imageWidth the width of the rendered image
	 */
	public void setImageWidth(final int imageWidth) {
		this.imageWidth = imageWidth;
	}

	/**
	 * @return the height of the rendered image
	 */
	public int getImageHeight() {
		return this.imageHeight;
	}

	/**
	 * @param imageHeight the height of the rendered image
	 */
	public void setImageHeight(final int imageHeight) {
		this.imageHeight = imageHeight;
	}

	/**
	 * @return the width of the original page
	 */
	public long getOriginalWidth() {
		return this.originalWidth;
	}

	/**
	 * @param originalWidth the width of the original page
	 */
	public void setOriginalWidth(final long originalWidth) {
		this.originalWidth = originalWidth;
	}

	/**
	 * @return the height of the original page
	 */
	public long getOriginalHeight() {
		return this.originalHeight;
	}

	/**
	 * @param originalHeight the height of the original page
	 */
	public void setOriginalHeight(final long originalHeight) {
		this.originalHeight = originalHeight;
	}

	/**
	 * @return the resolution the page was rendered with
	 */
	public int getTargetDpi() {
		return this.targetDpi;
	}

	/**
	 * @param targetDpi the resolution the page was rendered with
	 */
	public void setTargetDpi(final int targetDpi) {
		this.targetDpi = targetDpi;
	}

	/**
	 * @return the resolution of the original page
	 */
	public int getOriginalDpi() {
		return this.originalDpi;
	}

	/**
	 * @param originalDpi the resolution of the original page
	 */
	public void setOriginalDpi(final int originalDpi) {
		this.originalDpi = originalDpi;
	}

	/**
	 * @return the rotation of the page in degrees
	 */
	public int getRotation() {
		return this.rotation;
	}

	/**
	 * @param rotation the rotation of the page in degrees
	 */
	public void setRotation(final int rotation) {
		this.rotation = rotation;
	}
}
