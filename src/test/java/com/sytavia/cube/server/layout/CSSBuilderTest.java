/*
 * Builds a throwaway web application root in a temporary directory, with the shipped Less scripts,
 * less.js from node_modules under the name less-2.7.1.js, and a main.less that colours .top-bar.
 * Each test then runs CSSBuilder.build on that root and checks either the written style sheet or
 * the EvitaWebException.
 */
package com.sytavia.cube.server.layout;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytavia.evITAWeb.EvitaWebException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A theme's style sheet built by CSSBuilder from Less code that imports a file of the CSS folder, as the admin
 * tool's design preview builds it, with the Less scripts the web application ships in js/external/less-js.
 */
public class CSSBuilderTest {

	private static String warPath;
	private static String cssPath;

	@BeforeClass
	public static void prepare() throws Exception {
		Path war = Files.createTempDirectory("cssbuilder");
		Path lessJs = Files.createDirectories(war.resolve("js/external/less-js"));
		try (var scripts = Files.list(Paths.get("src/main/webapp/js/external/less-js"))) {
			for (Path script : (Iterable<Path>) scripts::iterator) {
				Files.copy(script, lessJs.resolve(script.getFileName()));
			}
		}
		// REPLACE_EXISTING lets this copy overwrite a file of that name if the loop above already
		// copied one.
		Files.copy(Paths.get("node_modules/less/dist/less.js"), lessJs.resolve("less-2.7.1.js"), StandardCopyOption.REPLACE_EXISTING);
		Path css = Files.createDirectories(war.resolve("css/less"));
		Files.writeString(css.resolve("main.less"), "@base-primary-color: #000; .top-bar { background: @base-primary-color; }");
		warPath = war + File.separator;
		// cssPath is war/css/, so the import path less/main.less in the tests resolves to the file
		// written above.
		cssPath = css.getParent() + File.separator;
	}

	@Test
	public void buildsTheStyleSheetWithTheChosenColour() throws Exception {
		// In Less the last definition of a variable wins, so #336699 overrides the imported #000
		// in the .top-bar rule.
		CSSBuilder.build(warPath, cssPath, "@import \"less/main.less\";@base-primary-color: #336699;", "PREVIEW.css");
		String built = Files.readString(Paths.get(cssPath, "PREVIEW.css"), StandardCharsets.UTF_8);
		assertTrue(built, built.contains(".top-bar {\n  background: #336699;\n}"));
	}

	@Test
	public void reportsAnImportThatIsMissing() throws Exception {
		try {
			CSSBuilder.build(warPath, cssPath, "@import \"less/missing.less\";", "MISSING.css");
			fail("built without its import");
		}
		catch (EvitaWebException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("LESS: 'less/missing.less' wasn't found"));
		}
	}
}
