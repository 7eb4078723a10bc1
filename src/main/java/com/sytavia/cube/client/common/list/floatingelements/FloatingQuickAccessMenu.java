package com.sytavia.cube.client.common.list.floatingelements;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ScrollEvent;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.ThemeDefinitionHelper;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.ui.floatingactionbuttons.CubeFloatingContextMenuButton;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessButtonModel;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessButtonsModel;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessStructureModel;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessType;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer.FloatingActionContainer;
import com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer.FloatingQuickAccessRenderer;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.IActionWithFallback;
import com.sytavia.cubeHelper.client.ui.table.treegrid.GridRow;
import com.sytavia.ribbon.client.IGroupElementState;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Zeigt bei Selektion einer Row über dem Eintrag kleine Icons an, mit denen ein paar häufige Aktionen ausgeführt werden können.
 */
public class FloatingQuickAccessMenu extends FloatingActionContainer<FloatingQuickAccessRenderer> implements IRibbonElementsStateObserver<IGroupElementState> {

    /** Style, der kurz gesetzt wird, wenn das Menü auf eine neue Row wechselt. */
    private static final String STYLE_ROW_UPDATED = "row-updated";
    
    /** Initiale Auto Close Zeit dieses Widgets(Fade Out) */
    private static final int INITIAL_AUTOCLOSE_TIME = 3000;

    private BiConsumer<Boolean, SmartGrid> gridEditModeHandler;
    private SmartGrid grid;

    /** Element, worüber sich die Anzeige befindet. */
    private Element currentTarget;

    /**
     * Aktion(Timer), welche nach 100ms ausgeführt wird. (Wird genutzt, um das Verhalten beim scrollen zu verfeinern)
     */
    private Timer actionAfterScroll = new Timer() {

        @Override
        public void run() {
            // The offset is measured against the grid's scroll position after scrolling has
            // stopped, so the menu follows the row it was opened on.
            int scrollTop = grid.getMainPanel().getElement().getScrollTop();
            int top = currentTarget.getAbsoluteTop() - scrollTop;
            getElement().getStyle().setTop(top, Style.Unit.PX);
            // Below 30 px the row is scrolled too far up to show the menu above it, so the menu
            // stays hidden. For example, a row with absolute top 250 and scrollTop 230 gives 20,
            // which hides it.
            if (top >= 30) {
                show();
                // The close timer restarts only while the menu is active. An inactive menu, such
                // as one whose context menu is open, does not fade out on its own.
                if (getBase().isActive()) {
                    startCloseTimer(INITIAL_AUTOCLOSE_TIME);
                }
            } else {
                // Toolbar wird ausgeblendet
                hide();
            }
        }
    };

    /**
     * Mapping der ItemTypes auf die Access Types des Floating Quick Access Bar.
     */
    private static final HashMap<Integer, FloatingAccessType> itemToAccessType = new HashMap<>();

    static {
        // The keys are the integer values of the drag item types. A row whose type is not in this
        // map gets a null access type when the template is looked up.
        itemToAccessType.put(DragItemType.DOCUMENT.getValue(), FloatingAccessType.DOCUMENT);
        itemToAccessType.put(DragItemType.FOLDER.getValue(), FloatingAccessType.RECORD);
        itemToAccessType.put(DragItemType.TASK.getValue(), FloatingAccessType.TASK);
    }

    /**
     * The menu is shown only for exactly one selected row, and only if the grid allows context
     * menus and its ribbon is enabled.
     */
    private static final Predicate<SmartGrid> canDisplay = grid -> {
        return grid.isContextMenuAllowed() && !grid.isRibbonDisabled() && grid.getSelectionCount() == 1;
    };

    public FloatingQuickAccessMenu() {
        super(FloatingQuickAccessRenderer.getInstance());
        // If this flag were true, a menu holding a single action would be collapsed into one
        // button.
        setMergeIfSingleAction(false); // Wir benutzen vorerst nur das Menü in Erweiterung, diese Option wäre nur relevant, wenn nur 1 action im Menü
        setUseDefaultIconIfMerged(false);
    }

    @Override
    protected void init() {
        super.init();
        // The edit mode handler is registered on the static SmartGrid registry, so destroy() must
        // remove it again.
        prepareHideInGridEditMode();
    }

    @Override
    public void destroy() {
        super.destroy();
        // This removes the static edit mode handler. Without it, the grid registry would keep a
        // reference to this menu after it is destroyed.
        maybeRemoveCurrentGridEditModeHandler();
    }

    /**
     * Blendet das Menü aus und meldet den Selektions-Handler am Grid ab.
     */
    public void remove() {
        hideAndResetTarget();
        // Passing null replaces the selection callback that addTo registered.
        grid.onRowSelectionComplete(null);
    }

