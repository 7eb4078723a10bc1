package com.sytavia.cube.client;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.sytavia.cube.client.dragndrop.DragGetterDivPanel;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;

/**
 * Drop target for a tab. Drops, drag elements and element id go to the panel from
 * TabWidget.getDropListenerOf when it is non-null; a drag that hovers starts a delayed tab selection.
 */
class TabWidgetDropPanel extends DragGetterDivPanel{
	final TabWidget tabWidget;
	
	TabWidgetDropPanel(TabWidget tabWidget){
		this.tabWidget = tabWidget;
	}

	@Override
	public void onDropped(Event event, DragItemInfo dragItemInfo) {
		if (TabWidget.getDropListenerOf(this.tabWidget) != null){
			TabWidget.getDropListenerOf(this.tabWidget).onDropped(event, dragItemInfo);
		}
	}

	@Override
	public void onDragOver(DragOverInformation dragOverInformation) {
		// The pending Timer is kept as layout data, so only one is scheduled per hover, and none
		// if the tab is already selected.
		if (!(this.getLayoutData() instanceof Timer) && !TabWidget.getParentTabOf(tabWidget).isTabSelected()){
			// selects the tab once the drag has hovered over it for a second
			Timer timer = new Timer(){

				@Override
				public void run() {
					// Clears the stored timer first so a later drag-over can schedule a new one.
					this.cancel();
					setLayoutData(null);
					// Checked again because the tab may have been selected during the one-second
					// wait.
					if (!TabWidget.getParentTabOf(tabWidget).isTabSelected()){
						TabWidget.getParentTabOf(tabWidget).getParentPanel().selectTabByTabWidget(tabWidget);
					}
				}
				
			};
			timer.schedule(1000);
			setLayoutData(timer);
		}
	}

	@Override
	public void onDragLeave(Event event, DragItemInfo dragItemInfo) {
		// Leaving before the second has passed cancels the pending selection.
		if (this.getLayoutData() instanceof Timer){
			((Timer) this.getLayoutData()).cancel();
			setLayoutData(null);
		}
	}

	@Override
	public int[] getPossibleDragElements() {
		if (TabWidget.getDropListenerOf(this.tabWidget) != null){
			return TabWidget.getDropListenerOf(this.tabWidget).getPossibleDragElements();
		}
		// With no delegate, nothing can be dragged here: an empty array, never null.
		return new int[0];
	}

	@Override
	public String getElementId() {
		if (TabWidget.getDropListenerOf(this.tabWidget) != null){
			return TabWidget.getDropListenerOf(this.tabWidget).getElementId();
		}
		// With no delegate, the element id is null.
		return null;
	}

}
