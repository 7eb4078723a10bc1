/*
 * Connects a task tab's rating panel to the BPM and common services. The task operations send the
 * task id, the tab session name and the sub-session name that the cache holds for that tab
 * session, make an asynchronous call, and pass the server's answer to the panel's callback in
 * onSuccess. Saving shows the wait overlay before the call and hides it after passing on the
 * result. Deletion does nothing unless the rating's creator id differs from the empty string. The
 * global property "optEnableDeleteOwnRating" decides whether users may delete their own ratings.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ratings.RatingPanelInformation;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.BpmServiceAsync;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

public class TaskTabRatingPanelInformation extends RatingPanelInformation {

	private TaskTab taskTab;
	
	public TaskTabRatingPanelInformation(TaskTab taskTab,  InformationTransferObject ito, String typeHintField, String typeHintValue) {
		
		super(ito, typeHintField, typeHintValue);
		
		this.taskTab = taskTab;
		
	}

	@Override
	public void tempSaveRating(RatingItem ratingItem, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem> asyncCallback) {
		
		BpmServiceAsync bpmService = Settings.getBpmService();
		
		PleaseWaitOverlay.showPleaseWait(0);
		// The panel's callback receives the item returned by the server, not the ratingItem passed
		// in.
		bpmService.tempSaveRating(taskTab.getTaskId(), taskTab.getTabSessionName(), MainEntryPoint.get().getCache().getSubSessionName(taskTab.getTabSessionName()), ratingItem, new CubeAsyncCallback<RatingItem>() {
				   
				    @Override
				    public void onSuccess(RatingItem ratingItem) {

						// The panel is updated first and the overlay is hidden afterwards.
						asyncCallback.onSuccess(ratingItem);
						
				    	PleaseWaitOverlay.hidePleaseWait();
				    	
					}		    
	    });
		
	}

	@Override
	public void deleteRating(RatingItem ratingItem, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem> asyncCallback) {
		
		String creatorID = ratingItem.getCreatorID();
		
		// Only the empty string is excluded: a null creator id passes this test and is sent to the
		// service.
		if (!"".equals(creatorID)) {
			
			BpmServiceAsync bpmService = Settings.getBpmService();
			
			PleaseWaitOverlay.showPleaseWait(0);
			// Unlike saving, this callback hands the deleted item to the panel and does nothing
			// else.
			bpmService.tempDeleteRating(taskTab.getTaskId(), creatorID, taskTab.getTabSessionName(), MainEntryPoint.get().getCache().getSubSessionName(taskTab.getTabSessionName()), new CubeAsyncCallback<RatingItem>() {
					   
					    @Override
					    public void onSuccess(RatingItem deletedRatingItem) {
	
							asyncCallback.onSuccess(deletedRatingItem); 
							
						}		    
		    });			
			
		}
		
	}

	@Override
	public void getRatings(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingsResponseObject> asyncCallback) {
		
		Settings.getBpmService().getRatings(taskTab.getTaskId(), taskTab.getTabSessionName(), MainEntryPoint.get().getCache().getSubSessionName(taskTab.getTabSessionName()), "", new CubeAsyncCallback<RatingsResponseObject>() {
			   
		    @Override
		    public void onSuccess(RatingsResponseObject ratingsResponseObject) {

				asyncCallback.onSuccess(ratingsResponseObject);
				
			}		    
		});	
	}

	@Override
	public boolean isDeleteOwnRatingEnabled() {
		
		// Only the exact value "1" enables deletion; a missing property (null) or any other value,
		// such as "true", disables it.
		String deleteOwnRatingEnabled = MainEntryPoint.get().getCache().getGlobalProperties().get("optEnableDeleteOwnRating");
		
		return "1".equals(deleteOwnRatingEnabled);
		
	}

	@Override
	public void logException(Throwable e) {
		
		// Every exception the panel reports is logged at ERROR level under the same fixed message.
		MainEntryPoint.logError(LogLevel.ERROR, "Error in Comments", e);
		
	}
	

	@Override
	public void getUserPicturerHTML(String creatorId, String pictureSize, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> asyncCallback) {
		
		// Unlike the other calls, this one sends no task id or tab session, only the sub-session,
		// the creator id and the picture size.
		Settings.getCommonService().getUserPicturerHTML(MainEntryPoint.get().getCache().getSubSessionName(taskTab.getTabSessionName()), creatorId, pictureSize, new CubeAsyncCallback<String>() {
			   
		    @Override
		    public void onSuccess(String userPictureHTML) {

		    	asyncCallback.onSuccess(userPictureHTML);
		    					
			}
		});
		
	}
}
