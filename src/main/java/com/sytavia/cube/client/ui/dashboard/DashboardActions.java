/*
 * Builds and owns the actions for one dashboard tab's toolbar and context menu, stored by string
 * id. The constructor registers each action with four things: a handler that calls back into the
 * tab, a label and icon, an enabled flag worked out once from rights and the tab's object context,
 * and a predicate that is checked again on every update. Callers fetch actions with getAction and
 * call update after the tab's state changes, so each action re-checks its predicate. The
 * lock-layout and autostart handlers also swap their own text and icon. cleanup drops the tab and
 * sets the flag that isDestroyed reports through AsyncCallbackReceiver.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.AsyncCallbackReceiver;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.SystemRight;
import com.sytavia.cube.client.ui.action.Action;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.OpenNewElementDialog;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Handles all {@link Action}s of a {@link DashboardTab}.
 */
public class DashboardActions implements AsyncCallbackReceiver
{
  /**
   * Not final because cleanup sets it to null. Handlers and predicates read it when they run, so
   * they must not run after cleanup.
   */
  private DashboardTab dashboardTab;
  /**
   * Keyed by the ids registered in the constructor. Registering the same id twice replaces the
   * earlier action.
   */
  private final Map<String, Action> actions = new HashMap<String, Action>();
  private final Images images = MainEntryPoint.get().getImages();
  private boolean isDestroyed = false;

  /**
   * Every action is registered here, so getAction works as soon as the constructor returns. The
   * tab must already know its context, its autostart state and whether its layout is locked.
   */
  DashboardActions(final DashboardTab dashboardTab)
  {
    this.dashboardTab = dashboardTab;
    MenuRights menuRights = getMenuRights();
    // Delete, duplicate and autostart are enabled only when the tab has no object context
    // (ObjectContext.NONE).
    boolean isNoneContext = (dashboardTab.getObjectContext() == ObjectContext.NONE);

    // Refresh is always enabled and its predicate always returns true.
    this.addAction("refreshDashboard", (e) -> dashboardTab.onButtonRefresh(),
            Intl.getIntl().TOOLTIP_REFRESH(), images.refresh(), true, (v) -> true);
    this.addAction("addDashboardElement", (e) -> dashboardTab.showNewDashboarElementDialog(),
            Intl.getIntl().DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT(), images.dashboardAddElement(), images.dashboardAddElement32(),
            menuRights.hasConfigureDashboardsRight(), (v) -> canAddDashboardElement());
    // The lambda takes two arguments, so the BiConsumer overload is chosen. The click point
    // reaches the dialog through an OpenNewElementDialog event on the bus rather than a direct
    // call on the tab.
    this.addAction("addDashboardElementAtPosition", (e, point) -> { DashboardEventBus.fireEvent(new OpenNewElementDialog(dashboardTab.getDashboardTabId(), point)); },
            Intl.getIntl().DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT(), images.dashboardAddElement(),
        menuRights.hasConfigureDashboardsRight(), (v) -> canAddDashboardElement());
    this.addAction("configureDashboard", (e) -> dashboardTab.showConfigureDialog(),
        Intl.getIntl().DASHBOARD_TOOLBAR_ENTRY_CONFIGURE(), images.dashboardConfigure(), menuRights.hasConfigureDashboardsRight(),
        (v) -> canConfigureDashboard());
    // The enabled flag is a snapshot taken at construction; canDeleteDashboard is checked again on
    // each update.
    this.addAction("deleteDashboard", (e) -> dashboardTab.onButtonDelete(),
        Intl.getIntl().TXT_RBN_GROUP_DELETE(), images.delete16(), menuRights.hasConfigureDashboardsRight() && isNoneContext,
        (v) -> canDeleteDashboard());
    // update runs after the duplicate call returns, so every predicate sees the tab's state after
    // duplicating.
    this.addAction("duplicateDashboard", (e) -> {
      dashboardTab.onButtonDuplicate();
      this.update();
    }, Intl.getIntl().DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY(), images.dashboardCopy(),
        isNoneContext && menuRights.hasConfigureDashboardsRight() && hasSystemRight(SystemRight.CREATE_PRIVATE_DASHBOARD),
        (v) -> canDuplicateDashboard());
    this.addAction("publishDashboard", (e) -> dashboardTab.onButtonPublish(),
        Intl.getIntl().DASHBOARD_TOOLBAR_ENTRY_PUBLISH(), images.dashboardPublish(), menuRights.hasConfigureDashboardsRight() && hasSystemRight(
        SystemRight.CREATE_PUBLIC_DASHBOARD), (v) -> canPublishDashboard());
    // Autolayout is always enabled; whether it is offered depends only on canUseAutolayout.
    this.addAction("autolayout", (e) -> dashboardTab.onButtonAutolayout(),
        Intl.getIntl().DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT(), images.dashboardArrange(), true, (v) -> canUseAutolayout());
    this.addAction("saveDashboard", (e) -> dashboardTab.saveCurrentDefinition(),
        Intl.getIntl().TXT_SAVE(), images.save16(), images.saveGeneric32(), menuRights.hasConfigureDashboardsRight(), (v) -> canSaveDashboard());
    this.addAction("lockLayout", this::lockLayout, Intl.getIntl().DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT(), images.dashboardLock(), true,
        (v) -> canLockLayout());

    // Read once, only to choose the initial text and icon; later changes go through
    // updateAutoStartAction.
    boolean inAutostart = dashboardTab.isInAutostart();
    this.addAction("addRemoveAutostart", this::addRemoveAutostart, getAutostartActionText(inAutostart), getAutostartActionIcon(inAutostart),
        isNoneContext, (v) -> canAddRemoveAutostart());
  }

