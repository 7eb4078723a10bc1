/*
 * Hosts a multi-file upload page in an iframe and bridges calls in both directions. On each frame
 * load, createJsFunctions puts callbacks on the frame window that forward to the abstract methods.
 * It sets frameLoaded when the loaded page defines frameLoaded. The public methods go the other
 * way: most first check isFrameBridgeAvailable, then call a function on the frame window if it
 * exists, and otherwise return false or 0 or do nothing. Subclasses supply the document opening,
 * extension, selection-count and batch handling.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;

import java.util.Set;

public abstract class MultiFileDropPanel extends Composite {

    private Frame frame;

    /**
     * Set only by createJsFunctions when the loaded page declares frameLoaded. It is never reset
     * here, so it stays true across later loads.
     */
    private boolean frameLoaded = false;

    protected abstract void tempStoreMask(JavaScriptHandlerWrapper windowMask);

    /**
     * Runs from the load handler right after frameLoaded is set, and only for page loads that
     * define frameLoaded.
     */
    protected abstract void onFrameLoaded();

    /**
     * Called by the frame page with its current item count.
     */
    protected abstract void onSelectionCountChanged(int itemCount);

    /**
     * Reached from the page's openDocument call with the document id and the delete flag.
     */
    protected abstract void openDocument(String id, boolean doDeleteAfterOpening);

    protected abstract boolean isDocumentImportPossible(FileList fileList);

    /**
     * The page passes a file batch, the batch index and count, and a JavaScript object for
     * returning read file URLs. The boolean result goes back to the page.
     */
    protected abstract boolean filesHandledByParent(FileList fileList, int batchIndex, int batchCount,
                    JavaScriptObject fileUrlsReadReceiver);

    /**
     * Public because the frame page's getMimeTypeUrl calls it. The page's id and filename
     * arguments arrive as mimeType and extension.
     */
    public abstract String getMimeTypeUrl(String mimeType, String extension);

    /**
     * Receives response text from the page through getAdditionalResponse, and the boolean result
     * is returned to the page.
     */
    protected abstract boolean onAdditionalResponse(String response);

    /**
     * The page's extensions value is handed over through JSNI without any conversion.
     */
    protected abstract void setAllowedFileExtensions(Set<String> allowedFileExtensions);

    /**
     * Builds the frame right away. The protected no-argument constructor leaves that to a later
     * init call.
     */
    public MultiFileDropPanel(String sessionId, String tabSessionId) {
        init(sessionId, tabSessionId);
    }

    protected MultiFileDropPanel() {
    }

    /**
     * The frame fills its container, has no border and loads the upload page with both session ids
     * in its query.
     */
    protected void init(String sessionId, String tabSessionId) {
        frame = new Frame();
        frame.setSize("100%", "100%");
        frame.getElement().setAttribute("frameborder", "0");
        frame.setUrl(createUrl(sessionId, tabSessionId));

        initWidget(frame);

        // the frame window exists only once the frame is attached; its page has loaded here
        frame.addLoadHandler(event -> createJsFunctions(frame.getElement()));
    }

    /**
     * Session ids are inserted unencoded. For example, ids a and b give
     * components/fileupload/fileupload.jsp?subsession=a&tabsession=b.
     */
    protected String createUrl(String sessionId, String tabSessionId) {
        return "components/fileupload/fileupload.jsp" + "?subsession=" + sessionId + "&tabsession=" + tabSessionId;
    }

    /**
     * Puts the callbacks on the frame window once its page has loaded; the page calls them later.
     * tempStoreMask masks the main page body only once until unmask runs, and unmask
     * expects a stored mask with a handler.
     */
    private native void createJsFunctions(Element frameElement)
    /*-{
        var me=this;
        var f=frameElement;
        if(typeof f.contentWindow.frameLoaded != 'undefined')
        {
            me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::frameLoaded = true;
            me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::onFrameLoaded()();
        }
        f.contentWindow.openDocument=function(id, doDeleteAfterOpening){
            me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::openDocument(Ljava/lang/String;Z)(id, doDeleteAfterOpening);
        };
        f.contentWindow.getMimeTypeUrl=function(id, filename){
            return me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::getMimeTypeUrl(Ljava/lang/String;Ljava/lang/String;)(id, filename);
        };
        f.contentWindow.onSelectionCountChanged=function(itemCount) {
            return me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::onSelectionCountChanged(I)(itemCount);
        };
        f.contentWindow.parentDialogWindowMask = null;
        f.contentWindow.tempStoreMask = function(handlerWrapper) {
            if (!f.contentWindow.parentDialogWindowMask) {
                f.contentWindow.parentDialogWindowMask = $wnd.Ext.getBody().mask();
                f.contentWindow.parentDialogWindowMask.handler = handlerWrapper;
            }
        };
        f.contentWindow.showTemporaryStoredWindowMask = function() {
            if (f.contentWindow.parentDialogWindowMask) {
                f.contentWindow.parentDialogWindowMask.show();
            }
        };
        f.contentWindow.unmask = function() {
            $wnd.Ext.getBody().unmask();
            f.contentWindow.parentDialogWindowMask.handler.clear();
            f.contentWindow.parentDialogWindowMask = null;
        };
        f.contentWindow.getBoundWindow=function(){
            return $wnd;
        };
        f.contentWindow.getAdditionalResponse=function(response){
            return me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::onAdditionalResponse(Ljava/lang/String;)(response);
        };
        f.contentWindow.setAllowedFileExtensions = function(extensions) {
            me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::setAllowedFileExtensions(Ljava/util/Set;)(extensions);
        };
        f.contentWindow.filesHandledByParent = function(fileList, batchIndex, batchCount, batch) {
            return me.@com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel::filesHandledByParent(Lcom/sytavia/cubeHelper/client/ui/filedrop/FileList;IILcom/google/gwt/core/client/JavaScriptObject;)(fileList, batchIndex, batchCount, batch);
        }
    }-*/;

    /**
     * Guards the calls into the frame page. It returns false before the first qualifying load and
     * while the widget is detached.
     */
    public boolean isFrameBridgeAvailable() {
        // frameLoaded is set once the loaded page has declared frameLoaded
        return frameLoaded && frame.isAttached();
    }

    /**
     * Returns null without a bridge. Otherwise it returns the first element with class
     * fileDropPanel inside the frame's body.
     */
    protected Element getFrameInnerBodyElement() {
        if (!isFrameBridgeAvailable()) {
            return null;
        }

        return getFrameInnerBodyElementImpl(frame.getElement());
    }

    private native Element getFrameInnerBodyElementImpl(Element frameElement)
    /*-{
        return frameElement.contentWindow.document.body.getElementsByClassName('fileDropPanel')[0];
    }-*/;

    /**
     * Returns false without a bridge. The page function is called without a typeof check, so the
     * loaded page must define isFileSelectedForArchive.
     */
    public boolean isFileSelectedForArchive() {
        if (!isFrameBridgeAvailable()) {
            return false;
        }

        return isFileSelectedForArchiveImpl(frame.getElement());
    }

    private native boolean isFileSelectedForArchiveImpl(Element frameElement)
    /*-{
        return frameElement && frameElement.contentWindow && frameElement.contentWindow.isFileSelectedForArchive(); 
    }-*/;

    /**
     * includeExistingAttachments is passed through to the page. The result is 0 when the bridge or
     * the page function is missing.
     */
    public int getSelectionCount(boolean includeExistingAttachments) {
        if (!isFrameBridgeAvailable()) {
            return 0;
        }

        return getSelectionCountImpl(frame.getElement(), includeExistingAttachments);
    }

    private native int getSelectionCountImpl(Element frameElement, boolean includeExistingAttachments)
    /*-{
	    return ((frameElement.contentWindow && typeof frameElement.contentWindow.getSelectionCount!= 'undefined') ? frameElement.contentWindow.getSelectionCount(includeExistingAttachments) : 0);
    }-*/;

    /**
     * The handler is passed to the page as a plain JavaScript function so the page can call it.
     * Nothing happens without the bridge or the page function.
     */
    public void finishUpload(JavaScriptHandler handler) {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        finishUploadImpl(frame.getElement(), handler.asJsFunction());
    }

    private native void finishUploadImpl(Element frameElement, JavaScriptObject jsHandlerFunction)
    /*-{
	    if(frameElement.contentWindow && typeof frameElement.contentWindow.finishUpload!= 'undefined'){frameElement.contentWindow.finishUpload(jsHandlerFunction);}
    }-*/;

    /**
     * Same pattern as finishUpload: no action without the bridge or the page's initBatchUpload.
     */
    public void initBatchUpload(JavaScriptHandler handler) {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        initBatchUploadImpl(frame.getElement(), handler.asJsFunction());
    }

    private native void initBatchUploadImpl(Element frameElement, JavaScriptObject jsHandlerFunction)
    /*-{
        if(frameElement.contentWindow && typeof frameElement.contentWindow.initBatchUpload!= 'undefined'){frameElement.contentWindow.initBatchUpload(jsHandlerFunction);}
    }-*/;

    /**
     * isCancel is passed to the page, and the page's result is returned. The result is false when
     * the bridge or the function is missing.
     */
    public boolean continuneBatchUpload(boolean isCancel) {
        if (!isFrameBridgeAvailable()) {
            return false;
        }

        return continuneBatchUploadImpl(frame.getElement(), isCancel);
    }

    /**
     * Unlike the other calls, this skips both the bridge check and the typeof check, so the frame
     * page must be loaded and must define setAutoUpload.
     */
    public boolean setAutoUpload(boolean autoUpload) {
        return setAutoUpload(frame.getElement(), autoUpload);
    }

    private native boolean setAutoUpload(Element frameElement, boolean autoUpload)
    /*-{
	    return frameElement.contentWindow && frameElement.contentWindow.setAutoUpload(autoUpload); 
    }-*/;

    private native boolean continuneBatchUploadImpl(Element frameElement, boolean isCancel)
    /*-{
        return frameElement.contentWindow && typeof frameElement.contentWindow.continuneBatchUpload!= 'undefined' ? frameElement.contentWindow.continuneBatchUpload(isCancel) : false;
    }-*/;

    /**
     * formsPanelId is passed unchanged to the page's setCurrentBatchReady.
     */
    public void setCurrentBatchReady(String formsPanelId) {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        setCurrentBatchReadyImpl(frame.getElement(), formsPanelId);
    }

    private native void setCurrentBatchReadyImpl(Element frameElement, String formsPanelId)
    /*-{
        if(frameElement.contentWindow && typeof frameElement.contentWindow.setCurrentBatchReady!= 'undefined')
    	{
    		frameElement.contentWindow.setCurrentBatchReady(formsPanelId);
    	}
    }-*/;

    /**
     * Asks the page to reset its batch state, and does nothing without the bridge or the function.
     */
    public void resetBatchProcessingState() {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        resetBatchProcessingStateImpl(frame.getElement());
    }

    private native void resetBatchProcessingStateImpl(Element frameElement)
    /*-{
    	if(frameElement.contentWindow && typeof frameElement.contentWindow.resetBatchProcessingState!= 'undefined')
    	{
    		frameElement.contentWindow.resetBatchProcessingState();
    	}
    }-*/;

    /**
     * Calls the page's clearSelection with true.
     */
    public void clearSelection() {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        clearSelectionImpl(frame.getElement());
    }

    private native void clearSelectionImpl(Element frameElement)
    /*-{
	    if(frameElement.contentWindow && typeof frameElement.contentWindow.clearSelection!= 'undefined'){frameElement.contentWindow.clearSelection(true);}
    }-*/;

    /**
     * A null file is ignored. Otherwise the file goes to the page's fileSelect with false as the
     * first argument.
     */
    public void addFile(File file) {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        if (file != null) {
            addFileImpl(frame.getElement(), file);
        }
    }

    /**
     * A null or empty list is ignored. A non-empty list is passed whole to the same fileSelect
     * function that handles single files.
     */
    public void addFiles(FileList fileList) {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        if ((fileList != null) && fileList.getLength() > 0) {
            addFilesImpl(frame.getElement(), fileList);
        }
    }

    private native void addFileImpl(Element frameElement, File file)
    /*-{
	    if(frameElement.contentWindow && typeof frameElement.contentWindow.fileSelect!= 'undefined'){frameElement.contentWindow.fileSelect(false, file);}
    }-*/;

    private native void addFilesImpl(Element frameElement, FileList fileList)
    /*-{
	    if(frameElement.contentWindow && typeof frameElement.contentWindow.fileSelect!= 'undefined'){frameElement.contentWindow.fileSelect(false, fileList);}
    }-*/;

    /**
     * The enabled flag goes to the page's setStartUploadEnabled, with no action without the bridge
     * or the function.
     */
    public void setStartUploadEnabled(boolean isEnabled) {
        if (!isFrameBridgeAvailable()) {
            return;
        }

        setStartUploadEnabledImpl(frame.getElement(), isEnabled);
    }

    private native void setStartUploadEnabledImpl(Element frameElement, boolean isEnabled)
    /*-{
	    if(frameElement.contentWindow && typeof frameElement.contentWindow.setStartUploadEnabled!= 'undefined'){frameElement.contentWindow.setStartUploadEnabled(isEnabled);}
    }-*/;

}
