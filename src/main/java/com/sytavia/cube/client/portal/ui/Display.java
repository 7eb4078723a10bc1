package com.sytavia.cube.client.portal.ui;

/**
 * This interface models the UI used for showing our progress.
 */
public interface Display {
  /**
   * Called when work begins; implementations show their busy state until stopProcessing.
   */
  void startProcessing();
  void stopProcessing();
}
