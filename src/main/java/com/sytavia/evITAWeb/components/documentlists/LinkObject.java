package com.sytavia.evITAWeb.components.documentlists;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILink;

/**
 * This class represents an object of document list link.
 * 
 *
 */
public class LinkObject {

  /**
   * The id.
   */
  private String id = ""; //$NON-NLS-1$

  /**
   * The information object.
   */
  private IInformationObject informationObject = null;

  /**
   * The information object id.
   */
  private String informationObjectId = ""; //$NON-NLS-1$

  /**
   * The link.
   */
  private ILink link = null;

  /**
   * The linkBeDeleted. True, if the link can be deleted.
   */
  private boolean linkBeDeleted = true;

  /**
   * returns true if the link can be deleted.
   * 
   * @return
   *         True, if the link can be deleted.
   */
  public boolean canLinkBeDeleted() {
    // Defaults to true for a new instance.
    return linkBeDeleted;
  }

  /**
   * returns the id.
   * 
   * @return
   *         the id
   */
  public String getId() {
    // A new instance holds an empty string rather than null.
    return id;
  }

  /**
   * returns the informationObject.
   * 
   * @return
   *         the informationObject
   */
  public IInformationObject getInformationObject() {
    // A new instance holds null until setInformationObject is called.
    return informationObject;
  }

  /**
   * returns the informationObject Id.
   * 
   * @return
   *         the informationObject Id
   */
  public String getInformationObjectId() {
    return informationObjectId;
  }

  /**
   * returns the link.
   * 
   * @return
   *         the link
   */
  public ILink getLink() {
    // A new instance holds null until setLink is called.
    return link;
  }

  /**
   * sets the id.
   * 
   * @param id
   *        The id to set.
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * sets the IInformationObjects informationObject.
   * 
   * @param informationObject
   *        the informationObject to set
   */
  public void setInformationObject(IInformationObject informationObject) {
    this.informationObject = informationObject;
  }

  /**
   * sets the informationObject ID.
   * 
   * @param informationObjectId
   *        the informationObjectId to set
   */
  public void setInformationObjectId(String informationObjectId) {
    this.informationObjectId = informationObjectId;
  }

  /**
   * sets the link.
   * 
   * @param link
   *        The link to set.
   */
  public void setLink(ILink link) {
    this.link = link;
  }

  /**
   * sets the linkBeDeleted. True, if the link can be deleted.
   * 
   * @param linkBeDeleted
   *        The linkBeDeleted to set.
   */
  public void setLinkBeDeleted(boolean linkBeDeleted) {
    this.linkBeDeleted = linkBeDeleted;
  }

}
