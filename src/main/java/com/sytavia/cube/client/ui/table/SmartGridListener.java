/*
 * Extends the GWT table listener with the command strings that smart-grid handlers match,
 * ACCESS_RIBBON being routed by SelectionUserInterfaceHandler to onSelection, and with a
 * right-click hook that returns the context-menu listener for a cell.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.ui.TableListener;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

public interface SmartGridListener extends TableListener
{
  public static final String SHOW_CONTEXT_MENU = "SHOWCONTEXTMENUFORSMARTGRID";

  public static final String SHOW_CUSTOMFILTER = "SHOWCUSTOMFILTERFORSMARTGRID";
  
  public static final String ACCESS_RIBBON = "ACCESSRIBBON";
  
  public static final String DELIMETER = "&&";
  
  public static final String UPDATE_RIBBON = "UPDATERIBBON";

  public BasicContextMenu.ContextMenuEventListener onCellRightClicked(String cellId, int left, int top);
}
