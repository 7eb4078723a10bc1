/*
 * Builds the client's icon prototypes: bitmaps at fixed 16, 21 or 32 pixel sizes, bitmaps with
 * explicit dimensions via createImageWithCustomSize, and SVG glyph prototypes from SvgIcons or
 * SvgIconDataMapper, most of them tagged with a GUI resource ID from GUIResourceIDHelper. Custom
 * ribbon icons pass from createImage(CubeCustomRibbonGroup, CustomIcon) to the four-argument
 * createImage and on to createImageImpl. createImageImpl prefers an image path over an icon ID,
 * and the caller falls back to a placeholder matched to the requested size. The static
 * getIconDataUrl builds document icon URL strings in three tiers: file type icons from the cached
 * login result, then icons chosen by the index-only flag or the object type, then a generic
 * document icon, with the context path prefixed every time. Apart from its constants the class
 * holds no state, and almost every factory method builds a new prototype on each call.
 */
package com.sytavia.cube.client.images;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype.ImageSize;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype16;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype21;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype32;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototypeWithStyleClassTag;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.scripting.ribbon.CubeCustomRibbonGroup;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.Map;

/**
 * Keeps no instance fields, so any instance returns equivalent prototypes. The methods that call a
 * constructor directly hand back a fresh object each time, so a caller can mutate it, for example
 * with setGUIResourceID, without affecting later calls.
 */
public class Images extends HelperImages {

	/**
	 * Size key for the smallest tier. getIconDataUrl sends it to the plain createFileTypeImageImpl
	 * lookup, and getIconPath maps it, like any unrecognised key, to ICON_PATH32.
	 */
	public static final String XS = "xs";
	/**
	 * Size key that selects the mid-size file type lookup in getIconDataUrl and the
	 * images/icons2018/grid/md directory in getIconPath.
	 */
	public static final String SM = "sm";
	/**
	 * Handled exactly like MD. Both keys pick the large file type lookup and the
	 * images/icons2018/grid/lg directory.
	 */
	public static final String LG = "lg";
	/**
	 * In getIconPath, MD resolves to the lg directory, while SM resolves to the md directory, so
	 * directory names do not match the key names one to one.
	 */
	public static final String MD = "md";
	/**
	 * Default directory returned by getIconPath for XS, null and any key other than SM, MD or LG.
	 * The last-resort document icon in getIconDataUrl is built by appending /document.png to it.
	 */
	public static final String ICON_PATH32 = "images/icons2015/grid/32_32";
	
	/**
	 * Public path constants that other classes can share. Like every literal path in this class,
	 * they are relative to the web context and have no leading slash.
	 */
	public static final String URL_ORGA_ROLE_16 = "images/icons2015/orga/role.png";
	public static final String URL_ORGA_GROUP_16 = "images/icons2015/orga/group.png";
	public static final String URL_ORGA_UNIT_16 = "images/icons2015/orga/unit.png";
	public static final String URL_ORGA_USER_16 = "images/icons2015/orga/user.png";
	public static final String URL_ORGA_USER_GRAY_16 = "images/icons2015/orga/user-gray.png";
	
	/**
	 * Work basket bitmaps at 16 pixels. wflCSBForeign16 and the other wflCSB*16 factories below
	 * wrap these constants in AbstractImagePrototype16.
	 */
	public static final String URL_CSB_WB_FOREIGN_PERSONAL_WITHACCESS_16 = "images/icons2015/csb_wb_foreign_withaccess_16.png";
	public static final String URL_CSB_WB_PERSONAL_DELEGATE_16 = "images/icons2015/csb_wb_personal_delegate_16.png";
	public static final String URL_CSB_WB_FOREIGN_PERSONAL_16 = "images/icons2015/csb_wb_foreign_16.png";
	
	/**
	 * Delegate variants of the group, role and unit basket bitmaps, returned by the matching
	 * wflCSB*16Absent factories.
	 */
	public static final String URL_CSB_WB_GROUP_UNIT_DELEGATE_16 = "images/icons2015/csb_wb_group_unit_delegate_16.png";
	public static final String URL_CSB_WB_GROUP_ROLE_DELEGATE_16 = "images/icons2015/csb_wb_group_role_delegate_16.png";
	public static final String URL_CSB_WB_GROUP_GROUP_DELEGATE_16 = "images/icons2015/csb_wb_group_group_delegate_16.png";
	
	/**
	 * Non-delegate basket bitmaps. URL_CSB_WB_PERSONAL_16 is also used by
	 * orgaWorkbasketPersonalTreeIcon, so both methods show the same file.
	 */
	public static final String URL_CSB_WB_PERSONAL_16 = "images/icons2015/csb_wb_personal_16.png";
	public static final String URL_CSB_WB_RECIPIENT_DEFINITION_16 = "images/icons2015/csb_wb_recipient_definition_16.png";
	public static final String URL_CSB_WB_GROUP_UNIT_16 = "images/icons2015/csb_wb_group_unit_16.png";
	public static final String URL_CSB_WB_GROUP_GROUP_16 = "images/icons2015/csb_wb_group_group_16.png";
	public static final String URL_CSB_WB_GROUP_ROLE_16 = "images/icons2015/csb_wb_group_role_16.png";
	
	/**
	 * Bitmap path for the previous work basket. The getPreviousWorkbasket factory at the end of
	 * the class draws an SVG glyph instead.
	 */
	public static final String URL_CSB_WB_PREVIOUS_16 = "images/icons2015/PreviousWorkbasket_16.png";

	/**
	 * @param fileType
	 *            a mime type image for a document is requested
	 * @return The image format for this mime type as AbstractImagePrototype
	 *         object.
	 */
	public AbstractImagePrototype createFileTypeImage(String fileType) {
		// Null and empty file types both get the generic 32-pixel representation icon. That
		// fallback path is returned without the context path prefix that the URL below receives.
		if (fileType == null || fileType.isEmpty()) {
			return representationBasic();
		}
		// The file type is appended unchanged as the last path segment and nothing adds an
		// extension. For example, context path /app and fileType x.png give
		// /app/images/icons2018/grid/32_32/mimetypes/x.png, wrapped as a 32-pixel prototype.
		String url = MainEntryPoint.get().getContextPath() + "/" + "images/icons2018/grid/32_32/mimetypes" + "/" + fileType;
		return new AbstractImagePrototype32(url);
	}

	/**
	 * @param ribbonGroup
	 *            - the group of the ribbon definition for which an image is
	 *            required
	 * @param customIcon
	 *            Custom icon for a customized ribbon definition
	 * @return The image of a custom icon for a customized ribbon definition as
	 *         AbstractImagePrototype object.
	 */
	public AbstractImagePrototype createImage(CubeCustomRibbonGroup ribbonGroup,
			CustomIcon customIcon) {
		// Starts as null but is always replaced before the return: either by the four-argument
		// createImage, which never returns null, or by noimage in the catch block.
		AbstractImagePrototype image = null;
		// A null ribbon group counts as not shown as a drop-down, so a 32-pixel icon is still
		// possible without a group.
		boolean ifGroupAsDropDown = ribbonGroup != null && ribbonGroup.ifDisplayAsDropDown();
		try {
			String imagePath;
			// The resource ID starts from the custom prefix. The icon name is appended when it is
			// non-empty, otherwise a non-null icon ID is appended, and with neither the bare
			// prefix is used. For example, name Approve gives prefix plus Approve even when an
			// icon ID is also set.
			String resourceId = GUIResourceIDHelper.getGUIResourceIDs()
					.CUSTOM_PREFIX();
			// A null customIcon throws here, inside the try, and so ends in the same noimage
			// fallback as any other runtime failure.
			String name = customIcon.getName();
			String iconId = customIcon.getIconID();
			if (name != null && !name.isEmpty()) {
				resourceId += name;
			} else if (iconId != null) {
				resourceId += iconId;
			}
			// The 32-pixel size is chosen only when the group is not a drop-down, the icon type is
			// non-null and that type reports 32 pixels. Every other combination, including a null
			// type, yields SIZE_21.
			boolean use32PxIcon = !ifGroupAsDropDown && customIcon.getType() != null && customIcon.getType().isIcon32Px();
			ImageSize imageSize = use32PxIcon ? ImageSize.SIZE_32
					: ImageSize.SIZE_21;
			// A null or empty image path lets createImageImpl fall back to the icon ID. When both
			// are unusable, the size-matched placeholder from the four-argument createImage is
			// used.
			imagePath = customIcon.getImagePath();
			// The resource ID passed in only reaches path-based images. The setGUIResourceID call
			// below then sets it on whatever prototype came back, including a placeholder.
			image = createImage(imagePath, iconId, resourceId, imageSize);
			// Turns off custom-icon enlargement on the returned prototype. This runs after
			// creation, so it also applies to the size-matched placeholder.
			image.setEnlargeCustomIcons(false);
			image.setGUIResourceID(resourceId);
		} catch (RuntimeException e) {
			MainEntryPoint.showException(e);
			image = noimage();
		}
		return image;
	}

	/**
	 * Internal method which creates the image
	 */
	private AbstractImagePrototype createImageImpl(String imagePath, String iconId, String resourceId, ImageSize imageSize) {
		// Returns null when neither a non-empty path nor a non-empty icon ID is available. Both
		// public createImage overloads treat that null as the signal to use their fallback.
		AbstractImagePrototype image = null;
		// A non-empty path takes priority, so the icon ID is consulted only when the path is null
		// or empty. An empty icon ID is treated the same as a null one.
		if (imagePath != null && !imagePath.isEmpty()) {
			// Only this path-based branch receives the resource ID. createImageByIconId has no
			// parameter for it.
			image = createImageByImagePath(imagePath, resourceId, imageSize);
		} else if (iconId != null && !iconId.isEmpty()) {
			image = createImageByIconId(iconId, imageSize);
		}
		return image;
	}

	/**
	 * @param imagePath
	 *            - Image path for a custom icon
	 * @param iconId
	 *            - Icon id for an icon
	 * @param resourceId
	 *            - the resource id associated with the icon
	 * @param imageSize
	 *            - Desired Image size
	 * @return Image for the icon for the parameters described above
	 */
	public AbstractImagePrototype createImage(String imagePath, String iconId, String resourceId, ImageSize imageSize) {
		// A null result from createImageImpl means neither source produced an image, which
		// triggers the size-matched fallback below.
		AbstractImagePrototype image = createImageImpl(imagePath, iconId, resourceId, imageSize);
		if (image != null) {
			return image;
		} else {
			// if no image is available a fallback image is needed to ensure image != null
			if (imageSize == ImageSize.SIZE_32) {
				return noImage32();
			} else if (imageSize == ImageSize.SIZE_16) {
				return noimage();
			} else {
				return noImage21();
			}
		}
	}
	
	/**
	 * @param imagePath
	 *            - Image path for a custom icon
	 * @param iconId
	 *            - Icon id for an icon
	 * @param resourceId
	 *            - the resource id associated with the custom icon
	 * @param imageSize
	 *            - Desired Image size
	 * @param fallbackImage
	 *            - Fallback image that is used if no other image could be determined
	 * @return Image for the icon for parameters described above
	 */
	public AbstractImagePrototype createImage(String imagePath, String iconId, String resourceId, ImageSize imageSize,
			AbstractImagePrototype fallbackImage) {
		// Unlike the four-argument overload, this returns the caller's fallbackImage unchanged. If
		// neither source yields an image and fallbackImage is null, the result is null.
		AbstractImagePrototype image = createImageImpl(imagePath, iconId, resourceId, imageSize);
		return image != null ? image : fallbackImage;
	}

	/**
	 * Creates the image from the icon id
	 * 
	 * @param iconId
	 *            - the unique id of the icon
	 * @param imageSize
	 *            - Desired Image size
	 * @return Image for the icon for the parameters described above
	 */
	protected AbstractImagePrototype createImageByIconId(String iconId, ImageSize imageSize) {
		AbstractImagePrototype image;
		// Sizes map as in createImageByImagePath: SIZE_32 and SIZE_16 pick their helpers, and
		// every other value, including null, is served at 21. The second argument is null, so if
		// GuiObjectHelper returns null for an unknown ID, the caller's fallback handles it.
		if (imageSize == ImageSize.SIZE_32) {
			image = GuiObjectHelper.getImage32(iconId, null);
		} else if (imageSize == ImageSize.SIZE_16) {
			image = GuiObjectHelper.getImage16(iconId, null);
		} else {
			image = GuiObjectHelper.getImage21(iconId, null);
		}
		return image;
	}

	/**
	 * Creates an image based on an URL.
	 * @param imagePath - The Cu:Be URL for an icon
	 * @param resourceId - the resource id associated with the icon
	 * @param imageSize - Desired Image size
	 * @return Creates an image by its image path
	 */
	private AbstractImagePrototype createImageByImagePath(String imagePath, String resourceId, ImageSize imageSize) {
		AbstractImagePrototype image;
		// The resource ID goes into the prototype constructor together with the path. The size
		// mapping is the same three-way split used by createImageByIconId.
		if (imageSize == ImageSize.SIZE_32) {
			image = new AbstractImagePrototype32(imagePath, resourceId);
		} else if (imageSize == ImageSize.SIZE_16) {
			image = new AbstractImagePrototype16(imagePath, resourceId);
		} else {
			image = new AbstractImagePrototype21(imagePath, resourceId);
		}
		return image;
	}

