package com.sytavia.cube.client.navigationbar.directory;

import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.CubeDirectoryTreeCollaboration;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryView;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.Navigationbar;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.LazyTree;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Basis der einzelnen Verzeichnis-Komponenten:
 * <ul>
 * <li>{@link CubeDirectoryTree}</li>
 * </ul>
 */
public abstract class CubeDirectoryBasicTree extends LazyTree implements TreeClickListener, HasGuidPrefix {

	/**
	 * Die maximale länge für neu angelegte, umbenannte oder gelöschte in einem Dokumentverzeichnis.
	 */
	public static final int MAX_LENGTH_FOR_NAME = 256;

	/**
	 * Konstante für Id von privaten Verzeichnissen in mapData
	 */
	public static final String PRIVATE_DIRECTORIES_NODE_ID = "privateRootElement";

	/**
	 * Konstante für Id von öffentlichen Verzeichnissen in mapData
	 */
	public static final String PUBLIC_DIRECTORIES_NODE_ID = "publicRootElement";

	/**
	 * Container für Daten von {@link CubeDirectoriesNode} des Verzeichnisbaums (zusammen mit nodeId als key). Kann im
	 * Erbe das Objekt des Items speichern, bzw. einen offenen DirecotryTab.
	 */
	private Map<String, CubeDirectoriesMapData> mapData = new HashMap<String, CubeDirectoriesMapData>();

	/**
	 * Der Präfix für die GUI-Ids.
	 */
	private HasGuidPrefix guidPrefix;

	/**
	 * Package-visible switch: when true, left clicks always load the result list.
	 */
	boolean openDialogForEmptyNodes = false;

	protected CubeDirectoryBasicTree(final HasGuidPrefix guidPrefix) {
		this.guidPrefix = guidPrefix;
	}

	/**
	 * Holt die MapData für die übergebene NodeId.
	 *
	 * @param nodeId
	 *            Die NodeId.
	 * @return Die MapData, evtl. neu erstellt mit null initialisierten Daten.
	 */
	public CubeDirectoriesMapData getMapData(final String nodeId) {
		// Never returns null: a missing entry is created and stored, so each call with a new id
		// grows the map.
		CubeDirectoriesMapData mapData = this.mapData.get(nodeId);
		if (mapData == null) {
			mapData = new CubeDirectoriesMapData();
			this.mapData.put(nodeId, mapData);
		}
		return mapData;
	}

