package com.sytavia.ribbon.client;

import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;

/**
 * Group icon with arrow on drop down button
 */
public class DropDownGroupIcon extends GroupIcon {

  /**
   * Name of Stylenames for enable Element
   */
  public static final String STYLENAME_ENABLED = "DropDownGroupIcon";
  
  /**
   * Name of Stylenames for disable Element
   */
  public static final String STYLENAME_DISABLED = "DropDownGroupIcondisabled";

  /**
   * Konstruktor mit dem Text
   * shows both image and label by default
   * 
   * @param image Image for the icon
   * @param text Labeltext
   */
  public DropDownGroupIcon(Image image, String text) {

    this(image, text, false);
  }

  /**
   * Constructor with Text and shall default show only icon or both image and label
   * @param image Image for the icon
   * @param text Labeltext
   * @param iconOnly True if shows image only otheriwe false
   */
  public DropDownGroupIcon(Image image, String text, boolean iconOnly) {

    super(text, image, iconOnly);

    // set pfeil
    Image pfeil = HelperImages.getImages().dropDownImage().createImageBackground();
    pfeil.addStyleName("drop-down-icon");
    p.add(pfeil);
  }
  
  /* (non-Javadoc)
   * @see com.sytavia.ribbon.client.BaseIcon#getDisabledStyleName()
   */
  @Override
  public String getDisabledStyleName() {
    return STYLENAME_DISABLED;
  }

  /* (non-Javadoc)
   * @see com.sytavia.ribbon.client.BaseIcon#getStyleName()
   */
  @Override
  public String getStyleName() {
    return STYLENAME_ENABLED;
  }

}
