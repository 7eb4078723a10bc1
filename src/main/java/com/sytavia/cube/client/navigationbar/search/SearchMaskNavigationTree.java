package com.sytavia.cube.client.navigationbar.search;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrailSearchTab;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.navigationbar.NavigationTree;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.notification.NotificationSearchTab;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.mask.SearchMask;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree of search masks grouped into general, workflow and deleted-objects roots, plus optional
 * audit trail and notification nodes.
 */
public class SearchMaskNavigationTree extends NavigationTree {

	private SearchMaskObject[] searchMasks = null;

	public SearchMaskNavigationTree() {
		addTreeClickListener(new TreeClickListener() {

			@Override
			public void onItemRightClick(BasicTreeItem item, final int x, final int y) {
				// Only nodes that carry a SearchMaskObject get a context menu. Favorites are
				// offered only when they are visible for the current sub-session.
				if (item != null && item.getUserObject() != null && item.getUserObject() instanceof NavigationTreeNode) {
					NavigationTreeNode treeData = (NavigationTreeNode) item.getUserObject();

					if (treeData != null && treeData.getItemObject() != null && treeData.getItemObject() instanceof SearchMaskObject) {

						final NavigationContextMenu navigationContextMenu = new NavigationContextMenu() {

							@Override
							public CubeTab getTab() {
								return SearchMaskNavigationTree.this.getTab(item);
							}

						};

						if (CubeFavoriteHelper.isFavoritesVisible(MainEntryPoint.get().getCache().getSubSessionName(null))) {
							navigationContextMenu.addElement(navigationContextMenu
									.getFavoritesSection(treeData.getDragItemId(), treeData.getDragItemType()));
						}

						navigationContextMenu.setPosition(x, y);
						navigationContextMenu.show();
					}
				}
			}

			@Override
			public void onItemLeftClick(BasicTreeItem item, int x, int y) {
				if (item != null && item.getUserObject() != null && item.getUserObject() instanceof NavigationTreeNode) {
					NavigationTreeNode treeData = (NavigationTreeNode) item.getUserObject();

					if (treeData != null && treeData.getItemObject() != null && treeData.getItemObject() instanceof SearchMaskObject) {
						SearchMask.openSearchMask((SearchMaskObject) treeData.getItemObject());

						MainEntryPoint.get().getShortcuts().collapseNavigationBar();
					} else if (Intl.getIntl().TXT_NOTIFICATIONS().equals(treeData.getNodeText())) {
						NotificationSearchTab.showTab(false);
					} else if (339 == treeData.getNodeImageId()) {
						// Audit trail node
						AuditTrailSearchTab.openAuditTrailSearchTab();
					}
				}
			}

			@Override
			public void onItemLeftDblClick(BasicTreeItem item, int x, int y) {
				onItemLeftClick(item, x, y);
			}

		});
	}

	/**
	 * Returns null for items that are not search-mask nodes.
	 */
	private CubeTab getTab(BasicTreeItem item) {
		if (item.getUserObject() != null && item.getUserObject() instanceof NavigationTreeNode) {
			NavigationTreeNode treeData = (NavigationTreeNode) item.getUserObject();

			if (treeData != null && treeData.getItemObject() != null) {
				if (treeData.getItemObject() instanceof SearchMaskObject) {
					SearchMaskObject searchMask = (SearchMaskObject) treeData.getItemObject();
					return getSearchMaskTab(searchMask);
				}
			}
		}

		return null;
	}

	/**
	 * Workflow masks open a workflow search tab; every other mask opens a DMS search tab.
	 */
	public static CubeTab getSearchMaskTab(SearchMaskObject searchMask) {
		if (searchMask.isWorkFlow()) {
			return SearchTab.getWFSearchTab(searchMask);
		} else {
			return SearchMaskTab.getSearchTab(searchMask);
		}
	}

	public SearchMaskObject[] getSearchMasks() {
		return searchMasks;
	}

	public void setSearchMasks(SearchMaskObject[] searchMasks) {
		this.searchMasks = searchMasks;
	}

