package com.sytavia.cube.client.common.properties;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * The tab in which the properties a document are shown.
 *
 */
public class InformationObjectPropertiesTab extends CubeTab
{

	/**
	 * The associated DocumentViewer, null if this is a property of a RecordComponent.
	 */
	private DocumentViewer documentViewer = null;

	/**
	 * The RecordTab, this of the RecordComponent, null if the tab is a DocumentViewer.
	 */
	private RecordTab recordTab = null;

	private TaskTab taskTab = null;

	/**
	 * Set in each constructor to the value sent to the server when loading properties: 2 for a
	 * document viewer, 3 for a record tab, 30 for a task tab.
	 */
	private int informationObjectType = 1;

	/**
	 * The session for the reading of the parameters.
	 */
	private String subSession;

	/**
	 * The document identifier.
	 */
	private String docId;

	/**
	 * The document properties panel.
	 */
	private InformationObjectPropertiesPanel documentPropertiesPanel = null;

	/**
	 * First time the panel is not ready painted.
	 */
	private boolean firstTime = true;

	/**
	 * The session of the tab, from where the abilities are checked.
	 */
	private String parentTabSession = "";

	/**
	 * Default CTOR.
	 *
	 * @param pDocumentViewer  The DocumentViewer.
	 * @param pSubSession The session of the document.
	 * @param pDocId The document identifier.
	 */
	public InformationObjectPropertiesTab(final DocumentViewer pDocumentViewer, final String pSubSession, final String pDocId)
	{
		super();

		documentViewer = pDocumentViewer;
		informationObjectType = 2;
		// The type is assigned before initData here, but after it in the other constructors;
		// initData does not read it, so the order has no effect.
		initData(pDocumentViewer.getSubtabs(), pSubSession, pDocId, Intl.getIntl().TXT_DOCUMENT_PROPERTIES(), "tabDocumentProperties");
		parentTabSession = pDocumentViewer.getMaskTabSession();
	}

	/**
	 * Default CTOR.
	 *
	 * @param pRecordTab The RecordTab.
	 * @param pSubSession The session of the document.
	 * @param pDocId The document identifier.
	 */
	public InformationObjectPropertiesTab(final RecordTab pRecordTab, final String pSubSession, final String pDocId)
	{
		super();

		recordTab = pRecordTab;
		initData(pRecordTab.getTabPanel(), pSubSession, pDocId, Intl.getIntl().TXT_RECORD_PROPERTIES(), "tabRecordProperties");
		informationObjectType = 3;
		parentTabSession = pRecordTab.getRecordComponent().getTabSessionName();
	}

	/**
	 * Default CTOR.
	 *
	 * @param pTaskTab The TaskTab.
	 * @param pSubSession The session of the document.
	 * @param pDocId The document identifier.
	 */
	public InformationObjectPropertiesTab(final TaskTab pTaskTab, final String pSubSession, final String pDocId)
	{
		super();

		taskTab = pTaskTab;
		// The task tab reuses the record tab name while using its own caption.
		initData(pTaskTab.getSubTabsPanel(), pSubSession, pDocId, Intl.getIntl().TXT_INFOOBJ_PROPERTIES(), "tabRecordProperties");
		informationObjectType = 30;
		parentTabSession = pTaskTab.getOpenerTabSession();
	}

	/**
	 * Opens the document properties panel on a tab panel data.
	 *
	 * @param pTabData A tab panel data.
	 * @param pSubSession The session of the document.
	 * @param pDocId The document identifier.
	 * @param pCaption The tab caption.
	 * @param pTabName The name of the tab.
	 */
	private void initData(final CubeTabPanelData pTabData, final String pSubSession, final String pDocId, final String pCaption, final String pTabName)
	{
		subSession = pSubSession;
		docId = pDocId;

		// add the tab
		pTabData.add(this, new TabWidget(pCaption, this, false, 66, pTabName));
	}

