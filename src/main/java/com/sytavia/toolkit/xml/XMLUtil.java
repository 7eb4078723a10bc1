package com.sytavia.toolkit.xml;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds DOM documents.
 */
public class XMLUtil
{
  private XMLUtil()
  {
  }

  /**
   * Creates an empty document.
   * @return the document
   */
  public static Document createNewDocument()
  {
    try
    {
      return XMLReader.createSecureDocumentBuilderFactory().newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException("No XML document builder available", e);
    }
  }

  /**
   * Adds the root element to a document.
   * @param doc the document
   * @param name the element name
   * @return the new root element
   */
  public static Element addRootElement(Document doc, String name)
  {
    Element root = doc.createElement(name);
    doc.appendChild(root);
    return root;
  }

  /**
   * Adds a child element.
   * @param parent the parent node
   * @param name the element name
   * @return the new element
   */
  public static Element addElement(Node parent, String name)
  {
    Element element = parent.getOwnerDocument().createElement(name);
    parent.appendChild(element);
    return element;
  }

  /**
   * Sets an attribute; a null value adds no attribute.
   * @param element the element
   * @param name the attribute name
   * @param value the attribute value
   */
  public static void addAttribute(Element element, String name, String value)
  {
    if (value != null)
      element.setAttribute(name, value);
  }

  /**
   * Appends a text node; a null text adds nothing.
   * @param element the element
   * @param text the text
   */
  public static void addText(Element element, String text)
  {
    if (text != null)
      element.appendChild(element.getOwnerDocument().createTextNode(text));
  }
}
