/*
 * Shows one directory node as an item in a drag-and-drop directory tree, builds its icon, decides
 * whether things may be dragged onto it, and turns dropped files into a filing request. The node
 * is kept both in a field and as the tree item's user object, and most checks ask the owning
 * CubeDirectoryBasicTree for the directory and the cached directories root node that holds the
 * node's rights. A static field records the item being dragged, so the drop target can compare
 * trees and directories. Files dropped on the item are stored in HTML5DragAndDropController, then
 * read back when the filing environment is chosen, which leads to either automatic filing or the
 * normal filing view.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Tree;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingHelper;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemInfoAsyncCallback;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.EffectAllowed;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class CubeDirectoryTreeItem extends BasicTreeItem {

	/**
	 * Shared by all items; getImageForPicId is static and reads it too.
	 */
	private static Images					images				= MainEntryPoint.get().getImages();
	/**
	 * Set by dragStart and cleared by stopDrag; canDropImpl reads it to compare the dragged item
	 * with the drop target.
	 */
	private static CubeDirectoryTreeItem	currentDraggingElement;

	/**
	 * Last answer from the directory service, reused by checkBreadCrumbVisibility after its first
	 * call.
	 */
	boolean									showBreadCrumb		= false;
	/**
	 * Becomes true on the first checkBreadCrumbVisibility call, before the asynchronous answer
	 * arrives, so the service is asked only once per item.
	 */
	boolean									isFirstTimeShowed	= false;
	private CubeDirectoryNode				directoryNode		= null;

	/**
	 * Handlers returned by makeDragable; destroy removes them.
	 */
	private List<HandlerRegistration>		dragHandlerRegistrations;

	/**
	 * The node's drag item type is set to its image id before the image is built. An infinite tree
	 * only caches the render data, while any other tree builds the image and label widgets at
	 * once. The HTML5 drag callback defers to getDragItemInfo, so the payload reflects the tree
	 * and directory at drag time, not at construction.
	 */
	public CubeDirectoryTreeItem(CubeDirectoryBasicTree treeParam, CubeDirectoryNode nodeParam, CubeDirectory.DirectoryType dirType) {
		super(treeParam);
		nodeParam.setDragItemType(nodeParam.getNodeImageId());
		nodeParam.setHasDragOnEvent(true);
		if (isUseInfiniteTree()) {
			cacheDataForRendering(treeParam, null, getImageForPicId(nodeParam, treeParam), null, null, nodeParam.isHasDragOnEvent(), NO_POSSIBLE_DRAG_ELEMENTS);
		} else {
			initBasicTreeItem(null, getImageForPicId(nodeParam, treeParam), new Label(), new Label(), nodeParam.isHasDragOnEvent(), NO_POSSIBLE_DRAG_ELEMENTS);
		}
		setDragDisplayMode(DragControler.DragDisplayMode.SHOW_COMPACT);
		setItemText(nodeParam.getNodeText());
		setCubeDirectoryNode(nodeParam);
		setDragItemId(nodeParam.getNodeId());
		setDragItemType(DragItemType.DIRECTORY_NODE.ordinal());

		dragHandlerRegistrations = HTML5DragAndDropController.makeDragable(getPanel(), new DragItemInfoAsyncCallback() {

			@Override
			public DragItemInfo getDragItemInfo() {
				return CubeDirectoryTreeItem.this.getDragItemInfo();
			}
		});

	}

	/**
	 * Sets the cube directory node for this tree item
	 * 
	 * @param nodeParam
	 */
	public void setCubeDirectoryNode(final CubeDirectoryNode nodeParam) {
		// The field and the user object are kept in step here; getCubeDirectoryNode reads the user
		// object, while the drag and drop checks read the field.
		this.directoryNode = nodeParam;
		setUserObject(nodeParam);
	}

	/**
	 * Returns the tree item that is currently being dragged.
	 * 
	 * @return the dragged element
	 */
	public static CubeDirectoryTreeItem getCurrentDraggingElement() {
		return currentDraggingElement;
	}

	/**
	 * Passing null ends the current drag for every item; canDropImpl then skips the same-directory
	 * check.
	 */
	public static void setCurrentDraggingElement(CubeDirectoryTreeItem curDragElement) {
		currentDraggingElement = curDragElement;
	}

	@Override
	protected DragItemInfo getDragItemInfo() {
		// The payload has one item for this node plus a parent entry for its directory, typed
		// private or public.
		DragItemInfo diInfo = new DragItemInfo();
		DragItemInfo.DragItem di = new DragItemInfo.DragItem();
		di.setId(directoryNode.getNodeId());
		di.setType(DragItemType.DIRECTORY_NODE);
		diInfo.getDragItems().add(di);

		// If the tree is not a CubeDirectoryBasicTree or has no directory for this item, the
		// parent stays an empty drag item with no id or type.
		DragItemInfo.DragItem diParrent = new DragItemInfo.DragItem();
		Tree tree = getTree();
		if (tree instanceof CubeDirectoryBasicTree) {
			CubeDirectoryBasicTree cubeTree = (CubeDirectoryBasicTree) tree;
			CubeDirectory directory = cubeTree.getCubeDirectory(this);
			if (directory != null) {
				diParrent.setId(directory.getId());
				if (directory.isPrivate())
					diParrent.setType(DragItemType.DIRECTORY_PRIVATE);
				else
					diParrent.setType(DragItemType.DIRECTORY_PUBLIC);
			}
		}
		diInfo.setParent(diParrent);
		return diInfo;
	}

	@Override
	public boolean canBeDraged() {
		// Only local nodes can be dragged. Of those, a node whose root node is missing from the
		// cache is refused, a node with no transfer object in the root is allowed, and otherwise
		// the "moveNode" right decides.
		boolean canDrag = false;

		if (directoryNode.isLocal()) {
			Tree tree = getTree();
			if (tree instanceof CubeDirectoryBasicTree) {
				CubeDirectoryBasicTree cubeTree = (CubeDirectoryBasicTree) tree;
				CubeDirectoriesNode rootNode = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache().get(cubeTree.getCubeDirectoryId(this));
				if (rootNode != null) {
					InformationTransferObject rootIto = rootNode.getInformationTransferObject(directoryNode.getNodeId());
					if (rootIto != null)
						canDrag = rootIto.hasRight("moveNode");
					else
						canDrag = true;
				}
			}
		}
		return canDrag;
	}

	@Override
	public boolean canDrop() {
		return this.canDropImpl(DragControler.getDragMode());
	}

	/**
	 * Looks the node up in the cached root node of its directory; returns null when the tree, the
	 * node, the root node or the object is missing, which callers treat as "no rights known".
	 */
	protected InformationTransferObject fetchInformationTransferObject() {
		Tree tree = getTree();
		if (tree instanceof CubeDirectoryBasicTree) {
			if (directoryNode != null) {
				CubeDirectoryBasicTree cubeTree = (CubeDirectoryBasicTree) tree;
				CubeDirectoriesNode rootNode = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache().get(cubeTree.getCubeDirectoryId(this));
				if (rootNode != null) {
					InformationTransferObject rootIto = rootNode.getInformationTransferObject(directoryNode.getNodeId());
					if (rootIto != null)
						return rootIto;
				}
			}
		}
		return null;
	}

	/**
	 * Three steps: the directory shortcut tree must exist, an item being dragged must be in the
	 * same tree and directory and pass checkPossibilityOfItemMovement, and the node's rights must
	 * allow the drag mode.
	 */
	private boolean canDropImpl(int dragMode) {
		boolean canDrop = true;
		if (MainEntryPoint.get().getShortcuts().getDirectoryTree() != null) {
			CubeDirectoryTreeItem currentDrag = getCurrentDraggingElement();
			if (currentDrag != null) {
				// Both items must share one CubeDirectoryBasicTree before it is cast below.
				canDrop = true && currentDrag.getTree() != null && this.getTree() != null && currentDrag.getTree().equals(this.getTree())
						&& currentDrag.getTree() instanceof CubeDirectoryBasicTree;
				if (canDrop) {
					CubeDirectoryBasicTree rootTree = (CubeDirectoryBasicTree) currentDrag.getTree();
					CubeDirectory dragDirectory = rootTree.getCubeDirectory(currentDrag);
					CubeDirectory dropDirectory = rootTree.getCubeDirectory(this);
					// Moving a node into another directory, or where either directory is unknown,
					// is refused.
					if (dragDirectory != null && dropDirectory != null && dragDirectory.equals(dropDirectory)) {
						canDrop = canDrop && checkPossibilityOfItemMovement(currentDrag, this);
					} else
						canDrop = false;
				}
			}
			if (canDrop) {
				canDrop = false;
				// Reaching here with no rights object allows the drop. With one, for example drag
				// mode 28 and a node holding "addDirectoryNode", the result is true; mode 28
				// without that right, or any mode not listed below, gives false.
				InformationTransferObject rootIto = fetchInformationTransferObject();
				if (rootIto == null) {
					canDrop = true;
				} else {
					// drag modes 1, 2, 3 and 30 carry documents, 28 and 6 carry directory nodes
					if (1 == dragMode || 3 == dragMode || 2 == dragMode || 30 == dragMode) {
						canDrop = canDrop || rootIto.hasRight("addDocument");
					} else if (28 == dragMode || 6 == dragMode) {
						canDrop = canDrop || rootIto.hasRight("addDirectoryNode");
					}
				}
				// After a successful check the panel learns which drag modes it accepts: a static
				// node takes all six, any other node only the two directory node modes.
				if (canDrop && getPanel() != null) {
					if (isStatic()) {
						int[] possibleDragElement = {
								28, 6, 1, 2, 3, 30
						};
						getPanel().setPossibleDragElements(possibleDragElement);
					} else {
						int[] possibleDragElement = {
								28, 6
						};
						getPanel().setPossibleDragElements(possibleDragElement);
					}
				}
			}
		} else {
			canDrop = false;
		}
		return canDrop;
	}

	/**
	 * Determines if this a static directory node
	 * 
	 * @return <code>true</code> if this is a static directory node
	 * 
	 */
	public boolean isStatic() {
		if (directoryNode != null) {
			return directoryNode.isStatic();
		}
		return false;
	}

	/**
	 * Sets the text of this tree item
	 * 
	 * @param textParam
	 */
	public void setItemText(String textParam) {
		// Only a Label tree label gets the text; any other label widget is left unchanged.
		if (getTreeLabel() instanceof Label) {
			Label textLabel = (Label) getTreeLabel();
			textLabel.setText(textParam);
		}
	}

	/**
	 * Retrieves this tree item cube directory node instance
	 * 
	 * @return the directoryNode
	 */
	public CubeDirectoryNode getCubeDirectoryNode() {
		// Returns null when the user object is not a CubeDirectoryNode.
		if (getUserObject() instanceof CubeDirectoryNode) {
			return (CubeDirectoryNode) getUserObject();
		}
		return null;
	}

	/**
	 * Builds a plain cube directory node that contains the id, text and type of this tree item's node, if that node is a
	 * directories node. Otherwise the node itself is returned. It can be used as an argument for method calls.
	 * 
	 * @return a cube directory node object
	 */
	public CubeDirectoryNode buildCubeDirectoryNodeForTransfer() {
		// For any other node the same instance is returned, and null when the user object is not a
		// directory node.
		Object directoryNodeObject = getCubeDirectoryNode();
		if (directoryNodeObject instanceof CubeDirectoriesNode) {
			CubeDirectoriesNode directoriesNode = (CubeDirectoriesNode) directoryNodeObject;
			directoryNodeObject = new CubeDirectoryNode();
			((CubeDirectoryNode) directoryNodeObject).setNodeId(directoriesNode.getNodeId());
			((CubeDirectoryNode) directoryNodeObject).setNodeText(directoriesNode.getNodeText());
			((CubeDirectoryNode) directoryNodeObject).setNodeType(directoriesNode.getDirectoryNodeType());
		}
		return (CubeDirectoryNode) directoryNodeObject;
	}

	@Override
	public void dragStart() {
		// Recorded first, so drop targets asked during this drag can find it.
		setCurrentDraggingElement(this);

		String dragId = null;
		DragItemType parentType = DragItemType.UNDEFINED;
		Tree tree = getTree();
		if (tree instanceof CubeDirectoryBasicTree) {
			CubeDirectoryBasicTree dirItem = (CubeDirectoryBasicTree) tree;
			CubeDirectory directory = dirItem.getCubeDirectory(this);
			if (directory != null) {
				dragId = directory.getId();
				if (directory.isPrivate())
					parentType = DragItemType.DIRECTORY_PRIVATE;
				else
					parentType = DragItemType.DIRECTORY_PUBLIC;

			}
		}

		// Compact mode sends the directory id and parent type ordinal with a move effect; any
		// other mode uses a deep clone of this item's element as the drag image.
		if (this.dragDisplayMode == DragControler.DragDisplayMode.SHOW_COMPACT) {
			DragControler.startDrag(getPanel(), "", dragId, "", parentType.ordinal(), EffectAllowed.MOVE);
		} else {
			DragControler.startDrag(getPanel(), "", DOM.clone(getElement(), true));
		}

	}

	@Override
	protected void stopDrag() {
		// Cleared before the base class ends the drag.
		setCurrentDraggingElement(null);
		super.stopDrag();
	}

	/**
	 * On the first call the service is asked, with a null node id for a directories node, and the
	 * tab is updated only when the answer arrives. Later calls apply the stored answer at once and
	 * show quick search for the selected node. The method returns the flag, which is set by then.
	 */
	public boolean checkBreadCrumbVisibility(DirectoryTab activeTab, CubeDirectoryNode selectedNode) {
		if (!isFirstTimeShowed) {
			isFirstTimeShowed = true;
			String nodeId = getCubeDirectoryNode() instanceof CubeDirectoriesNode ? null : getCubeDirectoryNode().getNodeId();
			Settings.getDirectoryService().isBreadCrumbShow(MainEntryPoint.get().getCache().getSubSessionName(), activeTab.getDirectory(),
					nodeId, new CubeAsyncCallback<Boolean>() {

						@Override
						public void onSuccess(Boolean showRadCrumbBar) {
							showBreadCrumb = showRadCrumbBar;
							activeTab.getResultComponent().showBreadCrumb(showBreadCrumb);
							activeTab.showQuickSearch(selectedNode);
						}

					});

		} else {
			activeTab.getResultComponent().showBreadCrumb(showBreadCrumb);
			activeTab.showQuickSearch(selectedNode);
		}
		return isFirstTimeShowed;
	}

	/**
	 * Returns a directory tree element image suitable for the given node
	 * 
	 * @param nodeParam
	 * @param resourceIdProvider
	 * @return the image for the node's picture id, or a transparent pixel
	 */
	public static Image getImageForPicId(TreeNode nodeParam, HasGuidPrefix resourceIdProvider) {
		// A null node gets a blank 16 by 16 image, the same result as an image id with no case.
		if (null == nodeParam) {
			return images.transparentPixel(16, 16).createImageBackground();
		}
		// Each listed id picks a default image by name and passes the node's custom icon id along
		// with it. The first six cases tag the image with the node's own GUI resource id. The last
		// four build the id from the provider's prefix, so resourceIdProvider is only used for
		// them.
		switch (nodeParam.getNodeImageId()) {
			case 5: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.staticNodeRuntime()).createImageBackground();
				GUIResourceIDHelper.setImageId(img, nodeParam.getGUIResourceId());
				return img;
			}
			case 6: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.staticNodePredefined()).createImageBackground();
				GUIResourceIDHelper.setImageId(img, nodeParam.getGUIResourceId());
				return img;
			}
			case 10: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.dynamicNodeRuntime()).createImageBackground();
				GUIResourceIDHelper.setImageId(img, nodeParam.getGUIResourceId());
				return img;
			}
			case 1: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.dynamicNodePredefined()).createImageBackground();
				GUIResourceIDHelper.setImageId(img, nodeParam.getGUIResourceId());
				return img;
			}
			case 3: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.folderOnlyRuntime()).createImageBackground();
				GUIResourceIDHelper.setImageId(img, nodeParam.getGUIResourceId());
				return img;
			}
			case 4: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.folderOnlyPredefined()).createImageBackground();
				GUIResourceIDHelper.setImageId(img, nodeParam.getGUIResourceId());
				return img;
			}
			case 30: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.globalDirectories()).createImageBackground();
				GUIResourceIDHelper.setImageId(img,
						resourceIdProvider.getGuidPrefix()
								+ GUIResourceIDHelper.getGUIResourceIDs().PUBLIC_DIRECTORIES_TREE_ROOT());
				return img;
			}
			case 31: {
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.personalDirectories()).createImageBackground();
				GUIResourceIDHelper.setImageId(img,
						resourceIdProvider.getGuidPrefix()
								+ GUIResourceIDHelper.getGUIResourceIDs().PERSONAL_DIRECTORIES_TREE_ROOT());
				return img;
			}
			// Here the id is the provider prefix, then the fixed directory tree prefix, then the
			// node's resource id.
			case 32:
				Image img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.globalDirectory()).createImageBackground();
				GUIResourceIDHelper.setImageId(img,
						resourceIdProvider.getGuidPrefix()
								+ GUIResourceIDHelper.getGUIResourceIDs().PUBLIC_DIRECTORY_TREE_PREFIX() + nodeParam.getGUIResourceId());
				return img;
			// Reuses the img variable declared in the previous case, since that case has no braces
			// of its own.
			case 33:
				img = GuiObjectHelper.getImage16(nodeParam.getNodeCustomIconId(), images.personalDirectory()).createImageBackground();
				GUIResourceIDHelper.setImageId(img,
						resourceIdProvider.getGuidPrefix()
								+ GUIResourceIDHelper.getGUIResourceIDs().PERSONAL_DIRECTORY_TREE_PREFIX() + nodeParam.getGUIResourceId());
				return img;
		}
		return images.transparentPixel(16, 16).createImageBackground();

	}

	@Override
	public String getElementId() {
		Tree tree = getTree();
		if (tree instanceof CubeDirectoryBasicTree) {
			CubeDirectoryBasicTree dirItem = (CubeDirectoryBasicTree) tree;
			CubeDirectory directory = dirItem.getCubeDirectory(this);
			if (directory != null) {
				return directory.getId();
			}
		}
		return null;
	}

	@Override
	public String getElementNodeId() {
		return getCubeDirectoryNode().getNodeId();
	}

	@Override
	public boolean canFileDrop() {
		// File drops are checked as drag mode 2, one of the document modes, and are accepted only
		// on static nodes and only when at least one filing environment is available.
		if (canDropImpl(2) && directoryNode != null && this.isStatic())
			return MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable();
		return false;
	}

	@Override
	public void onFileDrop(final FileList file) {
		// With no cached rights, the tree is asked for the transfer object and the files are filed
		// only if it grants "addDocument". With cached rights, the files go ahead directly,
		// relying on the same right that canDropImpl checks for mode 2.
		if (this.fetchInformationTransferObject() == null) {
			Tree tree = getTree();
			if (tree instanceof CubeDirectoryBasicTree) {
				if (directoryNode != null) {
					CubeDirectoryBasicTree cubeTree = (CubeDirectoryBasicTree) tree;
					cubeTree.callInformationTransferObject(this, new CubeAsyncCallback<InformationTransferObject>() {
						@Override
						public void onSuccess(InformationTransferObject returnedValue) {
							if (returnedValue.hasRight("addDocument"))
								onFileDropImpl(file);
							else
								ExceptionDialog.showError(Intl.getIntl().ERR_NORIGHTS_OP());
						}
					});
				}
			}
		} else {
			onFileDropImpl(file);
		}

	}

	private void onFileDropImpl(FileList file) {
		// The files must be stored before archiving starts; showFilingEnvironment reads them back
		// from the controller later.
		HTML5DragAndDropController.setDroppedFiles(file);
		archiveDocumentInDirectory();
	}

	@Override
	protected void onNotPossibleFolderDrop() {
		ExceptionDialog.showError(Intl.getIntl().ERR_FOLDER_DROP_NOT_POSSIBLE());

	}

	/**
	 * Selects a filing environment for the directory of this tree item
	 */
	public void archiveDocumentInDirectory() {
		// Assumes the item sits in a directory tree that has a directory for it.
		CubeDirectoryBasicTree directoryTree = (CubeDirectoryBasicTree) getTree();
		CubeDirectory directory = directoryTree.getCubeDirectory(this);
		selectFilingEnvironmentForDirectory(directory, directory.isAutoArchiveEnabled());
	}

	public void selectFilingEnvironmentForDirectory(final CubeDirectory sourceDirectory, final boolean autoArchiveIsEnabled) {
		// The anonymous subclass adds the tab to the main workspace, puts this directory and node
		// into the request, and replaces the display step when auto-archive is on.
		new SelectFilingEnvironmentDMS(this, autoArchiveIsEnabled) {

			@Override
			public void addTabToPanel(CubeTab filingTab) {
				MainEntryPoint.get().getTabbedWorkSpace().add(filingTab);
			}

			@Override
			public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() {
				SelectFilingEnvironmentViewRequest request = super.getFilingEnvironmentViewRequest();
				request.setSourceDirectoryId(sourceDirectory.getId());
				// Without a node id the request names only the source directory, and quick filing
				// is not requested.
				if (null != CubeDirectoryTreeItem.this.directoryNode.getNodeId()) {
					request.setSourceNodeId(CubeDirectoryTreeItem.this.directoryNode.getNodeId());
					request.setUseQuickFiling(autoArchiveIsEnabled);
				}
				return request;
			}
			
			@Override
			protected void showFilingEnvironment(FilingEnvironmentObject result) {
				// The directory is looked up again at display time, not taken from
				// sourceDirectory.
				CubeDirectory dir = ((CubeDirectoryBasicTree) CubeDirectoryTreeItem.this.getTree()).getCubeDirectory(CubeDirectoryTreeItem.this);
				// With auto-archive on and files dropped, the selection is closed, the result is
				// tagged with this directory, this node and operation type 9, and the files are
				// filed automatically. With auto-archive on but no dropped files, nothing is
				// shown.
				if (dir.isAutoArchiveEnabled()) {
					FileList droppedFiles = HTML5DragAndDropController.getDroppedFiles();
					if (droppedFiles != null && droppedFiles.getLength() > 0) {
						close();
						result.setSourceId(dir.getId());
						result.setSourceNodeId(CubeDirectoryTreeItem.this.directoryNode.getNodeId());
						result.setSourceOperationType(9);
						CubeDirectoryTreeItem.this.automaticFiling(result, dir, droppedFiles);
					}
				} else
					super.showFilingEnvironment(result);
			}
		};
	}

	public void automaticFiling(FilingEnvironmentObject fEnv, CubeDirectory directory, FileList files) {
		// A timestamped string is passed with the files; once filing completes, the handler
		// refreshes every open directory tab so the new documents appear.
		AutoQuickFilingHelper.quickFilingDocumentsInDirectoryNode(directory, directoryNode, fEnv, files, MainEntryPoint.get().getCache()
				.getSubSessionName(), "dummy" + System.currentTimeMillis(), new CubeHandler() {

			@Override
			public void execute() {
				for (CubeTab tab : CubeTab.getCubeTabs()) {
					if (tab instanceof DirectoryTab) {
						((DirectoryTab) tab).refresh();
					}
				}

			}
		});
	}

	@Override
	public void destroy() {
		// HTML5 drag handlers are removed before the base class destroys the item, so no drag
		// callback reaches this item afterwards.
		for (HandlerRegistration reg : dragHandlerRegistrations) {
			reg.removeHandler();
		}
		MemoryCleaner.clearReferences(dragHandlerRegistrations);
		super.destroy();
	}
}