	public AbstractImagePrototype createImage16(String imagePath, String iconId) {
		AbstractImagePrototype image;
		try {
			// The resource ID is computed first, so an exception thrown while building it skips
			// both branches and goes to the catch block.
			String resourceId = generateResourceId(imagePath, iconId);
			// A null or empty icon ID goes straight to noimage. The image path is used only to
			// form the resource ID and never to load a bitmap in this method.
			if (iconId == null || iconId.isEmpty()) {
				image = noimage();
			} else {
				// noimage() is passed as GuiObjectHelper's second argument, which is the position
				// where createImageByIconId passes null.
				image = GuiObjectHelper.getImage16(iconId, noimage());
			}
			// Applies the generated ID to every result, including the noimage fallback from either
			// branch. It replaces any ID the prototype already carried.
			image.setGUIResourceID(resourceId);
		} catch (RuntimeException e) {
			// On failure the exception is shown and the result is noimage without the generated
			// resource ID.
			MainEntryPoint.showException(e);
			image = noimage();
		}
		return image;
	}

	/**
	 * Generates unique resource id
	 * 
	 * @param imagePath
	 *            - Cu:Be URL
	 * @param iconId
	 *            - CU:Be Icon id
	 * @return a unique resource id
	 */
	public String generateResourceId(String imagePath, String iconId) {
		// Uses the same custom prefix as the ribbon createImage, but here a path takes priority.
		// That method prefers the icon name and never looks at the path.
		String resourceId = GUIResourceIDHelper.getGUIResourceIDs()
				.CUSTOM_PREFIX();
		// Order of precedence: a non-empty path, then a non-null icon ID, then the bare prefix.
		// For example, path null and iconId 42 give prefix plus 42, while path images/a.png gives
		// prefix plus images/a.png even when an icon ID is set.
		if (imagePath != null && !imagePath.isEmpty()) {
			resourceId += imagePath;
		} else {
			String iconId2 = iconId;
			if (iconId2 != null) {
				resourceId += iconId2;
			}
			return resourceId;
		}
		return resourceId;
	}

	private boolean isPath(String imagePath) {
		// Returns true for any string that contains a slash, so images/a.png gives true and a.png
		// gives false. A null argument throws NullPointerException.
		return imagePath.contains("/");
	}

	/**
	 * Returns the icon URL of a document with the given icon id or URL and MIME type in the small
	 * size, file type icons first.
	 */
	public static String getIconDataUrl(String iconIdOrUrl, String mimeType) {
		// Fixes hasIndexOnly to false, the object type to 0, the size to XS and file type icons to
		// on. The result is therefore a small file type icon or, when none matches, the context
		// path plus images/icons2015/grid/32_32/document.png.
		return getIconDataUrl(iconIdOrUrl, mimeType, false, 0, XS, true);
	}

	/**
	 * @param iconIdOrUrl
	 *            - a cu:be icon path or a cu:be icon id
	 * @param mimeType
	 *            - a mimetype
	 * @param hasIndexOnly
	 *            - if true, the index only icon is used
	 * @param objectType
	 *            - the CTE object type of the icon
	 * @param size
	 *            - the size of the icon
	 * @param useFileTypeImages
	 *            - if true, the file type icons are tried first
	 * @return the icon URL, prefixed with the context path
	 */
	public static String getIconDataUrl(String iconIdOrUrl, String mimeType, boolean hasIndexOnly, int objectType, String size, boolean useFileTypeImages) {
		// Reads the file type icon map from the cached login result on every call. It is a raw Map
		// and is passed unchanged to each HelperImages lookup.
		Map fileTypeIcons = MainEntryPoint.get().getCache().getLoginReturnObject().getFileTypeIcons();
		String contextPath = MainEntryPoint.get().getContextPath();
		String url = null;
		// Tier one: file type icons, attempted only when the caller asks for them.
		if (useFileTypeImages) {
			// MD and LG share the large lookup, SM uses the mid-size lookup and XS uses the plain
			// one. Any other size, including null, matches no branch, and url stays null for the
			// retry below.
			if (MD.equals(size) || LG.equals(size)) {
				url = HelperImages.createFileTypeImageImplLargeSize(fileTypeIcons, iconIdOrUrl, mimeType);
			} else if (SM.equals(size)) {
				url = HelperImages.createFileTypeImageImplMidSize(fileTypeIcons, iconIdOrUrl, mimeType);
			} else if (XS.equals(size)) {
				url = HelperImages.createFileTypeImageImpl(fileTypeIcons, iconIdOrUrl, mimeType);
			}
			// Runs when the size-specific lookup found nothing. XS repeats the plain lookup, while
			// every other size, including null, tries the 32-pixel lookup once.
			if (url == null) {
				if (XS.equals(size)) {
					url = HelperImages.createFileTypeImageImpl(fileTypeIcons, iconIdOrUrl, mimeType);
				} else {
					url = HelperImages.createFileTypeImageImpl32(fileTypeIcons, iconIdOrUrl, mimeType);
				}
			}
		}
		
		// Tier two runs when file type icons are off or produced nothing. The index-only flag is
		// checked first, so it outranks every object type.
		if (url == null) {
			String iconPath = getIconPath(size);
			if (hasIndexOnly) {
				url = iconPath + "/" + "indexOnly.png";
			} else if (objectType == 3 || objectType == 29 || objectType == 12 || objectType == 10) {
				url = iconPath + "/" + "folder" + ".png";
			} else if (objectType == 30) {
				url = iconPath + "/" + "task" + ".png";
			} else if (objectType == 26) {
				url = iconPath + "/" + "privateDirectory" + ".png";
			} else if (objectType == 27) {
				url = iconPath + "/" + "publicDirectory" + ".png";
			}
		}
		// Tier three guarantees a URL. For example, size sm, object type 0 and no file type match
		// give images/icons2018/grid/md/document.png.
		if (url == null) {
			String iconPath = getIconPath(size);
			url = iconPath + "/" + "document" + ".png";
		}
		// The context path is prepended to every result, including URLs returned by the
		// HelperImages lookups. With context path /app, the example above becomes
		// /app/images/icons2018/grid/md/document.png.
		url = contextPath + "/" + url;
		return url;
	}

	private static String getIconPath(String size) {
		String iconPath;
		// Null-safe because the constants are the receivers of equals. MD and LG map to the lg
		// directory, SM maps to md, and everything else maps to ICON_PATH32.
		if (MD.equals(size) || LG.equals(size)) {
			iconPath = "images/icons2018/grid/lg";
		} else if (SM.equals(size)) {
			iconPath = "images/icons2018/grid/md";
		} else {
			iconPath = Images.ICON_PATH32;
		}
		return iconPath;
	}

