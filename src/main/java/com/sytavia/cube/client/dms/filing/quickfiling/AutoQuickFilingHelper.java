/*
 * Files a batch of dropped files on the server through several parallel workers that share one
 * progress dialog. Each entry point gets the dialog and its file list. It then requests one filing
 * view per worker, under the tab session name suffixed with the worker index, and configures that
 * view for automatic quick archiving into a record, a directory node or a task. Each worker loops:
 * it takes the next file from the dialog's distributor, uploads it, has the service file it, and
 * repeats. When a worker runs out of files it resets its filing session, and the last worker to
 * finish closes out the run.
 */
package com.sytavia.cube.client.dms.filing.quickfiling;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.xhr.client.XMLHttpRequest;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Uploads and files dropped documents in quick filing mode
 */
public class AutoQuickFilingHelper {

	private AutoQuickFilingHelper() {
		// private constructor
	}

	/**
	 * Overload that creates and shows the progress dialog from the file list before starting the
	 * workers.
	 */
	public static void quickFilingDocumentsInRecordNode(final RecordNode aRecordNode, final FilingEnvironmentObject anEnvironmentObject, final FileList aFileList,
			final String aSubSessionName, final String aTabSessionName, final CubeHandler aPostActionHandler) {
		quickFilingDocumentsInRecordNode(aRecordNode, anEnvironmentObject, aSubSessionName, aTabSessionName, aPostActionHandler, getProgress(aFileList, anEnvironmentObject));
	}

	public static void quickFilingDocumentsInRecordNode(final RecordNode aRecordNode, final FilingEnvironmentObject anEnvironmentObject, final String aSubSessionName,
			final String aTabSessionName, final CubeHandler aPostActionHandler, final HasAutoQuickFilingProgress aProgresbar) {
		// Starts one worker per configured thread. If the global thread count is zero or below, no
		// view is requested and nothing is filed. Each worker gets its own tab session, e.g.
		// aTabSessionName + "_0" and aTabSessionName + "_1" for two threads.
		for (int iThreadNumber = 0; iThreadNumber < aProgresbar.getNumberOfThreads(); iThreadNumber++) {
			final String workingTabSessionName = aTabSessionName + "_" + iThreadNumber;
			Settings.getDMSService().getFilingView(anEnvironmentObject, null, null, null, true, aSubSessionName, workingTabSessionName, new CubeAsyncCallback<FilingView>() {
				@Override
				public void onSuccess(FilingView result) {
					FilingView view = result;
					// Script actions are cleared, so the view carries none into automatic filing.
					// The remaining setters mark it as a quick, automatic archive into the given
					// record node, with the OCX and HTML5 viewer flags off.
					view.setPostArchiveScriptAction(null);
					view.setPreArchiveScriptAction(null);
					view.setActionstate(1);
					view.setRecordNode(aRecordNode);
					view.setFilingSource(2);
					view.setOCX(false);
					view.setQuickArchive(true);
					view.setAutoArchive(true);
					view.setHtml5Viewer(false);
					AutoQuickFilingHelper.showProgressAndArchive(aSubSessionName, workingTabSessionName, aPostActionHandler, view, aProgresbar);
				}
			});
		}
	}

	public static void quickFilingDocumentsInDirectoryNode(final CubeDirectory aDirectory, final CubeDirectoryNode aNodeObj, final FilingEnvironmentObject anEnvironmentObject,
			final FileList aFileList, final String aSubSessionName, final String aTabSessionName, final CubeHandler aPostActionHandler) {
		// All workers share this one dialog and pull files from its distributor.
		final AutoQuickFilingProgressbarDialog aProgressbar = getProgress(aFileList, anEnvironmentObject);
		for (int iThreadNumber = 0; iThreadNumber < aProgressbar.getNumberOfThreads(); iThreadNumber++) {
			final String workingTabSessionName = aTabSessionName + "_" + iThreadNumber;
			Settings.getDMSService().getFilingView(anEnvironmentObject, null, null, null, true, aSubSessionName, workingTabSessionName, new CubeAsyncCallback<FilingView>() {
				@Override
				public void onSuccess(FilingView result) {
					FilingView view = result;
					view.setPostArchiveScriptAction(null);
					view.setPreArchiveScriptAction(null);
					view.setActionstate(1);
					// Targets the directory and its node by id instead of a record node.
					view.setTargetDirectory(aDirectory.getId());
					view.setTargetDirectoryNode(aNodeObj.getNodeId());
					view.setFilingSource(9);
					view.setOCX(false);
					view.setQuickArchive(true);
					view.setAutoArchive(true);
					view.setHtml5Viewer(false);
					AutoQuickFilingHelper.showProgressAndArchive(aSubSessionName, workingTabSessionName, aPostActionHandler, view, aProgressbar);
				}
			});
		}
	}

