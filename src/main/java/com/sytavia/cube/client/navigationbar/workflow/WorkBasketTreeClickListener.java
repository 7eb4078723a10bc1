/*
 * Reacts to mouse events on work-basket tree items. A click opens a work-basket tab, a right click
 * builds a context menu, a drop hands dragged ids to the tree, and hovering shows a count tooltip.
 * Each handler first requires the item's user object to be a NavigationTreeNode carrying a
 * WorkBasketObject, and ignores other items. For BPM-service baskets, the filter-tree node whose
 * id equals the tree node id is selected before the CSB tab or CSB menu is used. On a DOXIS_WF
 * right click, rights are loaded through the workflow cache, and WorkBasketRightsCallback is then
 * expected to call showContextMenu with them.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketRights;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.tooltip.CubeTooltip;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

class WorkBasketTreeClickListener implements TreeClickListener {
    /**
     * The navigation tree that receives dropped work items and tasks; it is also passed to the CSB
     * context menu.
     */
    final WorkBasketNavigationTree tree;

    WorkBasketTreeClickListener(WorkBasketNavigationTree tree) {
        this.tree = tree;
    }

    @Override
    public void onItemLeftClick(BasicTreeItem item, int origX, int origY) {
        if (item != null) {
            if (item.getUserObject() != null && (item.getUserObject() instanceof NavigationTreeNode)) {
                NavigationTreeNode navTree = (NavigationTreeNode) item.getUserObject();
                if ((navTree.getItemObject() instanceof WorkBasketObject)) {
                    final WorkBasketObject selectedWorkBasketObject = (WorkBasketObject) navTree.getItemObject();

                    // The filter node is selected only when BPM is supported, while the tab choice
                    // below checks the workflow type alone.
                    if (MainEntryPoint.get().getCache().isBpmSupported()
                            && WorkflowServerType.BPMSERVICE.equals(selectedWorkBasketObject.getWorkflowType())) {
                        WorkBasketFilterTreeNode wbFilterTreeNode = selectedWorkBasketObject.getFilterTreeNode()
                                .getFilterTreeNodeById(navTree.getNodeId());
                        // When no filter node matches the node id, the basket's earlier selection
                        // is left as it was.
                        if (wbFilterTreeNode != null) {
                            selectedWorkBasketObject.setSelectedFilterTreeNode(wbFilterTreeNode);
                        }
                    }
                    if (WorkflowServerType.BPMSERVICE.equals(selectedWorkBasketObject.getWorkflowType())) {
                        WorkbasketCSBTab.addWorkBasketTab(selectedWorkBasketObject, null, false);
                    } else {
                        WorkbasketTab.addWorkBasketTab(selectedWorkBasketObject, null);
                    }

                    // Collapse navigation bar
                    MainEntryPoint.get().getShortcuts().collapseNavigationBar();
                }
            }
        }
    }

    @Override
    public void onItemLeftDblClick(BasicTreeItem item, int origX, int origY) {
        // A double click runs exactly the single-click path.
        onItemLeftClick(item, origX, origY);
    }

    @Override
    public void onItemRightClick(final BasicTreeItem item, final int origX, final int origY) {
        if (item != null) {
            if (item.getUserObject() != null && (item.getUserObject() instanceof NavigationTreeNode)) {
                NavigationTreeNode navTree = (NavigationTreeNode) item.getUserObject();
                if ((navTree.getItemObject() instanceof WorkBasketObject)) {
                    final WorkBasketObject selectedWorkBasketObject = (WorkBasketObject) navTree.getItemObject();
                    // A BPM-service basket gets the CSB menu at once, without a rights lookup, and
                    // only when BPM is supported.
                    if (MainEntryPoint.get().getCache().isBpmSupported()
                            && WorkflowServerType.BPMSERVICE.equals(selectedWorkBasketObject.getWorkflowType())) {
                        WorkBasketFilterTreeNode wbFilterTreeNode = selectedWorkBasketObject.getFilterTreeNode()
                                .getFilterTreeNodeById(navTree.getNodeId());
                        if (wbFilterTreeNode != null) {
                            selectedWorkBasketObject.setSelectedFilterTreeNode(wbFilterTreeNode);
                        }
                        new WorkBasketCSBNavigationContextMenu(this, tree, item, navTree, selectedWorkBasketObject,
                                item).display(origX, origY);
                    } else if (WorkflowServerType.DOXIS_WF.equals(selectedWorkBasketObject.getWorkflowType())) {
                        // The callback keeps this listener, the item and the click coordinates, so
                        // the menu can appear at the click point once the rights arrive.
                        final WorkBasketRightsCallback execRightsCallback = new WorkBasketRightsCallback(
                                this, item, origX, origY);
                        final String wbId = selectedWorkBasketObject.getId();
                        MainEntryPoint.get().getCache().getWorkflowCache().initRightsForWorkbasket(wbId,
                                execRightsCallback);
                    }
                }
            }
        }
    }

    /**
     * Show the context menu for this tree node
     */
    public void showContextMenu(WorkBasketRights execRights, final BasicTreeItem item, final int origX, final int origY) {
        if (item.getUserObject() instanceof NavigationTreeNode) {
            final NavigationTreeNode node = (NavigationTreeNode) item.getUserObject();
            if (node.getItemObject() instanceof WorkBasketObject) {
                // We will create a Context menu
                boolean memberAdministrationAllowed = true;
                boolean absenceManagementAllowed = true;
                final WorkBasketObject wb = (WorkBasketObject) node.getItemObject();

                if (null != execRights) {
                    memberAdministrationAllowed = execRights.isMemberAdministrationAllowed();
                    absenceManagementAllowed = execRights.isAbsenceManagementAllowed();
                }

                NavigationContextMenu menu = new WorkBasketNavigationContextMenu(this, item);

                // Personal and foreign personal baskets can get absence and share options; all
                // others can get only member administration. Each element is built even when its
                // permission keeps it out of the menu.
                if (wb.isPersonal() || wb.isForeignPersonalWithAccess()) {
                    WorkBasketAbsenceMenuElement manageAbsenceOption = new WorkBasketAbsenceMenuElement(this,
                            WorkBasketNavigationTree.images.manageAbsence(), Intl.getIntl().TOOLTIP_CHANGE_ABSENCE(),
                            menu, "manageAbsence", "", wb);

                    WorkBasketShareMenuElement shareWbOption = new WorkBasketShareMenuElement(this,
                            WorkBasketNavigationTree.images.shareWB(), Intl.getIntl().TOOLTIP_SHARE_WORKBASKET(), menu,
                            "shareWb", "", wb);

                    if (absenceManagementAllowed) {
                        menu.addElement(manageAbsenceOption);
                    }

                    if (memberAdministrationAllowed) {
                        menu.addElement(shareWbOption);
                    }
                } else {
                    WorkBasketMemberAdministrationMenuElement sharePrivateWbOption = new WorkBasketMemberAdministrationMenuElement(this,
                            WorkBasketNavigationTree.images.shareWB(), Intl.getIntl()
                            .TOOLTIP_MEMBER_ADMINISTARTION(), menu, "shareWb", "", wb);

                    if (memberAdministrationAllowed) {
                        menu.addElement(sharePrivateWbOption);
                    }
                }

                // RSS
                final ClientCache cl = MainEntryPoint.get().getCache();
                // The user name from the sub-session is the key for the preferences lookup below.
                String userName = cl.getSubSessionName(null);

                // The RSS option is added only when preferences exist for that user and feeds are
                // enabled. It is wrapped in its own ContextMenuSection.
                if (!(cl.getUserPreferences(userName) == null)) {
                    if (cl.getUserPreferences(userName).isFeedsEnabled()) {
                        WorkBasketRssFeedMenuElement rssFeedOption = new WorkBasketRssFeedMenuElement(this,
                                WorkBasketNavigationTree.images.openRSSFeed(), Intl.getIntl().TXT_VIEW_RSS_FEED(), menu,
                                "showRSSFeed", "", wb, cl);
                        menu.addElement(new ContextMenuSection(menu, rssFeedOption));
                    }
                }

                // The position is set before show so the menu opens at the click point.
                menu.setPosition(origX, origY);
                menu.show();
            }
        }
    }

    @Override
    public void onItemDragUp(BasicTreeItem item, DragItemInfo dragInfo) {
        // The cursor is reset on every drop, including drops onto items that are not baskets.
        RootPanel.getBodyElement().getStyle().setProperty("cursor", "default");
        if (item.getUserObject() instanceof NavigationTreeNode) {
            NavigationTreeNode node = (NavigationTreeNode) item.getUserObject();
            if (node.getItemObject() instanceof WorkBasketObject) {
                WorkBasketObject wb = (WorkBasketObject) node.getItemObject();
                CrossVector<String> dragItems = new CrossVector<String>();
                boolean isDragable = true;
                // dragType ends as the type of the last item checked. The loop aborts on any type
                // other than 30 or 4, so a mixed list routes by its last item. For example, types
                // [4, 30] send both ids to assignTasks.
                int dragType = DragItemType.UNDEFINED.ordinal();
                for (int i = 0; i < dragInfo.getDragItems().size(); i++) {
                    DragItemInfo.DragItem d = dragInfo.getDragItems().getItem(i);
                    dragType = d.getType().ordinal();
                    // only drag item types 30 and 4 can be dropped on a workbasket
                    if (30 != dragType && 4 != dragType) {
                        isDragable = false;
                        break;
                    }
                    dragItems.add(d.getId());
                }
                if (isDragable) {
                    // Delegation needs only the basket id, while task assignment gets the whole
                    // basket and the tab session of the drag.
                    if (4 == dragType)
                        tree.delegateWorkItems(wb.getId(), dragItems);
                    else if (30 == dragType)
                        tree.assignTasks(wb, dragItems, dragInfo.getTabSession());
                }
            }
        }
    }

    @Override
    public void onMouseOut(BasicTreeItem item) {
        // Any visible tooltip is hidden on every mouse out, whatever the item.
        CubeTooltip.getInstance().hide();
    }

    @Override
    public void onMouseOver(BasicTreeItem item) {
        // No tooltip is shown while a drag is in progress, so hovering during a drop does not open
        // one.
        if (item == null || item.getUserObject() == null || !(item.getUserObject() instanceof NavigationTreeNode)
                || DragControler.isDragActive())
            return;
        NavigationTreeNode navTree = (NavigationTreeNode) item.getUserObject();
        if (!(navTree.getItemObject() instanceof WorkBasketObject))
            return;

        WorkBasketObject selectedWorkBasketObject = (WorkBasketObject) navTree.getItemObject();

        if (MainEntryPoint.get().getCache().isBpmSupported()
                && WorkflowServerType.BPMSERVICE.equals(selectedWorkBasketObject.getWorkflowType())) {
            WorkBasketFilterTreeNode wbFilterTreeNode = selectedWorkBasketObject.getFilterTreeNode()
                    .getFilterTreeNodeById(navTree.getNodeId());
            // For a BPM-service basket the count is narrowed to the matching filter node when one
            // exists; otherwise it covers the basket as a whole.
            TooltipWorkBasketCount count = new TooltipWorkBasketCount(item.getWidget(), selectedWorkBasketObject);
            if (wbFilterTreeNode != null) {
                count.initializeWorkBasketFilterObject(wbFilterTreeNode);
            }
            count.show();
        } else if (WorkflowServerType.DOXIS_WF.equals(selectedWorkBasketObject.getWorkflowType())) {
            new TooltipWorkBasketCount(item.getWidget(), selectedWorkBasketObject).show();
        }

    }

    @Override
    public void onSelect(BasicTreeItem item) {
    }

}
