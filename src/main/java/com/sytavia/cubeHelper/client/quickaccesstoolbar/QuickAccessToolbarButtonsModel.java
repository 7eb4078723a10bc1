/*
 * JAXB-mapped serializable holder for one group of toolbar buttons, each read from a Button
 * element.
 */
package com.sytavia.cubeHelper.client.quickaccesstoolbar;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class QuickAccessToolbarButtonsModel implements IsCubeSerializable {
  private static final long serialVersionUID = 7452560888043059992L;

  @XmlElement(name="Button")
  private List<QuickAccessToolbarButtonModel> buttons = new ArrayList<>();

  public QuickAccessToolbarButtonsModel() {
    super();
  }

  /**
   * @return the buttons
   */
  public List<QuickAccessToolbarButtonModel> getButtons() {
    // Recreates the list when the field is null, so callers always receive a non-null list whose
    // additions are kept.
    if(buttons == null) {
      buttons = new ArrayList<QuickAccessToolbarButtonModel>();
    }
    return buttons;
  }
}
