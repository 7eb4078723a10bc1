/*
 * Builds a CustomImageInfo for a shape image. The extension comes from the given filename, and the
 * file on disk is looked up under basePath by the shape id plus that extension. If that file
 * exists, its pixel width and height are read with ImageIO and stored on the info. A missing or
 * unreadable file only produces a debug log entry, so the info is returned without dimensions
 * instead of failing.
 */
package com.sytavia.cube.server.images;

import com.sytavia.cube.client.common.CustomImageInfo;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class CustomImageHelper
{
	private static Logger log = Logger.getLogger(CustomImageHelper.class);

	
	// the static helper methods do not need an instance of the class; prevent instantiation of it:
	private CustomImageHelper()
	{
		
	}
	
	
	public static CustomImageInfo createCustomImageInfo(String basePath, String subPath, String shapeId,
			String filename)
	{
		CustomImageInfo imageInfo;
		Path imagePath;
		String extension;
		
		extension = FilenameUtils.getExtension(filename);
		
		// The file is located by shapeId and extension, not by the given filename, which is stored
		// only as metadata.
		imagePath = getSafePath(basePath, subPath, shapeId, extension);
		imageInfo = new CustomImageInfo(shapeId);
		imageInfo.setFilename(filename);
		imageInfo.setExtension(extension);
		
		maybeSetImageDimensions(imagePath, imageInfo);
		
		return imageInfo;
	}

	private static Path getSafePath(String basePath, String subPath, String shapeId, String extension)
	{
		// An empty extension adds no trailing dot. Only the last name component of subPath and of
		// shapeId plus extension is kept, so separators in them stay inside basePath; e.g. shape
		// "a/b" with extension "png" resolves to "b.png".
		extension = extension.isEmpty() ? "" : "." + extension;
		return Paths.get(basePath, FilenameUtils.getName(subPath),
				FilenameUtils.getName(shapeId + extension));
	}

	private static void maybeSetImageDimensions(Path imagePath, CustomImageInfo imageInfo)
	{
		if (imagePath.toFile().exists())
			setImageDimensions(imagePath, imageInfo);
		else
			log.debug(String.format("custom image file %s does not exist, will not set its dimensions", imagePath.toString()));
	}

	private static void setImageDimensions(Path imagePath, CustomImageInfo imageInfo)
	{
		try
		{
			// ImageIO.read returns null when no reader handles the format; the resulting exception
			// is caught below like any read failure.
			BufferedImage bimg = ImageIO.read(imagePath.toUri().toURL());
			imageInfo.setWidth(bimg.getWidth());
			imageInfo.setHeight(bimg.getHeight());
		}
		catch (Exception e)
		{
			log.debug(String.format("could not read size information from custom image %s, will not set its dimensions",
						imagePath.toString()), e);
		}
	}
}
