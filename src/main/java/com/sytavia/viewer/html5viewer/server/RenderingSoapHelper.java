/*
 * Connects a viewer session to the imaging service for document parts. A part is loaded once and
 * its render info is cached in the session's loaded-content map, and the hit-list highlights that
 * match it are registered. From there the code reports page counts, renders pages plainly or with
 * highlights, and raises the page-count threshold as rendering moves forward. Unloading clears the
 * session. Loading and unloading lock the session's sync object, and unloading marks the session
 * so later loads do nothing. Known fault types are replaced by one-page placeholder info. Other
 * failures pass through checkForUnexpectedImagingServiceException, which turns an unreachable
 * service into UnexpectedImagingServiceException.
 */
package com.sytavia.viewer.html5viewer.server;

import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.imagingservice.FaultType;
import com.sytavia.blueline.imagingservice.HighlightNavigationMode;
import com.sytavia.blueline.imagingservice.IHighlightPosition;
import com.sytavia.blueline.imagingservice.IImagingServiceConnector;
import com.sytavia.blueline.imagingservice.IPageInfo;
import com.sytavia.blueline.imagingservice.IPenaltyColor;
import com.sytavia.blueline.imagingservice.IRenderObjectInfo;
import com.sytavia.blueline.imagingservice.ImagingServiceException;
import com.sytavia.blueline.imagingservice.LoadState;
import com.sytavia.blueline.imagingservice.PageCountProgress;
import com.sytavia.blueline.imagingservice.PageRotation;
import com.sytavia.blueline.imagingservice.TargetFormat;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentPart;
import com.sytavia.viewer.html5viewer.client.ISelectedHighlightColors;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderLibrary;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;

import de.serac.bluelineimpl.imagingservice.PageInfoObject;
import de.serac.bluelineimpl.imagingservice.RenderObjectInformation;
import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;

public final class RenderingSoapHelper {
	/**
	 * Render-library name given to placeholder render info. The service never reports it, so it
	 * maps to RenderLibrary.NONE, and updatePageCount reuses a cached placeholder instead of
	 * asking the service again.
	 */
	private static final String WEBCUBE_RENDERING_NOT_POSSIBLE = "webcubeRenderingNotPossible";
	private static final Logger LOG = Logger.getLogger(RenderingSoapHelper.class);

	private RenderingSoapHelper() {
	}

	/**
	 * Passes no render info, so the private overload looks it up from the cache or the service.
	 */
	public static PageCount updatePageCount(final ViewerSessionObject viewerSessionObject, final IDocumentPart part,
			final boolean logResult, int repNo, int partNo) {
		return updatePageCount(viewerSessionObject, part, null, logResult, repNo, partNo);
	}

