/*
 * Presents one dashboard tab as a grid of element presenters, keeping a map from element id to
 * presenter beside the ordered list of element definitions it is given, and drives the View for
 * every placement, maximize, pin and layout change. go binds the tab, registers listeners on the
 * view and the tab widget, and sets the starting column mode from the view's width; loadElements
 * builds presenters for the definitions already in the list. View, drag and resize callbacks come
 * back through the listener methods, which forward to the affected presenters and mark the tab
 * dirty. An auto-layout session runs as start, any number of changes, then cancel or finish, with
 * the grid state saved at start so cancel can put it back. Detaching the view cleans up every
 * presenter and unregisters the handlers.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.logical.shared.AttachEvent;
import com.google.gwt.touch.client.Point;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.Dimensions;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.EmptyElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DeletedElementRestorer;
import com.sytavia.cube.client.ui.dashboard.element.GridState;
import com.sytavia.cube.client.ui.dashboard.element.empty.EmptyElementFactory;
import com.sytavia.cube.client.ui.dashboard.event.RestoreElement;
import com.sytavia.cube.client.ui.dashboard.layout.AutoLayout;
import com.sytavia.cubeHelper.client.ResizeController;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Serves as the element, drag and status callback target of its own View; the type parameter fixes
 * the kind of tab it is bound to.
 */
public class DashboardPanelPresenter<D extends DashboardTab> implements ElementListener, ElementDragListener, DashboardStatusProvider {

    /**
     * Pixel width of the view's widget at or below which the dashboard runs in one-column mode;
     * the comparison is strict, so a width of exactly 800 still counts as one column.
     */
    private static final int ONE_COLUMN_WIDTH_THRESHOLD = 800;

    /**
     * A HashMap, so getElements iterates in no defined order and not in definition order;
     * addElementPresenter and removeElementPresenter change this map and the definitions list
     * together.
     */
    private final Map<String, DashboardElementPresenter<?, ?, ?>> elements = new HashMap<>();
    /**
     * The caller's list, held and changed in place: additions insert at an index and closes
     * remove, so the caller sees every change. Its order decides which element is maximized after
     * a close and where a restored element is put back.
     */
    private final List<ElementDefinition> elementDefinitions;
    private final View view;
    /**
     * Set in go from the view width and afterwards only by onModeChanged, once the view has
     * finished a mode switch.
     */
    private boolean oneColumnMode;
    private boolean layoutLocked;
    private DashboardConfiguration dashboardConfiguration;
    private String subSessionName;
    private String tabSessionName;
    private D dashboardTab;
    private DeletedElementRestorer deletedElementRestorer;
    private final DashboardDropListener dashboardDropListener;
    /**
     * Snapshot taken by onAutolayoutStart; null outside an auto-layout session and cleared again
     * by cancel or finish.
     */
    private GridState gridStateBeforeAutolayout;

    /**
     * Only the registrations returned by the view are kept here; the listeners set through setters
     * are undone by passing null in unregisterEventHandlers.
     */
    private final Set<HandlerRegistration> eventHandlers = new HashSet<>();

    /**
     * Holds a backup of the dashboards original layout that can be restored if user
     * cancels a dragndrop despite the live preview.
     */
    private LinkedHashMap<String, GridBounds> layoutBackup;

    /**
     * Registers itself as the view's status provider straight away, before any tab is bound, and
     * creates one drop listener that registerEventHandlers later sets on both the view and the tab
     * widget.
     */
    public <T extends ElementDefinition> DashboardPanelPresenter(View view, List<ElementDefinition> elementDefinitions) {
        this.view = view;
        this.view.setDashboardStatusProvider(this);
        this.elementDefinitions = elementDefinitions;
        dashboardDropListener = new DashboardDropListener(this);
    }

    /**
     * Must be called with a tab that already has a parent, because the parent element is read
     * first. bind has to run before the restorer is created, since getDashboardTab returns the
     * field bind sets.
     */
    public void go(D dashboardTab) {
        // parent element the floating message of the DeletedElementRestorer is placed in
        Element dashboardTabParent = dashboardTab.getParent().getElement();

        // main part
        bind(dashboardTab);
        dashboardTab.setWidget(this.view.asWidget());
        // The width is read after the view has been put into the tab; a widget that is not yet
        // rendered reports an offset width of 0, which starts the dashboard in one-column mode.
        oneColumnMode = !isDashboardGreaterThanTreshold();
        updateResizeState();

        // supplementary parts
        deletedElementRestorer = new DeletedElementRestorer(getDashboardTab().getTabInfo().getId());
        view.addFloatingMessage(deletedElementRestorer.getFloatingMessage().asWidget(), dashboardTabParent);
    }

