/*
 * Parses the XML text into a Document on the first execute call. It then runs a
 * CubeListBatchReader, which receives this reader and through it the grid, the document and the
 * raw text. Null or empty text ends the command without reading. Text that fails to parse leaves
 * the document null, but the batch reader still runs.
 */
package com.sytavia.cube.client.ui.table.util;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.xml.client.Document;
import com.google.gwt.xml.client.XMLParser;
import com.sytavia.cube.client.ui.table.ClassicGrid;

public class CubeListXMLReader implements Scheduler.RepeatingCommand {
    private Document document;

    public Document getDocument() {
        return document;
    }

    private final String xmlData;

    private ClassicGrid grid = null;

    public ClassicGrid getGrid() {
        return grid;
    }

    public String getXmlData() {
        return xmlData;
    }

    /**
     * Konstruktor
     * 
     * @param grid
     *            Grid, in das die Daten geschrieben werden
     * @param xmlData
     *            XML-Daten
     */
    public CubeListXMLReader(ClassicGrid grid, String xmlData) {
        this.xmlData = xmlData;
        this.grid = grid;
    }

    public boolean execute() {
        if (document == null) {
            if (xmlData == null || xmlData.isEmpty()) {
                return false;
            }

            try {
                document = XMLParser.parse(this.xmlData);
            } catch (Exception e) {
                // unparseable data is ignored
            }
        }
        new CubeListBatchReader(this).execute();
        
        // Returning false makes the scheduler run this command only once.
        return false;

    }
}
