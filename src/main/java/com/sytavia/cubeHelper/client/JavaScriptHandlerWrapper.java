/*
 * Overlay type for a JavaScript function; each execute calls it with an object, a string or no
 * argument. toCubeHandler adapts it to a CubeHandler whose execute calls the function with no
 * argument.
 */
package com.sytavia.cubeHelper.client;

import com.google.gwt.core.client.JavaScriptObject;

public class JavaScriptHandlerWrapper extends JavaScriptObject {
    protected JavaScriptHandlerWrapper() {
    }
    public final native void execute(JavaScriptObject o)/*-{
		this(o);
    }-*/;
    /**
     * Calls the wrapped JavaScript function with one text argument.
     */
    public final native void execute(String s)/*-{
		this(s);
    }-*/;
    public final native void execute()/*-{
		this();
    }-*/;

    public final CubeHandler toCubeHandler() {
        return new CubeHandler() {
            @Override
            public void execute() {
                JavaScriptHandlerWrapper.this.execute();
            }
        };
    }

}
