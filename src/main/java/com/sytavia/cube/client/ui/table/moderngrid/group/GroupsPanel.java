/*
 * Shows the grid's ad-hoc grouping columns as a staircase of group boxes joined by lines, and also
 * acts as a drop target for dragged columns. HeaderPanel rebuilds it by calling clear() and then
 * addGroup() once per grouped column, in order; each call places the next box one step to the
 * right and half a box lower, and makes the panel taller. The mouse events sunk in the constructor
 * reach onBrowserEvent, which checks DragControler's static drag state and tab session before it
 * shows the drop marker or asks the grid to add a grouping. Clicking a box re-sorts the grid, and
 * Ctrl+click removes that grouping.
 */
package com.sytavia.cube.client.ui.table.moderngrid.group;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.IDragItem;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

public class GroupsPanel extends AbsolutePanel implements IDragItem, IsDestroyable {
	/**
	 * GROUP_WIDTH is the horizontal step between boxes and GROUP_HEIGHT is the box height; half of
	 * each positions the connecting line and sets the vertical step.
	 */
	private static final int GROUP_WIDTH = 104;
	private static final int GROUP_HEIGHT = 22;

	/**
	 * Padding below the last box; in updateHeight it is counted above and below the empty label.
	 */
	private static final int VERTICAL_BORDER = 5;

	private Label emptyTextLabel;

	/**
	 * Height of the panel while no group is shown; it starts at 32 and updateHeight can only raise
	 * it.
	 */
	private int minimumHeight;

	/**
	 * Position for the next group box; clear() resets it to 50,5.
	 */
	private int nextLeftGroup;

	private int nextTopGroup;

	/**
	 * list keeps the insertion order and tells whether any group exists; map is keyed by the
	 * column number as a string, which lets drops of an already grouped column be ignored.
	 */
	private LinkedList<Group> list;
	private HashMap<String, Group> map;

	private BasicGrid grid;

	private HeaderPanel headerPanel;
	/**
	 * type is the drag mode compared with DragControler's mode, 99 by default; possibleStates is
	 * searched with Arrays.binarySearch, so it must stay sorted.
	 */
	private int type;
	private String id;
	private int[] possibleStates;

	public GroupsPanel(BasicGrid grid, HeaderPanel headerPanel) {
		minimumHeight = 32;
		nextLeftGroup = 50;
		nextTopGroup = 5;

		type = 99;
		id = "";
		possibleStates = new int[] { 99 };

		list = new LinkedList<Group>();
		map = new HashMap<String, Group>();

		emptyTextLabel = new Label(Intl.getIntl().TXT_GROUP_DROP_PLACE());
		this.grid = grid;
		this.headerPanel = headerPanel;

		setHeight(minimumHeight + "px");
		setWidth("100%");

		setStyleName("resultgrouppanel");
		emptyTextLabel.addStyleName("resultgrouppanel-emptyText");

		add(emptyTextLabel);

		// Has an effect only when the label is already attached; until then the height stays at 32
		// px.
		updateHeight();

		// Without sinking these events onBrowserEvent would never see mouse up, over or out, and
		// drops would not work.
		sinkEvents(Event.ONMOUSEDOWN | Event.ONMOUSEMOVE | Event.ONMOUSEUP | Event.ONMOUSEOVER | Event.ONMOUSEOUT);
	}

	/**
	 * Grows minimumHeight to fit the empty label: the label height, plus 5 px twice, plus 1 px
	 * twice; a 16 px label gives 16+10+2 = 28, which is below 32, so nothing changes.
	 */
	public void updateHeight() {
		if (emptyTextLabel.isAttached()) {
			int height = emptyTextLabel.getOffsetHeight() + 2 * VERTICAL_BORDER + 2 * 1;

			if (minimumHeight < height) {
				minimumHeight = height;
				setHeight(minimumHeight + "px");
			}
		}
	}

