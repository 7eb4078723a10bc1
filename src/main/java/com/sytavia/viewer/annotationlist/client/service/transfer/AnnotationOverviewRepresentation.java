/*
 * Serializable group of annotations that belong to one representation, with that representation's
 * name, number and image MIME type.
 */
package com.sytavia.viewer.annotationlist.client.service.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class AnnotationOverviewRepresentation implements IsCubeSerializable {
	

	private static final long serialVersionUID = -684165485761528101L;
	private String representationName = "";
	/**
	 * -1 marks a representation whose number has not been set.
	 */
	private int representationNo = -1;
	private List<Annotation> annotations = new ArrayList<Annotation>();
	private String mimeTypeImage = null;
	
	/**
	 * Returns the live list, so callers fill it in place; there is no setter.
	 */
	public List<Annotation> getAnnotations() {
		return annotations;
	}
	
	public String getRepresentationName() {
		return representationName;
	}

	public void setRepresentationName(String representationName) {
		this.representationName = representationName;
	}

	public int getRepresentationNo() {
		return representationNo;
	}

	public void setRepresentationNo(int representationNo) {
		this.representationNo = representationNo;
	}

	public String getMimeTypeImage() {
		return mimeTypeImage;
	}

	public void setMimeTypeImage(String mimeTypeImage) {
		this.mimeTypeImage = mimeTypeImage;
	}
	

}
