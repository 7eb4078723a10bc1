/*
 * Builds the navigation tree of filing environments from the cache and turns clicks on its nodes
 * into filing or record tabs. init groups environment nodes under root category nodes when isSedna
 * holds and the environment has a category. It sorts the category nodes, appends the uncategorized
 * nodes after them, and gives each environment child nodes for its archive classes and archive
 * folder classes. Each node keeps its domain object as its item object. The click listener and
 * getTab read that object back and check the parent node to find the environment of class and
 * folder children.
 */
package com.sytavia.cube.client.navigationbar.archive;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.navigationbar.NavigationTree;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * navigation tree for the filing environments
 */
public class FilingEnvironmentNavigationTree extends NavigationTree {

    /**
     * constructor creates the navigation tree used for the filing environments. 
     */
    public FilingEnvironmentNavigationTree() {
        // The listener reads each item's user object back as the NavigationTreeNode built in init
        // and branches on the type of its item object. Items with any other user object are
        // ignored.
        addTreeClickListener(new TreeClickListener() {
            @Override
            public void onItemLeftClick(BasicTreeItem item, int screenX, int screenY) {
                if (item.getUserObject() instanceof NavigationTreeNode) {
                    NavigationTreeNode itemNode = (NavigationTreeNode)item.getUserObject();
                    if (itemNode.getItemObject() instanceof FilingEnvironmentObject) {
                        FilingEnvironmentObject environmentObject = (FilingEnvironmentObject)itemNode.getItemObject();
                        // A record-only environment opens a new record in the folder class whose
                        // id equals the default folder class. If no default is set or none
                        // matches, no tab opens, but the bar still collapses below.
                        if (environmentObject.isRecordOnly()) {
                            for (int iFolder=0; iFolder<environmentObject.getArchiveFolderClasses().length; iFolder++) {
                                ArchiveFolderClass folder=environmentObject.getArchiveFolderClasses()[iFolder];
                                if ((environmentObject.getDefaultFolderClass()!=null) && (environmentObject.getDefaultFolderClass().equals(folder.getId()))) {
                                    //Open Record with RecordClass
                                    RecordTab.createAndAddRecordTabWithNewRecord(environmentObject, folder, null, true);
                                    // Stopping at the first match means only one record tab opens.
                                    break;
                                }
                            }
                        } else {
                            // Every other kind of environment opens a filing tab for the
                            // environment object itself.
                            Filing.addFilingTab(environmentObject, true, null, 3);
                        }
                    } else if (itemNode.getItemObject() instanceof ArchiveClass) {
                        ArchiveClass documentClass = (ArchiveClass)itemNode.getItemObject();
                        // Document class nodes are children of an environment node (see
                        // fillArchiveClassesChildNodes), so the parent item holds the environment
                        // the tab needs.
                        BasicTreeItem parentItem = (BasicTreeItem)item.getParentItem();
                        if (parentItem.getUserObject() instanceof NavigationTreeNode) {
                            NavigationTreeNode parentItemNode = (NavigationTreeNode)parentItem.getUserObject();
                            if (parentItemNode.getItemObject() instanceof FilingEnvironmentObject) {
                                // The selected document class is set on the object returned by
                                // clone rather than on the one held by the parent node.
                                FilingEnvironmentObject environmentObject = FilingEnvironmentObject.clone((FilingEnvironmentObject)parentItemNode.getItemObject());
                                environmentObject.setSelectedDocumentClass(documentClass.getId());
                                Filing.addFilingTab(environmentObject, true, null, 3);
                            }
                        }
                    } else if (itemNode.getItemObject() instanceof ArchiveFolderClass) {
                        // This stays null when the parent is not an environment node, and it is
                        // then passed on as null.
                        FilingEnvironmentObject environmentObject = null;
                        ArchiveFolderClass archiveFolderClass = (ArchiveFolderClass)itemNode.getItemObject();
                        BasicTreeItem parentItem = (BasicTreeItem)item.getParentItem();
                        if (parentItem.getUserObject() instanceof NavigationTreeNode) {
                            NavigationTreeNode parentItemNode = (NavigationTreeNode)parentItem.getUserObject();
                            if (parentItemNode.getItemObject() instanceof FilingEnvironmentObject) {
                                environmentObject = (FilingEnvironmentObject)parentItemNode.getItemObject();
                            }
                        }
                        RecordTab.createAndAddRecordTabWithNewRecord(environmentObject, archiveFolderClass, null, true);
                    }
                    // This runs after every NavigationTreeNode item, whether or not a tab was
                    // opened.
                    MainEntryPoint.get().getShortcuts().collapseNavigationBar();
                }
            }

            @Override
            public void onItemLeftDblClick(BasicTreeItem item, int screenX, int screenY) {
                // A double click performs the same action as a single left click.
                onItemLeftClick(item, screenX, screenY);

            }

            @Override
            public void onItemRightClick(BasicTreeItem item, int screenX, int screenY) {
                if (item.getUserObject() instanceof NavigationTreeNode) {
                    // The menu resolves its tab through getTab for the clicked item only when it
                    // asks for it.
                    NavigationContextMenu contextMenu = new NavigationContextMenu(){

                        @Override
                        public CubeTab getTab() {
                            return FilingEnvironmentNavigationTree.this.getTab(item);
                        }
                        
                    };
                    NavigationTreeNode itemNode = (NavigationTreeNode)item.getUserObject();
                    // Only environment nodes get a favorites section. Document class and folder
                    // class nodes show the menu without it.
                    if (!(itemNode.getItemObject() instanceof ArchiveClass) && !(itemNode.getItemObject() instanceof ArchiveFolderClass)) {
                        // Favorites visibility is checked for the current sub session name on each
                        // right click.
                        if (CubeFavoriteHelper.isFavoritesVisible(MainEntryPoint.get().getCache().getSubSessionName(null))) {
                            contextMenu.addElement(contextMenu.getFavoritesSection(itemNode.getDragItemId(), itemNode.getDragItemType()));
                        }
                    }
                    // The menu is shown for every NavigationTreeNode item, even when no element
                    // was added here.
                    contextMenu.setPosition(screenX, screenY);
                    contextMenu.show();
                }

            }

        });
    }

