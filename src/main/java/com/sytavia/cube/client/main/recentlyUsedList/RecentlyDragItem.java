/*
 * Abstract focusable panel for one recently used favorite that can be both clicked and dragged.
 * The constructor maps the favorite's kind to an integer drag type and derives the drag id from
 * the favorite and the current sub-session. It routes clicks to the subclass's onClick and
 * registers HTML5 dragging whose payload is built from that id and type. Mouse down and mouse up
 * drive a separate drag controller that uses the same id.
 */
package com.sytavia.cube.client.main.recentlyUsedList;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemInfoAsyncCallback;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.EffectAllowed;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.dragndrop.IDragItem;

import java.util.List;

public abstract class RecentlyDragItem extends FocusPanel implements IDragItem {
	/**
	 * Stays 0 for unmatched favorite types, and for types 1 or 4 when search retention is set; for
	 * example, type 2 yields 6.
	 */
	private int type = 0;
	private String id = "";

	private List<HandlerRegistration> dragHandlerRegistrations;

	public abstract void onClick();

	public RecentlyDragItem(final ClientFavorite clientFavorite) {
		// favorite types 1 and 4 are documents/reports, 2 and 3 are searches
		if (1 == clientFavorite.getType() ||
				4 == clientFavorite.getType()) {
			if (!clientFavorite.isSearchRetention()) {
				type = 1;
			}
		} else if (2 == clientFavorite.getType()) {
			type = 6;
		} else if (3 == clientFavorite.getType()) {
			type = 7;
		}
		// Computed once at construction, so both the HTML5 payload and the DragControler path read
		// this same value.
		id = ClientFavoriteHelper.decryptFavoriteAction(MainEntryPoint.get().getCache().getSubSessionName(null), clientFavorite);
		addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				RecentlyDragItem.this.onClick();

			}
		});
		// The callback runs per drag, building a fresh DragItemInfo with exactly one item from the
		// current id and type.
		this.dragHandlerRegistrations = HTML5DragAndDropController.makeDragable(this, new DragItemInfoAsyncCallback() {
			@Override
			public DragItemInfo getDragItemInfo() {
				DragItemInfo res = new DragItemInfo();
				DragItemInfo.DragItem dragItem = new DragItemInfo.DragItem();
				dragItem.setId(id);
				dragItem.setType(DragItemType.fromValue(getDragItemType()));
				res.getDragItems().add(dragItem);
				return res;
			}
		});
	}

	public String getDragItemId() {
		return id;
	}

	@Override
	public int getDragItemType() {
		return type;
	}

	public void onMouseDown(Widget sender, int x, int y) {
		DragControler.startDrag(this, id, "", "", 0, EffectAllowed.COPY);
	}

	/**
	 * Ends any drag begun in onMouseDown before running the subclass action.
	 */
	public void onMouseUp(MouseUpEvent event) {
		DragControler.stopDrag();
		onClick();
	}

}
