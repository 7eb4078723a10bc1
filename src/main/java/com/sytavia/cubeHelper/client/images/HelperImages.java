/*
 * Supplies the client UI with image prototypes for icons, loaders, spacers and file-type images,
 * reached through one shared instance that is created lazily. Most instance methods wrap an icon
 * from SvgIcons or SvgIconDataMapper in an AbstractCubeAwesomeIconPrototype. Some of these also
 * pass a size from the *_SVG_ICON constants, a GUI resource id from GUIResourceIDHelper, or both.
 * The other methods point an AbstractImagePrototype, AbstractImagePrototype16 or size-fixing
 * subclass at a static file under images/. Static helpers turn a file name and MIME type into a
 * path under one of the mimetypes directories, or build a path into the custom library icon
 * directory. Every instance method constructs a new prototype object per call.
 */
package com.sytavia.cubeHelper.client.images;

import com.google.gwt.core.client.GWT;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.Map;

public class HelperImages
{
	/**
	 * Shared instance returned by getImages; it stays null until the first call.
	 */
	private static HelperImages images = null;

	/**
	 * Height handed to createSpinningLoaderImage by loadingIndicatorBig.
	 */
	public static final int LOADING_INDICATOR_HEIGHT = 63;

	/**
	 * Root for the 16-pixel bitmap images such as DOCUMENT_ICON_URL, PATH_IMAGES_NOBODY and the
	 * addnote icon; BASE_PATH below is the root for the grid and mimetypes directories.
	 */
	public static final String BASE_PATH16="images/icons2015";
	public static final String BASE_PATH = "images/icons2018";
	
	public static final String DOCUMENT_ICON_URL = BASE_PATH16+"/grid/document.png";

	/**
	 * Each MIME_TYPE_ICON_PATH* constant is the directory prefixed by exactly one
	 * createFileTypeImageImpl* helper. The suffix from ClientFileTypeImageHelper is the same for
	 * all sizes; only this prefix decides the size.
	 */
	public static final String MIME_TYPE_ICON_PATH=BASE_PATH+"/grid/16_16/mimetypes";

	public static final String MIME_TYPE_ICON_PATH_32=BASE_PATH+"/grid/32_32/mimetypes";  

	public static final String MIME_TYPE_ICON_PATH_MID_SIZE=BASE_PATH+"/grid/md/mimetypes";
	
	public static final String MIME_TYPE_ICON_PATH_LARGE_SIZE=BASE_PATH+"/grid/lg/mimetypes";
	public static final String ICON_PATH_MID_SIZE=BASE_PATH+"/grid/md";
	public static final String ICON_PATH_LARGE_SIZE=BASE_PATH+"/grid/lg";
	
	/**
	 * Ends with a slash, so buildCustomIconUrl and customImage append the category directly
	 * without adding a separator.
	 */
	private static final String CUSTOM_LIBRARY_ICONS_PATH="images/customLibraryIcons/";

	/**
	 * CSS class name that addElementFontIcon adds to the created plus image.
	 */
	private static final String PLUS_ICON_FONT_COLOR = "plusIconFontColor";
	
	public static final String PATH_IMAGES_NOBODY = BASE_PATH16+"/nobody.png";
	
	/**
	 * Values passed as the second constructor argument of AbstractCubeAwesomeIconPrototype.
	 * SMALL_SIZE_SVG_ICON and NORMAL_SIZE_SVG_ICON are both 21, so swapping one for the other
	 * changes nothing today.
	 */
	public static final int MEDIUM_SIZE_SVG_ICON = 32;
	public static final int NORMAL_SIZE_SVG_ICON = 21;
	
	public static final int SMALL_SIZE_SVG_ICON = 21;
	public static final int EXTRA_SMALL_SIZE_SVG_ICON = 19;
	public static final int ULTRA_SMALL_SIZE_SVG_ICON = 17;

	public static final int X16_16_SVG_ICON = 16;
	
	/**
	 * Returns the same object on every call after the first; a later call never replaces it.
	 */
	public static HelperImages getImages()
	{
		if(images==null)
		{
			// GWT.create is used instead of new so that deferred-binding rules in the module
			// configuration can substitute a subclass for HelperImages.
			images = (HelperImages) GWT.create(HelperImages.class);
		}
		return images;
	}
	
