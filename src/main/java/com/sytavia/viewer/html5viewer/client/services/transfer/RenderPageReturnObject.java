/*
 * Carries the result of rendering one page: original and target resolution and size, a stream id,
 * text content, layers, highlights, rotation and a dirty flag. It holds data only and is filled
 * through its setters. layers and highlights start as empty lists that callers fill; layers can
 * also be replaced.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RenderPageReturnObject implements IsCubeSerializable {

	private static final long	serialVersionUID	= 3616570463558388015L;
	/**
	 * Has no setter; callers add highlights to the list that getHighlights returns.
	 */
	private LinkedList<HighlightOverlay> highlights = new LinkedList<HighlightOverlay>();

	/**
	 * Target values describe the rendered output and original values the source page; they are
	 * stored separately, and none is derived from another here.
	 */
	private long				targetDPI;
	private long				originalDPI;
	private long				originalHeight;
	private long				originalWidth;
	private long				targetHeight;
	private long				targetWidth;
	private String				encodedStreamUuid;
	private String				testAreaContent;
	/**
	 * Starts as an empty ArrayList; setLayers replaces the list instead of copying into it.
	 */
	private List<Layer>			layers				= new ArrayList<Layer>();
	/**
	 * False until setDirty changes it.
	 */
	private boolean				dirty				= false;
	/**
	 * Stored as given, with no range check; zero until set.
	 */
	private int					pageRotation;

	public long getTargetDpi() {
		return this.targetDPI;
	}

	public void setTargetDpi(final long dpi) {
		this.targetDPI = dpi;
	}

	public long getOriginalDpi() {
		return this.originalDPI;
	}

	public void setOriginalDpi(final long dpi) {
		this.originalDPI = dpi;
	}

	public String getEncodedStreamUuid() {
		return this.encodedStreamUuid;
	}

	public void setEncodedStreamUuid(final String streamUuid) {
		this.encodedStreamUuid = streamUuid;
	}

	public String getTestAreaContent() {
		return this.testAreaContent;
	}

	public void setTestAreaContent(final String testAreaContent) {
		this.testAreaContent = testAreaContent;
	}

	public List<Layer> getLayers() {
		return this.layers;
	}

	public void setLayers(final List<Layer> layers) {
		this.layers = layers;
	}

	public long getOriginalHeight() {
		return this.originalHeight;
	}

	public void setOriginalHeight(final long originalHeight) {
		this.originalHeight = originalHeight;
	}

	public long getOriginalWidth() {
		return this.originalWidth;
	}

	public void setOriginalWidth(final long originalWidth) {
		this.originalWidth = originalWidth;
	}

	/**
	 * @return the dirty
	 */
	public boolean isDirty() {
		return this.dirty;
	}

	/**
	 * @param dirty
	 *            the dirty to set
	 */
	public void setDirty(final boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Labels targetDPI as dpi and leaves out originalDPI, the target height and width, and the
	 * highlights.
	 */
	@Override
	public String toString() {
		return "RenderPageReturnObject [dpi=" + this.targetDPI + ", originalHeight=" + this.originalHeight + ", originalWidth=" + this.originalWidth
				+ ", encodedStreamUuid=" + this.encodedStreamUuid + ", testAreaContent=" + this.testAreaContent + ", layers=" + this.layers + ", pageRotation="
				+ this.pageRotation + ", dirty=" + this.dirty + "]";
	}

	/**
	 * @return the pageRotation
	 */
	public int getPageRotation() {
		return this.pageRotation;
	}

	/**
	 * @param pageRotation
	 *            the pageRotation to set
	 */
	public void setPageRotation(final int pageRotation) {
		this.pageRotation = pageRotation;
	}

	/**
	 * @return the targetHeight
	 */
	public long getTargetHeight() {
		return this.targetHeight;
	}

	/**
	 * @param targetHeight
	 *            the targetHeight to set
	 */
	public void setTargetHeight(final long targetHeight) {
		this.targetHeight = targetHeight;
	}

	/**
	 * @return the targetWidth
	 */
	public long getTargetWidth() {
		return this.targetWidth;
	}

	/**
	 * @param targetWidth
	 *            the targetWidth to set
	 */
	public void setTargetWidth(final long targetWidth) {
		this.targetWidth = targetWidth;
	}

	/**
	 * @return the highlights
	 */
	public LinkedList<HighlightOverlay> getHighlights() {
		return this.highlights;
	}

}
