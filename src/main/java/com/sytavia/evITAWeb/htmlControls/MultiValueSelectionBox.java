/*
 * Multi-select box whose entries are stored as values and shown as display texts. An optional
 * value-to-display table, stringMatrixMap, is built from a StringMatrix, a cached global list or a
 * FilterMapper; when it is null, values and display texts are the same plain strings.
 * possibleDisplayItems holds the texts offered, selectedItems the chosen values and
 * defaultSelectedItems what reset restores. selectedItemsSummary gathers selected values so that
 * createValueAndDisplayMap can still list entries missing from the current table. Each table
 * change ends in setStringMatrixImplAtEnd, which rebuilds the offered texts and the summary;
 * refreshStringMatrixByFilter rebuilds the table from the filter and prunes the selection.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.IMultiValueSelectionBox;
import com.sytavia.evITAWeb.api.metadata.StringMatrix;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.filter.FilterMapper;
import com.sytavia.evITAWeb.htmlControls.filter.HasFilterMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class MultiValueSelectionBox extends MultiStringValueControl implements IMultiValueSelectionBox,
    HasFilterMapper {

    private List<String> defaultSelectedItems = new ArrayList<String>();
    private int length;
    private int maxRowCount;
    private List<String> possibleDisplayItems = new ArrayList<String>();
    private List<String> selectedItems = new ArrayList<String>();
    /**
     * Grows through refreshSelectedItemSummary and is emptied only when the offered items or the
     * table are replaced; it is then refilled from the current selection, or during a filter
     * refresh from the filter's initial values plus the selection that is kept.
     */
    private Set<String> selectedItemsSummary = new HashSet<String>();
    private boolean sorted = false;
    /**
     * Null means no mapping, so the selection and the offered items are the same plain strings.
     */
    private SelectionBoxValues stringMatrixMap = null;
    private FilterMapper filterMapper;
    private String caption;
    private boolean hasGlobalValueStringMatrixWithDifferentColumns = false;
    private boolean hasGlobalValueStringMatrix = false;

    public IValueDescriptor getAsValueDescriptor(ISerClassFactory classFactory, ISession session, IDocumentServer documentServer) {
        // split always returns a Vector here, so null is returned only when no descriptor is
        // found; an empty selection gives a descriptor with no values.
        Vector<String> vector = this.split();
        if (vector == null) {
            return null;
        }

        IDescriptor descriptor = getDescriptor(documentServer, session);
        if (descriptor == null) {
            return null;
        }

        IValueDescriptor valDesc = classFactory.getValueDescriptorInstance(descriptor);
        for (String value : vector) {
            valDesc.addValue(value);
        }
        return valDesc;
    }

    @Override
    @Deprecated
    public String getDisplayText() {
        return StringHelper.join(defaultSelectedItems);
    }

    public List<String> getDisplayTextForSelectedItems() {
        List<String> resultList = new ArrayList<String>();
        // Without a table the values are copied as they are. With one, each value becomes its
        // display text and unknown values pass through: a table 1→Red with selection [1, 9] gives
        // [Red, 9].
        if (this.stringMatrixMap == null) {
            resultList.addAll(this.getSelectedItems());
        } else {
            resultList.addAll(createMatrixMapping(this.getSelectedItems(), false));
        }
        return resultList;
    }

    @Deprecated
    public int getInternalOperator() {
        return getRelationshipOperator();
    }

    @Deprecated
    public String getItems() {
        return StringHelper.join(getPossibleDisplayItems());
    }

    public List<String> getItemsList() {
        // When a table is set, the offered items come from it, so this returns null and
        // setItemsList ignores its argument.
        if (stringMatrixMap == null) {
            return getPossibleDisplayItems();
        }
        return null;
    }

    public int getLength() {
        return this.length;
    }

    public int getMaxRowCount() {
        return this.maxRowCount;
    }

    private List<String> getPossibleDisplayItems() {
        return this.possibleDisplayItems;
    }

    public List<String> getSelectedItems() {
        return this.selectedItems;
    }

    public Set<String> getSelectedItemsSummary() {
        return selectedItemsSummary;
    }

    @Override
    @Deprecated
    public String getText() {
        return StringHelper.join(this.getDisplayTextForSelectedItems());
    }

    @Override
    @Deprecated
    public String getValue() {
        return StringHelper.join(this.getSelectedItems());
    }

    public boolean isSorted() {
        return sorted;
    }

    public void refreshSelectedItemSummary() {
        // Only adds and never removes, so values deselected later stay in the summary until it is
        // cleared.
        selectedItemsSummary.addAll(getSelectedItems());
    }

    public void reset() {
        // Restores the defaults as values without mapping display texts, and stores a copy of
        // them.
        this.setSelectedItems(this.defaultSelectedItems, false);
    }

    public void setDefaultSelectedItems(List<String> defaultSelectedItems) {
        if (defaultSelectedItems == null) {
            this.defaultSelectedItems.clear();
        } else {
            // The caller's list itself is kept, so later changes to it change what reset restores.
            this.defaultSelectedItems = defaultSelectedItems;
        }
        // The defaults may be display texts; they are mapped to values when the table knows none
        // of them as a value. The dirty flag is reset afterwards.
        setSelectedItemsAutoCheckIfDisplayItems(defaultSelectedItems);
        setDirty(false);
    }

    public void setDefaultSelectedItems(String defaultSelectedItem) {
        // The string becomes one item without splitting, and null gives one null item.
        List<String> items = new ArrayList<String>();
        items.add(defaultSelectedItem);
        this.setDefaultSelectedItems(items);
    }

    @Override
    public void setDisplayText(String displayText) {
        this.setDefaultSelectedItems(displayText);
    }

    @Deprecated
    public void setItems(String items) {
        setPossibleDisplayItems(StringHelper.split(items));
    }

    public void setItemsList(List<String> items) {
        if (stringMatrixMap == null) {
            setPossibleDisplayItems(items);
        }
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMaxRowCount(int maxRowCount) {
        this.maxRowCount = maxRowCount;
    }

    public void setPossibleDisplayItems(List<String> items) {
        if (items == null) {
            getPossibleDisplayItems().clear();
        } else {
            // Stores a copy of the given items; null instead empties the current list in place.
            this.possibleDisplayItems = new ArrayList<String>(items);
        }
       
        // The summary is rebuilt to hold just the currently selected values, dropping values
        // gathered earlier.
        getSelectedItemsSummary().clear();
        refreshSelectedItemSummary();
    }

    public void setSelectedItems(List<String> selectedItems) {
        if (selectedItems == null) {
            // Null empties the list in place and leaves the summary as it is.
            this.selectedItems.clear();
        } else {
            // Keeps the caller's list itself, unlike the private overload, which always passes a
            // new list; the new values are added to the summary.
            this.selectedItems = selectedItems;
            refreshSelectedItemSummary();
        }
    }

    public void setSelectedItemsAutoCheckIfDisplayItems(List<String> selectedItems) {
        // Items are treated as display texts only if none of them is already a known value
        boolean doAutoCheckIfDisplayItems = (this.stringMatrixMap != null);
        // With a table 1→Red, 2→Blue, [Red, Blue] holds no known value and is mapped to [1, 2],
        // while [1, Blue] holds value 1 and is kept as given.
        if (doAutoCheckIfDisplayItems && (selectedItems != null)) {
            for (String selectedItem : selectedItems) {
                if (stringMatrixMap.hasValue(selectedItem)) {
                    doAutoCheckIfDisplayItems = false;
                    break;
                }
            }
        }
        setSelectedItems(selectedItems, doAutoCheckIfDisplayItems);
    }

    private void setSelectedItems(List<String> selectedItems, boolean doAutoCheckIfDisplayItems) {
        if (selectedItems == null) {
            setSelectedItems(null);
        } else if (doAutoCheckIfDisplayItems) {
            // Display texts found in the table are replaced by their values, and unknown ones are
            // kept.
            setSelectedItems(createMatrixMapping(selectedItems, true));
        } else {
            setSelectedItems(new ArrayList<String>(selectedItems));
        }
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    public void setStringMatrix(StringMatrix stringMatrix, int columnDisplay, int columnValue) {
        if (stringMatrix == null) {
            this.stringMatrixMap = null;
        } else {
            stringMatrixMap = new SelectionBoxValues();
            // Each row adds one pair from the value column and the display column, and both
            // indexes may name the same column. A null matrix drops the table, and the offered
            // items are then emptied.
            for (int row = 0; row < stringMatrix.getRowCount(); row++) {
                String value = stringMatrix.getValue(row, columnValue);
                String display = stringMatrix.getValue(row, columnDisplay);
                stringMatrixMap.add(value, display);
            }
        }
        setStringMatrixImplAtEnd();
    }

    public void setStringMatrix(WebSession session, String matrixName, int columnDisplay, int columnValue,
        String[] items, FilterMapper additionalFilter, Mask mask) throws EvitaWebException {

        // Both flags are set before loading, whichever source is then used.
        hasGlobalValueStringMatrix = true;
        this.hasGlobalValueStringMatrixWithDifferentColumns = (columnDisplay != columnValue);
        
        Map<String, String> stringMatrixMappingMap = null;
        if (additionalFilter == null) {
            // Without a filter the pairs come from the session cache for the named matrix; with a
            // filter they come from it only if it can build a filterable matrix, otherwise no map
            // is obtained.
            stringMatrixMappingMap =
                session.getCache().getResultDescriptorGlobalValueListMappingMap(matrixName, columnDisplay,
                    columnValue, session);
        } else if (additionalFilter.createFilterableMatrix(session, matrixName)) {
            stringMatrixMappingMap = additionalFilter.createMapByFilter(session, mask, getHtmlId());
            this.filterMapper = additionalFilter;
        }
        
        // Without a map, the table is dropped and the raw items are offered instead; items must
        // then be non-null, because Arrays.asList does not accept a null array.
        boolean useUnmappedValues = (stringMatrixMappingMap == null);

        if (useUnmappedValues) {
            stringMatrixMap = null;
            setStringMatrixImplAtEnd();

        } else {
            // fillDataFromStringMatrix also stores additionalFilter as the filter mapper, so
            // loading from the cache without a filter sets it to null.
            fillDataFromStringMatrix(additionalFilter, stringMatrixMappingMap);
        }

        if (useUnmappedValues) {
            setPossibleDisplayItems(Arrays.asList(items));
        }
    }

    private void fillDataFromStringMatrix(FilterMapper additionalFilter, Map<String, String> stringMatrixMappingMap) {
        stringMatrixMap = new SelectionBoxValues();
        // Map keys go in as values and map values as display texts, in the map's iteration order,
        // matching the value-then-display order of the row-based setStringMatrix.
        for (Map.Entry<String, String> entry : stringMatrixMappingMap.entrySet()) {
            stringMatrixMap.add(entry.getKey(), entry.getValue());
        }
        this.filterMapper = additionalFilter; 
        setStringMatrixImplAtEnd();
    }

    @Override
    @Deprecated
    public void setText(String text) {
        // The text is always treated as display texts, so with a table each text that is found is
        // stored as its value.
        this.setSelectedItems(StringHelper.split(text), true);
    }

    private List<String> createMatrixMapping(Collection<String> items, boolean toValue) {
        List<String> selectedValues = new ArrayList<String>();
        if (items != null) {
            // Map into values
            if (stringMatrixMap == null) {
                selectedValues.addAll(items);
            } else {
                for (String item : items) {
                    // Lookups go by display text when mapping to values and by value otherwise; an
                    // item that is not found is kept unchanged.
                    if (toValue) {
                        int pos = stringMatrixMap.indexOfDisplayText(item);
                        if (pos >= 0) {
                            item = stringMatrixMap.getValueEntry(pos);
                        }
                    } else {
                        int pos = stringMatrixMap.indexOfValue(item);
                        if (pos >= 0) {
                            item = stringMatrixMap.getDisplayEntry(pos);
                        }
                    }
                    selectedValues.add(item);
                }
            }
        }
        return selectedValues;
    }

    private void setStringMatrixImplAtEnd() {
        // setPossibleDisplayItems refills the summary with the current selection right after this
        // clear, and null items empty the offered list when no table is set.
        selectedItemsSummary.clear();
        List<String> items = null;
        if (stringMatrixMap != null) {
            List<String> stringListDisplay = stringMatrixMap.createDisplayValueList();
            if (stringListDisplay != null) {
                items = new ArrayList<String>(stringListDisplay);
            }
        }
        setPossibleDisplayItems(items);
    }

    @Override
    protected Vector<String> split() {
        Vector<String> vector = new Vector<String>();
        // Copies the selection, so the inherited validate checks each selected value instead of
        // cutting a string at ';'.
        vector.addAll(getSelectedItems());
        return vector;
    }

    @Override
    public void refreshStringMatrixByFilter(WebSession session, Mask mask, List<IControl> registeredControls)
        throws EvitaWebException {

        // fillDataFromStringMatrix installs this copy as the control's mapper, so the later
        // getInitialControlValues call reads the copy.
        FilterMapper filterMapperNew = new FilterMapper(filterMapper);

        Collection<String> selectedItems =
            new ArrayList<String>(getSelectedItems());

        Map<String, String> stringMatrixMappingMap = filterMapperNew.createMapByFilter(session, mask);
        possibleDisplayItems.clear();
        fillDataFromStringMatrix(filterMapperNew, stringMatrixMappingMap);
        // The summary refilled from the old selection is discarded and replaced by the filter's
        // initial values plus the selection kept below.
        getSelectedItemsSummary().clear();
        boolean selectionFound = !selectedItems.isEmpty();
        List<String> initialControlValues = filterMapper.getInitialControlValues();
        getSelectedItemsSummary().addAll(initialControlValues);
        List<String> selectedItemNew = new ArrayList<String>();
        // A previous value survives if it is an initial control value or is still in the new
        // table: selection [1, 5] with only 1 left keeps [1].
        for (String selectedItem : selectedItems) {
            if (!initialControlValues.contains(selectedItem)) {
                int pos = stringMatrixMap.indexOfValue(selectedItem);
                if (pos < 0) {
                    // entry no more inside set. Remove
                    continue;
                }
            }
            selectedItemNew.add(selectedItem);
        }
        setSelectedItems(selectedItemNew);
        
        // Only when a non-empty selection is pruned to nothing does the mask refresh the filters
        // tied to this control's html id.
        if (selectionFound && selectedItemNew.isEmpty()) {
            mask.refreshFilters(Arrays.asList(getHtmlId()), registeredControls);
        }
    }

    @Override
    public FilterMapper getFilterMapper() {
        return this.filterMapper;
    }

    @Override
    public List<String> getControlValues() {
        return this.getSelectedItems();
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean hasGlobalValueStringMatrix() {
        return this.hasGlobalValueStringMatrix;
    }

    public boolean hasGlobalValueStringMatrixWithDifferentColumns() {
        return this.hasGlobalValueStringMatrixWithDifferentColumns;
    }

    public SelectionBoxValues createValueAndDisplayMap() {
        SelectionBoxValues valueToDisplayMap = new SelectionBoxValues();
        // Without a table, each offered text becomes a pair with itself as both value and display;
        // otherwise the table's pairs are copied in order.
        if (this.stringMatrixMap == null) {
            for (String entry : this.possibleDisplayItems) {
                valueToDisplayMap.add(entry, entry);
            }
        } else {
            for (int index = 0; index < this.stringMatrixMap.size(); ++index) {
                String value = this.stringMatrixMap.getValueEntry(index);
                String display = this.stringMatrixMap.getDisplayEntry(index);
                valueToDisplayMap.add(value, display);
            }
        }
        // Summary values not yet present are added, so a value chosen earlier but gone from the
        // current table still appears: items [a, b] with summary {c} give entries for a, b and c.
        for (String selectedEntry : this.selectedItemsSummary) {
            valueToDisplayMap.addByValueOnlyIfNotExist(selectedEntry);
        }
        return valueToDisplayMap;
    }
}
