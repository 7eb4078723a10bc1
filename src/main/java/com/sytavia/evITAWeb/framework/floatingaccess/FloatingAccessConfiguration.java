/*
 * Loads predefined floating-access layout templates, one optional XML file per FloatingAccessType,
 * from a directory and keeps the last loaded set for later lookups. reloadToolbarTemplates takes
 * the directory from the defaultFloatingAccessTemplates system property, or falls back to
 * templates/floatingaccess under the session's web context root. It then has
 * readFloatingAccessTemplates build a fresh map and replaces the stored one with it. Each file is
 * unmarshalled through JAXBUtil, and files that cannot be read are logged and left out.
 * getPreDefinedTemplates returns an empty map until the first reload.
 */
package com.sytavia.evITAWeb.framework.floatingaccess;

import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessGlobalLayoutModel;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessType;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.util.xml.JAXBUtil;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The purpose is to initialize top level panel templates and widgets floating access buttons.
 */
public class FloatingAccessConfiguration {
	private static final Logger LOG = Logger.getLogger(FloatingAccessConfiguration.class);
	private EvitaWebSession ewSession;
	/**
	 * Lock held by readFloatingAccessTemplates, so concurrent reloads scan the directory one at a
	 * time.
	 */
	private final Object initLock = new Object();
	private Map<FloatingAccessType, FloatingAccessGlobalLayoutModel> preDefinedTemplates = new EnumMap<FloatingAccessType, FloatingAccessGlobalLayoutModel>(FloatingAccessType.class);

	/**
	 * The purpose is to initialize top level panel templates and widgets floating access buttons.
	 * 
	 * @param serverSession
	 */
	public FloatingAccessConfiguration(final EvitaWebSession serverSession) {
		this.ewSession = serverSession;
	}

	/**
	 * Reloads toolbar-templates.
	 * 
	 * @return
	 */
	public Map<FloatingAccessType, FloatingAccessGlobalLayoutModel> reloadToolbarTemplates() {
		// All progress text is collected here and written as a single debug entry in the finally
		// block, even when reading throws.
		StringBuilder logBuilder = new StringBuilder();

		try {
			logBuilder.append("\n").append("Reloading toolbar templates");

			String defaultFATemplatesLocationParam = System.getProperty("defaultFloatingAccessTemplates");

			logBuilder.append("\n\n").append("Predefined template location defined as JVM parameter[").append("defaultFloatingAccessTemplates").append("] ");
			logBuilder.append("Path=[").append(defaultFATemplatesLocationParam).append("]");

			Path defaultTemplatesLocationPath = null;

			// A blank property counts as unset and selects the web context root location.
			if ((defaultFATemplatesLocationParam != null) && !defaultFATemplatesLocationParam.isEmpty()) {
				// -DdefaultFloatingAccessTemplates=C:\FILESTORE\FTPDATA\predefined\floatingaccess
				defaultTemplatesLocationPath = Paths.get(defaultFATemplatesLocationParam);
			} else {
				// Default templates location is under
				// <web context root>\templates\floatingaccess
				defaultTemplatesLocationPath = Paths.get(ewSession.getWebContextRoot(), "templates", "floatingaccess");
			}

			// normalize drops redundant segments such as "." or "a/.." before the path is logged
			// and used.
			defaultTemplatesLocationPath = defaultTemplatesLocationPath.normalize();

			logBuilder.append("\n").append("Using predefined template location=[").append(defaultTemplatesLocationPath.toString()).append("]");
			// The stored map is replaced as a whole, so types without a file in the new directory
			// disappear from getPreDefinedTemplates.
			preDefinedTemplates = readFloatingAccessTemplates(defaultTemplatesLocationPath, logBuilder);

			return preDefinedTemplates;
		} finally {
			LOG.debug(logBuilder);
		}
	}

	/**
	 * @return the preDefinedTemplates
	 */
	public Map<FloatingAccessType, FloatingAccessGlobalLayoutModel> getPreDefinedTemplates() {
		return preDefinedTemplates;
	}

	/**
	 * Read and parse global layout models.
	 * 
	 * @param defaultTemplatesLocationPath
	 * @param logBuilder
	 * 
	 * @return Map of read templates
	 */
	private Map<FloatingAccessType, FloatingAccessGlobalLayoutModel> readFloatingAccessTemplates(final Path defaultTemplatesLocationPath, final StringBuilder logBuilder) {
		synchronized (initLock) {
			// /opt/xxx/floatingaccess/
			File defaultTemplatesLocationFilePath = null;
			if (defaultTemplatesLocationPath != null) {
				defaultTemplatesLocationFilePath = new File(defaultTemplatesLocationPath.toUri());
			}

			Map<FloatingAccessType, FloatingAccessGlobalLayoutModel> result = new EnumMap<FloatingAccessType, FloatingAccessGlobalLayoutModel>(FloatingAccessType.class);

			// listFiles only decides whether the directory has any entries; a missing or empty
			// directory yields an empty map.
			File[] templateFiles = defaultTemplatesLocationFilePath != null && defaultTemplatesLocationFilePath.exists() ? defaultTemplatesLocationFilePath.listFiles() : null;

			if ((templateFiles != null) && (templateFiles.length > 0)) {

				for (FloatingAccessType accessType : FloatingAccessType.values()) {

					// The file name is derived from the type's value in lower case; for example, a
					// type whose value is "TopPanel" maps to floatingaccess.toppanel.xml.
					Path fileName = defaultTemplatesLocationPath.resolve("floatingaccess." + accessType.getValue().toLowerCase() + ".xml");
					File file = new File(fileName.toUri());

					if (file.exists()) {
						logBuilder.append("\n").append("Found!!!! FloatingAccess Type=[").append(accessType).append("]").append("File=[").append(fileName).append("]");

						FloatingAccessGlobalLayoutModel model = readGlobalXmlTemplate(file);

						// A file that exists but fails to parse is left out rather than mapped to
						// null.
						if (model != null) {
							result.put(accessType, model);
						}
					} else {
						logBuilder.append("\n").append("File not found!!!! FloatingAccess Type=[").append(accessType).append("]").append("File=[").append(fileName).append("]");
					}
				}
			} else {
				logBuilder.append("\n").append("No FloatingAccess Templates found in path=[").append(defaultTemplatesLocationPath).append("]");
			}

			return result;
		}
	}

	/**
	 * Read XML template and inflate object.
	 * 
	 * @param file
	 * 
	 * @return
	 */
	private FloatingAccessGlobalLayoutModel readGlobalXmlTemplate(final File file) {
		try {
			Object objFromFile = JAXBUtil.safeUnmarshalFile(file, FloatingAccessGlobalLayoutModel.class);

			// A null unmarshal result is passed on as null, which the caller treats like a failed
			// read.
			if (objFromFile == null) {
				return null;
			}

			return (FloatingAccessGlobalLayoutModel) objFromFile;
		} catch (Exception e) {
			// Any parse or I/O exception is logged and swallowed, so one bad template does not
			// stop the others from loading.
			LOG.error("", e);
		}

		return null;
	}
}
