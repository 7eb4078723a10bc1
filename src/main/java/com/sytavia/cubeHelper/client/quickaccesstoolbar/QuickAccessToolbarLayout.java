/*
 * Root of the toolbar layout XML: a ButtonsLayoutStructure element whose Struct children map to
 * QuickAccessToolbarElement objects, which in turn hold lists of QuickAccessToolbarButtonsModel
 * groups.
 */
package com.sytavia.cubeHelper.client.quickaccesstoolbar;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ButtonsLayoutStructure")
@XmlAccessorType(XmlAccessType.FIELD)
public class QuickAccessToolbarLayout implements IsCubeSerializable {
  private static final long serialVersionUID = -6556722960973711650L;

  @XmlElement(name="Struct")
  private List<QuickAccessToolbarElement> baseStructure = new ArrayList<QuickAccessToolbarElement>();

  /**
   * Creates a new instance.
   */
  public QuickAccessToolbarLayout() {
    super();
  }

  /**
   * @return the baseStructure
   */
  public List<QuickAccessToolbarElement> getBaseStructure() {
    // Uses the same null guard as the nested models: a null field is replaced by an empty list, so
    // getBaseStructure never returns null and additions through it persist.
    if(baseStructure == null) {
      baseStructure = new ArrayList<QuickAccessToolbarElement>();
    }
    return baseStructure;
  }
  
  
  
}
