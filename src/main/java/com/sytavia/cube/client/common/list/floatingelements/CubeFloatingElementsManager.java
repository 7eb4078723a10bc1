/*
 * Coordinates the floating widgets placed on a SmartGrid's non-scrolling level: a result
 * information panel, a floating action button menu and an optional per-row quick access menu.
 * manage binds the grid and refreshes the info panel on each grid load, and
 * updateFloatingAdditionalInfo then creates, updates or removes the panel according to
 * showFloatingAdditionalInformation. Opening the action menu conceals the info panel, and closing
 * it unveils the panel once the menu has visually collapsed. Disabled action ids are kept in a set
 * and reapplied after every info panel update, while ribbon state changes reach the menu through
 * update. Most methods dereference the grid, so manage has to come first.
 */
package com.sytavia.cube.client.common.list.floatingelements;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.floatingelements.ResultFloatingInfo.IResultsetAction;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.overlaymenu.FloatingActionMenu;
import com.sytavia.cubeHelper.client.ui.overlaymenu.FloatingButtonsPresenter;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.ribbon.client.IGroupElementState;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Manager of the additional information display above the list.
 */
public class CubeFloatingElementsManager implements IRibbonElementsStateObserver<IGroupElementState>, IsDestroyable {

  /**
   * Style name to change the display when the floating info is concealed by the floating action button.
   */
  public final static String IS_CONCEALED = "is-concealed";

  /**
   * Set by manage and cleared by destroy; attaching the panel or the action button calls into it
   * without a null check.
   */
  private SmartGrid grid;

  private ResultFloatingInfo floatingInfo = null;
  private FloatingButtonsPresenter fab = null;
  /**
   * Read by the info panel's display override, so while this is true, display calls coming from
   * overlay changes leave the panel hidden.
   */
  private boolean concealFloatingInfo = false;
  /**
   * Together with showFloatingActionButton this decides the extra bottom space; the default is
   * true, so the space is reserved as soon as a grid is managed.
   */
  private boolean showFloatingAdditionalInformation = true;
  private boolean showFloatingActionButton = false;
  /**
   * Once set it is never cleared, and every later update calls noFollowSearch on the panel before
   * passing it the state.
   */
  private boolean noFollowSearch = false;
  /**
   * Kept apart from the panel so that disabled buttons stay disabled after each update and after
   * the panel is recreated.
   */
  private Set<String> disabledActions = new HashSet<>();

  // virtual actions forwarding events to cube tab
  private ResultsetActionProxy refreshAction = new ResultsetActionProxy(
      () -> MainEntryPoint.get().getCubeTab(getContentContainer().getTabSession()).refresh());
  /**
   * Like refreshAction, the default target is looked up only when the action runs, through the
   * managed grid's tab session; setLoadNextPackageAction replaces it.
   */
  private ResultsetActionProxy loadNextPackageAction = new ResultsetActionProxy(
      () -> MainEntryPoint.get().getCubeTab(getContentContainer().getTabSession()).execute("followsearh"));
  private FloatingActionMenu floatingActionMenu;

  private FloatingQuickAccessMenu floatingQuickAccessMenu;
  private boolean displayRowFloatingAccessMenu = false;

  /**
   * Instances come only from get, which returns a new, unbound manager on every call.
   */
  private CubeFloatingElementsManager() {
  }

  /**
   * @return a new instance of this class.
   */
  public static CubeFloatingElementsManager get() {
    return new CubeFloatingElementsManager();
  }

  /**
   * Manage a table by this instance.
   * 
   * @param grid
   *          the content container to manage.
   * @return this instance.
   */
  public CubeFloatingElementsManager manage(SmartGrid grid) {
    // Compares references, so managing the same grid again adds no second load handler; when
    // switching grids, the handler on the previous grid is not removed here.
    if (this.grid != grid) {
      setTable(grid);
      grid.addGridLoadedHandler(this::updateFloatingAdditionalInfo);
      // Applies the grid's current state at once, so the panel does not wait for the next load
      // event.
      updateFloatingAdditionalInfo(grid.getCubeSmartGridState());
    }
    return this;
  }

  /**
   * Displays a floating action button.
   * 
   * @param tracker
   *          the tracker used to observe the actions within the floating action button
   * @param entrys
   *          list of floating menu entries to add
   * @return the floating buttons presenter-s
   */
  public FloatingButtonsPresenter displayFloatingActionButton(IRibbonElementStateTracker<IGroupElementState> tracker,
      FloatingMenuEntry... entrys) {
    // show as early as possible
    showFloatingActionButton = true;
    // The observer is registered before the menu exists, and notifyObservers runs only after
    // attachFab, because update returns early while floatingActionMenu is null.
    tracker.observeStateChange(Arrays.asList(entrys).stream().map(FloatingMenuEntry::getActionId).collect(Collectors.toList()), this);
    final FloatingButtonsPresenter presenter = attachFab(entrys);
    // update after addition
    tracker.notifyObservers();
    return presenter;
  }

