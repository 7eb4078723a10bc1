package com.sytavia.cubeHelper.client.floatingaccess;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The class FloatingAccessSaveModel.
 *
 *
 */
@XmlRootElement(name = "toolbar")
public class FloatingAccessSaveModel {

  String imageurl;
  String imagetext;
  String actiontype;

  public String getImageurl() {
    return imageurl;
  }

  /**
   * Sets the imageurl.
   *
   * @param imageurl
   *          the new imageurl
   */
  @XmlElement
  public void setImageurl(final String imageurl) {
    this.imageurl = imageurl;
  }

  public String getImagetext() {
    return imagetext;
  }

  /**
   * Sets the imagetext.
   *
   * @param imagetext
   *          the new imagetext
   */
  @XmlElement
  public void setImagetext(final String imagetext) {
    this.imagetext = imagetext;
  }

  public String getActiontype() {
    return actiontype;
  }

  /**
   * Sets the actiontype.
   *
   * @param actiontype
   *          the new actiontype
   */
  @XmlElement(required = true)
  public void setActiontype(final String actiontype) {
    this.actiontype = actiontype;
  }

}
