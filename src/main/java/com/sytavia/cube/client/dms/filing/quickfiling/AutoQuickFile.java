package com.sytavia.cube.client.dms.filing.quickfiling;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.xhr.client.XMLHttpRequest;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.tree.ImageContainerWithLoading;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.ui.ClientFormatHelper;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * A single automatic filing item in quick filing mode
 */
public class AutoQuickFile extends Composite {
	private Label label = new Label();
	private ImageContainerWithLoading checkPanel = new ImageContainerWithLoading();
	private HorizontalPanel hp = new HorizontalPanel();
	/**
	 * ready and canceled are only ever set to true. An item that is canceled or stores an
	 * exception stays not ready.
	 */
	private boolean ready = false;
	private boolean canceled = false;
	private File file;
	private double uploadReadyState = 0.0;
	private long archiveReadyState = 0l;
	private AutoQuickFileList parent;
	private String shortedFileName = null;
	private XMLHttpRequest uploadHttpRequest;

	public AutoQuickFile(File aFile, AutoQuickFileList aParent) {
		file = aFile;
		parent = aParent;
		// The loader is shown from the start, but the item stays hidden until changeStateToActive
		// removes "concealed".
		checkPanel.setImage(new CubeAwesomeIcon(SvgIcons.get().getButtonOk()));
		checkPanel.showLoader(true);
		checkPanel.addStyleName("concealed");
		hp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		hp.add(checkPanel);
		label.setText(file.getFileName() + " (" + ClientFormatHelper.getFileSize(file.getFileSize()) + ")");
		hp.addStyleName("auto-quick-file");
		hp.add(label);
		initWidget(hp);
	}

	public File getFile() {
		return file;
	}

	/**
	 * The state of this element changes to active processing
	 */
	public void changeStateToActive() {
		checkPanel.showLoader(true);
		checkPanel.removeStyleName("concealed");
		// Scrolling keeps the item currently being processed visible in the list.
		CubeDOM.scrollIntoVerticalView(getElement());
	}

	/**
	 * The state of this element changes to ready
	 */
	public void changeStateToReady() {
		checkPanel.setImage(new CubeAwesomeIcon(SvgIcons.get().getButtonOk()));
		hp.addStyleDependentName("ready");
		CubeDOM.scrollIntoVerticalView(getElement());
		ready = true;
	}

	/**
	 * The state of this element changes to canceled
	 */
	public void changeStateToCanceled() {
		checkPanel.setImage(new CubeAwesomeIcon(SvgIcons.get().getSymbolCancel()));
		hp.addStyleDependentName("canceled");
		CubeDOM.scrollIntoVerticalView(getElement());
		Label cancelLabel = new Label(Intl.getIntl().TXT_QUICK_FILING_OPERATION_CANCELED());
		cancelLabel.setStyleName("show-quick-filing-cancel-label");
		hp.add(cancelLabel);
		canceled = true;
	}

	/**
	 * Returns whether this element is ready
	 * 
	 * @return TRUE if this element is ready
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * Returns whether this element is canceled
	 * 
	 * @return TRUE if this element is canceled
	 */
	public boolean isCanceled() {
		return canceled;
	}

	/**
	 * Returns the upload status ready in percent
	 * 
	 * @return Status in percent
	 */
	public double getUploadReadyState() {
		return uploadReadyState;
	}

	/**
	 * Sets the upload status ready in percent
	 * 
	 * @param someReadyState
	 *            Status in percent
	 */
	public void setUploadReadyState(double someReadyState) {
		// Expected range is 0 to 100. Every call recomputes the overall percentage through the
		// parent list.
		uploadReadyState = someReadyState;
		parent.update();
	}

	/**
	 * Returns the archive status ready in percent
	 * 
	 * @return Status in percent
	 */
	public long getArchiveReadyState() {
		return archiveReadyState;
	}

	/**
	 * Sets the archive status ready in percent
	 * 
	 * @param someReadyState
	 *            Status in percent
	 */
	public void setArchiveReadyState(long someReadyState) {
		// The value is in percent, like the upload state. The simulated archive timer and the
		// final success both set it, and each call triggers parent.update().
		archiveReadyState = someReadyState;
		parent.update();
	}

	/**
	 * Stores an exception of this element
	 * 
	 * @param anException
	 *            Exception to store
	 */
	public void storeException(final Throwable anException) {
		// An item with an exception is never marked ready, so getItemsLeft keeps counting it.
		checkPanel.setImage(new CubeAwesomeIcon(SvgIcons.get().getSymbolCancel()));
		hp.addStyleDependentName("exception");
		CubeDOM.scrollIntoVerticalView(getElement());
		Label errorLabel = new Label(Intl.getIntl().TXT_QUICK_FILING_SHOW_ERRORDETAILS());
		errorLabel.setStyleName("show-quick-filing-error-label");
		// The full exception is kept for display only on click. The parent receives the shortened
		// name.
		errorLabel.addClickHandler(event -> {
			MainEntryPoint.showException(anException);
		});
		parent.setHasErrors(true, getShortedFileName(), anException);
		hp.add(errorLabel);
	}

	/**
	 * Returns a shorted file name
	 * 
	 * @return Shorted file name
	 */
	public String getShortedFileName() {
		if (shortedFileName == null) {
			if (file.getFileName().length() > 35) {
				shortedFileName = file.getFileName().substring(0, 35) + "...";
			} else {
				shortedFileName = file.getFileName();
			}
		}
		return shortedFileName;
	}

	public XMLHttpRequest getHttpRequest() {
		return uploadHttpRequest;
	}

	/**
	 * This keeps the XMLHttpRequest of the running upload so other code can reach it.
	 */
	public void setHttpRequest(XMLHttpRequest anUploadHttpRequest) {
		uploadHttpRequest = anUploadHttpRequest;
	}
}
