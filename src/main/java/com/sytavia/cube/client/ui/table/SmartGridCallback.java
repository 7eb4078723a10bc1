/*
 * Callback handed the grid state once a smart grid has loaded.
 */
package com.sytavia.cube.client.ui.table;

import com.sytavia.cube.client.objects.CubeSmartGridState;

public interface SmartGridCallback
{
  void onGridLoaded(CubeSmartGridState state);
  
}
