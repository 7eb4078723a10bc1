package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.ImageElement;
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
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.ExternalApplicationViewing;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderLibrary;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderPageReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.util.ViewerRunAsyncCallback;
import java.util.List;

public class ViewerEntryPoint
	extends JSConnectableViewer
	implements EntryPoint,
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
	/**
	 * Canvas on which the pages and their annotations are rendered for printing.
	 */
	protected	final	Canvas			printCanvas						= Canvas.createIfSupported();

	private			Mutability		mutability;

	protected		boolean			partDeletedOrAdded;

	private			boolean			 checkDirty			= true;
	
	private CubeSplitPanelDynamicOrientation	thumbnailAndInnerAnnotationPanel			= new CubeSplitPanelDynamicOrientation();
	
	protected		ThumbnailPanel	thumbnailPanel					= new ThumbnailPanel(this);

	/**
	 * The action toolbar.
	 */
	protected final ActionToolbar 	actionToolbar					= new ActionToolbar(this);

	protected final HTML5ToolbarController
					html5ToolbarController			= new HTML5ToolbarController(this, actionToolbar);

	private 		ViewerInitializationParamerters
					viewerInitializationParamerters	= new ViewerInitializationParamerters();

	private			boolean			dirty							= false; //gets to true if anything on an overlay did change

	private			boolean			closed							= false; // is true if the window has been closed

	private 		String 			ticket							= null;

	/**
	 * Represents our document which is currently viewed. Gets null, if nothing
	 * is on the viewer.
	 */
	protected 		Representation
						 				representation;
	protected		ImageHolder			selectedDocument;
	
	/**
	 * User info on the client side. Contains rights the user has on the server side
	 */
	private 		UserInfo        userInfo						= null;

	/**
	 * A global callback to log Throwables on the server side. Does nothing on success.
	 */
	protected 		ViewerCallback<Void> logThrowableCallback 		= new ViewerCallback<Void>(false, ticket, this)
																	  {

																		  @Override
																		  public void onSucceeded(Void result)
																		  {
																		  }
																	  };

	/**
	 * Renders all pages of the representation, paints the annotations on top of them and prints them together.
	 */
	public void print()
	{
		// Collects one img tag per rendered page. Everything is printed together once the last
		// page has been added.
		final StringBuilder printPages = new StringBuilder(1024);

		// The two -1 arguments are passed as they stand for the page range.
		getService().renderAllPage(ticket, viewerInitializationParamerters.getRepresentationNo(),
								   -1,
								   -1,
								   viewerInitializationParamerters.isHighlightingActive(),
								   new ViewerCallback<List<RenderPageReturnObject>>(ticket, this)
								   {
									   @Override
									   public void onSucceeded(final List<RenderPageReturnObject> renderPageReturnObjectList)
									   {
										   GWT.runAsync(new ViewerRunAsyncCallback()
										   {
											   public void onSuccess()
											   {
												   // Pages are processed in list order starting at
												   // index 0. An empty list would make list.get(0)
												   // throw, so this assumes the server returns at least
												   // one page.
												   addPrintpage(printPages, renderPageReturnObjectList, 0, renderPageReturnObjectList.size());
											   }

											   /**
											    * Renders the page at index. If it is the last page to render, print,
											    * else render again with index+1
											    */
											   private void addPrintpage(final StringBuilder builder, final List<RenderPageReturnObject> list, final int index, final int count)
											   {
												   final RenderPageReturnObject renderedPage = list.get(index);

												   // A null entry ends the chain: no load handler is
												   // registered, so the following pages are not added
												   // and nothing is printed.
												   if (renderedPage != null)
												   {
													   // The millisecond timestamp makes every request URL
													   // different, which keeps the browser from handing
													   // back a cached page image.
													   String src = "./viewerdocument?id=" + URL.encode(renderedPage.getEncodedStreamUuid())
														   		  + "&ticketid=" + URL.encode(getTicketId())
														   		  + "&" + System.currentTimeMillis();

													   final Image img = new Image(src);

													   img.addLoadHandler(loadEvent ->
			                           						  			  {   //draw page in printCanvas
                        								   					  Page page = new Page();

                        								   					  // select the first layer that can take annotations
                        								   					  List<Layer> layers = renderedPage.getLayers();
                        								   					  Layer selectable = null;

                        								   					  if (layers != null && !layers.isEmpty())
                        								   					  {
                        								   						  // The loop runs from the last layer down to the
                        								   						  // first without breaking, so the layer that ends up
                        								   						  // chosen is the lowest-index one that can take
                        								   						  // annotations; it stays null when the list is null,
                        								   						  // empty or has no such layer.
                        								   						  for (int j = layers.size() - 1; j >= 0; j--)
                        								   						  {
                        								   							  Layer layer = layers.get(j);

                        								   							  if (layer.canAddAnnotations())
                        								   							  {
                        								   								  selectable = layer;
                        								   							  }
                        								   						  }
                        								   					  }

                        								   					  page.setLayers(layers);

                        								   					  ImageHolder img2 = new ImageHolder(img, page, selectable);
                        								   					  createUIObjects(img2);
                        								   					  //Clear old content
                        								   					  printCanvas.getContext2d().clearRect(0, 0, printCanvas.getCoordinateSpaceWidth(), printCanvas.getCoordinateSpaceHeight());

                        								   					  // Setting the coordinate space resizes the canvas to
                        								   					  // the loaded image, and that also wipes its content.
                        								   					  // The size is only known once the image has loaded
                        								   					  // and been laid out.
                        								   					  printCanvas.setCoordinateSpaceHeight(img.getOffsetHeight());
                        								   					  printCanvas.setCoordinateSpaceWidth(img.getOffsetWidth());

                        								   					  final ImageElement imgElement = ImageElement.as(img.getElement());
                        								   					  printCanvas.getContext2d().drawImage(imgElement,
                        								   							  							   0,
                        								   							  							   0,
                        								   							  							   img.getOffsetWidth(),
                        								   							  							   img.getOffsetHeight());

                        								   					  if (viewerInitializationParamerters.isShowAnnotations())
                        								   					  {
                        								   						  for (Shape shape : img2.getShapeList())
                        								   						  {
                        								   							  // An error while painting one shape is logged and
                        								   							  // skipped, so the remaining shapes and pages still
                        								   							  // print.
                        								   							  try
                        								   							  {
                        								   								  //Paint the shapes of the shape list on top of the page
                        								   								  shape.paintImpl(printCanvas.getContext2d());
                        								   							  }
                        								   							  catch (Exception e)
                        								   							  {
                        								   								  getService().logThrowable(LogLevel.ERROR,
                        								   										  	  				"Rendering error",
                        								   										  	  				shape.getOverlay().toString(),
                        								   										  	  				e.getStackTrace(),
                        								   										  	  				GWT.getPermutationStrongName(),
                        								   										  	  				logThrowableCallback);
                        								   							  }
                        								   						  }
                        								   					  }

                        								   					  // The data URL has to be taken before the canvas is
                        								   					  // cleared for the next page, since that page reuses
                        								   					  // the same canvas.
                        								   					  final String dataUrl = printCanvas.toDataUrl("image/png");
                        								   					  // Remove image from RootPanel after we have extracted the dataURL
                        								   					  builder.append("<img src=\"" + dataUrl + "\"><br>");
                        								   					  img.removeFromParent();

                        								   					  // Pages are drawn strictly one after another: the
                        								   					  // next page starts only from this page's load
                        								   					  // handler, because all pages share the single print
                        								   					  // canvas and must not overwrite it while it is still
                        								   					  // being read.
                        								   					  if (index + 1 < count)
                        								   					  {
                        								   						  addPrintpage(builder, list, index + 1, count);
                        								   					  }
                        								   					  else
                        								   					  {
                        								   						  CubeDOM.printViaNative(builder.toString(), false);
                        								   					  }
													   });
													   // The load handler only runs once the image is
													   // attached to the page, so it is added far outside
													   // the visible area. It must be added after the
													   // handler is registered so that no load is missed.
													   RootPanel.get().add(img, -100000, -100000); //Place the image off screen so it loads without being visible
												   }
											   }
				                           });
									   }
								   });
	}

	/**
	 * Calls print on a string, executes in the main page using a iframe
	 *
	 * @param tString The String to print
	 */
	protected native void print(final String tString)
	/*-{
	var iFrame = $doc.createElement('iframe');
	//Make it invisible
	iFrame.width = '0px';
	iFrame.height = '0px';
	iFrame.border = '0px solid black';
	//Add it invisible
	$doc.body.appendChild(iFrame);

	iWindow = iFrame.contentWindow;
	iDocument = iWindow.document;
	iDocument.open();
	iDocument.write(tString);
	iDocument.close();

	iWindow.focus();
	iWindow.print();

	iFrame.parentNode.removeChild(iFrame);
	}-*/;

	@Override
	public boolean canSaveAnnotations()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightSave() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRepresentation();
	}

	@Override
	public boolean canSelectAnnotations()
	{
        return getUserInfo() != null && getUserInfo().getRights().isMenuRightSelect() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
                   && hasRepresentation() && mutability != Mutability.IMMUTABLE;
	}

	@Override
	public boolean canShowHideAnnotations()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightShowHide() && hasRepresentation();
	}

	@Override
	public boolean canDrawHyperlinks()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightHyperlink() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawFreehandlines()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightFreehandline() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawRectangles()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightRectangle() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	public boolean canUseMemos()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightUseOverlayMemo() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRepresentation() && mutability != Mutability.IMMUTABLE;
	}

	public boolean hasRightForAnnoCreation()
	{
		boolean hasRightForAnnoCreation = false;

		// Calls getUserInfo().getRights() without a null check, so callers must make sure the user
		// info is set. Every can... caller checks it first.
		if (getUserInfo().getRights().hasDocumentRightAddOwnOverlay() && hasRepresentation() && mutability != Mutability.IMMUTABLE)
		{
			// Without the Inso right, only documents not rendered by OUTSIDE_IN allow annotations.
			// With the right, any render library except NONE does, and an unselected document
			// counts as allowed.
			if (!canCreateOverlaysOnInsoDocuments() && selectedDocument != null)
			{
				hasRightForAnnoCreation = (RenderLibrary.OUTSIDE_IN != selectedDocument.getPage().getPart().getRenderLibrary());
			}
			else
			{
				hasRightForAnnoCreation = selectedDocument == null ||
						selectedDocument.getPage().getPart().getRenderLibrary() != RenderLibrary.NONE;
			}
		}
		return hasRightForAnnoCreation;
	}

	/**
	 * Creation of annotations on Inso documents is allowed if the user has the menu right for it
	 * and the viewer is not read only.
	 */
	public boolean canCreateOverlaysOnInsoDocuments()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightCreateOverlaysOnInsoDocuments() && viewerInitializationParamerters != null && !viewerInitializationParamerters
			.isReadOnly();
	}

	@Override
	public boolean canDeleteAnnotations()
	{
		// Both the general rights and the check on the currently selected annotation must pass.
		return canDeleteAnnotationImpl() && canDeleteSelectedAnnotation();
	}

	private boolean canDeleteAnnotationImpl()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightDeleteannotations() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && (getUserInfo().getRights().isDocumentRightDeleteOwn() || getUserInfo().getRights().hasDocumentRightAddOwnOverlay()) && hasRepresentation()
                   && mutability != Mutability.IMMUTABLE;
	}

	@Override
	public boolean canManageOverlays()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightOverlayManagement() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRepresentation();
	}

	@Override
	public boolean canDrawStamps()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightStamp() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawMarkers()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightMarker() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawArrows()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightArrow() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawNotes()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightNote() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawText()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightText() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canOpenInExternalApplication()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightOpenInExternalApplication() && hasRepresentation() && isExternanalApplicationViewingPossible();
	}
	
	/**
	 * Check if viewing in an external application is possible, or possible only for archived documents and the selected part is not new
	 * @return true = possible, else false
	 */
	private boolean isExternanalApplicationViewingPossible()
	{
		// With POSSIBLE_ONLY_FOR_ARCHIVED_DOCUMENTS the selected part must exist and must not be
		// new, since a new part is not yet archived.
		return viewerInitializationParamerters != null && (ExternalApplicationViewing.POSSIBLE.equals(viewerInitializationParamerters
																										  .getShowDocumentInNativeApplication()) || (ExternalApplicationViewing.POSSIBLE_ONLY_FOR_ARCHIVED_DOCUMENTS
																							  																									.equals(viewerInitializationParamerters
																																																											  .getShowDocumentInNativeApplication())
																																							  && getSelectedDocument() != null
																																							  && !getSelectedDocument().getPage().getPart().isNew()));
	}

	/**
	 * Viewer is in readOnly mode if read only is set OR user has no right to select annotations OR the document is immutable
	 */
	public boolean isReadOnlyMode()
	{
		// Unlike the can... checks, a missing user info or missing parameters do not by themselves
		// make the viewer read only.
		return (viewerInitializationParamerters != null && viewerInitializationParamerters.isReadOnly()) || (userInfo != null && !userInfo.getRights().isMenuRightSelect())
			   || mutability == Mutability.IMMUTABLE;
	}

	private boolean hasRepresentation()
	{
		// Both a loaded representation and a selected page are needed; most rights checks return
		// false until a page is selected.
		return representation != null && getSelectedDocument() != null;
	}

	@Override
	public String getTicketId()
	{
		return ticket;
	}

	@Override
	public String getDefaultArrowColor()
	{
		// The default colour getters and setters assume the user info is already set.
		return userInfo.getDefaultArrowColor().getRGB();
	}

	@Override
	public void setDefaultArrowColor(String col)
	{
		userInfo.setDefaultArrowColor(ColorHelper.getColor(col));
	}

	@Override
	public String getDefaultMarkerColor()
	{
		return userInfo.getDefaultMarkerColor().getRGB();
	}

	@Override
	public void setDefaultMarkerColor(String col)
	{
		userInfo.setDefaultMarkerColor(ColorHelper.getColor(col));
	}

	@Override
	public String getDefaultFreehandlineColor()
	{
		return userInfo.getDefaultFreehandlineColor().getRGB();
	}

	@Override
	public void setDefaultFreehandlineColor(String col)
	{
		userInfo.setDefaultFreehandlineColor(ColorHelper.getColor(col));
	}

	@Override
	public String getDefaultRectangleColor()
	{
		return userInfo.getDefaultRectangleColor().getRGB();
	}

	@Override
	public void setDefaultRectangleColor(String markerColor)
	{
		userInfo.setDefaultRectangleColor(ColorHelper.getColor(markerColor));
	}

	@Override
	public boolean isWindowActive()
	{
		return !closed;
	}

	@Override
	public boolean isDirty()
	{
		// When checkDirty is false the viewer never reports unsaved changes, whatever the dirty
		// flags say.
		return checkDirty && (dirty || partDeletedOrAdded);
	}

	/**
	 * Presents a dialog to the user when closing the window to ask whether annotations should be saved.
	 * On yes the annotations are saved and the window is closed, on no the window is closed without saving.
	 */
	@Override
	public void showSaveQuestionAndInformParent()
	{
		CubeWindow.focusMe();

		ConfirmDialog qd = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB())
		{
			/**
			 * Called when the user clicks yes. We save all annotations and close the window afterwards.
			 */
			@Override
			public void onConfirm()
			{
				saveWithExecuteHandler(new CubeHandler()
				{
					@Override
					public void execute()
					{
						// Closed is set only inside the handler that runs after saving, so the
						// window stays open and active until the save has gone through.
						ViewerEntryPoint.this.closed = true;
						ViewerEntryPoint.this.closeWindow();
					}
				});
			}

			/**
			 * Called when the user clicks no. We set dirty to false and close the window.
			 */
			@Override
			public void onNo()
			{
				// Dirty is cleared before the window closes so that the close does not ask the
				// question again.
				ViewerEntryPoint.this.dirty = false;
				ViewerEntryPoint.this.closed = true;
				ViewerEntryPoint.this.closeWindow();
				super.onNo();
			}
		};
		qd.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);

		qd.center();
	}

	@Override
	public void updateRights()
	{
		html5ToolbarController.updateRights();
		// With the action toolbar shown, or when running on its own, only the toolbar rights are
		// refreshed. Otherwise the button for the external application is also shown or hidden and
		// the base class updates its rights.
		if ((viewerInitializationParamerters != null &&
			 viewerInitializationParamerters.isShowActionToolbar()) ||
			!isIntegratedInExternalApplication())
		{
			actionToolbar.updateRights();
		}
		else
		{
			actionToolbar.getOpenInExternalApplicationButton().setVisible(canOpenInExternalApplication());
			actionToolbar.updateRights();
			super.updateRights();
		}
		repaintToolbars();
	}

	@Override
	public void showDocumentInExternalApplication()
	{
		if (selectedDocument != null)
		{
			int currentPartIndex = getCurrentDocumentPart();
			showDocumentInExternalApplication(viewerInitializationParamerters.getDocId(),
                                              viewerInitializationParamerters.getRepresentationNo(),
                                              currentPartIndex, ticket);
		}
	}

	private int getCurrentDocumentPart()
	{
		// Returns -1 if the part of the selected page is not in the representation's part list;
		// the caller only calls this with a selected document.
		return representation.getPart().indexOf(selectedDocument.getPage().getPart());
	}

	/**
	 * Set the dirty marker. If dirty is true the user will be asked on {@link #showSaveQuestionAndInformParent()}
	 *
	 * @param dirty true if the annotations are dirty (not saved)
	 */
	public void setDirty(final Boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * @return true if the annotation list is shown
	 */
	@Override
	public boolean isShowAnnotationList()
	{
		return annotationOverview.isAttached() && CubeDOM.isElementVisible(annotationOverview.getElement());
	}

	/**
	 * @return the annotation list position as string
	 */
	@Override
	public String getAnnotationListPosition()
	{
		return viewerInitializationParamerters.getAnnotationListPosition().toString();
	}

	/**
	 * Shows or hides the annotation list
	 *
	 * @param b shows Annotation-List if true
	 */
	@Override
	public void setShowAnnotationList(final boolean b)
	{
		// Without viewer settings nothing happens, neither the stored setting nor the display
		// changes.
		if (viewerInitializationParamerters.getViewerSettings() != null)
		{
			viewerInitializationParamerters.getViewerSettings().setShowAnnotationList(b);
			// The setting is stored at once, while the widget change is deferred until after the
			// current event loop turn.
			Scheduler.get().scheduleDeferred(() -> setShowAnnotationListNonDeferred(b));
		}
	}

	@Override
	public void setAnnotationListPosition(final ScreenPosition position)
	{
		viewerInitializationParamerters.setAnnotationListPosition(position);
		viewerInitializationParamerters.getViewerSettings().setAnnotationListPosition(position);
		// A null position both hides the list and is stored as the position.
		viewerInitializationParamerters.getViewerSettings().setShowAnnotationList(position != null);
		// The position is saved on the server only when the viewer runs on its own, not when
		// integrated in an external application.
		if (!isIntegratedInExternalApplication())
		{
			getService().saveAnnotationListPosition(viewerInitializationParamerters.getAnnotationListPosition(), ticket, new ViewerCallback<Void>(false, ticket, this)
			{
				@Override
				public void onSucceeded(final Void result)
				{
				}
			});
		}
	}

	@Override
	public void updateCommentsPosition(final ScreenPosition position)
	{
		viewerInitializationParamerters.setCommentsPosition(position);
		updateDocComponentFeedsPosition(viewerInitializationParamerters.getCommentsPosition());
	}
	
	/**
	 * Checks whether thumbnails are shown
	 * @return true if they are shown, else false
	 */
	@Override
	public boolean isShowThumbnails()
	{
		return thumbnailPanel != null && thumbnailPanel.isAttached() && CubeDOM.isElementVisible(thumbnailPanel.getElement());
	}

	/**
	 * Check if representation is present and shows or hide thumbnails depending on viewerInitializationParamerters.isShowThumbnails()
	 */
	@Override
	public void setShowThumbnailList()
	{
		// Deferred so that the panel has its final offset size when the percentages are computed;
		// before layout the offset size could be zero, giving an infinite percentage.
		Scheduler.get().scheduleDeferred(() ->
         								 {
                                             if (viewerInitializationParamerters.isShowThumbnails() && representation != null)
                                             {
                                                 // The 37 px are added to the thumbnail width, and
                                                 // the 10 px (plus 35 px when titles are shown) to
                                                 // the height, to size the thumbnail strip.
                                                 final int width = (int) viewerInitializationParamerters.getThumbnailWidth() + 37;

                                                 int height = (int) viewerInitializationParamerters.getThumbnailHeight() + 10;

                                                 if (viewerInitializationParamerters.isThumbShowTitle())
                                                 {
                                                     height += 35;
                                                 }

                                                 thumbnailAndInnerAnnotationPanel.showBothWidgets();
                                                 thumbnailAndInnerAnnotationPanel.setFirstWidget(thumbnailPanel);

                                                 // percentage value for width or height
                                                 double percent;
                                                 switch (viewerInitializationParamerters.getThumbScreenPosition())
                                                 {
                                                     case BOTTOM:
                                                         // The percentage is the fraction of the panel taken
                                                         // by the thumbnails, in pixels. For example, a 90 px
                                                         // high thumbnail with title gives 90 + 10 + 35 = 135
                                                         // px, and in a 540 px panel that is 135 / 540 * 100
                                                         // = 25%.
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetHeight()) * height * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPositionByOtherWayAroundSide(percent + "%");
                                                         break;

                                                     case RIGHT:
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetWidth()) * width * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPositionByOtherWayAroundSide(percent + "%");
                                                         break;
                                                     case LEFT:
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetWidth()) * width * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPosition(percent + "%");
                                                         break;
                                                     case TOP:
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetHeight()) * height * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPosition(percent + "%");
                                                         break;
                                                     default:
                                                         break;
                                                 }

                                                 thumbnailAndInnerAnnotationPanel.setOrientation(viewerInitializationParamerters.getThumbScreenPosition());
                                             }
                                             else if (thumbnailPanel.isAttached())
                                             {
                                                 hideThumbnails();
                                             }

                                             // Runs in both branches, so the layout is recomputed
                                             // whether the thumbnails were shown or hidden.
                                             resize();
                                         });
	}
}
