/*
 * Holds the content of a container control: a frame URL with its border flag, a document list or a
 * tree, plus a folder, CLSID, caption and default values. The setters for URL, document list and
 * tree first call clearCustomStates, so setting one wipes the others along with folder and CLSID.
 * setFolder and setCLSID clear nothing. Default values are mirrored into the control text, joined
 * with ';'.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.evITAWeb.api.controls.IControlContainer;
import com.sytavia.evITAWeb.api.controls.list.IDocumentList;
import com.sytavia.evITAWeb.api.controls.tree.ITree;

import java.util.ArrayList;
import java.util.List;

public class ControlContainer extends MultiStringValueControl implements IControlContainer {

    private String clsid = "";
    private IDocumentList controlContainerDocumentList = null;

    private CubeFolder folder;
    private boolean frameborder = false;
    private String caption;
    private ITree tree;
    private List<String> defaultValues = new ArrayList<>();

    private String url = "";

    /**
     * Gets the CLSID for the control.
     */
    public String getCLSID() {
        return clsid;
    }

    public IDocumentList getDocumentList() {
        return controlContainerDocumentList;
    }

    public CubeFolder getFolder() {
        return folder;
    }

    /**
     * Gets the URL for the frame, or an empty string if no URL is set.
     */
    public String getFrameUrl() {
        // Builds the frame URL by appending a tabsession parameter and then a subsession parameter
        // when those values are non-null, so the second check sees the URL already extended by the
        // first. Example: url 'page.jsp', tab session 'T1' and subsession 'S' give
        // 'page.jsp?tabsession=T1&subsession=S'. A null or empty url returns '' with nothing
        // appended.
        String frameUrl = url;
        if (url != null && !url.isEmpty()) {
            if ((getTabSession() != null && !"".equals(frameUrl))) {
                // We append the tab session ID to the URL.
                if (frameUrl.contains("&")) {
                    frameUrl += "&tabsession=" + getTabSession();
                } else if (frameUrl.contains("?")) {
                    frameUrl += "&tabsession=" + getTabSession();
                } else {
                    // Only a URL with neither '&' nor '?' gets '?', which starts the query string;
                    // the other two branches join with '&'.
                    frameUrl += "?tabsession=" + getTabSession();
                }
            }
            if ((getSubSessionName() != null && !"".equals(frameUrl))) {
                // We append the subsession name to the URL
                if (frameUrl.contains("&")) {
                    frameUrl += "&subsession=" + getSubSessionName();
                } else if (frameUrl.contains("?")) {
                    frameUrl += "&subsession=" + getSubSessionName();
                } else {
                    frameUrl += "?subsession=" + getSubSessionName();
                }
            }
            return frameUrl;
        }
        return "";
    }

    public ITree getTree() {
        return tree;
    }

    /**
     * Gets the URL for the control container.
     */
    public String getURL() {
        return url;
    }

    public void reset() {
        // Drops any URL, list, tree, folder and CLSID content and sets the text to what
        // getDisplayText returns; caption and default values are kept.
        clearCustomStates();
        setText(getDisplayText());
    }

    /**
     * Sets the CLSID for the control.
     */
    public void setCLSID(String clsid) {
        this.clsid = clsid;
    }

    public void setDocumentList(IDocumentList documentList) {
        clearCustomStates();
        this.controlContainerDocumentList = documentList;
    }

    public void setFolder(CubeFolder folder) {
        this.folder = folder;
    }

    public void setTree(ITree tree) {
        clearCustomStates();
        this.tree = tree;
    }

    /**
     * Sets the URL for the control container.
     */
    public void setURL(String url, boolean frameborder) {
        // Clearing must come before the assignments, because clearCustomStates also resets url and
        // frameborder and would otherwise undo them.
        clearCustomStates();
        this.url = url;
        this.frameborder = frameborder;
    }

    /**
     * Resets each content field to false, "" or null; caption and defaultValues are left as they
     * are.
     */
    private void clearCustomStates() {
        this.frameborder = false;
        this.clsid = "";
        this.url = "";
        this.folder = null;
        this.controlContainerDocumentList = null;
        this.tree = null;
    }

    public boolean getFrameborder() {
        return frameborder;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the stored list itself; changing it does not update the text, which only
     * setDefaultValues rewrites.
     */
    public List<String> getDefaultValues() {
        return defaultValues;
    }

    /**
     * A null list clears the defaults, like an empty list, which gives text "".
     */
    public void setDefaultValues(List<String> defaultValues) {
        if (defaultValues == null) {
            this.defaultValues = new ArrayList<>();
        } else {
            this.defaultValues = defaultValues;
        }
        // The list is stored as passed, not copied, and joined into the text, so ["a", "b"] gives
        // "a;b".
        setText(String.join(";", this.defaultValues));
    }
}
