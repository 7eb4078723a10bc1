package com.sytavia.cubeHelper.client.quickaccesstoolbar;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Mapped as XML root "toolbar" through the annotated setters; actiontype is marked as required.
 */
@XmlRootElement(name = "toolbar")
public class QuickAccessToolbarSaveModel {

  String imageurl;
  String imagetext;
  String actiontype;

  /**
   * @return the imageurl
   */
  public String getImageurl() {
    return imageurl;
  }

  /**
   * @param imageurl the imageurl to set
   */
  @XmlElement
  public void setImageurl(String imageurl) {
    this.imageurl = imageurl;
  }

  /**
   * @return the imagetext
   */
  public String getImagetext() {
    return imagetext;
  }

  /**
   * @param imagetext the imagetext to set
   */
  @XmlElement
  public void setImagetext(String imagetext) {
    this.imagetext = imagetext;
  }

  /**
   * @return the actiontype
   */
  public String getActiontype() {
    return actiontype;
  }

  /**
   * @param actiontype the actiontype to set
   */
  @XmlElement(required = true)
  public void setActiontype(String actiontype) {
    this.actiontype = actiontype;
  }

}
