package com.sytavia.cube.client.clipboard;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.PopOverDisplay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Iterator;
import java.util.List;

public class CopyToClipboardButtons {
	private static final String TOAST_ID_COPIED_LINK_TO_CLIPBOARD = "copiedLinkToClipboard";

	private static final String POPUP_POSITION_HELPER = "popup-position-helper";

	private Element copyButton;
	private Element popupReference;

	private boolean showToast = false;
	private Runnable cleanup = null;

	/**
	 * Without a separate position widget, the button itself serves as the anchor for the in-place
	 * notice.
	 */
	private CopyToClipboardButtons(Widget copyButton) {
		this(copyButton, copyButton);
	}

	private CopyToClipboardButtons(Widget copyButton, boolean showToast) {
		this(copyButton, copyButton);
		this.showToast = showToast;
	}

	private CopyToClipboardButtons(Widget copyButton, Widget popupReference) {
		// A null widget leaves a null element; the in-place notice then falls back to a body-level
		// helper.
		this.copyButton = copyButton == null ? null : copyButton.getElement();
		this.popupReference = popupReference == null ? null : popupReference.getElement();
	}

	/**
	 * Makes the given button copy {@code content} to the clipboard when clicked.
	 * After the copy, either a toast or an in-place notice is shown, depending on
	 * {@code showToast}.
	 *
	 * @param copyButton Button that triggers the copy.
	 * @param content    The text that will be copied to the clipboard.
	 * @param showToast  Whether to show a toast instead of an in-place notice.
	 * @return The helper bound to the button.
	 */
	public static CopyToClipboardButtons makeCopyToClipboardButton(Widget copyButton, String content, boolean showToast) {
		CopyToClipboardButtons result = new CopyToClipboardButtons(copyButton, showToast);
		result.makeCopyToClipboardButton(content);
		return result;
	}

	/**
	 * Makes the given button copy {@code content} to the clipboard when clicked.
	 * After the copy, an in-place notice is shown next to {@code positionWidget}.
	 *
	 * @param copyButton     Button that triggers the copy.
	 * @param positionWidget Widget the notice is positioned at.
	 * @param content        The text that will be copied to the clipboard.
	 * @return The helper bound to the button.
	 */
	public static CopyToClipboardButtons makeCopyToClipboardButton(Widget copyButton, Widget positionWidget,
			String content) {
		CopyToClipboardButtons result = new CopyToClipboardButtons(copyButton, positionWidget);
		result.makeCopyToClipboardButton(content);
		return result;
	}

	/**
	 * Copies some text onto the clipboard using a temporary, invisible button
	 * that is clicked immediately and removed once the copy succeeded.
	 *
	 * @param text      The text that will be copied to the clipboard.
	 * @param showToast Whether to show a toast instead of an in-place notice.
	 * @return The helper bound to the temporary button.
	 */
	public static CopyToClipboardButtons copyTextToClipboard(String text, boolean showToast) {
		Button tempButton = new Button();
		tempButton.addStyleName("copy-to-clipboard-helper");
		tempButton.getElement().setAttribute("style",
				"position: absolute; left:50%; top: 4px; width: 0; height: 0; pointer-events: none;");

		// The temporary button must be in the document before the click, or the copy handler
		// attached by the native code never runs.
		Document.get().getBody().appendChild(tempButton.getElement());
		CopyToClipboardButtons result = new CopyToClipboardButtons(tempButton, showToast);
		// Runs only after a successful copy, so if the copy fails the temporary button stays in
		// the body.
		result.cleanup = new Runnable() {

			@Override
			public void run() {
				Document.get().getBody().removeChild(tempButton.getElement());
			}
		};

		result.makeCopyToClipboardButton(text);
		// The click is synthetic, so the copy runs synchronously through the onclick handler set
		// just above.
		tempButton.click();
		return result;
	}

	/**
	 * Copies the given lines onto the clipboard, separated by CRLF.
	 *
	 * @see #copyTextToClipboard(String, boolean)
	 */
	public static void copyTextLinesToClipboard(List<String> textLines, boolean showToast) {
		StringBuilder builder = new StringBuilder();
		// Separators go only between lines: ["a","b"] gives "a\r\nb", and an empty list copies an
		// empty string.
		for (Iterator<String> iterator = textLines.iterator(); iterator.hasNext();) {
			builder.append(iterator.next());
			if (iterator.hasNext()) {
				builder.append("\r\n");
			}
		}

		copyTextToClipboard(builder.toString(), showToast);
	}

