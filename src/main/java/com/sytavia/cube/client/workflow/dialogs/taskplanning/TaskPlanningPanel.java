/*
 * Builds and drives the task planning dialog body: scheduled begin and end dates, a priority list,
 * a percentage-done spinner and an embedded reminder panel. The constructor lays out the widgets
 * once. init then loads values, visibility and enablement from a TaskPlanningDialogView and the
 * selected task states. refillView writes the edited values back to that view, and validate checks
 * the dates before deferring to the reminder panel. setTabSession must come before init, which
 * forwards the session to the reminder panel and both date selectors. init must come before
 * refillView and the permission checks, which read the view and task states it stores.
 */
package com.sytavia.cube.client.workflow.dialogs.taskplanning;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.ui.datetimeselector.DateTimeSelector;
import com.sytavia.cube.client.ui.guiObjects.task.TasksController;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderPanel;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.HasGroupElementId;

import java.util.List;

/**
 * This class contains the main panel of the {@link TaskPlanningDialog}
 */
public class TaskPlanningPanel extends Composite {
    /**
     * Created by GWT.create from the binder interface below and shared by all instances, since
     * every instance uses the same template.
     */
    private static TaskPlanningPanelUiBinder uiBinder = GWT.create(TaskPlanningPanelUiBinder.class);

    /**
     * createAndBindUi in the constructor assigns the template's widget here, so the init methods
     * that run after it fill the table that is actually shown. Row 0 holds the begin checkbox,
     * time unit box and configure button; row 1 holds the date and time controls.
     */
    @UiField
    FlexTable startPanel = new FlexTable();

    /**
     * Filled by initEndPanel with the same two-row layout as startPanel.
     */
    @UiField
    FlexTable endPanel = new FlexTable();

    /**
     * Holds the finished label in column 0, with the checkbox and spinner together in column 1.
     */
    @UiField
    FlexTable finishedPanel = new FlexTable();

    /**
     * Holds the priority label and list box; its visibility is decided in initPrioListBox.
     */
    @UiField
    FlexTable prioPanel = new FlexTable();

    /**
     * Shown by initAppointmentPanel only when the begin or end checkbox is visible.
     */
    @UiField
    VerticalPanel appointmentsPanel = new VerticalPanel();

    /**
     * Has no initializer, so it depends on the template binding. init, refillView and validate
     * each hand the reminder part of their work to it.
     */
    @UiField
    ReminderPanel reminderPanel;

    //Start Date Controls
    SimplePanel beginTimeUnitBoxHolder = new SimplePanel();

    /**
     * Row 1 of startPanel. init hides it, and the configure button toggles it.
     */
    HorizontalPanel beginDateTimeSelectorHolder = new HorizontalPanel();

    /**
     * Supplies the time unit box, date control and time list box placed in startPanel, and the
     * date that refillView writes back.
     */
    DateTimeSelector beginDateTimeSelector = new DateTimeSelector();

    // End Date Controls

    SimplePanel endTimeUnitBoxHolder = new SimplePanel();

    /**
     * Row 1 of endPanel, hidden and toggled in the same way as the begin holder.
     */
    HorizontalPanel endDateTimeSelectorHolder = new HorizontalPanel();

    DateTimeSelector endDateTimeSelector = new DateTimeSelector();

    // Finished Percentage
    ThreeStateCheckbox finishedCheckbox = new ThreeStateCheckbox();

    /**
     * Only its CHECKED state makes refillView keep the begin date and makes validate compare the
     * dates.
     */
    ThreeStateCheckbox beginCheckbox = new ThreeStateCheckbox();

    ThreeStateCheckbox endCheckbox = new ThreeStateCheckbox();

    /**
     * Bounded to 0..100 by initFinishedPanel; its text becomes the view's percentage done.
     */
    NumberSpinner finishedNumberspinner = new NumberSpinner();

    // priority group

    PriorityListBox prioListBox = new PriorityListBox();

    /**
     * Ribbon button that shows or hides beginDateTimeSelectorHolder. The begin checkbox handler
     * enables it only for CHECKED when scheduling is allowed.
     */
    private GroupElement beginConfigureDateTime;