  /**
   * Toggles the lock and relabels the action to offer the opposite step. For example, an unlocked
   * tab gives lock = true, calls onLockLayout(true), then shows the unlock icon and text. update
   * follows because the autolayout and add-element predicates both require an unlocked layout.
   */
  private void lockLayout(Action action)
  {
    boolean lock = !dashboardTab.isLayoutLocked();
    dashboardTab.onLockLayout(lock);
    if (lock)
    {
      action.setIcon16(images.unlock());
      action.setText(Intl.getIntl().DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT());
    }
    else
    {
      action.setIcon16(images.dashboardLock());
      action.setText(Intl.getIntl().DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT());
    }
    this.update();
  }

  /**
   * Picks add or remove from the tab's current state and sends a request for the dashboard's DTO
   * id. The callback relabels the action once the request completes. The update call below runs
   * straight away, before that response arrives.
   */
  private void addRemoveAutostart(Action action)
  {
    if (dashboardTab.isInAutostart())
    {
      DashboardUtil.removeDashboardFromAutostart(dashboardTab.getSubSession(), dashboardTab.getDTO().getId(), CallbackFactory.instance()
          .create((Void v) -> updateAutoStartAction(action), true, this));
    }
    else
    {
      DashboardUtil.addDashboardToAutostart(dashboardTab.getSubSession(), dashboardTab.getDTO().getId(), CallbackFactory.instance()
          .create((Void v) -> updateAutoStartAction(action), true, this));
    }

    this.update();
  }

  /**
   * Reads isInAutostart again when called, so the label follows whatever state the tab reports at
   * that moment.
   */
  private void updateAutoStartAction(Action action)
  {
    boolean inAutostart = dashboardTab.isInAutostart();
    action.setText(getAutostartActionText(inAutostart));
    action.setIcon16(getAutostartActionIcon(inAutostart));
  }

  /**
   * Returns the currently correct text for the auto start action.
   *
   * @param inAutoStart true if the action is already set and will remove it, false if it is not set and will add it.
   * @return the translated text.
   */
  private String getAutostartActionText(boolean inAutoStart)
  {
    String text = null;
    if (inAutoStart)
    {
      text = Intl.getIntl().TXT_FAV_AUTOSTART_REMOVE();
    }
    else
    {
      text = Intl.getIntl().TXT_FAV_AUTOSTART_ADD();
    }
    return text;
  }

  /**
   * Returns the currently correct icon for the auto start action.
   *
   * @param inAutoStart true if the action is already set and will remove it, false if it is not set and will add it.
   * @return the icon.
   */
  private AbstractImagePrototype getAutostartActionIcon(boolean inAutoStart)
  {
    AbstractImagePrototype imagePrototype = null;
    if (inAutoStart)
    {
      imagePrototype = images.removeFavoriteFromAutostart();
    }
    else
    {
      imagePrototype = images.addFavoriteAsAutostart();
    }
    return imagePrototype;
  }

  /**
   * Re-evaluates every registered action. Call it after any change to the tab's state that the
   * predicates read.
   */
  public void update()
  {
    actions.values().forEach(Action::update);
  }

  /**
   * Read from the cache on each call, so predicates see current rights, while the constructor's
   * enabled flags use the rights read at construction.
   */
  private MenuRights getMenuRights()
  {
    return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
  }

  /**
   * @return true, if the current dashboard definition is persisted, false if not
   */
  private boolean canAddRemoveAutostart()
  {
    return dashboardTab.isCurrentDefinitionPersisted();
  }