    /**
     * Fügt die Widgets auf dem aktuellen Canvas und dem aktuell selektierten Element hinzu.
     * 
     * @param grid
     *            Grid, wohinein die Referenzen zu den Widgets hinzugefügt werden sollen
     */
    public void addTo(SmartGrid grid) {
        this.grid = grid;
        // The scroll handler is registered on each call, so calling addTo twice on the same grid
        // adds a second handler.
        registerScrollHandler(grid);
        hide();
        // The update is deferred so that it runs after the grid has finished its selection work. A
        // multi-selection list then hides the menu.
        grid.onRowSelectionComplete(list -> {
            // Unterdrückt untenstehende Einträge, falls mehr als 1 Row selektiert ist
            Scheduler.get().scheduleDeferred(() -> maybeDisplayOverSelection(grid, list));
        });

        grid.getGridRowsChangedHandlers().add(() -> {
            // After a row change, activate is false. The menu is repositioned but its active state
            // does not change.
            Scheduler.get().scheduleDeferred(() -> maybeDisplayOverSelection(grid, null, false));
        });
        grid.addGridLoadedHandler(state -> {
            Scheduler.get().scheduleDeferred(() -> maybeDisplayOverSelection(grid, null));
        });
    }

    /**
     * Zeigt das Menü über der Selektion an, wenn nur ein Eintrag selektiert ist.
     */
    private void maybeDisplayOverSelection(SmartGrid grid, List<Element> list) {
        maybeDisplayOverSelection(grid, list, true);
    }
    
    /**
     * Zeigt das Menü über der Selektion an, wenn nur ein Eintrag selektiert ist.
     */
    private void maybeDisplayOverSelection(SmartGrid grid, List<Element> list, boolean activate) {
        if (canDisplay.test(grid)) {
            // A null list means the call came from a row change or a grid load. In that case the
            // grid's first selected row decides what is shown.
            if (list == null || list.size() <= 1) {
                Element selected = grid.getFirstSelectedRow();
                if (selected != null) {
                    maybeDisplayOn((GridRow) selected.cast(), activate);
                }
            } else {
                hideAndResetTarget();
            }
        } else {
            hideAndResetTarget();
        }
    }

    /**
     * Blendet das Menü aus, bricht die Scroll-Aktion ab und verwirft das aktuelle Target.
     */
    private void hideAndResetTarget() {
        actionAfterScroll.cancel();
        setCurrentTarget(null);
        hide();
    }

    /**
     * Registriert einen Scroll Handler.
     * 
     * @param grid
     *            Grid in dem der ScrollHandler registriert werden soll
     */
    protected void registerScrollHandler(SmartGrid grid) {
        grid.getMainPanel().addHandler(event -> {
            // The scroll handler reacts only when the menu already sits over a row and the theme
            // enables the row toolbar.
            if (currentTarget != null && Boolean.TRUE.equals(ThemeDefinitionHelper.getSelectedTheme().getResultListView().isDisplayRowQuickAccessToolbar())) {
                hide(); // vor dem scrollen hiden wir das widget direkt
                // es muss nach dem scrollen wieder angezeigt werden, allerdings nicht sofort, sondern erst, wenn nach
                // x Zeit nicht mehr gescrollt wurde
                actionAfterScroll.schedule(100);
            }
        }, ScrollEvent.getType());
    }

    /**
     * Stellt die Icons über dem Element da, und startet den Close Timer neu.
     */
    private void maybeDisplayOn(GridRow target, boolean activate) {
        // A null target, or a theme that disables the toolbar, hides the menu and stops its close
        // timer.
        if (target != null && Boolean.TRUE.equals(ThemeDefinitionHelper.getSelectedTheme().getResultListView().isDisplayRowQuickAccessToolbar())) {
            // Reselecting the same row does nothing. The actions are rebuilt only when the target
            // changes.
            boolean display = target != getCurrentTarget();
            if (display) {
                markRowAsUpdated();
                setCurrentTarget(target);
                positionOnCanvas(target, this);
                /* Es wurde das aktuelle Target geändert */
                clearActions();
                stopCoolDown();
                stopCloseTimer();
                /*
                 * welche Aktionen hinzugefügt werden sollen, entscheidet sich in Abhängigkeit, was die Row für ein Objekt hinterlegt hat
                 */
                updateAvailableActions(target);
                if (!isAttached()) {
                    // The menu is attached at the grid's non-scrolling level, which is why the top
                    // offset is corrected by hand from scrollTop.
                    grid.addAtNonScrollingLevel(this);
                }
                if (activate) {
                    setActive(true);
                }
                startCloseTimer(INITIAL_AUTOCLOSE_TIME);
                show();
            }
        } else {
            stopCloseTimer();
            hide();
        }
    }

