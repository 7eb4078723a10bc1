package com.sytavia.evITAWeb.util.xml;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads JAXB objects from XML safely: document type declarations and external entities are
 * refused, so a file can't make the server read other files or URLs. Errors come as unchecked
 * exceptions.
 */
public final class JAXBUtil {

	private JAXBUtil() {
	}

	/**
	 * @param file the XML file
	 * @param type the class of the root element
	 * @return the object read
	 * @throws IllegalStateException if the file can't be read as the type
	 */
	public static <T> T safeUnmarshalFile(File file, Class<T> type) {
		return safeUnmarshalXML(new InputSource(file.toURI().toString()), type);
	}

	/**
	 * @param source the XML
	 * @param type the class of the root element
	 * @return the object read
	 * @throws IllegalStateException if the XML can't be read as the type
	 */
	public static <T> T safeUnmarshalXML(InputSource source, Class<T> type) {
		try {
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parserFactory.setXIncludeAware(false);
			parserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXSource xmlSource = new SAXSource(parserFactory.newSAXParser().getXMLReader(), source);
			return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(xmlSource, type).getValue();
		} catch (JAXBException | ParserConfigurationException | SAXException e) {
			throw new IllegalStateException("Cannot read " + type.getSimpleName() + " from " + source.getSystemId(), e);
		}
	}
}