    /**
     * Stores the tab and its session names before registering handlers, because
     * registerEventHandlers reads the tab field.
     */
    private void bind(D dashboardTab){
        this.subSessionName = dashboardTab.getSubSession();
        this.tabSessionName = dashboardTab.getTabSessionName();
        this.dashboardTab = dashboardTab;
        registerEventHandlers();
    }

    /**
     * The resize listener, drop listeners and element listeners are installed by setters; only the
     * attach handler and the context-menu handler return registrations that are kept.
     */
    private void registerEventHandlers() {
        addWindowResizeHandler();
        view.setDropListener(dashboardDropListener);
        dashboardTab.getTabWidget().setDropListener(dashboardDropListener);
        // Only a detach acts: it tears down all presenters and handlers, while an attach event is
        // ignored.
        eventHandlers.add(view.addAttachHandler(e -> {
            if (!e.isAttached()){
                onViewDetach();
            }
        }));
        view.setElementListener(this);
        view.setElementDragListener(this);
        // Right clicks on the view's widget are routed to the view's own context-menu handling.
        eventHandlers.add(view.asWidget().addDomHandler(view::onContextMenu, ContextMenuEvent.getType()));
    }


    public String getSubSessionName() {
        return subSessionName;
    }

    public String getTabSessionName() {
        return tabSessionName;
    }

    public String getDashboardTabId(){
        return dashboardTab.getDashboardTabId();
    }

    public DeletedElementRestorer getDeletedElementRestorer(){
        return deletedElementRestorer;
    }

    /**
     * Turns a viewport point, such as a drop point, into grid bounds and writes them onto the
     * definition, replacing any bounds it had, before adding it.
     */
    public <T extends ElementDefinition> DashboardElementPresenter<?, ?, ?> addElement(T definition, Point position) {
        definition.setGridBounds(view.viewPortPosition2GridBounds(position));
        return addElement(definition);
    }

    /**
     * @return dashboard element presenter
     */
    public <T extends ElementDefinition> DashboardElementPresenter<?, ?, ?> addElement(T definition) {
        // While another element is maximized in the multi-column layout, the new element arrives
        // maximized and the element maximized until now is minimized first, before the new one is
        // in the map.
        if(isMaximizedMode() && !isOneColumnMode()){
            definition.setMaximized(true);
            minimizePreviouslyMaximizedElement();
        }

        // The presenter is put into the map and appended to the definitions before the view places
        // it; onMoved comes last so the presenter sees its final grid place.
        DashboardElementPresenter<?, ?, ?> presenter = createElementPresenter(definition);
        addElementPresenter(presenter);
        addElementInternal(presenter);
        presenter.onMoved();
        return presenter;
    }

    /**
     * Reached only from addElement while maximized mode holds, so a presenter is expected to
     * report itself maximized; it is minimized and resized without being maximized.
     */
    private void minimizePreviouslyMaximizedElement() {
        view.minimizeWidgets(getElements());
        DashboardElementPresenter<?, ?, ?> presenter = getElementPresenterById(getCurrentlyMaximizedElementId());
        presenter.onMinimized();
        presenter.onResized(false);
    }

    private <T extends ElementDefinition> DashboardElementPresenter<?, ?, ?> createElementPresenter(
                T definition) {
        // The kind of presenter is chosen by the factory of the definition's type, which gets this
        // presenter as its parent.
        return definition.getType().getElementFactory().createPresenter(definition, this);
    }

    /**
     * Puts a closed element back at its former index in the definitions list. In free layout the
     * view first restores the layout backup taken at close time, so the other elements return to
     * where they stood; under auto layout, while an element is maximized or in one column, that
     * step is skipped.
     */
    public void restoreElement(RestoreElement event) {
        DashboardElementPresenter<?, ?, ?> presenter = createElementPresenter(event.getElementDefinition());
        if (!isAutoLayout()) {
            view.restoreLayoutBackup();
        }
        addElementPresenter(presenter, event.getOldPositionInElementList());
        addElementInternal(presenter);
        presenter.onMoved();
        restoreElementState(presenter);
    }

    private void restoreElementState(DashboardElementPresenter<?, ?, ?> presenter) {
        // Acts only in the multi-column layout and only when maximizing is involved. If the
        // restored element was saved maximized it becomes the maximized one; if another element is
        // maximized it is shown minimized, for example restoring A while B is maximized calls
        // onResized(false) and then onMinimized on A.
        if (!isOneColumnMode() && (presenter.isMaximized() || isOneElementMaximized())){
            presenter.onResized(false);
            if (presenter.isMaximized()){
                maximizeElement(presenter);
            } else {
                presenter.onMinimized();
            }
        }
    }

