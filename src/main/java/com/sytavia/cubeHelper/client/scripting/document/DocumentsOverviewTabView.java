/*
 * Describes a documents-overview tab as a CustomTab of type 8, carrying a list of document ids
 * plus viewer type, view mode and annotation display settings, each starting at its DEFAULT
 * constant. The viewer type and view mode setters store null as given, while the annotations
 * setter keeps its previous value when handed null.
 */
package com.sytavia.cubeHelper.client.scripting.document;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.CubeViewMode;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Describes a tab which shows a Documents overview in an opened case.
 *
 */
public class DocumentsOverviewTabView extends CustomTab implements IsCubeSerializable {
	
	private static final long serialVersionUID = -2200059805586086875L;
	/**
	 * There is no setter; getDocumentIds returns this same vector, so ids are added or removed
	 * through it.
	 */
	private CrossVector<String> documentIds = new CrossVector<String>();
	private CubeViewerType forcedviewerType = CubeViewerType.DEFAULT;
	private CubeViewMode viewMode = CubeViewMode.DEFAULT;
	private CubeDisplayAnnotationsOption displayAnnotationsOption = CubeDisplayAnnotationsOption.DEFAULT;
	
	public DocumentsOverviewTabView() {
		setType(8);
	}

	public CubeDisplayAnnotationsOption getDisplayAnnotationsOption() {
		return displayAnnotationsOption;
	}


	public CrossVector<String> getDocumentIds() {
		return documentIds;
	}

	public CubeViewerType getForcedViewerType() {
		return forcedviewerType;
	}


	public CubeViewMode getViewMode() {
		return viewMode;
	}

	public void setDisplayAnnotationsOption(
			CubeDisplayAnnotationsOption displayAnnotationsOption) {
		// Since null is ignored and the field starts at DEFAULT, getDisplayAnnotationsOption never
		// returns null.
		if (displayAnnotationsOption != null) {
			this.displayAnnotationsOption = displayAnnotationsOption;
		}
	}


	public void setForcedViewerType(CubeViewerType forcedViewerType) {
		this.forcedviewerType = forcedViewerType;
	}

	public void setViewMode(CubeViewMode viewMode) {
		this.viewMode = viewMode;
	}
	

	
	
}
