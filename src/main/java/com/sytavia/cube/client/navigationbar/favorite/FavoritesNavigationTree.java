/*
 * Shows the user's favorites as a flat tree in the navigation bar and keeps every open instance of
 * it in step. Each constructed tree registers in a static list, and reload clears and refills the
 * chosen instances from one server fetch. Add, rename, delete and autostart changes go through the
 * common service, then update this tree and reload the others. Each favorite becomes a
 * NavigationTreeNode carrying its ClientFavorite, which generateTreeItem turns into a
 * FavoritNavigationTreeItem around a painted GuiObject with a lazily built context menu. Two maps,
 * keyed by masked action and by id, back the duplicate checks made before adding or renaming.
 */
package com.sytavia.cube.client.navigationbar.favorite;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.DragEndEvent;
import com.google.gwt.event.dom.client.DragEndHandler;
import com.google.gwt.event.dom.client.DragStartEvent;
import com.google.gwt.event.dom.client.DragStartHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.NavigationTree;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeAddFavoriteAction;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cube.client.ui.guiObjects.ContextMenuInitHandler;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cube.client.ui.guiObjects.mask.GuiMaskHelper;
import com.sytavia.cube.client.ui.guiObjects.mask.Workbasket;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * ClassicTree supplies item storage, sorting, rename editing and infinite rendering; this subclass
 * supplies the favorite nodes, items, menus and server round trips.
 */
public class FavoritesNavigationTree extends ClassicTree {

	public static final int IMAGE_WI = 99;

	public static final int IMAGE_WI_COPY = 98;
	public static final int IMAGE_WI_SEARCH = 97;
	/**
	 * Set on the first reload call and never cleared. Until then, a reload requested with ALL is
	 * narrowed to this instance.
	 */
	private boolean isLoaded = false;

	/**
	 * Every constructed tree adds itself here and stays until resetSyncInstances empties the whole
	 * list. handleSyn walks this list to apply a change to all trees or to the other trees.
	 */
	private static List<FavoritesNavigationTree> syncInstances = new ArrayList<>();

	/**
	 * Owning list whose loading indicator is shown while reload clears the tree, and hidden once
	 * the fetched nodes are in.
	 */
	private FavoritesList parent;

	/**
	 * Supplies the prefix that starts each favorite's DOM id in getGUIResourceId, so the same
	 * favorite gets distinct ids in different trees.
	 */
	private HasGuidPrefix guidPrefix;

	/**
	 * Shared callback for adding information objects. For task drag items only the part after
	 * the first "&" of the masked action is passed to the refresh, so that action must contain an
	 * "&" or the index 1 access throws.
	 */
	CubeAsyncCallback<CrossVector<ClientFavorite>> saveCallbackCrossVector = new CubeAsyncCallback<CrossVector<ClientFavorite>>() {
		@Override
		public void onSuccess(final CrossVector<ClientFavorite> favorite) {
			// A null result adds nothing to this tree and refreshes no other window.
			if (favorite != null) {
				// den gerade neu erstellten Favorit in jedem Fenster
				// und Untermenüs nachladen
				for (ClientFavorite favItem : favorite) {
					// Both branches pass true for both flags; the TASK branch differs only in the
					// action string it hands on.
					if (favItem.getDragItemType() == DragItemType.TASK.getValue()) {
						CubeFavoriteHelper.refreshFavoritesInAllWindows(
								CubeFavoriteHelper.getMaskedAction(favItem).split("&")[1], favItem.getDragItemType(), true,
								true);
					} else {
						CubeFavoriteHelper.refreshFavoritesInAllWindows(
								CubeFavoriteHelper.getMaskedAction(favItem), favItem.getDragItemType(), true, true);
					}
				}

				// After other windows are told, the same favorites are added here as well, which
				// fills both lookup maps and resorts the tree.
				addNewTreeNodes(favorite);
			}
		}
	};

	/**
	 * contains all action-Strings for favorites of this tree
	 */
	private HashMap<String, ClientFavorite> favoriteActions = new HashMap<String, ClientFavorite>();

	/**
	 * Favorites of this tree keyed by their id. It names the clashing favorite in duplicate
	 * messages, is scanned for equal names on rename, and backs getFavoriteById.
	 */
	private HashMap<String, ClientFavorite> favoriteIds = new HashMap<String, ClientFavorite>();

	/**
	 * Counts autostart favorites seen in this tree. It is raised on load and on the add menu
	 * action, and lowered on delete and the remove action. It is reset by clearData, so each
	 * reload counts the autostart favorites afresh.
	 */
	private int numberAddedToAutostart;

	/**
	 * Optional outside handler. Items are wired to the private onItemDragStart relay, which reads
	 * this field when the event fires, so setting it later still reaches items built earlier.
	 */
	private DragStartHandler onItemDragStart;

	/**
	 * Holds the draggable attribute read in deactivateDragAndDrop until activateDragAndDrop
	 * restores and clears it. Only one item's value is kept at a time.
	 */
	private String dragableString = null;

	/**
	 * Optional outside handler, read by the private onItemDragEnd relay each time a drag ends, so
	 * a later setter call still reaches existing items.
	 */
	private DragEndHandler onItemDragEnd;
	
	public FavoritesNavigationTree(FavoritesList parent, HasGuidPrefix guidPrefix) {
		this.parent = parent;
		this.guidPrefix = guidPrefix;
		// Registering here makes each new tree a target of all later ALL and ONLY_OTHER syncs.
		syncInstances.add(this);
		NavigationTree.applyExpandLevelFromUserPreferences(this);

		// Each call builds a fresh favorites image and tags it with the root resource id, whatever
		// node is passed.
		setTreeImageHandler((node) -> {
			Image image = MainEntryPoint.get().getImages().outlookbarFavorites().createImage();
			GUIResourceIDHelper.setImageId(image,
					GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_FAVORITES_TREE_ROOT());
			return image;
		});

		TreeNode rootNode = new TreeNode();
		rootNode.setNodeImageId(0);
		rootNode.setNodeText(Intl.getIntl().TXT_FAVORITES());
		addStyleName("fav-tree");
	}

