/*
 * Holds one part of a representation: its pages, the render library and image mime types, page
 * count data and file details. It also carries flags for viewability, templates, newness and load
 * state. It is a plain holder with no logic of its own: each field is read and written through its
 * accessor, and pages is handed out as the live list.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;

public class Part implements IsCubeSerializable {

	private static final long	serialVersionUID				= -9170840072462323166L;
	/**
	 * getPages returns this list itself, so callers add or remove pages on it directly; there is
	 * no setter.
	 */
	private LinkedList<Page>	pages							= new LinkedList<Page>();
	private Representation		representation;
	/**
	 * Starts as NONE until set.
	 */
	private RenderLibrary		renderLibrary					= RenderLibrary.NONE;
	private String				mimeTypeImage					= null;
	/**
	 * Null until page count data has been set.
	 */
	private PageCount			pageCount						= null;
	/**
	 * Defaults to true, so a part counts as viewable unless it is set otherwise.
	 */
	private boolean				partDocumentViewableWithInstantViewer				= true;
	private String				partId;
	private int					partNumber;
	private String				fileName						= null;
	private String				fileNameExt;
	private String				mimeTypeImageForThumbnail;
	private boolean				documentTemplate				= false;
	/**
	 * isNew and isLoaded both start false; their setters are named setIsNew and setLoaded.
	 */
	private boolean				isNew							= false;
	private boolean				isLoaded						= false;
	/**
	 * Zero until set, which reads the same as an empty file.
	 */
	private long				fileSize						= 0;
	private String				highlightId						= null;

	/**
	 * Leaves representation null; the other constructor links the part to its representation.
	 */
	public Part() {

	}

	/**
	 * Stores the given representation only; no page, part id or render data is taken from it.
	 */
	public Part(final Representation representation) {
		super();
		this.representation = representation;
	}

	public LinkedList<Page> getPages() {
		return this.pages;
	}

	public Representation getRepresentation() {
		return this.representation;
	}

	public void setRepresentation(final Representation representation) {
		this.representation = representation;
	}

	public RenderLibrary getRenderLibrary() {
		return this.renderLibrary;
	}

	/**
	 * can differ from {@link PageCount#getRenderLibrary()}
	 * 
	 * @param renderLibrary
	 *            the render library
	 */
	public void setRenderLibrary(final RenderLibrary renderLibrary) {
		this.renderLibrary = renderLibrary;
	}

	public String getMimeTypeImage() {
		return this.mimeTypeImage;
	}

	public void setMimeTypeImage(final String mimeTypeImage) {
		this.mimeTypeImage = mimeTypeImage;
	}

	public PageCount getPageCount() {
		return this.pageCount;
	}

	public void setPageCount(final PageCount pageCount) {
		this.pageCount = pageCount;
	}

	public boolean isPartDocumentViewableWithInstantViewer() {
		return this.partDocumentViewableWithInstantViewer;
	}

	public void setPartDocumentViewableWithInstantViewer(final boolean partDocumentViewableWithInstantViewer) {
		this.partDocumentViewableWithInstantViewer = partDocumentViewableWithInstantViewer;
	}

	public void setPartId(final String partId) {
		this.partId = partId;
	}

	public String getPartId() {
		return this.partId;
	}

	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileNameExt(final String fileNameExt) {
		this.fileNameExt = fileNameExt;
	}

	public String getFileNameExt() {
		return this.fileNameExt;
	}

	public void setMimeTypeImageForThumbnail(final String mimeTypeImageForThumbnail) {
		this.mimeTypeImageForThumbnail = mimeTypeImageForThumbnail;
	}

	public String getMimeTypeImageForThumbnail() {
		return this.mimeTypeImageForThumbnail;
	}

	public void setDocumentTemplate(final boolean documentTemplate) {
		this.documentTemplate = documentTemplate;
	}

	public boolean isDocumentTemplate() {
		return this.documentTemplate;
	}

	@Deprecated
	public int getPartNumber() {
		return this.partNumber;
	}

	public void setPartNumber(final int partNumber) {
		this.partNumber = partNumber;
	}

	public boolean isNew() {
		return this.isNew;
	}

	public void setIsNew(final boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isLoaded() {
		return this.isLoaded;
	}

	public void setLoaded(final boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	public long getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(final long fileSize) {
		this.fileSize = fileSize;
	}

	public String getHighlightId() {
		return this.highlightId;
	}

	public void setHighlightId(final String highlightId) {
		this.highlightId = highlightId;
	}

}
