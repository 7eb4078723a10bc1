package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.FormElement;
import com.google.gwt.dom.client.NodeCollection;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.CubeAnimationHelper;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable {

    /**
     * Raw name of the smart grid.
     */
    protected String name = "";

    /**
     * Reference to the selected rows. The first element has the item represented by row 0 and so on.
     */
    private List<Element> selectedRowsSorted = new ArrayList<>();

    /**
     * The URL of the hit list, which contains the query parameters.
     */
    protected String url = "";

    /**
     * The panel displaying the row elements. Relevant to keep a refernece to the panel as we need to scroll through the panel programatically.
     */
    private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();

    /**
     * Reference to the header panel.
     */
    protected HeaderPanel headerPanel = new HeaderPanel(this);

    /**
     * The post load updater.
     */
    private SmartGridCallback postLoadUpdater = new SmartGridBasicCallback();

    /**
     * The smart grid cube state.
     */
    protected CubeSmartGridState cubeSmartGridState;

    /**
     * Element marked as key event element for the smart grid.
     */
    private String focusedCellId = "";

    /**
     * Flag whether the instant filter is currently active or not.
     */
    private boolean instantFilterActive = false;

    /**
     * All currently selected cells.
     */
    private Map<String, Element> selectedCellElements = new HashMap<>();

    /**
     * The first element of a cell selection with shift key active.
     */
    private Element firstSelectedShiftElement = null;

    /**
     * The last element of a cell selection with shift key active.
     */
    private Element lastSelectedShiftElement = null;

    /**
     * List containing the handlers to be executed when grid rows are refreshed.
     */
    private List<Runnable> gridRowsChanged = null;

    /**
     * <p>
     * Posts the given form via Ajax and updates the grid with the response.
     * </p>
     *
     * @param formPanel was the form to be posted.
     * @param smartgrid was the grid to be updated with the response.
     */
    public native void makeAjax(FormPanel formPanel, SmartGrid smartgrid) /*-{
        var formElement = formPanel.@com.google.gwt.user.client.ui.FormPanel::getElement()();

        var convertFormToMapProperty = function(formElement) {
            // Properties
            var mapProperty = [];
            var propertyName;
            var propertyValue;
            for (var i = 0, property; property = formElement[i]; i++) {
                if (property.name) {
                    propertyName = property.name;
                    propertyValue = '' + property.value;
                    mapProperty[propertyName] = propertyValue;
                }
            }
            return mapProperty;

        }

        var initAjax = function(formElement) {
            var successFunction = function(data) {
                smartgrid.@com.sytavia.cube.client.ui.table.SmartGrid::updateUI(Ljava/lang/String;)(data);
            };

            var errorFunction = function(xhr, status, error) {
            };

            var alwaysFunction = function() {
            };

            var properties = convertFormToMapProperty(formElement);

            $wnd.jQuery.ajax({
                type: 'POST',
                url: formElement.action,
                data: properties
            })
                    .done(successFunction)
                    .fail(errorFunction)
                    .always(alwaysFunction);
        };

        initAjax(formElement);
    }-*/;

    /**
     * Updates the grid via websocket event.
     *
     * @param value result message from server
     */
    public void updateUI(String value) {
        // Parses strictly, so a reply that is not valid JSON throws instead of updating; a JSON
        // value that is not an object leaves the grid unchanged.
        final JSONObject jsonObject1 = JSONParser.parseStrict(value).isObject();

        if (jsonObject1 != null) {
            // A TreeMap keeps new rows ordered by the numeric key taken from their checkbox id, so
            // they are inserted in ascending order whatever order the JSON keys arrive in.
            final Map<Integer, String> newRows = new TreeMap<>();
            final List<Element> deleteRows = new ArrayList<>();
            final Map<Integer, String> rowIDInformationObjectIdMap = new HashMap<>();
            final List<Element> animatedRows = new ArrayList<>();

            processRowsInJSON(jsonObject1, newRows, deleteRows, rowIDInformationObjectIdMap, animatedRows, new CubeHandler() {
                @Override
                public void execute() {
                    JQueryObject hitlistBody = JQueryObject.$(GridHelper.getFrameDocument(name)).find("#hitlistbodydiv");

                    if (hitlistBody != null && hitlistBody.get(0) != null) {
                        Element hitlistElement = hitlistBody.get(0);
                        int offsetHeight = hitlistElement.getOffsetHeight();

                        // Update the height of the frame to display the body without scrollbar.
                        setFrameHeight(offsetHeight);

                        // Update number of entries
                        final int newRowsCount = newRows.size();
                        final int removeRowsCount = deleteRows.size();
                        // Total and row count are both shifted by the net change: 3 new rows and 1
                        // deleted row on a total of 40 gives 42.
                        cubeSmartGridState.setTotal(cubeSmartGridState.getTotal() + newRowsCount - removeRowsCount);
                        cubeSmartGridState.setNumberOfRows(cubeSmartGridState.getNumberOfRows() + newRowsCount - removeRowsCount);
                        // The state is only updated and published when the hit list body exists in
                        // the frame; otherwise the counts stay as they were.
                        postLoadUpdater.onGridLoaded(cubeSmartGridState);

                        // Select the first item in the grid if nothing is selected.
                        if (getSelectionCount() == 0) {
                            selectFirstRow();
                        }
                    }
                }
            });
        }
    }

    /**
     * Called after new row elements are added to the UI.
     * Sub-classes can override this method to provide additional processing.
     *
     * @param newRowsCount was the number of new row elements added to the UI.
     */
    public void onNewRowsAdded(int newRowsCount) {
        // Default does nothing
    }

    /**
     * Called after row elements are removed from the UI.
     * Sub-classes can override this method to provide additional processing.
     *
     * @param deletedRowsCount was the number of row elements removed from the UI.
     */
    public void onPostRowsDeleted(int deletedRowsCount) {
        // Default does nothing
    }

    /**
     * Each JSON key is an information transfer object id and its value is the row HTML; an empty
     * value deletes the matching rows, a non-empty value updates them or adds a new row.
     */
    private void processRowsInJSON(JSONObject jsonObject1, final Map<Integer, String> sortedNewRows,
                                   final List<Element> deletedRows, final Map<Integer, String> rowIDInformationObjectIdMap,
                                   final List<Element> animatedRows, final CubeHandler afterProcessing) {
        // Make sure this is not called for a regular grid reload.
        if (isGridReload() || !isAttached()) {
            return;
        }

        // Rows are looked up once up front, so rows added during this loop are not seen by later
        // keys.
        final JQueryObject rowElements = findAllRows();

        // New html entries
        for (String infoID : jsonObject1.keySet()) {
            JSONValue value = jsonObject1.get(infoID);
            JsArray<Element> elements = findRowsById(rowElements, infoID);
            // The value must be a JSON string; any other JSON type makes isString() return null
            // and the call throws.
            String html = value.isString().stringValue();

            // The row is already part of the grid elements.
            if (elements != null && elements.length() != 0) {
                int elementLength = elements.length();

                // Handle the updates of the row.
                for (int i = 0; i < elementLength; i++) {
                    Element rowElementToUpdate = elements.get(i);
                    // An empty string deletes every row carrying this id, so one id can remove
                    // several rows at once.
                    if (html == null || html.isEmpty()) {
                        // A row has to be deleted.
                        deletedRows.add(rowElementToUpdate);
                    } else {
                        // A row is updated with new HTML.
                        rowElementToUpdate.setInnerSafeHtml(SafeHtmlUtils.fromTrustedString(html));

                        // Add again the flag for the row update animation
                        if (!rowElementToUpdate.hasClassName("new-grid-item-animation")) {
                            rowElementToUpdate.addClassName("new-grid-item-animation");
                            animatedRows.add(rowElementToUpdate);
                        }
                    }
                }
                // Runs for both update and delete, once the id has been matched to existing rows.
                removeInformationTransferObject(infoID);
            } else {
                // The row should not exist. So add a new row to the grid.
                if (!StringHelper.isBlank(html)) {
                    // The numeric part of the checkbox id becomes the row key; "chkrow_17" gives
                    // key 17.
                    RegExp regExp = RegExp.compile("id=\"chkrow_(.+?)\"");
                    MatchResult matchResult = regExp.exec(html);
                    // Without a checkbox id the key is 0, so two such rows in one message
                    // overwrite each other and only the last one is kept.
                    Integer key = 0;
                    if (matchResult != null && matchResult.getGroupCount() > 0) {
                        // A non-numeric id suffix makes parseInt throw and aborts the whole
                        // update.
                        key = Integer.parseInt(matchResult.getGroup(1));
                    }

                    sortedNewRows.put(key, html);
                    rowIDInformationObjectIdMap.put(key, infoID);
                }
            }
        }

        // DO the following after each animation was finished
        deleteRows(deletedRows, new CubeHandler() {
            @Override
            public void execute() {
                insertNewRows(sortedNewRows, rowIDInformationObjectIdMap, animatedRows);
                afterProcessing.executeHandler();
            }
        });
    }

    /**
     * Deletes the rows specified from the grid.
     *
     * @param deletedRows was the list of rows to be deleted from the grid.
     * @param postDeletion was the handler to be executed once rows are deleted from the DOM.
     */
    private void deleteRows(List<Element> deletedRows, CubeHandler postDeletion) {
        // Each row is removed from the DOM, the selection and the grid helper only once its
        // fade-out transition ends.
        for (Element rowElement : deletedRows) {
            CubeAnimationHelper.runCssTransition(rowElement, "fadeOut", true, new CubeHandler() {
                @Override
                public void execute() {
                    rowElement.removeFromParent();
                    removeSelectedElementFromList(rowElement);
                    GridHelper.deleteRow(name, rowElement);
                }
            });
        }

        // These run right away, before the fade-out transitions finish, so handlers may still find
        // the deleted rows in the DOM.
        onPostRowsDeleted(deletedRows.size());
        runGridRowsChangedHandlers();

        // Polls every 500 ms until every deleted row is detached, then continues; after 1000 polls
        // (about 500 seconds) it continues anyway.
        Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
            int i = 0;

            @Override
            public boolean execute() {
                // A reload or detach during the wait drops postDeletion, so no new rows are
                // inserted into a grid that is being rebuilt.
                if (isGridReload() || !isAttached()) {
                    return false;
                }

                // With an empty deleted list the loop finds nothing and postDeletion runs on the
                // first tick, 500 ms after the call.
                if (i < 1000) {
                    for (Element rowElement : deletedRows) {
                        if (rowElement != null && rowElement.getParentElement() != null) {
                            // Try it a second time
                            i++;
                            return true;
                        }
                    }
                }

                // Last try -> do not check any more elements for removal.
                postDeletion.executeHandler();
                return false;
            }

        }, 500);
    }

    /**
     * Inserts new rows to the current grid.
     *
     * @param newRows were the new rows to be added.
     * @param rowValues were the value for the rows to be added (order is ignored).
     * @param animatedRows were the rows to be animated upon addition.
     */
    private void insertNewRows(Map<Integer, String> newRows, Map<Integer, String> rowValues, List<Element> animatedRows) {
        // Checked again because this runs only after the deletion delay, and the grid may have
        // reloaded or detached meanwhile.
        if (isGridReload() || !isAttached()) {
            return;
        }

        JQueryObject newRowElements = JQueryObject.$();

        // Create the elements out of the html
        for (Map.Entry<Integer, String> newRow : newRows.entrySet()) {
            // Get the grid element type
            String elementType;

            // The element type comes from the gridelementtype attribute, then from data-type, and
            // is empty when neither is present.
            RegExp regExp = RegExp.compile("gridelementtype=\"(.+?)\"");
            MatchResult matchResult = regExp.exec(newRow.getValue());
            if (matchResult != null && matchResult.getGroupCount() > 0) {
                elementType = matchResult.getGroup(1);
            } else {
                elementType = "";
                regExp = RegExp.compile("data-type=\"(.+?)\"");
                matchResult = regExp.exec(newRow.getValue());
                if (matchResult != null && matchResult.getGroupCount() > 0) {
                    elementType = matchResult.getGroup(1);
                }
            }

            // Entries are handled in ascending key order because newRows is the sorted map built
            // during processing.
            Element tBodyElement = createNewRow(newRow, rowValues, elementType);

            // Add the flag for the row animation
            tBodyElement.addClassName("new-grid-item-animation");
            animatedRows.add(tBodyElement);
            newRowElements = newRowElements.add(tBodyElement);
        }

        // update the grid layout
        updateLayoutAndFixVerticalScrollPosition(newRowElements);
        runGridRowsChangedHandlers();

        refreshInformationTransferObjectForSelectedElements();

        // The animation class is removed after a fixed delay; updated rows and inserted rows are
        // handled in the same pass.
        handleRowAnimationEnd(animatedRows, newRowElements);

        onNewRowsAdded(newRows.size());
    }

    /**
     * Runs the {@link Runnable}s registered for grid rows changed handlers.
     */
    private void runGridRowsChangedHandlers() {
        getGridRowsChangedHandlers().forEach(Runnable::run);
    }

    /**
     * Returns the handlers to be executed when the grid rows are changed.
     *
     * @return a list of {@link Runnable}s.
     */
    public List<Runnable> getGridRowsChangedHandlers() {
        // Created on first access, so callers can register handlers before any rows change.
        if (gridRowsChanged == null) {
            gridRowsChanged = new ArrayList<>();
        }

        return gridRowsChanged;
    }

    /**
     * Updates the UI and fix the vertical scroll during the grid layout when new rows elements are added to the UI.
     *
     * @param newRowElements was the list of new rows added to the UI.
     */
    private void updateLayoutAndFixVerticalScrollPosition(JQueryObject newRowElements) {
        if (mainPanel == null || mainPanel.getElement() == null) {
            return;
        }

        Element mainPanelElement = mainPanel.getElement();

        // Frame height and scroll offsets are read before the layout update so the growth caused
        // by new rows can be measured.
        int currentFrameHeight = getOffsetFrameHeight();
        int verticalScrollPosition = mainPanelElement.getScrollTop();
        int sidePosition = mainPanelElement.getScrollLeft();

        // update the grid layout
        GridHelper.updateUILayoutFromWebSocket(name, sidePosition, verticalScrollPosition,
                mainPanel.getOffsetHeight(), isGroupView(), newRowElements);

        // make sure the list stays at the current position. Maybe a rows has been added before the visible area.
        int frameHeightDifference = getOffsetFrameHeight() - currentFrameHeight;
        // Moves the scroll position down by the frame's growth so the visible rows stay in place
        // when rows are inserted above them; a list at the top stays at the top.
        if (verticalScrollPosition == 0 || frameHeightDifference > 0) {
            // At 120 px scrolled with 60 px of growth the new position is 180; at 0 it stays 0.
            int newVerticalScrollPosition = verticalScrollPosition == 0 ? 0 : verticalScrollPosition + frameHeightDifference;
            mainPanelElement.setScrollTop(newVerticalScrollPosition);
            // Passes the old scroll position, not the corrected one just set.
            GridHelper.updateUILayout(name, mainPanelElement.getScrollLeft(), verticalScrollPosition, mainPanel.getOffsetHeight());
        }
    }

    /**
     * Handles the animation end of the given rows.
     *
     * @param animatedRows were the rows on which the animation should be ended
     * @param newRowElements was a collection of new row {@link JQueryObject JQuery objects}.
     */
    private void handleRowAnimationEnd(List<Element> animatedRows, JQueryObject newRowElements) {
        // Runs once after 2000 ms so the entry animation can play before its class is removed.
        Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
            @Override
            public boolean execute() {
                try {
                    if (animatedRows != null) {
                        for (Element animatedRow : animatedRows) {
                            removeAnimation(animatedRow);
                        }
                    }

                    forceNextRefreshResponsiveGrid();

                    // Update the current responsive state if needed.
                    updateResponsiveState();
                } catch (RuntimeException cause) {
                    MainEntryPoint.logError(LogLevel.DEBUG, null, cause);
                }
                // Don't reexecute if once is enough.
                return false;
            }

            private void removeAnimation(Element animatedRow) {
                // The row may have been removed during the 2 second delay.
                try {
                    animatedRow.removeClassName("new-grid-item-animation");
                } catch (RuntimeException cause) {
                    // Element has been removed already and animation could no longer be stoped
                }
            }
        }, 2000);
    }

    /**
     * Creates the tbody row to display as new row in the grid.
     *
     * @param newRow was the row to be added to the UI.
     * @param rowValues were the row values.
     * @return a tbody {@link Element} to be added to the UI.
     */
    private Element createNewRow(Map.Entry<Integer, String> newRow, Map<Integer, String> rowValues, String elementType) {
        // Create tbody element
        Element tBodyElement;
        String rowValue = newRow.getValue();
        Integer keyType = newRow.getKey();

        // HTML that already is a tbody is used as it is; otherwise a tbody is built around the row
        // content.
        if (rowValue.startsWith("<tbody")) {
            tBodyElement = JQueryObject.$(rowValue).get(0);
        } else {
            // Create tbody element
            tBodyElement = DOM.createTBody();
            tBodyElement.setAttribute("draggable", "true");
            tBodyElement.setAttribute("data-selectable", "true");
            tBodyElement.setAttribute("data-type", elementType);

            // If we insert new lines, all of them are for sure of type row and not group rows.
            tBodyElement.setAttribute("tbodyType", GridHelper.TbodyType.ROW.getValue());

            // Add content to the tbody element
            tBodyElement.setInnerSafeHtml(SafeHtmlUtils.fromTrustedString(rowValue));
        }

        // Change some attributes of the tbody element
        tBodyElement.setId("row_" + keyType);
        tBodyElement.setAttribute("value", rowValues.get(keyType));

        // Replaces every class name, including new-grid-item-animation; insertNewRows adds that
        // class back afterwards.
        tBodyElement.setClassName("new-grid-item new-grid-item-left-line palezone");

        return tBodyElement;
    }

    /**
     * Check if grid is group view
     *
     * @return true if grid is group view; otherwise, false
     */
    private boolean isGroupView() {
        Document frameDocument = GridHelper.getFrameDocument(name);
        if (frameDocument != null) {
            return JQueryObject.$(frameDocument).find("#hitlistbody").find(".grouprow").size() > 0;
        }

        return false;
    }

    /**
     * Find all row elements in the grid.
     *
     * @return all row elements in the grid.
     */
    public JQueryObject findAllRows() {
        // Rows are searched with the frame window's own jQuery, since the hit list lives inside
        // that frame.
        JavaScriptObject logicRoot = GridHelper.getFrameWindow(name);

        if (logicRoot != null) {
            JQueryObject rowElements = findAllRowsImpl(logicRoot);

            if (rowElements.size() > 0) {
                return rowElements;
            }
        }

        // Always returns a jQuery object, never null, even when the frame is missing or has no
        // rows.
        return JQueryObject.$();
    }

    /**
     * See {@link #findAllRows()}.
     *
     * @param jsIFrameLogicRoot the js iframe logic root elment
     * @return all row elements.
     */
    private native JQueryObject findAllRowsImpl(JavaScriptObject jsIFrameLogicRoot) /*-{
        return jsIFrameLogicRoot.$("#hitlistbody .rowtbody, #hitlistbody [data-row]");
    }-*/;

    /**
     * Searches for rows which contain the given information transfer object id.
     *
     * @param rowElements were the rows of the grid to search in.
     * @param iTOId was the information transfer object value to search for.
     * @return {@link JsArray} of tbody {@link Element row elements}.
     */
    public static JsArray<Element> findRowsById(JQueryObject rowElements, String iTOId) {
        if (rowElements != null) {
            // The id goes into the selector unescaped; a value holding a single quote breaks the
            // selector.
            JQueryObject byId = rowElements.filter("[value='" + iTOId + "']");

            if (byId != null) {
                // We have found some row
                return byId.get();
            }
        }

        return null;
    }

    /**
     * Update the grid with the new given information transfer objects and remove it from the update list if grid was refreshed.
     *
     * @param updatedItoIds were the row values of the rows which should get updated.
     */
    protected void updateRows(List<String> updatedItoIds) {
        // The optDisableRowUpdateInGrid global property set to "1" turns row updates off
        // completely.
        if ("1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optDisableRowUpdateInGrid"))) {
            return;
        }

        // Keep only the values whose rows are shown in the grid
        final List<String> updatedRows = new ArrayList<>();
        for (String iTOId : updatedItoIds) {
            Element rowElement = getRowElementByRowValue(iTOId);
            if (rowElement != null) {
                updatedRows.add(iTOId);
            }
        }

        // If the list is empty, no need to create the form element.
        if (updatedRows.isEmpty()) {
            return;
        }

        // Create a form element with all information from the grid
        FormPanel formElement = new FormPanel();
        FormElement.as(formElement.getElement()).setAcceptCharset("UTF-8");

        NodeCollection<Element> inputElements = GridHelper.getAllGridInputElements(name);
        for (int i = 0; i < inputElements.getLength(); i++) {
            Element current = inputElements.getItem(i);

            // Add the new hidden element to the form
            com.google.gwt.user.client.Element property = DOM.clone(current, true);

            formElement.getElement().appendChild(property);
        }

        // Add a parameter for the name of the updated ITOs
        Hidden hidden = new Hidden("updateids", StringHelper.join(updatedRows));
        formElement.add(hidden);

        // Add the form to a container
        RootPanel.get().add(formElement);

        // Add the arguments of the url to the update request
        String url = this.url;
        // Without '?' in the URL the index is -1 and the whole URL becomes the query part.
        int index = url.indexOf('?');
        String queryPart = url.substring(index + 1);

        // Attach form element to context
        String baseUrlForPostRequest = MainEntryPoint.get().getContextPath() + "/gridupdate";
        formElement.setAction(baseUrlForPostRequest + "?" + queryPart);

        // Set the form method and send the request
        formElement.setMethod(FormPanel.METHOD_POST);
        // Posted with jQuery Ajax, not by a form submit, so the page stays and the reply goes to
        // updateUI.
        makeAjax(formElement, this);
    }

    /**
     * <p>
     * Common checks if we are able to select a row element before or after the given one.
     * </p>
     *
     * @param traverseForward <code>true</code> if we go forward and <code>false</code> otherwise.
     * @param currentElement is the given row element we have to check.
     * @return <code>true</code> on success.
     */
    private boolean canSelectionImpl(boolean traverseForward, Element currentElement) {
        if (traverseForward) {
            return getNextRowElement(currentElement) != null;
        } else {
            return getPreviousRowElement(currentElement) != null;
        }
    }

    /**
     * Returns an indicator whether a new row can be selected after the given row.
     *
     * @param rowElement was the current selected row element.
     * @return <code>true</code> if selection can contain a new row after the given row.
     */
    public boolean canSelectAfter(Element rowElement) {
        return canSelectionImpl(true, rowElement);
    }

    /**
     * Returns an indicator whether a new row can be selected before the given row.
     *
     * @param rowElement was the current selected row element.
     * @return <code>true</code> if selection can contain a new row before the given row.
     */
    public boolean canSelectBefore(Element rowElement) {
        return canSelectionImpl(false, rowElement);
    }

    /**
     * Highlights and focus the given row.
     *
     * @param rowElement to highlight.
     */
    public void visualizeRow(Element rowElement) {
        if (rowElement != null) {
            // Add the visual style of the selection
            CubeDOM.fadeInByJs(rowElement, " > td > *");

            // Set the selection flag at the row.
            setFocusToElement(rowElement);
        }
    }

    /**
     * <p>
     * Returns the size of the current selection.
     * </p>
     *
     * @return size of current row selection.
     */
    public int getSelectionCount() {
        return selectedRowsSorted.size();
    }

    /**
     * Returns all currently selected cell element ids.
     */
    public Set<String> getSelectedCellIds() {
        return selectedCellElements.keySet();
    }

    /**
     * <p>
     * This is used for hiding/showing columns of the grid and special hide mechanisms like instant filter.
     * </p>
     * 
     * @param customClass the custom class to show or hide.
     * @param show is <code>true</code> if we want to show the class. <code>false</code> if we want to hide a class.
     */
    public void setCustomStyleInHitlistBody(String customClass, boolean show) {
        final Element hitlistBody = getHitlistTableElement();

        // Add or remove the custom class at the hit list table
        if (hitlistBody != null) {
            CubeDOM.updateCSSClass(hitlistBody, customClass, show);
        }

        // Rebuild the UI layout and vertical spacer logic.
        rebuildUILayout();
    }

    /**
     * <p>
     * Trigger a rebuilt for the UI state and might adapt the scroll position if needed.
     * </p>
     */
    public void rebuildUILayout() {
        int sidePosition = mainPanel.getElement().getScrollLeft();
        int verticalScrollPosition = Math.max(0, getScrollTop() - headerPanel.getOffsetHeight());
        GridHelper.rebuildUILayout(name, sidePosition, verticalScrollPosition, mainPanel.getOffsetHeight());
    }

    /**
     * Returns the previous row element of the current selected element.
     *
     * @param rowElement was the current selected row element.
     * @return the previous row element.
     */
    public Element getPreviousRowElement(Element rowElement) {
        Element previousRow = null;

        if (rowElement != null) {
            JQueryObject prevRowObject;

            // if the instant filter is active we need a different behavior
            if (instantFilterActive) {
                // With the instant filter on, only rows matching the filter count as neighbours;
                // in both cases rows without a value attribute are skipped.
                prevRowObject = JQueryObject.$(rowElement).prevAll(".filter-matched[value]:first");
            } else {
                prevRowObject = JQueryObject.$(rowElement).prevAll("[value]:first");
            }

            if (prevRowObject.size() > 0) {
                previousRow = prevRowObject.get(0);
            }
        }

        return previousRow;
    }

    /**
     * Returns the next row element of the current selected element.
     *
     * @param rowElement was the current selected row element.
     * @return the next row element.
     */
    public Element getNextRowElement(Element rowElement) {
        Element nextRow = null;

        if (rowElement != null) {
            JQueryObject nextRowObject;

            // if the instant filter is active we need a different behavior
            if (instantFilterActive) {
                nextRowObject = JQueryObject.$(rowElement).nextAll(".filter-matched[value]:first");
            } else {
                nextRowObject = JQueryObject.$(rowElement).nextAll("[value]:first");
            }

            if (nextRowObject.size() > 0) {
                nextRow = nextRowObject.get(0);
            }
        }

        return nextRow;
    }

    /**
     * Handles cell click events.
     *
     * @param rowValue (may be null)
     * @param cellId the grid cell id of the clicked cell.
     * @param event was the click event.
     */
    public void cellClick(/*NULL*/String rowValue, String cellId, Event event) {
        boolean ctrlKey = false;
        boolean shiftKey = false;
        // Ctrl counts only for mouse clicks (key code 0), so arrow keys with Ctrl held do not
        // toggle cells.
        if (event.getCtrlKey() && event.getKeyCode() == 0) {
            ctrlKey = true;
        }
        if (event.getShiftKey()) {
            shiftKey = true;
            // The shift anchor is kept across shift clicks and moves only on a click without
            // Shift.
            if (firstSelectedShiftElement == null) {
                firstSelectedShiftElement = getElementOnDomOnly(cellId);
            }
            lastSelectedShiftElement = getElementOnDomOnly(cellId);
        } else {
            firstSelectedShiftElement = getElementOnDomOnly(cellId);
            lastSelectedShiftElement = null;
        }

        updateCellSelection(cellId, ctrlKey, shiftKey);
        setFocusToCellElement(cellId);
    }

    /**
     * <p>
     * At a generic key event get the currently selected cell and adjust the selection to the direction of the arrow pressed.
     * </p>
     *
     * @param event - was the generic key event.
     */
    private void onCellKeyEvent(Event event) {
        String cellId = focusedCellId;
        Element currentCell = getElementOnDomOnly(cellId);

        boolean validTraversal = false;

        // Left.
        if (event.getKeyCode() == 37) {
            cellId = getLeftCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }
        // Right.
        else if (event.getKeyCode() == 39) {
            cellId = getRightCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }
        // Down.
        else if (event.getKeyCode() == 40) {
            cellId = getLowerCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }
        // Up.
        else if (event.getKeyCode() == 38) {
            cellId = getUpperCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }

        if (validTraversal) {
            // Arrow navigation goes through cellClick, so Shift extends the block and Ctrl keeps
            // the current selection.
            cellClick(null, cellId, event);

            // Signal the event the propagation should be stopped and no default behavior should occur.
            event.stopPropagation();

            // Avoid event bubbling.
            DOM.eventCancelBubble(event, true);
            event.preventDefault();
        }
    }

    /**
     * <p>
     * @param event: Contains the event that is getting processed.
     * </p>
     */
    private void onCellPressEvent(Event event) {
        int keyCode = event.getKeyCode();

        // Only Enter (13) is handled on keypress.
        if (keyCode == 13) {
            onEnter(event);
        }
    }

    /**
     * <p>
     * Build up and style a block with the respective cell elements from the given first element to the given last element. Add or remove style if the ctrl key was pressed.
     * </p>
     *
     * @param cellId the grid cell id of the clicked cell.
     * @param ctrlKey - Indicates if the ctrl key is active or not.
     * @param shiftKey - Indicates if the shift key is active or not.
     */
    private void updateCellSelection(String cellId, boolean ctrlKey, boolean shiftKey) {
        // Without Ctrl the previous selection is cleared first, so a plain click selects only the
        // clicked cell or row.
        if (!ctrlKey) {
            removeCellSelectionForElementsAndClearMap(this.selectedCellElements.values());
        }

        // If the cell is not selected yet, add it to the selection
        if (!selectedCellElements.containsKey(cellId)) {
            if (shiftKey) {
                updateSelectionForShiftKeyAction();
            } else {
                Element cellElement = getElementOnDomOnly(cellId);
                // Category and interval result cells select their whole row rather than a single
                // cell.
                if (isCategoryOrRowResultCell(cellId)) {
                    addCellSelectionForElements(getRowCells(cellElement));
                } else {
                    addCellSelectionForElement(cellElement);
                }
            }
        } else {
            // If the element was already selected and the ctrl key is present, unselect this line
            if (ctrlKey) {
                Element cellElement = getElementOnDomOnly(cellId);
                if (isCategoryOrRowResultCell(cellId)) {
                    removeCellSelectionForElements(getRowCells(cellElement));
                } else {
                    removeCellSelectionStyleForElement(cellElement);
                    // Only the clicked cell is unselected; cells of other rows stay selected.
                    this.selectedCellElements.remove(cellElement.getId());
                }
            }
        }
    }

    /**
     * <p>
     * Removes the visual cell selection for the given collection of elements and clears the stored elements of the current selected cells.
     * </p>
     *
     * @param elements - A collection of cells which needs to get unselected.
     */
    private void removeCellSelectionForElementsAndClearMap(Collection<Element> elements) {
        for (Element element : elements) {
            removeCellSelectionStyleForElement(element);
        }
        this.selectedCellElements.clear();
    }

    /**
     * Removes the visual cell selection for the given elements.
     * 
     * @param cellElements - A collection of cells which needs to get unselected.
     */
    private void removeCellSelectionForElements(JsArray<Element> cellElements) {
        for (int i = 0; i < cellElements.length(); ++i) {
            removeCellSelectionStyleForElement(cellElements.get(i));
            this.selectedCellElements.remove(cellElements.get(i).getId());
        }
    }

    /**
     * Removes the visual cell selection style from the given element.
     *
     * @param element - the element.
     */
    private void removeCellSelectionStyleForElement(Element element) {
        // Only cells with data-cellid are tracked, so other cells are never styled or stored.
        if (element.hasAttribute("data-cellid")) {
            element.removeClassName("cellselected");
        }
    }

    /**
     * Sets the visual cell selection style for the given elements.
     * 
     * @param cellElements - A collection of cells which needs to get selected.
     */
    private void addCellSelectionForElements(JsArray<Element> cellElements) {
        for (int i = 0; i < cellElements.length(); ++i) {
            addCellSelectionForElement(cellElements.get(i));
        }
    }

    /**
     * Sets the visual cell selection style for the given element.
     *
     * @param element - the element.
     */
    private void addCellSelectionForElement(Element element) {
        if (element.hasAttribute("data-cellid")) {
            element.addClassName("cellselected");
            String elementId = element.getId();
            this.selectedCellElements.put(elementId, element);
        }
    }

    /**
     * <p>
     * Updates the cell selection for a shift key action with the first and last element.
     * </p>
     */
    private void updateSelectionForShiftKeyAction() {
        Set<Element> elements = getElementsBlock();

        for (Element element : elements) {
            addCellSelectionForElement(element);
        }
    }

    /**
     * Returns true or false if the current cell element is a row result cell or not.
     *
     * @param cellId the id of the cell.
     * @return true or false if the current cell element is a row result cell or not.
     */
    private boolean isCategoryOrRowResultCell(String cellId) {
        // Any cell id containing CAT or INTERVAL counts as a row result cell.
        return cellId.contains("CAT") || cellId.contains("INTERVAL");
    }

    /**
     * Handle cell double click with selection in iframe.
     *
     * @param rowValue (may be null)
     * @param clickedCellId id of the clicked cell.
     * @param smartGridName name of the smartGrid.
     * @param event was the click event.
     */
    public static boolean cellDblClickForSmartGrid(/*NULL*/String rowValue, String clickedCellId, String smartGridName, Event event) {
        SmartGrid smartGrid = MainEntryPoint.get().getCache().getGrid(smartGridName);

        if (smartGrid != null) {
            smartGrid.cellDblClick(rowValue, clickedCellId, event);
        }

        // Always returns false so the browser does not handle the double click any further.
        return false;
    }

    /**
     * Event handler for a cell double click.
     * 
     * @param rowValue (may be null)
     * @param cellId the id of the clicked cell.
     * @param event was the click event.
     */
    public void cellDblClick(/*NULL*/String rowValue, String cellId, Event event) {
        updateCellSelection(cellId, false, false);
        onCellDblClick(rowValue, cellId, event);
    }

    /**
     * Event handler for a cell double click called from {@link #cellDblClick(String, String, Event)}
     * 
     * @param rowValue (may be null)
     * @param cellId the id of the clicked cell.
     * @param event was the click event.
     */
    protected void onCellDblClick(/*NULL*/String rowValue, String cellId, Event event) {
        // Default implementation does nothing
    }

    /**
     * Sets focus to the element of the given cell id.
     *
     * @param cellId the id of the current cell.
     */
    private void setFocusToCellElement(String cellId) {
        this.focusedCellId = cellId;
        Element cellElement = this.getElementOnDomOnly(cellId);
        focusElement(cellElement, true, true);
    }

    /**
     * Handlers are unbound by the grid-specific namespace before binding, so calling this again
     * for the same element does not stack duplicate handlers.
     */
    private native void addKeyEventsToIFrameElementForCell(SmartGrid smartGrid, Element focusElement, String smartGridName) /*-{
    // Bind the extra selection events to the cell element.
    var focusElementJQ = $wnd.jQuery(focusElement);
    var selectionNamespace = 'onCellKeyEvent.smartgrid' + smartGridName;

    focusElementJQ.unbind('keypress.' + selectionNamespace).unbind('keydown.' + selectionNamespace).unbind('click.' + selectionNamespace)
    .unbind('dblclick.' + selectionNamespace);

    focusElementJQ.bind('keypress.' + selectionNamespace, function(event) {
        smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::onCellPressEvent(Lcom/google/gwt/user/client/Event;)(event);
    });
    focusElementJQ.bind('keydown.' + selectionNamespace, function(event) {
        smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::onCellKeyEvent(Lcom/google/gwt/user/client/Event;)(event);
    });
    focusElementJQ.bind('click.' + selectionNamespace, function(event) {
        smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::cellClick(Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;)(null, this.id, event);
    });
    focusElementJQ.bind('dblclick.' + selectionNamespace, function(event) {
        return smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::cellDblClick(Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;)(null, this.id, event);
    });
  }-*/;

    /**
     * Returns all cell elements of a row by element.
     *
     * @param element
     *            any element from the given row.
     * @return all cell elements.
     */
    private static JsArray<Element> getRowCells(Element element) {
        return JQueryObject.$(element).closest("tbody").find("td").get();
    }

    /**
     * Returns a list of cell elements for one collection between the first and the last selected elements.
     *
     * @return a Set of grid elements.
     */
    private Set<Element> getElementsBlock() {
        // Needs both shift ends to be set; a shift action with lastSelectedShiftElement still null
        // throws.
        int firstCellIndex;
        int lastCellIndex;
        if (isCategoryOrRowResultCell(firstSelectedShiftElement.getId()) || isCategoryOrRowResultCell(lastSelectedShiftElement.getId())) {
            // When either end is a result cell the whole row width is taken; both bounds come from
            // the first element's row.
            firstCellIndex = JQueryObject.$(firstSelectedShiftElement).closest("tbody").find("td").first().index();
            lastCellIndex = JQueryObject.$(firstSelectedShiftElement).closest("tbody").find("td").last().index();
        } else {
            // Column and row bounds are sorted, so dragging up or to the left gives the same block
            // as dragging down or right.
            int index1 = JQueryObject.$(firstSelectedShiftElement).index();
            int index2 = JQueryObject.$(lastSelectedShiftElement).index();

            if (index1 > index2) {
                firstCellIndex = index2;
                lastCellIndex = index1;
            } else {
                firstCellIndex = index1;
                lastCellIndex = index2;
            }
        }

        int index3 = JQueryObject.$(firstSelectedShiftElement).closest("tbody").index();
        int index4 = JQueryObject.$(lastSelectedShiftElement).closest("tbody").index();

        int firstRowIndex;
        int lastRowIndex;
        if (index3 > index4) {
            firstRowIndex = index4;
            lastRowIndex = index3;
        } else {
            firstRowIndex = index3;
            lastRowIndex = index4;
        }

        JQueryObject firstSelectedSection = JQueryObject.$(firstSelectedShiftElement).closest("table");
        Element tableElement = firstSelectedSection.get(0);
        Set<Element> result = new HashSet<>();

        // Rows are taken from the first element's table by tbody position, both ends inclusive:
        // rows 2 to 4 and columns 1 to 3 give nine cells.
        for (int i = firstRowIndex; i <= lastRowIndex; i++) {
            Element givenTbody = JQueryObject.$(tableElement).children("tbody").eq(i).get(0);
            for (int j = firstCellIndex; j <= lastCellIndex; j++) {
                Element nextDataCellElement = JQueryObject.$(givenTbody).find("td").eq(j).get(0);
                result.add(nextDataCellElement);
            }
        }

        return result;
    }

    /**
     * Gets the next right cell based on the current cell.
     *
     * @param currentCell - the current cell.
     * @return Cell id of the next right cell.
     */
    public static String getRightCellId(Element currentCell) {
        String cellId = "";
        // At the last cell of a row the result stays empty, which the key handler treats as no
        // move.
        if (JQueryObject.$(currentCell).next().size() != 0) {
            cellId = JQueryObject.$(currentCell).next().<String> data("cellid");
        }
        return cellId;
    }

}
