/*
 * Holds a cancel flag, and on every setCanceled call aborts the HTTP request of each file in the
 * list that is not ready and has a request.
 */
package com.sytavia.cube.client.dms.filing.quickfiling;

public class Cancelator {
  private boolean canceled = false;
  private AutoQuickFileList list;

  public Cancelator( AutoQuickFileList list) {
    this.list = list;
  }

  public boolean isCanceled() {
    return canceled;
  }
  
  public void setCanceled(boolean value) {
    canceled = value;
    for( AutoQuickFile aqf : list.getAutoQuickFiles()) {
      if( !aqf.isReady() && aqf.getHttpRequest() != null) {
        aqf.getHttpRequest().abort();
      }
    }
  }

  
}
