/*
 * Writes edited XML back into an OOXML package and stores the saved package as the raw data of a
 * document part. commit copies the in-memory DOMs into their package parts and then saves the
 * package. The core properties DOM is always written; the extended and custom properties DOMs are
 * written only when the package has those parts. Every cached custom XML part is written too.
 * commit dereferences both props and partDocument, so both setters must run first. Any failure,
 * including a null field, is rethrown as EvitaWebException.
 */
package com.sytavia.cube.server.dms;

import com.sytavia.blueline.IDocumentPart;
import com.sytavia.cube.server.dms.documenttemplate.DOMDocument;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate;
import com.sytavia.cube.server.dms.documenttemplate.PackagePartDomHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.ICommittableDOMDocument;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackageRelationshipTypes;
import org.w3c.dom.Document;

public class CommittableDOMDocument extends DOMDocument implements ICommittableDOMDocument {

	private IDocumentPart partDocument;
	private POIXMLProperties props;
	

	@Override
	public void commit() throws EvitaWebException {
   	    try {

   	    	PackagePartDomHelper.setDomDocument(props.getCoreProperties().getUnderlyingProperties(), getCoreProperiesW3cDocumentObject());
   	    	
   	    	// optional extended properties
   	    	PackagePart extendedPart = PackagePartDomHelper.getPackagePart(getOpcPackage(), PackageRelationshipTypes.EXTENDED_PROPERTIES);
   	    	// Documents without an extended or custom properties relationship skip that step
   	    	// instead of failing.
   	    	if (extendedPart != null) {
   	    		PackagePartDomHelper.setDomDocument(extendedPart, getExtendedProperiesW3cDocumentObject());
   	    	}
   	    	
   	    	// optional custom properties
   	    	PackagePart customPart = PackagePartDomHelper.getPackagePart(getOpcPackage(), PackageRelationshipTypes.CUSTOM_PROPERTIES);
   	    	if (customPart != null) {
   	    		PackagePartDomHelper.setDomDocument(customPart, getCustomProperiesW3cDocumentObject());
   	    	}

   	    	// write changed XML files
   	    	Set<Map.Entry<PackagePart, Document>> entrySet = getCustomXMLPackageParts().entrySet();
   			// Each custom XML part is overwritten with its cached DOM, whether or not that DOM was
   			// changed.
   			for (Map.Entry<PackagePart, Document> entry: entrySet) {
   				PackagePartDomHelper.setDomDocument(entry.getKey(), entry.getValue());
   			}
   			

   	    	// Saving happens only after all DOMs are written into their parts, so the saved stream
   	    	// holds every change. The stream replaces the document part's previous raw data.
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
