/*
 * Shows the user's checked-out documents as a navigation bar entry. Every constructed instance
 * joins a static list. A build on any instance asks the DMS service for the documents once, then
 * fills every registered instance with its own panel of Document widgets and switches each loader
 * image off. repaint rebuilds through the instance the navigation bar holds, and
 * resetSyncInstances empties the list so no instance is updated any more.
 */
package com.sytavia.cube.client.navigationbar.checkout;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;
import com.sytavia.cube.client.navigationbar.Navigationbar;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.document.Document;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class CheckedOutList extends NavigationBarEntry {
	/**
	 * Shared by all instances: the constructor adds to it and only resetSyncInstances removes, so
	 * an instance stays here and keeps being filled until that call.
	 */
	private static List<CheckedOutList> syncInstances = new ArrayList<CheckedOutList>();
	private HasGuidPrefix guidPrefix = null;

	public CheckedOutList(HasGuidPrefix guidPrefix) {
		outer.addStyleName("checked-out-list");
		this.guidPrefix = guidPrefix;
		syncInstances.add(this);
	}

	/**
	 * Builds one widget whose GUI resource id is this instance's guid prefix, the
	 * checked-out-document prefix and the doc id joined in that order; opening the document
	 * collapses the navigation bar.
	 */
	private Document getCheckedOutDocument(final CheckedOutDocument checkedOutDocument) {
		String displayName = checkedOutDocument.getDisplayName();
		String id = checkedOutDocument.getDocId();
		boolean searchRetention = checkedOutDocument.isSearchRetention();
		String tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_CHECKED_OUT();
		Document d = GuiObjectHelper.createDocument(id, 3, displayName, searchRetention,
				this.guidPrefix.getGuidPrefix() + GUIResourceIDHelper.getGUIResourceIDs().CHECKEDOUT_DOCUMENT_PREFIX()
						+ id,
				tooltip, "");

		d.setOnOpenHandler(new CubeHandler() {

			@Override
			public void execute() {
				MainEntryPoint.get().getShortcuts().collapseNavigationBar();
			}
		});
		return d;
	}

	public static void repaint() {
		Navigationbar navi = MainEntryPoint.get().getShortcuts();
		if (navi != null) {
			CheckedOutList outList = navi.getCheckedOutList();
			if (outList != null) {
				outList.displayLoaderPanel();
				outList.buildEntryImpl();
			}
		}
	}

	@Override
	protected void buildEntryImpl() {
		// Every registered instance shows its loader while the request runs, not only the one
		// being built.
		syncInstances.forEach(instance -> instance.setEntryLoaderImageVisible(true));
		Settings.getDMSService().getCheckedOutDocuments(MainEntryPoint.get().getCache().getSubSessionName(),
				new CubeAsyncCallback<CheckedOutDocumentsCallbackObject>() {
					@Override
					public void onSuccess(CheckedOutDocumentsCallbackObject result) {
						RPCException error = result.getError();
						// The error is shown only while this entry is attached, and a list that
						// arrives with an error is still applied.
						if (isAttached() && error != null) {
							MainEntryPoint.showException(error);
						}
						// A null list leaves every instance's content and loader image as they
						// were, so loaders switched on above stay visible.
						if (result.getList() != null) {
							syncInstances.forEach(instance -> {
								// Each instance needs its own panel because a GWT widget has one
								// parent. The widgets are built by this instance, so all of them
								// carry this instance's guid prefix.
								VerticalPanel vPanel = new VerticalPanel();
								for (CheckedOutDocument doc : result.getList()) {
									vPanel.add(getCheckedOutDocument(doc));
								}
								instance.outer.setWidget(vPanel);
								instance.setEntryLoaderImageVisible(false);
							});
						}

					}
				});

	}

	protected boolean isEntryLoaderShowed() {
		return false;
	}

	@Override
	protected boolean hasEntryLoaderImagerOnStart() {
		return false;
	}

	public static void resetSyncInstances() {
		syncInstances.clear();
	}

}
