/*
 * Callback contract that a grid uses to report key, click, double-click and context-menu events on
 * annotation rows. Each event arrives together with the tree grid item it concerns.
 */
package com.sytavia.viewer.annotationlist.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGridItem;

public interface IAnnotationOverviewUserInteractionHandler {
	public void onKeyDown(KeyDownEvent event, TreeGridItem selectedItem);

	public void onClick(ClickEvent event, TreeGridItem selectedItem);

	public void onDblClick(DoubleClickEvent event, TreeGridItem selectedItem);

	public void onContextMenu(ContextMenuEvent event, TreeGridItem item);

}