	/**
	 * Only DocumentPart instances are handled; any other part gets an empty PageCount. The part is
	 * loaded if needed, and its render info comes from the caller, the cache or the service. The
	 * progress and library name are then mapped onto the response. When the threshold is reached,
	 * the page count is also stored as the part's threshold.
	 */
	private static PageCount updatePageCount(final ViewerSessionObject viewerSessionObject, final IDocumentPart part,
			IRenderObjectInfo renderInfo, final boolean logResult, int repNo, int partNo) {
		final PageCount pageCountResponse = new PageCount();
		if (part instanceof DocumentPart) {
			if (!isPartLoaded(part, viewerSessionObject)) {
				// Load part and start rendering.
				loadContentObjectAndStartRendering(part, null, viewerSessionObject, repNo, partNo);
			}
			final DocumentPart contentObject = (DocumentPart) part;
			// Checked again because loading returns early after the session was unloaded, and a
			// failed load can leave the part unloaded. In both cases an empty response is
			// returned.
			if (!isPartLoaded(part, viewerSessionObject)) {
				return pageCountResponse;
			}
			if (renderInfo == null) {
				try {
					renderInfo = viewerSessionObject.getLoadedContentObjects().get(part);
					// A cached placeholder is kept as it is. Any other cached value is replaced by
					// fresh info from the service, because the page count may have grown since
					// loading.
					if (renderInfo == null || !WEBCUBE_RENDERING_NOT_POSSIBLE.equals(renderInfo.getRenderLibrary())) {
						renderInfo = part.getImagingServiceConnector(viewerSessionObject.getSession())
								.getRenderObjectInfo();
					}
				} catch (ImagingServiceException e) {
					LOG.error("", e);
					if (e.getFaultDescription() != null) {
						// These fault types become a one-page placeholder. Any other type is
						// rethrown by the check unless it is NO_HIGHLIGHTS_AVAILABLE.
						switch (e.getFaultDescription().getFaultType()) {
						case FORMAT_NOT_SUPPORTED:
						case PAGE_NOT_EXISTS:
						case PAGE_NOT_READY:
						case INTERNAL_EXCEPTION:
							renderInfo = createEmptyRenderObjectInfo((IInternalDocumentPart) part);
							break;
						default:
							checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
							break;
						}
					} else {
						// An exception without a fault description propagates unchanged from here,
						// unlike the same case in loadContentObjectAndStartRendering.
						throw e;
					}
				} catch (RuntimeException e) {
					checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
				}
			}
			// Progress values that are not listed leave the page-count info unset.
			switch (renderInfo.getPageCountProgress()) {
			case IN_PROGRESS:
				pageCountResponse.setPageCountInfo(PageCount.PageCountInfo.PCP_IN_PROGRESS);
				break;
			case FINISHED:
				pageCountResponse.setPageCountInfo(PageCount.PageCountInfo.PCP_FINISHED);
				break;
			case STOPPED_ON_ERROR:
				pageCountResponse.setPageCountInfo(PageCount.PageCountInfo.PCP_STOPPED_ON_ERROR);
				break;
			case THRESHOLD_REACHED:
				pageCountResponse.setPageCountInfo(PageCount.PageCountInfo.PCP_THRESHOLD_REACHED);
				// -1 means no server limit has been recorded yet, so the first count reached
				// becomes the step size that getRenderedPage adds later. Example: the service
				// stops at 50 pages, so the server limit and the part threshold both become 50.
				if (viewerSessionObject.getServerThresholdLimit() == -1) {
					viewerSessionObject.setServerThresholdLimit(renderInfo.getPageCount());
				}
				viewerSessionObject.setPageCountThreshold(contentObject, renderInfo.getPageCount());
				break;
			}
			// Names are compared ignoring case. Unknown names, including the placeholder marker,
			// map to NONE.
			if ("OutsideIn".equalsIgnoreCase(renderInfo.getRenderLibrary())) {
				pageCountResponse.setRenderLibrary(RenderLibrary.OUTSIDE_IN);
			} else if ("PDF".equalsIgnoreCase(renderInfo.getRenderLibrary())) {
				pageCountResponse.setRenderLibrary(RenderLibrary.PDF);
			} else if ("Accusoft".equalsIgnoreCase(renderInfo.getRenderLibrary())) {
				pageCountResponse.setRenderLibrary(RenderLibrary.ACCUSOFT);
			} else {
				pageCountResponse.setRenderLibrary(RenderLibrary.NONE);
			}
			pageCountResponse.setHighlightId(viewerSessionObject.getHighlightId(contentObject));
			pageCountResponse.setPageCount(renderInfo.getPageCount());
			if (logResult) {
				logRenderObjectInfo(renderInfo);
			}
		}
		return pageCountResponse;
	}

	/**
	 * Builds the text only when debug logging is on; a null result is ignored.
	 */
	private static void logRenderObjectInfo(final IRenderObjectInfo result) {
		if (LOG.isDebugEnabled() && result != null) {
			final StringBuilder sb = new StringBuilder();
			sb.append("\n").append("ContentObjectID: [").append(result.getContentObjectID()).append("]");
			sb.append("\n").append("PageCount: [").append(result.getPageCount()).append("]");
			sb.append("\n").append("PageCountProgress: [").append(result.getPageCountProgress()).append("]");
			sb.append("\n").append("RenderLibrary: [").append(result.getRenderLibrary()).append("]");
			sb.append("\n").append("StorageLocatorUrl: [").append(result.getStorageLocatorURL()).append("]");
			LOG.debug(sb);
		}
	}