	public static void quickFilingDocumentsInTask(final String aTaskId, final FilingEnvironmentObject anEnvironmentObject, final FileList aFileList, final String aSubSessionName, final String aTabSessionName, final CubeHandler aPostActionHandler) {
		final AutoQuickFilingProgressbarDialog aProgressbar = getProgress(aFileList, anEnvironmentObject);
		for (int iThreadNumber = 0; iThreadNumber < aProgressbar.getNumberOfThreads(); iThreadNumber++) {
			final String workingTabSessionName = aTabSessionName + "_" + iThreadNumber;
			Settings.getDMSService().getFilingView(anEnvironmentObject, null, null, null, true, aSubSessionName, workingTabSessionName, new CubeAsyncCallback<FilingView>() {
				@Override
				public void onSuccess(FilingView result) {
					FilingView view = result;
					view.setPostArchiveScriptAction(null);
					view.setPreArchiveScriptAction(null);
					view.setActionstate(1);
					// Targets the task by its id.
					view.setLoadedTaskId(aTaskId);
					view.setFilingSource(10);
					view.setOCX(false);
					view.setQuickArchive(true);
					view.setAutoArchive(true);
					view.setHtml5Viewer(false);
					AutoQuickFilingHelper.showProgressAndArchive(aSubSessionName, workingTabSessionName, aPostActionHandler, view, aProgressbar);
				}
			});
		}
	}

	/**
	 * Builds the dialog with the configured worker count, fills its list with one item per file,
	 * and shows it before any view is requested.
	 */
	private static AutoQuickFilingProgressbarDialog getProgress(FileList aFileList, FilingEnvironmentObject anEnvironmentObject) {
		AutoQuickFilingProgressbarDialog progressBar = new AutoQuickFilingProgressbarDialog(anEnvironmentObject, aFileList, getNumberOfQuickFilingThreads());
		progressBar.setCaption(Intl.getIntl().TXT_IMPORT());
		progressBar.setAutoQuickFileList(createAutoQuickFileList(aFileList, progressBar));
		progressBar.show();
		return progressBar;
	}

	public static int getNumberOfQuickFilingThreads() {
		// Read from the global property cache on each call.
		return MainEntryPoint.get().getCache().getGlobalPropertyAsInt("optNumberOfQuickFilingThreads");
	}

	/**
	 * The list keys its items by file name. Two dropped files with the same name therefore share
	 * one entry, and lookups return the later one.
	 */
	public static AutoQuickFileList createAutoQuickFileList(FileList aFileList, HasAutoQuickFilingProgress aProgressbar) {
		AutoQuickFileList newList = new AutoQuickFileList(aProgressbar);
		for (int i = 0; i < aFileList.getLength(); i++) {
			File file = aFileList.getItem(i);
			AutoQuickFile quickFile = new AutoQuickFile(file, newList);
			newList.add(quickFile);
		}
		return newList;
	}

	private static void uploadAndArchive(final FilingView aFilingView, final HasAutoQuickFilingProgress anAutoQuickFilingProgressBar, final String aSubSessionName,
			final String aTabSessionName, final CubeHandler aPostActionHandler) {
		// Called again after every file that finishes, fails or is canceled, so each worker
		// handles its files one after another.
		File nextFile = anAutoQuickFilingProgressBar.getFileDistributor().getNextFile();
		final AutoQuickFileList list = anAutoQuickFilingProgressBar.getAutoQuickFileList();
		// No file is left for this worker, so its filing session is released.
		if (nextFile == null) {
			cleanupFiling(aFilingView, aTabSessionName, aPostActionHandler, anAutoQuickFilingProgressBar);
		} else {
			final AutoQuickFile autoQuickFile = list.get(nextFile.getFileName());
			// Once canceled, every remaining file this worker pulls is marked canceled and skipped
			// by immediate recursion, with no upload, until the distributor returns null.
			if (anAutoQuickFilingProgressBar.getCancelator().isCanceled()) {
				autoQuickFile.changeStateToCanceled();
				uploadAndArchive(aFilingView, anAutoQuickFilingProgressBar, aSubSessionName, aTabSessionName, aPostActionHandler);
			} else {
				// The start time of the upload, used later to pace the simulated archive progress.
				final long startTimeMillis = System.currentTimeMillis();
				autoQuickFile.changeStateToActive();
				anAutoQuickFilingProgressBar.setSubtitle(MessageFormat.format(Intl.getIntl().TXT_QUICK_FILING_ITEMS_LEFT(), list.getItemsLeft()));
				anAutoQuickFilingProgressBar.setLabelText(MessageFormat.format(Intl.getIntl().TXT_PROGRESSBAR_UPLOAD(), autoQuickFile.getShortedFileName()));
				sendFileData(aFilingView, anAutoQuickFilingProgressBar, aSubSessionName, aTabSessionName, aPostActionHandler, autoQuickFile, startTimeMillis);
			}
		}
	}

