/*
 * Lets the ACCESSRIBBON grid action refresh the tab's allowed ribbon operations and passes every
 * other action to the base handler.
 */
package com.sytavia.cube.client.workflow.workbasket;

import com.sytavia.cube.client.ui.table.BasicCubeTabUserInterfaceHandler;

public class WorkbasketCSBUserInterfaceHandler extends BasicCubeTabUserInterfaceHandler {
	public WorkbasketCSBUserInterfaceHandler(WorkbasketCSBTab parent) {
		super(parent);
	}
	
	@Override
	public void execute(String action, String param, int row, int column)  {
		// Exact, case-sensitive match; the parent type is checked before the cast.
		if (action.compareTo("ACCESSRIBBON") == 0) {
				if (parent instanceof WorkbasketCSBTab) {
					((WorkbasketCSBTab) parent).updateAllowedOperations();
				}
		} else {
			super.execute(action, param, row, column);
		}
	}
}
