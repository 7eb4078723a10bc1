/*
 * Puts the queue panel into a dialog and keeps it current. The constructor reads the handler's
 * visibility once into dialogVisible, and nothing else changes that flag. When the flag is true,
 * the panel goes into the work panel and the dialog opens without OK/Cancel buttons; otherwise the
 * dialog stays hidden. Later updates swap the handler, rebuild the rows and may post a snackbar
 * toast. When no dialog is shown, the toast is followed by the handler's cancel.
 */
package com.sytavia.cube.client.ui.queue;

import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class QueueDialog extends CubeDialogBox {
	
	/**
	 * Replaced by updateQueue only when the new handler has elements.
	 */
	private QueueUIHandler queueHandler;
	private QueuePanelVerticalLayout queuePanelLayout;

	private boolean dialogVisible = false;
	
	public QueueDialog(QueueUIHandler queueHandler) {
		this.queueHandler = queueHandler;		
		dialogVisible = queueHandler.isQueueVisible();
		initialize();
		// initialize runs first, so the work panel already holds the layout when show() opens the
		// dialog.
		if (dialogVisible) {
			showQueueDialog();
		}
	}

	@Override
	protected BackgroundOverlay changeBackgroundOverlayState(boolean visible) {
		return null;
	}
	
	@Override
	public void onCancel() {
		queueHandler.onCancle();
	}
	
	public void initialize() {
		createQueuePanel();
		if (dialogVisible) {
			getWorkPanel().add(queuePanelLayout);
		}
	}
	
	public void showQueueDialog() {
		this.setCaption(queueHandler.getHeadline());
		this.setAllowedResizeType(CubeFrame.ResizeType.NONE);
		
		this.hideOkButton();
		this.hideCancelButton();
		
		this.show();
	}
	
	public void updateQueue(QueueUIHandler queueHandler, boolean showToast) {
		// An empty element list does nothing: the old handler, the old rows and no toast all stay
		// as they were.
		if (!queueHandler.getQueueElements().isEmpty()) {
			this.queueHandler = queueHandler;
			updateQueueElements();
			if (showToast) {
				showCubeSnackBarToast();
				
				// With no visible dialog, onCancle is called right after the toast is queued,
				// without waiting for the user to close the toast.
				if (!dialogVisible) {
					queueHandler.onCancle();
				}
			}
		}
	}
	
	private void showCubeSnackBarToast() {
		String skippedInfoText = queueHandler.getSkippedInfoText();
		final SmallButton button = new SmallButton(Intl.getIntl().BTN_SCHLIEBEN());
		final CubeSnackBar.CubeSnackBarToast toast = CubeSnackBar.createToast(InlineMessageBox.Mode.NOTIFICATION, skippedInfoText, button);
		// The close button removes the toast and also closes the dialog, but only when it was
		// opened.
		button.setClickHandler(event -> {toast.remove(); if (dialogVisible) { close(); }});
		CubeSnackBar.addToast(toast);
	}
	
	/**
	 * Each call builds a fresh layout and drops the old one. It has no rows until updateQueue or
	 * updateQueuePosition fills it.
	 */
	public void createQueuePanel() {
		queuePanelLayout = new QueuePanelVerticalLayout(queueHandler);
		queuePanelLayout.setMainText(queueHandler.getMainText());
		queuePanelLayout.setMainImage(queueHandler.getMainImageUrl());
	}
	
	private void updateQueueElements() {
		queuePanelLayout.updateQueue(queueHandler);
	}

	/**
	 * The handler must show the new position in getQueueElements, because the rows are rebuilt
	 * from that list right after.
	 */
	public void updateQueuePosition(int position) {
		queueHandler.updatePosition(position);
		updateQueueElements();
	}
	
	public QueueUIHandler getQueueHandler() {
		return queueHandler;
	}
}
