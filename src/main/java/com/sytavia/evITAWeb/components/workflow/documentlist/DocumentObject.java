/*
 * Holds one row of the document list: the resolved document, its workflow reference (unset for new
 * instances), the map key, and whether it is the main document.
 */
package com.sytavia.evITAWeb.components.workflow.documentlist;

import com.sytavia.blueline.IDocument;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;

/**
 * Used for displaying document information in the Cube Document list
 * 
 */
public class DocumentObject 
{
	private IDocument document;
    
    /**
     * Map key under which this row is stored: the reference GUID for an existing instance, or the
     * new instance's document key.
     */
    private String id;
    private boolean mainDocument;
    private IWFDocumentReference reference;
    
    public IDocument getDocument()
    {
        return document;
    }

    public IWFDocumentReference getDocumentReference()
    {
        return reference;
    }
    public String getId()
    {
        return id;
    }
    
    public boolean isMainDocument()
    {
        return mainDocument;
    }
    public void setDocument(IDocument document)
    {
        this.document = document;
    }
    
    public void setDocumentReference(IWFDocumentReference reference)
    {
        this.reference = reference;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    public void setMainDocument(boolean mainDocument)
    {
        this.mainDocument = mainDocument;
    }

	
}
