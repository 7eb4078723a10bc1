package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.dom.client.GestureChangeEvent;
import com.google.gwt.event.dom.client.GestureChangeHandler;
import com.google.gwt.event.dom.client.GestureEndEvent;
import com.google.gwt.event.dom.client.GestureEndHandler;
import com.google.gwt.event.dom.client.GestureStartEvent;
import com.google.gwt.event.dom.client.GestureStartHandler;
import com.google.gwt.event.dom.client.HasAllGestureHandlers;
import com.google.gwt.event.dom.client.HasAllKeyHandlers;
import com.google.gwt.event.dom.client.HasAllMouseHandlers;
import com.google.gwt.event.dom.client.HasAllTouchHandlers;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchCancelEvent;
import com.google.gwt.event.dom.client.TouchCancelHandler;
import com.google.gwt.event.dom.client.TouchEndEvent;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveEvent;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartEvent;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype21;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Highlight;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.FindDlg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint,

MouseDownHandler,
MouseMoveHandler,
MouseUpHandler,
ClickHandler,
DoubleClickHandler,
KeyPressHandler,
KeyDownHandler,
KeyUpHandler,
TouchStartHandler,
TouchEndHandler,
TouchMoveHandler,
GestureStartHandler,
MouseOverHandler,
MouseWheelHandler,
ResizeHandler,
MouseOutHandler,
DropHandler,
DragOverHandler,
DragLeaveHandler,
DragEnterHandler, 
HasDoubleClickHandlers,
HasClickHandlers,
HasAllKeyHandlers,
HasAllGestureHandlers,
HasAllMouseHandlers,
HasAllTouchHandlers