	/**
	 * Entfernt die MapData anhand der übergebenen NodeId.
	 *
	 * @param nodId
	 *            Die NodeId des zu entfernenden Objekts.
	 * @return Das entfernte CubeDirectoriesMapData, oder <code>null</code> falls keines mit der nodId gefunden wurde.
	 */
	protected CubeDirectoriesMapData removeMapData(final String nodId) {
		return mapData.remove(nodId);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Aktualisiert das entsprechende Element.
	 * </p>
	 *
	 * @see com.sytavia.cube.client.ui.tree.LazyTree#executeOnDragOver(com.sytavia.cube.client.ui.tree.BasicTreeItem)
	 */
	@Override
	protected void executeOnDragOver(final BasicTreeItem dragOverTreeItem) {
		super.executeOnDragOver(dragOverTreeItem);
		refreshTreeItem(dragOverTreeItem, false);
	}

	/**
	 * Führt vor dem finalen Implementieren der Komponenten zur Initialisierung aus, denen man sich dokumentweit
	 * bedienen kann. Ruft {@link CubeDirectoryBasicTree#init()} zur finalen Initialisierung der Komponente auf.
	 */
	protected void preInit() {
		getRenameTextField().setMaxLength(MAX_LENGTH_FOR_NAME);
		setTreeImageHandler(node -> CubeDirectoryTreeItem.getImageForPicId(node, guidPrefix));
		addTreeClickListener(this);
		init();
	}

	/**
	 * Finale Initialisierung der Verzeichnis-Komponente. Ruft ggf. die Initialisierung der Information-Komponente auf.
	 */
	protected abstract void init();

	/**
	 * Lies die Information der aktuellen Zone (privat/öffentlich) aus
	 *
	 * @param item
	 * @return
	 */
	public CubeDirectory.DirectoryType getNodeZone(TreeItem item) {
		CubeDirectory.DirectoryType dType;
		// Walks up to the root and keeps the value of the topmost item, so the zone of the root
		// decides the result; intermediate results are overwritten.
		do {
			dType = getNodeZoneImpl(item);
			item = item.getParentItem();
		} while (item != null);
		return dType;
	}

	protected abstract CubeDirectory.DirectoryType getNodeZoneImpl(TreeItem item);

	/**
	 * Liest die übergebenen Daten aus und lässt die Knoten neuladen
	 *
	 * @param parenItem
	 * @param nodes
	 * @param shouldSynchronize
	 * @param expandIfEmpty
	 */
	public void refreshNode(final BasicTreeItem parenItem, final List<TreeNode> nodes, final boolean shouldSynchronize,
			final boolean expandIfEmpty) {
		if (nodes != null) {
			// Existing children are remembered by node id so they can be reused after removeItems,
			// keeping their subtrees and state instead of rebuilding them.
			HashMap<String, CubeDirectoryTreeItem> oldChilds = new HashMap<String, CubeDirectoryTreeItem>();
			for (int i = 0; i < parenItem.getChildCount(); i++) {
				if (parenItem.getChild(i) instanceof CubeDirectoryTreeItem) {
					CubeDirectoryTreeItem tmpItem = (CubeDirectoryTreeItem) parenItem.getChild(i);
					oldChilds.put(tmpItem.getCubeDirectoryNode().getNodeId(), tmpItem);
				}
			}

			// The open state is read before removeItems clears the children, because
			// getIsParentOpenState depends on the child count.
			boolean parenIsOpen = getIsParentOpenState(parenItem, expandIfEmpty);

			CubeDirectory.DirectoryType displayedZone = getNodeZone(parenItem);
			parenItem.removeItems();
			for (TreeNode treeNode : nodes) {
				handleTreeNodeOnRefresh(parenItem, displayedZone, oldChilds, treeNode);
			}
			// Restores the earlier open state, or forces it open when the branch was empty and
			// expandIfEmpty is set; the second argument keeps open or close events from firing.
			parenItem.setState(parenIsOpen, false);
			if (parenItem instanceof CubeDirectoryTreeItem) {
				if (shouldSynchronize) {
					synchronizeItem((CubeDirectoryTreeItem) parenItem, false);
				}
			}
		}
		// The loader is hidden even when nodes is null, so a null result still ends the loading
		// display.
		parenItem.showLoader(false);
	}

	/**
	 * Behandelt <code>treeNode</code> für {@link #refreshNode(BasicTreeItem, List, boolean, boolean)}. Erzeugt aus
	 * <code>treeNode</code> ein {@link CubeDirectoryTreeItem} und fügt es als Kind in <code>parenItem</code> ein.
	 * 
	 * @param parenItem
	 * @param displayedZone
	 * @param oldChilds
	 * @param treeNode
	 */
	private void handleTreeNodeOnRefresh(final BasicTreeItem parenItem, final CubeDirectory.DirectoryType displayedZone,
			final HashMap<String, CubeDirectoryTreeItem> oldChilds, final TreeNode treeNode) {
		CubeDirectoryNode node = (CubeDirectoryNode) treeNode;
		CubeDirectory cubeDirectory = null;
		if (parenItem instanceof CubeDirectoryTreeItem) {
			CubeDirectoryTreeItem cubeNode = (CubeDirectoryTreeItem) parenItem;
			cubeDirectory = getCubeDirectory(cubeNode);
		}
		if (null != cubeDirectory) {

			final String guiPrefix = getDirectoryPrefix(cubeDirectory);
			StringBuilder fullGuiResourceId = new StringBuilder(guiPrefix);

			// Name des Directories
			fullGuiResourceId.append(cubeDirectory.getName());
			fullGuiResourceId.append("_").append(node.getNodeText());

			node.setGUIResourceId(fullGuiResourceId.toString());
		}

		CubeDirectoryNode nodeToDraw = node;

		String nodeId = node.getNodeId();
		// A known id reuses the old item and only updates its node and text; otherwise a new item
		// is created in the zone of the displayed parent.
		CubeDirectoryTreeItem child = oldChilds.get(nodeId);
		if (child == null) {
			child = new CubeDirectoryTreeItem(CubeDirectoryBasicTree.this, nodeToDraw, displayedZone);

			if (node instanceof CubeDirectoriesNode) {
				// Only CubeDirectoryTree records the item in mapData; other subclasses skip this.
				if (CubeDirectoryBasicTree.this instanceof CubeDirectoryTree) {
					CubeDirectoryBasicTree.CubeDirectoriesMapData currData = getMapData(nodeId);
					currData.setContainedItem(child);
				}
			}
		} else {
			refreshItem(child, nodeToDraw);
		}

		// Adds or removes the empty placeholder child that shows the expand icon while the real
		// children are not loaded.
		updatePlusIconForPossibleChild(child, nodeToDraw.hasChild());
		parenItem.addItem(child);
	}

	/**
	 * Prüft bzw. setzt den Ausgangswert für IsOpen in Abhängigkeit folgender Kriterien:
	 * <ul>
	 * <li>Neu geöffnet</li>
	 * </ul>
	 * 
	 * @param parenItem
	 * @param expandIfNew
	 * @return
	 */
	private boolean getIsParentOpenState(final BasicTreeItem parenItem, final boolean expandIfNew) {
		boolean parenIsOpen = parenItem.getState();
		// Effektiv wird der Zweig nun leer sein, dann wollen wir, dass es
		// expandiert ist
		if (expandIfNew) {
			boolean openIfNew = false;
			// An item counts as new when it has no children, or only an empty-text placeholder on
			// a CubeDirectoriesNode.
			if (parenItem.getChildCount() == 0
					|| (parenItem.getChildCount() == 1 && parenItem.getChild(0).getText().isEmpty() && (parenItem
							.getUserObject() instanceof CubeDirectoriesNode))) {
				openIfNew = true;
			}
			if (openIfNew) {
				parenIsOpen = true;
			}
		}
		return parenIsOpen;
	}

	/**
	 * Holt anhand des Modus des Directorys (öffentlich/privat) den ResourcePräfix für das Verzeichnis
	 * 
	 * @param cubeDirectory
	 *            Das Directory, dass für die Suche des Präfixes benötigt wird
	 * @return
	 */
	private String getDirectoryPrefix(final CubeDirectory cubeDirectory) {
		String prefix = null;
		if (cubeDirectory.isPublic()) {
			prefix = guidPrefix.getGuidPrefix() + GUIResourceIDHelper.getGUIResourceIDs().PUBLIC_DIRECTORY_TREE_NODE_PREFIX();
		} else {
			prefix = guidPrefix.getGuidPrefix() + GUIResourceIDHelper.getGUIResourceIDs().PERSONAL_DIRECTORY_TREE_NODE_PREFIX();
		}
		return prefix;
	}

	/**
	 * Prüft, ob Knoten möglicherweise Kinder besitzt und setzt entsprechend das Plus hin, oder entfernt bei
	 * Notwendigkeit dieses
	 *
	 * @param parent
	 * @param mayHaveChildren
	 */
	private void updatePlusIconForPossibleChild(final CubeDirectoryTreeItem parent, final boolean mayHaveChildren) {
		// An empty-text first child is taken as the placeholder; it is removed only when the node
		// can have no children.
		if (parent.getChildCount() > 0) {
			TreeItem item = parent.getChild(0);
			if (!mayHaveChildren && "".equals(item.getText())) {
				item.remove();
			}
		} else if (mayHaveChildren) {
			// The item is collapsed before the placeholder is added, so expanding it later
			// triggers loadTreeNode.
			parent.setState(false, false);
			parent.addEmptyItem();
		}
	}

	/**
	 * Aktualisiert die Infos für einen Directory-Knotenpunkt
	 *
	 * @param parent
	 *            Das aktuell vorhandene Übergeordnete Element
	 * @param newNodeDefinition
	 *            Die neuen Daten des geänderten Items
	 */
	protected void refreshItem(final CubeDirectoryTreeItem parent, final CubeDirectoryNode newNodeDefinition) {
		parent.setCubeDirectoryNode(newNodeDefinition);
		parent.setItemText(newNodeDefinition.getNodeText());
	}

	@Override
	protected void loadTreeNode(final TreeItem currentItem) {

		// Loads only when the single child is the placeholder; expanding an already loaded item
		// does nothing here.
		if (currentItem instanceof BasicTreeItem && currentItem.getChildCount() == 1
				&& currentItem.getChild(0) instanceof BasicTreeItem.EmptyTreeItem) {
			// Löschen des Placeholder Items
			currentItem.getChild(0).remove();

			// Fordere inhalt des actuellen Items vom Server an
			refreshTreeItem((BasicTreeItem) currentItem, false);
		}
	}

	@Override
	public void makeCallBack(final TreeNode node) {
		// Kann bestückt werden, falls notwendig
	}

	@Override
	public void onMouseOver(final BasicTreeItem item) {
		// Kann bestückt werden, sobald notwendig
	}

	@Override
	public void onMouseOut(final BasicTreeItem item) {
		// Kann bestückt werden, sobald notwendig
	}

	@Override
	public void onItemRightClick(final BasicTreeItem item, final int mouseX, final int mouseY) {

		// ist impliziert, dass die Hilfsobjekte bereits vorliegen, wenn man dies ausführt.
		CubeAsyncCallback<InformationTransferObject> callBack = new CubeAsyncCallback<InformationTransferObject>() {
			@Override
			public void onSuccess(final InformationTransferObject informationTransferObject) {
				CubeDirectoryContextMenu.showMenu(mouseX, mouseY, CubeDirectoryBasicTree.this, item,
						informationTransferObject);
			}
		};

		// Non-directory items open the menu directly with a null transfer object.
		if (item instanceof CubeDirectoryTreeItem) {
			callInformationTransferObject((CubeDirectoryTreeItem) item, callBack);
		} else {
			callBack.onSuccess(null);
		}
	}

	/**
	 * Hilfsmethode für {@link #onItemRightClick(BasicTreeItem, int, int)}
	 *
	 * @param cubeDirectoryTreeItem
	 * @param callBack
	 */
	protected void callInformationTransferObject(final CubeDirectoryTreeItem cubeDirectoryTreeItem,
			final CubeAsyncCallback<InformationTransferObject> callBack) {
		CubeDirectoryNode cubeDirectoryNode = cubeDirectoryTreeItem.getCubeDirectoryNode();
		CubeDirectoriesNode directoriesNode = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache()
				.get(getCubeDirectoryId(cubeDirectoryTreeItem));
		// A node without an id gets no menu: the callback is never called and no loader is shown.
		if (cubeDirectoryNode == null || cubeDirectoryNode.getNodeId() == null) {
			return;
		}

		final String nodeId = cubeDirectoryNode.getNodeId();
		InformationTransferObject informationTransferObject = directoriesNode.getInformationTransferObject(nodeId);
		if (informationTransferObject == null) {
			cubeDirectoryTreeItem.showLoader(true);
			// For the directory node itself the node id passed to the service is null; sub-nodes
			// pass their own id.
			final String nodeIdTmp = (cubeDirectoryNode instanceof CubeDirectoriesNode) ? null : nodeId;
			Settings.getCommonService().getInformationTransferObjectForTreeItem(getSubSession(),
					directoriesNode.getNodeId(), nodeIdTmp, ICubeRibbonElement.CubeMenuElementLocation.DIRECTORY,
					new CubeAsyncCallback<InformationTransferObject>() {

						@Override
						public void onSuccess(InformationTransferObject information) {
							// The fetched object is cached on the directories node, so later
							// right-clicks skip the server call.
							directoriesNode.addInformationTransferObject(nodeId, information);

							if (callBack != null) {
								callBack.onSuccess(information);
							}
							cubeDirectoryTreeItem.showLoader(false);
						}

						@Override
						public void onFailure(final Throwable caught) {
							super.onFailure(caught);
							cubeDirectoryTreeItem.showLoader(false);
						}
					});
		} else {

			if (callBack != null) {
				callBack.onSuccess(informationTransferObject);
			}
		}
	}

	/**
	 * Holt die zu verwendende SubSession.
	 *
	 * @return String
	 */
	public String getSubSession() {
		return MainEntryPoint.get().getCache().getSubSessionName(null);
	}

	public void refreshTreeItem(final BasicTreeItem treeItem, final boolean loadDialog) {

		refreshTreeItem(treeItem, loadDialog, false, true, null, null, null);
	}

	/**
	 * Lade den Baum erneut
	 * 
	 * @param treeItem
	 *            von {@link BasicTree}, wird in ordner geöffnet
	 * @param loadDialog
	 *            <code>true</code>, falls im ordner die informationen zu den zugehörigen dokumenten angezeigt werden
	 *            sollen
	 * @param returnResultlist
	 *            <code>true</code>, falls die resultlist nach laden des ordners geöffnet werden soll
	 * @param openNodeWhenChildrenAdded
	 *            <code>true</code> falls die übergeordneten öffnen bei kindern expandiert werden sollen
	 * @param nodeIdToHighlightAfterRefreshTree
	 *            die node id eines knotens, der ausgewählt sein soll, nachdem der baum wieder aktualisiert wurde
	 * @param informationObjectId
	 *            die informationObject id, die aktualisiert wurde
	 * @param cubeHandler
	 */
	public void refreshTreeItem(final BasicTreeItem treeItem, final boolean loadDialog,
			final boolean returnResultlist, final boolean openNodeWhenChildrenAdded,
			final String nodeIdToHighlightAfterRefreshTree, final String informationObjectId,
			final CubeHandler cubeHandler) {
		// The cast assumes every refreshed item is a CubeDirectoryTreeItem; any other
		// BasicTreeItem throws ClassCastException.
		final CubeDirectoryTreeItem parentItem = (CubeDirectoryTreeItem) treeItem;
		final CubeDirectoryNode cubeDirectoryNode = parentItem.getCubeDirectoryNode();
		final CubeDirectory cubeDirectory = getCubeDirectory(parentItem);
		if (null == cubeDirectory) {
			return;
		}

		final CubeDirectoriesNode directoriesNode = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache()
				.get(cubeDirectory.getId());

		final ExecuteHandler execHandler = new ExecuteHandler() {

			@Override
			public void execute() {

				final String nodeId = cubeDirectoryNode.getNodeId();
				// Root nodes are requested with a null parent id.
				String parentNodeIdForRefresh = cubeDirectoryNode.isRootNode() ? null : nodeId;

				boolean loadInformationObjects =
						directoriesNode == null || directoriesNode.getInformationTransferObject(nodeId) == null;

				Settings.getDirectoryService().getNodes(getSubSession(), cubeDirectory, parentNodeIdForRefresh,
						loadInformationObjects, nodeIdToHighlightAfterRefreshTree,
						new CubeAsyncCallback<TreeContainer>() {

							@Override
							public void onSuccess(final TreeContainer treeContainer) {
								if (null != treeContainer) {
									if (directoriesNode != null && treeContainer.getParentInformationTransferObject() != null) {
										directoriesNode.addInformationTransferObject(nodeId,
												treeContainer.getParentInformationTransferObject());

										// update drag & drop in tree
										checkDropPossibility(treeItem);
									}

									refreshNode(treeItem, treeContainer.getTreeNodes(), true, openNodeWhenChildrenAdded);
									// Runs after refreshNode so the child items to expand already
									// exist.
									refreshSelectedChildSubtreeNodes(treeItem, treeContainer.getTreeNodes(), openNodeWhenChildrenAdded);
									updateCollaborationTreeVisibility();

									// falls kein dokument ausgewählt ist, aber das dokumentoverview des verzeichnis klick geöffnet ist, wird
									// die resultlist da reingeladen.
									boolean loadResultList = loadDialog;
									// Even without loadDialog, the result list is loaded when a
									// directory node has a view with a display.
									if (returnResultlist && !loadResultList) {

										if (cubeDirectoryNode instanceof CubeDirectoriesNode) {
											CubeDirectoriesNode currNode = (CubeDirectoriesNode) cubeDirectoryNode;
											if (currNode.getCubeDirectoryView() != null
													&& currNode.getCubeDirectoryView().getDisplay() != null) {
												loadResultList = true;
											}
										}
									}

									if (loadResultList) {

										InformationTransferObject nodeInformationTransferObject = directoriesNode == null ? null
												: directoriesNode.getInformationTransferObject(nodeId);

										final CubeDirectoryNode selectedNode = (CubeDirectoryNode) findTreeNodeToOpen(
												treeContainer.getTreeNodes(), nodeIdToHighlightAfterRefreshTree);
										if (selectedNode != null) {
											selectedNode.setPreselectedResultListObjectId(informationObjectId);
										}
										// The tab is activated instead of the tree only when
										// children are not to be expanded.
										showDirectoryDocumentData(cubeDirectory, parentItem, !openNodeWhenChildrenAdded,
												nodeInformationTransferObject, selectedNode);
									}
									if (cubeHandler != null) {
										cubeHandler.execute();
									}
								}
							}

							@Override
							public void onFailure(final Throwable caught) {
								treeItem.showLoader(false);
								super.onFailure(caught);
							}
						});
			}
		};

		// Fehlt die Verzeichnisansicht, wird sie zuerst geladen und danach die Knoten
		boolean executeColletNodes = true;
		// A directory without a loaded view fetches it first and runs the node request from that
		// callback; only one path starts execHandler.
		if (cubeDirectoryNode instanceof CubeDirectoriesNode) {
			final CubeDirectoriesNode cubeDirectoriesNode = (CubeDirectoriesNode) cubeDirectoryNode;
			if (null == cubeDirectoriesNode.getCubeDirectoryView()) {
				executeColletNodes = false;
				treeItem.showLoader(true);
				Settings.getDirectoryService().getDirectoryView(getSubSession(), cubeDirectory.getId(), cubeDirectory,
						new CubeAsyncCallback<CubeDirectoryView>() {

							@Override
							public void onSuccess(final CubeDirectoryView cubeDirectoryView) {
								cubeDirectoriesNode.setCubeDirectoryView(cubeDirectoryView);
								execHandler.execute();
							}

							@Override
							public void onFailure(final Throwable caught) {
								treeItem.showLoader(false);
								super.onFailure(caught);
							}
						});
			}
		}

		if (executeColletNodes) {
			treeItem.showLoader(true);
			execHandler.execute();
		}
	}

	/**
	 * Durchsucht alle Knoten entlang einer Liste von TreeNodes nach den TreeNodes mit darin gespeicherten Kindern und
	 * aktualisiert diese auch im Baum
	 *
	 * @param parentItem
	 *            Übergeordnetes Element
	 * @param treeNodes
	 *            Liste von TreeNodes mit Kinder-Elementen
	 * @param fromActiveNode
	 */
	protected void refreshSelectedChildSubtreeNodes(final BasicTreeItem parentItem, final List<TreeNode> treeNodes,
			final boolean fromActiveNode) {
		for (final TreeNode treeNode : treeNodes) {
			if (!treeNode.getChildNodes().isEmpty()) {
				for (int cnt = 0; cnt < parentItem.getChildCount(); cnt++) {
					final BasicTreeItem currentRegisterTreeItem = (BasicTreeItem) parentItem.getChild(cnt);
					if (currentRegisterTreeItem.getUserObject() instanceof TreeNode) {
						final TreeNode currentTreeNode = (TreeNode) currentRegisterTreeItem.getUserObject();
						if (currentTreeNode.getNodeId().equals(treeNode.getNodeId())) {
							currentRegisterTreeItem.setState(true, false);
							refreshNode(currentRegisterTreeItem, treeNode.getChildNodes(), true, fromActiveNode);
							refreshSelectedChildSubtreeNodes(currentRegisterTreeItem, treeNode.getChildNodes(), fromActiveNode);
						}
					}
				}
			}
		}
	}

	/**
	 * Sucht nach einem nodeId in einer Liste von TreeNodes und liefert den TreeNode mit passender nodeId zurück
	 *
	 * @param treeNodes
	 * @param nodeId
	 * @return
	 */
	private TreeNode findTreeNodeToOpen(final List<TreeNode> treeNodes, final String nodeId) {
		// A null nodeId always yields null. The search is depth first and returns the first
		// matching CubeDirectoryNode.
		TreeNode retVal = null;
		if (nodeId != null) {
			for (final TreeNode treeNode : treeNodes) {
				if (treeNode instanceof CubeDirectoryNode) {
					CubeDirectoryNode treeFolderNode = (CubeDirectoryNode) treeNode;
					if (treeFolderNode.getNodeId().equals(nodeId)) {
						return treeNode;
					}
				}
				if (treeNode.hasChild()) {
					TreeNode selectedTreeNode = findTreeNodeToOpen(treeNode.getChildNodes(), nodeId);
					if (selectedTreeNode instanceof CubeDirectoryNode) {
						CubeDirectoryNode selectedTreeFolderNode = (CubeDirectoryNode) selectedTreeNode;
						if (selectedTreeFolderNode.getNodeId().equals(nodeId)) {
							return selectedTreeNode;
						}
					}
				}
			}
		}
		return retVal;
	}

	@Override
	public void onItemLeftClick(final BasicTreeItem item, final int mouseX, final int mouseY) {
		boolean loadDialogInsteadOfDocuments = false;

		if (item instanceof CubeDirectoryTreeItem) {
			CubeDirectoryTreeItem directoryNodeItem = (CubeDirectoryTreeItem) item;
			CubeDirectoryNode tag = directoryNodeItem.getCubeDirectoryNode();
			if (null != tag) {
				// Laden der Resultlist anstelle der Dokumente
				loadDialogInsteadOfDocuments = openDialogForEmptyNodes
						|| (!tag.isRootNode() && !tag.isNodesOnly());
				// falls resultlist erzwungen wird, wird der baum neu gezeichnet
				if (!loadDialogInsteadOfDocuments && tag.isRootNode() && tag instanceof CubeDirectoriesNode) {
					refreshTreeItem(item, loadDialogInsteadOfDocuments, true, true, null, null, null);
					return;
				} else {
					MainEntryPoint.get().getShortcuts().collapseNavigationBar();
				}
			}
		}
		refreshTreeItem(item, loadDialogInsteadOfDocuments);
	}

	@Override
	public void onItemLeftDblClick(BasicTreeItem item, int mouseX, int mouseY) {
		// if we double-click, we select (open) node as well
		onItemLeftClick(item, mouseX, mouseY);
	}

	@Override
	public void onSubmitRenameItem(final BasicTreeItem treeItem, final String newName) {
		if (treeItem instanceof CubeDirectoryTreeItem) {
			final CubeDirectoryTreeItem renamedItem = (CubeDirectoryTreeItem) treeItem;

			CubeAsyncCallback<String> renameCallback = new CubeAsyncCallback<String>() {

				// Runs for both outcomes; on failure the names stay unchanged, but the rename
				// dialog, open tab, synced copies and parent are still refreshed.
				void setData(boolean success, String newDisplayName) {
					if (success) {
						getRenameTextField().setText(newDisplayName);
					}

					// Called after the text field is set, so the dialog commits the name the
					// server returned.
					commitRenameItemOnDialog(success);

					CubeDirectoryNode cubeDirectoryNode = renamedItem.getCubeDirectoryNode();

					// cubeDirectoryNode kann zusätzlich geändert werden
					if (success) {
						cubeDirectoryNode.setNodeText(newDisplayName);
					}
					String cubeDirectoryId = null;
					if (cubeDirectoryNode instanceof CubeDirectoriesNode) {
						CubeDirectory cubeDirectory = ((CubeDirectoriesNode) cubeDirectoryNode).getCubeDirectory();
						if (success) {
							cubeDirectory.setName(newDisplayName);
						}
						cubeDirectoryId = cubeDirectory.getId();
						// The directory's mapData is keyed by directory id here, and an open tab's
						// title is refreshed after the name change.
						CubeDirectoriesMapData currData = getMapData(cubeDirectoryId);
						if (currData.getOpenDirectoryTab() != null) {
							currData.getOpenDirectoryTab().refreshTabDisplayText();
						}
					} else {
						cubeDirectoryId = getCubeDirectoryId(renamedItem);
					}

					if (null != cubeDirectoryId) {
						final String nodId = cubeDirectoryNode.getNodeId();
						List<CubeDirectoryTreeItem> synchedElements = fetchParentItemOfSync(cubeDirectoryId, nodId);
						for (CubeDirectoryTreeItem itemToUpdate : synchedElements) {
							refreshItem(itemToUpdate, cubeDirectoryNode);
						}
					}

					if (renamedItem.getParentItem() instanceof CubeDirectoryTreeItem) {
						CubeDirectoryTreeItem parentItem = (CubeDirectoryTreeItem) renamedItem.getParentItem();
						// The parent is reloaded so the renamed child is shown in the server's
						// order and text.
						refreshTreeItem(parentItem, false);
					}
				}

				@Override
				public void onSuccess(final String newDisplayName) {
					setData(true, newDisplayName);
				}

				@Override
				public void onFailure(final Throwable caught) {
					setData(false, "");
					MainEntryPoint.showException(caught);
				}
			};

			final CubeDirectoryNode cubeDirectoryNode = renamedItem.getCubeDirectoryNode();
			if (cubeDirectoryNode instanceof CubeDirectoriesNode) {
				final CubeDirectoriesNode cubeDirectoriesNode = (CubeDirectoriesNode) cubeDirectoryNode;
				Settings.getDirectoryService().renameDirectory(getSubSession(), cubeDirectoriesNode.getCubeDirectory(),
						newName, renameCallback);
			} else {
				final CubeDirectory cubeDirectory = getCubeDirectory(renamedItem);
				Settings.getDirectoryService().renameNode(getSubSession(), cubeDirectory,
						cubeDirectoryNode.getNodeId(), newName, renameCallback);
			}

		}
	}

	@Override
	public void onItemDragUp(BasicTreeItem item, DragItemInfo dragItemInfo) {
		// The id list is built before the type check, and the drag type is taken from the first
		// item only.
		CrossVector dragItems = new CrossVector();
		int dragType = DragItemType.UNDEFINED.ordinal();

		for (int i = 0; i < dragItemInfo.getDragItems().size(); i++) {
			DragItemInfo.DragItem dragItem = dragItemInfo.getDragItems().getItem(i);
			dragItems.add(dragItem.getId());

			if (i == 0) {
				dragType = dragItem.getType().ordinal();
			}
		}

		if (!(item instanceof CubeDirectoryTreeItem)) {
			return;
		}

		final CubeDirectoryTreeItem dragOverItem = (CubeDirectoryTreeItem) item;

		final CubeDirectory cubeDirectoryDragOver = getCubeDirectory(dragOverItem);
		if (null == cubeDirectoryDragOver) {
			return;
		}
		final CubeDirectoryNode cubeDirectoryNodeDragOverItem = dragOverItem.buildCubeDirectoryNodeForTransfer();

		CubeDirectoryTreeItem currentDraggingElement = CubeDirectoryTreeItem.getCurrentDraggingElement();
		// A tree item being dragged means a node move within the tree; otherwise the drag came
		// from outside and is handled by type.
		if (currentDraggingElement != null) {
			final CubeDirectory cubeDirectoryCurrentDrag = getCubeDirectory(currentDraggingElement);
			final String currentDraggingItemId = currentDraggingElement.getCubeDirectoryNode().getNodeId();
			final String cubeNodeDragOverItemNodeId = dragOverItem.getCubeDirectoryNode().getNodeId();
			// Synced copies are captured before the server call, because the move rearranges the
			// trees.
			final List<CubeDirectoryTreeItem> syncedElementsBeforeDrop = fetchParentItemOfSync(
					cubeDirectoryCurrentDrag.getId(), cubeNodeDragOverItemNodeId);

			final List<CubeDirectoryTreeItem> syncedCurrentDraggingBeforeDrop = fetchParentItemOfSync(
					cubeDirectoryCurrentDrag.getId(), currentDraggingElement.getCubeDirectoryNode().getNodeId());

			// Den Ladezustand setzen
			dragOverItem.showLoader(true);
			Settings.getDirectoryService().moveDirectoryNode(getSubSession(), cubeDirectoryCurrentDrag,
					currentDraggingItemId, cubeNodeDragOverItemNodeId, new CubeAsyncCallback<TreeContainer>() {

						@Override
						public void onSuccess(final TreeContainer treeContainer) {
							if (treeContainer != null) {
								dragOverItem.addItem(currentDraggingElement);

								// Copies are moved pairwise by index, and only when both lists
								// have the same length, so targets and dragged items stay aligned.
								if (syncedElementsBeforeDrop.size() == syncedCurrentDraggingBeforeDrop.size()) {
									for (int t_index = 0; t_index < syncedElementsBeforeDrop.size(); t_index++) {
										final CubeDirectoryTreeItem parenElement = syncedElementsBeforeDrop.get(t_index);
										final BasicTreeItem draggedElement = syncedCurrentDraggingBeforeDrop
												.get(t_index);
										parenElement.addItem(draggedElement);
									}
								}

								refreshNode(dragOverItem, treeContainer.getTreeNodes(), true, true);
								updateCollaborationTreeVisibility();
							} else {
								dragOverItem.showLoader(false);
							}
						}

						@Override
						public void onFailure(final Throwable caught) {
							// Also cleared at the end of this method; here it guards the
							// asynchronous failure path.
							CubeDirectoryTreeItem.setCurrentDraggingElement(null);
							dragOverItem.showLoader(false);
							super.onFailure(caught);
						}
					});
		} else {
			// Unterscheidung anhand der Ordinalwerte von DragItemType
			switch (dragType) {
			case 1:
			case 2:
			case 3:
			case 30:
				final CubeHandler cubeHandler = new CubeHandler() {
					@Override
					public void execute() {
						final boolean updateOpenTab = false;
						final boolean documentsOnly = false;
						final boolean handled = handleDocumentAdded(cubeDirectoryDragOver.getId(),
								cubeDirectoryNodeDragOverItem.getNodeId(), updateOpenTab && !documentsOnly);

						if (!handled) {
							// When no open tab took over the refresh, the overlay shown before the
							// server call is hidden here.
							PleaseWaitOverlay.hidePleaseWait();
						}
					}
				};

				if (dragItemInfo.getAction() == DropEffect.COPY) {
					// ADD (COPY)
					PleaseWaitOverlay.showPleaseWait(0);

					Settings.getDirectoryService().addInformationObjects(getSubSession(), cubeDirectoryDragOver,
							cubeDirectoryNodeDragOverItem, dragItems,
							dragItemInfo.getParent() == null ? null : dragItemInfo.getParent().getId(),
							dragItemInfo.getDragItemParentNodeId(),
							dragItemInfo.getParent() == null ? null : dragItemInfo.getParent().getType(),
							new CubeAsyncCallback<ScriptingActionView>() {

								public void onSuccess(final ScriptingActionView resultAction) {
									CustomRibbonActionHandler.executeBasicAction(resultAction, null, null);
									cubeHandler.executeHandler();
								};
							});
				} else if (dragItemInfo.getAction() == DropEffect.MOVE) {
					// MOVE
					PleaseWaitOverlay.showPleaseWait(0);

					Settings.getDirectoryService().moveDocuments(getSubSession(), cubeDirectoryDragOver,
							cubeDirectoryNodeDragOverItem, dragItems, dragItemInfo.getParent().getId(),
							dragItemInfo.getDragItemParentNodeId(), dragItemInfo.getParent().getType(),
							new CubeAsyncCallback<Void>() {
								public void onSuccess(final Void result) {
									HTML5DragAndDropController.refreshSourceGrid(cubeHandler);
								};
							});
				}
				break;
			case 6:
				String id = null;
				// An empty drag list leaves id null.
				if (!dragItems.isEmpty()) {
					id = (String) dragItems.get(0);
				}

				CubeDirectoryNode dynamicTreeNode = null;
				// The root node is passed as null to the dynamic node dialog.
				if (!cubeDirectoryNodeDragOverItem.isRootNode()) {
					dynamicTreeNode = cubeDirectoryNodeDragOverItem;
				}

				final CubeDirectoryNode idynamicTreeNode = dynamicTreeNode;

				Settings.getDirectoryService().getDynamicNodeDialogCreationView(getSubSession(), cubeDirectoryDragOver,
						idynamicTreeNode, id, new DynamicNodeTemplateCallback(this, cubeDirectoryDragOver,
								idynamicTreeNode, dragOverItem));
				break;

			default:
				break;
			}
		}
		// Runs directly after the asynchronous calls start, not after they finish.
		CubeDirectoryTreeItem.setCurrentDraggingElement(null);
	}

	/**
	 * Durchsucht rekursiv alle vorhandenen Kinder-Knoten entlang von <code>item</code>und sucht diejenige directory
	 * cubeTreeObjektId mit dem übergebenen <code>directoryCubeTreeObjektId</code> heraus.
	 *
	 * @param item
	 * @param directoryCubeTreeObjektId
	 *            Die gesuchte Knoten-Id
	 * @return Verzeichnis-Baumobjekt, welches das <code>directoryCubeTreeObjektId</code> beinhaltet
	 */
	public static CubeDirectoryTreeItem findItemRekrusive(CubeDirectoryTreeItem item, String directoryCubeTreeObjektId) {
		if (null == item) {
			return null;
		}

		// Erstes Element wurde gegen die Id geprüft.
		if (directoryCubeTreeObjektId.equals(item.getCubeDirectoryNode().getNodeId())) {
			return item;
		}

		// Durch Kinder durchlaufen
		int childCount = item.getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (item.getChild(i) instanceof CubeDirectoryTreeItem) {
				CubeDirectoryTreeItem newDiretoryTreeItem = (CubeDirectoryTreeItem) item.getChild(i);
				newDiretoryTreeItem = findItemRekrusive(newDiretoryTreeItem, directoryCubeTreeObjektId);
				if (null != newDiretoryTreeItem) {
					return newDiretoryTreeItem;
				}
			}
		}

		// Nix gefunden!
		return null;
	}

