/*
 * Builds and switches the Filing tab's ribbon. The builders run from the constructor through
 * loadIcons and fill the inherited panel with three sub-panels: one for archiving documents, one
 * for the item started from the PD selection, and one for the WI search. The last two are filled
 * only when the tab is in workflow mode. changeState stores the state, hides the context panels in
 * clearContextSensitivePanel, and then shows the panels that belong to that state. initState fills
 * the document class and search mask lists and sets the receiver label asynchronously. Most
 * buttons forward a command string to Filing.execute. When the tab is not a Filing, getFilingTab
 * returns null and most methods return early.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.transfer.DocumentTemplateOption;
import com.sytavia.cube.client.dms.filing.DocumentArchiveTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.filing.MetadataTab;
import com.sytavia.cube.client.dms.filing.WISearchInFiling;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.DocumentClass;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.workflow.WorkflowCache;
import com.sytavia.cube.client.workflow.dialogs.SelectReceiversDialog;
import com.sytavia.cube.client.workflow.dialogs.processdef.ChangeProcessDefinitionsDialog;
import com.sytavia.cube.client.workflow.dialogs.processdef.ChangeProcessDefinitionsDialogView;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.Separator;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar for CubeTab Filing , has two states:
 * 1. Archive documents
 * 2. Workflow start
 *
 */
public class FilingToolbar extends NavigationIcons 
{
	/**
	 * Description for the Search relevant information
	 * 
	 */
	public static final String DESC_SEARCH = "WBSETTINGS";

	/**
	 * Description for the Search result
	 * 
	 */
	public static final String DESC_SEARCHRESULT = "WBRESULT";

	
	/**
	 * State is Archive Document
	 * 
	 */
	public static final int STATE_DOC = 1;
	
	/**
	 * State is Process Instance tab
	 * 
	 */
	public static final int STATE_PI = 2;
	
	/**
	 * State is Process Instance tab with metadata
	 * 
	 */
	public static final int STATE_PI_METADATA = 21;
	
	/**
	 * State is Process Instance tab with documents
	 * 
	 */
	public static final int STATE_PI_DOCS = 22; 
	
	/**
	 * State is WI Search 
	 * 
	 */
	public static final int STATE_WISEARCH = 3;
	
	/**
	 * Holds documentGroup and documentImportGroupsPanel, and holds contentLinkGroup when that
	 * exists and the tab is not using the HTML5 viewer. STATE_DOC shows it, and in workflow mode
	 * clearContextSensitivePanel hides it again.
	 */
	private HorizontalPanel archiveDocPanel = new HorizontalPanel();
	
	/**
	 * In workflow mode it holds piGroup followed by piDocPanel; otherwise it stays empty.
	 */
	private HorizontalPanel piPanel = new HorizontalPanel();
	/**
	 * Holds a separator and the search-mask picker. addWFSearchClasses hides it when the filing
	 * view offers fewer than two masks.
	 */
	private HorizontalPanel wfSearchClassPanel = new HorizontalPanel();
	/**
	 * Holds wiSearchGroup, then the search and settings groups handed in through
	 * setWiSearchSettingsGroup.
	 */
	private HorizontalPanel wiSearchPanel = new HorizontalPanel();
	
	/**
	 * A SimplePanel, so each call to setDocumentImportGroupsPanel replaces the widget shown
	 * before.
	 */
	private SimplePanel documentImportGroupsPanel = new SimplePanel();
	
	/**
	 * Each entry's text is the archive class display name and its value is the class id;
	 * documentClassesOnChange reads the value back.
	 */
	private ListBox documentClasses = new ListBox();
	private ListBox wiSearchClasses = new ListBox();
	
	/**
	 * The last state given to changeState, which is 0 until the first call.
	 * clearContextSensitivePanel reads it to decide whether the search result toolbar is shown.
	 */
	private int toolbarState;
	
	/**
	 * Text comes from setPDLabel; clicking it opens the same dialog as the process definition
	 * button.
	 */
	private Label labelSelectedPD;
	/**
	 * Shows the target receiver's work basket. The initState callback and the receiver dialog
	 * write it.
	 */
	private Label labelSelectedWB;
	/**
	 * Filled at most once by createDocumentListToolbarForPI with groups borrowed from the document
	 * list toolbar.
	 */
	private SimplePanel piDocPanel = new SimplePanel();
	
	/**
	 * piGroup, generalOperations and wiSearchGroup are created only in workflow mode, and
	 * settingsGroup and searchGroup only through setWiSearchSettingsGroup. These fields can
	 * therefore be null, which is why setCubeMenuElementLocation checks each one.
	 */
	private Group piGroup;
	private Group documentGroup;	
	private Group erfassenGroup;
    private Group generalOperations;
	private Group wiSearchGroup;
	private Group settingsGroup; 
	private Group searchGroup; 
	private Group contentLinkGroup;
	
	/**
	 * Created in createArchiveDocumentGroup whenever the tab is a Filing. They are placed in
	 * documentGroup only when templates are configured and no document is being copied.
	 * updateTemplateButtons drives their visibility and enabled state.
	 */
	private GroupElement refreshTemplate;
	private GroupElement deleteTemplate;
	private GroupElement addDocumentFromTemplate;
	private GroupElement saveDoc;
	/**
	 * Starts hidden; updateRights shows it when batch filing is allowed.
	 */
	private GroupElement batchArchive;
	/**
	 * Created only in workflow mode, so updateRights checks it for null before use.
	 */
	private GroupElement savePI;
	private GroupElement documentClassPanelGroupElement;
	/**
	 * The three content-link elements stay null until initializeContentLinkGroup runs, and
	 * loadIcons skips that method while a document is being copied.
	 */
	private GroupElement importContentLinkURLElement;
	private GroupElement importContentLinkUNCElement;
	private GroupElement removeContentLinkElement;
	/**
	 * The list handed to DocumentTemplateContextMenu and returned by getDocumentsTemplates.
	 * updateDocumentTemplates always leaves the disabled placeholder in it, so once a class has
	 * been selected the emptiness test in updateTemplateButtons sees a non-empty list.
	 */
	List<GroupElement> documentsTemplates = new ArrayList<GroupElement>();

	/**
	 * cubeTab must be set before loadIcons because every builder reads it through getFilingTab.
	 * After construction all groups exist and the context panels are hidden.
	 */
	public FilingToolbar(CubeTab cubeTab) {
		this.cubeTab = cubeTab;
		loadIcons();
	}
	
