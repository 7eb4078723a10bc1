/*
 * Shows a dialog with one text box where the user enters a content link, labelled and hinted for
 * either a URL or a UNC path. Pressing Enter or OK does not close the dialog directly. The text
 * and the link type go to the owning archive tab for validation. The dialog closes only when the
 * tab runs the handler it was given.
 */
package com.sytavia.cube.client.dms.filing.contentlinkdialog;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.dms.filing.DocumentArchiveTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Dialog either for Content Link or UNC Links
 */

public class ContentLinkDialog extends CubeDialogBox {
	private DocumentArchiveTab archiveDocumentsTab;
	private TextBox contentLink = new TextBox();
	/**
	 * Expected to be "URL" or "UNC". Any other value, including null, leaves the label and the
	 * placeholder empty.
	 */
	private String contentLinkType;
	SimplePanel contentLinkPanel = new SimplePanel();

	public ContentLinkDialog(DocumentArchiveTab anArchiveDocumentsTab, String aContentLinkType) {
		this.archiveDocumentsTab = anArchiveDocumentsTab;
		this.contentLinkType = aContentLinkType;
		// The text box itself caps input at 1024 characters.
		contentLink.setMaxLength(1024);
		setCaption(Intl.getIntl().TXT_CONTENT_LINK_DIALOG_HEADER());

		createContentLink(); 

		// The wrapper has a fixed size, so the dialog's size does not depend on the label text or
		// the link type.
		SimplePanel wagPan = new SimplePanel();
		wagPan.add(contentLinkPanel);
		wagPan.setSize("600px", "90px");
		getWorkPanel().add(wagPan);
	}

	private void createContentLink() {
		contentLinkPanel.clear();
		contentLinkPanel.setVisible(true);
		contentLinkPanel.setStyleName("content-link-dialog");

		VerticalPanel outerVertPanel = new VerticalPanel();
		outerVertPanel.setWidth("100%");
		outerVertPanel.setSpacing(5);

		String labelText = "";
		String placeHolderText = "";

		// Putting the constant first keeps a null link type from throwing.
		if ("URL".equals(contentLinkType)) {
			placeHolderText = Intl.getIntl().TXT_CONTENT_LINK_URL();
			labelText = Intl.getIntl().TXT_CONTENT_LINK_DIALOG_LABEL_URL();
		} else if ("UNC".equals(contentLinkType)) {
			placeHolderText = Intl.getIntl().TXT_CONTENT_LINK_UNC();
			labelText = Intl.getIntl().TXT_CONTENT_LINK_DIALOG_LABEL_UNC();
		}

		Label label = new Label(labelText);
		label.setStyleName("textfield-info-label");
		outerVertPanel.add(label);

		// at this place outerVertPanel is not yet part of the widget structure
		contentLinkPanel.setWidget(outerVertPanel);

		contentLink.addStyleName("content-textbox");
		contentLink.setFocus(true);
		// Enter takes the same validation path as the OK button.
		contentLink.addKeyPressHandler(event -> {
			if (KeyCodes.KEY_ENTER == event.getNativeEvent().getKeyCode()) {
				onOK();
			}
		});
		CubeDOM.setPlaceHolderText(contentLink.getElement(), placeHolderText);
		outerVertPanel.add(contentLink);
	}

	@Override
	public void show() {
		// The control id is assigned on each show, before the dialog becomes visible.
		GUIResourceIDHelper.setControlId(contentLink, GUIResourceIDHelper.getGUIResourceIDs().CONTENT_LINK_TEXT(),
				GUIResourceIDHelper.ControlType.EditBox);
		super.show();
	}

	@Override
	public void onOK() {
		CubeHandler handler = new CubeHandler() {

			@Override
			public void execute() {
				handleAfterValidation();
			}
		};
		// The tab receives the raw text, so an empty box is passed on as an empty string. Closing
		// waits until the tab calls the handler.
		archiveDocumentsTab.validateAndCreateLocalContentLink(contentLink.getText(), contentLinkType, handler);
	}

	/**
	 * Closes the dialog through the base OK behaviour. It runs only when validation calls the
	 * handler.
	 */
	protected void handleAfterValidation() {
		super.onOK();
	}

	/**
	 * Replaces the box content. It can be called before or after the dialog is shown.
	 */
	public void setContentLinkText(String text) {
		contentLink.setText(text);
	}
}
