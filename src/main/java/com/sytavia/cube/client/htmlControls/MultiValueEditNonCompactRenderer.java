/*
 * Shows a multi-value edit control inline: the shared MultiValueEditControlWidget sits in a
 * fixed-size panel and is also the value widget. render pushes the control and its values into the
 * widget, and when the edit field is turned off it removes the text box, add button and proposals
 * box so only the list remains. showAsDialog edits a copy of the widget in an MveDialog and, on
 * OK, copies the copy's values back into the inline list box. Submit and dirty checks both read
 * the widget's values.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.htmlControls.mve.MultiValueEditControlWidget;
import com.sytavia.cube.client.htmlControls.mve.MveDialog;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.List;

@SuppressWarnings("nls")
public class MultiValueEditNonCompactRenderer extends ControlRenderer implements HasSetFocus {
  /**
   * Package-visible because this renderer never makes the panel its own widget; the wrapping
   * MultiValueEditRenderer uses it as its root.
   */
  SimplePanel panel = new SimplePanel();
  private MultiValueEditControlWidget mve;
  
  public MultiValueEditNonCompactRenderer(MultiValueEditControlWidget mve, MaskRenderer parent) {
    super(mve.getControl(), parent);
    if(parent != null) {
      setWhiteSpaceConfiguration(parent.getWhiteSpaceConfiguration());
    }
    this.mve = mve;
    setValueWidget(mve);
    panel.setStyleName("multiValueEditNonCompact");
    render(mve.getControl());
  }
  
  private void render(MultiValueEdit control) {
    mve.setControl(control);
    mve.setValues(control.getValues());
    // Size, styles and placing the widget in the panel happen only for a visible control; a hidden
    // one only gets its control and values.
    if(control.isVisible()) {
      panel.setHeight(control.getHeight() + "px");
      panel.setWidth(control.getWidth() + "px");
      updateControlStateStyles(control, this, panel);
      panel.setWidget(mve);
      //remove the edit widgets when the edit field is hidden
      if(!mve.getControl().isShowEditField()) {
        if(mve.getTextBox() != null) mve.getTextBox().removeFromParent();
        if(mve.getAddButton() != null) mve.getAddButton().removeFromParent();
        if(mve.getProposalsBoxRenderer() != null) mve.getProposalsBoxRenderer().removeFromParent();
      }
      mve.setSize("100%", "100%");
      // State styles are applied to the panel first and then to the text box and list box.
      updateControlStateStyles(control, this, mve.getTextBox(), mve.getListBox());
    }    
  }
  @Override
  public void update(Control control) {
    if(control instanceof MultiValueEdit) {
      setControl(control);
      MultiValueEdit ctrl = (MultiValueEdit) control;
      render(ctrl);
    }
  } 
  
  @Override
  public void setFocus(boolean focused) {
    // Focus goes to the text box when the edit field is shown, otherwise to the list box.
    if(mve.getControl() != null && mve.getControl().isShowEditField()) {
      if(mve.getTextBox() != null) {
        mve.getTextBox().setFocus(true);
      }
    }
    else if(mve.getListBox() != null) {
      mve.getListBox().setFocus(true);
    }
  }

  @Override
  public void setTabIndexForControl(int tabIndex) {
    // Both inner fields get the same tab index.
    mve.getTextBox().setTabIndex(tabIndex);
    mve.getListBox().setTabIndex(tabIndex);
  }
  
  public List<String> getValues() {
    return mve.getValues();
  }

  @Override
  public Widget getNoteWidget() {
    // Notes attach to the text box.
    return mve.getTextBox();
  }
  
  public void showAsDialog(final int doubleClickIndex) {
    // The copy reads its starting values from the inline widget and always initializes with select
    // true, whatever argument it is given.
    final MultiValueEditControlWidget copymve = new MultiValueEditControlWidget(mve.getControl(), mve.getParentRenderer(), mve.getProposalHandler(), false) {
      @Override
      protected List<String> getInitialValues() {
        return MultiValueEditNonCompactRenderer.this.mve.getValues();
      }

      @Override
      public void init(boolean select) {
        super.init(true);
      }
    };
    MveDialog mveDialog = new MveDialog(copymve) {
      @Override
      public void onOK() {
        // Pending input text in the copy is applied as a value first, asynchronously, and OK
        // completes in its callback.
        if(!copymve.getTextBox().getText().isEmpty()) {
          copymve.applyAndClearText(new CubeHandler() {
            @Override
            public void execute() {
              executeOnOk();
            }
          });
        }
        else {          
          executeOnOk();
        }
      }
      
      private void executeOnOk() {
        // The inline list box is rebuilt from the copy's values, then the parent renderer runs its
        // value-change handling before the dialog closes.
        MultiValueEditNonCompactRenderer.this.mve.getListBox().clear();
        for(String value : copymve.getValues()) {
          MultiValueEditNonCompactRenderer.this.mve.getListBox().addItem(value);
        }
        MultiValueEditNonCompactRenderer.this.mve.getParentRenderer().executeHandlingAfterValueChanged();
        super.onOK();
      }
    };
    mveDialog.show();
    // An index of -1 or less opens the dialog without editing an entry; otherwise that entry
    // enters edit mode after the dialog is shown.
    if(doubleClickIndex > -1) {
      copymve.startEditModeFromSelection(doubleClickIndex);
    }
  }


  @Override
  public String getSubmitValue() {
    return MultiValueSelectionBoxRenderer.getJSONListSubmitValue(getValues());
  }

  @Override
  protected List<String> getCurrentValuesForDirtyCheck() {
    return getValues();
  }
}