	/**
	 * Adds a box for the column at the next position. Example: the first box goes at (50,5), the
	 * height becomes 5+22+5 = 32 and the next top becomes 16; the second box goes at (154,16) with
	 * its line at (154-52-2 = 100, 16+11 = 27), the height becomes 43 and the next top becomes 27.
	 */
	public void addGroup(ColumnObject column) {
		Group group = new Group(column.getTitle(), column.getNumber(), column.getSorting(), headerPanel.getLayoutObject().isShowFilters(),
				headerPanel.getLayoutObject().isColumnSort(), column.getHtmlDisplayTitle(), grid.getTabSession()) {
			@Override
			public void onClick(ClickEvent event) {
				// A plain click lets Group handle the click first, then sorts the grid by this
				// group's name and by the sort order it has after that click.
				if (event.getNativeEvent().getCtrlKey()) {
					MainEntryPoint.showPleaseWait(0);
					GroupsPanel.this.grid.removeAdHocGrouping(String.valueOf(getNumber()));
				} else {
					super.onClick(event);
					MainEntryPoint.showPleaseWait(0);
					GroupsPanel.this.grid.sort(getName(), getSortOrder());
				}
			}
		};
		add(group, nextLeftGroup, nextTopGroup);

		// list holds only the earlier groups at this point, so a non-empty list means there is a
		// previous box to join with a line; the first group instead replaces the empty label.
		if (!list.isEmpty()) {
			add(new GroupLine(), nextLeftGroup - GROUP_WIDTH / 2 - 2, nextTopGroup + GROUP_HEIGHT / 2);
		} else {
			emptyTextLabel.removeFromParent();
			HorizontalPanel panel = new HorizontalPanel();

			if (MainEntryPoint.get().isPortal()) {
				panel.setWidth("45px");
				panel.getElement().getStyle().setProperty("borderSpacing", "0");
			}

			panel.setSpacing(5);

			if (headerPanel.getLayoutObject().isExpandAllAllowed()) {
				Image image = MainEntryPoint.get().getImages().expandAll().createImage();
				image.addStyleName("resultExpandAll");
				image.setTitle(Intl.getIntl().TXT_EXPAND_ALL());
				image.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						grid.expandAll();
					}
				});

