package com.sytavia.cubeHelper.client.images;

import com.google.gwt.user.client.ui.Widget;

/**
 * Abstract class for image resources.
 *
 * It is possible to tag each image with the class with the respectively style.
 *
 */
public class AbstractImagePrototypeWithStyleClassTag extends AbstractImagePrototype {

    private String styleClassTag = null;
  /**
   * @param url path to image
   * @param styleClassTag style class which replaces the style of each created image
   */
    public AbstractImagePrototypeWithStyleClassTag(String url, String styleClassTag) {
        super(url);
        this.styleClassTag=styleClassTag;
    }

    public AbstractImagePrototypeWithStyleClassTag(String url, String guiResourceID, String styleClassTag) {
      super(url, guiResourceID);
      this.styleClassTag=styleClassTag;
  }

  private <Type extends Widget> Type addClassTag(Type w){
        if(styleClassTag!=null && !styleClassTag.isEmpty()){
            // setStyleName replaces all existing classes, including ones added by the base class;
            // a null or empty tag keeps them.
            w.setStyleName(styleClassTag);
        }
        return w;
    }
	@Override
	public com.google.gwt.user.client.ui.Image createGWTImage() {
		return addClassTag(super.createGWTImage());
	}
	
  @Override
	public Image createImage() {
		return addClassTag( super.createImage() );
	}

    @Override
	public Image createImageBackground() {
      return addClassTag( super.createImageBackground() );
	}
}
