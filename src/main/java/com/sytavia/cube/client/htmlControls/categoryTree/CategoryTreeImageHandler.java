/*
 * Chooses the 16-pixel icon for each category tree node from the node's drag item type, falling
 * back to the folder icon for any type not listed. The node's custom icon id and the chosen
 * prototype are both handed to GuiObjectHelper.getImage16, and the result is created as a
 * background image. Icons of CategoryTreeNode instances also get a cube id set on their element.
 */
package com.sytavia.cube.client.htmlControls.categoryTree;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class CategoryTreeImageHandler implements TreeImageHandler {

    @Override
    public Image getImage(TreeNode treeNode) {
        Images i = MainEntryPoint.get().getImages();
        int dragItemType = treeNode.getDragItemType();
        AbstractImagePrototype image;
        // Each listed drag item type code maps to one image prototype; any other code, including
        // an unset one, reaches the folder icon.
        if (treeNode.getDragItemType() == 43) {
            image = i.orgaUnitsTreeIcon();
        } else if (treeNode.getDragItemType() == 44) {
            image = i.orgaRolesTreeIcon();
        } else if (treeNode.getDragItemType() == 46) {
            image = i.orgaGroupsTreeIcon();
        } else if (treeNode.getDragItemType() == 45) {
            image = i.orgaOrgaUserNodeTreeIcon();
        } else if (dragItemType == 33) {
            image = i.wflCSBForeign16();
        } else if (treeNode.getDragItemType() == 36) {
            image = i.orgaWorkbasketPersonalTreeIcon();
        } else if (treeNode.getDragItemType() == 35) {
            image = i.wflCSBRoleWB16();
        } else if (treeNode.getDragItemType() == 37) {
            image = i.wflCSBUnitWB16();
        } else if (treeNode.getDragItemType() == 34) {
            image = i.wflCSBGroupWB16();
        } else {
            image = i.folder();
        }
        // Both the node's custom icon id and the type-based default go to getImage16, which
        // decides the final image.
        Image imageWidget = GuiObjectHelper.getImage16(treeNode.getNodeCustomIconId(), image).createImageBackground();
        if (treeNode instanceof CategoryTreeNode) {// tag the icon with the node name
            String name = ((CategoryTreeNode) treeNode).getName();
            // Other TreeNode types return an icon without this id.
            GUIResourceIDHelper.setCubeId(imageWidget.getElement(), name);
        }
        return imageWidget;
    }
}
