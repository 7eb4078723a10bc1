package com.sytavia.additionalelements.client;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.sytavia.cubeHelper.client.transfer.Mutability;

public interface IAdditionalElementsInformation 
{
	/**
	 * This method returns if the additional elements window (ratings and comments) should be shown collapsed.
	 * 
	 * @return 
	 * 		true if the window should be shown collapsed.
	 * 		false otherwise.
	 */
	public boolean isShowAdditionalElementsCollapsed();
	
	/**
	 * These methods return if the document allows adding, editing or deleting elements.
	 */
	public boolean hasDocumentRightAddElement();
	/**
	 * Together with the add right, these report whether the document allows the element to be
	 * edited or deleted; checks on individual items are done in the controllers.
	 */
	public boolean hasDocumentRightEditElement();
	public boolean hasDocumentRightDeleteElement();
	
	/**
	 * return the mutability of the document 
	 * @return 
	 * 		this should return the correct value of the document for delete, edit or add elements
	 */
	public Mutability getMutability();
	
	
	/**
	 * Provides the current DateTimeFormat object. 
	 * @return 
	 * 		The DateTimeFormat in which the comment date string is formatted. 
	 */
	public DateTimeFormat getUserDateTimeFormat();
	
	/**
	 * Provides the name of the user who wants to add a new comment
	 * @return 
	 * 		The value is of type String, which is added as Commentor of the comment.
	 */
	public String getLoggedInUserName();
	
	/**
	 * Provides the id of the user who wants to add a new comment
	 * @return 
	 * 		The value is of type String, which is added as unique CommentorId of the comment.
	 */
	public String getLoggedInUserId();

	
	/**
	 * Loads the HTML for a user's picture asynchronously; the result or the error comes back
	 * through the callback instead of a return value.
	 */
	public void getUserPicturerHTML(String userId, String pictureSize, AdditionalElementsPanelCallback<String> callback);
	
	
	/**
     * Method which tells whether the feeds are shown with a relative date.
     */
    public String isShowFeedsRelativeDate();
	/**
	 * Async callback: exactly one of onSuccess or onFailure is expected to be called for each
	 * request.
	 */
	public interface AdditionalElementsPanelCallback<T>
	{
		void onSuccess(T result);
		void onFailure(Throwable exception);
	}
	
	public void logException(Throwable exception);
}
