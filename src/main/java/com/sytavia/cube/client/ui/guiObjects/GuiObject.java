/*
 * Abstract base for a focusable widget that shows an optional image and an optional label and acts
 * as a drag source, click target and context-menu anchor. The constructor stores its inputs,
 * paints them into a horizontal panel, sinks mouse events and registers HTML5 dragging.
 * onBrowserEvent then starts a drag on a left mouse press and stops it on release. A right release
 * opens the context menu and a left release calls onClick. paint can be rerun after setters change
 * the image or label, and destroy releases the handler registrations taken at construction.
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemInfoAsyncCallback;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.EffectAllowed;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.dragndrop.IDragItem;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.ui.TimingHelper;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cube.client.ui.tree.ImageContainerWithLoading;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public abstract class GuiObject extends FocusPanel implements IDragItem, IsDestroyable {

	private String dragItemIdOrAction = "";
	private boolean favorite = false;
	private Widget text;
	private ImageContainerWithLoading picPanel = new ImageContainerWithLoading();
	private AbstractImagePrototype abstractImage;
	private ContextMenuInitHandlerCollection contextMenuInitHandlers;
	private ComplexPanel mainPanel;
	private List<HandlerRegistration> dragHandlerRegistrations;

	/**
	 * Cache for isParentTreeInRenameItemMode: isOnTreeChecked marks that the parent lookup has run
	 * once, and isObjectOnTree with parentTree hold its result.
	 */
	boolean isObjectOnTree = false;
	boolean isOnTreeChecked = false;
	BasicTree parentTree = null;
	private String guiResourceId = "";
	private String tooltip = "";
	private HandlerRegistration touchHandlerRegistration;
	private String overlayClass = "";

	/**
	 * paint must run after mainPanel is set, because it clears and fills that panel; sinkEvents is
	 * needed for onBrowserEvent to receive the mouse events it handles.
	 */
	public GuiObject(String dragItemIdOrAction, AbstractImagePrototype abstractImage, Label text, String guiResourceId, String tooltip, String overlayClass) {
		this.dragItemIdOrAction = dragItemIdOrAction;
		this.text = text;
		this.abstractImage = abstractImage;
		this.guiResourceId = guiResourceId;
		this.tooltip = tooltip;
		this.overlayClass = overlayClass;

		HorizontalPanel panel = new HorizontalPanel();
		panel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		mainPanel = panel;
		paint();
		setWidget(mainPanel);
		addStyleName("gui-object");

		sinkEvents(Event.MOUSEEVENTS);

		registDragHandling();

	}

	/**
	 * Uses a block element (FlowPanel) as main panel and repaints the object.
	 */
	public void setUsingWithFixedWidthByParent() {
		// Replaces the horizontal panel with a FlowPanel and repaints into it, so picPanel and the
		// label are added to the new panel.
		mainPanel = new FlowPanel();
		mainPanel.addStyleName("fixed-width-by-parent");
		setWidget(mainPanel);
		paint();
	}

	protected void registDragHandling() {
		// The callback reads the current dragItemIdOrAction each time it is called, so a later
		// setDragItemIdOrAction is reflected in the drag payload.
		dragHandlerRegistrations = HTML5DragAndDropController.makeDragable(this, new DragItemInfoAsyncCallback() {
			@Override
			public DragItemInfo getDragItemInfo() {

				DragItemInfo dragItemInfo = new DragItemInfo();
				DragItemInfo.DragItem i = new DragItemInfo.DragItem();
				i.setId(dragItemIdOrAction);

				int dragItemType = getDragItemType();
				// For drag types 1, 2, 3, 8, 9 and 30 the id is also offered as drop text, but
				// only when a login object exists and allows copy links; other types carry just
				// the item.
				if (dragItemType == 2 || dragItemType == 3 || dragItemType == 30
						|| dragItemType == 1 || dragItemType == 9 || dragItemType == 8) {

					LoginReturnObject lro = MainEntryPoint.get().getCache().getLoginReturnObject();

					// allow drop text only for these document types
					if (null != lro && lro.isCanShowCopyLink()) {
						dragItemInfo.setDropText(dragItemIdOrAction);
					}

				}

				i.setType(DragItemType.fromValue(dragItemType));
				dragItemInfo.getDragItems().add(i);
				return dragItemInfo;
			}
		});
	}

	public GuiObject(String dragItemIdOrAction, AbstractImagePrototype abstractImage, Label text, String guiResourceId, String tooltip) {
		this(dragItemIdOrAction, abstractImage, text, guiResourceId, tooltip, "");
	}

	public void setDragItemIdOrAction(String dragItemIdOrAction) {
		this.dragItemIdOrAction = dragItemIdOrAction;
	}

	public void setAbstractImage(AbstractImagePrototype abstractImage) {
		this.abstractImage = abstractImage;
	}

	/**
	 * The collection is created on the first add, so removal and initContextMenuInitHandlers must
	 * cope with it still being null.
	 */
	public void addContextMenuInitHandler(ContextMenuInitHandler contextMenuInitHandler) {
		if (contextMenuInitHandlers == null) {
			contextMenuInitHandlers = new ContextMenuInitHandlerCollection();
		}
		contextMenuInitHandlers.add(contextMenuInitHandler);
	}

	public void removeContextMenuInitHandler(ContextMenuInitHandler contextMenuInitHandler) {
		if (contextMenuInitHandlers != null) {
			contextMenuInitHandlers.remove(contextMenuInitHandler);
		}
	}

	/**
	 * Every registered handler's init runs, and the result is true if any of them returned true;
	 * with no handlers it is false.
	 */
	public boolean initContextMenuInitHandlers() {
		if (contextMenuInitHandlers != null && contextMenuInitHandlers.fireinit()) {
			return true;
		}
		return false;
	}

	public void paint() {
		// Clearing first lets paint run repeatedly without duplicating children; picPanel is a
		// single reused instance whose image is recreated from abstractImage each time.
		mainPanel.clear();
		if (abstractImage != null) {

			Image i = abstractImage.createImageBackground();
			setGuidIdImpl(i);
			picPanel.setImage(i);
			// An empty tooltip clears any title left from an earlier paint, so the image does not
			// keep a stale tooltip.
			if (!tooltip.isEmpty()) {
				picPanel.setTitle(tooltip);
			} else {
				if (picPanel.getTitle() != null && !picPanel.getTitle().isEmpty()) {
					picPanel.setTitle("");
				}
			}
			mainPanel.add(picPanel);

		}
		if (text != null) {
			text.addStyleName("labelPadding");
			text.addStyleName("nowrap");
			mainPanel.add(text);
		}

		// The has-both class is set or removed on every paint, while the autostart and overlay
		// classes are applied only when both image and label are present; an image with no label
		// gets neither.
		boolean hasBothTextAndImage = abstractImage != null && text != null;
		CubeDOM.updateCSSClass(this, "has-both", hasBothTextAndImage);

		if (hasBothTextAndImage) {

			if (getLayoutData() instanceof ClientFavorite) {
				CubeDOM.updateCSSClass(this, "imageAutostartOverlay", ((ClientFavorite) getLayoutData()).isAutostart());
			}
			if (!overlayClass.isEmpty()) {
				CubeDOM.updateCSSClass(picPanel, overlayClass, true);
			}
		}

		paintCustomWidgets(mainPanel);
	}

	/**
	 * Nothing is set when guiResourceId is null or empty, leaving the image without a resource id.
	 */
	private void setGuidIdImpl(Image image) {
		if (guiResourceId != null && !"".equals(guiResourceId)) {
			GUIResourceIDHelper.setImageId(image, guiResourceId);
		}
	}

	/**
	 * Applies the new id straight to the current image without repainting; if no image is shown
	 * yet, the id is used on the next paint.
	 */
	public void refreshGuiResourceId(String guiResourceId) {
		this.guiResourceId = guiResourceId;

		if (picPanel.getContentImage() != null) {
			setGuidIdImpl(picPanel.getContentImage());
		}

	}

	public Widget getLabel() {
		return text;
	}

	public void setLabel(Widget text) {
		this.text = text;
	}

	/**
	 * Swaps only the image inside picPanel, without repainting or applying guiResourceId. An empty
	 * tooltip leaves the previous title in place. The abstractImage field is not updated, so a
	 * later paint shows the stored image again.
	 */
	public void updateImage(AbstractImagePrototype abstractImage, String tooltip) {
		this.tooltip = tooltip;
		picPanel.setImage(abstractImage.createImageBackground());
		if (!tooltip.isEmpty()) {
			picPanel.setTitle(tooltip);
		}
	}

	@Override
	public String getDragItemIdOrAction() {
		return dragItemIdOrAction;
	}

	@Override
	abstract public int getDragItemType();

	public abstract IGuiObjectContextMenu getContextMenu();

	@Override
	public void onBrowserEvent(Event event) {
		// A left press starts a drag only when the parent tree is not renaming; every release
		// stops any drag before choosing between context menu and click.
		if (DOM.eventGetType(event) == Event.ONMOUSEDOWN) {
			if (!isParentTreeInRenameItemMode() && event.getButton() == NativeEvent.BUTTON_LEFT) {
				DragControler.startDrag(this, dragItemIdOrAction, "", "", 0, EffectAllowed.COPY);
			}
		}
		else if (DOM.eventGetType(event) == Event.ONMOUSEUP) {
			DragControler.stopDrag();

			if (event.getButton() == NativeEvent.BUTTON_RIGHT) {
				// The browser's own menu is suppressed unless CubeDOM reports that this event
				// needs it.
				if (!CubeDOM.isNativeContextMenuRequired(event)) {
					event.preventDefault();
					callContextMenu(event.getClientX(), event.getClientY());
				}
			} else if (event.getButton() == NativeEvent.BUTTON_LEFT && !DragControler.isDragActive() && !isParentTreeInRenameItemMode()) {
				if (!TimingHelper.isLockedInTime(this)) {
					TimingHelper.setLockedInTime(this);
					onClick(event);
				}
			}
		}
		// Passed on to FocusPanel afterwards so its own handlers still see every event.
		super.onBrowserEvent(event);
	}

	/**
	 * Acts as a toggle: a hidden menu is positioned at the pointer and shown, and a visible one is
	 * hidden; nothing happens when the subclass returns no menu.
	 */
	public void callContextMenu(int clientX, int clientY) {
		if (getContextMenu() != null) {
			if (getContextMenu().isHidden()) {
				getContextMenu().setPosition(clientX, clientY);
				getContextMenu().initAndShow(this);
			} else {
				getContextMenu().hide();
			}
		}
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	abstract public void onClick(Event event);

	/**
	 * Since a click should not be performed inside a tree item while renaming,
	 * this method finds out if the tree in itself is in rename mode right now.
	 */
	public boolean isParentTreeInRenameItemMode() {

		// The parent lookup runs once and is cached, so moving the widget into or out of a tree
		// later is not noticed; only the grandparent is tested, not any further ancestor.
		if (!isOnTreeChecked) {

			isOnTreeChecked = true;

			// just check directly the parent, instead of iterating over all parents.
			Widget parent = getParent();
			if (null != parent) {
				Widget superParent = parent.getParent();
				if (superParent instanceof BasicTree) {
					isObjectOnTree = true;
					parentTree = (BasicTree) superParent;
				}
			}
		}

		if (isObjectOnTree) {
			return parentTree.isCurrentRenameItem();
		}

		return false;
	}

	/**
	 * allows subclasses to perform customizations to elements
	 * 
	 * @param panel
	 */
	protected void paintCustomWidgets(ComplexPanel panel) {
	}

	public void openGuiObject() {
		// Calls onClick directly with a synthetic click event at 0,0, skipping the drag, rename
		// and timing checks of onBrowserEvent.
		onClick(Event.as(Document.get().createClickEvent(0, 0, 0, 0, 0, false, false, false, false)));
	}

	public void showLoader(boolean show) {
		picPanel.showLoader(show);
	}

	public boolean isShowLoader() {
		return picPanel.isShowLoader();
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	public void destroy() {
		if (this.touchHandlerRegistration != null) {
			this.touchHandlerRegistration.removeHandler();
			this.touchHandlerRegistration = null;
		}
		if (this.dragHandlerRegistrations != null) {
			for (HandlerRegistration handler : this.dragHandlerRegistrations) {
				handler.removeHandler();
			}
			this.dragHandlerRegistrations.clear();
			this.dragHandlerRegistrations = null;
		}
	}

}
