/*
 * Runs ribbon commands for a workbasket tab session. Only "ID_PICreateNew" acts, and it opens the
 * process class selection dialog. Any other command is ignored.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;

import java.util.LinkedList;

public class WorkbasketActionExecutor implements ICommandExecutor<String> {

	private String tabsessionWorkbasket;

	public WorkbasketActionExecutor(String tabsessionWorkbasket) {
		setTabsessionWorkbasket(tabsessionWorkbasket);
	}

	@Override
	public void execute(String command) {
		switch (command) {
		case "ID_PICreateNew":
			showNewPIDialog(getTabsessionWorkbasket());

			break;
		default:
			break;
		}

	}

	/**
	 * Shows the wait indicator and builds a transfer object marked as not coming from a list. It
	 * carries the tab session and its cached subsession, and is handed to the selection dialog
	 * with an empty list and the WORKBASKET opener type.
	 */
	public static void showNewPIDialog(String tabsession) {
		MainEntryPoint.showPleaseWait(0);
		final BpmTransferObject to = new BpmTransferObject();
		to.setFromList(false);
		to.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(tabsession));
		to.setTabSession(tabsession);
		ProcessInstanceTabOpener.openProcessClassSelectionDialog(to, new LinkedList<>(),
				ProcessInstanceOpenerType.WORKBASKET);
	}

	public String getTabsessionWorkbasket() {
		return tabsessionWorkbasket;
	}

	public void setTabsessionWorkbasket(String tabsessionWorkbasket) {
		this.tabsessionWorkbasket = tabsessionWorkbasket;
	}
}
