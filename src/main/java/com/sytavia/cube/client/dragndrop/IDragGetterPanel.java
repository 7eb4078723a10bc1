package com.sytavia.cube.client.dragndrop;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;

/**
 * This interface provides a GetterPanel as a dropListener and as a dragListener
 * 
 *
 */
public interface IDragGetterPanel extends DropListener {

	/**
	 * Style class name set on the main panel of a getter panel.
	 */
	public static final String MAIN_PANEL_STYLE = "draggetterpanel";

	/**
	 * This "marks" this widget to "wait" for dnd things
	 */
	public void startDrag();

	/**
	 * This ends the "waiting" of this widget for dnd things
	 */
	public void stopDrag();

	/**
	 * Re-declared from DropListener, so implementations also give the drag element types they
	 * accept.
	 */
	@Override
	public int[] getPossibleDragElements();

	public String getDragItemIdOrAction();

	public void setDragItemIdOrAction(String dragTransferPack);

	public int getDragItemType();

	public void setDragItemType(int dragType);

	public void removeStyleDependentName(String styleName);

	public void addStyleDependentName(String styleName);

	public void onBrowserEvent(Event event);

	public Element getElement();

}
