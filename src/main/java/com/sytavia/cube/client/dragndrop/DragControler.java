package com.sytavia.cube.client.dragndrop;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import java.util.Arrays;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * The static DragControler<br> <br>
 * Class is support to handle Drag&Drop to another component.<br>
 * <br>
 * If you search a component where Drag&Drop is support look at {@link DragGetterDivPanel} or {@link DragGetterPanel}.<br>
 * <br>
 */
public class DragControler {

	/**
	 * The Drag Parent
	 */
	private static String dragParentId = "";

	/**
	 * The Drag Parent Node
	 */
	private static String dragParentNodeId = "";

	/**
	 * The Drag Parent Type
	 */
	private static int dragParentType = 0; 

	/**
	 * The EffectAllowed (COPY by default)
	 */
	private static EffectAllowed effectAllowed = EffectAllowed.COPY;

	/**
	 * List with IDs to drag<br>
	 */
	private static CrossVector<String> dragIds = new CrossVector<String>();

	/**
	 * List with the items to drag<br>
	 */
	private static CrossVector<IDragItem> dragItems = new CrossVector<IDragItem>();

	/**
	 * Drag Type<br>
	 * <br>
	 * It's a {@link DragItemType}
	 */
	private static int dragMode = 0;

	/**
	 * Drag is active<br>
	 * <br>
	 * true if drag is active<br>
	 * false non drag active<br>
	 */
	private static boolean dragActive = false;

	/**
	 * If the statuspanel calls the dragmove method the cursor on the body changes.<br>
	 * <br>
	 * HELPER value to change the cursor only the first time.<br>
	 * <br>
	 */
	private static boolean dragcursor = true;

	/**
	 * The statuspanel to handle the effects on a Drag&Drop Action (text,image,move).<br>
	 * <br>
	 */
	private static DragStatusPanel statusPanel = new DragStatusPanel();

	/**
	 * The complete DragItemInfo, if one was given at drag start.<br>
	 */
	private static DragItemInfo dragInfo = null;

	public static enum DragDisplayMode {SHOW_FULL_ELEMENT,SHOW_COMPACT}

	/**
	 * Private constructor to avoid generation.
	 */
	private DragControler() {
		//Avoid instance
	}

	/**
	 * Add un Item to the init drag itemlist.
	 * 
	 * @param dragItem {@link IDragItem}
	 */
	protected static void addDragItem(IDragItem dragItem) {
		// Items whose id is already in the list are skipped, so each id is dragged once; dragMode
		// follows the last item actually added.
		if (dragIds.indexOf(dragItem.getDragItemIdOrAction()) == -1) {
			dragIds.add(dragItem.getDragItemIdOrAction());
			dragMode = dragItem.getDragItemType();
			dragItems.add(dragItem);
		}
	}

	/**
	 * Clears the drag ids list and the dragItems list.
	 */
	public static void clearLists() {
		dragIds.clear();
		dragItems.clear();
	}

	/**
	 * Adds the given string value to the dragIds list.
	 * 
	 * @param sId {@link String}
	 */
	protected static void addID(String sId) {
		// One string may carry several ids joined by ";;;"; for example "a;;;b;;;a" adds "a" and
		// "b" once each.
		String [] s = sId.split(";;;");
		for (int i=0; i < s.length; i++) {
			if (dragIds.indexOf(s[i]) == -1) {
				dragIds.add(s[i]);
			}
		}
	}

	//Helper function to change the cursor
	protected static native void changeCursor(String value)/*-{
	$doc.body.parentNode.style.cursor = value;
	}-*/;

	/**
	 * Moves the StatausPanel to the given value.<br>
	 * <br>
	 * @param x {@link Integer}relatve x coordinate
	 * @param y {@link Integer}relatve y coordinate
	 */
	public static void dragMove(int x,int y) {

		// The cursor is set only on the first move of a drag; stopDrag resets the flag for the
		// next drag.
		if (dragcursor) {

			RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.POINTER);
			changeCursor("pointer");

			dragcursor = false;
		}

