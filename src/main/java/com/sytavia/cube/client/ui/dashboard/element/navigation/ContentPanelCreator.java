/*
 * Builds the scrollable content area of a navigation element: a FlexTable with one cell per action
 * of the Navigation, wrapped in a SimplePanel that is absolutely positioned below the title.
 * createContentPanelUi drives everything. createActionTable walks navigation.getActions() in order
 * and turns each action into a DropZone, a quick search panel or a clickable action group. Each
 * one is placed either in list mode, as one row spanning both columns, or in two-column mode,
 * filling rows pairwise. Every hover and click HandlerRegistration and every DropZone created
 * along the way is collected into two field sets. Those sets are handed to ContentPanelUi, which
 * releases them in cleanup. Because the sets are fields, every createContentPanelUi call on one
 * instance passes on the same set objects.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.user.client.ui.CellPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.dashboard.definition.navigation.Action;
import com.sytavia.cube.client.dashboard.definition.navigation.ActionStyle;
import com.sytavia.cube.client.dashboard.definition.navigation.CreateProcessInstance;
import com.sytavia.cube.client.dashboard.definition.navigation.FilingEnvironment;
import com.sytavia.cube.client.dashboard.definition.navigation.PresentationStyle;
import com.sytavia.cube.client.dashboard.definition.navigation.QuickSearch;
import com.sytavia.cube.client.dashboard.definition.navigation.TitleStyle;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;

import java.util.HashSet;
import java.util.Set;

class ContentPanelCreator {

    /**
     * CSS class given to the element group inside a DropZone, in place of the
     * navigationActionElementGroup class that plain actions get.
     */
    public static final String CSS_CLASS_DROP_ZONE_ENTRY = "dropZoneEntry";
    static final String CSS_CLASS_NAVIGATION_ACTION_SCROLL = "navigation-action-scroll";
    private static final String CSS_CLASS_NAVIGATION_ACTION_PANEL = "navigationActionVerticalPanel";
    private static final String CSS_CLASS_ACTION_STYLE_LIST = "action-style-list";
    private final Navigation navigation;
    private final Widget dragOverWidget;
    private final DashboardTabContext dashboardTabContext;
    private final String elementId;
    private final Overflow scrollPolicy;

    /**
     * Filled by addHoverListeners and addEventHandler while the table is built; ContentPanelUi
     * removes these registrations in cleanup.
     */
    private final Set<HandlerRegistration> actionHandlers = new HashSet<>();
    /**
     * Every DropZone built by createDropZone; ContentPanelUi.cleanup calls onClose on each to
     * release its event bus handler.
     */
    private final Set<DropZone> dropzones = new HashSet<>();

    ContentPanelCreator(Navigation navigation, Widget dragOverWidget, DashboardTabContext dashboardTabContext, String elementId, Overflow scrollPolicy) {
        this.navigation = navigation;
        this.dragOverWidget = dragOverWidget;
        this.dashboardTabContext = dashboardTabContext;
        this.elementId = elementId;
        this.scrollPolicy = scrollPolicy;
    }

    /**
     * The table must be built first, because building it fills actionHandlers and dropzones, which
     * are then passed on with it.
     */
    ContentPanelUi createContentPanelUi() {
        FlexTable table = createActionTable();
        SimplePanel contentPanel = createContentPanel(table);
        return new ContentPanelUi(navigation, contentPanel, table, actionHandlers, dropzones, elementId);
    }

    private SimplePanel createContentPanel(FlexTable table) {
        SimplePanel contentPanel = new SimplePanel();
        contentPanel.setWidth("100%");
        contentPanel.addStyleName(CSS_CLASS_NAVIGATION_ACTION_SCROLL);
        setContentPanelStyle(contentPanel.getElement().getStyle());
        contentPanel.setWidget(table);
        return contentPanel;
    }

    /**
     * Positions the content panel absolutely below the title and applies its colors and scroll policy.
     */
    private void setContentPanelStyle(Style style) {
        style.setPosition(Style.Position.ABSOLUTE);
        // A thin title gets a one-pixel top border in the title background color, so the content
        // is visually separated from it.
        if (navigation.getTitleStyle() == TitleStyle.THIN) {
            style.setProperty("borderTop", "1px solid " + navigation.getTitleBackgroundColor());
        }
        style.setBottom(0, Style.Unit.PX);
        // Starts one pixel above the header's bottom edge, so the panel overlaps the title by one
        // pixel. For example, a header height of 30 gives top 29px, and bottom 0 stretches the
        // panel to the bottom of its positioned container.
        style.setTop(navigation.getTitleStyle().getHeaderHeightPx() - 1, Style.Unit.PX);
        style.setBackgroundColor(navigation.getContentBackgroundColor().getRGB());
        style.setOverflow(scrollPolicy.getOverflow());
    }

    /**
     * Creates the table which holds the quick searches and the actions of the navigation.
     */
    private FlexTable createActionTable() {
        FlexTable actionTable = new FlexTable();
        actionTable.addStyleName(CSS_CLASS_NAVIGATION_ACTION_PANEL);
        // The two 50% columns are only both filled in two-column mode; list-mode rows span both
        // via colspan.
        actionTable.setCellSpacing(5);
        actionTable.getColumnFormatter().setWidth(0, "50%");
        actionTable.getColumnFormatter().setWidth(1, "50%");


        navigation.getActions().forEach(action -> addAction(actionTable, action));
        return actionTable;
    }

    /**
     * Chooses one of three kinds of cell. FilingEnvironment and CreateProcessInstance actions
     * whose style is not BUTTON become drop zones. QuickSearch actions always use list mode,
     * whatever the presentation style. Everything else becomes a clickable action group.
     */
    private void addAction(FlexTable actionTable, Action action) {
        if (shouldCreateDropZone(action)) {
            Widget widget = createDropZone(action);
            addWidgetToTable(actionTable, widget);

        } else if (action instanceof QuickSearch) {
            Panel quickSearchPanel = createQuickSearch((QuickSearch) action);
            addWidgetToTableListMode(actionTable, quickSearchPanel);
        } else {
            Panel actionElementGroup = createAction(action);
            addWidgetToTable(actionTable, actionElementGroup);
        }
    }

    private Panel createAction(Action action) {
        Panel actionElementGroup = createActionElementGroup(action, "navigationActionElementGroup");
        setGUIResourceID(actionElementGroup, action);
        addEventHandler(actionElementGroup, action);
        return actionElementGroup;
    }

    /**
     * Dispatches on the navigation's presentation style; any style other than TWO_COLUMNS is laid
     * out as a list.
     */
    private void addWidgetToTable(FlexTable actionTable, Widget actionElementGroup) {
        if (navigation.getStyle() == PresentationStyle.TWO_COLUMNS) {
            addWidgetToTableTwoColumnMode(actionTable, actionElementGroup);
        } else {
            addWidgetToTableListMode(actionTable, actionElementGroup);
        }
    }

    /**
     * Always appends a new row at index getRowCount() whose first cell spans both columns. For
     * example, with 3 rows the widget lands in row 3, column 0, and gets the classes row_3 col_0.
     */
    private void addWidgetToTableListMode(FlexTable actionTable, Widget quickSearchPanel) {
        int row = actionTable.getRowCount();
        actionTable.getFlexCellFormatter().setColSpan(row, 0, 2);
        actionTable.setWidget(row, 0, quickSearchPanel);
        // The row_N and col_N classes are what ContentPanelUi.updateActionLabel uses in its
        // selectors to find the labels again.
        addColRowClassName(quickSearchPanel, row, 0);
        quickSearchPanel.addStyleName(CSS_CLASS_ACTION_STYLE_LIST);
    }

    private void addColRowClassName(Widget widget, int row, int column) {
        widget.addStyleName("row_" + row + " " + "col_" + column);
    }

    /**
     * Fills rows pairwise. First action: the table is empty, so it goes to row 0, column 0. Second
     * action: row 0 has an empty column 1, so it goes there. Third action: row 0 is full, so it
     * starts row 1.
     */
    private void addWidgetToTableTwoColumnMode(FlexTable actionTable, Widget actionElementGroup) {
        int row = actionTable.getRowCount();
        if (isSecondColumnNotFilled(actionTable)) {
            actionTable.setWidget(row - 1, 1, actionElementGroup);
            addColRowClassName(actionElementGroup, row - 1, 1);
        } else {

            actionTable.setWidget(row, 0, actionElementGroup);
            // Sets cell (row, 1) to no widget, creating that cell empty so a later action can be
            // placed into it.
            actionTable.setWidget(row, 1, null);
            addColRowClassName(actionElementGroup, row, 0);
        }
        actionElementGroup.addStyleName("action-style-two-columns");
    }

    /**
     * Returns false for an empty table. It returns true only when the last row passes
     * NavigationElementUtil.hasActionStyleTwoColumns and its second cell holds no widget.
     */
    private boolean isSecondColumnNotFilled(FlexTable actionTable) {
        int lastRow = actionTable.getRowCount() - 1;
        return lastRow >= 0 && NavigationElementUtil.hasActionStyleTwoColumns(actionTable, lastRow) && actionTable.getWidget(lastRow, 1) == null;
    }

    /**
     * The element group is wrapped into a DropZone, and the DropZone itself is what gets the GUI
     * resource id and goes into the table. The DropZone is recorded so cleanup can close it.
     */
    private DropZone createDropZone(Action action) {
        Panel actionElementGroup = createActionElementGroup(action, CSS_CLASS_DROP_ZONE_ENTRY);
        DropZone dropZone = new DropZone(actionElementGroup, dragOverWidget, action, dashboardTabContext, navigation.getId());
        setGUIResourceID(dropZone, action);

        dropzones.add(dropZone);

        if (action.getActionStyle() == ActionStyle.BUTTON_WITH_DROP_TARGET) {
            // a drop zone with a button also reacts to clicks and hovering
            addEventHandler(dropZone, action);
            // Hover events on the outer DropZone recolor the inner element group, using the same
            // background color that createActionElementGroup set on it.
            addHoverListeners(dropZone, DashboardUtil.getBackgroundColor(navigation, action), actionElementGroup);
        }
        return dropZone;
    }

    /**
     * Captures backgroundColor at registration time, so mouseOut restores exactly that color; both
     * registrations go into actionHandlers.
     */
    private void addHoverListeners(Widget hoverWidget, String backgroundColor, Panel actionElementGroup) {
        actionHandlers.add(hoverWidget.addDomHandler(event -> mouseOver(actionElementGroup, backgroundColor), MouseOverEvent.getType()));
        actionHandlers.add(hoverWidget.addDomHandler(event -> mouseOut(actionElementGroup, backgroundColor), MouseOutEvent.getType()));
    }

    /**
     * Quick search panels get a GUI resource id but no click or hover handlers from this class.
     */
    private Panel createQuickSearch(QuickSearch navigationQuickSearch) {
        Panel panel = new NavigationQuickSearch(dashboardTabContext.getSubSessionName(), navigationQuickSearch.getQuickSearchClientDefinition(),
                navigationQuickSearch.getTooltip(), navigationQuickSearch.getHint(), navigationQuickSearch.getHintColor().getRGB()).getPanel();
        setGUIResourceID(panel, navigationQuickSearch);
        return panel;
    }

    /**
     * Example: a FilingEnvironment with style BUTTON returns false and is built as a plain
     * clickable action, while the same action with BUTTON_WITH_DROP_TARGET returns true.
     */
    private boolean shouldCreateDropZone(Action action) {
        if (isDropZoneAction(action) == false) {
            return false;
        } else {
            return action.getActionStyle() != ActionStyle.BUTTON;
        }
    }

    private boolean isDropZoneAction(Action action) {
        return action instanceof FilingEnvironment
                || action instanceof CreateProcessInstance;
    }

    /**
     * The hover listeners are attached to the group itself, so plain actions and drop zone groups
     * alike get hover coloring. Cells hold the optional icon first, then the label panel.
     */
    private Panel createActionElementGroup(Action action, String cssClassName) {
        CellPanel actionElementGroup = createActionElementContentPanel();
        actionElementGroup.addStyleName(cssClassName);
        String backgroundColor = DashboardUtil.getBackgroundColor(navigation, action);
        actionElementGroup.getElement().getStyle().setBackgroundColor(backgroundColor);
        addHoverListeners(actionElementGroup, backgroundColor, actionElementGroup);

        if (action.hasIconId()) {
            Image actionImage = createActionImage(action);
            actionElementGroup.add(actionImage);
            // Integer 2 concatenated with the unit string "em" gives the cell width "2em".
            actionElementGroup.setCellWidth(actionImage, 2 + Style.Unit.EM.getType());
        }

        actionElementGroup.add(createActionLabel(action));
        actionElementGroup.setTitle(action.getTooltip());
        return actionElementGroup;
    }

    /**
     * The hover color is derived from the base color by DashboardUtil.getHoverColor, and mouseOut
     * resets the element to the base color.
     */
    private void mouseOver(Widget actionElementGroup, String backgroundColor) {
        actionElementGroup.getElement().getStyle().setBackgroundColor(DashboardUtil.getHoverColor(backgroundColor));
    }

    private void mouseOut(Widget actionElementGroup, String backgroundColor) {
        actionElementGroup.getElement().getStyle().setBackgroundColor(backgroundColor);
    }

    private void setGUIResourceID(Widget panel, Action action) {
        DashboardUtil.setGuiResourceId(panel, elementId, action.getLabel());
    }

    /**
     * In list mode, setStyleName replaces all of the image's style names with cube-Image16.
     */
    private Image createActionImage(Action action) {
        com.sytavia.cubeHelper.client.images.Image image = action.getIconImage();
        if (navigation.getStyle() == PresentationStyle.LIST) {
            image.setStyleName("cube-Image16");
        }
        return image;

    }

    /**
     * List mode lays the icon beside the text, left aligned; any other style stacks the icon above
     * the text, centered.
     */
    private CellPanel createActionElementContentPanel() {
        if (navigation.getStyle() == PresentationStyle.LIST) {
            HorizontalPanel horizontalPanel = new HorizontalPanelRTLCompatible();
            horizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
            horizontalPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
            return horizontalPanel;
        } else {
            VerticalPanel verticalPanel = new VerticalPanelRTLCompatible();
            verticalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
            verticalPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
            return verticalPanel;
        }
    }

    /**
     * The label always comes first, with the hint below it only when the hint is not blank.
     */
    private Widget createActionLabel(Action action) {
        VerticalPanel vp = createHintPanel();

        addActionLabel(action, vp);
        addHintLabel(action, vp);

        return vp;
    }

    private void addHintLabel(Action action, VerticalPanel vp) {
        String hint = action.getHint();

        if (StringHelper.isNotBlank(hint)) {
            Label hintLabel = new Label(hint);
            // The full text is stored in the original-text attribute because ContentPanelUi reads
            // it back to re-fit the label to one line after a resize.
            hintLabel.getElement().setAttribute("original-text", hint);
            hintLabel.getElement().getStyle().setColor(action.getHintColor().getRGB());
            hintLabel.getElement().getStyle().setFontWeight(Style.FontWeight.NORMAL);
            hintLabel.addStyleName(ContentPanelUi.CSS_CLASS_HINT_LABEL);
            vp.add(hintLabel);
        }
    }

    private void addActionLabel(Action action, VerticalPanel vp) {
        String label = action.getLabel();
        Label actionLabel = new Label(label);
        // Same original-text attribute as the hint, read back by ContentPanelUi.updateActionLabel
        // for the action label.
        actionLabel.getElement().setAttribute("original-text", label);
        actionLabel.getElement().getStyle().setColor(DashboardUtil.getForegroundColor(navigation, action));
        actionLabel.addStyleName(ContentPanelUi.CSS_CLASS_ACTION_LABEL);
        vp.add(actionLabel);
    }

    /**
     * Text is centered only in two-column mode; in list mode the horizontal alignment is left at
     * the panel default.
     */
    private VerticalPanel createHintPanel() {
        VerticalPanel vp = new VerticalPanelRTLCompatible();
        vp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        if (navigation.getStyle() == PresentationStyle.TWO_COLUMNS) {
            vp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        }
        return vp;
    }

    /**
     * The click registration is kept in actionHandlers so cleanup can remove it.
     */
    private void addEventHandler(Widget actionElementGroup, Action action) {
        HandlerRegistration handlerRegistration = actionElementGroup.addBitlessDomHandler(event -> executeOnClick(action), ClickEvent.getType());
        actionHandlers.add(handlerRegistration);
    }

    /**
     * Sends the action code, the navigation id and the tab's context object id to the dashboard
     * service under the tab's sub-session. Only when the callback succeeds is onClickOnSuccess run
     * with the returned ScriptingActionObject.
     */
    private void executeOnClick(Action action) {

        DashboardService.Instance.getInstance().executeScriptingActionOnClick(dashboardTabContext.getSubSessionName(),
                action.getCode(), navigation.getId(), dashboardTabContext.getContextInformationObjectId(),
                CallbackFactory.instance().create(scriptingActionObject -> onClickOnSuccess(action, scriptingActionObject, dashboardTabContext), false));

    }

    /**
     * Delegates to the action, which decides what to do with the server result in the given tab
     * context.
     */
    protected void onClickOnSuccess(Action action, ScriptingActionObject scriptingActionObject, DashboardTabContext dashboardTabContext) {
        action.executeAction(scriptingActionObject, dashboardTabContext);
    }
}
