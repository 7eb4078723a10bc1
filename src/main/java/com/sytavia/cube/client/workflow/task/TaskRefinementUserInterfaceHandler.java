/*
 * Handles tab commands for the task refinement tab. "ACCESSRIBBON" updates the refinement ribbon's
 * elements when the parent is a TaskRefinementTab, and every other command goes to the base
 * handler.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.ui.table.BasicCubeTabUserInterfaceHandler;

public class TaskRefinementUserInterfaceHandler extends BasicCubeTabUserInterfaceHandler {

    public TaskRefinementUserInterfaceHandler(TaskRefinementTab tab) {

        super(tab);
    }

    @Override
    public void execute(String item, String params, int row, int column) {

        // compareTo returning 0 means an exact, case-sensitive match.
        if (item.compareTo("ACCESSRIBBON") == 0) {
            if (parent instanceof TaskRefinementTab) {
                ((TaskRefinementTab) parent).getTaskRefinementRibbon().updateRibbonElements();
            }
        } else {
            super.execute(item, params, row, column);
        }

    }

}
