package com.sytavia.cubeHelper.client.images;

import com.google.gwt.dom.client.Style;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;

public class AbstractCubeAwesomeIconPrototype extends AbstractFontIconPrototype<CubeAwesomeIcon> {

  /**
   * Big class for icon sizes, used for icons of 42px and more
   */
  public static final String CI_LG_SIZE = "ci-lg-size";

  /**
   * Medium class for icon sizes, used for icons from 22px up to 41px
   */
  public static final String CI_MD_SIZE = "ci-md-size";

  /**
   * Small class for icon sizes, used for icons from 17px up to 21px
   */
  private static final String CI_SM_SIZE = "ci-sm";

  /**
   * Extra small class for icon sizes, used for icons up to 16px
   */
  private static final String CI_XS_SIZE = "ci-xs";

  /**
   * Add this CSS class to a CubeAwesomeIcon-element if it's should be rendered in a statically size the same way (no
   * random icon size)
   */
  public static final String STYLE_FIXED_WIDTH= "ci-fw";

  private SvgMetaData svgMetaData;

  private Integer size = null;
  private boolean fixedWidth = false;

  private String metaStyleClass = null;

  public AbstractCubeAwesomeIconPrototype(SvgMetaData svgMetaData) {
    super(svgMetaData.getIconId());
    // Only this constructor derives the resource id from the icon name, e.g. "home" gives
    // "home__image"; the others take it as given.
    setGUIResourceID(svgMetaData.getIconName()+"__image");
    this.svgMetaData = svgMetaData;
  }

  public AbstractCubeAwesomeIconPrototype(SvgMetaData svgMetaData, int size) {
    this(svgMetaData);
    this.size = size;
  }

  public AbstractCubeAwesomeIconPrototype(SvgMetaData svgMetaData, String guiResourceID) {
    super(svgMetaData.getIconId(), guiResourceID);
    this.svgMetaData = svgMetaData;
  }

  public AbstractCubeAwesomeIconPrototype(SvgMetaData svgMetaData, int size, String guiResourceID) {
    super(svgMetaData.getIconId(), guiResourceID);
    this.svgMetaData = svgMetaData;
    this.size = size;
  }

  @Override
  protected CubeAwesomeIcon createFontIcon() {
    // The meta style is added first and the size and fixed-width classes after, so every
    // applicable class ends up on the icon.
    CubeAwesomeIcon cubeAwesomeIcon = new CubeAwesomeIcon(svgMetaData);
    
    String metaStyle = getMetaStyleClass();
    
    if(metaStyle != null){
      cubeAwesomeIcon.addStyleName(metaStyle);
    }

    // A size sets font size, width and height to the same pixel value, e.g. 24 gives 24px each
    // plus ci-md-size.
    if(size != null){
      Style style = cubeAwesomeIcon.getElement().getStyle();
      style.setFontSize(size, Style.Unit.PX);
      style.setWidth(size, Style.Unit.PX);
      style.setHeight(size, Style.Unit.PX);
      //add the size class matching the pixel size:
      String sizeClass = getSizeStyle(size);
      if(!sizeClass.isEmpty()){
        cubeAwesomeIcon.addStyleName(sizeClass);
      }
    }

    if(fixedWidth){
      //add this class (ci-fw) to render the icon with a fixed width
      cubeAwesomeIcon.addStyleName(STYLE_FIXED_WIDTH);
    }

    return cubeAwesomeIcon;
  }

  public static String getSizeStyle(int size) {
    String sizeStyle;
    // Ranges: up to 16 is xs, 17 to 21 sm, 22 to 41 md, 42 and up lg. Zero and negative sizes also
    // get xs, so the empty default is never reached.
    if(size <= 16){
      sizeStyle = CI_XS_SIZE;
    }else if((size > 16) && (size <= 21)){
      sizeStyle = CI_SM_SIZE;
    }else if((size > 21) && (size < 42)){
      sizeStyle = CI_MD_SIZE;
    }else if(size >= 42){
      sizeStyle = CI_LG_SIZE;
    }else{
      sizeStyle = "";
    }
    return sizeStyle;
  }

  protected SvgMetaData getSvgMetaData() {
    return svgMetaData;
  }

  public boolean isFixedWidth() {
    return fixedWidth;
  }

  public void setFixedWidth(boolean fixedWidth) {
    this.fixedWidth = fixedWidth;
  }

  /**
   * @return the custom style added to each icon built by this builder, or null
   */
  public String getMetaStyleClass() {
    return metaStyleClass;
  }

  /**
   * Sets a custom style added to each icon built by this builder
   * @param metaStyleClass the style class, or null for none
   */
  public void setMetaStyleClass(String metaStyleClass) {
    this.metaStyleClass = metaStyleClass;
  }
}