	private ArrayList<CubeDirectoryTreeItem> getBridgeRootItems(String instanceId) {
		final ArrayList<CubeDirectoryTreeItem> currentCubeTreeObjects = new ArrayList<>();
		final CubeDirectoryBasicTree rootParent = this;

		// Collects root items for the same directory id from all other trees, this tree excluded;
		// a tree can add both its root item and a tab tree's root.
		CubeDirectoryTreeCollaboration.executeEach((iTree) -> {
			if (!rootParent.equals(iTree)) {
				CubeDirectoryTreeItem item = iTree.fetchDirectoryRootItem(instanceId);
				if (item != null) {
					currentCubeTreeObjects.add(item);
				}
			}
		});

		CubeDirectoryTree.executeEach((iTree) -> {
			if (!rootParent.equals(iTree)) {
				CubeDirectoryTreeItem item = iTree.getDirectoryRootItem(instanceId);
				if (item != null) {
					currentCubeTreeObjects.add(item);
				}
			}

			CubeDirectoryTreeOnTab directoryOnTree = iTree.getDirectoryOnTree(instanceId);
			if (directoryOnTree != null && !rootParent.equals(directoryOnTree)) {
				CubeDirectoryTreeItem item = directoryOnTree.getRootItem();
				if (item != null) {
					currentCubeTreeObjects.add(item);
				}
			}
		});

		return currentCubeTreeObjects;
	}

