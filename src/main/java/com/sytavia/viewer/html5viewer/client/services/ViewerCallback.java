/*
 * Wraps a GWT async callback so that each RPC reply is tied to the viewer ticket it was issued for
 * and to the global loading count. Construction registers a load, and whichever of onSuccess or
 * onFailure runs deregisters it in a finally block, even if the handler throws. One object must
 * therefore serve exactly one call for the count to return to zero. Results reach onSucceeded only
 * while the viewer still holds the same ticket.
 */
package com.sytavia.viewer.html5viewer.client.services;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.StatusCodeException;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.api.IViewer;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;

public abstract class ViewerCallback<T> implements AsyncCallback<T> {

    private boolean showViewerPleaseWait = true;
    private String ticket;
    private IViewer viewer = null;

    public ViewerCallback(final String ticket, final ViewerEntryPoint viewer) {
        this(true, ticket, viewer);
    }

    public ViewerCallback(final boolean showViewerPleaseWait, final String ticket, final IViewer viewer) {
        super();
        this.showViewerPleaseWait = showViewerPleaseWait;
        this.ticket = ticket;
        this.viewer = viewer;
        // Registering here rather than when the request is sent means the wait cursor appears as
        // soon as the callback is built.
        if (showViewerPleaseWait) {
            LoadingControler.registerLoading(viewer);
        }
    }

    @Override
    public void onSuccess(final T result) {
        try {
            // Replies for a ticket the viewer no longer holds are dropped silently, with no error
            // shown.
            if (viewer != null && viewer.getTicketId() != null && viewer.getTicketId().equals(ticket)) {

                onSucceeded(result);

            }
        } finally {
            if (showViewerPleaseWait) {
                LoadingControler.deregisterLoading(viewer);
            }
        }
    }

    public abstract void onSucceeded(T result);

    @Override
    public void onFailure(final Throwable e) {
        try {
            if (viewer != null) {
                if (!viewer.isClosed() || !(e instanceof StatusCodeException)) { //Ist der Viewer schon geschlossen und es kommt nur eine StatusCodeException, wird diese ignoriert.
                    if (viewer.getTicketId().equals(ticket)) {
                        viewer.showException(e);
                    }
                }
            }

        } finally {
            if (showViewerPleaseWait) {
                LoadingControler.deregisterLoading(viewer);
            }
        }
    }


}
