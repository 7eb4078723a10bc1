package com.sytavia.cube.client;

import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

/**
 * Per-tab handler for ribbon actions, smart grids and listeners; implementations must release them
 * in destroy.
 */
public abstract class CubeTabUserInterfaceHandler implements IsDestroyable {

  /**
   * Runs a ribbon action for this tab, with its context id and, for grid actions, the row and
   * column.
   */
  public abstract void execute(String action, String contextID, int row,
      int column);

  public abstract SmartGrid getSmartGrid(int index);

  public abstract void addSmartGrid(SmartGrid currentSmardGrid);

  public abstract void setRibbonListener(RibbonListener ribbonListener);

  public abstract RibbonListener getRibbonListener();

  public abstract void setResizeListener(ResizeListener resizeListener);

  public abstract ResizeListener getResizeListener();

  public abstract SmartResultGrid getSmartResultGrid();

}
