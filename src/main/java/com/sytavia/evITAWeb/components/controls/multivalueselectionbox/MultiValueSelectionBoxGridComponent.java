/*
 * Builds a two-column checkbox grid for a multi-value selection box control that sits on a mask.
 * initialize applies fixed grid settings and then runs three steps in order. First the control is
 * resolved from the "maskTabSession" and "maskControlHtmlId" request parameters. Next a checkbox
 * column and a text column are added. Last, one row is filled per value/display pair, and a row is
 * checked when its value appears in the "selectedValues" JSON array. The two later steps read the
 * multiValueSelectionBox field set by the first, and the last step stores cells under the column
 * keys registered before it.
 */
package com.sytavia.evITAWeb.components.controls.multivalueselectionbox;

import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBox;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * This class is the controller to model the {@link MultiValueSelectionBox} in a grid layout.
 * 
 *
 */
public class MultiValueSelectionBoxGridComponent extends Grid {

  /**
   * Keys under which initColumns appends the two columns and under which initData stores each
   * row's cell items; the two uses must match.
   */
  private static final String COLUMN_CHECKBOX = "1"; //$NON-NLS-1$
  private static final String COLUMN_TEXT = "2"; //$NON-NLS-1$

  /**
   * Read from the "secondColumnWidth" request parameter in initColumns and written back as a
   * hidden variable at the end of initData.
   */
  private String defaultSecondColumnWidth = null;
  /**
   * Stays null when the mask or control cannot be resolved; then no sort is registered, no rows
   * are built and the checkbox read-only flag is left untouched.
   */
  private MultiValueSelectionBox multiValueSelectionBox = null;

  @Override
  public int getDragItemState() {
    return 0;
  }

  @Override
  public int getDragListState() {
    return 0;
  }

  public boolean initialize() {

    // The document server and session are refreshed only when doxisServer is set; otherwise the
    // inherited values are kept.
    if (this.doxisServer != null) {
      this.documentServer = doxisServer.getDocumentServer();
      this.isession = doxisServer.getSession();
    }

    getConfiguration().getFullSizeConfiguration().setMode(GridConfiguration.FullSizeConfiguration.FullSizeMode.OFF);
    getConfiguration().setContextMenuVisibility(true);
    getConfiguration().setShowFilters(true);
    getConfiguration().getGroupConfiguration().setAdHocGrouping(false);
    getConfiguration().setSelectFirst(false);
    getConfiguration().setShowOpenLink(false);
    getConfiguration().setAlternateRowColorEnabled(false);
    getConfiguration().setPositionChangeAllowed(false);
    getConfiguration().setColumnResizable(false);

    fetchMultiValueSelectionBox();
    initColumns();
    initData();


    return true;
  }

  private void fetchMultiValueSelectionBox() {
    // A lookup result that is not a Mask, including null, leaves multiValueSelectionBox unchanged.
    final Component component = webSession.getMaskById(getRequestData().getParameter("maskTabSession")); //$NON-NLS-1$

    if (component instanceof Mask) {
      final Mask mask = (Mask) component;
      final String maskControlHtmlId = getRequestData().getParameter("maskControlHtmlId"); //$NON-NLS-1$

      // A missing or empty control id skips the field lookup entirely.
      if (maskControlHtmlId != null && maskControlHtmlId.length() > 0) {
        IControl control = mask.getFieldByHtmlId(maskControlHtmlId);

        if (control instanceof MultiValueSelectionBox) {
          this.multiValueSelectionBox = (MultiValueSelectionBox) control;
        }
      }
    }
  }