	/**
	 * Returns tab info whose createInstance builds one FilingToolbar for wbTab on first use and
	 * returns that same instance on later calls.
	 */
	public static NavigationTabInfo init(final Filing wbTab)
	{
		final String tabName				= Intl.getIntl().TXT_ARCHIVE();
		
		NavigationTabInfo wbSettingsTabInfo	= new NavigationTabInfo(tabName,  "Filing toolbar", 10, "rbnFiling", ICubeRibbonElement.CubeMenuElementLocation.FILING, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_FILING()) {
			
			private FilingToolbar tb;
			
			@Override
			public NavigationIcons createInstance() 
			{
				if (tb == null)
				{
					this.tb = new FilingToolbar(wbTab);
				}
				
				return tb;
			}
		};
		
		return wbSettingsTabInfo;
	}

	
	/**
	 * Called whenever a document class becomes selected, either from the list rebuild or from the
	 * picker's change handler.
	 */
	private void updateDocumentTemplates(ArchiveClass archiveClass) 
	{
		// The list is reset to the placeholder entry alone; the context menu loads the class's
		// templates each time it opens.
		documentsTemplates.clear();
		addNoTemplateAvailable();
		
		addDocumentFromTemplate.setContextMenu(new DocumentTemplateContextMenu(this, documentsTemplates, addDocumentFromTemplate));
		// Recomputes the template buttons now that the list has been reset.
		updateTemplateButtons();
	}


	/**
	 * Appends rather than replaces the entry, so a caller that wants only the placeholder must
	 * clear the list first, as updateDocumentTemplates does. The entry is disabled and its onClick
	 * does nothing.
	 */
	final void addNoTemplateAvailable() 
	{
		GroupElement noDocumentTemlate = new GroupElement(new GroupIcon(Intl.getIntl().TXT_NO_START_SELECTION(), images.transparentPixel()), Intl.getIntl().TXT_NO_START_SELECTION(), "unknown")
		{
			@Override
			public void onClick() {
				//Nothing here 
			}

		};
		
		noDocumentTemlate.setEnabled(false);
		documentsTemplates.add(noDocumentTemlate);
	}


	/**
	 * Example: with option USE_APPLET, a class whose content type passes the check, and no
	 * selected template, the add button is visible and enabled, and refresh is visible but
	 * disabled. Once a template is selected, add is disabled while refresh and delete are enabled.
	 * Outside a batch environment, the HTML5 viewer hides delete.
	 */
	public void updateTemplateButtons()
	{
		Filing filing = getFilingTab();
		if(filing == null) return;
		
		// Templates count as present only when the list is non-empty, the class's content type
		// passes isDocumentClassContentTypeWithData, and quick archive is off.
		boolean isAnyTemplatePresent = !documentsTemplates.isEmpty() && isDocumentClassContentTypeWithData(filing) && !filing.isUseQuickArchive();
		
		// Even if there is no template for the doc class type, the refresh button should be visible if a file already exists
		FilingView filingView = filing.getFilingView();
		boolean isTemplateSelected = filingView != null && filingView.getSelectedDocumentTemplate() != null;
		DocumentTemplateOption option = MainEntryPoint.get().getCache().getUserPreferences(filing.getSubSession()).getOptDocumentTemplateEditing();
		// Refresh appears only with the USE_APPLET or USE_SMART_CUBE editing options, never with
		// USE_BROWSER. This matches createArchiveDocumentGroup, which only adds refresh when the
		// option is not USE_BROWSER.
		refreshTemplate.setVisible((isAnyTemplatePresent || isTemplateSelected) && (DocumentTemplateOption.USE_APPLET.equals(option) || DocumentTemplateOption.USE_SMART_CUBE.equals(option)));
		// Uses the same HTML5-viewer and batch-environment condition that decides in
		// createArchiveDocumentGroup whether delete is placed in the group at all.
		deleteTemplate.setVisible((isAnyTemplatePresent || isTemplateSelected) && (!filing.isHTML5Viewer() || (filing.getFilingEnvironment() != null && filing.getFilingEnvironment().isBatchEnvironment())));
		
		addDocumentFromTemplate.setVisible(isAnyTemplatePresent);
		
		// Adding and refreshing or deleting exclude each other: a selected template blocks adding
		// another, and without one there is nothing to refresh or delete.
		if (!isTemplateSelected)
		{
			addDocumentFromTemplate.setEnabled(true);
			refreshTemplate.setEnabled(false);
			deleteTemplate.setEnabled(false);
		}
		else
		{
			addDocumentFromTemplate.setEnabled(false);
			refreshTemplate.setEnabled(true);
			deleteTemplate.setEnabled(true);
		}
				
		documentGroup.paint();
	}

	
	/**
	 * Returns true only when the archive documents tab and its document class both exist and the
	 * preferred content type is neither 1 nor 3. For example, type 2 gives true, type 3 gives
	 * false, and a missing class gives false.
	 */
	private boolean isDocumentClassContentTypeWithData(Filing filing)
	{
		boolean isDocClassContentTypeWithData = false;

		DocumentArchiveTab docArchiveTab = filing.getArchiveDocumentsTab();

		if (docArchiveTab != null)
		{
			DocumentClass documentClass = docArchiveTab.getDocumentClass();
			
			if (documentClass != null)
			{
				isDocClassContentTypeWithData = documentClass.getPreferredContentType() != 1
						&& documentClass.getPreferredContentType() != 3;				
			}
		}
		return isDocClassContentTypeWithData;
	}
	
