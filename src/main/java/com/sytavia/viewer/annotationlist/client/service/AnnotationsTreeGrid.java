/*
 * Tree grid for annotation rows that forwards click, double-click, key and context-menu events to
 * an optional IAnnotationOverviewUserInteractionHandler. A null handler simply leaves the base
 * grid behaviour unchanged.
 */
package com.sytavia.viewer.annotationlist.client.service;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGrid;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGridColumns;
import com.sytavia.viewer.annotationlist.client.IAnnotationOverviewUserInteractionHandler;

public class AnnotationsTreeGrid extends TreeGrid {

	private IAnnotationOverviewUserInteractionHandler interactionHandler = null;

	public AnnotationsTreeGrid(TreeGridColumns gridColumns, IAnnotationOverviewUserInteractionHandler interactionHandler) {
		super(gridColumns);
		this.interactionHandler = interactionHandler;
	}

	@Override
	public void onClick(ClickEvent event) {

		// The base grid handles the event first, so the handler reads the selected item only after
		// the grid has processed the click.
		super.onClick(event);
		if (interactionHandler != null) {
			interactionHandler.onClick(event, getSelectedTreeGridItem());
		}
	}

	@Override
	public void onDoubleClick(DoubleClickEvent event) {
		super.onDoubleClick(event);
		if (interactionHandler != null) {
			interactionHandler.onDblClick(event, getSelectedTreeGridItem());
		}
	}

	@Override
	public void onKeyDown(KeyDownEvent event) {
		super.onKeyDown(event);
		if (interactionHandler != null) {
			interactionHandler.onKeyDown(event, getSelectedTreeGridItem());
		}
	}

	@Override
	public void onContextMenu(ContextMenuEvent event) {
		// The base handler is not called here, and the item passed in is the one under the event
		// rather than the current selection.
		if (interactionHandler != null) {
			interactionHandler.onContextMenu(event, getTreeGridItemForEvent(event));
		}
	}

}
