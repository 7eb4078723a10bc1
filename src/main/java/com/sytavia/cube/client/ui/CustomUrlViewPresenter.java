/*
 * Shows an external page in an iframe inside a panel handed in by the caller, and passes data to
 * that page's script. Callers set the URL and a parameter string, then call
 * updateCustomViewDisplayState. That method detaches the frame, rebuilds the full URL and
 * reattaches the frame only when a URL is set and the default grid view is not forced. It then
 * tells the subclass whenever visibility flips. initCustomViewLayout must run first, because until
 * then updates return at once.
 */
package com.sytavia.cube.client.ui;

import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.List;

/**
 * sets widgets and has a function to setup the connection between javascript and java.
 */
public abstract class CustomUrlViewPresenter {

    private Frame customViewFrame;
    private boolean forceDefaultGridView = false;

    private String customViewUrl = null;
    private String customViewParamsString = null;

    private FlowPanel referencedFlowPanel = null;

    private boolean isFullSize = true;

    public CustomUrlViewPresenter() {
        customViewFrame = new Frame();
        customViewFrame.addStyleName("smartGridCustomResultViewFrame");
    }

    public void initCustomViewLayout(FlowPanel referencedFlowPanel) {
        this.referencedFlowPanel = referencedFlowPanel;
        referencedFlowPanel.add(customViewFrame);
    }

    public void setCustomViewUrl(String newUrl) {

        this.customViewUrl = newUrl;
    }

    public String getCustomViewUrl() {

        return customViewUrl;
    }

    public void setCustomViewParamsString(String customViewParamsString) {
        this.customViewParamsString = customViewParamsString;
    }

    public boolean isCustomViewEnabled() {
        // Visibility is tracked purely by whether the frame is attached, so the removal further
        // down switches this to false.
        return customViewFrame.isAttached();
    }

    public void updateCustomViewDisplayState() {
        // without a layout (a grid in the portal) there is no custom view to show
        if (referencedFlowPanel == null) {
            return;
        }
        final boolean newEnabled = customViewUrl != null && !customViewUrl.isEmpty();

        // This is measured before the frame is detached, so it holds the state before this call
        // and can be compared with the new one.
        final boolean prevEnabled = isCustomViewEnabled()
                && customViewFrame.getUrl() != null && !customViewFrame.getUrl().trim().isEmpty();

        // The frame is always removed here, and only the enabled branch puts it back, so a
        // disabled view leaves it detached.
        customViewFrame.removeFromParent();

        final boolean cutomizeViewActiveState;

        if (!newEnabled || forceDefaultGridView) {
            cutomizeViewActiveState = false;
        } else {
            // Shows a wait indicator before the page loads; nothing in this class hides it again.
            MainEntryPoint.showPleaseWait(0);
            cutomizeViewActiveState = true;

            String uri = customViewUrl;
            StringBuilder sb = new StringBuilder(uri);
            if (customViewParamsString != null) {
                // Example: URL "a/view?x=1" with params "?y=2" gives "a/view?x=1&y=2". Params
                // "page?y=2" also append "y=2", because only the text after the first question
                // mark is kept.
                sb.append(uri.contains("?") ? "&" : "?");
                final int i = customViewParamsString.indexOf('?');

                if (i >= 0) {
                    sb.append(customViewParamsString.substring(i + 1));
                } else {
                    sb.append(customViewParamsString);
                }
            }

            customViewFrame.setUrl(sb.toString());

            referencedFlowPanel.add(customViewFrame);
        }

        if (isFullSize) {
            renderFullSizeFrame();
        }

        // The subclass hears only about real visibility changes, not about a new URL while the
        // view stays shown.
        if (prevEnabled != cutomizeViewActiveState) {
            onCustomViewStateChanged(cutomizeViewActiveState);
        }
    }

    private void renderFullSizeFrame() {
        // The search covers every iframe below the panel, not only this frame.
        final JQueryObject $cubeFrame = JQueryObject.$(referencedFlowPanel.getElement()).find("iframe");
        if ($cubeFrame.size() != 0) {
            $cubeFrame.addClass("full-size-element");
        }
    }

    protected abstract void onCustomViewStateChanged(boolean visible);

    public void updateRows(List<String> rows) {
        updateRowsImpl(StringHelper.toJsArrayString(rows));
    }

    /**
     * Reads the frame's contentDocument directly, then calls handlerForListenAlfSTruth only if the
     * framed page defines it on its window.
     */
    private native void updateRowsImpl(JsArrayString rows)
    /*-{
        var iframeDoc = this.@com.sytavia.cube.client.ui.CustomUrlViewPresenter::customViewFrame.@com.google.gwt.user.client.ui.Frame::getElement()().contentDocument;
        var targetWindow = iframeDoc.defaultView;

        if (targetWindow.handlerForListenAlfSTruth) {
        	targetWindow.handlerForListenAlfSTruth(rows);
        }
    }-*/;

    public native void triggerEvent(String eventName)
    /*-{
        var iframeDoc = this.@com.sytavia.cube.client.ui.CustomUrlViewPresenter::customViewFrame.@com.google.gwt.user.client.ui.Frame::getElement()().contentDocument;
        var targetWindow = iframeDoc.defaultView;

        if (targetWindow.globalEventTrigger) {
        	targetWindow.globalEventTrigger(eventName);
        }
    }-*/;

    /**
     * Uses the jQuery instance of the host window to add the class to the iframe element itself.
     */
    public native void addFrameClass(String className)
    /*-{
        var $ = $wnd.jQuery;
        var iframeElement = $(this.@com.sytavia.cube.client.ui.CustomUrlViewPresenter::customViewFrame.@com.google.gwt.user.client.ui.Frame::getElement()());
        iframeElement.addClass(className);
    }-*/;

    public boolean isFullSize() {
        return isFullSize;
    }

    public void setFullSize(boolean fullSize) {
        isFullSize = fullSize;
    }
}