	@Override
	public void onShow()
	{
		// Loads only on the first show or after refreshTab, so switching back to the tab reuses
		// the panel already built.
		if (firstTime)
		{
			fillTab(subSession, docId);
		}
		super.onShow();
	}

	/**
	 * Fills the tab with properties of a document.
	 *
	 * @param pSubSession The session of the document.
	 * @param pDocId The document identifier.
	 */
	private void fillTab(final String pSubSession, final String pDocId)
	{

		// The wait indicator is hidden only when a non-null view arrives; a null view leaves the
		// flag set, so the next show loads again.
		MainEntryPoint.showPleaseWait(0);

		Settings.getCommonService().getInformationObjectProperties(pSubSession, pDocId, parentTabSession, informationObjectType, new CubeAsyncCallback<InformationObjectPropertiesView>()
		{
			@Override
			public void onSuccess(final InformationObjectPropertiesView pView)
			{
				if (pView != null)
				{
					// Each load builds a fresh panel and replaces the tab's widget, dropping any
					// previous one.
					InformationObjectPropertiesPanel p = new InformationObjectPropertiesPanel(true);
					InformationObjectPropertiesTab.this.setWidget(p);
					InformationObjectPropertiesTab.this.setDocumentPropertiesPanel(p);
					p.init(pView);
					// Cleared only after the panel is set up, so a failed or empty response
					// retries on the next show.
					InformationObjectPropertiesTab.this.setFirstTime(false);
					MainEntryPoint.hidePleaseWait();
				}
			}
		});
	}

	@Override
	public CubeTabInfo getTabInfo()
	{
		NavigationTabInfo tinfo = null;
		if (documentViewer != null)
		{
			tinfo = documentViewer.getNavigationTabInfo();
		}
		else if (recordTab != null && recordTab.getRecordComponent() != null)
		{
			tinfo = recordTab.getRecordComponent().getNavigationTabInfo();
		}
		// A task tab has no navigation info here, so it is created with null.
		return CubeTabInfo.create(Intl.getIntl().TXT_DOCUMENT_PROPERTIES(), 66, "", tinfo);
	}

	@Override
	public void showNavigationIcons()
	{
		if (documentViewer != null)
		{
			// Each owner has its own ribbon; the state value differs per ribbon and only the first
			// non-null owner is used.
			documentViewer.getDocumentViewerRibbon().changeState(11);
		}
		else if (recordTab != null && recordTab.getRecordComponent() != null)
		{
			recordTab.getRecordComponent().getRecordRibbon().changeState(16);
		}
		else if (taskTab != null)
		{
			taskTab.getTaskRibbon().changeState(3);
		}
	}

	/**
	 * Returns the document properties panel.
	 *
	 * @return the document properties panel.
	 */
	public InformationObjectPropertiesPanel getDocumentPropertiesPanel()
	{
		return documentPropertiesPanel;
	}

	/**
	 * Sets the document properties panel.
	 *
	 * @param pDocumentPropertiesPanel the document properties panel to set.
	 */
	public void setDocumentPropertiesPanel(final InformationObjectPropertiesPanel pDocumentPropertiesPanel)
	{
		documentPropertiesPanel = pDocumentPropertiesPanel;
	}

	/**
	 * Returns if this is the first redering.
	 *
	 * @return if this is the first redering.
	 */
	public boolean isFirstTime()
	{
		return firstTime;
	}

	/**
	 * Sets if this is the first redering.
	 *
	 * @param pFirstTime if this is the first redering.
	 */
	public void setFirstTime(final boolean pFirstTime)
	{
		firstTime = pFirstTime;
	}

	public void refreshTab(final String pDocId)
	{
		// Does not reload at once; the new document is fetched the next time the tab is shown.
		docId = pDocId;
		firstTime = true;
	}

	@Override
	public void destroy()
	{
		// Drops references to owners and panel so they are not held after the tab is gone; methods
		// checking for null owners then do nothing.
		documentPropertiesPanel = null;
		documentViewer = null;
		recordTab = null;
		taskTab = null;
		super.destroy();
	}

}
