package com.sytavia.ribbon.client;

import com.google.gwt.dom.client.Style;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;

/**
 * Baseclass for an Icon
 */
public abstract class BaseIcon extends Composite {

    /**
     * Tag for adding a space and line break if rendered as html.
     */
    public static final String TAG_FOR_SPACE_AND_LINE_BREAK = "<span></span>";

	  /**
	   * Panel mit Image 
	   */
	  protected SimplePanel imagePanel;
	  
	  /**
	   * Panel mit Text
	   */
	  protected HTML textLabel;
	  
	  /**
	   * Image
	   */
	  protected Image image;

    private Image customImage;

    /**
     * Defines if the icon is (not) allowed to have both.
     */
    protected boolean defaultIconOnly;

    /**
     * Defines if the class is initialized with any icons definitely
     */
    protected boolean init;
    
    /**
     * Tooltippinfo defines if I intend to show any tooltips ever (defaults to yes)
     */
    protected boolean showTooltip;

    /**
     * Expected tooltip of buttons
     */
    protected String tooltip;
  
    /**
     * Default construktor mit dem Text/Image
     * 
     * @param image Image
     * @param safeHtml Text
     * @param iconOnly if <code>true</code> show only the icon
     */
	protected BaseIcon(Image image, SafeHtml safeHtml, boolean iconOnly) {
		
	  defaultIconOnly = false;
	  init = false;
	  showTooltip = true;
	  tooltip = "";
		
	  imagePanel = new SimplePanel();
	  textLabel = new HTML();
	  
	  // Stylenamen setzen
	  textLabel.setStyleName("itemText");
	  imagePanel.setStyleName("image-panel");
	  
	  // Activate RTL when needed
	  RTLController.enableRTLAutodetection(textLabel.getElement());

      setIconOnly(iconOnly);

      defaultIconOnly = iconOnly;

      setSafeHtml(safeHtml);
      setImage(image);
	}

    /**
     * Sets the labeltext.
     * 
     * @param text New Labeltext.
     */
    public abstract void setText(String text);
    
    /**
     * Get the StyleName in Disabled Mode
     * @return the stylename
     */
    protected abstract String getDisabledStyleName();
    
    /**
     * Get's the icon image
     * @return the image
     */
    public Image getImage() {
	  
      return image;
	}
    
    /**
     * Get's the label
     * @return the label
     */
    protected Label getLabel() {
	  
      return textLabel;
	}
    
    /**
     * Get the stylename
     * @return the stylename
     */
    @Override
    abstract public String getStyleName();
    
    /**
     * i expect that you use the tooltip anyway, so lets just wrap it for later use.
     * @return the tooltip for this icon
     */
    protected String getTooltip() {
    	
        if (!this.showTooltip) {
        	
        	// no tooltip ever
        	return "";
        }
        
    	if (this.tooltip == null || "".equals(this.tooltip)) {
        	
    		// feel free to use tooltip of text if none is set.
    		return getText();
        }
    	
    	// explicitly set tooltip
    	return this.tooltip;
    }
    
    /**
     * @return the showTooltip
     */
    protected boolean isShowTooltip() {
        return this.showTooltip;
    }

    /**
     * Setzt ein custom Image für das Item
     * 
     * @param image Neues Image
     */
    public void setCustomImage(Image image) {
        this.customImage = image;

        updateImageInGUI(customImage);
    }

    /**
     * Setzt ein Image für das Item
     * 
     * @param image Neues Image
     */
    public void setImage(Image image) {
        this.image = image;

        updateImageInGUI(image);
    }

    /**
     * Restores the original Image for the Item by setting it to the image of the item
     */
    public void restoreOriginalImage() {
        updateImageInGUI(this.image);
    }

    /**
     * Updates the Image in the GUI
     * @param imageToRender The image that should be rendered.
     */
    private void updateImageInGUI(Image imageToRender) {
        imagePanel.setWidget(imageToRender);
    }
  
    /**
     * Get the Text
     * 
     * @return Labeltext
     */
    public final String getText() {

        // Replace the line break tag with a space again
        return BaseIcon.unescapeHtml(textLabel.getHTML().replaceAll(BaseIcon.TAG_FOR_SPACE_AND_LINE_BREAK, " "));
    }

