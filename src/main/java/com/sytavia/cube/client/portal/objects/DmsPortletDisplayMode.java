/*
 * Lists the layouts a documents portlet can be configured with, sent to the client as a
 * serializable enum.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Documents portlet display mode.
 */
public enum DmsPortletDisplayMode implements IsCubeSerializable {
	HORIZONTAL, VERTICAL, TABS, RESULT_LIST, SEARCH_MASK, SEARCH_MASK_RESULT
}
