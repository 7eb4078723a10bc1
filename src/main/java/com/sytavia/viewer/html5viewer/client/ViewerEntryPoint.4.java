package com.sytavia.viewer.html5viewer.client;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.dom.client.GestureStartHandler;
import com.google.gwt.event.dom.client.HasAllGestureHandlers;
import com.google.gwt.event.dom.client.HasAllKeyHandlers;
import com.google.gwt.event.dom.client.HasAllMouseHandlers;
import com.google.gwt.event.dom.client.HasAllTouchHandlers;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderPageReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.util.ViewerRunAsyncCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Entry point classes define {@code onModuleLoad()}.
 */
public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler,
    MouseMoveHandler, MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler, KeyUpHandler,
    TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler, MouseWheelHandler,
    ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler, 
    HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers,
    HasAllMouseHandlers, HasAllTouchHandlers
{

    private TextArea noteArea = new TextArea();

    private boolean pleaseWaitBlocked = false;
    private boolean uploadOrDeleteInProgress = false;

    private Map<Page, PageRenderObject> pageRenderObjectCache = new HashMap<Page, PageRenderObject>();
    private Set<Page> cachedPagesSet = new HashSet<Page>();


    boolean exceptionVisible = false;

    /**
     * Wird gezeigt, wenn keine Verbindung zum Bildservice mehr besteht.
     */
    private ImagingServiceNotAvailableMessage imagingServiceConnectionProblemReloadMessage
        = new ImagingServiceNotAvailableMessage();

    protected final HTML5ToolbarController html5ToolbarController
        = new HTML5ToolbarController(this, actionToolbar);


    FocusPanel fp = new FocusPanel();

    private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();


    /**
     * Enthält alle aktuell geladenen Seiten, mit der zugehörigen Image-Instanz.
     */
    private Map<Page, ImageHolder> pageMap = new HashMap<Page, ImageHolder>();

    private LinkedList<Page> pages = new LinkedList<Page>();

    private String ticket = null;
    protected Representation representation;
    protected ImageHolder    selectedDocument;

    private UserInfo userInfo = null;

    protected ViewerCallback<Void> logThrowableCallback = new ViewerCallback<Void>(false, ticket, this)
    {
        @Override
        public void onSucceeded(Void result)
        {
        }
    };


    /**
     * Shows an error depending on its RPCException code. Code 1 invalidates the client and returns
     * before any other state is reset. Code 2013 shows a message that the format is not supported.
     * Code 10 asks whether to reload. Code 12 starts the reconnect countdown. Every other error
     * opens the general exception dialog.
     */
    @Override
    public void showException(Throwable t)
    {
        // Hidden first, so that no branch leaves the overlay blocking the UI.
        PleaseWaitOverlay.hidePleaseWait();

        if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 1)
        {
            // Kein gültiges Ticket
            invalidateClient();
            return;
        }

        // A failed upload or delete releases its loading state and restores the rights before the
        // specific handling runs.
        if(uploadOrDeleteInProgress)
        {
            uploadOrDeleteInProgress = false;
            LoadingControler.deregisterLoading(this);
            updateRights();
        }

        if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 2013)
        {
            // When embedded in another application, only that application is notified and no popup
            // is shown.
            if(isIntegratedInExternalApplication())
            {
                fireViewingNotPossible();
            }
            else
            {
                VerticalPanel vp = new VerticalPanel();
                vp.setSize("100%", "100%");
                Label errorInfoMessage = new Label(Intl.getIntl()
                    .ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1());
                errorInfoMessage.setStyleName("infotext");
                vp.add(errorInfoMessage);

                Label errorLinkMessage = new Label(Intl.getIntl()
                    .ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2());
                errorLinkMessage.setStyleName("openMessage");
                errorLinkMessage.addClickHandler((event) ->
                {
                    Window.Location
                        .assign(Window.Location.createUrlBuilder().setParameter("vt", userInfo.getAlternativeViewingMode() + "")
                            .buildString());
                });

                vp.add(errorLinkMessage);

                fp.setWidget(vp);

                PopupPanel pp = new PopupPanel();
                pp.setStyleName("canvasNotSupportedInfo");
                pp.setWidget(vp);
                pp.center();
                // The body class and exceptionVisible are undone by checkViewerUIState.
                RootPanel.getBodyElement().setClassName("canvasNotSupported");
                exceptionVisible = true;
            }
            return;
        }
        else if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 10)
        {
            ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_ERROR(),
                Intl.getIntl().TXT_DOCUMENT_CHANGED_REFRESH())
            {
                @Override
                public void onConfirm()
                {
                    reload();
                }
            };
            dialog.center();
            dialog.show();
            return;
        }
        else if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 12)
        {
            LoadingControler.restoreLoading(this);

            int timeForRetryingImagingServiceConnection
                = viewerInitializationParamerters.getTimeForRetryingImagingServiceConnection();
            // -1 means no value was set. The countdown then defaults to 30.
            if(timeForRetryingImagingServiceConnection == -1)
            {
                timeForRetryingImagingServiceConnection = 30;
            }

            this.imagingServiceConnectionProblemReloadMessage
                .setCountDown(timeForRetryingImagingServiceConnection);

            imagingServiceConnectionProblemReloadMessage.setActionToRetry(new CubeHandler()
            {
                @Override
                public void execute()
                {
                    getService().reconnectImagingService(ticket, new ViewerCallback<Void>(ticket, ViewerEntryPoint.this)
                    {
                        @Override
                        public void onSucceeded(Void result)
                        {
                            reconnectInProgress = false;

                            updateViewers(ViewerEntryPoint.this.ticket, -3, -3, -3);
                        }

                        @Override
                        public void onFailure(Throwable caught)
                        {
                            reconnectInProgress = false;

                            super.onFailure(caught);
                        }

                    });
                }
            });


            // When several errors with code 12 arrive, the reconnect message is shown only once.
            // The flag is cleared again by the reconnect callback.
            if(!reconnectInProgress)
            {
                reconnectInProgress = true;
                imagingServiceConnectionProblemReloadMessage.center();
            }
        }
        else
        {
            ExceptionDialog.showException(Intl.getIntl().TXT_ERROR(), t);
        }
    }



    @Override
    public void reload()
    {
        // Discards the viewer state on the server and then rebuilds the viewers.
        getService().rollbackViewer(ticket, new ViewerCallback<String>(true, ticket, this)
        {
            @Override
            public void onSucceeded(String result)
            {
                updateViewers(ViewerEntryPoint.this.ticket, -1, -1, -1);
            }
        });
    }

    private boolean reconnectInProgress;

    /**
     * Restores the canvas elements once after the unsupported-format popup has replaced them.
     */
    private void checkViewerUIState()
    {
        if(exceptionVisible)
        {
            addCanvasContextElements();
            exceptionVisible = false;
        }
    }

    @Override
    public void showFirstPage(CubeHandler... handlers)
    {
        if(pages != null)
        {
            loadPage(pages.getFirst(), handlers);
        }
    }


    @Override
    public void showLastPage(CubeHandler... handlers)
    {
        if(pages != null)
        {
            loadPage(pages.getLast(), handlers);
        }
    }


    @Override
    public void showPrevPage(CubeHandler... handlers)
    {
        if(getSelectedDocument() != null)
        {
            // listIterator(index).previous() returns the page at index - 1. When there is none, an
            // embedded viewer moves to the previous document instead.
            ListIterator<Page> iterator = pages.listIterator(pages.indexOf(getSelectedDocument().getPage()));
            if(iterator.hasPrevious())
            {
                loadPage(iterator.previous(), handlers);
                return;
            }
        }
        if(viewerInitializationParamerters != null)
        {
            if(viewerInitializationParamerters.isIntegratedInExternalApplication() && isDocExistBefore())
            {
                selectedDocumentBefore();
            }
        }
    }


    @Override
    public void showNextPage(CubeHandler... handlers)
    {
        if(getSelectedDocument() != null)
        {
            // The first next() returns the current page itself. Only the second call yields the
            // following page. On the last page, an embedded viewer moves to the next document
            // instead.
            ListIterator<Page> iterator = pages.listIterator(pages.indexOf(getSelectedDocument().getPage()));
            if(iterator.hasNext())
            {
                iterator.next();
                if(iterator.hasNext())
                {
                    loadPage(iterator.next(), handlers);
                    return;
                }
            }
        }
        if(viewerInitializationParamerters != null)
        {
            if(viewerInitializationParamerters.isIntegratedInExternalApplication() && isDocExistAfter())
            {
                selectedDocumentAfter();
            }
        }
    }



    @Override
    public void showPage(int pageNo)
    {
        if(selectedDocument != null)
        {
            // Out-of-range numbers are clamped rather than rejected. For example, with 4 pages, a
            // pageNo of 9 shows index 3 and a pageNo of -2 shows index 0.
            if(pageNo < 0)
            {
                pageNo = 0;
            }
            else if(pageNo >= pages.size())
            {
                pageNo = pages.size() - 1;
            }

            Page page = pages.get(pageNo);
            if(page != null)
            {
                loadPage(page);
            }
        }
    }



    /**
     * Both indexes are zero-based. Negative values, or a missing representation or selection, do
     * nothing.
     */
    public void showPage(int representationNo, int pageNo)
    {
        if(selectedDocument == null)
        {
            return;
        }

        if(representationNo < 0 || pageNo < 0 || representation == null)
        {
            return;
        }

        Part part = representation.getPart().get(representationNo);
        if(part != null)
        {
            Page page = part.getPages().get(pageNo);
            if(page != null)
            {
                loadPage(page);
            }
        }
    }



    public int getTotalPageCount()
    {
        return pages.size();
    }

    @Override
    public int getSelectedPageNo()
    {

        if(getSelectedDocument() != null)
        {
            if(pages != null)
            {
                // The page number is 1-based. It is 0 when nothing is selected.
                return pages.indexOf(getSelectedDocument().getPage()) + 1;
            }

        }
        return 0;
    }

    /**
     * Shows a page and preloads the pages around it, up to getPreloadThreshold() on each side.
     * Cached pages outside that window are unloaded. The requested page always goes to the server
     * in a request of its own, so the neighbours never delay it.
     */
    private void loadPage(Page pageToLoad, CubeHandler... handlers)
    {
        html5ToolbarController.updatePagingButtons();

        boolean loadingRegistered = true;

        // The image is already loaded, so the page is shown at once and no loading state is
        // registered.
        if(pageMap.containsKey(pageToLoad) && pageMap.get(pageToLoad).getImage() != null)
        {
            // bereits das gesuchte Image und die Page sind im Cash, einfach anzeigen
            changeSelectedDocumentPage(pageToLoad, pageMap.get(pageToLoad), handlers);
            loadingRegistered = false;
        }
        else if(pageRenderObjectCache.containsKey(pageToLoad))
        {
            // Die Page wird bereits angefordert, warten bis das PageImage angezeigt werden kann.
            LoadingControler.registerLoading(this);
            Scheduler.get().scheduleFixedDelay(() ->
            {
                if(pageMap.containsKey(pageToLoad) && pageMap.get(pageToLoad).getImage() != null)
                {
                    changeSelectedDocumentPage(pageToLoad, pageMap.get(pageToLoad), handlers);
                    LoadingControler.deregisterLoading(this);
                    return false;
                }
                return true;
            }, 100);

            loadingRegistered = false;
        }
        else if(pleaseWaitBlocked)
        {
            loadingRegistered = false;
        }
        else
        {
            LoadingControler.registerLoading(this);
        }


        List<PageRenderObject> renderObjects = new ArrayList<PageRenderObject>();

        int cw = Window.getClientWidth();
        int ch = Window.getClientHeight();


        /**
         * Anzeigen der angeforderten Page
         */
        ListIterator<Page> iterator = null;
        int index = pages.indexOf(pageToLoad);
        if(index > -1)
        {
            iterator = pages.listIterator(index);
        }

        Page currentPage = pageToLoad;

        // An Threshold anpassen
        int thresholdShift = 0;
        // Moves the iterator back by up to the threshold, stopping early at the start of the list.
        // For example, with threshold 2 and the page at index 5, the iterator steps back to index
        // 3 and thresholdShift becomes 2. For the page at index 0 nothing moves and thresholdShift
        // stays 0.
        for(int i = 0; i < viewerInitializationParamerters.getPreloadThreshold(); i++)
        {
            if(iterator != null && iterator.hasPrevious())
            {
                currentPage = iterator.previous();
                thresholdShift++;
            }
            else
            {
                break;
            }
        }


        // Set, das alle Seiten enthält, die geladen werden sollen
        Set<Page> pagesToLoad = new HashSet<Page>();

        // Runs threshold + thresholdShift + 1 times, which covers the pages before, the page
        // itself and the pages after. With threshold 2 and index 5 that is 5 passes, over indexes
        // 3 to 7. The loop stops early at the end of the list. When the page is not in pages, the
        // iterator is null and only the page itself is taken.
        for(int i = 0; i < viewerInitializationParamerters.getPreloadThreshold() + thresholdShift + 1; i++)
        {
            // Aktuelle Seite mit aufnehmen
            pagesToLoad.add(currentPage);

            // A page that is already shown or already requested is not requested again. It is
            // still added to pagesToLoad, so it survives the unload step below.
            if(!this.pageMap.containsKey(currentPage) && !pageRenderObjectCache.containsKey(currentPage))
            {
                // Page Nicht im Cache
                PageRenderObject pageRenderObject = createPageRenderObject(currentPage, cw, ch);
                // The page is entered here before the response comes back. This lets later calls
                // see it as already requested, and lets findPageByPageRenderObject map the
                // response back to it.
                pageRenderObjectCache.put(currentPage, pageRenderObject);

                if(pageToLoad.equals(currentPage))
                {
                    List<PageRenderObject> rnd = new ArrayList<PageRenderObject>();
                    rnd.add(pageRenderObject);
                    renderPage(pageToLoad, loadingRegistered, rnd, handlers);
                }
                else
                {
                    renderObjects.add(pageRenderObject);
                }
            }


            if(iterator != null && iterator.hasNext())
            {
                // On the first pass the iterator's next() returns currentPage itself, because
                // previous() left the cursor in front of it, or listIterator(index) started there.
                // That element is skipped so the same page is not handled twice.
                if(i == 0)
                {
                    iterator.next();

                    if(iterator.hasNext())
                    {
                        currentPage = iterator.next();
                    }
                    else
                    {
                        break;
                    }
                }
                else
                {
                    currentPage = iterator.next();
                }
            }
            else
            {
                break;
            }
        }

        // Bereits gecachte Pages, die sich nicht im Set befinden, bereinigen
        unloadCachedPages(pagesToLoad);

        // The requested page was already sent on its own above. Only the neighbours remain, and
        // they are rendered in one shared request.
        if(renderObjects.isEmpty())
        {
            return;
        }
        renderPage(pageToLoad, loadingRegistered, renderObjects, handlers);
    }

    /**
     * Requests the rendering of renderObjects and loads each result into an Image.
     * loadingRegistered tells whether this call already registered the loading state, so that it
     * is released only once, either on failure or after the images load.
     */
    private void renderPage(Page pageToShow, boolean loadingRegistered, List<PageRenderObject> renderObjects,
        CubeHandler... handlers)
    {
        getService().renderPage(ticket, renderObjects, viewerInitializationParamerters.isHighlightingActive(),
            System.currentTimeMillis(),
            new ViewerCallback<Map<PageRenderObject, RenderPageReturnObject>>(false, ticket, this)
            {
                @Override
                public void onFailure(Throwable caught)
                {
                    if(loadingRegistered)
                    {
                        LoadingControler.deregisterLoading(ViewerEntryPoint.this);
                    }

                    super.onFailure(caught);
                }

                @Override
                public void onSucceeded(final Map<PageRenderObject, RenderPageReturnObject> result)
                {
                    // The loading state is brought in line with pleaseWaitBlocked. A registered
                    // state is released when waiting is blocked, and an unregistered one is
                    // registered when it is not.
                    if(loadingRegistered)
                    {
                        if(pleaseWaitBlocked)
                        {
                            LoadingControler.deregisterLoading(ViewerEntryPoint.this);
                        }
                    }
                    else if(!pleaseWaitBlocked)
                    {
                        LoadingControler.registerLoading(ViewerEntryPoint.this);
                    }

                    GWT.runAsync(new ViewerRunAsyncCallback()
                    {
                        @Override
                        public void onSuccess()
                        {

                            for(Map.Entry<PageRenderObject, RenderPageReturnObject> pageRenderObjectEntry : result
                                .entrySet())
                            {
                                // Returns null when the page was unloaded from the cache while the
                                // request was running. Such results are skipped.
                                Page page = findPageByPageRenderObject(pageRenderObjectEntry.getKey());
                                if(page != null)
                                {
                                    final RenderPageReturnObject renderedPage = pageRenderObjectEntry.getValue();
                                    if(renderedPage != null)
                                    {
                                        if(isWebSocketSupport())
                                        {
                                            if(noteArea != null)
                                            {
                                                noteArea.setText(renderedPage.getTestAreaContent().replace(
                                                    "<br>", "\n"));
                                            }
                                        }

                                        // The trailing current time makes every URL unique, so the
                                        // browser does not reuse a cached image for a page that
                                        // was rendered again.
                                        String id = "./viewerdocument?" + "id="
                                            + URL.encode(renderedPage.getEncodedStreamUuid()) + "&ticketid="
                                            + URL.encode(getTicketId()) + "&" + System.currentTimeMillis();

                                        if(viewerInitializationParamerters != null)
                                        {
                                            // Only the first page of the first part of the first
                                            // representation supplies the preview image in the
                                            // document overview. This happens only when there are
                                            // neighbouring documents.
                                            if(viewerInitializationParamerters
                                                .isIntegratedInExternalApplication()
                                                && page.getPageNo() == 0 && page.getPart().getPartNumber() == 0
                                                && page.getPart().getRepresentation().getRepresentationNo() == 0)
                                            {
                                                if(isDocExistBefore() || isDocExistAfter())
                                                {
                                                    changeDocumentImgOnDocOverview(id);
                                                }
                                            }
                                        }


                                        final Image image = new Image(id);
                                        image.setPixelSize((int)renderedPage.getTargetWidth(),
                                            (int)renderedPage.getTargetHeight());

                                        // Handler anhängen
                                        final Page pageForLoad = pageToShow;
                                        final CubeHandler[] handlersForLoad = handlers;
                                        image.addLoadHandler((event) ->
                                        {
                                            List<Layer> layerList = renderedPage.getLayers();
                                            Layer activeLayer = findActiveLayer(layerList);

                                            ImageHolder imageHolder;
                                            // Das Image mit der Seite assoziieren,
                                            if(pageMap.containsKey(page))
                                            {
                                                // Die Seite ist bereits verarbeitet
                                                // Daten aktualisieren
                                                imageHolder = pageMap.get(page);
                                                imageHolder.setImage(image);
                                                imageHolder.setActiveLayer(activeLayer);
                                                imageHolder.getPage().setLayers(layerList);
                                            }
                                            else
                                            {
                                                imageHolder = new ImageHolder(image, page, activeLayer);
                                                page.setLayers(layerList);
                                            }

                                            page.setImageHeight((int)renderedPage.getTargetHeight());
                                            page.setImageWidth((int)renderedPage.getTargetWidth());
                                            page.setOriginalHeight(renderedPage.getOriginalHeight());
                                            page.setOriginalWidth(renderedPage.getOriginalWidth());
                                            page.setTargetDpi((int)renderedPage.getTargetDpi());
                                            page.setOriginalDpi((int)renderedPage.getOriginalDpi());

                                            page.setRotation(renderedPage.getPageRotation());

                                            // Highlights setzen
                                            page.setHighlights(renderedPage.getHighlights());

                                            // Only the page that was requested is selected.
                                            // Preloaded pages are just stored in pageMap.
                                            if(page.equals(pageForLoad))
                                            {
                                                changeSelectedDocumentPage(page, imageHolder, handlersForLoad);
                                            }
                                            // Stored after changeSelectedDocumentPage, so the map
                                            // always holds the holder that carries the newest
                                            // image and layers.
                                            pageMap.put(page, imageHolder);
                                        });

                                        final Page pageForError = pageToShow;
                                        final CubeHandler[] handlersForError = handlers;
                                        image.addErrorHandler((event) ->
                                        {
                                            // The image is detached and its URL cleared, so the
                                            // broken element leaves the DOM and stops loading.
                                            if(image.isAttached())
                                            {
                                                image.removeFromParent();
                                                image.setUrl("");
                                            }

                                            if(!pleaseWaitBlocked)
                                            {
                                                LoadingControler.deregisterLoading(ViewerEntryPoint.this);
                                            }


                                            ImageHolder imageHolder;
                                            if(pageMap.containsKey(page))
                                            {
                                                // Die Seite ist bereits verarbeitet
                                                imageHolder = pageMap.get(page);
                                            }
                                            else
                                            {

                                                // A new holder records an error text. A holder that
                                                // already exists keeps its previous image.
                                                imageHolder = new ImageHolder(image, page, null);
                                                imageHolder
                                                    .setImageError(Intl.getIntl()
                                                        .TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER());
                                            }


                                            if(page.equals(pageForError))
                                            {
                                                changeSelectedDocumentPage(page, imageHolder, handlersForError);
                                            }

                                            pageMap.put(page, imageHolder);
                                        });

                                        // The image is placed far off-screen so the browser loads
                                        // it and the load or error handler fires, without the user
                                        // seeing it yet.
                                        RootPanel.get().add(image, -100000, -100000);

                                        getService().logThrowable(LogLevel.DEBUG,
                                            "ViewerEntryPoint.loadPage.onSucceeded.onSuccess: Image added to DOM",
                                            "ticket:" + ViewerEntryPoint.this.ticket + " Image-URL: " + id, null,
                                            GWT.getPermutationStrongName(), logThrowableCallback);
                                    }
                                }
                            }
                        }
                    });
                }
            });
    }



    public ViewerInitializationParamerters getViewerInitializationParamerters()
    {
        return viewerInitializationParamerters;
    }


    public void setViewerInitializationParamerters(ViewerInitializationParamerters viewerInitializationParamerters)
    {
        this.viewerInitializationParamerters = viewerInitializationParamerters;
    }

    /**
     * Ermittelt zu einer Liste von {@link Layer} den aktiven Annotation-Layer. Die Liste wird von hinten nach vorne
     * durchlaufen; geliefert wird der beschreibbare Layer mit dem kleinsten Index.
     * 
     * @param layerList Die Liste der {@link Layer}
     * @return der aktive {@link Layer}, oder null wenn keiner beschreibbar ist
     */
    private Layer findActiveLayer(List<Layer> layerList)
    {
        Layer result = null;
        if(layerList != null && !layerList.isEmpty())
        {
            // Walks backwards and overwrites the result on each match, so the last match is the
            // writable layer with the lowest index. The result is null for a null or empty list.
            for(int i = layerList.size() - 1; i >= 0; i--)
            {
                Layer l = layerList.get(i);
                if(l.canAddAnnotations())
                {
                    result = l;
                }
            }
        }
        return result;
    }

    /**
     * Entfernt alle Pages, die momentan geladen sind, aber nun nicht mehr benötigt werden. Das erkennt man daran, das
     * die Page in cachedPagesSet ist, nicht aber in pages. Ist nun eine Page weder in pages noch in cachedPagesSet, so
     * wird sie ignoriert.
     * 
     * @param pages Eine Liste aller aktuell benötigten Seiten
     */
    private void unloadCachedPages(Set<Page> pages)
    {
        // Unload nicht mehr benötigter Pages
        if(cachedPagesSet == null)
        {
            return;
        }
        // After this, cachedPagesSet holds only the pages that are cached but outside the new
        // window.
        cachedPagesSet.removeAll(pages);

        // cachedPages enthält nun nur noch diejenigen Pages, die zwar bereits gecashed, aber nun nicht mehr gebraucht
        // werden
        for(Page p : cachedPagesSet)
        {
            unloadCachedPage(p);
        }

        // Die Liste der gecashten Pages aktualisieren
        cachedPagesSet = pages;
    }


    /**
     * Removes the page from both caches, so a later loadPage requests it again. The image is
     * detached and its URL cleared.
     */
    private void unloadCachedPage(Page page)
    {
        ImageHolder imageHolder = pageMap.remove(page);
        if(imageHolder != null)
        {
            imageHolder.getImage().removeFromParent();
            imageHolder.getImage().setUrl("");
        }

        pageRenderObjectCache.remove(page);

    }

    /**
     * A linear search by equals. Returns null when no cached page is linked to the object.
     */
    private Page findPageByPageRenderObject(PageRenderObject toFind)
    {
        for(Map.Entry<Page, PageRenderObject> entry : pageRenderObjectCache.entrySet())
        {
            if(entry.getValue().equals(toFind))
            {
                return entry.getKey();
            }
        }
        return null;
    }

}
