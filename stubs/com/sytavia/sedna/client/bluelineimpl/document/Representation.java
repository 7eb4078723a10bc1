// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;

/** A representation of a document: its content files in order. */
public class Representation implements IRepresentation {
	private final Document document;
	private int number;
	private final String description;
	private final List<IDocumentPart> parts = new ArrayList<IDocumentPart>();
	private boolean fulltext;

	/** Creates an empty representation. */
	public Representation(Document document, int number, String description) {
		this.document = document;
		this.number = number;
		this.description = description;
	}

	void setRepresentationNumber(int number) {
		this.number = number;
	}

	@Override
	public void addPartDocument(IDocumentPart part) {
		parts.add(part);
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getExtendedType() {
		return getType();
	}

	@Override
	public String getMimeType() {
		return parts.isEmpty() ? null : parts.get(0).getMimeType();
	}

	@Override
	public IDocumentPart getPartDocument(int index) {
		return parts.get(index);
	}

	@Override
	public int getPartDocumentCount() {
		return parts.size();
	}

	@Override
	public int getRepresentationNumber() {
		return number;
	}

	@Override
	public String getType() {
		String name = parts.isEmpty() ? null : parts.get(0).getFilename();
		int dot = name == null ? -1 : name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
	}

	@Override
	public void insertPartDocument(int index, IDocumentPart part) {
		parts.add(index, part);
	}

	@Override
	public boolean isArchived() {
		return document.isArchived();
	}

	@Override
	public boolean isFulltext() {
		return fulltext;
	}

	@Override
	public void removePartDocument(int index) {
		parts.remove(index);
	}

	@Override
	public void removePartDocument(IDocumentPart part) {
		parts.remove(part);
	}

	@Override
	public void setFulltext(boolean fulltext) {
		this.fulltext = fulltext;
	}
}