	/**
	 * Runs entirely under the session's sync object. If the part is already loaded, highlights are
	 * registered again and the render info comes from the cache. Otherwise the service loads the
	 * part with the session's page-count threshold, the result is cached, and then highlights are
	 * registered. When a Part is given, it receives the highlight id, the render library and the
	 * loaded flag, and for PDF also the page count.
	 */
	public static void loadContentObjectAndStartRendering(final IDocumentPart part, final Part contentObject,
			final ViewerSessionObject viewerSessionObject, int repNo, int partNo) {
		IRenderObjectInfo renderObjectInfo = null;
		synchronized (viewerSessionObject.getSyncObject()) {
			// Once unloadContentObjects has run, no part is loaded again for this session.
			if (viewerSessionObject.isUnloadedExecuted()) {
				return;
			}
			if (isPartLoaded(part, viewerSessionObject)) {
				setHighLights(part, contentObject, viewerSessionObject, repNo, partNo);
				LOG.debug("get renderObjectInfo from cache");
				renderObjectInfo = viewerSessionObject.getLoadedContentObjects().get(part);
				final String addHighlightId = viewerSessionObject.getHighlightId(part);
				if (contentObject != null) {
					contentObject.setHighlightId(addHighlightId);
				}
			} else {
				final long startTime = System.currentTimeMillis();
				LOG.debug("SOAP method loadContentObject called with params viewerSessionObject.getPageCountTreshold()=("
						+ viewerSessionObject.getPageCountThreshold() + ")");
				try {
					// The session-wide threshold limits how many pages the service counts during
					// the initial load.
					renderObjectInfo = part.getImagingServiceConnector(viewerSessionObject.getSession())
							.load(viewerSessionObject.getPageCountThreshold());
				} catch (ImagingServiceException e) {
					LOG.error("", e);
					if (e.getFaultDescription() != null) {
						switch (e.getFaultDescription().getFaultType()) {
						case FORMAT_NOT_SUPPORTED:
						case PAGE_NOT_EXISTS:
						case PAGE_NOT_READY:
						case INTERNAL_EXCEPTION:
							renderObjectInfo = createEmptyRenderObjectInfo((IInternalDocumentPart) part);
							break;
						default:
							checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
							break;
						}
					} else {
						// Here an exception without a fault description still goes through the
						// check, which may swallow it or wrap it.
						checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
					}
				} catch (RuntimeException e) {
					checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
				}
				final double duration = (System.currentTimeMillis() - startTime) / 1000.0;
				LOG.debug("SOAP method loadContentObject finished [duration: " + duration + " seconds]");
				// The result is stored even when it is null. After this, isPartLoaded depends only
				// on the connector's load state.
				viewerSessionObject.getLoadedContentObjects().put(part, renderObjectInfo);
				// This must follow the put, because setHighLights does nothing unless isPartLoaded
				// finds the cache entry.
				setHighLights(part, contentObject, viewerSessionObject, repNo, partNo);
			}
			if (contentObject != null && renderObjectInfo != null) {
				if ("OutsideIn".equalsIgnoreCase(renderObjectInfo.getRenderLibrary())) {
					contentObject.setRenderLibrary(RenderLibrary.OUTSIDE_IN);
				} else if ("PDF".equalsIgnoreCase(renderObjectInfo.getRenderLibrary())) {
					contentObject.setRenderLibrary(RenderLibrary.PDF);
					// Only PDF gets its page count here. The fetched render info is passed on, so
					// updatePageCount sees the part as loaded and queries the service neither to
					// load nor for render info.
					if (renderObjectInfo.getPageCountProgress() != null) {
						contentObject.setPageCount(updatePageCount(viewerSessionObject, part, renderObjectInfo, true,
								repNo, partNo));
					}
				} else if ("Accusoft".equalsIgnoreCase(renderObjectInfo.getRenderLibrary())) {
					contentObject.setRenderLibrary(RenderLibrary.ACCUSOFT);
				} else {
					contentObject.setRenderLibrary(RenderLibrary.NONE);
				}
				// The Part is marked loaded only when render info exists.
				contentObject.setLoaded(true);
			}
			logRenderObjectInfo(renderObjectInfo);
		}
	}