	/**
	 * Rebuilds the document class picker. A null or empty selectedId falls back to the
	 * environment's selected class. For the class that matches, it also fetches that class, resets
	 * the templates and updates the content-link buttons. A RuntimeException is reported through
	 * MainEntryPoint.showException instead of being propagated.
	 */
	public void updateDocumentClassListBox(String selectedId) 
	{
	
		String rSelectedId = selectedId;
		documentClasses.clear();
		
		Filing filing = getFilingTab();
		
		if(filing == null) return;
		
		FilingEnvironmentObject environment	= filing.getFilingEnvironment();
		if(rSelectedId == null || "".equals(rSelectedId))
		{
			// If this is still null, no entry is preselected below.
			rSelectedId = filing.getFilingEnvironment().getSelectedDocumentClass();
		} 
		// An empty set means every archive class is offered; otherwise only ids contained in it
		// are listed.
		CrossVector possibleClasses = environment.getPossibleDocumentClassIds(); 
		
		try
		{
			// Counts only the entries actually added, so it is the list position, not the array
			// index i. Example: classes A, B and C with possible ids {A, C} and C selected puts C
			// at position 1, and setSelectedIndex(1) is called.
			int	cnt = 0;
			// Without a filing view or its document classes, nothing is added, cnt stays 0 and the
			// picker is hidden below.
			if(filing.getFilingView()!= null && 
					filing.getFilingView().getDocumentClasses()!= null)
			{
				
				ArchiveClass [] cl = filing.getFilingEnvironment().getArchiveClasses();
				
				if(cl != null)
				{
					for (int i=0; i<cl.length; i++)
					{
						ArchiveClass ac	= cl[i];
						String dcId		= ac.getId();
						
						if(possibleClasses.isEmpty() || possibleClasses.contains(dcId))
						{
							documentClasses.addItem(ac.getDisplayName(), ac.getId());
							if(dcId!= null && dcId.equals(rSelectedId))
							{
								documentClasses.setSelectedIndex(cnt);
								filing.getArchiveDocumentsTab().fetchSelectedDocumentClass(ac.getId(), true);
								
								updateDocumentTemplates(ac);
								this.updateContentLinkElements();
							}
							cnt++;
						}
					}
				}
			}
			// This also covers zero entries. Nothing in this class makes
			// documentClassPanelGroupElement visible again after it is hidden here.
			if(cnt <=1)
			{
				// nur ein moeglicher Eintrag , panel ausblenden
				documentClassPanelGroupElement.setVisible(false);
				documentGroup.paint();
			}
			
			
		}
		catch (RuntimeException e)
		{
			MainEntryPoint.showException(e);
		}
		
	}
	
	
	/**
	 * Rebuilds the search mask picker from the filing view. Masks are listed only when there are
	 * at least two. Every mask is added, so index i equals the list position: with three masks and
	 * the second one selected, index 1 is chosen. With zero or one mask the list stays empty and
	 * wfSearchClassPanel is hidden.
	 */
	private void addWFSearchClasses()
	{
		wiSearchClasses.clear();
		
		Filing filing = getFilingTab();
		

		// Does nothing without a Filing or a WI search tab; the list has already been cleared by
		// this point.
		if (filing == null || filing.getWISearchTab() == null) 
		{
			return;
		}
		
		try
		{
			FilingView filingView = filing.getFilingView();
			
			if(filingView != null)
			{
				
				String rSelectedId = filingView.getSelectedWFSearchDialog();

				SearchMaskObject [] cl = filingView.getWFSearchDialogs();
				
				if(cl != null && cl.length > 1)
				{
					for (int i=0; i< cl.length; i++)
					{
						SearchMaskObject ac = cl[i];
						String dcId		= ac.getId();
						
						wiSearchClasses.addItem(ac.getDisplayName(), ac.getId());
						if(dcId!= null && dcId.equals(rSelectedId))
						{
							wiSearchClasses.setSelectedIndex(i);
						}
					}
				}
				else
				{
					wfSearchClassPanel.setVisible(false);
				}
			}
		}
		catch (RuntimeException e)
		{
			MainEntryPoint.showException(e);
		}
	}

	/**
	 * The state is stored before clearContextSensitivePanel runs because that method reads
	 * toolbarState to choose the search result toolbar. For a state value not handled here, the
	 * panels stay as the clearing left them. super.changeState runs last, after visibility is
	 * settled.
	 */
	@Override
	public void changeState(int state) 
	{
		toolbarState = state; 
		clearContextSensitivePanel();
		
		switch (toolbarState) 
		{
			case STATE_PI:
			{
				piPanel.setVisible(true);
				wiSearchPanel.setVisible(false);
			} break;

			// piPanel and wiSearchPanel were already hidden by the clearing, so only the archive
			// panel needs showing.
			case STATE_DOC: 
			{
				archiveDocPanel.setVisible(true);
			} break;
			
			case STATE_WISEARCH: 
			{
				//Sequence: 1. piPanel.setVisible(false), 2. wiSearchPanel.setVisible(true)  not change!
				piPanel.setVisible(false);
				wiSearchPanel.setVisible(true);
				
			} break;

			// Shows the PD/receiver group and hides the document-list groups inside the same
			// piPanel.
			case STATE_PI_METADATA:
			{
				// reconfigure Panel
				piPanel.setVisible(true);
				piGroup.setVisible(true);
				piDocPanel.setVisible(false);
				wiSearchPanel.setVisible(false);
				
			} break;
			
			// The builder hides piDocPanel when it builds it, so it must run before piDocPanel is
			// made visible.
			case STATE_PI_DOCS:
			{
				// reconfigure Panel
				createDocumentListToolbarForPI();
				piPanel.setVisible(true);
				piDocPanel.setVisible(true);
				piGroup.setVisible(false);
				wiSearchPanel.setVisible(false);
			} break;
		}
		
		super.changeState(state); 
	}
	
	/**
	 * Always hides piPanel and wiSearchPanel. Outside workflow mode the archive panel keeps its
	 * visibility. In workflow mode it also hides the archive panel, refreshes savePI, and shows
	 * either the loaded workitem's ribbon or the search result toolbar.
	 */
	private void clearContextSensitivePanel()
	{
		piPanel.setVisible(false);
		wiSearchPanel.setVisible(false);
		
		if(this.isWorkflow())
		{
			archiveDocPanel.setVisible(false);
			
			savePI.setEnabled(savePiPossible());

			WISearchInFiling wiSearchTab	= null;
			Filing filing					= getFilingTab();
			
			// Without a Filing, the workitem ribbon handling below is skipped; the panels are
			// already hidden.
			if (filing == null) return;
			
			if (filing.getWISearchTab() != null)
			{
				wiSearchTab = filing.getWISearchTab();
			}
			
			WorkitemTab loadedWI = filing.getLoadedWorkItem();
			
			// loaded Workitem
			if (loadedWI != null && loadedWI.isTabSelected())
			{
				// show the ribbon of the workitem
				if (wiSearchTab != null)
				{
					wiSearchTab.hideResultToolbar();
				}
				
				loadedWI.showNavigationIcons();
			}
			// no loaded Workitem
			else
			{
				// hide the ribbon of the workitem
				if (loadedWI != null)
				{
					loadedWI.removeRibbon();
				}
				
				// search result tab
				if (wiSearchTab != null)
				{
					// During loadIcons toolbarState is still 0, so the result toolbar starts
					// hidden; it is added only when changeState has set STATE_WISEARCH.
					if(this.toolbarState != FilingToolbar.STATE_WISEARCH)
					{
						wiSearchTab.hideResultToolbar();
					}
					else
					{
						wiSearchTab.addResultToolbar();
					}
				}
			}
		}
	}
	
	/**
	 * True exactly when the tab is a Filing with a process instance tab.
	 */
	private boolean savePiPossible()
	{
		boolean savePiPos = false;
		
		Filing filing = getFilingTab();
		
		if (filing != null && filing.getProcessInstanceTab() != null)
		{
			savePiPos = true;
		}
		
		return savePiPos;
	}
	
