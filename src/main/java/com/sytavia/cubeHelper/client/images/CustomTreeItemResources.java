package com.sytavia.cubeHelper.client.images;

import com.google.gwt.user.client.ui.Tree;

/**
 * Images of the project's trees, created with GWT.create.
 */
public interface CustomTreeItemResources extends Tree.Resources {
}
