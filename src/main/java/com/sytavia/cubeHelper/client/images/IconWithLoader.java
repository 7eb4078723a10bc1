package com.sytavia.cubeHelper.client.images;

/**
 * An icon that can show a loader in its place while something is loading.
 */
public interface IconWithLoader {

	/**
	 * @param showLoader true shows the loader, false the icon again
	 */
	void setLoader(boolean showLoader);

	/**
	 * @return true while the loader is shown
	 */
	boolean isLoaderVisible();
}
