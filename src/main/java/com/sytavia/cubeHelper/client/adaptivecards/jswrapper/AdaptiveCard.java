package com.sytavia.cubeHelper.client.adaptivecards.jswrapper;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;

/**
 * JS Overlay for AdaptiveCard class in card.js lib Defines methods needed to render a card which has previously been
 * parsed from json content
 */
public final class AdaptiveCard extends JavaScriptObject {

  protected AdaptiveCard() {}
  
  /**
   * Works only once the AdaptiveCards library is on the page window; if it is missing, the call
   * fails rather than returning null.
   */
  public static native AdaptiveCard create()/*-{
    return new $wnd.AdaptiveCards.AdaptiveCard();
  }-*/;
  
  /**
   * Parses the JSON representation into an {@link AdaptiveCard} instance 
   * @param cardJson JSON object representation of the {@link AdaptiveCard} to parse
   */
  public native void parse(JavaScriptObject cardJson) /*-{
    this.parse(cardJson);
  }-*/;

  
  /**
   * Parses the JSON representation into an {@link AdaptiveCard} instance 
   * @param cardJsonString JSONString representation of the {@link AdaptiveCard} to parse
   */
  public native void parse(String cardJsonString)/*-{
    this.parse(cardJsonString);
  }-*/;

  /**
   * Renders the card
   * @return Html representation of the {@link AdaptiveCard}
   */
  public native Element render()/*-{
    return this.render();
  }-*/;
  
  /**
   * Defines the config anc rendering rules of the adaptive card
   * 
   * @param config config instance
   */
  public native void setHostConfig(HostConfig config)/*-{
    this.hostConfig = config;
  }-*/;
  

  /**
   * Adds an action handler to resolve {@link CardAction} executed on the {@link AdaptiveCard}
   * @param actionHandle
   */
  public native void onExecuteAction(AdaptiveCardActionHandler actionHandle)/*-{
    this.onExecuteAction = function(card, action) {  
        actionHandle.@com.sytavia.cubeHelper.client.adaptivecards.jswrapper.AdaptiveCardActionHandler::executeEventHandler(Lcom/sytavia/cubeHelper/client/adaptivecards/jswrapper/CardAction;)(action);
    };
  }-*/;

}