	/**
	 * Does nothing without hit lists or when the part is not loaded. The penalty colors are pushed
	 * first. Then the first hit list with highlights whose representation and part numbers match
	 * is registered. Its id is stored in the session and on the Part, and the loop stops there.
	 */
	private static void setHighLights(final IDocumentPart part, final Part contentObject,
			final ViewerSessionObject viewerSessionObject, int repNo, int partNo) {
		if (viewerSessionObject.getHitlistInfos() != null && isPartLoaded(part, viewerSessionObject)) {
			try {
				setPenaltyColors(viewerSessionObject.getViewerSettings().getSelectedHighlightColors(),
						viewerSessionObject);
				for (IHitListInfo hitListInfo : viewerSessionObject.getHitlistInfos()) {
					// An empty hit list is skipped even if its numbers match.
					if (hitListInfo.getHighlights().length == 0) {
						LOG.info(
								"registerHighlights was not called because no highlights are available in the hitlist info.");
					} else {
						if (repNo == hitListInfo.getRepresentationNumber()
								&& partNo == hitListInfo.getPartNumber()) {
							final String addHighlightId = part.getImagingServiceConnector(viewerSessionObject.getSession())
									.registerHighlights(hitListInfo);
							viewerSessionObject.setHighlightIdAndInfo(part, addHighlightId, hitListInfo);
							if (contentObject != null) {
								contentObject.setHighlightId(addHighlightId);
							}
							return;
						}
					}
				}
			} catch (RuntimeException e) {
				checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
			}
		}
	}

	/**
	 * Both conditions are needed. A part cached here but no longer LOADED on the service counts as
	 * unloaded, so callers load it again.
	 */
	private static boolean isPartLoaded(final IDocumentPart part, final ViewerSessionObject viewerSessionObject) {
		final IImagingServiceConnector imagingServiceConnector = part
				.getImagingServiceConnector(viewerSessionObject.getSession());
		return viewerSessionObject.getLoadedContentObjects().containsKey(part)
				&& imagingServiceConnector.getLoadState() == LoadState.LOADED;
	}

	/**
	 * Logs the exception, then throws UnexpectedImagingServiceException if any message in its
	 * cause chain reports no available node. It probes the service and wraps the original if the
	 * probe fails. NO_HIGHLIGHTS_AVAILABLE is swallowed after the part's highlight id is dropped,
	 * and everything else is rethrown as is. A null exception is only logged.
	 */
	public static <T extends Exception> void checkForUnexpectedImagingServiceException(final IDocumentPart part,
			final ViewerSessionObject viewerSessionObject, final T exception) throws T {
		LOG.error("", exception);
		checkForNoNodeAvailable(exception);
		if (exception != null) {
			try {
				// The result is ignored. Only whether this call throws matters.
				part.getImagingServiceConnector(viewerSessionObject.getSession()).getVersionInfo();
			} catch (Exception e) {
				throw new UnexpectedImagingServiceException(exception.getMessage(), exception);
			}
			if (exception instanceof ImagingServiceException) {
				final ImagingServiceException isException = (ImagingServiceException) exception;
				if (isException.getFaultDescription() != null
						&& isException.getFaultDescription().getFaultType() == FaultType.NO_HIGHLIGHTS_AVAILABLE) {
					viewerSessionObject.removeHighlightId(part);
					return;
				}
			}
			throw exception;
		}
	}

	/**
	 * Walks the whole cause chain, starting with the exception itself.
	 */
	private static <T extends Exception> void checkForNoNodeAvailable(final T exception) {
		Throwable throwable = exception;
		while (throwable != null) {
			if (throwable.getMessage() != null && throwable.getMessage().contains("there is no available node")) {
				throw new UnexpectedImagingServiceException(exception.getMessage(), exception);
			}
			throwable = throwable.getCause();
		}
	}

	/**
	 * The placeholder reports one finished page and the marker library, so callers show a single
	 * page and getRenderedPage returns the empty page info.
	 */
	private static IRenderObjectInfo createEmptyRenderObjectInfo(final IInternalDocumentPart part) {
		final RenderObjectInformation renderObjectInfo = new RenderObjectInformation();
		renderObjectInfo.setContentObjectID(part.getID());
		renderObjectInfo.setPageCount(1);
		renderObjectInfo.setPageCountProgress(PageCountProgress.FINISHED);
		renderObjectInfo.setRenderLibrary(WEBCUBE_RENDERING_NOT_POSSIBLE);
		renderObjectInfo.setStorageLocatorURL("");
		renderObjectInfo.setHandle("");
		renderObjectInfo.setRasterImage(false);
		return renderObjectInfo;
	}