	private static void sendFileData(final FilingView aFilingView, final HasAutoQuickFilingProgress anAutoQuickFilingProgressBar, final String aSubSessionName,
			final String aTabSessionName, final CubeHandler aPostActionHandler, final AutoQuickFile anAutoQuickFile, final long aStartTimeMillis) {
		FileDropServerPost post = new FileDropServerPost(MainEntryPoint.get().getContextPath() + "/archiveupload" + "?subsession=" + aSubSessionName + "&tabsession="
				+ aTabSessionName) {
			@Override
			public void updateProgress(double aFractionComplete) {
				// Each upload progress report goes to the item, which makes the list recompute the
				// dialog's overall percentage.
				anAutoQuickFile.setUploadReadyState(aFractionComplete);
			}
		};
		// Stored on the item so the in-flight request can be reached through it.
		anAutoQuickFile.setHttpRequest(post.getHttpRequest());
		post.setOnReadyStateChange(xhr -> {
			// A cancel seen on any state change detaches this handler, so later events of this
			// request are ignored, and the worker moves on to the next file.
			if (anAutoQuickFilingProgressBar.getCancelator().isCanceled()) {
				xhr.clearOnReadyStateChange();
				anAutoQuickFile.changeStateToCanceled();
				uploadAndArchive(aFilingView, anAutoQuickFilingProgressBar, aSubSessionName, aTabSessionName, aPostActionHandler);
				return;
			}
			// Intermediate ready states are ignored. Only completion moves on to filing.
			if (xhr.getReadyState() == XMLHttpRequest.DONE) {
				anAutoQuickFile.setUploadReadyState(100.0);
				long delay = System.currentTimeMillis() - aStartTimeMillis;
				final int iUpdateCount = 300;
				// The measured upload time, raised to at least 10 seconds, sets the pace of the
				// simulated archive progress.
				if (delay < 10000) {
					delay = 10000;
				}
				final int iPercentageWhenDone = 50;
				// With these constants the values reduce to d = delay - 600 and t = -100 * (delay
				// - 300). The first tick therefore yields exactly 0, the curve passes 50 after a
				// time equal to delay, and it then approaches 100. For delay = 10000: d = 9400 and
				// t = -970000. Tick 1 gives -970000 / 9700 + 100 = 0. Tick 33 gives -970000 /
				// 19300, which truncates to -50, so the state is 50.
				final long delta = (100 - iPercentageWhenDone) * delay - 100 * iUpdateCount;
				final long t = -100l * (iUpdateCount + delta / iPercentageWhenDone);
				final long d = delta / iPercentageWhenDone;
				// simulates the archive progress while the server is filing the document
				Timer timer = new Timer() {
					int timerTick = 0;

					@Override
					public void run() {
						timerTick++;
						long state = t / (timerTick * iUpdateCount + d) + 100l;
						// The timer stops once the state passes 98, but that last value is still
						// reported. The real 100 is set by the filing callback.
						if (state > 98l) {
							cancel();
						}
						anAutoQuickFile.setArchiveReadyState(state);
					}
				};
				// Ticks every 300 ms, the same period the formula uses.
				timer.scheduleRepeating(iUpdateCount);
				// The server's response text replaces the view's file names, so the view holds
				// only the file just uploaded.
				aFilingView.getFileNames().clear();
				aFilingView.getFileNames().add(xhr.getResponseText());
				anAutoQuickFilingProgressBar.setLabelText(MessageFormat.format(Intl.getIntl().TXT_PROGRESSBAR_ARCHIVE(), anAutoQuickFile.getShortedFileName()));
				file(aFilingView, anAutoQuickFile.getFile(), anAutoQuickFilingProgressBar, aSubSessionName, aTabSessionName, aPostActionHandler, timer);
			}
		});
		post.setFile("uploadFormElement", anAutoQuickFile.getFile());
		post.sendData();
	}