	/**
	 * Builds documentGroup with optional save and batch buttons, the document class picker, and,
	 * when configured, the template buttons. It returns before creating documentGroup when the tab
	 * is not a Filing.
	 */
	private void createArchiveDocumentGroup() {
		
		final Filing filingTab = getFilingTab();
		if(filingTab == null) {
			return;
		}
		
		DocumentTemplateOption option = MainEntryPoint.get().getCache().getUserPreferences(filingTab.getSubSession()).getOptDocumentTemplateEditing();
		
		// Group for creating a new document
		documentGroup = Group.create(Intl.getIntl().PNL_ARCHIVE(), "rbnGroupFiling");
		documentGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
		
		// the save doc button
		final String captionSaveDoc32 = Intl.getIntl().TXT_SAVE_DOC();
		saveDoc = new GroupElement(new GroupIcon32(captionSaveDoc32, images.saveDoc32()), captionSaveDoc32, "saveDocument")
		{
			@Override
			public void onClick() {
				filingTab.execute("saveDocument");
			}
		};
		
		// The initial enabled state follows the import right; updateRights can change it later.
		saveDoc.setEnabled(getMenuRights().canImportDocument());
		
		final String captionBatchArchive32 = Intl.getIntl().TXT_BATCH_ARCHIVE();
		batchArchive = new GroupElement(new GroupIcon32(captionBatchArchive32, images.batchStart32()), captionBatchArchive32, "rbnBatchArchive")
		{
			@Override
			public void onClick() {
				filingTab.execute("rbnBatchArchive");
			}
		};
		
		batchArchive.setVisible(false);

		// Save and batch buttons are placed in the group only when MainEntryPoint.isSedna is true
		// for the tab's sub-session name. Otherwise the elements exist but are not in the ribbon.
		boolean sedna = MainEntryPoint.isSedna(MainEntryPoint.get().getCache().getSubSessionName(filingTab.getTabSessionName()));
		if (sedna)
		{
			documentGroup.addGroupElement(saveDoc);
			documentGroup.addGroupElement(batchArchive);
		}
		
		VerticalPanel documentImportPanel = new VerticalPanel();
		documentImportPanel.setHeight("100%");
		documentImportPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
	    documentImportPanel.setSpacing(3);
	    
	    documentImportPanel.add(new Label(Intl.getIntl().TXT_SELECT_DOC_CLASS()));
	    
	    // Document class list
		GUIResourceIDHelper.setControlId(documentClasses.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SELECT_DOCUMENT_CLASS(), GUIResourceIDHelper.ControlType.ListBox);
	    documentClasses.addChangeHandler(event -> documentClassesOnChange(filingTab));
	    documentImportPanel.add(documentClasses);

	    HorizontalPanel horizontalPanel = new HorizontalPanel();
	    horizontalPanel.add(documentImportPanel);
	    documentImportPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
	    documentImportPanel.setSpacing(3);
	    // Kept in a field so updateDocumentClassListBox can hide the picker when there is at most
	    // one class.
	    documentClassPanelGroupElement = documentGroup.addGroupPanel(horizontalPanel, "");
	    documentGroup.addSperatorAfterGroupElement(documentClassPanelGroupElement);

	    // Refresh Document from Template Button
	    refreshTemplate = new GroupElement(new GroupIcon(Intl.getIntl().TXT_REFRESH_DOCUMENT_TEMPLATE(), images.refreshDocumentTemplate()),
				Intl.getIntl().TXT_REFRESH_DOCUMENT_TEMPLATE(), "refreshDocumentFromTemplate")
		{
			@Override
			public void onClick() {
				filingTab.execute("refreshTemplate");
			}
		};

	    // Create Document from Template Button
		String caption;
		
		// With USE_BROWSER the template is downloaded, so the caption names a download; every
		// other option uses the create caption.
		if (DocumentTemplateOption.USE_BROWSER.equals(option))
		{
			caption = Intl.getIntl().TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE();
		}
		else
		{
			caption = Intl.getIntl().TXT_CREATE_DOCUMENT_TEMPLATE();
		}

		// A drop-down: its entries come from the context menu installed in
		// updateDocumentTemplates, so clicking the caption itself does nothing.
		addDocumentFromTemplate = new GroupElement(new DropDownGroupIcon(images.createDocumentFromTemplate().createImage(), caption), caption, "createDocumentFromTemplate") 
		{
			@Override
			public void onClick() {
				//caption get clicked
			}
		};
		
	    // Discard Button
		deleteTemplate = new GroupElement(new GroupIcon(Intl.getIntl().TXT_DELETE_FILE(), images.deleteDocument()), Intl.getIntl().TXT_DELETE_FILE(), "deleteDocument")
		{
			@Override
			public void onClick() {
				filingTab.execute("deleteTemplate");
			}
		};
		
	    FilingEnvironmentObject filingEnvironment = filingTab.getFilingEnvironment();
		// Template buttons are placed only when templates are configured and no document is being
		// copied.
		if(filingEnvironment != null && (filingEnvironment.getIdOfToBeCopiedDocument() == null) && filingEnvironment.isDocumentTemplatesConfigured())
		{
			// With USE_BROWSER no refresh button is placed. Delete is placed only when the HTML5
			// viewer is off or the environment is a batch environment.
			if (DocumentTemplateOption.USE_BROWSER.equals(option))
			{
				documentGroup.addGroupElement(addDocumentFromTemplate);
				
				if(!filingTab.isHTML5Viewer() || (filingTab.getFilingEnvironment() != null && filingTab.getFilingEnvironment().isBatchEnvironment())){
					documentGroup.addGroupElement(deleteTemplate);				
				}
			}
			else
			{
				documentGroup.addGroupElement(addDocumentFromTemplate);
				documentGroup.addGroupElement(refreshTemplate);
				if(!filingTab.isHTML5Viewer() || (filingTab.getFilingEnvironment() != null && filingTab.getFilingEnvironment().isBatchEnvironment())){
					documentGroup.addGroupElement(deleteTemplate);
				}				
			}
			
			// All three start hidden until updateTemplateButtons evaluates the selected class.
			refreshTemplate.setVisible(false);
			addDocumentFromTemplate.setVisible(false);
			deleteTemplate.setVisible(false);
		}
	}
	
	
	/**
	 * Compute the sub panel if the document class change
	 * @param filingTab
	 */
	protected void documentClassesOnChange(Filing filingTab) 
	{
		// Fetches the newly selected class, then looks for the matching ArchiveClass by id to
		// reset its templates. The loop stops at the first match; if no id matches, the templates
		// are left as they were.
		int idx 			= documentClasses.getSelectedIndex();
		String selectedId 	= documentClasses.getValue(idx);

		filingTab.getArchiveDocumentsTab().fetchSelectedDocumentClass(selectedId, true);

		ArchiveClass[] docClasses = filingTab.getFilingEnvironment().getArchiveClasses();

		for (int i = 0; i < docClasses.length; i++) {
			ArchiveClass docClass = docClasses[i];
			String docClassID = docClass.getId();
			
			if(docClassID != null && docClassID.compareTo(selectedId) == 0) {
				updateDocumentTemplates(docClass);
				break;
			}
		}
	}
	