    /**
     * Shared by new, restored and loaded elements. The bounds are read from the definition after
     * view.assureSize has run, and the same bounds object goes to the presenter and to the view;
     * the presenter is attached to the view's container before the view positions it, and lock and
     * pin state are applied last.
     */
    private void addElementInternal(DashboardElementPresenter<?, ?, ?> presenter) {
        // At least one element is about to be shown, so the empty-dashboard text is hidden.
        view.setBgTextVisible(false);
        view.assureSize(presenter, getElements());
        GridBounds gridBounds = presenter.getElementDefinition().getGridBounds();
        presenter.setGridBounds(gridBounds);
        attachElementPresenterToView(presenter);
        view.addElement(presenter.getElementId(), gridBounds.getX(), gridBounds.getY(), gridBounds.getW(), gridBounds.getH());
        presenter.onLockLayout(layoutLocked);
        if(presenter.getElementDefinition().isPinned()){
            pinElement(presenter);
        }
    }

    public void attachElementPresenterToView(DashboardElementPresenter<?, ?, ?> presenter) {
        presenter.go(view.asContainer());
    }

    /**
     * Appends at index elements.size(), which matches the end of the definitions list only while
     * the map and the list hold the same elements.
     */
    private void addElementPresenter(DashboardElementPresenter<?, ?, ?> presenter) {
        addElementPresenter(presenter, elements.size());
    }

    /**
     * The index must lie between 0 and the list size, or List.add throws
     * IndexOutOfBoundsException.
     */
    private void addElementPresenter(DashboardElementPresenter<?, ?, ?> presenter, int index) {
        elements.put(presenter.getElementId(), presenter);
        elementDefinitions.add(index, presenter.getElementDefinition());
    }

    /**
     * The backup runs before removal, because it records the element's index in the definitions
     * list and the layout that still includes it. If the closed element was maximized and others
     * remain in the multi-column layout, the first definition in the list becomes maximized, so
     * the dashboard stays in maximized mode; then the restorer is shown to offer an undo.
     */
    public void onElementClose(DashboardElementPresenter<?, ?, ?> presenter) {
        backup(presenter);
        removeElementPresenter(presenter);

        if (presenter.isMaximized() && !isOneColumnMode() && !elementDefinitions.isEmpty()) {
            // getElementPresenter throws IllegalStateException if no presenter holds that
            // definition.
            maximizeElement(getElementPresenter(elementDefinitions.get(0)));
        }

        if(isDashboardEmpty()){
            this.view.setBgTextVisible(true);
        }

        deletedElementRestorer.show();
    }

    private void backup(DashboardElementPresenter<?, ?, ?> presenter) {
        ElementDefinition elementDefinition = presenter.getElementDefinition();
        backupDashboardLayout();
        // indexOf yields -1 when the definition is not in the list.
        deletedElementRestorer.backup(elementDefinitions.indexOf(elementDefinition), elementDefinition, presenter.getElementId());
    }

    @Override
    public void onElementClosed(String elementId) {
        dashboardTab.updateDirtyState();
    }

    /**
     * Keeps the map, the definitions list and the view in step; the definition is removed by
     * equals, first match only.
     */
    void removeElementPresenter(DashboardElementPresenter<?, ?, ?> presenter) {
        elements.remove(presenter.getElementId());
        elementDefinitions.remove(presenter.getElementDefinition());
        view.removeWidget(presenter.getElementId());
    }

    public void mutateWidget(DashboardElementPresenter<?, ?, ?> presenter, int x, int y , int w, int h) {
        DashboardUtil.log("mutateWidget widgetId:" + presenter.getElementId() + ", x/y " + x + "/" + y + ", w/h " + w + "/" + h);
        view.mutateWidget(presenter.getElementId(), x, y, w, h);
    }

    /**
     * A toggle: on a maximized element it returns every element to free layout; otherwise it
     * maximizes this one.
     */
    public void onElementMaximizeOrMinimize(DashboardElementPresenter<?, ?, ?> presenter) {
        if (presenter.isMaximized()) {
            switchToFreeLayout();
        } else {
            maximizeElement(presenter);
        }
    }

    /**
     * An id that is not in the map yields a null presenter.
     */
    protected void maximizeElement(String elementId) {
        maximizeElement(elements.get(elementId));
    }

    /**
     * The current maximized id is read before the view changes state. Re-maximizing the element
     * that is already maximized then skips minimizing the others, unless another element is
     * maximized as well.
     */
    protected void maximizeElement(DashboardElementPresenter<?, ?, ?> presenter) {
        String requestedElementId = presenter.getElementId();
        String currentlyMaximizedElementId = getCurrentlyMaximizedElementId();
        // Worked cases: with A maximized, maximizing A again gives current id A and no other
        // maximized element, so nothing else is minimized; maximizing B while A is maximized finds
        // A as another maximized element, so every element but B is minimized. The current id is
        // the first maximized presenter in map order, so when two are maximized it may name
        // either; the extra check covers that.
        boolean otherElementMaximized = getElements().stream().anyMatch(e -> e != presenter && e.isMaximized());
        view.maximizeWidget(requestedElementId, getElements());
        presenter.onMaximized();
        if(otherElementMaximized || shouldMinimizeOthers(presenter, currentlyMaximizedElementId)){
            otherElementsMinimized(requestedElementId);
        }
    }

