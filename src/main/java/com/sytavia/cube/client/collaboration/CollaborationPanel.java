/*
 * Navigation bar entry that waits for collaboration data in the client cache and then builds a
 * column of expandable sections (my projects, followed objects, favorites). The column goes into
 * the top of a vertical split panel, with an optional directory tree in the bottom. buildEntryImpl
 * starts a polling timer whose callback does all the building once the cache reports collaboration
 * as initialized. After that, loadingFinished swaps the split panel into the entry and hides the
 * loader, and handleExpandPreferences opens or closes every section. Getters expose the sections
 * for other parts of the navigation bar.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesList;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesNavigationTree;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CubeTimer;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.WidgetExpandContainer;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * A navigation bar entry showing the collaboration areas (my projects, followed documents, favorites)
 * on the top and an optional directory tree below.
 *
 */
public class CollaborationPanel extends NavigationBarEntry{
    /**
     * Only WidgetExpandContainer instances may be added here, because handleExpandPreferences
     * casts every child to that type.
     */
    private FlowPanel  collaborationPanel = null;
    private CubeDirectoryTree directoryTree = null;
    private FavoritesList favoritesList = null;
    /**
     * Created at most once; the null check in initGlobalDirectoriesAsMyProjects keeps a second
     * tree from being built.
     */
    private CubeDirectoryTreeCollaboration directoryAsProjects = null;
    /**
     * Must be set before createMyProjects or initGlobalDirectoriesAsMyProjects run, since both add
     * content to it.
     */
    private WidgetExpandContainer myDocs = null;
    /**
     * Read once from user preferences at construction. Any positive value expands every section
     * and loads the bottom directory tree; zero or less leaves the sections collapsed.
     */
    private   int    maxDepthExpand;
    private HasGuidPrefix guidPrefix;
    
    public CollaborationPanel(HasGuidPrefix guidPrefixEntry) {
    	guidPrefix = guidPrefixEntry;
    	maxDepthExpand = MainEntryPoint.get().getCache().getUserPreferences(null).getMaxExpandNavigationEntries();
    }
    