	/**
	 * Synchronisiert das übergebene Element mit den entsprechenden Elementen der anderen Verzeichnisbäume.
	 *
	 * @param dragOverItem
	 *            Das zu synchronisierende Element
	 * @param ignoreOurSelf
	 *            <code>true</code>, falls auch die Kinder rekursiv synchronisiert werden sollen
	 */
	protected void synchronizeItem(final CubeDirectoryTreeItem dragOverItem, final boolean ignoreOurSelf) {
		String cubeDirectoryId = getCubeDirectoryId(dragOverItem);

		List<CubeDirectoryTreeItem> allAffectedItems = getBridgeRootItems(cubeDirectoryId);

		for (CubeDirectoryTreeItem rootNode : allAffectedItems) {
			// findItemRekrusive may return null; synchronizeBridgeItemsDirect returns early on a
			// null source only.
			CubeDirectoryTreeItem parentItem = findItemRekrusive(rootNode, dragOverItem.getCubeDirectoryNode().getNodeId());
			if (null == parentItem) {
				continue;
			}

			synchronizeBridgeItemsDirect(dragOverItem, parentItem, cubeDirectoryId, getNodeZone(parentItem),
					ignoreOurSelf);
		}
	}

	/**
	 * Durchsucht rekursiv alle vorhandenen Kinder-Knoten entlang von <code>item</code> und fügt diese in die
	 * gleichziehenden Kinder des zweiten Directory-Trees <code>parentItem</code>ein
	 *
	 * @param item
	 * @param visiblitiyZone
	 * @param ignoreOurSelf
	 */
	protected void synchronizeBridgeItemsDirect(CubeDirectoryTreeItem item, CubeDirectoryTreeItem parentItem,
			String cubeDirectoryId, CubeDirectory.DirectoryType visiblitiyZone, boolean ignoreOurSelf) {
		if (null == item) {
			return;
		}

		// If the source item has no placeholder child (no children, or a first child with text),
		// the target's placeholder is removed as well.
		if (item.getChildCount() == 0 || !"".equals(item.getChild(0).getText())) {
			updatePlusIconForPossibleChild(parentItem, false);
		}

		// Liste mit Items die verfügbar sind.
		List<CubeDirectoryTreeItem> childList = buildListOfItemChildren(item);

		// DuplicateItemList, für die Zuweisung von Dubletten
		List<CubeDirectoryTreeItem> currentParentChildList = buildListOfItemChildren(parentItem);
		HashMap<String, BasicTreeItem> assignedItems = new HashMap<String, BasicTreeItem>();

		// Die einzelnen Objekte baarbeiten.
		for (CubeDirectoryTreeItem child : childList) {

			CubeDirectoryNode childNode = child.getCubeDirectoryNode();
			String childNodeId = childNode.getNodeId();

			// Versuchen zu finden ob bereits ein anderer Knoten matcht.

			CubeDirectoryTreeItem destinationItem = (CubeDirectoryTreeItem) assignedItems.get(childNodeId);

			// Duplikat wiederverwenden oder evtl. vorhandenen finden.
			if (null == destinationItem) {
				// Walks the target's remaining children in order; every non-matching one is
				// detached and parked in assignedItems so a later source child with that id can
				// reattach it instead of building a new item. Example: target [A,B], source [B,A]
				// detaches A, reuses B, then reattaches A from assignedItems.
				while (!currentParentChildList.isEmpty()) {
					destinationItem = currentParentChildList.get(0);

					// Liste hat ein Element weniger.
					currentParentChildList.remove(0);

					String currentId = destinationItem.getCubeDirectoryNode().getNodeId();
					if (childNodeId.equals(currentId)) {
						break;
					}

					// Nicht wiederverwendbar, deshalb entfernen.
					destinationItem.remove();

					// Merken
					assignedItems.put(currentId, destinationItem);
					destinationItem = null; // nochmal
				}
			} else {
				// A parked item is taken out of the map before being re-added, so it cannot be
				// reattached twice.
				assignedItems.remove(childNodeId);
				parentItem.addItem(destinationItem);
			}

			// No reusable item exists for this id, so a fresh item is created in the target's
			// zone.
			if (null == destinationItem) {
				destinationItem = new CubeDirectoryTreeItem(CubeDirectoryBasicTree.this, childNode, visiblitiyZone);
				parentItem.addItem(destinationItem);
			} else {
				// Direckt aktualisieren
				refreshItem(destinationItem, childNode);
			}
			updatePlusIconForPossibleChild(destinationItem, childNode.hasChild());

			// Rekursive Aufrufe.
			if (ignoreOurSelf) {
				synchronizeBridgeItemsDirect(child, destinationItem, cubeDirectoryId, visiblitiyZone, true);
			}
		}

		// Entfernen
		while (!currentParentChildList.isEmpty()) {
			final CubeDirectoryTreeItem item_to_remove = currentParentChildList.get(0);
			item_to_remove.remove();
			currentParentChildList.remove(0);
		}

		// Only in recursive mode is the open or closed state mirrored from the source item.
		if (ignoreOurSelf) {
			parentItem.setState(item.getState(), false);
		}
	}

