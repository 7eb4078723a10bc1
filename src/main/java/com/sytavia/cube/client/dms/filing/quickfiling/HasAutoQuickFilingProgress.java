/*
 * The contract between the quick-filing workers and their progress display. It gives access to the
 * shared distributor, file list and cancel state, and lets each worker report completion, progress
 * and errors. The final result goes to handleFinished.
 */
package com.sytavia.cube.client.dms.filing.quickfiling;

import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.ui.filedrop.File;

public interface HasAutoQuickFilingProgress {
  public FileDistributor getFileDistributor();
  public AutoQuickFileList getAutoQuickFileList();
  public Cancelator getCancelator();
  public void setLabelText(String text);
  public void setSubtitle(String text);
  public void incrementNumberOfCompletedThreads();
  public int getNumberOfThreads();
  public int getNumberOfCompletedThreads();
  public void handleFinished( FilingView fv, HasCubeHandler handler);
  public void setPercentageDone( double percent);
  public void onOneElementDone( File file); // event beim Abarbeiten des Elements
  public void onError( String fileName, Throwable t);
}
