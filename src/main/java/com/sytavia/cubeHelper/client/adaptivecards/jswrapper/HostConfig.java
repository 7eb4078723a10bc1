package com.sytavia.cubeHelper.client.adaptivecards.jswrapper;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * JS overlay of the HostConfig class in card.js library
 */
public final class HostConfig extends JavaScriptObject{

  protected HostConfig() {}

  /**
   * Returns a plain empty object; every section getter below creates its sub-object on first
   * access and then returns that same instance.
   */
  public native static HostConfig create()/*-{
    return {};
  }-*/;
  
  /**
   * Parses the string with JSON.parse, so malformed JSON throws a JavaScript exception here.
   */
  public native static HostConfig create(String json)/*-{
    return JSON.parse(json);
  }-*/;
  
  /**
   * Wraps the given object without copying it; changes through this config show up in the
   * original.
   */
  public native static HostConfig create(JavaScriptObject json)/*-{
    return json;
  }-*/;
  
  /**
   * 
   * @return Defines the config for the ContainerStyles element of type {@link ContainerStyles}
   */
  public native ContainerStyles getContainerStylesConfig()/*-{
    if(!this.containerStyles) {
      this.containerStyles = {};
    }
    return this.containerStyles;
  }-*/;
  
  /**
   * 
   * @return Defines the config for the Actions element of type {@link ActionsConfig}
   */
  public native ActionsConfig getActionsConfig()/*-{
    if(!this.actions) {
      this.actions = {};
    }
    return this.actions;
  }-*/;
  
  /**
   * 
   * @return Defines the config for the AdapativeCard element of type {@link AdapativeCardConfig} 
   */
  public native AdapativeCardConfig getAdapativeCardConfig()/*-{
    if(!this.adaptiveCard) {
      this.adaptiveCard = {};
    }
    return this.adaptiveCard;
  }-*/;
  
  /**
   * 
   * @return Defines the config for the Spacings element of type {@link SpacingsConfig} 
   */
  public native SpacingsConfig getSpacingsConfig()/*-{
    if(!this.spacing) {
      this.spacing = {};
    }
    return this.spacing;
  }-*/;
  
  /**
   * @param supportInterActivity Rendering of interactive cards like forms and actions
   */
  public native void setSupportsInteractivity(boolean supportInterActivity)/*-{
    if(!this.supportsInteractivity) {
      this.supportsInteractivity = supportInterActivity;
    }
  }-*/;
  
  /**
   * Defines the image sizes for the rendering engine for different sizes of images
   * 
   * @param small Size of images defines with 'small'
   * @param medium Size of images defines with 'medium'
   * @param large Size of images defines with 'large'
   */
  public native void setImageSizes(int small, int medium, int large) /*-{
    this.imageSizes = {
      "small" : small,
      "medium" : medium,
      "large" : large
    };
  }-*/;
  
  /**
   * Defines the image sizes for images in actions
   * 
   * @param size Size for the images
   */
  public native void setActionImageSize(int size)/*-{
    this.imageSize = size;
  }-*/;
  

  /**
   * Definitions of the text and space representation of all styles which can be used in the {@link Container}
   * elements of a card
   */
  public final static class ContainerStyles extends JavaScriptObject{

    protected ContainerStyles() {}
    
    /**
     * The key is quoted because default is a reserved word in JavaScript.
     */
    public native DefaultStyle getDefaultStyle()/*-{
      if(!this['default']) {
        this['default'] = {};
      }
      return this['default'];
    }-*/;
  }
  
  /**
   * Specific configuration for the actions contained in an 
   * {@link AdaptiveCard} 
   */
  public final static class ActionsConfig extends JavaScriptObject{

    protected ActionsConfig() {}
    
    /**
     * @param maxActions Maximum number of actions to show for the card 
     */
    public native void setMaxActions(int maxActions) /*-{
      this.maxActions = maxActions;
    }-*/;
    
    /**
     * Horizontal alignment for the buttons
     *
     */
    @SuppressWarnings("javadoc") public static enum Alignment{           
      /**
       * The numeric values are stored in the config by setActionAlignment via getValue().
       */
      LEFT(0), CENTER(1), RIGHT(2), STRETCH(3);
      
      int value;
      
      Alignment(int value) {
        this.value = value;
      }

      public int getValue() {
        return value;
      }
    }
    
    /**
     * @param spacing Defines the spacing between the buttons
     */
    public native void setButtonSpacing(int spacing) /*-{
      this.buttonSpacing = spacing;
    }-*/;
    
    /**
     * @param align Defines the horizontal alignment of the buttons
     */
    public void setActionAlignment(Alignment align) {
      setActionAlignmentValue(align.getValue());
    }

    private native void setActionAlignmentValue(int align)/*-{
      this.actionAlignment = align;
    }-*/;
    
    /**
     * @param size Defines the maximum size for the images 
     */
    public native void setActionImageSize(int size)/*-{
      this.actionImageSize = size;
    }-*/;
  }
  
  
  /**
   * Configuration for {@link AdaptiveCard}
   */
  public final static class AdapativeCardConfig extends JavaScriptObject{
    
    protected AdapativeCardConfig() {}
    
    /**
     * @param allowCustomStyle Defines if an adaptive card is allowed to define it's own style and have precedence of the default style for the card
     */
    public native void setAllowCustomStyle(boolean allowCustomStyle)/*-{
      this.allowCustomStyle = allowCustomStyle;
    }-*/;
    
    /**
     * @param supportsParse Defines if the rendered card supports interactivity
     */
    public native void setSupportsInteractivity(boolean supportsParse)/*-{
      this.supportsInteractivity = supportsParse;
    }-*/;
  }
  
  /**
   * Defines the gab between elements in pixels in different scenarios these elements can occur
   */
  public final static class SpacingsConfig extends JavaScriptObject{
    
    protected SpacingsConfig() {}
    
    /**
     * @param spaceDefault Defines the pixels of the vertical and horizontal gap to define when no other value was set before
     */
    public native void setDefault(int spaceDefault)/*-{
      this['default'] = spaceDefault;
    }-*/;
    
    /**
     * @param small Defines the pixels of vertical and horizontal space between the elements when a 'small' value is set as factor in the card element
     */
    public native void setSmall(int small)/*-{
    this.small = small;
  }-*/;
    
    /**
     * @param medium Defines the pixels of vertical and horizontal space between the elements when a 'medium' value is set as factor in the card element
     */
    public native void setMedium(int medium)/*-{
    this.medium = medium;
  }-*/;
    
    /**
     * @param large Defines the pixels of vertical and horizontal space between the elements when a 'large' value is set as factor in the card element
     */
    public native void setLarge(int large)/*-{
    this.large = large;
  }-*/;
    
    /**
     * @param extraLarge Defines the pixels of vertical and horizontal space between the elements when a 'exlarge' value is set as factor in the card element
     */
    public native void setExtraLarge(int extraLarge)/*-{
    this.extraLarge = extraLarge;
  }-*/;
    
    /**
     * @param padding Defines the padding inside an element that has a predefined <strong>backgroundColor</strong>
     */
    public native void setPadding(int padding)/*-{
    this.padding = padding;
  }-*/;
  }
  
  
  /**
   * Background color with high contrast for the default card element
   */
  public final static class DefaultStyle extends JavaScriptObject{

    protected DefaultStyle() {}
    
    public native void setBackgroundColor(String backgroundColor)/*-{
      this.backgroundColor = backgroundColor;
    }-*/;
  }
}
