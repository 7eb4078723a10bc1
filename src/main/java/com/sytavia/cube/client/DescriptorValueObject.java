/*
 * Overlay on a JavaScript object, reading its S field as the control and its V field as the value.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.JavaScriptObject;

public class DescriptorValueObject extends JavaScriptObject {
    protected DescriptorValueObject() { }

    public final native String getControl() /*-{
        return this.S;
    }-*/;

    public final native String getValue() /*-{
        return this.V;
    }-*/;
}