  /**
   * Offered only when the layout is unlocked, the dashboard may be modified, and autolayout is not
   * already active.
   */
  private boolean canUseAutolayout()
  {
    return !dashboardTab.isLayoutLocked() && dashboardTab.isPrivateOrModifiablePublicDashboard() && !dashboardTab.isAutoLayout();
  }

  /**
   * Publishing is offered only for a private dashboard and needs both the configure right and the
   * CREATE_PUBLIC_DASHBOARD right.
   */
  private boolean canPublishDashboard()
  {
    return getMenuRights().hasConfigureDashboardsRight() && hasSystemRight(SystemRight.CREATE_PUBLIC_DASHBOARD) && dashboardTab.isPrivateDashboard();
  }

  /**
   * Checked against the login object in the cache each time, not a stored copy.
   */
  private boolean hasSystemRight(SystemRight right)
  {
    return MainEntryPoint.get().getCache().getLoginReturnObject().hasSystemRight(right);
  }

  /**
   * Needs a persisted definition as well as rights, so a dashboard that was never saved cannot be
   * deleted.
   */
  private boolean canDeleteDashboard()
  {
    return getMenuRights().hasConfigureDashboardsRight() && dashboardTab.isCurrentDefinitionPersisted() && dashboardTab.hasDeleteRight();
  }

  private boolean canDuplicateDashboard()
  {
    return getMenuRights().hasConfigureDashboardsRight() && hasSystemRight(SystemRight.CREATE_PRIVATE_DASHBOARD);
  }

  /**
   * Public because DashboardDropListener also asks the presenter before accepting drops. The
   * layout must be unlocked, matching the drop check.
   */
  public boolean canAddDashboardElement()
  {
    return getMenuRights().hasConfigureDashboardsRight() && dashboardTab.isPrivateOrModifiablePublicDashboard() && !dashboardTab.isLayoutLocked();
  }

  public boolean canConfigureDashboard()
  {
    return getMenuRights().hasConfigureDashboardsRight() && dashboardTab.isPrivateOrModifiablePublicDashboard();
  }

  /**
   * Save is offered only when there are unsaved changes (isDirty) on a dashboard the user may
   * modify.
   */
  public boolean canSaveDashboard()
  {
    return getMenuRights().hasConfigureDashboardsRight() && dashboardTab.isPrivateOrModifiablePublicDashboard() && dashboardTab.isDirty();
  }

  private boolean canLockLayout()
  {
    return dashboardTab.isPrivateOrModifiablePublicDashboard();
  }

  /**
   * The three overloads differ only in handler type and whether a large icon is given; those
   * without one pass null.
   */
  private void addAction(String id, Consumer<Action> handler, String text, AbstractImagePrototype icon, boolean enabled, Predicate<Void> condition)
  {
    this.addActionImpl(id, handler, text, icon, null, enabled, condition);
  }

  private void addAction(String id, Consumer<Action> handler, String text, AbstractImagePrototype icon, AbstractImagePrototype largeIcon,
      boolean enabled, Predicate<Void> condition)
  {
    this.addActionImpl(id, handler, text, icon, largeIcon, enabled, condition);
  }

  private void addAction(String id, BiConsumer<Action, Point> handler, String text, AbstractImagePrototype icon, boolean enabled, Predicate<Void> condition)
  {
    this.addActionImpl(id, handler, text, icon, null, enabled, condition);
  }

  /**
   * The type parameter H lets one map hold both Consumer and BiConsumer handlers, and Action<H>
   * keeps the handler's type.
   */
  private <H> void addActionImpl(String id, H handler, String text, AbstractImagePrototype icon, AbstractImagePrototype largeIcon, boolean enabled, Predicate<Void> condition)
  {
    actions.put(id, new Action<H>(id, handler, text, icon, largeIcon, enabled, condition));
  }

  /**
   * Unchecked cast: the caller's H must match the handler type registered for that id, for example
   * BiConsumer<Action, Point> for addDashboardElementAtPosition. Returns null for an unknown id or
   * after cleanup.
   */
  @SuppressWarnings("unchecked")
  public <H> Action<H> getAction(String id)
  {
    return actions.get(id);
  }

  @Override
  public boolean isDestroyed()
  {
    return isDestroyed;
  }

  public void cleanup()
  {
    // The flag is set before the actions are cleaned and the tab is dropped.
    isDestroyed = true;
    actions.values().forEach(Action::cleanup);
    actions.clear();
    this.dashboardTab = null;
  }

}
