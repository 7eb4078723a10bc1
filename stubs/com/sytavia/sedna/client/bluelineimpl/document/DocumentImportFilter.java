// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;

/** Imports a file as one document part, as it is. */
public class DocumentImportFilter implements IDocumentImportFilter {
	private DocumentPart part;

	@Override
	public IDocumentPart getNextDocumentPart() {
		IDocumentPart p = part;
		part = null;
		return p;
	}

	@Override
	public void init(File file) {
		init(file, file.getName());
	}

	@Override
	public void init(File file, String fileName) {
		try {
			part = new DocumentPart(fileName, null, Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw new BlueLineException("Cannot read " + file + ": " + e.getMessage());
		}
	}

	@Override
	public void init(InputStream in, String fileName) {
		try {
			part = new DocumentPart(fileName, null, in.readAllBytes());
		} catch (IOException e) {
			throw new BlueLineException("Cannot read " + fileName + ": " + e.getMessage());
		}
	}
}
