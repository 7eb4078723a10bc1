/*
 * Builds and drives the right-click menu of a directory tree item. The constructor creates the
 * menu elements, choosing labels, icons, handler names and resource ids by whether the item is a
 * directory root and which zone (private or public) it belongs to, and arranges them in four
 * sections. Before display, show() recomputes which elements are visible from the node's flags,
 * the inherited menuRights and the optional InformationTransferObject, and keeps the menu hidden
 * when nothing would be visible. Every element forwards its click to onClicked, which matches the
 * clicked element by equality and opens the tab, rename, delete, create or rights actions, some
 * after an asynchronous directory-service call. The static showMenu hides the previously shown
 * instance before building and showing a new one.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.CreateDirectoryDialog;
import com.sytavia.cube.client.directory.CreateDirectoryNodeDialog;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryClass;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CubeDirectoryContextMenu extends ContextMenu {

	/**
	 * Images are looked up once per menu instance from the entry point and reused for every
	 * element icon.
	 */
	private final Images images = MainEntryPoint.get().getImages();

	BasicTreeItem selectedTreeItem = null;
	CubeDirectory.DirectoryType directoryRootType = null;
	CubeDirectoryBasicTree currentDirectoryTree = null;
	InformationTransferObject informationTransferObject = null;
	/**
	 * Stays null when the selected item is not a CubeDirectoryTreeItem; refreshNodeVisibility then
	 * falls back to the global view, where only the create-directory entry can become visible.
	 */
	private CubeDirectoryNode cubeDirectoryNode = null;
	/**
	 * Menu opened by the last showMenu call, kept so the next call can hide it first.
	 */
	private static CubeDirectoryContextMenu instance;

	/**
	 * Elements initialised here do not depend on the selected item; each passes itself to
	 * onClicked, which identifies the action by comparing against these fields, so the fields must
	 * keep referring to the added elements.
	 */
	private ContextMenuElement openDirectory = new ContextMenuElement(images.openInSameTab(),
			Intl.getIntl().TXT_DIRECTORY_OPEN(), this, "openDirectory",
			GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
					+ GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN()) {
		@Override
		public void onClick(NativeEvent event) {
			onClicked(this);
		}
	};
	/**
	 * Created in the constructor, because its handler name depends on the zone of the selected
	 * item.
	 */
	private ContextMenuElement addnewDirectory = null;
	private ContextMenuElement addnewDirectoryNode = new ContextMenuElement(images.addRecordNode(),
			Intl.getIntl().TXT_CREATE_NEW_FOLDER(), this, "addDirectoryNode",
			GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
					+ GUIResourceIDHelper.getGUIResourceIDs().ADD()) {
		@Override
		public void onClick(NativeEvent event) {
			onClicked(this);
		}
	};
	/**
	 * Rename and delete are created in the constructor, where label, icon, handler name and
	 * resource id depend on whether the item is a directory root.
	 */
	private ContextMenuElement rename = null;
	private ContextMenuElement delete = null;
	private ContextMenuElement directoryRights = new ContextMenuElement(images.manageRights(),
			Intl.getIntl().TXT_DIRECTORY_RIGHTS(), this, "directoryRights",
			GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
					+ GUIResourceIDHelper.getGUIResourceIDs().RIGHTS_DIR()) {
		@Override
		public void onClick(NativeEvent event) {
			onClicked(this);
		}
	};

	/**
	 * Parent entry that holds the two node-rights entries below as a submenu.
	 */
	private ContextMenuElement nodeRights = null;

	/**
	 * onClicked passes the selected node to showNodeRights, so only that folder's rights are
	 * edited.
	 */
	private ContextMenuElement nodeRightsForSelectedNode = new ContextMenuElement(images.manageRights(),
			Intl.getIntl().TXT_SELECTED_FOLDER(), this, "directoryRightSelectedNode",
			GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
					+ GUIResourceIDHelper.getGUIResourceIDs().RIGHTS_NODE()) {
		@Override
		public void onClick(NativeEvent event) {
			onClicked(this);
		}
	};

	/**
	 * onClicked passes a null node to showNodeRights, which requests the directory's default node
	 * rights.
	 */
	private ContextMenuElement nodeRightsDefault = new ContextMenuElement(images.manageRights(),
			Intl.getIntl().TXT_STANDARD_NODE_RIGHTS(), this, "directoryDefaultRights",
			GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
					+ GUIResourceIDHelper.getGUIResourceIDs().RIGHTS_DEFAULT()) {
		@Override
		public void onClick(NativeEvent event) {
			onClicked(this);
		}
	};

	/**
	 * Recomputed by refreshNodeVisibility; show() only displays the menu while this is true.
	 */
	public boolean showContextMenu = true;

	/**
	 * Constructor
	 * 
	 * @param currentDirectoryTree the directory tree the menu belongs to
	 * @param selectedTreeItem the selected {@link TreeItem}
	 * @param informationTransferObject may be null (no right checks)
	 */
	public CubeDirectoryContextMenu(CubeDirectoryBasicTree currentDirectoryTree, BasicTreeItem selectedTreeItem,
			InformationTransferObject informationTransferObject) {

		this.currentDirectoryTree = currentDirectoryTree;
		this.selectedTreeItem = selectedTreeItem;
		this.informationTransferObject = informationTransferObject;

		// The zone picks the create-directory handler here and, later, which menu right IDs are
		// checked.
		this.directoryRootType = currentDirectoryTree.getNodeZone(selectedTreeItem);

		/*
		 * is this item root or directory node? A directory is a root, if it is a
		 * CubeDirectoryTreeItem with a node having CubeDirectoryNode#isRootNode = true.
		 */
		boolean itemIsDirectoryRoot = false;
		// Only a CubeDirectoryTreeItem carries a directory node; for any other item
		// cubeDirectoryNode stays null and the item counts as not a root.
		if (selectedTreeItem instanceof CubeDirectoryTreeItem) {
			CubeDirectoryTreeItem treeItem = (CubeDirectoryTreeItem) selectedTreeItem;
			cubeDirectoryNode = treeItem.getCubeDirectoryNode();
			itemIsDirectoryRoot = cubeDirectoryNode.isRootNode();
		}

		/**
		 * AbstractImagePrototype to be used for the createDirectory ContextMenuElement.
		 */
		AbstractImagePrototype abstractImagePrototype = null;
		String methodName = null;

		// Both zones use the same icon; only the handler name differs.
		if (directoryRootType == CubeDirectory.DirectoryType.PRIVATE) {
			methodName = "createPersonalDirectory";
			abstractImagePrototype = images.createDirectory();
		} else {
			methodName = "createPublicDirectory";
			abstractImagePrototype = images.createDirectory();
		}
		addnewDirectory = new ContextMenuElement(abstractImagePrototype, Intl.getIntl().TXT_CREATE_NEW_DIRECTORY(),
				this, methodName, GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
						+ GUIResourceIDHelper.getGUIResourceIDs().CREATE_DIRECTORY()) {
			@Override
			public void onClick(NativeEvent event) {
				onClicked(this);
			}
		};

		/*
		 * set other context menu elements according to the folder type (root or not
		 * root)
		 */
		methodName = itemIsDirectoryRoot ? "renameDirectory" : "renameDirectoryNode";
		// Example: for a root the entry uses the directory-rename text, icon and renameDirectory
		// handler; for a plain folder it uses the file/folder text and renameDirectoryNode.
		String directoryRename = itemIsDirectoryRoot ? Intl.getIntl().TXT_DIRECTORY_RENAME()
				: Intl.getIntl().TXT_RENAME_FILE_FOLDER();
		AbstractImagePrototype renameImagePrototype = itemIsDirectoryRoot ? images.renameDirectory()
				: images.renameNode();

		rename = new ContextMenuElement(renameImagePrototype, directoryRename, this, methodName,
				GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
						+ (itemIsDirectoryRoot ? GUIResourceIDHelper.getGUIResourceIDs().RENAME_DIRECTORY()
								: GUIResourceIDHelper.getGUIResourceIDs().RENAME())) {
			@Override
			public void onClick(NativeEvent event) {
				onClicked(this);
			}
		};

		methodName = itemIsDirectoryRoot ? "deleteDirectory" : "deleteDirectoryNode";
		String directoryDelete = itemIsDirectoryRoot ? Intl.getIntl().TXT_DELETE_DIRECTORY()
				: Intl.getIntl().TXT_DELETE_FILE_FOLDER();
		AbstractImagePrototype deleteImagePrototype = itemIsDirectoryRoot ? images.deleteDirectory()
				: images.deleteRecordNode();

		delete = new ContextMenuElement(deleteImagePrototype, directoryDelete, this, methodName,
				GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
						+ (itemIsDirectoryRoot ? GUIResourceIDHelper.getGUIResourceIDs().REMOVE_DIRECTORY()
								: GUIResourceIDHelper.getGUIResourceIDs().REMOVE())) {
			@Override
			public void onClick(NativeEvent event) {
				onClicked(this);
			}
		};

		// The two entries become children of nodeRights rather than direct menu elements.
		List<ContextMenuPart> subMenu = new ArrayList<ContextMenuPart>();
		subMenu.add(nodeRightsForSelectedNode);
		subMenu.add(nodeRightsDefault);

		nodeRights = new ContextMenuElement(images.manageRights(), Intl.getIntl().TOOLTIP_MODIFY_RIGHTS(), this,
				subMenu, "directoryRightsZone", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
						+ GUIResourceIDHelper.getGUIResourceIDs().RIGHTS_DIR_GROUP()) {
			// The parent only opens its submenu, so its own click does nothing.
			@Override
			public void onClick(NativeEvent event) {
			}
		};

		// create the group structure
		ContextMenuSection group = new ContextMenuSection(this);
		// Sections in order: open; create directory (passed to the section's constructor) with
		// create folder; rename and delete; directory rights with the node-rights submenu.
		// Visibility is decided later, in refreshNodeVisibility.
		group.addElement(openDirectory);
		addElement(group);

		group = new ContextMenuSection(this, addnewDirectory);
		group.addElement(addnewDirectoryNode);
		addElement(group);

		group = new ContextMenuSection(this);
		group.addElement(rename);
		group.addElement(delete);
		addElement(group);

		group = new ContextMenuSection(this);
		group.addElement(directoryRights);
		group.addElement(nodeRights);
		addElement(group);
	}

	/**
	 * Computes one flag per element from the selected node and the rights, applies them, and sets
	 * showContextMenu when any flag is true; show() calls it right before display, so the result
	 * reflects the rights at that moment.
	 */
	public void refreshNodeVisibility() {

		boolean isRoot = false;
		boolean canAddDirectory = false;
		boolean canAddNode = false;
		boolean canRename = false;
		boolean canDelete = false;

		boolean directoriesRights = false;
		boolean directoriesGroupRights = false;
		boolean directoriesAllRights = false;

		if (cubeDirectoryNode != null) {
			boolean isPublicDirectoryRightsRoot = CubeDirectory.DirectoryType.PUBLIC == directoryRootType;
			boolean hasInformationTransferObject = informationTransferObject != null;
			isRoot = cubeDirectoryNode.isRootNode();

			// Adding a folder needs a non-final node, the zone's add-node menu right and, when an
			// InformationTransferObject exists, its right for this element's group id; each check
			// only runs while the previous one passed.
			canAddNode = !cubeDirectoryNode.isFinal();
			if (canAddNode) {
				canAddNode = canAddNodeInDirectory(directoryRootType);
				if (canAddNode && hasInformationTransferObject) {
					canAddNode = informationTransferObject.hasRight(addnewDirectoryNode.getGroupElementId());
				}
			}

			// Example: a local, non-final folder with no InformationTransferObject is renamable; a
			// non-local or final folder is not, while any root is renamable subject to the
			// InformationTransferObject check.
			canRename = (cubeDirectoryNode.isLocal() && !cubeDirectoryNode.isFinal()) || cubeDirectoryNode.isRootNode();
			if (canRename && hasInformationTransferObject) {
				canRename = informationTransferObject.hasRight(rename.getGroupElementId());
			}

			canDelete = (cubeDirectoryNode.isLocal() && !cubeDirectoryNode.isFinal()) || cubeDirectoryNode.isRootNode();
			if (canDelete) {
				// Roots skip the zone's delete-node menu right; ordinary folders need it.
				if (!cubeDirectoryNode.isRootNode()) {
					canDelete = canDeleteNodeInDirectory(directoryRootType);
				}
				if (canDelete && hasInformationTransferObject) {
					canDelete = informationTransferObject.hasRight(delete.getGroupElementId());
				}
			}

			// settings for folder rights and directories rights groups
			if (isPublicDirectoryRightsRoot && canEditRightsInDirectory(directoryRootType)) {
				if (cubeDirectoryNode instanceof CubeDirectoriesNode) {
					directoriesRights = true;
				} else {
					directoriesAllRights = true;
				}
				directoriesGroupRights = true;
			}
		} else { // Get visibility from login return object
			// Without a directory node, only creating a directory can be offered, driven by the
			// zone's flag in the directories global view of the login return object.
			CubeDirectoriesGlobalView globalView = MainEntryPoint.get().getCache().getLoginReturnObject()
					.getDirectoriesGlobalView();
			if ((CubeDirectory.DirectoryType.PRIVATE == directoryRootType && globalView.isShowCreatePrivateDirectory())
					|| (CubeDirectory.DirectoryType.PUBLIC == directoryRootType
							&& globalView.isShowCreatePublicDirectory())) {
				canAddDirectory = true;
			}
		}
		// Open is offered only for roots.
		openDirectory.setVisible(isRoot);
		addnewDirectory.setVisible(canAddDirectory);
		addnewDirectoryNode.setVisible(canAddNode);
		rename.setVisible(canRename);
		delete.setVisible(canDelete);
		directoryRights.setVisible(directoriesRights);
		// zone for the group

		nodeRights.setVisible(directoriesGroupRights);
		nodeRightsForSelectedNode.setVisible(directoriesAllRights);

		// Example: a non-local, final, non-root folder in the private zone leaves every flag
		// false, so show() does not display the menu at all.
		showContextMenu = (isRoot || canAddDirectory || canAddNode || canRename || canDelete) || directoriesRights
				|| directoriesGroupRights || directoriesAllRights;
	}

	@Override
	public void show() {
		// Visibility is recomputed on each show because it depends on rights and node flags rather
		// than on construction.
		refreshNodeVisibility();
		if (showContextMenu) {
			super.show();
		}
	}

	private void showCreateDirectory(CubeDirectory.DirectoryType directoryRootType) {
		// Fetches the directory classes available in the zone for the current sub-session; the
		// create dialog opens only when at least one class comes back.
		Settings.getDirectoryService().getDirectoryClasses(MainEntryPoint.get().getCache().getSubSessionName(null),
				directoryRootType, new AsyncCallback<Vector<CubeDirectoryClass>>() {

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
						// The menu is closed after the error is shown, so a failed request does
						// not leave it open.
						hide();
					}

					@Override
					public void onSuccess(Vector<CubeDirectoryClass> result) {
						if (result == null || result.isEmpty()) {
							ExceptionDialog.showError(Intl.getIntl().ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE());
						} else {
							// Any zone other than private or public gets no dialog even when
							// classes were returned.
							if (directoryRootType == CubeDirectory.DirectoryType.PRIVATE
									|| directoryRootType == CubeDirectory.DirectoryType.PUBLIC) {
								new CreateDirectoryDialog(directoryRootType, result).center();
							}
						}
					}
				});
	}

	public void onClicked(Widget clickedWidget) {
		CubeDirectoriesNode parentDirectoryRoot = null;
		CubeDirectoryNode parentCubeDirectoryNode = null;
		CubeDirectoryTreeItem parentDirectoryTreeItem = null;
		CubeDirectory cubeDirectory = null;

		// Open, rename and delete return at once and do not reach the final hide(); the other
		// actions first need the directory of the selected item.
		if (selectedTreeItem instanceof CubeDirectoryTreeItem) {
			parentDirectoryTreeItem = (CubeDirectoryTreeItem) selectedTreeItem;
			parentCubeDirectoryNode = parentDirectoryTreeItem.getCubeDirectoryNode();
			// action for directory open
			if (clickedWidget.equals(openDirectory)) {
				DirectoryTab.showDirectory(parentCubeDirectoryNode.getNodeId());
				return;
			}
			if (clickedWidget.equals(rename)) {
				currentDirectoryTree.startRenameItem(parentDirectoryTreeItem);
				return;
			}

			if (clickedWidget.equals(delete)) {
				currentDirectoryTree.deleteNode(parentDirectoryTreeItem);
				return;
			}

			// cubeDirectory stays null when the item is not a CubeDirectoryTreeItem, so only
			// create-directory can run below in that case.
			cubeDirectory = currentDirectoryTree.getCubeDirectory(parentDirectoryTreeItem);

			CubeDirectoryNode selectedCubeDirectoryNode = parentDirectoryTreeItem.getCubeDirectoryNode();
			// parentDirectoryRoot is set only for a directories node; refreshNodeVisibility makes
			// the directory-rights entry visible only for such nodes.
			if (selectedCubeDirectoryNode instanceof CubeDirectoriesNode) {
				parentDirectoryRoot = (CubeDirectoriesNode) selectedCubeDirectoryNode;
			}
		}

		// Create-directory runs without a directory node, using the zone computed in the
		// constructor.
		if (clickedWidget.equals(addnewDirectory)) {
			showCreateDirectory(directoryRootType);
		} else if (null != cubeDirectory) {
			if (clickedWidget.equals(addnewDirectoryNode) && null != parentCubeDirectoryNode
					&& null != parentDirectoryTreeItem) {
				showCreateDirectoryNode(parentDirectoryTreeItem, cubeDirectory, parentCubeDirectoryNode);
				// actions for the directory
			} else if (clickedWidget.equals(nodeRightsForSelectedNode)) {
				showNodeRights(cubeDirectory, parentCubeDirectoryNode);

				// actions for the directory and children
			} else if (clickedWidget.equals(nodeRightsDefault)) {
				showNodeRights(cubeDirectory, null);

				// actions for the directory
			} else if (clickedWidget.equals(directoryRights)) {
				final String id = cubeDirectory.getId();
				final CubeDirectoriesNode parentDirectoryRoot2 = parentDirectoryRoot; // final copy for the handler
				// After committed rights changes, the handler removes this directory's id from the
				// root node's InformationTransferObjects.
				RightsDialog dialog = RightsDialog.createDialog(id, 4, 0, false, "");
				dialog.setRightsChangesCommittedHandler(new ExecuteHandler() {
					@Override
					public void execute() {
						parentDirectoryRoot2.getInformationTransferObjects().remove(id);
					}
				});
			}
		}
		// Reached by create-directory, create-folder and the rights actions, and by clicks that
		// match no action.
		hide();
	}

	/**
	 * @param parentDirectoryTreeItem   the tree item of the parent folder
	 * @param parentDirectory           the directory the new node belongs to
	 * @param selectedCubeDirectoryNode the parent node of the new node
	 */
	private void showCreateDirectoryNode(CubeDirectoryTreeItem parentDirectoryTreeItem, CubeDirectory parentDirectory,
			CubeDirectoryNode selectedCubeDirectoryNode) {
		new CreateDirectoryNodeDialog(parentDirectoryTreeItem, parentDirectory, selectedCubeDirectoryNode).center();
	}

	/**
	 * @param cubeDirectory             the directory
	 * @param selectedCubeDirectoryNode the node whose rights are edited, null for
	 *                                  the default node rights
	 */
	private void showNodeRights(CubeDirectory cubeDirectory, CubeDirectoryNode selectedCubeDirectoryNode) {
		// A null directory makes this a no-op: no request is sent and no wait indicator is shown.
		if (cubeDirectory != null) {
			// Any wait indicator still showing is hidden before a new one starts; onSuccess hides
			// it again after the dialog is set up.
			MainEntryPoint.hidePleaseWait();
			final String directoryId = cubeDirectory.getId();
			final String nodeId = selectedCubeDirectoryNode == null ? null : selectedCubeDirectoryNode.getNodeId();
			MainEntryPoint.showPleaseWait(0);
			CubeAsyncCallback<NodeSecurityObject> callback = new CubeAsyncCallback<NodeSecurityObject>() {
				@Override
				public void onSuccess(NodeSecurityObject nodeSecurityObject) {
					if (nodeSecurityObject != null) {
						// Folder rights apply when the security object has no folder definition or
						// the node is local. Example: a non-local node under a folder definition
						// gives focus 2 and no commit handler; a local node gives focus 0 with the
						// handler.
						boolean folderRights = (!nodeSecurityObject.hasFolderDefinition())
								|| (selectedCubeDirectoryNode != null && selectedCubeDirectoryNode.isLocal());
						int focus = folderRights ? 0 : 2;
						RightsDialog dialog = new RightsDialog(focus, "");
						if (folderRights) {
							dialog.setRightsChangesCommittedHandler(new ExecuteHandler() {
								@Override
								public void execute() {
									// On commit, the cached directories root of this directory is
									// looked up; nothing happens when it is not in the cache.
									CubeDirectoriesNode folderRoot = MainEntryPoint.get().getClientFactory()
											.getDirectoriesNodeCache().get(directoryId);
									if (folderRoot != null) {
										InformationTransferObjects informationTransferObjects = folderRoot
												.getInformationTransferObjects();
										// is selected node for selected directory?
										boolean isSameTree = false;
										CubeDirectoryTreeItem selectedCubeDirectoryTreeItem = null;
										// isSameTree tells whether the tree's current selection
										// belongs to the same directory root as the edited rights.
										TreeItem selectedItem = currentDirectoryTree.getSelectedItem();
										if (selectedItem != null
												&& selectedItem instanceof CubeDirectoryTreeItem) {
											selectedCubeDirectoryTreeItem = (CubeDirectoryTreeItem) selectedItem;
											CubeDirectoriesNode dir = MainEntryPoint.get().getClientFactory()
													.getDirectoriesNodeCache()
													.get(currentDirectoryTree
															.getCubeDirectoryId(selectedCubeDirectoryTreeItem));
											isSameTree = folderRoot.equals(dir);
										}

										// Default rights (no node id) clear every entry; rights of
										// one node clear recursively from the menu's item, and a
										// false result from that call also turns isSameTree false.
										if (nodeId == null) {
											informationTransferObjects.clear();
										} else {
											String selectedItemnodeId = null;
											if (isSameTree && (selectedItem != null
													&& selectedItem.getUserObject() instanceof TreeNode)) {
												selectedItemnodeId = ((TreeNode) (selectedItem.getUserObject()))
														.getNodeId();
											}
											isSameTree &= RecordComponent.clearInformationTransferObjectRecursive(
													informationTransferObjects,
													CubeDirectoryContextMenu.this.selectedTreeItem,
													selectedItemnodeId);
										}
										// The tree is refreshed only when the menu's item is still
										// the tree's selected item.
										if (CubeDirectoryContextMenu.this.selectedTreeItem.equals(selectedItem)) {
											boolean forceDirectory = false;
											if (CubeDirectoryContextMenu.this.selectedTreeItem
													.getTree() instanceof CubeDirectoryBasicTree) {
												CubeDirectoryBasicTree cubeDirectoryBasicTree = (CubeDirectoryBasicTree) CubeDirectoryContextMenu.this.selectedTreeItem
														.getTree();
												CubeDirectoryBasicTree.CubeDirectoriesMapData mapData = cubeDirectoryBasicTree
														.getMapData(directoryId);
												// forceDirectory is true only for the same tree with
												// an open directory tab, which is then told to
												// accept reselecting the same node.
												forceDirectory = isSameTree
														& mapData.getOpenDirectoryTab() != null;
												if (forceDirectory) {
													mapData.getOpenDirectoryTab().setSelectSameNodeAllowed();
												}
											}
											if (selectedCubeDirectoryTreeItem != null) {
												// operation to refresh the directory tree, if the tree item is selected
												// and visible (directory tab open)
												currentDirectoryTree.refreshTreeItem(selectedCubeDirectoryTreeItem,
														forceDirectory);
											}
										}
									}
								}
							});
						}
						// The security object is handed to the dialog whether or not a commit
						// handler was attached.
						dialog.setSecurityObject(nodeSecurityObject);
					}
					MainEntryPoint.hidePleaseWait();
				}
			};

			// The request is sent after the callback is built; all further work happens in
			// onSuccess.
			Settings.getDirectoryService().getNodeSecurityObject(MainEntryPoint.get().getCache().getSubSessionName(null),
					directoryId, nodeId, callback);
		}
	}

	@Override
	public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType() {
		return ICubeRibbonElement.CubeMenuElementLocation.DIRECTORY;
	}

	@Override
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String contextMenuElementLocation) {
		// Returns the modified ribbon elements stored under the location key, or null when there
		// is no InformationTransferObject or it has no map of modified elements.
		if (informationTransferObject != null && informationTransferObject.getModifiedRibbonElements() != null) {
			return informationTransferObject.getModifiedRibbonElements().get(contextMenuElementLocation);
		} else {
			return null;
		}
	}

	/**
	 * The private zone checks the favorite right ID and any other zone the directory right ID; the
	 * delete and edit-rights checks below follow the same pattern with the inherited menuRights.
	 */
	private boolean canAddNodeInDirectory(CubeDirectory.DirectoryType directoryRootType) {
		if (directoryRootType == CubeDirectory.DirectoryType.PRIVATE) {
			return menuRights.hasRight("ID_FavoriteAddNode");
		} else {
			return menuRights.hasRight("ID_DirectoryAddNode");
		}
	}

	private boolean canDeleteNodeInDirectory(CubeDirectory.DirectoryType directoryRootType) {
		if (directoryRootType == CubeDirectory.DirectoryType.PRIVATE) {
			return menuRights.hasRight("ID_FavoriteDeleteNode");
		} else {
			return menuRights.hasRight("ID_DirectoryDeleteNode");
		}
	}

	private boolean canEditRightsInDirectory(CubeDirectory.DirectoryType directoryRootType) {
		if (directoryRootType == CubeDirectory.DirectoryType.PRIVATE) {
			return menuRights.hasRight("ID_FavoriteEditRights");
		} else {
			return menuRights.hasRight("ID_DirectoryEditRights");
		}
	}

	/**
	 * Hides the previous instance first, then builds a menu for the item, positions it at x, y,
	 * attaches the additional context menu elements when an InformationTransferObject exists, and
	 * calls show(), which may still keep it hidden when no element is visible.
	 */
	public static void showMenu(int x, int y, CubeDirectoryBasicTree currentDirectoryTree, BasicTreeItem treeItem,
			InformationTransferObject informationTransferObject) {
		if (null != instance) {
			instance.hide();
		}
		instance = new CubeDirectoryContextMenu(currentDirectoryTree, treeItem, informationTransferObject);
		instance.setPosition(x, y);
		if (informationTransferObject != null) {
			CustomContextMenuInformation additionalContextMenuElements = informationTransferObject
					.getAdditionalContextMenuElements();
			instance.setAdditionalContextMenuElements(additionalContextMenuElements);
		}
		instance.show();
	}
}
