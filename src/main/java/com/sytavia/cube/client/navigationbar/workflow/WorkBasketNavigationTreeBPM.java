/*
 * Builds the work-basket navigation tree. Each basket from getWorkBaskets() becomes a leaf and is
 * sorted into one of three lists: personal, foreign personal with access, or foreign workgroup
 * with access. Each non-empty list is wrapped in a labelled group node, and the groups are handed
 * to the parent through setTreeNodeList before clear() and super.init() run. The three lists stay
 * in fields, so refreshCount and modifyAccess walk the leaves built by the most recent init.
 * Personal baskets are also passed to the workflow cache as the personal work basket.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class WorkBasketNavigationTreeBPM extends WorkBasketNavigationTree {
    /**
     * Each of these three lists holds only NavigationTreeNode leaves built in init, which is what
     * makes the casts in refreshCount and modifyAccess hold.
     */
    private List<TreeNode> foreignPersonalWBContainer = new ArrayList<TreeNode>();
    private List<TreeNode> foreignWorkgroupWBContainer = new ArrayList<TreeNode>();
    private List<TreeNode> personalWBContainer = new ArrayList<TreeNode>();

    @Override
    public void init() {
        // Emptying the lists first stops a repeated init from adding each basket's leaf a second
        // time.
        personalWBContainer.clear();
        foreignPersonalWBContainer.clear();
        foreignWorkgroupWBContainer.clear();

        for (int i = 0; i < getWorkBaskets().size(); i++) {
            WorkBasketObject singleWorkBasket = getWorkBaskets().get(i);
            String nodeText = getNodeText(singleWorkBasket);
            NavigationTreeNode childNode = new NavigationTreeNode();
            childNode.setNodeId(singleWorkBasket.getId());
            childNode.setNodeText(nodeText);
            childNode.setItemObject(singleWorkBasket);
            childNode.setHasDragOnEvent(true);
            childNode.setPossibleDragOnElements(new int[] { 4 });
            childNode.setDragItemId(singleWorkBasket.getId());
            childNode.setGUIResourceId(singleWorkBasket.getName());
            childNode.setShowTooltip(false);

            // Flags are tested in order: personal, then foreign personal, then foreign workgroup.
            // A basket matching several flags lands only in the first matching list.
            if (singleWorkBasket.isPersonal()) {
                // This is called once for each personal basket, in list order.
                MainEntryPoint.get().getCache().getWorkflowCache().setPersonalWorkBasket(singleWorkBasket);
                childNode.setNodeImageId(313);
                childNode.setDragItemType(13);
                personalWBContainer.add(childNode);
            } else {
                if (singleWorkBasket.isForeignPersonalWithAccess()) {
                    childNode.setNodeImageId(320);
                    childNode.setDragItemType(20);
                    foreignPersonalWBContainer.add(childNode);
                } else {
                    // A basket that matches none of the three flags gets no list entry, so it does
                    // not appear in the tree.
                    if (singleWorkBasket.isForeignWorkGroupWithAccess()) {
                        childNode.setNodeImageId(319);
                        childNode.setDragItemType(19);
                        foreignWorkgroupWBContainer.add(childNode);
                    }
                }

            }
        }

        // Groups are added in the order personal, foreign workgroup, foreign personal, and empty
        // groups are skipped. With no qualifying baskets the tree gets an empty list.
        List<TreeNode> wbContainerList = new ArrayList<TreeNode>();

        // Private
        if (!personalWBContainer.isEmpty()) {
            TreeNode privateWb = new TreeNode();
            privateWb.setNodeText(Intl.getIntl().TXT_PERSONAL_WB());
            privateWb.setNodeImageId(613);
            // The group node is given the field list itself, the same list later walked by
            // refreshCount.
            privateWb.setChildNodes(personalWBContainer);
            privateWb.setShowTooltip(false);
            wbContainerList.add(privateWb);
        }

        // Foreign Group
        if (!foreignWorkgroupWBContainer.isEmpty()) {
            TreeNode pdsWbs = new TreeNode();
            pdsWbs.setNodeText(Intl.getIntl().TXT_GROUP_WORKBASKETS());
            pdsWbs.setNodeImageId(619);
            pdsWbs.setChildNodes(foreignWorkgroupWBContainer);
            pdsWbs.setShowTooltip(false);
            wbContainerList.add(pdsWbs);
        }

        // Foreign PDS
        if (!foreignPersonalWBContainer.isEmpty()) {
            TreeNode pdsWbs = new TreeNode();
            pdsWbs.setNodeText(Intl.getIntl().TXT_FOREIGN_WORKBASKETS());
            pdsWbs.setNodeImageId(620);
            pdsWbs.setChildNodes(foreignPersonalWBContainer);
            pdsWbs.setShowTooltip(false);
            wbContainerList.add(pdsWbs);
        }

        // The node list is set before clear() and super.init(), so the rebuild sees the groups
        // assembled above.
        setTreeNodeList(wbContainerList);

        clear();
        super.init();
    }

    /*
     * Refresh the count of all workbasket nodes
     */
    public void refreshCount() {
        // Before the first init all lists are empty, so nothing is updated. Afterwards every leaf
        // in all three groups has its count refreshed.
        if (!personalWBContainer.isEmpty()) {
            for (int i = 0; i < personalWBContainer.size(); i++) {
                updateCountForTreeNode((NavigationTreeNode) personalWBContainer.get(i));
            }
        }
        if (!foreignPersonalWBContainer.isEmpty()) {
            for (int i = 0; i < foreignPersonalWBContainer.size(); i++) {
                updateCountForTreeNode((NavigationTreeNode) foreignPersonalWBContainer.get(i));
            }
        }
        if (!foreignWorkgroupWBContainer.isEmpty()) {
            for (int i = 0; i < foreignWorkgroupWBContainer.size(); i++) {
                updateCountForTreeNode((NavigationTreeNode) foreignWorkgroupWBContainer.get(i));
            }
        }
    }

    /**
     * Modify access for all foreign workbasket nodes
     */
    public void modifyAccess(String accessItem, boolean value) {
        // Only the two foreign lists are touched; personal basket leaves keep their access
        // unchanged.
        if (!foreignPersonalWBContainer.isEmpty()) {
            for (int i = 0; i < foreignPersonalWBContainer.size(); i++) {
                modifyAccess((NavigationTreeNode) foreignPersonalWBContainer.get(i), accessItem, value);
            }
        }
        if (!foreignWorkgroupWBContainer.isEmpty()) {
            for (int i = 0; i < foreignWorkgroupWBContainer.size(); i++) {
                modifyAccess((NavigationTreeNode) foreignWorkgroupWBContainer.get(i), accessItem, value);
            }
        }
    }

}
