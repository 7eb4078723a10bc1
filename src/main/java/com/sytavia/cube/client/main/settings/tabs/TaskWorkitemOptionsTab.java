/*
 * Builds a settings tab for task and work-item options, reading and writing the values on the
 * client user preferences held by the parent settings. The constructor creates every list box and
 * check box; initialize wraps them in caption panels and spreads them over three cells of the
 * tab's FlexTable; refresh copies preference values into the widgets; save copies them back.
 * Anything tied to BPM is shown, loaded and saved only when the cache reports BPM support, and the
 * work-item count boxes are loaded and saved when there is a workflow connection or BPM support.
 * After destroy the widget fields are null, so refresh and save must not run again.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.CubeOptions;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class TaskWorkitemOptionsTab extends SettingsTab
{

    /**
     * Choice for how a work item opens; save treats selected index 1 as "exclusive" and any other
     * index as not exclusive.
     */
    private ListBox openWIListBox;

    /**
     * Same index-1 rule as the open list box, saved as the start-task-exclusive preference; only
     * filled and saved with BPM support.
     */
    private ListBox startTaskListBox;
    
    /**
     * Index 1 here is saved as the set-task-as-read-on-start preference; only filled and saved
     * with BPM support.
     */
    private ListBox readTaskListBox;

    /**
     * The four count boxes are folded into one code in saveTaskAndWiOptions: new adds 1, suspended
     * 2, not suspended 4, all 8.
     */
    private CheckBox chkNewWorkItemsCount;
    private CheckBox chkSuspendedWorkItemsCount;
    private CheckBox chkNotSuspendedWorkItemsCount;
    private CheckBox chkAllWorkItemsCount;

    /**
     * Close-behaviour boxes, one per preference setter in saveTaskAndWiOptions; they are placed on
     * the page only when BPM is supported.
     */
    private CheckBox chkOnTaskComplete;
    private CheckBox chkOnTaskAssign;
    private CheckBox chkOnTaskRefinementStart;
    private CheckBox chkOnNewTaskSave;
    private CheckBox chkOnTaskUnaccept;

    private CheckBox chkTaskRefinementOnClose;

    /**
     * Holds the tab's content widget once initialize has cast it; null before that and after
     * destroy.
     */
    private FlexTable gridTaskWorkitemOptions = null;

    /**
     * Create the panel.
     */
    public TaskWorkitemOptionsTab(Settings parent)
    {
        // Every widget is created here, whether or not initialize later puts it on the page, so
        // refresh and save find non-null fields up to destroy.
        super(Intl.getIntl().TXT_TASK_SETTINGS(), parent);

        openWIListBox = new ListBox();
        startTaskListBox = new ListBox();
        readTaskListBox = new ListBox();

        chkNewWorkItemsCount = new CheckBox();
        chkSuspendedWorkItemsCount = new CheckBox();
        chkNotSuspendedWorkItemsCount = new CheckBox();
        chkAllWorkItemsCount = new CheckBox();

        chkOnTaskComplete = new CheckBox();
        chkOnTaskAssign = new CheckBox();
        chkOnTaskRefinementStart = new CheckBox();
        chkOnNewTaskSave = new CheckBox();
        chkOnTaskUnaccept = new CheckBox();

        chkTaskRefinementOnClose = new CheckBox();

        gridTaskWorkitemOptions = null;

        // Gives the tab label an identifier from the shared resource-id set, as is done for each
        // widget below.
        GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_TASKS_TAB());

    }

    @Override
    public void initialize()
    {
        // The cast requires the base class to supply a FlexTable as content; any other widget type
        // would throw ClassCastException here.
        gridTaskWorkitemOptions = (FlexTable) getContent();

        FlowPanel rightSide = new FlowPanel();
        
        // Places the first panel at grid coordinates 0, 0; the later fillTable calls use 0, 1 and
        // 0, 2, so the three panels share one row.
        fillTable(gridTaskWorkitemOptions, 0, 0, rightSide);

        CaptionPanel openWIPanel = new CaptionPanel(Intl.getIntl().TXT_DEFAULT_WORKITEM_OPEN());
        openWIPanel.setContentWidget(openWIListBox);

        GUIResourceIDHelper.setUIObjectId(openWIListBox, GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_TASKS_OPEN_TASK_BEHAVIOR());
        // All three list boxes receive the same "18em" layout value.
        changeElementLayoutData(openWIListBox, "18em");

        rightSide.add(openWIPanel);
        
        FlowPanel leftSide = new FlowPanel();
        
        fillTable(gridTaskWorkitemOptions, 0, 1, leftSide);

        leftSide.add(getWICountOptionsPanel());

        // Without BPM support the tab stops here, showing only the open list box and the count
        // panel; the start and read list boxes, both BPM panels and the third cell are never
        // added.
        if (!MainEntryPoint.get().getCache().isBpmSupported())
        {
            // don't show the HTML elements for unsupported panes
            return;
        }

      
        CaptionPanel panelStartTask = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_START_TASK());
        panelStartTask.setContentWidget(startTaskListBox);

        GUIResourceIDHelper.setUIObjectId(startTaskListBox, GUIResourceIDHelper
                .getGUIResourceIDs().SETTINGS_TASKS_START_TASK());
        this.changeElementLayoutData(startTaskListBox, "18em");
        // The start-task panel is stacked under the open-work-item panel in the first cell.
        rightSide.add(panelStartTask);

        CaptionPanel panelReadTask = new CaptionPanel(
                Intl.getIntl().TXT_SETTINGS_SET_TASK_AS_READ());
        panelReadTask.setContentWidget(readTaskListBox);

        GUIResourceIDHelper.setUIObjectId(readTaskListBox, GUIResourceIDHelper
                .getGUIResourceIDs().SETTINGS_TASKS_MARK_TASK_AS_READ());
        changeElementLayoutData(readTaskListBox, "18em");
        rightSide.add(panelReadTask);
        
        // The refinement panel goes in the second cell below the count panel, so it appears only
        // with BPM support.
        leftSide.add(getTaskRefinementOnCloseOptionsPanel());

        FlowPanel leftSidePanel = new FlowPanel();
        
        // Third cell, holding only the close-behaviour panel.
        fillTable(gridTaskWorkitemOptions, 0, 2, leftSidePanel);
        
        leftSidePanel.add(getTaskCloseOptionsPanel());

    }

    

	/**
	 * Labels the four count check boxes made in the constructor, tags them with ids and stacks
	 * them in a "22em" wide column; it does not create them, so their state stays readable through
	 * the fields.
	 */
	private CaptionPanel getWICountOptionsPanel()
	{
		CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_WI_COUNT());
	        panel.addStyleName("general-settings-legend");
	        VerticalPanel vertPnl = new VerticalPanel();
	        vertPnl.setWidth("22em");
	        chkNewWorkItemsCount.setText(Intl.getIntl().TXT_SETTINGS_NEW_WORKITEMS());
	        GUIResourceIDHelper.setUIObjectId(chkNewWorkItemsCount, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_DISPLAY_NUMBER_NEW_TASKS());
	        vertPnl.add(chkNewWorkItemsCount);
	
	        chkSuspendedWorkItemsCount.setText(Intl.getIntl().TXT_SETTINGS_SUSPENDED_WORKITEMS());
	        GUIResourceIDHelper.setUIObjectId(chkSuspendedWorkItemsCount, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_DISPLAY_NUMBER_SUSPENDED_TASKS());
	        vertPnl.add(chkSuspendedWorkItemsCount);
	
	        chkNotSuspendedWorkItemsCount.setText(Intl.getIntl().TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS());
	        GUIResourceIDHelper.setUIObjectId(chkNotSuspendedWorkItemsCount, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_DISPLAY_NUMBER_NOT_SUSPENDED_TASKS());
	        vertPnl.add(chkNotSuspendedWorkItemsCount);
	
	        chkAllWorkItemsCount.setText(Intl.getIntl().TXT_SETTINGS_ALL_WORKITEMS());
	        GUIResourceIDHelper.setUIObjectId(chkAllWorkItemsCount, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_DISPLAY_TOTAL_NUMBER_TASKS());
	        vertPnl.add(chkAllWorkItemsCount);
	
	        panel.setContentWidget(vertPnl);
		return panel;
	}

	/**
	 * Same layout as the count panel for the five close options; chkOnTaskAssign is tagged with
	 * the hand-off identifier.
	 */
	private CaptionPanel getTaskCloseOptionsPanel()
	{
		CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_CLOSE_TASK());
	        panel.addStyleName("general-settings-legend");
	        VerticalPanel vertPnl = new VerticalPanel();
	        vertPnl.setWidth("22em");
	        chkOnTaskComplete.setText(Intl.getIntl().TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE());
	        GUIResourceIDHelper.setUIObjectId(chkOnTaskComplete, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_CLOSE_TASK_ON_COMPLETE());
	        vertPnl.add(chkOnTaskComplete);
	
	        chkOnTaskAssign.setText(Intl.getIntl().TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN());
	        GUIResourceIDHelper.setUIObjectId(chkOnTaskAssign, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_CLOSE_TASK_ON_HANDOFF());
	        vertPnl.add(chkOnTaskAssign);
	
	        chkOnTaskRefinementStart.setText(Intl.getIntl().TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START());
	        GUIResourceIDHelper.setUIObjectId(chkOnTaskRefinementStart, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_CLOSE_TASK_ON_REFINEMENT());
	        vertPnl.add(chkOnTaskRefinementStart);
	
	        chkOnNewTaskSave.setText(Intl.getIntl().TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW());
	        GUIResourceIDHelper.setUIObjectId(chkOnNewTaskSave, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_CLOSE_NEW_TASK_ON_SAVE());
	        vertPnl.add(chkOnNewTaskSave);
	
	        chkOnTaskUnaccept.setText(Intl.getIntl().TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT());
	        GUIResourceIDHelper.setUIObjectId(chkOnTaskUnaccept, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_CLOSE_TASK_ON_UNACCEPT());
	        vertPnl.add(chkOnTaskUnaccept);
	        panel.setContentWidget(vertPnl);
	        return panel;
	}

	/**
	 * Single-box panel, built like the other two option panels, for the refinement confirmation
	 * setting.
	 */
	private CaptionPanel getTaskRefinementOnCloseOptionsPanel()
	{
		CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_REFINEMENT());
	        panel.addStyleName("general-settings-legend");
	        VerticalPanel vertPnl = new VerticalPanel();
	        vertPnl.setWidth("22em");
	        chkTaskRefinementOnClose.setText(Intl.getIntl().TXT_SETTINGS_REFINEMENT_CONFIRM());
	        GUIResourceIDHelper.setUIObjectId(chkTaskRefinementOnClose, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_TASKS_CONFIRMATION_PROMPT());
	        vertPnl.add(chkTaskRefinementOnClose);
	        panel.setContentWidget(vertPnl);
	        return panel;
	}

	/**
	 * Writes nothing unless the cache reports a workflow connection or BPM support; then it writes
	 * the count code and the open-exclusively flag, and only with BPM support also the start,
	 * read, close and refinement settings.
	 */
	private void saveTaskAndWiOptions()
    {

        // Each box adds a distinct power of two, so the order of the tests does not matter: new
        // and not suspended checked gives 1 + 4 = 5, and all four give 15.
        int workItemCountDisplayCode = 0;
        if ((MainEntryPoint.get().getCache().isWorkflowConnection())
                || (MainEntryPoint.get().getCache().isBpmSupported()))
        {
            if (this.chkNewWorkItemsCount.getValue())
            {
                workItemCountDisplayCode += 1;
            }
            if (this.chkAllWorkItemsCount.getValue())
            {
                workItemCountDisplayCode += 8;
            }
            if (this.chkSuspendedWorkItemsCount.getValue())
            {
                workItemCountDisplayCode += 2;
            }
            if (this.chkNotSuspendedWorkItemsCount.getValue())
            {
                workItemCountDisplayCode += 4;
            }

            this.settings.getClientUserPreferences().setWorkItemCountDisplay(workItemCountDisplayCode);

            // Index 0 gives false, and so does -1, which ListBox returns when nothing is selected.
            // Although refresh fills this list box in every case, its choice is written only
            // inside this branch.
            this.settings.getClientUserPreferences().setWorkItemToBeOpenedExclusively(
                    this.openWIListBox.getSelectedIndex() == 1 ? true : false);
        
	        // The BPM-only widgets are read only under this check, matching initialize, which adds
	        // them to the page only under the same check.
	        if (MainEntryPoint.get().getCache().isBpmSupported())
	        {
	            this.settings.getClientUserPreferences().setStartTaskExclusiveOnly(this.startTaskListBox.getSelectedIndex() == 1 ? true : false);
	            this.settings.getClientUserPreferences().setSetTaskAsReadOnStartOnly(this.readTaskListBox.getSelectedIndex() == 1 ? true : false);
	
	            this.settings.getClientUserPreferences().setCloseOnTaskComplete(this.chkOnTaskComplete.getValue());
	            this.settings.getClientUserPreferences().setCloseOnTaskAssign(this.chkOnTaskAssign.getValue());
	            this.settings.getClientUserPreferences().setCloseOnTaskRefinementStart(this.chkOnTaskRefinementStart.getValue());
	            this.settings.getClientUserPreferences().setCloseOnNewTaskSave(this.chkOnNewTaskSave.getValue());
	
	            this.settings.getClientUserPreferences().setTaskRefinementOnClose(this.chkTaskRefinementOnClose.getValue());
	            this.settings.getClientUserPreferences().setCloseOnTaskUnaccept(this.chkOnTaskUnaccept.getValue());
	        }
        }

    }

    /**
     * Always reports success; saveTaskAndWiOptions has no failing path that could change the
     * result.
     */
    @Override
    public boolean save()
    {
        saveTaskAndWiOptions();
        return true;
    }

    @Override
    public void refresh()
    {
        // CubeOptions builds each option list from the stored flag, and fillListBoxWithOptions
        // then loads it into the matching list box.
        CubeOptions cbOptions = new CubeOptions();
        List optionsWIAutoOpen = cbOptions.makeOpenWIOptions(this.settings
                .getClientUserPreferences().isWorkItemToBeOpenedExclusively());
        this.fillListBoxWithOptions(this.openWIListBox, optionsWIAutoOpen);

        // The count boxes are set from four separate preference getters rather than from the code
        // save writes; the guard is the same as in saveTaskAndWiOptions.
        if ((MainEntryPoint.get().getCache().isWorkflowConnection())
                || (MainEntryPoint.get().getCache().isBpmSupported()))
        {
            this.chkNewWorkItemsCount.setValue(this.settings.getClientUserPreferences()
                    .ifShowNewWorkItemCountInNavigation());
            this.chkSuspendedWorkItemsCount.setValue(this.settings.getClientUserPreferences()
                    .ifShowSuspendedWorkItemCountInNavigation());
            this.chkNotSuspendedWorkItemsCount.setValue(this.settings.getClientUserPreferences()
                    .ifShowNotSuspendedWorkItemCountInNavigation());
            this.chkAllWorkItemsCount.setValue(this.settings.getClientUserPreferences()
                    .ifShowAllWorkItemCountInNavigation());
        }

        // Loads the BPM-only list boxes and check boxes, the same set saveTaskAndWiOptions writes
        // under its BPM check.
        if (MainEntryPoint.get().getCache().isBpmSupported())
        {
            List optionsStartTaskExclusively = cbOptions.makeStartTaskOptions(this.settings
                    .getClientUserPreferences().isStartTaskExclusiveOnly());
            this.fillListBoxWithOptions(this.startTaskListBox, optionsStartTaskExclusively);
            
            List optionsReadTaskOnStart = cbOptions.makeReadTaskOptions(this.settings
                    .getClientUserPreferences().isSetTaskAsReadOnStartOnly());
            this.fillListBoxWithOptions(this.readTaskListBox, optionsReadTaskOnStart);
            
            this.chkOnTaskComplete.setValue(this.settings.getClientUserPreferences().isCloseOnTaskComplete());
            this.chkOnTaskAssign.setValue(this.settings.getClientUserPreferences().isCloseOnTaskAssign());
            this.chkOnTaskRefinementStart.setValue(this.settings.getClientUserPreferences().isCloseOnTaskRefinementStart());
            this.chkOnNewTaskSave.setValue(this.settings.getClientUserPreferences().isCloseOnNewTaskSave());
            this.chkOnTaskUnaccept.setValue(this.settings.getClientUserPreferences().isCloseOnTaskUnaccept());
            
            this.chkTaskRefinementOnClose.setValue(this.settings.getClientUserPreferences().isTaskRefinementOnClose());
        }

    }

    /**
     * Drops the references to every widget and the grid before the base class cleans up; any later
     * refresh or save call would throw NullPointerException.
     */
    @Override
    public void destroy()
    {
        this.openWIListBox = null;
        this.startTaskListBox = null;
        this.readTaskListBox = null;
        this.chkNewWorkItemsCount = null;
        this.chkSuspendedWorkItemsCount = null;
        this.chkNotSuspendedWorkItemsCount = null;
        this.chkAllWorkItemsCount = null;
        this.chkOnTaskComplete = null;
        this.chkOnTaskAssign = null;
        this.chkOnTaskRefinementStart = null;
        this.chkOnNewTaskSave = null;
        this.chkTaskRefinementOnClose = null;
        this.chkOnTaskUnaccept = null;
        
        this.gridTaskWorkitemOptions = null;
        super.destroy();
    }
}