    /**
     * @see NavigationTree#init()
     */
    @Override
    public void init() {
        // nodeList collects the top-level nodes: sorted category nodes first, then the
        // nodesWithoutCategory list in cache order.
        List<TreeNode> nodeList = new ArrayList<TreeNode>();
        final MainEntryPoint main = MainEntryPoint.get();
        List<FilingEnvironmentObject> environments = main.getCache().getFilingEnvironmentsForGlobalUsage();
        // categoryMap maps a category id to its root category node, so later environments of that
        // category find the same node.
        HashMap<String, TreeNode> categoryMap = new HashMap<String, TreeNode>();
        List<NavigationTreeNode> nodesWithoutCategory = new ArrayList<NavigationTreeNode>();

        // A null environment list still yields a tree, just with no nodes.
        if (environments != null) {
            for (FilingEnvironmentObject environment : environments) {
                NavigationTreeNode envNode = new NavigationTreeNode();
                // The branches are checked in order. An environment flagged both record-only and
                // workflow-only therefore gets image 322 and drag type 22, and one with no flag
                // falls through to 317 and 17.
                if (environment.isRecordOnly()) {
                    envNode.setNodeImageId(322);
                    envNode.setDragItemType(22);
                } else if (environment.isWorkflowOnly()) {
                    envNode.setNodeImageId(323);
                    envNode.setDragItemType(23);
                } else if (environment.isBatchEnvironment()) {
                    envNode.setNodeImageId(340);
                    envNode.setDragItemType(40);
                } else {
                    envNode.setNodeImageId(317);
                    envNode.setDragItemType(17);
                }
                String envID = environment.getId();
                envNode.setNodeId(envID);
                envNode.setNodeText(environment.getDisplayName());
                envNode.setItemObject(environment);
                envNode.setDragItemId(envID);
                // The environment name is the default GUI resource id, and the category branch
                // below may prefix it.
                envNode.setGUIResourceId(environment.getName());
                envNode.setNodeCustomIconId(environment.getCustomIconID());

                // Categories are used only when isSedna(null) holds and the category id is
                // non-null and non-empty. Otherwise the node goes to the uncategorized list.
                if ((MainEntryPoint.isSedna(null)) && (environment.getCategoryId() != null) && (!environment.getCategoryId().isEmpty())) {
                    TreeNode categoryNode = categoryMap.get(environment.getCategoryId());
                    if (categoryNode == null) {
                        categoryNode = new TreeNode();
                        // The category is looked up in the cache's object category map by the
                        // environment's category id.
                        ObjectCategory category = (main.getCache().getObjectCategories()).get(environment.getCategoryId());
                        if (category.getParentId() == null) { // root category
                            categoryNode.setNodeId(category.getId());
                            categoryNode.setNodeText(category.getDisplayName());
                            categoryNode.setNodeCustomIconId(category.getCustomIconId());
                            categoryNode.setGUIResourceId(category.getName());
                            // The category name prefixes this environment's resource id, e.g.
                            // category "Finance" and environment "Invoices" give
                            // "Finance_Invoices". This happens before the fill methods run, so
                            // child resource ids are built from the prefixed value.
                            envNode.setGUIResourceId(category.getName() + "_" + environment.getName());
                            categoryNode.setNodeImageId(600);
                            // Registering the node lets later environments of the same category
                            // reuse it through categoryMap.
                            categoryMap.put(environment.getCategoryId(), categoryNode);
                            nodeList.add(categoryNode);
                        } else {
                            // add it after the rest
                            nodesWithoutCategory.add(envNode);
                        }
                    }
                    // This runs both for a category node found in the map and for a newly created
                    // one.
                    categoryNode.getChildNodes().add(envNode);
                } else {
                    nodesWithoutCategory.add(envNode);
                }
                
                // Archive class children are added before folder class children, so document
                // classes come first in each environment's child list.
                if (environment.getArchiveClasses() != null) {
                    fillArchiveClassesChildNodes(environment, envNode);
                } 
                if (environment.getArchiveFolderClasses() != null) {
                    fillArchiveFolderClassesChildNodes(environment, envNode);
                }
            }
        }
        // Only category nodes are sorted, by String.compareTo on their text. That order is case
        // sensitive, so "Zeta" sorts before "alpha" because uppercase letters compare lower.
        Collections.sort(nodeList, (o1, o2) -> o1.getNodeText().compareTo(o2.getNodeText()));
        // add all remaining to end of list
        nodeList.addAll(nodesWithoutCategory);
        setTreeNodeList(nodeList);
        setTreeImageHandler(this::handleTreeImageHandlerGetImage);
        // super.init is called last, after the node list and the image handler are in place.
        super.init();
    }
    
