/*
 * Resolves a custom icon to image info and caches two things: the icon lookup map per library id,
 * and the built info per image id. getOrCreate gets or loads the name map, asks it for the image's
 * file name, and only when a name is found builds or reuses the info for the session's custom icon
 * folder.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.blueline.metaDataComponents.ICustomIcon;
import com.sytavia.blueline.metaDataComponents.ICustomIconLibrary;
import com.sytavia.cube.client.common.CustomImageInfo;
import com.sytavia.cube.client.ui.guiObjects.CustomImagesMap;
import com.sytavia.cube.server.images.CustomImageHelper;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.io.FilenameUtils;

public class CustomImageInfoCache {
	private final ConcurrentMap<String, CustomImageInfo> customImageInfoMap = new ConcurrentHashMap<>();
	private final ConcurrentMap<String, CustomImagesMap> iconNamesByIdMap = new ConcurrentHashMap<>();

	public Optional<CustomImageInfo> getOrCreate(final String libId, final String imageId, WebSession session) {
		final String destinationFolder = session.getEvitaWebSession().getCustomLibraryIconsPath();

		// An image without a file name gives an empty Optional, and nothing is stored in
		// customImageInfoMap.
		return Optional.ofNullable(iconNamesByIdMap.computeIfAbsent(libId, unused -> getCustomIconNamesById(session))
				.getFileName(imageId))
				.map(fileName -> cacheImageInfo(libId, imageId, destinationFolder, fileName));
	}

	private CustomImageInfo cacheImageInfo(String libId, String imageId, String destinationFolder, String fileName) {
		// Keyed by imageId alone, so the first call for an image fixes the folder and library used
		// for it.
		return customImageInfoMap.computeIfAbsent(imageId, unused -> CustomImageHelper
				.createCustomImageInfo(destinationFolder, libId, imageId, fileName));
	}

	/**
	 * Reads every icon library on the document server, so each libId entry holds the icons of all
	 * libraries.
	 */
	private CustomImagesMap getCustomIconNamesById(WebSession session)
	{
		ICustomIconLibrary[] allCustomIconLibs =
				session.getDMSSession().getDocumentServer().getCustomIconLibraries(session.getDoxisServer().getSession());

		CustomImagesMap iconMap = new CustomImagesMap();

		for (ICustomIconLibrary iconLibrary : allCustomIconLibs)
		{
			for (ICustomIcon customIcon : iconLibrary.getIcons())
			{
				String icoName = customIcon.getName();

				// Only the extension of the icon's name is stored: "logo.png" gives "png", and a
				// name without a dot gives an empty string.
				final String ext = FilenameUtils.getExtension(icoName);

				iconMap.put(customIcon.getID(), ext);
			}
		}

		return iconMap;
	}
}
