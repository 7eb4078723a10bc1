package com.sytavia.cubeHelper.client.quickaccesstoolbar;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Object which takes one state of the quickaccesstoolbar. One QuickAccessToolbarLayout may have several of those.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QuickAccessToolbarElement implements IsCubeSerializable {
  private static final long serialVersionUID = -1722260614432915979L;
  
  @XmlElement(name = "name", required = true)
  protected String name;
  
  // This decides whether the user is able to switch this layout in the QuickAccessToolbar-Settings or not.
  private boolean switchableByUser = true;
  
  /**
   * Each button group is written as a "Buttons" element.
   */
  @XmlElement(name="Buttons")
  private List<QuickAccessToolbarButtonsModel> buttonslist = new ArrayList<>();

  /**
   * Creates a new instance.
   */
  public QuickAccessToolbarElement() {
    super();
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }



  /**
   * @return the buttonslist
   */
  public List<QuickAccessToolbarButtonsModel> getButtonslist() {
    // Recreates the list if it is null, so callers always get a list they can change.
    if(buttonslist == null) {
      buttonslist = new ArrayList<QuickAccessToolbarButtonsModel>();
    }
    return buttonslist;
  }

  /**
   * @return the switchableByUser
   */
  public boolean isSwitchableByUser() {
    return switchableByUser;
  }

  /**
   * @param switchableByUser the switchableByUser to set
   */
  public void setSwitchableByUser(boolean switchableByUser) {
    this.switchableByUser = switchableByUser;
  }
  
}
