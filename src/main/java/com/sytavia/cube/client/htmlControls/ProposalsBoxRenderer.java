/*
 * Variant of the popup renderer whose icon opens a list of proposals instead of a dialog. init
 * receives a null dialog, and click hands the suggestion box to the ProposalHandler. The handler
 * is registered on the box and given a back-reference to this renderer. With validation enabled,
 * hovering the icon suspends the validation handlers, and they are re-enabled on leaving unless
 * the suggestion popup is showing.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class ProposalsBoxRenderer extends PopupDialogControlRenderer {

  private ProposalHandler proposalHandler = null;

  public ProposalsBoxRenderer(StringValueControl control, ProposalHandler proposalHandler, MaskRenderer maskRenderer) {
    // This constructor enables field validation.
    this(control, proposalHandler, maskRenderer, true);
  }

  public ProposalsBoxRenderer(StringValueControl control, ProposalHandler proposalHandler, MaskRenderer maskRenderer, boolean hasValidation) {
    super(control, maskRenderer);

    // With a null dialog, the base click would do nothing, which is why click is overridden below.
    init(null, MainEntryPoint.get().getImages().proposalsRendererPic().createImage(), hasValidation);

    this.proposalHandler = proposalHandler;
    MainEntryPoint.checkPortletState(box.getSuggestionPopup());
    box.addProposalHandler(proposalHandler);
    proposalHandler.setProposalBoxRenderer(this);
    initWidget(panel);

    //only add the handler if the field validation is added
    if(hasValidation){
      // Validation handlers are off while the pointer is over the icon and stay off after it
      // leaves if the suggestion popup is open. These handlers exist only with validation, because
      // they use fieldValidation.
      handlerRegistrations.add(imagepanel.addDomHandler((MouseOverHandler) event -> {
        fieldValidation.setHandlersTemporyDisabled(true);
      }, MouseOverEvent.getType()), imagepanel.addDomHandler((MouseOutHandler) event -> {
        if (!box.getSuggestionPopup().isShowing()) {
          fieldValidation.setHandlersTemporyDisabled(false);
        }
      }, MouseOutEvent.getType()));
    }
  }

  @Override
  public void click(int clientX, int clientY) {
    // Unlike the base click, this does not check whether the control is enabled, and it does
    // nothing when the handler or box is missing.
    if (proposalHandler != null && box != null) {
      proposalHandler.onActivateProposals(box, this);
    }
  }

  /**
   * Re-applies the icon id with the proposals prefix whatever the control type, whereas init picks
   * that prefix only for TextField controls.
   */
  public void updateProposalGUIResourceId() {
    // set the gui resource id
    if (getImage() != null) {
      String prefix = GUIResourceIDHelper.getGUIResourceIDs().CONTROL_PROPOSALS_PREFIX();
      String controlName = control.getName();
      if (controlName != null && !controlName.isEmpty()) {
        prefix += controlName;
      }

      GUIResourceIDHelper.setControlId(getImage().getElement(), prefix, GUIResourceIDHelper.ControlType.Icon);
    }
  }

}
