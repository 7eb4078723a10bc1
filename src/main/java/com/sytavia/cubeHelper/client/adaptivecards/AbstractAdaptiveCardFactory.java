package com.sytavia.cubeHelper.client.adaptivecards;

import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.AdaptiveCardActionHandler;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.HostConfig;

/**
 * Abstract factory to build an {@link AdaptiveCardPanel} for every tab in the view
 * 
 *
 * @param <T> {@link ICommandFactory} used to map commands to actions 
 * 
 */
public abstract class AbstractAdaptiveCardFactory<T extends ICommandFactory> {

  private HostConfig defaultConfig = null;
  private ICardRenderMethod renderingMethod = null;
  private T cardCommandFactory;
  
  
  /**
   * Creates a factory for every object actions on every tab in the view mode
   * 
   * @param cardCommandFactory Command factory to get commands for this object actions
   */
  protected AbstractAdaptiveCardFactory(T cardCommandFactory) {
    this.cardCommandFactory = cardCommandFactory;
  }
  
  /**
   * @return the method used to render the card into an {@link AdaptiveCardPanel}
   */
  public ICardRenderMethod getRenderingMethod() {
    // The renderer is created lazily, so a factory that never had one set still renders, using
    // StandardCardRendering bound to this factory's default config.
    if(renderingMethod == null) {
      setRenderingMethod(new StandardCardRendering());
    }
    return renderingMethod;
  }
  
  /**
   * Returns the default configuration which was previously set, or null
   */
  public HostConfig getDefaultConfig() {
    return defaultConfig;
  }
  
  /**
   * @param defaultConfig Default configuration for the rendered cards (if no configuration is defined in {@link #create(String, String, String, HostConfig)})
   */
  public void setDefaultConfig(HostConfig defaultConfig) {
    this.defaultConfig = defaultConfig;
  }
  
  /**
   * Sets a different method to render the {@link AdaptiveCard}
   * 
   * @param renderingMethod
   */
  public void setRenderingMethod(ICardRenderMethod renderingMethod) {
    this.renderingMethod = renderingMethod;
  }
  
  /**
   * Creates the {@link AdaptiveCardPanel} for the defined context
   * 
   * @param cardJson JSON contents of the {@link AdaptiveCard}
   * @param informationObjectId ID of the information object related to the tab
   * @param tabsession Session to use in the tab
   */
  public AdaptiveCardPanel create(String cardJson, String informationObjectId, String tabsession) {
    
    // A fresh handler is built per panel; every handler routes actions through the shared
    // controller with this factory's command factory.
    AdaptiveCardActionHandler actionHandler = getActionHandler();
    return getRenderingMethod().create(cardJson, informationObjectId, tabsession, getDefaultConfig(), actionHandler);
  }
  
  
  /**
   * Creates the {@link AdaptiveCardPanel} for the defined context
   * @param cardJson JSON contents of the {@link AdaptiveCard}
   * @param informationObjectId ID of the information object related to the tab
   * @param tabsession Session to use in the tab
   * @param config Settings for the {@link AdaptiveCard} to be rendered
   */
  public AdaptiveCardPanel create(String cardJson, String informationObjectId, String tabsession, HostConfig config) {
    // Passes the given config straight to the renderer; with StandardCardRendering a null config
    // still falls back to the default config.
    AdaptiveCardActionHandler actionHandler = getActionHandler();
    return getRenderingMethod().create(cardJson, informationObjectId, tabsession, config, actionHandler);
  }

  /**
   * Builds the actionHandler which maps commands to actions 
   * 
   * @return {@link AdaptiveCardActionHandler} which uses the defined {@link ICommandFactory} to map {@link CardCommand}
   * to {@link CardAction} to execute them automatically
   */
  protected AdaptiveCardActionHandler getActionHandler() {
    // The handler keeps a reference to this factory's command factory, so commands are resolved
    // when an action fires, not when the panel is created.
    AdaptiveCardActionHandler actionHandler = new AdaptiveCardActionHandler() {
      
      @Override
      public void handle(CardAction<?> action) {
        AdaptiveCardController.get().invoceAction(action, cardCommandFactory);        
      }
    };
    return actionHandler;
  }
  
    /**
     * Method to render the {@link AdaptiveCard}
     * 
     *
     */
    public static interface ICardRenderMethod{
      /**
       * Creates a panel for the action
       * 
       * @param cardJson JSON represeting the {@link AdaptiveCard}
       * @param informationObjectId ID of the information object related to the tab
       * @param tabsession Session to use in the tab
       * @param hostConfig Settings for the {@link AdaptiveCard} to be rendered
       * @param actionHandler Handler which maps the {@link CardAction} to a {@link CardCommand} and executes it
       * @return The {@link AdaptiveCardPanel} representation
       */
      public AdaptiveCardPanel create(String cardJson, String informationObjectId, String tabsession, HostConfig hostConfig, AdaptiveCardActionHandler actionHandler);
    }
    
    /**
     * Default rendering for the {@link AdaptiveCard}: Uses the factory's default {@link HostConfig}
     * when no {@link HostConfig} is given
     *
     */
  public final class StandardCardRendering implements ICardRenderMethod {

    @Override
    public AdaptiveCardPanel create(String cardJson, String informationObjectId, String tabsession, HostConfig hostConfig,
        AdaptiveCardActionHandler actionHandler) {
      
      AdaptiveCardPanel cardPanel;
      
      // The fallback is read at render time, so changing the default config affects only cards
      // created afterwards.
      if(hostConfig == null) {
        cardPanel = new AdaptiveCardPanel(cardJson, informationObjectId, tabsession, getDefaultConfig(), actionHandler);
      }
      else {
        cardPanel = new AdaptiveCardPanel(cardJson, informationObjectId, tabsession, hostConfig, actionHandler);
      }
      return cardPanel;
    }
    
  }
}