    /**
     * get the image.
     * 
     * @param node tree node
     * 
     * @return image
     */
    protected Image handleTreeImageHandlerGetImage(TreeNode node) {
        // The node's image id was set in init or the fill methods. It selects both the default
        // image and the resource id prefix below.
        int imageId = node.getNodeImageId();
        
        // The custom icon id is passed together with the default image looked up from imageId.
        Image image = GuiObjectHelper.getImage16(node.getNodeCustomIconId(), GuiObjectHelper.getImage(imageId)).createImageBackground();
        
        String resourceId = "";
        
        // Environment and category image ids (322, 323, 340, 317, 600) take the filing prefix. The
        // ids from getArchiveClassNodeImageId (318, 341, 342) take the document class prefix, and
        // 321 from fillArchiveFolderClassesChildNodes takes the folder prefix. A node with
        // resource id "Finance_Invoices" thus gets the filing prefix followed by
        // "Finance_Invoices".
        switch (imageId) {
        case 322:
        case 323:
        case 600:
        case 340:
        case 317:
            resourceId = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_FILING_PREFIX() + node.getGUIResourceId();
            break;
        case 318:
        case 341:
        case 342:
            resourceId = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_DOCUMENTCLASS_PREFIX() + node.getGUIResourceId();
            break;
        case 321:
            resourceId = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_FOLDER_PREFIX() + node.getGUIResourceId();
            break;
        // Any other image id leaves resourceId as initialized.
        default:
            break;
        }
                
        GUIResourceIDHelper.setImageId(image, resourceId);
        
        return image;
    }

