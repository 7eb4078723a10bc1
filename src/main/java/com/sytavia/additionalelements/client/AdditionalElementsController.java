/*
 * Base class for a controller that keeps a set of additional element items, shows them in a shared
 * vertical panel and stores the display flags for that panel, while subclasses supply loading,
 * editing, rights checks, context menus and opening through the abstract methods. The delete and
 * edit methods first end an edit in progress through onAddNewCommentActionEvent when the target is
 * the item being edited. fireNoCommentAvailableAction switches a placeholder label in the holder
 * on or off, depending on whether items exist and the view right is granted. After destroy,
 * feedElements is null and getAdditionalElementItems returns an empty list.
 */
package com.sytavia.additionalelements.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public abstract class AdditionalElementsController implements IsDestroyable
{
	protected String id;
	protected AdditionalElements feedElements;
	protected CommentItem currentEditItem;
	protected TinyMCETextArea activeTextArea = null;
	protected VerticalPanel feedsHolder = new VerticalPanel();
	protected Label noComments = new Label(Intl.getIntl().TXT_NO_ENTRIES_AVAILABLE());
	/**
	 * Boxed so that null can mean "never set"; only setShowCollapsed assigns it, and the abstract
	 * isShowCollapsed decides how a null value is treated.
	 */
	protected Boolean showCollapsed = null;
	private boolean isShowFirstLinesOnly = true;
	private boolean showUserPicture = true;
	private boolean showUserPictureAllowed = true;
	/**
	 * Starts at 0, and setShowLinesWhenCollapsed never lets it become negative.
	 */
	private int showLinesWhenCollapsed = 0;
	
	public AdditionalElementsController(String id)
	{
		this.id = id;
		
		noComments.setStyleName("no-comments-available-label");
		feedsHolder.setWidth("100%");
	}
	
	/**
	 * The label is removed only when items exist and the view right is granted. For example, with
	 * a non-empty list but no view right, the else branch runs: the label text is replaced by the
	 * missing-right text, and the label is added, centred, with the holder at full height. With
	 * the right granted but an empty list, the label keeps its default text.
	 */
	protected void fireNoCommentAvailableAction()
	{	
		if(feedElements != null && !feedElements.getFeedItemsList().isEmpty() && feedElements.isAdditionalElementsViewRight())
		{
			// Clears the full height set by the placeholder branch so the holder sizes to its
			// items again.
			feedsHolder.setHeight("");
			feedsHolder.remove(noComments);
		}
		else
		{
			if(feedElements != null && !feedElements.isAdditionalElementsViewRight())
			{
				noComments.setText(feedElements.getMissingViewRightText());
			}
			feedsHolder.add(noComments);
			feedsHolder.setHeight("100%");
			feedsHolder.setCellVerticalAlignment(noComments,VerticalPanel.ALIGN_MIDDLE);
			feedsHolder.setCellHorizontalAlignment(noComments,VerticalPanel.ALIGN_CENTER);
		}
	}
	
	public abstract boolean isShowCollapsed();
	
	public void setShowCollapsed(boolean collapsed)
	{
		showCollapsed = collapsed;
	}
	
	/**
	 * Returns a fresh empty list when feedElements is null, for example before loading or after
	 * destroy. Changes a caller makes to that list are not kept anywhere.
	 */
	public List<AdditionalElementItem> getAdditionalElementItems()
	{
		if(feedElements != null)
		{
			return feedElements.getFeedItemsList();
		}
		else 
		{
			return new ArrayList<AdditionalElementItem>();
		}
	}
	
	/**
	 * The item is only marked DELETED and stays in the list. If it is the item in the editor, the
	 * editor is first switched back to a new comment. The item must not be null, since equals is
	 * called on it.
	 */
	public void delete(AdditionalElementItem item) 
	{	
		if(item.equals(currentEditItem))
		{
			onAddNewCommentActionEvent();
		}
			
		item.setState(AdditionalElementItem.ItemState.DELETED);
	}

	/**
	 * Acts only when the item is the one currently in the editor; otherwise it does nothing.
	 */
	public void edit(AdditionalElementItem item) 
	{	
		if(item.equals(currentEditItem))
		{
			onAddNewCommentActionEvent();
		}
	}
	
	public void open(AdditionalElementItem item) 
	{
		openElement(item);
	}
	
	public String getId() 
	{
		return id;
	}
	
	public VerticalPanel getCommentHolder()
	{
		return feedsHolder;
	}
	
	public boolean isShowUserPictures()
	{
		return showUserPicture;
	}
	
	public void setShowUserPicture(boolean showUserPicture)
	{
		this.showUserPicture = showUserPicture;
	}

	public boolean isShowUserPictureAllowed() 
	{
		return showUserPictureAllowed;
	}

	public void setShowUserPictureAllowed(boolean showUserPictureAllowed) 
	{
		this.showUserPictureAllowed = showUserPictureAllowed;
	}
	
	/**
	 * Finds the element whose id is the given label and scrolls it into view; when no element has
	 * that id, nothing happens.
	 */
	public native JavaScriptObject jumpToLabel(String label) /*-{
	
		var addEl = $doc.getElementById(label);	
		if(addEl)
		{
			var top = addEl.offsetTop; //Getting Y of target element
			
			if($doc.querySelector)
			{
				var el = $doc.querySelector('div');
				top+=el ? el.offsetTop : 0; //if anchor exists inside other DOM element add its position
			}
			
			addEl.scrollIntoView();
		}
		
	}-*/;
	
	public abstract void updateCommentItems();
	public abstract void editComment(AdditionalElementWidget commentWidget, AdditionalElementItem comment);
	public abstract void editComment(String additionId);
	public abstract void onAddNewCommentActionEvent();
	public abstract void onApply(AdditionalElementsEditorData editor, CubeHandler cubeHandler);
	public abstract void onRevoke(CubeHandler cubeHandler);
	
	public abstract boolean hasRightCreateComment();
	public abstract boolean hasRightEditItem(AdditionalElementItem commentItem);
	public abstract boolean hasRightDeleteItem(AdditionalElementItem commentItem);
	
	public abstract void showContextMenu(AdditionalElementWidget commentWidget, ContextMenuEvent event);
	public abstract void openElement(AdditionalElementItem item);
	public abstract boolean canOpenItem(AdditionalElementItem item);
	public abstract void updateCountOnClickOfNewElement();
	
	public int getShowLinesWhenCollapsed() 
	{
		return showLinesWhenCollapsed;
	}

	/**
	 * A negative argument is ignored, so the previous value stays.
	 */
	public void setShowLinesWhenCollapsed(int showLinesWhenCollapsed) 
	{
		if(showLinesWhenCollapsed >= 0)
		{
			this.showLinesWhenCollapsed = showLinesWhenCollapsed;
		}
	}

	public boolean isShowFirstLinesOnly() 
	{
		return isShowFirstLinesOnly;
	}

	public void setShowFirstLinesOnly(boolean isShowFirstLinesOnly) 
	{
		this.isShowFirstLinesOnly = isShowFirstLinesOnly;
	}

	@Override
	public void destroy()
	{	
		// Passes both references to the cleaner before they are nulled, so any later use of
		// feedElements falls into the null branches above.
		MemoryCleaner.clearReferences(feedElements, activeTextArea);
		feedElements = null;
		activeTextArea = null;
	}

	public CommentItem getCurrentEditItem() 
	{
		return currentEditItem;
	}

	public AdditionalElements getAdditionalElements()
	{
		return feedElements;
	}
}
