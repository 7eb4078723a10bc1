package com.sytavia.cube.client.main.settings;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

/**
 * Settings panel
 */
public abstract class SettingsPanel implements IsDestroyable {

	/**
	 * Content
	 */
	private FlexTable content = new FlexTable();
	/**
	 * Notification label
	 */
	private NotificationBar notificationBar;

	/**
	 * Dialog box
	 */
	CubeDialogBox dialog = null;

	private SimplePanel simplePanel = new SimplePanel();

	/**
	 * Inited
	 */
	private boolean inited = false;

	/**
	 * Constructor
	 */
	public SettingsPanel() {

		// The dialog's OK and Cancel buttons call back into this panel, so subclasses that
		// override onOK or onCancel control what the buttons do.
		dialog = new CubeDialogBox() {

			@Override
			public void onOK() {
				SettingsPanel.this.onOK();
			}

			@Override
			public void onCancel() {
				SettingsPanel.this.onCancel();
			}

		};
		// Called from the constructor, so an override runs before the subclass's own fields are
		// initialized.
		initNotificationBar();
		simplePanel.setStyleName("extra-panel");
		dialog.getWorkPanel().add(simplePanel);
	}

	protected void initNotificationBar() {
		this.notificationBar = new NotificationBar(this);
	}

	/**
	 * Set title
	 * 
	 * @param title
	 *            Title
	 */
	public void setTitle(String title) {
		dialog.setCaption(title);
	}

	/**
	 * Set content
	 * 
	 * @param widget
	 *            Widget
	 */
	public void setContent(Widget widget) {
		this.simplePanel.setWidget(widget);
		CubeDOM.setFocusToFirstFormElement(widget.getElement());
	}

	/**
	 * Set content height
	 * 
	 * @param height
	 *            Height
	 */
	public void setContentHeight(String height) {
		this.simplePanel.setHeight(height);
	}

	/**
	 * OK
	 */
	public void onOK() {

		onOK(false);
	}

	/**
	 * OK
	 * 
	 * @param force
	 *            Force save
	 */
	public void onOK(boolean force) {
		// The force flag is ignored here; a subclass that overrides this decides whether saving is
		// forced before closing.
		closeDialog();
	}

	/**
	 * Cancel
	 */
	public void onCancel() {
		closeDialog();
	}

	@Override
	public void destroy() {
		// Only the content and the wrapper are dropped; the dialog and the notification bar stay
		// referenced.
		content = null;
		simplePanel = null;
	}

	/**
	 * Get notification label
	 * 
	 * @return Notification label
	 */
	public NotificationBar getNotificationBar() {
		return notificationBar;
	}

	/**
	 * Show
	 */
	public void show() {
		// init runs only on the first show; later calls only show the dialog again.
		if (!inited) {
			inited = true;
			this.init();
		}

		dialog.show();

	}

	protected abstract void init();

	/**
	 * Close dialog
	 */
	public void closeDialog() {
		dialog.hide();
	}

	/**
	 * Set focus to first form element.
	 */
	public void setFocusToFirstFormElement() {
		// Uses the content table, which is never added to the dialog and is null after destroy;
		// setContent focuses the shown widget instead.
		CubeDOM.setFocusToFirstFormElement(content.getElement());
	}
}
