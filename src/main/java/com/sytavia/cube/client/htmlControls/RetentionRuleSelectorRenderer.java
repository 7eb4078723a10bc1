/*
 * Renders the control's retention rules as a drop-down list that starts with an empty entry.
 * render refills the list from a TreeMap copy, so rules appear sorted by name, and selects the
 * entry whose value matches the control's selected value. The submitted value is the value of the
 * selected item.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.RetentionRuleSelector;

import java.util.Map;
import java.util.TreeMap;

public class RetentionRuleSelectorRenderer extends ControlRenderer implements HasSetFocus {

  private ListBox listBox;

  public RetentionRuleSelectorRenderer(RetentionRuleSelector control, MaskRenderer maskRenderer) {
    super(control, maskRenderer);
    this.listBox = new ListBox();
    setValueWidget(listBox);

    render(control);

    initWidget(listBox);
  }

  private void render(RetentionRuleSelector control) {
    listBox.clear();
    listBox.setPixelSize(control.getWidth(), control.getHeight());

    // The blank entry occupies index 0, so each rule sits one position after its loop index.
    listBox.insertItem("", 0);
    String selectedValue = control.getSelectedValue();

    int itemIndex = 0;
    for (Map.Entry<String, String> item : new TreeMap<String, String>(control.getRetentionRules()).entrySet()) {
      String itemName = item.getKey();
      String itemValue = item.getValue();

      listBox.addItem(itemName, itemValue);

      // For example, rules {"B":"b2","A":"a1"} with selected value "b2" give the items "", A, B,
      // and B is selected at index 2.
      if ("".equals(selectedValue)) {
        listBox.setSelectedIndex(0);
      }
      else if (itemValue.equals(selectedValue)) {
        listBox.setSelectedIndex(itemIndex + 1); // +1 wegen leerem Wert
      }
      itemIndex++;
    }

    // A read-only control is disabled just like a disabled one.
    listBox.setEnabled(control.isEnabled() && !control.isReadOnly());

    listBox.setTitle(control.getTooltipText());
    listBox.setVisible(control.isVisible());
    listBox.setStyleName("dialog-ListBox");
    updateControlStateStyles(control, this, listBox);
    updateControlId(control, listBox);
  }

  @Override
  public void setFocus(final boolean yes) {
    // Deferred, with visibility and enabled state checked when it runs rather than when it was
    // requested.
    Scheduler.get().scheduleDeferred(() -> {
      if(listBox != null && listBox.isVisible() && listBox.isEnabled()) {
        listBox.setFocus(yes);
      }
    });
  }

  @Override
  public String getSubmitValue() {
    ListBox lb = (ListBox) getValueWidget();
    // Choosing the blank entry submits "", since insertItem uses the item text as its value.
    return lb.getValue(lb.getSelectedIndex());
  }

  @Override
  public void update(Control control) {
    if (control instanceof RetentionRuleSelector) {
      setControl(control);
      render((RetentionRuleSelector) control);
    }
  }
}
