package com.sytavia.cube.client.ui.guiObjects.document;

import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Serializable set of rights and type flags for one document, fetched before it is opened.
 * Defaults allow view and checkout and deny every other right.
 */
public class DocumentInformation implements IsCubeSerializable {

    private static final long serialVersionUID = 8755453028978778876L;

    /**
     * Both rights start as true, so a peer that never sets them grants viewing and checkout.
     */
    private boolean canView = true;
    private boolean canCheckOut = true;
    /**
     * -1 marks a mutability that has not been set.
     */
    private int mutability = -1;
    private boolean wikiDocument = false;
    private boolean contentLink = false;
    private boolean commentsOnly = false;
    /**
     * -1 marks a default representation that has not been set.
     */
    private int defaultRepresentaion = -1;
    /**
     * Every right from here starts as false and must be granted explicitly by a setter.
     */
    private boolean hasVersionRight = false;
    private boolean hasCreateWorkingVersionRight = false;
    private boolean hasChangeDocClassRight = false;
    private boolean hasRevokeCheckoutRight = false;
    /**
     * These two PDF flags are kept apart, one for the document type and one for the default
     * representation type.
     */
    private boolean documentTypeValidForPdf = false;
    private boolean defaultRepresentationTypeValidForPdf = false;

    /**
     * TRUE if the document is index only
     */
    private boolean indexOnly = false;

    /**
     * Created in the constructor and never replaced, so the getter does not return null.
     */
    private InformationTransferObject informationTransferObject;

    /**
     * Deserialization needs a public no-argument constructor, which also creates the transfer
     * object.
     */
    public DocumentInformation() {
        informationTransferObject = new InformationTransferObject();
    }

    /**
     * Returns a transfer object for information about a file object
     * 
     * @return informationTransferObject
     */
    public InformationTransferObject getInformationTransferObject() {
        return informationTransferObject;
    }

    /**
     * Returns the mutability of the document
     * 
     * @return mutability
     */
    public int getMutability() {
        return mutability;
    }

    /**
     * Sets the mutability of the document
     * 
     * @param mutability
     */
    public void setMutability(int mutability) {
        this.mutability = mutability;
    }

    /**
     * Returns TRUE if document can be viewn
     * 
     * @return canView
     */
    public boolean canView() {
        return canView;
    }

    /**
     * Sets the canView-flag of the document
     * 
     * @param canView
     *            TRUE if document can be viewn
     */
    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    /**
     * Returns TRUE if document can be checkd out
     * 
     * @return canCheckOut
     */
    public boolean canCheckOut() {
        return canCheckOut;
    }

    /**
     * set the canCheckOut value
     * 
     * @param canCheckOut
     */
    public void setCanCheckOut(boolean canCheckOut) {
        this.canCheckOut = canCheckOut;
    }

    /**
     * Returns TRUE if user has create working version rights
     * 
     * @return hasCreateWorkingVersionRight
     */
    public boolean hasCreateWorkingVersionRight() {
        return hasCreateWorkingVersionRight;
    }

    /**
     * Sets TRUE if user has create working version rights
     * 
     * @param hasCreateWorkingVersionRight
     */
    public void setCreateWorkingVersionRight(boolean hasCreateWorkingVersionRight) {
        this.hasCreateWorkingVersionRight = hasCreateWorkingVersionRight;
    }

    /**
     * Returns TRUE if user has create version rights
     * 
     * @return hasVersionRight
     */
    public boolean hasVersionRight() {
        return hasVersionRight;
    }

    /**
     * Sets TRUE if user has create version rights
     * 
     * @param hasVersionRight
     */
    public void setVersionRight(boolean hasVersionRight) {
        this.hasVersionRight = hasVersionRight;
    }

    /**
     * Returns TRUE if document is wiki document
     * 
     * @return wikiDocument
     */
    public boolean isWikiDocument() {
        return wikiDocument;
    }

    /**
     * Sets TRUE if document is wiki document
     * 
     * @param wikiDocument
     */
    public void setWikiDocument(boolean wikiDocument) {
        this.wikiDocument = wikiDocument;
    }

    /**
     * Returns TRUE if change document class rights is available
     * 
     * @return hasChangeDocClassRight
     */
    public boolean hasChangeDocClassRight() {
        return hasChangeDocClassRight;
    }

    /**
     * Sets true if change document class rights for document is available
     * 
     * @param hasChangeDocClassRight
     */
    public void setChangeDocClassRight(boolean hasChangeDocClassRight) {
        this.hasChangeDocClassRight = hasChangeDocClassRight;
    }

    /**
     * Returns TRUE if revoke checkout rights is available
     * 
     * @return hasRevokeCheckoutRight
     */
    public boolean hasRevokeCheckoutRight() {
        return hasRevokeCheckoutRight;
    }

    /**
     * Sets true if revoke checkout rights for document is available
     * 
     * @param hasRevokeCheckoutRight
     */
    public void setRevokeCheckoutRight(boolean hasRevokeCheckoutRight) {
        this.hasRevokeCheckoutRight = hasRevokeCheckoutRight;
    }

    /**
     * Returns TRUE if document is a content link
     * 
     * @return contentLink
     */
    public boolean isContentLink() {
        return contentLink;
    }

    /**
     * Sets TRUE if document is content link
     * 
     * @param contentLink
     */
    public void setContentLink(boolean contentLink) {
        this.contentLink = contentLink;
    }

    /**
     * The name is spelled this way in the getter, the setter and the field, so any rename must
     * change all three together.
     */
    public int getDefaultRepresentaion() {
        return defaultRepresentaion;
    }

    /**
     * Store -1 to mean that no default representation is known.
     */
    public void setDefaultRepresentaion(int defaultRepresentaion) {
        this.defaultRepresentaion = defaultRepresentaion;
    }

    /**
     * Says whether the document type allows a PDF form.
     */
    public boolean isDocumentTypeValidForPdf() {
        return documentTypeValidForPdf;
    }

    public void setDocumentTypeValidForPdf(boolean documentTypeValidForPdf) {
        this.documentTypeValidForPdf = documentTypeValidForPdf;
    }

    /**
     * Says whether the default representation type allows a PDF form.
     */
    public boolean isDefaultRepresentationTypeValidForPdf() {
        return defaultRepresentationTypeValidForPdf;
    }

    public void setDefaultRepresentationTypeValidForPdf(boolean defaultRepresentationTypeValidForPdf) {
        this.defaultRepresentationTypeValidForPdf = defaultRepresentationTypeValidForPdf;
    }

    /**
     * Sets TRUE if the document is index only
     * 
     * @param indexOnly
     */
    public void setIndexOnly(boolean indexOnly) {
        this.indexOnly = indexOnly;
    }

    /**
     * Returns TRUE if the document is index only
     * 
     * @return indexOnly
     */
    public boolean isIndexOnly() {
        return indexOnly;
    }

    /**
     * Defaults to false.
     */
    public boolean isCommentsOnly() {
        return commentsOnly;
    }

    public void setCommentsOnly(boolean commentsOnly) {
        this.commentsOnly = commentsOnly;
    }

}
