package com.sytavia.cubeHelper.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Jobs 7 and 13: values of hit lists and feeds are written into pages escaped.
 */
public class OWASPHelperTest {

	/** HTML and URL escaping, and the way back; a missing list of values gives an empty one. */
	@Test
	public void escapeForPages() {
		String value = "<b>O'Neil & Co</b>";
		assertEquals("&lt;b&gt;O&#x27;Neil &amp; Co&lt;&#x2f;b&gt;", OWASPHelper.escapeHtml(value));
		assertEquals(value, OWASPHelper.unescapeHtml(OWASPHelper.escapeHtml(value)));
		assertEquals("a+b%26c", OWASPHelper.escapeURL("a b&c"));
		assertArrayEquals(new String[] { "&lt;i&gt;", "x" }, OWASPHelper.escapeHtml(new String[] { "<i>", "x" }));
		assertArrayEquals(new String[0], OWASPHelper.escapeHtml((String[]) null));
	}
}