				panel.add(image);
			}

			if (headerPanel.getLayoutObject().isCollapseAllAllowed()) {
				Image image = MainEntryPoint.get().getImages().collapseAll().createImage();
				image.addStyleName("resultCollapsAll");
				image.setTitle(Intl.getIntl().TXT_COLLAPSE_ALL());
				image.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						grid.collapseAll();
					}
				});

				panel.add(image);
			}

			// The button panel is added only if it received at least one image.
			if (headerPanel.getLayoutObject().isCollapseAllAllowed() || headerPanel.getLayoutObject().isExpandAllAllowed()) {
				add(panel, 0, 0);
			}
		}

		list.add(group);
		map.put(String.valueOf(group.getNumber()), group);

		nextLeftGroup = nextLeftGroup + GROUP_WIDTH;
		// The height is computed from the current top before the top is advanced, so it fits the
		// box just added.
		setHeight(nextTopGroup + GROUP_HEIGHT + VERTICAL_BORDER + "px");
		nextTopGroup = nextTopGroup + GROUP_HEIGHT / 2;
	}

	/**
	 * Removes every child, including boxes, lines and the button panel, then restores the empty
	 * label and the starting positions; the height returns to minimumHeight, which keeps any
	 * growth from updateHeight.
	 */
	@Override
	public void clear() {
		super.clear();
		nextLeftGroup = 50;
		nextTopGroup = 5;

		list.clear();
		map.clear();

		setWidth("100%");
		setHeight(minimumHeight + "px");

		add(emptyTextLabel);

		updateHeight();
	}

	/**
	 * Asks the grid to group by the first dragged id only when the drag mode equals this panel's
	 * type and that id is not already a group; the drop marker and the "drop" style are removed in
	 * every case.
	 */
	public void onDragOnEvent(CrossVector<String> vector, int mode) {
		if (mode == type && !map.containsKey(vector.get(0))) {
			MainEntryPoint.showPleaseWait(0);
			grid.addAdHocGrouping(vector.get(0));
		}

		if (grid.getDropPlaceImage().isAttached()) {
			grid.getDropPlaceImage().removeFromParent();
		}

		removeStyleDependentName("drop");
	}

	public void onDragOut() {
		if (grid.getDropPlaceImage().isAttached()) {
			grid.getDropPlaceImage().removeFromParent();
		}

		removeStyleDependentName("drop");
	}

	/**
	 * Shows the grid's shared drop-place image at the panel's top-left when it is empty, otherwise
	 * near the spot where the next box would go, offset by -4 and -9 px.
	 */
	public void onDragOver() {
		if (!map.containsKey(DragControler.getDragIds().get(0))) {

			if (list.isEmpty()) {
				RootPanel.get().add(grid.getDropPlaceImage(), getAbsoluteLeft(), getAbsoluteTop());
			} else {
				RootPanel.get().add(grid.getDropPlaceImage(), getAbsoluteLeft() + nextLeftGroup - 4, getAbsoluteTop() + nextTopGroup - 9);
			}

			addStyleDependentName("drop");
		}
	}

	/**
	 * Mouse up is handled only if the drag started in this tab session, and mouse over only if the
	 * active drag belongs to it; in both cases a different session returns early, so
	 * super.onBrowserEvent is not called. Mouse out clears the marker whatever the session.
	 */
	@Override
	public void onBrowserEvent(Event event) {

		switch (DOM.eventGetType(event)) {
		case Event.ONMOUSEUP:
			if (DragControler.getStartDragListId().equals(headerPanel.getTabSession())) {
				handleOnMouseUp();
			} else {
				// ignore event
				return;
			}
			break;
		case Event.ONMOUSEOVER:

			if (isPossibleDragOnEvent()) {
				if (DragControler.getTabsession().equals(headerPanel.getTabSession())) {
					onDragOver();
				} else {
					// ignore event;
					return;
				}
			}
			break;
		case Event.ONMOUSEOUT:
			if (isPossibleDragOnEvent()) {
				onDragOut();
			}
			break;
		}

		super.onBrowserEvent(event);
	}

	/**
	 * If the dragged item is this panel itself, with the same mode and id, the drag just stops and
	 * nothing is dropped. Otherwise an acceptable drop is passed on with the drag mode read before
	 * stopDrag() and the ids it returns.
	 */
	private void handleOnMouseUp() {
		if (DragControler.getDragMode() == type && DragControler.getDragIds() != null && !DragControler.getDragIds().isEmpty()
				&& DragControler.getDragIds().get(0).equals(id)) {
			DragControler.stopDrag();
		} else if (isPossibleDragOnEvent()) {
			int dragMode = DragControler.getDragMode();
			onDragOnEvent(DragControler.stopDrag(), dragMode);
		}

		removeStyleDependentName("darghover");
	}

	/**
	 * A drop is considered only while a drag is active and its mode is looked up in
	 * possibleStates.
	 */
	private boolean isPossibleDragOnEvent() {
		return isDropPossible() && DragControler.isDragActive() && Arrays.binarySearch(possibleStates, DragControler.getDragMode()) != -1;
	}

	public boolean isDropPossible() {
		return true;
	}

	@Override
	public int getDragItemType() {
		return type;
	}

	@Override
	public String getDragItemIdOrAction() {
		return id;
	}

	public void setDragItemType(int type) {
		this.type = type;
	}

	public void setDragItemIdOrAction(String id) {
		this.id = id;
	}

	/**
	 * Releases the groups and references; the panel must not be used after this.
	 */
	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(list, map);

		emptyTextLabel = null;
		grid = null;
		headerPanel = null;

	}

}