	/**
	 * Builds all root nodes from searchMasks, which must be set and non-null before this is
	 * called.
	 */
	@Override
	public void init() {
		// Remember whether we have types
		boolean hasWorkflowMasks = false;
		boolean hasRetentionMasks = false;
		ClientCache cache = MainEntryPoint.get().getCache();

		// Remember all nodes, so that we don't have to iterate through the tree to find them
		Map<String, TreeNode> nodes = new HashMap<String, TreeNode>();

		// Retention categories are kept apart from general ones, so a category id can appear under
		// both roots without clashing.
		Map<String, TreeNode> retentionNodes = new HashMap<String, TreeNode>();

		// Create the "General" root
		TreeNode general = new TreeNode();
		general.setNodeText(Intl.getIntl().NAV_GENERAL());
		general.setNodeImageId(614);

		// Create the workflow list
		TreeNode workflow = new TreeNode();
		workflow.setNodeText(Intl.getIntl().PNL_SEARCH_MASKS_WF());
		workflow.setNodeImageId(616);

		// Create the deleted objects list
		TreeNode deletedRoot = new TreeNode();
		deletedRoot.setNodeText(Intl.getIntl().NAV_SEARCH_MASKS_DELETED());
		deletedRoot.setNodeImageId(914);

		// Remember all the retention DMS search masks that are warehoused objects
		// otherwise they would be filtered with the general search masks
		List<TreeNode> retentionSearchMasks = new ArrayList<>();

		// hasRetentionMasks is set by the time it is tested below, because the current mask sets
		// it first when it is itself a retention mask.
		for (int i = 0; i < searchMasks.length; i++) {
			SearchMaskObject s = searchMasks[i];

			// If the masks list contains any workflow-masks
			// they should get their own category
			if (cache.isWorkflowConnection() && s.isWorkFlow()) {
				hasWorkflowMasks = true;
			}
			if (s.isRetentionQueryClass()) {
				hasRetentionMasks = true;
			}

			// Create the node for the search mask
			NavigationTreeNode n = new NavigationTreeNode();
			String id = s.getId();
			n.setNodeId(id);
			n.setNodeText(s.getDisplayName());
			n.setItemObject(s);
			n.setDragItemId(id);
			n.setNodeCustomIconId(s.getCustomIconID());

			// Categories are only used on Sedna; elsewhere every mask goes to the flat branch
			// below.
			if (MainEntryPoint.isSedna(null) && s.getCategoryId() != null && !s.getCategoryId().isEmpty()) {
				// The mask has a category
				TreeNode parentCategory = null;
				if (s.isRetentionQueryClass()) {
					// DMS retention
					parentCategory = retentionNodes.get(s.getCategoryId());
					// Set objects image and type for retention search masks
					n.setNodeImageId(315);
					n.setDragItemType(15);
				} else {
					// DMS general
					parentCategory = nodes.get(s.getCategoryId());
					// Set objects image and type for general search masks (not warehoused objects)
					n.setNodeImageId(314);
					n.setDragItemType(14);
				}

				if (parentCategory == null) {
					// Parent is not there yet
					ObjectCategory category = MainEntryPoint.get().getCache().getObjectCategories().get(s.getCategoryId());
					// The category must exist in the cache, otherwise this throws. Only top-level
					// categories become grouping nodes. Masks in child categories are placed flat
					// under the general or deleted roots, with just their own name as resource id.
					if (category.getParentId() == null) {
						// Create the root node of a category
						parentCategory = new TreeNode();
						parentCategory.setNodeText(category.getDisplayName());
						parentCategory.setGUIResourceId(category.getName());

						if (s.isRetentionQueryClass()) {
							// DMS retention
							parentCategory.setNodeImageId(315);
							parentCategory.setNodeCustomIconId(category.getCustomIconId());
							// Category for DMS retention
							retentionNodes.put(s.getCategoryId(), parentCategory);
							// Add parent category to deleted objects root
							deletedRoot.getChildNodes().add(parentCategory);
						} else {
							// DMS general
							parentCategory.setNodeImageId(601);
							parentCategory.setNodeCustomIconId(category.getCustomIconId());
							// Category for DMS general
							nodes.put(s.getCategoryId(), parentCategory);
						}
					} else {
						// Just add the search mask in case of categories that have a parent
						n.setGUIResourceId(s.getName());

						// Warehoused objects
						if (hasRetentionMasks && s.isRetentionQueryClass()) {
							// Add to remember list, they should not be added to the root
							retentionSearchMasks.add(n);
						} else {
							general.getChildNodes().add(n);
						}
						continue;
					}
				}
				// Combine the parent's category id with mask name
				n.setGUIResourceId(parentCategory.getGUIResourceId() + "_" + s.getName());
				parentCategory.getChildNodes().add(n);
			} else {

				n.setGUIResourceId(s.getName());

				// Masks reaching here carry no category, or are not on Sedna.
				if (hasRetentionMasks && s.isRetentionQueryClass()) {
					// DMS retention
					n.setNodeImageId(315);
					n.setDragItemType(15);
					// Add to list for deleted objects
					retentionSearchMasks.add(n);
				} else if (hasWorkflowMasks && s.isWorkFlow()) {
					// Set objects image and type for workflow
					n.setNodeImageId(316);
					n.setDragItemType(16);
					workflow.getChildNodes().add(n);
				} else {
					// DMS general
					n.setNodeImageId(314);
					n.setDragItemType(14);
					general.getChildNodes().add(n);
				}
			}
		}
		// Add the remembered DMS retention masks to the deleted root
		deletedRoot.getChildNodes().addAll(retentionSearchMasks);

		// If there are search masks without any category
		// they should be added as children of the root
		if (!general.getChildNodes().isEmpty()) {
			// "ROOT" is only a map key. The general node is sorted by its text together with the
			// category roots.
			nodes.put("ROOT", general);
		}

		List<TreeNode> rootNodes = new ArrayList<>(nodes.values());

		// Sort entries
		Collections.sort(rootNodes, (a, b) -> a.getNodeText().compareTo(b.getNodeText()));

		// In case of workflow-connection: Add the Workflow nodes as well
		if (!workflow.getChildNodes().isEmpty()) {
			rootNodes.add(workflow);
		}

		// Add the deleted objects root, if it has children
		if (!deletedRoot.getChildNodes().isEmpty()) {
			rootNodes.add(deletedRoot);
		}

		// Audittrail
		if (cache.getMenuRightsCache().getAllMenuRights().hasRight("ID_AuditTrailQuery")) {
			NavigationTreeNode auditTrail = new NavigationTreeNode();
			auditTrail.setNodeText(Intl.getIntl().TXT_CATEGORY_AUDITTRAIL());
			// Image id 339 also identifies this node for left-click handling.
			auditTrail.setNodeImageId(339);
			rootNodes.add(auditTrail);
		}

		// Notifications
		if (cache.getCubeSednaServerInfo().isVersion02_03OrHeigher()
				&& cache.getMenuRightsCache().getAllMenuRights().hasRight("ID_NotificationSubscriptionQuery")) {
			// NotificationSearchTab
			NavigationTreeNode notification = new NavigationTreeNode();
			notification.setNodeText(Intl.getIntl().TXT_NOTIFICATIONS());
			notification.setNodeImageId(325);
			rootNodes.add(notification);
		}

		// Add the new nodes to the tree
		setTreeNodeList(rootNodes);

		setTreeImageHandler(new TreeImageHandler() {

			@Override
			public Image getImage(TreeNode treeNode) {
				int imageId = treeNode.getNodeImageId();

				Image i = GuiObjectHelper.getImage16(treeNode.getNodeCustomIconId(), GuiObjectHelper.getImage(imageId))
						.createImageBackground();

				String imageIdString = "";
				// The image id chooses the prefix of the GUI resource id. Ids not listed here get
				// an empty id string.
				switch (imageId) {
				case 314:
				case 601:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_SEARCH_DMS_PREFIX()
							+ treeNode.getGUIResourceId();
					break;
				case 315:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_SEARCH_DMS_RETENTION_PREFIX()
							+ treeNode.getGUIResourceId();
					break;
				case 316:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_SEARCH_WF_PREFIX()
							+ treeNode.getGUIResourceId();
					break;

				case 339:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_AUDIT_TRAIL();
					break;

				case 325:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_NOTIFICATIONS();
					break;

				case 614:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_SEARCH_DMS();
					break;
				case 914:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_SEARCH_DMS_RETENTION();
					break;
				case 616:
					imageIdString = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_SEARCH_WF();
					break;

				default:
					break;
				}

				GUIResourceIDHelper.setImageId(i, imageIdString);

				return i;
			}
		});

		// Runs last, after the node list and the image handler are set.
		super.init();
	}

}
