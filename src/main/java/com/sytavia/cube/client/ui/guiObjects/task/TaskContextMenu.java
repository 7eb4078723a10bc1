/*
 * Builds the right-click menu for a single task and runs the chosen action against it. Each entry
 * is an anonymous ContextMenuElement whose click goes to onClick. onClick compares the clicked
 * widget with the fields using equals and calls the matching workflow, mail, properties or rights
 * helper with the task id from the TasksController. Showing follows initAndShow, executeCallback,
 * init, show: when the controller has no task state it is fetched asynchronously first, then init
 * asks the controller which entries apply, and show is skipped when nothing is visible. The
 * controller, the current GuiObject and the showContextMenu and hidden flags carry state between
 * these steps.
 */
package com.sytavia.cube.client.ui.guiObjects.task;

import static com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper.getGUIResourceIDs;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.FollowUpGroup;
import com.sytavia.cube.client.workflow.task.ITasksState;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementTabOpener;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaskContextMenu extends ContextMenu implements IGuiObjectContextMenu
{
	/**
	 * Declared before every element field because Java runs field initializers in textual order
	 * and each element below reads images while it is built. If this field moved lower, those
	 * initializers would see null.
	 */
	private final Images images = MainEntryPoint.get().getImages();

	/**
	 * Every element repeats this pattern: the anonymous subclass overrides onClick to pass itself
	 * to the outer onClick, where an equals comparison picks the action. The last argument is the
	 * element's GUI resource id, built here from the context menu prefix plus the matching ribbon
	 * id.
	 */
	private ContextMenuElement openTask = new ContextMenuElement(images.openPI(), Intl.getIntl().TOOLTIP_OPEN_WI(), this, "displaySeparatly", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	/**
	 * Same action as openTask, except the matching branch in onClick builds the TaskOpenerObject
	 * with true as its third argument and without the Ctrl state.
	 */
	private ContextMenuElement openExclusive = new ContextMenuElement(images.openExclusive16(), Intl.getIntl().TXT_OPEN_EXCLUSIV(), this, "ID_FolderShowLocked",	GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_EXCLUSIVELY())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement addToNewTask = new ContextMenuElement(images.addDocsToNewPI(), Intl.getIntl().TXT_NEW_PI(), this, "createPIWithexistingItemReference",	GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+GUIResourceIDHelper.getGUIResourceIDs().RBN_NEW_PI())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};
	
	private ContextMenuElement skipTask = new ContextMenuElement(images.skipTask16(), Intl.getIntl().TXT_RBN_TASK_SKIP(), this, "skipTask",	getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_SKIP())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement assignTask = new ContextMenuElement(images.assignTaskDefault16(), Intl.getIntl().TXT_RBN_TASK_ASSIGN(), this, "assignTask", getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_ASSIGN_TASK()){

		@Override
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};
	
	private ContextMenuElement refineTask = new ContextMenuElement(images.refineTask16(), Intl.getIntl().TXT_RBN_TASK_REFINE(), this, "refineTask", getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_REFINE()){

		@Override
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};
	
	/**
	 * The icon comes from images.reminderImage, keyed by the reminder ribbon id, while the other
	 * elements use a fixed image accessor.
	 */
	private ContextMenuElement reminder = new ContextMenuElement(images.reminderImage(getGUIResourceIDs().RBN_TASK_REMINDER()), Intl.getIntl().TXT_RBN_TASK_REMINDER(), this, "mainReminderTask", getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_REMINDER())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};
	
	private ContextMenuElement appointmentButton =  new ContextMenuElement(images.taskAppointmentImage(), Intl.getIntl().TXT_RBN_TASK_APPOINTMENT(), this, "appointmentTaskButton", getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_APPOINTMENT())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement sendCcButton = new ContextMenuElement(images.taskToAttentionImage(), Intl.getIntl().TXT_RBN_TASK_TO_ATTENTION(), this, "toAttentionTaskButton", getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_TO_ATTENTION())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};	

	/**
	 * Besides visibility, init also sets this element's activated state from the controller's
	 * isSeenActivated.
	 */
	private ContextMenuElement seen = new ContextMenuElement(images.taskSeenImage(), Intl.getIntl().TXT_RBN_TASK_SEEN(), this, "seenTaskButton", getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_SEEN())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};
	
	/**
	 * restartAgentTask, jumpTo, releaseLock, restartProcess, unacceptTask and recallTask are not
	 * placed in any top-level section; the constructor reaches them only through the sections
	 * built in initializeOtherFunctionsMenuElement.
	 */
	private ContextMenuElement restartAgentTask = new ContextMenuElement(images.taskRestart16(), Intl.getIntl().TXT_RBN_TASK_RESTART(), this, "restartAgentTask", getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_RESTART())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement jumpTo = new ContextMenuElement(images.taskJumpTo16(), Intl.getIntl().TXT_RBN_TASK_JUMP_TO(), this, "jumpTask", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_JUMP_TO())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement releaseLock = new ContextMenuElement(images.taskReleaseLock16(), Intl.getIntl().TXT_RBN_TASK_RELEASE_LOCK(), this, "releaseLockTask", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_RELEASE_LOCK())
	{

		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement restartProcess = new ContextMenuElement(images.processInstanceRestart16(), Intl.getIntl().TXT_RBN_TASK_RESTART_PROCESS(), this, "taskRestartProcess", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_RESTART_PROCESS())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement unacceptTask = new ContextMenuElement(images.taskUnaccept16(), Intl.getIntl().TXT_RBN_TASK_UNACCEPT_TASK(), this, "taskUnaccept", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_UNACCEPT_TASK())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement recallTask = new ContextMenuElement(images.taskRecall16(), Intl.getIntl().TXT_RBN_TASK_RECALL_TASK(), this, "taskRecall", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_TASK_RECALL_TASK())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	/**
	 * Sections shown inside the otherFunctions entry. They are added only by
	 * initializeOtherFunctionsMenuElement while the constructor runs, so later visibility changes
	 * made by init do not add or remove sections here.
	 */
	private List<ContextMenuPart> otherFunctionsElements = new ArrayList<ContextMenuPart>();

	/**
	 * Stays null until initializeOtherFunctionsMenuElement assigns it in the constructor. Both
	 * init and isAllInvisble call methods on it, so it must be built before either runs.
	 */
	private ContextMenuElement otherFunctions;

	/**
	 * Unlike the elements above, sendLink, copyLink, showProperties and rights pass the bare
	 * ribbon resource id without the context menu prefix.
	 */
	private ContextMenuElement sendLink = new ContextMenuElement(images.sendMailReferenz(), Intl.getIntl().TXT_SEND(), this, "ID_SendDocumentLink", getGUIResourceIDs().RBN_SEND_REF())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement copyLink = new ContextMenuElement(images.copyToClipboard(), Intl.getIntl().TXT_COPY_TO_CLIPBOARD(), this, "ID_CopyWILink", getGUIResourceIDs().RBN_COPY_REF())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement showProperties = new ContextMenuElement(images.showProperties(), Intl.getIntl().TXT_TASK_PROPERTIES(), this, "documentProperties", getGUIResourceIDs().RBN_TASK_PROPERTIES())
	{
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement rights = new ContextMenuElement(images.manageRights(), Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), this, "ID_EditDocumentRights", getGUIResourceIDs().RBN_TASK_RIGHTS()){

		@Override
		public void onClick(NativeEvent event)
		{
			TaskContextMenu.this.onClick(this);
			
		}};
	

	/**
	 * Result of the last init: false when no handler and no checked entry is visible, in which
	 * case show does nothing.
	 */
	private boolean showContextMenu = true;
		
	public TasksController getTasksController()
	{
		return tasksController;
	}
	
	/**
	 * Builds the fixed section layout once; init later only toggles visibility. openTask and
	 * openExclusive each get their own section, followed by task actions, follow-up actions,
	 * rights with otherFunctions, the link section and finally properties.
	 */
	public TaskContextMenu(TasksController taskController)
	{
		this.tasksController = taskController;
		
		addElement(new ContextMenuSection(this, openTask));
		addElement(new ContextMenuSection(this, openExclusive));
		
		ContextMenuSection section0 = new ContextMenuSection(this);
		section0.addElement(addToNewTask);
		section0.addElement(assignTask);
		section0.addElement(refineTask);
		section0.addElement(skipTask);
		addElement(section0);
		
		ContextMenuSection section1 = new ContextMenuSection(this);
		section1.addElement(reminder);
		section1.addElement(appointmentButton);
		section1.addElement(sendCcButton);
		section1.addElement(seen);
		addElement(section1);
		
		ContextMenuSection section2 = new ContextMenuSection(this);
		section2.addElement(rights);
		// Must run before otherFunctions is added on the next line, because that field stays null
		// until this call assigns it.
		initializeOtherFunctionsMenuElement();
		section2.addElement(otherFunctions);
		addElement(section2);
				
		ContextMenuSection section4 = new ContextMenuSection(this);
		// copyLink is added to the section only when the login result allows it. Otherwise it is
		// never part of the menu, even though init still sets its visibility.
		if(MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink())
			section4.addElement(copyLink);
		section4.addElement(sendLink);
		addElement(section4);	
		
		// Passes the link section to setInsertAdditionalElementsAlwaysBefore. Extra elements, such
		// as those executeCallback hands to setAdditionalContextMenuElements, are handled relative
		// to this section.
		setInsertAdditionalElementsAlwaysBefore(section4);
		
		addElement(new ContextMenuSection(this, showProperties));
	}
		
	/**
	 * Starts true and becomes false only when show actually displays the menu. hide sets it back
	 * to true, and a suppressed show leaves it unchanged.
	 */
	private boolean hidden = true;
	public boolean isHidden()
	{
		return this.hidden;
	}
	
	@Override
	public void hide()
	{
		super.hide();
		
		hidden = true;
	}
	
	@Override
	public void initAndShow(GuiObject guiObject)
	{
		// Stored before executeCallback because init, through isAllInvisble, calls a method on
		// this GuiObject.
		this.guiObject = guiObject;
		
		executeCallback();			
	}
	
	public void init()
	{
		// Starts from a cleared state, so an element stays hidden unless the controller check
		// below turns it on.
		hideAllElements();
		
		openTask.setVisible(tasksController.canOpenTask(openTask));
		openExclusive.setVisible(tasksController.canOpenExclusive(openExclusive));
		addToNewTask.setVisible(tasksController.canAddToNewTask(addToNewTask));
		assignTask.setVisible(tasksController.canAssignTask(assignTask));
		refineTask.setVisible(tasksController.canRefineTask(refineTask));
		skipTask.setVisible(tasksController.canSkipTask(skipTask));
		reminder.setVisible(tasksController.canSetReminder(reminder));
		appointmentButton.setVisible(tasksController.canCreateAppointment(appointmentButton));
		sendCcButton.setVisible(tasksController.canSendCC(sendCcButton));
		seen.setVisible(tasksController.canSetAsSeen(seen));
		seen.setActivated(tasksController.isSeenActivated());
		restartAgentTask.setVisible(tasksController.canRestartTask(restartAgentTask));
		jumpTo.setVisible(tasksController.canJumpTo(jumpTo));
		releaseLock.setVisible(tasksController.canReleaseLock(releaseLock));
		restartProcess.setVisible(tasksController.canRestartProcessInstance(restartProcess));
		unacceptTask.setVisible(tasksController.canUnacceptTask(unacceptTask));
		recallTask.setVisible(tasksController.canRecallTask(recallTask));
		// Visible when at least one of its six children is visible. For example, if the controller
		// approves only recallTask, otherFunctions is still visible.
		otherFunctions.setVisible((unacceptTask.isVisible() || recallTask.isVisible() || restartAgentTask.isVisible()
				|| jumpTo.isVisible() || releaseLock.isVisible() || restartProcess.isVisible()));
		
		// One controller check drives both link entries, so copyLink is visible exactly when
		// sendLink is.
		boolean sendPossible = tasksController.canSendLink(sendLink);
		sendLink.setVisible(sendPossible);

		copyLink.setVisible(sendPossible);

		showProperties.setVisible(tasksController.canShowProperties(showProperties));
		rights.setVisible(tasksController.canEditRights(rights));
		
		// When nothing counts as visible, showContextMenu becomes false, and the show call that
		// follows init is skipped instead of opening an empty menu.
		if(isAllInvisble())
		{
			showContextMenu = false;
		}
		else
			showContextMenu = true;
	}
	
	/**
	 * Returns false as soon as the GuiObject's handler check returns true or any listed element is
	 * visible. Because || short-circuits, initContextMenuInitHandlers is called on every check,
	 * and the element tests are skipped once it returns true.
	 */
	private boolean isAllInvisble()
	{
		// the gui object's own context menu handlers count as visible content
		if(guiObject.initContextMenuInitHandlers() || openTask.isVisible() || openExclusive.isVisible() || addToNewTask.isVisible()
			 || assignTask.isVisible() || refineTask.isVisible() || skipTask.isVisible()	|| reminder.isVisible()
			|| appointmentButton.isVisible() || sendCcButton.isVisible() || seen.isVisible()
			 || otherFunctions.isVisible() || sendLink.isVisible() || showProperties.isVisible())
			return false;
		// Reached only when the handler check returned false and none of the listed elements is
		// visible.
		return true;
	}
	
	@Override
	public void show()
	{
		// When init suppressed the menu, nothing is displayed and hidden keeps its previous value.
		if(showContextMenu)
		{
			super.show();
			hidden = false;
		}
	}
	
	/**
	 * Called by every element's onClick override. hide runs before dispatch, so the menu closes
	 * whichever branch is taken, and also when no branch matches (as for the otherFunctions entry
	 * itself).
	 */
	public void onClick(Widget widget)
	{
		
		// Only the addToNewTask branch reads this single-id vector; every other branch uses
		// taskObjectId or a transfer object.
		CrossVector<String> aktOids = new CrossVector<String>();
		
		String taskObjectId  = tasksController.getTaskId();
		
		aktOids.add(taskObjectId);		
		hide();
		
		if (widget.equals(openTask))
		{
			TaskOpenerObject taskOpenerObject = new TaskOpenerObject(taskObjectId, "", false);
			// Only the normal open forwards whether Ctrl was held during the current event.
			taskOpenerObject.setCtrlPressed(CubeDOM.isCtrlPressedOnCurrentEvent());
			TaskActionsHelper.openTask(taskOpenerObject);
		}

		else if (widget.equals(openExclusive))
		{
			TaskOpenerObject taskOpenerObject = new TaskOpenerObject(taskObjectId, "", true);
			TaskActionsHelper.openTask(taskOpenerObject);
		}

		else if(widget.equals(addToNewTask))
		{
			ProcessInstanceTabOpener.openProcessClassSelectionDialog(getTransferObject(), aktOids, ProcessInstanceOpenerType.SEARCH);
		}
		else if(widget.equals(assignTask))
		{
			// Passes the task state the controller holds, which executeCallback stores after a
			// fetch when none was cached.
			TaskActionsHelper.assignTasks(getTransferObject(), null, true, tasksController.getTaskState());
		}
		else if(widget.equals(refineTask))
		{
			TaskRefinementTabOpener.openTaskRefinementTab(taskObjectId, null);
		}
		else if(widget.equals(skipTask))
		{
			TaskActionsHelper.skipTasks(getTransferObject());
		}
		
		else if(widget.equals(reminder))
		{
			// getTaskStates builds a new TaskContextMenuTasksState around this menu on every call,
			// so each branch gets its own wrapper.
			FollowUpGroup.openCustomReminderDialog(getTaskStates());
		}
		else if(widget.equals(appointmentButton))
		{
			FollowUpGroup.createAppointment(getTaskStates());
		}

		else if(widget.equals(sendCcButton))
		{
			// sendCcButton, restartProcess and recallTask pass the list from
			// getTaskStates().getTasksState() in addition to the transfer object.
			TaskActionsHelper.getSendCcDialogInformation(getTransferObject(), getTaskStates().getTasksState());
		}
		else if(widget.equals(seen)){
			FollowUpGroup.setSeen(getTaskStates());
		}
		else if(widget.equals(restartAgentTask)){
			TaskActionsHelper.restartAgentTasks(getTransferObject());
		}
		else if(widget.equals(jumpTo)){
			TaskActionsHelper.jumpToDialog(getTransferObject());
		}
		else if(widget.equals(releaseLock)){
			TaskActionsHelper.releaseLock(getTransferObject());
		}
		else if(widget.equals(restartProcess)){
			TaskActionsHelper.restartProcessInstance(getTransferObject(), getTaskStates().getTasksState());
		}
		else if(widget.equals(unacceptTask)){
			TaskActionsHelper.unacceptTask(getTransferObject());
		}
		else if(widget.equals(recallTask)){
			TaskActionsHelper.recallTask(getTransferObject(), getTaskStates().getTasksState());
		}
		else if (widget.equals(sendLink))
		{
			   // sendLink and copyLink pass the same numeric value and "showtask" key for the same
			   // task id.
			   MailUtil.sendObjectReferenceAsMail(taskObjectId, "",  30, "showtask", null, null);
		}
		else if(widget.equals(copyLink))
		{
			ObjectsReferenceQueryTransferObject linkTransferObject = new ObjectsReferenceQueryTransferObject(taskObjectId, 30, "showtask", null);	   						
			MailUtil.copyReferenceToClipBoard(linkTransferObject, 	null);
		}
		else if (widget.equals(showProperties))
		{
			ResultComponent.showDocumentProperties(taskObjectId, null, 30);
		}
		else if (widget.equals(rights))
		{
			// Opens the rights dialog for this task's id with fixed literal arguments; nothing
			// here depends on the task state.
			RightsDialog.createDialog(taskObjectId, 6, 0, false, "");
		}
	}

	/**
	 * Each call returns a fresh TaskContextMenuTasksState that receives this menu.
	 */
	private ITasksState getTaskStates()
	{
		return new TaskContextMenuTasksState(this);
	}
	
	/**
	 * Set only by initAndShow. init must not run before that, because isAllInvisble calls a method
	 * on this object.
	 */
	private GuiObject guiObject;
	/**
	 * The null initializer runs before the constructor body, so the constructor's assignment is
	 * the value that remains.
	 */
	private TasksController tasksController = null;
	
	/**
	 * When no state is cached, requests the basic state for just this task's id under the
	 * controller's sub-session. On success it stores the result, which is null when the map lacks
	 * the id, then builds and shows the menu. When a state is already cached, init and show run
	 * synchronously.
	 */
	public void executeCallback()
	{
		if(tasksController.getTaskState() == null)
		{			
			List<String> objectIds = new ArrayList<String>();
			objectIds.add(tasksController.getTaskId());

			Settings.getBpmService().getTaskBasicState(objectIds,
					tasksController.getSubSession(), "",
					new CubeAsyncCallback<java.util.Map<String,TaskState>>()
					{
						public void onSuccess(Map<String,TaskState> result)
						{	
							TaskState taskState = result.get(tasksController.getTaskId());
							tasksController.setTaskState(taskState);
							// Additional elements are taken from the state only when the lookup
							// found one; init and show run either way.
							if (taskState != null)
							{
								CustomContextMenuInformation addMenu = taskState.getAdditionalContextMenuElements();
								setAdditionalContextMenuElements(addMenu);
							}
							
								
							init();
							show();
						}
					});
					
		}
		else
		{		
			init();
			show();
		}
		
	}

	@Override
	public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType()
	{
		// Identifies this menu as the task location when ribbon or custom elements are matched to
		// it.
		return ICubeRibbonElement.CubeMenuElementLocation.TASK;
	}

	@Override
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String elementType)
	{
		// Delegates entirely to the controller; the menu adds no filtering of its own.
		return tasksController.getSelectedItemBasedRibbonElements(elementType);		
	}
	
	/**
	 * Wraps the single task id in a list and marks the request as coming from a list. The
	 * sub-session comes from the cache's getSubSessionName(null), not from the controller as in
	 * executeCallback.
	 */
	public BpmTransferObject getTransferObject(){
		BpmTransferObject bpmTransferObject = new BpmTransferObject();
		bpmTransferObject.setFromList(true);
		bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));			
		List<String> taskIds = new LinkedList<String>();
		taskIds.add(tasksController.getTaskId());
		bpmTransferObject.setTaskIds(taskIds);
		return bpmTransferObject;
	}
	
	/**
	 * Runs the custom icon's Java class with a ScriptingActionView whose selection is only this
	 * task's id.
	 */
	@Override
		public void executeAction(CustomIcon icon)
		{
			ScriptingActionView view = new ScriptingActionView();
			String taskObjectId  = tasksController.getTaskId();			
			
			view.setSeletedElements(new String[]{taskObjectId});
			CustomRibbonActionHandler.executeJavaClass(icon, view, null);
		}
	/**
	 * Groups unacceptTask and recallTask into one section, and restartAgentTask, jumpTo,
	 * restartProcess and releaseLock into another, then wraps the list in the otherFunctions
	 * element. Each section is added only if one of its elements reports visible at this moment,
	 * which is during construction, before init has run.
	 */
	private void initializeOtherFunctionsMenuElement()
	{
		ContextMenuSection withdrawSection = new ContextMenuSection(this);
	
		withdrawSection.addElement(unacceptTask);
		withdrawSection.addElement(recallTask);
		
		if(unacceptTask.isVisible() || recallTask.isVisible())
			otherFunctionsElements.add(withdrawSection);
		
		ContextMenuSection jumpToSection = new ContextMenuSection(this);
		jumpToSection.addElement(restartAgentTask);
		jumpToSection.addElement(jumpTo);
		jumpToSection.addElement(restartProcess);
		jumpToSection.addElement(releaseLock);
		
		if(restartAgentTask.isVisible() || restartProcess.isVisible() 
				|| jumpTo.isVisible() || releaseLock.isVisible())
			otherFunctionsElements.add(jumpToSection);
		
		otherFunctions = new ContextMenuElement(images.otherFunctions(), 
				Intl.getIntl().TXT_RBN_OTHER_FUNCTIONS(), this, otherFunctionsElements, 
				"otherFunctions",  GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()+getGUIResourceIDs().RBN_OTHER_FUNCTIONS())
		{
			// A click on this entry reaches onClick, but no branch compares against
			// otherFunctions, so the click only hides the menu.
			public void onClick(NativeEvent event)
			{
				TaskContextMenu.this.onClick(this);
			}
		};
	}

	
}
