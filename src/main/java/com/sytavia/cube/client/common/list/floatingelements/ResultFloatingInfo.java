package com.sytavia.cube.client.common.list.floatingelements;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Schwebende Info-Leiste über der Ergebnisliste mit Trefferanzahl, Refresh- und Nachladen-Button. Lässt sich ein- und ausklappen.
 */
public class ResultFloatingInfo extends FloatingAdditionalInformation {

    private static final String IGNORE_COLLAPSE = "info-ignore-collapse";

    private static final String COOKIE_STATE = "floating-info-state";

    private static final String STYLE_COLLAPSED = "info-collapsed";

    private FloatingAdditionalInformation.FloatingInfoButton toggler;

    private Widget refreshButton = null, fetchNextButton = null;

    private RowNumbersWidget rowsInfo = null;

    private boolean collapsed;

    private IResultsetAction refreshAction, loadNextPackageAction;

    private Map<String, Widget> elements = new HashMap<>();

    private Collection<CubeHandler> onUpdateHandlers = new ArrayList<>();

    private boolean noFollowSearch;

    /**
     * Widget zum Anzeigen der Rows Info und Reload Button, welcher über etwaigen Elementen anzeigt.
     *
     * @param refreshAction
     *            Action, welches beim Betätigen des Refresh Button ausgeführt wird.
     * 
     * @param loadNextPackageAction
     *            Action, welches beim Betätigen des Buttons, um ein weiteres Package zu laden, ausgeführt wird.
     */
    public ResultFloatingInfo(IResultsetAction refreshAction, IResultsetAction loadNextPackageAction) {
        super();
        this.refreshAction = refreshAction;
        this.loadNextPackageAction = loadNextPackageAction;
        // A missing or unreadable cookie parses as false, so the bar starts expanded by default.
        this.collapsed = Boolean.parseBoolean(Cookies.getCookie(COOKIE_STATE));
        // The toggler must exist before setState, because setState changes its title and image.
        toggler = createToggler(collapsed);
        toggler.addStyleName(IGNORE_COLLAPSE);
        setState(this.collapsed);
        add(toggler);
    }

    /**
     * Knopf, welches die Collapse-State Info setzt
     *
     * @param collapsed
     *            <code>true</code>, wenn die Info eingeklappt ist
     * @return fertig gerenderten Button
     */
    protected FloatingAdditionalInformation.FloatingInfoButton createToggler(boolean collapsed) {
        return makeButton(getTogglerImage(collapsed), "floating-info-toggler", "", event -> toggleState());
    }

    protected Image getTogglerImage(boolean collapsed) {
        AbstractImagePrototype toUse;
        // In right-to-left view the arrow is mirrored: collapsed in left-to-right and expanded in
        // right-to-left both show the expand image.
        if (collapsed && !RTLController.isRTLViewMode() || !collapsed && RTLController.isRTLViewMode()) {
            toUse = HelperImages.getImages().floatingInfoExpand();
        } else {
            toUse = HelperImages.getImages().floatingInfoCollapse();
        }
        Image toReturn = toUse.createImage();
        GUIResourceIDHelper.setImageId(toReturn, GUIResourceIDHelper.getGUIResourceIDs().FLOATING_INFO_TOGGLE());
        return toReturn;
    }

    /**
     * Ändert den Status ausgehend vom aktuellen Collapse-Status. Zusätzlich werden auch die Css Klassen gesetzt.
     */
    public void toggleState() {
        this.collapsed = !collapsed;
        setState(collapsed);
    }

    /**
     * Setzt den Collapse-Status samt Cookie, Style und Toggler-Bild.
     */
    public void setState(boolean collapsed) {
        // Every state change rewrites the cookie, which includes the initial call from the
        // constructor.
        Cookies.setCookie(COOKIE_STATE, Boolean.toString(collapsed));
        if (collapsed) {
            addStyleName(STYLE_COLLAPSED);
            toggler.setTitle("");
        } else {
            removeStyleName(STYLE_COLLAPSED);
            toggler.setTitle("");
        }
        toggler.changeImage(getTogglerImage(collapsed));
    }

    @Override
    public void update(CubeSmartGridState newState) {
        // init/rows info
        updateRowsInfo(newState);
        // init/refresh
        updateRefreshButton();
        // init/followSearch
        updateFetchNextButton(newState);
        // registrierte Update-Handler ausführen
        for (CubeHandler handler : onUpdateHandlers) {
            // Handlers run after all three parts have been updated, so they see the current counts
            // and buttons.
            CubeHandler.executeHandlerWithNullCheck(handler);
        }
    }

    protected void updateRowsInfo(CubeSmartGridState newState) {
        if (rowsInfo == null) {
            rowsInfo = new RowNumbersWidget();
            add(rowsInfo);
        }
        int loaded = newState.getNumberOfRows();
        // The total is never less than the loaded count. For example, a state with total 40 and 50
        // rows loaded reports 50/50.
        int total = getTotal(newState, loaded);
        rowsInfo.update(loaded, total);
    }

