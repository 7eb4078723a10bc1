package com.sytavia.cube.server.dms.documenttemplate;

import com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplatePropertiesAfterSubmit;

/**
 * 
 * The document template properties after submit.
 * Contains properties of how the dialog will behave after the submit.
 *
 */
public class DocumentTemplatePropertiesAfterSubmit extends DocumentTemplateProperties implements
        IDocumentTemplatePropertiesAfterSubmit
{

    /**
     * Indicates whether a confirmation box is shown that asks the user whether or not the document
     * should be refreshed. The default value of this field is {@code true}.
     */
    private boolean showConfirmDialogForRefreshDocument = true;


    /**
     * The constructor for this object.
     */
    public DocumentTemplatePropertiesAfterSubmit()
    {
        // Inherits the always-present DOM document created by the base constructor.
        super();
    }


    /**
     * @return the showConfirmDialogForRefreshDocument
     */
    public boolean isShowConfirmDialogForRefreshDocument()
    {
        // Defaults to true, so the confirmation dialog is shown unless switched off explicitly.
        return showConfirmDialogForRefreshDocument;
    }


    /**
     * @param isShowConfirmDialogForRefreshDocument the showConfirmDialogForRefreshDocument to set
     */
    public void setShowConfirmDialogForRefreshDocument( boolean isShowConfirmDialogForRefreshDocument )
    {
        this.showConfirmDialogForRefreshDocument = isShowConfirmDialogForRefreshDocument;
    }

}