  protected FloatingButtonsPresenter attachFab(FloatingMenuEntry... entrys) {
    if (fab != null) {
      // Keeps a single button attached; floatingActionMenu is replaced below, so state updates
      // only reach the new menu.
      removeFloatingActionButton();
    }

    updateAdditionalSpace();
    // cube specific logic
    grid.addStyleNameToContent("has-fab");

    floatingActionMenu = new FloatingActionMenu();
    floatingActionMenu.addOnStateChangedListener(opened -> {
      if (opened) {
        concealFloatingInfo();
      } else {
        // Unveiling waits for the collapse animation so the info panel does not reappear under a
        // menu that is still closing.
        floatingActionMenu.executeWhenVisuallyCollapsed(new CubeHandler() {
          @Override
          public void execute() {
            unveilFloatingInfo();
          }
        });
      }
    });
    floatingActionMenu.addActions(entrys);
    fab = new FloatingButtonsPresenter(floatingActionMenu);
    fab.positionAtBottomCorner();

    grid.addAtNonScrollingLevel(fab);

    updateAdditionalSpace();

    return fab;
  }

  /**
   * Only detaches the button; showFloatingActionButton and floatingActionMenu keep their values.
   */
  public void removeFloatingActionButton() {
    if (fab != null) {
      fab.removeFromParent();
      if (grid != null) {
        // cube specific logic
        grid.removeStyleNameToContent("has-fab");
      }
      fab = null;
    }
  }

  protected void updateAdditionalSpace() {
    // For example, with the action button never shown and the info panel switched off, both flags
    // are false and the extra space style is removed.
    if (isAdditionalSpaceRequiered()) {
      getContentContainer().addStyleNameToContent("has-extra-bottom-space");
    } else {
      getContentContainer().removeStyleNameToContent("has-extra-bottom-space");
    }
  }

  protected boolean isAdditionalSpaceRequiered() {
    return showFloatingActionButton || showFloatingAdditionalInformation;
  }

  /**
   * Updates additional information displayed above the grid.

   * @param state
   *          the current state; ignored if {@code null}
   */
  public void updateFloatingAdditionalInfo(CubeSmartGridState state) {
    if (state == null) {
      return;
    }
    // A call to setShowFloatingAdditionalInformation takes effect here, on the next update.
    if (showFloatingAdditionalInformation) {
      attachFloatingInfo();
      if (floatingInfo != null) {
        if (noFollowSearch) {
          floatingInfo.noFollowSearch();
        }
        floatingInfo.update(state);
      }
    } else {
      removeFloatingInfo();
    }
  }

  public ResultFloatingInfo attachFloatingInfo() {
    if (floatingInfo == null) {
      // The display override lets the conceal flag block the overlay listener in the base class
      // from showing the panel while the action menu is open.
      floatingInfo = new ResultFloatingInfo(refreshAction, loadNextPackageAction) {
        @Override
        public void display() {
          if (!concealFloatingInfo) {
            super.display();
          }
        }
      };
      initFloatingInfoOnUpdate();
      // Guards against adding the panel twice to the non-scrolling level.
      if (!grid.hasAtNonScrollingLevel(floatingInfo)) {
        grid.addAtNonScrollingLevel(floatingInfo);
      }
      floatingInfo.in();

    }
    // Runs on every call, even when the panel already existed.
    updateAdditionalSpace();
    return floatingInfo;
  }

  private void initFloatingInfoOnUpdate() {
    floatingInfo.addOnUpdateHandler(new CubeHandler() {
      @Override
      public void execute() {
        // Only disables buttons the panel currently has; ids that have no button are kept for
        // later updates.
        for (String actionId : disabledActions) {
          Widget cubeButton = floatingInfo.getCubeButton(actionId);
          if (cubeButton != null) {
            enableButton(cubeButton, false);
          }
        }
      }
    });
  }

  /**
   * The reference is dropped even if the panel was no longer attached, so the next attach builds a
   * new panel with a fresh update handler.
   */
  public void removeFloatingInfo() {
    if (floatingInfo != null) {
      SmartGrid contentContainer = getContentContainer();
      if (contentContainer.hasAtNonScrollingLevel(floatingInfo)) {
        contentContainer.removeAtNonScrollingLevel(floatingInfo);
        floatingInfo.out();
      }
      floatingInfo = null;

      updateAdditionalSpace();
    }
  }

