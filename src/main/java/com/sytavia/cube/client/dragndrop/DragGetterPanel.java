package com.sytavia.cube.client.dragndrop;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import java.util.Arrays;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;

/**
 * DragGetterPanel<br> <br>
 * The HorizontalPanelRTLCompatible with support for drag and drop events.<br>
 * <br>
 * It's the same base class like the {@link DragGetterDivPanel} for Html5 Drag and Drop.<br>
 * <br>
 */
public abstract class DragGetterPanel extends HorizontalPanelRTLCompatible implements IDragItem, IDragGetterPanel {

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
	 * Constructor will set the style, sink the events and add the drag and drop listener.<br>
	 * <br>
	 * After it will set the {@link VerticalAlignmentConstant} to {@link HasVerticalAlignment.ALIGN_MIDDLE}.<br>
	 * <br>
	 */
	public DragGetterPanel() {
		// This constructor always uses the standard style and then centers children vertically.
		this(true);
		setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
	}
	
	/**
	 * Constructor will set the style, sink the events and add the drag and drop listener.<br>
	 * <br>
	 * 
	 * @param standardStyle {@link Boolean}
	 */
	public DragGetterPanel(boolean standardStyle) {
		super();
		DragGetterPanelHelper.sinkEvents(this);
		// Without the standard style no drag style name is set, but events and the drop handler
		// are still set up.
		if(standardStyle) {
			setStyleName("draggetterpanel");
		}
		HTML5DragAndDropController.makeDroppable(this,this);
	}

	@Override
	public int[] getPossibleDragElements() {
		return possibleStates;
	}

	public void setPossibleDragElements(int[] possibleDragElements) {
		// Sorting here lets drop checks use a binary search; the caller's array is sorted in
		// place.
		Arrays.sort(possibleDragElements);
		this.possibleStates = possibleDragElements;
	}

	@Override
	public void onBrowserEvent(Event event) {
		// Drop handling runs before the panel's own event handling.
		DragGetterPanelHelper.onBrowserEvent(this, event, id, type);
		super.onBrowserEvent(event);

	}

	@Override
	public void startDrag() {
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