	/**
	 * Returns an anonymous AbstractImagePrototypeFixSize whose modifyImageSize forces the given
	 * pixel size. This overload also forwards fieldName to the constructor; the overload below
	 * omits it.
	 */
	protected static AbstractImagePrototype createImageWithCustomSize(final String path, final String fieldName, final int width, final int height) 
	{
		return new AbstractImagePrototypeFixSize(path, fieldName) {
			
			@Override
			protected Image modifyImageSize(Image image) {
				
				// width and height are captured from the enclosing call, so every image this
				// prototype modifies gets the same fixed size.
				image.setPixelSize(width, height);
				
				return image;
			};
			
		};
	}
	
	protected static AbstractImagePrototype createImageWithCustomSize(final String path, final int width, final int height) 
	{
		return new AbstractImagePrototypeFixSize(path) {
			
			@Override
			protected Image modifyImageSize(Image image) {
				image.setPixelSize(width, height);
				return image;
			};
		};
	}
	
	public AbstractImagePrototype dropDownImage()
	{
		return new AbstractImagePrototype16("images/icons2015/controls/ddpicon.gif") ;
	}
	
	public AbstractImagePrototype ok()
	{
		return new AbstractImagePrototype16("images/CheckIcon16.png") ;
	}
	
	public AbstractImagePrototype empty16()
	{
		return new AbstractImagePrototype16("images/transparent16.gif") ;
	}

	public AbstractImagePrototype loadingBar()
	{
		// Fixed 128 by 15 pixels, so the bar is not laid out at whatever size the gif has.
		return createImageWithCustomSize("images/loading_bar.gif",128, 15);
	}

	
	public AbstractImagePrototype loadingIndicator128()
	{
		return createImageWithCustomSize("images/Preloader_7.gif", 64, 64);
	}

	public AbstractImagePrototype loadingIndicatorRing()
	{
		return createImageWithCustomSize("images/ring2.gif", 100, 100);
	}

	public AbstractImagePrototype loadingIndicatorHourGlass()
	{
		return createImageWithCustomSize("images/hourglass.gif", 100, 100);
	}

