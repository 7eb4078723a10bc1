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
   * Runs a ribbon action for this tab, identified by ribbon and call identifiers and the tab order
   * number.
   */
  public abstract void execute(String ribbonIdentifier, String callIdentifier, int typeInAllUpperCase,
      int tabOrderNumber);

  public abstract SmartGrid getSmartGrid(int index);

  public abstract void addSmartGrid(SmartGrid currentSmardGrid);

  public abstract void setRibbonListener(RibbonListener ribbonListener);

  public abstract RibbonListener getRibbonListener();

  public abstract void setResizeListener(ResizeListener resizeListener);

  public abstract ResizeListener getResizeListener();

  public abstract SmartResultGrid getSmartResultGrid();

}
