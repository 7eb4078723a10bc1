/*
 * Drives a quick-search bar tied to one tree node, a record node or a directory node. The text
 * field shows a grey placeholder describing what will be searched until the user types.
 * buildNodeQuickSearchView must run first: it stores the node and definition id, fills the
 * sub-node dropdown, sets the placeholder and fetches the search definition asynchronously, and
 * render then uses that definition. Search settings live in the inherited settingsView plus a
 * per-node copy of date-range and hit-limit values held in dynamicNodeSettingsView together with
 * nodeId. openSearchSettings and performSearchAction both reconcile these with the cached
 * preferences of the current shortcut before showing the dialog or searching, and subclasses load
 * settings, run the search and refresh the grid.
 */
package com.sytavia.cube.client.dms.quicksearch;

import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.DialogCloseListener;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Subclasses must call buildNodeQuickSearchView before any focus, blur, search or settings action,
 * because those paths dereference node.
 */
public abstract class NodeQuickSearchView extends QuickSearchView {
	/**
	 * Style name added while the field holds a placeholder or info text, and removed once the user
	 * focuses a field showing info text.
	 */
	private static final String RECORDQUICKSEARCHGREYTEXT = "recordquicksearchgreytext";
	private static final String QUICK_SEARCH_100PERCENT = "100%";

	private FocusPanel revertQuickSearchModification = new FocusPanel();
	private FocusPanel quickSearchSettings = new FocusPanel();
	/**
	 * Per-node snapshot of date range, duration and hit limits. It outlives settingsView being
	 * null and is only trusted while nodeId matches the current node.
	 */
	private SettingsView dynamicNodeSettingsView = null;
	protected TreeNode node;
	/**
	 * Id of the node that dynamicNodeSettingsView belongs to. While it is still null, the
	 * comparisons with node.getNodeId() treat the copy as belonging to another node.
	 */
	private String nodeId;
	private String quickSearchDefinitionId = null;
	private ListBox searchSubNodeList = new ListBox();
	/**
	 * Recomputed from the dropdown selection on every performSearchAction and read back through
	 * isInclusiveSubNodes.
	 */
	boolean inclusiveSubNodes = false;

	protected NodeQuickSearchView(String moduleName) {
		super(moduleName);
		this.setGlobalQS(false);
		this.setWidth(QUICK_SEARCH_100PERCENT);
		searchTextBoxRenderer.getTextBox().setWidth(QUICK_SEARCH_100PERCENT);
		// Clears the field on focus only when it shows one of the info texts, so text the user
		// typed survives refocusing.
		searchTextBoxRenderer.addFocusHandler(event -> {
			if (isWebCubeInfoText()) {
				searchTextBoxRenderer.setValue("");
				searchTextBoxRenderer.removeStyleName(RECORDQUICKSEARCHGREYTEXT);
			}
		});
		searchTextBoxRenderer.addBlurHandler(event -> {
			checkAndClearSearchField();
		});
		revertQuickSearchModification.addClickHandler(event -> {
			revertQuickSearch();
		});
		// The revert and settings buttons go into mainhp here, so the sub-node dropdown added
		// later by buildNodeQuickSearchView sits after them.
		revertQuickSearchModification.add(HelperImages.getImages().searchSelectorReset().createImage());
		revertQuickSearchModification.setStyleName("recordquicksearch-revertModificationButton");
		revertQuickSearchModification.setTitle(Intl.getIntl().TXT_QUICKSEARCH_ROLLBACK());
		mainhp.add(revertQuickSearchModification);
		quickSearchSettings.add(HelperImages.getImages().filterSettings().createImage());
		quickSearchSettings.addClickHandler(event -> {
			openSearchSettings();
		});
		quickSearchSettings.setStyleName("recordquicksearch-settingsButton");
		quickSearchSettings.setTitle(Intl.getIntl().TXT_QUICKSEARCH_SETTING());
		mainhp.add(quickSearchSettings);
		// Switching between current node and sub-nodes changes which placeholder applies, so the
		// field is re-checked.
		searchSubNodeList.addChangeHandler(event -> {
			checkAndClearSearchField();
		});
	}

