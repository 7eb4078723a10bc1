/*
 * Mutable holder of everything one document template run needs: the template, its mapping table
 * and direction, the dialog, the creation context, the legacy source information object and node,
 * the target document and a DOMDocument. Apart from domDocument, every field is null until its
 * setter is called. The DOMDocument is created in the constructor and is never replaced, so
 * callers fill it through its own setters. The source information object and the source node are
 * set only together, through setSourceInformationObject.
 */
package com.sytavia.cube.server.dms.documenttemplate;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.server.common.SourceInformationObject;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.context.IDocumentCreationContext;
import com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties;
import com.sytavia.foldermanager.INode;

/**
 *
 * The document template properties.
 *
 *
 */
public class DocumentTemplateProperties implements IDocumentTemplateProperties
{

    /**
     * The dialog, template, direction, mapping table and context fields are plain references and
     * are each set only by their own setter.
     */
    private IDialog dialog;
    private IDocumentTemplate documentTemplate;
    /**
     * Private, and assigned only in the constructor, so it holds one instance for the object's
     * whole lifetime.
     */
    private DOMDocument domDocument;
    private IDocumentTemplateProperties.MappingDirection mappingDirection;
    private IDescriptorMappingTable mappingTable;
    private IDocumentCreationContext sourceContext;
    /**
     * These two deprecated source fields are written only as a pair by setSourceInformationObject.
     */
    private IInformationObject sourceInformationObject;
    private INode sourceNode;
    /**
     * The target document has no getter on the interface side here; it is read through
     * getDocument.
     */
    private IDocument document;


    /**
     * The constructor.
     */
    public DocumentTemplateProperties()
    {
        super();
        // Created at once so that getDOMDocument never returns null, even before any setter has
        // run.
        domDocument = new DOMDocument();
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getDialog()
     */
    public IDialog getDialog()
    {
        return this.dialog;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getDocumentTemplate()
     */
    public IDocumentTemplate getDocumentTemplate()
    {
        return this.documentTemplate;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getDOMDocument()
     */
    @Override
    public DOMDocument getDOMDocument()
    {
        // Returns the same instance on every call, so changes made by one caller to its DOM
        // content are seen by every other holder of this object.
        return domDocument;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getMappingDirection()
     */
    public IDocumentTemplateProperties.MappingDirection getMappingDirection()
    {
        return this.mappingDirection;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getMappingTable()
     */
    public IDescriptorMappingTable getMappingTable()
    {
        return this.mappingTable;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getSourceContext()
     */
    public IDocumentCreationContext getSourceContext()
    {
        return this.sourceContext;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getSourceInformationObject()
     */
    @Deprecated
    public IInformationObject getSourceInformationObject()
    {
        // No setter takes an IInformationObject directly; the value comes from
        // SourceInformationObject.getInformationObject().
        return this.sourceInformationObject;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#getSourceNode()
     */
    @Deprecated
    public INode getSourceNode()
    {
        // Comes from the same SourceInformationObject as the information object, so the two always
        // belong to one source.
        return this.sourceNode;
    }


    /**
     * @return the document
     */
    public IDocument getDocument()
    {
        return document;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#setDialog(com.sytavia.evITAWeb.api.IDialog)
     */
    public void setDialog( final IDialog dialog )
    {
        this.dialog = dialog;
    }


    /*
     * (non-Javadoc)
     *
     * @see
     * com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#setDocumentTemplate(com.sytavia.blueline
     * .metaDataComponents.IDocumentTemplate)
     */
    public void setDocumentTemplate( final IDocumentTemplate documentTemplate )
    {
        this.documentTemplate = documentTemplate;
    }


    /*
     * (non-Javadoc)
     *
     * @see
     * com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#setMappingDirection(com.sytavia.evITAWeb
     * .api.documenttemplate.IDocumentTemplateProperties.MappingDirection)
     */
    public void setMappingDirection( final IDocumentTemplateProperties.MappingDirection mappingDirection )
    {
        this.mappingDirection = mappingDirection;
    }


    /*
     * (non-Javadoc)
     *
     * @see
     * com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#setMappingTable(com.sytavia.blueline.metaDataComponents
     * .IDescriptorMappingTable)
     */
    public void setMappingTable( final IDescriptorMappingTable mappingTable )
    {
        this.mappingTable = mappingTable;
    }


    /*
     * (non-Javadoc)
     *
     * @see
     * com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties#setSourceContext(com.sytavia.evITAWeb.api.context
     * .IDocumentCreationContext)
     */
    public void setSourceContext( final IDocumentCreationContext sourceContext )
    {
        // Setting the creation context leaves the source information object and the source node
        // untouched, and the reverse also holds.
        this.sourceContext = sourceContext;
    }


    /**
     * Takes over the information object and the node of the given source, or clears both if it is {@code null}.
     *
     * @param pSourceInformationObject the source information object, possibly {@code null}
     */
    public void setSourceInformationObject( SourceInformationObject pSourceInformationObject )
    {
        // A null source clears both fields, so an earlier source's node can't stay paired with no
        // information object.
        if ( pSourceInformationObject == null )
        {
            this.sourceInformationObject = null;
            this.sourceNode = null;
        }
        else
        {
            // Both values are taken from the one given source, for example the information object
            // and the node of a folder entry.
            this.sourceInformationObject = pSourceInformationObject.getInformationObject();
            this.sourceNode = pSourceInformationObject.getNode();
        }
    }


    /**
     * @param document the document to set
     */
    public void setDocument( IDocument document )
    {
        // Stored as given, with no check and no copy.
        this.document = document;
    }
}
