// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

import com.sytavia.blueline.IHitListInfo;

/** Stand-in for IImagingServiceConnector. */
public interface IImagingServiceConnector {
	/** Returns the load state. */
	LoadState getLoadState();

	/** Returns the render object info. */
	IRenderObjectInfo getRenderObjectInfo();

	/** Render page. */
	IPageInfo renderPage(long value, long value2, long value3, int number, TargetFormat[] targetFormats);

	/** Sets the page count determination threshold. */
	void setPageCountDeterminationThreshold(long value);

	/** Find. */
	IFindResult find(IFindDescription findDescription);

	/** Returns the highlights for page. */
	IHighlightResult getHighlightsForPage(IHighlightNavigator highlightNavigator);

	/** Returns the version info. */
	Object getVersionInfo();

	/** Load. */
	IRenderObjectInfo load(long value);

	/** Register highlights. */
	String registerHighlights(IHitListInfo hitListInfo);

	/** Reload. */
	Object reload(long value, boolean flag);

	/** Render page with highlights. */
	IPageInfo renderPageWithHighlights(IHighlightNavigator highlightNavigator, Object value, Object value2);

	/** Unload. */
	Object unload();

	/** Unregister highlights. */
	Object unregisterHighlights(String text);

	/** Returns the address the rendered page is streamed from. */
	String getStreamURL(IPageInfo pageInfo);
}