	/**
	 * Add the ToolBar from the DocumentList to the Tab
	 * 
	 */
	private void createDocumentListToolbarForPI()
	{
		// Once the panel holds a widget, later calls return immediately. If no document toolbar
		// was found, nothing is added and the next call tries again.
		if (this.piDocPanel.getWidget() != null)
		{
			return;
		}
		
		piDocPanel.setHeight("100%");
		
		Filing filing = getFilingTab(); 
		
		ResultComponent docList = null; 
		
		if (filing != null && filing.getProcessInstanceTab() != null)
		{
			if (filing.getProcessInstanceTab().getDocumentList() != null)
			{
				docList = filing.getProcessInstanceTab().getDocumentList().getResultComponent(); 
			}
		}
		
		WorkItemDocumentsToolbar docbar = null;
		if (docList != null)
		{
			if (docList.getWorkItemDocumentToolbar() != null)
			{

				// getInstance is cast to WorkItemDocumentsToolbar; a different instance type would
				// throw ClassCastException.
				docbar		= (WorkItemDocumentsToolbar) docList.getWorkItemDocumentToolbar().getInstance(); 
			}
		}
		
		boolean rVal		= false;
		
		HorizontalPanel hp = new HorizontalPanel();
		hp.setHeight("100%");
		
		if(docbar != null)
		{

			// The borrowed groups are re-typed to the FILING location before being shown in this
			// ribbon.
			Group viewGroup = docbar.getViewGroup();
			viewGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
			
			Group editGroup = docbar.getEditGroup();
			editGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
			Group outputGroup = docbar.getOutputGroup();
			outputGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
			
			hp.add(viewGroup);
			hp.add(editGroup);
			hp.add(outputGroup);
		

			rVal = true;
		}
		
		if(rVal)
		{
			piDocPanel.add(hp);
		}
		
		// Hidden here; the STATE_PI_DOCS case shows it right after this call.
		piDocPanel.setVisible(false);
	}
	
	/**
	 * Called only in workflow mode; savePI forwards "SavePI" to the tab.
	 */
	private void createGeneralGroup()
	{
		Filing filingTab = getFilingTab();

		// Filing environment group
		generalOperations = Group.create(Intl.getIntl().PNL_FILING_ENVIRONMENT(), "rbnGroupFilingEnv");
		generalOperations.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
	
		// Button Save PIs
		savePI	= new GroupElement(new GroupIcon32(Intl.getIntl().TXT_SAVE_PI(), images.savePI32()), Intl.getIntl().TXT_SAVE_PI(), "SavePI")
		{
			@Override
			public void onClick() {
				filingTab.execute("SavePI");
			}
		};
		generalOperations.addGroupElement(savePI);
	}
	
	/**
	 * Builds piGroup with two rows: a process definition button with its label, and a receivers
	 * button with its label. The button and the label in each row call the same handler.
	 */
	private void createPIGroup() {

		piGroup		= Group.create(Intl.getIntl().RBN_WORKITEM(), "rbnGroupProcessInstance");
		piGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
		
		HorizontalPanel pdPanel = new HorizontalPanel();
		pdPanel.setHeight("100%");
		GUIResourceIDHelper.setControlId(documentClasses.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SELECT_PD(), GUIResourceIDHelper.ControlType.ListBox);
		
		HorizontalPanel lblPd = new HorizontalPanel();
		lblPd.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		lblPd.setSpacing(3);
		lblPd.add(new GroupElement(new GroupIcon(Intl.getIntl().TXT_PROCESSDEFINITION(), images.processModel()), 
				Intl.getIntl().TXT_PROCESSDEFINITION(), "selectProcessDefinition")
			{
				@Override
				public void onClick() {
					onClickChangePD();
				}
			}
		);
		// Placeholder until setPDLabel writes the chosen definition and step.
		labelSelectedPD		= new Label("keine Prozessdefinition");
		labelSelectedPD.addClickHandler(event -> onClickChangePD());
		lblPd.add(labelSelectedPD);
		
		HorizontalPanel lblWB = new HorizontalPanel();
		lblWB.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		lblWB.setSpacing(3);
		lblWB.add(new GroupElement(new GroupIcon(Intl.getIntl().TXT_SELECT_RCVR_TITLE() + ":", images.delegate()), Intl.getIntl().TXT_SELECT_RCVR_TITLE(), "selectWorkbasktet")
		{
			@Override
			public void onClick() {
				onClickSelectReceivers();
			}
		}
		);
		// Placeholder until initState's callback or the receiver dialog sets a work basket name.
		labelSelectedWB		= new Label("NO WB");
		labelSelectedWB.addClickHandler(event -> onClickSelectReceivers());
		lblWB.add(labelSelectedWB);
		
		VerticalPanel labelPanel = new VerticalPanel();
		labelPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		
		labelPanel.add(lblPd);
		labelPanel.add(lblWB);
		
		pdPanel.add(labelPanel);
		
		this.piGroup.addGroupPanel(pdPanel, "");
		
	}
	
	/**
	 * Builds wiSearchGroup from a load button, which forwards "loadwi", and wfSearchClassPanel
	 * with the search-mask picker. It then adds the group to wiSearchPanel, ahead of any groups
	 * added later by setWiSearchSettingsGroup.
	 */
	private void createWISearchClassPanel()
	{
		final Filing filingTab = getFilingTab();
		
		// Workitem search group
		this.wiSearchGroup = Group.create(Intl.getIntl().RBN_WFSEARCH(), "rbnGroupWorkitemSearch");
		this.wiSearchGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
	    
		HorizontalPanel horizontalLoadPanel = new HorizontalPanel();
		horizontalLoadPanel.setHeight("100%");
		wfSearchClassPanel.setHeight("100%");
	    
		final String captionRefresh32 = Intl.getIntl().TXT_LOAD_WI();
	    // Load workitem button 				  
		GroupElement btnSave = new GroupElement(new GroupIcon32(captionRefresh32, images.loadWI32()), captionRefresh32, "loadWorkbasket")
		{
			@Override
			public void onClick() {
				filingTab.execute("loadwi");
			}
		};
		VerticalPanel vpLoad = new VerticalPanel();
		vpLoad.add(btnSave);
		horizontalLoadPanel.add(vpLoad);
		
		wfSearchClassPanel.add(Separator.getSeparator());

		VerticalPanel horizontalPanel = new VerticalPanel();
		horizontalPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		horizontalPanel.setSpacing(3);
	    
		horizontalPanel.add(new Label(Intl.getIntl().TXT_SEARCH_CLASSES() + ":"));

		this.wiSearchClasses.addChangeHandler(event -> wiSearchClassesOnChange(filingTab));

	    horizontalPanel.add(wiSearchClasses);
	    wfSearchClassPanel.add(horizontalPanel);

	    horizontalLoadPanel.add(wfSearchClassPanel);

	    this.wiSearchGroup.addGroupPanel(horizontalLoadPanel, "");
		this.wiSearchPanel.add(this.wiSearchGroup);
	}
	