	@Override
	protected void buildEntryImpl() {
    	// The loader stays visible while polling and is hidden at the end of loadingFinished.
    	setEntryLoaderImageVisible(true);
        
        // Poll until collaboration is initialized, then build the contents.
        new CubeTimer()
        {
            @Override
            public boolean run()
            {
                // Returned to the timer; while the cache is not yet initialized nothing is built
                // and false is returned.
                boolean isInitialized = false;
                ClientCache cache = MainEntryPoint.get().getCache();
                CollaborationInitializationParameters initializationParameters = cache.getCollaborationInitializationParameters();
                
                if (cache.isCollaborationinitialized())
                {
                	isInitialized = true;
                    MenuRights menuRights = cache.getMenuRightsCache().getAllMenuRights();
                    
                    collaborationPanel = new FlowPanel();
                    LoginReturnObject loginReturnObject = cache.getLoginReturnObject();
                    Images images = MainEntryPoint.get().getImages();
                    
                    String guidPrefix = CollaborationPanel.this.guidPrefix.getGuidPrefix();
                    String myProjectsId = guidPrefix + GUIResourceIDHelper.getGUIResourceIDs().MY_PROJECTS();
                      
                    // Three cases. With my documents available and the toolbox enabled, clicking
                    // the section opens MyProjectsTab instead of holding content. Without the
                    // toolbox, an inline list is built and loaded at once. When my documents are
                    // unavailable, the section starts empty and may later receive the public
                    // directory tree.
                    if (initializationParameters.isMyDocumentsAvailable())
                    {
                    	if (loginReturnObject.isToolBoxEnabled()) {
                            myDocs = new WidgetExpandContainer(images.myProjects(myProjectsId).createImage(),Intl.getIntl().TXT_MY_PROJECTS(), event -> MyProjectsTab.show());
                    	} else {
                            myDocs = new WidgetExpandContainer(images.myProjects(myProjectsId).createImage(),Intl.getIntl().TXT_MY_PROJECTS());
                            myDocs.setVisible(true);
                            createMyProjects();
                    	}
                    }
                    else {
                        myDocs = new WidgetExpandContainer(images.myProjects(myProjectsId).createImage(),Intl.getIntl().TXT_MY_PROJECTS());
                    }
                    
                    collaborationPanel.add(myDocs);
                    
                    // The followed objects section exists only with this menu right; a click
                    // creates FollowedObjectsTab.
                    if (menuRights.hasRight("ID_CollaborationShowFollowedObjects")) {	               
                        String followedObjectsId = guidPrefix + GUIResourceIDHelper.getGUIResourceIDs().FOLLOWED_OBJECTS();
                        WidgetExpandContainer followedDocs = new WidgetExpandContainer(images.followedDocuments(followedObjectsId).createImage(),
                        		Intl.getIntl().TXT_FOLLOWED_DOCUMENTS(), new ClickHandler()
                                {
                                    @Override
                                    public void onClick(ClickEvent event)
                                    {
                                        FollowedObjectsTab.create();
                                    }
                                });
                        
                        collaborationPanel.add(followedDocs);
                
                    }
                 	
                    boolean isCollaborationOnly = loginReturnObject.isCollaborationOnly();
                    
                    //Favorites
                    CubeDirectoriesGlobalView directoriesGlobalView = loginReturnObject.getDirectoriesGlobalView();
                    // Favorites appear only for collaboration-only logins that also have favorites
                    // enabled in user preferences.
                    if (isCollaborationOnly)
                    {
                        if (cache.getUserPreferences().isFavoritesEnabled())
                        {
                            WidgetExpandContainer favBar = new WidgetExpandContainer(
                                    images.outlookbarFavorites().createImage(),
                                    Intl.getIntl().TXT_FAVORITES());
                            favoritesList = new FavoritesList(null, CollaborationPanel.this.guidPrefix);
                            favBar.addContent(favoritesList);
                            // add favorite navigation bar area to the main panel
                            collaborationPanel.add(favBar);
                            // Clears the list's inline position and overflow so it lays out inside
                            // the expand container.
                            removeFavoritePanelStyle(favoritesList);
                            FavoritesNavigationTree.reloadWithSync();
                          }
                    }

                    // The called method also requires my documents to be unavailable, so this adds
                    // content only to the empty my projects section.
                    if (directoriesGlobalView.isShowPublicDirectories())
                    {
                    	initGlobalDirectoriesAsMyProjects();
                    }
                    
                    // loadingFinished must run first so the section column is inside the split
                    // panel before each section's expansion is set.
                    loadingFinished();
                    handleExpandPreferences();
                }
                
                return isInitialized;
               
            }
        };
	}
	
