/*
 * String ids for ribbon tabs, items, buttons, button options and actions of the comments and
 * ratings feature, shared as constants so callers compare the same values.
 */
package com.sytavia.additionalelements.client;

public interface ICubeAdditionalElementsRibbonElements
{
	/**
	 * Tab ids for the comment and ratings tabs.
	 */
	public static final String TAB_COMMENT = "tabCommentInformationObject";
	public static final String TAB_RATINGS = "tabRatingsInformationObject";
	/**
	 * Item ids for adding, deleting and editing comments, each in a plain form and a FOREIGN form.
	 */
	public static final String ADD_COMMENT_ITEM = "addComment";
	public static final String DELETE_COMMENT_ITEM = "deleteComment";
	public static final String DELETE_FOREIGN_COMMENT_ITEM = "deleteForeignComment";
	public static final String EDIT_COMMENT_ITEM = "editComment";
	public static final String EDIT_FOREIGN_COMMENT_ITEM = "editForeignComment";
	
	/**
	 * Each show-comments button has five option ids made by appending a fixed suffix to its button
	 * id with no separator. For example, the top option here becomes
	 * "rbnShowCommentsDocumentscreenPositionTop".
	 */
	public static final String RBN_SHOW_COMMENTS_BUTTON_DOCUMENT = "rbnShowCommentsDocument";
	public static final String RBN_SHOW_COMMENTS_BUTTON_DOCUMENT_OPTION_TOP = RBN_SHOW_COMMENTS_BUTTON_DOCUMENT + "screenPositionTop";
	public static final String RBN_SHOW_COMMENTS_BUTTON_DOCUMENT_OPTION_RIGHT = RBN_SHOW_COMMENTS_BUTTON_DOCUMENT + "screenPositionRight";
	public static final String RBN_SHOW_COMMENTS_BUTTON_DOCUMENT_OPTION_BOTTOM = RBN_SHOW_COMMENTS_BUTTON_DOCUMENT + "screenPositionBottom";
	public static final String RBN_SHOW_COMMENTS_BUTTON_DOCUMENT_OPTION_LEFT = RBN_SHOW_COMMENTS_BUTTON_DOCUMENT + "screenPositionLeft";
	public static final String RBN_SHOW_COMMENTS_BUTTON_DOCUMENT_OPTION_DEFAULT = RBN_SHOW_COMMENTS_BUTTON_DOCUMENT + "screenPositionDefault";
	
	/**
	 * The same five suffixes as the document button, so task option ids differ from document ones
	 * only by the button prefix.
	 */
	public static final String RBN_SHOW_COMMENTS_BUTTON_TASK = "rbnShowCommentsTask";
	public static final String RBN_SHOW_COMMENTS_BUTTON_TASK_OPTION_TOP = RBN_SHOW_COMMENTS_BUTTON_TASK + "screenPositionTop";
	public static final String RBN_SHOW_COMMENTS_BUTTON_TASK_OPTION_RIGHT = RBN_SHOW_COMMENTS_BUTTON_TASK + "screenPositionRight";
	public static final String RBN_SHOW_COMMENTS_BUTTON_TASK_OPTION_BOTTOM = RBN_SHOW_COMMENTS_BUTTON_TASK + "screenPositionBottom";
	public static final String RBN_SHOW_COMMENTS_BUTTON_TASK_OPTION_LEFT = RBN_SHOW_COMMENTS_BUTTON_TASK + "screenPositionLeft";
	public static final String RBN_SHOW_COMMENTS_BUTTON_TASK_OPTION_DEFAULT = RBN_SHOW_COMMENTS_BUTTON_TASK + "screenPositionDefault";
	
	/**
	 * The same five suffixes again, this time built on the folder button prefix.
	 */
	public static final String RBN_SHOW_COMMENTS_BUTTON_FOLDER = "rbnShowCommentsFolder";
	public static final String RBN_SHOW_COMMENTS_BUTTON_FOLDER_OPTION_TOP = RBN_SHOW_COMMENTS_BUTTON_FOLDER + "screenPositionTop";
	public static final String RBN_SHOW_COMMENTS_BUTTON_FOLDER_OPTION_RIGHT = RBN_SHOW_COMMENTS_BUTTON_FOLDER + "screenPositionRight";
	public static final String RBN_SHOW_COMMENTS_BUTTON_FOLDER_OPTION_BOTTOM = RBN_SHOW_COMMENTS_BUTTON_FOLDER + "screenPositionBottom";
	public static final String RBN_SHOW_COMMENTS_BUTTON_FOLDER_OPTION_LEFT = RBN_SHOW_COMMENTS_BUTTON_FOLDER + "screenPositionLeft";
	public static final String RBN_SHOW_COMMENTS_BUTTON_FOLDER_OPTION_DEFAULT = RBN_SHOW_COMMENTS_BUTTON_FOLDER + "screenPositionDefault";
	
	/**
	 * Action ids for adding and editing, and for deleting, additional elements.
	 */
	public static final String ADD_AND_EDIT_ADDITIONAL_ELEMENTS = "addAndEditAdditionalElements";
	public static final String DELETE_ADDITIONAL_ELEMENTS = "deleteAdditionalElements";
	
	/**
	 * Ids for the open and settings entries of a feed entry.
	 */
	public static final String FEED_ENTRY_OPEN = "feedEntryOpen";
	public static final String FEED_ENTRY_SETTINGS = "feedEntrySettings";
}