{

	public enum SelectionAndZoomMode implements IsCubeSerializable {
		HAND, SELECTION, NONE
	};

	protected final Canvas customCanvas = Canvas.createIfSupported();
	protected final Canvas imageCanvas = Canvas.createIfSupported();
	protected final Canvas highlightCanvas = Canvas.createIfSupported();
	protected final Canvas propsCanvas = Canvas.createIfSupported();

	private Mutability mutability;

	private Map<Page, PageRenderObject> pageRenderObjectCache = new HashMap<Page, PageRenderObject>();
	private Set<Page> cachedPagesSet = new HashSet<Page>();

	private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();
	private FlowPanel mainFlowPanel = new FlowPanel();
	private FlowPanel bottomFlowPanel = new FlowPanel();

	protected final ActionToolbar actionToolbar = new ActionToolbar(this);
	protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(
			this, this.actionToolbar);

	private Context2d highlightContext = null;

	private Layer activeLayer = null;

	private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();

	private boolean closed = false;

	@Override
	public void updateViewerSettingsInOtherWindows(final String projectId,
			final String settingsKey, final boolean reloadSettings) {

		updateViewersSettingsInternal(projectId, settingsKey, reloadSettings);
	};

	@Override
	public boolean canUpdateSettings() {
		return viewerInitializationParamerters.isUpdateSettings();
	}

	/**
	 * Die Map speichert die geladenen Seiten ab, damit die Daten auch nach
	 * Verlassen der Seite vorhanden sind.
	 */
	private Map<Page, ImageHolder> pageMap = new HashMap<Page, ImageHolder>();

	private String ticket = null;

	protected Representation representation;
	private ScrollPanel mainScrollPanel = new ScrollPanel();
	private HighlightOverlay selectedHighlight = null;

	private boolean customSelectionModeActive;

	@Override
	public boolean isClosed() {
		return this.closed;
	}

	@Override
	public void setMaximumUploadSize(double maximumUploadSize) {

		// The size is rounded to the nearest whole value before it is stored. For example,
		// 1048575.6 becomes 1048576.
		if (this.viewerInitializationParamerters != null) {
			this.viewerInitializationParamerters
					.setMaximumFileSize(Math.round(maximumUploadSize));
		}
	}

	@Override
	public void setAllowedFileExtensions(JsArrayString allowedFileExtensions) {
		if (this.viewerInitializationParamerters != null) {
			Set<String> allowedFileExtensionsAsSet = StringHelper
					.toSet(allowedFileExtensions);
			Set<String> fileExtensionsSetToUpdate = this.viewerInitializationParamerters
					.getAllowedFileExtensions();

			// The existing set is emptied and filled again in place instead of being replaced, so
			// any holder of that set sees the new extensions. An empty input leaves no extensions
			// allowed.
			fileExtensionsSetToUpdate.clear();
			fileExtensionsSetToUpdate.addAll(allowedFileExtensionsAsSet);
			// The toolbar gets the same extension set so its upload filtering matches the stored
			// parameters.
			getActionToolbar()
					.setAllowedFileExtensions(allowedFileExtensionsAsSet);
		}
	}

	@Override
	public JsArrayString getAllowedFileExtensions() {
		if (this.viewerInitializationParamerters != null) {
			return StringHelper.toJsArrayString(this.viewerInitializationParamerters
					.getAllowedFileExtensions());
		}
		// Null is returned only when the initialization parameters are missing; otherwise an array
		// is returned, possibly empty.
		return null;
	}

	@Override
	public void setHighlighting(boolean highlightingShouldBeActive) {

		// The caches are dropped and the page is reloaded only when the flag really changes.
		// Repeating the current value costs no reload.
		final boolean needToUpdateHighlighting = highlightingShouldBeActive != this.viewerInitializationParamerters
				.isHighlightingActive();
		if (needToUpdateHighlighting) {
			this.viewerInitializationParamerters
					.setHighlightingActive(highlightingShouldBeActive);
			reloadPageAndClearCache();

		}
	}

	/**
	 * Lädt die aktuellen Seiten neu, nachdem die Markierungen nach dem Ändern
	 * der Einstellungen reinitialisiert wurden.
	 */
	private void reloadPageAndClearCache() {
		// All three caches are cleared together, so no page keeps images or render objects built
		// under the previous highlighting setting.
		this.pageMap.clear();
		this.pageRenderObjectCache.clear();
		this.cachedPagesSet.clear();

		// With no selected document, only the caches are cleared and nothing is loaded.
		if (getSelectedDocument() != null) {
			loadPage(getSelectedDocument().getPage());
		}
	}

	/**
	 * Nutzt den letzten Volltext Highlight als Referenz um auf die vorherige
	 * Markierung im Teildokument zuzugreifen
	 */
	public void showPreviousOccurence() {
		// The search runs within the current part of the selected document and starts from the
		// last selected highlight, which is still null before any highlight has been chosen.
		getService().findPreviousHighlight(this.selectedHighlight,
				this.representation.getRepresentationNo(),
				getSelectedDocument().getPage().getPart().getPartId(),
				this.ticket,
				new ViewerCallback<HighlightOverlay>(ticket, this) {

					@Override
					public void onSucceeded(HighlightOverlay obj) {
						loadPageAndSelectHighlight(obj);
					}
				});

	}

	/**
	 * Nutzt den letzten Volltext Highlight als Referenz um auf die nächste
	 * Markierung im Teildokument zuzugreifen
	 */
	public void showNextOccurence() {
		showNextOccurence(getSelectedDocument().getPage());
	}

	/**
	 * The page is passed in so the callback can reload that same page, even if the selection
	 * changes while the request is pending.
	 */
	public void showNextOccurence(final Page page) {
		getService().findNextHighlight(this.selectedHighlight,
				this.representation.getRepresentationNo(),
				page.getPart().getPartId(), this.ticket,
				new ViewerCallback<HighlightOverlay>(ticket, this) {

					@Override
					public void onSucceeded(HighlightOverlay obj) {
						// Wird das letzte Vorkommen erreicht versuchen wir die markierung nochmal ohne Highlight zu finden
						if (obj == null) {
							page.getPart().setHighlightId(null);
							loadPage(page);
						} else {
							loadPageAndSelectHighlight(obj);
						}
						
					}
				});
	}

	/**
	 * Lädt die Seite des Highlightes nach und selektiert anschließend das
	 * Highlight nachdem die Seite fertig geladen wurde.
	 * 
	 * @param highlightOverlay
	 */
	public void loadPageAndSelectHighlight(final HighlightOverlay highlightOverlay) {
		// The highlight's page number is used directly as an index into getPages(), so it is
		// zero-based here and must be below the page count, or get() throws.
		Page pageToLoad = getPages().get((int) highlightOverlay.getPageNo());

		// When the highlight lies on the page already shown, it is selected at once; otherwise it
		// is selected only from the load callback, because the canvases still hold the old page's
		// size until that load finishes.
		if (getSelectedDocument() != null
				&& pageToLoad.equals(getSelectedDocument().getPage())) {
			selectHighlight(highlightOverlay);

		} else {
			loadPage(pageToLoad, new CubeHandler() {

				@Override
				public void execute() {
					selectHighlight(highlightOverlay);
				}

			});
		}
	}

	/**
	 * Selektiert das Highlight und stellt die Region in der Mitte des Bildes
	 * dar.
	 * 
	 * @param highlightOverlay
	 */
	private void selectHighlight(final HighlightOverlay highlightOverlay) {


		// The selected highlight is kept as the reference for the next findNextHighlight or
		// findPreviousHighlight request, so it must be set before any later search.
		this.selectedHighlight = highlightOverlay;
		Highlight highlight = new Highlight(selectedHighlight, this);

		// The old highlight is erased before the canvas is resized, using the canvas's current
		// offset size.
		clearHighlightContext();
		int targetScaledPageHeight = this.imageCanvas.getOffsetHeight();
		int targetScaledPageWidth = this.imageCanvas.getOffsetWidth();
		
		// Setting the coordinate space to the image canvas's displayed size keeps highlight
		// coordinates in the same pixel units as the shown page. For example, a 600x800 image
		// canvas gives a 600x800 drawing surface. Setting the coordinate space also resets the
		// canvas content.
		this.highlightCanvas.setCoordinateSpaceHeight(targetScaledPageHeight);
		this.highlightCanvas.setCoordinateSpaceWidth(targetScaledPageWidth);
		// highlightContext stays null in everything shown here, so painting depends on it being
		// assigned before the first highlight is selected.
		highlight.paint(highlightContext);

		// Scrolls the main panel so the selected region comes into view after it has been painted.
		highlight.scrollToElement(mainScrollPanel);

	}

	public void clearHighlightContext() {
		// Clears by offset (displayed) size, which matches the coordinate space only when both
		// were set from the same sizes, as in selectHighlight.
		highlightContext.clearRect(0, 0, this.highlightCanvas.getOffsetWidth(), this.highlightCanvas.getOffsetHeight());
	}

	public void showFind() {
		FindDlg.showDlg(this);
	}

	/**
	 * Holds a page's loaded image, any load error text, the active layer, and the shapes and
	 * highlights drawn on that page.
	 */
	public class ImageHolder {

		private String imageError = null;

		public ImageHolder(Image image, Page page, Layer activeLayer) {
			this.image = image;
			this.page = page;
			setActiveLayer(activeLayer);
		}

		private Image image = null;

		private Page page = null;

		private Layer activeLayer = null;

		private final List<Shape<? extends Overlay>> shapeList = new ArrayList<Shape<? extends Overlay>>();

		private final List<Highlight> highlightList = new ArrayList<Highlight>();

		public Image getImage() {
			return image;
		}

		public List<Shape<? extends Overlay>> getShapeList() {
			return shapeList;
		}

		public Page getPage() {
			return page;
		}

		public Layer getActiveLayer() {
			return this.activeLayer;
		}

		public void setActiveLayer(Layer activeLayer) {
			this.activeLayer = activeLayer;
		}

		public void setImage(Image image) {
			this.image = image;
		}

		public String getImageError() {
			return imageError;
		}

		public void setImageError(String imageError) {
			this.imageError = imageError;
		}

		public List<Highlight> getHighlightsList() {
			return this.highlightList;
		}

	}

	@Override
	public void updateMutabilityInAllViewers(int mutabilityValue) {
		// Passes this viewer's ticket id so the change reaches every viewer sharing that ticket.
		updateMutabilityInAllViewers(getTicketId(), mutabilityValue);
	}

	@Override
	protected void updateMutability(int mutabilityValue) {
		// Mutability.valueOf converts the numeric value sent from other viewers back into the
		// enum.
		mutability = Mutability.valueOf(mutabilityValue);
	}

	@Override
	public void onClick(ClickEvent event) {
		// Marks this viewer as the last active one before the click is handed on.
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		if (getHtml5ViewerConnector() != null) {

			// Click coordinates are taken relative to the props canvas and converted to page
			// coordinates before being truncated to int for the connector.
			final Point pagePoint = getScaledPoint(
					event.getRelativeX(propsCanvas.getElement()),
					event.getRelativeY(propsCanvas.getElement()));
			getHtml5ViewerConnector().onClickInternal((int) pagePoint.getX(),
					(int) pagePoint.getY(), event.getNativeEvent());
		}
	}

	/**
	 * Liefert das Element zurück, indem alle Zeichenoperationen ausgefuehrt
	 * werden.
	 */
    @Override
	public Element getCanvasOverlay() {
    	return this.customCanvas.getElement();
    }

	@Override
	public void updateSelectionMode() {
		if (getHtml5ViewerConnector() != null) {
			// The custom selection button is shown only while the connector reports selection mode
			// as active. Tooltip and icon are replaced only when the connector supplies non-blank
			// values, so otherwise the previous ones stay.
			this.html5ToolbarController.getCustomSelection().setVisible(
					getHtml5ViewerConnector().isSelectionModeActive());

			if (!StringHelper.isBlank(getHtml5ViewerConnector().getSelectionModeTooltip())) {
				this.html5ToolbarController.getCustomSelection().setTitle(
						getHtml5ViewerConnector().getSelectionModeTooltip());
			}

			if (!StringHelper.isBlank(getHtml5ViewerConnector().getSelectionModeImage())) {
				this.html5ToolbarController.getCustomSelection().getIcon()
						.setImage(new AbstractImagePrototype21(getHtml5ViewerConnector().getSelectionModeImage()).createImage());
			}
		}

	}

	public boolean isCustomSelectionModeActive() {
		return customSelectionModeActive;
	}

	public void setCustomSelectionModeActive(boolean customSelectionModeActive) {
		this.customSelectionModeActive = customSelectionModeActive;
		// The "selected" style is applied only when the toolbar has a custom selection button; the
		// flag itself is stored either way.
		if (this.html5ToolbarController.getCustomSelection() != null) {

			if (isCustomSelectionModeActive()) {
				this.html5ToolbarController.getCustomSelection()
						.addStyleDependentName("selected");
			} else {
				this.html5ToolbarController.getCustomSelection()
						.removeStyleDependentName("selected");

			}
		}

	}



	@Override
	public int getCurrentDPI() {

		// These DPI and rotation getters assume a selected document is present.
		return getSelectedDocument().getPage().getTargetDpi();
	}

	@Override
	public int getOriginalDPI() {
		return getSelectedDocument().getPage().getOriginalDpi();
	}

	@Override
	public int getPageRotation() {
		return getSelectedDocument().getPage().getRotation();
	}

	@Override
	public int getViewerRotation() {

		return getRotation();
	}

	public FlowPanel getMainFlowPanel() {
		return mainFlowPanel;
	}

	public FlowPanel getBottomFlowPanel() {
		return this.bottomFlowPanel;
	}

	/**
	 * Attach the handlers
	 */
	@Override
	public HandlerRegistration addMouseMoveHandler(MouseMoveHandler handler) {
		// All add*Handler methods register DOM handlers on this widget, and each returns the
		// registration needed to remove that handler.
		return addDomHandler(handler, MouseMoveEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseUpHandler(MouseUpHandler handler) {
		return addDomHandler(handler, MouseUpEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseDownHandler(MouseDownHandler handler) {
		return addDomHandler(handler, MouseDownEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseOverHandler(MouseOverHandler handler) {
		return addDomHandler(handler, MouseOverEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseOutHandler(MouseOutHandler handler) {
		return addDomHandler(handler, MouseOutEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseWheelHandler(MouseWheelHandler handler) {
		return addDomHandler(handler, MouseWheelEvent.getType());
	}

	@Override
	public HandlerRegistration addDoubleClickHandler(DoubleClickHandler handler) {
		return addDomHandler(handler, DoubleClickEvent.getType());

	}

	@Override
	public HandlerRegistration addClickHandler(ClickHandler handler) {
		return addDomHandler(handler, ClickEvent.getType());
	}

	@Override
	public HandlerRegistration addGestureStartHandler(GestureStartHandler handler) {
		return addDomHandler(handler, GestureStartEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchMoveHandler(TouchMoveHandler handler) {
		return addDomHandler(handler, TouchMoveEvent.getType());
	}

	@Override
	public HandlerRegistration addKeyDownHandler(KeyDownHandler handler) {
		return addDomHandler(handler, KeyDownEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchStartHandler(TouchStartHandler handler) {
		return addDomHandler(handler, TouchStartEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchEndHandler(TouchEndHandler handler) {
		return addDomHandler(handler, TouchEndEvent.getType());
	}

	@Override
	public HandlerRegistration addGestureChangeHandler(GestureChangeHandler handler) {
		return addDomHandler(handler, GestureChangeEvent.getType());

	}

	@Override
	public HandlerRegistration addGestureEndHandler(GestureEndHandler handler) {
		return addDomHandler(handler, GestureEndEvent.getType());
	}

	@Override
	public HandlerRegistration addKeyUpHandler(KeyUpHandler handler) {
		return addDomHandler(handler, KeyUpEvent.getType());
	}

	@Override
	public HandlerRegistration addKeyPressHandler(KeyPressHandler handler) {
		return addDomHandler(handler, KeyPressEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchCancelHandler(TouchCancelHandler handler) {
		return addDomHandler(handler, TouchCancelEvent.getType());
	}

	@Override
	public void fireOnShow() {
		setAsLastActive(this.commentsAndInnerThumbnailPanel.getElement());
	}
	
    @Override
    public boolean isActionToolbarElementAvailable(String referenceId) {
      // True only when the toolbar has an element with this reference id.
      return actionToolbar.fetchGroupElement(referenceId) != null;
    }
    
    @Override
    public void fireClickEventActionToolbarElement(String referenceId, boolean enableIfDisableOption, boolean disableOtherIfOtherOnEnable ) {
    	GroupElement groupElement = actionToolbar.fetchGroupElement(referenceId);
      // An unknown reference id is ignored without an error.
      if (groupElement != null) {
    	  groupElement.fireClickEvent(enableIfDisableOption, disableOtherIfOtherOnEnable);
      }
    }
    
    @Override
    public boolean isCurrentReadOnly() {
      // Without initialization parameters, the viewer is treated as writable.
      if (viewerInitializationParamerters != null) {
        return viewerInitializationParamerters.isReadOnly();
      }
      return false;
    }

}