	/**
	 * The placeholder page is 500 by 500 at 100 DPI with empty stream fields. It is returned when
	 * there is no render library or the page is missing.
	 */
	private static IPageInfo createEmptyPageInfo() {
		final PageInfoObject pageInfoObject = new PageInfoObject();
		pageInfoObject.setIndexOnPage(0);
		pageInfoObject.setOriginalDPI(100);
		pageInfoObject.setOriginalHeight(500);
		pageInfoObject.setOriginalWidth(500);
		pageInfoObject.setPageIndex(0);
		pageInfoObject.setPageRotation(PageRotation.ROTATION_0);
		pageInfoObject.setStreamPath("");
		pageInfoObject.setStreamSize(0);
		pageInfoObject.setStreamURL("");
		pageInfoObject.setTargetDPI(100);
		pageInfoObject.setTargetFormat(TargetFormat.OPTIMAL_FORMAT);
		pageInfoObject.setTargetHeight(500);
		pageInfoObject.setTargetMimeType("");
		pageInfoObject.setTargetWidth(500);
		return pageInfoObject;
	}

	/**
	 * Unloads only when the service reports LOADED. Every exception is logged and swallowed, so
	 * one failing part does not stop others from unloading.
	 */
	public static void unloadPart(final IDocumentPart part, final ISession session) {
		LOG.debug("SOAP method unloadContentObject called with params loadedObject=(" + part.toString() + ")");
		try {
			if (part.getImagingServiceConnector(session).getLoadState().equals(LoadState.LOADED)) {
				part.getImagingServiceConnector(session).unload();
			}
		} catch (final Exception e) {
			LOG.error("Exception on ImagingService", e);
		}
	}

	/**
	 * Unloads every cached part in parallel while holding the sync object. The session is then
	 * cleared and flagged, which makes later loadContentObjectAndStartRendering calls return at
	 * once.
	 */
	public static void unloadContentObjects(ViewerSessionObject viewerSessionObject) {
		synchronized (viewerSessionObject.getSyncObject()) {
			viewerSessionObject.getLoadedContentObjects().keySet().parallelStream()
					.forEach(p -> unload(p, viewerSessionObject));
			viewerSessionObject.clearOnUnload();
			viewerSessionObject.setUnloadedExecuted(true);
		}
	}

	/**
	 * Also removes the part from the session cache.
	 */
	private static void unload(IDocumentPart part, ViewerSessionObject viewerSessionObject) {
		unloadPart(part, viewerSessionObject.getSession());
		viewerSessionObject.getLoadedContentObjects().remove(part);
	}

