package com.sytavia.cubeHelper.client.adaptivecards;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.AdaptiveCard;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.AdaptiveCardActionHandler;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.HostConfig;

/**
 * Panel which renders an {@link AdaptiveCard} and returns it in a {@link HTMLPanel}
 * 
 *
 */
public class AdaptiveCardPanel extends HTMLPanel{

  
  private Element renderedCard;
  private String tabsession;
  private String informationObjectId;
  private AdaptiveCardActionHandler actionExecuter;
  
  
  
  /**
   * Creates the {@link AdaptiveCard}
   * 
   * @param cardJson Valid JSON string representing the {@link AdaptiveCard}
   * @param informationObjectId ID of the information object related to the tab
   * @param tabsession Session to use in the tab
   * @param actionExecuter Handler of card action
   */
  public AdaptiveCardPanel(String cardJson, String informationObjectId, String tabsession,
      AdaptiveCardActionHandler actionExecuter) {
    this(cardJson, informationObjectId, tabsession, null, actionExecuter);
  }

  /**
   * Creates the {@link AdaptiveCard}
   * 
   * @param cardJson Valid JSON string representing the {@link AdaptiveCard}
   * @param informationObjectId ID of the information object related to the tab
   * @param tabsession Session to use in the tab
   * @param hostConfig Settings for the {@link AdaptiveCard}
   * @param actionExecuter Handler of card action
   */
  public AdaptiveCardPanel(String cardJson, String informationObjectId, String tabsession, HostConfig hostConfig,
      AdaptiveCardActionHandler actionExecuter) {
    // Starts from empty HTML; the rendered card element is appended to the panel's root
    // afterwards.
    super("");
    this.informationObjectId = informationObjectId;
    this.tabsession = tabsession;
    this.actionExecuter = actionExecuter;
    // The handler field must be set before this call because createCardElement registers
    // getActionHandler() on the card.
    this.renderedCard = createCardElement(cardJson, hostConfig);
    this.embed(renderedCard);
  }
  
 
  /**
   * 
   * @param cardJson Upparsed JSON string representing the {@link AdaptiveCard}
   * @param hostConfig Settings for the {@link AdaptiveCard}
   * @return Html representation of the {@link AdaptiveCard}
   */
  protected Element createCardElement(String cardJson, HostConfig hostConfig) {
    // create() constructs an AdaptiveCards.AdaptiveCard from the page window; the library must be
    // loaded there first.
    AdaptiveCard ac = AdaptiveCard.create();
    
    // A null result leaves renderedCard null, and embed would then try to append null.
    if(ac == null) {
      return null;
    }
    
    // The host config is applied before parsing so that parsing and rendering both see it; with no
    // config the library's own defaults stay in place.
    if(hostConfig != null) {
      ac.setHostConfig(hostConfig);
    }
    ac.parse(cardJson);
    
    // Only the handler present at construction is registered; a later setExecuteAction does not
    // reach this card.
    ac.onExecuteAction(getActionHandler());
    
    // Render the card to an HTML element:
    return ac.render();
  }
  
  /**
   * Embeds the card in the panel
   * @param cardElement Card to embed
   */
  private native void embed(Element cardElement)/*-{
    this.@com.google.gwt.user.client.ui.HTMLPanel::getElement()().appendChild(cardElement);
  }-*/;
  
  /**
   * Removes the card from the panel
   * @param cardElement Card to remove
   */
  private native void clear(Element cardElement)/*-{
  this.@com.google.gwt.user.client.ui.HTMLPanel::getElement()().removeChild(cardElement);
}-*/;
  /*
   * (non-Javadoc)
   * @see com.google.gwt.user.client.ui.Panel#onUnload()
   */
  @Override
  protected void onUnload() {
    // Detaches the card element on unload and keeps the reference, so onLoad can embed it again.
    clear(renderedCard);
    super.onUnload();
  }

  @Override
  protected void onLoad() {
    super.onLoad();
    if (renderedCard.getParentElement() != getElement()) {
      embed(renderedCard);
    }
  }

  /**
   * @return the tabsession
   */
  public String getTabSession() {
    return tabsession;
  }
  
  /**
   * @return the informationObjectId
   */
  public String getInformationObjectId() {
    return informationObjectId;
  }
  
  /**
   * Returns the rendered card as html for further manipulation
   * 
   * @return The parsed and rendered card
   */
  public Element getRenderedCard() {
    return renderedCard;
  }
  
  /**
   * 
   * @return Gets the handler which executes the {@link CardCommand} embedded in the actions
   */
  public AdaptiveCardActionHandler getActionHandler() {
    return actionExecuter;
  }
  
  /**
   * Sets the handler witch gets the {@link CardCommand} and executes it on an {@link CardAction}
   * 
   * @param actionExecuter Handler to execute the commands
   */
  public void setExecuteAction(AdaptiveCardActionHandler actionExecuter) {
    // Replaces only the stored handler; the card already rendered keeps calling the handler it was
    // given at creation.
    this.actionExecuter = actionExecuter;
  }
}