	public AbstractImagePrototype exportAsPdf(Object... params) {
		// The resource ID is built by createResourceIDWithAppending from the PDF export base ID
		// and the varargs params. Calling with no arguments passes an empty array.
		AbstractCubeAwesomeIconPrototype ret = new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getExportPdf(),
				GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().RBN_EXPORT_DOC_AS_SINGLE_PDF(), params));
		return ret;
	}

	public AbstractImagePrototype exportAsPdfWithAnnotations(Object... params) {
		// Built the same way as exportAsPdf but from a separate base ID, so for the same params
		// the two entries get different resource IDs.
		AbstractCubeAwesomeIconPrototype ret = new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getExportPdfCleanup(),
				GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().RBN_EXPORT_DOC_AS_SINGLE_PDF_WITH_ANNOTATIONS(), params));
		return ret;
	}

	public AbstractImagePrototype sendResultList() {
		// The SVG prototypes here take the glyph first and the resource ID last. This one passes
		// no numeric argument between them.
		AbstractCubeAwesomeIconPrototype ret = new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTableLink(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SEND_LIST());
		return ret;
	}

	public AbstractImagePrototype quickSearch() {
		// Returns the same find glyph as globalQuickSearch. Neither carries a resource ID, so the
		// two cannot be told apart by ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFindFlat());
	}

	public AbstractImagePrototype globalQuickSearch() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFindFlat());
	}

	/**
	 * The classification scheme control icon is an SVG glyph, while the two node variants below
	 * are fixed 16-pixel bitmaps from the classificationscheme folder.
	 */
	public AbstractImagePrototype classificationSchemeControlIcon() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClassification());
	}

	public AbstractImagePrototype classificationSchemeNodesOnly() {
		// Shows a bitmap from the classificationscheme folder, and no resource ID is attached.
		return new AbstractImagePrototype16(
				"images/icons2015/controls/classificationscheme/node_localnodesonly.png");
	}

	public AbstractImagePrototype classificationSchemeStaticNodes() {
		return new AbstractImagePrototype16(
				"images/icons2015/controls/classificationscheme/node_localstaticnode.png");
	}

	public AbstractImagePrototype dropDownContextMenuImage() {
		// createImageWithCustomSize gives the bitmap explicit dimensions, here 20 and 20, instead
		// of one of the fixed 16, 21 or 32 pixel prototype sizes.
		return createImageWithCustomSize(
				"images/icons2015/controls/ddcpicon.gif", 20, 20);
	}

	public AbstractImagePrototype copyDrop() {
		// The three drag-and-drop cursor images, copy, link and move, share the dimensions 19 and
		// 15. nodrop below uses 18 and 18.
		return createImageWithCustomSize("images/cursor/copydrop.gif", 19, 15);
	}

	public AbstractImagePrototype linkDrop() {
		return createImageWithCustomSize("images/cursor/drop.gif", 19, 15);
	}

	public AbstractImagePrototype moveDrop() {
		return createImageWithCustomSize("images/cursor/movedrop.gif", 19, 15);
	}

	/**
	 * Cursor shown when a drop is not allowed, sized 18 by 18, which differs from the three drop
	 * cursors above.
	 */
	public AbstractImagePrototype nodrop() {
		return createImageWithCustomSize("images/cursor/nodrop.gif", 18, 18);
	}

	public AbstractImagePrototype attibutesDropdown32() {
		// Passes 32 to the SVG constructor between glyph and resource ID, the same value passed by
		// the other large ribbon icons in this class.
		AbstractCubeAwesomeIconPrototype image = new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getCellsRow(),
				32, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_ATRIBUTE_DROPDOWN());
		return image;
	}

	/**
	 * Passes 21, the value used for the smaller ribbon icons, as do addAttributeRow and
	 * addAttributeColumn below.
	 */
	public AbstractImagePrototype deleteAttributeRow() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getCellsRowDelete(),
				21, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RECORD_DELETE_ROW());
	}

	/**
	 * Adds an attribute row with the row-new glyph at 21 and the RBN_RECORD_ADD_ROW resource ID.
	 */
	public AbstractImagePrototype addAttributeRow() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getCellsRowNew(), 21, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_RECORD_ADD_ROW());
	}

	/**
	 * Adds an attribute column with the column-new glyph at 21 and the RBN_RECORD_ADD_COLUMN
	 * resource ID.
	 */
	public AbstractImagePrototype addAttributeColumn() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getCellsColumnNew(), 21, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_RECORD_ADD_COLUMN());
	}

	public AbstractImagePrototype openReferencedObject() {
		// Takes its glyph from SvgIconDataMapper rather than SvgIcons. The open() glyph is also
		// reused by openPI, DmsToolbarViewDoc and openDropdown32 at 21 or 32.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIconDataMapper.get().open(),
				32, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_OPEN_REFERENCED_OBJECT_ICON());
	}

	public AbstractImagePrototype printResultList() {
		// The printer glyph carries RBN_PRINT and passes no size argument.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getPrinter(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_PRINT());
	}

	public AbstractImagePrototype recentlyUsedList() {
		// The recent glyph is built with neither a size argument nor a resource ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getRecent());
	}

	public AbstractImagePrototype similarDocuments32() {
		// Similar documents use the library lookup glyph at 32 with RBN_SIMILAR_DOCS.
		AbstractCubeAwesomeIconPrototype image = new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getFunctionLibraryLookup(), 32, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_SIMILAR_DOCS());
		return image;
	}

	public AbstractImagePrototype arrange() {
		// Fixed 16-pixel bitmap from the dmsToolbar folder, with no resource ID.
		return new AbstractImagePrototype16("images/dmsToolbar/Arrange.png");
	}

	public AbstractImagePrototype secondViewerDisplayInBrowser() {
		// None of the three second-viewer icons, browser, OCX and HTML5, carries a resource ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getGlobe());
	}

	public AbstractImagePrototype secondViewerDisplayInOCX() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getApplicationWindows());
	}

	public AbstractImagePrototype secondViewerHTML5() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSecurityLevel5());
	}

	public AbstractImagePrototype editDocument() {
		// editDocument and editDocument32 share the pencil glyph and RBN_EDIT. Only the 32 variant
		// passes a size argument.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getToolPencil(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_EDIT());
	}

	public AbstractImagePrototype editDocument32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getToolPencil(),
				32, GUIResourceIDHelper.getGUIResourceIDs().RBN_EDIT());
	}

	public AbstractImagePrototype editDropdown32() {
		// Same pencil glyph and size as editDocument32 but tagged with the drop-down resource ID,
		// so the two can be told apart.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getToolPencil(), 32, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_EDIT_DROPDOWN());
	}

	public AbstractImagePrototype resultListDropdown32() {
		// Result list drop-down uses the table glyph at 32 with RBN_RESULTLIST_DROPDOWN.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTable(),
				32, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RESULTLIST_DROPDOWN());
	}

	public AbstractImagePrototype checkin() {
		// checkin and checkin32 share the upload glyph and RBN_CHECKIN. The first passes no size
		// argument.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getButtonUpload(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_CHECKIN());
	}

	public AbstractImagePrototype checkin32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getButtonUpload(),
				32, GUIResourceIDHelper.getGUIResourceIDs().RBN_CHECKIN());
	}
	
	public AbstractImagePrototype replaceContent() {
		// Replacing content reuses the refresh button glyph but has its own RBN_REPLACE_CONTENT
		// ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getButtonRefresh(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_REPLACE_CONTENT());
	}

	public AbstractImagePrototype saveLayout() {
		// Layout save and delete are glyph prototypes, while resultListLayout below is a 16-pixel
		// bitmap carrying RBN_LAYOUT_GROUP.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSave(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_LAYOUT_SAVE());
	}

	public AbstractImagePrototype deleteLayout() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTrash(),
				21, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_LAYOUT_DELETE());
	}

	public AbstractImagePrototype resultListLayout() {
		// Bitmap prototype that takes the resource ID as its second constructor argument.
		return new AbstractImagePrototype16("images/icons2015/Layout.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_LAYOUT_GROUP());
	}

	public AbstractImagePrototype orgaRoles() {
		// Organisation list icons pass 21. The tree variants below pass 19 for the same glyphs,
		// and the user tree node passes 17.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getPeoplePoliceman(), 21);
	}

	public AbstractImagePrototype orgaGroups() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getUserGroup(), 21);
	}

	public AbstractImagePrototype orgaUnits() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getOrganogram(), 21);
	}

	public AbstractImagePrototype orgaOrgaUserNodeTreeIcon() {
		// The user tree node uses 17, smaller than the 19 used by the role, group and unit tree
		// icons.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getUser(), 17);		
	}
	
	
	public AbstractImagePrototype orgaRolesTreeIcon() {
		// Role, group and unit tree icons reuse the list glyphs at 19 with no resource ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getPeoplePoliceman(), 19);
	}

	public AbstractImagePrototype orgaGroupsTreeIcon() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getUserGroup(), 19);
	}

	public AbstractImagePrototype orgaUnitsTreeIcon() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getOrganogram(), 19);
	}

	public AbstractImagePrototype orgaWorkbasketPersonalTreeIcon() {
		// Uses the shared constant URL_CSB_WB_PERSONAL_16, so it shows the same bitmap as
		// wflCSBPersonal16.
		return new AbstractImagePrototype16(
				Images.URL_CSB_WB_PERSONAL_16);
	}

	public AbstractImagePrototype orgaAll() {
		// The transparent 1 by 1 image makes this entry render without a visible icon.
		return createImageWithCustomSize(
				"images/transparentpixel.gif", 1, 1);
	}

	public AbstractImagePrototype recAddUrlList() {
		// The add-URL record entry uses the hyperlink-add glyph, the same glyph as
		// contentLinkUrl16, but carries a resource ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getHyperlinkAdd(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RECORD_NODE_ADD_NEW_URL());
	}

	public AbstractImagePrototype recAddAttributeList() {
		// Bitmap with the RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE ID.
		return new AbstractImagePrototype16(
				"images/icons2015/Rec_AddAttributes.png", GUIResourceIDHelper
						.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE());
	}

	public AbstractImagePrototype recMetaData() {
		// Record cover bitmap at 16 pixels, with no resource ID.
		return new AbstractImagePrototype16(
				"images/icons2015/record_cover.png");
	}

	public AbstractImagePrototype saveRecord32() {
		// Save glyph at 32 with RBN_SAVE, the same ID used by save16, save32 and saveGeneric32.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSave(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SAVE());
	}

	public AbstractImagePrototype renameNode() {
		// The text-box glyph is used for renaming a node, with no resource ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getControlTextBox());
	}

	public AbstractImagePrototype deleteRecordNode() {
		// Deleting and adding record nodes use SvgIconDataMapper's register glyphs, each with its
		// own record node resource ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().registerDelete(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RECORD_NODE_DELETE());
	}

	public AbstractImagePrototype addRecordNode() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().registerAdd(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD());
	}

	public AbstractImagePrototype recordNodeDown() {
		// Fixed 16-pixel bitmap with no resource ID.
		return new AbstractImagePrototype16(
				"images/icons2015/Record_FolderDown_16.png");
	}

	public AbstractImagePrototype recordNodeUp() {
		return new AbstractImagePrototype16(
				"images/icons2015/Record_FolderDown_16.png");
	}

	public AbstractImagePrototype addNewDocToRecordNode() {
		// The three add-to-record-node icons pass 21 and carry distinct RBN_RECORD_NODE_ADD_NEW_*
		// IDs for document, process and record.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newDocument(),
				21, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RECORD_NODE_ADD_NEW_DOCUMENT());
	}

	public AbstractImagePrototype addNewProcessToRecordNode() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newTask(),
				21, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RECORD_NODE_ADD_NEW_PROCESS());
	}

	public AbstractImagePrototype newRecord16() {
		// Passes 21 to the constructor with the newFolder glyph and the
		// RBN_RECORD_NODE_ADD_NEW_RECORD ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newFolder(),
				21, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RECORD_NODE_ADD_NEW_RECORD());
	}

	public AbstractImagePrototype stopEditRecord() {
		// Stopping edit is a bitmap with a resource ID, while startEditRecord below uses the lock
		// glyph at 21.
		return new AbstractImagePrototype16(
				"images/recordmanagement/record_stop_edit.png", GUIResourceIDHelper
						.getGUIResourceIDs().RBN_RECORD_STOP_EDIT());
	}

	public AbstractImagePrototype startEditRecord() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().lock(),
				21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_START_EDIT());
	}

	public AbstractImagePrototype deleteDocumentFromRecordNode() {
		// Shares its glyph and RBN_DELETE_REF with removeDocFromWI. deleteWIFromRecordNode uses
		// the same glyph with its own ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().deleteReference(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE_REF());
	}

	public AbstractImagePrototype deleteWIFromRecordNode() {
		// Same deleteReference glyph as the method above, but tagged
		// RBN_RECORD_NODE_REMOVE_PROCESS.
		AbstractCubeAwesomeIconPrototype image = new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().deleteReference(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_RECORD_NODE_REMOVE_PROCESS());
		return image;
	}

	public AbstractImagePrototype hideEmptyRecordNodes() {
		// Hiding and showing empty record nodes use the forbidden tree and plain tree glyphs with
		// paired resource IDs.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getControlTreeForbidden(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_RECORD_NODE_HIDE_EMPTY());
	}

	public AbstractImagePrototype showAllRecordNodes() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getControlTree(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_RECORD_NODE_SHOW_EMPTY());
	}

	public AbstractImagePrototype closeOtherTabsContextMenu() {
		// Tab context menu bitmaps at 16 pixels, with no resource IDs.
		return new AbstractImagePrototype16(
				"images/tab/closeothertabscontextmenu.gif");
	}

	public AbstractImagePrototype closeAllTabsContextMenu() {
		return new AbstractImagePrototype16(
				"images/tab/closealltabscontextmenu.gif");
	}

	public AbstractImagePrototype closeTabContextMenu() {
		return new AbstractImagePrototype16(
				"images/tab/closetabcontextmenu.gif");
	}

	public AbstractImagePrototype dialogLeftCorner() {
		// Dialog corner pieces are 4 by 4 bitmaps. leftCorner, rightCorner and their bottom
		// variants below use the same dimensions from the corners/black folder.
		return createImageWithCustomSize(
				"images/dialog/dialogLeftCornerTop.gif", 4, 4);
	}

	public AbstractImagePrototype dialogLeftCornerBottom() {
		return createImageWithCustomSize(
				"images/dialog/dialogLeftCornerBottom.gif", 4, 4);
	}

	public AbstractImagePrototype dialogRightCorner() {
		return createImageWithCustomSize(
				"images/dialog/dialogRightCornerTop.gif", 4, 4);
	}

	public AbstractImagePrototype dialogRightCornerBottom() {
		return createImageWithCustomSize(
				"images/dialog/dialogRightCornerBottom.gif", 4, 4);
	}

	public AbstractImagePrototype loginIcon() {
		// Login icon with explicit dimensions 50 and 54.
		return createImageWithCustomSize("images/loginicon.gif", 50, 54);
	}

	public AbstractImagePrototype leftScroller() {
		// Horizontal and find-select scrollers share the dimensions 18 and 13.
		return createImageWithCustomSize(
				"images/scroller/leftscroller.gif", 18, 13);
	}

	public AbstractImagePrototype rightScroller() {
		return createImageWithCustomSize(
				"images/scroller/rightscroller.gif", 18, 13);
	}

	public AbstractImagePrototype findSelectScroller() {
		return createImageWithCustomSize(
				"images/scroller/findselectscroller.gif", 18, 13);
	}

	@Override
	public AbstractImagePrototype topScrollerSmall() {
		return new AbstractImagePrototype(
				"images/scroller/smalltopscroller.gif");
	}

	@Override
	public AbstractImagePrototype downScrollerSmall() {
		return new AbstractImagePrototype(
				"images/scroller/smalldownscroller.gif");
	}

	public AbstractImagePrototype topScroller() {
		// The vScroller style class tag is shared by all three vertical scroller images: top, down
		// and show all.
		return new AbstractImagePrototypeWithStyleClassTag(
				"images/scroller/topscroller.gif", "vScroller");
	}

	public AbstractImagePrototype downScroller() {
		return new AbstractImagePrototypeWithStyleClassTag(
				"images/scroller/downscroller.gif", "vScroller");
	}

	public AbstractImagePrototype showAllScroller() {
		return new AbstractImagePrototypeWithStyleClassTag(
				"images/scroller/showall.gif", "vScroller");
	}

	public AbstractImagePrototype aboutLogo() {
		// About logo with explicit dimensions 468 and 131.
		return createImageWithCustomSize("images/aboutlogo.jpg", 468, 131);
	}

	public AbstractImagePrototype outlookbarFavorites() {
		// Outlook bar icons are unsized glyphs with no resource ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getFavorite());
	}

	public AbstractImagePrototype outlookbarCollaboration() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getUsersGroup());
	}

	public AbstractImagePrototype myProjects(String resourceID) {
		// The caller supplies the resource ID, so the same glyph can be tagged differently per
		// call site. followedDocuments works the same way.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getUsersManWoman(),
				resourceID);
	}

	public AbstractImagePrototype followedDocuments(String resourceID) {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getWindowPin(),
				resourceID);
	}

	public AbstractImagePrototype webCubeGif() {
		// Large bitmap with explicit dimensions 504 and 398.
		return createImageWithCustomSize("images/webCube.gif", 504, 398);
	}

	public AbstractImagePrototype webCube4MinLogoGif() {
		// Loads the same favicon.png that noimage uses as the general fallback.
		return new AbstractImagePrototype16("images/favicon.png");
	}

	public AbstractImagePrototype deleteDocLog32() {
		// 32-pixel bitmap prototype built from a path only.
		return new AbstractImagePrototype32("images/dmsToolbar/DeleteDocLog_32.png");
	}

	@Override
	public AbstractImagePrototype minus() {
		return new AbstractImagePrototype16("images/minus.gif");
	}

	public AbstractImagePrototype multiValueSelectionBoxPic() {
		// The multiple-selection glyph is used for multi-value selection boxes.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getControlMultipleSelection());
	}

	public AbstractImagePrototype renameFavorite() {
		// Renaming and deleting favorites pass 21 and their own IDs. The directory rename and
		// delete icons pass neither a size nor an ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getStarEdit(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RENAME_FAV());
	}

	/**
	 * @return the rename icon for a directory
	 */
	public AbstractImagePrototype renameDirectory() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTabEdit());
	}

	/**
	 * @return the "create a new directory" icon
	 */
	public AbstractImagePrototype createDirectory() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTabAdd());
	}

	public AbstractImagePrototype addFavoriteAsAutostart() {
		// Adding to and removing from autostart use paired home glyphs with the AFAV and RFAV
		// resource IDs.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getHome1Add(),
				GUIResourceIDHelper.getGUIResourceIDs().AFAV_AS_AUTOSTART());
	}

	public AbstractImagePrototype deleteFavorite() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getStarCancel(),
				21, GUIResourceIDHelper.getGUIResourceIDs().DELETE_FAV());
	}

	/**
	 * @return the delete icon for a directory
	 */
	public AbstractImagePrototype deleteDirectory() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTabRemove());
	}

	public AbstractImagePrototype removeFavoriteFromAutostart() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getHome1Remove(),
				GUIResourceIDHelper.getGUIResourceIDs().RFAV_FROM_AUTOSTART());
	}

	public AbstractImagePrototype copyDocument() {
		// Copy document uses the documents-save glyph with RBN_FILE_COPY.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getDocumentsSave(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_FILE_COPY());
	}

	public AbstractImagePrototype archiveRelatedDocument() {
		// Archiving a related document uses the datasheet export glyph with
		// RBN_ARCHIVE_RELATED_DOC.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getDatasheetExport(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_ARCHIVE_RELATED_DOC());
	}

	public AbstractImagePrototype slider() {
		// Timeline slider with explicit dimensions 11 and 55.
		return createImageWithCustomSize("images/timeline/slider.gif", 11, 55);
	}

	public AbstractImagePrototype restoreDoc() {
		// Restoring uses the trash-arrow glyph with RBN_RESTORE.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTrashArrowRight(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RESTORE());
	}

	public AbstractImagePrototype sendMailReferenz() {
		// sendMailReferenz and sendMailFile are tagged RBN_SEND_REF and RBN_SEND_ATTACHMENT.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getLink(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SEND_REF());
	}

	public AbstractImagePrototype sendMailFile() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getAttachmentMailBack(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SEND_ATTACHMENT());
	}

	public AbstractImagePrototype revokecheckout() {
		// Revoking checkout uses the undo glyph with RBN_REVOKECHECKOUT.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getCommandUndo(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_REVOKECHECKOUT());
	}

	public AbstractImagePrototype crossReferences() {
		// Cross references and links are plain 16-pixel bitmaps from images/png.
		return new AbstractImagePrototype16("images/png/crossref.png");
	}

	public AbstractImagePrototype links() {
		return new AbstractImagePrototype16("images/png/links.png");
	}

	public AbstractImagePrototype logout() {
		// Logout glyph comes from SvgIconDataMapper and has no resource ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().logout());
	}

	public AbstractImagePrototype addDocToFavorites() {
		// Favorites toolbar bitmaps at 16 pixels, with no IDs.
		return new AbstractImagePrototype16(
				"images/dmsToolbar/AddDocToFavorites.gif");
	}

	public AbstractImagePrototype addListToFavorites() {
		return new AbstractImagePrototype16(
				"images/dmsToolbar/AddListToFavorites.gif");
	}

	public AbstractImagePrototype favorites() {
		// favorites passes no size argument, while favoritesSmall below passes 21 for the same
		// glyph.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getFavorite());
	}
	
	public AbstractImagePrototype favoritesSmall() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getFavorite(), 21);
	}
	
	public AbstractImagePrototype separator() {
		// Separator with explicit dimensions 1 and 80.
		return createImageWithCustomSize("images/separator.gif", 1, 80);
	}

	public AbstractImagePrototype settings() {
		// settings and settings32 share the gear glyph and RBN_SETTINGS and differ only in the
		// size passed, 21 versus 32.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getGear(),
				21, GUIResourceIDHelper.getGUIResourceIDs().RBN_SETTINGS());
	}

	public AbstractImagePrototype settings32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getGear(),
				32, GUIResourceIDHelper.getGUIResourceIDs().RBN_SETTINGS());
	}

	public AbstractImagePrototype openInNewTab() {
		// openInNewTab and openInSameTab are unsized glyphs without IDs.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTabAdd());
	}

	public AbstractImagePrototype openInSameTab() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTab());
	}

	public AbstractImagePrototype dateRendererPic() {
		// Renderer icons for field controls. Only the date renderer passes an explicit 21.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getCalendarMonth(), 21);
	}

	public AbstractImagePrototype multiValueEditRendererPic() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getControlPlainList());
	}

	public AbstractImagePrototype proposalsRendererPic() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getMenuSearch());
	}

	public AbstractImagePrototype categoryTreeRendererPic() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getControlTree());
	}

	public AbstractImagePrototype dbRecordSelectorRendererPic() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getDatabase());
	}

	public AbstractImagePrototype nosorting() {
		// The unsorted state uses a blank bitmap of 9 by 8, while ascending and descending use
		// 16-pixel bitmaps.
		return createImageWithCustomSize("images/blank.gif", 9, 8);
	}

	public AbstractImagePrototype ascending() {
		return new AbstractImagePrototype16("images/RL_AufsteigendSortiert.gif");
	}

	public AbstractImagePrototype descending() {
		return new AbstractImagePrototype16("images/RL_AbsteigendSortiert.gif");
	}

	public AbstractImagePrototype folderopen() {
		// Fixed 16-pixel open folder bitmap.
		return new AbstractImagePrototype16("images/file-folder-open.gif");
	}

	public AbstractImagePrototype leftCorner() {
		// Black corner pieces are 4 by 4, and leftCorner1 and rightCorner1 below are 8 by 8.
		return createImageWithCustomSize(
				"images/corners/black/leftCornerTop.png", 4, 4);
	}

	public AbstractImagePrototype leftCornerBottom() {
		return createImageWithCustomSize(
				"images/corners/black/leftCornerBottom.png", 4, 4);
	}

	public AbstractImagePrototype leftCorner1() {
		return createImageWithCustomSize("images/leftCorner1.gif", 8, 8);
	}

	public AbstractImagePrototype rightCorner1() {
		return createImageWithCustomSize("images/rightCorner1.gif", 8, 8);
	}

	public AbstractImagePrototype loader() {
		// Loading indicator as a 16-pixel bitmap.
		return new AbstractImagePrototype16("images/loader.gif");
	}

	public AbstractImagePrototype rightCorner() {
		return createImageWithCustomSize(
				"images/corners/black/rightCornerTop.png", 4, 4);
	}

	public AbstractImagePrototype rightCornerBottom() {
		return createImageWithCustomSize(
				"images/corners/black/rightCornerBottom.png", 4, 4);
	}

	public AbstractImagePrototype defaultPhoto() {
		// Default photo wrapped in a 32-pixel prototype.
		return new AbstractImagePrototype32("images/default_photo.jpg");
	}

	public AbstractImagePrototype refresh() {
		// refresh passes 21 with RBN_REFRESH. refreshHitList later reuses that ID without a size
		// argument.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper
				.get().refresh(), 21, GUIResourceIDHelper
				.getGUIResourceIDs().RBN_REFRESH());
	}
	
	public AbstractImagePrototype noimage() {
		// Fallback used by createImage for SIZE_16, and by createImage16 and the ribbon
		// createImage on failure. It is the favicon bitmap, the same file as webCube4MinLogoGif.
		return new AbstractImagePrototype16("images/favicon.png");
	}

	public AbstractImagePrototype noImage32() {
		// noImage32 and noImage21 draw the same d4.png at 32 by 32 and 21 by 21. They are the
		// SIZE_32 and default fallbacks in the four-argument createImage.
		return createImageWithCustomSize("images/custom/d4.png", 32, 32);
	}

	public AbstractImagePrototype noImage21() {
		return createImageWithCustomSize("images/custom/d4.png", 21,
				21);
	}

	public AbstractImagePrototype mail32() {
		// 32-pixel mail and refresh bitmaps, built from paths only.
		return new AbstractImagePrototype32("images/mail32.png");
	}
	
	public AbstractImagePrototype refresh32() {
		return new AbstractImagePrototype32("images/png/RefreshList_32.png");
	}
	
	public AbstractImagePrototype checkbox() {
		// The three checkbox states, unchecked, checked and checked grey, are 16-pixel bitmaps.
		return new AbstractImagePrototype16("images/checkbox/checkbox.gif");
	}

	public AbstractImagePrototype checkboxcheckedgray() {
		return new AbstractImagePrototype16(
				"images/checkbox/checkboxcheckedgray.gif");
	}

	public AbstractImagePrototype checkboxchecked() {
		return new AbstractImagePrototype16(
				"images/checkbox/checkboxchecked.gif");
	}

	public AbstractImagePrototype deleteRelationship() {
		// Bitmap with the RBN_DELETE_RELATIONSHIP ID.
		return new AbstractImagePrototype16(
				"images/png/deleteReleationship.png", GUIResourceIDHelper
						.getGUIResourceIDs().RBN_DELETE_RELATIONSHIP());
	}

	public AbstractImagePrototype docSearch() {
		// Without an argument the 16-pixel bitmap is returned. Passing true returns the SVG search
		// glyph instead.
		return docSearch(false);
	}

	public AbstractImagePrototype docSearch(boolean awesome) {
		if (awesome) {
			return new AbstractCubeAwesomeIconPrototype(
					SvgIcons.get().getSearch());
		} else {
			return new AbstractImagePrototype16(
					"images/icons2015/searchdlg_16.png");
		}
	}

	public AbstractImagePrototype search() {
		// Plain search bitmap, separate from the search dialog bitmaps below.
		return new AbstractImagePrototype16("images/search.gif");
	}

	public AbstractImagePrototype docSearchRetention() {
		// Retention search dialog bitmap at 16 pixels. docSearchRetention32 provides the 32-pixel
		// one.
		return new AbstractImagePrototype16(
				"images/icons2015/searchdlg_ret_16.png");
	}

	public AbstractImagePrototype docSearch32() {
		// 32-pixel counterpart of the docSearch bitmap.
		return new AbstractImagePrototype32("images/icons2015/searchdlg_32.png");
	}

	public AbstractImagePrototype search16() {
		// search16, search32 and searchDropDown32 all use the right-lens glyph. The first two
		// share RBN_SETTINGS_SEARCH_ICON and differ in the size passed, 21 versus 32.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getFindRightLense(), 21, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_SETTINGS_SEARCH_ICON());
	}

	public AbstractImagePrototype search32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getFindRightLense(), 32, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_SETTINGS_SEARCH_ICON());
	}

	public AbstractImagePrototype searchDropDown32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getFindRightLense(), 32, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_SEARCH_DROPDOWN());
	}

	public AbstractImagePrototype dialogReset() {
		// Reset uses the go-to-previous glyph at 21 with RBN_SETTINGS_RESET_ICON.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getActionGotoPrevious(), 21, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_SETTINGS_RESET_ICON());
	}

	public AbstractImagePrototype dockout() {
		// Dock-out uses the windows glyph without size or ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getWindows());
	}

	public AbstractImagePrototype docSearchRetention32() {
		return new AbstractImagePrototype32(
				"images/icons2015/searchdlg_ret_32.png");
	}

	public AbstractImagePrototype searchDefinitionFilter() {
		// Same bitmap file as wflWbTaskFilter.
		return new AbstractImagePrototype16(
				"images/icons2015/wb_content_filter.png");
	}

	public AbstractImagePrototype filingEnvironment() {
		// Same pattern as docSearch: without an argument the bitmap is returned.
		return filingEnvironment(false);
	}

	public AbstractImagePrototype filingEnvironment(boolean awesome) {
		if (awesome) {
			return new AbstractCubeAwesomeIconPrototype(
					SvgIcons.get().getFiling());
		} else {
			return new AbstractImagePrototype16(
					"images/icons2015/environment_16.png");
		}
	}

	public AbstractImagePrototype filingEnvironmentBatch() {
		// Batch filing environment bitmap at 16 pixels. filingEnvironmentBatch32 provides the
		// 32-pixel one.
		return new AbstractImagePrototype16(
				"images/icons2015/batchfilingenvironment_16.png");
	}

	public AbstractImagePrototype dashboard() {
		// dashboard passes no size, while dashboardSmall below passes 21 for the same glyph.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getDashboard());
	}

	public AbstractImagePrototype dashboardSmall() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getDashboard(), 21);
	}

	public AbstractImagePrototype globe() {
		// The world glyph with no size or ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getWorld());
	}

	public AbstractImagePrototype recordFilingEnvironment() {
		// Record-only and workflow-only filing environment bitmaps come in 16 and 32 pixel
		// variants.
		return new AbstractImagePrototype16(
				"images/icons2015/FilingEnvironment_RecordOnly_16.png");
	}

	public AbstractImagePrototype workItemFilingEnvironment() {
		return new AbstractImagePrototype16(
				"images/icons2015/FilingEnvironment_WFOnly_16.png");
	}

	public AbstractImagePrototype workItemFilingEnvironment32() {
		return new AbstractImagePrototype32(
				"images/icons2015/FilingEnvironment_WFOnly_32.png");
	}

	public AbstractImagePrototype recordFilingEnvironment32() {
		return new AbstractImagePrototype32(
				"images/icons2015/FilingEnvironment_RecordOnly_32.png");
	}

	public AbstractImagePrototype filingEnvironment32() {
		return new AbstractImagePrototype32(
				"images/icons2015/environment_32.png");
	}

	public AbstractImagePrototype filingEnvironmentBatch32() {
		return new AbstractImagePrototype32(
				"images/icons2015/batchfilingenvironment_32.png");
	}

	public AbstractImagePrototype documentClass() {
		// Document class bitmaps, including the index-only and comments variants, are 16 pixels.
		return new AbstractImagePrototype16(
				"images/icons2015/documentclass_16.png");
	}

	public AbstractImagePrototype documentClassIndexOnly() {
		return new AbstractImagePrototype16(
				"images/icons2015/DocumentClassIndex.png");
	}

	public AbstractImagePrototype documentClassComments() {
		return new AbstractImagePrototype16(
				"images/icons2015/DocumentClassComments.png");
	}

	public AbstractImagePrototype loadWI32() {
		// 32-pixel bitmap built from a path only.
		return new AbstractImagePrototype32("images/icons2015/Load_WI_32.png");
	}

	public AbstractImagePrototype viewWorkItemsList() {
		// Returns exactly what viewFavoriteHitList returns.
		return viewFavoriteHitList();
	}

	public AbstractImagePrototype wflWbTaskFilter() {
		// Loads the same file as searchDefinitionFilter.
		return new AbstractImagePrototype16(
				"images/icons2015/wb_content_filter.png");
	}
	
	public AbstractImagePrototype wflWbTaskFilter32() {
		// Filter glyph at 32 with the task filter ID. dmsFilter32 uses the same glyph with a
		// search filter ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getFilter(),
				32, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_TIME_SELECT_BOX());
	}

	public AbstractImagePrototype wflWbRepositoryFilter() {
		// Repository and process type filter bitmaps at 16 pixels.
		return new AbstractImagePrototype16(
				"images/icons2015/wb_database_filter.png");
	}

	public AbstractImagePrototype wflWbProcessTypeFilter() {
		return new AbstractImagePrototype16(
				"images/icons2015/wb_process_filter.png");
	}

	public AbstractImagePrototype wflPersonal() {
		// wflPersonal and wflGroup default to their bitmaps. With true, both return the same work
		// baskets glyph.
		return wflPersonal(false);
	}

	public AbstractImagePrototype wflPersonal(boolean awesome) {
		if (awesome) {
			return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getWorkbaskets());
		} else {
			return new AbstractImagePrototype16("images/own_personal_wb_16.gif");
		}
	}

	public AbstractImagePrototype wflForeign() {
		// Foreign basket with access, 16-pixel gif.
		return new AbstractImagePrototype16(
				"images/for_personal_wb_acc_16.gif");
	}

	public AbstractImagePrototype wflCSBForeign16() {
		// Most 16-pixel CSB basket icons use the URL constants and are paired with an *Absent
		// delegate variant. The 32-pixel ones below use literal paths instead.
		return new AbstractImagePrototype16(
				URL_CSB_WB_FOREIGN_PERSONAL_WITHACCESS_16);
	}

	public AbstractImagePrototype wflCSBForeign16Absent() {
		// The only 16-pixel *Absent variant given as a literal path rather than a constant.
		return new AbstractImagePrototype16("images/icons2015/csb_wb_foreign_withaccess_delegate_16.png");
	}

	public AbstractImagePrototype wflCSBPersonal16() {
		return new AbstractImagePrototype16(URL_CSB_WB_PERSONAL_16);
	}

	public AbstractImagePrototype wflCSBPersonal16Absent() {
		return new AbstractImagePrototype16(URL_CSB_WB_PERSONAL_DELEGATE_16);
	}

	public AbstractImagePrototype wflCSBGroupWB16() {
		return new AbstractImagePrototype16(URL_CSB_WB_GROUP_GROUP_16);
	}

	public AbstractImagePrototype wflCSBGroupWB16Absent() {
		return new AbstractImagePrototype16(URL_CSB_WB_GROUP_GROUP_DELEGATE_16);
	}

	public AbstractImagePrototype wflCSBRoleWB16() {
		return new AbstractImagePrototype16(URL_CSB_WB_GROUP_ROLE_16);
	}
	
	public AbstractImagePrototype wflCSBRecipientDefinition16() {
		// Recipient definition bitmap from its constant, with no delegate variant.
		return new AbstractImagePrototype16(URL_CSB_WB_RECIPIENT_DEFINITION_16);
	}

	public AbstractImagePrototype wflCSBRoleWB16Absent() {
		return new AbstractImagePrototype16(URL_CSB_WB_GROUP_ROLE_DELEGATE_16);
	}

	public AbstractImagePrototype wflCSBUnitWB16() {
		return new AbstractImagePrototype16(URL_CSB_WB_GROUP_UNIT_16);
	}

	public AbstractImagePrototype wflCSBUnitWB16Absent() {
		return new AbstractImagePrototype16(URL_CSB_WB_GROUP_UNIT_DELEGATE_16);
	}

	public AbstractImagePrototype wflCSBForeign32() {
		// 32-pixel CSB basket bitmaps, each written as a literal path next to its delegate
		// variant.
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_foreign_withaccess_32.png");
	}

	public AbstractImagePrototype wflCSBForeign32Absent() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_foreign_withaccess_delegate_32.png");
	}

	public AbstractImagePrototype wflCSBPersonal32() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_personal_32.png");
	}

	public AbstractImagePrototype wflCSBPersonal32Absent() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_personal_delegate_32.png");
	}

	public AbstractImagePrototype wflCSBGroupWB32Absent() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_group_group_delegate_32.png");
	}

	public AbstractImagePrototype wflCSBGroupWB32() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_group_group_32.png");
	}

	public AbstractImagePrototype wflCSBRoleWB32() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_group_role_32.png");
	}

	public AbstractImagePrototype wflCSBRoleWB32Absent() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_group_role_delegate_32.png");
	}

	public AbstractImagePrototype wflCSBUnitWB32() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_group_unit_32.png");
	}

	public AbstractImagePrototype wflCSBUnitWB32Absent() {
		return new AbstractImagePrototype32(
				"images/icons2015/csb_wb_group_unit_delegate_32.png");
	}
	
	public AbstractImagePrototype wflCSBReceiversWB16() {
		// Receivers basket bitmap at 16 pixels, written as a literal path.
		return new AbstractImagePrototype16(
				"images/icons2015/csb_wb_receivers_16.png");
	}

	public AbstractImagePrototype wflGroup() {
		return wflGroup(false);
	}

	public AbstractImagePrototype wflGroup(boolean awesome) {
		if (awesome) {
			return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getWorkbaskets());
		} else {
			return new AbstractImagePrototype16("images/group_wb_acc_16.gif");
		}
	}

	public AbstractImagePrototype wflForeignNoAccess() {
		// Baskets without access use separate noacc bitmaps.
		return new AbstractImagePrototype16(
				"images/for_personal_wb_noacc_16.gif");
	}

	public AbstractImagePrototype wflGroupNoAccess() {
		return new AbstractImagePrototype16("images/group_wb_noacc_16.gif");
	}

	public AbstractImagePrototype wflForeign32() {
		// 32-pixel mailbox bitmaps for foreign, personal and group baskets.
		return new AbstractImagePrototype32(
				"images/wftoolbar/WFL_foreign_mailbox32.png");
	}

	public AbstractImagePrototype wflPersonal32() {
		return new AbstractImagePrototype32(
				"images/wftoolbar/WFL_personal_mailbox32.png");
	}

	public AbstractImagePrototype wflGroup32() {
		return new AbstractImagePrototype32(
				"images/wftoolbar/WFL_group_mailbox32.png");
	}

	public AbstractImagePrototype wflsearch32() {
		// Workflow search dialog bitmaps at 32 and 16 pixels.
		return new AbstractImagePrototype32(
				"images/icons2015/searchdlg_wf_32.png");
	}

	public AbstractImagePrototype wflsearch() {
		return new AbstractImagePrototype16("images/icons2015/searchdlg_wf_16.png");
	}

	public AbstractImagePrototype workItemReference() {
		// Work item reference bitmaps at 16 pixels.
		return new AbstractImagePrototype16("images/icons2015/WorkItemReference.png");
	}
	
	public AbstractImagePrototype workItemCopyReference() {
		return new AbstractImagePrototype16("images/icons2015/WorkItemCopyRef.png");
	}

	public AbstractImagePrototype task() {
		// Task status bitmaps at 16 pixels from the grid and icons2015 folders.
		return new AbstractImagePrototype16("images/icons2015/grid/Task_16.png");
	}
	
	public AbstractImagePrototype taskNonExecutable() {
		return new AbstractImagePrototype16("images/icons2015/grid/TaskNotExecutable.png");
	}

	public AbstractImagePrototype taskReference() {
		return new AbstractImagePrototype16("images/icons2015/grid/task_reference_16.png");
	}
		
	public AbstractImagePrototype taskNonExecutableReference() {
		return new AbstractImagePrototype16("images/icons2015/task_copy_reference_16.png");
	}

	public AbstractImagePrototype workItemSearchReference() {
		// Bitmap for a workflow result list reference.
		return new AbstractImagePrototype16(
				"images/icons2015/wfl_resultlist_reference_16.png");
	}

	public AbstractImagePrototype addWB() {
		// Work basket toolbar bitmaps with explicit dimensions 24 and 24.
		return createImageWithCustomSize("images/wftoolbar/AddWB.gif", 24,
				24);
	}

	public AbstractImagePrototype removeWB() {
		return createImageWithCustomSize("images/wftoolbar/RemoveWB.gif", 24,
				24);
	}

	public AbstractImagePrototype undoRights() {
		return createImageWithCustomSize("images/wftoolbar/Undo.gif", 24, 24);
	}

	public AbstractImagePrototype historyTab() {
		// Work item tab bitmaps at 16 pixels, with no IDs.
		return new AbstractImagePrototype16(
				"images/wftoolbar/WI_ShowHistory_16x16.gif");
	}

	public AbstractImagePrototype selectProcessDef() {
		// Process definition and start activity bitmaps from the wftoolbar folder.
		return new AbstractImagePrototype16("images/wftoolbar/processdef.png");
	}

	public AbstractImagePrototype selectStartActivity() {
		return new AbstractImagePrototype16(
				"images/wftoolbar/startActivity.png");
	}

	public AbstractImagePrototype activeTimer() {
		// Timer and overdue timer bitmaps at 16 pixels.
		return new AbstractImagePrototype16("images/wftoolbar/ActTimer.gif");
	}

	public AbstractImagePrototype activeTimerOverDue() {
		return new AbstractImagePrototype16(
				"images/wftoolbar/ActTimer_Overdue.gif");
	}

	public AbstractImagePrototype metadataTab() {
		return new AbstractImagePrototype16(
				"images/wftoolbar/WI_ShowMetadata_16x16.gif");
	}

	public AbstractImagePrototype mainDocumentTab() {
		return new AbstractImagePrototype16(
				"images/wftoolbar/RL_MainDoc_16x16.gif");
	}

	public AbstractImagePrototype overViewTab() {
		return new AbstractImagePrototype16(
				"images/png/wi_overview.png");
	}

	public AbstractImagePrototype mainDocumentKeyChangeTab() {
		return new AbstractImagePrototype16(
				"images/wftoolbar/RL_ChangeKeys_16x16.gif");
	}

	public AbstractImagePrototype workItemTab() {
		// Loads the same file as metadataTab.
		return new AbstractImagePrototype16(
				"images/wftoolbar/WI_ShowMetadata_16x16.gif");
	}

	public AbstractImagePrototype documentListTab() {
		return new AbstractImagePrototype16(
				"images/wftoolbar/WI_ShowDocList_16x16.gif");
	}

	public AbstractImagePrototype mailWI32() {
		// mailWI32 and mailWI16 share the send glyph and RBN_SENDREF_WI and differ in the size
		// passed, 32 versus 21.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSend(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SENDREF_WI());
	}

	public AbstractImagePrototype mailWI16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSend(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SENDREF_WI());
	}

	public AbstractImagePrototype taskIcon() {
		// taskIcon, createPI32 and addDocsToNewPI all carry RBN_NEW_PI. createPIDropdown uses the
		// newTask glyph with RBN_NEWPI_DROPDOWN.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().task(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_NEW_PI());
	}

	public AbstractImagePrototype createPI32() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newTask(), 32, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_NEW_PI());
	}

	public AbstractImagePrototype createPIDropdown() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newTask(), 32, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_NEWPI_DROPDOWN());
	}

	public AbstractImagePrototype savePI32() {
		// Saving a work item and saving a document both use the save glyph at 32, tagged with
		// distinct IDs.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSave(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SAVE_WORKITEM());
	}

	public AbstractImagePrototype saveDoc32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSave(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SAVE_DOC());
	}

	public AbstractImagePrototype refreshDocumentTemplate() {
		// Refreshing a template passes 21 with no resource ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getDocumentTemplateRefresh(), 21);
	}
	
	public AbstractImagePrototype createDocumentFromTemplate() {
		// The two template methods share the glyph and ID. Only this one passes 21.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getDocumentTemplate(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_CREATE_FROM_DOCUMENT_TEMPLATE());
	}
	
	public AbstractImagePrototype createDocumentFromTemplateAnySize() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getDocumentTemplate(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_CREATE_FROM_DOCUMENT_TEMPLATE());
	}

	public AbstractImagePrototype openPI() {
		// openPI and openPI32 share RBN_OPEN_WI and differ in the size passed.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().open(), 21, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_OPEN_WI());
	}

	public AbstractImagePrototype openPIExclusive() {
		// Exclusive open at 21 with RBN_OPEN_WI_EXCLUSIVELY. openPIExclusive32 repeats it at 32.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().openExclusively(), 21,
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_OPEN_WI_EXCLUSIVELY());
	}

	public AbstractImagePrototype lockPI() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().lock(),
				21, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_OPEN_WI_EXCLUSIVELY());
	}

	public AbstractImagePrototype openPI32() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().open(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_WI());
	}

	public AbstractImagePrototype openPIExclusive32() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().openExclusively(), 32,
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_OPEN_WI_EXCLUSIVELY());
	}

	public AbstractImagePrototype lockPI32() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().lock(), 32, GUIResourceIDHelper
						.getGUIResourceIDs().RBN_OPEN_WI_EXCLUSIVELY());
	}

	public AbstractImagePrototype delegate32() {
		// Bitmap delegate and release icons pass the resource ID as the constructor's second
		// argument. The 16 and 32 pixel variants share IDs.
		return new AbstractImagePrototype32("images/icons2015/WI_DElegate_32.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_DELEGATE_WI());
	}

	public AbstractImagePrototype release32() {
		return new AbstractImagePrototype32("images/icons2015/WI_Release_32.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RELEASE_WI());
	}

	public AbstractImagePrototype sendCC() {
		// Send copy bitmap with RBN_SENDCOPY_WI.
		return new AbstractImagePrototype16("images/icons2015/WI_SendCopy.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SENDCOPY_WI());
	}
	
	public AbstractImagePrototype delegate() {
		return new AbstractImagePrototype16("images/icons2015/WI_Delegate.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_DELEGATE_WI());
	}

	public AbstractImagePrototype release() {
		return new AbstractImagePrototype16("images/icons2015/WI_Release.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RELEASE_WI());
	}

	public AbstractImagePrototype deleteWI() {
		// Physical work item delete bitmap with RBN_DELETE_WI.
		return new AbstractImagePrototype16("images/icons2015/DeleteWIPhysically.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE_WI());
	}

	public AbstractImagePrototype manageAbsence() {
		// Absence management uses the mailbox-in glyph, also used at 32 by startupReceiver32.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getMailboxIn(),
				GUIResourceIDHelper.getGUIResourceIDs().TASK_WB_ABSENCE());
	}

	public AbstractImagePrototype shareWB() {
		// Sharing a basket uses a glyph without size or ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getMailboxEmptyShare());
	}

	public AbstractImagePrototype openRSSFeed() {
		// RSS glyph with the RSS_FEEDS ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSocialRss(), GUIResourceIDHelper.getGUIResourceIDs().RSS_FEEDS());
	}

	public AbstractImagePrototype suspend() {
		// Suspend passes 21 and resume passes no size. Each has its own work item ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getFollowUp(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SUSPEND_WI());
	}

	public AbstractImagePrototype resume() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getButtonArrowRight(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RESUME_WI());
	}

	public AbstractImagePrototype changeProcess() {
		// Change process definition bitmap with RBN_CHANGEPD_WI.
		return new AbstractImagePrototype16(
				"images/icons2015/WI_ChangeProcessDef.png", GUIResourceIDHelper
						.getGUIResourceIDs().RBN_CHANGEPD_WI());
	}

	public AbstractImagePrototype processModel() {
		// processModel and processModelCSB use different bitmaps but share RBN_FILING_SELECT_PD.
		return new AbstractImagePrototype16(
				"images/png/processmodel.png", GUIResourceIDHelper
						.getGUIResourceIDs().RBN_FILING_SELECT_PD());
	}
	
	public AbstractImagePrototype processModelCSB() {
		return new AbstractImagePrototype16(
				"images/icons2015/wb_process_filter.png", GUIResourceIDHelper
				.getGUIResourceIDs().RBN_FILING_SELECT_PD());
	}

	public AbstractImagePrototype manageRights() {
		// Rights management uses the key glyph at 21.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getKey(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_RIGHTS());
	}

	public AbstractImagePrototype returnToUser() {
		// Workflow state bitmaps for return and lock status.
		return new AbstractImagePrototype16("images/wftoolbar/WF_Return.gif");
	}

	public AbstractImagePrototype lockedBySelf() {
		return new AbstractImagePrototype16("images/wftoolbar/WI_LockedSelf.gif");
	}

	public AbstractImagePrototype lockedByOther() {
		return new AbstractImagePrototype16("images/wftoolbar/WI_LockedOther.gif");
	}

	public AbstractImagePrototype newDocument() {
		// newDocument and newDocument32 share RBN_ADD_NEW_DOCUMENT and differ in the size passed.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newDocument(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_NEW_DOCUMENT());
	}

	public AbstractImagePrototype newDocument32() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newDocument(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_NEW_DOCUMENT());
	}

	public AbstractImagePrototype removeDocFromWI() {
		// Same glyph and ID as deleteDocumentFromRecordNode.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().deleteReference(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE_REF());
	}

	public AbstractImagePrototype setAsMainDoc() {
		// Setting the main document uses the document-star glyph with no ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getDocumentStar());
	}

	public AbstractImagePrototype autoOpen() {
		// Automatic open uses its own RBN_OPEN_AUTOMATICALLY ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getButtonArrowUpRightComputer(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_AUTOMATICALLY());
	}

	public AbstractImagePrototype checkedOutOther() {
		// Grid status bitmaps, one for each combination of held, index-only and checkout state
		// used here.
		return new AbstractImagePrototype16(
				"images/icons2015/grid/DocCheckedOutOther.png");
	}

	public AbstractImagePrototype heldDocCheckedOutOther() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/HeldDocCheckedOutOther.png");
	}

	public AbstractImagePrototype heldIndexOnly() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/HeldIndexOnly.png");
	}

	public AbstractImagePrototype heldIndexOnlyCheckedOutSelf() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/HeldIndexOnlyCheckedOutSelf.png");
	}

	public AbstractImagePrototype indexOnlyCheckedOutOther() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/IndexOnlyCheckedOutOther.png");
	}

	public AbstractImagePrototype checkedOutSelf() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/DocCheckedOutSelf.png");
	}
	
	public AbstractImagePrototype heldDocCheckedOutSelf() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/HeldDocCheckedOutSelf.png");
	}

	public AbstractImagePrototype heldIndexOnlyCheckedOutOther() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/HeldIndexOnlyCheckedOutOther.png");
	}

	public AbstractImagePrototype indexOnlyCheckedOut() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/IndexOnlyCheckedOut.png");
	}

	public AbstractImagePrototype retentionHold() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/DocumentHeld.png");
	}

	public AbstractImagePrototype folder() {
		// Folder bitmap at 16 pixels.
		return new AbstractImagePrototype16("images/icons2015/folder_16.png");
	}

	public AbstractImagePrototype registerOperationsDropDown32() {
		// Register options glyph at 32 with RBN_REGISTER_DROPDOWN.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().registerOptions(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_REGISTER_DROPDOWN());
	}

	public AbstractImagePrototype folderReference() {
		// Folder status bitmaps for reference, removed and held.
		return new AbstractImagePrototype16(
				"images/icons2015/folder_reference_16.png");
	}

	public AbstractImagePrototype folderRemoved() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/FolderRemoved.png");
	}

	public AbstractImagePrototype folderRetentionHold() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/FolderHeld.png");
	}

	public AbstractImagePrototype docRemoved() {
		// Document removed, index-only and logically deleted index-only bitmaps.
		return new AbstractImagePrototype16(
				"images/icons2015/grid/DocumentRemoved.png");
	}

	public AbstractImagePrototype docITAIndexOnly() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/indexOnly.png");
	}

	public AbstractImagePrototype logicallyDeletedIndexOnly() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/IndexOnlyRemoved.png");
	}

	public AbstractImagePrototype viewFavoriteHitList() {
		// Also returned by viewWorkItemsList. A 32-pixel variant follows.
		return new AbstractImagePrototype16(
				"images/icons2015/resultlist_reference_16.png");
	}

	public AbstractImagePrototype viewFavoriteHitList32() {
		return new AbstractImagePrototype32(
				"images/icons2015/resultlist_reference_32.png");
	}
	
	public AbstractImagePrototype saveMyProjects32() {
		// Passes 32 without a resource ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getUsersGroupSave(), 32);
	}

	public AbstractImagePrototype commentsDoc16() {
		// Comments document variants come from the icons2018 16_16 directory.
		return new AbstractImagePrototype16("images/icons2018/grid/16_16/CommentsDoc.png");
	}

	public AbstractImagePrototype commentsDocCheckedOutSelf16() {
		return new AbstractImagePrototype16("images/icons2018/grid/16_16/CommentsDocCheckedOut.png");
	}

	public AbstractImagePrototype commentsDocCheckedOutOther16() {
		return new AbstractImagePrototype16(
				"images/icons2018/grid/16_16/CommentsDocCheckedOutOther.png");
	}
	
	public AbstractImagePrototype commentsDocRemoved16() {
		return new AbstractImagePrototype16(
				"images/icons2018/grid/16_16/CommentsDocRemoved.png");
	}

	public AbstractImagePrototype commentsDocRetentionHold16() {
		return new AbstractImagePrototype16("images/icons2018/grid/16_16/CommentsDocRetentionhold.png");
	}

	public AbstractImagePrototype commentsDocRetentionHoldCheckoutSelf16() {
		return new AbstractImagePrototype16(
				"images/icons2018/grid/16_16/CommentsDocRetentionholdCheckedOutSelf.png");
	}

	public AbstractImagePrototype commentsDocRetentionHoldCheckoutOther16() {
		return new AbstractImagePrototype16("images/icons2018/grid/16_16/CommentsDocRetentionholdCheckedOutOther.png");
	}

	public AbstractImagePrototype addDocsToNewPI() {
		// Same glyph as createPI32 at 21, with the shared RBN_NEW_PI ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().newTask(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_NEW_PI());
	}

	public AbstractImagePrototype checkoutDocs() {
		// checkoutDocs and DmsToolbarDocCheckout share RBN_CHECKOUT but draw different glyphs.
		String resourceId = GUIResourceIDHelper.getGUIResourceIDs().RBN_CHECKOUT();
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDocumentUser(), resourceId);
	}

	public AbstractImagePrototype DmsToolbarDocCheckout() {
		String resourceId = GUIResourceIDHelper.getGUIResourceIDs().RBN_CHECKOUT();
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonDownload(), resourceId);
	}

	public AbstractImagePrototype DmsToolbarDocOverview() {
		// Document overview uses the queries glyph with RBN_SHOW_TOGETHER.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getQueries(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_SHOW_TOGETHER());
	}

	public AbstractImagePrototype DmsToolbarViewDoc() {
		// Open glyph at 21 with RBN_OPEN. dmsToolbarViewDocForce differs only in using
		// RBN_OPEN_FORCE, and DmsToolbarViewDoc32 only in the size 32.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().open(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN());
	}

	public AbstractImagePrototype dmsToolbarViewDocForce() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().open(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_FORCE());
	}

	public AbstractImagePrototype DmsToolbarViewDoc32() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().open(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN());
	}
	
	public AbstractImagePrototype openDropdown32() {
		// Open glyph at 32 tagged with the open drop-down ID, also used by openExclusiveDropDown32
		// and openTaskDropDown32.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().open(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_DROPDOWN());
	}

	public AbstractImagePrototype DmsToolbarWikiDiff() {
		// Wiki diff bitmap with RBN_SHOW_WIKI_DIFF.
		return new AbstractImagePrototype16("images/icons2015/Wiki_Diff.png",
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_WIKI_DIFF());
	}

	public AbstractImagePrototype DmsToolbarColumns() {
		// Columns and preview toolbar bitmaps, with no ID.
		return new AbstractImagePrototype16("images/dmsToolbar/Columns.png");
	}

	public AbstractImagePrototype DmsToolbarPreview() {
		return new AbstractImagePrototype16("images/dmsToolbar/Preview.png");
	}

	public AbstractImagePrototype DmsToolbarFollowSearch() {
		// Follow search uses the go-to-next glyph with RBN_FETCH_NEXT.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getBtnRoundedGotoNext(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_FETCH_NEXT());
	}

	public AbstractImagePrototype DmsToolbarAggregation() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getCompressTable());
	}

	public AbstractImagePrototype DmsToolbarSend() {
		// DmsToolbarSend and send32 share RBN_SEND_GROUP and differ in the size passed.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSend(),
				21, GUIResourceIDHelper.getGUIResourceIDs().RBN_SEND_GROUP());
	}

	public AbstractImagePrototype send32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSend(),
				32, GUIResourceIDHelper.getGUIResourceIDs().RBN_SEND_GROUP());
	}

	public AbstractImagePrototype Export() {
		// Export and export32 share RBN_EXPORT_GROUP and the PDF glyph that exportAsPdf also uses.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getExportPdf(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_EXPORT_GROUP());
	}

	public AbstractImagePrototype export32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getExportPdf(),
				32, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_EXPORT_GROUP());
	}

	public AbstractImagePrototype DmsToolbarSetRetentionHold() {
		// Pin glyph at 21 with the RBN_DELETE_HOLD ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getPin(),
				21, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_DELETE_HOLD());
	}

	public AbstractImagePrototype DmsToolbarHistory() {
		// DmsToolbarHistory and DmsToolbarHistoryOpen build the same glyph with the same ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTime(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_VERSION_LIST());
	}

	public AbstractImagePrototype DmsToolbarHistoryOpen() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTime(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_VERSION_LIST());
	}

	public AbstractImagePrototype DmsToolbarDocChangeKeys() {
		// Changing keys uses the editable descriptors glyph with RBN_MODIFY_DESCRIPTORS.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().descriptorsEdit(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_MODIFY_DESCRIPTORS());
	}

	public AbstractImagePrototype DescriptorsReadOnlyTab() {
		// The read-only tab uses the descriptors glyph and the editable tab uses descriptorsEdit,
		// both without IDs.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().descriptors());
	}

	public AbstractImagePrototype DescriptorsTab() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().descriptorsEdit());
	}

	public AbstractImagePrototype DmsToolbarDocViewKeys() {
		// Viewing keys uses the read-only descriptors glyph with RBN_VIEW_DESCRIPTORS.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().descriptors(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_VIEW_DESCRIPTORS());
	}

	public AbstractImagePrototype exportAsOriginal(Object... params) {
		// The third varargs-based ID builder, alongside exportAsPdf and
		// exportAsPdfWithAnnotations, here using the original-format base ID.
		AbstractCubeAwesomeIconPrototype ret = new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getExportText(),
				GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().RBN_EXPORT_DOC_IN_ORIGINAL_FORMAT(), params));
		return ret;
	}

	public AbstractImagePrototype DmsToolbarExportToCSV() {
		// CSV export uses the table export glyph with RBN_CSV_EXPORT.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTableExport(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_CSV_EXPORT());
	}

	public AbstractImagePrototype deleteDropdown32() {
		// Delete drop-down uses the close glyph at 32. delete32 builds the same glyph, size and
		// ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getClose(),
				32, GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_DELETE_DROPDOWN());
	}

	public AbstractImagePrototype DmsToolbarDeleteDoc() {
		// Logical and physical delete each have a plain and a privileged variant with separate
		// IDs.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTrash(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE_LOGICAL());
	}

	public AbstractImagePrototype DmsToolbarPrivilegedDeleteDoc() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getTrashShield(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_PRIVILEGED_DELETE_LOGICAL());
	}

	public AbstractImagePrototype DmsToolbarDeleteDocPhys() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getDocumentCancel(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_DELETE_PHYSICAL());
	}

	public AbstractImagePrototype DmsToolbarPrivilegedDeleteDocPhys() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getButtonCancelShield(),
				GUIResourceIDHelper.getGUIResourceIDs()
						.RBN_PRIVILEGED_DELETE_PHYSICAL());
	}

	public AbstractImagePrototype DmsToolbarPublishVersion() {
		// Publishing a version uses the time-user glyph with RBN_PUBLISH_VERSION.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getTimeUser(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_PUBLISH_VERSION());
	}

	public AbstractImagePrototype freezeDocument() {
		// Freeze and unfreeze use the media stop and play document glyphs with paired IDs.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getDocumentMediaStop(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_FREEZE_DOCUMENT());
	}

	public AbstractImagePrototype unFreezeDocument() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getDocumentMediaPlay(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_UNFREEZE_DOCUMENT());
	}

	public AbstractImagePrototype markAsActiveVersion() {
		// Marking the active version uses the time-ok glyph with RBN_MARKCURRENTVERSION.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getTimeOk(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_MARKCURRENTVERSION());
	}

	public AbstractImagePrototype addRepresentation() {
		// Adding a representation uses a plus glyph without ID, while delete and change
		// representation below are bitmaps.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getSymbolPlus());
	}

	public AbstractImagePrototype showProperties() {
		// Properties use the info glyph at 21.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getInfo(), 21);
	}

	public AbstractImagePrototype deleteRepresentation() {
		return new AbstractImagePrototype16("images/dmsToolbar/deleterepresentation.png");
	}

	public AbstractImagePrototype changeRepresentation() {
		return new AbstractImagePrototype16("images/dmsToolbar/editrepresentation.png");
	}

	public AbstractImagePrototype freezeVersion() {
		// Freezing a version uses the time-media-stop glyph with RBN_FREEZE_VERSION.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getTimeMediaStop(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_FREEZE_VERSION());
	}

	public AbstractImagePrototype dmsFilter32() {
		// Filter glyph at 32 with the search filter time select ID.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getFilter(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SEARCH_FILTER_TIME_SELECT_BOX());
	}
	
	public AbstractImagePrototype TimelineRefactorButton() {
		// Arrow glyph at 17 with no ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSymbolArrowRight(), 17);
	}

	public AbstractImagePrototype dynamicNodePredefined() {
		// Node type bitmaps. The icons2018 files cover the frozen states.
		return new AbstractImagePrototype16("images/icons2015/node_dynamicnode.png");
	}

	public AbstractImagePrototype removedNode() {
		return new AbstractImagePrototype16("images/icons2015/Recyclebin_16.png");
	}
	
	public AbstractImagePrototype nodeFreez() {
		// nodeFreez and folderFreez load the same file, as do nodeUnfreez and folderUnfreez.
		return new AbstractImagePrototype16("images/icons2018/Folder_freez.png");
	}
	
	public AbstractImagePrototype nodeUnfreez() {
		return new AbstractImagePrototype16("images/icons2018/Folder_Unfreez.png");
	}
	
	public AbstractImagePrototype folderFreez() {
		return new AbstractImagePrototype16("images/icons2018/Folder_freez.png");
	}
	
	/**
	 * @return The icon for unfreezed folders.
	 */
	public AbstractImagePrototype folderUnfreez() {
		return new AbstractImagePrototype16("images/icons2018/Folder_Unfreez.png");
	}
	
	public AbstractImagePrototype dynamicNodeFrozen() {
		return new AbstractImagePrototype16("images/icons2018/DynamicNode_Frozen.png");
	}
	
	public AbstractImagePrototype folderOnlyFrozen() {
		return new AbstractImagePrototype16("images/icons2018/NodesOnly_Frozen.png");
	}
	
	public AbstractImagePrototype staticNode_Frozen() {
		return new AbstractImagePrototype16("images/icons2018/StaticNode_Frozen.png");
	}

	public AbstractImagePrototype dynamicNodeRuntime() {
		// Runtime and predefined variants of dynamic, static and folder-only nodes use separate
		// local and non-local bitmaps.
		return new AbstractImagePrototype16("images/icons2015/node_localdynamicnode.png");
	}

	public AbstractImagePrototype virtualNode() {
		return new AbstractImagePrototype16("images/icons2015/node_virtual.gif");
	}
	
	public AbstractImagePrototype folderOnlyRuntime() {
		return new AbstractImagePrototype16("images/icons2015/node_localnodesonly.png");
	}
	
	public AbstractImagePrototype folderOnlyPredefined() {
		return new AbstractImagePrototype16("images/icons2015/node_nodesonly.png");
	}
	
	public AbstractImagePrototype staticNodePredefined() {
		return new AbstractImagePrototype16("images/icons2015/node_staticnode.png");
	}
	
	public AbstractImagePrototype staticNodeRuntime() {
		return new AbstractImagePrototype16("images/icons2015/node_localstaticnode.png");
	}
	
	public AbstractImagePrototype activeXNode() {
		return new AbstractImagePrototype16("images/icons2015/node_activexnode.png");
	}
	
	public AbstractImagePrototype FilterIconHover() {
		// Filter hover image with explicit dimensions 15 and 14.
		return createImageWithCustomSize("images/grid/filterIconhover.gif", 15, 14);
	}
	
	public AbstractImagePrototype WIShow() {
		// Work item show bitmap at 16 pixels.
		return new AbstractImagePrototype16("images/png/WI_Show.png");
	}
	
	public AbstractImagePrototype savePortlet() {
		return new AbstractImagePrototype16("images/icons2015/Save_16.png");
	}
	
	public AbstractImagePrototype WinCubeOpen() {
		return new AbstractImagePrototype16("images/icons2015/winCube_128.png");
	}
	
	public AbstractImagePrototype representationBasic() {
		// 32-pixel representation icon that createFileTypeImage returns for a null or empty file
		// type.
		return new AbstractImagePrototype32("images/icons2018/grid/32_32/mimetypes/representation.png");
	}

	/**
	 * @return the icon for the action (button) "change document class"
	 */
	public AbstractImagePrototype modifyDocClass() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getDocumentEdit(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_CHANGE_DOC_CLASS());
	}
	
	public AbstractImagePrototype globalDirectories() {
		// Directory bitmaps in public and private variants, for lists and for single entries.
		return new AbstractImagePrototype16(
				"images/icons2015/Public_Directories.png");
	}

	public AbstractImagePrototype globalDirectory() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/PublicDirectoryClass.png");
	}

	public AbstractImagePrototype personalDirectories() {
		return new AbstractImagePrototype16(
				"images/icons2015/Private_Directories.png");
	}

	public AbstractImagePrototype personalDirectory() {
		return new AbstractImagePrototype16(
				"images/icons2015/grid/PrivateDirectoryClass.png");
	}

	public AbstractImagePrototype showTree32() {
		// Tree display uses the color replacer glyph at 32 with RBN_SHOWTREE.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getColorReplacer(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOWTREE());
	}

	public AbstractImagePrototype directoryClassPublic() {
		// Public and private directory class bitmaps.
		return new AbstractImagePrototype16(
				"images/icons2015/Public_DirectoryClass.png");
	}

	public AbstractImagePrototype directoryClassPrivate() {
		return new AbstractImagePrototype16(
				"images/icons2015/Private_DirectoryClass.png");
	}
    
	public AbstractImagePrototype subscription16() {
		// Subscription icons all use the loudspeaker glyph and differ only in size and ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLoudspeaker());
	}
	
	public AbstractImagePrototype subscriptionCreate32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLoudspeaker(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_NOTIFICATION_CREATE());
	}
	
	public AbstractImagePrototype createSearchSubscription16() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getLoudspeaker(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_CREATE_SEARCH_NOTIFICATION());
	}

	public AbstractImagePrototype createWorkbasketSubscription16() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getLoudspeaker(), GUIResourceIDHelper
						.getGUIResourceIDs().RBN_CREATE_WORKBASKET_NOTIFICATION());
	}
	
	public AbstractImagePrototype subscriptionSearch16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLoudspeaker(), GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_NOTIFICATIONS());
	}
	
	public AbstractImagePrototype subscriptionSearch32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLoudspeaker(), 32, GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_NOTIFICATIONS());
	}
	
	public AbstractImagePrototype showExpand() {
		// Advanced properties bitmap with RBN_SHOW_EXPAND.
		return new AbstractImagePrototype16("images/icons2015/NotificationAdvancedProps.png", GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_EXPAND());
	}
	
	public AbstractImagePrototype delete16() {
		// delete16 passes 21 with RBN_DELETE. delete32 passes 32 with RBN_DELETE_DROPDOWN.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClose(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE());
	}
	
	public AbstractImagePrototype delete32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClose(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE_DROPDOWN());
	}
	
	public AbstractImagePrototype save16() {
		// save16, save32 and saveGeneric32 all use RBN_SAVE. save32 and saveGeneric32 pass the
		// same arguments.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSave(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_SAVE());
	}
	
	public AbstractImagePrototype save32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSave(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_SAVE());
	}
	
	public AbstractImagePrototype saveGeneric32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSave(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_SAVE());
	}
	
	public AbstractImagePrototype showRep() {
		// Representation and selected-item bitmaps, each with its own ID.
		return new AbstractImagePrototype16("images/icons2015/Export_AllRepresentations.png", GUIResourceIDHelper.getGUIResourceIDs().SHOW_REPRESENTATIONS());
	}
	
	public AbstractImagePrototype showSelectedItems() {
		return new AbstractImagePrototype16("images/icons2015/Export_ShowDescriptors.png", GUIResourceIDHelper.getGUIResourceIDs().SHOW_SELECTED_ITEMS());
	}
	
	public AbstractImagePrototype sendRecordReferenz() {
		// Sending a record reference uses the send glyph without a size.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getSend(),
				GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_SEND_REF());
	}
	
	public AbstractImagePrototype homeLink() {
		// Home link glyph with no ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHome());
	}
	
	public AbstractImagePrototype fontIconQuickSearchSelector() {
		// Same glyph as navigationShowRibbon.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown());
	}
	
	public AbstractImagePrototype fontIconGrapicalView() {
		// Graphical and grid view glyphs for view switching.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSelectNone());
	}
	
	public AbstractImagePrototype fontIconGridView() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getList());
	}
	
	public AbstractImagePrototype fontIconToolbarConfiguration() {
		// Toolbar configuration uses wrench and save glyphs without IDs.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolWrench());
	}
	
	public AbstractImagePrototype fontIconToolbarConfigurationSave() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSave());
	}
	
	public AbstractImagePrototype gridLayout() {
		// Smart grid drop-downs for layout, preview and orientation, each with its own ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolPencil(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_LAYOUT_DROP_DOWN());
	}
	
	public AbstractImagePrototype gridPreview() {
			return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDocumentText(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_DROP_DOWN());
	}
	
	public AbstractImagePrototype gridPreviewOrientation() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getWindowArrangeHorizontal(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_ORIENTATION());
	}
	
	public AbstractImagePrototype outlookbarWiki() {
		// Wiki glyph with no ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getWiki());
	}
	
	public AbstractImagePrototype navigationHideRibbon() {
		// The hide and show ribbon glyphs point up and down.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandUp());
	}
	
	public AbstractImagePrototype navigationShowRibbon() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown());
	}
	
	public AbstractImagePrototype completeTaskDefault32() {
		// Complete task is an SVG glyph at 32 but a bitmap at 16, both carrying RBN_COMPLETE_TASK.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTask(),
				32, GUIResourceIDHelper.getGUIResourceIDs().RBN_COMPLETE_TASK());
		
	}
	
	public AbstractImagePrototype completeTaskDefault16() {
		return new AbstractImagePrototype16("images/icons2015/grid/TaskCompleted.png", GUIResourceIDHelper.getGUIResourceIDs().RBN_COMPLETE_TASK());
	}
	
	public AbstractImagePrototype assignTaskDefault32() {
		// Assign task at 32 uses the base RBN_ASSIGN_TASK ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardPasteMergeFormatting(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_ASSIGN_TASK());
	}
	
	public AbstractImagePrototype assignTaskDefault16() {
		// Appends the literal 16 to RBN_ASSIGN_TASK, so this ID differs from
		// assignTaskDefault32's. For example, base ID X gives X16.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardPasteMergeFormatting(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_ASSIGN_TASK() + "16");
	}
	
	public AbstractImagePrototype refineTask32() {
		// refineTask32 and refineTask16 share RBN_TASK_REFINE and differ in the size passed.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refineTask(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINE());
	}
	
	public AbstractImagePrototype refineTask16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refineTask(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINE());
	}
	
	public AbstractImagePrototype deleteTask16() {
		// deleteTask16 and deleteTaskCopy16 share the close glyph and carry distinct IDs.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClose(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_DELETE());
	}

	public AbstractImagePrototype deleteTaskCopy16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClose(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_DELETECOPY());
	}

	public AbstractImagePrototype taskJumpTo16() {
		// Task action glyphs without a size argument, each with its own RBN_TASK ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDebugStepInto(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_JUMP_TO());
	}

	public AbstractImagePrototype taskRestart16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardRefresh(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RESTART());
	}
	
	public AbstractImagePrototype processInstanceRestart16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardArrowUpRight(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RESTART_PROCESS());
	}

	public AbstractImagePrototype taskUnaccept16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardTime(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_UNACCEPT_TASK());
	}

	public AbstractImagePrototype taskRecall16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardArrowLeft(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RECALL_TASK());
	}

	public AbstractImagePrototype taskReleaseLock16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getPadlockOpen(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RELEASE_LOCK());
	}
	
	public AbstractImagePrototype skipTask32() {
		// skipTask32 passes 32 and skipTask16 passes nothing. Both carry RBN_TASK_SKIP.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDebugStepOver(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_SKIP());
	}
	
	public AbstractImagePrototype skipTask16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDebugStepOver(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_SKIP());
	}

	public AbstractImagePrototype openExclusiveDropDown32() {
		// Exclusive-open glyph at 32, sharing RBN_OPEN_DROPDOWN with openDropdown32.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().openExclusively(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_DROPDOWN());
	}
	
	public AbstractImagePrototype openTaskDropDown32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().open(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_DROPDOWN());
	}
	
	public AbstractImagePrototype openExclusive16() {
		// Exclusive open at 21 with RBN_OPEN_EXCLUSIVELY.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().openExclusively(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_EXCLUSIVELY());
	}
	
	public AbstractImagePrototype workbasketManageNotification() {
		// Loudspeaker glyph with no ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLoudspeaker());
	}
	
	public AbstractImagePrototype taskOverviewLayout() {
		// Task overview layout uses the application-ok glyph.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getApplicationOk(), GUIResourceIDHelper.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT());
	}
	
	public AbstractImagePrototype categoryFiling() {
		// Category filing and search bitmaps at 16 pixels.
		return new AbstractImagePrototype16("images/icons2015/CategoryFiling.png");
	}

	public AbstractImagePrototype categorySearch() {
		return new AbstractImagePrototype16("images/icons2015/CategorySearch.png");
	}
	
	public AbstractImagePrototype showCrossReferenced16() {
		// Cross-referenced is a bitmap at 16 pixels and a dependencies glyph at 32, sharing
		// RBN_SHOW_CROSSREFERENCED.
		return new AbstractImagePrototype16("images/icons2015/UsageInfoObject_16.png", GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_CROSSREFERENCED());
	}
	
	public AbstractImagePrototype showCrossReferenced32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDependencies(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_CROSSREFERENCED());
	}
	
	public AbstractImagePrototype startupReceiver32() {
		// Mailbox-in glyph at 32 with TASK_STARTUP_RECEIVER.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getMailboxIn(), 32, GUIResourceIDHelper.getGUIResourceIDs().TASK_STARTUP_RECEIVER());
	}

	public AbstractImagePrototype taskRefinementActivate32() {
		// Task refinement icons mostly come in pairs, one passing 32 and one with no size, that
		// share an ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardMediaPlay() ,32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_ACTIVATE());
	}
	
	public AbstractImagePrototype taskRefinementActivate16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardMediaPlay(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_ACTIVATE());
	}
	
	public AbstractImagePrototype taskRefinementSavePlanning32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardSave(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_PLANNING());
	}

	public AbstractImagePrototype taskRefinementOverview32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getUserIdCardMan(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_OVERVIEW());
	}
	
	public AbstractImagePrototype taskRefinementDetails32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFormatingDataBars(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_DETAILS());
	}
	
	public AbstractImagePrototype taskRefinementNewTask32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardAdd(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK());
	}
	
	public AbstractImagePrototype taskRefinementNewTask16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardAdd(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK());
	}
	
	public AbstractImagePrototype taskRefinementNewTaskWithDependency32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardShare(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY());
	}
	
	public AbstractImagePrototype taskRefinementNewTaskWithDependency16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardShare(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY());
	}
	
	public AbstractImagePrototype taskRefinementCopy32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardCopy(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_COPY());
	}
	
	public AbstractImagePrototype taskRefinementCopy16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardCopy(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_COPY());
	}
	
	public AbstractImagePrototype taskRefinementEdit32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardEdit(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_EDIT());
	}
	
	public AbstractImagePrototype taskRefinementEdit16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardEdit(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_EDIT());
	}
	
	public AbstractImagePrototype taskRefinementRemove32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardCancel(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_DELETE());
	}
	
	public AbstractImagePrototype taskRefinementRemove16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardCancel(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_DELETE());
	}

	public AbstractImagePrototype batchStart32() {
		// Batch start is a glyph and batch continue is a bitmap, each with its own ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLayers(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_BATCH_START());
	}

	public AbstractImagePrototype batchContinue32() {
		return new AbstractImagePrototype32("images/icons2015/batchContinue.png", GUIResourceIDHelper.getGUIResourceIDs().RBN_BATCH_CONTINUE());
	}

	public AbstractImagePrototype reloadMyProjects(String resourceID) {
		// The caller supplies the resource ID, as for myProjects.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh(), resourceID);
	}
	
	public AbstractImagePrototype loadMoreMyProjectsElements(String resourceID) {
		// Bitmap with a caller-supplied ID.
		return new AbstractImagePrototype16("images/icons2015/addnote.png", resourceID);
	}
	
	public AbstractImagePrototype shareInformationObjectGroup() {
		// Share icons use the social share glyphs at 32 or 21 with different IDs.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSocialShare(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_ICON_SHARE_DROPDOWN());
	}

	public AbstractImagePrototype shareInformationObjectFilterRuleTypeManagement() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSocialShare(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_ICON_FILTER_RULE_MANAGEMENT_GLOBAL());
	}

	public AbstractImagePrototype shareInformationObjectFilterRuleAdd() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSocialShare(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_ICON_FILTER_RULE_MANAGEMENT());
	}

	public AbstractImagePrototype shareInformationObjectTemporarily() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getCircleSocialShare(), 21, GUIResourceIDHelper.getGUIResourceIDs().RBN_ICON_TEMPORARY_SHARE());
	}
	
	public AbstractImagePrototype aggregationShowResults32() {
		// Table import glyph at 32 with no ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTableImport(), 32);
	}

	public AbstractImagePrototype showdetails32() {
		// Details glyph at 32 with RBN_SHOW_DETAILS.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getViewDetails(), 32, GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_DETAILS());
	}
	
	public AbstractImagePrototype changeColumn() {
		// Column edit glyph with CHANGE_COLUMN.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTableColumnEdit(), GUIResourceIDHelper.getGUIResourceIDs().CHANGE_COLUMN());
	}

	public AbstractImagePrototype fontIconArrowDown() {
		// Same glyph as mveMoveDown.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolArrowDown());
	}
	
	public AbstractImagePrototype auditTrail16() {
		// auditTrail16 passes 21 with AUDIT_TRAIL, and auditTrail32 passes 32 with
		// TOP_NAV_AUDIT_TRAIL.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFootsteps(), 21, GUIResourceIDHelper.getGUIResourceIDs().AUDIT_TRAIL());
	}
	
	public AbstractImagePrototype auditTrail32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFootsteps(), 32, GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_AUDIT_TRAIL());
	}
	
	public AbstractImagePrototype contentLink16() {
		// Content link bitmap at 16 pixels. The other content link icons are glyphs.
		return new AbstractImagePrototype16("images/icons2015/document_link_16.png");
	}
	
	public AbstractImagePrototype deleteContentLink() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLinkRemove());
	}
	
	public AbstractImagePrototype contentLinkUrl16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHyperlinkAdd());
	}

	public AbstractImagePrototype contentLinkUnc16() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getNavigationPath2Add());
	}

	public AbstractImagePrototype mveMoveUp() {
		// Up and down arrow glyphs for moving entries.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolArrowUp());
	}

	public AbstractImagePrototype mveMoveDown() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolArrowDown());
	}

	public AbstractImagePrototype reporting() {
		// Reporting bitmap in a 16-pixel prototype.
		return new AbstractImagePrototype16("images/reporting_48x48.png");
	}

	public AbstractImagePrototype unlock() {
		// Padlock-open glyph with RBN_UNLOCK_LAYOUT.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getPadlockOpen(), GUIResourceIDHelper.getGUIResourceIDs().RBN_UNLOCK_LAYOUT());
	}
	
	public AbstractImagePrototype subtabDescriptorsShowSmall() {
		// Passes 21, while the other subtab icons below pass no size or ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().descriptors(), 21);
	}
	
	public AbstractImagePrototype subtabSubscriptionsBig() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLoudspeaker());
	}

	public AbstractImagePrototype subtabNotes32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getChat());
	}

	public AbstractImagePrototype subtabProperties32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getInfo());
	}

	public AbstractImagePrototype subtabUsage32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDependencies());
	}

	public AbstractImagePrototype subtabLinks32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLink());
	}

	public AbstractImagePrototype subtabVersions32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTime());
	}

	public AbstractImagePrototype subtabAuditTrail32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFootsteps());
	}

	public AbstractImagePrototype subtabDescriptorsEdit32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().descriptorsEdit());
	}

	public AbstractImagePrototype subtabDocumentContent32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDocument());
	}
	
	public AbstractImagePrototype subtabDescriptorsDocumentContent32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDocumentTextTable());
	}
	
	public AbstractImagePrototype subtabDescriptorsShow32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().descriptors());
	}

	public AbstractImagePrototype subtabHasSubtasks32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDeliveryList());
	}

	public AbstractImagePrototype subtabAttachments32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getAttach());
	}
	
	public AbstractImagePrototype subtabDescriptorsMainDocument32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDocumentTable());
	}

	public AbstractImagePrototype subtabRecordCover32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFolder());
	}
	
	public AbstractImagePrototype ratings16() {
		// ratings16 and subtabRatings32 build the same glyph with no arguments.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getRating3());
	}
	
	public AbstractImagePrototype subtabRatings32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getRating3());
	}
	
	public AbstractImagePrototype subtabPIOverview32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFormList());
	}

	public AbstractImagePrototype subtabNewDocument32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDocumentAdd());
	}
	
	public AbstractImagePrototype subtabNewProcessInstance32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClipboardAdd());
	}

	public AbstractImagePrototype subtabNewRecord32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFolderAdd());
	}

	public AbstractImagePrototype dashboardAddElement() {
		// Dashboard element add comes in variants passing 21 and 32 with the same ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getButtonRoundedAdd(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_ELEMENT());
	}

	public AbstractImagePrototype dashboardAddElement32() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getButtonRoundedAdd(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_ELEMENT());
	}

	public AbstractImagePrototype dashboardConfigure() {
		// Dashboard configuration icons pass 21, each with its own ID.
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getWindowGear(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_CONFIGURE());
	}
	
	public AbstractImagePrototype dashboardArrange() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getSelectInverse(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_AUTOLAYOUT());
	}
	
	public AbstractImagePrototype dashboardLock() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIconDataMapper.get().lock(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_LOCK_LAYOUT());
	}

	public AbstractImagePrototype dashboardCopy() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getClipboardCopy(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_COPY());
	}

	public AbstractImagePrototype dashboardPublish() {
		return new AbstractCubeAwesomeIconPrototype(
                SvgIcons.get().getShare(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_PUBLISH());
	}
	
	public AbstractImagePrototype dashboardChartBar() {
		// The chart type icons all pass 17 without a resource ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getCharts(),
                17);
	}
	
	public AbstractImagePrototype dashboardChartBars() {
		return new AbstractCubeAwesomeIconPrototype(
				SvgIcons.get().getChartColumn2dStacked(),
                17);
	}
	
	public AbstractImagePrototype dashboardChartBarsh() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getChartBar2dStacked(),
                17);
	}

	public AbstractImagePrototype dashboardChartBarh() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getChartsBars(),
				17);
	}

	public AbstractImagePrototype dashboardChartBubble() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getPictureColors(),
                17);
	}
	
	public AbstractImagePrototype dashboardChartDots() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getChartLine2dDots(),
                17);
	}

	public AbstractImagePrototype dashboardChartPie() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getChartPie2d(),
                17);
	}

	public AbstractImagePrototype dashboardChartLine() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getChartLine2dStacked(),
                17);
	}

	public AbstractImagePrototype dashboardChartTable() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTable(),
                17);
	}
	
	public AbstractImagePrototype dashboardNew() {
		// Dashboard bitmaps, built from paths only.
		return new AbstractImagePrototype32("images/dashboard/Dashboard_Private_New_32.png");
	}
	
	public AbstractImagePrototype dashboardNew16() {
		return new AbstractImagePrototype16("images/dashboard/Dashboard_Private_New_32.png");
	}
	
	public AbstractImagePrototype dashboardNoIcon() {
		return new AbstractImagePrototype32("images/dashboard/Dashboard_NoIcon.ico");
	}

	public static String getImgUrlForMimeType(String mimetypeIcon, String cteIcon) {		
		// Passes cteIcon as getIconDataUrl's mimeType argument, with object type 2 and a null
		// size. A null size skips the size-specific lookup, so the retry uses
		// createFileTypeImageImpl32. If that fails, object type 2 matches no special icon and the
		// result is the context path plus /images/icons2015/grid/32_32/document.png.
		return getIconDataUrl(mimetypeIcon, cteIcon, false, 2, null, true);
	}

	public AbstractImagePrototype quickFiling16() {
		// Upload glyph at 21 with RBN_QUICK_FILING.
		return new AbstractCubeAwesomeIconPrototype(
				SvgIconDataMapper.get().upload(), 21,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_QUICK_FILING());
	}
	
	public AbstractImagePrototype fontIconBars() {
		// Hamburger glyph without a size, and at 32 below.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHamburger());
	}
	
	public AbstractImagePrototype fontIconBars32() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHamburger(), 32);
	}

	public AbstractImagePrototype fontLanguage() {
		// setFixedWidth(true) is applied after construction. It is the only prototype in this
		// class adjusted that way before being returned.
		AbstractCubeAwesomeIconPrototype icon = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTranslate());
		icon.setFixedWidth(true);
		return icon;
	}

	public AbstractImagePrototype isFavorite() {
		// isFavorite and isNotFavorite share RIBBON_FAVORITES_ICON and swap between the full and
		// outline star glyphs.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFavoriteFull(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RIBBON_FAVORITES_ICON());
	}
	
	public AbstractImagePrototype isNotFavorite() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFavorite(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RIBBON_FAVORITES_ICON());
	}
	
	public AbstractImagePrototype otherFunctions32() {
		// Design glyph at 32 with RBN_OTHER_FUNCTIONS.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDesign(), 32,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_OTHER_FUNCTIONS());
	}
	
	public AbstractImagePrototype refreshHitList() {
		// Reuses RBN_REFRESH without the 21 that refresh passes.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh(), GUIResourceIDHelper.getGUIResourceIDs().RBN_REFRESH());
	}
	
	public AbstractImagePrototype layoutResultList() {
		// View icons glyph at 32 for changing the result list layout.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getViewMediumIcons(), 32, GUIResourceIDHelper.getGUIResourceIDs().RIBBON_CHANGE_LAYOUT_RESULT_LIST());
	}
	
	public AbstractImagePrototype getPreviousWorkbasket() {
		// SVG counterpart of the URL_CSB_WB_PREVIOUS_16 bitmap constant.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().previousWorkbasket());
	}

	public AbstractImagePrototype ribbonModeSwitch() {
		// Bring-to-front glyph at 21 with QUICK_ACCESS_SETTINGS.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getPositionBringFront(), 21, GUIResourceIDHelper.getGUIResourceIDs().QUICK_ACCESS_SETTINGS());
	}
	
	public AbstractImagePrototype getDmnDecision() {
		// DMN decision and link glyphs at 32, with no ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTableGear(), 32);
	}

	public AbstractImagePrototype getDmnDecisionLink() {
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getExternalLink(), 32);
	}
	
	public AbstractImagePrototype getUploadList() {
		// Upload archive glyph at 21 with no ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonUploadArchive(), 21);
	}
	
	public AbstractImagePrototype getAttachment() {
		// Same glyph as subtabAttachments32.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getAttach());
	}
}
