/*
 * Holds the layout for showing a document inside a task: where the annotation list, the comments
 * and the thumbnail list sit, whether each is shown, and a nested viewer settings object. By
 * default the annotation list and comments sit at the top and are hidden, the thumbnails sit at
 * the left and are shown, and the viewer settings are null. copyObject builds a separate copy,
 * filling a new ViewerSettings field by field so that changes to the copy's viewer settings leave
 * the original alone.
 */
package com.sytavia.cube.client.dms.document;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerSettings;

/**
 * This object is the container for all document viewing settings data
 * 
 */
public class DocumentViewingSettingsData implements IsCubeSerializable {

	/**
	 * Fixed serial version id for this serializable transfer type.
	 */
	private static final long serialVersionUID = 2170538317220790255L;

	private ScreenPosition documentInTaskAnnotationListPosition = ScreenPosition.TOP;

	private ScreenPosition documentInTaskCommentsPosition = ScreenPosition.TOP;

	private boolean showAnnotationListInTask = false;

	private boolean showCommentsInTask = false;

	private ScreenPosition documentInTaskThumbnailListPosition = ScreenPosition.LEFT;

	private boolean showDocumentInTaskThumbnailPanel = true;

	/**
	 * Null until set; copyObject reads it without a null check, so it must be set before copying.
	 */
	private IViewerSettings viewerSettings;

	public ScreenPosition getDocumentInTaskAnnotationListPosition() {
		return documentInTaskAnnotationListPosition;
	}

	public void setDocumentInTaskAnnotationListPosition(ScreenPosition documentInTaskAnnotationListPosition) {
		this.documentInTaskAnnotationListPosition = documentInTaskAnnotationListPosition;
	}

	public ScreenPosition getDocumentInTaskThumbnailListPosition() {
		return documentInTaskThumbnailListPosition;
	}

	public void setDocumentInTaskThumbnailListPosition(ScreenPosition documentInTaskThumbnailListPosition) {
		this.documentInTaskThumbnailListPosition = documentInTaskThumbnailListPosition;
	}

	public ScreenPosition getDocumentInTaskCommentsPosition() {
		return documentInTaskCommentsPosition;
	}

	public void setDocumentInTaskCommentsPosition(ScreenPosition documentInTaskCommentsPosition) {
		this.documentInTaskCommentsPosition = documentInTaskCommentsPosition;
	}

	public boolean isShowDocumentInTaskThumbnailPanel() {
		return showDocumentInTaskThumbnailPanel;
	}

	/**
	 * The setter name differs from its getter isShowDocumentInTaskThumbnailPanel; both touch the
	 * same field.
	 */
	public void setShowDocumentThumbnailPanelInTask(boolean showDocumentInTaskThumbnailPanel) {
		this.showDocumentInTaskThumbnailPanel = showDocumentInTaskThumbnailPanel;
	}

	public boolean isShowDocumentInTaskComments() {
		return showCommentsInTask;
	}

	/**
	 * Pairs with isShowDocumentInTaskComments and writes the showCommentsInTask field.
	 */
	public void setShowDocumentInTaskComments(boolean showDocumentInTaskComments) {
		this.showCommentsInTask = showDocumentInTaskComments;
	}

	public boolean isShowAnnotationListInTask() {
		return showAnnotationListInTask;
	}

	/**
	 * Pairs with isShowAnnotationListInTask.
	 */
	public void setShowDocumentAnnotationListInTask(boolean showDocumentInTaskAnnotationList) {
		this.showAnnotationListInTask = showDocumentInTaskAnnotationList;
	}

	public IViewerSettings getViewerSettings() {
		return viewerSettings;
	}

	public void setViewerSettings(IViewerSettings viewerSettings) {
		this.viewerSettings = viewerSettings;
	}

	/**
	 * Returns a copy of this {@link DocumentViewingSettingsData} object.
	 */
	public DocumentViewingSettingsData copyObject() {
		// The positions and flags are enums and booleans, so copying them by value is enough; only
		// the viewer settings need a new object.
		DocumentViewingSettingsData copy = new DocumentViewingSettingsData();

		copy.setDocumentInTaskAnnotationListPosition(getDocumentInTaskAnnotationListPosition());
		copy.setDocumentInTaskThumbnailListPosition(getDocumentInTaskThumbnailListPosition());
		copy.setDocumentInTaskCommentsPosition(getDocumentInTaskCommentsPosition());
		copy.setShowDocumentAnnotationListInTask(isShowAnnotationListInTask());
		copy.setShowDocumentInTaskComments(isShowDocumentInTaskComments());
		copy.setShowDocumentThumbnailPanelInTask(isShowDocumentInTaskThumbnailPanel());
		// The copy always gets a ViewerSettings, even when the original holds some other
		// IViewerSettings type, and only the properties set below are carried over.
		copy.setViewerSettings(new ViewerSettings());
		copy.getViewerSettings().setAnnotationListPosition(getViewerSettings().getAnnotationListPosition());
		copy.getViewerSettings().setShowAnnotationList(getViewerSettings().isShowAnnotationList());
		copy.getViewerSettings().setCommentsPosition(getViewerSettings().getCommentsPosition());
		copy.getViewerSettings().setShowComments(getViewerSettings().isShowComments());
		copy.getViewerSettings().setShowThumbnailPanel(getViewerSettings().isShowThumbnailPanel());
		copy.getViewerSettings().setShowThumbnailsGlobalDisabled(
				getViewerSettings().isShowThumbnailsGlobalDisabled());
		copy.getViewerSettings().setThumbnailHeight(getViewerSettings().getThumbnailHeight());
		copy.getViewerSettings().setThumbnailHorizontalFit(getViewerSettings().getThumbnailHorizontalFit());
		copy.getViewerSettings().setThumbnailListPosition(getViewerSettings().getThumbnailListPosition());
		copy.getViewerSettings().setThumbnailShowOnlySymbols(getViewerSettings().isThumbnailShowOnlySymbols());
		copy.getViewerSettings().setThumbnailShowTitle(getViewerSettings().isThumbnailShowTitle());
		copy.getViewerSettings().setThumbnailVerticalFit(getViewerSettings().getThumbnailVerticalFit());
		copy.getViewerSettings().setThumbnailWidth(getViewerSettings().getThumbnailWidth());

		return copy;
	}
}