	/**
	 * Asks the service to file the current view. It uses the sub-session name that the cache holds
	 * for this tab session, not the one passed in.
	 */
	private static void file(final FilingView aFilingView, final File aFile, final HasAutoQuickFilingProgress anAutoQuickFilingProgressBar,
			final String aSubSessionName, final String aTabSessionName, final CubeHandler aPostActionHandler, final Timer aTimer) {

		DMSServiceAsync filingService = Settings.getDMSService();
		final AutoQuickFileList list = anAutoQuickFilingProgressBar.getAutoQuickFileList();
		final AutoQuickFile autoQuickFile = list.get(aFile.getFileName());
		if (filingService != null) {
			filingService.file(aFilingView, MainEntryPoint.get().getCache().getSubSessionName(aTabSessionName), aTabSessionName, new AsyncCallback<FilingView>() {

				@Override
				public void onFailure(Throwable aCaughtThrowable) {
					// On failure the simulated progress stops and the item shows the error, which
					// also flags the list and notifies the dialog. The worker then goes on with
					// the same view.
					aTimer.cancel();
					autoQuickFile.storeException(aCaughtThrowable);
					anAutoQuickFilingProgressBar.onOneElementDone(aFile);
					uploadAndArchive(aFilingView, anAutoQuickFilingProgressBar, aSubSessionName, aTabSessionName, aPostActionHandler);
				}

				@Override
				public void onSuccess(FilingView aResults) {
					// The archive stage is set to 100 before the item is marked ready, so the
					// percentage and the count of items left both reflect this file.
					autoQuickFile.setArchiveReadyState(100l);
					autoQuickFile.changeStateToReady();
					anAutoQuickFilingProgressBar.onOneElementDone(aFile);
					anAutoQuickFilingProgressBar.setSubtitle(MessageFormat.format(Intl.getIntl().TXT_QUICK_FILING_ITEMS_LEFT(), list.getItemsLeft()));
					aTimer.cancel();
					ScriptingActionView scriptingActionViewToExecute = null;
					// A post-archive script takes precedence over the add-to-directory scripting
					// view, so at most one of them runs.
					if (aResults.getPostArchiveScriptAction() != null) {
						scriptingActionViewToExecute = aResults.getPostArchiveScriptAction().getScriptingActionView();
					} else if (aResults.getAddToDirectoryScriptingView() != null) {
						scriptingActionViewToExecute = aResults.getAddToDirectoryScriptingView();
					}
					if (scriptingActionViewToExecute != null) {
						CustomRibbonActionHandler.executeBasicAction(scriptingActionViewToExecute, null, null);
					}
					// The next file continues with the view returned by the service, not the one
					// that was sent.
					uploadAndArchive(aResults, anAutoQuickFilingProgressBar, aSubSessionName, aTabSessionName, aPostActionHandler);
				}
			});
		}
	}

	private static void showProgressAndArchive(final String aSubSessionName, final String aTabSessionName, final CubeHandler aPostActionHandler, final FilingView aView,
			final HasAutoQuickFilingProgress anAutoQuickFilingProgressBar) {
		uploadAndArchive(aView, anAutoQuickFilingProgressBar, aSubSessionName, aTabSessionName, aPostActionHandler);
	}

	/**
	 * Runs once per worker, when its files run out. The completed count is compared with the
	 * thread count after each reset. Only the last reset to succeed clears the dropped files,
	 * hides the wait indicator and finishes the dialog with that worker's view.
	 */
	private static void cleanupFiling(final FilingView aFilingView, final String aTabSessionName, final HasCubeHandler aPostActionHandler, final HasAutoQuickFilingProgress aProgressBarDialog) {
		Settings.getDMSService().resetFiling(MainEntryPoint.get().getCache().getSubSessionName(aTabSessionName), aTabSessionName, new CubeAsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				aProgressBarDialog.incrementNumberOfCompletedThreads();
				if (aProgressBarDialog.getNumberOfThreads() == aProgressBarDialog.getNumberOfCompletedThreads()) {
					HTML5DragAndDropController.clearDroppedFiles();
					MainEntryPoint.hidePleaseWait();
					aProgressBarDialog.handleFinished(aFilingView, aPostActionHandler);
				}
			};
		});
	}
}
