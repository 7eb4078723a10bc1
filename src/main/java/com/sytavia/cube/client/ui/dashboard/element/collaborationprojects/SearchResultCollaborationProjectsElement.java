/*
 * Search-results flavour of the collaboration projects element, showing the user's projects in a
 * MyProjectsList. The list gets a lambda that joins the left navigation prefix and the favorites
 * tree node prefix. The presenter calls reload, which asks the list to load the user's projects
 * again.
 */
package com.sytavia.cube.client.ui.dashboard.element.collaborationprojects;

import com.sytavia.cube.client.collaboration.MyProjectsList;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * The GUI element for the user's projects, shown with {@link com.sytavia.cube.client.collaboration.MyProjectsList}.
 * Behind this class is the controller {@link SearchResultsCollaborationProjectsElementPresenter}.
 */
public class SearchResultCollaborationProjectsElement extends CollaborationProjectsElement<MyProjectsList>
        implements SearchResultsCollaborationProjectsElementPresenter.View
{
  public SearchResultCollaborationProjectsElement(final Overflow overflow)
  {
    super(overflow);
  }

  @Override
  protected MyProjectsList createCollaborationWidget()
  {
    // The prefixes are looked up each time the lambda is called, not once when the list is
    // created.
    return new MyProjectsList(() -> GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PREFIX()
            + GUIResourceIDHelper.getGUIResourceIDs().FAVORITES_TREE_NODE_PREFIX());
  }

  @Override
  public void reload()
  {
    // The list is the one created in the base constructor, so reload always works on the widget
    // that is on screen.
    getCollaborationWidget().loadMyProjects(true);
  }
}
