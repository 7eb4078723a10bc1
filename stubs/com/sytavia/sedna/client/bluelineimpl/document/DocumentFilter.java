// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.watermark.IWatermarkContainer;

/**
 * The in-memory server's PDF filter: one PDF of the parts appended to it, in their order. A part
 * whose content is a PDF is taken with its pages; of any other part the pages the in-memory imaging
 * service draws are put in (images, other content as text on a white page). Annotations and
 * watermarks are not drawn; hits are not highlighted.
 */
public class DocumentFilter implements IDocumentFilter {
	/** The imaging service draws its pages at 96 DPI. */
	private static final float POINTS_PER_PIXEL = 72f / 96;

	private final List<DocumentPart> parts = new ArrayList<DocumentPart>();

	@Override
	public Object appendDocPart(IDocumentPart documentPart, ISession session, boolean annotations, IWatermarkContainer watermarkContainer, boolean firstPart) {
		parts.add((DocumentPart) documentPart);
		return null;
	}

	@Override
	public Object appendDocPart(IDocumentPart documentPart, ISession session, boolean annotations) {
		return appendDocPart(documentPart, session, annotations, null, false);
	}

	/** The in-memory server gives no hit list information (see DocumentHitList), so none is appended. */
	@Override
	public Object appendHitListInfo(IHitListInfo hitListInfo, ISession session, IWatermarkContainer watermarkContainer, boolean flag) {
		throw new BlueLineException("The in-memory document server highlights no hits.");
	}

	@Override
	public void close() {
		parts.clear();
	}

	@Override
	public InputStream getDocumentInputStream() {
		try (PDDocument pdf = new PDDocument()) {
			for (DocumentPart part : parts) {
				byte[] content = part.getContent();
				if (new String(content, 0, Math.min(5, content.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
					try (PDDocument source = Loader.loadPDF(content)) {
						new PDFMergerUtility().appendDocument(pdf, source);
					}
					continue;
				}
				ImagingServiceConnector pages = new ImagingServiceConnector(part);
				for (int i = 0; i < pages.pageCount(); i++) {
					BufferedImage image = pages.pageImage(i);
					PDPage page = new PDPage(new PDRectangle(image.getWidth() * POINTS_PER_PIXEL, image.getHeight() * POINTS_PER_PIXEL));
					pdf.addPage(page);
					try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
						cs.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			pdf.save(out);
			return new ByteArrayInputStream(out.toByteArray());
		} catch (IOException e) {
			throw new BlueLineException("Cannot make the PDF: " + e.getMessage());
		}
	}
}
