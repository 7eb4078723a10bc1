/*
 * Right-click menu for feed entries, offering open, add comment, edit, delete and a feed settings
 * dialog. The constructor builds the fixed element order once and tags each action with a GUI
 * resource id. show(item) stores the clicked entry and sets each element's visibility from the
 * FeedsController's rights checks before opening. The click handlers read the controller and item
 * fields when clicked, so they act on the entry from the latest show call, and each one hides the
 * menu.
 */
package com.sytavia.additionalelements.client.feeds;

import com.sytavia.additionalelements.client.AdditionalElementWidget;
import com.sytavia.additionalelements.client.feeds.ui.FeedSelectionDialog;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.SeparatorGroupElement;
import com.sytavia.ribbon.client.contextmenu.ContextMenuOnlyGroupElements;

import java.util.ArrayList;
import java.util.List;

public class FeedEntryContextMenu	extends ContextMenuOnlyGroupElements
{
	/**
	 * Adding a comment does not depend on the clicked entry, so this action can appear even when
	 * show receives null, as FeedsPanel passes for a right-click on the panel itself.
	 */
	private GroupElement createCommentContextMenu = new GroupElement(new GroupIcon(Intl.getIntl().TXT_ADD_COMMENT(), HelperImages.getImages().transparentPixel(16, 16)), Intl.getIntl().TXT_ADD_COMMENT(), "addComment") {

		@Override
		public void onClick()
		{
			FeedEntryContextMenu.this.controller.onAddNewCommentActionEvent();
			FeedEntryContextMenu.this.hide();
		}
	};
	
	private GroupElement editCommentContextMenu = new GroupElement(new GroupIcon(Intl.getIntl().TXT_EDIT_COMMENT(), HelperImages.getImages().transparentPixel(16, 16)), Intl.getIntl().TXT_EDIT_COMMENT(), "editComment") {

		@Override
		public void onClick()
		{
			// Reached only for a non-null item, because show hides this action whenever item is
			// null.
			FeedEntryContextMenu.this.controller.editComment(FeedEntryContextMenu.this.item, FeedEntryContextMenu.this.item.getItem());
			FeedEntryContextMenu.this.hide();
		}
	};
	
	private GroupElement deleteCommentContextMenu = new GroupElement(new GroupIcon(Intl.getIntl().TXT_DELETE_COMMENT(), HelperImages.getImages().transparentPixel(16, 16)), Intl.getIntl().TXT_DELETE_COMMENT(), "deleteComment") {

		@Override
		public void onClick()
		{
			FeedEntryContextMenu.this.controller.delete(FeedEntryContextMenu.this.item.getItem());
			FeedEntryContextMenu.this.hide();
		}
	};
	
	private GroupElement openItemContextMenu = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_OPEN(), HelperImages.getImages().transparentPixel(16, 16)), Intl.getIntl().TOOLTIP_OPEN(), "feedEntryOpen") {

		@Override
		public void onClick()
		{
			FeedEntryContextMenu.this.controller.open(FeedEntryContextMenu.this.item.getItem());
			FeedEntryContextMenu.this.hide();
		}
	};
	
	private GroupElement settingsContextMenu = new GroupElement(new GroupIcon(Intl.getIntl().TXT_DLG_FEEDS_SETTINGS(), HelperImages.getImages().transparentPixel(16, 16)), Intl.getIntl().TXT_DLG_FEEDS_SETTINGS(), "feedEntrySettings") {

		@Override
		public void onClick()
		{
			// The menu is hidden before the dialog is centered, so the popup does not stay open
			// over the new dialog.
			FeedEntryContextMenu.this.hide();
			new FeedSelectionDialog(FeedEntryContextMenu.this.controller).center();
		}
	};
	
	private FeedsController controller;
	private AdditionalElementWidget item;
	
	private SeparatorGroupElement separatorGroupElement = new SeparatorGroupElement();
	private SeparatorGroupElement settingsSeparator = new SeparatorGroupElement();

	public FeedEntryContextMenu(FeedsController controller)
	{
		super();

		// Insertion order is display order: the first separator sits between edit and delete, and
		// the second sets settings apart from everything above it.
		List<GroupElement> groupElements = new ArrayList<>();
		groupElements.add(openItemContextMenu);
		GUIResourceIDHelper.setElementId(openItemContextMenu.getElement(), "feedEntryOpen");
		groupElements.add(createCommentContextMenu);
		GUIResourceIDHelper.setElementId(createCommentContextMenu.getElement(), "addComment");
		groupElements.add(editCommentContextMenu);
		GUIResourceIDHelper.setElementId(editCommentContextMenu.getElement(), "editComment");
		groupElements.add(separatorGroupElement);
		groupElements.add(deleteCommentContextMenu);
		GUIResourceIDHelper.setElementId(deleteCommentContextMenu.getElement(), "deleteComment");
		groupElements.add(settingsSeparator);
		groupElements.add(settingsContextMenu);
		GUIResourceIDHelper.setElementId(settingsContextMenu.getElement(), "feedEntrySettings");
		setGroupElements(groupElements);

		this.controller = controller;
	}

	public void show(AdditionalElementWidget item)
	{
		this.item = item;

		// Each item-specific action needs a non-null item and the matching controller right, so a
		// null item hides open, edit and delete together.
		openItemContextMenu.setVisible(item != null && controller.canOpenItem(item.getItem()));
		createCommentContextMenu.setVisible(controller.hasRightCreateComment());
		
		editCommentContextMenu.setVisible(item != null && controller.hasRightEditItem(item.getItem()));
		
		// The delete flag also drives the separator above delete, so that divider shows only when
		// delete itself is shown.
		boolean visible = item != null && controller.hasRightDeleteItem(item.getItem());
		deleteCommentContextMenu.setVisible(visible);
		
		separatorGroupElement.setVisible(visible);
		
		// Must run after the four actions above are set, because isSettingsOnlyVisible reads their
		// new visibility. Example: item null and no create right leaves only settings, so no
		// separator is drawn above it.
		settingsSeparator.setVisible(!isSettingsOnlyVisible() && controller.getAdditionalElements().isSettingsOptionAvailable());
		settingsContextMenu.setVisible(controller.getAdditionalElements().isSettingsOptionAvailable());
		
		super.show();
	}
	
	/**
	 * True when none of the four entry actions is visible, leaving at most the settings entry.
	 */
	private boolean isSettingsOnlyVisible()
	{
		return !openItemContextMenu.isVisible() && !createCommentContextMenu.isVisible()
						&& !editCommentContextMenu.isVisible()
						&& !deleteCommentContextMenu.isVisible();
	}
}