    private void markRowAsUpdated() {
        addStyleName(STYLE_ROW_UPDATED);
        // The style stays on for only one event loop turn, which lets a CSS transition restart
        // each time the row changes.
        Scheduler.get().scheduleDeferred(() -> removeStyleName(STYLE_ROW_UPDATED));
    }

    @Override
    public void hide() {
        // The close timer is stopped so that a pending timeout cannot act on a menu that is
        // already hidden.
        super.hide();
        stopCloseTimer();
    }

    private void updateAvailableActions(GridRow target) {
        List<FloatingMenuEntry> actionsToAdd = createMenuEntries(getActionsToAdd(target), target);
        /* Anmelden für alle Actions bei Navigation. */
        Navigation navigation = Navigation.findNavigation(grid.getTabSession());
        // The observer is registered before notifyObservers, so the first state notification
        // reaches these actions. The context menu button is added after registration and is not
        // observed.
        navigation.observeStateChange(actionsToAdd.stream().map(FloatingMenuEntry::getActionId).collect(Collectors.toList()), this);
        if (grid.isContextMenuAllowed()) {
            // The context menu button always comes last and is shown even when no template actions
            // exist.
            actionsToAdd.add(new FloatingContextMenuButton(target));
        }
        addActions(actionsToAdd.toArray(new FloatingMenuEntry[actionsToAdd.size()]));
        navigation.notifyObservers();
    }

    private List<FloatingMenuEntry> createMenuEntries(List<FloatingAccessButtonModel> models, GridRow target) {
        List<FloatingMenuEntry> fae = new LinkedList<>();
        FloatingActionFactory actionFactory = new FloatingActionFactory(grid.getTabSession());
        for (FloatingAccessButtonModel fabm : models) {
            FloatingMenuEntry action = actionFactory.create(fabm, target);
            if (action != null) {
                fae.add(action);
                // Fallback chains are built only for entries that implement IActionWithFallback.
                // Fallback entries that are not menu entries are left out of the returned list.
                if (action instanceof IActionWithFallback && fabm.getFallback() != null) {
                    IActionWithFallback fallbackGroup = (IActionWithFallback) action;
                    List<IActionWithFallback> fallback = createFallbackEntries(fabm.getFallback().getFallbackButtons(), target, fallbackGroup);
                    fallbackGroup.setFallbackChildren(fallback);
                    // Fallback entries are added flat right after their parent, so every level of
                    // the chain becomes a visible entry.
                    fae.addAll(fallback.stream().filter(e -> e instanceof FloatingMenuEntry).map(e -> (FloatingMenuEntry) e).collect(Collectors.toList()));
                }
            }
        }
        return fae;
    }

    private List<IActionWithFallback> createFallbackEntries(List<FloatingAccessButtonModel> buttons, GridRow target, IActionWithFallback fallbackParent) {
        List<IActionWithFallback> fae = new LinkedList<>();
        FloatingActionFactory actionFactory = new FloatingActionFactory(grid.getTabSession());
        for (FloatingAccessButtonModel fabm : buttons) {
            // The cast assumes the factory produces only IActionWithFallback objects for fallback
            // buttons. Any other type throws a ClassCastException here.
            IActionWithFallback action = (IActionWithFallback) actionFactory.create(fabm, target);
            if (action != null) {
                fae.add(action);
                action.setFallbackParent(fallbackParent);
                if (fabm.getFallback() != null) {
                    // The recursion ends only when a button has no fallback, so a cycle in the
                    // templates would not terminate.
                    List<IActionWithFallback> fallback = createFallbackEntries(fabm.getFallback().getFallbackButtons(), target, action);
                    action.setFallbackChildren(fallback);
                    fae.addAll(fallback);
                }
            }
        }
        return fae;
    }
    
    /**
     * Listet die Aktionen auf, welche für das gegebene Objekt angedacht sind.
     * 
     *
     * @return alle Aktionen, welche für das Objekt angedacht sind.
     */
    protected List<FloatingAccessButtonModel> getActionsToAdd(GridRow target) {
        List<FloatingAccessButtonModel> actions = new LinkedList<>();
        List<FloatingAccessButtonsModel> fams = fetchActionsFromTemplate(target);
        // A missing login object or template yields an empty list, and then only the context menu
        // button remains.
        if (fams != null) {
            for (FloatingAccessButtonsModel buttonsModel : fams) {
                for (FloatingAccessButtonModel fabm : buttonsModel.getButtons()) {
                    actions.add(fabm);
                }
            }
        }
        return actions;
    }

