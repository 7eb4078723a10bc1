/*
 * Renders a multi-value selection control as a read-only text box plus an icon that opens a
 * MultiValueSelectionBoxDialogNew popup. The selected raw values live in one list: setting them
 * replaces that list's contents and rewrites the text box with the matching display entries joined
 * together. The same list drives the dirty check and the submitted value, which is a JSON list, or
 * an empty string when nothing is selected.
 */
package com.sytavia.cube.client.htmlControls;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.MultiValueSelectionBox;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.htmlControls.mvs.MultiValueSelectionBoxDialogNew;
import com.sytavia.cubeHelper.client.text.JSONHelper;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiValueSelectionBoxRenderer extends PopupDialogControlRenderer {
  /**
   * Created lazily by getSelectedValueItems and then mutated in place, never reassigned, so every
   * caller shares one instance.
   */
  private List<String> selectedValueItems;

  public MultiValueSelectionBoxRenderer(MultiValueSelectionBox control, MaskRenderer maskRenderer) {
    super(control, maskRenderer);

    // Eigener Dialog
    init(new MultiValueSelectionBoxDialogNew(this),MainEntryPoint.get().getImages().multiValueSelectionBoxPic().createImage());
    // The text box only shows display names, so typing is blocked here; update calls this again
    // after each super.update so the text box stays read-only.
    makeReadOnly();

    initWidget(panel);
  }


  @Override
  public void update(Control control) {
    super.update(control);
    makeReadOnly();
  }

  private void updateTextBoxValue(List<String> valueItems) {
    setValue(StringHelper.join(generateDisplayItems(valueItems)));
  }

  private List<String> generateDisplayItems(List<String> valueItems) {
    List<String> displayItems = new ArrayList<String>();
    SelectionBoxValues selectionBoxValues = ((MultiValueSelectionBox)getControl()).getSelectionBoxValues();
    // Values that SelectionBoxValues does not know (indexOfValue below zero) are skipped. For
    // example, selected ["a","x"] where only "a" exists yields just a's display entry.
    for (Iterator<String> iterator = valueItems.iterator(); iterator.hasNext();) {
      String currentValue = iterator.next();
      int foundIndex = selectionBoxValues.indexOfValue(currentValue);
      if(foundIndex >= 0) {
        displayItems.add(selectionBoxValues.getDisplayEntry(foundIndex));
      }
    }

    return displayItems;
  }

  @Override
  public void render(StringValueControl control) {
    // The base render lays out the text box and icon first; the selection is copied only when the
    // control really is a MultiValueSelectionBox.
    super.render(control);
    if(control instanceof MultiValueSelectionBox) {
      setSelectedValueItems(((MultiValueSelectionBox)control).getSelectedItems());
    }
  }

  @Override
  public String getSubmitValue() {
    return getJSONListSubmitValue(getSelectedValueItems());
  }

  public static String getJSONListSubmitValue(List<String> list) {
    // An empty selection submits "" rather than an empty JSON array.
    if (!list.isEmpty()) {
      return JSONHelper.buildJson(list);
    }
    return "";
  }

  @Override
  protected List<String> getCurrentValuesForDirtyCheck() {
    return getSelectedValueItems();
  }

  public List<String> getSelectedValueItems() {
    if(selectedValueItems == null) {
      selectedValueItems = new ArrayList<String>();
    }
    return selectedValueItems;
  }

  public void setSelectedValueItems(List<String> selectedValueItems) {
    // Clears and refills the existing list instead of assigning the argument, so holders of the
    // list returned by getSelectedValueItems see the new values; the text box is then refreshed
    // from it.
    List<String> currentSelectedValues = getSelectedValueItems();
    currentSelectedValues.clear();
    currentSelectedValues.addAll(selectedValueItems);
    updateTextBoxValue(currentSelectedValues);
  }
}