    /**
     * fill the child nodes of the archive folder classes.
     * 
     * @param environment filing environment object
     * @param envNode filing environment navigation tree node
     */
    private void fillArchiveFolderClassesChildNodes(final FilingEnvironmentObject environment, final NavigationTreeNode envNode) {
        // Each folder class in the environment's array becomes one child node, in array order.
        for (int i=0; i<environment.getArchiveFolderClasses().length; i++) {
            final ArchiveFolderClass folderClass = environment.getArchiveFolderClasses()[i];
            final NavigationTreeNode folderNode = new NavigationTreeNode();
            // Parent data is written into the folder class object taken from the environment's
            // array. The object read back on a click then carries its environment's record-only
            // flag, display name and id.
            folderClass.setIsParentRecordOnly(environment.isRecordOnly());
            folderClass.setParentName(environment.getDisplayName());
            folderClass.setParentId(environment.getId());
            folderNode.setNodeImageId(321);
            folderNode.setNodeId(folderClass.getId());
            folderNode.setNodeText(folderClass.getDisplayName());
            folderNode.setDragItemType(21);
            // The folder class whose id matches the environment's default folder class is shown in
            // bold.
            if (environment.getDefaultFolderClass() != null && environment.getDefaultFolderClass().equals(folderClass.getId())) {
                folderNode.setTextBold(true);
            }
            folderNode.setItemObject(folderClass);
            // Drag ids join the environment and folder class ids with "&", e.g. environment "E1"
            // and folder "F2" give "E1&F2".
            folderNode.setDragItemId(environment.getId() + "&" + folderClass.getId());
            // The resource id extends the environment node's id, e.g. "Finance_Invoices" and
            // folder "Receipts" give "Finance_Invoices_Receipts".
            folderNode.setGUIResourceId(envNode.getGUIResourceId() + "_" + folderClass.getName());
            folderNode.setNodeCustomIconId(folderClass.getCustomIconID());
            envNode.getChildNodes().add(folderNode);
        }
    }

    /**
     * fill the child nodes of the archive classes.
     * 
     * @param environment filing environment object
     * @param envNode filing environment tree node
     */
    private void fillArchiveClassesChildNodes(final FilingEnvironmentObject environment, final NavigationTreeNode envNode) {
        // Each archive class becomes one child node. Its image id and drag type both come from the
        // preferred content type through the two helpers below.
        for (int i=0; i<environment.getArchiveClasses().length; i++) {
            final ArchiveClass documentClass = environment.getArchiveClasses()[i];
            final NavigationTreeNode documentClassNode = new NavigationTreeNode();
            documentClassNode.setNodeImageId(getArchiveClassNodeImageId(documentClass));
            documentClassNode.setNodeId(documentClass.getId());
            documentClassNode.setNodeText(documentClass.getDisplayName());
            documentClassNode.setDragItemType(getArchiveClassDragItemType(documentClass));
            // Bold marks the environment's default document class.
            if (environment.getDefaultDocumentClass() != null && environment.getDefaultDocumentClass().equals(documentClass.getId())) {
                documentClassNode.setTextBold(true);
            }
            documentClassNode.setItemObject(documentClass);
            // Uses the same "environmentId&classId" drag id form as folder nodes.
            documentClassNode.setDragItemId(environment.getId() + "&" + documentClass.getId());
            documentClassNode.setGUIResourceId(envNode.getGUIResourceId() + "_" + documentClass.getName());
            documentClassNode.setNodeCustomIconId(documentClass.getCustomIconID());
            envNode.getChildNodes().add(documentClassNode);
        }
    }

