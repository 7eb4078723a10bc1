/*
 * Context menu that lists the document templates for the current filing tab and fetches them again
 * on every show. It clears the old entries and asks the DMS service for the templates available to
 * the class. It adds one entry per template that switches the filing's template, and paints and
 * opens the menu only after the reply arrives.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.dms.filing.DocumentArchiveTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.List;

class DocumentTemplateContextMenu extends DropDownGroupContextMenu
{

	final FilingToolbar	toolbar;

	DocumentTemplateContextMenu(FilingToolbar toolbar, List initialGroupElementList, GroupElement icon)
	{
		super(initialGroupElementList, icon);
		this.toolbar = toolbar;
	}

	@Override
	public void show()
	{
		clear();
		toolbar.documentsTemplates.clear();
		final Filing filing = toolbar.getFilingTab();
		// Without a filing tab or its documents tab, the menu stays empty and is not shown.
		if (filing == null) {
			return;
		}
		else {
			final DocumentArchiveTab documentsTab = filing.getArchiveDocumentsTab();
			if (documentsTab == null) {
				return;
			}
			else {

				// The wait overlay is hidden in onSuccess, just before the menu opens.
				PleaseWaitOverlay.showPleaseWait(0);

				Settings.getDMSService().getAvailableDocumentTemplateForClass(
						MainEntryPoint.get().getCache().getSubSessionName(documentsTab.getTabSessionName()),
						this.toolbar.getFilingTab().getTabSessionName(),
						documentsTab.getTabSessionForMaskRenderer(), new CubeAsyncCallback<List<DocumentTemplate>>() {

							@Override
							public void onSuccess(List<DocumentTemplate> entries)
							{
								for (final DocumentTemplate entry : entries) {
									GroupElement groupElem = new GroupElement(new GroupIcon(entry.getDisplayName(), toolbar.images.transparentPixel()),
											entry.getDisplayName(), "unknown") {
										@Override
										public void onClick()
										{
											DocumentTemplatesHelper.changeDocumentTemplate(filing, entry);
										}
									};
									toolbar.documentsTemplates.add(groupElem);
								}
								// An empty reply gets the toolbar's no-template entry instead.
								if (toolbar.documentsTemplates.isEmpty())
									toolbar.addNoTemplateAvailable();
								PleaseWaitOverlay.hidePleaseWait();
								paintElements();
								showSuper();
							}
						});
			}
		}
	}

	/**
	 * Lets the anonymous callback reach the base show, since show is overridden here to fetch the
	 * templates first.
	 */
	final void showSuper()
	{
		super.show();
	}
}