	/**
	 * @return the isLoaded
	 */
	public boolean isLoaded() {
		return isLoaded;
	}

	/**
	 * Empties the widget and both maps and zeroes the autostart counter, so a following
	 * addNewTreeNodes rebuilds all state from the server list.
	 */
	public void clearData() {
		this.clear();
		this.favoriteActions.clear();
		this.favoriteIds.clear();
		this.numberAddedToAutostart = 0;
	}

	/**
	 * @return HashMap, with all action Strings for favorites in this tree
	 */
	public Map<String, ClientFavorite> getFavoriteActions() {
		// Returns the live map, not a copy, so callers see later adds and removals.
		return this.favoriteActions;
	}

	/**
	 * Runs the consumer on every registered tree for ALL, on every registered tree except this one
	 * for ONLY_OTHER, and on this tree alone for ONLY_SELF or a null mode.
	 */
	private void handleSyn(Consumer<? super FavoritesNavigationTree> instanceConsumer, SyncMode syncMode) {
		if (syncMode == SyncMode.ALL) {
			syncInstances.forEach(instanceConsumer);
		} else if (syncMode == SyncMode.ONLY_OTHER) {
			syncInstances.stream().filter(l -> !this.equals(l)).forEach(instanceConsumer);
		} else {
			instanceConsumer.accept(this);
		}
	}

	/**
	 * Starts an ALL reload from the first registered tree. If that tree was never loaded, reload
	 * narrows the call to that tree alone. With no trees registered, nothing happens.
	 */
	public static void reloadWithSync() {
		if (!syncInstances.isEmpty()) {
			syncInstances.get(0).reload(SyncMode.ALL);
		}
	}

	public void reload(SyncMode targetSyncMode) {
		/** a first load requested with ALL only loads this instance */
		SyncMode syncMode = !isLoaded && targetSyncMode == SyncMode.ALL ? SyncMode.ONLY_SELF : targetSyncMode;
		// Marking the tree loaded before the fetch means that a second ALL request syncs all
		// trees, even if it comes before the first response.
		this.isLoaded = true;
		// Clearing runs at once on the chosen trees; the fetch result is later applied to the same
		// set of trees, because the callback reuses syncMode.
		this.handleSyn(l -> {
			/** clear all data and show loading label **/
			l.parent.updateLoader(true);
			l.clearData();
		}, syncMode);

		// One fetch serves all target trees: the same result list is handed to each, which adds
		// the nodes, renders more for infinite trees and hides its loader.
		Settings.getCommonService()
				.getClientFavorites(MainEntryPoint.get().getCache().getSubSessionName(null), new CubeAsyncCallback<CrossVector<ClientFavorite>>() {
					@Override
					public void onSuccess(final CrossVector<ClientFavorite> results) {
						FavoritesNavigationTree.this.handleSyn(l -> {
							l.addNewTreeNodes(results);
							/** this is an infinite tree, so for loading more elements if needed**/
							if (l.isInfiniteTree()) {
								l.renderInfiniteTree();
							}
							/** hide loading label **/
							l.parent.updateLoader(false);
						}, syncMode);
					}
				});
	}

