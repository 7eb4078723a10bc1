/*
 * Renders a SelectionBox as a CubeListBox inside a SimplePanel and builds a new list box on each
 * render. List index 0 is an empty entry, so control indices are shifted by one. When the control
 * sorts its values, indices are translated between the control's order and the displayed order
 * through getSortedIndexes. A change either triggers server-side change handling, restores the
 * last rendered selection for read-only controls, or asks the mask renderer to validate.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.SelectionBox;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;
import com.sytavia.cubeHelper.client.ui.controls.CubeListBox;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;

import java.util.List;

public class SelectionBoxRenderer extends ControlRenderer implements ChangeHandler, HasSetFocus {
  private SimplePanel sp = new SimplePanel();
  private ListBox listBox;
  /**
   * The list index recorded at the end of render; onChange restores it when the control is
   * read-only.
   */
  private int selected = -1;
  /**
   * Holds the handlers of the current list box; they are removed at the start of each render
   * before a new box is wired.
   */
  private CubeHandlerRegistrations registrations = new CubeHandlerRegistrations();

  public SelectionBoxRenderer(SelectionBox control, MaskRenderer maskRenderer) {
    super(control, maskRenderer);

    render(control);

    initWidget(sp);
  }

  private void render(SelectionBox control) {
    SelectionBoxValues selectionBoxValues = control.getSelectionBoxValues();
    // Each render creates a fresh list box; setWidget below replaces the old one in the panel.
    listBox = new CubeListBox(selectionBoxValues, true, control.isSort());
    registrations.removeRegistrations();
    // The server change handler is added only for editable controls that fire change events,
    // whereas the onChange handler below is always added.
    if(control.isEnabled() && !control.isReadOnly() && isControlChangedFired()) {
      registrations.add(
          listBox.addChangeHandler(event -> {
        ControlValueChangedHandler.executeChanged(this, null,false);
      }));
    }

    // add the <select> element to the panel
    sp.setWidget(listBox);
    // register the value widget
    setValueWidget(listBox);
    // set the size even if it is 0,0
    listBox.setPixelSize(control.getWidth(), control.getHeight());

    int selectedIndexFromCube = control.getSelectedIndex();
    if(selectedIndexFromCube >= 0) {
      // Converts the control index to the displayed position, then adds one for the blank entry.
      // For example, with sorted indexes [2,0,1] and control index 0, indexOf gives 1, so list
      // index 2 is selected.
      int mappedIndex = getMappedIndex(control, selectedIndexFromCube, false);
      mappedIndex++; //inc mapped index
      listBox.setSelectedIndex(mappedIndex);
    }

    // With a negative control index, no selection is set and whatever the list box reports is
    // kept.
    selected = listBox.getSelectedIndex();
    listBox.setEnabled(control.isEnabled());
    registrations.add(listBox.addChangeHandler(this));
    listBox.setTitle(control.getTooltipText());
    listBox.setVisible(control.isVisible());
    listBox.setStyleName("dialog-ListBox");
    listBox.addStyleName("custom-style");
    updateControlStateStyles(control, this, listBox);
    updateControlId(control, listBox);
  }

  @Override
  public void setFocus(final boolean yes) {
    Scheduler.get().scheduleDeferred(() -> {
      if(listBox != null && listBox.isVisible() && listBox.isEnabled()) {
        listBox.setFocus(yes);
      }
    });
  }

  /**
   * With isSelectedIndex true, a displayed position maps to the control index through get; with
   * false, a control index maps to the displayed position through indexOf. An unsorted box, a
   * negative index or one beyond the list is returned unchanged.
   */
  private int getMappedIndex(SelectionBox selectionBox, int indexToMap, boolean isSelectedIndex) {
    if(selectionBox.isSort() && indexToMap >= 0) {
      List<Integer> sortList = selectionBox.getSelectionBoxValues().getSortedIndexes();
      if(sortList.size() > indexToMap) {
        return isSelectedIndex ? sortList.get(indexToMap) : sortList.indexOf(indexToMap);
      }
    }
    return indexToMap;

  }

  @Override
  public String getSubmitValue() {
    int selectedIndex = ((ListBox) getValueWidget()).getSelectedIndex();
    // 0 => leer
    if(selectedIndex > 0) {
      selectedIndex -= 1; // move back to the non "empty" index
      SelectionBox selectionBox = (SelectionBox)getControl();
      SelectionBoxValues boxValues = selectionBox.getSelectionBoxValues();
      int mappedIndex = getMappedIndex(selectionBox, selectedIndex, true);
      // An index beyond the values falls through to "", as does the blank entry.
      if(mappedIndex < boxValues.size()) {
        return boxValues.getValueEntry(mappedIndex);
      }
    }
    return "";
  }

  public ListBox getListBox() {
    return listBox;
  }

  @Override
  public void update(Control control) {
    if (control instanceof SelectionBox) {
      setControl(control);
      render((SelectionBox) control);
    }
  }

  @Override
  public void onChange(ChangeEvent event) {
    // The browser has already changed the selection, so a read-only control gets its rendered
    // selection back.
    if (getControl().isReadOnly()) {
      // read-only: restore the previous selection
      listBox.setSelectedIndex(selected);
    }
    else  if(getMaskRenderer() != null) {
      getMaskRenderer().handleValidation(this);
    }
  }
}
