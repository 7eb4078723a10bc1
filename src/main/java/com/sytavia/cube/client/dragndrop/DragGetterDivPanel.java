package com.sytavia.cube.client.dragndrop;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;
import java.util.Arrays;

/**
 * DragGetterDivPanel<br> <br>
 * The FlowPanel with support for drag and drop events.<br>
 * <br>
 * Inside this panel it's possible to show a text or image and more.<br>
 * DragItem support.<br>
 * <br>
 */
public abstract class DragGetterDivPanel extends FlowPanel implements IDragItem, IDragGetterPanel { 
	
	/**
	 * List of {@link DragItemType}
	 */
	private int[] possibleStates = new int[0];
	
	/**
	 * Type of the current element {@link DragItemType}
	 */
	private int type = 0;
	
	/**
	 * ID of the current element to handle with drag and drop operation.
	 */
	protected String id = "";

	/**
	 * Constructor will set the style, sink the events and add the drag and drop listener.
	 */
	public DragGetterDivPanel() {
		super();
		DragGetterPanelHelper.sinkEvents(this);
		setStyleName("draggetterpanel");
		HTML5DragAndDropController.makeDroppable(this,this);
	}

	public void setPossibleDragElements(int[] possibleDragElements) {
		// The array is sorted once here so drop checks can use a binary search; the caller's array
		// is sorted too.
		Arrays.sort(possibleDragElements);
		this.possibleStates = possibleDragElements;
	}

	@Override
	public int[] getPossibleDragElements() {
		return possibleStates;
	}

	@Override
	public void onBrowserEvent(Event event) {
		// The shared helper runs before the panel's own event handling.
		DragGetterPanelHelper.onBrowserEvent(this, event, id,type);
		super.onBrowserEvent(event);

	}
	@Override
	public void startDrag() {
		// The panel id becomes the start list id; no parent values are passed.
		DragControler.startDrag(this,id,"","",0,EffectAllowed.COPY);
	}
	@Override
	public void stopDrag() {
		DragControler.stopDrag();
	}
	@Override
	public String getDragItemIdOrAction() {
		return id;
	}
	@Override
	public void setDragItemIdOrAction(String id) {
		this.id = id;
	}
	@Override
	public int getDragItemType() {
		return type;
	}
	@Override
	public void setDragItemType(int dragItemType) {
		type = dragItemType;
	}
	
	@Override
	public String getElementId() {
		return null;
	}
	@Override
	public String getElementNodeId() {
		return null;
	}
}
