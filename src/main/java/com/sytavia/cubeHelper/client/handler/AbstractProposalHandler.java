package com.sytavia.cubeHelper.client.handler;

import com.google.gwt.user.client.ui.CubeSuggestBox;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;

/**
 * Handler for the value proposals of a {@link CubeSuggestBox}.
 */
public abstract class AbstractProposalHandler {

  /**
   * Called with the suggest box whose proposals are being shown, so the handler can fill or change
   * them.
   */
  public abstract void onActivateProposals(CubeSuggestBox suggestBox);

  public abstract void onValueChanged();

  public abstract String getNewProposalValue();

  public abstract void setNewProposalValue(String newProposalValue);

  /**
   * @return the {@link FieldValidationBase} instance which is used for value validation
   */
  public abstract FieldValidationBase getFieldValidation();

  /**
   * @return true by default
   */
  public boolean isAutoFocusFieldOnPopupClose() {
    // When true, focus is expected to return to the field after the proposal popup closes;
    // subclasses override this to keep focus elsewhere.
    return true;
  }

}
