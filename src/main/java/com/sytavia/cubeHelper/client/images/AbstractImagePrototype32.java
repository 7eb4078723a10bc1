/*
 * Gives images the 32px size: after the fixed-size base class creates a normal or background
 * image, modifyImageSize tags it here.
 */
package com.sytavia.cubeHelper.client.images;

/**
 * Abstract class for image resources of 32px size.
 */
public class AbstractImagePrototype32 extends AbstractImagePrototypeFixSize
{

	public AbstractImagePrototype32(String url) {
		super(url);
	}

	public AbstractImagePrototype32(String url, String guiResourceID) {
		super(url, guiResourceID);
	}

	@Override
	protected Image modifyImageSize(final Image image)
	{
		// Only a CSS class is added, so the actual pixel size comes from the stylesheet rule for
		// this class.
		image.addStyleName( CSS_CLASS_CUBE_IMAGE32 );
		return image;
	}

}
