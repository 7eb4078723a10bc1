/*
 * Gives images the 16px size by hooking the fixed-size base class, which builds each image and
 * then passes it through modifyImageSize.
 */
package com.sytavia.cubeHelper.client.images;

/**
 * Abstract class for image resources of 16px size.
 */
public class AbstractImagePrototype16 extends AbstractImagePrototypeFixSize
{

	public AbstractImagePrototype16(String url) {
		super(url);
	}

	public AbstractImagePrototype16(String url, String guiResourceID) {
		super(url, guiResourceID);
	}

	@Override
	protected Image modifyImageSize(final Image image)
	{
		// Adds the class rather than replacing the style name, so classes set during creation
		// stay.
		image.addStyleName( CSS_CLASS_CUBE_IMAGE16 );
		return image;
	}

}
