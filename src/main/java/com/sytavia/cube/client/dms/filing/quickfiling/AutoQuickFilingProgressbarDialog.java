/*
 * A progress dialog for automatic quick filing that hands out the dropped files through a
 * FileDistributor and counts finished worker threads against the thread count given to the
 * constructor. It keeps the AutoQuickFileList as its additional info. setAutoQuickFileList must
 * run before a cancel can abort requests, because the Cancelator is only created there, and
 * finishedWithErrors and handleFinished also read that list. When filing finishes, the dialog
 * either stays open to show the errors or hides and runs the given handler.
 */
package com.sytavia.cube.client.dms.filing.quickfiling;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.ProgressbarDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class AutoQuickFilingProgressbarDialog extends ProgressbarDialog implements HasAutoQuickFilingProgress {
  FilingEnvironmentObject filingEnvironment;
  private Cancelator cancelator;
  private FileDistributor fd;
  private int numberOfThreads;
  /**
   * Raised by incrementNumberOfCompletedThreads and compared with numberOfThreads to tell whether
   * every worker is done.
   */
  private int numberOfCompletedThreads = 0;

  public AutoQuickFilingProgressbarDialog( 
      FilingEnvironmentObject filingEnvironment, FileList files, int numberOfThreads) {
    this.filingEnvironment = filingEnvironment;
    fd = new FileDistributor( files);
    this.numberOfThreads = numberOfThreads;
    setAddclose( false);
  }

  public Cancelator getCancelator() {
    return cancelator;
  }

  public FileDistributor getFileDistributor() {
    return fd;
  }
  
  public int getNumberOfThreads() {
    return numberOfThreads;
  }

  public void incrementNumberOfCompletedThreads() {
    numberOfCompletedThreads++;
  }

  public int getNumberOfCompletedThreads() {
    return numberOfCompletedThreads;
  }

  public AutoQuickFileList getAutoQuickFileList() {
    return (AutoQuickFileList) getAdditinalInfos();
  }

  public void setAutoQuickFileList( AutoQuickFileList aqfl) {
    // Each call binds a new Cancelator to the list just passed, so a cancel only reaches the
    // requests of the most recently set list.
    cancelator = new Cancelator( aqfl);
    setAdditionalInfos( aqfl);
  }

  public boolean finishedWithErrors() {
    return getAutoQuickFileList().hasErrors();
  }

  public void onCancel() {
    if( getCancelator() != null) {
      getCancelator().setCanceled( true);
    }
    // If every thread has completed, the dialog hides at once; otherwise a wait indicator is shown
    // instead and the dialog stays.
    if( numberOfThreads == numberOfCompletedThreads) {
      hide();
    } else {
      MainEntryPoint.showPleaseWait( 0);
    }
  }

  public void handleFinished( FilingView fv, HasCubeHandler hasCubeHandler) {
    // With errors the dialog stays open, expands the file list, puts the getItemsLeft count in the
    // subtitle and changes the cancel button text.
    if( finishedWithErrors()) {
      setExpandAdditionalInfos( true);
      setLabelText( Intl.getIntl().TXT_QUICK_FILING_FINISHED_WITH_ERROR());
      setSubtitle( MessageFormat.format( Intl.getIntl().TXT_QUICK_FILING_ITEMS_WITH_ERROR(),
          getAutoQuickFileList().getItemsLeft()));
      setCancelButtonText( Intl.getIntl().BTN_SCHLIEBEN());
    } else {
      hide();
      // A record-filing handler first gets the record node of the filing view, and only then is a
      // non-null handler run.
      if( fv != null && (hasCubeHandler instanceof AutoQuickFilingInRecordHandler)) {
        ((AutoQuickFilingInRecordHandler) hasCubeHandler).setNode( fv.getRecordNode());
      }
      if( hasCubeHandler != null) {
        hasCubeHandler.executeHandler();
      }
    }
  }

  @Override
  public void onError( String url, java.lang.Throwable t) {
  }

  @Override
  public void onOneElementDone( File file) {
  }
}
