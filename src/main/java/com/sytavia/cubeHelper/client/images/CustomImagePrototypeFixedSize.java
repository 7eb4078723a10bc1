package com.sytavia.cubeHelper.client.images;

/**
 * Custom library image shown with a fixed size; the subclass names the size style class.
 */
public abstract class CustomImagePrototypeFixedSize extends CustomImagePrototype {

	/**
	 * @param url path to the image
	 * @param customImageId id of the image in the custom image library
	 */
	public CustomImagePrototypeFixedSize(String url, String customImageId) {
		super(url, customImageId);
	}

	@Override
	public Image createImage() {
		Image image = super.createImage();
		image.addStyleName(getModifySizeStyle());
		return image;
	}

	@Override
	public Image createImageBackground() {
		Image image = super.createImageBackground();
		image.addStyleName(getModifySizeStyle());
		return image;
	}

	/**
	 * @return the style class giving the size, e.g. "cube-Image16"
	 */
	protected abstract String getModifySizeStyle();
}
