/*
 * Shows the differences between two wiki documents inside a tab. addTab creates the tab with both
 * document ids, captions it with both version numbers, fills it and selects it. fillTab puts a
 * named frame into the tab and then, deferred, POSTs a hidden form with both ids to the diff
 * action. The form targets the frame by name, so the response loads inside the tab rather than
 * replacing the page.
 */
package com.sytavia.cube.client.dms.result;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.NamedFrame;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * The Differences view for Wiki documents, shown in a frame.
 */
public class Differences4WikiDocumentsTab extends CubeTab {

	/**
	 * Empty by default; the no-argument constructor keeps these values.
	 */
	private String docId0 = "";
	private String docId1 = "";

	/**
	 * A default constructor
	 */
	public Differences4WikiDocumentsTab() {
	}

	public Differences4WikiDocumentsTab(String docId0, String docId1) {
		this.docId0 = docId0;
		this.docId1 = docId1;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		// Ids "12" and "15" give the tab id "12_15"; if either id is null the id falls back to
		// "test".
		String id = "test";
		if (docId0 != null && docId1 != null) {
			id = docId0 + "_" + docId1;
		}
		return CubeTabInfo.create(Intl.getIntl().TXT_DIFFERENCE(), 57, id, null);
	}

	public static void addTab(CubeTabPanelData cubeTabPanel, InformationObjectInfo topInfoObject, InformationObjectInfo bottomInfoObject) {

		Differences4WikiDocumentsTab docTab = new Differences4WikiDocumentsTab(topInfoObject.getDocumentId(), bottomInfoObject.getDocumentId());
		// The caption is the difference text followed by both version numbers, each separated by a
		// space.
		String versions = topInfoObject.getVersionNumber() + " " + bottomInfoObject.getVersionNumber();
		TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_DIFFERENCE() + " " + versions, docTab, 57, "tabDocumentWikiDifferences");

		docTab.fillTab(topInfoObject.getDocumentId(), bottomInfoObject.getDocumentId());
		cubeTabPanel.add(docTab, tabWidget);
		cubeTabPanel.selectTab(docTab);
	}

	private void fillTab(String topDocId, String bottomDocId) {

		// The URL carries this tab's subsession and tab session names, so the diff page runs in
		// this tab's session.
		String action = MainEntryPoint.get().getContextPath() + "/d4/Special:Diff?topic=Main_Page&subsession="
				+ MainEntryPoint.get().getCache().getSubSessionName(tabSessionName) + "&tabsession=" + tabSessionName + "&maketabmenu=0";

		// Including the tab session name gives each diff tab its own frame name, so forms from two
		// tabs never target the same frame.
		final String nameOfFrame = "DiffFrameName" + tabSessionName;
		final NamedFrame frame = new NamedFrame(nameOfFrame);
		CubeDOM.setFrameBorder(frame, 0);
		CubeDOM.setFrameName(frame, nameOfFrame);
		CubeDOM.setFrameId(frame, nameOfFrame);
		frame.setSize("100%", "100%");

		this.setWidget(frame);

		// Submit form into the frame once it has been attached
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

			@Override
			public void execute() {
				// Passing the frame name makes the form submit into that frame.
				final FormPanel formPanel = new FormPanel(nameOfFrame);
				Hidden topDocIdHidden = new Hidden();
				// The top document travels as page_1 and the bottom one as page_2.
				topDocIdHidden.setName("page_1");
				topDocIdHidden.setValue(topDocId);

				Hidden bottomDocIdHidden = new Hidden();
				bottomDocIdHidden.setName("page_2");
				bottomDocIdHidden.setValue(bottomDocId);

				Hidden frameName = new Hidden();
				frameName.setName("framename");
				// The frame's own name is sent as well, under the field name framename.
				frameName.setValue(nameOfFrame);

				VerticalPanel panel = new VerticalPanel();
				panel.add(topDocIdHidden);
				panel.add(bottomDocIdHidden);
				panel.add(frameName);
				formPanel.setWidget(panel);
				formPanel.setAction(action);
				formPanel.setMethod(FormPanel.METHOD_POST);
				// Form is attached only for the time of the submit
				RootPanel.get().add(formPanel);
				formPanel.submit();
				RootPanel.get().remove(formPanel);
			}

		});

	}
}
