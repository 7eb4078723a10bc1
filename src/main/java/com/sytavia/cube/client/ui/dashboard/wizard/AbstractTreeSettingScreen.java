package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.SettingsProvider;
import com.sytavia.cube.client.ui.CenterContentPanel;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Tree settingsScreen
 */
public abstract class AbstractTreeSettingScreen<T extends SettingsProvider, C extends DashboardTabContext> extends AbstractSettingScreen<T, C> {

	/**
	 * Css class for making the tree scrollable
	 */
	private static final String SCROLL_PANEL = "scrollPanel"; //$NON-NLS-1$

	/**
	 * Id of the item to select if opening the tab multiple times
	 */
	private String initialItemId;

	/**
	 * Whether the tree has been filled before
	 */
	protected boolean treeFilled = false;

	/**
	 *  tree
	 */
	private final TreeWithContext<C> tree;

	/**
	 * Panel to show either the loading indicator or the tree
	 */
	private final SimplePanel treePanel;

	/**
	 * Constructs the screen with the given title
	 * Takes a tabResourceId to generate the tab id to search for
	 *
	 * @param title
	 *          Title of the screen
	 * @param tabResourceId
	 *          Id used when generating the id to search for the tidt in the test
	 */
	public AbstractTreeSettingScreen(final String title, final String tabResourceId) {
		super(title, tabResourceId);

		// The tree's change callback fires this screen's change event, so tree edits propagate to
		// the wizard.
		tree = new TreeWithContext<>(this::getItemImage, this::onItemSelected, this::fireSettingChangeEvent);
		treePanel = new SimplePanel();

		treePanel.setSize("100%", "100%");
		DashboardUtil.setGuiResourceId(tree.getTreeWidget(), GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_TREE_NODES());
	}

	private void initTreePanel() {
		treePanel.addStyleName(SCROLL_PANEL);
		treePanel.setWidget(tree.getTreeWidget());
	}

	/**
	 * Sets given nodes in tree
	 */
	public void setTreeNodeList(final List<TreeNode> nodes) {
		// The previous selection is captured before the tree is rebuilt, because reinit replaces
		// the items and would lose it.
		selectInitialItem(() -> {
			initTreePanel();
			tree.reinit(nodes);
		});
		// Once set, later onShow calls refill only if shouldRefillTree() allows it.
		treeFilled = true;
	}

	/**
	 * Select the item that is currently selected in source tree
	 *
	 * @param fillTree
	 *          The function that is used to fill the target tree and adjust the tree widget
	 */
	private void selectInitialItem(final Runnable fillTree) {
		// An id set explicitly through setInitialItemId takes precedence over the current
		// selection.
		if ((initialItemId == null) && isItemSelected()) {
			initialItemId = getSelectedItemId();
		}
		fillTree.run();
		if (initialItemId != null) {
			selectItemById(initialItemId);
			// Cleared after use so that a stale id does not override a later user selection.
			initialItemId = null;
		}
	}

	/**
	 * Selects an item by id, doing nothing if no item with this id exists
	 *
	 * @param itemId
	 *          Id of item to select
	 */
	protected void selectItemById(final String itemId) {
		tree.selectItemById(itemId);
	}

	/**
	 * @return context configured in the tree
	 */
	protected C getTreeContext() {
		return tree.getContext();
	}

	/**
	 * Sets the tree panel to a wait state
	 */
	private void treePanelToWaitState() {
		final Image loading = MainEntryPoint.get().getImages().loadingIndicatorBig().createImage();
		final CenterContentPanel panel = new CenterContentPanel();
		panel.setContentElement(loading, loading.getElement().getStyle().getWidth());
		treePanel.setWidget(panel);
	}

	@Override
	protected void onShow(final Map<String, SettingScreen<?, ?>> allSettingScreens) {
		if (shouldFillTree()) {
			// The loading indicator stays until setTreeNodeList swaps the tree back in.
			treePanelToWaitState();
			fillTree();
			tree.setContext(getContext());
		} else {
			// The tree is not refilled, but a pending initial id is still selected.
			selectInitialItem(() -> {
				// do nothing
			});
		}
	}

	/**
	 * Creates a node with given text
	 */
	protected TreeNode createNode(String id, String text, int imageId) {
		TreeNode nodeTo = createNode(id, text);
		nodeTo.setNodeImageId(imageId);
		return nodeTo;
	}

	/**
	 * Creates a node with a custom icon for the item
	 */
	protected TreeNode createNode(String id, String text, String imageId) {
		TreeNode nodeTo = createNode(id, text);
		nodeTo.setNodeCustomIconId(imageId);
		return nodeTo;
	}

	private TreeNode createNode(String id, String text) {
		final TreeNode nodeTo = new TreeNode();
		nodeTo.setNodeId(id);
		nodeTo.setNodeText(text);
		nodeTo.setOpen(false);
		return nodeTo;
	}

	protected List<TreeNode> createNodeList(Collection<String> values) {
			// Each value serves as both id and text. Nodes are sorted case-insensitively by text,
			// so "b" comes before "C".
			return values.stream()
					.map(value -> createNode(value, value, null))
					.sorted(Comparator.comparing(treeNode -> treeNode.getNodeText().toLowerCase()))
					.collect(Collectors.toList());
	}

	private boolean shouldFillTree() {
		if (treeFilled) {
			return shouldRefillTree();
		}
		return true;
	}

	/**
	 * allows controlling refilling the tree later
	 *
	 * @return true if tree should be refilled with client state change
	 */
	protected boolean shouldRefillTree() {
		return false;
	}

	@Override
	public boolean isFinishPossible() {
		// Finishing needs a selected tree item.
		return isItemSelected();
	}

	/**
	 * @return whether the user has selected an action in the tree
	 */
	public boolean isItemSelected() {
		return tree.getSelectedItem() != null;
	}

	/**
	 * @return id of selected item
	 */
	public String getSelectedItemId() {
		// Only valid when isItemSelected() is true, since getSelectedItem() may return null.
		return tree.getSelectedItem().getNodeId();
	}

	@Override
	public Widget getWidget() {
		return treePanel;
	}

	/**
	 * @return  image for an item in the tree
	 */
	public abstract Image getItemImage(TreeNode item);

	/**
	 * Is called when an item in the tree is selected by the user.
	 */
	public abstract void onItemSelected();

	/**
	 * Fills the tree
	 */
	public abstract void fillTree();

	/**
	 * Sets the id of the item to select when the tree is shown
	 *
	 * @param itemId
	 *          id of selected item when reopening the wizard
	 */
	protected void setInitialItemId(final String itemId) {
		initialItemId = itemId;
	}

	/**
	 * Selected id
	 */
	protected String getInitialItemId() {
		return initialItemId;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		tree.destroy();
	}
}
