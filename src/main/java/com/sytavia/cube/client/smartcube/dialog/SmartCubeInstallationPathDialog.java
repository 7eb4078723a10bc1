/*
 * Dialog that shows the SmartCube installation path from the cached login result in a read-only
 * text box. Beside it sits an image that copies the same path to the clipboard, and below is a
 * field set explaining the installation steps. The constructor builds everything once through
 * initDialog and only then adds the main panel to the dialog's work panel. show assigns the text
 * box's control id before displaying.
 */
package com.sytavia.cube.client.smartcube.dialog;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.clipboard.CopyToClipboardButtons;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.controls.FieldSet;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SmartCubeInstallationPathDialog extends CubeDialogBox {

	private TextBox installationPath = new TextBox();
	private SimplePanel mainPanel = new SimplePanel();
	private Image copyImage = Images.getImages().copySmartCubePathToClipboard().createImage();

	public SmartCubeInstallationPathDialog() {
		super();

		// The path can be selected but not edited.
		installationPath.setReadOnly(true);
		setCaption(Intl.getIntl().TXT_USER_MENU_INSTALL_SMARTCUBE());

		initDialog();
		getWorkPanel().add(mainPanel);
	}

	private void initDialog() {
		mainPanel.clear();
		mainPanel.setVisible(true);
		mainPanel.setStyleName("smartCube-installation-path-dialog");

		FlowPanel installPanel = new FlowPanel();
		installPanel.setStyleName("image-text-panel");

		Label label = new Label(Intl.getIntl().TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL());
		label.setStyleName("text-label");
		installPanel.add(label);
		// The install panel is attached here and filled afterwards; widgets added later still
		// appear because the panel itself is already in place.
		mainPanel.setWidget(installPanel);

		CubeHorizontalDivPanel  horizontalDivPanel = new CubeHorizontalDivPanel ();
		installationPath.addStyleName("content-textbox");
		installationPath.setText(MainEntryPoint.get().getCache().getLoginReturnObject().getSmartCubeInstallationPath());
		
		FlowPanel copyPanel = new FlowPanel();
		copyPanel.addStyleName("copy-panel");
		copyImage.addStyleName("copy-image");
		copyImage.setTitle(Intl.getIntl().TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD());
		GUIResourceIDHelper.setElementId(copyImage.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_COPY_LINK());
		copyPanel.add(copyImage);
		
		// The copy button gets the path value read at construction, so a path that changes in the
		// cache later is neither shown nor copied.
		CopyToClipboardButtons.makeCopyToClipboardButton(copyPanel, MainEntryPoint.get().getCache().getLoginReturnObject()
				.getSmartCubeInstallationPath(), false);
		horizontalDivPanel.add(installationPath);
		horizontalDivPanel.add(copyPanel);
		horizontalDivPanel.setFullSizedWidget(installationPath, false);
		
		installPanel.add(horizontalDivPanel);

		CubeLabel installSteps = new CubeLabel(Intl.getIntl().TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION());
		installPanel.add(new FieldSet(Intl.getIntl().TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL(),
				installSteps));

		// The dialog only informs, so the OK button is hidden and the cancel button is relabeled
		// as the close action.
		getOkButton().setVisible(false);
		getCancelButton().setButtonText(Intl.getIntl().TOOLTIP_CLOSE());

	}

	@Override
	public void show() {

		// The control id is set on every show, just before the dialog becomes visible.
		GUIResourceIDHelper.setControlId(installationPath, GUIResourceIDHelper.getGUIResourceIDs()
				.SMARTCUBE_INSTALLATION_PATH_TEXTBOX(), GUIResourceIDHelper.ControlType.EditBox);
		super.show();
	}
}
