/*
 * Wraps a plain JavaScript object that holds one shallowRendering flag: create() returns an empty
 * object literal, and the chainable setter writes the property that the getter reads back.
 */
package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options;

import com.google.gwt.core.client.JavaScriptObject;

public final class NodeUpdateOptions extends JavaScriptObject {

  protected NodeUpdateOptions() {
  }

  public native static NodeUpdateOptions create() /*-{
        return {};
      }-*/;

  /**
   * Returns the same object so calls chain, as in
   * NodeUpdateOptions.create().setShallowRendering(true).
   */
  public native NodeUpdateOptions setShallowRendering(boolean shallowRendering) /*-{
        this.shallowRendering = shallowRendering;
        return this;
      }-*/;

  public native boolean isShallowRendering() /*-{
        return this.shallowRendering;
      }-*/;
}