    private List<FloatingAccessButtonsModel> fetchActionsFromTemplate(GridRow target) {
        List<FloatingAccessButtonsModel> buttonGroups = null;
        LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
        if (loginReturnObject != null) {
            FloatingAccessStructureModel model = loginReturnObject.getFloatingAccessToolbarTemplates()
                    .getQuickAccessToolbarStructureModel(getFloatingAccessType(target));
            if (model != null) {
                buttonGroups = model.getButtonslist();
            }
        }
        return buttonGroups;
    }

    private FloatingAccessType getFloatingAccessType(GridRow target) {
        // Unmapped item types return null.
        return itemToAccessType.get(target.getDragItemType());
    }
    
    /**
     * Positioniert das Element auf dem Canvas über dem aktuell angegebenen.
     * 
     * @param toScroll
     *            Element, nach dessen Positionierung der Wrapper für die Widgets ausgerichtet werden soll
     * @param widget
     *            Widget, welches am Scroll Element ausgerichtet werden soll
     */
    private void positionOnCanvas(Element toScroll, Widget widget) {
        Element element = widget.getElement();
        Element scrollArea = grid.getMainPanel().getElement();
        // stellt die tatsächliche Position (als Distanz zur HTML-Seite) fest ...
        int top = toScroll.getAbsoluteTop() - scrollArea.getScrollTop();
        // ... und setzt sie für das Widget als distanz zum scroll area
        element.getStyle().setTop(top, Style.Unit.PX);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.common.list.floatingelements.IRibbonElementsStateObserver#update(java.lang.String, com.sytavia.ribbon.client.IGroupElementState)
     */
    @Override
    public void update(String actionId, IGroupElementState value) {
        // A null state counts as unavailable.
        updateActionState(actionId, value != null && value.isAvailable());
    }

    /**
     * Liefert die Row, über der sich das Widget befindet.
     */
    public Element getCurrentTarget() {
        return currentTarget;
    }

    public void setCurrentTarget(Element currentTarget) {
        this.currentTarget = currentTarget;
    }

    /**
     * Blendet das Menü im Grid-Edit-Modus aus.
     */
    private void prepareHideInGridEditMode() {
        maybeRemoveCurrentGridEditModeHandler();
        // The edit mode occludes the menu without hiding it, so the menu's own visibility state is
        // kept.
        gridEditModeHandler = (isEditMode, grid) -> setOccluded(isEditMode);
        SmartGrid.addGridEditModeHandler(gridEditModeHandler);
    }

    /**
     * Entfernt den aktuell bestehenden Handler im Kontext der Grid Edit Mode.
     */
    private void maybeRemoveCurrentGridEditModeHandler() {
        if (gridEditModeHandler != null) {
            // The field keeps its old value after removal, so a second call removes the same
            // handler again.
            SmartGrid.removeGridEditModeHandler(gridEditModeHandler);
        }
    }

    private class FloatingContextMenuButton extends CubeFloatingContextMenuButton {
        private static final String CONTEXT_MENU_VISIBLE = "context-menu-visible";

        public FloatingContextMenuButton(GridRow target) {
            setContextRow(target);
        }

        @Override
        protected void showContextMenu() {
            GridRow row = getTargetRow();
            Element mainPanelElement = FloatingQuickAccessMenu.this.grid.getMainPanel().getElement();
            FloatingQuickAccessMenu.this.addStyleName(CONTEXT_MENU_VISIBLE);
            // The coordinates are converted from page coordinates into the main panel's scrolled
            // content. For example, button left 500, panel left 100 and scrollLeft 30 give 430.
            BasicContextMenu.ContextMenuEventListener eventListener = FloatingQuickAccessMenu.this.grid.showContextMenu(row.getInformationObjectId(), row.getDragItemType(),
                    getAbsoluteLeft() - mainPanelElement.getAbsoluteLeft() + mainPanelElement.getScrollLeft(),
                    getAbsoluteTop() - mainPanelElement.getAbsoluteTop() + mainPanelElement.getScrollTop());
            // Menü deaktivieren, da nun das Kontext-Menü angezeigt wird
            FloatingQuickAccessMenu.this.setActive(false);
            // The marker style is removed only when the context menu closes. The menu stays
            // inactive after that.
            eventListener.onCloseContextMenu((m) -> FloatingQuickAccessMenu.this.removeStyleName(CONTEXT_MENU_VISIBLE));
        }

        @Override
        public boolean isActionExecutable() {
            // Clicks are ignored while the menu is in its cooldown.
            return !FloatingQuickAccessMenu.this.isOnCooldown();
        }

        @Override
        public boolean isForceDisplay() {
            return true;
        }
    }
}
