/*
 * Receives card actions from the JavaScript onExecuteAction callback through executeEventHandler,
 * which passes each action to the subclass's handle.
 */
package com.sytavia.cubeHelper.client.adaptivecards.jswrapper;

public abstract class AdaptiveCardActionHandler {

  native AdaptiveCardActionHandler create()/*-{
    return null;
  }-*/;

  protected void executeEventHandler(CardAction<?> action) {
    handle(action);
  }

  public abstract void handle(CardAction<?> action);

}
