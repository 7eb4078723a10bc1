package com.sytavia.cubeHelper.client.images;

/**
 * Prototype of an image of the custom image library (icons and wallpapers uploaded by the
 * customer), known by its id and, for wallpapers, by the name of the uploaded file.
 */
public class CustomImagePrototype extends AbstractImagePrototype {

	private String customImageId;
	private String fileName;

	/**
	 * @param url path to the image
	 */
	public CustomImagePrototype(String url) {
		super(url);
	}

	/**
	 * @param url path to the image
	 * @param customImageId id of the image in the custom image library
	 */
	public CustomImagePrototype(String url, String customImageId) {
		super(url, customImageId);
		this.customImageId = customImageId;
	}

	/**
	 * @param url path to the image
	 * @param customImageId id of the image in the custom image library
	 * @param fileName name of the uploaded file, also the GUI resource id; may be null
	 */
	public CustomImagePrototype(String url, String customImageId, String fileName) {
		super(url, fileName);
		this.customImageId = customImageId;
		this.fileName = fileName;
	}

	/**
	 * @return the id of the image in the custom image library
	 */
	public String getCustomImageId() {
		return customImageId;
	}

	/**
	 * @return the name of the uploaded file, or null if unknown
	 */
	public String getFileName() {
		return fileName;
	}

	@Override
	protected ImageType getImageType() {
		return ImageType.CUSTOM;
	}
}
