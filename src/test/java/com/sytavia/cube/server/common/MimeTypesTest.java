/*
 * Checks that mime types read from a system settings XML drive two things: the lookup of a content
 * type by file extension, and the choice of viewer, both for a single type and for a whole
 * document. A helper parses the XML, hands it to SystemConf together with a new session, and
 * returns that session. Each test builds its own session this way, so the tests share no state.
 */
package com.sytavia.cube.server.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.evITAWeb.admin.SystemConf;
import com.sytavia.evITAWeb.api.options.EnumViewerType;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentPart;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/**
 * Jobs 17, 19 and 25: the mime types of the system settings pick content types and viewers.
 */
public class MimeTypesTest {

	/**
	 * Only tif carries a mimeviewertype attribute. The viewers of pdf and txt therefore come from
	 * their types alone, as the first test expects.
	 */
	private static final String SYSTEM_CONF = "<evitaweb><mime-types>"
			+ "<property name=\"pdf\" value=\"application/pdf\"/>"
			+ "<property name=\"txt\" value=\"text/plain\"/>"
			+ "<property name=\"tif\" value=\"image/tiff\" mimeviewertype=\"4\"/>"
			+ "</mime-types></evitaweb>";

	private static EvitaWebSession sessionWithMimeTypes() throws Exception {
		// The session is made without a servlet context; these tests only need the mime-type data
		// put into it.
		EvitaWebSession session = new EvitaWebSession((ServletContext) null);
		SystemConf.setMimeTypeData(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(SYSTEM_CONF.getBytes(StandardCharsets.UTF_8))), session);
		return session;
	}

	/** Extensions are looked up exactly; the viewer follows the setting or the kind of type. */
	@Test
	public void typesAndViewersFromSystemSettings() throws Exception {
		EvitaWebSession session = sessionWithMimeTypes();
		assertEquals("application/pdf", MimeTypes.getCubeMimeTypeByExt(session, "pdf").getMimeType());
		// The lookup is case-sensitive: upper-case PDF finds no entry and gives null.
		assertNull(MimeTypes.getCubeMimeTypeByExt(session, "PDF"));
		// With no mimeviewertype attribute, application/pdf gets DEFAULT, while text/plain gets
		// WEBBROWSER.
		assertEquals(CubeViewerType.DEFAULT, MimeTypes.getCubeMimeTypeByExt(session, "pdf").getMimeViewerType());
		assertEquals(CubeViewerType.WEBBROWSER, MimeTypes.getCubeMimeTypeByExt(session, "txt").getMimeViewerType());
		// getEnumViewerType maps the CubeViewerType set by tif's attribute to HTML5VIEWER.
		assertEquals(EnumViewerType.HTML5VIEWER,
				MimeTypes.getEnumViewerType(MimeTypes.getCubeMimeTypeByExt(session, "tif").getMimeViewerType()));
	}

	/** A document opens in the viewer of its default representation's type. */
	@Test
	public void viewerOfDocument() throws Exception {
		EvitaWebSession session = sessionWithMimeTypes();
		Document doc = new Document(null, "class", "db");
		// With no default representation, the expected viewer is DEFAULT.
		doc.setDefaultRepresentation(-1);
		assertEquals(CubeViewerType.DEFAULT, MimeTypes.getMimeTypeViewer(session, doc));
		doc.addRepresentation("", "scan");
		// The tif part goes into representation 0, and the next line makes that representation the
		// default. Its tiff type then gives HTML5VIEWER.
		doc.addPartDocument(new DocumentPart("page.tif", "image/tiff", new byte[1]), 0);
		doc.setDefaultRepresentation(0);
		assertEquals(CubeViewerType.HTML5VIEWER, MimeTypes.getMimeTypeViewer(session, doc));
	}
}
