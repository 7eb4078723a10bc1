/*
 * Supplies the drag data for the complete-task ribbon element. This data is the URL of the
 * completeTaskDefault32 image, the CSS style name of an image created from it, the localized
 * finish-task label and the fixed id "CompleteTask", and it marks the element as having a
 * drop-down.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;

public class TaskRibbonDragTransferData implements GroupElement.IDragTransferData {

	private AbstractImagePrototype completeTaskDefault32 = MainEntryPoint.get().getImages().completeTaskDefault32();
	/**
	 * The image is created once per instance, when the fields are initialized, and is kept only to
	 * read its style name.
	 */
	private Image image = completeTaskDefault32.createImage();
	

	public TaskRibbonDragTransferData() {
	}

	@Override
	public String getImageUrl() {

		return completeTaskDefault32.getUrl();

	}
	
	@Override
	public String getImageCSS() {
		
		return image.getStyleName();
				
	}

	@Override
	public String getText() {

		return Intl.getIntl().TXT_RBN_TASK_FINISH();
		
	}

	@Override
	public String getId() {

		return "CompleteTask";

	}

	@Override
	public boolean hasDropDown() {

		return true;
		
	}

}
