/*
 * Gives images the 21px size: the fixed-size base class builds each image, then calls
 * modifyImageSize here, before returning it.
 */
package com.sytavia.cubeHelper.client.images;

/**
 * Abstract class for image resources of 21px size.
 */
public class AbstractImagePrototype21 extends AbstractImagePrototypeFixSize
{

	public AbstractImagePrototype21(String url) {
		super(url);
	}

	public AbstractImagePrototype21(String url, String guiResourceID) {
		super(url, guiResourceID);
	}

	@Override
	protected Image modifyImageSize(final Image image)
	{
		// The same instance is returned, so callers get the built image carrying the added 21px
		// class.
		image.addStyleName( CSS_CLASS_CUBE_IMAGE21 );
		return image;
	}

}