	/**
	 * Unlike most methods here, this returns a finished Image by calling createImage right away,
	 * so callers get a widget rather than a prototype.
	 */
	public Image ban()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolForbidden()).createImage();
	}

	public AbstractImagePrototype loadingIndicatorBig()
	{	
		return createSpinningLoaderImage(LOADING_INDICATOR_HEIGHT);
	}

	public AbstractImagePrototype loadingIndicatorSmaller()
	{	
		// Same spinner as loadingIndicatorBig, but with 27 instead of LOADING_INDICATOR_HEIGHT
		// (63).
		return createSpinningLoaderImage(27);
	}

	
	public AbstractImagePrototype error()
	{
		// The 32-pixel button-error icon plus the meta style class "error-icon". warning() builds
		// the same icon and differs only in its class, "warning-icon".
		AbstractCubeAwesomeIconPrototype image = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonError(), MEDIUM_SIZE_SVG_ICON);
		image.setMetaStyleClass("error-icon");
		return image;
	}

	public AbstractImagePrototype question()
	{
		AbstractCubeAwesomeIconPrototype image = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHelp(), MEDIUM_SIZE_SVG_ICON);
		image.setMetaStyleClass("question-icon");
		return image;
	}

	public AbstractImagePrototype info()
	{
		// Uses NORMAL_SIZE_SVG_ICON (21), unlike error, question and warning, which use 32.
		AbstractCubeAwesomeIconPrototype image = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getInfo(), NORMAL_SIZE_SVG_ICON);
		image.setMetaStyleClass("info-icon");
		return image;
	}

	public AbstractImagePrototype info16Orange()
	{
		return new AbstractImagePrototype16("images/messages/info_orange.png");
	}

	
	public AbstractImagePrototype warning()
	{
		AbstractCubeAwesomeIconPrototype image = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonError(), MEDIUM_SIZE_SVG_ICON);
		image.setMetaStyleClass("warning-icon");
		return image;
	}

	public AbstractImagePrototype transparentPixel()
	{
		// Plain prototype with no size override; use transparentPixel(width, height) when the
		// spacer needs explicit dimensions.
		return new AbstractImagePrototype("images/transparentpixel.gif");
	}
	
	public AbstractImagePrototype transparentPixel1Px()
	{
		// Delegates to transparentPixel(int, int), so the same gif is stretched to 1 by 1;
		// transparent21Px does the same with 21 by 21.
		return transparentPixel(1, 1);
	}
	
	public AbstractImagePrototype transparent21Px()
	{
		return transparentPixel(21, 21);
		
	}
	
	public AbstractImagePrototype transparentPixel(int width, int height)
	{
		return createImageWithCustomSize("images/transparentpixel.gif", width, height);
	}
	
	
	public AbstractImagePrototype dialogResize()
	{
		return createImageWithCustomSize("images/dialog/dialogresize.gif", 9, 9);
	}
	
	public AbstractImagePrototype closetab()
	{		
		
		// Same icon as removeEntry, fabClose, getClose and closeImageSmart; only this method's
		// return type and callers differ.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel());
		
		
	}
	
	public AbstractImagePrototype frowny()
	{		
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getEmoticonNeutral());
		
		
	}
	
	public AbstractImagePrototype closeCubeFrame()
	{		
		return new AbstractImagePrototype16("images/closecubeframe.gif");
	}
	
	public AbstractImagePrototype splitterImage()
	{
		return createImageWithCustomSize("images/splitPanelThumb.png", 7, 7);

	}	
	
	

	public AbstractImagePrototype nextYear()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getActionPlayForward());

	}


	public AbstractImagePrototype prev()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandLeft());

	}

	public AbstractImagePrototype next()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight());

	}

	public AbstractImagePrototype prevYear()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getActionPlayBackward());
	}


	public AbstractImagePrototype document()
	{
		// Also the fallback that createFileTypeImage returns when no mime icon is found.
		return new AbstractImagePrototype16(DOCUMENT_ICON_URL);
	}	
	
	public AbstractImagePrototype documentReference()
	{
		return new AbstractImagePrototype16(BASE_PATH16 + "/DocReference_16.png");
	}	

	/**
	 * 
	 * @param fileTypeMap
	 * @param fileName
	 * @param mimeType
	 * @return the icon url below MIME_TYPE_ICON_PATH, or null if there is no file name or no matching icon
	 */
	public static String createFileTypeImageImpl(Map<String, String> fileTypeMap, String fileName, String mimeType)
	{				
		// A null or empty file name returns null straight away, without asking
		// ClientFileTypeImageHelper.
		if( (fileName != null) && (!fileName.isEmpty()))
		{
			String result=ClientFileTypeImageHelper.getFileTypeImageUrl(fileTypeMap, fileName, mimeType);			
			if(result !=null)
			{
				// For example, if the helper returns "pdf.png", the result is MIME_TYPE_ICON_PATH
				// + "/pdf.png", that is BASE_PATH + "/grid/16_16/mimetypes/pdf.png".
				return MIME_TYPE_ICON_PATH + "/" + result;
			}			
		}
		return null;
	}
	public static String createFileTypeImageImpl32(Map<String, String> fileTypeMap, String fileName, String mimeType)
	{				
		// Unlike createFileTypeImageImpl, this version and the mid and large versions below pass
		// fileName to the helper without a null or empty check. Whatever the helper does with such
		// input decides their result; a null from it still yields null here.
		String result=ClientFileTypeImageHelper.getFileTypeImageUrl(fileTypeMap, fileName, mimeType);			
		if(result !=null)
		{
			return MIME_TYPE_ICON_PATH_32 + "/" + result;
		}			
		return null;
	}
	
	public static String createFileTypeImageImplMidSize(Map<String, String> fileTypeMap, String fileName, String mimeType)
	{				
		String result=ClientFileTypeImageHelper.getFileTypeImageUrl(fileTypeMap, fileName, mimeType);			
		if(result !=null)
		{
			return MIME_TYPE_ICON_PATH_MID_SIZE + "/" + result;
		}			
		return null;
	}
	
	public static String createFileTypeImageImplLargeSize(Map<String, String> fileTypeMap, String fileName, String mimeType)
	{				
		String result=ClientFileTypeImageHelper.getFileTypeImageUrl(fileTypeMap, fileName, mimeType);			
		if(result !=null)
		{
			return MIME_TYPE_ICON_PATH_LARGE_SIZE + "/" + result;
		}			
		return null;
	}

	

	public  AbstractImagePrototype createFileTypeImage(Map<String, String> fileTypeMap, String fileName, String mimeType)
	{
		// A null path covers both a missing file name and an unmatched type; either case ends in
		// the generic document icon rather than null.
		String path= createFileTypeImageImpl(fileTypeMap, fileName, mimeType);
		
		if(path != null)
		{
			return new AbstractImagePrototype16(path);			
		}
		
		return document();
	}
	

	public AbstractImagePrototype loaderSmart16()
	{
		return createSpinningLoaderImage(16);
	}


	
	public AbstractImagePrototype iconPlus() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolPlus());
	}

	public Image addElementFontIcon() {
		        
        // The GUI resource id is set on the prototype before createImage, so it is already in
        // place when the image is built. The style class is added to the resulting Image, not to
        // the prototype.
        AbstractImagePrototype plusIcon = iconPlus();  
        plusIcon.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_ELEMENT());
        Image image= plusIcon.createImage();
        image.addStyleName(PLUS_ICON_FONT_COLOR);
        return image;
	}
	
	public AbstractImagePrototype plus()
	{
		return createImageWithCustomSize("images/plus.gif", 12, 12);
	}

	public AbstractImagePrototype minus()
	{
		return createImageWithCustomSize("images/minus.gif", 12, 12);
	}
	



	public AbstractImagePrototype representationSmall()
	{
		return createImageWithCustomSize("images/representation.png", 16, 16);
	}

	public AbstractImagePrototype loaderFontIcon()
	{
		// Uses the overload without a height, so the spinner gets the constructor's default size
		// instead of an explicit one.
		return createSpinningLoaderImage();
	}
	
	
	public AbstractImagePrototype fontIconChevronUp() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandUp());

	}

	public AbstractImagePrototype fontIconChevronDown() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown());
	}

	public CustomImagePrototype customIcon16(String category,String fileName,String extension) {
		// For example, category "arrows", fileName "up" and extension "png" give
		// CUSTOM_LIBRARY_ICONS_PATH + "arrows/up.png". fileName is passed separately as the
		// prototype's second argument.
		final String realNameAndURL = buildCustomIconUrl(category, fileName, extension);
		// Anonymous subclass whose only change is the CSS class returned by getModifySizeStyle;
		// customIcon21 and customIcon32 differ from this only in that class name.
		return new CustomImagePrototypeFixedSize(realNameAndURL, fileName) {
			
			@Override
			protected String getModifySizeStyle() {
					return "cube-Image16";
			}
		};
	}


	public CustomImagePrototype customIcon21(String category,String fileName,String extension) {
		final String realNameAndURL = buildCustomIconUrl(category, fileName, extension);
		return new CustomImagePrototypeFixedSize(realNameAndURL, fileName) {
			
			@Override
			protected String getModifySizeStyle() {
					return "cube-Image21";
			}
		};
	}

	public CustomImagePrototype customIcon32(String category,String fileName,String extension) {
		final String realNameAndURL = buildCustomIconUrl(category, fileName, extension);
		return new CustomImagePrototypeFixedSize(realNameAndURL, fileName) {
			
			@Override
			protected String getModifySizeStyle() {
					return "cube-Image32";
			}
		};
	}

	
	/**
	 * builds the path to an image in the customLibraryIcon directory
	 */
	public static String buildCustomIconUrl(String category,String fileName,String extension)
	{
		// Produces CUSTOM_LIBRARY_ICONS_PATH + category + "/" + fileName, then "." + extension if
		// the extension is non-empty. For "docs", "memo" and "" the result ends in "docs/memo"
		// with no dot. A null extension throws NullPointerException from isEmpty.
		StringBuilder realNameAndURL=new StringBuilder();
		realNameAndURL.append(CUSTOM_LIBRARY_ICONS_PATH);
		realNameAndURL.append(category).append("/").append(fileName).append(extension.isEmpty() ? "" : ".").append(extension);
		return realNameAndURL.toString();
	}
	
	
	public CustomImagePrototype customImage(String category,String fileName,String extension) {
		// Delegates with a null GUI resource id.
		return customImage(category, fileName, extension, null);
	}
	
	public CustomImagePrototype customImage(String category,String fileName,String extension, String guiResourceID) {
		// Builds the same path as buildCustomIconUrl, written out inline; a change to the path
		// layout must be made in both places.
		return new CustomImagePrototype(CUSTOM_LIBRARY_ICONS_PATH+category+"/"+fileName+(extension.isEmpty() ? "" : "."+extension), fileName, guiResourceID);			
	}
	
	

	




	public Image closeImageSmart() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel()).createImage();
	}
	
	public AbstractImagePrototype orgaUser()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getPeopleCustomerUnknown(), NORMAL_SIZE_SVG_ICON);
	}

	public AbstractImagePrototype deleteDocument() {
		// Three-argument form: icon, size and the GUI resource id from GUIResourceIDHelper.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClose(), NORMAL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE());
	}
	
	/****************************************
	 * TASK STUFF
	 ***************************************/
	public AbstractImagePrototype reminderImage(String guiResourceId) {
		// The GUI resource id comes from the caller, unlike the other task icons, which fix their
		// own id.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFollowUp(), NORMAL_SIZE_SVG_ICON, guiResourceId);
	}
	
	public AbstractImagePrototype taskPriorityImage() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonError(), NORMAL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_PRIORITY());
	}
	
	public AbstractImagePrototype taskAppointmentImage() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().appointmentDateTime() , NORMAL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_APPOINTMENT());
	}
	
	public AbstractImagePrototype taskAppointmentButtonImage() {
		// Same icon and id as taskAppointmentImage, but built with the constructor that takes no
		// size argument.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().appointmentDateTime() , GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_APPOINTMENT());
	}

	public AbstractImagePrototype taskToAttentionImage() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardPasteTextOnly(), NORMAL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_TO_ATTENTION());
	}

	public AbstractImagePrototype taskSeenImage() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getEye(), NORMAL_SIZE_SVG_ICON , GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_SEEN());
	}

	public AbstractImagePrototype taskSeenImage32() {
		// Same as taskSeenImage except for MEDIUM_SIZE_SVG_ICON (32) instead of 21.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getEye(), MEDIUM_SIZE_SVG_ICON , GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_SEEN());
	}

	public AbstractImagePrototype taskResume() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonArrowRight() , GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_CANCEL_RESUBMISSION());
	}
	
	public AbstractImagePrototype taskMarkAsOccured() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonOk(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_FLAG_AS_OCCURED());
	}

	public AbstractImagePrototype topScrollerSmall() {
		return new AbstractImagePrototype("images/scroller/smalltopscroller.gif");
	}
	
	public AbstractImagePrototype downScrollerSmall() {
		return new AbstractImagePrototype("images/scroller/smalldownscroller.gif");
	}

	public AbstractImagePrototype otherFunctions() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDesign(), NORMAL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().RBN_OTHER_FUNCTIONS());
	}

	public AbstractImagePrototype showComments()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getChat(), NORMAL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_COMMENTS());
	}
	
	public AbstractImagePrototype addComment() {
		// Bitmap 16-pixel prototype that also carries a GUI resource id, through
		// AbstractImagePrototype16's two-argument constructor.
		return new AbstractImagePrototype16(BASE_PATH16+"/addnote.png",GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_COMMENTS());
	}
	
	public AbstractImagePrototype fontCheck()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolOk());
	}

	public AbstractImagePrototype copySmartCubePathToClipboard()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardCopy());
	}

	public AbstractImagePrototype copyToClipboard()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardCopy(), NORMAL_SIZE_SVG_ICON);
	}

	public AbstractImagePrototype copyToClipboard32()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardCopy(), MEDIUM_SIZE_SVG_ICON);
	}

	public AbstractImagePrototype reporting_category() {
		// The three reporting_* icons use ULTRA_SMALL_SIZE_SVG_ICON (17).
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFolderOpenStats(), ULTRA_SMALL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_TREE_ICON_CATEGORY());
	}

	public AbstractImagePrototype reporting_query()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getReport(), ULTRA_SMALL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_TREE_ICON_QUERY());
	}
	
	public AbstractImagePrototype reporting_query_inactive()
	{
		// Shares the DASHBOARD_TREE_ICON_QUERY id with reporting_query; only the icon differs.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getReportForbidden(), ULTRA_SMALL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_TREE_ICON_QUERY());
	}

	public AbstractImagePrototype showDocHighlighted()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getReview(), GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_SEPARATE_HIGHLIGHTED());
	}

	public AbstractImagePrototype showDocsHighlighted()
	{
		// Shares RBN_SHOW_SEPARATE_HIGHLIGHTED with showDocHighlighted, but uses a 16-pixel bitmap
		// instead of an SVG icon.
		return new AbstractImagePrototype16("images/dmsToolbar/showDocsHighlighted_16.png", GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_SEPARATE_HIGHLIGHTED());
	}
	
	

	public AbstractImagePrototype removeEntry()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel());
	}

	public AbstractImagePrototype moveUp()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandUp());
	}

	public AbstractImagePrototype moveDown()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown());
	}

	public AbstractImagePrototype collapseRight()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight());

	}

	public AbstractImagePrototype collapseLeft()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandLeft());

	}


	public AbstractImagePrototype clock()
	{
		// Spinner at height 66 with meta style class "loader-icon". The local is typed
		// AbstractCubeAwesomeIconPrototype because setMetaStyleClass is called on that type.
		AbstractCubeAwesomeIconPrototype image = createSpinningLoaderImage(66);
		image.setMetaStyleClass("loader-icon");
		return image;
	}
	
	/**
	 * Anonymous subclass that turns the spinner icon into a loader. createFontIcon first gets the
	 * icon from super, then sets the loader flag and the "ci-spin" loaded-icon class on that same
	 * object.
	 */
	protected AbstractCubeAwesomeIconPrototype createSpinningLoaderImage() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSpinner()) {
			
			@Override
			protected CubeAwesomeIcon createFontIcon() {
				// super must run first because it creates the CubeAwesomeIcon that the two setters
				// change; without it there is nothing to configure.
				CubeAwesomeIcon fontIcon = super.createFontIcon();
				fontIcon.setLoader(true);
				fontIcon.setLoadedIconClass("ci-spin");
				return fontIcon;
			}
			
		};
	}
	
	/**
	 * Same loader set-up as the no-argument overload, but passes height to the constructor; the
	 * two overrides must be kept in step.
	 */
	protected AbstractCubeAwesomeIconPrototype createSpinningLoaderImage(int height) {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSpinner(), height) {
			
			@Override
			protected CubeAwesomeIcon createFontIcon() {
				CubeAwesomeIcon fontIcon = super.createFontIcon();
				fontIcon.setLoader(true);
				fontIcon.setLoadedIconClass("ci-spin");
				return fontIcon;
			}
			
		};
	}
	

	public AbstractImagePrototype nobody()
	{
		return new AbstractImagePrototype(PATH_IMAGES_NOBODY);
		
	}
	
	public AbstractImagePrototype fabFilterAction() {
		// filterSettings builds the identical prototype, with the same icon and the same resource
		// id.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFilter(), GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_TIME_SELECT_BOX());
	}
	
	public AbstractImagePrototype filterSettings() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFilter(), GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_TIME_SELECT_BOX());
	}
	
	public AbstractImagePrototype fabExpand() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolPlus());
	}

	public AbstractImagePrototype fabClose() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel());
	}

	public AbstractImagePrototype floatingInfoExpand() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandLeft());
	}

	public AbstractImagePrototype floatingInfoCollapse() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight());
	}
	
	public AbstractImagePrototype fabNewProcessInstance() {
		// Icon comes from SvgIconDataMapper rather than SvgIcons.
		// fabNewProcessInstanceInRecordNode uses the same icon with a different resource id, and
		// so do the document pair below.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().newTask(),GUIResourceIDHelper.getGUIResourceIDs().RBN_NEW_PI());
	}

	public AbstractImagePrototype fabNewProcessInstanceInRecordNode() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().newTask(),GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_PROCESS());
	}
	
	public AbstractImagePrototype fabNewDocument() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().newDocument(),GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_NEW_DOCUMENT());
	}

	public AbstractImagePrototype fabNewDocumentInRecord() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().newDocument(),GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_DOCUMENT());
	}

	public AbstractImagePrototype fabNewRecord() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().newFolder(),GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_RECORD());
	}

	public AbstractImagePrototype fabImport() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().upload(),GUIResourceIDHelper.getGUIResourceIDs().RBN_QUICK_FILING());
	}

	public AbstractImagePrototype searchSelectorSearch() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFindFlat());
	}

	
	public AbstractImagePrototype searchSelectorReset() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getActionGotoPrevious());
	}

	
	public AbstractImagePrototype userPlus() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getUserUnknown());
	}

	public AbstractImagePrototype getInstall() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHarddisk1());
	}

	public AbstractImagePrototype getSettings() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getGear());
	}
	
	public AbstractImagePrototype getChangeRole() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getPeoplePoliceman());
	}

	
	public AbstractImagePrototype getInfoWebcube() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getInfo());
	}

	
	public AbstractImagePrototype getChangePassword() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getKeyUser());
	}
	public AbstractImagePrototype getHelp() {
		return 	new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHelp());
	}
	

	public AbstractImagePrototype penEdit() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolPencilFlat());
	}


	/**
	 * Declared with the concrete AbstractCubeAwesomeIconPrototype return type, like the crumb and
	 * breadCrumb methods, so callers can use its methods without a cast.
	 */
	public AbstractCubeAwesomeIconPrototype resultListCancel() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonCancel());
	}
	
	
	public AbstractCubeAwesomeIconPrototype crumbFirst()
	{
		// The three crumb icons fix NORMAL_SIZE_SVG_ICON (21); the breadCrumb icons below use the
		// constructor's default.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getActionPlayForward(), NORMAL_SIZE_SVG_ICON);
	}
	
	
	public AbstractCubeAwesomeIconPrototype crumbClosed()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight(), NORMAL_SIZE_SVG_ICON);
	}

	public AbstractCubeAwesomeIconPrototype crumbOpen()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown(), NORMAL_SIZE_SVG_ICON);
	}

	public AbstractCubeAwesomeIconPrototype breadCrumbHitlist() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTable());
	}
	
	public AbstractCubeAwesomeIconPrototype breadCrumbRefresh() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh());
	}

	
	public AbstractImagePrototype createFileTypeImage16(String imgPath)
	{
		// imgPath is a file name that is already resolved, appended directly under
		// MIME_TYPE_ICON_PATH. A null or empty value falls back to representationSmall, the 16 by
		// 16 representation image.
		if(imgPath != null && ! imgPath.isEmpty())
		{
			String path = MIME_TYPE_ICON_PATH + "/" + imgPath;
			return new AbstractImagePrototype16(path);			
		}else
		{
			return representationSmall();
		}

	}

	public AbstractImagePrototype expand() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown());
	}

	public AbstractImagePrototype collape() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight());
	}

	public AbstractImagePrototype deleteAnnotationLayer() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTrash(), NORMAL_SIZE_SVG_ICON,  GUIResourceIDHelper.getGUIResourceIDs().DELETE_ANNOTATION_LAYER());
	}
	
	public AbstractFontIconPrototype<CubeAwesomeIcon> getNofifyIcon() {
		
		// Declared as AbstractFontIconPrototype<CubeAwesomeIcon>, which
		// AbstractCubeAwesomeIconPrototype satisfies. getErrorIcon, getNext, getPrev and getClose
		// use the same return type and the constructor without a size.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonInfo());
	}
	
	public AbstractFontIconPrototype<CubeAwesomeIcon> getErrorIcon() {
		
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonError());
	}
	
	public AbstractFontIconPrototype<CubeAwesomeIcon> getNext() {
		
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight());
	}
	
	
	public AbstractFontIconPrototype<CubeAwesomeIcon> getPrev() {
		
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandLeft());
	}
	
	
	public AbstractFontIconPrototype<CubeAwesomeIcon> getClose() {
		
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel());
	}

	public AbstractImagePrototype configureDateTimeImage() {
		// Same appointment icon and size as taskAppointmentImage, but with the CONFIGURE_DATE_TIME
		// resource id.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().appointmentDateTime(), NORMAL_SIZE_SVG_ICON, GUIResourceIDHelper.getGUIResourceIDs().CONFIGURE_DATE_TIME());
	}
	
	public AbstractImagePrototype alignComponent() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getWindowPanesSettings(), GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_VIEWING_SETTINGS_DLG_ALIGN_COMPONENT());
	}

	public AbstractImagePrototype expandAll()
	{
		// expandAll and collapseAll use the shadow-effects add and remove icons, not the chevron
		// icons that expand() and collape() use.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getShadowEffectsAdd());
	}

	public AbstractImagePrototype collapseAll()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getShadowEffectsRemove());
	}

}
