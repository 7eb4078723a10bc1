package com.sytavia.cubeHelper.client.adaptivecards.jswrapper;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.sytavia.cubeHelper.client.adaptivecards.CardActionType;

/**
 * Represents an JavaScript action object
 * 
 *
 * @param <D> further information of the JS action object
 * 
 */
public final class CardAction<D extends JavaScriptObject> extends JavaScriptObject {

  protected CardAction() {}
  
  /**
   * @return the type in which this action allows
   */
  public CardActionType getType() {
    // The type is inferred from the url field alone: any action without a url counts as SUBMIT,
    // whatever its declared type.
    if(getUrl() == null) {
      return CardActionType.SUBMIT;
    } else {
      return CardActionType.OPENURL;
    }
    
  }

  /**
   * Gets the title of the action which the user will trigger when executed
   * 
   * @return Title of the action
   */
  public native String getTitle()/*-{
    return this.title;
  }-*/;

  /**
   * Gets the url of the icon for the action
   * 
   * @return Url of the icon
   */
  public native String getIconUrl()/*-{
    return this.iconUrl;
  }-*/;
  /**
   * 
   * @return The url of the action to be invoke in case the it is of the type {@link CardActionType#OPENURL}
   */
  public native String getUrl()/*-{
    return this.url;
  }-*/;

  /**
   * @return the data on the js object
   */
  public native D getData()/*-{
    return this.data;
  }-*/;
  
  /**
   * @return the id of the js action
   */
  public native JavaScriptObject getId()/*-{
  return this.id;
}-*/;
  
  /**
   * 
   * @return The card which has been triggered
   */
  public native JavaScriptObject getCard()/*-{
    return this.getParent().getCard();
  }-*/;
  
  /**
   * 
   * @return The html element of the card container which has been triggered
   */
  public native Element getCardContainer()/*-{
    return this.card.getRootElement();
  }-*/;
}