    private boolean shouldMinimizeOthers(DashboardElementPresenter<?, ?, ?> presenter,
            String currentlyMaximizedElementId) {
        // With no element maximized beforehand (null) the others are always minimized.
        return currentlyMaximizedElementId == null || !presenter.getElementId().equals(currentlyMaximizedElementId);
    }

    /**
     * The view rearranges the widgets before each presenter is told it is back in free layout.
     */
    private void switchToFreeLayout() {
        view.switchToFreeLayout(getElements());
        getElements().forEach(DashboardElementPresenter::onSwitchToFreeLayout);
        // Resizing, turned off while an element was maximized, is as the layout lock allows again.
        updateResizeState();
    }

    /**
     * Every element except the requested one is told it is minimized, matched by id.
     */
    private void otherElementsMinimized(String currentWidgetId) {
        for (DashboardElementPresenter<?, ?, ?> element : getElements()) {
            if (!currentWidgetId.equals(element.getElementId())) {
                element.onMinimized();
            }
        }
    }

    /**
     * Reads the presenters' state whatever the column mode, unlike isMaximizedMode, which reads
     * the definitions' flags and is always false in one-column mode.
     */
    public boolean isOneElementMaximized() {
        return getCurrentlyMaximizedElementId() != null;
    }

    @Override
    public boolean isMaximizedMode() {
        return !isOneColumnMode() && elementDefinitions.stream().anyMatch(ElementDefinition::isMaximized);
    }

    @Override
    public String getCurrentlyMaximizedElementId() {
        // Returns the first maximized presenter in map iteration order, or null when none is
        // maximized.
        for(DashboardElementPresenter<?, ?, ?> dashboardElement : getElements()) {
            if(dashboardElement.isMaximized()) {
                return dashboardElement.getElementId();
            }
        }
        return null;
    }

    /**
     * Toggles from the presenter's current pin state, then marks the tab dirty.
     */
    public void onElementPinnedOrUnpinned(DashboardElementPresenter<?, ?, ?> presenter) {
        if (presenter.isPinned()){
            unpinElement(presenter);
        } else {
            pinElement(presenter);
        }
        dashboardTab.updateDirtyState();
    }

    private void pinElement(DashboardElementPresenter<?, ?, ?> presenter) {
        presenter.onPinned();
        view.switchToPinned(presenter.getElementId());
    }

    /**
     * Every id must belong to a presenter in the map, since each lookup result is passed on
     * directly.
     */
    private void pinElements(Set<String> elementIds) {
        for (String widgetId : elementIds){
            pinElement(getElementPresenterById(widgetId));
        }
    }

    private void unpinElement(DashboardElementPresenter<?, ?, ?> presenter) {
        presenter.onUnpinned();
        view.switchToUnpinned(presenter.getElementId());
    }

    private void unpinElements(Set<String> elementIds) {
        for (String widgetId : elementIds){
            unpinElement(getElementPresenterById(widgetId));
        }

    }

    /**
     * Counts presenters in the map, not entries of the definitions list.
     */
    private boolean isDashboardEmpty() {
        return elements.isEmpty();
    }

    public int elementCount() {
        return elements.size();
    }

    public void onButtonRefresh() {
        getElements().forEach(e -> e.onRefreshButton());
    }

    public int getPreferredRowCount() {
        return view.getPreferredRowCount();
    }

    public void onContextMenu(ContextMenuEvent event) {
        view.onContextMenu(event);
    }

    /**
     * The view carries out the switch and reports the resulting mode through onModeChanged, so the
     * mode field changes only when the view calls back.
     */
    private void onWindowWiderThanOneColumnWidth() {
        view.switchFromOneColumn(getElements(), this::onModeChanged);
    }

    private void onWindowSmallerThanOneColumnWidth() {
        view.switchToOneColumn(getElements(), this::onModeChanged);
    }

    /**
     * The field is set first because updateResizeState and the presenters read the mode;
     * presenters switch, refresh their buttons, then resizing and the tab's actions are updated.
     */
    public void onModeChanged(boolean oneColumnMode) {
        this.oneColumnMode = oneColumnMode;
        if (this.oneColumnMode) {
            getElements().forEach(DashboardElementPresenter::onSwitchToOneColumn);
        } else {
            getElements().forEach(DashboardElementPresenter::onSwitchFromOneColumn);
        }
        getElements().forEach(DashboardElementPresenter::updateButtonGroup);
        updateResizeState();
        dashboardTab.updateActions();
    }

    @Override
    public boolean isOneColumnMode() {
        return oneColumnMode;
    }

    @Override
    public boolean isAutoLayout() {
        // Auto layout means the view places the elements itself: while an element is maximized or
        // in one column. restoreElement then skips restoring the layout backup.
        return isOneElementMaximized() || isOneColumnMode();
    }

