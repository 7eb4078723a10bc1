/*
 * Holds an Office 2007 package together with the parsed DOM documents of its core, extended and
 * custom properties parts and of its custom XML parts, and reads or writes single values in them.
 * Every lookup hands all four DOM sources to Office2007DocTemplate.findNode, so the setters have
 * to be called first and the fields are null until then. The getValue and setValue methods first
 * find the node and turn a missing node into NodeNotFoundException. They then read or overwrite
 * the node's first text child through the two private static helpers.
 */
package com.sytavia.cube.server.dms.documenttemplate;

import com.sytavia.blueline.metaDataComponents.IDescriptorMapping;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument;
import com.sytavia.evITAWeb.scripting.global.NodeNotFoundException;

import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 *
 * A class for a document template object that consists of an Office 2007 package (see {@link OPCPackage})
 * and additionally the {@link org.w3c.dom.Document DOM document objects} of its properties parts and custom XML
 * parts.
 *
 */
public class DOMDocument implements IDOMDocument
{

    /**
     * Each of the three properties DOM documents is passed unchanged to
     * Office2007DocTemplate.findNode on every lookup; none is parsed or copied here.
     */
    private org.w3c.dom.Document coreProperiesW3cDocumentObject;
    private org.w3c.dom.Document customProperiesW3cDocumentObject;
    /**
     * Maps each custom XML package part to its parsed DOM document, and the whole map is searched
     * by findNode alongside the three properties documents.
     */
    private Map<PackagePart, org.w3c.dom.Document> customXMLPackageParts;
    private org.w3c.dom.Document extendedProperiesW3cDocumentObject;
    /**
     * The package is only stored and returned by its accessors; no lookup in this class reads it.
     */
    private OPCPackage opcPackage;


    /**
     * Returns the value of the node's first child, or null when the node has no children. Under
     * the DOM rules an element first child also yields null, so for <title>Report</title> the
     * result is "Report" and for <title/> it is null.
     */
    private static String getValue( final Node pNode ) throws EvitaWebException
    {
        if ( pNode.getFirstChild() == null )
        {
            return null;
        }
        else
        {
            return pNode.getFirstChild().getNodeValue();
        }
    }


