/*
 * Front renderer for a multi-value edit control: it builds one shared MultiValueEditControlWidget
 * and, from the control's compact flag, exactly one inner renderer, compact or non-compact, chosen
 * once in the constructor. Submit value, dirty check values, focus, tab index and note widget are
 * delegated to whichever inner renderer exists, and white-space configuration goes to any that is
 * set. update passes the new control to the widget and the inner renderer, then re-initializes the
 * widget.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cube.client.htmlControls.mve.MultiValueEditControlWidget;

import java.util.List;

@SuppressWarnings("nls")
public class MultiValueEditRenderer extends ControlRenderer implements HasSetFocus {

  // the two renderers
  private MultiValueEditCompactRenderer multiValueEditCompact = null;
  /**
   * Exactly one of the two is non-null after construction; getRenderer and getControlForDirtyCheck
   * rely on that.
   */
  private MultiValueEditNonCompactRenderer multiValueEditNonCompact = null;
  private MultiValueEditControlWidget mve;

  public MultiValueEditRenderer(MultiValueEdit control, ProposalHandler proposalHandler, MaskRenderer parent) {
    super(control, parent);
    // This renderer is passed to the widget as its parent renderer argument.
    mve = new MultiValueEditControlWidget(control, this, proposalHandler, true);
    // The choice is made only here, so a later update with a different compact flag keeps the
    // first layout.
    if (control.isCompact()) {
      multiValueEditCompact = new MultiValueEditCompactRenderer(mve, parent);
    } else {
      multiValueEditNonCompact = new MultiValueEditNonCompactRenderer(mve, parent);
    }
    Widget render = render(control);
    initWidget(render);
  }
  
  private ControlRenderer getRenderer() {
      return multiValueEditCompact != null ? multiValueEditCompact : multiValueEditNonCompact;
  }
  
  @Override
  protected List<String> getCurrentValuesForDirtyCheck() {
    return getRenderer().getCurrentValuesForDirtyCheck();
  }

  @Override
  protected String getSubmitValue() {
    return getRenderer().getSubmitValue();
  }
  
  @Override
  public void update(Control newControl) {
    if(newControl instanceof MultiValueEdit) {
      setControl(newControl);
      mve.setControl((MultiValueEdit) newControl);
      // 1. update renderer
      if(multiValueEditCompact != null) {
        multiValueEditCompact.update(newControl);
      } else {
        multiValueEditNonCompact.update(newControl);
      }
      // 2. re-render
      MultiValueEdit ctrl = (MultiValueEdit) newControl;
      render(ctrl);
    }
    
  }
  
  private Widget render(MultiValueEdit control) {
    // The widget is re-initialized with select true on every render, including each update.
    mve.init(true);
    if(multiValueEditCompact != null) {
      setValueWidget(multiValueEditCompact.getValueWidget());
      // The compact renderer is itself the root widget, while the non-compact one contributes its
      // panel.
      return multiValueEditCompact;
    }
    else {
      setValueWidget(multiValueEditNonCompact.getValueWidget());
      return multiValueEditNonCompact.panel;
    }
  }

  @Override
  public void setFocus(boolean isSet) {
    if(multiValueEditCompact != null) {
      multiValueEditCompact.setFocus(isSet);
    }
    else if(multiValueEditNonCompact != null) {
      multiValueEditNonCompact.setFocus(isSet);
    }
  }

  @Override
  public Widget getNoteWidget() {
    if(multiValueEditCompact != null) {
      return multiValueEditCompact.getNoteWidget();
    }
    else if(multiValueEditNonCompact != null) {
      return multiValueEditNonCompact.getNoteWidget();
    }
    return null;
  }


  public void showAsDialog(int doubleClickIndex) {
    // Only the non-compact layout opens a dialog here; in compact mode the call does nothing.
    if(multiValueEditNonCompact != null) {
      multiValueEditNonCompact.showAsDialog(doubleClickIndex);
    }
  }
  
  @Override
  public void setTabIndexForControl(int tabIndex) {
    if(multiValueEditCompact != null) {
      multiValueEditCompact.setTabIndexForControl(tabIndex);
    }
    else if(multiValueEditNonCompact != null) {
      multiValueEditNonCompact.setTabIndexForControl(tabIndex);
    }
  }

  @Override
  public void setWhiteSpaceConfiguration(WhiteSpaceConfiguration config) {
    // The inner renderers already took the parent's configuration when built; this keeps them in
    // step when it is set later.
    super.setWhiteSpaceConfiguration(config);
    if(multiValueEditNonCompact != null) {
      multiValueEditNonCompact.setWhiteSpaceConfiguration(config);
    }
    if(multiValueEditCompact != null) {
      multiValueEditCompact.setWhiteSpaceConfiguration(config);
    }
  }
  
  @Override
  protected Control getControlForDirtyCheck() {
    // The active inner renderer's control is used, which update keeps equal to the newest control.
    ControlRenderer activeRenderer = multiValueEditCompact  == null ? multiValueEditNonCompact : multiValueEditCompact;
    return activeRenderer.getControl();
  }
}
