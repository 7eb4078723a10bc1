package com.sytavia.cubeHelper.client.images;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * Abstract class for image resources.
 *
 * Should not(!) be derived directly. Instead one of the following classes should be used
 * <ul>
 *   <li> {@link AbstractImagePrototype16}
 *   <li> {@link AbstractImagePrototype21}
 *   <li> {@link AbstractImagePrototype32}
 *   <li> {@link AbstractImagePrototypeFixSize}
 * </ul>
 * The created images get the guiResourceID as HTML-Id,
 * unless it is empty.
 */
public class AbstractImagePrototype {

	public static final String CSS_CLASS_CUBE_IMAGE32 = "cube-Image32";
	public static final String CSS_CLASS_CUBE_IMAGE21 = "cube-Image21";
	public static final String CSS_CLASS_CUBE_IMAGE16 = "cube-Image16";

	public static enum ImageSize implements IsCubeSerializable {
		SIZE_16,SIZE_21,SIZE_32;
		
		private ImageSize() {

		}
	}
	
	protected enum ImageType {
		NORMAL, CUSTOM;

		private ImageType() {

		}

	}

	/**
	 * Static, so setBaseUrl changes the prefix for all prototypes, including images created
	 * afterwards.
	 */
	private static String m_sBaseUrl = "";
	
	/**
	 * Defaults to "test" when the single-argument constructor is used; an explicit null later
	 * reads as an empty id.
	 */
	private String guiResourceID = "test";
	
  private String url = "";

  private boolean enlargeCustomIcons = true;

	/**
	 * Private to make passing a url obligatory
	 */
	private AbstractImagePrototype() {
		
	}

	public AbstractImagePrototype(String url) {
		this.url = url;
	}

	public AbstractImagePrototype(String url, String guiResourceID) {
		this.url = url;
		this.guiResourceID = guiResourceID;
	}
	
  public com.google.gwt.user.client.ui.Image createGWTImage() {
    return new com.google.gwt.user.client.ui.Image(m_sBaseUrl+url);
	}
  
	public Image createImage() {
		Image oImage;
		// Custom icons are enlarged by default; when that is switched off, all three create
		// methods give the nested not-enlarged form.
		if(isEnlargeCustomIcons()){
		  oImage = new Image(m_sBaseUrl + url);
		} else{
		  oImage = createNotEnlargeIcon();
		}
		setImageIdForAutomaticTest(oImage);
		return oImage;
	}

	private Image createNotEnlargeIcon() {
		Image oImage;
		// The outer image takes the background form, then its background image is cleared and a
		// plain inner image is appended, so the picture shows at its own size.
		oImage = new Image(this.m_sBaseUrl + this.url, true);
		oImage.addStyleName("cube-image-not-enlarge");
		oImage.getElement().getStyle().setProperty("backgroundImage", ""); //$NON-NLS-1$ //$NON-NLS-2$
		Image oInnerImage = new Image(this.m_sBaseUrl + this.url);
		oInnerImage.setStyleName("");
		oImage.getElement().appendChild(oInnerImage.getElement());
		return oImage;
	}

	/**
	 * Use with caution!<br/><br/>
	 *
	 * Typically the image URL is modified to avoid browser caching of the image. <br/>
	 * There are situations where the image resources change but the URL stays the same.
	 * In these cases the URL is used unchanged to allow image caching.
	 * @return an image with the unchanged image URL. This could lead to not updated images.
	 */
	public Image createImageWithoutAntiCachingTag() {
	  if(!isEnlargeCustomIcons()){
		  return createNotEnlargeIcon();
	  }
	  Image oImage = new Image(m_sBaseUrl + url) {
		// Returning the resource unchanged keeps the URL exactly as given, so the browser may
		// serve a cached copy.
		public String createUrl(String resource) {
            return resource;
        }
    };
	setImageIdForAutomaticTest(oImage);
	  return oImage;
	}

	public Image createImageBackground() {
		Image oImage;
		if(isEnlargeCustomIcons()){
		  oImage = new Image(m_sBaseUrl + url, true);
		} else{
		  oImage = createNotEnlargeIcon();
		}
		setImageIdForAutomaticTest(oImage);
		return oImage;
	}

	public static void setBaseUrl(String sBaseUrl) {
		m_sBaseUrl = sBaseUrl;
	}
	
	/**
	 * FOR TECHNICAL PURPOSE! Returns the unique guiResourceID, which will be set as ID in the HTML code.
	 */
	public String getGUIResourceID() {
		if(null == this.guiResourceID){
			return ""; // an empty string avoids an id "null"
		}
		return this.guiResourceID;
	}
	
	/**
	 * For Technical use! Overwrite default GUIResourceID with arbitrary String value
	 * @param guiResourceID the new GUIResourceID
	 */
	public void setGUIResourceID(final String guiResourceID) {
		this.guiResourceID = guiResourceID;
	}
	
	/**
	 * Sets GUIResourceID given as HTML ID to the HTML element. Please see 
	 * {@link #setGUIResourceID(String)} for more information.
	 * @param image given HTML element
	 */
	protected void setImageIdForAutomaticTest(final Image image){
		// An empty id, which also covers a null one, leaves the element with no HTML id.
		if (!"".equals(getGUIResourceID())) {
			// only add image-id to automate tests if not empty
			GUIResourceIDHelper.setElementId(image.getElement(), getGUIResourceID());
		}
	}

	protected ImageType getImageType() {
		return AbstractImagePrototype.ImageType.NORMAL;
	}

	public String getUrl() {
		return this.url;
	}

	/**
	 * @see #enlargeCustomIcons
	 */
	public boolean isEnlargeCustomIcons() {
		return enlargeCustomIcons;
	}

	/**
	 * @see #enlargeCustomIcons
	 */
	public void setEnlargeCustomIcons( boolean enlargeCustomIcons ) {
		this.enlargeCustomIcons = enlargeCustomIcons;
	}
}