  private void initColumns() {

    // The first column represents the checked column.
    Column columnCheckbox = Column.createColumn(getTable(), ""); //$NON-NLS-1$
    columnCheckbox.getConfiguration().setShowFilter(false);
    columnCheckbox.getConfiguration().setShowTitle(false);
    columnCheckbox.setIgnoredForMinWidthCalc(true);

    // The ascending sort on column index 1 is registered only when the control reports isSorted,
    // and it is registered before either column is appended.
    if (this.multiValueSelectionBox != null && this.multiValueSelectionBox.isSorted()) {
      getTable().addColumnToSort(1, com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
    }

    getTable().appendColumn(columnCheckbox, COLUMN_CHECKBOX);

    this.defaultSecondColumnWidth = getRequestData().getParameter("secondColumnWidth"); //$NON-NLS-1$

    // Only a missing parameter falls back to "100%"; an empty string is kept as it is.
    if (this.defaultSecondColumnWidth == null) {
      this.defaultSecondColumnWidth = "100%"; //$NON-NLS-1$
    }

    // The second column represents the text.
    Column columnValue = Column.createColumn(getTable(), webSession.getLocalization().getLocaleString("TXT_VALUE")); //$NON-NLS-1$
    columnValue.getConfiguration().setShowTitle(false);
    columnValue.getConfiguration().setShowColumnResizeIconTd(false);
    getTable().appendColumn(columnValue, COLUMN_TEXT);
  }

  private void initData() {

    String preSelectedValues = getRequestData().getParameter("selectedValues"); //$NON-NLS-1$
    // parseValues is true only when "selectedValues" is absent; in that case nothing is parsed, no
    // rows are built and the hidden variable is sent empty.
    final boolean parseValues = preSelectedValues == null;
    final LinkedHashSet<Object> selectedValuesSet = new LinkedHashSet<>();

    if (parseValues) {
      preSelectedValues = ""; //$NON-NLS-1$
    } else {
      final String preSelectedValuesJs;
      // Raw JSON is parsed as is and escaped for the hidden variable; otherwise it arrives escaped.
      if (preSelectedValues.contains("\"")) { //$NON-NLS-1$
        preSelectedValuesJs = preSelectedValues;
        preSelectedValues = OWASPHelper.escapeHtml(preSelectedValues);
      } else {
        preSelectedValuesJs = OWASPHelper.unescapeHtml(preSelectedValues);
      }

      // An empty parameter, or a null parser result, leaves the set empty, so every row starts
      // unchecked.
      if (preSelectedValues.length() > 0) {
        final List<?> loaded = JSONUtils.parseJSONArrayToList(preSelectedValuesJs);

        if (loaded != null) {
          selectedValuesSet.addAll(loaded);
        }
      }
    }

    // Register the method name of your java script function to handle the grid click event.
    registMethodCustomGridElementClicked(this);

    if (!parseValues && this.multiValueSelectionBox != null) {

      // Either read-only flag makes the grid checkbox, every row and every rendered checkbox
      // read-only.
      final boolean readOnly = this.multiValueSelectionBox.isReadonly() || this.multiValueSelectionBox.isApplicationReadOnly();
      getConfiguration().getCheckBox().setReadOnly(readOnly);

      this.multiValueSelectionBox.refreshSelectedItemSummary();
      final SelectionBoxValues valueAndDisplayConfigList = this.multiValueSelectionBox.createValueAndDisplayMap();

      // Rows follow the index order of the SelectionBoxValues; for example, with value "A",
      // display "Alpha" and a parsed array ["A"], the row labelled Alpha is created checked.
      for (int i = 0; i < valueAndDisplayConfigList.size(); i++) {
        final String displayValue = valueAndDisplayConfigList.getDisplayEntry(i);
        final String value = valueAndDisplayConfigList.getValueEntry(i);
        String id = value;

        // Create the rows.
        Row row = Row.createRow(getTable(), null, displayValue);
        row.getCheckBox().setValue(id);

        row.getConfiguration().setReadOnly(readOnly);
        // Row numbers are one-based and taken from the row count before appending, so in a table
        // that starts empty the n-th appended row gets n.
        row.setRowNumber(getTable().getNumberOfRows() + 1);
        getTable().appendRow(row);

        final boolean selected = selectedValuesSet.contains(value);

        // Create custom grid element.
        final Item checkbox = new Item(getTable());
        checkbox.setItem(selected);

        // Create the element to display.
        final CheckBox uiCheckbox = new CheckBox();
        uiCheckbox.setReadOnly(readOnly);

        // Add the onClick event.
        uiCheckbox.setOnClick("onGridCustomElementClicked(event, this)"); //$NON-NLS-1$
        uiCheckbox.setChecked(selected);

        checkbox.setDisplayItem(uiCheckbox);
        Items items = new Items(getTable(), checkbox);
        getTable().setItems(row, COLUMN_CHECKBOX, items);

        // Create the label.
        final Item item = new Item(getTable());
        item.setItem(displayValue);
        items = new Items(getTable(), item);
        getTable().setItems(row, COLUMN_TEXT, items);
      }
    }

    // preSelectedValues is HTML-escaped at this point: raw JSON was escaped above, and input that
    // arrived escaped is passed through unchanged.
    final HTMLHelper.Parameters[] hiddenVariables = {
        new HTMLHelper.Parameters("selectedValues", parseValues ? "" : preSelectedValues), //$NON-NLS-1$//$NON-NLS-2$
        new HTMLHelper.Parameters("secondColumnWidth", this.defaultSecondColumnWidth) //$NON-NLS-1$
    };
    getConfiguration().setHiddenVariables(hiddenVariables);

  }

}