	/**
	 * Erzeugt die Liste der Kinder-Elemente.
	 *
	 * @param item
	 *            Das übergeordnete Elemen
	 * @return Eine Liste von Kindern
	 */
	public static List<CubeDirectoryTreeItem> buildListOfItemChildren(CubeDirectoryTreeItem item) {
		List<CubeDirectoryTreeItem> result = new ArrayList<CubeDirectoryTreeItem>();

		if (null != item) {
			// Referenz auf die Kinder-Elemente des Verzeichnisses erzeugen
			int childCount = item.getChildCount();

			// Durch die Kinder-Elemente durch und aktualisiern
			for (int i = 0; i < childCount; i++) {
				if (item.getChild(i) instanceof CubeDirectoryTreeItem) {
					result.add((CubeDirectoryTreeItem) item.getChild(i));
				}
			}
		}

		return result;
	}

	/**
	 * Ruft die Methode {@link CubeDirectoryTreeCollaboration#updateVisibilitiyStyle()} auf
	 */
	protected void updateCollaborationTreeVisibility() {
		CubeDirectoryTreeCollaboration.updateVisibilitiyStyle();
	}

	/**
	 * Löscht ein Element vom Verzeichnis-Baum
	 *
	 * @param cubeTreeItem
	 *            {@link CubeDirectoryTreeItem}
	 */
	public void deleteNode(final CubeDirectoryTreeItem cubeTreeItem) {
		final CubeDirectory cubeDirectory = getCubeDirectory(cubeTreeItem);

		// Element ist das wirklichen Verzeichnis, so dass wir den Verzeichnisnamen verwenden müssen!
		if (cubeTreeItem.getCubeDirectoryNode() instanceof CubeDirectoriesNode) {

			final ConfirmDialog confirmDialog = new ConfirmDialog(
					MessageFormat.format(Intl.getIntl().TXT_DIRECTORY_DELETE(), cubeTreeItem.getText())) {
				@Override
				public void onConfirm() {

					// Deletion stops without a server call when the navigation bar or its
					// directory tree is missing.
					final Navigationbar shortcuts = MainEntryPoint.get().getShortcuts();
					if (null == shortcuts) {
						return;
					}

					final CubeDirectoryTree directoryTree = shortcuts.getDirectoryTree();
					if (null == directoryTree) {
						return;
					}

					PleaseWaitOverlay.showPleaseWait(0);

					Settings.getDirectoryService().removeDirectory(getSubSession(), cubeDirectory,
							new CubeAsyncCallback<Void>() {

								@Override
								public void onSuccess(final Void result) {
									directoryTree.deleteCubeDirectoryFromTree(cubeDirectory.getId());
									PleaseWaitOverlay.hidePleaseWait();
								}
							});
				}
			};
			confirmDialog.center();
		} else {
			final ConfirmDialog confirmDialog = new ConfirmDialog(
					MessageFormat.format(Intl.getIntl().TXT_DIRECTORY_NODE_DELETE(), cubeTreeItem.getText())) {
				@Override
				public void onConfirm() {

					PleaseWaitOverlay.showPleaseWait(0);

					Settings.getDirectoryService().removeNode(getSubSession(), cubeDirectory,
							cubeTreeItem.getCubeDirectoryNode().getNodeId(), new CubeAsyncCallback<Void>() {
								@Override
								public void onSuccess(final Void result) {
									// The id is read before remove, because getCubeDirectory may
									// depend on the item's place in the tree.
									final String cubeDirectoryId = getCubeDirectoryId(cubeTreeItem);

									cubeTreeItem.remove();
									List<CubeDirectoryTreeItem> synchedElements = fetchParentItemOfSync(cubeDirectoryId,
											cubeTreeItem.getCubeDirectoryNode().getNodeId());

									for (CubeDirectoryTreeItem parenItem : synchedElements) {
										parenItem.remove();
									}

									updateCollaborationTreeVisibility();
									PleaseWaitOverlay.hidePleaseWait();
								}
							});
				}
			};
			confirmDialog.center();
		}
	}