	/**
	 * Returns true when the field value exactly equals one of six info texts, each formatted with
	 * the node text; for example, the plain searching text formatted with a node named Invoices.
	 * node must be non-null.
	 */
	private boolean isWebCubeInfoText() {
		return MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING(), node.getNodeText()).equals(searchTextBoxRenderer.getValue())
				|| MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY(), node.getNodeText())
						.equals(searchTextBoxRenderer.getValue())
				|| MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY(), node.getNodeText())
						.equals(searchTextBoxRenderer.getValue())
				|| MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD(), node.getNodeText())
						.equals(searchTextBoxRenderer.getValue())
				|| MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_FIND_MORE(), node.getNodeText()).equals(searchTextBoxRenderer.getValue())
				|| MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS(), node.getNodeText())
						.equals(searchTextBoxRenderer.getValue());
	}

	/**
	 * After the quick search text field loses focus or the sub node selection changes, if the field is empty or holds
	 * a webCube information text, the threshold text is shown if applicable, otherwise the default information text.
	 */
	private void checkAndClearSearchField() {
		// Both an empty field and a leftover info text count as empty. The threshold text takes
		// priority, and the default text is used only when no threshold applies.
		if (("").equals(searchTextBoxRenderer.getValue()) || isWebCubeInfoText()) {
			if (!clearedQuickSearchModFieldsForThreshold()) {
				clearQuickSearchModificationFields();
			}
		}
	}
	/**
	 * Covers three cases: settings not loaded and the stored copy belongs to another node;
	 * settings not loaded for the same node; and settings already loaded, which only refreshes
	 * from the cache and shows the dialog.
	 */
	@Override
	protected void openSearchSettings() {
		// With nodeId still null, equals(null) is false, so the first visit to any node loads
		// fresh settings and passes no dynamic copy.
		if (settingsView == null && !node.getNodeId().equals(getNodeId())) {
			getSettingsView(node.getNodeId(), quickSearchDefinitionId, quickSearchClientShortcutDefinition.getId(), null);
		} else if (settingsView == null && node.getNodeId().equals(getNodeId())) {
			final SettingsView dynamicNodeSettingsView = getDynamicNodeSettingsView();
			// The stored copy is reused only if it is flagged as dynamic node settings. Otherwise
			// settings are loaded as for a new node.
			if (dynamicNodeSettingsView != null && dynamicNodeSettingsView.isDynamicNodeSettings()) {
				settingsView = dynamicNodeSettingsView;
				// With cached preferences for this shortcut the dialog opens at once; without them
				// the subclass loads settings and receives the copy to merge.
				if (isSettingsViewInCache()) {
					updateSettings();
				} else {
					getSettingsView(node.getNodeId(), quickSearchDefinitionId, quickSearchClientShortcutDefinition.getId(), settingsView);
				}
			} else {
				// Fill settingsView
				getSettingsView(node.getNodeId(), quickSearchDefinitionId, quickSearchClientShortcutDefinition.getId(), null);
			}
		} else {
			updateSettings();
		}
		
	}

	/**
	 * True when the preference cache holds an entry under the current shortcut id.
	 */
	private boolean isSettingsViewInCache() {
		return getQuickSearchPreferences().get(quickSearchClientShortcutDefinition.getId()) != null;
	}
	
	
	protected void updateSettings() {
		updateSettings(true);
	}
	
	/**
	 * @return settings after updates. 
	 */
	private SettingsView updateSettings(boolean showDialog) {
		if (settingsView != null) {
			final String id = quickSearchClientShortcutDefinition.getId();
			QuickSearchClientCacheObject resultSettingsCache = getQuickSearchPreferences().get(id);
			if (resultSettingsCache != null ) {
				settingsView.setHitLimit(resultSettingsCache.getResNum());
				settingsView.setSearchMode(resultSettingsCache.getSearchMode());
				settingsView.setSearchAllVersions(resultSettingsCache.isSearchAllVersions());
				settingsView.setCanSearchAllVersions(resultSettingsCache.isCanSearchAllVersions());
				settingsView.setRootTaskSearchAvailableInSettings(resultSettingsCache.isRootTaskSearchAvailableInSettings());
				settingsView.setRootTaskSearchOnly(resultSettingsCache.isRootTaskSearchOnly());
				settingsView.setMaximumHits(resultSettingsCache.getMaximumHits());
				settingsView.setHitLimit(resultSettingsCache.getResNum());
				settingsView.setHitLimitThreshold(resultSettingsCache.getHitLimitThreshold());
				if (!settingsView.isDynamicNodeSettings()) {
					// if settingsView is not already DynamicNodeSettings update it
					updateDynamicalNodeSettings(settingsView);
				}
			}
			
			// Same node: dates and duration come from the stored copy, so a range chosen earlier
			// for this node is kept.
			if (settingsView.isDynamicNodeSettings() && node.getNodeId().equals(getNodeId())) {
				updateDynamicalNodeSettings(getDynamicNodeSettingsView());
			}

			// New node: settingsView itself is adopted as the per-node copy, and nodeId records
			// the owner for later comparisons.
			if (settingsView.isDynamicNodeSettings() && !node.getNodeId().equals(getNodeId())) {
				this.setDynamicNodeSettingsView(settingsView);
				this.setNodeId(node.getNodeId());
			}
		}
		if (showDialog) {
			showSettingDialog();
		}
		return settingsView;
	}

	/**
	 * Copies start and end dates, their open-ended flags and maximum duration from the given
	 * settings into settingsView.
	 */
	private void updateDynamicalNodeSettings(SettingsView settingsView2) {
		settingsView.setStartDate(settingsView2.getStartDate());
		settingsView.setEndDate(settingsView2.getEndDate());
		settingsView.setStartRangeOpen(settingsView2.isStartRangeOpen());
		settingsView.setEndRangeOpen(settingsView2.isEndRangeOpen());
		settingsView.setMaximumDuration(settingsView2.getMaximumDuration());
		settingsView.setMaximumHits(settingsView.getMaximumHits());
		settingsView.setHitLimit(settingsView.getHitLimit());
		settingsView.setHitLimitThreshold(settingsView.getHitLimitThreshold());
	}

	/**
	 * Stores a fresh SettingsView holding the current date range and hit limits. Because it is a
	 * separate object, later edits to settingsView do not change the stored per-node copy until
	 * this runs again.
	 */
	protected void setDynamicalnodeProperties() {
		if (settingsView != null && settingsView.isDynamicNodeSettings()) {
			SettingsView newNodeSettings = new SettingsView();
			newNodeSettings.setEndDate(settingsView.getEndDate());
			newNodeSettings.setEndRangeOpen(settingsView.isEndRangeOpen());
			newNodeSettings.setMaximumDuration(settingsView.getMaximumDuration());
			newNodeSettings.setStartDate(settingsView.getStartDate());
			newNodeSettings.setStartRangeOpen(settingsView.isStartRangeOpen());
			newNodeSettings.setDynamicNodeSettings(true);
			newNodeSettings.setMaximumHits(settingsView.getMaximumHits());
			newNodeSettings.setHitLimit(settingsView.getHitLimit());
			newNodeSettings.setHitLimitThreshold(settingsView.getHitLimitThreshold());
			setDynamicNodeSettingsView(newNodeSettings);
		}
	}

	@Override
	protected void showSettingDialog() {
		// On OK, the per-node snapshot and quick-search properties are stored only when save()
		// returns true; super.onOK runs either way.
		SearchFilterPreferencesDialog settingsDialog = new SearchFilterPreferencesDialog(null, settingsView, subSession) {
			@Override
			public void onOK() {
				if (save()) {
					setDynamicalnodeProperties();
					setQuickSearchProperties();
				}
				super.onOK();
				this.toString();
			}
		};
		settingsDialog.setTimeFilterBoxVisible(false);
		// Returns focus to the search field whenever the dialog closes.
		settingsDialog.setDialogCloseListener(new DialogCloseListener() {
			@Override
			public void onDialogClose() {
				searchTextBoxRenderer.setFocus(true);
			}
		});
		settingsDialog.center();
	}

	/**
	 * Clears the Search field on add the webCube message to quick search. If quick search dropdown has sub nodes then it shows that as text.
	 */

	public void clearQuickSearchModificationFields() {
		if (node != null) {
			searchTextBoxRenderer.setValue("");
			if (node.hasChild()
					&& (Intl.getIntl().TXT_RECORD_QUICK_SEARCH_SUBNODES().equals(searchSubNodeList.getSelectedItemText()) || Intl.getIntl().TXT_DIRECTORY_QUICK_SEARCH_SUBNODES().equals(searchSubNodeList.getSelectedItemText()))) {
				if (node instanceof RecordNode) {
					setPlaceholderText(MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD(), node.getNodeText()));
				} else {
					setPlaceholderText(MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY(), node.getNodeText()));
				}
			} else {
				if (node instanceof RecordNode) {
					setPlaceholderText(MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING(), node.getNodeText()));
				} else {
					setPlaceholderText(MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY(), node.getNodeText()));
				}
			}
		}
		searchTextBoxRenderer.addStyleName(RECORDQUICKSEARCHGREYTEXT);
	}

	/**
	 * Checks the threshold action of the current node and shows the matching threshold text.
	 * 
	 * @return true or false based on node action
	 */

	public boolean clearedQuickSearchModFieldsForThreshold() {
		if (node instanceof RecordNode) {
			if (((RecordNode) node).getThresholdAction().equals(RecordNode.ThresholdAction.LIMIT)) {
				searchTextBoxRenderer.setValue("");
				setPlaceholderText(MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_FIND_MORE(), node.getNodeText()));
				searchTextBoxRenderer.addStyleName(RECORDQUICKSEARCHGREYTEXT);
				return true;
			} else if (((RecordNode) node).getThresholdAction().equals(RecordNode.ThresholdAction.SUPPRESS)) {
				searchTextBoxRenderer.setValue("");
				setPlaceholderText(MessageFormat.format(Intl.getIntl().TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS(), node.getNodeText()));
				searchTextBoxRenderer.addStyleName(RECORDQUICKSEARCHGREYTEXT);
				return true;
			}
		}
		return false;
	}

	/**
	 * Entry point that binds the view to a node. It can be called again for another node, because
	 * the dropdown is cleared before it is refilled.
	 */
	public void buildNodeQuickSearchView(TreeNode node, final String quickSearchDefinitionId) {
		this.node = node;
		this.quickSearchDefinitionId = quickSearchDefinitionId;
		GUIResourceIDHelper.setUIObjectId(searchSubNodeList, GUIResourceIDHelper.getGUIResourceIDs().SEARCH_SUB_NODE_LIST());
		boolean searchSubNodesVisible=false;
		searchSubNodeList.clear();
		// Both node kinds get the same two-item layout with index 0, the current node, selected. A
		// menu right decides whether the dropdown is shown; directory nodes use a different right
		// depending on isLocal.
		if (node instanceof RecordNode) {
			searchSubNodesVisible = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights()
					.hasRight("ID_FolderSearchNodeRecursively");
			searchSubNodeList.addItem(Intl.getIntl().TXT_RECORD_QUICK_SEARCH_CURRENT_NODE());
			searchSubNodeList.addItem(Intl.getIntl().TXT_RECORD_QUICK_SEARCH_SUBNODES());
			searchSubNodeList.setSelectedIndex(0);
		} else if (node instanceof CubeDirectoryNode) {
			if (((CubeDirectoryNode) node).isLocal()){
				searchSubNodesVisible = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights()
						.hasRight("ID_FavoriteSearchNodeRecursively");
			}else{
				searchSubNodesVisible = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights()
						.hasRight("ID_DirectorySearchNodeRecursively");
			}
			searchSubNodeList.addItem(Intl.getIntl().TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE());
			searchSubNodeList.addItem(Intl.getIntl().TXT_DIRECTORY_QUICK_SEARCH_SUBNODES());
			searchSubNodeList.setSelectedIndex(0);
		}
		
		// The dropdown is added to the panel only when the right is present. When hidden, its
		// selection stays at index 0, so searches cover the current node alone.
		if (searchSubNodesVisible) {
			mainhp.add(searchSubNodeList);
		}
		// The placeholder is set immediately, before the definition arrives.
		if (!clearedQuickSearchModFieldsForThreshold()) {
			clearQuickSearchModificationFields();
		}
		Settings.getCommonService().getQuickSearchClientDefinition(quickSearchDefinitionId, getSubSession(),
				new CubeAsyncCallback<QuickSearchClientDefinition>() {
					@Override
					public void onSuccess(QuickSearchClientDefinition result) {
						// A null result leaves the view without a rendered definition. On success
						// the placeholder is applied again after render.
						if (result != null) {
							render(result);
							if (!clearedQuickSearchModFieldsForThreshold()) {
								clearQuickSearchModificationFields();
							}
						}
					}
				});
	}
	
	@Override
	protected void changeSelection(QuickSearchClientShortCutDefinition shortCutDef) {
		super.changeSelection(shortCutDef);
		// The settings button is visible only when the definition allows changing query settings.
		// When it is hidden the grey style is removed as well.
		quickSearchSettings.setVisible(quickSearchClientDefinition.canChangeQuerySettings());
		if(!quickSearchSettings.isVisible()){
			searchTextBoxRenderer.removeStyleName(RECORDQUICKSEARCHGREYTEXT);
		}
	}
	
	@Override
	protected void initSelection() {
		// A TreeMap keyed by display string selects the alphabetically first shortcut. With
		// duplicate display strings the later list entry wins, and an empty list selects nothing.
		SortedMap<String, QuickSearchClientShortCutDefinition> namesMap = new TreeMap<String, QuickSearchClientShortCutDefinition>();
		List<QuickSearchClientShortCutDefinition> quickSearchShortcutDefinitionList = quickSearchClientDefinition
				.getQuickSearchShortcutDefinitionList();
		for (QuickSearchClientShortCutDefinition quickSearch : quickSearchShortcutDefinitionList) {
			namesMap.put(quickSearch.getDisplayString(),quickSearch);
		}
		if (namesMap.size() > 0) {
			changeSelection(namesMap.get(namesMap
					.firstKey()));
		}
	}
	
	@Override
	final protected void performSearchAction() {
		// A field still holding info text is not searched. It is cleared and focused so the user
		// can type.
		if (isWebCubeInfoText()) {
			searchTextBoxRenderer.setValue("");
			searchTextBoxRenderer.setFocus(true);
			return;
		}
		// The inclusive flag comes from comparing the selected label text with the two sub-nodes
		// labels, not from the selected index.
		if (Intl.getIntl().TXT_RECORD_QUICK_SEARCH_SUBNODES().equals(
				searchSubNodeList.getSelectedItemText())
				|| Intl.getIntl().TXT_DIRECTORY_QUICK_SEARCH_SUBNODES().equals(
						searchSubNodeList.getSelectedItemText())) {
			inclusiveSubNodes = true;
		} else {
			inclusiveSubNodes = false;
		}
		// When no settings are loaded but a per-node copy exists, the copy is adopted and
		// refreshed from the cache without a dialog. Without cached preferences for the shortcut,
		// the subclass's setSpecialDynamicNodeSettings handles the request instead of a direct
		// search.
		if (settingsView == null && dynamicNodeSettingsView != null) {
			settingsView = dynamicNodeSettingsView;
			settingsView = updateSettings(false);
			if (getQuickSearchPreferences().get(quickSearchClientShortcutDefinition.getId()) == null) {
				setSpecialDynamicNodeSettings(quickSearchClientShortcutDefinition.getId(), settingsView,inclusiveSubNodes);
			} else {
				performNodeQuickSearchAction(quickSearchClientDefinition.getId(),
						quickSearchClientShortcutDefinition.getId(),
						searchTextBoxRenderer.getValue(), settingsView,
						inclusiveSubNodes);
			}
		} else {
			// Otherwise the search runs with the current settingsView, which may still be null.
			performNodeQuickSearchAction(quickSearchClientDefinition.getId(),quickSearchClientShortcutDefinition.getId(),searchTextBoxRenderer.getValue(), settingsView, inclusiveSubNodes);
		}
	}

	/**
	 * Shows the truncation notice only when the result was truncated and the user's preferences
	 * enable it. The grid is refreshed in every successful case.
	 */
	protected final CubeAsyncCallback<SettingsView> performSearchActionCallBack=new CubeAsyncCallback<SettingsView>() {
		@Override
		public void onSuccess(SettingsView result) {
			if (result.isResultSetTruncated()) {
				if (MainEntryPoint.get().getCache().getUserPreferences(subSession).showSearchTruncatedMessage()) {
					ExceptionDialog.showInfo(Intl.getIntl().TXT_RESULTSET_TRUNCATED());
				}
			}
			changeSmartGrid();
		}
	};
	
	protected String getQuickSearchWidth() {
		return QUICK_SEARCH_100PERCENT;
	}

	protected abstract void setSpecialDynamicNodeSettings(String shortcutDefinitionId, SettingsView settingsViewInCache, boolean includeSubNodes);

	/**
	 * dynamicNodeSettingsView is either null, for a fresh load, or the stored per-node copy passed
	 * from openSearchSettings.
	 */
	protected abstract void getSettingsView(String currentNodeId, String quickSearchDefinitionId, String quickSearchShortCutDefinitionId, SettingsView dynamicNodeSettingsView);
	
	@Override
	protected String getName() {
		return node.getNodeText();
	}

	@Override
	public SettingsView getSettingsView() {
		return settingsView;
	}

	public void setSettingsView(SettingsView settingsView) {
		this.settingsView = settingsView;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public SettingsView getDynamicNodeSettingsView() {
		return dynamicNodeSettingsView;
	}

	public void setDynamicNodeSettingsView(SettingsView dynamicNodeSettingsView) {
		this.dynamicNodeSettingsView = dynamicNodeSettingsView;

	}

	public TreeNode getNode() {
		return node;
	}

	public void revertQuickSearch() {
		// Resets the field only when the subclass allows reverting, using the same threshold-first
		// rule as the blur handler.
		if (canRevertQuickSearchModification()) {
			if (!clearedQuickSearchModFieldsForThreshold()) {
				clearQuickSearchModificationFields();
			}
		}
	}

	protected abstract boolean canRevertQuickSearchModification();
	
	@Override
	public void destroy() {
		dynamicNodeSettingsView = null;
		node = null;
		super.destroy();
	}
	
	/**
	 * This method returns inclusiveSubNodes property for getting selected item of subnodes.
	 * @return whether the sub nodes are included in the search.
	 */
	
	public boolean isInclusiveSubNodes() {
		return inclusiveSubNodes;
	}

	/**
	 * Performs the quick search on the current node.
	 */
	
	protected abstract void performNodeQuickSearchAction(String quickSearchDefinitionId,String quickSearchShortcutDefinitionId, String value, SettingsView object, boolean includeSubNodes);

	/**
	 *  Get new smart grid for tree node.
	 */
	protected abstract void changeSmartGrid();

}