    protected void updateFetchNextButton(CubeSmartGridState newState) {
        if (isShowNextPackageButton(newState)) {
            if (fetchNextButton == null) {
                fetchNextButton = makeButton(MainEntryPoint.get().getImages().DmsToolbarFollowSearch().createImage(), "fetch", Intl.getIntl().RBN_FOLLOWSEARCH(),
                        event -> loadNextPackage());
                fetchNextButton.addStyleName(IGNORE_COLLAPSE);
                // The map key used here is the one getCubeButton must be given.
                elements.put("followsearh", fetchNextButton);
            } else {
                fetchNextButton.setVisible(true);
            }
            // add is called again on every visible update, even when the button already exists.
            add(fetchNextButton);
        } else {
            if (fetchNextButton != null) {
                // The button is only hidden, not removed, so it can be shown again on a later
                // update.
                fetchNextButton.setVisible(false);
            }
        }
    }

    protected void updateRefreshButton() {
        // The refresh button is created only once and is never hidden afterwards.
        if (refreshButton == null) {
            refreshButton = makeButton(MainEntryPoint.get().getImages().refreshHitList().createImage(), "refresh", Intl.getIntl().TOOLTIP_REFRESH(),
                    event -> refresh());
            refreshButton.addStyleName(IGNORE_COLLAPSE);
            elements.put("refresh", refreshButton);
            add(refreshButton);
        }
    }

    private void refresh() {
        executeAction(refreshAction);
    }

    private void loadNextPackage() {
        executeAction(loadNextPackageAction);
    }

    protected void executeAction(IResultsetAction action) {
        if (action == null) {
            // A missing action is reported as an error rather than being silently ignored.
            MainEntryPoint.showException(new Exception("action not set"));
        } else {
            action.execute();
        }
    }

    protected FloatingInfoButton makeButton(Image image, String classe, String tooltip, MouseUpHandler handler) {
        FloatingInfoButton toReturn = new FloatingInfoButton(image);
        toReturn.add(image);
        toReturn.addStyleName(classe);
        toReturn.addStyleName("custom-action");
        // Mouse up events must be sunk, or the handler added below would never fire.
        toReturn.sinkEvents(Event.ONMOUSEUP);
        toReturn.addHandler(handler, MouseUpEvent.getType());
        toReturn.setTitle(tooltip);
        toReturn.updateActionIds();
        return toReturn;
    }

    private boolean isShowNextPackageButton(CubeSmartGridState newState) {
        boolean toReturn = false;
        // Once noFollowSearch has been called, the button stays off for the lifetime of this
        // widget.
        if (noFollowSearch) {
            return toReturn;
        }
        int loaded = newState.getNumberOfRows();
        int total = getTotal(newState, loaded);
        // More results exist only when the loaded count is below the total. For example, 100 of
        // 250 shows the button, and 250 of 250 hides it.
        toReturn = loaded < total;
        return toReturn;
    }

    private int getTotal(CubeSmartGridState newState, int loaded) {
        return Math.max(newState.getTotal(), loaded);
    }

    public void in() {
        addStyleName("in");
        // Like the row marker, the style is removed on the next event loop turn so that a CSS
        // animation can run.
        Scheduler.get().scheduleDeferred(() -> {removeStyleName("in");});
    }

    public void out() {
        addStyleName("out");
        Scheduler.get().scheduleDeferred(() -> {removeStyleName("out");});
    }

    /**
     * Funktionales Interface für eine ResultSet Aktion wie refreshen oder neue Seite laden.
     */
    @FunctionalInterface
    public interface IResultsetAction {

        /**
         * Führt die spezifizierte Aktion aus.
         */
        void execute();
    }

    /**
     * Getter für Tests zur Verfügung des Cube Buttons im Toolbar.
     * 
     * @param idName
     *            Identifiziert eindeutig den Cube Button im Toolbar.
     * @return null, wenn Button nicht existiert oder andernfalls den Cube Button im Toolbar
     */
    Widget getCubeButton(String idName) {
        return elements.get(idName);
    }

    /**
     * Registriert einen onUpdate Handler, welcher ausgeführt wird wenn ein Update eintritt.
     * 
     * @param onUpdateHandler
     *            Ein zu notifizierender Handler, welcher bei Update dieses Widget ausgeführt wird.
     */
    public void addOnUpdateHandler(CubeHandler onUpdateHandler) {
        this.onUpdateHandlers.add(onUpdateHandler);
    }

    /**
     * Führt dazu dass das Laden der nächsten Ergebnisse nicht verwendet wird.
     */
    public void noFollowSearch() {
        // This takes effect on the next update(). A button that is already visible stays visible
        // until then.
        this.noFollowSearch = true;
    }

}
