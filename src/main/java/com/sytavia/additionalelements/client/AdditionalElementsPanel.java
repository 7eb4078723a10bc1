/*
 * Generic composite that puts an editor in the top part and the controller's item holder in the
 * bottom part of a vertical split panel sized in pixels. A controller must be set with
 * setController before init or onShow use it; init dereferences it without a null check.
 * showEditor and hideEditor move the split and keep isEditorOpened in step. destroy drops the
 * panel and the controller.
 */
package com.sytavia.additionalelements.client;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class AdditionalElementsPanel<T extends AdditionalElementsController> extends Composite implements IsDestroyable
{		
	protected CubeVerticalSplitPanel panel = new CubeVerticalSplitPanel(false, true);
	protected T controller = null;
	private boolean isInitCalled = false;
	protected boolean isEditorOpened = false;
	protected AdditionalElementsPanelSourceObject sourceObject;
	
	public AdditionalElementsPanel(AdditionalElementsPanelSourceObject sourceObject)
	{
		this.sourceObject = sourceObject;
		panel.setSplitPositionMode(SplitPositionMode.Pixel);		
	}
	
	/**
	 * Loads the items only on the first call; later calls do nothing even if the first load
	 * failed.
	 */
	public void init()
	{
		if(!isInitCalled)
		{
			controller.updateCommentItems();
			isInitCalled = true;
		}
	}
	
	protected T getController()
	{
		return controller;
	}
	
	public void setController(T controller)
	{
		this.controller = controller;
	}
	
	public List<AdditionalElementItem> getCommentsList()
	{ 
		if(controller != null)
		{
			return controller.getAdditionalElementItems();
		}
		else
		{
			return new ArrayList<AdditionalElementItem>();
		}
	}
	
	public boolean isEditorOpened()
	{
		return isEditorOpened;
	}
	
	public void setEditorOpened(boolean isEditorOpened)
	{
		this.isEditorOpened = isEditorOpened;
	}
	
	public void hideEditor()
	{
		panel.setAnimationClassName( "animation-ease-in");
		panel.setSplitPosition("0px");
		panel.hideTopWidget();
		isEditorOpened = false;
	}
	
	/**
	 * Guarded by the flag, so repeated calls neither reset the size nor restart the animation.
	 */
	public void showEditor()
	{
		if(!isEditorOpened)
		{
			isEditorOpened = true;
			panel.setAnimationClassName("animation-ease-in");
			resetEditorToDefaultSize();
			panel.showTopAndBottomWidget();
		}
	}
	
	/**
	 * Example: a panel 150 px high gets a 70% split, while one 400 px high gets the editor fixed
	 * at 163 px.
	 */
	protected void resetEditorToDefaultSize()
	{
		if(getOffsetHeight() < 200)
		{
			panel.setSplitPosition("70%");
		}
		else
		{
			panel.setSplitPosition("163px");
		}
	}

	
	public void setDisplayUserProfilePictures(boolean show)
	{
		if(controller != null)
		{
			controller.setShowUserPicture(show);
		}
	}

	public void onShow()
	{
		if(controller != null)
		{
			panel.setBottomWidget(controller.getCommentHolder());
			// The element id joins the resource id, an underscore and the enum name, such as
			// DOCUMENT, so each source type gets its own id.
			GUIResourceIDHelper.setElementId(panel.getBottomWidget().getElement(), GUIResourceIDHelper.getGUIResourceIDs().COMMENTS_PANEL() + "_" + sourceObject);
		}
	}

	public void setSplitterVisible(boolean visible)
	{
		panel.setSplitterEnabled(visible);
	}
	
	@Override
	public void destroy()
	{
		MemoryCleaner.clearReferences(panel);
		controller = null;
		panel = null;
	}
	
	public enum AdditionalElementsPanelSourceObject {DOCUMENT, TASK, RECORD, RATINGS}
}
