package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bar at the bottom of the page that shows short messages (toasts) above everything else.
 * A toast added with an id belongs to a context (a tab, a mask ...): there is at most one toast
 * per id, and the context based toasts are closed together when the context changes. Toasts
 * without id stay until they are removed or closed by the user.
 */
public final class CubeSnackBar {

	private static final String STYLE = "cube-snackbar";

	/**
	 * One message of the snack bar.
	 */
	public static final class CubeSnackBarToast extends Composite {

		private final FlowPanel panel = new FlowPanel();

		private CubeSnackBarToast(InlineMessageBox.Mode mode, String message, Widget... buttons) {
			InlineMessageBox messageBox = new InlineMessageBox(mode);
			messageBox.render(message, buttons);
			Image close = HelperImages.getImages().getClose().createImage();
			close.addStyleName(STYLE + "-close");
			close.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					remove();
				}
			});
			panel.add(messageBox);
			panel.add(close);
			initWidget(panel);
			setStyleName(STYLE + "-toast");
		}

		/**
		 * Takes the toast out of the snack bar; does nothing if it is not shown.
		 */
		public void remove() {
			removeToast(this);
		}
	}

	private static FlowPanel container = null;
	/** toasts without id */
	private static final List<CubeSnackBarToast> toasts = new ArrayList<CubeSnackBarToast>();
	/** context based toasts by id */
	private static final Map<String, CubeSnackBarToast> toastsById = new LinkedHashMap<String, CubeSnackBarToast>();

	private CubeSnackBar() {
	}

	/**
	 * @param mode notification or error
	 * @param message the text
	 * @param buttons shown after the text
	 * @return the new toast, not shown yet
	 */
	public static CubeSnackBarToast createToast(InlineMessageBox.Mode mode, String message, Widget... buttons) {
		return new CubeSnackBarToast(mode, message, buttons);
	}

	/**
	 * Shows the toast until it is removed.
	 */
	public static void addToast(CubeSnackBarToast toast) {
		if (!toasts.contains(toast)) {
			toasts.add(toast);
		}
		show(toast);
	}

	/**
	 * Shows the toast for the context id, in place of the toast shown for it so far.
	 */
	public static void addToast(String id, CubeSnackBarToast toast) {
		CubeSnackBarToast old = toastsById.get(id);
		if (old != null && old != toast) {
			old.removeFromParent();
		}
		toastsById.put(id, toast);
		show(toast);
	}

	/**
	 * Shows the toast for the context id unless a toast is shown for it already.
	 */
	public static void addToastIfNotExist(String id, CubeSnackBarToast toast) {
		if (!toastsById.containsKey(id)) {
			addToast(id, toast);
		}
	}

	/**
	 * Removes the toast of the context id, if there is one.
	 */
	public static void removeEntryById(String id) {
		CubeSnackBarToast toast = toastsById.remove(id);
		if (toast != null) {
			toast.removeFromParent();
		}
		updateDisplays();
	}

	/**
	 * @return true while any toast is shown
	 */
	public static boolean hasToasts() {
		return !toasts.isEmpty() || !toastsById.isEmpty();
	}

	/**
	 * Removes all toasts that belong to a context (those added with an id).
	 */
	public static void closeContextbasedToasts() {
		for (CubeSnackBarToast toast : toastsById.values()) {
			toast.removeFromParent();
		}
		toastsById.clear();
		updateDisplays();
	}

	/**
	 * Puts the snack bar above the dialogs shown now, and hides it while it has no toasts.
	 */
	public static void updateDisplays() {
		if (container == null) {
			return;
		}
		container.setVisible(hasToasts());
		container.getElement().getStyle().setZIndex(getHighestDialogZIndex() + 1);
	}

	private static void show(CubeSnackBarToast toast) {
		if (container == null) {
			container = new FlowPanel();
			container.setStyleName(STYLE);
			RootPanel.get().add(container);
		}
		if (toast.getParent() != container) {
			container.add(toast);
		}
		updateDisplays();
	}

	private static void removeToast(CubeSnackBarToast toast) {
		toasts.remove(toast);
		toastsById.values().remove(toast);
		toast.removeFromParent();
		updateDisplays();
	}

	/**
	 * @return the highest z-index of the dialogs shown, at least 10001 (the dialogs' base)
	 */
	private static native int getHighestDialogZIndex()
	/*-{
		var highest = 10001;
		var dialogs = $doc.querySelectorAll(".cube-dialog");
		for (var i = 0; i < dialogs.length; i++) {
			// the z-index of a dialog is set on its wrapper
			var zIndex = parseInt(dialogs[i].parentNode.style.zIndex, 10);
			if (!isNaN(zIndex) && zIndex > highest) {
				highest = zIndex;
			}
		}
		return highest;
	}-*/;
}