    private void addWindowResizeHandler() {
        // Resize callbacks act only while this tab is selected; a hidden tab is not re-laid-out
        // until a later resize reaches it while selected.
        ResizeController.setResizeListenerOnDom(view.asWidget(), (type) -> {
            if (dashboardTab.isTabSelected()) {
                onDashboardResized();
            }
        });
    }

    private boolean isDashboardGreaterThanTreshold() {
        return view.asWidget().getOffsetWidth() > ONE_COLUMN_WIDTH_THRESHOLD;
    }

    /**
     * The flag is stored before updateResizeState, which reads it through isLayoutLocked, and then
     * every presenter gets the new lock state.
     */
    public void onLockLayout(boolean lockLayout) {
        this.layoutLocked = lockLayout;
        updateResizeState();
        getElements().forEach(e -> e.onLockLayout(layoutLocked));
    }

    private void updateResizeState() {
        // Resizing is on only when all three hold: layout unlocked, a private or modifiable public
        // dashboard, and the multi-column layout; a locked layout, for example, turns it off
        // whatever the rest.
        view.setResizeEnabled(!isLayoutLocked() && isPrivateOrModifiablePublicDashboard() && !isOneColumnMode());
    }

    @Override
    public DashboardElementPresenter<?, ?, ?> getElementPresenterById(String elementId) {
        return elements.get(elementId);
    }

    public boolean isLayoutLocked() {
        return layoutLocked;
    }

    public void setDashboardConfiguration(DashboardConfiguration dashboardConfiguration) {
        this.dashboardConfiguration = dashboardConfiguration;
        getElements().forEach(e -> e.configure(this.dashboardConfiguration));
    }

    public DashboardConfiguration getDashboardConfiguration() {
        return dashboardConfiguration;
    }

    Collection<DashboardElementPresenter<?, ?, ?>> getElements() {
        return elements.values();
    }

    /**
     * Throws IllegalStateException when no presenter's definition equals the given one; when
     * several match, the first in map order is returned.
     */
    private DashboardElementPresenter getElementPresenter(ElementDefinition definition) {
        return getElements().stream()
                .filter(e -> Objects.equals(e.getElementDefinition(), definition))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Expected only one presenter for definition " + definition));
    }

    public String getContextPath() {
        return MainEntryPoint.get().getContextPath();
    }

    /**
     * Saves the grid state in steps: the maximized id is recorded before unmaximizing and the
     * pinned ids before unpinning, so both can be reapplied on cancel; bounds are saved last, as
     * the presenters report them after these changes.
     */
    public void onAutolayoutStart() {
        gridStateBeforeAutolayout = new GridState();
        if (isOneElementMaximized()) {
            gridStateBeforeAutolayout.setMaximizedElementId(getCurrentlyMaximizedElementId());
            unMaximize();
        }
        Set<String> pinnedElementIds = getPinnedElementIds();
        unpinElements(pinnedElementIds);
        gridStateBeforeAutolayout.setPinnedElementIds(pinnedElementIds);
        saveElementGridbounds(gridStateBeforeAutolayout);
    }

    private Set<String> getPinnedElementIds() {
        Set<String> pinnedElementIds = new HashSet<>();
        for(DashboardElementPresenter<?, ?, ?> dashboardElement : getElements()) {
            if(dashboardElement.isPinned()) {
                pinnedElementIds.add(dashboardElement.getElementId());
            }
        }
        return pinnedElementIds;
    }

    /**
     * Keys are element ids, so applyGridState can find each presenter again.
     */
    private void saveElementGridbounds(GridState gridState) {
        Map<String, GridBounds> elementGridbounds = new HashMap<>();
        for(Map.Entry<String, DashboardElementPresenter<?, ?, ?>> entry : elements.entrySet()){
            elementGridbounds.put(entry.getKey(), entry.getValue().getGridBounds());
        }
        gridState.setElementGridbounds(elementGridbounds);
    }

    /**
     * Requires onAutolayoutStart in the same session, since the snapshot is read here. Empty
     * elements added during the session are removed first, then bounds, maximize state and pins
     * are put back.
     */
    public void onAutolayoutCancel() {
        removeTemporaryEmptyElements();
        applyGridState(gridStateBeforeAutolayout);
        gridStateBeforeAutolayout = null;
    }

    /**
     * A snapshot with no elements is skipped entirely, maximized id and pins included. Bounds are
     * applied before maximizing, and pins last.
     */
    private void applyGridState(GridState gridState) {
        if(gridState.hasElements()){
            for (Map.Entry<String, GridBounds> entry : gridState.getElementGridbounds().entrySet()){
                // Each saved id is expected to still have a presenter; the lookup result is used
                // without a check.
                applyGridboundsToElement(entry.getValue(), getElementPresenterById(entry.getKey()));
            }
            if (gridState.isMaximized()) {
                maximizeElement(gridState.getMaximizedElementId());
            }
            pinElements(gridState.getPinnedElementIds());
        }
    }

