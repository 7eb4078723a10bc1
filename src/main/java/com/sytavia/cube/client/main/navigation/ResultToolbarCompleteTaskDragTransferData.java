/*
 * Describes a drag-transferable ribbon element for finishing a task, with the fixed id
 * CompleteTask, a localized label and a drop-down flag that is always true. The 32-pixel image
 * prototype gives the image URL, and an image created from it gives the CSS class.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;

public class ResultToolbarCompleteTaskDragTransferData implements GroupElement.IDragTransferData {

  AbstractImagePrototype completeTaskDefault32 = MainEntryPoint.get().getImages()
          .completeTaskDefault32();
  /**
   * The image is created once per instance; only its style name is used, in getImageCSS.
   */
  Image image = completeTaskDefault32.createImage();


  @Override
  public boolean hasDropDown() {

    return true;
  }


  @Override
  public String getText() {

    return Intl.getIntl().TXT_RBN_FINISH();
  }


  @Override
  public String getImageUrl() {

    return completeTaskDefault32.getUrl();
  }


  /* (non-Javadoc)
   * @see com.sytavia.ribbon.client.GroupElement.IDragTransferData#getImageCSS()
   */
  @Override
  public String getImageCSS() {
    return image.getStyleName(); 
  }


  @Override
  public String getId() {

    return "CompleteTask";
  }

}
