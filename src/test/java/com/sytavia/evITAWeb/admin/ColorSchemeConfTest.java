/*
 * Checks that ColorSchemeConf reads the colour-scheme XML of an older installation into
 * ColorSchemes: with no file under the session root, readXML returns false. Once a file is written
 * at findLocation(), it returns true on every call and exposes defaults, flags and the entries in
 * file order.
 */
package com.sytavia.evITAWeb.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytavia.cubeHelper.client.objects.ColorSchemeEntry;
import com.sytavia.cubeHelper.client.objects.ColorSchemes;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.ServletContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 63: the colour schemes of an older installation, read to be merged into the themes.
 */
public class ColorSchemeConfTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Defaults and flags of the file; a missing file means there is nothing to merge. */
	@Test
	public void readOldColorSchemes() throws Exception {
		// Built without a servlet context, so the context root is fixed here; the expected custom
		// less path is this root followed by css/themes/.
		EvitaWebSession session = new EvitaWebSession((ServletContext) null) {
			@Override
			public String getWebContextRoot() {
				return "/webcube/";
			}
		};
		// Points the root at the empty temporary folder, so findLocation() first names a file that
		// does not exist yet.
		session.setStrRoot(folder.getRoot().getPath() + "/");
		ColorSchemeConf conf = new ColorSchemeConf(session);
		assertFalse(conf.readXML());

		Files.write(Paths.get(conf.findLocation()), ("<layouts main2enabled=\"TRUE\">"
				+ "<layout id=\"red\" name=\"Red\" primary=\"AA0000\" secondary=\"FF0000\" border=\"000000\" enabled=\"true\"/>"
				+ "<layout id=\"grey\" name=\"Grey\" primary=\"888888\" secondary=\"CCCCCC\" border=\"000000\"/>"
				+ "</layouts>").getBytes(StandardCharsets.UTF_8));
		assertTrue(conf.readXML());
		// A second read also succeeds, and the state checked below follows it.
		assertTrue(conf.readXML());
		ColorSchemes schemes = conf.getColorSchemes();
		assertEquals("main1", schemes.getDefaultEntry());
		assertEquals("/webcube/css/themes/", schemes.getCustomLessPath());
		// The file sets only main2enabled, so main1 reads as false.
		assertFalse(schemes.isMain1Enabled());
		assertTrue(schemes.isMain2Enabled());
		assertEquals(2, schemes.getEntries().size());
		ColorSchemeEntry red = schemes.getEntries().get(0);
		assertEquals("AA0000", red.getPrimaryBaseColor());
		assertTrue(red.isEnabled());
		// The grey entry has no enabled attribute and reads as disabled.
		assertFalse(schemes.getEntries().get(1).isEnabled());
	}
}
