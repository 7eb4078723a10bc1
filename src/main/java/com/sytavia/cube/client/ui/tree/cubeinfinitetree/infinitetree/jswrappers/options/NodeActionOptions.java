package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Overlay over a plain object with chainable setters; an unset flag reads back as undefined rather
 * than a defined default.
 */
public final class NodeActionOptions extends JavaScriptObject {

  protected NodeActionOptions() {}

  public static native NodeActionOptions create() /*-{
    return {};
  }-*/;

  public native NodeActionOptions setSilent(boolean val) /*-{
    this.silent = val;
    return this;
  }-*/;

  public native boolean isSilent() /*-{
    return this.silent;
  }-*/;

  public native NodeActionOptions setAutoScroll(boolean val) /*-{
    this.autoScroll = val;
    return this;
  }-*/;

  public native boolean isAutoScroll() /*-{
    return this.autoScroll;
  }-*/;
}
