/*
 * Supplies the image to show for a given tree node.
 */
package com.sytavia.cube.client.ui.tree;

import com.sytavia.cubeHelper.client.images.Image;

public interface TreeImageHandler {
	Image getImage(TreeNode node);
}