    /**
     * Overwrites the first child when it is a text node; otherwise a new text node from the owner
     * document is appended. An empty element thus gains one text child, while an element whose
     * first child is an element keeps its children and gets the text added after them.
     */
    private static void setValue( Node pNode, String pValue ) throws EvitaWebException
    {
        if ( pNode.getFirstChild() instanceof Text )
        {
            pNode.getFirstChild().setNodeValue( pValue );
        }
        else
        {
            pNode.appendChild( pNode.getOwnerDocument().createTextNode( pValue ) );
        }
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#findNode(com.sytavia.blueline.metaDataComponents.IDescriptorMapping)
     */
    public Node findNode( final IDescriptorMapping descriptorMapping ) throws EvitaWebException
    {
        // Any exception raised during the lookup is wrapped, so callers see only
        // EvitaWebException.
        try
        {
            // The mapping types to search come from
            // Office2007DocTemplate.getDocumentTemplateMappingTypes() and not from the caller,
            // unlike the descriptor overload below.
            return Office2007DocTemplate.findNode( customXMLPackageParts, coreProperiesW3cDocumentObject,
                    extendedProperiesW3cDocumentObject, customProperiesW3cDocumentObject, descriptorMapping,
                    Office2007DocTemplate.getDocumentTemplateMappingTypes() );
        }
        catch ( Exception e )
        {
            throw new EvitaWebException( e );
        }
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#findNode(java.lang.String, java.util.List)
     */
    public Node findNode( final String descriptor, final List<String> mappingTypesToSearchFor ) throws EvitaWebException
    {
        try
        {
            // Here the caller decides which mapping types are searched for the plain descriptor
            // string.
            return Office2007DocTemplate.findNode( customXMLPackageParts, coreProperiesW3cDocumentObject, extendedProperiesW3cDocumentObject,
                    customProperiesW3cDocumentObject, descriptor, mappingTypesToSearchFor );
        }
        catch ( Exception e )
        {
            throw new EvitaWebException( e );
        }
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#getCoreProperiesW3cDocumentObject()
     */
    public org.w3c.dom.Document getCoreProperiesW3cDocumentObject()
    {
        return this.coreProperiesW3cDocumentObject;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#getCustomProperiesW3cDocumentObject()
     */
    public org.w3c.dom.Document getCustomProperiesW3cDocumentObject()
    {
        return this.customProperiesW3cDocumentObject;
    }


    /**
     * @return the customXMLPackageParts
     */
    public Map<PackagePart, org.w3c.dom.Document> getCustomXMLPackageParts()
    {
        return customXMLPackageParts;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#getExtendedProperiesW3cDocumentObject()
     */
    public org.w3c.dom.Document getExtendedProperiesW3cDocumentObject()
    {
        return this.extendedProperiesW3cDocumentObject;
    }


    /**
     * @return the opcPackage
     */
    public OPCPackage getOpcPackage()
    {
        return opcPackage;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#getValue(com.sytavia.blueline.metaDataComponents.IDescriptorMapping)
     */
    public String getValue( IDescriptorMapping descriptorMapping ) throws EvitaWebException, NodeNotFoundException
    {
        // A node that was found can still produce null through getValue(Node) when it has no
        // child, so a null result means an empty node and not a missing one.
        final Node foundNode = findNode( descriptorMapping );

        // A missing node raises NodeNotFoundException instead of returning null, which keeps the
        // two cases apart.
        if ( foundNode == null )
        {
            throw new NodeNotFoundException( descriptorMapping );
        }

        return getValue( foundNode );
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#getValue(java.lang.String, java.util.List)
     */
    public String getValue( String descriptor, List<String> mappingTypesToSearchFor ) throws EvitaWebException, NodeNotFoundException
    {
        final Node foundNode = findNode( descriptor, mappingTypesToSearchFor );

        if ( foundNode == null )
        {
            // The exception reports the descriptor together with the searched mapping types in
            // their string form.
            throw new NodeNotFoundException( descriptor, mappingTypesToSearchFor.toString() );
        }

        return getValue( foundNode );
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#setCoreProperiesW3cDocumentObject(org.w3c.dom.Document)
     */
    public void setCoreProperiesW3cDocumentObject( final Document coreProperiesW3cDocumentObject )
    {
        this.coreProperiesW3cDocumentObject = coreProperiesW3cDocumentObject;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#setCustomProperiesW3cDocumentObject(org.w3c.dom.Document)
     */
    public void setCustomProperiesW3cDocumentObject( final Document customProperiesW3cDocumentObject )
    {
        this.customProperiesW3cDocumentObject = customProperiesW3cDocumentObject;
    }


    /**
     * @param customXMLPackageParts the customXMLPackageParts to set
     */
    public void setCustomXMLPackageParts( final Map<PackagePart, Document> customXMLPackageParts )
    {
        this.customXMLPackageParts = customXMLPackageParts;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#setExtendedProperiesW3cDocumentObject(org.w3c.dom.Document)
     */
    public void setExtendedProperiesW3cDocumentObject( final Document extendedProperiesW3cDocumentObject )
    {
        this.extendedProperiesW3cDocumentObject = extendedProperiesW3cDocumentObject;
    }


    /**
     * @param opcPackage the opcPackage to set
     */
    public void setOpcPackage( OPCPackage opcPackage )
    {
        this.opcPackage = opcPackage;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#setValue(java.lang.String,
     * com.sytavia.blueline.metaDataComponents.IDescriptorMapping)
     */
    public void setValue( String pValue, IDescriptorMapping pDescriptorMapping ) throws EvitaWebException, NodeNotFoundException
    {
        // The parameter order is value first, then mapping, which is the reverse of getValue.
        final Node foundNode = findNode( pDescriptorMapping );
        if ( foundNode == null )
        {
            throw new NodeNotFoundException( pDescriptorMapping );
        }
        // The lookup must succeed before anything is written, so the DOM is left unchanged when
        // NodeNotFoundException is thrown.
        setValue( foundNode, pValue );
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument#setValue(java.lang.String, java.lang.String,
     * java.util.List)
     */
    public void setValue( final String pValue, final String pDescriptor, List<String> pMappingTypes ) throws EvitaWebException,
            NodeNotFoundException
    {
        final Node foundNode = findNode( pDescriptor, pMappingTypes );
        if ( foundNode == null )
        {
            throw new NodeNotFoundException( pDescriptor, pMappingTypes.toString() );
        }
        // Writes through the same helper as the mapping overload, so the same rules on existing
        // and missing text children apply.
        setValue( foundNode, pValue );
    }
}
