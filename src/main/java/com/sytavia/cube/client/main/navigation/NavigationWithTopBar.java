/*
 * A navigation that always uses the compact tab renderer and, outside the portal, builds a top bar
 * whose right-hand entries depend on the layout and on rights checked by the server. In a basic
 * layout or in the portal, only a home link, the work stack dropdown and possibly logout are added
 * right away. Otherwise a deferred service call fetches a NavigationIconCheckResult, and
 * addIconsToRightTabSpace fills the bar from it, or from a null result after a failure. The top
 * bar is null in the portal, so several methods check for it, while the selector-removal methods
 * call it directly.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTabPanelBase;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.quicksearch.GlobalQuickSearchView;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.FavoriteAndDirectoryPanel;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.NavigationIconCheckResult;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomDropDownInformation;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;

public class NavigationWithTopBar extends Navigation {

  /**
   * Null in the portal, where no bar is created.
   */
  protected CubeTopBar topBar;


  public NavigationWithTopBar(MainEntryPoint mainEntryPoint) {
    super(mainEntryPoint);

  }


  @Override
  protected void initTabRendererAndMore(MainEntryPoint parent,
                                        boolean isRibbonEnabled,
                                        boolean doTabRendering) {

    // The compact renderer is always used here, whatever the tab rendering flag says.
    tabRenderer = new NavigationRenderer.CompactNavigationRenderer(this, true);
    // The bar's title depends on whether the toolbox is enabled in the login result.
    if (!parent.isPortal()) {
      String name =
        parent.getCache().getLoginReturnObject().isToolBoxEnabled() ? Intl
          .getIntl().TXT_WEBCUBE_TOOLBOX() : Intl.getIntl().TXT_EVITAWEB();
      topBar = new CubeTopBar(name, this);

    }

    // hasBasicFullLayout is negated here, so a full basic layout goes through the server-checked
    // path in initTabsRightSpace. This happens before attachBar.
    if (doTabRendering) {
      initTabsRightSpace(!parent.hasBasicFullLayout());
    }

    if (!parent.isPortal()) {
      topBar.attachBar();
    }


  }


  @Override
  public void clearAndAddNavigationTab(NavigationTabInfo info) {

    // In the portal no tab is added; the toolbar view of the info's content replaces what was in
    // the portlet toolbar panel.
    if (MainEntryPoint.get().isPortal()) {
      VerticalPanel toolbarPanel =
        MainEntryPoint.get().getPortletToolbarPanel();
      toolbarPanel.clear();
      if (info != null && info.getInstance() != null) {

        ToolbarView toolbarView =
          info.getInstance().getToolbarView();
        if (toolbarView != null) {
          toolbarPanel.add(toolbarView);
        }

      }
    }
    else {
      // The existing tabs are dropped before the info is added: a smart clear for the basic full
      // layout, or else the renderer, the navigation space and the sinks are reset.
      if (this.parent.hasBasicFullLayout()) {
        clearAllSmart();
      }
      else {
        tabRenderer.clear();
        navigationspace.clear();
        this.sinks = new ArrayList<>();
      }

      addNavigationTab(info, true);
    }

  }

  

  /**
   * Only a top bar can show the list, so the portal does nothing here.
   */
  public synchronized void repaintWorkBasketList() {
    // in the portal there is no top bar (see initTabRendererAndMore)
    if (topBar != null) {
      topBar.refreshWorkBasketList();
    }

  }


  public void removeTopBar() {

    if (topBar != null) {
      topBar.detachBar();
    }

  }


  /**
   * With a null result all four flags stay false. Logout also needs the request parameter logout
   * to be anything other than "0".
   */
  private void addIconsToRightTabSpace(NavigationIconCheckResult checkResult) {

    boolean showSettings = false;
    boolean showPassWord = false;
    boolean showChangeRole = false;
    boolean showLogout = false;

    if (checkResult != null) {
      showSettings = checkResult.isShowSettingsImage();
      showPassWord = checkResult.isShowPassWordImage();
      showChangeRole = checkResult.isShowRoleChangeImage();
      showLogout =
        (!"0".equals(MainEntryPoint.get().getLoginParameter()
          .getRequestParameter().get("logout")) && checkResult
          .isShowLogoutImage());

    }

    // The quick search view is created whatever the check result says.
    GlobalQuickSearchView .createAndGetGlobalQuickSearchView(parent.getCache().getSubSessionName(), this);

    if (FavoriteAndDirectoryPanel.hasContentOrRightsForDisplay()) {
      topBar.addFavAndDirDropDown();
    }
    
    
    topBar.addCheckedOutDropDown();


    if (MainEntryPoint.get().getCache().isDashboardsFeatureEnabled()) {
      topBar.addCollaborationDropDown();
    }

    
    CustomDropDownInformation globalCustomMenu = null;
    if (checkResult != null) {
      globalCustomMenu = checkResult.getGlobalCustomMenu();
    }

    if (globalCustomMenu != null
      && !globalCustomMenu.getCustomGroups().isEmpty()) {
      topBar.addCustomMenu(globalCustomMenu);
    }

    if (isMruEnabled()) {
      topBar.addRecentUsedListDropDown();
    }

    if (showSettings) {
      topBar.addSettingsEntry();
    }

    topBar.addLayoutEntry();

    if (showPassWord) {
      topBar.addPassWordChangeEntry();
    }
    if (showChangeRole) {
      topBar.addChangeRoleEntry();
    }

    topBar.initInviteUserEntry();

    topBar.addDmnModelerEntryPlaceholder();

    topBar.addSmartCubePathEntry();

    topBar.addHelpEntry();

    // The about entry is hidden only when the global property optHideAboutDialog is "1".
    if (this.parent != null && this.parent.getCache() != null
      && !"1".equals(this.parent.getCache().getGlobalProperties()
        .get("optHideAboutDialog"))) {
      topBar.addAboutEntry();
    }

    // The work stack and logout entries come after all the others, and then the bar handles the
    // chosen layout and resizes.
    addLastBasicEntriesOnRight(showLogout);
    topBar.handleSelectedLayoutAndResize();

  }


  /**
   * Basic entries of the top ribbon setup for right tab space
   * 
   * @param showLogout
   */
  private void addLastBasicEntriesOnRight(boolean showLogout) {
    // Used by both the basic and the server-checked path, so the two end the same way.
    topBar.addWorkStackDownListDropDown();

    if (showLogout) {
      topBar.addLogoutEntry();
    }
  }


  public boolean isMruEnabled() {
    // Returns false when the parent, the cache or the user preferences are missing.
    return (this.parent != null && this.parent.getCache() != null && this.parent
      .getCache().getUserPreferences() != null) ? this.parent.getCache()
      .getUserPreferences().isMRUEnabled() : false;
  }


  public void removeSearchMasksSelector() {
    topBar.getSearchDropDown().removeFromParent();
  }


  public void removeFilingSelector() {
    topBar.getFilingDropDown().removeFromParent();
  }


  public void removeWorkBasketSelector() {
    if (topBar.getWorkbasketDropDown() != null) {
      topBar.getWorkbasketDropDown().removeFromParent();
    }
    if (topBar.getWorkbasketCSBDropDown() != null
    	&& topBar.getWorkbasketCSBDropDown().getLabelButton() != null) {
    	// The label button is reset to the selection prompt.
    	topBar.getWorkbasketCSBDropDown().getLabelButton().setText( Intl.getIntl().RBN_WB_SELECT());
    }

  }


  public void removeWorkBasketCSBSelector() {

	  if (topBar.getWorkbasketCSBDropDown() != null) {
	    topBar.getWorkbasketCSBDropDown().removeFromParent();
	  }
  }


  private void initTabsRightSpace(boolean isBasicLayout) {

    final String subSessionName =
      MainEntryPoint.get().getCache().getSubSessionName();
    MenuRights allMenuRights =
      MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();

    // The synchronous path uses no server check.
    if (isBasicLayout || MainEntryPoint.get().isPortal()) {
      if (topBar != null) {

        if (MainEntryPoint.get().isShowHomeLinkEnabled()) {
          topBar.addHomeLinkEntry();
        }

        String param =
          MainEntryPoint.get().getLoginParameter().getRequestParameter()
            .get("logout");

        // Here logout comes from the cached menu rights and the request parameter, not from a
        // check result.
        addLastBasicEntriesOnRight(allMenuRights != null
          && allMenuRights.canLogout() && !"0".equals(param));
      }

    }
    else {

      final AsyncCallback<NavigationIconCheckResult> callback =
        new AsyncCallback<NavigationIconCheckResult>() {

          @Override
          public void onFailure(Throwable caught) {
            // After a failure the bar is still filled with defaults before the error is shown.
            addIconsToRightTabSpace(null);

            MainEntryPoint.showException(caught);
          }


          @Override
          public void onSuccess(NavigationIconCheckResult result) {
            if (result == null) {
              // A null success result is turned into a default object, so it does not take the
              // failure path with its null argument.
              result = new NavigationIconCheckResult();
            }

            addIconsToRightTabSpace(result);
          }
        };

      // The rights check is deferred until the current event has been handled.
      Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

        @Override
        public void execute() {

          Settings
            .getCommonService().checkNavigationIconRightsAndScripts(subSessionName, callback);

        }
      });

    }
  }


  @Override
  public void onResize(int type) {
  	if (topBar != null) {
    	// The top bar resizes before the base class handles the resize.
    	topBar.onResize(type);
    }
  	
  	super.onResize( type );
  }

  
  public CubeTopBar getTopBar() {
    return topBar;
  }


  @Override
  protected CubeTabPanelBase getReferencedTabPanel() {
    return MainEntryPoint.get().getTabbedWorkSpace();
  }


  @Override
	public void destroy() {
	  // The top bar's references are cleared before the base destroy runs.
	  MemoryCleaner.clearReferences( getTopBar() );
		super.destroy();
  }
}
