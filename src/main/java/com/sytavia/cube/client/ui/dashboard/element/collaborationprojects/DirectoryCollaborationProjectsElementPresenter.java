/*
 * Presenter for the directory-tree view of collaboration projects. When the element turns
 * available, or an available element is refreshed, it builds a directory tree from the login's
 * global directory view. Once that tree's loading hands over to its handler, the presenter
 * requests the public directories from the directory service. The result goes to the view's
 * reload, and only after that does the base state handling run. Every other state change passes
 * straight to the base class.
 */
package com.sytavia.cube.client.ui.dashboard.element.collaborationprojects;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.CollaborationProjectsElementDefinition;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryBasicTree;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.List;
import java.util.Vector;

/**
 * This presenter loads the public directories from the server and hands them
 * to its view for display.
 */
public class DirectoryCollaborationProjectsElementPresenter extends DashboardElementPresenter
        <DirectoryCollaborationProjectsElementPresenter.View, CollaborationProjectsElementDefinition, DashboardTab<?>>
{
  public interface View extends DashboardElementPresenter.View<CollaborationProjectsElementDefinition>
  {
    /**
     * Receives the public directories fetched from the server, in the order the service returned
     * them.
     */
    void reload(List<CubeDirectory> directories);
  }

  public DirectoryCollaborationProjectsElementPresenter(final View view, final DashboardPanelPresenter dashboardPanelPresenter,
          final CollaborationProjectsElementDefinition elementDefinition,
          final DashboardServiceAsync dashboardService, final ElementTypeAvailabilityCache availabilityCache)
  {
    super(view, dashboardPanelPresenter, elementDefinition, dashboardService, availabilityCache);
  }

  @Override
  protected void onStateChanged(final ElementState oldState, final ElementState newState, boolean fullRefreshRequested, int eventId)
  {
    if (oldState.getState().becomesAvailableNormal(newState.getState()) || newState.getState().isRefreshOfAvailable(fullRefreshRequested))
    {
      // The base state change is postponed into this callback, so the element does not finish the
      // transition until the directories are in the view; if the call never succeeds, the base
      // handling does not run for this transition.
      AsyncCallback<Vector<CubeDirectory>> asyncCallback = CallbackFactory.instance().create(directories ->
      {
        view.reload(directories);
        super.onStateChanged(oldState, newState, fullRefreshRequested, eventId);
      }, false, this);

      // The global directory view comes from the cached login result, so the login data must
      // already be cached when the element becomes available.
      createAndCacheDirectoryTree(MainEntryPoint.get().getCache().getLoginReturnObject().getDirectoriesGlobalView(),
              asyncCallback);
    }
    else
    {
      super.onStateChanged(oldState, newState, fullRefreshRequested, eventId);
    }
  }

  private void createAndCacheDirectoryTree(final CubeDirectoriesGlobalView directoriesGlobalView,
                                           final AsyncCallback<Vector<CubeDirectory>> asyncCallback)
  {
    // The tree is built with the same previous GUID prefix as the view's tree widget, and it is
    // not kept in any field here.
    CubeDirectoryTree cubeDirectoryTree = new CubeDirectoryTree(directoriesGlobalView,
            CubeDirectoryBasicTree.getPreviousOldGuidPrefix());

    // Load first from server, then attach directory nodes
    cubeDirectoryTree.loadAllDirectories(CubeDirectory.DirectoryType.PUBLIC, true, new CubeHandler()
    {
      @Override
      public void execute()
      {
        // The public directories are requested only here, inside the handler passed to
        // loadAllDirectories, so the fetch starts only when loadAllDirectories calls this handler.
        // The sub-session name is the presenter's own.
        Settings.getDirectoryService().getDirectories(getSubSessionName(), CubeDirectory.DirectoryType.PUBLIC, asyncCallback);
      }
    });
  }
}
