/*
 * Builds dashboard image prototypes: it turns the current login's custom image records into icon
 * or wallpaper prototypes, and maps a DashboardType to a default icon path at 16 or 32 pixels.
 * Both custom-image methods fetch the image bundle and login data from MainEntryPoint on every
 * call, so the login cache must already be filled. Default icons join a per-type base path with
 * the Size suffix. Dynamic dashboards are the exception and get one fixed .ico path for both
 * sizes.
 */
package com.sytavia.cube.client.images;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CustomImageInfo;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype16;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype32;
import com.sytavia.cubeHelper.client.images.CustomImagePrototype;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class DashboardIconHelper {
	public final static String PATH_DASCHBOARD_DYNAMIC = "images/dashboard/item_navigation.ico";
	
	private final static String PATH_DASHBOARD_PRIVATE = "images/dashboard/Dashboard_Private";
	private final static String PATH_DASHBOARD_PUBLIC = "images/dashboard/Dashboard_Public";
	
	private DashboardIconHelper() {
	}
	
	/**
	 * Keeps only records flagged as icons, in collection order; empty input or no icons yields an
	 * empty list. Each prototype comes from customIcon32 with the login's getMandantenID and the
	 * record's id and extension.
	 */
	public static List<CustomImagePrototype> getIconsFromCustomImages(final Collection<CustomImageInfo> customImages) {
		Images images = MainEntryPoint.get().getImages();
		LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
		return customImages.stream()
			.filter(CustomImageInfo::isIcon)
			.map(ii -> images.customIcon32(loginReturnObject.getMandantenID(), ii.getId(), ii.getExtension()))
			.collect(Collectors.toList());
	}
	
	/**
	 * Package-private counterpart for wallpapers. The flow is the same, but it filters on
	 * isWallpaper and also passes the filename to customImage.
	 */
	static List<CustomImagePrototype> getWallpaperFromCustomImages(final List<CustomImageInfo> customImages) {
		Images images = MainEntryPoint.get().getImages();
		LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
		return customImages.stream()
			.filter(CustomImageInfo::isWallpaper)
			.map(ii -> images.customImage(loginReturnObject.getMandantenID(), ii.getId(), ii.getExtension(), ii.getFilename()))
			.collect(Collectors.toList());
	}
	
	public static AbstractImagePrototype getDefaultIcon16(DashboardType type) {
		return new AbstractImagePrototype16(DashboardIconHelper.getDefaultIcon(type, Size.PNG_16));
	}

	public static AbstractImagePrototype getDefaultIcon32(DashboardType type) {
		return new AbstractImagePrototype32(DashboardIconHelper.getDefaultIcon(type, Size.PNG_32));
	}

	/**
	 * Example: PRIVATE with PNG_32 gives "images/dashboard/Dashboard_Private_32.png". DYNAMIC
	 * ignores size. A null type fails at the switch with a NullPointerException.
	 */
	private static String getDefaultIcon(final DashboardType type, final Size size) {
		switch (type) {
		case DYNAMIC:
			return PATH_DASCHBOARD_DYNAMIC;
		case PRIVATE:
			return PATH_DASHBOARD_PRIVATE + size.suffix;
		case PUBLIC:
			return PATH_DASHBOARD_PUBLIC + size.suffix;
		default:
			throw new IllegalArgumentException("Unsupported dashboard type: " + type);
		}
	}
	
	/**
	 * Holds the filename suffix that getDefaultIcon appends to the private and public base paths.
	 */
	private static enum Size {
		PNG_16("_16.png"), PNG_32("_32.png");
		
		private String suffix;
		
		private Size(final String suffix) {
			this.suffix = suffix;
		}
	}
}
