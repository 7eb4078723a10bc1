package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Overlay type over a plain JavaScript object; each setter writes one field and returns this, so
 * calls can be chained after create().
 */
public final class FilterOptions extends JavaScriptObject {

  protected FilterOptions() {
  }

  public static native FilterOptions create() /*-{
     return {};
   }-*/;

  public native FilterOptions setCaseSensitive(boolean val) /*-{
    this.caseSensitive = val;
    return this;
  }-*/;

  public native FilterOptions setExactMatch(boolean val) /*-{
    this.exactMatch = val;
    return this;
  }-*/;

  public native FilterOptions setFilterPath(boolean val) /*-{
    this.filterPath = val;
    return this;
  }-*/;

  public native FilterOptions setIncludeAncestors(boolean val) /*-{
    this.includeAncestors = val;
    return this;
  }-*/;

  public native FilterOptions setIncludeDescendants(boolean val) /*-{
    this.includeDescendants = val;
    return this;
  }-*/;

  /**
   * Getters read the raw field; a field never set is undefined in JavaScript, so do not rely on a
   * default unless the matching setter was called.
   */
  public native boolean getCaseSensitive() /*-{
    return this.caseSensitive;
  }-*/;

  public native boolean getExactMatch() /*-{
    return this.exactMatch;
  }-*/;

  public native boolean getFilterPath() /*-{
    return this.filterPath;
  }-*/;

  public native boolean getIncludeAncestors() /*-{
    return this.includeAncestors;
  }-*/;

  public native boolean getIncludeDescendants() /*-{
    return this.includeDescendants;
  }-*/;
}
