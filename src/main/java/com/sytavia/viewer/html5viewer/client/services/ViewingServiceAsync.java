/*
 * Declares the browser-side counterpart of ViewingService that GWT.create turns into a proxy. Each
 * method keeps the name and parameters of its synchronous twin, drops the return value and takes,
 * as its last parameter, an AsyncCallback typed with that value. A reply arrives later in
 * onSuccess, and a thrown RPCException or a transport error arrives in onFailure. GWT checks this
 * pairing when it generates the proxy, so a change to either interface must be mirrored in the
 * other. A ViewerCallback can be passed as the callback to tie the reply to a ticket and to the
 * loading count.
 */
package com.sytavia.viewer.html5viewer.client.services;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;
import com.sytavia.viewer.html5viewer.client.services.transfer.DocumentState;
import com.sytavia.viewer.html5viewer.client.services.transfer.FindTransferObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.PartObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderPageReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.SaveOverlayObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampsDefinitions;
import com.sytavia.viewer.html5viewer.client.services.transfer.TempSaveReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.ThumbnailRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.ThumbnailRenderReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObjects;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdatePageCountReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;

import java.util.List;
import java.util.Map;

public interface ViewingServiceAsync {


    /**
     * Void result: onSuccess receives null, and the method returns before the server has seen the
     * data.
     */
    void logThrowable(LogLevel level, String serverClassName, String message, StackTraceElement[] stackTraceElements, String strongName, AsyncCallback<Void> callback);

    /**
     * The second parameter is the representation number; GWT matches methods by position and
     * type, not by name.
     */
    void getRepresentation(String ticket, int repNo, AsyncCallback<Representation> callback);

    void getPageCount(String ticket, PartObject partObject, AsyncCallback<PageCount> callback);

    /**
     * The callback's map type must match the server's return type exactly, in both key and value.
     */
    void renderPage(String ticket, List<PageRenderObject> pageObjects, boolean withHighlights, long time, AsyncCallback<Map<PageRenderObject, RenderPageReturnObject>> callback);

    void getStamps(String ticket, AsyncCallback<StampsDefinitions> callback);

    /**
     * No separate ticket parameter; only the SaveOverlayObject is sent.
     */
    void tempSaveOverlays(SaveOverlayObject saveOverlayObject, AsyncCallback<TempSaveReturnObject> callback);

    void save(String ticket, String tabCacheId, String actSubsession, AsyncCallback<SaveReturnObject> callback);

    void createLayer(UpdateLayerObjects updateLayerObjects, AsyncCallback<Layer> callback);

    void deleteLayer(UpdateLayerObjects updateLayerObjects, AsyncCallback<Void> callback);

    /**
     * The callback parameter names differ across methods; only its type and its position as the
     * last parameter count.
     */
    void renderAllPage(String ticket, int repNo, int width, int height, boolean withHighlights, AsyncCallback<List<RenderPageReturnObject>> asyncCallback);

    void getRepresentationList(String ticket, AsyncCallback<List<String>> callback);

    /**
     * The primitive boolean return becomes Boolean here, since generics cannot hold primitives.
     */
    void isDirty(String ticket, AsyncCallback<Boolean> async);

    void rollbackViewer(String ticket, AsyncCallback<String> async);

    void getDocumentState(String ticket, AsyncCallback<DocumentState> async);

    void updateLayers(UpdateLayerObjects updateLayerObjects, AsyncCallback<List<Layer>> async);

    void getLayersForPage(String ticket, List<PageObject> pages, AsyncCallback<Map<PageObject, List<Layer>>> callback);

    /**
     * The callback repeats the server's map of thumbnail list to page count, so handlers unpack
     * both values from one map.
     */
    void loadThumbnailImages(ThumbnailRenderObject thumbnailRenderObject, String guid, AsyncCallback<Map<List<ThumbnailRenderReturnObject>, PageCount>> mapAsyncCallback);

    void getViewerInitializationParamerters(String ticket, AsyncCallback<ViewerInitializationParamerters> callback);

    void deleteSelectedPart(PartObject pageObject, String ticket, AsyncCallback<Void> callback);

    /**
     * Argument order follows the synchronous method, with the ticket after the two numbers.
     */
    void getPart(int repNo, int partNo, String ticket, AsyncCallback<Part> callback);

    void setViewerSettings(String ticket, String encodedViewerSettings, AsyncCallback<Void> callback);

    void increaseRenderPageThreshold(PageRenderObject pageRenderObject, String guid, String pid, AsyncCallback<UpdatePageCountReturnObject> objAsyncCallback);

    void shutdownCachedThreads(String ticket, String guid, PartObject partObject, boolean shutdownImmediatelyRequests, boolean shutdownNonImmediatelyRequests, AsyncCallback<Boolean> callback);

    void saveThumbnailPosition(ScreenPosition position, String ticket, AsyncCallback<Void> callback);

    void saveAnnotationListPosition(ScreenPosition position, String ticket, AsyncCallback<Void> callback);

    void getViewerSettings(String ticket, AsyncCallback<IViewerSettings> callback);

    void updateReadOnlyState(String ticket, boolean readonly, AsyncCallback<Void> callback);

    void getError(String ticket, String exceptionId, AsyncCallback<Void> callback);

    /**
     * The HighlightOverlay passed in is serialized, so any change the server makes to it never
     * reaches the client's object; only the one returned through the callback does.
     */
    void findPreviousHighlight(HighlightOverlay transferObject, int repNo, String partId, String ticket, AsyncCallback<HighlightOverlay> highlightAsyncCallback);

    void findNextHighlight(HighlightOverlay transferObject, int repNo, String partId, String ticket, AsyncCallback<HighlightOverlay> highlightAsyncCallback);

    void findInDocument(String ticket, FindTransferObject transferObject, AsyncCallback<HighlightOverlay> findAsyncCallback);

    /**
     * Every method returns immediately. Replies are not guaranteed to arrive in send order, so any
     * required order between calls has to be enforced by issuing the next call from a callback.
     */
    void reconnectImagingService(String ticket, AsyncCallback<Void> callback);

}
