/*
 * Shows a workflow task as a GUI object whose task state, context menu and ribbon elements are
 * kept in a TasksController rather than in the widget. The widget registers itself with the
 * controller when loaded and removes itself when unloaded. A click opens the task through the
 * exclusive-open handling of the superclass. When the controller has no task state yet, the click
 * first fetches that state asynchronously and opens the task only in the callback. The actual open
 * builds a TaskOpenerObject that is told to check exclusive opening against the task state.
 */
package com.sytavia.cube.client.ui.guiObjects.task;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectWithOpenExclusiveHandling;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gui object task
 */
public class Task extends GuiObjectWithOpenExclusiveHandling  
{
	/**
	 * Field initializers run before the constructor body, so the controller receives this object
	 * before favorite is assigned.
	 */
	TasksController tasksController = TasksController.addTask(this);
	private ClientFavorite favorite = null;
	/**
	 * Constructor
	 * @param favorite
	 * @param value
	 * @param image
	 * @param actionLabel
	 * @param nameText
	 * @param descriptionText
	 */
	public Task(ClientFavorite favorite,String value, AbstractImagePrototype image, Label actionLabel,
			String nameText, String descriptionText)
	{
		super(value, image, actionLabel, nameText, descriptionText);
		this.favorite = favorite;
	}
	@Override
	protected void onLoad()
	{
		// Registering before super.onLoad makes the controller aware of this widget during the
		// superclass load logic, and onUnload mirrors this order.
		tasksController.add(this);
		super.onLoad();
	}
	@Override
	protected void onUnload()
	{
		tasksController.remove(this);
		super.onUnload();
	}
	/**
	 * The task id is the drag item id or action value passed to the superclass.
	 */
	public String getTaskId()
	{
		return getDragItemIdOrAction();
	}
	@Override
	public int getDragItemType()
	{
		return 30;
	}
	@Override
	public IGuiObjectContextMenu getContextMenu()
	{
		return tasksController.getContextMenu();
	}
	public void setTaskState(TaskState taskState)
	{
		tasksController.setTaskState(taskState);
	}
	@Override
	public void onClick(Event event)
	{
		// Captured as a final local so the asynchronous callback can still use the modifier state
		// after the event has been handled.
		final boolean ctrlPressed = event.getCtrlKey();
		if (tasksController.getTaskState() == null)
		{
			List<String> taskIdList = new ArrayList<String>();
			taskIdList.add(tasksController.getTaskId());
			// The request is made for a one-element id list. On success, the state for this id is
			// stored and the open then proceeds. If the map has no entry for the id, the stored
			// state is null and the open still runs, so the next click triggers a new fetch.
			Settings.getBpmService().getTaskBasicState(taskIdList, tasksController.getSubSession(),"", new CubeAsyncCallback<Map<String, TaskState>>()
			{
				@Override
				public void onSuccess(Map<String, TaskState> map)
				{
					TaskState taskState = map.get(tasksController.getTaskId());
					tasksController.setTaskState(taskState);
					performOpen(ctrlPressed);
				}
			});
		}
		else
		{
			performOpen(ctrlPressed);
		}
	}
	@Override
	protected boolean isOpenExclusiveActiveByUser()
	{
		return MainEntryPoint.get().getCache().getUserPreferences(null).isWorkItemToBeOpenedExclusively();
	}
	@Override
	protected void performOpenImpl(boolean openExclusively, boolean ctrlPressed)
	{
		TaskOpenerObject openerObject = new TaskOpenerObject(this.getTaskId(), null, openExclusively);
		openerObject.setCtrlPressed(ctrlPressed);
		// With this flag set, the opener checks exclusive opening against the task state as well
		// as the openExclusively value the superclass passes in.
		openerObject.setCheckExclusiveOpenBasedOnTaskState(true);
		TaskActionsHelper.openTask(openerObject);
	}

	@Override
	protected ICubeRibbonElement getScriptingElement(String id)
	{
		// The controller narrows the ribbon elements to those based on the selected items with
		// this id. The context menu then picks the matching group element from that list.
		List<ICubeRibbonElement> elementList = tasksController.getSelectedItemBasedRibbonElements(id);
		return tasksController.getContextMenu().findGroupElement(elementList);
	}
	@Override
	protected String getNoViewRightErrorMessage()
	{
		return Intl.getIntl().ERR_NO_VIEW_RIGHT_TASK();
	}
}
