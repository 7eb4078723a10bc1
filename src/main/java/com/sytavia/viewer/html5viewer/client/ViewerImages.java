/*
 * Supplies the icons for the viewer's toolbars, annotation tools, thumbnails and wait overlay,
 * building a new AbstractImagePrototype on every call. Callers get the shared instance through
 * getImages(), which creates it once with GWT.create and then keeps returning it. Most methods
 * pair an SVG icon from SvgIcons with a GUI resource ID from GUIResourceIDHelper in an
 * AbstractCubeAwesomeIconPrototype. The rest load image files by relative path, either through the
 * 16 and 32 prototype subclasses or through createImageWithCustomSize from HelperImages. Callers
 * then turn a prototype into a widget, as ViewerWaitOverlay does with createImage().
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.core.client.GWT;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype16;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype32;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class ViewerImages extends HelperImages
{
	/**
	 * Lazily filled cache for the shared instance; it stays null until the first getImages() call.
	 */
	private static ViewerImages images = null;
	
	public static ViewerImages getImages()
	{
		if (images == null)
		{
			// GWT.create goes through deferred binding, so the module configuration can supply a
			// different subclass; the cast keeps the ViewerImages type for callers.
			images = (ViewerImages) GWT.create(ViewerImages.class);
		}
		
		return images;
	}
	
	public AbstractImagePrototype toolbarSplitter()
	{
		// The size 3, 22 is passed explicitly here instead of coming from a fixed-size prototype
		// class.
		return createImageWithCustomSize("images/viewer/toolbarsplitter.png", 3, 22);
	}
	
	@Override
	public AbstractImagePrototype document()
	{
		// Overrides the HelperImages version so that viewer screens get this result-list image
		// wrapped at 16 size.
		return new AbstractImagePrototype16("images/resultlist/RL_StattDoppelklick.gif");
	}
	
	public AbstractImagePrototype loading()
	{
		// ViewerWaitOverlay uses this as the spinner beside its loading text, with the explicit
		// size 25, 25.
		return createImageWithCustomSize("images/viewer/loader.png", 25, 25);
	}
	
	public AbstractImagePrototype linkAttachment()
	{
		return new AbstractImagePrototype32("images/icons2015/link.png");
	}
	
	public AbstractImagePrototype memoAttachment()
	{
		return new AbstractImagePrototype16("images/icons2015/memo.png");
	}
	
	
	public AbstractImagePrototype showInExternalApplication()
	{
		// This and the SVG methods that follow each pair one SvgIcons glyph with the resource ID
		// of the matching control, so the returned prototype carries that ID with it.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getApplicationLink(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_IN_EXTERNAL_APPLICATION());
	}
	
	public AbstractImagePrototype firstPage()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonCircleBrowseFirst(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_FIRST_PAGE_BUTTON());
	}
	
	public AbstractImagePrototype pageForward()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonArrowDown(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_NEXT_PAGE_BUTTON());
	}
	
	public AbstractImagePrototype pageBackward()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonArrowUp(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_PREV_PAGE_BUTTON());
	}
	
	public AbstractImagePrototype lastPage()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonCircleBrowseLast(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_LAST_PAGE_BUTTON());
	}
	
	public AbstractImagePrototype leftRotation()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getRotateLeft(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_LEFT_ROTATION_BUTTON());
	}
	
	public AbstractImagePrototype rightRotation()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getRotateRight(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_RIGHT_ROTATION_BUTTON());
	}
	
	public AbstractImagePrototype oneToOneView()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getViewPage100percent(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_ONE_TO_ONE_BUTTON());
	}
	
	public AbstractImagePrototype selectionZoom()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSelectSelect(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SELECTIONZOOM_BUTTON());
	}
	
	public AbstractImagePrototype verticalFit()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getImageSizeHeight(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_VERTICAL_FIT_BUTTON());
	}
	
	public AbstractImagePrototype horizontalFit()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getImageSizeWidth(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_HORIZONTAL_FIT_BUTTON());
	}
	
	public AbstractImagePrototype horizontalAndVerticalFit()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getViewFullScreen(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_HORIZONTAL_AND_VERTICAL_BUTTON());
	}
	
	public AbstractImagePrototype handTool()
	{
		// The hand tool is drawn with the stop glyph from SvgIcons.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getStop(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_HAND_BUTTON());
	}
	
	public AbstractImagePrototype zoomSliderPlus()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonAdd(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_ZOOM_IN());
	}
	
	public AbstractImagePrototype zoomSliderMinus()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonRemove(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_ZOOM_OUT());
	}
	
	public AbstractImagePrototype zoomSliderSplitter()
	{
		// Unlike toolbarSplitter, this overload of createImageWithCustomSize also takes the zoom
		// slider's resource ID ahead of the 9, 13 size.
		return createImageWithCustomSize("images/viewer/splitter.png", GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_ZOOM_SLIDER(), 9, 13);
	}
	
	public AbstractImagePrototype annoInfo()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonInfo(), GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_INFO());
	}
	
	public AbstractImagePrototype arrow()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolDrawArrow(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_ARROW());
	}
	public AbstractImagePrototype color()
	{
		// No resource ID is passed, so this icon uses the single-argument constructor and is not
		// tied to a toolbar ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getColors());
	}
	
	public AbstractImagePrototype freehandline()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolDrawCurve(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_FREEHANDLINE());
	}
	
	public AbstractImagePrototype rectangle()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolDrawRectangle(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_RECTANGLE());
	}
	
	public AbstractImagePrototype hyperlink()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLink(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_HYPERLINK());
	}
	
	public AbstractImagePrototype marker()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFormatPainter(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_MARKER());
	}
	
	public AbstractImagePrototype notiz()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolNote(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_NOTE());
	}
	
	public AbstractImagePrototype overlay()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getLayers(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_OVERLAY_MANAGEMENT());
	}
	
	public AbstractImagePrototype select()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolSelectionPath(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SELECT_ANNOTATION());
	}
	
	public AbstractImagePrototype stamp()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolStampClone(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_STAMP());
	}
	
	public AbstractImagePrototype text()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getText(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_TEXT());
	}
	
	public AbstractImagePrototype textProperties()
	{
		// Text properties uses a 16-size file image, while the other drawing tools around it use
		// SVG glyphs.
		return new AbstractImagePrototype16("images/viewer/rb_text_properties.png", GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DRAW_TEXT_PROPERIES());
	}
	
	public AbstractImagePrototype save()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSave(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SAVE_DOCUMENT());
	}
	
	public AbstractImagePrototype save32()
	{
		// Shares TOOLBAR_SAVE_DOCUMENT with save(), so the SVG icon and this 32-size file icon
		// carry the same resource ID.
		return new AbstractImagePrototype32("images/icons2015/SaveDoc_32.png", GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SAVE_DOCUMENT());
	}
	
	public AbstractImagePrototype delete()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getButtonCancel(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DELETE_ANNOTATION());
	}
	
	public AbstractImagePrototype showAnnotations()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFileShape(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_ANNOTATION());
	}
	
	public AbstractImagePrototype showAnnotationList()
	{
		return new AbstractImagePrototype16("images/icons2015/ShowOverlayOverview_16.png", GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_ANNOTATION_LIST());
	}
	
	public AbstractImagePrototype instantViewer()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getWindowFull(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_DISPLAY_PDF_VIEWER_FULL_SIZED());
	}
	
	public AbstractImagePrototype thumbnailImage(String imageUrl, Object... additionalData)
	{
		// The resource ID comes from createResourceIDWithAppending, which takes the thumbnail
		// overview prefix plus the additionalData values. Each thumbnail can therefore get its own
		// ID based on what the caller passes.
		return new AbstractImagePrototype(imageUrl, GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().THUMBNAIL_OVERVIEW_PREFIX(), additionalData));
	}
	
	public AbstractImagePrototype thumbnailPartSymbolImage(String imageUrl, Object... additionalData)
	{
		// Same ID scheme as thumbnailImage, but wrapped in the 32 prototype instead of the plain
		// one.
		return new AbstractImagePrototype32(imageUrl, GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().THUMBNAIL_OVERVIEW_PREFIX(), additionalData));
	}
	
	public AbstractImagePrototype importDocument()
	{
		// This glyph comes from SvgIconDataMapper's upload entry rather than from SvgIcons.
		return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().upload(), GUIResourceIDHelper.getGUIResourceIDs().RBN_IMPORT_DOCUMENT());
	}
	
	public AbstractImagePrototype showThumbnails()
	{
		return new AbstractImagePrototype16("images/icons2015/ThumbnailPreview.png", GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_THUMBNAILS());
	}
	
	public AbstractImagePrototype showSettingsDlg()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getGear(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_SETTINGS_DLG());
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype note()
	{
		// The note image has no resource ID, unlike the occurrence-navigation icons below.
		return new AbstractImagePrototype32("images/icons2015/note32.png");
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype nextOccurence()
	{
		// The next and previous occurrence buttons use 16-size file images, each tagged with its
		// own toolbar ID.
		return new AbstractImagePrototype16("images/viewer/NextOccurence_16.png", GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_NEXT_OCCURENCE());
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype previousOccurence()
	{
		return new AbstractImagePrototype16("images/viewer/PreviousOccurence_16.png", GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_PREVIOUS_OCCURENCE());
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype find()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getBinoculars(), GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_FIND_DLG());
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype bottomToolbarCollapseRight()
	{
		// Collapse-right and expand-left both use getSymbolExpandLeft, while expand-right and
		// collapse-left both use getSymbolExpandRight, so each pair renders the same glyph. None
		// of these four carries a resource ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandLeft());
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype bottomToolbarExpandRight()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight());
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype bottomToolbarExpandLeft()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandLeft());
	}
	
	/**
	 * @wbp.factory
	 */
	public AbstractImagePrototype bottomToolbarCollapseLeft()
	{
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandRight());
	}
	
	public AbstractImagePrototype deleteDocumentInViewer()
	{
		// Deleting a document in the viewer uses the close glyph with the RBN_DELETE resource ID.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getClose(), GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE());
	}
}
