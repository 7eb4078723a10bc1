/*
 * Wraps a browser File object and reads its name, MIME type, size and last-modified value directly
 * from the JavaScript properties.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.core.client.JavaScriptObject;

public class File extends JavaScriptObject {

    protected File() {
    }

    public final native String getFileName() /*-{
                return this.name;
                }-*/;

    public final native String getMimeType() /*-{
                return this.type;
                }-*/;

    public final native int getFileSize() /*-{
                return this.size;
                }-*/;

    private final native double getLastModified() /*-{
		return this.lastModified;
    }-*/;

    /**
     * Turns a positive last-modified number into its string form. A zero or negative value gives
     * an empty string.
     */
    public final String getLastModifiedDateAsTimeStamp() {
        double lastModifiedDate = getLastModified();

        if (lastModifiedDate > 0) {
            return String.valueOf(lastModifiedDate);
        }

        return "";
    }
}