    /**
     * get the id of the shortcut object type for the archive class.
     * 
     * @param documentClass archive class object
     * 
     * @return id of the shortcut object type
     */
    private int getArchiveClassDragItemType(final ArchiveClass documentClass) {
        // Preferred content type 1 maps to 41, 3 maps to 42, and any other value maps to 18. These
        // pair with image ids 341, 342 and 318 from getArchiveClassNodeImageId.
        int dragType;
        if (1 == documentClass.getPreferredContentType()) {
            dragType = 41;
        } else if (3 == documentClass.getPreferredContentType()) {
            dragType = 42;
        } else {
            dragType = 18;
        }
        return dragType;
    }

    /**
     * get the id of the tree node image for the archive class.
     * 
     * @param documentClass archive class object
     * 
     * @return id of the tree node image
     */
    private int getArchiveClassNodeImageId(final ArchiveClass documentClass) {
        // Uses the same content type split as getArchiveClassDragItemType. The image handler gives
        // all three results the document class resource prefix.
        int imageID;
        if (1 == documentClass.getPreferredContentType()) {
            imageID = 341;
        } else if (3 == documentClass.getPreferredContentType()) {
            imageID = 342;
        } else {
            imageID = 318;
        }
        return imageID;
    }

    /**
     * This resolves the tab the context menu acts on. Like the click handler, it sets the
     * document class on a clone of the cached environment. It returns null for items
     * that do not match.
     */
    private CubeTab getTab(final BasicTreeItem item) {
        // The branches mirror the left-click handler, but environment and document class items
        // look up a tab through Filing.getFilingTab instead of adding one.
        if (item.getUserObject() instanceof NavigationTreeNode) {
            NavigationTreeNode itemNode = (NavigationTreeNode)item.getUserObject();
            if (itemNode.getItemObject() instanceof FilingEnvironmentObject) {
                FilingEnvironmentObject environmentObject = (FilingEnvironmentObject)itemNode.getItemObject();
                return Filing.getFilingTab(environmentObject, 3); 
            } else if (itemNode.getItemObject() instanceof ArchiveClass) {
                ArchiveClass documentClass = (ArchiveClass)itemNode.getItemObject();
                BasicTreeItem parentItem = (BasicTreeItem)item.getParentItem();
                if (parentItem.getUserObject() instanceof NavigationTreeNode) {
                    NavigationTreeNode parentItemNode = (NavigationTreeNode)parentItem.getUserObject();
                    if (parentItemNode.getItemObject() instanceof FilingEnvironmentObject) {
                        FilingEnvironmentObject environmentObject = FilingEnvironmentObject.clone((FilingEnvironmentObject)parentItemNode.getItemObject());
                        environmentObject.setSelectedDocumentClass(documentClass.getId());
                        return Filing.getFilingTab(environmentObject, 3);                                        
                    }
                }
            } else if (itemNode.getItemObject() instanceof ArchiveFolderClass) {
                ArchiveFolderClass archiveFolderClass = (ArchiveFolderClass)itemNode.getItemObject();
                BasicTreeItem parentItem = (BasicTreeItem)item.getParentItem();
                // This stays null if the parent is not an environment node, and it is then passed
                // on as null.
                FilingEnvironmentObject environmentObject = null;
                if (parentItem.getUserObject() instanceof NavigationTreeNode) {
                    NavigationTreeNode parentItemNode = (NavigationTreeNode)parentItem.getUserObject();
                    if (parentItemNode.getItemObject() instanceof FilingEnvironmentObject) {
                        environmentObject = (FilingEnvironmentObject)parentItemNode.getItemObject();
                    }
                }
                // Folder class items go through createAndGetRecordTabWithNewRecord, which returns
                // the tab instead of only adding it as the click handler's call does.
                return RecordTab.createAndGetRecordTabWithNewRecord(environmentObject, archiveFolderClass);
            }
        }
        return null;
    }

}
