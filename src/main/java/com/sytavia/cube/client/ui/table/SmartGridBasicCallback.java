/*
 * No-op SmartGridCallback for callers that need no reaction to grid loading.
 */
package com.sytavia.cube.client.ui.table;

import com.sytavia.cube.client.objects.CubeSmartGridState;

public class SmartGridBasicCallback implements SmartGridCallback
{

  @Override
  public void onGridLoaded(CubeSmartGridState state)
  {
    // nothing to do
  }
}
