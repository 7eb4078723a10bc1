/*
 * Shows a navigation tree with an optional private and an optional public top-level root, and
 * fills each root's children lazily from the directory service. Every constructed tree joins a
 * static registry, so one successful load refreshes all registered trees, and public loads also
 * reach the collaboration trees. Directory nodes come from a shared cache keyed by directory id,
 * so all trees hold the same node objects. A per-type flag decides whether the next load fetches:
 * loading clears it and reloadDirectories sets it again.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.DirectoriesNodeCache;
import com.sytavia.cube.client.collaboration.CubeDirectoryTreeCollaboration;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectory.DirectoryType;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class CubeDirectoryTree extends CubeDirectoryBasicTree {

	/**
	 * Top-level root items; each stays null unless the global view shows that directory type when
	 * init runs.
	 */
	private BasicTreeItem privateDirectoriesItem = null;
	private BasicTreeItem publicDirectoriesItem = null;
	/**
	 * True means the next loadAllDirectories for that type fetches from the server; false means
	 * the call only runs its handler.
	 */
	private boolean loadPrivateDirectories = true;
	private boolean loadPublicDirectories = true;
	private CubeDirectoriesGlobalView directoriesGlobalView;

	/*
	 * Instances
	 */
	private static List<CubeDirectoryTree> instances = new ArrayList<>();

	public CubeDirectoryTree(CubeDirectoriesGlobalView directoriesGlobalView, HasGuidPrefix guid) {
		super(guid);
		// Registration comes before preInit, so the tree is already reachable through executeEach
		// while it initialises.
		instances.add(this);

		this.directoriesGlobalView = directoriesGlobalView;
		preInit();
	}

	public CubeDirectoriesGlobalView getDirectoriesGlobalView() {
		return this.directoriesGlobalView;
	}

	/**
	 * Refreshes the root item of the given type with the loaded nodes; for public directories, the
	 * static collaboration refresh then runs once per registered collaboration tree with the same
	 * nodes.
	 */
	private void refreshDirectoryLevel(DirectoryType directoryType, List<TreeNode> nodes, boolean openParentNode) {
		BasicTreeItem currentRootItem = (directoryType == DirectoryType.PRIVATE) ? this.privateDirectoriesItem : this.publicDirectoriesItem;
		refreshNode(currentRootItem, nodes, true, openParentNode);
		if (directoryType == DirectoryType.PUBLIC) {
			CubeDirectoryTreeCollaboration.executeEach(
					cubeDirectoryCollaborationTree -> CubeDirectoryTreeCollaboration.refreshDirectoryLevel(nodes));
		}
	}

	public void loadAllDirectories(
			final DirectoryType directoryType,
			final boolean openParentNode,
			final CubeHandler asyncHandler) {

		// With the flag cleared, no request is made, but the handler still runs right away so
		// callers can chain on it either way.
		if (((directoryType == DirectoryType.PRIVATE) && !this.loadPrivateDirectories)
				|| ((directoryType == DirectoryType.PUBLIC) && !this.loadPublicDirectories)) {
			if (asyncHandler != null) {
				asyncHandler.execute();
			}
			return;
		}

		// The flag is cleared before the request, so a second call while it is pending does not
		// fetch again; after a failure it stays cleared until reloadDirectories.
		if (directoryType==DirectoryType.PRIVATE) {
			this.loadPrivateDirectories = false;
		} else {
			this.loadPublicDirectories = false;
		}
		
		// Expects the root item for this type to exist, that is, init created it because the view
		// shows that type.
		final BasicTreeItem currentRootItem = (directoryType == DirectoryType.PRIVATE) ? this.privateDirectoriesItem
				: this.publicDirectoriesItem;
		currentRootItem.showLoader(true);
		Settings.getDirectoryService().getDirectories(
				MainEntryPoint.get().getCache().getSubSessionName(),
				directoryType,
				new CubeAsyncCallback<Vector<CubeDirectory>>() {

					@Override
					public void onSuccess(Vector<CubeDirectory> result) {
						// The node list is built once and handed to every registered tree, not
						// only to the one that asked.
						final List<TreeNode> childrenOfRoot = getOrCreateDirectoriesNode(result);
						executeEach(tree -> tree.refreshDirectoryLevel(directoryType, childrenOfRoot, openParentNode));
						if (asyncHandler != null) {
							asyncHandler.execute();
						}
					}

					@Override
					public void onFailure(Throwable caught) {
						// On failure the loader is hidden and the handler is not run.
						currentRootItem.showLoader(false);
						super.onFailure(caught);
					}
				
				});
	}

	/**
	 * Keeps the server order and reuses cached nodes by id; for ids A and B with only A cached,
	 * the result is the cached A node followed by a new node for B, which is now cached too.
	 */
	private List<TreeNode> getOrCreateDirectoriesNode(List<CubeDirectory> directories) {
		DirectoriesNodeCache directoriesNodeCache = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache();
		return directories.stream()
				.map(directory -> directoriesNodeCache.computeIfAbsent(
						directory.getId(),
						() -> new CubeDirectoriesNode(directory)))
				.collect(Collectors.toList());
	}

	/**
	 * Only re-arms the fetch flag; nothing loads until the next loadAllDirectories.
	 */
	public void reloadDirectories(DirectoryType directoryType) {
		if (directoryType == DirectoryType.PRIVATE) {
			this.loadPrivateDirectories = true;
		} else {
			this.loadPublicDirectories = true;
		}
	}

	@Override
	public void refreshTreeItem(BasicTreeItem item, boolean loadDialog) {
		// Anything other than a directory item is taken to be a root item; the private root
		// reloads private directories and any other item reloads public ones, still subject to the
		// fetch flag.
		if (!(item instanceof CubeDirectoryTreeItem)) {
			loadAllDirectories((item.equals(this.privateDirectoriesItem)) ? DirectoryType.PRIVATE : DirectoryType.PUBLIC,
					true, null);
		} else {
			super.refreshTreeItem(item, loadDialog);
		}
	}

	@Override
	public CubeDirectory getCubeDirectory(CubeDirectoryTreeItem item) {

		if (item != null) {
			// Walk up to the item directly below the top-level root item
			TreeItem parentItem = item;
			TreeItem next = parentItem.getParentItem();
			TreeItem parentParentItem = (null == next) ? null : next.getParentItem();

			while (null != parentParentItem) {
				parentItem = next;
				next = parentParentItem;
				parentParentItem = parentParentItem.getParentItem();
			}

			// Only a directory item directly under a root whose node wraps a directory yields a
			// result; anything else returns null.
			if (parentItem instanceof CubeDirectoryTreeItem) {
				CubeDirectoryNode node = ((CubeDirectoryTreeItem) parentItem).getCubeDirectoryNode();
				if (node instanceof CubeDirectoriesNode) {
					return ((CubeDirectoriesNode) node).getCubeDirectory();
				}
			}
		}
		return null;
	}

	@Override
	protected void init() {
		if (getDirectoriesGlobalView().isShowPrivateDirectories()) {
			TreeNode privateRootItem = new TreeNode();
			privateRootItem.setNodeImageId(31);
			privateRootItem.setNodeText(Intl.getIntl().TXT_DIRECTORIES_PRIVATE());
			// These node ids are what getNodeZoneImpl later matches to tell private from public.
			privateRootItem.setNodeId("privateRootElement"); //$NON-NLS-1$
			this.privateDirectoriesItem = generateTreeItem(privateRootItem);
			addItem(this.privateDirectoriesItem);
		}

		if (getDirectoriesGlobalView().isShowPublicDirectories()) {
			TreeNode publicRootItem = new TreeNode();
			publicRootItem.setNodeImageId(30);
			publicRootItem.setNodeText(Intl.getIntl().TXT_DIRECTORIES_PUBLIC());
			publicRootItem.setNodeId("publicRootElement"); //$NON-NLS-1$
			this.publicDirectoriesItem = generateTreeItem(publicRootItem);
			addItem(this.publicDirectoriesItem);
		}
	}

	protected DirectoryTab fetchOpenDirectoryTab(final String directoryGuid) {
		return getMapData(directoryGuid).getOpenDirectoryTab();
	}

	@Override
	protected void showDirectoryDocumentData(final CubeDirectory directory, CubeDirectoryTreeItem containedItem,
			final boolean loadNextLevel, final InformationTransferObject ido, final TreeNode userdata) {
		DirectoryTab.showDirectory(directory, containedItem, loadNextLevel, ido, userdata);
	}

	public CubeDirectoryTreeOnTab getDirectoryOnTree(final String directoryGuid) {
		DirectoryTab dirTab = fetchOpenDirectoryTab(directoryGuid);
		// Null unless the directory has an open tab and that tab has a tree.
		if ((null != dirTab) && (null != dirTab.getTree())) {
			return dirTab.getTree();
		}
		return null;
	}

	void deleteCubeDirectoryFromTree(final String directoryGuid) {
		DirectoriesNodeCache directoriesNodeCache = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache();
		// Unknown guids do nothing; otherwise the cache entry is removed first, then every
		// registered tree drops its map data, removes the contained item and closes the open tab.
		if (null != directoriesNodeCache.get(directoryGuid)) {
				directoriesNodeCache.remove(directoryGuid);
				executeEach(tree -> {
					CubeDirectoriesMapData mapData = tree.removeMapData(directoryGuid);
					if (mapData != null) {
						if (mapData.getContainedItem() != null) {
							mapData.getContainedItem().remove();
						}
						if (mapData.getOpenDirectoryTab() != null) {
							mapData.getOpenDirectoryTab().closeMe();
						}
					}
				});
				
				// Collaboration trees hold their own root item per directory, which is removed and
				// followed by a visibility style update.
				CubeDirectoryTreeCollaboration.executeEach(tree -> {
					CubeDirectoryTreeItem dirRootItem = tree.fetchDirectoryRootItem(directoryGuid);
					if (dirRootItem != null) {
						dirRootItem.remove();
						tree.updateVisibilitiyStyleImpl();
					}
				});
			}
	}

	public CubeDirectoryTreeItem getDirectoryRootItem(String guid) {
		return getMapData(guid).getContainedItem();
	}

	@Override
	protected DirectoryType getNodeZoneImpl(TreeItem item) {
		// Assumes the item's user object is a TreeNode; only the two root ids set in init map to a
		// type, and every other item gives null.
		String nodeId = ((TreeNode)item.getUserObject()).getNodeId();
		if ("privateRootElement".equals(nodeId)) {
			return DirectoryType.PRIVATE;
		}
		
		if ("publicRootElement".equals(nodeId)) {
			return DirectoryType.PUBLIC;
		}

		
		return null;
	}

	public void loadPublicDirectories(CubeHandler handler) {
		// Re-arming first forces a fresh server fetch even if public directories were loaded
		// before.
		reloadDirectories(DirectoryType.PUBLIC);
		loadAllDirectories(DirectoryType.PUBLIC, false, handler);
	}
	
	/*
	 * Instances
	 */
	public static void resetInstances() {
		instances.clear();
	}

	/**
	 * Clears this registry and the collaboration registry together.
	 */
	public static void resetAllTreeInstances() {
		resetInstances();
		CubeDirectoryTreeCollaboration.resetInstances();
	}

	public static void executeEach(Consumer<? super CubeDirectoryTree> action) {
		// Runs the action on each registered tree in construction order.
		instances.forEach(action);
	}

}
