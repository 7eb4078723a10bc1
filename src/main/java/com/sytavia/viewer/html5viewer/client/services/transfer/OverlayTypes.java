/*
 * Kinds an overlay can report; Overlay starts with UNKNOWN_OVERLAY until a subclass constructor
 * picks one.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * overlay used in the InstantViewer
 */
public enum OverlayTypes implements IsCubeSerializable {
	ARROW_OVERLAY, COMMENT_OVERLAY, FREEHAND_OVERLAY, LINK_OVERLAY, MARKER_OVERLAY, NOTE_OVERLAY, STAMP_OVERLAY, UNKNOWN_OVERLAY, RECTANGLE_OVERLAY
}