		// The status panel is drawn to the right of the pointer by dragElementMouseSpaceX pixels;
		// getDragAbsolutePositionX subtracts the same value to get back the pointer position.
		x += dragElementMouseSpaceX;
		statusPanel.move(x,y);

	}

	public static CrossVector<String> getDragIds() {
		return dragIds;
	}

	/**
	 * Getter for the dragMode.
	 * 
	 * @return {@link Integer}
	 */
	public static int getDragMode() {
		return dragMode;
	}

	public static int getLeftPlus() {
		return leftPlus;
	}

	/**
	 * Getter for the startDragListId.
	 * 
	 * @return {@link String}
	 */
	public static String getStartDragListId() {
		return startDragListId;
	}

	/**
	 * Getter for the topPlus.
	 * 
	 * @return {@link Integer}
	 */
	public static int getTopPlus() {
		return topPlus;
	}

	/**
	 * Returns true or false to the state dragActive.
	 * 
	 * @return {@link Boolean}
	 */
	public static boolean isDragActive() {
		return dragActive;
	}

	/**
	 * Sets the given value to the dragIds.
	 * 
	 * @param s {@link String}
	 */
	public static void setDragId(String s) {
		addID(s);
	}

	/**
	 * Adds the given item to the drag items.
	 * 
	 * @param dragItem {@link IDragItem}
	 */
	public static void setDragItem(IDragItem dragItem) {
		addDragItem(dragItem);
	}

	/**
	 * Setter fort the dragMode.
	 * 
	 * @param dragMode {@link Integer}
	 */
	public static void setDragMode(int dragMode) {
		DragControler.dragMode = dragMode;
	}

	/**
	 * Setter for the leftPlus.
	 * 
	 * @param leftPlus {@link Integer}
	 */
	public static void setLeftPlus(int leftPlus) {
		DragControler.leftPlus = leftPlus;
	}

	/**
	 * Setter for the topPlus.
	 * 
	 * @param topPlus {@link Integer}
	 */
	public static void setTopPlus(int topPlus) {
		DragControler.topPlus = topPlus;
	}

	/**
	 * Calls the drop method for the status panel.
	 */
	public static void showDrop() {
			statusPanel.showDrop();
	}

	/**
	 * Calls the none drop method for the status panel.
	 */
	public static void showNODrop() {
		statusPanel.showNoDrop();
	}

	private static int dragElementMouseSpaceX = 5;
	private static String startDragListId = "";
	private static int leftPlus = 0;
	private static int topPlus = 0;

	static DropEffect dropEffect;

	static DropListener dropListener;

	static String dragText;

	private static String tabsession;
	static DragOverInformation dragOverInformation = null;

	/**
	 * Getter for the EffectAllowed to check it's HTML5Specification
	 * 
	 * @return EffectAllowed
	 */
	public static EffectAllowed getEffectAllowed() {
		return DragControler.effectAllowed;
	}

	/**
	 * Starts the drag operation and adds the given item to the dragItems.<br>
	 * <br>
	 * @param dragItem {@link IDragItem}
	 * @param startDragListId {@link String}
	 * @param dragParentId {@link String}
	 * @param dragParentNodeId {@link String}
	 * @param dragParentType {@link Integer}
	 * @param effectAllowed {@link EffectAllowed}
	 */
	public static void startDrag(IDragItem dragItem,
			String startDragListId, String dragParentId, String dragParentNodeId, int dragParentType,
			EffectAllowed effectAllowed) {
		
		// These starters do nothing when the browser supports HTML5 drag and drop, which then
		// handles the drag itself; a drag item of type 0 never starts a drag.
		if (!HTML5DragAndDropController.isHTML5DragAndDropSupported()) {
		if (0 != dragItem.getDragItemType()) {
			clearLists();
			DragControler.dragParentId=dragParentId;
			DragControler.dragParentNodeId=dragParentNodeId;
			DragControler.dragParentType=dragParentType;
			DragControler.effectAllowed=effectAllowed;
			dragActive = true;
			addDragItem(dragItem);
			DragControler.startDragListId = startDragListId;
			
			// The status panel is given only the number of dragged ids, not a widget to show.
			statusPanel.start(dragIds.size());
		}
		}
	}


	/**
	 * Starts the drag operation<br>
	 * <br>
	 * @param dragItem {@link IDragItem}
	 * @param dragItemInfo {@link DragItemInfo}
	 * @param effectAllowed {@link EffectAllowed}
	 */
	public static void startDrag(IDragItem dragItem,
			DragItemInfo dragItemInfo,EffectAllowed effectAllowed) {
		
		if (!HTML5DragAndDropController.isHTML5DragAndDropSupported()) {
		if (0 != dragItem.getDragItemType()) {
			clearLists();
			DragControler.dragInfo=dragItemInfo;
			setDragItemInfoVariables(dragItemInfo);
			startDragListId = "";
			DragControler.effectAllowed=effectAllowed;
			dragActive = true;
			
			// Ids and drag mode come from the DragItemInfo here, and no item is added to
			// dragItems.
			statusPanel.start(dragIds.size());
		}
		}
	}

	/**
	 * Starts the drag operation and adds the given item to the dragItems.<br>
	 * <br>
	 * @param dragItem {@link IDragItem}
	 * @param dragMode {@link Integer}
	 * @param startDragListId {@link String}
	 * @param w {@link Widget}
	 * @param tabsession {@link String}
	 */
	public static void startDrag(IDragItem dragItem, int dragMode,
			String startDragListId, Widget w, String tabsession) { 
		// This starter runs even when HTML5 drag and drop is supported.
		if (0 != dragItem.getDragItemType()) {
			clearLists();
			dragActive = true;
			DragControler.dragMode = dragMode;
			addDragItem(dragItem);
			DragControler.startDragListId = startDragListId;
			DragControler.tabsession = tabsession;
			statusPanel.start(w);
		}
	}

	/**
	 * Starts the drag operation for the given item.<br>
	 * <br>
	 * @param id {@link String}
	 * @param dragMode {@link Integer}
	 * @param startDragListId {@link String}
	 * @param w {@link Widget}
	 */
	public static void startDrag(String id, int dragMode,
			String startDragListId, Widget w) {
		if (0 != dragMode) {
			clearLists();
			dragActive = true;
			addID(id);
			DragControler.dragMode = dragMode;
			DragControler.startDragListId = startDragListId;
			// Here the start list id also serves as the tab session.
			DragControler.tabsession = startDragListId;
			statusPanel.start(w);
		} 
	}

	/**
	 * Adds the given value to the dragIds and starts the drag operation.<br>
	 * <br>
	 * @param id {@link String}
	 * @param mode {@link Integer}
	 * @param w {@link Widget}
	 */
	public static void dragOver(String id, int mode, Widget w) {
		// Unlike the startDrag methods, this keeps dragMode, start list id and parent values from
		// before.
		if (0 != mode) {
			clearLists();
			dragActive = true;
			addID(id);
			statusPanel.start(w);
		}
	}

	public static void startDrag(String id, int dragMode,
			String dragParentId, String dragParentNodeId,int dragParentType,
			String startDragListId, EffectAllowed effectAllowed) {
		if (!HTML5DragAndDropController.isHTML5DragAndDropSupported() && 0 != dragMode) {
			clearLists();
			dragActive = true;
			addID(id);
			DragControler.dragMode = dragMode;
			DragControler.dragParentId=dragParentId;
			DragControler.dragParentNodeId=dragParentNodeId;
			DragControler.dragParentType=dragParentType;
			DragControler.effectAllowed=effectAllowed;
			DragControler.startDragListId = startDragListId;
			statusPanel.start(dragIds.size());
		} 
	}

	/**
	 * Stops the drag operation.
	 * 
	 * @return {@link CrossVector<String>}
	 */
	public static CrossVector<String> stopDrag() {
		dragActive = false;
		dragMode = 0;
		startDragListId = "";
		dragParentId="";
		dragParentNodeId="";
		dragInfo=null;
		dragOverInformation = null;
		effectAllowed=EffectAllowed.COPY;
		dragParentType = 0;
		RootPanel.getBodyElement().getStyle().clearCursor();
		changeCursor("");

		dragcursor = true;

		statusPanel.stop();
		DragGetterPanelHelper.clearPossibleDragStartValues();
		setLeftPlus(0);
		setTopPlus(0);
		// The id list is returned but not cleared, so callers can still read the dropped ids; the
		// next start clears it.
		return dragIds;
	}

	/**
	 * Start the drag operation for possible additional Ids.<br>
	 * 
	 * @param additionalIds - {@link CrossVector<String>}
	 * @param dragMode - {@link Integer}
	 * @param dragParentId - {@link String}
	 * @param dragParentNodeId - {@link String}
	 * @param dragParentType - {@link Integer}
	 * @param startDragListId - {@link String}
	 * @param effectAllowed - {@link EffectAllowed}
	 */
	public static void startDrag(CrossVector<String> additionalIds,
			int dragMode, String dragParentId, String dragParentNodeId,
			int dragParentType, String startDragListId,
			EffectAllowed effectAllowed) {
		if (!HTML5DragAndDropController.isHTML5DragAndDropSupported() && 0 != dragMode) {
			clearLists();
			dragActive = true;
			// The caller's vector itself becomes the id list, so later clearLists calls also empty
			// the caller's vector.
			dragIds = additionalIds;
			DragControler.dragMode = dragMode;
			DragControler.dragParentId=dragParentId;
			DragControler.dragParentNodeId=dragParentNodeId;
			DragControler.dragParentType=dragParentType;
			DragControler.effectAllowed=effectAllowed;
			DragControler.startDragListId = startDragListId;
			statusPanel.start(dragIds.size());
		} 
	}

	/**
	 * Starts the drag operation and adds the given item to the dragItems.<br>
	 * <br>
	 * @param dragItem {@link IDragItem}
	 * @param startDragListId {@link String}
	 * @param element {@link Element}
	 */
	public static void startDrag(IDragItem dragItem,
			String startDragListId, Element element) {
		
		if (!HTML5DragAndDropController.isHTML5DragAndDropSupported()) {
		if (0 != dragItem.getDragItemType()) {
			clearLists();
			dragActive = true;
			addDragItem(dragItem);
			DragControler.startDragListId = startDragListId;
			
			statusPanel.start(element);
		}
		}
	}

	/**
	 * Starts the drag operation for the given dragItemInfo. <br>
	 * <br>
	 * 
	 * @param dragItem - {@link IDragItem}
	 * @param dragItemInfo - {@link DragItemInfo}
	 * @param displayerElement - {@link Element}
	 * @param effectAllowed - {@link EffectAllowed}
	 */
	public static void startDrag(IDragItem dragItem,
			DragItemInfo dragItemInfo, Element displayerElement,EffectAllowed effectAllowed) {
		
		if (!HTML5DragAndDropController.isHTML5DragAndDropSupported()) {
		if (0 != dragItem.getDragItemType()) {
			clearLists();
			DragControler.dragInfo=dragItemInfo;
			setDragItemInfoVariables(dragItemInfo);
			startDragListId = "";
			DragControler.effectAllowed=effectAllowed;
			dragActive = true;
			
			statusPanel.start(displayerElement);
		}
		}
	}

	/**
	 * Helper function to setup the variables dragIds and dragMode
	 * <br>
	 * 
	 * @param dragItemInfo - {@link DragItemInfo}
	 */
	private static void setDragItemInfoVariables(DragItemInfo dragItemInfo) {
		// The drag mode is taken from the first item only; later items may have other types.
		for (int i = 0; i < dragItemInfo.getDragItems().size(); i++) {
			DragItemInfo.DragItem dItem = dragItemInfo.getDragItems().getItem(i);
			dragIds.add(dItem.getId());
			if (i == 0) {
				dragMode = dItem.getType().ordinal();
			}
		}

		DragControler.dragParentNodeId = dragItemInfo.getDragItemParentNodeId();
		// Without a parent, the parent id and type keep their old values, which stopDrag resets to
		// "" and 0.
		if (dragItemInfo.getParent() != null){
			DragControler.dragParentId = dragItemInfo.getParent().getId();
			DragControler.dragParentType = dragItemInfo.getParent().getType().ordinal();
		}

	}

	/**
	 * Checks if the dragmode is in the given array.
	 * 
	 * @param isValid - int[]
	 * @return boolean
	 */
	public static boolean isPossibleDragOnEvent(int[] isValid) {

		// The caller's array is sorted in place, because the binary search needs a sorted array.
		Arrays.sort(isValid);
		return (isDragActive() && Arrays.binarySearch(isValid, getDragMode()) > -1);
	}

	/**
	 * Getter for the tabsession.
	 * 
	 * @return {@link String}
	 */
	public static String getTabsession() {
		return tabsession;
	}
	private static int getDragAbsolutePositionX() {
		int x = 0;
		if (statusPanel != null) {
			x = statusPanel.getAbsoluteLeft() - dragElementMouseSpaceX;
		}
		return x;
	}

	private static int getDragAbsolutePositionY() {
		int y = 0;
		if (statusPanel != null) {
			y = statusPanel.getAbsoluteTop();
		}
		return y;
	}

	/**
	 * Checks if the current cursor position is in the given element.
	 * 
	 * @param leftElement - {@link Element}
	 * @return boolean
	 */
	public static boolean isMouseCursorPositionInElement(Element leftElement) {
		if (isDragActive()) {
			return CubeDOM.isMouseCursorPositionInElement(getDragAbsolutePositionX(), getDragAbsolutePositionY(), leftElement, false);
		} else {
			return false;
		}
	}

	/**
	 * Getter for the dragItemInfo. If the dragItemInfo did not exists it will create with the current values.
	 * 
	 * @return {@link DragItemInfo}
	 */
	public static DragItemInfo getDragInfo() {
		// Without a stored DragItemInfo a new one is built from the current static state on every
		// call.
		DragItemInfo info =DragControler.dragInfo;
		if(info == null) {
			info = createDragItemInfo();
		}
		return info;
	}

	/**
	 * Creates the dragItemInfo with the current values.
	 * 
	 * @return {@link DragItemInfo}
	 */
	private static DragItemInfo createDragItemInfo() {
		DragItemInfo info = new DragItemInfo();
		int dragmode = getDragMode();
		for (String id : getDragIds()) {
			DragItemInfo.DragItem iDragItem = new DragItemInfo.DragItem();
			iDragItem.setId(id);
			// All items get the same type, the current drag mode.
			iDragItem.setType(DragItemType.fromValue(dragmode));
			info.getDragItems().add(iDragItem);
		}

		DragItemInfo.DragItem parentDragItem = new DragItemInfo.DragItem();
		parentDragItem.setId(DragControler.dragParentId);
		parentDragItem.setType(DragItemType.fromValue(DragControler.dragParentType));
		info.setParent(parentDragItem);
		info.setTabSession(getStartDragListId());
		info.setDragItemParentNodeId(DragControler.dragParentNodeId);
		return info;
	}

	/**
	 * Gets the dragItemInfo for the stopDrag operation.
	 * 
	 * @return {@link DragItemInfo}
	 */
	public static DragItemInfo stopDragGetDragInfo() {
		DragItemInfo info = DragControler.dragInfo;
		if(info == null) {
			info = createDragItemInfo();
		}
		// The drop effect is set before stopDrag clears the state the info was built from; it is
		// not reset by stopDrag and stays set for later drops.
		info.setAction(dropEffect);
		stopDrag();
		return info;
	}

	/**
	 * Sets the given DropEffect to the dropEffect.<br>
	 * <br>
	 * @param dropEffect {@link DropEffect}
	 */
	public static void setDropEffect(DropEffect dropEffect) {
		DragControler.dropEffect = dropEffect;
	}

	/**
	 * Sets the given dropListener to the dropListener.<br>
	 * <br>
	 * @param dropListener {@link DropListener}
	 */
	public static void setDropListener(DropListener dropListener) {
		DragControler.dropListener = dropListener;
	}

	/**
	 * Sets the given text to the dragOver text.<br>
	 * <br>
	 * @param text {@link String}
	 */
	public static void setDragOverText(String text) {
		DragControler.dragText = text;
	}

	/**
	 * Sets the given dragOverInformation to the dragOverInformation.<br>
	 * <br>
	 * @param dragOverInformation {@link DragOverInformation}
	 */
	public static void setDragOverInformation(
			DragOverInformation dragOverInformation) {
		DragControler.dragOverInformation = dragOverInformation;
	}

}