    /**
     * Turns the escaped html entities back into plain text characters.
     * 
     * @param html The html text
     * @return The plain text
     */
    private static String unescapeHtml(String html) {
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }
    
    /**
     * Set the SafeHtml value of the label. Powerful method to set intricate html code into some group buttons.
     * @param safeHtml The safeHtml with all its html.
     */
    protected void setSafeHtml(SafeHtml safeHtml) {
        
        textLabel.setHTML(safeHtml);
    }
    
    /**
     * @param showTooltip Tooltippinfo defines if I intend to show any tooltips ever (defaults to yes)
     */
    protected void setShowTooltip(boolean showTooltip) {
    
        this.showTooltip = showTooltip;
    }
    
    /**
     * @param tooltip Expected tooltip of buttons
     */
    protected void setTooltip(String tooltip) {
    
        this.tooltip = tooltip;
    }
    
    /**
     * Replaces line breaks (or the first space) with the tag that is needed to enable HTML line breaks.
     * 
     * @param text The text that should be converted
     * @return The text with the line break tag
     */
    private static String getTextWithHtmlBreak(String text) {
        
        String result = text;
        if (result != null && !result.contains(BaseIcon.TAG_FOR_SPACE_AND_LINE_BREAK)) {
            
            // Add line break if needed
            if (result.contains("\r\n")) {
                
                result = result.replaceAll("\r\n", BaseIcon.TAG_FOR_SPACE_AND_LINE_BREAK);
            } else if (result.contains("\n")) {
                
                result = result.replaceAll("\n", BaseIcon.TAG_FOR_SPACE_AND_LINE_BREAK);
            } else {
                
                // Otherwise the first space is turned into a line break.
                result = result.replaceFirst(" ", BaseIcon.TAG_FOR_SPACE_AND_LINE_BREAK);
            }
        }
        
        return result;
    }
    
    /**
     * Create the SafeHtml object from the string. The line break tag is kept as html,
     * all other text is escaped.
     * 
     * @param text The string that should be converted to a safe html string
     * @param safeHtmlCreatedBefore If true the text already contains the wanted line breaks
     * and is not converted for them. If false line breaks (or the first space) are replaced by the line break tag.
     * @return A SafeHtml object with a safely escaped text
     */
    protected static SafeHtml getSafeHtml(String text, boolean safeHtmlCreatedBefore) {
        
        String result = text;
        if (!safeHtmlCreatedBefore) {
            
            result = BaseIcon.getTextWithHtmlBreak(result);
        }

        // Use a tag to be able to add html line break
        String[] segments = result.split(BaseIcon.TAG_FOR_SPACE_AND_LINE_BREAK);
        SafeHtmlBuilder builder = new SafeHtmlBuilder();
        
        // Add all segments with breaks between
        boolean onFirstLine = false;
        for (String segment : segments) {
            
            if (onFirstLine) {
                
                // Normal html code
                builder.appendHtmlConstant(BaseIcon.TAG_FOR_SPACE_AND_LINE_BREAK);
            } else {
                
                onFirstLine = true;
            }
            
            // Add text to appendix
            builder.appendEscaped(segment);
        }
        
        return builder.toSafeHtml();
    }

    /**
     * Whether to use iconOnly or not
     * @param iconOnly if <code>true</code> use only icon otherwise icons and text
     */
    public void setIconOnly(boolean iconOnly) {
        // Icons that are icon only by default keep their state
        if (defaultIconOnly) {
            return;
        }
        
        // Otherwise I may hide or show the label
        textLabel.setVisible(!iconOnly);
    }

    /**
     * Allows to use this icon with only its label.
     * Hides the image!!!
     * @param labelOnly
     */
    public void setLabelOnly(boolean labelOnly) {
        imagePanel.setVisible(!labelOnly);
    }
    
    /**
     * Sets the minimum width for the label in pixel.
     * 
     * @param px the minWidth to be set
     */
    public void setMinWidthForLabel(int px){
      
      if (textLabel != null) {
          
          Style style = textLabel.getElement().getStyle();
          style.setProperty("minWidth", (px <= 0) ? 0 : px,  Style.Unit.PX);
      }
    }

    /**
     * @return the offset actual width of underlying label element.
     */
    public int getLabelOffsetWidth() {
        
      return textLabel.getOffsetWidth();
    }
}