	/**
	 * Gibt das {@link CubeDirectory} zurück, auf dessen Baum man sich aktuell bezieht.
	 *
	 * @param cubeTreeItem
	 *            {@link CubeDirectoryTreeItem}
	 * @return {@link CubeDirectory}
	 */
	public abstract CubeDirectory getCubeDirectory(final CubeDirectoryTreeItem cubeTreeItem);

	/**
	 * Gibt die Directory ID zurück, auf dessen Baum man sich aktuell bezieht.
	 *
	 * @param cubeTreeItem
	 *            {@link CubeDirectoryTreeItem}
	 * @return The {@link CubeDirectory#getId() directory id}
	 */
	public String getCubeDirectoryId(final CubeDirectoryTreeItem cubeTreeItem) {
		CubeDirectory cubeDirectory = getCubeDirectory(cubeTreeItem);
		return null == cubeDirectory ? null : cubeDirectory.getId();
	}

	/**
	 * Holt alle Synchronen elemente zum übergebenen knoten.
	 *
	 * @param instanceId
	 *            Instanz id
	 * @param nodeId
	 *            Knoten id
	 * @return Liste mit allen synchronisierten elementen wobei der suchende knoten enthalten ist und gleichzeitig
	 *         nachträglich gesucht wird.
	 */
	public List<CubeDirectoryTreeItem> fetchParentItemOfSync(final String instanceId, final String nodeId) {
		ArrayList<CubeDirectoryTreeItem> itemsToSync = getBridgeRootItems(instanceId);

		final ArrayList<CubeDirectoryTreeItem> result = new ArrayList<CubeDirectoryTreeItem>();
		itemsToSync.forEach((rootNode) -> {
			CubeDirectoryTreeItem bridgeDraggingItem = findItemRekrusive(rootNode, nodeId);
			if (null != bridgeDraggingItem) {
				result.add(bridgeDraggingItem);
			}
		});

		return result;
	}

