package com.sytavia.cube.client.common;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A custom image of the document server's icon libraries: its id (shape id), file name, extension
 * and, where the server could read the file, its size. Images up to icon size serve as icons, the
 * larger ones as dashboard wallpapers.
 */
public class CustomImageInfo implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Largest width and height, in pixels, of an icon; icons are shown at 32 pixels.
	 */
	public static final int ICON_MAX_SIZE = 32;

	private String id;

	private String filename;

	private String extension;

	/**
	 * 0 while the size is unknown
	 */
	private int width = 0;

	private int height = 0;

	public CustomImageInfo()
	{
	}

	/**
	 * @param id the shape id of the image
	 */
	public CustomImageInfo(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public String getFilename()
	{
		return filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public String getExtension()
	{
		return extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * @return true if the image is not larger than an icon; an image of unknown size counts as icon
	 */
	public boolean isIcon()
	{
		return width <= ICON_MAX_SIZE && height <= ICON_MAX_SIZE;
	}

	/**
	 * @return true if the image is larger than an icon
	 */
	public boolean isWallpaper()
	{
		return !isIcon();
	}
}
