/*
 * Keeps one static count of pending loads and, after every change, sets the page body's cursor and
 * a please-wait display to match: a count above zero shows the wait cursor and wait display, zero
 * or below shows the default ones. Callers register when a load starts and deregister when it
 * ends. A viewer embedded in an external application gets its own wait methods called; any other
 * case, including a null viewer, uses the shared overlay.
 */
package com.sytavia.viewer.html5viewer.client.controler;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.viewer.html5viewer.client.api.IViewer;

/**
 * Die Klasse regelt, welcher Mauszeiger angezeigt wird (Standard bzw. Sanduhr).
 */
public class LoadingControler {

    private static int loadingRequests = 0;

    private LoadingControler() {
        // Niemand darf diese Klasse instanziieren
    }

    public static void registerLoading(final IViewer viewer) {
        loadingRequests++;
        checkCursorStyle(viewer);
    }

    public static void restoreLoading(final IViewer viewer) {
        // Clears all registrations at once, whatever is still pending.
        loadingRequests = 0;
        checkCursorStyle(viewer);
    }

    public static void deregisterLoading(final IViewer viewer) {
        loadingRequests--;
        checkCursorStyle(viewer);
    }

    private static void checkCursorStyle(final IViewer viewer) {

        if (loadingRequests > 0) {

            CubeDOM.updateCursor(RootPanel.getBodyElement(), Style.Cursor.WAIT);

            if (viewer != null && viewer.isIntegratedInExternalApplication()) {
                viewer.showExternalPleaseWait(300000);
            } else {
                PleaseWaitOverlay.showPleaseWait(300000);
            }
        } else {

            CubeDOM.updateCursor(RootPanel.getBodyElement(), Style.Cursor.DEFAULT);
            if (viewer != null && viewer.isIntegratedInExternalApplication()) {
                viewer.hideExternalPleaseWait();
            } else {
                PleaseWaitOverlay.hidePleaseWait();
            }
        }
    }
}
