package com.sytavia.cubeHelper.client.images;

/**
 * Abstract class for image resources which will be shown with a defined size. Image size must be defined in child class.<br/>
 * <br/>
 * Please do not use directly, but instead use one of the three child classes:<br>
 * <ul>
 *   <li>{@link AbstractImagePrototype16}</li>
 *   <li>{@link AbstractImagePrototype21}</li>
 *   <li>{@link AbstractImagePrototype32}</li>
 * </ul>
 */
public abstract class AbstractImagePrototypeFixSize extends AbstractImagePrototype
{

	public AbstractImagePrototypeFixSize(String url) {
		super(url);
	}

	public AbstractImagePrototypeFixSize(String url, String guiResourceID) {
		super(url, guiResourceID);
	}

	@Override
	public Image createImage()
	{
		Image image = super.createImage();

		// The size class is added after the base image and its test id are built, so it also
		// applies to the not-enlarged form.
		return modifyImageSize( image );
	}


	@Override
	public Image createImageBackground()
	{
		Image image = super.createImageBackground();

		return modifyImageSize( image );
	}

	protected abstract Image modifyImageSize(final Image image);

}