    /**
     * Keeps the current layout and drops the snapshot, so any empty elements from this session are
     * no longer treated as temporary by a later session's snapshot.
     */
    public void onAutolayoutFinished() {
        gridStateBeforeAutolayout = null;
    }

    /**
     * Each change starts from scratch by removing the empty elements a previous change added. The
     * layout turns the current bounds and preferred row count into a list of slots; elements fill
     * slots in map order. With 3 slots and 5 elements, 2 overflow below; with 5 slots, 3 elements
     * and showEmptyElements set, 2 empty elements fill the rest. EMPTY_LAYOUT leaves positions
     * untouched.
     */
    public void onAutolayoutChanged(AutoLayout autoLayout, boolean showEmptyElements) {
        removeTemporaryEmptyElements();
        if (autoLayout != AutoLayout.EMPTY_LAYOUT){
            // One iterator is shared by applyLayout and placeOverflowElements, so overflow
            // placement picks up exactly where the slots ran out.
            Iterator<DashboardElementPresenter<?, ?, ?>> iterator = getElements().iterator();
            List<GridBounds> preferredElementBoundsOverall = autoLayout.getElementBounds(getAllGridBounds(), view.getPreferredRowCount());
            applyLayout(preferredElementBoundsOverall, iterator, showEmptyElements);
            placeOverflowElements(preferredElementBoundsOverall, iterator);
        }
        view.setBgTextVisible(isDashboardEmpty());
    }

    private void placeOverflowElements(List<GridBounds> preferredElementBoundsOverall, Iterator<DashboardElementPresenter<?, ?, ?>> iterator) {
        // Overflow elements take their preferred size, sit at x 1 and stack downward from the
        // first row below all slots. Example: slots ending at rows 4 and 6 start stacking at 6;
        // heights 2 and 3 put the elements at rows 6 and 8.
        int elementPosY = getLowermostFreeRow(preferredElementBoundsOverall);
        while (iterator.hasNext()){
            DashboardElementPresenter<?, ?, ?> overflowElement = iterator.next();
            view.applyPreferredSize(overflowElement.getElementDefinition());
            GridBounds elementBounds = overflowElement.getElementDefinition().getGridBounds();
            elementBounds.setX(1);
            elementBounds.setY(elementPosY);
            overflowElement.setGridBounds(elementBounds);
            elementPosY += elementBounds.getH();
        }
    }

    /**
     * Largest y + h over all slots, or 0 for an empty list.
     */
    private int getLowermostFreeRow(List<GridBounds> preferredElementBoundsOverall) {
        int lowermostFreeRow = 0;
        for (GridBounds bounds : preferredElementBoundsOverall) {
            lowermostFreeRow = Math.max(lowermostFreeRow, bounds.getY() + bounds.getH());
        }
        return lowermostFreeRow;
    }

    /**
     * The view is fitted to its size before any slot is applied; slots are taken in list order.
     */
    private void applyLayout(List<GridBounds> elementBoundsOverall, Iterator<DashboardElementPresenter<?, ?, ?>> iterator, boolean showEmptyElements) {
        view.adjustToSize();
        for (GridBounds bounds : elementBoundsOverall) {
            if (iterator.hasNext()){
                DashboardElementPresenter<?, ?, ?> elementBeforeAutoLayout = iterator.next();
                applyGridboundsToElement(bounds, elementBeforeAutoLayout);
            } else {
                if (showEmptyElements) {
                    addEmptyElement(bounds);
                }
            }
        }
    }

    private List<GridBounds> getAllGridBounds() {
        return getElements().stream()
            .map(DashboardElementPresenter::getGridBounds)
            .collect(Collectors.toList());
    }

    /**
     * The definition and the presenter receive the same bounds object, so both report the new
     * place.
     */
    private void applyGridboundsToElement(GridBounds elementBounds, DashboardElementPresenter<?, ?, ?> elementBeforeAutoLayout) {
        elementBeforeAutoLayout.getElementDefinition().setGridBounds(elementBounds);
        elementBeforeAutoLayout.setGridBounds(elementBounds);
    }

    /**
     * Added through addElement like any element, into the map and at the end of the definitions
     * list; it counts as temporary because its id is absent from the auto-layout snapshot.
     */
    private void addEmptyElement(GridBounds elementBounds) {
        EmptyElementDefinition definition = new EmptyElementFactory().createElementDefinition();
        definition.setGridBounds(elementBounds);
        addElement(definition);
    }

    private void removeTemporaryEmptyElements() {
        Set<DashboardElementPresenter<?, ?, ?>> temporaryEmptyElements = getTemporaryEmptyElements();
        if(!temporaryEmptyElements.isEmpty()){
            removeElements(temporaryEmptyElements);
        }
    }

