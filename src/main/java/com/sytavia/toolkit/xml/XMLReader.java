package com.sytavia.toolkit.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads XML files, streams and strings into DOM documents. External entities and DTDs are never
 * loaded.
 */
public class XMLReader
{
  private static final Logger logger = Logger.getLogger(XMLReader.class);

  private XMLReader()
  {
  }

  /**
   * Creates a document builder factory that resolves no external entities and loads no external
   * DTD.
   * @return the factory
   */
  public static DocumentBuilderFactory createSecureDocumentBuilderFactory()
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try
    {
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (ParserConfigurationException e)
    {
      logger.warn("XML parser does not support a security feature", e);
    }
    factory.setXIncludeAware(false);
    factory.setExpandEntityReferences(false);
    return factory;
  }

  /**
   * Reads an XML file.
   * @param filepath path of the file
   * @return the document, or null if the file cannot be read or parsed
   */
  public static Document readXMLFile(String filepath)
  {
    return readXMLFile(filepath, true);
  }

  /**
   * Reads an XML file.
   * @param filepath path of the file
   * @param logError whether a file that cannot be read or parsed is logged as an error
   * @return the document, or null if the file cannot be read or parsed
   */
  public static Document readXMLFile(String filepath, boolean logError)
  {
    try
    {
      return newDocumentBuilder().parse(new File(filepath));
    }
    catch (Exception e)
    {
      if (logError)
        logger.error("Error reading XML file " + filepath, e);
      else
        logger.debug("Error reading XML file " + filepath, e);
      return null;
    }
  }

  /**
   * Parses an XML string.
   * @param xml the XML text
   * @return the document, or null if the text is empty or cannot be parsed
   */
  public static Document parseXML(String xml)
  {
    if ((xml == null) || xml.trim().isEmpty())
      return null;
    try
    {
      return newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
    catch (Exception e)
    {
      logger.error("Error parsing XML " + xml, e);
      return null;
    }
  }

  /**
   * Reads an XML document from a stream; the stream stays open.
   * @param inputStream the stream
   * @return the document, or null if the content cannot be parsed
   * @throws IOException if the stream cannot be read
   */
  public static Document read(InputStream inputStream) throws IOException
  {
    try
    {
      return newDocumentBuilder().parse(inputStream);
    }
    catch (SAXException | ParserConfigurationException e)
    {
      logger.error("Error parsing XML stream", e);
      return null;
    }
  }

  /**
   * Reads a log4j configuration; its DOCTYPE is kept, the DTD it names is not loaded.
   * @param inputStream the stream
   * @return the document, or null if the content cannot be parsed
   * @throws IOException if the stream cannot be read
   */
  public static Document readLog4j(InputStream inputStream) throws IOException
  {
    try
    {
      DocumentBuilder builder = newDocumentBuilder();
      builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
      return builder.parse(inputStream);
    }
    catch (SAXException | ParserConfigurationException e)
    {
      logger.error("Error parsing log4j configuration", e);
      return null;
    }
  }

  private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException
  {
    return createSecureDocumentBuilderFactory().newDocumentBuilder();
  }
}