    private GroupElement endConfigureDateTime;

    /**
     * Must be set through setTabSession before init, which passes it to the reminder panel and
     * both date selectors.
     */
    private String tabSession;

    /**
     * Set by init. The checkbox handlers write their states into it at once, while refillView
     * writes the values.
     */
    private TaskPlanningDialogView view;

    private String guiResourceId;

    /**
     * Selected task states from init; each can-method requires every entry to permit its action.
     */
    private List<TaskState> taskStates;

    private static final String CSS_CONFIGURE_DATE_TIME_BOTTON = "configure-date-time"; 

    interface TaskPlanningPanelUiBinder extends UiBinder<Widget, TaskPlanningPanel> {
    }


    public TaskPlanningPanel() {
        // Must run first, because it builds the template and assigns the tables that the init
        // methods below fill.
        initWidget(uiBinder.createAndBindUi(this));

        // Only layout and handlers are built here; values and permissions come later from init.
        initBeginPanel();
        initEndPanel();
        initPrioPanel();
        initFinishedPanel();
    }


    private void initBeginPanel() {
        beginCheckbox.setText(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_BEGIN());

        // Column 1 of row 0 shows the selector's time unit box, so the unit is chosen beside the
        // checkbox.
        beginTimeUnitBoxHolder.setWidget(beginDateTimeSelector.getTimeUnitBox());
        beginDateTimeSelector.getTimeUnitBox().addStyleName("timeUnitBox");

        beginConfigureDateTime = new GroupElement(
                new GroupIcon(Intl.getIntl().TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(), MainEntryPoint.get().getImages().configureDateTimeImage()),
                Intl.getIntl().TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(), "") {

            @Override
            public void onClick() {
                // Flips visibility on each click, so the hidden state set by init is the starting
                // point.
                beginDateTimeSelectorHolder.setVisible(!beginDateTimeSelectorHolder.isVisible());
            }
        };
        beginConfigureDateTime.addStyleName(CSS_CONFIGURE_DATE_TIME_BOTTON);

        // Date control at locale start and time list box at locale end, so the order mirrors in
        // right-to-left layouts.
        beginDateTimeSelectorHolder.add(beginDateTimeSelector.getSelectedDateControl());
        beginDateTimeSelectorHolder.add(beginDateTimeSelector.getTimeListBox());
        beginDateTimeSelectorHolder.addStyleName(CubeDialogBox.DialogControlStyle.CONTROL_SPACE_TOP.getValue());

        beginDateTimeSelectorHolder.setCellHorizontalAlignment(beginDateTimeSelector.getSelectedDateControl(), HasHorizontalAlignment.ALIGN_LOCALE_START);
        beginDateTimeSelectorHolder.setCellHorizontalAlignment(beginDateTimeSelector.getTimeListBox(), HasHorizontalAlignment.ALIGN_LOCALE_END);

        // Re-evaluates the date/time row whenever the time unit changes, using the same call init
        // makes after hiding the row.
        beginDateTimeSelector.getTimeUnitBox().addChangeHandler(event -> {
            ReminderPanel.showDateTimeControls(beginDateTimeSelector, beginDateTimeSelectorHolder);
        });

        startPanel.setWidget(0, 0, beginCheckbox);
        startPanel.setWidget(0, 1, beginTimeUnitBoxHolder);
        // Stretching the middle column lets the checkbox and button keep their natural widths.
        startPanel.getFlexCellFormatter().setWidth(0, 1, "100%");
        startPanel.setWidget(0, 2, beginConfigureDateTime);
        startPanel.setWidget(1, 1, beginDateTimeSelectorHolder);

    }