    /**
     * Each presenter is cleaned up before it leaves the map, the definitions list and the view.
     */
    private void removeElements(Set<DashboardElementPresenter<?, ?, ?>> widgetsToBeRemoved) {
        for (DashboardElementPresenter<?, ?, ?> presenter: widgetsToBeRemoved){
            presenter.cleanup();
            removeElementPresenter(presenter);
        }
    }

    private Set<DashboardElementPresenter<?, ?, ?>> getTemporaryEmptyElements() {
        Set<DashboardElementPresenter<?, ?, ?>> temporaryWidgets = new HashSet<>();
        for (DashboardElementPresenter<?, ?, ?> element : getElements()) {
            // Outside an auto-layout session, or with an empty snapshot, every empty-type element
            // counts as temporary, so a layout change then removes all of them.
            if(element.isEmptyType() && !existedBeforeAutoLayout(element)){
                temporaryWidgets.add(element);
            }
        }
        return temporaryWidgets;
    }

    private boolean existedBeforeAutoLayout(DashboardElementPresenter<?, ?, ?> element) {
        if (gridStateBeforeAutolayout != null && gridStateBeforeAutolayout.hasElements()) {
            return gridStateBeforeAutolayout.getElementGridbounds().containsKey(element.getElementId());
        } else {
            return false;
        }
    }

    public D getDashboardTab(){
        return this.dashboardTab;
    }

    /**
     * Presenters are cleaned up and the map emptied, but the definitions list is left as it is;
     * afterwards handlers, the restorer and the view's status provider are released, so no further
     * view callbacks arrive.
     */
    private void onViewDetach(){
        getElements().forEach(DashboardElementPresenter::cleanup);
        elements.clear();
        unregisterEventHandlers();
        deletedElementRestorer.cleanup();
        view.setDashboardStatusProvider(null);
    }

    public boolean canAddDashboardElement(){
        return dashboardTab.canAddDashboardElement();
    }

    /**
     * The definitions are already in the list, so only the map is filled here; addElementPresenter
     * is not used, as it would add each definition a second time.
     */
    public void loadElements(){
        for(ElementDefinition definition: this.elementDefinitions){
            DashboardElementPresenter<?, ?, ?> presenter = definition.getType().getElementFactory().createPresenter(definition, this);
            elements.put(presenter.getElementId(), presenter);
            addElementInternal(presenter);
        }
        // The places are recorded once all elements are in the grid: the grid may float an element
        // up into rows that an element added after it fills and then push it back down, and a
        // maximized element added later puts the earlier ones into minimized places.
        getElements().forEach(DashboardElementPresenter::onMoved);
        // A dashboard saved with an element maximized is laid out in the minimized places; the
        // elements are given their maximized or minimized state as a restored element is.
        getElements().forEach(this::restoreElementState);
    }

    public boolean isDynamicDashboard(){
        return dashboardTab.isDynamicDashboard();
    }

    @Override
    public boolean isPrivateOrModifiablePublicDashboard() {
        return dashboardTab.isPrivateOrModifiablePublicDashboard();
    }

    /**
     * Only switches to free layout when a presenter is actually maximized.
     */
    private void unMaximize(){
        if(isOneElementMaximized()){
            switchToFreeLayout();
        }
    }

    public Dimensions getTileBaseDimensions() {
        return view.getTileBaseDimensions();
    }

    /**
     * Undoes registerEventHandlers: setter-based listeners are replaced with null and the kept
     * registrations removed, then the set is emptied.
     */
    private void unregisterEventHandlers(){
        ResizeController.setResizeListenerOnDom(view.asWidget(), null);
        dashboardTab.getTabWidget().setDropListener(null);
        view.setDropListener(null);
        view.setElementDragListener(null);
        view.setElementListener(null);
        eventHandlers.forEach(HandlerRegistration::removeHandler);
        eventHandlers.clear();
    }

    @Override
    public void onElementResizeStart(String elementId) {
        // The id must belong to a known element; the lookup result is used without a check.
        getElementPresenterById(elementId).onResizeStart();
        dashboardTab.updateDirtyState();
    }

    @Override
    public void onElementResizeStop(String elementId) {
        // The resized element gets onResized and every other element gets onMoved, so each updates
        // its recorded place after the resize.
        DashboardElementPresenter<?, ?, ?> resizedElement = getElementPresenterById(elementId);
        resizedElement.onResized();
        getElements().stream()
                .filter(element -> element != resizedElement)
                .forEach(DashboardElementPresenter::onMoved);
        dashboardTab.updateDirtyState();
    }

