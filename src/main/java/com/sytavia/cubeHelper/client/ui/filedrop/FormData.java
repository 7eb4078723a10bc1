/*
 * Wraps the browser FormData object so files and text fields can be appended as named multipart
 * parts for an XMLHttpRequest upload.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.core.client.JavaScriptObject;

public class FormData extends JavaScriptObject {

    public static native FormData create()/*-{
                        return new FormData();
                        }-*/;

    protected FormData() {
    }

    /**
     * Appending the same name twice keeps both entries rather than replacing the first.
     */
    public final native void append(String name, File file) /*-{
                                this.append(name, file);
                                }-*/;

    public final native void append(String name, String value) /*-{
                                this.append(name, value);
                                }-*/;
}
