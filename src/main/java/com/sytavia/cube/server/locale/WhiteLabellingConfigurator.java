package com.sytavia.cube.server.locale;

import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.toolkit.xml.XMLReader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The product names a customer replaces in all texts (white labelling), read from the product
 * naming file of the configuration directory: every element with a "name" (the name in the texts)
 * and a "value" (the name to show instead).
 */
public class WhiteLabellingConfigurator {

	private static final Logger log = Logger.getLogger(WhiteLabellingConfigurator.class);

	private final Map<String, String> customizedProductNames = new LinkedHashMap<>();

	/**
	 * Reads the product naming file of the application, if there is one.
	 */
	public WhiteLabellingConfigurator(EvitaWebSession evitaWebSession) {
		String path = evitaWebSession.getProductLabellingConfXML();
		if (path == null || !new File(path).isFile()) {
			log.debug("No product naming file [" + path + "]");
			return;
		}
		Document document = XMLReader.readXMLFile(path);
		if (document == null) {
			return;
		}
		NodeList elements = document.getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			String name = element.getAttribute("name");
			if (!name.isEmpty() && element.hasAttribute("value")) {
				customizedProductNames.put(name, element.getAttribute("value"));
			}
		}
		log.info("Customized product names: " + customizedProductNames.keySet());
	}

	/**
	 * @return the product names to replace, mapped to the names shown instead
	 */
	public Map<String, String> getCustomizedProductNames() {
		return customizedProductNames;
	}
}
