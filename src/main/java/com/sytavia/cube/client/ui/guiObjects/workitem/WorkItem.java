/*
 * Abstract draggable GUI object for a work item that carries a client favorite and hands its
 * context menu over to a WorkItemsControler. The controler is obtained once per instance through
 * WorkItemsControler.addWorkItem(this). The item is added to the controler in onLoad and removed
 * in onUnload, each before the superclass handling. Subclasses must supply the click behaviour.
 */
package com.sytavia.cube.client.ui.guiObjects.workitem;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dragndrop.IDragWorkitem;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public abstract class WorkItem extends GuiObject implements IDragWorkitem {

	private ClientFavorite favorite;
	/**
	 * Field initializers run after super() but before the constructor body, so addWorkItem
	 * receives this while favorite is still null.
	 */
	private WorkItemsControler workItemControler = WorkItemsControler.addWorkItem(this);

	public WorkItem(ClientFavorite aFavorite, String aId, AbstractImagePrototype anImage, Label aLabel, String anAction, String aTooltip) {
		super(aId, anImage, aLabel, anAction, aTooltip);

		this.favorite = aFavorite;
	}
	
	public void setFavorite(ClientFavorite aFavorite) {
		favorite = aFavorite;
	}

	@Override
	public IGuiObjectContextMenu getContextMenu() {
		return workItemControler.getContextMenu();
	}

	@Override
	public int getDragItemType() {
		return 4;
	}

	public ClientFavorite getFavorite() {
		return this.favorite;
	}

	@Override
	public String getWorkItemId() {
		// The work item id is whatever getDragItemIdOrAction returns, so drag id and work item id
		// are the same string.
		return getDragItemIdOrAction();
	}

	@Override
	public abstract void onClick(Event anEvent);

	@Override
	protected void onLoad() {
		workItemControler.add(this);
		super.onLoad();
	}

	@Override
	protected void onUnload() {
		workItemControler.remove(this);
		super.onUnload();
	}

}