	/**
	 * Called from the native click handler only after execCommand returned without throwing.
	 */
	public void onCopied() {
		notifyUser();

		if (cleanup != null) {
			cleanup.run();
		}
	}

	private void notifyUser() {
		if (showToast) {
			displayToastNotice();
		} else {
			displayInPlaceNotice();
		}
	}

	private void displayToastNotice() {
		displayToastNotice(Intl.getIntl().TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD());
	}

	private void displayToastNotice(String text) {
		CubeSnackBar.CubeSnackBarToast toast = CubeSnackBar.createToast(InlineMessageBox.Mode.NOTIFICATION, text);
		// Any toast still showing under the same id is removed first, so repeated copies never
		// stack notices.
		CubeSnackBar.removeEntryById(TOAST_ID_COPIED_LINK_TO_CLIPBOARD);
		// The new toast is added 50 ms later and taken down after 4000 ms; both callbacks return
		// false and so run once.
		Scheduler.get().scheduleFixedDelay(() -> {
			CubeSnackBar.addToast(TOAST_ID_COPIED_LINK_TO_CLIPBOARD, toast);
			return false;
		}, 50);

		Scheduler.get().scheduleFixedDelay(() -> {
			toast.remove();
			return false;
		}, 4000);
	}

	private void displayInPlaceNotice() {
		// With no anchor, or an anchor detached from the document, a zero-size helper centered at
		// the top of the body is used, and it also replaces popupReference.
		if (popupReference == null || !popupReference.hasParentElement()) {
			FlowPanel panel = new FlowPanel();
			panel.addStyleName(POPUP_POSITION_HELPER);
			Element popupPositionHelper = panel.getElement();
			popupPositionHelper.setAttribute("style",
					"position: absolute; left:50%; top: 0; width: 0; height: 0; pointer-events: none");
			Document.get().getBody().appendChild(popupPositionHelper);
			popupReference = popupPositionHelper;
		}

		PopOverDisplay popOverDisplay = new PopOverDisplay(popupReference) {
			@Override
			protected void onStartShow() {
				FlowPanel panel = new FlowPanel();
				panel.add(new Label(Intl.getIntl().TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD()));
				panel.addStyleName("copied-popup-content");
				setCustomContent(panel.getElement());

				// After 1.5 s only the helper element is removed, identified by its class; a
				// caller-supplied anchor stays.
				Scheduler.get().scheduleFixedDelay(() -> {
					if (popupReference != null && popupReference.hasClassName(POPUP_POSITION_HELPER)
							&& popupReference.hasParentElement()) {
						Document.get().getBody().removeChild(popupReference);
					}
					return false;
				}, 1500);
			}
		};
		popOverDisplay.setPosition(PopOverDisplay.PopOverPosition.BOTTOM);
		popOverDisplay.setAlignment(PopOverDisplay.PopOverAlignment.CENTER);
		popOverDisplay.setShowCloseImage(false);
		popOverDisplay.show();
	}


	/**
	 * Attaches a click handler to the copy button that copies {@code text} to the
	 * clipboard.
	 *
	 * @param text The text that will be copied to the clipboard.
	 */
	private void makeCopyToClipboardButton(String text) {
		makeCopyToClipboardButtonNative(copyButton, popupReference, text);
	}

	/**
	 * The text is placed into an off-screen input, selected and copied; the input is removed only
	 * when no exception occurs first.
	 */
	private native void makeCopyToClipboardButtonNative(Element copyButton, Element popupReference, String text)
	/*-{
		var self = this;
		copyButton.onclick = function () {
			var successful = false;
			try {
				var tempInput = document.createElement('input');
				tempInput.style = 'position: absolute; left: -1000px; top: -1000px';
				tempInput.value = text;
				document.body.appendChild(tempInput);
				tempInput.select();
				var copied = document.execCommand('copy');
				document.body.removeChild(tempInput);

				successful = copied;
			} catch (e) {}

			if (successful) {
				self.@com.sytavia.cube.client.clipboard.CopyToClipboardButtons::onCopied()();
			}
		};
	}-*/;
}
