/*
 * Directory-tree flavour of the collaboration projects element: its widget is a collaboration
 * directory tree built with the same previous GUID prefix that the presenter uses for its own
 * tree. The presenter pushes the loaded public directories into reload, which wraps each one as a
 * tree node and hands the list to the tree's static level refresh.
 */
package com.sytavia.cube.client.ui.dashboard.element.collaborationprojects;

import com.sytavia.cube.client.collaboration.CubeDirectoryTreeCollaboration;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoriesNode;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryBasicTree;

import java.util.List;
import java.util.stream.Collectors;

public class DirectoryCollaborationProjectsElement
        extends CollaborationProjectsElement<CubeDirectoryTreeCollaboration> implements DirectoryCollaborationProjectsElementPresenter.View
{
  public DirectoryCollaborationProjectsElement(final Overflow overflow)
  {
    super(overflow);
  }

  @Override
  protected CubeDirectoryTreeCollaboration createCollaborationWidget()
  {
    return new CubeDirectoryTreeCollaboration(CubeDirectoryBasicTree.getPreviousOldGuidPrefix());
  }

  @Override
  public void reload(final List<CubeDirectory> directories)
  {
    // Each CubeDirectory becomes one CubeDirectoriesNode in the same order; an empty list yields
    // an empty node list. The refresh goes through a static method on the tree class, not through
    // the widget held by this element.
    CubeDirectoryTreeCollaboration.refreshDirectoryLevel(directories.stream()
            .map(CubeDirectoriesNode::new).collect(Collectors.toList()));
  }
}
