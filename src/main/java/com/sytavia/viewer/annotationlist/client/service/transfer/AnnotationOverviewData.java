/*
 * Serializable result of the overview request. It carries the list of representations, each
 * holding its annotations, together with a date format string for displaying them.
 */
package com.sytavia.viewer.annotationlist.client.service.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class AnnotationOverviewData implements IsCubeSerializable {

	private static final long serialVersionUID = -2569686440803073432L;
	
	private List<AnnotationOverviewRepresentation> annotationOverviewRepresentation;
	/**
	 * Stays null unless the server sets it.
	 */
	private String dateFormat = null;

	public List<AnnotationOverviewRepresentation> getAnnotationOverviewRepresentation() {
		return annotationOverviewRepresentation;
	}

	public void setAnnotationOverviewRepresentation(List<AnnotationOverviewRepresentation> annotationOverview) {
		this.annotationOverviewRepresentation = annotationOverview;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

}