	/**
	 * Informiert den offenen Reiter, dass ein Dokument in den aktuellen Ordner kopiert wurde. Hier ist es von Nöten,
	 * dass der Reiter aktuallisiert, bzw. zum aktuellen Reiter.
	 *
	 * @param cubDirectoryId
	 *            Directory id
	 * @param targetNodeId
	 *            {@link CubeDirectoryNode#getNodeId() node id} of target tree node
	 *
	 * @param activateTab
	 *            wird <code>true</code> übergeben, wird der neueste tab aktiviert
	 * @return <code>true</code> falls ein offener tab aktual isiert wurde
	 */
	public static boolean handleDocumentAdded(final String cubDirectoryId, final String targetNodeId,
			final boolean activateTab) {
		// Null ids never refresh a tab.
		if (cubDirectoryId == null || targetNodeId == null) {
			return false;
		}

		if (MainEntryPoint.get().getShortcuts().getDirectoryTree() == null) {
			return false;
		}

		DirectoryTab tab = MainEntryPoint.get().getShortcuts().getDirectoryTree().fetchOpenDirectoryTab(cubDirectoryId);
		if (tab == null) {
			return false;
		}
		if (tab.getCurrentNode() == null) {
			return false;
		}

		if (activateTab) {
			tab.select();
		}

		// The tab is refreshed only when it shows the node the drop targeted; a quick search is
		// reverted instead of a plain refresh.
		if (targetNodeId.equals(tab.getCurrentNode().getNodeId())) {
			tab.getResultComponent().setCurrentAction("dropaction");

			if (activateTab) {
				PleaseWaitOverlay.showPleaseWait(0);
			}

			if (tab.isQuickSearchPerformed() && tab.getQuickSearchView() != null) {
				tab.getQuickSearchView().revertQuickSearch();
			} else {
				tab.refresh();
			}

			// Dokument hinzugefügt, entweder hier oder im servercall
			return true;
		}

		// false tells the caller to hide the please-wait overlay itself.
		return false;
	}

