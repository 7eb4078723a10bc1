/*
 * Handler that, after the base executeHandler runs, records that it ran and hides the please-wait
 * indicator.
 */
package com.sytavia.cube.client;

import com.sytavia.cubeHelper.client.CubeHandler;

public abstract class ExecuteHandler extends CubeHandler {

  private boolean executed = false;

  @Override
  public abstract void execute();
  
  @Override
  public void executeHandler() {
    super.executeHandler();
    executed = true;
    MainEntryPoint.hidePleaseWait();
  }
  
  public boolean isExecuted() {
    return executed;
  }

}
