/*
 * Wizard settings screen that lists every wiki page title as a tree, from which the user picks the
 * page for a wiki element. The tree is filled asynchronously from the dashboard service for the
 * context's sub-session. When settings are applied, the definition's object id preselects an item,
 * and the selected item's id is written back into the definition. Selecting an item fires a
 * setting change event.
 */
package com.sytavia.cube.client.ui.dashboard.element.wiki;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.definition.CubeWikiElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractTreeSettingScreen;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class CubeWikiPageList extends AbstractTreeSettingScreen<CubeWikiElementDefinition, DashboardTabContext> {
	public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST_TAB();

	public CubeWikiPageList() {
		super(Intl.getIntl().DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST(), ID);
	}

	@Override
	public void fillTree() {
		// The tree stays empty until the service answers; the callback converts the returned
		// titles into tree nodes.
		getContext().getDashboardService().getAllWikiPageTitles(getContext().getSubSessionName(), CallbackFactory.instance().create((list) -> setTreeNodeList(createNodeList(list)), true));
	}

	@Override
	public Image getItemImage(TreeNode treeNode) {
		// Every node gets the same globe image, whatever the node.
		return MainEntryPoint.get().getImages().globe().createImage();
	}

	@Override
	public void applySettings(CubeWikiElementDefinition definition) {
		setInitialItemId(definition.getObjectId());
	}

	@Override
	public void fillSettings(CubeWikiElementDefinition definition) {
		definition.setObjectId(getSelectedItemId());
	}

	@Override
	public void onItemSelected() {
		fireSettingChangeEvent();
	}
}
