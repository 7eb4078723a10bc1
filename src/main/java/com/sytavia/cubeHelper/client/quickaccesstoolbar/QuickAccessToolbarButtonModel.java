package com.sytavia.cubeHelper.client.quickaccesstoolbar;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One button of the quick access toolbar, named by the id of the ribbon action it runs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QuickAccessToolbarButtonModel implements IsCubeSerializable {
  private static final long serialVersionUID = 3907263512263519876L;

  @XmlElement(name = "id", required = true)
  private String buttonId;

  public QuickAccessToolbarButtonModel() {
    super();
  }

  /**
   * @return the id of the action the button runs
   */
  public String getButtonId() {
    return buttonId;
  }

  /**
   * @param buttonId the id of the action the button runs
   */
  public void setButtonId(String buttonId) {
    this.buttonId = buttonId;
  }
}