    private void initEndPanel() {
        // Mirrors initBeginPanel with the end controls, in the same cells and with the same
        // handlers.
        endCheckbox.setText(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_END());
        endTimeUnitBoxHolder.setWidget(endDateTimeSelector.getTimeUnitBox());
        endDateTimeSelector.getTimeUnitBox().addStyleName("timeUnitBox");

        endConfigureDateTime = new GroupElement(
                new GroupIcon(Intl.getIntl().TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(), MainEntryPoint.get().getImages().configureDateTimeImage()),
                Intl.getIntl().TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(), "") {

            @Override
            public void onClick() {
                endDateTimeSelectorHolder.setVisible(!endDateTimeSelectorHolder.isVisible());
            }
        };
        endConfigureDateTime.addStyleName(CSS_CONFIGURE_DATE_TIME_BOTTON);

        endDateTimeSelectorHolder.add(endDateTimeSelector.getSelectedDateControl());
        endDateTimeSelectorHolder.add(endDateTimeSelector.getTimeListBox());
        endDateTimeSelectorHolder.addStyleName(CubeDialogBox.DialogControlStyle.CONTROL_SPACE_TOP.getValue());

        endDateTimeSelectorHolder.setCellHorizontalAlignment(endDateTimeSelector.getSelectedDateControl(), HasHorizontalAlignment.ALIGN_LOCALE_START);
        endDateTimeSelectorHolder.setCellHorizontalAlignment(endDateTimeSelector.getTimeListBox(), HasHorizontalAlignment.ALIGN_LOCALE_END);

        endDateTimeSelector.getTimeUnitBox().addChangeHandler(event -> {
            ReminderPanel.showDateTimeControls(endDateTimeSelector, endDateTimeSelectorHolder);
        });

        endPanel.setWidget(0, 0, endCheckbox);
        endPanel.setWidget(0, 1, endTimeUnitBoxHolder);
        endPanel.getFlexCellFormatter().setWidth(0, 1, "100%");
        endPanel.setWidget(0, 2, endConfigureDateTime);
        endPanel.setWidget(1, 1, endDateTimeSelectorHolder);
    }


    /**
     * Init priority panel
     */
    private void initPrioPanel() {

        // Row 0 places the label in column 0 and the list box in column 1; values and rights come
        // later from initPrioListBox.
        Label label = new Label(Intl.getIntl().TXT_RBN_TASK_PRIORITY());
        prioPanel.setWidget(0, 0, label);
        prioPanel.setWidget(0, 1, prioListBox);
    }


    /**
     * Init the {@link #finishedPanel}
     */
    private void initFinishedPanel() {
        // The checkbox and spinner share one vertically centered cell beside the label; the
        // overload that takes the view fills in their values.
        Label label = new Label(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_FINISHED());
        HorizontalPanel panel = new HorizontalPanel();
        panel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        panel.add(finishedCheckbox);
        panel.add(finishedNumberspinner);

        finishedPanel.setWidget(0, 0, label);
        finishedPanel.setWidget(0, 1, panel);

    }


    /**
     * Inits the {@link TaskPlanningDialog}
     * 
     * @param taskPlanningDialogView The {@link TaskPlanningDialogView} that contains the data to init the panel
     * @param taskStates The selected {@link TaskState}
     * @param dialogResourceId The GUI resource id of the dialog
     */
    public void init(TaskPlanningDialogView taskPlanningDialogView, List<TaskState> taskStates, String dialogResourceId) {
        // Stored first because the helpers below read view and guiResourceId from fields, and the
        // can-methods read taskStates.
        this.view = taskPlanningDialogView;
        this.guiResourceId = dialogResourceId;
        this.taskStates = taskStates;

        reminderPanel.setTabSession(tabSession);
        // The reminder panel's resource id is the dialog id with the reminder group suffix
        // appended.
        reminderPanel.init(taskPlanningDialogView, taskStates,
                dialogResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_REMINDER());
        // Must run after guiResourceId is stored, since it builds the selector and checkbox ids
        // from it.
        initAppointmentPanel(taskPlanningDialogView);

        // This is the overload that takes a view; the one without arguments already ran in the
        // constructor.
        initFinishedPanel(taskPlanningDialogView);

        initPrioListBox();

        // Both date rows start hidden, and the next two calls then apply the time-unit logic that
        // the change handlers also use.
        beginDateTimeSelectorHolder.setVisible(false);
        endDateTimeSelectorHolder.setVisible(false);

        ReminderPanel.showDateTimeControls(beginDateTimeSelector, beginDateTimeSelectorHolder);
        ReminderPanel.showDateTimeControls(endDateTimeSelector, endDateTimeSelectorHolder);
        // Runs after the selectors and reminder panel are initialized, since it asks them whether
        // custom text is active.
        updateDateTimeSelectorStyle();
    }


