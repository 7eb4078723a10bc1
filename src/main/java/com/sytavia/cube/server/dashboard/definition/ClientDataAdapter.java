package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.blueline.dashboards.IDashboardElement;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Stores the client data of a dashboard element (its web client settings) as XML in the element,
 * under the key "webCube", and reads it back.
 */
public class ClientDataAdapter {

	private static final String KEY = "webCube";

	private static final QName ROOT = new QName("clientData");

	private ClientDataAdapter() {
	}

	/**
	 * @return the client data as XML
	 */
	public static String marshal(CsbCommonElementClientData clientData) throws JAXBException {
		Marshaller marshaller = getContext().createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		StringWriter writer = new StringWriter();
		marshaller.marshal(new JAXBElement<>(ROOT, CsbCommonElementClientData.class, clientData), writer);
		return writer.toString();
	}

	/**
	 * Reads the client data of the element; an element without client data gets the defaults.
	 * Document type declarations and external entities are refused.
	 */
	public static CsbCommonElementClientData unmarshal(IDashboardElement element) {
		String xml = element.getClientData(KEY);
		if (xml == null || xml.isEmpty()) {
			return new CsbCommonElementClientData();
		}
		try {
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(new StringReader(xml)));
			return getContext().createUnmarshaller().unmarshal(source, CsbCommonElementClientData.class).getValue();
		} catch (JAXBException | ParserConfigurationException | SAXException e) {
			throw new IllegalStateException("Client data of dashboard element " + element.getElementID() + " cannot be read", e);
		}
	}

	private static JAXBContext getContext() throws JAXBException {
		return JAXBContext.newInstance(CsbCommonElementClientData.class, CsbClientFavoriteClientData.class);
	}
}