	/**
	 * Asks the server whether the result list of tabSession is already a favorite. A non-empty id
	 * ends with an error, which names the favorite when this tree knows that id. A null or empty
	 * id moves on to the name suggestion.
	 */
	public void addResultList2Favorites(final String tabSession, final int dragMode, final boolean isCtrlPressed) {
		CubeAsyncCallback<String> callback = new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String favExistsID) {
				if (favExistsID != null && !favExistsID.isEmpty()) {
					ClientFavorite exestingFavorite = favoriteIds.get(favExistsID);
					if (exestingFavorite == null) {
						ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
								Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS());
					} else {
						ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
								Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS() + ": " + exestingFavorite.getName());
					}
				} else {
					addResultList2Favorites2(tabSession, dragMode, isCtrlPressed);
				}
			}
		};
		Settings.getCommonService().ifResultListAlreadyExistsAsFavorite(dragMode, tabSession,
				MainEntryPoint.get().getCache().getSubSessionName(tabSession), callback);
	}

	/**
	 * Gets a suggested favorite for the result list and builds a preferences dialog for it. With
	 * CTRL held, the dialog's OK runs at once and the dialog is never centered. A null suggestion
	 * stops the flow.
	 */
	private void addResultList2Favorites2(final String tabSession, final int dragMode, final boolean isCrtlPressed) {
		CubeAsyncCallback<ClientFavorite> callback = new CubeAsyncCallback<ClientFavorite>() {
			@Override
			public void onSuccess(final ClientFavorite fav) {
				if (fav == null)
					return;

				final ResultComponent rc = MainEntryPoint.get().getCache().getResultList(tabSession);
				SearchFilterPreferencesDialog dlg = new SearchFilterPreferencesDialog(rc, fav, true,
						MainEntryPoint.get().getCache().getSubSessionName(tabSession)) {
					@Override
					public void onOK() {
						executeSearchFilterPreferencesDialogOnOk(this, fav, rc, tabSession);
					}
				};
				// The result component may be missing from the cache, so the time filter box is
				// set only when one exists.
				if (rc != null) {
					dlg.setTimeFilterBoxVisible(rc.isShowTimeFilter());
				}

				if (isCrtlPressed) {
					dlg.onOK();
				} else {
					dlg.center();
				}
			}
		};
		Settings.getCommonService().getFavoriteSuggestionNameForResultList(dragMode, tabSession,
				MainEntryPoint.get().getCache().getSubSessionName(tabSession), callback);
	}

	protected void executeSearchFilterPreferencesDialogOnOk(final SearchFilterPreferencesDialog dlg,
			final ClientFavorite favorite, ResultComponent rc, String tabSession) {
		// Nothing is sent when the dialog's save returns false. Otherwise a wait indicator is
		// shown, and resultListToFavoritesOnSuccess hides it.
		if (dlg.save()) {
			MainEntryPoint.showPleaseWait(0);
			final CubeAsyncCallback<ClientFavorite> callback = new CubeAsyncCallback<ClientFavorite>() {
				@Override
				public void onSuccess(ClientFavorite fav) {
					resultListToFavoritesOnSuccess(fav, dlg);
				}
			};
			// The current grid layout is copied onto the favorite before saving. Without a
			// component or a grid state, the favorite keeps the layout it already had.
			if (rc != null) {
				CubeSmartGridState gridState = rc.getGridState();
				if (gridState != null) {
					favorite.setLayoutObject(gridState.getLayoutObject());
				}
			}
			Settings.getCommonService().addResultList2Favorites(favorite,
					MainEntryPoint.get().getCache().getSubSessionName(tabSession), callback);
		}
	}

	/**
	 * Hides the dialog and the wait indicator on every success, even a null one. A
	 * MyProjectsTransferObject goes into the collaboration parameters when they exist and is not
	 * added to the tree. Any other favorite is added here, and the other trees are reloaded.
	 */
	protected void resultListToFavoritesOnSuccess(ClientFavorite fav, SearchFilterPreferencesDialog dlg) {
		dlg.hide();
		MainEntryPoint.hidePleaseWait();

		if (fav != null) {
			if (fav instanceof MyProjectsTransferObject) {
				if (MainEntryPoint.get().getCache().getCollaborationInitializationParameters() != null) {
					MainEntryPoint.get().getCache().getCollaborationInitializationParameters()
							.setMyProjectsTransferObject((MyProjectsTransferObject) fav);
				}
			} else {
				CrossVector<ClientFavorite> tmp = new CrossVector<ClientFavorite>();
				tmp.add(fav);
				addNewTreeNodes(tmp);
				/** update all other intances of this tree in all other tab sessions **/
				reload(SyncMode.ONLY_OTHER);
			}
		}
	}

	/**
	 * Builds the node for one favorite: image, drag type, drag id, node id, escaped name and the
	 * favorite itself as the item object.
	 */
	private NavigationTreeNode generateTreeNode(ClientFavorite favorite) {
		NavigationTreeNode node = new NavigationTreeNode();
		node.setNodeCustomIconId(favorite.getCustomIconID());

		// Favorite types 5 and 2 share node image 17; every other type uses its own image id.
		if (favorite.getType() != 5 && favorite.getType() != 2) {
			node.setNodeImageId(favorite.getImageId());

		} else {
			node.setNodeImageId(17);
		}

		// check if this favorite is a dragable object on the client
		if (1 == favorite.getType() || 4 == favorite.getType()) {
			node.setDragItemType(1);
		} else {
			if (7 == favorite.getType() || 8 == favorite.getType()) {
				node.setDragItemType(8);
			} else {
				if (6 == favorite.getType()) {
					node.setDragItemType(4);
				} else {
					if (10 == favorite.getType()) {
						node.setDragItemType(30);
					} else if (14 == favorite.getType()
							|| 15 == favorite.getType()
							|| 16 == favorite.getType()
							|| favorite.isWorkbasket()) {
						node.setDragItemType(favorite.getType());
					}
				}
			}
		}

		// The drag id is the decrypted favorite action, while the favorite id becomes the node id.
		node.setDragItemId(ClientFavoriteHelper.decryptFavoriteAction(
				MainEntryPoint.get().getCache().getSubSessionName(null), favorite));
		node.setNodeId("" + favorite.getId());
		String name = favorite.getName();
		if (name != null) {
			// Quotes are turned into HTML entities, so a name like O'Neil is stored as O&#39;Neil
			// in the node text.
			name = name.replaceAll("'", "&#39;").replaceAll("\"", "&#34;");
		}
		node.setNodeText(name);

		// das Favorit als generisches Objekt an den Node haengen,
		// damit sich das Item beim lazy loading wieder behandeln laesst
		node.setItemObject(favorite);

		return node;
	}

	/**
	 * For each favorite, this counts it if it is autostart, indexes it by masked action and by id,
	 * then adds its item. A favorite already in a map replaces that entry. Sorting once after the
	 * loop gives one sort per batch, and an empty list only sorts.
	 */
	public void addNewTreeNodes(CrossVector<ClientFavorite> favorites) {
		for (int i = 0; i < favorites.size(); i++) {
			ClientFavorite favorite = favorites.get(i);
			if (favorite.isAutostart()) {
				numberAddedToAutostart++;
			}
			favoriteActions.put(CubeFavoriteHelper.getMaskedAction(favorite), favorite);
			favoriteIds.put(favorite.getId(), favorite);
			this.addItem(generateTreeItem(generateTreeNode(favorite)));
		}
		sortItems();
	}

	/**
	 * Navigation nodes that carry a ClientFavorite get a favorite item. Navigation nodes with any
	 * other item object yield null. Plain nodes fall back to the base tree.
	 */
	@Override
	protected BasicTreeItem generateTreeItem(TreeNode treeNode) {
		if (treeNode instanceof NavigationTreeNode) {
			NavigationTreeNode navigationNode = (NavigationTreeNode) treeNode;
			Object object = navigationNode.getItemObject();
			if (object instanceof ClientFavorite) {
				return createBasicTreeItemFromClientFavorite(treeNode, navigationNode, (ClientFavorite) object);
			}

			return null;
		} else {
			return super.generateTreeItem(treeNode);
		}
	}

	/**
	 * Creates the painted GuiObject with a DOM id from getGUIResourceId and routes its drag events
	 * through this tree's relays. It wraps the object in a FavoritNavigationTreeItem whose user
	 * object is the navigation node, which onSubmitRenameItem later reads back.
	 */
	public BasicTreeItem createBasicTreeItemFromClientFavorite(TreeNode treeNode, NavigationTreeNode navigationNode,
			ClientFavorite favorite) {
		GuiObject guiObject = GuiObjectHelper.createGuiObject(favorite,
				MainEntryPoint.get().getCache().getSubSessionName(null),
				getGUIResourceId(favorite));
		guiObject.addDragStartHandler(this::onItemDragStart);
		guiObject.addDragEndHandler(this::onItemDragEnd);
		guiObject.setLayoutData(favorite);
		guiObject.paint();

		FavoritNavigationTreeItem fnti = new FavoritNavigationTreeItem(this, guiObject,
				treeNode.getPossibleDragOnElements());

		fnti.setUserObject(navigationNode);

		// Context-menu for favorite.
		guiObject.addContextMenuInitHandler(new ContextMenuInitHandler() {
			ContextMenuElement favDelete = null;
			ContextMenuElement favRename = null;
			ContextMenuElement favAddToAutostart = null;
			ContextMenuElement favRemoveFromAutostart = null;
			boolean isBuild = false;

			@Override
			public boolean init() {
				if (!isBuild) {
					isBuild = true;
					IGuiObjectContextMenu contextMenu = guiObject.getContextMenu();
					favDelete = new ContextMenuElement(MainEntryPoint.get().getImages().deleteFavorite(),
							Intl.getIntl().TOOLTIP_FAV_DELETE(), (ContextMenu) contextMenu, "deleteFavorite",
							"") {
						@Override
						public void onClick(NativeEvent event) {
							// Insert confirmation dialog
							ConfirmDialog dlg = new ConfirmDialog(Intl.getIntl().TOOLTIP_CLIPBOARD_DELETE_CONFIRM()) {

								@Override
								public void onConfirm() {
									final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
									Settings.getCommonService().deleteFavorite(favorite, subSessionName,
											new CubeAsyncCallback<Void>() {
										@Override
										public void onSuccess(Void v) {
											// The counter and maps change only after the server
											// confirms the delete, so a failed delete leaves the
											// tree, the maps and the counter as they were.
											if (favorite.isAutostart()) {
												numberAddedToAutostart--;
											}
											// Passes false where the save callback passes true,
											// with the same action string rule for TASK favorites.
											if (favorite.getDragItemType() == DragItemType.TASK.getValue()) {
												CubeFavoriteHelper.refreshFavoritesInAllWindows(
														CubeFavoriteHelper.getMaskedAction(favorite).split("&")[1],
														favorite.getDragItemType(), false, true);
											} else {
												CubeFavoriteHelper.refreshFavoritesInAllWindows(
														CubeFavoriteHelper.getMaskedAction(favorite),
														favorite.getDragItemType(), false, true);
											}
											// Both map entries are removed along with the item, so
											// later duplicate checks accept this favorite again.
											favoriteIds.remove(favorite.getId());
											favoriteActions.remove(CubeFavoriteHelper.getMaskedAction(favorite));
											fnti.remove();
											/**
											 * update all other intances of this
											 * tree in all other tab sessions
											 **/
											reload(SyncMode.ONLY_OTHER);
										}
									});
								}
							};

							dlg.center();
						}
					};

					favRename = new ContextMenuElement(MainEntryPoint.get().getImages().renameFavorite(),
							Intl.getIntl().TXT_FAV_RENAME(), (ContextMenu) contextMenu, "renameFavorite",
							"") {
						@Override
						public void onClick(NativeEvent event) {
							// The rename field is capped at 100 characters before editing starts;
							// the submitted text arrives in onSubmitRenameItem.
							FavoritesNavigationTree.this.getRenameTextField()
									.setMaxLength(100);
							FavoritesNavigationTree.this.startRenameItem(fnti);
						}
					};

					favAddToAutostart = new ContextMenuElement(MainEntryPoint.get().getImages().addFavoriteAsAutostart(),
							Intl.getIntl().TXT_FAV_AUTOSTART_ADD(), (ContextMenu) contextMenu,
							"setFavoriteAsAutoStart", "") {
						@Override
						public void onClick(NativeEvent event) {
							// The counter changes at click time, before the server call in
							// updateAutostartState returns.
							numberAddedToAutostart++;
							updateAutostartState(favorite, fnti);
						}
					};

					favRemoveFromAutostart = new ContextMenuElement(MainEntryPoint.get().getImages().removeFavoriteFromAutostart(),
							Intl.getIntl().TXT_FAV_AUTOSTART_REMOVE(), (ContextMenu) contextMenu,
							"removeFavoriteAsAutoStart", "") {
						@Override
						public void onClick(NativeEvent event) {
							numberAddedToAutostart--;
							updateAutostartState(favorite, fnti);
						}
					};

					ContextMenuSection sectionFavorite = new ContextMenuSection((ContextMenu) contextMenu);
					sectionFavorite.addElement(favRename);
					sectionFavorite.addElement(favDelete);
					sectionFavorite.addElement(favAddToAutostart);
					sectionFavorite.addElement(favRemoveFromAutostart);
					contextMenu.addElement(sectionFavorite);
				}

				// Visibility is recomputed on each open. Autostart favorites offer removal only.
				// Others offer adding only while the counter is below the user's maximum autostart
				// limit, and neither entry otherwise. Example: with a limit of 3 and 3 counted, a
				// non-autostart favorite shows neither entry.
				favDelete.setVisible(true);
				favRename.setVisible(true);
				if (favorite.isAutostart()) {
					favRemoveFromAutostart.setVisible(true);
					favAddToAutostart.setVisible(false);
				} else {
					if (numberAddedToAutostart < MainEntryPoint.get().getCache()
							.getUserPreferences(null)
							.getMaxAutostartLimit()) {
						favRemoveFromAutostart.setVisible(false);
						favAddToAutostart.setVisible(true);
					} else {
						favRemoveFromAutostart.setVisible(false);
						favAddToAutostart.setVisible(false);
					}
				}

				return true;
			}
		});

		return fnti;
	}

	/**
	 * A name equal to that of any favorite in this tree, including the one being renamed, is
	 * rejected with an error, and editing stays open. Otherwise the name is set locally and sent;
	 * on success the edit is committed and the other trees reload, and on failure
	 * commitRenameItemOnDialog gets false.
	 */
	@Override
	public void onSubmitRenameItem(BasicTreeItem renameItem, String newText) {

		if (renameItem.getUserObject() instanceof NavigationTreeNode) {
			NavigationTreeNode node = (NavigationTreeNode) renameItem.getUserObject();
			Object itemObject = node.getItemObject();
			if (itemObject instanceof ClientFavorite) {
				ClientFavorite favorite = (ClientFavorite) itemObject;

				for (ClientFavorite oldFavorite : favoriteIds.values()) {
					if (oldFavorite.getName().equals(newText)) {
						ExceptionDialog exceptionDialog = new ExceptionDialog();
						exceptionDialog.buildMessageDialog(MessageActionView.EnumMessageType.ERROR,
								Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS());
						// Focus goes back to the rename field through a 200 ms timer started when
						// the error dialog closes, not directly from the close handler.
						exceptionDialog.addCloseHandler(event -> new Timer() {
							@Override
							public void run() {
								focusRenameTextField();
							}
						}.schedule(200));
						exceptionDialog.show();
						return;
					}
				}

				// The favorite object takes the new name before the server answers.
				favorite.setName(newText);
				String sessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
				Settings.getCommonService().renameFavorite(favorite, sessionName, new CubeAsyncCallback<Void>() {
					@Override
					public void onSuccess(Void v) {
						commitRenameItemOnDialog(true, true);
						/** update all other intances of this tree in all other tab sessions **/
						reload(SyncMode.ONLY_OTHER);
					}

					@Override
					public void onFailure(Throwable caught) {
						super.onFailure(caught);
						commitRenameItemOnDialog(false);
					}
				});
			}
		}
	}

	/**
	 * A single dragged item is routed by its type's ordinal. Types 30, 1, 2, 3, 12, 8, 9 and 10,
	 * or any known mask type, go straight to the add flow. Type 4 first asks the server for an
	 * existing favorite, and any other single type is ignored. Several items always take the add
	 * flow.
	 */
	public void addInformationObject2Favorites(final DragItemInfo info, Event event) {
		final boolean isCrtlPressed = event.getCtrlKey();

		if (info.getDragItems().size() == 1) {
			// The ordinal is compared, not a stored value, so these numbers follow the declaration
			// order of the drag item type enum.
			int dragMode = info.getDragItems().getItem(0).getType().ordinal();
			if (dragMode == 30 || dragMode == 1 || dragMode == 2 || dragMode == 3 || dragMode == 12
					|| dragMode == 8 || dragMode == 9 || dragMode == 10
					|| GuiMaskHelper.getGuiMaskType(dragMode) != GuiMaskHelper.GuiMaskType.UNKOWN) {
				addInformationObject2Favorites2(info, isCrtlPressed);
			} else if (dragMode == 4) {
				addWorkitemToFavorites(info, isCrtlPressed);
			}
		} else {
			addInformationObject2Favorites2(info, isCrtlPressed);
		}
	}

	/**
	 * Shows a wait indicator, sends every drag item id with drag mode 4 to the server's duplicate
	 * check, and hides the indicator when the answer arrives.
	 */
	private void addWorkitemToFavorites(final DragItemInfo info, final boolean isCrtlPressed) {
		MainEntryPoint.showPleaseWait(0);
		CubeAsyncCallback<CrossVector<String>> callBack = new CubeAsyncCallback<CrossVector<String>>() {
			@Override
			public void onSuccess(final CrossVector<String> favExistsID) {
				MainEntryPoint.hidePleaseWait();
				// A non-blank first id means the favorite exists, and the error names it when this
				// tree knows the id. A null or blank first id continues the add. A null or empty
				// list ends without adding anything.
				if (favExistsID != null && !favExistsID.isEmpty()) {
					String favoriteIdToCheck = favExistsID.get(0);
					if (favoriteIdToCheck != null && !"".equals(favoriteIdToCheck.trim())) {
						ClientFavorite existingFavorite = favoriteIds.get(favoriteIdToCheck);
						if (existingFavorite != null) {
							ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
									Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS() + ": " + existingFavorite.getName());
							return;
						}
						ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
								Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS());
						return;

					}
					addInformationObject2Favorites2(info, isCrtlPressed);
				}
			}
		};

		CrossVector<String> allIds = new CrossVector<String>();
		for (int i = 0; i < info.getDragItems().size(); i++) {
			allIds.add(info.getDragItems().getItem(i).getId());
		}
		Settings.getCommonService().ifInformationObjectsAlreadyExistsAsFavorite(allIds, null, false,
				4, MainEntryPoint.get().getCache().getSubSessionName(null),
				callBack);
	}

	/**
	 * One item takes the named single flow; any other count, including zero, goes to the
	 * multi-item flow.
	 */
	private void addInformationObject2Favorites2(final DragItemInfo info, final boolean isCrtlPressed) {
		if (info.getDragItems().size() == 1)
			addSingleDragItemToFavorites(info, isCrtlPressed);
		else
			addMultipleDragItemsToFavorites(info);
	}

	/**
	 * Items whose id is already a masked-action key here are skipped, with a single warning, and
	 * the rest go out in one request. The SmartCube question is asked only if the cache enables it
	 * and every new item's type allows saving there.
	 */
	private void addMultipleDragItemsToFavorites(final DragItemInfo info) {

		boolean elementAlreadyExists = false;
		DragItemInfo.DragItem currentDragItem;
		int type = DragItemType.UNDEFINED.ordinal();
		DragItemInfo.DragItem item;
		CrossVector<String> docIdsOfSelectedItems = new CrossVector<String>();
		boolean showAddFavoriteSmartCubeQuestion = MainEntryPoint.get().getCache().isUseDoxisSmartCube();
		/** filter existing favorites **/
		for (int i = 0; i < info.getDragItems().size(); i++) {
			item = info.getDragItems().getItem(i);
			type = item.getType().ordinal();

			final ClientFavorite isFavorit = favoriteActions.get(item.getId());
			if (isFavorit == null) {
				currentDragItem = info.getDragItems().getItem(i);
				docIdsOfSelectedItems.add(currentDragItem.getId());
				/** Do not ask if favorit should be saved to smartCube, if server is not configured as smartCubeClient **/
				showAddFavoriteSmartCubeQuestion =
						showAddFavoriteSmartCubeQuestion && CubeFavoriteHelper.isSmartCubeSavePossible(type);
			} else {
				elementAlreadyExists = true;
			}
		}

		if (elementAlreadyExists) {
			ExceptionDialog.showWarning(Intl.getIntl().TXT_WARNING(),
					Intl.getIntl().TXT_SOME_FAVORITE_ALREADY_EXISTS());
		}

		// Holds the type of the last item looped over, even a skipped one, or the ordinal of
		// UNDEFINED when the list is empty; this one type is sent for the whole batch.
		final int dragItemType = type;

		CubeHandler executeAddMultipleFavoriteOnServer = new CubeHandler() {
			@Override
			public void execute() {
				// Tab session and name list are null here, unlike the single-item flow.
				Settings.getCommonService().addInformationObject2Favorites(MainEntryPoint.get().getCache().getSubSessionName(null), null,
						docIdsOfSelectedItems, null, dragItemType,
						new CubeAsyncCallback<CrossVector<ClientFavorite>>() {
							@Override
							public void onSuccess(CrossVector<ClientFavorite> fav) {
								// The added favorites only update this tree; no window refresh or
								// reload of other trees follows here.
								if (fav != null) {
									addNewTreeNodes(fav);
								}
							}
						});
			}
		};

		checkForSmartCubeFavoritesAndHandleAddFavorites(executeAddMultipleFavoriteOnServer,
				showAddFavoriteSmartCubeQuestion, info);
	}

	private void checkForSmartCubeFavoritesAndHandleAddFavorites(CubeHandler executeAddMultipleFavoriteOnServer,
			boolean showAddFavoriteSmartCubeQuestion, DragItemInfo info) {
		/** Ask if favorit should be saved to smartCube **/
		if (showAddFavoriteSmartCubeQuestion) {
			createAddFavoritesToSmartCubeDialog(executeAddMultipleFavoriteOnServer, info);
		} else {
			handleAddMultipleFavoritesOnSuccess(executeAddMultipleFavoriteOnServer, false, info);
		}
	}

	/**
	 * @param executeAddMultipleFavoriteOnServer,
	 *            handler for adding the favorites (Simplifies addind Favorites to
	 *            smartCube)
	 * @param info
	 *            stores all informations about the selected items
	 */
	private void createAddFavoritesToSmartCubeDialog(CubeHandler executeAddMultipleFavoriteOnServer,
			DragItemInfo info) {
		MainEntryPoint.hidePleaseWait();
		final ConfirmDialog confirmSmartCubeFavoriteSaving = new ConfirmDialog(
				Intl.getIntl().TXT_CHECKBOX_FAVORITE_SMARTCUBE(), Intl.getIntl().TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION()) {
			@Override
			public void onConfirm() {
				// Yes hands the server add to the SmartCube path. No runs the server add directly
				// and hides the dialog itself.
				handleAddMultipleFavoritesOnSuccess(executeAddMultipleFavoriteOnServer, true, info);
			}

			@Override
			public void onNo() {
				handleAddMultipleFavoritesOnSuccess(executeAddMultipleFavoriteOnServer, false, info);
				hide();
			}
		};
		confirmSmartCubeFavoriteSaving.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO);
		confirmSmartCubeFavoriteSaving.center();
	}

	/**
	 * With true, SmartCubeAddFavoriteAction receives the new entries and the handler, and when the
	 * handler runs is up to that action. With false, the server add runs at once.
	 */
	protected void handleAddMultipleFavoritesOnSuccess(CubeHandler executeAddMultipleFavoriteOnServer,
			boolean showSmartCubeQuestion, DragItemInfo info) {
		if (showSmartCubeQuestion) {
			SmartCubeAddFavoriteAction.addFavorite(createSmartCubeFavoriteObjects(info),
					executeAddMultipleFavoriteOnServer);
		} else {
			executeAddMultipleFavoriteOnServer.executeHandler();
		}
	}

	/**
	 * Creats and entry for each favorite, if there is no favorite entry for it.
	 *
	 * @param info
	 *            ,stores all informations about the selected items
	 */
	private List<SmartCubeFavoritesObject> createSmartCubeFavoriteObjects(DragItemInfo info) {
		List<SmartCubeFavoritesObject> favoritesObjects = new ArrayList<SmartCubeFavoritesObject>();
		for (int i = 0; i < info.getDragItems().size(); i++) {
			DragItemInfo.DragItem item = info.getDragItems().getItem(i);
			final ClientFavorite isFavorit = favoriteActions.get(item.getId());
			if (isFavorit == null) {
				SmartCubeFavoritesObject favoriteObject = new SmartCubeFavoritesObject();
				favoriteObject.setInformationObjectId(item.getId());
				int type = item.getType().ordinal();
				favoriteObject.setInformationObjectType(CubeFavoriteHelper.getInformationObjectType(type));
				favoritesObjects.add(favoriteObject);
			}
		}
		return favoritesObjects;
	}

	private void addSingleDragItemToFavorites(final DragItemInfo info, final boolean isCrtlPressed) {
		DragItemInfo.DragItem currentDragItem = info.getDragItems().getItem(0);
		final CrossVector<String> docIdsOfSelectedItems = new CrossVector<String>();
		final int dragMode = currentDragItem.getType().ordinal();
		docIdsOfSelectedItems.add(currentDragItem.getId());
		String action = currentDragItem.getId();
		if (dragMode == 12) {
			action = info.getParent().getId();
			String itemId = currentDragItem.getId();
			docIdsOfSelectedItems.clear();
			docIdsOfSelectedItems.add(action + ";" + itemId);
		}
		final String informationObjectId = action;
		/** get Favorit by ID **/
		ClientFavorite isFavorit = favoriteActions.get(action);
		// A hit in the masked-action map stops the flow before any server call.
		if (isFavorit != null) {
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
					Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS() + ": " + isFavorit.getName());
			return;
		}

		CubeAsyncCallback<CrossVector<String>> callback = new CubeAsyncCallback<CrossVector<String>>() {
			@Override
			public void onSuccess(final CrossVector<String> suggestedNameAndIconID) {
				handleSuggestionNameCallbackOnSuccess(suggestedNameAndIconID, info, docIdsOfSelectedItems,
						informationObjectId, dragMode, isCrtlPressed);
			}
		};

		// Only the first id is sent for a suggestion. Element 0 of the answer is the name, which
		// the dialog shows and later replaces with the user's text.
		Settings.getCommonService().getFavoriteSuggestionNameForInformationObject(
				MainEntryPoint.get().getCache().getSubSessionName(null), info.getTabSession(),
				docIdsOfSelectedItems.get(0), dragMode, callback);
	}

	/**
	 * Adding a favorite item to the tree.
	 *
	 * @param suggestedNameAndIconID
	 *            ,Table with the name and symbol ID.
	 * @param info
	 *            , DragItemInformation to get the tabSessionId from.
	 * @param docIdsOfSelectedItems
	 *            of the item to get.
	 * @param informationObjectId
	 *            , id of the information Object.
	 * @param dragMode
	 *            , drag item type of the item.
	 * @param isCrtlPressed
	 *            , it the key CTRL is pressed.
	 *
	 */
	protected void handleSuggestionNameCallbackOnSuccess(final CrossVector<String> suggestedNameAndIconID,
			final DragItemInfo info, final CrossVector<String> docIdsOfSelectedItems, final String informationObjectId,
			final int dragMode, boolean isCrtlPressed) {

		// A null suggestion ends the flow with no dialog and no save.
		if (suggestedNameAndIconID != null) {
			// Enable automatic FavoriteDialog and suppress if CTRL is pressed
			if (isCrtlPressed) {
				submitFavorite(suggestedNameAndIconID, info, docIdsOfSelectedItems, informationObjectId, false,
						dragMode);
			} else {
				final TextBox textBox = new TextBox();
				final ThreeStateCheckbox checkBoxSaveInSmartCube = new ThreeStateCheckbox();
				final CubeDialogBox dlg = new CubeDialogBox() {
					@Override
					public void onOK() {

						String name = textBox.getText();
						// The user's text replaces element 0 in place, so the same vector, with
						// its other elements unchanged, is sent as the name and icon data.
						suggestedNameAndIconID.removeElementAt(0);
						suggestedNameAndIconID.insertElementAt(name, 0);

						final ThreeStateCheckbox.ThreeStates state = checkBoxSaveInSmartCube.getState();
						// Only the CHECKED state saves to SmartCube; the other two states do not.
						final boolean saveInSmartCube = ThreeStateCheckbox.ThreeStates.CHECKED.equals(state);
						submitFavorite(suggestedNameAndIconID, info, docIdsOfSelectedItems, informationObjectId,
								saveInSmartCube, dragMode);
						super.onOK();
					}
				};

				CubeFavoriteHelper.giveNameDialog(suggestedNameAndIconID.firstElement(), textBox,
						CubeFavoriteHelper.isSmartCubeSavePossible(dragMode), checkBoxSaveInSmartCube, dlg, true);
				dlg.show();
				// Focus is set after show(), since a GWT text box must be attached to take focus;
				// select-all lets typing overwrite the suggested name.
				textBox.setFocus(true);
				textBox.selectAll();
			}
		}
	}

	/**
	 * Wraps the server add in a handler so the SmartCube path can run it after storing its entry;
	 * without SmartCube it runs at once. The server result goes to saveCallbackCrossVector.
	 */
	protected void submitFavorite(final CrossVector<String> suggestedNameAndIconID, final DragItemInfo info,
			final CrossVector<String> docIdsOfSelectedItems, final String informationObjectId,
			final boolean saveInSmartCube, final int dragMode) {
		CubeHandler executeAddFavoriteOnServer = new CubeHandler() {
			@Override
			public void execute() {
				/**
				 * on success the favorit will be added in every instance of all favorit
				 * trees across all tab sessions (first-level and all expanded
				 * sub-level)
				 */
				Settings.getCommonService().addInformationObject2Favorites(MainEntryPoint.get().getCache().getSubSessionName(null),
						info.getTabSession(), docIdsOfSelectedItems, suggestedNameAndIconID, dragMode,
						saveCallbackCrossVector);
			}
		};

		if (saveInSmartCube) {
			SmartCubeFavoritesObject smartCubeFavObject = new SmartCubeFavoritesObject();
			smartCubeFavObject.setInformationObjectId(informationObjectId);
			// The SmartCube display name is element 0 of the vector, which is the user's text or,
			// with CTRL held, the suggested name.
			smartCubeFavObject.setDisplayName(suggestedNameAndIconID.get(0));
			smartCubeFavObject.setInformationObjectType(CubeFavoriteHelper.getInformationObjectType(dragMode));
			SmartCubeAddFavoriteAction.addFavorite(smartCubeFavObject, executeAddFavoriteOnServer);
		} else {
			executeAddFavoriteOnServer.executeHandler();
		}
	}

	/**
	 * While a workbasket favorite is being renamed its count label is hidden, and it is shown
	 * again when editing ends.
	 */
	@Override
	protected void onRenameItemStateChanged(TreeItem item, boolean isEditing) {
		if (item instanceof FavoritNavigationTreeItem) {
			FavoritNavigationTreeItem favoriteItem = (FavoritNavigationTreeItem) item;
			GuiObject guiObject = favoriteItem.getGuiObject();
			if (guiObject instanceof Workbasket) {
				Workbasket workbasketObject = (Workbasket) guiObject;
				workbasketObject.setCountLabelVisible(!isEditing);
			}
		}
	}

	/**
	 * Update all Workbasket Items in the Favorite List.
	 */

	public void updateFavoriteWorkbasketCounter() {
		// Only top-level items are visited, which is where addNewTreeNodes and
		// updateAutostartState add them.
		int count = getItemCount();

		for (int i = 0; i < count; i++) {
			TreeItem item = getItem(i);
			if (item instanceof FavoritNavigationTreeItem) {
				GuiObject object = ((FavoritNavigationTreeItem) item).getGuiObject();
				if (object instanceof Workbasket) {
					Workbasket basket = (Workbasket) object;
					basket.updateIconAndText();
				}
			}
		}
	}

	/**
	 * Same walk, limited to workbaskets whose action id equals workBasketActionID.
	 */
	public void updateFavoriteWorkbasketCounter(final String workBasketActionID) {
		int count = getItemCount();

		for (int i = 0; i < count; i++) {
			TreeItem item = getItem(i);
			if (item instanceof FavoritNavigationTreeItem) {
				GuiObject object = ((FavoritNavigationTreeItem) item).getGuiObject();
				if (object instanceof Workbasket) {
					Workbasket basket = (Workbasket) object;
					if (workBasketActionID.equals(basket.getActionId())) {
						basket.updateIconAndText();
					}
				}
			}
		}
	}

	/**
	 * On success the old item is replaced by one built from the returned favorite, and the tree is
	 * resorted. The new item's menu reads the autostart flag of that returned favorite.
	 */
	private void updateAutostartState(ClientFavorite favorite, FavoritNavigationTreeItem fnti) {
		final String sessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getCommonService().changeFavoriteAutostartState(favorite, sessionName,
				new CubeAsyncCallback<ClientFavorite>() {
					@Override
					public void onSuccess(ClientFavorite favorite) {
						removeItem(fnti);
						NavigationTreeNode node = generateTreeNode(favorite);
						BasicTreeItem newTreeItem = generateTreeItem(node);
						addItem(newTreeItem);
						sortItems();
					}
				});

	}

	/*
	 * override methode to remove draggable attribute for tree item an enabling
	 * renaming elements.
	 */
	@Override
	protected void deactivateDragAndDrop(BasicTreeItem item) {

		// wenn das GUI-Element draggable war
		if (item instanceof FavoritNavigationTreeItem) {
			// The attribute is saved before it is cleared, so activateDragAndDrop can restore it;
			// only a "true" value is changed.
			FavoritNavigationTreeItem navigationTreeItem = (FavoritNavigationTreeItem) item;
			dragableString = navigationTreeItem.getGuiObject().getWidget().getElement().getAttribute("draggable");
			if ("true".equals(dragableString)) {
				// dann macht man es nicht mehr draggable
				navigationTreeItem.getGuiObject().getWidget().getElement().setAttribute("draggable", "false");
			}
		}
		super.deactivateDragAndDrop(item);
	}

	/*
	 * override methode to add draggable attribute for tree item an disabling
	 * renaming elements.
	 */
	@Override
	protected void activateDragAndDrop(BasicTreeItem item) {

		// wenn das GUI-Element draggable war
		if (item instanceof FavoritNavigationTreeItem) {
			FavoritNavigationTreeItem navigationTreeItem = (FavoritNavigationTreeItem) item;
			// Only an item that was draggable when deactivated gets the attribute back. The saved
			// value is cleared either way, so a second activate changes nothing.
			if ("true".equals(dragableString)) {
				// dann macht man es wieder draggable
				navigationTreeItem.getGuiObject().getWidget().getElement().setAttribute("draggable",
						dragableString);
			}
		}
		// gesicherten Attribut zurücksetzen
		dragableString = null;
		super.activateDragAndDrop(item);
	}

	/**
	 * Looks up favorites added since the last clearData; an unknown id gives null.
	 */
	public ClientFavorite getFavoriteById(final String id) {
		return favoriteIds.get(id);
	}

	@Override
	public TreeRenderingMode getRenderingMode() {
		// Every instance uses infinite rendering, whatever the base tree would choose.
		return TreeRenderingMode.INFINITE_TREE;
	}

	/**
	 * Defines what should happen if a item in the favorite navigation is dragged.
	 *
	 * @param onItemDragStart
	 */
	public void setOnItemDragStartHandler(DragStartHandler onItemDragStart) {
		this.onItemDragStart = onItemDragStart;
	}

	/**
	 * Get function to call if an item is dragged.
	 */
	public DragStartHandler getOnItemDragStart() {
		return onItemDragStart;
	}

	/**
	 * If dragPoint is set call function.
	 *
	 * @param event
	 */
	private void onItemDragStart(DragStartEvent event) {
		// Relay bound as a method reference on each item; with no outside handler, a drag start
		// does nothing here.
		if (onItemDragStart != null) {
			onItemDragStart.onDragStart(event);
		}
	}

	/**
	 * Defines what should happen if dragging an item in the favorite navigation ends.
	 *
	 * @param onItemDragEnd
	 */
	public void setOnItemDragEnd(DragEndHandler onItemDragEnd) {
		this.onItemDragEnd = onItemDragEnd;
	}

	/**
	 * If dragPoint is set call function.
	 *
	 * @param event
	 */
	private void onItemDragEnd(DragEndEvent event) {
		// Relay bound on each item; with no outside handler, a drag end does nothing here.
		if (onItemDragEnd != null) {
			onItemDragEnd.onDragEnd(event);
		}
	}

	/**
	 * Empties the registry without touching the trees themselves. Later syncs reach only trees
	 * built afterwards, and reloadWithSync does nothing until one exists.
	 */
	public static void resetSyncInstances() {
		syncInstances.clear();
	}
	
	/**
	 * Calculate the DOM ID of the given {@link ClientFavorite}.
	 * 
	 * @param favorite UUID must match the UUID of the favorite
	 * @return generated DOM ID
	 */
	public String getGUIResourceId(ClientFavorite favorite) {
		// Uses only the favorite's unique guid part, so one favorite shown in trees with different
		// prefixes gets distinct DOM ids.
		return getGUIResourceId(favorite.getOnlyUniqueIdForGuid());
	}
	
	/**
	 * Calculate the DOM ID for the given UUID within a favorite.
	 * 
	 * @param uuid UUID of a favorite
	 * @return generated DOM ID
	 */
	public String getGUIResourceId(String uuid) {
		// Joins the tree prefix, the favorites node prefix and the uuid with no separator; for
		// example, prefix A, node prefix N and uuid U give ANU.
		return guidPrefix.getGuidPrefix() 
				+ GUIResourceIDHelper.getGUIResourceIDs().FAVORITES_TREE_NODE_PREFIX()
				+ uuid;
	}

	/**
	 * Selects which registered trees handleSyn touches; reload narrows ALL to ONLY_SELF on an
	 * instance's first load.
	 */
	public enum SyncMode implements IsCubeSerializable {
		/**
		 * update all tabs
		 **/
		ALL, ONLY_OTHER, ONLY_SELF;
	}
}
