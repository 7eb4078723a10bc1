/*
 * Builds and maintains the directory tab's ribbon. It holds a view group with a tree toggle and a
 * search-range group with a filter button, and, when the tab has a result component, adds groups
 * taken from that component's result toolbar. init returns a NavigationTabInfo whose
 * createInstance creates one DirectoryRibbon and calls buildRibbon before updateNodeType; that
 * order matters because updateNodeType adds the groups buildRibbon creates. Later updateNodeType
 * calls clear the ribbon and add groups again. Rights and modified ribbon elements come from the
 * tab's current InformationTransferObject.
 */
package com.sytavia.cube.client.directory.ribbon;

import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.FollowUpGroup;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DirectoryRibbon extends NavigationIcons
{
  /**
   * Sent to the result component's execute when the filter button is clicked;
   * DirectoryDocumentListActionHandler matches this string to open the dynamic node settings
   * dialog.
   */
  public final static String ACTION_OPEN_DYNAMIC_NODE_SETTINGS = "openDirectoryDynamicNodeSettings";
  public final static String ACTION_REMOVE_DOCUMENT_REFERENCES = "removeDocumentReferences";
  

  private Group groupDynamicNodeSettings = null;
  
  private GroupElement treeShow = null;
  private GroupElement dynamicNodeSettings = null;
  
  
  /**
   * Last tree visibility pushed to treeShow; the toggle click asks for the inverse of this value,
   * so it must follow the tab's real state through setTreeShowText.
   */
  private boolean isTreeVisible = false;
  private Group groupHideTree;  

  public DirectoryRibbon(DirectoryTab cubeTab)
  {
    this.cubeTab = cubeTab;
  }

 
  private DirectoryTab getDirectoryTab()
  {
    return (DirectoryTab) cubeTab;
  }


  /**
   * Updates the activated state of the tree toggle element when the tree visibility changes.
   */
  public void setTreeShowText(boolean isTreeVisible)
  {
  	
  	// treeShow is touched only when the value changes. Because the field starts false, a first
  	// call with false leaves treeShow in its initial state.
  	if(this.isTreeVisible !=  isTreeVisible)
  	{
  		this.isTreeVisible = isTreeVisible;
  		treeShow.setActivated(isTreeVisible);
  	}
  }


  @Override
  public void updateRights() 
  {
  	// dynamicNodeSettings is null until buildRibbon runs, so earlier rights updates skip the
  	// filter button but still reach the superclass. The button stays enabled when there is no tab
  	// or current info object; otherwise the "renameDirectoryNode" right decides.
  	if (dynamicNodeSettings != null)
  	{
  		String rightName = "renameDirectoryNode";
      boolean enabled = true;
            
      DirectoryTab dirTab = getDirectoryTab();
      if ((dirTab != null) && (dirTab.getCurrentInformationTransferObject() != null))
      {
      	enabled = dirTab.getCurrentInformationTransferObject().hasRight(rightName);
      }
  		dynamicNodeSettings.setEnabled(enabled);
    }
  	super.updateRights();
  }


  
  private void buildRibbon()
  {
    IIntlResources intl = Intl.getIntl();

    groupHideTree = Group.create(intl.TXT_VIEW(), "rbnGroupView");
    this.treeShow = new GroupElement(new GroupIcon32(intl.TXT_TREE_SHOW(), images.showTree32()), intl.TXT_TREE_SHOW(), "showTree") {
      @Override
      public void onClick()
      {
        // Only asks the tab to change; this ribbon's isTreeVisible changes only when
        // setTreeShowText is later called with the new value.
        getDirectoryTab().showTree(!isTreeVisible);
      }
    };
    groupHideTree.addGroupElement(treeShow);
    // Aligns the toggle with the tab's tree state as soon as the element exists.
    setTreeShowText(getDirectoryTab().isShowTree());
    
    
    this.groupDynamicNodeSettings = Group.create(intl.TXT_SUCHBEGRENZUNGEN(), "rbnGroupSearchRange");
    this.dynamicNodeSettings = new GroupElement(new GroupIcon32(intl.TXT_RBN_WB_FILTER(), images.dmsFilter32()), intl.TXT_RBN_WB_FILTER(), "Settings")
    {
      @Override
      public void onClick()
      {
        // Without a result component the click does nothing.
        if (getDirectoryTab().getResultComponent() != null)
          getDirectoryTab().getResultComponent().execute(ACTION_OPEN_DYNAMIC_NODE_SETTINGS);
      }
    };
    this.groupDynamicNodeSettings.addGroupElement(this.dynamicNodeSettings);
  }
  

	public void updateNodeType(boolean showDynamicSettings, boolean showResultList, boolean showRemoveReference)
	{
    // Groups are cleared and added again in a fixed order: tree group if the tab renders it, then
    // the search-range group, then the result toolbar groups, so the ribbon shows them in that
    // order.
    clear();

  	if(getDirectoryTab().renderShowHideTree())
  	{
  		addGroup(groupHideTree);
  	}
    
    if (showDynamicSettings)
    	addGroup(groupDynamicNodeSettings);
      	
    // showDynamicSettings is also passed on as the showFollowUp flag.
    if (getDirectoryTab().getResultComponent() != null )
    	updateResultToolbarElements(showDynamicSettings,showResultList, showRemoveReference);
  }
  
  
  /**
   * Returns quietly without a tab, result component or toolbar. With a toolbar, the result type
   * and follow-search state are set even when showResultList is false; only the added groups
   * depend on it. The delete-reference element's visibility follows showRemoveReference, and the
   * quick access toolbar mapping is reset last.
   */
  public void updateResultToolbarElements(boolean showFollowUp,boolean showResultList, final boolean showRemoveReference)
  {
    DirectoryTab dirTabUI = getDirectoryTab();
    if(dirTabUI == null){
      return;
    }
    
    ResultComponent resultComponent = dirTabUI.getResultComponent();
    if(resultComponent == null){
      return;
    }
	  
  	ResultToolbar resultToolbar = resultComponent.getResultToolbar();
    if (resultToolbar != null)
    {
    	// The tab's current node must not be null, because getResultType reads its result type
    	// directly.
    	resultToolbar.changeResultType(getResultType(resultComponent, dirTabUI.getCurrentNode()));
    	resultToolbar.enableFollowSearch(showFollowUp);
      if (showResultList)
      {
        addGroup(resultToolbar.getViewGroup());
        addGroup(resultToolbar.getNavigateGroup());
        addGroup(resultToolbar.getEditGroup());
        addFollowUpGrouop(resultToolbar);
        addGroup(resultToolbar.getRetentionGroup());
        addGroup(resultToolbar.getOutputGroup());
        addGroup(resultToolbar.getFavoriteGroup());
        addGroup(resultToolbar.getLayoutViewPreviewGroup());        
        addCollaborationMyProjectsGroup(resultToolbar, showFollowUp);
      }
    	
    	if (resultToolbar.getDeleteDocumentReference() != null)
    	{
    		resultToolbar.getDeleteDocumentReference().setVisible(showRemoveReference);
    	}
    	
    	this.cubeTab.resetQuickAccessToolbarMapping();
    }
  }

	private void addCollaborationMyProjectsGroup(ResultToolbar resultToolbar, boolean showFollowUp) 
  {
	  // The collaboration group is added only when follow-up is shown, the toolbar supplies the
	  // group, and the result component did not come from the collaboration projects view.
	  if (showFollowUp)
  	{
    	Group group = resultToolbar.getCollaborationMyProjectsGroup();
    	if (group != null)
    	{
    		if (!resultToolbar.getResultComponent().isFromCollaborationMyProjects())
    			addGroup(group);
    	}
  	}
	}


	private void addFollowUpGrouop(ResultToolbar resultToolbar) 
	{
		FollowUpGroup group = resultToolbar.getFollowUpGroup();
    if (group != null)
    {
    	addGroup(group);
    }
	}
	
  
  /**
   * The three flags are captured here and applied only when the ribbon is first created; later
   * changes must go through updateNodeType.
   */
  public static NavigationTabInfo init(final DirectoryTab dirTab, final boolean showDynamicSettings, final boolean isResultListVisible, final boolean isRemoveDocReferenceVisible)
  {    
    NavigationTabInfo ret = new NavigationTabInfo(Intl.getIntl().TXT_DIRECTORY(),  "dir toolbar", dirTab.getDirectory().getTabWidget(), 
    		"rbnDirectory",ICubeRibbonElement.CubeMenuElementLocation.DIRECTORY,GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_DIRECTORY()) 
    {
      
      private DirectoryRibbon tb;

      @Override
      public NavigationIcons createInstance()
      {
        // Caching tb makes repeated createInstance calls return the same ribbon with its built
        // groups and state.
        if (tb == null)
        {
          tb = new DirectoryRibbon(dirTab);
          tb.buildRibbon();
          tb.updateNodeType(showDynamicSettings, isResultListVisible, isRemoveDocReferenceVisible);
        }
        
        return tb;
      }
    };
    
    return ret;
  }
  
  @Override
  public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() 
  {
  	// Entries from the superclass go in first and those of the current info object second, so for
  	// the same key the info object's list replaces the superclass's.
  	Map<String, ArrayList<ICubeRibbonElement>> modifiedElements = new HashMap<String, ArrayList<ICubeRibbonElement>>();
  	Map<String, ArrayList<ICubeRibbonElement>> buildRibbonModifiedElements = super.getModifiedRibbonElements();
  	if (buildRibbonModifiedElements != null)
  		modifiedElements.putAll(buildRibbonModifiedElements);
  	
  	DirectoryTab subTab = getDirectoryTab();
  	if ((subTab != null) && (subTab.getCurrentInformationTransferObject() != null))
  	{
  		InformationTransferObject infoObj = subTab.getCurrentInformationTransferObject();
  		if ((infoObj != null) && (infoObj.getModifiedRibbonElements() != null))
  			modifiedElements.putAll(infoObj.getModifiedRibbonElements());
  	}
  	
    return modifiedElements;
  }
  
  
  /**
   * The node's result type wins unless the grid state has alternative dialog information with a
   * selected dialog and an alternative selection. For example, with a selected dialog but
   * isAlternativeSelection false, the node's type is kept.
   */
  private ResultType getResultType(ResultComponent resultComponent, CubeDirectoryNode dirNode)
  {
  	ResultType resultType = dirNode.getResultType();
    if (resultComponent.getGridState().getAlternativeResultDlgInformation() != null )
    {
    	AlternativeResultDlg resultDlg = resultComponent.getGridState().getAlternativeResultDlgInformation().getSelectedResultDlg();
      if ((resultDlg != null) && (resultComponent.getGridState().getAlternativeResultDlgInformation().isAlternativeSelection()))
      {
      	resultType =ResultType.getResultType(resultDlg.getResultListType()) ;
      }
    }
    
    return resultType;
  }


}
