/*
 * Serializes a DOM document to a file through a JAXP identity transformer, with UTF-8, two-space
 * indentation and the document's DOCTYPE ids carried over. Any failure, null arguments included,
 * is logged and reported as false rather than thrown.
 */
package com.sytavia.toolkit.xml;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * Writes DOM documents to files.
 */
public class XMLWriter
{
  private static final Logger logger = Logger.getLogger(XMLWriter.class);

  private XMLWriter()
  {
  }

  /**
   * Writes a document as indented UTF-8 XML, keeping its DOCTYPE.
   * @param doc the document
   * @param filepath path of the file to write
   * @return true if the file was written
   */
  public static boolean writeXMLDocument(Document doc, String filepath)
  {
    if ((doc == null) || (filepath == null))
    {
      // Both arguments are logged as given, so a null shows as "null".
      logger.error("Cannot write XML document " + doc + " to " + filepath);
      return false;
    }
    try
    {
      TransformerFactory factory = TransformerFactory.newInstance();
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      Transformer transformer = factory.newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      // The identity transform does not copy a DOCTYPE node by itself, so its ids are set as
      // output properties; either id may be missing.
      DocumentType doctype = doc.getDoctype();
      if (doctype != null)
      {
        if (doctype.getPublicId() != null)
          transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
        if (doctype.getSystemId() != null)
          transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
      }
      // The catch covers configuration errors from the factory and feature calls above as well as
      // write failures.
      transformer.transform(new DOMSource(doc), new StreamResult(new File(filepath)));
      return true;
    }
    catch (Exception e)
    {
      logger.error("Error writing XML file " + filepath, e);
      return false;
    }
  }
}