	private void createMyProjects() {
        final MyProjectsList myProjectsList = new MyProjectsList(guidPrefix);
        String reloadMyProjectsID = myProjectsList.getGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().RELOAD());
        // The corner reload image triggers a reload only after the list reports itself loaded.
        myDocs.addCornerImage(MainEntryPoint.get().getImages().reloadMyProjects(reloadMyProjectsID), Intl.getIntl().TOOLTIP_REFRESH(), event -> {
			if (myProjectsList.isLoaded()) {
				myProjectsList.loadMyProjects(true);
			}
		});
		myDocs.addContent(myProjectsList);
		// The initial load uses the same argument as the manual reload.
		myProjectsList.loadMyProjects(true);
        
	}
	
	private void handleExpandPreferences()
	{
		int count = collaborationPanel.getWidgetCount();
		boolean expand;
		WidgetExpandContainer container;
		
		for(int i = 0; i < count; i++)
		{
			container = (WidgetExpandContainer)collaborationPanel.getWidget(i);
			// The same flag applies to every section; for example, maxDepthExpand 2 expands all of
			// them and 0 collapses all of them.
			expand = maxDepthExpand > 0;
			container.setExpanded(expand);
		}
	}
	
	private void initGlobalDirectoriesAsMyProjects() {
    	final ClientCache cache = MainEntryPoint.get().getCache();
       	CollaborationInitializationParameters initializationParameters = cache.getCollaborationInitializationParameters();
        
		// Guards against a missing parameter object, an available my documents list, and a second
		// call.
		if (initializationParameters != null && !initializationParameters.isMyDocumentsAvailable() && directoryAsProjects == null)
		{
            // A placeholder tree showing a loading entry sits above the directory tree and is
            // removed by the completion handler once public directories finish loading.
            final BasicTree loaderTreeTemp = new BasicTree();
            loaderTreeTemp.add(new MyProjectsList.Loading());
            directoryAsProjects = new CubeDirectoryTreeCollaboration(guidPrefix);
            myDocs.addContent(loaderTreeTemp);
            myDocs.addContent(directoryAsProjects.getTreeWidget());
      
            // Public directories are loaded through the shortcuts' directory tree, not through
            // this entry's own directoryTree field.
            CubeDirectoryTree directoryTree = MainEntryPoint.get().getShortcuts().getDirectoryTree();
            if(directoryTree != null){
               final CubeHandler loadCompleteHandler = new CubeHandler() {
                   @Override
                   public void execute() {
                	   loaderTreeTemp.removeFromParent();
                   }
               };
               directoryTree.loadPublicDirectories(loadCompleteHandler);

            }
		}
	}
	
    /**
     * Stays null unless the favorites section was built.
     */
    public FavoritesList getFavoritesList()
    {
        return favoritesList;
    }
	
	/**
	 * Tells the base class to show the entry loader image from the start, matching the polling
	 * phase.
	 */
	@Override
	protected boolean hasEntryLoaderImagerOnStart()
	{
		return true;
	}
	
	@Override
	protected boolean isEntryLoaderShowed()
	{
		return false;
	}
	
	private void loadingFinished()
    {
       
        // outer is inherited from NavigationBarEntry and receives the split panel at the end.
        outer.setHeight("100%");
        CubeVerticalSplitPanel splitPanel = new CubeVerticalSplitPanel(true, true);
        if (collaborationPanel != null)
        {
            splitPanel.setTopWidget(collaborationPanel);
        }
        
        // Percent mode and the cookie name let the splitter position persist between sessions.
        if (directoryTree != null)
        {
        	splitPanel.setBottomWidget(directoryTree.getTreeWidget());
        	splitPanel.setSplitPositionMode(SplitPositionMode.Percent);
        	splitPanel.setCookieName("collaborationDirectorySplitterPos");
            // Private and public directories are loaded only when expansion is enabled and the
            // directory view allows each type.
            if(maxDepthExpand > 0) {
                if(directoryTree.getDirectoriesGlobalView().isShowPrivateDirectories()) {
                    directoryTree.loadAllDirectories(CubeDirectory.DirectoryType.PRIVATE, true, null);
                }
                
                if(directoryTree.getDirectoriesGlobalView().isShowPublicDirectories())
                {
                    directoryTree.loadAllDirectories(CubeDirectory.DirectoryType.PUBLIC, true, null);
                }
            }

        }
        else {
        	
        	// Without a directory tree the bottom pane is hidden and the sections use the whole
        	// entry.
        	splitPanel.hideBottomWidget();
        }
        
        
        outer.setWidget(splitPanel);
        setEntryLoaderImageVisible(false);
    }
	
	private void removeFavoritePanelStyle(FavoritesList list) {
		Style style = list.getElement().getStyle();
		style.clearPosition();
	    style.clearOverflow();
	  }
	
    /**
     * Null until the public directory tree has been set up as my projects.
     */
    public CubeDirectoryTreeCollaboration getDirectoryAsProjects() {
    	return directoryAsProjects;
    }
    
    /**
     * Null until the polling callback has run with collaboration initialized.
     */
    public WidgetExpandContainer getMyDocs() {
    	return myDocs;
    }
}
