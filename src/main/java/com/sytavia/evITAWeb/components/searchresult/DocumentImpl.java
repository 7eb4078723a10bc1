/*
 * Wraps a repository document behind the Document interface and tolerates a null document: each
 * delegating getter then returns null, 0 or an empty string instead of failing. Part documents and
 * representations are wrapped in their own implementations on the way out. The default
 * representation is cached when the wrapper is built and written through to the document when
 * changed, while the watermark container is kept only on the wrapper.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ICreator;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.evITAWeb.api.document.Document;
import com.sytavia.evITAWeb.api.document.PartDocument;
import com.sytavia.evITAWeb.api.document.Representation;

import java.util.Date;

import org.apache.log4j.Logger;

public class DocumentImpl implements Document {

  /**
   * Copied from the document in the constructor and kept in step by setDefaultRepresentation;
   * stays 0 when the document is null.
   */
  private int defaultRepresentation;
  private IDocument document;

  /**
   * Held only here and never passed to the document; null until setWatermarkContainer is called.
   */
  private IWatermarkContainer watermarks;
  /**
   * Logger named after the runtime class, so subclasses log under their own name.
   */
  protected Logger log = Logger.getLogger(this.getClass());

  public DocumentImpl(IDocument document) {

    this.document = document;
    watermarks = null;
    if (document != null) {
      defaultRepresentation = document.getDefaultRepresentation();
    }
  }

  public IArchiveClass getArchiveClass() {

    if (document != null) {
      return document.getArchiveClass();
    } else {
      return null;
    }
  }

  public ICreator getCreator() {

    if (document != null) {
      return document.getCreator();
    }
    return null;
  }

  public int getDefaultRepresentation() {

    return defaultRepresentation;
  }

  /**
   * A BlueLineException from the document passes straight through to the caller.
   */
  public IValueDescriptor getDescriptor(IDescriptor id) throws BlueLineException {

    if (document != null) {
      return document.getDescriptor(id);
    } else
      return null;
  }

  public IValueDescriptor[] getDescriptorList() {

    if (document != null) {
      return document.getDescriptorList();
    } else
      return null;
  }

  /**
   * Both deprecated getters fall back to an empty string rather than null when there is no
   * document.
   */
  @Deprecated
  public String getDisplayName() {

    String displayName = "";
    if (document != null)
      displayName = document.getDisplayName();
    return displayName;
  }

  @Deprecated
  public String getDisplayType() {

    String displayType = "";
    if (document != null)
      displayType = document.getDisplayType();
    return displayType;
  }

  public IDocument getDocument() {

    return document;
  }

  public Date getDocumentDate() {

    if (document != null)
      return document.getDocumentID().getDocumentDate();
    return null;
  }

  public IDocumentID getDocumentID() {

    if (document != null)
      return document.getDocumentID();
    else
      return null;
  }

  /**
   * Returns the same object as getDocument, seen through its IInformationObject type; null when
   * there is no document.
   */
  public IInformationObject getInformationObject() {

    return document;
  }

  /**
   * Each call wraps the document's part in a new PartDocumentImpl.
   */
  public PartDocument getPartDocument(int type, int index) throws BlueLineException {

    if (document != null)
      return new PartDocumentImpl(document.getPartDocument(type, index));
    else
      return null;
  }

  public int getPartDocumentCount(int type) throws BlueLineException {

    if (document != null)
      return document.getPartDocumentCount(type);
    else
      return 0;
  }

  /**
   * Returns null both without a document and when the document has no representation of this type;
   * otherwise a new RepresentationImpl around it.
   */
  public Representation getRepresentation(int type) throws BlueLineException {

    if (document != null) {
      IRepresentation representation = document.getRepresentation(type);
      if (representation != null) {
        return new RepresentationImpl(representation);
      }
    }
    return null;
  }

  public int getRepresentationCount() {

    if (document != null)
      return document.getRepresentationCount();
    else
      return 0;
  }

  public String getVersionNo() {

    if (document != null)
      return document.getVersionNo();
    else
      return null;
  }

  public int getVersionNumber() {

    if (document != null)
      return document.getVersionNumber();
    else
      return 0;
  }

  @Override
  public IWatermarkContainer getWatermarkContainer() {

    return watermarks;
  }

  /**
   * The cached value changes first, even if the document then rejects it; a BlueLineException is
   * logged and rethrown as an unchecked RuntimeException, so callers need no throws clause.
   */
  public void setDefaultRepresentation(int defaultRepresentation) {

    this.defaultRepresentation = defaultRepresentation;
    if (document != null)
      try {
        document.setDefaultRepresentation(this.defaultRepresentation);
      } catch (BlueLineException e) {
        log.error("Error in setDefaultRepresentation ", e);
        throw new RuntimeException(e);
      }
  }

  public void setWatermarkContainer(IWatermarkContainer watermarks) {

    this.watermarks = watermarks;
  }
}
