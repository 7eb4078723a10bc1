package com.sytavia.cube.server.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentPart;

import org.junit.Test;

/**
 * Jobs 17 and 25: which contents the viewer leaves to office and which may be exported as PDF.
 */
public class FileTypeImageHelperTest {

	/** Job 25: only representations whose every part maps to PDF pages can be exported as PDF. */
	@Test
	public void pdfExportOfRepresentations() {
		Document doc = new Document(null, "class", "db");
		assertTrue(FileTypeImageHelper.isDocumentTypeValidForPdf(doc, false));
		doc.addRepresentation("", "scan");
		doc.addPartDocument(new DocumentPart("1.tif", "image/tiff", new byte[1]), 0);
		doc.addPartDocument(new DocumentPart("2.png", "image/png", new byte[1]), 0);
		doc.addRepresentation("", "office");
		doc.addPartDocument(new DocumentPart("a.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
				new byte[1]), 1);
		doc.setDefaultRepresentation(0);
		assertTrue(FileTypeImageHelper.isDocumentTypeValidForPdf(doc, true));
		assertFalse(FileTypeImageHelper.isDocumentTypeValidForPdf(doc, false));
		doc.setDefaultRepresentation(1);
		assertFalse(FileTypeImageHelper.isDocumentTypeValidForPdf(doc, true));
	}

	/** Job 17: office files are known by extension, else by mime type. */
	@Test
	public void officeDocuments() {
		assertTrue(FileTypeImageHelper.isOfficeDocument("Report.DOCX", null));
		assertTrue(FileTypeImageHelper.isOfficeDocument("blob", "application/vnd.ms-excel"));
		assertFalse(FileTypeImageHelper.isOfficeDocument("report.docs", null));
	}
}
