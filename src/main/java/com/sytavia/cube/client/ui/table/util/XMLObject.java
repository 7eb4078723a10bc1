package com.sytavia.cube.client.ui.table.util;

import com.google.gwt.xml.client.Node;
import com.google.gwt.xml.client.NodeList;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Objekt zum speichern der Values aus dem ReponseNode; speichert nun auch die
 * korrekten Namen
 */
public class XMLObject {
    private Vector<String> names = new Vector<String>();

    private Map<String, String> entries = new HashMap<String, String>();

    private String GUID;

    /**
     * 
     * @param pGUID
     *            Knoten GUID
     */
    public void setGUID(String pGUID) {
        GUID = pGUID;
    }

    /**
     * 
     * @return GUID des XML_Objekt
     */
    public String getGUID() {
        return GUID;
    }

    /**
     * 
     * @return Namen der Values
     */
    public Vector<String> getNames() {
        return names;
    }

    /**
     * 
     * @return values als vector
     */
    public Vector<String> getValues() {
        // Returns a copy whose order follows the hash map, not names.
        return new Vector<String>(entries.values());
    }

    /**
     * 
     * @param nodelist
     *            Werte
     * @return Dictionary mit den Nodelist-Werten gefuellt
     */
    public static XMLObject buildXMLObjectFromNodes(NodeList nodelist) {
        XMLObject xmlobject = new XMLObject();

        for (int i = 0, count = nodelist.getLength(); i < count; i++) {
            Node node = nodelist.item(i);
            // Text, comment and other non-element nodes are skipped.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }

            String name = node.getNodeName();
            // Only the first child's value is taken; an element with no child yields "".
            String value = (node.getFirstChild() == null) ? "" : node.getFirstChild().getNodeValue();
            xmlobject.names.add(name);
            // A repeated element name is listed twice in names, but its entry keeps the last
            // value.
            xmlobject.entries.put(name, value);
        }

        return xmlobject;
    }

    /**
     * 
     * @param field
     *            Feldname
     * @return Value aus Map
     */
    public String getValue(String field) {
        if (entries.containsKey(field)) {
            return entries.get(field);
        }

        return "";
    }

    /**
     * 
     * @param field
     *            Feldname
     * @param value
     *            Wert
     */
    public void setValue(String field, String value) {
        // Only existing fields are updated; unknown fields are ignored.
        if (entries.containsKey(field)) {
            entries.remove(field);
            entries.put(field, value);
        }
    }

    /**
     * 
     * @param name
     *            Name
     * @param value
     *            Wert
     */
    public void add(String name, String value) {
        // Existing names are left as they are, so the first value is kept.
        if (!names.contains(name)) {
            names.add(name);
            entries.put(name, value);
        }
    }

    /**
     * 
     * @return Map mit XMLObjekt-Einträgen
     */
    public Map<String, String> getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append(entries);

        return str.toString();
    }

}
