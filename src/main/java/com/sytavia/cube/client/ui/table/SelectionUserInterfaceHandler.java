package com.sytavia.cube.client.ui.table;

import com.sytavia.cube.client.CubeTab;

public abstract class SelectionUserInterfaceHandler extends BasicCubeTabUserInterfaceHandler
{
  public SelectionUserInterfaceHandler(CubeTab tab)
  {
    super(tab);
  }

  /**
   * Ueberschreibt execute() und ermöglicht, für auswählbare Tabs auf die Ribbon zu reagieren.
   */
  @Override
  public final void execute(String command, String argument, int row, int column)
  {
    if (SmartGridListener.ACCESS_RIBBON.equals(command))
    {
      onSelection(argument);
    }
    else
    {
      super.execute(command, argument, row, column);
    }
  }

  /**
   * Wird beim Befehl ACCESSRIBBON mit dessen Argument aufgerufen.
   * 
   * @param selection das Argument des Befehls
   */
  protected abstract void onSelection(String selection);
}