    /**
     * Ignored while detached. Crossing the threshold in either direction switches mode, otherwise
     * the view only adjusts: at 900 pixels in one column it leaves one column, at 700 in multiple
     * columns it enters it, and at 900 in multiple columns it only adjusts size.
     */
    private void onDashboardResized(){
        if(!view.isAttached()){
            return;
        }

        if(isDashboardGreaterThanTreshold() && oneColumnMode){
            onWindowWiderThanOneColumnWidth();
        } else if (!isDashboardGreaterThanTreshold() && !oneColumnMode){
            onWindowSmallerThanOneColumnWidth();
        } else {
            view.adjustToSize();
        }
    }

    @Override
    public void onElementResized(String elementId) {
        // Unlike onElementMoved there is no null check, so the id must be known.
        getElementPresenterById(elementId).onResized();
        dashboardTab.updateDirtyState();
    }

    @Override
    public void onElementMoved(String elementId) {
        DashboardElementPresenter<?, ?, ?> movedElement = getElementPresenterById(elementId);
        if (movedElement != null){ // the id may not belong to a known element
            movedElement.onMoved();
            dashboardTab.updateDirtyState();
        }
    }

    @Override
    public void onAllElementsResized() {
        getElements().forEach(DashboardElementPresenter::onResized);
        dashboardTab.updateDirtyState();
    }

    @Override
    public void onAllElementsMoved() {
        getElements().forEach(DashboardElementPresenter::onMoved);
        dashboardTab.updateDirtyState();
    }

    @Override
    public void onElementDragStart() {
        // The layout is backed up before any presenter hears of the drag, so the backup shows the
        // positions from before it.
        backupDashboardLayout();
        getElements().forEach(DashboardElementPresenter::onDragStart);
    }

    /**
     * Sorted by grid position and kept in that order by the LinkedHashMap. Each call replaces the
     * previous backup, so a drag after a close overwrites the backup that close took.
     */
    private void backupDashboardLayout() {
        layoutBackup = new LinkedHashMap<>();
        DashboardUtil
            .sortByPosition(getElements())
            .forEach(widget -> layoutBackup.put(widget.getElementId(), widget.getElementDefinition().getGridBounds()));
    }

    @Override
    public LinkedHashMap<String, GridBounds> getLayoutBackup() {
        return layoutBackup;
    }

    @Override
    public void onElementDragged(String elementId) {
        // Every element, not only the dragged one, is told the drag stopped and gets the dragged
        // id.
        getElements().forEach(e -> e.onDragStop(elementId));
        dashboardTab.updateDirtyState();
    }

    public DashboardContext getDashboardContext(){
        return dashboardTab.getDashboardDefinition().getDashboardContext();
    }

    public void onDashboardTabShow(){
        getElements().forEach(DashboardElementPresenter::onDashboardTabShow);
    }

    /**
     * Widget side of the dashboard; it reports element, drag and drop events back through the
     * listeners set on it.
     */
    public interface View extends IsWidget, ContextMenuHandler {

        void minimizeWidgets(Collection<DashboardElementPresenter<?, ?, ?>> minimizeMe);

        void restoreLayoutBackup();

        void setDashboardStatusProvider(DashboardStatusProvider dashboardStatusProvider);

        HasWidgets asContainer();

        void removeWidget(String elementId);

        void removeAllWidgets();

        void setBgTextVisible(boolean b);

        void switchToFreeLayout(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElementPresenterCollection);

        void adjustToSize();

        void addElement(String elementId, int x, int y, int w, int h);

        void maximizeWidget(String widgetId, Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements);

        boolean isAttached();

        /**
         * The view performs the switch and passes the resulting mode to the consumer, which is
         * onModeChanged here.
         */
        void switchToOneColumn(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElementPresenterCollection, Consumer<Boolean> onModeChanged);

        void switchFromOneColumn(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElementPresenterCollection, Consumer<Boolean> onModeChanged);

        void setResizeEnabled(boolean resizeEnabled);

        void setDropListener(DropListener dashboardDropListener);

        int getPreferredRowCount();

        void addFloatingMessage(IsWidget floatingMessageWidget, com.google.gwt.dom.client.Element dashboardTabContainer);

        void switchToPinned(String elementdId);

        void switchToUnpinned(String elementId);

        void assureSize(DashboardElementPresenter<?, ?, ?> presenter, Collection<DashboardElementPresenter<?, ?, ?>> dashboardElementPresenterCollection);

        void applyPreferredSize(ElementDefinition elementDefinition);

        void mutateWidget(String elementId, int x, int y, int w, int h);

        Dimensions getTileBaseDimensions();

        HandlerRegistration addAttachHandler(AttachEvent.Handler attachHandler);

        void setElementListener(ElementListener elementListener);

        void setElementDragListener(ElementDragListener elementDragListener);

        /**
         * Turns a point in the viewport into grid bounds, used by addElement for elements placed
         * at a point.
         */
        GridBounds viewPortPosition2GridBounds(Point dropPoint);
    }
}
