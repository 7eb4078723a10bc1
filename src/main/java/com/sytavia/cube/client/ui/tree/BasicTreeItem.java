/*
 * A GWT tree row that lays out an optional checkbox, an image, an auto-number label, a text label
 * and a count label inside a drag-and-drop panel. When the owning tree uses infinite-tree
 * rendering mode, the constructor only stores its inputs in a RenderingDataForBasicTreeItem, and
 * initRenderWidget builds the widgets later; in any other mode the widgets are built at once. The
 * init flag decides which state is read or written: before init in infinite mode, setters and many
 * getters go to renderingData, and after init they update the widget fields and call paint.
 * Highlighting builds split widgets that paint shows in place of the plain labels. addItem and
 * removeItem keep the tree's node map and auto-numbering in step, and destroy releases the drag
 * handlers and references.
 */
package com.sytavia.cube.client.ui.tree;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragGetterPanel;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemInfoAsyncCallback;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.EffectAllowed;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.dragndrop.IDropFileListener;
import com.sytavia.cube.client.ui.ImageCheckBox;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.RenderingDataForBasicTreeItem;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeItemAdapter;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public class BasicTreeItem extends TreeItemAdapter implements IHighlightable, IsDestroyable {

	private static final String LABEL_PADDING = "labelPadding";

	/**
	 * Shared empty array that the panel's getPossibleDragElements returns when this item refuses
	 * drops or was built without drag-on events.
	 */
	public static final int[] NO_POSSIBLE_DRAG_ELEMENTS = new int[0];

	private Image treeImage = null;
	private Widget treeLabel = null;
	private Label treeItemCountLabel = null;
	private Label autoNumerateLabel = null;
	private ImageCheckBox treeCheckBox = null;
	private DragGetterPanel panel;
	private boolean canBeDraged = false;
	/**
	 * Becomes true only at the end of initBasicTreeItem, so the setters called during setup do not
	 * repaint, and a later initRenderWidget call returns without rebuilding.
	 */
	private boolean init = false;
	private ImageContainerWithLoading imageContainer = new ImageContainerWithLoading();
	protected DragControler.DragDisplayMode dragDisplayMode = DragControler.DragDisplayMode.SHOW_FULL_ELEMENT;
	private List<HandlerRegistration> handlerRegistrations;
	/**
	 * showLoader inspects the first panel widget once after init; if that widget is a GuiObject,
	 * it is stored in guiObject and later loader calls go to it instead of imageContainer.
	 */
	private boolean firstChecked = false;
	private GuiObject guiObject = null;

	/**
	 * Holds the constructor inputs and any label, image, number or drag values set on an
	 * infinite-tree item before its widgets exist; destroy sets it to null.
	 */
	private RenderingDataForBasicTreeItem renderingData = null;
	/**
	 * Highlight replacements for the label, count and auto-number; when one is non-null, paint
	 * adds it instead of the matching plain widget.
	 */
	private Widget filteredText = null;
	private Widget filteredCount = null;
	private Widget filteredAutoNumber = null;
	/**
	 * Kept even before init so that initRenderWidget can apply the tree's current filter once the
	 * widgets exist.
	 */
	private boolean highlighted = false;

	@Deprecated
	public BasicTreeItem() {
		super();
	}

	public BasicTreeItem(Tree tree) {
		super(tree);
	}

	public BasicTreeItem(BasicTree tree, ImageCheckBox treeCheckBox, Image treeImage, Label treeLabel,
			Label treeItemCountLabel, boolean hasDragOnEvent, int[] possibleDragOnElements,
			TreeNode treeNode) {
		super(tree);
		// The user object is set before branching because cacheDataForRendering reads getTreeNode
		// to supply a default label text.
		setUserObject(treeNode);
		// A null tree or any mode other than INFINITE_TREE takes the immediate-build path.
		if (tree != null && TreeRenderingMode.INFINITE_TREE.equals(tree.getRenderingMode()))
			cacheDataForRendering(tree, treeCheckBox, treeImage, treeLabel, treeItemCountLabel, hasDragOnEvent,
					possibleDragOnElements);
		else
			initBasicTreeItem(treeCheckBox, treeImage, treeLabel, treeItemCountLabel, hasDragOnEvent,
					possibleDragOnElements);
	}

	protected void cacheDataForRendering(BasicTree tree, ImageCheckBox treeCheckBox, Image treeImage, Widget treeLabel,
			Label treeItemCountLabel, boolean hasDragOnEvent, int[] possibleDragOnElements) {
		renderingData = new RenderingDataForBasicTreeItem(tree, treeCheckBox, treeImage, treeLabel, treeItemCountLabel,
				hasDragOnEvent, possibleDragOnElements);

		TreeNode treeNode = getTreeNode();
		// With no label widget supplied, the node text is cached so that getTreeLabelText and
		// getText have a value before rendering.
		if (treeLabel == null && treeNode != null)
			renderingData.setTreeLabelText(treeNode.getNodeText());
	}

	protected void initBasicTreeItem(ImageCheckBox treeCheckBox, Image treeImage, Widget treeLabel,
			Label treeItemCountLabel, boolean hasDragOnEvent, int[] possibleDragOnElements) {

		boolean isInfiniteTree = isUseInfiniteTree();

		// Covers a direct call in infinite mode with nothing cached, so that the later setters and
		// getters that read renderingData do not find it empty.
		if (isInfiniteTree && renderingData == null)
			cacheDataForRendering(getBasicTree(), treeCheckBox, treeImage, treeLabel, treeItemCountLabel, hasDragOnEvent,
					possibleDragOnElements);

		if (!isInfiniteTree && null != treeCheckBox) {
			getElement().getStyle().setProperty("paddingTop", "0px");
			getElement().getStyle().setProperty("paddingBottom", "0px");
		}

		// init is still false here, so none of these setters repaints; in infinite mode each also
		// writes its value into renderingData. paint runs once below.
		setTreeCheckBox(treeCheckBox);
		setTreeImage(treeImage);
		setTreeLabel(treeLabel);
		setTreeItemCountLabel(treeItemCountLabel);
		// initPanel must create the panel before possible drag elements are set on it and before
		// it becomes this item's widget.
		initPanel(hasDragOnEvent);
		panel.setPossibleDragElements(possibleDragOnElements);
		setWidget(getPanel());
		// Infinite mode reuses the cached auto-number label, which may be null; other modes start
		// with an empty, hidden label that setAutoNumberLabelText fills and shows.
		if (isInfiniteTree)
			autoNumerateLabel = renderingData.getAutoNumerateLabel();
		else {
			autoNumerateLabel = new Label();
			autoNumerateLabel.setVisible(false);
		}

		if (autoNumerateLabel != null)
			autoNumerateLabel.addStyleName(LABEL_PADDING);

		paint();

		init = true;
		// Sinking these mouse events lets the panel's onBrowserEvent see them and record this item
		// on the tree.
		getPanel().sinkEvents(Event.ONDBLCLICK | Event.ONMOUSEDOWN | Event.ONMOUSEUP | Event.ONMOUSEOVER
				| Event.ONMOUSEOUT | Event.ONMOUSEMOVE);
	}

	@Override
	public void initRenderWidget() {
		// Returns at once once built, so repeated calls never create a second set of widgets.
		if (init)
			return;

		// Requires renderingData, which the constructor fills only in infinite mode.
		BasicTree tree = renderingData.getBasicTree();
		TreeNode treeNode = getTreeNode();

		ImageCheckBox imageCheckBox = null;
		// A checkbox is created only when the tree uses checkboxes; otherwise the checkbox slot
		// stays null and paint skips it.
		if (tree.isCheckBoxUsed())
			imageCheckBox = tree.createCheckBox(treeNode, renderingData);

		Image treeImage = tree.createImage(treeNode, renderingData);
		Widget treeLabel = tree.createLabel(treeNode, renderingData);
		Label treeItemCountLabel = tree.createCountLabel(treeNode, renderingData);
		autoNumerateLabel = renderingData.getAutoNumerateLabel();

		initBasicTreeItem(imageCheckBox, treeImage, treeLabel, treeItemCountLabel, renderingData.isHasDragOnEvent(),
				renderingData.getPossibleDragOnElements());

		// The drag id and type cached before rendering are copied onto the new panel, because once
		// init is true getDragItemId and getDragItemType read from the panel.
		panel.setDragItemIdOrAction(renderingData.getDragItemId());
		panel.setDragItemType(renderingData.getDragItemType());

		String autoNumerateText = renderingData.getAutoNumerateText();
		if (autoNumerateText != null)
			setAutoNumberLabelText(autoNumerateText);

		// Applies a highlight recorded while the row was unrendered, but only if the tree is
		// filterable and still has a filter.
		if (highlighted && tree instanceof FilterableTree && tree.getCurrentFilter() != null)
			highlight(tree.getCurrentFilter());
	}

	@Override
	@Deprecated
	public void setSelected(boolean selected) {
		super.setSelected(selected);

		// For a tree that runs clicks on selection, selecting this item fires the item click
		// unless the item is already among the checked items, then forces a DOM repaint.
		if (selected && getTree() instanceof TreeWithClickListener) {
			TreeWithClickListener tree = (TreeWithClickListener) getTree();
			if (tree.isExecuteClickOnItemSelection() && !tree.getCheckedItems().contains(this)) {
				tree.executeItemClick(false, this);
				CubeDOM.forceDomRepainting(getElement());
			}
		}
	}

	protected void paint() {
		// Rebuilds the panel from empty in a fixed order: checkbox, image container, auto-number,
		// label, count; each of the last three uses its highlighted widget if present.
		DragGetterPanel panel = getPanel();
		panel.clear();

		if (getTreeCheckBox() != null)
			panel.add(getTreeCheckBox());

		if (getTreeImage() != null) {
			panel.add(imageContainer);
			imageContainer.setImage(getTreeImage());
			BasicTree basicTree = getBasicTree();
			// The loader is shown over the image when the tree forces loading for this item.
			if (basicTree != null && basicTree.isLoadingForced(this))
				showLoader(true);
		}

		if (filteredAutoNumber == null) {
			if (autoNumerateLabel != null)
				panel.add(autoNumerateLabel);
		} else
			panel.add(filteredAutoNumber);

		if (filteredText == null) {
			Widget treeLabel = getTreeLabel();
			if (treeLabel != null)
				panel.add(treeLabel);
		} else
			panel.add(filteredText);

		if (filteredCount == null) {
			Label treeItemCountLabel = getTreeItemCountLabel();
			if (treeItemCountLabel != null)
				panel.add(treeItemCountLabel);
		} else
			panel.add(filteredCount);
	}

	public void initPanel(boolean hasDragOnEvent) {

		// The anonymous panel routes drag, drop, file and browser events back to this item or to
		// its tree; hasDragOnEvent is captured from the parameter.
		panel = new DragGetterPanelTreeItem() {
			@Override
			public void startDrag() {
				if (BasicTreeItem.this.canBeDraged()) {
					BasicTreeItem.this.dragStart();
				}
			}

			@Override
			public void stopDrag() {
				BasicTreeItem.this.stopDrag();
				super.stopDrag();
			}

			@Override
			public void onDragOver(DragOverInformation dragOverInfo) {
				// Drag-over and drag-leave reach the tree only when it is a TreeWithClickListener.
				if (BasicTreeItem.this.getTree() != null && BasicTreeItem.this.getTree() instanceof TreeWithClickListener) {
					((TreeWithClickListener) BasicTreeItem.this.getTree()).onDragOver(BasicTreeItem.this, dragOverInfo);
				}
			}

			@Override
			public void onDragLeave(Event event, DragItemInfo info) {
				if (BasicTreeItem.this.getTree() != null && BasicTreeItem.this.getTree() instanceof TreeWithClickListener) {
					((TreeWithClickListener) BasicTreeItem.this.getTree()).onDragOut(BasicTreeItem.this);
				}
			}

			private void registerTreeItemForEventHandling() {
				// Stores this item in the tree's basicTreeItemForEventHandling field before the
				// default event processing runs.
				if (BasicTreeItem.this.getTree() instanceof TreeWithClickListener)
					((TreeWithClickListener) BasicTreeItem.this.getTree()).basicTreeItemForEventHandling = BasicTreeItem.this;
			}

			@Override
			public void onBrowserEvent(Event event) {
				switch (DOM.eventGetType(event)) {

				case Event.ONDBLCLICK:
				case Event.ONMOUSEDOWN:
				case Event.ONMOUSEOVER:
				case Event.ONCONTEXTMENU:
					registerTreeItemForEventHandling();
					break;
				}

				super.onBrowserEvent(event);
			}

			@Override
			public int[] getPossibleDragElements() {
				// The item is a drop target only when canDrop is true and it was built with
				// hasDragOnEvent; otherwise it offers no drag elements.
				return BasicTreeItem.this.canDrop() && hasDragOnEvent ? super.getPossibleDragElements()
						: NO_POSSIBLE_DRAG_ELEMENTS;
			}

			@Override
			public String getElementId() {
				return BasicTreeItem.this.getElementId();
			}

			@Override
			public String getElementNodeId() {
				return BasicTreeItem.this.getElementNodeId();
			}

			@Override
			public void onDropped(Event event, DragItemInfo dragItemInfo) {
				// Drops are forwarded to the tree only for items built with hasDragOnEvent.
				if (hasDragOnEvent && BasicTreeItem.this.getTree() != null
						&& BasicTreeItem.this.getTree() instanceof TreeWithClickListener) {
					((TreeWithClickListener) BasicTreeItem.this.getTree()).onDragOnEvent(BasicTreeItem.this, dragItemInfo);
				}
			}

			@Override
			public void onFileDrop(FileList files) {
				BasicTreeItem.this.onFileDrop(files);
			}

			@Override
			public boolean canFileDrop() {
				return BasicTreeItem.this.canFileDrop();
			}

			@Override
			public boolean canFolderDrop() {
				return BasicTreeItem.this.canFolderDrop();
			}

			@Override
			public void onFolderDrop(DataTransferFolder folder) {
				BasicTreeItem.this.onFolderDrop(folder);
			}

			@Override
			public void onNotPossibleFolderDrop() {
				BasicTreeItem.this.onNotPossibleFolderDrop();
			}

		};
		panel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);

		// The returned registrations are kept for destroy; the callback builds drag info when a
		// drag begins, so it reflects the id and type current at that moment.
		handlerRegistrations = HTML5DragAndDropController.makeDragable(panel, new DragItemInfoAsyncCallback() {

			@Override
			public DragItemInfo getDragItemInfo() {
				return BasicTreeItem.this.getDragItemInfo();
			}
		}, this);
	}

	/**
	 * Default hooks for file and folder drops do nothing and report that drops are not accepted;
	 * subclasses override them.
	 */
	protected void onNotPossibleFolderDrop() {

	}

	protected void onFolderDrop(DataTransferFolder folder) {
	}

	public boolean canFileDrop() {
		return false;
	}

	public boolean canFolderDrop() {
		return false;
	}

	public void onFileDrop(FileList files) {
	}

	protected DragItemInfo getDragItemInfo() {

		// Builds a one-item list from the current drag id and the drag type converted by
		// DragItemType.fromValue.
		DragItemInfo dragItemInfo = new DragItemInfo();

		DragItemInfo.DragItem dragItem = new DragItemInfo.DragItem();
		dragItem.setId(getDragItemId());
		dragItem.setType(DragItemType.fromValue(getDragItemType()));

		dragItemInfo.getDragItems().add(dragItem);

		return dragItemInfo;
	}

	public boolean canDrop() {
		return true;
	}

	public String getElementId() {
		return null;
	}

	public String getElementNodeId() {
		return null;
	}

	public void setDragDisplayMode(DragControler.DragDisplayMode mode) {
		this.dragDisplayMode = mode;
	}

	public void dragStart() {
		// Compact mode passes no preview element; any other mode passes a deep clone of this
		// item's element as the drag image.
		if (dragDisplayMode == DragControler.DragDisplayMode.SHOW_COMPACT)
			DragControler.startDrag(getPanel(), getDragItemInfo(), EffectAllowed.COPY_MOVE_SAME_AND_OTHER);
		else {
			Element myElement = DOM.clone(getElement(), true);
			DragControler.startDrag(getPanel(), getDragItemInfo(), myElement, EffectAllowed.COPY_MOVE_SAME_AND_OTHER);
		}
	}

	protected void stopDrag() {

	}

	public Image getTreeImage() {

		// In infinite mode the image is created on first request and kept in the field, so later
		// calls return the same instance.
		if (isUseInfiniteTree() && treeImage == null)
			treeImage = getBasicTree().createImage(getTreeNode(), renderingData);

		return treeImage;
	}

	public TreeNode getTreeNode() {
		return (TreeNode) getUserObject();
	}

	public void setTreeImage(Image treeImage) {
		// Same pattern as the other setters: repaint once built, or cache the value for an
		// infinite-tree item not yet built.
		this.treeImage = treeImage;
		if (init)
			paint();
		else if (isUseInfiniteTree())
			renderingData.setImage(treeImage);
	}

	public Label getTreeItemCountLabel() {
		return treeItemCountLabel;
	}

	public void setCount(int count) {
		// For example, 3 gives "(3)", while 0 or a negative count gives an empty string.
		if (count > 0) {
			setCountLabelText("(" + count + ")");
		} else {
			setCountLabelText("");
		}
	}

	private void setTreeItemCountLabel(Label treeItemCountLabel) {
		this.treeItemCountLabel = treeItemCountLabel;
		// Adds the padding style so the count lines up with the other labels in the row.
		if (treeItemCountLabel != null)
			treeItemCountLabel.addStyleName(LABEL_PADDING);

		if (init)
			paint();
		else if (isUseInfiniteTree())
			renderingData.setCountLabel(treeItemCountLabel);
	}

	/*
	 * Autonumber of item is returned formated
	 */
	public String getAutoNumber() {
		String autoNumber;

		// After init the text comes from the label; before init in infinite mode it is the cached
		// text, which may be null; otherwise it is "".
		if (init)
			autoNumber = autoNumerateLabel == null ? "" : autoNumerateLabel.getText();
		else if (isUseInfiniteTree())
			autoNumber = renderingData.getAutoNumerateText();
		else
			autoNumber = "";

		return autoNumber;
	}

	/*
	 * Autonumber of item is returned as an int; if formatted as 1.1.1 the last
	 * number is returned, if there is no autonumber 0 is returned
	 */
	public int getAutoNumberIndex() {
		// For example, "2.4.7" splits into three parts and yields 7, "5" yields 5 and "" yields 0;
		// a part that is not a number throws NumberFormatException.
		String autoNumber = getAutoNumber();
		String[] split = autoNumber.split("\\.");

		if (split.length > 1) {
			return Integer.parseInt(split[split.length - 1]);
		} else {
			if (autoNumber.length() == 0) {
				return 0;
			} else {
				return Integer.parseInt(autoNumber);
			}
		}
	}

	public void setAutoNumberLabelText(String newAutoNumberText) {
		// Before init in infinite mode only the cached text changes; the label is built later from
		// it.
		if (!init && isUseInfiniteTree())
			renderingData.setAutoNumerateText(newAutoNumberText);
		else {
			DragGetterPanel panel = getPanel();
			if (autoNumerateLabel == null)
				autoNumerateLabel = new Label(newAutoNumberText);
			else
				autoNumerateLabel.setText(newAutoNumberText);

			// The label is inserted only if it is not already in the panel. It goes at the index
			// of the highlighted text or the label, pushing that widget right, else one past the
			// image's index, else at 0. For example, with checkbox, image container and label at
			// 0, 1 and 2, it goes in at 2.
			if (panel.getWidgetIndex(autoNumerateLabel) == -1) {
				autoNumerateLabel.addStyleName(LABEL_PADDING);

				int position = 0;
				if (filteredText != null)
					position = panel.getWidgetIndex(filteredText);
				else if (getTreeLabel() != null)
					position = panel.getWidgetIndex(getTreeLabel());
				else if (getTreeImage() != null)
					position = panel.getWidgetIndex(getTreeImage()) + 1;

				panel.insert(autoNumerateLabel, position);
			}

			autoNumerateLabel.setVisible(true);

			// The image id becomes the tree's prefix, then the number text, then "_", then the
			// node's resource id.
			if (getUserObject() instanceof TreeNode) {
				TreeNode treeNode = getTreeNode();
				GUIResourceIDHelper.setImageId(getTreeImage(),
						getBasicTree().getGuiResourceIdPrefix() + newAutoNumberText + "_" + treeNode.getGUIResourceId());
			}
		}
	}

	public Widget getTreeLabel() {
		// Before init in infinite mode the cached label is returned, or a new empty Label when
		// nothing is cached.
		if (!init && isUseInfiniteTree()) {
			if (renderingData != null)
				return renderingData.getLabel();
			else
				return new Label("");
		} else {

			return treeLabel;
		}
	}

	public void setTreeLabel(Widget treeLabel) {
		this.treeLabel = treeLabel;

		if (treeLabel != null) {
			treeLabel.addStyleName(LABEL_PADDING);
			// Lets the label's element pick its text direction from its content.
			RTLController.enableRTLAutodetection(treeLabel.getElement());
		}

		if (init)
			paint();

		else if (isUseInfiniteTree())
			renderingData.setLabel(treeLabel);
	}

	public void setTreeLabelText(String labelText) {

		// When the item is built, or not in infinite mode, a new Label replaces the old widget;
		// before init in infinite mode only the cached text changes.
		if (isUseInfiniteTree()) {
			if (init)
				setTreeLabel(new Label(labelText));

			else if (isUseInfiniteTree())
				renderingData.setTreeLabelText(labelText);
		} else
			setTreeLabel(new Label(labelText));
	}

	public String getTreeLabelText() {

		String labelText = null;

		// Assumes that the label widget is a Label.
		if (getTreeLabel() != null)
			labelText = ((Label) getTreeLabel()).getText();

		else if (isUseInfiniteTree())
			labelText = renderingData.getLabelText();

		return labelText;
	}

	public DragGetterPanel getPanel() {
		return panel;
	}

	public ImageCheckBox getTreeCheckBox() {
		return treeCheckBox;
	}

	public void setTreeCheckBox(ImageCheckBox treeCheckBox) {
		this.treeCheckBox = treeCheckBox;
		if (init)
			paint();
		else if (isUseInfiniteTree())
			renderingData.setCheckBox(treeCheckBox);
	}

	public String getDragItemId() {
		// Before init in infinite mode the id lives in renderingData; otherwise it lives on the
		// panel.
		if (isUseInfiniteTree()) {
			if (init)
				return panel.getDragItemIdOrAction();
			else
				return renderingData.getDragItemId();
		} else
			return panel.getDragItemIdOrAction();
	}

	public void setDragItemId(String dragItemId) {
		if (isUseInfiniteTree()) {
			if (init)
				panel.setDragItemIdOrAction(dragItemId);
			else
				renderingData.setDragItemId(dragItemId);
		} else
			panel.setDragItemIdOrAction(dragItemId);
	}

	public int getDragItemType() {
		if (isUseInfiniteTree()) {
			if (init)
				return panel.getDragItemType();
			else
				return renderingData.getDragItemType();
		} else
			return panel.getDragItemType();
	}

	public void setDragItemType(int dragItemType) {
		if (isUseInfiniteTree()) {
			if (init)
				panel.setDragItemType(dragItemType);
			else
				renderingData.setDragItemType(dragItemType);
		} else
			panel.setDragItemType(dragItemType);
	}

	public void setCountLabelText(String countLabelText) {
		// In infinite mode after init a new count Label replaces the old one; in other modes an
		// existing label is reused and only its text changes.
		if (isUseInfiniteTree()) {
			if (init)
				setTreeItemCountLabel(new Label(countLabelText));
			else
				renderingData.setCountLabelText(countLabelText);
		} else if (getTreeItemCountLabel() == null) {
			setTreeItemCountLabel(new Label(countLabelText));
		} else
			getTreeItemCountLabel().setText(countLabelText);
	}

	public void setCanBeDraged(boolean canBeDraged) {
		this.canBeDraged = canBeDraged;
	}

	public boolean canBeDraged() {
		return this.canBeDraged;
	}

	// Adds a placeholder child item
	public TreeItem addEmptyItem() {
		// The placeholder child is added through the base addItem, so it is not entered in the
		// tree map or numbered.
		EmptyTreeItem treeItem = new EmptyTreeItem(getBasicTree());
		super.addItem(treeItem);
		return treeItem;
	}

	// --------------------------------------------------------------------------------------------
	//
	// Show loader
	//
	// --------------------------------------------------------------------------------------------

	public void showLoader(boolean showLoader) {
		// The first call after init decides, for all later calls, whether the loader is shown by
		// the image container or by a GuiObject.
		if (init && !firstChecked) {
			firstChecked = true;
			if (getPanel().getWidgetCount() > 0) {
				Widget firstWidget = getPanel().getWidget(0);
				if (firstWidget instanceof GuiObject)
					guiObject = (GuiObject) firstWidget;
			}
		}
		if (null == guiObject)
			imageContainer.showLoader(showLoader);
		else
			guiObject.showLoader(showLoader);
	}

	public boolean isShowLoader() {
		if (null == guiObject)
			return imageContainer.isShowLoader();
		else
			return guiObject.isShowLoader();
	}

	protected static boolean checkPossibilityOfItemMovement(BasicTreeItem targetItem, BasicTreeItem sourceItem) {

		// Callers pass the dragged item as targetItem and the drop target as sourceItem. A move is
		// refused onto the item itself, onto its current parent, or onto any of its descendants.
		if (sourceItem.equals(targetItem) || sourceItem.equals(targetItem.getParentItem()))
			return false;

		// Walks up from the drop target through its ancestors; for example, if the dragged item is
		// A and the target is A's grandchild, the walk reaches A and returns false.
		TreeItem parentTreeItem = sourceItem.getParentItem();
		while (parentTreeItem != null) {
			if (targetItem.equals(parentTreeItem)) {
				return false;
			}
			parentTreeItem = parentTreeItem.getParentItem();
		}

		return true;
	}

	// --------------------------------------------------------------------------------------------
	//
	// Rewritting of methods that are necessary for hashing nodes and establish
	// them number
	//
	// --------------------------------------------------------------------------------------------

	public void addItem(BasicTreeItem child) {

		// The old parent and the child's index under it are read before super.addItem, which moves
		// the child; they are needed to renumber the siblings it leaves behind.
		TreeItem parent = child.getParentItem();
		int positionInsert = 0;
		BasicTree tree = getBasicTree();
		boolean isAutoNumerated = tree.isAutoNumerate();

		if (isAutoNumerated) {
			positionInsert = BasicTree.getChildIndex(parent, child);
		}

		super.addItem(child);
		// The child is indexed in the tree's map by its node id, which is "" for items without a
		// TreeNode.
		tree.addItemInMap(child.getNodeId(), child);
		if (isAutoNumerated) {
			if (parent != null) {
				// Renumbers the old parent's children from the vacated position, then this item's
				// children from the child's new index.
				tree.autoNumerateChildren(parent, positionInsert);
			}

			tree.autoNumerateChildren(this, getChildIndex(child));
		}

		// A child added under an item with forced loading is itself marked for forced loading.
		if (tree.isLoadingForced(this))
			tree.addLoadingForced(child);
	}

	@Override
	public void removeItem(TreeItem item) {
		BasicTree tree = getBasicTree();
		// Auto-numbering is skipped when the tree is null or being destroyed, so no renumbering
		// runs during teardown.
		boolean isAutoNumerated = tree != null && !tree.isBeingDestroyed() ? tree.isAutoNumerate() : false;
		int positionInsert = 0;
		if (isAutoNumerated) {
			// The index must be read before removal, because the item is no longer a child
			// afterwards.
			positionInsert = getChildIndex(item);
		}

		super.removeItem(item);

		// The tree is read again after removal, and the map entry and renumbering are skipped when
		// it is null.
		if (getBasicTree() != null) {
			if (item instanceof BasicTreeItem) {
				getBasicTree().removeNodeFromMap(((BasicTreeItem) item).getNodeId());
			}

			if (isAutoNumerated) {
				getBasicTree().autoNumerateChildren(this, positionInsert);
			}
		}
	}

	public BasicTree getBasicTree() {
		return (BasicTree) getTree();
	}

	public void replaceOnlyImageData(Image newImage) {
		Image treeItemImage = imageContainer.getContentImage();

		if (treeItemImage != null && newImage != null) {

			// Only the style and class attributes are copied, so the existing image element stays
			// in the DOM and only its look changes.
			treeItemImage.getElement().setAttribute("style", newImage.getElement().getAttribute("style"));
			treeItemImage.getElement().setAttribute("class", newImage.getElement().getAttribute("class"));
		}
	}

	// ---------------------------------
	// Methods for IHighlightable
	// ---------------------------------

	@Override
	public void highlight(String text) {
		highlighted = true;
		// Before init only the flag is set; initRenderWidget applies the highlight after the
		// widgets exist.
		if (init)
			applyHighlightHTML(text);
	}

	@Override
	public void clearHighLight() {
		highlighted = false;
		// Repaints only when a highlighted widget was actually shown.
		boolean changed = filteredText != null || filteredAutoNumber != null || filteredCount != null;

		filteredText = null;
		filteredCount = null;
		filteredAutoNumber = null;

		if (init && changed)
			paint();
	}

	private void applyHighlightHTML(String searchText) {
		highlighted = true;
		// Only a Label can be highlighted; createHighlightHTML returns null on no match, so that
		// slot falls back to the plain widget.
		if (treeLabel instanceof Label)
			filteredText = createHighlightHTML((Label) treeLabel, searchText);

		if (treeItemCountLabel != null)
			filteredCount = createHighlightHTML(treeItemCountLabel, searchText);

		// A hidden auto-number label is not highlighted.
		if (autoNumerateLabel != null && autoNumerateLabel.isVisible())
			filteredAutoNumber = createHighlightHTML(autoNumerateLabel, searchText);

		if (init)
			paint();
	}

	/**
	 * Lets code that receives the panel reach its owning item through getBasicTreeItem.
	 */
	public abstract class DragGetterPanelTreeItem extends DragGetterPanel implements IDropFileListener {

		public DragGetterPanelTreeItem() {
			super();
		}

		public BasicTreeItem getBasicTreeItem() {
			return BasicTreeItem.this;
		}
	}

	public static Widget createHighlightHTML(Label label, String searchText) {
		if (label == null)
			return null;

		FlowPanel filteredWidget = new FlowPanel();

		// Matching ignores case, but the pieces are cut from the original text, so "Project Alpha"
		// searched with "alpha" yields "Project ", a highlighted "Alpha", and "".
		String text = label.getText();
		String lowercasetext = text.toLowerCase();
		String lowerSearchText = searchText.toLowerCase();
		String exactNodeText = "";

		int pos = lowercasetext.indexOf(lowerSearchText);

		if (pos >= 0) {
			if (!lowercasetext.startsWith(searchText))
				exactNodeText = text.substring(0, pos);

			String foundText = text.substring(pos, pos + searchText.length());
			String lastText = text.substring(pos + searchText.length());

			filteredWidget.add(new InlineLabel(exactNodeText));

			InlineLabel filteredWidgetNested = new InlineLabel(foundText);
			filteredWidgetNested.addStyleName("highlightzone");
			filteredWidget.add(filteredWidgetNested);

			filteredWidget.add(new InlineLabel(lastText));
		} else
			filteredWidget = null;

		return filteredWidget;
	}

	@Override
	public void destroy() {
		// Removes the drag handlers before clearing references; afterwards the panel and image
		// container are null, so the item must not be painted or dragged again.
		if (handlerRegistrations != null)
			for (HandlerRegistration registration : handlerRegistrations)
				registration.removeHandler();

		MemoryCleaner.clearReferences(handlerRegistrations, renderingData);

		renderingData = null;

		treeImage = null;
		treeLabel = null;
		treeItemCountLabel = null;
		autoNumerateLabel = null;
		treeCheckBox = null;

		panel = null;
		imageContainer = null;
	}

	/*
	 * Placeholder child item, hidden in infinite trees
	 */
	public static class EmptyTreeItem extends BasicTreeItem {
		public EmptyTreeItem(BasicTree tree) {
			// Built with no widgets, no drag elements and a null node, and hidden when the tree
			// renders infinitely.
			super(tree, null, null, null, null, false, getEmptyArray(), null);
			if (isUseInfiniteTree())
				setVisible(false);
		}

		private static int[] getEmptyArray() {
			int[] result = {};
			return result;
		}
	}

	@Override
	public String getText() {
		if (isUseInfiniteTree()) {
			// Before init the text is joined from the cached parts, with null treated as empty;
			// for example, "1.2", "Docs" and "(3)" give "1.2Docs(3)".
			if (!init && renderingData != null) {
				String autoNumber = getAutoNumber();
				String labelText = renderingData.getLabelText();
				String countLabelText = renderingData.getCountLabelText();

				if (autoNumber == null)
					autoNumber = "";

				if (labelText == null)
					labelText = "";

				if (countLabelText == null)
					countLabelText = "";

				return autoNumber + labelText + countLabelText;
			} else
				return simulateInnerHTML();
		} else
			return super.getText();
	}

	/*
	 * Representation of RenderingData as InnerHTML
	 */
	private String simulateInnerHTML() {
		// Joins the plain auto-number, label and count texts, ignoring any highlighted widgets.
		StringBuilder result = new StringBuilder();

		if (autoNumerateLabel != null)
			result.append(autoNumerateLabel.getText());

		Widget treeLabel = getTreeLabel();
		if (treeLabel != null)
			result.append(treeLabel.getElement().getInnerText());

		Label treeItemCountLabel = getTreeItemCountLabel();
		if (treeItemCountLabel != null)
			result.append(treeItemCountLabel.getElement().getInnerText());

		return result.toString();
	}

	public String getNodeId() {
		// Items whose user object is not a TreeNode, such as an EmptyTreeItem with a null node,
		// return "".
		if (getUserObject() instanceof TreeNode) {
			return getTreeNode().getNodeId();
		} else {
			return "";
		}
	}
}
