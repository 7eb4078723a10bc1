/*
 * Splits one list of custom image records into icon and wallpaper prototype lists, once, at
 * construction, through DashboardIconHelper. The getters return those stored lists.
 */
package com.sytavia.cube.client.images;

import com.sytavia.cube.client.common.CustomImageInfo;
import com.sytavia.cubeHelper.client.images.CustomImagePrototype;

import java.util.List;

public class ImagesCallbackDigest {

	private List<CustomImagePrototype> icons;
	
	private List<CustomImagePrototype> wallpaper;
	
	/**
	 * Both passes read the same input independently, so a record flagged as both icon and
	 * wallpaper lands in both lists.
	 */
	public ImagesCallbackDigest(List<CustomImageInfo> customImages) {
		this.icons = DashboardIconHelper.getIconsFromCustomImages(customImages);
		this.wallpaper = DashboardIconHelper.getWallpaperFromCustomImages(customImages);
	}

	public List<CustomImagePrototype> getIcons() {
		return icons;
	}

	public List<CustomImagePrototype> getWallpaper() {
		return wallpaper;
	}
}
