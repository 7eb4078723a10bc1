/*
 * Wraps a plain JavaScript object from create() as a GWT overlay type, exposing its type, id and
 * searchRetention properties through native getters and setters. The constructor is protected, as
 * overlay types require, so instances come only from create().
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.google.gwt.core.client.JavaScriptObject;

public class UpdateControllerObject extends JavaScriptObject {

    /**
     * Returns a new empty object whose properties stay unset until the matching setter runs.
     */
    public static native UpdateControllerObject create() /*-{
        return new Object();
    }-*/;

    protected UpdateControllerObject() {
    }

    public final native void setType(int type) /*-{
        this.type = type;
    }-*/;

    public final native int getType() /*-{
        return this.type;
    }-*/;

    public final native void setId(String id) /*-{
        this.id = id;
    }-*/;

    public final native String getId() /*-{
        return this.id;
    }-*/;

    public final native void setSearchRetention(boolean searchRetention) /*-{
        this.searchRetention = searchRetention;
    }-*/;

    public final native boolean getSearchRetention() /*-{
        return this.searchRetention;
    }-*/;

}