	/**
	 * Forwards the chosen mask id to the WI search tab.
	 */
	protected void wiSearchClassesOnChange(Filing filingTab) {
		
		int idx 			= this.wiSearchClasses.getSelectedIndex();
		String selectedId 	= wiSearchClasses.getValue(idx);

		filingTab.getWISearchTab().selectSearchMask(selectedId);
	}
	
	
	/**
	 * Get the Filing Tab 
	 * 
	 * @return The Filing tab connected to the toolbar
	 */
	final Filing getFilingTab()
	{
		// instanceof is false for null, so a missing tab also yields null.
		if(this.cubeTab instanceof Filing)
		{
			return (Filing) this.cubeTab;
		}
		
		return null;
	}
	
	
	
	/**
	 * Runs only with a filing view. It fills the class picker and, in workflow mode, the search
	 * masks and the PD label. The receiver label is set in the callback because the work basket
	 * lookup needs initOrgaElements to finish first. super.initState runs last.
	 */
	@Override
	public void initState()
	{
		Filing filingTab = getFilingTab();
		
		if(filingTab == null) return;
		
		FilingView filingView = filingTab.getFilingView();
		if(filingView != null)
		{
			// Fill in the DocumentClass List 
			this.updateDocumentClassListBox(null);
			
			if(this.isWorkflow())
			{
				// initalize the search mask list
				this.addWFSearchClasses();
				
				if (filingTab.getProcessInstanceTab() != null)
				{
					MetadataTab metadataTab 
							= filingTab.getProcessInstanceTab().getMetadatTab();
					if (metadataTab != null)
					{
						metadataTab.setLabelForProcessDefinitionNameInFilingRibbon();
					}
				}
				
				// Read before the asynchronous call so the callback looks up the recipient that
				// was current at init time.
				final String selectedRecepientId = filingView.getTargetRecepient();
				final WorkflowCache cache = MainEntryPoint.get().getCache().getWorkflowCache();
				
				AsyncCallback<Void> callback = new AsyncCallback<Void>()
				{
					@Override
					public void onFailure(Throwable caught) 
					{
						MainEntryPoint.showException(caught);						
					}

					@Override
					public void onSuccess(Void result) 
					{
						// An unknown id leaves the label at its current text.
						WorkBasketObject wbo = cache.getWorkBasketWithId(selectedRecepientId);
						
						if(wbo != null)
						{
							labelSelectedWB.setText(wbo.getName());
						}
					}
				};
				
				MainEntryPoint.get().getCache().getWorkflowCache().initOrgaElements(callback);
			}
		}
		
		super.initState();
	}
	
	/**
	 * False when the tab is not a Filing.
	 */
	private boolean isWorkflow()
	{
		Filing filingTab = this.getFilingTab();
		
		if (filingTab != null)
		{
			return filingTab.isWorkflow();
		}
		
		return false;
	}
	
	/**
	 * True when the filing environment names a document to be copied; false without a Filing or an
	 * environment.
	 */
	private boolean isCopyDocument()
	{
		boolean isCopyDocument = false;
		
		Filing filingTab = this.getFilingTab();
		
		if (filingTab != null &&  filingTab.getFilingEnvironment() != null)
		{
			 isCopyDocument = filingTab.getFilingEnvironment().getIdOfToBeCopiedDocument() != null;
		}
		
		return isCopyDocument;
	}
	
	/**
	 * Assemble the filing groups in the ribbon.
	 */
	public void loadIcons() 
	{
		// The workflow-only groups are built before the archive panel is filled. The content-link
		// group is skipped while copying, so contentLinkGroup stays null and is left out of the
		// panel. It is also left out when the HTML5 viewer is active.
		if(this.isWorkflow())
		{
			createGeneralGroup();
			addGroup(generalOperations);
		}
		
		// Archive Document Panel
		createArchiveDocumentGroup();
		
		if ( !isCopyDocument() ) 
		{
			initializeContentLinkGroup();
		}
		
		this.archiveDocPanel.setHeight("100%");
		this.archiveDocPanel.add(this.documentGroup);
		this.archiveDocPanel.add(this.documentImportGroupsPanel);
		if (!isHtml5ViewerFilingTab() && contentLinkGroup != null)
		{
			this.archiveDocPanel.add(contentLinkGroup);
		}
		
		if(this.isWorkflow())
		{
			// Process Instance Panel
			createPIGroup();
	
			piPanel.setHeight("100%");
			piPanel.add(this.piGroup);
			piPanel.add(piDocPanel);
	
			// Workitem Search Panel
			createWISearchClassPanel();
		}
		
		// construct innerPanel 
		this.getPanel().add(this.archiveDocPanel);
		this.getPanel().add(this.piPanel);
		this.getPanel().add(this.wiSearchPanel);
		
		clearContextSensitivePanel();
	}
	
	/**
	 * Joins the non-empty parts with " @ ". Example: ("Order", "Check") gives "Order @ Check",
	 * (null, "Check") gives " @ Check", and two empty values give "".
	 */
	public void setPDLabel(String pdName, String pdStepName)
	{
		String displayText = "";
		
		if(pdName != null && pdName.compareTo("") != 0)
		{
			displayText	+= pdName;
		}
		
		if(pdStepName != null && pdStepName.compareTo("") != 0)
		{
			pdStepName	= " @ " + pdStepName;
			displayText	+= pdStepName;
		}
	
		labelSelectedPD.setText(displayText);
	}
	
	public int getToolbarState()
	{
		return this.toolbarState;
	}
	
