package com.sytavia.cube.server.dms;

import com.sytavia.blueline.IDocumentPart;
import com.sytavia.cube.server.dms.documenttemplate.DOMDocument;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.ICommittableDOMDocument;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.w3c.dom.Document;

/**
 * Before commit, setDocumentPart and setPOIXMLProperties must both be called, or commit fails on a
 * null field.
 */
public class CommittableDOMDocument extends DOMDocument implements ICommittableDOMDocument {

	private IDocumentPart partDocument;
	private POIXMLProperties props;
	

	@Override
	public void commit() throws EvitaWebException {
   	    try {

   	    	// The edited DOM trees must be attached and flagged for save before the package is
   	    	// written; otherwise saveOPCPackage writes the unchanged XML parts.
   	    	props.getCoreProperties().getUnderlyingProperties().setDomDocument(getCoreProperiesW3cDocumentObject());
   	    	props.getCoreProperties().getUnderlyingProperties().setUseDomDocumentforSave(true);
   	    	
   	    	// optional extended properties
   	    	if (props.getExtendedProperties().getPackagePart() != null) {
   	    		props.getExtendedProperties().getPackagePart().setDomDocument(getExtendedProperiesW3cDocumentObject());
   	    		props.getExtendedProperties().getPackagePart().setUseDomDocumentforSave(true);
   	    	}
   	    	
   	    	// optional custom properties
   	    	if (props.getCustomProperties().getPackagePart() != null) {
   	    		props.getCustomProperties().getPackagePart().setDomDocument(getCustomProperiesW3cDocumentObject());
   	    		props.getCustomProperties().getPackagePart().setUseDomDocumentforSave(true);
   	    	}

   	    	// write changed XML files
   	    	Set<Map.Entry<PackagePart, Document>> entrySet = getCustomXMLPackageParts().entrySet();
   			for (Map.Entry<PackagePart, Document> entry: entrySet) {
   				entry.getKey().setDomDocument(entry.getValue());
   				entry.getKey().setUseDomDocumentforSave(true);
   			}
   			

   	    	// This serializes the whole OPC package with all DOM changes and replaces the raw data
   	    	// of the document part. Any failure is wrapped in EvitaWebException.
   	    	final InputStream saveOPCPackage = Office2007DocTemplate.saveOPCPackage(getOpcPackage());
   	    	partDocument.setRawDataAsStream(saveOPCPackage);
    	} catch (Exception e) {
			throw new EvitaWebException("Can't commit changes", e);
		}
	}
	
	public void setDocumentPart(IDocumentPart partDocument) {
		this.partDocument = partDocument;
	}

	public void setPOIXMLProperties(POIXMLProperties props) {
		this.props = props;
	}
	

}
