/*
 * Builds and switches the document viewer's ribbon, a strip of sub-panels that changeState shows
 * or hides according to the viewer's current state. loadIcons places every sub-panel once into one
 * horizontal container, and changeState hides them all before filling and showing the ones that
 * belong to the requested state. Most groups come from the ribbon of the selected tab's
 * DocComponent, while one shared save element is put into several of the groups built here. Ribbon
 * states from the scripting layer can replace the ribbon's content, modified ribbon elements are
 * merged with those of the viewer, and destroy releases every panel and reference.
 */
package com.sytavia.cube.client.dms.document.ribbon;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrailRibbonExtension;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.dms.document.editcontent.EditContentTab;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocumentViewerRibbon extends NavigationIcons {

	/**
	 * State ids passed to changeState and on to DocumentViewer.changeViewerState; they are sparse,
	 * and changeState also handles the value 2 as a literal without a named constant.
	 */
	public static final int STATE_SHOW_HISTORY_PANEL = 1;
	public static final int STATE_SHOW_KEYCHANGE_PANEL = 3;
	public static final int STATE_SHOW_DOCUMENT_PANEL = 4;
	public static final int STATE_SHOW_LINKS_PANEL = 5;
	public static final int STATE_SHOW_CROSSREFERENCES_PANEL = 6;
	public static final int STATE_SHOW_AUDIT_TRAIL_PANEL = 7;
    public static final int STATE_DMS_KEYCHANGE_DESC_READONLY = 8; // Schlüsselkorrektur ohne Dokument, nur die Kacheln der Beschreibung
    public static final int STATE_DMS_KEY_CHANGE_DESC_DOC_READONLY = 9; // Schlüsselkorrektur ohne Dokument, nur die Kacheln des Dokuments bleiben
	public static final int STATE_SHOW_NOTIFICATION_PANEL = 10;
	public static final int STATE_SHOW_DOCUMENT_PROPERTIES = 11;
	public static final int STATE_SHOW_URL_WITHOUT_DOCID = 12;
	public static final int STATE_SHOW_DOCUMENT_COMMENT = 13;
	public static final int STATE_SHOW_ADDITIONAL_ITEMS = 14;
	public static final int STATE_SHOW_REPLACE_CONTENT = 15;	
    public static final int STATE_EXTERNAL_SUBTAB = 16; 


	/**
	 * Owning viewer, used by nearly every method; destroy sets it to null, so the ribbon must not
	 * be used after destroy.
	 */
	private DocumentViewer documentViewer;
	
	protected Group documentViewerOperationsGroup = Group.create(Intl.getIntl().TXT_FAV_NAME_DOC(), "rbnGroupDocument");
	
	/**
	 * Each of these sub-panels is added to the container once in loadIcons and afterwards only has
	 * its visibility toggled and its contents replaced.
	 */
	private SimplePanel descriptorsAndDocumentPanel = new SimplePanel();
	private HorizontalPanel docCompRibbonPanelDoc = new HorizontalPanel();
	private HorizontalPanel docCompRibbonPanelComments  = new HorizontalPanel();
	private HorizontalPanel docCompRibbonPanelRatings  = new HorizontalPanel();
	private HorizontalPanel docCompRibbonPanelDocumentProperties  = new HorizontalPanel();
	private HorizontalPanel keyChangeOnlyPanel = new HorizontalPanel();
	private HorizontalPanel docCompRibbonPanelKeyChange = new HorizontalPanel();
	private HorizontalPanel docCompRibbonPanelDescAndDoc = new HorizontalPanel();
	private HorizontalPanel docCompRibbonPanelReplaceContent = new HorizontalPanel();
	private HorizontalPanel externalConfigurationPanel = new HorizontalPanel();	
	
	private SimplePanel auditTrailPanel = new SimplePanel();
	/**
	 * Outer container placed into the main navigation panel; its children keep the order given in
	 * loadIcons.
	 */
	private HorizontalPanel panel = new HorizontalPanel();
	/**
	 * Last state passed to changeState, returned by getToolbarState.
	 */
	protected int toolbarState;
	private SimplePanel notificationRibbonPanel =new SimplePanel(); 
	/**
	 * A single save element shared by the document, comment, rating and external-configuration
	 * groups; its click delegates to the viewer and its enabled flag is set in updateRights from
	 * isSavePossible.
	 */
	private GroupElement save =new GroupElement(new GroupIcon32(Intl.getIntl().TXT_SAVE(), images.saveDoc32()), Intl.getIntl().TXT_SAVE()
	,"Save" ){
		public void onClick() {
			documentViewer.onSave();
		}
	};
	
	/**
	 * Created when the document-properties panel is first filled, holding the send-link item in
	 * its expandable content.
	 */
	private GroupElementModernConsistent mailDropDownElement;
	/**
	 * Only stored by the setter and returned by the getter in this class.
	 */
	private GroupElement similarVersions = null;
    
	protected GroupElement action = null;

    /**
     * Takes the viewer's main tab as the inherited cubeTab, stretches the sub-panels to full
     * height, and assembles the panel tree in loadIcons before the inherited initState runs.
     */
    public DocumentViewerRibbon(DocumentViewer documentViewer)
    {
    	this.documentViewer = documentViewer;
    	
    	cubeTab = documentViewer.getMainTab();
    	
    	auditTrailPanel.setHeight("100%");
    	descriptorsAndDocumentPanel.setHeight("100%");
    	keyChangeOnlyPanel.setHeight("100%");
    	notificationRibbonPanel.setHeight("100%");
    	docCompRibbonPanelDocumentProperties.setHeight("100%");
    	docCompRibbonPanelComments.setHeight("100%");
    	docCompRibbonPanelRatings.setHeight("100%");
    	docCompRibbonPanelReplaceContent.setHeight("100%");
    	externalConfigurationPanel.setHeight("100%");
    	
    	loadIcons();
        initState();
    }
	
	
	/**
	 * The returned tab info creates the ribbon lazily and caches it in tb, so every createInstance
	 * call on the same info object returns the same ribbon.
	 */
	public static NavigationTabInfo init(final DocumentViewer documentViewer)
	{
		String name = Intl.getIntl().TXT_FAV_NAME_DOC();
		return new NavigationTabInfo(name, "Document", 37,
				"rbnDocument",
				ICubeRibbonElement.CubeMenuElementLocation.DOCUMENT,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_DOCUMENT())
		{
			DocumentViewerRibbon tb;

			public NavigationIcons createInstance() {
				if (tb == null)
					tb = new DocumentViewerRibbon(documentViewer);
				return tb;
			}
		};
	}

    
    /**
     * Moves the shared save element to the front of the component's document group; it is removed
     * first so that a group that already holds it from an earlier call does not get it twice, e.g.
     * [A, B, save] becomes [save, A, B].
     */
    public Group createDocumentGroup(DocComponent docComponent)
    {
    	Group g = docComponent.getRibbon().getDocumentGroupWithoutSave();
    	g.getGroupElements().remove(save);
    	g.getGroupElements().add(0, save);
    	
    	return g;
    }
	

	/**
	 * Resets the navigation so that only the viewer's own document tab info is shown.
	 */
	private void clearAndAddDocumentRibbon() 
	{
		this.getNavigation().clearAndAddNavigationTab(this.getDocumentViewer().getNavigationTabInfo());		
	}


    /**
     * Order matters: modified elements are reset, the state is stored, every sub-panel is hidden,
     * the navigation is rebuilt and external sub-tab ribbons are removed before the branch for the
     * state fills its panel. An unknown state leaves every sub-panel hidden but still reaches the
     * viewer and super.
     */
    @Override
    public void changeState(int state)
    {
    	setModifiedRibbonElements(null);
        toolbarState = state;
        clearContextSensitivePanel();
        clearAndAddDocumentRibbon();
        removeExternalTabRibbonIfExisting();

        // State 2 only shows the document panel again with whatever groups an earlier state left
        // in it.
        if (state == 2)
        {
        	this.docCompRibbonPanelDoc.setVisible(true);
        }
        else if (state == STATE_SHOW_HISTORY_PANEL)
        {
        	this.docCompRibbonPanelDoc.setVisible(true);
        	createHistoryGroup();
        }
        else if (state == STATE_DMS_KEY_CHANGE_DESC_DOC_READONLY)
        {
        	addDocCompRibbonPanelDescAndDocGroups();
        	this.docCompRibbonPanelDescAndDoc.setVisible(true);
        }
        else if (state == STATE_DMS_KEYCHANGE_DESC_READONLY)
        {
        	addDocComponentKeyChangeGroups();
        	this.keyChangeOnlyPanel.setVisible(true);
        	
        }
        else if (state == STATE_SHOW_DOCUMENT_PANEL)
        {
        	addDocComponentGroups();
        	this.docCompRibbonPanelDoc.setVisible(true);
          
        } 
        else if (state == STATE_SHOW_KEYCHANGE_PANEL)
        {
        	addDocCompRibbonPanelKeyChangeGroups();
        	this.docCompRibbonPanelKeyChange.setVisible(true);
        }
        else if (state == STATE_SHOW_LINKS_PANEL || state == STATE_SHOW_CROSSREFERENCES_PANEL)
        {
        	this.docCompRibbonPanelDoc.setVisible(true);
        	createDocumenListForReferencesGroup(state);
        }
        else if (state == STATE_SHOW_AUDIT_TRAIL_PANEL)
        	{
        	createAuditTrailGroup();
            auditTrailPanel.setVisible(true);
        	}
        else if (state == STATE_SHOW_NOTIFICATION_PANEL) 
        {
        	
        	createNotificationPanel();
        	this.notificationRibbonPanel.setVisible(true);
        	
        }
        else if (state == STATE_SHOW_DOCUMENT_PROPERTIES){
        	addDocComponentDocumentProperties();
        	this.docCompRibbonPanelDocumentProperties.setVisible(true);
		}
        else if (state == STATE_SHOW_URL_WITHOUT_DOCID){
        	
        	addDocComponentWithoutDocId();
        	this.docCompRibbonPanelDoc.setVisible(true); 
        	
        }
        else if (state == STATE_SHOW_DOCUMENT_COMMENT)
    	{
    		addDocumentCommentGroups();
    		this.docCompRibbonPanelComments.setVisible(true);
    	}
        else if (state == STATE_SHOW_ADDITIONAL_ITEMS)
    	{
    		this.docCompRibbonPanelDoc.setVisible(true);
    		addDocumentRatingGroups();
    		this.docCompRibbonPanelRatings.setVisible(true);
    	}
        else if (state == STATE_SHOW_REPLACE_CONTENT)
        {
        	addReplaceContentGroups();
        	this.docCompRibbonPanelReplaceContent.setVisible(true);
        }
        else if (state == STATE_EXTERNAL_SUBTAB)
        {
        	addDocumentSaveGroupForExternalConfigurationSubtab();
        	this.externalConfigurationPanel.setVisible(true);
        }

        // The viewer changes its own state only after the ribbon panels are prepared, and the
        // inherited handling runs last.
        documentViewer.changeViewerState(state);
        super.changeState(state);
    }
    
    /**
     * Obtains a ribbon state from the scripting layer and, if it is available, displays that ribbon for the document viewer pane.
     * 
     * @param stateId Ribbon ID state to show in the GUI
     * @see getRibbonStateFromScripting(int)
     */
    @SuppressWarnings("rawtypes")
	public void showScriptingPanel(int stateId) {
    	// If no scripted state exists for the id but the map holds other states, the ribbon state
    	// is set to null so a previously scripted ribbon does not stay; with an empty map nothing
    	// changes.
    	Map ribbonStates = null;
    	if (documentViewer.getDocumentDisplay() != null) {
	    	ribbonStates = documentViewer.getDocumentDisplay().getRibbonStates();
	    	RibbonState ribbonState = getRibbonStateFromScripting(stateId);
			if (ribbonState != null) {
	    		setRibbonState(ribbonState);
	    		refresh();
			} else if (ribbonStates.size() != 0) {
    			setRibbonState(null);
    			refresh();
    		}
    	}
    }
    
    /**
     * Maps four state ids to display item keys in the document display's ribbon-state map; any
     * other id, a missing document display or a missing key yields null.
     */
    public RibbonState getRibbonStateFromScripting(int stateId) {
    	Map ribbonStates = null;
    	RibbonState ribbonState = null;
    	if (documentViewer.getDocumentDisplay() != null) {
	    	ribbonStates = documentViewer.getDocumentDisplay().getRibbonStates();
	    	switch (stateId) {
	    		case STATE_SHOW_DOCUMENT_PANEL:
	    			ribbonState = (RibbonState) ribbonStates.get(CubeDocumentDisplayItem.CONTENT);
	    			break;
	    		case STATE_DMS_KEYCHANGE_DESC_READONLY:
	    			ribbonState = (RibbonState) ribbonStates.get(CubeDocumentDisplayItem.DESCRIPTORS);
	    			break;
	    		case STATE_DMS_KEY_CHANGE_DESC_DOC_READONLY:
	    			ribbonState = (RibbonState) ribbonStates.get(CubeDocumentDisplayItem.DOCUMENT_DESCRIPTORS);
	    			break;
	    		case STATE_SHOW_KEYCHANGE_PANEL:
	    			ribbonState = (RibbonState) ribbonStates.get(CubeDocumentDisplayItem.DESCRIPTOR_MODIFICATION);
	    			break;
	    		default:
	    			break;
	    	}
    	}
    	return ribbonState;
    }

	/**
	 * Only external sub-tabs that have homepage tab info own a navigation tab that needs clearing.
	 */
	private void removeExternalTabRibbonIfExisting() {
		/**
		 * Remove the navigation tabs of external tabs, if they are available
		 */
		for (ExternalConfigurationTab subTab : documentViewer.getCubeTabPanel().getExternalConfigurationTabs()) {
			if (subTab.getHomepageNavigationTabInfo() != null) {
				this.getNavigation().clearNavigationTab(subTab.getHomepageNavigationTabInfo());
				}
			}
	}

    /**
     * Hides every sub-panel, descriptorsAndDocumentPanel included, so each state branch starts
     * from an all-hidden ribbon.
     */
    private void clearContextSensitivePanel()
    {
        auditTrailPanel.setVisible(false);
        docCompRibbonPanelDoc.setVisible(false);
        docCompRibbonPanelComments.setVisible(false);
        docCompRibbonPanelRatings.setVisible(false);
        docCompRibbonPanelDescAndDoc.setVisible(false);
        docCompRibbonPanelKeyChange.setVisible(false);
        keyChangeOnlyPanel.setVisible(false);
        descriptorsAndDocumentPanel.setVisible(false);
        notificationRibbonPanel.setVisible(false);
        docCompRibbonPanelDocumentProperties.setVisible(false);
        docCompRibbonPanelReplaceContent.setVisible(false);
        externalConfigurationPanel.setVisible(false);
    }

    /**
     * State 6 uses the references list and state 5 the links list; a missing list or result
     * component leaves the reference null, and then nothing is shown.
     */
    private void createDocumenListForReferencesGroup(int state) {
    	ResultComponent componentFromReferenceList = null;
			if (documentViewer != null)
			{
				if (state ==STATE_SHOW_CROSSREFERENCES_PANEL && documentViewer.getReferencesList()!= null && documentViewer.getReferencesList().getResultComponent() != null)
					componentFromReferenceList = documentViewer.getReferencesList().getResultComponent();
				else if (state == STATE_SHOW_LINKS_PANEL && documentViewer.getLinksList() != null && documentViewer.getLinksList().getResultComponent() !=null )
					componentFromReferenceList = documentViewer.getLinksList().getResultComponent();
			}
			if (componentFromReferenceList != null)
			{
				// The child toolbar receives the merged modified elements from
				// getModifiedRibbonElements before it is shown, so it applies the same overrides
				// as this ribbon.
				componentFromReferenceList.getToolbar().getInstance().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
				componentFromReferenceList.setFirstAction(false);
				componentFromReferenceList.setShowOwnResultRibbon(true);
				// Cross-referenced entries may be shown only from the links list, not from the
				// cross-reference list.
				componentFromReferenceList.setCanShowCrossReferenced(state == STATE_SHOW_LINKS_PANEL);
				componentFromReferenceList.onShowResultComponent();
			}	
	}

	private void createHistoryGroup()
    {
		// Returns quietly when the viewer, the history tab or its result component is missing.
		if (documentViewer == null || documentViewer.getHistoryTab() == null || documentViewer.getHistoryTab().getResultComponent() == null)
			return;
		ResultComponent component = documentViewer.getHistoryTab().getResultComponent();
		component.setFirstAction(false);
		component.setShowOwnResultRibbon(true);
    	component.setCanShowCrossReferenced(false);
    	component.onShowResultComponent();
    }

    private void createAuditTrailGroup()
    {
    			
		// The audit-trail toolbar is attached only while the panel is empty, so it is built once;
		// when no toolbar is available yet, the panel stays empty and the next call tries again.
		if(auditTrailPanel != null && auditTrailPanel.getWidget() == null){
			
			AuditTrailRibbonExtension toolBar = null;
			
			if(documentViewer != null && documentViewer.getAuditTrail() != null && 
				documentViewer.getAuditTrail().getToolbar() != null){
				
				toolBar = documentViewer.getAuditTrail().getToolbar();				 				
			}
			if(toolBar != null){
				auditTrailPanel.setWidget(toolBar.getExtension());
			}
		}
    }
    
    private void createNotificationPanel() {
    	// Like the audit trail, the notification group is attached once and is retried later while
    	// the notification tab is missing.
    	if (notificationRibbonPanel.getWidget() == null ) {
    		if ( documentViewer.getNotificationDisplayTab() != null){
    		Group notificationGroup =documentViewer.getNotificationDisplayTab().getModularNotificationRibbonGroup();
    		notificationRibbonPanel.setWidget(notificationGroup);
    		
    		}
    	}
    	
    	
	}

	

	/**
	 * Clears the container and adds it to the main navigation panel, then adds the sub-panels; a
	 * GWT HorizontalPanel lays them out left to right, which fixes their order whenever two are
	 * visible together.
	 */
	public void loadIcons()
    {
       
    	panel.clear();
    	panel.setHeight("100%");
    	getMainNavigationPanel().add(panel);

    	panel.add(descriptorsAndDocumentPanel);
		panel.add(docCompRibbonPanelDoc);        
    	panel.add(docCompRibbonPanelComments);
    	panel.add(docCompRibbonPanelRatings);
        panel.add(docCompRibbonPanelKeyChange);
        panel.add(docCompRibbonPanelDescAndDoc);
        panel.add(docCompRibbonPanelDocumentProperties);
        panel.add(keyChangeOnlyPanel);
        panel.add(auditTrailPanel);
        panel.add(notificationRibbonPanel);
        panel.add(docCompRibbonPanelReplaceContent);
        panel.add(externalConfigurationPanel);
    }
    
	private void addDocComponentDocumentProperties() {
		
		// Filled only while empty, so the send and favourites groups are built once; for a
		// multi-document viewer it returns before filling, leaving the panel empty for a later
		// attempt.
		if (docCompRibbonPanelDocumentProperties.getWidgetCount() == 0)
		{
			if (documentViewer.isMulti())
				return;

			final String idOfElement = "ID_SendDocumentLink";
			
			Group sendGroup = Group.create(Intl.getIntl().RBN_OUTPUT_DOCS(), "rbnGroupDocumentOutput");
			
			String sendLink = Intl.getIntl().TXT_SEND();
			GroupElement sendItem = new GroupElement(new GroupIcon(sendLink, images.sendMailReferenz()), sendLink, idOfElement)
			{
				public void onClick() 
				{
				   // Sends the document id with the same type code and action string that the
				   // copy-link item uses, so both produce the same reference.
				   MailUtil.sendObjectReferenceAsMail(documentViewer.getDocID(), documentViewer.getTabSession(), 2, "showdocument",
					        null,null);
				}
			};
			
			// Send-link rights decide the enabled state of both the send item and the copy-link
			// item.
			boolean canSendLink = this.menuRights.canSendDocumentLink() && !documentViewer.isMulti();
			sendItem.setEnabled(canSendLink);
						
			///Copy Link:
			String textLink = Intl.getIntl().TXT_COPY_TO_CLIPBOARD();
			GroupElement copyLinkRef = new GroupElement(new GroupIcon32(textLink, images.copyToClipboard32()), textLink, "ID_CopyLinkToClipboard")
			{
				public void onClick()
				{
					MailUtil.copyReferenceToClipBoard(new ObjectsReferenceQueryTransferObject(documentViewer.getDocID(), 2, "showdocument", null),
							documentViewer.getTabSession());
				}
			};

				if (!documentViewer.isMulti())
				{
					copyLinkRef.setEnabled(canSendLink);
					sendItem.setEnabled(canSendLink);
				}
			
			mailDropDownElement = new GroupElementModernConsistent(images.send32(), Intl.getIntl().PNL_SEND(), "mailDropDown", "");
			mailDropDownElement.addExpandContent(sendItem);
			sendGroup.addGroupElement(mailDropDownElement);
			
			// The copy-link button is added only when the cached login result allows it; the send
			// drop-down is always added.
			if(MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink())
			{	
			sendGroup.addGroupElement(copyLinkRef);
			}
			
			docCompRibbonPanelDocumentProperties.add(sendGroup);
			
			/**favoritengruppe**/
			Group favoritesGroup = Group.create(Intl.getIntl().RBN_GROUP_FAVORITES(),"favoritesGroupInDocumentRibbon");
			docCompRibbonPanelDocumentProperties.add(favoritesGroup);
		}
	}
    
    private void addDocComponentKeyChangeGroups()
    {
    	// Built once for a single document whose selected tab is a KeyChangeTab with a
    	// DocComponent, containing only the send group and, when similar-document search is
    	// allowed, the similar-documents group.
    	if (keyChangeOnlyPanel.getWidgetCount() == 0 && !documentViewer.isMulti())
    	{
			CubeTab selectedTab = documentViewer.getCubeTabPanel().getSelectedCubeTab();
			if (selectedTab instanceof KeyChangeTab)
			{
				DocComponent docComponent = ((KeyChangeTab)selectedTab).getDocComponent();
				if (docComponent != null)
				{
					Group ribbonGroupSend = docComponent.getRibbon().getSendGroup(false);
					Group ribbonGroupSimilarDocuments = docComponent.getRibbon().getSimilarDocumentsGroup();
					
					keyChangeOnlyPanel.clear();
					keyChangeOnlyPanel.setHeight("100%");
					keyChangeOnlyPanel.setSpacing(0);
			        
					if (ribbonGroupSend != null)
						keyChangeOnlyPanel.add(ribbonGroupSend);
					if (ribbonGroupSimilarDocuments != null && documentViewer.canFindSimilarDocuments())
						keyChangeOnlyPanel.add(ribbonGroupSimilarDocuments);
				}
			}
    	}
    	// Repaints even when nothing was added.
    	repaint();
    }
    
    /**
     * Applies the scripted state for stateId to the given ribbon, refreshes it so that its custom
     * groups are built, then appends each custom group to the given panel without clearing it;
     * when no scripted state exists, nothing happens.
     */
    public void addCustomGroupsFromScripting(NavigationIcons navigationIcons, HorizontalPanel panel, int stateId) {
    	RibbonState ribbonState = getRibbonStateFromScripting(stateId);
    	if (ribbonState != null) {
	    	navigationIcons.setRibbonState(ribbonState);
			navigationIcons.refresh();
	    	List <Group> customGroups = navigationIcons.getCustomGroups();
			if (customGroups != null) {
				Iterator <Group> iterator = customGroups.iterator();
				while (iterator.hasNext()) {
					Group nextGroup = iterator.next();
	    			panel.add(nextGroup);
				}
			}
    	}
    }

	/**
	 * Rebuilt on every call, but only when the selected tab is a CommentTab with a feeds panel;
	 * otherwise the panel keeps its earlier contents.
	 */
	private void addDocumentCommentGroups(){
		if (documentViewer.isMulti())
			return;

		CubeTab selectedTab = documentViewer.getCubeTabPanel().getSelectedCubeTab();
		if (selectedTab instanceof CommentTab && ((CommentTab)selectedTab).getFeedsPanel() != null){
			docCompRibbonPanelComments.clear();
			docCompRibbonPanelComments.setHeight("100%");
			docCompRibbonPanelComments.setSpacing(0);

			Group  CommentSaveGroup = Group.create(Intl.getIntl().TXT_DOCUMENT(), "rbnGroupDocument");
			CommentSaveGroup.addGroupElement(save);
			docCompRibbonPanelComments.add(CommentSaveGroup);
		}
	}
	
	/**
	 * Rebuilt only when the selected tab is a RatingsTab with a ratings panel, holding a document
	 * group with the shared save element.
	 */
	private void addDocumentRatingGroups(){
		if (documentViewer.isMulti())
			return;

		CubeTab selectedTab = documentViewer.getCubeTabPanel().getSelectedCubeTab();
		if (selectedTab instanceof RatingsTab && ((RatingsTab)selectedTab).getRatingsPanel() != null){
			docCompRibbonPanelRatings.clear();
			docCompRibbonPanelRatings.setHeight("100%");
			docCompRibbonPanelRatings.setSpacing(0);

			Group  ratingSaveGroup = Group.create(Intl.getIntl().TXT_DOCUMENT(), "rbnGroupDocument");
			ratingSaveGroup.addGroupElement(save);
			docCompRibbonPanelRatings.add(ratingSaveGroup);
		}
	}
	

	/**
	 * Rebuilt on each call for a single document, holding just a document group with the shared
	 * save element.
	 */
	private void addDocumentSaveGroupForExternalConfigurationSubtab(){
		if (documentViewer.isMulti())
			return;

			externalConfigurationPanel.clear();
			externalConfigurationPanel.setHeight("100%");
			externalConfigurationPanel.setSpacing(0);

			Group  externalConfigurationGroup = Group.create(Intl.getIntl().TXT_DOCUMENT(), "rbnGroupDocument");
			externalConfigurationGroup.addGroupElement(save);
			externalConfigurationPanel.add(externalConfigurationGroup);
		}
	
		/**
		 * Has no multi-document check; it needs only the edit-content tab and adds the tab's
		 * document group plus, when that tab has a DocComponent, its representations group.
		 */
		private void addReplaceContentGroups(){

		if (documentViewer.getEditContentTab() == null )
			return;
		
		EditContentTab tabToShowDocument = documentViewer.getEditContentTab();
		
		docCompRibbonPanelReplaceContent.clear();
		docCompRibbonPanelReplaceContent.setHeight("100%");
		docCompRibbonPanelReplaceContent.setSpacing(0);
    	Group documentGroup = tabToShowDocument.fillAndGetDocumentGroup();
    	docCompRibbonPanelReplaceContent.add(documentGroup);
        //create the Representation Group
    	if(tabToShowDocument.getDocComponent() != null)
    	{
    		Group repGroup = tabToShowDocument.getDocComponent().getRibbon().getRepresentationsGroup();
            docCompRibbonPanelReplaceContent.add(repGroup);		
    	}
    	
	}
    

    /**
     * Any selected tab implementing HasDocComponent supplies the groups; for other tabs the
     * document panel keeps its previous contents.
     */
    private void addDocComponentGroups()
    {
		if (documentViewer.isMulti())
			return;

		CubeTab selectedTab = documentViewer.getCubeTabPanel().getSelectedCubeTab();
		if (selectedTab instanceof HasDocComponent)
		{
			DocComponent docComponent = ((HasDocComponent)selectedTab).getDocComponent();
			if (docComponent != null)
				addDocumentGroups(docComponent, docCompRibbonPanelDoc);
		}
    }
    
    
    /**
     * A URL without a document id gets the same groups as the normal document state.
     */
    private void addDocComponentWithoutDocId()
    {
		addDocComponentGroups();
    }
    
	private void addDocCompRibbonPanelKeyChangeGroups()
    {
		if (documentViewer.isMulti())
			return;

		CubeTab selectedTab = documentViewer.getCubeTabPanel().getSelectedCubeTab();
		if (selectedTab instanceof KeyChangeTab)
		{
			KeyChangeTab tabToShowDocument = ((KeyChangeTab)selectedTab);
			DocComponent docComponent = tabToShowDocument.getDocComponent();
			if (docComponent != null)
			{
				// The document is marked as shown only when the key-change object asks for it and
				// the key-change view shows a viewer; addDocumentGroups reads this flag to decide
				// on the representations group, so it must be set first.
				docComponent.setShowDocument(
						tabToShowDocument.getKeyChangeObject() != null && 
						tabToShowDocument.getKeyChangeObject().isShowDocument() &&
						(tabToShowDocument.getKeyChangeView() != null && tabToShowDocument.getKeyChangeView().isShowViewer()));
				addDocumentGroups(docComponent, docCompRibbonPanelKeyChange);
			}
		}
    }

	private void addDocCompRibbonPanelDescAndDocGroups()
    {
		
		if (documentViewer.isMulti())
			return;

		CubeTab selectedTab = documentViewer.getCubeTabPanel().getSelectedCubeTab();
		if (selectedTab instanceof KeyChangeTab)
		{
			KeyChangeTab tabToShowDocument = ((KeyChangeTab)selectedTab);
			DocComponent docComponent = tabToShowDocument.getDocComponent();
			if (docComponent != null)
			{
				// Same rule as for the key-change panel, applied before the groups are added to
				// the descriptor-and-document panel.
				docComponent.setShowDocument(
						tabToShowDocument.getKeyChangeObject() != null && 
						tabToShowDocument.getKeyChangeObject().isShowDocument() &&
						(tabToShowDocument.getKeyChangeView() != null && tabToShowDocument.getKeyChangeView().isShowViewer()));
				addDocumentGroups(docComponent, docCompRibbonPanelDescAndDoc);
			}
		}
    }

    /**
     * Rebuilds the target panel in a fixed order: document group with save first, then content and
     * representation groups, similar documents, task, send and favourites. For a wiki document the
     * result is document, [similar], task, [send], [favourites].
     */
    public void addDocumentGroups(DocComponent docComponent, HorizontalPanel panelToAdd)
    {
    		panelToAdd.clear();
    		panelToAdd.setHeight("100%");
    		panelToAdd.setSpacing(0);

    	Group documentGroup = createDocumentGroup(docComponent);
    	panelToAdd.add(documentGroup);

        // Wiki, index-only and content-link documents have no content or representation groups.
        if (!documentViewer.isWikiDocument()
        		&& !documentViewer.isIndexOnly() 
        		&& !documentViewer.isContentLink()) {
	        Group contentGroup = docComponent.getRibbon().getContentGroup();
	        if (contentGroup != null) {
	        	panelToAdd.add(contentGroup);
	        }
	        //create the Representation Group
	        if (docComponent.isShowDocument()) { 
	        	Group repGroup = docComponent.getRibbon().getRepresentationsGroup();
	        	if(repGroup != null) {
		            panelToAdd.add(repGroup);
	        	}
	        }
        }
              
        Group ribbonGroupSimilarDocuments = docComponent.getRibbon().getSimilarDocumentsGroup();
       if (ribbonGroupSimilarDocuments != null && documentViewer.canFindSimilarDocuments())
			panelToAdd.add(ribbonGroupSimilarDocuments);
       
        Group taskGroup = docComponent.getRibbon().getTaskActionGroup();
        panelToAdd.add(taskGroup); // task group is always added
        
        //create the Send Group
        Group sendGroup = docComponent.getRibbon().getSendGroup();
        if (sendGroup != null)
        	panelToAdd.add(sendGroup);

        //create the Favorite Group
        Group favoriteGroup = docComponent.getRibbon().getFavoriteGroup();
        if (favoriteGroup != null)
			panelToAdd.add(favoriteGroup);
    }
    
    public boolean isSingleDocument()
    {
    	return !documentViewer.isMulti();
    	
    }

	/**
	 * Does nothing until menu rights exist; the notification ribbon is updated only once its panel
	 * has been built, and the save state is set before the inherited update.
	 */
	@Override
	public void updateRights()
	{
		if (menuRights == null)
			return;
		documentViewer.updateRightsForDocumentTab();
		
		if (this.notificationRibbonPanel.getWidget() != null)
		{
			documentViewer.getNotificationDisplayTab().getRibbon().updateRights();
		}
		
		save.setEnabled(isSavePossible());

		super.updateRights();
	}

	/**indirekt über das Auslesen des Speichern-Buttons der Dokumentkomponente***/
	public boolean isSavePossible(){
		if(documentViewer == null)
			return false;
		if (documentViewer.getKeyChangeTab() != null && documentViewer.getKeyChangeTab().isKeyChangeIconEnabled())
			return true;
		else if(documentViewer.getCommentTab() != null && documentViewer.getDocumentDisplay() != null && documentViewer.getDocumentDisplay().getInformationTransferObject() != null)
			return hasRightForCommentChanges(documentViewer.getDocumentDisplay().getInformationTransferObject());
		else
		{
			for (CubeTab tab : documentViewer.getCubeTabPanel().getCubeTabs())
        	{
				if (tab instanceof HasDocComponent)
				{
					DocComponent ls = ((HasDocComponent)tab).getDocComponent();
					if (ls != null)
						return isSavePossibleImpl(ls);
				}
       		}
			if (documentViewer.getDocTab() != null && documentViewer.getDocTab().getDocComponent() != null)
				return isSavePossibleImpl(documentViewer.getDocTab().getDocComponent());
		}
		return false;
	}

	/**
	 * A component without a ribbon or save button counts as savable; otherwise its save button
	 * must be both enabled and visible.
	 */
	private boolean isSavePossibleImpl(DocComponent docComponent) {
		if(docComponent.getRibbon() != null && docComponent.getRibbon().getSaveButton() != null)
			return docComponent.getRibbon().getSaveButton().isEnabled() && docComponent.getRibbon().getSaveButton().isVisible();
		return true;
	}

	/**
	 * Any one of the five comment rights is enough for saving to be possible.
	 */
	private boolean hasRightForCommentChanges(InformationTransferObject ito) {
		String[] commentRights = new String[]{ "addComment", "deleteComment", "deleteForeignComment", "editComment", "editForeignComment"};
		for (String right : commentRights) {
			if (ito.hasRight(right))
				return true;
		}
		return false;
	}

	public GroupElement getSimilarVersionsButton() {
		return similarVersions;
	}


	public void setSimilarVersionsButton(GroupElement similarVersions) {
		this.similarVersions = similarVersions;
	}
	
	/**
	 * Returns a new map on each call, filled first with the viewer's entries and then with this
	 * ribbon's own; when both have the same key, e.g. both hold a list for one element id, the
	 * ribbon's own list replaces the viewer's. The lists themselves are shared, not copied.
	 */
	@Override
	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements()
	{
		Map<String, ArrayList<ICubeRibbonElement>> result = new HashMap<String, ArrayList<ICubeRibbonElement>>();
		
		Map<String, ArrayList<ICubeRibbonElement>> ownElements = super.getModifiedRibbonElements();
		
		if(this.documentViewer.getModifiedRibbonElements() != null)
			result.putAll(this.documentViewer.getModifiedRibbonElements());
		
		//own elements override the documentViewer elements
		if(ownElements != null)
			result.putAll(ownElements);
		
		return result;
	}


	public DocumentViewer getDocumentViewer() {
		return documentViewer;
	}


	/**
	 * Clears the widget references, then nulls every field including the inherited images;
	 * afterwards the ribbon cannot be used again.
	 */
	@Override
	public void destroy()
	{
		MemoryCleaner.clearReferences(
				documentViewerOperationsGroup,
				descriptorsAndDocumentPanel,
				docCompRibbonPanelDoc,
				docCompRibbonPanelComments,
				docCompRibbonPanelRatings,
				docCompRibbonPanelDocumentProperties,
				keyChangeOnlyPanel,
				docCompRibbonPanelKeyChange,
				docCompRibbonPanelDescAndDoc,
				docCompRibbonPanelReplaceContent,
				auditTrailPanel,
				panel,
				notificationRibbonPanel,
				externalConfigurationPanel
				);
		
		action = null;
		documentViewer = null;
		documentViewerOperationsGroup = null;
		images = null;
		descriptorsAndDocumentPanel = null;
		docCompRibbonPanelDoc = null;
		docCompRibbonPanelComments = null;
		docCompRibbonPanelRatings = null;
		docCompRibbonPanelDocumentProperties = null;
		keyChangeOnlyPanel = null;
		docCompRibbonPanelKeyChange = null;
		docCompRibbonPanelDescAndDoc = null;
		docCompRibbonPanelReplaceContent = null;
		auditTrailPanel = null;
		externalConfigurationPanel =null;
		panel = null;
		notificationRibbonPanel = null;
		save = null;
		super.destroy();
	}
	
	/**
	 * Returns the state stored by the last changeState call.
	 */
	public int getToolbarState()
	{
		return toolbarState;
	}


	
}