    /**
     * Inits the planning panel
     * 
     * @param taskPlanningDialogView The {@link TaskPlanningDialogView} that contains the data to init the panel
     */
    private void initAppointmentPanel(TaskPlanningDialogView taskPlanningDialogView) {

        // One menu right decides whether the begin and end sections are visible at all;
        // canScheduleTask decides whether they are editable.
        boolean hasRight = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskScheduling");
        // Begin
        beginDateTimeSelector.setTabSession(tabSession);
        // The selector id is the dialog id plus the begin group suffix; beginCheckbox receives the
        // same id at the end of this method.
        beginDateTimeSelector.init(taskPlanningDialogView.getScheduledStartDate(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_BEGIN());
        // Computed once and captured by both handlers, so later toggles use the permission as it
        // was at init.
        boolean canScheduleTask = canScheduleTask();
        // Enables the date controls and configure button only for CHECKED when scheduling is
        // allowed, and mirrors the new state into the view immediately; the date itself is written
        // only by refillView.
        beginCheckbox.setChangeHandler(states -> {
            beginDateTimeSelector.setControlsEnabled(ThreeStateCheckbox.ThreeStates.CHECKED == states && canScheduleTask);
            beginConfigureDateTime.setEnabled(ThreeStateCheckbox.ThreeStates.CHECKED == states && canScheduleTask);
            view.getScheduledStartDateCheckbox().setCheckedState(getCheckBoxState(states));
        });

        beginCheckbox.setState(getCheckBoxState(taskPlanningDialogView.getScheduledStartDateCheckbox().getCheckedState()));
        // For example, if the view marks the box visible but the user lacks the right, both the
        // box and startPanel are hidden.
        beginCheckbox.setVisible(taskPlanningDialogView.getScheduledStartDateCheckbox().isVisible() && hasRight);
        startPanel.setVisible(taskPlanningDialogView.getScheduledStartDateCheckbox().isVisible() && hasRight); 
        
        // Editable only if the view allows it and every selected task can be scheduled.
        beginCheckbox.setEnabled(taskPlanningDialogView.getScheduledStartDateCheckbox().isEnabled() && canScheduleTask);

        // Only a CHECKED box changes the selector's enabled state here; other states leave it as
        // it is.
        if (taskPlanningDialogView.getScheduledStartDateCheckbox().getCheckedState() == CheckBoxState.State.CHECKED) {
            beginDateTimeSelector.setEnabled(taskPlanningDialogView.getScheduledStartDateCheckbox().isEnabled() && canScheduleTask);
        }

        // End
        endDateTimeSelector.setTabSession(tabSession);
        // Same setup as the begin side, with the end group suffix and the canScheduleTask value
        // computed above.
        endDateTimeSelector.init(taskPlanningDialogView.getScheduledEndDate(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_END());
        endCheckbox.setChangeHandler(states -> {
            endDateTimeSelector.setControlsEnabled(ThreeStateCheckbox.ThreeStates.CHECKED == states && canScheduleTask);
            endConfigureDateTime.setEnabled(ThreeStateCheckbox.ThreeStates.CHECKED == states && canScheduleTask);
            view.getScheduledEndDateCheckbox().setCheckedState(getCheckBoxState(states));
        });

        endCheckbox.setState(getCheckBoxState(taskPlanningDialogView.getScheduledEndDateCheckbox().getCheckedState()));
        endCheckbox.setVisible(taskPlanningDialogView.getScheduledEndDateCheckbox().isVisible() && hasRight);
        endCheckbox.setEnabled(taskPlanningDialogView.getScheduledEndDateCheckbox().isEnabled() && canScheduleTask);


        if (taskPlanningDialogView.getScheduledEndDateCheckbox().getCheckedState() == CheckBoxState.State.CHECKED) {
            endDateTimeSelector.setEnabled(taskPlanningDialogView.getScheduledEndDateCheckbox().isEnabled() && canScheduleTask);
        }

        // Uses the same condition as the endCheckbox visibility set above.
        endPanel.setVisible(taskPlanningDialogView.getScheduledEndDateCheckbox().isVisible() && hasRight);

        // Reads the visibility just set. With begin hidden and end shown the container stays
        // visible; with both hidden it is hidden.
        appointmentsPanel.setVisible(endCheckbox.isVisible() || beginCheckbox.isVisible());

        // Each checkbox gets the same id as its matching selector.
        beginCheckbox.setGuiResourceId(guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_BEGIN()); 
        endCheckbox.setGuiResourceId(guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_END()); 
    }


    /**
     * Converts {@link CheckBoxState.State} to {@link ThreeStateCheckbox.ThreeStates}
     * 
     * @param checkedState The {@link CheckBoxState.State} that will be converted
     * @return The corresponding {@link ThreeStateCheckbox.ThreeStates}
     */
    private ThreeStateCheckbox.ThreeStates getCheckBoxState(CheckBoxState.State checkedState) {
        // Anything other than CHECKED or UNCHECKED maps to INDETERMINATE. A null argument makes
        // the switch throw NullPointerException.
        switch (checkedState) {
        case CHECKED:
            return ThreeStateCheckbox.ThreeStates.CHECKED;
        case UNCHECKED:
            return ThreeStateCheckbox.ThreeStates.UNCHECKED;
        default:
            return ThreeStateCheckbox.ThreeStates.INDETERMINATE;
        }
    }

    /**
     * Converts {@link ThreeStateCheckbox.ThreeStates} to {@link CheckBoxState.State}
     * 
     * @param threeState The {@link ThreeStateCheckbox.ThreeStates} that will be converted
     * @return The corresponding {@link CheckBoxState.State}
     */
    private CheckBoxState.State getCheckBoxState(ThreeStateCheckbox.ThreeStates threeState) {
        // Inverse of the overload above, with the same INDETERMINATE default, so CHECKED and
        // UNCHECKED round-trip unchanged.
        switch (threeState) {
        case CHECKED:
            return CheckBoxState.State.CHECKED;
        case UNCHECKED:
            return CheckBoxState.State.UNCHECKED;
        default:
            return CheckBoxState.State.INDETERMINATE;
        }
    }

    /**
     * Initializes the percentage done widget
     * 
     * @param taskPlanningDialogView The {@link TaskPlanningDialogView} that will provide the value
     */
    private void initFinishedPanel(TaskPlanningDialogView taskPlanningDialogView) {
        //initialize spinner 
        finishedNumberspinner.addStyleDependentName("finished");
        // Bounds for the spinner; typed text is clamped separately by the change handler below.
        finishedNumberspinner.setMaxNumber(100);
        finishedNumberspinner.setMinNumber(0);
 
        // Captured by the handler in the same way as canScheduleTask, so it reflects the
        // permission at init.
        boolean canChangeTaskFinished = canChangeTaskFinished();
        
        // A missing percentage shows as 0 rather than as an empty field.
        if (taskPlanningDialogView.getPercentageDone() == null) {
            finishedNumberspinner.setText("0");
        } else {
            finishedNumberspinner.setText(String.valueOf(taskPlanningDialogView.getPercentageDone()));
        }

        // The spinner is editable only while CHECKED and permitted; the view's checkbox state is
        // updated immediately.
        finishedCheckbox.setChangeHandler(states -> {
            finishedNumberspinner.setEnabled(ThreeStateCheckbox.ThreeStates.CHECKED == states && canChangeTaskFinished);
            view.getPercentageDoneCheckbox().setCheckedState(getCheckBoxState(states));
        });
        // Clamps typed text on change: 150 becomes 100, -5 becomes 0 and 40 is left alone.
        // Non-numeric text such as abc is only logged at debug level and stays in the box.
        finishedNumberspinner.getNumberSpinnerTextBox().addChangeHandler(event -> {
            String value = finishedNumberspinner.getNumberSpinnerTextBox().getValue();
            try {
                int intValue =Integer.parseInt(value);
                if(intValue >100) {
                    finishedNumberspinner.getNumberSpinnerTextBox().setValue("100");
                } else if (intValue<0) {
                    finishedNumberspinner.getNumberSpinnerTextBox().setValue("0");
                }
            } catch (NumberFormatException exception) {
                MainEntryPoint.logError(LogLevel.DEBUG, "", exception);
            }
        });

        finishedCheckbox.setState(getCheckBoxState(taskPlanningDialogView.getPercentageDoneCheckbox().getCheckedState()));
        // Unlike the date sections, visibility here depends only on the view and not on a menu
        // right.
        finishedPanel.setVisible(taskPlanningDialogView.getPercentageDoneCheckbox().isVisible());
        finishedCheckbox.setEnabled(taskPlanningDialogView.getPercentageDoneCheckbox().isEnabled() && canChangeTaskFinished);

        if (taskPlanningDialogView.getPercentageDoneCheckbox().getCheckedState() == CheckBoxState.State.CHECKED) {
            finishedNumberspinner.setEnabled(taskPlanningDialogView.getPercentageDoneCheckbox().isEnabled() && canChangeTaskFinished);
        }
        // The checkbox and spinner share the finish group id.
        finishedCheckbox.setGuiResourceId(guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_FINISH());
        finishedNumberspinner.setGUIResourceId(guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_FINISH());
    }


    private void initPrioListBox() {
        // When the view has no priority, the list box is initialized with null.
        if (view.getPriority() != null) {
            prioListBox.init(view.getPriority());
        } else {
            prioListBox.init(null);
        }
        
        prioListBox.setGuiResourceId(guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_PRIO()); 
        // Visibility needs both the view flag and the ID_BPMTaskPriority menu right; enablement
        // needs the view flag and permission on every selected task.
        prioPanel.setVisible(view.isPriorityVisible() && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskPriority"));
        prioListBox.setEnabled(view.isPriorityEnabled() && canChangeTaskPriority());
    }


    /**
     * Sets the tabSession
     * 
     * @param tabSession The tab session
     */
    public void setTabSession(String tabSession) {
        this.tabSession = tabSession;
    }


    /**
     * Writes edited values into the view, letting the reminder panel write its part first.
     * Checkbox states were already mirrored into the view by the change handlers.
     */
    public void refillView() {
        reminderPanel.refillView();

        // Write Begin
        if (beginCheckbox.getState() == ThreeStateCheckbox.ThreeStates.CHECKED) {
            view.setScheduledStartDate(beginDateTimeSelector.getSelectedDate());
        } else {
            // Reached for both UNCHECKED and INDETERMINATE, so only CHECKED keeps a begin date.
            view.setScheduledStartDate(null);
        }

        if (endCheckbox.getState() == ThreeStateCheckbox.ThreeStates.CHECKED) {
            view.setScheduledEndDate(endDateTimeSelector.getSelectedDate());
        } else {
            // Same rule as the begin date: anything but CHECKED clears the end date.
            view.setScheduledEndDate(null);
        }

        // No selection is stored as priority 0 rather than null.
        if (prioListBox.getValue_2() == null) {
            view.setPriority(Integer.valueOf(0));
        } else {
            view.setPriority(prioListBox.getValue_2());
        }

        // percentage Done
        String text = finishedNumberspinner.getText();

        // Here only UNCHECKED clears the value, so an INDETERMINATE box still writes the spinner
        // text. If that text is empty or not a number, it is only logged and the view keeps its
        // previous value.
        if (finishedCheckbox.getState() == ThreeStateCheckbox.ThreeStates.UNCHECKED) {
            view.setPercentageDone(null);
        } else {
            try {
                view.setPercentageDone(Integer.parseInt(text));
            } catch (NumberFormatException exception) {
                MainEntryPoint.logError(LogLevel.DEBUG, "", exception);
            }
        }
    }


    /**
     * Validates the view
     * 
     * @return <code>true</code> if the view is valid, <code>false</code> otherwise
     */
    public boolean validate() {

        // Applies only when both boxes are CHECKED. The end must be strictly later, so equal times
        // such as 10:00 and 10:00 fail, just as an end before the begin does.
        if (beginCheckbox.getState() == ThreeStateCheckbox.ThreeStates.CHECKED
                && endCheckbox.getState() == ThreeStateCheckbox.ThreeStates.CHECKED
                && !beginDateTimeSelector.getSelectedDate().before(endDateTimeSelector.getSelectedDate())) {
            ExceptionDialog.showError(Intl.getIntl().ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION(), Intl.getIntl()
                    .ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START());
            // Returning here skips the reminder panel's own validation for this call.
            return false;
        }

        // When the dates pass or are not both checked, the result is the reminder panel's.
        return reminderPanel.validate();
    }


    /**
     * Checks whether the priority can be changed
     * 
     * @return <code>true</code> if the priority can be changed, <code>false</code> otherwise
     */
    public boolean canChangeTaskPriority() {

        // Every selected task must allow the change. An empty list yields true, and the list must
        // have been set by init.
        for (TaskState taskState : taskStates) {

            // Supplies the fixed element id that is passed to TasksController together with each
            // task state.
            HasGroupElementId buttonIdObject = new HasGroupElementId() {

                @Override
                public String getGroupElementId() {
                return "priorityTaskButton";
                }
            };

            if (!TasksController.canChangeTaskPriority(taskState, buttonIdObject)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Checks whether the percentage done can be changed
     * 
     * @return <code>true</code> if the percentage done can be changed, <code>false</code> otherwise
     */
    public boolean canChangeTaskFinished() {

        // Same all-tasks rule as canChangeTaskPriority, using the percentage-done element id.
        for (TaskState taskState : taskStates) {

            HasGroupElementId buttonIdObject = new HasGroupElementId() {

                @Override
                public String getGroupElementId() {
                    return "taskChangePercentageDone";
                }
            };

            if (!TasksController.canChangeTaskFinished(taskState, buttonIdObject)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Checks whether the tasks can be scheduled
     * 
     * @return <code>true</code> if the task can be scheduled, <code>false</code> otherwise
     */
    public boolean canScheduleTask() {

        // Same all-tasks rule, using the scheduling element id; initAppointmentPanel evaluates it
        // once.
        for (TaskState taskState : taskStates) {

            HasGroupElementId buttonIdObject = new HasGroupElementId() {

                @Override
                public String getGroupElementId() {
                    return "taskScheduleTask";
                }
            };

            if (!TasksController.canScheduleTask(taskState, buttonIdObject)) {
                return false;
            }
        }
        return true;
    }


    /***
     * Checks if at least one of the date time selectors in the dialog is active, i.e. the user can enter custom text
     * 
     * @return <code>true</code> if a date time selector is active, <code>false</code> otherwise
     */
    private boolean isCustomTextActiveInDialog() {
        // True if either date selector or the reminder panel reports custom text active.
        return endDateTimeSelector.isCustomTextActive() || beginDateTimeSelector.isCustomTextActive() || reminderPanel.isCustomTextActiveInDialog();
    }

    /**
     * Custom mode adds time-list-box-custom to the time list boxes and removes
     * time-list-box-default from the holders; default mode does the reverse on the same widgets.
     */
    private void updateDateTimeSelectorStyle() {

        if (isCustomTextActiveInDialog()) {
            beginDateTimeSelector.getTimeListBox().addStyleName("time-list-box-custom");
            beginDateTimeSelectorHolder.removeStyleName("time-list-box-default");
            
            endDateTimeSelector.getTimeListBox().addStyleName("time-list-box-custom");
            endDateTimeSelectorHolder.removeStyleName("time-list-box-default");
            
        }
        else {
            beginDateTimeSelectorHolder.addStyleName("time-list-box-default");
            beginDateTimeSelector.getTimeListBox().removeStyleName("time-list-box-custom");
            
            endDateTimeSelectorHolder.addStyleName("time-list-box-default");
            endDateTimeSelector.getTimeListBox().removeStyleName("time-list-box-custom");
        }
        
        // The reminder panel gets the dialog-wide result, so its selectors are styled like these
        // even when only the begin or end selector has custom text.
        reminderPanel.updateDateTimeSelectorStyle(isCustomTextActiveInDialog());
    }
    
}
