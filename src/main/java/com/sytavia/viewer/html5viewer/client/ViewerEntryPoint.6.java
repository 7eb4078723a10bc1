package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.dom.client.GestureStartHandler;
import com.google.gwt.event.dom.client.HasAllGestureHandlers;
import com.google.gwt.event.dom.client.HasAllKeyHandlers;
import com.google.gwt.event.dom.client.HasAllMouseHandlers;
import com.google.gwt.event.dom.client.HasAllTouchHandlers;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.ClientFormatHelper;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.ArrowOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.FreehandOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.LinkOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.MarkerOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.NoteOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.RectangleOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampsDefinitions;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Arrow;
import com.sytavia.viewer.html5viewer.client.ui.Comment;
import com.sytavia.viewer.html5viewer.client.ui.FreehandLine;
import com.sytavia.viewer.html5viewer.client.ui.Highlight;
import com.sytavia.viewer.html5viewer.client.ui.Link;
import com.sytavia.viewer.html5viewer.client.ui.Marker;
import com.sytavia.viewer.html5viewer.client.ui.Note;
import com.sytavia.viewer.html5viewer.client.ui.Rectangle;
import com.sytavia.viewer.html5viewer.client.ui.Selector;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.ui.Stamp;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IOverlay;

public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler, MouseMoveHandler,
                                                                        MouseUpHandler, ClickHandler, DoubleClickHandler,
                                                                        KeyPressHandler, KeyDownHandler, KeyUpHandler,
                                                                        TouchStartHandler, TouchEndHandler, TouchMoveHandler,
                                                                        GestureStartHandler, MouseOverHandler, MouseWheelHandler,
                                                                        ResizeHandler, MouseOutHandler, DropHandler,
                                                                        DragOverHandler, DragLeaveHandler, DragEnterHandler,
                                                                        HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers,
                                                                        HasAllGestureHandlers, HasAllMouseHandlers, HasAllTouchHandlers {
  private final SimplePanel errorPanel = new SimplePanel();
  private Canvas selectionCanvas = null;

  private int rotation = 0;
  boolean firstPageLoaded = false;
  private Point actionCanvasStartPosition;

  private Point actionCanvasSize;

  protected final Canvas imageCanvas = Canvas.createIfSupported();
  protected final Canvas highlightCanvas = Canvas.createIfSupported();
  protected final Canvas propsCanvas = Canvas.createIfSupported();
  protected final Canvas actionCanvas = Canvas.createIfSupported();
  protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, actionToolbar);

  // drawing contexts of the canvases
  private Context2d imageContext = null;
  private Context2d highlightContext = null;
  private Context2d propsContext = null;
  private Context2d selectionContext = null;
  private Context2d actionContext = null;

  // user settings
  protected double scale = 100;

  // action data
  protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();
  private Selector selector = new Selector(this);

  private Shape<? extends Overlay> actionShape = null;
  private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
  private boolean closed = false;
  private DrawMode mode = DrawMode.DRAGMODE;
  private ScrollPanel mainScrollPanel = new ScrollPanel();
  private StampsDefinitions stampDefinitions;
  private UserInfo userInfo = null;
  protected ViewerCallback<Void> logThrowableCallback = new ViewerCallback<Void>(false, ticket, this) {
    @Override
    public void onSucceeded(Void v) {
    }
  };

  @Override
  public void horizontalFit() {
    if (getSelectedDocument() != null) {
      double height = getSelectedDocument().getPage().getOriginalHeight();
      double width = getSelectedDocument().getPage().getOriginalWidth();
      // At 90 or 270 degrees the page is shown on its side, so its original width and height swap
      // before any fit ratio is computed.
      if (rotation == 90 || rotation == 270) {
        height = getSelectedDocument().getPage().getOriginalWidth();
        width = getSelectedDocument().getPage().getOriginalHeight();
      }
      double scrollPanelHeight = mainScrollPanel.getOffsetHeight();
      // Zoom is a percentage: a 600 px high panel and a 1200 px high page give 600 / 1200 * 100 =
      // 50.
      double scale = scrollPanelHeight / height * 100;
      double scrollPanelWidth = mainScrollPanel.getOffsetWidth();
      double scale1 = scrollPanelWidth / width * 100;

      // Both branches pass the width ratio, so this fit always scales the page to the panel width,
      // even when the page is then taller than the panel.
      if (scale > scale1) {
        setZoomSize(scale1);
      } else {
        setZoomSize(scrollPanelWidth / width * 100);
      }
    }
  }

  @Override
  public void verticalFit() {
    if (getSelectedDocument() != null) {
      double height = getSelectedDocument().getPage().getOriginalHeight();
      double width = getSelectedDocument().getPage().getOriginalWidth();
      if (rotation == 90 || rotation == 270) {
        height = getSelectedDocument().getPage().getOriginalWidth();
        width = getSelectedDocument().getPage().getOriginalHeight();
      }
      double scrollPanelHeight = mainScrollPanel.getOffsetHeight();
      double scale = scrollPanelHeight / height * 100;
      double scrollPanelWidth = mainScrollPanel.getOffsetWidth();
      double scale1 = scrollPanelWidth / width * 100;



      // When the height ratio is the larger one, 25 px is taken off the panel height before
      // scaling; otherwise the plain height ratio is used.
      if (scale > scale1) {
        setZoomSize((scrollPanelHeight - 25) / height * 100);
      } else {
        setZoomSize(scale);
      }
    }
  }

  @Override
  public void horizontalAndVerticalFit() {
    if (getSelectedDocument() != null) {
      double height = getSelectedDocument().getPage().getOriginalHeight();
      double width = getSelectedDocument().getPage().getOriginalWidth();
      if (rotation == 90 || rotation == 270) {
        height = getSelectedDocument().getPage().getOriginalWidth();
        width = getSelectedDocument().getPage().getOriginalHeight();
      }
      double scrollPanelHeight = mainScrollPanel.getOffsetHeight();
      double scale = scrollPanelHeight / height * 100;
      double scrollPanelWidth = mainScrollPanel.getOffsetWidth();
      double scale1 = scrollPanelWidth / width * 100;

      // The smaller of the two ratios is used so the whole page fits in both directions: an
      // 800x600 panel and a 1600x800 page give 37.5 and 50, so 37.5 is applied.
      if (scale > scale1) {
        setZoomSize(scale1);
      } else {
        setZoomSize(scale);
      }
    }
  }

  @Override
  public void oneToOneFit() {
    setZoomSize(100);
  }

  /**
   * Paints the page image of the given document, or an error panel if the image could not be loaded.
   */
  private void paintImage(final ImageHolder selectedDocument, final CubeHandler... handler) {

    // The painting runs 50 ms later through the scheduler and runs only once, because execute
    // returns false.
    Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
      @Override
      public boolean execute() {
        // force setting the canvas width
        imageCanvas.setWidth(imageCanvas.getOffsetWidth() + "px");

        // An image error takes precedence over a loaded image: the error panel is shown and
        // nothing is drawn.
        if (selectedDocument != null) {
          if(selectedDocument.getImageError() != null){
            handleImageError(selectedDocument);
          }else if (selectedDocument.getImage() != null) {
            errorPanel.clear();
            errorPanel.setVisible(false);
            ImageElement as = ImageElement.as(selectedDocument.getImage().getElement());
            if (as != null) {
              {
                imageContext.drawImage(as, 0, 0);
              }



              repaintPropsContext(selectedDocument);
            }
          }
        }
        html5ToolbarController.updatePageCount();
        if (selectedDocument != null && selectedDocument.getImageError() == null) {
          // Any shape in progress is dropped before the zoom changes, so no drawing carries over
          // to the new page.
          setActionShape(null, false);
          // Only the first page loaded without an image error is fitted into the panel; later
          // pages keep the zoom the user had.
          if (!firstPageLoaded) {
            horizontalAndVerticalFit();
            firstPageLoaded = true;
          } else {
            // zoom the image to the previous zoom size
            setZoomSize(scale);
          }
        }

        // removing the loading indicator
        LoadingControler.deregisterLoading(ViewerEntryPoint.this);

        // Only one handler is honoured; any others passed in the varargs are ignored.
        if (handler != null && handler.length == 1 && handler[0] != null) {
          handler[0].executeHandler();
        }

        // Outside listeners are told of the loaded page only once the stamp definitions and the
        // user info are both present.
        if (stampDefinitions != null && userInfo != null && selectedDocument != null) {
          if(isIntegratedInExternalApplication()){
            onPartLoaded(selectedDocument.getPage().getPart().getPartId());
          }
          if(getHtml5ViewerConnector() != null){
            getHtml5ViewerConnector().onPageLoadedInternal(getPages().indexOf(selectedDocument.getPage()));
          }
        }

        return false;
      }

      // Shows the file icon, name and size in place of the page and blanks all four drawing
      // canvases, so nothing from the previous page stays visible.
      private void handleImageError(final ImageHolder selectedDocument1) {
        ap.setSize("100%", "100%");


        // remove all elements from errorPanel
        errorPanel.clear();
        // make the error panel visible
        errorPanel.setVisible(true);
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName("image-text-panel");
        // set the image
        com.sytavia.cubeHelper.client.images.Image fileImage = new com.sytavia.cubeHelper.client.images.Image(
            selectedDocument1.getPage().getPart().getMimeTypeImageForThumbnail(), true);
        fileImage.setStyleName("file-image");
        flowPanel.add(fileImage);
        VerticalPanel textPanelVer = new VerticalPanel();
        errorPanel.setWidget(flowPanel);
        flowPanel.add(textPanelVer);
        FlowPanel spacer = new FlowPanel();
        spacer.setStyleName("spacer");
        flowPanel.add(spacer);
        Part part = selectedDocument1.getPage().getPart();
        String docName = part.getFileName();
        // set the document name
        Label content = new Label(docName + "." + part.getFileNameExt());
        RTLController.enableRTLAutodetection(content.getElement());
        content.setStyleName("file-name-label");
        textPanelVer.add(content);
        // set the document size
        String textFileSize = Intl.getIntl().TXT_VIEWER_FILE_SIZE() + " " + part.getFileSize() + " " + Intl.getIntl().TXT_BYTES();
        // The human-readable size is appended only from 1024 bytes up; below that only the byte
        // count is shown.
        if (part.getFileSize() >= 1024) {
          textFileSize += " / " + ClientFormatHelper.getFileSize(part.getFileSize());
        }
        Label textFileSizeLabel = new Label(textFileSize);
        textFileSizeLabel.setStyleName("file-size-label");
        textPanelVer.add(textFileSizeLabel);
        // clear the image, highlighter, properties and action contexts
        imageContext.clearRect(0, 0, imageCanvas.getCoordinateSpaceWidth(), imageCanvas.getCoordinateSpaceHeight());
        highlightContext.clearRect(0, 0, highlightCanvas.getCoordinateSpaceWidth(), highlightCanvas.getCoordinateSpaceHeight());
        propsContext.clearRect(0, 0, propsCanvas.getCoordinateSpaceWidth(), propsCanvas.getCoordinateSpaceHeight());
        actionContext.clearRect(0, 0, actionCanvas.getCoordinateSpaceWidth(), actionCanvas.getCoordinateSpaceHeight());
      }
    }, 50);
  }

  /**
   * Create the UI-Objects for selected document
   */
  private void createUIObjects(ImageHolder selectedDocument) {
    // The shape list is rebuilt from scratch, so calling this twice for one document yields no
    // duplicate shapes.
    selectedDocument.getShapeList().clear();

    for (Layer currentLayer : selectedDocument.getPage().getLayers()) {
      // Overlays on hidden layers get no UI shape and so are neither painted nor hit-tested.
      if (!currentLayer.isVisible()) {
        continue;
      }

      for (Overlay overlay : currentLayer.getOverlayes()) {
        createAndAddOverlay(selectedDocument, overlay);
      }
    }

    // create highlights
    selectedDocument.getHighlightsList().clear();
    for (HighlightOverlay highlighterOverlay : selectedDocument.getPage().getHighlights()) {
      selectedDocument.getHighlightsList().add(new Highlight(highlighterOverlay, this));
    }
  }

  /**
   * Returns false for an overlay type with no matching shape; such an overlay is left out without
   * an error.
   */
  private boolean createAndAddOverlay(ImageHolder selectedDocument, IOverlay overlay) {
    if (overlay instanceof FreehandOverlay) {
      FreehandOverlay freehandOverlay = (FreehandOverlay) overlay;
      selectedDocument.getShapeList().add(new FreehandLine(freehandOverlay, this));
    } else if (overlay instanceof MarkerOverlay) {
      MarkerOverlay markerOverlay = (MarkerOverlay) overlay;
      selectedDocument.getShapeList().add(new Marker(markerOverlay, this));
    } else if (overlay instanceof LinkOverlay) {
      LinkOverlay linkOverlay = (LinkOverlay) overlay;
      selectedDocument.getShapeList().add(new Link(linkOverlay, this));
    } else if (overlay instanceof StampOverlay) {
      StampOverlay stampOverlay = (StampOverlay) overlay;
      selectedDocument.getShapeList().add(new Stamp(stampOverlay, this));
    } else if (overlay instanceof ArrowOverlay) {
      ArrowOverlay arrowOverlay = (ArrowOverlay) overlay;
      selectedDocument.getShapeList().add(new Arrow(arrowOverlay, this));
    } else if (overlay instanceof NoteOverlay) {
      NoteOverlay noteOverlay = (NoteOverlay) overlay;
      selectedDocument.getShapeList().add(new Note(noteOverlay, this));
    } else if (overlay instanceof CommentOverlay) {
      CommentOverlay commentOverlay = (CommentOverlay) overlay;
      selectedDocument.getShapeList().add(new Comment(commentOverlay, this));
    } else if (overlay instanceof RectangleOverlay) {
      RectangleOverlay rectangleOverlay = (RectangleOverlay) overlay;
      selectedDocument.getShapeList().add(new Rectangle(rectangleOverlay, this));
    } else {
      // The order of the instanceof checks matters if one overlay type extends another: the first
      // matching branch wins.
      return false;
    }
    return true;
  }

  /**
   * Maps the rotation in degrees to an alignment code: 0 gives 0, 90 gives 4, 180 gives 2, 270
   * gives 1, and any other value gives 0.
   */
  public int getAlignment() {
    if (rotation == 0) {
      return 0;
    } else if(rotation == 90){
      return 4;
    } else if(rotation == 180){
      return 2;
    } else if(rotation == 270){
      return 1;
    }
    return 0;
  }


  /**
   * Clears the annotation and highlight contexts and repaints the annotations of the given document.
   *
   * @param selectedDocument
   */

  public void repaintPropsContext(ImageHolder selectedDocument) {
    // Checks the currently selected document, not the argument, before painting the one that was
    // passed in.
    if (getSelectedDocument() != null) {
      updateActionCanvasPositionAndSize(selectedDocument);
      // Both contexts are cleared over the page's image size, not the canvas size.
      propsContext.clearRect(0, 0, selectedDocument.getPage().getImageWidth(), selectedDocument.getPage().getImageHeight());
      highlightContext.clearRect(0, 0, selectedDocument.getPage().getImageWidth(), selectedDocument.getPage().getImageHeight());

      // With annotations switched off the contexts stay cleared and no shape is painted.
      if (viewerInitializationParamerters.isShowAnnotations()) {
        // rendering of annotations
        for (Shape currentShape : selectedDocument.getShapeList()) {
          try {
            currentShape.paintImpl(propsContext);
          } catch (Exception e) {
            // a failing shape is logged and the remaining shapes are still painted
            getService().logThrowable(LogLevel.ERROR, "Rendering error", currentShape.getOverlay().toString(), e.getStackTrace(),
                                          GWT.getPermutationStrongName(), logThrowableCallback);
          }
        }
      }
    }


  }

  /**
   * Places the action canvas over the visible part of the page and clears it.
   *
   * @param selectedDocument
   */

  public void updateActionCanvasPositionAndSize(ImageHolder selectedDocument) {
    // Canvas.createIfSupported yields null where canvas is unsupported, so there is nothing to
    // position.
    if (actionCanvas == null) {
      return;
    }

    int xOfImageLeftCornerRelativeToContentPanel = 0;
    int yOfImageLeftCornerRelativeToContentPanel = 0;
    int widthOfImageRelativeToContentPanel = 0;
    int heightOfImageRelativeToContentPanel = 0;

    // With no shape being drawn the canvas shrinks to 1x1 px so it does not cover the page.
    if (actionShape == null) {
      widthOfImageRelativeToContentPanel = 1;
      heightOfImageRelativeToContentPanel = 1;
    } else {
      // While a shape is drawn, the canvas covers the visible viewport of the scroll panel rather
      // than the whole page.
      int contentPanelHorizontalScrollPosition = mainScrollPanel.getHorizontalScrollPosition();
      int contentPanelVerticalScrollPosition = mainScrollPanel.getVerticalScrollPosition();
      int contentPanelWidth = mainScrollPanel.getOffsetWidth();
      int contentPanelHeight = mainScrollPanel.getOffsetHeight();
      xOfImageLeftCornerRelativeToContentPanel = contentPanelHorizontalScrollPosition;
      yOfImageLeftCornerRelativeToContentPanel = contentPanelVerticalScrollPosition;
      widthOfImageRelativeToContentPanel = contentPanelWidth;
      heightOfImageRelativeToContentPanel = contentPanelHeight;

      int scaledImageHeight = 0;
      int scaledImageWidth = 0;

      if (rotation == 90 || rotation == 270) {
        // Size of the page at the current zoom: a 1000x800 page at scale 150 is 1500x1200, swapped
        // at 90 or 270 degrees.
        scaledImageHeight = (int) Math.round(selectedDocument.getPage().getOriginalWidth() * scale / 100.0);
        scaledImageWidth = (int) Math.round(selectedDocument.getPage().getOriginalHeight() * scale / 100.0);
      } else {
        scaledImageHeight = (int) Math.round(selectedDocument.getPage().getOriginalHeight() * scale / 100.0);
        scaledImageWidth = (int) Math.round(selectedDocument.getPage().getOriginalWidth() * scale / 100.0);
      }

      // When the viewport reaches past the page edge, the canvas is pinned to the page origin and
      // sized to the whole scaled page on that axis.
      if (contentPanelHorizontalScrollPosition + contentPanelWidth > scaledImageWidth) {
        xOfImageLeftCornerRelativeToContentPanel = 0;
        widthOfImageRelativeToContentPanel = scaledImageWidth;
      }


      if (contentPanelVerticalScrollPosition + contentPanelHeight > scaledImageHeight) {
        yOfImageLeftCornerRelativeToContentPanel = 0;
        heightOfImageRelativeToContentPanel = scaledImageHeight;
      }

    }
    // Style and size are written only when they change, which avoids needless layout work on each
    // call.
    if (actionCanvasStartPosition == null
            || Double.compare(actionCanvasStartPosition.getX(), xOfImageLeftCornerRelativeToContentPanel) != 0
            || Double.compare(actionCanvasStartPosition.getY(), yOfImageLeftCornerRelativeToContentPanel) != 0) {
      actionCanvasStartPosition = new Point(xOfImageLeftCornerRelativeToContentPanel, yOfImageLeftCornerRelativeToContentPanel);
      Style style = actionCanvas.getElement().getStyle();
      style.setLeft(xOfImageLeftCornerRelativeToContentPanel, Style.Unit.PX);
      style.setTop(yOfImageLeftCornerRelativeToContentPanel, Style.Unit.PX);
    }
    // Setting the coordinate space already clears a canvas, so an explicit clear is needed only
    // when the size stays the same.
    if (actionCanvasSize == null || Double.compare(actionCanvasSize.getX(), widthOfImageRelativeToContentPanel) != 0
            || Double.compare(actionCanvasSize.getY(), heightOfImageRelativeToContentPanel) != 0) {
      actionCanvasSize = new Point(widthOfImageRelativeToContentPanel, heightOfImageRelativeToContentPanel);
      actionCanvas.setCoordinateSpaceWidth(widthOfImageRelativeToContentPanel);
      actionCanvas.setCoordinateSpaceHeight(heightOfImageRelativeToContentPanel);
    } else {
      actionContext.clearRect(0, 0, actionCanvasSize.getX(), actionCanvasSize.getY());

    }
  }

  public void repaintSelectionContext() {
    // The clear uses the rendered offset size, not the coordinate space size.
    selectionContext.clearRect(0, 0, selectionCanvas.getOffsetWidth(), selectionCanvas.getOffsetHeight());
    selector.paintImpl(selectionContext);
  }

  @Override
  public void onMouseOut(MouseOutEvent event) {
    // Any pending title popup is cancelled once the pointer leaves.
    if (showTitleTimer != null) {
      showTitleTimer.cancel();
    }
    // Leaving the canvas while drawing a freehand, marker, rectangle or arrow shape, or while
    // dragging, ends that action, as a mouse release would.
    if (viewerInitializationParamerters.isShowAnnotations() && !closed) {
      switch (mode) {
        case FREEHAND:
        case MARKER:
        case RECTANGLE:
        case ARROW:
        case DRAGMODE:
          if (actionShape != null) {
            eventStop();
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onMouseUp(MouseUpEvent event) {
    // The canvas-relative position is measured against the props canvas, so shape coordinates
    // share its origin.
    onStop(event.getClientX(), event.getClientY(), event.getRelativeX(propsCanvas.getElement()),
           event.getRelativeY(propsCanvas.getElement()), event.getNativeEvent());
  }

}
