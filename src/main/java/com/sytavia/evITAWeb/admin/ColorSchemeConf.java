/*
 * Reads color-schemes.xml from the session's root directory into one ColorSchemes object held by
 * the instance. readXML must run before getColorSchemes returns filled data; until then, or when
 * the file can't be read, that object stays empty. readLayouts takes the root element's default
 * and two enabled flags, sets a less path under the web context root, and adds one
 * ColorSchemeEntry per layout element.
 */
package com.sytavia.evITAWeb.admin;

import com.sytavia.cubeHelper.client.objects.ColorSchemeEntry;
import com.sytavia.cubeHelper.client.objects.ColorSchemes;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.toolkit.xml.XMLReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the old color-schemes.xml (MAIN1 and MAIN2 styles) so that its entries can be
 * merged into the theme definitions.
 */
public class ColorSchemeConf {
    /**
     * Supplies the root directory for the XML file and the web context root for the less path.
     */
    private EvitaWebSession parent;

    private ColorSchemes colorSchemes = new ColorSchemes();


    public static final String
            EVITAWEB = "evitaweb",
            XML_LAYOUTS = "layouts",
            XML_ENTRY = "layout",
            XML_ATTR_ID = "id",
            XML_ATTR_NAME = "name",
            XML_ATTR_PRIMARY_BASE_COLOR = "primary",
            XML_ATTR_SECONDARY_BASE_COLOR = "secondary",
            XML_ATTR_BORDER_COLOR = "border",
            XML_ATTR_ENABLED = "enabled",
            XML_ATTR_DEFAULT = "default",

    XML_ATTR_MAIN1_ENABLED = "main1enabled",
            XML_ATTR_MAIN2_ENABLED = "main2enabled";



    public ColorSchemeConf(EvitaWebSession parent) {
        this.parent = parent;
    }

    public ColorSchemes getColorSchemes() {
        return colorSchemes;
    }

    /**
     * Returns false without touching colorSchemes when XMLReader gives no document; otherwise the
     * entries are replaced and true is returned.
     */
    public boolean readXML() {
        Document doc = XMLReader.readXMLFile(findLocation(), false);

        if (doc == null) return false;

        readLayouts(doc.getDocumentElement());

        return true;
    }

    public String findLocation() {
        return parent.getStrRoot() + "color-schemes.xml";
    }

    private StringBuilder getCustomLessPathImpl() {
        StringBuilder builder = new StringBuilder(parent.getWebContextRoot())
                .append("css/themes/");
        return builder;
    }

    private void readLayouts(Element layoutElement) {
        // Clearing first lets readXML be called again without duplicating entries.
        colorSchemes.getEntries().clear();

        // DOM getAttribute returns an empty string for a missing attribute, so an absent or blank
        // default falls back to main1.
        String str = layoutElement.getAttribute(XML_ATTR_DEFAULT);
        if (str == null || str.isEmpty()) {
            str = "main1";
        }
        colorSchemes.setDefaultEntry(str);

        // The null-safe comparison reads a missing attribute, or any value other than true in any
        // letter case, as false.
        str = layoutElement.getAttribute(XML_ATTR_MAIN1_ENABLED);
        colorSchemes.setMain1Enabled("true".equalsIgnoreCase(str));

        str = layoutElement.getAttribute(XML_ATTR_MAIN2_ENABLED);
        colorSchemes.setMain2Enabled("true".equalsIgnoreCase(str));

        colorSchemes.setCustomLessPath(getCustomLessPathImpl().toString());

        // getElementsByTagName matches layout elements at any depth below the root, in document
        // order.
        NodeList lLayouts = layoutElement.getElementsByTagName(XML_ENTRY);
        for (int i = 0; i < lLayouts.getLength(); i++) {
            Element el = (Element)lLayouts.item(i);
            ColorSchemeEntry entry = new ColorSchemeEntry();
            // An entry is added only when all six attribute reads return non-null; the first null
            // skips the element and drops the partly filled entry.
            str = el.getAttribute(XML_ATTR_ID);
            if (str != null) {
                entry.setId(str);
            } else {
                continue;
            }

            str = el.getAttribute(XML_ATTR_NAME);
            if (str != null) {
                entry.setName(str);
            } else {
                continue;
            }

            str = el.getAttribute(XML_ATTR_PRIMARY_BASE_COLOR);
            if (str != null) {
                entry.setPrimaryBaseColor(str);
            } else {
                continue;
            }

            str = el.getAttribute(XML_ATTR_SECONDARY_BASE_COLOR);
            if (str != null) {
                entry.setSecondaryBaseColor(str);
            } else {
                continue;
            }

            str = el.getAttribute(XML_ATTR_BORDER_COLOR);
            if (str != null) {
                entry.setBorderColor(str);
            } else {
                continue;
            }

            str = el.getAttribute(XML_ATTR_ENABLED);
            if (str != null) {
                entry.setEnabled("true".equalsIgnoreCase(str));
            } else {
                continue;
            }

            colorSchemes.getEntries().add(entry);
        }
    }
}