	/**
	 * Opens a single-select receiver dialog without organisations. postSelect stores the first
	 * target id as the filing view's target recipient and shows that basket's display name.
	 */
	private void onClickSelectReceivers()
	{
		final Filing filing = getFilingTab(); 
		
		SelectReceiversDialog receiverSelector = new SelectReceiversDialog(null)
		{
			@Override
			public void postSelect(CrossVector<String> targets)
			{
				String id = targets.elementAt(0);
				
				filing.getFilingView().setTargetRecepient(id);
				
				WorkBasketObject wbo = MainEntryPoint.get().getCache().getWorkflowCache().getWorkBasketWithId(id);
				
				if(wbo != null)
				{
					labelSelectedWB.setText(wbo.getDisplayName());
				}
			}
		};
		
		receiverSelector.setShowOrganization(false);
		receiverSelector.setSingleSelectOnly(true);
		receiverSelector.center();
	}
	
	/**
	 * Copies the view's process definitions into the dialog state. On OK it stores the chosen
	 * definition and start step in the view, reloads metadata for that definition, and closes the
	 * dialog. Without a view nothing opens.
	 */
	private void onClickChangePD()
	{
		Filing filing = this.getFilingTab(); 
		
		if(filing == null) return;
		
		final FilingView view	= filing.getFilingView();
		
		if(view != null)
		{
			ChangeProcessDefinitionsDialogView pdView = new ChangeProcessDefinitionsDialogView();
		
		 	for (ProcessDefinition processDefinition: view.getProcessDefinitions().values())
		 	{
		 		pdView.getProcessDefinitions().add(processDefinition);
		 	}
		
		 	ChangeProcessDefinitionsDialog selProcessDefintionsDialog = new ChangeProcessDefinitionsDialog(this.getFilingTab())
		 	{
		 		
				@Override
				public void onOK(BasicTreeItem selectedItem) 
				{
					String selProcessDefId	= getSelectedProcessDefinitionId(selectedItem);
					String selStepId		= getSelectedProcessStepId(selectedItem);
					
					// set Values for processing
					view.setSelectedProcessDefinitionId(selProcessDefId);
					view.setSelectedStartStepId(selStepId);
					
					MetadataTab mtt = filing.getProcessInstanceTab().getMetadatTab();
					if (mtt != null)
					{
						mtt.fetchMetaData(selProcessDefId);  // find and display metadata for selected processDefintionId
					}
					
					this.hide(); 
				}
			};
				
			selProcessDefintionsDialog.setState(pdView);
			selProcessDefintionsDialog.center(); 
		}
	}
	
	/**
	 * Passes finished as null, which the two-argument overload treats as finished, so the buttons
	 * are enabled whenever batch filing is offered.
	 */
	@Override 
	public void updateRights()
	{
		Filing filingTab = this.getFilingTab();
		
		if(filingTab != null)
		{
			updateRights(filingTab.getFilingView(), null);
		}
		
		super.updateRights();
	}
	
	
	/**
	 * Batch is offered only with a view that enables batch filing and the import right. If it is
	 * offered, the save, batch and savePI buttons are enabled unless automatic mode is running an
	 * unfinished batch. Example: automatic mode, tab batch not finished, finished=false disables
	 * all three. If batch is not offered, only the batch button's visibility changes.
	 */
	public void updateRights(FilingView view,Boolean finished) 
	{
		Filing filingTab = this.getFilingTab();
		if(filingTab != null)
		{
			DocumentArchiveTab tab = filingTab.getArchiveDocumentsTab();
			if(tab != null)
			{
				boolean visible = this.getMenuRights().canImportDocument();
				
				// Without a filing view, batch filing is not offered.
				boolean canBatch =  view != null && view.isBatchFilingEnabled() && visible;
				
				batchArchive.setVisible(canBatch);
				
				if(canBatch)
				{
					// finished is tested for null before being unboxed, so a null value does not
					// throw.
					boolean enabled = (tab.isBatchFinished() || finished == null || finished || !view.isBatchAutomaticMode());
					
					batchArchive.setEnabled(enabled);
					saveDoc.setEnabled(enabled);
					
					if (savePI != null)
					{
						savePI.setEnabled(savePiPossible() && enabled);
					}
				}
			}
		}
		
		super.updateRights();
	}
	
	/**
	 * The settings group is added and removed due to the context changing between Select Searchmask and Search result list.
	 * One tool bar could contain two different set of icons.
	 * 
	 * The icons for searching are also added or removed the same way. 
	 * 
	 * 
	 * @param tb
	 */
	public void setWiSearchSettingsGroup(WFSearchToolbar tb) 
	{
		if (tb == null)
		{
			return;
		}
		
		// Removes the previous groups first so repeated calls replace them instead of stacking
		// them in wiSearchPanel.
		if(settingsGroup != null)
		{
			this.settingsGroup.removeFromParent();
		}
		
		if(searchGroup != null)
		{
			this.searchGroup.removeFromParent();
		}
		
		this.settingsGroup = tb.getSettingsGroup(); 
		this.searchGroup = tb.getSearchGroup(); 
		
		if(settingsGroup != null)
		{
			this.settingsGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
		}
		this.searchGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
		
		// The search group is added before the optional settings group, both after wiSearchGroup.
		wiSearchPanel.add(searchGroup);
		if(settingsGroup != null)
		{
			wiSearchPanel.add(settingsGroup);
		}
	}