  /**
   * Clears only the flag and the style; it does not call display itself.
   */
  public void unveilFloatingInfo() {
    concealFloatingInfo = false;
    if (floatingInfo != null) {
      floatingInfo.removeStyleName(IS_CONCEALED);
    }
  }

  public void concealFloatingInfo() {
    concealFloatingInfo = true;
    if (floatingInfo != null) {
      floatingInfo.addStyleName(IS_CONCEALED);
    }
  }

  private void setTable(SmartGrid grid) {
    this.grid = grid;
  }

  /**
   * Hooks the refresh action to the cube list.
   * 
   * @param action
   *          not {@code null}
   */
  public void setRefreshAction(ResultFloatingInfo.IResultsetAction action) {
    refreshAction.setForwardedAction(action);
  }

  /**
   * Hooks the next package action to the cube list.
   * 
   * @param action
   *          not {@code null}
   */
  public void setLoadNextPackageAction(IResultsetAction action) {
    loadNextPackageAction.setForwardedAction(action);
  }

  /**
   * @return the floatingInfo
   */
  public ResultFloatingInfo getFloatingInfo() {
    return floatingInfo;
  }

  public void setShowFloatingAdditionalInformation(boolean showFloatingAdditionalInformation) {
    this.showFloatingAdditionalInformation = showFloatingAdditionalInformation;
  }

  @Override
  public void destroy() {
    // Drops references only; it neither detaches widgets nor touches the quick access menu or the
    // disabled set.
    grid = null;
    floatingInfo = null;
    fab = null;
    floatingActionMenu = null;
  }

  /**
   * Recorded first so the choice survives later updates; it is applied at once only when the panel
   * exists and has a button for that id.
   */
  public void setButtonEnabled(String actionId, boolean enabled) {
    if (enabled) {
      disabledActions.remove(actionId);
    } else {
      disabledActions.add(actionId);
    }

    Widget widget = floatingInfo == null ? null : floatingInfo.getCubeButton(actionId);
    if (widget != null) {
      enableButton(widget, enabled);
    }
  }

  private void enableButton(Widget widget, boolean enabled) {
    if (enabled) {
      widget.removeStyleName("groupicondisabled");
    } else {
      widget.addStyleName("groupicondisabled");
    }
  }

  protected SmartGrid getContentContainer() {
    return grid;
  }

  public void noFollowSearch() {
    noFollowSearch = true;
  }

  /**
   * Returns null until an action button has been attached.
   */
  public Widget getAction(String actionId) {
    FloatingMenuEntry entry = null;
    if (floatingActionMenu != null) {
      entry = floatingActionMenu.getAction(actionId);
    }
    return entry;
  }

  @Override
  public void update(String actionId, IGroupElementState state) {
    if (floatingActionMenu == null) {
      return;
    }
    // A null state counts as unavailable.
    floatingActionMenu.updateActionState(actionId, state == null ? false : state.isAvailable());
  }

  /**
   * The flag is stored even without a grid, but the menu is attached only when a grid is present,
   * and manage does not attach it later. An existing menu instance is reused and added to the grid
   * again on each enable.
   */
  public void enableRowFloatingAccessMenu(boolean displayRowFloatingAccessMenu) {
    this.displayRowFloatingAccessMenu = displayRowFloatingAccessMenu;
    if (grid != null) {
      if (this.displayRowFloatingAccessMenu) {
        if (floatingQuickAccessMenu == null) {
          floatingQuickAccessMenu = new FloatingQuickAccessMenu();
          floatingQuickAccessMenu.setMergeIfSingleAction(false);
        }
        floatingQuickAccessMenu.addTo(grid);
      } else {
        if (floatingQuickAccessMenu != null) {
          floatingQuickAccessMenu.remove();
        }
      }

    }
  }

  /**
   * Reports the stored flag, not whether the menu is actually attached.
   */
  public boolean isDisplayFloatingRibbonOnSelectedItem() {
    return displayRowFloatingAccessMenu;
  }

  /**
   * Hooks action handler to the freshly created forwarding object
   */
  public static class ResultsetActionProxy implements IResultsetAction {

    private IResultsetAction forwardedAction;

    public ResultsetActionProxy(IResultsetAction action) {
      setForwardedAction(action);
    }

    public ResultsetActionProxy() {
    }

    @Override
    public void execute() {
      // Without a forwarded action, execute does nothing.
      if (forwardedAction != null) {
        forwardedAction.execute();
      }
    }

    /**
     * @param forwardedAction
     *          the forwardedAction to set
     */
    public void setForwardedAction(IResultsetAction forwardedAction) {
      this.forwardedAction = forwardedAction;
    }

  }

}
