/*
 * Top bar drop-down entry whose content widget is built by a handler when it is shown, either once
 * or on every show. Its container can optionally open the drop-down when a drag hovers over it.
 * Hovering starts a 600 ms timer, and leaving the container before the timer fires cancels it.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dragndrop.DragGetterDivPanel;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cubeHelper.client.HasCubeHandlerWithReturnValue;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.TopBar;

class CubeTopBarDropDownSingleWidget extends TopBar.TopBarDropDownSingleWidget {

	private final boolean							initEntryEveryTime;

	private final HasCubeHandlerWithReturnValue	createContentHandler;
	private final boolean							hasDragOver;

	CubeTopBarDropDownSingleWidget(CubeTopBar cubeTopBar, AbstractImagePrototype icon, String caption, String action, 
			boolean initEntryEveryTime,
			HasCubeHandlerWithReturnValue createContentHandler,
			boolean hasDragOver)
	{
		cubeTopBar.super(icon, caption, action);
		this.initEntryEveryTime = initEntryEveryTime;
		this.createContentHandler = createContentHandler;
		this.hasDragOver = hasDragOver;
	}

	@Override
	public void onShow(boolean firstTime)
	{
		// Rebuilds the content on the first show, or on each show when initEntryEveryTime is set;
		// the handler's return value must be a Widget or the cast fails.
		if (firstTime || initEntryEveryTime) {
			setWidget((Widget) createContentHandler.executeHandler());
		}
	}

	@Override
	protected FlowPanel createContainer() {
		if (hasDragOver) {
			return new DragGetterDivPanel() {

				// Pending open timer; null means none is scheduled, which stops repeated drag-over
				// events from stacking timers.
				Timer	timer	= null;

				// Drops are ignored; the container only reacts to hovering.
				@Override
				public void onDropped(Event event, DragItemInfo dragItemInfo)
				{
				}

				@Override
				public void onDragOver(DragOverInformation dragInfo)
				{
					if (timer == null) {
						// open the drop down after hovering for a while
						timer = new Timer() {

							@Override
							public void run()
							{
								timer = null;
								CubeTopBarDropDownSingleWidget.this.executeOpen();
								timer = null;
							}
						};

						timer.schedule(600);
					}
				}

				@Override
				public void onDragLeave(Event event, DragItemInfo dragInfo)
				{
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				}
			};
		}
		else {
			return super.createContainer();
		}
	}

}
