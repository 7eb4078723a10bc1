/*
 * Shows a single-file drop zone as an iframe and uploads the chosen file by POST. The iframe's
 * page is written from a generated HTML string after the widget is attached. The constructor
 * builds a unique frame name and a unique outer element id from the current time and puts bridge
 * functions on that element. The frame page looks the element up by that id in the main window and
 * registers itself through those functions. Selection state lives in the FileDropHandler that
 * addEvents creates; until then, nothing counts as selected. sendSelectedFileToServer posts the
 * selected file with the session values and hands the response text to a callback.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.NamedFrame;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.xhr.client.ReadyStateChangeHandler;
import com.google.gwt.xhr.client.XMLHttpRequest;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.ui.ClientFormatHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileDropPanel extends Composite {

    private static final String PREFIX = "modernFileChooser";

    /**
     * This flag is static, so the body-level handler from registerRootPanelEvents is installed at
     * most once per page, however many panels are built.
     */
    private static boolean inited = false;

    private NamedFrame dropZoneFrame;

    private FileDropHandler fileDropHandler;

    private String frameDummyName;

    private String elementDummyId;

    private String referencedFieldName;

    private String actionUrl;

    private String subSession;

    private String tabSession;

    private String basePath;

    private String cssFile;

    private String basicJsFile;

    /**
     * Passed to the file type image helper to pick the icon shown beside the selected file name.
     */
    private Map<String, String> fileTypeIcons = null;

    public FileDropPanel(final String referencedFieldName, final String actionUrl, String basePath, String cssFile,
                    String basicJsFile, Map<String, String> fileTypeIcons) {
        super();

        this.actionUrl = actionUrl;

        this.referencedFieldName = referencedFieldName;

        this.basePath = basePath;

        this.cssFile = cssFile;

        this.basicJsFile = basicJsFile;

        this.fileTypeIcons = fileTypeIcons;

        // Uniqueness of the frame name and element id rests on this millisecond stamp. For
        // example, stamp T gives modernFileChooserFRAMET and modernFileChooserPANELT.
        String timeStamp = String.valueOf(System.currentTimeMillis());

        this.frameDummyName = PREFIX + "FRAME" + timeStamp;
        this.elementDummyId = PREFIX + "PANEL" + timeStamp;

        dropZoneFrame = new NamedFrame(frameDummyName);
        dropZoneFrame.addStyleName("fileDropPanelFrame");
        initWidget(dropZoneFrame);
        // setFrameContent looks the frame up by this name in $wnd.frames, so the name attribute
        // must equal frameDummyName.
        dropZoneFrame.getElement().setAttribute("name", frameDummyName);
        // The frame page finds this outer element by this id through
        // getMainWindow().document.getElementById. The id must therefore be in place before the
        // frame content is written on attach.
        this.getElement().setAttribute("id", elementDummyId);
        // Must run before the frame page loads, because that page calls registerDropPanel and
        // registerFileInputChangeEvent on this element. Both functions are defined only when the
        // main window has addEventListener.
        createBridgeEvent(this.getElement());

        registerRootPanelEvents();
    }

    public static void registerRootPanelEvents() {
        // Without HTML5 file API support, inited stays false, so each later panel checks again.
        if (!inited && BrowserHelper.isHTML5FileApiSupported()) {
            inited = true;

            // Drops on the page body outside of a drop panel are shown as not possible.
            new FileDropHandler(RootPanel.getBodyElement()) {

                @Override
                protected boolean onDragOver(Event event) {
                    // A dropEffect of none marks the page body as no drop target. Returning false
                    // from super means preventDefault is not called.
                    setDropEffectPossible(event, false);
                    return super.onDragOver(event);
                }
            };
        }
    }

    /**
     * Creates fileDropHandler on sourceElement. Before this runs, isFileSelected returns false,
     * setSelectedFile does nothing and sendSelectedFileToServer reports an empty selection.
     */
    protected void addEvents(Element sourceElement) {
        fileDropHandler = new FileDropHandler(sourceElement) {

            @Override
            protected boolean onDragEnter(Event event) {
                // Takes effect only when the drop element carries a setDragOverStyle function, as
                // the frame page's fileDropPanelMain does. That function sets the
                // fileDropPanelDragOver body class.
                setDragOverStyle(getDropElement(), true);
                return super.onDragEnter(event);
            }

            @Override
            protected boolean onDragOver(Event event) {
                // Shows a copy drop effect. super returns false, so preventDefault is not called
                // here.
                setDropEffectPossible(event, true);
                return super.onDragOver(event);
            }

            @Override
            protected boolean onDragLeave(Event event) {
                // Reached only through onDragLeaveImpl, which skips the call while the pointer is
                // still inside the drop element.
                setDragOverStyle(getDropElement(), false);
                return super.onDragLeave(event);
            }

            @Override
            public void setSelectedFile(File file) {
                super.setSelectedFile(file);

                // A null file clears the selection. The name and type stay null, and the frame
                // page hides the close control and shows the drop text again.
                String fileName = file == null ? null : getSelectedFile().getFileName();

                String mimeType = file == null ? null : getSelectedFile().getMimeType();

                // The drag-over look is removed whenever the selection changes, whether a file is
                // set or the selection is cleared.
                setDragOverStyle(getDropElement(), false);

                if (fileName != null) {
                    int fileSize = file.getFileSize();
                    // Appends the formatted size, so report.pdf becomes "report.pdf (<size>)" with
                    // the size text from ClientFormatHelper.
                    fileName += " (" + ClientFormatHelper.getFileSize(fileSize) + ")";
                }

                // The icon is turned into its HTML string because the frame page inserts it
                // through innerHTML, next to the escaped name.
                String fileTypeIconCode = HelperImages.getImages().createFileTypeImage(fileTypeIcons, fileName, mimeType)
                                .createImage().toString();

                // The name is written into the frame as HTML.
                setSelectedFileName(getDropElement(), fileName == null ? null : SafeHtmlUtils.htmlEscape(fileName),
                                fileTypeIconCode);
            }

            // Guarded on the function existing, so nothing happens before the frame page has set
            // up the element.
            private native void setDragOverStyle(Element element, boolean isDraggedOver)
            /*-{
                if (element && (typeof element.setDragOverStyle != 'undefined')) {
                    element.setDragOverStyle(isDraggedOver);               
                }	
            }-*/;

            // A null name makes the frame page hide the file name and the close control. A
            // non-null name must already be HTML-escaped, because the page writes it with
            // innerHTML.
            private native void setSelectedFileName(Element element, String fileName, String fileTypeIconCode)
            /*-{
                if (element && (typeof element.setSelectedFileName != 'undefined')) {
                    element.setSelectedFileName(fileName, fileTypeIconCode);
                }	
            }-*/;
        };
    }

    public void setTabSession(String tabSession) {
        this.tabSession = tabSession;
    }

    public void setSubSession(String subSession) {
        this.subSession = subSession;
    }

    /**
     * Returns false when no handler exists yet, as well as when nothing is selected.
     */
    public boolean isFileSelected() {
        return fileDropHandler != null && fileDropHandler.isFileSelected();
    }

    public void clearFileSelection() {
        fileDropHandler.clearFileSelection();
    }

    /**
     * With a handler and a selected file, posts the file under referencedFieldName together with
     * the tab and sub-session values. Otherwise it calls onEmptySelection when a callback is
     * given.
     */
    public void sendSelectedFileToServer(final FileSelectionUploadCallBack callBack) {
        if (fileDropHandler != null && fileDropHandler.getSelectedFile() != null) {
            FileDropServerPost post = new FileDropServerPost(actionUrl);

            // Hand the response text to the callback once the request is done.
            post.setOnReadyStateChange(new ReadyStateChangeHandler() {

                @Override
                public void onReadyStateChange(XMLHttpRequest request) {
                    // 4 is the XMLHttpRequest DONE state, and earlier states are ignored. Every
                    // finished response, whatever its HTTP status, goes to onSuccess as a
                    // one-element list, and onFailure is not called here. The ready-state handler
                    // is cleared only when a callback exists.
                    if (request.getReadyState() == 4) {
                        if (callBack != null) {
                            String returnValues = request.getResponseText();

                            request.clearOnReadyStateChange();

                            if (callBack != null) {
                                List<String> values = new ArrayList<String>();
                                values.add(returnValues);
                                callBack.onSuccess(values);
                            }
                        }
                    }
                }
            });

            post.setTabSession(tabSession);

            post.setSubSession(subSession);

            // Also adds the last-modified and mimeType fields. This must come before sendData,
            // which sends the form data and then replaces it with an empty one.
            post.setFile(referencedFieldName, fileDropHandler.getSelectedFile());

            post.sendData();
        } else if (callBack != null) {
            callBack.onEmptySelection();
        }


    }

    @Override
    protected void onAttach() {
        super.onAttach();

        // Deferred so the attached iframe can be found through $wnd.frames before its content is
        // written.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

            @Override
            public void execute() {
                setFrameContent(frameDummyName, elementDummyId);
            }
        });
    }

    /**
     * Builds the whole frame page: the base href, stylesheet and script given to the constructor,
     * a hidden file input, localized drop and select texts, and a close control. The page script
     * defines setDragOverStyle and setSelectedFileName on fileDropPanelMain and registers that
     * element and the file input with the outer element in the main window.
     */
    private String getFrameHtmlCode(String dummyId) {
        StringBuilder html = new StringBuilder();

        html.append("<!DOCTYPE html>");
        html.append("<html class=fileDropPanel>");
        html.append(
                        "<head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/><meta HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\"/>");
        // basePath, cssFile and basicJsFile are inserted without escaping, so each must be valid
        // inside a double-quoted attribute.
        html.append("<base href=\"" + basePath + "\" /><link href=\"" + cssFile
                        + "\" type=\"text/css\" rel=\"stylesheet\">");
        html.append("<script type=\"text/javascript\" src=\"" + basicJsFile + "\"></script>");
        html.append("</head>");
        html.append("<body scroll=0 onselectstart=\"return false;\">");
        html.append("<div id=\"fileDropPanelMain\">");
        // The hidden file input is opened by the select text's click handler through
        // document.getElementById('file').click().
        html.append(
                        "<form onsubmit=\"return false;\" style=\"visibility:hidden;\"><input type=\"file\" id=\"file\" size=0></form>");
        html.append("<div id=\"fileDropPanelTextOuter\">");
        html.append("<div>");
        html.append("<div class=\"fileDropPanelDropFileText\">" + Intl.getIntl().TXT_DROP_FILE_HERE() + "</div>");
        html.append("<div class=\"fileDropPanelSelectFileText\">" + "<span "
                        + GUIResourceIDHelper.getElementIdAsDomString(
                        GUIResourceIDHelper.getGUIResourceIDs().FILE_DROP_PANEL_SELECT_FILE())
                        + " onclick=\"javascript: document.getElementById('file').click()\">"
                        + Intl.getIntl().TXT_SELECT_FILE_FROM_YOUR_COMPUTER() + "</span>");
        html.append("</div>");
        html.append("</div>");
        html.append("</div>");
        html.append("<div class=\"fileDropPanelFileNameOuter\">");
        html.append("<div id=\"fileDropPanelFileName\"></div>");
        // The close control calls clearSelection on the outer element, which it finds by dummyId
        // in the main window's document.
        html.append("<div id=\"fileDropPanelClose\"><span onclick=\"getMainWindow().document.getElementById('"
                        + dummyId + "').clearSelection(); return false;\" "
                        + GUIResourceIDHelper.getElementIdAsDomString(
                        GUIResourceIDHelper.getGUIResourceIDs().FILE_DROP_PANEL_CLEAR_SELECTION()) + ">"
                        + Intl.getIntl().TOOLTIP_DELETE() + "</div></div>");
        html.append("</div>");
        html.append("</div>");
        html.append("<script>");
        html.append("var fileDropPanelMain=document.getElementById('fileDropPanelMain');");
        html.append("if(typeof fileDropPanelMain != 'undefined')");
        html.append("{");
        // Sets the body class fileDropPanelDragOver while a drag is over the panel and clears it
        // otherwise.
        html.append("fileDropPanelMain.setDragOverStyle=function(isDragover){" + "document.body.className=(isDragover ? "
                        + "'fileDropPanelDragOver' : '');" + "};");
        // A non-null name shows the close control, writes the icon and name as HTML and hides the
        // drop text. A null or undefined name reverses all three.
        html.append("fileDropPanelMain.setSelectedFileName=function(fileName, fileTypeIconCode){" + "var dropFileName="
                        + "document.getElementById('fileDropPanelFileName');" + "if(typeof dropFileName != 'undefined')"
                        + "{"
                        + "var hasText=(typeof fileName != 'undefined') && fileName!=null;"
                        + "document.getElementById('fileDropPanelClose').style.visibility="
                        + "hasText ? 'visible' : '';"
                        + "dropFileName.innerHTML=hasText ? fileTypeIconCode+' '+fileName : '';"
                        + "document.getElementById('fileDropPanelTextOuter').style.visibility="
                        + "hasText ? 'hidden' : '';" + "}" + "};");
        // Hands fileDropPanelMain and the file input to the outer element's registerDropPanel and
        // registerFileInputChangeEvent, which createBridgeEvent defined.
        html.append("backReferenceElement=getMainWindow().document.getElementById('" + dummyId
                        + "');if(typeof backReferenceElement != 'undefined')"
                        + "{"
                        + "backReferenceElement.registerDropPanel(fileDropPanelMain);"
                        + "elem=document.getElementById('file');if(typeof elem != 'undefined')"
                        + "{backReferenceElement.registerFileInputChangeEvent(elem);}"
                        + "}");
        html.append("}");
        html.append("</script>");
        html.append("</body>");
        html.append("</html>");

        return html.toString();
    }

    /**
     * Writes the generated page into the frame found by name, then closes the document so the page
     * finishes loading. document.write replaces whatever the frame held before.
     */
    private native void setFrameContent(String frameDummyName, String dummyId)
    /*-{
        var frameObject = $wnd.frames[frameDummyName];
        if (frameObject !== null) {
            var html = this.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropPanel::getFrameHtmlCode(Ljava/lang/String;)(dummyId);
            frameObject.document.write(html);
            frameObject.document.close();
        }
    }-*/;

    /**
     * Does nothing until addEvents has created the handler.
     */
    public void setSelectedFile(File file) {
        if (fileDropHandler != null) {
            fileDropHandler.setSelectedFile(file);
        }
    }

    /**
     * Defines the two bridge functions only where the main window supports addEventListener.
     * registerDropPanel waits once for a gwt-fileDropHandlerSet event and takes the handler from
     * the event target's dummyGwtHandler. It adds a gwt-dragenter listener on that handler that
     * runs onDragEnter with the event detail and stores the result in detail.eventResult, then
     * clears dummyGwtHandler. registerFileInputChangeEvent re-dispatches each change as a
     * bubbling, cancelable gwt-fileInputChange event carrying the input's files.
     */
    private native void createBridgeEvent(Element element)
    /*-{
    if(typeof $wnd.addEventListener != 'undefined')
    {
    	element.registerDropPanel=function(dropPanel){
    		dropPanel.addEventListener('gwt-fileDropHandlerSet', function fileDropHandlerSet(f){
    			this.removeEventListener("gwt-fileDropHandlerSet", fileDropHandlerSet);
    			var me = f.target.dummyGwtHandler;
    			var onDragEnterEvent = me.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropHandler::onDragEnter(Lcom/google/gwt/user/client/Event;);
    			f.target.dummyGwtHandler.addEventListener('gwt-dragenter', function(f){
    				f.detail.eventResult=this.onDragEnterEvent.apply(this.me, [f.detail]);
    			}, false);
    			f.target.dummyGwtHandler.onDragEnterEvent=onDragEnterEvent;
    			f.target.dummyGwtHandler.me=me;
    			f.target.dummyGwtHandler=null;
    			f.target.removeEventListener('gwt-fileDropHandlerSet', fileDropHandlerSet);
    		});
    	};
    	element.registerFileInputChangeEvent=function(inputField){
    		if(typeof inputField != 'undefined'){
    			inputField.addEventListener('change', function(f){
                    var event=document.createEvent('Event');
                    event.initEvent('gwt-fileInputChange', true, true);
                    event.files=this.files;
                    this.dispatchEvent(event);
    			});
    		}
    	};
    }
    }-*/;
}
