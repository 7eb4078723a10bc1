/*
 * Base for tabs that open at a tab level; the only thing it adds to Tab is that level, which
 * starts at STANDARD.
 */
package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.options.EnumOpenTabLevel;

public class FilingBaseTab extends Tab {

  private EnumOpenTabLevel tabLevel = EnumOpenTabLevel.STANDARD;

  public EnumOpenTabLevel getTabLevel() {
    return tabLevel;
  }

  public void setTabLevel(EnumOpenTabLevel tabLevel) {
    this.tabLevel = tabLevel;
  }

}
