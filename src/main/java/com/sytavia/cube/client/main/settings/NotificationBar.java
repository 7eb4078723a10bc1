package com.sytavia.cube.client.main.settings;

import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashSet;
import java.util.Set;

/**
 * The notification bar has no actuall ui but will show a toast
 * that will refresh and set all notified values if the refresh button is pressed. 
 */
public class NotificationBar {

	/** The changes. */
	Set<SettingWithEffectAfterRefresh> changes = new HashSet<>();

	/**
	 * Used only by the refresh button to trigger onOK(true).
	 */
	private SettingsPanel settings;

	/**
	 * Instantiates a new notification bar.
	 *
	 * @param settingsPanel            the settings panel
	 */
	public NotificationBar(SettingsPanel settingsPanel) {

		this.settings = settingsPanel;
	}

	/**
	 * Shows the refresh toast while there are changes, otherwise removes it.
	 */
	protected void refresh() {
		// A single toast id, "NotificationBar", keeps at most one refresh toast on screen, however
		// many settings change.
		if (hasWarning()) {
			IIntlResources intl = Intl.getIntl();
			String msg = intl.TXT_SETTINGS_REFRESH_HINT() + " " + intl.TXT_SETTINGS_REFRESH_REQUIRED();
			SmallButton w = createRefreshButton();
			CubeSnackBar.addToastIfNotExist("NotificationBar", CubeSnackBar.createToast(InlineMessageBox.Mode.NOTIFICATION, msg, w));
		} else {
			// The toast is removed once the last dirty setting is reverted.
			CubeSnackBar.removeEntryById("NotificationBar");
		}

	}

	/**
	 * Adds the warning.
	 *
	 * @param w the w
	 */
	public void addWarning(SettingWithEffectAfterRefresh w) {
		// Changes are held in a set, so repeated notifications for the same setting do not pile
		// up.
		changes.add(w);
		refresh();
	}

	/**
	 * Removes the warning.
	 *
	 * @param w the w
	 */
	public void removeWarning(SettingWithEffectAfterRefresh w) {
		changes.remove(w);
		refresh();
	}

	/**
	 * Checks for warning.
	 *
	 * @return true, if successful
	 */
	public boolean hasWarning() {
		return !changes.isEmpty();
	}

	/**
	 * Notify.
	 *
	 * @param w the w
	 */
	public void notify(SettingWithEffectAfterRefresh w) {
		// Dirty settings are registered and clean ones dropped, and the toast is refreshed either
		// way.
		if (w.isDirty())
			addWarning(w);
		else
			removeWarning(w);
	}

	/**
	 * Creates the refresh button.
	 *
	 * @return the small button
	 */
	protected SmallButton createRefreshButton() {
		SmallButton b = new SmallButton();
		GUIResourceIDHelper.setUIObjectId(b, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_REFRESH());
		String text = Intl.getIntl().TXT_SETTINGS_REFRESH();
		b.setText(text);
		b.setTitle(text);
		// Pressing the button runs onOK with true, which applies all pending settings.
		b.setClickHandler(c -> settings.onOK(true));
		return b;
	}

}
