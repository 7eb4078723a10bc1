/*
 * Links the queue widgets to the logic behind them. It supplies the elements, texts, image URL and
 * visibility, and it receives cancel, plus selection and removal by object id.
 */
package com.sytavia.cube.client.ui.queue;

import java.util.List;

public interface QueueUIHandler {
	
	public List<QueueElement> getQueueElements();
	
	public void onPositionSelection(String objectId);
	
	public void onCancle();
	
	public String getCancleTooltip();
	
	public void onRemove(String objectId);
	
	public String getMainText();
	
	public String getMainImageUrl();
	
	public String getSkippedInfoText();
	
	public boolean isShowFinishedElementsInQueue();

	public void setShowFinishedElementsInQueue(boolean showFinishedElementsInQueue);

	/**
	 * The rows are rebuilt from getQueueElements right after this call.
	 */
	public void updatePosition(int position);
	
	public boolean isQueueVisible();

	public String getHeadline();
}
