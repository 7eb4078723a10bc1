/*
 * Settings screen that lets the user choose which navigation a tile shows. fillTree loads every
 * navigation of the sub-session asynchronously and turns the matching ones into tree nodes.
 * applySettings preselects the definition's current navigation id, and fillSettings writes the
 * selected id back into the definition. Selecting an item fires a settings-change event.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.NavigationDigest;
import com.sytavia.cube.client.dashboard.definition.NavigationElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractTreeSettingScreen;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class NavigationElementList extends AbstractTreeSettingScreen<NavigationElementDefinition, DashboardTabContext> {

  public static final String ID = GUIResourceIDHelper.getGUIResourceIDs()
      .DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST_TAB();

  public NavigationElementList() {
    super(ElementType.NAVIGATION_TILE.getElementFactory().getTypeDisplayName(), ID);
  }

  @Override
  public void fillTree() {
    getContext().getDashboardService().getAllNavigations(
        getContext().getSubSessionName(),
        CallbackFactory.instance().create(navigationDigests -> {
          setTreeNodeList(createNavigationNodeList(navigationDigests));
        }, true));
  }

  private List<TreeNode> createNavigationNodeList(Set<NavigationDigest> navigationDigests) {
    // Digests are sorted by their natural ordering before filtering, so the tree order does not
    // depend on the order in which the set is iterated.
    return navigationDigests.stream().sorted().filter(this::objectContextFits)
        .map(navigationDigest -> createNode(navigationDigest.getId(), navigationDigest.getDisplayTitle(),
            navigationDigest.getIconId()))
        .collect(Collectors.toList());
  }

  /**
   * A navigation with ObjectContext.NONE fits every screen; any other context must equal the
   * screen's context exactly.
   */
  private boolean objectContextFits(NavigationDigest navigationDigest) {
    return navigationDigest.getObjectContext() == ObjectContext.NONE
        || getContext().getObjectContext() == navigationDigest.getObjectContext();
  }

  @Override
  public Image getItemImage(TreeNode itemNode) {
    // Shows the node's custom 16 px icon, falling back to the generic tile-list image.
    return GuiObjectHelper
        .getImage16(itemNode.getNodeCustomIconId(), ElementType.NAVIGATION_TILE.createImage("TILE_LIST"))
        .createImage();
  }

  @Override
  public void applySettings(NavigationElementDefinition elementDefinition) {
    setInitialItemId(elementDefinition.getNavigationId());
  }

  @Override
  public void fillSettings(NavigationElementDefinition elementDefinition) {
    elementDefinition.setNavigationId(getSelectedItemId());
  }

  @Override
  public void onItemSelected() {
    fireSettingChangeEvent();
  }
}