	/**
	 * If needed, loads the part through a temporary Part and copies its render library onto
	 * renderObject. Otherwise the caller's library is used. With no library, a placeholder is
	 * returned. Otherwise the page is rendered as JPEG if the part is not deleted and is LOADED. A
	 * successful render can raise the threshold, and the result is cached. The method returns null
	 * when the part is deleted or nothing was rendered.
	 */
	public static IPageInfo getRenderedPage(final ViewerSessionObject viewerSessionObject, final IDocumentPart part,
			final PageRenderObject renderObject, final boolean isThumbnailOrUpdThreshold,
			boolean withHighlights) {
		if (!isPartLoaded(part, viewerSessionObject)) {
			Part contentObject = new Part();
			loadContentObjectAndStartRendering(part, contentObject, viewerSessionObject, renderObject.getRepNo(),
					renderObject.getPartNo());
			renderObject.setRenderLibrary(contentObject.getRenderLibrary());
		}
		if (renderObject.getRenderLibrary() == null || renderObject.getRenderLibrary() == RenderLibrary.NONE) {
			return createEmptyPageInfo();
		}
		int dpi;
		// Thumbnails and threshold updates keep the caller's width and height and pass dpi -1.
		// Accusoft sets all three to -1, and the other libraries use the session DPI with width
		// and height 0.
		if (isThumbnailOrUpdThreshold) {
			dpi = -1;
		} else if (renderObject.getRenderLibrary() == RenderLibrary.ACCUSOFT) {
			renderObject.setHeight(-1);
			renderObject.setWidth(-1);
			dpi = -1;
		} else {
			dpi = viewerSessionObject.getDefaultDPI();
			renderObject.setHeight(0);
			renderObject.setWidth(0);
		}
		final TargetFormat[] targetFormat = new TargetFormat[] { TargetFormat.JPEG };
		IPageInfo pageInfo = null;
		if (LOG.isDebugEnabled() && !isThumbnailOrUpdThreshold) {
			LOG.debug("SOAP method renderPage called with params arrayOfEnumTargetFormat=("
					+ Arrays.toString(targetFormat) + ")" + "  PageNo=(" + renderObject.getPageNo() + ")" + " Width=("
					+ renderObject.getWidth() + ")" + " Height=(" + renderObject.getHeight() + ")" + " Dpi=(" + dpi
					+ ") ");
		}
		// The threshold is read before rendering so it can be compared with the rendered page
		// afterwards.
		final long lPageCountThreshold = viewerSessionObject.getPageCountThreshold(part);
		IImagingServiceConnector imagingServiceConnector = part
				.getImagingServiceConnector(viewerSessionObject.getSession());
		// Deleted parts are not rendered; pageInfo stays null and the method returns null.
		if (!viewerSessionObject.getDeletedParts().containsKey(part)) {
			try {
				if (imagingServiceConnector.getLoadState().equals(LoadState.LOADED)) {
					// Highlighted rendering needs all of these: the request, hit lists, a
					// registered highlight id, and a PDF or OutsideIn library.
					if (withHighlights && viewerSessionObject.getHitlistInfos() != null
							&& viewerSessionObject.getHighlightId(part) != null
							&& canShowHighLights(imagingServiceConnector)) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("page rendered with highlights");
						}
						final ISerClassFactory classFactory = viewerSessionObject.getDocumentServer().getClassFactory();
						final IHighlightPosition pos = classFactory.createHighlightPosition((int) renderObject.getPageNo(), 0);
						pageInfo = imagingServiceConnector.renderPageWithHighlights(
								classFactory.createHighlightNavigator(viewerSessionObject.getHighlightId(part),
										HighlightNavigationMode.THIS_PAGE, pos),
								classFactory.createRenderProperties(dpi, renderObject.getWidth(),
										renderObject.getHeight(), Arrays.asList(targetFormat)),
								classFactory.createHighlightRenderProperties(false, true));
					} else {
						pageInfo = imagingServiceConnector.renderPage(renderObject.getPageNo(), renderObject.getWidth(),
								renderObject.getHeight(), dpi, targetFormat);
					}
				}
			} catch (ImagingServiceException e) {
				LOG.error("renderObject: {" + renderObject.toString() + "} isThumbnailOrUpdThreshold: {"
						+ isThumbnailOrUpdThreshold + "}", e);
				// A missing page yields the placeholder rather than an error.
				if (e.getFaultDescription() != null
						&& FaultType.PAGE_NOT_EXISTS == e.getFaultDescription().getFaultType()) {
					return createEmptyPageInfo();
				}
				checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
			} catch (RuntimeException e) {
				checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
			}
		}
		if (pageInfo != null && !viewerSessionObject.getDeletedParts().containsKey(part)) {
			if (pageInfo != null) {
				// The page index is zero-based, so +1 gives the page number. Example: with
				// threshold 50 and server limit 50, index 49 gives 50 <= 50, so the next threshold
				// is 100. Index 48 gives 49 and changes nothing.
				if (lPageCountThreshold <= pageInfo.getPageIndex() + 1) {
					final long nextThreshold = lPageCountThreshold + viewerSessionObject.getServerThresholdLimit();
					try {
						if (imagingServiceConnector.getLoadState().equals(LoadState.LOADED)) {
							imagingServiceConnector.setPageCountDeterminationThreshold(nextThreshold);
						}
					} catch (RuntimeException e) {
						checkForUnexpectedImagingServiceException(part, viewerSessionObject, e);
					}
					// The session records the new threshold even if the service was no longer
					// loaded to receive it.
					viewerSessionObject.setPageCountThreshold(part, nextThreshold);
					if (LOG.isDebugEnabled() && nextThreshold > 0) {
						LOG.debug("SET NEW PageCountDeterminationThreshold = " + nextThreshold);
					}
				}
				if (LOG.isDebugEnabled() && !isThumbnailOrUpdThreshold) {
					final StringBuilder sb = new StringBuilder();
					sb.append("\n").append("StreamURL: [").append(pageInfo.getStreamURL()).append("]");
					sb.append("\n").append("StreamPath: [").append(pageInfo.getStreamPath()).append("]");
					sb.append("\n").append("OriginalDPI: [").append(pageInfo.getOriginalDPI()).append("]");
					sb.append("\n").append("OriginalHeight: [").append(pageInfo.getOriginalHeight()).append("]");
					sb.append("\n").append("OriginalWidth: [").append(pageInfo.getOriginalWidth()).append("]");
					sb.append("\n").append("PageIndex: [").append(pageInfo.getPageIndex()).append("]");
					sb.append("\n").append("StreamSize: [").append(pageInfo.getStreamSize()).append("]");
					sb.append("\n").append("TargetDPI: [").append(pageInfo.getTargetDPI()).append("]");
					sb.append("\n").append("TargetHeight: [").append(pageInfo.getTargetHeight()).append("]");
					sb.append("\n").append("TargetWidth: [").append(pageInfo.getTargetWidth()).append("]");
					sb.append("\n").append("TargetMimeType: [").append(pageInfo.getTargetMimeType()).append("]");
					sb.append("\n").append("TargetFormat: [").append(pageInfo.getTargetFormat()).append("]");
					sb.append("\n").append("PageRotation: [").append(pageInfo.getPageRotation()).append("]");
					LOG.debug(sb);
				}
			}
			// Each render is cached under a fresh random key, so repeated renders of one page add
			// separate entries.
			viewerSessionObject.addPageInfoToCache(UUID.randomUUID(), pageInfo, part);
			return pageInfo;
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("DocumentPart already deleted!");
		}
		return null;
	}

	/**
	 * Asks the service for current render info on every call.
	 */
	private static boolean canShowHighLights(IImagingServiceConnector imagingServiceConnector) {
		String renderLibrary = imagingServiceConnector.getRenderObjectInfo().getRenderLibrary();
		return "PDF".equalsIgnoreCase(renderLibrary) || "OutsideIn".equalsIgnoreCase(renderLibrary);
	}

	public static void setPenaltyColors(final ISelectedHighlightColors settings, final ViewerSessionObject session) {
		setPenaltyColors(settings, session.getDocumentServer(), session.getSession());
	}

	/**
	 * Copies the red, green and blue values into an AWT color and pairs it with the penalty.
	 */
	private static IPenaltyColor getPenaltyColor(final Color color, final float penalty, final ISerClassFactory classFactory) {
		return classFactory.createPenaltyColor(
				classFactory.createColor(new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue())),
				penalty);
	}

	/**
	 * The seven selected colors get penalties from 0.1 to 0.7 in order and replace the session's
	 * imaging-service penalty colors. Any failure while setting them is wrapped in
	 * UnexpectedImagingServiceException.
	 */
	public static void setPenaltyColors(final ISelectedHighlightColors settings, final IDocumentServer documentServer,
			final ISession session) {
		final ISerClassFactory classFactory = documentServer.getClassFactory();
		final List<IPenaltyColor> list = new ArrayList<IPenaltyColor>();
		list.add(getPenaltyColor(ColorHelper.getColor(settings.getSelectedHighlightColor1()), 0.1f, classFactory));
		list.add(getPenaltyColor(ColorHelper.getColor(settings.getSelectedHighlightColor2()), 0.2f, classFactory));
		list.add(getPenaltyColor(ColorHelper.getColor(settings.getSelectedHighlightColor3()), 0.3f, classFactory));
		list.add(getPenaltyColor(ColorHelper.getColor(settings.getSelectedHighlightColor4()), 0.4f, classFactory));
		list.add(getPenaltyColor(ColorHelper.getColor(settings.getSelectedHighlightColor5()), 0.5f, classFactory));
		list.add(getPenaltyColor(ColorHelper.getColor(settings.getSelectedHighlightColor6()), 0.6f, classFactory));
		list.add(getPenaltyColor(ColorHelper.getColor(settings.getSelectedHighlightColor7()), 0.7f, classFactory));
		try {
			session.getImagingServiceSettings().setPenaltyColors(list);
		} catch (Exception e) {
			throw new UnexpectedImagingServiceException(e.getMessage(), e);
		}
	}
}
