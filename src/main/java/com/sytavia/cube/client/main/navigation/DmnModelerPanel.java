/*
 * Shows a dialog that lists the DMN definitions of a modeler, one row each with a decision icon,
 * the name and a link icon. Clicking a link asks the BPM service for the definition's URL, opens
 * it in a new window and closes the dialog; a null or empty reply shows an error instead. The list
 * scrolls once its content is taller than 300 px.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.objects.DmnDefinitionObject;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class DmnModelerPanel {

	private DMNModeler dmnModeler;
	
	public DmnModelerPanel(DMNModeler dmnModeler) {
		super();
		this.dmnModeler = dmnModeler;
	}

	/**
	 * create panel
	 */
	public void createPanel() {
		fillDmnModelerPanel();
	}

	private void fillDmnModelerPanel() {
		CubeDialogBox cdb = new CubeDialogBox();
		ScrollPanel sp = new ScrollPanel();
		VerticalPanel vp = new VerticalPanel();
		for (DmnDefinitionObject dmnDefinition : dmnModeler.getDmnDefinitions()) {
			String name = dmnDefinition.getDisplayName();
			CubeHorizontalDivPanel hp = new CubeHorizontalDivPanel();
			
			// The icon's GUI resource ID is the definition ID, while the link icon below uses that
			// ID appended to the open-definition resource ID, so the elements of each row can be
			// told apart.
			AbstractImagePrototype ap = GuiObjectHelper.getImage32("", MainEntryPoint.get().getImages().getDmnDecision()); //$NON-NLS-1$
			ap.setGUIResourceID(dmnDefinition.getId());
			Image decisionImage = ap.createImage();
			decisionImage.addStyleName("dmn-definition-left-image"); //$NON-NLS-1$
			
			hp.add(decisionImage);
			Label label = new Label(name);
			label.addStyleName("dmn-definition-label ellipsis"); //$NON-NLS-1$
			hp.add(label);
			
			hp.addStyleName("dmn-definition-panel"); //$NON-NLS-1$				
			
			AbstractImagePrototype apDmnLink = GuiObjectHelper.getImage32("", MainEntryPoint.get().getImages().getDmnDecisionLink()); //$NON-NLS-1$
			apDmnLink.setGUIResourceID(GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().DMN_DEFINITION_OPEN(), dmnDefinition.getId()));
			Image dmnLink = apDmnLink.createImage();
			dmnLink.setTitle(Intl.getIntl().TXT_DMN_DEFINITION_TOOLTIP());
			dmnLink.addClickHandler(event ->openDmnDefintionUrl(dmnDefinition, cdb));
			hp.add(dmnLink);
			
			hp.setFullSizedWidget(label, false);
			
			hp.setPixelSize(350, 54);
			
			
			vp.add(hp);
		}
		sp.add(vp);
		
		// 60 px per entry, height limited to maxHeight
		int maxHeight = 300;
		// Example: 3 definitions give 180 px, so the panel is 180 px high and 350 px wide; 6
		// definitions give 360 px, which is capped at 300 px, and the width grows to 370 px for
		// this scrolling case.
		int sizeOfContent = dmnModeler.getDmnDefinitions().size() * 60;
        sp.setHeight(sizeOfContent <= maxHeight ? sizeOfContent + "px" : maxHeight + "px"); //$NON-NLS-1$ //$NON-NLS-2$
        sp.setWidth(sizeOfContent <= maxHeight ? "350px" : "370px"); //$NON-NLS-1$ //$NON-NLS-2$
		
		cdb.setCaption(Intl.getIntl().TXT_DMN_DEFINITIONS());
		cdb.getWorkPanel().add(sp);
		// Only the scroll panel resizes with the dialog, and only in height; the buttons are
		// hidden, so a successful link click is the only place this code closes the dialog.
		cdb.setResizingSingleWidget(sp);
		cdb.setAllowedResizeType(CubeFrame.ResizeType.HEIGHT);
		cdb.hidebuttons();
		cdb.center();
		cdb.show();
	}
	

	private void openDmnDefintionUrl(DmnDefinitionObject dmnDefinition, CubeDialogBox cdb) {
		String id = dmnDefinition.getId();
		// Requests the URL asynchronously; the dialog stays open until a non-empty URL arrives.
		final String sessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getBpmService().getDmnDefinitionCsbUrl(id, sessionName, new CubeAsyncCallback<String>() {

			@Override
			public void onSuccess(String result) {
				if (result != null && !result.isEmpty()) {
					MainEntryPoint.get().openWindow(result, dmnDefinition.getWindowName(), CubeWindow.getDefaultFeatures(), false);
					cdb.close();
				}
				else {
					ExceptionDialog.showError(Intl.getIntl().ERR_UNEXPECTED());
				}
			}
		});
	}
}
