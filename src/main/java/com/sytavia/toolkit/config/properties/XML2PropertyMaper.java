/*
 * Flattens an XML configuration document into a Properties object. Elements are walked depth-first
 * and their names are joined with dots into a key prefix. An element named "property" stops the
 * descent and adds one entry: the key is the prefix plus its name attribute, and the value is its
 * value attribute after two tagged forms are normalised. The file-based entry point resolves the
 * name through ResourceLocator, reads it with XMLReader and returns null when the file cannot be
 * located.
 */
package com.sytavia.toolkit.config.properties;

import com.sytavia.toolkit.util.ResourceLocator;
import com.sytavia.toolkit.xml.XMLReader;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XML2PropertyMaper
{
  private static final Logger logger = Logger.getLogger(XML2PropertyMaper.class);

  public Properties createPropertiesFromDocument(Document document)
  {
    Properties properties = new Properties();
    Element rootNode = document.getDocumentElement();
    // A null prefix makes the root element's name the first key segment; root config, child db and
    // property name url give the key "config.db.url".
    traverseConfig(rootNode, null, properties);
    return properties;
  }

  public Properties createPropertiesFromXMLFile(String filename)
  {
    String filepath = new ResourceLocator().findResourceAsString(filename);
    if ((filepath == null) || (filepath.equals("")))
    {
      // Null is returned both here and when the located path does not exist on disk, so callers
      // cannot tell the two cases apart.
      logger.debug("File " + filename + " not found");
      return null;
    }

    File file = new File(filepath);
    if (file.exists())
    {
      Document doc = XMLReader.readXMLFile(filepath);
      return createPropertiesFromDocument(doc);
    }
    logger.debug("Error reading file " + filename);
    return null;
  }

  private void traverseConfig(Node node, String prefix, Properties properties)
  {
    String localName = node.getNodeName();
    if (localName != null)
    {
      if ("property".equals(localName))
      {
        specificallyHandleProperties(node, prefix, properties);
        return;
      }
    }
    if (localName != null)
    {
      // The first named node starts the prefix without a leading dot, and each deeper name is
      // appended after a dot.
      if (prefix == null)
        prefix = "";
      else
        prefix = prefix + '.';
      prefix = prefix + localName;
    }
    NodeList childNodes = node.getChildNodes();
    for (int i = 0; i < childNodes.getLength(); i++)
      traverseConfig(childNodes.item(i), prefix, properties);
  }

  private void specificallyHandleProperties(Node node, String prefix, Properties properties)
  {
    NamedNodeMap attributes = node.getAttributes();
    // Both name and value attributes must be present; a missing one leaves a null node and the
    // dereference throws NullPointerException.
    Node nameNode = attributes.getNamedItem("name");
    Node valueNode = attributes.getNamedItem("value");
    String value = valueNode.getNodeValue();
    if (value != null)
    {
      // "{cxiBoolean}" values become "false" when they end in "0" and "true" otherwise, so
      // "{cxiBoolean}1" gives "true".
      if (value.startsWith("{cxiBoolean}"))
      {
        if (value.endsWith("0"))
          value = "false";
        else
          value = "true";
      }
      else if (value.startsWith("{cxiValues"))
      {
        // Keeps only the text after the last closing brace, so "{cxiValues x}abc" gives "abc".
        value = value.substring(value.lastIndexOf("}") + 1);
      }
    }
    properties.setProperty(prefix + "." + nameNode.getNodeValue(), value);
  }

}
