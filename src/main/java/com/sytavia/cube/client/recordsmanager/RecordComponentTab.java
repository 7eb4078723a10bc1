/*
 * Tab that hosts a RecordComponent in one of two modes: showing an existing record (recordObject)
 * or filing a new one (filingEnvironmentObject with archiveFolderClass). The constructors only
 * store properties; fillTab builds the component on the first onShow, and init keeps it from being
 * built twice. clear cuts the links between the component and its parent component or
 * workitem/task tab, then ends the component's server sub-session, while destroy drops every held
 * reference. Navigation, command, feed and mask requests are forwarded to the component once it
 * exists.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;

public class RecordComponentTab extends ResultTab implements FeedsTab, HasMaskRenderer
{
	private RecordObject recordObject = null;
	private ArchiveFolderClass archiveFolderClass = null;
	private NavigationTabInfo toolbar = null;
	private RecordComponent recordComponent = null;
	/**
	 * Set once fillTab has built the component; until then each onShow calls fillTab again.
	 */
	private boolean init = false;
	private RecordTab parentTab;
	/**
	 * Session name handed to the component; the shorter constructors use this tab's own session
	 * name.
	 */
	private String parentTabSession;
	private ExecuteHandler changeRibbonHandler;
	private boolean addRibbon;
	private CubeTab sourceTab;
	private int archiveType;
	/**
	 * Applied to an archive-mode component only when fillTab creates it; changing it later does
	 * not reach an existing component.
	 */
	private boolean showArchiveClassesList = true;
	private FilingEnvironmentObject filingEnvironmentObject;

	/**
	 * Record mode, with this tab's own session as the parent session.
	 */
	public RecordComponentTab(RecordTab parentTab, RecordObject recordObject, ExecuteHandler changeRibbonHandler)
	{
		setRecordProperties(parentTab, recordObject, getTabSessionName(), changeRibbonHandler);
	}

	public RecordComponentTab(RecordTab parentTab, RecordObject recordObject, String parentTabSession, ExecuteHandler changeRibbonHandler)
	{
		setRecordProperties(parentTab, recordObject, parentTabSession, changeRibbonHandler);
	}
	
	/**
	 * Archive mode; setArchiveRecordProperties also enables the folder quick access toolbar, which
	 * record mode does not.
	 */
	public RecordComponentTab(RecordTab parentTab, FilingEnvironmentObject filingEnvironmentObject, ArchiveFolderClass archiveFolderClass,
			boolean addRibbon, CubeTab sourceTab, int archiveType)
	{
		setArchiveRecordProperties(parentTab, filingEnvironmentObject, archiveFolderClass, getTabSessionName(), addRibbon, sourceTab, archiveType);
	}

	public RecordComponentTab(RecordTab parentTab, FilingEnvironmentObject filingEnvironmentObject, ArchiveFolderClass archiveFolderClass, String parentTabSession,
			boolean addRibbon, CubeTab sourceTab, int archiveType)
	{
		setArchiveRecordProperties(parentTab, filingEnvironmentObject, archiveFolderClass, parentTabSession, addRibbon, sourceTab, archiveType);
	}

	/**
	 * Public, but once init is set fillTab no longer runs, so an existing component keeps the old
	 * record.
	 */
	public void setRecordProperties(RecordTab parentTab, RecordObject recordObject, String parentTabSession, ExecuteHandler changeRibbonHandler)
	{
		this.parentTab = parentTab;
		this.recordObject = recordObject;
		this.parentTabSession = parentTabSession;
		this.changeRibbonHandler = changeRibbonHandler;
	}
	
	private void setArchiveRecordProperties(RecordTab parentTab, FilingEnvironmentObject filingEnvironmentObject, ArchiveFolderClass archiveFolderClass, String parentTabSession,
			boolean addRibbon, CubeTab sourceTab, int archiveType)
	{
		this.parentTab = parentTab;
		this.filingEnvironmentObject = filingEnvironmentObject;
		this.archiveFolderClass = archiveFolderClass;
		this.parentTabSession = parentTabSession;
		this.addRibbon = addRibbon;
		this.sourceTab = sourceTab;
		this.archiveType = archiveType;
		enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.FOLDER);
	}

	public void fillTab()
	{
		// Archive mode wins when both archiveFolderClass and recordObject are set; with neither,
		// the method returns without setting init.
		if (archiveFolderClass != null)
		{
			recordComponent = new RecordComponent(filingEnvironmentObject, archiveFolderClass, parentTabSession, addRibbon, sourceTab, archiveType, parentTab, this);
			recordComponent.setShowArchiveClassesList(showArchiveClassesList);
		}
		else if (recordObject != null)
		{
			recordComponent = new RecordComponent(recordObject, parentTabSession, changeRibbonHandler, parentTab, this);
		}
		else
			return;
		setWidget(recordComponent);
		init = true;
	}

	@Override
	public void clear()
	{
		// While content clean-up is disabled, the tab keeps its component and its sub-session.
		if (ContentCleanUpController.isClearContentDisabled()) return;

		if (recordComponent != null)
		{
			// A nested component, one with a parent component, has its ribbon tabs removed and its
			// references cut on both sides.
			if (recordComponent.getParentRecordComponent() != null)
			{
				RecordComponent parentRecordComponent = recordComponent.getParentRecordComponent();
				
				// Alle Ribbons löschen
				if ( recordComponent.getRecordRibbon() != null )
					recordComponent.getRecordRibbon().removeAdditionalNavigationTabs();
				if ( parentRecordComponent.getRecordRibbon() != null )
					parentRecordComponent.getRecordRibbon().removeAdditionalNavigationTabs();

				recordComponent.setParentRecordComponent(null);
				recordComponent.setParentArchiveTab(null);
				parentRecordComponent.setArchiveRecordComponentTab(null);
				parentRecordComponent.setImportRecordTab(null);
				recordComponent.setParentRibbon(null);
			}
			// Release reference to terminate the reference cycle
			else
			{
				// A top-level component opened from a workitem or task tab clears that tab's
				// import reference instead.
				if ( recordComponent.getParentArchiveTab() instanceof WorkitemTab )
					((WorkitemTab)recordComponent.getParentArchiveTab()).setImportRecordTab( null );
				else if ( recordComponent.getParentArchiveTab() instanceof TaskTab )
					((TaskTab)recordComponent.getParentArchiveTab()).setImportRecordTab( null ); 
			}
			
			recordComponent.onTabClear();
			// The server sub-session is ended after the local clean-up; a failure is only shown to
			// the user.
			RecordActionsHelper.getService().killSubSession(MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), recordComponent.getTabSessionName(), new AsyncCallback<Void>()
			{
				@Override
				public void onSuccess(Void result)
				{
				}

				@Override
				public void onFailure(Throwable caught)
				{
					MainEntryPoint.showException(caught);
				}
			});
		}
	}

	/**
	 * Returns the assigned toolbar of this tab
	 */
	public NavigationTabInfo getToolbar()
	{
		return toolbar;
	}

	@Override
	public void showNavigationIcons()
	{
		// Uses the parent tab's selection state when there is a parent, so icons are drawn only
		// for the selected tab.
		CubeTab tab = null;
		if (getParentTab() != null)
			tab = getParentTab();
		else
			tab = this;
		if (tab != null)
		{
			if (!tab.isTabSelected())
			{
				return;
			}
		}
		// Navigation is cleared unless the record hides its own ribbon, or the component is
		// archiving with a parent archive node or PiId; in those cases the existing entries stay.
		if ((recordObject == null || recordObject.isShowOwnRecordRibbon()) && (getRecordComponent() == null || !getRecordComponent().isArchiving() || 
		   (getRecordComponent().getParentArchiveRecordNode() == null && getRecordComponent().getParentArchivePiId() == null)))
		{
			getNavigation().clearAllSmart();
		}
		if (getRecordComponent() != null)
		{
			getRecordComponent().onShowRecordComponent();
		}
		super.showNavigationIcons();
	}

	@Override
	public CubeTabInfo getTabInfo()
	{
		// Record mode uses the record's name, id and icon; otherwise the filing display name and
		// id are used with the folder class icon.
		if (recordObject != null)
		{
			return CubeTabInfo.create(recordObject.getName(), 25, recordObject.getId(), null, recordObject.getCustomIconID());
		}
		return CubeTabInfo.create(getRecordFilingDisplayName(), 52, getRecordFilingId(), null, archiveFolderClass.getCustomIconID());
	}
	
	/**
	 * Prefers the filing environment over the folder class and returns an empty string when
	 * neither is set.
	 */
	public String getRecordFilingDisplayName()
	{
		String displayName = "";
		if (filingEnvironmentObject != null)
			displayName = filingEnvironmentObject.getDisplayName();
		else if (archiveFolderClass != null)
			displayName = archiveFolderClass.getDisplayName();
	
		return displayName;
	}

	/**
	 * Uses the same order as getRecordFilingDisplayName and is empty when neither object is set.
	 */
	public String getRecordFilingId()
	{
		String id =  "";
		if (filingEnvironmentObject != null)
			id = filingEnvironmentObject.getId();
		else if (archiveFolderClass != null)
			id = archiveFolderClass.getId();
	
		return id;
	}
	
	/**
	 * Returns the assigned RecordComponent of this tab
	 */
	public RecordComponent getRecordComponent()
	{
		return recordComponent;
	}

	@Override
	public void onShow()
	{
		// The component is built lazily, the first time the tab is shown.
		if (!init)
		{
			fillTab();
		}

		super.onShow();
	}

	/**
	 * Returns the parent tab of this tab
	 */
	public RecordTab getParentTab()
	{
		return parentTab;
	}

	@Override
	public void execute(String id)
	{
		// Commands go to the component once it exists, and to the base tab before that.
		if (getRecordComponent() != null)
		{
			getRecordComponent().execute(id);
		}
		else
			super.execute(id);
	}

	@Override
	public void destroy()
	{
		// The component is passed to MemoryCleaner before its field is nulled, because afterwards
		// this tab no longer holds it.
		MemoryCleaner.clearReferences(recordComponent);
		filingEnvironmentObject = null;
		recordObject = null;
		archiveFolderClass = null;
		toolbar = null;
		recordComponent = null;
		parentTab = null;
		changeRibbonHandler = null;
		sourceTab = null;

		super.destroy();
	}

	public boolean isShowArchiveClassesList()
	{
		return showArchiveClassesList;
	}

	public void setShowArchiveClassesList(boolean showArchiveClassesList)
	{
		this.showArchiveClassesList = showArchiveClassesList;
	}
	
	@Override
	public void updateFeedEntries(IFeedEntries entries)
	{
		// Entries are forwarded only when their object id equals the component's folder id, so
		// each tab reacts only to its own record.
		if ( recordComponent!=null && entries.getObjectId().equals(recordComponent.getFolderId()) )
		{
			recordComponent.updateFeedEntries(entries);
		}
	}
	
	@Override
	public MaskRenderer getMaskRenderer()
	{
		// Returns null while there is no component or no cover tab.
		if (recordComponent != null && recordComponent.getCoverTab() != null)
		{
			return recordComponent.getCoverTab().getMaskRenderer();
		}
		return null;
	}
}