	/**
	 * Re-types every group that exists; groups built only in workflow mode or through
	 * setWiSearchSettingsGroup may be null.
	 */
	public void setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation typeFiling) {
		
		if (piGroup != null)
			piGroup.setRibbonType(typeFiling);
		if(documentGroup != null)
			documentGroup.setRibbonType(typeFiling);
		if(erfassenGroup != null)
			erfassenGroup.setRibbonType(typeFiling);
		if(generalOperations != null)
			generalOperations.setRibbonType(typeFiling);
		if(wiSearchGroup != null)
			wiSearchGroup.setRibbonType(typeFiling);
		if(settingsGroup != null)
			settingsGroup.setRibbonType(typeFiling);
		if(searchGroup != null)
			searchGroup.setRibbonType(typeFiling);			
	}

	/**
	 * Accessor for enabling and disabling the buttons in the ribbon while copying the document.
	 */
	public HorizontalPanel getArchiveDocPanel() {
		return archiveDocPanel;
	}


	/**
	 * Accessor for setting the groups for importing documents. e.g. document class ribbon and Document class picker.
	 */
	public void setDocumentImportGroupsPanel(Widget widget) {
		this.documentImportGroupsPanel.setWidget(widget);
		this.repaint();
	}


	/**
	 * Accessor getting documentImportGroupsPanel.
	 */
	public Panel getDocumentImportGroupsPanel() {
		return documentImportGroupsPanel;
	}
	
	/**
	 * Accessor getting group element save document
	 */
	public GroupElement getSaveDoc() {
		return saveDoc;
	}

	/**
	 * Accessor getting group element save process instance
	 */
	public GroupElement getSavePI() {
		return savePI;
	}
	
	/**
	 * Returns the field itself, so callers share the list that updateTemplateButtons checks.
	 */
	public List<GroupElement> getDocumentsTemplates() {
		return documentsTemplates;
	}
	
	
	/**
	 * Can be called more than once: the group is created once, and each element is created and
	 * added only when its id is not yet present. New elements start hidden until
	 * updateContentLinkElements runs.
	 */
	private void initializeContentLinkGroup()
	{
		final Filing filingTab = getFilingTab();
		
		if(filingTab != null)
		{
			if(contentLinkGroup == null)
			{
				contentLinkGroup = Group.create(Intl.getIntl().TXT_CONTENT_LINK_RIBBON_PANEL(), "rbnGroupContentLink");
				contentLinkGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.FILING);
			}
			
			if(!groupContainsGroupElement("contentLinkURL", contentLinkGroup))
			{
				String textAddContentLinkUrl = Intl.getIntl().TXT_ADD_CONTENT_LINK_URL();
				importContentLinkURLElement = new GroupElement(new GroupIcon(textAddContentLinkUrl, MainEntryPoint.get().getImages().contentLinkUrl16()), textAddContentLinkUrl, "contentLinkURL")
				{
					@Override
					public void onClick() {
						filingTab.execute("contentLinkURL");
					}
				};
				
				contentLinkGroup.addGroupElement(importContentLinkURLElement);
				importContentLinkURLElement.setVisible(false);
			}
			
			if(!groupContainsGroupElement("contentLinkUNC", contentLinkGroup))
			{
				String textAddContentLinkUnc = Intl.getIntl().TXT_ADD_CONTENT_LINK_UNC();
				importContentLinkUNCElement = new GroupElement(new GroupIcon(textAddContentLinkUnc, MainEntryPoint.get().getImages().contentLinkUnc16()), textAddContentLinkUnc, "contentLinkUNC")
				{
					@Override
					public void onClick() {
						filingTab.execute("contentLinkUNC");
					}
				};
				
				contentLinkGroup.addGroupElement(importContentLinkUNCElement);
				importContentLinkUNCElement.setVisible(false);
			}
			
			if(!groupContainsGroupElement("contentLinkRemove", contentLinkGroup))
			{
				String textRemoveContentLink = Intl.getIntl().TXT_REMOVE_CONTENT_LINK();
				removeContentLinkElement = new GroupElement(new GroupIcon(textRemoveContentLink, MainEntryPoint.get().getImages().deleteContentLink()), textRemoveContentLink, "contentLinkRemove")
				{
					@Override
					public void onClick() {
						filingTab.execute("contentLinkRemove");
					}
				};
				
				contentLinkGroup.addGroupElement(removeContentLinkElement);
				removeContentLinkElement.setVisible(false);
			}
			
		}
	}
	
	/**
	 * Needs the archive documents tab and its document class. URL import shows for ALL or URL, UNC
	 * import for ALL or UNC, and remove shows unless the type is NONE. Remove is enabled only when
	 * the filing view holds a content link to add. Example: type URL shows URL import and remove
	 * but hides UNC import.
	 */
	public void updateContentLinkElements()
	{
		final Filing filingTab = getFilingTab();
		
		if(filingTab != null && contentLinkGroup != null)
		{		
			importContentLinkURLElement.setVisible(isContentLinkVisibleForUrl(filingTab));
			importContentLinkUNCElement.setVisible(isContentLinkVisibleForUnc(filingTab));
			
			removeContentLinkElement.setVisible(!DocumentClass.AllowedContentLinkType.NONE.equals(filingTab.getArchiveDocumentsTab().getDocumentClass().getAllowedContentLinkType()));

			final boolean selectedContentLink = filingTab.getFilingView() != null && filingTab.getFilingView().getContentLinkToAdd() != null;
			removeContentLinkElement.setEnabled(selectedContentLink);
			
			contentLinkGroup.paint();
		}
	}
	
	private boolean isContentLinkVisibleForUrl(Filing filingTab) 
	{
		return DocumentClass.AllowedContentLinkType.ALL.equals(filingTab.getArchiveDocumentsTab().getDocumentClass().getAllowedContentLinkType()) ||
		   	   DocumentClass.AllowedContentLinkType.URL.equals(filingTab.getArchiveDocumentsTab().getDocumentClass().getAllowedContentLinkType());
	}

	
	private boolean isContentLinkVisibleForUnc(Filing filingTab)
	{
		return DocumentClass.AllowedContentLinkType.ALL.equals(filingTab.getArchiveDocumentsTab().getDocumentClass().getAllowedContentLinkType()) ||
		   	   DocumentClass.AllowedContentLinkType.UNC.equals(filingTab.getArchiveDocumentsTab().getDocumentClass().getAllowedContentLinkType());
	}
	
	/**
	 * Scans every element without stopping early and matches ids with equals.
	 */
	private boolean groupContainsGroupElement(String elementId, Group group)
	{
		boolean groupContainsGroupElement = false;
		
		for(GroupElement groupElement: group.getElements())
		{
			if(groupElement.getGroupElementId().equals(elementId))
			{
				groupContainsGroupElement = true;
			}
		}
		
		return groupContainsGroupElement;
	}

	public GroupElement getImportContentLinkURLElement() 
	{
		return importContentLinkURLElement;
	}

	public GroupElement getImportContentLinkUNCElement() 
	{
		return importContentLinkUNCElement;
	}
	
	public GroupElement getRemoveContentLinkElement() 
	{		
		return removeContentLinkElement;
	}

	public Group getContentLinkGroup() 
	{
		return contentLinkGroup;
	}
	
	/**
	 * False when the tab is not a Filing.
	 */
	private boolean isHtml5ViewerFilingTab()
	{
		Filing filing = this.getFilingTab();
		
		return filing != null && filing.isHTML5Viewer();
	}
	
	/**
	 * Returns null unless the tab uses the HTML5 viewer and its archive documents tab has a viewer
	 * component.
	 */
	@Override 
	public GroupElement fetchAdditionalPossibleGroupElement(String selectedNodeID)
	{
		GroupElement groupElementToReturn = null;
		
		// Delegate to the HTML5 viewer component of the archive documents tab
		if (this.getFilingTab() != null && 
				this.getFilingTab().isHTML5Viewer() && 
				this.getFilingTab().getArchiveDocumentsTab() != null &&
				this.getFilingTab().getArchiveDocumentsTab().getHtml5ViewerDocComponent() != null)
		{
			groupElementToReturn = this.getFilingTab().getArchiveDocumentsTab().getHtml5ViewerDocComponent().fetchActionToolbarGroupElement(selectedNodeID);
		}
		return groupElementToReturn; 
	}
}