	/**
	 * Muss im Erben implementiert sein, öffnet einen Dokument-Reiter oder überschreibt diesen
	 */
	protected abstract void showDirectoryDocumentData(CubeDirectory parentCubeDirectory,
			CubeDirectoryTreeItem parentCubeDirectoryNode, boolean activateTabInsteadOfTree,
			InformationTransferObject currObject, TreeNode selectedTreeNode);

	/**
	 * {@inheritDoc}<br>
	 * <br>
	 * Standartmäßig wird die Klasse genutzt.
	 *
	 * @see com.sytavia.cube.client.ui.tree.BasicTree#getRenderingMode
	 */
	@Override
	public TreeRenderingMode getRenderingMode() {
		return TreeRenderingMode.GWT_TREE;
	}

	/**
	 * Gibt ein {@link HasGuidPrefix}-Objekt mit dem alten Präfix zurück, für das alte Theme.
	 * 
	 * @return Das Objekt
	 */
	public static HasGuidPrefix getPreviousOldGuidPrefix() {
		// Returns a prefix source for the previous theme, built from LEFT_NAV_PREFIX.
		return () -> GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PREFIX();
	}

	/**
	 * Gibt den generischen String zurück, der als ID-Präfix für die generierten GUI-IDs benutzt werden soll.
	 * 
	 * @return Der Präfix
	 */
	@Override
	public String getGuidPrefix() {
		return guidPrefix.getGuidPrefix();
	}

	/**
	 * Innere Klasse zum verwalten von Daten eines {@link CubeDirectoriesNode}. Beinhaltet kann z.B. ein
	 * {@link DirectoryTab} enthalten und das durch diesen {@link CubeDirectoriesNode} repräsentierte
	 * {@link CubeDirectoryTreeItem}.
	 */
	public class CubeDirectoriesMapData {

		private CubeDirectoryTreeItem containedItem = null;
		private DirectoryTab openDirectoryTab = null;

		public CubeDirectoryTreeItem getContainedItem() {
			return containedItem;
		}

		public void setContainedItem(CubeDirectoryTreeItem containedItem) {
			this.containedItem = containedItem;
		}

		public DirectoryTab getOpenDirectoryTab() {
			return openDirectoryTab;
		}

		public void setOpenDirectoryTab(DirectoryTab openDirectoryTab) {
			this.openDirectoryTab = openDirectoryTab;
		}
	}
}
