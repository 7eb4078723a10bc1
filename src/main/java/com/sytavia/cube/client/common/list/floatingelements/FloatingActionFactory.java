/*
 * Builds floating menu entries for a grid row from button models. The button id selects a creator
 * from a static registry holding one entry, which builds a properties action for the row; any
 * other id falls back to a RibbonButtonSupplement. The tab session given at construction is passed
 * to every creator.
 */
package com.sytavia.cube.client.common.list.floatingelements;

import com.sytavia.cube.client.ui.floatingactionbuttons.RibbonButtonSupplement;
import com.sytavia.cube.client.ui.floatingactionbuttons.ShowPropertiesAction;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessButtonModel;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.cubeHelper.client.ui.table.treegrid.GridRow;

import java.util.HashMap;
import java.util.Map;

public class FloatingActionFactory {

  /**
   * Static, so every factory instance shares the same registry.
   */
  private static final Map<String, ICreater> creators = new HashMap<>();

  private String tabSession;

  static {
    creators.put("documentProperties", (model, row, tabSession) -> new ShowPropertiesAction(row));
  }

  public FloatingActionFactory(String tabSession) {
    this.tabSession = tabSession;
  }

  public FloatingMenuEntry create(FloatingAccessButtonModel model, GridRow row) {
    ICreater creater = creators.get(model.getButtonId());
    if (creater == null) {
      // The fallback ignores the row and uses only the model and tab session.
      creater = (localModel, localRow, localTabSession) -> new RibbonButtonSupplement(localModel, localTabSession);
    }
    return creater.create(model, row, tabSession);
  }

  @FunctionalInterface
  static interface ICreater {

    FloatingMenuEntry create(FloatingAccessButtonModel model, GridRow row, String tabSession);
  }

}
