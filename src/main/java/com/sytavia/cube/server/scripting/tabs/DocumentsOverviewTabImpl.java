/*
 * Overview tab over a list of document ids, with settings for annotation display, viewer type and
 * view mode; the constructor sets the inherited tab type to 8 and every setting starts at DEFAULT.
 */
package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.options.EnumDisplayAnnotations;
import com.sytavia.evITAWeb.api.options.EnumViewMode;
import com.sytavia.evITAWeb.api.options.EnumViewerType;
import com.sytavia.evITAWeb.api.tabs.IOverviewTab;

import java.util.ArrayList;
import java.util.List;

public class DocumentsOverviewTabImpl extends Tab implements IOverviewTab {

	private EnumDisplayAnnotations displayAnnotations = EnumDisplayAnnotations.DEFAULT;
	private List<String> documentIDs = new ArrayList<String>();
	private EnumViewerType viewerType = EnumViewerType.DEFAULT;
	private EnumViewMode viewMode = EnumViewMode.DEFAULT;

	public DocumentsOverviewTabImpl() {
		super();
		type = 8;
	}

	public EnumDisplayAnnotations getAnnotationsDisplay() {
		return displayAnnotations;
	}

	/**
	 * Returns the live list, and there is no setter, so callers add ids to it directly.
	 */
	public List<String> getDocumentIDs() {
		return documentIDs;
	}

	public EnumViewerType getViewerType() {
		return viewerType;
	}

	public EnumViewMode getViewMode() {
		return viewMode;
	}

	public void setAnnotationsDisplay(EnumDisplayAnnotations displayAnnotations) {
		// Null is ignored, so the annotations setting is never null.
		if (displayAnnotations != null) {
			this.displayAnnotations = displayAnnotations;
		}
	}

	public void setViewerType(EnumViewerType viewerType) {
		// OCX is ignored and the previous viewer type is kept, while null passes this check and is
		// stored.
		if (viewerType != EnumViewerType.OCX) {
			this.viewerType = viewerType;
		}
	}

	public void setViewMode(EnumViewMode viewMode) {
		// Unlike the other two setters, this one stores null as given.
		this.viewMode = viewMode;
	}

}
