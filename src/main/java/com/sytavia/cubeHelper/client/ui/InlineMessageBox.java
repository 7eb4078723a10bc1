package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.HelperImages;

/**
 * A message shown in the page (not in a dialog): an icon for its mode, the text and buttons
 * after it.
 */
public class InlineMessageBox extends Composite {

	private static final String STYLE = "inline-message-box";

	/**
	 * The kind of message; it picks icon and style.
	 */
	public enum Mode {
		NOTIFICATION("notification"), ERROR("error");

		private final String styleSuffix;

		private Mode(String styleSuffix) {
			this.styleSuffix = styleSuffix;
		}

		String getStyleName() {
			return STYLE + "-" + styleSuffix;
		}
	}

	private final FlowPanel panel = new FlowPanel();
	private final Mode mode;

	/**
	 * A notification box.
	 */
	public InlineMessageBox() {
		this(Mode.NOTIFICATION);
	}

	/**
	 * @param mode the kind of message
	 */
	public InlineMessageBox(Mode mode) {
		this.mode = mode;
		initWidget(panel);
		setStyleName(STYLE);
		addStyleName(mode.getStyleName());
	}

	/**
	 * Shows the message with the given buttons after it, in place of what the box showed before.
	 */
	public void render(String message, Widget... buttons) {
		panel.clear();
		panel.add(mode == Mode.ERROR ? HelperImages.getImages().getErrorIcon().createImage()
				: HelperImages.getImages().getNofifyIcon().createImage());
		Label text = new Label(message);
		text.setStyleName(STYLE + "-text");
		panel.add(text);
		if (buttons != null) {
			FlowPanel buttonPanel = new FlowPanel();
			buttonPanel.setStyleName(STYLE + "-buttons");
			for (Widget button : buttons) {
				if (button != null) {
					buttonPanel.add(button);
				}
			}
			panel.add(buttonPanel);
		}
	}
}
