package com.sytavia.cubeHelper.client.adaptivecards;

import com.google.gwt.core.shared.GWT;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.ActionData;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.commands.AlertCommand;
import com.sytavia.cubeHelper.client.commands.base.CardCommand;

/**
 * Executes given actions on an action invoked event
 * 
 *
 */
public class AdaptiveCardController {
  
  /**
   * Lazily created singleton with no synchronization; GWT client code runs on a single thread.
   */
  private static AdaptiveCardController instance = null;
  
  protected AdaptiveCardController() {}
  
  /**
   * Gets the {@link AdaptiveCardController}
   */
  public static AdaptiveCardController get() {
    if(instance == null) {
      instance = new AdaptiveCardController();
    }
    return instance;
  }
  
  /**
   * Executes the {@link CardAction} on the {@link AdaptiveCard}
   * 
   * @param action {@link CardAction} to invoked
   * @param factory Factory of the {@link CardCommand}
   */
  public void invoceAction(CardAction<?> action, ICommandFactory factory) {
    // The type comes from CardAction.getType, which only ever yields SUBMIT or OPENURL, so
    // SHOWCARD reaches the default branch and does nothing.
    CardActionType type = action.getType();
    
    switch (type) {
    case SUBMIT:
      handleSubmit(action, factory);
      break;
    case OPENURL:
      handelURL(action);
      break;
      
    default:
      break;
    }
  }
  
  /**
   * Invokes {@link CardAction} of the type {@link CardActionType#SUBMIT}. Uses the given
   * factory to get the {@link CardCommand} to execute
   *
   * @param action
   * @param factory
   */
  protected void handleSubmit(CardAction<?> action, ICommandFactory factory) {
    // Assumes the action data is an ActionData overlay; the cast is not checked at runtime for
    // JavaScript overlays, so a missing code field yields a null code.
    ActionData actionData = (ActionData) action.getData();
    String code = actionData.getCode();
    try {
      CardCommand cmd =  factory.getCommand(code);
      cmd.execute(action);
    } catch (UnsupportedCommandException e) {
      AlertCommand cmd = new AlertCommand();
      cmd.execute(action);
    }
  }

  /**
   * Invokes {@link CardAction} of the type {@link CardActionType#OPENURL}
   * 
   * @param action
   */
  protected void handelURL(CardAction<?> action) {
    String url = action.getUrl();
    
    try {
      // A blocked popup is only logged, so the user gets no feedback in that case.
      CubeWindow.open(url, "_newtab", null);
    } catch (CubeWindow.PopupBlockerException e) {
      GWT.log("", e);
    }
  }
}
