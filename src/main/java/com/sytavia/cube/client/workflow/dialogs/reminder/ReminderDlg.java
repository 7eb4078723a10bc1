package com.sytavia.cube.client.workflow.dialogs.reminder;

import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public abstract class ReminderDlg extends CubeDialogBox
{
	final ReminderPanel panel = new ReminderPanel();
	private ReminderDialogView dialogView;
	private String tabSession;
	private List<TaskState> taskStates;

	/**
	 * Constructor that initializes the dialog State and target properties.
	 * 
	 * @param pDialogView
	 *            dialog fields
	 * @param pTaskStates
	 *            list of all selected task states 
	 * @param pTabSession
	 *            current tab use
	 */
	public ReminderDlg(ReminderDialogView pDialogView, List<TaskState> pTaskStates, String pTabSession)
	{
	    super();
	    dialogView = pDialogView;
		tabSession = pTabSession;
		taskStates = pTaskStates;
	}

	@Override
	public void show()
	{
		// When the dialog is not visible, the result is processed at once with a null handler, so
		// subclasses must accept null in makeSetReminderCallback.
		if (dialogView.isDialogVisible())
		{
			panel.setTabSession(tabSession);
			
			setCaption(Intl.getIntl().TXT_DLG_TASK_REMINDER_DLG_TITLE());
			
			// The panel is added to the work panel before init so its widgets are attached when
			// their state is set.
			getWorkPanel().add(panel);
			panel.init(dialogView, this.taskStates,
					GUIResourceIDHelper.getGUIResourceIDs().TASK_REMINDER_DLG());
			
			super.show();
		}
		else
		{
			makeSetReminderCallback(null);
		}

		// The scripting action runs after either branch, so it fires whether or not the dialog was
		// shown, and before the user has pressed OK.
		if(dialogView.getScriptingAction() != null)
		{
			ScriptingActionView scriptView = dialogView.getScriptingAction().getScriptingActionView();
			if(scriptView != null)
			{
				CustomRibbonActionHandler.executeBasicAction(scriptView, null, null);
			}
		}	
	}

	@Override
	public void onOK()
	{
		// An invalid date leaves the dialog open and the view untouched; refillView runs only
		// after validation succeeds.
		boolean valid = panel.validate();
		if (valid)
		{
			panel.refillView();
			// The dialog is closed only inside the callback, so it stays open until the subclass
			// invokes the handler; if it never does, the dialog remains open.
			makeSetReminderCallback(new CubeHandler()
			{
				@Override
				public void execute()
				{
					ReminderDlg.super.onOK();
				}
			});
		}
	}

	/**
	 * Gets current state of reminder dialog's view data.
	 * 
	 * @return Current state of reminder dialog's view data.
	 */
	public ReminderDialogView getReminderDlgView()
	{
		return dialogView;
	}

	/**
	 * Processes the dialog result. Implemented by subclasses.
	 * 
	 * @param pHandler
	 *            frontend callback implementation
	 */
	public abstract void makeSetReminderCallback(CubeHandler pHandler);
	
}
