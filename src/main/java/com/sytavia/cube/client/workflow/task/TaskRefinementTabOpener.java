package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Service class that opens task refinement from either server side or task loader
 */
public class TaskRefinementTabOpener
{
  // MEMBERS

  private static boolean showInModalDialog = true;

  // PRIVATE CONSTRUCTOR

  private TaskRefinementTabOpener()
  {}

  // METHODS ...

  /**
   * opens new task refinement from CubeEntryPoint
   *
   * @param taskId
   * @param openerTabSession
   */
  public static void openTaskRefinementTab(String taskId, String openerTabSession)
  {
    //search for already open Task-Tab
    CubeTab oldTabSearch = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), taskId, 67);
    // With no open TaskTab for the id, the refinement opens in the main workspace with no opener.
    TaskTab openerTab = null;
    CubeTabPanelData panel = MainEntryPoint.get().getTabbedWorkSpace();

    if (oldTabSearch instanceof TaskTab) {
      //The object is an opener
      openerTab = (TaskTab) oldTabSearch;
      // An already open TaskTab becomes the opener, and the refinement is placed among its
      // sub-tabs.
      panel = openerTab.getSubTabsPanel();
    }

    openTaskRefinementTab(taskId, openerTabSession, openerTab, panel);
  }

  /**
   * Opens new task refinement from a TaskTab
   *
   * @param openerTab
   */
  public static void openTaskRefinementTab(TaskTab openerTab)
  {
    openTaskRefinementTab(openerTab.getTaskId(), openerTab.getTabSessionName(), openerTab, openerTab.getSubTabsPanel());
  }

  /**
   * The generic point to open a task refinement
   *
   * @param taskId
   * @param openerTabSession
   * @param openerTab Is null if no TaskTab is given
   * @param tabPanel
   */
  private static void openTaskRefinementTab(final String taskId, final String openerTabSession, final TaskTab openerTab, final CubeTabPanelData tabPanel)
  {
    //The method  checks the situation and return instantly or leads to handleRefinementInformationOnSuccess()

    MainEntryPoint.showPleaseWait(0);

    // In modal-dialog mode the server is always asked again; otherwise an already open refinement
    // tab is only selected, and the wait indicator shown above is hidden.
    if (showInModalDialog || !isTabAlreadyOpen(taskId, openerTab)) {
      Settings.getBpmService().getRefinementInformation(taskId,
                                              openerTabSession,
                                              MainEntryPoint.get().getCache().getSubSessionName(null),
                                              RefinementOrigin.DEFAULT,
                                              new CubeAsyncCallback<TaskRefinementClientObject>()
                                              {
                                                @Override
                                                public void onSuccess(TaskRefinementClientObject taskRefinementClientObjects)
                                                {
                                                  handleRefinementInformationOnSuccess(taskRefinementClientObjects,
                                                                                       taskId,
                                                                                       openerTab,
                                                                                       tabPanel,
                                                                                       openerTabSession);
                                                }
                                              });
    } else {
      // Balances the showPleaseWait call above, because no callback will run.
      MainEntryPoint.hidePleaseWait();
    }
  }

  /**
   * Looks for TaskRefinementTab for TaskId. If it is already open this Tab will become active except of the fact that the tab is shown in a modal dialog itself.
   *
   * @param taskId
   * @param taskTab
   * @return true if TaskRefinement is already open
   */
  private static boolean isTabAlreadyOpen(String taskId, TaskTab taskTab)
  {
    boolean isOpen = false;

    // With an opener, only its own refinement sub-tab is checked; the workspace is searched only
    // when there is no opener.
    if (taskTab != null) {
      //The object is an opener
      TaskRefinementTab refinementTab = taskTab.getTaskRefinementTab();
      if (refinementTab != null) {
        taskTab.getSubTabsPanel().selectTab(refinementTab);
        isOpen = true;
      }
    } else if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), taskId, 78)) {
      CubeTab oldTabSearch = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), taskId, 78);

      // The tab is looked up again by its session name so that the registered CubeTab instance is
      // the one selected.
      oldTabSearch = MainEntryPoint.get().getCubeTab(oldTabSearch.getTabSessionName());
      MainEntryPoint.get().getTabbedWorkSpace().selectTab(oldTabSearch);
      isOpen = true;
    }

    return isOpen;
  }

  /**
   * This method is called if TaskRefinementClientObject is came from ServerSide. The method must be called from the right side of asynchronous process.
   *
   * @param taskRefinementClientObject
   * @param taskId
   * @param openerTab
   * @param tabPanel
   * @param openerTabSession
   */
  protected static void handleRefinementInformationOnSuccess(TaskRefinementClientObject taskRefinementClientObject, final String taskId, TaskTab openerTab, CubeTabPanelData tabPanel, String openerTabSession)
  {
    MainEntryPoint.hidePleaseWait();

    // When scripting tells the client to stop further actions, no tab or dialog is created; the
    // wait indicator has already been hidden.
    if (TaskRefinementActionsHelper.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
      //An action has been executed an therefor stop creating the TaskRefinement-Tab
      return;
    }

    if (taskRefinementClientObject.isDialogVisible()) {
      String tabCaption = Intl.getIntl().TXT_RBN_TASK_REFINEMENT();
      // With an opener, the caption leaves out the task name; an empty or null display name also
      // leaves the plain caption.
      if (openerTab == null && taskRefinementClientObject.getTaskDisplayName() != null && !taskRefinementClientObject.getTaskDisplayName().isEmpty()) {
        //There should be no TaskCaption if a TaskTab is already open
        //Put the name of the task in front
        tabCaption = taskRefinementClientObject.getTaskDisplayName() + ": " + tabCaption;
      }
      TaskRefinementTab refinementTab = new TaskRefinementTab(taskId, taskRefinementClientObject, tabCaption, openerTabSession, openerTab);
      if (showInModalDialog) {
        addRefinementTabToDialog(refinementTab);
      } else {
        addRefinementTabToPanel(tabPanel, refinementTab, openerTab);
      }
    }
  }

  private static void addRefinementTabToPanel(final CubeTabPanelData panel, final TaskRefinementTab refinementTab, final TaskTab openerTab)
  {
    panel.add(refinementTab);

    // With an opener, the two tabs are linked both ways, and closing the refinement restores the
    // opener's ribbon and clears the link.
    if (openerTab != null) {
      openerTab.setTaskRefinementTab(refinementTab);
      refinementTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {

        @Override
        public void showRibbon(CubeTab cubeTab)
        {
          refinementTab.getNavigation().clearAndAddNavigationTab(((TaskRefinementTab) cubeTab).getRibbon());
        }

        @Override
        public void removeRibbon(CubeTab cubeTab)
        {
          openerTab.getSubTabsPanel().remove(cubeTab);
          openerTab.setTaskRefinementTab(null);
          refinementTab.getNavigation().clearAndAddNavigationTab(openerTab.getRibbon());
        }
      });

    } else {
      refinementTab.getNavigation().clearAndAddNavigationTab(refinementTab.getRibbon());
    }

    // Tabs on the root panel are not selected here.
    if (!(panel instanceof CubeTabPanelRoot)) {
      panel.selectTab(refinementTab);
    }
  }

  private static void addRefinementTabToDialog(TaskRefinementTab refinementTab)
  {
    CubeTabModalDialog dialog = new CubeTabModalDialog(refinementTab);
    dialog.setCaption(Intl.getIntl().TXT_RBN_TASK_REFINEMENT());
    dialog.show();
  }
}
