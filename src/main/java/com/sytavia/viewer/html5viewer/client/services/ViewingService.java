/*
 * Declares the synchronous side of a GWT RPC service for the document viewer: the server
 * implements these methods, and the browser calls the matching methods of ViewingServiceAsync
 * instead. Most methods take the viewer ticket as a String parameter. The nested Instance class
 * builds the client proxy once and points it at the module base URL plus viewingservice. Each
 * method declares RPCException, which on the client arrives through the callback's onFailure.
 */
package com.sytavia.viewer.html5viewer.client.services;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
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

public interface ViewingService extends RemoteService {

    /**
     * Caches the async proxy so that all callers share one instance and the entry point is set
     * only once.
     */
    static class Instance {

        private static ViewingServiceAsync ourInstance = null;

        private Instance() {
        }

        /**
         * The first call creates the proxy with GWT.create and sets its URL; later calls return
         * the same object. The cast to ServiceDefTarget works because GWT-generated RPC proxies
         * implement that interface.
         */
        public synchronized static ViewingServiceAsync getInstance() {
            if (ourInstance == null) {
                ourInstance = (ViewingServiceAsync) GWT.create(ViewingService.class);
                final ServiceDefTarget endpoint = (ServiceDefTarget) ourInstance;
                // getModuleBaseURL ends with a slash, so the result is the module folder plus
                // viewingservice, which has to match the servlet mapping on the server.
                endpoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "viewingservice");
            }
            return ourInstance;
        }

    }

    /**
     * Sends a client-side error to the server: the level, a class name, the message and the stack
     * frames.
     */
    void logThrowable(LogLevel level, String serverClassName, String message, StackTraceElement[] stackTraceElements, String strongName) throws RPCException;

    /**
     * The second parameter is the representation number, a plain int passed
     * as given.
     */
    Representation getRepresentation(String ticket, int repNo) throws RPCException;

    PageCount getPageCount(String ticket, PartObject partObject) throws RPCException;

    /**
     * Results are keyed by the requested PageRenderObject. RPC hands back new instances, so
     * looking a result up with the object that was sent only works if that class defines equals
     * and hashCode by value.
     */
    Map<PageRenderObject, RenderPageReturnObject> renderPage(String ticket, List<PageRenderObject> pageObjects, boolean withHighlights, long time) throws RPCException;

    StampsDefinitions getStamps(String ticket) throws RPCException;

    TempSaveReturnObject tempSaveOverlays(SaveOverlayObject saveOverlayObject) throws RPCException;

    SaveReturnObject save(String ticket, String tabCacheId, String actSubsession) throws RPCException;

    Layer createLayer(UpdateLayerObjects updateLayerObjects) throws RPCException;

    void deleteLayer(UpdateLayerObjects updateLayerObjects) throws RPCException;

    /**
     * Takes a representation number and a single width and height, and returns a list rather than
     * a per-page map.
     */
    List<RenderPageReturnObject> renderAllPage(String ticket, int repNo, int width, int height, boolean withHighlights) throws RPCException;

    List<String> getRepresentationList(String ticket) throws RPCException;

    boolean isDirty(String ticket) throws RPCException;

    String rollbackViewer(String ticket) throws RPCException;

    DocumentState getDocumentState(String ticket) throws RPCException;

    List<Layer> updateLayers(UpdateLayerObjects updateLayerObjects) throws RPCException;

    Map<PageObject, List<Layer>> getLayersForPage(String ticket, List<PageObject> pages) throws RPCException;

    /**
     * Both results come back in one map: the key is the thumbnail list and the value is the page
     * count.
     */
    Map<List<ThumbnailRenderReturnObject>, PageCount> loadThumbnailImages(ThumbnailRenderObject thumbnailRenderObject, String guid) throws RPCException;

    ViewerInitializationParamerters getViewerInitializationParamerters(String ticket) throws RPCException;

    void deleteSelectedPart(PartObject pageObject, String ticket) throws RPCException;

    /**
     * Unlike most methods here, the ticket comes last, after the representation and part numbers;
     * the async method must keep the same argument order.
     */
    Part getPart(int repNo, int partNo, String ticket) throws RPCException;

    void setViewerSettings(String ticket, String encodedViewerSettings) throws RPCException;

    UpdatePageCountReturnObject increaseRenderPageThreshold(PageRenderObject pageRenderObject, String guid, String pid) throws RPCException;

    /**
     * The second String parameter is the viewer GUID.
     */
    boolean shutdownCachedThreads(String ticket, String guid, PartObject partObject, boolean shutdownImmediatelyRequests, boolean shutdownNonImmediatelyRequests) throws RPCException;

    void saveThumbnailPosition(ScreenPosition position, String ticket) throws RPCException;

    void saveAnnotationListPosition(ScreenPosition position, String ticket) throws RPCException;

    IViewerSettings getViewerSettings(String ticket) throws RPCException;

    void updateReadOnlyState(String ticket, boolean readonly) throws RPCException;

    void getError(String ticket, String exceptionId) throws RPCException;

    HighlightOverlay findPreviousHighlight(HighlightOverlay transferObject, int repNo, String partId, String ticket) throws RPCException;

    HighlightOverlay findNextHighlight(HighlightOverlay transferObject, int repNo, String partId, String ticket) throws RPCException;

    HighlightOverlay findInDocument(String ticket, FindTransferObject transferObject) throws RPCException;

    /**
     * Declared void, so on the async side the callback is typed Void and receives null on success.
     */
    void reconnectImagingService(String ticket) throws RPCException;

}
